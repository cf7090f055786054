/*
 * Robolectric tests for the profile, keypad, summary and range summary screens. Compose semantics
 * nodes are gathered by walking each window's view tree after idling the main looper, clicks run
 * the OnClick action of a node found by its label, and started activities are checked through the
 * shadow's next started intent.
 */
package galletix.Agent

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import galletix.Agent.keypad.*
import galletix.Agent.store.SellerPrefs
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// One class a job, each in its own JVM (reuseForks=false): Compose's main dispatcher outlives a test.
val app get() = RuntimeEnvironment.getApplication()

inline fun <reified T : Activity> open(intent: Intent? = null) = Robolectric.buildActivity(T::class.java, intent).setup().get()

/**
 * Pops the next intent the activity started, asserts its target class and returns it so the test
 * can open that activity.
 */
fun started(activity: Activity, target: Class<*>) = shadowOf(activity).nextStartedActivity.also { assertEquals(target.name, it.component!!.className) }

// The Compose nodes of an activity and of its open dialog.
fun nodes(activity: Activity): List<SemanticsConfiguration> {
    // Idles the main looper first so pending Compose work, such as a recomposition after a click,
    // is finished before the tree is read.
    shadowOf(Looper.getMainLooper()).idle()
    val found = mutableListOf<SemanticsNode>()
    fun walk(v: View) {
        // Merged nodes, so a button's child Text label sits on the button node together with its
        // OnClick action, which click relies on.
        if (v is ViewRootForTest) found += v.semanticsOwner.getAllSemanticsNodes(true)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    // A dialog that is no longer showing is skipped, so labels of a cancelled dialog drop out.
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { walk(it.window!!.decorView) }
    return found.map { it.config }
}

val SemanticsConfiguration.labels get() = getOrNull(SemanticsProperties.Text).orEmpty().map { "$it" } + getOrNull(SemanticsProperties.ContentDescription).orEmpty()

fun texts(activity: Activity) = nodes(activity).flatMap { it.labels }

/**
 * last takes the latest match, and dialog nodes come after the activity's, so with the dialog open
 * the second Submit click hits the dialog's button.
 */
fun click(activity: Activity, label: String) = nodes(activity).last { label in it.labels && SemanticsActions.OnClick in it }[SemanticsActions.OnClick].action!!()

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @Test
    fun profileShowsUserPrefsAndChangesPassword() {
        val prefs = app.getSharedPreferences("UserPrefs", 0)
        prefs.edit().putString("USER_NAME", "ann").putInt("USER_COMMISSION", 12).putInt("USER_COMPENSATION", 80).putString("SESSION_PASSWORD", "old").commit()
        val profile = open<ProfileActivity>()
        assertEquals("ann 12% 80% •••", listOf(R.id.tvUsername, R.id.tvCommission, R.id.tvCompensation, R.id.tvPassword).joinToString(" ") { profile.findViewById<TextView>(it).layout.text })
        profile.findViewById<View>(R.id.btnChangePassword).performClick()
        val change = open<ChangePasswordActivity>(started(profile, ChangePasswordActivity::class.java))
        val field = change.findViewById<EditText>(R.id.etNewPassword)
        val save = change.findViewById<View>(R.id.btnSave)
        save.performClick()
        // An empty save must keep the screen open, set the field error and leave the old password.
        assertEquals("false true old", "${change.isFinishing} ${field.error != null} ${prefs.getString("SESSION_PASSWORD", "")}")
        field.setText("new")
        save.performClick()
        assertEquals("true new", "${change.isFinishing} ${prefs.getString("SESSION_PASSWORD", "")}")
        profile.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(profile.isFinishing)
    }
}

@RunWith(RobolectricTestRunner::class)
class KeypadTest {
    @Test
    fun keypadSubmitsBatchesForSelectedDateAndSalesTime() {
        app.getSharedPreferences("SellerPrefs", 0).edit().putString("SELECTED_DATE", "2026-12-18").putString("CURRENT_SALES_TIME_ID", "pm").commit()
        val main = open<MainActivity>()
        "1 2 3 5 0 0 Add 4 5 6 2 0 0 R:_ 5 0 Add Submit Cancel".split(" ").forEach { click(main, it.replace('_', ' ')) }
        // In the clicks above, an underscore stands for a space, so R:_ hits the empty reverse
        // field; 500 plus 200 with reverse 50 makes 750, and Submit then Cancel stores nothing.
        assertEquals(0, SellerPrefs.getSubmissions(app).length())
        assertTrue("Total: 750" in texts(main))
        click(main, "Submit")
        click(main, "Submit")
        // The saved submission takes the date and sales time id preset in SellerPrefs, and the
        // null keywords leave no keyword field.
        assertEquals("""[{"date":"2026-12-18","salesTimeId":"pm","batches":[{"number":"123","amount":500,"reverseAmount":0},""" +
            """{"number":"456","amount":200,"reverseAmount":50}]}]""", SellerPrefs.getSubmissions(app).toString())
        assertTrue("Total: 0" in texts(main))
        click(main, "Summary")
        started(main, SummaryActivity::class.java)
    }
}

@RunWith(RobolectricTestRunner::class)
class SummaryTest {
    @Test
    fun summaryShowsStoredSessionsWithCommission() {
        assertTrue("No sales yet" in texts(open<SummaryActivity>()))
        val prefs = app.getSharedPreferences("UserPrefs", 0)
        prefs.edit().putInt("USER_COMMISSION", 10).commit()
        // One batch each with reverse 50: the two am submissions merge to 150 + 250 = 400, pm
        // gives 350, and 10 percent commission gives 40 and 35.
        listOf("am" to 100, "am" to 200, "pm" to 300).forEach { (time, amount) -> SellerPrefs.addSubmission(app, listOf(Batch(null, "12", amount, 50)), "2026-12-18", time) }
        val summary = open<SummaryActivity>(Intent().putExtra("USER_ID", 5))
        assertEquals(5, prefs.getInt("USER_ID", 0))
        assertEquals("[Back, 2026-12-18 am  400  40, 2026-12-18 pm  350  35, Total  750  75, Weekly summary]", "${texts(summary)}")
        click(summary, "Weekly summary")
        started(summary, RangeSummaryActivity::class.java)
        click(summary, "Back")
        assertTrue(summary.isFinishing)
    }
}

@RunWith(RobolectricTestRunner::class)
class RangeSummaryTest {
    private fun week(baseDate: String) = open<RangeSummaryActivity>(Intent().putExtra("user_id", 7).putExtra("base_date", baseDate))

    private fun shown(activity: Activity): String {
        // Polls up to 100 times, 100 ms apart, until the loading text is gone; returns an empty
        // string if it never goes.
        repeat(100) { texts(activity).let { if ("Loading…" !in it) return "$it" }; Thread.sleep(100) }
        return ""
    }

    @Test
    fun rangeSummaryShowsTheWeekFromTheServer() {
        // The stand-in agent server on the server_url setting's port; it prints a line once it listens.
        val server = ProcessBuilder("java", "stubs/RangeServer.java", "8080").start()
        try {
            // Blocks until the server process writes its first byte, which it prints only once it
            // is listening.
            server.inputStream.read()
            val week = week("2026-12-09")
            shown(week).let { assertTrue(it, it.contains("2026-12-07 – 2026-12-13, Mon 2026-12-07  800, AM  42  1500, PM  18  -700") && it.endsWith("Total: -500]")) }
            click(week, "Back")
            assertTrue(week.isFinishing)
            // An unparsable base date makes the server answer 400, which the screen shows as its
            // failure text.
            assertEquals("[Back, Could not load: HTTP 400]", shown(week("x")))
        } finally {
            server.destroy()
        }
    }
}

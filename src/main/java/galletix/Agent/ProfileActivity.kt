/*
 * Shows account details stored in the "UserPrefs" preferences: user name, commission and
 * compensation percentages, and the password text. Everything is read once in onCreate, so values
 * changed elsewhere appear only after the screen is recreated. The back control closes the screen
 * and the other button opens ChangePasswordActivity.
 */
package galletix.Agent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

class ProfileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)

        val tvUsername: TextView = findViewById(R.id.tvUsername)
        val tvCommission: TextView = findViewById(R.id.tvCommission)
        val tvCompensation: TextView = findViewById(R.id.tvCompensation)
        val tvPassword: TextView = findViewById(R.id.tvPassword)
        val btnBack: ImageView = findViewById(R.id.btnBack)
        val btnChangePassword: AppCompatButton = findViewById(R.id.btnChangePassword)

        // This file name must match where these keys are written; otherwise every field shows its
        // default.
        val sharedPref = getSharedPreferences("UserPrefs", Context.MODE_PRIVATE)

        val username = sharedPref.getString("USER_NAME", "N/A")
        // The asterisk string appears only when no password is stored; otherwise the stored text
        // is shown masked.
        val password = sharedPref.getString("SESSION_PASSWORD", "******")
        val commission = sharedPref.getInt("USER_COMMISSION", 0)
        // Default 85%
        val compensation = sharedPref.getInt("USER_COMPENSATION", 85)

        tvUsername.text = username
        // The stored whole number gets a percent sign added here, so 12 displays as "12%".
        tvCommission.text = "$commission%"
        tvCompensation.text = "$compensation%"
        tvPassword.text = password

        // Closing returns to whichever screen launched this one.
        btnBack.setOnClickListener {
            finish()
        }

        btnChangePassword.setOnClickListener {
            startActivity(Intent(this, ChangePasswordActivity::class.java))
        }
    }
}

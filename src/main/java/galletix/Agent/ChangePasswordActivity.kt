/*
 * Replaces the password stored in UserPrefs with the typed text and closes the screen.
 */
package galletix.Agent

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

class ChangePasswordActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)

        val etNewPassword: EditText = findViewById(R.id.etNewPassword)
        val btnSave: AppCompatButton = findViewById(R.id.btnSave)

        btnSave.setOnClickListener {
            val password = etNewPassword.text.toString()
            // Only a fully empty entry is refused, with an error on the field and nothing saved;
            // spaces alone pass.
            if (password.isEmpty()) {
                etNewPassword.error = "Enter a new password"
            } else {
                // apply() updates the in-memory value at once and writes to disk later.
                getSharedPreferences("UserPrefs", Context.MODE_PRIVATE).edit()
                    .putString("SESSION_PASSWORD", password).apply()
                finish()
            }
        }
    }
}

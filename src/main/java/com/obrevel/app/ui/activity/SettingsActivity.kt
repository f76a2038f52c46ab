/*
 * Inflates the settings layout through view binding and closes the screen when the back button is
 * tapped; the class holds no other state or logic.
 */
package com.obrevel.app.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obrevel.app.databinding.ActivitySettingsBinding

class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ibBack.setOnClickListener {
            finish()
        }
    }
}

/*
 * Launch screen that puts the installed versionName under the logo. After a 1.5-second coroutine
 * delay it starts MainActivity and finishes itself, so back from the main screen does not land
 * here again.
 */
package com.obrevel.app.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obrevel.app.MainActivity
import com.obrevel.app.databinding.ActivitySplashBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Launcher screen: logo, app name and version for a moment, then MainActivity.
 */
class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The text is built from this package's installed versionName with a v in front.
        binding.tvVersion.text = "v${packageManager.getPackageInfo(packageName, 0).versionName}"

        // Cancelled with the activity, so leaving the splash early opens nothing
        lifecycleScope.launch {
            delay(1500)
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }
    }
}

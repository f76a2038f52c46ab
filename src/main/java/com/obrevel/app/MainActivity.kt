/*
 * Runs the main screen's bottom bar. Choosing home, explore or library builds a new fragment and
 * swaps it into navHostFragment. The messages item starts MessagesActivity instead. On a first
 * start, onCreate shows the home tab and, on Android 13 and later, asks for the notification
 * permission. onBackPressed uses lastBackPressTime to make leaving a two-step action.
 */
package com.obrevel.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.obrevel.app.databinding.ActivityMainBinding
import com.obrevel.app.ui.activity.MessagesActivity
import com.obrevel.app.ui.fragment.ExploreFragment
import com.obrevel.app.ui.fragment.HomeFragment
import com.obrevel.app.ui.fragment.LibraryFragment

/**
 * Hosts the three tabs of the bottom bar in navHostFragment. The messages item opens its own
 * screen and leaves the current tab selected.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Wall-clock time of the last back press that only warned. It starts at 0, so the first press
     * always warns, because now minus 0 is far above 2000.
     */
    private var lastBackPressTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> showFragment(HomeFragment())
                R.id.nav_explore -> showFragment(ExploreFragment())
                R.id.nav_library -> showFragment(LibraryFragment())
                R.id.nav_messages -> {
                    startActivity(Intent(this, MessagesActivity::class.java))
                    // Returning false keeps the messages item from being marked, so the tab that
                    // was showing stays highlighted when the user comes back.
                    return@setOnItemSelectedListener false
                }
            }
            // The three tab items return true, so the bar marks them selected.
            true
        }

        // The fragment manager restores the shown tab itself after a configuration change
        if (savedInstanceState == null) {
            showFragment(HomeFragment())
        }

        // Android 13 and later show no notification until the user allows it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1001)
        }
    }

    /**
     * Replaces whatever sits in navHostFragment with the given new instance. Each tab is rebuilt
     * from scratch every time it is chosen, and no back-stack entry is added, so back never steps
     * through tabs.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.navHostFragment, fragment)
            .commit()
    }

    /**
     * The first back only warns; a second one within two seconds closes the app.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        // Example: presses at 10000 and 11500 ms are 1500 apart, below 2000, so the second one
        // closes the app; a press at 12100 is 2100 after the warning and warns again.
        if (now - lastBackPressTime < 2000) {
            super.onBackPressed()
        } else {
            // Only the warning path stores the time, so each warning opens a fresh two-second
            // window.
            lastBackPressTime = now
            Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show()
        }
    }
}

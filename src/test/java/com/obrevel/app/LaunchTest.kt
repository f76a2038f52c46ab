/*
 * Checks start-up and exit. The manifest's launcher resolves to SplashActivity, which hands over
 * to MainActivity with the home fragment, four bottom tabs and a notification permission request.
 * A second back press on home finishes the activity. The splash hand-over is driven by advancing
 * the main looper's clock rather than by waiting in real time.
 */
package com.obrevel.app

import android.Manifest
import android.os.Looper
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obrevel.app.Harness.started
import com.obrevel.app.ui.activity.SplashActivity
import com.obrevel.app.ui.fragment.HomeFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun setUp() = Harness.setUp()

    @Test
    fun launcherSplashHandsOverToMainWithHomeAndFourTabs() {
        // The launch intent comes from the manifest, so this pins which activity the launcher
        // opens.
        val launch = Harness.app.packageManager.getLaunchIntentForPackage(Harness.app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertEquals("v1.0", splash.requireViewById<TextView>(R.id.tvVersion).text.toString())

        // Two seconds of looper time let the splash's scheduled hand-over run; MainActivity is
        // then built from the very intent the splash started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, splash.started()).setup().get()

        assertTrue(main.supportFragmentManager.findFragmentById(R.id.navHostFragment) is HomeFragment)
        val menu = main.requireViewById<BottomNavigationView>(R.id.bottomNavigation).menu
        assertEquals(
            listOf(R.id.nav_home, R.id.nav_explore, R.id.nav_library, R.id.nav_messages),
            (0 until menu.size()).map { menu.getItem(it).itemId }
        )
        // lastRequestedPermission holds the latest runtime request, which must include
        // POST_NOTIFICATIONS.
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(main).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun backTwiceOnHomeExits() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // onBackPressed is deprecated, hence the suppression; the first press only shows the
        // reminder toast, and the second finishes the activity.
        @Suppress("DEPRECATION")
        main.onBackPressed()
        assertEquals(main.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        @Suppress("DEPRECATION")
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}

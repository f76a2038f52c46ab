// The start (README): runs the stand-in API server of StubServer.kt on this machine, points the
// app at it, and launches the manifest's launcher activity under Robolectric, which stands in for
// an Android device here. It follows the app to MainActivity and prints what the home screen
// shows. It is no test: JUnit only gives Robolectric its entry point.
package com.obrevel.stub

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.obrevel.app.MainActivity
import com.obrevel.app.R
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun run() {
        val server = StubServer().start(0)
        System.setProperty("obrevel.baseUrl", server.baseUrl)
        println("API stand-in: ${server.baseUrl}")

        // What Android does before the first activity: the manifest's Firebase provider
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obrevel.app.firebaseinitprovider")
        }

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcherClass = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcherClass, launch).setup().get()
        println("${launcherClass.simpleName}: ${splash.text(R.id.tvAppName)} ${splash.text(R.id.tvVersion)}")

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Robolectric records the intent the splash screen starts but never opens it, unlike a
        // device, so MainActivity is built here by hand from that recorded intent.
        val next = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        println("${next.component!!.shortClassName} açıldı")

        val grid = main.requireViewById<RecyclerView>(R.id.rvLatest)
        val error = main.requireViewById<View>(R.id.layoutHomeError)
        val deadline = System.currentTimeMillis() + 15_000
        // Robolectric's paused main looper runs posted work only when idled, unlike a device's
        // main thread, so this loop idles it until the grid fills, the error shows or 15 seconds
        // pass.
        while ((grid.adapter?.itemCount ?: 0) == 0 && error.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        if (main.requireViewById<View>(R.id.layoutAnnouncement).visibility == View.VISIBLE) {
            println("Duyuru: ${main.text(R.id.tvAnnouncementTitle)} - ${main.text(R.id.tvAnnouncementMessage)}")
        }
        if (error.visibility == View.VISIBLE) println("Ana sayfa yüklenemedi.")

        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10_000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 10_000)
        println("Son güncellenen seriler:")
        for (i in 0 until grid.childCount) {
            val card = grid.getChildAt(i)
            println("  ${card.text(R.id.tvTitle)} (${card.text(R.id.tvLatestChapter)})")
        }
        server.stop()
    }

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text
    private fun View.text(id: Int) = requireViewById<TextView>(id).text
}

fun main() {
    val result = JUnitCore.runClasses(StartApp::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

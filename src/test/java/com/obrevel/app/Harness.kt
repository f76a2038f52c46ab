/*
 * Shared helpers that every Robolectric test here leans on. They provide a lazily started stub
 * server, per-test setup that resets its data and starts Firebase, and a loop that drives the main
 * looper until an asynchronous result shows. They also supply short extensions for reading views,
 * list rows, dialogs and launched intents. Tests call setUp in @Before, then open screens and poll
 * with waitUntil, because network answers are handled on the main looper only while it runs.
 */
package com.obrevel.app

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.obrevel.app.data.api.ApiClient
import com.obrevel.app.data.local.LocalRepository
import com.obrevel.app.data.model.LoginRequest
import com.obrevel.app.data.model.LoginResponse
import com.obrevel.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * What every test shares: one stub server for the sandbox, which ApiClient is pointed at before it
 * is first built, and the system's part of the app's start.
 */
object Harness {
    /**
     * Lazy, so the first access, normally from setUp, both starts the server and publishes its
     * base URL before anything builds ApiClient.
     */
    val server: StubServer by lazy {
        StubServer().start(0).also { System.setProperty("obrevel.baseUrl", it.baseUrl) }
    }

    val app get() = RuntimeEnvironment.getApplication()
    /**
     * Each read builds a new LocalRepository over the application, so a test reads what is stored
     * at that moment.
     */
    val repo get() = LocalRepository(app)

    /** Fresh stub data, the server up, and Firebase started as its manifest provider would. */
    fun setUp() {
        server.reset()
        // Skipped while a FirebaseApp exists, so setUp never initialises it a second time.
        if (FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obrevel.app.firebaseinitprovider")
        }
    }

    /** Runs the main looper, where lifecycleScope resumes, until the condition holds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Idling runs posted main-thread work, and the short sleep gives network threads time
            // to answer; the loop ends at the condition or the ten-second deadline, whichever
            // comes first.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Checked once more, so a timeout fails with the name of what was awaited.
        assertTrue(what, condition())
    }

    /** What the main thread's coroutines throw uncaught while block runs; each would crash the app. */
    fun crashesDuring(block: () -> Unit): List<Throwable> {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // The handler is swapped only for the block and restored in finally, even if the block
        // throws.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            block()
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        return crashes
    }

    /** Logs in through the API and stores the user, as LoginActivity does. */
    fun login(username: String = "okur1", password: String = "sifre123"): LoginResponse =
        runBlocking { ApiClient.apiService.login(LoginRequest(username, password)) }.also { repo.saveUser(it) }

    /** RecyclerView rows exist only once the view is measured and laid out. */
    fun <T : View> T.laidOut(): T = apply {
        // A fixed 1080-pixel width and 10,000-pixel height let the short lists in these tests lay
        // out every row at once.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10_000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 10_000)
    }

    /** The text of view id in each laid-out row. */
    fun RecyclerView.texts(id: Int): List<String> =
        (0 until laidOut().childCount).map { getChildAt(it).requireViewById<TextView>(id).text.toString() }

    /** The laid-out row whose view id shows the text. */
    fun RecyclerView.row(id: Int, text: String): View =
        (0 until laidOut().childCount).map { getChildAt(it) }.first { it.requireViewById<TextView>(id).text.toString() == text }

    /** Presses the latest dialog's positive button; its listener runs from the main looper. */
    fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Robolectric removes the intent it returns, so each call yields the next launch, or null once
     * none are left.
     */
    fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

    fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    fun Activity.visibility(id: Int) = requireViewById<View>(id).visibility

    fun Activity.click(id: Int) = requireViewById<View>(id).performClick()

    /** Picks a bottom bar item as a tap would and lets the fragment transaction run. */
    fun MainActivity.tab(itemId: Int) {
        requireViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = itemId
        shadowOf(Looper.getMainLooper()).idle()
    }
}

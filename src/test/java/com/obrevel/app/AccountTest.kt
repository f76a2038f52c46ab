/*
 * Robolectric tests of the account screens against the Harness test server and repository. They
 * cover opening settings from home, login checks and storing the user, the settings refresh, cache
 * clear and logout, and the messages screen's prompt, URL, error and retry. Each test starts from
 * Harness.setUp, drives activities through Robolectric controllers, and polls with
 * Harness.waitUntil for answers that arrive asynchronously. Two tests hold the server's lock to
 * keep an answer back, and then use Harness.crashesDuring to check that tearing the screen down
 * first throws nothing.
 */
package com.obrevel.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import com.obrevel.app.Harness.click
import com.obrevel.app.Harness.started
import com.obrevel.app.Harness.tab
import com.obrevel.app.Harness.text
import com.obrevel.app.Harness.visibility
import com.obrevel.app.data.api.ApiClient
import com.obrevel.app.data.model.BuyChapterRequest
import com.obrevel.app.ui.activity.LoginActivity
import com.obrevel.app.ui.activity.MessagesActivity
import com.obrevel.app.ui.activity.SettingsActivity
import com.obrevel.app.ui.fragment.SettingsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Before
    fun setUp() = Harness.setUp()

    /**
     * Fills both fields and taps submit on the running activity, the way a user would.
     */
    private fun LoginActivity.submit(username: String, password: String) {
        requireViewById<EditText>(R.id.etLoginUsername).setText(username)
        requireViewById<EditText>(R.id.etLoginPassword).setText(password)
        click(R.id.btnLoginSubmit)
    }

    @Test
    fun homeSettingsButtonOpensSettingsFragmentAndBackCloses() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.click(R.id.btnOpenSettings)
        val intent = main.started()!!
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.settingsFragmentContainer) is SettingsFragment)
        settings.click(R.id.ibBack)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun loginRefusesEmptyFieldsAndWrongPasswordThenStoresTheUser() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // A password of spaces counts as empty because login trims it. A toast appears and the
        // loading bar is never shown.
        login.submit("okur1", "   ")
        assertEquals("Lütfen kullanıcı adı ve şifrenizi girin.", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, login.visibility(R.id.pbLoginLoading))

        login.submit("okur1", "yanlis")
        // The answer comes back asynchronously, so the test polls for the toast instead of
        // asserting at once.
        Harness.waitUntil("refusal shown") { ShadowToast.getTextOfLatestToast() == "Kullanıcı adı veya şifre yanlış." }
        assertNull(Harness.repo.getUser())
        // After a refusal nothing is stored and the submit button is enabled again, so the user
        // can retry.
        assertTrue(login.requireViewById<View>(R.id.btnLoginSubmit).isEnabled)

        login.submit("okur1", "sifre123")
        Harness.waitUntil("closed") { login.isFinishing }
        // Success closes the screen with RESULT_OK and stores the user with the 100 points the
        // server holds.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        val user = Harness.repo.getUser()!!
        assertEquals("Deniz Okur", user.displayName)
        assertEquals(100, user.points)
        assertTrue(Harness.repo.isLoggedIn())
    }

    @Test
    fun loginWithServerDownSaysCredentialsFailed() {
        // With the server stopped, the request fails and the same credentials-failed toast is
        // expected. The finally block restarts the server, so later tests are not left without it.
        Harness.server.stop()
        try {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.submit("okur1", "sifre123")
            Harness.waitUntil("failure toast") { ShadowToast.getTextOfLatestToast() == "Kullanıcı adı veya şifre hatalı." }
            assertNull(Harness.repo.getUser())
        } finally {
            Harness.server.start()
        }
    }

    @Test
    fun settingsShowsUserRefreshesPointsClearsCacheAndLogsOut() {
        val user = Harness.login()
        // Points spent elsewhere; the screen learns of them from auth/profile
        runBlocking { ApiClient.apiService.buyChapter(BuyChapterRequest(user.userId, user.token!!, 1, "bolum-7")) }

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, settings.visibility(R.id.cardUserLoggedIn))
        assertEquals(View.GONE, settings.visibility(R.id.cardUserNotLoggedIn))
        assertEquals("Deniz Okur", settings.text(R.id.tvUserDisplayName))
        assertEquals("@okur1", settings.text(R.id.tvUserUsername))
        assertEquals("deniz@example.com", settings.text(R.id.tvUserEmail))
        // Opening settings fetches the profile. The text moves from the stored 100 to 70 once the
        // answer arrives: 100 at login minus the 30 the purchase above cost.
        Harness.waitUntil("points refreshed") { settings.text(R.id.tvUserPoints) == "💎 70 Puan" }

        settings.click(R.id.btnRefreshPoints)
        Harness.waitUntil("refresh toast") { ShadowToast.getTextOfLatestToast() == "Puan bakiyesi güncellendi: 70" }
        // The refresh also writes the new balance into the stored user, not only onto the screen.
        assertEquals(70, Harness.repo.getUser()!!.points)

        settings.click(R.id.btnClearCache)
        Harness.waitUntil("cache cleared") { ShadowToast.getTextOfLatestToast() == "Görsel önbelleği temizlendi." }

        // Logout takes effect at once: the logged-out card and the emptied repository are checked
        // without waiting.
        settings.click(R.id.btnLogout)
        assertEquals(View.VISIBLE, settings.visibility(R.id.cardUserNotLoggedIn))
        assertNull(Harness.repo.getUser())
        settings.click(R.id.btnOpenLogin)
        assertEquals(LoginActivity::class.java.name, settings.started()!!.component!!.className)
    }

    @Test
    fun settingsLeftBeforeARefreshAnswerIsShownCrashesNothing() {
        Harness.login()
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // Waiting for the first refresh makes the click below start a second request instead of
        // racing the first one.
        Harness.waitUntil("points refreshed") { controller.get().text(R.id.tvUserPoints) == "💎 100 Puan" }
        val crashes = Harness.crashesDuring {
            // Holding the server's lock keeps the refresh answer back while the activity is torn
            // down.
            synchronized(Harness.server) { controller.get().click(R.id.btnRefreshPoints) }
            // The real sleep gives the request time to reach the server before the screen is
            // destroyed.
            Thread.sleep(500)
            controller.pause().stop().destroy()
            // Idling the main looper runs anything posted after destroy; crashesDuring collects a
            // crash there, and the list must come back empty.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun messagesItemOpensLoginPromptWhenLoggedOut() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.tab(R.id.nav_messages)
        val intent = main.started()!!
        assertEquals(MessagesActivity::class.java.name, intent.component!!.className)

        val messages = Robolectric.buildActivity(MessagesActivity::class.java, intent).setup().get()
        // While logged out only the prompt shows, and the WebView stays hidden.
        assertEquals(View.VISIBLE, messages.visibility(R.id.layoutLoginPrompt))
        assertEquals(View.GONE, messages.visibility(R.id.webViewMessages))
        messages.click(R.id.btnLoginNow)
        assertEquals(LoginActivity::class.java.name, messages.started()!!.component!!.className)
    }

    @Test
    fun messagesLoadsTheSitePageForUserAndTargetAndRetriesAfterError() {
        val user = Harness.login()
        val intent = Intent(Harness.app, MessagesActivity::class.java)
            .putExtra("EXTRA_TARGET_USER_ID", 2).putExtra("EXTRA_TARGET_NAME", "Ece Yazar")
        val messages = Robolectric.buildActivity(MessagesActivity::class.java, intent).setup().get()
        val web = messages.requireViewById<WebView>(R.id.webViewMessages)
        // Expected URL: site address, messages path, user 1's id and token, then to=2 taken from
        // the extra.
        val url = "https://manga.example/messages/?user_id=1&token=${user.token}&to=2"
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals("Ece Yazar", messages.text(R.id.tvToolbarTitle))
        assertEquals(View.GONE, messages.visibility(R.id.layoutLoginPrompt))

        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, url, null)
        assertEquals(View.VISIBLE, messages.visibility(R.id.loadingSpinner))
        // mainFrame marks the error as belonging to the page itself, the only case that shows
        // layoutError.
        client.onReceivedError(web, mainFrame(url), null)
        assertEquals(View.VISIBLE, messages.visibility(R.id.layoutError))
        assertEquals(View.GONE, messages.visibility(R.id.loadingSpinner))

        // Loading another URL first shows that Retry goes back to the remembered messages URL
        // rather than to the last page loaded.
        web.loadUrl("about:blank")
        messages.click(R.id.btnRetry)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, messages.visibility(R.id.layoutError))
        assertEquals(View.VISIBLE, web.visibility)

        // The chrome and view clients are called by hand; the assertions read only the views those
        // callbacks change.
        shadowOf(web).webChromeClient.onProgressChanged(web, 60)
        assertEquals(60, messages.requireViewById<ProgressBar>(R.id.progressBarTop).progress)
        client.onPageFinished(web, url)
        assertEquals(View.GONE, messages.visibility(R.id.progressBarTop))
        messages.click(R.id.ibRefresh)
        // One reload call means the refresh button went straight to the WebView.
        assertEquals(1, shadowOf(web).reloadInvocations)
        messages.click(R.id.ibBack)
        assertTrue(messages.isFinishing)
    }

    /**
     * Minimal request whose one meaningful answer is that it is for the main frame.
     */
    private fun mainFrame(url: String) = object : WebResourceRequest {
        override fun getUrl() = android.net.Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}

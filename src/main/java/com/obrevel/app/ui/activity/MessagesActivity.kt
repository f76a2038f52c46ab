/*
 * Loads the messages web page when a user is signed in, and shows a login prompt otherwise.
 * onCreate sets the toolbar texts and buttons and hooks the WebView's clients to the progress bar,
 * spinner and error layout. onResume checks LocalRepository each time and builds the URL from the
 * site address, the user's id and token, plus the target user when one is given. loadMessages
 * keeps that URL in messagesUrl so Retry can load it again after the error layout has replaced the
 * page.
 */
package com.obrevel.app.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.obrevel.app.R
import com.obrevel.app.data.local.LocalRepository
import com.obrevel.app.databinding.ActivityMessagesBinding

/**
 * The site's messages page in a WebView, signed in with the stored user's id and token. A
 * notification may name the other user with EXTRA_TARGET_USER_ID and EXTRA_TARGET_NAME.
 */
class MessagesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMessagesBinding
    private lateinit var localRepo: LocalRepository
    /**
     * Set by loadMessages and null until the first load. onResume uses this to tell a first visit
     * from a return, so the page is not reloaded on every resume.
     */
    private var messagesUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        localRepo = LocalRepository(this)

        // Without a target name the title falls back to a fixed text.
        binding.tvToolbarTitle.text = intent.getStringExtra("EXTRA_TARGET_NAME") ?: "Mesajlar"
        binding.tvToolbarSub.text = getString(R.string.site_url)
        binding.tvErrorMessage.text = "${getString(R.string.no_internet_title)}\n${getString(R.string.no_internet_desc)}"

        binding.ibBack.setOnClickListener { finish() }
        binding.ibRefresh.setOnClickListener { binding.webViewMessages.reload() }
        // Before any URL has been loaded, Retry does nothing.
        binding.btnRetry.setOnClickListener { messagesUrl?.let { loadMessages(it) } }
        binding.btnLoginNow.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }

        binding.webViewMessages.settings.javaScriptEnabled = true
        binding.webViewMessages.settings.domStorageEnabled = true
        binding.webViewMessages.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBarTop.visibility = View.VISIBLE
                binding.loadingSpinner.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBarTop.visibility = View.GONE
                binding.loadingSpinner.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only the page itself counts; a missing image inside it does not
                if (request?.isForMainFrame == true) {
                    binding.progressBarTop.visibility = View.GONE
                    binding.loadingSpinner.visibility = View.GONE
                    // Both the hidden WebView and the shown error layout are undone by
                    // loadMessages, which is what Retry calls.
                    binding.webViewMessages.visibility = View.GONE
                    binding.layoutError.visibility = View.VISIBLE
                }
            }
        }
        binding.webViewMessages.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The top bar follows the page's 0 to 100 load progress until onPageFinished hides
                // it.
                binding.progressBarTop.progress = newProgress
            }
        }
    }

    /**
     * Runs on every resume, so coming back from LoginActivity opens the messages at once.
     */
    override fun onResume() {
        super.onResume()
        val user = localRepo.getUser()
        // A stored user is not enough: isLoggedIn must also be true. Otherwise the prompt shows
        // and nothing loads.
        if (user == null || !localRepo.isLoggedIn()) {
            binding.layoutLoginPrompt.visibility = View.VISIBLE
            binding.webViewMessages.visibility = View.GONE
            return
        }
        binding.layoutLoginPrompt.visibility = View.GONE
        if (messagesUrl == null) {
            // The value is 0 when the extra is missing, so only a positive id adds the to
            // parameter. Example: user 1 with target 2 gives site_url followed by
            // messages/?user_id=1&token=…&to=2.
            val targetUserId = intent.getIntExtra("EXTRA_TARGET_USER_ID", 0)
            val url = "${getString(R.string.site_url)}messages/?user_id=${user.userId}&token=${user.token}"
            loadMessages(if (targetUserId > 0) "$url&to=$targetUserId" else url)
        }
    }

    private fun loadMessages(url: String) {
        messagesUrl = url
        // Any earlier error layout is cleared before loading, so a retry brings the WebView back
        // into view.
        binding.layoutError.visibility = View.GONE
        binding.webViewMessages.visibility = View.VISIBLE
        binding.webViewMessages.loadUrl(url)
    }
}

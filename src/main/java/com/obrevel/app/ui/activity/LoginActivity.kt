/*
 * Shows a login form, sends the trimmed username and password to the login endpoint and, on a
 * success status with a non-empty token, saves the user locally and closes with RESULT_OK. While
 * the request runs, the progress bar is shown and the submit button disabled. Both are restored
 * when a response or an exception arrives. If a push token was stored earlier, it is sent to the
 * server in a separate coroutine whose outcome does not change the login result.
 */
package com.obrevel.app.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obrevel.app.data.api.ApiClient
import com.obrevel.app.data.local.LocalRepository
import com.obrevel.app.data.model.LoginRequest
import com.obrevel.app.data.model.RegisterFcmTokenRequest
import com.obrevel.app.databinding.ActivityLoginBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Created in onCreate, so it exists before any click can reach performLogin.
     */
    private lateinit var localRepo: LocalRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        localRepo = LocalRepository(this)

        binding.btnLoginClose.setOnClickListener {
            finish()
        }

        binding.btnLoginSubmit.setOnClickListener {
            // Both values are trimmed, so a field holding only spaces counts as empty and shows
            // the warning instead of sending a request.
            val username = binding.etLoginUsername.text.toString().trim()
            val password = binding.etLoginPassword.text.toString().trim()

            if (username.isNotEmpty() && password.isNotEmpty()) {
                performLogin(username, password)
            } else {
                Toast.makeText(this, "Lütfen kullanıcı adı ve şifrenizi girin.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun performLogin(username: String, password: String) {
        binding.pbLoginLoading.visibility = View.VISIBLE
        // Keeps repeated taps from starting more login calls until this one returns.
        binding.btnLoginSubmit.isEnabled = false

        // The coroutine is tied to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed before the call returns.
        lifecycleScope.launch {
            try {
                val response = ApiClient.apiService.login(LoginRequest(username, password))
                binding.pbLoginLoading.visibility = View.GONE
                binding.btnLoginSubmit.isEnabled = true

                // A "success" status with a null or empty token goes to the else branch and shows
                // the server message.
                if (response.status == "success" && !response.token.isNullOrEmpty()) {
                    // Kullanıcı verilerini ve tokeni yerelden kaydet
                    localRepo.saveUser(response)

                    // Kayıtlıysa FCM Token'ı sunucuya da bildir
                    val currentFcmToken = localRepo.getFcmToken()
                    if (!currentFcmToken.isNullOrEmpty()) {
                        // This runs on the IO dispatcher as its own job, so finish() below does
                        // not wait for it. It is still in lifecycleScope and is cancelled if the
                        // activity is destroyed first.
                        lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                val deviceModel = Build.MANUFACTURER + " " + Build.MODEL
                                ApiClient.apiService.registerFcmToken(
                                    RegisterFcmTokenRequest(
                                        userId = response.userId,
                                        token = response.token,
                                        fcmToken = currentFcmToken,
                                        deviceName = deviceModel
                                    )
                                )
                            } catch (e: Exception) {
                                // Errors are only logged, and the login still completes.
                                e.printStackTrace()
                            }
                        }
                    }

                    Toast.makeText(
                        this@LoginActivity,
                        "Giriş başarılı! Hoş geldiniz, ${response.displayName ?: response.username}",
                        Toast.LENGTH_LONG
                    ).show()

                    // The calling screen can check RESULT_OK to know that a user was saved.
                    setResult(RESULT_OK)
                    finish()
                } else {
                    Toast.makeText(
                        this@LoginActivity,
                        response.message ?: "Giriş başarısız oldu.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                // Every exception from the request or from the handling above ends here with the
                // same credentials message.
                e.printStackTrace()
                binding.pbLoginLoading.visibility = View.GONE
                binding.btnLoginSubmit.isEnabled = true
                Toast.makeText(
                    this@LoginActivity,
                    "Kullanıcı adı veya şifre hatalı.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}

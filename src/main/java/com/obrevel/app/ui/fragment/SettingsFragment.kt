/*
 * Shows a settings screen with either a signed-out card that opens the login screen or a signed-in
 * card with the stored user's profile and points. Each time the screen resumes, it redraws from
 * LocalRepository and quietly refreshes the points from the API. Buttons log out, force a points
 * refresh with a toast, and clear Glide's image caches. The binding exists only between
 * onCreateView and onDestroyView, and localRepo is set in onViewCreated before any listener or
 * onResume can use it.
 */
package com.obrevel.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.obrevel.app.R
import com.obrevel.app.data.api.ApiClient
import com.obrevel.app.data.local.LocalRepository
import com.obrevel.app.databinding.FragmentSettingsBinding
import com.obrevel.app.ui.activity.LoginActivity
import kotlin.concurrent.thread
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class SettingsFragment : Fragment() {

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!
    private lateinit var localRepo: LocalRepository

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        localRepo = LocalRepository(requireContext())

        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Redrawing on every resume means a return from LoginActivity shows the newly stored user.
        updateUserUI()
    }

    private fun setupViews() {
        binding.btnOpenLogin.setOnClickListener {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }

        binding.btnLogout.setOnClickListener {
            localRepo.logout()
            Toast.makeText(requireContext(), "Oturum kapatıldı.", Toast.LENGTH_SHORT).show()
            // Redraws from whatever the repository holds after logout.
            updateUserUI()
        }

        binding.btnRefreshPoints.setOnClickListener {
            refreshUserPoints(true)
        }

        binding.btnClearCache.setOnClickListener {
            // Disk cache must be cleared off the main thread, memory cache on it. The app context
            // is taken first, as the screen may be left before the disk clear ends.
            val context = requireContext().applicationContext
            thread {
                Glide.get(context).clearDiskCache()
                activity?.runOnUiThread {
                    Glide.get(context).clearMemory()
                    Toast.makeText(context, "Görsel önbelleği temizlendi.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun updateUserUI() {
        val user = localRepo.getUser()
        // A stored user whose token is null or empty is shown as signed out.
        if (user != null && !user.token.isNullOrEmpty()) {
            binding.cardUserNotLoggedIn.visibility = View.GONE
            binding.cardUserLoggedIn.visibility = View.VISIBLE

            // Falls back to the username when no display name is stored.
            binding.tvUserDisplayName.text = user.displayName ?: user.username
            binding.tvUserUsername.text = "@${user.username}"
            binding.tvUserEmail.text = user.email ?: ""
            binding.tvUserPoints.text = "💎 ${user.points} Puan"

            if (!user.avatar.isNullOrEmpty()) {
                Glide.with(this).load(user.avatar).circleCrop().placeholder(R.drawable.logo_obrevel).into(binding.ivUserAvatar)
            } else {
                binding.ivUserAvatar.setImageResource(R.drawable.logo_obrevel)
            }

            // The silent refresh runs on each resume for a signed-in user, so points stay current
            // without a tap.
            refreshUserPoints(false)
        } else {
            binding.cardUserNotLoggedIn.visibility = View.VISIBLE
            binding.cardUserLoggedIn.visibility = View.GONE
        }
    }

    private fun refreshUserPoints(showToast: Boolean) {
        // With no stored user, no request is sent and nothing is shown.
        val user = localRepo.getUser() ?: return
        lifecycleScope.launch {
            try {
                // A null token is sent as an empty string.
                val response = ApiClient.apiService.getProfile(user.userId, user.token ?: "")
                // Any other status leaves both the stored and the shown points unchanged, with no
                // toast.
                if (response.status == "success") {
                    // The value is stored as well as shown, so the next updateUserUI shows the
                    // same points.
                    localRepo.updateUserPoints(response.points)
                    binding.tvUserPoints.text = "💎 ${response.points} Puan"
                    if (showToast) {
                        Toast.makeText(requireContext(), "Puan bakiyesi güncellendi: ${response.points}", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: CancellationException) {
                // A left screen is no failed refresh, and has no context for a toast.
                throw e
            } catch (e: Exception) {
                // Failures of the silent refresh on resume are swallowed without any message.
                if (showToast) {
                    Toast.makeText(requireContext(), "Puan bilgisi güncellenemedi.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the destroyed view is not kept alive by the fragment.
        _binding = null
    }
}

/*
 * Shows the home screen: a two-column grid of the latest series and an optional announcement
 * banner, both filled from a single getHomeData call. onViewCreated wires the views through
 * setupViews and then calls loadData. Pull-to-refresh and the retry button run loadData again. On
 * success it replaces the grid list and sets up or hides the banner. On any exception it stops
 * both spinners and shows the error panel only when the grid has no cards yet. Tapping a card
 * calls openDetail, which opens SeriesDetailActivity with the series id, title and poster.
 */
package com.obrevel.app.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.obrevel.app.data.api.ApiClient
import com.obrevel.app.data.model.SeriesItem
import com.obrevel.app.databinding.FragmentHomeBinding
import com.obrevel.app.ui.activity.SeriesDetailActivity
import com.obrevel.app.ui.activity.SettingsActivity
import com.obrevel.app.ui.adapter.SeriesCardAdapter
import kotlinx.coroutines.launch

class HomeFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window throws because of the non-null assertion.
     */
    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in setupViews, which onViewCreated runs before loadData, so the catch block in
     * loadData can read itemCount.
     */
    private lateinit var latestAdapter: SeriesCardAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        loadData()
    }

    private fun setupViews() {
        // Starts empty; loadData swaps in the fetched list, and each card tap is routed to
        // openDetail.
        latestAdapter = SeriesCardAdapter(emptyList(), ::openDetail)

        binding.rvLatest.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvLatest.adapter = latestAdapter

        // A refresh reruns the same load, and loadData clears isRefreshing in both the success and
        // the failure branch.
        binding.swipeRefreshHome.setOnRefreshListener {
            loadData()
        }

        binding.btnHomeRetry.setOnClickListener {
            loadData()
        }

        binding.btnOpenSettings.setOnClickListener {
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
        }
    }

    private fun loadData() {
        binding.pbHomeLoading.visibility = View.VISIBLE
        // The error panel is hidden first, so a retry shows only the spinner while the request
        // runs.
        binding.layoutHomeError.visibility = View.GONE

        // Tied to the view's lifecycle so the request is cancelled once the binding is gone
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = ApiClient.apiService.getHomeData()
                
                binding.pbHomeLoading.visibility = View.GONE
                binding.swipeRefreshHome.isRefreshing = false

                // Latest
                response.latest?.let { newItems ->
                    latestAdapter.updateList(newItems)
                }

                // Announcement
                val ann = response.announcement
                // The banner appears only when all three hold: an announcement exists, it is
                // enabled, and its message is not blank. For example, enabled true with a message
                // of "  " keeps it hidden.
                if (ann != null && ann.enabled && !ann.message.isNullOrBlank()) {
                    binding.layoutAnnouncement.visibility = View.VISIBLE
                    // A null or blank title falls back to a fixed label.
                    binding.tvAnnouncementTitle.text = ann.title.takeUnless { it.isNullOrBlank() } ?: "Duyuru"
                    binding.tvAnnouncementMessage.text = ann.message

                    // The action button shows only for a non-blank link. Its listener is set again
                    // on each load, so it opens the link from the latest response.
                    if (!ann.link.isNullOrBlank()) {
                        binding.btnAnnouncementAction.visibility = View.VISIBLE
                        binding.btnAnnouncementAction.text = ann.button.takeUnless { it.isNullOrBlank() } ?: "İncele"
                        binding.btnAnnouncementAction.setOnClickListener {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(ann.link))
                                startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        binding.btnAnnouncementAction.visibility = View.GONE
                    }

                    // Closing hides the banner only until the next successful load, which decides
                    // its visibility again.
                    binding.btnAnnouncementClose.setOnClickListener {
                        binding.layoutAnnouncement.visibility = View.GONE
                    }
                } else {
                    binding.layoutAnnouncement.visibility = View.GONE
                }

            } catch (e: Exception) {
                e.printStackTrace()
                binding.pbHomeLoading.visibility = View.GONE
                binding.swipeRefreshHome.isRefreshing = false
                
                // A failed refresh keeps cards that are already shown; the error panel appears
                // only when nothing has loaded yet.
                if (latestAdapter.itemCount == 0) {
                    binding.layoutHomeError.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun openDetail(item: SeriesItem) {
        val intent = Intent(requireContext(), SeriesDetailActivity::class.java).apply {
            putExtra("EXTRA_SERIES_ID", item.id)
            putExtra("EXTRA_SERIES_TITLE", item.title)
            putExtra("EXTRA_SERIES_POSTER", item.poster)
        }
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here to avoid holding
        // destroyed views.
        _binding = null
    }
}

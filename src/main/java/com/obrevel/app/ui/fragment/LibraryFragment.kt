/*
 * Shows the user's saved series in a two-column grid with two tabs, favourites and reading
 * history, both read from LocalRepository. The isFavoritesTab flag selects the tab. Each tab
 * button sets the flag, restyles the chips through updateTabButtons and reloads through
 * loadCurrentTab. onResume also calls loadCurrentTab, so the list is read again whenever the
 * fragment returns to the foreground. History entries are turned into SeriesItem objects so one
 * SeriesCardAdapter serves both tabs, and an empty result shows a message for that tab.
 */
package com.obrevel.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.obrevel.app.R
import com.obrevel.app.data.local.LocalRepository
import com.obrevel.app.data.model.SeriesItem
import com.obrevel.app.databinding.FragmentLibraryBinding
import com.obrevel.app.ui.activity.SeriesDetailActivity
import com.obrevel.app.ui.adapter.SeriesCardAdapter

class LibraryFragment : Fragment() {

    private var _binding: FragmentLibraryBinding? = null
    private val binding get() = _binding!!
    private lateinit var libraryAdapter: SeriesCardAdapter
    /**
     * Created in onViewCreated, which runs before onResume, so loadCurrentTab always finds it set.
     */
    private lateinit var localRepo: LocalRepository
    /**
     * Defaults to the favourites tab; only the two tab buttons change it.
     */
    private var isFavoritesTab = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        localRepo = LocalRepository(requireContext())
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        loadCurrentTab()
    }

    private fun setupViews() {
        // Any card, from either tab, opens the detail screen with the same three extras.
        libraryAdapter = SeriesCardAdapter(emptyList()) { item ->
            val intent = Intent(requireContext(), SeriesDetailActivity::class.java).apply {
                putExtra("EXTRA_SERIES_ID", item.id)
                putExtra("EXTRA_SERIES_TITLE", item.title)
                putExtra("EXTRA_SERIES_POSTER", item.poster)
            }
            startActivity(intent)
        }

        binding.rvLibraryItems.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvLibraryItems.adapter = libraryAdapter

        binding.btnTabFavorites.setOnClickListener {
            // The flag is set before restyling and reloading because both of those read it.
            isFavoritesTab = true
            updateTabButtons()
            loadCurrentTab()
        }

        binding.btnTabHistory.setOnClickListener {
            isFavoritesTab = false
            updateTabButtons()
            loadCurrentTab()
        }
    }

    /**
     * Both buttons are restyled on every call, so exactly one chip looks selected:
     * bg_chip_selected with text_main, the other bg_chip_unselected with text_muted.
     */
    private fun updateTabButtons() {
        if (isFavoritesTab) {
            binding.btnTabFavorites.setBackgroundResource(R.drawable.bg_chip_selected)
            binding.btnTabFavorites.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_main))
            binding.btnTabHistory.setBackgroundResource(R.drawable.bg_chip_unselected)
            binding.btnTabHistory.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_muted))
        } else {
            binding.btnTabFavorites.setBackgroundResource(R.drawable.bg_chip_unselected)
            binding.btnTabFavorites.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_muted))
            binding.btnTabHistory.setBackgroundResource(R.drawable.bg_chip_selected)
            binding.btnTabHistory.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_main))
        }
    }

    private fun loadCurrentTab() {
        if (isFavoritesTab) {
            val favorites = localRepo.getFavorites()
            libraryAdapter.updateList(favorites)
            // The message text is set each time because both tabs share the same empty-state
            // layout.
            if (favorites.isEmpty()) {
                binding.layoutLibraryEmpty.visibility = View.VISIBLE
                binding.tvEmptyMessage.text = "Henüz favorilere manga eklemediniz."
            } else {
                binding.layoutLibraryEmpty.visibility = View.GONE
            }
        } else {
            // Each history entry's id, title, poster and chapter name go into the matching
            // constructor positions; nulls and fixed constants fill the remaining ones so the card
            // adapter can display the entry.
            val history = localRepo.getHistory().map {
                SeriesItem(
                    it.seriesId,
                    it.seriesTitle,
                    null,
                    it.seriesPoster,
                    null,
                    5.0f,
                    0,
                    it.chapterName
                )
            }
            libraryAdapter.updateList(history)
            if (history.isEmpty()) {
                binding.layoutLibraryEmpty.visibility = View.VISIBLE
                binding.tvEmptyMessage.text = "Henüz okuma geçmişiniz bulunmuyor."
            } else {
                binding.layoutLibraryEmpty.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view, because the fragment and its tab flag can live on after
        // the view is destroyed.
        _binding = null
    }
}

/*
 * Shows a two-column grid of series from the API, filtered by a free-text query and a genre. View
 * setup wires the genre chips, the search field and the keyboard search action to the shared query
 * and genre fields. Every change funnels into one search routine, which cancels the request still
 * running before it asks for page 1 with 30 items. Typed text waits 400 ms before searching, while
 * the keyboard action searches at once. Tapping a card opens the detail screen.
 */
package com.obrevel.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrevel.app.data.api.ApiClient
import com.obrevel.app.data.model.SeriesItem
import com.obrevel.app.databinding.FragmentExploreBinding
import com.obrevel.app.ui.activity.SeriesDetailActivity
import com.obrevel.app.ui.adapter.GenreChipAdapter
import com.obrevel.app.ui.adapter.SeriesCardAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExploreFragment : Fragment() {

    private var _binding: FragmentExploreBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so it is only usable while the view exists.
     */
    private val binding get() = _binding!!

    private lateinit var genreAdapter: GenreChipAdapter
    private lateinit var exploreAdapter: SeriesCardAdapter

    /**
     * Both filters go to getSeriesList as they are, and stay null until the user types or picks a
     * genre.
     */
    private var currentSearchQuery: String? = null
    private var currentSelectedGenre: String? = null
    /**
     * searchJob is the pending debounce timer, and searchRequestJob is the network request in
     * flight.
     */
    private var searchJob: Job? = null
    private var searchRequestJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentExploreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadGenres()
        // The first search runs with both filters null.
        searchManga() // Initial list search
    }

    private fun setupViews() {
        // Genre chips click handler
        genreAdapter = GenreChipAdapter(emptyList()) { selectedGenre ->
            currentSelectedGenre = selectedGenre?.slug
            searchManga()
        }
        binding.rvGenres.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = genreAdapter
        }

        exploreAdapter = SeriesCardAdapter(emptyList()) { item ->
            openDetail(item)
        }
        binding.rvExploreGrid.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = exploreAdapter
        }

        // Debounced live text searching
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke cancels the pending timer, so only the last edit within 400 ms
                // searches; typing "abc" quickly gives one search, for "abc".
                searchJob?.cancel()
                searchJob = viewLifecycleOwner.lifecycleScope.launch {
                    delay(400) // 400ms debounce so API isn't hit per character typed
                    // Trimming turns whitespace-only input into an empty string, not null.
                    currentSearchQuery = s?.toString()?.trim()
                    searchManga()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Handle keyboard search action as an immediate trigger
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Reads the field directly instead of waiting for the debounce.
                currentSearchQuery = binding.etSearch.text.toString().trim()
                searchManga()
                true
            } else {
                false
            }
        }
    }

    private fun loadGenres() {
        lifecycleScope.launch {
            try {
                val res = ApiClient.apiService.getGenres()
                // A null genre list leaves the chips as they were, and a failed call leaves them
                // empty.
                res.genres?.let { fetched ->
                    genreAdapter.updateList(fetched)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun searchManga() {
        // A newer search drops the one still out, so an older answer never replaces its list.
        searchRequestJob?.cancel()
        // Shows the spinner and hides any old empty-state message before the request starts.
        binding.pbExploreLoading.visibility = View.VISIBLE
        binding.tvEmptyState.visibility = View.GONE

        searchRequestJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Always asks for page 1 with 30 items; no further pages are requested here.
                val res = ApiClient.apiService.getSeriesList(
                    currentSearchQuery,
                    currentSelectedGenre,
                    1,
                    30
                )
                binding.pbExploreLoading.visibility = View.GONE
                // A null item list counts as empty, so the empty-state message appears.
                val fetchedItems = res.items ?: emptyList()
                exploreAdapter.updateList(fetchedItems)
                if (fetchedItems.isEmpty()) {
                    binding.tvEmptyState.visibility = View.VISIBLE
                }
            } catch (e: CancellationException) {
                // A cancelled search touches no view: a newer search owns them, or they are gone.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the grid keeps its previous results and the empty-state message stays
                // hidden.
                binding.pbExploreLoading.visibility = View.GONE
            }
        }
    }

    private fun openDetail(item: SeriesItem) {
        val intent = Intent(requireContext(), SeriesDetailActivity::class.java)
        // These string keys must match the names the detail activity reads.
        intent.putExtra("EXTRA_SERIES_ID", item.id)
        intent.putExtra("EXTRA_SERIES_TITLE", item.title)
        intent.putExtra("EXTRA_SERIES_POSTER", item.poster)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references after the view is destroyed.
        _binding = null
    }
}

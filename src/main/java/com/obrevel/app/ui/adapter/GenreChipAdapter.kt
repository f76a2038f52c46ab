/*
 * Genre chip list whose single selection is held as a slug in selectedSlug. Every bind compares
 * the chip's slug with it to pick the background and text colour. A click changes the slug,
 * redraws every chip and then reports the new choice.
 */
package com.obrevel.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obrevel.app.R
import com.obrevel.app.data.model.GenreItem
import com.obrevel.app.databinding.ItemGenreChipBinding

/**
 * Genre chips with at most one selected. Tapping the selected chip again clears the choice and
 * hands null to onGenreSelected.
 */
class GenreChipAdapter(
    private var genres: List<GenreItem>,
    private val onGenreSelected: (GenreItem?) -> Unit
) : RecyclerView.Adapter<GenreChipAdapter.ViewHolder>() {

    /**
     * The selection is kept by slug, not by position, so it survives updateList whenever the new
     * list still holds a genre with that slug.
     */
    private var selectedSlug: String? = null

    fun updateList(newGenres: List<GenreItem>) {
        genres = newGenres
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGenreChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(genres[position])
    }

    override fun getItemCount(): Int = genres.size

    inner class ViewHolder(private val binding: ItemGenreChipBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GenreItem) {
            val isSelected = item.slug == selectedSlug
            binding.tvChipName.text = item.name
            binding.tvChipName.setBackgroundResource(if (isSelected) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected)
            binding.tvChipName.setTextColor(
                ContextCompat.getColor(binding.root.context, if (isSelected) R.color.text_main else R.color.text_muted)
            )

            binding.root.setOnClickListener {
                // isSelected was read when this row was bound. Example: tapping an unselected chip
                // stores its slug, and the redraw unmarks the old chip; tapping the same chip
                // again sets null.
                selectedSlug = if (isSelected) null else item.slug
                // A full redraw is needed because the chip that was selected before may sit
                // anywhere in the list and must lose its highlight.
                notifyDataSetChanged()
                onGenreSelected(if (isSelected) null else item)
            }
        }
    }
}

/*
 * Adapter for a featured-series slider. Each item shows a series title, its genres and a
 * cross-faded poster, and a tap passes the SeriesItem to the callback. updateList replaces the
 * items and rebinds every item.
 */
package com.obrevel.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.obrevel.app.R
import com.obrevel.app.data.model.SeriesItem
import com.obrevel.app.databinding.ItemFeaturedSliderBinding

class FeaturedSliderAdapter(
    private var items: List<SeriesItem>,
    private val onItemClick: (SeriesItem) -> Unit
) : RecyclerView.Adapter<FeaturedSliderAdapter.ViewHolder>() {

    fun updateList(newItems: List<SeriesItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFeaturedSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Forces each item to match the parent in both dimensions, overriding what the inflated
        // root declared, so one item fills the whole slider.
        val params = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
        binding.root.layoutParams = params
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemFeaturedSliderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SeriesItem) {
            binding.tvFeaturedTitle.text = item.title
            // Genres are joined with a bullet, so [Action, Drama] becomes "Action • Drama". A null
            // list falls back to "Manga", while an empty list gives an empty string.
            binding.tvFeaturedGenres.text = item.genres?.joinToString(" • ") ?: "Manga"

            Glide.with(binding.root.context)
                .load(item.poster)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.bg_search_input)
                .into(binding.ivFeaturedPoster)

            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}

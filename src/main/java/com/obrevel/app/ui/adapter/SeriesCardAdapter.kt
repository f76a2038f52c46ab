/*
 * Grid of SeriesItem cards. Each card shows the title, the latest chapter text and a
 * centre-cropped poster loaded by Glide, with the app logo as placeholder. updateList replaces the
 * list and redraws every card, and a tap passes the bound item to onItemClick.
 */
package com.obrevel.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obrevel.app.R
import com.obrevel.app.data.model.SeriesItem
import com.obrevel.app.databinding.ItemSeriesCardBinding

/**
 * Grid card of a series: poster, title and latest chapter. A tap hands the item to onItemClick.
 */
class SeriesCardAdapter(
    private var items: List<SeriesItem>,
    private val onItemClick: (SeriesItem) -> Unit
) : RecyclerView.Adapter<SeriesCardAdapter.ViewHolder>() {

    fun updateList(newItems: List<SeriesItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSeriesCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemSeriesCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SeriesItem) {
            binding.tvTitle.text = item.title
            // A missing latest chapter becomes empty text, so a recycled card never keeps the
            // previous series' chapter.
            binding.tvLatestChapter.text = item.latestChapter ?: ""

            // Loading into the same ImageView replaces the recycled row's earlier request, so a
            // late poster from another series does not land on this card.
            Glide.with(binding.root.context)
                .load(item.poster)
                .centerCrop()
                .placeholder(R.drawable.logo_obrevel)
                .into(binding.ivPoster)

            // The listener captures this bind's item, so a recycled card reports the series it now
            // shows.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}

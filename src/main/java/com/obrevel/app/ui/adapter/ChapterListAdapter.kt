/*
 * RecyclerView adapter for a chapter list. Each row shows the name, an optional subtitle, the
 * date, a thumbnail and, for locked chapters, a price badge. Tapping a row passes its ChapterItem
 * to the caller's callback.
 */
package com.obrevel.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obrevel.app.R
import com.obrevel.app.data.model.ChapterItem
import com.obrevel.app.databinding.ItemChapterBinding

class ChapterListAdapter(
    private var items: List<ChapterItem>,
    private val onChapterClick: (ChapterItem) -> Unit
) : RecyclerView.Adapter<ChapterListAdapter.ViewHolder>() {

    /**
     * Stores the given list as is and rebinds every row; there is no diffing, so no per-item
     * animations run.
     */
    fun updateList(newItems: List<ChapterItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemChapterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ChapterItem) {
            binding.tvChapterName.text = item.name
            
            // Null and empty titles both hide the subtitle. Holders are recycled, so each branch
            // sets the visibility itself to keep a previous row's state from carrying over.
            if (!item.title.isNullOrEmpty()) {
                binding.tvChapterSubTitle.visibility = View.VISIBLE
                binding.tvChapterSubTitle.text = item.title
            } else {
                binding.tvChapterSubTitle.visibility = View.GONE
            }

            binding.tvChapterDate.text = item.date ?: ""

            // A null or empty thumb skips Glide and shows the logo directly. The logo is also the
            // placeholder while a real URL loads.
            if (!item.thumb.isNullOrEmpty()) {
                Glide.with(binding.root.context)
                    .load(item.thumb)
                    .centerCrop()
                    .placeholder(R.drawable.logo_obrevel)
                    .into(binding.ivChapterThumb)
            } else {
                binding.ivChapterThumb.setImageResource(R.drawable.logo_obrevel)
            }

            if (item.isLocked) {
                binding.layoutLockedBadge.visibility = View.VISIBLE
                binding.tvChapterPoints.text = "${item.displayPrice} Puan"
            } else {
                binding.layoutLockedBadge.visibility = View.GONE
            }

            binding.root.setOnClickListener {
                onChapterClick(item)
            }
        }
    }
}

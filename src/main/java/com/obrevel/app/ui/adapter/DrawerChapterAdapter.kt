/*
 * Chapter list for the reader's side drawer. Each row shows the name, date and thumbnail, plus a
 * badge whose look depends on the row's state. The current chapter, matched by slug against
 * currentSlug, is highlighted first. Otherwise locked chapters show their price and the rest show
 * a read label. updateData replaces the list and the current slug together, then rebinds every row
 * so the highlight moves.
 */
package com.obrevel.app.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obrevel.app.R
import com.obrevel.app.data.model.ChapterItem
import com.obrevel.app.databinding.ItemDrawerChapterBinding

class DrawerChapterAdapter(
    private var chapters: List<ChapterItem>,
    private var currentSlug: String,
    private val onChapterClick: (ChapterItem) -> Unit
) : RecyclerView.Adapter<DrawerChapterAdapter.ViewHolder>() {

    /**
     * Both values change together. currentSlug is only read inside bind, so setting a new slug
     * without notifyDataSetChanged would leave the old highlight on screen.
     */
    fun updateData(newChapters: List<ChapterItem>, newCurrentSlug: String) {
        chapters = newChapters
        currentSlug = newCurrentSlug
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDrawerChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(chapters[position])
    }

    override fun getItemCount(): Int = chapters.size

    inner class ViewHolder(private val binding: ItemDrawerChapterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ChapterItem) {
            val isCurrent = item.slug == currentSlug
            
            binding.tvDrawerChapterName.text = item.name
            // A null date shows as empty text.
            binding.tvDrawerChapterDate.text = item.date ?: ""

            if (!item.thumb.isNullOrEmpty()) {
                Glide.with(binding.root.context)
                    .load(item.thumb)
                    .centerCrop()
                    .placeholder(R.drawable.logo_obrevel)
                    .into(binding.ivDrawerThumb)
            } else {
                binding.ivDrawerThumb.setImageResource(R.drawable.logo_obrevel)
            }

            // Order matters here: the current chapter wins over locked, so a locked chapter that
            // is being read shows the current badge, not its price. Every branch resets the
            // background, text and colour because recycled holders keep the previous row's
            // styling.
            if (isCurrent) {
                binding.drawerItemRoot.setBackgroundColor(Color.parseColor("#1F2438"))
                binding.tvDrawerBadge.text = "Şu Anki"
                binding.tvDrawerBadge.setBackgroundResource(R.drawable.bg_chip_selected)
                binding.tvDrawerBadge.setTextColor(Color.WHITE)
            } else if (item.isLocked) {
                binding.drawerItemRoot.setBackgroundResource(android.R.color.transparent)
                // The price ChapterListAdapter shows
                binding.tvDrawerBadge.text = "\uD83D\uDD12 ${item.displayPrice} P"
                binding.tvDrawerBadge.setBackgroundResource(R.drawable.bg_pill_locked)
                binding.tvDrawerBadge.setTextColor(Color.parseColor("#FFB300"))
            } else {
                binding.drawerItemRoot.setBackgroundResource(android.R.color.transparent)
                binding.tvDrawerBadge.text = "Oku"
                binding.tvDrawerBadge.setBackgroundResource(R.drawable.bg_pill)
                binding.tvDrawerBadge.setTextColor(Color.parseColor("#BB86FC"))
            }

            binding.root.setOnClickListener {
                onChapterClick(item)
            }
        }
    }
}

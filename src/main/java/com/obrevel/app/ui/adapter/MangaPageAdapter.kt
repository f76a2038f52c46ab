/*
 * Strip of page images built from a list of URLs. Each bind shows the row's spinner and starts a
 * Glide load into ivMangaPage. The request listener hides the spinner on either outcome.
 * updateImages swaps the whole list and redraws every row, and every page forwards taps to the
 * same onPageClick.
 */
package com.obrevel.app.ui.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obrevel.app.databinding.ItemMangaPageBinding

/**
 * The vertical strip of manga pages. Each page shows its spinner until Glide is done with it,
 * loaded or failed; a tap on any page calls onPageClick.
 */
class MangaPageAdapter(
    private var images: List<String>,
    private val onPageClick: () -> Unit
) : RecyclerView.Adapter<MangaPageAdapter.ViewHolder>() {

    fun updateImages(newImages: List<String>) {
        images = newImages
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMangaPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(images[position])
    }

    override fun getItemCount(): Int = images.size

    inner class ViewHolder(private val binding: ItemMangaPageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(url: String) {
            // Reset on every bind, because a recycled row may arrive with its spinner already
            // hidden from an earlier page.
            binding.pageLoading.visibility = View.VISIBLE
            Glide.with(binding.root.context)
                .load(url)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        binding.pageLoading.visibility = View.GONE
                        // Returning false leaves the failure to Glide's usual handling, so the
                        // target still gets its error state.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        binding.pageLoading.visibility = View.GONE
                        // Returning false here as well lets Glide put the drawable into
                        // ivMangaPage itself.
                        return false
                    }
                })
                .into(binding.ivMangaPage)

            // The callback gets no position, so the caller cannot tell which page was tapped.
            binding.root.setOnClickListener {
                onPageClick()
            }
        }
    }
}

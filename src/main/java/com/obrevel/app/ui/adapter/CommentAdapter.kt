/*
 * RecyclerView adapter that shows comments with their author, date, text and a circular avatar.
 * The whole list is replaced through updateComments, and rows have no click handling.
 */
package com.obrevel.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obrevel.app.R
import com.obrevel.app.data.model.CommentItem
import com.obrevel.app.databinding.ItemCommentBinding

class CommentAdapter(
    private var comments: List<CommentItem>
) : RecyclerView.Adapter<CommentAdapter.ViewHolder>() {

    /**
     * Keeps the new list reference and calls notifyDataSetChanged, so every visible row is rebound
     * at once.
     */
    fun updateComments(newComments: List<CommentItem>) {
        comments = newComments
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(comments[position])
    }

    override fun getItemCount(): Int = comments.size

    inner class ViewHolder(private val binding: ItemCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CommentItem) {
            binding.tvCommentAuthor.text = item.author
            binding.tvCommentDate.text = item.date
            binding.tvCommentContent.text = item.content

            // A missing or empty avatar falls back to the logo without a Glide call. Otherwise
            // circleCrop rounds the loaded image, and the logo shows while it loads.
            if (!item.avatar.isNullOrEmpty()) {
                Glide.with(binding.root.context)
                    .load(item.avatar)
                    .circleCrop()
                    .placeholder(R.drawable.logo_obrevel)
                    .into(binding.ivCommentAvatar)
            } else {
                binding.ivCommentAvatar.setImageResource(R.drawable.logo_obrevel)
            }
        }
    }
}

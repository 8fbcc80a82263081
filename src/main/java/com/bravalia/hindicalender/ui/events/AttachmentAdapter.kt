package com.bravalia.hindicalender.ui.events

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.databinding.ItemAttachBinding

/**
 * Edits the caller's list in place. Removals and addFiles change the same ArrayList that getFiles
 * returns.
 */
class AttachmentAdapter(
    private val context: Context,
    private val files: ArrayList<Attachment>,
    private val onFileClick: OnFileClickListener
) : RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {

    inner class AttachmentViewHolder(val binding: ItemAttachBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.removeButton.setOnClickListener {
                // Removes from the list first, then notifies, so the item count matches the rows
                // shown. A row already being removed has no position and is left alone.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                files.removeAt(position)
                notifyItemRemoved(position)
            }
            binding.root.setOnClickListener {
                // Uses the holder's current position, so clicks after a removal reach the item now
                // in that row, and none reach a row being removed.
                if (adapterPosition != RecyclerView.NO_POSITION) onFileClick.onFileClick(files[adapterPosition])
            }
        }
    }

    /**
     * Appends without checking for duplicates, then redraws all rows.
     */
    fun addFiles(files: ArrayList<Attachment>) {
        this.files.addAll(files)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val binding = ItemAttachBinding.inflate(LayoutInflater.from(context), parent, false)

        return AttachmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.binding.attachment = files[position]
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = files.size


    fun getFiles(): ArrayList<Attachment> = files

    interface OnFileClickListener {
        fun onFileClick(attachment: Attachment)
    }
}

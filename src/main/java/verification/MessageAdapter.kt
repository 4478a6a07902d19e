/*
 * ListAdapter that shows a list of strings, one row each, binding each string into the tvMessage
 * text of an inflated data-binding row. submit hands the list to submitList, which diffs it
 * against the current list using DIFF and updates only the rows that changed.
 */
package verification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemShowErrorBinding
import ir.calrovan.sdk.farashenasa.R

/** The hints of the camera screens (what is wrong with the face in the frame), one row each. */
class MessageAdapter : ListAdapter<String, MessageAdapter.Holder>(DIFF) {

    class Holder(val binding: ItemShowErrorBinding) : RecyclerView.ViewHolder(binding.root)

    fun submit(messages: List<String>) = submitList(messages)

    /**
     * attachToRoot is false because the RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.farashenasa_item_show_error, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.tvMessage.text = getItem(position)
    }

    private companion object {
        /**
         * Items are compared by text for both identity and content, so a row is kept only when its
         * exact text appears in both lists.
         */
        val DIFF = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}

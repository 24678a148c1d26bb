/*
 * View holder whose inflated root is used as a TextView and filled with a plural count string,
 * plain text, or a string resource.
 */
package com.vk.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.util.StringCounterUtils

class HeaderHolder : RecyclerView.ViewHolder {

    val pluralResId: Int

    constructor(viewGroup: ViewGroup, pluralResId: Int = 0, @LayoutRes layoutResId: Int = R.layout.vk_holder_header) : super(LayoutInflater.from(viewGroup.context).inflate(layoutResId, viewGroup, false)) {
        this.pluralResId = pluralResId
    }

    fun bind(newCount: Int?) {
        // A null count leaves the text unchanged, and a root that is not a TextView is skipped
        // here, whereas the other bind methods cast directly and would throw ClassCastException.
        newCount?.let{ count ->
            (itemView as? TextView?)?.let {
                it.text = itemView.context.resources.getQuantityString(pluralResId,count, StringCounterUtils.getCounterText(count))
            }
        }
    }

    fun bind(text: String?) {
        (itemView as TextView).text = text
    }

    fun bindTextResId(textResId: Int) {
        (itemView as TextView).setText(textResId)
    }
}

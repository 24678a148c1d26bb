/*
 * Positions map to data this way: when a style is set, position 0 is the to-myself entry and every
 * later position is a contact shifted by one; with no style, positions are contacts directly.
 * setContacts replaces the list and the style together and redraws everything, so the item count
 * and the binding always agree.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.my.mail.R
import ru.pelraro.ui.popup.email.ContactModel

/**
 * The row of frequent contacts of the "new" sheet, led by the "to myself" entry when it has a
 * style. A contact opens a mail to it, the entry a mail to the user.
 */
class ContactsSectionAdapter(
    context: Context,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<ContactsSectionAdapter.Holder>() {

    /**
     * Told what the row asks for.
     */
    interface ItemClickListener {
        /**
         * The position passed is the index in the contact list, not the adapter position.
         */
        fun onContactClicked(contact: ContactModel, position: Int)

        /**
         * The "to myself" entry was pressed.
         */
        fun onSendRequested()

        /**
         * The contacts are to be loaded again.
         */
        fun onReloadRequested()

        fun onActionsShown()

        fun showCalendarLoadError()
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * Resolved once at construction; applied only when the entry's style is ACCENT.
     */
    private val accentColor = ContextCompat.getColor(context, R.color.text_accent)
    private var contacts: List<ContactModel> = emptyList()
    private var emailToMyselfStyle: EmailToMyselfStyle? = null

    fun setContacts(contacts: List<ContactModel>, emailToMyselfStyle: EmailToMyselfStyle?) {
        this.contacts = contacts
        this.emailToMyselfStyle = emailToMyselfStyle
        // The whole list is redrawn because the entry can appear or vanish, which shifts every
        // contact position.
        notifyDataSetChanged()
    }

    private fun hasEmailToMyself(): Boolean = emailToMyselfStyle != null

    /**
     * For example, three contacts plus a style give four rows.
     */
    override fun getItemCount(): Int = contacts.size + if (hasEmailToMyself()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(inflater.inflate(R.layout.new_action_contact_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Copied to a local so that the null check holds as a smart cast for the rest of the
        // method.
        val style = emailToMyselfStyle
        if (style != null && position == 0) {
            holder.name.text = style.title
            holder.name.setTypeface(null, if (style.typeface == EmailToMyselfStyle.Typeface.BOLD) Typeface.BOLD else Typeface.NORMAL)
            if (style.style == EmailToMyselfStyle.Style.ACCENT) {
                holder.name.setTextColor(accentColor)
            }
            holder.icon.visibility = if (style.showIcon) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener { listener.onSendRequested() }
            return
        }
        // With a style, adapter position 2 reads contacts[1]; without one, it reads contacts[2].
        val contactPosition = if (style != null) position - 1 else position
        val contact = contacts[contactPosition]
        // A contact with no name shows its address instead.
        holder.name.text = contact.name ?: contact.email
        // Reset to normal because a recycled holder may have shown the bold to-myself entry.
        holder.name.setTypeface(null, Typeface.NORMAL)
        holder.icon.visibility = View.VISIBLE
        holder.itemView.setOnClickListener { listener.onContactClicked(contact, contactPosition) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.contact_name)
        val icon: ImageView = view.findViewById(R.id.contact_icon)
    }
}

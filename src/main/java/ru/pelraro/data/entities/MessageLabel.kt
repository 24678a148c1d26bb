/*
 * Maps a label attached to one mail message to a database row, and parcels it, optionally together
 * with its message. The label text and the message form a unique combination, so each message
 * holds a given label once. The message is written to the parcel only when parcelParent is set and
 * a message exists. Reading the parcel restores the message and adds this label back to its labels
 * collection.
 */
package ru.pelraro.data.entities

import android.os.Parcel
import android.os.Parcelable

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.util.Objects

@DatabaseTable(tableName = MessageLabel.TABLE_NAME)
class MessageLabel : ColoredLabels {

    @DatabaseField(columnName = "_id", generatedId = true)
    override var id: Int = 0

    @DatabaseField(columnName = COL_NAME_LABEL, uniqueCombo = true)
    override var label: String? = null

    /**
     * Loading a label also refreshes its message, one level deep, and the index serves lookups by
     * message.
     */
    @DatabaseField(columnName = COL_NAME_MESSAGE, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1, uniqueCombo = true,
            foreign = true, indexName = MAIL_MSG_INDEX)
    var message: MailMessage? = null

    override fun equals(other: Any?): Boolean {
        // Equality also needs the same message account name, so labels with equal id and text on
        // different accounts differ; hashCode mixes in the same name to stay consistent.
        if (other !is MessageLabel) return false
        if (!super.equals(other)) return false

        if (message?.accountName != other.message?.accountName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + Objects.hashCode(message?.accountName)
        return result
    }

    companion object {
        const val TABLE_NAME = "message_label"

        const val COL_NAME_LABEL = "label"
        const val COL_NAME_MESSAGE = "message"

        private const val MAIL_MSG_INDEX = "mail_message_index"

        @JvmField
        val CREATOR: Parcelable.Creator<MessageLabel> = object : Parcelable.Creator<MessageLabel> {
            override fun createFromParcel(parcel: Parcel): MessageLabel {
                return MessageLabel(parcel)
            }

            override fun newArray(size: Int): Array<MessageLabel?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Whether the parent message is written to / read from the parcel together with the label
    var parcelParent = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(pacel: Parcel, flag: Int) {
        pacel.writeString(label)
        pacel.writeInt(id)

        // Clears the flag when there is no message, so the flag written next matches whether a
        // message follows in the parcel.
        parcelParent = parcelParent && message != null
        pacel.writeInt(if (parcelParent) 1 else 0)
        if (parcelParent) {
            message?.setSkipTagsIndexParcel(this)
            pacel.writeParcelable(message, flag)
        }
    }

    constructor(label: String? = null, message: MailMessage? = null) {
        this.label = label
        this.message = message
        parcelParent = true
    }

    /**
     * Reads the fields in the order writeToParcel writes them: label, id, flag, then the message.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), null) {
        id = parcel.readInt()
        parcelParent = parcel.readInt() == 1
        if (parcelParent) {
            message = parcel.readParcelable<MailMessage>(MailMessage::class.java.classLoader)
            message?.labels?.add(this)
        }
    }

    constructor() : this(null, null)
}

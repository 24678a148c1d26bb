/*
 * Maps a label attached to a thread representation to a database row, and parcels it, optionally
 * together with that representation. The label text and the representation form a unique
 * combination. The representation is written only when parcelParent is set and one exists. Reading
 * the parcel restores it and adds this label back to its labels collection, so the label and its
 * parent refer to each other.
 */
package ru.pelraro.data.entities

import android.os.Parcel
import android.os.Parcelable

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.util.Objects

@DatabaseTable(tableName = ThreadLabel.TABLE_NAME)
class ThreadLabel : ColoredLabels {

    @DatabaseField(columnName = "_id", generatedId = true)
    override var id: Int = 0

    @DatabaseField(columnName = COL_NAME_LABEL, uniqueCombo = true)
    override var label: String? = null

    /**
     * Loading a label also refreshes its representation, one level deep, and the index serves
     * lookups by representation.
     */
    @DatabaseField(columnName = COL_NAME_THREAD, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1, uniqueCombo = true,
            foreign = true, indexName = MAIL_THREAD_REP_INDEX)
    var threadRepresentation: MailThreadRepresentation? = null

    override fun equals(other: Any?): Boolean {
        // The account name is taken through the representation's thread, so two labels whose
        // representations both lack a thread compare as null on that part.
        if (other !is ThreadLabel) return false
        if (!super.equals(other)) return false

        if (threadRepresentation?.mailThread?.accountName != other.threadRepresentation?.mailThread?.accountName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Hashes what equals compares: id, label and the thread's account.
        result = 31 * result + Objects.hashCode(threadRepresentation?.mailThread?.accountName)
        return result
    }

    companion object {
        const val TABLE_NAME = "thread_label"

        private const val COL_NAME_LABEL = "label"
        const val COL_NAME_THREAD = "thread"

        private const val MAIL_THREAD_REP_INDEX = "mail_thread_representation_index"

        @JvmField
        val CREATOR: Parcelable.Creator<ThreadLabel> = object : Parcelable.Creator<ThreadLabel> {
            override fun createFromParcel(parcel: Parcel): ThreadLabel {
                return ThreadLabel(parcel)
            }

            override fun newArray(size: Int): Array<ThreadLabel?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Whether the parent representation is written to / read from the parcel together with the label
    var parcelParent = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(pacel: Parcel, flag: Int) {
        pacel.writeString(label)
        pacel.writeInt(id)

        // Drops the flag when there is no representation, keeping the written flag in step with
        // whether a parcelable follows; the object's own parcelParent changes too.
        parcelParent = parcelParent && threadRepresentation != null
        pacel.writeInt(if (parcelParent) 1 else 0)
        if (parcelParent) {
            threadRepresentation?.setSkipTagsIndexParcel(this)
            pacel.writeParcelable(threadRepresentation, flag)
        }
    }

    /**
     * Labels built in code start with parcelParent true, so the parent is parceled unless it is
     * null.
     */
    constructor(label: String? = null, threadRepresentation: MailThreadRepresentation? = null) {
        this.label = label
        this.threadRepresentation = threadRepresentation
        parcelParent = true
    }

    /**
     * Reads label, id, flag and then the representation, in the order writeToParcel writes them,
     * since any other order would misread the parcel.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), null) {
        id = parcel.readInt()
        parcelParent = parcel.readInt() == 1
        if (parcelParent) {
            threadRepresentation = parcel.readParcelable<MailThreadRepresentation>(MailThreadRepresentation::class.java.classLoader)
            threadRepresentation?.labels?.add(this)
        }
    }

    constructor() : this(null, null)
}

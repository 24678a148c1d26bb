/*
 * Wraps an optional SimCardItem and exposes its fields in derived forms: hyphen-joined MCC-MNC and
 * carrier keys, and number and ICCID strings passed through Utils.I once or twice. The phone
 * number is read lazily from the item and cached. markNoPermission can replace it with a sentinel,
 * after which hasPhonePermission and registered report false. Every other value is recomputed from
 * the current item on each read.
 */
package ru.pelraro.verify.core.accounts

import java.util.Locale
import ru.pelraro.verify.core.utils.Utils

class SimCardData public constructor(private var simCardItem: SimCardItem? = null) {
    companion object {
        /**
         * Sentinel stored in phoneNumber. hasPhonePermission treats it like a missing number.
         */
        const val NO_PERMISSION_FOR_PHONE_NUM: String = "no_permission"
    }

    /**
     * Stored apart from the item, so replacing the item does not reset it.
     */
    private var slotIndex: Int = 0

    public var phoneNumber: String? = null
        get() {
            if (field == null) {
                field = simCardItem?.phoneNumber
            }
            return field
        }
        private set

    public val registered: Boolean
        get() {
            // Both conditions must hold: an item marked registered still yields false while the
            // phone number is null, blank or the sentinel.
            return hasPhonePermission() && simCardItem?.registered == true
        }

    public val mCCMNC: String?
        get() {
            return if (simCardItem?.mcc == null || simCardItem?.mnc == null) {
                null
            } else {
                String.format(Locale.US, "%s-%s", simCardItem?.mcc, simCardItem?.mnc)
            }
        }

    public val decodedNumber: String?
        get() {
            // A missing or blank number gives null without calling Utils.I. Otherwise Utils.I is
            // applied twice, where number applies it once.
            return if (simCardItem == null || simCardItem?.number.isNullOrBlank()) {
                null
            } else {
                Utils.I(Utils.I(simCardItem?.number))
            }
        }

    public val number: String?
        get() {
            return if (simCardItem == null || simCardItem?.number.isNullOrBlank()) {
                null
            } else {
                Utils.I(simCardItem!!.number)
            }
        }

    public val decodedIccid: String?
        get() {
            // Same shape as decodedNumber, applied to the ICCID.
            return if (simCardItem == null || simCardItem?.iccid.isNullOrBlank()) {
                null
            } else {
                Utils.I(Utils.I(simCardItem!!.iccid))
            }
        }

    public val iccid: String?
        get() {
            return if (simCardItem == null || simCardItem?.iccid.isNullOrBlank()) {
                null
            } else {
                Utils.I(simCardItem!!.iccid)
            }
        }

    public val carrierKey: String?
        get() {
            // For example, group A and key 7 give A-7. Null if either part is absent.
            return if (simCardItem?.carrierGroup == null || simCardItem?.carrierKey == null) {
                null
            } else {
                String.format(Locale.US, "%s-%s", simCardItem?.carrierGroup, simCardItem?.carrierKey)
            }
        }

    /**
     * Returns null when no item is held, which differs from false.
     */
    public fun isDataDefault(): Boolean? {
        return simCardItem?.dataDefault
    }

    public fun isActive(): Boolean? {
        return simCardItem?.active
    }

    public fun setSlotIndex(index: Int) {
        slotIndex = index
    }

    public fun getSlotIndex(): Int {
        return slotIndex
    }

    public fun getCarrierName(): String? {
        return simCardItem?.carrierName
    }

    public fun markNoPermission() {
        // The private setter makes this the only outside way to change phoneNumber.
        phoneNumber = NO_PERMISSION_FOR_PHONE_NUM
    }

    public fun hasPhonePermission(): Boolean {
        // Reading phoneNumber may first pull it from the item. The inner return exits the function
        // straight from the let block.
        return phoneNumber?.let {
            return !it.isBlank() && phoneNumber != NO_PERMISSION_FOR_PHONE_NUM
        } ?: false
    }

    public fun getSimCardItem(): SimCardItem? {
        return simCardItem
    }

    public fun setSimCardItem(item: SimCardItem?) {
        simCardItem = item
    }

    override fun toString(): String {
        // Gives an empty string when no item is held.
        return simCardItem?.let { "SimCardData{value='$it'}" } ?: ""
    }
}

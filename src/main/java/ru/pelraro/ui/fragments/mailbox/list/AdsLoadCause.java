package ru.pelraro.ui.fragments.mailbox.list;

/**
 * Why a mail list loads its ads again.
 */
public enum AdsLoadCause {
    /**
     * The list got its first items: ads may be shown among them.
     */
    ADS_AVAILABLE
}

/*
 * NONE also stands for any saved value that QuickActionOptionProvider cannot match.
 */
package ru.pelraro.ui.quickactions

/**
 * The action a swipe on a mail performs; NONE until the user picks one.
 */
enum class QuickActionOption {
    READ,
    DELETE,
    ARCHIVE,
    NONE
}

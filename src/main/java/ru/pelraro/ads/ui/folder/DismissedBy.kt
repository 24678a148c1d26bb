package ru.pelraro.ads.ui.folder

/**
 * How a folder banner was taken away from the list.
 */
enum class DismissedBy

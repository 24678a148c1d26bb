package ru.pelraro.ui.quickactions

/**
 * A quick action's look and key, as given.
 */
class QuickActionInfoImpl(
    override val iconRes: Int,
    override val color: QuickActionColor,
    override val titleRes: Int,
    override val key: String = "",
    override val returnsToPosition: Boolean = true
) : QuickActionInfo

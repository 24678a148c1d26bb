package ru.pelraro.search.common.ui.recycler.adapter

/**
 * An item of a search list; its class picks the view holder that shows it.
 */
interface BaseListItemUi

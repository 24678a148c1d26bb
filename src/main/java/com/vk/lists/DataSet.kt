package com.vk.lists

/**
 * A source of list items that RecyclerView adapters observe.
 */
interface DataSet<T>

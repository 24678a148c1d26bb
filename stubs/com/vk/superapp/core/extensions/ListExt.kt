// Stand-in for the maker's superapp core library (served by no registry): the list helpers the
// app uses.
package com.vk.superapp.core.extensions

/**
 * The items' texts, separated by the separator.
 */
fun <T> List<T>.join(separator: String): String = joinToString(separator)

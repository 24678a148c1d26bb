/*
 * Feature contract that shows a mail message by its id inside a given fragment container.
 */
package ru.pelraro.search.marusia.features

import androidx.fragment.app.FragmentManager

import ru.pelraro.portal.app.adapter.Feature

interface MarusiaReadMailFeature : Feature {

    fun showMail(fragmentManager: FragmentManager, fragmentContainer: Int, msgId: String)
}

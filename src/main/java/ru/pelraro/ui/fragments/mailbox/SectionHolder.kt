/*
 * Contract for whatever holds the option sections. updateSections replaces the whole list, while
 * addSection, showSection and hideSection each act on one section and choose whether to animate or
 * to notify the adapter.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.ui.fragments.adapter.OptionSection

/**
 * The optional sections of a drawer's options: the section views add theirs, show and hide them,
 * or replace them all.
 */
interface SectionHolder {
    fun updateSections(newSections: List<OptionSection<*>>)

    fun <T> showSection(section: OptionSection<T>, withAnimation: Boolean)

    fun <T> hideSection(section: OptionSection<T>, withAnimation: Boolean)

    fun <T> addSection(section: OptionSection<T>, withNotifyAdapter: Boolean)
}

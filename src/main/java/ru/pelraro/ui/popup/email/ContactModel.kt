package ru.pelraro.ui.popup.email

/**
 * A contact offered for a new mail: its name (null when unknown) and address.
 */
data class ContactModel(
    val name: String?,
    val email: String
)

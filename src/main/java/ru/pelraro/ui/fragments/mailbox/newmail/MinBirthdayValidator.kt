/*
 * Builds a Calendar in the default time zone from the epoch milliseconds given and passes it, with
 * a Calendar of the current time, to IsAgeBelow14UseCase, whose answer is the result.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

import java.util.Calendar
import ru.pelraro.registration.validator.UserDataValidator
import ru.pelraro.ui.fragments.regtabs.childtab.IsAgeBelow14UseCase

/**
 * A child's birthday: valid when the child is not yet 14 today.
 */
class MinBirthdayValidator(private val isAgeBelow14UseCase: IsAgeBelow14UseCase) : UserDataValidator<Long> {

    override fun isValid(value: Long): Boolean {
        val birthday = Calendar.getInstance().apply { timeInMillis = value }
        return isAgeBelow14UseCase.isAgeBelow14(Calendar.getInstance(), birthday)
    }
}

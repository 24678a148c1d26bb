/*
 * Reports whether the age between two Calendar instants, as computed by TimeUtils.calculateAge, is
 * under 14.
 */
package ru.pelraro.ui.fragments.regtabs.childtab

import java.util.Calendar

import javax.inject.Inject

import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.TimeUtils

@LogConfig(logLevel = Level.D, logTag = "IsAgeBelow14UseCase")
class IsAgeBelow14UseCase @Inject constructor() {

    companion object {
        private val LOG = Log.getLog(IsAgeBelow14UseCase::class.java)
    }

    fun isAgeBelow14(now: Calendar, birthday: Calendar): Boolean {
        val age = TimeUtils.calculateAge(now.timeInMillis, birthday.timeInMillis)
        LOG.d("IsAgeBelow14UseCase. now = $now, birthday = $birthday, age = $age")
        // A null age gives false; an age of 13 gives true and an age of 14 gives false.
        return age != null && age < 14
    }
}

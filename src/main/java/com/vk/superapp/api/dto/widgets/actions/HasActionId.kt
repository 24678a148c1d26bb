/*
 * Declares just two read-only properties, leaving each implementation to choose how the id and its
 * presence flag are stored.
 */
package com.vk.superapp.api.dto.widgets.actions

/**
 * An action that may name the widget item it was made for; [actionId] counts only when
 * [hasActionId] is true.
 */
interface HasActionId {
    val hasActionId: Boolean
    val actionId: Long
}

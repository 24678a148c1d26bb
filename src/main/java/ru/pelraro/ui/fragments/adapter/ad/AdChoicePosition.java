/*
 * Only right-hand corners are possible, top or bottom.
 */
package ru.pelraro.ui.fragments.adapter.ad;

/**
 * The corner of a banner where the ad network puts its AdChoices mark.
 */
public enum AdChoicePosition {
    TOP_RIGHT,
    BOT_RIGHT
}

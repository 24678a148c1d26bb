package ru.pelraro.ads.ui.folder

/**
 * Told what the user does with a folder banner; the screen that shows the banners implements it
 * and hands it to their holders.
 */
interface BannerActionListener

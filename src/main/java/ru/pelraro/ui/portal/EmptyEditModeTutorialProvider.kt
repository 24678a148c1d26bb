package ru.pelraro.ui.portal

import ru.pelraro.ui.fragments.tutorial.editmode.EditModeTutorialProvider

/**
 * The portal shows no edit mode tutorial.
 */
class EmptyEditModeTutorialProvider : EditModeTutorialProvider

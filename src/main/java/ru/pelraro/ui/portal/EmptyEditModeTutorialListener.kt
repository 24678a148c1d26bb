package ru.pelraro.ui.portal

import ru.pelraro.ui.EditModeTutorialListener

/**
 * The portal shows no edit mode tutorial, so nobody is told about it.
 */
class EmptyEditModeTutorialListener : EditModeTutorialListener

package ru.pelraro.ui.folder.chooser

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.content.DataManager

/**
 * What the folder chooser asks of the data manager: the folders to choose from.
 */
class FolderChooserInteractor(
    private val dataManager: DataManager,
    private val analytics: MailAppAnalytics,
)

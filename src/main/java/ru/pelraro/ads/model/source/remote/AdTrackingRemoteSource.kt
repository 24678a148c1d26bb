package ru.pelraro.ads.model.source.remote

import ru.pelraro.logic.content.DataManager
import ru.pelraro.util.log.Logger

/**
 * Sends the tracking of the ads shown to the ad server, through the data manager.
 */
class AdTrackingRemoteSource(
    private val dataManager: DataManager,
    private val logger: Logger,
)

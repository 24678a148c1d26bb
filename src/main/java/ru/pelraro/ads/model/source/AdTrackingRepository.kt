package ru.pelraro.ads.model.source

import ru.pelraro.ads.model.AdDatabase
import ru.pelraro.ads.model.source.remote.AdTrackingRemoteSource
import ru.pelraro.util.log.Logger

/**
 * The tracking of the ads shown: what the ad database keeps and what the remote source sends.
 */
class AdTrackingRepository(
    private val db: AdDatabase,
    private val remoteSource: AdTrackingRemoteSource,
    private val logger: Logger,
)

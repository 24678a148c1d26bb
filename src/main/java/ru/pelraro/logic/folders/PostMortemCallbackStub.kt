/*
 * Implements the refresh callback with methods that only write a debug line, holding the ads
 * counter or the number of headers that arrived after destroy.
 */
package ru.pelraro.logic.folders

import ru.pelraro.logic.content.MailListItem
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

/**
 * The refresh callback of a destroyed controller: what still arrives is only logged, so nothing
 * reaches the screen that is gone.
 */
@LogConfig(logTag = "PostMortemCallbackStub")
class PostMortemCallbackStub : BaseMessagesController.OnRefreshControllerCallback {

    override fun onAdsCounterChanged(counter: Long) {
        log.d("Ads counter $counter after destroy is dropped")
    }

    override fun onRefreshFinished() {
        log.d("Refresh finished after destroy is dropped")
    }

    override fun onHeadersChanged(headers: List<MailListItem<*>>) {
        // Only the size is logged, not the headers.
        log.d("${headers.size} headers after destroy are dropped")
    }

    companion object {
        /**
         * One logger shared by all instances.
         */
        private val log = Log.getLog(PostMortemCallbackStub::class.java)
    }
}

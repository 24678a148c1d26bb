/*
 * Models each kind of ad response problem as a fixed report name plus a details text, and hands
 * itself to a Reportable.Visitor through accept. Provider entries that were dropped also carry
 * their list index through ProviderParseError.
 */
package ru.pelraro.data.cmd.server.ad

import org.json.JSONException
import ru.pelraro.data.cmd.server.ad.parser.AdvertisingParser
import ru.pelraro.data.entities.ad.AdsProvider

/**
 * A problem with an ad server response, by kind; [name] is how it is reported and [details] what
 * goes with it.
 */
sealed class AdError(val name: String) : Reportable {

    abstract val details: String

    override fun accept(visitor: Reportable.Visitor) = visitor.visit(this)

    object EmptyJson : AdError("empty_json") {
        override val details = ""
    }

    class WrongFormat(val exception: JSONException) : AdError("wrong_format") {
        /**
         * The details are computed on each read; a JSONException with no message gives an empty
         * string.
         */
        override val details: String get() = exception.message.orEmpty()
    }

    class InvalidJson(val exception: JSONException) : AdError("invalid_json") {
        override val details: String get() = exception.message.orEmpty()
    }

    class NoBanners(val exception: AdvertisingParser.NoBannersException, val segment: String?) : AdError("no_banners") {
        /**
         * A null message or segment prints as "null", so message "none" with a null segment gives
         * "none segment=null".
         */
        override val details: String get() = "${exception.message} segment=$segment"
    }

    /**
     * A provider entry at [index] of a mediation list that was left out.
     */
    sealed class ProviderParseError(name: String, val index: Int) : AdError(name)

    class EmptyProvider(index: Int) : ProviderParseError("empty_provider", index) {
        override val details: String get() = "index=$index"
    }

    class CarouselUnsupported(index: Int, val type: AdsProvider.Type, val cardsCount: String) :
        ProviderParseError("carousel_unsupported", index) {
        /**
         * For example, index 2 with cardsCount "5" gives "index=2 type=<type> cards=5", with the
         * type printed by its toString.
         */
        override val details: String get() = "index=$index type=$type cards=$cardsCount"
    }
}

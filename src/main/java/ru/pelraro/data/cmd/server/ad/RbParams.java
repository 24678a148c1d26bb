/*
 * Holds the fields an ad request is built from, each annotated with its parameter name and where
 * it goes in the request. The slot and segment are fixed at construction. The ids and scheme
 * fields start null and are filled later on the same object, by Default.from with ids and by
 * withSchemeParams. Default reads the segment from the "segment" preference, and it reads the slot
 * from a string resource unless a slot is given.
 */
package ru.pelraro.data.cmd.server.ad;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import java.util.List;

import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;

/**
 * The params of an ad server request: the slot (a path segment) and the query params: the segment
 * the server gave last time, the ids of the banners asked for and the scheme of the banners wanted.
 */
public class RbParams {
    @Param(name = "slot", method = HttpMethod.PATH)
    private final String slot;
    @Nullable
    @Param(name = "segment", method = HttpMethod.GET)
    private final String segment;
    @Nullable
    @Param(name = "ids", method = HttpMethod.GET)
    private String ids;
    /**
     * These are boxed types, so each one stays null until withSchemeParams sets it.
     */
    @Nullable
    @Param(name = "banner_type", method = HttpMethod.GET)
    private String bannerType;
    @Nullable
    @Param(name = "parallax", method = HttpMethod.GET)
    private Boolean parallax;
    @Nullable
    @Param(name = "native", method = HttpMethod.GET)
    private Boolean nativeBanner;
    @Nullable
    @Param(name = "multiformat", method = HttpMethod.GET)
    private Boolean multiformat;
    @Nullable
    @Param(name = "big", method = HttpMethod.GET)
    private Boolean big;
    @Nullable
    @Param(name = "big_image", method = HttpMethod.GET)
    private Boolean bigImage;
    @Nullable
    @Param(name = "expandable", method = HttpMethod.GET)
    private Boolean expandable;
    @Nullable
    @Param(name = "page", method = HttpMethod.GET)
    private Integer pageIndex;
    @Nullable
    @Param(name = "count", method = HttpMethod.GET)
    private Integer bannersCount;

    protected RbParams(String slot, @Nullable String segment) {
        this.slot = slot;
        this.segment = segment;
    }

    public String getSlot() {
        return slot;
    }

    @Override
    public String toString() {
        // Only slot, segment and ids are printed; the scheme fields are left out.
        return "RbParams{slot='" + slot + "', segment='" + segment + "', ids='" + ids + "'}";
    }

    /**
     * The params of the app's requests; the segment is the one the last response saved.
     */
    public static class Default extends RbParams {

        private Default(Context context, String slot) {
            // The saved segment is read once, here; a missing preference gives null.
            super(slot, PreferenceManager.getDefaultSharedPreferences(context).getString("segment", null));
        }

        public static Default from(Context context) {
            return fromSlot(context, context.getString(com.my.mail.R.string.rb_default_slot));
        }

        public static Default fromSlot(Context context, String slot) {
            return new Default(context, slot);
        }

        /**
         * The banners of the given ids.
         */
        public static Default from(Context context, List<Long> ids) {
            // Private fields are not inherited, so the next line must reach ids through an
            // RbParams reference. Ids [3, 7] become "3,7", and an empty list gives "".
            Default params = from(context);
            ((RbParams) params).ids = TextUtils.join(",", ids);
            return params;
        }

        public Default withSchemeParams(String bannerType, boolean parallax, boolean nativeBanner, boolean multiformat,
                                        boolean big, boolean bigImage, boolean expandable, int pageIndex, int bannersCount) {
            // The same cast rule applies here. This object's own fields are changed and this
            // object is returned, so no copy is made and every holder of the object sees the new
            // values.
            RbParams params = this;
            params.bannerType = bannerType;
            params.parallax = parallax;
            params.nativeBanner = nativeBanner;
            params.multiformat = multiformat;
            params.big = big;
            params.bigImage = bigImage;
            params.expandable = expandable;
            params.pageIndex = pageIndex;
            params.bannersCount = bannersCount;
            return this;
        }
    }
}

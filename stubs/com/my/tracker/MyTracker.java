// Stand-in for the MyTracker SDK (the maker's, served by no registry): the tracker service is not
// rebuilt; the ad events the app tracks are kept here, where tests can read them.
package com.my.tracker;

import com.my.tracker.ads.AdEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MyTracker {
    private static final List<AdEvent> AD_EVENTS = new ArrayList<>();

    private MyTracker() {
    }

    public static synchronized void trackAdEvent(AdEvent event) {
        AD_EVENTS.add(event);
    }

    public static synchronized List<AdEvent> getTrackedAdEvents() {
        return Collections.unmodifiableList(new ArrayList<>(AD_EVENTS));
    }
}

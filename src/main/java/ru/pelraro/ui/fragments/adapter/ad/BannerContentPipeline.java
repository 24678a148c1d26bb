package ru.pelraro.ui.fragments.adapter.ad;

import java.util.Comparator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Dispatches a holder to every handler registered for one of its supertypes, in order from the
 * more general class to the more specific one.
 */
public abstract class BannerContentPipeline<T> {
    private final SortedMap<Class<?>, T> handlers = new TreeMap<>(new Comparator<Class<?>>() {
        @Override
        public int compare(Class<?> o1, Class<?> o2) {
            // Orders a supertype before its subtype. Classes that are not related always compare
            // as 1, so lookups and duplicate detection among them are not consistent.
            return o1.isAssignableFrom(o2) ? -1 : (o1 == o2 ? 0 : 1);
        }
    });

    protected void register(Class<?> aClass, T t) {
        handlers.put(aClass, t);
    }

    protected abstract void handle(BannersAdapterOld.BannerHolder bannerHolder, T t);

    public void dispatch(BannersAdapterOld.BannerHolder holder) {
        for (Map.Entry<Class<?>, T> entry : handlers.entrySet()) {
            // All matching handlers run, not only the most specific one.
            if (entry.getKey().isAssignableFrom(holder.getClass())) {
                handle(holder, entry.getValue());
            }
        }
    }

}

package ru.pelraro.ui.fragments.adapter.ad;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Dispatches a holder to every handler registered for one of its supertypes, in order from the
 * more general class to the more specific one.
 */
public abstract class BannerContentPipeline<T> {
    private final SortedMap<Class<?>, List<T>> handlers = new TreeMap<>(new Comparator<Class<?>>() {
        @Override
        public int compare(Class<?> o1, Class<?> o2) {
            // Orders a supertype before its subtype: a class deeper in the hierarchy comes later,
            // classes at one depth by name.
            int byDepth = Integer.compare(depth(o1), depth(o2));
            return byDepth != 0 ? byDepth : o1.getName().compareTo(o2.getName());
        }
    });

    private static int depth(Class<?> aClass) {
        int depth = 0;
        for (Class<?> c = aClass.getSuperclass(); c != null; c = c.getSuperclass()) {
            depth++;
        }
        return depth;
    }

    /**
     * Makes the handler the only one of the class, in place of those registered before.
     */
    public BannerContentPipeline<T> register(Class<?> aClass, T t) {
        List<T> list = new ArrayList<>();
        list.add(t);
        handlers.put(aClass, list);
        return this;
    }

    /**
     * Adds the handler to those of the class.
     */
    public BannerContentPipeline<T> add(Class<?> aClass, T t) {
        List<T> list = handlers.get(aClass);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(aClass, list);
        }
        list.add(t);
        return this;
    }

    protected abstract void handle(BannersAdapterOld.BannerHolder bannerHolder, T t);

    public void dispatch(BannersAdapterOld.BannerHolder holder) {
        for (Map.Entry<Class<?>, List<T>> entry : handlers.entrySet()) {
            // All matching handlers run, not only the most specific one.
            if (entry.getKey().isAssignableFrom(holder.getClass())) {
                for (T t : entry.getValue()) {
                    handle(holder, t);
                }
            }
        }
    }

}

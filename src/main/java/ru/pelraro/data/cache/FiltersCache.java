/*
 * An IndexedObjectsCache of Filter that also remembers one account name; getFilters scans every
 * cached filter and keeps those whose account name equals it.
 */
package ru.pelraro.data.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.Filter;

/**
 * The cached mail filters; it reads those of the account set last ({@link #setAccount}).
 */
public class FiltersCache extends IndexedObjectsCache<Filter> {
    @Nullable
    private volatile String account;

    public void setAccount(@Nullable String account) {
        this.account = account;
    }

    /**
     * The filters of the account set last; none before an account is set.
     */
    public List<Filter> getFilters() {
        List<Filter> filters = new ArrayList<>();
        // Read once into a local, so a concurrent setAccount cannot change the account in the
        // middle of the scan.
        String current = account;
        if (current == null) {
            return filters;
        }
        for (Filter filter : getAll()) {
            // TextUtils.equals treats two nulls as equal, but a null account has already returned
            // above.
            if (TextUtils.equals(filter.getAccountName(), current)) {
                filters.add(filter);
            }
        }
        return filters;
    }
}

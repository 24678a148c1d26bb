/*
 * Stored full-screen ad content. Its statistics are a child table loaded with the row, while the
 * providers, the cursor over them and the timeout live only in memory. Callers set the providers,
 * then call moveToNext and read getCurrent to try the providers one after another until moveToNext
 * returns false.
 */
package ru.pelraro.data.entities.ad;

import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.logic.content.ad.Advertising;

/**
 * A full-screen ad content with its statistics.
 */
@DatabaseTable(tableName = Interstitial.TABLE_NAME)
public class Interstitial extends AdvertisingContent {
    public static final String TABLE_NAME = "advertising_interstitial";

    private static final long serialVersionUID = 3L;

    @ForeignCollectionField(eager = true)
    private Collection<AdsStatistic> mStatistics = new ArrayList<>();

    @Override
    public Advertising.Type getType() {
        return Advertising.Type.INTERSTITIAL;
    }

    /**
     * The providers to try in turn, as the ad server sends them with the content.
     */
    private transient List<AdsProvider> providers = new ArrayList<>();
    /**
     * -1 means no provider has been tried yet and providers.size() means all of them have;
     * getCurrent returns null at both ends.
     */
    private transient int currentIndex = -1;
    /**
     * How many milliseconds the interstitial may take to load and show; 0 or less for no limit.
     */
    private transient long timeout;

    public List<AdsProvider> getProviders() {
        return providers;
    }

    public void setProviders(List<AdsProvider> providers) {
        // Copies the list and resets the cursor, so a new list always starts before its first
        // provider.
        this.providers = new ArrayList<>(providers);
        currentIndex = -1;
    }

    /**
     * The provider being tried, null before the first {@link #moveToNext}.
     */
    public AdsProvider getCurrent() {
        return currentIndex >= 0 && currentIndex < providers.size() ? providers.get(currentIndex) : null;
    }

    /**
     * Goes on to the next provider.
     *
     * @return false when every provider has been tried
     */
    public boolean moveToNext() {
        // Parks the cursor past the end, so later calls keep returning false and getCurrent stays
        // null. With two providers the cursor goes -1→0 (true), 0→1 (true), then 1→2 (false).
        if (currentIndex + 1 >= providers.size()) {
            currentIndex = providers.size();
            return false;
        }
        currentIndex++;
        return true;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public Collection<AdsStatistic> getStatistics() {

        return mStatistics;
    }

    public void setStatistics(Collection<AdsStatistic> statistics) {
        mStatistics = statistics;
    }
}

package ru.pelraro.data.entities.ad;

import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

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

    public Collection<AdsStatistic> getStatistics() {
        return mStatistics;
    }

    public void setStatistics(Collection<AdsStatistic> statistics) {
        mStatistics = statistics;
    }
}

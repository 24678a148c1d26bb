/*
 * Writes a configured string resource into a static banner holder's ad label and skips holders
 * that have no label view. Instances come only from create() and are configured through the
 * chained setLabelRes.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class BannerWithAdLabelContentProvider implements BannerContentProvider<BannersAdapterOld.StaticBannerHolder> {

    /**
     * Stays 0 until setLabelRes is called. bind uses whatever value is set at the time it runs.
     */
    @StringRes
    private int labelRes;

    @Override
    public void bind(@NonNull BannersAdapterOld.StaticBannerHolder holder) {
        TextView adLabel = holder.adLabel;
        if (adLabel != null) {
            adLabel.setText(labelRes);
        }
    }

    private BannerWithAdLabelContentProvider() {

    }

    public static BannerWithAdLabelContentProvider create() {
        return new BannerWithAdLabelContentProvider();
    }

    public BannerWithAdLabelContentProvider setLabelRes(@StringRes int labelRes) {
        this.labelRes = labelRes;
        return this;
    }
}

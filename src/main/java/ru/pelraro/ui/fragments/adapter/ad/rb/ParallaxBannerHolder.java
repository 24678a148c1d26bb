/*
 * Holder for a parallax banner. It looks up the parallax, image, progress and close views after
 * the base lookup, and wires the close button to the lifecycle controller's onCloseAlt for the
 * banner it currently holds.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.ads.ui.ParallaxView;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;

public class ParallaxBannerHolder extends BannersAdapterOld.BannerHolder {
    ParallaxView parallaxView;
    ImageView parallaxImage;
    TextView progressText;
    View progressView;
    View closeButton;

    @Override
    protected void findViews() {
        super.findViews();
        parallaxImage = itemView.findViewById(R.id.parallax_image);
        progressText = itemView.findViewById(R.id.progress_text);
        parallaxView = itemView.findViewById(R.id.parallax_view);
        progressView = itemView.findViewById(R.id.parallax_progress);
        closeButton = itemView.findViewById(R.id.close_button);

        // Wired here because the button exists only after the lookup above.
        setupCloseButton();
    }

    public ParallaxBannerHolder(ViewGroup parent, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> onAdClickListener, BannerLifecycleController bannerLifecycleController) {
        super(parent, onAdClickListener, bannerLifecycleController);
    }

    private void onCloseClick(View v) {
        // banner is read at click time, so the close applies to whichever banner is bound at that
        // moment.
        getLifecycleController().onCloseAlt(banner);
    }

    private void setupCloseButton() {
        closeButton.setOnClickListener(this::onCloseClick);
    }
}

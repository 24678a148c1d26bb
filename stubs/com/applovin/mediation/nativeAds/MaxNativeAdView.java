// Stand-in for AppLovin MAX: an app layout that shows a native ad, with its parts found through a
// MaxNativeAdViewBinder.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AppLovin's native ad view, this stub looks up no advertiser text view and no media
 * content view, so only the title, body, icon, options and call-to-action views can be reached; a
 * part whose binder id was left at 0 stays null.
 */
public class MaxNativeAdView extends FrameLayout {
    private final View mainView;
    private final TextView titleTextView;
    private final TextView bodyTextView;
    private final ImageView iconImageView;
    private final ViewGroup optionsContentViewGroup;
    private final Button callToActionButton;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        mainView = LayoutInflater.from(context).inflate(binder.layoutResourceId, this, false);
        addView(mainView);
        titleTextView = find(binder.titleTextViewId);
        bodyTextView = find(binder.bodyTextViewId);
        iconImageView = find(binder.iconImageViewId);
        optionsContentViewGroup = find(binder.optionsContentViewGroupId);
        callToActionButton = find(binder.callToActionButtonId);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V find(int id) {
        return id == 0 ? null : (V) mainView.findViewById(id);
    }

    public View getMainView() {
        return mainView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getBodyTextView() {
        return bodyTextView;
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }

    public ViewGroup getOptionsContentViewGroup() {
        return optionsContentViewGroup;
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }

    public List<View> getClickableViews() {
        List<View> views = new ArrayList<>();
        for (View view : new View[]{titleTextView, bodyTextView, iconImageView, callToActionButton}) {
            if (view != null) {
                views.add(view);
            }
        }
        return views;
    }

    /**
     * Clears the ad's content so the view can show another ad.
     */
    public void recycle() {
        for (View view : getClickableViews()) {
            view.setOnClickListener(null);
        }
        if (titleTextView != null) {
            titleTextView.setText(null);
        }
        if (bodyTextView != null) {
            bodyTextView.setText(null);
        }
        if (callToActionButton != null) {
            callToActionButton.setText(null);
        }
    }
}

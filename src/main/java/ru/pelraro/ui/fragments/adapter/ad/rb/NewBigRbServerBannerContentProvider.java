package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.my.mail.R;

import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.ui.fragments.adapter.ad.BigBannerContentProvider;
import ru.pelraro.ui.fragments.adapter.ad.NewBannerStylist;

/**
 * Newer layout of the big server banner: no rating or icon here, but it adds an age label and a
 * restyled call-to-action.
 */
class NewBigRbServerBannerContentProvider<T extends AdsProvider> extends BigBannerContentProvider<NewRbServerBigBannerHolder> {
    private final T ad;

    protected NewBigRbServerBannerContentProvider(T ad) {
        this.ad = ad;
    }

    @Override
    public void bind(@NonNull NewRbServerBigBannerHolder holder) {
        holder.getErrorText().setVisibility(View.GONE);

        // An empty or null description falls back to the title.
        if (TextUtils.isEmpty(getAd().getDescription())) {
            holder.snippetView.setText(getAd().getTitle());
        }

        Resources resources = holder.snippetView.getContext().getResources();
        String advertising = resources.getString(R.string.advertising);
        String ageRestrictions = getAd().getAgeRestrictions();
        // The label is only set when an age restriction exists, giving e.g. "Advertising 18+";
        // otherwise it stays hidden, as the holder's progress left it.
        if (!TextUtils.isEmpty(ageRestrictions)) {
            holder.ageRestrictionLabel.setText(advertising.concat(" ").concat(ageRestrictions));
            holder.ageRestrictionLabel.setVisibility(View.VISIBLE);
        }

        // Formats the text the static banner's content provider put in the call-to-action view.
        CharSequence text = holder.installView.getText();
        String description = NewBannerStylist.formatCta(text.toString());
        holder.installView.setText(description);

        loadImageWithText(holder.imageView, getAd().getImageUrl(), holder.getErrorText(), getAd().getType().getAvatarDownloader());
    }

    @NonNull
    protected T getAd() {
        return ad;
    }

}

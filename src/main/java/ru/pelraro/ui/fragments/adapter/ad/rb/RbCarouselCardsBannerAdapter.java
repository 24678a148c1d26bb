/*
 * RecyclerView adapter for the carousel cards, in which each holder loads one card image of the
 * configured size through the image loader that is located from the view's context. Item ids come
 * from the card ids.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import ru.pelraro.data.entities.ad.AdsCard;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.ad.AdsCardImageSize;
import ru.pelraro.ui.fragments.adapter.ad.AbstractBannerAdapter;
import ru.pelraro.utils.Locator;

public class RbCarouselCardsBannerAdapter extends AbstractBannerAdapter<RbCarouselCardsBannerAdapter.RbCarouselCardHolder, AdsCard> {

    /**
     * Which of a card's image sizes the cards show.
     */
    private final AdsCardImageSize imageSize;

    public RbCarouselCardsBannerAdapter(AdsCardImageSize imageSize) {
        this.imageSize = imageSize;
    }

    @Override
    protected void bindItem(RbCarouselCardHolder holder, int position) {
        // The base adapter binds first, then the card image load starts.
        super.bindItem(holder, position);
        holder.bindCard(getItem(position));
    }

    @Override
    public RbCarouselCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching to the parent, since the RecyclerView adds the view itself.
        View v = inflater.inflate(R.layout.rb_carousel_card_item, parent, false);
        return new RbCarouselCardHolder(v, imageSize);
    }

    @Override
    public long getItemId(int position) {
        // Ties each item id to its card rather than to its position in the list.
        return getItem(position).getId();
    }

    /**
     * Keeps the card image view and the image size that decides which of a card's URLs it loads.
     */
    static class RbCarouselCardHolder extends RecyclerView.ViewHolder {
        final ImageView cardImage;
        final AdsCardImageSize imageSize;

        RbCarouselCardHolder(View v, AdsCardImageSize imageSize) {
            super(v);
            cardImage = v.findViewById(R.id.card_image);
            this.imageSize = imageSize;
        }

        /**
         * The view's current height is passed as the request size, so it is 0 if the view has not
         * been laid out yet.
         */
        void bindCard(AdsCard item) {
            // The size picks the URL from the card's images, the downloader comes from the card
            // provider's type, and the callback puts the loaded bitmap into cardImage.
            Locator.from(itemView.getContext())
                    .locate(ImageLoaderRepository.class)
                    .getImageLoader()
                    .load(cardImage.getContext(),
                            new BaseBitmapDownloadedCallback(cardImage),
                            imageSize.getImageUrl(item.getCardImages()),
                            cardImage.getHeight(),
                            item.getAdsProvider().getType().getAvatarDownloader()
                    );
        }
    }
}

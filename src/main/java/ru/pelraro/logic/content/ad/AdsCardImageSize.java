/*
 * Maps each image size to the matching URL getter of AdsCardImage, so a caller picks a size once
 * and reads the URL through it; every size returns null for a null image.
 */
package ru.pelraro.logic.content.ad;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.ad.AdsCardImage;

/**
 * Which of the sizes of a carousel card's image is shown.
 */
public enum AdsCardImageSize {
    SMALL {
        @Override
        public String getImageUrl(@Nullable AdsCardImage image) {
            return image == null ? null : image.getImageSmallSize();
        }
    },
    MEDIUM {
        @Override
        public String getImageUrl(@Nullable AdsCardImage image) {
            return image == null ? null : image.getImageMediumSize();
        }
    },
    LARGE {
        @Override
        public String getImageUrl(@Nullable AdsCardImage image) {
            return image == null ? null : image.getImageLargeSize();
        }
    };

    /**
     * Null when the image is null or holds no URL of this size.
     */
    @Nullable
    public abstract String getImageUrl(@Nullable AdsCardImage image);
}

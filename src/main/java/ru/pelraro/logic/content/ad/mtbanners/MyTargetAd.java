/*
 * Read-only view of an ad's content for the big banner: texts, rating, image URLs and the
 * downloader that fetches its avatar.
 */
package ru.pelraro.logic.content.ad.mtbanners;

import ru.pelraro.imageloader.ImageDownloader;

/**
 * The content of an ad that a big banner shows: its texts, rating and images, and how its images
 * are fetched.
 */
public interface MyTargetAd {

    double getRating();

    String getIconUrl();

    String getImageUrl();

    String getTitle();

    String getDescription();

    ImageDownloader getAvatarDownloader();
}

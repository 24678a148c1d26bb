// Stand-in for the myTarget SDK (the maker's, served by no registry): a loaded native ad's content.
package com.my.target.nativeads.banners;

public class NativePromoBanner extends NativeBanner {
    private final boolean hasVideo;
    private final ImageData image;
    private final ImageData icon;
    private final float rating;
    private final String subCategory;
    private final String navigationType;
    private final String domain;

    public NativePromoBanner(String title, String description, String ctaText, String disclaimer, String ageRestrictions,
                             boolean hasVideo, ImageData image, ImageData icon, float rating, String subCategory,
                             String navigationType, String domain) {
        super(title, description, ctaText, disclaimer, ageRestrictions);
        this.hasVideo = hasVideo;
        this.image = image;
        this.icon = icon;
        this.rating = rating;
        this.subCategory = subCategory;
        this.navigationType = navigationType;
        this.domain = domain;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public ImageData getImage() {
        return image;
    }

    public ImageData getIcon() {
        return icon;
    }

    public float getRating() {
        return rating;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getNavigationType() {
        return navigationType;
    }

    public String getDomain() {
        return domain;
    }
}

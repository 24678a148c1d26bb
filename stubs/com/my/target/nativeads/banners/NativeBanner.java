// Stand-in for the myTarget SDK (the maker's, served by no registry): the texts of a loaded banner ad.
package com.my.target.nativeads.banners;

public class NativeBanner {
    private final String title;
    private final String description;
    private final String ctaText;
    private final String disclaimer;
    private final String ageRestrictions;

    public NativeBanner(String title, String description, String ctaText, String disclaimer, String ageRestrictions) {
        this.title = title;
        this.description = description;
        this.ctaText = ctaText;
        this.disclaimer = disclaimer;
        this.ageRestrictions = ageRestrictions;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getAgeRestrictions() {
        return ageRestrictions;
    }
}

// Stand-in for the myTarget SDK (the maker's, served by no registry): an image of an ad.
package com.my.target.nativeads.banners;

public class ImageData {
    private final String url;

    public ImageData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

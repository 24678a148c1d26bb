/*
 * Callback pair for showing and hiding a banner's loading indicator.
 */
package ru.pelraro.ui.fragments.adapter.ad;

public interface BannerLoadProgressResolver {

    void showProgress();

    void hideProgress();
}

/*
 * The listener is generic in both the holder and the action, so a caller picks the pair it needs;
 * MultiformatHolder, for example, uses BannerHolder with TrackAction.
 */
package ru.pelraro.ui.fragments.adapter.ad;

/**
 * Told when the user taps a banner (or one of its cards), with what the tap did, so that the
 * screen tracks the click.
 *
 * @param <H> the holder of the tapped banner
 * @param <A> what the tap did
 */
public interface OnBannerItemClickListener<H, A> {

    void onItemClick(H holder, A action);
}

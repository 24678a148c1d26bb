/*
 * A kind of ad content, told apart by its Type value.
 */
package ru.pelraro.logic.content.ad;

/**
 * An ad content of one kind.
 */
public interface Advertising {
    Type getType();

    enum Type {
        BANNERS, INTERSTITIAL
    }
}

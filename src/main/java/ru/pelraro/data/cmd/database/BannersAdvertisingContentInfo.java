/*
 * Banner request built fluently: after the location, the with setters fill in optional message
 * data and the mail list's screen size, each returning this so calls chain. The visitor is sent to
 * the banner overload. Fields never set stay null, and the sizes stay 0.
 */
package ru.pelraro.data.cmd.database;

import androidx.annotation.Nullable;

import java.util.Collection;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.logic.content.MailItemTransactionCategory;

/**
 * A request for the banners of a location; for the banners around a message it also names the
 * message's sender, its participants and its transaction categories.
 */
public class BannersAdvertisingContentInfo extends AdvertisingContentInfo {
    @Nullable
    private String participants;
    @Nullable
    private String sender;
    @Nullable
    private Collection<MailItemTransactionCategory> categories;

    public BannersAdvertisingContentInfo(AdLocation location) {
        super(location);
    }

    /**
     * The orientation of the screen the banners are shown on.
     */
    public enum ScreenOrientation {
        PORTRAIT, LANDSCAPE
    }

    /**
     * Both stay 0 until withMailListSize is called.
     */
    private int screenWidth;
    private int screenHeight;
    @Nullable
    private ScreenOrientation orientation;

    /**
     * The size in pixels and the orientation of the screen of the mail list, so that banners fit
     * the screen.
     */
    public BannersAdvertisingContentInfo withMailListSize(int width, int height, ScreenOrientation orientation) {
        // withMailListSize(1080, 1920, PORTRAIT) stores width 1080 and height 1920; nothing here
        // checks that the sizes agree with the orientation.
        this.screenWidth = width;
        this.screenHeight = height;
        this.orientation = orientation;
        return this;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    @Nullable
    public ScreenOrientation getOrientation() {
        return orientation;
    }

    public BannersAdvertisingContentInfo withParticipants(@Nullable String participants) {

        // Overwrites any earlier value; passing null clears it.
        this.participants = participants;
        return this;
    }

    public BannersAdvertisingContentInfo withSender(@Nullable String sender) {
        // Overwrites any earlier value; passing null clears it.
        this.sender = sender;
        return this;
    }

    /**
     * Null when the message has no category.
     */
    public BannersAdvertisingContentInfo withCategories(@Nullable Collection<MailItemTransactionCategory> categories) {
        // The collection is stored as given, so later changes by the caller show here too.
        this.categories = categories;
        return this;
    }

    @Nullable
    public String getParticipants() {
        return participants;
    }

    @Nullable
    public String getSender() {
        return sender;
    }

    @Nullable
    public Collection<MailItemTransactionCategory> getCategories() {
        return categories;
    }

    @Override
    public <T> T acceptVisitor(Visitor<T> visitor) {
        // Passes this as the banner type, so the visitor's banner overload runs.
        return visitor.visit(this);
    }
}

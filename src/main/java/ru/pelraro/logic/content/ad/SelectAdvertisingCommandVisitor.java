/*
 * Turns an ad request description into the database command that reads its stored content. The
 * visit overload that runs depends on the kind of info, banners or interstitial, and every command
 * gets the context given at construction.
 */
package ru.pelraro.logic.content.ad;

import android.content.Context;

import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;
import ru.pelraro.data.cmd.database.InterstitialAdvertisingContentInfo;
import ru.pelraro.data.cmd.database.SelectBannersContent;
import ru.pelraro.data.entities.ad.Interstitial;
import ru.pelraro.logic.content.ad.impl.command.SelectAllContentCommand;
import ru.pelraro.mailbox.cmd.Command;

/**
 * Makes the command that selects the stored ad content an ad request asks for: the banners content,
 * or the stored interstitials (the first one is the response's item).
 */
public class SelectAdvertisingCommandVisitor implements AdvertisingContentInfo.Visitor<Command<?, ?>> {
    private final Context context;

    public SelectAdvertisingCommandVisitor(Context context) {
        this.context = context;
    }

    @Override
    public Command<?, ?> visit(BannersAdvertisingContentInfo info) {
        // The info is passed on to the banners command.
        return new SelectBannersContent(context, info);
    }

    @Override
    public Command<?, ?> visit(InterstitialAdvertisingContentInfo info) {
        // Selects every stored Interstitial, whatever the info holds.
        return new SelectAllContentCommand<>(context, Interstitial.class);
    }
}

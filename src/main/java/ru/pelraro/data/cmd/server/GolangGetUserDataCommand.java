/*
 * Differs from its parent only in the @UrlPath annotation, so params, session handling and parsing
 * through GetUserDataResult.from are all inherited unchanged.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.network.UrlPath;

/**
 * Loads the user's data of the account from the server's newer (Golang) endpoint, which the
 * configuration turns on; params and answer are the older endpoint's ({@link GetUserDataCommand}).
 */
@UrlPath(pathSegments = {"golang", "user"})
public class GolangGetUserDataCommand extends GetUserDataCommand {

    public GolangGetUserDataCommand(Context context, Params params) {
        super(context, params);
    }
}

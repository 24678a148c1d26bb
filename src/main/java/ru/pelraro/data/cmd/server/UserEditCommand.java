/*
 * Sends whatever fields the given UserEditParams subclass declares to the user edit endpoint. The
 * response body is ignored, so the result is always null.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONObject;

import ru.pelraro.network.UrlPath;

/**
 * Changes the user's data on the server: the fields its params hold (see the subclasses of
 * {@link UserEditParams}, built by {@link UserEditCommandFactory}).
 */
@UrlPath(pathSegments = {"user", "edit"})
public class UserEditCommand extends MailServerCommand<UserEditParams, Void> {

    public UserEditCommand(Context context, UserEditParams params) {
        super(context, params);
    }

    @Override
    protected Void onJsonResult(JSONObject json) {
        return null;
    }
}

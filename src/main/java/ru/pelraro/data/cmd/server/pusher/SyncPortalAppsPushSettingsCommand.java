/*
 * A server command whose @UrlPath segments name its endpoint. The constructor fixes the request's
 * account when the command is built, and onJsonResult turns the JSON reply into calls on the
 * portal's notification settings. The system-wide notification switch is passed with every app
 * alongside that app's own switch and tags.
 */
package ru.pelraro.data.cmd.server.pusher;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.UrlPath;
import ru.pelraro.portal.app.adapter.di.Portal;
import ru.pelraro.portal.app.adapter.notifications.settings.PortalNotificationsSettings;
import ru.pelraro.portal.app.adapter.notifications.tags.Tag;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Loads from the push server the notification settings of the portal apps for the current
 * account (whether each app's notifications are on, and for which tags) and applies them to the
 * portal's settings, together with whether the system lets the app's notifications through. The
 * result is the ids of the apps it applied.
 */
@UrlPath(pathSegments = {"pusher", "portal_apps"})
public class SyncPortalAppsPushSettingsCommand extends MailServerCommand<ServerCommandBaseParams, Set<String>> {

    public SyncPortalAppsPushSettingsCommand(Context context) {
        super(context, currentAccountParams(context));
    }

    private static ServerCommandBaseParams currentAccountParams(Context context) {
        final String login = CommonDataManager.getInstance(context).getDefaultAccount();
        // With no default account the params carry a null AccountInfo rather than one with an
        // empty login; the second argument is passed as null.
        return new ServerCommandBaseParams(TextUtils.isEmpty(login) ? null : new AccountInfo(login), null);
    }

    @Override
    protected Set<String> onJsonResult(JSONObject json) throws JSONException {
        final PortalNotificationsSettings settings = Portal.Notifications.getSettings();
        // Read once, before the loop, so every app in this reply is given the same system state.
        final boolean enabledInSystem = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        // A reply without "apps" throws; an empty apps object applies nothing and returns an empty
        // set.
        final JSONObject apps = json.getJSONObject("apps");
        final Set<String> applied = new HashSet<>();
        for (Iterator<String> ids = apps.keys(); ids.hasNext(); ) {
            final String appId = ids.next();
            final JSONObject app = apps.getJSONObject(appId);
            // Both "tags" and "enabled" are required for each app, and a missing one throws
            // JSONException.
            final JSONArray tagIds = app.getJSONArray("tags");
            final Set<Tag> tags = new HashSet<>();
            for (int i = 0; i < tagIds.length(); i++) {
                tags.add(new Tag(tagIds.getString(i)));
            }
            // Applied at once for each app, so settings already written stay written if a later
            // app entry throws; the method then returns no set.
            settings.setSettings(appId, app.getBoolean("enabled"), enabledInSystem, tags);
            applied.add(appId);
        }
        return applied;
    }
}

/*
 * Sends the mail server request at the path pusher/settings for one account, with four boolean GET
 * parameters: whether push filters are on, and the states of the folder, service and social group
 * filters. The reply body is not read, so the result is always null.
 */
package ru.pelraro.util.push;

import android.content.Context;

import org.json.JSONObject;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Tells the push server the account's push settings: whether push filtering is on and, for each
 * kind of mail, whether its pushes are let through.
 */
@UrlPath(pathSegments = {"pusher", "settings"})
public class SendPushSettingsCommand extends MailServerCommand<SendPushSettingsCommand.Params, Void> {

    public SendPushSettingsCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected Void onJsonResult(JSONObject json) {
        return null;
    }

    public static class Params extends ServerCommandBaseParams {
        @Param(name = "filters_enabled", method = HttpMethod.GET)
        private final boolean filtersEnabled;
        @Param(name = "folder", method = HttpMethod.GET)
        private final boolean folder;
        @Param(name = "service", method = HttpMethod.GET)
        private final boolean service;
        @Param(name = "social", method = HttpMethod.GET)
        private final boolean social;

        /**
         * The settings of the account as the stored push filters say.
         */
        public Params(String login, FilterAccessor filters) {
            super(new AccountInfo(login), null);
            // The values are read from the FilterAccessor once, here. A later change to the
            // filters is not sent unless new Params are built.
            this.filtersEnabled = filters.isEnabled();
            // Each kind's value is the state of its group filter, so getGroupFilter has to return
            // a filter for each of the three types.
            this.folder = filters.getGroupFilter(PushFilter.Type.FOLDER).getState();
            this.service = filters.getGroupFilter(PushFilter.Type.SERVICE).getState();
            this.social = filters.getGroupFilter(PushFilter.Type.SOCIAL).getState();
        }
    }
}

/*
 * Asks the mail server API at the path vk/counters for one counter, sending the filter and user id
 * as GET parameters, and turns the JSON answer's "count" into a VkCountersInfo.
 */
package ru.pelraro.data.cmd;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.logic.content.VkCountersInfo;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Loads a counter of the user's VK account (the kind is the filter, "messages" for unread
 * messages) through the mail API; it is made for no mail account.
 */
@UrlPath(pathSegments = {"vk", "counters"})
public class VkCountersCmd extends MailServerCommand<VkCountersCmd.Params, VkCountersInfo> {

    public VkCountersCmd(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected VkCountersInfo onJsonResult(JSONObject json) throws JSONException {
        // getInt throws JSONException when "count" is missing or not a number, so such an answer
        // is thrown out of here rather than read as zero.
        return new VkCountersInfo(json.getInt("count"));
    }

    public static class Params extends ServerCommandBaseParams {
        @Param(name = "filter", method = HttpMethod.GET)
        private final String filter;
        @Param(name = "user_id", method = HttpMethod.GET)
        private final String userId;

        public Params(String filter, String userId) {
            // Both base params are null because the request belongs to no mail account.
            super(null, null);
            this.filter = filter;
            this.userId = userId;
        }
    }
}

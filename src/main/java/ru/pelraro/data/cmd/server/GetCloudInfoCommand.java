/*
 * Requests the account's cloud usage and reads the answer's two numbers into an immutable Result
 * whose fields are set once in its constructor.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Loads the size of the account's cloud and how much of it is used.
 */
@UrlPath(pathSegments = {"cloud"})
public class GetCloudInfoCommand extends MailServerCommand<ServerCommandEmailParams, GetCloudInfoCommand.Result> {

    public GetCloudInfoCommand(Context context, ServerCommandEmailParams params) {
        super(context, params);
    }

    @Override
    protected Result onJsonResult(JSONObject json) throws JSONException {
        // Both keys are required: getLong throws JSONException when "total" or "used" is missing
        // or not a number, which ends the command as an error rather than giving zero.
        return new Result(json.getLong("total"), json.getLong("used"));
    }

    /**
     * The cloud's size and its used part, in bytes.
     */
    public static class Result {
        private final long total;
        private final long used;

        public Result(long total, long used) {
            this.total = total;
            this.used = used;
        }

        public long getTotal() {
            return total;
        }

        public long getUsed() {
            return used;
        }
    }
}

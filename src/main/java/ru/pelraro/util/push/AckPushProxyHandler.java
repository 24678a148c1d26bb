/*
 * Handles an opened intent: if it carries the acknowledgement URL extra, the extra is removed and
 * the URL is passed to sendPong on the common data manager.
 */
package ru.pelraro.util.push;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.push.ack.AckPushHandler;

/**
 * Tells the push server that a push asking for an acknowledgement ("extra_ack_push_url") was
 * opened, by answering its pong URL. Other intents are left alone.
 */
public class AckPushProxyHandler implements AckPushHandler {
    public static final String EXTRA_ACK_PUSH_URL = "extra_ack_push_url";

    private final Activity activity;

    public AckPushProxyHandler(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleAckPushIntent(@Nullable Intent intent) {
        // A null intent, or one without the extra, is ignored.
        String url = intent == null ? null : intent.getStringExtra(EXTRA_ACK_PUSH_URL);
        if (url == null) {
            return;
        }
        // Because the extra is removed first, handling the same intent again does not send a
        // second pong.
        intent.removeExtra(EXTRA_ACK_PUSH_URL);
        CommonDataManager.getInstance(activity).sendPong(url);
    }
}

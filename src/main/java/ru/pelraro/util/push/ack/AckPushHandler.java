/*
 * A single-method contract whose implementations receive the intent a screen was opened with. They
 * must handle a null intent.
 */
package ru.pelraro.util.push.ack;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Answers the "ack" push a screen was opened from: the push server is told that the push was
 * opened.
 */
public interface AckPushHandler {

    void handleAckPushIntent(@Nullable Intent intent);
}

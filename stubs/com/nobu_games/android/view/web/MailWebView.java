package com.nobu_games.android.view.web;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ActionMode;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the web view library's mail web view (not served by any registry): Android's
 * {@link android.webkit.WebView} that tells listeners of its text selection mode and paints its
 * background for the light or dark theme.
 */
public class MailWebView extends android.webkit.WebView {

    /**
     * Told when the text selection action mode starts and finishes.
     */
    public interface ActionModeListener {
        void onActionModeStarted();

        void onActionModeFinished();
    }

    private final List<ActionModeListener> actionModeListeners = new ArrayList<>();
    @Nullable
    private ActionMode actionMode;

    public MailWebView(Context context) {
        super(context);
    }

    public MailWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addActionModeListener(ActionModeListener listener) {
        if (!actionModeListeners.contains(listener)) {
            actionModeListeners.add(listener);
        }
    }

    /**
     * The background behind the mail: white, or black in the dark theme.
     */
    public void initBackground(Context context, boolean darkTheme) {
        setBackgroundColor(darkTheme ? Color.BLACK : Color.WHITE);
    }

    /**
     * Switches the background, and the content's colours where the system web view can, to the
     * dark or light theme.
     */
    public void toggleDarkTheme(Context context, boolean darkTheme) {
        initBackground(context, darkTheme);
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            getSettings().setForceDark(darkTheme ? android.webkit.WebSettings.FORCE_DARK_ON
                    : android.webkit.WebSettings.FORCE_DARK_OFF);
        }
    }

    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        actionMode = super.startActionMode(new ActionMode.Callback2() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, android.view.Menu menu) {
                boolean created = callback.onCreateActionMode(mode, menu);
                if (created) {
                    for (ActionModeListener listener : new ArrayList<>(actionModeListeners)) {
                        listener.onActionModeStarted();
                    }
                }
                return created;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, android.view.Menu menu) {
                return callback.onPrepareActionMode(mode, menu);
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, android.view.MenuItem item) {
                return callback.onActionItemClicked(mode, item);
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                callback.onDestroyActionMode(mode);
                actionMode = null;
                for (ActionModeListener listener : new ArrayList<>(actionModeListeners)) {
                    listener.onActionModeFinished();
                }
            }
        }, type);
        return actionMode;
    }
}

/*
 * Wraps the platform's result callback around RequestCode. startActivityForResult sends the code's
 * int id, and onActivityResult maps the int back, ignoring ids no code has. A known result goes to
 * onFragmentActivityResult first, then to handleEditorResult when EntityAction knows the code, or
 * to handleActivityResult otherwise. All hooks are empty by default for subclasses to fill.
 */
package ru.pelraro.ui;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ru.pelraro.ui.dialogs.EntityAction;

/**
 * A screen that starts other screens under the app's request codes and routes their results: a
 * result of an operation on a mail (an entity action) is an editor result, any other goes to
 * {@link #handleActivityResult}. Results of requests the app does not know are left to the
 * platform.
 */
public abstract class ResultRouterActivity extends AppCompatActivity {

    public void startActivityForResult(@NonNull Intent intent, @NonNull RequestCode requestCode) {
        startActivityForResult(intent, requestCode.id());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The platform callback runs for every id, known or not, before any routing.
        super.onActivityResult(requestCode, resultCode, data);
        RequestCode code = findRequestCode(requestCode);
        if (code != null) {
            processActivityResult(code, resultCode, data);
        }
    }

    /**
     * The fragments of the screen see the result first, then it is handled as an editor result or
     * a plain one.
     */
    protected void processActivityResult(@NonNull RequestCode requestCode, int resultCode, @Nullable Intent data) {
        onFragmentActivityResult(requestCode, resultCode, data);
        // A code that EntityAction.from maps to an action takes the editor path and never reaches
        // handleActivityResult.
        if (EntityAction.from(requestCode) != null) {
            handleEditorResult(requestCode, resultCode, data);
        } else {
            handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hands the result to the screen's fragments that wait for it.
     */
    protected void onFragmentActivityResult(@NonNull RequestCode requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * The result of an operation on a mail.
     */
    public void handleEditorResult(@NonNull RequestCode requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * True when the screen handled the result.
     */
    protected boolean handleActivityResult(@NonNull RequestCode requestCode, int resultCode, @Nullable Intent data) {
        return false;
    }

    /**
     * Called each time the screen is started.
     */
    protected void onActivityStarted() {
    }

    @Nullable
    private static RequestCode findRequestCode(int id) {
        // A linear search is used instead of RequestCode.from so that an unknown id yields null
        // rather than an exception. For example, 0 or 35 returns null.
        for (RequestCode code : RequestCode.values()) {
            if (code.id() == id) {
                return code;
            }
        }
        return null;
    }
}

/*
 * Routes the back key and the toolbar's home (up) item to the visible fragments that implement
 * OnBackPressedCallback. They are asked in the fragment manager's list order, and routing stops at
 * the first one that returns true; if none does, the activity's default back handling runs. It
 * also offers a static helper that hides the keyboard for any activity.
 */
package ru.pelraro.auth;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Base of the sign-in and registration screens: a toolbar whose up button and the back key go
 * first to the shown fragments that want them.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {

    /**
     * Hides the soft keyboard from the activity's focused view, if any.
     */
    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Only visible fragments are asked; hidden or detached ones are skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment instanceof OnBackPressedCallback
                    && ((OnBackPressedCallback) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // Up calls onUpPressed rather than onBackPressed, so a fragment can treat the two
                // differently.
                if (fragment.isVisible() && fragment instanceof OnBackPressedCallback
                        && ((OnBackPressedCallback) fragment).onUpPressed()) {
                    return true;
                }
            }
            // An up press that no fragment handles acts like the back key, and the item is
            // reported as consumed.
            super.onBackPressed();
            return true;
        }
        // All other menu items go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * A fragment that handles the back key and the up button itself; true means it was handled.
     */
    public interface OnBackPressedCallback {
        boolean onBackPressed();

        boolean onUpPressed();
    }
}

/*
 * Acts as a pass-through screen: as soon as it is created it starts the main mail screen and
 * finishes itself.
 */
package ru.pelraro.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ru.pelraro.ui.portal.MailPortalActivity;

/**
 * Started in a new, cleared task: opens the app's main screen in it, so the screens of the old
 * task are gone.
 */
public class ClearTaskActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MailPortalActivity.class));
        // Finishing right after the start keeps this screen out of the back stack. It sets no
        // layout of its own.
        finish();
    }
}

/*
 * Shows the calls screen: start() opens it with an explicit intent, and onCreate sets the
 * calls_activity layout and the calls_title title.
 */
package ru.pelraro.calls.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.my.mail.R;

/**
 * The calls screen: where the user starts a call with the mail's contacts.
 */
public class CallsActivity extends AppCompatActivity {

    /**
     * Pass an activity context: the intent sets no FLAG_ACTIVITY_NEW_TASK, which Android requires
     * when an activity is started from other contexts.
     */
    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, CallsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calls_activity);
        setTitle(R.string.calls_title);
    }
}

/*
 * Runs a one-shot permission request. onCreate reads the Permission list from the intent, turns it
 * into permission names and asks for them. The result callback folds every grant result into one
 * flag, and finishWith turns that flag into the activity result before closing.
 */
package ru.pelraro.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.Permission;

/**
 * Asks for the permissions the app cannot work without ("extra_permissions") and finishes with
 * RESULT_OK when all are granted, RESULT_CANCELED otherwise.
 */
public class VitalPermissionsActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSIONS = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks only on first creation, so a recreated activity does not ask a second time.
        if (savedInstanceState == null) {
            List<Permission> permissions = getPermissions();
            // There is nothing to ask, so the activity finishes at once with RESULT_OK.
            if (permissions.isEmpty()) {
                finishWith(true);
            } else {
                requestPermissions(Permission.permissionsToNames(this, permissions), REQUEST_PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as denied, and a single denial makes the flag false; for
        // example, results {GRANTED, DENIED} end false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        finishWith(granted);
    }

    @SuppressWarnings("unchecked")
    private List<Permission> getPermissions() {
        List<Permission> permissions = (List<Permission>) getIntent().getSerializableExtra("extra_permissions");
        // A missing extra becomes an empty list, which onCreate treats as everything granted.
        return permissions == null ? new ArrayList<>() : permissions;
    }

    private void finishWith(boolean granted) {
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}

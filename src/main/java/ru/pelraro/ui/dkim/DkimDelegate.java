/*
 * Decides from a mail's DKIM result whether to warn, and puts one closable warning view at the top
 * of a header container. showPlate tags the view it inflates and inserts it at index 0.
 * isPlateAdded looks for that tag on the first child, so repeated calls add only one plate.
 */
package ru.pelraro.ui.dkim;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.config.Configuration;

/**
 * The plate over a mail whose signature (DKIM) did not check out: it warns that the sender may
 * not be who it says. It goes first in the header.
 */
public class DkimDelegate {
    private static final String DKIM_FAIL = "fail";
    private static final String TAG = "DKIM_PLATE";

    @NonNull
    private final Activity activity;
    @NonNull
    private final Configuration configuration;

    public DkimDelegate(@NonNull Activity activity, @NonNull Configuration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    public boolean shouldShowPlate(@Nullable String dkim) {
        // Constant first: a null dkim gives false, and "FAIL" or "Fail" also match.
        return DKIM_FAIL.equalsIgnoreCase(dkim);
    }

    public void showPlate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        if (isPlateAdded(root)) {
            return;
        }
        View plate = inflater.inflate(R.layout.mail_plate, root, false);
        ((TextView) plate.findViewById(R.id.plate_text)).setText(R.string.dkim_plate);
        // Closing removes the plate from root; a later showPlate call adds a new one.
        plate.findViewById(R.id.plate_close).setOnClickListener(v -> root.removeView(plate));
        plate.setTag(TAG);
        root.addView(plate, 0);
    }

    public boolean isPlateAdded(@NonNull ViewGroup root) {
        // Looks only at index 0, where showPlate inserts the plate; an empty root gives false.
        return root.getChildCount() > 0 && TAG.equals(root.getChildAt(0).getTag());
    }
}

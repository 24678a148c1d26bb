package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import java.util.Collection;
import java.util.List;

import com.my.mail.R;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Saves attachments to a folder of the user's cloud and shows that it is going on. It answers OK
 * once they are saved; when saving failed it answers CANCELED with "retry" set, so the screen can
 * offer to try again.
 */
public abstract class SaveToCloudBaseProgress extends ResultReceiverDialog implements DataManager.SaveAttachToCloudListener {
    static final String ARG_MESSAGE = "save_to_cloud_message";
    static final String ARG_FOLDER = "save_to_cloud_folder";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The attachments saved.
     */
    @NonNull
    abstract Collection<Attach> getAttaches();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // Kept when the screen is made again, so the answer of the running work reaches the
        // dialog on screen.
        setRetainInstance(true);
        if (savedInstanceState == null) {
            save();
        }
    }

    private void save() {
        try {
            CommonDataManager.getInstance(requireContext()).saveAttachesToCloud(new AccessCallBackHolder(null, null),
                    call -> mainHandler.post(() -> call.call(this)), getAttaches(),
                    requireArguments().getString(ARG_FOLDER));
        } catch (Exception e) {
            onError();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .create();
    }

    @Override
    public void onAttachSavedToCloud(List<String> linksList, String folderId) {
        finish(Activity.RESULT_OK, false);
    }

    @Override
    public void onCloudSaveDone() {
        finish(Activity.RESULT_CANCELED, false);
    }

    @Override
    public void onError() {
        finish(Activity.RESULT_CANCELED, true);
    }

    private void finish(int resultCode, boolean retry) {
        sendResult(resultCode, new Intent().putExtra("retry", retry));
        dismissAllowingStateLoss();
    }
}

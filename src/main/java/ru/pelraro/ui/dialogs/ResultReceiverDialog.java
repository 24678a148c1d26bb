/*
 * The request code is kept in the arguments so it outlives re-creation; when a target fragment is
 * set, it also holds the code's int id. sendResult looks for a receiver each time it is called and
 * tries the target fragment before the activity.
 */
package ru.pelraro.ui.dialogs;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ru.pelraro.ui.RequestCode;

/**
 * A dialog whose answer goes back, under its request code, to the fragment it was shown for or
 * else to its activity, whichever of them receives dialog results.
 */
public abstract class ResultReceiverDialog extends DialogFragment {
    private static final String ARG_REQUEST_CODE = "result_receiver_request_code";

    /**
     * A screen or fragment that takes the answers of its dialogs.
     */
    public interface DialogResultReceiver {
        void onDialogResult(RequestCode requestCode, int resultCode, Intent data);
    }

    public void setRequestCode(@NonNull RequestCode requestCode) {
        Bundle args = getArguments();
        // A dialog made without arguments gets a new Bundle here. setArguments throws once the
        // fragment is added and its state saved, so the code must be set before that.
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putSerializable(ARG_REQUEST_CODE, requestCode);
    }

    /**
     * The answer goes to the fragment under the request code.
     */
    public void setResultReceiver(@NonNull Fragment receiver, @NonNull RequestCode requestCode) {
        // The int id goes to the framework's target mechanism, while the enum itself is stored for
        // getRequestCode.
        setTargetFragment(receiver, requestCode.id());
        setRequestCode(requestCode);
    }

    @Nullable
    public RequestCode getRequestCode() {
        Bundle args = getArguments();
        return args == null ? null : (RequestCode) args.getSerializable(ARG_REQUEST_CODE);
    }

    /**
     * Hands the answer to the receiver; nothing is sent when neither the target fragment nor the
     * activity takes dialog results.
     */
    protected void sendResult(int resultCode, Intent data) {
        DialogResultReceiver receiver = findReceiver();
        if (receiver != null) {
            // The code is null if neither setter was called, and the receiver gets it as it is.
            receiver.onDialogResult(getRequestCode(), resultCode, data);
        }
    }

    @Nullable
    private DialogResultReceiver findReceiver() {
        Fragment target = getTargetFragment();
        if (target instanceof DialogResultReceiver) {
            return (DialogResultReceiver) target;
        }
        return getActivity() instanceof DialogResultReceiver ? (DialogResultReceiver) getActivity() : null;
    }
}

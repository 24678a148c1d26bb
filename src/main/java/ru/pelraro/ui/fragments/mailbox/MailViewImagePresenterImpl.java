/*
 * Holds one flag, whether the user asked for the images, and uses it together with the mode
 * manager's setting to decide what the view does. loadImages either enables loading or tells the
 * view that loading waits. showImages sets the flag and enables loading, and onResume enables
 * loading again while the flag is set. saveState and restoreState carry the flag across
 * recreation, and after onDestroy every view call is skipped.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Loads the images of a mail when the setting lets them load by themselves; otherwise the view
 * offers to show them, and they load once the user asked, also after the screen comes back.
 */
public class MailViewImagePresenterImpl implements MailViewImagePresenter {
    @NonNull
    private final ImageLoaderModeManager manager;
    /**
     * Cleared in onDestroy; every method checks it, so calls made after destroy never reach a
     * view.
     */
    @Nullable
    private ContentImagesView view;
    private boolean imagesShown;

    public MailViewImagePresenterImpl(@NonNull ImageLoaderModeManager manager, @NonNull ContentImagesView view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void loadImages() {
        if (view == null) {
            return;
        }
        // The flag wins over the setting: once the user has asked, the images load even when
        // automatic loading is off.
        if (imagesShown || manager.shouldLoadImages()) {
            view.enableImageLoading();
        } else {
            // Reached when the images will not load by themselves, so the view can offer to show
            // them.
            view.onLoadingStarted();
        }
    }

    @Override
    public void showImages() {
        // Set even when there is no view, so a request made after destroy is still kept by
        // saveState.
        imagesShown = true;
        if (view != null) {
            view.enableImageLoading();
        }
    }

    @Override
    public void onResume() {
        if (imagesShown && view != null) {
            view.enableImageLoading();
        }
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @NonNull
    @Override
    public State saveState() {
        return new State(imagesShown);
    }

    @Override
    public void restoreState(@NonNull State state) {
        // Only the flag is restored and the view is not touched; the images appear on the next
        // loadImages or onResume.
        imagesShown = state.imagesShown;
    }

    /**
     * Whether the user asked for the images of the mail.
     */
    public static class State implements Parcelable {
        private final boolean imagesShown;

        State(boolean imagesShown) {
            this.imagesShown = imagesShown;
        }

        protected State(Parcel in) {
            // Reads the single byte that writeToParcel writes; any non-zero value means true.
            imagesShown = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (imagesShown ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(Parcel in) {
                return new State(in);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };
    }
}

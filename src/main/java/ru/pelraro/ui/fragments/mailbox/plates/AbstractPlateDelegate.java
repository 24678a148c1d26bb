/*
 * A base class for plates over a mail being read. Subclasses answer shouldShow and getText, and
 * refresh turns those answers into one inflated view added to the owner's views. The view is made
 * on the first refresh that should show it, its text is reset on every refresh, and hide removes
 * it from the same view list it was added to. The plate's close button sets a flag that keeps the
 * plate hidden; the flag is saved to and read from a Bundle under a key for each class. After
 * onDestroyView, the next refresh inflates the view again.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.my.mail.R;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.portal.ui.HeaderInfoState;

/**
 * A plate over a mail in the read screen: a line of text the plate shows while the mail calls for
 * it, which the user can close for the mail. Each plate says when it is shown and what it says;
 * it is put among the header's views, or, for a payment plate, among its extra views.
 */
public abstract class AbstractPlateDelegate {
    @NonNull
    protected final Context context;
    @NonNull
    protected final PlateOwner owner;
    @NonNull
    protected final PlateViewOwner viewOwner;
    /**
     * Non-null exactly while the plate is added to the view owner; refresh and hide keep this
     * true.
     */
    @Nullable
    private View plateView;
    /**
     * Set by the close button. Once it is true, refresh only hides the plate, until restoreState
     * reads false.
     */
    private boolean closed;

    protected AbstractPlateDelegate(@NonNull Context context, @NonNull PlateOwner owner, @NonNull PlateViewOwner viewOwner) {
        this.context = context;
        this.owner = owner;
        this.viewOwner = viewOwner;
    }

    /**
     * Whether the mail shown calls for the plate.
     */
    protected abstract boolean shouldShow();

    /**
     * The text of the plate for the mail shown.
     */
    @NonNull
    protected abstract CharSequence getText();

    /**
     * Told when the user taps the plate; nothing happens by default.
     */
    protected void onPlateClicked() {
    }

    /**
     * Whether the plate goes among the extra views of the header (the payment plates).
     */
    protected boolean isExtraView() {
        // Must return the same value for the delegate's whole life. refresh uses it to choose the
        // list the view is added to, and hide uses it to choose the list it is removed from; a
        // change in between would remove the view from the wrong list.
        return false;
    }

    /**
     * Shows the plate, or takes it away, as the mail shown now calls for it.
     */
    public void refresh() {
        // A closed plate, or a mail that doesn't call for it, ends with no view attached; hide
        // does nothing if no view was attached.
        if (closed || !shouldShow()) {
            hide();
            return;
        }
        // The view is inflated once for each attachment; later refreshes reuse it and only reset
        // its text.
        if (plateView == null) {
            // Inflated with no parent, because the view owner attaches it, not the inflater.
            plateView = LayoutInflater.from(context).inflate(R.layout.mail_plate, null);
            plateView.setOnClickListener(v -> onPlateClicked());
            // The close button sets closed and hides the plate, while a tap anywhere else on the
            // plate goes to onPlateClicked.
            plateView.findViewById(R.id.plate_close).setOnClickListener(v -> close());
            if (isExtraView()) {
                viewOwner.onPaymentPlateAttached(plateView);
            } else {
                viewOwner.addAddressView(plateView);
            }
        }
        ((TextView) plateView.findViewById(R.id.plate_text)).setText(getText());
    }

    /**
     * Takes the plate away.
     */
    public void hide() {
        if (plateView != null) {
            if (isExtraView()) {
                viewOwner.removeExtraView(plateView);
            } else {
                viewOwner.removeAddressView(plateView);
            }
            // Cleared so that the next refresh which should show the plate inflates and attaches a
            // fresh view.
            plateView = null;
        }
    }

    private void close() {
        // Closing outlasts any number of refresh calls; only restoreState can set the flag back.
        closed = true;
        hide();
    }

    private String getStateKey() {
        // The key is the concrete class name, so each plate class has its own entry in a shared
        // Bundle. Delegates of one class write the same entry; for example, every
        // PaymentPlateDelegate, whatever its type, uses
        // ru.pelraro.ui.fragments.mailbox.plates.PaymentPlateDelegate.closed.
        return getClass().getName() + ".closed";
    }

    public void saveState(@NonNull Bundle outState) {
        outState.putBoolean(getStateKey(), closed);
    }

    public void restoreState(@Nullable Bundle state) {
        // A null Bundle leaves closed as it is; a Bundle without the key gives false, which opens
        // the plate again.
        if (state != null) {
            closed = state.getBoolean(getStateKey(), false);
        }
    }

    /**
     * The views of the screen are gone: the plate is made again when it is next shown.
     */
    public void onDestroyView() {
        // Only the reference is dropped, with no removal through the view owner; the closed flag
        // is kept.
        plateView = null;
    }

    /**
     * The mail a plate is over: its content and header and what the read screen knows of it.
     */
    public interface PlateOwner {
        @Nullable
        MailMessageContent getMessageContent();

        @Nullable
        HeaderInfo getHeaderInfo();

        @NotNull
        String getMessageIdString();

        long getFolderId();

        @Nullable
        Long getFolderIdObject();

        @NotNull
        String getAccountName();

        @NotNull
        String getThreadId();

        @Nullable
        String getSubject();

        @Nullable
        String getHeaderTimeSeconds();

        /**
         * A non-null value is what makes MailCalendarInviteDelegate show.
         */
        @Nullable
        String getEventIcsMeta();

        /**
         * Its type picks which PaymentPlateDelegate shows, and its PAID status makes that plate
         * show the paid text.
         */
        @Nullable
        MailPaymentsMeta getMailPaymentsMeta();

        /**
         * The payment plate shows a null title as an empty string.
         */
        @Nullable
        String getPaymentsTitle();

        /**
         * Called by FragmentPaymentPlatesDelegate.handleResult after it restores a payment state.
         */
        void refreshOptionsMenu();

        @Nullable
        FragmentManager getChildManager();

        void restorePaymentState(@Nullable Bundle state);

        /**
         * Receives the Bundle that FragmentPaymentPlatesDelegate builds with saveState each time a
         * payment succeeds or fails.
         */
        void onPaymentPlatesResult(@Nullable Bundle bundle);

        @NonNull
        HeaderInfoState getHeaderInfoState();
    }

    /**
     * The views of the read screen a plate is put among.
     */
    public interface PlateViewOwner {
        /**
         * addAddressView and removeAddressView serve the plates whose isExtraView is false.
         */
        void addAddressView(@NotNull View view);

        void removeAddressView(@NotNull View view);

        void removeExtraView(@NotNull View extraView);

        /**
         * Paired with removeExtraView, for the plates whose isExtraView is true.
         */
        void onPaymentPlateAttached(@NotNull View plateView);

        @Nullable
        View findViewById(int id);
    }
}

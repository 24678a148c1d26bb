/*
 * A payment plate of type RECEIPT whose show rules come from PaymentPlateDelegate; a tap asks the
 * attach owner to open the first attachment of the plate owner's current content, by its part id.
 */
package ru.pelraro.ui.fragments.mailbox.plates.receipt;

import android.content.Context;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;

/**
 * The plate of a mail with a receipt of a purchase; a tap on it opens the receipt, the mail's
 * first attachment.
 */
public class ReceiptViewDelegate extends PaymentPlateDelegate {
    @NonNull
    private final AttachOwner attachOwner;

    public ReceiptViewDelegate(@NonNull Context context, @NonNull PlateOwner owner, @NonNull PlateViewOwner viewOwner,
                               @NonNull AttachOwner attachOwner, @NonNull PaymentPlatesPresenterFactory presenterFactory) {
        super(context, owner, viewOwner, MailPaymentsMeta.Type.RECEIPT, presenterFactory);
        // The attach owner may be a separate object: content is read from the plate owner, and
        // opening goes to this one.
        this.attachOwner = attachOwner;
    }

    @Override
    protected void onPlateClicked() {
        MailMessageContent content = owner.getMessageContent();
        List<Attach> attaches = content == null ? null : content.getAttachList();
        // No content, a null list or an empty list makes the tap do nothing; with three
        // attachments only the one at index 0 opens.
        if (attaches != null && !attaches.isEmpty()) {
            attachOwner.openAttachmentByPartId(attaches.get(0).getPartId());
        }
    }

    /**
     * Opens an attachment of the mail, by its part id.
     */
    public interface AttachOwner {
        void openAttachmentByPartId(@NotNull String partId);
    }
}

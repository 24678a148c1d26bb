/*
 * A payment plate bound to one MailPaymentsMeta type. It shows only while the mail's payment meta
 * has that type, names the payment title as either paid or to be paid, and sits among the header's
 * extra views.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import android.content.Context;

import androidx.annotation.NonNull;

import com.my.mail.R;

import ru.pelraro.logic.content.MailPaymentsMeta;

/**
 * The plate of a mail that carries a payment of one kind: it names what is to be paid and whether
 * it was paid.
 */
public class PaymentPlateDelegate extends AbstractPlateDelegate {
    @NonNull
    private final MailPaymentsMeta.Type type;
    @NonNull
    private final PaymentPlatesPresenterFactory presenterFactory;

    public PaymentPlateDelegate(@NonNull Context context, @NonNull PlateOwner owner, @NonNull PlateViewOwner viewOwner,
                                @NonNull MailPaymentsMeta.Type type, @NonNull PaymentPlatesPresenterFactory presenterFactory) {
        super(context, owner, viewOwner);
        this.type = type;
        this.presenterFactory = presenterFactory;
    }

    @Override
    protected boolean shouldShow() {
        MailPaymentsMeta meta = owner.getMailPaymentsMeta();
        // A null meta hides the plate. Among the plates the read screen makes with different
        // types, only the one matching the meta's type shows.
        return meta != null && meta.getType() == type;
    }

    @NonNull
    @Override
    protected CharSequence getText() {
        String title = owner.getPaymentsTitle();
        MailPaymentsMeta meta = owner.getMailPaymentsMeta();
        // Paid when this screen's payment succeeded or the meta already says PAID; for example, an
        // unpaid meta with isPaid true gives the paid text.
        boolean paid = presenterFactory.isPaid() || (meta != null && meta.getStatus() == MailPaymentsMeta.Status.PAID);
        return context.getString(paid ? R.string.payment_plate_paid : R.string.payment_plate_to_pay, title == null ? "" : title);
    }

    @Override
    protected boolean isExtraView() {
        return true;
    }
}

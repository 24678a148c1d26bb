/*
 * Writes payment records and paid-mail labels into one private preferences file, with keys
 * prefixed by the account login so accounts do not mix. Payment updates are written in the
 * background with no result. Label updates are written synchronously so their listener learns
 * whether the write succeeded.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.MailboxContext;

/**
 * Keeps, per account, the state of the payments of mails and the labels of paid mails (in the
 * "mail_payments" preferences).
 */
public class PaymentRepository {
    private static final String PREFERENCES = "mail_payments";

    private final Context context;
    private final RequestArbiter arbiter;

    public PaymentRepository(Context context, RequestArbiter arbiter) {
        // The application context is kept so the repository does not hold on to an activity or
        // other shorter-lived context.
        this.context = context.getApplicationContext();
        this.arbiter = arbiter;
    }

    /**
     * Records the state of the payment with the order id for the account.
     */
    public void updatePaymentStatus(@NonNull String accountLogin, @NonNull String orderId, @Nullable String token,
                                    @Nullable Long amount, @NonNull MailPaymentsMeta.Status status,
                                    @NonNull MailPaymentsMeta.Type type, int dirtyBit) {
        // Every field of one payment shares this prefix; for example, login a@b and order 42 give
        // the keys a@b/payment/42/status, a@b/payment/42/type and so on.
        final String key = accountLogin + "/payment/" + orderId;
        final SharedPreferences.Editor editor = preferences().edit()
                .putString(key + "/status", status.name())
                .putString(key + "/type", type.name())
                .putInt(key + "/dirty", dirtyBit);
        // A null token or amount removes the earlier value, so a record never keeps a token or
        // amount from a previous update.
        if (token != null) {
            editor.putString(key + "/token", token);
        } else {
            editor.remove(key + "/token");
        }
        if (amount != null) {
            editor.putLong(key + "/amount", amount);
        } else {
            editor.remove(key + "/amount");
        }
        // apply() writes in the background and reports no failure, so callers get no result from
        // this method.
        editor.apply();
    }

    /**
     * Records the label of the login's paid mail with the id (removes it when null) and tells the
     * listener.
     */
    public void updateMailPayment(@NonNull MailboxContext mailboxContext, @NonNull String login, long mailId,
                                  @Nullable String label, @NonNull DataManager.OnCompleteStatusListener listener) {
        final String key = login + "/mail/" + mailId + "/label";
        // commit() writes synchronously and returns whether it succeeded, which picks the listener
        // callback; a null label deletes the key instead of storing one.
        final boolean written = (label == null
                ? preferences().edit().remove(key)
                : preferences().edit().putString(key, label)).commit();
        if (written) {
            listener.onSuccess();
        } else {
            listener.onError();
        }
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}

/*
 * A plate asking whether a mail's category is right. shouldShow reads the owner's header and shows
 * only for a categorized mail whose message id has no flag in the given preferences.
 * onPlateClicked sets that flag, reports the action, sends the category to the server and hides
 * the plate. The flag is the only state the two methods share, so a mail answered once stays
 * hidden.
 */
package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.my.mail.R;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.server.MailCategoryFeedbackCommand;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.util.log.Log;

/**
 * Asks whether a mail's category is right, once per mail: a tap tells the server the category is
 * right, and the plate is not shown for the mail again.
 */
public class MailCategoryFeedbackViewDelegate extends AbstractPlateDelegate {
    private static final Log LOG = Log.getLog(MailCategoryFeedbackViewDelegate.class);
    /**
     * Prefix of the per-mail preference key; a message id of 42 gives the key
     * category_feedback_42.
     */
    private static final String KEY_PREFIX = "category_feedback_";

    @NonNull
    private final SharedPreferences prefs;
    @NonNull
    private final MailAppAnalytics analytics;

    public <O extends PlateOwner & CategoryFeedbackOwner> MailCategoryFeedbackViewDelegate(@NonNull Context context,
            @NonNull SharedPreferences prefs, @NonNull MailAppAnalytics analytics, @NonNull O owner,
            @NonNull PlateViewOwner viewOwner, @NonNull ViewModelObtainer viewModelObtainer,
            @NonNull AccessCallBackHolder accessCallBackHolder) {
        super(context, owner, viewOwner);
        this.prefs = prefs;
        this.analytics = analytics;
    }

    @Override
    protected boolean shouldShow() {
        HeaderInfo header = owner.getHeaderInfo();
        MailItemTransactionCategory category = header == null ? null : header.getMailCategory();
        // A null header or category, NO_CATEGORIES, or a stored true flag each hide the plate; a
        // missing flag reads as false, so a new mail shows it.
        return header != null && category != null && category != MailItemTransactionCategory.NO_CATEGORIES
                && !prefs.getBoolean(KEY_PREFIX + header.getMailMessageId(), false);
    }

    @NonNull
    @Override
    protected CharSequence getText() {
        return context.getString(R.string.category_feedback_plate);
    }

    @Override
    protected void onPlateClicked() {
        HeaderInfo header = owner.getHeaderInfo();
        if (header == null || header.getMailCategory() == null) {
            return;
        }
        // The flag is written before the send, so the mail stays answered even when the send below
        // fails.
        prefs.edit().putBoolean(KEY_PREFIX + header.getMailMessageId(), true).apply();
        analytics.messageAction("CategoryFeedback");
        // Any exception from getting the manager or sending is logged and dropped, so hide below
        // still runs.
        try {
            // The category reaches the server as its enum constant name.
            CommonDataManager.getInstance(context).sendCategoryFeedback(new MailCategoryFeedbackCommand.Params(
                    new AccountInfo(owner.getAccountName()), header.getMailMessageId(), header.getMailCategory().name()));
        } catch (Exception e) {
            LOG.w("Unable to send the category feedback", e);
        }
        hide();
    }

    /**
     * The screen that shows the plate.
     */
    public interface CategoryFeedbackOwner {
        @NonNull
        MailCategoryFeedbackViewDelegate getCategoryFeedbackDelegate();
    }
}

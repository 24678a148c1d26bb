/*
 * Carries what a reply needs into the compose screen. The hosting fragment and the mail header are
 * fixed at construction, while the stage and default flags arrive through updateState and are read
 * only when a reply is tapped. A tap builds one intent holding the reply text, the smart reply
 * parameters and the new mail parameters for the header, then starts it from the fragment.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.my.mail.R;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.mailbox.SmartReplyFragmentParams;
import ru.pelraro.ui.writemail.WriteActivity;

/**
 * What a tap on a suggested reply of a mail does: it opens the reply to the mail with the reply's
 * text, telling the new mail whether the replies were of the smart reply stage and the default
 * one.
 */
public class SmartReplyActionDelegate<F extends Fragment> {
    @NonNull
    private final F fragment;
    @Nullable
    private final HeaderInfo headerInfo;
    @Nullable
    private String messageId;
    /**
     * Both flags stay false until updateState is called; whatever values they have when the tap
     * comes go into the parameters.
     */
    private boolean inSmartReplyStage;
    private boolean hasDefault;

    public SmartReplyActionDelegate(@NonNull F fragment, @Nullable HeaderInfo headerInfo) {
        this.fragment = fragment;
        this.headerInfo = headerInfo;
    }

    public void setMessageId(@Nullable String messageId) {
        this.messageId = messageId;
    }

    public void updateState(boolean inSmartReplyStage, boolean hasDefault) {
        this.inSmartReplyStage = inSmartReplyStage;
        this.hasDefault = hasDefault;
    }

    /**
     * Opens the reply with the text of the reply tapped.
     */
    public void onReplyClicked(@NonNull String text) {
        // A detached fragment has no context to build the intent with, and without a header there
        // is no mail to reply to; in either case the tap is dropped silently.
        if (fragment.getContext() == null || headerInfo == null) {
            return;
        }
        Intent intent = WriteActivity.createIntentForActionRes(fragment.requireContext(), R.string.action_reply);
        intent.putExtra("reply_all", false);
        intent.putExtra("extra_smart_reply_text", text);
        intent.putExtra("extra_smart_reply_params", new SmartReplyFragmentParams.Builder()
                .setHasSmartReply(true)
                .setBeenViewedSmartReply(true)
                .setIsLaunchFromSmartReply(true)
                .setHasStageSmartReply(inSmartReplyStage)
                .setIsDefault(hasDefault)
                .build());
        intent.putExtra("extra_new_mail_params", new NewMailParameters.Builder().setHeaderInfo(headerInfo).build());
        fragment.startActivity(intent);
    }
}

/*
 * Sends one translate command per translate call, through CommonDataManager and for the active
 * account's login. On the main thread it passes a translated body to the listener and shows the
 * done text in the status line. bindView must run first for the status line to change, because
 * statusView starts null. prefs only answers whether automatic translation is on.
 */
package ru.pelraro.ui.fragments.mailbox.translate;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import com.my.mail.R;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.server.TranslateLetterCommand;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.util.log.Log;

/**
 * Translates a mail into the language of the app: the server translates it, and the listener is
 * given the translated body to show. The section tells, in its status line, when the mail is
 * translated; whether mails are translated by themselves is a setting of the user.
 */
public class TranslateSection {
    private static final Log LOG = Log.getLog(TranslateSection.class);
    /**
     * Read with a default of false, so a user who never set it gets no automatic translation.
     */
    public static final String PREF_AUTO_TRANSLATE = "auto_translate_letters";

    @NonNull
    private final Fragment fragment;
    @NonNull
    private final OnTranslateListener listener;
    @NonNull
    private final String mailId;
    @NonNull
    private final SharedPreferences prefs;
    /**
     * Null until bindView runs, and still null if the bound view has no R.id.translate_status;
     * onDone then skips the status line.
     */
    @Nullable
    private TextView statusView;

    public TranslateSection(@NonNull Fragment fragment, @NonNull OnTranslateListener listener,
                            @NonNull ViewModelObtainer viewModelObtainer, @NonNull String mailId,
                            @NonNull AccessCallBackHolder accessCallBackHolder, @NonNull SharedPreferences prefs) {
        this.fragment = fragment;
        this.listener = listener;
        this.mailId = mailId;
        this.prefs = prefs;
    }

    /**
     * Finds the status line of the section in the view, when it has one.
     */
    public void bindView(@NonNull View view) {
        statusView = view.findViewById(R.id.translate_status);
    }

    public boolean isAutoTranslateEnabled() {
        return prefs.getBoolean(PREF_AUTO_TRANSLATE, false);
    }

    /**
     * Asks the server to translate the mail; the listener gets the translated body. A body the
     * server cannot translate stays as it is.
     *
     * @param manual whether the user asked for it (else the mail is translated by itself)
     */
    public void translate(@NonNull String body, boolean manual) {
        // requireContext throws if the fragment is not attached, and this call sits before the
        // try, so that exception reaches the caller.
        CommonDataManager dataManager = CommonDataManager.getInstance(fragment.requireContext());
        String login = MailboxContextUtil.getLogin(dataManager.getActiveContext());
        try {
            // The target is the language code of the default locale: a default locale of en_US
            // sends "en".
            ObservableFuture<?> future = dataManager.translateLetter(new TranslateLetterCommand.Params(
                    new AccountInfo(login), mailId, Locale.getDefault().getLanguage())).getFuture();
            // Observing on the main thread keeps the listener call and the statusView changes on
            // the UI thread.
            future.observe(Schedulers.mainThread(), new ObservableFuture.Observer<Object>() {
                @Override
                public void onDone(Object result) {
                    // The result may arrive wrapped in CommandStatus.OK or bare. Any data that is
                    // not a TranslateLetterCommand.Result leaves the body and the status line as
                    // they are.
                    Object data = result instanceof CommandStatus.OK ? ((CommandStatus.OK<?>) result).getData() : result;
                    if (data instanceof TranslateLetterCommand.Result) {
                        listener.onTranslateRequested(((TranslateLetterCommand.Result) data).getBody());
                        if (statusView != null) {
                            statusView.setText(R.string.translate_done);
                            statusView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    // Errors are only logged: the listener is not called, so the shown body does
                    // not change.
                    LOG.w("Unable to translate the mail", e);
                }

                @Override
                public void onCancelled() {
                }
            });
        } catch (Exception e) {
            // Catches what is thrown while building or sending the command and while registering
            // the observer; these are only logged.
            LOG.w("Unable to translate the mail", e);
        }
    }
}

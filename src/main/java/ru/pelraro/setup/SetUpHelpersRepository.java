/*
 * Builds the helpers repository from the RequestArbiter and from local and server helper storages.
 * It registers listeners that mirror two helper types into per-account preferences, then reports
 * how long all that took to analytics. Listeners are attached before the repository is returned,
 * so every update it delivers afterwards reaches them. For each type the listener compares the
 * stored per-account flag with the helper's enabled state and acts only on a mismatch.
 */
package ru.pelraro.setup;

import android.content.Context;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.TimerEvaluator;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.fs.SaveThreadsStateInPrefCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.helpers.Helper;
import ru.pelraro.logic.helpers.HelperType;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.logic.helpers.HelpersRepositoryImpl;
import ru.pelraro.logic.helpers.LocalHelpersStorageImpl;
import ru.pelraro.logic.helpers.ServerHelpersStorage;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.utils.Locator;

public class SetUpHelpersRepository extends SetUpService<HelpersRepository> {
    /**
     * The thread-helper listener saves through a SaveThreadsStateInPrefCommand run via the arbiter
     * and resets the default account. The to-myself metathread listener writes its preference
     * directly and has an empty saveHelper, so repository-triggered saves for that type do
     * nothing.
     */
    private void registerHelperListeners(final Context appContext, final RequestArbiter arbiter, final HelpersRepository helpersRepository) {
        helpersRepository.addHelperUpdateListener(HelperType.THREAD_HELPER.getIndex(), new HelpersRepository.HelperUpdateListener() {
            @Override
            public void onHelperUpdated(MailboxContext mailbox, Helper helper) {
                // The login keys both the stored preference and the account whose data is reset
                // below.
                String account = mailbox.getProfile().getLogin();
                // Writes only when the stored value differs from the helper, avoiding redundant
                // saves and clears.
                if (ThreadPreferenceActivity.isThreadsEnabled(appContext, account) != helper.isEnabled()) {
                    saveHelper(mailbox, helper);
                    // The account's stored list items were made for the other threads mode, so
                    // they are cleared and the list is loaded again in the new one.
                    CommonDataManager.getInstance(appContext).setDefaultAccount(account);
                }
            }

            @Override
            public void saveHelper(final MailboxContext mailbox, final Helper helper) {
                new SaveThreadsStateInPrefCommand(appContext, new SaveThreadsStateInPrefCommand.Params(mailbox, helper.isEnabled())).execute(arbiter);
            }
        });
        helpersRepository.addHelperUpdateListener(HelperType.TO_MYSELF_METATHREAD_HELPER.getIndex(), new HelpersRepository.HelperUpdateListener() {
            @Override
            public void onHelperUpdated(MailboxContext mailbox, Helper helper) {
                String account = mailbox.getProfile().getLogin();
                if (ThreadPreferenceActivity.isToMyselfMetaThreadEnabled(appContext, account) != helper.isEnabled()) {
                    ThreadPreferenceActivity.setToMyselfMetaThreadEnabled(appContext, account, helper.isEnabled());
                }
            }

            @Override
            public void saveHelper(MailboxContext mailbox, Helper helper) {

            }
        });
    }

    @Override
    public HelpersRepository createService(MailApplication application) {
        // Taken before the arbiter lookup, so the reported time covers lookup, construction and
        // listener registration.
        long startTimestamp = System.currentTimeMillis();
        RequestArbiter arbiter = Locator.locate(application, RequestArbiter.class);
        HelpersRepositoryImpl helpersRepository = new HelpersRepositoryImpl(arbiter, new LocalHelpersStorageImpl(application), new ServerHelpersStorage(application));
        registerHelperListeners(application, arbiter, helpersRepository);
        // The elapsed milliseconds go through TimerEvaluator to get the string value that
        // analytics records.
        String timeInSec = new TimerEvaluator(10).evaluate(System.currentTimeMillis() - startTimestamp);
        MailAppDependencies.analytics(application).setUpHelpersRepositoryTime(timeInSec);
        return helpersRepository;
    }

    SetUpHelpersRepository() {
        super(HelpersRepository.class);
    }
}

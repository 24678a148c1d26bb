/*
 * Base for mailbox operation dialogs that keeps the host activity's CommonDataManager once
 * attached. super.onAttach runs the Hilt injection before the manager is fetched.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;

import ru.pelraro.logic.content.impl.CommonDataManager;

public abstract class MailboxContextOperationDialog extends AbstractAccessDialogFragment {
    private CommonDataManager commonDataManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.commonDataManager = CommonDataManager.getInstance(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

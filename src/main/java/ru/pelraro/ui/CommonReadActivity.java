/*
 * Read screen whose accessor fragment is built from the header's folder id and account name.
 */
package ru.pelraro.ui;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.ReadCommonMailsAccessorFragment;
import ru.pelraro.ui.fragments.mailbox.ReadMailsAccessorFragment;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "CommonReadActivity")
@AndroidEntryPoint
public class CommonReadActivity extends Hilt_CommonReadActivity {
    @Override
    protected ReadMailsAccessorFragment createAccessorFragment(HeaderInfo info) {
        return ReadCommonMailsAccessorFragment.newInstance(info.getFolderId(), info.getAccountName());
    }
}

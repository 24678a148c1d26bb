/*
 * Adapts the mail list to the portal app host. Its id and title come from string resources, and
 * each construction registers them with PortalKit. Registering the same id again only replaces the
 * title, so building several adapters still leaves one entry.
 */
package ru.pelraro.portal.app.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.my.mail.R;

import ru.pelraro.portal.kit.PortalKit;
import ru.pelraro.portal.kit.apphost.InternalAppHost;
import ru.pelraro.ui.fragments.mailbox.MailsFragment;

/**
 * The mail app of the portal: the mail list of the current folder. It is registered with the
 * portal kit under its id.
 */
public class MailAppAdapter implements InternalAppHost.AppAdapter {
    private final String id;

    public MailAppAdapter(@NonNull Context context) {
        id = context.getString(R.string.mail_app_adapter_id);
        PortalKit.getInstance().registerApp(id, context.getString(R.string.mail_app_title));
    }

    @NonNull
    @Override
    public String getId() {
        return id;
    }

    @NonNull
    @Override
    public Fragment createFragment() {
        // Returns a new fragment on every call. The host adds it only when it starts without a
        // saved state.
        return new MailsFragment();
    }
}

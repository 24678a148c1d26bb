/*
 * A plate shown on any loaded mail while CommonDataManager reports the current account as a child
 * account. Tapping it opens the help URL from the parent moderate settings with a view intent, and
 * does nothing when that URL is null or empty.
 */
package ru.pelraro.ui.fragments.mailbox.plates.parentModerate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.my.mail.R;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;

/**
 * Tells a child's account that its mails reach it once a parent approved them; a tap opens the
 * page that explains it, when the configuration names one.
 */
public class ParentModeratePlateViewDelegate extends AbstractPlateDelegate {
    @NonNull
    private final Configuration.ParentModerateConfig.Settings settings;

    public <O extends PlateOwner & ParentModeratePlateOwner> ParentModeratePlateViewDelegate(@NonNull Context context,
            @NonNull O owner, @NonNull PlateViewOwner viewOwner, @NonNull Configuration.ParentModerateConfig.Settings settings) {
        super(context, owner, viewOwner);
        this.settings = settings;
    }

    @Override
    protected boolean shouldShow() {
        // Content must be loaded first; the account check is made again on each call, not cached.
        return owner.getMessageContent() != null && CommonDataManager.getInstance(context).currentAccountIsChild();
    }

    @NonNull
    @Override
    protected CharSequence getText() {
        return context.getString(R.string.parent_moderate_plate);
    }

    @Override
    protected void onPlateClicked() {
        if (!TextUtils.isEmpty(settings.getHelpUrl())) {
            // The new task flag lets a non-activity context start the activity, which Android
            // requires.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getHelpUrl()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * The screen that shows the plate.
     */
    public interface ParentModeratePlateOwner {
        @NonNull
        ParentModeratePlateViewDelegate getParentModerateDelegate();
    }
}

/*
 * A plate offered on a loaded mail while the app's notifications are off, checked through
 * NotificationManagerCompat on each shouldShow call. A tap reports the PushPromo action and opens
 * the system screen of this app's notification settings.
 */
package ru.pelraro.ui.fragments.mailbox.plates.pushPromo;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.my.mail.R;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.Configuration;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;

/**
 * Offers to turn on the app's notifications while they are off; a tap opens the app's
 * notification settings.
 */
public class PushPromoViewDelegate extends AbstractPlateDelegate {
    @NonNull
    private final MailAppAnalytics analytics;

    public <O extends PlateOwner & PushPromoDelegateOwner> PushPromoViewDelegate(@NonNull Context context,
            @NonNull MailAppAnalytics analytics, @NonNull O owner, @NonNull PlateViewOwner viewOwner,
            @NonNull ViewModelObtainer viewModelObtainer, @NonNull Configuration configuration) {
        super(context, owner, viewOwner);
        this.analytics = analytics;
    }

    @Override
    protected boolean shouldShow() {
        // The check reads the user's current setting each time, so turning notifications on in the
        // settings screen makes the next check false.
        return owner.getMessageContent() != null && !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    @NonNull
    @Override
    protected CharSequence getText() {
        return context.getString(R.string.push_promo_plate);
    }

    @Override
    protected void onPlateClicked() {
        analytics.messageAction("PushPromo");
        // EXTRA_APP_PACKAGE names this app so settings open on its page; the new task flag lets a
        // non-activity context start the screen.
        context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The screen that shows the plate.
     */
    public interface PushPromoDelegateOwner {
        @NonNull
        PushPromoViewDelegate getPushPromoDelegate();
    }
}

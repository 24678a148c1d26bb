/*
 * Holds the context, notification manager and push promo settings it is built with, in final
 * fields set once by the constructor; PushPromoViewModel receives an instance by injection.
 */
package ru.pelraro.ui.fragments.mailbox.plates.pushPromo;

import android.content.Context;
import androidx.core.app.NotificationManagerCompat;

/**
 * Decides the push promo plate from the app's notification state and the push promo settings.
 */
public class PushPromoInteractor {
    private final Context context;
    private final NotificationManagerCompat notificationManager;
    private final PushPromoSettings pushPromoSettings;

    public PushPromoInteractor(Context context, NotificationManagerCompat notificationManager,
                               PushPromoSettings pushPromoSettings) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.pushPromoSettings = pushPromoSettings;
    }
}

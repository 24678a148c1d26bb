/*
 * A plate that appears while the mail carries event calendar data. It shows the invite text with
 * the mail's subject and, on a tap, routes to the portal calendar link. It sits among the header's
 * address views, because it keeps the default isExtraView.
 */
package ru.pelraro.ui.fragments.mailbox.plates.calendarInvite;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.my.mail.R;

import ru.pelraro.config.Configuration;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.portal.app.adapter.di.Portal;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;

/**
 * The plate of a mail that invites to an event (it carries the event's calendar data); a tap
 * opens the portal's calendar.
 */
public class MailCalendarInviteDelegate extends AbstractPlateDelegate {
    /**
     * Parsed once for the class and reused on every tap.
     */
    private static final Uri CALENDAR_LINK = Uri.parse("portal://calendar");

    @NonNull
    private final Portal.Router router;

    public MailCalendarInviteDelegate(@NonNull Context context, @NonNull ImageLoaderRepository imageLoaderRepository,
                                      @NonNull PlateOwner owner, @NonNull ViewModelObtainer viewModelObtainer,
                                      @NonNull PlateViewOwner viewOwner, @NonNull LifecycleOwner lifecycleOwner,
                                      @NonNull Configuration configuration, @NonNull Portal.Router router) {
        // Of its arguments, only the context, the two owners and the router are kept.
        super(context, owner, viewOwner);
        this.router = router;
    }

    @Override
    protected boolean shouldShow() {
        return owner.getEventIcsMeta() != null;
    }

    @NonNull
    @Override
    protected CharSequence getText() {
        String subject = owner.getSubject();
        // A null subject becomes an empty string in the formatted text, so the plate still shows.
        return context.getString(R.string.calendar_invite_plate, subject == null ? "" : subject);
    }

    @Override
    protected void onPlateClicked() {
        router.navigate(CALENDAR_LINK);
    }
}

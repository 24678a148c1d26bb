/*
 * Collects the emails of the given address models and fetches, in one IN query, the account's
 * filters whose sender is among them. It then flags the matching models as muted. The models are
 * changed in place, so the caller's objects change too. Models without a filter are left as they
 * were and are never set to false. The response lists only the muted models, in input order.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.LocalNotificationFilter;
import ru.pelraro.ui.fragments.view.AddressViewModel;

/**
 * Finds which of the given addresses are muted in an account, that is, have a notification filter
 * there. The muted addresses are marked so and make the response's list.
 */
public class LoadAddressViewModelsMutedStatusDbCmd extends DatabaseCommandBase<LoadAddressViewModelsMutedStatusDbCmd.Params, LocalNotificationFilter, Integer> {

    public LoadAddressViewModelsMutedStatusDbCmd(Context context, Params params) {
        super(context, LocalNotificationFilter.class, params);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AsyncDbHandler.CommonResponse<LocalNotificationFilter, Integer> request(@NonNull Dao<LocalNotificationFilter, Integer> dao) throws SQLException {
        final List<String> emails = new ArrayList<>();
        for (AddressViewModel address : getParams().addresses) {
            emails.add(address.getEmail());
        }
        final Set<String> mutedSenders = new HashSet<>();
        // The query is skipped when there are no addresses, because an IN clause with an empty
        // list has no values to compare.
        if (!emails.isEmpty()) {
            for (LocalNotificationFilter filter : dao.queryBuilder().where()
                    .eq(LocalNotificationFilter.COL_ACCOUNT, getParams().account)
                    .and().in(LocalNotificationFilter.COL_SENDER, emails)
                    .query()) {
                // Only the sender is kept, so several filters for one sender collapse into one set
                // entry.
                mutedSenders.add(filter.getSender());
            }
        }
        final List<AddressViewModel> muted = new ArrayList<>();
        // A second pass over the original list keeps the input order. When two models share an
        // email, both are marked and both are listed.
        for (AddressViewModel address : getParams().addresses) {
            if (mutedSenders.contains(address.getEmail())) {
                address.setMuted(true);
                muted.add(address);
            }
        }
        // The raw constructor puts AddressViewModel objects into a response typed for
        // LocalNotificationFilter, which is why the unchecked and rawtypes warnings are
        // suppressed.
        return new AsyncDbHandler.CommonResponse(muted);
    }

    /**
     * The account and the addresses to look at.
     */
    public static class Params {
        private final String account;
        private final List<AddressViewModel> addresses;

        public Params(String account, List<AddressViewModel> addresses) {
            this.account = account;
            this.addresses = addresses;
        }
    }
}

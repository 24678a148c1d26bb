/*
 * A plate driven by the MetaTaxi set from outside: it shows only after setTaxi gives a non-null
 * trip, and puts the trip's readable address into the plate text.
 */
package ru.pelraro.ui.fragments.mailbox.plates.taxi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.logic.content.MetaTaxi;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;

/**
 * The plate of a mail about a taxi trip: it names the address of the trip the mail was given.
 */
public class TaxiDelegate extends AbstractPlateDelegate {
    @Nullable
    private MetaTaxi taxi;

    public TaxiDelegate(@NonNull Context context, @NonNull PlateOwner owner, @NonNull PlateViewOwner viewOwner) {
        super(context, owner, viewOwner);
    }

    public void setTaxi(@Nullable MetaTaxi taxi) {
        this.taxi = taxi;
    }

    @Override
    protected boolean shouldShow() {
        return taxi != null;
    }

    @NonNull
    @Override
    protected CharSequence getText() {
        // The null check covers text asked for with no trip set, which formats an empty address.
        return context.getString(R.string.taxi_plate, taxi == null ? "" : taxi.getReadableAddress());
    }
}

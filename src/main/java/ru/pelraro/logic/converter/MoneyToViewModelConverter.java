/*
 * Wraps each money transfer of a mail in its own view model, one to one and in the collection's
 * iteration order.
 */
package ru.pelraro.logic.converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;

/**
 * Turns the money transfers of a mail into the view models of its attachment list.
 */
public final class MoneyToViewModelConverter {

    private MoneyToViewModelConverter() {
    }

    /**
     * Always returns a new list; a null or empty collection gives an empty list rather than null.
     */
    public static List<AttachMoneyViewModel> convert(Collection<AttachMoney> money) {
        List<AttachMoneyViewModel> result = new ArrayList<>();
        if (money != null) {
            for (AttachMoney item : money) {
                result.add(new AttachMoneyViewModel(item));
            }
        }
        return result;
    }
}

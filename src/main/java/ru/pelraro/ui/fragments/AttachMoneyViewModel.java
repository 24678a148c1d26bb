/*
 * Wraps an AttachMoney so it can be listed as a MailAttacheMoney: the id is the money's id turned
 * into a string, and the state is passed through unchanged.
 */
package ru.pelraro.ui.fragments;

import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.logic.content.MailAttacheMoney;

/**
 * A money transfer attached to a mail, for the attachment list.
 */
public class AttachMoneyViewModel implements MailAttacheMoney {
    private final AttachMoney money;

    public AttachMoneyViewModel(AttachMoney money) {
        this.money = money;
    }

    @Override
    public String getId() {
        return String.valueOf(money.getId());
    }

    public AttachMoney.State getState() {
        return money.getState();
    }
}

package ru.pelraro.ui.fragments.adapter;

/**
 * A strategy that mixes an adapter's items in among the mails of the list.
 */
public interface AdmixtureStrategy extends Strategy {
}

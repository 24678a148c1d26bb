package ru.pelraro.logic.addressbook;

/**
 * The recipients autocomplete of the address book.
 */
public class AddressbookAutoCompleteAdapter {

    /**
     * Where a suggestion comes from.
     */
    public enum SuggestionType {
    }
}

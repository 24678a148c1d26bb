/*
 * Holds a single constant, so NO_CATEGORIES is the only value an item can carry.
 */
package ru.pelraro.logic.content;

/**
 * The transaction kind that a mail item belongs to (stored with it as a string), or none.
 */
public enum MailItemTransactionCategory {
    NO_CATEGORIES
}

/*
 * Three exclusive parental roles; OFF is the fallback for unmatched stored values.
 */
package ru.pelraro.logic.child;

/**
 * The parental control role of an account: none, a child's account, or a parent's account.
 */
public enum ParentalMode {
    OFF,
    CHILD,
    PARENT
}

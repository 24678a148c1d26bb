/*
 * An operation the access processor runs with a holder; throwing an AccessibilityException from
 * access makes it the pending event to retry.
 */
package ru.pelraro.logic.content;

/**
 * An operation that needs access: it runs its checks and its work, and throws when an access
 * check fails, so that it is run again once the access is given.
 */
public interface AccessEvent extends AccessCallBack {

    void access(AccessCallBackHolder holder) throws AccessibilityException;
}

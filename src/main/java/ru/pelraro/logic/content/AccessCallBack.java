package ru.pelraro.logic.content;

/**
 * An operation that needs access (authorization, an open folder, a permission) and is run again
 * once the access is given.
 */
public interface AccessCallBack {
}

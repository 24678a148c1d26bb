/*
 * ObservableContent calls it for both change and invalidation notices, so it carries no detail of
 * which resource changed or why.
 */
package ru.pelraro.data.dao;

/**
 * Hears that the app's mail content (mails, threads, folders...) changed, so that what was read
 * from it should be read again. Observed through {@link ObservableContent}.
 */
public interface ContentObserver {
    void onContentChanged();
}

package ru.pelraro.logic.usecase;

/**
 * Whether a list can load more items after the ones it holds: it can while the last page it read
 * was full.
 */
public class LoadMoreState {
    private final boolean moreAvailable;

    public LoadMoreState(boolean moreAvailable) {
        this.moreAvailable = moreAvailable;
    }

    public boolean isMoreAvailable() {
        return moreAvailable;
    }

    @Override
    public String toString() {
        return "LoadMoreState{moreAvailable=" + moreAvailable + '}';
    }
}

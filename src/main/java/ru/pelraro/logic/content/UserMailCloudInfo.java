/*
 * The size of a mail account's cloud and its used part, both in bytes. Neither value is checked.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

/**
 * The cloud of a mail account: its size and the used part, in bytes.
 */
public class UserMailCloudInfo {
    private final long total;
    private final long used;

    public UserMailCloudInfo(long total, long used) {
        this.total = total;
        this.used = used;
    }

    public long getTotal() {
        return total;
    }

    public long getUsed() {
        return used;
    }

    @NonNull
    @Override
    public String toString() {
        // 5 used of 10 prints as "UserMailCloudInfo{used=5 of 10}".
        return "UserMailCloudInfo{used=" + used + " of " + total + "}";
    }
}

package ru.pelraro.utils.safeutils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Package manager calls that may fail made safe: each gives a {@link SafeCall} to execute.
 */
public class PackageManagerUtil {
    private final Context context;

    private PackageManagerUtil(Context context) {
        this.context = context;
    }

    public static PackageManagerUtil from(Context context) {
        return new PackageManagerUtil(context);
    }

    public SafeCall<ResolveInfo> resolveActivity(final Intent intent, final int flags) {
        return new SafeCall<>(() -> context.getPackageManager().resolveActivity(intent, flags));
    }
}

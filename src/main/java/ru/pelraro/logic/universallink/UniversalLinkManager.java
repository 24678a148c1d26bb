package ru.pelraro.logic.universallink;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The links of the mail web site that the app opens itself (universal links). Screens and the
 * navigator are handed it.
 */
public class UniversalLinkManager {

    public UniversalLinkManager(@NonNull Context context) {
    }
}

/*
 * Declares the catalog screen as an activity whose one tracker field is filled in by injection.
 */
package ru.pelraro.miniapp.view;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import ru.pelraro.timespent.TimeSpentSessionTracker;

/**
 * The catalog of mini apps. Only the Hilt component names it, so it holds just the fields the
 * component injects.
 */
public class MiniAppsCatalogActivity extends AppCompatActivity {

    /**
     * Package-private so the members injector in this package can assign it.
     */
    @Inject
    TimeSpentSessionTracker timeSpentSessionTracker;
}

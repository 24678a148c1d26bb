/*
 * Holds one analytics field, which FileBrowserActivity_MembersInjector fills; it stays null until
 * injection runs.
 */
package ru.pelraro.filemanager;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

/**
 * The screen that browses the device's files to pick an attachment. Only the Hilt component names
 * it, so it holds just the fields the component injects.
 */
public class FileBrowserActivity extends AppCompatActivity {

    /**
     * Package-private so the injector in the same package can assign it.
     */
    @Inject
    FileManagerAnalytic fileManagerAnalytic;
}

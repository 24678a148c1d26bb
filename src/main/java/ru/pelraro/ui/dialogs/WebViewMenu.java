/*
 * Shows a titled list of actions and returns the one tapped. Creator gathers Items and a title and
 * stores a copy of them in the fragment arguments. onCreateDialog reads them back, turns each
 * title resource into text, and on a tap sends RESULT_OK with the chosen Item. The caller pulls
 * that Item out of the result with getSelectedItem.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The menu of a long press in the mail's web view: the actions offered for what was pressed (a
 * link, an image, an address). The action picked comes back as the result, under "item".
 */
public class WebViewMenu extends ResultReceiverDialog {
    private static final String ARG_TITLE = "title";
    private static final String ARG_ITEMS = "items";
    private static final String EXTRA_ITEM = "item";

    /**
     * The action picked, from the result of the menu.
     */
    @Nullable
    public static Item getSelectedItem(@Nullable Intent data) {
        // Null data gives null; otherwise the Item is deserialized from the extra stored under
        // EXTRA_ITEM.
        return data == null ? null : (Item) data.getSerializableExtra(EXTRA_ITEM);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Read from the arguments, so the list is back after the dialog is re-created.
        final ArrayList<Item> items = (ArrayList<Item>) requireArguments().getSerializable(ARG_ITEMS);
        String[] titles = new String[items.size()];
        // Titles keep the order of items, so the row index reported on a tap is also the item
        // index: a tap on the third row sends items.get(2).
        for (int i = 0; i < titles.length; i++) {
            titles[i] = getString(items.get(i).titleRes);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setItems(titles, (dialog, which) ->
                        sendResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_ITEM, items.get(which))))
                .create();
    }

    /**
     * An action of the menu: its id, its title, and the pressed link or image it acts on with the
     * web view's type of what was pressed.
     */
    public static class Item implements Serializable {
        private static final long serialVersionUID = 1L;
        private final int id;
        @StringRes
        private final int titleRes;
        private final String extra;
        private final int type;

        /**
         * Package-private, so outside this package Items come only through Creator.addItem.
         */
        Item(int id, @StringRes int titleRes, String extra, int type) {
            this.id = id;
            this.titleRes = titleRes;
            this.extra = extra;
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public String getExtra() {
            return extra;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Builds the menu: its title and its actions, in the order added.
     */
    public static class Creator {
        /**
         * Kept in the order of the addItem calls, which is also the row order of the menu.
         */
        private final ArrayList<Item> items = new ArrayList<>();
        @Nullable
        private String title;

        public Creator addItem(int id, @StringRes int titleRes, String extra, int type) {
            items.add(new Item(id, titleRes, extra, type));
            return this;
        }

        public Creator setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        @NonNull
        public ResultReceiverDialog create() {
            WebViewMenu menu = new WebViewMenu();
            Bundle args = new Bundle();
            args.putString(ARG_TITLE, title);
            // A copy, so addItem calls made after create() do not change this menu.
            args.putSerializable(ARG_ITEMS, new ArrayList<>(items));
            menu.setArguments(args);
            return menu;
        }
    }
}

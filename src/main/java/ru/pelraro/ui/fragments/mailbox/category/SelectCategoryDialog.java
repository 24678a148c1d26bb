/*
 * Builds an AlertDialog list from every MailItemTransactionCategory constant plus a final
 * no-category entry, and reports the choice through sendResult. newInstance stores the header info
 * and the view type in the arguments, so the dialog carries them wherever it is recreated.
 */
package ru.pelraro.ui.fragments.mailbox.category;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;

/**
 * Lets the user pick the category of a mail: a transaction category answers OK with it under
 * "transaction_cat"; "no category" answers CANCELED, the mail being no transaction. It also keeps
 * from where it was opened (the plate over the mail or the menu).
 */
public class SelectCategoryDialog extends ResultReceiverDialog {
    private static final String ARG_HEADER = "header_info";
    private static final String ARG_VIEW_TYPE = "view_type";

    @NonNull
    public static SelectCategoryDialog newInstance(@NonNull HeaderInfo headerInfo, @NonNull Context context,
                                                   @NonNull Configuration.CategoryChangeBehavior.ViewType viewType) {
        SelectCategoryDialog dialog = new SelectCategoryDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_HEADER, headerInfo);
        args.putSerializable(ARG_VIEW_TYPE, viewType);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The list positions follow the enum's declaration order, so a tapped index maps straight
        // back to its category.
        final MailItemTransactionCategory[] categories = MailItemTransactionCategory.values();
        String[] names = new String[categories.length + 1];
        for (int i = 0; i < categories.length; i++) {
            // Items show the enum constant names, not localized text.
            names[i] = categories[i].name();
        }
        // The no-category entry always sits last, at index categories.length.
        names[categories.length] = getString(R.string.no_mail_category);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.add_mail_category)
                .setItems(names, (dialog, which) -> {
                    // For example, with 4 categories a tap on 0 to 3 returns that category with
                    // RESULT_OK, and a tap on 4 returns RESULT_CANCELED with an empty intent.
                    if (which < categories.length) {
                        sendResult(Activity.RESULT_OK, new Intent().putExtra("transaction_cat", categories[which]));
                    } else {
                        sendResult(Activity.RESULT_CANCELED, new Intent());
                    }
                })
                .create();
    }
}

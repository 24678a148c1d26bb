/*
 * Maps a header's transaction category to one of two fixed view models; the context is needed only
 * to turn the colour resources into colour values.
 */
package ru.pelraro.logic.converter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.my.mail.R;

import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;

/**
 * Makes the category view model of a mail from its header: a mail of no transaction category
 * offers to add one, any other shows its category.
 */
public final class CategoryViewModelConverter {

    private CategoryViewModelConverter() {
    }

    public static CategoryViewModel convert(@Nullable HeaderInfo header, Context context) {
        MailItemTransactionCategory category = header == null ? null : header.getMailCategory();
        // A missing header, a null category and NO_CATEGORIES all count as no category.
        if (category == null || category == MailItemTransactionCategory.NO_CATEGORIES) {
            return new CategoryViewModel(CategoryViewModel.Type.NO_CATEGORY, R.drawable.ic_all_apps,
                    ContextCompat.getColor(context, R.color.icon_secondary), R.string.add_mail_category);
        }
        // Every real category gets the same transaction label and contrast colour, so which
        // category it is does not change the model.
        return new CategoryViewModel(CategoryViewModel.Type.TRANSACTION, R.drawable.ic_all_apps,
                ContextCompat.getColor(context, R.color.contrast_primary), R.string.mail_category_transaction);
    }
}

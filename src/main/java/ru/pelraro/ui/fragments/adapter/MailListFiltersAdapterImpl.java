/*
 * Backs a spinner with a copy of the filters offered for one account and keeps the index of the
 * current filter, which starts at 0. Each row shows the filter's title string resource in the
 * platform's simple spinner item layout.
 */
package ru.pelraro.ui.fragments.adapter;

import android.accounts.Account;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.ui.fragments.mailbox.filter.Filter;

/**
 * The filter picker of the mail list of an account: the filters it offers, one of them current.
 */
public class MailListFiltersAdapterImpl extends BaseAdapter {
    private final Account account;
    /**
     * A copy, so the caller's list can change without changing the rows.
     */
    private final List<Filter> filters;
    /**
     * Index into filters, holding whatever position was last set; 0 until then.
     */
    private int current;

    /**
     * @param filters the filters offered, the first of them current
     */
    public MailListFiltersAdapterImpl(@NonNull Account account, @NonNull List<? extends Filter> filters) {
        this.account = account;
        this.filters = new ArrayList<>(filters);
    }

    @NonNull
    public Account currentAccount() {
        return account;
    }

    @NonNull
    public Filter getCurrentFilter() {
        // With an empty filter list this throws, since index 0 does not exist.
        return filters.get(current);
    }

    public void setCurrentFilter(int position) {
        current = position;
        // Notifies so that a spinner redraws its rows with the new current filter.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Filter getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the copied list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).titleResource().stringRes());
        return view;
    }
}

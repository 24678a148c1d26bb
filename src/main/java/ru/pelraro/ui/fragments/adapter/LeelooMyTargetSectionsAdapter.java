/*
 * Backs a list with a copy of the sections last passed to setSections, one row per section in that
 * order. Each row is the section item layout, reused when the list offers one, with the section's
 * title set into its text1 view.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wall ad sections shown below the folders: one row per section, by its title.
 */
public class LeelooMyTargetSectionsAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Holds its own copy, so later changes to the list passed in do not show.
     */
    private final List<MyTargetSection> sections = new ArrayList<>();

    public LeelooMyTargetSectionsAdapter(@NonNull Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The sections to show; null or empty shows none.
     */
    public void setSections(@Nullable List<MyTargetSection> newSections) {
        // Replaces the sections instead of merging, dropping the previous ones first.
        sections.clear();
        if (newSections != null) {
            sections.addAll(newSections);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public MyTargetSection getItem(int position) {
        return sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow a section when setSections reorders them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its title text is set again.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.option_section_item, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
        return view;
    }
}

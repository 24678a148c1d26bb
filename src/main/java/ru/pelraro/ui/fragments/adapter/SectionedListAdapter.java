/*
 * Joins list adapters end to end behind one ListView adapter. A global row is routed by finding
 * the section that covers it and subtracting the rows of the sections before it. Counts are never
 * cached: each lookup walks the sections and asks every adapter, and one shared observer turns a
 * change in any section into a change of the whole list.
 */
package ru.pelraro.ui.fragments.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A list made of sections, each shown by an adapter of its own, one after the other. A change in
 * a section's adapter changes the list.
 */
public class SectionedListAdapter extends BaseAdapter {

    /**
     * A section of the list: its adapter.
     */
    public static class Section {
        final ListAdapter adapter;

        public Section(@NonNull ListAdapter adapter) {
            this.adapter = adapter;
        }

        public Section(@NonNull OptionSection<?> section) {
            this.adapter = section;
        }
    }

    private final List<Section> sections = new ArrayList<>();
    /**
     * One instance serves every section, so setSections can unregister it from each old adapter
     * without keeping an observer per section.
     */
    private final DataSetObserver sectionObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    /**
     * The list is made of exactly these sections, in their order.
     */
    public void setSections(@NonNull List<Section> newSections) {
        // The old adapters are detached first so that they stop refreshing this list; the list
        // itself is not notified here.
        for (Section section : sections) {
            section.adapter.unregisterDataSetObserver(sectionObserver);
        }
        sections.clear();
        for (Section section : newSections) {
            addSectionSilently(section);
        }
    }

    public void addSection(@NonNull Section section) {
        addSectionSilently(section);
    }

    private void addSectionSilently(Section section) {
        sections.add(section);
        section.adapter.registerDataSetObserver(sectionObserver);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.adapter.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Section section = findSection(position);
        return section.adapter.getItem(position - offsetOf(section));
    }

    @Override
    public long getItemId(int position) {
        // The global position serves as the id, so an item's id shifts whenever an earlier section
        // changes size.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean isEnabled(int position) {
        Section section = findSection(position);
        return section.adapter.isEnabled(position - offsetOf(section));
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Section section = findSection(position);
        // No convertView is passed on, so each section's adapter always builds its row anew; with
        // IGNORE_ITEM_VIEW_TYPE the ListView does not keep these rows for reuse either.
        return section.adapter.getView(position - offsetOf(section), null, parent);
    }

    /**
     * A section with no items never matches, since position < start + 0 fails. With counts 2, 0
     * and 3, position 2 fails the first section (2 < 2) and the empty one, then matches the third
     * (2 < 5), and callers ask that adapter for item 2 - 2 = 0.
     */
    private Section findSection(int position) {
        int start = 0;
        for (Section section : sections) {
            int count = section.adapter.getCount();
            if (position < start + count) {
                return section;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("No item at " + position + " of " + getCount());
    }

    private int offsetOf(Section target) {
        int start = 0;
        for (Section section : sections) {
            if (section == target) {
                return start;
            }
            start += section.adapter.getCount();
        }
        return start;
    }
}

/*
 * A BaseAdapter for one section of options, whose row count follows an optional title row, the
 * items, an expanded flag and two switches for visibility. getCount is zero unless the section is
 * both visible and shown; otherwise it is the title row, if any, plus the items while expanded.
 * getItem, isEnabled and getView shift item positions past that title row. Every setter that
 * changes the count notifies observers; setAnimated does not, so it applies to rows built
 * afterwards.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of a drawer's options: a title row and its items, shown while the section is shown
 * and visible; its items only while it is expanded. A section marked animated fades its rows in.
 *
 * @param <T> the items of the section
 */
public class OptionSection<T> extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Null gives the section no title row, so its positions start with the items.
     */
    @Nullable
    private final String title;
    private final List<T> items = new ArrayList<>();
    private boolean expanded = true;
    /**
     * Any value other than View.VISIBLE hides the whole section.
     */
    private int visibility = View.VISIBLE;
    private boolean sectionShown = true;
    private boolean animated;

    public OptionSection(@NonNull Context context, @Nullable String title) {
        this.inflater = LayoutInflater.from(context);
        this.title = title;
    }

    public void setItems(@NonNull List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    public List<T> getItems() {
        // Returns the adapter's own list, not a copy; changes made through it are not announced to
        // observers.
        return items;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * View.VISIBLE or View.GONE.
     */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        notifyDataSetChanged();
    }

    public void setSectionShown(boolean shown) {
        this.sectionShown = shown;
        notifyDataSetChanged();
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    private int headerCount() {
        return title == null ? 0 : 1;
    }

    @Override
    public int getCount() {
        if (visibility != View.VISIBLE || !sectionShown) {
            // For example a titled section with 3 items gives 4 rows expanded, 1 collapsed, and 0
            // while hidden or not shown.
            return 0;
        }
        return headerCount() + (expanded ? items.size() : 0);
    }

    /**
     * The title for the header row, the item otherwise.
     */
    @Override
    public Object getItem(int position) {
        if (position < headerCount()) {
            return title;
        }
        // Item rows are shifted by the title row: with a title, position 1 is item 0.
        return items.get(position - headerCount());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // The title row cannot be selected; every item row can.
        return position >= headerCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean header = position < headerCount();
        // A new row is inflated on every call, picking the header or item layout by position, so
        // convertView is never reused.
        View view = inflater.inflate(header ? R.layout.option_section_header : R.layout.option_section_item, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(String.valueOf(getItem(position)));
        if (animated) {
            // Each row built while animated fades from transparent to opaque over 200 ms.
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(200);
            view.startAnimation(fadeIn);
        }
        return view;
    }
}

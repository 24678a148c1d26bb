/*
 * Shows one dot per page as a RecyclerView whose private adapter holds just two numbers: the dot
 * count and the selected index. setViewPager copies both from the pager once and installs the
 * adapter; after that, only onPageSelected moves the selection, so a change in the page count
 * needs another setViewPager call. The view never registers itself with the pager, so it must be
 * added as the pager's page change listener for the dots to follow.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.my.mail.R;

/**
 * A row of dots, one per page of a pager, with the current page's dot marked; it follows the
 * pager as a page change listener.
 */
public class TutorialIndicatorView extends RecyclerView implements ViewPager.OnPageChangeListener {
    private final DotsAdapter dotsAdapter = new DotsAdapter();

    public TutorialIndicatorView(@NonNull Context context) {
        super(context);
    }

    public TutorialIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One dot per page of the pager's adapter; the pager's current page is marked.
     */
    public void setViewPager(ViewPager viewPager) {
        // A pager with no adapter gives zero dots.
        dotsAdapter.count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        dotsAdapter.selected = viewPager.getCurrentItem();
        setAdapter(dotsAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the old and the new dot are rebound. For example, moving from page 2 to page 4
        // rebinds items 2 and 4, and every other dot keeps its look.
        int previous = dotsAdapter.selected;
        dotsAdapter.selected = position;
        dotsAdapter.notifyItemChanged(previous);
        dotsAdapter.notifyItemChanged(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private static final class DotsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int count;
        private int selected;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View dot = new View(parent.getContext());
            // Each dot is a square of this dimension, with half of it as margin on the left and
            // right, so neighbouring dots are one full size apart.
            int size = parent.getResources().getDimensionPixelSize(R.dimen.tutorial_indicator_dot_size);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(R.drawable.tutorial_indicator_dot);
            return new ViewHolder(dot) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.itemView.setSelected(position == selected);
            // The selected dot is fully opaque and the others are at 30% alpha. setSelected also
            // lets a state-aware background drawable change with the selection.
            holder.itemView.setAlpha(position == selected ? 1f : 0.3f);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}

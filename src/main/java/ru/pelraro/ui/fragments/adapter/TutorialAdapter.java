/*
 * Supplies three fixed tutorial pages to a ViewPager, each page a fragment that shows one string
 * resource. The count and the texts both come from PAGES, so adding a string there adds a page.
 */
package ru.pelraro.ui.fragments.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.my.mail.R;

/**
 * The pages of the tutorial, one text each, in order.
 */
public class TutorialAdapter extends FragmentPagerAdapter {
    private static final int[] PAGES = {R.string.tutorial_page_1, R.string.tutorial_page_2, R.string.tutorial_page_3};

    public TutorialAdapter(FragmentManager fragmentManager) {
        // With this behavior only the page on screen is resumed; the other pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position; the
        // index stays in range because getCount comes from PAGES.
        return PageFragment.newInstance(PAGES[position]);
    }

    /**
     * One tutorial page: its text.
     */
    public static class PageFragment extends Fragment {
        private static final String ARG_TEXT = "tutorial_page_text";

        /**
         * The text id travels in the arguments Bundle rather than in a field, so it survives when
         * the system recreates the fragment.
         */
        static PageFragment newInstance(int text) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_TEXT, text);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.tutorial_page, container, false);
            ((TextView) root.findViewById(R.id.tutorial_page_text)).setText(requireArguments().getInt(ARG_TEXT));
            return root;
        }
    }
}

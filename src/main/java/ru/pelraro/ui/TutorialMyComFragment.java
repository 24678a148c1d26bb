/*
 * Shows a paged tutorial and hands control back to the host when it ends. onAttach takes the host
 * context as the auth message callback. onCreateView builds the pager, its adapter and a
 * horizontal page indicator. The next button either moves one page forward or, on the last page,
 * pops this fragment off the back stack and asks the host to start the login screen for the MYCOM
 * mail service.
 */
package ru.pelraro.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.my.mail.R;

import ru.pelraro.auth.AuthMessageCallback;
import ru.pelraro.auth.EmailServiceResources;
import ru.pelraro.auth.Message;
import ru.pelraro.ui.fragments.adapter.TutorialAdapter;
import ru.pelraro.ui.fragments.view.TutorialIndicatorView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "TutorialMyComFragment")
public class TutorialMyComFragment extends Fragment {
    private ViewPager viewPager;
    private AuthMessageCallback authCallback;
    private TutorialAdapter adapter;

    /**
     * Uses viewPager and adapter, which are set in onCreateView, so a tap before the view exists
     * would find them null.
     */
    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The last index is the count minus one. For example, with 3 pages a tap on page index
            // 2 ends the tutorial instead of paging on.
            if (viewPager.getCurrentItem() == adapter.getCount() - 1) {
                getFragmentManager().popBackStack();
                authCallback.onMessageHandle(new Message(Message.Id.START_LOGIN_SCREEN,
                        null, EmailServiceResources.MailServiceResources.MYCOM));
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement AuthMessageCallback, or this cast throws
        // ClassCastException on attach.
        authCallback = (AuthMessageCallback) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tutorial_activity, container, false);
        viewPager = root.findViewById(R.id.view_pager);
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        adapter = new TutorialAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // The indicator gets its own horizontal layout manager and the pager. It is also
        // registered as the pager's page-change listener, so it follows swipes as well as button
        // taps.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        TutorialIndicatorView indicatorView = root.findViewById(R.id.view_pager_indicator);
        indicatorView.setLayoutManager(layoutManager);
        indicatorView.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(indicatorView);
        root.findViewById(R.id.next).setOnClickListener(nextClickListener);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}

package com.nobu_games.android.view.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import ru.pelraro.uikit.animation.ToolBarAnimator;

/**
 * Stand-in for the web view library's message container (not served by any registry): one
 * vertical scroll of the mail's header, its body in a {@link MailWebView} and its footer. The
 * scroll is reported to a {@link ScrollRegistry}, and a tap on the content to a click listener.
 */
public class MailMessageContainer extends ScrollView {

    /**
     * Told of a tap on the container's content.
     */
    public interface ClickListener {
        void onClick();
    }

    private final LinearLayout content;
    private final MailWebView webView;
    @Nullable
    private View header;
    @Nullable
    private View footer;
    @Nullable
    private ScrollRegistry scrollRegistry;
    @Nullable
    private ClickListener clickListener;
    @Nullable
    private ToolBarAnimator toolbarAnimator;
    private int contentHeight;

    public MailMessageContainer(Context context) {
        this(context, null);
    }

    public MailMessageContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        webView = new MailWebView(context);
        content.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public MailWebView getWebView() {
        return webView;
    }

    public void setScrollListener(ScrollRegistry scrollRegistry) {
        this.scrollRegistry = scrollRegistry;
    }

    /**
     * Whether the body is shown; a container without body shows only header and footer.
     */
    public void setNeedDrawBody(boolean needDrawBody) {
        webView.setVisibility(needDrawBody ? VISIBLE : GONE);
    }

    /**
     * The view above the body, in place of an earlier one.
     */
    public void setHeader(View header) {
        if (this.header == header) {
            return;
        }
        if (this.header != null) {
            content.removeView(this.header);
        }
        detach(header);
        this.header = header;
        content.addView(header, 0);
    }

    /**
     * The view below the body, in place of an earlier one.
     */
    public void setFooter(View footer) {
        if (this.footer == footer) {
            return;
        }
        if (this.footer != null) {
            content.removeView(this.footer);
        }
        detach(footer);
        this.footer = footer;
        content.addView(footer);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The height of the body's content as the page reports it, in pixels.
     */
    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        if (scrollRegistry != null) {
            scrollRegistry.invalidate(this);
        }
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public int getScrollContainerY() {
        return getScrollY();
    }

    /**
     * The largest scroll position: the content's height less the container's.
     */
    public int getMaxScrollContainerY() {
        return Math.max(0, content.getHeight() - getHeight());
    }

    public void setClickListener(@Nullable ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setToolbarAnimator(@Nullable ToolBarAnimator toolbarAnimator) {
        this.toolbarAnimator = toolbarAnimator;
    }

    @Nullable
    public ToolBarAnimator getToolbarAnimator() {
        return toolbarAnimator;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollRegistry != null) {
            scrollRegistry.onScrolled(this, l - oldl, t - oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null
                && event.getEventTime() - event.getDownTime() < android.view.ViewConfiguration.getTapTimeout()) {
            clickListener.onClick();
        }
        return super.onInterceptTouchEvent(event);
    }
}

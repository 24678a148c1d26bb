/*
 * Builds a vertical footer container whose child at each index belongs to the section at the same
 * index of a sorted list of enum sections. Adding a footer inserts the section in sort order, and
 * the section's delegate places the view into the container at that index. Removal deletes the
 * child and the section together at one index, which keeps the two aligned. Heights, offsets and
 * screen bounds are all read back through that shared index. Bottom padding goes only on the last
 * child.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.my.mail.R;

import ru.pelraro.utils.datastructures.SortedList;

public class MailFooterConfiguration<T extends Enum<T> & AddFooterComponentDelegate.DelegateProvider> {

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final MailFooterContainer host;
    @NonNull
    private SortedList<T> sections = new SortedList<>();

    private int footerPadding;

    public MailFooterConfiguration(@NonNull Context context, @NonNull MailFooterContainer host) {
        container = createContainer(context);
        this.host = host;
    }

    /**
     * Searches depth first and treats the view itself as contained.
     */
    private boolean containsView(View view, View parent) {
        if (view == parent) {
            return true;
        }

        if (parent instanceof ViewGroup) {
            ViewGroup pv = (ViewGroup) parent;
            for (int i = 0; i < pv.getChildCount(); i++) {
                if (containsView(view, pv.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void resetPadding() {
        // Stops one before the end, so the last child keeps its footer padding.
        for (int i = 0; i < container.getChildCount() - 1; i++) {
            setBottomPadding(container.getChildAt(i), 0);
        }
    }

    private void setBottomPadding(View view, int padding) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
        }
    }


    public void getBounds(@NonNull View view, @NonNull RectF outBounds) {
        if (isVisibleInContainer(view)) {
            if (isAttached() && host.isFooterAllowed()) {
                final View parent = (View) container.getParent();
                // Clamps the view's offset into the parent's height. For a container at 100, a
                // view at 50 with height 300 and a parent of height 400, the bounds are 150 to
                // 400.
                final float absTop = Math.max(0, Math.min(container.getY() + view.getY(), parent.getHeight()));
                final float absBottom = Math.max(0, Math.min(container.getY() + view.getY() + view.getHeight(), parent.getHeight()));
                outBounds.set(container.getLeft(), absTop, container.getRight(), absBottom);
            } else {
                outBounds.setEmpty();
            }
        } else {
            outBounds.setEmpty();
        }
    }

    public int getItemHeight(T section) {
        if (!contains(section)) return 0;

        int height = 0;
        for (int i = 0; i < sections.size(); i++) {
            // Uses the matching child's height, and gives 0 when the section is absent.
            if (sections.get(i) == section) {
                height = container.getChildAt(i).getHeight();
            }
        }

        return height;
    }

    public int getOffsetBefore(T section) {
        if (!contains(section)) return 0;

        int offset = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i) == section) {
                break;
            }
            // Adds up the heights of earlier sections. Children of 40 and 60 before the target
            // give 100.
            offset += container.getChildAt(i).getHeight();
        }
        return offset;
    }

    public void addFooter(@NonNull View view, T section) {
        // Ignores null views and views already somewhere inside the container.
        if (isNewView(view)) {
            // Drops any earlier footer of the same section, so each section holds at most one.
            removeFooter(section);
            int index = sections.insert(section);
            // When the new section sorts first among others, the first child view is removed from
            // the section that was first until now.
            if (index == 0 && sections.size() > 1 && ((ViewGroup) container.getChildAt(0)).getChildCount() > 0) {
                ((ViewGroup) container.getChildAt(0)).removeViewAt(0);
            }
            section.getDelegate().addComponent(this, view, index);
        }
    }

    public void removeFooter(T footer) {
        int index = sections.binarySearch(footer);
        // A negative index means the section is absent, and the call does nothing.
        if (index >= 0 && index < sections.size()) {
            ((ViewGroup) container.getChildAt(index)).removeAllViews();
            container.removeViewAt(index);
            sections.remove(index);
        }
    }

    public void setFooterPadding(int padding) {
        footerPadding = padding;
        refreshLayout();
    }

    void refreshLayout() {
        // On an empty container getChildAt returns null, and setBottomPadding skips it.
        applyPadding(getLastChild());
        resetPadding();
    }

    private View getLastChild() {
        return container.getChildAt(container.getChildCount() - 1);
    }

    private boolean isAttached() {
        return container.getParent() != null;
    }

    private boolean isNewView(View view) {
        return !(view == null || containsView(view, container));
    }

    private boolean isVisibleInContainer(View view) {
        return view != null && containsView(view, container) && view.getVisibility() == View.VISIBLE;
    }

    private LinearLayout createContainer(Context context) {
        // The null root leaves the container detached until a host adds it, and isAttached checks
        // for that.
        return (LinearLayout) LayoutInflater.from(context).inflate(R.layout.footer_container, null);
    }

    private void applyPadding(View view) {
        setBottomPadding(view, footerPadding);
    }

    public ViewGroup getContainer() {
        return container;
    }

    public boolean contains(T section) {
        return sections.contains(section);
    }

    public interface MailFooterContainer {
        boolean isFooterAllowed();
    }
}

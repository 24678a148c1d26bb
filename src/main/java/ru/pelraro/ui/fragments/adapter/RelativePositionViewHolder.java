/*
 * Declares the two setters that a composite list calls on its holders; each implementer stores the
 * values itself.
 */
package ru.pelraro.ui.fragments.adapter;

/**
 * A holder of a composite list that is told both its place in its own adapter and its place in
 * the whole list.
 */
public interface RelativePositionViewHolder {

    void setRelativePosition(int position);

    void setAbsolutePosition(int position);
}

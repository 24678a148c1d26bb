/*
 * Builds the pairs that a position converter keeps for each row of a composite list: the index of
 * the adapter that shows the row, and the item's position inside that adapter. Both values are
 * final, so a pair never changes once it is made, and the factory is the single place where
 * converters get new ones.
 */
package ru.pelraro.ui.fragments.adapter;

/**
 * Makes the entries of a positions converter: which adapter shows a row of the list, and which of
 * its items it is.
 */
public class PositionInfoFactory {

    public PositionInfo create(int adapterIndex, int relativePosition) {
        return new PositionInfo(adapterIndex, relativePosition);
    }

    /**
     * One row of a composite list: the index of its adapter and its position there.
     */
    public static class PositionInfo {
        private final int adapterIndex;
        private final int relativePosition;

        public PositionInfo(int adapterIndex, int relativePosition) {
            this.adapterIndex = adapterIndex;
            this.relativePosition = relativePosition;
        }

        public int getAdapterIndex() {
            return adapterIndex;
        }

        public int getRelativePosition() {
            return relativePosition;
        }
    }
}

package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphGroupKey;

import java.util.Vector;

/**
 * The interface that declares the data needed for a TPC topology application to show group boxes in a graphical user interface.
 */
public interface ITopoGroupModel extends ITopoNodeModel{

    /**
     * Get the group key of this topo entity.
     */
    public GraphGroupKey getGroupKey();

    /**
     * Set the group key of this topo entity.
     */
    public void setGroupKey(GraphGroupKey groupKey);

    /**
     * Get the total entities in the group.
     */
    public int getTotalCount();

    /**
     * Set the total entities in the group.
     */
    public void setTotalCount(int count);

    /**
     * Get the unfiltered entities in the group.
     */
    public int getUnfilteredCount();

    /**
     * Set the unfiltered entities in the group.
     */
    public void setUnfilteredCount(int count);

    /**
     * Check if this group box has 'group by' control.
     * @return boolean
     */
    public boolean isGroupByEnabled();

    /**
     * Set if this group box has 'group by' control.
     */
    public void setGroupByEnabled(boolean b);

    /**
     * Get the summaries from this group box.
     */
    public Vector getSummaries();

    /**
     * Set the summaries from this group box.
     * @param summaries	a vector contains the Summary objects
     */
    public void setSummaries(Vector summaries);

    /**
     * Add a summary from this group box.
     */
    public void addSummary(Summary summary);

    /**
     * Remove a summary from this group box.
     */
    public void removeSummary(Summary summary);

    /**
     * Remove all summaries from this group box.
     */
    public void removeAllSummaries();

    /**
     * A class to represent a summary used in a group box in GUI.
     */
    public static class Summary {
        /**
         * total and unfiltered are entity counts for one type. typeSingle and typePlural are the
         * names shown for a count of one and for any other count.
         */
        protected int total;
        protected int unfiltered;
        protected String typeSingle;
        protected String typePlural;
        /**
         * Optional nested summary. It is null unless setAuxSummary is called, and the constructors
         * never set it.
         */
        protected Summary auxSummary;

        /**
         * Leaves the counts at 0 and the names and auxSummary at null.
         */
        public Summary() {
            // empty
        }

        public Summary(int total, int unfiltered, String typeSingle, String typePlural) {
            this.total = total;
            this.unfiltered = unfiltered;
            this.typeSingle = typeSingle;
            this.typePlural = typePlural;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getUnfiltered() {
            return unfiltered;
        }

        public void setUnfiltered(int unfiltered) {
            this.unfiltered = unfiltered;
        }

        public String getTypeSingle() {
            return typeSingle;
        }

        public void setTypeSingle(String typeSingle) {
            this.typeSingle = typeSingle;
        }

        public String getTypePlural() {
            return typePlural;
        }

        public void setTypePlural(String typePlural) {
            this.typePlural = typePlural;
        }

        public Summary getAuxSummary() {
            return auxSummary;
        }

        public void setAuxSummary(Summary auxSummary) {
            this.auxSummary = auxSummary;
        }
    }
}

/*
 * Extends the node model with group-box data: a group key, a Vector of Summary entries, total and
 * unfiltered counts, and a flag for group-by control. The Vector is created in the constructor and
 * edited in place by the add, remove and removeAll methods.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphGroupKey;

import java.util.Vector;

public class DefaultTopoGroupModel extends DefaultTopoNodeModel implements ITopoGroupModel{

    protected GraphGroupKey groupKey; // group key object
    protected Vector summaryV;
    protected int totalCount;
    protected int unfileredCount;
    protected boolean isGroupByEnabled;

    public DefaultTopoGroupModel() {
        super();
        summaryV = new Vector();
    }

    public void init() {
        super.init();

        // clear
        groupKey = null;
        // setSummaries accepts any reference, including null, so this check keeps init from
        // throwing.
        if (summaryV != null) summaryV.clear();
        totalCount = 0;
        unfileredCount = 0;
        // Unlike the parent's boolean flags, this one becomes true after init. Before init runs it
        // holds Java's default of false.
        isGroupByEnabled = true;
    }

    public Vector getSummaries() {
        return summaryV;
    }

    public void setSummaries(Vector summaryV) {
        // Keeps the caller's Vector itself, so later add and remove calls also change the caller's
        // vector.
        this.summaryV = summaryV;
    }

    public void addSummary(Summary summary) {
        summaryV.add(summary);
    }

    public void removeSummary(Summary summary) {
        summaryV.remove(summary);
    }

    public void removeAllSummaries() {
        summaryV.clear();
    }

    public GraphGroupKey getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(GraphGroupKey groupKey) {
        this.groupKey = groupKey;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getUnfilteredCount() {
        return unfileredCount;
    }

    public void setUnfilteredCount(int unfileredCount) {
        this.unfileredCount = unfileredCount;
    }

    public boolean isGroupByEnabled() {
        return isGroupByEnabled;
    }

    public void setGroupByEnabled(boolean b) {
        isGroupByEnabled = b;
    }
}

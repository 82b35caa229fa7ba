// Stand-in for NavCollectionAdapter of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model;

import java.util.ArrayList;
import java.util.List;

/** Base of a collection: keeps its nodes and columns and counts its changes for the widget. */
public abstract class NavCollectionAdapter implements INavCollection {

    private final List<INavNode> nodes = new ArrayList<>();
    private List<INavTableColumnDescriptor> columns = new ArrayList<>();
    private int changeCount;

    public void addNode(INavNode node) {
        nodes.add(node);
    }

    public void removeNodes(List<INavNode> removed) {
        nodes.removeAll(new ArrayList<>(removed));
    }

    @Override
    public List<INavNode> getNodes() {
        return new ArrayList<>(nodes);
    }

    /** Tells the widget to show the collection again. */
    public void fireCollectionChanged() {
        changeCount++;
    }

    public int getChangeCount() {
        return changeCount;
    }

    @Override
    public List<INavTableColumnDescriptor> getTableColumnDescriptors() {
        return columns;
    }

    @Override
    public void setTableColumnDescriptors(List<INavTableColumnDescriptor> newColumns, boolean saveToRepository) {
        columns = new ArrayList<>(newColumns);
    }
}

package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.widget.event.TopoUnitModelListener;

/**
 * The interface that declares the data needed for a TPC topology application to show individual topo entity in a graphical user interface.
 */
public interface ITopoUnitModel {
    /**
     * Resets the model to its blank state, including dropping its listeners.
     */
    public void init();

    public void addModelChangeListener(TopoUnitModelListener l);

    public void removeModelChangeListener(TopoUnitModelListener l);

    public void fireModelChanged();
}

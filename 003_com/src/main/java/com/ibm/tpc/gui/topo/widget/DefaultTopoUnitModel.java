/*
 * Base of the model chain: it keeps the change listeners and notifies them when asked. Subclass
 * init methods call super.init, which empties this list.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.widget.event.TopoUnitModelListener;

import java.util.Vector;

public class DefaultTopoUnitModel implements ITopoUnitModel{

    protected Vector listenerV;

    public DefaultTopoUnitModel() {
        listenerV = new Vector();
    }

    public void init() {
        // Views must register again after a model is reinitialised.
        listenerV.clear();
    }

    public void addModelChangeListener(TopoUnitModelListener l) {
        listenerV.add(l);
    }

    public void removeModelChangeListener(TopoUnitModelListener l) {
        listenerV.remove(l);
    }

    public void fireModelChanged() {
        // Listeners run in the order they were added, and one added twice runs twice.
        for (int i = 0; i < listenerV.size(); i++) {
            TopoUnitModelListener l = (TopoUnitModelListener)listenerV.elementAt(i);
            l.modelChanged();
        }
    }
}

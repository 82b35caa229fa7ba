/*
 * Declares a widget that holds pin widgets, which can be listed, looked up by entity ID, added,
 * removed and refreshed.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;

import java.util.Vector;

public interface ITopoPinContainerWidget {
    public Vector getPinWidgets();

    public AbstractJTopoPin getPinWidget(GraphEntity.ID entityID);

    public void addPinWidget(AbstractJTopoPin pinWidget);

    public void removePinWidget(AbstractJTopoPin pinWidget);

    public void updatePinPanel();
}

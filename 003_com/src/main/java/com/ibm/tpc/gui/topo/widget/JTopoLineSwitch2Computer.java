/*
 * Refreshes the line's association model from a focused switch-to-computer entity, copying its
 * health status and setting a thin stroke.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;

public class JTopoLineSwitch2Computer extends AbstractJTopoLine
{
    protected void reattach()
    {
        if (focusEntity == null)
            return;

        GraphSwitch2Computer sw2computer = (GraphSwitch2Computer) focusEntity;
        // The widget model must implement ITopoAssociationModel, or this cast throws
        // ClassCastException.
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;

        associationModel.setHealth(sw2computer.getHealthStatus());
        associationModel.setThick(false);

        associationModel.fireModelChanged();
    }
}

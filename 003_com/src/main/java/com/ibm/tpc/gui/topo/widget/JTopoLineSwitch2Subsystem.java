/*
 * Refreshes the line's association model from a focused switch-to-subsystem entity, copying its
 * health status and setting a thin stroke.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;

public class JTopoLineSwitch2Subsystem extends AbstractJTopoLine
{
    protected void reattach()
    {
        if (focusEntity == null)
            return;

        GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem) focusEntity;
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;

        associationModel.setHealth(sw2subsystem.getHealthStatus());
        associationModel.setThick(false);

        // Called last, after health and thickness are both set on the model.
        associationModel.fireModelChanged();
    }
}

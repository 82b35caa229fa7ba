/*
 * Copies the health status of the focused switch-to-switch entity onto the line's association
 * model and draws the line thin.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;

public class JTopoLineSwitch2Switch extends AbstractJTopoLine
{
    protected void reattach()
    {
        // When nothing is focused, the method returns before touching the model.
        if (focusEntity == null)
            return;

        GraphSwitch2Switch sw2sw = (GraphSwitch2Switch) focusEntity;
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;

        associationModel.setHealth(sw2sw.getHealthStatus());
        associationModel.setThick(false);

        associationModel.fireModelChanged();
    }
}

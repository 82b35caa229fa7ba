/*
 * Gives the line's association model the health status of the focused switch-to-other entity and a
 * thin stroke, then fires a change.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;

public class JTopoLineSwitch2Other extends AbstractJTopoLine
{
    protected void reattach()
    {
        if (focusEntity == null)
            return;

        GraphSwitch2Other sw2other = (GraphSwitch2Other) focusEntity;
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;

        associationModel.setHealth(sw2other.getHealthStatus());
        // Thin stroke; only the generic line in this package sets thick.
        associationModel.setThick(false);

        associationModel.fireModelChanged();
    }
}

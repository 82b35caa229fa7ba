/*
 * Shows a pool-to-volume link by giving the line's association model the focused entity's health
 * status and a thin stroke.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;

public class JTopoLinePool2Volume extends AbstractJTopoLine
{
    protected void reattach()
    {
        if (focusEntity == null)
            return;

        GraphPool2Volume pool2volume = (GraphPool2Volume) focusEntity;
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;

        associationModel.setHealth(pool2volume.getHealthStatus());
        associationModel.setThick(false);

        // Fired only after both setters, so the single notification goes out with health and
        // thickness already in place.
        associationModel.fireModelChanged();
    }
}

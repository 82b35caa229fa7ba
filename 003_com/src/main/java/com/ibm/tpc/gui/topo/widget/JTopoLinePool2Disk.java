/*
 * Copies the health status of the focused pool-to-disk entity onto the line's association model,
 * then fires a change.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;

public class JTopoLinePool2Disk extends AbstractJTopoLine
{
    protected void reattach()
    {
        if (focusEntity == null)
            return;

        GraphPool2Disk pool2disk = (GraphPool2Disk) focusEntity;
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;

        associationModel.setHealth(pool2disk.getHealthStatus());
        // Set explicitly every time, so a model left thick by other code is reset to thin.
        associationModel.setThick(false);

        associationModel.fireModelChanged();
    }
}

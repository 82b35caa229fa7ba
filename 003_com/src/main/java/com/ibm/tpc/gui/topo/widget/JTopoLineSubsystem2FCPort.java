/*
 * Copies the health status of the focused subsystem-to-FC-port entity onto the line's association
 * model; the line is drawn thin, unlike the generic line.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;

public class JTopoLineSubsystem2FCPort extends AbstractJTopoLine
{
    protected void reattach()
    {
        if (focusEntity == null)
            return;

        GraphSubsystem2FCPort subsystem2fcport = (GraphSubsystem2FCPort) focusEntity;
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;

        associationModel.setHealth(subsystem2fcport.getHealthStatus());
        // False here, where the generic line sets true.
        associationModel.setThick(false);

        associationModel.fireModelChanged();
    }
}

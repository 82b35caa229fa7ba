/*
 * Refreshes the line's association model from a focused other-to-FC-port entity: its health status
 * goes onto the model, and the line is drawn thin.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphOther2FCPort;

public class JTopoLineOther2FCPort extends AbstractJTopoLine
{
    protected void reattach()
    {
        if (focusEntity == null)
            return;

        // The cast throws ClassCastException if the focus entity is some other kind of graph bean.
        GraphOther2FCPort other2fcport = (GraphOther2FCPort) focusEntity;
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;

        associationModel.setHealth(other2fcport.getHealthStatus());
        associationModel.setThick(false);

        associationModel.fireModelChanged();
    }
}

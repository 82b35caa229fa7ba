/*
 * Copies the health status of the focused switch-to-FC-port entity onto the line's association
 * model, draws the line thin, and fires a change.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;

public class JTopoLineSwitch2FCPort extends AbstractJTopoLine
{
    protected void reattach()
    {
        // A null focus entity skips the whole update, so nothing is fired.
        if (focusEntity == null)
            return;

        GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort) focusEntity;
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;

        associationModel.setHealth(sw2fcport.getHealthStatus());
        associationModel.setThick(false);

        associationModel.fireModelChanged();
    }
}

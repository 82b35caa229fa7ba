/*
 * Refreshes a switch-to-switch bracket line: when a focus entity is set, its health is copied into
 * the association model, the line is set thin, and a model change is fired; with no focus entity
 * nothing happens.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;

public class JTopoBracketLineSwitch2Switch
    extends AbstractJTopoBracketLine {

/*----------------------------------------------------------------*\
     |                     Protected Implementation                   |
    \*----------------------------------------------------------------*/
    protected void reattach() {
        if (focusEntity == null) {
            return;
        }

        GraphSwitch2Switch sw2sw = (GraphSwitch2Switch) focusEntity;

        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;
        associationModel.setHealth(sw2sw.getHealthStatus());
        associationModel.setThick(false);

        associationModel.fireModelChanged();
    }
}

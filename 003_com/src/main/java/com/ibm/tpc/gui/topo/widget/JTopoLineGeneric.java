/*
 * Marks the line's association model as thick with a not-applicable health status, then fires a
 * model change; it reads no focus entity, so no null check is needed.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelConstant;

public class JTopoLineGeneric extends AbstractJTopoLine
{
    protected void reattach()
    {
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;

        associationModel.setHealth(GraphModelConstant.STATUS_NA);
        associationModel.setThick(true);

        associationModel.fireModelChanged();
    }
}

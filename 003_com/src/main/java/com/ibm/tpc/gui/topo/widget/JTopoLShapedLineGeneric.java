package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelConstant;

/**
 * Line widget that has no backing health data, so it always shows as N/A and thick.
 */
public class JTopoLShapedLineGeneric extends AbstractJTopoLShapedLine {

    /**
     * Runs even without a focused entity, since nothing is read from it.
     */
    protected void reattach(){
        // Set to N/A since no health status was available for this type of line
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;
        associationModel.setHealth(GraphModelConstant.STATUS_NA);
        // The only line type here drawn thick; every entity-backed line below is thin.
        associationModel.setThick(true);
        associationModel.fireModelChanged();
    }
}

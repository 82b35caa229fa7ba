/*
 * Updates a filesystem-to-export line from its focused bean by copying its health status and
 * keeping the line thin, then fires one change notice; returns early with no focus.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2Export;

public class JTopoLineFilesystem2Export extends AbstractJTopoLine {

    protected void reattach(){
        if (focusEntity == null){
            return;
        }
		GraphFilesystem2Export filesystem2fileset = (GraphFilesystem2Export)focusEntity;

        // Update widget model
        ITopoAssociationModel associationModel = (ITopoAssociationModel)widgetModel;
        associationModel.setHealth(filesystem2fileset.getHealthStatus());
        associationModel.setThick(false);
        associationModel.fireModelChanged();
	}
}

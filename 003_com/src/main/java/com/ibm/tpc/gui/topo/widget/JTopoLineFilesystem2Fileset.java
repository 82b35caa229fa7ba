/*
 * Keeps a filesystem-to-fileset line in step with its focused association bean: health is copied,
 * the line stays thin, and listeners hear one change; a null focus skips everything.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2Fileset;

public class JTopoLineFilesystem2Fileset extends AbstractJTopoLine {

    protected void reattach(){
        if (focusEntity == null){
            return;
        }
		GraphFilesystem2Fileset filesystem2fileset = (GraphFilesystem2Fileset)focusEntity;

        // Update widget model
        ITopoAssociationModel associationModel = (ITopoAssociationModel)widgetModel;
        associationModel.setHealth(filesystem2fileset.getHealthStatus());
        associationModel.setThick(false);
        associationModel.fireModelChanged();
	}
}

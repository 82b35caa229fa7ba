/*
 * Mirrors a filepool-to-filesystem association onto its line model, copying health, setting a thin
 * line and firing after both are set; a null focus returns before any change.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFilepool2Filesystem;

public class JTopoLineFilepool2Filesystem extends AbstractJTopoLine {

    protected void reattach(){
        if (focusEntity == null){
            return;
        }
		GraphFilepool2Filesystem filepool2filesystem = (GraphFilepool2Filesystem)focusEntity;

        // Update widget model
        ITopoAssociationModel associationModel = (ITopoAssociationModel)widgetModel;
        associationModel.setHealth(filepool2filesystem.getHealthStatus());
        associationModel.setThick(false);
        associationModel.fireModelChanged();
	}
}

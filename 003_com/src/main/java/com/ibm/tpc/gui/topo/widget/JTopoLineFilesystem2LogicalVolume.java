/*
 * Reflects a filesystem-to-logical-volume association's health on its line model, draws the line
 * thin and fires the change notice afterward; the focused entity must be that bean type or the
 * cast throws.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2LogicalVolume;

public class JTopoLineFilesystem2LogicalVolume extends AbstractJTopoLine {

    protected void reattach(){
        if (focusEntity == null){
            return;
        }
		GraphFilesystem2LogicalVolume filesystem2logicalVolume = (GraphFilesystem2LogicalVolume)focusEntity;

        // Update widget model
        ITopoAssociationModel associationModel = (ITopoAssociationModel)widgetModel;
        associationModel.setHealth(filesystem2logicalVolume.getHealthStatus());
        associationModel.setThick(false);
        associationModel.fireModelChanged();
	}
}

/*
 * Copies the health status of the focused logical-volume-to-disk entity onto the line's
 * association model and draws the line thin.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolume2Disk;

public class JTopoLineLogicalVolume2Disk extends AbstractJTopoLine {
	protected void reattach() {
		// With no focus entity, the model is left as it was and no change is fired.
		if (focusEntity == null)
			return;

		GraphLogicalVolume2Disk logicalVolume2disk = (GraphLogicalVolume2Disk) focusEntity;
		ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;

		associationModel.setHealth(logicalVolume2disk.getHealthStatus());
		associationModel.setThick(false);

		associationModel.fireModelChanged();
	}
}

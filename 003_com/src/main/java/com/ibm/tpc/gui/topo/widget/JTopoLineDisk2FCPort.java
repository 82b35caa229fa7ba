/*
 * A disk-to-FC-port line takes its health from the focused bean, is drawn thin, and fires its
 * change notice last; with no focus nothing happens.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphDisk2FCPort;

public class JTopoLineDisk2FCPort extends AbstractJTopoLine {

	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		GraphDisk2FCPort disk2fcport = (GraphDisk2FCPort) focusEntity;

		// Update widget model
		ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;
		associationModel.setHealth(disk2fcport.getHealthStatus());
		associationModel.setThick(false);
		associationModel.fireModelChanged();
	}
}

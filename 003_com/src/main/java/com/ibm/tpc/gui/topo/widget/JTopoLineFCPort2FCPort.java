/*
 * Refreshes an FC-port-to-FC-port line: health comes from the focused association bean, thickness
 * is off, then listeners are notified once; no focus means no update.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;

public class JTopoLineFCPort2FCPort extends AbstractJTopoLine {

	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		GraphFCPort2FCPort fcport2fcport = (GraphFCPort2FCPort) focusEntity;

		// Update widget model
		ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;
		associationModel.setHealth(fcport2fcport.getHealthStatus());
		associationModel.setThick(false);
		associationModel.fireModelChanged();
	}
}

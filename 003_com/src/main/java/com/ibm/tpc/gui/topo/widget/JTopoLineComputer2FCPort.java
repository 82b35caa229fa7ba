/*
 * Sets a computer-to-FC-port line's health from its focused bean, draws it thin, then notifies
 * listeners once; it does nothing while no entity is focused.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;

public class JTopoLineComputer2FCPort extends AbstractJTopoLine {

	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		GraphComputer2FCPort computer2fcport = (GraphComputer2FCPort) focusEntity;

		// Update widget model
		ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;
		associationModel.setHealth(computer2fcport.getHealthStatus());
		associationModel.setThick(false);
		associationModel.fireModelChanged();
	}
}

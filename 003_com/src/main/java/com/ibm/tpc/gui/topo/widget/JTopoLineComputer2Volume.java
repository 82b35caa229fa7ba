/*
 * Copies a computer-to-volume association's health into its line model, keeps the line thin, and
 * fires one change notice; an unfocused widget is left untouched.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Volume;

public class JTopoLineComputer2Volume extends AbstractJTopoLine {

	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		GraphComputer2Volume computer2volume = (GraphComputer2Volume) focusEntity;

		// Update widget model
		ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;
		associationModel.setHealth(computer2volume.getHealthStatus());
		associationModel.setThick(false);
		associationModel.fireModelChanged();
	}
}

/*
 * Refreshes the line's association model from a focused switch-to-tape-library entity, giving it
 * that entity's health and a thin stroke.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;

public class JTopoLineSwitch2TapeLibrary extends AbstractJTopoLine {
	protected void reattach() {
		if (focusEntity == null)
			return;

		GraphSwitch2TapeLibrary sw2tapeLibrary = (GraphSwitch2TapeLibrary) focusEntity;
		ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;

		associationModel.setHealth(sw2tapeLibrary.getHealthStatus());
		associationModel.setThick(false);

		// Fired only when a focus entity exists, once both values are set.
		associationModel.fireModelChanged();
	}
}

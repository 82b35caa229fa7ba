/*
 * Updates this line's association model from the focused tape-library-to-FC-port link's health,
 * forcing a thin line.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2FCPort;

public class JTopoLineTapeLibrary2FCPort extends AbstractJTopoLine
{
	protected void reattach()
	{
		if (focusEntity == null)
			return;
		
		GraphTapeLibrary2FCPort tapeLibrary2fcport = (GraphTapeLibrary2FCPort)focusEntity;

		ITopoAssociationModel associationModel = (ITopoAssociationModel)widgetModel;
		associationModel.setHealth(tapeLibrary2fcport.getHealthStatus());
		associationModel.setThick(false);

		// Fired after both setters, so listeners see health and thickness together.
		associationModel.fireModelChanged();
	}
}

/*
 * Gives this line's association model the focused volume-to-FC-port link's health status and thin
 * styling, followed by a single change notification.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphVolume2FCPort;

public class JTopoLineVolume2FCPort extends AbstractJTopoLine
{
	protected void reattach()
	{
		if (focusEntity == null)
			return;
		
		GraphVolume2FCPort volume2fcport = (GraphVolume2FCPort)focusEntity;

		ITopoAssociationModel associationModel = (ITopoAssociationModel)widgetModel;
		associationModel.setHealth(volume2fcport.getHealthStatus());
		// Thickness is reset to false on each reattach.
		associationModel.setThick(false);

		associationModel.fireModelChanged();
	}
}

/*
 * Pushes the focused volume-to-disk link's health into this line's association model as a thin
 * line and announces the change.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;

public class JTopoLineVolume2Disk extends AbstractJTopoLine
{
	protected void reattach()
	{
		if (focusEntity == null)
			return;
		
		GraphVolume2Disk volume2disk = (GraphVolume2Disk)focusEntity;

		// widgetModel must implement ITopoAssociationModel or this cast throws.
		ITopoAssociationModel associationModel = (ITopoAssociationModel)widgetModel;
		associationModel.setHealth(volume2disk.getHealthStatus());
		associationModel.setThick(false);

		associationModel.fireModelChanged();
	}
}

/*
 * Sets this line's association model to the focused table-space-to-logical-volume link's health
 * and thin style, then fires one change notification.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace2LogicalVolume;

public class JTopoLineTableSpace2LogicalVolume extends AbstractJTopoLine
{
	protected void reattach()
	{
		if (focusEntity == null)
			return;
		
		// Any other focused entity type throws ClassCastException.
		GraphTableSpace2LogicalVolume tableSpace2logicalVolume = (GraphTableSpace2LogicalVolume)focusEntity;

		ITopoAssociationModel associationModel = (ITopoAssociationModel)widgetModel;
		associationModel.setHealth(tableSpace2logicalVolume.getHealthStatus());
		associationModel.setThick(false);

		associationModel.fireModelChanged();
	}
}

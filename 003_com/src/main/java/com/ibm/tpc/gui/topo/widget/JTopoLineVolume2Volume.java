/*
 * Copies the focused volume-to-volume link's health onto this line's association model, keeps it
 * thin, and fires a model-changed event.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Volume;

public class JTopoLineVolume2Volume extends AbstractJTopoLine
{
	protected void reattach()
	{
		if (focusEntity == null)
			return;
		
		// Fails with ClassCastException for any other entity type.
		GraphVolume2Volume volume2volume = (GraphVolume2Volume)focusEntity;

		ITopoAssociationModel associationModel = (ITopoAssociationModel)widgetModel;
		associationModel.setHealth(volume2volume.getHealthStatus());
		associationModel.setThick(false);

		associationModel.fireModelChanged();
	}
}

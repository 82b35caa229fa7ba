/*
 * Mirrors the focused table-space-to-filesystem link's health onto this line's association model,
 * keeps the line thin, then notifies the model's listeners.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace2Filesystem;

public class JTopoLineTableSpace2Filesystem extends AbstractJTopoLine
{
	protected void reattach()
	{
		// No focused entity leaves the model untouched.
		if (focusEntity == null)
			return;
		
		GraphTableSpace2Filesystem tableSpace2filesystem = (GraphTableSpace2Filesystem)focusEntity;

		ITopoAssociationModel associationModel = (ITopoAssociationModel)widgetModel;
		associationModel.setHealth(tableSpace2filesystem.getHealthStatus());
		associationModel.setThick(false);

		associationModel.fireModelChanged();
	}
}

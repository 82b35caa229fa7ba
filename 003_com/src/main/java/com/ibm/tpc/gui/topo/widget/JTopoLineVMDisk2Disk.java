/*
 * Reflects the focused VM-disk-to-disk link's health on this line's association model, drawn thin,
 * then tells the model's listeners.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk2Disk;

public class JTopoLineVMDisk2Disk extends AbstractJTopoLine
{
	protected void reattach()
	{
		// Returns early when nothing is focused.
		if (focusEntity == null)
			return;
		
		GraphVMDisk2Disk vmdisk2disk = (GraphVMDisk2Disk)focusEntity;

		ITopoAssociationModel associationModel = (ITopoAssociationModel)widgetModel;
		associationModel.setHealth(vmdisk2disk.getHealthStatus());
		associationModel.setThick(false);

		associationModel.fireModelChanged();
	}
}

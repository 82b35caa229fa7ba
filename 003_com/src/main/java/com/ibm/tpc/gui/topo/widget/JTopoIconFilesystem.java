/*
 * On each reattach, copies one filesystem entity's display name, status and alert fields into its
 * topology node model, sets the fixed filesystem icons and type label, and then fires one change
 * event.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.syrerio.itsrm.gui.GuiUtil;

/**** Component of Visual Topology ****/

public class JTopoIconFilesystem extends AbstractJTopoIcon {
	
	@Override
	protected void reattach() {
		// With no focus entity the method returns before any setter, so the node model keeps its
		// earlier values and no event fires.
		if (focusEntity == null) {
			return;
		}
		GraphFilesystem filesystem = (GraphFilesystem) focusEntity;
		ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
		nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM"));
		nodeModel.setLabel(filesystem.getDisplayName());
		nodeModel.setChangeRoverStatus(filesystem.getChangeRoverStatus());
		nodeModel.setHealth(filesystem.getHealthStatus());
		nodeModel.setAlerted(filesystem.getIsAlerted());
		nodeModel.setAlertCounter(filesystem.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(filesystem.getLastTriggeredAlertTime());
		nodeModel.setIconSelected(TopoResource.ICON_FILESYSTEM_32_SELECTED);
		nodeModel.setIconUnselected(TopoResource.ICON_FILESYSTEM_32_UNSELECTED);
		nodeModel.setIconMissing(TopoResource.ICON_FILESYSTEM_32_MISSING);
		nodeModel.fireModelChanged();
	}
}

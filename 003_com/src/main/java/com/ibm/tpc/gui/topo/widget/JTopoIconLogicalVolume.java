/*
 * On each reattach, copies one logical volume entity's display name, status and alert fields into
 * its topology node model, sets the fixed logical volume icons and type label, and then fires one
 * change event.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolume;
import com.syrerio.itsrm.gui.GuiUtil;

/**** Component of Visual Topology ****/

public class JTopoIconLogicalVolume extends AbstractJTopoIcon {
	
	@Override
	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		// Throws ClassCastException if the focus entity is not a GraphLogicalVolume, or below if
		// the widget model is not an ITopoNodeModel.
		GraphLogicalVolume logicalVolume = (GraphLogicalVolume) focusEntity;
		ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
		nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_LOGICALVOLUME"));
		nodeModel.setLabel(logicalVolume.getDisplayName());
		nodeModel.setChangeRoverStatus(logicalVolume.getChangeRoverStatus());
		nodeModel.setHealth(logicalVolume.getHealthStatus());
		nodeModel.setAlerted(logicalVolume.getIsAlerted());
		nodeModel.setAlertCounter(logicalVolume.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(logicalVolume.getLastTriggeredAlertTime());
		nodeModel.setIconSelected(TopoResource.ICON_LOGICALVOLUME_32_SELECTED);
		nodeModel.setIconUnselected(TopoResource.ICON_LOGICALVOLUME_32_UNSELECTED);
		nodeModel.setIconMissing(TopoResource.ICON_LOGICALVOLUME_32_MISSING);
		nodeModel.fireModelChanged();
	}
}

/*
 * On each reattach, copies one media changer entity's display name, status and alert fields into
 * its topology node model, sets the fixed media changer icons and type label, and then fires one
 * change event.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.syrerio.itsrm.gui.GuiUtil;

/**** Component of Visual Topology ****/ 


public class JTopoIconMediaChanger extends AbstractJTopoIcon {
	
	@Override
	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		GraphMediaChanger mediaChanger = (GraphMediaChanger) focusEntity;
		ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
		nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_MEDIACHANGER"));
		nodeModel.setLabel(mediaChanger.getDisplayName());
		nodeModel.setChangeRoverStatus(mediaChanger.getChangeRoverStatus());
		nodeModel.setHealth(mediaChanger.getHealthStatus());
		nodeModel.setAlerted(mediaChanger.getIsAlerted());
		nodeModel.setAlertCounter(mediaChanger.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(mediaChanger.getLastTriggeredAlertTime());
		nodeModel.setIconSelected(TopoResource.ICON_MEDIACHANGER_32_SELECTED);
		nodeModel.setIconUnselected(TopoResource.ICON_MEDIACHANGER_32_UNSELECTED);
		nodeModel.setIconMissing(TopoResource.ICON_MEDIACHANGER_32_MISSING);
		// This is fired only after the icons and status are set, so listeners see the whole update
		// in one event.
		nodeModel.fireModelChanged();
	}
}

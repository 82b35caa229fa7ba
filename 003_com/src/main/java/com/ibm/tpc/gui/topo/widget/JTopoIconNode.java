/*
 * On each reattach, copies one generic node entity's display name, status and alert fields into
 * its topology node model, sets the computer icons and fires one change event.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphNode;
import com.syrerio.itsrm.gui.GuiUtil;

/**** Component of Visual Topology ****/

public class JTopoIconNode extends AbstractJTopoIcon {
	
	@Override
	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		GraphNode node = (GraphNode) focusEntity;
		ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
		// This shares the TOPO_LABEL_ENTITY_OTHER type label with JTopoIconOther; only the icon
		// set below tells the two apart.
		nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"));
		nodeModel.setLabel(node.getDisplayName());
		nodeModel.setChangeRoverStatus(node.getChangeRoverStatus());
		nodeModel.setHealth(node.getHealthStatus());
		nodeModel.setAlerted(node.getIsAlerted());
		nodeModel.setAlertCounter(node.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(node.getLastTriggeredAlertTime());
		nodeModel.setIconSelected(TopoResource.ICON_COMPUTER_32_SELECTED);
		nodeModel.setIconUnselected(TopoResource.ICON_COMPUTER_32_UNSELECTED);
		nodeModel.setIconMissing(TopoResource.ICON_COMPUTER_32_MISSING);
		nodeModel.fireModelChanged();
	}
}

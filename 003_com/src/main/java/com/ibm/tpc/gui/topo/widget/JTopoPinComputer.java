/*
 * Fills the node model from a computer entity: localized type label, display name, change rover
 * status, health, alert data and the computer icons. It then marks the node pinned and fires one
 * change event.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoPinComputer extends AbstractJTopoPin {
	protected void reattach() {
		// Nothing is pushed until a focus entity is set. The cast below requires that entity to be
		// a GraphComputer.
		if(focusEntity == null){
			return;
		}
		GraphComputer computer = (GraphComputer)focusEntity;
		ITopoNodeModel nodeModel = (ITopoNodeModel)widgetModel;
		
		nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER"));
		
		nodeModel.setLabel(computer.getDisplayName());
		
		nodeModel.setChangeRoverStatus(computer.getChangeRoverStatus());
		
		nodeModel.setHealth(computer.getHealthStatus());
		
		nodeModel.setAlerted(computer.getIsAlerted());
		nodeModel.setAlertCounter(computer.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(computer.getLastTriggeredAlertTime());
		
		nodeModel.setIconSelected(TopoResource.ICON_COMPUTER_16_SELECTED);
		nodeModel.setIconUnselected(TopoResource.ICON_COMPUTER_16_UNSELECTED);
		nodeModel.setIconMissing(TopoResource.ICON_COMPUTER_16_MISSING);
		
		nodeModel.setPinned(true);
		
		// Fired after every setter, so listeners see all fields updated at once.
		nodeModel.fireModelChanged();
	}
}

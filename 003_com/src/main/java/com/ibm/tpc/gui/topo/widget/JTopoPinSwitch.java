/*
 * Fills the node model from a switch entity: type label, name, change rover status, health and
 * alert data. A parent WWN marks the switch as virtual and selects the virtual icon set. The node
 * is then pinned and one change event is fired.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoPinSwitch extends AbstractJTopoPin {
	protected void reattach() {
		// Does nothing without a focus entity. The cast below requires that entity to be a
		// GraphSwitch.
		if(focusEntity == null){
			return;
		}
		GraphSwitch sw = (GraphSwitch)focusEntity;
		ITopoNodeModel nodeModel = (ITopoNodeModel)widgetModel;

		nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"));
		nodeModel.setLabel(sw.getDisplayName());
		
		nodeModel.setChangeRoverStatus(sw.getChangeRoverStatus());
		nodeModel.setHealth(sw.getHealthStatus());
		
		nodeModel.setAlerted(sw.getIsAlerted());
		// A null, empty or whitespace-only parent WWN selects the plain switch icons; any other
		// text selects the virtual ones.
		if (sw.getParentWWN()!=null && !sw.getParentWWN().trim().equals("")) {
			nodeModel.setIconSelected(TopoResource.ICON_SWITCH_VIRTUAL_16_SELECTED);
			nodeModel.setIconUnselected(TopoResource.ICON_SWITCH_VIRTUAL_16_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_SWITCH_VIRTUAL_16_MISSING);
		} else {
			nodeModel.setIconSelected(TopoResource.ICON_SWITCH_16_SELECTED);
			nodeModel.setIconUnselected(TopoResource.ICON_SWITCH_16_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_SWITCH_16_MISSING);
		}

		nodeModel.setAlertCounter(sw.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(sw.getLastTriggeredAlertTime());
		
		nodeModel.setPinned(true);
		
		// Fired last so listeners see a fully updated model.
		nodeModel.fireModelChanged();
	}
}

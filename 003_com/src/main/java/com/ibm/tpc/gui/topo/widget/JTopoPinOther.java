/*
 * Copies an "other" entity's type label, display name, change rover status, health and alert data
 * into the node model, together with the "other" icons. It then pins the node and fires one change
 * event.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoPinOther extends AbstractJTopoPin {
	protected void reattach() {
		// Does nothing without a focus entity. The cast below requires that entity to be a
		// GraphOther.
		if(focusEntity == null){
			return;
		}
		GraphOther other = (GraphOther)focusEntity;
		ITopoNodeModel nodeModel = (ITopoNodeModel)widgetModel;
		
		nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"));
		
		nodeModel.setLabel(other.getDisplayName());
		
		nodeModel.setChangeRoverStatus(other.getChangeRoverStatus());
		
		nodeModel.setHealth(other.getHealthStatus());
		
		nodeModel.setAlerted(other.getIsAlerted());
		nodeModel.setAlertCounter(other.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(other.getLastTriggeredAlertTime());
		
		nodeModel.setIconSelected(TopoResource.ICON_OTHER_16_SELECTED);
		nodeModel.setIconUnselected(TopoResource.ICON_OTHER_16_UNSELECTED);
		nodeModel.setIconMissing(TopoResource.ICON_OTHER_16_MISSING);
		
		nodeModel.setPinned(true);
		
		// Fired last so listeners see a fully updated model.
		nodeModel.fireModelChanged();
	}
}

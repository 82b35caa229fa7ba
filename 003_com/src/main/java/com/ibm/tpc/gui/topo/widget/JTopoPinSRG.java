/*
 * Copies a GraphSRG's type label, display name, change rover status, health and alert data into
 * the node model, with the SRG icons. It then pins the node and notifies listeners once.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoPinSRG extends AbstractJTopoPin {
	protected void reattach() {
		// Does nothing without a focus entity. The cast below requires that entity to be a
		// GraphSRG.
		if(focusEntity == null){
			return;
		}
		GraphSRG srg = (GraphSRG)focusEntity;
		ITopoNodeModel nodeModel = (ITopoNodeModel)widgetModel;
		
		nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_SRG"));
		
		nodeModel.setLabel(srg.getDisplayName());
		
		nodeModel.setChangeRoverStatus(srg.getChangeRoverStatus());
		
		nodeModel.setHealth(srg.getHealthStatus());
		
		nodeModel.setAlerted(srg.getIsAlerted());
		nodeModel.setAlertCounter(srg.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(srg.getLastTriggeredAlertTime());
		
		nodeModel.setIconSelected(TopoResource.ICON_SRG_16_SELECTED);
		nodeModel.setIconUnselected(TopoResource.ICON_SRG_16_UNSELECTED);
		nodeModel.setIconMissing(TopoResource.ICON_SRG_16_MISSING);
		
		nodeModel.setPinned(true);
		
		// Fired last so listeners see a fully updated model.
		nodeModel.fireModelChanged();
	}
}

/*
 * Fills the node model from a subsystem entity. The virtualizer flag chooses both the type label
 * and the icon set, SVC or plain subsystem. Name, change rover status, health and alert data are
 * copied in the same way for both. The node is then pinned and one change event is fired.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoPinSubsystem extends AbstractJTopoPin {
	protected void reattach() {
		// Does nothing without a focus entity. The cast below requires that entity to be a
		// GraphSubsystem.
		if(focusEntity == null){
			return;
		}
		GraphSubsystem subsystem = (GraphSubsystem)focusEntity;
		ITopoNodeModel nodeModel = (ITopoNodeModel)widgetModel;
		
		Boolean isVirtualizer = subsystem==null? null: subsystem.getIsVirtualizer();
		// Boolean.TRUE.equals treats a null flag as false, so an unknown virtualizer flag gets the
		// plain subsystem label.
		if (Boolean.TRUE.equals(isVirtualizer)) {
			nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_SVC"));
		} else {
			nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM"));
		}
		nodeModel.setLabel(subsystem.getDisplayName());
		
		nodeModel.setChangeRoverStatus(subsystem.getChangeRoverStatus());
		nodeModel.setHealth(subsystem.getHealthStatus());
		
		nodeModel.setAlerted(subsystem.getIsAlerted());
		nodeModel.setAlertCounter(subsystem.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(subsystem.getLastTriggeredAlertTime());
		
		// The same test as for the label, so the icon set always agrees with the type label.
		if (Boolean.TRUE.equals(isVirtualizer)) {
			nodeModel.setIconSelected(TopoResource.ICON_SVC_16_SELECTED);
			nodeModel.setIconUnselected(TopoResource.ICON_SVC_16_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_SVC_16_MISSING);
		} else {
			nodeModel.setIconSelected(TopoResource.ICON_SUBSYSTEM_16_SELECTED);
			nodeModel.setIconUnselected(TopoResource.ICON_SUBSYSTEM_16_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_SUBSYSTEM_16_MISSING);
		}
		
		nodeModel.setPinned(true);
		
		// Fired last so listeners see a fully updated model.
		nodeModel.fireModelChanged();
	}
}

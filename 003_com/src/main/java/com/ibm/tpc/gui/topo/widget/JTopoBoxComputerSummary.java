/*
 * Fills the group model for a summary of all computers, with three summary rows: physical
 * computers, virtual computers and hypervisors. Unlike the group boxes, it uses a fixed localized
 * label instead of a display name, sets no totals or group key, and turns grouping off.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphComputerSummary;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxComputerSummary extends AbstractJTopoBox {
	
	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		GraphComputerSummary entity = (GraphComputerSummary)focusEntity;
		ITopoGroupModel model = (ITopoGroupModel)widgetModel;
		
		model.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"));
		// The label is the same resource string as the type, and the entity's display name is not
		// used.
		model.setLabel(GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"));
		model.setChangeRoverStatus (entity.getChangeRoverStatus());
        model.setHealth(entity.getHealthStatus());
        model.setAlerted(entity.getIsAlerted());
        model.setAlertCounter(entity.getAlertCounter());
        model.setLastTriggeredAlertTime(entity.getLastTriggeredAlertTime());
        model.setIconSelected(TopoResource.ICON_COMPUTERGROUP_16_SELECTED);
        model.setIconUnselected(TopoResource.ICON_COMPUTERGROUP_16_UNSELECTED);
        model.setIconMissing(TopoResource.ICON_COMPUTERGROUP_16_MISSING);

        model.removeAllSummaries();
        int t = entity.getNumOfComputers();
        int u = entity.getNumOfAbnormalComputers();
        model.addSummary(new ITopoGroupModel.Summary(t, u, 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER"), 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS")));
       	
       	// Reset before reuse so that a null virtual count shows as 0 rather than carrying over the
       	// physical computer count.
       	t = 0;
       	u = 0;
       	Integer tt = entity.getNumOfVirtualComputers();
       	if (tt != null) {
       		t = tt.intValue();
       	}
       	tt = entity.getNumOfAbnormalVirtualComputers();
       	if (tt != null) {
       		u = tt.intValue();
       	}
       	model.addSummary(new ITopoGroupModel.Summary(t, u, 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALCOMPUTER"), 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALCOMPUTERS")));
       	
       	// Reset again for the same reason, so null hypervisor counts yield a row of 0 and 0.
       	t = 0;
       	u = 0;
       	tt = entity.getNumOfHypervisors();
       	if (tt != null) {
       		t = tt.intValue();
       	}
       	tt = entity.getNumOfAbnormalHypervisors();
       	if (tt != null) {
       		u = tt.intValue();
       	}
       	model.addSummary(new ITopoGroupModel.Summary(t, u, 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_HYPERVISOR"), 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_HYPERVISORS")));
       	
       	// This box sets no group key, and grouping is switched off.
       	model.setGroupByEnabled(false);
       	
       	model.fireModelChanged();
			
		return;	
	}
	
}

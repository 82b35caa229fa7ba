/*
 * Copies a GraphComputerGroup's name, status, alert data and computer counts into the shared
 * ITopoGroupModel, with computer-group icons and one summary row. reattach casts focusEntity and
 * widgetModel, so a focus entity of another type raises ClassCastException.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxComputerGroup extends AbstractJTopoBox {
	
	/**
	 * With nothing focused, the model keeps whatever it held before.
	 */
	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		GraphComputerGroup entity = (GraphComputerGroup)focusEntity;
		ITopoGroupModel model = (ITopoGroupModel)widgetModel;
		
		model.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"));
		model.setLabel(entity.getDisplayName());
		model.setChangeRoverStatus (entity.getChangeRoverStatus());
        model.setHealth(entity.getHealthStatus());
        model.setAlerted(entity.getIsAlerted());
        model.setAlertCounter(entity.getAlertCounter());
        model.setLastTriggeredAlertTime(entity.getLastTriggeredAlertTime());
        model.setIconSelected(TopoResource.ICON_COMPUTERGROUP_16_SELECTED);
        model.setIconUnselected(TopoResource.ICON_COMPUTERGROUP_16_UNSELECTED);
        model.setIconMissing(TopoResource.ICON_COMPUTERGROUP_16_MISSING);

        // Cleared first so that each reattach rebuilds the rows instead of adding to them.
        model.removeAllSummaries();
        int total = 0;
        int unfiltered = 0;
        int t = entity.getNumOfComputers();
        int u = entity.getNumOfAbnormalComputers();
        model.addSummary(new ITopoGroupModel.Summary(t, u, 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER"), 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS")));
       	// There is only one summary, so the totals equal its counts: 12 computers with 3 abnormal
       	// give total 12 and unfiltered 3.
       	total += t;
       	unfiltered += u;
        
       	model.setTotalCount(total);
       	model.setUnfilteredCount(unfiltered);
       	
       	model.setGroupKey(entity.getGroupKey());
       	
       	// Notified only after every field is set.
       	model.fireModelChanged();
			
		return;	
	}
	
}

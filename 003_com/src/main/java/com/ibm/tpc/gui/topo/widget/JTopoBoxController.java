/*
 * Fills the group model from a GraphController entity: the localized controller type, display
 * name, status and alert fields, disk-group icons, one disk summary, totals, group key and
 * performance status. Casting focusEntity to GraphController fails with ClassCastException for
 * other entity types.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxController extends AbstractJTopoBox {
	
	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		GraphController entity = (GraphController)focusEntity;
		ITopoGroupModel model = (ITopoGroupModel)widgetModel;
		
		model.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_CONTROLLER"));
		model.setLabel(entity.getDisplayName());
		model.setChangeRoverStatus (entity.getChangeRoverStatus());
        model.setHealth(entity.getHealthStatus());
        model.setAlerted(entity.getIsAlerted());
        model.setAlertCounter(entity.getAlertCounter());
        model.setLastTriggeredAlertTime(entity.getLastTriggeredAlertTime());
        // Controllers reuse the disk-group icon set, and no controller-specific icons are
        // referenced.
        model.setIconSelected(TopoResource.ICON_DISKGROUP_16_SELECTED);
        model.setIconUnselected(TopoResource.ICON_DISKGROUP_16_UNSELECTED);
        model.setIconMissing(TopoResource.ICON_DISKGROUP_16_MISSING);

        model.removeAllSummaries();
        int total = 0;
        int unfiltered = 0;
        int t = entity.getNumOfDisks();
        int u = entity.getNumOfAbnormalDisks();
        model.addSummary(new ITopoGroupModel.Summary(t, u, 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_DISK"), 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_DISKS")));
       	// Totals mirror the one disk summary: 8 disks with 2 abnormal give total 8 and unfiltered
       	// 2.
       	total += t;
       	unfiltered += u;
       	
       	model.setTotalCount(total);
       	model.setUnfilteredCount(unfiltered);
       	
       	model.setGroupKey(entity.getGroupKey());
       	
       	// Set before fireModelChanged so that the notification carries the performance status too.
       	model.setPerf(entity.getPerfStatus());
       	
       	model.fireModelChanged();
		
		return;	
	}
	
}

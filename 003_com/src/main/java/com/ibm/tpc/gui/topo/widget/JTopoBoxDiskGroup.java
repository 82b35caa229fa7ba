/*
 * Fills the group model from a GraphDiskGroup entity and picks the type label and summary wording
 * from the box scope and the entity's scopes. Null disk counts are shown as 0. Totals, group key
 * and performance status follow the single summary row.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxDiskGroup extends AbstractJTopoBox {

	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		GraphDiskGroup entity = (GraphDiskGroup)focusEntity;
		ITopoGroupModel model = (ITopoGroupModel)widgetModel;

		// The box's own scope wins: "External" labels the box as correlated disks whatever scopes
		// the entity holds. Comparing from the literal also copes with a null scope.
		if ("External".equals(getScope())) {
			model.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_CORRELATEDDISKS"));
		} else {
			// Entity scopes are checked in order: SRGVM, then Computer, otherwise disks. An entity
			// with Computer and PlanPreview gets the disks label, and one with only Computer gets
			// the computer label.
			if (entity.containScope("SRGVM")) {
				model.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALCOMPUTER"));
			} else if (entity.containScope("Computer")) {
				if (entity.containScope("PlanPreview")) {
					model.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_DISKS"));
				} else {
					model.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER"));
				}
			} else {
				model.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_DISKS"));
			}
		}
		
		
		model.setLabel(entity.getDisplayName());
		model.setChangeRoverStatus (entity.getChangeRoverStatus());
		model.setHealth(entity.getHealthStatus());
		model.setAlerted(entity.getIsAlerted());
		model.setAlertCounter(entity.getAlertCounter());
		model.setLastTriggeredAlertTime(entity.getLastTriggeredAlertTime());
		model.setIconSelected(TopoResource.ICON_DISKGROUP_16_SELECTED);
		model.setIconUnselected(TopoResource.ICON_DISKGROUP_16_UNSELECTED);
		model.setIconMissing(TopoResource.ICON_DISKGROUP_16_MISSING);

        model.removeAllSummaries();
        int total = 0;
        int unfiltered = 0;
        int t = 0;
        // Null counts become 0 instead of failing on unboxing.
        if (entity.getNumOfDisks() != null) {
        	t = entity.getNumOfDisks().intValue();
        }
        int u = 0;
        if (entity.getNumOfAbnormalDisks() != null) {
        	u = entity.getNumOfAbnormalDisks().intValue();
        }
        // This is the same scope test as above, so an External box gets mapped and correlated disk
        // wording for its row.
        if ("External".equals(getScope())) {
        	model.addSummary(new ITopoGroupModel.Summary(t, u, 
            		GuiUtil.getString("TOPO_LABEL_ENTITY_MAPPEDDISK"), 
            		GuiUtil.getString("TOPO_LABEL_ENTITY_CORRELATEDDISKS")));        	
        } else {
        	model.addSummary(new ITopoGroupModel.Summary(t, u, 
            		GuiUtil.getString("TOPO_LABEL_ENTITY_DISK"), 
            		GuiUtil.getString("TOPO_LABEL_ENTITY_DISKS")));
        }
       	total += t;
       	unfiltered += u;

       	model.setTotalCount(total);
       	model.setUnfilteredCount(unfiltered);

       	model.setGroupKey(entity.getGroupKey());

       	model.setPerf(entity.getPerfStatus());

       	model.fireModelChanged();

		return;	
	}

}

/*
 * Fills the group model from a GraphExportGroup entity: the localized exports type, display name,
 * status and alert fields, export-group icons, one export summary with matching totals, the group
 * key and the performance status. A focus entity of another class makes the cast fail with
 * ClassCastException.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphExportGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxExportGroup extends AbstractJTopoBox {
	
	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		GraphExportGroup entity = (GraphExportGroup)focusEntity;
		ITopoGroupModel model = (ITopoGroupModel)widgetModel;

		model.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_EXPORTS"));
		model.setLabel(entity.getDisplayName());
		model.setChangeRoverStatus (entity.getChangeRoverStatus());
        model.setHealth(entity.getHealthStatus());
        model.setAlerted(entity.getIsAlerted());
        model.setAlertCounter(entity.getAlertCounter());
        model.setLastTriggeredAlertTime(entity.getLastTriggeredAlertTime());
        model.setIconSelected(TopoResource.ICON_EXPORTGROUP_16_SELECTED);
        model.setIconUnselected(TopoResource.ICON_EXPORTGROUP_16_UNSELECTED);
        model.setIconMissing(TopoResource.ICON_EXPORTGROUP_16_MISSING);
        
        // Cleared so that the single export row replaces the rows from any earlier reattach.
        model.removeAllSummaries();
        int total = 0;
        int unfiltered = 0;
        int t = entity.getNumOfExports();
        int u = entity.getNumOfAbnormalExports();
        model.addSummary(new ITopoGroupModel.Summary(t, u, 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_EXPORT"), 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_EXPORTS")));
       	// Totals copy that row: 5 exports with 1 abnormal give total 5 and unfiltered 1.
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

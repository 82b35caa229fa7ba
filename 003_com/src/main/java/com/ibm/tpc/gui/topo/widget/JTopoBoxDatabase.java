/*
 * Fills the group model from a GraphDatabase entity: the localized database type, display name,
 * status and alert fields, database icons, and one summary of its table spaces with matching
 * totals and group key. It returns early, leaving the model unchanged, when no entity is focused.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphDatabase;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxDatabase extends AbstractJTopoBox {
	
	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		GraphDatabase entity = (GraphDatabase)focusEntity;
		ITopoGroupModel model = (ITopoGroupModel)widgetModel;
		
		model.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_DATABASE"));
		model.setLabel(entity.getDisplayName());
		model.setChangeRoverStatus (entity.getChangeRoverStatus());
        model.setHealth(entity.getHealthStatus());
        model.setAlerted(entity.getIsAlerted());
        model.setAlertCounter(entity.getAlertCounter());
        model.setLastTriggeredAlertTime(entity.getLastTriggeredAlertTime());
        model.setIconSelected(TopoResource.ICON_DATABASE_16_SELECTED);
        model.setIconUnselected(TopoResource.ICON_DATABASE_16_UNSELECTED);
        model.setIconMissing(TopoResource.ICON_DATABASE_16_MISSING);

        // Rows are rebuilt on every reattach, starting from an empty list.
        model.removeAllSummaries();
        int total = 0;
        int unfiltered = 0;
        int t = entity.getNumOfTableSpaces();
        int u = entity.getNumOfAbnormalTableSpaces();
        model.addSummary(new ITopoGroupModel.Summary(t, u, 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_TABLESPACE"), 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_TABLESPACES")));
       	// Only table spaces are counted, so 30 table spaces with 4 abnormal give total 30 and
       	// unfiltered 4.
       	total += t;
       	unfiltered += u;
       	
       	model.setTotalCount(total);
       	model.setUnfilteredCount(unfiltered);
       	
       	model.setGroupKey(entity.getGroupKey());
       	
       	model.fireModelChanged();
		
		return;	
	}
	
}

/*
 * Fills a group widget model from a summary entity for miscellaneous items. Unlike the group
 * boxes, its label is a fixed resource string instead of the entity's name. It adds a single count
 * summary but sets no total, unfiltered count or group key. Group-by is then switched off before
 * listeners are notified.
 */
package com.ibm.tpc.gui.topo.widget;

import static com.ibm.tpc.gui.topo.widget.TopoResource.*;

import com.ibm.tpc.gui.topo.model.bean.GraphOtherSummary;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxOtherSummary extends AbstractJTopoBox {

	protected void reattach()
	{
		// Without a focused entity nothing is changed.
		if (focusEntity==null) return;
		GraphOtherSummary otherSummary = (GraphOtherSummary) focusEntity;
		ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;
		groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"));
		// Type and label both come from the same fixed resource key, so every box of this kind
		// shows the same label whatever the entity's name.
		groupModel.setLabel(GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"));
		groupModel.setChangeRoverStatus(otherSummary.getChangeRoverStatus());
		groupModel.setHealth(otherSummary.getHealthStatus());
		groupModel.setAlerted(otherSummary.getIsAlerted());
		groupModel.setAlertCounter(otherSummary.getAlertCounter());
		groupModel.setLastTriggeredAlertTime(otherSummary.getLastTriggeredAlertTime());

		groupModel.setIconSelected(ICON_OTHERGROUP_16_SELECTED);
		groupModel.setIconUnselected(ICON_OTHERGROUP_16_UNSELECTED);
		groupModel.setIconMissing(ICON_OTHERGROUP_16_MISSING);	
		
		// Clearing first leaves exactly one summary after the one below is added.
		groupModel.removeAllSummaries();
		int otherTotal = otherSummary.getNumOfOthers();
		int otherUnfiltered = otherSummary.getNumOfAbnormalOthers();
        groupModel.addSummary(new ITopoGroupModel.Summary(otherTotal,
                otherUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER")));
        // Grouping is disabled on this model before the change event, so listeners see it in the
        // same update.
        groupModel.setGroupByEnabled(false);
		groupModel.fireModelChanged();
	}
}

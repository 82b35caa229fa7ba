/*
 * Fills a group widget model from an entity that groups miscellaneous items, on each reattach. It
 * copies name, status and alert data, sets the other-group icons and one summary of the item
 * counts, then sets the totals and the group key before notifying listeners.
 */
package com.ibm.tpc.gui.topo.widget;

import static com.ibm.tpc.gui.topo.widget.TopoResource.*;

import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxOtherGroup extends AbstractJTopoBox {

	protected void reattach()
	{
		// A null focus leaves the model as it was.
		if (focusEntity==null) return;
		GraphOtherGroup otherGroup = (GraphOtherGroup) focusEntity;
		ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;
		groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"));
		groupModel.setLabel(otherGroup.getDisplayName());
		groupModel.setChangeRoverStatus(otherGroup.getChangeRoverStatus());
		groupModel.setHealth(otherGroup.getHealthStatus());
		groupModel.setAlerted(otherGroup.getIsAlerted());
		groupModel.setAlertCounter(otherGroup.getAlertCounter());
		groupModel.setLastTriggeredAlertTime(otherGroup.getLastTriggeredAlertTime());

		groupModel.setIconSelected(ICON_OTHERGROUP_16_SELECTED);
		groupModel.setIconUnselected(ICON_OTHERGROUP_16_UNSELECTED);
		groupModel.setIconMissing(ICON_OTHERGROUP_16_MISSING);	
		
		// The previous summaries are cleared, so the one summary added below is the only one
		// present.
		groupModel.removeAllSummaries();
		int otherTotal = otherGroup.getNumOfOthers();
		int otherUnfiltered = otherGroup.getNumOfAbnormalOthers();
        // The same resource key supplies both the singular and the plural label of this summary.
        groupModel.addSummary(new ITopoGroupModel.Summary(otherTotal,
                otherUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER")));
        
        // For example, 7 items with 2 abnormal give a summary, total and unfiltered count of 7 and
        // 2.
        int total = otherTotal; 
        int unfiltered = otherUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);
        groupModel.setGroupKey(otherGroup.getGroupKey());
		// Notification follows all the setters above.
		groupModel.fireModelChanged();
	}
}

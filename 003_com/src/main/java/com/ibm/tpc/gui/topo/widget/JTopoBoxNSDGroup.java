/*
 * Fills a group widget model from an NSD group entity on reattach. It copies status, alert data,
 * icons, one NSD count summary and the group key, and it also copies the entity's performance
 * status, which the media changer and node boxes do not set.
 */
package com.ibm.tpc.gui.topo.widget;

import static com.ibm.tpc.gui.topo.widget.TopoResource.*;

import com.ibm.tpc.gui.topo.model.bean.GraphNSDGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxNSDGroup extends AbstractJTopoBox {

	protected void reattach()
	{
		// Returns without changes when nothing is focused.
		if (focusEntity==null) return;
		GraphNSDGroup nsdGroup = (GraphNSDGroup) focusEntity;
		ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;
		groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_NSDS"));
		groupModel.setLabel(nsdGroup.getDisplayName());
		groupModel.setChangeRoverStatus(nsdGroup.getChangeRoverStatus());
		groupModel.setHealth(nsdGroup.getHealthStatus());
		groupModel.setAlerted(nsdGroup.getIsAlerted());
		groupModel.setAlertCounter(nsdGroup.getAlertCounter());
		groupModel.setLastTriggeredAlertTime(nsdGroup.getLastTriggeredAlertTime());

		groupModel.setIconSelected(ICON_NSDGROUP_16_SELECTED);
		groupModel.setIconUnselected(ICON_NSDGROUP_16_UNSELECTED);
		groupModel.setIconMissing(ICON_NSDGROUP_16_MISSING);		
		
		// Clearing first keeps the single NSD summary from being appended to summaries left by an
		// earlier reattach.
		groupModel.removeAllSummaries();
		int nsdTotal = nsdGroup.getNumOfNSDs();
		int nsdUnfiltered = nsdGroup.getNumOfAbnormalNSDs();
        groupModel.addSummary(new ITopoGroupModel.Summary(nsdTotal,
                nsdUnfiltered,  
                GuiUtil.getString("TOPO_LABEL_ENTITY_NSD"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_NSDS")));        
        // The totals are taken straight from the summary counts. For example, 10 NSDs with 4
        // abnormal give a total of 10 and an unfiltered count of 4.
        groupModel.setTotalCount(nsdTotal);
        groupModel.setUnfilteredCount(nsdUnfiltered);
		groupModel.setGroupKey(nsdGroup.getGroupKey());
		// The performance status is set before the change is fired, so listeners see it in the
		// same update.
		groupModel.setPerf(nsdGroup.getPerfStatus());
		groupModel.fireModelChanged();
	}
}

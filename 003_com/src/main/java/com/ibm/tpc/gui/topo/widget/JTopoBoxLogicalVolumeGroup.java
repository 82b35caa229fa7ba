/*
 * Fills a group widget model from a logical volume group entity each time the box is reattached.
 * It copies the display name, status, alert data, icons and one summary of the group's logical
 * volume counts. The method reads only the focused entity, writes only the widget model, and
 * notifies listeners once at the end.
 */
package com.ibm.tpc.gui.topo.widget;

import static com.ibm.tpc.gui.topo.widget.TopoResource.*;

import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxLogicalVolumeGroup extends AbstractJTopoBox {

	protected void reattach()
	{
		// With no focused entity the method returns at once, and the model keeps whatever values
		// it held before.
		if (focusEntity==null) return;
		GraphLogicalVolumeGroup logicalVolumeGroup = (GraphLogicalVolumeGroup) focusEntity;
		ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;
		groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_LOGICALVOLUMES"));
		groupModel.setLabel(logicalVolumeGroup.getDisplayName());
		groupModel.setChangeRoverStatus(logicalVolumeGroup.getChangeRoverStatus());
		groupModel.setHealth(logicalVolumeGroup.getHealthStatus());
		groupModel.setIconSelected(ICON_LOGICALVOLUMEGROUP_16_SELECTED);
		groupModel.setIconUnselected(ICON_LOGICALVOLUMEGROUP_16_UNSELECTED);
		groupModel.setIconMissing(ICON_LOGICALVOLUMEGROUP_16_MISSING);
		groupModel.setAlertCounter(logicalVolumeGroup.getAlertCounter());
		groupModel.setLastTriggeredAlertTime(logicalVolumeGroup.getLastTriggeredAlertTime());
				
		// Summaries are cleared first, so each reattach starts from an empty list instead of
		// adding to the previous call's summaries.
		groupModel.removeAllSummaries();
		int logicalVolumeTotal = logicalVolumeGroup.getNumOfLogicalVolumes();
		// The abnormal count serves as the unfiltered count. For example, 12 volumes with 3
		// abnormal give a summary of 12 and 3, a total count of 12 and an unfiltered count of 3.
		int logicalVolumeUnfiltered = logicalVolumeGroup.getNumOfAbnormalLogicalVolumes();
        groupModel.addSummary(new ITopoGroupModel.Summary(logicalVolumeTotal,
                logicalVolumeUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_LOGICALVOLUME"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_LOGICALVOLUMES")));
        
        int total = logicalVolumeTotal; 
        int unfiltered = logicalVolumeUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);
        groupModel.setGroupKey(logicalVolumeGroup.getGroupKey());
		// This call comes last, so listeners see the model only after every field above has been
		// set.
		groupModel.fireModelChanged();
	}

}

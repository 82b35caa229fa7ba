/*
 * Fills a group widget model from a media changer group entity when the box is reattached. Unlike
 * the logical volume boxes, it also copies the entity's alerted flag. It then builds one summary
 * of media changer counts from the entity's total and abnormal counts. The same two counts become
 * the box's total and unfiltered counts before listeners are notified.
 */
package com.ibm.tpc.gui.topo.widget;

import static com.ibm.tpc.gui.topo.widget.TopoResource.*;

import com.ibm.tpc.gui.topo.model.bean.GraphMediaChangerGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxMediaChangerGroup extends AbstractJTopoBox {

	protected void reattach()
	{
		// Nothing is updated while no entity is focused.
		if (focusEntity==null) return;
		GraphMediaChangerGroup mediaChangerGroup = (GraphMediaChangerGroup) focusEntity;
		ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;
		groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_MEDIACHANGERS"));
		groupModel.setLabel(mediaChangerGroup.getDisplayName());
		groupModel.setChangeRoverStatus(mediaChangerGroup.getChangeRoverStatus());
		groupModel.setHealth(mediaChangerGroup.getHealthStatus());
		// The alerted flag is copied together with the alert counter and the last alert time, so
		// all three describe the same entity state.
		groupModel.setAlerted(mediaChangerGroup.getIsAlerted());
		groupModel.setAlertCounter(mediaChangerGroup.getAlertCounter());
		groupModel.setLastTriggeredAlertTime(mediaChangerGroup.getLastTriggeredAlertTime());

		groupModel.setIconSelected(ICON_MEDIACHANGERGROUP_16_SELECTED);
		groupModel.setIconUnselected(ICON_MEDIACHANGERGROUP_16_UNSELECTED);
		groupModel.setIconMissing(ICON_MEDIACHANGERGROUP_16_MISSING);		
		
		// The summary list is emptied before the single media changer summary is added, so the
		// model holds exactly one summary after this method.
		groupModel.removeAllSummaries();		
		int tapeMediaChangerTotal = mediaChangerGroup.getNumOfMediaChangers();
		int tapeMediaChangerUnfiltered = mediaChangerGroup.getNumOfAbnormalMediaChangers();
        groupModel.addSummary(new ITopoGroupModel.Summary(tapeMediaChangerTotal,
                tapeMediaChangerUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_MEDIACHANGER"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_MEDIACHANGERS")));
        
        // For example, 5 changers with 1 abnormal give a total count of 5 and an unfiltered count
        // of 1.
        int total = tapeMediaChangerTotal; 
        int unfiltered = tapeMediaChangerUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);
		groupModel.setGroupKey(mediaChangerGroup.getGroupKey());
		// Fired after the group key, so listeners see the key together with the counts.
		groupModel.fireModelChanged();
	}
}

/*
 * Fills a group widget model from a logical volume manager entity on reattach. It copies the name,
 * status, alert data, icons and one summary of the manager's logical volumes, then fires a single
 * change notification.
 */
package com.ibm.tpc.gui.topo.widget;

import static com.ibm.tpc.gui.topo.widget.TopoResource.*;

import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxLogicalVolumeManager extends AbstractJTopoBox {

	protected void reattach()
	{
		// A null focus leaves the model untouched.
		if (focusEntity==null) return;
		// The focused entity must be a GraphLogicalVolumeManager and the widget model an
		// ITopoGroupModel, or these casts throw ClassCastException.
		GraphLogicalVolumeManager lvm = (GraphLogicalVolumeManager) focusEntity;
		ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;
		groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_LOGICALVOLUMEMANAGERS"));
		groupModel.setLabel(lvm.getDisplayName());
		groupModel.setChangeRoverStatus(lvm.getChangeRoverStatus());
		groupModel.setHealth(lvm.getHealthStatus());
		groupModel.setIconSelected(ICON_LOGICALVOLUMEGROUP_16_SELECTED);
		groupModel.setIconUnselected(ICON_LOGICALVOLUMEGROUP_16_UNSELECTED);
		groupModel.setIconMissing(ICON_LOGICALVOLUMEGROUP_16_MISSING);
		groupModel.setAlertCounter(lvm.getAlertCounter());
		groupModel.setLastTriggeredAlertTime(lvm.getLastTriggeredAlertTime());
				
		// Old summaries are dropped before the one below is added, so repeated reattaches do not
		// stack summaries.
		groupModel.removeAllSummaries();
		int logicalVolumeTotal = lvm.getNumOfLogicalVolumes();
		int logicalVolumeUnfiltered = lvm.getNumOfAbnormalLogicalVolumes();
        groupModel.addSummary(new ITopoGroupModel.Summary(logicalVolumeTotal,
                logicalVolumeUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_LOGICALVOLUME"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_LOGICALVOLUMES")));
        
        // The box totals repeat the summary's two counts. With 8 volumes and 2 abnormal, the total
        // count is 8 and the unfiltered count is 2.
        int total = logicalVolumeTotal; 
        int unfiltered = logicalVolumeUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);
        groupModel.setGroupKey(lvm.getGroupKey());
		// Listeners are notified only after the whole model has been rewritten.
		groupModel.fireModelChanged();
	}
}

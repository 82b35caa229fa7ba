package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * The widget for a GraphComputerGroup. It's used to
 * display a group of computers in the solution view.
 */
public class JTopoSubviewPPComputers extends AbstractJTopoBox {
	@Override
	protected void reattach() {
		// Nothing to show without a focused entity.
		if (focusEntity == null) {
			return;
		}

		// update innerModel according to exEntity: get infomation from TPC and store them into inner model
		ITopoGroupModel groupKPModel = (ITopoGroupModel) widgetModel;
		GraphComputerGroup entity = (GraphComputerGroup) focusEntity;

		int total;
		int unfiltered;
		// Type and label both use the group's display name.
		groupKPModel.setType(entity.getDisplayName());
		groupKPModel.setLabel(entity.getDisplayName());
		groupKPModel.setChangeRoverStatus(entity.getChangeRoverStatus());
		groupKPModel.setHealth(entity.getHealthStatus());
		groupKPModel.setAlerted(entity.getIsAlerted());
		groupKPModel.setAlertCounter(entity.getAlertCounter());
		groupKPModel.setLastTriggeredAlertTime(entity.getLastTriggeredAlertTime());
		groupKPModel.setIconSelected(TopoResource.ICON_COMPUTERGROUP_16_SELECTED);
		groupKPModel.setIconUnselected(TopoResource.ICON_COMPUTERGROUP_16_UNSELECTED);
		groupKPModel.setIconMissing(TopoResource.ICON_COMPUTERGROUP_16_MISSING);

		// compose summary
		groupKPModel.removeAllSummaries(); // remove old summaries
		total = entity.getNumOfComputers();
		unfiltered = entity.getNumOfAbnormalComputers();
		ITopoGroupModel.Summary summary = new ITopoGroupModel.Summary(total, unfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER"), GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"));
		groupKPModel.addSummary(summary);

		// There is only one summary, so the group counts equal the computer counts.
		groupKPModel.setTotalCount(total);
		groupKPModel.setUnfilteredCount(unfiltered);

		groupKPModel.setGroupKey(entity.getGroupKey());
		// Fired after every field is set so listeners see one complete update.
		groupKPModel.fireModelChanged();
	}
}

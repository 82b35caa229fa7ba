package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * The widget for a GraphFabricGroup. It's used to
 * display various fabrics in the solution view.
 */
public class JTopoSubviewPPFabrics extends AbstractJTopoBox {

	@Override
	protected void reattach() {
		// Nothing to show without a focused entity.
		if(focusEntity == null) {
			return;
		}

		// update innerModel according to exEntity: get information from TP
		// and store them into inner model

		GraphFabricGroup fabricGroup = (GraphFabricGroup) focusEntity;
		ITopoGroupModel groupPPFabricsModel = (ITopoGroupModel) widgetModel;

		// Type and label both use the group's display name.
		groupPPFabricsModel.setType(fabricGroup.getDisplayName());
		groupPPFabricsModel.setLabel(fabricGroup.getDisplayName());
		groupPPFabricsModel.setChangeRoverStatus(fabricGroup.getChangeRoverStatus());
		groupPPFabricsModel.setHealth(fabricGroup.getHealthStatus());
		groupPPFabricsModel.setAlerted(fabricGroup.getIsAlerted());
		groupPPFabricsModel.setAlertCounter(fabricGroup.getAlertCounter());
		groupPPFabricsModel.setLastTriggeredAlertTime(fabricGroup.getLastTriggeredAlertTime());
		groupPPFabricsModel.setIconSelected(TopoResource.ICON_FABRICGROUP_16_SELECTED);
		groupPPFabricsModel.setIconUnselected(TopoResource.ICON_FABRICGROUP_16_UNSELECTED);
		groupPPFabricsModel.setIconMissing(TopoResource.ICON_FABRICGROUP_16_MISSING);

		// compose summary
		groupPPFabricsModel.removeAllSummaries(); // remove old summaries
		int total = fabricGroup.getNumOfFabrics();
		int unfiltered = fabricGroup.getNumOfAbnormalFabrics();
		ITopoGroupModel.Summary fabricSummary = new ITopoGroupModel.Summary(total, unfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC"), GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS"));
		groupPPFabricsModel.addSummary(fabricSummary);

		// set total count
		groupPPFabricsModel.setTotalCount(total);
		groupPPFabricsModel.setUnfilteredCount(unfiltered);

        groupPPFabricsModel.setGroupKey(fabricGroup.getGroupKey());
		// Fired after every field is set so listeners see one complete update.
		groupPPFabricsModel.fireModelChanged();
	}
}

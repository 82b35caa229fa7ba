/*
 * Shows a group of storage subsystems in the solution view as one summary box. reattach copies the
 * focused group's name, status, alert data and icons into the shared widget model. It then
 * replaces the model's summaries with one subsystem summary, sets the total and abnormal counts
 * from that summary, and fires one change event.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * The widget for a GraphSubsystemGroup. It's used to
 * display a group of subsystems in the solution view.
 */
public class JTopoSubviewPPSubsystems extends AbstractJTopoSubview
{
	/**
	 * The container panel lays out its children with a vertical layout using a margin and spacing
	 * of 20 each.
	 */
	public JTopoSubviewPPSubsystems() {
		TopoLayoutUtilities.VerticalLayout layout = new TopoLayoutUtilities.VerticalLayout();
		layout.setMargin(20);
		layout.setSpacing(20);
		layout.setAlignment(2);
		this.getContainerPanel().setLayout(layout);
	}

	@Override
	protected void reattach() {
		// Nothing is updated or fired when no group is focused.
		if (focusEntity == null) {
			return;
		}

		// get infomation from TPC and store them into inner model
		GraphSubsystemGroup entity = (GraphSubsystemGroup) focusEntity;
		ITopoGroupModel groupSubsystemsModel = (ITopoGroupModel) widgetModel;
		int total; // total of subsystems
		int unfiltered; // total of abnormal subsystems

		groupSubsystemsModel.setType(entity.getDisplayName());

		groupSubsystemsModel.setLabel(entity.getDisplayName());

		groupSubsystemsModel.setChangeRoverStatus(entity.getChangeRoverStatus());
		groupSubsystemsModel.setHealth(entity.getHealthStatus());
		groupSubsystemsModel.setAlerted(entity.getIsAlerted());
		groupSubsystemsModel.setAlertCounter(entity.getAlertCounter());
		groupSubsystemsModel.setLastTriggeredAlertTime(entity.getLastTriggeredAlertTime());
		groupSubsystemsModel.setIconSelected(TopoResource.ICON_SUBSYSTEMGROUP_16_SELECTED);
		groupSubsystemsModel.setIconUnselected(TopoResource.ICON_SUBSYSTEMGROUP_16_UNSELECTED);
		groupSubsystemsModel.setIconMissing(TopoResource.ICON_SUBSYSTEMGROUP_16_MISSING);

		// compose summary
		groupSubsystemsModel.removeAllSummaries();

		total = entity.getNumOfSubsystems();
		unfiltered = entity.getNumOfAbnormalSubsystems();

		ITopoGroupModel.Summary summary = new ITopoGroupModel.Summary(total, unfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM"), GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMS"));
		groupSubsystemsModel.addSummary(summary);

		// The total and unfiltered counts equal the single summary's counts: for example, 5
		// subsystems with 2 abnormal give 5 and 2.
		groupSubsystemsModel.setTotalCount(total);
		groupSubsystemsModel.setUnfilteredCount(unfiltered);

		groupSubsystemsModel.setGroupKey(entity.getGroupKey());
		groupSubsystemsModel.fireModelChanged();
	}
}

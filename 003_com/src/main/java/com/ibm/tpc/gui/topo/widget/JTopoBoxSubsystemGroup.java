/*
 * Fills the group model of a subsystem-group box from the focused GraphSubsystemGroup. It sets the
 * type label, display name, statuses including performance, alert data, group icons and one
 * summary row of subsystems. reattach returns early when nothing is focused and fires a model
 * change only after all fields are set.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * Defines the box of subsystem summary.
 *
 */
public class JTopoBoxSubsystemGroup extends AbstractJTopoBox
{
    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.tpc.gui.topo.widget.AbstractJTopoBox#reattach()
     */
    protected void reattach()
    {
        if (focusEntity == null)
        {
            return;
        }

        GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) focusEntity;
        ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;

        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMS")); //$NON-NLS-1$
        groupModel.setLabel(subsystemGroup.getDisplayName());
        groupModel.setChangeRoverStatus(subsystemGroup.getChangeRoverStatus());
        groupModel.setHealth(subsystemGroup.getHealthStatus());
        groupModel.setPerf(subsystemGroup.getPerfStatus());
        groupModel.setAlerted(subsystemGroup.getIsAlerted());
        groupModel.setAlertCounter(subsystemGroup.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(subsystemGroup.getLastTriggeredAlertTime());

        // icon
        groupModel.setIconSelected(TopoResource.ICON_SUBSYSTEMGROUP_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_SUBSYSTEMGROUP_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_SUBSYSTEMGROUP_16_MISSING);

        // Cleared first so repeated calls replace the single subsystem row instead of adding
        // another.
        groupModel.removeAllSummaries();

        int subsystemTotal = subsystemGroup.getNumOfSubsystems();
        int subsystemUnfiltered = subsystemGroup.getNumOfAbnormalSubsystems();
        groupModel.addSummary(new ITopoGroupModel.Summary(subsystemTotal, subsystemUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMS")));

        // With one summary row, the overall counts equal its counts. For example, 8 subsystems
        // with 2 abnormal give a total of 8 and an unfiltered count of 2.
        int total = subsystemTotal;
        int unfiltered = subsystemUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);
        groupModel.setGroupKey(subsystemGroup.getGroupKey());

        groupModel.fireModelChanged();
    }
}

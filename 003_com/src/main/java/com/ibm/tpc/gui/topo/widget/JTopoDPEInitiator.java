/*
 * Fills the group model of a box that summarizes initiators, made up of computers and virtualizer
 * subsystems. reattach copies label, health, alert data and computer group icons from the focused
 * GraphDPEInitiatorL1. It rebuilds one summary per kind, sums both into the totals and fires a
 * change.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphDPEInitiatorL1;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoDPEInitiator extends AbstractJTopoBox
{
    public JTopoDPEInitiator()
    {
        TopoLayoutUtilities.VerticalLayout layout = new TopoLayoutUtilities.VerticalLayout();
        layout.setMargin(20);
        layout.setSpacing(20);
        layout.setAlignment(4);
        getContainerPanel().setLayout(layout);
    }

    protected void reattach()
    {
        // Returns with the model untouched when no focus entity is set.
        if(focusEntity==null) return;

        GraphDPEInitiatorL1 subview = (GraphDPEInitiatorL1)focusEntity;
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_INITIATOR_ENTITIES")); //$NON-NLS-1$
        groupModel.setLabel(GuiUtil.getString("TOPO_LABEL_ENTITY_INITIATOR_ENTITIES")); //$NON-NLS-1$
        groupModel.setHealth(subview.getHealthStatus());
        groupModel.setAlerted(subview.getIsAlerted());
        groupModel.setAlertCounter(subview.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(subview.getLastTriggeredAlertTime());
        groupModel.setIconSelected(TopoResource.ICON_COMPUTERGROUP_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_COMPUTERGROUP_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_COMPUTERGROUP_16_MISSING);

        // summary
        groupModel.removeAllSummaries();

        // Summaries were just cleared, so each call starts from an empty list instead of adding to
        // the previous ones. Computers are listed before virtualizers.
        int computerTotal = subview.getNumOfComputers();
        int computerUnfiltered = subview.getNumOfAbnormalComputers();
        groupModel.addSummary(new ITopoGroupModel.Summary(computerTotal, computerUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER"), GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"))); //$NON-NLS-1$ //$NON-NLS-2$

        int virtualizerTotal = subview.getNumOfVirtualizers();
        int virtualizerUnfiltered = subview.getNumOfAbnormalVirtualizers();
        groupModel.addSummary(new ITopoGroupModel.Summary(virtualizerTotal, virtualizerUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALIZERSUBSYSTEM"), GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALIZERSUBSYSTEMS"))); //$NON-NLS-1$ //$NON-NLS-2$

        // Both kinds are summed: 3 computers with 1 abnormal plus 2 virtualizers with 2 abnormal
        // give a total of 5 and an unfiltered count of 3.
        int total = computerTotal + virtualizerTotal;
        int unfiltered = computerUnfiltered + virtualizerUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);

        // Fired only after every field and summary is set, so listeners see the whole update at
        // once.
        groupModel.fireModelChanged();
    }
}

/*
 * Fills the group model of a poster tab from a Fibre Channel port group entity, in the same way as
 * the poster variant. Reattach sets the label, status, alert data and icons, then clears and
 * rebuilds an in-use summary and an empty summary. The group's total and unfiltered counts are the
 * sums of those two summaries, and a single change event is fired at the end.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoPosterTabFCPortGroup extends AbstractJTopoPosterTab {

    @Override
    protected void reattach() {
        if (focusEntity == null) return;
        GraphFCPortGroup graphFCPortGroup = (GraphFCPortGroup) focusEntity;        

        ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;
        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS"));
        groupModel.setLabel(graphFCPortGroup.getDisplayName());
        groupModel.setChangeRoverStatus(graphFCPortGroup.getChangeRoverStatus());
        groupModel.setHealth(graphFCPortGroup.getHealthStatus());
        groupModel.setAlerted(graphFCPortGroup.getIsAlerted());
        groupModel.setAlertCounter(graphFCPortGroup.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(graphFCPortGroup.getLastTriggeredAlertTime());
        groupModel.setIconSelected(TopoResource.ICON_FCPORTGROUP_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_FCPORTGROUP_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_FCPORTGROUP_16_MISSING);
        // The summaries are cleared before the two new rows are added; otherwise repeated reattach
        // calls would accumulate rows.
        groupModel.removeAllSummaries();
        int fcportUsedTotal = graphFCPortGroup.getNumOfFCPortsInUse();
        int fcportUsedUnfiltered = graphFCPortGroup.getNumOfAbnormalFCPortsInUse(); 
        groupModel.addSummary(new ITopoGroupModel.Summary(fcportUsedTotal, 
                fcportUsedUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_COMMON_INUSED")+" "+GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), 
                GuiUtil.getString("TOPO_LABEL_COMMON_INUSED")+" "+GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS")));
        int fcportEmptyTotal = graphFCPortGroup.getNumOfFCPortsEmpty();
        int fcportEmptyUnfiltered = graphFCPortGroup.getNumOfAbnormalFCPortsEmpty();
        groupModel.addSummary(new ITopoGroupModel.Summary(fcportEmptyTotal, 
                fcportEmptyUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_COMMON_UNUSED")+" "+GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), 
                GuiUtil.getString("TOPO_LABEL_COMMON_UNUSED")+" "+GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS")));
        // For example, 4 ports in use and 6 empty give a total of 10; the unfiltered count adds
        // the two abnormal counts in the same way.
        int total = fcportUsedTotal + fcportEmptyTotal;
        int unfiltered = fcportUsedUnfiltered + fcportEmptyUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);
        groupModel.setGroupKey(graphFCPortGroup.getGroupKey());
        groupModel.setPerf(graphFCPortGroup.getPerfStatus());
        groupModel.fireModelChanged();
    }
}

/*
 * Fills an SRG group box's model from a GraphSRGGroup, with one SRG summary row whose counts also
 * become the box's total and unfiltered counts.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSRGGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxSRGGroup extends AbstractJTopoBox {
    //---------------------------------------------------------------------------
    // == fields
    protected String groupType = GuiUtil.getString("TOPO_LABEL_ENTITY_SRGS");

    //---------------------------------------------------------------------------
    protected void reattach() {
        // Returns early without a focus entity; afterwards the casts require a GraphSRGGroup and
        // an ITopoGroupModel.
        if (focusEntity == null)
            return;
        GraphSRGGroup srgGroup = (GraphSRGGroup) focusEntity;
        ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;

        // Groups scoped to a parent or child show their own name as type
        if (srgGroup.containScope("parent") || srgGroup.containScope("child"))
            groupModel.setType(srgGroup.getDisplayName());
        else
            groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_SRGS"));
        // The label is always the display name, whichever type the scope check chose; a group
        // scoped neither parent nor child gets the plural SRG label as type.
        groupModel.setLabel(srgGroup.getDisplayName());
        groupModel.setChangeRoverStatus(srgGroup.getChangeRoverStatus());
        groupModel.setHealth(srgGroup.getHealthStatus());
        groupModel.setAlerted(srgGroup.getIsAlerted());
        groupModel.setAlertCounter(srgGroup.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(srgGroup.getLastTriggeredAlertTime());
        groupModel.setIconSelected(TopoResource.ICON_SRGGROUP_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_SRGGROUP_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_SRGGROUP_16_MISSING);

        // Old rows are cleared first; 5 SRGs with 1 abnormal yield one row plus a total of 5 and
        // an unfiltered count of 1.
        groupModel.removeAllSummaries();
        int total = srgGroup.getNumOfSRGs();
        int unfiltered = srgGroup.getNumOfAbnormalSRGs();
        ITopoGroupModel.Summary srgSummary = new ITopoGroupModel.Summary(total, unfiltered,
                GuiUtil.getString("TOPO_LABEL_ENTITY_SRG"), GuiUtil.getString("TOPO_LABEL_ENTITY_SRGS"));
        
        groupModel.addSummary(srgSummary);
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);

        groupModel.setGroupKey(srgGroup.getGroupKey());

        groupModel.fireModelChanged();
    }
}

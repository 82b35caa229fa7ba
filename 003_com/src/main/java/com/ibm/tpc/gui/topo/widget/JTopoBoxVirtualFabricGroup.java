/*
 * Copies a virtual fabric group entity's name, status, alert data and counts into the box's group
 * model, sets the fabric-group icons, and then fires one model change. reattach does nothing until
 * a focus entity is set, and it expects that entity to be a GraphFabric and the widget model to be
 * an ITopoGroupModel.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxVirtualFabricGroup
    extends AbstractJTopoBox {

/*----------------------------------------------------------------*\
     |  Protected Implementations                                       |
    \*----------------------------------------------------------------*/

    protected void reattach() {
        // With no focus entity, the group model is left exactly as it was and no change is fired.
        if (focusEntity == null) {
            return;
        }

        GraphFabric virtualFabricGroup = (GraphFabric) focusEntity;
        ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;
        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALFABRICS"));

        groupModel.setLabel(virtualFabricGroup.getDisplayName());
        groupModel.setChangeRoverStatus(virtualFabricGroup.getChangeRoverStatus());
        groupModel.setHealth(virtualFabricGroup.getHealthStatus());
        groupModel.setAlerted(virtualFabricGroup.getIsAlerted());
        groupModel.setAlertCounter(virtualFabricGroup.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(virtualFabricGroup.getLastTriggeredAlertTime());

        groupModel.setIconSelected(TopoResource.ICON_FABRICGROUP_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_FABRICGROUP_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_OTHERGROUP_16_MISSING);

        // Old summaries are cleared first, so repeated reattach calls leave one summary instead of
        // a growing list.
        groupModel.removeAllSummaries();
        int virtualFabricTotal = virtualFabricGroup.getNumOfVirtualFabrics();
        // The abnormal count is what is passed as the unfiltered figure, both in the summary and
        // in the model's unfiltered count below.
        int virtualFabricUnfiltered = virtualFabricGroup.getNumOfAbnormalVirtualFabrics();
        groupModel.addSummary(new ITopoGroupModel.Summary(virtualFabricTotal, virtualFabricUnfiltered,
            GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC"), GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS")));

        int total = virtualFabricTotal;
        int unfiltered = virtualFabricUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);

        groupModel.setGroupKey(virtualFabricGroup.getGroupKey());

        groupModel.fireModelChanged();
    }
}

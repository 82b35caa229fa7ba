/*
 * Fills a volume group box's model from its GraphVolumeGroup focus entity: label, status, alert
 * data, volume counts, performance status and icons, then fires one model change. The scope string
 * picks the wording: "External" gives back-end volume labels for both the type and the summary,
 * and any other scope gives plain volume labels.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxVolumeGroup
    extends AbstractJTopoBox {

/*----------------------------------------------------------------*\
     |  Protected Implementations                                       |
    \*----------------------------------------------------------------*/

    protected void reattach() {
        if (focusEntity == null) {
            return;
        }

        GraphVolumeGroup volumeGroup = (GraphVolumeGroup) focusEntity;
        ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;
        // Calling equals on the literal means a null scope falls through to the plain volume
        // labels instead of throwing.
        if ("External".equals(getScope())) {
            groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_BACKENDVOLUMES"));
        }
        else {
            groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUMES"));
        }

        groupModel.setLabel(volumeGroup.getDisplayName());
        groupModel.setChangeRoverStatus(volumeGroup.getChangeRoverStatus());
        groupModel.setHealth(volumeGroup.getHealthStatus());
        groupModel.setAlerted(volumeGroup.getIsAlerted());
        groupModel.setAlertCounter(volumeGroup.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(volumeGroup.getLastTriggeredAlertTime());

        groupModel.setIconSelected(TopoResource.ICON_VOLUMEGROUP_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_VOLUMEGROUP_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_VOLUMEGROUP_16_MISSING);

        // Clearing before adding keeps exactly one summary per reattach; without it each refresh
        // would append another.
        groupModel.removeAllSummaries();
        int volumeTotal = volumeGroup.getNumOfVolumes();
        int volumeUnfiltered = volumeGroup.getNumOfAbnormalVolumes();
        // The same scope test is repeated here so the summary's singular and plural nouns match
        // the type label set above.
        if ("External".equals(getScope())) {
            groupModel.addSummary(new ITopoGroupModel.Summary(volumeTotal, volumeUnfiltered,
                GuiUtil.getString("TOPO_LABEL_ENTITY_BACKENDVOLUME"), GuiUtil.getString("TOPO_LABEL_ENTITY_BACKENDVOLUMES")));
        }
        else {
            groupModel.addSummary(new ITopoGroupModel.Summary(volumeTotal, volumeUnfiltered,
                GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME"), GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUMES")));
        }

        int total = volumeTotal;
        int unfiltered = volumeUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);

        groupModel.setGroupKey(volumeGroup.getGroupKey());
        // Unlike the virtual fabric group box, this box also carries a performance status, and it
        // is set before the change is fired.
        groupModel.setPerf(volumeGroup.getPerfStatus());
        groupModel.fireModelChanged();
    }
}

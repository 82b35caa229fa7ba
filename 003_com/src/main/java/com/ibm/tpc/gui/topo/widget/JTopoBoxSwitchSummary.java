/*
 * Fills the group model of a switch-summary box from the focused GraphSwitchSummary with two
 * summary rows: physical switches and virtual switches. Type and label are both the fixed plural
 * switch text, not an entity name. The box turns off group-by before firing a model change.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSwitchSummary;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * Defines a switch summary box showing the number of switches and the number of virtual switches.
 * 
 */
public class JTopoBoxSwitchSummary extends AbstractJTopoBox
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

        GraphSwitchSummary swSummary = (GraphSwitchSummary) focusEntity;
        ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;

        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES")); //$NON-NLS-1$
        groupModel.setLabel(GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES"));       
        groupModel.setChangeRoverStatus(swSummary.getChangeRoverStatus());
        groupModel.setHealth(swSummary.getHealthStatus());
        groupModel.setAlerted(swSummary.getIsAlerted());
        groupModel.setAlertCounter(swSummary.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(swSummary.getLastTriggeredAlertTime());

        // icon
        groupModel.setIconSelected(TopoResource.ICON_SWITCHGROUP_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_SWITCHGROUP_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_SWITCHGROUP_16_MISSING);

        groupModel.removeAllSummaries();

        // The physical switch counts are plain ints. The overall total and unfiltered counts are
        // not set in this method.
        int swTotal = swSummary.getNumOfSwitches();
        int swUnfiltered = swSummary.getNumOfAbnormalSwitches();
        groupModel.addSummary(new ITopoGroupModel.Summary(swTotal, swUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES")));
        
        // The virtual switch counts are Integer and may be null, and each null becomes 0. If both
        // are null, the row shows a total of 0 and 0 abnormal instead of throwing on unboxing.
        Integer num = swSummary.getNumOfVirtualSwitches();
        int vswTotal = num != null ? num.intValue():0;
        num = swSummary.getNumOfAbnormalVirtualSwitches();
        int vswUnfiltered = num != null ? num.intValue():0;
        groupModel.addSummary(new ITopoGroupModel.Summary(vswTotal, vswUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALSWITCH"),
                        GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALSWITCHES")));
        
        // Group-by is switched off just before the change is fired, so listeners see it together
        // with the new rows.
        groupModel.setGroupByEnabled(false);
        groupModel.fireModelChanged();
    }
}

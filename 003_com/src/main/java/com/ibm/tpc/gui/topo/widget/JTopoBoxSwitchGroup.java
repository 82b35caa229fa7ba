/*
 * Fills the group model of a switch-group box from the focused GraphSwitchGroup. It sets type
 * text, label, statuses including performance, alerts, group icons and one summary row of
 * switches, and the overall counts equal that row. The type text is looked up through GuiUtil from
 * the resource key held in typeString, which callers may change with setTypeString.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * Defines the box of switch summary.
 *
 */
public class JTopoBoxSwitchGroup extends AbstractJTopoBox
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

        GraphSwitchGroup swGroup = (GraphSwitchGroup) focusEntity;
        ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;

        // The key is resolved on each reattach, so a key set by setTypeString appears only after
        // the next reattach.
        groupModel.setType(GuiUtil.getString(typeString));
        groupModel.setLabel(swGroup.getDisplayName());
        groupModel.setChangeRoverStatus(swGroup.getChangeRoverStatus());
        groupModel.setHealth(swGroup.getHealthStatus());
        groupModel.setPerf(swGroup.getPerfStatus());
        groupModel.setAlerted(swGroup.getIsAlerted());
        groupModel.setAlertCounter(swGroup.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(swGroup.getLastTriggeredAlertTime());

        // icon
        groupModel.setIconSelected(TopoResource.ICON_SWITCHGROUP_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_SWITCHGROUP_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_SWITCHGROUP_16_MISSING);

        groupModel.removeAllSummaries();

        int swTotal = swGroup.getNumOfSwitches();
        int swUnfiltered = swGroup.getNumOfAbnormalSwitches();
        groupModel.addSummary(new ITopoGroupModel.Summary(swTotal, swUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES")));

        // With one summary row the overall counts match it; for example 6 switches with 1 abnormal
        // give a total of 6 and an unfiltered count of 1.
        int total = swTotal;
        int unfiltered = swUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);
        groupModel.setGroupKey(swGroup.getGroupKey());

        groupModel.fireModelChanged();
    }
    
    public String getTypeString()
    {
        return typeString;
    }
    public void setTypeString(String typeString)
    {
        this.typeString = typeString;
    }

    /**
     * Package-private resource key, not display text; it defaults to the plural switch label.
     */
    String typeString = "TOPO_LABEL_ENTITY_SWITCHES";
}

/*
 * Fills a group widget model from a node group entity on reattach. It sets the name, status, alert
 * flag and counter, computer group icons, one node count summary, the box totals and the group
 * key, then fires one change notification.
 */
package com.ibm.tpc.gui.topo.widget;

import static com.ibm.tpc.gui.topo.widget.TopoResource.*;

import com.ibm.tpc.gui.topo.model.bean.GraphNodeGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxNodeGroup extends AbstractJTopoBox
{

    /**
     * Each call rewrites the model from the current focused entity. It does nothing while the
     * focus is null.
     */
    protected void reattach()
    {
        if (focusEntity == null) return;
        // The focused entity must be a GraphNodeGroup and the widget model an ITopoGroupModel, or
        // the casts throw ClassCastException.
        GraphNodeGroup nodeGroup = (GraphNodeGroup) focusEntity;
        ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;
        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_NODES"));
        groupModel.setLabel(nodeGroup.getDisplayName());
        groupModel.setChangeRoverStatus(nodeGroup.getChangeRoverStatus());
        groupModel.setHealth(nodeGroup.getHealthStatus());
        groupModel.setAlerted(nodeGroup.getIsAlerted());
        groupModel.setAlertCounter(nodeGroup.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(nodeGroup.getLastTriggeredAlertTime());

        groupModel.setIconSelected(ICON_COMPUTERGROUP_16_SELECTED);
        groupModel.setIconUnselected(ICON_COMPUTERGROUP_16_UNSELECTED);
        groupModel.setIconMissing(ICON_COMPUTERGROUP_16_MISSING);

        // Summaries are removed before the node summary is added, so the model ends with exactly
        // one summary.
        groupModel.removeAllSummaries();
        int nodeTotal = nodeGroup.getNumOfNodes();
        int nodeUnfiltered = nodeGroup.getNumOfAbnormalNodes();
        groupModel.addSummary(new ITopoGroupModel.Summary(nodeTotal,
                nodeUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_NODE"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_NODES")));
        
        // The summary counts double as the box totals. For example, 20 nodes with 0 abnormal give
        // a total of 20 and an unfiltered count of 0.
        groupModel.setTotalCount(nodeTotal);
        groupModel.setUnfilteredCount(nodeUnfiltered);
        
        groupModel.setGroupKey(nodeGroup.getGroupKey());

        // This comes last, after the group key, so listeners never see a half-updated model.
        groupModel.fireModelChanged();
    }
}

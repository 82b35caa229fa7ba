/*
 * Fills a pool group box's model from a GraphPoolGroup: the type is the fixed plural pools label
 * while the label is the group's own name, and one pool summary row supplies the counts.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxPoolGroup extends AbstractJTopoBox {
    
    /**
     * Skips all work without a focus entity; beside health and alerts it also copies the
     * change-rover status and, near the end, the performance status.
     */
    protected void reattach() {
        if (focusEntity == null) return;
        GraphPoolGroup poolGroup = (GraphPoolGroup)focusEntity;
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        
        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_POOLS"));
        groupModel.setLabel(poolGroup.getDisplayName());
        groupModel.setChangeRoverStatus(poolGroup.getChangeRoverStatus());
        groupModel.setHealth(poolGroup.getHealthStatus());
        groupModel.setAlerted(poolGroup.getIsAlerted());
        groupModel.setAlertCounter(poolGroup.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(poolGroup.getLastTriggeredAlertTime());
        groupModel.setIconSelected(TopoResource.ICON_POOLGROUP_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_POOLGROUP_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_POOLGROUP_16_MISSING);
          
        groupModel.removeAllSummaries();
        int poolTotal = poolGroup.getNumOfPools();
        int poolUnfiltered = poolGroup.getNumOfAbnormalPools();
        ITopoGroupModel.Summary poolSummary = new ITopoGroupModel.Summary(poolTotal, poolUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_POOL"), GuiUtil.getString("TOPO_LABEL_ENTITY_POOLS"));
        groupModel.addSummary(poolSummary);
        
        // With one row the box counts equal that row: 6 pools with 2 abnormal give total 6 and
        // unfiltered 2.
        int total = poolTotal;   
        int unfiltered = poolUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);
         
        groupModel.setGroupKey(poolGroup.getGroupKey());
        groupModel.setPerf(poolGroup.getPerfStatus());
        
        // Notifies once, after all fields are set.
        groupModel.fireModelChanged();
    }

}

/*
 * Fills a summary box for SRGs from a GraphSRGSummary: the plural SRG label is both type and
 * label, and a single SRG row is built after old rows are cleared.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSRGSummary;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxSRGSummary extends AbstractJTopoBox {
    
    protected void reattach() {
        // Nothing happens without a focus entity.
        if (focusEntity == null) return;
        GraphSRGSummary srgSummary  = (GraphSRGSummary)focusEntity;
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        
        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_SRGS"));
        groupModel.setLabel(GuiUtil.getString("TOPO_LABEL_ENTITY_SRGS"));
        groupModel.setChangeRoverStatus(srgSummary.getChangeRoverStatus());
        groupModel.setHealth(srgSummary.getHealthStatus());
        groupModel.setAlerted(srgSummary.getIsAlerted());
        groupModel.setAlertCounter(srgSummary.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(srgSummary.getLastTriggeredAlertTime());
        groupModel.setIconSelected(TopoResource.ICON_SRGGROUP_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_SRGGROUP_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_SRGGROUP_16_MISSING);
          
        // Only the summary row is set; unlike the group boxes, no total or unfiltered count and no
        // group key are set here.
        groupModel.removeAllSummaries();
        int srgTotal = srgSummary.getNumOfSRGs();
        int srgUnfiltered = srgSummary.getNumOfAbnormalSRGs();
        ITopoGroupModel.Summary srgSummary1 = new ITopoGroupModel.Summary(srgTotal, srgUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_SRG"), GuiUtil.getString("TOPO_LABEL_ENTITY_SRGS"));
        groupModel.addSummary(srgSummary1);
        
        // Group-by is switched off for this box before listeners are notified.
        groupModel.setGroupByEnabled(false);
        groupModel.fireModelChanged();
    }
}

/*
 * Fills the storage summary box's model from a GraphStorageSummary, with a subsystem row and, only
 * when GuiMain.enableDeviceManagement is set, a tape library row. Group-by is disabled and one
 * change notification follows.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphStorageSummary;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxStorageSummary extends AbstractJTopoBox {
    
    protected void reattach() {
        if (focusEntity == null) return;
        GraphStorageSummary storageSummary = (GraphStorageSummary)focusEntity;
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        
        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_STORAGE"));
        groupModel.setLabel(GuiUtil.getString("TOPO_LABEL_ENTITY_STORAGE"));
        groupModel.setChangeRoverStatus(storageSummary.getChangeRoverStatus());
        groupModel.setHealth(storageSummary.getHealthStatus());
        groupModel.setAlerted(storageSummary.getIsAlerted());
        groupModel.setAlertCounter(storageSummary.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(storageSummary.getLastTriggeredAlertTime());
        groupModel.setIconSelected(TopoResource.ICON_SUBSYSTEMGROUP_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_SUBSYSTEMGROUP_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_SUBSYSTEMGROUP_16_MISSING);
          
        // No total or unfiltered count or group key is set; the rows carry all counts.
        groupModel.removeAllSummaries();
        int subsystemTotal = storageSummary.getNumOfSubsystems();
        int subsystemUnfiltered = storageSummary.getNumOfAbnormalSubsystems();
        ITopoGroupModel.Summary subsystemSummary = new ITopoGroupModel.Summary(subsystemTotal, subsystemUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM"), GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMS"));
        groupModel.addSummary(subsystemSummary);
        // With device management off the tape library getters are never called and both values are
        // 0; with it on, intValue is called on their results, so they must not be null.
        int tapeLibraryTotal = !GuiMain.enableDeviceManagement ? 0 : storageSummary.getNumOfTapeLibraries().intValue();
        int tapeLibraryUnfiltered = !GuiMain.enableDeviceManagement ? 0 : storageSummary.getNumOfAbnormalTapeLibraries().intValue();
        ITopoGroupModel.Summary tlSummary = null;
        // The tape library row is built and added only in this case, so with device management off
        // the box shows the subsystem row alone, for example 10 subsystems with 2 abnormal.
        if (GuiMain.enableDeviceManagement) {
        	tlSummary = new ITopoGroupModel.Summary(tapeLibraryTotal,tapeLibraryUnfiltered,
        			GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY"),GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARIES"));
        	groupModel.addSummary(tlSummary);
        }
        groupModel.setGroupByEnabled(false);
        
        groupModel.fireModelChanged();
    }
}

/*
 * Fills a topology box's group model from a VM disk group entity, labelling it as a virtual
 * machine in the "SRGVM" scope and as VM disks otherwise. It then adds one disk summary, the
 * totals and the performance status before firing a change event.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphVMDiskGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxVMDiskGroup extends AbstractJTopoBox
{

  protected void reattach()
  {
    // Returns early when nothing is focused.
    if ( focusEntity == null )  return;

    GraphVMDiskGroup diskGroup = ( GraphVMDiskGroup )focusEntity;
    ITopoGroupModel groupModel = ( ITopoGroupModel )widgetModel;
    
    if (diskGroup.containScope("SRGVM")) {
        // in SRGVM scope the group is labelled as a virtual machine
        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALMACHINE"));
    } else {
        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISKS"));
    }
    groupModel.setChangeRoverStatus(diskGroup.getChangeRoverStatus());
    groupModel.setLabel(diskGroup.getDisplayName());
    groupModel.setHealth(diskGroup.getHealthStatus());
    groupModel.setAlerted(diskGroup.getIsAlerted());
    groupModel.setAlertCounter(diskGroup.getAlertCounter());
    groupModel.setLastTriggeredAlertTime( diskGroup.getLastTriggeredAlertTime() );
    groupModel.setIconSelected(TopoResource.ICON_DISKGROUP_16_SELECTED);
    groupModel.setIconUnselected(TopoResource.ICON_DISKGROUP_16_UNSELECTED);
    groupModel.setIconMissing(TopoResource.ICON_DISKGROUP_16_MISSING);

    // summary group
    groupModel.removeAllSummaries();
    int total;
    int unfiltered;

    // disk summary group
    int diskTotal = diskGroup.getNumOfVMDisks();
    int diskUnfiltered = diskGroup.getNumOfAbnormalVMDisks();
    // A single summary of the disk count and its abnormal count, e.g. 10 disks with 3 abnormal
    // give a total of 10 and an unfiltered count of 3.
    groupModel.addSummary( new ITopoGroupModel.Summary( 
      diskTotal, 
      diskUnfiltered, 
      GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISK"), 
      GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISKS") ) );
    
      total = diskTotal;
      unfiltered = diskUnfiltered;
    groupModel.setTotalCount( total );
    groupModel.setUnfilteredCount( unfiltered );
    // Copied before the change event so listeners see performance status together with the counts.
    groupModel.setPerf(diskGroup.getPerfStatus());
    
    groupModel.fireModelChanged();
    
  }

}

/*
 * Maps a virtual machine disk entity onto a topology node: its name, health, alert fields and
 * performance status go into the shared node model. It uses the generic disk icon set and then
 * fires a single change notification.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoIconVMDisk extends AbstractJTopoIcon
{
  protected void reattach() 
  {
    if (this.focusEntity == null)
      return;

    GraphVMDisk disk = (GraphVMDisk)this.focusEntity;

    ITopoNodeModel nodeModel = (ITopoNodeModel)this.widgetModel;
    nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISK"));
    nodeModel.setChangeRoverStatus(disk.getChangeRoverStatus());
    nodeModel.setLabel(disk.getDisplayName());
    nodeModel.setHealth(disk.getHealthStatus());
    nodeModel.setAlerted(disk.getIsAlerted());
    nodeModel.setAlertCounter(disk.getAlertCounter());
    nodeModel.setLastTriggeredAlertTime(disk.getLastTriggeredAlertTime());

    nodeModel.setIconSelected(TopoResource.ICON_DISK_32_SELECTED);
    nodeModel.setIconUnselected(TopoResource.ICON_DISK_32_UNSELECTED);
    nodeModel.setIconMissing(TopoResource.ICON_DISK_32_MISSING);


    // Only the performance status is passed on; no performance tooltip is built for this node.
    nodeModel.setPerf(disk.getPerfStatus());

    nodeModel.fireModelChanged();
  }
}

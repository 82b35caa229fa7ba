/*
 * Fills a group box model for a group of file systems. reattach copies label, status, alert and
 * icon data, rebuilds one summary row from the file system counts, and reuses those counts as the
 * box totals. It then sets the group key and notifies listeners.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFilesystemGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxFilesystemGroup extends AbstractJTopoBox {

   /**
    * Returns early when nothing is focused. Otherwise the entity must be a GraphFilesystemGroup
    * and the model an ITopoGroupModel.
    */
   protected void reattach() {
      if (focusEntity == null) {
         return;
      }

      final GraphFilesystemGroup filesystemGroup = (GraphFilesystemGroup)focusEntity;
      final ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
      // set type
      groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEMS")); //$NON-NLS-1$
      // set label
      groupModel.setLabel(filesystemGroup.getDisplayName());
      // set status
      groupModel.setChangeRoverStatus(filesystemGroup.getChangeRoverStatus());
      groupModel.setHealth(filesystemGroup.getHealthStatus());
      groupModel.setAlerted(filesystemGroup.getIsAlerted());
      groupModel.setAlertCounter(filesystemGroup.getAlertCounter());
      groupModel.setLastTriggeredAlertTime(filesystemGroup.getLastTriggeredAlertTime());
      // set icon
      groupModel.setIconSelected(TopoResource.ICON_FILESYSTEMGROUP_16_SELECTED);
      groupModel.setIconUnselected(TopoResource.ICON_FILESYSTEMGROUP_16_UNSELECTED);
      groupModel.setIconMissing(TopoResource.ICON_FILESYSTEMGROUP_16_MISSING);
      // add summary
      groupModel.removeAllSummaries();
      // add filesystems
      int filesystemTotal = filesystemGroup.getNumOfFilesystems();
      int filesystemUnfiltered = filesystemGroup.getNumOfAbnormalFilesystems();
      groupModel.addSummary(new ITopoGroupModel.Summary(filesystemTotal, filesystemUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM"), GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEMS"))); //$NON-NLS-1$ //$NON-NLS-2$
      // set total count
      int total = filesystemTotal;
      // With one category, the totals equal that row's counts. For example, 20 file systems with 3
      // abnormal give a total of 20 and an unfiltered count of 3.
      int unfiltered = filesystemUnfiltered;
      groupModel.setTotalCount(total);
      groupModel.setUnfilteredCount(unfiltered);

      groupModel.setGroupKey(filesystemGroup.getGroupKey());
      // Fired only after every field and the summary row have been set.
      groupModel.fireModelChanged();
   }

}

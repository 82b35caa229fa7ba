/*
 * Fills a group box model for a group of filesets. reattach copies label, status, alert and icon
 * data, rebuilds a single summary row from the fileset counts, and reuses those counts as the
 * totals. It then sets the group key and notifies listeners.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFilesetGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxFilesetGroup extends AbstractJTopoBox {

   /**
    * Returns early when nothing is focused. Otherwise the entity must be a GraphFilesetGroup and
    * the model an ITopoGroupModel.
    */
   protected void reattach() {
      if (focusEntity == null) {
         return;
      }

      final GraphFilesetGroup filesetGroup = (GraphFilesetGroup)focusEntity;
      final ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
      // set type
      groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FILESETS")); //$NON-NLS-1$
      // set label
      groupModel.setLabel(filesetGroup.getDisplayName());
      // set status
      groupModel.setChangeRoverStatus(filesetGroup.getChangeRoverStatus());
      groupModel.setHealth(filesetGroup.getHealthStatus());
      groupModel.setAlerted(filesetGroup.getIsAlerted());
      groupModel.setAlertCounter(filesetGroup.getAlertCounter());
      groupModel.setLastTriggeredAlertTime(filesetGroup.getLastTriggeredAlertTime());
      // set icon
      groupModel.setIconSelected(TopoResource.ICON_FILESETGROUP_16_SELECTED);
      groupModel.setIconUnselected(TopoResource.ICON_FILESETGROUP_16_UNSELECTED);
      groupModel.setIconMissing(TopoResource.ICON_FILESETGROUP_16_MISSING);
      // add summary
      groupModel.removeAllSummaries();
      // add filesets
      int filesetTotal = filesetGroup.getNumOfFilesets();
      int filesetUnfiltered = filesetGroup.getNumOfAbnormalFilesets();
      groupModel.addSummary(new ITopoGroupModel.Summary(filesetTotal, filesetUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_FILESET"), GuiUtil.getString("TOPO_LABEL_ENTITY_FILESETS"))); //$NON-NLS-1$ //$NON-NLS-2$
      // set total count
      int total = filesetTotal;
      // The single row's counts become the totals. For example, 7 filesets with 1 abnormal give 7
      // and 1.
      int unfiltered = filesetUnfiltered;
      groupModel.setTotalCount(total);
      groupModel.setUnfilteredCount(unfiltered);
      
      groupModel.setGroupKey(filesetGroup.getGroupKey());
      // Fired last so listeners see the fully rebuilt model.
      groupModel.fireModelChanged();
   }

}

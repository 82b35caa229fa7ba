/*
 * Fills a group box model for a group of file pools. reattach copies label, status, alert and icon
 * data and rebuilds a single summary row from the pool counts. It reuses those counts as the box
 * totals, sets the group key and performance status, and then notifies listeners.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFilepoolGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxFilepoolGroup extends AbstractJTopoBox {

   /**
    * Returns early when nothing is focused. Otherwise the entity must be a GraphFilepoolGroup and
    * the model an ITopoGroupModel.
    */
   protected void reattach() {
      if (focusEntity == null) {
         return;
      }

      final GraphFilepoolGroup filepoolGroup = (GraphFilepoolGroup)focusEntity;
      final ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
      // set type
      groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FILEPOOLS")); //$NON-NLS-1$
      // set label
      groupModel.setLabel(filepoolGroup.getDisplayName());
      // set status
      groupModel.setChangeRoverStatus(filepoolGroup.getChangeRoverStatus());
      groupModel.setHealth(filepoolGroup.getHealthStatus());
      groupModel.setAlerted(filepoolGroup.getIsAlerted());
      groupModel.setAlertCounter(filepoolGroup.getAlertCounter());
      groupModel.setLastTriggeredAlertTime(filepoolGroup.getLastTriggeredAlertTime());
      // set icon
      groupModel.setIconSelected(TopoResource.ICON_FILEPOOLGROUP_16_SELECTED);
      groupModel.setIconUnselected(TopoResource.ICON_FILEPOOLGROUP_16_UNSELECTED);
      groupModel.setIconMissing(TopoResource.ICON_FILEPOOLGROUP_16_MISSING);
      // add summary
      groupModel.removeAllSummaries();
      // add filepools
      int filepoolTotal = filepoolGroup.getNumOfFilepools();
      int filepoolUnfiltered = filepoolGroup.getNumOfAbnormalFilepools();
      groupModel.addSummary(new ITopoGroupModel.Summary(filepoolTotal, filepoolUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_FILEPOOL"), GuiUtil.getString("TOPO_LABEL_ENTITY_FILEPOOLS"))); //$NON-NLS-1$ //$NON-NLS-2$
      // set total count
      int total = filepoolTotal;
      // With only one category, the totals equal that row's counts. For example, 12 pools with 2
      // abnormal give a total of 12 and an unfiltered count of 2.
      int unfiltered = filepoolUnfiltered;
      groupModel.setTotalCount(total);
      groupModel.setUnfilteredCount(unfiltered);
      
      groupModel.setGroupKey(filepoolGroup.getGroupKey());
      groupModel.setPerf(filepoolGroup.getPerfStatus());
      // Fired after the performance status so listeners see the complete state.
      groupModel.fireModelChanged();
   }

}

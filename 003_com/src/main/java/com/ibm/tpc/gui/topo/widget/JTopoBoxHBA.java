/*
 * Fills a group box model for a host bus adapter and lays out its children in a grid. reattach
 * copies label, status, alert and icon data, adds rows for in-use and unused FC ports, and sums
 * both rows into the totals. createContainerPanel swaps in a nested container whose default layout
 * is a horizontal grid.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

public class JTopoBoxHBA extends AbstractJTopoBox {

   /**
    * Returns early when nothing is focused. Otherwise the entity must be a GraphHBA and the model
    * an ITopoGroupModel.
    */
   protected void reattach() {
      if (focusEntity == null) {
         return;
      }

      final GraphHBA hba = (GraphHBA)focusEntity;
      final ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
      // set type
      groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_HBA"));   //$NON-NLS-1$
      // set label
      groupModel.setLabel(hba.getDisplayName());
      // set status
      groupModel.setChangeRoverStatus(hba.getChangeRoverStatus());
      groupModel.setHealth(hba.getHealthStatus());
      groupModel.setAlerted(hba.getIsAlerted());
      groupModel.setAlertCounter(hba.getAlertCounter());
      groupModel.setLastTriggeredAlertTime(hba.getLastTriggeredAlertTime());
      // set icon
      groupModel.setIconSelected(TopoResource.ICON_HBA_16_SELECTED);
      groupModel.setIconUnselected(TopoResource.ICON_HBA_16_UNSELECTED);
      groupModel.setIconMissing(TopoResource.ICON_HBA_16_MISSING);
      // add summary
      groupModel.removeAllSummaries();
      // add fcport in used
      int fcportUsedTotal = hba.getNumOfFCPortsInUse();
      int fcportUsedUnfiltered = hba.getNumOfAbnormalFCPortsInUse();
      // Each label joins a localized qualifier word and the port noun with one space, in singular
      // and plural forms. The unused row below builds its labels the same way.
      groupModel.addSummary(new ITopoGroupModel.Summary(fcportUsedTotal, fcportUsedUnfiltered, GuiUtil.getString("TOPO_LABEL_COMMON_INUSED") + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), GuiUtil.getString("TOPO_LABEL_COMMON_INUSED") + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS"))); //$NON-NLS-1$ //$NON-NLS-2$ //$N$ //$NON-NLS-4$
      // add fcport unused
      int fcportEmptyTotal = hba.getNumOfFCPortsEmpty();
      int fcportEmptyUnfiltered = hba.getNumOfAbnormalFCPortsEmpty();
      groupModel.addSummary(new ITopoGroupModel.Summary(fcportEmptyTotal, fcportEmptyUnfiltered, GuiUtil.getString("TOPO_LABEL_COMMON_UNUSED") + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), GuiUtil.getString("TOPO_LABEL_COMMON_UNUSED") + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS")));   //$NON-NLS-1$ //$NON-NLS-2$  
      // set total count
      int total = fcportUsedTotal + fcportEmptyTotal;
      // For example, 3 in-use ports with 1 abnormal and 5 unused ports with 0 abnormal give a
      // total of 8 and an unfiltered count of 1.
      int unfiltered = fcportUsedUnfiltered + fcportEmptyUnfiltered;
      groupModel.setTotalCount(total);
      groupModel.setUnfilteredCount(unfiltered);
      
      groupModel.setGroupKey(hba.getGroupKey());
      groupModel.fireModelChanged();
   }

   /**
    * Overrides the base factory so this box gets the nested container and its grid layout instead
    * of the inherited default.
    */
   protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel unitModel) {
      return new ContainerPanel(unitModel);
   }   

   protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {

      public ContainerPanel(ITopoUnitModel unitModel) {
         super(unitModel);
      }

      protected LayoutManager createDefaultLayout() {
         return new DefaultLayout();
      }

      protected class DefaultLayout extends TopoLayoutUtilities.HorizontalGridLayout {

         public DefaultLayout() {
            super(4);
         }
      }

   } // End of ContainerPanel      

}

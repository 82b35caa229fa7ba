/*
 * Fills a group box model for the set of all fabrics. reattach uses one fixed localized label for
 * both type and name, and copies status, alert and icon data from the summary entity. It then adds
 * one row for physical fabrics and one for virtual fabrics, turns group-by off and notifies
 * listeners.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFabricSummary;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxFabricSummary extends AbstractJTopoBox {
   
   /**
    * Returns early when nothing is focused. Otherwise the entity must be a GraphFabricSummary and
    * the model an ITopoGroupModel.
    */
   protected void reattach() {
      if (focusEntity == null) {
         return;
      }      

      final GraphFabricSummary fabricSummary = (GraphFabricSummary)focusEntity;
      final ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
      // set type
      groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS")); //$NON-NLS-1$
      // set label
      groupModel.setLabel(GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS")); //$NON-NLS-1$
      // set status
      groupModel.setChangeRoverStatus(fabricSummary.getChangeRoverStatus());
      groupModel.setHealth(fabricSummary.getHealthStatus());
      groupModel.setAlerted(fabricSummary.getIsAlerted());
      groupModel.setAlertCounter(fabricSummary.getAlertCounter());
      groupModel.setLastTriggeredAlertTime(fabricSummary.getLastTriggeredAlertTime());
      // set icon
      groupModel.setIconSelected(TopoResource.ICON_FABRICGROUP_16_SELECTED);
      groupModel.setIconUnselected(TopoResource.ICON_FABRICGROUP_16_UNSELECTED);
      groupModel.setIconMissing(TopoResource.ICON_FABRICGROUP_16_MISSING);
      // add summary
      groupModel.removeAllSummaries();
      // add physical fabrics
      int fabricTotal = fabricSummary.getNumOfFabrics();
      int fabricUnfiltered = fabricSummary.getNumOfAbnormalFabrics();
      // Each row holds the total and abnormal count for one fabric kind. The rows were cleared
      // just before, so a second reattach does not duplicate them.
      groupModel.addSummary(new ITopoGroupModel.Summary(fabricTotal, fabricUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC"), GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS"))); //$NON-NLS-1$ //$NON-NLS-2$
      // add virtual fabrics
      int virtualFabricTotal = fabricSummary.getNumOfVirtualFabrics();
      int virtualFabricUnfiltered = fabricSummary.getNumOfAbnormalVirtualFabrics();
      groupModel.addSummary(new ITopoGroupModel.Summary(virtualFabricTotal, virtualFabricUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALFABRIC"), GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALFABRICS"))); //$NON-NLS-1$ //$NON-NLS-2$
      // Here group-by is switched off, whereas the per-fabric box instead sets a group key from
      // its entity.
      groupModel.setGroupByEnabled(false);
      groupModel.fireModelChanged();
   }
   
}

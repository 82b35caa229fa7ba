/*
 * Fills a topology group box model from a fabric entity. reattach copies type, label, status,
 * alert and icon data, rebuilds one summary row per device category, sums those rows into totals,
 * and then notifies listeners. The type label depends on whether the fabric is physical or
 * virtual. Tape-library counts are read and shown only when device management is enabled;
 * otherwise they add zero to the totals.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxFabric extends AbstractJTopoBox {

   /**
    * Returns without touching the model when nothing is focused. Otherwise the entity must be a
    * GraphFabric and the model an ITopoGroupModel, or the casts throw ClassCastException.
    */
   protected void reattach() {
      if (focusEntity == null) {
         return;
      }

      final GraphFabric fabric = (GraphFabric)focusEntity;
      final ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
      // set type
      if (fabric.getIsPhysical())
         groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC")); //$NON-NLS-1$
      else
         groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALFABRIC")); //$NON-NLS-1$         
      // set label
      groupModel.setLabel(fabric.getDisplayName());
      // set status
      groupModel.setChangeRoverStatus(fabric.getChangeRoverStatus());
      groupModel.setHealth(fabric.getHealthStatus());
      groupModel.setAlerted(fabric.getIsAlerted());
      groupModel.setAlertCounter(fabric.getAlertCounter());
      groupModel.setLastTriggeredAlertTime(fabric.getLastTriggeredAlertTime());
      // set icon
      groupModel.setIconSelected(TopoResource.ICON_FABRIC_16_SELECTED);
      groupModel.setIconUnselected(TopoResource.ICON_FABRIC_16_UNSELECTED);
      groupModel.setIconMissing(TopoResource.ICON_FABRIC_16_MISSING);
      // add summary
      groupModel.removeAllSummaries();
      // add computers
      int computerTotal = fabric.getNumOfComputers();
      int computerUnfiltered = fabric.getNumOfAbnormalComputers();
      // Each Summary pairs a total with an abnormal count and singular and plural labels. The
      // summaries were cleared just above, so repeated reattach calls rebuild the rows rather than
      // append to them.
      groupModel.addSummary(new ITopoGroupModel.Summary(computerTotal, computerUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER"), GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"))); //$NON-NLS-1$ //$NON-NLS-2$
      // add switches
      int swTotal = fabric.getNumOfSwitches();
      int swUnfiltered = fabric.getNumOfAbnormalSwitches();
      groupModel.addSummary(new ITopoGroupModel.Summary(swTotal, swUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"), GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES"))); //$NON-NLS-1$ //$NON-NLS-2$
      // add subsystems
      int subsystemTotal = fabric.getNumOfSubsystems();
      int subsystemUnfiltered = fabric.getNumOfAbnormalSubsystems();
      groupModel.addSummary(new ITopoGroupModel.Summary(subsystemTotal, subsystemUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM"), GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMS"))); //$NON-NLS-1$ //$NON-NLS-2$
      // add tape libraries
      int tapeLibraryTotal = !GuiMain.enableDeviceManagement ? 0 : fabric.getNumOfTapeLibraries().intValue();
      // With device management off, both tape-library counts stay zero and the boxed getters are
      // never called. With it on, they are unboxed through intValue.
      int tapeLibraryUnfiltered = !GuiMain.enableDeviceManagement ? 0 : fabric.getNumOfAbnormalTapeLibraries().intValue();
      if (GuiMain.enableDeviceManagement)
         groupModel.addSummary(new ITopoGroupModel.Summary(tapeLibraryTotal, tapeLibraryUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY"), GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARIES"))); //$NON-NLS-1$ //$NON-NLS-2$
      // add others
      int otherTotal = fabric.getNumOfOthers();
      int otherUnfiltered = fabric.getNumOfAbnormalOthers();
      groupModel.addSummary(new ITopoGroupModel.Summary(otherTotal, otherUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"), GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"))); //$NON-NLS-1$ //$NON-NLS-2$
      // set total count
      int total = computerTotal + swTotal + subsystemTotal + tapeLibraryTotal + otherTotal;
      // Sums all five categories. For example, 3 computers, 2 switches, 1 subsystem, 0 tape
      // libraries and 4 others give 10; the abnormal counts are added the same way.
      int unfiltered = computerUnfiltered + swUnfiltered + subsystemUnfiltered + tapeLibraryUnfiltered + otherUnfiltered;
      groupModel.setTotalCount(total);
      groupModel.setUnfilteredCount(unfiltered);
      
      groupModel.setGroupKey(fabric.getGroupKey());
      // Fired last so listeners see the model only after every field and summary has been set.
      groupModel.fireModelChanged();
   }

}

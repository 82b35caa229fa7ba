/*
 * Shows a computer's level-one connectivity subview as a group box that holds only switch groups.
 * Reattach copies the entity's name into both the type and the label, sets status, alert data and
 * the fabric-group icons, and rebuilds a single switch summary whose counts also become the
 * group's total and unfiltered counts. The box uses its own container panel, supplied by
 * createContainerPanel. That panel records every added entity in entityV, but it places only
 * JTopoBoxSwitchGroup entities in an inner panel laid out as a square grid. The inner panel is
 * shown only while it holds at least one switch group.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewComputerL1Connectivity;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoSubviewComputerL1Connectivity 
    extends AbstractJTopoSubview {
        
    @Override
    protected void reattach() {
        if (focusEntity == null) return;
        GraphSubviewComputerL1Connectivity graphConnectivity = (GraphSubviewComputerL1Connectivity) focusEntity;        
        ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;
        // The entity's display name serves as both the type text and the label.
        groupModel.setType(graphConnectivity.getDisplayName());
        groupModel.setLabel(graphConnectivity.getDisplayName());
        groupModel.setChangeRoverStatus(graphConnectivity.getChangeRoverStatus());
        groupModel.setHealth(graphConnectivity.getHealthStatus());
        groupModel.setAlerted(graphConnectivity.getIsAlerted());
        groupModel.setAlertCounter(graphConnectivity.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(graphConnectivity.getLastTriggeredAlertTime());
        groupModel.setIconSelected(TopoResource.ICON_FABRICGROUP_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_FABRICGROUP_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_FABRICGROUP_16_MISSING);
        // Summaries are cleared before the one switch row is added, so repeated reattach calls do
        // not pile up rows.
        groupModel.removeAllSummaries();
        int swTotal = graphConnectivity.getNumOfSwitches();
        int swUnfiltered = graphConnectivity.getNumOfAbnormalSwitches();
        groupModel.addSummary(new ITopoGroupModel.Summary(swTotal, 
                swUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"), 
                GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES")));
        // With only switches summarized, the group counts equal the switch counts; for example, 7
        // switches with 2 abnormal give a total of 7 and an unfiltered count of 2.
        int total = swTotal;
        int unfiltered = swUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);
        groupModel.setGroupKey(graphConnectivity.getGroupKey());
        groupModel.fireModelChanged();
    }

   @Override
   protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel unitModel) {
       // Called by the box to create its container, so this subview gets the switch-only panel.
       return new ContainerPanel(unitModel);
   }

    protected class ContainerPanel 
        extends AbstractJTopoBox.ContainerPanel {
        
        /**
         * Inner panel that holds the switch group boxes in a square grid.
         */
        protected JPanel swGroupPanel = new JPanel();
        
        public ContainerPanel(ITopoUnitModel unitModel) {
           super(unitModel);
           swGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
           TopoLayoutUtilities.SquareGridLayout layout = new TopoLayoutUtilities.SquareGridLayout();            
           swGroupPanel.setLayout(layout);
           initState();
        }

       /**
        * Adds the inner panel to this container and empties it, which also hides it until the
        * first switch group arrives.
        */
       private void initState() {
           this.add(swGroupPanel);
           removeAllEntities();
       }

       @Override
       public void resetState() {
           super.resetState();
           // After the base reset, the inner panel is added and cleared again so the container
           // returns to its starting layout.
           initState();
       }
    
       @Override
       public void addEntity(AbstractJTopoEntity entity) {
           // Every entity is tracked in entityV, but only switch groups are placed on screen.
           entityV.add(entity);
           if (entity instanceof JTopoBoxSwitchGroup) {
               swGroupPanel.setVisible(true);
               swGroupPanel.add(entity);
           }
       }
    
       @Override
       public void removeEntity(AbstractJTopoEntity entity) {
           entityV.remove(entity);
           if (entity instanceof JTopoBoxSwitchGroup) {
               swGroupPanel.remove(entity);
               // The inner panel hides again once its last switch group has been removed.
               swGroupPanel.setVisible(swGroupPanel.getComponentCount()>0);
           }
       }

       @Override
       public void removeAllEntities() {
           // Clears both the tracking list and the inner panel, and hides the panel.
           entityV.clear();
           swGroupPanel.removeAll();
           swGroupPanel.setVisible(false);
       }

       @Override
       protected LayoutManager createDefaultLayout() {
           return new DefaultLayout();
       }
    
       protected class DefaultLayout 
           extends TopoLayoutUtilities.VerticalLayout {
        
           public DefaultLayout() {
               // Sets a margin of 15 on the vertical layout that stacks the container's children.
               setMargin(15);
           }
       }
    }

}

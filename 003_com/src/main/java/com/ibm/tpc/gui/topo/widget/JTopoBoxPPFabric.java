/*
 * Shows a fabric as a topology box with two summary rows, switches and in-use FC ports, and places
 * its child switch groups and FC port groups in two sub-panels. reattach copies the focus entity's
 * name, health, alert data and counts into the group model, then notifies listeners once. The
 * inner ContainerPanel sorts each added child by its class into the matching sub-panel, keeps
 * every child in entityV and shows a sub-panel only while it holds at least one child.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphPPFabricBox;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoBoxPPFabric extends AbstractJTopoBox {
    
    /**
     * Returns without change when no focus entity is set; otherwise focusEntity must be a
     * GraphPPFabricBox and widgetModel an ITopoGroupModel, or the casts throw ClassCastException.
     * The display name serves as both type and label.
     */
    protected void reattach() {
        if (focusEntity == null) return;
        GraphPPFabricBox fabric = (GraphPPFabricBox)focusEntity;
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        
        groupModel.setType(fabric.getDisplayName());
        groupModel.setLabel(fabric.getDisplayName());
        groupModel.setHealth(fabric.getHealthStatus());
        groupModel.setAlerted(fabric.getIsAlerted());
        groupModel.setAlertCounter(fabric.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(fabric.getLastTriggeredAlertTime());
        groupModel.setIconSelected(TopoResource.ICON_FABRIC_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_FABRIC_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_FABRIC_16_MISSING);
          
        // Old summaries are cleared first so that a repeated reattach rebuilds the two rows
        // instead of appending duplicates.
        groupModel.removeAllSummaries();
        int switchTotal = fabric.getNumOfSwitches();
        int switchUnfiltered = fabric.getNumOfAbnormalSwitches();
        ITopoGroupModel.Summary switchSummary = new ITopoGroupModel.Summary(switchTotal, switchUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"), GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES"));
        groupModel.addSummary(switchSummary);
        int fcportTotal = fabric.getNumOfFCPortsInUse();
        int fcportUnfiltered = fabric.getNumOfAbnormalFCPortsInUse();
        ITopoGroupModel.Summary fcportSummary = new ITopoGroupModel.Summary(fcportTotal, fcportUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS"));
        groupModel.addSummary(fcportSummary);
        // The box counts add the two rows: 4 switches with 1 abnormal and 20 ports with 3 abnormal
        // give a total of 24 and an unfiltered count of 4.
        int total = fcportTotal + switchTotal;   
        int unfiltered = fcportUnfiltered + switchUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);
                   
        groupModel.setGroupKey(fabric.getGroupKey());
        
        // Fired last, so listeners see the model only after every field and summary is set.
        groupModel.fireModelChanged();
    }


    protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel unitModel) {
        return new ContainerPanel(unitModel);
    }
    
    /**
     * Holds one vertically stacked sub-panel per child kind, added to this container in the order
     * initState adds them.
     */
    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {
        protected JPanel switchGroupPanel;
        protected JPanel fcportGroupPanel;
        
        public ContainerPanel(ITopoUnitModel unitModel) {
            super(unitModel);
            switchGroupPanel = new JPanel();
            switchGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout layout = new TopoLayoutUtilities.VerticalLayout();
            switchGroupPanel.setLayout(layout);
            fcportGroupPanel = new JPanel();
            fcportGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout layout1 = new TopoLayoutUtilities.VerticalLayout();
            fcportGroupPanel.setLayout(layout1);
                        
            initState();
        }
        
        /**
         * Adds both sub-panels, then empties and hides them, so a new or reset panel starts with
         * no visible group.
         */
        private void initState() {
            add(switchGroupPanel);
            add(fcportGroupPanel);
            removeAllEntities();
        }
        
        public void resetState() {
            super.resetState();
            // The base reset runs first, then the sub-panels are put back, empty and hidden.
            initState();
        }
        
        /**
         * Arrange records are ignored; placement comes only from the sub-panels.
         */
        public void setArrange(AbstractJTopoCanvas.ArrangeRecord r) {}        
        
        /**
         * Every entity is recorded in entityV, but only switch groups and FC port groups go into a
         * sub-panel; any other kind stays in entityV without being shown.
         */
        public void addEntity(AbstractJTopoEntity entity) {
            entityV.add(entity);
            if (entity instanceof JTopoBoxSwitchGroup) {
                switchGroupPanel.setVisible(true);
                switchGroupPanel.add(entity);
            }
            else if (entity instanceof JTopoBoxFCPortGroup) {
            	fcportGroupPanel.setVisible(true);
                fcportGroupPanel.add(entity);
            }
        }
        
        public void removeEntity(AbstractJTopoEntity entity) {
            entityV.remove(entity);
            if (entity instanceof JTopoBoxSwitchGroup) {
                switchGroupPanel.remove(entity);
                // Hides the sub-panel once its last group is removed; an entity of another kind is
                // only dropped from entityV.
                switchGroupPanel.setVisible(switchGroupPanel.getComponentCount()>0);
            }
            else if (entity instanceof JTopoBoxFCPortGroup) {
            	fcportGroupPanel.remove(entity);
                fcportGroupPanel.setVisible(fcportGroupPanel.getComponentCount()>0);
            }
        }
        
        public void removeAllEntities() {
            entityV.clear();
            switchGroupPanel.removeAll();
            switchGroupPanel.setVisible(false);
            fcportGroupPanel.removeAll();
            fcportGroupPanel.setVisible(false);
        }
        
        protected LayoutManager createDefaultLayout() {
            return new DefaultLayout();
        }
        
        protected class DefaultLayout extends TopoLayoutUtilities.HorizontalLayout {
            public DefaultLayout() {
                setMargin(15);
                setSpacing(10);
                setAlignment(0);
            }
        }        
    }
 
}

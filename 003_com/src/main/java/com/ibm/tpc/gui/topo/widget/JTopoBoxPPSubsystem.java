/*
 * Shows a storage subsystem as a topology box with four summary rows, FC ports, volumes, pools and
 * disks, and places its child groups of those four kinds into four sub-panels. reattach copies
 * name, health and alert data from the focus entity into the group model, rebuilds the summaries,
 * sums their counts and fires one change notification. ContainerPanel sorts each added child by
 * class into its sub-panel, keeps every child in entityV and shows a sub-panel only while it has
 * children.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphPPSubsystemBox;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoBoxPPSubsystem extends AbstractJTopoBox {
    
    /**
     * Does nothing without a focus entity; otherwise focusEntity must be a GraphPPSubsystemBox and
     * widgetModel an ITopoGroupModel, or the casts fail.
     */
    protected void reattach() {
        if (focusEntity == null) return;
        GraphPPSubsystemBox subsystem = (GraphPPSubsystemBox)focusEntity;
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        
        groupModel.setType(subsystem.getDisplayName());
        groupModel.setLabel(subsystem.getDisplayName());
        groupModel.setHealth(subsystem.getHealthStatus());
        groupModel.setAlerted(subsystem.getIsAlerted());
        groupModel.setAlertCounter(subsystem.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(subsystem.getLastTriggeredAlertTime());
        groupModel.setIconSelected(TopoResource.ICON_SUBSYSTEM_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_SUBSYSTEM_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_SUBSYSTEM_16_MISSING);
          
        // Rows are added in the order FC ports, volumes, pools, disks, after the old rows are
        // cleared so that a second reattach does not duplicate them.
        groupModel.removeAllSummaries();
        int fcportTotal = subsystem.getNumOfFCPorts();
        int fcportUnfiltered = subsystem.getNumOfAbnormalFCPorts();
        ITopoGroupModel.Summary fcportSummary = new ITopoGroupModel.Summary(fcportTotal, fcportUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS"));
        groupModel.addSummary(fcportSummary);
        int volumeTotal = subsystem.getNumOfVolumes();
        int volumeUnfiltered = subsystem.getNumOfAbnormalVolumes();
        ITopoGroupModel.Summary volumeSummary = new ITopoGroupModel.Summary(volumeTotal, volumeUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME"), GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUMES"));
        groupModel.addSummary(volumeSummary);
        int poolTotal = subsystem.getNumOfPools();
        int poolUnfiltered = subsystem.getNumOfAbnormalPools();
        ITopoGroupModel.Summary poolSummary = new ITopoGroupModel.Summary(poolTotal, poolUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_POOL"), GuiUtil.getString("TOPO_LABEL_ENTITY_POOLS"));
        groupModel.addSummary(poolSummary);
        int diskTotal = subsystem.getNumOfDisks();
        int diskUnfiltered = subsystem.getNumOfAbnormalDisks();
        ITopoGroupModel.Summary diskSummary = new ITopoGroupModel.Summary(diskTotal, diskUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_DISK"), GuiUtil.getString("TOPO_LABEL_ENTITY_DISKS"));
        groupModel.addSummary(diskSummary);
        
        // Totals sum all four rows: 8 ports with 1 abnormal, 50 volumes with 2, 3 pools with 0 and
        // 12 disks with 1 give 73 total and 4 unfiltered; a plain int sum past Integer.MAX_VALUE
        // wraps to a negative value.
        int total = fcportTotal + volumeTotal + poolTotal + diskTotal;   
        int unfiltered = fcportUnfiltered + volumeUnfiltered + poolUnfiltered + diskUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);
        
        groupModel.setGroupKey(subsystem.getGroupKey());
        
        groupModel.fireModelChanged();
    }

    
    protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel unitModel) {
        return new ContainerPanel(unitModel);
    }
    
    /**
     * One vertically stacked sub-panel per child kind, added to this container in the order FC
     * ports, volumes, pools, disks.
     */
    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {
        protected JPanel fcportGroupPanel;
        protected JPanel volumeGroupPanel;
        protected JPanel poolGroupPanel;
        protected JPanel diskGroupPanel;
        
        public ContainerPanel(ITopoUnitModel unitModel) {
            super(unitModel);
            fcportGroupPanel = new JPanel();
            fcportGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout layout = new TopoLayoutUtilities.VerticalLayout();
            fcportGroupPanel.setLayout(layout);            
            volumeGroupPanel = new JPanel();
            volumeGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout layout1 = new TopoLayoutUtilities.VerticalLayout();
            volumeGroupPanel.setLayout(layout1);
            poolGroupPanel = new JPanel();
            poolGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout layout2 = new TopoLayoutUtilities.VerticalLayout();
            poolGroupPanel.setLayout(layout2);            
            diskGroupPanel = new JPanel();
            diskGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout layout3 = new TopoLayoutUtilities.VerticalLayout();
            diskGroupPanel.setLayout(layout3);            

            // initState must run only after all four sub-panels exist, since it adds and clears
            // each of them.
            initState();
        }
        
        /**
         * Adds the sub-panels, then empties and hides them, so the box starts with no visible
         * group.
         */
        private void initState() {
            add(fcportGroupPanel);
            add(volumeGroupPanel);
            add(poolGroupPanel);
            add(diskGroupPanel);
            removeAllEntities();
        }
        
        /**
         * The base reset runs first, then initState puts the four sub-panels back in place, empty
         * and hidden.
         */
        public void resetState() {
            super.resetState();
            initState();
        }
        
        /**
         * Ignores arrange records; children are placed by class into fixed sub-panels instead.
         */
        public void setArrange(AbstractJTopoCanvas.ArrangeRecord r) {}        
        
        /**
         * The instanceof checks are exclusive, so each entity lands in at most one sub-panel; an
         * entity of none of the four kinds is kept in entityV but never shown. Adding a child
         * makes its sub-panel visible.
         */
        public void addEntity(AbstractJTopoEntity entity) {
            entityV.add(entity);
            if (entity instanceof JTopoBoxFCPortGroup) {
                fcportGroupPanel.setVisible(true);
                fcportGroupPanel.add(entity);
            }
            else if (entity instanceof JTopoBoxVolumeGroup) {
                volumeGroupPanel.setVisible(true);
                volumeGroupPanel.add(entity);
            }
            else if (entity instanceof JTopoBoxPoolGroup) {
                poolGroupPanel.setVisible(true);
                poolGroupPanel.add(entity);
            }
            else if (entity instanceof JTopoBoxDiskGroup) {
                diskGroupPanel.setVisible(true);
                diskGroupPanel.add(entity);
            }
        }
        
        /**
         * Mirrors addEntity: the entity always leaves entityV, and its sub-panel is hidden when
         * the removal leaves it with no components.
         */
        public void removeEntity(AbstractJTopoEntity entity) {
            entityV.remove(entity);
            if (entity instanceof JTopoBoxFCPortGroup) {
                fcportGroupPanel.remove(entity);
                fcportGroupPanel.setVisible(fcportGroupPanel.getComponentCount()>0);
            }
            else if (entity instanceof JTopoBoxVolumeGroup) {
                volumeGroupPanel.remove(entity);
                volumeGroupPanel.setVisible(volumeGroupPanel.getComponentCount()>0);
            }
            else if (entity instanceof JTopoBoxPoolGroup) {
                poolGroupPanel.remove(entity);
                poolGroupPanel.setVisible(poolGroupPanel.getComponentCount()>0);
            }
            else if (entity instanceof JTopoBoxDiskGroup) {
                diskGroupPanel.remove(entity);
                diskGroupPanel.setVisible(diskGroupPanel.getComponentCount()>0);
            }
        }
        
        /**
         * Clears entityV and all four sub-panels and hides each; after one added volume group, for
         * example, the volume panel becomes empty and invisible again.
         */
        public void removeAllEntities() {
            entityV.clear();
            fcportGroupPanel.removeAll();
            fcportGroupPanel.setVisible(false);
            volumeGroupPanel.removeAll();
            volumeGroupPanel.setVisible(false);
            poolGroupPanel.removeAll();
            poolGroupPanel.setVisible(false);
            diskGroupPanel.removeAll();
            diskGroupPanel.setVisible(false);
        }
        
        /**
         * Returns a new DefaultLayout on each call.
         */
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

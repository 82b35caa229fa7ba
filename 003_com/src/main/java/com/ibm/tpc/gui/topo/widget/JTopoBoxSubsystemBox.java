/*
 * Builds the topology box for one storage subsystem. reattach copies the focused GraphSubsystemBox
 * into the group model: labels, status, icons and three summary rows for disks, pools and volumes.
 * It then looks up the linked GraphSubsystem to set performance status. Its ContainerPanel sorts
 * added child widgets by class into three vertically laid-out sub panels, one per group kind, and
 * hides each sub panel while it is empty. The constructor and resetState both end in initState,
 * which re-adds the three sub panels and empties them, leaving three hidden, empty slots.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2SubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemBox;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemBox2Subsystem;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;
import java.util.Enumeration;

import javax.swing.JPanel;

/**
 * Defines the box of disk summaries, pool summaries and volume summaries under a certain subsystem.
 *
 */
public class JTopoBoxSubsystemBox extends AbstractJTopoBox
{
    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.tpc.gui.topo.widget.AbstractJTopoBox#reattach()
     */
    protected void reattach()
    {
        // With no focused entity there is nothing to show, so the model keeps what it held before
        // and no change event is fired.
        if (focusEntity == null)
        {
            return;
        }

        // Both casts assume this box is attached only to a GraphSubsystemBox and holds an
        // ITopoGroupModel; any other type throws ClassCastException here.
        GraphSubsystemBox subsystem = (GraphSubsystemBox) focusEntity;
        ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;

        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM"));
        groupModel.setType(subsystem.getDisplayName());
        groupModel.setLabel(subsystem.getDisplayName());
        groupModel.setChangeRoverStatus(subsystem.getChangeRoverStatus());
        groupModel.setHealth(subsystem.getHealthStatus());
        groupModel.setAlerted(subsystem.getIsAlerted());
        groupModel.setAlertCounter(subsystem.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(subsystem.getLastTriggeredAlertTime());

        // icon
        groupModel.setIconSelected(TopoResource.ICON_SUBSYSTEM_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_SUBSYSTEM_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_SUBSYSTEM_16_MISSING);

        // Summaries are cleared before the three rows are added, so calling reattach again
        // replaces the rows instead of appending a second set.
        groupModel.removeAllSummaries();

        // Each Summary pairs a total with the count the subsystem reports as abnormal, plus
        // singular and plural labels looked up through GuiUtil.
        int diskTotal = subsystem.getNumOfDisks();
        int diskUnfiltered = subsystem.getNumOfAbnormalDisks();
        groupModel.addSummary(new ITopoGroupModel.Summary(diskTotal, diskUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_DISK"), GuiUtil
                .getString("TOPO_LABEL_ENTITY_DISKS")));

        int poolTotal = subsystem.getNumOfPools();
        int poolUnfiltered = subsystem.getNumOfAbnormalPools();
        groupModel.addSummary(new ITopoGroupModel.Summary(poolTotal, poolUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_POOL"), GuiUtil
                .getString("TOPO_LABEL_ENTITY_POOLS")));

        int volumeTotal = subsystem.getNumOfVolumes();
        int volumeUnfiltered = subsystem.getNumOfAbnormalVolumes();
        groupModel.addSummary(new ITopoGroupModel.Summary(volumeTotal, volumeUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUMES")));

        // The overall counts are plain sums of the three rows. For example, 10 disks with 2
        // abnormal, 3 pools with 1 and 50 volumes with 0 give a total of 63 and an unfiltered
        // count of 3.
        int total = poolTotal + diskTotal + volumeTotal;
        int unfiltered = diskUnfiltered + poolUnfiltered + volumeUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);
        groupModel.setGroupKey(subsystem.getGroupKey());

        // Only the first GraphSubsystem associated with this box is used, and when there is none
        // the performance status is left untouched. The second lookup gathers that subsystem's
        // performance associations and hands them to JTopoIconSubsystem.setPerfStatus.
        Enumeration enu = canvas.getDataModel().associator(GraphSubsystemBox2Subsystem.TYPE, focusEntityID);
        if (enu.hasMoreElements())
        {
            GraphSubsystem storageSubsystem = (GraphSubsystem) enu.nextElement();
            Enumeration enu2 = canvas.getDataModel().associator(GraphSubsystem2SubsystemPerf.TYPE, storageSubsystem.getEntityID());
            JTopoIconSubsystem.setPerfStatus(groupModel, storageSubsystem, enu2);
        }
        
        // Fired last so listeners see the model only after every field and summary has been set.
        groupModel.fireModelChanged();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.tpc.gui.topo.widget.AbstractJTopoBox#createContainerPanel(com.ibm.tpc.gui.topo.widget.ITopoUnitModel)
     */
    protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel unitModel)
    {
        // Supplies the ContainerPanel defined below, which routes child groups into one sub panel
        // per group kind.
        return new ContainerPanel(unitModel);
    }

    /**
     * Defines the container panel of JTopoBoxSubsystemBox GUI object. It holds one sub panel each for the disk groups,
     * the pool groups and the volume groups.
     *
     */
    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel
    {
        /**
         * Constructs the container panel with contained entities added by <code>addEntity()</code> method.
         * <p>
         * The default layout of this panel could be overriden.
         * 
         * @param unitModel
         *            The data model of this container panel.
         */
        public ContainerPanel(ITopoUnitModel unitModel)
        {
            // The three sub panels are built after super returns and before initState. initState
            // adds them to this panel, and removeAllEntities works on each of them.
            super(unitModel);

            TopoLayoutUtilities.VerticalLayout layout = new TopoLayoutUtilities.VerticalLayout();
            layout.setAlignment(0);

            diskGroupPanel = new JPanel();
            diskGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            diskGroupPanel.setLayout(layout);

            poolGroupPanel = new JPanel();
            poolGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            poolGroupPanel.setLayout(layout);

            volumeGroupPanel = new JPanel();
            volumeGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            volumeGroupPanel.setLayout(layout);

            initState();
        }

        /**
         * Adds the sub panels in disk, pool, volume order, then empties and hides all three and
         * clears entityV.
         */
        private void initState()
        {
            add(diskGroupPanel);
            add(poolGroupPanel);
            add(volumeGroupPanel);
            removeAllEntities();
        }

        /**
         * {@inheritDoc}
         * 
         * @see com.ibm.tpc.gui.topo.widget.AbstractJTopoBox.ContainerPanel#resetState()
         */
        public void resetState()
        {
            // super.resetState runs first. initState then re-adds the three sub panels and clears
            // them, so a reset ends in the same state as construction.
            super.resetState();
            initState();
        }

        /**
         * {@inheritDoc}
         * 
         * @see com.ibm.tpc.gui.topo.widget.IJTopoContainerPanel#addEntity(com.ibm.tpc.gui.topo.widget.AbstractJTopoEntity)
         */
        public void addEntity(AbstractJTopoEntity entity)
        {
            // Every entity is recorded in entityV, but only disk, pool and volume groups are
            // placed in a sub panel. An entity of any other class is tracked but not shown.
            entityV.add(entity);

            if (entity instanceof JTopoBoxDiskGroup)
            {
                // Showing the sub panel when a child arrives undoes the hidden state set by
                // removeAllEntities.
                diskGroupPanel.setVisible(true);
                diskGroupPanel.add(entity);
            }
            else if (entity instanceof JTopoBoxPoolGroup)
            {
                poolGroupPanel.setVisible(true);
                poolGroupPanel.add(entity);
            }
            else if (entity instanceof JTopoBoxVolumeGroup)
            {
                volumeGroupPanel.setVisible(true);
                volumeGroupPanel.add(entity);
            }
        }

        /**
         * {@inheritDoc}
         * 
         * @see com.ibm.tpc.gui.topo.widget.IJTopoContainerPanel#removeEntity(com.ibm.tpc.gui.topo.widget.AbstractJTopoEntity)
         */
        public void removeEntity(AbstractJTopoEntity entity)
        {
            // The matching sub panel is hidden again once its last child is removed.
            entityV.remove(entity);

            if (entity instanceof JTopoBoxDiskGroup)
            {
                diskGroupPanel.remove(entity);
                diskGroupPanel.setVisible(diskGroupPanel.getComponentCount() > 0);
            }
            else if (entity instanceof JTopoBoxPoolGroup)
            {
                poolGroupPanel.remove(entity);
                poolGroupPanel.setVisible(poolGroupPanel.getComponentCount() > 0);
            }
            else if (entity instanceof JTopoBoxVolumeGroup)
            {
                volumeGroupPanel.remove(entity);
                volumeGroupPanel.setVisible(volumeGroupPanel.getComponentCount() > 0);
            }
        }

        /**
         * {@inheritDoc}
         * 
         * @see com.ibm.tpc.gui.topo.widget.IJTopoContainerPanel#removeAllEntities()
         */
        public void removeAllEntities()
        {
            // Clears the tracked list and all three sub panels and hides each one; initState
            // relies on this state.
            entityV.clear();

            diskGroupPanel.removeAll();
            diskGroupPanel.setVisible(false);

            poolGroupPanel.removeAll();
            poolGroupPanel.setVisible(false);

            volumeGroupPanel.removeAll();
            volumeGroupPanel.setVisible(false);
        }

        /**
         * {@inheritDoc}
         * 
         * @see com.ibm.tpc.gui.topo.widget.AbstractJTopoBox.ContainerPanel#createDefaultLayout()
         */
        protected LayoutManager createDefaultLayout()
        {
            // Returns DefaultLayout, a horizontal layout with a margin of 15 and a spacing of 20.
            return new DefaultLayout();
        }

        protected class DefaultLayout extends TopoLayoutUtilities.HorizontalLayout
        {
            public DefaultLayout()
            {
                setMargin(15);
                setSpacing(20);
                setAlignment(1);
            }
        }

        protected JPanel diskGroupPanel;
        protected JPanel poolGroupPanel;
        protected JPanel volumeGroupPanel;
    }

    /**
     * Accepts an arrange record and ignores it, so this box does nothing when asked to arrange.
     */
    public void setArrange(AbstractJTopoCanvas.ArrangeRecord r) 
    { 
    	// Do nothing, JTopoBoxSubsystemBox don't need this method.
    }
}

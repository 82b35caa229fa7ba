/*
 * Builds the topology subview for a storage group. reattach copies the focused
 * GraphSubviewSRGL2Storage bean into the shared ITopoGroupModel with fixed icons and summaries for
 * subsystems, pools, volumes and disks. Summaries for tape libraries, media changers and tape
 * drives are added only when GuiMain.enableDeviceManagement is set. The combined counts and one
 * model-changed event follow. The inner ContainerPanel sorts child widgets into three vertically
 * laid out sub-panels for subsystem icons, subsystem boxes and tape-library icons or boxes, each
 * shown only while it holds a child.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2Storage;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoSubviewSRGL2Storage extends AbstractJTopoSubview
{

    @Override
    protected void reattach()
    {
        // With no focus entity the model keeps its old values and no event is fired.
        if (this.focusEntity==null) return;

        // The casts assume a storage-group bean and an ITopoGroupModel; other types throw
        // ClassCastException.
        GraphSubviewSRGL2Storage _groupModelSrc = (GraphSubviewSRGL2Storage)focusEntity;
        ITopoGroupModel _iModel = (ITopoGroupModel)widgetModel;
        _iModel.setType(_groupModelSrc.getDisplayName());
        _iModel.setLabel(_groupModelSrc.getDisplayName());
        _iModel.setChangeRoverStatus(_groupModelSrc.getChangeRoverStatus());
        _iModel.setHealth(_groupModelSrc.getHealthStatus());
        _iModel.setAlerted(_groupModelSrc.getIsAlerted());
        _iModel.setAlertCounter(_groupModelSrc.getAlertCounter());
        _iModel.setLastTriggeredAlertTime(_groupModelSrc.getLastTriggeredAlertTime());

        // Set icons
        _iModel.setIconSelected(TopoResource.ICON_SUBSYSTEMGROUP_16_SELECTED);
        _iModel.setIconUnselected(TopoResource.ICON_SUBSYSTEMGROUP_16_UNSELECTED);
        _iModel.setIconMissing(TopoResource.ICON_SUBSYSTEMGROUP_16_MISSING);

        // Set summary info
        _iModel.removeAllSummaries();

        // The summaries were cleared just above and are appended in a fixed order: subsystems,
        // pools, volumes, disks, then any tape-related kinds.
        int _totalSubsystem = _groupModelSrc.getNumOfSubsystems();
        int _unfilteredSubsystem = _groupModelSrc.getNumOfAbnormalSubsystems();
        _iModel.addSummary(
            new ITopoGroupModel.Summary(
                _totalSubsystem,
                _unfilteredSubsystem,
                GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMS")));

        int _totalPool = _groupModelSrc.getNumOfPools();
        int _unfilteredPool = _groupModelSrc.getNumOfAbnormalPools();
        _iModel.addSummary(
            new ITopoGroupModel.Summary(
                _totalPool,
                _unfilteredPool,
                GuiUtil.getString("TOPO_LABEL_ENTITY_POOL"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_POOLS")));

        int _totalVolume = _groupModelSrc.getNumOfVolumes();
        int _unfilteredVolume = _groupModelSrc.getNumOfAbnormalVolumes();
        _iModel.addSummary(
            new ITopoGroupModel.Summary(
                _totalVolume,
                _unfilteredVolume,
                GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUMES")));

        int _totalDisk = _groupModelSrc.getNumOfDisks();
        int _unfilteredDisk = _groupModelSrc.getNumOfAbnormalDisks();
        _iModel.addSummary(
            new ITopoGroupModel.Summary(
                _totalDisk,
                _unfilteredDisk,
                GuiUtil.getString("TOPO_LABEL_ENTITY_DISK"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_DISKS")));

        // When device management is off, both tape-library counts are forced to 0 without querying
        // the bean, so they add nothing to the totals below. The same guard repeats for media
        // changers and tape drives.
        int _totalTapeLibrary = !GuiMain.enableDeviceManagement? 0: _groupModelSrc.getNumOfTapeLibraries();
        int _unfilteredTapeLibrary = !GuiMain.enableDeviceManagement? 0: _groupModelSrc.getNumOfAbnormalTapeLibraries();
        // The summary itself is skipped when the flag is off, so the model holds four summaries
        // with device management off and seven with it on.
        if (GuiMain.enableDeviceManagement){
        	_iModel.addSummary(
        			new ITopoGroupModel.Summary(
        					_totalTapeLibrary,
        					_unfilteredTapeLibrary,
        					GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY"),
        					GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARIES")));
        }

        int _totalMediaChanger = !GuiMain.enableDeviceManagement? 0: _groupModelSrc.getNumOfMediaChangers();
        int _unfilteredMediaChanger = !GuiMain.enableDeviceManagement? 0: _groupModelSrc.getNumOfAbnormalMediaChangers();
        if (GuiMain.enableDeviceManagement){
        	_iModel.addSummary(
        			new ITopoGroupModel.Summary(
        					_totalMediaChanger,
        					_unfilteredMediaChanger,
        					GuiUtil.getString("TOPO_LABEL_ENTITY_MEDIACHANGER"),
        					GuiUtil.getString("TOPO_LABEL_ENTITY_MEDIACHANGERS")));
        }

        int _totalTapeDrive = !GuiMain.enableDeviceManagement? 0: _groupModelSrc.getNumOfTapeDrives();
        int _unfilteredTapeDrive = !GuiMain.enableDeviceManagement? 0: _groupModelSrc.getNumOfAbnormalTapeDrives();
        if ( GuiMain.enableDeviceManagement ){
        	_iModel.addSummary(
        			new ITopoGroupModel.Summary(
        					_totalTapeDrive,
        					_unfilteredTapeDrive,
        					GuiUtil.getString("TOPO_LABEL_ENTITY_TAPEDRIVE"),
        					GuiUtil.getString("TOPO_LABEL_ENTITY_TAPEDRIVES")));
        }

        // The totals sum all seven kinds. For example, with device management off, 2 subsystems, 5
        // pools, 40 volumes and 16 disks give 63, because the three tape-related terms are 0.
        int _total = _totalSubsystem + _totalPool + _totalVolume + _totalDisk + _totalTapeLibrary + _totalMediaChanger + _totalTapeDrive;
        int _unfiltered = _unfilteredSubsystem + _unfilteredPool + _unfilteredVolume + _unfilteredDisk + _unfilteredTapeLibrary + _unfilteredMediaChanger + _unfilteredTapeDrive;
        _iModel.setTotalCount(_total);
        _iModel.setUnfilteredCount(_unfiltered);
        // The model-changed event follows this last setter, so listeners read every field updated
        // in one notification.
        _iModel.setGroupKey(_groupModelSrc.getGroupKey());

        // Fire model change for view layer
        _iModel.fireModelChanged();
    }

    @Override
    protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel groupModel)
    {
        // Gives the superclass a container that sorts storage children into three sub-panels by
        // type.
        return new JTopoSubviewSRGL2Storage.ContainerPanel(groupModel);
    }

    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel
    {
        /**
         * Holds JTopoIconSubsystem children.
         */
        protected JPanel subsystemPanel;
        /**
         * Holds JTopoBoxSubsystemBox children.
         */
        protected JPanel subsystemBoxPanel;
        /**
         * Holds tape libraries drawn either as a JTopoIconTapeLibrary or as a
         * JTopoBoxTapeLibraryBox.
         */
        protected JPanel tapeLibraryGroupPanel;

        public ContainerPanel(ITopoUnitModel groupModel)
        {
            super(groupModel);

            // Initialize children panels
            TopoLayoutUtilities.VerticalLayout vl0 = new TopoLayoutUtilities.VerticalLayout();
            vl0.setAlignment(0);

            subsystemPanel = new JPanel();
            subsystemPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            // The single VerticalLayout instance vl0 is shared by all three sub-panels, so
            // changing its settings affects every one of them.
            subsystemPanel.setLayout(vl0);

            subsystemBoxPanel = new JPanel();
            subsystemBoxPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            subsystemBoxPanel.setLayout(vl0);

            tapeLibraryGroupPanel = new JPanel();
            tapeLibraryGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            tapeLibraryGroupPanel.setLayout(vl0);

            // Initialize internal state
            initState();
        }

        /**
         * Runs from the constructor after the three sub-panels are built, and from resetState. It
         * adds them to this container in order, then empties and hides them.
         */
        private void initState()
        {
            add(subsystemPanel);
            add(subsystemBoxPanel);
            add(tapeLibraryGroupPanel);

            removeAllEntities();
        }

        public void resetState()
        {
            // The superclass reset runs first; initState then re-adds and clears all three
            // sub-panels and entityV.
            super.resetState();

            // Cleanup internal state
            initState();
        }

        public void addEntity(AbstractJTopoEntity entity)
        {
            // Every entity is tracked in entityV, but only subsystem icons, subsystem boxes and
            // tape-library icons or boxes are displayed; other types stay off screen.
            entityV.add(entity);

            if (entity instanceof JTopoIconSubsystem)
            {
                // Here the child is added before the panel is made visible; either way the panel
                // ends up shown.
                subsystemPanel.add(entity);
                subsystemPanel.setVisible(true);
            }
            else if (entity instanceof JTopoBoxSubsystemBox)
            {
                subsystemBoxPanel.add(entity);
                subsystemBoxPanel.setVisible(true);
            }
            else if (entity instanceof JTopoIconTapeLibrary || entity instanceof JTopoBoxTapeLibraryBox)
            {
            	// Tape libraries share one panel whether they arrive as an icon or as a box.
            	tapeLibraryGroupPanel.add(entity);
            	tapeLibraryGroupPanel.setVisible(true);
            }
        }

        public void removeEntity(AbstractJTopoEntity entity)
        {
            entityV.remove(entity);

            if (entity instanceof JTopoIconSubsystem)
            {
                subsystemPanel.remove(entity);
                // Each sub-panel hides again once its last child is removed. For example, removing
                // the only subsystem icon leaves a count of 0, so the panel is hidden.
                subsystemPanel.setVisible((subsystemPanel.getComponentCount() > 0));
            }
            else if (entity instanceof JTopoBoxSubsystemBox)
            {
                subsystemBoxPanel.remove(entity);
                subsystemBoxPanel.setVisible((subsystemBoxPanel.getComponentCount() > 0));
            }
            else if (entity instanceof JTopoIconTapeLibrary || entity instanceof JTopoBoxTapeLibraryBox)
            {
            	tapeLibraryGroupPanel.remove(entity);
            	tapeLibraryGroupPanel.setVisible((tapeLibraryGroupPanel.getComponentCount() > 0));
            }
        }

        public void removeAllEntities()
        {
            // Clears the tracked list and all three sub-panels, leaving each hidden until
            // addEntity puts a child back.
            entityV.clear();

            subsystemPanel.removeAll();
            subsystemPanel.setVisible(false);

            subsystemBoxPanel.removeAll();
            subsystemBoxPanel.setVisible(false);

            tapeLibraryGroupPanel.removeAll();
            tapeLibraryGroupPanel.setVisible(false);
        }

        protected LayoutManager createDefaultLayout()
        {
            // The container uses a horizontal layout with margin 15, spacing 40 and alignment 0.
            return new DefaultLayout();
        }

        protected class DefaultLayout extends TopoLayoutUtilities.HorizontalLayout
        {
            public DefaultLayout()
            {
                this.setMargin(15);
                this.setSpacing(40);
                this.setAlignment(0);
            }
        }
    }
}

/*
 * Builds the topology subview for a group of fabrics and switches. reattach copies the focused
 * GraphSubviewSRGL2Connectivity bean into the shared ITopoGroupModel: its name, status and alert
 * data, fixed icons, one summary per entity kind and the combined counts. It then fires one
 * model-changed event. The inner ContainerPanel puts fabric icons in a horizontal row and
 * switch-group boxes in a square grid, and shows each sub-panel only while it holds at least one
 * child.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2Connectivity;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoSubviewSRGL2Connectivity extends AbstractJTopoSubview
{

    @Override
    protected void reattach()
    {
        // With no focus entity there is nothing to copy, so the model keeps its previous values
        // and no change event is fired.
        if (this.focusEntity==null) return;

        // Both casts assume this subview is attached only to a connectivity bean and an
        // ITopoGroupModel; any other type throws ClassCastException.
        GraphSubviewSRGL2Connectivity _groupModelSrc = (GraphSubviewSRGL2Connectivity)focusEntity;
        ITopoGroupModel _iModel = (ITopoGroupModel)widgetModel;
        // The display name is used as both the type and the label.
        _iModel.setType(_groupModelSrc.getDisplayName());
        _iModel.setLabel(_groupModelSrc.getDisplayName());
        _iModel.setChangeRoverStatus(_groupModelSrc.getChangeRoverStatus());
        _iModel.setHealth(_groupModelSrc.getHealthStatus());
        _iModel.setAlerted(_groupModelSrc.getIsAlerted());
        _iModel.setAlertCounter(_groupModelSrc.getAlertCounter());
        _iModel.setLastTriggeredAlertTime(_groupModelSrc.getLastTriggeredAlertTime());

        // Set icons
        _iModel.setIconSelected(TopoResource.ICON_FABRICGROUP_16_SELECTED);
        _iModel.setIconUnselected(TopoResource.ICON_FABRICGROUP_16_UNSELECTED);
        _iModel.setIconMissing(TopoResource.ICON_FABRICGROUP_16_MISSING);

        // Set summary info
        _iModel.removeAllSummaries();

        // The summaries were cleared just above, so each reattach leaves exactly two: fabrics
        // first, then switches.
        int _totalFabric = _groupModelSrc.getNumOfFabrics();
        int _unfilteredFabric = _groupModelSrc.getNumOfAbnormalFabrics();
        _iModel.addSummary(
            new ITopoGroupModel.Summary(
                _totalFabric,
                _unfilteredFabric,
                GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS")));

        int _totalSwitch = _groupModelSrc.getNumOfSwitches();
        int _unfilteredSwitch = _groupModelSrc.getNumOfAbnormalSwitches();
        _iModel.addSummary(
            new ITopoGroupModel.Summary(
                _totalSwitch,
                _unfilteredSwitch,
                GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES")));

        // Group totals are the sums of the per-kind counts. For example, 3 fabrics (1 abnormal)
        // and 5 switches (2 abnormal) give a total of 8 and an unfiltered count of 3.
        int _total = _totalFabric + _totalSwitch;
        int _unfiltered = _unfilteredFabric + _unfilteredSwitch;
        _iModel.setTotalCount(_total);
        _iModel.setUnfilteredCount(_unfiltered);
        // The group key is the last field set; the model-changed event fired right after it lets
        // listeners read the fully updated model in one notification.
        _iModel.setGroupKey(_groupModelSrc.getGroupKey());

        // Fire model change for view layer
        _iModel.fireModelChanged();
    }

    @Override
    protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel groupModel)
    {
        // Gives the superclass a container that sorts this subview's children by type into its own
        // sub-panels.
        return new JTopoSubviewSRGL2Connectivity.ContainerPanel(groupModel);
    }

    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel
    {
        /**
         * Holds JTopoIconFabric children in a horizontal layout.
         */
        protected JPanel fabricGroupPanel = new JPanel();
        /**
         * Holds JTopoBoxSwitchGroup children in a square grid.
         */
        protected JPanel switchGroupPanel;

        public ContainerPanel(ITopoUnitModel groupModel)
        {
            super(groupModel);

            // Initialize children panels
            fabricGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.HorizontalLayout hl0 = new TopoLayoutUtilities.HorizontalLayout();
            hl0.setAlignment(4);
            fabricGroupPanel.setLayout(hl0);

            switchGroupPanel = new JPanel();
            switchGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.SquareGridLayout sgl = new TopoLayoutUtilities.SquareGridLayout();
            switchGroupPanel.setLayout(sgl);

            // Initialize internal state
            initState();
        }

        /**
         * Called from the constructor once both sub-panels have their layouts, and again from
         * resetState. It adds the sub-panels to this container, then empties and hides them, so
         * the container starts with no visible children.
         */
        private void initState()
        {
            add(fabricGroupPanel);
            add(switchGroupPanel);

            removeAllEntities();
        }

        public void resetState()
        {
            // The superclass reset runs first; initState then re-adds both sub-panels and clears
            // them and entityV.
            super.resetState();

            // Cleanup internal state
            initState();
        }

        public void addEntity(AbstractJTopoEntity entity)
        {
            // Every entity is recorded in entityV, but only fabric icons and switch-group boxes
            // are placed on screen; any other type is tracked without being shown.
            entityV.add(entity);

            if (entity instanceof JTopoIconFabric)
            {
                // Showing the panel here undoes the hiding done by removeAllEntities.
                fabricGroupPanel.setVisible(true);
                fabricGroupPanel.add(entity);
            }
            else if (entity instanceof JTopoBoxSwitchGroup)
            {
                switchGroupPanel.setVisible(true);
                switchGroupPanel.add(entity);
            }
        }

        public void removeEntity(AbstractJTopoEntity entity)
        {
            entityV.remove(entity);

            if (entity instanceof JTopoIconFabric)
            {
                fabricGroupPanel.remove(entity);
                // Hides the fabric panel once its last icon is gone; removing the only fabric
                // leaves a count of 0 and a hidden panel.
                fabricGroupPanel.setVisible((fabricGroupPanel.getComponentCount() > 0));
            }
            else if (entity instanceof JTopoBoxSwitchGroup)
            {
                switchGroupPanel.remove(entity);
                switchGroupPanel.setVisible((switchGroupPanel.getComponentCount() > 0));
            }
        }

        public void removeAllEntities()
        {
            // Clears the tracked list and both sub-panels, which stay hidden until addEntity shows
            // them again.
            entityV.clear();

            fabricGroupPanel.removeAll();
            fabricGroupPanel.setVisible(false);
            switchGroupPanel.removeAll();
            switchGroupPanel.setVisible(false);
        }

        protected LayoutManager createDefaultLayout()
        {
            // The container itself uses a horizontal layout with margin 15, spacing 40 and
            // alignment 0.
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

/*
 * Shows one sub-view box that summarizes a focus entity's volumes and places volume-group boxes in
 * a grid panel. reattach copies the name, health and alert state, icons and one volume summary
 * from the graph bean into the group model, then fires a model change. It does nothing while no
 * focus entity is set. ContainerPanel keeps entityV and volumeGroupPanel in step on every add and
 * remove, and hides the grid whenever it has no children.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewComputerL1Device;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoSubviewComputerL1Device
    extends AbstractJTopoSubview
{
    @Override
    protected void reattach()
    {
        // While no focus entity is set, the model is left untouched, so the widget keeps whatever
        // values it last showed.
        if(focusEntity == null)
            return;

        // The cast requires focusEntity to be a GraphSubviewComputerL1Device; any other bean type
        // throws ClassCastException here.
        GraphSubviewComputerL1Device graph = (GraphSubviewComputerL1Device)focusEntity;
        // The local narrows the field's type so the group-specific setters below can be called; a
        // model that is not an ITopoGroupModel fails this cast.
        ITopoGroupModel widgetModel = (ITopoGroupModel) this.widgetModel; // This implementation of
                                                                          // the unit model is
                                                                          // reused for this
                                                                          // sub-view.

        widgetModel.setType(graph.getDisplayName());
        // The display name is used as both the type and the label, so the two always match.
        widgetModel.setLabel(graph.getDisplayName());

        // Entity properties
        widgetModel.setChangeRoverStatus(graph.getChangeRoverStatus());
        widgetModel.setHealth(graph.getHealthStatus());
        widgetModel.setAlerted(graph.getIsAlerted());
        widgetModel.setAlertCounter(graph.getAlertCounter());
        widgetModel.setLastTriggeredAlertTime(graph.getLastTriggeredAlertTime());

        // Widget properties
        widgetModel.setIconSelected(TopoResource.ICON_VOLUMEGROUP_16_SELECTED);
        widgetModel.setIconUnselected(TopoResource.ICON_VOLUMEGROUP_16_UNSELECTED);
        widgetModel.setIconMissing(TopoResource.ICON_VOLUMEGROUP_16_MISSING);

        // Summary
        widgetModel.removeAllSummaries();
        // For example, 12 volumes with 3 abnormal gives a summary of 12 and 3, labelled with the
        // singular or plural resource string.
        int total = graph.getNumOfVolumes();
        int unfiltered = graph.getNumOfAbnormalVolumes();
        widgetModel.addSummary( new ITopoGroupModel.Summary(total, unfiltered,
                                            GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME"),
                                            GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUMES")) );

        // Summary - total and unfiltered
        widgetModel.setTotalCount(total);
        // Volumes are the only category, so the overall counts equal the single summary's numbers.
        widgetModel.setUnfilteredCount(unfiltered);

        // Entity group
        widgetModel.setGroupKey( graph.getGroupKey() );

        // Propagate model change (will cause widget to update)
        widgetModel.fireModelChanged();
    }

    /**
     * Creates a new container panel for the sub-view.
     */
    @Override
    protected AbstractJTopoBox.ContainerPanel createContainerPanel( ITopoUnitModel unitModel )
    {
        // Returning the inner ContainerPanel routes entity placement through the volume-group
        // logic below.
        return( new ContainerPanel(unitModel) );
    }

    /**
     * Inner class that defines the panel contained by the group box.
     */
    protected class ContainerPanel
        extends AbstractJTopoBox.ContainerPanel
    {
        /**
         * Holds every JTopoBoxVolumeGroup in a square grid; its visibility tracks whether it has
         * any children.
         */
        protected JPanel volumeGroupPanel = new JPanel();

        public ContainerPanel(ITopoUnitModel unitModel)
        {
            super(unitModel);

            // Initialize panel for volume groups
            this.volumeGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.SquareGridLayout volumeGroupPanelLayout = new TopoLayoutUtilities.SquareGridLayout();
            this.volumeGroupPanel.setLayout(volumeGroupPanelLayout);

            // initState adds the grid and then empties it, so a new panel starts with the grid
            // hidden.
            initState();
        }

        private void initState()
        {
            this.add(this.volumeGroupPanel);

            this.removeAllEntities();
        }

        @Override
        public void resetState()
        {
            super.resetState();
            // initState runs after the superclass reset, so the grid is added back and left empty
            // and hidden.
            initState();
        }

        @Override
        public void addEntity(AbstractJTopoEntity entity)
        {
            // Every entity is recorded in entityV, but only volume groups get a place on screen;
            // other types are tracked and not shown.
            entityV.add(entity);

            // Process known component (determine target panel)
            if(entity instanceof JTopoBoxVolumeGroup)
            {
                JPanel targetPanel = this.volumeGroupPanel;
                // The grid must be shown here because removeAllEntities hides it.
                targetPanel.setVisible(true);
                targetPanel.add(entity);
            }
        }

        @Override
        public void removeEntity(AbstractJTopoEntity entity)
        {
            entityV.remove(entity);

            // Process known component (determine target panel)
            if(entity instanceof JTopoBoxVolumeGroup)
            {
                // Remove entity and set visibility for target panel
                JPanel targetPanel = this.volumeGroupPanel;
                targetPanel.remove(entity);
                // Hides the grid once its last child is gone; for example, removing the only
                // volume group leaves a count of 0.
                targetPanel.setVisible(targetPanel.getComponentCount() > 0);
            }
        }

        @Override
        public void removeAllEntities()
        {
            entityV.clear();

            this.volumeGroupPanel.removeAll();
            // After clearing, the empty grid is hidden so it takes no room until the next volume
            // group arrives.
            this.volumeGroupPanel.setVisible(false);
        }

        @Override
        protected LayoutManager createDefaultLayout()
        {
            return( new DefaultLayout() );
        }

        /**
         * Inner class that defines the layout of the entity panel.
         */
        protected class DefaultLayout
            extends TopoLayoutUtilities.VerticalLayout
        {
            /**
             * Stacks the container's children vertically with a margin of 15 around them.
             */
            public DefaultLayout()
            {
                // Setup containment gap
                this.setMargin( 15 );
            }
        }
    }
}

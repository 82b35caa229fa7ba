/*
 * Builds a tile whose container panel splits its entities into two sub-panels: one for disk
 * subsystem groups and one for tape library groups. The two sub-panels sit side by side with a
 * spacing of 25. The tile's only job is to supply that panel through createContainerPanel. The
 * panel records every added entity in the inherited entityV list and also places each recognized
 * group kind into its matching sub-panel. A sub-panel stays hidden until an entity of its kind is
 * added, and is hidden again once its last entity is removed or everything is cleared.
 */
package com.ibm.tpc.gui.topo.widget;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * <p>
 * Tile with containers that contain tape library and subsystem groups.
 */
public class JTopoTileWithContainerForStorageL0 extends JTopoTileWithContainer
{
    //##############################
    // Abstract Methods
    //##############################

    protected JTopoTileWithContainerForStorageL0()
    {
    }


    /**
     * Overrides the container factory so this tile gets the two-group panel defined below instead
     * of the inherited one.
     */
    protected JTopoTileWithContainer.ContainerPanel createContainerPanel(ITopoUnitModel unitModel)
    {
        return new ContainerPanel(unitModel);
    }


    //##############################
    // Internal Classes
    //##############################

    /**
     * Container panel that holds disk subsystem groups and tape library groups side by side.
     */
    protected class ContainerPanel extends JTopoTileWithContainer.ContainerPanel
    {
        /**
         * Receives only JTopoBoxSubsystemGroup entities; its square grid layout is installed in
         * the constructor.
         */
        protected JPanel subsystemGroupPanel = new JPanel();
        /**
         * Receives only JTopoBoxTapeLibraryGroup entities; it is created in the constructor
         * alongside its own layout.
         */
        protected JPanel tapeLibraryGroupPanel;


        public ContainerPanel(ITopoUnitModel unitModel)
        {
            super(unitModel);

            this.subsystemGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            // Each sub-panel gets its own SquareGridLayout instance; the variable is reassigned
            // below, so one layout manager is never shared by the two containers.
            TopoLayoutUtilities.SquareGridLayout layout = new TopoLayoutUtilities.SquareGridLayout();
            this.subsystemGroupPanel.setLayout(layout);
            
            this.tapeLibraryGroupPanel = new JPanel();
            this.tapeLibraryGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            layout = new TopoLayoutUtilities.SquareGridLayout();
            this.tapeLibraryGroupPanel.setLayout(layout);

            // Must come after both sub-panels exist, because initState adds them as children and
            // then empties them.
            this.initState();
        }

        
        /**
         * Adds the sub-panels in a fixed order, subsystems first and tape libraries second, then
         * clears and hides both so an empty panel shows nothing.
         */
        private void initState()
        {
            this.add(this.subsystemGroupPanel);
            this.add(this.tapeLibraryGroupPanel);
            this.removeAllEntities();
        }

        
        /**
         * Runs the superclass reset first, then initState re-attaches the two sub-panels and
         * empties them again.
         */
        public void resetState()
        {
            super.resetState();
            this.initState();
        }


        /**
         * @see com.ibm.tpc.gui.topo.widget.JTopoTileWithContainer.ContainerPanel#addEntity(com.ibm.tpc.gui.topo.widget.AbstractJTopoEntity)
         */
        public void addEntity(AbstractJTopoEntity entity)
        {
            // Every entity is recorded in entityV, even one that is neither group type; such an
            // entity lands in no sub-panel and is never displayed here.
            this.entityV.add(entity);
            if (entity instanceof JTopoBoxSubsystemGroup)
            {
                this.subsystemGroupPanel.setVisible(true);
                this.subsystemGroupPanel.add(entity);
            }
            else if (entity instanceof JTopoBoxTapeLibraryGroup)
            {
                this.tapeLibraryGroupPanel.setVisible(true);
                this.tapeLibraryGroupPanel.add(entity);
            }
        }


        /**
         * @see com.ibm.tpc.gui.topo.widget.JTopoTileWithContainer.ContainerPanel#removeEntity(com.ibm.tpc.gui.topo.widget.AbstractJTopoEntity)
         */
        public void removeEntity(AbstractJTopoEntity entity)
        {
            // Visibility is recomputed from the child count after removal; for example, removing
            // the only subsystem group leaves a count of 0, which hides that sub-panel.
            this.entityV.remove(entity);
            if (entity instanceof JTopoBoxSubsystemGroup)
            {
                this.subsystemGroupPanel.remove(entity);
                this.subsystemGroupPanel.setVisible(this.subsystemGroupPanel.getComponentCount() > 0);
            }
            else if (entity instanceof JTopoBoxTapeLibraryGroup)
            {
                this.tapeLibraryGroupPanel.remove(entity);
                this.tapeLibraryGroupPanel.setVisible(this.tapeLibraryGroupPanel.getComponentCount() > 0);
            }
        }


        /**
         * @see com.ibm.tpc.gui.topo.widget.JTopoTileWithContainer.ContainerPanel#removeAllEntities()
         */
        public void removeAllEntities()
        {
            // Clears the shared list and both sub-panels together, so the list and the displayed
            // children agree again.
            this.entityV.clear();
            this.subsystemGroupPanel.removeAll();
            this.subsystemGroupPanel.setVisible(false);
            this.tapeLibraryGroupPanel.removeAll();
            this.tapeLibraryGroupPanel.setVisible(false);
        }


        protected LayoutManager createDefaultLayout()
        {
            return new DefaultLayout();
        }


        /**
         * Horizontal layout.
         */
        protected class DefaultLayout extends TopoLayoutUtilities.HorizontalLayout
        {
            public DefaultLayout()
            {
                // Sets the gap of 25 between the subsystem sub-panel and the tape library
                // sub-panel.
                this.setSpacing(25);
            }
        }
    }
}

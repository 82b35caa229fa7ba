/*
 * Builds the switch L2 connectivity subview. reattach copies a GraphSubviewSwitchL2Connectivity
 * focus entity into the widget's ITopoGroupModel: it replaces the name, status, alert, icon and
 * per-type summary data, then fires one change. The inner ContainerPanel places topology entities
 * into rows of panels according to their class. There are two rows: an FC port group row above a
 * bottom row that holds the computer, other, switch, subsystem and tape library group panels side
 * by side. Every entity added or removed is also tracked in entityV, and each panel is shown only
 * while it holds at least one entity, so empty rows take no space.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSwitchL2Connectivity;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The L2 topology subview for a switch.
 * The difference from the L1 subview is the entities displayed in the L2 topology.
 *
 */
public class JTopoSubviewSwitchL2Connectivity extends AbstractJTopoSubview {
    /**
     * Create a default Container Panel and return it.
     *
     * @return ContainerPanel
     */
    protected AbstractJTopoBox.ContainerPanel createContainerPanel( ITopoUnitModel model ){
        return new ContainerPanel( model );
    }

    /**
     * Attach the "focusEntity" to the model.
     *
     * Please note that the focus entity may be null when the focus state is outside of this topographic subview;
     * in this case, this topographic subview isn't allowed to modify the model at all.
     *
     */
    protected void reattach(){
        if( focusEntity == null )
            return;

        // The cast assumes this subview's focus entity is a GraphSubviewSwitchL2Connectivity and
        // its widget model an ITopoGroupModel; any other type throws ClassCastException here,
        // before the model is touched.
        GraphSubviewSwitchL2Connectivity graphEntity = (GraphSubviewSwitchL2Connectivity)focusEntity;
        ITopoGroupModel m = (ITopoGroupModel)widgetModel;

        // The display name serves as both the type and the label of the group.
        m.setType( graphEntity.getDisplayName() );
        m.setLabel( graphEntity.getDisplayName() );

        m.setChangeRoverStatus( graphEntity.getChangeRoverStatus() );
        m.setHealth( graphEntity.getHealthStatus() );
        m.setAlerted( graphEntity.getIsAlerted() );
        m.setAlertCounter( graphEntity.getAlertCounter() );
        m.setLastTriggeredAlertTime( graphEntity.getLastTriggeredAlertTime() );

        m.setIconSelected( TopoResource.ICON_FABRICGROUP_16_SELECTED );
        m.setIconUnselected( TopoResource.ICON_FABRICGROUP_16_UNSELECTED );
        m.setIconMissing( TopoResource.ICON_FABRICGROUP_16_MISSING );

        // total sums the full count of each summary added below, and unfiltered sums the abnormal
        // counts, so both match the summaries actually in the model. Example with device
        // management on: FC ports 8/2, computers 3/1, switches 2/0, subsystems 1/0, tape libraries
        // 4/1 and others 0/0 give total 18 and unfiltered 4. With it off, the tape libraries are
        // skipped, giving 14 and 3.
        int total = 0;
        int unfiltered = 0;

        //  Summaries
        m.removeAllSummaries();

        // The summaries were cleared just above, so repeated reattach calls rebuild the list
        // rather than appending to it. Summaries are added in a fixed order: FC ports, computers,
        // switches, subsystems, tape libraries when enabled, then others.
        int numOfAll = graphEntity.getNumOfFCPorts();
        int numOfUnfiltered = graphEntity.getNumOfAbnormalFCPorts();
        // Each Summary takes the full count, the abnormal count, and a singular and a plural label
        // looked up through GuiUtil.
        m.addSummary( new ITopoGroupModel.Summary( numOfAll, numOfUnfiltered,
                                                    GuiUtil.getString( "TOPO_LABEL_ENTITY_FCPORT" ), GuiUtil.getString( "TOPO_LABEL_ENTITY_FCPORTS" ) ) );
        total += numOfAll;
        unfiltered += numOfUnfiltered;

        numOfAll = graphEntity.getNumOfComputers();
        numOfUnfiltered = graphEntity.getNumOfAbnormalComputers();
        m.addSummary( new ITopoGroupModel.Summary( numOfAll, numOfUnfiltered,
                                                    GuiUtil.getString( "TOPO_LABEL_ENTITY_COMPUTER" ), GuiUtil.getString( "TOPO_LABEL_ENTITY_COMPUTERS" ) ) );
        total += numOfAll;
        unfiltered += numOfUnfiltered;

        numOfAll = graphEntity.getNumOfSwitches();
        numOfUnfiltered = graphEntity.getNumOfAbnormalSwitches();
        m.addSummary( new ITopoGroupModel.Summary( numOfAll, numOfUnfiltered,
                                                    GuiUtil.getString( "TOPO_LABEL_ENTITY_SWITCH" ), GuiUtil.getString( "TOPO_LABEL_ENTITY_SWITCHES" ) ) );
        total += numOfAll;
        unfiltered += numOfUnfiltered;

        numOfAll = graphEntity.getNumOfSubsystems();
        numOfUnfiltered = graphEntity.getNumOfAbnormalSubsystems();
        m.addSummary( new ITopoGroupModel.Summary( numOfAll, numOfUnfiltered,
                                                    GuiUtil.getString( "TOPO_LABEL_ENTITY_SUBSYSTEM" ), GuiUtil.getString( "TOPO_LABEL_ENTITY_SUBSYSTEMS" ) ) );
        total += numOfAll;
        unfiltered += numOfUnfiltered;

        // The tape library getters are only called when GuiMain.enableDeviceManagement is set.
        // Otherwise both counts are zero and the block below adds no summary, so tape libraries
        // add nothing to the totals.
        numOfAll = GuiMain.enableDeviceManagement ? graphEntity.getNumOfTapeLibraries().intValue() : 0;
        numOfUnfiltered = GuiMain.enableDeviceManagement ? graphEntity.getNumOfAbnormalTapeLibraries().intValue() : 0;
        
        if (GuiMain.enableDeviceManagement)
        {
	        m.addSummary( new ITopoGroupModel.Summary( numOfAll, numOfUnfiltered,
	                                                    GuiUtil.getString( "TOPO_LABEL_ENTITY_TAPELIBRARY" ), GuiUtil.getString( "TOPO_LABEL_ENTITY_TAPELIBRARIES" ) ) );
	        total += numOfAll;
	        unfiltered += numOfUnfiltered;
        }
        
        numOfAll = graphEntity.getNumOfOthers();
        numOfUnfiltered = graphEntity.getNumOfAbnormalOthers();
        m.addSummary( new ITopoGroupModel.Summary( numOfAll, numOfUnfiltered,
                                                    GuiUtil.getString( "TOPO_LABEL_ENTITY_OTHER" ), GuiUtil.getString( "TOPO_LABEL_ENTITY_OTHER" ) ) );  // TODO: need plural form
        total += numOfAll;
        unfiltered += numOfUnfiltered;

        m.setTotalCount( total );
        m.setUnfilteredCount( unfiltered );
        
        // set the group key so that correct groupToolTip can be displayed
        m.setGroupKey( graphEntity.getGroupKey() );

        // Fired last, after every setter and summary change, so one notification covers the whole
        // update.
        m.fireModelChanged();
    }

    /*
     * There are two rows in the center area:
     * 1. FCPort group row
     * 2. Computer, other, switch, subsystem and tape library box group row
     *
     */

    /**
     * The container panel for this subview.
     *
     */
    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {
        /**
         * Top row: holds JTopoPosterFCPortGroup entities in a square grid. It is created at its
         * declaration, while the constructor creates the other panels.
         */
        protected JPanel fcportGroupPanel = new JPanel();

        /**
         * Second row: a horizontal strip whose children, in order, are the computer, other,
         * switch, subsystem and tape library group panels. removeEntity shows it only while at
         * least one of them is visible.
         */
        protected JPanel bottomPanel;
        protected JPanel computerGroupPanel;
        protected JPanel swGroupPanel;
        protected JPanel subsystemGroupPanel;
        protected JPanel tapeLibraryGroupPanel;
        protected JPanel otherGroupPanel;

        public ContainerPanel( ITopoUnitModel model ){
            super( model );

            fcportGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND );
            TopoLayoutUtilities.SquareGridLayout layout = new TopoLayoutUtilities.SquareGridLayout();
            fcportGroupPanel.setLayout( layout );

            bottomPanel = new JPanel();
            bottomPanel.setBackground( TopoResource.COLOR_BACKGROUND );
            TopoLayoutUtilities.HorizontalLayout leveLayout = new TopoLayoutUtilities.HorizontalLayout();
            // Puts a spacing of 10 between the group panels in the bottom row.
            leveLayout.setSpacing( 10 );
            leveLayout.setAlignment( 1 );
            bottomPanel.setLayout( leveLayout );

            computerGroupPanel = new JPanel();
            computerGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND );
            layout = new TopoLayoutUtilities.SquareGridLayout();
            computerGroupPanel.setLayout( layout );

            bottomPanel.add( computerGroupPanel );

            otherGroupPanel = new JPanel();
            otherGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND );
            layout = new TopoLayoutUtilities.SquareGridLayout();
            otherGroupPanel.setLayout( layout );

            bottomPanel.add( otherGroupPanel );

            swGroupPanel = new JPanel();
            swGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND );
            // Switch groups use a vertical layout, while every other group panel here uses a
            // square grid.
            TopoLayoutUtilities.VerticalLayout swLayout = new TopoLayoutUtilities.VerticalLayout();
            swGroupPanel.setLayout( swLayout );

            bottomPanel.add( swGroupPanel );

            subsystemGroupPanel = new JPanel();
            subsystemGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND );
            layout = new TopoLayoutUtilities.SquareGridLayout();
            subsystemGroupPanel.setLayout( layout );

            bottomPanel.add( subsystemGroupPanel );

            tapeLibraryGroupPanel = new JPanel();
            tapeLibraryGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND );
            layout = new TopoLayoutUtilities.SquareGridLayout();
            tapeLibraryGroupPanel.setLayout( layout );

            bottomPanel.add( tapeLibraryGroupPanel );

            // initState must run after every panel field is assigned, because removeAllEntities
            // calls methods on each of them and would throw NullPointerException on any still
            // null.
            initState();
        }

        /**
         * Adds the two rows to this container in top-to-bottom order, then empties and hides them,
         * so a new panel shows nothing until addEntity is called.
         */
        private void initState(){
            add( fcportGroupPanel );
            add( bottomPanel );

            removeAllEntities();
        }

        /**
         * Runs initState after the superclass reset, so the two rows are added again and start
         * empty and hidden, as after construction.
         */
        public void resetState(){
            super.resetState();

            initState();
        }

        /**
         * Every entity is recorded in entityV, but only the six group classes checked here are
         * placed in a panel. The matching panel is made visible as the entity is added, and for
         * any entity that is not an FC port group the bottom row is shown as well.
         */
        public void addEntity( AbstractJTopoEntity entity ) {
            entityV.add( entity );

            if( entity instanceof JTopoPosterFCPortGroup ){
                fcportGroupPanel.setVisible( true );
                fcportGroupPanel.add( entity );
            }
            else {
                if( entity instanceof JTopoBoxComputerGroup ){
                    computerGroupPanel.setVisible( true );
                    computerGroupPanel.add( entity );
                }
                else if( entity instanceof JTopoBoxSwitchGroup ){
                    swGroupPanel.setVisible( true );
                    swGroupPanel.add( entity );
                }
                else if( entity instanceof JTopoBoxSubsystemGroup ){
                    subsystemGroupPanel.setVisible( true );
                    subsystemGroupPanel.add( entity );
                }
                else if( entity instanceof JTopoBoxTapeLibraryGroup ){
                    tapeLibraryGroupPanel.setVisible( true );
                    tapeLibraryGroupPanel.add( entity );
                }
                else if( entity instanceof JTopoBoxOtherGroup ){
                    otherGroupPanel.setVisible( true );
                    otherGroupPanel.add( entity );
                }

                bottomPanel.setVisible( true );
            }
        }

        /**
         * Mirrors addEntity: after a removal, each panel stays visible only if it still holds a
         * component, and the bottom row stays visible while any of its five panels is. For
         * example, removing the last switch group while a computer group remains hides
         * swGroupPanel but keeps bottomPanel shown.
         */
        public void removeEntity( AbstractJTopoEntity entity ) {
            entityV.remove( entity );

            if( entity instanceof JTopoPosterFCPortGroup ){
                fcportGroupPanel.remove( entity );
                fcportGroupPanel.setVisible( fcportGroupPanel.getComponentCount() > 0 );
            }
            else {
                if( entity instanceof JTopoBoxComputerGroup ){
                    computerGroupPanel.remove( entity );
                    computerGroupPanel.setVisible( computerGroupPanel.getComponentCount() > 0 );
                }
                else if( entity instanceof JTopoBoxSwitchGroup ){
                    swGroupPanel.remove( entity );
                    swGroupPanel.setVisible( swGroupPanel.getComponentCount() > 0 );
                }
                else if( entity instanceof JTopoBoxSubsystemGroup ){
                    subsystemGroupPanel.remove( entity );
                    subsystemGroupPanel.setVisible( subsystemGroupPanel.getComponentCount() > 0 );
                }
                else if( entity instanceof JTopoBoxTapeLibraryGroup ){
                    tapeLibraryGroupPanel.remove( entity );
                    tapeLibraryGroupPanel.setVisible( tapeLibraryGroupPanel.getComponentCount() > 0 );
                }
                else if( entity instanceof JTopoBoxOtherGroup ){
                    otherGroupPanel.remove( entity );
                    otherGroupPanel.setVisible( otherGroupPanel.getComponentCount() > 0 );
                }

                bottomPanel.setVisible(
                        computerGroupPanel.isVisible() ||
                        swGroupPanel.isVisible() ||
                        subsystemGroupPanel.isVisible() ||
                        tapeLibraryGroupPanel.isVisible() ||
                        otherGroupPanel.isVisible()
                    );
            }
        }

        /**
         * Clears the tracked entities and all six group panels and hides every panel, including
         * the bottom row, leaving the container with no visible content.
         */
        public void removeAllEntities() {
            entityV.clear();

            computerGroupPanel.removeAll();
            computerGroupPanel.setVisible( false );

            swGroupPanel.removeAll();
            swGroupPanel.setVisible( false );

            subsystemGroupPanel.removeAll();
            subsystemGroupPanel.setVisible( false );

            tapeLibraryGroupPanel.removeAll();
            tapeLibraryGroupPanel.setVisible( false );

            otherGroupPanel.removeAll();
            otherGroupPanel.setVisible( false );

            fcportGroupPanel.removeAll();
            fcportGroupPanel.setVisible( false );

            bottomPanel.setVisible( false );
        }

        /**
         * Return the default layout for the containerPanel.
         *
         * @return LayoutManager
         */
        protected LayoutManager createDefaultLayout(){
            return new DefaultLayout();
        }

        /**
         * The default layout for the box.
         *
         */
        protected class DefaultLayout extends TopoLayoutUtilities.VerticalLayout {
            public DefaultLayout(){
                // Gives the vertical layout that arranges this container's two rows a margin of
                // 15.
                setMargin( 15 );
            }
        }
    }

}

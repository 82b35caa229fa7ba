/*
 * Builds the tape library L2 connectivity subview. reattach copies a
 * GraphSubviewTapeLibraryL2Connectivity focus entity into the widget's ITopoGroupModel, and
 * ContainerPanel places entities into two rows according to their class. The first row holds tape
 * drive groups beside FC port groups; the second holds switch groups. In the model, the tape drive
 * counts appear only as an auxiliary summary attached to the FC port summary, not as a summary of
 * their own. Each panel is visible only while it holds entities, and every added entity is tracked
 * in entityV.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewTapeLibraryL2Connectivity;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The L2 topology subview for a TapeLibrary.
 * The difference from the L1 subview is the entities displayed in the L2 topology.
 *
 */
public class JTopoSubviewTapeLibraryL2Connectivity extends AbstractJTopoSubview {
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

        // The cast assumes the focus entity is a GraphSubviewTapeLibraryL2Connectivity and the
        // widget model an ITopoGroupModel; any other type throws ClassCastException before the
        // model changes.
        GraphSubviewTapeLibraryL2Connectivity graphEntity = (GraphSubviewTapeLibraryL2Connectivity)focusEntity;
        ITopoGroupModel m = (ITopoGroupModel)widgetModel;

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

        int total = 0;
        int unfiltered = 0;

        //  Summaries
        m.removeAllSummaries();

        // The tape drive summary is built first because it is attached to the FC port summary
        // below rather than added to the model. Its counts are never added to total or unfiltered.
        int tapeDriveAll = graphEntity.getNumOfTapeDrives();
        int tapeDriveUnfiltered = graphEntity.getNumOfAbnormalTapeDrives();
        ITopoGroupModel.Summary tapeDriveSummary = new ITopoGroupModel.Summary( tapeDriveAll, tapeDriveUnfiltered,
                                                            GuiUtil.getString( "TOPO_LABEL_ENTITY_TAPEDRIVE" ), GuiUtil.getString( "TOPO_LABEL_ENTITY_TAPEDRIVES" ) );

        int numOfAll = graphEntity.getNumOfFCPorts();
        int numOfUnfiltered = graphEntity.getNumOfAbnormalFCPorts();
        ITopoGroupModel.Summary fcportSummary = new ITopoGroupModel.Summary( numOfAll, numOfUnfiltered,
                                                        GuiUtil.getString( "TOPO_LABEL_ENTITY_FCPORT" ), GuiUtil.getString( "TOPO_LABEL_ENTITY_FCPORTS" ) );
        // Example: FC ports 6 with 1 abnormal, tape drives 4 with 2 abnormal and switches 2 with 1
        // abnormal give total 8 and unfiltered 2, since only the FC port and switch counts are
        // summed.
        fcportSummary.setAuxSummary( tapeDriveSummary );
        m.addSummary( fcportSummary );
        total += numOfAll;
        unfiltered += numOfUnfiltered;

        numOfAll = graphEntity.getNumOfSwitches();
        numOfUnfiltered = graphEntity.getNumOfAbnormalSwitches();
        m.addSummary( new ITopoGroupModel.Summary( numOfAll, numOfUnfiltered,
                                                    GuiUtil.getString( "TOPO_LABEL_ENTITY_SWITCH" ), GuiUtil.getString( "TOPO_LABEL_ENTITY_SWITCHES" ) ) );
        total += numOfAll;
        unfiltered += numOfUnfiltered;

        m.setTotalCount( total );
        m.setUnfilteredCount( unfiltered );
        
        // set the group key so that correct groupToolTip can be displayed
        m.setGroupKey( graphEntity.getGroupKey() );

        // Fired after all setters and summaries, so one notification covers the full update.
        m.fireModelChanged();
    }

    /*
     * There are only two rows in the center area:
     * 1. TapeDrive box group and FCPort group row
     * 2. Switch box group row
     *
     */

    /**
     * The container panel for this subview.
     *
     */
    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {
        /**
         * First row: a horizontal strip with spacing 10 that holds the tape drive group panel and
         * then the FC port group panel. It is shown while either child is visible.
         */
        protected JPanel fcportAuxPanel = new JPanel();

        protected JPanel tapeDriveGroupPanel;
        protected JPanel fcportGroupPanel;
        protected JPanel swGroupPanel;

        public ContainerPanel( ITopoUnitModel model ){
            super( model );

            fcportAuxPanel.setBackground( TopoResource.COLOR_BACKGROUND );
            TopoLayoutUtilities.HorizontalLayout leveLayout = new TopoLayoutUtilities.HorizontalLayout();
            leveLayout.setSpacing( 10 );
            fcportAuxPanel.setLayout( leveLayout );

            tapeDriveGroupPanel = new JPanel();
            tapeDriveGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND );
            TopoLayoutUtilities.SquareGridLayout layout = new TopoLayoutUtilities.SquareGridLayout();
            tapeDriveGroupPanel.setLayout( layout );

            fcportAuxPanel.add( tapeDriveGroupPanel );

            fcportGroupPanel = new JPanel();
            fcportGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND );
            layout = new TopoLayoutUtilities.SquareGridLayout();
            fcportGroupPanel.setLayout( layout );

            fcportAuxPanel.add( fcportGroupPanel );

            swGroupPanel = new JPanel();
            swGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND );
            // The switch panel uses a square grid and is added straight to the container as its
            // second row.
            layout = new TopoLayoutUtilities.SquareGridLayout();
            swGroupPanel.setLayout( layout );

            // initState must come after all three panel fields are assigned, because
            // removeAllEntities calls methods on each of them.
            initState();
        }

        /**
         * Adds the two rows in top-to-bottom order, then empties and hides them, so nothing shows
         * until addEntity is called. resetState reuses this after the superclass reset.
         */
        private void initState(){
            add( fcportAuxPanel );
            add( swGroupPanel );

            removeAllEntities();
        }

        public void resetState(){
            super.resetState();

            initState();
        }

        /**
         * Tape drive and FC port groups go into the first row, which is shown along with them.
         * Switch groups go into the second row. Any other entity is only recorded in entityV.
         */
        public void addEntity( AbstractJTopoEntity entity ) {
            entityV.add( entity );

            if( entity instanceof JTopoBoxTapeDriveGroup || entity instanceof JTopoBoxFCPortGroup ){
                if( entity instanceof JTopoBoxTapeDriveGroup ){
                    tapeDriveGroupPanel.setVisible( true );
                    tapeDriveGroupPanel.add( entity );
                }
                else if( entity instanceof JTopoBoxFCPortGroup ){
                    fcportGroupPanel.setVisible( true );
                    fcportGroupPanel.add( entity );
                }

                fcportAuxPanel.setVisible( true );
            }
            else if( entity instanceof JTopoBoxSwitchGroup ){
                swGroupPanel.setVisible( true );
                swGroupPanel.add( entity );
            }
        }

        /**
         * Each panel stays visible only while it holds components, and the first row stays visible
         * while either of its panels is. For example, removing the only FC port group while tape
         * drive groups remain hides fcportGroupPanel but keeps fcportAuxPanel shown.
         */
        public void removeEntity( AbstractJTopoEntity entity ) {
            entityV.remove( entity );

            if( entity instanceof JTopoBoxTapeDriveGroup || entity instanceof JTopoBoxFCPortGroup ){
                if( entity instanceof JTopoBoxTapeDriveGroup ){
                    tapeDriveGroupPanel.remove( entity );
                    tapeDriveGroupPanel.setVisible( tapeDriveGroupPanel.getComponentCount() > 0 );
                }
                else if( entity instanceof JTopoBoxFCPortGroup ){
                    fcportGroupPanel.remove( entity );
                    fcportGroupPanel.setVisible( fcportGroupPanel.getComponentCount() > 0 );
                }

                fcportAuxPanel.setVisible( tapeDriveGroupPanel.isVisible() || fcportGroupPanel.isVisible() );
            }
            else if( entity instanceof JTopoBoxSwitchGroup ){
                swGroupPanel.remove( entity );
                swGroupPanel.setVisible( swGroupPanel.getComponentCount() > 0 );
            }
        }

        /**
         * Clears the tracked entities and all three group panels and hides every panel, including
         * the first row's strip.
         */
        public void removeAllEntities() {
            entityV.clear();

            tapeDriveGroupPanel.removeAll();
            tapeDriveGroupPanel.setVisible( false );

            fcportGroupPanel.removeAll();
            fcportGroupPanel.setVisible( false );

            swGroupPanel.removeAll();
            swGroupPanel.setVisible( false );

            fcportAuxPanel.setVisible( false );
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
                // Separates the container's two rows with a margin of 15 and a spacing of 10.
                setMargin( 15 );
                setSpacing( 10 );
                setAlignment( 0 );
            }
        }
    }
}

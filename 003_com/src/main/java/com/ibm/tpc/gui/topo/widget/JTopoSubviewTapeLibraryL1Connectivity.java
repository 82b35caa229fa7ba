package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewTapeLibraryL1Connectivity;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The Level 1 topology subview for a TapeLibrary.
 *
 * The difference from L1 topology view for other entities is only the entities shown in the main area.
 *
 */
public class JTopoSubviewTapeLibraryL1Connectivity extends AbstractJTopoSubview {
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

        // The cast assumes the focus entity is a GraphSubviewTapeLibraryL1Connectivity; any other
        // type throws ClassCastException.
        GraphSubviewTapeLibraryL1Connectivity graphEntity = (GraphSubviewTapeLibraryL1Connectivity)focusEntity;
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

        // Only switches are summarized, so the totals equal the switch counts, e.g. 3 switches
        // with 1 abnormal give total 3 and unfiltered 1.
        int numOfAll = graphEntity.getNumOfSwitches();
        int numOfUnfiltered = graphEntity.getNumOfAbnormalSwitches();
        m.addSummary( new ITopoGroupModel.Summary( numOfAll, numOfUnfiltered,
                                                    GuiUtil.getString( "TOPO_LABEL_ENTITY_SWITCH" ), GuiUtil.getString( "TOPO_LABEL_ENTITY_SWITCHES" ) ) );
        total += numOfAll;
        unfiltered += numOfUnfiltered;

        m.setTotalCount( total );
        m.setUnfilteredCount( unfiltered );
        
        // set the group key so that correct groupToolTip can be displayed
        m.setGroupKey( graphEntity.getGroupKey() );

        // Fired after all fields and counts are set, so listeners never see a partly updated
        // model.
        m.fireModelChanged();
    }

    /*
     * There is only one boxes row in the center area:
     * 1. Switch box group row
     *
     */

    /**
     * The container panel for this subview.
     *
     */
    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {
        protected JPanel swGroupPanel = new JPanel();

        public ContainerPanel( ITopoUnitModel model ){
            super( model );

            swGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND );
            TopoLayoutUtilities.SquareGridLayout layout = new TopoLayoutUtilities.SquareGridLayout();
            swGroupPanel.setLayout( layout );

            // Adds the single switch row and leaves it hidden until a switch group is added.
            initState();
        }

        private void initState(){
            add( swGroupPanel );

            removeAllEntities();
        }

        public void resetState(){
            super.resetState();

            initState();
        }

        /**
         * Only switch groups are placed in the panel; any other entity is recorded in entityV but
         * never shown.
         */
        public void addEntity( AbstractJTopoEntity entity ) {
            entityV.add( entity );

            if( entity instanceof JTopoBoxSwitchGroup ){
                swGroupPanel.setVisible( true );
                swGroupPanel.add( entity );
            }
        }

        public void removeEntity( AbstractJTopoEntity entity ) {
            entityV.remove( entity );

            if( entity instanceof JTopoBoxSwitchGroup ){
                swGroupPanel.remove( entity );
                // The row hides itself once its last switch group has been removed.
                swGroupPanel.setVisible( swGroupPanel.getComponentCount() > 0 );
            }
        }

        public void removeAllEntities() {
            entityV.clear();

            swGroupPanel.removeAll();
            swGroupPanel.setVisible( false );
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
                setMargin( 15 );
            }
        }
    }
}

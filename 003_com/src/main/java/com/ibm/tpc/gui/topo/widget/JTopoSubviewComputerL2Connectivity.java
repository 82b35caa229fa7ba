/*
 * Shows a connectivity sub-view box that summarizes FC ports (with HBAs as an auxiliary count),
 * hypervisors for virtual hosts, and switches. It also places entity boxes in an FC-port row and a
 * switch grid. reattach reads counts from the graph bean, builds the summaries in a fixed order,
 * adds up overall totals, and then fires a model change. ContainerPanel keeps entityV and three
 * nested panels in step on every add and remove. Each panel is shown only while it has children,
 * and the outer FC-port row is shown while either of its inner panels is visible.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewComputerL2Connectivity;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoSubviewComputerL2Connectivity
    extends AbstractJTopoSubview
{
    @Override
    protected void reattach()
    {
        // While no focus entity is set, the model is left untouched and keeps its previous values.
        if(focusEntity == null)
            return;

        // The cast requires focusEntity to be a GraphSubviewComputerL2Connectivity; any other bean
        // type throws ClassCastException.
        GraphSubviewComputerL2Connectivity graph = (GraphSubviewComputerL2Connectivity)focusEntity;
        // The local narrows the field's type so the group-specific setters can be called.
        ITopoGroupModel widgetModel = (ITopoGroupModel) this.widgetModel; // This implementation of
                                                                          // the unit model is
                                                                          // reused for this
                                                                          // sub-view.

        widgetModel.setType(graph.getDisplayName());
        widgetModel.setLabel(graph.getDisplayName());

        // Entity properties
        widgetModel.setChangeRoverStatus(graph.getChangeRoverStatus());
        widgetModel.setHealth(graph.getHealthStatus());
        widgetModel.setAlerted(graph.getIsAlerted());
        widgetModel.setAlertCounter(graph.getAlertCounter());
        widgetModel.setLastTriggeredAlertTime(graph.getLastTriggeredAlertTime());

        // Widget properties
        widgetModel.setIconSelected(TopoResource.ICON_FABRICGROUP_16_SELECTED);
        widgetModel.setIconUnselected(TopoResource.ICON_FABRICGROUP_16_UNSELECTED);
        widgetModel.setIconMissing(TopoResource.ICON_FABRICGROUP_16_MISSING);

        // Summary
        widgetModel.removeAllSummaries();
        // getIsVirtual can return null, and null counts as not virtual, so the hypervisor summary
        // is skipped in that case.
        boolean virtual = (graph.getIsVirtual() != null) ? graph.getIsVirtual().booleanValue()
                                                         : false;
        // total and unfiltered start from the FC port counts, and the optional hypervisor counts
        // and the switch counts are added to them.
        int total;
        int unfiltered;

        // Summary - FCPorts (aux: HBAs)
        int hbatotal = graph.getNumOfHBAs();
        int hbaunfiltered = graph.getNumOfAbnormalHBAs();
        ITopoGroupModel.Summary hbaSum = new ITopoGroupModel.Summary(hbatotal, hbaunfiltered,
                                     GuiUtil.getString("TOPO_LABEL_ENTITY_HBA"),
                                     GuiUtil.getString("TOPO_LABEL_ENTITY_HBAS"));
        total = graph.getNumOfFCPorts();
        unfiltered = graph.getNumOfAbnormalFCPorts();
        ITopoGroupModel.Summary fcportSum = new ITopoGroupModel.Summary(total, unfiltered,
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"),
                                        GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS"));
        // The HBA summary is nested inside the FC port summary rather than added as a top-level
        // summary of its own.
        fcportSum.setAuxSummary(hbaSum);
        widgetModel.addSummary(fcportSum);
        // Summary - Hypervisors
        if(virtual) {
            int htotal = graph.getNumOfHypervisors();
            int hunfiltered = graph.getNumOfAbnormalHypervisors();
            widgetModel.addSummary( new ITopoGroupModel.Summary(htotal, hunfiltered,
                                                GuiUtil.getString("TOPO_LABEL_ENTITY_HYPERVISOR"),
                                                GuiUtil.getString("TOPO_LABEL_ENTITY_HYPERVISORS")) );
            // Example: 8 FC ports (2 abnormal), 3 hypervisors (1 abnormal) and 4 switches (0
            // abnormal) give totals of 15 and 3; for a non-virtual host they are 12 and 2.
            total += htotal;
            unfiltered += hunfiltered;
        }
        // Summary - Switches
        int stotal = graph.getNumOfSwitches();
        int sunfiltered = graph.getNumOfAbnormalSwitches();
        widgetModel.addSummary( new ITopoGroupModel.Summary(stotal, sunfiltered,
                                            GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"),
                                            GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES")) );
        total += stotal;
        unfiltered += sunfiltered;

        // Summary - total and unfiltered
        widgetModel.setTotalCount(total);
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
        // Returning the inner ContainerPanel routes entity placement through the FC port and
        // switch logic below.
        return( new ContainerPanel(unitModel) );
    }

    /**
     * Inner class that defines the panel contained by the group box.
     */
    protected class ContainerPanel
        extends AbstractJTopoBox.ContainerPanel
    {
        /**
         * A horizontal row with spacing 10 that contains hbaPanel and fcportGroupPanel; it is
         * shown while either of them is visible.
         */
        protected JPanel fcportAuxPanel = new JPanel();
        /**
         * A square grid shared by HBA boxes and computer icons.
         */
        protected JPanel hbaPanel;
        protected JPanel fcportGroupPanel;
        /**
         * A square grid holding switch group boxes.
         */
        protected JPanel swGroupPanel;

        public ContainerPanel(ITopoUnitModel unitModel)
        {
            super(unitModel);

            // Initialize panel for FCPorts
            // --> Aux panel
            this.fcportAuxPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.HorizontalLayout fcportAuxPanelLayout = new TopoLayoutUtilities.HorizontalLayout();
            fcportAuxPanelLayout.setSpacing(10);
            this.fcportAuxPanel.setLayout(fcportAuxPanelLayout);
            // --> HBA panel
            this.hbaPanel = new JPanel();
            this.hbaPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.SquareGridLayout hbaPanelLayout = new TopoLayoutUtilities.SquareGridLayout();
            this.hbaPanel.setLayout(hbaPanelLayout);
            this.fcportAuxPanel.add(this.hbaPanel);
            // --> FCPort panel
            this.fcportGroupPanel = new JPanel();
            this.fcportGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.SquareGridLayout fcportGroupPanelLayout = new TopoLayoutUtilities.SquareGridLayout();
            this.fcportGroupPanel.setLayout(fcportGroupPanelLayout);
            // hbaPanel is added to the row before fcportGroupPanel.
            this.fcportAuxPanel.add(this.fcportGroupPanel);

            // Initialize panel for Switches
            this.swGroupPanel = new JPanel();
            this.swGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.SquareGridLayout swGroupLayout = new TopoLayoutUtilities.SquareGridLayout();
            this.swGroupPanel.setLayout(swGroupLayout);

            // initState adds both top-level panels and then empties them, so a new panel starts
            // with everything hidden.
            initState();
        }

        private void initState()
        {
            // Setup initial state
            this.add(this.fcportAuxPanel);
            this.add(this.swGroupPanel);

            this.removeAllEntities();
        }

        @Override
        public void resetState()
        {
            super.resetState();
            // initState runs after the superclass reset, so both panels are added back and left
            // empty and hidden.
            initState();
        }

        @Override
        public void addEntity(AbstractJTopoEntity entity)
        {
            // Every entity is recorded in entityV; types not matched below are tracked and not
            // shown.
            this.entityV.add(entity);

            // Process known component (determine target panel)
            if(entity instanceof JTopoBoxHBA ||
               entity instanceof JTopoBoxFCPortGroup ||
               entity instanceof JTopoIconComputer)
            {
                // Add entity and set visibility for target panel
                if(entity instanceof JTopoIconComputer)
                {
                    this.hbaPanel.setVisible(true);
                    this.hbaPanel.add(entity);
                }
                else if(entity instanceof JTopoBoxHBA)
                {
                    this.hbaPanel.setVisible(true);
                    this.hbaPanel.add(entity);
                }
                else if(entity instanceof JTopoBoxFCPortGroup) {
                    this.fcportGroupPanel.setVisible(true);
                    this.fcportGroupPanel.add(entity);
                }
                // Showing the outer row is needed because removeAllEntities hides it along with
                // its children.
                this.fcportAuxPanel.setVisible(true);
            }
            else if(entity instanceof JTopoBoxSwitchGroup)
            {
                // Add entity and set visibility for target panel
                JPanel targetPanel = this.swGroupPanel;
                // The switch grid is shown here because removeAllEntities hides it.
                targetPanel.setVisible(true);
                targetPanel.add(entity);
            }
        }

        @Override
        public void removeEntity(AbstractJTopoEntity entity)
        {
            // Removal mirrors addEntity: the entity is dropped from entityV and from whichever
            // panel its type selects.
            this.entityV.remove(entity);

            // Process known component (determine target panel)
            if(entity instanceof JTopoBoxHBA ||
               entity instanceof JTopoBoxFCPortGroup ||
               entity instanceof JTopoIconComputer)
            {
                // Remove entity and set visibility for target panel
                if(entity instanceof JTopoIconComputer)
                {
                    this.hbaPanel.remove(entity);
                    // Each inner panel hides itself once it has no children left.
                    this.hbaPanel.setVisible(this.hbaPanel.getComponentCount() > 0);
                }
                else if(entity instanceof JTopoBoxHBA) {
                    this.hbaPanel.remove(entity);
                    this.hbaPanel.setVisible(this.hbaPanel.getComponentCount() > 0);
                }
                else if(entity instanceof JTopoBoxFCPortGroup) {
                    this.fcportGroupPanel.remove(entity);
                    this.fcportGroupPanel.setVisible(this.fcportGroupPanel.getComponentCount() > 0);
                }
                // Row visibility comes from both inner panels; for example, removing the last FC
                // port group while an HBA remains keeps the row visible.
                this.fcportAuxPanel.setVisible(this.hbaPanel.isVisible() ||
                                               this.fcportGroupPanel.isVisible());
            }
            else if(entity instanceof JTopoBoxSwitchGroup)
            {
                // Remove entity and set visibility for target panel
                JPanel targetPanel = this.swGroupPanel;
                targetPanel.remove(entity);
                // The switch grid hides once its last switch group is removed.
                targetPanel.setVisible(targetPanel.getComponentCount() > 0);
            }
        }

        @Override
        public void removeAllEntities()
        {
            // Clears the tracked entities and every panel, then hides all four panels, including
            // the outer row.
            this.entityV.clear();

            // Remove entities from FCPort panel
            this.hbaPanel.removeAll();
            this.hbaPanel.setVisible(false);
            this.fcportGroupPanel.removeAll();
            this.fcportGroupPanel.setVisible(false);

            this.swGroupPanel.removeAll();
            this.swGroupPanel.setVisible(false);

            // The row is hidden as well, because its children are now empty and hidden.
            this.fcportAuxPanel.setVisible(false);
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
             * Sets a margin of 15 and a spacing of 10 between the FC-port row and the switch grid,
             * and also sets the alignment, which the L1 layout leaves unset.
             */
            public DefaultLayout()
            {
                // Setup containment gap and component gap
                this.setMargin( 15 );
                this.setSpacing( 10 );

                // Setup default alignment
                this.setAlignment( 0 );
            }
        }
    }
}

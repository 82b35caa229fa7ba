/*
 * Renders a topology box for an L2 connectivity subview that holds FC port groups and switch
 * groups. reattach fills the group model from the focused GraphSubviewOtherL2Connectivity with
 * status, alert data and one summary row per kind, then fires a change. The nested ContainerPanel
 * places FC port group boxes and switch group boxes in two square-grid panels, stacked vertically
 * with FC ports first. Each panel is shown only while it holds a child. initState, run by the
 * constructor and by resetState, adds both panels and then clears them.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewOtherL2Connectivity;
import com.ibm.tpc.gui.topo.widget.TopoLayoutUtilities.SquareGridLayout;
import com.ibm.tpc.gui.topo.widget.TopoLayoutUtilities.VerticalLayout;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoSubviewOtherL2Connectivity extends AbstractJTopoSubview {
    @Override
    protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel pModel) {
        return new ContainerPanel(pModel);
    }

    @Override
    protected void reattach() {
        // With no focus entity the model keeps its old values and no event fires.
        if (focusEntity == null) {
            return;
        }
        // The casts expect this subview bean and a group model; any other type throws
        // ClassCastException.
        GraphSubviewOtherL2Connectivity gSubview = (GraphSubviewOtherL2Connectivity) focusEntity;
        ITopoGroupModel boxModel = (ITopoGroupModel) widgetModel;

        boxModel.setType(gSubview.getDisplayName());
        boxModel.setLabel(gSubview.getDisplayName());
        boxModel.setChangeRoverStatus(gSubview.getChangeRoverStatus());
        boxModel.setHealth(gSubview.getHealthStatus());
        boxModel.setAlerted(gSubview.getIsAlerted());
        boxModel.setAlertCounter(gSubview.getAlertCounter());
        boxModel.setLastTriggeredAlertTime(gSubview.getLastTriggeredAlertTime());

        // load icon
        boxModel.setIconSelected(TopoResource.ICON_FABRICGROUP_16_SELECTED);
        boxModel.setIconUnselected(TopoResource.ICON_FABRICGROUP_16_UNSELECTED);
        boxModel.setIconMissing(TopoResource.ICON_FABRICGROUP_16_MISSING);

        // Clearing first limits the rows to the two added below, FC ports and then switches.
        boxModel.removeAllSummaries();

        int numOfFCPorts = gSubview.getNumOfFCPorts();
        int numOfAbnormalFCPorts = gSubview.getNumOfAbnormalFCPorts();
        boxModel.addSummary(new ITopoGroupModel.Summary(numOfFCPorts, numOfAbnormalFCPorts, GuiUtil
                        .getString("TOPO_LABEL_ENTITY_FCPORT"), GuiUtil
                        .getString("TOPO_LABEL_ENTITY_FCPORTS")));

        int numOfSwitches = gSubview.getNumOfSwitches();
        int numOfAbnormalSwitches = gSubview.getNumOfAbnormalSwitches();
        boxModel.addSummary(new ITopoGroupModel.Summary(numOfSwitches, numOfAbnormalSwitches,
                        GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"),
                        GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES")));

        // The totals add both kinds. For example, 8 FC ports with 1 abnormal and 2 switches with 1
        // abnormal give a total of 10 and an unfilteredCount of 2.
        int totalCount = numOfFCPorts + numOfSwitches;
        int unfilteredCount = numOfAbnormalFCPorts + numOfAbnormalSwitches;
        boxModel.setTotalCount(totalCount);
        boxModel.setUnfilteredCount(unfilteredCount);

        boxModel.setGroupKey(gSubview.getGroupKey());

        // Fired last so listeners see every field set.
        boxModel.fireModelChanged();
    }

    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {
        protected JPanel fcportGroupPanel = new JPanel();
        protected JPanel swGroupPanel;

        public ContainerPanel(ITopoUnitModel pModel) {
            super(pModel);

            fcportGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            SquareGridLayout layoutFCPort = new SquareGridLayout();
            fcportGroupPanel.setLayout(layoutFCPort);

            swGroupPanel = new JPanel();
            swGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            SquareGridLayout layoutSwitch = new SquareGridLayout();
            swGroupPanel.setLayout(layoutSwitch);

            initState();
        }

        private void initState() {
            // Added in this order, so under the vertical DefaultLayout the FC port panel sits
            // above the switch panel.
            add(fcportGroupPanel);
            add(swGroupPanel);

            // Clearing here leaves both panels empty and hidden until entities are added.
            removeAllEntities();
        }

        @Override
        public void resetState() {
            super.resetState();
            initState();
        }

        @Override
        public void addEntity(AbstractJTopoEntity pEntity) {
            // Each entity is listed in entityV. Only FC port groups and switch groups get a panel;
            // other entities are tracked without being shown.
            entityV.add(pEntity);
            if (pEntity instanceof JTopoBoxFCPortGroup) {
                fcportGroupPanel.setVisible(true);
                fcportGroupPanel.add(pEntity);
            } else if (pEntity instanceof JTopoBoxSwitchGroup) {
                swGroupPanel.setVisible(true);
                swGroupPanel.add(pEntity);
            }
        }

        @Override
        public void removeEntity(AbstractJTopoEntity pEntity) {
            entityV.remove(pEntity);
            if (pEntity instanceof JTopoBoxFCPortGroup) {
                fcportGroupPanel.remove(pEntity);
                // Each panel hides itself once its last child is removed, so an emptied kind takes
                // no space in the box.
                fcportGroupPanel.setVisible(fcportGroupPanel.getComponentCount() > 0);
            } else if (pEntity instanceof JTopoBoxSwitchGroup) {
                swGroupPanel.remove(pEntity);
                swGroupPanel.setVisible(swGroupPanel.getComponentCount() > 0);
            }
        }

        @Override
        public void removeAllEntities() {
            // Empties entityV and both panels, then hides the panels.
            entityV.clear();
            fcportGroupPanel.removeAll();
            fcportGroupPanel.setVisible(false);
            swGroupPanel.removeAll();
            swGroupPanel.setVisible(false);
        }

        @Override
        protected LayoutManager createDefaultLayout() {
            return new DefaultLayout();
        }

        /**
         * Stacks the two panels vertically with a margin of 15 and spacing of 10.
         */
        protected class DefaultLayout extends VerticalLayout {
            public DefaultLayout() {
                super();
                setMargin(15);
                setSpacing(10);
                setAlignment(0);
            }
        }
    }
}

/*
 * Renders a topology box for an L1 connectivity subview that holds only switch groups. reattach
 * copies the name, status, alert data and switch counts from the focused
 * GraphSubviewOtherL1Connectivity into the group model and then fires a change. The nested
 * ContainerPanel puts each switch group box into a single panel laid out as a square grid, shown
 * only while that panel holds a child.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewOtherL1Connectivity;
import com.ibm.tpc.gui.topo.widget.TopoLayoutUtilities.SquareGridLayout;
import com.ibm.tpc.gui.topo.widget.TopoLayoutUtilities.VerticalLayout;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoSubviewOtherL1Connectivity extends AbstractJTopoSubview {
    @Override
    protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel pModel) {
        return new ContainerPanel(pModel);
    }

    @Override
    protected void reattach() {
        // With no focus entity the model is not changed and no event fires.
        if (focusEntity == null) {
            return;
        }
        GraphSubviewOtherL1Connectivity gSubview = (GraphSubviewOtherL1Connectivity) focusEntity;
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

        // Old summaries are removed so the switch row added next is the only one after reattach.
        boxModel.removeAllSummaries();

        int numOfSwitches = gSubview.getNumOfSwitches();
        int numOfAbnormalSwitches = gSubview.getNumOfAbnormalSwitches();
        boxModel.addSummary(new ITopoGroupModel.Summary(numOfSwitches, numOfAbnormalSwitches,
                        GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"),
                        GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES")));

        // Switches are the only kind counted, so the totals equal the switch counts; for example,
        // 6 switches with 2 abnormal give 6 and 2.
        int totalCount = numOfSwitches;
        int unfilteredCount = numOfAbnormalSwitches;
        boxModel.setTotalCount(totalCount);
        boxModel.setUnfilteredCount(unfilteredCount);

        boxModel.setGroupKey(gSubview.getGroupKey());

        // Fired last, so listeners see every field already set.
        boxModel.fireModelChanged();
    }

    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {
        protected JPanel swGroupPanel = new JPanel();

        public ContainerPanel(ITopoUnitModel pModel) {
            super(pModel);

            swGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            SquareGridLayout layoutSwitch = new SquareGridLayout();
            swGroupPanel.setLayout(layoutSwitch);

            initState();
        }

        /**
         * Called from the constructor and from resetState. It adds the switch panel to the
         * container, then empties and hides it.
         */
        private void initState() {
            add(swGroupPanel);

            removeAllEntities();
        }

        @Override
        public void resetState() {
            super.resetState();
            initState();
        }

        @Override
        public void addEntity(AbstractJTopoEntity pEntity) {
            // Every entity goes into entityV, but only switch groups are placed in the panel.
            entityV.add(pEntity);
            if (pEntity instanceof JTopoBoxSwitchGroup) {
                swGroupPanel.setVisible(true);
                swGroupPanel.add(pEntity);
            }
        }

        @Override
        public void removeEntity(AbstractJTopoEntity pEntity) {
            entityV.remove(pEntity);
            if (pEntity instanceof JTopoBoxSwitchGroup) {
                swGroupPanel.remove(pEntity);
                // The panel is hidden once its last switch group is removed.
                swGroupPanel.setVisible(swGroupPanel.getComponentCount() > 0);
            }
        }

        @Override
        public void removeAllEntities() {
            entityV.clear();
            swGroupPanel.removeAll();
            // The panel starts hidden after a clear and reappears with the next switch group
            // added.
            swGroupPanel.setVisible(false);
        }

        @Override
        protected LayoutManager createDefaultLayout() {
            return new DefaultLayout();
        }

        /**
         * The container stacks its content vertically with a margin of 15.
         */
        protected class DefaultLayout extends VerticalLayout {
            public DefaultLayout() {
                super();
                setMargin(15);
            }
        }
    }
}

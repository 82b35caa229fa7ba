/*
 * Renders a fabric group box for the topology view. reattach copies the display name, status,
 * alert data and per-kind device counts from the focused GraphSubviewFabricL2Connectivity into the
 * group model, then fires a change. The nested ContainerPanel sorts child group boxes into panels
 * by class. It holds three parts added in order: a left column of computer and other groups, the
 * switch group panel, and a right column of subsystem and tape library groups, which DefaultLayout
 * places side by side. Each group panel and each column is shown only while it holds a child.
 * initState, called from the constructor and from resetState, adds the three parts and then clears
 * them.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewFabricL2Connectivity;
import com.ibm.tpc.gui.topo.widget.TopoLayoutUtilities.HorizontalLayout;
import com.ibm.tpc.gui.topo.widget.TopoLayoutUtilities.VerticalLayout;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoSubviewFabricL2Connectivity extends AbstractJTopoSubview {
    @Override
    protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel pModel) {
        return new ContainerPanel(pModel);
    }

    @Override
    protected void reattach() {
        // When nothing is in focus the model is left untouched and no change event is fired.
        if (focusEntity == null) {
            return;
        }
        // The casts expect the focus entity to be the fabric subview bean and the widget model to
        // be a group model; any other type throws ClassCastException.
        GraphSubviewFabricL2Connectivity gSubview = (GraphSubviewFabricL2Connectivity) focusEntity;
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

        // Existing summaries are cleared before the rows below are added, so that after each
        // reattach the model lists each kind once.
        boxModel.removeAllSummaries();

        int numOfComputers = gSubview.getNumOfComputers();
        int numOfAbnormalComputers = gSubview.getNumOfAbnormalComputers();
        // Each summary pairs a total with its abnormal count and takes singular and plural labels
        // from the resource bundle.
        boxModel.addSummary(new ITopoGroupModel.Summary(numOfComputers, numOfAbnormalComputers,
                        GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER"),
                        GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS")));

        int numOfSwitches = gSubview.getNumOfSwitches();
        int numOfAbnormalSwitches = gSubview.getNumOfAbnormalSwitches();
        boxModel.addSummary(new ITopoGroupModel.Summary(numOfSwitches, numOfAbnormalSwitches,
                        GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"),
                        GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES")));

        int numOfSubsystems = gSubview.getNumOfSubsystems();
        int numOfAbnormalSubsystems = gSubview.getNumOfAbnormalSubsystems();
        boxModel.addSummary(new ITopoGroupModel.Summary(numOfSubsystems, numOfAbnormalSubsystems,
                        GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM"),
                        GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMS")));

        // When device management is off, the tape library getters are not called and both counts
        // are zero, so they add nothing to the totals below.
        int numOfTapeLibraries = !GuiMain.enableDeviceManagement ? 0 : gSubview.getNumOfTapeLibraries()
                        .intValue();
        int numOfAbnormalTapeLibraries = !GuiMain.enableDeviceManagement ? 0 : gSubview
                        .getNumOfAbnormalTapeLibraries().intValue();
        // The tape library row is added only when device management is on; otherwise the box lists
        // four summary kinds.
        if (GuiMain.enableDeviceManagement == true) {
            boxModel.addSummary(new ITopoGroupModel.Summary(numOfTapeLibraries, numOfAbnormalTapeLibraries,
                            GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY"),
                            GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARIES")));
        }

        int numOfOthers = gSubview.getNumOfOthers();
        int numOfAbnormalOthers = gSubview.getNumOfAbnormalOthers();
        boxModel.addSummary(new ITopoGroupModel.Summary(numOfOthers, numOfAbnormalOthers, GuiUtil
                        .getString("TOPO_LABEL_ENTITY_OTHER"),
                        GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER")));

        // The totals sum all five kinds. For example, 3 computers, 2 switches, 1 subsystem and 4
        // others, with tape libraries off, give a total of 10. Abnormal counts of 1, 0, 1, 0 and 2
        // give an unfilteredCount of 4.
        int totalCount = numOfComputers + numOfSwitches + numOfSubsystems + numOfTapeLibraries + numOfOthers;
        int unfilteredCount = numOfAbnormalComputers + numOfAbnormalSwitches + numOfAbnormalSubsystems
                        + numOfAbnormalTapeLibraries + numOfAbnormalOthers;
        boxModel.setTotalCount(totalCount);
        boxModel.setUnfilteredCount(unfilteredCount);

        boxModel.setGroupKey(gSubview.getGroupKey());

        // Listeners are notified only after every field and summary is set, so they see one
        // complete update.
        boxModel.fireModelChanged();
    }

    /**
     * Places child group boxes into panels by their class, while entityV keeps the list of every
     * entity added.
     */
    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {
        /**
         * Left column that stacks the computer group panel above the other group panel, spaced 40
         * apart.
         */
        protected JPanel leftPanel = new JPanel();
        protected JPanel computerGroupPanel;
        protected JPanel otherGroupPanel;
        /**
         * Switch groups sit between the two columns and are added directly to the container, not
         * to either column.
         */
        protected JPanel swGroupPanel;
        /**
         * Right column that stacks the subsystem group panel above the tape library group panel,
         * spaced 40 apart.
         */
        protected JPanel rightPanel;
        protected JPanel subsystemGroupPanel;
        protected JPanel tapeLibraryGroupPanel;

        public ContainerPanel(ITopoUnitModel pModel) {
            super(pModel);

            leftPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            VerticalLayout layoutLeft = new VerticalLayout();
            layoutLeft.setSpacing(40);
            layoutLeft.setAlignment(4);
            leftPanel.setLayout(layoutLeft);

            computerGroupPanel = new JPanel();
            computerGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            VerticalLayout layoutComputer = new VerticalLayout();
            layoutComputer.setAlignment(4);
            computerGroupPanel.setLayout(layoutComputer);
            leftPanel.add(computerGroupPanel);

            otherGroupPanel = new JPanel();
            otherGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            VerticalLayout layoutOther = new VerticalLayout();
            layoutOther.setAlignment(4);
            otherGroupPanel.setLayout(layoutOther);
            leftPanel.add(otherGroupPanel);

            swGroupPanel = new JPanel();
            swGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            VerticalLayout layoutSwitch = new VerticalLayout();
            // The switch, subsystem and tape library panels keep the default VerticalLayout
            // alignment; only the columns and the left-side group panels set one.
            swGroupPanel.setLayout(layoutSwitch);

            rightPanel = new JPanel();
            rightPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            VerticalLayout layoutRight = new VerticalLayout();
            layoutRight.setSpacing(40);
            layoutRight.setAlignment(2);
            rightPanel.setLayout(layoutRight);

            subsystemGroupPanel = new JPanel();
            subsystemGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            VerticalLayout layoutSubsystem = new VerticalLayout();
            subsystemGroupPanel.setLayout(layoutSubsystem);
            rightPanel.add(subsystemGroupPanel);

            tapeLibraryGroupPanel = new JPanel();
            tapeLibraryGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            VerticalLayout layoutTapeLibrary = new VerticalLayout();
            tapeLibraryGroupPanel.setLayout(layoutTapeLibrary);
            rightPanel.add(tapeLibraryGroupPanel);

            // This runs last because initState adds the panels and removeAllEntities touches each
            // one, so all of them must already exist.
            initState();
        }

        private void initState() {
            // The order of these calls sets the left-to-right order under the horizontal
            // DefaultLayout: left column, switches, right column.
            add(leftPanel);
            add(swGroupPanel);
            add(rightPanel);

            removeAllEntities();
        }

        @Override
        public void resetState() {
            // The superclass reset runs first. initState then adds the three parts to the
            // container again and leaves every group panel empty and hidden.
            super.resetState();
            initState();
        }

        @Override
        public void addEntity(AbstractJTopoEntity pEntity) {
            // Every entity is recorded in entityV, even one whose class has no panel here; such an
            // entity is tracked but not placed in any panel.
            entityV.add(pEntity);
            if (pEntity instanceof JTopoBoxComputerGroup || pEntity instanceof JTopoBoxOtherGroup) {
                if (pEntity instanceof JTopoBoxComputerGroup) {
                    computerGroupPanel.setVisible(true);
                    computerGroupPanel.add(pEntity);
                } else if (pEntity instanceof JTopoBoxOtherGroup) {
                    otherGroupPanel.setVisible(true);
                    otherGroupPanel.add(pEntity);
                }

                // The left column is shown as soon as either of its group panels gains a child.
                leftPanel.setVisible(true);
            } else if (pEntity instanceof JTopoBoxSwitchGroup) {
                swGroupPanel.setVisible(true);
                swGroupPanel.add(pEntity);
            } else if ((pEntity instanceof JTopoBoxSubsystemGroup ||
                            pEntity instanceof JTopoBoxTapeLibraryGroup)) {
                if (pEntity instanceof JTopoBoxSubsystemGroup) {
                    subsystemGroupPanel.setVisible(true);
                    subsystemGroupPanel.add(pEntity);
                } else if (pEntity instanceof JTopoBoxTapeLibraryGroup) {
                    tapeLibraryGroupPanel.setVisible(true);
                    tapeLibraryGroupPanel.add(pEntity);
                }
                rightPanel.setVisible(true);
            }
        }

        @Override
        public void removeEntity(AbstractJTopoEntity pEntity) {
            entityV.remove(pEntity);
            if (pEntity instanceof JTopoBoxComputerGroup || pEntity instanceof JTopoBoxOtherGroup) {
                if (pEntity instanceof JTopoBoxComputerGroup) {
                    computerGroupPanel.remove(pEntity);
                    // A group panel stays visible only while it still has children. For example,
                    // removing the last computer group while an other group remains hides the
                    // computer panel but leaves the left column shown.
                    computerGroupPanel.setVisible(computerGroupPanel.getComponentCount() > 0);
                } else if (pEntity instanceof JTopoBoxOtherGroup) {
                    otherGroupPanel.remove(pEntity);
                    otherGroupPanel.setVisible(otherGroupPanel.getComponentCount() > 0);
                }
                leftPanel.setVisible(computerGroupPanel.isVisible() || otherGroupPanel.isVisible());
            } else if (pEntity instanceof JTopoBoxSwitchGroup) {
                swGroupPanel.remove(pEntity);
                swGroupPanel.setVisible(swGroupPanel.getComponentCount() > 0);
            } else if ((pEntity instanceof JTopoBoxSubsystemGroup ||
                            pEntity instanceof JTopoBoxTapeLibraryGroup)) {
                if (pEntity instanceof JTopoBoxSubsystemGroup) {
                    subsystemGroupPanel.remove(pEntity);
                    subsystemGroupPanel.setVisible(subsystemGroupPanel.getComponentCount() > 0);
                } else if (pEntity instanceof JTopoBoxTapeLibraryGroup) {
                    tapeLibraryGroupPanel.remove(pEntity);
                    tapeLibraryGroupPanel.setVisible(tapeLibraryGroupPanel.getComponentCount() > 0);
                }
                // The right column follows the same rule and stays visible while either the
                // subsystem panel or the tape library panel is visible.
                rightPanel.setVisible(subsystemGroupPanel.isVisible() || tapeLibraryGroupPanel.isVisible());
            }
        }

        @Override
        public void removeAllEntities() {
            // Empties every panel and hides all of them, both columns included, so an empty box
            // shows nothing until addEntity is called.
            entityV.clear();
            computerGroupPanel.removeAll();
            computerGroupPanel.setVisible(false);
            otherGroupPanel.removeAll();
            otherGroupPanel.setVisible(false);
            swGroupPanel.removeAll();
            swGroupPanel.setVisible(false);
            subsystemGroupPanel.removeAll();
            subsystemGroupPanel.setVisible(false);
            tapeLibraryGroupPanel.removeAll();
            tapeLibraryGroupPanel.setVisible(false);

            leftPanel.setVisible(false);
            rightPanel.setVisible(false);
        }

        @Override
        protected LayoutManager createDefaultLayout() {
            return new DefaultLayout();
        }

        /**
         * Lays out the container's three parts horizontally with a margin of 15 and spacing of 40
         * between them.
         */
        protected class DefaultLayout extends HorizontalLayout {
            public DefaultLayout() {
                super();
                setMargin(15);
                setSpacing(40);
                setAlignment(0);
            }
        }
    }
}

/*
 * Specializes the two-tree TreeSelector for ComponentNameList nodes. A hidden ComponentDetailPanel
 * sits under each tree, and both trees use a renderer that adds a utilization icon. When the
 * selection changes in either tree, valueChanged picks that tree's panel, shows it and populates
 * it from the selection, then passes the event to TreeSelector. getSelectedAdvisorNodeEss walks
 * the selected tree to collect the chosen nodes. valueChanged depends on the getLeftPane and
 * getRightPane overrides having already set the two panel fields.
 */
package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Provides the back-end to allow the drag-n-drop of components.
 */

public class ComponentsTreeSelector extends TreeSelector implements TreeSelectionListener {

    /**
     * Created in getLeftPane and getRightPane, not in the constructor; valueChanged chooses
     * between them by the tree that fired the event.
     */
    private ComponentDetailPanel leftDetailPanel;
    private ComponentDetailPanel rightDetailPanel;

    /**
     * Preferred pixel size of each detail scroll pane.
     */
    private static int COMPONENT_TREE_WIDTH = 230;
    private static int COMPONENT_TREE_HEIGHT = 90;

    public ComponentsTreeSelector(JTree sourceTree, JTree selectedTree) {

        super(sourceTree, selectedTree, null, false);
        leftTitle.setText(Util.getString("PERF_LABEL_AVAILABLE_SUBCOMPONENTS"));
        rightTitle.setText(Util.getString("PERF_LABEL_SELECTED_SUBCOMPONENTS"));

        GuiUtil.setAccessibleLabel(leftTitle, sourceTree, null, leftTitle.getText(), leftTitle.getText());
        GuiUtil.setAccessibleLabel(rightTitle, selectedTree, null, rightTitle.getText(), rightTitle.getText());

        // Each tree gets its own renderer instance, because a DefaultTreeCellRenderer is one
        // component reconfigured for every cell.
        sourceTree.setCellRenderer(new ComponentNameListTreeCellRenderer(this));
        selectedTree.setCellRenderer(new ComponentNameListTreeCellRenderer(this));
    }

    /**
     * Override TreeSelector to add a ComponentDetailPanel to left side
     */
    protected JPanel getLeftPane(JComponent component, JLabel title) {

        // Starts hidden; the first non-empty selection in the source tree makes it visible.
        leftDetailPanel = new ComponentDetailPanel();
        leftDetailPanel.setVisible(false);

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(leftDetailPanel);
        scrollPane.setPreferredSize(new Dimension(COMPONENT_TREE_WIDTH,
                COMPONENT_TREE_HEIGHT));

        JPanel pane = super.getLeftPane(component, title);
        // Added to the SOUTH region of the pane the superclass returns, so it sits below the tree.
        pane.add(scrollPane, BorderLayout.SOUTH);
        return pane;
    }

    /**
     * Override TreeSelector to add a ComponentDetailPanel to right side
     */
    protected JPanel getRightPane(JComponent component, JLabel title) {

        rightDetailPanel = new ComponentDetailPanel();
        rightDetailPanel.setVisible(false);

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(rightDetailPanel);
        scrollPane.setPreferredSize(new Dimension(COMPONENT_TREE_WIDTH,
                COMPONENT_TREE_HEIGHT));

        JPanel pane = super.getRightPane(component, title);
        pane.add(scrollPane, BorderLayout.SOUTH);
        return pane;
    }

    public Collection getSelectedAdvisorNodeEss() {
        return getAdvisorNodeEss(selectedTree);
    }

    /**
     * Preorder walk from the root, so the root node itself is the first one collected. Every
     * node's user object must be a ComponentNameList or the cast fails.
     */
    private Collection getAdvisorNodeEss(JTree tree) {

        Vector nodes = new Vector();
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        TreeSelectorNode node = (TreeSelectorNode) model.getRoot();
        Enumeration enumeration = node.preorderEnumeration();

        while (enumeration.hasMoreElements()) {

            node = (TreeSelectorNode) enumeration.nextElement();
            ComponentNameList temp = (ComponentNameList) node.getUserObject();
            nodes.add(temp.getAdvisorNodeEss());
        }

        return nodes;
    }

    public void valueChanged(TreeSelectionEvent event) {

        JTree changedTree = (JTree) event.getSource();
        ComponentDetailPanel currentDetailPanel = new ComponentDetailPanel();

        TreePath[] selectedPaths = changedTree.getSelectionPaths();

        // The source tree updates the left panel; any other tree updates the right one.
        if (changedTree == sourceTree) {
            currentDetailPanel = leftDetailPanel;
        }
        else {
            currentDetailPanel = rightDetailPanel;
        }

        // Null when the selection was cleared; the panel then keeps its last content and stays
        // visible.
        if (selectedPaths != null) {

            if (!currentDetailPanel.isVisible()) {
                currentDetailPanel.setVisible(true);
            }

            // Every selected path populates the same panel in turn, so with several selections the
            // last path's node is what remains shown.
            for (int i = 0; i < selectedPaths.length; i++) {

                TreeSelectorNode selectedNode = (TreeSelectorNode) selectedPaths[i].getLastPathComponent();
                String name = selectedNode.getNameList().toString();
                ComponentNameList nl = (ComponentNameList) selectedNode.getUserObject();
                currentDetailPanel.populate(name, nl);
            }
        }

        // Runs after the panel update so that TreeSelector still handles the selection as before.
        super.valueChanged(event);
    }

    /**
     * Renders each node the default way, then for nlID 4 and 6 replaces the icon using the same
     * utilization bands as ComponentDetailPanel.setUtilized.
     */
    private static class ComponentNameListTreeCellRenderer extends DefaultTreeCellRenderer {

        private final ComponentsTreeSelector owner;

        private ComponentNameListTreeCellRenderer(ComponentsTreeSelector owner) {
            this.owner = owner;
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                boolean expanded, boolean leaf, int row, boolean hasFocus) {

                super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,
                    hasFocus);

                TreeSelectorNode node = (TreeSelectorNode) value;
                ComponentNameList object = (ComponentNameList) node.getUserObject();

            // -- only node types 4 and 6 get a utilization icon
            switch (object.nlID) {

            case 4:
            case 6:
                // Outside all three bands, the icon set by the default renderer remains.
                short perc = object.getAdvisorNodeEss().getUtilization();
                if ((perc >= 0) && (perc <= PerfConstants.UTILIZED_HIGH_LIMIT)) {
                    setIcon(PerfConstants.highIcon);
                }
                else if ((perc > PerfConstants.UTILIZED_HIGH_LIMIT)
                    && (perc <= PerfConstants.UTILIZED_MODERATE_LIMIT)) {
                    setIcon(PerfConstants.moderateIcon);
                }
                else if ((perc > PerfConstants.UTILIZED_MODERATE_LIMIT)
                    && (perc <= PerfConstants.UTILIZED_LOW_LIMIT)) {

                    setIcon(PerfConstants.lowIcon);
                }
                break;
            }

            return this;
        }
    }
}

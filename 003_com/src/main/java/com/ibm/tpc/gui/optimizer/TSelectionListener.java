/*
 * Keeps a list of the graph entity IDs behind the selected tree rows and enables a remove button
 * while any removable row is selected. Each selection event rebuilds the list from scratch by
 * scanning every row the tree currently shows. getSelection returns the same Vector, which is
 * refilled in place after each event, so a caller holding it sees later changes.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.optimizer.treetable.InputNode;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

class TSelectionListener implements TreeSelectionListener
{
    // -----------------------------------------------------------------------
    // Members
    // -----------------------------------------------------------------------
    JTree table;
    JButton remove;
    /**
     * Reused across events: cleared at the start of every valueChanged and never replaced.
     */
    Vector selection = new Vector();
    GraphModel model;

    // -----------------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------------
    public TSelectionListener(JTree table, JButton remove, GraphModel model)
    {
        this.table = table;
        this.remove = remove;
        this.model = model;
    }

    // -----------------------------------------------------------------------
    // OTHER METHODS
    // -----------------------------------------------------------------------
    public Vector getSelection()
    {
        return selection;
    }

    // -----------------------------------------------------------------------
    // An implementation of the TreeSelectionListener method
    // -----------------------------------------------------------------------
    public void valueChanged(TreeSelectionEvent e)
    {
        // The event source is cast to DefaultTreeSelectionModel, so the tree must use that
        // selection model or a subclass; otherwise this throws a ClassCastException.
        DefaultTreeSelectionModel selectionModel = (DefaultTreeSelectionModel) e.getSource();

        selection.clear();
        boolean enableRemove = false;

        // JTree counts only displayed rows, so selected nodes under collapsed parents are not
        // scanned.
        int totalRows = table.getRowCount();
        for (int i = 0; i < totalRows; i++)
        {
            if (selectionModel.isRowSelected(i)) {
                TreePath treePath = table.getPathForRow(i);
                Object node = treePath.getLastPathComponent();
                // Every row node is assumed to be an InputNode.
                InputNode inode = (InputNode) node;
                int type = inode.getType();
                String id = inode.getId();

                // Rows with the placeholder IDs ROOT and SUBSYSTEMS are never added and do not
                // enable removal. Any other selected row enables the button even when its type is
                // neither 6 nor 9 and so adds no ID.
                if (!"ROOT".equals(id) && !"SUBSYSTEMS".equals(id)) {
                    switch (type) {
                        case 6: // subsystem
                            selection.add(new GraphEntity.ID(GraphSubsystem.TYPE, id));
                            break;
                        case 9: // pool
                            selection.add(new GraphEntity.ID(GraphPool.TYPE, id));
                            break;
                    }
                    enableRemove = true;
                }
            }
        }

        remove.setEnabled(enableRemove);
    }
}

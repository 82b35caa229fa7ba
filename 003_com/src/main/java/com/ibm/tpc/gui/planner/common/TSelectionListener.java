/*
 * Turns selection changes in a tree of plan inputs into a list of graph entity IDs and enables or
 * disables a remove button to match. On each valueChanged it rebuilds the selection vector from
 * the selected visible rows, skipping category nodes, and keeps the selection model that fired the
 * event. In pools-only mode only type 9 nodes whose user object is "Recommended Pool" are
 * collected. Otherwise each element node's numeric type is mapped to a graph TYPE constant.
 * Callers read getSelection after an event; the same vector is cleared and refilled each time.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.treetable.InputNode;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

  /**
   * A tree selection handler that collects the storage elements selected
   *  in a tree and enables a remove button accordingly
   */
  public class TSelectionListener implements TreeSelectionListener {

    /**
     * Row indices from the selection model are resolved against this tree, so both must describe
     * the same rows.
     */
    JTree table;
    JButton remove;
    /**
     * getSelection returns this same instance rather than a copy, so a holder of it sees each
     * later refill.
     */
    Vector selection = new Vector();
    GraphModel model;
    /**
     * When true, only recommended pool nodes are collected, and only they can enable the remove
     * button.
     */
    boolean poolsOnly = false;
    /**
     * Stays null until the first selection event, so getSelectionModel returns null before then.
     */
    DefaultTreeSelectionModel selectionModel = null;

    // list selection handler
    // Update a "remove selected" button with selection handling
    public TSelectionListener(JTree table, JButton remove, GraphModel model) {
      // Default mode: every element node type counts, not only recommended pools.
      this.table = table;
      this.remove = remove;
      this.model = model;
      this.poolsOnly = false;
      this.selectionModel = null;
    }

    // list selection handler
    // Update a "remove selected" button with selection handling
    public TSelectionListener(JTree table, JButton remove, GraphModel model, boolean poolSelOnly) {
      // poolSelOnly switches on pools-only collection for this listener's whole life.
      this.table = table;
      this.remove = remove;
      this.model = model;
      this.poolsOnly = poolSelOnly;
      this.selectionModel = null;
    }

    public Vector getSelection() {
      return selection;
    }

    public DefaultTreeSelectionModel getSelectionModel() {
      return selectionModel;
    }

    public JTree getTree() {
      return table;
    }

    /**
     * Scans all visible rows rather than the paths carried by the event, so the result covers the
     * whole current selection, not only what just changed.
     */
    public void valueChanged(TreeSelectionEvent e) {
      System.out.println(e);
      // The cast requires the event source to be a DefaultTreeSelectionModel; any other model
      // throws ClassCastException here.
      selectionModel = (DefaultTreeSelectionModel)e.getSource();
      // Clearing first drops items that were deselected since the last event.
      selection.clear();
      boolean enableRemove = false;
      // getRowCount counts only visible rows, so selected nodes under a collapsed parent are not
      // scanned.
      int totalRows = table.getRowCount();
      for (int i=0; i<totalRows; i++) {
        if (selectionModel.isRowSelected(i)) {
          TreePath treePath = table.getPathForRow(i);
          // Every node in the tree must be an InputNode, or this cast throws.
          Object node = treePath.getLastPathComponent();
          InputNode inode = (InputNode)node;
          int type = inode.getType();
          String id = inode.getId();
          // Category IDs add nothing and do not enable removal; selecting only "POOLS" leaves the
          // button disabled.
          if ("ROOT".equals(id) ||
            "RECOMMENDED_POOLS".equals(id) ||
            "FABRICS".equals(id) ||
            "OTHER".equals(id) ||
            "COMPUTERS".equals(id) ||
            "SUBSYSTEMS".equals(id) ||
            "DISKS".equals(id) ||
            "VMDISKS".equals(id) ||
            "SWITCHES".equals(id) ||
            "POOLS".equals(id) ||
            "VOLUMES".equals(id) ||
            "TAPELIBRARIES".equals(id) ||
            "TAPEDRIVES".equals(id) ||
            "MEDIACHANGERS".equals(id) ||
            "SRGS".equals(id)) {
            // category nodes are not selectable elements
          }
          else {
            // In pools-only mode, nodes of any other type, and type 9 nodes without the
            // recommended marker, are ignored.
            if (poolsOnly && type == 9) {
              // The cast requires type 9 user objects to be Strings or null; null fails the check
              // on the next line.
              String recomm_mark = (String) inode.getUserObject();
              if(recomm_mark != null && recomm_mark.equals("Recommended Pool")) { 
                selection.add(new GraphEntity.ID(GraphPool.TYPE, id));
                enableRemove = true;
              }
            }
            else if (!poolsOnly) {
              // For example, a node with type 10 and id "V1" becomes
              // GraphEntity.ID(GraphVolume.TYPE, "V1").
              switch(type) {
                case 2:
                  selection.add(new GraphEntity.ID(GraphComputer.TYPE,
                      id));
                break;
                case 4:
                selection.add(new GraphEntity.ID(GraphFabric.TYPE,
                      id));
                break;
                case 8:
                selection.add(new GraphEntity.ID(GraphOther.TYPE, id));
                break;
                case 6:
                selection.add(new GraphEntity.ID(GraphSubsystem.TYPE,
                      id));
                break;
                case 9:
                  selection.add(new GraphEntity.ID(GraphPool.TYPE,
                      id));
                  break;
                case 10:
                  selection.add(new GraphEntity.ID(GraphVolume.TYPE,
                      id));
                  break;
                case 12:
                  selection.add(new GraphEntity.ID(GraphSRG.TYPE, id));
                  break;
                case 14:
                  selection.add(new GraphEntity.ID(GraphDisk.TYPE,
                      id));
                  break;
                case 16:
                  selection.add(new GraphEntity.ID(GraphVMDisk.TYPE,
                      id));
                  break;
                case 18:
                  selection.add(new GraphEntity.ID(GraphSwitch.TYPE,
                      id));
                  break;
                case 22:
                  selection.add(new GraphEntity.ID(GraphTapeLibrary.TYPE,
                      id));
                break;

                case 24:
                  selection.add(new GraphEntity.ID(GraphTapeDrive.TYPE,
                                                   id));
                  break;
                case 26:
                  selection.add(new GraphEntity.ID(GraphMediaChanger.TYPE,
                                                   id));
                  break;
                // Types not listed add no ID to the selection.
                default:
                  break;
              }
              // Set for each non-category row in this mode, whichever switch branch ran.
              enableRemove = true;
            }
          }
        }
      }
      // Enabled only when at least one qualifying row was found; with an empty selection the
      // button is disabled.
      remove.setEnabled(enableRemove);
    }
  }

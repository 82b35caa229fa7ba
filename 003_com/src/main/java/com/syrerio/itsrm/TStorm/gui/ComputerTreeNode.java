/*
 * Displays one computer or cluster entry as a tree node and builds its subtree on demand. The
 * NameList passed to the constructor is the only state, and its type codes decide everything else.
 * They pick the icon in render and choose which child category labels are added the first time the
 * node is expanded. They also decide whether select opens a cluster or a computer detail view, and
 * whether a right-click uses this node's own popup menu.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.IconFactory;

import java.awt.event.MouseEvent;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * An AlertableTreeNode for a computer or cluster.
 */

public class ComputerTreeNode extends AlertableTreeNode
{
  /**
   * The entry behind this node; nlID2, nlID3, nlInfo and the cluster fields steer icon choice,
   * child creation and selection.
   */
  NameList computer;

  /**
   * Creator.
   */
  public ComputerTreeNode(NameList pComputer)
  {
    super(pComputer.nlID);
    computer = pComputer;
    setUserObject(computer);
    // Called last, so computer and the user object are already assigned when it runs.
    reset();
  }


  public void render(DefaultTreeCellRenderer renderer, BaseTree tree,
      boolean sel, boolean expanded, boolean leaf, int row,
      boolean hasFocus)
  {
    super.render(renderer, tree, sel, expanded, leaf, row, hasFocus);
    // Order matters: an nlInfo of 99 is excluded from the first branch, so it always gets the
    // cluster icon even when nlID2 marks a cluster resource group.
    if (Constants.isClusterResourceGroup(computer.nlID2) && computer.nlInfo != 99)
      renderer.setIcon(IconFactory.getVirtualServerIcon()); // cluster resource group
    else if (computer.nlInfo == 99)
      renderer.setIcon(IconFactory.getClusterIcon());
    else if (Constants.isVM(computer.nlID3))
      renderer.setIcon(IconFactory.getVMIcon());
    else
      renderer.setIcon(IconFactory.getComputerIcon());
  }


  /**
   * Object's children are added to tree dynamically when tree is
   * expanded.
   */
  public void expand(TreeExpansionEvent event)
  {
    boolean osCluster = Constants.isOsCluster(computer.nlID2);

    // Children are built only while the node has none, so expanding again does not add duplicates.
    if (getChildCount() == 0)
    {
      // Controllers and Disks
      // Unless agent does not support full probe
      if ((!Constants.isNasBox((short)computer.nlID2) ||
           Constants.supportsFullProbe((short)computer.nlID2)) &&
          !osCluster)
      {
        add(new ControllerTreeLabel(computer));
        add(new DiskTreeLabel(computer,-1));
      }

      if (osCluster)
      {
        // OS type depends on whether the cluster has a UID
        int osTypeOfCrg = 20;
        // A null, empty or whitespace-only UID keeps the type at 20; any other UID gives 34.
        if (computer.nlClusterUID != null && computer.nlClusterUID.trim().length() > 0)
          osTypeOfCrg = 34;
        add(new ComputerTreeLabel("STG1033L",
            -1,computer.nlClusterID));
        add(new ComputerTreeLabel("STG1032L",
            osTypeOfCrg,computer.nlClusterID));
      }

      // Volume Groups
      if (computer.nlID2 == 2 ||
          computer.nlID2 == 6 ||
          computer.nlID2 == 3 ||
          computer.nlID2 == 7 ||
          computer.nlID2 == 8 ||
          computer.nlID2 == 1 ||
          computer.nlID2 == 34)
        add(new VolumeGroupTreeLabel(computer));

      // Logical Volumes
      // There is no direct relationship between logical
      // vol and computer in the cluster.
      if (!osCluster)
      {
        add(new LogicalVolumeTreeLabel(computer,-1));
      }

      // Exports
      if (computer.nlID2 != 8 &&
          !osCluster && computer.nlID2 != 23)
              add(new ExportsTreeLabel(computer.nlID));

      // Monitored directories
      if (!osCluster)
        add(new MonDirTreeLabel(computer.nlID));
    }
  }


  public void select(TreeSelectionEvent event)
  {
    // Clusters are opened by nlClusterID, everything else by nlID.
    if (Constants.isOsCluster(computer.nlID2))
      new ClusterDDI(this, computer.nlClusterID, computer.nlName);
    else
      new ComputerDDI(this, computer.nlID, computer.nlName);
  }


  protected NameList getNameList()
  {
    return computer;
  }

  
  public void showPopupMenu(MouseEvent event)
  {
    // A null event, or a node that is not an OS cluster, falls back to the inherited popup
    // handling.
    if (Constants.isOsCluster(computer.nlID2) && event != null)
    {
      menu = getPopupMenu();
      showPopupMenu(menu, event);
    }
    else
    {
      super.showPopupMenu(event);
    }
  }
}

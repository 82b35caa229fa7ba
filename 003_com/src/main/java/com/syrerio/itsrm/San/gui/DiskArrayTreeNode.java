package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.gui.VolumeGroupTreeLabel;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;

/**
 * Purpose: Contains the tree node for disk array.
 * 
 */
public class DiskArrayTreeNode extends AlertableTreeNode {

  /**
   * Creates new DiskArrayTreeNode
   * 
   * @param element
   */
  public DiskArrayTreeNode(NameList element) {
    // nlID identifies the node for alerts; the whole entry is kept as the user object for
    // getNameList.
    super(element.nlID);
    setUserObject(element);
    reset();
  }

  /**
   * getNameList inherits from AlertableTreeNode
   * 
   * @return NameList
   * @see com.syrerio.itsrm.gui.AlertableTreeNode#getNameList()
   */
  protected NameList getNameList() {
    return (NameList)getUserObject();
  }

  /**
   * expand
   * 
   * @param e
   * @see com.syrerio.itsrm.gui.BaseTreeNode#expand(TreeExpansionEvent)
   */
  public void expand(TreeExpansionEvent e) {
    // Children are built once. Later expansions leave them as they are, so the labels are never
    // added twice.
    if (getChildCount() > 0) {
      return;
    }

    // add groups
    NameList element = getNameList();

    // nlID2 holds the OS type and is cast to short for the Constants checks.
    if (Constants.hasDiskGroupInfo((short)element.nlID2)) {
      add(new DiskGroupTreeLabel(element));
    }

    // add arrays
    if (Constants.hasArraySiteInfo((short)element.nlID2)) {
      add(new ArraySiteTreeLabel(element));
    }

    // add ranks
    if (Constants.hasRankInfo((short)element.nlID2)) {
      add(new RankTreeLabel(element, -1));
    }

    // add storage pools
    if (Constants.hasStoragePoolInfo((short)element.nlID2)) {
      
      // Cluster types (21, 38, 44, 54) get volume groups instead of volume space; this matches the
      // cluster list in DiskArrayData.
      if (element.nlID2 != 21 && element.nlID2 != 38
          && element.nlID2 != 44 && element.nlID2 != 54) { //not a cluster tree node
        add(new VolumeSpaceTreeLabel(element, -1));
      }
      else{ //cluster tree nodes
        add(new VolumeGroupTreeLabel(element));
      }
    }

    // add local controllers
    if (element.nlID2 == 11) {
      add(new LocalControllerTreeLabel(element));
    }

    // physical disks
    if (Constants.hasDiskInfo((short)element.nlID2)) {
      add(new LocalDiskTreeLabel(element, -1));
    }

    // add luns
    add(new LUNTreeLabel(element, -1, -1));

    // internal disks for cluster types
    if (element.nlID2 == 21
        || element.nlID2 == 38 
        || element.nlID2 == 44
        || element.nlID2 == 54) {
      add(new InternalDiskTreeLabel(element, -1));
    }

    // add remote controller and disk
    if (element.nlID2 == 11) {
      add(new RemoteControllerTreeLabel(element));
      add(new RemoteDiskTreeLabel(element, -1));
    }

  }

  /**
   * select
   * 
   * @param e
   * @see com.syrerio.itsrm.gui.AlertableTreeNode#select(TreeSelectionEvent)
   */
  public void select(TreeSelectionEvent e) {

    // Selecting the node creates a new DiskArrayDDI each time.
    new DiskArrayDDI(this, getNameList());
  }

}

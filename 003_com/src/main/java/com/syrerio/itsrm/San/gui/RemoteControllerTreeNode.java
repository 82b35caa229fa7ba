package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.gui.ControllerTreeNode;
import com.syrerio.itsrm.common.NameList;

import javax.swing.event.TreeExpansionEvent;

/**
* RemoteControllerTreeNode is a tree node that contains a controller (or RAID group) of the remote volumes.
* It has a RemoteDiskTreeLabel as a child.
*/
public class RemoteControllerTreeNode extends ControllerTreeNode {
   /**
    * RemoteControllerTreeNode constructor.
    * @param ctlr The controller associated with this node.
    * @param diskArray A list of disks from the remote site.
    */
   public RemoteControllerTreeNode(Controller ctlr, NameList diskArray) {
      super(ctlr, diskArray);
   }

   /**
    * Adds the RemoteDiskTreeLabel if not already added.
    *
    * @param ev the event
    */
   @Override
   public void expand(TreeExpansionEvent ev) {
      // Children are added only on the first expansion, so expanding again never duplicates the
      // disk label.
      if (getChildCount() == 0) {
         // The remote controller's ID limits the disk list to the disks of this controller.
         add(new RemoteDiskTreeLabel(computer, ctlr.ctlrID));
      }
   }
}

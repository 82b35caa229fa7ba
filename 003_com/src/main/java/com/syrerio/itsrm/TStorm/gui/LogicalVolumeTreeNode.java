/*
 * A leaf tree node for one logical volume or filesystem. The constructor builds the display text
 * from the path and name, with rules chosen by the computer's nlID2 value. render picks the icon
 * from the filesystem ID and the copy flag. Selecting the node opens a LogicalVolumeDDI, and
 * getNameList describes the node by its IDs.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

public class LogicalVolumeTreeNode
   extends AlertableTreeNode {

   protected int logicalVolumeID;
   protected NameList computer;
   private static final String NOT_MOUNTED = "    " + MessageLog.getMessageNoID("STG1133T");
   protected boolean isVdiskcopy;
   protected int copyId;

   public LogicalVolumeTreeNode(
      int logicalVolumeID,
      String path,
      String name,
      int filesystemID,
      NameList pComputer) {
      this(logicalVolumeID, path, name, filesystemID, pComputer, false, -1);
   }

   public LogicalVolumeTreeNode(
      int logicalVolumeID,
      String path,
      String name,
      int filesystemID,
      NameList pComputer, 
      boolean pIsVdiskCopy, 
      int pCopyId) {
      // The filesystem ID becomes the inherited ID used by render, select and getNameList.
      super(filesystemID);
      this.logicalVolumeID = logicalVolumeID;
      computer = pComputer;
      isVdiskcopy = pIsVdiskCopy;
      copyId = pCopyId;
      // A negative volume ID marks the entry as not mounted, and a padded suffix is added to the
      // path.
      if (logicalVolumeID < 0)
         path += NOT_MOUNTED;
      int index = 0;
      if(path != null) index = path.indexOf(":");
      // For these computer types the text from the first colon onward is dropped, so "vol1:x"
      // becomes "vol1". A colon at index 0 or a null path is left untouched.
      if (index > 0 && (computer.nlID2 == 21 ||
                        computer.nlID2 == 38 ||
                        computer.nlID2 == 44 ||
                        computer.nlID2 == 54)) {
          path = path.substring(0, index);
      }
      
      // These types show only the name and ignore the path.
      if(computer.nlID2 == 15 ||
         computer.nlID2 == 37 ||
         computer.nlID2 == 14 ||
         computer.nlID2 == 53 ||
         computer.nlID2 == 18) {
          setUserObject(name);
      }
      else
      if(computer.nlID2 == 12) {
          // For type 12, a path starting with '0' gets " (CKD)" appended, for example "0A12
          // (CKD)".
          if(path.charAt(0) == '0')
            setUserObject(path + " (CKD)");
          else
            setUserObject(path);
      }
      else
      /* The name may be missing; then only the path is shown */
      if(computer.nlID2 == 25 || computer.nlID2 == 27) {
         // With a name, the text is "name (path)", for example "data (/dev/x)".
         if(!Util.isEmpty(name))
            setUserObject(name + " (" + path + ")");
         else
            setUserObject("(" + path + ")");
      }      
      else
      if(computer.nlID2 == 26) {
          /* Show the name, or NOT SET when it is missing, with the ID */
          String displayName = "NOT SET";
          if(!Util.isEmpty(name)) displayName = name;
          // For example a missing name and path "5" give "NOT SET (ID:5)".
          setUserObject(displayName + " (ID:" + path + ")");
      }
      else {
         setUserObject(path);
      }

      setAllowsChildren(false);
      reset();
   }

   public void render(
      DefaultTreeCellRenderer renderer,
      BaseTree tree,
      boolean selected,
      boolean expanded,
      boolean leaf,
      int row,
      boolean hasFocus) {
      super.render(renderer, tree, selected, expanded, leaf, row, hasFocus);
      // The logical volume icon is drawn when the filesystem ID is zero or less and the node is
      // not a vdisk copy; a vdisk copy with ID 0 still gets the filesystem icon.
      if (ID <= 0 && !isVdiskcopy)
         renderer.setIcon(IconFactory.getLogicalVolumeIcon());
      else
         renderer.setIcon(IconFactory.getFilesystemIcon());
   }

   public void select(TreeSelectionEvent e) {
      // The display text built by the constructor, suffixes included, is passed as the path.
      new LogicalVolumeDDI(
         this,
         logicalVolumeID,
         ID,
         computer,
         getUserObject().toString(),
         isVdiskcopy);
   }

   protected NameList getNameList() {
      NameList result = new NameList();
      result.nlID = ID;
      // nlID2 receives the computer's ID, not its type value.
      result.nlID2 = computer.nlID;
      result.nlInfo = 3;
      return result;
   }

}

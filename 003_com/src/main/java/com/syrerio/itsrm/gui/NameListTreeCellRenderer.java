package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.TStorm.common.FsNameList;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Render a cell in the tree.  Adds an icon to the cell.
 */
public class NameListTreeCellRenderer extends DefaultTreeCellRenderer {

  /**
   * Shared by the static methods and set by iconForObject; iconForType reads it, so calling
   * iconForType directly can use a stale object.
   */
  private static NameList object = null;

  /**
   * Select an icon to display based on the NameList type.
   *
   * @param name  the NameList to determine the type for
   * @return the icon the match the type in the namelist
   */
  public static Icon iconForObject(NameList name) {
    object = name;
    return iconForType(name.nlInfo);
  }

  /**
   * Select an icon to display based on the given type.
   *
   * @param resourceType  the resource type of interest
   * @return the icon the match the type
   */
  public static Icon iconForType(short resourceType) {

    Icon result = null;

    // Computer types 1 and 43 refine their icon by nlID2 and nlID3, checking virtual server, then
    // hypervisor, then VM.
    switch(resourceType) {
    case 1:
    case 43:
      if (object != null && Constants.isRenderableAsVirtualServer(object.nlID2, object.nlID3)) {
        result = IconFactory.getVirtualServerIcon();
      }
      else if (object != null && Constants.isRenderableAsHypervisor(object.nlID2, object.nlID3)) {
    	result = IconFactory.getHypervisorIcon();
      }
      else if (object != null && Constants.isRenderableAsVirtualMachine(object.nlID2, object.nlID3)) {
        result = IconFactory.getVMIcon();
      }
      else {
        result = IconFactory.getComputerIcon();
      }
      break;
    case 163:
      result = IconFactory.getHypervisorIcon();
      break;
    case 3:
      result = IconFactory.getFilesystemIcon();
      break;
    case 5:
      result = IconFactory.getDirectoryIcon();
      break;
    case 99:
      result = IconFactory.getClusterIcon();
      break;
    case 84:
      result = IconFactory.getStateSuccessIcon();
      break;
    case 85:
      result = IconFactory.getStateWarningIcon();
      break;
    case 86:
      result = IconFactory.getStateRunningIcon();
      break;
    case 87:
      result = IconFactory.getStateFailedIcon();
      break;
    // Types 16 and 17 deliberately have no icon.
    case 16:
    case 17:
      break;
    default:
      result = null;
      break;
    }

    return result;
  }

  // TreeCellRender methods
  public static Color darkerGreen = Color.green.darker();

  /**
   * Overridden from DefaultTreeCellRenderer to set the icon and font
   * based on the NameList held by the tree node.
   */
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

	super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

    // note: row may be -1
    TreeSelectorNode	treeNode = (TreeSelectorNode) value;

    // Every node in this tree must be a TreeSelectorNode holding a NameList, or the casts throw.
    NameList name = (NameList) treeNode.getUserObject();

    Icon icon = iconForObject(name);
    if (name instanceof FsNameList) {
      if (((FsNameList)name).fsWillBeExtended)
        icon = IconFactory.getExtendableFsIcon();

      // This is checked after the extendable case, so a governor-limited icon wins when both flags
      // are set.
      if (((FsNameList)name).fsGovernorLimited)
        icon = IconFactory.getGovernorLimitedFsIcon();
    }
    setIcon(icon);
    setDisabledIcon(icon);

    Font	font;

    // plural name lists (negative nlInfo) are shown in bold
    if (name.nlInfo < 0) {
      font = BaseTree.boldFont;
    } 
    else {
      font = BaseTree.plainFont;
    }

    setFont(font);
    // Keeps the background that super assigned for unselected rows.
    setBackgroundNonSelectionColor(getBackground());

    return this;
  }
}

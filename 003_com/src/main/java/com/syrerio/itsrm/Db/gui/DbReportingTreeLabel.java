/*
 * Builds a fixed tree of reporting entries under a localized label, filling it the first time the
 * node is expanded. The constructor only stores a flag and sets branch-menu fields. All the work
 * happens in expand, which adds plain grouping nodes through newNode and hangs ReportingTreeNode
 * leaves below them. Which groups appear depends on GuiUtil checks read at expansion time:
 * isMoreThan2DbsInstalled, and isInstalled with 2, 6, 7 and 8. Each check adds its own block to
 * every section that tests it. The constructor flag decides whether extra branches come first, and
 * whether the first reporting section sits under one of them or directly under this node.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.TStorm.gui.ReportingTreeNode;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/**
 * Tree node whose children are built lazily in expand. Its own state is its label, the flag from
 * the constructor and the shared static array.
 */
public class DbReportingTreeLabel extends BaseTreeNode {

  /**
   * Static, so one array is shared by all instances. Each time any instance fills its children,
   * expand replaces it with a new 132-element array of zeros.
   */
  static int selectionServiceArray[];

  /**
   * Copied from the constructor argument and read only in expand. When true, the GUI0050L and
   * STG1000L branches are added and the STG1002L section is nested under STG1000L. When false,
   * STG1002L hangs directly under this node.
   */
  boolean calledByTree;

  /**
  * Constructor 
  *
  */
  public DbReportingTreeLabel(boolean rootDir) {
    // The flag is only stored here; the constructor adds no children, and nothing is built until
    // expand runs.
    calledByTree = rootDir;
    // The label is resolved from a message key through MessageLog rather than given as text; every
    // grouping node made by newNode gets its label the same way.
    setUserObject(MessageLog.getMessageNoID("STG3155L"));
    // These inherited flags are also set on every top-level section node that expand creates. The
    // two inner groups that get any flags receive only collapseBranchMenu and expandBranch, and
    // the leaf groups keep the defaults.
    collapseBranchMenu = true;
    expandBranchMenu = true;

    // This node uses 2, while the section nodes built in expand use 1; the value is only stored,
    // and its effect lies in BaseTreeNode.
    expandBranch = 2;
  }

  /**
   * Shared factory for every plain grouping node: it builds the node, labels it, records the
   * order, attaches it and returns it so callers can add children to it. parent must be non-null,
   * since add is called on it unconditionally.
   */
  private BaseTreeNode newNode(BaseTreeNode parent, String message_id, int order) {

    // Grouping nodes are plain BaseTreeNode instances; only the leaves and the few label
    // subclasses in expand are of other types.
    BaseTreeNode newNode = new BaseTreeNode();
    // The key is turned into text here, so callers pass keys such as STG1002L rather than display
    // strings.
    String newNodeLabel = MessageLog.getMessageNoID(message_id);
    newNode.setUserObject(newNodeLabel);
    // The order is stored in the inherited batchSortNumber as given and is not checked for
    // uniqueness. For example, GUI0050L and STG1000L are both created with 0 under the same
    // parent.
    newNode.batchSortNumber = order;
    // The node is appended after the existing children of parent, so sibling position follows the
    // order of the newNode calls.
    parent.add(newNode);
    return newNode;

  }

  /**
  * Expand this node
  */
  @Override
  public void expand(TreeExpansionEvent te) {
    // return if this node has already been expanded
    if (getChildCount() > 0)
      return;

    // Reaching this line means the node had no children, so the tree is built once per instance.
    // The early return above keeps a second expansion from appending a duplicate set of every
    // branch.
    selectionServiceArray = new int[132];

    // rootLabel is reused as a cursor. It first holds the parent of the STG1002L section and is
    // then reassigned at each later top-level section, so each section must be finished before the
    // next assignment.
    BaseTreeNode rootLabel;
    // With calledByTree false, the first section attaches straight to this node. Example:
    // calledByTree false, isInstalled(2) and isInstalled(7) true, all other checks false. This
    // node then gets STG1002L (10), STG2003L (200), STG2007L (340) and STG2022L (900), and
    // STG1002L gets DBG0040L (65) and DBG0500L (145).
    if (!calledByTree) {
      rootLabel = this;
    }
    else {

      // Assigned twice below; each instance is added to rootLabel before the variable is reused.
      EditableObjectLabel editLabel = null;

      // First extra branch. It and the STG1000L branch below both become children of this node
      // before any reporting section is added.
      rootLabel = newNode(this, "GUI0050L", 0);
      rootLabel.collapseBranchMenu = true;
      rootLabel.expandBranchMenu = true;
      // Section nodes get expandBranch 1, unlike the 2 set on this node in the constructor.
      rootLabel.expandBranch = 1;

      // The fourth argument is a fully qualified class name held only as a string, so renaming or
      // moving that class needs this text updated by hand; the compiler will not flag it.
      editLabel =
          new EditableObjectLabel(
              "STG3125T",
              "STG1102L",
              (short) 89,
              "com.syrerio.itsrm.TStorm.gui.ReportingGroupCreateOrEdit",
              (short) -1,
              (short) 0, false, 1);
      // Added under the GUI0050L node while rootLabel still refers to it; the reassignment below
      // must come after both adds.
      rootLabel.add(editLabel);

      // Second entry under GUI0050L, which also names its class by string, here
      // ReportingDbTableSpaceCreateOrEdit in this package.
      editLabel =
          new EditableObjectLabel(
              "DBG0136L",
              "STG6020L",
              (short) 94,
              "com.syrerio.itsrm.Db.gui.ReportingDbTableSpaceCreateOrEdit",
              (short) -1,
              (short) 0, false, 1);
      rootLabel.add(editLabel);

      // rootLabel now switches to STG1000L and is not reset afterwards, so the STG1002L section
      // built after this if-else lands under STG1000L.
      rootLabel = newNode(this, "STG1000L", 0);
      rootLabel.collapseBranchMenu = true;
      rootLabel.expandBranchMenu = true;
      rootLabel.expandBranch = 1;
      // Created directly, not through newNode, so no batchSortNumber is set for it in this class.
      rootLabel.add(new DbComputerTreeLabel("STG1001L", -2));
      // dbmsLabel gets order 5 and one DbDbmsTreeLabel for each check below that is true; if none
      // of the four checks is true, it stays an empty group.
      BaseTreeNode dbmsLabel = newNode(rootLabel, "STG6015L", 5);
      dbmsLabel.collapseBranchMenu = true;
      dbmsLabel.expandBranch = 1;
      // The pairing used throughout expand starts here: isInstalled(2) goes with key DBG0040L and
      // index 0, 6 with DBG0041L and 1, 7 with DBG0500L and 2, and 8 with DBG2000L and 3. The
      // final byte of every ReportingTreeNode in the matching blocks below carries the same index.
      if (GuiUtil.isInstalled(2))
        dbmsLabel.add(new DbDbmsTreeLabel("DBG0040L", 0));
      if (GuiUtil.isInstalled(6))
        dbmsLabel.add(new DbDbmsTreeLabel("DBG0041L", 1));
      if (GuiUtil.isInstalled(7))
        dbmsLabel.add(new DbDbmsTreeLabel("DBG0500L", 2));
      if (GuiUtil.isInstalled(8))
        dbmsLabel.add(new DbDbmsTreeLabel("DBG2000L", 3));
    }

    // First reporting section. Every ReportingTreeNode under it passes 4 as the third argument,
    // while the later sections pass 1 wherever that argument is present.
    BaseTreeNode subLabel = newNode(rootLabel, "STG1002L", 10);
    // Blocks gated by isMoreThan2DbsInstalled use group key STG6019L and pass 9 as the final byte.
    // The check is independent of the four isInstalled checks, so both kinds of block can appear
    // side by side.
    if (GuiUtil.isMoreThan2DbsInstalled()) {
      // cLabel holds the group for this check, and mLabel walks through its subgroups. Each
      // reassignment of mLabel starts a new subgroup, and the leaves added after it belong to that
      // subgroup.
      BaseTreeNode cLabel = newNode(subLabel, "STG6019L", 15);
      // Subgroup orders rise from the group's own order: 20, 30, 40, 50 and 60 under the group at
      // 15.
      BaseTreeNode mLabel = newNode(cLabel, "STG5190L", 20);
      // All leaves of this subgroup share 57 as the first argument, the fourth argument steps 10,
      // 20, 30 and so on, and the last two bytes are 2 and this block's 9.
      mLabel.add(new ReportingTreeNode(57, 44, 4, 10, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(57, 54, 4, 20, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(57, 53, 4, 30, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(57, 18, 4, 40, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(57, 65, 4, 50, (byte) 2, (byte) 9));
      // Reusing mLabel starts the STG6020L subgroup; its leaves all take 65 as the first argument.
      mLabel = newNode(cLabel, "STG6020L", 30);
      mLabel.add(new ReportingTreeNode(65, 67, 4, 10, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(65, 17, 4, 20, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(65, 48, 4, 30, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(65, 51, 4, 40, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(65, 19, 4, 50, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(65, 37, 4, 60, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(65, 59, 4, 70, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(65, 65, 4, 80, (byte) 2, (byte) 9));
      // Similar STG5191L lists with first argument 48 reappear in each isInstalled block below.
      // Each is a separate copy, so changing one leaves the others as they are.
      mLabel = newNode(cLabel, "STG5191L", 40);
      mLabel.add(new ReportingTreeNode(48, 45, 4, 10, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(48, 55, 4, 20, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(48, 48, 4, 30, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(48, 56, 4, 40, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(48, 57, 4, 50, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(48, 37, 4, 60, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(48, 58, 4, 70, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(48, 65, 4, 80, (byte) 2, (byte) 9));
      // DBG0406L appears only in this block of the section.
      mLabel = newNode(cLabel, "DBG0406L", 50);
      mLabel.add(new ReportingTreeNode(55, 66, 4, 10, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(55, 17, 4, 20, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(55, 48, 4, 30, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(55, 37, 4, 40, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(55, 65, 4, 50, (byte) 2, (byte) 9));
      // STG2020L closes every block of this section with the same two leaves, 32 and 37 under
      // first argument 54, differing only in the final byte.
      mLabel = newNode(cLabel, "STG2020L", 60);
      mLabel.add(new ReportingTreeNode(54, 32, 4, 10, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(54, 37, 4, 20, (byte) 2, (byte) 9));
    }
    // Block for isInstalled(2): group key DBG0040L, final byte 0, and orders from 65 to 100.
    if (GuiUtil.isInstalled(2)) {
      // Group orders in this section rise block by block: 15, 65, 105, 145 and 162.
      BaseTreeNode cLabel = newNode(subLabel, "DBG0040L", 65);
      BaseTreeNode mLabel = newNode(cLabel, "STG5190L", 66);
      // Same STG5190L list as in the isMoreThan2DbsInstalled block, without the leaf with 65.
      mLabel.add(new ReportingTreeNode(57, 44, 4, 10, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(57, 54, 4, 20, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(57, 53, 4, 30, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(57, 18, 4, 40, (byte) 2, (byte) 0));
      // STG5187L, with first argument 56, appears only in the 2 and 8 blocks of this section.
      mLabel = newNode(cLabel, "STG5187L", 70);
      mLabel.add(new ReportingTreeNode(56, 41, 4, 10, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(56, 47, 4, 20, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(56, 17, 4, 30, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(56, 48, 4, 40, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(56, 52, 4, 50, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(56, 51, 4, 60, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(56, 19, 4, 70, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(56, 37, 4, 80, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(56, 59, 4, 90, (byte) 2, (byte) 0));
      mLabel = newNode(cLabel, "STG5191L", 80);
      mLabel.add(new ReportingTreeNode(48, 45, 4, 10, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(48, 55, 4, 20, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(48, 48, 4, 30, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(48, 56, 4, 40, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(48, 57, 4, 50, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(48, 37, 4, 60, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(48, 58, 4, 70, (byte) 2, (byte) 0));
      // STG5186L with first argument 55 is used here and in the 6 block. The 7 and 8 blocks use
      // DBG0502L and DBG2001L for their 55 lists, and the isMoreThan2DbsInstalled block uses
      // DBG0406L.
      mLabel = newNode(cLabel, "STG5186L", 90);
      mLabel.add(new ReportingTreeNode(55, 40, 4, 10, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(55, 47, 4, 20, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(55, 17, 4, 30, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(55, 48, 4, 40, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(55, 49, 4, 50, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(55, 50, 4, 60, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(55, 37, 4, 70, (byte) 2, (byte) 0));
      mLabel = newNode(cLabel, "STG2020L", 100);
      mLabel.add(new ReportingTreeNode(54, 32, 4, 10, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(54, 37, 4, 20, (byte) 2, (byte) 0));
    }
    // Block for isInstalled(6): group key DBG0041L, final byte 1.
    if (GuiUtil.isInstalled(6)) {
      BaseTreeNode cLabel = newNode(subLabel, "DBG0041L", 105);
      // Unlike the 2 block, this list has no leaf with 53, and its orders 10, 20 and 40 are kept
      // as written.
      BaseTreeNode mLabel = newNode(cLabel, "STG5190L", 107);
      mLabel.add(new ReportingTreeNode(57, 44, 4, 10, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(57, 54, 4, 20, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(57, 18, 4, 40, (byte) 2, (byte) 1));
      // STG5189L with first argument 61 appears in the 6, 7 and 8 blocks of this section.
      mLabel = newNode(cLabel, "STG5189L", 110);
      mLabel.add(new ReportingTreeNode(61, 43, 4, 10, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(61, 17, 4, 20, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(61, 48, 4, 30, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(61, 51, 4, 40, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(61, 19, 4, 50, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(61, 37, 4, 60, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(61, 64, 4, 70, (byte) 2, (byte) 1));
      mLabel = newNode(cLabel, "STG5191L", 120);
      mLabel.add(new ReportingTreeNode(48, 45, 4, 10, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(48, 55, 4, 20, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(48, 48, 4, 30, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(48, 56, 4, 40, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(48, 37, 4, 50, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(48, 58, 4, 60, (byte) 2, (byte) 1));
      mLabel = newNode(cLabel, "STG5186L", 130);
      mLabel.add(new ReportingTreeNode(55, 40, 4, 10, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(55, 17, 4, 20, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(55, 48, 4, 30, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(55, 49, 4, 40, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(55, 50, 4, 50, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(55, 37, 4, 60, (byte) 2, (byte) 1));
      mLabel = newNode(cLabel, "STG2020L", 140);
      mLabel.add(new ReportingTreeNode(54, 32, 4, 10, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(54, 37, 4, 20, (byte) 2, (byte) 1));
    }
    // Block for isInstalled(7): group key DBG0500L, final byte 2, and six subgroups, as many as
    // the 8 block.
    if (GuiUtil.isInstalled(7)) {
      BaseTreeNode cLabel = newNode(subLabel, "DBG0500L", 145);
      BaseTreeNode mLabel = newNode(cLabel, "STG5190L", 147);
      mLabel.add(new ReportingTreeNode(57, 44, 4, 10, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(57, 54, 4, 20, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(57, 18, 4, 40, (byte) 2, (byte) 2));
      // DBG0501L, with first argument 60, is built only in this block.
      mLabel = newNode(cLabel, "DBG0501L", 150);
      mLabel.add(new ReportingTreeNode(60, 61, 4, 10, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(60, 17, 4, 20, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(60, 48, 4, 30, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(60, 62, 4, 40, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(60, 37, 4, 50, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(60, 63, 4, 60, (byte) 2, (byte) 2));
      mLabel = newNode(cLabel, "STG5189L", 152);
      mLabel.add(new ReportingTreeNode(61, 43, 4, 10, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(61, 17, 4, 20, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(61, 48, 4, 30, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(61, 51, 4, 40, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(61, 19, 4, 50, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(61, 37, 4, 60, (byte) 2, (byte) 2));
      // The leaf with 71 appears only in this block's STG5189L list, between 37 and 64.
      mLabel.add(new ReportingTreeNode(61, 71, 4, 70, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(61, 64, 4, 80, (byte) 2, (byte) 2));
      mLabel = newNode(cLabel, "DBG0502L", 155);
      mLabel.add(new ReportingTreeNode(55, 62, 4, 10, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(55, 17, 4, 20, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(55, 48, 4, 30, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(55, 37, 4, 40, (byte) 2, (byte) 2));
      mLabel = newNode(cLabel, "STG5191L", 157);
      mLabel.add(new ReportingTreeNode(48, 45, 4, 10, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(48, 55, 4, 20, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(48, 48, 4, 30, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(48, 56, 4, 40, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(48, 57, 4, 50, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(48, 37, 4, 60, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(48, 58, 4, 70, (byte) 2, (byte) 2));
      mLabel = newNode(cLabel, "STG2020L", 160);
      mLabel.add(new ReportingTreeNode(54, 32, 4, 10, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(54, 37, 4, 20, (byte) 2, (byte) 2));
    }
    // Block for isInstalled(8): group key DBG2000L, final byte 3.
    if (GuiUtil.isInstalled(8)) {
      BaseTreeNode cLabel = newNode(subLabel, "DBG2000L", 162);
      BaseTreeNode mLabel = newNode(cLabel, "STG5190L", 164);
      mLabel.add(new ReportingTreeNode(57, 44, 4, 10, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(57, 54, 4, 20, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(57, 53, 4, 30, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(57, 18, 4, 40, (byte) 2, (byte) 3));
      mLabel = newNode(cLabel, "STG5189L", 152);
      mLabel.add(new ReportingTreeNode(61, 43, 4, 10, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(61, 17, 4, 20, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(61, 48, 4, 30, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(61, 51, 4, 40, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(61, 19, 4, 50, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(61, 37, 4, 60, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(61, 64, 4, 80, (byte) 2, (byte) 3));
      mLabel = newNode(cLabel, "STG5187L", 166);
      mLabel.add(new ReportingTreeNode(56, 41, 4, 10, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(56, 17, 4, 30, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(56, 48, 4, 40, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(56, 51, 4, 60, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(56, 19, 4, 70, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(56, 37, 4, 80, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(56, 59, 4, 90, (byte) 2, (byte) 3));
      mLabel = newNode(cLabel, "STG5191L", 168);
      mLabel.add(new ReportingTreeNode(48, 45, 4, 10, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(48, 55, 4, 20, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(48, 48, 4, 30, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(48, 56, 4, 40, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(48, 57, 4, 50, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(48, 37, 4, 60, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(48, 58, 4, 70, (byte) 2, (byte) 3));
      // DBG2001L is this block's own 55 list. Its first leaf uses 72, which also opens the
      // DBG2034L and DBG2035L lists of the 8 block in the next section.
      mLabel = newNode(cLabel, "DBG2001L", 170);
      mLabel.add(new ReportingTreeNode(55, 72, 4, 10, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(55, 17, 4, 30, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(55, 48, 4, 40, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(55, 49, 4, 50, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(55, 50, 4, 60, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(55, 37, 4, 70, (byte) 2, (byte) 3));
      mLabel = newNode(cLabel, "STG2020L", 172);
      mLabel.add(new ReportingTreeNode(54, 32, 4, 10, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(54, 37, 4, 20, (byte) 2, (byte) 3));
    }

    // Second section. Unlike the first, it always attaches to this node whatever calledByTree is,
    // and each of its leaves passes 1 as the third argument.
    rootLabel = newNode(this, "STG2003L", 200);
    rootLabel.collapseBranchMenu = true;
    rootLabel.expandBranchMenu = true;
    rootLabel.expandBranch = 1;
    // Here each block adds one group node directly under the section and its subgroups directly
    // under that, one level fewer than in the first section.
    if (GuiUtil.isMoreThan2DbsInstalled()) {
      subLabel = newNode(rootLabel, "STG6019L", 210);
      // DBG0523L, with first argument 58, opens every block of this section, and each of its lists
      // ends with the leaves 12, 13 and 15.
      BaseTreeNode mLabel = newNode(subLabel, "DBG0523L", 220);
      mLabel.add(new ReportingTreeNode(58, 44, 1, 10, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(58, 12, 1, 20, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(58, 13, 1, 30, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(58, 15, 1, 40, (byte) 2, (byte) 9));
    }
    if (GuiUtil.isInstalled(2)) {
      // Block for isInstalled(2) in this section: subgroups DBG0523L, DBG0090L and DBG0091L, final
      // byte 0.
      subLabel = newNode(rootLabel, "DBG0040L", 230);
      BaseTreeNode mLabel = newNode(subLabel, "DBG0523L", 240);
      mLabel.add(new ReportingTreeNode(58, 43, 1, 10, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(58, 12, 1, 20, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(58, 13, 1, 30, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(58, 15, 1, 40, (byte) 2, (byte) 0));
      // DBG0090L and DBG0091L hold the same seven second arguments under first arguments 38 and
      // 39. The 6 block replaces 41 and 42 with 68 and 44.
      mLabel = newNode(subLabel, "DBG0090L", 250);
      mLabel.add(new ReportingTreeNode(38, 40, 1, 10, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(38, 41, 1, 20, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(38, 42, 1, 30, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(38, 43, 1, 40, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(38, 12, 1, 50, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(38, 13, 1, 60, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(38, 15, 1, 70, (byte) 2, (byte) 0));
      mLabel = newNode(subLabel, "DBG0091L", 260);
      mLabel.add(new ReportingTreeNode(39, 40, 1, 10, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(39, 41, 1, 20, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(39, 42, 1, 30, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(39, 43, 1, 40, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(39, 12, 1, 50, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(39, 13, 1, 60, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(39, 15, 1, 70, (byte) 2, (byte) 0));
    }
    // Block for isInstalled(6), final byte 1, with the same three subgroup keys as the 2 block.
    if (GuiUtil.isInstalled(6)) {
      subLabel = newNode(rootLabel, "DBG0041L", 270);
      BaseTreeNode mLabel = newNode(subLabel, "DBG0523L", 280);
      mLabel.add(new ReportingTreeNode(58, 44, 1, 10, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(58, 12, 1, 20, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(58, 13, 1, 30, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(58, 15, 1, 40, (byte) 2, (byte) 1));
      mLabel = newNode(subLabel, "DBG0090L", 290);
      mLabel.add(new ReportingTreeNode(38, 40, 1, 10, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(38, 43, 1, 20, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(38, 68, 1, 30, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(38, 44, 1, 40, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(38, 12, 1, 50, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(38, 13, 1, 60, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(38, 15, 1, 70, (byte) 2, (byte) 1));
      mLabel = newNode(subLabel, "DBG0091L", 295);
      mLabel.add(new ReportingTreeNode(39, 40, 1, 10, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(39, 43, 1, 20, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(39, 68, 1, 30, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(39, 44, 1, 40, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(39, 12, 1, 50, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(39, 13, 1, 60, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(39, 15, 1, 70, (byte) 2, (byte) 1));
    }
    // Block for isInstalled(7): five subgroups. It adds DBG0525L and DBG0526L with first arguments
    // 63 and 64, and uses DBG0527L and DBG0528L for the 38 and 39 lists.
    if (GuiUtil.isInstalled(7)) {
      subLabel = newNode(rootLabel, "DBG0500L", 300);
      BaseTreeNode mLabel = newNode(subLabel, "DBG0523L", 310);
      mLabel.add(new ReportingTreeNode(58, 44, 1, 10, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(58, 12, 1, 20, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(58, 13, 1, 30, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(58, 15, 1, 40, (byte) 2, (byte) 2));
      mLabel = newNode(subLabel, "DBG0525L", 320);
      mLabel.add(new ReportingTreeNode(63, 61, 1, 10, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(63, 44, 1, 20, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(63, 12, 1, 30, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(63, 13, 1, 40, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(63, 15, 1, 50, (byte) 2, (byte) 2));
      mLabel = newNode(subLabel, "DBG0526L", 325);
      mLabel.add(new ReportingTreeNode(64, 61, 1, 10, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(64, 44, 1, 20, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(64, 12, 1, 30, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(64, 13, 1, 40, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(64, 15, 1, 50, (byte) 2, (byte) 2));
      mLabel = newNode(subLabel, "DBG0527L", 330);
      mLabel.add(new ReportingTreeNode(38, 62, 1, 10, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(38, 43, 1, 20, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(38, 68, 1, 30, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(38, 44, 1, 40, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(38, 12, 1, 50, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(38, 13, 1, 60, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(38, 15, 1, 70, (byte) 2, (byte) 2));
      mLabel = newNode(subLabel, "DBG0528L", 331);
      mLabel.add(new ReportingTreeNode(39, 62, 1, 10, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(39, 43, 1, 20, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(39, 68, 1, 30, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(39, 44, 1, 40, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(39, 12, 1, 50, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(39, 13, 1, 60, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(39, 15, 1, 70, (byte) 2, (byte) 2));
    }
    // Block for isInstalled(8): DBG2034L and DBG2035L carry the 38 and 39 lists here.
    if (GuiUtil.isInstalled(8)) {
      subLabel = newNode(rootLabel, "DBG2000L", 235);
      BaseTreeNode mLabel = newNode(subLabel, "DBG0523L", 336);
      // This DBG0523L list alone adds a leaf with order 5, ahead of the usual 10.
      mLabel.add(new ReportingTreeNode(58, 43, 1, 5, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(58, 44, 1, 10, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(58, 12, 1, 20, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(58, 13, 1, 30, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(58, 15, 1, 40, (byte) 2, (byte) 3));
      mLabel = newNode(subLabel, "DBG2034L", 337);
      mLabel.add(new ReportingTreeNode(38, 72, 1, 10, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(38, 41, 1, 20, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(38, 43, 1, 30, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(38, 68, 1, 40, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(38, 44, 1, 50, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(38, 12, 1, 60, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(38, 13, 1, 70, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(38, 15, 1, 80, (byte) 2, (byte) 3));
      mLabel = newNode(subLabel, "DBG2035L", 338);
      mLabel.add(new ReportingTreeNode(39, 72, 1, 10, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(39, 41, 1, 20, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(39, 43, 1, 30, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(39, 68, 1, 40, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(39, 44, 1, 50, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(39, 12, 1, 60, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(39, 13, 1, 70, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(39, 15, 1, 80, (byte) 2, (byte) 3));
    }

    // Third section. Most of its blocks have three levels below the section: a group, category
    // nodes held in cLabel, and subgroups held in mLabel or gLabel.
    rootLabel = newNode(this, "STG2007L", 340);
    rootLabel.collapseBranchMenu = true;
    rootLabel.expandBranchMenu = true;
    rootLabel.expandBranch = 1;
    // isMoreThan2DbsInstalled block of the third section: categories STG6020L, DBG0146L and
    // STG2020L, final byte 9.
    if (GuiUtil.isMoreThan2DbsInstalled()) {
      subLabel = newNode(rootLabel, "STG6019L", 350);
      // Only in this block does the group node itself get collapseBranchMenu and expandBranch 1.
      subLabel.collapseBranchMenu = true;
      subLabel.expandBranch = 1;
      BaseTreeNode cLabel = newNode(subLabel, "STG6020L", 360);
      BaseTreeNode mLabel = newNode(cLabel, "DBG0145L", 370);
      mLabel.add(new ReportingTreeNode(47, 67, 1, 10, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(47, 70, 1, 20, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(47, 44, 1, 30, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(47, 12, 1, 40, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(47, 13, 1, 50, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(47, 15, 1, 60, (byte) 2, (byte) 9));
      cLabel = newNode(subLabel, "DBG0146L", 380);
      mLabel = newNode(cLabel, "DBG0143L", 390);
      // These leaves pass five arguments, with no 1 in third place, so they reach a different
      // ReportingTreeNode constructor. In this section that form is used for every DBG0143L,
      // DBG0251L, DBG0252L, STG2029L and STG2030L list, and the six-argument form for DBG0145L and
      // DBG0002L.
      mLabel.add(new ReportingTreeNode(46, 67, 10, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(46, 70, 20, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(46, 44, 30, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(46, 65, 40, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(46, 12, 50, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(46, 13, 60, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(46, 15, 70, (byte) 2, (byte) 9));
      // DBG0002L uses first argument 48 in every block of this section. This block lists 45, 65
      // and 46, while the other blocks list only 45 and 46.
      mLabel = newNode(cLabel, "DBG0002L", 400);
      mLabel.add(new ReportingTreeNode(48, 45, 1, 10, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(48, 65, 1, 20, (byte) 2, (byte) 9));
      mLabel.add(new ReportingTreeNode(48, 46, 1, 30, (byte) 2, (byte) 9));
      // The STG2020L category closes every block of this section. Its STG2029L and STG2030L lists
      // each end with 16 at order 70.
      cLabel = newNode(subLabel, "STG2020L", 410);
      BaseTreeNode gLabel = newNode(cLabel, "STG2029L", 420);
      gLabel.add(new ReportingTreeNode(40, 67, 10, (byte) 2, (byte) 9));
      gLabel.add(new ReportingTreeNode(40, 70, 20, (byte) 2, (byte) 9));
      gLabel.add(new ReportingTreeNode(40, 44, 30, (byte) 2, (byte) 9));
      gLabel.add(new ReportingTreeNode(40, 12, 40, (byte) 2, (byte) 9));
      gLabel.add(new ReportingTreeNode(40, 13, 50, (byte) 2, (byte) 9));
      gLabel.add(new ReportingTreeNode(40, 15, 60, (byte) 2, (byte) 9));
      gLabel.add(new ReportingTreeNode(40, 16, 70, (byte) 2, (byte) 9));
      gLabel = newNode(cLabel, "STG2030L", 430);
      gLabel.add(new ReportingTreeNode(41, 67, 10, (byte) 2, (byte) 9));
      gLabel.add(new ReportingTreeNode(41, 70, 20, (byte) 2, (byte) 9));
      gLabel.add(new ReportingTreeNode(41, 44, 30, (byte) 2, (byte) 9));
      gLabel.add(new ReportingTreeNode(41, 12, 40, (byte) 2, (byte) 9));
      gLabel.add(new ReportingTreeNode(41, 13, 50, (byte) 2, (byte) 9));
      gLabel.add(new ReportingTreeNode(41, 15, 60, (byte) 2, (byte) 9));
      gLabel.add(new ReportingTreeNode(41, 16, 70, (byte) 2, (byte) 9));
    }
    // Block for isInstalled(2): categories DBG0001L, DBG0146L, DBG0168L and STG2020L. DBG0168L,
    // with its 50 and 51 lists, exists only in this block.
    if (GuiUtil.isInstalled(2)) {
      subLabel = newNode(rootLabel, "DBG0040L", 440);
      // The first category key differs per block: DBG0001L for 2 and 8, STG5189L for 6 and 7, and
      // STG6020L for the isMoreThan2DbsInstalled block.
      BaseTreeNode cLabel = newNode(subLabel, "DBG0001L", 450);
      BaseTreeNode mLabel = newNode(cLabel, "DBG0145L", 460);
      mLabel.add(new ReportingTreeNode(47, 41, 1, 10, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(47, 42, 1, 20, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(47, 43, 1, 30, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(47, 12, 1, 40, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(47, 13, 1, 50, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(47, 15, 1, 60, (byte) 2, (byte) 0));
      cLabel = newNode(subLabel, "DBG0146L", 470);
      mLabel = newNode(cLabel, "DBG0143L", 480);
      mLabel.add(new ReportingTreeNode(46, 41, 10, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(46, 42, 20, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(46, 43, 30, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(46, 12, 40, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(46, 13, 50, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(46, 15, 60, (byte) 2, (byte) 0));
      mLabel = newNode(cLabel, "DBG0002L", 490);
      mLabel.add(new ReportingTreeNode(48, 45, 1, 10, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(48, 46, 1, 20, (byte) 2, (byte) 0));
      cLabel = newNode(subLabel, "DBG0168L", 500);
      mLabel = newNode(cLabel, "DBG0251L", 510);
      mLabel.add(new ReportingTreeNode(50, 41, 10, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(50, 42, 20, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(50, 43, 30, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(50, 12, 40, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(50, 13, 50, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(50, 15, 60, (byte) 2, (byte) 0));
      mLabel = newNode(cLabel, "DBG0252L", 520);
      mLabel.add(new ReportingTreeNode(51, 41, 10, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(51, 42, 20, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(51, 43, 30, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(51, 12, 40, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(51, 13, 50, (byte) 2, (byte) 0));
      mLabel.add(new ReportingTreeNode(51, 15, 60, (byte) 2, (byte) 0));
      cLabel = newNode(subLabel, "STG2020L", 530);
      BaseTreeNode gLabel = newNode(cLabel, "STG2029L", 540);
      gLabel.add(new ReportingTreeNode(40, 41, 10, (byte) 2, (byte) 0));
      gLabel.add(new ReportingTreeNode(40, 42, 20, (byte) 2, (byte) 0));
      gLabel.add(new ReportingTreeNode(40, 43, 30, (byte) 2, (byte) 0));
      gLabel.add(new ReportingTreeNode(40, 12, 40, (byte) 2, (byte) 0));
      gLabel.add(new ReportingTreeNode(40, 13, 50, (byte) 2, (byte) 0));
      gLabel.add(new ReportingTreeNode(40, 15, 60, (byte) 2, (byte) 0));
      gLabel.add(new ReportingTreeNode(40, 16, 70, (byte) 2, (byte) 0));
      gLabel = newNode(cLabel, "STG2030L", 550);
      gLabel.add(new ReportingTreeNode(41, 41, 10, (byte) 2, (byte) 0));
      gLabel.add(new ReportingTreeNode(41, 42, 20, (byte) 2, (byte) 0));
      gLabel.add(new ReportingTreeNode(41, 43, 30, (byte) 2, (byte) 0));
      gLabel.add(new ReportingTreeNode(41, 12, 40, (byte) 2, (byte) 0));
      gLabel.add(new ReportingTreeNode(41, 13, 50, (byte) 2, (byte) 0));
      gLabel.add(new ReportingTreeNode(41, 15, 60, (byte) 2, (byte) 0));
      gLabel.add(new ReportingTreeNode(41, 16, 70, (byte) 2, (byte) 0));
    }
    // Block for isInstalled(6), final byte 1, with the same category layout as the 7 block.
    if (GuiUtil.isInstalled(6)) {
      subLabel = newNode(rootLabel, "DBG0041L", 560);
      BaseTreeNode cLabel = newNode(subLabel, "STG5189L", 570);
      BaseTreeNode mLabel = newNode(cLabel, "DBG0145L", 580);
      mLabel.add(new ReportingTreeNode(47, 43, 1, 10, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(47, 68, 1, 20, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(47, 44, 1, 30, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(47, 12, 1, 40, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(47, 13, 1, 50, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(47, 15, 1, 60, (byte) 2, (byte) 1));
      cLabel = newNode(subLabel, "DBG0146L", 590);
      mLabel = newNode(cLabel, "DBG0143L", 600);
      // The DBG0143L lists of the 6 and 7 blocks have five leaves, ending at order 50.
      mLabel.add(new ReportingTreeNode(46, 43, 10, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(46, 68, 20, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(46, 12, 30, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(46, 13, 40, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(46, 15, 50, (byte) 2, (byte) 1));
      mLabel = newNode(cLabel, "DBG0002L", 610);
      mLabel.add(new ReportingTreeNode(48, 45, 1, 10, (byte) 2, (byte) 1));
      mLabel.add(new ReportingTreeNode(48, 46, 1, 20, (byte) 2, (byte) 1));
      cLabel = newNode(subLabel, "STG2020L", 620);
      BaseTreeNode gLabel = newNode(cLabel, "STG2029L", 630);
      gLabel.add(new ReportingTreeNode(40, 43, 10, (byte) 2, (byte) 1));
      gLabel.add(new ReportingTreeNode(40, 68, 20, (byte) 2, (byte) 1));
      gLabel.add(new ReportingTreeNode(40, 44, 30, (byte) 2, (byte) 1));
      gLabel.add(new ReportingTreeNode(40, 12, 40, (byte) 2, (byte) 1));
      gLabel.add(new ReportingTreeNode(40, 13, 50, (byte) 2, (byte) 1));
      gLabel.add(new ReportingTreeNode(40, 15, 60, (byte) 2, (byte) 1));
      gLabel.add(new ReportingTreeNode(40, 16, 70, (byte) 2, (byte) 1));
      gLabel = newNode(cLabel, "STG2030L", 640);
      gLabel.add(new ReportingTreeNode(41, 43, 10, (byte) 2, (byte) 1));
      gLabel.add(new ReportingTreeNode(41, 68, 20, (byte) 2, (byte) 1));
      gLabel.add(new ReportingTreeNode(41, 44, 30, (byte) 2, (byte) 1));
      gLabel.add(new ReportingTreeNode(41, 12, 40, (byte) 2, (byte) 1));
      gLabel.add(new ReportingTreeNode(41, 13, 50, (byte) 2, (byte) 1));
      gLabel.add(new ReportingTreeNode(41, 15, 60, (byte) 2, (byte) 1));
      gLabel.add(new ReportingTreeNode(41, 16, 70, (byte) 2, (byte) 1));
    }
    // Block for isInstalled(7), final byte 2. Its leaves match the second arguments of the 6 block
    // one for one, so an edit to one block does not carry over to the other.
    if (GuiUtil.isInstalled(7)) {
      subLabel = newNode(rootLabel, "DBG0500L", 650);
      BaseTreeNode cLabel = newNode(subLabel, "STG5189L", 660);
      BaseTreeNode mLabel = newNode(cLabel, "DBG0145L", 670);
      mLabel.add(new ReportingTreeNode(47, 43, 1, 10, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(47, 68, 1, 20, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(47, 44, 1, 30, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(47, 12, 1, 40, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(47, 13, 1, 50, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(47, 15, 1, 60, (byte) 2, (byte) 2));
      cLabel = newNode(subLabel, "DBG0146L", 680);
      mLabel = newNode(cLabel, "DBG0143L", 690);
      mLabel.add(new ReportingTreeNode(46, 43, 10, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(46, 68, 20, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(46, 12, 30, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(46, 13, 40, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(46, 15, 50, (byte) 2, (byte) 2));
      mLabel = newNode(cLabel, "DBG0002L", 700);
      mLabel.add(new ReportingTreeNode(48, 45, 1, 10, (byte) 2, (byte) 2));
      mLabel.add(new ReportingTreeNode(48, 46, 1, 20, (byte) 2, (byte) 2));
      cLabel = newNode(subLabel, "STG2020L", 710);
      BaseTreeNode gLabel = newNode(cLabel, "STG2029L", 720);
      gLabel.add(new ReportingTreeNode(40, 43, 10, (byte) 2, (byte) 2));
      gLabel.add(new ReportingTreeNode(40, 68, 20, (byte) 2, (byte) 2));
      gLabel.add(new ReportingTreeNode(40, 44, 30, (byte) 2, (byte) 2));
      gLabel.add(new ReportingTreeNode(40, 12, 40, (byte) 2, (byte) 2));
      gLabel.add(new ReportingTreeNode(40, 13, 50, (byte) 2, (byte) 2));
      gLabel.add(new ReportingTreeNode(40, 15, 60, (byte) 2, (byte) 2));
      gLabel.add(new ReportingTreeNode(40, 16, 70, (byte) 2, (byte) 2));
      gLabel = newNode(cLabel, "STG2030L", 730);
      gLabel.add(new ReportingTreeNode(41, 43, 10, (byte) 2, (byte) 2));
      gLabel.add(new ReportingTreeNode(41, 68, 20, (byte) 2, (byte) 2));
      gLabel.add(new ReportingTreeNode(41, 44, 30, (byte) 2, (byte) 2));
      gLabel.add(new ReportingTreeNode(41, 12, 40, (byte) 2, (byte) 2));
      gLabel.add(new ReportingTreeNode(41, 13, 50, (byte) 2, (byte) 2));
      gLabel.add(new ReportingTreeNode(41, 15, 60, (byte) 2, (byte) 2));
      gLabel.add(new ReportingTreeNode(41, 16, 70, (byte) 2, (byte) 2));
    }
    // Block for isInstalled(8), final byte 3. Each of its DBG0145L, DBG0143L, STG2029L and
    // STG2030L lists inserts a leaf with 44 at order 35, between the 43 at 30 and the 12 at 40.
    if (GuiUtil.isInstalled(8)) {
      subLabel = newNode(rootLabel, "DBG2000L", 800);
      // Orders in this block run from 800 to 840, above the 650 to 730 of the 7 block.
      BaseTreeNode cLabel = newNode(subLabel, "DBG0001L", 805);
      BaseTreeNode mLabel = newNode(cLabel, "DBG0145L", 810);
      mLabel.add(new ReportingTreeNode(47, 41, 1, 10, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(47, 42, 1, 20, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(47, 43, 1, 30, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(47, 44, 1, 35, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(47, 12, 1, 40, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(47, 13, 1, 50, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(47, 15, 1, 60, (byte) 2, (byte) 3));
      cLabel = newNode(subLabel, "DBG0146L", 815);
      mLabel = newNode(cLabel, "DBG0143L", 820);
      mLabel.add(new ReportingTreeNode(46, 41, 10, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(46, 42, 20, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(46, 43, 30, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(46, 44, 35, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(46, 12, 40, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(46, 13, 50, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(46, 15, 60, (byte) 2, (byte) 3));
      mLabel = newNode(cLabel, "DBG0002L", 825);
      mLabel.add(new ReportingTreeNode(48, 45, 1, 10, (byte) 2, (byte) 3));
      mLabel.add(new ReportingTreeNode(48, 46, 1, 20, (byte) 2, (byte) 3));
      cLabel = newNode(subLabel, "STG2020L", 830);
      BaseTreeNode gLabel = newNode(cLabel, "STG2029L", 835);
      gLabel.add(new ReportingTreeNode(40, 41, 10, (byte) 2, (byte) 3));
      gLabel.add(new ReportingTreeNode(40, 42, 20, (byte) 2, (byte) 3));
      gLabel.add(new ReportingTreeNode(40, 43, 30, (byte) 2, (byte) 3));
      gLabel.add(new ReportingTreeNode(40, 44, 35, (byte) 2, (byte) 3));
      gLabel.add(new ReportingTreeNode(40, 12, 40, (byte) 2, (byte) 3));
      gLabel.add(new ReportingTreeNode(40, 13, 50, (byte) 2, (byte) 3));
      gLabel.add(new ReportingTreeNode(40, 15, 60, (byte) 2, (byte) 3));
      gLabel.add(new ReportingTreeNode(40, 16, 70, (byte) 2, (byte) 3));
      gLabel = newNode(cLabel, "STG2030L", 840);
      gLabel.add(new ReportingTreeNode(41, 41, 10, (byte) 2, (byte) 3));
      gLabel.add(new ReportingTreeNode(41, 42, 20, (byte) 2, (byte) 3));
      gLabel.add(new ReportingTreeNode(41, 43, 30, (byte) 2, (byte) 3));
      gLabel.add(new ReportingTreeNode(41, 44, 35, (byte) 2, (byte) 3));
      gLabel.add(new ReportingTreeNode(41, 12, 40, (byte) 2, (byte) 3));
      gLabel.add(new ReportingTreeNode(41, 13, 50, (byte) 2, (byte) 3));
      gLabel.add(new ReportingTreeNode(41, 15, 60, (byte) 2, (byte) 3));
      gLabel.add(new ReportingTreeNode(41, 16, 70, (byte) 2, (byte) 3));
    }

    // Last section, built without any GuiUtil check, so it is added every time the tree is filled.
    // All its leaves pass 9 as the final byte, like the isMoreThan2DbsInstalled blocks.
    rootLabel = newNode(this, "STG2022L", 900);
    rootLabel.collapseBranchMenu = true;
    rootLabel.expandBranchMenu = true;
    rootLabel.expandBranch = 1;
    // A single group, STG2024L, with four subgroups whose orders run from 920 to 950.
    subLabel = newNode(rootLabel, "STG2024L", 910);
    // STG5084L and STG5085L hold the same two leaves, 30 and 16, under first arguments 42 and 43.
    BaseTreeNode mLabel = newNode(subLabel, "STG5084L", 920);
    mLabel.add(new ReportingTreeNode(42, 30, 1, 10, (byte) 2, (byte) 9));
    mLabel.add(new ReportingTreeNode(42, 16, 1, 20, (byte) 2, (byte) 9));
    mLabel = newNode(subLabel, "STG5085L", 930);
    mLabel.add(new ReportingTreeNode(43, 30, 1, 10, (byte) 2, (byte) 9));
    mLabel.add(new ReportingTreeNode(43, 16, 1, 20, (byte) 2, (byte) 9));
    // DBG0152L and DBG0153L both end with 12 and 13, followed by 30 and 16.
    mLabel = newNode(subLabel, "DBG0152L", 940);
    mLabel.add(new ReportingTreeNode(44, 44, 1, 10, (byte) 2, (byte) 9));
    mLabel.add(new ReportingTreeNode(44, 65, 1, 20, (byte) 2, (byte) 9));
    mLabel.add(new ReportingTreeNode(44, 12, 1, 30, (byte) 2, (byte) 9));
    mLabel.add(new ReportingTreeNode(44, 13, 1, 40, (byte) 2, (byte) 9));
    mLabel.add(new ReportingTreeNode(44, 30, 1, 50, (byte) 2, (byte) 9));
    mLabel.add(new ReportingTreeNode(44, 16, 1, 60, (byte) 2, (byte) 9));
    // The DBG0153L list, with first argument 45, is the last child built; after it expand returns
    // with the whole tree attached.
    mLabel = newNode(subLabel, "DBG0153L", 950);
    mLabel.add(new ReportingTreeNode(45, 67, 1, 10, (byte) 2, (byte) 9));
    mLabel.add(new ReportingTreeNode(45, 70, 1, 20, (byte) 2, (byte) 9));
    mLabel.add(new ReportingTreeNode(45, 44, 1, 30, (byte) 2, (byte) 9));
    mLabel.add(new ReportingTreeNode(45, 65, 1, 40, (byte) 2, (byte) 9));
    mLabel.add(new ReportingTreeNode(45, 12, 1, 50, (byte) 2, (byte) 9));
    mLabel.add(new ReportingTreeNode(45, 13, 1, 60, (byte) 2, (byte) 9));
    mLabel.add(new ReportingTreeNode(45, 30, 1, 70, (byte) 2, (byte) 9));
    mLabel.add(new ReportingTreeNode(45, 16, 1, 80, (byte) 2, (byte) 9));
  }

}

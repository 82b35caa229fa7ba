/*
 * Lets the user pick tablespace groups, tablespace reporting groups and tablespaces by moving
 * nodes between two Swing trees held in a TreeSelector: a source tree and a selected tree. The
 * selected tree is rebuilt from prior selections. Source labels and unfetched nodes are filled
 * lazily: treeExpanded sends a server list request, doRequest captures the expansion state and
 * restores it when the reply arrives, and handleResponse hands the reply to processGroupList,
 * processSubGroupList or processNameList to add children. getData walks the selector's name list,
 * sorts entries into four lists by nlInfo and rebuilds the path list from the selected tree's
 * tablespace labels. getComponent must run first, since getData, invalidateGroups and addGroup use
 * selector and sourceTree.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Enumeration;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * A component consisting of two trees from which the user selects
 * tablespaces, tablespace groups and tablespace reporting groups.
 */

public class TsReportingSelector
  implements GuiRequestor, TreeExpansionListener, TreeSelector.Reparenter {
  /**
   * Created once by getComponent; the selections returned by getData come from its name list.
   */
  private TreeSelector selector;
  private JTree selectedTree;
  private JTree sourceTree;
  private TreeSelectorNode selectedRoot;
  /**
   * Reset each time the selected tree is built; excludedTsLabel is where processNameList puts the
   * server's reply for the excluded tablespaces.
   */
  private TreeSelectorNode selectedTsLabel;
  private TreeSelectorNode excludedTsLabel;

  // Prior selections, indexed by the *_INDEX constants below
  private NameList[] selections;

  // The name shared by the roots of both trees
  private NameList rootName;

  // A list of TableSpaces that need to be excluded
  private NameList excludedTsHead;
  /**
   * The tail lets makeTsList append excluded entries in constant time; only the head is read
   * elsewhere.
   */
  private NameList excludedTsTail;

  // The tablespace path list built by getData
  private NameList pathHead;
  /**
   * Only getNodes appends through the tail; getData reads the head.
   */
  private NameList pathTail;

  // Labels within the Source TreeView
  private TreeSelectorNode sourceTSGroupLabel;
  private TreeSelectorNode sourceCompGroupLabel;

  // State of the node currently being expanded
  private TreeSelectorNode expansionNode;
  private DefaultTreeModel expansionModel;
  /**
   * Set when the expected reply is a flat computer, instance, database and tablespace list, which
   * makeTsList must nest.
   */
  private boolean isPathList;
  /**
   * True from the exclude request in buildSelectedTreeStructure until its reply is consumed or a
   * status above 4 arrives; while true, processNameList fills excludedTsLabel instead of
   * expansionNode.
   */
  private boolean addingExcludes;
  private JTree expansionTree;

  // Whether the all tablespaces node was selected
  public boolean allTSSelected;
  public boolean instanceSelection;

  // The number of computer nodes added by the last makeTsList call
  private int computerCount;

  // When set, only objects of DBMS type checkDbmsType are listed
  // and returned
  public boolean checkType = false;
  /**
   * A value of 9 turns the type filter off even when checkType is set, in getData, getNodes and
   * treeExpanded alike.
   */
  public byte checkDbmsType;

  // Whether resources are available
  private boolean resourcesAvailable;

  // IDs of the label nodes, also used as their sort keys
  private static final int ROOT_ID = -4;
  private static final int TS_GROUP_ID = -3;
  private static final int REPORTING_GROUP_ID = -2;
  private static final int TS_ID = -1;
  /**
   * ALL_TS_ID is only the nlID of the all-tablespaces node; addAllTSNode gives it the sort key
   * TS_ID, and getData and getNodes recognise it by nlInfo 13.
   */
  private static final int ALL_TS_ID = Integer.MAX_VALUE;

  // This is the number of fields in the NameList array
  // returned by getData.
  public static final int SELECTION_LIST_LENGTH = 4;

  // The index for predetermined types of tablespace choices
  public static final int TABLESPACE_GROUP_INDEX = 0;
  public static final int TABLESPACE_REPORTING_GROUP_INDEX = 1;
  public static final int TABLESPACE_PATH_INDEX = 2;
  /**
   * getData never fills TABLESPACE_PATH_INDEX from the selector's list; that slot gets the list
   * built by makePathList.
   */
  public static final int TABLESPACE_INDEX = 3;

  /**
   * 1 while a group list is expected, 2 while a sub group list is
   * expected, otherwise a name list is expected.
   */
  private int returnedObjectType;

  // ID of a reporting group that is hidden from the lists
  private int excludeMe;

  // Whether tablespaces listed under the tablespace label are selectable
  private boolean disbledTableSpaceObjects;
  private int parentId;

  // A further reporting group ID hidden from reporting group lists
  private int savedID;

  /**
   * Resolved once, when the class is initialised, and used as the name of every all-tablespaces
   * node.
   */
  private static String ALL_TS_LABEL =
    MessageLog.getMessageNoID("DBG0160L");

  /**
   * Leaves selections null; building the selected tree indexes selections, so getComponent needs
   * the array given to the other constructor.
   */
  public TsReportingSelector() {
  }

  /**
   * Use this constructor when initializing the component with prior
   * selections
   *
   * @param selections A <code>NameList</code> array of selections
   *
   * @param instanceSelection Stored in <code>instanceSelection</code>
   *
   * @param ID The ID of a reporting group to hide from the lists
   */
  public TsReportingSelector(NameList[] selections, boolean instanceSelection,
    int ID) {

    // The array is kept as given; buildSelectedTreeStructure may move its path entry to
    // excludedTsHead and set that slot to null, which the caller's array also shows.
    this.selections = selections;
    this.instanceSelection = instanceSelection;
    excludeMe = ID;

  }

  /**
   * Returns the selector panel, building it on first use.
   */
  public JPanel getComponent() {
    // Trees are built only on the first call, and later calls return the same panel; both trees
    // must exist before the TreeSelector is made around them.
    if (selector == null) {
      buildSourceTree();
      buildSelectedTree();
      selector = new TreeSelector(sourceTree, selectedTree, this);
      selector.returnEntireDbTsSubtree();
      // Both trees report expansions here, so an unfetched node in either tree is filled on
      // demand.
      sourceTree.addTreeExpansionListener(this);
      selectedTree.addTreeExpansionListener(this);
    }

    return(selector);
  }

  /**
   * Returns the current selections, indexed by the *_INDEX constants.
   */
  public NameList[] getData() {
    // Reset on every call and set again only if an entry with nlInfo 13, the all-tablespaces node,
    // is in the selector's list.
    allTSSelected = false;
    NameList[] listHead = new NameList[SELECTION_LIST_LENGTH];
    NameList[] listTail = new NameList[SELECTION_LIST_LENGTH];
    int index = 0;
    // Each chosen entry has its nlNext overwritten below, so the list returned here is split up
    // into the per-index lists.
    NameList selectedList = selector.getNameList();
    String dbRoot =
      MessageLog.getMessageNoID("DBG0518L");

    // Becomes true at the entry named like the tablespace label (nlInfo -1). After it, computers
    // (1) and instances (45) are filed as tablespaces too; entries of those types before it are
    // skipped. For example, [label, computer, instance, tablespace 49] puts all four in
    // TABLESPACE_INDEX.
    boolean dbTree = false;
    while (selectedList != null) {
      // -777 means the entry goes into no list and stays linked only through the walk below.
      index = -777;  // no list

      if (selectedList.nlInfo == 48) {
        index = TABLESPACE_GROUP_INDEX;
      } else if (selectedList.nlInfo == 49) {
        // With filtering on, only tablespaces whose nlID3 equals checkDbmsType are kept;
        // computers, instances and the label entry are not type-checked.
        if (checkType && (checkDbmsType != 9)) {
          if (selectedList.nlID3 == checkDbmsType) {
            index = TABLESPACE_INDEX;
          }
        } else {
          index = TABLESPACE_INDEX;
        }
      } else if (selectedList.nlInfo != 0) {
        if (selectedList.nlInfo == 1) {
          if (dbTree) {
              index = TABLESPACE_INDEX;
          }
        } else if (selectedList.nlInfo == 13) {
          allTSSelected = true;
        } else if (selectedList.nlInfo == 94) {
          index = TABLESPACE_REPORTING_GROUP_INDEX;
        } else if (dbRoot.compareTo(selectedList.nlName) == 0) {
          dbTree = true;
          index = TABLESPACE_INDEX;
        } else if (dbTree) {
          switch (selectedList.nlInfo) {
            case 45 :
              index = TABLESPACE_INDEX;
              break;
          }
        }
      }

      if (index == -777) {
        selectedList = selectedList.nlNext;
        continue;
      }

      // append selected item to the current list
      NameList element = selectedList;
      // The next entry is read before the link is cleared, because the element becomes the tail of
      // its own list.
      selectedList = element.nlNext;
      element.nlNext = null;

      // The head is set only while that list is empty; the tail always moves to the new element.
      if (listTail[index] == null) {
        listHead[index] = element;
      } else {
        listTail[index].nlNext = element;
      }

      listTail[index] = element;
    }

    // makePathList appends to pathHead and pathTail, so they are cleared first and each call to
    // getData builds a fresh path list.
    pathHead = null;
    pathTail = null;
    makePathList();
    // Slot TABLESPACE_PATH_INDEX stays null when the selected tree has no tablespace label.
    listHead[TABLESPACE_PATH_INDEX] = pathHead;

    return(listHead);
  }

  /**
   * The source tree starts with three unfetched labels whose children are requested when they are
   * first expanded. Passing true to JTree makes leaf status follow getAllowsChildren, so empty
   * labels still show as expandable.
   */
  private void buildSourceTree() {
    TreeSelectorNode root = newRoot();
    sourceTSGroupLabel = addTSGroupLabel(root);
    addReportingGroupLabel(root);
    addTSLabel(root);
    sourceTree = new JTree(root, true);
  }

  private void buildSelectedTree() {
    // Kept in selectedRoot because makePathList walks it from the root.
    selectedRoot = buildSelectedTreeStructure();
    selectedTree = new JTree(selectedRoot, true);
  }

  private TreeSelectorNode buildSelectedTreeStructure() {
    TreeSelectorNode root = newRoot();
    TreeSelectorNode groupLabel = null;
    TreeSelectorNode reportingGroupLabel = null;
    TreeSelectorNode excludeLabel = null;
    TreeSelectorNode computer = null;

    NameList excludedInstanceHead = null;
    NameList excludedInstanceTail = null;
    NameList excludedComputerHead = null;
    NameList excludedComputerTail = null;

    int prevComputerID = -777;
    NameList name;
    NameList compName;

    // Cleared so a rebuild does not keep labels that belong to an earlier tree.
    selectedTsLabel = null;
    excludedTsLabel = null;

    // A group label is added only when at least one prior group selection exists; the reporting
    // group loop below follows the same rule.
    for (name = selections[TABLESPACE_GROUP_INDEX]; name != null;
         name = name.nlNext) {

      if (groupLabel == null) {
        groupLabel = addTSGroupLabel(root);
      }

      groupLabel.add(new TreeSelectorNode(name, true, false, true, true,
        null));
    }

    for (name = selections[TABLESPACE_REPORTING_GROUP_INDEX]; name != null;
         name = name.nlNext) {

      if (reportingGroupLabel == null) {
        reportingGroupLabel = addReportingGroupLabel(root);
      }

      reportingGroupLabel.add(new TreeSelectorNode(name, true, false, 
                                                   true, true, null));
    }

    // If every path entry is an exclude, the whole list becomes
    // the exclude list
    if (selections[TABLESPACE_PATH_INDEX] != null) {
      NameList check = selections[TABLESPACE_PATH_INDEX];
      while (check != null) {
        // Bit 0x1 of nlState marks an exclude entry (getNodes sets it). For example, [A excluded,
        // B excluded] runs check to null, so the whole list becomes excludedTsHead and the slot is
        // cleared; [A excluded, B] stops at B, and makeTsList later splits A out.
        if ((check.nlState & 0x1) == 0) {
          break;
        }

        check = check.nlNext;
      }

      if (check == null) {
        excludedTsHead = selections[TABLESPACE_PATH_INDEX];
        selections[TABLESPACE_PATH_INDEX] = null;
      }
    }

    // allTSSelected is read as a caller or an earlier getData left it; when true the
    // all-tablespaces node is inserted at the top of the label.
    if (allTSSelected || (selections[TABLESPACE_PATH_INDEX] != null)) {
      selectedTsLabel = addTSLabel(root);

      if (allTSSelected) {
        addAllTSNode(selectedTsLabel, true);
      }

      if (selections[TABLESPACE_PATH_INDEX] != null) {
        // Marked fetched so that expanding the label keeps these nodes instead of requesting a
        // server list.
        selectedTsLabel.childrenFetched = true;

        // checkingExcludes set means entries flagged with 0x1 go onto excludedTsHead/Tail, while
        // the rest become nodes under the label.
        makeTsList(selections[TABLESPACE_PATH_INDEX], selectedTsLabel,
          true, false, true);
      }
    }

    // The exclude root is added only when something is excluded.
    if (excludedTsHead != null || excludedInstanceHead != null
      || excludedComputerHead != null) {
      excludeLabel = TreeSelector.makeExcludeRoot();
      root.add(excludeLabel);

      if (excludedTsHead != null) {
        excludedTsLabel = addTSLabel(excludeLabel);
      }

      if (excludedInstanceHead != null) {
        prevComputerID = -777;

        for (name = excludedInstanceHead; name != null; name = name.nlNext) {
          if (name.nlID2 != prevComputerID) {
            prevComputerID = name.nlID2;
            compName = newNameList(GuiMain.getComputer(name.nlID2).gcTSName,
                name.nlID2, 1);
            computer = new TreeSelectorNode(compName, false, false, true);
            computer.setButtonFlag(false);
            groupLabel.add(computer);
          }

          computer.add(new TreeSelectorNode(name, false, false, false));
        }
      }

      if (excludedComputerHead != null) {
        while (excludedComputerHead != null) {
          groupLabel.add(new TreeSelectorNode(excludedComputerHead, false,
              true, false));
          excludedComputerHead = excludedComputerHead.nlNext;
        }
      }

      // The request names the excluded tablespaces as its qualifier, and 10049 follows the type +
      // 10000 pattern that treeExpanded uses for type 49. It goes straight to GuiClient.doRequest
      // with this object as requestor, so no expansion state is captured; addingExcludes routes
      // the reply to excludedTsLabel.
      if (excludedTsHead != null) {
        addingExcludes = true;

        GuiListReq requestData = new GuiListReq();
        requestData.listRequested = 10049;
        requestData.groupID = 0;
        requestData.qualifierObject = excludedTsHead;

        Request request = GuiRequest.newRequest((short) 1, requestData);

        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, request);
      }
    }

    return(root);
  }

  /**
   * node1 is the first node in preorder whose hiOrderSortKey is TS_ID, and node2 is the last such
   * node after it, because each later match overwrites node2. With a selected tablespace label and
   * an exclude tablespace label, these are the two labels, in that order.
   */
  private void makePathList() {
    TreeSelectorNode node1 = null;
    TreeSelectorNode node2 = null;

    Enumeration nodes = selectedRoot.preorderEnumeration();
    while (nodes.hasMoreElements()) {
      TreeSelectorNode node = (TreeSelectorNode) nodes.nextElement();

      if (node.hiOrderSortKey == TS_ID) {
        if (node1 == null) {
          node1 = node;
        } else {
          node2 = node;
        }
      }
    }

    if (node1 != null) {
      getNodes(node1);
    }

    if (node2 != null) {
      getNodes(node2);
    }
  }

  /**
   * Every node below each child of tsNode is copied in preorder into the path list, so each
   * tablespace's computer, instance and database come just before it, in the order makeTsList
   * reads.
   */
  private void getNodes(TreeSelectorNode tsNode) {
    NameList newName;
    NameList oldName;
    NameList firstAdded = null;

    TreeSelectorNode childNode;
    TreeSelectorNode oldNode;

    boolean theseAreExcludes = false;

    // Level 1 is a tablespace label directly under the root. A deeper label sits under the exclude
    // root, so every entry copied from it gets the exclude bit 0x1; for example, a tablespace
    // under exclude root → label is flagged.
    if (tsNode.getLevel() > 1) {
      theseAreExcludes = true;
    }

    Enumeration nodes = tsNode.children();
    while (nodes.hasMoreElements()) {
      childNode = (TreeSelectorNode) nodes.nextElement();
      oldName = childNode.getNameList();

      // The all-tablespaces node is skipped here; getData reports it through allTSSelected
      // instead.
      if (oldName.nlInfo == 13) {
        continue;
      }

      Enumeration childEnum = childNode.preorderEnumeration();

      while (childEnum.hasMoreElements()) {
        oldNode = (TreeSelectorNode) childEnum.nextElement();
        oldName = oldNode.getNameList();

        // The copy is linked with nlNext cleared, so the path list does not reuse the links of the
        // tree's own NameList objects.
        newName = (NameList) oldName.clone();
        newName.nlNext = null;

        if (theseAreExcludes) {
          newName.nlState |= 0x1;
        }

        // The filter tests each preorder node by itself, so a skipped computer or instance does
        // not drop the tablespaces under it.
        if (checkType && (checkDbmsType != 9)) {
          if (oldName.nlID3 != checkDbmsType) {
            continue;
          }
        }

        if (pathHead == null) {
          pathHead = newName;
        } else {
          pathTail.nlNext = newName;
        }

        pathTail = newName;
      }
    }
  }

  public void replace(NameList[] pSelections, boolean pAllTSSelected) {
  }

  // Builds computer, instance, database and tablespace nodes under
  // parentNode from a flat list
  private void makeTsList(NameList dbList, TreeSelectorNode parentNode,
    boolean tsSelectable, boolean tsExcludeable, boolean checkingExcludes) {
    TreeSelectorNode computer = null;
    TreeSelectorNode instance = null;
    TreeSelectorNode database = null;
    TreeSelectorNode tablespace = null;
    NameList instanceName = null;
    // Counts only the computer nodes added by this call.
    computerCount = 0;
    int sortKey = 0;

    while (dbList != null) {
      // Flagged entries are unlinked from dbList and appended to the exclude list. dbList moves on
      // before the tail's link is cleared, so the walk is not cut short.
      if (checkingExcludes && ((dbList.nlState & 0x1) != 0)) {
        if (excludedTsHead == null) {
          excludedTsHead = dbList;
          dbList = dbList.nlNext;
          excludedTsTail = excludedTsHead;
        } else {
          excludedTsTail.nlNext = dbList;
          dbList = dbList.nlNext;
          excludedTsTail = excludedTsTail.nlNext;
        }

        excludedTsTail.nlNext = null;
        continue;
      }

      // The list is flat and ordered by nesting: a computer (1) is followed by its instances (45),
      // and each instance by its databases (47) and tablespaces. Every node attaches to the most
      // recent enclosing node.
      if (dbList.nlInfo == 1) {
        computer = new TreeSelectorNode(dbList, false, false, true);
        computer.setButtonFlag(false);
        computer.childrenFetched = true;
        parentNode.add(computer);
        computerCount++;
      } else if (dbList.nlInfo == 45) {
        instance = new TreeSelectorNode(dbList, false, false, true);
        instance.setButtonFlag(false);
        instance.childrenFetched = true;
        database = null;
        instanceName = dbList;

        // An instance with no computer before it goes straight under parentNode.
        if (computer == null) {
          parentNode.add(instance);
        } else {
          computer.add(instance);
        }
      } else if (dbList.nlInfo == 47) {
        // Requires an instance entry before any database entry. Databases are shown only when that
        // instance's nlID3 is 0; otherwise database stays null and the tablespaces attach to the
        // instance itself.
        if (instanceName.nlID3 == 0) {
          database = new TreeSelectorNode(dbList, false, false, true);
          database.childrenFetched = true;
          instance.add(database);
        }
      } else {
        tablespace = new TreeSelectorNode(dbList, tsSelectable, tsExcludeable,
            false);
        tablespace.setButtonFlag(tsSelectable);

        // A tablespace that comes before any instance is not attached anywhere.
        if (database == null) {
          if (tablespace != null && instance != null) {
            instance.add(tablespace);
          }
        } else {
          if (tablespace != null) {
            database.add(tablespace);
          }
        }
      }

      dbList = dbList.nlNext;
    }
  }

  /**
   * Replaces all groups of a specific type in the selected tree
   * of a TreeSelector object with fresh, unfetched nodes.
   *
   * @param selector The TreeSelector whose groups should be replaced.
   *
   * @param selectedTree The selection tree in the treeSelector instance.
   *
   * @param groupType The type of groups to be replaced.
   */
  public static void invalidateGroups(TreeSelector selector,
    JTree selectedTree, short groupType) {
    NameList object;
    DefaultTreeModel model = (DefaultTreeModel) selectedTree.getModel();
    TreeSelectorNode node = (TreeSelectorNode) model.getRoot();
    // Breadth-first order puts every level-2 node, which is a child of a label, before any deeper
    // node, so the walk stops at the first level-3 node.
    Enumeration nodes = node.breadthFirstEnumeration();
    boolean going = true;

    while (going && nodes.hasMoreElements()) {
      node = (TreeSelectorNode) nodes.nextElement();

      int level = node.getLevel();

      if (level != 2) {
        if (level > 2) {
          going = false;
        }

        continue;
      }

      object = node.getNameList();

      if (object.nlInfo != groupType) {
        continue;
      }

      // The node is unselected and then replaced at the same index by a new node built from the
      // same NameList, which discards the children fetched for the old node.
      selector.nodeUnselected(node);

      MutableTreeNode parent = (MutableTreeNode) node.getParent();
      int index = parent.getIndex(node);

      model.removeNodeFromParent(node);

      node = new TreeSelectorNode(object, true, false, true, true, null);

      model.insertNodeInto(node, parent, index);
    }
  }

  /**
   * Replaces all groups of a specific type in the selected tree.
   *
   * @param groupType The type of groups to be replaced.
   */
  public void invalidateGroups(short groupType) {
    invalidateGroups(selector, selectedTree, groupType);
  }

  private void addGroup(TreeSelectorNode groupLabel, NameList name) {
    // While the label is unfetched the name is ignored here; clone keeps the caller's NameList out
    // of the tree.
    if (groupLabel.childrenFetched) {
      NameList toAdd = (NameList) name.clone();
      TreeSelectorNode newNode = new TreeSelectorNode(toAdd, true, false,
          true, true, null);
      DefaultTreeModel model = (DefaultTreeModel) sourceTree.getModel();
      selector.addChild(model, groupLabel, newNode);
    }
  }

  /**
   * Adds a tablespace group to the source tree if its label has
   * already been populated
   *
   * @param name A NameList instance denoting the group to be
   * added
   */
  public void addTSGroup(NameList name) {
    // Only the tablespace group label is targeted; rebuildSource repoints sourceTSGroupLabel to
    // the new source root.
    addGroup(sourceTSGroupLabel, name);
  }

  /**
   * Adds a computer group to the source tree if its label has
   * already been populated
   *
   * @param name A NameList instance denoting the group to be
   * added
   */
  public void addComputerGroup(NameList name) {
    // sourceCompGroupLabel is never assigned in this class, so nothing is added while it is null.
    if (sourceCompGroupLabel != null) {
      addGroup(sourceCompGroupLabel, name);
    }
  }

  /**
   * @see javax.swing.event.TreeExpansionListener#treeExpanded
   */
  public void treeExpanded(TreeExpansionEvent e) {
    int type;
    int groupID;
    int computerID;

    // See if children have been fetched yet
    TreePath path = e.getPath();
    // The expansion state is kept in fields because the reply arrives later in handleResponse.
    // doRequest keeps a copy with each request, so a reply fills the node that asked for it.
    TreeSelectorNode node = (TreeSelectorNode) path.getLastPathComponent();

    // Nodes already fetched are left alone, including the labels the selected tree filled from
    // prior selections.
    if (!node.childrenFetched) {
      expansionNode = node;
      NameList name = expansionNode.getNameList();

      expansionTree = (JTree) e.getSource();
      expansionModel = (DefaultTreeModel) expansionTree.getModel();
      type = -1;
      groupID = -1;
      computerID = -1;
      isPathList = false;

      // Source tree nodes are handled by label ID, selected tree
      // nodes by object type
      if (expansionTree == sourceTree) {
        // Source labels are recognised by their negative IDs: the group label requests type 48 and
        // the reporting group label type 94.
        switch (name.nlID) {
          case TS_GROUP_ID: {
            type = 48;

            break;
          }

          case REPORTING_GROUP_ID: {
            type = 94;
            break;
          }

          // Requests every tablespace (groupID 0) as a path list. disbledTableSpaceObjects is
          // passed to makeTsList as tsSelectable, so tablespaces here are selectable, while those
          // under a group (false) are not.
          case TS_ID: {
            type = 49;
            groupID = 0;
            isPathList = true;
            disbledTableSpaceObjects = true;

            break;
          }

          default : {
            if (name.nlInfo == 48) {
              type = 49;
              groupID = name.nlID;
              isPathList = true;
              disbledTableSpaceObjects = false;
            }

            // A reporting group is expanded through a group request (type 9) rather than a list
            // request, and type stays -1.
            if (name.nlInfo == 94) {
              returnedObjectType = 2;
              sendGroupListRequest((short) 94, name.nlID);
            }

            break;
          }
        }
      } else {
        // In the selected tree, nlInfo 0 requests computers (1) in that group, 48 its tablespaces,
        // a selectable computer its instances (45), and the all-tablespaces node every tablespace.
        if (name.nlInfo == 0) {
          type = 1;
          groupID = name.nlID;
        } else if (name.nlInfo == 48) {
          type = 49;
          groupID = name.nlID;
          isPathList = true;
        } else if (name.nlInfo == 1
                   && expansionNode.selectable) {
          type = 45;
          computerID = name.nlID;
        } else if (name.nlInfo == 13) {
          type = 49;
          groupID = 0;
          isPathList = true;
        } else if (name.nlInfo == 94) {
          returnedObjectType = 2;
          sendGroupListRequest((short) 94, name.nlID);
        }
      }

      // type is -1 for reporting groups and unmatched nodes, so they send no list request. For
      // example, type 49 gives listRequested 10049.
      if (type >= 0) {
        GuiListReq requestData = new GuiListReq();
        requestData.listRequested = type + 10000;
        requestData.groupID = groupID;
        requestData.computerID = computerID;
        requestData.excludeDetector = true;

        // NAS entries are kept only for instance lists
        if (type == 45) {
          requestData.excludeNAS = false;
        } else {
          requestData.excludeNAS = true;
        }

        // Restrict instance and tablespace lists to the checked DBMS type
        if (checkType && (checkDbmsType != 9)
          && (type == 45 || type == 49)) {
          requestData.qualifierID = checkDbmsType;
          requestData.resourceType = 2;
        } else if (type == 43) {
          requestData.resourceType = 43;

          if (checkType && checkDbmsType != 9) {
            requestData.qualifierID = checkDbmsType;
          } else {
            requestData.qualifierID = -1;
          }
        } else if (type != 1) {
          requestData.qualifierID = -1;
        }

        Request request = GuiRequest.newRequest((short) 1, requestData);

        request.flags = Request.MUST_COMPLETE;
        // Goes through the private doRequest so the reply is applied to this node and tree, not to
        // a later expansion.
        doRequest(request);
      }
    }

  }

  private GroupDefinition makeGroupListRequestData(short resourceType,
    int groupID) {
    GroupDefinition requestData = new GroupDefinition();
    requestData.groupType = resourceType;
    requestData.ID = groupID;

    return(requestData);
  }

  private void sendGroupListRequest(short resourceType, int groupID) {
    GroupDefinition requestData = makeGroupListRequestData(
      resourceType, groupID);

    // returnedObjectType must already be set, because doRequest captures it when this call reaches
    // it.
    Request request = GuiRequest.newRequest((short) 9, requestData);

    doRequest(request);
  }

  /**
   * Sends an expansion request with the expansion state that made it, and puts that state back
   * before handleResponse runs. returnedObjectType is then cleared for the next expansion.
   */
  private void doRequest(Request request) {
    final TreeSelectorNode requestNode = expansionNode;
    final JTree requestTree = expansionTree;
    final DefaultTreeModel requestModel = expansionModel;
    final boolean requestPathList = isPathList;
    final boolean requestDisabled = disbledTableSpaceObjects;
    final int requestObjectType = returnedObjectType;
    // Cleared at once, so the next expansion is not taken for a group reply unless it sets the
    // field again.
    returnedObjectType = 0;
    GuiClient.doRequest(new GuiRequestor() {
      public void handleResponse(short status, Response response) {
        expansionNode = requestNode;
        expansionTree = requestTree;
        expansionModel = requestModel;
        isPathList = requestPathList;
        disbledTableSpaceObjects = requestDisabled;
        returnedObjectType = requestObjectType;
        TsReportingSelector.this.handleResponse(status, response);
      }
    }, request);
  }

  /**
   * @see javax.swing.event.TreeExpansionListener#treeCollapsed
   */
  public void treeCollapsed(TreeExpansionEvent e) {
  }

  /**
   * Processes the response to a specific request
   * before another request is made.
   *
   * @param status The completion status of the operation
   *
   * @param response The objects returned from a
   * a request to the server.
   */
  public void handleResponse(short status, Response response) {
    // Any status above 4 is dropped and the pending reply state is cleared, so the expanded node
    // stays unfetched and can be retried.
    if (status > 4) {
      returnedObjectType = 0;
      addingExcludes = false;
      return;
    }

    if (returnedObjectType == 1) {
      processGroupList(response);

      returnedObjectType = 0;
    } else if (returnedObjectType == 2) {
      processSubGroupList(response);
      returnedObjectType = 0;
    } else {
      // This default branch also takes the exclude reply, which does not pass through the private
      // doRequest.
      processNameList(response);
    }
  }

  private void processSubGroupList(Response response) {
    TreeSelectorNode group;
    TreeSet set = null;
    // The reply holds four lists: tablespace groups, reporting groups, member tablespaces and
    // masks, which are added in that order.
    GroupDefinition names = (GroupDefinition) response.responseData;

    if (names == null) {
      return;
    }

    NameList DbTableSpaceGroups = names.DbTableSpaceGroups;
    NameList DbReportingGroups = names.DbTsReportingGroups;
    NameList DbTableSpace = names.members;
    NameList maskList = names.maskList;

    // Existing children are removed first, so a repeated reply does not duplicate nodes.
    expansionNode.childrenFetched = true;
    expansionNode.removeAllChildren();
    group = null;

    while (DbTableSpaceGroups != null) {
      if (DbTableSpaceGroups.nlInfo == 48) {
        // The display name is written back into the reply's own NameList, wrapped by a message
        // format around the translated name.
        String str = GuiUtil.getString("STG4227L", Util.getTranslatedName(
          DbTableSpaceGroups.nlName));

        DbTableSpaceGroups.nlName = str;

        group = new TreeSelectorNode(DbTableSpaceGroups, false, false, true,
            false, null);

        group.setButtonFlag(false);
      }

      if (group != null) {
        expansionNode.add(group);
      }

      DbTableSpaceGroups = DbTableSpaceGroups.nlNext;
    }

    while (DbReportingGroups != null) {
      if (DbReportingGroups.nlInfo == 94 &&
          !(DbReportingGroups.nlID == excludeMe)) {
        String str = GuiUtil.getString("STG4228L", Util.getTranslatedName(
          DbReportingGroups.nlName));

        DbReportingGroups.nlName = str;

        group = new TreeSelectorNode(DbReportingGroups, false, false, true,
            false, null);

        group.setButtonFlag(false);
      }

      if (group != null) {
        expansionNode.add(group);
      }

      DbReportingGroups = DbReportingGroups.nlNext;
    }

    if (DbTableSpace != null) {
      // Members become non-selectable nodes nested by makeTsList, with no exclude diversion.
      makeTsList(DbTableSpace, expansionNode, false, false, false);
    }

    while (maskList != null) {
      String str = "";
      TreeSelectorNode node = null;

      str = GuiUtil.getString("STG4229L", Util.getTranslatedName(
        maskList.nlName));

      maskList.nlName = str;

      node = new TreeSelectorNode(maskList, false, false, false, false, null);
      node.setButtonFlag(false);

      if (node != null) {
        expansionNode.add(node);
      }

      maskList = maskList.nlNext;
    }

    // The model is told of the new children before the selector prunes them: pruneExcluded in the
    // selected tree, pruneSelected with the node's sort key in the source tree.
    expansionModel.nodeStructureChanged(expansionNode);

    if (expansionTree == selectedTree) {
      selector.pruneExcluded(expansionNode);
    } else {
      selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
    }
  }

  private void processGroupList(Response response) {
    TreeSelectorNode group;
    TreeSet set = null;

    // Each group type gets its own message format for its display name; entries of other types add
    // no node of their own.
    NameList nameList = (NameList) response.responseData;

    if (nameList == null) {
      return;
    }

    expansionNode.childrenFetched = true;
    expansionNode.removeAllChildren();
    group = null;

    while (nameList != null) {
      if (nameList.nlInfo == 48) {
        String str = GuiUtil.getString("STG4227L", Util.getTranslatedName(
          nameList.nlName));
        nameList.nlName = str;

        group = new TreeSelectorNode(nameList, false, false, true, false, null);

        group.setButtonFlag(false);
      } else if (nameList.nlInfo == 94) {
        String str = GuiUtil.getString("STG4228L", Util.getTranslatedName(
          nameList.nlName));
        nameList.nlName = str;

        group = new TreeSelectorNode(nameList, false, false, true, false, null);

        group.setButtonFlag(false);
      } else if (nameList.nlInfo == 48) {
        String str = GuiUtil.getString("STG4227L", Util.getTranslatedName(
          nameList.nlName));
        nameList.nlName = str;

        group = new TreeSelectorNode(nameList, false, false, true, false, null);

        group.setButtonFlag(false);
      } else if (nameList.nlInfo == 97) {
        String str = GuiUtil.getString("STG4229L", Util.getTranslatedName(
          nameList.nlName));
        nameList.nlName = str;

        group = new TreeSelectorNode(nameList, false, false, true, false, null);

        group.setButtonFlag(false);
      }

      if (group != null) {
        expansionNode.add(group);
      }

      nameList = nameList.nlNext;
    }

    expansionModel.nodeStructureChanged(expansionNode);

    if (expansionTree == selectedTree) {
      selector.pruneExcluded(expansionNode);
    } else {
      selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
    }
  }

  // Modifies the structure of the expanded tree to reflect the items fetched.
  // Names are not checked for uniqueness.
  public void processNameList(Response response) {
    NameList nameList = (NameList) response.responseData;

    if (nameList != null) {
      // Only the first entry is tested; when it is 43, every entry is relabelled as a computer (1)
      // so the branches below treat the list as computers.
      if (nameList.nlInfo == 43) {
        NameList tempList = nameList;

        while (tempList != null) {
          tempList.nlInfo = 1;

          tempList = tempList.nlNext;
        }
      }

      if (addingExcludes) {
        // The exclude reply goes under excludedTsLabel as excludable, non-selectable nodes, and
        // setUpExcludes runs after they are added.
        makeTsList(nameList, excludedTsLabel, false, true, false);
        addingExcludes = false;
        selector.setUpExcludes();
      } else {
        expansionNode.childrenFetched = true;
        expansionNode.removeAllChildren();

        // The first entry decides the list kind: a group list (0 or 48) becomes selectable,
        // expandable nodes.
        if (nameList.nlInfo == 0
          || nameList.nlInfo == 48) {
          TreeSelectorNode group;

          do {
            group = new TreeSelectorNode(nameList, true, false,
                true, true, null);
            expansionNode.add(group);
            nameList = nameList.nlNext;
          } while (nameList != null);
        } else {
          // Nodes are selectable in the source tree and excludable in the selected tree.
          boolean selectable = expansionTree == sourceTree;
          boolean excludable = !selectable;

          if (isPathList) {
            makeTsList(nameList, expansionNode, disbledTableSpaceObjects,
                false, false);
          } else if (nameList.nlInfo == 94) {
            TreeSelectorNode node;

            do {
              // Reporting groups hidden by the constructor ID or by hideSavedID are left out.
              if (!(nameList.nlID == excludeMe ||
                  nameList.nlID == savedID)) {
                node = new TreeSelectorNode(nameList, selectable, false, 
                                            true, true, null);
                expansionNode.add(node);
              }

              nameList = nameList.nlNext;
            } while (nameList != null);
          } else if (nameList.nlInfo == 45) {
            // In the source tree, instances are grouped under computer nodes built from
            // GuiMain.getComputer, one for each change of nlID2. The list must arrive grouped by
            // computer: nlID2 values 5,5,7 give two computers, while 5,7,5 give three.
            int prevComputerID = -777;
            TreeSelectorNode computer = null;
            TreeSelectorNode node;
            NameList compName = null;

            do {
              node = new TreeSelectorNode(nameList, selectable, false, 
                                          false, false, null);

              if (selectable) {
                if (nameList.nlID2 != prevComputerID) {
                  prevComputerID = nameList.nlID2;
                  compName = newNameList(GuiMain.getComputer(nameList.nlID2).
                                          gcTSName, nameList.nlID2, 1);
                  compName.nlID3 = nameList.nlID3;
                  computer = new TreeSelectorNode(compName, false, false, true);
                  computer.setButtonFlag(false);
                  expansionNode.add(computer);
                }

                computer.add(node);
              } else {
                expansionNode.add(node);
              }

              nameList = nameList.nlNext;
            } while (nameList != null);
          } else {
            TreeSelectorNode node;

            // Only computers in the source tree are expandable; the other node kinds in this
            // branch are not.
            boolean expandable = selectable && nameList.nlInfo == 1;

            do {
              if (!(nameList.nlID == excludeMe)) {
                node = new TreeSelectorNode(nameList, selectable, false, 
                                            true, expandable, null);
                expansionNode.add(node);
              }
              nameList = nameList.nlNext;
            } while (nameList != null);
          }
        }

        expansionModel.nodeStructureChanged(expansionNode);

        if (expansionTree == selectedTree) {
          selector.pruneExcluded(expansionNode);
        } else {
          selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
        }
      }
    }

    // Set after any reply that reaches here with status 4 or less, even one with no data.
    resourcesAvailable = true;
  }

  private TreeSelectorNode newRoot() {
    // One NameList is shared by every root made here; each tree gets its own node.
    if (rootName == null) {
      rootName = newNameList("", ROOT_ID, -1);
    }

    return(new TreeSelectorNode(rootName, false, false, true));
  }

  private TreeSelectorNode addTSGroupLabel(TreeSelectorNode root) {
    return(addLabelNode("STG5188L", TS_GROUP_ID, root));
  }

  private TreeSelectorNode addTSLabel(TreeSelectorNode root) {
    TreeSelectorNode tsLabel = makeTSLabel();
    root.add(tsLabel);

    return(tsLabel);
  }

  private TreeSelectorNode makeTSLabel() {
    return(makeLabelNode("DBG0518L", TS_ID));
  }

  private TreeSelectorNode addReportingGroupLabel(TreeSelectorNode root) {
    return(addLabelNode("STG4226L", REPORTING_GROUP_ID, root));
  }

  private TreeSelectorNode makeLabelNode(String labelMsgID, int id) {
    String label = MessageLog.getMessageNoID(labelMsgID);
    TreeSelectorNode labelNode;
    NameList name = newNameList(label, id, -1);
    labelNode = new TreeSelectorNode(name, false, false, true);
    labelNode.setButtonFlag(false);
    // The label's ID doubles as its sort key, so hiOrderSortKey identifies the label kind, as
    // makePathList and reparent expect.
    labelNode.setSortKey(id);

    return(labelNode);
  }

  private TreeSelectorNode addLabelNode(String labelMsgID, int id,
    TreeSelectorNode root) {
    TreeSelectorNode labelNode = makeLabelNode(labelMsgID, id);
    root.add(labelNode);

    return(labelNode);
  }

  private void addAllTSNode(TreeSelectorNode addBelow, boolean expandable) {
    NameList name = newNameList(ALL_TS_LABEL, ALL_TS_ID, 13);
    TreeSelectorNode node = new TreeSelectorNode(name, true, false, 
                                                 expandable, true, null);
    node.setSortKey(TS_ID);
    // Always inserted at index 0, ahead of any tablespace nodes under the label.
    addBelow.insert(node, 0);
  }

  private NameList newNameList(String name, int id, int type) {
    NameList nameList = new NameList();
    nameList.nlName = name;
    nameList.nlID = id;
    nameList.nlInfo = (short) type;

    return(nameList);
  }

  private NameList newNameList(String name, int id, int id2, int type) {
    NameList nameList = new NameList();
    nameList.nlName = name;
    nameList.nlID = id;
    nameList.nlID2 = id2;
    nameList.nlInfo = (short) type;

    return(nameList);
  }

  /**
   * @see com.syrerio.itsrm.gui.TreeSelector.Reparenter#reparent
   */
  public TreeSelectorNode reparent(TreeSelectorNode excludeRoot,
    NameList name, MutableInteger levels) {
    // Returns the tablespace label under excludeRoot, creating it when absent; levels.value is
    // always 3 on return.
    int reservedID = TS_ID;
    levels.value = 3;
    TreeSelectorNode result = null;

    Enumeration nodes = excludeRoot.children();
    boolean looking = true;
    int index = 0;

    // Children are matched by sort key. For example, with children [group label, tablespace label]
    // the second is returned.
    while (looking && nodes.hasMoreElements()) {
      result = (TreeSelectorNode) nodes.nextElement();

      if (result.hiOrderSortKey == reservedID) {
        looking = false;
      } else {
        index++;
      }
    }

    if (looking) {
      result = makeTSLabel();
      index = 0;
      DefaultTreeModel model = (DefaultTreeModel) selectedTree.getModel();
      // Inserted through the selected tree's model so the tree shows the new label.
      model.insertNodeInto(result, excludeRoot, index);
    }

    return(result);
  }

  /**
   * Replaces the source tree with a new root holding the tablespace
   * group and tablespace labels.
   */
  public void rebuildSource() {
    // Does nothing before getComponent. The new root has only the tablespace group and tablespace
    // labels, both unfetched, and addTSGroup now targets the new group label.
    if (sourceTree != null) {
      TreeSelectorNode root = newRoot();
      sourceTSGroupLabel = addTSGroupLabel(root);
      addTSLabel(root);

      DefaultTreeModel model = (DefaultTreeModel) sourceTree.getModel();
      model.setRoot(root);
    }
  }

  private GroupDefinition makeDummyGroupList() {
    GroupDefinition def = new GroupDefinition();
    def.DbTableSpaceGroups = newNameList("sampleuser.System TableSpaces",
        65261, 48);
    def.DbTsReportingGroups = newNameList("TableSpaceReporting",
        55, 94);
    def.members = newNameList("TableSpace", 55, 49);
    def.maskList = newNameList("TableSpace", 55, 55);

    return(def);
  }

  /**
   * Returns the source tree.
   *
   * @return A JTree object
   */
  public JTree getSourceTree() {
    return(sourceTree);
  }

  /**
   * Returns the selected tree.
   *
   * @return A JTree object
   */
  public JTree getSelectedTree() {
    return(selectedTree);
  }

  public TreeSelector getTreeSelector() {
    return selector;
  }

  public boolean getResourcesAvailable() {
    return(resourcesAvailable);
  }

  /**
   * Applies to reporting group lists built by processNameList from the next reply on; nodes
   * already shown stay.
   */
  public void hideSavedID(int ID) {
    savedID = ID;
  }
}

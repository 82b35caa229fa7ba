/*
 * Builds a Swing picker of two trees, joined by a TreeSelector, for choosing groups, reporting
 * groups and single members of one resource type, and hands back the choices as three NameList
 * chains. The source tree starts as empty label nodes; the first expansion of any node sends a
 * list or group-definition request through GuiClient, and the reply fills that node later. The
 * selected tree is built from the NameLists given to the constructor or to replace, and entries
 * flagged in nlState go under an exclude root. Call getComponent before getData, replace, addGroup
 * or invalidateGroups, because they use the selector and trees it creates. Shared expansion fields
 * tell the response code which node, tree and kind of reply to handle, and doRequest saves and
 * restores them for each request.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class ReportingGroupSelector
  implements TreeExpansionListener, GuiRequestor
{
  private TreeSelector selector;
  private JTree selectedTree;
  private JTree sourceTree;
  /**
   * Member entries given by the caller; entries with bit 0x1 of nlState set become excluded nodes
   * instead of selected ones.
   */
  private NameList memberSelections;
  private NameList groupSelections;
  private NameList reportingSelections;
  /**
   * Created once by newRoot and shared by the roots of both trees.
   */
  private NameList rootName;
  private short memberType;
  private short groupType;
  /**
   * memberSet and excludeSet are scratch sets that sort nodes before they are added to a parent;
   * each build refills them, so stale entries must be cleared first.
   */
  private TreeSet memberSet = new TreeSet();

  private TreeSet excludeSet = new TreeSet();
  private JTree expansionTree;
  private String groupRootLabel;
  private String memberRootLabel;
  private String allMembersLabel;
  private TreeSelectorNode sourceGroupLabel;
  /**
   * The node, tree and model of the expansion being served; doRequest snapshots these so each
   * response is applied to the node that asked for it.
   */
  private TreeSelectorNode expansionNode;
  private DefaultTreeModel expansionModel;
  public boolean allMembersSelected;
  private boolean excludeDetectorAndNAS;
  /**
   * These ids match the literal ids used in newRoot and the add*Label methods and tested in
   * treeExpanded.
   */
  private static final int ROOT_ID = -4;
  private static final int GROUP_ID = -3;
  private static final int REPORTING_GROUP_ID = -2;
  private static final int MEMBER_ID = -1;
  /**
   * Integer.MAX_VALUE, the id given to the all-members node by addAllMembersNode.
   */
  private static final int ALL_MEMBER_ID = 2147483647;
  private String reportingGroupsLabel;
  private short repGroupType;
  private boolean useReportingGroups;
  private boolean resourcesAvailable;
  private short fsGroupType;
  private boolean isFS = false;
  private static final int FS_ID = -6;
  private static final int FS_GROUP_ID = -7;
  private TreeSelectorNode root;
  /**
   * 1 sends the next response to processGroupList, 0 to processNameList.
   */
  private int returnedObjectType;
  /**
   * Groups whose nlID equals excludeMe or savedID are left out of reporting-group lists in
   * processNameList; savedID is 0 until hideSavedID is called.
   */
  private int excludeMe;
  /**
   * True while a group's own members are being fetched, so processNameList builds them as
   * non-selectable leaves.
   */
  private boolean memType;
  private int savedID;

  public ReportingGroupSelector(short pMemberType, NameList pMemberSelections, NameList pGroupSelections, NameList pReportingSelections, boolean pAllMembersSelected, boolean pExcludeDetectorAndNAS, boolean pUseReportingGroups, int ID)
  {
    this.memberType = pMemberType;
    this.memberSelections = pMemberSelections;
    this.groupSelections = pGroupSelections;
    this.reportingSelections = pReportingSelections;
    this.allMembersSelected = pAllMembersSelected;
    this.excludeDetectorAndNAS = pExcludeDetectorAndNAS;
    this.useReportingGroups = pUseReportingGroups;
    this.excludeMe = ID;
    // Maps the member type to its group type, its reporting-group type and the message IDs of its
    // labels. For example memberType 8 gives groupType 6 and repGroupType 92, while 7 or 63 give
    // 91. Any other type leaves both types 0 and the labels null.
    switch (memberType) {
    case 1:
      groupType = 0;
      repGroupType = 89;
      memberRootLabel = "STG4041L";
      groupRootLabel = "STG5585L";
      allMembersLabel = "STG3100L";
      reportingGroupsLabel = "STG5586L";
      break;
    case 3:
      groupType = 2;
      repGroupType = 90;
      memberRootLabel = "STG1006L";
      groupRootLabel = "STG4032L";
      allMembersLabel = "STG4033L";
      reportingGroupsLabel = "STG4226L";
      break;
    case 7:
    case 8:
    case 63:
      groupType = 6;

      memberRootLabel = "STG3174L";
      groupRootLabel = "STG4043L";
      allMembersLabel = "STG4044L";
      reportingGroupsLabel = "STG4226L";
      if (memberType == 8) repGroupType = 92; else {
        repGroupType = 91;
      }
      break;
    case 78:
      groupType = 77;
      repGroupType = 93;
      memberRootLabel = "STG4191L";
      groupRootLabel = "STG5500L";
      allMembersLabel = "STG5501L";
      reportingGroupsLabel = "STG4226L";
      break;
    case 92:
      groupType = 6;
      repGroupType = 92;
      memberRootLabel = "STG4046L";

      groupRootLabel = "STG4045L";
      allMembersLabel = "STG3179L";
      reportingGroupsLabel = "STG4226L";
      break;
    default:
      break;
    }
  }

  /**
   * Builds the trees and selector on the first call only; later calls return the same panel. The
   * source tree is built first because it sets sourceGroupLabel, which addGroup needs.
   */
  public JPanel getComponent()
  {
    if (selector != null)
      return selector;
    buildSourceTree();
    buildSelectedTree();
    this.selector = new TreeSelector(sourceTree, selectedTree);
    return selector;
  }

  /**
   * Needs getComponent to have run, since it reads selector. Each selected entry is cloned and cut
   * off from its chain, so the returned chains never link back into the selector's list. Index 0
   * holds members, 1 groups and 2 reporting groups; a null slot means none. Example: selected G
   * (nlInfo groupType), A (nlInfo 13), M (nlInfo 1) gives [M, G, null] with allMembersSelected
   * true.
   */
  public NameList[] getData()
  {
    NameList prevRepGroup = null;
    NameList prevGroup = null;
    NameList prevMember = null;
    NameList[] returnLists = { null, null, null };
    // Reset so that it ends up true only if the all-members node is still selected.
    allMembersSelected = false;
    for (NameList selectedList = selector.getNameList(); selectedList != null; selectedList = selectedList.nlNext)
    {
      NameList cloan = (NameList)selectedList.clone();
      cloan.nlNext = null;

      // groupType is tested before repGroupType, so when both are 0 (an unmapped member type)
      // entries with nlInfo 0 land in the group list.
      if (cloan.nlInfo == groupType)
      {
        if (prevGroup == null)
          returnLists[1] = cloan; else {
          prevGroup.nlNext = cloan;
        }
        prevGroup = cloan;
      }
      else if (cloan.nlInfo == 13)
      {
        allMembersSelected = true;
      }
      else if (cloan.nlInfo == repGroupType)
      {
        if (prevRepGroup == null)
          returnLists[2] = cloan; else {
          prevRepGroup.nlNext = cloan;
        }
        prevRepGroup = cloan;
      }
      else
      {
        if (prevMember == null)
          returnLists[0] = cloan; else {
          prevMember.nlNext = cloan;
        }
        prevMember = cloan;
      }
    }
    return returnLists;
  }

  /**
   * Only label nodes are created here; their children arrive through treeExpanded once the user
   * expands them.
   */
  private void buildSourceTree()
  {
    TreeSelectorNode root = newRoot();
    this.sourceGroupLabel = addGroupLabel(root);
    if (useReportingGroups)
      addReportingGroupLabel(root);
    if (isFS)
      addFSLabel(root);
    else {
      addMemberLabel(root);
    }

    // asksAllowsChildren is true, so empty label nodes still show as expandable.
    this.sourceTree = new JTree(root, true);
    this.sourceTree.addTreeExpansionListener(this);
  }

  /**
   * A label node is added only when it will have children: the group label for a non-empty
   * groupSelections, the member label when all members are selected or memberSet is non-empty, and
   * the exclude root when excludeSet is non-empty. memberSet and excludeSet must be empty on
   * entry, or old nodes appear again.
   */
  private TreeSelectorNode buildSelectedTreeStructure()
  {
    TreeSelectorNode groupLabel = null;
    TreeSelectorNode memberLabel = null;
    TreeSelectorNode excludeLabel = null;
    TreeSelectorNode reportingGroupLabel = null;
    TreeSelectorNode root = newRoot();
    for (NameList name = groupSelections; name != null; name = name.nlNext)
    {
      if (groupLabel == null) {
        groupLabel = addGroupLabel(root);
      }
      groupLabel.add(new TreeSelectorNode(name, true, false, true, true, null));
    }
    for (NameList name = reportingSelections; name != null; name = name.nlNext)
    {
      if (reportingGroupLabel == null) {
        reportingGroupLabel = addReportingGroupLabel(root);
      }
      reportingGroupLabel.add(new TreeSelectorNode(name, true, false, true, true, null));
    }
    // Selected members are selectable but not excludable here, and flagged ones go to excludeSet.
    fillSets(memberSelections, true, false);
    if ((allMembersSelected) || (!memberSet.isEmpty()))
    {
      memberLabel = addMemberLabel(root);
      if (allMembersSelected) {
        addAllMembersNode(memberLabel, true);
      }
      addTreeSet(memberLabel, memberSet);
    }
    if (!excludeSet.isEmpty())
    {
      excludeLabel = TreeSelector.makeExcludeRoot();
      root.add(excludeLabel);
      addTreeSet(excludeLabel, excludeSet);
    }
    // Sorts reportingSelections into memberSet and excludeSet by the same nlState rule, after the
    // member and exclude nodes have already been placed.
    fillSetsForReporting(reportingSelections, true, false);

    return root;
  }

  private void buildSelectedTree()
  {
    TreeSelectorNode root = buildSelectedTreeStructure();
    this.selectedTree = new JTree(root, true);
    this.selectedTree.addTreeExpansionListener(this);
  }

  /**
   * Needs getComponent to have run. reportingSelections is kept as it was. The sets are cleared
   * before rebuilding, and the new model replaces the old one on the same JTree, so listeners and
   * the selector keep their reference to the tree.
   */
  public void replace(NameList pMemberSelections, NameList pGroupSelections, boolean pAllMembersSelected)
  {
    memberSelections = pMemberSelections;
    groupSelections = pGroupSelections;
    allMembersSelected = pAllMembersSelected;
    memberSet.clear();
    excludeSet.clear();
    TreeSelectorNode root = buildSelectedTreeStructure();
    TreeModel model = new DefaultTreeModel(root, true);
    selectedTree.setModel(model);
    // Runs after the new model is installed, so the selector works on the rebuilt tree.
    selector.setUpExcludes();
  }

  /**
   * Sorts each entry into excludeSet when bit 0x1 of nlState is set, otherwise into memberSet with
   * the caller's flags. Example: nlState 3 has the bit set and goes to excludeSet as excludable
   * only; nlState 2 goes to memberSet. Because these are TreeSets, an entry that compares equal to
   * one already present is dropped.
   */
  private void fillSets(NameList memberList, boolean memberSelectable, boolean memberExcludeable)
  {
    TreeSelectorNode member = null;
    while (memberList != null)
    {
      TreeSet set;
      boolean selectable;
      boolean excludeable;
      // entries flagged as excluded go into the exclude set
      if ((memberList.nlState & 0x1) != 0) {
        set = excludeSet;
        selectable = false;
        excludeable = true;
      }
      else {
        set = memberSet;
        selectable = memberSelectable;
        excludeable = memberExcludeable;
      }
      member = new TreeSelectorNode(memberList, selectable, excludeable, false, false, null, true, true);
      set.add(member);

      memberList = memberList.nlNext;
    }
  }

  private void fillSetsForReporting(NameList memberList, boolean memberSelectable, boolean memberExcludeable)
  {
    TreeSelectorNode member = null;
    while (memberList != null)
    {
      TreeSet set;
      boolean selectable;
      boolean excludeable;
      if ((memberList.nlState & 0x1) != 0) {
        set = excludeSet;
        selectable = false;
        excludeable = true;
      }
      else {
        set = memberSet;
        selectable = memberSelectable;
        excludeable = memberExcludeable;
      }
      member = new TreeSelectorNode(memberList, selectable, excludeable, false, false, null, true, true);
      set.add(member);

      memberList = memberList.nlNext;
    }
  }

  /**
   * Children are added in the set's sorted order.
   */
  private void addTreeSet(TreeSelectorNode parent, TreeSet set)
  {
    Iterator i = set.iterator();
    while (i.hasNext()) {
      TreeSelectorNode child = (TreeSelectorNode)i.next();
      parent.add(child);
    }
  }

  public void invalidateGroups(short groupType)
  {
    FSSelector.invalidateGroups(selector, selectedTree, groupType);
  }

  /**
   * Does nothing until the source group label has been filled; before that there are no group
   * nodes next to which a new one could be placed. The NameList is cloned so that the tree node
   * does not share the caller's object.
   */
  public void addGroup(NameList name)
  {
    if (!sourceGroupLabel.childrenFetched) {
      return;
    }

    NameList toAdd = (NameList)name.clone();
    TreeSelectorNode newNode = new TreeSelectorNode(toAdd, true, false, true, true, null, true, true);

    DefaultTreeModel model = (DefaultTreeModel)sourceTree.getModel();

    selector.addChild(model, this.sourceGroupLabel, newNode);
  }

  /**
   * Only the first expansion of a node sends a request. The node and tree are kept in fields,
   * because the response is handled later in handleResponse. doRequest keeps them with each
   * request, so a reply goes to the node that asked for it.
   */
  public void treeExpanded(TreeExpansionEvent e)
  {
    TreePath path = e.getPath();

    TreeSelectorNode node = ((TreeSelectorNode)path.getLastPathComponent());

    if (node.childrenFetched)
      return;
    this.expansionNode = node;
    NameList name = expansionNode.getNameList();
    this.expansionTree = ((JTree)e.getSource());
    this.expansionModel = ((DefaultTreeModel)expansionTree.getModel());

    // In the source tree, label ids pick a full list (groupID -1) of the matching type. A group
    // node fetches its members with memType set, and nodes of type 89 or 93 fetch a group
    // definition with returnedObjectType 1. Both flags are set before sending because doRequest
    // captures them.
    if (expansionTree == sourceTree) {
      if (name.nlID == -3)
        sendRequest(groupType, -1);
      else if (name.nlID == -1)
        sendRequest(memberType, -1);
      else if (name.nlID == -2)
        sendRequest(repGroupType, -1);
      else if (name.nlID == -6)
        sendRequest(fsGroupType, -1);
      else if (name.nlInfo == groupType)
      {
        memType = true;
        sendRequest(memberType, name.nlID);
      }
      else if (name.nlInfo == 89)
      {
        returnedObjectType = 1;
        sendGroupListRequest((short)89, name.nlID);
      }
      else if (name.nlInfo == 93)
      {
        returnedObjectType = 1;
        sendGroupListRequest((short)93, name.nlID);
      }
    }
    else if (name.nlInfo == 89)
    {
      returnedObjectType = 1;
      sendGroupListRequest((short)89, name.nlID);
    }
    else if (name.nlInfo == groupType)
    {
      memType = true;
      sendRequest(memberType, name.nlID);
    }
    else if (name.nlInfo == 13)
    {
      sendRequest(memberType, -1);
    }
    else if (name.nlInfo == 89)
    {
      returnedObjectType = 1;
      sendGroupListRequest((short)89, name.nlID);
    }
    else if (name.nlInfo == 93)
    {
      returnedObjectType = 1;
      sendGroupListRequest((short)93, name.nlID);
    }
  }

  public void treeCollapsed(TreeExpansionEvent e)
  {
  }

  /**
   * listRequested is 10000 plus the type; for example resourceType 3 asks for list 10003. Type 1
   * also asks for unmanaged resources.
   */
  protected GuiListReq makeRequestData(short resourceType, int groupID)
  {
    GuiListReq requestData = new GuiListReq();
    requestData.listRequested = 10000 + resourceType;
    requestData.groupID = groupID;
    if (excludeDetectorAndNAS) {
      requestData.excludeNAS = true;
      requestData.excludeDetector = true;
    }
    if (resourceType == 1)
      requestData.includeUnmanaged = true;
    return requestData;
  }

  private void sendRequest(short resourceType, int groupID)
  {
    GuiListReq requestData = makeRequestData(resourceType, groupID);
    // Request code 1 carries a GuiListReq, answered by processNameList; sendGroupListRequest uses
    // code 9 with a GroupDefinition.
    Request request = GuiRequest.newRequest((short)1, requestData);

    doRequest(request);
  }

  protected GroupDefinition makeGroupListRequestData(short resourceType, int groupID)
  {
    GroupDefinition requestData = new GroupDefinition();
    requestData.groupType = resourceType;
    requestData.ID = groupID;

    return requestData;
  }

  private void sendGroupListRequest(short resourceType, int groupID)
  {
    GroupDefinition requestData = makeGroupListRequestData(resourceType, groupID);
    Request request = GuiRequest.newRequest((short)9, requestData);

    doRequest(request);
  }

  /**
   * Sends the request with the expansion state that made it, and puts that state back before
   * handleResponse runs. The flags are then cleared for the next expansion.
   */
  private void doRequest(Request request)
  {
    final TreeSelectorNode requestNode = expansionNode;
    final JTree requestTree = expansionTree;
    final DefaultTreeModel requestModel = expansionModel;
    final boolean requestMemType = memType;
    final int requestObjectType = returnedObjectType;
    // Cleared right after the snapshot so that a later expansion that sets neither flag does not
    // inherit them.
    memType = false;
    returnedObjectType = 0;
    GuiClient.doRequest(new GuiRequestor() {
      public void handleResponse(short status, Response response)
      {
        expansionNode = requestNode;
        expansionTree = requestTree;
        expansionModel = requestModel;
        memType = requestMemType;
        returnedObjectType = requestObjectType;
        ReportingGroupSelector.this.handleResponse(status, response);
      }
    }, request);
  }

  /**
   * A status above 4 is treated as failure. Nothing in the tree changes and childrenFetched stays
   * false, so expanding the node again sends a new request.
   */
  public void handleResponse(short status, Response response)
  {
    if (status > 4)
    {
      returnedObjectType = 0;
      return;
    }if (this.returnedObjectType == 1) {
      processGroupList(response);
      returnedObjectType = 0;
    } else {
      processNameList(response);
    }
  }

  /**
   * Null data, or a definition with neither members nor masks, returns before childrenFetched is
   * set, so the node can be fetched again. Otherwise the old children are removed, and the first
   * member's nlInfo picks one of three loops, in which each entry's own nlInfo decides its node.
   */
  private void processGroupList(Response response)
  {
    GroupDefinition names = 
      (GroupDefinition)response.responseData;

    if (names == null) {
      return;
    }
    NameList nameList = names.members;
    NameList maskList = names.maskList;
    if (nameList == null && maskList == null)
    {
      return;
    }
    expansionNode.childrenFetched = true;
    expansionNode.removeAllChildren();

    if (nameList != null) {
      if (nameList.nlInfo == groupType)
      {
        while (nameList != null) {
          TreeSelectorNode group = null;
          // Type 89 and type 0 entries are renamed in place with formatted messages that wrap the
          // translated name, which changes the response's own NameList, and are shown as
          // expandable but not selectable.
          if (nameList.nlInfo == 89)
          {
            String name = GuiUtil.getString("STG4228L", Util.getTranslatedName(nameList.nlName));
            nameList.nlName = name;
            group = new TreeSelectorNode(nameList, false, false, true, false, null);

            group.setButtonFlag(false);
          }
          else if (nameList.nlInfo == 0)
          {
            String name = GuiUtil.getString("STG4227L", Util.getTranslatedName(nameList.nlName));
            nameList.nlName = name;
            group = new TreeSelectorNode(nameList, false, false, true, false, null);
            group.setButtonFlag(false);
          } else {
            group = new TreeSelectorNode(nameList, false, false, false, false, null, true, true);

            group.setButtonFlag(false);
          }
          if (group != null) {
            expansionNode.add(group);
          }
          nameList = nameList.nlNext;
        }
      } else if (nameList.nlInfo == repGroupType)
      {
        while (nameList != null) {
          TreeSelectorNode group = null;
          String name = "";
          boolean isEndResource = false;

          // In a reporting-group definition, types 0 and 77 use one name format and 89 and 93 the
          // other; any other type is a plain leaf with its name left as it is.
          if ((nameList.nlInfo != 89) && (nameList.nlInfo != 93))
          {
            if ((nameList.nlInfo == 0) || (nameList.nlInfo == 77))
              name = GuiUtil.getString("STG4227L", Util.getTranslatedName(nameList.nlName));
            else {
              isEndResource = true;
            }
          }
          else
          {
            name = GuiUtil.getString("STG4228L", Util.getTranslatedName(nameList.nlName));
          }
          if (!isEndResource)
          {
            nameList.nlName = name;
            group = 
              new TreeSelectorNode(nameList, false, false, true, false, null, true, true);

            group.setButtonFlag(false);
          } else {
            group = new TreeSelectorNode(nameList, false, false, false, false, null);
            group.setButtonFlag(false);
          }
          if (group != null) {
            expansionNode.add(group);
          }
          nameList = nameList.nlNext;
        }
      } else if (nameList.nlInfo == 1)
      {
        while (nameList != null) {
          TreeSelectorNode group = null;
          if (nameList.nlInfo == 89)
          {
            String name = GuiUtil.getString("STG4228L", Util.getTranslatedName(nameList.nlName));
            nameList.nlName = name;
            group = new TreeSelectorNode(nameList, false, false, true, false, null);

            group.setButtonFlag(false);
          }
          else if (nameList.nlInfo == 0)
          {
            String name = GuiUtil.getString("STG4227L", Util.getTranslatedName(nameList.nlName));
            nameList.nlName = name;
            group = new TreeSelectorNode(nameList, false, false, true, false, null);
          } else {
            group = new TreeSelectorNode(nameList, false, false, false, false, null, true, true);

            group.setButtonFlag(false);
          }
          if (group != null) {
            expansionNode.add(group);
          }
          nameList = nameList.nlNext;
        }
      }
    }
    // Mask entries are renamed with their own message format and shown as non-expandable leaves.
    TreeSelectorNode group;
    if (maskList != null) {
      while (maskList != null) {
        String name = "";
        group = null;
        name = GuiUtil.getString("STG4229L", Util.getTranslatedName(maskList.nlName));
        maskList.nlName = name;
        group = new TreeSelectorNode(maskList, false, false, false, false, null);

        group.setButtonFlag(false);
        if (group != null) {
          expansionNode.add(group);
        }
        maskList = maskList.nlNext;
      }
    } else {
      boolean select = expansionTree == sourceTree;
      boolean exclude = !select;
      memberSet.clear();
      fillSets(nameList, select, exclude);
      addTreeSet(expansionNode, memberSet);
    }
    // Tells the model the node's children were replaced, so the JTree redraws them.
    expansionModel.nodeStructureChanged(expansionNode);
    // New children are checked against the other tree's contents: excluded ones in the selected
    // tree, selected ones in the source tree.
    if (expansionTree == selectedTree)
      selector.pruneExcluded(expansionNode); else
      selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
  }

  /**
   * A null list sets resourcesAvailable but leaves the node unfetched. Otherwise the first entry's
   * nlInfo picks how the whole chain becomes child nodes.
   */
  private void processNameList(Response response)
  {
    NameList nameList = (NameList)response.responseData;
    if (nameList == null)
    {
      this.resourcesAvailable = true;
      return;
    }
    expansionNode.childrenFetched = true;
    expansionNode.removeAllChildren();

    if (nameList.nlInfo == groupType) {
      while (nameList != null) {
        TreeSelectorNode group = new TreeSelectorNode(nameList, true, false, true, true, null);

        if (group != null) {
          expansionNode.add(group);
        }
        nameList = nameList.nlNext;
      }
    }
    else if (nameList.nlInfo == repGroupType) {
      while (nameList != null) {
        TreeSelectorNode group = null;
        boolean isEndResource = false;
        if ((nameList.nlInfo != 89) && (nameList.nlInfo != 93) && (nameList.nlInfo != 91) && (nameList.nlInfo != 92))
        {
          isEndResource = true;
        }
        if (!isEndResource)
        {
          if ((nameList.nlID != excludeMe) && (nameList.nlID != savedID)) {
            group = 
              new TreeSelectorNode(nameList, true, false, true, true, null, true, true);
          }
        }
        else group = new TreeSelectorNode(nameList, true, false, false, false, null, true, true);
        if (group != null) {
          expansionNode.add(group);
        }
        nameList = nameList.nlNext;
      }
    } else if (nameList.nlInfo == 78)
    {
      while (nameList != null) {
        TreeSelectorNode group;
        // groupType is 77 only for memberType 78.
        if (groupType == 77) {
          group = new TreeSelectorNode(nameList, false, false, true, true, null);

          group.setButtonFlag(false);
        } else {
          group = new TreeSelectorNode(nameList, false, false, true, false, null);
        }
        if (group != null) {
          expansionNode.add(group);
        }
        nameList = nameList.nlNext;
      }
    } else if (nameList.nlInfo == 1)
    {
      // Members of an expanded group cannot be picked; members of a full list can be picked only
      // when repGroupType is 89, which is the case for memberType 1.
      while (nameList != null) {
        TreeSelectorNode group;
        if (memType) {
          group = new TreeSelectorNode(nameList, false, false, false, false, null, true, true);

          group.setButtonFlag(false);
        } else {
          boolean selectable = false;
          if (repGroupType == 89) {
            selectable = true;
          }
          group = new TreeSelectorNode(nameList, selectable, false, false, false, null, true, true);
        }

        if (group != null) {
          expansionNode.add(group);
        }
        nameList = nameList.nlNext;
      }
      // Cleared here as well, since this response consumed the member-of-group flag.
      memType = false;
    } else {
      boolean select = expansionTree == sourceTree;
      boolean exclude = !select;
      memberSet.clear();
      fillSets(nameList, select, exclude);
      addTreeSet(expansionNode, memberSet);
    }
    expansionModel.nodeStructureChanged(expansionNode);
    if (expansionTree == selectedTree)
      selector.pruneExcluded(expansionNode); else {
      selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
    }
    this.resourcesAvailable = true;
  }

  /**
   * id -4 and nlInfo -1 mark the root; the same NameList backs both trees' roots.
   */
  private TreeSelectorNode newRoot()
  {
    if (rootName == null) {
      rootName = newNameList("", -4, -1);
    }

    return new TreeSelectorNode(rootName, false, false, true);
  }

  private TreeSelectorNode addGroupLabel(TreeSelectorNode root)
  {
    return addLabelNode(groupRootLabel, -3, root);
  }

  private TreeSelectorNode addMemberLabel(TreeSelectorNode root)
  {
    return addLabelNode(memberRootLabel, -1, root);
  }
  private TreeSelectorNode addReportingGroupLabel(TreeSelectorNode root) {
    return addLabelNode(reportingGroupsLabel, -2, root);
  }

  private TreeSelectorNode addFSLabel(TreeSelectorNode root) {
    return addLabelNode("STG1006L", -6, root);
  }

  private TreeSelectorNode addFSGroupLabel(TreeSelectorNode root) {
    return addLabelNode("STG4032L", -7, root);
  }

  /**
   * The label text comes from MessageLog. Its id is negative so that treeExpanded can tell label
   * nodes apart, and its sort key is set to that id. The button flag is turned off for labels.
   */
  private TreeSelectorNode addLabelNode(String labelMsgID, int id, TreeSelectorNode root)
  {
    String label = MessageLog.getMessageNoID(labelMsgID);
    NameList name = newNameList(label, id, -1);
    TreeSelectorNode labelNode = new TreeSelectorNode(name, false, false, true);
    labelNode.setButtonFlag(false);
    labelNode.setSortKey(id);
    root.add(labelNode);
    return labelNode;
  }

  /**
   * Uses id Integer.MAX_VALUE and nlInfo 13, which is how getData and treeExpanded recognize this
   * node; sort key -1.
   */
  private void addAllMembersNode(TreeSelectorNode root, boolean expandable)
  {
    String label = MessageLog.getMessageNoID(allMembersLabel);
    NameList name = newNameList(label, 2147483647, 13);
    TreeSelectorNode node = new TreeSelectorNode(name, true, false, expandable, true, null);
    node.setSortKey(-1);
    root.add(node);
  }

  /**
   * type is cast to short, so values outside the short range wrap.
   */
  private NameList newNameList(String name, int id, int type)
  {
    NameList nameList = new NameList();
    nameList.nlName = name;
    nameList.nlID = id;
    nameList.nlInfo = ((short)type);

    return nameList;
  }

  public JTree getSourceTree() {
    return this.sourceTree;
  }

  public JTree getSelectedTree() {
    return this.selectedTree;
  }

  public TreeSelector getTreeSelector() {
    return this.selector;
  }

  /**
   * Set once any name-list response has been handled, including an empty one.
   */
  public boolean getResourcesAvailable() {
    return this.resourcesAvailable;
  }

  /**
   * Stores an id for processNameList to hide from reporting-group lists; it applies only to lists
   * fetched after the call.
   */
  public void hideSavedID(int ID) {
    this.savedID = ID;
  }
}

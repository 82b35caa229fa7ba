/*
 * Builds a two-tree chooser over members, groups, fabric groups and clusters, and turns the user's
 * picks back into linked NameList chains. getComponent builds the source tree from label nodes and
 * the selected tree from the selections given to a constructor or to replace, then wraps both
 * trees in a TreeSelector. Expanding a node whose children are not yet fetched sends a list or
 * group request through GuiClient, and the reply fills that node, after which TreeSelector prunes
 * entries already selected or excluded. getData reads the TreeSelector's flat list and splits it
 * by entry type into member, group and cluster chains. getComponent must run before getData,
 * replace, addGroup or invalidateGroups reach the trees.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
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

/**
 * Two-pane selector: the source tree lists available groups and members, loaded lazily on
 * expansion, and the selected tree holds the user's picks. Each expansion request carries its own
 * expansionNode, expansionTree and listRequested, which are put back before its reply is handled.
 */
public class GroupSelector implements TreeExpansionListener, GuiRequestor {
  /**
   * Created once by getComponent and left null until then; getData, replace and handleResponse
   * dereference it without a null check.
   */
  protected TreeSelector selector;
  protected JTree selectedTree, sourceTree;

  /**
   * Selections given to a constructor or to replace, read when the selected tree is built;
   * rootName is created once by newRoot and shared by every root node.
   */
  private NameList memberSelections, groupSelections, clusterSelections, devicesAvailable, switchesAvailable, rootName;
  /**
   * groupType is derived from memberType in the constructor and decides which entry type counts as
   * a group in getData, treeExpanded and handleResponse.
   */
  private short memberType, groupType;
  /**
   * Both sets use natural ordering, so TreeSelectorNode must be Comparable, and two nodes that
   * compare equal keep only the first.
   */
  private TreeSet memberSet = new TreeSet(), excludeSet = new TreeSet();
  private JTree expansionTree;
  private String fgroupRootLabel, groupRootLabel, memberRootLabel, allMembersLabel, clustersRootLabel;
  private TreeSelectorNode sourceFGroupLabel, sourceGroupLabel, sourceClusterLabel, expansionNode;
  private DefaultTreeModel expansionModel;
  public boolean allMembersSelected;
  /**
   * clusterExpanding and groupExpanding describe the expansion a reply belongs to; treeExpanded
   * clears them and sendRequest's callback restores them before handleResponse runs.
   */
  private boolean excludeDetectorAndNAS, getVersions, includeClusters, excludeCRG, clusterExpanding = false, groupExpanding = false, excludeHypervisors;
  private boolean excludeNativeAgent = false, excludeCAS = false,excludeUnder42 = false;

  /**
   * Label nodes carry these negative IDs as nlID, which is how treeExpanded and handleResponse
   * tell a label node from a real entry; ALL_MEMBER_ID is Integer.MAX_VALUE.
   */
  private static final int ROOT_ID = -5, FGROUP_ID = -4, GROUP_ID = -3, MEMBER_ID = -2, CLUSTER_ID = -1, ALL_MEMBER_ID = 2147483647;

  /**
   * Indexes into the array returned by getData; FABRIC_GROUP_IX and CLUSTER_IX are both 2, so both
   * kinds go to the same slot.
   */
  public static final int ELEMENTS_IX = 0, GROUP_IX = 1, FABRIC_GROUP_IX = 2, CLUSTER_IX = 2;

  private boolean doThinProvAlert = false;
  private boolean doPerfAlert = false;
  private boolean doSwitchPerfAlert = false;
  private boolean isSwitchAlert = false;
  /**
   * The list code of the request being answered; -1 for group requests, checked by handleResponse
   * to decide whether to add the all-members node.
   */
  private int listRequested = -1;
  private boolean includeFabricAgents = false;

  /**
   * Each shorter constructor fills in false or null for the options it does not take and ends in
   * the thirteen-argument constructor.
   */
  public GroupSelector(short pMemberType, NameList pMemberSelections, NameList pGroupSelections, boolean pAllMembersSelected) {
    this(pMemberType, pMemberSelections, pGroupSelections, null, pAllMembersSelected, false, false, false, false, false);
  }

  public GroupSelector(short pMemberType, NameList pMemberSelections, NameList pGroupSelections, boolean pAllMembersSelected, boolean pExcludeDetectorAndNAS) {
    this(pMemberType, pMemberSelections, pGroupSelections, null, pAllMembersSelected, pExcludeDetectorAndNAS, false, false, false, false);
  }

  public GroupSelector(short pMemberType, NameList pMemberSelections, NameList pGroupSelections,
                        NameList pClusters, boolean pAllMembersSelected, boolean pExcludeDetectorAndNAS, boolean pShowClusters) {
    this(pMemberType, pMemberSelections, pGroupSelections, pClusters, pAllMembersSelected, pExcludeDetectorAndNAS, false, false, pShowClusters, false);
  }

  public GroupSelector(boolean pExcludeHypervisors, short pMemberType, NameList pMemberSelections,
      NameList pGroupSelections, boolean pAllMembersSelected, boolean pExcludeDetectorAndNAS, boolean pExcludeCRG) {
    this(pMemberType, pMemberSelections, pGroupSelections, null, pAllMembersSelected, pExcludeDetectorAndNAS, false, false, false, pExcludeCRG,
         pExcludeHypervisors, false);
  }

  public GroupSelector(short pMemberType, NameList pMemberSelections,
      NameList pGroupSelections, NameList pClusterSelections,
      boolean pAllMembersSelected, boolean pExcludeDetectorAndNAS,
      boolean pUseReportingGroups, boolean pGetVersions,
      boolean pIncludeClusters, boolean pExcludeCRG) {
    this(pMemberType, pMemberSelections, pGroupSelections, pClusterSelections,
         pAllMembersSelected, pExcludeDetectorAndNAS, pUseReportingGroups,
         pGetVersions, pIncludeClusters, pExcludeCRG, false, false);
  }

  public GroupSelector(short pMemberType, NameList pMemberSelections,
      NameList pGroupSelections, NameList pClusterSelections,
      boolean pAllMembersSelected, boolean pExcludeDetectorAndNAS,
      boolean pUseReportingGroups, boolean pGetVersions,
      boolean pIncludeClusters, boolean pExcludeCRG, boolean pExcludeHypervisors, boolean pIncludeFabricAgts) {
    this(pMemberType, pMemberSelections, pGroupSelections, pClusterSelections,
         pAllMembersSelected, pExcludeDetectorAndNAS, pUseReportingGroups,
         pGetVersions, pIncludeClusters, pExcludeCRG, pExcludeHypervisors,
         pIncludeFabricAgts, false);
  }

  /**
   * Every constructor ends here: it stores the options, then maps memberType to its group type and
   * the message IDs of the three source labels.
   */
  public GroupSelector(short pMemberType, NameList pMemberSelections,
      NameList pGroupSelections, NameList pClusterSelections,
      boolean pAllMembersSelected, boolean pExcludeDetectorAndNAS,
      boolean pUseReportingGroups, boolean pGetVersions,
      boolean pIncludeClusters, boolean pExcludeCRG, boolean pExcludeHypervisors, boolean pIncludeFabricAgts, boolean pExcludeCAS) {
    memberType=pMemberType;
    memberSelections=pMemberSelections;
    groupSelections=pGroupSelections;
    clusterSelections=pClusterSelections;
    allMembersSelected=pAllMembersSelected;
    excludeDetectorAndNAS=pExcludeDetectorAndNAS;
    getVersions = pGetVersions;
    clustersRootLabel = "LABEL_CLUSTERS";
    includeClusters = pIncludeClusters;
    excludeCRG = pExcludeCRG;
    excludeHypervisors = pExcludeHypervisors;

    includeFabricAgents = pIncludeFabricAgts;
    excludeCAS = pExcludeCAS;

    // Example: memberType 78 gives groupType 77; types 1 and 204 share one mapping, as do 7 and
    // 63. Any type not listed falls back to groupType 8, and only type 121 sets fgroupRootLabel.
    if (memberType == 1) {
      groupType=0;
      memberRootLabel="STG4041L";
      groupRootLabel="STG3012L";
      allMembersLabel="STG3100L";
    } else if (memberType == 204) {
      groupType=0;
      memberRootLabel="STG4041L";
      groupRootLabel="STG3012L";
      allMembersLabel="STG3100L";
    } else if (memberType == 78) {
      groupType=77;
      memberRootLabel="STG4191L";
      groupRootLabel="STG5500L";
      allMembersLabel="STG5501L";
    } else if (memberType == 7 || memberType == 63) {
      groupType=6;
      memberRootLabel="STG3174L";
      groupRootLabel="STG4043L";
      allMembersLabel="STG4044L";
    } else if (memberType == 129) {
        groupType=122;
        memberRootLabel="FabricAlert_EndpointTabTitle";
        groupRootLabel="FabricAlert_EndpointGroupLabel";
        allMembersLabel="STG4606L";
    } else if (memberType == 121) {
        groupType=120;
        memberRootLabel="FabricAlert_SwitchTabTitle";
        groupRootLabel="FabricAlert_SwitchGroupLabel";
        fgroupRootLabel="STG7573L";
        allMembersLabel="STG4605L";
    } else {
      groupType=8;
      memberRootLabel="STG4046L";
      groupRootLabel="STG4045L";
      allMembersLabel="STG3179L";
    }
  }

  /**
   * Builds both trees and the TreeSelector on the first call only; later calls return the same
   * panel.
   */
  public JPanel getComponent() {
    if (selector != null)
      return selector;
    buildSourceTree();
    buildSelectedTree();
    selector = new TreeSelector(sourceTree, selectedTree);
    return selector;
  }

  /**
   * Returns three chains indexed by ELEMENTS_IX, GROUP_IX and CLUSTER_IX, any of which may be
   * null. It also resets allMembersSelected and sets it again only when the all-members entry is
   * among the picks.
   */
  public NameList[] getData() {
    NameList nameList, prevGroup = null, prevGroup2 = null, prevMember = null, prevCluster = null;
    NameList returnLists [] = { null, null, null };

    allMembersSelected = false;
    // Each entry is cloned and its nlNext cleared so that each returned chain links only entries
    // of its own kind. Example with memberType 7 (groupType 6): picks [group A, member x,
    // all-members, group B] give slot 1 = A→B, slot 0 = x, and allMembersSelected true.
    for (nameList = selector.getNameList(); nameList != null; nameList = nameList.nlNext) {
      NameList copy = (NameList)nameList.clone();
      copy.nlNext = null;

      // for switch and endpoint alerts, type 114 entries go to the group list
      if (((memberType == 129) ||
          (memberType == 121)) &&
          (copy.nlInfo == 114)) {
        if (prevGroup == null)
          returnLists[GROUP_IX] = copy;
        else
          prevGroup.nlNext = copy;
        prevGroup = copy;
        continue;
      }


      // The order of these checks matters: an entry goes to the first bucket whose test it passes,
      // and anything left over is a member.
      if (copy.nlInfo == groupType) {
        if (prevGroup == null)
          returnLists[GROUP_IX] = copy;
        else
          prevGroup.nlNext = copy;
        prevGroup = copy;
        continue;
      }

      // need to check for fabric group here
      if ((memberType == 121) &&
          (groupType == 120) &&
          (copy.nlInfo == 113)) {
        if (prevGroup2 == null)
          returnLists[FABRIC_GROUP_IX] = copy;
          else
            prevGroup2.nlNext = copy;
          prevGroup2 = copy;
          continue;
      }



      // The all-members entry is only a flag and is left out of every returned chain.
      if (copy.nlInfo == 13) {
        allMembersSelected = true;
        continue;
      }

      if (copy.nlInfo == 99) {
        if (prevCluster == null)
          returnLists[CLUSTER_IX] = copy;
        else
          prevCluster.nlNext = copy;
        prevCluster = copy;
        continue;
      }

      // prevMember tracks the tail of the member chain so that entries keep the order TreeSelector
      // gave them.
      if (prevMember == null)
        returnLists[ELEMENTS_IX] = copy;
      else
        prevMember.nlNext = copy;
      prevMember = copy;
    }
    return returnLists;
  }

  /**
   * Group and fabric-group labels are left out for perf, switch perf and thin-provisioning alerts,
   * so sourceGroupLabel stays null in those modes. The setters for these flags must be called
   * before getComponent to take effect here.
   */
  private void buildSourceTree() {
    TreeSelectorNode root = newRoot();
    if (!doPerfAlert && !doSwitchPerfAlert && !doThinProvAlert) {
      if (isSwitchAlert)
        sourceFGroupLabel = addFGroupLabel(root);
      sourceGroupLabel = addGroupLabel(root);
    }
    addMemberLabel(root);
    if (includeClusters)
      sourceClusterLabel = addClusterLabel(root);
    sourceTree = new JTree(root, true);
    sourceTree.addTreeExpansionListener(this);
  }

  /**
   * Builds a fresh root from the stored selections; buildSelectedTree and replace both use it.
   * Label nodes are created only when a selection of that kind exists, so an empty selection
   * yields a bare root.
   */
  private TreeSelectorNode buildSelectedTreeStructure() {
    NameList name;
    TreeSelectorNode groupLabel = null, memberLabel = null, excludeLabel = null, clustersLabel = null, fgroupLabel = null;
    TreeSelectorNode root = newRoot();

    // For switch alerts the entries of clusterSelections go under the fabric-group label instead
    // of the clusters label.
    for (name = clusterSelections; name != null; name = name.nlNext) {
      if (!isSwitchAlert) {
        if (clustersLabel == null)
          clustersLabel = addClusterLabel(root);
        clustersLabel.add(new TreeSelectorNode(name, true, false, true, true, null, false, includeClusters));
      } else {
        if (fgroupLabel == null)
          fgroupLabel = addFGroupLabel(root);
        fgroupLabel.add(new TreeSelectorNode(name, true, false, true, true, null, false, false));
      }
    }

    for (name = groupSelections; name != null; name = name.nlNext) {
      if (groupLabel == null)
        groupLabel = addGroupLabel(root);
      groupLabel.add(new TreeSelectorNode(name, true, false, true, true, null, includeClusters, includeClusters));
    }

    // Splits the stored members into memberSet and excludeSet; replace clears both sets first so
    // that earlier entries do not carry over.
    fillSets(memberSelections, true, false);

    // The member label appears when either the all-members flag is set or at least one member is
    // not excluded; the all-members node is made expandable here.
    if (allMembersSelected || !memberSet.isEmpty()) {
      memberLabel = addMemberLabel(root);
      if (allMembersSelected)
        addAllMembersNode(memberLabel, true);
      addTreeSet(memberLabel, memberSet);
    }

    // Excluded members hang under TreeSelector's own exclude root rather than under the member
    // label.
    if (!excludeSet.isEmpty()) {
      excludeLabel = TreeSelector.makeExcludeRoot();
      root.add(excludeLabel);
      addTreeSet(excludeLabel, excludeSet);
    }
    return root;
  }

  private void buildSelectedTree() {
    TreeSelectorNode root = buildSelectedTreeStructure();
    selectedTree = new JTree(root, true);
    selectedTree.addTreeExpansionListener(this);
  }

  public void replace(NameList pMemberSelections, NameList pGroupSelections, boolean pAllMembersSelected) {
    replace(pMemberSelections, pGroupSelections, null, pAllMembersSelected);
  }

  /**
   * Rebuilds only the selected tree, giving it a new model; the source tree and its fetched
   * children stay as they are. setUpExcludes then lets TreeSelector refresh its exclude handling
   * for the new tree. getComponent must have run first.
   */
  public void replace(NameList pMemberSelections, NameList pGroupSelections, NameList pClusterSelections, boolean pAllMembersSelected) {
    memberSelections = pMemberSelections;
    groupSelections = pGroupSelections;
    clusterSelections = pClusterSelections;
    allMembersSelected = pAllMembersSelected;
    memberSet.clear();
    excludeSet.clear();
    TreeSelectorNode root = buildSelectedTreeStructure();
    TreeModel model = new DefaultTreeModel(root, true);
    selectedTree.setModel(model);
    selector.setUpExcludes();
  }

  /**
   * Excluded members (state bit 1) always go to excludeSet and are never selectable, whatever the
   * arguments say. The flags of the expansion being answered turn off the expand button. Cluster
   * expansion also blocks selection and hides the cluster name.
   */
  private void fillSets(NameList memberList, boolean memberSelectable, boolean memberExcludeable) {
    TreeSelectorNode member = null;
    TreeSet set;
    boolean selectable, excludeable;
    boolean showClusterName = includeClusters, showCRGName = includeClusters;

    while (memberList != null) {
      // state bit 1 marks an excluded member
      if ((memberList.nlState & 1) != 0) {
        set = excludeSet;
        selectable = false;
        excludeable = true;
      } else {
        set = memberSet;
        selectable = memberSelectable;
        excludeable = memberExcludeable;
      }
      if (clusterExpanding) {
        showClusterName = false;
        selectable = false;
      }
      member = new TreeSelectorNode(memberList, selectable, excludeable, false, false, null, showClusterName, showCRGName);
      if (clusterExpanding || groupExpanding) {
        member.setButtonFlag(false);
      }
      set.add(member);
      memberList = memberList.nlNext;
   }
  }

  /**
   * Adds the nodes in the set's sorted order; a node already under another parent moves to the new
   * one, as with any Swing mutable tree node.
   */
  private void addTreeSet(TreeSelectorNode parent, TreeSet set) {
    Iterator i = set.iterator();
    while (i.hasNext()) {
      TreeSelectorNode child = (TreeSelectorNode)i.next();
      parent.add(child);
    }
  }

  /**
   * The parameter hides the groupType field, so the caller's value, not this selector's group
   * type, is passed to FSSelector.
   */
  public void invalidateGroups(short groupType) {
	    FSSelector.invalidateGroups(selector,selectedTree,groupType);
  }

  /**
   * Adds a newly made group to the source tree, but only once the group label has been expanded.
   * Before that the next fetch brings the group in. It works on a clone of the entry, not the
   * caller's entry.
   */
  public void addGroup(NameList name) {
    if (!sourceGroupLabel.childrenFetched)
      return;

    NameList toAdd = (NameList)name.clone();
    TreeSelectorNode newNode = new TreeSelectorNode(toAdd, true, false, true, true, null);
    DefaultTreeModel model = (DefaultTreeModel)sourceTree.getModel();
    selector.addChild(model, sourceGroupLabel, newNode);
  }

  /**
   * Fires for both trees. Children are fetched only on the first expansion. The node and tree are
   * saved for handleResponse, and sendRequest keeps them with the request, so a reply fills the
   * node that asked for it.
   */
  public void treeExpanded(TreeExpansionEvent e) {
    TreePath path = e.getPath();
    TreeSelectorNode node = (TreeSelectorNode)path.getLastPathComponent();

    if (node.childrenFetched) {
      return;
    }
    expansionNode = node;
    clusterExpanding = false;
    groupExpanding = false;

    NameList name = expansionNode.getNameList();
    expansionTree = (JTree)e.getSource();
    expansionModel = (DefaultTreeModel)expansionTree.getModel();
    if (expansionTree == sourceTree) {
      // Label nodes are matched by their negative nlID; each asks for the whole list of its kind
      // with groupID -1.
      if (name.nlID == GROUP_ID) {
        sendRequest(groupType, -1);
    } else if (name.nlID == FGROUP_ID) {
        // Type 113 with groupID -1 makes sendRequest build a list request, not a group request.
        sendRequest((short)113, -1);
    }
      else if (name.nlID == MEMBER_ID)
        sendRequest(memberType, -1);
      else if (name.nlID == CLUSTER_ID)
        sendRequest((short)101, -1);
    } else if (name.nlInfo == groupType) {
      // In the selected tree, expanding a group asks for that group's members by its ID, and the
      // flag set here disables the expand button on the returned member nodes.
      groupExpanding = true;
      sendRequest(memberType, name.nlID);
    } else if (name.nlInfo == 99) {
      // Expanding a cluster sends a group request for it; fillSets then blocks selection of its
      // members and hides their cluster name.
      clusterExpanding = true;
      sendRequest(name.nlInfo, name.nlID);
    } else if (name.nlInfo == 13) {
      // The all-members node (type 13) lists every member of memberType.
      sendRequest(memberType, -1);
   } else if (name.nlInfo == 113) {
     sendRequest(name.nlInfo, name.nlID);
   }
  }

  public void treeCollapsed(TreeExpansionEvent e) { }

  /**
   * Builds a list request for one resource type. Type 99 asks for list 11; type 101 is sent as
   * cluster type 99. Example: expanding the clusters label sends 101, which becomes 99 and gives
   * listRequested 10099, a code handleResponse checks; with excludeNativeAgent set it becomes
   * 20099.
   */
  protected GuiListReq makeListRequestData(short resourceType, int groupID) {
    GuiListReq requestData = new GuiListReq();
    requestData.includeFabricAgts = includeFabricAgents;
    if (resourceType == 99) {
      requestData.listRequested = 11;
    } else {
      if (resourceType == 101)
        resourceType = 99;
      if((resourceType == 114))
        requestData.listRequested = resourceType;
      else
        requestData.listRequested = 10000 + resourceType;

      if((resourceType == 134))
        requestData.listRequested = resourceType;
      else
        requestData.listRequested = 10000 + resourceType;
      requestData.groupID = groupID;
    }
    // The extra 10000 is added after the base code, so with excludeNativeAgent set the list codes
    // handleResponse compares against no longer match.
    if (excludeNativeAgent)
	requestData.listRequested += 10000;
    if (excludeUnder42)
      requestData.excludeUnder42 = true;
    if (excludeDetectorAndNAS) {
      requestData.excludeNAS = true;
      requestData.excludeDetector = true;
    }
    if (excludeCRG){
      requestData.excludeVS = true;
    }
    if (excludeHypervisors)
      requestData.excludeHypervisors = true;
    // Asking for versions also sets excludeVS, the same filter excludeCRG sets.
    if (getVersions) {
      requestData.getVersions = true;
      requestData.excludeVS = true;
    }

    if (this.excludeCAS) {
        requestData.excludeCAS = true;
    }

    return requestData;
  }

  /**
   * Carries only the group type and ID; sendRequest uses it for clusters and for fabric groups
   * with a positive ID.
   */
  protected GroupDefinition makeGroupRequestData(short resourceType, int groupID) {
    GroupDefinition requestData = new GroupDefinition();
    requestData.groupType = resourceType;
    requestData.ID = groupID;
    return requestData;
  }

  private void sendRequest(short resourceType, int groupID) {
    Request request;
    // Request kind 1 with a GuiListReq is used unless the type is 99, or is 113 with a positive
    // groupID; those send kind 9 with a GroupDefinition. Example: (113, -1) is a list request,
    // while (113, 5) is a group request.
    if ((resourceType != 99) && ((resourceType != 113) || (groupID <= 0))) {
      GuiListReq gData = makeListRequestData(resourceType, groupID);
      this.listRequested = gData.listRequested;
      request = GuiRequest.newRequest((short)1, gData);
    }  else {
      GroupDefinition lData = makeGroupRequestData(resourceType,groupID);
      this.listRequested = -1;
      request = GuiRequest.newRequest((short)9, lData);
    }
    // The reply is handled with the expansion state of the request that asked for it.
    final TreeSelectorNode requestNode = expansionNode;
    final JTree requestTree = expansionTree;
    final DefaultTreeModel requestModel = expansionModel;
    final boolean requestCluster = clusterExpanding;
    final boolean requestGroup = groupExpanding;
    final int requestList = listRequested;
    GuiClient.doRequest(new GuiRequestor() {
      public void handleResponse(short status, Response response) {
        expansionNode = requestNode;
        expansionTree = requestTree;
        expansionModel = requestModel;
        clusterExpanding = requestCluster;
        groupExpanding = requestGroup;
        listRequested = requestList;
        GroupSelector.this.handleResponse(status, response);
      }
    }, request);
  }

  /**
   * Fills expansionNode with the reply, using the expansion state that sendRequest's callback
   * restored. Statuses above 4 are ignored and the node stays unfetched, so a later expansion asks
   * again.
   */
  public void handleResponse(short status, Response response) {
    if (status > 4) {
      return;
    }

    boolean showClusterName = includeClusters, showCRGName = includeClusters;


    NameList nameList = null;
    // A group request answers with a GroupDefinition whose members are used; any other reply must
    // be a NameList chain, or the cast fails.
    Object obj = response.responseData;
    if (obj instanceof GroupDefinition) {
      GroupDefinition gdef = (GroupDefinition)response.responseData;
      nameList = gdef.members;
    } else {
      nameList = (NameList)response.responseData;
    }
    NameList name = expansionNode.getNameList();
    // The node is marked fetched before the empty-list check, so an empty reply is not requested
    // again; any children it had are discarded.
    expansionNode.childrenFetched = true;
    expansionNode.removeAllChildren();
    if (nameList == null) {
      // An empty list still gets an all-members node for member and cluster labels of the source
      // tree, except for the list codes named here and in thin-provisioning mode.
      if (expansionTree == sourceTree && name.nlID != GROUP_ID && name.nlID != FGROUP_ID && listRequested != 153 && listRequested != 152 && listRequested!=10099 && listRequested!=10204) {	// don't add ALL_MEMBERS for group nodes and these lists
        if (!doThinProvAlert)
          addAllMembersNode(expansionNode, false);
        expansionModel.nodeStructureChanged(expansionNode);
        if (expansionTree == selectedTree)
          selector.pruneExcluded(expansionNode);
        else
          selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
      }
      return;
    }

    // Only the first entry's type is checked: if it is a group, cluster or fabric group, every
    // entry is added as a group-style node. Cluster names are hidden for type 99 lists.
    if (nameList.nlInfo == groupType || nameList.nlInfo == 99 || nameList.nlInfo == 113) {
      if (nameList.nlInfo == 99)
        showClusterName = false;
      while (nameList != null) {
        TreeSelectorNode group = new TreeSelectorNode(nameList, true, false, false, true, null, showClusterName, showCRGName);
        expansionNode.add(group);
        nameList = nameList.nlNext;
      }
    } else {
      // Members fetched into the source tree can be selected; members fetched into the selected
      // tree can only be excluded.
      boolean select = (expansionTree == sourceTree);
      boolean exclude = !select;

      // Here the all-members node also appears for list 10099, unlike the empty-list case above.
      if (select && (name.nlID != GROUP_ID && name.nlID != FGROUP_ID)) {
        if (listRequested != 153 && listRequested != 152
                && listRequested!=10204) { // don't add ALL_MEMBERS for group nodes and these lists
          if (!doThinProvAlert)
           addAllMembersNode(expansionNode, false);

        }

      }

      // Only this reply's members stay in memberSet; its excluded members go to excludeSet and are
      // not added under this node.
      memberSet.clear();
      fillSets(nameList, select, exclude);
      addTreeSet(expansionNode, memberSet);
    }

    // The model must hear of the new children before pruning, which removes from the source tree
    // what is already picked, or from the selected tree what is excluded.
    expansionModel.nodeStructureChanged(expansionNode);
    if (expansionTree == selectedTree) {
      selector.pruneExcluded(expansionNode);
    } else {
      selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
    }

  }

  /**
   * Every root shares the one rootName entry, with ROOT_ID and type -1.
   */
  private TreeSelectorNode newRoot() {
    if (rootName == null)
      rootName = newNameList("", ROOT_ID, -1);
    return new TreeSelectorNode(rootName, false, false, true);
  }

  private TreeSelectorNode addGroupLabel(TreeSelectorNode root) {
    return addLabelNode(groupRootLabel, GROUP_ID, root);
  }

  private TreeSelectorNode addFGroupLabel(TreeSelectorNode root) {
    return addLabelNode(fgroupRootLabel, FGROUP_ID, root);
  }

  private TreeSelectorNode addClusterLabel(TreeSelectorNode root) {
    return addLabelNode(clustersRootLabel, CLUSTER_ID, root);
  }

  private TreeSelectorNode addMemberLabel(TreeSelectorNode root) {
    return addLabelNode(memberRootLabel, MEMBER_ID, root);
  }

  /**
   * Label nodes use their negative ID as sort key, for example -3 for groups, and have their
   * expand button turned off.
   */
  private TreeSelectorNode addLabelNode(String labelMsgID, int id, TreeSelectorNode root) {
    NameList name;
    String label = GuiUtil.getString(labelMsgID);
    name = newNameList(label, id, -1);
    TreeSelectorNode labelNode = new TreeSelectorNode(name, false, false, true);
    labelNode.setButtonFlag(false);
    labelNode.setSortKey(id);
    root.add(labelNode);
    return labelNode;
  }

  /**
   * The all-members node is selectable and has type 13 and ALL_MEMBER_ID; its sort key of -1 is
   * the same as the clusters label's.
   */
  private void addAllMembersNode(TreeSelectorNode root, boolean expandable) {
    NameList name;
    String label = MessageLog.getMessageNoID(allMembersLabel);
    name = newNameList(label, ALL_MEMBER_ID, 13);
    TreeSelectorNode node = new TreeSelectorNode(name, true, false, expandable, true, null);
    node.setSortKey(-1);
    root.add(node);
  }

  /**
   * Builds a single, unlinked entry; nlNext is not set here.
   */
  private NameList newNameList(String name, int id, int type) {
    NameList nameList = new NameList();
    nameList.nlName = name;
    nameList.nlID = id;
    nameList.nlInfo = (short)type;
    return nameList;
  }

  public void setDoThinProvAlert(boolean state) {
    doThinProvAlert = state;
  }

  public void setDoPerfAlert(boolean state) {
    doPerfAlert = state;
  }

  public void setDoSwitchPerfAlert(boolean state) {
    doSwitchPerfAlert = state;
  }

  public void setIsSwitchAlert(boolean state) {
    isSwitchAlert = state;
  }
  /**
   * Replaces the source tree's root with fresh, unfetched labels built from the current alert
   * flags. The selected tree keeps its root but loses every child, and setRoot makes the model
   * announce the change.
   */
  public void resetSelector() {
    if (sourceTree != null) {
      TreeSelectorNode root = newRoot();
      if (!doPerfAlert && !doSwitchPerfAlert && !doThinProvAlert) {
        if (isSwitchAlert)
          sourceFGroupLabel = addFGroupLabel(root);
        sourceGroupLabel = addGroupLabel(root);
      }
      addMemberLabel(root);
      DefaultTreeModel model = (DefaultTreeModel)sourceTree.getModel();
      model.setRoot(root);
    }

    if (selectedTree != null) {
      DefaultTreeModel model = (DefaultTreeModel)selectedTree.getModel();
      TreeSelectorNode root = (TreeSelectorNode)model.getRoot();
      root.removeAllChildren();
      model.setRoot(root);
    }

  }

  public void setDevicesAvailable(NameList pDevicesAvailable) {
    this.devicesAvailable = pDevicesAvailable;
  }
  public void setSwitchesAvailable(NameList pSwitchesAvailable) {
    this.switchesAvailable = pSwitchesAvailable;
  }
  /**
   * Takes effect only on the next build of the selected tree; replace sets this field itself.
   */
  public void setMemberSelction(NameList pMemberSelections) {
    this.memberSelections = pMemberSelections;
  }
	/**
	 * Read only when makeListRequestData runs, so it affects later requests only.
	 */
	public void setExcludeNativeAgent(boolean exclude) {
		this.excludeNativeAgent = exclude;
  }
  public TreeSelectorNode getsourceFGroupLabel() {
    return sourceFGroupLabel;
  }

  /**
   * Like excludeNativeAgent, this flag only shapes requests sent after it is set.
   */
  public void setExcludeUnder42(boolean exclude) {
    this.excludeUnder42 = exclude;
  }

}

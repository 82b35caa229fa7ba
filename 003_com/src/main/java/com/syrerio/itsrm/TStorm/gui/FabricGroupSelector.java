package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/** Class to manage fabric group selections panel. */
public class FabricGroupSelector implements TreeExpansionListener, GuiRequestor {

  /**
   * When true, handleResponse ignores the reply and builds two sample members for the expanded
   * folder.
   */
  private static boolean test = false;


	/** the tree selector panel */
	private TreeSelector selector;

	/** selected tree */
	private JTree selectedTree;
	/** tree selector source tree. */
	private JTree sourceTree;

	/** initial selections */
  private NameList fGroupSelections;
	private NameList fabricSelections;
	private NameList zoneSelections;
  private NameList zoneSetsSelections;


  /** special selection of all fabric flag */
  public boolean allFabricsSelected;
  /** special selection of all zone flag */
  public boolean allZonesSelected;
  /** special selection of all zone set flag */
  public boolean allZoneSetsSelected;

	private NameList rootName;

	/** selected tree include fabric groups */
  private TreeSet fGroupIncludeSet = new TreeSet();

	/** selected tree exclude fabric groups */
  private TreeSet fGroupExcludeSet = new TreeSet();

	/** selected tree include fabrics */
	private TreeSet fabricIncludeSet = new TreeSet();

	/** selected tree exclude fabrics */
	private TreeSet fabricExcludeSet = new TreeSet();

	/** selected tree include zones */
	private TreeSet zoneIncludeSet = new TreeSet();

	/** selected tree exclude zones */
	private TreeSet zoneExcludeSet = new TreeSet();

	/** selected tree include zone sets */
  private TreeSet zoneSetIncludeSet = new TreeSet();

  /** selected tree exclude zone sets */
  private TreeSet zoneSetExcludeSet = new TreeSet();

	/** tree expanding client */
	private JTree expansionTree;

	private String groupRootLabel;

	/** source tree fabric group label node */
  private TreeSelectorNode sourceFabricGroupLabel;

	/** source tree zone label node */
  private TreeSelectorNode sourceFabricZoneLabel;

	/** source tree zone set label node */
  private TreeSelectorNode sourceFabricZoneSetLabel;

	/** tree expanding Node */
  private TreeSelectorNode expansionNode;

	/** tree expanding model */
	private DefaultTreeModel expansionModel;

	/** zone expanding? */
	private boolean zoneExpanding;

	/** zoneset expanding? */
  private boolean zonesetExpanding;

	/** type to show root group label under */
	private static final int ROOT_ID = -6;

	/** type to show fabric group label under */
  private static final int FABRIC_GROUP_ID = -5;

  /** type to show fabric label under */
	private static final int FABRIC_ID = -4;

	/** type to show zone group label under */
	private static final int ZONE_ID = -3;

  /** type to show zone set group label under */
  private static final int ZONESET_ID = -2;

	/** type to show fabrics group under */
	private static final int ALL_FABRIC_ID = Integer.MAX_VALUE;

	/** type to all zone group under */
	private static final int ALL_ZONE_ID = Integer.MAX_VALUE - 1;

  /** type to all zone set group under */
  private static final int ALL_ZONESET_ID = Integer.MAX_VALUE - 2;

  public static final int FABRIC_GROUP_IX = 0;
  public static final int FABRIC_IX = 1;
  public static final int ZONE_IX = 2;
  public static final int ZONESET_IX = 3;


  private static final String FABRIC_GROUP_LABEL = GuiUtil.getString("STG7573L");

	/** fabrics label */
	private static final String FABRIC_LABEL = GuiUtil.getString("FabricAlert_FabricTabTitle");

	/** zones label */
	private static final String ZONE_LABEL = GuiUtil.getString("FabricAlert_FabricZoneLabel");

  /** zone sets label */
  private static final String ZONESET_LABEL = GuiUtil.getString("FabricAlert_FabricZoneSetLabel");

  /** All fabrics label - special label for all fabrics selection */
  private static final String ALL_FABRIC_LABEL = GuiUtil.getString("FabricAlert_AllFabricLabel");

  /** All zones label - special label for all zone selection */
  private static final String ALL_ZONE_LABEL = GuiUtil.getString("FabricAlert_AllZoneLabel");

  /** All zone sets label - special label for all zone set selection */
  private static final String ALL_ZONESET_LABEL = GuiUtil.getString("FabricAlert_AllZoneSetLabel");


	public FabricGroupSelector(NameList pGroupSelections, NameList pFabricSelections, NameList pZoneSelections,
                             NameList pZoneSetsSelections, boolean pAllFabricsSelected,
                             boolean pAllZonesSelected, boolean pAllZoneSetsSelected) {
    fGroupSelections = pGroupSelections;
    fabricSelections = pFabricSelections;
		zoneSelections = pZoneSelections;
    zoneSetsSelections = pZoneSetsSelections;
    allFabricsSelected = pAllFabricsSelected;
    allZonesSelected = pAllZonesSelected;
    allZoneSetsSelected = pAllZoneSetsSelected;
	}


	/** Returns screen component. Builds it if have not done so. */
	public JPanel getComponent() {
		// Built once and cached; a later call returns the same panel, so replace() must be used to
		// change its contents.
		if (selector != null) {
			return selector;
		}

		// Both trees must exist before the TreeSelector is made, since it is built over the two of
		// them.
		buildSourceTree();
		buildSelectedTree();

		selector = new TreeSelector(sourceTree, selectedTree);

		return selector;
	}


	/** Copies data back from tree selectors selected list. */
	public NameList[] getData() {
    // Sized 5 though getData only fills the four *_IX slots; slot 4 always stays null.
    NameList listHead[] = new NameList[5];
    NameList listTail[] = new NameList[5];
		NameList element = null;
		NameList selList;
		int ix;

		/* reset the special selection flag */
		allFabricsSelected = false;
		allZonesSelected = false;
    allZoneSetsSelected = false;

		/* step through the selected members list and split into
 		 * separate lists by type of object
 		 */
		selList = selector.getNameList();
		while (selList != null) {
		  ix = -999;
			// Rows are routed by their nlInfo resource code: 113, 114, 127 and 126 go to the
			// group, fabric, zone and zone set lists, while 130, 131 and 132 are the "all members"
			// rows and only set a flag.
			if (selList.nlInfo == 113) {
				ix = FABRIC_GROUP_IX;
      } else if (selList.nlInfo == 114) {
				ix = FABRIC_IX;
      } else if (selList.nlInfo == 127) {
        ix = ZONE_IX;
      } else if (selList.nlInfo == 126) {
        ix = ZONESET_IX;
      } else if (selList.nlInfo == 130) {
        allFabricsSelected = true;
      } else if (selList.nlInfo == 131) {
        allZonesSelected = true;
      } else if (selList.nlInfo == 132) {
        allZoneSetsSelected = true;
			}

      // Rows whose code matched no list (ix still -999), including the "all" rows, are skipped and
      // left linked as they were.
      if (ix < 0) {
        selList = selList.nlNext;
        continue;
      }
      // The row is unlinked from the selector's chain and appended to the tail of its type list,
      // so each returned list keeps the selector's order and holds only one type.
      element = selList;
      selList = element.nlNext;
      // Cut the link before appending; otherwise the rest of the selector chain would trail behind
      // this element in the returned list.
      element.nlNext = null;
      if (listTail[ix] == null) {
        listHead[ix] = element;
      } else {
        listTail[ix].nlNext = element;
      }
      listTail[ix] = element;

		}

		return listHead;
	}


	/** Build source tree data specified selections. */
	private void buildSourceTree() {
		TreeSelectorNode root = newRoot();
		sourceFabricGroupLabel = addLabelNode(FABRIC_GROUP_LABEL, FABRIC_GROUP_ID, root);
		addLabelNode(FABRIC_LABEL, FABRIC_ID, root);
		sourceFabricZoneLabel = addLabelNode(ZONE_LABEL, ZONE_ID, root);
    sourceFabricZoneSetLabel = addLabelNode(ZONESET_LABEL, ZONESET_ID, root);

		sourceTree = new JTree(root, true);
		sourceTree.addTreeExpansionListener(this);
	}

	/** build the selected tree structure */
	private TreeSelectorNode buildSelectedTreeStructure() {
		TreeSelectorNode fgroupLabel = null;
		TreeSelectorNode fgroupExcludeLabel = null;

		TreeSelectorNode fabricLabel = null;
		TreeSelectorNode fabricExcludeLabel = null;

		TreeSelectorNode zoneLabel = null;
	  TreeSelectorNode zoneExcludeLabel = null;

    TreeSelectorNode zoneSetLabel = null;
    TreeSelectorNode zoneSetExcludeLabel = null;

		TreeSelectorNode root = newRoot();

		/* process the fabric groups */
    fillSets(fGroupSelections, fGroupIncludeSet, fGroupExcludeSet, true, false);
    if (!fGroupIncludeSet.isEmpty()) {
      fgroupLabel = addLabelNode(FABRIC_GROUP_LABEL, FABRIC_GROUP_ID, root);
      addTreeSet(fgroupLabel, fGroupIncludeSet);
    }

		/* process the fabrics */
    fillSets(fabricSelections, fabricIncludeSet, fabricExcludeSet, true, false);
    if (allFabricsSelected || !fabricIncludeSet.isEmpty()) {
      fabricLabel = addLabelNode(FABRIC_LABEL, FABRIC_ID, root);
      if (allFabricsSelected) {
        addAllMembersNode(ALL_FABRIC_LABEL, ALL_FABRIC_ID, 130, fabricLabel, true);
			}
      addTreeSet(fabricLabel, fabricIncludeSet);
    }
    /* fabrics can only be excluded from fabric groups and fabric groups cannot have a
     * selection that excludes the entire fabric group in it's exclusion list
     * we can therefore only have fabrics to exclude if one or more fabric groups are selected
     */
    if (!fabricExcludeSet.isEmpty()) {
      fabricExcludeLabel = TreeSelector.makeExcludeRoot();
      root.add(fabricExcludeLabel);
      addTreeSet(fabricExcludeLabel, fabricExcludeSet);
    }

		/* process the zones */
    fillSets(zoneSelections, zoneIncludeSet, zoneExcludeSet, true, false);
		// The zone label is null when there are no zones and "all zones" is off; addTreeSet then
		// gets a null parent but the include set is empty, so the loop never touches it.
		if (!zoneIncludeSet.isEmpty() || allZonesSelected) {
      zoneLabel = addLabelNode(ZONE_LABEL, ZONE_ID, root);
		}

		/* process all zones member */
		if (allZonesSelected) {
      addAllMembersNode(ALL_ZONE_LABEL, ALL_ZONE_ID, 131, zoneLabel, true);
		}
    addTreeSet(zoneLabel, zoneIncludeSet);

    /* process the zone sets */
    fillSets(zoneSetsSelections, zoneSetIncludeSet, zoneSetExcludeSet, true, false);
    // Same rule as zones: with no zone sets and no "all" flag the label stays null and the empty
    // set adds nothing.
    if (!zoneSetIncludeSet.isEmpty() || allZoneSetsSelected) {
      zoneSetLabel = addLabelNode(ZONESET_LABEL, ZONESET_ID, root);
    }

    /* process all zone sets member */
    if (allZoneSetsSelected) {
      addAllMembersNode(ALL_ZONESET_LABEL, ALL_ZONESET_ID, 132, zoneSetLabel, true);
    }
    addTreeSet(zoneSetLabel, zoneSetIncludeSet);

		return root;
	}


	/** Build the selected tree from the selected list and the source tree. */
	private void buildSelectedTree() {
		TreeSelectorNode root = buildSelectedTreeStructure();

		selectedTree = new JTree(root, true);
		selectedTree.addTreeExpansionListener(this);
	}


	/**
	 * Replaces the selected lists and rebuilds the selected tree.
	 *
	 * @param pfgroupSelections new fabric group selections
	 * @param pfabricSelections new fabric selections
	 * @param pzoneSelections new zone selections
	 * @param pzoneSetsSelections new zone set selections
	 * @param pallFabricsSelected all fabrics selected flag
	 * @param pallZonesSelected all zones selected flag
	 * @param pallZoneSetsSelected all zone sets selected flag
	 */
  public void replace(NameList pfgroupSelections, NameList pfabricSelections, NameList pzoneSelections,
                      NameList pzoneSetsSelections, boolean pallFabricsSelected,
                      boolean pallZonesSelected, boolean pallZoneSetsSelected) {
    fGroupSelections = pfgroupSelections;
    fabricSelections = pfabricSelections;
		zoneSelections = pzoneSelections;
    zoneSetsSelections = pzoneSetsSelections;
    allFabricsSelected = pallFabricsSelected;
    allZonesSelected = pallZonesSelected;
    allZoneSetsSelected = pallZoneSetsSelected;

    // Sets are cleared first; fillSets only adds, so stale members would otherwise reappear in the
    // rebuilt tree.
    fGroupIncludeSet.clear();
    fGroupExcludeSet.clear();
    fabricIncludeSet.clear();
    fabricExcludeSet.clear();
    zoneIncludeSet.clear();
    zoneExcludeSet.clear();
    zoneSetIncludeSet.clear();
    zoneSetExcludeSet.clear();

		// build selected tree
		TreeSelectorNode root = buildSelectedTreeStructure();
		TreeModel model = new DefaultTreeModel(root, true);
		// Replaces the model rather than the tree, so listeners on selectedTree stay attached;
		// selector must already exist, so getComponent has to run before replace.
		selectedTree.setModel(model);
    selector.setUpExcludes();
	}

	/**
	 * Sets up the sorted sets from the linked list.
	 *
	 * @param memberList original list from server
	 * @param includeSet where includeable members go
	 * @param excludeSet where excludeable members go
	 * @param memberSelectable if in selected tree and not inside an omunted part
	 * @param memberExcludeable if in source tree
	 */
	private void fillSets(NameList memberList, TreeSet includeSet, TreeSet excludeSet,
						  boolean memberSelectable, boolean memberExcludeable) {
		TreeSelectorNode member = null;
    TreeSet set;
		boolean selectable;
		boolean excludeable;
    boolean showClusterName = true;

    while (memberList != null) {
			// Cluster resource group rows are skipped and never shown.
			if (Constants.isClusterResourceGroup(memberList.nlID2)) {
				memberList = memberList.nlNext;
				continue;
      }
      // state bit 1 marks an excluded member
      if ((memberList.nlState & 1) != 0) {
				set = excludeSet;
				selectable = false;
				excludeable = true;
      } else {
				set = includeSet;
				selectable = memberSelectable;
				excludeable = memberExcludeable;
			}

      // Set once a zone expansion is in progress and never set back within the loop, so cluster
      // names are hidden for every member.
      if (zoneExpanding) {
        showClusterName = false;
      }
      if (memberList.nlInfo == 113) {
        member = new TreeSelectorNode(memberList, selectable, excludeable, true, true, null, showClusterName, true);
      } else {
        member = new TreeSelectorNode(memberList, selectable, excludeable, false, false, null, showClusterName, true);
      }
      // Members under an expanded zone or zone set get no button.
      if (zoneExpanding || zonesetExpanding) {
        member.setButtonFlag(false);
      }

      // TreeSet keeps members ordered and drops any that compare equal to one already present.
      set.add(member);

			memberList = memberList.nlNext;
		}
	}


	/**
	 * Adds a set of tree nodes under parent node.
	 *
	 * @param parent the parent folder node
	 * @param set list of children for tree
	 */
	private void addTreeSet(TreeSelectorNode parent, TreeSet set) {
		TreeSelectorNode child;

		Iterator i = set.iterator();
		while (i.hasNext()) {
			child = (TreeSelectorNode) i.next();
			parent.add(child);
  	}
	}


  /**
   * Invalidate specified source group children.
   *
   * @param groupType the group type
   */
  public void invalidateGroups(short groupType) {
    FSSelector.invalidateGroups(selector, selectedTree, groupType);
  }


	/**
	 * Add group node to the source tree.
	 *
	 * @param name the group
	 */
	public void addGroup(NameList name) {
		TreeSelectorNode sourceGroupLabel;

    // The incoming NameList's nlID must be one of the label IDs; any other ID is ignored.
    if (name.nlID == ZONE_ID) {
			sourceGroupLabel = sourceFabricZoneLabel;
    } else if (name.nlID == ZONESET_ID) {
      sourceGroupLabel = sourceFabricZoneSetLabel;
    } else if (name.nlID == FABRIC_GROUP_ID) {
			sourceGroupLabel = sourceFabricGroupLabel;
    } else {
			return;
		}

		// if never expanded, do not add.
    if (!sourceGroupLabel.childrenFetched) {
      return;
		}
		
		// it's a new group
    NameList toAdd = (NameList) name.clone();
    TreeSelectorNode newNode = new TreeSelectorNode(toAdd, true, false, true, true, null);

		DefaultTreeModel model = (DefaultTreeModel) sourceTree.getModel();
    selector.addChild(model, sourceGroupLabel, newNode);
	}


	/** Handles tree expanded, fetches members of the expanded node. */
	public void treeExpanded(TreeExpansionEvent e) {
		TreePath path = e.getPath();
		TreeSelectorNode node = (TreeSelectorNode)path.getLastPathComponent();
    // Already fetched nodes are not requested again, and leave the pending expansion's state alone.
    if (node.childrenFetched) {
      return;
		}
		expansionNode = node;
		zoneExpanding = false;
    zonesetExpanding = false;

		// Get zone expanded or it's group type
		NameList name = expansionNode.getNameList();

    expansionTree = (JTree) e.getSource();
		expansionModel = (DefaultTreeModel) expansionTree.getModel();

    // Source-tree folders are identified by label ID and fetch all members (-1); selected-tree
    // nodes are identified by resource code and fetch members of that node's ID.
    if (expansionTree == sourceTree) {
      // this expansion is of one of the source tree top level folders
      if (name.nlID == ZONE_ID) {
        sendRequest((short) 127, -1);
      } else if (name.nlID == FABRIC_ID) {
        sendRequest((short) 114, -1);
      } else if (name.nlID == ZONESET_ID) {
        sendRequest((short) 126, -1);
      } else if (name.nlID == FABRIC_GROUP_ID) {
        sendRequest((short) 113, -1);
			}
		} else {
			// this expansion originated in the selected tree
			if (name.nlInfo == 114) {
        sendRequest((short) 114, name.nlID);
			} else if (name.nlInfo == 113) {
				sendRequest((short) 113, name.nlID);
			} else if (name.nlInfo == 127) {
        // Flags are set before sending, because sendRequest keeps them with the request.
        zoneExpanding = true;
        sendRequest(name.nlInfo, name.nlID);
      } else if (name.nlInfo == 126) {
        zonesetExpanding = true;
        sendRequest(name.nlInfo, name.nlID);
      } else if (name.nlInfo == 130) {
        sendRequest((short) 114, -1);
      } else if (name.nlInfo == 131) {
        sendRequest((short) 127, -1);
      } else if (name.nlInfo == 132) {
        sendRequest((short) 126, -1);
      }
    }
	}


	public void treeCollapsed(TreeExpansionEvent e) {
	}


	/**
	 * Returns a list request for the resource type.
	 *
   * @param resourceType the resource type
	 * @param groupID group request id
	 */
	protected GuiListReq makeListRequestData(short resourceType, int groupID) {
		GuiListReq requestData = new GuiListReq();
		// Type 99 maps to list 11; type 101 is folded into 99 and then offset, so it asks for list
		// 10099. Other types give 10000 + type, e.g. 114 gives list 10114.
		if (resourceType == 99) {
			requestData.listRequested = 11;
		} else {
    		if (resourceType == 101) {
				resourceType = 99;
      }
			requestData.listRequested = 10000 + resourceType;
			requestData.groupID = groupID;
    }

		return requestData;
	}


	/**
	 * Returns a GROUP request for the resource type.
	 *
   * @param resourceType the resource type
	 * @param groupID group request id
	 */
	protected GroupDefinition makeGroupRequestData(short resourceType, int groupID) {
		GroupDefinition requestData = new GroupDefinition();

    requestData.groupType = resourceType;
		requestData.ID = groupID;

    return requestData;
	}


	/**
	 * Sends request for list service or group service.
	 *
   * @param resourceType the resource type
	 * @param groupID group request id
	 */
	private void sendRequest(short resourceType, int groupID) {
		GuiListReq gData;
		GroupDefinition lData;
		Request request;

		// create request object
    if (resourceType != 99 && (resourceType != 113 || groupID <= -1)) {
      gData = makeListRequestData(resourceType, groupID);
			request = GuiRequest.newRequest((short) 1, gData);
		} else {
      lData = makeGroupRequestData(resourceType, groupID);
			request = GuiRequest.newRequest((short) 9, lData);
		}

    // The reply is handled with the expansion state of the request that asked for it.
    final TreeSelectorNode requestNode = expansionNode;
    final JTree requestTree = expansionTree;
    final DefaultTreeModel requestModel = expansionModel;
    final boolean requestZone = zoneExpanding;
    final boolean requestZoneset = zonesetExpanding;
    GuiClient.doRequest(new GuiRequestor() {
      public void handleResponse(short status, Response response) {
        expansionNode = requestNode;
        expansionTree = requestTree;
        expansionModel = requestModel;
        zoneExpanding = requestZone;
        zonesetExpanding = requestZoneset;
        FabricGroupSelector.this.handleResponse(status, response);
      }
    }, request);
	}


  /** Makes fake subtree data */
	private NameList makeFakeData() {
		NameList nameList = null;
		NameList item;
		NameList name;

		name = expansionNode.getNameList();
		// Sample items are pushed at the head, so the second one made is first in the list.
		if (name.nlID == FABRIC_ID) {
			item = new NameList();
			item.nlName = "fabric1";
			item.nlInfo = 114;
			item.nlNext = nameList;
			nameList = item;

			item = new NameList();
			item.nlName = "fabric2";
			item.nlInfo = 114;
			item.nlNext = nameList;
			nameList = item;
		} else if (name.nlID == ZONE_ID) {
			item = new NameList();
			item.nlName = "zone1";
			item.nlInfo = 127;
			item.nlNext = nameList;
			nameList = item;

			item = new NameList();
			item.nlName = "zone2";
			item.nlInfo = 127;
			item.nlNext = nameList;
			nameList = item;
    } else if (name.nlID == ZONESET_ID) {
      item = new NameList();
      item.nlName = "ZoneSet1";
      item.nlInfo = 126;
      item.nlNext = nameList;
      nameList = item;

      item = new NameList();
      item.nlName = "ZoneSet2";
      item.nlInfo = 126;
      item.nlNext = nameList;
      nameList = item;
    }
		return nameList;
	}


	/** Implementation of the GuiRequestor interface. */
	public void handleResponse(short status, Response response) {
		NameList nameList = null;

		if (test) {
		  nameList = makeFakeData();
		} else {
			// Statuses above 4 are dropped without marking the node fetched, so the next expansion
			// asks again.
			if (status > 4) {
				return;
			}
    	boolean showClusterName = true;
			Object obj = response.responseData;
			if (obj instanceof GroupDefinition) {
				GroupDefinition gdef = (GroupDefinition) response.responseData;
				nameList = gdef.members;
			} else {
				nameList = (NameList) response.responseData;
			}
		}

    // Marked fetched before the children are filled, so a later expansion of this node returns
    // early in treeExpanded and sends no new request.
    expansionNode.childrenFetched = true;
		expansionNode.removeAllChildren();

		// Only the first member's nlInfo is checked; the whole reply is assumed to be of one type.
		if (nameList != null && nameList.nlInfo == 113) {
			// fabric group members are added directly, without an "all" node
			for (; nameList != null; nameList = nameList.nlNext) {
				TreeSelectorNode group = new TreeSelectorNode(nameList, true, false, false, true, null, true, true);
				expansionNode.add(group);
			}
		} else if (nameList == null) {
			NameList name = expansionNode.getNameList();
      if (expansionTree == sourceTree) {
        if (name.nlID == ZONE_ID) {
          addAllMembersNode(ALL_ZONE_LABEL, ALL_ZONE_ID, 131, expansionNode, false);
        } else if (name.nlID == FABRIC_ID) {
					addAllMembersNode(ALL_FABRIC_LABEL, ALL_FABRIC_ID, 130, expansionNode, false);
        } else if (name.nlID == ZONESET_ID) {
          addAllMembersNode(ALL_ZONESET_LABEL, ALL_ZONESET_ID, 132, expansionNode, false);
        }
			}
		} else {
      // Nodes fetched in the source tree are selectable; those fetched in the selected tree are
      // only excludable.
      boolean select = expansionTree == sourceTree;
			boolean exclude = !select;

			if (nameList.nlInfo == 113) {
				// Only the include set is cleared before refilling; the exclude set keeps earlier
				// members and may grow across expansions.
				fGroupIncludeSet.clear();
				fillSets(nameList, fGroupIncludeSet, fGroupExcludeSet, select, exclude);
				addTreeSet(expansionNode, fGroupIncludeSet);
      } else if (nameList.nlInfo == 114) {
				if (select) {
					// build list node for all fabrics
					addAllMembersNode(ALL_FABRIC_LABEL, ALL_FABRIC_ID, 130, expansionNode, false);
				}
					fabricIncludeSet.clear();
				fillSets(nameList, fabricIncludeSet, fabricExcludeSet, select, exclude);
				addTreeSet(expansionNode, fabricIncludeSet);
      } else if (nameList.nlInfo == 127) {
				if (select) {
					// build list node for all zones
					addAllMembersNode(ALL_ZONE_LABEL, ALL_ZONE_ID, 131, expansionNode, false);
				}
				zoneIncludeSet.clear();
				fillSets(nameList, zoneIncludeSet, zoneExcludeSet, select, exclude);
				addTreeSet(expansionNode, zoneIncludeSet);
      } else if (nameList.nlInfo == 126) {
        if (select) {
          addAllMembersNode(ALL_ZONESET_LABEL, ALL_ZONESET_ID, 132, expansionNode, false);
        }
        zoneSetIncludeSet.clear();
        fillSets(nameList, zoneSetIncludeSet, zoneSetExcludeSet, select, exclude);
        addTreeSet(expansionNode, zoneSetIncludeSet);
      }
		}

		// The model must be told of the new children before the selector prunes, so the tree
		// redraws the replaced subtree.
		expansionModel.nodeStructureChanged(expansionNode);

    // Selected-tree expansions drop members already excluded; source-tree expansions drop members
    // already selected, keyed by the node's hiOrderSortKey.
    if (expansionTree == selectedTree) {
    	selector.pruneExcluded(expansionNode);
		} else {
      selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
		}
	}


	/**
	 * Creates a new root for building trees on.
	 */
	private TreeSelectorNode newRoot() {
		// One root NameList is shared by every root this class builds.
		if (rootName == null) {
      rootName = newNameList("", ROOT_ID, -1);
		}
		return new TreeSelectorNode(rootName, false, false, true);
	}


	/**
	 * Creates and adds a label node.
	 *
	 * @param label node label
	 * @param id node id, also used as sort key
	 * @param root node parent
	 */
	private TreeSelectorNode addLabelNode(String label, int id, TreeSelectorNode root) {
		NameList name = newNameList(label, id, -1);
		TreeSelectorNode labelNode = new TreeSelectorNode(name, false, false, true);
    labelNode.setButtonFlag(false);
		// Label IDs double as sort keys, so labels order by ID: group (-5), fabric (-4), zone
		// (-3), zone set (-2).
		labelNode.setSortKey(id);
		root.add(labelNode);
		return labelNode;
	}


    /**
   * Creates and adds an all members node.
   */
  private void addAllMembersNode(String label, int id, int resourceID, TreeSelectorNode root,
                                 boolean expandable) {
    NameList name = newNameList(label, id, resourceID);
    TreeSelectorNode node = new TreeSelectorNode(name, true, false, expandable, true, null);
    // Sort key -1 places the "all" node after every label but ahead of member rows whose keys are
    // higher.
    node.setSortKey(-1);
    root.add(node);
  }


	private NameList newNameList(String name, int id, int type) {
		NameList nameList = new NameList();
		nameList.nlName = name;
		nameList.nlID = id;
		// The resource code is cast to short; 130, 131 and 132 fit and match the codes tested in
		// getData.
		nameList.nlInfo = (short) type;
		return nameList;
	}


}

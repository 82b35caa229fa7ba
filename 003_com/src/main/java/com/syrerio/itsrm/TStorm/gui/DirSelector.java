package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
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
 * Directory selection handler.
 * This class is responsible for building and maintaining the source and
 * target trees for the list of selected directories.
 * <p>
 */
public class DirSelector implements TreeExpansionListener, GuiRequestor {
	/** The treeSelector panel that's built up and returned by getComponent(). */
	private TreeSelector selector;
	
	/** The target tree shown in the right hand side of the selector tree. */
	private JTree selectedTree;

	/** The source tree shown in the left hand side of the selector tree. */
	private JTree sourceTree;
	
	/** The list of directories that were selected by the user. */
	private NameList dirSelections;

	/** The list of groups that were selected by the user. */
	private NameList groupSelections;

	/** The NameList shared by the root nodes. */
	private NameList rootName;
	
	/** The label for the group selection in the source tree. */
	private TreeSelectorNode sourceGroupLabel;

	/** The current node that is being expanded. */
	private TreeSelectorNode expansionNode;
	
	/** Model of the tree that has the node being expanded. */
	private DefaultTreeModel expansionModel;
	
	/** List of directories to be included. */
	private TreeSet dirSet = new TreeSet();
	
	/** List of directories to be excluded. */
	private TreeSet excludeSet = new TreeSet();
	
	/** Tree that currently has a node being expanded. */
	private JTree expansionTree;
	
	/**
	 * Flag indicating whether user has selected to scan all directories,
	 *  implying that the reset of the selected directory list is to be ignored.
	 */
	public boolean allDirSelected;
	
	/** Marker indicating this node represents the tree root. */
	private static final int ROOT_ID = -4;
	
	/** Marker indicating this node represents a directory group label. */
	private static final int GROUP_ID = -3;
	
	/** Marker indicating this node represents a directory label. */
	private static final int DIR_ID = -2;
	
	/** Marker indicating this node represents select all directories selection. */
	private static final int ALL_DIR_ID = Integer.MAX_VALUE;
	
public DirSelector() {
	super();
}
/**
 * Class constructor taking directory selections as input
 * @param pDirSelections
 * @param pGroupSelections
 * @param pAllDirSelected
 */
public DirSelector(NameList pDirSelections, NameList pGroupSelections, boolean pAllDirSelected) {
	dirSelections = pDirSelections;
	groupSelections = pGroupSelections;
	allDirSelected = pAllDirSelected;
}
	/**
	 * Return the JPanel that has buttons on the right to describe the source list
	 * of inclusion and exclusion directories.
	 * <p>
	 * @return the treeSelector panel that's built up on the first call
	 */
	public JPanel getComponent() {
		// Built once and cached, so later calls return the same panel and the trees are never
		// rebuilt here; replace() swaps only the selected tree's model.
		if (selector != null) {
			return selector;
		}
		buildSourceTree();
		buildSelectedTree();
		selector = new TreeSelector(sourceTree, selectedTree);
		return selector;
	}
	
	/**
	 * Return the list of selected directories and file system groups.
	 * The returned lists drop the MOUNT points which are always the parent of the
	 * directory or group selection.
	 * @return the list of selected directories and group
	 */
	public NameList[] getData() {
		NameList dir;
		// Reset before the walk and set true only if an all-directories node is found, so a stale
		// true from the constructor or replace() does not survive.
		allDirSelected = false;
		NameList prevGroup = null;
		NameList prevMember = null;
		NameList[] returnLists = {null, null};
		NameList selectedList = selector.getNameList();
		while (selectedList != null) {
			dir = selectedList;
			// Advance before unlinking: nlNext of the current node is cleared or rewired below, so
			// reading it afterwards would cut the walk short.
			selectedList = selectedList.nlNext;
			// 1 = mount point
			if (dir.nlInfo == 1) {
				continue;
			}
			// Each kept node is detached from the selector's chain and relinked into one of two
			// new lists; mount points are skipped without being relinked.
			dir.nlNext = null;
			// 13 = all directories
			if (dir.nlInfo == 13) {
				allDirSelected = true;
				continue;
			}
			// 4 = group
			if (dir.nlInfo == 4) {
				// Groups go to returnLists[1] and directories to returnLists[0]; either slot stays
				// null when nothing of that kind was selected. Order within each list follows the
				// selector's list order.
				if (prevGroup == null) {
					returnLists[1] = dir;
				}
				else {
					prevGroup.nlNext = dir;
				}
				prevGroup = dir;
				continue;
			}
			if (prevMember == null) {
				returnLists[0] = dir;
			}
			else {
				prevMember.nlNext = dir;
			}
			prevMember = dir;
		}
		return returnLists;
	}
	
/**
 * Build the source directory tree.
 */
private void buildSourceTree() {
	TreeSelectorNode root = newRoot();
	sourceGroupLabel = addGroupLabel(root);
	addDirLabel(root);
	// The second argument makes the tree ask each node whether it allows children, so label nodes
	// show an expand handle before anything is fetched.
	sourceTree = new JTree(root, true);
	// Expanding a label here is what triggers the server request that fills it.
	sourceTree.addTreeExpansionListener(this);
}
	/**
	 * Get the selected directory structure for the target tree.
	 * 
	 * @return	selected directory root
	 */
	private TreeSelectorNode buildSelectedTreeStructure() {
		TreeSelectorNode groupLabel = null;
		TreeSelectorNode dirLabel = null;
		TreeSelectorNode excludeLabel = null;
		TreeSelectorNode root = newRoot();
		// The group label is created only when at least one group is selected, so an empty group
		// list leaves no group heading in the target tree.
		for (NameList name = groupSelections; name != null; name = name.nlNext) {
			if (groupLabel == null) {
				groupLabel = addGroupLabel(root);
			}
			groupLabel.add(new TreeSelectorNode(name, true, false, true, true, null));
		}
		// Splits the selections into dirSet and excludeSet by state bit 1; the sets are fields, so
		// callers must clear them first or old nodes are appended again.
		fillSets(dirSelections, true, false);
		// A directory heading is shown when all directories are selected even if no single
		// directory is.
		if (!dirSet.isEmpty() || allDirSelected) {
			dirLabel = addDirLabel(root);
			if (allDirSelected) {
				addAllDirNode(dirLabel, true);
			}
			addTreeSet(dirLabel, dirSet);
		}
		if (!excludeSet.isEmpty()) {
			excludeLabel = TreeSelector.makeExcludeRoot();
			root.add(excludeLabel);
			addTreeSet(excludeLabel, excludeSet);
		}
		return root;
	}
/**
 * Build the selected tree.
 */
private void buildSelectedTree() {
	TreeSelectorNode root = buildSelectedTreeStructure();
	selectedTree = new JTree(root, true);
	selectedTree.addTreeExpansionListener(this);
}
	/**
	 * Build a new selected source list without expanding the full tree
	 * @param pDirSelections
	 * @param pGroupSelections
	 * @param pAllDirSelected
	 */
	public void replace(NameList pDirSelections, NameList pGroupSelections, boolean pAllDirSelected) {
		TreeModel		model;
		
		dirSelections = pDirSelections;
		groupSelections = pGroupSelections;
		allDirSelected = pAllDirSelected;
		// Both sets are cleared because fillSets only adds to them and buildSelectedTreeStructure
		// reads them.
		dirSet.clear();
		excludeSet.clear();
		TreeSelectorNode root = buildSelectedTreeStructure();
		model = new DefaultTreeModel(root, true);
		selectedTree.setModel(model);
	}
	
/**
 * Fill the include or exclude set.
 * @param dirList directory name list
 * @param pSelectable true means the directory can be selected.
 * @param pExcludeable true means the directory can be excluded.
 */
private void fillSets(NameList dirList, boolean pSelectable, boolean pExcludeable) {
	// Separate last-seen IDs for the include and exclude streams let the two interleave while each
	// starts a new computer node only when its own nlID2 changes. Entries for one computer must be
	// adjacent in each stream; a computer that reappears after another gets a second node.
	int lastDirDriveID = -1;
	int lastExcludeDriveID = -1;
	TreeSelectorNode drive = null;
	TreeSelectorNode dirDrive = null;
	TreeSelectorNode excludeDrive = null;
	int lastDriveID;
	TreeSet set;
	boolean selectable;
	boolean excludeable;
	for (; dirList != null; dirList = dirList.nlNext) {
		// State bit 1 marks an excluded directory
		if ((dirList.nlState & 1) != 0) {
			lastDriveID = lastExcludeDriveID;
			drive = excludeDrive;
			set = excludeSet; 
			selectable = false; 
			excludeable = true;
		}
		else {
			lastDriveID = lastDirDriveID;
			drive = dirDrive;
			set = dirSet; 
			selectable = pSelectable; 
			excludeable = pExcludeable;
		}
		// The first entry always creates a node since -1 is the starting ID, so drive is never
		// null at the add below.
		if (dirList.nlID2 != lastDriveID) {
			if ((dirList.nlState & 1) != 0) {
				lastExcludeDriveID = dirList.nlID2;
			}
			else {
				lastDirDriveID = dirList.nlID2;
			}
			// Create the computer node
			NameList n = newNameList(GuiMain.getComputer(dirList.nlID2).gcTSName,
										dirList.nlID2, 1);
			drive = new TreeSelectorNode(n, false, false, true);
			drive.setButtonFlag(false);
			set.add(drive);
			if ((dirList.nlState & 1) != 0) {
				excludeDrive = drive;
			}
			else {
				dirDrive = drive;
			}
		}
		// Excluded entries are forced to non-selectable and excludable regardless of the caller's
		// flags.
		drive.add(new TreeSelectorNode(dirList, selectable, excludeable, false));
	}
}
	/**
	 * Append a TreeSet to a tree node.
	 * 
	 * @param parent	parent node to receive children
	 * @param set	the set of nodes to append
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
 * Invalid some selected groups.
 * Remove any tree nodes for the given group type.
 * @param groupType  group type 
 */
public void invalidateGroups(short groupType) {
	FSSelector.invalidateGroups(selector, selectedTree, groupType);
}
/**
 * Add a group to the source tree if we can do it without querying
 * the server.
 * @param name  group to be added
 */
public void addDirGroup(NameList name) {
	DefaultTreeModel model;
	// If the groups aren't showing then return immediately.
	if (!sourceGroupLabel.childrenFetched) return;
	// Otherwise, create a node and add it.
	NameList toAdd = (NameList)name.clone(); // make a copy
	TreeSelectorNode newNode = new TreeSelectorNode(toAdd, true, false, true, true, null);
	model = (DefaultTreeModel)sourceTree.getModel();
	selector.addChild(model, sourceGroupLabel, newNode);
}
/**
 * Expand a tree node.
 * @param e
 */
	public void treeExpanded(TreeExpansionEvent e) {
		TreePath path = e.getPath();
		TreeSelectorNode node = (TreeSelectorNode) path.getLastPathComponent();
		// Each node is fetched once; later expansions only show existing children.
		if (node.childrenFetched) {
			return;
		}
		expansionNode = node;
		NameList name = expansionNode.getNameList();
		// The node, tree and model are kept in fields because handleResponse arrives later and has
		// no other link to them; sendRequest keeps a copy of them with each request, so a reply
		// fills the node that asked for it.
		expansionTree = (JTree) e.getSource();
		expansionModel = (DefaultTreeModel) expansionTree.getModel();
		// If it's the source tree and it's a group or directory then we want to
		//  send a request to expand it.  Sending -1 for the group ID means show all.
		if (expansionTree == sourceTree) {
			if (name.nlID == GROUP_ID) {
				// Type 4 lists groups and type 5 lists directories; -1 as group ID asks for all.
				sendRequest((short) 4, -1);
			}
			else if (name.nlID == DIR_ID) {
				sendRequest((short) 5, -1);
			}
		}
		// In the selected tree we'll send a request to show the directories
		//  inside of a selected group.
		else if (name.nlInfo == 4){
			sendRequest((short) 5, name.nlID);
		}
		// Expanding the "select all directories" node lists all directories.
		else if (name.nlInfo == 13) {
			sendRequest((short) 5, -1);
		}
	}
	public void treeCollapsed(TreeExpansionEvent e) {
		;
	}
	
	/**
	 * Send a GuiListReq request.
	 * 
	 * @param resourceType	resource being fetched
	 * @param groupID	group ID if any
	 */
	private void sendRequest(short resourceType, int groupID) {
		Request request;
		GuiListReq requestData = new GuiListReq();
		// The list code is 10000 plus the resource type, e.g. 10005 for directories.
		requestData.listRequested = 10000 + resourceType;
		requestData.groupID = groupID;
		request = GuiRequest.newRequest((short) 1, requestData);
		final TreeSelectorNode requestNode = expansionNode;
		final JTree requestTree = expansionTree;
		final DefaultTreeModel requestModel = expansionModel;
		GuiClient.doRequest(new GuiRequestor() {
			public void handleResponse(short status, Response response) {
				expansionNode = requestNode;
				expansionTree = requestTree;
				expansionModel = requestModel;
				DirSelector.this.handleResponse(status, response);
			}
		}, request);
	}
/**
 * Handle request response.
 * Add nodes to the expanded tree node.
 * @param status
 * @param response
 */
	public void handleResponse(short status, Response response) {
		// Statuses above 4 are errors
		if (status > 4) {
			return;
		}
		NameList nameList = (NameList) response.responseData;
		if (nameList == null) {
			return;
		}
		expansionNode.childrenFetched = true;
		expansionNode.removeAllChildren();
		if (nameList.nlInfo == 4) {
			while (nameList != null) {
				TreeSelectorNode group =
						new TreeSelectorNode(nameList, true, false, false, true, null);
				expansionNode.add(group);
				nameList = nameList.nlNext;
			}
		}
		else {
			// Only source-tree nodes get a selectable all-directories entry; in the selected tree
			// the listed directories can only be excluded.
			boolean select = expansionTree == sourceTree;
			boolean exclude = !select;
			if (select) {
				addAllDirNode(expansionNode, false);
			}
			// Clear the include set before filling it for the expanded node.
			dirSet.clear();
			fillSets(nameList, select, exclude);
			addTreeSet(expansionNode, dirSet);
		}
		// The model must be told the subtree changed, since children were added directly to the
		// node rather than through the model.
		expansionModel.nodeStructureChanged(expansionNode);
		if (expansionTree == selectedTree) {
			// After the view is updated, entries already excluded are pruned from the selected
			// tree and already selected entries from the source tree.
			selector.pruneExcluded(expansionNode);
		}
		else {
			selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
		}
	}
	
	/**
	 * Return a new root node.
	 * The root NameList is created on first use and shared afterwards.
	 * 
	 * @return a new root node.
	 */
	private TreeSelectorNode newRoot() {
		if (rootName == null) {
			// All roots share one NameList object, so a change to it shows in every tree.
			rootName = newNameList("", ROOT_ID, -1);
		}
		return new TreeSelectorNode(rootName, false, false, true);
	}
	
	/**
	 * Create a group label and attach it to root.
	 * 
	 * @param root	the root node for group label
	 * @return the group label and attach it to root.
	 */
	private TreeSelectorNode addGroupLabel(TreeSelectorNode root) {
		return addLabelNode("STG3117L", GROUP_ID, root);
	}
	
	/**
	 * Create a dir label node and attach it to root.
	 * 
	 * @param root	the root node for dir label
	 * @return the dir abel node and attach it to root.
	 */
	private TreeSelectorNode addDirLabel(TreeSelectorNode root) {
		return addLabelNode("STG3109L", DIR_ID, root);
	}
	
	/**
	 * Create a label node and attach it to root.
	 * 
	 * @param labelMsgID	the message ID for the label name
	 * @param id		label type selected
	 * @param root		root node to get label
	 * @return the label node and attach it to root.
	 */
	private TreeSelectorNode addLabelNode(String labelMsgID, int id, TreeSelectorNode root) {
		String label = MessageLog.getMessageNoID(labelMsgID);
		NameList name = newNameList(label, id, -1);
		TreeSelectorNode labelNode = new TreeSelectorNode(name, false, false, true);
		labelNode.setButtonFlag(false);
		// The label ID doubles as sort key, so groups (-3) sort before directories (-2).
		labelNode.setSortKey(id);
		root.add(labelNode);
		return labelNode;
	}

	/**
	 * Add the node that represents selecting all directories.
	 * 
	 * @param parent	parent node of the all dir selection node
	 * @param expandable	allow if the node has a +
	 */
	private void addAllDirNode(TreeSelectorNode parent, boolean expandable) {
		String label = MessageLog.getMessageNoID("STG4047L");
		NameList name = newNameList(label, ALL_DIR_ID, 13);
		TreeSelectorNode node = new TreeSelectorNode(name, true, false, expandable, true, null);
		// Sort key -1 places this entry ahead of the directory nodes beside it.
		node.setSortKey(-1);
		parent.add(node);
	}
	
/**
 * Return a new NameList with the parameters given.
 * Convenience method.
 * @param name displayable name.
 * @param id unique ID.
 * @param type 
 * @return the new name/id pair as a NameList.
 */
private NameList newNameList(String name, int id, int type) {
	NameList nameList = new NameList();
	nameList.nlName = name;
	nameList.nlID = id;
	nameList.nlInfo = (short) type;
	return nameList;
}
}

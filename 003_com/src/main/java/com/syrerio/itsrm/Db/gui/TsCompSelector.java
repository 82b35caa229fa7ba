/*
 * Lets the user build a selection of tablespace groups, tablespace paths, instances (when
 * instanceSelection is set), computer groups and computers, exclusions included, by moving entries
 * between a source tree and a selected tree inside a TreeSelector panel. getComponent builds both
 * trees once. The source tree starts as bare label nodes; treeExpanded requests each node's
 * contents from the server, and handleResponse turns each reply into child nodes using expansion
 * fields that each request's requestor restores first. The selected tree is built from a six-slot
 * selections array, with flagged entries placed under an exclude root whose tablespace paths also
 * arrive by a server reply. getData reads the selector's list and the selected tree's tablespace
 * labels back into the same six slots, and checkSelection limits everything to one DBMS type by
 * running getData and rebuilding both trees.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Acts as the GuiRequestor for server list replies and listens to expansions of both trees. As
 * Reparenter, it supplies the label under the exclude root that an excluded entry is moved to.
 */
public class TsCompSelector implements GuiRequestor, TreeExpansionListener, TreeSelector.Reparenter {
	private TreeSelector selector;
	private JTree selectedTree;
	private JTree sourceTree;
	private TreeSelectorNode selectedRoot;
	private TreeSelectorNode selectedTsLabel;
	private TreeSelectorNode excludedTsLabel;
	/**
	 * One list per *_INDEX slot, SELECTION_LIST_LENGTH slots; the lists are relinked and may be
	 * emptied while the selected tree is built, and checkSelection replaces the array with
	 * getData's result.
	 */
	private NameList[] selections;
	private NameList rootName; 
	/**
	 * Excluded tablespace path entries linked through nlNext; filled by buildSelectedTreeStructure
	 * and makeTsList, and sent as the qualifier of the excludes request.
	 */
	private NameList excludedTsHead;
	private NameList excludedTsTail;
	/**
	 * Flat tablespace path list built by makePathList for getData; the tail is kept only for
	 * appending.
	 */
	private NameList pathHead;
	private NameList pathTail;
	/**
	 * Source-tree group labels kept so addTSGroup and addComputerGroup can add to them;
	 * rebuildSource points them at the new labels.
	 */
	private TreeSelectorNode sourceTSGroupLabel;
	private TreeSelectorNode sourceCompGroupLabel;
	/**
	 * Node, tree and model of the expansion whose reply handleResponse is about to process.
	 */
	private TreeSelectorNode expansionNode;
	private DefaultTreeModel expansionModel;
	/**
	 * True when the reply is a tablespace path list; instancePath further marks the tablespaces of
	 * one instance, of which only tablespace entries are shown.
	 */
	private boolean isPathList;
	private boolean instancePath;
	/**
	 * Set while the excludes request is pending, so handleResponse fills excludedTsLabel instead
	 * of expansionNode; cleared by that reply or by a failing status.
	 */
	private boolean addingExcludes;
	private JTree expansionTree;
	/**
	 * Whether the all-tablespaces node (nlInfo 13) is selected; read by buildSelectedTreeStructure
	 * and recomputed by getData.
	 */
	public boolean allTSSelected;
	public boolean instanceSelection;
	private int computerCount;
	// true when selections are restricted to checkDbmsType
	public boolean checkType = false;
	// DBMS type the selections are restricted to (9 accepts every type)
	public byte checkDbmsType;
	/**
	 * Negative IDs of the label nodes, used as both their nlID and their sort key; treeExpanded
	 * switches on them in the source tree, and makePathList and reparent match hiOrderSortKey
	 * against them.
	 */
	private static final int ROOT_ID = -7;
	private static final int TS_GROUP_ID = -6;
	private static final int TS_ID = -5;
	private static final int INST_ID = -4;
	private static final int COMP_GROUP_ID = -3;
	private static final int COMP_ID = -2;
	/**
	 * nlID of the all-tablespaces node, which addAllTSNode creates with nlInfo 13.
	 */
	private static final int ALL_TS_ID = Integer.MAX_VALUE;
	
	public static final int SELECTION_LIST_LENGTH = 6;
	
	/**
	 * Slots of the selections array and of the array getData returns.
	 */
	public static final int COMPUTER_GROUP_INDEX = 0;
	public static final int COMPUTER_INDEX = 1;
	public static final int TABLESPACE_GROUP_INDEX = 2;
	public static final int TABLESPACE_PATH_INDEX = 3;
	public static final int TABLESPACE_INDEX = 4;
	public static final int INSTANCE_INDEX = 5;
	
	private static String ALL_TS_LABEL = MessageLog.getMessageNoID("DBG0160L");

	public TsCompSelector() {}
	/**
	 * The array is kept, not copied, so its lists are relinked when getComponent builds the
	 * selected tree.
	 */
	public TsCompSelector(NameList[] selections, boolean allTSSelected, boolean instanceSelection) {
		this.selections = selections;
		this.allTSSelected = allTSSelected;
		this.instanceSelection = instanceSelection;
	}

	public JPanel getComponent() {
		// Built once, so later calls return the same panel. Both trees must exist before the
		// TreeSelector is created, and both get this listener so that expanding either one fetches
		// its children.
		if (selector == null) {
			buildSourceTree();
			buildSelectedTree();

			selector = new TreeSelector(sourceTree, selectedTree, this);
			sourceTree.addTreeExpansionListener(this);
			selectedTree.addTreeExpansionListener(this);
		}	
		return selector;
	}

	public NameList[] getData() {
		// Reset first; only an entry with nlInfo 13 in the selector's list sets it again.
		allTSSelected = false;
		NameList[] listHead = new NameList[SELECTION_LIST_LENGTH];
		NameList[] listTail = new NameList[SELECTION_LIST_LENGTH];
		int index = 0;
		// Each kept entry is cut from this list and appended to the list for its slot, so the
		// entries returned here are relinked as they are read.
		NameList selectedList = selector.getNameList();
		while (selectedList != null) {
			// -777 marks an entry that no slot takes; the nlInfo 13 entry also stays at -777 after
			// setting allTSSelected. Example: with checkType set and checkDbmsType 2, an nlInfo 49
			// entry with nlID3 2 goes to TABLESPACE_INDEX, one with nlID3 3 is dropped, and an
			// nlInfo 0 entry goes to COMPUTER_GROUP_INDEX.
			index = -777;
			if (selectedList.nlInfo == 48) {
				index = TABLESPACE_GROUP_INDEX;
			} else if (selectedList.nlInfo == 49) {
				// with a type check active, only entries of the checked DBMS type are kept
				if ( checkType && checkDbmsType != 9 ) {
					if ( selectedList.nlID3 == checkDbmsType) { index = TABLESPACE_INDEX; }
				} else { index = TABLESPACE_INDEX; }
			} else if (selectedList.nlInfo == 0) {
				index = COMPUTER_GROUP_INDEX;
			} else if (selectedList.nlInfo == 1) {
				index = COMPUTER_INDEX;
			} else if (selectedList.nlInfo == 45) {
				if ( checkType && checkDbmsType != 9 ) {
					if ( selectedList.nlID3 == checkDbmsType) { index = INSTANCE_INDEX; }
				} else { index = INSTANCE_INDEX; }
			} else if (selectedList.nlInfo == 13) {
				allTSSelected = true;
			}
			if (index == -777) { // unsupported or filtered-out entry
				selectedList = selectedList.nlNext;
				continue;
			} else {
				// The cursor advances before nlNext is cut, or the walk would stop at this entry.
				NameList element = selectedList;
				selectedList = element.nlNext;
				element.nlNext = null;
				// Appending at the tail keeps each slot in the selector's order.
				if (listTail[index] == null) {
					listHead[index] = element;
				} else {
					listTail[index].nlNext = element;
				}
				listTail[index] = element;
			}
		}
		// tablespace paths are collected from the selected tree
		makePathList();
		// No selector entry maps to TABLESPACE_PATH_INDEX; that slot comes only from the selected
		// tree's tablespace labels, with excludes flagged in nlState.
		listHead[TABLESPACE_PATH_INDEX] = pathHead;
		return listHead;
	}

	/**
	 * Only label nodes are created here; their contents are fetched when the user first expands
	 * them.
	 */
	private void buildSourceTree() {
		TreeSelectorNode root = newRoot();
		sourceTSGroupLabel = addTSGroupLabel(root);
		addTSLabel(root);
		if (instanceSelection) {
			addInstLabel(root);
		}
		sourceCompGroupLabel = addCompGroupLabel(root);
		addCompLabel(root);
		// The second argument makes leaf display follow each node's allowsChildren rather than
		// whether it has children yet.
		sourceTree = new JTree(root, true);
	}

	private void buildSelectedTree() {
		// selectedRoot is kept because makePathList walks it and checkSelection replaces it.
		selectedRoot = buildSelectedTreeStructure();
		selectedTree = new JTree(selectedRoot, true);
	}
	
	/** Builds the selected tree from the current selections.
	 *  @return the new root node
	 */
	private TreeSelectorNode buildSelectedTreeStructure() {
		TreeSelectorNode root = newRoot();

		TreeSelectorNode groupLabel = null;
		TreeSelectorNode excludeLabel = null;
		TreeSelectorNode computer = null;
		NameList excludedInstanceHead = null;
		NameList excludedInstanceTail = null;
		NameList excludedComputerHead = null;
		NameList excludedComputerTail = null;
		// -777 matches no computer ID, so the first instance starts a computer node.
		int prevComputerID = -777;
		
		// Cleared so that a rebuild from checkSelection does not keep labels or excludes from the old tree.
		selectedTsLabel = null;
		excludedTsLabel = null;
		excludedTsHead = null;
		excludedTsTail = null;

		for (NameList name = selections[TABLESPACE_GROUP_INDEX]; name != null; name = name.nlNext) {
			if (groupLabel == null) {
				groupLabel = addTSGroupLabel(root);
			}
			groupLabel.add(new TreeSelectorNode(name, true, false, true, true, null));
		}
		if (selections[TABLESPACE_PATH_INDEX] != null) {
			// a path list made only of excludes goes entirely to the exclude list
			NameList check = selections[TABLESPACE_PATH_INDEX];
			// Advances while the entry has the exclude bit (nlState & 1); reaching null means
			// every entry is an exclude. Example: states 1,1 end at null and the whole list moves
			// to excludedTsHead; states 1,0 stop at the second entry, and makeTsList sorts them
			// instead.
			for ( ; check != null && ( (check.nlState & 1) != 0 ); check = check.nlNext ){  };
			if (check == null ) {
				excludedTsHead = selections[TABLESPACE_PATH_INDEX];
				selections[TABLESPACE_PATH_INDEX] = null;
			}
		}
		// The tablespaces label appears only when something goes under it. With checkingExcludes,
		// makeTsList moves flagged entries to excludedTsHead before the exclude root is built
		// below.
		if (allTSSelected || selections[TABLESPACE_PATH_INDEX] != null) {
			selectedTsLabel = addTSLabel(root);
			if (allTSSelected) {
				addAllTSNode(selectedTsLabel, true);
			}
			if (selections[TABLESPACE_PATH_INDEX] != null) {
				// Marked fetched so that expanding the label sends no request whose reply would
				// replace the selected paths.
				selectedTsLabel.childrenFetched = true;
				makeTsList(selections[TABLESPACE_PATH_INDEX], selectedTsLabel, true, false, true);
			}
		}

		groupLabel = null;
		// Each instance is cut from the list so excluded ones can be relinked into their own list.
		// A computer node starts whenever nlID2 differs from the previous entry, so instances
		// share a node only when adjacent: nlID2 5,5,7,5 gives three computer nodes.
		for (NameList name = selections[INSTANCE_INDEX], next; name != null; name = next) {
			next = name.nlNext;
			name.nlNext = null;
			if ((name.nlState & 1) == 0) {
				if (groupLabel == null) {
					groupLabel = addInstLabel(root);
				}
				if (name.nlID2 != prevComputerID) {
					prevComputerID = name.nlID2;
					// The computer node's entry is made here from the name GuiMain holds for that
					// ID, with nlInfo 1.
					NameList compName = newNameList(GuiMain.getComputer(name.nlID2).gcTSName, name.nlID2, 1);
					computer = new TreeSelectorNode(compName, false, false, true);
					computer.setButtonFlag(false);
					groupLabel.add(computer);
				}
				computer.add(new TreeSelectorNode(name, true, false, true, true, null));
			} else {
				if (excludedInstanceTail == null) {
					excludedInstanceHead = name;
				} else {
					excludedInstanceTail.nlNext = name;
				}
				excludedInstanceTail = name;
			}
		}

		groupLabel = null;
		for (NameList name = selections[COMPUTER_GROUP_INDEX]; name != null; name = name.nlNext) {
			if (groupLabel == null) {
				groupLabel = addCompGroupLabel(root);
			}
			groupLabel.add(new TreeSelectorNode(name, true, false, true, true, null));
		}

		groupLabel = null;
		// Split like the instances: unflagged computers go under the computers label, flagged ones
		// onto the excluded list.
		for (NameList name = selections[COMPUTER_INDEX], next; name != null; name = next) {
			next = name.nlNext;
			name.nlNext = null;
			if ((name.nlState & 1) == 0) {
				if (groupLabel == null) {
					groupLabel = addCompLabel(root);
				}
				groupLabel.add(new TreeSelectorNode(name, true, false, true, true, null));
			} else {
				if (excludedComputerTail == null) {
					excludedComputerHead = name;
				} else {
					excludedComputerTail.nlNext = name;
				}
				excludedComputerTail = name;
			}
		}

		// The exclude root is added only when some exclude exists; its tablespaces label stays
		// empty until the server's reply arrives.
		if (excludedTsHead != null || excludedInstanceHead != null
				|| excludedComputerHead != null) {
			excludeLabel = TreeSelector.makeExcludeRoot();
			root.add(excludeLabel);
			if (excludedTsHead != null) {
				excludedTsLabel = addTSLabel(excludeLabel);
			}
			if (excludedInstanceHead != null) {
				groupLabel = addInstLabel(excludeLabel);
				// Reset so the first excluded instance starts a computer node even if it shares
				// the last selected instance's computer.
				prevComputerID = -777;
				for (NameList name = excludedInstanceHead; name != null; name = name.nlNext) {
					if (name.nlID2 != prevComputerID) {
						prevComputerID = name.nlID2;
						NameList compName = newNameList(GuiMain.getComputer(name.nlID2).gcTSName, name.nlID2, 1);
						computer = new TreeSelectorNode(compName, false, false, true);
						computer.setButtonFlag(false);
						groupLabel.add(computer);
					}
					computer.add(new TreeSelectorNode(name, false, true, false));
				}
			}
			if (excludedComputerHead != null) {
				// excludedComputerHead serves as the cursor; its nlNext links were set while
				// splitting above.
				for (groupLabel = addCompLabel(excludeLabel); excludedComputerHead != null; excludedComputerHead = excludedComputerHead.nlNext) {
					groupLabel.add(new TreeSelectorNode(excludedComputerHead, false, true, false));
				}
			}
			// excluded tablespace paths are requested from the server; handleResponse fills them in
			if (excludedTsHead != null) {
				// Set before sending, because handleResponse checks it to route the reply into
				// excludedTsLabel and then calls selector.setUpExcludes.
				addingExcludes = true;
				GuiListReq requestData = new GuiListReq();
				// 10000 plus 49, the same form treeExpanded uses for path lists, with the excluded
				// entries as qualifier.
				requestData.listRequested = 10049;
				requestData.groupID = 0;
				requestData.qualifierObject = excludedTsHead;
				Request request = GuiRequest.newRequest((short) 1, requestData);
				request.flags = Request.MUST_COMPLETE;
				GuiClient.doRequest(this, request);
			}
		}
		return root;
	}

	/**
	 * Finds tablespaces labels by hiOrderSortKey in preorder: node1 is the first, node2 the last
	 * of any later ones, covering the selected label and the one under the exclude root. Their
	 * subtrees are flattened into pathHead in that order.
	 */
	private void makePathList() {
		pathHead = null;
		pathTail = null;
		TreeSelectorNode node1 = null;
		TreeSelectorNode node2 = null;
		Enumeration enumerator = selectedRoot.preorderEnumeration();
		while (enumerator.hasMoreElements()) {
			TreeSelectorNode node = (TreeSelectorNode)enumerator.nextElement();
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

	private void getNodes(TreeSelectorNode tsNode) {
		NameList firstAdded = null;
		boolean theseAreExcludes = false;
		// A tablespaces label deeper than level 1 sits under the exclude root, so every entry
		// below it is flagged as an exclude.
		if (tsNode.getLevel() > 1) {
			theseAreExcludes = true;
		}
		Enumeration enumerator = tsNode.children();
		while (enumerator.hasMoreElements()) {
			TreeSelectorNode childNode = (TreeSelectorNode)enumerator.nextElement();
			NameList oldName = childNode.getNameList();
			// The all-tablespaces node is skipped; getData reports it through allTSSelected
			// instead.
			if (oldName.nlInfo != 13) {
				// Preorder yields computer, instance, database, tablespace in the order makeTsList
				// reads them, so the flat list rebuilds the same nesting.
				Enumeration childEnum = childNode.preorderEnumeration();
				while (childEnum.hasMoreElements()) {
					TreeSelectorNode oldNode = (TreeSelectorNode)childEnum.nextElement();
					oldName = oldNode.getNameList();
					// The clone, not the node's own entry, gets the cleared nlNext and the exclude
					// bit.
					NameList newName = (NameList)oldName.clone();
					newName.nlNext = null;
					if (theseAreExcludes) {
						newName.nlState |= 1;
					}
					// skip entries of other DBMS types while a type check is active
					if ( ( checkType && checkDbmsType != 9 ) 
							&& ( oldName.nlID3 != checkDbmsType ) ) {
						continue;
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
	}

	public void replace(NameList[] pSelections, boolean pAllTSSelected) {
	}

	/**
	 * Rebuilds nesting from a flat list: a computer (nlInfo 1) parents the following instances, an
	 * instance (45) the following databases (47) and tablespaces, a database the following
	 * tablespaces. Every database or tablespace entry must come after an instance, since instance
	 * and instanceName start null. Example: C, I(nlID3 0), D, T1, I(nlID3 3), D, T2 gives C>I>D>T1
	 * and C>I>T2.
	 */
	private void makeTsList(NameList dbList, TreeSelectorNode parentNode, boolean tsSelectable, boolean tsExcludeable, boolean checkingExcludes) {
		TreeSelectorNode computer = null;
		TreeSelectorNode instance = null;
		TreeSelectorNode database = null;
		TreeSelectorNode tablespace = null;
		NameList instanceName = null;
		// Counts only the computer nodes added by this call.
		computerCount = 0;
		int sortKey = 0;
		while (dbList != null) {
			// excluded entries are moved to the excluded tablespace list
			if (checkingExcludes && ( ( dbList.nlState & 1 ) != 0 ) ) {
				// dbList advances before the moved entry's nlNext is cleared, so the walk goes on
				// with the following entry.
				if (excludedTsHead == null)  {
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
			if (dbList.nlInfo == 1) {
				computer = new TreeSelectorNode(dbList, false, false, true);
				computer.setButtonFlag(false);
				// Nodes built from a path list are complete, so treeExpanded sends no request for
				// them.
				computer.childrenFetched = true;
				parentNode.add(computer);
				++computerCount;
			} else if (dbList.nlInfo == 45) {
				instance = new TreeSelectorNode(dbList, false, false, true);
				instance.childrenFetched = true;
				// Cleared so this instance's tablespaces do not land under the previous instance's
				// database.
				database = null;
				instanceName = dbList;
				if (computer == null) {
					parentNode.add(instance);
				} else {
					computer.add(instance);
				}
			} else if (dbList.nlInfo == 47) {
				// database level is shown only for instances of type 0
				if(instanceName.nlID3 == 0) {
					database = new TreeSelectorNode(dbList, false, false, true);
					database.childrenFetched = true;
					instance.add(database);
				}
			} else {
				// Any other nlInfo is taken as a tablespace and goes under the current database,
				// or under the instance when its database level was skipped.
				tablespace = new TreeSelectorNode(dbList, tsSelectable, tsExcludeable, false);
				if (database == null) {
					instance.add(tablespace);
				} else {
					database.add(tablespace);
				}
			}
			dbList = dbList.nlNext;
		}
	}

	/**
	 * Replaces each level-2 node of the selected tree whose nlInfo equals groupType with a new
	 * node holding the same entry and no children, at the same index, through the model so the
	 * view is told. Breadth-first order visits every level-2 node before any deeper one, so the
	 * walk stops at the first node below level 2.
	 */
	public static void invalidateGroups(TreeSelector selector, JTree selectedTree, short groupType) {
		DefaultTreeModel model = (DefaultTreeModel)selectedTree.getModel();
		TreeSelectorNode node = (TreeSelectorNode)model.getRoot();
		Enumeration enumerator = node.breadthFirstEnumeration();
		boolean going = true;
		while (going && enumerator.hasMoreElements()) {
			node = (TreeSelectorNode)enumerator.nextElement();
			int level = node.getLevel();
			if (level == 2) {
				NameList object = node.getNameList();
				if (object.nlInfo == groupType) {
					selector.nodeUnselected(node);
					MutableTreeNode parent = (MutableTreeNode)node.getParent();
					int index = parent.getIndex(node);
					model.removeNodeFromParent(node);
					node = new TreeSelectorNode(object, true, false, true, true, null);
					model.insertNodeInto(node, parent, index);
				}
			} else if (level > 2) {
				going = false;
			}
		}
	}

	public void invalidateGroups(short groupType) {
		invalidateGroups(selector, selectedTree, groupType);
	}

	/**
	 * Adds a clone of the entry only when the source label's children have been fetched; otherwise
	 * nothing is added, and the label's first expansion requests the full group list.
	 */
	private void addGroup(TreeSelectorNode groupLabel, NameList name) {
		if (groupLabel.childrenFetched) {
			NameList toAdd = (NameList)(name).clone();
			TreeSelectorNode newNode = new TreeSelectorNode(toAdd, true, false, true, true, null);
			DefaultTreeModel model = (DefaultTreeModel)sourceTree.getModel();
			selector.addChild(model, groupLabel, newNode);
		}
	}

	public void addTSGroup(NameList name) {
		addGroup(sourceTSGroupLabel, name);
	}

	public void addComputerGroup(NameList name) {
		addGroup(sourceCompGroupLabel, name);
	}

	/**
	 * expansionNode, expansionTree and the path flags are fields read back by handleResponse. Each
	 * request keeps a copy of them and puts it back before handleResponse runs, so a reply fills
	 * the node that asked for it.
	 */
	public void treeExpanded(TreeExpansionEvent e) {
		TreePath path = e.getPath();
		TreeSelectorNode node = (TreeSelectorNode)path.getLastPathComponent();
		// Once a reply has filled a node, later expansions send no request.
		if (!node.childrenFetched) {
			expansionNode = node;
			NameList name = expansionNode.getNameList();
			expansionTree = (JTree)e.getSource();
			expansionModel = (DefaultTreeModel)expansionTree.getModel();
			// -1 means no request; groupID, computerID and diskID stay -1 unless a case below sets
			// them.
			int type = -1;
			int groupID = -1;
			int computerID = -1;
			int diskID = -1;
			isPathList = false;
			instancePath = false;
			// In the source tree only the reserved label IDs select a request type; any other nlID
			// leaves type at -1.
			if (expansionTree == sourceTree) {
				switch (name.nlID) {
					case TS_GROUP_ID:
						type = 48;
						break;
					case TS_ID:
						type = 49;
						groupID = 0;
						isPathList = true;
						break;
					case INST_ID:
						type = 45;
						break;
					case COMP_GROUP_ID:
						type = 0;
						break;
					case COMP_ID:
						type = 43;
						break;
					default:
						break;
				}
			} else if (name.nlInfo == 0) {
				type = 1;
				groupID = name.nlID;
			} else if (name.nlInfo == 48) {
				type = 49;
				groupID = name.nlID;
				isPathList = true;
			} else if (name.nlInfo == 45 && expansionNode.selectable) { 
				type = 49;
				groupID = 0;
				computerID = name.nlID2;
				diskID = name.nlID;
				isPathList = true;
				instancePath = true;
			} else if (name.nlInfo == 1 && expansionNode.selectable) {
				type = 45;
				computerID = name.nlID;
			} else if (name.nlInfo == 13) {
				type = 49;
				groupID = 0;
				isPathList = true;
			}
			if (type >= 0) {
				GuiListReq requestData = new GuiListReq();
				// For example, the source tablespace-groups label sends 10048.
				requestData.listRequested = 10000 + type;
				requestData.groupID = groupID;
				requestData.computerID = computerID;
				requestData.diskID = diskID;
				requestData.excludeDetector = true;
				if (type == 45) {
					requestData.excludeNAS = false;
				} else {
					requestData.excludeNAS = true;
				}
				// instance and tablespace lists are limited to the checked DBMS type
				if ( checkType && checkDbmsType != 9 
						&& ( ( type == 45 ) || ( type == 49 ) ) ) { 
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
				// The reply is handled with the expansion state of the request that asked for it.
				final TreeSelectorNode requestNode = expansionNode;
				final JTree requestTree = expansionTree;
				final DefaultTreeModel requestModel = expansionModel;
				final boolean requestPathList = isPathList;
				final boolean requestInstancePath = instancePath;
				GuiClient.doRequest(new GuiRequestor() {
					public void handleResponse(short status, Response response) {
						expansionNode = requestNode;
						expansionTree = requestTree;
						expansionModel = requestModel;
						isPathList = requestPathList;
						instancePath = requestInstancePath;
						TsCompSelector.this.handleResponse(status, response);
					}
				}, request);
			}
		}
	}

	public void treeCollapsed(TreeExpansionEvent e) {}

	public void handleResponse(short status, Response response) {
		// Statuses above 4 count as failure: nothing is built, and a pending excludes request is
		// given up.
		if (status > 4) {
			addingExcludes = false;
		}
		if (status <= 4) {
			NameList nameList = (NameList)response.responseData;
			if (nameList != null) {
				// computer lists come back as type 43 and are shown as computers
				if (nameList.nlInfo == 43) {
					// Only the first entry's nlInfo is checked; every entry is then relabeled 1.
					for (NameList tempList = nameList; tempList != null; tempList = tempList.nlNext) {
						tempList.nlInfo = 1;
					}
				}
				if(addingExcludes) {
					// Excluded paths go under excludedTsLabel as excludable, not selectable, and
					// are not split again by their exclude bit.
					makeTsList(nameList, excludedTsLabel, false, true, false);
					addingExcludes = false;
					selector.setUpExcludes();
				} else {
					// Marked fetched and emptied before filling, so no further request is sent and
					// no old children remain.
					expansionNode.childrenFetched = true;
					expansionNode.removeAllChildren();
					// Group lists (nlInfo 48 or 0) become one group node per entry.
					if (nameList.nlInfo == 48 || nameList.nlInfo == 0) {
						for ( ; nameList != null; nameList = nameList.nlNext) {
							TreeSelectorNode group = new TreeSelectorNode(nameList, true, false, false, true, null);
							expansionNode.add(group);
						}
					} else {
						// Entries are selectable in the source tree and excludable in the selected
						// tree.
						boolean selectable = (expansionTree == sourceTree);
						boolean excludable = !selectable;
						if (isPathList) {
							if (selectable) {
								// Only the source tree gets an all-tablespaces node at the top of
								// a path list.
								addAllTSNode(expansionNode, false);
							}
							if (instancePath) {
								// For one instance only tablespace entries are added, directly
								// under the instance node; the reply's other entries are dropped.
								for ( ; nameList != null; nameList = nameList.nlNext) {
									if (nameList.nlInfo == 49) {
										TreeSelectorNode tablespace = new TreeSelectorNode(nameList, false, true, false);
										expansionNode.add(tablespace);
									}
								}
							} else {
								makeTsList(nameList, expansionNode, selectable, excludable, false);
							}
						} else if (nameList.nlInfo == 45) {
							// in the source tree, instances are grouped under their computers
							int prevComputerID = -777;
							TreeSelectorNode computer = null;
							NameList compName = null;
							for ( ; nameList != null; nameList = nameList.nlNext) {
								TreeSelectorNode node = new TreeSelectorNode(nameList, selectable, excludable, false, true, null);
								if (selectable) {
									// A computer node starts when nlID2 changes, as in
									// buildSelectedTreeStructure, and takes nlID3 from its first
									// instance.
									if (nameList.nlID2 != prevComputerID) {
										prevComputerID = nameList.nlID2;
										compName = newNameList(GuiMain.getComputer(nameList.nlID2).gcTSName, nameList.nlID2, 1);
										compName.nlID3 = nameList.nlID3;
										computer = new TreeSelectorNode(compName, false, false, true);
										computer.setButtonFlag(false);
										expansionNode.add(computer);
									}
									computer.add(node);
								} else {
									// In the selected tree an instance list answers a computer's
									// expansion, so instances go straight under that node.
									expansionNode.add(node);
								}
							}
						} else {
							// Only computers in the source tree are made expandable.
							boolean expandable = ( selectable && nameList.nlInfo == 1 );
							for ( ; nameList != null; nameList = nameList.nlNext) {
								TreeSelectorNode node = new TreeSelectorNode(nameList, selectable, excludable, false, expandable, null);
								expansionNode.add(node);
							}
						}
					}
					// Children were changed on the nodes directly, not through the model, so the
					// model must be told before the tree shows them.
					expansionModel.nodeStructureChanged(expansionNode);
					// The new children are then passed to the TreeSelector: pruneExcluded for the
					// selected tree, pruneSelected with the node's sort key for the source tree.
					if (expansionTree == selectedTree) {
						selector.pruneExcluded(expansionNode);
					} else {
						selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
					}
				}
			}
		}
	}

	private TreeSelectorNode newRoot() {
		// Every root wraps this one entry, made on first use with nlID ROOT_ID and nlInfo -1.
		if (rootName == null) {
			rootName = newNameList("", ROOT_ID, -1); 
		}
		return new TreeSelectorNode(rootName, false, false, true);
	}

	private TreeSelectorNode addTSGroupLabel(TreeSelectorNode root) {
		return addLabelNode("STG5188L", TS_GROUP_ID, root);
	}

	private TreeSelectorNode addTSLabel(TreeSelectorNode root) {
		TreeSelectorNode tsLabel = makeTSLabel();
		root.add(tsLabel);
		return tsLabel;
	}

	private TreeSelectorNode makeTSLabel() {
		return makeLabelNode("DBG0518L", TS_ID);
	}

	private TreeSelectorNode addInstLabel(TreeSelectorNode root) {
		TreeSelectorNode instLabel = makeInstLabel();
		root.add(instLabel);
		return instLabel;
	}

	private TreeSelectorNode makeInstLabel() {
		return makeLabelNode("STG5190L", INST_ID);
	}

	private TreeSelectorNode addCompGroupLabel(TreeSelectorNode root) {
		return addLabelNode("STG3012L", COMP_GROUP_ID, root);
	}

	private TreeSelectorNode addCompLabel(TreeSelectorNode root) {
		TreeSelectorNode compLabel = makeCompLabel();
		root.add(compLabel);
		return compLabel;
	}

	private TreeSelectorNode makeCompLabel() {
		return makeLabelNode("STG4041L", COMP_ID);
	}

	/**
	 * Label text comes from the message catalog; the node's nlID and sort key are both the
	 * reserved ID, which is how labels are found again later.
	 */
	private TreeSelectorNode makeLabelNode(String labelMsgID, int id) {
		String label = MessageLog.getMessageNoID(labelMsgID);
		NameList name = newNameList(label, id, -1);
		TreeSelectorNode labelNode = new TreeSelectorNode(name, false, false, true);
		labelNode.setButtonFlag(false);
		labelNode.setSortKey(id);
		return labelNode;
	}

	private TreeSelectorNode addLabelNode(String labelMsgID, int id, TreeSelectorNode root) {
		TreeSelectorNode labelNode = makeLabelNode(labelMsgID, id);
		root.add(labelNode);
		return labelNode;
	}

	/**
	 * Inserted at index 0 with sort key -1, ahead of the path entries; its nlInfo 13 is what
	 * getData and getNodes look for.
	 */
	private void addAllTSNode(TreeSelectorNode addBelow, boolean expandable) {
		NameList name = newNameList(ALL_TS_LABEL, ALL_TS_ID, 13);
		TreeSelectorNode node = new TreeSelectorNode(name, true, false, expandable, true, null);
		node.setSortKey(-1);
		addBelow.insert(node, 0);
	}

	private NameList newNameList(String name, int id, int type) {
		NameList nameList = new NameList();
		nameList.nlName = name;
		nameList.nlID = id;
		nameList.nlInfo = (short)type;
		return nameList;
	}

	/**
	 * Returns the exclude-root label an excluded entry belongs under, creating it if absent:
	 * computers (nlInfo 1) under the computers label, instances (45) under the instances label
	 * with levels set to 2, anything else under the tablespaces label with levels 3; levels is
	 * left unchanged for computers.
	 */
	public TreeSelectorNode reparent(TreeSelectorNode excludeRoot, NameList name, MutableInteger levels) {
		int reservedID;
		if (name.nlInfo == 1) {
			reservedID = COMP_ID;
		} else if (name.nlInfo == 45) {
			reservedID = INST_ID;
			levels.value = 2;
		} else {
			reservedID= TS_ID;
			levels.value = 3;
		}
		TreeSelectorNode result = null;
		Enumeration enumerator = excludeRoot.children();
		boolean looking = true;
		int index = 0;
		// index counts the children passed before a match; with no match it equals the child
		// count, so a new computers or instances label is appended. Example: children
		// [tablespaces, instances] and a computer entry give a new computers label at index 2.
		while (looking && enumerator.hasMoreElements()) {
			result = (TreeSelectorNode)enumerator.nextElement();
			if (result.hiOrderSortKey != reservedID) {
				index++;
			} else {
				looking = false;
			}
		}
		if (looking) {
			if (reservedID == COMP_ID) {
				result = makeCompLabel();
			} else if (reservedID == INST_ID) {
				result = makeInstLabel();
			} else {
				result = makeTSLabel();
				// A new tablespaces label always goes first.
				index = 0;
			}
			// Inserted through the selected tree's model so the view is notified.
			DefaultTreeModel model = (DefaultTreeModel)selectedTree.getModel();
			model.insertNodeInto(result, excludeRoot, index);
		}
		return result;
	}
	
	/**
	 * Swaps in fresh unfetched labels so that later expansions request their lists again under the
	 * current type check; before getComponent has run there is no tree and nothing happens.
	 */
	public void rebuildSource() {
		if (sourceTree != null) {
			TreeSelectorNode root = newRoot();
			// The group-label fields move to the new labels, so addGroup skips them until they are
			// expanded.
			sourceTSGroupLabel = addTSGroupLabel(root);
			addTSLabel(root);
			if (instanceSelection) {
				addInstLabel(root);
			}
			sourceCompGroupLabel = addCompGroupLabel(root);
			addCompLabel(root);
			DefaultTreeModel model = (DefaultTreeModel)sourceTree.getModel();
			model.setRoot(root);
		}
	}

	/** Restricts the selections to the given DBMS type and rebuilds both trees. */
	public void checkSelection(byte dbmsType) {
		checkType = true;
		checkDbmsType = dbmsType;
		// nothing to rebuild before the component has been created
		if (selector == null) { return; }
		// Read back before the old tree is torn down, since makePathList walks selectedRoot;
		// getData also drops entries of other types and recomputes allTSSelected.
		selections = getData();

		// Only the fields are cleared; the list getData built is already held in the new
		// selections array.
		pathHead = null;
		pathTail = null;
		selectedRoot.removeAllChildren();
		// Rebuilding may send a new excludes request, whose reply fills the new exclude label.
		selectedRoot = buildSelectedTreeStructure();
		DefaultTreeModel model = (DefaultTreeModel)selectedTree.getModel();
		model.setRoot(selectedRoot);

		rebuildSource();
	}

}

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
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Component which provides the interface for selecting database instances.
 * The user is allowed to select all database instances, computer groups,
 * computers, or particular instances.
 */
public class InstanceSelector implements TreeExpansionListener, GuiRequestor, TreeSelector.Reparenter {


    private TreeSelector selector;                  // shows selected items
    private JTree selectedTree;                     // GUI-side tree of selections
    private JTree sourceTree;                       // tree the user selects from
    private NameList[] selections;                 // original selection list
    private NameList rootName;                 // name of the source tree root

    private TreeSelectorNode sourceCompGroupLabel;    // node in source tree where comp groups inserted

    private TreeSelectorNode expansionNode;           // node clicked to expand listing
    private DefaultTreeModel expansionModel;        // expansion tree's data model
    private boolean expandedComputer;               // whether instances expanded for a single comp
    private TreeSet dbSet = new TreeSet();      // set of tree nodes for included instances
    private TreeSet excludeSet = new TreeSet(); // set of tree nodes for excluded instances
    private JTree expansionTree;                    // tree where nodes fetched
    private String allObjectsLabel;                 // label for All Objects node

    public boolean allInstancesSelected;               // whether All Instances is selected

    public boolean bTagInst;
    public boolean checkType = false;
    public byte checkDbmsType;

    // keys used to make tree nodes for labels
    private static final int ROOT_ID = -5;
    private static final int INSTANCE_ID = -4;
    private static final int COMP_GROUP_ID = -3;
    private static final int COMP_ID = -2;

    // value used to denote the All Objects selection
    private static final int ALL_INSTANCE_ID = Integer.MAX_VALUE;

    // Indexes into the arrays of selected items
    public static final int COMP_GROUP_INDEX = 0;   // groups of computers
    public static final int COMPUTER_INDEX = 1;     // computers selections
    public static final int INSTANCE_INDEX = 2;     // instance selections
    public static final int ARRAY_LENGTH = 3;


    /**
     * Simple constructor.
     */
    public InstanceSelector() {
    }

    /**
     * Constructor.
     *
     * @param pSelections the selections
     */
    public InstanceSelector(NameList[] pSelections, boolean pAllInstancesSelected, boolean bTagIt) {
        selections = pSelections;
        allInstancesSelected = pAllInstancesSelected;
        allObjectsLabel = MessageLog.getMessageNoID("DBG0133L");
        bTagInst = bTagIt;
    }

    /**
     * Gets the panel containing the selector.
     *
     * @return the panel
     */
    public JPanel getComponent() {
        // The trees are built on first call only, so later calls return the same panel and keep
        // the user's selections.
        if (selector == null) {
            buildSourceTree();
            buildSelectedTree();
            selector = new TreeSelector(sourceTree, selectedTree, this);
        }
        return selector;
    }

    /**
     * Gets the names from the selected tree.
     *
     * @return the names list
     */
    public NameList[] getData() {
        // Recomputed from the selected tree on every call, so a stale true from the constructor or
        // replace is cleared unless the All Instances node is still present.
        allInstancesSelected = false;
        NameList[] listHead = new NameList[ARRAY_LENGTH];
        NameList[] listTail = new NameList[ARRAY_LENGTH];
        int index = 0;
        NameList nn = selector.getNameList();
        while (nn != null) {
            // Type 13 is the All Instances node; it sets the flag but is never placed in any of
            // the returned lists.
            if (nn.nlInfo == 13) {
                allInstancesSelected = true;
                nn = nn.nlNext;
                continue;
            }

            // -777 marks names that are dropped
            if (nn.nlInfo == 0) {
                index = COMP_GROUP_INDEX;
            } else if (nn.nlInfo == 1) {
                index = COMPUTER_INDEX;
            } else if (nn.nlInfo == 43) {
                nn.nlInfo = 1;
                index = COMPUTER_INDEX;
            } else if (nn.nlInfo == 45) {
                // With type checking on, an instance whose nlID3 differs from checkDbmsType is
                // dropped, unless checkDbmsType is 9, which keeps every type.
                if (checkType && (((nn.nlID3 != checkDbmsType)) && (checkDbmsType != 9))) {
                    index = -777;
                } else {
                    index = INSTANCE_INDEX;
                }
            } else {
                index = -777;
            }
            // The link is cut before the node is appended, so each returned list ends at its own
            // tail and never runs on into the selector's original chain.
            NameList n1 = nn;
            nn = nn.nlNext;
            n1.nlNext = null;

            if (index != -777) {
                // add name to list
                if (listTail[index] == null) {
                    listHead[index] = n1;
                } else {
                    listTail[index].nlNext = n1;
                }
                listTail[index] = n1;
            }
        }
        return listHead;
    }

    /**
     * Creates the tree from which the user selects storage objects.  This tree
     * contains computers, which must be selected first to reveal their subordinate
     * objects.
     */
    private void buildSourceTree() {
        // build tree root and categories
        TreeSelectorNode root = newRoot();
        addInstanceLabel(root);
        sourceCompGroupLabel = addCompGroupLabel(root);
        addCompLabel(root);

        // make the tree
        sourceTree = new JTree(root, true);
        sourceTree.addTreeExpansionListener(this);
    }

    /**
     * Creates the tree which shows the selected storage objects.  The tree root
     * is returned by the method.
     *
     * @return the root node
     */
    private TreeSelectorNode buildSelectedTreeStructure() {
        TreeSelectorNode groupLabel = null;
        TreeSelectorNode dbLabel = null;
        TreeSelectorNode excludeLabel = null;
        NameList excludedComputers = null;
        NameList tail = null;

        // create root
        TreeSelectorNode root = newRoot();

        // filter instances into excluded and included sets
        fillSets(selections[INSTANCE_INDEX], true, false);

        // create instance root if necessary
        if (allInstancesSelected || !dbSet.isEmpty()) {
            dbLabel = addInstanceLabel(root);

            // add All Instances if selected
            if (allInstancesSelected) {
                addAllInstanceNode(dbLabel, true);
            }

            // add included instances
            addTreeSet(dbLabel, dbSet);
        }

        // add computer groups
        groupLabel = null;
        // The label is created lazily, so an empty group list adds no Computer Groups label to the
        // selected tree.
        for (NameList n = selections[COMP_GROUP_INDEX]; n != null; n = n.nlNext) {
            if (groupLabel == null) {
                groupLabel = addCompGroupLabel(root);
            }
            groupLabel.add(new TreeSelectorNode(n, true, false, true, true, null));
        }

        // add computers and find excluded computers
        groupLabel = null;
        // next is saved first because nlNext is cleared so each computer can be relinked into the
        // excluded chain without dragging its old successors along.
        for (NameList n = selections[COMPUTER_INDEX], next; n != null; n = next) {
            next = n.nlNext;
            n.nlNext = null;
            // State bit 1 marks an exclusion; included computers go under the Computers label,
            // excluded ones are collected for the exclude branch.
            if ((n.nlState & 1) == 0) {
                if (groupLabel == null) {
                    groupLabel = addCompLabel(root);
                }
                groupLabel.add(new TreeSelectorNode(n, true, false, true, true, null));
            } else {
                if (tail == null) {
                    excludedComputers = n;
                } else {
                    tail.nlNext = n;
                }
                tail = n;
            }
        }

        // create exclude root if necessary
        if (excludedComputers != null || !excludeSet.isEmpty()) {
            // The exclude branch is added after all included labels, so it is the root's last
            // child.
            excludeLabel = TreeSelector.makeExcludeRoot();
            root.add(excludeLabel);

            // add excluded instances
            if (!excludeSet.isEmpty()) {
                dbLabel = addInstanceLabel(excludeLabel);
                addTreeSet(dbLabel, excludeSet);
            }

            // add excluded computers
            if (excludedComputers != null) {
                groupLabel = addCompLabel(excludeLabel);
                for (; excludedComputers != null; excludedComputers = excludedComputers.nlNext) {
                    groupLabel.add(new TreeSelectorNode(excludedComputers, false, true, false));
                }
            }
        }

        return root;
    }

    /**
     * Creates the tree which shows the selected storage objects.
     */
    private void buildSelectedTree() {
        TreeSelectorNode root = buildSelectedTreeStructure();
        selectedTree = new JTree(root, true);
        selectedTree.addTreeExpansionListener(this);
    }

    /**
     * Replaces the selected tree contents.
     *
     * @param pSelections the new selections
     */
    public void replace(NameList[] pSelections, boolean pAllInstancesSelected) {
        selections = pSelections;
        allInstancesSelected = pAllInstancesSelected;
        dbSet.clear();
        excludeSet.clear();

        TreeSelectorNode root = buildSelectedTreeStructure();
        DefaultTreeModel model = (DefaultTreeModel) selectedTree.getModel();
        model.setRoot(root);
        selector.setUpExcludes();
    }

    /**
     * Rebuilds the source tree.
     */
    public void rebuildSource() {
        if (sourceTree != null) {
            TreeSelectorNode root = newRoot();
            addInstanceLabel(root);
            sourceCompGroupLabel = addCompGroupLabel(root);
            addCompLabel(root);

            DefaultTreeModel model = (DefaultTreeModel) sourceTree.getModel();
            model.setRoot(root);
        }
    }

    /**
     * Fill either the included or excluded set with the instances.
     *
     * @param dbList                  the list of instances
     * @param dbSelectable            whether the instances can be selected
     * @param dbExcludeable           whether the instances can be excluded
     */
    private void fillSets(NameList dbList, boolean dbSelectable, boolean dbExcludeable) {
        // -1 serves as "no computer yet", so the first instance always starts a new computer node.
        int lastInstanceComputerID = -1;
        int lastExcludeComputerID = -1;
        TreeSelectorNode dbComputer = null;
        TreeSelectorNode excludedComputer = null;
        TreeSelectorNode computer = null;

        while (dbList != null) {
            int lastComputerID;
            TreeSet set;
            boolean selectable;
            boolean excludeable;

            // Included and excluded instances keep separate "current computer" state, so
            // interleaved entries for one computer still share one parent node per set.
            if ((dbList.nlState & 1) != 0) {
                lastComputerID = lastExcludeComputerID;
                set = excludeSet;
                selectable = false;
                excludeable = true;
                computer = excludedComputer;
            } else {
                lastComputerID = lastInstanceComputerID;
                set = dbSet;
                selectable = dbSelectable;
                excludeable = dbExcludeable;
                computer = dbComputer;
            }

            // check for new computer node
            if (dbList.nlID2 != lastComputerID) {
                NameList n = newNameList(
                        GuiMain.getComputer(dbList.nlID2).gcTSName, dbList.nlID2, 1);
                // The computer parent is a grouping node only: neither selectable nor excludable,
                // with its button turned off.
                computer = new TreeSelectorNode(n, false, false, true);
                computer.setButtonFlag(false);
                set.add(computer);

                if ((dbList.nlState & 1) != 0) {
                    lastExcludeComputerID = dbList.nlID2;
                    excludedComputer = computer;
                } else {
                    lastInstanceComputerID = dbList.nlID2;
                    dbComputer = computer;
                }
            }

            // add the node
            computer.add(new TreeSelectorNode(dbList, selectable, excludeable, false));
            dbList = dbList.nlNext;
        }
    }

    /**
     * Insert each node in the set into the tree as children of the specified parent.
     *
     * @param parent the parent node
     * @param set    a sorted set of the nodes to be added
     */
    private void addTreeSet(TreeSelectorNode parent, TreeSet set) {
        Iterator i = set.iterator();
        while (i.hasNext()) {
            TreeSelectorNode child = (TreeSelectorNode) i.next();
            parent.add(child);
        }
    }

    /**
     * Invalidates all group lists in the specified tree.  After invalidation,
     * the nodes will be returned to the unselected state.
     *
     * @param selector  the selector containing the tree
     * @param tree      the selected tree
     * @param groupType the type of group to be invalidated
     */
    public static void invalidateGroups(
            TreeSelector selector, JTree tree, short groupType) {
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        TreeSelectorNode node = (TreeSelectorNode) model.getRoot();
        Enumeration nodes = node.breadthFirstEnumeration();

        boolean going = true;
        while (going && nodes.hasMoreElements()) {
            node = (TreeSelectorNode) nodes.nextElement();
            int level = node.getLevel();

            // Group nodes sit at depth 2 (root, label, group); breadth-first order means the first
            // node deeper than 2 ends the scan.
            if (level != 2) {
                if (level > 2) {
                    going = false;
                }
                continue;
            }

            NameList object = node.getNameList();
            if (object.nlInfo != groupType) {
                continue;
            }

            // build replacement node
            selector.nodeUnselected(node);
            MutableTreeNode parent = (MutableTreeNode) node.getParent();
            int index = parent.getIndex(node);
            model.removeNodeFromParent(node);
            node = new TreeSelectorNode(object, true, false, true, true, null);
            model.insertNodeInto(node, parent, index);
        }
    }

    /**
     * Invalidates all group lists in the selected tree.
     *
     * @param groupType the type of group list to be invalidated
     */
    public void invalidateGroups(short groupType) {
        invalidateGroups(selector, selectedTree, groupType);
    }

    /**
     * Adds a new group to the source tree.
     *
     * @param groupLabel the node where the group is added
     * @param name       the group to add
     */
    private void addGroup(TreeSelectorNode groupLabel, NameList name) {
        // If the group label was never expanded, nothing is added; the new group appears when the
        // label's children are fetched.
        if (groupLabel.childrenFetched) {
            // A clone is inserted so the source tree node does not share the caller's NameList or
            // its nlNext link.
            NameList toAdd = (NameList) name.clone();
            TreeSelectorNode newNode = new TreeSelectorNode(toAdd, true, false, true, true, null);
            DefaultTreeModel model = (DefaultTreeModel) sourceTree.getModel();
            selector.addChild(model, groupLabel, newNode);
        }
    }

    /**
     * Adds a new computer group to the the source tree.
     *
     * @param name the group to add
     */
    public void addComputerGroup(NameList name) {
        addGroup(sourceCompGroupLabel, name);
    }

    /**
     * Expands the children for a node if it is closed.
     *
     * @param e expansion event
     */
    public void treeExpanded(TreeExpansionEvent e) {
        TreePath path = e.getPath();
        TreeSelectorNode node = (TreeSelectorNode) path.getLastPathComponent();

        // Each node is fetched only once; the response sets childrenFetched, so collapsing and
        // reexpanding makes no new request.
        if (!node.childrenFetched) {
            expansionNode = node;
            NameList name = expansionNode.getNameList();
            expansionTree = (JTree) e.getSource();
            expansionModel = (DefaultTreeModel) expansionTree.getModel();

            // determine what is being expanded
            int type = -1;
            int groupID = -1;
            int computerID = -1;
            int qualifierID = -1;
            expandedComputer = false;

            if (expansionTree == sourceTree) {
                // In the source tree only the three top labels trigger a fetch, chosen by their
                // reserved negative IDs.
                switch (name.nlID) {
                    case COMP_GROUP_ID:
                        type = 0;
                        break;
                    case COMP_ID:
                        type = 43;
                        // Type 9 means any DBMS type, so the qualifier stays -1 and the list is
                        // not narrowed.
                        if (checkType && (checkDbmsType != 9)) {
                            qualifierID = checkDbmsType;
                        }
                        break;
                    case INSTANCE_ID:
                        type = 45;
                        if (checkType && (checkDbmsType != 9)) {
                            qualifierID = checkDbmsType;
                        }
                        break;
                }
            } else {
                // Expanding a group (type 0) in the selected tree asks for its computers, type 1.
                if (name.nlInfo == 0) {
                    type = name.nlInfo + 1;  // the group's computers
                    groupID = name.nlID;
                } else if (name.nlInfo == 1 && expansionNode.selectable) {
                    type = 45;
                    computerID = name.nlID;
                    expandedComputer = true;
                    if (checkType && (checkDbmsType != 9)) {
                        qualifierID = checkDbmsType;
                    }
                } else if (name.nlInfo == 43 && expansionNode.selectable) {
                    type = 45;
                    computerID = name.nlID;
                    expandedComputer = true;
                    if (checkType && (checkDbmsType != 9)) {
                        qualifierID = checkDbmsType;
                    }
                } else if (name.nlInfo == 13) {
                    type = 45;
                    if (checkType && (checkDbmsType != 9)) {
                        qualifierID = checkDbmsType;
                    }
                }
            }

            // request the list
            if (type >= 0) {
                // make the request
                GuiListReq requestData = new GuiListReq();
                requestData.resourceType = (short) type;
                // The list code is the resource type offset by 10000, for example 10045 for
                // instances and 10043 for computers.
                requestData.listRequested = 10000 + type;
                requestData.groupID = groupID;
                requestData.computerID = computerID;
                requestData.excludeNAS = bTagInst;
                requestData.excludeDetector = true;
                if (type == 45 || type == 43) {
                    requestData.qualifierID = qualifierID;
                }
                Request request = GuiRequest.newRequest((short) 1, requestData);
                request.flags = Request.MUST_COMPLETE;

                // make the call; the reply is handled with the expansion state of this request
                final TreeSelectorNode requestNode = expansionNode;
                final JTree requestTree = expansionTree;
                final DefaultTreeModel requestModel = expansionModel;
                final boolean requestComputer = expandedComputer;
                GuiClient.doRequest(new GuiRequestor() {
                    public void handleResponse(short status, Response response) {
                        expansionNode = requestNode;
                        expansionTree = requestTree;
                        expansionModel = requestModel;
                        expandedComputer = requestComputer;
                        InstanceSelector.this.handleResponse(status, response);
                    }
                }, request);
            }
        }
    }

    /**
     * Does nothing.
     *
     * @param e expansion event (ignored)
     */
    public void treeCollapsed(TreeExpansionEvent e) {
    }

    /**
     * Handles the response to a request for a list of objects for
     * a single group, computer, or a single computer's instances.
     */
    public void handleResponse(short status, Response response) {
        // Statuses above 4 are ignored; the node keeps childrenFetched false, so a later expansion
        // retries.
        if (status <= 4) {
            // get the data
            NameList nameList = (NameList) response.responseData;
            // A null list also leaves the node unfetched, so an empty result is requested again on
            // the next expansion.
            if (nameList != null) {
                // insert the new nodes after all others
                expansionNode.childrenFetched = true;
                expansionNode.removeAllChildren();

                // with no type, we just got a list of computer groups
                if (nameList.nlInfo == 0) {
                    while (nameList != null) {
                        TreeSelectorNode group = new TreeSelectorNode(nameList, true, false, false, true, null);
                        expansionNode.add(group);
                        nameList = nameList.nlNext;
                    }
                } else {
                    boolean selectable = (expansionTree == sourceTree);
                    boolean excludable = !selectable;

                    if (nameList.nlInfo == 45) {
                        // add the all instances node first
                        if (selectable) {
                            // The All Instances entry is offered only in the source tree and is
                            // inserted at index 0.
                            addAllInstanceNode(expansionNode, false);
                        }

                        // if a single computer, just add the instance nodes
                        if (expandedComputer) {
                            for (; nameList != null; nameList = nameList.nlNext) {
                                TreeSelectorNode node = new TreeSelectorNode(nameList, selectable, excludable, false);
                                expansionNode.add(node);
                            }
                        } else {
                            // fill the tree sets with the instances, then add them
                            dbSet.clear();
                            fillSets(nameList, selectable, excludable);
                            addTreeSet(expansionNode, dbSet);
                        }
                    } else {
                        boolean expandable = selectable &&
                                (nameList.nlInfo == 1 || nameList.nlInfo == 43);
                        while (nameList != null) {
                            TreeSelectorNode node = new TreeSelectorNode(nameList, selectable, excludable,
                                    false, expandable, null
                            );
                            expansionNode.add(node);
                            nameList = nameList.nlNext;
                        }
                    }
                }

                // prune nodes in opposite tree
                expansionModel.nodeStructureChanged(expansionNode);
                if (expansionTree == selectedTree) {
                    selector.pruneExcluded(expansionNode);
                } else {
                    selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
                }
            }
        }
    }

    /**
     * Creates the root for the source tree.
     *
     * @return the node
     */
    private TreeSelectorNode newRoot() {
        if (rootName == null) {
            // One root NameList is shared by every root node built, including the rebuilt source
            // and selected trees.
            rootName = newNameList("", ROOT_ID, -1);
        }
        return new TreeSelectorNode(rootName, false, false, true);
    }

    /**
     * Creates the instance label node.
     *
     * @return the instance label node
     */
    private TreeSelectorNode makeInstanceLabel() {
        return makeLabelNode("STG5190L", INSTANCE_ID);
    }

    private TreeSelectorNode addInstanceLabel(TreeSelectorNode root) {
        TreeSelectorNode dbLabel = makeInstanceLabel();
        root.add(dbLabel);
        return dbLabel;
    }

    /**
     * Creates a TreeSelectorNode and adds it as a child of the root node.
     *
     * @param root the where the node is added
     * @return the compGroup label node
     */
    private TreeSelectorNode addCompGroupLabel(TreeSelectorNode root) {
        return addLabelNode("STG3012L", COMP_GROUP_ID, root);
    }

    /**
     * Creates the computer label node.
     *
     * @return the comp label node
     */
    private TreeSelectorNode makeCompLabel() {
        return makeLabelNode("STG4041L", COMP_ID);
    }

    private TreeSelectorNode addCompLabel(TreeSelectorNode root) {
        TreeSelectorNode compLabel = makeCompLabel();
        root.add(compLabel);
        return compLabel;
    }

    /**
     * Creates a TreeSelectorNode with the specified NameList value.
     *
     * @param labelMsgID the message ID for the label
     * @param id the id key to use for the label
     * @return the node
     */
    private TreeSelectorNode makeLabelNode(String labelMsgID, int id) {
        String label = MessageLog.getMessageNoID(labelMsgID);
        NameList name = newNameList(label, id, -1);
        TreeSelectorNode labelNode = new TreeSelectorNode(name, false, false, true);
        labelNode.setButtonFlag(false);
        // The sort key is the reserved negative ID, which reparent later uses to find existing
        // labels under the exclude root.
        labelNode.setSortKey(id);
        return labelNode;
    }

    /**
     * Creates a TreeSelectorNode and adds it as a child of the specified root node.
     *
     * @param labelMsgID the message ID for the label
     * @param id        the id key to use for the label
     * @param root      the where the node is added
     * @return the node
     */
    private TreeSelectorNode addLabelNode(String labelMsgID, int id, TreeSelectorNode root) {
        TreeSelectorNode labelNode = makeLabelNode(labelMsgID, id);
        root.add(labelNode);
        return labelNode;
    }

    /**
     * Creates the All Databases tree node.
     *
     * @param addBelow where the all instance node is added
     * @param expandable flag passed to the new node
     */
    private void addAllInstanceNode(TreeSelectorNode addBelow, boolean expandable) {
        NameList name = newNameList(allObjectsLabel, ALL_INSTANCE_ID, 13);
        TreeSelectorNode node = new TreeSelectorNode(name, true, false, expandable, true, null);
        // Sort key -1 sorts it ahead of items with positive IDs.
        node.setSortKey(-1);
        addBelow.insert(node, 0);
    }

    /**
     * Creates a NameList value for a member of the group list.
     *
     * @param name      the group's name
     * @param id        the group's ID
     * @param type      the group's type
     * @return the new name list
     */
    private NameList newNameList(String name, int id, int type) {
        NameList nameList = new NameList();
        nameList.nlName = name;
        nameList.nlID = id;
        nameList.nlInfo = (short)type;
        return nameList;
    }

    /**
     * Determines the tree node that should be the reparent location for the
     * selection is being excluded.  The method also determines how many
     * levels the reparented node should ascend before it is added into the tree.
     *
     * @param excludeRoot the root node for the exclude tree branch
     * @param name        the NameList for the node to be reparented
     * @param levels      the number of levels that the reparented node will ascend
     * @return the reparent node
     */
    public TreeSelectorNode reparent(
            TreeSelectorNode excludeRoot, NameList name, MutableInteger levels) {
        int reservedID;
        // Computers (type 1 or 43) go under the Computers label; anything else goes under the
        // Instances label and climbs 2 levels, past its computer node.
        if (name.nlInfo == 1 || name.nlInfo == 43) {
            reservedID = COMP_ID;
        } else {
            reservedID = INSTANCE_ID;
            levels.value = 2;
        }

        // search the exclude root's children for the node
        TreeSelectorNode result = null;
        Enumeration nodes = excludeRoot.children();
        boolean looking = true;
        int index = 0;
        while (looking && nodes.hasMoreElements()) {
            result = (TreeSelectorNode) nodes.nextElement();
            if (result.hiOrderSortKey == reservedID) {
                looking = false;
            } else {
                index++;
            }
        }

        // if a node was not found, create one
        if (looking) {
            if (reservedID == COMP_ID) {
                result = makeCompLabel();
            } else {
                result = makeInstanceLabel();
                // A new Instances label is always put first under the exclude root, matching how
                // the selected tree is built.
                index = 0;
            }
            DefaultTreeModel model = (DefaultTreeModel) selectedTree.getModel();
            model.insertNodeInto(result, excludeRoot, index);
        }

        return result;
    }

    /**
     * Restricts the selections to instances of the given DBMS type
     * (9 allows every type) and rebuilds both trees.
     *
     * @param dbmsType the DBMS type to keep
     */
    public void checkSelection(byte dbmsType) {
        checkType = true;
        checkDbmsType = dbmsType;
        // Before the panel exists only the filter is stored; it takes effect when getComponent
        // first builds the trees.
        if (selector == null)
            return;

        // The current selections are read back with the new filter applied, which drops mismatched
        // instances before both trees are rebuilt.
        selections = getData();
        replace(selections, allInstancesSelected);
        rebuildSource();
    }

}

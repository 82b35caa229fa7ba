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
 * Builds a two-tree selector: the left tree lists groups, fabrics and members fetched on demand
 * from the agent, and the right tree holds the current selections. It listens for expansion on
 * both trees and receives the agent's replies as the GuiRequestor.
 */
public class SubsystemArrayGroupSelector implements TreeExpansionListener, GuiRequestor
{
    private TreeSelector selector;

    private JTree selectedTree;

    private JTree sourceTree;

    private NameList memberSelections;

    private NameList groupSelections;

    private NameList fabricSelections;

    private NameList rootName;

    private short memberType;

    private short groupType;

    private TreeSet memberSet = new TreeSet();

    private TreeSet excludeSet = new TreeSet();

    private JTree expansionTree;

    private String groupRootLabel;

    private String memberRootLabel;

    private String allMembersLabel;

    private String fabricRootLabel;

    private TreeSelectorNode sourceGroupLabel;

    private TreeSelectorNode sourceClusterLabel;

    private TreeSelectorNode sourceFabricLabel;

    private TreeSelectorNode expansionNode;

    private DefaultTreeModel expansionModel;

    public boolean allMembersSelected;

    private boolean groupExpanding = false;

    private boolean fabricExpanding = false;

    /**
     * The label IDs are negative so they cannot clash with entity IDs, and addLabelNode also uses
     * them as sort keys, so siblings order as group (-4), member (-3), fabric (-2).
     */
    private static final int ROOT_ID = -5;

    private static final int GROUP_ID = -4;

    private static final int MEMBER_ID = -3;
    
    private static final int FABRIC_ID = -2;

    /**
     * The "all members" entry takes the largest int as its ID so it never equals a real member ID.
     * Its sort key is set separately to -1.
     */
    private static final int ALL_MEMBER_ID = Integer.MAX_VALUE;

    public SubsystemArrayGroupSelector(short pMemberType,
            NameList pMemberSelections, NameList pGroupSelections, NameList pFabricSelections,
            boolean pAllMembersSelected)
    {
        memberType = pMemberType;
        memberSelections = pMemberSelections;
        groupSelections = pGroupSelections;
        fabricSelections = pFabricSelections;
        allMembersSelected = pAllMembersSelected;
        // Every group comparison in this class tests nlInfo against this value. A name whose
        // nlInfo is 13 is the "all members" entry, and one whose nlInfo is 114 is a fabric.
        groupType = 77;
        memberRootLabel = "STG4191L";
        groupRootLabel = "STG5500L";
        allMembersLabel = "STG5501L";
        fabricRootLabel = "FabricAlert_FabricTabTitle";
    }

    /**
     * Builds both trees once on the first call and returns the same panel after that. getData and
     * replace use selector, so this must run before either of them.
     */
    public JPanel getComponent()
    {
        if (selector != null)
        {
            return selector;
        }
        buildSourceTree();
        buildSelectedTree();
        selector = new TreeSelector(sourceTree, selectedTree);
        return selector;
    }

    // Return the selected members, groups and fabrics as an array
    // of lists.
    public NameList[] getData()
    {
        NameList prevMember = null;
        NameList prevGroup = null;
        NameList prevFabric = null;
        NameList[] returnLists =
        {
                null, null, null
        };
        // Reset here because it is recomputed from the right tree: it stays true only if an "all
        // members" entry (nlInfo 13) is still selected.
        allMembersSelected = false;
        for (NameList selectedList = selector.getNameList(); selectedList != null; 
            selectedList = selectedList.nlNext)
        {
            // Each entry is cloned and unlinked so the returned lists can be rechained without
            // breaking the selector's own chain. Every list keeps the order it had in the
            // selection. A list with no entries stays null.
            NameList cloan = (NameList) selectedList.clone();
            cloan.nlNext = null;
            if (cloan.nlInfo == groupType)
            {
                if (prevGroup == null)
                {
                    returnLists[1] = cloan;
                }
                else
                {
                    prevGroup.nlNext = cloan;
                }
                prevGroup = cloan;
            }
            else if (cloan.nlInfo == 13)
            {
                allMembersSelected = true;
            }
            else if (cloan.nlInfo == 114)
            {
                if (prevFabric == null)
                {
                    returnLists[2] = cloan;
                }
                else
                {
                    prevFabric.nlNext = cloan;
                }
                prevFabric = cloan;
            }
            else
            {
                if (prevMember == null)
                {
                    returnLists[0] = cloan;
                }
                else
                {
                    prevMember.nlNext = cloan;
                }
                prevMember = cloan;
            }
        }
        return returnLists;
    }

    // Initialize and build the left tree.
    private void buildSourceTree()
    {
        TreeSelectorNode root = newRoot();
        sourceGroupLabel = addGroupLabel(root);
        sourceFabricLabel = addFabricLabel(root);
        addMemberLabel(root);
        // The true argument makes leaf status depend on whether a node allows children. The label
        // nodes can therefore show an expand handle before they have any children, and expanding
        // one triggers the fetch.
        sourceTree = new JTree(root, true);
        sourceTree.addTreeExpansionListener(this);
    }

    // Build the structure for the selected tree on the right side from the
    // selected groups, selected fabrics, and selected members.
    private TreeSelectorNode buildSelectedTreeStructure()
    {
        TreeSelectorNode groupLabel = null;
        TreeSelectorNode memberLabel = null;
        TreeSelectorNode excludeLabel = null;
        TreeSelectorNode fabricLabel = null;

        TreeSelectorNode root = newRoot();

        // A label is added only when its category has at least one entry, so empty categories do
        // not appear in the right tree.
        for (NameList name = fabricSelections; name != null; name = name.nlNext)
        {
            if (fabricLabel == null)
            {
                fabricLabel = addFabricLabel(root);
            }
            fabricLabel.add(new TreeSelectorNode(name, true, false, true, true, null, false, false));
        }
            
        for (NameList name = groupSelections; name != null; name = name.nlNext)
        {
            if (groupLabel == null)
            {
                groupLabel = addGroupLabel(root);
            }
            groupLabel.add(new TreeSelectorNode(name, true, false, true, true, null, false, false));
        }
        
        // Fills both memberSet and excludeSet from the saved selections. Entries with bit 1 of
        // nlState set go to the exclude branch.
        fillSets(memberSelections, true, false);
        if (allMembersSelected || !memberSet.isEmpty())
        {
            memberLabel = addMemberLabel(root);
            if (allMembersSelected)
            {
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
        return root;
    }
    
    // Called on startup. Initialize and build the right tree.
    private void buildSelectedTree()
    {
        TreeSelectorNode root = buildSelectedTreeStructure();
        selectedTree = new JTree(root, true);
        selectedTree.addTreeExpansionListener(this);          
    }
    
    // Replaces the selections in the right tree with the arguments.
    public void replace(NameList pMemberSelections, NameList pGroupSelections, NameList pFabricSelections, boolean pAllMembersSelected)			
    {
        memberSelections = pMemberSelections;
        groupSelections = pGroupSelections;
        fabricSelections = pFabricSelections;
        allMembersSelected = pAllMembersSelected;
        // Both sets are cleared first because fillSets only adds to them. Leftover nodes from the
        // previous build would otherwise reappear in the rebuilt tree.
        memberSet.clear();
        excludeSet.clear();
        TreeSelectorNode root = buildSelectedTreeStructure();
        TreeModel model = new DefaultTreeModel(root, true);
        selectedTree.setModel(model);
        // Must run after setModel so that it works on the new tree contents.
        selector.setUpExcludes();
    }

    // Place new include and exclude nodes in the respective sets.
    private void fillSets(NameList memberList, boolean memberSelectable,
            boolean memberExcludeable)
    {
        TreeSelectorNode member = null;
        for (; memberList != null; memberList = memberList.nlNext)
        {
            TreeSet set;
            boolean selectable;
            boolean excludeable;
            // Bit 1 of nlState marks an excluded member. Such a member can be excluded but never
            // selected, whatever the caller passed.
            if ((memberList.nlState & 1) != 0)
            {
                set = excludeSet;
                selectable = false;
                excludeable = true;
            }
            else
            {
                set = memberSet;
                selectable = memberSelectable;
                excludeable = memberExcludeable;
            }
            member = new TreeSelectorNode(memberList, selectable, excludeable,
                    false, false, null, false, false);
            // Members fetched under an expanded group get their button turned off.
            if (groupExpanding)
            {
                member.setButtonFlag(false);
            }
            // TreeSet keeps the nodes in order and drops duplicates according to the node's own
            // ordering. A duplicate member therefore shows only once.
            set.add(member);
        }
    }

    // Add a set of nodes to a tree.
    private void addTreeSet(TreeSelectorNode parent, TreeSet set)
    {
        Iterator i = set.iterator();
        while (i.hasNext())
        {
            TreeSelectorNode child = (TreeSelectorNode) i.next();
            parent.add(child);
        }
    }

    // Invalidates a group (because of concurrent changes to group definitions)
    // by marking it ineligible for selection.
    public void invalidateGroups(short groupType)
    {
        FSSelector.invalidateGroups(selector, selectedTree, groupType);
    }

    // Adds a new group node to the left tree.
    public void addGroup(NameList name)
    {
        // If the group label has never been expanded, the new group is skipped. The next fetch
        // will include it anyway, and adding it now would leave a partial list that also looks
        // already fetched.
        if (sourceGroupLabel.childrenFetched == false)
        {
            return;
        }
        NameList toAdd = (NameList) name.clone();
        TreeSelectorNode newNode = new TreeSelectorNode(toAdd, true, false, true, true, null);
        DefaultTreeModel model = (DefaultTreeModel) sourceTree.getModel();
        selector.addChild(model, sourceGroupLabel, newNode);
    }

    /**
     * TreeExpansionListener. When a tree node is expanded whose children have
     * not been fetched yet, it sends a request to the agent for the children
     * of that node.
     */
    public void treeExpanded(TreeExpansionEvent e)
    {
        TreePath path = e.getPath();
        // The node, tree and model are kept in fields because the reply arrives later in
        // handleResponse. sendRequest keeps them with each request, so a reply fills the node that
        // asked for it.
        TreeSelectorNode node = (TreeSelectorNode) path.getLastPathComponent();
        // Each node is fetched only once. handleResponse sets this flag only when a reply carries
        // data.
        if (node.childrenFetched)
        {
            return;
        }
        expansionNode = node;
        fabricExpanding = false;
        groupExpanding = false;
        NameList name = expansionNode.getNameList();
        expansionTree = (JTree) e.getSource();
        expansionModel = (DefaultTreeModel) expansionTree.getModel();
        // In the left tree, only the three label nodes start a fetch. In the right tree, a fetch
        // follows the node's type: a group fetches its members, a fabric fetches its contents, and
        // "all members" fetches every member.
        if (expansionTree == sourceTree)
        {
            if (name.nlID == GROUP_ID)
            {
                sendRequest(groupType, -1);
            }
            else if (name.nlID == MEMBER_ID)
            {
                sendRequest(memberType, -1);
            }
            else if (name.nlID == FABRIC_ID)
            {
            	sendRequest((short) 114, -1);
            }
        }
        else if (name.nlInfo == groupType)
        {
            groupExpanding = true;
            sendRequest(memberType, name.nlID);
        }
        else if (name.nlInfo == 114)
        {
            fabricExpanding = true;
        	sendRequest(name.nlInfo, name.nlID);
        }
        else if (name.nlInfo == 13)
        {
            sendRequest(memberType, -1);
        }
    }

    /**
     * TreeExpansionListener. Nothing is done when a node is collapsed.
     */
    public void treeCollapsed(TreeExpansionEvent e)
    {
    }

    /**
     * This method establishes the parameters of the request sent to the agent.
     * It is invoked by the sendRequest() method, which sends a request to the
     * agent when the user expands a tree node.
     * <p>
     * 
     * @param resourceType
     *            The type of entity for which the list is being requested.
     * @param groupID
     *            The entity ID of the group for a list of group members is
     *            being requested. If this parameter is -1, no group is
     *            specified.
     * @return The parameters of the request sent to the agent in the form of a
     *         GuiListReq object.
     */
    protected GuiListReq makeListRequestData(short resourceType, int groupID)
    {
        GuiListReq requestData = new GuiListReq();
        // The list kind is encoded as 10000 plus the resource type. For example, fabric type 114
        // gives 10114.
        requestData.listRequested = 10000 + resourceType;
        requestData.groupID = groupID;
        requestData.excludeNAS = false;
        requestData.excludeDetector = false;
        requestData.excludeVS = false;
        requestData.getVersions = false;
        requestData.excludeVS = false;
        return requestData;
    }

    /**
     * This method establishes the parameters of the request sent to the agent.
     * It is invoked by the sendRequest() method, which sends a request to the
     * agent when the user expands a tree node.
     * <p>
     * 
     * @param resourceType
     *            The type of entity for which the list is being requested.
     * @param groupID
     *            The entity ID of the group for a list of group members is
     *            being requested. If this parameter is -1, no group is
     *            specified.
     * @return The parameters of the request sent to the agent in the form of a
     *         GroupDefinition object.
     */
    protected GroupDefinition makeGroupRequestData(short resourceType,
            int groupID)
    {
        GroupDefinition requestData = new GroupDefinition();
        requestData.groupType = resourceType;
        requestData.ID = groupID;
        return requestData;
    }

    /**
     * This method sends a request to the agent after a user expands a tree to
     * see the names of the storage subsystem array groups or storage subsystem
     * arrays.
     * <p>
     * 
     * @param resourceType
     *            The type of entity for which the list is being requested.
     * @param groupID
     *            The entity ID of the group for which a list of group members
     *            is requested.
     */
    private void sendRequest(short resourceType, int groupID)
    {
        Request request;
        // Type 99 goes as a group-definition request with code 9. Every other type goes as a list
        // request with code 1.
        if (resourceType == 99)
        {
            GroupDefinition lData = makeGroupRequestData(resourceType, groupID);
            request = GuiRequest.newRequest((short) 9, lData);
        }
        else
        {
            GuiListReq gData = makeListRequestData(resourceType, groupID);
            request = GuiRequest.newRequest((short) 1, gData);
        }
        // The reply is handled with the expansion state of the request that asked for it.
        final TreeSelectorNode requestNode = expansionNode;
        final JTree requestTree = expansionTree;
        final DefaultTreeModel requestModel = expansionModel;
        final boolean requestGroup = groupExpanding;
        final boolean requestFabric = fabricExpanding;
        GuiClient.doRequest(new GuiRequestor()
        {
            public void handleResponse(short status, Response response)
            {
                expansionNode = requestNode;
                expansionTree = requestTree;
                expansionModel = requestModel;
                groupExpanding = requestGroup;
                fabricExpanding = requestFabric;
                SubsystemArrayGroupSelector.this.handleResponse(status, response);
            }
        }, request);
    }

    /**
     * This method receives a list of entities and populates the tree with them.
     * It is called by the doRequest method of the GuiClient class.
     * 
     * @param status
     *            The status of the response received from the agent.
     * @param response
     *            The response received from the agent. The data itself is
     *            either a NameList or a GroupDefinition holding the members.
     */
    public void handleResponse(short status, Response response)
    {
        // A status above 4 is treated as a failure. The node keeps its old children and stays
        // unfetched, so expanding it again retries the request.
        if (status > 4)
        {
            return;
        }
        Object obj = response.responseData;
        NameList nameList = null;		// Should get name list or group definition. 
        
        if (obj instanceof GroupDefinition)
        {
        	GroupDefinition gdef = (GroupDefinition) response.responseData;
        	nameList = gdef.members;
        }
        else
            nameList = (NameList) response.responseData;
        // A null list also leaves the node unfetched, and its existing children are kept.
        if (nameList == null)
        {
            return;
        }
        expansionNode.childrenFetched = true;
        expansionNode.removeAllChildren();
        // The type of the first entry decides how the whole reply is handled. It is either all
        // groups or fabrics (the left fabric label), or all members.
        if (nameList.nlInfo == groupType || (nameList.nlInfo == 114 && !fabricExpanding))
        {
            for (; nameList != null; nameList = nameList.nlNext)
            {
                TreeSelectorNode group = new TreeSelectorNode(nameList, true,
                        false, false, true, null, false, false);
                expansionNode.add(group);
            }
        }
        else
        {
            // Members are selectable in the left tree and excludable in the right tree. Only the
            // left tree gets its own "all members" entry.
            boolean select = (expansionTree == sourceTree);
            boolean exclude = !select;
            if (select)
            {
                addAllMembersNode(expansionNode, false);
            }
            // Only memberSet is cleared. Excluded entries in the reply still build up in
            // excludeSet and are not added under this node.
            memberSet.clear();
            fillSets(nameList, select, exclude);
            addTreeSet(expansionNode, memberSet);
        }

        /**
         * Update tree.
         */
        expansionModel.nodeStructureChanged(expansionNode);
        // After the refresh, the right tree drops children that are already excluded, and the left
        // tree drops children that are already selected.
        if (expansionTree == selectedTree)
        {
            selector.pruneExcluded(expansionNode);
        }
        else
        {
            selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
        }
    }

    // Common methods used by buildSourceTree() and buildSelectedTreeStructure().
    private TreeSelectorNode newRoot()
    {
        // One shared root name object is used for both trees.
        if (rootName == null)
        {
            rootName = newNameList("", ROOT_ID, -1);
        }
        return new TreeSelectorNode(rootName, false, false, true);
    }

    private TreeSelectorNode addGroupLabel(TreeSelectorNode root)
    {
        return addLabelNode(groupRootLabel, GROUP_ID, root);
    }

    private TreeSelectorNode addMemberLabel(TreeSelectorNode root)
    {
        return addLabelNode(memberRootLabel, MEMBER_ID, root);
    }

    private TreeSelectorNode addFabricLabel(TreeSelectorNode root)
    {
        return addLabelNode(fabricRootLabel, FABRIC_ID, root);
    }

    private TreeSelectorNode addLabelNode(String labelMsgID, int id,
            TreeSelectorNode root)
    {
        String label = GuiUtil.getString(labelMsgID);
        NameList name = newNameList(label, id, -1);
        TreeSelectorNode labelNode = new TreeSelectorNode(name, false, false,
                true);
        labelNode.setButtonFlag(false);
        labelNode.setSortKey(id);
        root.add(labelNode);
        return labelNode;
    }

    private void addAllMembersNode(TreeSelectorNode root, boolean expandable)
    {
        String label = MessageLog.getMessageNoID(allMembersLabel);
        NameList name = newNameList(label, ALL_MEMBER_ID, 13);
        TreeSelectorNode node = new TreeSelectorNode(name, true, false,
                expandable, true, null);
        // A sort key of -1 places "all members" before the other children.
        node.setSortKey(-1);
        root.add(node);
    }

    /**
     * Same as the two-argument form but looks the label up through GuiUtil. The newnls argument is
     * not read.
     */
    private void addAllMembersNode(TreeSelectorNode root, boolean expandable,
            boolean newnls)
    {
        String label = GuiUtil.getString(allMembersLabel);
        NameList name = newNameList(label, ALL_MEMBER_ID, 13);
        TreeSelectorNode node = new TreeSelectorNode(name, true, false,
                expandable, true, null);
        node.setSortKey(-1);
        root.add(node);
    }

    private NameList newNameList(String name, int id, int type)
    {
        NameList nameList = new NameList();
        nameList.nlName = name;
        nameList.nlID = id;
        nameList.nlInfo = (short) type;
        return nameList;
    }
}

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

public class TapeLibraryGroupSelector implements TreeExpansionListener, GuiRequestor
{
    /**
     * When true, responses are replaced by makeFakeData and the server status is not checked.
     */
    private static boolean test = false;

    private TreeSelector selector;
    private JTree selectedTree;
    private JTree sourceTree;
    private NameList tapeLibrarySelections;
    private NameList zoneSelections;
    private NameList zoneSetsSelections;
    public boolean allTapeLibrarySelected;
    public boolean allZonesSelected;
    public boolean allZoneSetsSelected;
 
    private NameList rootName;
    private TreeSet tapeLibraryIncludeSet = new TreeSet();
    private TreeSet tapeLibraryExcludeSet = new TreeSet();
    private TreeSet zoneIncludeSet = new TreeSet();
    private TreeSet zoneExcludeSet = new TreeSet();
    private TreeSet zoneSetIncludeSet = new TreeSet();
    private TreeSet zoneSetExcludeSet = new TreeSet();

    // Tree node labels
    private JTree expansionTree;
    private TreeSelectorNode sourceTapeLibraryZoneLabel;
    private TreeSelectorNode sourceTapeLibraryZoneSetLabel;
    private TreeSelectorNode expansionNode;
    private DefaultTreeModel expansionModel;
    private boolean zoneExpanding;
    private boolean zonesetExpanding;

    /**
     * Negative IDs mark the label nodes; setSortKey(id) places them in this order, root first.
     */
    private static final int ROOT_ID = -5;
    private static final int TAPE_LIBRARY_ID = -4;
    private static final int ZONE_ID = -3;
    private static final int ZONESET_ID = -2;
    /**
     * The "All..." nodes use IDs near Integer.MAX_VALUE so they cannot clash with real resource
     * IDs.
     */
    private static final int ALL_TAPE_LIBRARY_ID = Integer.MAX_VALUE;
    private static final int ALL_ZONE_ID = Integer.MAX_VALUE - 1;
    private static final int ALL_ZONESET_ID = Integer.MAX_VALUE - 2;

    /**
     * TAPE_LIBRARY_IX sizes the arrays in getData, so getData returns TAPE_LIBRARY_IX + 1 entries
     * with only index 7 filled.
     */
    public static final int TAPE_LIBRARY_IX = 7;
    public static final int ZONE_IX = 1;
    public static final int ZONESET_IX = 2;
    
    private static final String TAPE_LIBRARY_LABEL = GuiUtil.getString("TapeLibraryAlert_TapeLibraryTabTitle");
    private static final String ZONE_LABEL = GuiUtil.getString("FabricAlert_FabricZoneLabel");
    private static final String ZONESET_LABEL = GuiUtil.getString("TapeLibraryAlert_TapeLibraryZoneSetLabel");
    private static final String ALL_TAPE_LIBRARY_LABEL = GuiUtil.getString("TapeLibraryAlert_AllTapeLibraryLabel");
    private static final String ALL_ZONE_LABEL = GuiUtil.getString("TapeLibraryAlert_AllZoneLabel");
    private static final String ALL_ZONESET_LABEL = GuiUtil.getString("TapeLibraryAlert_AllZoneSetLabel");

    public TapeLibraryGroupSelector(NameList pTapeLibrarySelections, NameList pZoneSelections,
                             NameList pZoneSetsSelections, boolean pAllTapeLibrarySelected,
                             boolean pAllZonesSelected, boolean pAllZoneSetsSelected)
    {
    	tapeLibrarySelections = pTapeLibrarySelections;
        zoneSelections = pZoneSelections;
        zoneSetsSelections = pZoneSetsSelections;
        allTapeLibrarySelected = pAllTapeLibrarySelected;
        allZonesSelected = pAllZonesSelected;
        allZoneSetsSelected = pAllZoneSetsSelected;
    }
    
    /**
     * Get the panel used to select tape libraries and zones.
     * @return Panel for selecting tape libraries and zones.
     */
    public JPanel getComponent()
    {
        // The panel is built once; later calls return the same selector.
        if (selector != null)
            return selector;

        buildSourceTree();
        buildSelectedTree();
        selector = new TreeSelector(sourceTree, selectedTree);
        return selector;
    }

    /**
     * Return the data for the user's selections.
     * @return A list of resource name lists that the user had selected.
     */
    public NameList[] getData()
    {
        // One head and one tail per resource index, so each type's list is built in order without
        // a search for its end.
        NameList[] listHead = new NameList[TAPE_LIBRARY_IX + 1];
        NameList[] listTail = new NameList[TAPE_LIBRARY_IX + 1];
        NameList element = null;
        int ix;

        // The "all" flags are recomputed from the current selection rather than kept from the
        // constructor.
        allTapeLibrarySelected = false;
        allZonesSelected = false;
        allZoneSetsSelected = false;
        NameList selList = selector.getNameList();

        // copy the selected list into separate lists for each resource type
        while (selList != null)
        {
            // determine this node's resource type
            ix = -999;
            // Info 134 marks a tape library; 135 is the "All..." node, which sets the flag but is
            // not copied into any list.
            if (selList.nlInfo == 134)
                ix = TAPE_LIBRARY_IX;
            else if (selList.nlInfo == 135)
            {
            	allTapeLibrarySelected = true;
            }
            // if no resource type for this node
            if (ix < 0)
            {
                // go to next node in list
                selList = selList.nlNext;
            }
            else
            {
                // use current nodes for name list entry
                element = selList;

                // move to next node in group 
                selList = element.nlNext;

                // break the link with next item
                element.nlNext = null;

                // if nothing this type yet
                if (listTail[ix] == null)
                    listHead[ix] = element;
                else
                    listTail[ix].nlNext = element;
                // The nodes are relinked in place, so the selector's own name list is cut apart by
                // this call.
                listTail[ix] = element;
            }
        }
        return listHead;
    }

    /**
     * Build the source tree. The selected tree is empty.
     */
    private void buildSourceTree()
    {
        TreeSelectorNode root = newRoot();

        // Add first level tree labels
        addLabelNode(TAPE_LIBRARY_LABEL, TAPE_LIBRARY_ID, root);
        // The zone and zone set labels are kept so addGroup can add new groups under them later.
        sourceTapeLibraryZoneLabel = addLabelNode(ZONE_LABEL, ZONE_ID, root);
        sourceTapeLibraryZoneSetLabel = addLabelNode(ZONESET_LABEL, ZONESET_ID, root);

        sourceTree = new JTree(root, true);
        sourceTree.addTreeExpansionListener(this);
    }

    private TreeSelectorNode buildSelectedTreeStructure()
    {
        TreeSelectorNode tapeLibraryLabel = null;
        TreeSelectorNode tapeLibraryExcludeLabel = null;
        TreeSelectorNode zoneLabel = null;
        TreeSelectorNode zoneExcludeLabel = null;
        TreeSelectorNode zoneSetLabel = null;
        TreeSelectorNode zoneSetExcludeLabel = null;
        TreeSelectorNode root = newRoot();

        // Only the tape library selections are split into include and exclude sets here; zone and
        // zone set selections are added straight from their lists.
        fillSets(tapeLibrarySelections, tapeLibraryIncludeSet, tapeLibraryExcludeSet, true, false);

        // If we have any tape library or an all tape library tape library selection
        if (allTapeLibrarySelected || !tapeLibraryIncludeSet.isEmpty())
        {
            // create a label for the tape library tree
            tapeLibraryLabel = addLabelNode(TAPE_LIBRARY_LABEL, TAPE_LIBRARY_ID, root);

            // if all tape library selected
            if (allTapeLibrarySelected)
                addAllMembersNode(ALL_TAPE_LIBRARY_LABEL, ALL_TAPE_LIBRARY_ID,
                    135, tapeLibraryLabel, true);

            // add nodes from the include list under it
            addTreeSet(tapeLibraryLabel, tapeLibraryIncludeSet);
        }

        // See if we have any exclusions
        if (!tapeLibraryExcludeSet.isEmpty())
        {
            // Make an "Exclude" tree selector node and add it to the tree
            tapeLibraryExcludeLabel = TreeSelector.makeExcludeRoot();
            // Excluded tape libraries appear under their own "Exclude" root, not under the tape
            // library label.
            root.add(tapeLibraryExcludeLabel);

            // Add excluded tape libraries to the excluded nodes
            addTreeSet(tapeLibraryExcludeLabel, tapeLibraryExcludeSet);
        }

        // if all zones selected
        if (allZonesSelected)
        {
            zoneLabel = addLabelNode(ZONE_LABEL, ZONE_ID, root);

            // If "All zones" is selected, add the "All.." node to this root
            if (allZonesSelected)
                addAllMembersNode(ALL_ZONE_LABEL, ALL_ZONE_ID, 54, zoneLabel, true);

            // add the nodes for all included zones
            addTreeSet(zoneLabel, zoneIncludeSet);
        }

        // add a node for each zones
        for (NameList name = zoneSelections; name != null; name = name.nlNext)
        {
            // The zone label is created lazily, so an empty zone list with no "all" flag adds no
            // zone branch.
            if (zoneLabel == null)
            {
                zoneLabel = addLabelNode(ZONE_LABEL, ZONE_ID, root);
            }
            zoneLabel.add(new TreeSelectorNode(name, true, false, true, true, null, true, true));
        }

        // If all zone sets are selected or we have any included zone sets
        if (allZoneSetsSelected || !zoneSetIncludeSet.isEmpty())
        {
            // create a label for the zone set tree
            zoneSetLabel = addLabelNode(ZONESET_LABEL, ZONESET_ID, root);

            // If "All.." is selected, add the "All.." node to this root
            if (allZoneSetsSelected)
                addAllMembersNode(ALL_ZONESET_LABEL, ALL_ZONESET_ID, 54, zoneSetLabel, true);
        }

        // add a node for each zone set
        for (NameList name = zoneSetsSelections; name != null; name = name.nlNext)
        {
            if (zoneSetLabel == null)
            {
                zoneSetLabel = addLabelNode(ZONESET_LABEL, ZONESET_ID, root);
            }
            zoneSetLabel.add(new TreeSelectorNode(name, true, false, true, true, null, false, true));
        }

        return root;
    }

    private void buildSelectedTree()
    {
        TreeSelectorNode root = buildSelectedTreeStructure();
        selectedTree = new JTree(root, true);
        selectedTree.addTreeExpansionListener(this);
    }
    
    public void replace(NameList ptapeLibrarySelections, NameList pzoneSelections, NameList pzoneSetsSelections,
    		                         boolean pallTapeLibrarySelected, boolean pallZonesSelected, boolean pallZoneSetsSelected)
    {
        tapeLibrarySelections = ptapeLibrarySelections;
        zoneSelections = pzoneSelections;
        zoneSetsSelections = pzoneSetsSelections;
        allTapeLibrarySelected = pallTapeLibrarySelected;
        allZonesSelected = pallZonesSelected;
        allZoneSetsSelected = pallZoneSetsSelected;

        // The sets must be cleared before rebuilding or old members would be added again; the zone
        // set sets are not cleared here.
        tapeLibraryIncludeSet.clear();
        tapeLibraryExcludeSet.clear();
        zoneIncludeSet.clear();
        zoneExcludeSet.clear();
        TreeSelectorNode root = buildSelectedTreeStructure();
        TreeModel model = new DefaultTreeModel(root, true);
        // The selected tree gets a new model, and then the selector must redo its exclude setup
        // for it.
        selectedTree.setModel(model);
        selector.setUpExcludes();
    }

    // Fill the include and exclude sets from node members
    private void fillSets(NameList memberList, TreeSet includeSet, TreeSet excludeSet, boolean memberSelectable, boolean memberExcludeable)
    {
        // Once zoneExpanding turns this off it stays off for the rest of the list.
        boolean showClusterName = true;
        TreeSelectorNode member = null;
        while (memberList != null)
        {
            // These will be set according to whether this is an include or exclude member list
            TreeSet set;
            boolean selectable;
            boolean excludeable;

            // skip cluster resource groups
            if (Constants.isClusterResourceGroup(memberList.nlID2))
            {
                memberList = memberList.nlNext;	
            }
            else
            {
                // if the member is excluded
                if ((memberList.nlState & 1) != 0)
                {
                    // use exclude set
                    set = excludeSet;
                    selectable = false;
                    excludeable = true;
                }
                else
                {
                    // include set
                    set = includeSet;
                    selectable = memberSelectable;
                    excludeable = memberExcludeable;
                }
                // don't show the cluster name when expanding zones
                if (zoneExpanding)
                    showClusterName = false;
                member = new TreeSelectorNode(memberList,
                    selectable, excludeable, false, false, null, showClusterName, true);

                // no expansion button for zones or zone sets
                if (zoneExpanding || zonesetExpanding)
                    member.setButtonFlag(false);
                // TreeSet keeps the members sorted by the node ordering, and equal nodes are added
                // only once.
                set.add(member);
                memberList = memberList.nlNext;	
            }
        }
    }

    // Add a tree set
    private void addTreeSet(TreeSelectorNode parent, TreeSet set)
    {
        Iterator i = set.iterator();

        // Loop through items in set
        while (i.hasNext())
        {
            TreeSelectorNode child = (TreeSelectorNode)i.next();
            parent.add(child);
        }
    }

    // Invalidate any groups on the selected tree
    public void invalidateGroups(short groupType)
    {
        FSSelector.invalidateGroups(selector, selectedTree, groupType);
    }

    // Add a group to the source tree
    public void addGroup(NameList name)
    {
        TreeSelectorNode sourceGroupLabel;
        // Which resource type?
        if (name.nlID == ZONE_ID)
            sourceGroupLabel = sourceTapeLibraryZoneLabel;
        else // if not zone set
        if (name.nlID != ZONESET_ID)
            // ignore add
            return;
        else
            sourceGroupLabel = sourceTapeLibraryZoneSetLabel;

        // If children have not been fetched
        if (!sourceGroupLabel.childrenFetched)
            // Ignore the new group
            return;

        // Clone the name list
        NameList toAdd = (NameList)name.clone();
        
        // Make a new node to add to the source tree
        TreeSelectorNode newNode = new TreeSelectorNode(toAdd, true,
            false, true, true, null);

        DefaultTreeModel model = (DefaultTreeModel)sourceTree.getModel();
        selector.addChild(model, sourceGroupLabel, newNode);
    }

    // Handle an expansion request
    public void treeExpanded(TreeExpansionEvent e)
    {
        TreePath path = e.getPath();
        TreeSelectorNode node = (TreeSelectorNode)path.getLastPathComponent();
        // Children are fetched only once per node; later expansions reuse them.
        if (node.childrenFetched)
        {
            return;
        }
        expansionNode = node;
        // Both flags are reset on every fetch because fillSets reads them.
        zoneExpanding = false; 
        zonesetExpanding = false; 
        // Determine which members we need to fetch
        NameList name = expansionNode.getNameList();
        // The tree and model are saved because handleResponse arrives later and uses them;
        // sendRequest keeps them with each request, so a reply fills the node that asked for it.
        expansionTree = (JTree)e.getSource();
        expansionModel = (DefaultTreeModel)expansionTree.getModel();

        // if source tree
        if (expansionTree == sourceTree)
        {
            // if expanding the zones
            if (name.nlID == ZONE_ID)
            {
                // get all the zones
                sendRequest((short)0, -1);
            }
            // if expanding the tape libraries
            else if (name.nlID == TAPE_LIBRARY_ID)
            {
                sendRequest((short)134, -1);
            }
            // if expanding the zone sets
            else if (name.nlID == ZONESET_ID)
            {
                // get all the zone sets
                sendRequest((short)77, -1);
            }
        }
        // else selected tree
        else
        {
            // if expanding a tape library node
            if (name.nlInfo == 134)
                sendRequest((short)134, name.nlID);
        }
    }

    public void treeCollapsed(TreeExpansionEvent e)
    {
    }

    /**
     * Return the request data for a group request.
     * This can be the resource ID for a resource type or a 
     * group ID. 
     * @param resourceType ID for the resource type,
     *  or a group ID.
     * @param groupID The group ID. This will only be valid
     *  if resourceType is a group ID and not valid for
     *  a resource type ID.
     * @return Data for the group request.
     */
    protected GuiListReq makeListRequestData(short resourceType, int groupID)
    {
        GuiListReq requestData = new GuiListReq();
        // Type 99 requests list 11; otherwise the list number is 10000 plus the type, with 101
        // mapped to 99, e.g. type 134 gives 10134.
        if (resourceType == 99)
            requestData.listRequested = 11;
        else
        {
            if (resourceType == 101)
                resourceType = 99;
            requestData.listRequested =
                10000
                + resourceType;
            requestData.groupID = groupID;
        }
        return requestData;
    }

    /**
     * Create group request data for an nlID or
     * nlID for a resource type.
     * @param resourceType Type of resource.
     * @param groupID Group ID.
     * @return Data to use for the request.
     */
    protected GroupDefinition makeGroupRequestData(short resourceType, int groupID)
    {
        GroupDefinition requestData = new GroupDefinition();
        requestData.groupType = resourceType;
        requestData.ID = groupID;
        return requestData;
    }

    /**
     * Send a request.
     * @param resourceType ID for the resource type,
     *  or a group ID.
     * @param groupID The group ID. This will only be valid
     *  if resourceType is a group ID and not valid for
     *  a resource type ID.
     */
    private void sendRequest(short resourceType, int groupID)
    {
          Request request;

        // Type 99 is sent as a group definition request; all other types as a list request.
        if (resourceType == 99)
        {
            GroupDefinition lData = makeGroupRequestData(resourceType, groupID);
            request = GuiRequest.newRequest(
                (short)9, lData);
        }
        else
        {
            GuiListReq gData = makeListRequestData(resourceType, groupID);
            request = GuiRequest.newRequest((short)1, gData);
        }

        // The reply is handled with the expansion state of the request that asked for it.
        final TreeSelectorNode requestNode = expansionNode;
        final JTree requestTree = expansionTree;
        final DefaultTreeModel requestModel = expansionModel;
        GuiClient.doRequest(new GuiRequestor()
        {
            public void handleResponse(short status, Response response)
            {
                expansionNode = requestNode;
                expansionTree = requestTree;
                expansionModel = requestModel;
                TapeLibraryGroupSelector.this.handleResponse(status, response);
            }
        }, request);
    }
    
    /**
     * Make fake data for the current expansion node.
     * @return A list of fake data to insert under the current
     *  expansion node.
     */
    private NameList makeFakeData()
    {
        NameList nameList = null;
        NameList name = expansionNode.getNameList();
        NameList item;

        if( name.nlID == TAPE_LIBRARY_ID )
        {
            item = new NameList();
            item.nlName = "tapeLibrary1";
            item.nlInfo = 134;
            item.nlNext = nameList;
            nameList = item;

            item = new NameList();
            item.nlName = "tapeLibrary2";
            item.nlInfo = 134;
            item.nlNext = nameList;
            nameList = item;
        }

        return nameList;
    }

    /**
     * Implement the interface to handle a response.
     * This is called from the parent class when a request
     * returns a response.
     */
    public void handleResponse(short status, Response response)
    {
        NameList nameList = null;
       
        // Test mode builds two tape library entries, pushed on the front so tapeLibrary2 comes
        // first.
        if (test)
        {
            nameList = makeFakeData();
        }
        else
        {
            // ignore failed requests
            if (status > 4)
                return;
    
            // the response data may be for a group; otherwise the response
            // is a simple NameList, in which case that is the data that we want
            boolean showClusterName = true;
            Object obj = response.responseData;
    
            // if it is a group definition table
            if (obj instanceof GroupDefinition)
            {
                GroupDefinition gdef = (GroupDefinition)response.responseData;
                nameList = gdef.members;
            }
            else
            {
                nameList = (NameList)response.responseData;
            }
        }
        // An empty answer returns before childrenFetched is set, so the node will ask again on its
        // next expansion.
        if (nameList == null)
            return;

        // node is now expanded
        expansionNode.childrenFetched = true;

        expansionNode.removeAllChildren();

        // Nodes fetched into the source tree are selectable; those in the selected tree are
        // excludeable instead.
        boolean select = (expansionTree == sourceTree);
        boolean exclude = !select;

        // if we have tape library information
        if (nameList.nlInfo == 134 )
        {
            // if we are putting things on the source tree
            if( select )
            {
                // make an "All..." node
                addAllMembersNode(ALL_TAPE_LIBRARY_LABEL, ALL_TAPE_LIBRARY_ID, 135,
                                  expansionNode, false);
            }

            // fill the sets for this expansion
            tapeLibraryIncludeSet.clear();
            fillSets(nameList, tapeLibraryIncludeSet, tapeLibraryExcludeSet, select, exclude);

            // put the include set data under this node
            addTreeSet(expansionNode, tapeLibraryIncludeSet);
        }
             
        // Report to tree model that children have been added to the node
        expansionModel.nodeStructureChanged(expansionNode);

        // Nodes already chosen are removed from the source tree, and excluded ones from the
        // selected tree, so no item shows on both sides.
        if (expansionTree == selectedTree)
            selector.pruneExcluded(expansionNode);
        else
            selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
    }

    // Create the new root
    private TreeSelectorNode newRoot()
    {
        // One root name list is shared by all roots this object builds.
        if (rootName == null)
            rootName = newNameList("", ROOT_ID, -1);

        return new TreeSelectorNode(rootName, false, false, true);
    }

    // Add a node with a message label
    private TreeSelectorNode addLabelNode(String label, int id, TreeSelectorNode root)
    {
        NameList name = newNameList(label, id, -1);
        TreeSelectorNode labelNode =
            new TreeSelectorNode(name, false, false, true);

        // Force "no button" for root node
        labelNode.setButtonFlag(false);

        // Put labels on top in order of id
        labelNode.setSortKey(id);
        root.add(labelNode);
        return labelNode;
    }

    // Add an "All..." (all zones or all members) node
    private void addAllMembersNode(String label, int id, int resourceID, TreeSelectorNode root, boolean expandable)
    {
        NameList name = newNameList(label, id, resourceID);
        TreeSelectorNode node = new TreeSelectorNode(name, true, false,
            expandable, true, null);

        // put at the top
        node.setSortKey(-1);
        root.add(node);
    }

    // Create a new name list
    private NameList newNameList(String name, int id, int type)
    {
        NameList nameList = new NameList();
        nameList.nlName = name;
        nameList.nlID = id;
        nameList.nlInfo = (short)type;
        return nameList;
    }
}

/*
 * Lets a user pick members, groups and reporting groups in two Swing trees joined by a
 * TreeSelector: a source tree of what can be chosen and a selected tree of the current choices.
 * The constructor sets the resource types and label message IDs from the member type. getComponent
 * builds both trees once, and replace rebuilds the selected tree from new name lists. Expanding a
 * node whose children are not yet fetched sends an asynchronous list or group-list request through
 * GuiClient; doRequest saves the expanding node, tree, model and flags so the reply can be routed
 * to processGroupList or processNameList, which fill that node. getData walks the selector's
 * chosen entries and splits them into three linked lists.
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

/**
 * Serves as the expansion listener of both of its trees and as a GuiRequestor; the shared
 * expansion fields below describe the one expansion whose reply is being handled at the moment.
 */
public class ReportingSSGroupSelector implements TreeExpansionListener, GuiRequestor
{
    // data
    private TreeSelector selector;
    /**
     * Holds the current choices; it is built from the selection lists by
     * buildSelectedTreeStructure and its model is swapped by replace.
     */
    private JTree        selectedTree;
    private JTree        sourceTree;
    /**
     * Each selection list is linked through nlNext, and null means nothing of that kind is chosen.
     */
    private NameList     memberSelections;
    private NameList     groupSelections;
    private NameList     reportingSelections;

    /**
     * Created on first use by newRoot and shared by the root nodes of both trees.
     */
    private NameList     rootName;
    /**
     * Only the value 170 sets group types and labels in the constructor; any other value leaves
     * them at zero and null.
     */
    private short        memberType;
    private short        groupType;
    /**
     * Sorted node sets filled by fillSets and fillSetsForReporting; replace clears both, while a
     * member-list reply clears only memberSet before refilling it.
     */
    private TreeSet       memberSet  = new TreeSet(); // members
    private TreeSet       excludeSet = new TreeSet(); // excluded members

    // tree expansion
    private JTree                expansionTree;  // tree being expanded
    /**
     * These hold message IDs, not display text; addLabelNode and addAllMembersNode turn them into
     * text through MessageLog.
     */
    private String               groupRootLabel;
    private String               memberRootLabel;
    private String               allMembersLabel;
    /**
     * Kept so addGroup can insert a new group under the source tree's group label once that
     * label's children have been fetched.
     */
    private TreeSelectorNode     sourceGroupLabel; // group label
    private TreeSelectorNode     expansionNode;    // node being expanded
    private DefaultTreeModel     expansionModel;   // model for expanding tree
    /**
     * Read as input when the selected tree is built and rewritten by getData to show whether the
     * All Members entry is among the choices.
     */
    public  boolean              allMembersSelected;
    private boolean              excludeDetectorAndNAS;

    // constants
    private static final int ROOT_ID         = -4;
    private static final int GROUP_ID        = -3;
    private static final int REPORTING_GROUP_ID = -2;
    private static final int MEMBER_ID       = -1;
    private static final int ALL_MEMBER_ID   = Integer.MAX_VALUE;

    // reporting groups
    private String               reportingGroupsLabel;
    /**
     * Set with groupType in the constructor; it picks the reporting-group branches in getData,
     * treeExpanded and both reply parsers.
     */
    private short                repGroupType;
    /**
     * When false the source tree gets no reporting group label, though reporting selections are
     * still shown in the selected tree.
     */
    private boolean              useReportingGroups;

    // set once a name list response has been handled
    private boolean resourcesAvailable;

    // group type for filesystems
    private short fsGroupType;

    // This decides whether what is shown in the source tree is going to be a filesystem or not.
    private boolean isFS = false;

    /**
     * Label IDs for filesystem nodes, distinct from the other negative label IDs so treeExpanded
     * can match FS_ID on its own.
     */
    private static final int FS_ID           = -6;
    private static final int FS_GROUP_ID     = -7;

    private TreeSelectorNode root;
    /**
     * A value of 1 means the pending reply is a GroupDefinition for processGroupList; 0 means a
     * NameList for processNameList.
     */
    private int returnedObjectType;
    /**
     * Reporting-group entries whose ID equals this value are left out of expanded lists in
     * processNameList.
     */
    private int excludeMe;
    /**
     * True while the pending reply lists the members of an expanded group, which processNameList
     * then builds with selection off.
     */
    private boolean memType;

    // ID of a group to hide from the reporting group list
    private int savedID;

    // constructor
    public ReportingSSGroupSelector(short pMemberType, NameList pMemberSelections,
                                    NameList pGroupSelections,  NameList pReportingSelections, boolean pAllMembersSelected, boolean pExcludeDetectorAndNAS,
                                    boolean pUseReportingGroups, int ID)
    {
        // The constructor only stores its arguments; no tree exists until getComponent is called.
        memberType             = pMemberType;
        memberSelections       = pMemberSelections;
        groupSelections        = pGroupSelections;
        reportingSelections    = pReportingSelections;
        allMembersSelected     = pAllMembersSelected;
        excludeDetectorAndNAS  = pExcludeDetectorAndNAS;
        useReportingGroups     = pUseReportingGroups;
        excludeMe              = ID;

        // Determine labels
        switch (memberType)
        {
            // For member type 170 the group type becomes 77 and the reporting group type 168;
            // these values also choose branches in getData, treeExpanded and the reply parsers.
            case 170:
                groupType           = 77;
                repGroupType        = 168;
                memberRootLabel     = "STG4191L";
                groupRootLabel      = "STG5581L";
                allMembersLabel     = "STG5501L";
                reportingGroupsLabel = "STG5582L";
                break;

            // Any other member type leaves groupType and repGroupType at zero, so getData files
            // entries of type zero as groups, and the label message IDs stay null.
            default:
                break;
        }
    }

    // get the component for the selector
    public JPanel getComponent()
    {
        // Builds the trees and the TreeSelector only on the first call and returns the same panel
        // afterwards; getData, replace, invalidateGroups and addGroup need this to have run first.
        if (selector != null)
            return selector;
        buildSourceTree();
        buildSelectedTree();
        // Both trees must exist before this, since the TreeSelector is built around them.
        selector = new TreeSelector(sourceTree, selectedTree);
        return selector;
    }

    // return current lists
    public NameList[] getData()
    {
        // Tails of the three output lists, so each element is appended in place and the selector's
        // order is kept.
        NameList   prevRepGroup = null;
        NameList   prevGroup  = null;
        NameList   prevMember = null;
        // Index 0 holds members, 1 groups and 2 reporting groups; an index stays null when nothing
        // of that kind is chosen. For example, choices group G, member A, member B give {A->B, G,
        // null}.
        NameList[] returnLists = {null, null, null};
        // Cleared on every call and set again only while the All Members entry (nlInfo 13) is
        // selected; that entry goes in no list.
        allMembersSelected = false;
        for (NameList selectedList = selector.getNameList(); selectedList != null; selectedList = selectedList.nlNext)
        {
            // Each entry is cloned and unlinked so the returned lists can be relinked without
            // changing the selector's own chain.
            NameList element = (NameList) selectedList.clone();
            element.nlNext = null;
            // Checked in this order: group type, then the All Members marker 13, then reporting
            // group type; anything else is treated as a member.
            if (element.nlInfo == groupType)
            {
                if (prevGroup == null)
                    returnLists[1] = element;
                else
                    prevGroup.nlNext = element;
                prevGroup = element;
            }
            else if (element.nlInfo == 13)
            {
                allMembersSelected = true;
            }
            else if (element.nlInfo == repGroupType)
            {
                if (prevRepGroup == null)
                    returnLists[2] = element;
                else
                    prevRepGroup.nlNext = element;
                prevRepGroup = element;
            }
            else
            {
                if (prevMember == null)
                    returnLists[0] = element;
                else
                    prevMember.nlNext = element;
                prevMember = element;
            }
        }

        return returnLists;
    }


    // build the source tree
    private void buildSourceTree()
    {
        // build the source tree
        TreeSelectorNode root = newRoot();
        // Label nodes start empty; their children are fetched from the server when the user
        // expands them, through treeExpanded.
        sourceGroupLabel = addGroupLabel(root);
        if(useReportingGroups)
        	addReportingGroupLabel(root);

        if (isFS)
        {
          addFSLabel(root);
        }
        else
        {
          addMemberLabel(root);
        }
        // With asksAllowsChildren true, a node counts as a leaf only if it disallows children, so
        // an empty label still shows an expand handle.
        sourceTree = new JTree(root, true);
        sourceTree.addTreeExpansionListener(this);
    }

    // build the selected tree
    private TreeSelectorNode buildSelectedTreeStructure()
    {
        // Labels are created only when the first entry of their kind appears, so a kind with no
        // selections has no label in the selected tree.
        TreeSelectorNode groupLabel = null;
        TreeSelectorNode memberLabel = null;
        TreeSelectorNode excludeLabel = null;
        TreeSelectorNode reportingGroupLabel = null;

        TreeSelectorNode root = newRoot();

        // add the groups
        for (NameList name = groupSelections; name != null; name = name.nlNext)
        {
            if (groupLabel == null)
                groupLabel = addGroupLabel(root);
            // Each chosen group becomes a child of the group label, in list order.
            groupLabel.add(new TreeSelectorNode(name, true, false, true, true, null));
        }


        // add the Reporting Groups
        for (NameList name = reportingSelections; name != null; name = name.nlNext)
        {
            if (reportingGroupLabel == null)
                reportingGroupLabel = addReportingGroupLabel(root);
            reportingGroupLabel.add(new TreeSelectorNode(name, true, false, true, true, null));
        }


        // add the members
        fillSets(memberSelections, true, false);
        // The member label appears when All Members was chosen or at least one non-excluded member
        // exists, and the All Members node is added before the members.
        if (allMembersSelected || !memberSet.isEmpty())
        {
            memberLabel = addMemberLabel(root);
            if (allMembersSelected)
                addAllMembersNode(memberLabel, true);
            addTreeSet(memberLabel, memberSet);
        }

        // add any excluded nodes
        if (!excludeSet.isEmpty())
        {
            excludeLabel = TreeSelector.makeExcludeRoot();
            root.add(excludeLabel);
            addTreeSet(excludeLabel, excludeSet);
        }

        // collect the reporting group entries into the member sets
        fillSetsForReporting(reportingSelections, true, false);
        return root;
    }

    // build the selected tree
    private void buildSelectedTree()
    {
        TreeSelectorNode root = buildSelectedTreeStructure();
        selectedTree = new JTree(root, true);
        // Expansions here also reach treeExpanded, which tells the two trees apart by the event
        // source.
        selectedTree.addTreeExpansionListener(this);
    }

    // replace contents of the selected tree
    public void replace(NameList pMemberSelections, NameList pGroupSelections,
                        boolean pAllMembersSelected)
    {
        // Reporting selections are not replaced, so the rebuilt tree still shows the ones given
        // earlier.
        memberSelections  = pMemberSelections;
        groupSelections   = pGroupSelections;
        allMembersSelected = pAllMembersSelected;

        // Both sets are cleared first because fillSets only adds, and leftover nodes would
        // reappear in the new tree.
        memberSet.clear();
        excludeSet.clear();

        TreeSelectorNode root = buildSelectedTreeStructure();
        // A new model replaces the old one, and the selector then redoes its exclude setup for the
        // new contents.
        TreeModel model = new DefaultTreeModel(root, true);
        selectedTree.setModel(model);
        selector.setUpExcludes();
    }

    // create a tree set of members
    private void fillSets(NameList memberList, boolean memberSelectable,
                          boolean memberExcludeable)
    {
        // Bit 0 of nlState decides each entry's set: excluded entries are never selectable and
        // always excludable, others take the caller's flags. For example, nlState 3 goes to
        // excludeSet and nlState 2 to memberSet.
        TreeSelectorNode member = null;
        while (memberList != null)
        {
            TreeSet set;
            boolean selectable;
            boolean excludeable;
            // bit 0 of the state marks an excluded entry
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

            member = new TreeSelectorNode(memberList, selectable, excludeable, false, false, null, true, true);

            // The TreeSet keeps nodes in their own sort order, and a node comparing equal to one
            // already present is not added again.
            set.add(member);

            memberList = memberList.nlNext;
        }
    }

    // create a tree set of reporting group members
    private void fillSetsForReporting(NameList memberList, boolean memberSelectable,
                          boolean memberExcludeable)
    {
        // Follows the same bit 0 rule as fillSets and adds to the same two shared sets.
        TreeSelectorNode member = null;
        while (memberList != null)
        {
            TreeSet set;
            boolean selectable;
            boolean excludeable;
            // bit 0 of the state marks an excluded entry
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

            //Create and Add the member node - Call the nodes constructor
            member = new TreeSelectorNode(memberList, selectable, excludeable, false, false, null, true, true);

            set.add(member);

            memberList = memberList.nlNext;
        }
    }

    // add a tree set to an existing node
    private void addTreeSet(TreeSelectorNode parent, TreeSet set)
    {
        // Appends the set's nodes in sorted order after any children the parent already has.
        Iterator i = set.iterator();
        while(i.hasNext())
        {
            TreeSelectorNode child = (TreeSelectorNode)i.next();
            parent.add(child);
        }

    }

    /***********************************************************
    * @param groupType
    *   the group type the selected groups must still match
    ***********************************************************/
    public void invalidateGroups(short groupType)
    {
        // Passes this instance's TreeSelector and selected tree to FSSelector, so getComponent
        // must have run.
        FSSelector.invalidateGroups(selector, selectedTree, groupType);
    }

    // add new group if the source tree has been expanded
    public void addGroup(NameList name)
    {
        // An unfetched label gets its full list from the server on first expansion, so only an
        // already fetched label needs the new node added by hand.
        if (!sourceGroupLabel.childrenFetched)
            return;

        // A clone is stored so the new node does not share the caller's NameList.
        NameList toAdd = (NameList)name.clone();

        TreeSelectorNode newNode = new TreeSelectorNode(toAdd, true, false, true,
                true, null, true, true);
        DefaultTreeModel model = (DefaultTreeModel)sourceTree.getModel();
        selector.addChild(model, sourceGroupLabel, newNode);
    }

    // check for tree expansions
    public void treeExpanded(TreeExpansionEvent e)
    {
        // A node already filled is skipped, so each node asks the server once; the parsers set
        // childrenFetched only when a non-empty reply arrives, so an empty or failed reply lets
        // the node ask again.
        TreePath path = e.getPath();
        TreeSelectorNode node = (TreeSelectorNode)path.getLastPathComponent();
        if (node.childrenFetched)
            return;
        expansionNode = node;
        NameList name = expansionNode.getNameList();
        // The tree and model are saved in the shared fields, which doRequest copies before
        // sending.
        expansionTree = (JTree)e.getSource();
        expansionModel = (DefaultTreeModel)expansionTree.getModel();
        // In the source tree the label IDs choose which full list to fetch with group ID -1, while
        // real groups fetch their contents by their own ID.
        if (expansionTree == sourceTree)
        {
            // expanded in the source tree
            if (name.nlID == GROUP_ID)
                sendRequest(groupType, -1);
            else if (name.nlID == MEMBER_ID)
                sendRequest(memberType, -1);
            else if (name.nlID == REPORTING_GROUP_ID)
                sendRequest(repGroupType, -1);
            else if (name.nlID == FS_ID)
                sendRequest(fsGroupType, -1);
            else if (name.nlInfo == groupType)
            {
                // Tells processNameList that the coming member list belongs to an expanded group,
                // so those members are shown as not selectable. The request keeps the flag, and it
                // is cleared for the next expansion.
                memType = true;
                sendRequest(memberType, name.nlID);
            }
            else if (name.nlInfo == 168)
            {
                // Setting returnedObjectType to 1 makes handleResponse read the reply as a
                // GroupDefinition.
                returnedObjectType = 1;
                sendGroupListRequest((short) 168, name.nlID);
            }
            else if (name.nlInfo == 93)
            {
                returnedObjectType = 1;
                sendGroupListRequest((short) 93, name.nlID);
            }
          }
        else
        {

              // In the selected tree the checks go by nlInfo alone; the All Members node (nlInfo
              // 13) fetches the whole member list with group ID -1.
              if (name.nlInfo == 168)
              {
                  returnedObjectType = 1;
                  sendGroupListRequest((short) 168, name.nlID);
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
            else if (name.nlInfo == 168)
            {
                returnedObjectType = 1;
                sendGroupListRequest((short) 168, name.nlID);
            }
            else if (name.nlInfo == 93)
            {
              returnedObjectType = 1;
              sendGroupListRequest((short) 93, name.nlID);
            }
        }
    }

    // nothing to do on collapse
    public void treeCollapsed(TreeExpansionEvent e)
    {
    }

    // make request data
    protected GuiListReq makeRequestData(short resourceType, int groupID)
    {
        // The list code is 10000 plus the resource type, so memberType 170 gives listRequested
        // 10170.
        GuiListReq requestData = new GuiListReq();
        requestData.listRequested = 10000 + resourceType;
        requestData.groupID       = groupID;
        return requestData;
    }

    // send a request for detailed data
    private void sendRequest(short resourceType, int groupID)
    {
        GuiListReq requestData = makeRequestData(resourceType, groupID);
        // Sent as request type 1; the reply goes to processNameList because returnedObjectType is
        // left at 0 for these requests.
        Request request = GuiRequest.newRequest((short) 1, requestData);
        doRequest(request);
    }

    // make request data
    protected GroupDefinition makeGroupListRequestData(short resourceType, int groupID)
    {
        // Only the group type and ID are filled in.
        GroupDefinition requestData = new GroupDefinition();
        requestData.groupType = resourceType;
        requestData.ID = groupID;
        return requestData;
    }


    // send a request for group list data
    private void sendGroupListRequest(short resourceType, int groupID)
    {
        GroupDefinition requestData = makeGroupListRequestData(resourceType, groupID);
        // Request type 9 carries a GroupDefinition; callers set returnedObjectType to 1 beforehand
        // so the reply reaches processGroupList.
        Request request = GuiRequest.newRequest((short) 9, requestData);
        doRequest(request);
    }

    // Sends the request with the expansion state that made it, and puts that state back before
    // handleResponse runs. The flags are then cleared for the next expansion.
    private void doRequest(Request request)
    {
        // Copies the expansion state into finals so that a later expansion overwriting the shared
        // fields before this reply arrives cannot send the reply to the wrong node.
        final TreeSelectorNode requestNode = expansionNode;
        final JTree requestTree = expansionTree;
        final DefaultTreeModel requestModel = expansionModel;
        final boolean requestMemType = memType;
        final int requestObjectType = returnedObjectType;
        // Clearing here means the next expansion starts from memType false and returnedObjectType
        // 0 unless it sets them.
        memType = false;
        returnedObjectType = 0;
        GuiClient.doRequest(new GuiRequestor()
        {
            public void handleResponse(short status, Response response)
            {
                expansionNode = requestNode;
                expansionTree = requestTree;
                expansionModel = requestModel;
                memType = requestMemType;
                returnedObjectType = requestObjectType;
                // The state is restored before the outer handler runs, so that method works on the
                // node that made this request.
                ReportingSSGroupSelector.this.handleResponse(status, response);
            }
        }, request);
    }

    // Handle the response
    public void handleResponse(short status, Response response)
    {
        // A status above 4 counts as failure: the reply is dropped and the node stays unfetched,
        // so expanding it again retries.
        if (status > 4)
        {
            returnedObjectType = 0;
            return;
        }

        // returnedObjectType picks the parser for this response; each request puts back its own
        // expansionNode and flags before its reply is handled here.
        if (returnedObjectType == 1)
        {
            processGroupList(response);
            returnedObjectType = 0;
        }
        else
            processNameList(response);

    }

    // handle a response to a group list request
    private void processGroupList(Response response)
    {
        // A null GroupDefinition, or one with neither members nor masks, leaves the node unchanged
        // and unfetched.
        GroupDefinition names = (GroupDefinition)response.responseData;

        if(names == null)
            return;

        NameList nameList = names.members;
        NameList maskList = names.maskList;

        if (nameList == null && maskList == null)
        {
            return;
        }

        // The node is marked fetched and emptied before filling, so a repeated reply replaces its
        // children rather than adding to them.
        expansionNode.childrenFetched = true;

        expansionNode.removeAllChildren();

        if (nameList != null)
        {
            // The type of the first entry picks the branch for the whole list; inside it each
            // entry's own nlInfo picks the message ID and node flags.
            if (nameList.nlInfo == groupType)
            {
                while (nameList != null)
                {
                    TreeSelectorNode group = null;
                    if (nameList.nlInfo == 168)
                    {
                        // The name is wrapped with a message ID and written back into the reply's
                        // NameList, and the node is built with selection and exclusion off.
                        String name = GuiUtil.getString("STG4228L", Util.getTranslatedName( nameList.nlName));
                        nameList.nlName = name;
                        group = new TreeSelectorNode(nameList, false,
                                false, true, false, null);
                        group.setButtonFlag(false);
                    }
                    else if (nameList.nlInfo == 77)
                    {
                        String name = GuiUtil.getString("STG4227L", Util.getTranslatedName( nameList.nlName));
                        nameList.nlName = name;
                        group = new TreeSelectorNode(nameList, false,
                                false, true, false, null);
                        group.setButtonFlag(false);
                    }
                    else
                    {
                        // Entries of any other type keep their names and become plain nodes with
                        // selection and exclusion off.
                        group = new TreeSelectorNode(nameList, false,
                                false, false, false, null, true, true);
                        group.setButtonFlag(false);
                    }

                    if (group != null)
                        expansionNode.add(group);

                    nameList = nameList.nlNext;
                }
            }
            else if (nameList.nlInfo == repGroupType)
            {
                while (nameList != null)
                {
                    TreeSelectorNode group = null;
                    String name = "";
                    boolean isEndResource = false;
                    // In this branch 168 and 93 share one message ID and 77 has another; any other
                    // type is an end resource and keeps its own name.
                    if (nameList.nlInfo == 168 || nameList.nlInfo == 93)
                        name = GuiUtil.getString("STG4228L", Util.getTranslatedName(nameList.nlName));
                    else if (nameList.nlInfo == 77)
                        name = GuiUtil.getString("STG4227L", Util.getTranslatedName(nameList.nlName));
                    else
                    {
                        isEndResource = true;
                    }
                    if (!isEndResource)
                    {
                        nameList.nlName = name;
                        group = new TreeSelectorNode(nameList, false, false, true, false, null, true, true);
                        group.setButtonFlag(false);
                    }
                    else
                    {
                        group = new TreeSelectorNode(nameList, false, false, false,
                                false, null);
                        group.setButtonFlag(false);
                    }
                    if (group != null)
                    {
                        expansionNode.add(group);
                    }
                    nameList = nameList.nlNext;
                 }
            }
            else if (nameList.nlInfo == 170)
            {
                while (nameList != null)
                {
                    TreeSelectorNode group = null;
                    if (nameList.nlInfo == 168)
                    {
                        String name = GuiUtil.getString("STG4228L", Util.getTranslatedName( nameList.nlName));
                        nameList.nlName = name;
                        group = new TreeSelectorNode(nameList, false,
                                false, true, false, null);
                        group.setButtonFlag(false);
                    }
                    else if (nameList.nlInfo == 77)
                    {
                        String name = GuiUtil.getString("STG4227L", Util.getTranslatedName( nameList.nlName));
                        nameList.nlName = name;
                        group = new TreeSelectorNode(nameList, false,
                                false, true, false, null);
                    }
                    else
                    {
                        group = new TreeSelectorNode(nameList, false,
                                false, false, false, null, true, true);
                        group.setButtonFlag(false);
                    }

                    if (group != null)
                        expansionNode.add(group);

                    nameList = nameList.nlNext;
                }
            }
        }

        // Process the maskList
        if(maskList != null)
        {
            while (maskList != null)
            {
                String name = "";
                TreeSelectorNode group = null;

                // Each mask entry is renamed with its own message ID and added after the members,
                // with selection and exclusion off.
                name = GuiUtil.getString("STG4229L",Util.getTranslatedName(maskList.nlName));
                maskList.nlName = name;
                group = new TreeSelectorNode(maskList, false, false, false,false, null);
                group.setButtonFlag(false);


              if (group != null)
              {
                      expansionNode.add(group);
              }
              maskList = maskList.nlNext;
            }
        }
        else
        {
            // nameList is what the branches above left: null once any loop ran, so only a list
            // whose first type matched none of them is added here, selectable in the source tree
            // and excludable in the selected tree.
            boolean select = expansionTree == sourceTree;
            boolean exclude = !select;
            memberSet.clear();
            fillSets(nameList, select, exclude);

            addTreeSet(expansionNode, memberSet);

        }

        // The model is told the node's children changed, then the selector prunes them:
        // pruneExcluded for the selected tree, pruneSelected with the node's hiOrderSortKey for
        // the source tree.
        expansionModel.nodeStructureChanged(expansionNode);
        if (expansionTree == selectedTree)
            selector.pruneExcluded(expansionNode);
        else
            selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);

    }

    // handle a response to a name list request
    private void processNameList(Response response)
    {
        // A null list still counts as an answer for resourcesAvailable, but the node stays
        // unfetched.
        NameList nameList = (NameList)response.responseData;
        if (nameList == null)
        {
            resourcesAvailable = true;
            return;
        }

        expansionNode.childrenFetched = true;

        expansionNode.removeAllChildren();


        // Each entry of a group list becomes a selectable node, in list order.
        if (nameList.nlInfo == groupType)
        {
            while (nameList != null)
            {
                TreeSelectorNode group = new TreeSelectorNode(nameList, true,
                        false, true, true, null);
                if (group != null)
                    expansionNode.add(group);
                nameList = nameList.nlNext;
            }
        }
       else
        {
            if (nameList.nlInfo == repGroupType)
            {
                    while (nameList != null)
                    {
                        TreeSelectorNode group = null;
                        boolean isEndResource = false;

                        // Types 168, 93, 91 and 92 count as groups and the rest as end resources;
                        // a group whose ID equals excludeMe or savedID is left out, while end
                        // resources are always added.
                        if(nameList.nlInfo != 168 && nameList.nlInfo != 93
                           && nameList.nlInfo != 91 && nameList.nlInfo != 92)
                        {
                            isEndResource = true;
                        }

                        if (!isEndResource)
                        {
                           if (nameList.nlID != excludeMe && nameList.nlID != savedID)
                           {
                               group = new TreeSelectorNode(nameList, true, false, true, true, null, true, true);

                           }
                        }
                        else
                        {
                            group = new TreeSelectorNode(nameList, true, false,
                                    false, false, null, true, true);
                        }
                        if (group != null)
                        {
                            expansionNode.add(group);

                        }

                        nameList = nameList.nlNext;
                    }
            }
            else if (nameList.nlInfo == 78)
            {
                // Entries of type 78 are never selectable; when groupType is 77 they get different
                // flags and no button.
                while (nameList != null)
                {
                    TreeSelectorNode group;
                    if (groupType == 77)
                    {
                        group = new TreeSelectorNode(nameList, false,
                                false, true, true, null);
                        group.setButtonFlag(false);
                    }
                    else
                        group = new TreeSelectorNode(nameList, false, false,
                        true, false, null);

                    if (group != null)
                        expansionNode.add(group);
                    nameList = nameList.nlNext;
                }
            }
            else if (nameList.nlInfo == 170)
            {
                while (nameList != null)
                {
                    TreeSelectorNode group;
                    // With memType set these are members of an expanded group and get selection
                    // off; otherwise they are selectable only when repGroupType is 168.
                    if (memType)
                    {
                        group = new TreeSelectorNode(nameList, false,
                                false, false, false, null, true, true);
                        group.setButtonFlag(false);
                    }
                    else
                    {
                        boolean selectable = false;
                        if (repGroupType == 168)
                            selectable = true;
                        group = new TreeSelectorNode(nameList, selectable, false,
                                false, false, null, true, true);
                    }

                    if (group != null)
                        expansionNode.add(group);
                    nameList = nameList.nlNext;
                }
                // memType is cleared once this reply has used it.
                memType = false;
            }

            else
            {
                // Any other list goes through fillSets, selectable in the source tree and
                // excludable in the selected tree; only memberSet nodes are added here, while
                // excluded entries stay in excludeSet.
                boolean select = expansionTree == sourceTree;

                boolean exclude = !select;
                memberSet.clear();
                fillSets(nameList, select, exclude);
                addTreeSet(expansionNode, memberSet);
            }
        }

        expansionModel.nodeStructureChanged(expansionNode);
        if (expansionTree == selectedTree)
            selector.pruneExcluded(expansionNode);
        else
            selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);

        // Set after every handled name list, so getResourcesAvailable reports whether any name
        // list reply has come back.
        resourcesAvailable = true;

    }


    // make "All Resources" tree node
    private TreeSelectorNode newRoot()
    {
        // Every root node shares one NameList with ID ROOT_ID and type MEMBER_ID, made on first
        // use.
        if (rootName == null)
            rootName = newNameList("", ROOT_ID, MEMBER_ID);
        return new TreeSelectorNode(rootName, false, false, true);
    }

    // add group label node
    private TreeSelectorNode addGroupLabel(TreeSelectorNode root)
    {
        return addLabelNode(groupRootLabel, GROUP_ID, root);
    }

    // add member label node
    private TreeSelectorNode addMemberLabel(TreeSelectorNode root)
    {
        return addLabelNode(memberRootLabel, MEMBER_ID, root);

    }

    // add Reporting Groups label node
    private TreeSelectorNode addReportingGroupLabel(TreeSelectorNode root)
    {
        return addLabelNode(reportingGroupsLabel, REPORTING_GROUP_ID, root);
    }

    // add FS label node
    private TreeSelectorNode addFSLabel(TreeSelectorNode root)
    {
        // The filesystem labels use fixed message IDs instead of ones chosen by the constructor.
        return addLabelNode("STG1006L", FS_ID, root);

    }

    // add FS group label node
    private TreeSelectorNode addFSGroupLabel(TreeSelectorNode root)
    {
        return addLabelNode("STG4032L", FS_GROUP_ID, root);

    }

    // add label node
    private TreeSelectorNode addLabelNode(String labelMsgID, int id,
                                          TreeSelectorNode root)
    {
        // The message ID is turned into text here, and the label's sort key is set to its ID; for
        // example the group label gets ID and sort key -3.
        String label = MessageLog.getMessageNoID(labelMsgID);
        NameList name = newNameList(label, id, MEMBER_ID);
        TreeSelectorNode labelNode = new TreeSelectorNode(name, false, false, true);
        labelNode.setButtonFlag(false);
        labelNode.setSortKey(id);

        root.add(labelNode);
        return labelNode;
    }

    // add "All Members" label node
    private void addAllMembersNode(TreeSelectorNode root, boolean expandable)
    {
        // Type 13 is the marker getData and treeExpanded look for; the node's sort key is -1 and
        // its ID is ALL_MEMBER_ID.
        String label = MessageLog.getMessageNoID(allMembersLabel);
        NameList name = newNameList(label, ALL_MEMBER_ID,
                13);
        TreeSelectorNode node = new TreeSelectorNode(name, true, false,
                expandable, true, null);
        node.setSortKey(-1);
        root.add(node);
    }

    // new NameList
    private NameList newNameList(String name, int id, int type)
    {
        NameList nameList = new NameList();
        nameList.nlName = name;
        nameList.nlID = id;
        // The type is cast to short, so callers pass values that fit in a short; the large
        // ALL_MEMBER_ID goes into nlID, which is not cast.
        nameList.nlInfo = (short)type;
        return nameList;
    }

    // get the source tree
    public JTree getSourceTree()
    {
        return sourceTree;
    }

    // get the selected tree
    public JTree getSelectedTree()
    {
        return selectedTree;
    }

    // get the selector
    public TreeSelector getTreeSelector()
    {
        return selector;
    }

    // get resourcesAvailable
    public boolean getResourcesAvailable()
    {
        return resourcesAvailable;
    }


    // hide the group with this ID from reporting group lists
    public void hideSavedID(int ID)
    {
        // Only reporting group lists fetched after this call are filtered; lists already shown
        // keep the group.
        savedID = ID;
    }
}

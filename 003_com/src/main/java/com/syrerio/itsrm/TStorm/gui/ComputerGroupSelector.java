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
 * ComputerGroupSelector creates a TreeSelector panel for handling the
 * selection and filtering of computers and computer groups.
 */
public class ComputerGroupSelector implements TreeExpansionListener, GuiRequestor
{

  // ---  private static final constants  --------------------------------------------------------

  private static final int ROOT_ID = -6;
  /**
   * These negative IDs mark the label nodes, and addLabelNode also uses them as sort keys. A
   * fetched name with the same nlID would be taken for a label by treeExpanded.
   */
  private static final int GROUP_ID = -5;
  private static final int MEMBER_ID = -4;
  private static final int CLUSTER_ID = -3;
  /**
   * This is the ID of the 'all members' node. Its sort key is set separately to -1.
   */
  private static final int ALL_MEMBER_ID = Integer.MAX_VALUE;

  // ---  private data members  ------------------------------------------------------------------

  private TreeSelector selector;
  private JTree selectedTree;
  private JTree sourceTree;
  private NameList memberSelections;
  private NameList groupSelections;
  private NameList clusterSelections;
  private NameList rootName;

  // resource type of the member nodes
  private short memberType;

  // resource type of the group nodes
  private short groupType;

  /**
   * Without a comparator these TreeSets rely on TreeSelectorNode's own ordering. A node that
   * compares equal to one already in the set is not added.
   */
  private TreeSet memberSet = new TreeSet();
  private TreeSet excludeSet = new TreeSet();

  private JTree expansionTree;
  private String groupRootLabel;
  private String memberRootLabel;
  private String allMembersLabel;
  private String clustersRootLabel;
  private TreeSelectorNode sourceGroupLabel;
  private TreeSelectorNode sourceClusterLabel;
  private TreeSelectorNode expansionNode;
  private DefaultTreeModel expansionModel;

  /**
   * This is public and is overwritten by getData and replace.
   */
  public boolean allMembersSelected;

  private boolean excludeDetectorAndNAS;
  private boolean getVersions;
  private boolean includeClusters;

  private boolean excludeCRG;

  // a true value indicates that a cluster is expanded and that the node is a cluster
  private boolean clusterExpanding = false;

  // a true value indicates that a group in the selected tree is expanding
  private boolean groupExpanding = false;

  private boolean excludeHypervisors = false;

  // ---  public methods  ------------------------------------------------------------------------

  /**
    * Constant ComputerGroupSelector creates a new ComputerGroupSelector object
    *
    * @param pMemberType
    * @param pMemberSelections
    * @param pGroupSelections
    * @param pClusterSelections
    * @param pAllMembersSelected
    */
  public ComputerGroupSelector( final short pMemberType,
                                final NameList pMemberSelections,
                                final NameList pGroupSelections,
                                final NameList pClusterSelections,
                                final boolean pAllMembersSelected )
  {
    this( pMemberType, pMemberSelections, pGroupSelections, pClusterSelections, pAllMembersSelected, false );
  }

  public ComputerGroupSelector( final short pMemberType,
                                final NameList pMemberSelections,
                                final NameList pGroupSelections,
                                final NameList pClusterSelections,
                                final boolean pAllMembersSelected,
                                final boolean pExcludeHypervisors )
  {
    memberType = pMemberType;
    memberSelections = pMemberSelections;
    groupSelections = pGroupSelections;
    clusterSelections = pClusterSelections;
    allMembersSelected = pAllMembersSelected;

    excludeDetectorAndNAS = false;
    getVersions = false;
    clustersRootLabel = "LABEL_CLUSTERS";
    includeClusters = true;
    excludeCRG = false;
    excludeHypervisors = pExcludeHypervisors;

    groupType = 0;
    memberRootLabel = "STG4041L";
    groupRootLabel = "STG3012L";
    allMembersLabel = "STG3100L";

  }
  /**
    * Constant getComponent gets a TreeSelector panel with
    * a selectable tree and an selected tree side by side. Under
    * the selectable tree are the possible choices under various
    * root labels. Under the selected tree are the selections
    * chosen by the user made up of those input to the constructor
    * and those later choosen by the user on the selectable tree
    * and transferred to the selectd tree.
    *
    * @return JPanel A TreeSelector object containing the two trees.
    */
  public JPanel getComponent()
  {
    // The panel is built once and the same one is returned afterwards. getData, replace and
    // addGroup use selector or sourceGroupLabel, so they need this to have run first.
    if (selector != null)
      return selector;

    buildSourceTree();
    buildSelectedTree();

    selector = new TreeSelector( sourceTree, selectedTree );
    return selector;
  }

  /**
    * Constant getData gets an array of NameList objects. One
    * chain of this array is selected members, one chain is the
    * selected groups, and one chain is the selected clusters. If
    * there are no selections of a type then that entry is null.
    *
    * @return Array containing selected members, groups, and clusters.
    */
  public NameList[] getData()
  {
    // prevMember, prevGroup, prevCluster keep pointers to the previous NameList
    // object so that a new NameList can be correctly placed in the linked list

    NameList prevMember = null;
    NameList prevGroup = null;
    NameList prevCluster = null;

    NameList[] returnLists = { null, null, null, null };

    // The flag is reset here so it reflects only whether the 'all members' node is in the current
    // selection.
    allMembersSelected = false;

    // Index 0 collects members, 1 groups and 2 clusters, each as a chain in selection order.
    for (NameList selectedList = selector.getNameList(); selectedList != null; selectedList = selectedList.nlNext)
    {
      // make a new NameList equal to the original
      final NameList cloan = (NameList)selectedList.clone();

      // nlNext is cleared so each entry is appended alone and brings none of the following names
      // of other kinds into its chain.
      cloan.nlNext = null;

      // The groupType test comes before the 13 and 99 tests, so a name whose nlInfo equals
      // groupType (0) is always filed as a group.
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
        // the 'all members' node
        allMembersSelected = true;
      }
      else if (cloan.nlInfo == 99)
      {
        // a cluster node
        if (prevCluster == null)
        {
          returnLists[2] = cloan;
        }
        else
        {
          prevCluster.nlNext = cloan;
        }
        prevCluster = cloan;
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

  /**
    * Constant buildSourceTree builds the left side tree by creating label
    * nodes under the root. The only possible children to begin with are
    * the labels for the groups, the members and the clusters.
    * The children of these labels will be built on expansion, asynchronously.
    */
  private void buildSourceTree()
  {
    // start the tree by constructing the top root node
    final TreeSelectorNode root = newRoot();

    // create the groups label under the root
    sourceGroupLabel = addGroupLabel( root );

    // create the members label under the root
    addMemberLabel( root );

    // When clusters are not included, sourceClusterLabel stays null.
    if (includeClusters)
    {
      // create a clusters label under the root
      sourceClusterLabel = addClusterLabel( root );
    }

    // With asksAllowsChildren set to true, a label with no children yet still shows an expand
    // handle, which is what starts the lazy fetch.
    sourceTree = new JTree( root, true );
    sourceTree.addTreeExpansionListener( this );
  }

  /**
    * Constant buildSelectedTreeStructure builds the right tree from
    * the three input lists. Clusters are under a clusters label,
    * groups are under a groups label, members are under a members
    * label and exclusions are under an exclusion label.
    *
    * @return TreeSelectorNode a node at the same level as is
    *         returned by newRoot, for generating a full tree
    *         from a different set of nodes from the current tree.
    */
  private TreeSelectorNode buildSelectedTreeStructure()
  {
    // label nodes are null unless there is a name which requires one
    TreeSelectorNode groupLabel = null;
    TreeSelectorNode memberLabel = null;
    TreeSelectorNode excludeLabel = null;
    TreeSelectorNode clustersLabel = null;

    // start the tree by constructing the top root node
    final TreeSelectorNode root = newRoot();

    // add nodes for the clusters first, then groups, then members.

    for (NameList name = clusterSelections; name != null; name = name.nlNext)
    {
      // if no clusters are selected then no label should appear so the
      // label is created when the first name is added.

      if (clustersLabel == null)
      {
        // The label is created on the first name, so an empty category gets no label.
        clustersLabel = addClusterLabel( root );
      }

      // add the cluster name to the clusters label, it is selectable
      // but not excludeable

      clustersLabel.add( new TreeSelectorNode( name, true, false, true, true, null, false, includeClusters ));
    }

    // add nodes for the groups if any selected.
    for (NameList name = groupSelections; name != null; name = name.nlNext)
    {
      // if no groups are selected then no label should appear so the
      // label is created when the first name is added.

      if (groupLabel == null)
      {
        groupLabel = addGroupLabel( root );
      }

      // add the group name to the groups label, it is selectable
      // but not excludeable

      groupLabel.add( new TreeSelectorNode( name, true, false, true, true, null, includeClusters, includeClusters ));
    }

    // put the members in the exclude or include set depending on whether they are labelled excluded
    fillSets( memberSelections, true, false );

    // create the members tree. This requires a root node of a special
    // type and then the nodes from the set are added to that tree.

    if (allMembersSelected || !memberSet.isEmpty())
    {
      // the label is added only if there is something to show there.

      memberLabel = addMemberLabel( root );

      // add the 'all members' node ahead of the single members
      if (allMembersSelected)
      {
        // The 'all members' node here can be expanded, unlike the one added to the source tree in
        // handleResponse.
        addAllMembersNode( memberLabel, true );
      }

      addTreeSet( memberLabel, memberSet );
    }

    // put the exclusions into the tree if any have been selected

    if (!excludeSet.isEmpty())
    {
      // The exclude label is added last, after the clusters, groups and members labels.
      excludeLabel = TreeSelector.makeExcludeRoot();
      root.add( excludeLabel );
      addTreeSet( excludeLabel, excludeSet );
    }

    // return the root built for the tree
    return root;
  }

  /**
    * Constant buildSelectedTree constructs a JTree from the structure built by
    * buildSelectedTreeStructure().
    */
  private void buildSelectedTree()
  {
    // the tree root of the new tree
    TreeSelectorNode root = buildSelectedTreeStructure();

    // now create the tree from the root
    selectedTree = new JTree( root, true );
    selectedTree.addTreeExpansionListener( this );
  }

  /**
    * Constant replace replaces all children of the selectedTree
    * with the input lists for the associated type by setting
    * a new model on the tree.
    *
    * @param pMemberSelections list of selected member names.
    * @param pGroupSelections  list of selected group names.
    * @param pClusterSelections  list of selected cluster names.
    * @param pAllMembersSelected true if the 'all members' node is selected.
    */
  public void replace( final NameList pMemberSelections, final NameList pGroupSelections, final NameList pClusterSelections, final boolean pAllMembersSelected )
  {
    memberSelections = pMemberSelections;
    groupSelections = pGroupSelections;
    clusterSelections = pClusterSelections;
    allMembersSelected = pAllMembersSelected;
    // buildSelectedTreeStructure adds to both sets without clearing them, so they must be emptied
    // here or the old members would show up again.
    memberSet.clear();
    excludeSet.clear();
    TreeSelectorNode root = buildSelectedTreeStructure();
    TreeModel model = new DefaultTreeModel( root, true );
    selectedTree.setModel( model );
    selector.setUpExcludes();
  }

  private void fillSets( NameList memberList, boolean memberSelectable, boolean memberExcludeable )
  {
    TreeSelectorNode member = null;
    TreeSet set;
    boolean selectable;
    boolean excludeable;
    // showCRGName never changes here. showClusterName becomes false once a cluster is expanding.
    boolean showClusterName = includeClusters;
    boolean showCRGName = includeClusters;

    while (memberList != null)
    {
      // bit 1 of the state marks an excluded member
      if ((memberList.nlState & 1) != 0)
      {
        // An excluded member is never selectable and is always excludeable, whatever the arguments
        // say.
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

      // if a cluster is expanding then the cluster name is not shown
      // and the members are not selectable

      if (clusterExpanding)
      {
        showClusterName = false;
        // This runs after the exclude choice, so members of an expanding cluster are unselectable
        // even when they are excluded.
        selectable = false;
      }

      // entries of the types 40 to 43 are not put in the list.
      if (memberList.nlID2 != 43 &&
          memberList.nlID2 != 42 &&
          memberList.nlID2 != 41 &&
          memberList.nlID2 != 40)
      {
        member = new TreeSelectorNode( memberList, selectable, excludeable, false, false, null, showClusterName, showCRGName );
        
        // if either the cluster is expanding or the group is expanding then these
        // objects should get no button.
        
        if (clusterExpanding || groupExpanding) member.setButtonFlag( false );
        // A node that compares equal to one already in the set is silently dropped.
        set.add( member );
      }

      memberList = memberList.nlNext;
    }
  }

  private void addTreeSet( TreeSelectorNode parent, TreeSet set )
  {
    TreeSelectorNode child;

    Iterator i = set.iterator();

    while (i.hasNext())
    {
      child = (TreeSelectorNode) i.next();
      parent.add( child );
    }
  }

  /**
    * Constant invalidateGroups is the interface which should be
    * used to change groups in the source tree in a consistent
    * manner.
    *
    * @param groupType short which determines which groups in which
    *                  to invalidate children.
    */
  public void invalidateGroups( final short groupType )
  {
    // The parameter hides the groupType field, so the value passed on is the argument and not the
    // field.
    FSSelector.invalidateGroups( selector, selectedTree, groupType );
  }

  /**
    * Constant addGroup adds a copy of the group to the groups label
    * of the source tree if its children have already been fetched.
    *
    * @param name NameList
    */

  public void addGroup( final NameList name )
  {

    // Until the groups label has been expanded, nothing is added; the group will come with that
    // later fetch.
    if (!sourceGroupLabel.childrenFetched) return;

    // The node holds a clone rather than the caller's NameList object.
    NameList toAdd = (NameList) name.clone();

    TreeSelectorNode newNode = new TreeSelectorNode( toAdd, true, false, true, true, null );

    DefaultTreeModel model = (DefaultTreeModel) sourceTree.getModel();
    selector.addChild( model, sourceGroupLabel, newNode );
  }
  /**
    * Constant treeExpanded listens for and handles tree expansions of
    * either the selectable or select trees.
    * <br>
    * For the source tree expansions are handled as follows:
    * <ol>
    * <li>expanding on the label for the groups ===&gt; add all group children</li>
    * <li>expanding on the label for the members ===&gt; add all members children</li>
    * <li>expanding on the label for the clusters ===&gt; add all cluster children</li>
    * <li>expanding on any other node will do nothing</li>
    * </ol>
    * <p>
    * For the selected tree expansions are handled as follows:
    * <ol>
    * <li>expanding on a group node ===&gt; add all members in that group as children</li>
    * <li>expanding on a cluster node ===&gt; add all members of that cluster as children</li>
    * <li>expanding on the 'all members' node ===&gt; all the members will be added</li>
    * <li>expanding on any other label will do nothing because the contents are already there</li>
    * </ol>
    * <p>
    *
    * @param e a TreeExpansionEvent indicating an expansion of the tree.
    */
  public void treeExpanded( TreeExpansionEvent e )
  {
    TreePath path = e.getPath();
    TreeSelectorNode node = (TreeSelectorNode) path.getLastPathComponent();

    // if this node has been already been expanded we don't need to do it again

    if (node.childrenFetched)
    {
      return;
    }
    expansionNode = node;

    // Both flags are cleared on every fetch, so fillSets never sees the state of an earlier node.
    clusterExpanding = false;
    groupExpanding = false;

    NameList name = expansionNode.getNameList();

    // The expanded tree, its model and the node are kept in fields because handleResponse has no
    // other way to find them. sendRequest keeps a copy of them with each request, so a response
    // fills the node that asked for it.
    expansionTree = (JTree) e.getSource();
    expansionModel = (DefaultTreeModel) expansionTree.getModel();

    if (expansionTree == sourceTree)
    {
      // In the source tree only the three labels start a fetch. Expanding any other node there
      // does nothing.
      if (name.nlID == GROUP_ID)
      {
        // if you click on the groups label

        sendRequest( groupType, -1 );
      }
      else if (name.nlID == MEMBER_ID)
      {
        // if you click on the members label

        sendRequest( memberType, -1 );
      }
      else if (name.nlID == CLUSTER_ID)
      {
        // if you click on the clusters label

        sendRequest( (short) 101, -1 );
      }
    }
    else
    {
      // otherwise, expanding node in selected tree

      if (name.nlInfo == groupType)
      {
        // if selected group

        // fillSets reads this flag while the response is handled and removes the buttons from the
        // fetched members.
        groupExpanding = true;
        sendRequest( memberType, name.nlID );
      }
      else if (name.nlInfo == 99)
      {
        // if a cluster then expand to its members

        clusterExpanding = true;
        // nlInfo is 99 here, so sendRequest takes the group definition path with the cluster's ID.
        sendRequest( name.nlInfo, name.nlID );
      }
      else if (name.nlInfo == 13)
      {
        // if you click on the 'all members' node

        sendRequest( memberType, -1 );
      }
    }
  }

  /**
    * Constant treeCollapsed ignores collapsing events.
    *
    * @param e The TreeExpansionEvent object.
    */
  public void treeCollapsed( TreeExpansionEvent e )
  {
    // the tree collapse has no effect on the content of the tree
  }

  protected GuiListReq makeListRequestData( short resourceType, int groupID )
  {

    GuiListReq requestData = new GuiListReq();

    // sendRequest routes type 99 elsewhere, so this branch is reached only by direct or overriding
    // callers, and it leaves groupID unset.
    if (resourceType == 99)
    {
      requestData.listRequested = 11;
    }
    else if (resourceType == 101)
    {
      // the clusters label lists the resources of type 99
      resourceType = 99;
      // For the clusters label, 101 is remapped to 99, giving listRequested = 10000 + 99 = 10099.
      requestData.listRequested = 10000 + resourceType;
      requestData.groupID = groupID;
    }
    else
    {
      // For example, resource type 5 gives listRequested 10005, with groupID -1 for a whole list
      // or a group's ID for its members.
      requestData.listRequested = 10000 + resourceType;
      requestData.groupID = groupID;
    }

    // if this control is used for exclusion only, then not all selections should be included

    if (excludeDetectorAndNAS)
    {
      requestData.excludeNAS = true;
      requestData.excludeDetector = true;
    }

    // exclusion of cluster resource groups if required
    if (excludeCRG)
    {
      requestData.excludeVS = true;
    }

    // exclude Hypervisors
    if (excludeHypervisors)
    {
      requestData.excludeHypervisors = true;
    }

    // if getting versions then do not get cluster resource groups either.
    if (getVersions)
    {
      requestData.getVersions = true;
      // excludeVS is set either by excludeCRG or by getVersions.
      requestData.excludeVS = true;
    }

    return requestData;
  }

  protected GroupDefinition makeGroupRequestData( short resourceType, int groupID )
  {
    GroupDefinition requestData = new GroupDefinition();
    requestData.groupType = resourceType;
    requestData.ID = groupID;

    return requestData;
  }

  private void sendRequest( short resourceType, int groupID )
  {
    Request request;

    // Cluster members come back as a GroupDefinition, and every other type comes back as a
    // NameList. handleResponse handles both.
    if (resourceType == 99)
    {
      // members of a cluster are fetched with a group definition request
      GroupDefinition lData;
      lData = makeGroupRequestData( resourceType, groupID );
      request = GuiRequest.newRequest( (short) 9, lData );
    }
    else
    {
      GuiListReq gData;
      gData = makeListRequestData( resourceType, groupID );
      request = GuiRequest.newRequest( (short) 1, gData );
    }

    // The result comes back through handleResponse. The state of the expansion that made this
    // request is kept with it and put back before handleResponse runs.
    final TreeSelectorNode requestNode = expansionNode;
    final JTree requestTree = expansionTree;
    final DefaultTreeModel requestModel = expansionModel;
    final boolean requestCluster = clusterExpanding;
    final boolean requestGroup = groupExpanding;
    GuiClient.doRequest( new GuiRequestor()
    {
      public void handleResponse( short status, Response response )
      {
        expansionNode = requestNode;
        expansionTree = requestTree;
        expansionModel = requestModel;
        clusterExpanding = requestCluster;
        groupExpanding = requestGroup;
        ComputerGroupSelector.this.handleResponse( status, response );
      }
    }, request );
  }

  public void handleResponse( short status, Response response )
  {
    // if anything but an exception then handle the response

    if (status > 4)
    {
      return;
    }

    boolean showClusterName = includeClusters;
    boolean showCRGName = includeClusters;

    Object obj = response.responseData;
    NameList nameList = null;

    // A GroupDefinition response is a cluster fetch, and its members list is used as the names.
    if (obj instanceof GroupDefinition)
    {
      GroupDefinition gdef = (GroupDefinition) response.responseData;
      nameList = gdef.members;
    }
    else
    {
      nameList = (NameList) response.responseData;
    }

    if (nameList == null)
    {
      return;
    }

    // indicate that the expanded node has been filled in

    expansionNode.childrenFetched = true;
    expansionNode.removeAllChildren();

    // if the fetch is for groups or clusters...

    if (nameList.nlInfo == groupType || nameList.nlInfo == 99)
    {
      // if the node names are for clusters...
      if (nameList.nlInfo == 99) showClusterName = false;

      // for each of the names returned, add to the tree

      while (nameList != null)
      {
        // These nodes are selectable but not excludeable, matching how groups and clusters are
        // added to the selected tree.
        TreeSelectorNode group = new TreeSelectorNode( nameList, true, false, false, true, null, showClusterName, showCRGName );

        expansionNode.add( group );
        nameList = nameList.nlNext;
      }
    }

    // otherwise, the fetch is for members
    else
    {
      // if expanding a node in the source tree...

      boolean select = (expansionTree == sourceTree);
      // Members fetched into the source tree are selectable. In the selected tree they are only
      // excludeable, unless fillSets overrides that for a cluster.
      boolean exclude = !select;

      // if this is a source tree it needs an 'all members' node

      if (select) addAllMembersNode( expansionNode, false );

      // put the members in the appropriate tree (selected or excluded)

      memberSet.clear();

      // put all members into memberSet appropriate to whether select or exclude
      fillSets( nameList, select, exclude );

      // for each element in memberSet add as children to expansionNode
      addTreeSet( expansionNode, memberSet );
    }

    // update the node state for this expansion

    expansionModel.nodeStructureChanged( expansionNode );

    // in the selected tree prune the excluded nodes, otherwise prune the nodes already selected
    if (expansionTree == selectedTree)
    {
      // The structure change is announced before pruning, so the pruning works on the rebuilt
      // children.
      selector.pruneExcluded( expansionNode );
    }
    else
    {
      selector.pruneSelected( expansionNode, expansionNode.hiOrderSortKey );
    }
  }

  /**
    * Constant newRoot gets the root node for each tree.
    * The root node is the same for each tree.
    *
    * @return root node.
    */
  private TreeSelectorNode newRoot()
  {
    // One root NameList is created and then shared by the roots of both trees.
    if (rootName == null)
    {
      rootName = newNameList( "", ROOT_ID, -1 );
    }
    return new TreeSelectorNode( rootName, false, false, true );
  }

  /**
    * Constant addGroupLabel adds a group label node under the input root node.
    * <p>
    *
    * @param root Root node of the tree.
    * @return a node above the group nodes (and with those groups as children to be added).
    */
  private TreeSelectorNode addGroupLabel( TreeSelectorNode root )
  {
    return addLabelNode( groupRootLabel, GROUP_ID, root );
  }

  /**
    * Constant addClusterLabel adds a cluster label node under the input root node.
    * <p>
    *
    * @param root Root node of the tree.
    * @return a node above the cluster nodes (and with those clusters as children to be added).
    */
  private TreeSelectorNode addClusterLabel( TreeSelectorNode root )
  {
    return addLabelNode( clustersRootLabel, CLUSTER_ID, root );
  }

  /**
    * Constant addMemberLabel adds a member label node under the input root node.
    * <p>
    *
    * @param root Root node of the tree.
    * @return a node above the member nodes (and with those members as children to be added).
    */
  private TreeSelectorNode addMemberLabel( TreeSelectorNode root )
  {
    return addLabelNode( memberRootLabel, MEMBER_ID, root );
  }

  /**
    * Constant addLabelNode adds a label node under the input root node.
    * <p>
    *
    * @param labelMsgID message id indicating the label for the node.
    * @param id id and sort key of the label node.
    * @param root Root node of the tree.
    * @return a node above the group or member nodes (and with those objects as children to be added).
    */
  private TreeSelectorNode addLabelNode( String labelMsgID, int id, TreeSelectorNode root )
  {
    String label = GuiUtil.getString( labelMsgID );
    NameList name = newNameList( label, id, -1 );
    // Label nodes get no button, and they sort by their negative ID.
    TreeSelectorNode labelNode = new TreeSelectorNode( name, false, false, true );
    labelNode.setButtonFlag( false );
    labelNode.setSortKey( id );
    root.add( labelNode );

    return labelNode;
  }

  /**
    * Constant addAllMembersNode adds an 'all members' node under the input root node.
    * <p>
    *
    * @param root Root node of the tree.
    * @param expandable a boolean set to true if the node can be expanded.
    */
  private void addAllMembersNode( TreeSelectorNode root, boolean expandable )
  {
    String label = MessageLog.getMessageNoID( allMembersLabel );
    // Type 13 is the value that getData and treeExpanded recognise as the 'all members' node.
    NameList name = newNameList( label, ALL_MEMBER_ID, 13 );

    TreeSelectorNode node;
    node = new TreeSelectorNode( name, true, false, expandable, true, null );
    // Its sort key is -1 rather than its ID of Integer.MAX_VALUE.
    node.setSortKey( -1 );

    root.add( node );
  }

  /**
    * Constant newNameList gets a NameList object constructed with the input parameters.
    */
  private NameList newNameList( String name, int id, int type )
  {
    NameList nameList = new NameList();
    nameList.nlName = name;
    nameList.nlID = id;
    // The type is narrowed to short. The values passed here, -1 and 13, fit in that range.
    nameList.nlInfo = (short) type;
    return nameList;
  }
}

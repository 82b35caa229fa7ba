package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ReportingFSGroupSelector implements TreeExpansionListener,
                                        GuiRequestor,
                                        TreeSelector.Reparenter

{

   private TreeSelector selector;         //the selector
   private JTree selectedTree;            //the selected tree (target)
   private JTree sourceTree;              //the source tree, where items
                                          //  to be selected come from
   private NameList[] selections;         //the selected items
   private NameList rootName;
   private TreeSelectorNode sourceFSGroupLabel;        // root node of file system group source tree
   private TreeSelectorNode sourceCompGroupLabel;      // root node of computer group source tree
   private TreeSelectorNode expansionNode;
   private DefaultTreeModel expansionModel;
   private boolean expandedComputer;      //flag is turned on when computer node is expanded

   //the fsSet and excludeSet sets hold the list of file systems and excludes
   //after they have come back from the server, so that they are
   //sorted before we put them in their respective trees.
   private java.util.TreeSet fsSet;
   private java.util.TreeSet excludeSet;

   private JTree expansionTree;      //tree being expanded
   private boolean compsOnly;        //tree should contain computers only,
                                     //  no filesystems


   private String allObjectsLabel;   //label for selection of ALL objects
                                     //  (does not belong to any group)
   private boolean showOnlyScannable = false;
   public boolean allFSSelected;

   private boolean resourcesAvailable ;



   private static final int ROOT_ID = -4;
   private static final int REPORTING_GROUP_ID = -2;
   private static final int FS_GROUP_ID = -3;

   private static final int FS_ID = -1;
   private static final int ALL_FS_ID = Integer.MAX_VALUE;

   private static final int N_INDICES = 4;


   private int      excludeMe;
   private int      returnedObjectType ;
   private int      parentId;

   private NameList computer ;
   private boolean  disbledFSObjects ;
   private boolean  initialLoad ;  //this variable is used to define whether the filesystems that we're
                                   //inserting into the tree are initially displayed as selected in the tree

   private int savedID;


   private boolean showLeafFS = false;

   /**
    *  Constructor.  No data.
    */
   public ReportingFSGroupSelector()
   {
      super();
      fsSet = new java.util.TreeSet();
       excludeSet = new java.util.TreeSet();


   }


   /**
    *  Public constructor.
    *
    *  @param pSelections  the initially selected resources
    *  @param ID           the id of the group being edited, so it can be
    *                      excluded; if 0, nothing is excluded.
    *  @param pAllFSSelected flag indicating whether "All file systems" is
    *                      explicitly selected in pSelections
    *  @param pCompsOnly   show computers only, no file systems
    */
   public ReportingFSGroupSelector(NameList[] pSelections,
                          int ID,
                          boolean pAllFSSelected,
                          boolean pCompsOnly)
   {
      this();

      selections = pSelections;
      excludeMe = ID;
      allFSSelected = pAllFSSelected;
      compsOnly = pCompsOnly;
      initialLoad = true;
   }



   /**
    *  Public constructor.
    *
    *  @param pSelections  the initially selected resources
    *  @param ID           the id of the group being edited, so it can be
    *                      excluded; if 0, nothing is excluded.
    *  @param pAllFSSelected flag indicating whether "All file systems" is
    *                      explicitly selected in pSelections
    */
   public ReportingFSGroupSelector(NameList[] pSelections,
                          int ID,
                          boolean pAllFSSelected)
   {
      this(  pSelections, ID, pAllFSSelected, false  );

   }


   public void setShowOnlyScannable(boolean showOnlyScannable) {
       this.showOnlyScannable = showOnlyScannable;
   }

   /**
    *  Builds the GUI objects and returns them.  This method should only
    *  be invoked once, initially.
    *
    *  @return a TreeSelector, which is a JPanel
    */
   public JPanel getComponent()
   {
      if (selector != null)
         return selector;

      //build the source tree
      buildSourceTree();


      //build the selected tree
      buildSelectedTree();


      //build the selector
      selector = new TreeSelector(sourceTree, selectedTree, this);


      return selector;
   }



   /**
    *  Returns the NameList from the selected tree
    *
    *  @return the selected items
    */
   public NameList[] getData()
   {
      //reset; it is set again below if "All file systems" is selected
      allFSSelected = false;

      // One head and one tail per bucket let each item be appended in O(1) while keeping the order
      // it had in the selector's list.
      NameList[] listHead = new NameList[N_INDICES];
      NameList[] listTail = new NameList[N_INDICES];
      int i = 0;
      NameList currentItem = selector.getNameList();
      while (currentItem != null)
      {
          // nlInfo selects the output bucket: 0 through N_INDICES-1 go to listHead[nlInfo];
          // anything larger is dropped, and 13 only sets allFSSelected.
          i = currentItem.nlInfo;

          // Items with nlInfo above 3 are never copied into the result, so the "All file systems"
          // entry (13) is reported only through allFSSelected.
          if(  i > N_INDICES - 1 ){

              if( i == 13 )
                  allFSSelected = true;

              currentItem = currentItem.nlNext;

          }
          else{


              //the item to cut
              NameList n = currentItem;

              //the new track point for the current item
              currentItem = currentItem.nlNext;

              //cut it from the chain
              n.nlNext = null;

              //need to add to the list, so check for empty list
              if (listTail[i] == null)
                  listHead[i] = n;
              else
                  listTail[i].nlNext = n;

              //the new tail for this list
              listTail[i] = n;

          }
      }

      // Buckets with no items stay null; callers get an array of N_INDICES entries in which any
      // slot may be null.
      return listHead;

   }


   private void buildSourceTree()
   {
        // build a root node and its required subs for FS group and
        // reporting group Tree
       TreeSelectorNode root = newRoot();
       if (!compsOnly) {
           sourceFSGroupLabel = addFSGroupLabel(root);
           addReportingGroupLabel(root);
           addFSLabel(root);
       }
       //create the source tree
       sourceTree = new JTree(root, true);
       sourceTree.addTreeExpansionListener(this);

   }


    private TreeSelectorNode buildSelectedTreeStructure() {



        TreeSelectorNode groupLabel = null;
        TreeSelectorNode fsLabel =null;
        TreeSelectorNode excludeLabel = null;
        TreeSelectorNode reportingGroupLabel = null;
        NameList excludedComputers = null;
        NameList n,tail;

        //build the structure for the selected tree
        TreeSelectorNode root = newRoot();

        // Groups are read from index 2, plain file systems from 3 and reporting groups from 4, so
        // selections must have at least five entries even though getData returns only N_INDICES
        // (4).
        for (n = selections[2];
             n != null;
             n = n.nlNext) {
            if (groupLabel == null)
                groupLabel = addFSGroupLabel(root);
            groupLabel.add(new TreeSelectorNode(n, true, false, true, true, null));
        }


        // A label node is created only on the first member, so an empty list leaves no label under
        // the root.
        for (n = selections[4];
             n != null;
             n = n.nlNext) {

            if (reportingGroupLabel == null)
                reportingGroupLabel = addReportingGroupLabel(root);
            reportingGroupLabel.add(new TreeSelectorNode(n, true, false, true, true, null, true, true));
        }


        //now do the file systems
        fillSets(selections[3],
                true,     //selectable
                false);   //excludable

        //Get the file systems and excludes from fsSet
        //and excludeSet and add them.
        if ((allFSSelected && compsOnly == false) || fsSet.isEmpty() == false) {
            // The file system label shows when there are file systems to list, or when "All file
            // systems" was chosen and the tree is not limited to computers.
            fsLabel = addFSLabel(root);
            addTreeSet(fsLabel, fsSet);
        }

        //now do the reporting group members
        fillSetsForReporting(selections[4],
                true,     //selectable
                false);   //excludable

        return root;

    }


   private void buildSelectedTree() {

       TreeSelectorNode root = buildSelectedTreeStructure();
       //create the selected tree
       selectedTree = new JTree(root, true);
       selectedTree.addTreeExpansionListener(this);

   }


   /**
    *  Replaces the current tree contents with the given data
    *
    *  @param pSelections  the new NameList to display.  This is in the
    *                      form of a NameList
    *  @param pAllFSSelected flag indicating whether "All file systems" is
    *                      explicitly selected in pSelections
    */
   public void replace(NameList[] pSelections, boolean pAllFSSelected)
   {
      selections = pSelections;
      allFSSelected = pAllFSSelected;
      // Both sets are cleared first because fillSets only adds to them; without this the previous
      // selection's nodes would appear again.
      fsSet.clear();
      excludeSet.clear();

      TreeSelectorNode root = buildSelectedTreeStructure();

      DefaultTreeModel model = (DefaultTreeModel)selectedTree.getModel();
      model.setRoot(root);
      // The selector must rebuild its exclude state after the root is replaced, because the old
      // excluded nodes were in the discarded tree.
      selector.setUpExcludes();

   }




   /**
    *  Fills fsSet or excludeSet with NameLists representing
    *  source computers/ file systems and adds them to their
    *  respective set.
    *
    *  @param fsList       the NameList list to look at
    *  @param fsSelectable flag indicating whether file systems are
    *                      selectable or not
    *                      (depends which tree (source vs. selected) is
    *                      calling this method)
    *  @param fsExcludeable flag indicating whether file systems are
    *                      excludeable or not
    *                      (depends which tree (source vs. selected) is
    *                      calling this method)
    */
   private void fillSets(NameList fsList,
                         boolean fsSelectable,
                         boolean fsExcludeable)
   {
       //fsList is a list of NameList
       //from the server, that fill in the fsSet and excludeSet
       //sets.

       //computer nodes are built for each file system.
       //lastComputerID keeps track of the computer whose node was built last.

       int lastFSComputerID = -1;
       // Separate "last computer" trackers for included and excluded entries let both kinds
       // interleave in one list without creating duplicate computer nodes; a new node is still
       // made whenever the computer ID changes from the previous entry of the same kind.
       int lastExcludeComputerID = -1;
       TreeSelectorNode fsComputer = null;
       TreeSelectorNode excludedComputer = null;
       TreeSelectorNode computer = null;

       while (fsList != null)
        {
           int lastComputerID;
           java.util.TreeSet set;
           boolean selectable;
           boolean excludeable;

           //see if this node is excluded
           if ((fsList.nlState & 1) != 0)
           {
               lastComputerID = lastExcludeComputerID;

               //whatever we put here is excluded
               set = excludeSet;

               selectable = false;
               excludeable = true;

               computer = excludedComputer;

           }
           else
           {
               lastComputerID = lastFSComputerID;
               set = fsSet;
               selectable = fsSelectable;
               excludeable = fsExcludeable;
               computer = fsComputer;
           }

           //if this is a new computer, then
           //create a node for the computer
           if (fsList.nlID2 != lastComputerID)
           {
               GComputer gc = GuiMain.getComputer(fsList.nlID2);
               // id2 is 1 for ordinary computers; for a cluster resource group it takes the OS
               // type, which later marks the node as a cluster group.
               int id2 = 1;
               if(  Constants.isClusterResourceGroup( gc.gcOsType  )  ){
                       id2 = gc.gcOsType;
               }

               NameList n = newNameList(gc.gcTSName,
                       fsList.nlID2,
                       id2,
                       1,
                       gc.gcClusterName, //cluster name if exists
                       gc.gcClusterID,
                       this.calculateNewNlID3(gc.gcOsType, (gc.gcIsVMWareVirtualMachine ? -1 : 0 )) );

               //the computer node is neither selectable nor excludable
               computer = new TreeSelectorNode(n,
                                               false,
                                               false,
                                               true,
                                               false,
                                               null,
                                               true,
                                               true);

               computer.setButtonFlag(false);

               //add this computer node to the set
               set.add(computer);

               if ((fsList.nlState & 1) != 0) {
                   lastExcludeComputerID = fsList.nlID2;
                   excludedComputer = computer;
                   }
               else {
                   lastFSComputerID = fsList.nlID2;
                   fsComputer = computer;
                   }


           }


           //make the tree node for this fs
           TreeSelectorNode fs = new TreeSelectorNode(fsList,
                                                      selectable,
                                                      excludeable,
                                                      false,
                                                      false,
                                                      null,
                                                      true,
                                                      true);

           // initialLoad is checked after disbledFSObjects, so while the first load is still in
           // progress file systems keep their button even when the disabled flag is set.
           if( disbledFSObjects ) fs.setButtonFlag(false);

           if( initialLoad ) fs.setButtonFlag(true);

           computer.add(fs);

           fsList = fsList.nlNext;
       }
   }



   private void fillSetsForReporting(NameList memberList, boolean memberSelectable, boolean memberExcludeable) {

       TreeSelectorNode member = null;

        while (memberList != null) {
           java.util.TreeSet set;
           boolean selectable;
           boolean excludeable;

           //see if this node is excluded
           if ((memberList.nlState & 1) != 0)
           {

               //whatever we put here is excluded
               set = excludeSet;

               //if we're worrying about excludes,
               //they can't be selected.
               selectable = false;
               excludeable = true;

           }
           else
           {
               set = fsSet;
               selectable = memberSelectable;
               excludeable = memberExcludeable;
           }

            //make the tree node for this member
            member = new TreeSelectorNode(memberList,
                                          selectable,
                                          excludeable,
                                          false,
                                          false,
                                          null,
                                          true,
                                          true);

            set.add(member);

            memberList = memberList.nlNext;

        }

    }

   /**
    *  Adds all nodes of the set as children of the parent node
    *
    *  @param parent    the node under which all children are placed
    *  @param set       the TreeSet containing the nodes
    */
   private void addTreeSet(TreeSelectorNode parent,
                           java.util.TreeSet set)
   {
       java.util.Iterator iterator = set.iterator();

       while (iterator.hasNext())
       {
           TreeSelectorNode child = (TreeSelectorNode) iterator.next();
           parent.add(child);
       }
   }




   /**
    *  Invalidates selected nodes with a given type
    *
    *  @param selector     the selector to notify of change in
    *                      selected tree
    *  @param selectedTree the selected tree to modify
    *  @param groupType    the type of node to look for
    */
   public static void invalidateGroups(TreeSelector selector,
                                       JTree selectedTree,
                                       short groupType)
   {
        //get the model for the tree
       DefaultTreeModel model = (DefaultTreeModel)selectedTree.getModel();

       //get the root
       TreeSelectorNode node = (TreeSelectorNode) model.getRoot();

       //enumerate the tree breadth first
       Enumeration nodes = node.breadthFirstEnumeration();

       boolean going = true;
       while (going && nodes.hasMoreElements())
       {

           node =(TreeSelectorNode) nodes.nextElement();

           int level = node.getLevel();
           if (level != 2)     //see if at right depth
           {
               if (level > 2)  //if too deep, can't find more nodes
                   going = false;

               continue;       //otherwise, try another node
           }

           //get the data
           NameList object = node.getNameList();

           //if this is not a group node of the type we want,
           //continue
           if (object.nlInfo != groupType)
               continue;

           //unselect it
           selector.nodeUnselected(node);

           //remove the group from the current parent.

           javax.swing.tree.MutableTreeNode parent = (javax.swing.tree.MutableTreeNode)node.getParent();
           // The index is read before removal so the new node can be put back in the same place
           // under the same parent.
           int index = parent.getIndex( node);

           model.removeNodeFromParent(node);

           //add it again at the same position
           node = new TreeSelectorNode(object,
                                         true,
                                         false,
                                         true,
                                         true,
                                         null,
                                         true,
                                         true);


           model.insertNodeInto(node,parent,index);


       }
   }



   /**
    *  Invalidates nodes with a given type
    *
    *  @param groupType  the type of node to look for
    */
   public void invalidateGroups(short groupType)

   {
       //since this method is just a wrapper around the static method, pass in the correct params
       this.invalidateGroups(selector, this.selectedTree, groupType);
   }


    private void addGroup(TreeSelectorNode groupLabel, NameList name) {

        // only add if the children of the label have already been fetched
        if (groupLabel.childrenFetched == false) {
            return;
        }

       // The NameList is cloned so that changes to the caller's object do not affect the tree
       // node.
       NameList toAdd = (NameList)name.clone();
       TreeSelectorNode newNode = new TreeSelectorNode(toAdd,
                                                        true,
                                                        false,
                                                        true,
                                                        true,
                                                        null,
                                                        true,
                                                        true);
       //get the model for the tree
       DefaultTreeModel model = (DefaultTreeModel)sourceTree.getModel();
       selector.addChild(model, groupLabel, newNode);

    }

    /*
     * public methods for FS side tree ( file system groups)
     */
    public void addFSGroup(NameList name) {

        addGroup(sourceFSGroupLabel, name);

    }

    /**
     * public method for computer ( reporting group side tree)
     * @param name
     */
    public void addComputerGroup(NameList name) {

        addGroup(sourceCompGroupLabel, name);

    }







   /**
    *  Notify us of a tree node expansion.  Implements the
    *  {@link TreeExpansionListener} interface.  We expand the requested
    *  node if is not already expanded.
    *
    *  @param e  the event
    */
   public void treeExpanded(TreeExpansionEvent e)
   {


       // After any expansion, file systems added later no longer show as selected.
       this.initialLoad = false ; //if a user expands a node we know that this is not the initial load

       //get the path expanded
       TreePath path = e.getPath();

       //get the node expanded
       TreeSelectorNode node = (TreeSelectorNode) path.getLastPathComponent();

       //if the node has already been expanded (children fetched)
       //just return as the children are already there
       if (node.childrenFetched)
           return;
       expansionNode = node;

       //get the data of the expanded node
       NameList name = expansionNode.getNameList();

       expansionTree = (JTree) e.getSource();
       expansionModel = (DefaultTreeModel)expansionTree.getModel();

       int requestType = -1;

       int groupID = -1;
       int computerID = -1;

       expandedComputer = false;
       if (expansionTree == sourceTree) // handling reporting group or file systems groups
       {




           // The three label nodes are found by their fixed negative IDs; any other node is
           // classified by nlInfo.
           switch (name.nlID) {

               case FS_GROUP_ID: // user expanded file system groups
               showLeafFS = false;
               requestType = 2;
               break;

           case REPORTING_GROUP_ID:
               showLeafFS = false;
               requestType = 90;
               break;
           case FS_ID:
             //this will show the file systems.  They'll be
               //fetched when the computer nodes are expanded.
               showLeafFS = true;
               requestType = 3;
               disbledFSObjects = false;

               break;
           default:
               if(  name.nlInfo == 90 ){
                    requestType =  90;
                    returnedObjectType = 1;
               }
               else if (  ( name.nlInfo == 1  )  &&  ( name.nlID2 != 0  )  ){
                  requestType = 1;
                  returnedObjectType = 2;
                  // The computer is kept so that sendFSListRequest can send it as the group
                  // members.
                  computer =  newNameList (name.nlName,
                                           name.nlID,
                                           0,
                                           name.nlID2,
                                           name.nlClusterName,// , cluster name if exists
                                           name.nlClusterID);
               }
               else if (  name.nlInfo == 2 || name.nlInfo == 0  ) {

                   //this happens when expanding a group that is under a reporting group
                   disbledFSObjects = true;
                   // Expanding a group (2) asks for list 3, and expanding an item with type 0 asks
                   // for list 1; members shown this way have their buttons disabled.
                   requestType = name.nlInfo + 1;
                   groupID = name.nlID;
               }


                break;

           }


       }
       else { // we are trying to expand an item on the selected tree. which has been moved to the selected side tree from the main tree.

                    if (name.nlInfo == 2 || name.nlInfo == 0  ) {

                         disbledFSObjects = true;
                         requestType = name.nlInfo + 1;
                         groupID = name.nlID;
                    }
                    else if (  ( name.nlInfo == 1  )  && expansionNode.selectable  ){
                        requestType = 3;
                        computerID = name.nlID;
                        expandedComputer = true;
                    }
                   else if(  name.nlInfo == 90 ){
                        requestType =  90;
                        returnedObjectType = 1;

                   }
                   else if (  ( name.nlInfo == 1  )  &&  ( name.nlID2 != 0  )  ){
                      requestType = 1;
                      returnedObjectType = 2;
                      computer =  newNameList (name.nlName,
                                               name.nlID,
                                               0,
                                               name.nlID2,
                                               name.nlClusterName,// , cluster name if exists
                                               name.nlClusterID);
                   }
                   else if (  ( name.nlInfo == 1  )  &&  ( name.nlID2 != 0  )  ){
                      requestType = 98;
                      returnedObjectType = 1;

                   }
                   else if (  name.nlInfo == 13  ) {
                       // "All file systems" expands into computers alone when compsOnly is set;
                       // otherwise it expands into file systems.
                       requestType = compsOnly ? 1 : 3;
                   }

               }


       //a plain list request is sent unless a group or
       //file system list of a group was asked for
       if ((requestType >= 0) && (returnedObjectType == 0))
       {
           GuiListReq requestData = new GuiListReq();
           requestData.listRequested = 10000 + requestType;
           requestData.groupID = groupID;
           requestData.computerID = computerID;
           // In scannable-only mode, the request adds a detector exclusion and resource type 15.
           if (showOnlyScannable) {
               requestData.excludeDetector = true;
               requestData.resourceType = 15;
           }

           Request request = GuiRequest.newRequest((short) 1, requestData);
           request.flags = 5;

           //make the call
           doRequest(request);

       }
       else if ( requestType == 90 && returnedObjectType == 1   ) {
           // parentId is saved here and then written as nlID2 on the computer nodes built from
           // this response; it is set before sending, because the request keeps it.
           parentId = name.nlID;
           this.sendGroupListRequest( (short) 98 , name.nlID );
       }
       else if( requestType == 1 && returnedObjectType == 2 )  {

           // For a cluster resource group nlID2 holds the OS type, so the cluster ID is sent as
           // the parent instead.
           if( Constants.isClusterResourceGroup(  name.nlID2 ) ){
                sendFSListRequest( (short) 90 , name.nlID , name.nlClusterID );
           }
           else{
                sendFSListRequest( (short) 90 , name.nlID , name.nlID2 );
           }

       }

   }


     private GroupDefinition makeFSRequestData(short resourceType, int ID ,  int groupID ){

        GroupDefinition requestData = new GroupDefinition();
        requestData.groupType = resourceType;
        // Only groupID is stored in the request; the ID argument is not used.
        requestData.ID = groupID;

        return requestData;

    }


    private void sendFSListRequest(short resourceType, int groupID , int parentId){

        GroupDefinition requestData = this.makeFSRequestData(resourceType,  groupID ,  parentId );
        requestData.members = this.computer;
        Request request = GuiRequest.newRequest((short) 56,requestData);

        //make the call
        doRequest(request);

    }

    private GroupDefinition makeGroupListRequestData(short resourceType,  int groupID ){
        GroupDefinition requestData = new GroupDefinition();
        requestData.groupType = resourceType;
        requestData.ID = groupID;

        return requestData;
    }


    private void sendGroupListRequest(short resourceType,  int groupID){

        GroupDefinition requestData = makeGroupListRequestData(resourceType,  groupID );
        Request request = GuiRequest.newRequest((short) 9, requestData);

        //make the call
        doRequest(request);

    }




   /**
    *  Sends the request with the expansion state that made it, and puts that state back before
    *  handleResponse runs. returnedObjectType is then cleared for the next expansion.
    */
   private void doRequest(Request request)
   {
       final TreeSelectorNode requestNode = expansionNode;
       final JTree requestTree = expansionTree;
       final DefaultTreeModel requestModel = expansionModel;
       final int requestObjectType = returnedObjectType;
       final int requestParentId = parentId;
       final boolean requestComputer = expandedComputer;
       final boolean requestDisabled = disbledFSObjects;
       returnedObjectType = 0;
       GuiClient.doRequest(new GuiRequestor() {
           public void handleResponse(short status, Response r)
           {
               expansionNode = requestNode;
               expansionTree = requestTree;
               expansionModel = requestModel;
               returnedObjectType = requestObjectType;
               parentId = requestParentId;
               expandedComputer = requestComputer;
               disbledFSObjects = requestDisabled;
               ReportingFSGroupSelector.this.handleResponse(status, r);
           }
       }, request);
   }

   /**
    *  Notify us of a tree node collapse.  Implements the
    *  {@link TreeExpansionListener} interface.  We do nothing.
    *
    *  @param e  the event
    */
   public void treeCollapsed(TreeExpansionEvent e)
   {




   }

   /**
    *  Handle the response.
    *
    *  @param r  the response
    */
   public void handleResponse(short status,
                              Response r)
   {

       // Any status above 4 is dropped without a message, so the node stays unexpanded and can be
       // expanded again.
       if (status > 4) {
           returnedObjectType = 0;
           return;
       }

       if( ( returnedObjectType == 2 ) ||
           ( returnedObjectType == 1 )) {

           this.processGroupList(  r ) ;

           // The type is reset after a group reply; each request puts back its own type before
           // its reply is handled.
           returnedObjectType = 0 ;

       }
       else{

           this.processNameList( r );



       }


   }

   private void processGroupList(Response r){

       // processGroupList and processNameList hand each other a response of the other's type; each
       // checks the type first, so this does not loop.
       if( r.responseData instanceof NameList ){
           this.processNameList(  r  );
           return;
       }

       java.util.TreeSet set = null;

       GroupDefinition names =  (GroupDefinition) r.responseData;

       if (names == null)
           return;


       NameList  nameList = names.members;
       NameList  maskList = names.maskList;


       // If both lists are null the node is not marked as fetched, so expanding it again asks the
       // server again.
       if (nameList == null && maskList == null)
           return;

       //mark this node with childrenFetched=true so
       //we don't go and expand it again
       expansionNode.childrenFetched = true;
       expansionNode.removeAllChildren();


       TreeSelectorNode group = null;

       if( nameList != null  ) {

            // group is not reset between items, so an entry with an unknown nlInfo adds the
            // previous item's node a second time.
            for( ; nameList != null; nameList = nameList.nlNext){

                if( nameList.nlInfo == 2 ){

                    // The entry's name is changed in the server's reply object and replaced by the
                    // formatted label.
                    String name  = GuiUtil.getString("STG4227L", Util.getTranslatedName(nameList.nlName));
                        nameList.nlName = name;
                        group  = new TreeSelectorNode( nameList ,false,false,true,false,null );
                        group.setButtonFlag(  false );

                }
                else if( nameList.nlInfo == 3   ) {
                        NameList n = newNameList (nameList.nlName,
                                                     nameList.nlID,
                                                     nameList.nlID2,
                                                     nameList.nlInfo,
                                                     nameList.nlClusterName,// , cluster name if exists
                                                     nameList.nlClusterID,
                                                     nameList.nlID3
                                                     );


                    group  = new TreeSelectorNode( n ,false,false,false );
                    group.setButtonFlag(  false );


                }
                else if ( nameList.nlInfo == 1 ){


                    NameList n = newNameList (nameList.nlName,
                                                 nameList.nlID,
                                                 parentId,
                                                 1,
                                                 nameList.nlClusterName,// , cluster name if exists
                                                 nameList.nlClusterID,
                                                 this.calculateNewNlID3(nameList.nlID2, nameList.nlID3)
                                              );

                    group  = new TreeSelectorNode( n ,false,false,true,false,null , true, true);
                    group.setButtonFlag(  false );



                }
                else if( nameList.nlInfo == 90 ) {

                    String name  = GuiUtil.getString("STG4228L", Util.getTranslatedName(nameList.nlName));
                        nameList.nlName = name;
                        group  = new TreeSelectorNode( nameList ,false,false,true,false,null );
                        group.setButtonFlag(  false );


                }

                if(  group != null  )
                    expansionNode.add(group);

            }

       }

       //now handle the masks, if there are any

       if( maskList != null  ) {

            for( ; maskList != null; maskList = maskList.nlNext) {

                String name = "";
                TreeSelectorNode node = null;

                name  = GuiUtil.getString("STG4229L", Util.getTranslatedName(maskList.nlName));
                maskList.nlName = name;
                node  = new TreeSelectorNode( maskList,false,false,false,false,null );
                node.setButtonFlag(  false );

                if(  node != null  )
                    expansionNode.add(node);



            }
       }
       else {
           //make sure we catch all the stray leaf members
           //now do the file systems
           boolean select =(expansionTree == sourceTree);
           boolean exclude = !select;
           fsSet.clear();

           fillSets(  nameList,
                    select ,     //selectable
                    exclude);   //excludable

           //Get the file systems and excludes from fsSet
           //and excludeSet and add them.
           addTreeSet(expansionNode, fsSet);

       }
       //notify model change
       expansionModel.nodeStructureChanged(expansionNode);

       //prune the excluded from the selected tree
       if (expansionTree == selectedTree)
           selector.pruneExcluded(expansionNode);
       else
           selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);

   }

   /**
    *  Process the file systems nodes returned from the call to the
    *  server.  Compute a new list of file systems by
    *  trimming any previously selected file systems from the list.
    *  Update the selection sets.
    *
    *  @param r  the response
    */
   public void processNameList(Response r)

   {

        if( r.responseData instanceof GroupDefinition ){
            this.processGroupList( r );
            return ;
        }


       NameList nameList = (NameList) r.responseData;


       //empty response means no groups defined
       if (nameList == null) {
          // Resources are marked available even for an empty reply, so callers are not left
          // waiting when no groups exist yet.
          resourcesAvailable = true;   // but we still need to handle the fact that no group created yet
          return;
       }



       //mark this node with childrenFetched=true so
       //we don't go and expand it again
       expansionNode.childrenFetched = true;
       expansionNode.removeAllChildren();


       //if targetInfo was LIST_GROUPS_IN_GROUP,
       //then the rootNodes are group items
       if (nameList.nlInfo == 2)
       {
           while (nameList != null) {
                     TreeSelectorNode group  = new TreeSelectorNode( nameList ,true,false,true,true,null );

                   expansionNode.add(group);
                   nameList = nameList.nlNext;
                }
       }
       else if (nameList.nlInfo == 0)
       {
           while (nameList != null)
           {
               TreeSelectorNode group  = new TreeSelectorNode( nameList,false,false,false,true,null );
               expansionNode.add(group);

              nameList = nameList.nlNext;
           }
       }
       else if( nameList.nlInfo == 90 ){
           while (nameList != null)
           {

               TreeSelectorNode group = null;
                 // Neither the group being edited nor the one hidden by hideSavedID is listed, so
                 // a group cannot be offered as a member of itself.
                 if(  nameList.nlID != this.excludeMe && (  nameList.nlID != this.savedID  ) ){

                        group  = new TreeSelectorNode( nameList ,true,false,true,true,null ,true, true);
                        expansionNode.add(group);
                     }


              nameList = nameList.nlNext;
           }
       }
       else
       {

           boolean select =(expansionTree == sourceTree);
           boolean exclude = !select;

           if( nameList.nlInfo == 3 ) {

               if( this.expandedComputer ) {

                   while (nameList != null) {
                       TreeSelectorNode node = new TreeSelectorNode(nameList, select, exclude, false, false, null, true, true);
                       expansionNode.add(node);
                       nameList = nameList.nlNext;
                   }
               }
               else {
                   fsSet.clear();
                   // Nodes under the "file systems" label are selectable; file systems under a
                   // group's computers are not.
                   if( this.expansionNode.getUserObject().toString().equals( GuiUtil.getString("STG1006L") )   ){
                       this.fillSets(nameList, true, exclude);
                   }
                   else{
                       this.fillSets(nameList, false, exclude);
                   }


                   //Get the file systems and excludes from fsSet
                   //and excludeSet and add them.
                   addTreeSet(expansionNode, fsSet);
               }

           }
           else {

               // Only computers (nlInfo 1) in the source tree can be expanded down to their file
               // systems.
               boolean expandable = ((  select  ) &&  (  nameList.nlInfo == 1 )) ;
               while (nameList != null) {


                   TreeSelectorNode node = new TreeSelectorNode(nameList, select, exclude, false, expandable, null, true, true);
                   expansionNode.add(node);
                   nameList = nameList.nlNext;
               }

           }



       }



       //notify model change
       expansionModel.nodeStructureChanged(expansionNode);

       //prune the excluded from the selected tree
       if (expansionTree == selectedTree)
           selector.pruneExcluded(expansionNode);
       else
           selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);

       resourcesAvailable = true;



   }




   /**
    *  Make the top level root node for the source and selected trees.
    *
    *  @return the root node
    */
   private TreeSelectorNode newRoot()
   {
      // rootName is shared, so both trees' roots use the same NameList object.
      if (rootName == null)
      {
          rootName = newNameList("",
                                   ROOT_ID,
                                   FS_ID,
                                   0,
                                   null,
                                   0 );

      }

      return new TreeSelectorNode(rootName, false, false, true);
   }



   private TreeSelectorNode addReportingGroupLabel(TreeSelectorNode root) {

        return addLabelNode("STG5584L", REPORTING_GROUP_ID, root);

   }

   private TreeSelectorNode addFSGroupLabel(TreeSelectorNode root) {

        return addLabelNode("STG5583L",  FS_GROUP_ID, root);

   }

   private TreeSelectorNode makeFSLabel() {

       return makeLabelNode( "STG1006L",
                                FS_ID);

  }



  private TreeSelectorNode addFSLabel(TreeSelectorNode root) {


       TreeSelectorNode fsLabel = makeFSLabel();

       root.add(fsLabel);

       return fsLabel;
   }



    private TreeSelectorNode makeLabelNode(String labelMsgID, int id) {
        String label = MessageLog.getMessageNoID( labelMsgID  );


        NameList name = newNameList(label,
                                        id,
                                        0,
                                        -1,
                                        null,
                                        0);

        TreeSelectorNode labelNode = new TreeSelectorNode(name, false, false, true);

        labelNode.setButtonFlag( false );

        // The label's sort key is its own negative ID, which fixes the order of the labels.
        labelNode. setSortKey(  id  );

        return labelNode;
    }

    private TreeSelectorNode addLabelNode(String labelMsgID, int id, TreeSelectorNode root) {

        TreeSelectorNode labelNode = makeLabelNode( labelMsgID,  id);

        root.add(labelNode);

        return labelNode;

    }

   /**
    *  Adds the All Objects node as the first child of the given file system label node
    *
    *  @param addBelow  the file system label node to add below
    *  @param expandable  flag indicating node is expandable or not
    */
   private void addAllFSNode(TreeSelectorNode addBelow, boolean expandable)
   {
      NameList name = newNameList(allObjectsLabel,
                                      ALL_FS_ID,
                                      0,
                                      13,
                                      null,
                                      0 );


      TreeSelectorNode node = new TreeSelectorNode(name, true, false,
                                                   expandable, true, null);


      //move it to the top
      node.setSortKey( -1 );
      addBelow.insert(node, 0);
   }




    private NameList newNameList(
                                                                String name,
                                                                int id,
                                                                int id2,
                                                                int type,
                                                                String clusterName,
                                                                    int clusterId
                                       ){


        NameList nameList = new NameList();

        nameList.nlName = name;

        nameList.nlID = id;

        nameList.nlID2 =  id2;

        nameList.nlInfo  = (short)type;

        nameList.nlClusterName = clusterName;


        nameList.nlClusterID = clusterId;



        return nameList;

    }



    private NameList newNameList(
                                                                String name,
                                                                int id,
                                                                int id2,
                                                                int type,
                                                                String clusterName,
                                                                    int clusterId,
                                                                int nlID3
                                           ){


        NameList nameList = this.newNameList(  name , id , id2 , type , clusterName ,
                                                    clusterId);

        nameList.nlID3 = nlID3;


        return nameList;

    }

    private int  calculateNewNlID3(int id2, int id3) {

        // These three values already carry a marker and are kept as they are; any other id3 is
        // recomputed from id2: hypervisor, VM or 0.
        if( (   id3 != -2147483547  &&
                id3 != -2147483546  &&
                id3 != -2147483545  )
                ){


            if( Constants.isHypervisor( id2 ) ){
                id3 = -2147483547;
            }
            else if( Constants.isVM( id2 , id3 ) ) {
                id3 = -2147483546;
            }
            else {
                id3 = 0;
            }
        }


        return id3;

    }

  /**
    *  Called by the TreeSelector when reparenting Name List nodes
    *  under the excludes root.
    *
    *  @param excludeRoot  the exclude root node
    *  @param name         the Name List data to rebuild the subtree with
    *  @param levels       not used
    *  @return the result of the rebuild
    */
   public TreeSelectorNode reparent(TreeSelectorNode excludeRoot,
                                    NameList name,
                                    MutableInteger levels)
   {

      TreeSelectorNode result = null;
      Enumeration children = excludeRoot.children();

      //the last child of the exclude root is the result
      boolean looking = true;
      int index = 0;
      // looking is never cleared, so the loop ends on the last child, and if there are children it
      // is moved to index 0. With no children, result is null and is passed to insertNodeInto.
      while (looking && children.hasMoreElements())
      {
         result = (TreeSelectorNode) children.nextElement();
      }

      if (looking)
      {
         //move the result node to the front of the exclude root
         DefaultTreeModel model = (DefaultTreeModel) selectedTree.getModel();
         model.insertNodeInto(result, excludeRoot, index);
      }

      return result;
   }


   public JTree getSourceTree(){

    return sourceTree ;
   }

   public JTree getSelectedTree(){
     return selectedTree;

   }

   public TreeSelector getTreeSelector(){
        return selector ;
   }

   public boolean getResourcesAvailable(){
        return resourcesAvailable;
   }

   public void hideSavedID( int ID ) {
       this.savedID = ID;
   }

}

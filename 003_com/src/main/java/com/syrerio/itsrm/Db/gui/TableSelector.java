package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.DbNameList;
import com.syrerio.itsrm.TStorm.gui.FSSelector;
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
import com.syrerio.itsrm.server.guireq.AlertNameList;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Enumeration;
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
 * Lists tables and table groups in a source tree and a selected tree. Child nodes are fetched from
 * the server only when a label node is first expanded.
 */
public class TableSelector implements TreeExpansionListener, GuiRequestor, TreeSelector.Reparenter
{
   private TreeSelector selector;
   private JTree selectedTree;
   private JTree sourceTree;
   private NameList tableSelections;
   private NameList groupSelections;
   private NameList rootName;
   private TreeSelectorNode sourceGroupLabel;
   private TreeSelectorNode expansionNode;
   private DefaultTreeModel expansionModel;
   /**
    * Both sets are refilled by fillSets. tableSet is cleared before each fill, because nodes left
    * over from an earlier fill would otherwise be added again.
    */
   private TreeSet tableSet = new TreeSet();
   private TreeSet excludeSet = new TreeSet();
   private JTree expansionTree;
   public boolean allTbSelected;
   public boolean checkType = false;
   public byte	  checkDbmsType;

   public final static int TABLE_INDEX     = 0;
   public final static int TABLE_GROUP_INDEX = 1;

   // Since the source and selected sides are separate lists, the same node ID
   // can be used for both.

   private final static int ROOT_ID          = -4;
   private final static int GROUP_ID         = -3;
   private final static int TABLE_ID         = -2;
   /**
    * Uses the largest int, so this ID cannot match the negative label IDs.
    */
   private final static int ALL_TABLE_ID     = Integer.MAX_VALUE;


   public TableSelector()
   {
   }

   public TableSelector(NameList pTableSelections, NameList pGroupSelections, boolean pAllTbSelected)
   {
      tableSelections = pTableSelections;
      groupSelections = pGroupSelections;
      allTbSelected   = pAllTbSelected;
   }

   /**
    * Builds the trees only once. Later calls return the same panel.
    */
   public JPanel getComponent()
   {
      if (selector != null)
         return selector;

      buildSourceTree();
      buildSelectedTree();
      selector = new TreeSelector(sourceTree, selectedTree, this);
      return selector;
   }

   // Return the table list and the group list, indexed by TABLE_INDEX and
   // TABLE_GROUP_INDEX.

   public NameList[] getData()
   {
      // Starts as false and is set back to true only if an 'All tables' node (info 13) is still
      // selected.
      allTbSelected = false;

      NameList prevGroup = null;
      NameList prevMember = null;

      NameList[] returnLists = { null , null } ;
      NameList selectedList = selector.getNameList();

      while (selectedList != null)
      {
         NameList node = selectedList;
         // The successor is read before node.nlNext is cleared below, so the walk continues along
         // the original chain.
         selectedList = selectedList.nlNext;

         // Computer and RDBMS nodes are also included. These are to be left out
         // of the return set.

         if (node.nlInfo == 1
         ||  node.nlInfo == 45)
            continue;

         // Each kept node is cut from the original chain and linked again into one of the two
         // result lists. Because of this, the list from the selector is taken apart.
         node.nlNext = null;

         if (node.nlInfo == 13)
         {
            allTbSelected = true;
            continue;
         }

         // Save groups to be returned separately.

         if (node.nlInfo == 50)
         {
            if (prevGroup == null)
               returnLists[ TABLE_GROUP_INDEX ] = node;
            else
               prevGroup.nlNext = node;
            prevGroup = node;
            continue;
         }

         // Check subProductId if qualifier filter is on.

         if (checkType && checkDbmsType != 9)
         {
             boolean checksOut = false;

             if ( node instanceof AlertNameList ) {
                  AlertNameList element = (AlertNameList) node;
                  if ( element.nlSubProductID == checkDbmsType)
                     checksOut = true;
           	  }
             if (! checksOut)
                continue;
         } // End of db type check

         // Either slot of the result stays null when nothing of that kind was selected.
         if (prevMember == null)
            returnLists[ TABLE_INDEX ] = node;
         else
            prevMember.nlNext = node;
         prevMember = node;
      }

      return returnLists;
   }

   // Construct the table selector tree representing the existing resources
   // and groups.

   private void buildSourceTree()
   {
      TreeSelectorNode root = newRoot();

      // Create group root and table root nodes. The user must expand them and only then
      // can they be selected.

      sourceGroupLabel = addGroupLabel(root);
      addTbLabel(root);

      sourceTree = new JTree(root, true);
      sourceTree.addTreeExpansionListener(this);
   }

   // Build the node structure of the selected tree from the current selections.

   private TreeSelectorNode buildSelectedTreeStructure()
   {
      TreeSelectorNode groupLabel = null;
      TreeSelectorNode tbLabel = null;
      TreeSelectorNode excludeLabel = null;
      TreeSelectorNode root = newRoot();

      // Constuct the groups root label node and add it to the root tree
      // node only if at least one group exists.

      for (NameList name = groupSelections; name != null; name = name.nlNext)
      {
         // The label is created lazily, so an empty group list adds no label at all.
         if (groupLabel == null)
            groupLabel = addGroupLabel(root);
         groupLabel.add(new TreeSelectorNode(name, true, false, true, true, null));
      }

      // Now do the tables. Construct the tree like the source side.

      fillSets(tableSelections, true, false);

      // Add the tables label node to the tree only if the 'All tables' option is
      // set or if tables have been selected.

      if (!tableSet.isEmpty() || allTbSelected)
      {
         tbLabel = addTbLabel(root);

         // If the 'All tables' option was set, insert the node at the top of the tree.

         if (allTbSelected)
            addAllTbNode(tbLabel, true);
         addTreeSet(tbLabel, tableSet);
      }

      if (!excludeSet.isEmpty())
      {
         excludeLabel = TreeSelector.makeExcludeRoot();
         root.add(excludeLabel);
         addTreeSet(excludeLabel, excludeSet);
      }

      return root;
   }

   // Make the selected tree for the table selector.

   private void buildSelectedTree()
   {
      TreeSelectorNode root = buildSelectedTreeStructure();
      selectedTree = new JTree(root, true);
      selectedTree.addTreeExpansionListener(this);
   }

   // Replace the selections. The existing selected tree is kept and only
   // gets a new model built from the new selections.

   public void replace(NameList pTbSelections, NameList pGroupSelections, boolean pAllTbSelected)
   {
      tableSelections = pTbSelections;
      groupSelections = pGroupSelections;
      allTbSelected   = pAllTbSelected;

      tableSet.clear();
      excludeSet.clear();

      TreeSelectorNode root = buildSelectedTreeStructure();

      TreeModel model = new DefaultTreeModel(root, true);
      selectedTree.setModel(model);
   }

   // Construct the tree nodes from a name list of table resources.

   private void fillSets(NameList tableList, boolean pSelectable, boolean pExcludeable)
   {
      // -1 means no parent has been seen yet, so the first entry always creates its computer and
      // RDBMS nodes.
      int lastTbComputerID = -1;
      int lastTbRdbmsID = -1;
      int lastExcludeComputerID = -1;
      int lastExcludeRdbmsID = -1;

      TreeSelectorNode tbComputer = null;
      TreeSelectorNode tbRdbms = null;
      TreeSelectorNode excludeComputer = null;
      TreeSelectorNode excludeRdbms = null;

      while (tableList != null)
      {
         int lastComputerID;
         int lastRdbmsID;
         TreeSelectorNode computer;
         TreeSelectorNode rdbms;
         TreeSet set;
         boolean selectable;
         boolean excludeable;

         // Separate to the include and exclude trees, and get the
         // tracking variables for each.

         if ((tableList.nlState & 1) != 0)
         {
            lastComputerID = lastExcludeComputerID;
            lastRdbmsID = lastExcludeRdbmsID;
            computer = excludeComputer;
            rdbms = excludeRdbms;
            set = excludeSet;
            selectable = false;
            excludeable = true;
         }
         else
         {
            lastComputerID = lastTbComputerID;
            lastRdbmsID = lastTbRdbmsID;
            computer = tbComputer;
            rdbms = tbRdbms;
            set = tableSet;
            selectable = pSelectable;
            excludeable = pExcludeable;
         }

         // Construct a node for the computer if it is not the same as the last.
         // It is stored in the set (tree) and recorded in the computer local
         // variable for re-use when necessary.

         if (tableList.nlID2 != lastComputerID)
         {
            if ((tableList.nlState & 1) != 0)
               lastExcludeComputerID = tableList.nlID2;
            else
               lastTbComputerID = tableList.nlID2;

            NameList n = newNameList(GuiMain.getComputer(tableList.nlID2).gcTSName, tableList.nlID2, 1);
            computer = new TreeSelectorNode(n, false, false, true);
            computer.setButtonFlag(false);
            set.add(computer);
         }

         // Construct a node for the RDBMS if it is not the same as the last.
         // It is added under the computer node and recorded in the rdbms local
         // variable for re-use when necessary.

         if (tableList.nlID3 != lastRdbmsID || tableList.nlID2 != lastComputerID)
         {
            if ((tableList.nlState & 1) != 0)
               lastExcludeRdbmsID = tableList.nlID3;
            else
               lastTbRdbmsID = tableList.nlID3;

            // When the computer changes, a new RDBMS node is made even if the RDBMS ID stays
            // the same.
            DbNameList dnl = (DbNameList)tableList;
            DbNameList n = newNameList(dnl.dnlParentNameTagged, dnl.nlID3, 45);
            n.nlSubProductID = dnl.nlSubProductID;
            rdbms = new TreeSelectorNode(n, false, false, true);
            computer.add(rdbms);
         }

         if ((tableList.nlState & 1) != 0)
         {
            excludeComputer = computer;
            excludeRdbms = rdbms;
         }
         else
         {
            tbComputer = computer;
            tbRdbms = rdbms;
         }

         // Add the table to the last RDBMS node.

         rdbms.add(new TreeSelectorNode(tableList, selectable, excludeable, false));
         tableList = tableList.nlNext;
      }
   }

   // Put a tree node set under a tree node.

   private void addTreeSet(TreeSelectorNode parent, TreeSet set)
   {
      Iterator i = set.iterator();

      while (i.hasNext())
      {
         TreeSelectorNode child = (TreeSelectorNode)i.next();
         parent.add(child);
      }
   }

   public void invalidateGroups(short groupType)
   {
      FSSelector.invalidateGroups(selector, selectedTree, groupType);
   }

   // Add a new table group to the source tree if its groups have been fetched.

   public void addTbGroup(NameList name)
   {
      // If the group label has never been expanded, nothing is added here. The new group will
      // arrive with the server list when the label is expanded.
      if (!sourceGroupLabel.childrenFetched)
         return;

      NameList toAdd = (NameList)name.clone();
      TreeSelectorNode newNode = new TreeSelectorNode(toAdd, true, false, true, true, null);

      DefaultTreeModel model = (DefaultTreeModel)sourceTree.getModel();
      selector.addChild(model, sourceGroupLabel, newNode);
   }

   // Retrieve data from server to fill in the tree.

   public void treeExpanded(TreeExpansionEvent e)
   {
      TreePath path = e.getPath();
      // The expanded node is kept in a field for handleResponse. sendRequest keeps a copy with
      // each request, so a reply fills the node that asked for it.
      TreeSelectorNode node = (TreeSelectorNode)path.getLastPathComponent();

      // Check if this level of the tree has already been retrieved.

      if (node.childrenFetched)
         return;

      expansionNode = node;

      NameList name = expansionNode.getNameList();

      expansionTree = (JTree)e.getSource();
      expansionModel = (DefaultTreeModel)expansionTree.getModel();

      // Determine which tree and which node is being expanded.

      if (expansionTree == sourceTree)
      {
         // In the source tree the label IDs decide the request: 50 fetches groups, 51 fetches
         // tables. In the selected tree the node's type decides: a group (50) fetches its member
         // tables, and 'All tables' (13) fetches every table.
         if (name.nlID == GROUP_ID)
            sendRequest((short)50, -1, -1);
         else if (name.nlID == TABLE_ID)
         {
        	 int qualifierID = -1;
        	 if (checkType && checkDbmsType != 9)
        		 qualifierID = checkDbmsType;
        	 sendRequest((short)51, -1, qualifierID);
         }
      }
      else if (name.nlInfo == 50)
      {
           int qualifierID = -1;
           if (checkType && checkDbmsType != 9)
 		         qualifierID = checkDbmsType;
           sendRequest((short)51, name.nlID, qualifierID);
      }
      else if (name.nlInfo == 13)
         sendRequest((short)51, -1, -1);
   }

   public void treeCollapsed(TreeExpansionEvent e)
   {
   }

   // Request data from the server to be used in the resource tree.

   private void sendRequest(short resourceType, int groupID, int qualifierID)
   {
      GuiListReq requestData = new GuiListReq();
      // The list code is 10000 plus the resource type, so 50 gives 10050 and 51 gives 10051.
      requestData.listRequested = 10000 + resourceType;
      requestData.groupID       = groupID;
      requestData.qualifier     = 58;
      // -1 means no filter. Otherwise this is the DBMS type to match.
      requestData.qualifierID   = qualifierID;

      Request request = GuiRequest.newRequest((short)1, requestData);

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
            TableSelector.this.handleResponse(status, response);
         }
      }, request);
   }

   // Handle the response from a tree node expansion.

   public void handleResponse(short status, Response response)
   {
      // A status above 4 is dropped, and so is a null list. The node then stays unfetched and will
      // be requested again on its next expansion.
      if (status > 4)
         return;

      NameList nameList = (NameList)response.responseData;

      if (nameList == null)
         return;

      expansionNode.childrenFetched = true;
      // Clears any placeholder children before the fetched nodes are inserted.
      expansionNode.removeAllChildren();

      // Insert the list in the tree as nodes.

      if (nameList.nlInfo == 50)
      {
         while (nameList != null)
         {
            TreeSelectorNode group = new TreeSelectorNode(nameList, true, false, false, true, null);
            expansionNode.add(group);
            nameList = nameList.nlNext;
         }
      }
      else
      {
         // Insert the tables in a temporary tree which is sorted.

         boolean select = (expansionTree == sourceTree);
         boolean exclude = !select;

         // Only the source side offers 'All tables'. Tables fetched on the selected side become
         // excludeable instead.
         if (select)
            addAllTbNode(expansionNode, false);

         tableSet.clear();
         fillSets(nameList, select, exclude);
         addTreeSet(expansionNode, tableSet);
      }

      expansionModel.nodeStructureChanged(expansionNode);

      // Once the new nodes are in place, the source side prunes anything already selected. The
      // selected side prunes anything already excluded.
      if (expansionTree == selectedTree)
         selector.pruneExcluded(expansionNode);
      else
         selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
   }

   // Construct the empty prototype root node for the two lists.

   private TreeSelectorNode newRoot()
   {
      // One root NameList is shared by every root node that gets built.
      if (rootName == null)
         rootName = newNameList("", ROOT_ID, -1);

      return new TreeSelectorNode(rootName, false, false, true);
   }

  // Add the Groups message title node.

   private TreeSelectorNode addGroupLabel(TreeSelectorNode root)
   {
      return addLabelNode("DBG0325L", GROUP_ID, root);
   }

  // Add the Tables message title node.

   private TreeSelectorNode addTbLabel(TreeSelectorNode root)
   {
      return addLabelNode("DBG0146L", TABLE_ID, root);
   }

   // Add a label node to the root node.

   private TreeSelectorNode addLabelNode(String labelMsgID, int id, TreeSelectorNode root)
   {
      // Construct the label node and add it to the root tree node.

      String label = MessageLog.getMessageNoID(labelMsgID);
      NameList name = newNameList(label, id, -1);
      TreeSelectorNode labelNode = new TreeSelectorNode(name, false, false, true);
      labelNode.setButtonFlag(false);
      // The sort key is the label ID, so groups (-3) sort before tables (-2).
      labelNode.setSortKey(id);    // for keeping the labels in order
      root.add(labelNode);

      return labelNode;
   }

   // Add the 'All tables' node to the parent node.

   private void addAllTbNode(TreeSelectorNode parent, boolean expandable)
   {
      // Construct the 'All tables' node and add it to the parent node.

      String label = MessageLog.getMessageNoID("DBG0326L");
      NameList name = newNameList(label, ALL_TABLE_ID, 13);
      TreeSelectorNode node = new TreeSelectorNode(name, true, false, expandable, true, null);
      // A sort key of -1 keeps this node above the table nodes.
      node.setSortKey(-1);    // for keeping on top of tree
      parent.add(node);
   }

   // Create a new NameList overriding the default init values.

   private DbNameList newNameList(String name, int id, int type)
   {
      DbNameList nameList = new DbNameList();
      nameList.nlName = name;
      nameList.nlID   = id;
      nameList.nlInfo = (short)type;
      return nameList;
   }

   // Find the tables label under the exclude root, adding it if missing,
   // as the parent node for an exclusion.

   public TreeSelectorNode reparent(TreeSelectorNode excludeRoot, NameList name, MutableInteger levels)
   {
      levels.value = 3;
      TreeSelectorNode result = null;
      boolean found = false;
      int index = 0;
      for (Enumeration enumeration = excludeRoot.children(); !found && enumeration.hasMoreElements(); )
      {
         result = (TreeSelectorNode)(enumeration.nextElement());
         if (result.hiOrderSortKey == TABLE_ID)
            found = true;
      }
      if (!found)
         result = addTbLabel(excludeRoot);

      return result;
   }

   /**
    * Turns on the DBMS type filter and runs the current selections through it. The source tree is
    * then reset to bare labels, so it must be expanded again under the new filter.
    */
   public void checkSelection(byte dbmsType)
   {
      checkType     = true;
      checkDbmsType = dbmsType;
      // Until the panel is built there is nothing to filter. The filter takes effect when the
      // trees are first built.
      if (selector == null)
         return;
      NameList[] lists = getData();
      replace(lists[ TABLE_INDEX ], lists[ TABLE_GROUP_INDEX ], allTbSelected);

      // remove all of the elements from source table tree...

      TreeSelectorNode root = newRoot();

      // Create group root and table root nodes. The user must expand them and only then
      // can they be selected.

      sourceGroupLabel = addGroupLabel(root);
      addTbLabel(root);

      DefaultTreeModel model = (DefaultTreeModel)sourceTree.getModel();

      model.setRoot(root);

  }
}

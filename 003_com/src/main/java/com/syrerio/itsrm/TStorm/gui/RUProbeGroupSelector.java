/*
 * Lets the user pick, for each TPC server, which entity types a probe covers, using a source tree
 * and a selected tree. The source tree holds an optional all-servers node and one node per server
 * in tpcServerList; a server's entity-type children are built only when that server node is first
 * expanded. The selected tree is rebuilt from RUEntityList selections, and any exclusions found
 * there are stored per server in tpcServerMap so that later expansions leave them out.
 * getEntityData reads the selector's chosen nodes back into RUEntityList objects, grouped by the
 * server ID kept in each node's nlID2. Looking up a server's name or exclude set by ID depends on
 * tpcServerMap, which only addAllServers fills.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.RUEntityList;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class RUProbeGroupSelector extends ProbeGroupSelector
{
   /**
    * Servers shown in the source tree; only the constructor assigns this field.
    */
   private TPCServer[] tpcServerList;
   /**
    * Keyed by the server ID as a decimal string, so server 7 is stored under "7". addAllServers
    * fills it, and it is read for name lookups and per-server exclude sets.
    */
   private HashMap tpcServerMap = new HashMap();
   /**
    * Scratch set shared by every call to buildEntityList, which clears it at the start of each
    * expansion.
    */
   private TreeSet tpcServerIncludeSet = new TreeSet();
   /**
    * Points at the stored exclude set of the server expanded most recently, so fillSets writes
    * straight into that server's entry in tpcServerMap.
    */
   private TreeSet tpcServerExcludeSet = new TreeSet();
   
   /**
    * Used as the nlID of the all-servers node. That node carries nlInfo 148 and nlID2 0, while
    * each server node carries nlInfo 147 and its server ID in nlID2.
    */
   private final static int ALL_TPC_SERVERS_ID = 1;	
   private final static int TPC_SERVER_ID = 2;
   
   // Info types
   private final static int ALL_ENTITIES_ID = 13;
   /**
    * These IDs become the nlID of entity nodes; getEntityData returns the type codes from
    * entityArray, not these IDs.
    */
   private final static int ENTITY_CLUSTER_ID = 1;
   private final static int ENTITY_COMP_GROUP_ID = 2;
   private final static int ENTITY_COMP_ID = 3;
   private final static int ENTITY_FABRIC_ID = 4;
   private final static int ENTITY_DISK_GROUP_ID = 5;
   private final static int ENTITY_DISK_ID = 6;
   private final static int ENTITY_DATABASE_INSTANCE_ID = 7;
   private final static int ENTITY_DB_COMP_GROUP_ID = 8;
   
  
   protected final static String ALL_ENTITIES_MSG = MessageLog.getMessageNoID("STG8752L");
   protected final static String TPC_SERVERS_MSG = GuiUtil.getString("SLAVE_SERVER_MGMT_LABEL");
   protected final static String ALL_TPC_SERVERS_MSG = MessageLog.getMessageNoID("STG8743L");
   protected final static String DATABASE_INSTANCE_MSG = GuiUtil.getString("LABEL_ENTITY_DATABASE_INSTANCES");
   protected final static String DB_COMP_GROUP_MSG = MessageLog.getMessageNoID("STG9110L");
   
   /**
    * Each entry holds a label, an entity ID and the entity type code stored in nlInfo, where code
    * 150 means all entities. getEntityObj selects entries by array index, so reordering this array
    * needs its switch changed to match.
    */
   private final static RUEntityObj [] entityArray ={new RUEntityObj(ALL_ENTITIES_MSG,ALL_ENTITIES_ID,(short) 150),
	   new RUEntityObj(CLUSTER_MSG,ENTITY_CLUSTER_ID,(short) 153),
       new RUEntityObj(COMP_GROUP_MSG,ENTITY_COMP_GROUP_ID,(short) 151),
       new RUEntityObj(COMP_MSG,ENTITY_COMP_ID,(short) 152),
       new RUEntityObj(FABRIC_MSG,ENTITY_FABRIC_ID,(short) 156),
       new RUEntityObj(DISK_GROUP_MSG,ENTITY_DISK_GROUP_ID,(short) 159),
       new RUEntityObj(DISK_MSG,ENTITY_DISK_ID,(short) 160),
	   new RUEntityObj(DATABASE_INSTANCE_MSG,ENTITY_DATABASE_INSTANCE_ID,(short) 166),
	   new RUEntityObj(DB_COMP_GROUP_MSG,ENTITY_DB_COMP_GROUP_ID,(short) 154)
   };    
   
   /**
    * Only the TPC server selections, the all-servers flag and objectType reach the superclass; the
    * other selection lists are passed as null and the other all-selected flags as false.
    */
   public RUProbeGroupSelector(RUEntityList[] pTPCServerEntitySelections,boolean pAllTPCServersSelected, short objectType,TPCServer[] pTPCServerList)
   {
      super(null,null,null,null,null,null,null,null,null,null,pTPCServerEntitySelections, false, false, false,false, pAllTPCServersSelected,false, objectType);
      tpcServerList = pTPCServerList;
   }
   
   /**
    * The all-servers node is added only when it is not already chosen, then one node is added per
    * server. With a null or empty server list the tree holds just the root and tpcServerMap stays
    * empty.
    */
   protected void buildSourceTree(){
	   NameList serverNameList;
	   TreeSelectorNode root = newRoot();
	
	if ((tpcServerList !=null) && tpcServerList.length !=0){
		if(!allTPCServersSelected ){
		   serverNameList = newNameList(ALL_TPC_SERVERS_MSG,ALL_TPC_SERVERS_ID,148);
		   serverNameList.nlID2 = 0;
		   addTPCServerLabelNode(serverNameList, root,true,true);   
		} // if not allTPCServersSelected
		addAllServers(root);
	} //tpcServerList != null
	
	// asksAllowsChildren is true, so a server node with no children yet still shows as expandable;
	// that expansion triggers the lazy entity build in treeExpanded.
	sourceTree = new JTree(root,true);
	sourceTree.addTreeExpansionListener(this);
   }
   
   /**
    * Rebuilds the selected tree from tpcServerEntitySelections: an optional all-servers node, one
    * label per server that has all entities or at least one included entity, and a separate
    * exclude root for each server that has exclusions.
    */
   protected TreeSelectorNode buildSelectedTreeStructure()
   {
      NameList serverNameList;
      TreeSelectorNode root = newRoot();
      String serverName;
      int serverID;
      TreeSet entityIncludeSet = new TreeSet();
      TreeSet entityExcludeSet = new TreeSet();
      TreeSelectorNode tpcServerLabel = null;
      TreeSelectorNode tpcServerExcludeLabel = null;

      //add entity nodes for each TPC servers .
      if(allTPCServersSelected ){
   		serverNameList = newNameList(ALL_TPC_SERVERS_MSG,ALL_TPC_SERVERS_ID,148);
   		serverNameList.nlID2 = 0;
   		addTPCServerLabelNode(serverNameList, root,true,true);   
   	 } // if allTPCServersSelected
      if ((tpcServerEntitySelections !=null) && tpcServerEntitySelections.length !=0 ){
    	for (int i = 0; i < tpcServerEntitySelections.length; i++)
    	{
    	   serverName = tpcServerEntitySelections[i].getTpcServerName();
    	   serverID = tpcServerEntitySelections[i].getTpcServerID();
    	   // A selection with no name takes it from tpcServerMap; if the server is not in the map,
    	   // the whole selection is skipped.
    	   if(serverName ==null){
    		   TPCServerInclExclObj serverInclExclObj = (TPCServerInclExclObj)tpcServerMap.get(Integer.toString(serverID)); 
    		   if(serverInclExclObj !=null){
    			   serverName = serverInclExclObj.getServerName();
    		   }
    		   else
    			   continue;
    	   }
    	   // Fresh sets are made for each server because the previous ones may now be stored in
    	   // tpcServerMap.
    	   entityIncludeSet = new TreeSet();
    	   entityExcludeSet = new TreeSet();
    	   if((tpcServerEntitySelections[i].getEntityList()!=null) && tpcServerEntitySelections[i].getEntityList().length !=0 ){
    		   NameList entityNameList = getEntityNameList(tpcServerEntitySelections[i],serverName);
        	   // fillSets splits the entity nodes into included and excluded ones. Storing both on
        	   // the server's entry lets buildEntityList leave out the excluded types when that
        	   // server is later expanded.
        	   fillSets(entityNameList, entityIncludeSet, entityExcludeSet, true, false);
        	   ((TPCServerInclExclObj)tpcServerMap.get(Integer.toString(serverID))).setIncludeSet(entityIncludeSet);
        	   ((TPCServerInclExclObj)tpcServerMap.get(Integer.toString(serverID))).setExcludeSet(entityExcludeSet);
    	    }	   
    	   // A server that has only exclusions gets no label node here, only entries under an
    	   // exclude root.
    	   if(tpcServerEntitySelections[i].isAllEntities() || !entityIncludeSet.isEmpty() ){
    		 serverNameList = newNameList(serverName,serverID,147);
    		 serverNameList.nlID2 = serverID;
    		 tpcServerLabel = addTPCServerLabelNode(serverNameList, root,false,false);
    		 if(tpcServerEntitySelections[i].isAllEntities()){
        		// add "All entity" nodes
        		NameList nameList = newNameList(ALL_ENTITIES_MSG, ALL_ENTITIES_ID, 150);
        		nameList.nlID2 = serverID;
        		TreeSelectorNode allResourceNode = new TreeSelectorNode(nameList, true, true, false, true, null, false, false);
        		tpcServerLabel.add(allResourceNode);
        	 }
    		 if (!entityIncludeSet.isEmpty()){
    		    // add entities
    		    addTreeSet(tpcServerLabel, entityIncludeSet);
    		 }
    		 // Marking the label as fetched stops a later expansion from replacing these children
    		 // with the full entity list.
    		 tpcServerLabel.childrenFetched = true;
    	   } // include tpc.isAllEntities || !includeSet.isEmpty()
    	   if (!entityExcludeSet.isEmpty())
  	       {
  	         TreeSelectorNode entityExcludeLabel;
  	         entityExcludeLabel = TreeSelector.makeExcludeRoot();
  	         root.add(entityExcludeLabel);
  	         addTreeSet(entityExcludeLabel, entityExcludeSet);
  	       }
    	} // for TPC servers
      }    
      return root;
   }

   /**
    * Nodes sort by nlID, which is the server ID for server nodes and 1 for the all-servers node.
    */
   protected TreeSelectorNode addTPCServerLabelNode(NameList serverNameList, TreeSelectorNode root,boolean selectable, boolean expandOnRightOnly)
   {
      TreeSelectorNode labelNode = new TreeSelectorNode(serverNameList, selectable, false, true, expandOnRightOnly, null);
      labelNode.setButtonFlag(false);
      labelNode.setSortKey(serverNameList.nlID);
      root.add(labelNode);
      return labelNode;
   }

   /**
    * Registers each server in tpcServerMap with a new include/exclude entry, replacing any entry
    * already there, and adds its label under root. The label itself cannot be selected; only its
    * entity children can.
    */
   private void addAllServers(TreeSelectorNode root)
   {
	   NameList serverNameList;
		for (int i = 0; i < tpcServerList.length; i++)
		{
		 TPCServerInclExclObj serverInclExclObj = new TPCServerInclExclObj(tpcServerList[i].toString());
		 tpcServerMap.put(Integer.toString(tpcServerList[i].getServerID()),serverInclExclObj);
		 	
		 serverNameList = newNameList(tpcServerList[i].toString(), tpcServerList[i].getServerID(), 147);
		 serverNameList.nlID2 = tpcServerList[i].getServerID(); //TPC server Id
		 addTPCServerLabelNode(serverNameList, root,false,false);
		} // for tpcServerList
		// Marking root as fetched stops treeExpanded from rebuilding it; an empty list leaves root
		// unfetched.
		if(tpcServerList.length !=0)
		  root.childrenFetched = true;
   }

   
   /**
    * Builds children the first time a node is expanded. In the source tree, only a server node
    * (nlInfo 147) gets children, through buildEntityList. In the selected tree, the all-servers
    * node (nlID 1) is filled with every server, while a server node returns early without a
    * structure-change notice.
    */
   public void treeExpanded(TreeExpansionEvent e)
   {
      TreePath path = e.getPath();
      TreeSelectorNode node = (TreeSelectorNode) path.getLastPathComponent();
      if (node.childrenFetched)
      {
         return;
      }
      // buildEntityList reads these shared fields, so they must be set before it runs.
      expansionNode = node;
      clusterExpanding = false;
      groupExpanding = false;
      NameList name = expansionNode.getNameList();
      expansionTree = (JTree) e.getSource();
      expansionModel = (DefaultTreeModel) expansionTree.getModel();
      if (expansionTree == sourceTree)
      {
         // only server structures built upfront (lazy build for entity level)
         if(  name.nlInfo == 147){
        	//tpc server
        	buildEntityList(name.nlID2);
         }
      }
      else///in selected  tree
      {
         if(name.nlID == ALL_TPC_SERVERS_ID){
            addAllServers(expansionNode);
         } 
        
         if( name.nlInfo == 147){//tpc server
           return;
         }
         
      }
      expansionModel.nodeStructureChanged(expansionNode);
   }
   
   /**
    * Turns the selector's chosen nodes into one RUEntityList per server. A node with nlInfo 148
    * sets allTPCServersSelected and stops the walk, keeping what was collected before it.
    * Otherwise, a change in nlID2 closes the current entry and opens a new one, so a server's
    * nodes must be adjacent or they produce two entries. Example: nodes (server 5, type 153), (5,
    * 160), (7, 150) give server 5 with entities {153, 160}, and server 7 with an empty list and
    * allEntities true.
    */
   public RUEntityList[] getEntityData(){
	allTPCServersSelected = false;
   	NameList selList = selector.getNameList();
   	Vector ruentityVect = new Vector(10,5);
   	RUEntityList ruEntity;
   	int tpcServerID = -1;
   	int lastServerID = -1;
   	ruEntity = null;
   	Vector resourceListVect = null;
   	while (selList != null){
   		if(selList.nlInfo == 148){
   			allTPCServersSelected = true;
   			break;
   		}
   		if(lastServerID != selList.nlID2){
   			   lastServerID = selList.nlID2;
		       if(ruEntity == null){
		    	  ruEntity = new RUEntityList();
		    	  ruEntity.setAllEntities(false);
		    	  ruEntity.setTpcServerID(lastServerID);//selList.nlID2 is tpc server id
		    	  resourceListVect = new Vector(10,1);
		    		    
		    	  }
        	   else{
        		  int size = resourceListVect.size();
        	 	  int[] resourceList = new int [size];
        	  	  for (int k=0; k<size; k++){ 
        	  		 resourceList[k] = ((Integer)resourceListVect.elementAt(k)).intValue();
        	  	  }
        	  	  ruEntity.setEntityList(resourceList);
        	  	  ruentityVect.add(ruEntity);
        	  	  resourceList = null;
        	  	  resourceListVect = null;
        	  	  resourceListVect = new Vector(10,1);
        	  	  ruEntity = new RUEntityList();
        	  	  ruEntity.setAllEntities(false);
        	  	  ruEntity.setTpcServerID(lastServerID); 
        	 	}
		}
		// Type 150 is the all-entities node; any other nlInfo value is stored as an entity type
		// code.
		if(selList.nlInfo == 150){
			ruEntity.setAllEntities(true);
		}
		else{
			resourceListVect.add( new Integer(selList.nlInfo));
		}
   		selList = selList.nlNext;
   	}//while selList	
   	// The loop never closes the last open server entry, so it is flushed here.
   	if(ruEntity!=null){
   		 int size = resourceListVect.size();
   	  	 int[] resourceList = new int [size]; 
   	  	 for (int k=0; k<size; k++){ 
   	  		 resourceList[k] = ((Integer)resourceListVect.elementAt(k)).intValue();
   	  	 }
  	   	 ruEntity.setEntityList(resourceList);
  	     ruentityVect.add(ruEntity);
   	}
   	int size = ruentityVect.size();
   	RUEntityList[] ruEntityList = new RUEntityList[size]; 
   	for(int i=0;i<size;i++){
   	     ruEntityList[i]=(RUEntityList)ruentityVect.elementAt(i);
   	}// for no of TPC servers
   	return(ruEntityList);
   }
   private int [] convertIntegerArrayToIntArray(ArrayList arrayList){
	   int size = arrayList.size();
	   int[] intArray = new int [size]; 
	   for (int i=0; i<size; i++)
	       intArray[i] = ((Integer)arrayList.get(i)).intValue();
		 
	   return intArray;
	}
   /**
    * Only the TPC server arguments and objectType are used here; the other arguments are ignored.
    * objectType 144 sets isTPCServerProbe, and any other value leaves that flag as it was. The
    * selected tree then gets a new model, and the selector re-applies its excludes.
    */
   public void replace(NameList pCompSelections, NameList pCompGroupSelections, NameList pClusterSelections, NameList pDiskSelections, NameList pDiskGroupSelections, NameList pFabricSelections, NameList pFabricGroupSelections, NameList pLibrarySelections,
	         NameList pLibraryGroupSelections, NameList pHypervisorSelections,RUEntityList[] pTPCServerEntitySelections, boolean pAllCompsSelected, boolean pAllDisksSelected, boolean pAllFabricsSelected, boolean pAllLibrariesSelected,
	         boolean pAllTPCServersSelected, boolean pAllHypervisorsSelected, short objectType)
	   {
		  tpcServerEntitySelections = pTPCServerEntitySelections;
		  allTPCServersSelected = pAllTPCServersSelected;
		  if(objectType == 144)
			  isTPCServerProbe = true;
		  TreeSelectorNode root = buildSelectedTreeStructure();
	      TreeModel model = new DefaultTreeModel(root, true);
	      selectedTree.setModel(model);
	      selector.setUpExcludes();
	 }

   /**
    * Turns the stored entity type codes into a chain of entity nodes tagged with serverID. Each
    * code must be one that getEntityObj recognises.
    */
   private NameList getEntityNameList(RUEntityList entityList, String serverName){
      NameList firstItem = null, lastItem = null, temp;
      
      int serverID = entityList.getTpcServerID();
      RUEntityObj entityObj;
      
      int[] entityArray = entityList.getEntityList();
      for (int i = 0; i < entityArray.length; i++)
      {
    	 entityObj = getEntityObj(entityArray[i]);
    	 temp = newNameList(entityObj.getEntityLabel(), entityObj.getEntityID(), entityObj.getEntityType(), serverID);
         if (lastItem != null)
         {
            lastItem.nlNext = temp;
         }
         else
         {
            firstItem = temp;
         }
         lastItem = temp;
      }
      return firstItem;
   }

   /**
    * Builds a chain of server nodes with nlInfo 147 and the server ID in both nlID and nlID2; a
    * missing name is taken from tpcServerMap.
    */
   private NameList getSelectedTPCServerList(RUEntityList[] entityLists){
	      NameList firstItem = null, lastItem = null, temp;
	      String serverName;
	      int serverID;
	      for (int i = 0; i < entityLists.length; i++)
	      {
	    	 serverName =  entityLists[i].getTpcServerName();
	         serverID = entityLists[i].getTpcServerID();
	         if(serverName == null)
	            serverName = ((TPCServerInclExclObj)tpcServerMap.get(Integer.toString(serverID))).getServerName();

	         temp = newNameList(serverName,serverID,147,serverID);
	         if (lastItem != null){
	            lastItem.nlNext = temp;
	         }
	         else{
	            firstItem = temp;
	         }
	         lastItem = temp;
	      }
	      return firstItem;
	   }
   /**
    * Adds the server ID in nlID2 so the node can be traced back to its server.
    */
   private NameList newNameList(String name, int id, int type, int tpcServerID)
   {
      NameList temp = newNameList(name,id,type);
      temp.nlID2 = tpcServerID;
      return temp;
   }
   
   /**
    * Creates a new chain on each call, listing every entityArray entry in array order
    * (all-entities first) and tagging each with the given server ID.
    */
   private static NameList createEntityNameList(int tpcServerID)
   {
      NameList firstItem = null, lastItem = null, temp;
      for (int i = 0; i < entityArray.length; i++)
      {
         temp = new NameList();
         temp.nlName = entityArray[i].toString();
         temp.nlID = entityArray[i].getEntityID();
         temp.nlID2 = tpcServerID;
         temp.nlInfo = entityArray[i].getEntityType();
         if (lastItem != null)
         {
            lastItem.nlNext = temp;
         }
         else
         {
            firstItem = temp;
         }
         lastItem = temp;
      }
      return firstItem;
   }
   
   /**
    * Replaces the expanded server node's children with that server's entity types. fillSets gets
    * select true for the source tree and exclude true for the selected tree, and works with the
    * server's stored exclude set, so the server must already be in tpcServerMap. After that, the
    * source tree drops entries already chosen and the selected tree drops excluded ones.
    */
   private void buildEntityList(int tpcServerID)
   {
      NameList entityNameList;
      boolean select = (expansionTree == sourceTree);
      boolean exclude = !select;
      
      
      // Set before the build so that a repeated expansion returns early in treeExpanded.
      expansionNode.childrenFetched = true;
      expansionNode.removeAllChildren();

      entityNameList = createEntityNameList(tpcServerID);
      
      tpcServerIncludeSet.clear();
      tpcServerExcludeSet = ((TPCServerInclExclObj)tpcServerMap.get(Integer.toString(tpcServerID))).getExcludeSet();
            
      fillSets(entityNameList, tpcServerIncludeSet, tpcServerExcludeSet, select, exclude);
      
      addTreeSet(expansionNode, tpcServerIncludeSet);
      expansionModel.nodeStructureChanged(expansionNode);
      if (expansionTree == selectedTree)
      {
         selector.pruneExcluded(expansionNode);
      }
      else
      {
         selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
      }
      
   }
   
   /**
    * Maps an entity type code to its entityArray entry; an unknown code gives null.
    */
   private RUEntityObj getEntityObj(int resourceType)
   {
      switch (resourceType)
      {
      case(150):
    	  return(entityArray[0]);
      case(153):
         return (entityArray[1]);
      case(151):
         return (entityArray[2]);
      case(152):
         return (entityArray[3]);
      case(156):
         return (entityArray[4]);
      case(159):
         return (entityArray[5]);
      case(160):
         return (entityArray[6]);
      case(166):
          return (entityArray[7]);
      case(154):
          return (entityArray[8]);
      }
      return null;
   }
   
   /**
    * Record kept for each server: its display name plus the included and excluded entity sets last
    * taken from the selections.
    */
   private class TPCServerInclExclObj{
	   private String serverName = null;
	   private TreeSet includeSet = new TreeSet();
	   private TreeSet excludeSet = new TreeSet();
	   
	   public TPCServerInclExclObj(String serverName){
		 this.serverName = serverName;
	   }
	   
   public String getServerName() {
			return serverName;
		}

		public void setServerName(String serverName) {
			this.serverName = serverName;
		}

		public TreeSet getExcludeSet() {
			return excludeSet;
		}

		public void setExcludeSet(TreeSet excludeSet) {
			this.excludeSet = excludeSet;
		}

		public TreeSet getIncludeSet() {
			return includeSet;
		}

		public void setIncludeSet(TreeSet includeSet) {
			this.includeSet = includeSet;
		}
   }
}

/*
 * Represents one row of the planner tree as an id, display name, description, integer type code
 * and optional fabric count. The type code picks the row's icon in JSelectionTree, and the ids
 * drive duplicate checks in UnassignVolumesData. Two nodes are equal when their ids are equal, and
 * contains applies that rule to direct children. cloneTree builds a copy of a subtree by cloning
 * each node and attaching the clones under a target parent. toString adds a localized fabric count
 * to the name when one is set.
 */
package com.ibm.tpc.gui.planner.treetable;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * TreeNode used for the TreeTable
 * 
 */

public class InputNode extends BaseTreeNode
        implements TreeNode, Cloneable {

	/**
	 * Type codes run from 0 to 28 without gaps, so each one can index an array sized TOTAL_ICONS.
	 */
	public final static int ROOT                          = 0;
  public final static int HOSTS                         = 1;
  public final static int HOST                          = 2;
  public final static int FABRICS                       = 3;
  public final static int FABRIC                        = 4;
  public final static int SUBSYSTEMS                    = 5;
  public final static int SUBSYSTEM                     = 6;
  public final static int OTHERS                        = 7;
  public final static int OTHER                         = 8;
  public final static int POOL                          = 9;
  public final static int VOLUME                        = 10; 
  public final static int SRGS                          = 11; 
  public final static int SRG                           = 12; 
  public final static int DISKS                         = 13; 
  public final static int DISK                          = 14; 
  public final static int VMDISKS                       = 15; 
  public final static int VMDISK                        = 16; 
  public final static int SWITCHES                      = 17; 
  public final static int SWITCH                        = 18; 
  public final static int POOLS                         = 19; 
  public final static int VOLUMES                       = 20; 
  public final static int TAPELIBRARIES                 = 21; 
  public final static int TAPELIBRARY                   = 22; 
  public final static int TAPEDRIVES                    = 23; 
  public final static int TAPEDRIVE                     = 24; 
  public final static int MEDIACHANGERS                 = 25;
  public final static int MEDIACHANGER                  = 26;
  public final static int RECOMMENDED_POOLS             = 27;
  public final static int SELECTED_ELEMENTS             = 28;
  /**
   * Equals the number of type codes (0 through 28) and is used as the length of the per-type icon
   * array.
   */
  public final static int TOTAL_ICONS                   = 29;
  
  public final static int INDEX_RECOMMENDED_POOLS       = 0; 
  public final static int INDEX_SELECTED_ELEMENTS       = 1; 

	
  String name;
  String id;
  String description;
	Integer totalFabrics;
	
  /**
   * Holds one of the type constants; a value at or above TOTAL_ICONS would fall outside the icon
   * array.
   */
  int type; //the object type (as defined above)
  
  public InputNode(String id, String name, int type) {
  	// The (Integer) cast picks the Integer overload; a bare null would match both the Integer and
  	// String constructors and fail to compile as ambiguous.
  	this(id, name, type, (Integer)null);
  }
  
  public InputNode(String id, String name, int type, Integer totalFabrics) {
      this.name = name;
      this.id = id;
      this.type = type;
      this.description = "";
			this.totalFabrics = totalFabrics;
    	
      // With a null name the id becomes the label, so toString and getName never see a null name
      // from this path.
      if (this.name==null)
          this.name = id;
  }
  
	/**
	 * This overload leaves totalFabrics null, so toString shows the name alone.
	 */
	public InputNode(String id, String name, int type, String description) {
		this.name = name;
		this.id = id;
		this.type = type;
		this.description = description;
		
		if (this.name==null)
			this.name = id;
	}

  public Object clone(){
      InputNode newNode = (InputNode) super.clone();
      newNode.name = this.name;
      newNode.id = this.id;
      newNode.description = this.description;
      newNode.type = this.type;
      return newNode;
  }
  
  public boolean equals(Object o) {
      if (!(o instanceof InputNode)) return false;
      // Only the id is compared, so nodes of different type or name with the same id count as
      // equal.
      return id.equals(((InputNode)o).id);
  }
  
  /**
   * Check existence.
   */
  public boolean contains(InputNode newChild) {
    	// Checks direct children only, not deeper descendants, and matches by id through equals.
    	Enumeration childEnum = this.children();
      while (childEnum.hasMoreElements()) {
      		// Requires every child to be an InputNode; any other node type throws
      		// ClassCastException.
      		InputNode child = (InputNode) childEnum.nextElement();
  	
      		if (child.equals(newChild)) {
  	    		return true;
  	    	} 
    	}
    	return false;
  	
  }


	/**
	 * Completely clones a tree given two tree roots.
	 */
	public static void cloneTree(InputNode parentThis, InputNode parentThat)
	{
		Enumeration childEnum = parentThis.children();
		while ( childEnum.hasMoreElements() )
		{
			// Each child is cloned, its own subtree copied into the clone, and the clone appended
			// to parentThat. For a source with A (holding A1) and B, parentThat gains A' holding
			// A1', then B'.
			InputNode 	child 			= (InputNode) childEnum.nextElement();
			MutableTreeNode thatChild	= (MutableTreeNode) child.clone();
			
			// Leaf children skip the recursive call, since they have nothing to copy.
			if ( child.getChildCount() > 0 )
				cloneTree( child, (InputNode)thatChild );
				
			parentThat.add( thatChild );
		}
	}
	
  public String toString() {
  	String label = name;
  	if (totalFabrics != null) {
  		// For name "Core" with totalFabrics 3 the label reads "Core (3 " plus the localized
  		// fabrics word plus ")".
  		label += " (" + totalFabrics + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS") + ")"; 	//$NON-NLS-1$
  	}
  	return label;
  }
    
  public String  getId()   { return id; }
  public String  getName() { return name; }
  public String  getDescription() { return description; }
  public void    setDescription(String desc) { description = desc; }
  public int     getType() { return type; }
  public void setDescIcon(int level) {};
}

/*
 * Tree node for the selection tree, identified by a string id and carrying a display name, a
 * description, an integer type code and an optional fabric count shown in its label. Equality and
 * hashing use only the id, so contains() and any id lookup treat two nodes with the same id as the
 * same entity, whatever their name or type. cloneTree() walks one node's children recursively and
 * adds a cloned copy of each into another parent. This builds a separate node structure from the
 * same field values.
 */
package com.ibm.tpc.gui.optimizer.treetable;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class InputNode extends BaseTreeNode implements TreeNode, Cloneable { 
    /**
     * Type codes 0 to 10 double as indexes into the icon array built by the tree view.
     */
    public static final int   ROOT       = 0;
    public static final int   HOSTS      = 1;
    public static final int   HOST       = 2;
    public static final int   FABRICS    = 3;
    public static final int   FABRIC     = 4;
    public static final int   SUBSYSTEMS = 5;
    public static final int   SUBSYSTEM  = 6;
    public static final int   OTHERS     = 7;
    public static final int   OTHER      = 8;
    public static final int   POOL       = 9;
    public static final int   VOLUME     = 10;
    /**
     * One past the largest type code, so an array of this length has a slot for every code from 0
     * to 10.
     */
    public static final int   TOTAL_ICONS = 11; 
    
	String name;
    String id;
    String description;
    Integer totalFabrics;
    int type;
    
	public InputNode(String id, String name, int type) {
		this(id, name, type, (Integer)null);
	}
    
	/**
	 * A null name falls back to the id, so the label is never built from a null name.
	 */
	public InputNode(String id, String name, int type, Integer totalFabrics) {
		this.name = name;
		this.id = id;
		this.type = type;
		this.description = "";
		this.totalFabrics = totalFabrics;
		if (this.name==null)
			this.name = id;
	}    
    
    /**
     * totalFabrics is left null here, so toString() shows the bare name for nodes built this way.
     */
    public InputNode(String id, String name, int type, String description) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.description = description;
        if (this.name==null)
            this.name = id;
    }
    
    public Object clone() {
    	InputNode newNode = (InputNode)super.clone();
    	newNode.name = name;
    	newNode.id = id;
    	newNode.description = description;
    	newNode.type = type;
    	return newNode;
    }
    
  
    /**
     * Hashes only the id, matching equals(). A null id contributes 0, giving 31 * 1 + 0 = 31.
     */
    public int hashCode(){
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}
	
    public boolean equals(Object o){
    	if (!(o instanceof InputNode))
    		return false;
    		
    	return id.equals(((InputNode)o).id);
    }	
	
    /**
     * Scans only the direct children, not deeper descendants, comparing by id through equals().
     */
    public boolean contains(InputNode newChild){
    	InputNode child;
    	Enumeration childEnum = children();
    	while (childEnum.hasMoreElements()) {
    		child = (InputNode)childEnum.nextElement();
    		if (child.equals(newChild))
    			return true;
    	}
    	
    	return false;
    }
    
    /**
     * Each child is cloned and its own subtree copied into the clone before the clone is attached,
     * so the copy of parentThis's children ends up under parentThat in the same order.
     */
    public static void cloneTree(InputNode parentThis, InputNode parentThat){
    	InputNode child;
    	MutableTreeNode thatChild; 
    	Enumeration childEnum = parentThis.children();
    	while (childEnum.hasMoreElements()) {
    		child = (InputNode)childEnum.nextElement();
    		thatChild = (MutableTreeNode)child.clone();
    		if(child.getChildCount()>0)
    			cloneTree(child,(InputNode)thatChild);
    		parentThat.add(thatChild);
    	}
    }
    
    public void setDescIcon(int level) {
    }
    
    /**
     * With name "F1" and totalFabrics 3 this yields "F1 (3 " plus the localized fabrics label plus
     * ")".
     */
    public String toString() {
       String label = name;
       if (totalFabrics!=null) {
           label += " (" + totalFabrics + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS") + ")";
       }
       return label;
    }
    
	public String getId() {
		return id;
	}
    
    public String getName() {
       return name;
    }
    
    public String getDescription() {
       return description;
    }
    
    public void setDescription(String desc) {
       description = desc;
    }
    
    public int getType() {
       return type;
    }
	
}

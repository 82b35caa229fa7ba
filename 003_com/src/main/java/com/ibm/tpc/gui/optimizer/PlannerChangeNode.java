/*
 * A tree node for the planning-details tree. Its display text comes from toString, where nodeType
 * picks a localized message that wraps label. Group types (FABRICS, HOSTS, SUBSYSTEMS, ROOT,
 * DATAPATHS) show label as it is, and ZONESET uses changeType to choose between change and create
 * wording. VOLUME, ZONES, ZONESETS and DATAPATH have no case, so they fall back to the
 * not-applicable text.
 */
package com.ibm.tpc.gui.optimizer;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.tree.TreeNode;

/** TreeNode for the planning details tree.
 * 
 */
class PlannerChangeNode extends BaseTreeNode implements TreeNode, Cloneable {
    
    /**
     * The text inserted into the message chosen by nodeType, or shown as it is for group nodes.
     */
    String label; // for toString
    /**
     * Set only by the constructor that takes an entity id; the other two constructors leave it
     * null.
     */
    Object entityId;
    /**
     * One of the type constants below; any other value shows the not-applicable text.
     */
    int nodeType; // How the node should be interpreted
    /*
     * change type is meaningful when  manipulating zone set
     */
    int changeType = 0;

    /**
     * All these codes are distinct; ROOT and DATAPATHS use negative values.
     */
    public static final int ROOT = -1;
    public static final int FABRIC = 0;
    public static final int FABRICS = 1;
    public static final int HOST = 2;
    public static final int HOSTS = 3;
    public static final int SUBSYSTEM = 4;
    public static final int SUBSYSTEMS = 5;
    public static final int POOL = 6;
    public static final int VOLUME = 7;
    public static final int DATAPATHS = -6;
    public static final int ZONE = 10;
    public static final int ZONES = 11;
    public static final int ZONESET = 12;
    public static final int ZONESETS = 13;
    public static final int DATAPATH = 14;
    public static final int PORT = 15;
    public static final int HBA = 16;
    public static final int WEDGE_DRIVER = 17;
    public static final int MP_DRIVER = 18;
    
    /**
     * These strings are resolved from the localized bundle once per node, when the node is
     * created.
     */
    String failOverLabel = GuiUtil.getString("PLAN_LABEL_FAIL_OVER");
    String roundRobingLabel = GuiUtil.getString("PLAN_LABEL_ROUND_ROBIN");
    String loadBalancingLabel = GuiUtil.getString("PLAN_LABEL_LOAD_BALANCING");

    public PlannerChangeNode(int type, String label) {
        this.label = label;
        this.nodeType = type;
        this.changeType = 0;
    }
    
    public PlannerChangeNode(int type, String label, Object entityId) {
        this.nodeType = type;
        this.label = label;
        this.entityId = entityId;
        this.changeType = 0;
    }
    
    /**
     * This constructor leaves entityId null.
     */
    public PlannerChangeNode(int type, String label, int changeType) {
        this.nodeType = type;
        this.label = label;
        this.changeType = changeType;
    }
    

    // String to display in the change nodes
    @Override
    public String toString() {
        // The default that any nodeType without its own case keeps.
        String finalLabel = GuiUtil.getString("PLAN_LABEL_NOT_APPLICABLE");
        switch (nodeType) {
            case FABRIC:
                finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_FABRIC", label);
                break;
            case FABRICS:
            case HOSTS:
            case SUBSYSTEMS:      
            case ROOT:      	
            case DATAPATHS:      	
                finalLabel = label;
                break;
            case HOST:
                finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_HOST", label);
                break;
            case SUBSYSTEM:
                finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_SUBSYSTEM", label);
                break;
            case POOL:
                finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_POOL", label);
                break;
            case ZONE:
                finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_ZONE", label);
                break;
            case ZONESET:
            	// Only changeType 5 gives the change wording; 0, the value set by the other two
            	// constructors, gives the create wording.
            	switch (changeType) {
            	case 5: 
                	finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_ZONESET_CHANGE", label);
                	break;
            	default: 
                	finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_ZONESET_CREATE", label);
            	}
                break;               
            case PORT:
                finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_ZONE_MEMBER", label);
                break;
            case HBA:
                finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_HBA", label);
                break;                
            case WEDGE_DRIVER:
                finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_WEDGE_DRIVER", label);
                break;                
            case MP_DRIVER:
                finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_MULTIPATH_DRIVER", label);
                break;                
                
        }
        return finalLabel;
    }
}

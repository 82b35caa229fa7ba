/*
 * Tree node for planner output that carries a kind code, a label, and optionally an entity ID and
 * a change type. toString turns the kind into the text shown in the tree. Single entities such as
 * hosts, pools or zones are wrapped in a localized template around the label, while group and
 * structure nodes show the label unchanged. Kinds without a case, and cases that assign nothing,
 * show the localized not-applicable text.
 */
package com.ibm.tpc.gui.planner;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.tree.TreeNode;

class PlannerChangeNode
	extends BaseTreeNode implements TreeNode, Cloneable
{
	
	String label;
	Object entityId;
	int nodeType;
	/**
	 * Stays 0 unless the third constructor sets it; only ZONESET nodes read it, where 5 selects
	 * the change wording.
	 */
	int changeType = 0;

	/**
	 * Kind codes for nodeType. toString switches on the literal numbers rather than these
	 * constants, so changing a value here also requires changing the matching case.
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
	public static final int RESILIENCY_SESSION = 20;
	public static final int COPYPAIR = 21;
	public static final int SOURCEVOL = 22;
	public static final int TARGETVOL = 23;
	public static final int MESSAGES = 24;
	public static final int INFOMSG = 25;
	public static final int WARNMSG = 26;
	public static final int SVC = 27;
	public static final int MDISK_GROUP = 28;
	public static final int VDISK = 29;
        public static final int VDISK_TP = 30;
	public static final int VOLUME_TP = 31;
	
	
	/**
	 * These localized strings are looked up once per node when it is constructed.
	 */
	String failOverLabel = GuiUtil.getString("PLAN_LABEL_FAIL_OVER");
	String roundRobingLabel = GuiUtil.getString("PLAN_LABEL_ROUND_ROBIN");
	String loadBalancingLabel = GuiUtil.getString("PLAN_LABEL_LOAD_BALANCING");
	
	/**
	 * entityId stays null and changeType is 0.
	 */
	public PlannerChangeNode(int type, String label)
	{
		this.label = label;
		this.nodeType = type;
		changeType = 0;
		
	}
	
	/**
	 * changeType is 0.
	 */
	public PlannerChangeNode(int type, String label, Object entityId)
	{
		this.nodeType = type;
		this.label = label;
		this.entityId = entityId;
		changeType = 0;
	}
	
	/**
	 * entityId stays null.
	 */
	public PlannerChangeNode(int type, String label, int changeType)
	{
		this.nodeType = type;
		this.label = label;
		this.changeType = changeType;
	}
	
	
	@Override
	public String toString()
	{
		// This default is kept for any kind without a case, such as 8, 9 or 19, and for cases that
		// break without assigning.
		String finalLabel = GuiUtil.getString("PLAN_LABEL_NOT_APPLICABLE");
		switch (nodeType)
		{
		case -1:  // Root
			finalLabel = label;
			break;
		case 0:  // Fabric
			finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_FABRIC", label);
			break;
		case 1:  // Fabrics
			finalLabel = label;
			break;
		case 2:  // Host
			finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_HOST", label);
			break;
		case 3:  // Hosts
			finalLabel = label;
			break;
		case 4:  // Subsystem
			finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_SUBSYSTEM", label);
			break;
		case 5:  // Subsystems
			finalLabel = label;
			break;
		case 6:  // Pool
			finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_POOL", label);
			break;
		// VOLUME, ZONES, ZONESETS and DATAPATH nodes all show the not-applicable text.
		case 7:  // Volume
			break;
		case -6:  // Datapaths
			finalLabel = label;
			break;
		case 10:  // Zone
			finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_ZONE", label);
			break;
		case 11:  // Zones
			break;
		case 12:  // Zoneset
			// Example: a ZONESET node built with changeType 5 uses the change template; any other
			// value, including the default 0, uses the create template.
			if (changeType == 5)
				finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_ZONESET_CHANGE", label);
			else
				finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_ZONESET_CREATE", label);
			break;
		case 13:  // Zonesets
			break;
		case 14:  // Datapath
			break;
		case 15:  // Port
			finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_ZONE_MEMBER", label);
			break;
		case 16:  // HBA
			finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_HBA", label);
			break;
		case 17:  // WEDGE_DRIVER
			finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_WEDGE_DRIVER", label);
			break;
		case 18:  // MP DRIVER
			finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_MULTIPATH_DRIVER", label);
			break;
		case 20:  // Resiliency Session
			finalLabel = label;
			break;
		case 21:  // Copypair
			finalLabel = label;
			break;
		case 22:  // Sourcevol
			finalLabel = label;
			break;
		case 23:  // Targetvol
			finalLabel = label;
			break;
		case 24:  // Messages
			finalLabel = label;
			break;
		case 25:  // Info Msg
			finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_INFO", label);
			break;
		case 26:  // Warn Msg
			finalLabel = GuiUtil.getString("PLAN_LABEL_OUT_WARN", label);
			break;
		case 27:  // SVC
			finalLabel = label;
			break;
		case 28:  // mdisk group
			finalLabel = label;
			break;			
		case 29:  // VDISK 
			finalLabel = label;
			break;			
			
		case 30:  // VDISK TP
            finalLabel = label;
            break;           
        case 31:  // VOLUME TP
            finalLabel = label;
            break;
		}
		
		return finalLabel;
	}
}

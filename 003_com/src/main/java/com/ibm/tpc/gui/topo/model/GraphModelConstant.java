/*
 * Holds the shared names and codes for the topology graph models: view and sub-view names, scopes,
 * group and tile ids, filtering levels, and health, port-state, change and solid-state status
 * codes. Each model's ID class passes its view name to GraphModel.ID; for example
 * GraphModelFabricL0.ID passes "FabricL0" and GraphModelOtherL0.ID passes "OtherL0". The L0 models
 * use GROUPID_FOCUS and TILEID_MAIN as entity ids and compare the filtering level against
 * FILTERINGLEVEL_OFF.
 */
package com.ibm.tpc.gui.topo.model;

public class GraphModelConstant {

  // View level
  public static final String VIEW_OVERVIEW = "Overview";

  /**
   * The suffix L0, L1 or L2 gives the view's level, but not every family has every level: storage
   * has only L0, subsystem and tape library only L1 and L2, and SRG only L0 and L2.
   */
  public static final String VIEW_FABRICL0       = "FabricL0";
  public static final String VIEW_FABRICL1       = "FabricL1";
  public static final String VIEW_FABRICL2       = "FabricL2";
  public static final String VIEW_COMPUTERL0     = "ComputerL0";
  public static final String VIEW_COMPUTERL1     = "ComputerL1";
  public static final String VIEW_COMPUTERL2     = "ComputerL2";
  public static final String VIEW_SWITCHL0       = "SwitchL0";
  public static final String VIEW_SWITCHL1       = "SwitchL1";
  public static final String VIEW_SWITCHL2       = "SwitchL2";
  public static final String VIEW_STORAGEL0      = "StorageL0";
  public static final String VIEW_SUBSYSTEML1    = "SubsystemL1";
  public static final String VIEW_SUBSYSTEML2    = "SubsystemL2";
  public static final String VIEW_TAPELIBRARYL1  = "TapeLibraryL1";
  public static final String VIEW_TAPELIBRARYL2  = "TapeLibraryL2";
  public static final String VIEW_SRGL0          = "SRGL0";
  public static final String VIEW_SRGL2          = "SRGL2";
  public static final String VIEW_OTHERL0        = "OtherL0";
  public static final String VIEW_OTHERL1        = "OtherL1";
  public static final String VIEW_OTHERL2        = "OtherL2";
  public static final String VIEW_PINLIST        = "PinList";
  public static final String VIEW_ALERTLIST      = "AlertList";
  public static final String VIEW_DATAPATH       = "DataPath";
  public static final String VIEW_PLANPREVIEW    = "PlanPreview";

	/**
	 * The "DPSrcType-" prefix keeps these values from equalling any view, sub-view or scope
	 * string.
	 */
	public static final String DATAPATH_SRCTYPE_INITIATOR = "DPSrcType-Initiator";
	public static final String DATAPATH_SRCTYPE_DISK      = "DPSrcType-Disk";
	public static final String DATAPATH_SRCTYPE_TARGET    = "DPSrcType-Target";
	public static final String DATAPATH_SRCTYPE_VOLUME    = "DPSrcType-Volume";
	public static final String DATAPATH_SRCTYPE_ALLSVC    = "DPSrcType-AllSVC";

  // Sub-View Level
  public static final String SUBVIEW_CONNECTIVITY      = "Connectivity";
  public static final String SUBVIEW_DEVICE            = "Device";
  /**
   * The text "VM" is also the value of SCOPE_VM and GROUPID_HYPERVISOR, so string equality cannot
   * tell these families apart; which family a value belongs to must come from where it is used.
   */
  public static final String SUBVIEW_VM              = "VM";
  public static final String SUBVIEW_SRG            = "SRG";
  public static final String SUBVIEW_COMPUTER          = "Computer";
  public static final String SUBVIEW_STORAGE           = "Storage";
  public static final String SUBVIEW_OTHER             = "Other";
  public static final String SUBVIEW_FILEMODULE    = "File_Module";


  // Scope
  public static final String SCOPE_NULL = null; // generic scope
  /**
   * Same text as GROUPID_FOCUS and GROUPID_ROOTGROUP, so a scope and a group id with these values
   * compare equal.
   */
  public static final String SCOPE_FOCUS       = "Focus"; // scope about focus entity
  public static final String SCOPE_ROOTGROUP   = "Root"; // group root
  public static final String SCOPE_ORPHAN      = "Orphan";
  public static final String SCOPE_ORPHAN_ALIAS = "Orphan_Alias";
  public static final String SCOPE_EXTERNAL    = "External";
  public static final String SCOPE_VM        = "VM";
  /**
   * These two values are lowercase, unlike most others here, and equals is case-sensitive, so
   * "Parent" would not match.
   */
  public static final String SCOPE_PARENTSRG   = "parent";
  public static final String SCOPE_CHILDSRG    = "child";
  public static final String SCOPE_SRGVM     = "SRGVM";
  
  /**
   * The value contains a space, so it must be matched exactly as written.
   */
  public static final String SCOPE_HASCHILD   = "has child";
  public static final String SCOPE_PLANNER_MANUAL = "planner_manual"; // entity created by manual intervention in the planner
  public static final String SCOPE_IMPLICIT_ENTITY = "implicit_entity"; // entity created implicitly rather than retrieved

  // Standard Fabric related scopes
  public static final String SCOPE_COMPUTER         = "Computer";
  public static final String SCOPE_OTHER            = "Other";
  public static final String SCOPE_SVC              = "SVC";
  public static final String SCOPE_SWITCH           = "Switch";
  public static final String SCOPE_SUBSYSTEM        = "Subsystem";
  public static final String SCOPE_SRG              = "SRG";
  public static final String SCOPE_TAPELIBRARYBOX   = "Tape Library Box";

  // Storage
  public static final String SCOPE_CLUSTER               = "Cluster";

  // Alias related scopes
  public static final String SCOPE_INITIATOR     = "Initiator";

  public static final String SCOPE_FABRIC          = "Fabric";
  public static final String SCOPE_TARGET          = "Target";

  // Volume related scopes
  public static final String SCOPE_VOLUME_CANDIDATE   = "Candidate";
  public static final String SCOPE_VOLUME_IGNORE      = "Ignore";
  public static final String SCOPE_VOLUME_ASSIGNHOST  = "Assign Host";

  // group id
  public static final String GROUPID_FOCUS       = "Focus"; // scope about focus entity
  public static final String GROUPID_ROOTGROUP   = "Root"; // group root
  public static final String GROUPID_ORPHAN      = "Orphan";
  public static final String GROUPID_ORPHAN_ALIAS = "Orphan_Alias";
  /**
   * The value is "VM", the same as SCOPE_VM and SUBVIEW_VM.
   */
  public static final String GROUPID_HYPERVISOR    = "VM";
  public static final String GROUPID_COMPUTER       = "Computer";
  public static final String GROUPID_SUBSYSTEM      = "Subsystem";
  public static final String GROUPID_SWITCH         = "Switch";
  public static final String GROUPID_POOL           = "Pool";


  // -- tile id of tileset view
  public static final String TILEID_MAIN         = "MainTile";


  // Filtering Level
  public static final int FILTERINGLEVEL_OFF  = 0;
  /**
   * The shown L0 models test only for FILTERINGLEVEL_OFF, so COND and ON act alike there: abnormal
   * entities stay shown and the rest become filterable.
   */
  public static final int FILTERINGLEVEL_COND  = 1; // with condition
  public static final int FILTERINGLEVEL_ON   = 2;

  // -- Health Status values
  public static final Integer STATUS_MISSING           = new Integer(1);
  /**
   * Each code is a separate Integer made with new, so matching a value against one of them relies
   * on equals, not ==.
   */
  public static final Integer STATUS_CRITICAL          = new Integer(2);
  public static final Integer STATUS_WARNING           = new Integer(3);
  public static final Integer STATUS_NORMAL            = new Integer(4);
  public static final Integer STATUS_UNKNOWN           = new Integer(5);
  public static final Integer STATUS_NA                = new Integer(6); // Not-applicable

  // Port state values
  public static final Integer STATE_UNKNOWN              = new Integer(-1);
  /**
   * STATE_UNKNOWN is -1, apart from the run 1 to 3 below.
   */
  public static final Integer STATE_ENABLED              = new Integer(1);
  public static final Integer STATE_DISABLED             = new Integer(2);
  public static final Integer STATE_ENABLED_BUT_OFFLINE  = new Integer(3);

  // Enterprise Change Rover
  // -- change status
  public static final String CHANGE_ROVER_MODE = new String("ChangeRover");
  /**
   * Built with new String, so these are distinct objects from equal literals, and only equals
   * matches them.
   */
  public static final String PLANNER_DIF_MODE = new String("PlannerDiffing");
  /**
   * These change codes reuse the health codes' numbers: STATUS_ADDED is 1 like STATUS_MISSING, and
   * STATUS_MODIFIED is 3 like STATUS_WARNING. An Integer's meaning therefore depends on whether it
   * came from a change rover status or a health status. STATUS_INEXISTENT is 5, leaving 4 unused
   * in this group.
   */
  public static final Integer STATUS_ADDED = new Integer(1);
  public static final Integer STATUS_REMOVED = new Integer(2);
  public static final Integer STATUS_MODIFIED = new Integer(3);
  public static final Integer STATUS_INEXISTENT = new Integer(5);

  // Solid State Drive Status
  public static final Integer SSD_NON_SOLID_STATE = new Integer(0);
  /**
   * Solid-state codes run 0 to 2, with SSD_MIXED at 2.
   */
  public static final Integer SSD_SOLID_STATE = new Integer(1);
  public static final Integer SSD_MIXED = new Integer(2);

}

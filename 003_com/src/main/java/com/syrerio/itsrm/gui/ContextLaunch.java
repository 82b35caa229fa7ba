/*
 * Opens a screen of the navigation tree from a short lowercase key such as "alert.computer". The
 * key becomes a path of tree nodes, and the tree is expanded and selected along it. WINDOWS and
 * NODES are parallel arrays holding the key and its display path at the same index, and a static
 * map gives each key its index. select checks the capabilities a screen needs, builds ssNodePath
 * and hands it to selectNode, which walks from BaseTree.root through getChildNode. A PendingThread
 * polls for any child not yet in the tree, and its outcome reaches the caller through the shared
 * selectedWindow flag after pt is joined.
 */
package com.syrerio.itsrm.gui;

import com.ibm.tpc.gui.agent.AgentListTreeNode;
import com.ibm.tpc.gui.disk.system.SubsystemNode;
import com.ibm.tpc.gui.fabric.zone.ZoneControlLabel;
import com.ibm.tpc.gui.jobmanagement.JobManagementTreeNode;
import com.ibm.tpc.gui.tape.library.LibraryNode;
import com.syrerio.itsrm.TStorm.gui.DiskMgrTreeLabel;
import com.syrerio.itsrm.TStorm.gui.EditableObjectNode;
import com.syrerio.itsrm.TStorm.gui.EditableSingleObjectNode;
import com.syrerio.itsrm.TStorm.gui.FabricMgrTreeLabel;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
import com.syrerio.itsrm.TStorm.gui.TapeMgrTreeLabel;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.server.guireq.AlertNameList;
import com.syrerio.itsrm.topology.gui.TopologyViewerTreeLabel;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.TreePath;

/**
 * Each instance keeps the path, flag and thread of its latest selection in its own fields, while
 * contextMap is shared by all instances.
 */
public class ContextLaunch {
  /**
   * Default user name for the user alert node; the constructor replaces it with a non-null
   * argument. select uses it only when GuiMain.userName is null or empty.
   */
  protected String userid = MessageLog.getMessageNoID("GUI0242L", null);

  /**
   * Separator between the labels of each NODES entry, so an entry reads as label->label->label.
   */
  protected final String LEVEL = "->";

  /**
   * Display path for each screen, at the same index as its key in WINDOWS. Both arrays have 48
   * entries and select has a case for every index, so a new screen needs an entry in both arrays
   * at the same position plus a case. Instance field initializers run before the constructor body,
   * so the user alert entry here is built with the default userid, not the constructor argument.
   */
  protected final String[] NODES = {
      MessageLog.getMessageNoID("ADG0000L", null) + LEVEL + MessageLog.getMessageNoID("STG8744L", null) + LEVEL + GuiUtil.getString("CIMOM_AGENTS_LABEL"),
      MessageLog.getMessageNoID("ADG0000L", null) + LEVEL + MessageLog.getMessageNoID("STG8744L", null) + LEVEL + GuiUtil.getString("DATA_NATIVE_AGENTS"),
      MessageLog.getMessageNoID("ADG0000L", null) + LEVEL + MessageLog.getMessageNoID("STG8744L", null) + LEVEL + GuiUtil.getString("INBAND_FABRIC_AGENTS"),
      MessageLog.getMessageNoID("ADG0000L", null) + LEVEL + MessageLog.getMessageNoID("STG8744L", null) + LEVEL + GuiUtil.getString("OUT_OF_BAND_FABRIC_AGENTS"),
      MessageLog.getMessageNoID("ADG0000L", null) + LEVEL + MessageLog.getMessageNoID("STG8744L", null) + LEVEL + GuiUtil.getString("SLAVE_SERVER_MGMT_LABEL"),
      MessageLog.getMessageNoID("ADG0000L", null) + LEVEL + MessageLog.getMessageNoID("STG8744L", null) + LEVEL + GuiUtil.getString("VMWARE_MGMT_LABEL"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3142L", null) + LEVEL + MessageLog.getMessageNoID("STG1303L", null) + LEVEL + MessageLog.getMessageNoID("STG0005T", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3142L", null) + LEVEL + MessageLog.getMessageNoID("STG1303L", null) + LEVEL + MessageLog.getMessageNoID("GUI2041L", userid),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3142L", null) + LEVEL + MessageLog.getMessageNoID("STG1303L", null) + LEVEL + MessageLog.getMessageNoID("STG2097L", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3142L", null) + LEVEL + MessageLog.getMessageNoID("STG1303L", null) + LEVEL + MessageLog.getMessageNoID("STG5001L", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3142L", null) + LEVEL + MessageLog.getMessageNoID("STG1303L", null) + LEVEL + MessageLog.getMessageNoID("STG1240L", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3142L", null) + LEVEL + MessageLog.getMessageNoID("STG1303L", null) + LEVEL + MessageLog.getMessageNoID("STG5003L", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3142L", null) + LEVEL + MessageLog.getMessageNoID("STG1303L", null) + LEVEL + MessageLog.getMessageNoID("STG5002L", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3142L", null) + LEVEL + MessageLog.getMessageNoID("STG1303L", null) + LEVEL + MessageLog.getMessageNoID("STG5007L", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3142L", null) + LEVEL + MessageLog.getMessageNoID("STG1303L", null) + LEVEL + MessageLog.getMessageNoID("STG5039L", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3142L", null) + LEVEL + MessageLog.getMessageNoID("STG1303L", null) + LEVEL + MessageLog.getMessageNoID("STG2700L", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3142L", null) + LEVEL + MessageLog.getMessageNoID("STG1303L", null) + LEVEL + MessageLog.getMessageNoID("STG2702L", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3142L", null) + LEVEL + MessageLog.getMessageNoID("STG1303L", null) + LEVEL + MessageLog.getMessageNoID("STG2704L", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3142L", null) + LEVEL + MessageLog.getMessageNoID("STG1303L", null) + LEVEL + MessageLog.getMessageNoID("STG2707L", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3142L", null) + LEVEL + MessageLog.getMessageNoID("STG1303L", null) + LEVEL + MessageLog.getMessageNoID("STG7737L", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3142L", null) + LEVEL + MessageLog.getMessageNoID("STG1303L", null) + LEVEL + MessageLog.getMessageNoID("STG8761L", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3142L", null) + LEVEL + MessageLog.getMessageNoID("STG1303L", null) + LEVEL + MessageLog.getMessageNoID("STG8018L", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3155L", null) + LEVEL + GuiUtil.getString("SYSTEM_REPORTS") + LEVEL + GuiUtil.getString("DATA") + LEVEL + GuiUtil.getString("NEWPORT_VALUE_REPORT_CAPACITY_NAME"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3155L", null) + LEVEL + GuiUtil.getString("SYSTEM_REPORTS") + LEVEL + GuiUtil.getString("DATA") + LEVEL + GuiUtil.getString("TREE_OSREPORT_ACCESS_TIMES"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3155L", null) + LEVEL + GuiUtil.getString("SYSTEM_REPORTS") + LEVEL + GuiUtil.getString("DATA") + LEVEL + GuiUtil.getString("TREE_OSREPORT_MOST_OBSOLETE"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3155L", null) + LEVEL + GuiUtil.getString("SYSTEM_REPORTS") + LEVEL + GuiUtil.getString("DATA") + LEVEL + GuiUtil.getString("TREE_OSREPORT_STORAGE_AVAILABILITY"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3155L", null) + LEVEL + GuiUtil.getString("SYSTEM_REPORTS") + LEVEL + GuiUtil.getString("DATA") + LEVEL + GuiUtil.getString("TREE_OSREPORT_STORAGE_CAPACITY"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3155L", null) + LEVEL + GuiUtil.getString("SYSTEM_REPORTS") + LEVEL + GuiUtil.getString("DATA") + LEVEL + GuiUtil.getString("TREE_OSREPORT_TOTAL_FREESPACE"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3155L", null) + LEVEL + GuiUtil.getString("SYSTEM_REPORTS") + LEVEL + GuiUtil.getString("DATA") + LEVEL + GuiUtil.getString("TREE_OSREPORT_USER_SPACEUSAGE"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3155L", null) + LEVEL + GuiUtil.getString("SYSTEM_REPORTS") + LEVEL + MessageLog.getMessageNoID("STG1240L", null) + LEVEL + GuiUtil.getString("PORT_PERF_REPORT_FILE_NAME"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3155L", null) + LEVEL + GuiUtil.getString("SYSTEM_REPORTS") + LEVEL + MessageLog.getMessageNoID("STG1240L", null) + LEVEL + GuiUtil.getString("SUBSYSTEM_PERF_REPORT_FILE_NAME"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3155L", null) + LEVEL + GuiUtil.getString("SYSTEM_REPORTS") + LEVEL + MessageLog.getMessageNoID("STG1240L", null) + LEVEL + GuiUtil.getString("TOP_N_VOLUMES_DATA_RATE_PERF_REPORT_FILE_NAME"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3155L", null) + LEVEL + GuiUtil.getString("SYSTEM_REPORTS") + LEVEL + MessageLog.getMessageNoID("STG1240L", null) + LEVEL + GuiUtil.getString("TOP_N_VOLUMES_IO_RATE_PERF_REPORT_FILE_NAME"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3155L", null) + LEVEL + GuiUtil.getString("SYSTEM_REPORTS") + LEVEL + GuiUtil.getString("LABEL_FABRIC") + LEVEL + MessageLog.getMessageNoID("STG3913L", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3155L", null) + LEVEL + GuiUtil.getString("SYSTEM_REPORTS") + LEVEL + GuiUtil.getString("LABEL_FABRIC") + LEVEL + MessageLog.getMessageNoID("STG3916L", null),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3155L", null) + LEVEL + GuiUtil.getString("SYSTEM_REPORTS") + LEVEL + GuiUtil.getString("LABEL_FABRIC") + LEVEL + GuiUtil.getString("SAN_Switch_Report"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + MessageLog.getMessageNoID("STG3155L", null) + LEVEL + GuiUtil.getString("SYSTEM_REPORTS") + LEVEL + GuiUtil.getString("LABEL_FABRIC") + LEVEL + GuiUtil.getString("Top_N_Switch_Ports_Data"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + GuiUtil.getString("TOPO_MSG_TOPOLOGY") + LEVEL + GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + GuiUtil.getString("TOPO_MSG_TOPOLOGY") + LEVEL + GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + GuiUtil.getString("TOPO_MSG_TOPOLOGY") + LEVEL + GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + GuiUtil.getString("TOPO_MSG_TOPOLOGY") + LEVEL + GuiUtil.getString("TOPO_LABEL_ENTITY_STORAGE"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + GuiUtil.getString("TOPO_MSG_TOPOLOGY") + LEVEL + GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + GuiUtil.getString("CONFIG_COMMON_TITLE_TCU"),
      GuiUtil.getString("LABEL_DISK_MANAGER") + LEVEL + GuiUtil.getString("DISK_STORAGESUBSYS_LABEL"),
      GuiUtil.getString("FAB_MANAGER") + LEVEL + GuiUtil.getString("FabricZone_Control"),
      GuiUtil.getString("LABEL_TAPE_MANAGER") + LEVEL + GuiUtil.getString("TAPE_LIBRARIES_LABEL"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + GuiUtil.getString("TOPO_MSG_TOPOLOGY") + LEVEL + GuiUtil.getString("TOPO_LABEL_ENTITY_SRGS"),
      MessageLog.getMessageNoID("GUI0000T", null) + LEVEL + GuiUtil.getString("LABEL_JOB_MANAGEMENT")};

  /**
   * Screen keys, all lowercase because select lowercases the requested name before lookup. A key's
   * position is both its map value and its case number in select; for example "alert.computer" at
   * position 9 runs case 9.
   */
  protected String[] WINDOWS = {
      "datasource.cimom", //$NON-NLS-1$
      "datasource.data", //$NON-NLS-1$
      "datasource.inband_fabric", //$NON-NLS-1$
      "datasource.out_of_band_fabric", //$NON-NLS-1$
      "datasource.tpc_servers", //$NON-NLS-1$
      "datasource.vmware", //$NON-NLS-1$
      "alert.all", //$NON-NLS-1$
      "alert.alerts_directed_to_user", //$NON-NLS-1$
      "alert.storage_subsystem", //$NON-NLS-1$
      "alert.computer", //$NON-NLS-1$
      "alert.disk", //$NON-NLS-1$
      "alert.filesystem", //$NON-NLS-1$
      "alert.directory", //$NON-NLS-1$
      "alert.user", //$NON-NLS-1$
      "alert.os_user_group", //$NON-NLS-1$
      "alert.fabric", //$NON-NLS-1$
      "alert.switch", //$NON-NLS-1$
      "alert.endpoint_device", //$NON-NLS-1$
      "alert.external", //$NON-NLS-1$
      "alert.tape_library", //$NON-NLS-1$
      "alert.configuration_analysis", //$NON-NLS-1$
      "alert.hypervisor", //$NON-NLS-1$
      "data_report.disk_capacity", //$NON-NLS-1$
      "data_report.storage_access_times", //$NON-NLS-1$
      "data_report.most_obsolete_files", //$NON-NLS-1$
      "data_report.storage_availibility", //$NON-NLS-1$
      "data_report.storage_capacity", //$NON-NLS-1$
      "data_report.total_freespace", //$NON-NLS-1$
      "data_report.user_space_usage", //$NON-NLS-1$
      "disk_report.port_performance", //$NON-NLS-1$
      "disk_report.subsystem_performance", //$NON-NLS-1$
      "disk_report.top_volumes_data_rate_performance", //$NON-NLS-1$
      "disk_report.top_volumes_io_rate_performance", //$NON-NLS-1$
      "fabric_report.san_assets", //$NON-NLS-1$
      "fabric_report.port_connections", //$NON-NLS-1$
      "fabric_report.switch_performance", //$NON-NLS-1$
      "fabric_report.top_switch_ports_data_rate_performance", //$NON-NLS-1$
      "topology.computers", //$NON-NLS-1$
      "topology.fabrics", //$NON-NLS-1$
      "topology.switches", //$NON-NLS-1$
      "topology.storage", //$NON-NLS-1$
      "topology.other", //$NON-NLS-1$
      "config", //$NON-NLS-1$
      "disk.storage_subsystems", //$NON-NLS-1$
      "fabric.fabrics", //$NON-NLS-1$
      "tape.tape_libraries", //$NON-NLS-1$
      "topology.storage_resource_groups", //$NON-NLS-1$
      "job.management" //$NON-NLS-1$
  };

  /**
   * Shared by every instance: each constructor puts the same key-to-index pairs again, which only
   * overwrites equal values. Until the first instance is constructed the map is empty, so
   * getFunctionList returns an empty Vector.
   */
  protected static HashMap contextMap = new HashMap();

  /**
   * Path built by the latest select call, null before the first one. Entries are Class objects or
   * Strings that getChildNode matches level by level; selectNode also accepts Integer indexes.
   */
  protected ArrayList ssNodePath = null;

  /**
   * Outcome of the latest walk. selectNode sets it, and a PendingThread sets it to false when it
   * gives up, so it only holds its final value after that thread has been joined.
   */
  protected boolean selectedWindow = true;

  /**
   * Thread started when selectNode meets a node that is not in the tree yet. It is never cleared,
   * so a later join may reach an earlier, finished thread and return at once. Before the first
   * thread exists it is null, and the NullPointerException from join is caught.
   */
  protected Thread pt = null;

  public ContextLaunch(String user) {
    // A null user keeps the default message text.
    if (user != null) {
      userid = user;
    }
    // The key map is filled here, so the static getFunctionList only sees keys once an instance
    // has been built.
    init();
  }

  /**
   * Maps each WINDOWS key to its position, boxed as an Integer so select can read it back with
   * intValue.
   */
  protected void init() {
    for (int i = 0; i < WINDOWS.length; i++) {
      contextMap.put(WINDOWS[i], new Integer(i));
    }
  }

  /**
   * Returns the keys in the map's hash order, not in WINDOWS order. Each call makes a new Vector,
   * so the caller may change it without touching the map.
   */
  public static Vector getFunctionList() {
    return new Vector(contextMap.keySet());
  }

  /**
   * Builds one two-element row per screen, display path then key, in WINDOWS order. Each row only
   * pairs the right path with its key while NODES and WINDOWS line up index for index.
   */
  public Vector getFunctions() {
    Vector functions = new Vector();
    Vector row = null;

    for (int i = 0; i < NODES.length; i++) {
      // Indexes 2 and 3 are the in-band and out-of-band fabric data source keys, skipped when
      // GuiMain.enableDataSources is false. Indexes 42, 44 and 45 are "config", "fabric.fabrics"
      // and "tape.tape_libraries", skipped when GuiMain.enableDeviceManagement is false. select
      // does not read these flags, so a skipped key can still be opened by name.
      if (((i == 2 || i == 3) && !GuiMain.enableDataSources) ||
          ((i == 42 || i == 44 || i == 45) && !GuiMain.enableDeviceManagement)) {
        // skip fabric data sources and device management entries when disabled
      } else {
        row = new Vector();
        row.add(NODES[i]);
        row.add(WINDOWS[i]);
        functions.add(row);
      }
    }

    return functions;
  }

  /**
   * Opens the screen for a key and returns 0 when it was selected, 1 for an unknown key, 2 when
   * the user's capabilities do not allow the screen, 3 when the tree walk did not reach the node,
   * and -1 for an index with no case. The call can block while a background PendingThread polls
   * for nodes.
   */
  public int select(String windowName) {
    int windowAvailable = 0;
    // A fresh list each call, so getCurrentNodePath reflects only this request. It stays empty
    // when the key is unknown or not allowed.
    ssNodePath = new ArrayList();

    int win = -1;

    // Lookup ignores case because every key is lowercase: "Alert.Computer" becomes
    // "alert.computer" and maps to 9. windowName must not be null, since toLowerCase is called on
    // it.
    Integer winI = (Integer) contextMap.get(windowName.toLowerCase());
    if (winI != null) {
      win = winI.intValue();

      // Each case number is the key's position in WINDOWS. The first entry of each path matches a
      // node directly below the root, and later entries descend one level each.
      switch (win) {
      case 0: // cimom_agents
        ssNodePath.add(AdminTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG8744L", null));
        // A Class entry at the last level matches the agent list node by its class rather than by
        // a label.
        ssNodePath.add(AgentListTreeNode.class);
        break;
      case 1: // data_agents
        ssNodePath.add(AdminTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG8744L", null));
        ssNodePath.add(GuiUtil.getString("DATA_NATIVE_AGENTS"));
        break;
      case 2: // inband_fabric_agents
        ssNodePath.add(AdminTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG8744L", null));
        ssNodePath.add(GuiUtil.getString("INBAND_FABRIC_AGENTS"));
        break;
      case 3: // oobf_data_agents
        ssNodePath.add(AdminTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG8744L", null));
        ssNodePath.add(GuiUtil.getString("OUT_OF_BAND_FABRIC_AGENTS"));
        break;
      case 4: // tpc_servers
        // Needs administrator or superuser rights plus the installed license. Otherwise the result
        // is 2 and no path is built.
        if ((GuiMain.capabilities.isTpcAdmin() || GuiMain.capabilities.isSuperuser()) && GuiMain.capabilities.isSELicenseInstalled()) {
          ssNodePath.add(AdminTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG8744L", null));
          ssNodePath.add(GuiUtil.getString("SLAVE_SERVER_MGMT_LABEL"));
        } else {
          windowAvailable = 2;
        }
        break;
      case 5: // vmware
        ssNodePath.add(AdminTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG8744L", null));
        ssNodePath.add(GuiUtil.getString("VMWARE_MGMT_LABEL"));
        break;
      case 6: // all_alerts
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG3142L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG1303L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG0005T", null));
        break;
      case 7: // alerts_directed_to_user
        // On a Windows host the fallback user id is lowercased, while GuiMain.userName is used as
        // it is when set and non-empty. For example, an empty userName and userid "Admin" on
        // Windows give a node label built from "admin".
        String usr = userid;
        if (GuiMain.winHost) {
          usr = userid.toLowerCase();
        }
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG3142L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG1303L", null));
        ssNodePath.add(MessageLog.getMessageNoID("GUI2041L",
            GuiMain.userName != null && GuiMain.userName.length() > 0 ? GuiMain.userName : usr));
        break;
      case 8: // storage_subsystem
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG3142L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG1303L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG2097L", null));
        break;
      case 9: // computer
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG3142L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG1303L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG5001L", null));
        break;
      case 10: // disk_alerts
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG3142L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG1303L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG1240L", null));
        break;
      case 11: // filesystem
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG3142L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG1303L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG5003L", null));
        break;
      case 12: // directory
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG3142L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG1303L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG5002L", null));
        break;
      case 13: // user
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG3142L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG1303L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG5007L", null));
        break;
      case 14: // group
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG3142L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG1303L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG5039L", null));
        break;
      case 15: // fabric_alerts
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG3142L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG1303L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG2700L", null));
        break;
      case 16: // switch_alerts
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG3142L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG1303L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG2702L", null));
        break;
      case 17: // endpoint_device
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG3142L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG1303L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG2704L", null));
        break;
      case 18: // external
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG3142L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG1303L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG2707L", null));
        break;
      case 19: // tape_alerts
        // In the gated cases the break inside the if skips the line that sets 2, so the path is
        // built only when both capability checks pass.
        if ((GuiMain.capabilities.isTapeAvail()) && (GuiMain.capabilities.isTapeOp())) {
          ssNodePath.add(TPCTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG3142L", null));
          ssNodePath.add(MessageLog.getMessageNoID("STG1303L", null));
          ssNodePath.add(MessageLog.getMessageNoID("STG7737L", null));
          break;
        }
        windowAvailable = 2;
        break;
      case 20: // config_analysis
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG3142L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG1303L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG8761L", null));
        break;
      case 21: // hypervisor
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(MessageLog.getMessageNoID("STG3142L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG1303L", null));
        ssNodePath.add(MessageLog.getMessageNoID("STG8018L", null));
        break;
      case 22: // disk_capacity
        // This report needs only isDataOp, while the access-times, most-obsolete and user-space
        // reports also need isDataAvail.
        if ((GuiMain.capabilities.isDataOp())) {
          ssNodePath.add(TPCTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
          ssNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
          ssNodePath.add(GuiUtil.getString("DATA"));
          ssNodePath.add(GuiUtil.getString("NEWPORT_VALUE_REPORT_CAPACITY_NAME"));
          break;
        }
        windowAvailable = 2;
        break;
      case 23: // storage_access_time
        if ((GuiMain.capabilities.isDataAvail()) && (GuiMain.capabilities.isDataOp())) {
          ssNodePath.add(TPCTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
          ssNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
          ssNodePath.add(GuiUtil.getString("DATA"));
          ssNodePath.add(GuiUtil.getString("TREE_OSREPORT_ACCESS_TIMES"));
          break;
        }
        windowAvailable = 2;
        break;
      case 24: // most_obsolete
        if ((GuiMain.capabilities.isDataAvail()) && (GuiMain.capabilities.isDataOp())) {
          ssNodePath.add(TPCTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
          ssNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
          ssNodePath.add(GuiUtil.getString("DATA"));
          ssNodePath.add(GuiUtil.getString("TREE_OSREPORT_MOST_OBSOLETE"));
          break;
        }
        windowAvailable = 2;
        break;
      case 25: // storage_availability
        if ((GuiMain.capabilities.isDataOp())) {
          ssNodePath.add(TPCTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
          ssNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
          ssNodePath.add(GuiUtil.getString("DATA"));
          ssNodePath.add(GuiUtil.getString("TREE_OSREPORT_STORAGE_AVAILABILITY"));
          break;
        }
        windowAvailable = 2;
        break;
      case 26: // storage_capacity
        if ((GuiMain.capabilities.isDataOp())) {
          ssNodePath.add(TPCTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
          ssNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
          ssNodePath.add(GuiUtil.getString("DATA"));
          ssNodePath.add(GuiUtil.getString("TREE_OSREPORT_STORAGE_CAPACITY"));
          break;
        }
        windowAvailable = 2;
        break;
      case 27: // total_freespace
        if ((GuiMain.capabilities.isDataOp())) {
          ssNodePath.add(TPCTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
          ssNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
          ssNodePath.add(GuiUtil.getString("DATA"));
          ssNodePath.add(GuiUtil.getString("TREE_OSREPORT_TOTAL_FREESPACE"));
          break;
        }
        windowAvailable = 2;
        break;
      case 28: // user_space_usage
        if ((GuiMain.capabilities.isDataAvail()) && (GuiMain.capabilities.isDataOp())) {
          ssNodePath.add(TPCTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
          ssNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
          ssNodePath.add(GuiUtil.getString("DATA"));
          ssNodePath.add(GuiUtil.getString("TREE_OSREPORT_USER_SPACEUSAGE"));
          break;
        }
        windowAvailable = 2;
        break;
      case 29: // port_performance
        // Disk performance reports need both disk availability and the disk operation right.
        if ((GuiMain.capabilities.isDiskAvail()) && (GuiMain.capabilities.isDiskOp())) {
          ssNodePath.add(TPCTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
          ssNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
          ssNodePath.add(MessageLog.getMessageNoID("STG1240L", null));
          ssNodePath.add(GuiUtil.getString("PORT_PERF_REPORT_FILE_NAME"));
          break;
        }
        windowAvailable = 2;
        break;
      case 30: // subsystem_performance
        if ((GuiMain.capabilities.isDiskAvail()) && (GuiMain.capabilities.isDiskOp())) {
          ssNodePath.add(TPCTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
          ssNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
          ssNodePath.add(MessageLog.getMessageNoID("STG1240L", null));
          ssNodePath.add(GuiUtil.getString("SUBSYSTEM_PERF_REPORT_FILE_NAME"));
          break;
        }
        windowAvailable = 2;
        break;
      case 31: // top_volumes_data_rate
        if ((GuiMain.capabilities.isDiskAvail()) && (GuiMain.capabilities.isDiskOp())) {
          ssNodePath.add(TPCTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
          ssNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
          ssNodePath.add(MessageLog.getMessageNoID("STG1240L", null));
          ssNodePath.add(GuiUtil.getString("TOP_N_VOLUMES_DATA_RATE_PERF_REPORT_FILE_NAME"));
          break;
        }
        windowAvailable = 2;
        break;
      case 32: // top_volumes_io_rate
        if ((GuiMain.capabilities.isDiskAvail()) && (GuiMain.capabilities.isDiskOp())) {
          ssNodePath.add(TPCTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
          ssNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
          ssNodePath.add(MessageLog.getMessageNoID("STG1240L", null));
          ssNodePath.add(GuiUtil.getString("TOP_N_VOLUMES_IO_RATE_PERF_REPORT_FILE_NAME"));
          break;
        }
        windowAvailable = 2;
        break;
      case 33: // san_asset
        // Fabric reports need both fabric checks; without them the result is 2 and the tree is not
        // touched.
        if ((GuiMain.capabilities.isFabricAvail()) && (GuiMain.capabilities.isFabricOp())) {
          ssNodePath.add(TPCTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
          ssNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
          ssNodePath.add(GuiUtil.getString("LABEL_FABRIC"));
          ssNodePath.add(MessageLog.getMessageNoID("STG3913L", null));
          break;
        }
        windowAvailable = 2;
        break;
      case 34: // san_connectivity
        if ((GuiMain.capabilities.isFabricAvail()) && (GuiMain.capabilities.isFabricOp())) {
          ssNodePath.add(TPCTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
          ssNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
          ssNodePath.add(GuiUtil.getString("LABEL_FABRIC"));
          ssNodePath.add(MessageLog.getMessageNoID("STG3916L", null));
          break;
        }
        windowAvailable = 2;
        break;
      case 35: // switch_performance
        if ((GuiMain.capabilities.isFabricAvail()) && (GuiMain.capabilities.isFabricOp())) {
          ssNodePath.add(TPCTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
          ssNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
          ssNodePath.add(GuiUtil.getString("LABEL_FABRIC"));
          ssNodePath.add(GuiUtil.getString("SAN_Switch_Report"));
          break;
        }
        windowAvailable = 2;
        break;
      case 36: // top_ports_rate
        if ((GuiMain.capabilities.isFabricAvail()) && (GuiMain.capabilities.isFabricOp())) {
          ssNodePath.add(TPCTreeLabel.class);
          ssNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
          ssNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
          ssNodePath.add(GuiUtil.getString("LABEL_FABRIC"));
          ssNodePath.add(GuiUtil.getString("Top_N_Switch_Ports_Data"));
          break;
        }
        windowAvailable = 2;
        break;
      case 37: // computers
        ssNodePath.add(TPCTreeLabel.class);
        // Topology screens match the second level by the viewer label's class and the third level
        // by its label text.
        ssNodePath.add(TopologyViewerTreeLabel.class);
        ssNodePath.add(GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"));
        break;
      case 38: // fabrics
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(TopologyViewerTreeLabel.class);
        ssNodePath.add(GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS"));
        break;
      case 39: // switches
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(TopologyViewerTreeLabel.class);
        ssNodePath.add(GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES"));
        break;
      case 40: // storage
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(TopologyViewerTreeLabel.class);
        ssNodePath.add(GuiUtil.getString("TOPO_LABEL_ENTITY_STORAGE"));
        break;
      case 41: // other
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(TopologyViewerTreeLabel.class);
        ssNodePath.add(GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"));
        break;
      case 42: // config
        // Only two levels: the top-level node by class, then the configuration node by its label.
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(GuiUtil.getString("CONFIG_COMMON_TITLE_TCU"));
        break;
      case 43: // disk.storage_subsystems
        if ((GuiMain.capabilities.isDiskAvail()) && (GuiMain.capabilities.isDiskOp())) {
          // Manager screens are matched by class alone, so no label text takes part in finding
          // them.
          ssNodePath.add(DiskMgrTreeLabel.class);
          ssNodePath.add(SubsystemNode.class);
          break;
        }
        windowAvailable = 2;
        break;
      case 44: // fabric.fabrics
        if ((GuiMain.capabilities.isFabricAvail()) && (GuiMain.capabilities.isFabricOp())) {
          ssNodePath.add(FabricMgrTreeLabel.class);
          ssNodePath.add(ZoneControlLabel.class);
          break;
        }
        windowAvailable = 2;
        break;
      case 45: // tape.tape_libraries
        if ((GuiMain.capabilities.isTapeAvail()) && (GuiMain.capabilities.isTapeOp())) {
          ssNodePath.add(TapeMgrTreeLabel.class);
          ssNodePath.add(LibraryNode.class);
          break;
        }
        windowAvailable = 2;
        break;
      case 46: // srg
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(TopologyViewerTreeLabel.class);
        ssNodePath.add(GuiUtil.getString("TOPO_LABEL_ENTITY_SRGS"));
        break;
      case 47: // job
        ssNodePath.add(TPCTreeLabel.class);
        ssNodePath.add(JobManagementTreeNode.class);
        break;
      // Every index 0 to 47 that the map can return has its own case, so this branch only catches
      // an index without one.
      default:
        windowAvailable = -1;
        break;
      }

      // Returns before any tree walk, leaving ssNodePath empty.
      if ((windowAvailable == -1) || (windowAvailable == 2)) {
        return windowAvailable;
      }

      // Every case that reaches here has added at least two entries, so the else branch only
      // guards an empty path.
      if (ssNodePath.size() > 0) {
        selectNode(ssNodePath);
      } else {
        selectedWindow = false;
      }

      // Waits for a background walk so that selectedWindow holds its outcome. The
      // NullPointerException catch covers pt before any thread exists; an interruption is ignored
      // and the flag is read as it stands.
      try {
        pt.join();
      } catch (InterruptedException ie) {
      } catch (NullPointerException ne) {
      }

      // A false flag after the walk, including one cleared by a PendingThread that gave up,
      // becomes result 3.
      if (selectedWindow == false) {
        windowAvailable = 3;
      }
    } else {
      // The key is not in the map.
      windowAvailable = 1;
    }

    return windowAvailable;
  }

  /**
   * Asks a node to expand and returns whether it did. The TreePath and the event are built from
   * the node alone, not from its full path from the root.
   */
  public boolean selectNode(BaseTreeNode node) {
    boolean selected = true;

    TreePath path = new TreePath(node);
    TreeExpansionEvent event = new TreeExpansionEvent(node, path);

    // Editable single-object nodes and nodes that allow no children are not expanded and give
    // false. The instanceof and null tests come first, so getAllowsChildren is only called once
    // they have passed.
    if ((node instanceof EditableSingleObjectNode) || (node == null) || (!node.getAllowsChildren())) {
      selected = false;
    } else {
      node.expand(event);
    }
    return selected;
  }

  /**
   * Background walk that finishes a path once its nodes appear. Starting at parent with
   * nodepath[index], it polls for each remaining entry and expands each one it finds. At the end
   * it selects and reveals the deepest node it reached, and on failure it clears selectedWindow of
   * the enclosing instance.
   */
  public class PendingThread extends Thread {
    BaseTreeNode parent = null;
    ArrayList nodepath = null;
    /**
     * Position in nodepath of the entry still to be found under parent; it advances as nodes are
     * found.
     */
    int index = 0;

    public PendingThread(BaseTreeNode parent, ArrayList nodepath, int index) {
      super();
      this.parent = parent;
      this.nodepath = nodepath;
      this.index = index;
    }

    @Override
    public void run() {
      // Tries made for the current level, reset to 0 each time a level is found.
      int s = 0;
      BaseTreeNode child = null;
      Object path = nodepath.get(index);
      // poll until each remaining node of the path has been created
      while (child == null && s++ < 50) {
        try {
          // The sleep comes before the first look, so even a node present at start is found only
          // after 50 ms. An interrupted sleep is ignored and polling goes on.
          sleep(50);
        } catch (InterruptedException e) {
        }

        // expand is false, so the poll only inspects the current children and sends no expand
        // request of its own.
        child = getChildNode(parent, path, false);
        if (child != null) {
          if (++index < nodepath.size()) {
            // Expands the found node with its full path so its children can appear before the next
            // level is polled.
            child.expand(new TreeExpansionEvent(child, new TreePath(child.getPath())));
            // Moves down one level and clears child, so the loop keeps polling with a fresh try
            // count.
            parent = child;
            path = nodepath.get(index);
            child = null;
            s = 0;
          } else {
            // The last entry was found, and child holds the target node.
            break;
          }
        }
      }

      // Gave up: falls back to the deepest node reached and marks the walk as not selected, which
      // select reports as 3.
      if (child == null) {
        child = parent;
        selectedWindow = false;
      }
      selectNode(child);
      // Reveals and selects the final node in the main tree, which after a failure is the parent
      // of the level that never appeared.
      GuiMain.pBaseTree.makeVisible(new TreePath(child.getPath()));
      GuiMain.pBaseTree.getSelectionModel().setSelectionPath(new TreePath(child.getPath()));
    }
  }

  /**
   * Returns the list built by the latest select, not a copy, or null before any select call.
   */
  public ArrayList getCurrentNodePath() {
    return ssNodePath;
  }

  /**
   * Walks nodepath from BaseTree.root, expanding each level through getChildNode. On success it
   * expands, reveals and selects the final node. When a level is missing it hands the rest of the
   * path to a PendingThread and waits for it. Returns whether the node was reached.
   */
  public boolean selectNode(ArrayList nodepath) {
    BaseTreeNode parent = BaseTree.root;
    Object path = null;
    // Stays false until a branch below shows that the walk reached its node or handed it on.
    selectedWindow = false;
    int i = 0;

    while (i < nodepath.size()) {
      path = nodepath.get(i);
      BaseTreeNode child = getChildNode(parent, path, true);
      if (child == null) // node not created yet
      {
        // The rest of the path, starting with the missing entry, is left to the background thread.
        // parent is cleared so the success block below is skipped.
        pt = new PendingThread(parent, nodepath, i);
        pt.start();
        parent = null;
        // Tentative: the thread resets it to false if it gives up, and the join below waits for
        // that.
        selectedWindow = true;
        break;
      } else if (path.equals(new Integer(-1))) // select
      {
        if (parent instanceof EditableObjectNode) {
          ((EditableObjectNode) parent).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "F"));
        } else if (parent instanceof EditableSingleObjectNode) {
          ((EditableSingleObjectNode) parent).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "F"));
        }

        // Restarts at the grandparent with index i - 1, so the thread finds parent again and then
        // the last child below it; this needs i to be at least 1. The thread is held in a local
        // variable, so the join below does not wait for it and the result stays false.
        PendingThread pt = new PendingThread((BaseTreeNode) parent.getParent(), nodepath, i - 1);
        pt.start();
        parent = null;
        break;
      } else // expand
      {
        // Matched: descend and go on with the next entry.
        parent = child;
        i++;
      }
    }

    // Every entry matched without waiting.
    if (parent != null) {
      selectNode(parent);
      TreePath parentTreePath = new TreePath(parent.getPath());
      // Collapses the node's parent, and the later makeVisible expands the ancestors again, so the
      // node ends up showing.
      GuiMain.pBaseTree.collapsePath(parentTreePath.getParentPath());
      GuiMain.pBaseTree.getSelectionModel().removeSelectionPath(parentTreePath);
      // The path is removed and the whole selection cleared before it is set again, so the final
      // setSelectionPath starts from an empty selection.
      GuiMain.pBaseTree.getSelectionModel().clearSelection();
      GuiMain.pBaseTree.getSelectionModel().setSelectionPath(parentTreePath);
      GuiMain.pBaseTree.makeVisible(parentTreePath);
      // Set after the tree calls so the return value reports success.
      selectedWindow = true;
    }

    // Waits for the background walk started above, if any, so that selectedWindow holds its final
    // value. A null pt and an interruption are both ignored.
    try {
      pt.join();
    } catch (InterruptedException ie) {
    } catch (NullPointerException ne) {
    }

    return selectedWindow;
  }

  /**
   * Resolves a path to a node without threads or selection changes. An entry with no matching
   * child is skipped, and the search stays at the same parent. For example, [TPCTreeLabel.class,
   * "missing", label] returns the node for label if it exists under the TPCTreeLabel node, or that
   * node itself otherwise. With nothing matched it returns the root.
   */
  public BaseTreeNode getNode(ArrayList nodepath) {
    BaseTreeNode parent = BaseTree.root;
    Object path = null;

    for (int i = 0; i < nodepath.size(); i++) {
      path = nodepath.get(i);
      BaseTreeNode child = getChildNode(parent, path, true);
      if (child != null) {
        parent = child;
      }
    }
    return parent;
  }

  // if ref is a string, compare to the node's userobject (or
  // userobject's nlName)
  // if ref is a class, compare to node's class name
  // if ref is an integer, use as index (-1 for the last child)
  @SuppressWarnings("unchecked")
  public BaseTreeNode getChildNode(BaseTreeNode parent, Object ref, boolean expand) {
    // The first child in enumeration order that matches wins. A Class matches only the exact
    // class. A String is compared with the user object and then with the nlName of an
    // AlertNameList or NameList user object.
    BaseTreeNode node = null;
    Enumeration children = null;

    // When expand is true, a parent with no children yet gets an expand request first, so a level
    // that is filled on expansion can be searched. PendingThread passes false and only polls.
    if (parent != null && expand && (parent.children() == null || !parent.children().hasMoreElements())) {
      selectNode(parent);
    }

    // Still no children: returns null, which selectNode treats as a node not yet created.
    if (parent.getChildCount() == 0) {
      return node;
    }

    // Integer references pick a child by position: -1 gives the last child, and any other value
    // gives the child at that index.
    if (ref instanceof Integer) {
      int ind = ((Integer) ref).intValue();
      if (ind == -1) {
        return (BaseTreeNode) parent.getLastChild();
      }
      return (BaseTreeNode) parent.getChildAt(ind);
    }

    children = parent.children();

    while (children.hasMoreElements()) {
      node = (BaseTreeNode) children.nextElement();

      // look for class
      if (ref instanceof Class && node.getClass().getName().equals(((Class) ref).getName())) {
        return node;
      }

      // look for node userobject
      if (ref instanceof String && node.getUserObject().equals((String) ref)) {
        return node;
      }

      // look for userobject's nlName
      if (ref instanceof String && node.getUserObject() instanceof AlertNameList && ((AlertNameList) node.getUserObject()).nlName.equals((String) ref)) {
        return node;
      }

      if (ref instanceof String && node.getUserObject() instanceof NameList && ((NameList) node.getUserObject()).nlName.equals((String) ref)) {
        return node;
      }
    }

    // No child matched.
    return null;
  }
}

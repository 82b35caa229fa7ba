/*
 * Records where storage reporting nodes sit in the GUI tree by storing each node's root-to-node
 * path in the shared GuiMain.pReptNodeHashTable. A caller either supplies a numeric type and
 * subType, which are joined into a digit string key, or supplies a name such as one of the
 * constants declared here. The class keeps no state of its own; every entry lives in the GuiMain
 * table, so lookups elsewhere depend on the same key being rebuilt exactly.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;

import javax.swing.tree.TreeNode;

/*
 * This class contains references to constants used
 * to register the storage reporting tree nodes stored
 * in GuiMain's tree node hash table.
 **/

public class ReportingNodeHash
{
    /**
     * Name keys for the String overload of addToHash; each contains letters, so none can equal a
     * key built from numbers by the other overload.
     */
    public static final String MNGSSKEY = "mngsskey";
    public static final String MNGZONEKEY = "mngzoneKey";
    public static final String SSALERTKEY = "ssalerkey";
    public static final String COMPALERTKEY = "compalertkey";
    public static final String FABRICALERTKEY = "fabricalertkey";
    public static final String SWITCHALERTKEY = "switchalertkey";
    public static final String TAPEALERTKEY = "tapealertkey";  //Tape Drive Alert Policy key
    public static final String HYPERVISORALERTKEY = "hypervisoralertkey";  // Hypervisor
    public static final String TSMALERTKEY = "tsmalertkey";
    public static final String COMPASSETKEY  ="compassetkey";
    public static final String HYPERVISORASSETKEY  ="hypassetkey"; // Hypervisor
    public static final String SSASSETKEY  ="sssassetkey";
    public static final String TAPELIBKEY  ="tapelibkey";    //Tape Library key
    public static final String PROBEKEY = "probekey";
    public static final String SSPMKEY = "sspmkey";
    public static final String FABRICPMKEY = "fabricpmkey";
    public static final String PINGKEY = "pingkey";
    public static final String SCANKEY = "scankey";
    public static final String QUOTAKEY = "quotakey";
    public static final String AGGREGATORKEY = "aggregatorkey";
    public static final String DISCOVERYKEY = "discoverykey";
    public static final String REPORTKEY = "reportkey";
    public static final String SCRIPTKEY = "scriptkey";
    public static final String DBPROBEKEY = "dbprobekey";
    public static final String DBSCANKEY = "dbscankey";
    public static final String DBQUOTAKEY = "dbquotakey";
    public static final String NETAPPQUOTAKEY = "netappquotakey";
    public static final String FSEXTENSIONKEY = "fsextensionkey";
    public static final String AGENTUPGRADEKEY = "agentupgradekey";
    public static final String BACKUPKEY = "backupkey";
    public static final String CIMOMDISCOVERYKEY = "cimomdiscoverykey";
    public static final String SNMPDISCOVERYKEY = "snmpdiscoverykey";
    public static final String NETWAREDISCOVERYKEY = "netwarediscoverykey";
    public static final String CONFIGCHECKERKEY = "configcheckerkey";
    public static final String ROLLUPPROBEKEY = "rollupprobekey";
    public static final String PLANNERKEY = "plannerkey";
    public static final String VMWAREDISCOVERYKEY = "vmwarediscoverykey";
    public static final String RRRKEY = "rrrkey"; // Report Rules
    public static final String NADEPLOYKEY = "nadeploykey";
    public static final String SOANALYSISKEY = "soanalysiskey"; // SOA Performance Data Analysis
    public static final String JOBMGMTKEY = "jobmgmtkey"; // Job Manager
    public static final String LEGACY_AGT_TO_SRA_MIGRATION = "legacy_agt_to_sra_migration";

    public static void addToHash(int type, int subType, ReportingTreeNode rtn)
    {
        // The two numbers are concatenated as decimal strings with no separator; for example type
        // 5 and subType 9 give the key "59".
        String key = new Integer(type).toString()+new Integer(subType).toString();

        // getPath returns the array of nodes from the tree root down to this node, which can be
        // wrapped in a javax.swing.tree.TreePath to expand or select it.
        TreeNode[] nodepath = rtn.getPath();

        // The path array, not the node, is what gets stored under the key.
        GuiMain.pReptNodeHashTable.put(key, nodepath);
    }

    /**
     * Uses the name unchanged as the key, with no numeric conversion, and stores the node's
     * root-to-node path just as the numeric overload does.
     */
    public static void addToHash(String name, BaseTreeNode btn)
    {
        TreeNode[] nodepath = btn.getPath();

        GuiMain.pReptNodeHashTable.put(name, nodepath);
    }


}

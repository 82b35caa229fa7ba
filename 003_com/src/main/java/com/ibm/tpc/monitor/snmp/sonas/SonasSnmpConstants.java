package com.ibm.tpc.monitor.snmp.sonas;

import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.SnmpVarBind;

/**
 * This Class defines all constants applicable to SoNAS SNMP events bound for
 * the NAPIEventProcessor
 */
public class SonasSnmpConstants {
    /**
     * OID for an SNMP trap -- Enterprise
     */
    public static final String OID_SONAS = "1.3.6.1.6.3.1.1";

    /**
     * OID Prefix necessary to identify SoNAS SNMP traps -- Typically, this is
     * bound to the generic field of the trap
     */
    public static final String OID_SONAS_PREFIX = "1.3.6.1.4.1.2.6.219";

    /**
     * Binding OID for Cluster ID or name -- Typically, this is bound to the
     * specific field of the trap
     */
    public static final String BINDINGS_CLUSTER = "1.3.6.1.4.1.2.6.219.2.2.1";

    /**
     * Binding OID for the node ID -- Typically, this is bound to the specific
     * field of the trap
     */
    public static final String BINDINGS_HOST = "1.3.6.1.4.1.2.6.219.2.2.2";

    /**
     * Binding OID for the message text -- Typically, this is bound to the
     * specific field of the trap
     */
    public static final String BINDINGS_MESSAGE = "1.3.6.1.4.1.2.6.219.2.2.8";

    /**
     * Most of the SoNAS traps sent presently have not OIDs bound to them. In
     * order to make use of existing code for the PTX traps and to provide a
     * consistent means of capturing what we want from the SoNAS traps we will
     * prefix any OID with this and add notations to non-existing ones that
     * represent some of the information that we seek in TPC.
     */
    public static final String FAKE_OID_PREFIX = "FakeOID.";

    /**
     * Fake OID Binding -- Typically FileSystem
     */
    public static final String FAKE_OID_FILE_SYSTEM = FAKE_OID_PREFIX
            + "FileSystem";

    /**
     * Fake OID Binding -- Typically FilePattern
     */
    public static final String FAKE_OID_FILE_PATTERN = FAKE_OID_PREFIX
            + "FilePattern";

    /**
     * Fake OID Binding -- Typically RelativeUsage
     */
    public static final String FAKE_OID_USAGE_RELATIVE = FAKE_OID_PREFIX
            + "UsageRelative";

    /**
     * Fake OID Binding -- Typically DeviceCount
     */
    public static final String FAKE_OID_DEVICE_COUNT = FAKE_OID_PREFIX
            + "DeviceCount";

    /**
     * Fake OID Binding -- Typically ThresholdAbsolute
     */
    public static final String FAKE_OID_THRESHOLD_ABS = FAKE_OID_PREFIX
            + "ThresholdAbs";

    /**
     * Fake OID Binding -- Typically Node
     */
    public static final String FAKE_OID_NODE = FAKE_OID_PREFIX
            + "Node";

    /**
     * Fake OID Binding -- Typically NSD
     */
    public static final String FAKE_OID_NSD = FAKE_OID_PREFIX + "NSD";

    /**
     * Message keys are the leading token of the message text, everything before the first space,
     * as parsed in SonasSnmpTrap. Each key ends in a severity letter, C, W or I, and related keys
     * come in groups of three for the same condition. An example is A0619C, A0620W and A0621I.
     */
    static final String MsgKey_A0619C = "A0619C"; // Fabric internal
    // inconsistent in
    // File System
    static final String MsgKey_A0620W = "A0620W"; // Fabric internal
    // inconsistent change to
    // online in File System
    static final String MsgKey_A0621I = "A0621I"; // Fabric internal
    // inconsistent resolved in
    // File System

    static final String MsgKey_F0010I = "F0010I"; // File system {0} is
    // resolved
    static final String MsgKey_F0011W = "F0011W"; // File system {0} is
    // unmounted
    static final String MsgKey_F0012C = "F0012C"; // {0} file system with
    // name {1} on
    // cluster {2} has failed due
    // to an internal inconsistency
    // {3}. The file system will be
    // unmounted on all nodes.

    static final String MsgKey_A0046I = "A0046I"; // File system {0}
    // resolved for the file
    // pattern rule {1] on node
    // {2}

    static final String MsgKey_A0047C = "A0047C"; // File system {0}
    // unmounted for the
    // file pattern rule
    // {1} on node {2}
    static final String MsgKey_A0050W = "A0050W"; // File system {0}
    // triggername {1} on
    // node {2} has insufficient
    // disks matching the file
    // pattern {4} for required
    // replica definition
    // {5}
    static final String MsgKey_G0154C = "G0154C"; // Status of file system
    // {0} is {1} on node {2}

    static final String MsgKey_G0155I = "G0155I"; // File system unmount
    // triggered on file system
    // {0} on node {1}

    static final String MsgKey_G0163I = "G0163I"; // Status of file system
    // {0} is {1} on node {2}.
    // The reason for change is
    // {3}.
    static final String MsgKey_G0164C = "G0164C"; // The restripe of file
    // system {1} on node {0}
    // failed because the number of
    // hosts not being found in the
    // cluster database. The range
    // included nodes {2} while
    // mmhost -is is {3}
    static final String MsgKey_G0702I = "G0702I"; // Status of file system
    // {0} is {1}

    static final String MsgKey_G0703C = "G0703C"; // The restripe of file
    // system {1} failed because
    // the number of hosts not
    // being found
    // in the cluster database.
    // The range included nodes {2}
    // while mmhost -is is {3}

    static final String MsgKey_F1208C = "F1208C"; // IP address not
    // reachable
    static final String MsgKey_F1209W = "F1209W"; // IP address is
    // partially unreachable,
    // affected: {1}
    static final String MsgKey_F1210I = "F1210I"; // IP address reachable

    /**
     * F1211C to F1213I and F1214C to F1216I carry the same text in their comments but are separate
     * keys. A lookup keyed on one group does not match a trap carrying the other.
     */
    static final String MsgKey_F1211C = "F1211C"; // Interface is down
    static final String MsgKey_F1212W = "F1212W"; // Interface is flapping
    // between up and down
    static final String MsgKey_F1213I = "F1213I"; // Interface is up

    /**
     * This group differs from the one above only by the interface placeholder {0} in the down
     * message.
     */
    static final String MsgKey_F1214C = "F1214C"; // Interface {0} is down
    static final String MsgKey_F1215W = "F1215W"; // Interface is flapping
    // between up and down
    static final String MsgKey_F1216I = "F1216I"; // Interface is up

    static final String MsgKey_G0073I = "G0073I"; // File system unmounted
    // due to EHOSTDOWN error
    // caused by network outage

    static final String MsgKey_G0070I = "G0070I"; // No longer seeing
    // NSD
    // {0}
    static final String MsgKey_G0071I = "G0071I"; // Connection to NSD
    // {0} is down because NSD is not
    // found by gpfs. Investigate the events on the NSD volume
    // log
    static final String MsgKey_G0075I = "G0075I"; // Inconsistent
    // EMS cluster
    // configuration file
    // cluster data.
    static final String MsgKey_G0078I = "G0078I"; // Device
    // {0} not seen on node
    // that became reachable.

    static final String MsgKey_G0037I = "G0037I"; // Waiter {0} pending {1}
    // sec
    static final String MsgKey_A0048I = "A0048I"; // No usable local disks
    // found on node {0} for
    // triggername {1}
    static final String MsgKey_C1026A = "C1026A"; // The {0} protocol
    // service is not running
    // or startup failed
    static final String MsgKey_G0024I = "G0024I"; // Storage pool usage
    // on {0} have exceeded
    // {1} {2} threshold.
    // Used = {5}
    static final String MsgKey_G0038I = "G0038I"; // Storage pool usage
    // on {0} have decreased
    // below {1} {2} threshold.

    static final String MsgKey_G0039I = "G0039I"; // High pool usage
    // state is active

    static final String MsgKey_A0610C = "A0610C"; // WAD Large file
    // reported
    static final String MsgKey_A0611W = "A0611W"; // WAD Small file
    // reported
    static final String MsgKey_A0612I = "A0612I"; // WAD file size
    // rule resolved
    static final String MsgKey_F1217C = "F1217C"; // Local file size
    // breached
    static final String MsgKey_F1218W = "F1218W"; // Local file size
    // warning.
    static final String MsgKey_F1219I = "F1219I"; // Local file size
    // resolved
    static final String MsgKey_A0613C = "A0613C"; // Large file reported
    /**
     * A0613C to A0615I mirror the WAD group A0610C to A0612I without the WAD prefix. They are
     * distinct keys and must be mapped separately.
     */
    static final String MsgKey_A0614W = "A0614W"; // Small file reported

    /**
     * A0616C to A0618I keep the file-size group naming, but their texts describe inode usage per
     * fileset.
     */
    static final String MsgKey_A0615I = "A0615I"; // File size rule
    // resolved
    static final String MsgKey_A0616C = "A0616C"; // File size inode
    // usage compromised: Could
    // add more files on
    // fs {0} then allowed by the
    // limit number {1}, because
    // the fileset {2} fileset
    // has an inode quota defined
    // and fileset maxinodes is
    // not set.
    static final String MsgKey_A0617W = "A0617W"; // File size inode
    // usage warning level
    // exceeded: {0}% of inode
    // usage reached for the fileset
    // {2}
    static final String MsgKey_A0618I = "A0618I"; // File size inode
    // usage resolved: File size
    // inode usage in warning
    // state is resolved for
    // file system {0} and fileset
    // {2}

    static final String MsgKey_F1220C = "F1220C"; // NFS state down
    /**
     * NFS grace is reported as the warning step between down (C) and up (I).
     */
    static final String MsgKey_F1221W = "F1221W"; // NFS state in
    // grace
    static final String MsgKey_F1222I = "F1222I"; // NFS state up
    /**
     * The keys from here to SF1222I repeat the keys above, each with a leading S. Only the exact
     * key string taken from the message text is used for lookup, so the S form and the plain form
     * never match each other.
     */
    static final String MsgKey_SA0619C = "SA0619C"; // Fabric internal
    // inconsistent in
    // File System
    static final String MsgKey_SA0620W = "SA0620W"; // Fabric internal
    // inconsistent change to
    // online in File System
    static final String MsgKey_SA0621I = "SA0621I"; // Fabric internal
    // inconsistent resolved in
    // File System

    static final String MsgKey_SF0010I = "SF0010I"; // File system {0} is
    // resolved
    static final String MsgKey_SF0011W = "SF0011W"; // File system {0} is
    // unmounted
    static final String MsgKey_SF0012C = "SF0012C"; // {0} file system with
    // name {1} on
    // cluster {2} has failed due
    // to an internal inconsistency
    // {3}. The file system will be
    // unmounted on all nodes.

    static final String MsgKey_SA0046I = "SA0046I"; // File system {0}
    // resolved for the file
    // pattern rule {1] on node
    // {2}

    static final String MsgKey_SA0047C = "SA0047C"; // File system {0}
    // unmounted for the
    // file pattern rule
    // {1} on node {2}
    static final String MsgKey_SA0050W = "SA0050W"; // File system {0}
    // triggername {1} on
    // node {2} has insufficient
    // disks matching the file
    // pattern {4} for required
    // replica definition
    // {5}
    static final String MsgKey_SG0154C = "SG0154C"; // Status of file system
    // {0} is {1} on node {2}

    static final String MsgKey_SG0155I = "SG0155I"; // File system unmount
    // triggered on file system
    // {0} on node {1}

    static final String MsgKey_SG0163I = "SG0163I"; // Status of file system
    // {0} is {1} on node {2}.
    // The reason for change is
    // {3}.
    static final String MsgKey_SG0164C = "SG0164C"; // The restripe of file
    // system {1} on node {0}
    // failed because the number of
    // hosts not being found in the
    // cluster database. The range
    // included nodes {2} while
    // mmhost -is is {3}
    static final String MsgKey_SG0702I = "SG0702I"; // Status of file system
    // {0} is {1}

    static final String MsgKey_SG0703C = "SG0703C"; // The restripe of file
    // system {1} failed because
    // the number of hosts not
    // being found
    // in the cluster database.
    // The range included nodes {2}
    // while mmhost -is is {3}

    static final String MsgKey_SF1208C = "SF1208C"; // IP address not
    // reachable
    static final String MsgKey_SF1209W = "SF1209W"; // IP address is
    // partially unreachable,
    // affected: {1}
    static final String MsgKey_SF1210I = "SF1210I"; // IP address reachable

    /**
     * These are the S forms of F1211C to F1213I, the second of the two interface groups.
     */
    static final String MsgKey_SF1211C = "SF1211C"; // Interface is down
    static final String MsgKey_SF1212W = "SF1212W"; // Interface is flapping
    // between up and down
    static final String MsgKey_SF1213I = "SF1213I"; // Interface is up

    /**
     * These are the S forms of F1214C to F1216I.
     */
    static final String MsgKey_SF1214C = "SF1214C"; // Interface {0} is down
    static final String MsgKey_SF1215W = "SF1215W"; // Interface is flapping
    // between up and down
    static final String MsgKey_SF1216I = "SF1216I"; // Interface is up

    static final String MsgKey_SG0073I = "SG0073I"; // File system unmounted
    // due to EHOSTDOWN error
    // caused by network outage

    static final String MsgKey_SG0070I = "SG0070I"; // No longer seeing
    // NSD
    // {0}
    static final String MsgKey_SG0071I = "SG0071I"; // Connection to NSD
    // {0} is down because NSD is not
    // found by gpfs. Investigate the events on the NSD volume
    // log
    static final String MsgKey_SG0075I = "SG0075I"; // Inconsistent
    // EMS cluster
    // configuration file
    // cluster data.
    static final String MsgKey_SG0078I = "SG0078I"; // Device
    // {0} not seen on node
    // that became reachable.

    static final String MsgKey_SG0037I = "SG0037I"; // Waiter {0} pending {1}
    // sec
    static final String MsgKey_SA0048I = "SA0048I"; // No usable local disks
    // found on node {0} for
    // triggername {1}
    static final String MsgKey_SC1026A = "SC1026A"; // The {0} protocol
    // service is not running
    // or startup failed
    static final String MsgKey_SG0024I = "SG0024I"; // Storage pool usage
    // on {0} have exceeded
    // {1} {2} threshold.
    // Used = {5}
    static final String MsgKey_SG0038I = "SG0038I"; // Storage pool usage
    // on {0} have decreased
    // below {1} {2} threshold.

    static final String MsgKey_SG0039I = "SG0039I"; // High pool usage
    // state is active

    static final String MsgKey_SA0610C = "SA0610C"; // WAD Large file
    // reported
    static final String MsgKey_SA0611W = "SA0611W"; // WAD Small file
    // reported
    static final String MsgKey_SA0612I = "SA0612I"; // WAD file size
    // rule resolved
    static final String MsgKey_SF1217C = "SF1217C"; // Local file size
    // breached
    static final String MsgKey_SF1218W = "SF1218W"; // Local file size
    // warning.
    static final String MsgKey_SF1219I = "SF1219I"; // Local file size
    // resolved
    static final String MsgKey_SA0613C = "SA0613C"; // Large file reported
    /**
     * These are the S forms of A0613C and A0614W, the non-WAD large and small file keys.
     */
    static final String MsgKey_SA0614W = "SA0614W"; // Small file reported

    /**
     * These are the S forms of the inode usage keys that come after the file size rule.
     */
    static final String MsgKey_SA0615I = "SA0615I"; // File size rule
    // resolved
    static final String MsgKey_SA0616C = "SA0616C"; // File size inode
    // usage compromised: Could
    // add more files on
    // fs {0} then allowed by the
    // limit number {1}, because
    // the fileset {2} fileset
    // has an inode quota defined
    // and fileset maxinodes is
    // not set.
    static final String MsgKey_SA0617W = "SA0617W"; // File size inode
    // usage warning level
    // exceeded: {0}% of inode
    // usage reached for the fileset
    // {2}
    static final String MsgKey_SA0618I = "SA0618I"; // File size inode
    // usage resolved: File size
    // inode usage in warning
    // state is resolved for
    // file system {0} and fileset
    // {2}

    static final String MsgKey_SF1220C = "SF1220C"; // NFS state down
    /**
     * This is the S form of the NFS grace warning step.
     */
    static final String MsgKey_SF1221W = "SF1221W"; // NFS state in
    // grace
    static final String MsgKey_SF1222I = "SF1222I"; // NFS state up

    /**
     * The keys below start with a digit rather than a letter. Keys are compared as strings, so the
     * leading digit needs no special handling.
     */
    static final String MsgKey_1D0153C = "1D0153C"; // Repl file failed its
    // replication because it
    // is not visible locally
    // or non-existent

    static final String MsgKey_1D0152W = "1D0152W"; // Repl file warning.
    static final String MsgKey_1D0151I = "1D0151I"; // Repl file resolved.

    /**
     * The checkpoint keys do not follow a single severity triple. Pairs of expected and received
     * messages appear under two different key forms, and upload completed and failed each have
     * their own key.
     */
    static final String MsgKey_200825C = "200825C"; // New checkpoint
    // expected.
    static final String MsgKey_200828I = "200828I"; // New checkpoint
    // received
    static final String MsgKey_SA0067C = "SA0067C"; // New checkpoint
    // expected.
    static final String MsgKey_SA0627I = "SA0627I"; // New checkpoint
    // received
    static final String MsgKey_SA0624I = "SA0624I"; // File upload completed
    static final String MsgKey_SA0626W = "SA0626W"; // Old checkpoint
    // received from at least one
    // fileset during GPFS shutdown
    static final String MsgKey_SA0622C = "SA0622C"; // File upload failed

    /**
     * This method returns true if the trap originated from the SoNAS cluster
     *
     * @param trap
     * @return true if the trap originated from the SoNAS cluster
     */
    public static boolean isSoNASEvent(SnmpTrap trap) {
        // This defaults to not SoNAS. Only the nested check further down can make it true.
        boolean isSoNAS = false;
        // A trap with no variable bindings is never treated as a SoNAS event. This check runs
        // before firstVarBind is called.
        if (trap.varBindListSize() > 0) {
            SnmpVarBind firstVarBind = trap.firstVarBind();
            // Guard against an empty first binding, even though the list size is positive.
            if (firstVarBind != null) {
                // Only the first binding's OID is inspected. A SoNAS binding further down the list
                // does not qualify the trap.
                String firstVarBindString = firstVarBind.get_printable_oid();
                // Both conditions are required. The enterprise OID must exactly equal OID_SONAS,
                // and the first binding OID must start with OID_SONAS_PREFIX. This is a plain
                // string prefix test, so any OID that begins with the same digits also matches.
                // The null test on trap comes after trap has already been dereferenced above.
                if (trap != null && OID_SONAS.equals(trap.enterprise.toString()) &&
                        firstVarBindString != null && firstVarBindString.startsWith(OID_SONAS_PREFIX)) {
                    isSoNAS = true;
                }
            }
        } else { // must have some bindings - otherwise it is nothing we
            // care about
            isSoNAS = false;
        }
        // This returns false for an empty binding list, a null first binding, or a mismatch on
        // either OID.
        return isSoNAS;
    }
}

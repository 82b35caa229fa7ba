package com.ibm.tpc.discovery.snmp.scanner;

import com.ibm.tpc.discovery.snmp.scanner.data.Entity;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.OutbandScannerProperty;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Abstract base that holds the per-scan state, retry settings and the MIB object identifiers
 * shared by SNMP scanners. Static members are shared by every instance; everything else is per
 * scanner.
 */
public abstract class SNMPScanner extends com.ibm.tpc.discovery.snmp.scanner.Scanner {
    /**
     * Both loggers are static, so all scanner instances write to the same two log channels.
     */
    static ILogger msgLogger = LogManagerFactory.getMessageLogger("san.SNMPScannerMsgLogger");
    static ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SNMPScannerTraceLogger");
    static final String className = SNMPScanner.class.getName();

    /**
     * These flags are plain mutable public fields with no synchronization, so readers on other
     * threads have no visibility guarantee.
     */
    public boolean ERROR_FLAG = false;
    public boolean TIMEOUT_FLAG = false;
    public boolean ciscoSwitch = false;
    boolean visited = false;
    /**
     * Capability result codes. CAPABILITYTIMEOUT keeps a timeout apart from a definite
     * NOCAPABILITY answer.
     */
    public static final int NOCAPABILITY = 0;
    public static final int CAPABILITY = 1;
    public static final int CAPABILITYTIMEOUT = 2;
    public static final int ECHO_PORT = 23;
    Entity iEntity;
    private static final String FILENAME = "com.ibm.tpc.discovery.snmp.scanner.SnmpMibOid";
    /**
     * This must stay declared above SYSDESCR, because field initializers run in textual order and
     * SYSDESCR reads rb when it is initialized. getBundle and getString throw
     * MissingResourceException if the bundle or a key is absent, which makes construction fail.
     */
    ResourceBundle rb = ResourceBundle.getBundle(FILENAME);
    String switchIpAddress = null;
    /**
     * Defaults to 0, which matches none of the scan-type constants (1 to 6) until it is assigned.
     */
    private int scanType;

    //
    // Constants for scan type
    //
    public final int TOPOLOGY = 1;
    /**
     * The scan-type constants are instance finals, not static, so they can only be reached through
     * an instance.
     */
    public final int CONNUNITSTATS = 2;
    public final int PORTSTATS = 3;
    public final int SENSORSTATS = 4;
    public final int EVENTSTATS = 5;
    public final int CISCOMDS = 6;
    /**
     * This is a private constant separate from the scan types. Its value 4 equals SENSORSTATS, so
     * the two must not be compared with each other.
     */
    private static final int SWITCH = 4;

    /**
     * A static table shared by all scanners. Hashtable synchronizes each single call, but a check
     * followed by a put is not atomic unless an outer lock is held. Null keys and values are
     * rejected.
     */
    private static Hashtable IPlock = new Hashtable();

    /**
     * A single static monitor, so anything guarded by it is serialized across all scanner
     * instances.
     */
    private static Object lock = new Object();

    //To set snmp trace logger
    private static boolean snmpTraceOn = false;
    /**
     * Static and null until it is set, so callers must check for null before logging through it.
     */
    private static SNMPTraceLogger SnmpLog = null;

    //timeouts set
    private static Set SnmpTimeouts = Collections.synchronizedSet(new HashSet());

    //to set timeout trace logger
    private static boolean timeoutTraceOn = false;

    //to store mapping between oid value and oid name
    Hashtable oidNameHt = new Hashtable();

    /**
     * Stays null until assigned, so code reading it must handle the unset case.
     */
    public OutbandScannerProperty outbandProp = null;

    private static boolean SnmpTimeoutTraceEnabled = false;

    private static boolean SnmpTrace = false;

    private boolean doSwitchPing = false;

    /**
     * Retry defaults: queryRetryDelay is 100 and both retry counts are 2. Only queryRetryCount is
     * public and can be changed from outside the class.
     */
    private int queryRetryDelay = 100;
    private int capabilityRetryCount = 2;
    public int queryRetryCount = 2;

    /**
     * Each array is 256 bytes, which is 2048 bits, and is zero-filled when created. The two arrays
     * are independent and are not shared between instances.
     */
    protected byte[] discovery2kList = new byte[256];
    protected byte[] discovery4kList = new byte[256];

    // MIB object identifiers read from the SnmpMibOid resource bundle
    final String SYSDESCR = rb.getString("SYSDESCR");
    /**
     * These are blank finals. Java requires each one to be definitely assigned exactly once by the
     * end of every constructor, otherwise the class does not compile.
     */
    final String SYSOBJECTID;
    final String SYSCONTACT;
    final String SYSLOCATION;
    final String SYSNAME;
    /**
     * The _OLD identifiers sit alongside their current counterparts so that either form can be
     * queried. Renaming one side without the other breaks that pairing.
     */
    final String FCFABRICNAME_OLD;
    final String FCELEMENTNAME_OLD;
    final String FCFEMODULEDESCR_OLD;
    final String FCFXPORTNXPORTNAME_OLD;
    final String FCFEMODULEOPERSTATUS_OLD;

    final String HAMIBCPSTATUS;
    final String HAMIBCPLASTEVENT;
    final String HAMIBHASTATUS;

    final String FCFEFABRICNAME;
    final String FCFEELEMENTNAME;
    final String FCFEMODULEDESCR;
    final String FCFXPORTNXPORTNAME;
    final String FCFEMODULEOPERSTATUS;

    // ConnUnit
    final String SYSTEMURL_OLD;
    final String CONNUNITPRINCIPAL_OLD;
    final String CONNURL_OLD;
    final String CONNUNITSN_OLD;
    final String CONNUNITNAME_OLD;
    final String CONNUNITTYPE_OLD;
    final String CONNUNITPRODUCT_OLD;
    final String CONNUNITREVSREVID_OLD;
    final String CONNUNITCONTACT_OLD;
    final String CONNUNITLOCATION_OLD;
    final String CONNUNITDOMAINID_OLD;
    final String CONNUNITGLOBALID_OLD;
    final String CONNUNITLINKPORTWWNY_OLD;
    final String CONNUNITLINKUNITTYPEY_OLD;
    final String CONNUNITLINKPORTNUMBERY_OLD;
    final String CONNUNITLINKPORTNUMBERX_OLD;
    final String CONNUNITLINKAGENTADDRESSY_OLD;
    final String CONNUNITPORTWWN_OLD;
    final String CONNUNITPORTTYPE_OLD;
    final String CONNUNITPORTSTATE_OLD;
    final String CONNUNITPORTUNITID_OLD;
    final String CONNUNITPORTPHYSICALNUMBER_OLD;
    final String CONNUNITPORTSPEED_OLD;
    final String CONNUNITLINKNODEIDY_OLD;
    final String CONNUNITPRINCIPAL;
    final String CONNURL;
    final String CONNUNITSN;
    final String CONNUNITNAME;
    final String CONNUNITTYPE;
    final String CONNUNITPRODUCT;
    final String CONNUNITCONTACT;
    final String CONNUNITLOCATION;
    final String CONNUNITDOMAINID;
    final String CONNUNITGLOBALID;
    final String CONNUNITLINKPORTWWNY;
    final String CONNUNITLINKUNITTYPEY;
    final String CONNUNITLINKPORTNUMBERY;
    final String CONNUNITLINKPORTNUMBERX;
    final String CONNUNITLINKAGENTADDRESSY;
    final String CONNUNITPORTWWN;
    final String CONNUNITPORTTYPE;
    final String CONNUNITPORTSTATE;
    final String CONNUNITPORTNODEWWN;
    final String CONNUNITPORTPHYSICALNUMBER;
    final String CONNUNITLINKNODEIDY;
    final String CONNUNITFABRICID;

    // Connunit Status
    final String CONNUNITSTATE;
    final String CONNUNITSTATUS;
    final String CONNUNITSTATUSCHANGETIME;
    final String CONNUNITCONFIGCHANGETIME;

    // Connunit Sensor,Event
    final String CONNUNITSENSORUNITID;
    final String CONNUNITSENSORINDEX;
    final String CONNUNITSENSORNAME;
    final String CONNUNITSENSORSTATUS;
    final String CONNUNITSENSORINFO;
    final String CONNUNITSENSORMESSAGE;
    final String CONNUNITSENSORTYPE;
    final String CONNUNITSENSORCHARACTERISTIC;
    final String CONNUNITEVENTUNITID;
    final String CONNUNITEVENTINDEX;
    final String CONNUNITREVENTTIME;
    final String CONNUNITSEVENTTIME;
    final String CONNUNITEVENTSEVERITY;
    final String CONNUNITEVENTTYPE;
    final String CONNUNITEVENTOBJECT;
    final String CONNUNITEVENTDESCR;

    final String CONNUNITSTATE_OLD;
    final String CONNUNITSTATUS_OLD;
    final String CONNUNITSTATUSCHANGETIME_OLD;
    final String CONNUNITCONFIGCHANGETIME_OLD;
    final String CONNUNITSENSORUNITID_OLD;
    final String CONNUNITSENSORINDEX_OLD;
    final String CONNUNITSENSORNAME_OLD;
    final String CONNUNITSENSORSTATUS_OLD;
    final String CONNUNITSENSORINFO_OLD;
    final String CONNUNITSENSORMESSAGE_OLD;
    final String CONNUNITSENSORTYPE_OLD;
    final String CONNUNITSENSORCHARACTERISTIC_OLD;
    final String CONNUNITEVENTUNITID_OLD;
    final String CONNUNITEVENTINDEX_OLD;
    final String CONNUNITREVENTTIME_OLD;
    final String CONNUNITSEVENTTIME_OLD;
    final String CONNUNITEVENTSEVERITY_OLD;
    final String CONNUNITEVENTTYPE_OLD;
    final String CONNUNITEVENTOBJECT_OLD;
    final String CONNUNITEVENTDESCR_OLD;

    //
    // Fabric Performance items
    //
    final String FCFXPORTNAME;
    final String FCFXPORTPHYSOPERSTATUS;
    final String FCFXPORTLINKRESETINS;
    final String FCFXPORTLINKRESETOUTS;
    final String FCFXPORTOLSINS;
    final String FCFXPORTOLSOUTS;
    final String FCFXPORTLINKFAILURES;
    final String FCFXPORTINVALIDCRCS;
    final String FCFXPORTINVALIDTXWORDS;
    final String FCFXPORTPRIMSEQPROTOERRORS;
    final String FCFXPORTSIGLOSSES;
    final String FCFXPORTSYNCLOSSES;
    final String FCFXPORTADDRESSIDERRORS;
    final String FCFXPORTDELIMITERERRORS;

    final String FCFXPORTNAME_OLD;
    final String FCFXPORTPHYSOPERSTATUS_OLD;
    final String FCFXPORTLINKRESETINS_OLD;
    final String FCFXPORTLINKRESETOUTS_OLD;
    final String FCFXPORTOLSINS_OLD;
    final String FCFXPORTOLSOUTS_OLD;
    final String FCFXPORTLINKFAILURES_OLD;
    final String FCFXPORTINVALIDCRCS_OLD;
    final String FCFXPORTINVALIDTXWORDS_OLD;
    final String FCFXPORTPRIMSEQPROTOERRORS_OLD;
    final String FCFXPORTSIGLOSSES_OLD;
    final String FCFXPORTSYNCLOSSES_OLD;
    final String FCFXPORTADDRESSIDERRORS_OLD;
    final String FCFXPORTDELIMITERERRORS_OLD;

    //
    // Cisco items
    //
    final String SWFIRMWAREVERSION;
    final String SWNBMYPORT;
    final String SWFCPORTOPSTATUS;
    final String SWFCPORTWWN;
    final String SWFCPORTRXENCINFRS;
    final String SWFCPORTRXCRCS;
    final String SWFCPORTRXTRUNCS;
    final String SWFCPORTRXTOOLONGS;
    final String SWFCPORTRXBADEOFS;
    final String SWFCPORTRXENCOUTFRS;
    final String SWFCPORTRXBADOS;
    final String SWFCPORTC3DISCARDS;
    final String CISCOWWN;
    final String CISCOCONFIGCHANGETIME;
    final String CISCOSTATUSCHANGETIME;
    final String CISCOFCSIENAME;
    final String CISCOFCSIETYPE;
    final String CISCOFCSIEDOMAINID;
    final String CISCOFCSIEMGMTID;
    final String CISCOFCFEELEMENTNAME;
    final String CISCOFCSIELOGICALNAME;
    final String CISCOFCSMGMTADDRLISTINDEX;
    final String CISCOFCSIEINFOLIST;
    final String CISCOFCSATTACHPORTNAME;
    final String CISCOFCSMGMTADDR;
    final String CISCOFCSPHYSICALPORTNUMBER;
    final String CISCOVSANNAME;
    final String CISCOVSANVSANNUMBER;
    final String CISCOVSANADMINSTATE;
    final String CISCOIFIDX;
    final String CISCOIFDESCR;
    final String CISCOIFPHYSADDRESS;
    final String CISCOIFXHIGHSPEED;
    final String CISCOFCSPORTNAME;
    final String CISCOFCSPORTTYPE;
    final String CISCOFCIFWWN;
    final String CISCOFCSPORTATTACHPORTNAMEINDEX;
    final String CISCOFCSPORTSTATE;

    final String CISCOFCSSTARTDISCOVERY;
    final String CISCOFCSVSANDISCOVERYLIST2K;
    final String CISCOFCSVSANDISCOVERYLIST4K;
    final String CISCODMLOCALSWITCHWWN;
    final String CISCODMPRINCIPALSWITCHWWN;
    final String CISCODMDOMAINID;
    final String CISCOFCSMGMTID;
    final String CISCOVSANOPERSTATE;
    final String CISCOFCIFTRUNKOPERSTATUS;
    final String CISCOFCNAMESERVERPORTTYPE;
    final String CISCOFCSDOMAINID;
    final String CISCOVSANIFENTRY;
    final String CISCOFCNSFABRICPORTNAME;
    final String CISCOFCNSPORTNAME;
    final String CISCOFCNSNODENAME;
    final String CISCODMSTATE;

    final String ENTPHYSICALNAME;
    final String ENTPHYSICALCLASS;
    final String ENTPHYSICALDESCR;
    final String CEFCFRUPOWEROPERSTATUS;
    final String CEFCFANTRAYOPERSTATUS;
    final String CEFCMODULEOPERSTATUS;
    final String ENTPHYSICALPARENTRELPOS;
    final String ENTPHYSICALMODELNAME;
    final String ENTPHYSICALSERIALNUM;
    final String ENTPHYSICALFIRMWAREREV;
    final String ENTPHYSICALMFGNAME;
    final String FCNAMESERVERSYMBOLICNODENAME;

    final String CAINTERFACENWWN;
    final String IFOPERSTATUS;
    final String IFDESCR;
    final String CANPORTPWWN;
    final String CANPORTSTATE;

    final String CISCOPORTCHANNELIFIDX;
    final String CISCOPORTCHANNELOPERMODE;
    final String CISCOPORTCHANNELSTATUS;
    final String CISCOPORTCHANNELMEMBERS;
    final String CISCOPORTCHANNELMEMBERSTATUS;

	
}

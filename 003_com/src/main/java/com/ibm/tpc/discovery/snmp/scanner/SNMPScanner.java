/*
 * Queries switch SNMP agents for OIDs read from the SnmpMibOid bundle and turns the replies into
 * Entity objects. runSnmpQuery hands OID lists to getSnmpPdu, which locks the address through
 * getLock and resends each good reply as the next request until the first returned OID leaves the
 * first requested subtree. parsePduValue then starts entities through isUniqueId and createEntity
 * and labels values through getOidName. The probe methods whose names begin with is send single
 * requests through getSingleSnmpPdu and read the instance flags ERROR_FLAG and TIMEOUT_FLAG to
 * return 0, 1 or 2. Static state shared by all instances holds the per-address locks and the set
 * of timed-out agents that drives SNMP tracing.
 */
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
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.snmp.SnmpPDU;
import com.syrerio.snmp.SnmpSocketException;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.Vector;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.MissingUniqueIdException;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.SnmpSessionFactory;
import com.syrerio.snmp.SnmpUnknownHostException;
import java.util.Iterator;
import com.syrerio.snmp.SnmpV1API;
import java.io.File;
import java.util.Arrays;

/**
 * Abstract base that holds the OID table and the query machinery. scanType, set through
 * setScanType, decides which kind of Entity createEntity builds while replies are parsed.
 */
public abstract class SNMPScanner extends com.ibm.tpc.discovery.snmp.scanner.Scanner {
    /**
     * Two static loggers shared by every instance. msgLogger records keyed error messages and
     * traceLogger records detail. Each trace call first checks that traceLogger is non-null and
     * logging, so no trace text is built while tracing is off.
     */
    static ILogger msgLogger = LogManagerFactory.getMessageLogger("san.SNMPScannerMsgLogger");
    static ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SNMPScannerTraceLogger");
    /**
     * Class name passed to the trace entry, exit and exception calls.
     */
    static final String className = SNMPScanner.class.getName();

    /**
     * Outcome of the most recent query made through this instance. getSnmpPdu and getSingleSnmpPdu
     * clear both flags at the start. ERROR_FLAG is set on any failed, null or incomplete response,
     * and TIMEOUT_FLAG only when errorStatus is 100. The probe methods read TIMEOUT_FLAG right
     * after each call to choose result 2.
     */
    public boolean ERROR_FLAG = false;
    public boolean TIMEOUT_FLAG = false;
    /**
     * Read by getOidName: while true, the element-name OIDs are not labelled Unique ID and fall
     * through to the later tests. No method shown here sets it.
     */
    public boolean ciscoSwitch = false;
    /**
     * Toggle used by getOidName to alternate between StatusChangeTime and ConfigChangeTime for the
     * two change-time OIDs. It belongs to the instance and survives between calls, so the label a
     * value gets depends on the order in which getOidName was called before.
     */
    boolean visited = false;
    /**
     * 0, 1 and 2 match the codes returned by isTopology, isStatistics and the other probes: no
     * capability, capability found, and last attempt timed out.
     */
    public static final int NOCAPABILITY = 0;
    public static final int CAPABILITY = 1;
    public static final int CAPABILITYTIMEOUT = 2;
    public static final int ECHO_PORT = 23;
    /**
     * Entity currently being filled: createEntity replaces it and parsePduValue adds parameters to
     * it. It is kept between PDUs and between calls, so a PDU whose first varbind does not start a
     * new entity adds its values to the one left from before.
     */
    Entity iEntity;
    private static final String FILENAME = "com.ibm.tpc.discovery.snmp.scanner.SnmpMibOid";
    /**
     * Field initializers run in source order, so rb must stay declared above SYSDESCR, whose
     * initializer reads it before the constructor body runs.
     */
    ResourceBundle rb = ResourceBundle.getBundle(FILENAME);
    String switchIpAddress = null;
    /**
     * Stays 0 until setScanType is called; 0 matches no case in createEntity.
     */
    private int scanType;

    //
    // Constants for scan type
    //
    public final int TOPOLOGY = 1;
    /**
     * Values 1 to 6 mirror the literal case labels in createEntity, which switches on scanType.
     * Changing a value here without changing the matching case breaks entity creation.
     */
    public final int CONNUNITSTATS = 2;
    public final int PORTSTATS = 3;
    public final int SENSORSTATS = 4;
    public final int EVENTSTATS = 5;
    public final int CISCOMDS = 6;
    private static final int SWITCH = 4;

    /**
     * Static map from each IP address string to the lock object that serializes all SNMP traffic
     * to that address, across all instances. getLock adds entries and nothing shown removes them,
     * so the map grows by one entry per distinct address.
     */
    private static Hashtable IPlock = new Hashtable();

    /**
     * Guards the check-then-put in getLock, so two threads asking for the same new address receive
     * the same lock object.
     */
    private static Object lock = new Object();

    //To set snmp trace logger
    private static boolean snmpTraceOn = false;
    /**
     * Trace sink handed to SnmpV1API.startTrace. checkSnmpTracing or turnOnSnmpTimeoutTracing
     * creates it on first need, and both then reuse it.
     */
    private static SNMPTraceLogger SnmpLog = null;

    //timeouts set
    private static Set SnmpTimeouts = Collections.synchronizedSet(new HashSet());

    //to set timeout trace logger
    private static boolean timeoutTraceOn = false;

    //to store mapping between oid value and oid name
    Hashtable oidNameHt = new Hashtable();

    /**
     * Source of the tracing, ping and retry settings. The constructor replaces the null with a new
     * OutbandScannerProperty before reading it.
     */
    public OutbandScannerProperty outbandProp = null;

    /**
     * Static, but assigned in every constructor, so the last scanner built decides for all
     * instances whether addSnmpTimeout and removeSnmpTimeout do anything. SnmpTrace below is
     * shared the same way.
     */
    private static boolean SnmpTimeoutTraceEnabled = false;

    private static boolean SnmpTrace = false;

    /**
     * When true, a timeout in getSnmpPdu, or in getSingleSnmpPdu with logErrors on, triggers
     * pingSwitch.
     */
    private boolean doSwitchPing = false;

    /**
     * Milliseconds to sleep after a failed response. The constructor replaces these defaults.
     * capabilityRetryCount is the number of extra attempts each probe makes, so 2 means 3 attempts
     * in all.
     */
    private int queryRetryDelay = 100;
    private int capabilityRetryCount = 2;
    public int queryRetryCount = 2;

    /**
     * Bit masks sent by refreshCiscoFcsMib: 256 bytes hold 2048 bits, one per VSAN index.
     * setDiscoveryList only ORs bits in and nothing here clears them, so bits set by earlier calls
     * stay set for later refreshes on this instance.
     */
    protected byte[] discovery2kList = new byte[256];
    protected byte[] discovery4kList = new byte[256];

    // MIB object identifiers read from the SnmpMibOid resource bundle
    final String SYSDESCR = rb.getString("SYSDESCR");
    /**
     * SYSDESCR is initialized in place. This field and every other OID field below is a blank
     * final that the constructor must assign exactly once, so a new OID needs a field, a
     * constructor line and a key in the bundle.
     */
    final String SYSOBJECTID;
    final String SYSCONTACT;
    final String SYSLOCATION;
    final String SYSNAME;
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

  /**
   * Reads every OID from the bundle and records each OID string against its key name in oidNameHt
   * for the trace listings. It then loads the scanner settings and brings the shared SNMP trace
   * state in line with them. ResourceBundle.getString throws MissingResourceException for an
   * absent key, so construction fails unless the bundle defines every key read here. If two keys
   * hold the same OID string, the later put wins in oidNameHt.
   */
  public SNMPScanner()
    {
    // SYSDESCR was already assigned by its field initializer, which runs before this body.
    oidNameHt.put(SYSDESCR, "SYSDESCR");
    SYSOBJECTID = rb.getString("SYSOBJECTID");
    oidNameHt.put(SYSOBJECTID, "SYSOBJECTID");
    SYSCONTACT = rb.getString("SYSCONTACT");
    oidNameHt.put(SYSCONTACT, "SYSCONTACT");
    SYSLOCATION = rb.getString("SYSLOCATION");
    oidNameHt.put(SYSLOCATION, "SYSLOCATION");
    SYSNAME = rb.getString("SYSNAME");
    oidNameHt.put(SYSNAME, "SYSNAME");

    // Physical table
    ENTPHYSICALNAME=rb.getString("ENTPHYSICALNAME");
    oidNameHt.put(ENTPHYSICALNAME,"ENTPHYSICALNAME");
    ENTPHYSICALCLASS=rb.getString("ENTPHYSICALCLASS");
    oidNameHt.put(ENTPHYSICALCLASS,"ENTPHYSICALCLASS");
    ENTPHYSICALDESCR=rb.getString("ENTPHYSICALDESCR");
    oidNameHt.put(ENTPHYSICALDESCR,"ENTPHYSICALDESCR");
    
    // Power, fan and module status OIDs. getOidName labels all three Status, and isUniqueId lets
    // each of them open a new entity when it leads a PDU.
    CEFCFRUPOWEROPERSTATUS=rb.getString("CEFCFRUPOWEROPERSTATUS");
    oidNameHt.put(CEFCFRUPOWEROPERSTATUS,"CEFCFRUPOWEROPERSTATUS");
    CEFCFANTRAYOPERSTATUS=rb.getString("CEFCFANTRAYOPERSTATUS");
    oidNameHt.put(CEFCFANTRAYOPERSTATUS,"CEFCFANTRAYOPERSTATUS");
    CEFCMODULEOPERSTATUS=rb.getString("CEFCMODULEOPERSTATUS");
    oidNameHt.put(CEFCMODULEOPERSTATUS,"CEFCMODULEOPERSTATUS");
    
    ENTPHYSICALPARENTRELPOS=rb.getString("ENTPHYSICALPARENTRELPOS");
    oidNameHt.put(ENTPHYSICALPARENTRELPOS,"ENTPHYSICALPARENTRELPOS");
    ENTPHYSICALMODELNAME=rb.getString("ENTPHYSICALMODELNAME");
    oidNameHt.put(ENTPHYSICALMODELNAME,"ENTPHYSICALMODELNAME");
    ENTPHYSICALSERIALNUM=rb.getString("ENTPHYSICALSERIALNUM");
    oidNameHt.put(ENTPHYSICALSERIALNUM,"ENTPHYSICALSERIALNUM");
    ENTPHYSICALFIRMWAREREV=rb.getString("ENTPHYSICALFIRMWAREREV");
    oidNameHt.put(ENTPHYSICALFIRMWAREREV,"ENTPHYSICALFIRMWAREREV");
    ENTPHYSICALMFGNAME=rb.getString("ENTPHYSICALMFGNAME");
    oidNameHt.put(ENTPHYSICALMFGNAME,"ENTPHYSICALMFGNAME");
    FCNAMESERVERSYMBOLICNODENAME=rb.getString("FCNAMESERVERSYMBOLICNODENAME");
    oidNameHt.put(FCNAMESERVERSYMBOLICNODENAME,"FCNAMESERVERSYMBOLICNODENAME");
   
    // Interface table
    CAINTERFACENWWN=rb.getString("CAINTERFACENWWN");
    oidNameHt.put(CAINTERFACENWWN,"CAINTERFACENWWN");
    IFOPERSTATUS=rb.getString("IFOPERSTATUS");
    oidNameHt.put(IFOPERSTATUS,"IFOPERSTATUS");
    IFDESCR=rb.getString("IFDESCR");
    oidNameHt.put(IFDESCR,"IFDESCR");
    CANPORTPWWN=rb.getString("CANPORTPWWN");
    oidNameHt.put(CANPORTPWWN,"CANPORTPWWN");
    CANPORTSTATE=rb.getString("CANPORTSTATE");
    oidNameHt.put(CANPORTSTATE,"CANPORTSTATE");

    // Fields named _OLD hold the OIDs of the older MIB layout. Many tests in getOidName,
    // getTypeName and isUniqueId check both the plain and the _OLD OID, so agents using either
    // layout are recognized.
    FCFABRICNAME_OLD=rb.getString("FCFABRICNAME_OLD");
    oidNameHt.put(FCFABRICNAME_OLD,"FCFABRICNAME_OLD");
    FCELEMENTNAME_OLD=rb.getString("FCELEMENTNAME_OLD");
    oidNameHt.put(FCELEMENTNAME_OLD,"FCELEMENTNAME_OLD");
    FCFEMODULEDESCR_OLD=rb.getString("FCFEMODULEDESCR_OLD");
    oidNameHt.put(FCFEMODULEDESCR_OLD,"FCFEMODULEDESCR_OLD");
    FCFXPORTNXPORTNAME_OLD=rb.getString("FCFXPORTNXPORTNAME_OLD");
    oidNameHt.put(FCFXPORTNXPORTNAME_OLD,"FCFXPORTNXPORTNAME_OLD");
    FCFEMODULEOPERSTATUS_OLD=rb.getString("FCFEMODULEOPERSTATUS_OLD");
    oidNameHt.put(FCFEMODULEOPERSTATUS_OLD,"FCFEMODULEOPERSTATUS_OLD");
    
    // HA states
    HAMIBCPSTATUS=rb.getString("HAMIBCPSTATUS");
 	// HAMIBCPSTATUS is also a unique-id OID in isUniqueId and an InterconnectElement OID in
 	// getTypeName, so a reply led by it starts a new entity. isBrocadeSwitchWithCP probes it.
 	oidNameHt.put(HAMIBCPSTATUS,"HAMIBCPSTATUS");
 	HAMIBCPLASTEVENT=rb.getString("HAMIBCPLASTEVENT");
 	oidNameHt.put(HAMIBCPLASTEVENT,"HAMIBCPLASTEVENT");
 	HAMIBHASTATUS=rb.getString("HAMIBHASTATUS");
 	oidNameHt.put(HAMIBHASTATUS,"HAMIBHASTATUS");
   
    
    FCFEFABRICNAME=rb.getString("FCFEFABRICNAME");
    oidNameHt.put(FCFEFABRICNAME,"FCFEFABRICNAME");
    FCFEELEMENTNAME=rb.getString("FCFEELEMENTNAME");
    oidNameHt.put(FCFEELEMENTNAME,"FCFEELEMENTNAME");
    FCFEMODULEDESCR=rb.getString("FCFEMODULEDESCR");
    oidNameHt.put(FCFEMODULEDESCR,"FCFEMODULEDESCR");
    FCFXPORTNXPORTNAME=rb.getString("FCFXPORTNXPORTNAME");
    oidNameHt.put(FCFXPORTNXPORTNAME,"FCFXPORTNXPORTNAME");
    FCFEMODULEOPERSTATUS=rb.getString("FCFEMODULEOPERSTATUS");
    oidNameHt.put(FCFEMODULEOPERSTATUS,"FCFEMODULEOPERSTATUS");


    CONNUNITREVSREVID_OLD=rb.getString("CONNUNITREVSREVID_OLD");
    oidNameHt.put(CONNUNITREVSREVID_OLD,"CONNUNITREVSREVID_OLD");
    SYSTEMURL_OLD=rb.getString("SYSTEMURL_OLD");
    oidNameHt.put(SYSTEMURL_OLD,"SYSTEMURL_OLD");

    // Old MIB
    CONNUNITPRINCIPAL_OLD = rb.getString("CONNUNITPRINCIPAL_OLD");
    // Old-MIB connectivity-unit OIDs. Each one has a plain counterpart loaded below, and
    // getOidName gives both the same label.
    oidNameHt.put(CONNUNITPRINCIPAL_OLD,"CONNUNITPRINCIPAL_OLD");
    CONNURL_OLD = rb.getString("CONNURL_OLD");
    oidNameHt.put(CONNURL_OLD,"CONNURL_OLD");
    CONNUNITSN_OLD = rb.getString("CONNUNITSN_OLD");
    oidNameHt.put(CONNUNITSN_OLD,"CONNUNITSN_OLD");
    CONNUNITNAME_OLD = rb.getString("CONNUNITNAME_OLD");
    oidNameHt.put(CONNUNITNAME_OLD,"CONNUNITNAME_OLD");
    CONNUNITTYPE_OLD = rb.getString("CONNUNITTYPE_OLD");
    oidNameHt.put(CONNUNITTYPE_OLD,"CONNUNITTYPE_OLD");
    CONNUNITPRODUCT_OLD = rb.getString("CONNUNITPRODUCT_OLD");
    oidNameHt.put(CONNUNITPRODUCT_OLD,"CONNUNITPRODUCT_OLD");
    CONNUNITCONTACT_OLD = rb.getString("CONNUNITCONTACT_OLD");
    oidNameHt.put(CONNUNITCONTACT_OLD,"CONNUNITCONTACT_OLD");
    CONNUNITLOCATION_OLD = rb.getString("CONNUNITLOCATION_OLD");
    oidNameHt.put(CONNUNITLOCATION_OLD,"CONNUNITLOCATION_OLD");
    CONNUNITDOMAINID_OLD = rb.getString("CONNUNITDOMAINID_OLD");
    oidNameHt.put(CONNUNITDOMAINID_OLD,"CONNUNITDOMAINID_OLD");
    CONNUNITGLOBALID_OLD = rb.getString("CONNUNITGLOBALID_OLD");
    oidNameHt.put(CONNUNITGLOBALID_OLD,"CONNUNITGLOBALID_OLD");
    CONNUNITLINKPORTWWNY_OLD = rb.getString("CONNUNITLINKPORTWWNY_OLD");
    oidNameHt.put(CONNUNITLINKPORTWWNY_OLD,"CONNUNITLINKPORTWWNY_OLD");
    CONNUNITLINKUNITTYPEY_OLD = rb.getString("CONNUNITLINKUNITTYPEY_OLD");
    oidNameHt.put(CONNUNITLINKUNITTYPEY_OLD,"CONNUNITLINKUNITTYPEY_OLD");
    CONNUNITLINKPORTNUMBERY_OLD = rb.getString("CONNUNITLINKPORTNUMBERY_OLD");
    oidNameHt.put(CONNUNITLINKPORTNUMBERY_OLD,"CONNUNITLINKPORTNUMBERY_OLD");
    CONNUNITLINKPORTNUMBERX_OLD = rb.getString("CONNUNITLINKPORTNUMBERX_OLD");
    oidNameHt.put(CONNUNITLINKPORTNUMBERX_OLD,"CONNUNITLINKPORTNUMBERX_OLD");
    CONNUNITLINKAGENTADDRESSY_OLD = rb.getString("CONNUNITLINKAGENTADDRESSY_OLD");
    oidNameHt.put(CONNUNITLINKAGENTADDRESSY_OLD,"CONNUNITLINKAGENTADDRESSY_OLD");
    CONNUNITPORTWWN_OLD = rb.getString("CONNUNITPORTWWN_OLD");
    oidNameHt.put(CONNUNITPORTWWN_OLD,"CONNUNITPORTWWN_OLD");
    CONNUNITPORTTYPE_OLD = rb.getString("CONNUNITPORTTYPE_OLD");
    oidNameHt.put(CONNUNITPORTTYPE_OLD,"CONNUNITPORTTYPE_OLD");
    CONNUNITPORTSTATE_OLD = rb.getString("CONNUNITPORTSTATE_OLD");
    oidNameHt.put(CONNUNITPORTSTATE_OLD,"CONNUNITPORTSTATE_OLD");
    CONNUNITPORTUNITID_OLD = rb.getString("CONNUNITPORTUNITID_OLD");
    oidNameHt.put(CONNUNITPORTUNITID_OLD,"CONNUNITPORTUNITID_OLD");
    CONNUNITPORTPHYSICALNUMBER_OLD = rb.getString("CONNUNITPORTPHYSICALNUMBER_OLD");
    oidNameHt.put(CONNUNITPORTPHYSICALNUMBER_OLD,"CONNUNITPORTPHYSICALNUMBER_OLD");
    CONNUNITPORTSPEED_OLD = rb.getString("CONNUNITPORTSPEED_OLD");
    oidNameHt.put(CONNUNITPORTSPEED_OLD,"CONNUNITPORTSPEED_OLD");
    CONNUNITLINKNODEIDY_OLD= rb.getString("CONNUNITLINKNODEIDY_OLD");
    oidNameHt.put(CONNUNITLINKNODEIDY_OLD,"CONNUNITLINKNODEIDY_OLD");

    // New MIB
    CONNUNITPRINCIPAL = rb.getString("CONNUNITPRINCIPAL");
    // Plain counterparts of the block above. CONNUNITGLOBALID and CONNUNITTYPE, with their _OLD
    // forms, are also the OIDs isTopology probes without and with its switch filter.
    oidNameHt.put(CONNUNITPRINCIPAL,"CONNUNITPRINCIPAL");
    CONNURL = rb.getString("CONNURL");
    oidNameHt.put(CONNURL,"CONNURL");
    CONNUNITSN = rb.getString("CONNUNITSN");
    oidNameHt.put(CONNUNITSN,"CONNUNITSN");
    CONNUNITNAME = rb.getString("CONNUNITNAME");
    oidNameHt.put(CONNUNITNAME,"CONNUNITNAME");
    CONNUNITTYPE = rb.getString("CONNUNITTYPE");
    oidNameHt.put(CONNUNITTYPE,"CONNUNITTYPE");
    CONNUNITPRODUCT = rb.getString("CONNUNITPRODUCT");
    oidNameHt.put(CONNUNITPRODUCT,"CONNUNITPRODUCT");
    CONNUNITCONTACT = rb.getString("CONNUNITCONTACT");
    oidNameHt.put(CONNUNITCONTACT,"CONNUNITCONTACT");
    CONNUNITLOCATION = rb.getString("CONNUNITLOCATION");
    oidNameHt.put(CONNUNITLOCATION,"CONNUNITLOCATION");
    CONNUNITDOMAINID = rb.getString("CONNUNITDOMAINID");
    oidNameHt.put(CONNUNITDOMAINID,"CONNUNITDOMAINID");
    CONNUNITGLOBALID = rb.getString("CONNUNITGLOBALID");
    oidNameHt.put(CONNUNITGLOBALID,"CONNUNITGLOBALID");
    CONNUNITLINKPORTWWNY = rb.getString("CONNUNITLINKPORTWWNY");
    oidNameHt.put(CONNUNITLINKPORTWWNY,"CONNUNITLINKPORTWWNY");
    CONNUNITLINKUNITTYPEY = rb.getString("CONNUNITLINKUNITTYPEY");
    oidNameHt.put(CONNUNITLINKUNITTYPEY,"CONNUNITLINKUNITTYPEY");
    CONNUNITLINKPORTNUMBERY = rb.getString("CONNUNITLINKPORTNUMBERY");
    oidNameHt.put(CONNUNITLINKPORTNUMBERY,"CONNUNITLINKPORTNUMBERY");
    CONNUNITLINKPORTNUMBERX = rb.getString("CONNUNITLINKPORTNUMBERX");
    oidNameHt.put(CONNUNITLINKPORTNUMBERX,"CONNUNITLINKPORTNUMBERX");
    CONNUNITLINKAGENTADDRESSY = rb.getString("CONNUNITLINKAGENTADDRESSY");
    oidNameHt.put(CONNUNITLINKAGENTADDRESSY,"CONNUNITLINKAGENTADDRESSY");
    CONNUNITPORTWWN = rb.getString("CONNUNITPORTWWN");
    oidNameHt.put(CONNUNITPORTWWN,"CONNUNITPORTWWN");
    CONNUNITPORTTYPE = rb.getString("CONNUNITPORTTYPE");
    oidNameHt.put(CONNUNITPORTTYPE,"CONNUNITPORTTYPE");
    CONNUNITPORTSTATE = rb.getString("CONNUNITPORTSTATE");
    oidNameHt.put(CONNUNITPORTSTATE,"CONNUNITPORTSTATE");
    CONNUNITPORTNODEWWN = rb.getString("CONNUNITPORTNODEWWN");
    oidNameHt.put(CONNUNITPORTNODEWWN,"CONNUNITPORTNODEWWN");
    CONNUNITPORTPHYSICALNUMBER = rb.getString("CONNUNITPORTPHYSICALNUMBER");
    oidNameHt.put(CONNUNITPORTPHYSICALNUMBER,"CONNUNITPORTPHYSICALNUMBER");
    CONNUNITLINKNODEIDY= rb.getString("CONNUNITLINKNODEIDY");
    oidNameHt.put(CONNUNITLINKNODEIDY,"CONNUNITLINKNODEIDY");
    CONNUNITFABRICID= rb.getString("CONNUNITFABRICID");
    oidNameHt.put(CONNUNITFABRICID,"CONNUNITFABRICID");
    CONNUNITSTATE= rb.getString("CONNUNITSTATE");
    oidNameHt.put(CONNUNITSTATE,"CONNUNITSTATE");
    CONNUNITSTATUS= rb.getString("CONNUNITSTATUS");
    oidNameHt.put(CONNUNITSTATUS,"CONNUNITSTATUS");
    CONNUNITSTATUSCHANGETIME= rb.getString("CONNUNITSTATUSCHANGETIME");
    oidNameHt.put(CONNUNITSTATUSCHANGETIME,"CONNUNITSTATUSCHANGETIME");
    CONNUNITCONFIGCHANGETIME= rb.getString("CONNUNITCONFIGCHANGETIME");
    oidNameHt.put(CONNUNITCONFIGCHANGETIME,"CONNUNITCONFIGCHANGETIME");
    CONNUNITSENSORUNITID= rb.getString("CONNUNITSENSORUNITID");
    oidNameHt.put(CONNUNITSENSORUNITID,"CONNUNITSENSORUNITID");
    CONNUNITSENSORINDEX= rb.getString("CONNUNITSENSORINDEX");
    oidNameHt.put(CONNUNITSENSORINDEX,"CONNUNITSENSORINDEX");
    CONNUNITSENSORNAME= rb.getString("CONNUNITSENSORNAME");
    oidNameHt.put(CONNUNITSENSORNAME,"CONNUNITSENSORNAME");
    CONNUNITSENSORSTATUS= rb.getString("CONNUNITSENSORSTATUS");
    oidNameHt.put(CONNUNITSENSORSTATUS,"CONNUNITSENSORSTATUS");
    CONNUNITSENSORINFO= rb.getString("CONNUNITSENSORINFO");
    oidNameHt.put(CONNUNITSENSORINFO,"CONNUNITSENSORINFO");
    CONNUNITSENSORMESSAGE= rb.getString("CONNUNITSENSORMESSAGE");
    oidNameHt.put(CONNUNITSENSORMESSAGE,"CONNUNITSENSORMESSAGE");
    CONNUNITSENSORTYPE= rb.getString("CONNUNITSENSORTYPE");
    oidNameHt.put(CONNUNITSENSORTYPE,"CONNUNITSENSORTYPE");
    CONNUNITSENSORCHARACTERISTIC= rb.getString("CONNUNITSENSORCHARACTERISTIC");
    oidNameHt.put(CONNUNITSENSORCHARACTERISTIC,"CONNUNITSENSORCHARACTERISTIC");
    CONNUNITEVENTUNITID= rb.getString("CONNUNITEVENTUNITID");
    oidNameHt.put(CONNUNITEVENTUNITID,"CONNUNITEVENTUNITID");
    CONNUNITEVENTINDEX= rb.getString("CONNUNITEVENTINDEX");
    oidNameHt.put(CONNUNITEVENTINDEX,"CONNUNITEVENTINDEX");
    CONNUNITREVENTTIME= rb.getString("CONNUNITREVENTTIME");
    oidNameHt.put(CONNUNITREVENTTIME,"CONNUNITREVENTTIME");
    CONNUNITSEVENTTIME= rb.getString("CONNUNITSEVENTTIME");
    oidNameHt.put(CONNUNITSEVENTTIME,"CONNUNITSEVENTTIME");
    CONNUNITEVENTSEVERITY= rb.getString("CONNUNITEVENTSEVERITY");
    oidNameHt.put(CONNUNITEVENTSEVERITY,"CONNUNITEVENTSEVERITY");
    CONNUNITEVENTTYPE= rb.getString("CONNUNITEVENTTYPE");
    oidNameHt.put(CONNUNITEVENTTYPE,"CONNUNITEVENTTYPE");
    CONNUNITEVENTOBJECT= rb.getString("CONNUNITEVENTOBJECT");
    oidNameHt.put(CONNUNITEVENTOBJECT,"CONNUNITEVENTOBJECT");
    CONNUNITEVENTDESCR= rb.getString("CONNUNITEVENTDESCR");
    oidNameHt.put(CONNUNITEVENTDESCR,"CONNUNITEVENTDESCR");

    CONNUNITSTATE_OLD = rb.getString("CONNUNITSTATE_OLD");
    oidNameHt.put(CONNUNITSTATE_OLD,"CONNUNITSTATE_OLD");
    CONNUNITSTATUS_OLD = rb.getString("CONNUNITSTATUS_OLD");
    oidNameHt.put(CONNUNITSTATUS_OLD,"CONNUNITSTATUS_OLD");
    CONNUNITSTATUSCHANGETIME_OLD = rb.getString("CONNUNITSTATUSCHANGETIME_OLD");
    oidNameHt.put(CONNUNITSTATUSCHANGETIME_OLD,"CONNUNITSTATUSCHANGETIME_OLD");
    CONNUNITCONFIGCHANGETIME_OLD = rb.getString("CONNUNITCONFIGCHANGETIME_OLD");
    oidNameHt.put(CONNUNITCONFIGCHANGETIME_OLD,"CONNUNITCONFIGCHANGETIME_OLD");

    CONNUNITSENSORUNITID_OLD = rb.getString("CONNUNITSENSORUNITID_OLD");
    oidNameHt.put(CONNUNITSENSORUNITID_OLD,"CONNUNITSENSORUNITID_OLD");
    CONNUNITSENSORINDEX_OLD = rb.getString("CONNUNITSENSORINDEX_OLD");
    oidNameHt.put(CONNUNITSENSORINDEX_OLD,"CONNUNITSENSORINDEX_OLD");
    CONNUNITSENSORNAME_OLD = rb.getString("CONNUNITSENSORNAME_OLD");
    oidNameHt.put(CONNUNITSENSORNAME_OLD,"CONNUNITSENSORNAME_OLD");
    CONNUNITSENSORSTATUS_OLD = rb.getString("CONNUNITSENSORSTATUS_OLD");
    oidNameHt.put(CONNUNITSENSORSTATUS_OLD,"CONNUNITSENSORSTATUS_OLD");
    CONNUNITSENSORINFO_OLD = rb.getString("CONNUNITSENSORINFO_OLD");
    oidNameHt.put(CONNUNITSENSORINFO_OLD,"CONNUNITSENSORINFO_OLD");
    CONNUNITSENSORMESSAGE_OLD = rb.getString("CONNUNITSENSORMESSAGE_OLD");
    oidNameHt.put(CONNUNITSENSORMESSAGE_OLD,"CONNUNITSENSORMESSAGE_OLD");
    CONNUNITSENSORTYPE_OLD = rb.getString("CONNUNITSENSORTYPE_OLD");
    oidNameHt.put(CONNUNITSENSORTYPE_OLD,"CONNUNITSENSORTYPE_OLD");
    CONNUNITSENSORCHARACTERISTIC_OLD = rb.getString("CONNUNITSENSORCHARACTERISTIC_OLD");
    oidNameHt.put(CONNUNITSENSORCHARACTERISTIC_OLD,"CONNUNITSENSORCHARACTERISTIC_OLD");
    CONNUNITEVENTUNITID_OLD = rb.getString("CONNUNITEVENTUNITID_OLD");
    oidNameHt.put(CONNUNITEVENTUNITID_OLD,"CONNUNITEVENTUNITID_OLD");
    CONNUNITEVENTINDEX_OLD = rb.getString("CONNUNITEVENTINDEX_OLD");
    oidNameHt.put(CONNUNITEVENTINDEX_OLD,"CONNUNITEVENTINDEX_OLD");
    CONNUNITREVENTTIME_OLD = rb.getString("CONNUNITREVENTTIME_OLD");
    oidNameHt.put(CONNUNITREVENTTIME_OLD,"CONNUNITREVENTTIME_OLD");
    CONNUNITSEVENTTIME_OLD = rb.getString("CONNUNITSEVENTTIME_OLD");
    oidNameHt.put(CONNUNITSEVENTTIME_OLD,"CONNUNITSEVENTTIME_OLD");
    CONNUNITEVENTSEVERITY_OLD = rb.getString("CONNUNITEVENTSEVERITY_OLD");
    oidNameHt.put(CONNUNITEVENTSEVERITY_OLD,"CONNUNITEVENTSEVERITY_OLD");
    CONNUNITEVENTTYPE_OLD = rb.getString("CONNUNITEVENTTYPE_OLD");
    oidNameHt.put(CONNUNITEVENTTYPE_OLD,"CONNUNITEVENTTYPE_OLD");
    CONNUNITEVENTOBJECT_OLD = rb.getString("CONNUNITEVENTOBJECT_OLD");
    oidNameHt.put(CONNUNITEVENTOBJECT_OLD,"CONNUNITEVENTOBJECT_OLD");
    CONNUNITEVENTDESCR_OLD = rb.getString("CONNUNITEVENTDESCR_OLD");
    oidNameHt.put(CONNUNITEVENTDESCR_OLD,"CONNUNITEVENTDESCR_OLD");
    // Port counter OIDs for port statistics. getOidName maps each plain and _OLD pair to a single
    // counter label.
    FCFXPORTNAME=rb.getString("FCFXPORTNAME");
    oidNameHt.put(FCFXPORTNAME,"FCFXPORTNAME");
    FCFXPORTPHYSOPERSTATUS=rb.getString("FCFXPORTPHYSOPERSTATUS");
    oidNameHt.put(FCFXPORTPHYSOPERSTATUS,"FCFXPORTPHYSOPERSTATUS");
    FCFXPORTLINKRESETINS=rb.getString("FCFXPORTLINKRESETINS");
    oidNameHt.put(FCFXPORTLINKRESETINS,"FCFXPORTLINKRESETINS");
    FCFXPORTLINKRESETOUTS=rb.getString("FCFXPORTLINKRESETOUTS");
    oidNameHt.put(FCFXPORTLINKRESETOUTS,"FCFXPORTLINKRESETOUTS");
    FCFXPORTOLSINS=rb.getString("FCFXPORTOLSINS");
    oidNameHt.put(FCFXPORTOLSINS,"FCFXPORTOLSINS");
    FCFXPORTOLSOUTS=rb.getString("FCFXPORTOLSOUTS");
    oidNameHt.put(FCFXPORTOLSOUTS,"FCFXPORTOLSOUTS");
    FCFXPORTLINKFAILURES=rb.getString("FCFXPORTLINKFAILURES");
    oidNameHt.put(FCFXPORTLINKFAILURES,"FCFXPORTLINKFAILURES");
    FCFXPORTINVALIDCRCS=rb.getString("FCFXPORTINVALIDCRCS");
    oidNameHt.put(FCFXPORTINVALIDCRCS,"FCFXPORTINVALIDCRCS");
    FCFXPORTINVALIDTXWORDS=rb.getString("FCFXPORTINVALIDTXWORDS");
    oidNameHt.put(FCFXPORTINVALIDTXWORDS,"FCFXPORTINVALIDTXWORDS");
    FCFXPORTPRIMSEQPROTOERRORS=rb.getString("FCFXPORTPRIMSEQPROTOERRORS");
    oidNameHt.put(FCFXPORTPRIMSEQPROTOERRORS,"FCFXPORTPRIMSEQPROTOERRORS");
    FCFXPORTSIGLOSSES=rb.getString("FCFXPORTSIGLOSSES");
    oidNameHt.put(FCFXPORTSIGLOSSES,"FCFXPORTSIGLOSSES");
    FCFXPORTSYNCLOSSES=rb.getString("FCFXPORTSYNCLOSSES");
    oidNameHt.put(FCFXPORTSYNCLOSSES,"FCFXPORTSYNCLOSSES");
    FCFXPORTADDRESSIDERRORS=rb.getString("FCFXPORTADDRESSIDERRORS");
    oidNameHt.put(FCFXPORTADDRESSIDERRORS,"FCFXPORTADDRESSIDERRORS");
    FCFXPORTDELIMITERERRORS=rb.getString("FCFXPORTDELIMITERERRORS");
    oidNameHt.put(FCFXPORTDELIMITERERRORS,"FCFXPORTDELIMITERERRORS");
    FCFXPORTNAME_OLD=rb.getString("FCFXPORTNAME_OLD");
    oidNameHt.put(FCFXPORTNAME_OLD,"FCFXPORTNAME_OLD");
    FCFXPORTPHYSOPERSTATUS_OLD=rb.getString("FCFXPORTPHYSOPERSTATUS_OLD");
    oidNameHt.put(FCFXPORTPHYSOPERSTATUS_OLD,"FCFXPORTPHYSOPERSTATUS_OLD");
    FCFXPORTLINKRESETINS_OLD=rb.getString("FCFXPORTLINKRESETINS_OLD");
    oidNameHt.put(FCFXPORTLINKRESETINS_OLD,"FCFXPORTLINKRESETINS_OLD");
    FCFXPORTLINKRESETOUTS_OLD=rb.getString("FCFXPORTLINKRESETOUTS_OLD");
    oidNameHt.put(FCFXPORTLINKRESETOUTS_OLD,"FCFXPORTLINKRESETOUTS_OLD");
    FCFXPORTOLSINS_OLD=rb.getString("FCFXPORTOLSINS_OLD");
    oidNameHt.put(FCFXPORTOLSINS_OLD,"FCFXPORTOLSINS_OLD");
    FCFXPORTOLSOUTS_OLD=rb.getString("FCFXPORTOLSOUTS_OLD");
    oidNameHt.put(FCFXPORTOLSOUTS_OLD,"FCFXPORTOLSOUTS_OLD");
    FCFXPORTLINKFAILURES_OLD=rb.getString("FCFXPORTLINKFAILURES_OLD");
    oidNameHt.put(FCFXPORTLINKFAILURES_OLD,"FCFXPORTLINKFAILURES_OLD");
    FCFXPORTINVALIDCRCS_OLD=rb.getString("FCFXPORTINVALIDCRCS_OLD");
    oidNameHt.put(FCFXPORTINVALIDCRCS_OLD,"FCFXPORTINVALIDCRCS_OLD");
    FCFXPORTINVALIDTXWORDS_OLD=rb.getString("FCFXPORTINVALIDTXWORDS_OLD");
    oidNameHt.put(FCFXPORTINVALIDTXWORDS_OLD,"FCFXPORTINVALIDTXWORDS_OLD");
    FCFXPORTPRIMSEQPROTOERRORS_OLD=rb.getString("FCFXPORTPRIMSEQPROTOERRORS_OLD");
    oidNameHt.put(FCFXPORTPRIMSEQPROTOERRORS_OLD,"FCFXPORTPRIMSEQPROTOERRORS_OLD");
    FCFXPORTSIGLOSSES_OLD=rb.getString("FCFXPORTSIGLOSSES_OLD");
    oidNameHt.put(FCFXPORTSIGLOSSES_OLD,"FCFXPORTSIGLOSSES_OLD");
    FCFXPORTSYNCLOSSES_OLD=rb.getString("FCFXPORTSYNCLOSSES_OLD");
    oidNameHt.put(FCFXPORTSYNCLOSSES_OLD,"FCFXPORTSYNCLOSSES_OLD");
    FCFXPORTADDRESSIDERRORS_OLD=rb.getString("FCFXPORTADDRESSIDERRORS_OLD");
    oidNameHt.put(FCFXPORTADDRESSIDERRORS_OLD,"FCFXPORTADDRESSIDERRORS_OLD");
    FCFXPORTDELIMITERERRORS_OLD=rb.getString("FCFXPORTDELIMITERERRORS_OLD");
    oidNameHt.put(FCFXPORTDELIMITERERRORS_OLD,"FCFXPORTDELIMITERERRORS_OLD");
    
    // Switch-specific receive counters. Several share labels with the generic counters; for
    // example, SWFCPORTRXCRCS is labelled InvalidCRC, like FCFXPORTINVALIDCRCS.
    SWFCPORTRXENCINFRS=rb.getString("SWFCPORTRXENCINFRS");
    oidNameHt.put(SWFCPORTRXENCINFRS,"SWFCPORTRXENCINFRS");
    SWFCPORTRXCRCS=rb.getString("SWFCPORTRXCRCS");
    oidNameHt.put(SWFCPORTRXCRCS,"SWFCPORTRXCRCS");
    SWFCPORTRXTRUNCS=rb.getString("SWFCPORTRXTRUNCS");
    oidNameHt.put(SWFCPORTRXTRUNCS,"SWFCPORTRXTRUNCS");
    SWFCPORTRXTOOLONGS=rb.getString("SWFCPORTRXTOOLONGS");
    oidNameHt.put(SWFCPORTRXTOOLONGS,"SWFCPORTRXTOOLONGS");
    SWFCPORTRXBADEOFS=rb.getString("SWFCPORTRXBADEOFS");
    oidNameHt.put(SWFCPORTRXBADEOFS,"SWFCPORTRXBADEOFS");
    SWFCPORTRXENCOUTFRS=rb.getString("SWFCPORTRXENCOUTFRS");
    oidNameHt.put(SWFCPORTRXENCOUTFRS,"SWFCPORTRXENCOUTFRS");
    SWFCPORTRXBADOS=rb.getString("SWFCPORTRXBADOS");
    oidNameHt.put(SWFCPORTRXBADOS,"SWFCPORTRXBADOS");
    SWFCPORTC3DISCARDS=rb.getString("SWFCPORTC3DISCARDS");
    oidNameHt.put(SWFCPORTC3DISCARDS,"SWFCPORTC3DISCARDS");
    SWFCPORTOPSTATUS=rb.getString("SWFCPORTOPSTATUS");
    oidNameHt.put(SWFCPORTOPSTATUS,"SWFCPORTOPSTATUS");
    SWFCPORTWWN=rb.getString("SWFCPORTWWN");
    oidNameHt.put(SWFCPORTWWN,"SWFCPORTWWN");
    SWFIRMWAREVERSION=rb.getString("SWFIRMWAREVERSION");
    oidNameHt.put(SWFIRMWAREVERSION,"SWFIRMWAREVERSION");

    // SWNBMYPORT is walked by getBrocadeEports to find the E-port rows.
    SWNBMYPORT=rb.getString("SWNBMYPORT");
    oidNameHt.put(SWNBMYPORT,"SWNBMYPORT");

    // Start Switch table
    CISCOSTATUSCHANGETIME=rb.getString("CISCOSTATUSCHANGETIME");
    // getOidName tells these two change-time OIDs apart by the visited toggle, not only by prefix.
    oidNameHt.put(CISCOSTATUSCHANGETIME,"CISCOSTATUSCHANGETIME");
    CISCOCONFIGCHANGETIME=rb.getString("CISCOCONFIGCHANGETIME");
    oidNameHt.put(CISCOCONFIGCHANGETIME,"CISCOCONFIGCHANGETIME");
    // End Switch table

    // Start Port table
    CISCOWWN=rb.getString("CISCOWWN");
    oidNameHt.put(CISCOWWN,"CISCOWWN");
    // End Port table

    // Start DM table
    CISCODMSTATE = rb.getString("CISCODMSTATE");
    // Several OIDs in this group open new entities in isUniqueId, among them
    // CISCODMPRINCIPALSWITCHWWN and CISCOFCSMGMTADDRLISTINDEX.
    oidNameHt.put(CISCODMSTATE,"CISCODMSTATE");
    CISCOFCSIENAME = rb.getString("CISCOFCSIENAME");
    oidNameHt.put(CISCOFCSIENAME,"CISCOFCSIENAME");
    CISCOFCSIETYPE = rb.getString("CISCOFCSIETYPE");
    oidNameHt.put(CISCOFCSIETYPE,"CISCOFCSIETYPE");
    CISCOFCSIEDOMAINID = rb.getString("CISCOFCSIEDOMAINID");
    oidNameHt.put(CISCOFCSIEDOMAINID,"CISCOFCSIEDOMAINID");
    CISCOFCSIEMGMTID = rb.getString("CISCOFCSIEMGMTID");
    oidNameHt.put(CISCOFCSIEMGMTID,"CISCOFCSIEMGMTID");
    CISCODMPRINCIPALSWITCHWWN = rb.getString("CISCODMPRINCIPALSWITCHWWN");
    oidNameHt.put(CISCODMPRINCIPALSWITCHWWN,"CISCODMPRINCIPALSWITCHWWN");
    CISCOFCSIELOGICALNAME = rb.getString("CISCOFCSIELOGICALNAME");
    oidNameHt.put(CISCOFCSIELOGICALNAME,"CISCOFCSIELOGICALNAME");
    CISCOFCSMGMTADDRLISTINDEX = rb.getString("CISCOFCSMGMTADDRLISTINDEX");
    oidNameHt.put(CISCOFCSMGMTADDRLISTINDEX,"CISCOFCSMGMTADDRLISTINDEX");
    // End DM table

    // Start FC table
    CISCOFCSIEINFOLIST = rb.getString("CISCOFCSIEINFOLIST");
    oidNameHt.put(CISCOFCSIEINFOLIST,"CISCOFCSIEINFOLIST");
    CISCOFCFEELEMENTNAME = rb.getString("CISCOFCFEELEMENTNAME");
    oidNameHt.put(CISCOFCFEELEMENTNAME,"CISCOFCFEELEMENTNAME");
    CISCOFCSATTACHPORTNAME = rb.getString("CISCOFCSATTACHPORTNAME");
    oidNameHt.put(CISCOFCSATTACHPORTNAME,"CISCOFCSATTACHPORTNAME");
    CISCOFCSMGMTADDR = rb.getString("CISCOFCSMGMTADDR");
    oidNameHt.put(CISCOFCSMGMTADDR,"CISCOFCSMGMTADDR");
    // End FC table

    // Start Port table
    CISCOFCSPORTNAME = rb.getString("CISCOFCSPORTNAME");
    oidNameHt.put(CISCOFCSPORTNAME,"CISCOFCSPORTNAME ");
    CISCOFCSPORTTYPE = rb.getString("CISCOFCSPORTTYPE");
    oidNameHt.put(CISCOFCSPORTTYPE,"CISCOFCSPORTTYPE");
    CISCOFCIFWWN = rb.getString("CISCOFCIFWWN");
    oidNameHt.put(CISCOFCIFWWN,"CISCOFCIFWWN");
    CISCOIFIDX = rb.getString("CISCOIFIDX");
    oidNameHt.put(CISCOIFIDX,"CISCOIFIDX");
    CISCOIFDESCR = rb.getString("CISCOIFDESCR");
    oidNameHt.put(CISCOIFDESCR,"CISCOIFDESCR");
    CISCOIFPHYSADDRESS = rb.getString("CISCOIFPHYSADDRESS");
    oidNameHt.put(CISCOIFPHYSADDRESS,"CISCOIFPHYSADDRESS");
    CISCOIFXHIGHSPEED = rb.getString("CISCOIFXHIGHSPEED");
    oidNameHt.put(CISCOIFXHIGHSPEED,"CISCOIFXHIGHSPEED");
    CISCOFCSPORTATTACHPORTNAMEINDEX = rb.getString("CISCOFCSPORTATTACHPORTNAMEINDEX");
    oidNameHt.put(CISCOFCSPORTATTACHPORTNAMEINDEX,"CISCOFCSPORTATTACHPORTNAMEINDEX");
    CISCOFCSPORTSTATE = rb.getString("CISCOFCSPORTSTATE");
    oidNameHt.put(CISCOFCSPORTSTATE,"CISCOFCSPORTSTATE");
    // End Port table

    CISCOFCSPHYSICALPORTNUMBER = rb.getString("CISCOFCSPHYSICALPORTNUMBER");
    oidNameHt.put(CISCOFCSPHYSICALPORTNUMBER,"CISCOFCSPHYSICALPORTNUMBER");
    CISCODMLOCALSWITCHWWN = rb.getString("CISCODMLOCALSWITCHWWN");
    oidNameHt.put(CISCODMLOCALSWITCHWWN,"CISCODMLOCALSWITCHWWN");
    CISCODMDOMAINID = rb.getString("CISCODMDOMAINID");
    oidNameHt.put(CISCODMDOMAINID,"CISCODMDOMAINID");

    // Start Vsan table
    CISCOVSANOPERSTATE = rb.getString("CISCOVSANOPERSTATE");
    oidNameHt.put(CISCOVSANOPERSTATE,"CISCOVSANOPERSTATE");
    CISCOVSANADMINSTATE = rb.getString("CISCOVSANADMINSTATE");
    oidNameHt.put(CISCOVSANADMINSTATE,"CISCOVSANADMINSTATE");
    CISCOVSANNAME = rb.getString("CISCOVSANNAME");
    oidNameHt.put(CISCOVSANNAME,"CISCOVSANNAME");
    // CISCOVSANVSANNUMBER is the OID isCiscoMdsSwitch probes. CISCOVSANNAME opens a San entity
    // through getTypeName and keeps its display form as the id in parsePduValue.
    CISCOVSANVSANNUMBER = rb.getString("CISCOVSANVSANNUMBER");
    oidNameHt.put(CISCOVSANVSANNUMBER,"CISCOVSANVSANNUMBER");
    // End Vsan table

    // Start Zone table
    CISCOFCNAMESERVERPORTTYPE = rb.getString("CISCOFCNAMESERVERPORTTYPE");
    oidNameHt.put(CISCOFCNAMESERVERPORTTYPE,"CISCOFCNAMESERVERPORTTYPE");
    CISCOFCSDOMAINID = rb.getString("CISCOFCSDOMAINID");
    oidNameHt.put(CISCOFCSDOMAINID,"CISCOFCSDOMAINID");
    CISCOFCSMGMTID = rb.getString("CISCOFCSMGMTID");
    oidNameHt.put(CISCOFCSMGMTID,"CISCOFCSMGMTID");
    CISCOVSANIFENTRY = rb.getString("CISCOVSANIFENTRY");
    oidNameHt.put(CISCOVSANIFENTRY,"CISCOVSANIFENTRY");
    // End Zone table

    // Start NameServer table
    CISCOFCNSFABRICPORTNAME = rb.getString("CISCOFCNSFABRICPORTNAME");
    oidNameHt.put(CISCOFCNSFABRICPORTNAME,"CISCOFCNSFABRICPORTNAME");
    CISCOFCNSPORTNAME = rb.getString("CISCOFCNSPORTNAME");
    oidNameHt.put(CISCOFCNSPORTNAME,"CISCOFCNSPORTNAME ");
    CISCOFCNSNODENAME = rb.getString("CISCOFCNSNODENAME");
    oidNameHt.put( CISCOFCNSNODENAME,"CISCOFCNSNODENAME");
    // refreshCiscoFcsMib writes, rather than reads, the two discovery-list OIDs and the
    // start-discovery OID.
    CISCOFCSVSANDISCOVERYLIST2K = rb.getString("CISCOFCSVSANDISCOVERYLIST2K");
    oidNameHt.put(CISCOFCSVSANDISCOVERYLIST2K,"CISCOFCSVSANDISCOVERYLIST2K");
    CISCOFCSVSANDISCOVERYLIST4K = rb.getString("CISCOFCSVSANDISCOVERYLIST4K");
    oidNameHt.put(CISCOFCSVSANDISCOVERYLIST4K,"CISCOFCSVSANDISCOVERYLIST4K");
    CISCOFCSSTARTDISCOVERY = rb.getString("CISCOFCSSTARTDISCOVERY");
    oidNameHt.put(CISCOFCSSTARTDISCOVERY,"CISCOFCSSTARTDISCOVERY");
    // End NameServer table

    // Trunking
    CISCOFCIFTRUNKOPERSTATUS = rb.getString("CISCOFCIFTRUNKOPERSTATUS");
    // CISCOFCIFTRUNKOPERSTATUS and CISCOPORTCHANNELIFIDX open new entities in isUniqueId;
    // getTypeName types the latter as PortChannel.
    oidNameHt.put(CISCOFCIFTRUNKOPERSTATUS,"CISCOFCIFTRUNKOPERSTATUS");
    CISCOPORTCHANNELIFIDX = rb.getString("CISCOPORTCHANNELIFIDX");
    oidNameHt.put(CISCOPORTCHANNELIFIDX,"CISCOPORTCHANNELIFIDX");
    CISCOPORTCHANNELOPERMODE = rb.getString("CISCOPORTCHANNELOPERMODE");
    oidNameHt.put(CISCOPORTCHANNELOPERMODE,"CISCOPORTCHANNELOPERMODE");
    CISCOPORTCHANNELSTATUS = rb.getString("CISCOPORTCHANNELSTATUS");
    oidNameHt.put(CISCOPORTCHANNELSTATUS,"CISCOPORTCHANNELSTATUS");
    CISCOPORTCHANNELMEMBERS = rb.getString("CISCOPORTCHANNELMEMBERS");
    oidNameHt.put(CISCOPORTCHANNELMEMBERS,"CISCOPORTCHANNELMEMBERS");
    CISCOPORTCHANNELMEMBERSTATUS = rb.getString("CISCOPORTCHANNELMEMBERSTATUS");
    oidNameHt.put(CISCOPORTCHANNELMEMBERSTATUS,"CISCOPORTCHANNELMEMBERSTATUS");

    // Field initializers run before this body and set outbandProp to null, so this test is always
    // true here and each scanner reads its settings from a fresh OutbandScannerProperty.
    if (outbandProp == null)
    	outbandProp = new OutbandScannerProperty();
    
    // Every scanner constructed overwrites these two statics, so the settings of one instance
    // affect timeout handling and tracing in all of them.
    SnmpTimeoutTraceEnabled = outbandProp.performSnmpTimeoutTracing();
    SnmpTrace =outbandProp.performSnmpTrace();
    doSwitchPing = outbandProp.performSwitchPing(); 
    // queryRetryDelay is the sleep in milliseconds after a failed response. capabilityRetryCount
    // sets the extra attempts of the probe methods.
    queryRetryDelay = outbandProp.getITSANMRetryDelay();
    capabilityRetryCount = outbandProp.getITSANMCapabilityScanRetryCount();
    queryRetryCount = outbandProp.getITSANMQueryRetryCount();

    /**
     * With SNMP timeout tracing enabled, tracing is turned on only while
     * SnmpTimeouts has entries and turned off otherwise.
     */
    if (SnmpTimeoutTraceEnabled) {
      // Locking SnmpTimeouts makes the emptiness test and the trace switch a single step with
      // respect to addSnmpTimeout and removeSnmpTimeout, which lock the same set. A set left
      // non-empty by earlier scanners keeps timeout tracing on for a new one. With timeout tracing
      // disabled, only the general SnmpTrace setting is applied.
      synchronized(SnmpTimeouts) {
        if (!SnmpTimeouts.isEmpty())
          turnOnSnmpTimeoutTracing();
        else
          turnOffSnmpTimeoutTracing();
      }
    }
    else 
    	checkSnmpTracing();   
  }
	
	/**
	 * Maps an OID from a request or reply to the parameter name stored in an Entity. Tests run top
	 * to bottom and the first startsWith match wins, so where one configured OID is a prefix of
	 * another, the earlier test decides. Several OIDs share one label, such as State or Type. An
	 * OID matching nothing is returned unchanged. aOID must be non-null. The two change-time tests
	 * have a side effect: they flip the visited field.
	 */
	public  String getOidName(String aOID)
	{

		// ---- SysGroup

		// Description
		if (aOID.startsWith(SYSDESCR) || aOID.startsWith(CISCOIFDESCR)) {return "Description";}

		 // Object ID
		if (aOID.startsWith(SYSOBJECTID)){return "Object ID";}

		//Contact
		if (aOID.startsWith(SYSCONTACT)){return "Contact";}

		// Management ID
		if (aOID.startsWith(CISCOFCSMGMTID)) {return "Management ID";}
		
		// Location
		if (aOID.startsWith(SYSLOCATION) || aOID.startsWith(CONNUNITLOCATION) || aOID.startsWith(CONNUNITLOCATION_OLD)){return "Location";}
		// Management URL
		if (aOID.startsWith(CONNURL)|| aOID.startsWith(CONNURL_OLD)){return "Management URL Address";}

		// Unique ID (not for Cisco switches)
		if ((aOID.startsWith(FCELEMENTNAME_OLD) || aOID.startsWith(FCFEELEMENTNAME)) && !ciscoSwitch)
		{	
			// Skipped when ciscoSwitch is true, so the element-name OIDs then fall through to
			// later tests such as the WWN group.
			return "Unique ID";
		}
		// IF index
		if (aOID.startsWith(CISCOIFIDX) || aOID.startsWith(CISCOPORTCHANNELIFIDX)) {return "IfIndex";}
		
		// Domain
		if (aOID.startsWith(CONNUNITDOMAINID) || aOID.startsWith(CISCODMDOMAINID) || aOID.startsWith(CONNUNITDOMAINID_OLD)) {return "Domain";}

		// Serial Number
		if (aOID.startsWith(CONNUNITSN)|| aOID.startsWith(ENTPHYSICALSERIALNUM) || aOID.startsWith(CONNUNITSN_OLD)){return "Serial Number";}

		// Model
		if (aOID.startsWith(CONNUNITPRODUCT) || aOID.startsWith(CONNUNITPRODUCT_OLD) || aOID.startsWith(ENTPHYSICALMODELNAME)) {
			return "Model";
		}

		// Hardware Code
		if (aOID.startsWith(CONNUNITREVSREVID_OLD)) {
			// Only the revision OID splits by suffix: an instance ending in .1 is labelled
			// Hardware Code, and any other, for example one ending in .2, Release Code.
			if (aOID.endsWith(".1")) // HW
			{
				return "Hardware Code";
			}
			else // Firmware
			{
				return "Release Code";
			}
		}
		
		// Vendor ID
		if (aOID.startsWith(CONNUNITCONTACT) || aOID.startsWith(CISCOFCSIEINFOLIST)  || aOID.startsWith(CONNUNITCONTACT_OLD))
		{
			return "Vendor ID";
		}


		// Physical Port Number
		if (aOID.startsWith(CONNUNITPORTPHYSICALNUMBER) || aOID.startsWith(CONNUNITPORTPHYSICALNUMBER_OLD) || aOID.startsWith(CONNUNITLINKPORTNUMBERX)|| aOID.startsWith(CISCOFCSPHYSICALPORTNUMBER) ||
			aOID.startsWith(CONNUNITLINKPORTNUMBERX_OLD)){

			return "Physical Port Number";
		}

		//  State
		if (aOID.startsWith(FCFEMODULEOPERSTATUS) || aOID.startsWith(FCFEMODULEOPERSTATUS_OLD)
				|| aOID.startsWith(CONNUNITPORTSTATE)|| aOID.startsWith(CISCODMSTATE) || aOID.startsWith(CONNUNITPORTSTATE_OLD))
		{
			return "State";
		}

		// Speed

		if (aOID.startsWith(CONNUNITPORTSPEED_OLD) || aOID.startsWith(CISCOIFXHIGHSPEED)){return "Speed";}

		// CPStatus
		if (aOID.startsWith(HAMIBCPSTATUS)) {return "CPStatus";}
		
		// CPLastEvent
		if (aOID.startsWith(HAMIBCPLASTEVENT)) {return "CPLastEvent";}
		
		// CPHAStatus
		if (aOID.startsWith(HAMIBHASTATUS)) {return "CPHAStatus";}
						
		// Logical Name
		if (aOID.startsWith(CONNUNITNAME) || aOID.startsWith(CONNUNITNAME_OLD)  || aOID.startsWith(CISCOFCSIELOGICALNAME)) 
			return "Logical Name";
 

		// WWN
		if (aOID.startsWith(FCFXPORTNXPORTNAME) || aOID.startsWith(FCFXPORTNXPORTNAME_OLD) || aOID.startsWith(CONNUNITGLOBALID) 
				|| aOID.startsWith(CONNUNITPORTWWN)
				|| aOID.startsWith(CONNUNITLINKPORTWWNY) 
				|| aOID.startsWith(CONNUNITLINKNODEIDY) 
				|| aOID.startsWith(CONNUNITGLOBALID_OLD)
				|| aOID.startsWith(CONNUNITPORTWWN_OLD)|| aOID.startsWith(CISCOFCFEELEMENTNAME)|| aOID.startsWith(CISCOFCIFWWN)
				|| aOID.startsWith(CISCOFCNSNODENAME)|| aOID.startsWith(CONNUNITLINKPORTWWNY_OLD)
				|| aOID.startsWith(CAINTERFACENWWN)|| aOID.startsWith(CANPORTPWWN)
				|| aOID.startsWith(CONNUNITLINKNODEIDY_OLD))
		{
			return "WWN";
		}
		
	
		// Type
		if (aOID.startsWith(FCFEMODULEDESCR) || aOID.startsWith(FCFEMODULEDESCR_OLD) || aOID.startsWith(CONNUNITTYPE) 
				|| aOID.startsWith(CISCOFCSPORTTYPE) ||  aOID.startsWith(CISCOFCSIETYPE) || aOID.startsWith(CONNUNITTYPE_OLD) 
				|| aOID.startsWith(CONNUNITLINKUNITTYPEY_OLD) || aOID.startsWith(CONNUNITLINKUNITTYPEY))
			return "Type";

		// This OID is returned as its own label, like an unmatched OID.
		if (aOID.startsWith(CONNUNITPORTNODEWWN)) return aOID;

		// Slot Number
		if (aOID.startsWith(ENTPHYSICALPARENTRELPOS)) return "Slot";
		
		// Port Type
		if (aOID.startsWith(CONNUNITPORTTYPE) || (aOID.startsWith(CONNUNITPORTTYPE_OLD))) {

			return "Type";
		}

		// State
		if (aOID.startsWith(CONNUNITSTATE)|| aOID.startsWith(CANPORTSTATE) || aOID.startsWith(CONNUNITSTATE_OLD)) return "State";
		// Status
		if (aOID.startsWith(CONNUNITSTATUS) || aOID.startsWith(CEFCMODULEOPERSTATUS) ||  aOID.startsWith(CONNUNITSTATUS_OLD) ||
				aOID.startsWith(CISCOPORTCHANNELSTATUS))
			return "Status";
		// PC Member Status
		if (aOID.startsWith(CISCOPORTCHANNELMEMBERSTATUS) )
		{
			return "MemberStatus";
		}	
		// PC Op Mode
		if (aOID.startsWith(CISCOPORTCHANNELOPERMODE))
		{
			return "OpMode";
		}	
		// PC Member List
		if (aOID.startsWith(CISCOPORTCHANNELMEMBERS))
		{
			return "MemberList";
		}	
		// Status change time
		if (aOID.startsWith(CONNUNITSTATUSCHANGETIME) || aOID.startsWith(CONNUNITSTATUSCHANGETIME_OLD)) 
			return "StatusChangeTime";
		// Cisco status change time; the same OID prefix alternates with the config change time
		if (aOID.startsWith(CISCOSTATUSCHANGETIME) && !visited) 
		{
			// When the two change-time constants share a prefix, as the comment above says, the
			// labels alternate. Call 1 returns StatusChangeTime and sets visited. Call 2 on the
			// same prefix fails this test, reaches the config test below, returns ConfigChangeTime
			// and clears visited. Call 3 returns StatusChangeTime again.
			visited=true;
			return "StatusChangeTime";
		}
		// Config change time
		if (aOID.startsWith(CONNUNITCONFIGCHANGETIME) || aOID.startsWith(CONNUNITCONFIGCHANGETIME_OLD))
			return "ConfigChangeTime";
		// Cisco config change time					
		if (aOID.startsWith(CISCOCONFIGCHANGETIME) && visited)
		{
			visited=false;
			return "ConfigChangeTime";
		}
		// UnitID
		if (aOID.startsWith(CONNUNITSENSORUNITID) || aOID.startsWith(CONNUNITSENSORUNITID_OLD) || aOID.startsWith(CONNUNITEVENTUNITID) 
				|| aOID.startsWith(CONNUNITEVENTUNITID_OLD))
			return "ConnUnitWWN";
		
		// INDEX
		if (aOID.startsWith(CONNUNITSENSORINDEX) || aOID.startsWith(CONNUNITSENSORINDEX_OLD)
				|| aOID.startsWith(CONNUNITEVENTINDEX) || aOID.startsWith(CONNUNITEVENTINDEX_OLD))
			return "Index";
		
		// NAME
		if (aOID.startsWith(CONNUNITSENSORNAME) || aOID.startsWith(ENTPHYSICALNAME) 
				|| aOID.startsWith(FCFABRICNAME_OLD) || aOID.startsWith(SYSNAME) || aOID.startsWith(FCFEFABRICNAME) || aOID.startsWith(CONNUNITFABRICID) || aOID.startsWith(CONNUNITSENSORNAME_OLD)
			)
			return "Name";

		//	 Sensor status 
		if (aOID.startsWith(CONNUNITSENSORSTATUS) || aOID.startsWith(CEFCFRUPOWEROPERSTATUS) 
				|| aOID.startsWith(CEFCFANTRAYOPERSTATUS) || aOID.startsWith(CONNUNITSENSORSTATUS_OLD)
				
		)
			return "Status";
		
		// Info
		if (aOID.startsWith(CONNUNITSENSORINFO) || aOID.startsWith(ENTPHYSICALDESCR) || aOID.startsWith(CONNUNITSENSORINFO_OLD)
				)
			return "Info";

		// Message
		if (aOID.startsWith(CONNUNITSENSORMESSAGE) || aOID.startsWith(CONNUNITSENSORMESSAGE_OLD)
				)
			return "Message";
		
		// Type
		if (aOID.startsWith(CONNUNITSENSORTYPE) || aOID.startsWith(CONNUNITSENSORTYPE_OLD) || aOID.startsWith(ENTPHYSICALCLASS)
				|| aOID.startsWith(CISCOFCNAMESERVERPORTTYPE) || aOID.startsWith(CONNUNITEVENTTYPE) || aOID.startsWith(CONNUNITEVENTTYPE_OLD)
				)
			return "Type";
		
		// CHARACTERISTIC
		if (aOID.startsWith(CONNUNITSENSORCHARACTERISTIC) || aOID.startsWith(CONNUNITSENSORCHARACTERISTIC_OLD)
				)
			return "Characteristic";
		
		// REALTIME
		if (aOID.startsWith(CONNUNITREVENTTIME) || aOID.startsWith(CONNUNITREVENTTIME_OLD)
				)
			return "RealTime";

		// UPTIME
		if (aOID.startsWith(CONNUNITSEVENTTIME) || aOID.startsWith(CONNUNITSEVENTTIME_OLD)
				)
			return "Uptime";
		
		// SEVERITY
		if (aOID.startsWith(CONNUNITEVENTSEVERITY) || aOID.startsWith(CONNUNITEVENTSEVERITY_OLD)
				)
			return "Severity";
		
		// ObjectID
		if (aOID.startsWith(CONNUNITEVENTOBJECT) || aOID.startsWith(CONNUNITEVENTOBJECT_OLD)
				)
			return "ObjectID";

		// Description
		if (aOID.startsWith(CONNUNITEVENTDESCR) || aOID.startsWith(CONNUNITEVENTDESCR_OLD)
				)
			return "Description";
		
		// FC_Ports
		if (aOID.startsWith(FCFXPORTNAME_OLD) || aOID.startsWith(FCFXPORTNAME) 
						|| aOID.startsWith(CISCOWWN) || aOID.startsWith(SWFCPORTWWN)
				)
			return "WWN";

		// Port operational states share the State label with the module and unit states tested
		// earlier.
		if (aOID.startsWith(FCFXPORTPHYSOPERSTATUS_OLD) || aOID.startsWith(CISCOVSANOPERSTATE) || aOID.startsWith(CISCOFCSPORTSTATE)|| aOID.startsWith(FCFXPORTPHYSOPERSTATUS)
				 || aOID.startsWith(SWFCPORTOPSTATUS))
			return "State";
		
//		 FCPort counters
		if (aOID.startsWith(FCFXPORTLINKRESETINS_OLD) || aOID.startsWith(FCFXPORTLINKRESETINS)
				)
			return "RxLinkResets";

		// Each counter label pairs the plain and _OLD OID, and some add a switch-specific counter,
		// so statistics from either MIB land under one name.
		if (aOID.startsWith(FCFXPORTLINKRESETOUTS_OLD) || aOID.startsWith(FCFXPORTLINKRESETOUTS)
				)
			return "TxLinkResets";

		if (aOID.startsWith(FCFXPORTOLSINS_OLD) || aOID.startsWith(FCFXPORTOLSINS)
				)
			return "RxOfflineSequences";

		if (aOID.startsWith(FCFXPORTOLSOUTS_OLD) || aOID.startsWith(FCFXPORTOLSOUTS)
				)
			return "TxOfflineSequences";

		if (aOID.startsWith(FCFXPORTLINKFAILURES_OLD) || aOID.startsWith(FCFXPORTLINKFAILURES)
				)
			return "LinkFailures";

		if (aOID.startsWith(FCFXPORTINVALIDCRCS_OLD) || aOID.startsWith(FCFXPORTINVALIDCRCS) 
				|| aOID.startsWith(SWFCPORTRXCRCS)
				)
			return "InvalidCRC";

		if (aOID.startsWith(FCFXPORTINVALIDTXWORDS_OLD) || aOID.startsWith(FCFXPORTINVALIDTXWORDS) 
				|| aOID.startsWith(SWFCPORTRXENCINFRS)
				)
			return "InvalidTxWords";

		if (aOID.startsWith(FCFXPORTPRIMSEQPROTOERRORS_OLD) || aOID.startsWith(FCFXPORTPRIMSEQPROTOERRORS)
				)
			return "PrimitiveSequenceProtocolErrors";

		if (aOID.startsWith(FCFXPORTSIGLOSSES_OLD) || aOID.startsWith(FCFXPORTSIGLOSSES)
				)
			return "LossOfSignal";

		if (aOID.startsWith(FCFXPORTSYNCLOSSES_OLD) || aOID.startsWith(FCFXPORTSYNCLOSSES)
				)
			return "LossOfSynchronization";

		if (aOID.startsWith(FCFXPORTADDRESSIDERRORS_OLD) || aOID.startsWith(FCFXPORTADDRESSIDERRORS)
				)
			return "AddressErrors";

		if (aOID.startsWith(FCFXPORTDELIMITERERRORS_OLD) || aOID.startsWith(FCFXPORTDELIMITERERRORS) 
				|| aOID.startsWith(SWFCPORTRXBADEOFS)
				)
			return "DelimiterErrors";


// ----- RX SWFCPORT Counters
		if (aOID.startsWith(SWFCPORTRXENCOUTFRS)
				)
			return "EncodingDisparityErrors";

		if (aOID.startsWith(SWFCPORTRXTRUNCS)
				)
			return "FramesTruncated";

		if (aOID.startsWith(SWFCPORTRXTOOLONGS)
				)
			return "FramesTooLong";

		if (aOID.startsWith(SWFCPORTRXBADOS)
				)
			return "InvalidOrderedSets";

		if (aOID.startsWith(SWFCPORTC3DISCARDS)
				)
			return "Class3Discards";
		
// ---- firmware version 
		if (aOID.startsWith(SWFIRMWAREVERSION) || aOID.startsWith(ENTPHYSICALFIRMWAREREV)
				)
			return "Firmware Version";
		
// ---- switch E-ports
	if (aOID.startsWith(SWNBMYPORT)
			)
		return "swEPorts";

		// Interface Status
		if (aOID.startsWith(IFOPERSTATUS)) {return "Interface Status";}

		// Interface
		if (aOID.startsWith(IFDESCR)) {return "Interface";}

		// Vendor
		if (aOID.startsWith(ENTPHYSICALMFGNAME)) {return "Vendor";}
		
		// is Active
		if (aOID.startsWith(CISCOVSANADMINSTATE)) {return "Active";}
		
		// No test matched, so the OID itself becomes the parameter name and the value still
		// appears in the entity under it.
		return aOID;

	}

    /**
     * Chooses the Entity class name for the OID that starts an entity: San, FcPort,
     * InterconnectElement, FcNode, Sensor, Event, Port or PortChannel, by the first matching
     * prefix group, and otherwise the OID itself. As in getOidName, the order of the branches
     * decides overlaps. createEntity uses it for every scan type except 2 and 3.
     */
    private String getTypeName(final String oid){
        if (oid.startsWith(FCFABRICNAME_OLD) || oid.startsWith(FCFEFABRICNAME) || oid.startsWith(CISCOVSANNAME) || oid.startsWith(CONNUNITFABRICID)){
        	return "San" ;
        }else if(oid.startsWith(FCFXPORTNXPORTNAME) || oid.startsWith(CONNUNITPORTWWN) || oid.startsWith(FCFXPORTNXPORTNAME_OLD) || 
        		oid.startsWith(CISCOFCIFWWN) || oid.startsWith(CISCOFCNSPORTNAME) || oid.startsWith(CONNUNITLINKPORTWWNY) ||
        		oid.startsWith(CISCOFCSATTACHPORTNAME) || oid.startsWith(CONNUNITPORTWWN_OLD) || oid.startsWith(CONNUNITLINKPORTWWNY_OLD)){
        	return "FcPort" ;
        }else if(oid.startsWith(FCFEELEMENTNAME) || oid.startsWith(FCELEMENTNAME_OLD) || oid.startsWith(CONNUNITGLOBALID) ||
        		oid.startsWith(CISCODMLOCALSWITCHWWN) || oid.startsWith(CISCOFCSDOMAINID) || oid.startsWith(CISCOFCFEELEMENTNAME) ||
        		oid.startsWith(CONNUNITPORTUNITID_OLD) || oid.startsWith(CONNUNITGLOBALID_OLD) || oid.startsWith(HAMIBCPSTATUS)){
        	return "InterconnectElement" ; 
        }else if (oid.startsWith(CONNUNITLINKNODEIDY) || oid.startsWith(CISCOFCNSNODENAME) || oid.startsWith(CONNUNITLINKNODEIDY_OLD)){
         	return "FcNode" ;
        }else if (oid.startsWith(CONNUNITSENSORUNITID_OLD) || oid.startsWith(CONNUNITSENSORNAME)){
         	return "Sensor" ;
        }else if (oid.startsWith(CONNUNITEVENTUNITID_OLD) || oid.startsWith(CONNUNITEVENTINDEX)){
         	return "Event" ;
        }else if (oid.startsWith(FCFXPORTNAME_OLD) || oid.startsWith(FCFXPORTNAME)){
         	return "Port" ;
        }else if (oid.startsWith(CISCOPORTCHANNELIFIDX)){
         	return "PortChannel" ;
        }        
        else {
        	return oid;
        }
    }
    /**
     * Builds a fresh Entity for the current scanType, stores it in iEntity and returns it. name is
     * the OID that started the entity and id is its value. Scan types 2 and 3 use fixed names, and
     * each init method presets the parameter set for its scan. A scanType outside 1 to 6 matches
     * no case, and a logged exception leaves iEntity as it was. Either way callers get back the
     * previous entity, or null.
     */
    private Entity createEntity(final String name, final String id){
    	String methodName = "createEntity";
    	if (traceLogger != null && traceLogger.isLogging()) {
    		traceLogger.entry(IRecordType.TYPE_API, className, methodName);
    	}        
        try{

            // scanType is switched on as a literal; the cases line up with the TOPOLOGY to
            // CISCOMDS constants.
            switch (scanType){
                case 1 :
                    // For topology scans both the name and the type come from getTypeName, so they
                    // depend only on the OID that started the entity.
                    iEntity = new Entity(getTypeName(name),id);
                    iEntity.setType(getTypeName(name));
                    iEntity.initTopologyParms();
                    break;
                case 2 :
                    iEntity = new Entity("SwitchParam",id);
                    iEntity.setType("switch");
                    iEntity.initSwitchStatsParms();
                    break;
                case 3 :
                    iEntity = new Entity("PortParam",id);
                    iEntity.setType("port");
                    iEntity.initPortStatsParms();
                    break;
                case 4 :
                    iEntity = new Entity(getTypeName(name),id);
                    iEntity.setType("sensor");
                    iEntity.initSensorStatsParms();
                    break;
                case 5 :
                    iEntity = new Entity(getTypeName(name),id);
                    iEntity.setType("event");
                    iEntity.initEventStatsParms();
                    break;
                case 6 :
                    iEntity = new Entity(getTypeName(name),id);
                    iEntity.setType("ciscomds");
                    iEntity.initCiscoParms();
                    break;
            }

        } catch (Exception e) {
        	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "Scanner_unableToCreateEntityException");
        	msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
          if (traceLogger != null && traceLogger.isLogging()) {
    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
    	  }
        }
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

        return iEntity ;
    }

    /**
     * True when the OID is one whose value identifies an object, so parsePduValue starts a new
     * Entity when such an OID is the first varbind of a PDU. Every test is a prefix test on the
     * OID's string form, so an instance suffix after the column OID still matches. All five
     * branches return true; the split only groups the tests.
     */
    private boolean isUniqueId(final OID value){
        String oid = value.toString();
        if (oid.startsWith(FCFEELEMENTNAME) || oid.startsWith(CONNUNITPORTWWN)  || oid.startsWith(CISCOWWN) || oid.startsWith(CISCOFCIFTRUNKOPERSTATUS) ||
        		oid.startsWith(CONNUNITGLOBALID) || oid.startsWith(CONNUNITPRINCIPAL) || oid.startsWith(CONNUNITFABRICID) ||
        		oid.startsWith(CONNUNITLINKUNITTYPEY) || oid.startsWith(CONNUNITLINKAGENTADDRESSY) || oid.startsWith(CISCOFCSMGMTADDRLISTINDEX) ||
        		oid.startsWith(CONNUNITLINKNODEIDY) || oid.startsWith(FCFEFABRICNAME) || oid.startsWith(FCFXPORTNXPORTNAME) ||
        		oid.startsWith(CONNUNITLINKPORTWWNY) || oid.startsWith(HAMIBCPSTATUS)){
            return true ;	
        }else  if (oid.startsWith(CONNUNITPORTWWN_OLD) || oid.startsWith(FCFABRICNAME_OLD) || oid.startsWith(CONNUNITGLOBALID_OLD) || 
        		oid.startsWith(CONNUNITLINKNODEIDY_OLD) || oid.startsWith(CONNUNITLINKPORTWWNY_OLD) ||oid.startsWith(CONNUNITLINKUNITTYPEY_OLD) || 
        		oid.startsWith(CONNUNITLINKAGENTADDRESSY_OLD) || oid.startsWith(FCELEMENTNAME_OLD) || oid.startsWith(FCFXPORTNXPORTNAME_OLD) ||
        		oid.startsWith(CONNUNITPRINCIPAL_OLD) || oid.startsWith(SYSTEMURL_OLD)){
            return true ;	
        } else  if (oid.startsWith(FCFXPORTNAME_OLD) || oid.startsWith(FCFXPORTNAME) || oid.startsWith(SWFCPORTWWN) ||oid.startsWith(CONNUNITSENSORUNITID_OLD) ||
        		oid.startsWith(CONNUNITSENSORNAME) || oid.startsWith(ENTPHYSICALNAME) || oid.startsWith(CEFCFRUPOWEROPERSTATUS) ||  
        		oid.startsWith(CEFCFANTRAYOPERSTATUS) || oid.startsWith(CONNUNITEVENTUNITID_OLD) || oid.startsWith(CONNUNITEVENTINDEX)){
            return true ;	               
        }else if(oid.startsWith(CISCODMLOCALSWITCHWWN) || oid.startsWith(CISCOVSANNAME) || oid.startsWith(CISCOFCIFWWN) ||
        		oid.startsWith(CISCOFCSPORTTYPE) || oid.startsWith(CISCOIFPHYSADDRESS) || oid.startsWith(CISCODMPRINCIPALSWITCHWWN) ||
        		oid.startsWith(CISCOFCSATTACHPORTNAME) || oid.startsWith(CISCOFCSDOMAINID) || oid.startsWith(CISCOFCFEELEMENTNAME) ||
        		oid.startsWith(CISCOVSANIFENTRY) || oid.startsWith(CISCOFCNSNODENAME) || oid.startsWith(CISCOPORTCHANNELIFIDX)){
        return true ;
    } else if(oid.startsWith(CEFCMODULEOPERSTATUS) || oid.startsWith(FCNAMESERVERSYMBOLICNODENAME) || 
    		oid.startsWith(CAINTERFACENWWN) || oid.startsWith(IFOPERSTATUS) || oid.startsWith(CANPORTPWWN) ) {
        return true ;
    }else {
           return false;
        }

    }

	/**
	 * Walks two OID lists against one agent through the three-argument getSnmpPdu and converts
	 * each collected PDU into an Entity. With tracing on, it logs the request before sending, then
	 * the request with every received varbind. The trace listing shows only oidList, not blist.
	 * The Vector holds one element per PDU in collection order; an element can be null, or the
	 * same Entity as an earlier one. Exceptions from the query pass to the caller.
	 */
	public Vector runSnmpQuery(final String ipTarget, final String[] oidList, final String[] blist)
		throws SnmpSocketException, UnknownHostException, Exception{
        String methodName = "runSnmpQuery";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

       Vector snmpResult = new Vector();
	
	   String msg = "";
	   String msg2 = "";
       if (traceLogger != null && traceLogger.isLogging()) {
           msg = "About to send the following query to "+ipTarget+":\n";

           for (int i=0; i<oidList.length; i++) {
           String oidTypeName = getOidName(oidList[i]);
			// Exact-match lookup of the key name, so OIDs not built from the bundle, such as ones
			// with an instance suffix, show as Special. getOidName runs here only while tracing
			// and can flip visited, so the labels later assigned during parsing can differ when
			// tracing is on.
			String oidName = (String)oidNameHt.get(oidList[i]) ;
			if (oidName==null) oidName = "Special";
			
           	if (oidName.equals(oidList[i])) {		
           		msg2 = msg2.concat("   " + oidList[i] + "  " + oidName + "\n");
           	}      
           	else {
           		msg2 = msg2.concat("   " + oidList[i] + "  " + oidName + "  (" + oidTypeName + ")\n");
           	}
           }
		   msg = msg.concat(msg2);
		   traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
       }

       // The trace above runs before the query takes the address lock; only getSnmpPdu itself is
       // serialized per address.
       SnmpPDU[] queryResult = getSnmpPdu(ipTarget,oidList,blist);
       if (traceLogger != null && traceLogger.isLogging()) {
           msg = "Sent the following query to "+ipTarget+":\n";
		   // msg2 still holds the listing built before the send, so the second trace repeats the
		   // request above the reply.
		   msg = msg.concat(msg2);
		   msg = msg.concat("   Received("+ipTarget+"): \n");
 
           if (queryResult.length == 0)
	   		msg = msg.concat("     Nothing.\n");

           for (int i=0; i<queryResult.length; i++) {
           	msg = msg.concat("     PDU "+i+" return status is "+queryResult[i].errorStatus+"\n");
           	SnmpPDU pdu = queryResult[i];
           	for (int j=0; j<pdu.varBindListSize(); j++) {
                SnmpVarBind vb = pdu.varBindAt(j);
                msg = msg.concat("     " + vb.getOID() + " = " + vb.getVar() + "\n");
            }
		}
		msg = msg.concat("------------------\n");
		traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
	   }

       // parsePduValue throws for a non-zero errorStatus, so one bad PDU aborts the whole result.
       for (int i=0; i<queryResult.length; i++) {
   	       Entity ientity = parsePduValue(queryResult[i]) ;
           snmpResult.addElement(ientity);
       }
	   if (traceLogger != null && traceLogger.isLogging()) {
   			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	   }
        
       return snmpResult;
   }




	/**
	 * Same as the method above, but walks a single OID list through the two-argument getSnmpPdu.
	 * The tracing and conversion steps are identical, so a change to one copy usually belongs in
	 * the other.
	 */
	public Vector runSnmpQuery(final String ipTarget, final String[] oidList)
		throws SnmpSocketException, UnknownHostException, Exception{
        String methodName = "runSnmpQuery";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

       Vector snmpResult = new Vector();
	
	   String msg = "";
	   String msg2 = "";
       if (traceLogger != null && traceLogger.isLogging()) {
           msg = "About to send the following query to "+ipTarget+":\n";
           for (int i=0; i<oidList.length; i++) {
               String oidTypeName = getOidName(oidList[i]);
			String oidName = (String)oidNameHt.get(oidList[i]) ;
			if (oidName==null) oidName = "Special";
			
           	if (oidName.equals(oidList[i])) {		
           		msg2 = msg2.concat("   " + oidList[i] + "  " + oidName + "\n");
           	}      
           	else {
           		msg2 = msg2.concat("   " + oidList[i] + "  " + oidName + "  (" + oidTypeName + ")\n");
           	}
           }
		   msg = msg.concat(msg2);
		   traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
	   }

       SnmpPDU[] queryResult = getSnmpPdu(ipTarget, oidList);
       if (traceLogger != null && traceLogger.isLogging()) {
           msg = "Sent the following query to "+ipTarget+":\n";
		   msg = msg.concat(msg2);
		   msg = msg.concat("   Received("+ipTarget+"): \n");
 
           if (queryResult.length == 0)
	   		msg = msg.concat("     Nothing.\n");

           for (int i=0; i<queryResult.length; i++) {
           	msg = msg.concat("     PDU "+i+" return status is "+queryResult[i].errorStatus+"\n");
           	SnmpPDU pdu = queryResult[i];
           	for (int j=0; j<pdu.varBindListSize(); j++) {
                SnmpVarBind vb = pdu.varBindAt(j);
                msg = msg.concat("     " + vb.getOID() + " = " + vb.getVar() + "\n");
            }
		}	
		msg = msg.concat("------------------\n");
		traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
	   }
        
       for (int i=0; i<queryResult.length; i++) {
   	       Entity ientity = parsePduValue(queryResult[i]) ;
           snmpResult.addElement(ientity);
        }
	   if (traceLogger != null && traceLogger.isLogging()) {
 			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	   }
        
       return snmpResult;
   }
    
    
    /**
     * Builds or extends an Entity from one reply PDU. If a varbind is first (i == 0) and
     * isUniqueId accepts its OID, createEntity starts a new entity with that value as id.
     * Otherwise the value is added to iEntity under the label from getOidName. OctetString values
     * are stored raw and upper-cased, except names, descriptions, locations and URLs, which keep
     * the display form. Returns iEntity, which may be an entity made for an earlier PDU.
     */
    private Entity parsePduValue(final SnmpPDU pdu) throws Exception {
    	 String methodName = "parsePduValue";
     	String wwn = null;
    	// Prefix of the old-MIB global id. A matching varbind supplies the WWN used below to blank
    	// serial numbers that merely repeat it.
    	OID oidWWN = new OID(CONNUNITGLOBALID_OLD);

    	if (traceLogger != null && traceLogger.isLogging()) {
 			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
	    }
        
        if (pdu.errorStatus == 0) { // error status 0 means the PDU is good
            for (int i=0; i < pdu.varBindListSize(); i++) {
                SnmpVarBind vb = pdu.varBindAt(i);
                OID oid = vb.getOID();
                Serializable value = vb.getVar();
                
                if (oid.startsWith(oidWWN))
                {
                	// wwn is set only when the loop reaches this varbind, so the serial check
                	// below sees it only for serial varbinds that come later in the same PDU.
                	wwn = convertWwnToColonNotation(vb.get_value().toString());
                }

                if (value instanceof OctetString) {
                    OctetString v = (OctetString)value;
                    // Only the first varbind may open a new entity; a unique-id OID in a later
                    // position is stored as an ordinary parameter.
                    if (isUniqueId(oid) && i==0){
                    		
						// Physical and VSAN names keep their display form as the id. Other
						// unique-id values use the raw string upper-cased, so a value 1000abcd is
						// stored as 1000ABCD.
						if (oid.toString().startsWith(ENTPHYSICALNAME) || oid.toString().startsWith(CISCOVSANNAME))
						{
							iEntity = createEntity(oid.toString(),v.toDisplayString()) ;
    	                	iEntity.addParameter(getOidName(oid.toString()),v.toDisplayString()) ;
						}
						else
						{
                    		iEntity = createEntity(oid.toString(),v.toString().toUpperCase()) ;
    	                	iEntity.addParameter(getOidName(oid.toString()),v.toString().toUpperCase()) ;
						}
                    }else{
						// URLs keep their display form and are added to the current entity, which
						// must already exist from an earlier varbind or call.
						if (oid.toString().startsWith(CONNURL) || oid.toString().startsWith(CONNURL_OLD) )
						{
	    	               	iEntity.addParameter(getOidName(oid.toString()),v.toDisplayString()) ;
										
						}
						else if (oid.toString().startsWith(CONNUNITLOCATION) || oid.toString().startsWith(CONNUNITLOCATION_OLD) || 
										oid.toString().startsWith(CONNUNITPRODUCT) || oid.toString().startsWith(CONNUNITPRODUCT_OLD) || 
										oid.toString().startsWith(SYSLOCATION) || oid.toString().startsWith(SYSDESCR) || 
										oid.toString().startsWith(CISCOFCSMGMTADDR) || oid.toString().startsWith(SYSCONTACT) || 
										oid.toString().startsWith(CONNUNITNAME_OLD) || oid.toString().startsWith(CONNUNITNAME) || 
										oid.toString().startsWith(CONNUNITREVSREVID_OLD) || oid.toString().startsWith(SYSNAME) ||
										oid.toString().startsWith(CISCOFCSIELOGICALNAME) || oid.toString().startsWith(ENTPHYSICALNAME) ||
										oid.toString().startsWith(ENTPHYSICALMODELNAME) || oid.toString().startsWith(ENTPHYSICALFIRMWAREREV) ||
										oid.toString().startsWith(ENTPHYSICALMFGNAME) || oid.toString().startsWith(CISCOIFDESCR))
										
						{
							// Only the createEntity call is guarded by this if, so a management
							// address starts a new entity even when it is not first. The
							// addParameter below runs for every OID in this group.
							if (oid.toString().startsWith(CISCOFCSMGMTADDR))
								iEntity = createEntity(oid.toString(),v.toDisplayString()) ;

								iEntity.addParameter(getOidName(oid.toString()),v.toDisplayString()) ;
						}
						else {
	                        		String tmpName = getOidName(oid.toString());
									String tmpValue = v.toString().toUpperCase();
									// Serial numbers pass through convertHexStringToAscii. An
									// even-length hex string turns into characters, stopping at
									// the first octet whose first digit is 0; any other string is
									// kept as is.
									if (tmpName.equals("Serial Number"))
									{
										tmpValue = convertHexStringToAscii(v.toString());
										// A value of none, in any case, or a value that the
										// colon-form WWN starts with, is stored as an empty serial
										// number.
										if (tmpValue.equalsIgnoreCase("none") || (wwn!=null && wwn.startsWith(tmpValue)))
										{
											//A serial number of "none" or one that matches the WWN is treated as not found.
											tmpValue = "";
										}
									} 
	                           iEntity.addParameter(tmpName,tmpValue) ;
	                   }
					}
                }
                else {
                    // Non-string values, such as numbers, follow the same first-varbind rule and
                    // use toString for both the id and the value.
                    if (isUniqueId(oid) && i==0){
                        iEntity = createEntity(oid.toString(),value.toString()) ;
                        iEntity.addParameter(getOidName(oid.toString()),value.toString()) ;
                    }else if (iEntity != null) {
                    		iEntity.addParameter(getOidName(oid.toString()),value.toString()) ;
                    } else {
						if (oid.toString().startsWith(CISCOFCSMGMTADDRLISTINDEX))
                 		{
                            iEntity = createEntity(oid.toString(),value.toString()) ;
                            iEntity.addParameter(getOidName(oid.toString()),value.toString()) ;
						}
                    }

                }
            }
				if (traceLogger != null && traceLogger.isLogging()) {
		 			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			    }
				   	
            return iEntity;
        } else {
            // Any errorStatus other than 0 rejects the whole PDU with a plain Exception, which
            // runSnmpQuery passes on.
            throw new Exception("Exception - Scanner.parseOIDValue: Bad PDU");
        }
    }



	/**
	 * getSnmpPDU: SNMP PDU Query - get the results from a list of OIDs 
	 *
	 * OIDs must be put in the correct format
	 * @param ipTarget - IP address of the device you want to query
	 * @param alist - the 1st group of SNMP OIDs you want to get information about
	 * @param blist - the 2nd group of SNMP OIDs you want to get information about
	 * @return - an array of unordered SnmpPDUs returned from the SNMP query response.
	 * @throws SnmpSocketException - if can't open a socket connection to the IP target
	 * @throws UnknownHostException
	 * @throws Exception
	 */
	public SnmpPDU[] getSnmpPdu(String ipTarget, String[] alist, String[] blist) throws SnmpSocketException, UnknownHostException, Exception {
		// Walks both lists together on rows that are not E-ports and only alist on E-port rows.
		// alist[0] also marks the end: the walk stops when the first OID returned no longer starts
		// with it. The array holds one merged PDU per row collected before the end, an error or a
		// timeout. Errors end the walk quietly through the flags; only errorStatus 2 and session
		// failures throw.
		String methodName = "getSnmpPdu";

		SnmpPDU rspa = null;
		SnmpPDU rspb = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		Vector rsplist = new Vector();
		SnmpSession session;

		// All SNMP access to one address, from any instance or method, runs under the same lock,
		// so requests to one agent never interleave. Different addresses proceed in parallel.
		Object IPlock = getLock(ipTarget);

		synchronized (IPlock) {
			// Make one Session for the universe
			try {
				session = SnmpSessionFactory.makeSession(ipTarget);

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, session.toString());
				}
			}
			catch (SnmpUnknownHostException e){
				// Each session failure first drops the address from the timeout set, so timeout
				// tracing can end once no agent is left in it, and then rethrows.
				removeSnmpTimeout(ipTarget);
				msgLogger.message(IRecordType.TYPE_ERR,this,methodName,
						"Scanner_SnmpUnknownHostException");
				msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"Snmp Unknown Host Exception from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw new UnknownHostException(ipTarget);
			} catch(SnmpSocketException e){
				removeSnmpTimeout(ipTarget);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"SnmpSocket Exception making a session from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw e;
			} catch(Exception e) {
				removeSnmpTimeout(ipTarget);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"Exception making a session from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw e;
			}




			// Make PDUs, run queries and loop through the retry & timeout values

			// Boolean to control WHILE loop under retry conditions
			boolean done = false;

			// Set the error flags back to false
			ERROR_FLAG = false;
			// Both flags are cleared here, but getBrocadeEports below runs its own walk through
			// the two-argument getSnmpPdu, which clears them and may set them again. After this
			// method they can reflect either walk.
			TIMEOUT_FLAG = false;

			//Get the E-ports for this fabric
			int port = 1;
			// port counts rows from 1, and ePorts indexes ePortList, which holds port numbers as
			// strings in the order the agent returned them.
			int ePorts = 0;

			// The nested query takes the same lock again on this thread; Java monitors are
			// reentrant, so it does not block. A null list, returned when that query throws, means
			// no row is treated as an E-port.
			Vector ePortList = getBrocadeEports(ipTarget);

			SnmpPDU getnexta = session.makePDU();
			// Both request PDUs use operation 1, and after each good reply the reply itself
			// becomes the next request.
			getnexta.operation = 1;

			for(int i = 0; i < alist.length; i ++) {
				getnexta.addVarBind(alist[i]);
			}

			SnmpPDU getnextb = session.makePDU();
			getnextb.operation = 1;

			for(int i = 0; i < blist.length; i ++) {
				getnextb.addVarBind(blist[i]);
			}

			// One pass per table row. done is set when the walk leaves the subtree, or on any
			// error, timeout or null reply, so a failure ends the walk without a retry.
			while(!done) {
				// Concatenate the response values
				SnmpPDU rsp = new SnmpPDU();

				boolean imEport = false;

				// port++ runs only when the first two tests pass, because && short-circuits.
				// Example with ePortList [2, 5]: pass 1 compares 2 with 1, fails, port becomes 2,
				// both lists are sent. Pass 2 compares 2 with 2, matches, ePorts becomes 1, only
				// list a is sent. Pass 3 compares 5 with 3. Once every E-port is used, the test
				// fails early and port stops counting.
				if (ePortList != null && ePortList.size() > ePorts && ePortList.elementAt(ePorts).equals(String.valueOf(port++))) {
					// Use PDU a for e-ports
					ePorts++;

					imEport = true;

					// Get a SnmpPDUResp (rspa)
					rspa = session.send(getnexta);

					// A failed or missing reply is passed on as is, so the checks below see its
					// status; a good one is copied into the fresh rsp.
					if (rspa == null || rspa.errorStatus != 0)
						rsp = rspa;
					else
						rsp.varBindList.addAll(rspa.varBindList);
				}

				// On ordinary rows both lists are sent and rsp takes the first failure, a before
				// b. Only when both succeed are the two varbind lists joined, list a first.
				if (!imEport) {
					// Get a SnmpPDUResps (rspa & rspb)
					rspa = session.send(getnexta);
					rspb = session.send(getnextb);

					if (rspa == null || rspa.errorStatus != 0) {
						rsp = rspa;
					} else if (rspb == null || rspb.errorStatus != 0) {
						rsp = rspb;
					} else {
						rsp.varBindList.addAll(rspa.varBindList);

						rsp.varBindList.addAll(rspb.varBindList);
					}
				}


				// Check the session response and sort on success/failure
				if (rsp != null) {
					// errorStatus 2 aborts the scan with MissingUniqueIdException after dropping
					// the address from the timeout set; leaving the synchronized block releases
					// the lock.
					if (rsp.errorStatus == 2) {
						removeSnmpTimeout(ipTarget);
						// Stop everything if one connection has the wrong UniqueId
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
									"Missing UniqueId Exception from " + ipTarget);
						}
						throw new MissingUniqueIdException();
					}else if (rsp.errorStatus == 0){
						// When there are no errors in the response, check the
						// varBinds to make sure they look more or less correct.
						try {
							// The end test uses only the first varbind and only alist[0]; on a
							// merged row that varbind comes from list a.
							OID rspOID = rsp.varBindAt(0).getOID();
							if (rspOID.startsWith(new OID(alist[0]))) {
								// Looks like a good responses, save it
								rsplist.addElement(rsp);
								// On E-port rows getnextb is not replaced, so the next ordinary
								// row resends the previous b request.
								getnexta = rspa;
								getnexta.operation = 1; // Increment PDU operator
								if(!imEport){
									getnextb = rspb;
									getnextb.operation = 1; // Increment PDU operator
								}
							} else {
								// Looks like we've hit the end of the list
								// so we are done and there is no need for a retry loop
								done = true;
							}
						} catch (Exception e) {
							// We got an incomplete response, so we are done
							done = true;
							// Any exception from reading the first varbind or building the OID
							// counts as an incomplete reply: the walk ends after a queryRetryDelay
							// pause with ERROR_FLAG set.
							try{Thread.sleep(queryRetryDelay);} catch(Exception te){;}
							ERROR_FLAG = true;
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
										"Incomplete SnmpPDU Response Error for IP Target " +
												ipTarget + "!!!  This shouldn't happen so retry... :\n" + rsp.toString());
							}

						}
					}else {
						// We got a non-zero error status, so we are done and have to
						// pass an error status upward
						done = true;
						try{Thread.sleep(queryRetryDelay);} catch(Exception t){;}
						ERROR_FLAG = true;
						// Only errorStatus 100 counts as a timeout; other codes set just
						// ERROR_FLAG.
						if (rsp.errorStatus == 100) {
							TIMEOUT_FLAG = true;
						}

						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
									"SnmpPDU Response Error = " + rsp.errorStatus + " (" + rsp.getErrorStatusString() +
											")!! IP Target is not responding properly." + ipTarget );
							traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
									"SnmpPDU Response Error for IP Target " +
											ipTarget + " :\n" + rsp.toString());
						}

						// Try a switch ping if we have a timeout error
						if (TIMEOUT_FLAG && doSwitchPing) {
							// The ping runs while the address lock is still held, so other
							// requests to this agent wait for it.
							pingSwitch(ipTarget);
						}
					}
				}else{
					// We got a null response, so we are done with this pdu
					done = true;
					try{Thread.sleep(queryRetryDelay);} catch(Exception e){;}
					ERROR_FLAG = true;
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
								"SnmpPDU Response = null from " + ipTarget +
										"!!!  This shouldn't happen so retry...");
					}
				}
			} // end of WHILE!

			// The timeout set follows the final outcome: the address is added on a timeout and
			// removed otherwise, which may switch timeout tracing on or off.
			if (TIMEOUT_FLAG) {
				addSnmpTimeout(ipTarget);
			} else {
				removeSnmpTimeout(ipTarget);
			}

		}

		// Convert vector to Array
		SnmpPDU[] resultPdu = new SnmpPDU[rsplist.size()];
		// Only good rows reach rsplist, so an error after some rows still returns those rows.
		// Callers can tell a cut-short walk from a complete one only through ERROR_FLAG.
		rsplist.toArray(resultPdu);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return resultPdu;
	}




	/**
	 * getSNMPPDU: SNMP PDU Query - get the results from a list of OIDs 
	 *
	 * OIDs must be put in the correct format
	 * @param ipTarget - IP address of the device you want to query
	 * @param alist - the list of SNMP OIDs you want to get information about
	 * @return - an array of unordered SnmpPDUs returned from the SNMP query response.
	 * @throws SnmpSocketException - if can't open a socket connection to the IP target
	 * @throws UnknownHostException - if the IP target host is unknown
	 * @throws Exception
	 */
	public SnmpPDU[] getSnmpPdu(String ipTarget, String[] alist) throws SnmpSocketException, UnknownHostException, Exception {
		// Single-list walk: sends alist, keeps each reply whose first OID starts with alist[0],
		// and sends that reply back as the next request until the subtree ends or an error,
		// timeout or null reply stops it. Flags, errors and timeout tracking work as in the
		// two-list version, without E-port handling. An empty result with ERROR_FLAG false means
		// the first reply was already outside the subtree.
		String methodName = "getSnmpPdu";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		Vector rsplist = new Vector();
		SnmpSession session;

		// Same per-address lock as the two-list version, which already holds it when it calls this
		// method through getBrocadeEports.
		Object IPlock = getLock(ipTarget);

		synchronized (IPlock) {
			// Make one Session for the universe
			try {
				session = SnmpSessionFactory.makeSession(ipTarget);

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, session.toString());
				}
			}
			catch (SnmpUnknownHostException e){
				removeSnmpTimeout(ipTarget);
				msgLogger.message(IRecordType.TYPE_ERR,this,methodName,
						"Scanner_SnmpUnknownHostException");
				msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"Snmp Unknown Host Exception from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw new UnknownHostException(ipTarget);
			} catch(SnmpSocketException e){
				removeSnmpTimeout(ipTarget);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"SnmpSocket Exception making a session from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw e;
			} catch(Exception e) {
				removeSnmpTimeout(ipTarget);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"Exception making a session from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw e;
			}

			// Make a PDU
			SnmpPDU getnext = session.makePDU();
			getnext.operation = 1;

			for(int i = 0; i < alist.length; i ++) {
				getnext.addVarBind(alist[i]);
			}

			// Boolean to control WHILE loop under retry conditions
			boolean done = false;

			// Set the error flags back to false
			ERROR_FLAG = false;
			TIMEOUT_FLAG = false;

			while(!done) {
				SnmpPDU rsp = session.send(getnext);

				// Check the session response and sort on success/failure
				if (rsp != null) {
					if (rsp.errorStatus == 2) {
						removeSnmpTimeout(ipTarget);
						// Stop everything if one connection has the wrong UniqueId
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
									"Missing UniqueId Exception from " + ipTarget);
						}
						throw new MissingUniqueIdException();
					}else if (rsp.errorStatus == 0){
						// When there are no errors in the response, check the
						// varBinds to make sure they look more or less correct.
						try {
							OID rspOID = rsp.varBindAt(0).getOID();
							if (rspOID.startsWith(new OID(alist[0]))) {
								// Looks like a good responses, save it
								rsplist.addElement(rsp);
								// The reply becomes the next request, so the walk continues from
								// the OIDs just returned.
								getnext = rsp;
								getnext.operation = 1; // Increment PDU operator
							} else {
								// Looks like we've hit the end of the list
								// so we are done and there is no need for a retry loop
								done = true;
							}

						} catch (Exception e) {
							// We got an incomplete response, so we are done
							done = true;
							try{Thread.sleep(queryRetryDelay);} catch(Exception te){;}
							ERROR_FLAG = true;
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
										"Incomplete SnmpPDU Response Error for IP Target " +
												ipTarget + "!!!  This shouldn't happen so retry... :\n" + rsp.toString());
							}
						}
					}else {
						// We got a non-zero error status, so we are done and have to
						// pass an error status upward
						done = true;
						try{Thread.sleep(queryRetryDelay);} catch(Exception e){;}
						ERROR_FLAG = true;
						if (rsp.errorStatus == 100) {
							TIMEOUT_FLAG = true;
						}
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
									"SnmpPDU Response Error = " + rsp.errorStatus + " (" + rsp.getErrorStatusString()
									+ ")!! IP Target is not responding properly." + ipTarget );
							traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
									"SnmpPDU Response Error for IP Target " +
											ipTarget + " :\n" + rsp.toString());
						}

						// Try a switch ping if we have a timeout error
						if (TIMEOUT_FLAG && doSwitchPing) {
							pingSwitch(ipTarget);
						}
					}
				}else{
					// We got a null response, so we are done
					done = true;
					try{Thread.sleep(queryRetryDelay);} catch(Exception e){;}
					ERROR_FLAG = true;
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
								"SnmpPDU Response = null from " + ipTarget +
										"!!!  This shouldn't happen so retry...");
					}
				}
			} // end of WHILE!
			if (TIMEOUT_FLAG) {
				addSnmpTimeout(ipTarget);
			} else {
				removeSnmpTimeout(ipTarget);
			}
		}

		// Convert vector to Array
		SnmpPDU[] resultPdu = new SnmpPDU[rsplist.size()];
		rsplist.toArray(resultPdu);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return resultPdu;
	}



	/**
	 * getSingleSnmpPDU: SNMP PDU Query - get the result for a single OID 
	 *
	 * OIDs must be put in the correct format
	 * @param ipTarget - IP address of the device you want to query
	 * @param alist - the OID you want to check
	 * @return - an array of SnmpPDUs returned from the SNMP query response.
	 * @throws SnmpSocketException - if can't open a socket connection to the IP target
	 * @throws UnknownHostException - if the IP target host is unknown
	 * @throws Exception
	 */
	private SnmpPDU[] getSingleSnmpPdu(String ipTarget, String alist, int retries, int timeout, int retryDelay, boolean logErrors) throws SnmpSocketException, UnknownHostException, Exception {
		// Sends one request for one OID, with no walk, and returns zero PDUs or one, and one only
		// when the first returned OID starts with alist. retries and timeout override the SNMP
		// configuration for this address while the session is made; the probes pass -1 when they
		// do not override. logErrors off silences the trace, skips the ping and leaves the timeout
		// set alone, though msgLogger still records an unknown host.
		String methodName = "getSingleSnmpPdu";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		Vector rsplist = new Vector();
		SnmpSession session;

		Object IPlock = getLock(ipTarget);

		synchronized (IPlock) {
			// Make one Session for the universe
			try {
				// The overrides are written before makeSession and set back to -1 right after it
				// returns, so they reach only the session made here.
				SNMPConfig.setRetries(ipTarget, retries);
				SNMPConfig.setTimeout(ipTarget, timeout);
				
				session = SnmpSessionFactory.makeSession(ipTarget);

				if (traceLogger != null && traceLogger.isLogging() && logErrors) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, session.toString());
				}

				SNMPConfig.setRetries(ipTarget, -1);
				SNMPConfig.setTimeout(ipTarget, -1);
			}
			catch (SnmpUnknownHostException e){
				if (logErrors) {
					removeSnmpTimeout(ipTarget);
				}
				msgLogger.message(IRecordType.TYPE_ERR,this,methodName,
						"Scanner_SnmpUnknownHostException");
				msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
				if (traceLogger != null && traceLogger.isLogging() && logErrors) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"Snmp Unknown Host Exception from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw new UnknownHostException(ipTarget);
			} catch(SnmpSocketException e){
				if (logErrors) {
					removeSnmpTimeout(ipTarget);
				}
				if (traceLogger != null && traceLogger.isLogging() && logErrors) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"SnmpSocket Exception making a session from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw e;
			} catch(Exception e) {
				if (logErrors) {
					removeSnmpTimeout(ipTarget);
				}
				if (traceLogger != null && traceLogger.isLogging() && logErrors) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
							"Exception making a session from " + ipTarget);
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
				throw e;
			}

			// Make a PDU
			SnmpPDU getnext = session.makePDU();
			getnext.operation = 1;

			getnext.addVarBind(alist);

			// Set the error flags back to false
			ERROR_FLAG = false;
			TIMEOUT_FLAG = false;

				// Exactly one send. Unlike getSnmpPdu there is no loop, so repeated attempts are
				// up to the caller, as in the probe methods.
				SnmpPDU rsp = session.send(getnext);

				// Check the session response and sort on success/failure
				if (rsp != null) {
					if (rsp.errorStatus == 2) {
						// Stop everything if one connection has the wrong UniqueId
						if (logErrors) {
							removeSnmpTimeout(ipTarget);
						}
						if (traceLogger != null && traceLogger.isLogging() && logErrors) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA,this,methodName,
									"Missing UniqueId Exception from " + ipTarget);
						}
						// Close the session only if we specified the retries or timeout
						if (retries != -1 || timeout != -1) {
							// A session made with overridden settings is closed before throwing,
							// as on the normal path below.
							SnmpSessionFactory.closeSession(session);
						}
						throw new MissingUniqueIdException();
					}else if (rsp.errorStatus == 0){
						// When there are no errors in the response, check the
						// varBinds to make sure they look more or less correct.
						try {
							OID rspOID = rsp.varBindAt(0).getOID();
							// A first OID outside alist yields an empty result without setting
							// ERROR_FLAG; the probes read that as no capability (0), not as a
							// timeout.
							if (rspOID.startsWith(new OID(alist))) {
								// Looks like a good responses, save it
								rsplist.addElement(rsp);
							}

						} catch (Exception e) {
							// We got an incomplete response
							try{Thread.sleep(retryDelay);} catch(Exception te){;}
							ERROR_FLAG = true;
							if (traceLogger != null && traceLogger.isLogging() && logErrors) {
								traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
										"Incomplete SnmpPDU Response Error for IP Target " +
												ipTarget + "!!!  This shouldn't happen so retry... :\n" + rsp.toString());
							}
						}
					}else {
						// We got a non-zero error status, so we have to
						// pass an error status upward
						try{Thread.sleep(retryDelay);} catch(Exception e){;}
						ERROR_FLAG = true;
						if (rsp.errorStatus == 100) {
							TIMEOUT_FLAG = true;
						}
						if (traceLogger != null && traceLogger.isLogging() && logErrors) {
							traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
									"SnmpPDU Response Error = " + rsp.errorStatus + " (" + rsp.getErrorStatusString()
									+ ")!! IP Target is not responding properly." + ipTarget );
							traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,
									"SnmpPDU Response Error for IP Target " +
											ipTarget + " :\n" + rsp.toString());
						}

						// Try a switch ping if we have a timeout error
						if (TIMEOUT_FLAG && doSwitchPing && logErrors) {
							pingSwitch(ipTarget);
						}
					}
				}else{
					// We got a null response
					try{Thread.sleep(retryDelay);} catch(Exception e){;}
					ERROR_FLAG = true;
					if (traceLogger != null && traceLogger.isLogging() && logErrors) {
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
								"SnmpPDU Response = null from " + ipTarget +
										"!!!  This shouldn't happen so retry...");
					}
				}

			// Close the session if we specified the retries or timeout
			if (retries != -1 || timeout != -1) {
				SnmpSessionFactory.closeSession(session);
			}

			// With logErrors false the timeout set is not touched, so quiet probes never switch
			// timeout tracing on or off.
			if (logErrors) {
				if (TIMEOUT_FLAG) {
					addSnmpTimeout(ipTarget);
				} else {
					removeSnmpTimeout(ipTarget);
				}
			}
		}

		// Convert vector to Array
		SnmpPDU[] resultPdu = new SnmpPDU[rsplist.size()];
		rsplist.toArray(resultPdu);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return resultPdu;
	}

    /**
     * This method will set a cisco fcs mib to discover the vsans passed in. this will be used to set discovery list on switches
     * and refresh all of the cisco mibs.
     * 
     * @param ip - the s-plane address of the switch
     * @param vsanIndices - a list of all vsan indexes on this fabric
     */
    protected void refreshCiscoFcsMib( String ip, Vector vsanIndices ) throws SnmpSocketException, UnknownHostException, Exception
    {
        // Writes the VSAN discovery masks and the start-discovery value to the agent at ip in one
        // request, under the address lock. A null ip returns at once. Session failures are
        // rethrown; a non-zero errorStatus is traced and the method returns normally. Unlike the
        // query methods, it neither clears nor sets ERROR_FLAG or TIMEOUT_FLAG and does not touch
        // the timeout set.
        String methodName = "refreshCiscoFcsMib";

        if ( ip == null )
            return;

        Object IPlock = getLock( ip );

        // Same per-address lock as the query methods, so this write cannot interleave with a walk
        // on the same agent from another thread.
        synchronized ( IPlock ) // Use this parameter to serialize SNMP access to specified IP address
        {
            SnmpSession session;
            try
            {
                session = SnmpSessionFactory.makeSession( ip );
                if ( traceLogger != null && traceLogger.isLogging() )
                {
                    traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, session.toString() );
                }
            }
            catch ( SnmpUnknownHostException e )
            {
                msgLogger.message( IRecordType.TYPE_ERR, this, methodName, "Scanner_SnmpUnknownHostException" ); //$NON-NLS-1$
                msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
                if ( traceLogger != null && traceLogger.isLogging() )
                {
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Snmp Unknown Host Exception from " + ip ); //$NON-NLS-1$
                    traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                }
                throw new UnknownHostException( ip );
            }
            catch ( SnmpSocketException e )
            {
                if ( traceLogger != null && traceLogger.isLogging() )
                {
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "SnmpSocket Exception making a session from " //$NON-NLS-1$
                        + ip );
                    traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                }
                throw e;
            }
            catch ( Exception e )
            {
                if ( traceLogger != null && traceLogger.isLogging() )
                {
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Exception making a session from " + ip ); //$NON-NLS-1$
                    traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                }
                throw e;
            }

            SnmpPDU set = session.makePDU();
            // Operation 3, unlike the 1 used by the query walks, carries the three values below to
            // the agent.
            set.operation = 3;

            // Set the vsan discovery lists of the cisco FCS MIB and set true to start discovery again
            getDiscoveryLists( vsanIndices );

            // getDiscoveryLists has just ORed the current VSAN bits into the two fields. Both
            // 256-byte arrays are sent whole, including bits left from earlier calls.
            OctetString discovery2kOctet = new OctetString( discovery2kList );
            set.addVarBind( CISCOFCSVSANDISCOVERYLIST2K, discovery2kOctet );
            OctetString discovery4kOctet = new OctetString( discovery4kList );
            set.addVarBind( CISCOFCSVSANDISCOVERYLIST4K, discovery4kOctet );
            Integer one = new Integer( 1 );
            // The value 1 for the start-discovery OID goes in the same request as the masks.
            set.addVarBind( CISCOFCSSTARTDISCOVERY, one );
            SnmpPDU rsp = session.send( set );
            if ( rsp.errorStatus != 0 )
            {
                if ( traceLogger != null && traceLogger.isLogging() )
                {
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Could not refresh Cisco FCS MIB" + ip );
                }
            }
            else if ( traceLogger != null && traceLogger.isLogging() )
            {
                traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "refresh Cisco FCS MIB " + ip + "successful" );
            }
        }
    }

    /**
     * This method will look at the list of known vsan indexes to generate two discovery lists used for cisco fcs mib.
     * 1-2048 and 2049-4093.
     * 
     * @param vsanIndices - vsan indexes as strings
     */
    protected void getDiscoveryLists( Vector vsanIndices )
    {
        // string 2 ints

        Iterator vsanIterator = vsanIndices.iterator();

        // Each element must be a decimal String. A value Integer.parseInt rejects throws
        // NumberFormatException out of this method before the masks are sent, leaving the bits of
        // earlier elements set. Index 4094 is skipped. Indices up to 2048 go to the first mask as
        // they are, and larger ones to the second after subtracting 2048, so 2049 becomes bit 1 of
        // the second mask. The second mask holds 2048 bits, so indices up to 4096 fit.
        while ( vsanIterator.hasNext() )
        {
            // The cast requires String elements; an element of any other type throws
            // ClassCastException.
            int intVsanIndex = Integer.parseInt( ( (String) vsanIterator.next() ).toString() );

            // For VSAN 4094, it is a special VSAN on Nexus. It isn’t created by user and always open for discovery.
            // There is no such concept on MDS switches. So, the discovery bit of this VSAN needn’t to be set. 
            if ( intVsanIndex == 4094 )
                continue;

            if ( intVsanIndex <= 2048 )
            {
                setDiscoveryList( discovery2kList, intVsanIndex );
            }
            else
            {
                setDiscoveryList( discovery4kList, intVsanIndex - 2048 );
            }
        }
        return;
    }

    /**
     * This method will calculate the correct bit in the byte array and set it. The byte array will be used to transmit discoveryVsan info
     * to the switch.
     * 
     * @param discList 2k or 4k list
     * @param vsanIndex  vsan index being set
     */
    protected void setDiscoveryList( byte[] discList, int vsanIndex )
    {
        //correct position in byte 
        //vsan indexes are not zero based and neither are mib locations, soooo 
        //to get to the correct byte you need to mod 8 and set to an interim variable, then %8 that result and bitwise that with a one.
        int shift = 8 - vsanIndex % 8;

        // shift picks the bit inside the byte, most significant bit first. Index 1 gives 8 - 1 =
        // 7, bit 0x80. Index 8 gives 8 - 0 = 8, which becomes 0 here, bit 0x01.
        if ( shift == 8 )
            shift = 0;

        //get correct location for discList
        int i = vsanIndex - 1;
        // Indices are 1-based, so indices 1 to 8 land in byte 0 and index 9 in byte 1 at bit 0x80.
        // Index 2048 lands in byte 255, the last of a 256-byte list.
        int j = i / 8;
        // OR keeps the bits already set. (byte)(1 << 7) is -128, which still ORs in the top bit.
        discList[j] = (byte) (discList[j] | (byte) ( 1 << shift ));

    }

    /**
     * This method will determine if the target ip is a switch that has topology data available. Topology data is defined as using whatever mib it
     * takes for a switch to make an s-plane appear on the topology page.
     *
     * @param ipTarget - the s-plane address of the device being tested
     * @return int 0, 1, or 2.  0 = FALSE no switch, 1 = TRUE this is a switch 2 = does not know, time out
     */
    public int isTopology( String ipTarget )
    {
        // Default probe: capabilityRetryCount extra attempts, no SNMP retry or timeout override,
        // queryRetryDelay, logging on and no switch filter. The entry and exit traces are both
        // written before delegating.
        String methodName = "isTopology"; //$NON-NLS-1$
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_API, className, methodName );
        }
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }

        return isTopology( ipTarget, capabilityRetryCount, -1, -1, queryRetryDelay, true, false );

    }

    /**
     * This method will determine if the target ip is a switch that has topology data available. Topology data is defined as using whatever mib it
     * takes for a switch to make an s-plane appear on the topology page.
     *
     * @param ipTarget - the s-plane address of the device being tested
     * @param capRetries - the number of times to retry querying an unknown element
     * @param snmpRetries - the number of times to retry SNMP requests
     * @param snmpTimeout - time in milliseconds to wait for replies to SNMP requests
     * @param retryDelay - number of milliseconds to sleep after a failed SNMP query (dampens network flooding)
     * @param logErrors - if an error occurs, log the error
     * @param switchFilterOn - if true, only a switch passes the test
     * @return int 0, 1, or 2.  0 = FALSE no switch, 1 = TRUE this is a switch 2 = does not know, time out
     */
    public int isTopology( String ipTarget,
        int capRetries,
        int snmpRetries,
        int snmpTimeout,
        int retryDelay,
        boolean logErrors,
        boolean switchFilterOn )
    {
        // Tries up to capRetries + 1 times. Each attempt reads an old-MIB OID and, if that gives
        // nothing without a timeout, its new-MIB counterpart. Without the filter, any answer
        // returns 1. With switchFilterOn, only an Integer 4 under the queried prefix returns 1,
        // and any other answer returns 0 without retrying. A timeout sets 2 and an empty answer
        // sets 0; the last attempt's value is returned. Exceptions return 0.
        String methodName = "isTopology with parms"; //$NON-NLS-1$
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_API, className, methodName );
        }

        int counter = 0;
        int ALIVE = 0;
        // Example: capRetries 2 gives 3 attempts. Timeout, timeout, then an empty answer returns
        // 0, while empty, empty, then a timeout returns 2.
        int attempts = capRetries + 1; // Number of attempts is number of retries + original attempt
        String queryOID = ""; // Initialize to prevent "might not have been initialized" errors
        try
        {
            while ( counter < attempts )
            {
                if ( switchFilterOn )
                    queryOID = CONNUNITTYPE_OLD; // This has the node type so we can see if it is a switch
                else
                    queryOID = CONNUNITGLOBALID_OLD;
                // TIMEOUT_FLAG is cleared at the start of each getSingleSnmpPdu call, so the test
                // below reflects only this request.
                SnmpPDU[] pdus = getSingleSnmpPdu( ipTarget, queryOID, snmpRetries, snmpTimeout, retryDelay, logErrors );

                if ( TIMEOUT_FLAG )
                {
                    if ( traceLogger != null && traceLogger.isLogging() )
                    {
                        if ( logErrors )
                        {
                            traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                                + " response to FC MGMT MIB query " + queryOID + " timed out." ); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    }
                    ALIVE = 2;
                    counter++;
                    continue;
                }
                // The new-MIB OID is tried only when the old one gave nothing and did not time
                // out, within the same attempt.
                if ( pdus.length == 0 ) //Nothing from the old query - try the new one
                {
                    if ( switchFilterOn )
                        queryOID = CONNUNITTYPE; // This has the node type so we can see if it is a switch
                    else
                        queryOID = CONNUNITGLOBALID;
                    pdus = getSingleSnmpPdu( ipTarget, queryOID, snmpRetries, snmpTimeout, retryDelay, logErrors );
                    if ( TIMEOUT_FLAG )
                    {
                        if ( traceLogger != null && traceLogger.isLogging() )
                        {
                            if ( logErrors )
                            {
                                traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                                    + " response to FC MGMT MIB query " + queryOID + " timed out." ); //$NON-NLS-1$ //$NON-NLS-2$
                            }
                        }
                        ALIVE = 2;
                        counter++;
                        continue;
                    }
                }
                if ( pdus.length != 0 ) // Something from an old or "new" query
                {
                    if ( switchFilterOn )
                    {
                        boolean thisIsASwitch = false;
                        if ( pdus[0].errorStatus == 0 ) // and the response was ok so far
                        {
                            for ( int i = 0; i < pdus[0].varBindListSize(); i++ )
                            {
                                SnmpVarBind vb = pdus[0].varBindAt( i );
                                OID oid = vb.getOID();
                                Serializable value = vb.getVar();
                                if ( value instanceof Integer ) // If we are getting integers ( node type 4 means switch)
                                {
                                    if ( oid.toString().startsWith( queryOID ) )
                                    {
                                        // The code takes node type 4 as a switch. The loop checks
                                        // every varbind, so any matching one sets the flag.
                                        if ( ((Integer) value).intValue() == 4 ) // if this is a switch
                                        {
                                            thisIsASwitch = true;
                                        }
                                    }
                                }
                            }
                        }
                        if ( thisIsASwitch )
                        {
                            ALIVE = 1;
                            if ( traceLogger != null && traceLogger.isLogging() )
                            {
                                if ( logErrors )
                                {
                                    traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                                        + " is a switch that responded to FC MGMT MIB queries." ); //$NON-NLS-1$
                                }
                            }
                            break;
                        }
                        else
                        // Responded but, apparently it isn't a switch.  
                        {
                            ALIVE = 0; // Not alive
                            if ( traceLogger != null && traceLogger.isLogging() )
                            {
                                if ( logErrors )
                                {
                                    traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " //$NON-NLS-1$
                                        + ipTarget + " responded to FC MGMT MIB queries, but is not a switch so the Topology test fails." ); //$NON-NLS-1$
                                }
                            }
                            break;
                        }
                    }
                    else
                    // Don't care if it is a switch
                    {
                        ALIVE = 1;
                        if ( traceLogger != null && traceLogger.isLogging() )
                        {
                            if ( logErrors )
                            {
                                traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                                    + " responded to FC MGMT MIB queries." ); //$NON-NLS-1$
                            }
                        }
                        break;
                    }
                }
                else
                // if nothing returned, increment counter and try again
                {
                    ALIVE = 0;
                    counter++;
                }
            }
        }
        catch ( MissingUniqueIdException e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                if ( logErrors )
                {
                    traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                        + " is not responding to FC MGMT MIB queries." ); //$NON-NLS-1$
                }
            }
            return 0;
        }
        catch ( Exception e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                if ( logErrors )
                {
                    traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                        + " is not responding to FC MGMT MIB queries." ); //$NON-NLS-1$
                }
            }
            return 0;
        }
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            if ( logErrors )
            {
                if ( ALIVE == 0 || ALIVE == 2 ) // If 0 or timed out
                {
                    String msg = "Agent " + ipTarget + " is not responding to FC MGMT MIB queries after " + attempts + " attempts."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    if ( ALIVE == 0 )
                        traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, msg );
                    else
                        traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, msg );
                }
                traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
            }
        }
        return ALIVE;
    }

    /**
     * This method will determine if the target ip is a switch that has statistical data available. Statistical data is defined as whatever mib it
     * takes for the device to have data to post to a mibBrowser.
     * 
     * @param ipTarget - the s-plane address of the device being tested
     * @return int - 0, 1, or 2.  0 no switch, 1 this is a switch 2 does not know, time out
     */
    public int isStatistics( String ipTarget )
    {
        // Same retry pattern as isTopology without the switch filter. It probes FCFABRICNAME_OLD,
        // then FCFEFABRICNAME, with the class defaults: capabilityRetryCount + 1 attempts, no SNMP
        // overrides, queryRetryDelay and logging on. It returns 1 if either answers; otherwise it
        // returns the code left by the last attempt, 2 for a timeout and 0 for nothing. Exceptions
        // return 0.
        String methodName = "isStatistics"; //$NON-NLS-1$
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_API, className, methodName );
        }

        int counter = 0;
        int ALIVE = 0;
        int attempts = capabilityRetryCount + 1; // Number of attempts is number of retries + original attempt

        try
        {
            while ( counter < attempts )
            {
                SnmpPDU[] pdus = getSingleSnmpPdu( ipTarget, FCFABRICNAME_OLD, -1, -1, queryRetryDelay, true );
                if ( TIMEOUT_FLAG )
                {
                    if ( traceLogger != null && traceLogger.isLogging() )
                    {
                        traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                            + " response to FE MIB query " + FCFABRICNAME_OLD + " timed out." ); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    ALIVE = 2;
                    counter++;
                    continue;
                }
                if ( pdus.length == 0 )
                {
                    pdus = getSingleSnmpPdu( ipTarget, FCFEFABRICNAME, -1, -1, queryRetryDelay, true );
                    if ( TIMEOUT_FLAG )
                    {
                        if ( traceLogger != null && traceLogger.isLogging() )
                        {
                            traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                                + " response to FE MIB query " + FCFEFABRICNAME + " timed out." ); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                        ALIVE = 2;
                        counter++;
                        continue;
                    }
                }
                if ( pdus.length != 0 )
                {
                    ALIVE = 1;
                    if ( traceLogger != null && traceLogger.isLogging() )
                    {
                        traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                            + " responded to FE MIB queries." ); //$NON-NLS-1$
                    }
                    break;
                }
                else
                // if nothing returned, increment counter and try again
                {
                    ALIVE = 0;
                    counter++;
                }
            }
        }
        catch ( MissingUniqueIdException e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                    + " is not responding to FE MIB queries." ); //$NON-NLS-1$
            }
            return 0;
        }
        catch ( Exception e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                    + " is not responding to FE MIB queries." ); //$NON-NLS-1$
            }
            return 0;
        }
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            if ( ALIVE == 0 || ALIVE == 2 ) // If 0 or timed out
            {
                String msg = "Agent " + ipTarget + " is not responding to FE MIB queries after " + attempts + " attempts."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                if ( ALIVE == 0 )
                    traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, msg );
                else
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, msg );
            }
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
        return ALIVE;
    }

    /**
    * This method will determine if the target ip is a switch that has brocade data available. 
    *   
    * @param ipTarget - the s-plane address of the device being tested
    * @return int - 0, 1, or 2.  0 = not Brocade agent, 1 = This is a Brocade agent, 2 = timed out
    */
    public int isBrocadeSwitch( String ipTarget )
    {
        // Probes SWFIRMWAREVERSION up to capabilityRetryCount + 1 times. Unlike isTopology, an
        // answer is checked before the timeout flag, so any returned PDU wins. Example with 3
        // attempts: timeout then an answer returns 1; empty, empty, timeout returns 2; timeout,
        // timeout, empty returns 0. Exceptions return 0.
        String methodName = "isBrocadeSwitch"; //$NON-NLS-1$
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_API, className, methodName );
        }

        int counter = 0;
        int ALIVE = 0;
        int attempts = capabilityRetryCount + 1;
        try
        {
            while ( counter < attempts ) // Retry loop
            {
                SnmpPDU[] pdus = getSingleSnmpPdu( ipTarget, SWFIRMWAREVERSION, -1, -1, queryRetryDelay, true );
                if ( pdus.length != 0 )
                {
                    ALIVE = 1;
                    if ( traceLogger != null && traceLogger.isLogging() )
                    {
                        traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Brocade agent " + ipTarget //$NON-NLS-1$
                            + " contacted." ); //$NON-NLS-1$
                    }
                    break;
                }
                else if ( TIMEOUT_FLAG ) //If SNMP timeout occurred
                {
                    if ( traceLogger != null && traceLogger.isLogging() )
                    {
                        traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "SNMP timeout contacting Brocade agent " //$NON-NLS-1$
                            + ipTarget );
                    }
                    ALIVE = 2;
                }
                else
                {
                    ALIVE = 0;
                }
                counter++;
            }
        }
        catch ( MissingUniqueIdException e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                    + " is not responding to Brocade query." ); //$NON-NLS-1$
            }
            return 0;
        }
        catch ( Exception e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                    + " is not responding to Brocade query." ); //$NON-NLS-1$
            }
            return 0;
        }
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            if ( ALIVE == 0 || ALIVE == 2 ) // If 0 or timed out
            {
                String msg = "Agent " + ipTarget + " is not responding to Brocade query after " + attempts + " attempts."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                if ( ALIVE == 0 )
                    traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, msg );
                else
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, msg );
            }
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
        return ALIVE;
    }

    /**
    * This method will query the Brocade MIB for instances that are Eports.
    *   
    * @param ipTarget - the s-plane address of the device being tested
    * @return Vector of eports -- or null if the query failed
    */
    private Vector getBrocadeEports( String ipTarget )
    {
        // Walks SWNBMYPORT through the two-argument getSnmpPdu and returns the string form of
        // every value, in walk order; getSnmpPdu matches these against its row counter. Any
        // exception returns null, which the caller reads as no E-ports. An agent with no rows
        // under this OID gives an empty Vector. This walk resets ERROR_FLAG and TIMEOUT_FLAG and
        // updates the timeout set for the address.
        String methodName = "getBracadeEports"; //$NON-NLS-1$
        Vector brocadeEports = new Vector();

        if ( traceLogger != null && traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_API, className, methodName );
        }

        try
        {
            // The nested walk takes the same address lock; when getSnmpPdu calls this method, this
            // thread already holds it.
            SnmpPDU[] pdu = getSnmpPdu( ipTarget, new String[] { SWNBMYPORT } );
            for ( int i = 0; i < pdu.length; i++ )
            {
                if ( pdu[i].errorStatus == 0 )
                {
                    for ( int j = 0; j < pdu[i].varBindListSize(); j++ )
                    {
                        SnmpVarBind vb = pdu[i].varBindAt( j );
                        Serializable value = vb.getVar();
                        // Each value's toString must read as a plain decimal port number, since
                        // getSnmpPdu compares it with String.valueOf of its counter.
                        brocadeEports.addElement( value.toString() );
                    }
                }
            }

            return brocadeEports;

        }
        catch ( Exception e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                    + " is not responding to Brocade query." ); //$NON-NLS-1$
            }
            return null;
        }
    }

    /**
    * This method will get the wwn of the switch
    *   
    * @param ipTarget - the s-plane address of the device being tested
    * @param capRetries - the number of times to retry querying an unknown element
    * @param snmpRetries - the number of times to retry SNMP requests
    * @param snmpTimeout - time in milliseconds to wait for replies to SNMP requests
    * @param retryDelay - number of milliseconds to sleep after a failed SNMP query (dampens network flooding)
    * @param logErrors - if an error occurs, log the error
    * @return wwn - empty string or null (time out) if there was an error, otherwise the wwn of the switch
    */
    public String getWWN( String ipTarget,
        int capRetries,
        int snmpRetries,
        int snmpTimeout,
        int retryDelay,
        boolean logErrors )
    {
        // Reads FCFEELEMENTNAME up to capRetries + 1 times. Each attempt resets the result to
        // empty. A timeout sets null and retries, and an empty answer retries. The first non-empty
        // answer ends the loop with the trimmed, upper-cased value of the last matching
        // OctetString varbind, or empty if none matched. So the result is the WWN, empty, or null
        // when the last attempt timed out.
        String methodName = "getWWN with parms"; //$NON-NLS-1$ 
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_API, className, methodName );
        }

        int counter = 0;
        String wwn = "";
        int attempts = capRetries + 1; // Number of attempts is number of retries + original attempt
        String queryOID = ""; // Initialize to prevent "might not have been initialized" errors
        try
        {
            while ( counter < attempts )
            {
                wwn = ""; // Empty (error indicator) until we get the wwn
                queryOID = FCFEELEMENTNAME;

                SnmpPDU[] pdus = getSingleSnmpPdu( ipTarget, queryOID, snmpRetries, snmpTimeout, retryDelay, logErrors );

                if ( TIMEOUT_FLAG )
                {
                    if ( traceLogger != null && traceLogger.isLogging() )
                    {
                        if ( logErrors )
                        {
                            traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                                + " response to FC MGMT MIB query " + queryOID + " timed out." ); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    }
                    counter++;
                    wwn = null; // null marks a time out
                    continue;
                }

                if ( pdus.length != 0 )
                {
                    if ( pdus[0].errorStatus == 0 ) // and the response was ok so far
                    {
                        for ( int i = 0; i < pdus[0].varBindListSize(); i++ )
                        {
                            SnmpVarBind vb = pdus[0].varBindAt( i );
                            OID oid = vb.getOID();
                            Serializable value = vb.getVar();

                            // Only OctetString values under the queried prefix count; when there
                            // are several, the last one wins.
                            if ( value instanceof OctetString && oid.toString().startsWith( queryOID ) )
                            {
                                wwn = value.toString().trim().toUpperCase();
                            }
                        }
                    }
                    break;
                }
                else
                // if nothing returned, increment counter and try again
                {
                    counter++;
                }
            }
        }
        catch ( MissingUniqueIdException e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                if ( logErrors )
                {
                    traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                        + " is not responding to FC MGMT MIB queries." ); //$NON-NLS-1$
                }
            }
            // The exception paths return whatever the current attempt had set, normally the empty
            // string.
            return wwn;
        }
        catch ( Exception e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                if ( logErrors )
                {
                    traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                        + " is not responding to FC MGMT MIB queries." ); //$NON-NLS-1$
                }
            }
            return wwn;
        }
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            if ( logErrors )
            {
                if ( wwn == null ) // If unable to get wwn
                {
                    String msg = "Agent " + ipTarget + " is not responding to FC MGMT MIB queries after " + attempts //$NON-NLS-1$ //$NON-NLS-2$
                        + " attempts."; //$NON-NLS-1$
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, msg );
                }
                traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
            }
        }
        return wwn;
    }

	/**
	 * Same pattern as isBrocadeSwitch, probing HAMIBCPSTATUS: capabilityRetryCount + 1 attempts, 1
	 * on the first answer, and otherwise 2 or 0 from the last attempt. continue inside the for
	 * loop still advances counter, so a timeout uses up an attempt. The exception paths return 0
	 * and write the exit trace themselves.
	 */
	public int isBrocadeSwitchWithCP(String ipTarget) {

		String methodName = "isBrocadeSwitchWithCP";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		int counter = 0;
		int ALIVE = 0;
		int attempts = capabilityRetryCount + 1;
		try {
			for (counter = 0; counter < attempts; counter++) {
				if (getSingleSnmpPdu(ipTarget, HAMIBCPSTATUS, -1, -1, queryRetryDelay, true).length != 0) {
					ALIVE = 1;
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Brocade agent " + ipTarget + " contacted.");
					}
					break;
				} else {
					if (TIMEOUT_FLAG) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "SNMP timeout contacting Brocade agent "
									+ ipTarget);
						}
						ALIVE = 2;
						continue;
					}
					ALIVE = 0;
				}
			}
		} catch (MissingUniqueIdException e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Missing UniqueId from  Brocade " + ipTarget);
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			return 0;
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget
						+ " is not responding to Brocade query.");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			return 0;
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			if (ALIVE == 0 || (ALIVE == 2)) {
				String msg = "Agent " + ipTarget + " is not responding to Brocade query after " + attempts
						+ " attempts.";
				if (ALIVE == 0) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
				} else {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, msg);
				}
			}
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return ALIVE;
	}

	/**
	 * Must be called before parsing, since createEntity switches on scanType; values 1 to 6 match
	 * the scan-type constants.
	 */
	public void setScanType(int type) {
		scanType = type;
	}

	/*
	 * convertHexStringToAscii() [public static]
	 * This method converts a hexadecimal string into an ascii string.  This is useful since a lot of devices
	 * return user-data as hexidecimal strings.
	 * 
	 * @param superStr A hexadecimal string.
	 * @return The equivalent ascii string, or the original value, if it could not be converted.
	 */
	public static String convertHexStringToAscii(String superStr) {

		// Null returns null and an odd-length string comes back unchanged. Each pair of hex digits
		// becomes one char, for example 4869 becomes Hi. The loop stops at the first pair whose
		// first digit is 0, so 486900 and 48690A both give Hi, and a string starting with 0 gives
		// an empty result. A pair that Integer.decode rejects, such as ZZ, returns the whole input
		// unchanged.
		if (superStr == null) {
			return null;
		}
		String newSuperStr = "";
		String subSuperStr = "";

		if ((superStr.length() % 2) > 0) {
			// length must be a multiple of two chars to be convertable
			return superStr;
		}
		// Conversion stops at the first octet whose leading hex digit is '0'.
		for (int x = 0; x < superStr.length(); x++, x++) {
			char y = superStr.charAt(x);
			if (y == '0')
				break;
			subSuperStr = superStr.substring(x, x + 2);
			String newSub = "0x";
			newSub = newSub.concat(subSuperStr);
			Integer i;
			try {
				// The 0x prefix makes decode read the pair as hex.
				i = Integer.decode(newSub);
			} catch (NumberFormatException nfe) {
				// return the original value.
				return superStr;
			}
			char newChar = (char) i.intValue();
			newSuperStr = newSuperStr.concat(String.valueOf(newChar));
		}
		return newSuperStr;
	}

	public int isCiscoMdsSwitch(String ipTarget) {
		// Passes no job logger, so failures are only traced.
		return isCiscoMdsSwitch(ipTarget, null);
	}

	/**
	 * Probes CISCOVSANVSANNUMBER up to capabilityRetryCount + 1 times, with the same 1, 2 and 0
	 * outcome rules as isBrocadeSwitchWithCP. When the probe ends in an exception and jobLogger is
	 * given and logging, it also records an error message carrying the address. An empty or
	 * timed-out answer does not reach the job logger.
	 */
	public int isCiscoMdsSwitch(String ipTarget, ILogger jobLogger) {

		String methodName = "isCiscoMdsSwitch";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		int counter = 0;
		int ALIVE = 0; // 0 = not responding, 1 = MDS switch, 2 = SNMP timeout
		int attempts = capabilityRetryCount + 1;
		try {
			for (counter = 0; counter < attempts; counter++) {
				if (getSingleSnmpPdu(ipTarget, CISCOVSANVSANNUMBER, -1, -1, queryRetryDelay, true).length != 0) {
					ALIVE = 1;
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget
								+ " responded to Cisco VSAN MIB queries.");
					}
					break;
				} else {
					if(TIMEOUT_FLAG) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget
									+ " did not respond to the Cisco VSAN MIB SNMP query.  The switch is either not a Cisco switch, or is experiencing problems.");
						}
						ALIVE=2;
						continue;
					}
					ALIVE = 0;
				}
			}
		} catch (MissingUniqueIdException e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget
						+ " is not responding to Cisco VSAN MIB queries.");
			}
			if (jobLogger != null && jobLogger.isLogging()) {
				jobLogger.message(IRecordType.TYPE_ERR, this, methodName, "OutbandScanner_invalidCiscoAddress",
						new Object[] { ipTarget });
			}
			return 0;
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget
						+ " is not responding to Cisco VSAN MIB queries.");
			}
			if (jobLogger != null && jobLogger.isLogging()) {
				jobLogger.message(IRecordType.TYPE_ERR, this, methodName, "OutbandScanner_invalidCiscoAddress",
						new Object[] { ipTarget });
			}
			return 0;
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			if (ALIVE == 0 || (ALIVE == 2)) {
				String msg = "Agent " + ipTarget + " is not responding to Cisco VSAN MIB queries after " + attempts 
					+ " attempts. The switch is either not a Cisco switch, or is experiencing problems.";
				if (ALIVE == 0) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
				} else {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, msg);					
				}
			}
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return ALIVE;
	}

	/*
	 * isMcDatai10kSwitch() [public]
	 * This method checks whether the specified target is a McData i10k switch, by attempting to access
	 * the i10k specific vendor mib component.  The query is retried a limited number of times.
	 * 
	 * @param ipTarget The ip address of the target.
	 * @return Indicates whether the device responds to McData i10k mib queries.
	 *  0 = Device does not have the McData i10k mib, or could not be queried.
	 *  1 = Device does have the McData i10k mib.
	 *  2 = The last query ended in an SNMP timeout.
	 */
	public int isMcDatai10kSwitch(String ipTarget) {
		// Same pattern as isBrocadeSwitchWithCP, but probes the fixed OID literal below instead of
		// a bundle OID. That OID is not in oidNameHt, and getOidName returns it unchanged.
		String methodName = "isMcDatai10kSwitch";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		int counter = 0;
		int ALIVE = 0;
		int attempts = capabilityRetryCount + 1;
		try {
			for (counter = 0; counter < attempts; counter++) {
				if (getSingleSnmpPdu(ipTarget, "1.3.6.1.4.1.289.2.2", -1, -1, queryRetryDelay, true).length != 0) {
					ALIVE = 1;
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget
								+ " responded to McData i10k MIB queries.");
					}
					break;
				} else {
					if (TIMEOUT_FLAG) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
									"SNMP timeout contacting McData i10k MIB on agent " + ipTarget);
						}
						ALIVE = 2;
						continue;
					}
					ALIVE = 0;
				}
			}
		} catch (MissingUniqueIdException e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget
						+ " is not responding to McData i10k MIB queries.");
			}
			return 0;
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget
						+ " is not responding to McData i10k MIB queries.");
			}
			return 0;
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			if (ALIVE == 0 || (ALIVE == 2)) {
				String msg = "Agent "
						+ ipTarget
						+ " is not responding to McData i10k MIB queries after "
						+ attempts
						+ " attempts. The switch is either not a McData i10k switch, or is experiencing problems.";
				if (ALIVE == 0) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
				} else {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, msg);
				}
			}
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return ALIVE;
	}

	/*
	 * getLock() [private]
	 * This method returns a lock object specific to the given ip address, creating it on first use.
	 * 
	 * @param ipaddress An ip address.
	 * @return a lock object specific to the provided ip address.
	 */
	private Object getLock(String ipaddress) {
		// Returns the single lock object kept for an address string, creating it on first use. The
		// key is the exact string, so two spellings of one address get two locks.
		String methodName = "getLock";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		// The test and the put both run under lock, so concurrent first calls cannot create two
		// locks for the same string. Hashtable methods are synchronized one by one, which alone
		// would not make the pair atomic.
		synchronized (lock) {
			if (!IPlock.containsKey(ipaddress)) {
				Object ipLock = new Object();
				IPlock.put(ipaddress, ipLock);
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_API, className, methodName);
			}
			return IPlock.get(ipaddress);
		}
	}

	/*
	 * checkSnmpTracing() [private]
	 * This method checks whether we should start/continue/end tracing of the SNMP traffic.
	 */
	private static void checkSnmpTracing() {
		// Brings the library trace in line with SnmpTrace. It stops the trace if the trace is on
		// and SnmpTrace is false, and starts it, creating SnmpLog if needed, if the trace is off
		// and SnmpTrace is true; otherwise it does nothing. snmpTraceOn records whether startTrace
		// is in effect, including when turnOnSnmpTimeoutTracing started it.
		String methodName = "checkSnmpTracing";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		// snmpTraceOn var tracks trace state, SnmpTrace says when to toggle it on/off.
		// Also snmpTraceOn set in turnOnSnmpTimeoutTracing().
		if (snmpTraceOn) {
			if (SnmpTrace == false) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Turning off SNMP Trace");
				}
				SnmpV1API.stopTrace();
				snmpTraceOn = false;
			}
		} // endif snmpTraceOn
		else { // not snmpTraceOn
			if (SnmpTrace == true) {
				if (SnmpLog == null) {
					try {
						SnmpLog = new SNMPTraceLogger();
					} catch (Exception e) {
						SnmpLog = (SNMPTraceLogger) System.out;
					}
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Turning on SNMP Trace");
				}
				SnmpV1API.startTrace(SnmpLog);
				snmpTraceOn = true;
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_API, className, methodName);
		}
	}

	/*
	 * turnOnSnmpTimeoutTracing() [private]
	 * This method switches on detailed SNMP tracing for cases where there are SNMP timeouts.
	 * 
	 */
	private static void turnOnSnmpTimeoutTracing() {
		// Starts the library trace if it is not already running, sharing SnmpLog with the general
		// trace. It writes a TIMEOUT TRACE BEGIN marker once, until turnOffSnmpTimeoutTracing
		// clears timeoutTraceOn. Both callers shown, the constructor and addSnmpTimeout, hold the
		// SnmpTimeouts lock.
		String methodName = "turnOnSnmpTimeoutTracing";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		if (!snmpTraceOn) {
			// The general SNMP trace is reused, so timeout tracing and general
			// tracing write to the same trace logger.
			if (SnmpLog == null) {
				try {
					SnmpLog = new SNMPTraceLogger();
				} catch (Exception e) {
					SnmpLog = (SNMPTraceLogger) System.out;
				}
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Turning on SNMP Trace");
			}
			SnmpV1API.startTrace(SnmpLog);
			snmpTraceOn = true;
		}
		if (!timeoutTraceOn) {
			SnmpLog.println("TIMEOUT TRACE BEGIN");
			timeoutTraceOn = true;
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_API, className, methodName);
		}
	}

	/*
	 * turnOffSnmpTimeoutTracing() [private]
	 * This method switches off detailed SNMP tracing for SNMP timeouts.
	 * 
	 */
	private static void turnOffSnmpTimeoutTracing() {
		// Writes the end marker only if the begin marker was written, then lets checkSnmpTracing
		// stop the trace unless SnmpTrace keeps it on. timeoutTraceOn becomes true only after
		// SnmpLog has been set, so the println here has a sink.
		String methodName = "turnOffSnmpTimeoutTracing";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		if (timeoutTraceOn) {
			SnmpLog.println("TIMEOUT TRACE END");
			timeoutTraceOn = false;
		}
		// Will turn off trace, if based on general setting.
		checkSnmpTracing();
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_API, className, methodName);
		}
	}

	/*
	 * addSnmpTimeout() [public]
	 * This method should be called whenever queries which do SNMP getPDU's encounter
	 * an SNMP timeout while querying the switch.
	 * 
	 */
	public static void addSnmpTimeout(String ipaddress) {

		// Records that the agent at ipaddress timed out and, on its first entry, switches timeout
		// tracing on. Does nothing unless SnmpTimeoutTraceEnabled is set. The set holds each
		// address once, so repeated timeouts change nothing. Exceptions inside are swallowed, so
		// tracing problems do not reach the query that called it.
		String methodName = "addSnmpTimeout";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		if (SnmpTimeoutTraceEnabled) {
			try {
				synchronized (SnmpTimeouts) {
					if (!SnmpTimeouts.contains(ipaddress)) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Adding outband agent " + ipaddress
									+ " to the SNMP timeout list");
						}
						SnmpTimeouts.add(ipaddress);
						turnOnSnmpTimeoutTracing();
					}
				}
			} catch (Exception e) {
			} // otherwise eat it...
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_API, className, methodName);
		}
	}

	/*
	 * removeSnmpTimeout() [public]
	 * This method should be called whenever queries which do SNMP getPDU's 
	 * have completed successfully for this switch.
	 * If the switch was on the timeout list, it is removed; once the list is
	 * empty the timeout trace end marker is written.
	 * 
	 */
	public static void removeSnmpTimeout(String ipaddress) {
		// Removes the address if present; only removing the last address turns timeout tracing
		// off. An address not in the set changes nothing, and the method does nothing at all
		// unless SnmpTimeoutTraceEnabled is set.
		String methodName = "removeSnmpTimeout";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		if (SnmpTimeoutTraceEnabled) {
			try {
				synchronized (SnmpTimeouts) {
					if (SnmpTimeouts.contains(ipaddress)) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Removing outband agent " + ipaddress
									+ " from the SNMP timeout list");
						}
						SnmpTimeouts.remove(ipaddress);
						// Rather than a detailed list, we just track that as 
						// soon as they are all clean, timeout tracing ends,
						// then on to disable trace (based on user setting) or not.
						if (SnmpTimeouts.isEmpty()) {
							turnOffSnmpTimeoutTracing();
						}
					}
				}
			} catch (Exception e) {
			} // otherwise eat it...
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_API, className, methodName);
		}
	}

	/*
	 * convertWwnToOidFragment() [protected static]
	 * This method converts a wwn into a standard SNMP object format.  For example, 
	 * wwn "1011121314151617" becomes "16.17.18.19.20.21.22.23.0.0.0.0.0.0.0.0" when
	 * used as a SNMP OID address fragment.
	 * 
	 * @param wwn The wwn to be converted to an oid fragment.
	 * @return The converted oid address fragment; a wwn that cannot be parsed yields all zeros.
	 */
	protected static String convertWwnToOidFragment(String wwn) {

		// Parses the hex WWN into a long, takes its eight bytes from lowest to highest and
		// prepends each in decimal, so they end up highest first, then appends eight zero
		// components. Example: 00000000000001FF is 511. The first pass gives 255, the second
		// 1.255, and the rest add zeros, ending as 0.0.0.0.0.0.1.255 followed by .0.0.0.0.0.0.0.0.
		// The loop always runs eight times, so newWwn is set before the check below.
		long wwnNum = 0L;
		short temp = 0;
		String newWwn = null;
		try {
			wwnNum = Long.parseLong(wwn, 16);
		} catch (NumberFormatException nfe) {
		}
		for (int i = 0; i < 8; i++) {
			temp = (short) (wwnNum % 256);
			wwnNum = wwnNum / 256;
			// add in front order
			newWwn = Short.toString(temp) + (newWwn == null ? "" : ("." + newWwn));
		}
		if (newWwn != null) {
			newWwn = newWwn + ".0.0.0.0" + ".0.0.0.0";
		}
		return newWwn;
	}

	/*
	 * convertWwnToColonNotation() [protected static]
	 * This method converts a 16 character wwn without colon separators into a wwn with them.
	 * 
	 * For example, "1c8f9388871100ff" => "1c:8f:93:88:87:11:00:ff"
	 * 
	 * @param wwn The wwn to be converted to colon separator notation.
	 */
	protected static String convertWwnToColonNotation(String wwn) {
		// null or an odd length returns null. The loop starts at the second pair and stops before
		// the last character, which for an even length still covers every pair, so AABBCC becomes
		// AA:BB:CC.
		String newWwn = null;
		if (wwn != null && wwn.length() % 2 == 0) {
			newWwn = wwn.substring(0, 2);
			for (int idx = 2; idx < wwn.length() - 1; idx = idx + 2) {
				newWwn = newWwn + ':' + wwn.substring(idx, idx + 2);
			}
		}
		return newWwn;
	}

	/*
	 * convertHexOctetsToWwn() [protected static]
	 * This method converts a string representing a sequence of hex octets, into a string wwn.
	 * 
	 * For example: "02:00:01:0f:94:02" => "0200010F9402"
	 * 
	 * @param The string containing the hex octet string
	 * @return A wwn in the ready for updating format.
	 */
	protected static String convertHexOctetsToWwn(String inString) {
		// Splits on colons and pads each group to two characters with leading zeros, upper-casing
		// it, so 2:a:: becomes 020A00. Groups longer than two characters are copied whole after
		// upper-casing. The group after the last colon is appended as it is, without padding or
		// upper-casing, so 0f:a gives 0Fa.
		int nxt;
		StringBuffer out = new StringBuffer(16);
		int idx = 0;
		for (; (nxt = inString.indexOf(':', idx)) != -1; idx = nxt + 1) {
			if (nxt - idx < 2) {
				out.append('0');
			}
			if (nxt - idx < 1) {
				out.append('0');
			} else {
				out.append(inString.substring(idx, nxt).toUpperCase());
			}
		}
		if (idx < inString.length()) {
			out.append(inString.substring(idx));
		}
		return out.toString();
	}

	/*
	 * pingSwitch() [private]
	 * This method pings the given address with the platform ping command.
	 * 
	 */
	private void pingSwitch(String ipAddress) {

		// Runs the platform ping command against the address, reads its output and error streams
		// on two helper threads, and waits for it to finish. Errors are logged, not thrown. The
		// query methods call it while the address lock is held, so the wait delays other requests
		// to that agent.
		String methodName = "pingSwitch";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		Process child = null;
		String[] cmd = new String[5];
		String system = "windows";
		String baseDir = null;
		String interp = null;

		try {
			baseDir = System.getProperty("tsnm.baseDir");
			system = System.getProperty("os.name");
			// On Windows the command runs through cmd /c, with a path built from the tsnm.baseDir
			// property; elsewhere ping runs directly with the address.
			if (system != null && system.startsWith("Windows")) {
				cmd[0] = "cmd";
				cmd[1] = "/c";
				cmd[2] = baseDir + File.separator + "bin" + File.separator + interp + File.separator;
				cmd[3] = "ping";
				cmd[4] = ipAddress;
			} else {
				cmd[0] = "ping";
				cmd[1] = ipAddress;
			}

		} catch (Exception e) {
		}

		try {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, className, "Performing ping to IP address " + ipAddress);
			}

			Runtime rt = Runtime.getRuntime();
			child = rt.exec(cmd); // child = command process

			// process stdout
			ProcessStdOutThread so = new ProcessStdOutThread(child, system, Arrays.toString(cmd), true);
			// Both streams are read while the process runs, because unread output can fill the
			// pipe and keep waitFor from returning.
			so.start();

			// process stderr
			ProcessStdErrThread eo = new ProcessStdErrThread(child, system, Arrays.toString(cmd), true);
			eo.start();

			child.waitFor(); // wait for child process to complete

			// must read everything written to stdout
			if (!so.isDone()) {
				// After the process ends, a reader thread that has not finished is asked to stop
				// and given at most 30 seconds.
				so.shutdown();
				// wait at most 30 seconds for the thread to finish
				so.join(30000);
			}

			// must read everything written to stderr
			if (!eo.isDone()) {
				eo.shutdown();
				// wait at most 30 seconds for the thread to finish
				eo.join(30000);
			}

		} catch (Exception e) {

			// Failed to start this command.
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "Exception_starting_command_process");
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			// trace it
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		} finally {
			try {
				// destroy runs even after a failure. If exec itself failed, child is null, and the
				// resulting exception is ignored.
				child.destroy();
			} catch (Exception e) {
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_API, className, methodName);
			}
		}
	}

	
}

package com.ibm.tpc.ep.snmp.scanner;

import com.ibm.tpc.ep.snmp.scanner.data.Entity;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Set;

public abstract class SNMPScanner extends Scanner
{

  /**
   * Fully qualified class name, kept as a constant so log and trace calls do not have to build it
   * each time.
   */
  static final String className = SNMPScanner.class.getName();

  /**
   * Flag indicating if an error was encountered
   */
  public boolean ERROR_FLAG = false;

  /**
   * Flag indicating if a timeout was encountered
   */
  public boolean TIMEOUT_FLAG = false;

  /**
   * Set to true if this is a Cisco Switch
   */
  public boolean ciscoSwitch = false;

  /**
   * set to true to indicate that this ip address has been visited already
   */
  boolean visited = false;

  /**
   * Just a constant representing that a product does not exist
   */
  public static final int NOCAPABILITY = 0;
  /**
   * Just a constant representing that a product exists
   */
  public static final int CAPABILITY = 1;
  /**
   * Constant representing that a timeout has occurred while trying to determine if a switch exists
   */
  public static final int CAPABILITYTIMEOUT = 2;

  /**
   * ECHO PORT
   */
  public static final int ECHO_PORT = 23;

  /**
   * Entity OBJECT for use when getting stats
   */
  Entity iEntity;

  /**
   * Bundle base name for the OID lookup; it lives in a different package from this class, so
   * moving either one needs this string changed too.
   */
  private final static String FILENAME = "com.ibm.tpc.discovery.snmp.scanner.SnmpMibOid";
  /**
   * Loaded once per instance while fields are initialised, before the constructor body runs, so a
   * missing bundle fails construction with a MissingResourceException; every OID field below is
   * meant to be read from it by key.
   */
  ResourceBundle rb = ResourceBundle.getBundle(FILENAME);
  public static final String MSG_FILE = "com.syrerio.sanmgmt.sanmgr.resources.MibQueryEngineTMS";
  /**
   * Stays null until a target address is set; code reading it must allow for that.
   */
  String switchIpAddress = null;
  /**
   * An integer used to flag which type of task we are currently doing, one of the following
   */
  private int scanType;
  /**
   * These scan-type codes are instance fields rather than static, so they can only be read through
   * an instance; the values 1 to 6 must stay distinct since scanType holds exactly one of them.
   */
  public final int TOPOLOGY = 1;
  public final int CONNUNITSTATS = 2;
  public final int PORTSTATS = 3;
  public final int SENSORSTATS = 4;
  public final int EVENTSTATS = 5;
  public final int CISCOMDS = 6;

  // Scanner classification of a switch
  private static final int SWITCH = 4;
  /**
   * Shared by every scanner instance in the process, so anything stored here outlives a single
   * scan; Hashtable rejects null keys and values.
   */
  private static Hashtable IPlock = new Hashtable();
  /**
   * One process-wide monitor object, shared across all instances rather than one per scanner.
   */
  private static Object lock = new Object();
  private static boolean snmpTraceOn = false;
  private static SNMPTraceLogger SnmpLog = null;
  /**
   * Wrapped as a synchronized set because several scanner threads may record timeouts at once;
   * iterating it still needs a manual lock on the set itself.
   */
  private static Set SnmpTimeouts = Collections.synchronizedSet(new HashSet());
  private static boolean timeoutTraceOn = false;
  /**
   * Per-instance table, unlike IPlock, so names stored here never carry over between scanners.
   */
  Hashtable oidNameHt = new Hashtable();

  /**
   * Static, so turning this on affects every scanner in the process, not just the current
   * instance.
   */
  private static boolean SnmpTimeoutTraceEnabled = false;

  private static boolean SnmpTrace = false;

  /**
   * whether to do ping for cisco switch devices
   */
  private boolean doSwitchPing = false;

  /**
   * Delay between query retries; the unit is left to the code that reads it.
   */
  private int queryRetryDelay = 100;
  /**
   * Retry limit used for capability checks, kept separate from queryRetryCount so the two can be
   * tuned apart.
   */
  private int capabilityRetryCount = 2;

  /**
   * the number of times that a query will be retried
   */
  public int queryRetryCount = 2;

  /**
   * 256 bytes gives 2048 bit positions, one bit per entry, matching the "2k" in the name.
   */
  protected byte[] discovery2kList = new byte[256];
  /**
   * Same size as the 2k list; the "4k" name does not change the byte count.
   */
  protected byte[] discovery4kList = new byte[256];

  // MIB OID strings used in the queries
  final String SYSDESCR = rb.getString("SYSDESCR");
  /**
   * Blank finals with no initialiser, so every constructor of this class must assign each one
   * exactly once or compilation fails; only SYSDESCR is filled straight from the bundle here.
   */
  final String SYSOBJECTID;
  final String SYSCONTACT;
  final String SYSLOCATION;
  final String SYSNAME;
  /**
   * The _OLD variants sit beside each current name so a query can be made against either MIB
   * layout; keep the pairs in step when adding a field.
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
  final String CONNUNITSTATE;
  final String CONNUNITSTATUS;
  final String CONNUNITSTATUSCHANGETIME;
  final String CONNUNITCONFIGCHANGETIME;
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
  final String CISCOIFTYPE;
  final String CISCOIFPHYSADDRESS;
  final String CISCOIFXHIGHSPEED;
  final String CISCOFCSPORTNAME;
  final String CISCOFCSPORTTYPE;
  final String CISCOFCIFWWN;
  final String CISCOFCSPORTATTACHPORTNAMEINDEX;
  final String CISCOFCSPORTSTATE;
  final String CISCOIFOPERSTATUSCAUSE;
  final String CISCOFCSSTARTDISCOVERY;
  final String CISCOFCSVSANDISCOVERYLIST2K;
  final String CISCOFCSVSANDISCOVERYLIST4K;
  final String CISCODMLOCALSWITCHWWN;
  final String CISCODMPRINCIPALSWITCHWWN;
  final String CISCODMDOMAINID;
  final String CISCOFCSMGMTID;
  final String CISCOVSANOPERSTATE;
  final String CISCODMDATABASESWITCHWWN;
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

  final String CISCOFCIFELPNBRPORTNAME;
  final String CISCONPVCONFIGURATIONID;
  final String CISCOFCIFFLOGINPORTNAME;
  final String CISCOFCIFFLOGINNODENAME;
  final String CISCOFCIFPORTTYPE;
  final String CISCOFCIFPORTOPMODE;
  final String CISCOFCIFOPERSTATUS;
}

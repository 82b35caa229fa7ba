package com.ibm.tpc.ep.snmp.scanner;

/**
 * Abstract scanner base that turns SNMP object identifiers into the attribute names used for
 * display. The OID prefixes are held as instance fields, so each scanner instance carries its own
 * set.
 */
public abstract class SNMPScanner extends Scanner {

  /**
   * Maps an SNMP object identifier to a readable name. Returns the OID itself when no
   * name is known for it.
   */
  public String getOidName(String aOID) {
    // Matching is by prefix and the first matching branch wins. An OID that begins with more than
    // one of these prefixes gets the name of whichever branch comes earlier, so reordering
    // branches can change results. A null aOID throws NullPointerException here.
    if (aOID.startsWith(SYSDESCR) || aOID.startsWith(CISCOIFDESCR)) {
      return "Description";
    } else if (aOID.startsWith(SYSOBJECTID)) {
      return "Object ID";
    } else if (aOID.startsWith(SYSCONTACT)) {
      return "Contact";
    } else if (aOID.startsWith(CISCOFCSMGMTID)) {
      return "Management ID";
    } else if (aOID.startsWith(SYSLOCATION) || aOID.startsWith(CONNUNITLOCATION)
        || aOID.startsWith(CONNUNITLOCATION_OLD)) {
      return "Location";
    } else if (aOID.startsWith(CONNURL) || aOID.startsWith(CONNURL_OLD)) {
      return "Management URL Address";
    } else if (aOID.startsWith(FCELEMENTNAME_OLD) || aOID.startsWith(FCFEELEMENTNAME)) {
      // On Cisco switches these OIDs fall through to the checks below
      if (ciscoSwitch)
        ;
      else
        return "Unique ID";
    }
    // A second, separate if chain. It is reached by unmatched OIDs and by the Cisco element-name
    // case above.
    if (aOID.startsWith(CISCOIFIDX) || aOID.startsWith(CISCOPORTCHANNELIFIDX)) {
      return "IfIndex";
    } else if (aOID.startsWith(CONNUNITDOMAINID)
        || aOID.startsWith(CISCODMDOMAINID)
        || aOID.startsWith(CONNUNITDOMAINID_OLD)) {
      return "Domain";
    } else if (aOID.startsWith(CONNUNITSN) || aOID.startsWith(ENTPHYSICALSERIALNUM)
        || aOID.startsWith(CONNUNITSN_OLD)) {
      return "Serial Number";
    } else if (aOID.startsWith(CONNUNITPRODUCT) || aOID.startsWith(CONNUNITPRODUCT_OLD)
        || aOID.startsWith(ENTPHYSICALMODELNAME)) {
      return "Model";
    } else if (aOID.startsWith(CONNUNITREVSREVID_OLD)) {
      // Only the last arc tells the two revision entries apart. An OID ending in ".1" is the
      // hardware code and any other suffix is the release code. For example, "...X.1" maps to
      // "Hardware Code", while "...X.2" or "...X.11" map to "Release Code".
      if (aOID.endsWith(".1")) {
        return "Hardware Code";
      } else {
        return "Release Code";
      }
    } else if (aOID.startsWith(CONNUNITCONTACT) || aOID.startsWith(CISCOFCSIEINFOLIST)
        || aOID.startsWith(CONNUNITCONTACT_OLD)) {
      return "Vendor ID";
    } else if (aOID.startsWith(CONNUNITPORTPHYSICALNUMBER)
        || aOID.startsWith(CONNUNITPORTPHYSICALNUMBER_OLD)
        || aOID.startsWith(CONNUNITLINKPORTNUMBERX)
        || aOID.startsWith(CISCOFCSPHYSICALPORTNUMBER)
        || aOID.startsWith(CONNUNITLINKPORTNUMBERX_OLD)) {
      return "Physical Port Number";
    } else if (aOID.startsWith(FCFEMODULEOPERSTATUS) || aOID.startsWith(FCFEMODULEOPERSTATUS_OLD)
        || aOID.startsWith(CONNUNITPORTSTATE) || aOID.startsWith(CISCODMSTATE)
        || aOID.startsWith(CONNUNITPORTSTATE_OLD)) {
      return "State";
    } else if (aOID.startsWith(CONNUNITPORTSPEED_OLD) || aOID.startsWith(CISCOIFXHIGHSPEED)) {
      return "Speed";
    } else if (aOID.startsWith(HAMIBCPSTATUS)) {
      return "CPStatus";
    } else if (aOID.startsWith(HAMIBCPLASTEVENT)) {
      return "CPLastEvent";
    } else if (aOID.startsWith(HAMIBHASTATUS)) {
      return "CPHAStatus";
    } else if (aOID.startsWith(CONNUNITNAME) || aOID.startsWith(CONNUNITNAME_OLD)
        || aOID.startsWith(CISCOFCSIELOGICALNAME)) {
      return "Logical Name";
    } else if (aOID.startsWith(FCFXPORTNXPORTNAME) || aOID.startsWith(FCFXPORTNXPORTNAME_OLD)
        || aOID.startsWith(CONNUNITGLOBALID) || aOID.startsWith(CONNUNITPORTWWN)
        || aOID.startsWith(CONNUNITLINKPORTWWNY) || aOID.startsWith(CONNUNITLINKNODEIDY)
        || aOID.startsWith(CONNUNITGLOBALID_OLD) || aOID.startsWith(CONNUNITPORTWWN_OLD)
        || aOID.startsWith(CISCOFCFEELEMENTNAME) || aOID.startsWith(CISCOFCIFWWN)
        || aOID.startsWith(CISCOFCNSNODENAME) || aOID.startsWith(CONNUNITLINKPORTWWNY_OLD)
        || aOID.startsWith(CAINTERFACENWWN) || aOID.startsWith(CANPORTPWWN)
        || aOID.startsWith(CONNUNITLINKNODEIDY_OLD)) {
      return "WWN";
    } else if (aOID.startsWith(FCFEMODULEDESCR) || aOID.startsWith(FCFEMODULEDESCR_OLD)
        || aOID.startsWith(CONNUNITTYPE) || aOID.startsWith(CISCOFCSPORTTYPE)
        || aOID.startsWith(CISCOFCSIETYPE) || aOID.startsWith(CONNUNITTYPE_OLD)
        || aOID.startsWith(CONNUNITLINKUNITTYPEY_OLD) || aOID.startsWith(CONNUNITLINKUNITTYPEY)) {
      return "Type";
    } else if (aOID.startsWith(CONNUNITPORTNODEWWN)) {
      // This prefix is matched on purpose but still returns the OID unchanged. It must stay ahead
      // of any later branch whose prefix it would also satisfy, or it would pick up that branch's
      // name.
      return aOID;
    } else if (aOID.startsWith(ENTPHYSICALPARENTRELPOS)) {
      return "Slot";
    } else if (aOID.startsWith(CONNUNITPORTTYPE) || aOID.startsWith(CONNUNITPORTTYPE_OLD)) {
      return "Type";
    } else if (aOID.startsWith(CONNUNITSTATE) || aOID.startsWith(CANPORTSTATE)
        || aOID.startsWith(CONNUNITSTATE_OLD)) {
      return "State";
    } else if (aOID.startsWith(CONNUNITSTATUS) || aOID.startsWith(CEFCMODULEOPERSTATUS)
        || aOID.startsWith(CONNUNITSTATUS_OLD) || aOID.startsWith(CISCOPORTCHANNELSTATUS)) {
      return "Status";
    } else if (aOID.startsWith(CISCOPORTCHANNELMEMBERSTATUS)) {
      return "MemberStatus";
    } else if (aOID.startsWith(CISCOPORTCHANNELOPERMODE)) {
      return "OpMode";
    } else if (aOID.startsWith(CISCOPORTCHANNELMEMBERS)) {
      return "MemberList";
    } else if (aOID.startsWith(CONNUNITSTATUSCHANGETIME)
        || aOID.startsWith(CONNUNITSTATUSCHANGETIME_OLD)) {
      return "StatusChangeTime";
    } else if (aOID.startsWith(CISCOSTATUSCHANGETIME) && !visited) {
      // Cisco status and config change times are named alternately via the visited flag
      visited = true;
      return "StatusChangeTime";
    } else if (aOID.startsWith(CONNUNITCONFIGCHANGETIME)
        || aOID.startsWith(CONNUNITCONFIGCHANGETIME_OLD)) {
      return "ConfigChangeTime";
    } else if (aOID.startsWith(CISCOCONFIGCHANGETIME) && visited) {
      visited = false;
      return "ConfigChangeTime";
    } else if (aOID.startsWith(CONNUNITSENSORUNITID) || aOID.startsWith(CONNUNITSENSORUNITID_OLD)
        || aOID.startsWith(CONNUNITEVENTUNITID) || aOID.startsWith(CONNUNITEVENTUNITID_OLD)) {
      return "ConnUnitWWN";
    } else if (aOID.startsWith(CONNUNITSENSORINDEX) || aOID.startsWith(CONNUNITSENSORINDEX_OLD)
        || aOID.startsWith(CONNUNITEVENTINDEX) || aOID.startsWith(CONNUNITEVENTINDEX_OLD)) {
      return "Index";
    } else if (aOID.startsWith(CONNUNITSENSORNAME) || aOID.startsWith(ENTPHYSICALNAME)
        || aOID.startsWith(FCFABRICNAME_OLD) || aOID.startsWith(SYSNAME)
        || aOID.startsWith(FCFEFABRICNAME) || aOID.startsWith(CONNUNITFABRICID)
        || aOID.startsWith(CONNUNITSENSORNAME_OLD)) {
      return "Name";
    } else if (aOID.startsWith(CONNUNITSENSORSTATUS) || aOID.startsWith(CEFCFRUPOWEROPERSTATUS)
        || aOID.startsWith(CEFCFANTRAYOPERSTATUS) || aOID.startsWith(CONNUNITSENSORSTATUS_OLD)) {
      return "Status";
    } else if (aOID.startsWith(CONNUNITSENSORINFO) || aOID.startsWith(ENTPHYSICALDESCR)
        || aOID.startsWith(CONNUNITSENSORINFO_OLD)) {
      return "Info";
    } else if ((aOID.startsWith(CONNUNITSENSORMESSAGE) || aOID
        .startsWith(CONNUNITSENSORMESSAGE_OLD))) {
      return "Message";
    } else if (aOID.startsWith(CONNUNITSENSORTYPE) || aOID.startsWith(CONNUNITSENSORTYPE_OLD)
        || aOID.startsWith(ENTPHYSICALCLASS) || aOID.startsWith(CISCOFCNAMESERVERPORTTYPE)
        || aOID.startsWith(CONNUNITEVENTTYPE) || aOID.startsWith(CONNUNITEVENTTYPE_OLD)) {
      // "Type" is returned by several branches for different tables. Callers see the same name for
      // unit, port, link, sensor and event types.
      return "Type";
    } else if (aOID.startsWith(CONNUNITSENSORCHARACTERISTIC)
        || aOID.startsWith(CONNUNITSENSORCHARACTERISTIC_OLD)) {
      return "Characteristic";
    } else if ((aOID.startsWith(CONNUNITREVENTTIME) || aOID.startsWith(CONNUNITREVENTTIME_OLD))) {
      return "RealTime";
    } else if (aOID.startsWith(CONNUNITSEVENTTIME) || aOID.startsWith(CONNUNITSEVENTTIME_OLD)) {
      return "Uptime";
    } else if ((aOID.startsWith(CONNUNITEVENTSEVERITY) || aOID.startsWith(CONNUNITEVENTSEVERITY_OLD))) {
      return "Severity";
    } else if ((aOID.startsWith(CONNUNITEVENTOBJECT) || aOID.startsWith(CONNUNITEVENTOBJECT_OLD))) {
      return "ObjectID";
    } else if ((aOID.startsWith(CONNUNITEVENTDESCR) || aOID.startsWith(CONNUNITEVENTDESCR_OLD))) {
      return "Description";
    } else if (aOID.startsWith(FCFXPORTNAME_OLD) || aOID.startsWith(FCFXPORTNAME)
        || aOID.startsWith(CISCOWWN) || aOID.startsWith(SWFCPORTWWN)) {
      // These WWN prefixes are checked only after the sensor, event and name branches. A shorter
      // prefix above that also covers them would hide this branch.
      return "WWN";
    } else if ((aOID.startsWith(FCFXPORTPHYSOPERSTATUS_OLD) || aOID.startsWith(CISCOVSANOPERSTATE)
        || aOID.startsWith(CISCOFCSPORTSTATE) || aOID.startsWith(FCFXPORTPHYSOPERSTATUS) || aOID
          .startsWith(SWFCPORTOPSTATUS))) {
      return "State";
    } else if (aOID.startsWith(CISCOIFOPERSTATUSCAUSE)) {
      return "StateCause";
    } else if ((aOID.startsWith(FCFXPORTLINKRESETINS_OLD) || aOID.startsWith(FCFXPORTLINKRESETINS))) {
      return "RxLinkResets";
    } else if ((aOID.startsWith(FCFXPORTLINKRESETOUTS_OLD) || aOID.startsWith(FCFXPORTLINKRESETOUTS))) {
      return "TxLinkResets";
    } else if (aOID.startsWith(FCFXPORTOLSINS_OLD) || aOID.startsWith(FCFXPORTOLSINS)) {
      return "RxOfflineSequences";
    } else if (aOID.startsWith(FCFXPORTOLSOUTS_OLD) || aOID.startsWith(FCFXPORTOLSOUTS)) {
      return "TxOfflineSequences";
    } else if (aOID.startsWith(FCFXPORTLINKFAILURES_OLD) || aOID.startsWith(FCFXPORTLINKFAILURES)) {
      return "LinkFailures";
    } else if (aOID.startsWith(FCFXPORTINVALIDCRCS_OLD) || aOID.startsWith(FCFXPORTINVALIDCRCS)
        || aOID.startsWith(SWFCPORTRXCRCS)) {
      return "InvalidCRC";
    } else if (aOID.startsWith(FCFXPORTINVALIDTXWORDS_OLD) || aOID.startsWith(FCFXPORTINVALIDTXWORDS)
        || aOID.startsWith(SWFCPORTRXENCINFRS)) {
      return "InvalidTxWords";
    } else if (aOID.startsWith(FCFXPORTPRIMSEQPROTOERRORS_OLD)
        || aOID.startsWith(FCFXPORTPRIMSEQPROTOERRORS)) {
      return "PrimitiveSequenceProtocolErrors";
    } else if (aOID.startsWith(FCFXPORTSIGLOSSES_OLD) || aOID.startsWith(FCFXPORTSIGLOSSES)) {
      return "LossOfSignal";
    } else if (aOID.startsWith(FCFXPORTSYNCLOSSES_OLD) || aOID.startsWith(FCFXPORTSYNCLOSSES)) {
      return "LossOfSynchronization";
    } else if (aOID.startsWith(FCFXPORTADDRESSIDERRORS_OLD)
        || aOID.startsWith(FCFXPORTADDRESSIDERRORS)) {
      return "AddressErrors";
    } else if (aOID.startsWith(FCFXPORTDELIMITERERRORS_OLD)
        || aOID.startsWith(FCFXPORTDELIMITERERRORS) || aOID.startsWith(SWFCPORTRXBADEOFS)) {
      return "DelimiterErrors";
    } else if (aOID.startsWith(SWFCPORTRXENCOUTFRS)) {
      return "EncodingDisparityErrors";
    } else if (aOID.startsWith(SWFCPORTRXTRUNCS)) {
      return "FramesTruncated";
    } else if (aOID.startsWith(SWFCPORTRXTOOLONGS)) {
      return "FramesTooLong";
    } else if (aOID.startsWith(SWFCPORTRXBADOS)) {
      return "InvalidOrderedSets";
    } else if (aOID.startsWith(SWFCPORTC3DISCARDS)) {
      return "Class3Discards";
    } else if (aOID.startsWith(SWFIRMWAREVERSION) || aOID.startsWith(ENTPHYSICALFIRMWAREREV)) {
      return "Firmware Version";
    } else if (aOID.startsWith(SWNBMYPORT)) {
      return "swEPorts";
    } else if (aOID.startsWith(IFOPERSTATUS)) {
      return "Interface Status";
    } else if (aOID.startsWith(IFDESCR)) {
      return "Interface";
    } else if (aOID.startsWith(ENTPHYSICALMFGNAME)) {
      return "Vendor";
    } else if (aOID.startsWith(CISCOVSANADMINSTATE)) {
      return "Active";
    } else if (aOID.startsWith(CISCOIFTYPE)) {
      return "Interface Type";
    }

    // Unknown OIDs are passed back as given. Callers cannot tell an unmapped OID from the port
    // node WWN case, which also returns the input.
    return aOID;
  }

  /**
   * Decides whether the element-name OIDs are named "Unique ID" or sent on to the second chain.
   * Set it before calling getOidName, because the same OID is named differently depending on this
   * flag.
   */
  public boolean ciscoSwitch = false;
  /**
   * Holds the state between a Cisco status change time and the config change time that follows it.
   * Starts false, so the first Cisco change time is taken as a status change.
   */
  boolean visited = false;

  /**
   * Read from the resource bundle while the instance is being built. A missing key makes the
   * lookup throw, and construction then fails.
   */
  final String SYSDESCR = rb.getString("SYSDESCR");
  final String SYSOBJECTID;
  final String SYSCONTACT;
  final String SYSLOCATION;
  final String SYSNAME;

  /**
   * Fields with the _OLD suffix are kept alongside the current ones so that both OID trees map to
   * the same names. Every lookup above checks both forms.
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
  final String CONNUNITLINKPORTNUMBERX_OLD;
  final String CONNUNITPORTWWN_OLD;
  final String CONNUNITPORTTYPE_OLD;
  final String CONNUNITPORTSTATE_OLD;
  final String CONNUNITPORTPHYSICALNUMBER_OLD;
  final String CONNUNITPORTSPEED_OLD;
  final String CONNUNITLINKNODEIDY_OLD;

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
  final String CONNUNITLINKPORTNUMBERX;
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

  /**
   * The port name prefix is matched together with its _OLD form and the Cisco and switch port WWN
   * prefixes, all under "WWN".
   */
  final String FCFXPORTNAME;
  final String SWNBMYPORT;
}

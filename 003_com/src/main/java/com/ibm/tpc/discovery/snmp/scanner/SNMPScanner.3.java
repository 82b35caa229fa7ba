package com.ibm.tpc.discovery.snmp.scanner;

public abstract class SNMPScanner extends Scanner 
{
	/**
	 * When set, element-name OIDs are not labelled Unique ID. They fall through to later tests
	 * instead, such as the FC fabric or Cisco name and WWN checks.
	 */
	public boolean ciscoSwitch = false;
	/**
	 * This is per-instance toggle state for the Cisco status and config change time pairing in
	 * getOidName. It starts false, so the first matching OID is labelled as a status change time.
	 */
	boolean visited = false;

	// OIDS

	// SysGroup

	final String SYSDESCR = rb.getString("SYSDESCR");
	/**
	 * The OID prefixes below are matched with startsWith in getOidName. Each must be a dotted
	 * prefix that one attribute's instance OIDs all begin with. A _OLD prefix and its current
	 * counterpart map to the same label, so either MIB branch yields the same name.
	 */
	final String SYSOBJECTID; 
	final String SYSCONTACT; 
	final String SYSLOCATION; 
	final String SYSNAME;

	
	// FCFabric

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
	final String FCFXPORTNAME;
	final String SWNBMYPORT;
	
	/**
	 * Maps an OID to a display label by prefix. The first matching test wins, so order matters: a
	 * broader prefix placed earlier hides any longer prefix tested after it. An OID that matches
	 * nothing is returned unchanged, so callers cannot tell an unknown OID from a label by type
	 * alone.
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
			// This is reached only when ciscoSwitch is false. For a Cisco switch the same OIDs
			// continue down the chain.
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
			// A suffix of ".1" is taken as the hardware revision, and every other instance under
			// this prefix is taken as firmware. For example, a prefix followed by ".2" yields
			// "Release Code".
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

		// Port node WWN OIDs are returned as the raw OID rather than a label. This keeps them
		// apart from the port WWN values mapped to "WWN" above.
		if (aOID.startsWith(CONNUNITPORTNODEWWN)) return aOID;

		// Slot Number
		if (aOID.startsWith(ENTPHYSICALPARENTRELPOS)) return "Slot";
		
		// Port Type
		if (aOID.startsWith(CONNUNITPORTTYPE) || (aOID.startsWith(CONNUNITPORTTYPE_OLD))) {

			// This test is reached only if none of the earlier "Type" prefixes matched. A port
			// type therefore gets the same label as the module and unit types.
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
			// The flag makes a Cisco change-time OID alternate labels between calls. The first
			// match is labelled StatusChangeTime and sets the flag, and the next match is labelled
			// ConfigChangeTime and clears it. The result therefore depends on call order and on
			// the object's state, so OIDs must be mapped in walk order on one instance, one walk
			// at a time.
			visited=true;
			return "StatusChangeTime";
		}
		// Config change time
		if (aOID.startsWith(CONNUNITCONFIGCHANGETIME) || aOID.startsWith(CONNUNITCONFIGCHANGETIME_OLD))
			return "ConfigChangeTime";
		// Cisco config change time					
		if (aOID.startsWith(CISCOCONFIGCHANGETIME) && visited)
		{
			// This clears the flag so the next Cisco change-time OID is again taken as a status
			// change time. If a walk ends after an odd number of these OIDs, the flag stays set
			// into the next walk and that walk's labels come out swapped.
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

		// FC port operational states share the "State" label with the unit and module states
		// tested earlier.
		if (aOID.startsWith(FCFXPORTPHYSOPERSTATUS_OLD) || aOID.startsWith(CISCOVSANOPERSTATE) || aOID.startsWith(CISCOFCSPORTSTATE)|| aOID.startsWith(FCFXPORTPHYSOPERSTATUS)
				 || aOID.startsWith(SWFCPORTOPSTATUS))
			return "State";
		
//		 FCPort counters
		if (aOID.startsWith(FCFXPORTLINKRESETINS_OLD) || aOID.startsWith(FCFXPORTLINKRESETINS)
				)
			return "RxLinkResets";

		// The Rx and Tx counters below pair each _OLD prefix with its current one. They need
		// separate labels so inbound and outbound values are not merged.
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

		// Counters from both the FC MIB and the sw MIB that describe the same error collapse to
		// one label.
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

		// The RX counters below come only from the sw MIB and have no FC MIB equivalent.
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
		
		// An unmatched OID falls through to here and comes back as itself.
		return aOID;

	}


}

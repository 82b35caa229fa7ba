package com.ibm.tpc.ep.ds;

import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * This class defines the strings used throughout the DS8K EPs.
 *
 */
public class TPCESSNIConstants {
    
	//The default delimeter used to seperate property name and value pairs.
	public static final String DEFAULT_DELIMITER = "%";
	/**
	 * Separates multiple values inside one property value, while DEFAULT_DELIMITER separates name
	 * from value.
	 */
	public static final String DEFAULT_SUB_DELIMITER = ",";
        
	// The header of the output of the storageimage command
	public static final String SIHEADER = "ShowProperties % storageimage";
	/**
	 * Index constants into siLables. Each number is the position of the matching label, so both
	 * must change together.
	 */
	public static final short SIID=0;
	public static final short SIMODEL=1;
	public static final short SISTATE=2;
	public static final short SICACHEMEM=3;
	public static final short SINVSMEM=4;
	public static final short SITRAWCAP=5;
	public static final short SIWWNN=6;
	public static final short SICPUS=7;
	public static final short SIETMODE=8;
	public static final short SIETMONITOR=9;
	public static final short SICABTYPE=10;
	
	public static final String SI_STATE_FENCED="Fenced";
	public static final String SI_STATE_FORCEDQ="ForcedQuiescing";
	public static final String SI_STATE_OFFLINE="Offline";
	public static final String SI_STATE_ONLINE="Online";
	public static final String SI_STATE_QUIESCING="Quiescing";
	public static final String SI_STATE_QUIESCINGE="QuiescingException";
	public static final String SI_STATE_RESUMING="Resuming";
	
	// The labels that the output of the storageimage command is expected to contain.
	public static final String[] siLables = {"id","model","state","cache memory","nvs memory","total raw capacity",
		"wwnn","number of cpus","easy tier mode","easy tier monitor","cable type"};
	
	// The header of the output of the showextpool command
	public static final String EPHEADER = "ShowProperties % showextpool\n## showextpool -dev IBM.2107-1300271 p3";

	
	// Labels contained in the output of the showextpool command
	public static enum epLabels {name, id, stgtype, totlstor, availstor, rankgrp, numvols, encryption, status,
		virtual_cap, used_virtual_cap, physical_overallocation_percentage, is_extent_limit_enabled, 
		number_allowed_extents, repository_capacity, used_repository_cap, numtiers
		}
	
	// Must always match the enum data values above
	public static final String[] epLabelArray = {"name", "id", "stgtype", "totlstor (2^30B)", "availstor (2^30B)",
		"rankgrp", "numvols", "encryption group", "status",
		"virtual_cap", "used_virtual_cap", "physical_overallocation_percentage", "is_extent_limit_enabled", 
		"number_allowed_extents", "repository_capacity", "used_repository_cap", "numtiers"
		};

	/**
	 * Textual pool states matched against command output.
	 */
	public static final String EP_STATE_BELOW = "below";
	public static final String EP_STATE_FULL = "full";
	public static final String EP_STATE_EXCEEDED = "exceeded";
	
//	id	state	array	raidtype	extpoolid	extpoolnam	stgtype    exts
//	r0  	-                1536        R5              P0             PSELG0     fb        1536
	
	// The header of the output of the showrank command
	public static final String RANKHEADER = "ShowProperties % showrank\n## showrank -dev IBM.2107-1300271 r0";

	// Labels contained in the output of the showrank command
	public static enum rankLabels {id, state, array, raidtype, encryption, extpoolid, extpoolname, stgtype, exts, usedexts
		}
	
	// Must always match the enum data values above
	public static final String[] rankLabelArray = {"id", "state", "array", "raidtype", "encryption group",
		"extpoolid", "extpoolnam", "stgtype", "exts", "usedexts"
		};

	/**
	 * DDM* indexes line up with ddmLabels, so DDMID=0 is "ID" and DDMDISKINTERFACETYPE=14 is
	 * "diskinterfacetype".
	 */
	public static final String DDMHEADER = "PropertyList % lsddm";
	public static final short DDMID=0;
	public static final short DDMLOC=1;
	public static final short DDMFIRMWARELEVEL=2;
	public static final short DDMDISKCAPACITY=3;
	public static final short DDMARRAYSITE=4;
	public static final short DDMPOSITION=5;
	public static final short DDMSTATE=6;
	public static final short DDMDISKCLASS=7;
	public static final short DDMNAME=8;
	public static final short DDMMANUFACTURER=9;
	public static final short DDMMODEL=10;
	public static final short DDMENCRYPTIONSUPPORTED=11;
	public static final short DDMUSAGE=12;
	public static final short DDMSPEED=13;
	public static final short DDMDISKINTERFACETYPE=14;
	// The labels that the output of the lsddm command is expected to contain.
	public static final String[] ddmLabels = {"ID","loc","firmwarelevel","dkcap (10^9B)","arsite","position","state","diskclass",
		"Name","Manufacturer","Model","encryption_supported","usage", "diskRPM", "diskinterfacetype"};
		
	public static final String SEAGATE = "Seagate";
	public static final String HITACHI = "Hitachi";
	public static final String UNKNOWN = "Unknown";

//	Return: Source Order: target
//	----------------------------
//	DS8000: 1300241   0000  1300271   0000
//	DS8000: 1300252   0001  1300271   0001
	
	// The header of the output of the FlashCopy fcmap command
	public static final String FCMAPHEADER = "PropertyList % fcmap";
	
	// The labels that the output of the fcmap command is expected to contain.
	public static final String[] fcmapLabels = {"source","target"};
	
//	Return: Source                    Target                    Options
//	----------------------------------------------------------------------------------
//	DS8000: 1300271   0002  <->  1300271   0002  -incr
//	DS8000: 1300252   0020  <-   1300271   0020  
	
	// The header of the output of the Metro/Global Copy/Mirror rcmap command
	public static final String RCMAPHEADER = "PropertyList % rcmap";
	
	// The labels that the output of the rcmap command is expected to contain.
	public static final String[] rcmapLabels = {"source","target","syncronous"};
	
//	Return: PPRC   0000     Synchronous        StopRequested      Normal             1300271   0002    1300252   0000    
//	PPRC   0001     Synchronous        StopRequested      Normal             1300271   0003    1300252   0001    
//	Synchronous        Full Duplex        Success                               
	
	// The header of the output of the volume lsfbvol command
	public static final String VOLUMEHEADER = "PropertyList % lsfbvol";
	
	/**
	 * VOL* indexes line up with volLabels, so VOLCAPACITY=3 is "cap" and VOLSERIAL=13 is "serial".
	 */
	public static final short VOLNAME=0;
	public static final short VOLID=1;
	public static final short VOLCAPTYPE=2;
	public static final short VOLCAPACITY=3;
	public static final short VOLREQUESTEDCAPACITY=4;
	public static final short VOLEXTPOOL=5;
	public static final short VOLSTATE=6;
	public static final short VOLDATATYPE=7;
	public static final short VOLSPACEEFFICIENT=8;
	public static final short VOLUMENUMBER=9;
	public static final short VOLSEPHYSALLOC=10;
	public static final short VOLRAIDLEVEL=11;
	public static final short VOLRANKLIST=12;
	public static final short VOLSERIAL=13;
		
	// The labels that the output of the lsfbvol command is expected to contain.
	public static final String[] volLabels = {"name","id","captype","cap","requested cap","extpool","configstate",
		"datatype","sam","vol num","cap alloc","raid","rank(s)","serial"};

	// The header of the output of the listLSS command
	public static final String LSSHEADER = "PropertyList % lslss";

	/**
	 * Index order id, stgtype, confgvols, lastvolid follows lssLabels, not the column order of
	 * lslss output shown below.
	 */
	public static final short LSSID=0;
	public static final short LSSTGTYPE=1;
	public static final short LSSCFGVOL=2;
	public static final short LSSLARGESTVOLID=3;
	
//	lslss -dev IBM.2107-1300271
//	ID ConfigVols stgtype
//	00           2 fb
//	01           2 fb

	// The labels that the output of the listLSS command is expected to contain.
	public static final String[] lssLabels = {"id","stgtype","confgvols","lastvolid"};
	
	// The header of the output of the list io ports command
	public static final String IOPORTHEADER = "ShowProperties % showioport";
	
	/**
	 * IOPORT* indexes line up with ioPortLabels.
	 */
	public static final short IOPORTWWPN=0;
	public static final short IOPORTLOC=1;
	public static final short IOPORTSPEED=2;
	public static final short IOPORTTYPE=3;
	public static final short IOPORTID=4;
	public static final short IOPORTSTATE=5;
	public static final short IOPORTIDCODE=6;

	public static final String IOPORTESCON = "ESCON";
	public static final String IOPORTFC = "Fibre Channel-SW";	
		
	// The labels that the output of the list io ports command is expected to contain.
	public static final String[] ioPortLabels = {"wwpn","loc","speed","type","id","state","idcode"};
	
	// The header of the output of the list host types command
	public static final String HOSTTYPEHEADER = "PropertyList % lshosttype";
	
	// The labels that the output of the list host types command is expected to contain.
	public static final String[] hostTypeLables = {"profile"};
	
	// The header of the output of the list host connections command
	public static final String HOSTSHEADER = "PropertyList % lshostconnect";
	
	/**
	 * HOSTS* indexes line up with hostLables.
	 */
	public static final short HOSTSWWPN=0;
	public static final short HOSTSNAME=1;
	public static final short HOSTSID=2;
	public static final short HOSTSPROFILE=3;
	public static final short HOSTSVOLGROUP=4;
		
	// The labels that the output of the list host connections command is expected to contain.
	public static final String[] hostLables = {"wwpn","name","id","profile","volgrpid"};

	// The header of the output of the list array command
	public static final String ARRAYHEADER = "PropertyList % lsarray";
	
	/**
	 * ARRAY* indexes line up with arrayLables.
	 */
	public static final short ARRAYNAME=0;
	public static final short ARRAYARSITE=1;
	public static final short ARRAYARRANK=2;
		
	// The labels that the output of the list array command is expected to contain.
	public static final String[] arrayLables = {"array","arsite","rank"};
	
	// The header of the output of the list array site command
	public static final String ARRAYSITEHEADER = "ShowProperties % showarraysite\n## showarraysite -dev IBM.2107-1300271 S1";
	/**
	 * ARRAYSITE* constants below index this array, so ARRAYSITEQCOUNT=9 is "QCount".
	 */
	public static final String[] arraySiteLables = {"arsite","DA Pair","dkcap (10^9B)","diskrpm","array","DDMSN",
			"DDMCount","ParityCount","SparesCount","QCount"};
	
	public static final short ARRAYSITEID=0;
	public static final short ARRAYSITEDEVICEADAPTER=1;
	public static final short ARRAYSITEDISKCAPACITY=2;
	public static final short ARRAYSITEDISKRPM=3;
	public static final short ARRAYSITEARRAYID=4;
	public static final short ARRAYSITEDDMSERIALS=5;
	public static final short ARRAYSITEDDMCOUNT=6;
	public static final short ARRAYSITEPARITYCOUNT=7;
	public static final short ARRAYSITESPARECOUNT=8;
	public static final short ARRAYSITEQCOUNT=9;

	// The header of the output of the list volume groups command
	public static final String VOLGROUPHEADER = "ShowProperties % showvolumegroup";
	
	/**
	 * VOLGROUP* indexes line up with volGroupLables.
	 */
	public static final short VOLGROUPNAME=0;
	public static final short VOLGROUPID=1;
	public static final short VOLGROUPVOLS=2;
	public static final short VOLGROUPVOLSLUNID=3;
		
	// The labels that the output of the list volume groups command is expected to contain.
	public static final String[] volGroupLables = {"name","id","vols","lunids"};
	
	//  Raw Capacity
	//	[1.1] New Logical Configured		currently a reserved state. Waiting to be configured
	//	[1.2] Configured 					available for configuration for SVC
	//	[1.3] Marked for deconfiguration 	(TPC specific meaning)
	//	[1.4] Configuring
	//	[1.5] Configuration associated with errors
	//	[1.6] Configuration Pending 		pool assigned, but encryption group assignment is questionable
	//	[1.7] Configuration Pending Error 	pool assigned, but encryption group assignment is inconsistency
	//	[1.8] Configuration Out of Sync 	have storage config in pool that doesn't match the pool
	public static final String CONFIGURATION_STATE_NORMAL			= "normal";
	public static final String CONFIGURATION_STATE_CONFIGURATION_ERRORS	= "errors";
	public static final String CONFIGURATION_STATE_CONFIGURATION_OUT_OF_SYNC	= "out_of_sync";
	public static final String CONFIGURATION_STATE_CONFIGURATION_PENDING	= "pending";
	public static final String CONFIGURATION_STATE_CONFIGURATION_PENDING_ERROR = "pending_error";
	public static final String CONFIGURATION_STATE_CONFIGURING	= "configuring";
	public static final String CONFIGURATION_STATE_DECONFIGURATION_ERROR = "deconfiguration_error";
	public static final String CONFIGURATION_STATE_DECONFIGURING	= "deconfiguring";
	public static final String CONFIGURATION_STATE_DEPOPULATING = "depopulating";
	public static final String CONFIGURATION_STATE_RESERVED = "reserved";
	public static final String CONFIGURATION_STATE_UNASSIGNED = "unassigned";

	/**
	 * Loaded lazily on the first call to getDS8000InfoCenterMsgCode. If loading fails it stays
	 * null, so every later call tries to load it again.
	 */
	public static PropertyResourceBundle ds8000InfoCenterMsgProperties = null;
	private static final String essniToInfoCenterFile = "com.ibm.tpc.ep.ds.ESSNI_msg";
	/**
     * Retrieve the InfoCenter message ID for the given ESSNI error code by getting the value 
     * from the com.ibm.tpc.ep.ds.ESSNI_msg resource bundle.
     * 
     * @param essniErrorCode the ESSNI error code
     * @return the InfoCenter message ID for the given ESSNI error code
     */
    public static synchronized String getDS8000InfoCenterMsgCode(String essniErrorCode) {
        String ds8000Msg = null;
        
        //Load the file if it hasn't already been loaded.
        if (ds8000InfoCenterMsgProperties == null) {
            try {
                ds8000InfoCenterMsgProperties = (PropertyResourceBundle) ResourceBundle
                        .getBundle(essniToInfoCenterFile);
                ds8000Msg = ds8000InfoCenterMsgProperties.getString(essniErrorCode);
            } catch (Exception e) {
            	System.err.println(
                        "Unable to load " + essniToInfoCenterFile + " to get InfoCenter message value of " + essniErrorCode);
                System.err.println(e);
                e.printStackTrace();
            }
        }
        else if (ds8000InfoCenterMsgProperties.containsKey(essniErrorCode)) {
            ds8000Msg = ds8000InfoCenterMsgProperties.getString(essniErrorCode);

        }

        // A null lookup result gives null here instead of an exception.
        return getDSInfoCenterMsgCode(ds8000Msg);       
    }
    
    /**
     * Grab the InfoCenter message code from start of the line.
     * 
     * @param line message line that starts with the message code
     * @return the first 10 characters of the line, or null if the line is shorter
     */
    private static String getDSInfoCenterMsgCode(String line) {
        String msgCode = null;
        
        // For example, a 25-character line yields its first 10 characters, while a 9-character
        // line yields null.
        if (null != line && line.length() >= 10) {
            msgCode = line.substring(0, 10);
        }
   
        return msgCode;
    }
    
	public static final String CABTYPE_BUSINESS = "business";
	public static final String CABTYPE_ENTERPRISE = "enterprise";
}

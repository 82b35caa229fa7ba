/*
 * Holds the SQL pieces that fabric resource queries are built from: table names with their
 * aliases, alias-plus-dot prefixes for column names, and CASE expressions that pick a label, a
 * type code or a status for each row. Callers join these strings into select lists, FROM clauses
 * and WHERE clauses. Each expression only works in a query that brings in the aliases it names.
 * The device-type constants are numeric literals padded with spaces so they can be joined without
 * extra separators. Two static methods build status expressions for whatever table alias the
 * caller passes in.
 */
package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.infrastructure.database.DBConstants;

/*
 * Table names and SQL fragments used by fabric resource queries.
 */
public class FabricDBConstants
{
	/**
	 * FROM-clause entry that sets the alias Fabric, which the label expression below uses, so a
	 * query that selects that label must name the table through this constant or the same alias.
	 */
	public static final String FABRIC_TABLE = "T_RES_FABRIC as Fabric";
	/**
	 * Prefix for qualifying columns; for example FABRIC_ID + "NAME" gives Fabric.NAME.
	 */
	public static final String FABRIC_ID = "Fabric.";
	/**
	 * The first matching WHEN wins, and null or empty values fall through. Name and SAN WWN are
	 * right-trimmed, but the display name is returned as stored. Example: DISPLAY_NAME '' and NAME
	 * 'core  ' yield 'core'.
	 */
	public static final String FABRIC_LABEL_SQL = 
        "       case " +
        "           when (Fabric.DISPLAY_NAME is not null and Fabric.DISPLAY_NAME <> '') then Fabric.DISPLAY_NAME " +
        "           when (Fabric.NAME is not null and Fabric.NAME <> '') then RTRIM(Fabric.NAME) " +
        "           when (Fabric.SAN_WWN is not null and Fabric.SAN_WWN <> '') then RTRIM(Fabric.SAN_WWN) " +
        "           else Fabric.FABRIC_WWN" +
        "   end "; 
	
    public static final String SWITCH_TABLE = "T_RES_SWITCH as Switch";
    public static final String SWITCH_ID = "Switch.";
    public static final String SWITCH_DEVTYPE =" 0 ";
    
    public static final String SWITCH_TYPE_SQL =" 0 ";
    /**
     * If both the display name and the logical name are null or empty, SWITCH_WWN is returned even
     * when it is null itself.
     */
    public static final String SWITCH_LABEL_SQL = "  case " +
                                   " when (Switch.DISPLAY_NAME is not null and Switch.DISPLAY_NAME <> '') then Switch.DISPLAY_NAME "  +
                                   " when (Switch.LOGICAL_NAME is not null and Switch.LOGICAL_NAME <> '') then Switch.LOGICAL_NAME "+
                                   " else Switch.SWITCH_WWN end "; 
    
    /**
     * A switch with a non-empty parent WWN reports the parent's WWN instead of its own, so child
     * switches and their parent share one value.
     */
    public static final String SWITCH_WWN_SQL = "  case " +
                                   " when (Switch.PARENT_SWITCH_WWN is not null and Switch.PARENT_SWITCH_WWN <> '') then Switch.PARENT_SWITCH_WWN "  +
                                   " else Switch.SWITCH_WWN end "; 
    
    
    public static final String PORT_TABLE = "T_RES_PORT as Port";
    public static final String PORT_ID = "Port.";
    public static final String PORT_DEVTYPE = " 1 ";
    public static final String PORT_TYPE_SWITCH = "Switch";
    public static final String PORT_LABEL_SQL =
        "       case " +
        "           when (Port.DISPLAY_NAME is not null and Port.DISPLAY_NAME <> '') then Port.DISPLAY_NAME " +
        "           else Port.NAME" +
        "   end "; 

    /**
     * Uses the upper-case PORT, which still resolves to the alias Port because unquoted SQL
     * identifiers are case-insensitive. There is no ELSE, so a row with both columns null yields
     * NULL. The icon type takes precedence over TYPE.
     */
    public static final String PORT_TYPE_SQL =  " case " +
    								" when (PORT.DISPLAY_ICON_TYPE is not null) then PORT.DISPLAY_ICON_TYPE "+
    								"when (PORT.TYPE is not null) then PORT.TYPE " +
    								" end ";
    
    public static final String PORT2PORT_TABLE = "T_RES_PORT2PORT as P2P";
    public static final String P2P_ID = "P2P.";
    
    public static final String NODE_TABLE = "T_RES_NODE as Node";
    public static final String NODE_ID = "Node.";
    public static final String NODE_DEVTYPE = " 2 ";
    /**
     * RTRIM applies only in the test, so a display name of blanks falls back to NAME, while a real
     * display name is returned untrimmed.
     */
    public static final String NODE_LABEL_SQL = 
    	    "       case " +
    	    "           when ((Node.DISPLAY_NAME is not null)" +
    	    " and (RTRIM(Node.DISPLAY_NAME) <> '')) then Node.DISPLAY_NAME " +
    	    "           else Node.NAME" +
    	    "   end ";
    
    /**
     * Built once when the class is first initialized, and each value comes from
     * DBConstants.getValueFromKey under the "Node_Type" group. The string therefore stays fixed
     * after loading, and those lookups must succeed at that time. WHENs are checked in order: a
     * three-character vendor prefix in OTHER_NAME together with a four-character code at column 8
     * or column 9 (SUBSTR is 1-based), then PLATFORM_TYPE, then RNID_TYPE when it differs from the
     * Unknown value, then the icon type, and finally Unknown. A null PLATFORM_TYPE makes !=
     * unknown rather than true, so the check falls through.
     */
    public static final String NODE_TYPE_SQL =  
            " case " +
            " when (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,8,4)='1750') then " +DBConstants.getValueFromKey("Node_Type", "DS6000")+
            " when (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,8,4)='2107') then " +DBConstants.getValueFromKey("Node_Type", "DS8000")+
            " when (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,9,4)='1750') then " +DBConstants.getValueFromKey("Node_Type", "DS6000")+
            " when (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,9,4)='2107') then " +DBConstants.getValueFromKey("Node_Type", "DS8000")+
            " when (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,8,4)='2105') then " +DBConstants.getValueFromKey("Node_Type", "Shark")+
            " when (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,8,4)='2145') then " +DBConstants.getValueFromKey("Node_Type", "Lodestone")+
            " when (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,9,4)='2105') then " +DBConstants.getValueFromKey("Node_Type", "Shark")+
            " when (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,9,4)='2145') then " +DBConstants.getValueFromKey("Node_Type", "Lodestone")+
            " when (NODE.PLATFORM_TYPE!= " +DBConstants.getValueFromKey("Node_Type", "Unknown")+") then NODE.PLATFORM_TYPE"+
    		" when (NODE.RNID_TYPE!= " +DBConstants.getValueFromKey("Node_Type", "Unknown")+") then NODE.RNID_TYPE "+
            " when (NODE.DISPLAY_ICON_TYPE is not null) then NODE.DISPLAY_ICON_TYPE "+
            " else " +DBConstants.getValueFromKey("Node_Type", "Unknown")+" end ";	
        
    // endpoint
    public static final String PE_TABLE = "T_RES_PHY_PE as PE";
    public static final String PE_ID = "PE.";
    public static final String PE_DEVTYPE = " 3 ";
    public static final String PE_LABEL_SQL = 
    	    "       case " +
    	    "           when (PE.DISPLAY_NAME is not null and PE.DISPLAY_NAME <> '') then PE.DISPLAY_NAME " +
    	    "           else PE.PE_NAME" +
    	    "   end ";
    /**
     * A non-empty management URL address is preferred; otherwise the serial number is returned,
     * even if it is null.
     */
    public static final String PE_IDENTIFIER_SQL = 
    		"  case " +
    		"\t    when (PE.MGMT_URL_ADDR is not null and PE.MGMT_URL_ADDR <> '') then PE.MGMT_URL_ADDR " +
    		"\t    else PE.SERIAL_NUMBER " +
    		" end "; 
    
    /**
     * Refers to the aliases VENDOR and MODEL, so the query must also join VENDOR_TABLE and
     * MODEL_TABLE. The model code is checked at column 1 or column 2 of MODEL_NAME. Next, any
     * SCSI_TYPE other than the "ExternalController" value from the "PE_SCSI_Type" group wins.
     * After that come platform and RNID types that differ from Unknown, and the final fallback is
     * the ExternalController value. Like NODE_TYPE_SQL, the string is fixed when the class is
     * initialized.
     */
    public static final String PE_TYPE_SQL =  " case " +
    		" when (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,1,4)='1750') then " +DBConstants.getValueFromKey("Node_Type", "DS6000")+
    		" when (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,1,4)='2107') then " +DBConstants.getValueFromKey("Node_Type", "DS8000")+
    		" when (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,2,4)='1750') then " +DBConstants.getValueFromKey("Node_Type", "DS6000")+
    		" when (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,2,4)='2107') then " +DBConstants.getValueFromKey("Node_Type", "DS8000")+
    		" when (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,1,4)='2105') then " +DBConstants.getValueFromKey("Node_Type", "Shark")+
    		" when (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,1,4)='2145') then " +DBConstants.getValueFromKey("Node_Type", "Lodestone")+
    		" when (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,2,4)='2105') then " +DBConstants.getValueFromKey("Node_Type", "Shark")+
    		" when (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,2,4)='2145') then " +DBConstants.getValueFromKey("Node_Type", "Lodestone")+
    		" when (PE.SCSI_TYPE != " + DBConstants.getValueFromKey("PE_SCSI_Type", "ExternalController")+") then PE.SCSI_TYPE"+
    		" when (PE.PLATFORM_TYPE!= " +DBConstants.getValueFromKey("Node_Type", "Unknown")+") then PE.PLATFORM_TYPE "+
    		" when (PE.RNID_TYPE!= " +DBConstants.getValueFromKey("Node_Type", "Unknown")+") then PE.RNID_TYPE "+	
    		" else "+DBConstants.getValueFromKey("PE_SCSI_Type", "ExternalController")+" end "; 
    
    /**
     * The alias VENDOR must stay as it is for PE_TYPE_SQL. VENDOR_ID uses "Vendor." and still
     * matches because of SQL case-insensitivity.
     */
    public static final String VENDOR_TABLE = "T_RES_VENDOR as VENDOR";
    public static final String VENDOR_ID = "Vendor.";
    
    public static final String MODEL_TABLE = "T_RES_MODEL as MODEL";
    public static final String MODEL_ID = "Model.";
    
    public static final String FABRIC2SWITCH_TABLE = "T_RES_FABRIC2SWITCH as F2S";
    public static final String F2S_ID = "F2S.";
    
    public static final String SWITCH2PORT_TABLE = "T_RES_SWITCH2PORT as S2P";
    public static final String S2P_ID = "S2P.";
    
    public static final String BLADE2PORT_TABLE = "T_RES_BLADE2PORT as B2P";
    public static final String B2P_ID = "B2P.";
    
    public static final String SWITCH_BLADE_TABLE = "T_RES_SWITCH_BLADE as SWTB";
    public static final String SWTB_ID = "SWTB.";
    public static final String SWTB_DEVTYPE =" 4 ";
    
    public static final String SWITCH_BLADE_TYPE_TABLE = "T_RES_SWITCH_BLADE_TYPE as SWTBTYP";
    public static final String SWTBTYP_ID = "SWTBTYP.";
    
    public static final String TAPE_MEDIA_CHANGER_TABLE = "T_RES_TAPE_MEDIA_CHANGER as TMC";
    public static final String TMC_ID = "TMC.";
    public static final String TAPE_MEDIA_CHANGER_DEVTYPE =" 6 ";
    
    public static final String TAPE_MEDIA_CHANGER_SQL =" 0 ";
    /**
     * Tests only for null, so an empty display name is returned as is rather than falling back to
     * DEVICE_ID.
     */
    public static final String TAPE_MEDIA_CHANGER_LABEL_SQL =" case when TMC.DISPLAY_NAME is not null then TMC.DISPLAY_NAME else TMC.DEVICE_ID end ";
    public static final String TAPE_MEDIA_CHANGER_TYPE_SQL =" 0 ";
    
    public static final String TAPE_DRIVE_TABLE = "T_RES_TAPE_DRIVE as TAPE";
    public static final String TAPE_ID = "Tape.";
    public static final String TAPE_DRIVE_DEVTYPE =" 5 ";
    /**
     * DEVICE_ID is preferred, and ELEMENT_NAME is used only when DEVICE_ID is null; an empty
     * DEVICE_ID is still returned.
     */
    public static final String TAPE_DRIVE_LABEL_SQL =" case when TAPE.DEVICE_ID is not null then TAPE.DEVICE_ID else TAPE.ELEMENT_NAME end ";
    public static final String TAPE_DRIVE_TYPE_SQL =" 0 ";
    
    public static final String TAPE_FRAME_TABLE = "T_RES_TAPE_FRAME as TF";
    public static final String TF_ID = "TF.";
    
    public static final String TAPE_FRAME_LABEL_SQL ="";
    public static final String TAPE_FRAME_TYPE_SQL =" 0 ";
    
    public static final String TAPE_LIBRARY_TABLE = "T_RES_TAPE_LIBRARY as TLB";
    public static final String TLB_ID = "TLB.";
    
    public static final String PE2NODE_TABLE = "T_RES_PE2NODE as PE2N";
    public static final String PE2N_ID = "PE2N.";
    
    public static final String HBA_TABLE = "T_RES_HBA as HBA";
    public static final String HBA_ID = "HBA.";
    public static final String HBA_DEVTYPE = " 7 ";
    /**
     * A null or empty HBA name falls back to the WWN.
     */
    public static final String HBA_LABEL_SQL = 
    	"       case " +
    	"           when (HBA.NAME is not null and HBA.NAME <> '') then HBA.NAME " +
    	"           else HBA.HBA_WWN" +
    	"   end ";  
    public static final String HBA_TYPE_SQL =" 0 ";
    
    public static final String HOST_TABLE = "T_RES_HOST as Host";
    public static final String HOST_ID = "Host.";
    public static final String HOST_DEVTYPE = " 8 ";
    /**
     * HOST resolves to the alias Host. A null or empty host name falls back to ORIGINAL_ALIAS.
     */
    public static final String HOST_LABEL_SQL = " case when (HOST.HOST_NAME is not null and HOST.HOST_NAME <> '') then HOST.HOST_NAME else HOST.ORIGINAL_ALIAS end ";
    public static final String HOST_TYPE_SQL =" 0 ";
    /**
     * Already qualified with the alias, so it can go straight into a join, ORDER BY or WHERE
     * clause.
     */
    public static final String HOST_PRIMARY_KEY = "Host.COMPUTER_ID";
    
    public static final String STAT_COMPUTER_TABLE = "T_STAT_COMPUTER as Computer";
    public static final String STAT_COMPUTER_ID = "Computer.";
    public static final String STAT_COMPUTER_LABEL_SQL = " Computer.COMPUTER_ID ";
    
    public static final String HOST_VIEW = "T_VIEW_COMPUTER_ATTRS as Hostview";
    public static final String HOST_VIEW_ID = "Hostview.";
    /**
     * Same fallback as HOST_LABEL_SQL, but against the view alias Hostview, so the two labels
     * agree when both sources hold the same values.
     */
    public static final String HOST_VIEW_LABEL_SQL = " case when (HOSTVIEW.HOST_NAME is not null and HOSTVIEW.HOST_NAME <> '') then HOSTVIEW.HOST_NAME else HOSTVIEW.ORIGINAL_ALIAS end ";
    public static final String HOST_VIEW_PRIMARY_KEY = "Hostview.COMPUTER_ID";
    
    
    public static final String NODE2HBA_TABLE = "T_RES_NODE2HBA as  N2HBA";
    public static final String N2HBA_ID = "N2HBA.";
    
    public static final String STORAGE_SUBSYSTEM_TABLE = "T_RES_STORAGE_SUBSYSTEM as SSS";
    public static final String SSS_ID = "SSS.";
    public static final String SSS_DEVTYPE = " 9 ";
    
    public static final String SSS_LABEL_SQL = 
    	"       case " +
    	"           when (SSS.DISPLAY_NAME is not null and SSS.DISPLAY_NAME <> '') then SSS.DISPLAY_NAME " +
    	"           else SSS.NAME" +
    	"   end ";      
    public static final String SSS_TYPE_SQL =" 0 ";
    
    public static final String CONTROLLER_TABLE = "T_RES_CONTROLLER as CON";
    public static final String CON_ID = "CON.";
    
    public static final String ZONE_TABLE = "T_RES_ZONE as Zone";
    public static final String ZONE_ID = "Zone.";
    /**
     * A row is flagged 'True' when the zone vendor type is neither 0 nor 1, or when the member
     * type falls outside 10..14 inclusive. The ZONE_MEMBER alias must come from the calling query,
     * and because of the trailing "as NonStd" this only works in a select list.
     */
    public static final String ZONE_NONSTD_TYPE = " case when ((ZONE.VENDOR_TYPE != 0 and ZONE.VENDOR_TYPE != 1)" +
    		" or (ZONE_MEMBER.TYPE > 14 or ZONE_MEMBER.TYPE < 10))  then 'True' else 'False' end as NonStd ";
    /**
     * The same predicate as ZONE_NONSTD_TYPE for use in a WHERE clause; the two must stay
     * identical so that filtered rows and flagged rows agree. Example: vendor type 1 with member
     * type 15 matches, through the member-type test.
     */
    public static final String ZONE_NONSTD_WHERE = " ((ZONE.VENDOR_TYPE != 0 and ZONE.VENDOR_TYPE != 1) "+ 
    				" or (ZONE_MEMBER.TYPE > 14 or ZONE_MEMBER.TYPE < 10)) "; 
    
    public static final String ZSET_TABLE = "T_RES_Zset as Zset";
    public static final String ZSET_ID = "Zset.";
    public static final String ZONEALIAS_TABLE = "T_RES_ALIAS as Alias";
    public static final String ZONEALIAS_ID = "Alias.";
    
    public static final String OUI_TABLE = "T_RES_OUI as Oui";
    
	// SQL case expression for a device's status; undetectable devices yield 2.
	public static String getDeviceStatus(String table, boolean consolidated) {
		String returnSQL = new String();
		// Example with table "Switch" and consolidated true: " case when Switch.detectable = 0 or
		// Switch.consolidated_status is null then (case when Switch.detectable = 0 then 2 else 0
		// end) else Switch.consolidated_status end ".
		returnSQL = " case when "+table+".detectable = 0 ";
		if ( consolidated ) {
			returnSQL += "or "+table+".consolidated_status is null ";
		}
		
		// The outer WHEN merges two cases, so this inner CASE separates them again: undetectable
		// gives 2, and a null status on a detectable device gives 0. A null detectable makes "= 0"
		// unknown, so that row takes the ELSE branch. With consolidated false, that branch yields
		// 0.
		returnSQL += "then (case when "+table+".detectable = 0 then 2 else 0 end) else ";
		if ( consolidated ) {
			returnSQL += table+".consolidated_status";
		}
		else {
			returnSQL += "0";
		}
		returnSQL += " end ";
	
		return returnSQL;
	}
	
	// SQL case expression for a device's propagated status; undetectable devices yield 3.
	public static String getDevicePropagatedStatus(String table) {
		String returnSQL = new String();
		// With table "Port", the result is 3 for detectable = 0, 0 when detectable is nonzero but
		// propagated_status is null, and propagated_status otherwise. There is no flag, so the
		// null check is always included.
		returnSQL = " case when "+table+".detectable = 0 ";		
		returnSQL += "or "+table+".propagated_status is null ";
		returnSQL += "then (case when "+table+".detectable = 0 then 3 else 0 end) else ";
		returnSQL += table+".propagated_status";
		returnSQL += " end ";
	
		return returnSQL;
	}
	
	public static final String DELIMITER = "-";
	public static final String SPACE = " ";
	//Port types
	public static final String sDISPLAYNAME_TRUNK_SUFFIX = "Trunk";
	public static final String sDISPLAYNAME_ISL_SUFFIX = "ISL";
	/**
	 * Unlike the suffix constants above, these indicators are padded with spaces so they can be
	 * concatenated between words.
	 */
	public static String TRUNK_INDICATOR = " Trunk ";
	public static String ISL_INDICATOR = " ISL ";
	
}

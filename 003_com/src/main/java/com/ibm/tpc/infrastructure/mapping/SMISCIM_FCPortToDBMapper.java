/*
 * Persists one CIM_FCPort instance into the port table and two related tables; the instance
 * arrives as a Hashtable of lowercase attribute names mapped to string values. persist first
 * normalizes those values in place: it uppercases the WWNs, derives enabled state and consolidated
 * status through handleStatusInformation, and fills display name, index, port number and FC port
 * id. It then writes the port row through the inherited persist and reads back the generated
 * PORT_ID. It stores that id as portid and passes the same Hashtable to the inner CIM key mapper
 * and, for switch ports, to the switch-to-port mapper. Last, it may rewrite port number and index
 * in older rows of the port snapshot table.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CimkeyPort;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.Node;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.Switch2port;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Maps CIM_FCPort instances to the port tables, together with their CIM keys
 * and their switch relationship.
 */
public class SMISCIM_FCPortToDBMapper extends DBAttributeMapper {

  public static final String CR = "(C) Copyright IBM Corp. 2005.";

  // Constant attributes names used by registration and for lookups
  public static final String sSUBSYSTEMID = "ref_toplevelsystem_id";
  public static final String sDETECTABLE = "detectable";
  public static final String sDISPLAYNAME = "display_name";
  public static final String sDISPLAYICONTYPE = "display_icon_type";
  public static final String sRIOLOOPID = "rioloop";
  public static final String sNAMEFORMAT = "nameformat";
  public static final String sNETWORKADDRESSES = "networkaddresses";
  public static final String sOPERATIONALSTATUS = "operationalstatus";
  public static final String sPORTNUMBER = "portnumber";
  public static final String sSPEED = "speed";
  public static final String sPORTTYPE = "porttype";
  public static final String sPERMANENTADDRESS = "permanentaddress";
  public static final String sNODENAME = "nodename";
  public static final String sACTIVE = "active";
  /**
   * Only read by persist, which adds it to the port number to get the index; it has no column
   * mapping of its own.
   */
  public static final String sSTARTAREAINDEX = "startswitchportindex";
  /**
   * Target attribute for the derived port index. persist fills it from portindex,
   * domainportnumber, startswitchportindex or the port number, depending on which WWN check the
   * switch WWN passes.
   */
  public static final String sIndex = "index";
  /**
   * handleStatusInformation removes this from the input and puts back a value from the
   * Enabled_State constants, so the raw CIM value is not what reaches ENABLED_STATE.
   */
  public static final String sEnabledState = "enabledstate";
  
  /**
   * Highest-priority index source for isBrocadeWWN switches; like startswitchportindex it has no
   * column of its own.
   */
  public static final String sPortIndex = "portindex";

  // operational status -> (enabled state -> consolidated status)
  public static final Hashtable hOpStat2EnStat2ConStat = new Hashtable();
  static {
    // Outer key is one operational status element and inner key is the enabled state after
    // handleStatusInformation's mapping. The value is a consolidated status compared through
    // Integer.parseInt. For example, operational status "6" yields "2" whatever the enabled state,
    // and "11" yields "1" for every enabled state except "10". A status with no entry here gives a
    // null inner table and contributes no new value.
    Hashtable h0 = new Hashtable();
    h0.put("0", "0");
    h0.put("2", "0");
    h0.put("3", "0");
    h0.put("5", "1");
    h0.put("6", "1");
    h0.put("7", "1");
    h0.put("10", "0");
    hOpStat2EnStat2ConStat.put("0", h0);
    Hashtable h1 = new Hashtable();
    h1.put("0", "1");
    h1.put("2", "0");
    h1.put("3", "1");
    h1.put("5", "1");
    h1.put("6", "0");
    h1.put("7", "1");
    h1.put("10", "0");
    hOpStat2EnStat2ConStat.put("1", h1);
    Hashtable h2 = new Hashtable();
    h2.put("0", "0");
    h2.put("2", "0");
    h2.put("3", "0");
    h2.put("5", "0");
    h2.put("6", "0");
    h2.put("7", "1");
    h2.put("10", "0");
    hOpStat2EnStat2ConStat.put("2", h2);
    Hashtable h6 = new Hashtable();
    h6.put("0", "2");
    h6.put("2", "2");
    h6.put("3", "2");
    h6.put("5", "2");
    h6.put("6", "2");
    h6.put("7", "2");
    h6.put("10", "2");
    hOpStat2EnStat2ConStat.put("6", h6);
    Hashtable h8 = new Hashtable();
    h8.put("0", "0");
    h8.put("2", "0");
    h8.put("3", "0");
    h8.put("5", "0");
    h8.put("6", "0");
    h8.put("7", "1");
    h8.put("10", "0");
    hOpStat2EnStat2ConStat.put("8", h8);
    Hashtable h10 = new Hashtable();
    h10.put("0", "0");
    h10.put("2", "0");
    h10.put("3", "0");
    h10.put("5", "0");
    h10.put("6", "0");
    h10.put("7", "1");
    h10.put("10", "0");
    hOpStat2EnStat2ConStat.put("10", h10);
    Hashtable h11 = new Hashtable();
    h11.put("0", "1");
    h11.put("2", "1");
    h11.put("3", "1");
    h11.put("5", "1");
    h11.put("6", "1");
    h11.put("7", "1");
    h11.put("10", "0");
    hOpStat2EnStat2ConStat.put("11", h11);
    Hashtable h12 = new Hashtable();
    h12.put("0", "0");
    h12.put("2", "1");
    h12.put("3", "0");
    h12.put("5", "1");
    h12.put("6", "1");
    h12.put("7", "1");
    h12.put("10", "0");
    hOpStat2EnStat2ConStat.put("12", h12);

  }
  /**
   * usagerestriction maps straight to Port.USAGE_RESTRICTION, while domainportnumber is only an
   * index source for persist and has no column.
   */
  public static final String sUSAGE_RESTRICTION = "usagerestriction";
  public static final String sDomainPortNumber = "domainportnumber";
  public static final String DEVICE_ID = "deviceid";
  public static final String sFCPORTID = "fcportid";
  public static final String sTRUNKID = "ref_trunk_id";
  
  /**
   * MapperClass for mapping the CIM keys of a port
   */
  private class SMISCimkeyPortToDBMapper extends DBAttributeMapper {

    /**
     * Constructor.
     */
    public SMISCimkeyPortToDBMapper() {
      // mapperVersion is set to 2 right here, so the check below takes the second branch. That
      // branch registers the generated id, the three CIM key name columns and UPDATE_TIMESTAMP as
      // specialized mappings.
      mapperVersion = 2;
      // PORT_ID and CIM_NAMESPACE_ID together form the key of a CIM key row, so one port gets one
      // row per namespace. The outer persist supplies portid, and the lookup in persist below
      // supplies cimnamespaceid.
      ColumnInfo svid = CimkeyPort.getColumnInfo("PORT_ID");
      svid.setIsPrimaryKey(); //PK
      MapperInfo svIDInfo = new MapperInfo(svid);
      ColumnInfo portAutoID = CimkeyPort.getColumnInfo("CIMKEY_PORT_ID");
      portAutoID.setAutoGenerated();
      
      m_htAttribToMapperInfo.put("portid", svIDInfo);

      ColumnInfo nsid = CimkeyPort.getColumnInfo("CIM_NAMESPACE_ID");
      nsid.setIsPrimaryKey(); //PK
      MapperInfo nsIDInfo = new MapperInfo(nsid);
      m_htAttribToMapperInfo.put("cimnamespaceid", nsIDInfo);

      m_htAttribToMapperInfo.put("deviceid", new MapperInfo(CimkeyPort.getColumnInfo("DEVICE_ID")));
      
      m_htAttribToMapperInfo.put("active", new MapperInfo(CimkeyPort.getColumnInfo("ACTIVE")));
      
      // for mapper version = 1
      if (mapperVersion == 1) {
        nsIDInfo.setDerivedColumn(portAutoID);
        
        m_htAttribToMapperInfo.put("systemname", new MapperInfo(CimkeyPort.getColumnInfo("SYSTEM_NAMES_ID")));
        m_htAttribToMapperInfo.put("creationclassname", new MapperInfo(CimkeyPort.getColumnInfo("CREATION_CLASS_NAME_ID")));
        m_htAttribToMapperInfo.put("systemcreationclassname", new MapperInfo(CimkeyPort.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")));
      }
      // for mapper version = 2
      else {
        this.addSpecializedMapping(portAutoID, 3);
        this.addSpecializedMapping("systemname",
            CimkeyPort.getColumnInfo("SYSTEM_NAMES_ID"), 5);
        this.addSpecializedMapping("creationclassname",
            CimkeyPort.getColumnInfo("CREATION_CLASS_NAME_ID"), 4);
        this.addSpecializedMapping("systemcreationclassname",
            CimkeyPort.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), 4);
        this.addSpecializedMapping(CimkeyPort.getColumnInfo("UPDATE_TIMESTAMP"), 2);
      }
    }

    /**
     * Resolves the namespace id before writing. ref_serviceurl is looked up in RegisteredCimom,
     * then that cimom id plus ref_namespace in Cimom2namespace. Only when both retrieves succeed
     * is the row persisted. A missing URL or namespace, or a failed retrieve, returns an empty
     * MapperResult and writes nothing. pParams is the caller's Hashtable, so active and
     * cimnamespaceid remain in it afterwards.
     */
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
        throws SQLException {
      logEntry(getClass().getName(),
          "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
          new Object[] {pConn, pParams, pScanID});

	  // A missing active flag defaults to "1"; any value already given is kept.
	  String mActive = (String)pParams.get("active");
	  if (mActive ==  null) {
		  pParams.put("active", "1");
	  }
      String val = (String) pParams.get("ref_serviceurl");
	  if (val != null) {
        RegisteredCimom helper = new RegisteredCimom();
        helper.setServiceUrl(val);
        boolean retval = helper.retrieve(pConn);
        if (retval) {
          int cimomid = helper.getRegCimomId();
		  val = (String)pParams.get("ref_namespace");
		  if (val  != null) {
            Cimom2namespace helperc2n = new Cimom2namespace();
		    helperc2n.setCimomId(cimomid);
		    helperc2n.setNamespace(val);
		    retval = helperc2n.retrieve(pConn);
			if (retval) {
			  // Stored as decimal text because the other attribute values in pParams are read as
			  // Strings.
			  pParams.put("cimnamespaceid", new String(helperc2n.getCimNamespaceId()+""));
		      // The inherited persist builds the row from the portid, cimnamespaceid, deviceid and
		      // active entries and the CIM key names registered in the constructor.
		      MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
              logExit(
                  getClass().getName(),
                  "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                  mReturnResult);

              return mReturnResult;
		    }
		  }
        }
      }
	  
      MapperResult mReturnResult = new MapperResult();

      logExit(
          getClass().getName(),
          "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
          mReturnResult);

      return mReturnResult;
    }
  }
  /**
   * MapperClass for mapping the SwitchWWN/PortWWN tuple
   */
  private class SMISSwitch2PortToDBMapper extends DBAttributeMapper {

    /**
     * Constructor.
     */
    public SMISSwitch2PortToDBMapper() {
      // Rows are keyed by SWITCH_WWN from ref_switch_wwn plus PORT_ID from portid, so each row
      // links one port to one switch. The generated SWITCH2PORT_ID, DETECTABLE and
      // UPDATE_TIMESTAMP come from the version 2 branch, which is the one taken since
      // mapperVersion is set to 2 here.
      mapperVersion = 2;
      // switch WWN Primary Key
      ColumnInfo ssIdInfo = Switch2port.getColumnInfo("SWITCH2PORT_ID");
      ssIdInfo.setAutoGenerated();
      ColumnInfo ssName = Switch2port.getColumnInfo("SWITCH_WWN");
      ssName.setIsPrimaryKey();
      MapperInfo ssnameMapperInfo = new MapperInfo(ssName);
      m_htAttribToMapperInfo.put("ref_switch_wwn", ssnameMapperInfo);
      // port id Primary Key
      ColumnInfo portID = Switch2port.getColumnInfo("PORT_ID");
      portID.setIsPrimaryKey();
      MapperInfo portIDMapperInfo = new MapperInfo(portID);
      m_htAttribToMapperInfo.put("portid", portIDMapperInfo);
      // for mapper version = 1 
      if (mapperVersion == 1) {
        ssnameMapperInfo.setDerivedColumn(ssIdInfo);
      }
      // for mapper version = 2
      else {
        this.addSpecializedMapping(ssIdInfo, 3);
        this.addSpecializedMapping(Switch2port.getColumnInfo("DETECTABLE"), 1);
        this.addSpecializedMapping(Switch2port.getColumnInfo("UPDATE_TIMESTAMP"), 2);
      }
    }
  }
  /**
   * Registers this mapper for the CIM class CIM_FCPort, with the SMI-S version, device type and
   * agent version criteria left null; the returned array holds exactly one entry.
   */
  public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
    String mCIMClass = "CIM_FCPort";
    String mSMIS = null;
    String mDeviceType = null;
    String mAgentVersion = null;
    RegistrationData mR1 = new RegistrationData(
        mCIMClass, 
        mSMIS,
        mDeviceType,
        mAgentVersion);
    return new RegistrationData[] {mR1};
  }
  /**
   * Constructor.
   */
  public SMISCIM_FCPortToDBMapper() {
    // Each key put into m_htAttribToMapperInfo is a lowercase key of the incoming Hashtable and
    // names the Port column it is written to. Several of them, such as consolidated_status,
    // display_name, index and fcportid, are computed by persist and handleStatusInformation before
    // the inherited persist runs.
    mapperVersion = 2;
    // CONSOLIDATED_STATUS
    m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(Port
        .getColumnInfo("CONSOLIDATED_STATUS")));
    //DISPLAY_NAME
    m_htAttribToMapperInfo.put(sDISPLAYNAME, new MapperInfo(Port
        .getColumnInfo("DISPLAY_NAME")));
    //DISPLAY_ICON_TYPE    
    m_htAttribToMapperInfo.put(sDISPLAYICONTYPE, new MapperInfo(Port
        .getColumnInfo("DISPLAY_ICON_TYPE")));
    //rioloop
    m_htAttribToMapperInfo.put(sRIOLOOPID, new MapperInfo(Port
        .getColumnInfo("RIO_LOOP_ID")));
    //index
    m_htAttribToMapperInfo.put(sIndex, new MapperInfo(Port
        .getColumnInfo("INDEX")));
    //enabled Stat
    m_htAttribToMapperInfo.put(sEnabledState, new MapperInfo(Port
        .getColumnInfo("ENABLED_STATE")));
    //nameFormat
    m_dataConverter.addSimpleDataConversion(sNAMEFORMAT, "Name_Format");
    // The name format passes through the Name_Format conversion table before reaching NAME_FORMAT;
    // persist supplies fc_wwn when none is given.
    m_htAttribToMapperInfo.put(sNAMEFORMAT, new MapperInfo(Port
        .getColumnInfo("NAME_FORMAT")));
    //network address
    m_htAttribToMapperInfo.put(sNETWORKADDRESSES, new MapperInfo(Port
        .getColumnInfo("NETWORK_ADDRESSES")));
    //Operational status
    m_htAttribToMapperInfo.put(sOPERATIONALSTATUS, new MapperInfo(Port
        .getColumnInfo("OPERATIONAL_STATUS")));
    //portnumber
    m_htAttribToMapperInfo.put(sPORTNUMBER, new MapperInfo(Port
        .getColumnInfo("PORT_NUMBER")));
    //portspeed
    m_htAttribToMapperInfo.put(sSPEED, new MapperInfo(Port
        .getColumnInfo("PORT_SPEED")));
    // deviceId
    m_htAttribToMapperInfo.put(DEVICE_ID, new MapperInfo(Port
        .getColumnInfo("DEVICE_ID")));
    
    
    //PORT_TYPE
    m_dataConverter.addSimpleDataConversion(sPORTTYPE, "Port_Data");
    // Port types are converted through the Port_Data table registered on the line above before
    // being written to TYPE.
    m_htAttribToMapperInfo.put(sPORTTYPE, new MapperInfo(Port
        .getColumnInfo("TYPE")));

    // toplevelsystemid
    m_htAttribToMapperInfo.put(sSUBSYSTEMID, new MapperInfo(Port
        .getColumnInfo("SUBSYSTEM_ID")));
    // Fc port id
    m_htAttribToMapperInfo.put(sFCPORTID, new MapperInfo(Port
        .getColumnInfo("FC_PORT_ID")));
    // trunk id
    m_htAttribToMapperInfo.put(sTRUNKID, new MapperInfo(Port
        .getColumnInfo("TRUNK_ID")));

    // NAME is the primary key of the port row and receives the permanent address. persist
    // uppercases that address first, so differently cased reports of one WWPN give the same key
    // value.
    ColumnInfo portname = Port.getColumnInfo("NAME");
    portname.setIsPrimaryKey();
    MapperInfo portnameMapperInfo = new MapperInfo(portname);

    // port id is generated by the database
    ColumnInfo portIdInfo = Port.getColumnInfo("PORT_ID");
    // persist reads the generated PORT_ID back from the inherited persist's result rows and passes
    // it on as portid.
    portIdInfo.setAutoGenerated();

    // Permanent Address is the port name (PortWWN)
    m_htAttribToMapperInfo.put(sPERMANENTADDRESS, portnameMapperInfo);

    // nodename mapper
    // get the node named nodename
    ColumnInfo nodeNameCompareColumn = Node
        .getColumnInfo("NAME");
    // The node name is matched on Node.NAME, marked here as both a foreign key constraint and a
    // key, and linked to Port.NODE_ID through the one-element column array. ref_node_id below maps
    // straight to the same NODE_ID column.
    nodeNameCompareColumn.setForeignKeyConstraint();
    nodeNameCompareColumn.setIsPrimaryKey(); // PK
    ColumnInfo portNodeFKCols[] = new ColumnInfo[1];
    // Create the foreign key cxn
    portNodeFKCols[0] = Port.getColumnInfo("NODE_ID"); 

    // update the nodeid of the port
    MapperInfo nodemapper = new MapperInfo(nodeNameCompareColumn,
        portNodeFKCols);
      
    // Despite the variable name, this is the NODE_ID column of the Node table; it is registered as
    // a generated column in the version 2 branch.
    ColumnInfo portID = Node .getColumnInfo("NODE_ID");
    portID.setAutoGenerated();
    
    m_htAttribToMapperInfo.put(sNODENAME, nodemapper );
    // node id reference
    m_htAttribToMapperInfo.put("ref_node_id", new MapperInfo(Port
        .getColumnInfo("NODE_ID")));

    m_htAttribToMapperInfo.put(sUSAGE_RESTRICTION, new MapperInfo(Port
        .getColumnInfo("USAGE_RESTRICTION")));


    // for mapper version = 1
    if (mapperVersion == 1) {
      portnameMapperInfo.setDerivedColumn(portIdInfo);
      nodemapper.setDerivedColumn(portID);

      // detectable flag
      m_htAttribToMapperInfo.put(sDETECTABLE, new MapperInfo(Port
          .getColumnInfo("DETECTABLE")));
    }
    // for mapper version = 2
    else {
      // auto generated columns
      this.addSpecializedMapping(portIdInfo, 3);
      this.addSpecializedMapping(portID, 3);

      // others
      this.addSpecializedMapping(sDETECTABLE, Port.getColumnInfo("DETECTABLE"), 1);
      this.addSpecializedMapping(Port.getColumnInfo("UPDATE_TIMESTAMP"),
          2);
    }
  }

  /**
   * Converts the operationalstatus to its bit value and derives the TPC enabled
   * state and the consolidated status of the port.
   */
  public static void handleStatusInformation(Hashtable htValues) {

    // Works in place on htValues. processArrayvalues splits the operationalstatus text into
    // elements, and the stored attribute is replaced by a single bit value while the element array
    // is kept for the status derivation. With a switch WWN, vendor rules set the enabled state and
    // the consolidated status comes from hOpStat2EnStat2ConStat; without one, it comes from the
    // hOpStat2ConStatForSS normalization table. The enabledstate attribute is written at the end
    // in both cases.
    String opstatus = (String)htValues.get(sOPERATIONALSTATUS);
    Vector opArray = new Vector();
    if (opstatus != null) {
      opArray = processArrayvalues(opstatus);
      // When the bit conversion returns null, the attribute is removed so no value reaches
      // OPERATIONAL_STATUS; the element array is still used below.
      opstatus = DBConstants.convertOperationalstatusArrayToBitValue(opArray,true);
      if (opstatus != null) {
        htValues.put(sOPERATIONALSTATUS, opstatus);
        opstatus = (String)opArray.firstElement();
      } else {
        htValues.remove(sOPERATIONALSTATUS);
      }
    }

    String switchWWN = (String)htValues.get("ref_switch_wwn");
    // remove, not get: the raw value is taken out here and the derived Enabled_State constant is
    // put back at the end. Ports without a switch WWN, or with a switch WWN that passes none of
    // the vendor checks, therefore store the unknown constant.
    String enabledState = (String)htValues.remove(sEnabledState);
    String TPCenabledState = DBConstants.getValueFromKey("Enabled_State", "unknown");
    String portWWN = (String) htValues.get(sPERMANENTADDRESS);
    // A port with no switch WWN whose own WWN passes isBrocadeWWN and whose creationclassname is
    // the matching switch port class is treated as a switch port by using its own WWN. This
    // changes only the local switchWWN, not ref_switch_wwn in htValues. The "" + concatenation
    // turns a missing class name into the text null instead of throwing.
    if ((switchWWN == null ||  switchWWN.equals("")) && FabricDbAccess.isBrocadeWWN(portWWN)) {
    	if (("" + htValues.get("creationclassname")).equals("Brocade_SwitchFCPort")) {
    		switchWWN = portWWN;
    	}
    }
    if(switchWWN != null) {
        // Vendor rules run only for WWNs accepted by isBrocadeWWN, isIBMWWN or isMcDataWWN. Other
        // switch WWNs keep the raw enabled state for the table lookup.
        if(FabricDbAccess.isBrocadeWWN(switchWWN) ||
            FabricDbAccess.isIBMWWN(switchWWN) || FabricDbAccess.isMcDataWWN(switchWWN)) {
            String isLicensedProperty = (String)htValues.get("islicensed");
            String portAvailability = (String)htValues.get("portavailability");
        //	 if isLicensed = false or portavailabilty is 5 or 4, then admin state = Disabled
        	if((isLicensedProperty != null && isLicensedProperty.equalsIgnoreCase("false")) ||
        			(portAvailability != null && (portAvailability.equalsIgnoreCase("5") || portAvailability.equalsIgnoreCase("4")))) {
        		// Forces enabled state "3", which the mapping below turns into the disabled
        		// constant. It also rewrites elements of "0" to "10" and recomputes the stored bit
        		// value. Example: islicensed "false" with elements ["0","2"] becomes ["10","2"].
        		enabledState = "3";
        		for(int k=0; k<opArray.size();k++){
        			if (((String)opArray.get(k)).equalsIgnoreCase("0")) {
        				// if operational status is unknown, then set it to stopped
        				opArray.set(k, "10");
        			}
        		}
                opstatus = DBConstants.convertOperationalstatusArrayToBitValue(opArray,true);
                if (opstatus != null) {
                    htValues.put(sOPERATIONALSTATUS, opstatus);
                      }
        	}
            // Enabled states 2, 3 and 6 select the enabled, disabled and enabled_but_offline
            // constants. Any other value becomes "0" for the table lookup and leaves the unknown
            // constant. A null enabled state skips this mapping and the consolidated status.
            if(enabledState != null) {
                if(enabledState.equalsIgnoreCase("2")) {
                    TPCenabledState = DBConstants.getValueFromKey("Enabled_State", "enabled");
                    enabledState = "2";
                } else if(enabledState.equalsIgnoreCase("3")) {
                    TPCenabledState = DBConstants.getValueFromKey("Enabled_State", "disabled");
                } else if(enabledState.equalsIgnoreCase("6")) {
                    TPCenabledState = DBConstants.getValueFromKey("Enabled_State", "enabled_but_offline");
                } else {
                    enabledState = "0";
                }
            }
        }
         String conState = null;
         String conCurState = null;
         String conPrevState = null;
         Hashtable enabledStateVals;

         // Each element is looked up together with the enabled state. conState takes the current
         // value when it is greater than the value of the previous element, not the largest value
         // so far. Example with enabled state "3" and elements ["2","6"]: h2 gives "0" and h6
         // gives "2"; since 0 < 2, consolidated_status becomes "2".
         if (enabledState != null && opArray != null  && opArray.size() > 0) {
           for(int k=0; k<opArray.size();k++){
             opstatus = (String)opArray.get(k);
             enabledStateVals = (Hashtable) hOpStat2EnStat2ConStat.get(opstatus);
             if (enabledStateVals != null) {
               conCurState = (String)enabledStateVals.get(enabledState);
             }
             if(conPrevState == null) {
               conPrevState = conCurState;
               conState = conCurState;
             } else {
               if(Integer.parseInt(conPrevState)< Integer.parseInt(conCurState)) {
                 conState = conCurState;
               }
               conPrevState = conCurState;
             }
           }
           if(conState != null) {
             htValues.put("CONSOLIDATED_STATUS".toLowerCase(), conState);
           }
         }
        
    } else {
    // no switch WWN: use the subsystem normalization table
    String conState = null;
          // Without a switch WWN the enabled state plays no part. Each element is looked up in the
          // hOpStat2ConStatForSS normalization table with the same compare-to-previous rule, and
          // elements missing from that table are skipped.
          String conCurState = null;
          String conPrevState = null;
          for(int k=0; k<opArray.size();k++){
            opstatus = (String)opArray.get(k);
            conCurState = (String)DBConstants.getNormalizationHashtable("hOpStat2ConStatForSS").get(opstatus);
      if(conCurState != null) {
        if(conPrevState == null) {
          conPrevState = conCurState;
          conState = conCurState;
        } else {
          if(Integer.parseInt(conPrevState)< Integer.parseInt(conCurState)) {
            conState = conCurState;
          }
          conPrevState = conCurState;
        }
            }
          }
    if(conState != null) {
      htValues.put("CONSOLIDATED_STATUS".toLowerCase(), conState);
    }
        }
          htValues.put(sEnabledState, TPCenabledState);
      }

  // doubles single quotes so the value can be used inside a SQL string literal
  private static String escapeSql(String value) {
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Brings older rows of T_RES_PORT_SNAPSHOT for this WWPN in line with the current port number
   * and index. It reads each distinct SNAPSHOT_ID, PORT_NUMBER and INDEX combination and collects
   * the snapshot ids whose values differ. It then rewrites them with UPDATE statements whose IN
   * lists hold at most 1000 ids each. SQL errors are rolled back and logged rather than thrown, so
   * persist carries on.
   */
  private void updatePerformanceSnapshotTable(String mPortWWN, String mPortNumber, String mPortIndex, DBConnection conn){
    String methodName = "updatePerformanceSnapshotTable";
    logEntry(myClassname, methodName,new Object[] {mPortWWN, mPortNumber, mPortIndex});
    DBResultSet resultSet = null;
    ArrayList<String> snapshotList = new ArrayList<String>();
    ArrayList<String> queryList = new ArrayList<String>();
    int max_query_limit = 1000;
    
    String query = null;
    String mPortQuery = "SELECT SNAPSHOT_ID, PORT_NUMBER, INDEX FROM T_RES_PORT_SNAPSHOT WHERE NAME='"
    + escapeSql(mPortWWN) + "'" + " GROUP BY SNAPSHOT_ID, PORT_NUMBER, INDEX"
    + " order by SNAPSHOT_ID DESC";
    
    // The SET and WHERE values are quoted through escapeSql, and a null index is written as SQL
    // NULL. The statement is left open at the IN list, which the batching loop below fills and
    // closes.
    String mPortUpdateQueryStart = "UPDATE T_RES_PORT_SNAPSHOT SET PORT_NUMBER='" + escapeSql(mPortNumber) + "', " +
                    "INDEX = " + 
                    (mPortIndex == null ?  " NULL " : "'" + escapeSql(mPortIndex) + "' ") +
                    "WHERE NAME='" + escapeSql(mPortWWN) + "'"
	                + " AND SNAPSHOT_ID IN (";
    String mPortUpdateQueryEnd = ")";
    try{
      resultSet = ComplexQuery.sqlQuery(conn,mPortQuery,null);
      conn.commit();
      if(resultSet!= null) {
        if(resultSet!=null){
          while(resultSet.next()) {
            // Column values are concatenated into text, so a NULL index becomes the string "null".
            // That string does not count as empty in the check below.
            String snapshot_id = ""+resultSet.getObject(1);
            String portNumber = ""+resultSet.getObject(2);
            String index = ""+resultSet.getObject(3);
            // A row is collected when its port number differs, or when the port number matches but
            // the index differs. A stored empty index with a new index that is null or empty
            // counts as equal. Example: with new port number "5" and index "69", a row 5/69 is
            // kept, while rows 4/69 and 5/NULL are collected.
            if(!portNumber.equals(mPortNumber)) {
              // portnumber does not match
              snapshotList.add(""+snapshot_id);
            }
            else if(!(index.equals("") && (mPortIndex==null || mPortIndex.equals("")))){
              // portnumber matches, but index is not empty or the new index is not empty
              if(!index.equals(mPortIndex)) {
                // index does not match
                snapshotList.add(""+snapshot_id); 
              }
            }
          }
        }
      }
    } catch (SQLException e) {
      try {
        conn.rollback();
      } catch (SQLException sq) {
        logException(myClassname, methodName, sq,
            "Exception in close result set");
      }
      logException(myClassname, methodName, e,
          "Exception in query port snapshot table");
    } finally {
      try {
        {
          if(resultSet != null){
            // Closing the statement behind the result set runs whether or not the query succeeded;
            // a failing close is rolled back and logged.
            resultSet.getStatement().close();
          }
        }
      } catch (SQLException e) {
        try {
          conn.rollback();
        } catch (SQLException sq) {
          logException(myClassname, methodName, sq,
              "Exception in close result set");
        }
        logException(myClassname, methodName, e,
            "Exception in close result set");
      }
    }
    
    // Starts a new statement at every multiple of max_query_limit and closes and queues the
    // previous one. Example: 2500 ids give three statements with 1000, 1000 and 500 ids. No ids
    // means no statement.
    for (int index = 0; index < snapshotList.size(); index ++){
      if(index % max_query_limit == 0){
        if(query != null) {
          query += mPortUpdateQueryEnd;
          queryList.add(query);
        }
        query = mPortUpdateQueryStart + snapshotList.get(index);
      } else {
        query = query + "," + snapshotList.get(index);      
      }
    }
    if (query != null){
      query += mPortUpdateQueryEnd;
      queryList.add(query);
    }
    
    // Each batch is committed on its own; a failing batch is rolled back and logged, and the
    // remaining batches still run.
    for (int index = 0; index < queryList.size(); index ++){
      query = queryList.get(index);
      try{
        ComplexQuery.sqlUpdate(conn,query,null);
        conn.commit();
      } catch (SQLException e) {
        try {
          conn.rollback();
        } catch (SQLException sq) {
          logException(myClassname, methodName, sq,
              "Exception in close result set");
        }
        logException(myClassname, methodName, e,
            "Exception in update port snapshot table");
      }
    }
    
  }

  /**
   * Returns an empty MapperResult and writes nothing when permanentaddress is missing or blank,
   * since it is the key of the port row. Otherwise it normalizes htValues in place, so the caller
   * sees the changes. It then persists the port, the CIM key row and, where the rules below allow,
   * the switch-to-port row. Their results are merged, with a ref_port_id key reference on PORT_ID.
   */
  @Override
  public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID)
      throws SQLException {
    String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
    logEntry(myClassname, methodName,new Object[] {conn, htValues, scanID});

    String mWWPN = (String) htValues.get(sPERMANENTADDRESS);
    if(mWWPN == null || mWWPN.trim().length() == 0) {
      return new MapperResult();
    }
    // Uppercasing the port and node WWNs first means the stored key and every WWN check and lookup
    // below use one case.
    mWWPN = mWWPN.toUpperCase();
    htValues.put(sPERMANENTADDRESS, mWWPN);
    String nodeWWN = (String) htValues.get(sNODENAME);
    if(nodeWWN != null) {
      nodeWWN = nodeWWN.toUpperCase();
      htValues.put(sNODENAME, nodeWWN);
    }
    // Must run after the WWN is normalized, because it reads permanentaddress. Must run before the
    // inherited persist, because it writes operationalstatus, enabledstate and
    // consolidated_status.
    handleStatusInformation(htValues);

    // default nameformat
    String mNameFormat = (String) htValues.get(sNAMEFORMAT);
    if(mNameFormat == null)
      htValues.put(sNAMEFORMAT, "fc_wwn" );

    // PorTSpeed needs to be a BIG INT, check the boundary case here
    // To avoid the exceptions when putting in a value that does not fit
    try {
        // A missing speed also makes Long.parseLong throw NumberFormatException, so the message is
        // logged and the remove has no effect.
        Long.parseLong((String)htValues.get(sSPEED));
    }
    catch (NumberFormatException numEx) {
        logInfo(myClassname, methodName, "Attempt to set a field, speed, of type BigInt with a too large value");
        htValues.remove(sSPEED);
    }
    
    // loc is preferred over location. A four-character device id on a location that
    // isIoPortLocation accepts becomes an R-I-C-T name; any other location becomes the display
    // name itself. Without a location the WWPN is used, unless switchnodeport is present, in which
    // case no display name is set here.
    String loc = (String)htValues.get("loc");
    if(loc == null) {
        loc = (String)htValues.get("location");
    }
    if(loc != null) {
        String deviceId = (String) htValues.get(DEVICE_ID);
        if (deviceId != null && deviceId.length() == 4 && isIoPortLocation(loc)) {
          try {
            // String.split("") on current Java yields one element per character with no leading
            // empty string, so indexes 0 to 3 hold the four digits of the id; a non-numeric
            // digit is caught below and the display name is then left unset.
            String[] idSplit = deviceId.split("");
            int mR = Integer.parseInt(idSplit[0]);
            int mI = Integer.parseInt(idSplit[1]);
            int mC = Integer.parseInt(idSplit[2]);
            int mT = Integer.parseInt(idSplit[3]);
            if(mI/4 > 0) {
              mR = mR + (mI/4) ;
              mI = mI%4;
            }
            String displayName = "R" + ++mR + "-I" + ++mI + "-C" + ++mC + "-T" + mT;
            htValues.put(sDISPLAYNAME, displayName);
          } catch (Exception ex) {
            logInfo(myClassname, methodName, "Could not convert deviceid to displayname");
          }
        } else {
            htValues.put(sDISPLAYNAME, loc);
        }
        // do not display wwpn for switchnodeport
    } else if(htValues.get("switchnodeport") == null) {
      // put PermanentAddress as displayname
      htValues.put(sDISPLAYNAME, mWWPN);
    }

    Object switchWWNObj = htValues.get("ref_switch_wwn");
    if(switchWWNObj != null) {
      // With a switch WWN the subsystem id is dropped before the port row is built, which also
      // keeps the redundancy mapping below from running.
      htValues.remove(sSUBSYSTEMID);
      String switchWWN = (String) switchWWNObj;
      Object mStartIndexObj = htValues.get(sSTARTAREAINDEX);
      Object mPortNumber = htValues.get(sPORTNUMBER);
      Object mPortIndex = htValues.get(sPortIndex);
      Object mSwitchBladeId = htValues.get("ref_switch_blade_id");
      Object mDomainPortNumber = htValues.get(sDomainPortNumber);

      // for brocade switches, if startswitchport index is present and no port index
      // or domain port number is given, the index is startIndex + portnumber

      if(FabricDbAccess.isBrocadeWWN(switchWWN) && mPortNumber != null &&
           (mSwitchBladeId != null ||
            ((mStartIndexObj != null || mPortIndex != null || mDomainPortNumber != null) &&
              mSwitchBladeId == null))) {
         // The outer condition holds when a port number exists and either a blade id or one of the
         // three index sources is present. With a blade id but none of them, index is left
         // untouched. Example: port number "5" with start index "64" and no portindex or
         // domainportnumber gives index "69".
         if(mStartIndexObj != null || mPortIndex != null || mDomainPortNumber != null) {
           if(mPortIndex != null) {
             htValues.put(sIndex, mPortIndex);
           } else if (mDomainPortNumber != null) {
             htValues.put(sIndex, mDomainPortNumber);
           } else if (mStartIndexObj != null) {
            int iIndex = Integer.parseInt((String)mPortNumber) + Integer.parseInt((String)mStartIndexObj);
            htValues.put(sIndex, ""+iIndex);
           }
         }
      } else if(FabricDbAccess.isIBMWWN(switchWWN) && mPortNumber != null) {
          // For isIBMWWN switches the domain port number is preferred over the port number as
          // index.
          if(mDomainPortNumber != null) {
            htValues.put(sIndex, mDomainPortNumber);
          } else if(mPortNumber != null) {
            htValues.put(sIndex, mPortNumber);
          }
      } else if(FabricDbAccess.isCiscoWWN(switchWWN) && mPortNumber != null) {
        // Example: port number "1023" keeps index "1023" and becomes port number "23". Port number
        // "105" gives "05", whose leading zero is dropped to "5". Without a blade id the index is
        // set to the empty string.
        if(mSwitchBladeId != null) {
          // for cisco WWN with a switchbladeId, the index keeps the full port number
          // and the real portnumber is its last 2 digits

          int iLen = ((String)mPortNumber).length();
          String mRealPortNum = ((String)mPortNumber).substring(iLen-2);
          if(mRealPortNum.startsWith("0")) {
            mRealPortNum = mRealPortNum.substring(1);
          }
          htValues.put(sIndex, (String)mPortNumber);
          htValues.put(sPORTNUMBER, mRealPortNum);
        } else {
          htValues.put(sIndex, "");
        }
      } else if (FabricDbAccess.isMcDataWWN(switchWWN) &&(mPortNumber != null || mDomainPortNumber != null)) {
        if(mDomainPortNumber != null) {
          htValues.put(sIndex, mDomainPortNumber);
        } else if(mPortNumber != null) {
          htValues.put(sIndex, mPortNumber);
        }
      } else if(!FabricDbAccess.isQLogicWWN(switchWWN)) {
          // Switch WWNs that reach this point lose their port number, unless isQLogicWWN accepts
          // them; those keep it but get no index here. A cleared port number also disables the
          // snapshot update at the end.
          htValues.remove(sPORTNUMBER);
          mPortNumber = null;
      }
      if(FabricDbAccess.isCiscoWWN(switchWWN)) {
        // If the database already holds TE_PORT for this WWPN and the incoming type is E_PORT, the
        // stored Short replaces the incoming value, so TYPE keeps TE_PORT.
        Short dbPortType = FabricDbAccess.getPortType(mWWPN);
        String portTypeValue = (String) htValues.get(sPORTTYPE);
        Short mapperPortType = portTypeValue == null ? null : Short.parseShort(portTypeValue);
        if(dbPortType != null && mapperPortType != null) {
            if(dbPortType.shortValue() == Short.parseShort(DBConstants.getValueFromKey("Port_Types", "TE_PORT")) &&
                    mapperPortType.shortValue() == Short.parseShort(DBConstants.getValueFromKey("Port_Types", "E_PORT"))) {
                htValues.put(sPORTTYPE, dbPortType);
            }
        }
      }
    }
    
    String deviceIdSaved = (String) htValues.get(DEVICE_ID);
    // The value is saved here and restored after the port row is written, so Port.DEVICE_ID does
    // not get it but the CIM key mapper still does. Values of four characters or fewer stay in
    // place, and deviceIdSaved is cleared.
    if(deviceIdSaved != null && deviceIdSaved.length() > 4) {
        //do not persist this since this is really lun-qualified Id
      htValues.remove(DEVICE_ID);
    } else {
      deviceIdSaved = null;
    }
    
    String networkAddresses = (String) htValues.get(sNETWORKADDRESSES);
    String hexFcPortId = null;
    if(networkAddresses != null) {
        // the hex FC port id is the first entry of the bracketed list
        int indx1 = networkAddresses.indexOf('[');
        int indx2 = networkAddresses.indexOf(',') > 0 ? networkAddresses.indexOf(',') :
            networkAddresses.indexOf(']');
        if(indx1 > -1 && indx2 > indx1) {
            hexFcPortId = networkAddresses.substring(indx1 + 1, indx2).trim();
            if(hexFcPortId.isEmpty()) {
              hexFcPortId = null;
            }
        }
    }

    // fcportid: integer value of the hex FC port id taken from the NetworkAddresses attribute
    if(hexFcPortId != null) {
        try {

            // Parsed as a signed 32-bit int, so values above 7FFFFFFF throw. "010200" becomes
            // 66048 and is stored as decimal text.
            int base10fcportId = Integer.parseInt(hexFcPortId, 16);
            htValues.put(sFCPORTID, Integer.toString(base10fcportId));
        } catch (NumberFormatException nfe) {
          // A 16 digit hex value (e.g. a negative FC Port Id) is only warned about and ignored.
          if (hexFcPortId.length() == 16) {
            // BigInteger accepts any 16 hex digits, so this inner parse tells a well-formed value,
            // which only gets a warning, from malformed text, which is logged as an exception. In
            // neither case is fcportid set.
            try {
              new BigInteger(hexFcPortId, 16).longValue();
              logWarning(myClassname, methodName, "Ignoring bad hexFcPortId \"" + hexFcPortId + "\".");
            } catch (NumberFormatException nfe2) {
              logException(myClassname, methodName, nfe, "Exception converting the hexadecimal hexFcPortId \"" + hexFcPortId + "\" into integer.");
            }
          }
          else {
              logException(myClassname, methodName, nfe, "Exception converting the hexadecimal hexFcPortId \"" + hexFcPortId + "\" into integer.");
          } 
        }
    }
    
    // Read before the inherited persist and used afterwards to decide whether the switch-to-port
    // row is written.
    Object ccn = htValues.get("creationclassname");
    //##### Process the Port ####
    MapperResult result1 = super.persist(conn, htValues, scanID);

    Hashtable mAllHTregCIMOM = result1.getAllRows();
    
    // Only ports that still carry a subsystem id, which means no switch WWN, together with a
    // redundancy id get a redundancy link. The link uses the PORT_ID value from the port table's
    // result row.
    if(htValues.containsKey("ref_redundancy_id") && htValues.containsKey(sSUBSYSTEMID)) {
    	Hashtable red2portHT = new Hashtable();
    	red2portHT.put("ref_redundancy_id", htValues.get("ref_redundancy_id"));
    	red2portHT.put(sSUBSYSTEMID, htValues.get(sSUBSYSTEMID));
    	Hashtable mColumns = (Hashtable) result1.getAllRows().get(Port.getTablename());
    	red2portHT.put("PORT_ID", (mColumns.get("PORT_ID")));
    	Port2RedundancyDBMapper port2redundMapper = new Port2RedundancyDBMapper();
    	port2redundMapper.persist(conn, red2portHT, scanID);
    }
	// Puts back the long device id removed earlier, so the CIM key row receives it.
	if(deviceIdSaved != null) {
	  htValues.put(DEVICE_ID, deviceIdSaved);
	}
	// The generated id is taken from the port table's result rows. Stored as portid, it becomes
	// part of the key of both the CIM key row and the switch-to-port row.
	String mPortID = (String) ((Hashtable) mAllHTregCIMOM.get(Port.getTablename())).get(Port.getColumnInfo("PORT_ID"));
    htValues.put("portid", mPortID);

    SMISCimkeyPortToDBMapper mapper = new SMISCimkeyPortToDBMapper();
    // Its result is the base to which the switch-to-port result is added; when the namespace
    // lookups fail it is an empty result.
    MapperResult result2 = mapper.persist(conn, htValues, scanID);

    // Process switch2port mapping
    // Switch wwn MUST be supplied
    Object mRefSwitchWWN = htValues.get("ref_switch_wwn");
    // Only non-empty switch WWNs qualify, and port types 10, 11, 13 and 18007 are excluded. For
    // isBrocadeWWN and isIBMWWN switches the link is written only when creationclassname matches
    // the corresponding switch port class, ignoring case. All other switch WWNs are linked
    // whenever they qualify.
    if(mRefSwitchWWN != null && !((String)mRefSwitchWWN).equals("")) {
        // skip updating Switch2Port for these port types
        if(!("10".equals(htValues.get(sPORTTYPE))) &&
                !("11".equals(htValues.get(sPORTTYPE))) &&
                !("13".equals(htValues.get(sPORTTYPE))) && 
                !("18007".equals(htValues.get(sPORTTYPE)))) {
            if(FabricDbAccess.isBrocadeWWN(mRefSwitchWWN.toString())) {
                if(ccn != null && ccn.toString().equalsIgnoreCase("Brocade_SwitchFCPort")) {
                    SMISSwitch2PortToDBMapper mapper3 = new SMISSwitch2PortToDBMapper();
                    result2.addMapperResult(mapper3.persist(conn, htValues, scanID));
                }
            } else if(FabricDbAccess.isIBMWWN(mRefSwitchWWN.toString())) {
                if(ccn != null && ccn.toString().equalsIgnoreCase("IBM_SwitchFCPort")) { 
                    SMISSwitch2PortToDBMapper mapper3 = new SMISSwitch2PortToDBMapper();
                    result2.addMapperResult(mapper3.persist(conn, htValues, scanID));
                }
            }else {
                SMISSwitch2PortToDBMapper mapper3 = new SMISSwitch2PortToDBMapper();
                result2.addMapperResult(mapper3.persist(conn, htValues, scanID));
            }
        }
    }

    //... combine the results
    MapperResult mReturnResult = result1.addMapperResult( result2 );
    // Create a key reference on the actual portID
    mReturnResult.addKeyReference("ref_port_id", Port.getColumnInfo("PORT_ID"));
    // update port snapshot table only for Brocade and IBM switches
    if (switchWWNObj != null && (FabricDbAccess.isBrocadeWWN((String)switchWWNObj) || FabricDbAccess.isIBMWWN((String)switchWWNObj))&& htValues.get(sPORTNUMBER) != null){
      // Runs after the port row exists and only while a port number remains. The index may be
      // null, which the update writes as SQL NULL.
      updatePerformanceSnapshotTable(mWWPN,(String)htValues.get(sPORTNUMBER), htValues.get(sIndex) == null ? null : (String) htValues.get(sIndex), conn);
    }
    logExit(myClassname, methodName, mReturnResult);

    return mReturnResult;
  }

  /**
   * Returns false only for locations that start with R and contain no dot: "R1" gives false, while
   * "R1.2" and "U0" give true. A true result lets persist build an R-I-C-T display name from a
   * four-character device id.
   */
  private boolean isIoPortLocation(String pLoc) {
    if(pLoc.startsWith("R") && pLoc.indexOf(".") < 0) {
      return false;
    }
    return true;
  }
}

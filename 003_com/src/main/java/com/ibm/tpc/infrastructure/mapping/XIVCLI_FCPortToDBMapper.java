/*
 * Maps one XIV Fibre Channel port record from the command-line "fc_port_list" section into the
 * port table, and for ports of that section also links the port to the redundancy row of its
 * module. In persist, the incoming attribute table is first normalized: the speed is converted,
 * the name format and status fields are forced to fixed values, and the type and subsystem id are
 * filled in. The base persist then writes the row, and the PORT_ID it generated is read back from
 * its result. That id, the subsystem id and the subsystem serial from the thread-local cache are
 * used to find the redundancy id, and a nested three-key mapper persists the port-to-redundancy
 * row.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.Port2redundancy;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;

import java.sql.SQLException;
import java.util.Hashtable;

public class XIVCLI_FCPortToDBMapper extends DBAttributeMapper {

	/** Mapping of detectable flag of the port */
	public static final String sDETECTABLE = "detectable";
	/** Mapping of display name of the port */
	public static final String sDISPLAYNAME     = "component_id";
	
	public static final String sNAMEFORMAT      = "nameformat";

	public static final String sNAME      = "wwpn";

	public static final String sPORTNUMBER      = "port_num";
	
	public static final String sSPEED      = "current_rate";

	public static final String sUSAGE_RESTRICTION	= "usagerestriction";
		
	/** Mapping of operational status of the port */
	public static final String sOPERATIONALSTATUS = "operationalstatus";
	
	/** Mapping of consolidated status of the port */
	public static final String sCONSOLIDATEDSTATUS = "consolidatedstatus";
	
	/** Mapping of enabled state of the port */
	public static final String sENABLEDSTATE = "enabledstate";	
	
	/** Mapping of type of the port */
	public static final String sTYPE = "type";		
	

	// relation between port and host
	public static final String sHOSTNAME = "host_name";
	
	public static final String sMODULE = "module";
	
	public static final String sSUBSYSTEMID = "SUBSYSTEM_ID".toLowerCase();	
	
	public static final String sNETWORKADDRESSES = "networkaddresses";
	
	public static final String sPERMANENTADDRESS = "permanentaddress";
	
	public static final String sNODENAME = "nodename";
	
	public static final String sACTIVE = "active";

	public static final String sIndex = "index";
	
	public static final String sEnabledState = "enabledstate";
	
	public static final String sPortIndex = "portindex";
	/** name of section to be registered */
	public static final String section_name = "fc_port_list";
	
	/**
	 * Retrieves XClient Attribute and 
	 * DB attribute mapping structures. 
	 * 
	 * @return RegistrationData[]
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		// register mapper as default mapper for section and device type
		// (for all note types) => note type = null
		String version = null;
		String deviceType = "NAPI_XIV";
		RegistrationData mR1 = new RegistrationData( section_name, version, deviceType, null );
		
		// A single registration is returned, binding this mapper to the fc_port_list section for
		// the NAPI_XIV device type with no version restriction.
		return new RegistrationData[] { mR1 };
	}
	
	public XIVCLI_FCPortToDBMapper()  
	{
		mapperVersion = 2;	// Need to rev this data when the mapping changes
		
		// PK columns
		ColumnInfo nameCol = TResPortTable.getColumnInfo("NAME");
		// A port row is identified by NAME together with NAME_FORMAT; wwpn supplies NAME, and
		// persist always writes nameformat, so both key parts are present on every call.
		nameCol.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(sNAME.toLowerCase(), new MapperInfo(nameCol));
		
		ColumnInfo nameFormatCol = TResPortTable.getColumnInfo("NAME_FORMAT");
		nameFormatCol.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(sNAMEFORMAT.toLowerCase(), new MapperInfo(nameFormatCol));
			
		// special mappers
		addSpecializedMapping( "autoId", TResPortTable.getColumnInfo("PORT_ID"), 3 );		
		// PORT_ID is not filled from an input attribute here; persist later reads the value the
		// base persist produced for it out of the MapperResult.
		addSpecializedMapping( TResPortTable.getColumnInfo("UPDATE_TIMESTAMP"), 2 );		
		
		// non-pk types
		m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("CONSOLIDATED_STATUS") ) );
		m_htAttribToMapperInfo.put(sDISPLAYNAME.toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("DISPLAY_NAME") ) );
		m_htAttribToMapperInfo.put(sIndex.toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("INDEX") ) );
		m_htAttribToMapperInfo.put(sEnabledState.toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("ENABLED_STATE") ) );
		m_htAttribToMapperInfo.put(sNETWORKADDRESSES.toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("NETWORK_ADDRESSES") ) );
		m_htAttribToMapperInfo.put(sPORTNUMBER.toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("PORT_NUMBER") ) );
		m_htAttribToMapperInfo.put(sSPEED.toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("PORT_SPEED") ) );
		m_htAttribToMapperInfo.put(sSUBSYSTEMID.toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("SUBSYSTEM_ID") ) );
		// The host_name attribute is stored in the HOST_URL_BY_SUBSYSTEM column.
		m_htAttribToMapperInfo.put(sHOSTNAME.toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("HOST_URL_BY_SUBSYSTEM") ) );
		m_htAttribToMapperInfo.put(sDETECTABLE.toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("DETECTABLE") ) );		
		m_htAttribToMapperInfo.put(sCONSOLIDATEDSTATUS.toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("CONSOLIDATED_STATUS") ) );	
		m_htAttribToMapperInfo.put(sOPERATIONALSTATUS.toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("OPERATIONAL_STATUS") ) );	
		m_htAttribToMapperInfo.put(sTYPE.toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("TYPE") ) );
		
		ColumnInfo portname = TResPortTable.getColumnInfo("NAME");
		portname.setIsPrimaryKey();
		MapperInfo portnameMapperInfo = new MapperInfo(portname);
		
		ColumnInfo portIdInfo = TResPortTable.getColumnInfo("PORT_ID");
		portIdInfo.setAutoGenerated();
		
		// permanentaddress is a second attribute routed to the primary-key NAME column, so either
		// it or wwpn can supply the port name.
		m_htAttribToMapperInfo.put(sPERMANENTADDRESS.toLowerCase(), portnameMapperInfo);

	}
	
	
	// Port speeds come in as GBs
	private String convertGigaPortSpeed(String gigaValue){
		// Treats the input as a whole number of gigabytes and returns it in bytes using binary
		// multiples, e.g. "8" becomes 8 * 1073741824 = 8589934592; a null or non-numeric value
		// throws NumberFormatException, and inputs above 8589934591 overflow long without an
		// error.
		long longPS = Long.parseLong(gigaValue);
		long covertedPortSpeed = longPS * 1024 * 1024 * 1024;
		return Long.toString(covertedPortSpeed);
	}
	
	/**
	 * Fixed values written by persist on every call, replacing whatever the input carried for name
	 * format, consolidated status, enabled state and operational status.
	 */
	private static final int DEFAULTNAMEFORMAT = 1; // Decimal
	private static final int DEFAULTUSAGERESTRICTION = 2; // TrustedHostAttached
	private static final int CONSOLIDATEDSTATUS = 0;
	private static final int ENABLEDSTATE = -1; //Unknown;
	private static final int OPERATIONALSTATUS = 524292; // not OK
	private static final String MODULE_NAME = "MODULE_NAME";
	
	@Override
	public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID) throws SQLException {
		
		String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
		logEntry(myClassname, methodName, new Object[] { conn, htValues, scanID });
		
		// The subsystem id comes from the thread-local cache, not from the input, so it is null
		// unless an earlier step on the same thread stored it under "ssid".
		String ssID = (String) getThreadLocalCache().get("ssid".toLowerCase());
	
		// current_rate should be in bits but we get the GBs back from the command line api
		String portSpeed = (String) htValues.get(sSPEED.toLowerCase());
		// A missing speed also lands in the catch, because parsing null throws
		// NumberFormatException; in either case the key is removed so no speed value is persisted.
		try {
			htValues.put(sSPEED.toLowerCase(), convertGigaPortSpeed(portSpeed));
		} catch(NumberFormatException numEx) {
			// drop the speed if it is not a number
			logInfo(myClassname, methodName, "Attempt to set a field " + sSPEED+" with an invalid value" + " " + portSpeed);
			htValues.remove(sSPEED.toLowerCase());
		}
		
		// XIV ports only support DECIMAl name format
		htValues.put(sNAMEFORMAT.toLowerCase(), Integer.toString(DEFAULTNAMEFORMAT));
		
		// Runs on every persist call and binds the detectable attribute to specialized mapping 1
		// of the DETECTABLE column, in addition to the plain mapping set in the constructor.
		addSpecializedMapping(sDETECTABLE, Port.getColumnInfo("DETECTABLE"), 1);
	

		// Consolidated Status
		htValues.put(sCONSOLIDATEDSTATUS.toLowerCase(), Integer.toString(CONSOLIDATEDSTATUS));
		
		// Default the operational status to NOTOK
		htValues.put(sOPERATIONALSTATUS.toLowerCase(), Integer.toString(OPERATIONALSTATUS));

		// Enabled state
		htValues.put(sENABLEDSTATE.toLowerCase(), Integer.toString(ENABLEDSTATE));		

		// Only ports from this section get a type and the subsystem id
		String fromSection = (String) htValues.get("ref_classname");
		// Ports whose ref_classname is anything other than this section, or absent, get neither a
		// type nor a subsystem id and are later skipped for the redundancy link.
		if(fromSection != null){
			if(fromSection.equals(section_name)) {
				// The type is stored as an Integer under the upper-case key, and the later cast to
				// Integer relies on that.
				htValues.put("TYPE", 1);	
				htValues.put(sSUBSYSTEMID, ssID);
			}
		}
		
		// When no usage restriction is supplied it defaults to 2; a supplied value is kept as it
		// is.
		String usageRestriction = (String) htValues.get(sUSAGE_RESTRICTION);
		// may need to add conversions here 
		if ( usageRestriction == null ) {
			htValues.put(sUSAGE_RESTRICTION, Integer.toString(DEFAULTUSAGERESTRICTION));
		}

		Integer portType = (Integer) htValues.get("TYPE");

		// The base persist writes the port row; its result holds the written rows per table, which
		// the redundancy step needs for the generated PORT_ID.
		MapperResult mr = super.persist(conn, htValues, scanID);

		// Link ports of this section to the redundancy entry of their module
		if( fromSection != null ){
			if(fromSection.equals(section_name)){
				// The port row is looked up by the port table name, and its columns are keyed by
				// ColumnInfo rather than by attribute name.
				Hashtable columnsA=(Hashtable)mr.getAllRows().get(TResPortTable.getTablename());
				String tpcPortIDA=(String)columnsA.get(TResPortTable.getColumnInfo("PORT_ID"));
				
				String module = (String) htValues.get(sMODULE.toLowerCase());
				// Without a module attribute the port is stored but gets no redundancy link.
				if (module != null) {
					String serialNumber = MapperUtilities.checkKey((String) getThreadLocalCache().get("xiv_subsystem_serial"),
							"xiv_subsystem_serial");
					// The redundancy component id is the subsystem serial and the module joined by
					// a colon, e.g. serial "7800001" and module "4" give "7800001:4".
					String name = serialNumber + ":" + module;
					// When no matching redundancy row exists, the helper returns null and that
					// null is what gets added to the result.
					MapperResult port2RedundancyResult = persistPort2RedundancyValues(conn, scanID, name, tpcPortIDA, ssID);
					mr.addMapperResult(port2RedundancyResult);
				}
			}
		}
	
		logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mr);
		return mr;
	}
	
	// Persists the relation between a port and its redundancy entry
	private static class Port2RedundancyDBMapper extends DBAttributeMapper {


		/**
		 * Lower-case keys, matching the ones the constructor registers, so the values put in by
		 * persistPort2RedundancyValues find their columns.
		 */
		public static final String COL_PORT_ID = "PORT_ID".toLowerCase();
		public static final String COL_REDUNDANCY_ID = "REDUNDANCY_ID".toLowerCase();
		public static final String COL_SUBSYSTEM_ID = "SUBSYSTEM_ID".toLowerCase();

		
		public Port2RedundancyDBMapper() { 
			mapperVersion = 2;// need to rev this data when the mapping changes
		
			// PK columns
			ColumnInfo portId = Port2redundancy.getColumnInfo("PORT_ID"); 
			// All three columns form the key, so one row is kept per port, redundancy entry and
			// subsystem.
			portId.setIsPrimaryKey();
			m_htAttribToMapperInfo.put( COL_PORT_ID, new MapperInfo(portId));			

			ColumnInfo redundancyId = Port2redundancy.getColumnInfo("REDUNDANCY_ID"); 
			redundancyId.setIsPrimaryKey();
			m_htAttribToMapperInfo.put( COL_REDUNDANCY_ID, new MapperInfo(redundancyId));
			
			ColumnInfo subsystemId = Port2redundancy.getColumnInfo("SUBSYSTEM_ID"); 
			subsystemId.setIsPrimaryKey();
			m_htAttribToMapperInfo.put( COL_SUBSYSTEM_ID, new MapperInfo(subsystemId));

			
			// special mappers
			addSpecializedMapping( Port2redundancy.getColumnInfo("UPDATE_TIMESTAMP"), 2 );		
			
		}

	}
	

	/**
	 * Looks up the redundancy_id whose component_id and subsystem_id match, returning it as a
	 * string, or null when no row matches.
	 */
	String getRedundancyID(DBConnection conn,String name,String subsystemID){
		Integer redundancyID =null;
		String redundancyStr=null;
		Hashtable<ColumnInfo, String> params = new Hashtable<>(); // key is ColumnInfo
		String REDUNDANCY_ID = "select redundancy_id from t_res_redundancy where component_id = ? and subsystem_id = ?";
		// The trace helper opened here is closed in the finally block, so the result, or null
		// after a failure, is traced on every path.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getRedundancyID(String name)", new Object[] { name ,subsystemID });
		ColumnInfo colInfo= TResRedundancyTable.getColumnInfo("COMPONENT_ID");
		params.put(colInfo, name);
		colInfo= TResRedundancyTable.getColumnInfo("SUBSYSTEM_ID");
		params.put(colInfo, subsystemID);
		DBResultSet rs = null;
		DBPreparedStatement ps =null;
		try {
			rs = ComplexQuery.sqlQuery(conn, REDUNDANCY_ID, params);
			// The statement is taken from the result set so that it can be closed on its own in
			// the finally block.
			ps = (DBPreparedStatement) rs.getStatement();
			// Only the first matching row is used; any further matches are ignored.
			if (rs.next()) {
				redundancyID = rs.getInt(1);
				redundancyStr = redundancyID.toString();
			}
		} catch (SQLException e) {
			logException(myClassname, "getRedundancyID", e,
					"Internal error: SQLException");
			// A query failure is logged and rethrown as a server exception with message HWN021503E
			// instead of an SQLException.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			if(rs !=null){
				try {
					rs.close();
				} catch (SQLException e) {
					// Failures while closing are only traced, so they never replace the result or
					// the exception in flight.
					mLTH.traceError("Internal error: SQLException", e);
				}
			}
			if(ps !=null){
				try{
					ps.close();
				}catch(Exception exc){
					mLTH.traceError("Unable to close statement", exc);
				}
			}
			mLTH.exit(redundancyStr);
		}
		return redundancyStr;
	}
	
	private MapperResult persistPort2RedundancyValues(DBConnection pConn, String pScanID,String moduleName,
			String generatedPortId, String subsystemId ) throws SQLException {
		String methodName= "persistPort2RedundancyValues(Hashtable pParams, String redundancyId, String generatedPortId, String subsystemId )";
		logEntry(myClassname, methodName, new Object[] { moduleName, subsystemId });
		MapperResult mapperResult = null;
		// The link row is written only when the lookup finds a redundancy id; otherwise the method
		// returns null without touching the database.
		String redundancyId =getRedundancyID(pConn,moduleName, subsystemId);
		if(redundancyId != null){
			// A fresh nested mapper and parameter table are created for each link, so nothing
			// carries over between ports.
			Port2RedundancyDBMapper port2RedundancyMapper = new Port2RedundancyDBMapper();
			Hashtable pParams = new Hashtable();
			pParams.put(Port2RedundancyDBMapper.COL_REDUNDANCY_ID, redundancyId );
			pParams.put(Port2RedundancyDBMapper.COL_PORT_ID, generatedPortId);
			pParams.put(Port2RedundancyDBMapper.COL_SUBSYSTEM_ID, subsystemId );
			
			mapperResult = port2RedundancyMapper.persist(pConn, pParams, pScanID);
		}

		logExit(myClassname, methodName, new Object[]{mapperResult});
		return mapperResult;
	}
	
	
}

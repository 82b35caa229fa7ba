/*
 * Maps one switch's attribute table (keys such as "Serial Number", "State" and "UniqueIdXml") onto
 * columns of the T_RES_SWITCH table and writes it through the inherited persist. The constructor
 * builds the attribute-to-column map and registers ':' splitting conversions. Each persist call
 * then reworks htValues in place before handing it to the superclass. It turns a legacy "State"
 * string into a status value and a consolidated status, cleans up contact and location
 * placeholders, keeps an existing vendor, and fills in Name and the release code. The
 * "UniqueIdXml" conversion is added in the constructor and again at the start of every persist
 * because the status check removes it.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.sql.SqlSwitch;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Registered for the "InterconnectElementXml" class through getRegistrationData; the constructor
 * wires attributes to T_RES_SWITCH columns and persist adjusts the values first.
 */
public class InterconnectElementXmlToDBMapper extends DBAttributeMapper {
    
    /**
     * Keys as they arrive in htValues. The mapper table stores them lower-cased, while direct
     * htValues.get/put/remove calls use them with this exact case.
     */
    private static final String STATE = "State";
    
    private static final String CONSTATE = "conState";
    
    private static final String SERIALNUMBER = "Serial Number";
    
    private static final String DESCRIPTION = "Description";
    
    private static final String CONTACT = "Contact";
    
    private static final String LOCATION = "Location";
    
    private static final String IPADDRESS = "IP Address";
    
    private static final String DOMAIN = "Domain";
    
    private static final String MGMTID = "Managament ID";
    
    private static final String MGMTTELNETADDR  = "Management Telnet Address";
    
    private static final String MGMTSNMPADDR = "Management Snmp Address";
    
    private static final String MGMTURLADDR = "Management URL Address";
    
    private static final String RELEASECODE = "Release Code";
    
    private static final String VENDORID = "Vendor ID";
    
    private static final String MODEL = "Model";
    
    private static final String LOGICALNAME = "Logical Name";
    
    private static final String NAME = "Name";
    
    private static final String PARENTSWITCHWWN = "Parent_Switch_WWN";
    
    /**
     * Read only by persist, to decide whether the release code gets a "v" prefix; it is not mapped
     * to a column.
     */
    private static final String SWITCHWWN = "WWN";

    /**
     * Compared against the vendor name after trim and upper-casing, so "unknown " also counts as
     * not populated.
     */
    private static final String UNKNOWN = "UNKNOWN";
    
    // new OperationalStatus value
    public static final String CPS_OUT_OF_SYNC = "cpsoutofsync";
    public static final String CP_FAILED = "cpfailed";
    public static final String CPS_FAILED = "cpsfailed";
    
    /**
     * Lower-case legacy status string to Integer status code. It is filled once in the static
     * block and only read afterwards. Several strings share a code; for example "up", "online" and
     * "ok" all map to 2.
     */
    private static Hashtable switchLegacyTSANMtoSMIS = new Hashtable();
    
    static {            
        // opstat-xml-snia from String value (TSANM) to String value (SMIS)
        switchLegacyTSANMtoSMIS.put(new String("up"), new Integer(2));
        switchLegacyTSANMtoSMIS.put(new String("down"), new Integer(10));
        switchLegacyTSANMtoSMIS.put(new String("testing"), new Integer(11));
        switchLegacyTSANMtoSMIS.put(new String("unknown"), new Integer(0));
        switchLegacyTSANMtoSMIS.put(new String("dormant"), new Integer(10));
        switchLegacyTSANMtoSMIS.put(new String("notpresent"), new Integer(6));
        switchLegacyTSANMtoSMIS.put(new String("lowerlayerdown"), new Integer(6));
        switchLegacyTSANMtoSMIS.put(new String("online"), new Integer(2));
        switchLegacyTSANMtoSMIS.put(new String("offline"), new Integer(10));
        switchLegacyTSANMtoSMIS.put(new String("faulty"), new Integer(6));
        switchLegacyTSANMtoSMIS.put(new String("failed"), new Integer(6));
        switchLegacyTSANMtoSMIS.put(new String("bypassed"), new Integer(10));
        switchLegacyTSANMtoSMIS.put(new String("reserved"), new Integer(10));
        switchLegacyTSANMtoSMIS.put(new String("diagnostics"), new Integer(10));
        switchLegacyTSANMtoSMIS.put(new String("portoperdown"), new Integer(10));
        switchLegacyTSANMtoSMIS.put(new String("ok"), new Integer(2));
        switchLegacyTSANMtoSMIS.put(new String("disabled"), new Integer(10));
        switchLegacyTSANMtoSMIS.put(new String("okbutdiagfailed"), new Integer(3));
        switchLegacyTSANMtoSMIS.put(new String("boot"), new Integer(8));
        switchLegacyTSANMtoSMIS.put(new String("selftest"), new Integer(11));
        switchLegacyTSANMtoSMIS.put(new String("missing"), new Integer(13));
        switchLegacyTSANMtoSMIS.put(new String("mismatchwithparent"), new Integer(6));
        switchLegacyTSANMtoSMIS.put(new String("mismatchconfig"), new Integer(6));
        switchLegacyTSANMtoSMIS.put(new String("diagfailed"), new Integer(6));
        switchLegacyTSANMtoSMIS.put(new String("dormant"), new Integer(10));
        switchLegacyTSANMtoSMIS.put(new String("outofserviceadmin"), new Integer(1));
        switchLegacyTSANMtoSMIS.put(new String("outofserviceenvtemp"), new Integer(11));
        switchLegacyTSANMtoSMIS.put(new String("powereddown"), new Integer(10));
        switchLegacyTSANMtoSMIS.put(new String("poweredup"), new Integer(8));
        switchLegacyTSANMtoSMIS.put(new String("powerdenied"), new Integer(6));
        switchLegacyTSANMtoSMIS.put(new String("powercycled"), new Integer(8));
      // new OperationalStatus value
        switchLegacyTSANMtoSMIS.put(new String(CPS_OUT_OF_SYNC), new Integer(20));
        switchLegacyTSANMtoSMIS.put(new String(CP_FAILED), new Integer(21));
        switchLegacyTSANMtoSMIS.put(new String(CPS_FAILED), new Integer(22));
    }
        
    /**
     * Returns one entry for the "InterconnectElementXml" class, with the SMIS, device-type and
     * agent-version fields left null.
     */
    static public DBAttributeMapper.RegistrationData[] getRegistrationData() {
        String mCIMClass = "InterconnectElementXml";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;
        
        DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);        
        return new DBAttributeMapper.RegistrationData[]{mR1};        
    }
    
    /**
     * Builds the attribute-to-column table that the inherited persist uses. Which columns are
     * mapped depends on mapperVersion, which is set before the branch below reads it.
     */
    public InterconnectElementXmlToDBMapper() {
        super();
        
        // Being 2, this makes the constructor take the else branch, so VENDOR_ID and MODEL_ID are
        // set up through addSpecializedMapping rather than as plain mappings.
        this.mapperVersion = 2;

        // Registers a ':' conversion with argument 2 for "UniqueIdXml". updateStatusInformation
        // removes it and persist adds it back, so it is present whenever performDataConversion
        // runs.
        m_dataConverter.addComplexDataConversion(
                "UniqueIdXml", 
                ":", 
                2);

        m_dataConverter.addComplexDataConversion(
                PARENTSWITCHWWN, 
                ":", 
                2);
        
        // Keys are lower-cased here, so any new entry must be added with toLowerCase() as well.
        m_htAttribToMapperInfo.put(
                SERIALNUMBER.toLowerCase(), 
                new MapperInfo(TResSwitchTable.getColumnInfo("SERIAL_NUMBER")));
        
        m_htAttribToMapperInfo.put(
                DESCRIPTION.toLowerCase(), 
                new MapperInfo(TResSwitchTable.getColumnInfo("DESCRIPTION")));
        
        m_htAttribToMapperInfo.put(
                CONTACT.toLowerCase(), 
                new MapperInfo(TResSwitchTable.getColumnInfo("CONTACT")));
        
        m_htAttribToMapperInfo.put(
                LOCATION.toLowerCase(), 
                new MapperInfo(TResSwitchTable.getColumnInfo("LOCATION")));
        
        m_htAttribToMapperInfo.put(
                IPADDRESS.toLowerCase(), 
                new MapperInfo(TResSwitchTable.getColumnInfo("IP_ADDRESS")));
        
        // "Name" fills the LOGICAL_NAME column. "Logical Name" has no entry of its own, which is
        // why persist copies it into "Name" when "Name" is missing.
        m_htAttribToMapperInfo.put(
                NAME.toLowerCase(), 
                new MapperInfo(TResSwitchTable.getColumnInfo("LOGICAL_NAME")));
        
        m_htAttribToMapperInfo.put(
                DOMAIN.toLowerCase(), 
                new MapperInfo(TResSwitchTable.getColumnInfo("DOMAIN")));
        
        m_htAttribToMapperInfo.put(
                MGMTID.toLowerCase(), 
                new MapperInfo(TResSwitchTable.getColumnInfo("MANAGEMENT_ID")));
        
        m_htAttribToMapperInfo.put(
                MGMTTELNETADDR.toLowerCase(), 
                new MapperInfo(TResSwitchTable.getColumnInfo("MGMT_TEL_ADDR")));
        
        m_htAttribToMapperInfo.put(
                MGMTSNMPADDR.toLowerCase(), 
                new MapperInfo(TResSwitchTable.getColumnInfo("MGMT_SNMP_ADDR")));

        m_htAttribToMapperInfo.put(
                MGMTURLADDR.toLowerCase(), 
                new MapperInfo(TResSwitchTable.getColumnInfo("MGMT_URL_ADDR")));

        // Both status columns are fed by values that handleStatusInformation writes into htValues
        // just before persisting.
        m_htAttribToMapperInfo.put(
                STATE.toLowerCase(), 
                new MapperInfo(TResSwitchTable.getColumnInfo("OPERATIONAL_STATUS")));
        
        m_htAttribToMapperInfo.put(
        		CONSTATE.toLowerCase(), 
                new MapperInfo(TResSwitchTable.getColumnInfo("CONSOLIDATED_STATUS")));
        
        m_htAttribToMapperInfo.put(
                RELEASECODE.toLowerCase(), 
                new MapperInfo(TResSwitchTable.getColumnInfo("VERSION")));
        
        // The WWN column is flagged as the primary key, so "UniqueIdXml" becomes the switch's
        // identifying value.
        ColumnInfo wwnColInfo = TResSwitchTable.getColumnInfo("SWITCH_WWN");
        wwnColInfo.setIsPrimaryKey();
        MapperInfo wwnMapperInfo = new MapperInfo(wwnColInfo);
        
        // SWITCH_ID is flagged as generated by the database. With mapperVersion 1 it becomes the
        // column derived from the WWN; otherwise it is passed to addSpecializedMapping.
        ColumnInfo switchId = TResSwitchTable.getColumnInfo("SWITCH_ID");
        switchId.setAutoGenerated();
        
        m_htAttribToMapperInfo.put(
                "UniqueIdXml".toLowerCase(), 
                wwnMapperInfo);
                
        if (this.mapperVersion == 1) {
            wwnMapperInfo.setDerivedColumn(switchId);
            
            m_htAttribToMapperInfo.put(
                    VENDORID.toLowerCase(), 
                    new MapperInfo(TResSwitchTable.getColumnInfo("VENDOR_ID")));
            
            m_htAttribToMapperInfo.put(
                    MODEL.toLowerCase(), 
                    new MapperInfo(TResSwitchTable.getColumnInfo("MODEL_ID")));
        }
        else{
            // The numeric second argument is handed to addSpecializedMapping unchanged; its
            // meaning is defined in the superclass.
            addSpecializedMapping(switchId, 3);
            addSpecializedMapping(TResSwitchTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
            addSpecializedMapping(TResSwitchTable.getColumnInfo("DETECTABLE"), 1);
            
            addSpecializedMapping(MODEL, TResSwitchTable.getColumnInfo("MODEL_ID"), 7);
            addSpecializedMapping(VENDORID, TResSwitchTable.getColumnInfo("VENDOR_ID"), 6);
                        
            // Gets a plain column mapping only in this branch. Its ':' conversion is registered
            // above in either case.
            m_htAttribToMapperInfo.put(
                    PARENTSWITCHWWN.toLowerCase(), 
					new MapperInfo(TResSwitchTable.getColumnInfo("PARENT_SWITCH_WWN")));
        }
    
    }
    
    /**
     * Decides whether the legacy status may overwrite the stored status. It returns false when
     * "UniqueIdXml" or htValues is missing, or when the stored OPERATIONAL_STATUS has the SMIS
     * source bit set. It returns true when no row exists, when the bit is clear, or when the
     * lookup fails.
     */
    private boolean updateStatusInformation(DBConnection conn, Hashtable htValues){
        String methodName = "handleStatusInformation( DBConnection conn, Hashtable htValues)";
        logEntry(myClassname, methodName, new Object[]{conn, htValues});
        
        boolean update = false;
        
        // The conversion changes htValues in place, so later reads of "UniqueIdXml" in this call
        // and in persist see converted values. It is then unregistered, and the next persist call
        // adds it back.
        m_dataConverter.performDataConversion(htValues);
        m_dataConverter.removeComplexDataConversion("UniqueIdXml".toLowerCase());
        
        if (htValues != null) {
            String wwn = (String)htValues.get("UniqueIdXml");
            if (wwn != null) {
                // The WWN is spliced into the SQL text with each ' doubled, so a value like o'x
                // becomes 'o''x' in the query.
                String switchWWNQuery = SqlSwitch.getQueryString(SqlSwitch.getOpStat) +
                    " WHERE " + "SWITCH_WWN" + " = '" + wwn.replace("'", "''") + "'";
                
                DBPreparedStatement psSwitchWWN = null;
                DBResultSet rsSwitchWWN = null;
                
                try {
                    psSwitchWWN = conn.prepareStatement(switchWWNQuery);        
                    rsSwitchWWN = psSwitchWWN.executeQuery();
                    // Only the first matching row's first column is read, and it is cast to
                    // Integer for the bit test.
                    if (rsSwitchWWN.next()) {
                        Object opstat = rsSwitchWWN.getObject(1);
                        // if the SMIS source bit flag is set for the existing op stat bit value in the
                        // database then we assume that the legacy TSANM data is stale. In this case we set
                        // the flag to false to signal that we should not update operational status and
                        // consolidated status. 
                        if (DBConstants.isSMISSourceBitFlagSet( (Integer)opstat ) ) {
                            update = false;
                        } else {
                            update = true;
                        }
                    }
                    else{
                        // With no stored row there is no SMIS status to protect, so the legacy
                        // value is used.
                        update = true;
                    }
                } catch (Exception e) {
                    logException(
                            myClassname, 
                            methodName, 
                            e, 
                            "Error occurred trying to determine if legacy TSANM mapper should update operational & consolidated status info -- will assume YES.");
                    // A failed lookup returns true, so the legacy status is still written.
                    update = true;
                } finally {
                    // The result set is closed before the statement. Close errors are ignored so
                    // they do not replace the computed result.
                    try {
                        if (rsSwitchWWN != null) {rsSwitchWWN.close();}
                        if (psSwitchWWN != null) {psSwitchWWN.close();}
                    } catch (Exception e) {                       
                    }
                }
                
            }
        }
        
        logExit(myClassname, methodName, new Boolean(update));
        return update;
    }
    
	/**
	 * Removes "State" from htValues in every case, so the inherited persist never sees the raw
	 * legacy string. When updateStatusInformation allows it, a converted "State" and usually a
	 * "conState" are put back; otherwise neither status column gets a new value from "State".
	 * Because of the && short-circuit, updateStatusInformation, and its data conversion, runs only
	 * when "State" was present.
	 */
	private void handleStatusInformation(DBConnection conn, Hashtable htValues, String scanID) throws SQLException {
	    String methodName = "handleStatusInformation( DBConnection conn, Hashtable htValues)";
	    logEntry(myClassname, methodName, new Object[]{conn, htValues});
        
        //	Remove state value to avoid mapper normal operational status handling
        String legacyTSANMVal = (String)htValues.remove(STATE);
        
        // handle valid legacy TSANM value
        if (legacyTSANMVal != null && updateStatusInformation(conn, htValues)){

            // Check the OperationalStatus in DB, if it has one of the new values,
            // ignore "Online" or "Testing" from incoming agent data
            if (scanID.startsWith("PI1") || 
                    scanID.startsWith("PI2") || 
                    scanID.startsWith("SRAT") || 
                    scanID.startsWith("SRAZ")){
                // The DB check runs only for scan IDs starting with PI1, PI2, SRAT or SRAZ. Other
                // scans convert the incoming value as it is.
                legacyTSANMVal = checkIgnoreOpStatus(legacyTSANMVal, htValues);
            }
            
            // Element 0 replaces "State" and element 1 is passed on for the consolidated value.
            // For example, "online" looks up code 2 in the table before conversion.
            String[] smisValArr = convertSNIAOPStatToBitArrValue(legacyTSANMVal, switchLegacyTSANMtoSMIS);
            htValues.put(STATE, smisValArr[0]);

            // get the consolidated status too
            Vector vOpStat = new Vector();
            vOpStat.add(smisValArr[1]);
            // The consolidated value is derived from a one-element vector holding just the second
            // array entry.
            String conState = DBConstants.convertOperationalstatusArrayToConsolidatedValue( vOpStat );
            // When no consolidated value can be derived, any "conState" already in htValues is
            // left as it came in.
            if (conState != null) {
                htValues.put( CONSTATE, conState );
            }
        }
        
        logExit(myClassname, methodName, null);
		return;
	}
    
    /**
     * Returns true only when a T_RES_SWITCH row with this WWN joins to a T_RES_VENDOR row whose
     * name is non-empty and not UNKNOWN. In every other case it returns false, including a missing
     * "UniqueIdXml" (the toString NullPointerException is caught).
     */
    private boolean checkVendor(DBConnection conn, Hashtable htValues){
        String methodName = "checkVendor(DBConnection conn, Hashtable htValues)";
        logEntry(myClassname, methodName, new Object[]{conn, htValues});
        
        boolean vendorPopulated = false;
        
        DBResultSet dbr = null;
        DBPreparedStatement ps = null;
        
        try {
            String switchWWN = htValues.get("UniqueIdXml").toString();
            if (switchWWN != null) {
                // Drops everything up to and including the first ':'. For example, "abc:def"
                // becomes "def". Without a ':', indexOf gives -1, so the whole string is kept.
                switchWWN = switchWWN.substring(switchWWN.indexOf(':') + 1);
            }
            if (switchWWN != null) {
                String schema = conn.getSchema();
                // The schema name is taken from the connection and prefixed to both tables. The
                // WWN is quoted with ' doubled, as in updateStatusInformation.
                String sql = "\tSelect vendor."+"VENDOR_NAME" + " as "+"VENDOR_NAME"+
                " from " + schema + ".T_RES_SWITCH switch, " +
                schema+".T_RES_VENDOR vendor where switch."+"VENDOR_ID" + "=vendor."+"VENDOR_ID" +
                " and switch."+"SWITCH_WWN"+" = '"+ switchWWN.replace("'", "''")+ "'";
                if (DBConstants.useLogging && myLogger.isLogging() && myLogger.isLoggable(IRecordType.TYPE_INFO))
                    myLogger.text(IRecordType.TYPE_INFO,
                                  myClassname,
                                  methodName,
                                  "sql to determine if vendor id is populated is "+sql);
                ps = conn.prepareStatement(sql);
                dbr = ps.executeQuery();
                // Only the first joined row is examined.
                if (dbr != null && dbr.next()){
                    String vendor_name = dbr.getString("VENDOR_NAME");
                    if (vendor_name != null && vendor_name.length() > 0 && !vendor_name.trim().toUpperCase().equals(UNKNOWN)) {
                        if (DBConstants.useLogging && myLogger.isLogging() && myLogger.isLoggable(IRecordType.TYPE_INFO))
                            myLogger.text(IRecordType.TYPE_INFO,
                                          myClassname,
                                          methodName,
                                          "Vendor populated with valid information -- name: "+vendor_name);
                        vendorPopulated = true;
                    }
                    else {
                        this.logInfo(myClassname, methodName, "Vendor either not populated or set to unknown -- will update value.");
                    }
                }                        
            }

            
        } catch (Exception e) {
            // On any failure the vendor is treated as not populated, so persist keeps the incoming
            // "Vendor ID".
            logException(myClassname, methodName, e, "query to determine if vendor id attribute is already populated");
        }
        finally{
            try{                    
                if (dbr != null) {dbr.close();}
                if (ps != null) {ps.close();}
            }
            catch(Exception e){                    
            }
        }
        
        logExit(myClassname, methodName, new Boolean(vendorPopulated));
        return vendorPopulated;
    }
    
	/**
	 * Steps run in a fixed order: status conversion, PO2 placeholder cleanup, vendor check, name
	 * fallback, release code, URL fixup, then the inherited persist. The status step must come
	 * first because it performs the data conversion and removes "State" before the superclass sees
	 * the table.
	 */
	@Override
	public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID) throws SQLException {
	    String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
	    logEntry(myClassname, methodName, new Object[]{conn, htValues, scanID});
        
        // Re-registers the conversion that updateStatusInformation removed during the previous
        // call.
        m_dataConverter.addComplexDataConversion(
                "UniqueIdXml",
                ":",
                2);
	        
		// This can throw out of persist. For the PI/SRAT scans, checkIgnoreOpStatus reads
		// "UniqueIdXml" and opens its own connection.
		handleStatusInformation(conn, htValues, scanID);
		// For scans starting with "PO2", escaped angle brackets are decoded before comparing, so
		// "&lt;sysContact undefined&gt;" is also dropped.
		if (scanID.startsWith("PO2")) {
			// Decoding must happen before the placeholder checks. Otherwise an escaped
			// "&lt;sysLocation undefined&gt;" would not match and would be stored.
			fixValues(CONTACT, htValues);
			fixValues(LOCATION, htValues);
			// drop placeholder values reported for undefined contact/location
			String value = (String) htValues.get(CONTACT);
			if (value != null && value.equals("<sysContact undefined>")) {
				htValues.remove(CONTACT);
			}
			value = (String) htValues.get(LOCATION);
			if (value != null && value.equals("<sysLocation undefined>")) {
				htValues.remove(LOCATION);
			}
		}
        
	    //  if vendor is already populated, do not override
        if (checkVendor(conn, htValues))
            htValues.remove(VENDORID);
        
        // "Name" takes priority. "Logical Name" is used only when "Name" is absent, and it is
        // copied into "Name" because only that key has a column mapping.
        String name = (String)htValues.get(NAME);
        String logicalName = (String)htValues.get(LOGICALNAME);
        
        if (name == null && logicalName != null) {
            htValues.put(NAME, logicalName);
        }
        
        String releasecode = (String)htValues.get(RELEASECODE);
        
        // For example, "7.4.1" with a WWN accepted by FabricDbAccess.isBrocadeWWN becomes
        // "v7.4.1". "v7.4.1" stays unchanged, and other WWNs keep the value as it came in.
        if(releasecode!=null){
        	 // Brocade release code should have "v" prepended
        	 String bWWN = (String) htValues.get(SWITCHWWN);
        	 if(bWWN != null && FabricDbAccess.isBrocadeWWN(bWWN)){
        		 if(!releasecode.startsWith("v"))
        			 releasecode= "v" + releasecode;
        	 }
        	 		// Trimming applies to every non-null release code, after the prefix is added.
        	 		htValues.put(RELEASECODE, releasecode.trim());
        }

        //fix up urls in management url addresses
        fixMgmtUrlAddr(htValues, MGMTURLADDR, true);

        //	persist and return
	    MapperResult mr = super.persist(conn, htValues, scanID);
	    
	    logExit(myClassname, methodName, mr);
		return mr;
	}

	/**
	 * Replace &lt; and &gt; with < and >, respectively
	 */
	private void fixValues(String key, Hashtable htValues) {
		String temp = (String) htValues.get(key);
		if (temp != null) {
			// replaceAll takes a regex, but neither "&lt;" nor "&gt;" has special characters, so
			// both are replaced literally. For example, "&lt;a&gt;" becomes "<a>". Other entities
			// are left as they are.
			htValues.put(key, temp.replaceAll("&lt;", "<").replaceAll("&gt;",
					">"));
		}
	}
	
    /*
     * This method is to check if new operation status is already in DB,
     * if yes, it will ignore "Online" or "Testing" op status from incoming agent data.
     *   
     */
    private String checkIgnoreOpStatus(String sniaOPSTatus, Hashtable htValues) throws SQLException{
        // "Online" and "Testing" match in any case; every other status is returned unchanged
        // without touching the database.
        if("Online".equalsIgnoreCase(sniaOPSTatus) || "Testing".equalsIgnoreCase(sniaOPSTatus)){
            // This reads "UniqueIdXml"; when that key is absent, toString throws
            // a NullPointerException out through persist.
            String switchWWN = htValues.get("UniqueIdXml").toString();
            if (switchWWN != null) {
                //get the OpStatus in DB
                Vector opArrayDB = getOpStatusFromDB(switchWWN);
                
                //check if one of the new values is in DB, it will be the result after OpStatus bit mapping
                if(opArrayDB!= null ){
                    // The stored array is scanned in order, and the first element equal to "20",
                    // "21" or "22" decides the returned constant.
                    for(int j=0; j< opArrayDB.size(); j++){
                        if("20".equals(opArrayDB.get(j))){
                            // if "cpsoutofsync" in DB, ignore "Online" or "Testing" of incoming,
                            // return the DB value
                            return CPS_OUT_OF_SYNC;
                            
                        } else if ("21".equals(opArrayDB.get(j))){
                            // if "cpfailed" in DB, ignore "Online" or "Testing" of incoming,
                            // return the DB value
                            return CP_FAILED;
                            
                        } else if ("22".equals(opArrayDB.get(j))){
                            // if "cpsfailed" in DB, ignore "Online" or "Testing" of incoming,
                            // just return the DB value
                            return CPS_FAILED;
                        } 
                    }
                }
                //done with checking all opStatus arrays, no need to ignore the incoming data
            }
        }
        //The sniaOPSTatus will be returned if none of the above cases happens
        return sniaOPSTatus;
    }
    
    /**
     * Reads OPERATIONAL_STATUS for the given WWN and expands it into the array form produced by
     * DBConstants.convertOperationalstatusBitValueToArray. It returns null when no row matches.
     */
    private Vector getOpStatusFromDB(String switchWWN) throws SQLException{

        // Borrows a separate pooled connection instead of the caller's conn, so the read happens
        // outside the caller's connection.
        DBConnection mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();

        try{

            Hashtable mWhereClause = new Hashtable();
            // The where clause maps the SWITCH_WWN column to the value exactly as read from
            // "UniqueIdXml", with no ':' stripping.
            mWhereClause.put(TResSwitchTable.getColumnInfo("SWITCH_WWN"),switchWWN);                   
            DBResultSet mDbResult = DBQueryAssistant.performRetrieve(TResSwitchTable.getTablename(), mConnection, 
                    mWhereClause, null);

            try{
                // Only the first matching row is used.
                if(mDbResult.next()){
                    int opStatusDB = mDbResult.getInt("OPERATIONAL_STATUS");
                    return DBConstants.convertOperationalstatusBitValueToArray(opStatusDB);
                }
            }finally{
                // closeAll runs whether or not the conversion throws, before the connection is
                // released below.
                mDbResult.closeAll();
            }

        }finally{
            // The pooled connection is closed on every path, including when the retrieve throws.
            if(mConnection != null){
                mConnection.close();
            }

        }
        return null;
    }
    
  public static final String CR = "(C) Copyright Example Corp. 2005.";
}

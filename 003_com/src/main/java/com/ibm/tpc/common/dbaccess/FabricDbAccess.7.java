package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class FabricDbAccess {
		
	private static ILogger traceLogger;
	
	static final String className;
	
    /**
     * Doubles the single quotes of a value that is placed inside a quoted SQL string literal.
     * @param value
     * @return 
     */
    private static String escapeLiteral(String value) {
        // Null passes through as null, which ends up as the text "null" inside the quoted literal
        // when a caller appends it. Example: O'Brien becomes O''Brien.
        if (value == null) return null;
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // The extra quote is emitted before the original one, so each single quote turns into
            // two and the literal cannot end early.
            if (c == '\'') sb.append('\'');
            sb.append(c);
        }
        return sb.toString();
    }
	
    /**
     * Returns the subsystem WWN and port WWN of the storage subsystem ports
     * attached to the switches of the given SAN.
     * @param sanWWN
     * @return 
     * @throws Exception 
     */
    public static HashMap[] getSubsystemsForSan(String sanWWN) throws Exception {
        String methodName = "getSubsystemsForSan";
        // These names must match the column aliases in the select list, since getAttributes reads
        // each row by these keys.
        String[] attribList = {"SUBSYSTEMWWN","PORTWWN"};      
        String query = new StringBuffer()
        .append("Select SUBSYSTEM.NAME as SUBSYSTEMWWN,  PORT.NAME as PORTWWN ")
        .append(" from T_RES_PORT PORT, T_RES_SWITCH2PORT S2P, ")
        .append(" T_RES_FABRIC2SWITCH F2S, T_RES_PORT2PORT P2P, T_RES_STORAGE_SUBSYSTEM SUBSYSTEM ")
        .append(" where F2S.FABRIC_WWN = '")
        .append(escapeLiteral(sanWWN)).append("' and F2S.SWITCH_WWN = S2P.SWITCH_WWN and ")
        .append(" ((S2P.PORT_ID = P2P.PORT_ID1 and PORT.PORT_ID = P2P.PORT_ID2) or ")
        .append("  (PORT.PORT_ID = P2P.PORT_ID1 and S2P.PORT_ID = P2P.PORT_ID2)) ")
        .append(" and PORT.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID")
        .toString();
        
        HashMap[] attribArray = getAttributes(query,attribList,methodName); 
        return (attribArray);
        
    }
    
    /**
     * 
     * saveZoneDescription.
     * @param con
     * @param zoneDescription
     * @param zoneName
     * @return 
     */
    public static boolean saveZoneDescription(DBConnection con,String zoneDescription, String zoneName) {
        String methodName = "saveZoneDescription";
        // The description goes through massageValue rather than escapeLiteral and is appended
        // without quotes here, so that call must supply its own SQL form, quoting included.
        String updateSQL = new StringBuffer().append("Update T_RES_ZONE as Zone set ")
        					.append("ZONE.DESCRIPTION")
        					.append(" =").append(massageValue(zoneDescription)).append(" where ")
        					.append("ZONE.ZONE_NAME")
        					.append(" = ").append("'").append(escapeLiteral(zoneName)).append("'").toString();
        	
        int updateCount = -1;
                                
        boolean isUpdate = false;
    	try {            
			updateCount = ComplexQuery.sqlUpdate(con, updateSQL,null);
			// A count of zero, meaning no zone has that name, gives false; the commit still runs
			// either way.
			if (updateCount > 0 ) {isUpdate = true;}
			con.commit();            
        } catch (SQLException e) {
            if ((traceLogger != null) && traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }
		return isUpdate;
	}
    
    public static boolean saveZoneSetDescription(DBConnection con, String zsDescription, String zsName) {
        String methodName = "saveZoneSetDescription";
        String updateSQL = new StringBuffer().append("Update T_RES_Zset as Zset set ")
        .append("ZSET.DESCRIPTION")
        .append(" =").append(massageValue(zsDescription)).append(" where ")
        .append("ZSET.ZSET_NAME")
        .append(" = ").append("'").append(escapeLiteral(zsName)).append("'").toString();
        
        int updateCount = -1;
        
        boolean isUpdate = false;
        try {            
            updateCount = ComplexQuery.sqlUpdate(con, updateSQL,null);
            // Same contract as saveZoneDescription: true only when at least one row changed; SQL
            // errors are logged and give false.
            if (updateCount > 0 ) {isUpdate = true;}
            con.commit();            
        } catch (SQLException e) {
            if ((traceLogger != null) && traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }
        return isUpdate;
    }
    
    /**
     * getFabricWWN for a given SwitchWWN
     * 
     * @param switchWwn
     * @return 
     * @throws Exception
     */
    public static String getFabricWWNForSwitchWWN(String switchWwn) 
    		throws Exception {
    	String methodName = "getFabricWWNForSwitchWWN";
    	if ((traceLogger != null) && traceLogger.isLogging())traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, switchWwn);
    	String query = new StringBuffer().
    	append("select distinct FABRIC_WWN AS WWN from T_RES_FABRIC2SWITCH").
    	append(" where SWITCH_WWN").
    	append(" ='").append(escapeLiteral(switchWwn)).
    	append("'").toString();
    	if ((traceLogger != null) && traceLogger.isLogging())traceLogger.text(IRecordType.TYPE_INFO, 
    			className, methodName, 
    			"query = " + query);
    	DBConnection connection = ServiceUtils.getConnection();
    	// Stays an empty string, not null, when the switch has no fabric row, so callers must test
    	// for length zero.
    	String fabricWwn = new String();
    	DBResultSet dbr = null;
    	try {
    		dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable());
    		// Only the first row is read; when a switch maps to several fabrics, which one is
    		// returned depends on the order the database yields the rows.
    		while (dbr.next()) {
    			fabricWwn = dbr.getString("WWN");
    			break;
    		}
    		connection.commit();
    	} catch (Exception e) {
    		connection.rollback();
    		if ((traceLogger != null) && traceLogger.isLogging())
    			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
    					methodName, e);
    		// This error cannot be swallowed again ..
    		// Throw it to the caller.
    		throw e;
    	} finally {
    		// Close the statement and the database connection.
    		try {
    			if (dbr != null) dbr.getStatement().close();
    		} catch (Exception e) {
    			if ((traceLogger != null) && traceLogger.isLogging())
    				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
    						methodName + " Error closing statement and resultset : ", e);
    		}
    		try {
    			if (connection != null) connection.close();
    		} catch (Exception e) {
    			if ((traceLogger != null) && traceLogger.isLogging())
    				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
    						methodName + " Error closing connection : ", e);
    		}
    		// This call and the one in getFabricsForIPAddress do not check traceLogger for null,
    		// unlike the other trace calls in this class.
    		if (traceLogger.isLogging())traceLogger.exit(IRecordType.TYPE_EXIT, className, 
    				methodName, switchWwn);
    	}
    	return fabricWwn;
    }

    /**
	 * returns list of fabric WWNs (and their parent fabric WWNs) for a given IP address
	 * of a switch or a host
	 * @param IPAddress
	 * @return
	 * @throws Exception
	 */
	public static String[] getFabricsForIPAddress(String IPAddress) 
			throws Exception {
		String methodName = "getFabricsForIPAddress";
		if ((traceLogger != null) && traceLogger.isLogging())traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, IPAddress);
		
		// The union collects fabrics both for a switch with this IP address and for a host whose
		// HBA ports link to a switch port; a match on either side is enough to return a fabric.
		String query = new StringBuffer().append("select distinct FABRIC.FABRIC_WWN as WWN, FABRIC.PARENT_FABRIC_WWN as PWWN from " +  
						"T_RES_SWITCH SWITCH, " +  
						"T_RES_FABRIC2SWITCH F2S, " + 
						"T_RES_FABRIC FABRIC " + 
						"where SWITCH.IP_ADDRESS ='" + escapeLiteral(IPAddress) + "' " +
									"AND SWITCH.SWITCH_WWN=F2S.SWITCH_WWN " +  
									"AND F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " + "union " +  
									"select distinct " +  
								"FABRIC.FABRIC_WWN as WWN, FABRIC.PARENT_FABRIC_WWN as PWWN " + "from " +  
								"T_RES_FABRIC FABRIC, " +  
								"T_RES_FABRIC2SWITCH F2S, " +  
								"T_RES_SWITCH2PORT S2P, " +  
								"T_RES_PORT PORT, " +  
								"T_RES_PORT2PORT P2P, " +  
								"T_RES_NODE2HBA N2H, " + 
								"T_RES_HBA HBA, " + 
								"T_RES_HOST HOST " +  
								"where " +  
								"HOST.IP_ADDRESS ='" + escapeLiteral(IPAddress) + "' " + "AND " +
											"HOST.COMPUTER_ID=HBA.HOST_ID " + "AND " +  
											"HBA.HBA_ID=N2H.HBA_ID " + "AND " +  
											"N2H.NODE_ID=PORT.NODE_ID " + "AND " +  
											"(PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2) " + "AND " +  
											"(P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " + "AND " +  
											"S2P.SWITCH_WWN = F2S.SWITCH_WWN " + "AND " +  
											"F2S.FABRIC_WWN = FABRIC.FABRIC_WWN").toString();
		if ((traceLogger != null) && traceLogger.isLogging())traceLogger.text(IRecordType.TYPE_INFO, 
				className, methodName, "query = " + query);

		// Get the connection to the database..
		DBConnection connection = ServiceUtils.getConnection();
		ArrayList wwns = new ArrayList();
		DBResultSet dbr = null;
		try {
			dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable());
			while (dbr.next()) {
				// Each row adds its own fabric WWN and then its parent, if any, so a result such
				// as child A with parent P gives the list [A, P].
				String wwn = dbr.getString("WWN");
				wwns.add(wwn);
				String pwwn = dbr.getString("PWWN");
				if(pwwn != null)
				{
					// A parent fabric can be reached through several child rows, so it is added
					// only once; a child WWN is added without a check because the query is
					// DISTINCT on the WWN and parent pair.
					if(!wwns.contains(pwwn))
						wwns.add(pwwn);
				}
			}
			connection.commit();
		} catch (Exception e) {
			// The rollback runs before the log call and the rethrow, so a failed read leaves no
			// open unit of work on a connection that the finally block then closes.
			connection.rollback();
			if ((traceLogger != null) && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
						methodName, e);
			// This error cannot be swallowed again ..
			// Throw it to the caller.
			throw e;
		} finally {
			// Close the statement and the database connection.
			try {
				if (dbr != null) dbr.getStatement().close();
			} catch (Exception e) {
				if ((traceLogger != null) && traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
							methodName + " Error closing statement and resultset : ", e);
			}
			try {
				if (connection != null) connection.close();
			} catch (Exception e) {
				if ((traceLogger != null) && traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
							methodName + " Error closing connection : ", e);
			}
			if (traceLogger.isLogging())traceLogger.exit(IRecordType.TYPE_EXIT, className, 
					methodName, wwns.toString());
		}
		return (String[]) wwns.toArray(new String[0]);
	}
    
	public static HashMap[] getZoneSetDataSources(String SanWWN) throws Exception{
		String methodName = "getZoneSetDataSources";
		// Keys must match the selected column names, since getAttributes reads each row by these
		// names.
		String[] attribList = {"Service_URL","Display_Name","Status"};
		String query = "SELECT DISTINCT "+
							" T_RES_REGISTERED_CIMOM.SERVICE_URL, "+
							" T_RES_REGISTERED_CIMOM.DISPLAY_NAME, "+
							" T_RES_REGISTERED_CIMOM.STATUS "+
						" FROM "+
							" T_RES_FABRIC2SWITCH AS T_RES_FABRIC2SWITCH, "+
							" T_RES_CIMKEY_SWITCH AS T_RES_CIMKEY_SWITCH, "+
							" T_RES_CIMOM2NAMESPACE AS T_RES_CIMOM2NAMESPACE,"+
							" T_RES_REGISTERED_CIMOM AS T_RES_REGISTERED_CIMOM,"+
							" T_RES_SWITCH AS T_RES_SWITCH"+
						" WHERE "+
							" T_RES_FABRIC2SWITCH.SWITCH_WWN = T_RES_SWITCH.SWITCH_WWN"+
							" AND T_RES_SWITCH.SWITCH_WWN = T_RES_CIMKEY_SWITCH.SWITCH_WWN"+
							" AND T_RES_CIMKEY_SWITCH.CIM_NAMESPACE_ID = T_RES_CIMOM2NAMESPACE.CIM_NAMESPACE_ID"+
							" AND T_RES_CIMOM2NAMESPACE.CIMOM_ID = T_RES_REGISTERED_CIMOM.REG_CIMOM_ID"+
							" AND T_RES_FABRIC2SWITCH.FABRIC_WWN = '"+escapeLiteral(SanWWN)+"'";
		if ((traceLogger != null) && traceLogger.isLogging())traceLogger.text(IRecordType.TYPE_INFO, 
				className, methodName, "query = " + query);
		HashMap[] dataSourceArray = getAttributes(query,attribList,methodName);
		return dataSourceArray;
		
	}  
	
    /**
     * Returns the fabrics known in the repository, with their zoning
     * data source URL, for the zoning clients.
     * @return 
     * @throws Exception 
     */
    public static HashMap[] getFabricsForZoning() throws Exception {
        String methodName = "getFabricsForZoning";
        String[] attribList = {"WWN","Label","Active","State","Service_URL"};      
        // The label uses the first of display name, trimmed name, trimmed SAN WWN and fabric WWN
        // that is not null, so every row has a label.
        String query = "Select distinct FABRIC.FABRIC_WWN as WWN, " +
        				"       case " +
        				"           when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME " +
        				"           when (Fabric.NAME is not null) then RTRIM(Fabric.NAME) " +
        				"           when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN) " +
        				"           else Fabric.FABRIC_WWN " +
        				"  end  as Label, " +
        				"Fabric.Active as Active, " +
        				"Fabric.Detectable as State, " +
        				"cim.Service_URL as Service_URL from " +
						"T_RES_SWITCH Switch , " +
						"T_RES_FABRIC2SWITCH F2S, " + 
						"T_RES_FABRIC Fabric " + 
						"LEFT OUTER JOIN T_RES_ZONE_DATASOURCE AS DS " +
						"ON Fabric.FABRIC_WWN = DS.FABRIC_WWN LEFT OUTER JOIN " +
						"T_RES_CIMOM2NAMESPACE AS C2N ON C2N.CIM_NAMESPACE_ID = DS.NAMESPACE_ID " +
						"LEFT OUTER JOIN " +
						"T_RES_REGISTERED_CIMOM AS cim ON  C2N.CIMOM_ID = cim.REG_CIMOM_ID " +
						"where " +
	                    "Fabric.FABRIC_WWN = F2S.FABRIC_WWN and " +
	                    "F2S.Switch_WWN = SWITCH.SWITCH_WWN and " +
	    				"((Fabric.Detectable = 1) OR " +
	    				"(Fabric.Detectable = 0 and " +
	    				"Switch.Detectable =0))";
        if ((traceLogger != null) && traceLogger.isLogging())traceLogger.text(IRecordType.TYPE_INFO,className, methodName, "query = " + query);
        HashMap[] attribArray = getAttributes(query,attribList,methodName); 
        return (attribArray);
        
    }
    /** 
     * Returns the IP target attributes for a requested list of IP addresses
     * Returns default attributes if an empty attrList is passed in.
     * 
     * @param IPAddresses
     * @param attribList
     * @return 
     * @throws Exception 
     */
    public static HashMap[] getIPTargetAttributes(String[] IPAddresses,String[] attribList) 
    	throws Exception{
		String methodName = "getIPTargetAttributes";
		if ((traceLogger != null) && traceLogger.isLogging())traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		// A null or empty attribute list falls back to the default IP target columns, so the
		// select list is never empty.
		if ((attribList == null ) || (attribList.length ==0)){
			attribList = FabricManagerConstants.IPTARGET_ATTRS;
		}
		String attribListStr = createAttribStr(attribList, "IPT." , null, methodName);
		HashMap[] attribArray = new HashMap[IPAddresses.length];
		String attrQuery = new StringBuffer()
	                .append("Select ")
	                .append(attribListStr)
	                .append(" from T_RES_IP_TARGET as IPT")
	                .append(" where ")
	                .append("IP_ADDRESS")
	                .append(" = ")
	                .toString();
		if ((traceLogger != null) && traceLogger.isLogging())traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + attrQuery);
	    for (int i=0; i<IPAddresses.length;i++){
	         // The address is quoted and its single quotes doubled per iteration; the fixed prefix
	         // is built once outside the loop.
	         String query = attrQuery + "'" + escapeLiteral(IPAddresses[i]) + "'";

	         if ((traceLogger != null) && traceLogger.isLogging())traceLogger.text(
	        		 IRecordType.TYPE_INFO, className, methodName, "IPaddress= " + IPAddresses[i]);
	        HashMap[] attribs = getAttributes(query,attribList,methodName);
	        // Only the first row for each address is kept, so element i of the result lines up
	        // with IPAddresses[i]; a null or empty IPAddresses array fails or gives an empty
	        // result before any query runs.
	        attribArray[i] = attribs[0];
	    }
		return (attribArray);
		
	}
    
    
    /**
     * Maps an agent status by prefix: "IA..." gives 0, "AC..." gives 1, and null or any other
     * value gives -1; for example "ACTIVE" gives 1.
     */
    public static byte agentStateToByte(String status) {
    	byte result = -1; // not set/unknown
	    if (TraceLogger.enableTrace) TraceLogger.entry(FabricDbAccess.class.getName(), "agentStateToByte", status);
    	if (status != null) {
    		// "IA" is tested first, so a status that starts with it is never read as active.
    		if (status.startsWith("IA")) {
    			result = 0; //not active
    		} else {
    			if (status.startsWith("AC")) {
    				result = 1; // active
    			}    		
    		}
    	}
	    if (TraceLogger.enableTrace) TraceLogger.exit(FabricDbAccess.class.getName(), "agentStateToByte", result);
    	return result;
    }
        
	/**
	 * Returns all the agents defined in TPC in "NameList" format.
	 * Returns null if none exist or on error.
	 * 
	 * @return
	 */
	public static NameList getInbandAgents() 
	{
		// A dummy head node makes appending uniform; its successor is returned, which is null when
		// there are no rows, no connection, or the query failed before the first row.
		NameList root = new NameList();
		NameList prev = root;
		DBConnection dbc = ServiceUtils.getConnection();
		if(dbc!=null)
		{
			String outOfBandAgentQuery = "SELECT case when HOST.HOST_NAME is not null then HOST." +
					"HOST_NAME else HOST.ORIGINAL_ALIAS end as LABEL, " +
					"DEVICE_AGENT.DEVICE_AGENT_ID as ID, DEVICE_AGENT." +
					"STATUS as STATUS FROM " + 
					" T_RES_DEVICE_AGENT DEVICE_AGENT, " + 
					"T_RES_HOST HOST " +
					"WHERE DEVICE_AGENT.HOST_ID" +
					" = HOST.COMPUTER_ID ";
			DBResultSet resultSet = null;
			try {
				DBPreparedStatement selectStmt = dbc.prepareStatement(outOfBandAgentQuery);
				resultSet = selectStmt.executeQuery();
				while (resultSet.next())
				{
					NameList n = new NameList();
					n.nlID = resultSet.getInt("ID");
					n.nlName = resultSet.getString("LABEL");
					n.nlState = agentStateToByte(resultSet.getString("STATUS"));
					// Rows are linked in the order the result set returns them; prev always points
					// at the tail.
					prev.nlNext = n;
					prev = n;
				}
				resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(FabricDbAccess.class.getName(), "getInbandAgents", e);
			}
			finally
			{
				// Closing the statement also closes its result set, and any failure here is
				// dropped so that the connection close below still runs.
				try {
			 		if (resultSet != null) resultSet.getStatement().close();
			 	} catch (Exception ignore) {
				}
			 	try {
			 		dbc.close();
	            } catch (SQLException e) {
	        		if (TraceLogger.enableTrace) TraceLogger.exception(FabricDbAccess.class.getName(), "getInbandAgents", e);
	            }
			}
		 }
		return root.nlNext;
	}
    
}

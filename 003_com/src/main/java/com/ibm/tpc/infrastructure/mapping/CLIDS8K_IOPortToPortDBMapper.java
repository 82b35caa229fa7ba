package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNodeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CLIDS8K_IOPortToPortDBMapper
    extends DBAttributeMapper
{
    public static final String section_name = "showioport";
    
    public static Vector operationalStatus = new Vector();
	
    protected static Hashtable dictionary = null;

    
    private static final String NAME = "wwpn";
    private static final String DISPLAY_NAME = "loc";
    private static final String PORT_SPEED = "speed";
    private static final String DEVICE_ID = "id";
    private static final String STATE = "state";
    
    // Port state values reported by the device
    public static final int STATE_DECONFIGURED = 5;
    public static final int STATE_FENCED = 4;
    public static final int STATE_QUIESCING = 3;
    public static final int STATE_RESUMING = 2;
    public static final int STATE_OFFLINE = 1;
    public static final int STATE_ONLINE = 0;


    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        String deviceType = "NAPI_DS8K";
        String version = null;
        
        DBAttributeMapper.RegistrationData registration = new DBAttributeMapper.RegistrationData(section_name, version, deviceType, null);
        
        return new DBAttributeMapper.RegistrationData[] { registration};
    }
    
    /**
     * The constructor
     */
    public CLIDS8K_IOPortToPortDBMapper()
    {
        super();
        
        mapperVersion = 2;

        // These entries are required to determine of the specified NAME already exists in
        // TPC's infrastructure for a specified resource.
        ColumnInfo portname = TResPortTable.getColumnInfo("NAME");
        portname.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(NAME, new MapperInfo(portname));
        
        // Convert 'Name_Format' to assumed default
        m_dataConverter.addSimpleDataConversion("NAME_FORMAT".toLowerCase(),
                                                "Name_Format");
        ColumnInfo NAME_FORMAT = TResPortTable.getColumnInfo("NAME_FORMAT");
        NAME_FORMAT.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("NAME_FORMAT".toLowerCase(), new MapperInfo(NAME_FORMAT));
        
        m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("CONSOLIDATED_STATUS")));
        
        m_htAttribToMapperInfo.put(DISPLAY_NAME, new MapperInfo(TResPortTable.getColumnInfo("DISPLAY_NAME")));
        
        m_htAttribToMapperInfo.put("OPERATIONAL_STATUS".toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("OPERATIONAL_STATUS")));
        
        m_htAttribToMapperInfo.put(PORT_SPEED, new MapperInfo(TResPortTable.getColumnInfo("PORT_SPEED")));
        
        // Convert 'port_type' to assumed default
        m_dataConverter.addSimpleDataConversion("porttype", "Port_Data");
        
        m_htAttribToMapperInfo.put("porttype", new MapperInfo(TResPortTable.getColumnInfo("TYPE")));
        
        m_htAttribToMapperInfo.put(DEVICE_ID, new MapperInfo(TResPortTable.getColumnInfo("DEVICE_ID")));
        
        m_htAttribToMapperInfo.put("SUBSYSTEM_ID".toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("SUBSYSTEM_ID")));
        
        m_htAttribToMapperInfo.put("USAGE_RESTRICTION".toLowerCase(), new MapperInfo(TResPortTable.getColumnInfo("USAGE_RESTRICTION")));
        
        // Specialized mappings for PORT_ID, DETECTABLE and UPDATE_TIMESTAMP
        addSpecializedMapping(TResPortTable.getColumnInfo("PORT_ID"),
                      3);
        addSpecializedMapping(TResPortTable.getColumnInfo("DETECTABLE"),
                1);
        addSpecializedMapping(TResPortTable.getColumnInfo("UPDATE_TIMESTAMP"),
                2);
    }

    @Override
    public MapperResult persist(DBConnection conn,
                                Hashtable props,
                                String sInvokeName)
        throws SQLException
    {
        MapperResult result = new MapperResult();
	    
// Pull out the port WWPN from the session protocol.
        String name = (String)props.get(NAME);
        if (name != null)
        {
            // Store the WWPN in uppercase
            props.put(NAME, name.toUpperCase());
        }
        
        // Properties must be completed and converted before the base class persists them, because
        // the base class maps them to columns by key.
        processPropertiesForUpdate(conn, props);
        
        result = super.persist(conn, props, sInvokeName);
	    
        return result;
    }
    
    /**
     * Using the node name, retrieve the corresponding node Identifier from the T_RES_NODE
     * table that is used by the TPC DB infrastructure.  If the node name does not exist
     * in the TPC DB infrastructure, create a DB infrastructure identifier for it and then
     * add it to the database.
     */
    private void retrieveNodeID(DBConnection conn, Hashtable props, String nodeName)
    {
        DBPreparedStatement retrieveStmt = null;
        try
        {
            String Name_Format = DBConstants.getValueFromKey("Name_Format",
                                                             "FC_WWN");
            // Name_Format is built into the SQL text, not bound. Only the node name is a bind
            // parameter.
            String sql = "select " + "NODE_ID" + " from " + TResNodeTable.getTablename()
            + " where "
            + "NAME" + "=? and "
            + "NAME_FORMAT" + "=" + Name_Format;
            
            retrieveStmt = conn.prepareStatement(sql);
            retrieveStmt.setString(1, nodeName);
            
            DBResultSet rs = retrieveStmt.executeQuery();
            if (rs.next())
            {
                // We received a valid T_RES_NODE.NODE_ID value, keep it.
                String nodeID = rs.getString(1);
                if (nodeID != null)
                {
                    props.put("NODE_ID".toLowerCase(), nodeID);
                }
            }
            else
            {
                // There was not a T_RES_NODE entry for the specified nodeName, create one.
                int nodeIDNum = AutoIdentifier.getIdentifier(1,
                                                             1);
                
                // Add New Record to TPC Infrastructure T_RES_NODE Table
                sql = "insert into " + TResNodeTable.getTablename() +
                "(" + "NAME" + ", " +
                                          "NAME_FORMAT" + ", " +
                                          "NODE_ID" +
                                          ") values ( ?, " + Name_Format + ", " + nodeIDNum + " )";
                
                // The select statement is closed before the same variable is reused for the
                // insert. The finally block then closes only the insert statement.
                retrieveStmt.close();
                retrieveStmt = conn.prepareStatement(sql);
                retrieveStmt.setString(1, nodeName);                
                
                int count = retrieveStmt.executeUpdate();
                
                if (count == 1)
                {
                    props.put("NODE_ID".toLowerCase(), Integer.toString(nodeIDNum));
                }
            }
        }
        catch (SQLException e)
        {
            logException(myClassname, "retrieveNodeID",
                         e,
                         "Error retrieving the NODE_ID value associated with node name '" +
                         nodeName + "' from DB.  T_RES_PORT.NODE_ID for port " + props.get(NAME) +
                         " will be left null.");
        }
        finally
        {
            if (retrieveStmt != null)
            {
                try
                {
                    retrieveStmt.close();
                    retrieveStmt = null;
                }
                catch (Exception ignore)
                {}
            }
        }
    }
    
    
    /**
     * Takes the first run of digits and scales it by 1024^3. For example, "4 Gb/s" gives 4 *
     * 1073741824 = "4294967296". If there are no digits, the result is "0". A null value throws,
     * and the caller handles that.
     */
    private String convertGigaPortSpeed(String gigaValue) 
    {
    	long longPS = 0;
    	Pattern p = Pattern.compile("[0-9]+");
    	Matcher m = p.matcher(gigaValue);
    	if (m.find()) {
    		longPS = Long.parseLong(m.group());
    	}
    	long covertedPortSpeed = longPS*1024l*1024l*1024l;
    	return Long.toString(covertedPortSpeed);
    }
    
    private void processPropertiesForUpdate(DBConnection conn, Hashtable props) throws SQLException
    {
        String statusCode = null;
    	Vector operationalStatus = new Vector();
    	
// Pull out the node name from the session protocol.
        String nodeName = (String)props.get(NAME);
        // The node lookup runs before name_format is defaulted. It uses the FC_WWN constant
        // directly, not this property.
        if (nodeName != null)
        {
            retrieveNodeID(conn, props, nodeName);
        }
// Verify the name format or set it to FC_WWN
        String nameFormat = (String) props.get("NAME_FORMAT".toLowerCase());
        if (nameFormat == null)
        {
            props.put("NAME_FORMAT".toLowerCase(), 
                    "FC_WWN");
        }
// Set the port type
        props.put("TYPE".toLowerCase(), new Short("2"));
        
// Set the port location
        String idcode = (String)props.get("idcode");
        if (idcode != null) {
        	idcode = calculateLocationCode(idcode);
        	if (idcode != null) {
        	    props.put(DISPLAY_NAME, idcode);
            }
        }

// Set the port Consolidated status for now.
        props.put("CONSOLIDATED_STATUS".toLowerCase(),
                new Short("0"));
        
// Set the port Operational status for now.
        props.put("OPERATIONAL_STATUS".toLowerCase(),
                new Short("2"));

        // A null or unparsable speed throws inside convertGigaPortSpeed. The speed property is
        // then dropped rather than stored.
        String portSpeed = (String) props.get(PORT_SPEED.toLowerCase());
        try
        {
            props.put(PORT_SPEED, convertGigaPortSpeed(portSpeed));
        }
        catch (Exception numEx)
        {
            logInfo("CLIDS8K_IOPortToPortDBMapper", "processPropertiesForUpdate",
                    "Attempt to set a field: " + PORT_SPEED + " with an invalid value: " + portSpeed);

            props.remove(PORT_SPEED);
        }
//      Retrieve the top level system ID for this DS8k device.
        props.put("SUBSYSTEM_ID".toLowerCase(), 
                MapperUtilities.retrieveKey("ref_toplevelsystem_id",
                                            getThreadLocalCache()));
        
//      Set USAGE_RESTRICTION
        props.put("USAGE_RESTRICTION".toLowerCase(), 
                new Short("2"));
//      Set ENABLED_STATE
        props.put("ENABLED_STATE".toLowerCase(), 
                new Short("-1"));
        
//      Store the id as a hex string padded to four digits
        String portID = (String)props.remove(DEVICE_ID);
        if (portID != null)
        {
            try
            {
                StringBuffer sb = new StringBuffer(Integer.toHexString(Integer.valueOf(portID).intValue()));
                while (sb.length() < 4)
                {
                    sb.insert(0, "0");
                }
                props.put(DEVICE_ID, sb.toString());
            }
            catch (Exception ignore)
            {}
        }
        
// Map the port state to an operational status, default to "2"
        String stateValue = (String)props.get(STATE);
        // Defaults to "2" when the state is missing, non-numeric or unknown. Only that single code
        // goes into the status list.
        statusCode = "2";
        if (stateValue != null)
        {
            try
            {
                int essniState = Integer.valueOf(stateValue).intValue();
                
                switch (essniState)
                {
                case STATE_ONLINE:
                    statusCode = "2";
                    break;
                case STATE_OFFLINE:
                    statusCode = "10";
                    break;
                case STATE_RESUMING:
                    statusCode = "8";
                    break;
                case STATE_QUIESCING:
                    statusCode = "9";
                    break;
                case STATE_FENCED:
                    statusCode = "6";
                    break;
                case STATE_DECONFIGURED:
                    statusCode = "0";
                    break;
                default:
                    statusCode = "2";
                    break;
                }
            }
            catch (Exception ignore)
            {}
        }
        
        operationalStatus.add(statusCode);
        
        // Update the T_RES_PORT.OPERATIONAL_STATUS and CONSOLIDATED_STATUS attributes
        stateValue = DBConstants.convertOperationalstatusArrayToBitValue(operationalStatus);
        props.put("OPERATIONAL_STATUS".toLowerCase(), stateValue);
        
        stateValue = DBConstants.convertOperationalstatusArrayToConsolidatedValue(operationalStatus);
        props.put("CONSOLIDATED_STATUS".toLowerCase(), stateValue);
    }

	/**
	 * This method computes actual location code for the FC Port.
	 * 
	 * @param idcode
	 * @return location code for the port.
	 * 
	 * This method assumes that the id is defined in below format.
	 * 
	 * CMC:SYS WWNN:I9909:C3:T2
	 * Here The LAST part contains LOCATION Code,
	 * where I---- indicates ioport location
	 *       C---- indicates Card information
	 *		 T---- means target port information.
	 * It calculates the RACK information in the following form: 
	 * 		Rx-Iy-Cw-Tz where x,y,w,z are the indices of rack number, port , card and target ports.
	 * 		
	 * 
	 */
	private String calculateLocationCode(String idcode)
	{
		// Any parse failure, including an id shorter than four characters, is logged and yields
		// null. The caller then leaves the display name unchanged.
		try
		{
			//Get the last part of the id attribute. It contains info of location
			//of port.
			String tempcode = idcode.substring(idcode.length() - 4);
			//calculate location code according to above specified code.
			if (tempcode.startsWith("I") || tempcode.startsWith("i"))
			{
				// The leading 'I' or '/I' markers are replaced with zeros so the four characters
				// can be read as digits. Each digit is taken in turn as rack, enclosure, card and
				// port.
				tempcode = "0" + tempcode.substring(1);
			}
			if (tempcode.startsWith("/I") || tempcode.startsWith("/i"))
			{
				tempcode = "00" + tempcode.substring(2);
			}
			if (tempcode.indexOf("/I") != -1 || tempcode.indexOf("/i") != -1)
			{
				tempcode = "000" + tempcode.substring(3);
			}
			int rack = Integer.parseInt(tempcode.substring(0, 1));
			int ioPort = Integer.parseInt(tempcode.substring(1, 2));
			int card = Integer.parseInt(tempcode.substring(2, 3));
			int port = Integer.parseInt(tempcode.substring(3, 4));
			//carry io enclosure overflow into the rack number.
			if (ioPort / 4 > 0) {
				rack += ioPort / 4;
				ioPort = ioPort%4;
			}
			//add one for index purpose.
			String displayName = "R" + (++rack) + "-I" + (++ioPort) + "-C"
					+ (++card) + "-T" + port;
			return displayName;
		} catch (Exception e) {
			logException(myClassname, "calculateLocationCode", e,
					"Error calculating  idcode " + idcode);
		}
		return null;
	}
}

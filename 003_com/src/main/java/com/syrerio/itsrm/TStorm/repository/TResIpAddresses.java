/*
 * Stores, reads and replaces rows of the t_res_ip_addresses table for two uses: IP address lists
 * of a given type for the GUI, and the network names recorded for a computer. getIPAddressList and
 * update each open and close their own Server connection; for the SNMP trap type, both spare rows
 * whose object id matches an existing t_res_snmp_trap row. The network-name methods share the
 * dbConnection field: saveNetworkNames and deleteNetworkNamesForComputer open it and close it
 * again, while getNetworkNames and updateNetworkNameForHost use whatever connection the field
 * already holds. Names travel as NameList or NetworkName chains linked through their next fields.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.ibm.tpc.common.helper.IpAddressHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.database.objects.IpAddresses;
import com.ibm.tpc.infrastructure.database.sql.SqlIpAddresses;
import com.ibm.tpc.infrastructure.database.tables.TResIpAddressesTable;
import com.syrerio.itsrm.TStorm.agent.probe.NetworkName;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class TResIpAddresses implements NameListQueryable {

	/**
	 * Its parameters are the IP address, the network name and the computer id, in that order, and
	 * it updates t_res_host rather than the IP address table.
	 */
	private static final String UPDATE_NETWORK_NAME_FOR_HOST = "update t_res_host set ip_address = ?, network_name = ? where computer_id = ?";

	/**
	 * Placeholder stored as the network name when none is known; update() writes the same text as
	 * a literal.
	 */
	private final String NOT_APPLICABLE = "NOT APPLICABLE";

	/**
	 * Set by the constructor and replaced by deleteNetworkNamesForComputer and saveNetworkNames;
	 * getNetworkNames and updateNetworkNameForHost read it without opening one, so the caller must
	 * have set it first.
	 */
	private DBConnection dbConnection = null;
	
    public TResIpAddresses() { }
	
	public TResIpAddresses(DBConnection conn) {
		dbConnection = conn;
	}
	
	// gets a list of IP addresses for a given type
	public NameList getIPAddressList(int type) throws GeneralException
	{ 
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResIpAddresses.class.getName(), "getIPAddressList", "type");

		DBConnection connection = Server.getDBConnection();
		
		ArrayList<String> filterKeys = new ArrayList<String>();
		
		// For the SNMP trap type, first collects the ids of trap rows that have an entry in
		// t_res_ip_addresses, so that those entries can be left out of the list below.
		if(type == Integer.parseInt(DBConstants.getValueFromKey("IP_Address_Type", "SNMP TRAP IP")))
		{		
			String sql = "SELECT " +
			"	trap.snmp_trap_id snmp_trap_id " +
			"FROM " +
			"	T_RES_SNMP_TRAP trap " +
			"WHERE " +
			"	trap.snmp_trap_id IN " +
			"	(SELECT object_id FROM t_res_ip_addresses)";
				
			DBPreparedStatement prepStmt = null;
	        DBResultSet rs = null;
	        
	        try 
	        {
	            prepStmt = connection.prepareStatement(sql);
	            rs = prepStmt.executeQuery();

	            while (rs.next())
	            {
	            	filterKeys.add(rs.getString("snmp_trap_id"));
	            }

	        }
	        catch (SQLException e) {
	           if (TraceLogger.enableTrace)
					TraceLogger.exit(TResIpAddresses.class.getName(), "getIPAddressList");
	           MessageLog.logException("STS0926E", e, new Integer(type));
	           throw new GeneralException(e.getMessage());
	        }
	        finally {
	            // Each close has its own try so that a failing or null result set does not skip
	            // closing the statement; the resulting exception is swallowed.
	            try {
	            	rs.close();
	            }
	            catch (Exception e) {
	            	// ignore
	            }
	            try {
	            	prepStmt.close();
	            }
	            catch (Exception e) {
	            	// ignore
	            }
	        }
		}

		IpAddresses.IpAddressesCursor cursor = null;
		Hashtable htWhereClause = new Hashtable();
		NameList list = null;
		IpAddresses ip = null;
		NameList item = null;
		
		try
        {
        	// Only OBJECT_TYPE is filtered on, with the type passed as its decimal string.
        	htWhereClause.put(TResIpAddressesTable.getColumnInfo("OBJECT_TYPE"), Integer.toString(type));
            
        	// Reads the IP addresses according to "type"
        	cursor = IpAddresses.getCursor(connection, htWhereClause, null);
            
			while (cursor.next())
			{ 	
				ip = cursor.getAttributes();

				if(type == Integer.parseInt(DBConstants.getValueFromKey("IP_Address_Type", "SNMP TRAP IP")))
				{
					// Ids are compared as strings: a trap id of 7 was read as "7" and matches
					// Integer.toString(7), so that row is skipped.
					if(filterKeys.contains(Integer.toString(ip.getObjectId())))
					{
						continue;
					}
				}
				
		        // create NameList
		        item = new NameList();
		        item.nlName = ip.getIpAddress();
		        item.nlName2 = ip.getIpAddressEndRange();
		        item.nlID = ip.getObjectId();
		        item.nlInfo = 114;
		        // Each item is pushed onto the head, so the list comes out in reverse cursor
		        // order: rows A, B, C give C → B → A. No rows gives a null list.
		        item.nlNext = list;  // prepend
		        list = item;
			}
        }
		catch (SQLException eDB)
        {
            if (TraceLogger.enableTrace)
            	TraceLogger.exit(TResIpAddresses.class.getName(), "getIPAddressList");   
            MessageLog.logException("STS0926E", eDB, new Integer(type));
    		throw new GeneralException(eDB.getMessage());    
        }
        
        try
        {
        	// The connection is only closed here, after the cursor, once the loop has finished
        	// without an SQLException.
        	cursor.close();
            connection.close();  
            
            return list;
        }
        catch (SQLException eDB)
        {
            if (TraceLogger.enableTrace)
            TraceLogger.exit(TResIpAddresses.class.getName(), "selectNames");   
            MessageLog.logException("STS0921E", eDB);
    		throw new GeneralException(eDB.getMessage());    
        }
	}
    
	// Reads the IP addresses
	public NameList selectNames(GuiListReq req)
	throws GeneralException 
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResIpAddresses.class.getName(), "selectNames", "req");

		NameList list = null;
		
		// The requested list code is used directly as the IP address type to read.
		list = getIPAddressList(req.listRequested);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResIpAddresses.class.getName(), "selectNames");

		return list;
	}
	
    /**
     * update - Updates t_res_ip_addresses table
     *
     * @param manualDaData the manually data collector
     * @param type the type of IP address
     * @return true if the table was updated successfully
     */  
    public boolean update(NameList manualDaData, int type) throws GeneralException
	{
    	DBConnection connection = null;
    	DBPreparedStatement pStmt = null;
        boolean status = false;
        GeneralException ex = null;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResIpAddresses.class.getName(), "update");
		}

		NameList curr = manualDaData;

        try
        {
			connection = Server.getDBConnection();
            IpAddresses dbHelper = new IpAddresses();
            
            String delStr= "delete from t_res_ip_addresses where object_type = ?";
            // For the SNMP trap type, rows whose object id is still an existing trap id survive
            // the delete; every other row of the type is replaced by the list below.
            if(type == Integer.parseInt(DBConstants.getValueFromKey("IP_Address_Type", "SNMP TRAP IP")))
            {
            	delStr = delStr + " and object_id not in (select trap.snmp_trap_id from t_res_snmp_trap trap)";
            }
            pStmt = connection.prepareStatement(delStr);
            // The type is bound as a short, as in the object type set on each inserted row.
            pStmt.setShort(1, (short) type);
            pStmt.executeUpdate();
           
            // The same IpAddresses object is refilled and inserted once per list entry; all
            // inserts and the delete are committed together at the end, so an SQLException
            // anywhere rolls all of them back.
            for (; curr != null; curr = curr.nlNext) 
            {
            	dbHelper.setObjectId(curr.getID());
            	dbHelper.setObjectType((short) type);

            	// need to verify/sanitize input IPv6 addresses
            	String nlName = IpAddressHelper.sanitizeIPv6Address(curr.nlName);
            	String nlName2 = IpAddressHelper.sanitizeIPv6Address(curr.nlName2);
            	dbHelper.setIpAddress(nlName);
            	dbHelper.setIpAddressEndRange(nlName2);
            	dbHelper.setNetworkName("NOT APPLICABLE");
            	
            	if (!dbHelper.insert(connection)) 
            	{
            		// This exception is not an SQLException, so it skips the catch blocks below
            		// and leaves only through the finally block.
            		ex = new GeneralException("STS0927E");

            		if (TraceLogger.enableTrace) {
            			TraceLogger.exit(TResIpAddresses.class.getName(), "update",
            			ex);
            		}

            		throw ex;
            	}
            }

            // commit
            connection.commit();
            // True is only reached after the commit; every failure path throws instead of
            // returning false.
            status = true;
        }
        catch (SQLException eDB)
        {
        	try 
        	{
                if (connection != null) {
                    // rollback
                	connection.rollback();
                }
             
            } catch (SQLException ex1) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(TResIpAddresses.class.getName(), "update");
				}

				MessageLog.logException("STS0928E", ex1);
                // This exception is ignored                
            } 
       	
        	GeneralException ge = null;
        	
            try
            {
            	// At this point curr is the list entry being handled when the SQLException was
            	// raised, so a duplicate key reports that entry's address; if the duplicate check
            	// itself fails, its message is thrown instead.
            	if (SQLExceptionHelper.isDuplicateKeyViolation(connection, eDB))
            	{
            		ge = new GeneralException("STS0919E", new Object[] { curr.nlName },
            			eDB.getMessage());
            	}
            	else
            	{
            		ge = new GeneralException(eDB.getMessage());
            	}
            } catch (SQLException se) {
               throw new GeneralException(se.getMessage());
            }

			throw ge;
        }
        catch (NullPointerException dbEx) {

			// Any NullPointerException from the try block is logged and reported as STS0928E.
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(TResIpAddresses.class.getName(), "update");
			}

			MessageLog.logException("STS0928E", dbEx);
			ex = new GeneralException("STS0928E");

			throw ex;
		} 
        finally
        {
            // Statement and connection are closed on every path; a failure while closing replaces
            // the result with a GeneralException.
            try
            {
                if (pStmt != null) {
                    pStmt.close();
                }

                if (connection != null) {
                    connection.close();
                }
            }
            catch (SQLException sqlEx)
            {
            	MessageLog.logException("STS0921E", sqlEx);
                
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TResFabric.class.getName(), "update", sqlEx);
                }
                
                throw new GeneralException(sqlEx.getMessage());
            }
        }


		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResIpAddresses.class.getName(), "update");
		}
		
		return status;
	} // End of update()
    
    
    /**
     * Deletes the network names stored for the given computer, using the current connection.
	 */
    private void deleteNetworkNames(int computer_id) throws GeneralException 
	{
    	String methodName = "deleteNetworkNames";

    	if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResIpAddresses.class.getName(), methodName,
			"computer_id");
		}

		try {

			Hashtable htWhereClause = new Hashtable();
			// Deletes by type and computer id, first for primary names and then for non-primary
			// ones; the second put replaces only OBJECT_TYPE, so OBJECT_ID is kept. Nothing is
			// committed here.
			htWhereClause.put(TResIpAddressesTable.getColumnInfo("OBJECT_TYPE"), String.valueOf(SqlIpAddresses.PRIMARY_NETWORKNAME));
			htWhereClause.put(TResIpAddressesTable.getColumnInfo("OBJECT_ID"), String.valueOf(computer_id));      	

			IpAddresses.deletes(dbConnection, htWhereClause); 
			
			htWhereClause.put(TResIpAddressesTable.getColumnInfo("OBJECT_TYPE"), String.valueOf(SqlIpAddresses.NON_PRIMARY_NETWORKNAME));
			IpAddresses.deletes(dbConnection, htWhereClause);
		} catch (SQLException sqle) {
			throw new GeneralException("SRV0870E", new Object[] { new Integer(
			computer_id) }, sqle.getMessage());
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResIpAddresses.class.getName(), methodName);
		}

	}
    

    /**
     * delete any existing network names associated with this computer
     * 
     * @param computer_id - computer id from t_res_host
	 */
    public void deleteNetworkNamesForComputer(int computer_id) throws GeneralException {

    	try {
    		// Overwrites the shared field with a new connection, so any connection given to the
    		// constructor is no longer held once this returns.
    		dbConnection = Server.getDBConnection();
    		deleteNetworkNames(computer_id);
    		
    	} finally {
    		try {
				dbConnection.close();
			} catch (SQLException sqle) {
				// Ignore
			}
    	}
    }



	/*
	 * @param  NetworkName struct with network names to save for the given computer
	 */
	public void saveNetworkNamesList(NetworkName netName, int computer_id) throws GeneralException {

    	Vector netNamesVect = new Vector();
    	String methodName = "saveNetworkNamesList";

    	if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResIpAddresses.class.getName(), methodName,
			"netName computer_id");
		}
    	
    	// Copies the chain into a Vector in link order; a null head gives an empty Vector, which
    	// still clears the computer's stored names in saveNetworkNames.
    	while(netName != null) {
    		netNamesVect.add(netName);
    		netName = netName.nwNameNext;
    	}
    	
    	saveNetworkNames(netNamesVect, computer_id);
    	
    	if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResIpAddresses.class.getName(), methodName);
		}
		
	}
    

	/*
	 * @param  networkNames a Vector representation of NetworkName whose elements have all of the network names to be saved in the database for the given computer_id
	 */
	public void saveNetworkNames(Vector networkNames, int computer_id) throws GeneralException {

    	String methodName = "saveNetworkNames";

    	if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResIpAddresses.class.getName(), methodName,
			"networkNames computer_id");
		}
    	
    	// A null Vector does nothing, whereas an empty one deletes the existing names and inserts
    	// none.
    	if(networkNames != null) {

    		// Opens a new connection into the shared field; it is closed in the finally block
    		// below.
    		this.dbConnection = Server.getDBConnection();
    		short type;
    		
    		try
    		{

    			// first remove any pre-existing network names - in effect we are fully replacing any previous network names entries!
    			deleteNetworkNames(computer_id);
    			IpAddresses ip = null;
    			
    			for(int i =0; i < networkNames.size(); i++) {
    				NetworkName nm = (NetworkName) networkNames.elementAt(i);
    				type = (nm.primary? SqlIpAddresses.PRIMARY_NETWORKNAME : SqlIpAddresses.NON_PRIMARY_NETWORKNAME);
    				// The placeholder is written back into the caller's NetworkName object, not
    				// only into the stored row.
    				if(nm.nwName == null)
    					nm.nwName = this.NOT_APPLICABLE; // dummy value when the network name is unknown
    					
    				// The end range is always null for network names, and the computer id serves
    				// as the object id.
    				ip = new IpAddresses(computer_id, type, nm.depIP, null, nm.nwName);
      				
    				ip.insert(dbConnection);
    			}
    			
    			// One commit covers both the earlier deletes and these inserts, so the old names
    			// are only replaced together with the new ones.
    			dbConnection.commit();
       		}
    		catch (SQLException sqle)
    		{
    			throw new GeneralException("SRV0869E", new Object[] {new Integer(computer_id)}, sqle.getMessage());
    		}
    		finally {
    			try {
    				dbConnection.close();
    			} catch (SQLException sqle) {
    				// Ignore
    			}
    		}
    	}
    	
    	if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResIpAddresses.class.getName(), methodName);
		}
    }
    
    public NetworkName getNetworkNames(int computer_id) throws StorageException {

    	String methodName = "getNetworkNames";

    	if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResIpAddresses.class.getName(), methodName,
			"computer_id");
		}
    	
    	NetworkName netNameHead = null;
    	NetworkName netNamePrev = null;
    	NetworkName element = null;
    	
		short primary;
    	DBResultSet dbrs = null;
    	
    	Hashtable htWhereClause = new Hashtable();

    	htWhereClause.put(TResIpAddressesTable.getColumnInfo("OBJECT_ID"), String.valueOf(computer_id));
        
    	try
    	{
    		// Filters only on OBJECT_ID; rows of other object types sharing that id are skipped
    		// below, so only network names are returned.
    		dbrs = SqlIpAddresses.sqlQuery(dbConnection, 0, htWhereClause);

    		// Rows are appended at the tail through netNamePrev, so the chain keeps query order;
    		// with no matching rows the method returns null.
    		while (dbrs.next())   
    		{
    			element = new NetworkName();
    			element.depIP =  dbrs.getString("IP_ADDRESS");
    			element.nwName =  dbrs.getString("NETWORK_NAME");
    			primary = dbrs.getShort("OBJECT_TYPE");
    			if (primary != SqlIpAddresses.PRIMARY_NETWORKNAME && primary != SqlIpAddresses.NON_PRIMARY_NETWORKNAME)
    				continue;
    				
    			element.primary = (primary == SqlIpAddresses.PRIMARY_NETWORKNAME);
    			element.nwNameNext = null;

    			// Only non-primary names are traced, and only when tracing is enabled.
    			if (!element.primary) 
    				if (TraceLogger.enableTrace) {
    				    TraceLogger.traceMessage(2, getClass().getName(), methodName, "Retrieved alternate network name="+ element.nwName + " ip_address=" + element.depIP + " for computer_id=" + computer_id);
    				}
    					
    			if(netNamePrev == null) {
    				netNameHead = element;
    			} else {
    				netNamePrev.nwNameNext = element;
    			}
    			
    			netNamePrev = element;
    	    }
    	}
    	catch (SQLException sqle)
    	{
    		throw new StorageException("SRV0867E", new Object[] {new Integer(computer_id)}, sqle.getMessage(), sqle);
    	}
    	finally
    	{
    		try
    		{
    			if (dbrs != null)
    				dbrs.close ();
    		}
    		catch (SQLException sqle)
    		{
    			// ignore
    		}
    	}
    	
    	if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResIpAddresses.class.getName(), methodName);
		}

    	return netNameHead;
    }
    

    public void updateNetworkNameForHost(NetworkName netName, int computer_id) throws StorageException {

    	String methodName = "updateNetworkNameForHost";

    	if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResIpAddresses.class.getName(), methodName,
			"netName computer_id");
		}
     
		String networkName = netName.nwName;
		String ipaddress = netName.depIP;
		
		int updatedRows = 0;
		Connection conn = null;
		PreparedStatement updateStmtHost = null;
    	
    	try {
    		
    		// Uses the JDBC connection behind the shared field and commits on it, but does not
    		// close it; the caller keeps that connection.
    		conn = this.dbConnection.getConnection();
    		
    		updateStmtHost = conn.prepareStatement(UPDATE_NETWORK_NAME_FOR_HOST);
    		updateStmtHost.setString(1, ipaddress);
    		updateStmtHost.setString(2, networkName);
    		updateStmtHost.setInt(3, computer_id);

    		updatedRows = updatedRows + updateStmtHost.executeUpdate();
    		
    		// An update that matches no host row is turned into an SQLException, so an unknown
    		// computer id is reported as SRV0868E like a database error.
    		if (updatedRows == 0)
    		    throw new SQLException();
    		
    		conn.commit ();
    	}
    	catch (SQLException sqle)
    	{	
    		throw new StorageException("SRV0868E", new Object[] {new Integer(computer_id)}, sqle.getMessage(), sqle);
    	}
    	finally
    	{
			try
			{
				if (updateStmtHost != null)
					updateStmtHost.close ();
			}
			catch (SQLException sqle)
			{
			    // ignore
			}
    	}
    	
    	if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResIpAddresses.class.getName(), methodName);
		}
    }

}

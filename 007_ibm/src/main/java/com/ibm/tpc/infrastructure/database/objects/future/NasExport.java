package com.ibm.tpc.infrastructure.database.objects.future;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TNasExportTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;


/**
 * <p>NasExport class for T_NAS_EXPORT table</p>
 * 
 */
public class NasExport extends TNasExportTable
{
 
	/**
	 * Cursor for the T_NAS_EXPORT table
	 */
	public static class  NasExportCursor extends DBCursor
	{
		/**
		 * Single instance that getAttributes refills for every row. A caller that keeps a result
		 * across rows must copy it, because the next call overwrites it.
		 */
		private NasExport element = new NasExport();
		private DBConnection con;
		
	/**
	 *  Creates a NasExportTable Cursor.
	 *@param con The DBconnection being used
	 *@param htWhereClause The where Clause
	 *@param columns The ordered list of columns to be accessed 
	 */
		public NasExportCursor (DBConnection con,
			final Hashtable<ColumnInfo,Object> htWhereClause,
            final Vector<String> columns
			) throws SQLException{
		// The where clause and column list go to the base cursor, which runs the query on
		// T_NAS_EXPORT. The connection is kept here so that rows can be turned into objects later.
		super("T_NAS_EXPORT", con, htWhereClause,columns);
		this.con = con;
		}
	/**
     * Gets the current row of the result set as a new object
	 */
		public NasExport getObject() throws SQLException
	    {
	    	
	    	// Returns null when the cursor has no result set. Otherwise each call builds a fresh
	    	// object, so results from different rows stay independent.
	    	NasExport el = null;
	    	if (DBrs != null )
	    	{
 		     el = new NasExport();
	  	     el.setFields(con,DBrs);
	    	}//end of if
	        return el;
	     
	     }//end of getObject
		/**
	     * Gets the current row of the result set, reusing the cursor's own object
		 */
		public NasExport getAttributes() throws SQLException
		{
	     // Cheaper than getObject because no object is allocated, but every returned reference is
	     // the same object.
	     if(DBrs != null)
		   {
		    element.setFields(con,DBrs);
		    return element;
		   }
		  return  null;
		
		}
	}

	/**
	 * Get a cursor for iterating an database result.
	 *
	 * @param con  db connection
	 * @param htWhereClause the where clause
	 * @param columns the columns to be accessed
	 * @return the cursor
	 * @throws SQLException 
	 */
	public static NasExportCursor  getCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns) throws SQLException
	{
		// The caller owns the returned cursor and the result set behind it.
		return new NasExportCursor(con,htWhereClause,columns);
	}

	/**
	 * Constructor
	 */
	public NasExport()
	{
		// Starts from the reset state that clear() sets in the base table class, so that fields
		// not given a value keep their "not set" markers.
		clear();
	}

	/**
	 * Constructor
	 */
	public NasExport(
		final int Id,
		final String UpdateId,
		final String DeviceName,
		final String Path,
		final int ProtocolTypeSetMask,
		final int State,
		final String TicketNo,
		final short IsCompliant,
		final int StorageSystemId,
		final String StorageSystemName,
		final short StorageSystemOsType,
		final int ComputerId,
		final int FilesystemId,
		final int SharedServersCount,
		final int SharedServerId,
		final String SharedServerName,
		final int ClusterId,
		final String ClusterName,
		final int AssociatedScId,
		final String AssociatedScName,
		final int AssociatedCpId,
		final String AssociatedCpName,
		final Timestamp DiscoveredTime,
		final Timestamp UpdateTimestamp
	)
	{
		// Resets first; every field is then assigned, so clear() only matters for state that the
		// base class holds beyond these fields.
		clear();
		m_Id = Id;
		m_UpdateId = UpdateId;
		m_DeviceName = DeviceName;
		m_Path = Path;
		m_ProtocolTypeSetMask = ProtocolTypeSetMask;
		m_State = State;
		m_TicketNo = TicketNo;
		m_IsCompliant = IsCompliant;
		m_StorageSystemId = StorageSystemId;
		m_StorageSystemName = StorageSystemName;
		m_StorageSystemOsType = StorageSystemOsType;
		m_ComputerId = ComputerId;
		m_FilesystemId = FilesystemId;
		m_SharedServersCount = SharedServersCount;
		m_SharedServerId = SharedServerId;
		m_SharedServerName = SharedServerName;
		m_ClusterId = ClusterId;
		m_ClusterName = ClusterName;
		m_AssociatedScId = AssociatedScId;
		m_AssociatedScName = AssociatedScName;
		m_AssociatedCpId = AssociatedCpId;
		m_AssociatedCpName = AssociatedCpName;
		m_DiscoveredTime = DiscoveredTime;
		m_UpdateTimestamp = UpdateTimestamp;
	}


	/**
	 * Adds to the map only the columns whose field differs from its "not set" marker:
	 * Integer.MIN_VALUE for ints, -32768 for shorts, and the DBConstants invalid values for
	 * strings and timestamps. A field left unset is therefore left out of the INSERT or UPDATE
	 * rather than written. A real column value equal to a marker (for example a STATE of
	 * -2147483648) cannot be written this way. ID is never added here, because callers put it in
	 * either the values or the WHERE clause.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo,Object> htColsAndValues)
	{

		if (m_UpdateId!= DBConstants.INVALID_STRING_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("UPDATE_ID"), m_UpdateId);            //String  				
        }

		if (m_DeviceName!= DBConstants.INVALID_STRING_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("DEVICE_NAME"), m_DeviceName);            //String  				
        }

		if (m_Path!= DBConstants.INVALID_STRING_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("PATH"), m_Path);            //String  				
        }

		if (m_ProtocolTypeSetMask != Integer.MIN_VALUE)
        { 
          // Numeric columns are passed as their decimal text, so a mask of 5 goes in as "5".
          // Timestamps below are passed as Timestamp objects.
          htColsAndValues.put(this.getColumnInfo("PROTOCOL_TYPE_SET_MASK"), String.valueOf(m_ProtocolTypeSetMask));    //int			
        } 
                    
		if (m_State != Integer.MIN_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("STATE"), String.valueOf(m_State));    //int			
        } 
                    
		if (m_TicketNo!= DBConstants.INVALID_STRING_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("TICKET_NO"), m_TicketNo);            //String  				
        }

		if (m_IsCompliant != -32768)
        { 
          htColsAndValues.put(this.getColumnInfo("IS_COMPLIANT"), String.valueOf(m_IsCompliant));    //short			
        } 
                    
		if (m_StorageSystemId != Integer.MIN_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("STORAGE_SYSTEM_ID"), String.valueOf(m_StorageSystemId));    //int			
        } 
                    
		if (m_StorageSystemName!= DBConstants.INVALID_STRING_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("STORAGE_SYSTEM_NAME"), m_StorageSystemName);            //String  				
        }

		if (m_StorageSystemOsType != -32768)
        { 
          htColsAndValues.put(this.getColumnInfo("STORAGE_SYSTEM_OS_TYPE"), String.valueOf(m_StorageSystemOsType));    //short			
        } 
                    
		if (m_ComputerId != Integer.MIN_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));    //int			
        } 
                    
		if (m_FilesystemId != Integer.MIN_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));    //int			
        } 
                    
		if (m_SharedServersCount != Integer.MIN_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("SHARED_SERVERS_COUNT"), String.valueOf(m_SharedServersCount));    //int			
        } 
                    
		if (m_SharedServerId != Integer.MIN_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("SHARED_SERVER_ID"), String.valueOf(m_SharedServerId));    //int			
        } 
                    
		if (m_SharedServerName!= DBConstants.INVALID_STRING_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("SHARED_SERVER_NAME"), m_SharedServerName);            //String  				
        }

		if (m_ClusterId != Integer.MIN_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("CLUSTER_ID"), String.valueOf(m_ClusterId));    //int			
        } 
                    
		if (m_ClusterName!= DBConstants.INVALID_STRING_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("CLUSTER_NAME"), m_ClusterName);            //String  				
        }

		if (m_AssociatedScId != Integer.MIN_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("ASSOCIATED_SC_ID"), String.valueOf(m_AssociatedScId));    //int			
        } 
                    
		if (m_AssociatedScName!= DBConstants.INVALID_STRING_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("ASSOCIATED_SC_NAME"), m_AssociatedScName);            //String  				
        }

		if (m_AssociatedCpId != Integer.MIN_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("ASSOCIATED_CP_ID"), String.valueOf(m_AssociatedCpId));    //int			
        } 
                    
		if (m_AssociatedCpName!= DBConstants.INVALID_STRING_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("ASSOCIATED_CP_NAME"), m_AssociatedCpName);            //String  				
        }

		if (m_DiscoveredTime!= DBConstants.INVALID_TIMESTAMP_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);    //Timestamp
        }  
                      
		if (m_UpdateTimestamp!= DBConstants.INVALID_TIMESTAMP_VALUE)
        { 
          htColsAndValues.put(this.getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);    //Timestamp
        }  
                      
	}

	/**
	 * Insert a row into the T_NAS_EXPORT table using the object's fields
	 * @param con connection to the database
	 * @return the result of the insert
	 * @throws SQLException
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// The column map is a member shared by insert and update, so it is emptied first;
		// otherwise values left over from an earlier call would be written again.
		htColsAndValues.clear();
		// Integer.MIN_VALUE is the "not set" marker for int fields. Without a key, no row is
		// written.
		if (m_Id == Integer.MIN_VALUE)
		{
		  throw new SQLException("ERROR: key ID not found");
		}
        
		htColsAndValues.put(this.getColumnInfo("ID"), String.valueOf(m_Id));    //int
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_NAS_EXPORT", con, htColsAndValues);
	}

	
	/**
	 * Insert a row into the T_NAS_EXPORT table using the values in htinput
	 * @param con connection to the database
	 * @param htinput a table of column values
	 * @return the result of the insert
	 * @throws SQLException
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
	{
		// A null connection or map is rejected before any lookup.
		if ( (con == null) || (htinput == null) )
		{
			throw new SQLException ("ERROR invalid input");
		}
		else
		{
			// The map must carry an ID entry. A map keyed by some other ColumnInfo for ID would
			// not be found here.
			if (htinput.get(this.getColumnInfo("ID")) == null) 
			{
				throw new SQLException(" ERROR: key ID not found");
			}
        
			return  DBQueryAssistant.performInsert("T_NAS_EXPORT", con, htinput);
		} 
	}

	

	/**
	 * Update the T_NAS_EXPORT row matching the object's key using the object's fields
	 * @param con connection to the database
	 * @return the number of updated rows
	 * @throws SQLException
	 */
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_Id == Integer.MIN_VALUE)
		{
		  throw new SQLException("ERROR: key ID not found");
		}
        
		// The key goes only into the WHERE clause. The SET list comes from setNonKeyValues, so ID
		// itself is never changed by this method.
		htWhereClause.put(this.getColumnInfo("ID"), String.valueOf(m_Id));    //int
        
		setNonKeyValues(htColsAndValues);
		
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return  DBQueryAssistant.performUpdate("T_NAS_EXPORT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Update the T_NAS_EXPORT row matching the key in htinput using the values in htinput
	 * @param con connection to the database
	 * @param htinput a table of column values
	 * @return the number of updated rows
	 * @throws SQLException
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
	{
		if ( (con == null) || (htinput == null) )
		{
			throw new SQLException ("ERROR invalid input");
		}
		else
		{
			// The WHERE map is also a shared member, so it is emptied before the key for this call
			// is added.
			htWhereClause.clear();
			if (htinput.get(this.getColumnInfo("ID")) == null) 
			{
				throw new SQLException(" ERROR: key ID not found");
			}
        
			// The whole of htinput becomes the SET list, including the ID entry, while the same ID
			// value selects the row.
			htWhereClause.put(this.getColumnInfo("ID"), htinput.get(this.getColumnInfo("ID")));    //int
        
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			else
				return  DBQueryAssistant.performUpdate("T_NAS_EXPORT", con, htinput, htWhereClause);
		} 
	}

	/**
	 * Delete the T_NAS_EXPORT row matching the object's key
	 * @param con connection to the database
	 * @return the number of deleted rows
	 * @throws SQLException
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if (m_Id == Integer.MIN_VALUE)
		{
		  throw new SQLException("ERROR: key ID not found");
		}
        
		htWhereClause.put(this.getColumnInfo("ID"), String.valueOf(m_Id));    //int
        
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return  DBQueryAssistant.performDelete("T_NAS_EXPORT", con, htWhereClause);
	}

	/**
	 * Delete the T_NAS_EXPORT row matching the key in htinput
	 * @param con connection to the database
	 * @param htinput a table of column values
	 * @return the number of deleted rows
	 * @throws SQLException
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
	{
		if ( (con == null) || (htinput == null) )
		{
			throw new SQLException ("ERROR invalid input");
		}
		else
		{
			htWhereClause.clear();
			if (htinput.get(this.getColumnInfo("ID")) == null) 
			{
				throw new SQLException(" ERROR: key ID not found");
			}
        
			htWhereClause.put(this.getColumnInfo("ID"), htinput.get(this.getColumnInfo("ID")));    //int
        
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			else
				return  DBQueryAssistant.performDelete("T_NAS_EXPORT", con, htWhereClause);
		} 
	}

	

	/**
	 * Retrieve the T_NAS_EXPORT row matching the object's key into this object
	 * @param con connection to the database
	 * @return true if a row was found
	 * @throws SQLException
	 */
    public boolean retrieve(DBConnection con) throws SQLException
    {
		// The WHERE map is cleared before the key is added, so no criteria from an earlier call
		// can narrow the query.
		htWhereClause.clear();
		if (m_Id == Integer.MIN_VALUE)
		{
		  throw new SQLException("ERROR: key ID not found");
		}
        
		htWhereClause.put(this.getColumnInfo("ID"), String.valueOf(m_Id));    //int
        
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
		{
 		DBResultSet DBrs = null;
	    boolean res = false;
	    try 
	    {
	      DBrs = DBQueryAssistant.performRetrieve("T_NAS_EXPORT", con, htWhereClause,null);
		  // Only the first matching row is loaded. When nothing matches, this object's fields are
		  // left as they were and false is returned.
		  if( DBrs.next())
		  {
		   setFields(con,DBrs);
		   res = true;//record found
		  }//end of if.
	    }//end of try
	    finally
	    {
	      // The statement behind the result set is closed even if next() or setFields throws, so a
	      // failed read still releases it. The close goes through the statement, not the result
	      // set alone.
	      if(DBrs != null)
		  {
	       DBrs.getStatement().close();
		  }//end of if
	    }//end of finally
	    return res; 
	   }//end of else
	}
	

	/**
	 * Retrieve the T_NAS_EXPORT row matching the key in htinput
	 * @param con connection to the database
	 * @param htinput a table of column values
	 * @return the found object, or null if no row matches
	 * @throws SQLException
	 */
    public static NasExport retrieve(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
    {
		if ( (con == null) || (htinput == null) )
		{
			throw new SQLException ("ERROR invalid input");
		}
		else
		{
			// Being static, this method cannot use the member WHERE map, so it builds its own on
			// each call.
			Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();
			NasExport el = null;
			// Only ID is taken from htinput; any other entries in it do not filter the query.
			if (htinput.get(getColumnInfo("ID")) == null) 
			{
				throw new SQLException(" ERROR: key ID not found");
			}
        
			htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));    //int
        
	        
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			else
			{
 		DBResultSet DBrs = null;
		try 
		{
	      DBrs = DBQueryAssistant.performRetrieve("T_NAS_EXPORT", con, htWhereClause,null);
		  if(DBrs.next())
		  {
		   // A new object is made only for a found row. The caller gets null when there is no
		   // match.
		   el = new NasExport();
		   el.setFields(con,DBrs);
		  }//end of if
		}//end of try
		finally
		{
	      if(DBrs != null)
		  {
	       DBrs.getStatement().close();
		  }
		}//end of finally
	    return el; 
		}//end of else
		} 
	}//end of retrieve

	/**
	 * Update the T_NAS_EXPORT table using a set of field values contained in the input hashtable htinput,
	 * and using a set of WHERE criteria contained in htWhereClause
	 * @param con connection to the database
	 * @param htinput a table of field values to update
	 * @param htWhereClause a table of WHERE criteria
	 * @return the number of updated rows
	 * @throws SQLException
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException
	{
		// No key is required here. The WHERE criteria are passed through as given, so they decide
		// how many rows change.
		if ( (con == null) || (htinput == null) || (htWhereClause == null) )
		{
			throw new SQLException ("ERROR invalid input");
		}
		else
		{
			return  DBQueryAssistant.performUpdate("T_NAS_EXPORT", con, htinput, htWhereClause);
		} 
	}


	/**
	 * Delete from the T_NAS_EXPORT table using a set of WHERE criteria contained in htWhereClause
	 * @param con connection to the database
	 * @param htWhereClause a table of WHERE criteria
	 * @return the number of deleted rows
	 * @throws SQLException
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException
	{
		// Rows are chosen only by htWhereClause, so more than one row may be deleted. A null map
		// is rejected, but an empty one is passed on.
		if ( (con == null) || (htWhereClause == null) )
		{
			throw new SQLException ("ERROR invalid input");
		}
		else
		{
			return  DBQueryAssistant.performDelete("T_NAS_EXPORT", con, htWhereClause);
		} 
	}




	
	/**
	 * set the fields in the object using the DBResultSet passed in
	 * @param con connection to the database
	 * @param DBrs DBResultSet passed in
	 * @throws SQLException
	 */
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException 
	{

		// Columns are read by name, so the order of these calls does not depend on the column
		// order of the query. A NULL in an int or short column comes back through the result set's
		// own conversion, not as a "not set" marker.
		setId(DBrs.getInt("ID"));
		setUpdateId(DBrs.getString("UPDATE_ID"));
		setDeviceName(DBrs.getString("DEVICE_NAME"));
		setPath(DBrs.getString("PATH"));
		setProtocolTypeSetMask(DBrs.getInt("PROTOCOL_TYPE_SET_MASK"));
		setState(DBrs.getInt("STATE"));
		setTicketNo(DBrs.getString("TICKET_NO"));
		setIsCompliant(DBrs.getShort("IS_COMPLIANT"));
		setStorageSystemId(DBrs.getInt("STORAGE_SYSTEM_ID"));
		setStorageSystemName(DBrs.getString("STORAGE_SYSTEM_NAME"));
		setStorageSystemOsType(DBrs.getShort("STORAGE_SYSTEM_OS_TYPE"));
		setComputerId(DBrs.getInt("COMPUTER_ID"));
		setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
		setSharedServersCount(DBrs.getInt("SHARED_SERVERS_COUNT"));
		setSharedServerId(DBrs.getInt("SHARED_SERVER_ID"));
		setSharedServerName(DBrs.getString("SHARED_SERVER_NAME"));
		setClusterId(DBrs.getInt("CLUSTER_ID"));
		setClusterName(DBrs.getString("CLUSTER_NAME"));
		setAssociatedScId(DBrs.getInt("ASSOCIATED_SC_ID"));
		setAssociatedScName(DBrs.getString("ASSOCIATED_SC_NAME"));
		setAssociatedCpId(DBrs.getInt("ASSOCIATED_CP_ID"));
		setAssociatedCpName(DBrs.getString("ASSOCIATED_CP_NAME"));
		setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		
	}//end of setFields

	}//end of class

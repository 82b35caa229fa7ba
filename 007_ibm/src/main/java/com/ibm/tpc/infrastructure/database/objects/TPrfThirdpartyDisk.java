/*
 * Maps one row of the T_PRF_THIRDPARTY_DISK table, keyed by TIME_ID and ELEMENT_ID, onto the
 * inherited fields, and moves it to and from the database through DBQueryAssistant. Instance
 * methods build the shared htColsAndValues and htWhereClause maps from the fields, treating
 * Integer.MIN_VALUE and Double.MIN_VALUE as "not set". The Hashtable overloads and the static
 * methods take maps built by the caller instead. Reads go the other way: setFields copies a result
 * set positioned on a row into the fields, called either by retrieve or by the nested cursor. Each
 * key-based method throws SQLException before touching the database if either key is missing.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfThirdpartyDiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;


public class TPrfThirdpartyDisk extends TPrfThirdpartyDiskTable
{
    
	/**
	 * Cursor over the T_PRF_THIRDPARTY_DISK rows that match a where clause; its two accessors turn
	 * the current row of the inherited DBrs into an object of the enclosing class.
	 */
	public static class TPrfThirdpartyDiskCursor extends DBCursor {
		
    	/**
    	 * getAttributes reuses this object, so every call returns this same instance with its
    	 * fields overwritten from the current row.
    	 */
    	private TPrfThirdpartyDisk	element = new TPrfThirdpartyDisk();
    	
    	//this variable is set in the constructor
    	private DBConnection	con = null;

		public TPrfThirdpartyDiskCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columnsToRetrieve) 
		 throws SQLException {
		 	
		 	// The table name is fixed here, so callers pass only the filter and the list of
		 	// columns to query.
		 	super("T_PRF_THIRDPARTY_DISK", con, htWhereClause, columnsToRetrieve);
		 	this.con = con;
		 }
		 
		 /**
		  * Builds a new object on each call, so results can be kept across rows; returns null
		  * while DBrs is null.
		  */
		 public TPrfThirdpartyDisk getObject() throws SQLException {
		
			TPrfThirdpartyDisk el = null;
			
			if(DBrs != null) {
				el = new TPrfThirdpartyDisk();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Lighter variant of getObject that refills the shared element. A caller keeping the
		 * returned reference sees it change on the next call. Returns null while DBrs is null.
		 */
		public TPrfThirdpartyDisk getAttributes() throws SQLException {
		
			if(DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		 }
	}
	
	/**
	 * Only forwards to the cursor constructor; any SQLException from building the query reaches
	 * the caller.
	 */
	public static TPrfThirdpartyDiskCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,Vector<String> columnsToRetrieve) 
		throws SQLException {
		
		return new TPrfThirdpartyDiskCursor(con, htWhereClause,columnsToRetrieve);
	}
	

    
    /* constructor(s) */
    
    
    public TPrfThirdpartyDisk()
    {
        clear();
    }
    
    /**
     * Sets every column field, keys included, after clear(). The object can then be written with
     * insert or used as the key source for update, delete or retrieve.
     */
    public TPrfThirdpartyDisk( int TimeId, int DevId, int ElementId, int IntervalLen, double ReadIo, double WriteIo, double TotalIo, double KbytesRead, double KbytesWritten, double KbytesTransferred, 
                               double ReadResponse, double WriteResponse, double TotalResponse, double ReadTransfer, double WriteTransfer, double TotalTransfer )
    {
        clear();
        m_TimeId = TimeId;
        m_DevId = DevId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_ReadIo = ReadIo;
        m_WriteIo = WriteIo;
        m_TotalIo = TotalIo;
        m_KbytesRead = KbytesRead;
        m_KbytesWritten = KbytesWritten;
        m_KbytesTransferred = KbytesTransferred;
        m_ReadResponse = ReadResponse;
        m_WriteResponse = WriteResponse;
        m_TotalResponse = TotalResponse;
        m_ReadTransfer = ReadTransfer;
        m_WriteTransfer = WriteTransfer;
        m_TotalTransfer = TotalTransfer;
    }
    
    
	/**
	 * Adds each non-key column whose field is not at its sentinel, formatted with String.valueOf.
	 * Example: DevId 3, ReadIo 12.5 and all other non-keys at their sentinels give only the
	 * entries DEV_ID "3" and READ_IO "12.5". The map is only added to, so entries already in it
	 * stay, and TIME_ID and ELEMENT_ID are never written here.
	 */
	private void setNonKeyValues( Hashtable<ColumnInfo, Object> htColsAndValues )
	{
        
        
        if( m_DevId != Integer.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        }
        
        if( m_IntervalLen != Integer.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        }
        
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so zero and
        // negative values still count as set and are written.
        if( m_ReadIo != Double.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
        }
        
        if( m_WriteIo != Double.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
        }
        
        if( m_TotalIo != Double.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo));
        }
        
        if( m_KbytesRead != Double.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead));
        }
        
        if( m_KbytesWritten != Double.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten));
        }
        
        if( m_KbytesTransferred != Double.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred));
        }
        
        if( m_ReadResponse != Double.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo("READ_RESPONSE"), String.valueOf(m_ReadResponse));
        }
        
        if( m_WriteResponse != Double.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo("WRITE_RESPONSE"), String.valueOf(m_WriteResponse));
        }
        
        if( m_TotalResponse != Double.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo("TOTAL_RESPONSE"), String.valueOf(m_TotalResponse));
        }
        
        if( m_ReadTransfer != Double.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo("READ_TRANSFER"), String.valueOf(m_ReadTransfer));
        }
        
        if( m_WriteTransfer != Double.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo("WRITE_TRANSFER"), String.valueOf(m_WriteTransfer));
        }
        
        if( m_TotalTransfer != Double.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo("TOTAL_TRANSFER"), String.valueOf(m_TotalTransfer));
        }

    }
    
    
    /* overridden method(s) */
    
    
    @Override
    public boolean insert( DBConnection con ) throws SQLException
    {
        // The map is instance state that update also uses, so it is emptied first to keep a
        // previous call's columns out of this insert.
        htColsAndValues.clear();

        // The keys are checked in order, so when both are missing the message names TIME_ID.
        if( m_TimeId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key TIME_ID not found" );
        }
        htColsAndValues.put( getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

        if( m_ElementId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key ELEMENT_ID not found" );
        }
        htColsAndValues.put( getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        
        
        setNonKeyValues( htColsAndValues );
        
        
        // Example: TimeId 42, ElementId 7, ReadIo 12.5 and every other field unset insert TIME_ID
        // "42", ELEMENT_ID "7" and READ_IO "12.5".
        return DBQueryAssistant.performInsert( "T_PRF_THIRDPARTY_DISK", con, htColsAndValues );
    }
    
    
    /**
     * @param con the connection 
     * @param htinput contains all primary keys 
     * 
     * @return boolean the result of the insert
     * @throws SQLException 
     */
    @Override
    public boolean insert( DBConnection con, Hashtable<ColumnInfo, Object> htinput ) throws SQLException
    {
        // Checks only that both keys are present with non-null values. The map is passed on
        // unchanged, so every entry it holds, key or not, becomes an inserted column, and the
        // object's own fields and maps are not used.
        if(con == null || htinput == null)
         throw new SQLException("ERROR invalid input");
         
        if(htinput.get(getColumnInfo("TIME_ID")) == null) 
         throw new SQLException(" ERROR: key TIME_ID not found");
        if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
         throw new SQLException(" ERROR: key ELEMENT_ID not found");
         
        return DBQueryAssistant.performInsert("T_PRF_THIRDPARTY_DISK", con, htinput );
    }
    
    
    /**
     * Updates the row named by the two key fields, setting only the non-key columns whose fields
     * are set. Both shared maps are cleared first, so nothing from an earlier call leaks into the
     * SET or WHERE part.
     */
    @Override
    public int update( DBConnection con  ) throws SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();

        // WHEREs

        if( m_TimeId  == Integer.MIN_VALUE  )
        {
            throw new SQLException( "ERROR: key TIME_ID not found" );
        }
        htWhereClause.put( getColumnInfo("TIME_ID"), String.valueOf(m_TimeId ));

        if( m_ElementId  == Integer.MIN_VALUE  )
        {
            throw new SQLException( "ERROR: key ELEMENT_ID not found" );
        }
        htWhereClause.put( getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId ));
        
        // non-keys
        
        setNonKeyValues( htColsAndValues );

		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

        // The SET map comes only from setNonKeyValues; if every non-key field is unset, that map
        // reaches performUpdate empty.
        return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_DISK", con, htColsAndValues, htWhereClause);
    }
    
    /**
     * @param con the connection 
     * @param htinput contains the primary keys and column values to set
     * 
     * @return int the number of rows updated
     * @throws SQLException 
     */
    @Override
    public int update( DBConnection con, Hashtable<ColumnInfo, Object> htinput ) throws SQLException
    {
        // The keys are copied from htinput into the where clause but also stay in htinput. They
        // are therefore passed as SET values too, along with every other entry in the map.
        if(con == null || htinput == null)
         throw new SQLException("ERROR invalid input");
         
        // Only the where clause is instance state here; htColsAndValues is left as the last call
        // left it.
        htWhereClause.clear();
        if(htinput.get(getColumnInfo("TIME_ID")) == null) 
         throw new SQLException(" ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
        if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
         throw new SQLException(" ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
        
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
         
        return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_DISK", con, htinput, htWhereClause);
    }
    
    /**
     * Deletes the single row named by the two key fields. No column values are needed, so only the
     * where clause is cleared and rebuilt.
     */
    @Override
    public int delete( DBConnection con ) throws SQLException
    {
        htWhereClause.clear();
        
        if( m_TimeId  == Integer.MIN_VALUE  )
        {
            throw new SQLException( "ERROR: key TIME_ID not found" );
        }
        htWhereClause.put( getColumnInfo("TIME_ID"), String.valueOf(m_TimeId ));
        
        if( m_ElementId  == Integer.MIN_VALUE  )
        {
            throw new SQLException( "ERROR: key ELEMENT_ID not found" );
        }
        htWhereClause.put( getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId ));
        
        
        
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_DISK", con, htWhereClause);
    }
    
    /**
     * A null htinput is rejected, so a delete without a where clause is not possible.
     * 
     * @param con the connection 
     * @param htinput contains the primary keys 
     * 
     * @return int the number of rows deleted
     * @throws SQLException 
     */
    @Override
    public int delete( DBConnection con, Hashtable<ColumnInfo, Object> htinput ) throws SQLException
    {
        // Unlike the static deletes, this method rebuilds the where clause from exactly the two
        // keys, so other entries in htinput are ignored and only the keyed row is targeted.
        if(con == null || htinput == null)
         throw new SQLException("ERROR invalid input");
         
        htWhereClause.clear();
        if(htinput.get(getColumnInfo("TIME_ID")) == null) 
         throw new SQLException(" ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
        if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
         throw new SQLException(" ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
        
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
         
        return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_DISK", con, htWhereClause);
    }
    
    /**
     * Loads the row named by the two key fields into this object. Returns true if a row was found;
     * otherwise returns false and the fields keep their earlier values.
     */
    @Override
    public boolean retrieve( DBConnection con ) throws SQLException
    {
        htWhereClause.clear();
        
        if( m_TimeId  == Integer.MIN_VALUE  )
        {
            throw new SQLException( "ERROR: key TIME_ID not found" );
        }
        htWhereClause.put( getColumnInfo("TIME_ID"), String.valueOf(m_TimeId ));
        
        if( m_ElementId  == Integer.MIN_VALUE  )
        {
            throw new SQLException( "ERROR: key ELEMENT_ID not found" );
        }
        htWhereClause.put( getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId ));
        
        
        
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// A null column list is passed, leaving the choice of selected columns to
			// performRetrieve; setFields then reads all sixteen columns by name.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_THIRDPARTY_DISK", con, htWhereClause, null);
			// Only the first row is read; with both keys given, at most one row is expected.
			if( DBrs.next() )
			{
				setFields( con, DBrs );
				res = true;
			}
		}
		finally {
			// Closing the statement releases the result set whether setFields succeeds or throws.
			// If performRetrieve itself throws, DBrs stays null and nothing is closed.
			if(DBrs != null) DBrs.getStatement().close();
		}
		
		return res;
    }
	
	/**
	* retrieve this objects 
	* A null htinput is rejected.
	* 
	* @param con the connection 
	* @param htinput contains the keys 
	*  
	* @return Object the retrieved object, or null if no row was found
	* @throws SQLException 
	*/
	public static TPrfThirdpartyDisk retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		// Works like the instance retrieve but fills a fresh object, so it returns null rather
		// than false when no row matches.
		if(con == null || htinput == null)
		 throw new SQLException("ERROR invalid input");
		 
		// A local map is needed because a static method has no instance htWhereClause; it holds
		// only the two keys.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		TPrfThirdpartyDisk el = null;
		
		if(htinput.get(getColumnInfo("TIME_ID")) == null) 
		 throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
		 throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
 	
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_THIRDPARTY_DISK", con, htWhereClause, null);
			if( DBrs.next() )
			{
				el = new TPrfThirdpartyDisk();
				el.setFields( con, DBrs );
			}
		}
		finally {
			if(DBrs != null) DBrs.getStatement().close();
		}
		
		// el stays null when no row matched, so callers must check for null before use.
		return el;
	}	
	

    /**
     * Checks only for null arguments. The where clause is passed through as given, with no key
     * check, so it may match many rows, and an empty clause is forwarded as is.
     */
    public static int update( DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause ) throws SQLException
    {
		if(con == null || htinput == null || htWhereClause == null)
		 throw new SQLException("ERROR invalid input");
		 
        return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_DISK", con, htinput,htWhereClause);

    }

    /**
     * Works like the static update but deletes: any where clause, including one without keys or an
     * empty one, goes straight to performDelete, so several rows may be removed.
     */
    public static int deletes( DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause ) throws SQLException
    {
		if(con == null || htWhereClause == null)
		 throw new SQLException("ERROR invalid input");
		 
        return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_DISK", con, htWhereClause);
    }

    /* overridden protected method(s) */
    
    
    @Override
    protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException
    {
        // Copies the current row into the fields through the setters, reading integers for
        // TIME_ID, DEV_ID, ELEMENT_ID and INTERVAL_LEN and doubles for the other columns. DBrs
        // must already be positioned on a row, which retrieve ensures by calling next() first.
        setTimeId( DBrs.getInt( "TIME_ID" ));
        setDevId( DBrs.getInt( "DEV_ID" ));
        setElementId( DBrs.getInt( "ELEMENT_ID" ));
        setIntervalLen( DBrs.getInt( "INTERVAL_LEN" ));
        setReadIo( DBrs.getDouble( "READ_IO" ));
        setWriteIo( DBrs.getDouble( "WRITE_IO" ));
        setTotalIo( DBrs.getDouble( "TOTAL_IO" ));
        setKbytesRead( DBrs.getDouble( "KBYTES_READ" ));
        setKbytesWritten( DBrs.getDouble( "KBYTES_WRITTEN" ));
        setKbytesTransferred( DBrs.getDouble( "KBYTES_TRANSFERRED" ));
        setReadResponse( DBrs.getDouble( "READ_RESPONSE" ));
        setWriteResponse( DBrs.getDouble( "WRITE_RESPONSE" ));
        setTotalResponse( DBrs.getDouble( "TOTAL_RESPONSE" ));
        setReadTransfer( DBrs.getDouble( "READ_TRANSFER" ));
        setWriteTransfer( DBrs.getDouble( "WRITE_TRANSFER" ));
        setTotalTransfer( DBrs.getDouble( "TOTAL_TRANSFER" ));

    }
    
}

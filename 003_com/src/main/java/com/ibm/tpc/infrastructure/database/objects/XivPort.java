package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXivPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class XivPort extends TPrfXivPortTable {
	public static class XivPortCursor extends DBCursor {
		
		private XivPort element;
		private DBConnection con;

		public XivPortCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
				throws SQLException {

			super("T_PRF_XIV_PORT", con, htWhereClause, columns);
			element = new XivPort();
			this.con = con;
		}
		
		public XivPort getObject() throws SQLException {
			XivPort el = null;
			// A null DBrs yields null rather than an empty XivPort, so callers must check the
			// result.
			if (DBrs != null) {
				el = new XivPort();
				el.setFields(con, DBrs);
			}
			return el;
		}

		public XivPort getAttributes() throws SQLException {
			if (DBrs != null) {
				// The same XivPort instance is refilled on every call, so the caller must copy any
				// values it needs before moving the cursor. getObject returns a new instance on
				// each call instead.
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}
	}


	/**
	 * This creates a cursor over T_PRF_XIV_PORT, filtered by htWhereClause and limited to the
	 * given columns.
	 */
	public static XivPortCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException
	{
		return new XivPortCursor(con, htWhereClause, columns);
	}


  public XivPort() {
  	super();
  	// clear() runs after super() so that every field starts at its unset marker. Without it,
  	// insert and update could not tell which fields were assigned.
  	clear();
  }

  /**
  * Constructor with all the primary and non-primary key attributes as input
  */
  public XivPort
    (
     int TimeId,
     int DevId,
     int ElementId,
     int IntervalLen,
     long ReadIo,
     long WriteIo,
     long ReadKb,
     long WriteKb,
     long ReadTime,
     long WriteTime,
     short MSendBndwPerc,
     short MRecvBndwPerc
    )
  {
    // DevId is not part of the key, so it is written through setNonKeyValues and is never used in
    // a where clause.
    super();
    clear(); 
    m_TimeId = TimeId;
    m_DevId = DevId;
    m_ElementId = ElementId;
    m_IntervalLen = IntervalLen;
    m_ReadIo = ReadIo;
    m_WriteIo = WriteIo;
    m_ReadKb = ReadKb;
    m_WriteKb = WriteKb;
    m_ReadTime = ReadTime;
    m_WriteTime = WriteTime;
    m_MSendBndwPerc = MSendBndwPerc;
    m_MRecvBndwPerc = MRecvBndwPerc;

  }


	/*
	 * Helper method for insert() and update()
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		
		    // Integer.MIN_VALUE, Long.MIN_VALUE and Short.MIN_VALUE mark a field as unset, so
		    // those columns are left out of the insert or update. A real column value equal to the
		    // minimum of its type can therefore never be written through this path.
		    if(m_DevId != Integer.MIN_VALUE)
      {
    	htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
      }
      if(m_IntervalLen != Integer.MIN_VALUE)
      {
    	htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
      }
      if(m_ReadIo != Long.MIN_VALUE)
      {
    	htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
      }
      if(m_WriteIo != Long.MIN_VALUE)
      {
    	htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
      }
      if(m_ReadKb != Long.MIN_VALUE)
      {
    	htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
      }
      if(m_WriteKb != Long.MIN_VALUE)
      {
    	htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
      }
      if(m_ReadTime != Long.MIN_VALUE)
      {
    	htColsAndValues.put(getColumnInfo("READ_TIME"), String.valueOf(m_ReadTime));
      }
      if(m_WriteTime != Long.MIN_VALUE)
      {
    	htColsAndValues.put(getColumnInfo("WRITE_TIME"), String.valueOf(m_WriteTime));
      }
      if(m_MSendBndwPerc != Short.MIN_VALUE)
      {
    	htColsAndValues.put(getColumnInfo("M_SEND_BNDW_PERC"), String.valueOf(m_MSendBndwPerc));
      }
      if(m_MRecvBndwPerc != Short.MIN_VALUE)
      {
    	htColsAndValues.put(getColumnInfo("M_RECV_BNDW_PERC"), String.valueOf(m_MRecvBndwPerc));
      }
	}



  /**
   * Method which inserts this XivPort to the DBMS
   *
   * @param con The database connection
   *
   * @return boolean : true if inserted successfully
   */
  public boolean insert(DBConnection con) throws SQLException 
  {
    // The shared column map is cleared first so that values left over from an earlier insert or
    // update are not written again.
    htColsAndValues.clear();
    // TIME_ID and ELEMENT_ID form the key. A missing value for either one throws before any SQL is
    // issued.
    if(m_TimeId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    else
    {
      htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    }
    if(m_ElementId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    else
    {
      htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    }
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_PRF_XIV_PORT", 
      con, 
      htColsAndValues);
  }   
 
  /**
   * Method which inserts a row to the table when given hastable.
   *
   * @param con The database connection
   * @param htinput the hashtable which contains column name vs Value of the attributes to be inserted in the table.   
   *
   * @return boolean : true if inserted successfully
   */
   public boolean insert(DBConnection con, Hashtable htinput)
   	throws SQLException
   {
   	if(con != null && htinput != null)
   	{
   	// The key lookups use getColumnInfo(...) as the map key, so htinput must be keyed the same
   	// way, not by plain column-name strings. The map is passed through unchanged, so any other
   	// columns in it are inserted as given.
   	if(htinput.get(getColumnInfo("TIME_ID")) == null)
   	{
   	throw new SQLException(" ERROR: key TIME_ID not found");
   	}
   	if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
   	{
   	throw new SQLException(" ERROR: key ELEMENT_ID not found");
   	}
   	return DBQueryAssistant.performInsert("T_PRF_XIV_PORT", con, htinput);
   	}
   	else
   	{
   	throw new SQLException("ERROR invalid input");
   	}
   }

  /**
   * Method which updates this object to the DBMS. This object should have the primary key(s)
   * initialized.
   *
   * @param con The database connection
   *
   * @return int : number of rows updated.If 0 then no rows were updated. 
   */
  public int update(DBConnection con) throws SQLException 
  {
    // Both shared maps are reset, because this object may already have run update, delete or
    // retrieve.
    htColsAndValues.clear();
    htWhereClause.clear();
    if(m_TimeId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    else
    {
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    }
    if(m_ElementId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    else
    {
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    }
    // The key columns go only into the where clause, so an update never changes TIME_ID or
    // ELEMENT_ID.
    setNonKeyValues(htColsAndValues);
     // Both keys have already been added or an exception thrown, so this check cannot trip here.
     if(htWhereClause.size() == 0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    } 	
    return DBQueryAssistant.performUpdate("T_PRF_XIV_PORT", 
      con, 
      htColsAndValues, 
      htWhereClause); 
  }   
 
  /**
   * Method which updates one or more elemnts in the database when given hastable.
   *
   * @param con The database connection
   * @param htinput the hashtable which contains the columnname vs value of the columns to be updated.
   
   *
   * @return int : number of rows updated. If 0 then no rows were updated. 
 */
   public int update(DBConnection con, Hashtable htinput)
   	throws SQLException
   {
   	if(con != null && htinput != null)
   	{
        	// Only the key entries from htinput become the where clause. htinput is passed whole
        	// as the new values, key columns included, so the keys are set to their own current
        	// values.
        	htWhereClause.clear();
        	if(htinput.get(getColumnInfo("TIME_ID")) == null)
   	{
   	throw new SQLException(" ERROR: key TIME_ID not found");
   	}
	else
	{
	// The value is copied as given, without conversion to String, unlike the instance-field path.
	htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	}	
	if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
   	{
   	throw new SQLException(" ERROR: key ELEMENT_ID not found");
   	}
	else
	{
	htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	}	
	if(htWhereClause.size() == 0)
    	{
      	throw new SQLException("Method does not work as no primary keys are specified for this table");
    	} 	
   	return DBQueryAssistant.performUpdate("T_PRF_XIV_PORT", con,
   		htinput, htWhereClause); 
   	}
   	else
   	{
   	throw new SQLException("ERROR invalid input");
   	}
   }

  /**
   * Method which deletes this object to the DBMS. This object should have the primary key(s)
   * initialized.
   *
   * @param con The database connection
   *
   * @return int : number of rows deleted.If 0 then no rows were deleted. 
   */
  public int delete(DBConnection con) throws SQLException 
  {
    // Only the two key columns are bound, so at most the one row with this key is deleted.
    htWhereClause.clear();
    if(m_TimeId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    else
    {
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    }
    if(m_ElementId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    else
    {
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    }
    if(htWhereClause.size() == 0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    } 
    return DBQueryAssistant.performDelete("T_PRF_XIV_PORT", 
      con, 
      htWhereClause); 
  }   
 
  /**
   * Method which deletes one or more rows from the table given a hastable for where clause parameters.
   *
   * @param con The database connection
   * @param htinput the hashtable which contains the columnname vs value of the columns to be deleted.
   *
   * @return int : number of rows deleted. If 0 then no rows were deleted. 
 */
   public int delete(DBConnection con, Hashtable htinput)
   	throws SQLException
   {
   	if(con != null && htinput != null)
   	{
     		htWhereClause.clear();
     		if(htinput.get(getColumnInfo("TIME_ID")) == null)
   	{
   	throw new SQLException(" ERROR: key TIME_ID not found");
   	}
	else
	{
	// Any non-key entries in htinput are ignored for the delete. Only the keys restrict it.
	htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	}	
	if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
   	{
   	throw new SQLException(" ERROR: key ELEMENT_ID not found");
   	}
	else
	{
	htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	}	
	if(htWhereClause.size() == 0)
    	{
      	throw new SQLException("Method does not work as no primary keys are specified for this table");
    	} 
   	return DBQueryAssistant.performDelete("T_PRF_XIV_PORT", con, htWhereClause); 
   	}
   	else
   	{
  		throw new SQLException("ERROR invalid input");
   	}
   }

  /**
   * Method which retrieves this object from the DBMS. This object should have the primary key(s)
   * initialized.
   *
   * @param con The database connection
   *
   * @return boolean : true if successfully retrieved
   */
  public boolean retrieve(DBConnection con) throws SQLException 
  {
    // If no row is found, this object keeps whatever field values it had before the call.
    htWhereClause.clear();
    if(m_TimeId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    else
    {
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    }
    if(m_ElementId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    else
    {
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    }
    if(htWhereClause.size() == 0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
       DBrs = DBQueryAssistant.performRetrieve("T_PRF_XIV_PORT", con, htWhereClause, null); 
       // Only the first matching row is read. With both key columns bound, at most one row is
       // expected, and if none matches the fields are left as they were and false is returned.
       if (DBrs.next())
       {
          setFields(con, DBrs);
          res = true;
       }
    }
    finally
    {
       if(DBrs != null)
       {        
       	// The statement behind the result set is closed even when next() or setFields throws, so
       	// the cursor is released on every path. It is skipped if performRetrieve itself failed and
       	// DBrs is still null.
       	DBrs.getStatement().close();
       }
    }
    return res;
  }   

 
  /**
   * Static method which retrieves a row from the table when given hastable for where clause parameters that specifies the primary key(s).
   *
   * @param con The database connection
   *@param htinput the hashtable which contains columnname vs value of the PK columns
   * @return the object if found else returns null.
   */
  public static XivPort retrieve(
			 DBConnection con,
			 Hashtable htinput)
                         throws SQLException
  {
    if(con != null && htinput != null)
    {
	// A local map is used because a static method has no instance where-clause to reuse.
	Hashtable htWhereClause = new Hashtable(); 
	 XivPort el = null;
    if(htinput.get(getColumnInfo("TIME_ID")) == null)
    {
      throw new SQLException(" ERROR: key TIME_ID not found");
    }
    else
    {
      htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
    }
    if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
    {
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    else
    {
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
    }
    if(htWhereClause.size() == 0)
     {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
     }
    DBResultSet DBrs = null;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_XIV_PORT", con, htWhereClause, null); 
      if (DBrs.next())
      {
      	// null is returned when no row matches, not an empty object.
      	el = new XivPort();
         	el.setFields(con, DBrs);        
      }
    }
    finally
    {
      if(DBrs != null)
      {     
	DBrs.getStatement().close();
      }
    }
    return el;
    	}
    else
    {
    	throw new SQLException("ERROR invalid input");
    }
  }   

   
  /**
   * Static method which updates one or more rows in the table when given hastable for the data 
   * and hastable for where clause parameters.
   *
   * @param con The database connection
   * @param htinput the hashtable which contains the columnname vs values of the columns to be updated.
   * @param htWhereClause the hashtable which contains the columnname vs values of the columns in where clause
   *
   * @return int : number of rows updated.If 0 then no rows were updated. 
   */
  public static int update(DBConnection con,
   Hashtable htinput, Hashtable htWhereClause) throws SQLException 
  {
    // No key check is made here. An empty htWhereClause is passed straight to performUpdate, with
    // whatever effect that has on every row.
    if(con != null && htinput != null && htWhereClause != null)
    {
    return DBQueryAssistant.performUpdate("T_PRF_XIV_PORT", con,
     htinput, htWhereClause); 
    }
    else
    {
    	throw new SQLException("ERROR invalid input");
    }
  }   

 
  /**
   * Static method which deletes one or more rows from the table when given hastable for where clause parameters.
   *
   * @param con The database connection
   * @param htWhereClause the hashtable where conditions
   *
   * @return int : number of rows deleted.If 0 then no rows were deleted. 
   */
  public static int deletes(DBConnection con,
   Hashtable htWhereClause) throws SQLException 
  {
   // No key check is made. The rows removed are whatever htWhereClause matches, which may be many.
   if(con != null && htWhereClause != null)
   {
    return DBQueryAssistant.performDelete("T_PRF_XIV_PORT", con, htWhereClause); 
    }
   else
   {
   	throw new SQLException("ERROR invalid input");
   }
  }   

  
  /**
   * Sets this object's attributes given a DBResultSet. 
   *
   * @param con The database connection. This need not be used by the method.
   * @param DBrs The resultset
   *
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) 
   throws SQLException
  {
     // Every column is read through the setters. Whatever getInt, getLong or getShort return for a
     // SQL NULL column is stored as a real value, not as the unset marker.
     setTimeId(DBrs.getInt("TIME_ID"));
     setDevId(DBrs.getInt("DEV_ID"));
     setElementId(DBrs.getInt("ELEMENT_ID"));
     setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
     setReadIo(DBrs.getLong("READ_IO"));
     setWriteIo(DBrs.getLong("WRITE_IO"));
     setReadKb(DBrs.getLong("READ_KB"));
     setWriteKb(DBrs.getLong("WRITE_KB"));
     setReadTime(DBrs.getLong("READ_TIME"));
     setWriteTime(DBrs.getLong("WRITE_TIME"));
     setMSendBndwPerc(DBrs.getShort("M_SEND_BNDW_PERC"));
     setMRecvBndwPerc(DBrs.getShort("M_RECV_BNDW_PERC"));
  }   
    
}

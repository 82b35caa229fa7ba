package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Row object for T_PMM_COUNTER, keyed by SUMM_TYPE, DEV_TYPE, COMP_TYPE and CTR_TYPE; instance
 * methods use the member values, static ones take hashtables keyed by getColumnInfo results.
 */
public class Counter extends com.ibm.tpc.infrastructure.database.tables.TPmmCounterTable
{
    public static class CounterCursor  extends com.ibm.tpc.infrastructure.database.DBCursor
    {
	/**
	 * One reusable Counter that getAttributes overwrites on every call, so a caller holding the
	 * previous result sees it change; use getObject to keep rows apart.
	 */
	private Counter element = new Counter();
	private com.ibm.tpc.infrastructure.database.DBConnection con;
	
	public CounterCursor
	(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns)
	throws java.sql.SQLException
	{
	    // The table name is fixed here, so this cursor always reads T_PMM_COUNTER.
	    super("T_PMM_COUNTER", con, htWhereClause, columns);
	    this.con = con;
	}
	
	/**
	 * Returns a new Counter for the current row, or null when the cursor has no result set.
	 */
	public com.ibm.tpc.infrastructure.database.objects.Counter getObject() throws java.sql.SQLException
	{
	    Counter el = null;
	    
	    if (DBrs != null)
	    {
		el = new Counter();
		el.setFields(con, DBrs);
	    }
	    return el;
	}
	
	public com.ibm.tpc.infrastructure.database.objects.Counter getAttributes() throws java.sql.SQLException
	{
	    if (DBrs != null)
	    {
		element.setFields(con, DBrs);
		return element;
	    }
	    return null;
	}
    }
    
    public static CounterCursor getCursor
    (com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns)
    throws java.sql.SQLException
    {
	return new CounterCursor(con, htWhereClause, columns);
    }

	public Counter()
	{
		// clear() is expected to reset every member to its unset marker, so insert and update skip
		// columns that were never set.
		clear();
	}
	   
    public  Counter(short SummType,short DevType,short CompType,short CtrType,String NameKey,String AbbrevKey,String DescKey,short DataType,short UnitType,short Precision,short Ascending,String PmTable,String PmColumn,int CategoryId,String IsMain )
    {
		// Runs before the assignments, so any member this constructor does not set keeps the value
		// clear() gave it.
		clear();	
        this.m_SummType=  SummType ;
        this.m_DevType=  DevType ;
        this.m_CompType=  CompType ;
        this.m_CtrType=  CtrType ;
        this.m_NameKey=  NameKey ;
        this.m_AbbrevKey=  AbbrevKey ;
        this.m_DescKey=  DescKey ;
        this.m_DataType=  DataType ;
        this.m_UnitType=  UnitType ;
        this.m_Precision=  Precision ;
        this.m_Ascending=  Ascending ;
        this.m_PmTable=  PmTable ;
        this.m_PmColumn=  PmColumn ;
        this.m_CategoryId=  CategoryId ;
        this.m_IsMain=  IsMain ;
    }
    
    /**
	* Puts every non-key member that holds a valid value into the given hashtable.
	*/
	private void setNonKeyValues(Hashtable htColsAndValues)
	{		
		// Strings are compared by reference, so only the INVALID_STRING_VALUE instance itself
		// counts as unset; an equal string built elsewhere is put into the hashtable, while null is left out.
		if (m_NameKey != DBConstants.INVALID_STRING_VALUE && m_NameKey != null ) { htColsAndValues.put(getColumnInfo("NAME_KEY"), m_NameKey); }
		if (m_AbbrevKey != DBConstants.INVALID_STRING_VALUE && m_AbbrevKey != null ) { htColsAndValues.put(getColumnInfo("ABBREV_KEY"), m_AbbrevKey); }
		if (m_DescKey != DBConstants.INVALID_STRING_VALUE && m_DescKey != null ) { htColsAndValues.put(getColumnInfo("DESC_KEY"), m_DescKey); }
		// -32768 is Short.MIN_VALUE and marks a short member as unset; a real column value of
		// -32768 is treated as absent and never written.
		if (m_DataType != -32768 ) { htColsAndValues.put(getColumnInfo("DATA_TYPE"), String.valueOf(m_DataType)); }
		if (m_UnitType != -32768 ) { htColsAndValues.put(getColumnInfo("UNIT_TYPE"), String.valueOf(m_UnitType)); }
		if (m_Precision != -32768 ) { htColsAndValues.put(getColumnInfo("PRECISION"), String.valueOf(m_Precision)); }
		if (m_Ascending != -32768 ) { htColsAndValues.put(getColumnInfo("ASCENDING"), String.valueOf(m_Ascending)); }
		if (m_PmTable != DBConstants.INVALID_STRING_VALUE && m_PmTable != null ) { htColsAndValues.put(getColumnInfo("PM_TABLE"), m_PmTable); }
		if (m_PmColumn != DBConstants.INVALID_STRING_VALUE && m_PmColumn != null ) { htColsAndValues.put(getColumnInfo("PM_COLUMN"), m_PmColumn); }
		// Integer.MIN_VALUE marks CATEGORY_ID as unset, the same way -32768 does for the short
		// members.
		if (m_CategoryId != Integer.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("CATEGORY_ID"), String.valueOf(m_CategoryId)); }
		if (m_IsMain != DBConstants.INVALID_STRING_VALUE && m_IsMain != null ) { htColsAndValues.put(getColumnInfo("IS_MAIN"), m_IsMain); }
	
	}

    /**
     * this insert acts on the member variable values of the Counter object.
     * verifies if all the key values are present.
     * if true, inserts a record into the database using the internal member variables as data
     * values.
     * @param com.ibm.tpc.infrastructure.database.DBConnection
     * @throw SQLException
     */
    @Override
    public boolean insert(DBConnection con)
	throws SQLException
	{
		// htColsAndValues is shared instance state; clearing it keeps columns from an earlier call
		// out of this insert.
		htColsAndValues.clear();
		
		// Each key is checked in order and the first missing one throws, leaving htColsAndValues
		// partly filled.
		if ( m_SummType == -32768 )
		{
			throw new SQLException("ERROR: key SUMM_TYPE not found");
		} else {
			htColsAndValues.put(getColumnInfo("SUMM_TYPE"), String.valueOf(m_SummType));
		}

		if ( m_DevType == -32768 )
		{
			throw new SQLException("ERROR: key DEV_TYPE not found");
		} else {
			htColsAndValues.put(getColumnInfo("DEV_TYPE"), String.valueOf(m_DevType));
		}

		if ( m_CompType == -32768 )
		{
			throw new SQLException("ERROR: key COMP_TYPE not found");
		} else {
			htColsAndValues.put(getColumnInfo("COMP_TYPE"), String.valueOf(m_CompType));
		}

		if ( m_CtrType == -32768 )
		{
			throw new SQLException("ERROR: key CTR_TYPE not found");
		} else {
			htColsAndValues.put(getColumnInfo("CTR_TYPE"), String.valueOf(m_CtrType));
		}

        // Non-key columns are added after the keys; unset ones are left out so the database
        // applies its own defaults.
        setNonKeyValues(htColsAndValues);	
			    
		return
		DBQueryAssistant.performInsert("T_PMM_COUNTER", con, htColsAndValues);
	}
	
	
    /**
     * this insert generates and executes sql at runtime for all the input fields in the hashtable
     * verifies if the following keys are present in the hashtable:
	     * SUMM_TYPE
	     * DEV_TYPE
	     * COMP_TYPE
	     * CTR_TYPE
     * if true, inserts a record into the database using the data values in the hashtable.
     * @param com.ibm.tpc.infrastructure.database.DBConnection
     * @param htinput : Hashtable containing column names and their values that are to be
     * inserted
     * @throw SQLException
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput)
	throws SQLException
	{				 
		if ( con == null || htinput == null )
		{
			throw new SQLException("ERROR invalid input");
		}

		// Only presence is checked; a key value is not parsed or range-checked here, and the whole
		// hashtable, including any extra columns, is inserted.
		if ( htinput.get(getColumnInfo("SUMM_TYPE")) == null )
		{
			throw new SQLException(" ERROR: key SUMM_TYPE not found");
		}

		if ( htinput.get(getColumnInfo("DEV_TYPE")) == null )
		{
			throw new SQLException(" ERROR: key DEV_TYPE not found");
		}

		if ( htinput.get(getColumnInfo("COMP_TYPE")) == null )
		{
			throw new SQLException(" ERROR: key COMP_TYPE not found");
		}

		if ( htinput.get(getColumnInfo("CTR_TYPE")) == null )
		{
			throw new SQLException(" ERROR: key CTR_TYPE not found");
		}

		return
		(DBQueryAssistant.performInsert("T_PMM_COUNTER", con, htinput));
	}


    /**
     * this update acts on the member variable values of the Counter object.
     * verifies if all the values for keys have been passed in.
     * if true, updates the record in the database.
     * if false, throws an exception.
     * @param com.ibm.tpc.infrastructure.database.DBConnection
     * @throw SQLException
     */
    @Override
    public int update(DBConnection con)
	throws SQLException
	{
		// Both shared hashtables are cleared so keys and values from a previous call cannot leak
		// into this update.
		htColsAndValues.clear();
		htWhereClause.clear();

		if ( m_SummType == -32768 )
		{
			throw new SQLException("ERROR: key SUMM_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("SUMM_TYPE"), String.valueOf(m_SummType));
		}

		if ( m_DevType == -32768 )
		{
			throw new SQLException("ERROR: key DEV_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("DEV_TYPE"), String.valueOf(m_DevType));
		}

		if ( m_CompType == -32768 )
		{
			throw new SQLException("ERROR: key COMP_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("COMP_TYPE"), String.valueOf(m_CompType));
		}

		if ( m_CtrType == -32768 )
		{
			throw new SQLException("ERROR: key CTR_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("CTR_TYPE"), String.valueOf(m_CtrType));
		}

        // Key columns go only into the WHERE clause, so this update never changes a row's key.
        setNonKeyValues(htColsAndValues);

		// With all four keys required above, this size check cannot be reached with an empty
		// clause.
		if ( htWhereClause.size() == 0 ) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return
		DBQueryAssistant.performUpdate("T_PMM_COUNTER", con, htColsAndValues, htWhereClause);
	}

    /**
     * this update generates and executes sql at runtime.
     * verifies if the following keys have been passed in the hashtable.
	     * SUMM_TYPE
	     * DEV_TYPE
	     * COMP_TYPE
	     * CTR_TYPE
     * if true, updates the record in the database.
     * if false, throws an exception.
     * @param com.ibm.tpc.infrastructure.database.DBConnection
     * @param hastinput : Hashtable containing column names and their fields that are to be updated.
     * @throw SQLException
     */
    @Override
    public int update(DBConnection con, Hashtable htinput)
	throws SQLException
	{		
		if ( con == null || htinput == null )
		{
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		if ( htinput.get(getColumnInfo("SUMM_TYPE")) == null ) {
			throw new SQLException(" ERROR: key SUMM_TYPE not found");
		}
		// The key value is copied as given into the WHERE clause; htinput itself is passed as the
		// SET list, so its key columns are also written back with the same values.
		htWhereClause.put(getColumnInfo("SUMM_TYPE"), htinput.get(getColumnInfo("SUMM_TYPE")));

		if ( htinput.get(getColumnInfo("DEV_TYPE")) == null ) {
			throw new SQLException(" ERROR: key DEV_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("DEV_TYPE"), htinput.get(getColumnInfo("DEV_TYPE")));

		if ( htinput.get(getColumnInfo("COMP_TYPE")) == null ) {
			throw new SQLException(" ERROR: key COMP_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE")));

		if ( htinput.get(getColumnInfo("CTR_TYPE")) == null ) {
			throw new SQLException(" ERROR: key CTR_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("CTR_TYPE"), htinput.get(getColumnInfo("CTR_TYPE")));

		if ( htWhereClause.size() == 0 ) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// Any non-key column in htinput is updated; one that is absent keeps its stored value.
		return
		(DBQueryAssistant.performUpdate("T_PMM_COUNTER", con, htinput, htWhereClause));
	}
    

    /**
     * this delete acts on the member variable values of the Counter object.
     * verifies if all the primary key values for keys have been passed in.
     * if true, deletes the record from the database.
     * if false, throws an exception.
     * @param com.ibm.tpc.infrastructure.database.DBConnection
     * @throw SQLException
     */
    @Override
    public int delete(DBConnection con)
	throws SQLException
	{
		// Only the WHERE clause is rebuilt; a delete touches no column values.
		htWhereClause.clear();

		if ( m_SummType == -32768 )
		{
			throw new SQLException("ERROR: key SUMM_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("SUMM_TYPE"), String.valueOf(m_SummType));
		}

		if ( m_DevType == -32768 )
		{
			throw new SQLException("ERROR: key DEV_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("DEV_TYPE"), String.valueOf(m_DevType));
		}

		if ( m_CompType == -32768 )
		{
			throw new SQLException("ERROR: key COMP_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("COMP_TYPE"), String.valueOf(m_CompType));
		}

		if ( m_CtrType == -32768 )
		{
			throw new SQLException("ERROR: key CTR_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("CTR_TYPE"), String.valueOf(m_CtrType));
		}
		
		if ( htWhereClause.size() == 0 )
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return
		DBQueryAssistant.performDelete("T_PMM_COUNTER", con, htWhereClause);
	}


    /**
     * this delete generates and executes sql at runtime.
     * verifies if the following keys have been passed in the hashtable.
                 * SUMM_TYPE
                 * DEV_TYPE
                 * COMP_TYPE
                 * CTR_TYPE
     * if true, deletes the record from the database.
     * if false, throws an exception.
     * @param com.ibm.tpc.infrastructure.database.DBConnection
     * @param hastinput : Hashtable containing column names and their fields that are to be deleted.
     * @throw SQLException
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput)
	throws SQLException
	{
		if ( con == null || htinput == null )
		{
			throw new SQLException("ERROR invalid input");
		}

		// Only the four key columns from htinput reach the WHERE clause; any other entries are
		// ignored.
		htWhereClause.clear();

		if ( htinput.get(getColumnInfo("SUMM_TYPE")) == null )
		{
			throw new SQLException(" ERROR: key SUMM_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("SUMM_TYPE"), htinput.get(getColumnInfo("SUMM_TYPE")));

		if ( htinput.get(getColumnInfo("DEV_TYPE")) == null )
		{
			throw new SQLException(" ERROR: key DEV_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("DEV_TYPE"), htinput.get(getColumnInfo("DEV_TYPE")));

		if ( htinput.get(getColumnInfo("COMP_TYPE")) == null )
		{
			throw new SQLException(" ERROR: key COMP_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE")));

		if ( htinput.get(getColumnInfo("CTR_TYPE")) == null )
		{
			throw new SQLException(" ERROR: key CTR_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("CTR_TYPE"), htinput.get(getColumnInfo("CTR_TYPE")));

		if ( htWhereClause.size() == 0 )
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return
		(DBQueryAssistant.performDelete("T_PMM_COUNTER", con, htWhereClause));
	}


    /**
     * this retrieve acts on the member variable values of the Counter object.
     * verifies if all the key values are present.
     * if true, retrieves the desired record from the database.
     * fills in the internal member variables with result from database.
     * if false, throws an exception.
     * @param com.ibm.tpc.infrastructure.database.DBConnection
     * @ return boolean
     * @throw SQLException
     */
    @Override
    public boolean retrieve(DBConnection con)
	throws SQLException
	{
		htWhereClause.clear();

		if ( m_SummType == -32768 )
		{
			throw new SQLException("ERROR: key SUMM_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("SUMM_TYPE"), String.valueOf(m_SummType));
		}

		if ( m_DevType == -32768 )
		{
			throw new SQLException("ERROR: key DEV_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("DEV_TYPE"), String.valueOf(m_DevType));
		}

		if ( m_CompType == -32768 )
		{
			throw new SQLException("ERROR: key COMP_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("COMP_TYPE"), String.valueOf(m_CompType));
		}

		if ( m_CtrType == -32768 )
		{
			throw new SQLException("ERROR: key CTR_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("CTR_TYPE"), String.valueOf(m_CtrType));
		}
		
		if ( htWhereClause.size() == 0 )
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// The result set is local so the statement can be closed in finally even when setFields
		// throws.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PMM_COUNTER", con, htWhereClause, null);

			// Only the first row is read; with all four keys set at most one row is expected to
			// match.
			if(DBrs.next())
			{
				// On a match the members are overwritten with the stored row; when nothing matches
				// they keep their prior values and false is returned.
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			if (DBrs != null)
      			{
				// Closing the statement releases the result set as well, per JDBC; this runs on
				// both success and failure.
				DBrs.getStatement().close();
      			}
		}
		return res;
	}


    /**
     * this retrieve generates and executes sql at runtime.
     * verifies if the following keys have been passed in the hashtable.
                 * SUMM_TYPE
                 * DEV_TYPE
                 * COMP_TYPE
                 * CTR_TYPE
     * if true, retrieves the desired record(s) from the database.
     * @param com.ibm.tpc.infrastructure.database.DBConnection
     * @param hastinput : Hashtable containing column names and their fields that are to be retrieved.
     * @ return com.ibm.tpc.infrastructure.database.objects.Counter
     * @throw SQLException
     */
    public static Counter retrieve(DBConnection con, Hashtable htinput)
	throws SQLException
	{		
		if ( con == null || htinput == null )
		{
			throw new SQLException("ERROR invalid input");
		}
		
		// A new local hashtable is used because this method is static and cannot share the
		// instance fields.
		Hashtable htWhereClause = new Hashtable();
		Counter el = null;

		if ( htinput.get(getColumnInfo("SUMM_TYPE")) == null )
		{
			throw new SQLException(" ERROR: key SUMM_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("SUMM_TYPE"), htinput.get(getColumnInfo("SUMM_TYPE")));

		if ( htinput.get(getColumnInfo("DEV_TYPE")) == null )
		{
			throw new SQLException(" ERROR: key DEV_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("DEV_TYPE"), htinput.get(getColumnInfo("DEV_TYPE")));

		if ( htinput.get(getColumnInfo("COMP_TYPE")) == null )
		{
			throw new SQLException(" ERROR: key COMP_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE")));

		if ( htinput.get(getColumnInfo("CTR_TYPE")) == null )
		{
			throw new SQLException(" ERROR: key CTR_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("CTR_TYPE"), htinput.get(getColumnInfo("CTR_TYPE")));

		if ( htWhereClause.size() == 0 )
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		                
                DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PMM_COUNTER", con, htWhereClause, null);

			if(DBrs.next())
			{
				el = new Counter();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
      			{
				DBrs.getStatement().close();
      			}
		}
		// Null means no row matched the given keys.
		return el;
	}
	
	
    /**
     * this update produces user defined sql and executes the statement.
     * updates the record(s) in the database.
     * @param com.ibm.tpc.infrastructure.database.DBConnection
     * @param htinput : Hashtable containing column names and their values that are to be updated
     * @htWhereClause : Hashtable containing the key fields and values for performing the update
     * @throw SQLException
     * @ returns number of rows affected
     */
    public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause )
	throws SQLException
	{
		if ( con == null || htinput == null || htWhereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		return
		(DBQueryAssistant.performUpdate("T_PMM_COUNTER", con, htinput, htWhereClause));
	}
	
	
    /**
     * this delete produces user defined sql and executes the statement.
     * deletes the record(s) from the database.
     * @param com.ibm.tpc.infrastructure.database.DBConnection
     * @htWhereClause : Hashtable containing the key fields and values for performing the deletes
     * @throw SQLException
     * @ returns number of rows affected
     */
    public static int deletes (DBConnection con, Hashtable htWhereClause) 
	throws SQLException
	{
		if (con == null || htWhereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		return
		(DBQueryAssistant.performDelete("T_PMM_COUNTER", con, htWhereClause));
	}	

           /**
            * This is used to set the fields of the object from the
            * current row of the result set.
            */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		
		// Column names must match T_PMM_COUNTER exactly.
		setSummType(DBrs.getShort("SUMM_TYPE"));
		setDevType(DBrs.getShort("DEV_TYPE"));
		setCompType(DBrs.getShort("COMP_TYPE"));
		setCtrType(DBrs.getShort("CTR_TYPE"));
		// A SQL NULL read through getString comes back as null, which differs from
		// INVALID_STRING_VALUE, but setNonKeyValues leaves it out of the hashtable.
		setNameKey(DBrs.getString("NAME_KEY"));
		setAbbrevKey(DBrs.getString("ABBREV_KEY"));
		setDescKey(DBrs.getString("DESC_KEY"));
		// Under JDBC a SQL NULL read through getShort or getInt comes back as 0, not as the -32768
		// or Integer.MIN_VALUE unset markers, so such a member counts as set and is written back
		// as 0 on a later update.
		setDataType(DBrs.getShort("DATA_TYPE"));
		setUnitType(DBrs.getShort("UNIT_TYPE"));
		setPrecision(DBrs.getShort("PRECISION"));
		setAscending(DBrs.getShort("ASCENDING"));
		setPmTable(DBrs.getString("PM_TABLE"));
		setPmColumn(DBrs.getString("PM_COLUMN"));
		setCategoryId(DBrs.getInt("CATEGORY_ID"));
		setIsMain(DBrs.getString("IS_MAIN"));
		
    }
}

package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZsetEntConToSwitchTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 Data access object for the T_VIEW_ZSET_ENT_CON_TO_SWITCH view.

 @see TViewZsetEntConToSwitchTable
*/
public class ZsetEntConToSwitch extends TViewZsetEntConToSwitchTable
{
  
    
    ////////////////////////////////////////
    //                                    //
    // S T A T I C   C U R S O R          //
    //                                    //
    ////////////////////////////////////////
     
    public static class ZsetEntConToSwitchCursor extends DBCursor
    {     
        /**
         * getAttributes reuses this one instance, so each call overwrites the values returned by
         * the previous call.
         */
        private ZsetEntConToSwitch element = new ZsetEntConToSwitch();
        private DBConnection con;
            
        public ZsetEntConToSwitchCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // The superclass runs the query on the view with the given where clause and column
            // list.
            super("T_VIEW_ZSET_ENT_CON_TO_SWITCH", con, htWhereClause, columns);   
            // The connection is kept because setFields takes it as well as the result set.
            this.con = con;
        }
        

        /**
         * Builds a fresh object for the current row, so results can be kept while the cursor moves
         * on. Returns null when DBrs is null.
         */
        public ZsetEntConToSwitch getObject() throws SQLException
        {
            ZsetEntConToSwitch el = null;
            if(DBrs != null) {
                el = new ZsetEntConToSwitch();
                el.setFields(con, DBrs);
            }       
            return el;
        }
     
        /**
         * Fills and returns the shared element rather than a new object. A caller that keeps the
         * result across rows sees it change, so copy it or use getObject instead. Returns null
         * when DBrs is null.
         */
        public ZsetEntConToSwitch getAttributes() throws SQLException
        {
            if(DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }      
            return null;
        }
     }
     
     
     //
     // Keep the static factory method here, so users can access cursors by class
     public static ZsetEntConToSwitchCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
     {
         // This only constructs the cursor. The caller owns it and must close it.
         return new ZsetEntConToSwitchCursor(con, htWhereClause, columns );   
     }


    ////////////////////////////////////////
    //                                    //
    //         C O N S T R U C T O R      //
    //                                    //
    ////////////////////////////////////////

    /**
     * Constructor, no-dependencies
     */
    public ZsetEntConToSwitch()
    {
        super();
        // clear() is expected to set every field to its unset sentinel, so setNonKeyValues skips
        // fields that were never assigned.
        clear();
    }

    /**
     * Constructor.  Sets the given column values on the object; nothing is
	 * read from the database.
	 * <p>
     * @param PrefixId value of PREFIX_ID
     * @param SwitchId value of SWITCH_ID
     * @param ZsetId value of ZSET_ID
     */
    public ZsetEntConToSwitch(String PrefixId, int SwitchId, int ZsetId)
    {
        super();
        // clear() runs first, and the arguments then overwrite all three fields. Passing
        // Integer.MIN_VALUE for an id still means that id is left out of an insert.
        clear();        
        m_PrefixId  = PrefixId;
        m_SwitchId  = SwitchId;
        m_ZsetId    = ZsetId;
    }

    
    
    ////////////////////////////////////////
    //                                    //
    //         P R O T E C T E D          //
    //                                    //
    ////////////////////////////////////////
    
    
    //
    // The common parts of the SQL statements used for inserting or
    // updating
    //
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // PREFIX_ID is added only when it differs from DBConstants.INVALID_STRING_VALUE, which
        // marks the field as unset.
        if(m_PrefixId != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PREFIX_ID"),  m_PrefixId);
        }
        // Integer.MIN_VALUE marks an unset int column, so an object built with the no-argument
        // constructor adds only the fields that were later assigned.
        if(m_SwitchId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SWITCH_ID"),  String.valueOf(m_SwitchId));
        }
        // The same sentinel rule applies to ZSET_ID. The value goes in as a String, matching the
        // column/value form used by the hashtable insert.
        if(m_ZsetId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ZSET_ID"),  String.valueOf(m_ZsetId));
        }
    }
    
    

    ////////////////////////////////////////
    //                                    //
    //               D M L                //
    //                                    //
    ////////////////////////////////////////

    /**
     * This method insert a new table record based on the data that is in the
     * object. Derived class should call this method to insert a new record 
     * in the table.
     * <p>
     * @param con Database connection.
     * @return  boolean true-row inserted; false-row not inserted.
     * @exception SQLException If any error occurs in the database.
     */
    @Override
    public boolean insert(DBConnection con)
		throws SQLException			
    {
        // htColsAndValues is a shared field, so it is cleared first; otherwise entries from an
        // earlier insert or update would be sent again.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_ZSET_ENT_CON_TO_SWITCH", con, htColsAndValues );
    }
    
    
    /**
     * This method inserts a new table record based on the data that is in the
     * hashtable. The column names of the table along with the corresponding value 
     * to be inserted is specified in the hashtable. The derived class should
     * call this method to insert a new record in the table.
     * <p>
     * For example to insert a record in the table, you can specify the values 
     * for various columns as follows.
     * <pre>
     * Hashtable htColsAndValues = new Hashtable();
     * htColsAndValues.put("INTCOL",  new String("5"));
     * htColsAndValues.put("STRINGCOL",  new String("HELLO"));
     * htColsAndValues.put("DATECOL",  new String("whatever date"));
     * </pre>
     *
     * @param con Database connection.
     * @param htinput Column names and their values to be inserted.
     * @return  boolean true-record inserted; false-record not inserted.
     * @exception SQLException If the input is null or any error occurs in the database.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput)
		throws SQLException
	{
        // Only null input is rejected. Column names and values in htinput go to performInsert as
        // given.
        if(con == null || htinput == null) throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performInsert("T_VIEW_ZSET_ENT_CON_TO_SWITCH", con, htinput);
    }
    
    
    
    /**
     * Updating by the object's primary key is not supported, as this table
     * has no primary keys.
     * <p>
     * @param con Database connection.
     * @return int never returns normally.
     * @exception SQLException Always, as no primary keys are specified for this table.
     */
    @Override
    public int update(DBConnection con)
		throws SQLException			
    {
        htColsAndValues.clear();
        // The where clause is emptied and nothing is added, because the view has no key columns.
        // The size check below therefore always throws.
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_VIEW_ZSET_ENT_CON_TO_SWITCH", con, htColsAndValues, htWhereClause);
    }
    
    
    /**
     * Updating by the object's primary key is not supported, as this table
     * has no primary keys.
     *
     * @param con Database connection.
     * @param htinput Column names and their values to be updated.
     * @return int never returns normally.
     * @exception SQLException If the input is null, otherwise always as no primary
     * keys are specified for this table.
     */
    @Override
    public int update(DBConnection con, Hashtable htinput)
		throws SQLException
    {
        if(con == null || htinput == null) throw new SQLException("ERROR invalid input");
        // Nothing is put into the where clause after clearing it, so this method always throws
        // once the null check passes.
        htWhereClause.clear();        
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_VIEW_ZSET_ENT_CON_TO_SWITCH", con, htinput, htWhereClause);
    }
    
    
    
    /**
     * Deleting by the object's primary key is not supported, as this table
     * has no primary keys.
     * <p>
     * @param con Database connection.
     * @return int never returns normally.
     * @exception SQLException Always, as no primary keys are specified for this table.
     */
    @Override
    public int delete(DBConnection con)
		throws SQLException			
	{
        // With no key columns the where clause stays empty, which makes the check below throw on
        // every call.
        htWhereClause.clear();
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_VIEW_ZSET_ENT_CON_TO_SWITCH", con, htWhereClause);
    }
		
		
	/**
	 * Deleting by primary key is not supported, as this table has no
	 * primary keys.
	 * 
	 * @param con Database connection.
	 * @param htinput Primary keys and their values.
	 * @return int never returns normally.
	 * @exception SQLException If the input is null, otherwise always as no primary
	 * keys are specified for this table.
	 */
    @Override
	public int delete(DBConnection con, Hashtable htinput)
		throws SQLException
	{
        if(con == null || htinput == null) throw new SQLException("ERROR invalid input");
		// htinput is not copied into the where clause, so after the null check this method always
		// throws.
		htWhereClause.clear();
        
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
        return DBQueryAssistant.performDelete("T_VIEW_ZSET_ENT_CON_TO_SWITCH", con, htWhereClause);
	}

    /**
     * Retrieving by the object's primary key is not supported, as this table
     * has no primary keys.
     * <p>
     * @param con Database connection.
     * @return boolean never returns normally.
     * @exception SQLException Always, as no primary keys are specified for this table.
     */
    @Override
    public boolean retrieve(DBConnection con)
		throws SQLException
    {
        // The cleared where clause is never filled, so retrieve throws before any query is run.
        htWhereClause.clear();
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet    DBrs = null;
        boolean ret = false;
        try {
           DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZSET_ENT_CON_TO_SWITCH", con, htWhereClause, null);
           if(DBrs.next()) {
              setFields(con, DBrs);
              ret = true;
           }
        }
        finally {
           // Closing the statement releases the result set on both the normal and the exception
           // path.
           if(DBrs != null) DBrs.getStatement().close();
        }
        return ret;
    }
    
    
    
    /**
     * Retrieving a ZsetEntConToSwitch record by primary key is not supported,
     * as this table has no primary keys.
     * <p>
     * @param con Database connection.
     * @param htinput Column names that identify the table record.
     * @return ZsetEntConToSwitch never returns normally.
     * @exception SQLException If the input is null, otherwise always as no primary
     * keys are specified for this table.
     */
    public static ZsetEntConToSwitch retrieve(DBConnection con, Hashtable htinput)
    throws SQLException
    {
        if(con == null || htinput == null) throw new SQLException("ERROR invalid input");
        // A new, empty where clause is built and htinput is not added to it, so the check below
        // always throws.
        Hashtable htWhereClause = new Hashtable();
        ZsetEntConToSwitch el = null;
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet    DBrs = null;
        try {
           DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZSET_ENT_CON_TO_SWITCH", con, htWhereClause, null);
           if(DBrs.next()) {
              el = new ZsetEntConToSwitch();
              el.setFields(con, DBrs);
           }
        }
        finally {
           if(DBrs != null) DBrs.getStatement().close();
        }
        return el;
    }
    
    
    
	/**
	 * This API is used to update rows with whatever is supplied in the hashtable.
	 * 
	 * @param con Database connection.
	 * @param htinput column/value pairs that need to be used when updating rows.
	 * @param htWhereClause column/value pairs that need to be used when selecting rows.
	 * @return int Returns the number of rows updated.
	 * @exception SQLException If the input is null or any error occurs in the database.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
        // All three tables must be non-null. The where clause is passed through as given, so its
        // entries alone choose which rows change.
        if(con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_VIEW_ZSET_ENT_CON_TO_SWITCH", con, htinput, htWhereClause);
	}
	
	
	/**
	 * This API is used to delete rows from this table based on what is specified in
	 * htWhereClause.
	 * 
	 * @param con Database connection.
	 * @param htWhereClause column/value pairs that need to be used when selecting rows.
	 * @return int Returns the number of rows deleted.
	 * @exception SQLException If the input is null or any error occurs in the database.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
        // The caller's where clause alone chooses the rows. Only null is rejected here, not an
        // empty table.
        if(con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_VIEW_ZSET_ENT_CON_TO_SWITCH", con, htWhereClause);
	}
	


    ////////////////////////////////////////
    //                                    //
    //      G E T   F I E L D S           //
    //                                    //
    ////////////////////////////////////////

    /**
     * Sets the fields of the object by reading from the ResultSet.
     * @param con Database connection.
     * @param DBrs result set positioned on the row to read.
     * @exception SQLException If cannot get data from DBResultSet   
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)
        throws SQLException
    {
        // Reads are by column name, so the order of columns in the query does not matter. getInt
        // returns 0 for SQL NULL under JDBC rules, not the Integer.MIN_VALUE sentinel.
        setPrefixId               (DBrs.getString("PREFIX_ID"));
        setSwitchId               (DBrs.getInt("SWITCH_ID"));
        setZsetId                 (DBrs.getInt("ZSET_ID"));
    }

}

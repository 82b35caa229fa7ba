/*
 * Maps rows of the T_RES_SWITCH_ATTRIBUTE_SNAPSHOT table, keyed by SWITCH_WWN, onto an object that
 * holds four column values, and runs insert, update, delete and retrieve against that table
 * through DBQueryAssistant. Instance methods take the key and values from the object's own fields.
 * The overloads that take a Hashtable use the caller's column-to-value map instead. Key-based
 * operations throw SQLException before reaching the database when SWITCH_WWN is unset or absent.
 * Rows read back, whether by retrieve or by the nested cursor, are copied into an object through
 * setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SwitchAttributeSnapshot extends TResSwitchAttributeSnapshotTable
{
/**
 * Cursor over the table's rows, filtered by a where-clause map and limited to the given columns;
 * the connection is kept so each row can be handed to setFields.
 */
public static class SwitchAttributeSnapshotCursor extends DBCursor{
    /**
     * Single reusable instance filled by getAttributes; each call overwrites it, so a caller who
     * keeps a row across calls should use getObject instead.
     */
    private SwitchAttributeSnapshot element = new SwitchAttributeSnapshot();
    private DBConnection con;
    
    public SwitchAttributeSnapshotCursor( DBConnection con, Hashtable htWhereClause,
                                        Vector columns ) throws java.sql.SQLException {
        super( "T_RES_SWITCH_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns );
        this.con = con;
    }
    
    /**
     * Builds a fresh object from the cursor's current row, so returned objects stay independent
     * between calls; returns null when the cursor has no result set.
     */
    public SwitchAttributeSnapshot getObject() throws java.sql.SQLException {
        SwitchAttributeSnapshot el = null;
        if( DBrs != null ) {
            el = new SwitchAttributeSnapshot();
            el.setFields(con, DBrs) ;
        }
        return el;
    }
    
    /**
     * Variant of getObject that refills the shared element instead of allocating, returning null
     * when there is no result set.
     */
    public SwitchAttributeSnapshot getAttributes() throws java.sql.SQLException {
        if( DBrs != null )
        {
            element.setFields(con, DBrs) ;
            return element;
        }
        else
        	return null;
    }
}
    /**
     * Factory that opens a cursor; the where-clause map and column vector are passed straight to
     * the DBCursor constructor.
     */
    public static SwitchAttributeSnapshotCursor getCursor( DBConnection con,
                                                  Hashtable htWhereClause, Vector columns ) throws java.sql.SQLException {
        return new SwitchAttributeSnapshotCursor( con, htWhereClause, columns );
    }
public SwitchAttributeSnapshot()
{
    clear();
}
/* Convenience constructor to initialize all column values */
public SwitchAttributeSnapshot(String SwitchWwn,String Version,short Detectable,int OperationalStatus)
{
    // Calling clear first means any field this constructor does not assign keeps whatever clear
    // sets, the same as with the no-argument constructor.
    clear();
    m_SwitchWwn = SwitchWwn;
    m_Version = Version;
    m_Detectable = Detectable;
    m_OperationalStatus = OperationalStatus;
}


/* Internal method: puts the initialized non-key columns into the given table */

private void setNonKeyValues(Hashtable htColsAndValues )
{
    // A non-key column is added only when its field differs from its sentinel
    // (INVALID_STRING_VALUE, -32768 for the short, Integer.MIN_VALUE for the int), so only columns
    // the caller set are written; for example, with only Detectable set to 1, the map gains just
    // DETECTABLE mapped to "1". Numbers are stored as strings.
    if (m_Version != DBConstants.INVALID_STRING_VALUE) 
    	htColsAndValues.put(getColumnInfo("VERSION"),m_Version); 
    if (m_Detectable != -32768) 
    	htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable)); 
    if (m_OperationalStatus != Integer.MIN_VALUE) 
    	htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),String.valueOf(m_OperationalStatus)); 

}
public boolean insert(DBConnection con) throws java.sql.SQLException
{
    // The column map is an inherited field shared by insert and update, so it is cleared first to
    // drop values left from an earlier call on this object.
    htColsAndValues.clear();
    /* Making sure that all the key vairables have been initiatlized */
    if ( m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
    {
        throw new java.sql.SQLException("ERROR: key SWITCH_WWN not found");
    }
    // For insert the key goes into the same map as the values; SWITCH_WWN is required and every
    // other column is optional.
    htColsAndValues.put(getColumnInfo("SWITCH_WWN"),m_SwitchWwn); 

    /* putting only those values that have been initialized */

    setNonKeyValues( htColsAndValues);
    return DBQueryAssistant.performInsert( "T_RES_SWITCH_ATTRIBUTE_SNAPSHOT",con,htColsAndValues);
}
/**
 * Inserts the caller's map as given; only the presence of SWITCH_WWN is checked, and none of this
 * object's fields are used.
 */
public boolean insert(DBConnection con, Hashtable htinput) throws java.sql.SQLException
{
    
	if ( ( con == null ) || ( htinput == null ) )
		throw new java.sql.SQLException("ERROR invalid input");
    if ( (  htinput.get( getColumnInfo( "SWITCH_WWN" )) == null) )
    {
        throw new java.sql.SQLException(" ERROR: key SWITCH_WWN not found");
    }

//  Insert the values in the table
    return DBQueryAssistant.performInsert( "T_RES_SWITCH_ATTRIBUTE_SNAPSHOT", con, htinput );
}

public int update(DBConnection con) throws java.sql.SQLException
{
    // Both inherited maps are cleared because the key goes into the where clause while the set
    // non-key values go into the column map.
    htColsAndValues.clear();
    htWhereClause.clear();
    /* Making sure that all the key vairables have been initiatlized */
    if ( m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
    {
        throw new java.sql.SQLException("ERROR: key SWITCH_WWN not found");
    }
    htWhereClause.put(getColumnInfo("SWITCH_WWN"),m_SwitchWwn); 

    // putting only those values that have been initialized 
    setNonKeyValues( htColsAndValues);

    if (htWhereClause.size() == 0 )
        throw new java.sql.SQLException("Method does not work as no "
            +"primary keys are specified for this table");
    // The column map holds only the set non-key fields and never the key; the result is the count
    // returned by performUpdate.
    return DBQueryAssistant.performUpdate( "T_RES_SWITCH_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause );
}
public int update(DBConnection con,Hashtable htinput) throws java.sql.SQLException
{
    if ( ( con == null ) || ( htinput == null ) )
       throw new java.sql.SQLException("ERROR invalid input");   
    htWhereClause.clear();
    if ( ( htinput.get(getColumnInfo("SWITCH_WWN")) == null) )
         throw new java.sql.SQLException(" ERROR: key SWITCH_WWN not found");
    // The key value is copied into the where clause but also stays in htinput, so the update
    // writes SWITCH_WWN back with the same value.
    htWhereClause.put( getColumnInfo("SWITCH_WWN"),htinput.get(getColumnInfo("SWITCH_WWN")));
    if (htWhereClause.size() == 0 )
        throw new java.sql.SQLException("Method does not work as no "
            +"primary keys are specified for this table");
    return DBQueryAssistant.performUpdate( "T_RES_SWITCH_ATTRIBUTE_SNAPSHOT",con,htinput,htWhereClause);
}
/**
 * Deletes the row matching this object's SWITCH_WWN; all other fields are ignored.
 */
public int delete(DBConnection con) throws java.sql.SQLException
{
    htWhereClause.clear();
    /* Making sure that all the key vairables have been initiatlized */
    if ( m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
    {
        throw new java.sql.SQLException("ERROR: key SWITCH_WWN not found");
    }
    htWhereClause.put(getColumnInfo("SWITCH_WWN"),m_SwitchWwn); 
    if (htWhereClause.size() == 0 )
        throw new java.sql.SQLException("Method does not work as no "
            +"primary keys are specified for this table");
    return DBQueryAssistant.performDelete( "T_RES_SWITCH_ATTRIBUTE_SNAPSHOT",con,htWhereClause);
}
public int delete(DBConnection con, Hashtable htinput) throws java.sql.SQLException
{
    
  if ( ( con == null ) || ( htinput == null ) )
    throw new java.sql.SQLException("ERROR invalid input");
    htWhereClause.clear();
    if ( ( htinput.get(getColumnInfo("SWITCH_WWN")) == null) )
    	throw new java.sql.SQLException(" ERROR: key SWITCH_WWN not found");    
    // Only SWITCH_WWN from htinput selects the row; any other entries in the map are ignored.
    htWhereClause.put(getColumnInfo("SWITCH_WWN"),htinput.get(getColumnInfo("SWITCH_WWN")));
    if (htWhereClause.size() == 0 )
        throw new java.sql.SQLException("Method does not work as no "
            +"primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_SWITCH_ATTRIBUTE_SNAPSHOT",con,htWhereClause);
}

/**
  * Retrieve one record from this table into the data members of object.
  * @param con The DBConnection to the database to retrieve this table's record from. 
*/
public boolean retrieve(DBConnection con) throws java.sql.SQLException
{
    // Fills this object's fields from the first matching row and returns true, or returns false
    // and leaves the fields unchanged when no row matches.
    htWhereClause.clear();
    /* Making sure that all the key vairables have been initiatlized */
    if ( m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
    {
        throw new java.sql.SQLException("ERROR: key SWITCH_WWN not found");
    }
    htWhereClause.put(getColumnInfo("SWITCH_WWN"),m_SwitchWwn); 
    if (htWhereClause.size() == 0 )
        throw new java.sql.SQLException("Method does not work as no "
            +"primary keys are specified for this table");
    DBResultSet DBrs = null;
    boolean res = false ;
    try {
        DBrs = DBQueryAssistant.performRetrieve( "T_RES_SWITCH_ATTRIBUTE_SNAPSHOT", con,
            htWhereClause, null );
        if( DBrs.next() ){
            setFields( con, DBrs );
            res = true ;
        }
    } finally {
        // The statement is closed in finally so it is released even when next or setFields throws.
        if( DBrs != null )
            DBrs.getStatement().close();
    }
    return res ;
}

public static SwitchAttributeSnapshot retrieve(DBConnection con, Hashtable htinput)
    throws java.sql.SQLException
{    
    if ( ( con == null ) || ( htinput == null ) )
        throw new java.sql.SQLException("ERROR invalid input");

    // A local where-clause map is needed because a static method cannot reach the inherited
    // instance field.
    Hashtable htWhereClause = new Hashtable();

    SwitchAttributeSnapshot el = null ;
    if ( ( htinput.get(getColumnInfo("SWITCH_WWN")) == null) )
        throw new java.sql.SQLException(" ERROR: key SWITCH_WWN not found");
    htWhereClause.put(getColumnInfo("SWITCH_WWN"),htinput.get(getColumnInfo("SWITCH_WWN")));
    if (htWhereClause.size() == 0 )
        throw new java.sql.SQLException("Method does not work as no "
            +"primary keys are specified for this table");
    DBResultSet DBrs = null;
    try {
        DBrs = DBQueryAssistant.performRetrieve( "T_RES_SWITCH_ATTRIBUTE_SNAPSHOT",con,
            htWhereClause, null );
        if( DBrs.next() ){
            el = new SwitchAttributeSnapshot();
            el.setFields( con, DBrs );
        }
    } finally {
        if( DBrs != null )
            DBrs.getStatement().close();
    }
    // Null means no row matched the key; only the first matching row is read.
    return el ;
}

/**
 * Updates every row matching a caller-built where clause with no key check, so the where map is
 * passed through exactly as given.
 */
public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws java.sql.SQLException
{
    if ( ( con == null ) || ( htinput == null ) || ( htWhereClause == null) )
        throw new java.sql.SQLException("ERROR invalid input");  
    return DBQueryAssistant.performUpdate( "T_RES_SWITCH_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause );
}

/**
 * Deletes by any caller-built where clause without requiring SWITCH_WWN; the result is the count
 * returned by performDelete.
 */
public static int deletes(DBConnection con, Hashtable htWhereClause)
    throws java.sql.SQLException
{    
    if ( ( con == null ) || ( htWhereClause == null) )
        throw new java.sql.SQLException("ERROR invalid input");  
    return DBQueryAssistant.performDelete( "T_RES_SWITCH_ATTRIBUTE_SNAPSHOT",con,htWhereClause);
}
protected void setFields(DBConnection con, DBResultSet DBrs ) throws SQLException{
    
    // All four columns are read by name and stored through their setters, so the result set must
    // contain each of them.
    setSwitchWwn(DBrs.getString("SWITCH_WWN"));
    setVersion(DBrs.getString("VERSION"));
    setDetectable(DBrs.getShort("DETECTABLE")); 
    setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
}
}

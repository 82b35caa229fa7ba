/*
 * Maps rows of table T_PRF_DSPOOL to a Java object and back, and runs insert, update, delete and
 * retrieve calls for it through DBQueryAssistant. TIME_ID and ELEMENT_ID act as the row key: every
 * key-based method checks both before it touches the database. Instance methods fill the inherited
 * htColsAndValues and htWhereClause maps from the object's fields, so calls on one object
 * overwrite each other's maps. Static methods take caller-built maps instead. A nested cursor
 * walks a result set, and setFields copies a row into an object.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfDspoolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**OBJECT REPRESENTATION OF TABLE T_PRF_DSPOOL*/

public class Dspool extends TPrfDspoolTable
{
 /**
  * Cursor over T_PRF_DSPOOL rows that turns the current row of the inherited DBrs into Dspool
  * objects, using the connection it was built with.
  */
 public static class DspoolCursor extends DBCursor{
	/**
	 * Single reusable instance that getAttributes refills on every call, so a reference it
	 * returned earlier changes when the cursor moves on.
	 */
	private Dspool element = new Dspool();
	/**
	 * Kept only so that setFields can be given the same connection the cursor was opened with.
	 */
	private DBConnection con;
	public DspoolCursor(DBConnection con,Hashtable htWhereClause,Vector columns)throws SQLException{
	    super("T_PRF_DSPOOL",con,htWhereClause,columns);
	    this.con = con;
	}
	
	/**
	 * Builds a fresh Dspool for the current row, so results from earlier calls stay unchanged.
	 * Returns null when there is no result set.
	 */
	public Dspool getObject()throws SQLException{
	    Dspool el = null;
	    if(DBrs!=null){
		el = new Dspool();
		el.setFields(con,DBrs);
	    }
	    return el;
	}
	
	/**
	 * Refills the shared element instead of allocating, so it is cheaper than getObject. Callers
	 * that keep rows across calls must copy them, because each call overwrites the same object.
	 * Returns null when there is no result set.
	 */
	public Dspool getAttributes()throws SQLException{
	    if(DBrs!=null){
		element.setFields(con,DBrs);
		return element;
	    }
	    return null;
	}
}
/**
 * Factory that only forwards to the cursor constructor; the where clause and column list go
 * straight to DBCursor with the table name.
 */
public static DspoolCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns)throws SQLException{
    return new DspoolCursor(con,htWhereClause,columns);
}
    /**
     * default constructor
     */
    public Dspool()
    {
        // Resets every field through the inherited clear(), so a new object starts with all
        // columns in the state that the insert and update methods skip.
        clear();
    }

    /**
     * constructor for all columns
     */
    public Dspool(int TimeId, int DevId, int ElementId, int IntervalLen, short NumArrays, int NumVols, long BackReadIo, long BackWriteIo, long BackReadKb, long BackWriteKb, long BackReadTime, long BackWriteTime, long FrntReadNrmIo, long FrntWriteNrmIo, long FrntReadSeqIo, long FrntWriteSeqIo, long FrntReadNrmHits, long FrntWriteNrmHits, long FrntReadSeqHits, long FrntWriteSeqHits, long FrntReadKb, long FrntWriteKb, long FrntReadTime, long FrntWriteTime, long FrntD2cNrm, long FrntD2cSeq, long FrntC2d, long FrntDfwNrmIo, long FrntDfwSeqIo, long FrntDelayIo, long FrntRmr, long FrntRmrHits, long FrntQwp, long FrntXrcXfrTrks, long FrntHpfReadIo, long FrntHpfWriteIo, int MHaUtil, int MSmpUtil, int MBusUtil, int MDaUtil, int MHddUtil, int MSsdUtil, int MActivity)
    {
        // clear() runs first, although every column is assigned below. Passing a type's MIN_VALUE
        // for a column still makes later calls treat that column as unset.
        clear();
        m_TimeId = TimeId;
        m_DevId = DevId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_NumArrays = NumArrays;
        m_NumVols = NumVols;
        m_BackReadIo = BackReadIo;
        m_BackWriteIo = BackWriteIo;
        m_BackReadKb = BackReadKb;
        m_BackWriteKb = BackWriteKb;
        m_BackReadTime = BackReadTime;
        m_BackWriteTime = BackWriteTime;
        m_FrntReadNrmIo = FrntReadNrmIo;
        m_FrntWriteNrmIo = FrntWriteNrmIo;
        m_FrntReadSeqIo = FrntReadSeqIo;
        m_FrntWriteSeqIo = FrntWriteSeqIo;
        m_FrntReadNrmHits = FrntReadNrmHits;
        m_FrntWriteNrmHits = FrntWriteNrmHits;
        m_FrntReadSeqHits = FrntReadSeqHits;
        m_FrntWriteSeqHits = FrntWriteSeqHits;
        m_FrntReadKb = FrntReadKb;
        m_FrntWriteKb = FrntWriteKb;
        m_FrntReadTime = FrntReadTime;
        m_FrntWriteTime = FrntWriteTime;
        m_FrntD2cNrm = FrntD2cNrm;
        m_FrntD2cSeq = FrntD2cSeq;
        m_FrntC2d = FrntC2d;
        m_FrntDfwNrmIo = FrntDfwNrmIo;
        m_FrntDfwSeqIo = FrntDfwSeqIo;
        m_FrntDelayIo = FrntDelayIo;
        m_FrntRmr = FrntRmr;
        m_FrntRmrHits = FrntRmrHits;
        m_FrntQwp = FrntQwp;
        m_FrntXrcXfrTrks = FrntXrcXfrTrks;
        m_FrntHpfReadIo = FrntHpfReadIo;
        m_FrntHpfWriteIo = FrntHpfWriteIo;
        m_MHaUtil = MHaUtil;
        m_MSmpUtil = MSmpUtil;
        m_MBusUtil = MBusUtil;
        m_MDaUtil = MDaUtil;
        m_MHddUtil = MHddUtil;
        m_MSsdUtil = MSsdUtil;
        m_MActivity = MActivity;
    }



    /**
     * 
     * For each set  value(not  'NULL') in the current object adds the column name  & corresponding values.
     * to the hashtable
     * @param htColsAndValues an hastable(input & output parameter)
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Each column is added only when its field differs from its type's MIN_VALUE, which this
        // class uses as "no value". For example, m_NumVols = 12 adds the entry for NUM_VOLS with
        // the string "12", while an m_FrntRmr of Long.MIN_VALUE leaves FRNT_RMR out. Values are
        // stored as strings via String.valueOf, and the map keys are whatever getColumnInfo
        // returns.
        if(m_DevId!=Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
        if(m_IntervalLen!=Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
        // NUM_ARRAYS is a short, so its unset marker is Short.MIN_VALUE, not Integer.MIN_VALUE.
        if(m_NumArrays!=Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("NUM_ARRAYS"),String.valueOf(m_NumArrays));
        if(m_NumVols!=Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("NUM_VOLS"),String.valueOf(m_NumVols));
        if(m_BackReadIo!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("BACK_READ_IO"),String.valueOf(m_BackReadIo));
        if(m_BackWriteIo!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("BACK_WRITE_IO"),String.valueOf(m_BackWriteIo));
        if(m_BackReadKb!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("BACK_READ_KB"),String.valueOf(m_BackReadKb));
        if(m_BackWriteKb!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("BACK_WRITE_KB"),String.valueOf(m_BackWriteKb));
        if(m_BackReadTime!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("BACK_READ_TIME"),String.valueOf(m_BackReadTime));
        if(m_BackWriteTime!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("BACK_WRITE_TIME"),String.valueOf(m_BackWriteTime));
        if(m_FrntReadNrmIo!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_IO"),String.valueOf(m_FrntReadNrmIo));
        if(m_FrntWriteNrmIo!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_IO"),String.valueOf(m_FrntWriteNrmIo));
        if(m_FrntReadSeqIo!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_IO"),String.valueOf(m_FrntReadSeqIo));
        if(m_FrntWriteSeqIo!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_IO"),String.valueOf(m_FrntWriteSeqIo));
        if(m_FrntReadNrmHits!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_HITS"),String.valueOf(m_FrntReadNrmHits));
        if(m_FrntWriteNrmHits!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_HITS"),String.valueOf(m_FrntWriteNrmHits));
        if(m_FrntReadSeqHits!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_HITS"),String.valueOf(m_FrntReadSeqHits));
        if(m_FrntWriteSeqHits!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_HITS"),String.valueOf(m_FrntWriteSeqHits));
        if(m_FrntReadKb!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_READ_KB"),String.valueOf(m_FrntReadKb));
        if(m_FrntWriteKb!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_WRITE_KB"),String.valueOf(m_FrntWriteKb));
        if(m_FrntReadTime!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_READ_TIME"),String.valueOf(m_FrntReadTime));
        if(m_FrntWriteTime!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_WRITE_TIME"),String.valueOf(m_FrntWriteTime));
        if(m_FrntD2cNrm!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_D2C_NRM"),String.valueOf(m_FrntD2cNrm));
        if(m_FrntD2cSeq!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_D2C_SEQ"),String.valueOf(m_FrntD2cSeq));
        if(m_FrntC2d!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_C2D"),String.valueOf(m_FrntC2d));
        if(m_FrntDfwNrmIo!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_DFW_NRM_IO"),String.valueOf(m_FrntDfwNrmIo));
        if(m_FrntDfwSeqIo!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_DFW_SEQ_IO"),String.valueOf(m_FrntDfwSeqIo));
        if(m_FrntDelayIo!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_DELAY_IO"),String.valueOf(m_FrntDelayIo));
        if(m_FrntRmr!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_RMR"),String.valueOf(m_FrntRmr));
        if(m_FrntRmrHits!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_RMR_HITS"),String.valueOf(m_FrntRmrHits));
        if(m_FrntQwp!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_QWP"),String.valueOf(m_FrntQwp));
        if(m_FrntXrcXfrTrks!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_XRC_XFR_TRKS"),String.valueOf(m_FrntXrcXfrTrks));
        if(m_FrntHpfReadIo!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_HPF_READ_IO"),String.valueOf(m_FrntHpfReadIo));
        if(m_FrntHpfWriteIo!=Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FRNT_HPF_WRITE_IO"),String.valueOf(m_FrntHpfWriteIo));
        if(m_MHaUtil!=Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("M_HA_UTIL"),String.valueOf(m_MHaUtil));
        if(m_MSmpUtil!=Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("M_SMP_UTIL"),String.valueOf(m_MSmpUtil));
        if(m_MBusUtil!=Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("M_BUS_UTIL"),String.valueOf(m_MBusUtil));
        if(m_MDaUtil!=Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("M_DA_UTIL"),String.valueOf(m_MDaUtil));
        if(m_MHddUtil!=Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("M_HDD_UTIL"),String.valueOf(m_MHddUtil));
        if(m_MSsdUtil!=Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("M_SSD_UTIL"),String.valueOf(m_MSsdUtil));
        if(m_MActivity!=Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("M_ACTIVITY"),String.valueOf(m_MActivity));
    }


/**
     * Inserts the current object into a database.
     *
     * @param con each DBConnection object represents a connection with a specific database.
     * @return <CODE> true </CODE> if insertion is successful.
     */
    public boolean insert(DBConnection con)throws SQLException
    {
        // The shared map is cleared first, so entries from an earlier call on this object do not
        // leak into this insert.
        htColsAndValues.clear();
            // Both key columns must be set; either one left at Integer.MIN_VALUE stops the insert
            // with an SQLException before the database is reached.
            if(m_TimeId==Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");
            htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
            if(m_ElementId==Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
            htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
        // Non-key columns follow the keys, and unset columns are simply left out of the insert.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_DSPOOL",con,htColsAndValues);
    }



    /**
     * Inserts an object into a database.
     *
     * @param con each DBConnection object represents a connection with a database
     * @param  htinput a Hashtable containing values(input parameter)
     */
    public boolean insert(DBConnection con,Hashtable htinput)throws SQLException
    {
        // Unlike insert(con), the caller's map is sent as given. The only checks are that both key
        // columns are present, looked up by their getColumnInfo keys, so a map keyed any other way
        // fails here.
        if(con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
            if(htinput.get(getColumnInfo("TIME_ID"))==null)
                throw new SQLException(" ERROR: key TIME_ID not found");
            if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
        return DBQueryAssistant.performInsert("T_PRF_DSPOOL",con,htinput);
    }



/**
     * Updates the row that refers the current object in db table.
     *
     * @param con each DBConnection object represents a connection with a specific database
     * @exception SQLException is thrown if a database access error occurs
     * @return   int  the no of rows affected
     */

    public int update(DBConnection con)throws SQLException
    {
        // Both shared maps are cleared, because the SET values and the WHERE values are rebuilt
        // from the fields on every call.
        htColsAndValues.clear();
        htWhereClause.clear();
            if(m_TimeId==Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");
            // The key fields go only into the WHERE clause, so this method never changes TIME_ID
            // or ELEMENT_ID of the row.
            htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
            if(m_ElementId==Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
        // Only columns whose fields are set become SET entries. Columns left at MIN_VALUE keep
        // their stored values, so a partly filled object updates only those columns.
        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_PRF_DSPOOL",con,htColsAndValues,htWhereClause);
    }



    /**
     * Updates the row that contains specific primary key value in the db table.
     *
     * @param con each DBConnection object represents a connection with a specific database
     * @param htinput a hastable containing primarykey values
     * @return   int  the no of rows affected
     */
    public int update(DBConnection con,Hashtable htinput)throws SQLException
    {
        if(con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
       
            // Only the WHERE map is cleared and reused. The SET values come straight from htinput,
            // which still holds the key columns, so the keys are written back with the same values
            // they are matched on.
            htWhereClause.clear();
            
            if(htinput.get(getColumnInfo("TIME_ID"))==null)
                throw new SQLException(" ERROR: key TIME_ID not found");
            // The WHERE value is copied as the caller gave it, without String.valueOf conversion,
            // unlike update(con).
            htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
            
            if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // htinput is the SET map here, so every entry in it, including any extra non-key column,
        // is written to the matched row.
        return DBQueryAssistant.performUpdate("T_PRF_DSPOOL",con,htinput,htWhereClause);
    }




    /**
     * Deletes the row that refers the current object in db  table.
     *
     * @param con each DBConnection object represents a connection with a specific database
     * @return   int  the no of rows affected
     */

    public int delete(DBConnection con)throws SQLException
    {
        // Only the WHERE map is needed for a delete; htColsAndValues is left as the last call
        // filled it.
        htWhereClause.clear();
            if(m_TimeId==Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
            if(m_ElementId==Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // The WHERE clause holds both keys, so the rows removed are exactly those matching this
        // TIME_ID and ELEMENT_ID pair.
        return DBQueryAssistant.performDelete("T_PRF_DSPOOL",con,htWhereClause);
    }


   
    /**
     * Deletes the row(s) that contain the specific primary key value(s) from the db table.
     *
     * @param con each DBConnection object represents a connection with a specific database
     * @param htinput a hastable containing primarykey values
     * @return   int  the no of rows affected
     */
    public int delete(DBConnection con,Hashtable htinput)throws SQLException
    {
        if(con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
             // Reuses this object's WHERE map rather than a local one, so the object's earlier
             // WHERE state is replaced by the caller's key values.
             htWhereClause.clear();
        
                if(htinput.get(getColumnInfo("TIME_ID"))==null)
                    throw new SQLException(" ERROR: key TIME_ID not found");
                htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
            
                if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
                    throw new SQLException(" ERROR: key ELEMENT_ID not found");
                // Only the two key entries are copied across; any other column in htinput plays no
                // part in choosing which rows are deleted.
                htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        // The return value is the affected-row count that performDelete gives back.
        return DBQueryAssistant.performDelete("T_PRF_DSPOOL",con,htWhereClause);
    }



 /**
     * Retrieves a specific row into the current object from the db table.
     *
     * @param con each DBConnection object represents a connection with a specific database
     * @return  <CODE> true </CODE>  if retrieval is successful
     */
   public boolean retrieve(DBConnection con)throws SQLException
    {   
            
        // Loads the row named by this object's own key fields into this same object, overwriting
        // its other fields.
        htWhereClause.clear();
            if(m_TimeId==Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
            if(m_ElementId==Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        DBResultSet DBrs = null;
        // Stays false when no row matches, and the object's fields are then left as they were.
        boolean res = false;
        try{
	        // A null column list is passed, and setFields below reads every column by name from
	        // the result.
	        DBrs = DBQueryAssistant.performRetrieve("T_PRF_DSPOOL",con,htWhereClause,null);
	        // Only the first matching row is read, even if more rows share the key pair.
	        if(DBrs.next())
	        {
	            setFields(con,DBrs);
	            res = true;
	        }
        }
        finally{
	        // The statement is closed on every path, including when setFields throws. If
	        // performRetrieve itself throws, DBrs is still null and nothing is closed.
	        if(DBrs!=null)DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * retrieves the object of the database wrt to input parameter values.
     *
     * @param con each DBConnection object represents a connection with a specific database
     * @param htinput a hastable containing values
     * @return    <CODE> el </CODE> the object retrieved from the database
     */
    public static Dspool retrieve(DBConnection con,Hashtable htinput)throws SQLException
    {   Hashtable htWhereClause = new Hashtable();
        Dspool el = null;
        if(con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
       
            // getColumnInfo is called from a static context here, so it must be a static member of
            // TPrfDspoolTable.
            if(htinput.get(getColumnInfo("TIME_ID"))==null)
                throw new SQLException(" ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
            if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        DBResultSet DBrs = null;
        try{
	        // Same query as the instance retrieve, but on a match a new Dspool is returned, and on
	        // no match the result is null rather than false.
	        DBrs = DBQueryAssistant.performRetrieve("T_PRF_DSPOOL",con,htWhereClause,null);
	        if(DBrs.next())
	        {
	            el = new Dspool();
	            el.setFields(con,DBrs);
	        }
        }
        finally{
	        // Closes the statement even when no row matched, so the returned object holds no open
	        // database resources.
	        if(DBrs!=null)DBrs.getStatement().close();
        }
        return el;
    }



     /**
     * Updates the table based on the input values(sets all these values).
     *
     * @param  con  each DBConnection object represents a connection with a specific database
     * @param  htinput  a hastable containing values to set
     * @param  htWhereClause  a clause containing the columns to be satisfied(used for where clause)
     * @return   int  the no of rows affected
     */

    public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause)throws SQLException
    {    
        // No key columns are checked. The caller's WHERE map alone decides which rows change, so a
        // broad where clause can update many rows in one call.
        if(con==null || htinput==null || htWhereClause==null)
            throw new SQLException("ERROR invalid input");

        // Both maps go to performUpdate exactly as given, so their keys must already be the
        // objects that getColumnInfo produces.
        return DBQueryAssistant.performUpdate("T_PRF_DSPOOL",con,htinput,htWhereClause);
    }




    /**
     * Deletes row(s) from the database wrt the input parameters.
     *
     * @param  con  each DBConnection object represents a connection with a specific database
     * @param  htWhereClause  a clause containing the columns to be satisfied(used for where clause)
     * @return   int  the no of rows affected
     */

    public static int deletes(DBConnection con,Hashtable htWhereClause)throws SQLException
    {
        // Unlike the two instance delete methods, this one does not require TIME_ID or ELEMENT_ID;
        // any combination of columns in the map selects the rows.
        if(con==null || htWhereClause==null)
            throw new SQLException("ERROR invalid input");

        // The return value is the count reported by performDelete; it can exceed one when the
        // where clause matches several rows.
        return DBQueryAssistant.performDelete("T_PRF_DSPOOL",con,htWhereClause);
    }



   /**Assigns all column values to data members*/
    protected void setFields(DBConnection con,DBResultSet DBrs)throws SQLException
    {
            // Each column is read by name and passed through its setter, so the result set must
            // expose every T_PRF_DSPOOL column under these names. Rows from a cursor opened with a
            // narrower column list depend on how DBResultSet handles absent columns.
            setTimeId(DBrs.getInt("TIME_ID"));
            setDevId(DBrs.getInt("DEV_ID"));
            setElementId(DBrs.getInt("ELEMENT_ID"));
            setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
            // NUM_ARRAYS is read with getShort to match its short field; the other counters are
            // read as long or int like their fields.
            setNumArrays(DBrs.getShort("NUM_ARRAYS"));
            setNumVols(DBrs.getInt("NUM_VOLS"));
            setBackReadIo(DBrs.getLong("BACK_READ_IO"));
            setBackWriteIo(DBrs.getLong("BACK_WRITE_IO"));
            setBackReadKb(DBrs.getLong("BACK_READ_KB"));
            setBackWriteKb(DBrs.getLong("BACK_WRITE_KB"));
            setBackReadTime(DBrs.getLong("BACK_READ_TIME"));
            setBackWriteTime(DBrs.getLong("BACK_WRITE_TIME"));
            setFrntReadNrmIo(DBrs.getLong("FRNT_READ_NRM_IO"));
            setFrntWriteNrmIo(DBrs.getLong("FRNT_WRITE_NRM_IO"));
            setFrntReadSeqIo(DBrs.getLong("FRNT_READ_SEQ_IO"));
            setFrntWriteSeqIo(DBrs.getLong("FRNT_WRITE_SEQ_IO"));
            setFrntReadNrmHits(DBrs.getLong("FRNT_READ_NRM_HITS"));
            setFrntWriteNrmHits(DBrs.getLong("FRNT_WRITE_NRM_HITS"));
            setFrntReadSeqHits(DBrs.getLong("FRNT_READ_SEQ_HITS"));
            setFrntWriteSeqHits(DBrs.getLong("FRNT_WRITE_SEQ_HITS"));
            setFrntReadKb(DBrs.getLong("FRNT_READ_KB"));
            setFrntWriteKb(DBrs.getLong("FRNT_WRITE_KB"));
            setFrntReadTime(DBrs.getLong("FRNT_READ_TIME"));
            setFrntWriteTime(DBrs.getLong("FRNT_WRITE_TIME"));
            setFrntD2cNrm(DBrs.getLong("FRNT_D2C_NRM"));
            setFrntD2cSeq(DBrs.getLong("FRNT_D2C_SEQ"));
            setFrntC2d(DBrs.getLong("FRNT_C2D"));
            setFrntDfwNrmIo(DBrs.getLong("FRNT_DFW_NRM_IO"));
            setFrntDfwSeqIo(DBrs.getLong("FRNT_DFW_SEQ_IO"));
            setFrntDelayIo(DBrs.getLong("FRNT_DELAY_IO"));
            setFrntRmr(DBrs.getLong("FRNT_RMR"));
            setFrntRmrHits(DBrs.getLong("FRNT_RMR_HITS"));
            setFrntQwp(DBrs.getLong("FRNT_QWP"));
            setFrntXrcXfrTrks(DBrs.getLong("FRNT_XRC_XFR_TRKS"));
            setFrntHpfReadIo(DBrs.getLong("FRNT_HPF_READ_IO"));
            setFrntHpfWriteIo(DBrs.getLong("FRNT_HPF_WRITE_IO"));
            // The M_ columns are read as int, matching the Integer.MIN_VALUE checks that
            // setNonKeyValues applies to them.
            setMHaUtil(DBrs.getInt("M_HA_UTIL"));
            setMSmpUtil(DBrs.getInt("M_SMP_UTIL"));
            setMBusUtil(DBrs.getInt("M_BUS_UTIL"));
            setMDaUtil(DBrs.getInt("M_DA_UTIL"));
            setMHddUtil(DBrs.getInt("M_HDD_UTIL"));
            setMSsdUtil(DBrs.getInt("M_SSD_UTIL"));
            // M_ACTIVITY is the last column copied; after this call the object holds a full row
            // and can be passed to update(con) or delete(con) using its key fields.
            setMActivity(DBrs.getInt("M_ACTIVITY"));
    }  
 }

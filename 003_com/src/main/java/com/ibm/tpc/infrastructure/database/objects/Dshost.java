/*
 * Maps rows of table T_PRF_DSHOST, keyed by TIME_ID and ELEMENT_ID, to objects and back, using the
 * column fields and helpers inherited from TPrfDshostTable. A field equal to Integer.MIN_VALUE or
 * Long.MIN_VALUE is treated as unset: it is left out of writes, and for a key column it makes the
 * call throw. Instance methods build their column maps in the inherited htColsAndValues and
 * htWhereClause, clearing them first, and then hand them to DBQueryAssistant. Static methods take
 * caller-built Hashtables instead, and DshostCursor turns rows of a DBCursor into objects through
 * setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfDshostTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Dshost extends TPrfDshostTable
{
    /**
     * Iterates rows of T_PRF_DSHOST chosen by the given where clause and column list. It offers
     * two ways to read the current row: one builds a fresh object each time, the other refills a
     * single reused object.
     */
    public static class DshostCursor extends DBCursor
    {
        /**
         * Reused by getAttributes, so every call returns this same instance with its fields
         * overwritten.
         */
        private Dshost element = new Dshost();
        /**
         * Kept only so it can be passed on to setFields for each row.
         */
        private DBConnection con;
        public DshostCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_PRF_DSHOST", con, htWhereClause, columns);
            this.con = con;
        }
        
        /**
         * Returns a new Dshost for each call, so earlier results stay valid as the cursor moves.
         * It returns null when the inherited DBrs is null.
         */
        public Dshost getObject() throws SQLException
        {
            Dshost el = null;
            if (DBrs != null)
            {
                el = new Dshost();
                el.setFields(con, DBrs);
            }
            return el;
        }
        
        /**
         * Cheaper than getObject because it allocates nothing, but a caller holding an earlier
         * result sees it change on the next call. It returns null when DBrs is null.
         */
        public Dshost getAttributes() throws SQLException
        {
        if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
    
    /**
     * Plain factory; it opens the cursor through the DshostCursor constructor and may throw
     * SQLException from there.
     */
    public static DshostCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new DshostCursor(con, htWhereClause, columns);
    }
    
    
    public Dshost()
    {
        clear();
    }

    /**
     * Sets every column field after clear(), so passing Integer.MIN_VALUE or Long.MIN_VALUE here
     * still marks that column as unset for later writes.
     */
    public Dshost(int TimeId,  int DevId,  int ElementId,  int IntervalLen,  int NumVols,  long ReadNrmIo,  long WriteNrmIo,  long ReadSeqIo,  long WriteSeqIo,  long ReadNrmHits,  long WriteNrmHits,  long ReadSeqHits,  long WriteSeqHits,  long ReadKb,  long WriteKb,  long ReadTime,  long WriteTime,  long D2cNrmTrks,  long D2cSeqTrks,  long C2dTrks,  long DfwNrmIo,  long DfwSeqIo,  long DfwDelayIo,  long RmrIo,  long RmrHits,  long QuickWriteProm,  long XrcXfrTrks,  long HpfReadIo,  long HpfWriteIo) 
    {
        clear();
        m_TimeId = TimeId;
        m_DevId = DevId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_NumVols = NumVols;
        m_ReadNrmIo = ReadNrmIo;
        m_WriteNrmIo = WriteNrmIo;
        m_ReadSeqIo = ReadSeqIo;
        m_WriteSeqIo = WriteSeqIo;
        m_ReadNrmHits = ReadNrmHits;
        m_WriteNrmHits = WriteNrmHits;
        m_ReadSeqHits = ReadSeqHits;
        m_WriteSeqHits = WriteSeqHits;
        m_ReadKb = ReadKb;
        m_WriteKb = WriteKb;
        m_ReadTime = ReadTime;
        m_WriteTime = WriteTime;
        m_D2cNrmTrks = D2cNrmTrks;
        m_D2cSeqTrks = D2cSeqTrks;
        m_C2dTrks = C2dTrks;
        m_DfwNrmIo = DfwNrmIo;
        m_DfwSeqIo = DfwSeqIo;
        m_DfwDelayIo = DfwDelayIo;
        m_RmrIo = RmrIo;
        m_RmrHits = RmrHits;
        m_QuickWriteProm = QuickWriteProm;
        m_XrcXfrTrks = XrcXfrTrks;
        m_HpfReadIo = HpfReadIo;
        m_HpfWriteIo = HpfWriteIo;
    }
    
    /**
     * Adds each non-key column whose field is not its type's MIN_VALUE, keyed by getColumnInfo and
     * stored as a decimal string. For example, m_NumVols = 5 puts NUM_VOLS -> "5", while m_NumVols
     * = Integer.MIN_VALUE leaves NUM_VOLS out of the map. A real value equal to MIN_VALUE
     * therefore cannot be written through this path.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if (m_DevId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        if (m_IntervalLen != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        if (m_NumVols != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("NUM_VOLS"), String.valueOf(m_NumVols));
        if (m_ReadNrmIo != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_NRM_IO"), String.valueOf(m_ReadNrmIo));
        if (m_WriteNrmIo != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_NRM_IO"), String.valueOf(m_WriteNrmIo));
        if (m_ReadSeqIo != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_SEQ_IO"), String.valueOf(m_ReadSeqIo));
        if (m_WriteSeqIo != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_SEQ_IO"), String.valueOf(m_WriteSeqIo));
        if (m_ReadNrmHits != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_NRM_HITS"), String.valueOf(m_ReadNrmHits));
        if (m_WriteNrmHits != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_NRM_HITS"), String.valueOf(m_WriteNrmHits));
        if (m_ReadSeqHits != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_SEQ_HITS"), String.valueOf(m_ReadSeqHits));
        if (m_WriteSeqHits != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_SEQ_HITS"), String.valueOf(m_WriteSeqHits));
        if (m_ReadKb != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
        if (m_WriteKb != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
        if (m_ReadTime != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_TIME"), String.valueOf(m_ReadTime));
        if (m_WriteTime != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_TIME"), String.valueOf(m_WriteTime));
        if (m_D2cNrmTrks != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("D2C_NRM_TRKS"), String.valueOf(m_D2cNrmTrks));
        if (m_D2cSeqTrks != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("D2C_SEQ_TRKS"), String.valueOf(m_D2cSeqTrks));
        if (m_C2dTrks != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("C2D_TRKS"), String.valueOf(m_C2dTrks));
        if (m_DfwNrmIo != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DFW_NRM_IO"), String.valueOf(m_DfwNrmIo));
        if (m_DfwSeqIo != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DFW_SEQ_IO"), String.valueOf(m_DfwSeqIo));
        if (m_DfwDelayIo != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DFW_DELAY_IO"), String.valueOf(m_DfwDelayIo));
        if (m_RmrIo != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("RMR_IO"), String.valueOf(m_RmrIo));
        if (m_RmrHits != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("RMR_HITS"), String.valueOf(m_RmrHits));
        if (m_QuickWriteProm != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("QUICK_WRITE_PROM"), String.valueOf(m_QuickWriteProm));
        if (m_XrcXfrTrks != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("XRC_XFR_TRKS"), String.valueOf(m_XrcXfrTrks));
        if (m_HpfReadIo != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("HPF_READ_IO"), String.valueOf(m_HpfReadIo));
        if (m_HpfWriteIo != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("HPF_WRITE_IO"), String.valueOf(m_HpfWriteIo));
    }
    
    /**
     * Both key columns must be set, or an SQLException is thrown before any database call. It
     * returns whatever performInsert reports.
     */
    public boolean insert(DBConnection con) throws SQLException
    {
        // The map is shared instance state, so clearing it keeps values from an earlier insert or
        // update off this row.
        htColsAndValues.clear();
        if (m_TimeId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
            throw new SQLException("ERROR: key TIME_ID not found");
        if (m_ElementId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        else
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_DSHOST", con, htColsAndValues);
    }
    
    /**
     * Only checks that both key columns are present under their getColumnInfo keys. The rest of
     * htinput is passed to performInsert unchanged, so its keys must be built with getColumnInfo
     * too.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)
            throw  new SQLException("ERROR invalid input");
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
        {
          throw new SQLException(" ERROR: key TIME_ID not found");
        }
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
        {
          throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        return DBQueryAssistant.performInsert("T_PRF_DSHOST", con, htinput);
    }
    
    /**
     * Updates the row named by the two key fields, setting every non-key column that is not unset.
     * The keys go only into the where clause, so this method never changes them. Both shared maps
     * are cleared first so no earlier call's entries leak in.
     */
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        // The where clause is also shared with delete and retrieve, so it must be reset here
        // before use.
        htWhereClause.clear();
        if (m_TimeId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
            throw new SQLException("ERROR: key TIME_ID not found");
            
        if (m_ElementId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        else
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        setNonKeyValues(htColsAndValues);      
        if (htWhereClause.size() == 0)
           throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_PRF_DSHOST", con, htColsAndValues, htWhereClause);
    }
    
    /**
     * Uses the two key entries of htinput as the where clause and all of htinput, keys included,
     * as the values to set. For example, {TIME_ID: 7, ELEMENT_ID: 3, NUM_VOLS: 2} updates the row
     * 7/3 and sets NUM_VOLS to 2.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)
           throw  new SQLException("ERROR invalid input");
        htWhereClause.clear();;
    
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
        {
          throw new SQLException(" ERROR: key TIME_ID not found");
        }
        else
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
        {
          throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        else
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htWhereClause.size() == 0)
          throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_PRF_DSHOST", con, htinput, htWhereClause);
    }
    
    /**
     * Deletes the single row named by both key fields. It throws before touching the database if
     * either key is unset, and it returns the count from performDelete.
     */
    public int delete( DBConnection con ) throws SQLException
    {
        htWhereClause.clear();
        if (m_TimeId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
            throw new SQLException("ERROR: key TIME_ID not found");
            
        if (m_ElementId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        else
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        if (htWhereClause.size() == 0)
           throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_PRF_DSHOST", con, htWhereClause);
    }
    
    /**
     * Only the TIME_ID and ELEMENT_ID entries of htinput are used. Any other entries are ignored,
     * so extra columns cannot widen or narrow the delete.
     */
    public int delete( DBConnection con, Hashtable htinput ) throws SQLException
    {
        if (con == null || htinput == null)
           throw  new SQLException("ERROR invalid input");
        htWhereClause.clear();;
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
        {
          throw new SQLException(" ERROR: key TIME_ID not found");
        }
        else
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
    
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
        {
          throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        else
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
    
        if (htWhereClause.size() == 0)
          throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_PRF_DSHOST", con, htWhereClause);
    }
    
    /**
     * Loads this object's fields from the row matching its two key fields. It returns true if a
     * row was found. When no row matches, it returns false and leaves the fields as they were.
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if (m_TimeId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
            throw new SQLException("ERROR: key TIME_ID not found");
            
        if (m_ElementId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        else
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        if (htWhereClause.size() == 0)
           throw new SQLException("Method does not work as no primary keys are specified for this table");
    
           // This local DBrs is separate from the cursor's inherited field of the same name.
           DBResultSet DBrs = null;
           boolean res = false;
    
           try
           {
               DBrs = DBQueryAssistant.performRetrieve("T_PRF_DSHOST", con, htWhereClause, null);
               // Only the first row is read. With both key columns in the where clause, at most
               // one row is expected.
               if (DBrs.next())
               {
                   setFields(con, DBrs);
                   res = true;
               }
           }
           finally
           {
               // The statement is closed in finally so it is released even if next() or setFields
               // throws. The null check covers a failure inside performRetrieve itself.
               if (DBrs != null)
               DBrs.getStatement().close();
           }
           return res;
    }
                   
    /**
     * Static form of retrieve that takes the keys from htinput. It returns a new Dshost holding
     * the first matching row, or null if none matches. Entries in htinput other than the two keys
     * are ignored.
     */
    public static Dshost retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)
          throw  new SQLException("ERROR invalid input");
    
        // A local map is used because a static method has no instance htWhereClause.
        Hashtable htWhereClause = new Hashtable();
    
        Dshost el = null;
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");
        else
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        else
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htWhereClause.size() == 0)
          throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
    
           try
           {
               DBrs = DBQueryAssistant.performRetrieve("T_PRF_DSHOST", con, htWhereClause, null);
               // el stays null when no row matches, and that null is what reaches the caller.
               if (DBrs.next())
               {
                   el = new Dshost();
                   el.setFields(con, DBrs);
               }
           }
           finally
           {
               if (DBrs != null)
               DBrs.getStatement().close();
           }
           return el;
    
    }
    
    /**
     * Passes both maps straight to performUpdate with no key check. A where clause naming fewer
     * columns than the key may update many rows, unlike the instance update methods.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        if (con == null || htinput == null || htWhereClause == null)
          throw  new SQLException("ERROR invalid input");
           return DBQueryAssistant.performUpdate("T_PRF_DSHOST", con, htinput, htWhereClause);
    }
    
    /**
     * Deletes every row matching the caller's where clause. Only null arguments are rejected, and
     * the key columns are not required.
     */
    public static int deletes( DBConnection con, Hashtable  htWhereClause ) throws SQLException
    {
        if (con == null  || htWhereClause == null)
          throw  new SQLException("ERROR invalid input");
           return DBQueryAssistant.performDelete("T_PRF_DSHOST", con, htWhereClause);
    }
    
    /**
     * Copies every column of the current row into this object through its setters, reading each
     * one by column name as int or long. It is called by the cursor, by both retrieve methods, and
     * by getAttributes on the reused element. It overwrites all fields, keys included.
     */
    protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException
    {
           setTimeId( DBrs.getInt("TIME_ID") );
           setDevId( DBrs.getInt("DEV_ID") );
           setElementId( DBrs.getInt("ELEMENT_ID") );
           setIntervalLen( DBrs.getInt("INTERVAL_LEN") );
           setNumVols( DBrs.getInt("NUM_VOLS") );
           setReadNrmIo( DBrs.getLong("READ_NRM_IO") );
           setWriteNrmIo( DBrs.getLong("WRITE_NRM_IO") );
           setReadSeqIo( DBrs.getLong("READ_SEQ_IO") );
           setWriteSeqIo( DBrs.getLong("WRITE_SEQ_IO") );
           setReadNrmHits( DBrs.getLong("READ_NRM_HITS") );
           setWriteNrmHits( DBrs.getLong("WRITE_NRM_HITS") );
           setReadSeqHits( DBrs.getLong("READ_SEQ_HITS") );
           setWriteSeqHits( DBrs.getLong("WRITE_SEQ_HITS") );
           setReadKb( DBrs.getLong("READ_KB") );
           setWriteKb( DBrs.getLong("WRITE_KB") );
           setReadTime( DBrs.getLong("READ_TIME") );
           setWriteTime( DBrs.getLong("WRITE_TIME") );
           setD2cNrmTrks( DBrs.getLong("D2C_NRM_TRKS") );
           setD2cSeqTrks( DBrs.getLong("D2C_SEQ_TRKS") );
           setC2dTrks( DBrs.getLong("C2D_TRKS") );
           setDfwNrmIo( DBrs.getLong("DFW_NRM_IO") );
           setDfwSeqIo( DBrs.getLong("DFW_SEQ_IO") );
           setDfwDelayIo( DBrs.getLong("DFW_DELAY_IO") );
           setRmrIo( DBrs.getLong("RMR_IO") );
           setRmrHits( DBrs.getLong("RMR_HITS") );
           setQuickWriteProm( DBrs.getLong("QUICK_WRITE_PROM") );
           setXrcXfrTrks( DBrs.getLong("XRC_XFR_TRKS") );
           setHpfReadIo( DBrs.getLong("HPF_READ_IO") );
           setHpfWriteIo( DBrs.getLong("HPF_WRITE_IO") );
    }
    
}

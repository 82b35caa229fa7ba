/*
 * Maps rows of the T_PRF_SMIS_DISK table, keyed by TIME_ID and ELEMENT_ID, to and from SmisDisk
 * objects that hold disk I/O counters. Instance methods build their column and where maps from the
 * object's own fields and hand them to DBQueryAssistant. They treat a field equal to its type's
 * MIN_VALUE as unset. Static methods take caller-built maps instead. Every read path, whether a
 * retrieve or the nested cursor, ends in setFields, which copies each column of the current row
 * into an object. The inherited htColsAndValues and htWhereClause maps are per-instance state that
 * each instance method clears and refills, so calls on one object must not overlap.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSmisDiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Adds the SQL operations on top of the inherited m_ fields and setters. Both the key checks and
 * setNonKeyValues rely on a field holding MIN_VALUE meaning that no value was set.
 */
public class SmisDisk extends TPrfSmisDiskTable {

        /**
         * Walks a query result row by row over the inherited DBrs result set. Both readers return
         * null when DBrs is null.
         */
        public static class SmisDiskCursor extends DBCursor
        {            
            /**
             * The single reusable instance handed out by getAttributes. Each call overwrites it,
             * so a caller that keeps the reference sees the newest row's values, not the row it
             * first read.
             */
            private SmisDisk element = new SmisDisk();
            /**
             * Kept so that both readers can pass the connection on to setFields.
             */
            private DBConnection con;
            
            public SmisDiskCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException 
            {
                // The where map and column list go to DBCursor unchanged, so unlike the single-row
                // methods nothing here checks them for the key columns.
                super("T_PRF_SMIS_DISK", con, htWhereClause, columns);
                this.con = con;
            }
            
            /**
             * Allocates a new SmisDisk per call, so objects taken from different rows stay
             * independent of each other.
             */
            public SmisDisk getObject() throws SQLException
            {
                SmisDisk el = null;
                if(DBrs != null)
                {
                    el = new SmisDisk();
                    el.setFields(con, DBrs);    
                }                    
                return el;
            }
            
            /**
             * Avoids an allocation per row by refilling the shared element, but every reference
             * this method returned earlier now shows the current row.
             */
            public SmisDisk getAttributes() throws SQLException
            {
                if(DBrs != null)
                {
                    element.setFields(con, DBrs);
                    return element;
                }
                return null;
            }
        }

        /**
         * Opens a cursor over T_PRF_SMIS_DISK with the given filter and column list.
         */
        public static SmisDiskCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException 
        {
                return new SmisDiskCursor(con, htWhereClause, columns);
        }    
    
        /**
         * Relies on the inherited clear() for starting values. Both keys must be set before
         * insert, update, delete or retrieve, which throw if either still holds Integer.MIN_VALUE.
         */
        public SmisDisk()
        {
            clear();
        }
        
        /**
         * Takes all thirty columns in the same order setFields reads them. Passing a type's
         * MIN_VALUE for a field marks it unset: insert and update then skip it, or throw when it
         * is TimeId or ElementId.
         */
        public SmisDisk(int TimeId, int DevId, int ElementId, int IntervalLen, long TotalIo, long TotalHitIo, long KbytesTransferred, long IoTime, long ReadIo, long ReadHitIo, long ReadIoTime, long ReadHitIoTime, long ReadSeqIo, long ReadSeqHitIo, long KbytesRead, long WriteIo, long WriteHitIo, long WriteIoTime, long WriteHitIoTime, long WriteSeqIo, long WriteSeqHitIo, long KbytesWritten, long IdleTime, long MaintOp, long MaintTime, short MDiskUtil, long ReadNrmIo, long ReadNrmHitIo, long WriteNrmIo, long WriteNrmHitIo)
        {
             // clear() runs first, but every column field is assigned right after, so none of them
             // keeps the value clear() gave it.
             clear();
             m_TimeId = TimeId;
             m_DevId = DevId;
             m_ElementId = ElementId;
             m_IntervalLen = IntervalLen;
             m_TotalIo = TotalIo;
             m_TotalHitIo = TotalHitIo;
             m_KbytesTransferred = KbytesTransferred;
             m_IoTime = IoTime;
             m_ReadIo = ReadIo;
             m_ReadHitIo = ReadHitIo;
             m_ReadIoTime = ReadIoTime;
             m_ReadHitIoTime = ReadHitIoTime;
             m_ReadSeqIo = ReadSeqIo;
             m_ReadSeqHitIo = ReadSeqHitIo;
             m_KbytesRead = KbytesRead;
             m_WriteIo = WriteIo;
             m_WriteHitIo = WriteHitIo;
             m_WriteIoTime = WriteIoTime;
             m_WriteHitIoTime = WriteHitIoTime;
             m_WriteSeqIo = WriteSeqIo;
             m_WriteSeqHitIo = WriteSeqHitIo;
             m_KbytesWritten = KbytesWritten;
             m_IdleTime = IdleTime;
             m_MaintOp = MaintOp;
             m_MaintTime = MaintTime;
             m_MDiskUtil = MDiskUtil;
             m_ReadNrmIo = ReadNrmIo;
             m_ReadNrmHitIo = ReadNrmHitIo;
             m_WriteNrmIo = WriteNrmIo;
             m_WriteNrmHitIo = WriteNrmHitIo;
        }
        
        /**
         * Adds each non-key column whose field holds a real value, stored as its decimal string. A
         * field at MIN_VALUE is left out, so insert omits that column and update leaves it
         * unchanged. DEV_ID is handled here as data because only TIME_ID and ELEMENT_ID form the
         * key. Example: with TotalIo 100, MDiskUtil 3 and all other non-key fields unset, the map
         * gains exactly two entries, TOTAL_IO -> "100" and M_DISK_UTIL -> "3".
         */
        private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
        {
            if(m_DevId != Integer.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
            if(m_IntervalLen != Integer.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
            if(m_TotalIo != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo));
            if(m_TotalHitIo != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("TOTAL_HIT_IO"), String.valueOf(m_TotalHitIo));
            if(m_KbytesTransferred != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred));
            if(m_IoTime != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("IO_TIME"), String.valueOf(m_IoTime));
            if(m_ReadIo != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
            if(m_ReadHitIo != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("READ_HIT_IO"), String.valueOf(m_ReadHitIo));
            if(m_ReadIoTime != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("READ_IO_TIME"), String.valueOf(m_ReadIoTime));
            if(m_ReadHitIoTime != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("READ_HIT_IO_TIME"), String.valueOf(m_ReadHitIoTime));
            if(m_ReadSeqIo != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("READ_SEQ_IO"), String.valueOf(m_ReadSeqIo));
            if(m_ReadSeqHitIo != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("READ_SEQ_HIT_IO"), String.valueOf(m_ReadSeqHitIo));
            if(m_KbytesRead != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead));
            if(m_WriteIo != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
            if(m_WriteHitIo != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("WRITE_HIT_IO"), String.valueOf(m_WriteHitIo));
            if(m_WriteIoTime != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("WRITE_IO_TIME"), String.valueOf(m_WriteIoTime));
            if(m_WriteHitIoTime != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("WRITE_HIT_IO_TIME"), String.valueOf(m_WriteHitIoTime));
            if(m_WriteSeqIo != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("WRITE_SEQ_IO"), String.valueOf(m_WriteSeqIo));
            if(m_WriteSeqHitIo != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("WRITE_SEQ_HIT_IO"), String.valueOf(m_WriteSeqHitIo));
            if(m_KbytesWritten != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten));
            if(m_IdleTime != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("IDLE_TIME"), String.valueOf(m_IdleTime));
            if(m_MaintOp != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("MAINT_OP"), String.valueOf(m_MaintOp));
            if(m_MaintTime != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("MAINT_TIME"), String.valueOf(m_MaintTime));
            // M_DISK_UTIL is a short, so its sentinel is Short.MIN_VALUE and not the Long value
            // its neighbours use.
            if(m_MDiskUtil != Short.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("M_DISK_UTIL"), String.valueOf(m_MDiskUtil));
            if(m_ReadNrmIo != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("READ_NRM_IO"), String.valueOf(m_ReadNrmIo));
            if(m_ReadNrmHitIo != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("READ_NRM_HIT_IO"), String.valueOf(m_ReadNrmHitIo));
            if(m_WriteNrmIo != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("WRITE_NRM_IO"), String.valueOf(m_WriteNrmIo));
            if(m_WriteNrmHitIo != Long.MIN_VALUE)
                htColsAndValues.put(getColumnInfo("WRITE_NRM_HIT_IO"), String.valueOf(m_WriteNrmHitIo));
        }        

        @Override
        public boolean insert(DBConnection con) throws SQLException
        {
            // Cleared first so that columns left over from an earlier call on this object cannot
            // leak into this insert.
            htColsAndValues.clear();
            // A missing key fails the insert instead of being omitted the way an unset non-key
            // column is.
            if(m_TimeId == Integer.MIN_VALUE)
                 throw new SQLException("ERROR: key TIME_ID not found");
            // Keys are stored as decimal strings, the same form setNonKeyValues uses for every
            // other column.
            htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
            if(m_ElementId == Integer.MIN_VALUE)
                 throw new SQLException("ERROR: key ELEMENT_ID not found");
            htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));            
            setNonKeyValues(htColsAndValues);
            return DBQueryAssistant.performInsert("T_PRF_SMIS_DISK", con, htColsAndValues);
            
        }
        
        /**
         * Inserts the caller's map exactly as given, after checking only that both key columns
         * have non-null values. The object's own fields and its shared maps are not used.
         */
        @Override
        public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
        {
            if(con == null || htinput == null)  throw new SQLException("ERROR invalid input");            
            if(htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
            if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
            return DBQueryAssistant.performInsert("T_PRF_SMIS_DISK", con, htinput);
        }
        
        /**
         * Example: an object with TimeId 5, ElementId 7 and only TotalIo 100 set yields the where
         * map TIME_ID -> "5", ELEMENT_ID -> "7" and the value map TOTAL_IO -> "100". Only that one
         * column then changes in the matching row. The int comes straight from performUpdate.
         */
        @Override
        public int update(DBConnection con) throws SQLException
        {
            htColsAndValues.clear();
            htWhereClause.clear();
            if(m_TimeId == Integer.MIN_VALUE)
                 throw new SQLException("ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));           
            if(m_ElementId == Integer.MIN_VALUE)
                 throw new SQLException("ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId)); 
            // Key columns go only into the where map, so this method never rewrites a row's keys.
            setNonKeyValues(htColsAndValues);
            if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performUpdate("T_PRF_SMIS_DISK", con, htColsAndValues, htWhereClause);
            
        }

        /**
         * The whole input map, key columns included, is used as the set of new values. The two key
         * values are also copied into the where map as the same objects, not as strings, so the
         * keys are set to the very values they are matched on.
         */
        @Override
        public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
        {
            // Input is checked before htWhereClause is cleared, so a rejected call leaves the
            // shared map as it was.
            if(con == null || htinput == null)  throw new SQLException("ERROR invalid input");
            htWhereClause.clear();
            if(htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performUpdate("T_PRF_SMIS_DISK", con, htinput, htWhereClause);
        }

        /**
         * Removes the row matching this object's two keys. No other field affects which row goes.
         */
        @Override
        public int delete(DBConnection con) throws SQLException
        {
            htWhereClause.clear();
            if(m_TimeId == Integer.MIN_VALUE)
                 throw new SQLException("ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));           
            if(m_ElementId == Integer.MIN_VALUE)
                 throw new SQLException("ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
            if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performDelete("T_PRF_SMIS_DISK", con, htWhereClause);
        }

        /**
         * Only TIME_ID and ELEMENT_ID are read from the input. Any other entries are ignored and
         * do not become extra conditions.
         */
        @Override
        public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
        {
            if(con == null || htinput == null)  throw new SQLException("ERROR invalid input");
            htWhereClause.clear();
            if(htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performDelete("T_PRF_SMIS_DISK", con, htWhereClause);
        }

        /**
         * Loads the row with this object's keys into this object and returns true. If no row
         * matches, it returns false and leaves the fields as they were.
         */
        @Override
        public boolean retrieve(DBConnection con) throws SQLException
        {
            htWhereClause.clear();
            if(m_TimeId == Integer.MIN_VALUE)
                 throw new SQLException("ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));            
            if(m_ElementId == Integer.MIN_VALUE)
                 throw new SQLException("ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId)); 
            if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            DBResultSet DBrs = null;
            boolean res = false;
            try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_PRF_SMIS_DISK", con, htWhereClause, null);
                // Only the first row is read; any further rows are ignored.
                if(DBrs.next())
                {
                    setFields(con, DBrs);
                    res = true;
                }
            }
            finally
            {
                // Closing the statement in finally releases it even when next or setFields throws.
                // The null check covers performRetrieve failing before DBrs is assigned.
                if(DBrs != null)
                    DBrs.getStatement().close();
            }
            return res;
        }
        
    
        /**
         * Does the same lookup as the instance retrieve, but takes the keys from the caller's map
         * and uses a local where map, so no instance state is touched. Returns null rather than
         * false when no row matches.
         */
        public static SmisDisk retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
        {
            if(con == null || htinput == null)  throw new SQLException("ERROR invalid input");
            Hashtable<ColumnInfo, Object> htWhereClause= new Hashtable<ColumnInfo, Object>();
            SmisDisk el = null;
            if(htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            DBResultSet DBrs = null;            
            try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_PRF_SMIS_DISK", con, htWhereClause, null);
                if(DBrs.next()) 
                {
                    el = new SmisDisk(); 
                    el.setFields(con, DBrs);
                }
            }
            finally
            {
                // As in the instance retrieve, the statement is closed whether or not a row was
                // found.
                if(DBrs != null)
                    DBrs.getStatement().close();
            }
            return el;
        }
    
    
        /**
         * Updates every row that matches a caller-built where map. No key columns are required, so
         * the where map alone decides which rows change. The int from performUpdate is returned as
         * is.
         */
        public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
        {
            if(con == null || htinput == null  || htWhereClause == null )  throw new SQLException("ERROR invalid input");
            return DBQueryAssistant.performUpdate("T_PRF_SMIS_DISK", con, htinput, htWhereClause);
        }
        
        /**
         * Bulk form of delete: removes the rows matching any caller-built where map without
         * requiring the key columns.
         */
        public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
        {
            if(con == null || htWhereClause == null )  throw new SQLException("ERROR invalid input");
            return DBQueryAssistant.performDelete("T_PRF_SMIS_DISK", con, htWhereClause);
        }

        /**
         * Copies every column of the current row through the setters, using the getter that
         * matches each field's type, with getShort for M_DISK_UTIL. Both retrieves and both cursor
         * readers depend on it, so a column added to the table needs a line here as well as in
         * setNonKeyValues and the full constructor.
         */
        @Override
        protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
        {
            setTimeId(DBrs.getInt("TIME_ID"));
            setDevId(DBrs.getInt("DEV_ID"));
            setElementId(DBrs.getInt("ELEMENT_ID"));
            setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
            setTotalIo(DBrs.getLong("TOTAL_IO"));
            setTotalHitIo(DBrs.getLong("TOTAL_HIT_IO"));
            setKbytesTransferred(DBrs.getLong("KBYTES_TRANSFERRED"));
            setIoTime(DBrs.getLong("IO_TIME"));
            setReadIo(DBrs.getLong("READ_IO"));
            setReadHitIo(DBrs.getLong("READ_HIT_IO"));
            setReadIoTime(DBrs.getLong("READ_IO_TIME"));
            setReadHitIoTime(DBrs.getLong("READ_HIT_IO_TIME"));
            setReadSeqIo(DBrs.getLong("READ_SEQ_IO"));
            setReadSeqHitIo(DBrs.getLong("READ_SEQ_HIT_IO"));
            setKbytesRead(DBrs.getLong("KBYTES_READ"));
            setWriteIo(DBrs.getLong("WRITE_IO"));
            setWriteHitIo(DBrs.getLong("WRITE_HIT_IO"));
            setWriteIoTime(DBrs.getLong("WRITE_IO_TIME"));
            setWriteHitIoTime(DBrs.getLong("WRITE_HIT_IO_TIME"));
            setWriteSeqIo(DBrs.getLong("WRITE_SEQ_IO"));
            setWriteSeqHitIo(DBrs.getLong("WRITE_SEQ_HIT_IO"));
            setKbytesWritten(DBrs.getLong("KBYTES_WRITTEN"));
            setIdleTime(DBrs.getLong("IDLE_TIME"));
            setMaintOp(DBrs.getLong("MAINT_OP"));
            setMaintTime(DBrs.getLong("MAINT_TIME"));
            setMDiskUtil(DBrs.getShort("M_DISK_UTIL"));
            setReadNrmIo(DBrs.getLong("READ_NRM_IO"));
            setReadNrmHitIo(DBrs.getLong("READ_NRM_HIT_IO"));
            setWriteNrmIo(DBrs.getLong("WRITE_NRM_IO"));
            setWriteNrmHitIo(DBrs.getLong("WRITE_NRM_HIT_IO"));

        }
}

/*
 * Maps rows of the T_PRF_NETAPP_DISK table to objects and back, using TIME_ID and ELEMENT_ID
 * together as the row key for every keyed insert, update, delete and retrieve. Instance methods
 * build their column maps from the object's own fields, and treat Integer.MIN_VALUE or
 * Long.MIN_VALUE as "not set", so those values are left out of the statement. Overloads that take
 * a Hashtable check only that both key columns are present, then pass the map on. Reads go through
 * setFields, which the keyed retrieve methods and the nested cursor share. Every statement is
 * built and run by DBQueryAssistant against the table name.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfNetappDiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Key and column checks go through getColumnInfo with the exact column names, so a renamed column
 * must be changed in each string literal here.
 */
public class TPrfNetappDisk extends TPrfNetappDiskTable
{
    
    /**
    * cursor class for objects of this class
     */
    
     public static class TPrfNetappDiskCursor extends DBCursor 
    {
        /**
         * Reusable target for getAttributes; the same instance is refilled on each call, so a
         * caller keeping it sees its values change when the cursor moves on.
         */
        private TPrfNetappDisk element = new TPrfNetappDisk();
        /**
         * Kept so that setFields receives the same connection the cursor was opened on.
         */
        private DBConnection con;

      
        public TPrfNetappDiskCursor(DBConnection con, 
                        Hashtable<ColumnInfo,Object> htWhereClause, 
                        Vector<String> columns)
            throws SQLException
        {
            // The where clause and the column list are handed to DBCursor unchanged, so the
            // filtering and column choice happen there.
            super("T_PRF_NETAPP_DISK", con, htWhereClause, columns);
            this.con = con;
        }
      
        /**
         * Returns a separate object for each call, so results can be kept across rows, at the cost
         * of one allocation per row.
         */
        public TPrfNetappDisk getObject()
            throws SQLException
        {
            TPrfNetappDisk el = null;
            // DBrs is the result set held by the DBCursor base class; while it is null there is no
            // row to read, and null is returned.
            if (DBrs != null)
            {
                el = new TPrfNetappDisk();
                el.setFields(con, DBrs); 
            }
            
            return el;
        }

        /**
         * Faster than getObject for scanning, since no object is allocated, but every call returns
         * the same instance filled from the current row.
         */
        public TPrfNetappDisk getAttributes()
            throws SQLException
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
     * Static entry point for building a cursor; it adds nothing beyond calling the constructor.
     */
    public static TPrfNetappDiskCursor getCursor(DBConnection con, 
                                             Hashtable<ColumnInfo,Object> htWhereClause, 
                                             Vector<String> columns) 
        throws SQLException
    {
        return new TPrfNetappDiskCursor(con, htWhereClause, columns);
    }
    

    
    /**
     * Starts from the values clear sets, so that a field the caller never sets is not written by
     * insert or update.
     */
    public TPrfNetappDisk()
     {
                clear();
     }

      /**
       * Sets all fifteen columns at once; passing Integer.MIN_VALUE or Long.MIN_VALUE for a field
       * still marks it as unset for the write methods.
       */
      public TPrfNetappDisk(int TimeId,
                            int DevId,
                            int ElementId,
                            int IntervalLen,
                            long ReadIo,
                            long WriteIo,
                            long TotalIo,
                            long KbytesRead,
                            long KbytesWritten,
                            long KbytesTransferred,
                            long ReadLatency,
                            long WriteLatency,
                            long TotalLatency,
                            long DiskUtilization,
                            long DiskUtilizationBase)
     {      
        // Runs before the assignments so that any state clear touches beyond these fifteen fields
        // is reset too.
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
                            m_ReadLatency = ReadLatency;
                            m_WriteLatency = WriteLatency;
                            m_TotalLatency = TotalLatency;
                            m_DiskUtilization = DiskUtilization;
                            m_DiskUtilizationBase = DiskUtilizationBase;
     }


      /**
       * Adds each non-key field that is not at its MIN_VALUE marker, as a string, to the given
       * map. For example, with m_DevId = 42 and m_ReadIo = Long.MIN_VALUE, DEV_ID maps to "42" and
       * READ_IO is left out.
       */
      private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
      {
                        // DEV_ID is written as an ordinary value here; only TIME_ID and ELEMENT_ID
                        // are handled as key columns.
                        if (m_DevId != Integer.MIN_VALUE)
                     htColsAndValues.put(getColumnInfo("DEV_ID"),
                                         String.valueOf(m_DevId));


                        if (m_IntervalLen != Integer.MIN_VALUE)
                     htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),
                                         String.valueOf(m_IntervalLen));


                        if (m_ReadIo != Long.MIN_VALUE)
                     htColsAndValues.put(getColumnInfo("READ_IO"),
                                         String.valueOf(m_ReadIo));


                        if (m_WriteIo != Long.MIN_VALUE)
                     htColsAndValues.put(getColumnInfo("WRITE_IO"),
                                         String.valueOf(m_WriteIo));


                        if (m_TotalIo != Long.MIN_VALUE)
                     htColsAndValues.put(getColumnInfo("TOTAL_IO"),
                                         String.valueOf(m_TotalIo));


                        if (m_KbytesRead != Long.MIN_VALUE)
                     htColsAndValues.put(getColumnInfo("KBYTES_READ"),
                                         String.valueOf(m_KbytesRead));


                        if (m_KbytesWritten != Long.MIN_VALUE)
                     htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"),
                                         String.valueOf(m_KbytesWritten));


                        if (m_KbytesTransferred != Long.MIN_VALUE)
                     htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"),
                                         String.valueOf(m_KbytesTransferred));


                        if (m_ReadLatency != Long.MIN_VALUE)
                     htColsAndValues.put(getColumnInfo("READ_LATENCY"),
                                         String.valueOf(m_ReadLatency));


                        if (m_WriteLatency != Long.MIN_VALUE)
                     htColsAndValues.put(getColumnInfo("WRITE_LATENCY"),
                                         String.valueOf(m_WriteLatency));


                        if (m_TotalLatency != Long.MIN_VALUE)
                     htColsAndValues.put(getColumnInfo("TOTAL_LATENCY"),
                                         String.valueOf(m_TotalLatency));


                        if (m_DiskUtilization != Long.MIN_VALUE)
                     htColsAndValues.put(getColumnInfo("DISK_UTILIZATION"),
                                         String.valueOf(m_DiskUtilization));


                        if (m_DiskUtilizationBase != Long.MIN_VALUE)
                     htColsAndValues.put(getColumnInfo("DISK_UTILIZATION_BASE"),
                                         String.valueOf(m_DiskUtilizationBase));

      }

    @Override
    public boolean insert(DBConnection con)
        throws SQLException
    {    
        // The shared map is cleared first, so no column from an earlier insert or update on this
        // object is carried into this statement.
        htColsAndValues.clear();
          // Both key fields must be set before an insert; a missing key raises SQLException before
          // anything is sent.
          if (m_TimeId == Integer.MIN_VALUE)
           throw new SQLException("ERROR: key TIME_ID not found");
        htColsAndValues.put(getColumnInfo("TIME_ID"),
                            String.valueOf(m_TimeId));

       if (m_ElementId == Integer.MIN_VALUE)
           throw new SQLException("ERROR: key ELEMENT_ID not found");
        htColsAndValues.put(getColumnInfo("ELEMENT_ID"),
                            String.valueOf(m_ElementId));

            // Called after the key columns are added, so the map holds the keys plus every set
            // non-key field.
            setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_NETAPP_DISK", con, htColsAndValues);
    }

    @Override
    public boolean insert(DBConnection con, 
                           Hashtable<ColumnInfo, Object> htinput)
        throws SQLException
    {
        // The caller's map goes to the insert as it is, including any non-key columns; only the
        // two keys are checked for presence.
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
    
           throw new SQLException(" ERROR: key TIME_ID not found");
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
    
           throw new SQLException(" ERROR: key ELEMENT_ID not found");
        return DBQueryAssistant.performInsert("T_PRF_NETAPP_DISK", con, htinput);
    }

    @Override
    public int update(DBConnection con)
        throws SQLException
    {    
        // Both shared maps are cleared, because this object reuses them for update, delete and
        // retrieve, and stale entries would change the statement.
        htColsAndValues.clear();
        htWhereClause.clear();  
         if (m_TimeId == Integer.MIN_VALUE)
           throw new SQLException("ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"),
                          String.valueOf(m_TimeId));

       if (m_ElementId == Integer.MIN_VALUE)
           throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                          String.valueOf(m_ElementId));

            // Only non-key fields go into the SET values, while the keys limit the update to one
            // TIME_ID and ELEMENT_ID pair. Fields left at MIN_VALUE keep their stored values.
            setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performUpdate("T_PRF_NETAPP_DISK", con, 
                                                  htColsAndValues, htWhereClause);
    }

    /**
     * The key values are copied from htinput into the where clause, but htinput itself, keys
     * included, is used as the SET values, so the keys are written back with the same values.
     */
    @Override
    public int update(DBConnection con,
                       Hashtable<ColumnInfo, Object> htinput)
        throws SQLException
    {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();  
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
       throw new SQLException(" ERROR: key TIME_ID not found");
       htWhereClause.put(getColumnInfo("TIME_ID"), 
           htinput.get(getColumnInfo("TIME_ID")));

    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
       throw new SQLException(" ERROR: key ELEMENT_ID not found");
       htWhereClause.put(getColumnInfo("ELEMENT_ID"), 
           htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_PRF_NETAPP_DISK", con, htinput, htWhereClause);
    }

    /**
     * Deletes by the two key fields of this object; the non-key fields play no part.
     */
    @Override
    public int delete(DBConnection con)
        throws SQLException
    {
        htWhereClause.clear();  
         if (m_TimeId == Integer.MIN_VALUE)
           throw new SQLException("ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"),
                          String.valueOf(m_TimeId));

       if (m_ElementId == Integer.MIN_VALUE)
           throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                          String.valueOf(m_ElementId));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performDelete("T_PRF_NETAPP_DISK", con, htWhereClause);
    }

    /**
     * Only the two key entries of htinput are used; any other entries in the map do not narrow the
     * delete.
     */
    @Override
    public int delete(DBConnection con,
                       Hashtable<ColumnInfo, Object> htinput)
        throws SQLException
    {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();  
    if (htinput.get(getColumnInfo("TIME_ID")) == null)
       throw new SQLException(" ERROR: key TIME_ID not found");
       htWhereClause.put(getColumnInfo("TIME_ID"), 
           htinput.get(getColumnInfo("TIME_ID")));

    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
       throw new SQLException(" ERROR: key ELEMENT_ID not found");
       htWhereClause.put(getColumnInfo("ELEMENT_ID"), 
           htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performDelete("T_PRF_NETAPP_DISK", con, htWhereClause);
    }

    /**
     * Loads the row with this object's TIME_ID and ELEMENT_ID into this object. Returns false and
     * leaves the fields unchanged when no row matches.
     */
    @Override
    public boolean retrieve(DBConnection con)
        throws SQLException
    {
        htWhereClause.clear();  
         if (m_TimeId == Integer.MIN_VALUE)
           throw new SQLException("ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"),
                          String.valueOf(m_TimeId));

       if (m_ElementId == Integer.MIN_VALUE)
           throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                          String.valueOf(m_ElementId));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // Declared outside the try so that the finally block can reach it. If performRetrieve
        // throws, DBrs is still null and no close is attempted.
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_NETAPP_DISK", con, htWhereClause, null);
            // Only the first row is read; the key columns pick out at most one row when they form
            // the table's key.
            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // The statement is closed whether or not a row was found or setFields threw, so the
            // cursor is not left open on the connection.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    
    /**
     * Static form of retrieve: returns a new object for the matching row, or null when none
     * matches. It builds a local where clause because a static method cannot use the instance map.
     */
    public static TPrfNetappDisk retrieve(DBConnection con, 
                               Hashtable<ColumnInfo, Object> htinput) 
        throws SQLException
    {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        TPrfNetappDisk el = null;
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), 
                          htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), 
                          htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_NETAPP_DISK", con, htWhereClause, null);
            if (DBrs.next()) 
            {
                el = new TPrfNetappDisk();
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
     * Updates with whatever where clause the caller gives, with no key check. One call can change
     * many rows, and the caller owns both maps.
     */
    public static int update(DBConnection con, 
                      Hashtable<ColumnInfo, Object> htinput,
                      Hashtable<ColumnInfo, Object> htWhereClause)
        throws SQLException
    {
        if (con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_PRF_NETAPP_DISK", con, htinput, htWhereClause);
    }

    /**
     * Deletes every row the caller's where clause matches, with no key check. It is named deletes
     * so it does not clash with the instance delete overloads.
     */
    public static int deletes(DBConnection con, 
                      Hashtable<ColumnInfo, Object> htWhereClause)
        throws SQLException
    {
        if (con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        return  DBQueryAssistant.performDelete("T_PRF_NETAPP_DISK", con, htWhereClause);
    }

    
    /**
     * Copies all fifteen columns of the current row into this object by column name, through the
     * setters. The result set must already be positioned on a row, as retrieve does with next.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)
        throws SQLException
    {
          // Each column is read by name, so the order of these calls has no effect. A column
          // missing from the result set fails here with whatever the DBResultSet getter throws.
          setTimeId(DBrs.getInt("TIME_ID"));

          setDevId(DBrs.getInt("DEV_ID"));

          setElementId(DBrs.getInt("ELEMENT_ID"));

          setIntervalLen(DBrs.getInt("INTERVAL_LEN"));

          setReadIo(DBrs.getLong("READ_IO"));

          setWriteIo(DBrs.getLong("WRITE_IO"));

          setTotalIo(DBrs.getLong("TOTAL_IO"));

          setKbytesRead(DBrs.getLong("KBYTES_READ"));

          setKbytesWritten(DBrs.getLong("KBYTES_WRITTEN"));

          setKbytesTransferred(DBrs.getLong("KBYTES_TRANSFERRED"));

          setReadLatency(DBrs.getLong("READ_LATENCY"));

          setWriteLatency(DBrs.getLong("WRITE_LATENCY"));

          setTotalLatency(DBrs.getLong("TOTAL_LATENCY"));

          setDiskUtilization(DBrs.getLong("DISK_UTILIZATION"));

          setDiskUtilizationBase(DBrs.getLong("DISK_UTILIZATION_BASE"));

    }
}

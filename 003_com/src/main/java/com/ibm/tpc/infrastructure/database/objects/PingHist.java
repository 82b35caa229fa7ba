/*
 * Maps rows of the T_STAT_PING_HIST table to objects and back; each row holds a computer id, a
 * statistic type, a monitoring window and ping counts with transit times. The inherited m_ fields
 * hold one row. setNonKeyValues turns every field that differs from its unset sentinel into a
 * column-to-value Hashtable that DBQueryAssistant writes, and setFields fills the fields from a
 * result set. The table has no key columns, so the instance update, delete and retrieve calls
 * build an empty where clause and throw; the static update and deletes take a where clause built
 * by the caller. PingHistCursor walks a filtered query and hands out rows through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatPingHistTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class PingHist extends TStatPingHistTable 
{
  /**
   * Cursor over T_STAT_PING_HIST. The DBrs result set and the row position come from DBCursor, and
   * the two accessors differ only in whether they allocate a new object.
   */
  public static class PingHistCursor extends DBCursor
   {
	  /**
	   * One instance that getAttributes refills for every row, so it is created once per cursor
	   * rather than once per call.
	   */
	  private PingHist element;
	  /**
	   * Kept so that setFields gets the same connection the query ran on.
	   */
	  private DBConnection con;
	   
	   public PingHistCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	   {
		   super("T_STAT_PING_HIST", con, htWhereClause, columns);
		   element = new PingHist();
		   this.con = con;
	   }
	   
	   /**
	    * Builds a fresh PingHist from the current row, or returns null when the cursor has no
	    * result set; objects returned earlier keep their values.
	    */
	   public PingHist getObject() throws SQLException
	   {
		   PingHist el = null;
		   if (DBrs != null )
		   {
			   el = new PingHist();
			   el.setFields(con, DBrs);
			 
		   }
		   return el;
	   }
	   /**
	    * Refills and returns the shared element, so a reference kept from an earlier row now shows
	    * the current row's values; use getObject when rows must be kept.
	    */
	   public PingHist getAttributes() throws SQLException
	   {
		   if (DBrs != null )
		   {
			   element.setFields(con, DBrs);
			   return element;
		   }
		   return null;
	   }
   }

   /**
    * Factory for the cursor, where columns chooses the columns read and htWhereClause filters the
    * rows.
    */
   public static PingHistCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
   {
	   return new PingHistCursor(con, htWhereClause, columns);
   }
  
  /**
   * clear() puts each field at its unset sentinel, so nothing is written until a setter or
   * setFields assigns it.
   */
  public PingHist()
   {
      this.clear();
   }
   /**
    * Any argument equal to its sentinel (Integer.MIN_VALUE for the ints, Double.MIN_VALUE for the
    * average) is still left out of inserts and updates.
    */
   public PingHist(int ComputerId, String StatisticType, Timestamp MonitorStart, Timestamp MonitorEnd, int Transmitted, int Received, int Damaged, int MinTransitTime, int MaxTransitTime, double AvgTransitTime)
   {
      this.clear();
         m_ComputerId = ComputerId;
         m_StatisticType = StatisticType;
         m_MonitorStart = MonitorStart;
         m_MonitorEnd = MonitorEnd;
         m_Transmitted = Transmitted;
         m_Received = Received;
         m_Damaged = Damaged;
         m_MinTransitTime = MinTransitTime;
         m_MaxTransitTime = MaxTransitTime;
         m_AvgTransitTime = AvgTransitTime;

   }
  /**
   * Adds one entry per set column, keyed by getColumnInfo's descriptor; numbers go in as strings,
   * and strings and timestamps go in as objects. For example, with only ComputerId 7 and
   * Transmitted 10 set, the map ends with the two entries "7" and "10".
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    if(m_ComputerId != java.lang.Integer.MIN_VALUE )
         htColsAndValues.put(getColumnInfo("COMPUTER_ID"),String.valueOf(m_ComputerId) );

    // The string and timestamp checks compare references, so only the sentinel object itself
    // counts as unset; an equal but separate value is written.
    if(m_StatisticType != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
         htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"),m_StatisticType );

    if(m_MonitorStart != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE )
         htColsAndValues.put(getColumnInfo("MONITOR_START"),m_MonitorStart );

    if(m_MonitorEnd != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE )
         htColsAndValues.put(getColumnInfo("MONITOR_END"),m_MonitorEnd );

    if(m_Transmitted != java.lang.Integer.MIN_VALUE )
         htColsAndValues.put(getColumnInfo("TRANSMITTED"),String.valueOf(m_Transmitted) );

    if(m_Received != java.lang.Integer.MIN_VALUE )
         htColsAndValues.put(getColumnInfo("RECEIVED"),String.valueOf(m_Received) );

    if(m_Damaged != java.lang.Integer.MIN_VALUE )
         htColsAndValues.put(getColumnInfo("DAMAGED"),String.valueOf(m_Damaged) );

    if(m_MinTransitTime != java.lang.Integer.MIN_VALUE )
         htColsAndValues.put(getColumnInfo("MIN_TRANSIT_TIME"),String.valueOf(m_MinTransitTime) );

    if(m_MaxTransitTime != java.lang.Integer.MIN_VALUE )
         htColsAndValues.put(getColumnInfo("MAX_TRANSIT_TIME"),String.valueOf(m_MaxTransitTime) );

    // Double.MIN_VALUE is the smallest positive double, not the most negative one, so an average
    // of 0.0 or below still counts as set.
    if(m_AvgTransitTime != Double.MIN_VALUE )
         htColsAndValues.put(getColumnInfo("AVG_TRANSIT_TIME"),String.valueOf(m_AvgTransitTime) );

  }
  @Override
  public boolean insert(DBConnection con) throws SQLException
  {
    // The shared map is cleared first so that columns from an earlier call on this object are not
    // written again.
    htColsAndValues.clear();
      setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_STAT_PING_HIST",con,htColsAndValues);
  }
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
  {
         if (con != null && htinput != null) {
            // The caller's map is passed to the insert as it is, and no field of this object is
            // used.
            return DBQueryAssistant.performInsert("T_STAT_PING_HIST",con,htinput);
         } else {
            throw new SQLException("ERROR invalid input");
         }
  }
  @Override
  public int update(DBConnection con) throws SQLException
  {
    htColsAndValues.clear();
    htWhereClause.clear();
        setNonKeyValues(htColsAndValues);
        // No key column is added, so the where clause is always empty here and the method throws
        // after building the values; callers must use the static update with their own where
        // clause.
        if(htWhereClause.size() == 0 )
      throw new SQLException("Method does not work as no primary keys are specified for this table");


    return DBQueryAssistant.performUpdate("T_STAT_PING_HIST",con,htColsAndValues,htWhereClause);
  }
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
         if (con != null && htinput != null) {
            htWhereClause.clear();

            // The where clause is just as empty here, so htinput is never applied and the call
            // throws.
            if(htWhereClause.size() == 0 )
         throw new SQLException("Method does not work as no primary keys are specified for this table");


            return DBQueryAssistant.performUpdate("T_STAT_PING_HIST",con,htinput,htWhereClause);
         } else {
            throw new SQLException("ERROR invalid input");
         }
  }
  @Override
  public int delete(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
        // A delete through the instance therefore always throws; the static deletes removes rows
        // by an explicit where clause.
        if(htWhereClause.size() == 0 )
      throw new SQLException("Method does not work as no primary keys are specified for this table");


    return DBQueryAssistant.performDelete("T_STAT_PING_HIST",con,htWhereClause);
  }
  @Override
  public int delete(DBConnection con,Hashtable htinput) throws SQLException
  {
         if (con != null && htinput != null) {
            htWhereClause.clear();
            if(htWhereClause.size() == 0 )
         throw new SQLException("Method does not work as no primary keys are specified for this table");


            return DBQueryAssistant.performDelete("T_STAT_PING_HIST",con,htWhereClause);
         } else {
            throw new SQLException("ERROR invalid input");
         }
  }
  @Override
  public boolean retrieve(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
        // Throws before any query is issued, because no key column can pick out a single row.
        if(htWhereClause.size() == 0 )
      throw new SQLException("Method does not work as no primary keys are specified for this table");


    DBResultSet DBrs = null;
    boolean res = false;
    try {
     DBrs = DBQueryAssistant.performRetrieve("T_STAT_PING_HIST",con,htWhereClause,null);
     if (DBrs.next())
     {
      setFields(con, DBrs);
            res = true;
     }
    } finally {
      if (DBrs != null) {
       // Only the statement is closed, and the finally block runs whether a row was found or
       // next() threw.
       DBrs.getStatement().close();
      }
    }
    return res;
  }
  public static PingHist retrieve(DBConnection con, Hashtable htinput) throws SQLException
  {
         if (con != null && htinput != null) {
            Hashtable htWhereClause = new Hashtable();
            PingHist el = null;

            // htinput is not read and the new where clause stays empty, so this static lookup
            // always throws.
            if(htWhereClause.size() == 0 )
         throw new SQLException("Method does not work as no primary keys are specified for this table");

            DBResultSet DBrs = null;
            try {
               DBrs = DBQueryAssistant.performRetrieve("T_STAT_PING_HIST",con,htWhereClause,null);
               if (DBrs.next()) {
                  el = new PingHist();
                  el.setFields(con, DBrs);
               }
            } finally {
               if (DBrs != null) {
                  DBrs.getStatement().close();
               }
            }
            return el;
         } else {
            throw new SQLException("ERROR invalid input");
         }
  }
   /**
    * Updates every row matching htWhereClause with the values in htinput. Only null arguments are
    * rejected, and the count returned is whatever performUpdate reports.
    */
   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
   {
          if (con != null && htinput != null && htWhereClause != null) {
              return DBQueryAssistant.performUpdate("T_STAT_PING_HIST",con,htinput,htWhereClause); 
          } else {
              throw new SQLException("ERROR invalid input");
          }
   }

   /**
    * Removes the rows matching htWhereClause; only null arguments are rejected.
    */
   public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
   {
          if (con != null && htWhereClause != null) {
             return DBQueryAssistant.performDelete("T_STAT_PING_HIST",con,htWhereClause); 
          } else {
             throw new SQLException("ERROR invalid input");
          }
   }

  /**
   * Copies each column of the current row into its field by name. The result set must already be
   * on a row, placed there by next() in retrieve or by the cursor.
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
   setComputerId(DBrs.getInt("COMPUTER_ID"));
   setStatisticType(DBrs.getString("STATISTIC_TYPE"));
   setMonitorStart(DBrs.getTimestamp("MONITOR_START"));
   setMonitorEnd(DBrs.getTimestamp("MONITOR_END"));
   setTransmitted(DBrs.getInt("TRANSMITTED"));
   setReceived(DBrs.getInt("RECEIVED"));
   setDamaged(DBrs.getInt("DAMAGED"));
   setMinTransitTime(DBrs.getInt("MIN_TRANSIT_TIME"));
   setMaxTransitTime(DBrs.getInt("MAX_TRANSIT_TIME"));
   setAvgTransitTime(DBrs.getDouble("AVG_TRANSIT_TIME"));

  }
}

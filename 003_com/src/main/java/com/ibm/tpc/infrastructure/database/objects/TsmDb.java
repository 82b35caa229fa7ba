/*
 * Maps one row of T_RES_TSM_DB to an object and runs insert, update, delete and retrieve through
 * DBQueryAssistant. The table is keyed by TSM_SERVER_ID alone and holds space, utilization, cache
 * and backup figures plus two timestamps. Each non-key field has a sentinel meaning unset:
 * Integer.MIN_VALUE for ints, Double.MIN_VALUE for doubles, Short.MIN_VALUE for the short and
 * DBConstants.INVALID_TIMESTAMP_VALUE for timestamps. setNonKeyValues writes only the fields that
 * differ from their sentinel. Instance operations fill the inherited htColsAndValues and
 * htWhereClause maps after clearing them, and setFields turns a result row back into fields for
 * retrieve and the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmDbTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class TsmDb extends TResTsmDbTable
{
  /**
   * Cursor over T_RES_TSM_DB rows; the where map and column Vector are handed to DBCursor
   * unchanged.
   */
  public static class TsmDbCursor extends DBCursor
  {
	  /**
	   * Shared instance for getAttributes; every call overwrites all twelve fields from the
	   * current row.
	   */
	  private TsmDb element = new TsmDb();
    private DBConnection con;

    public TsmDbCursor( DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException
    {
      super( "T_RES_TSM_DB", con, htWhereClause, columns );
      this.con = con;
    } // TsmDbCursor( con, htWhereClause, columns )


    /**
     * Returns a new TsmDb filled from the current row, or null when DBrs is null; objects returned
     * earlier are not touched by later calls.
     */
    public TsmDb getObject() throws SQLException
    {
      TsmDb el = null;
      if( DBrs != null )
      {
        el = new TsmDb();
        el.setFields( con, DBrs );
      } // if( DBrs != null )

      return el;
    } // getObject()

    /**
     * Returns the shared element, so a reference kept from an earlier row shows the latest row
     * after the next call.
     */
    public TsmDb getAttributes() throws SQLException
    {
      if( DBrs != null )
      {
        element.setFields( con, DBrs);
        return element;
      } // if( DBrs != null )
      return null;
    } // getAttributes

  } // public static class TsmDbCursor extends DBCursor

  public static TsmDbCursor  getCursor(
    DBConnection    con, 
    Hashtable       htWhereClause, 
    Vector          columns) throws SQLException
  {
  	
    return new TsmDbCursor(con, htWhereClause, columns);
  } // getCursor(con, htWhereClause, columns)

  /**
   * Constructor to create a TsmDb object.
   */
  public TsmDb()
  {
    clear();
  } // TsmDb()

	
  /**
   * Fills all twelve fields after clear(). Passing a sentinel leaves that field out of inserts and
   * updates; for example, m_CapacityMb set to Integer.MIN_VALUE omits CAPACITY_MB.
   */
  public TsmDb(				
    int m_TsmServerId, 
    int m_AvailSpaceMb, 
    int m_CapacityMb, 
    int m_MaxReductionMb, 
    double m_PctUtilized, 
    double m_MaxPctUtilized, 
    int m_PhysicalVolumes, 
    double m_CacheHitPct, 
    double m_BackupChgPct, 
    Timestamp m_LastBackupDate, 
    short m_Detectable, 
    Timestamp m_UpdateTimestamp)
  {
    clear();
    this.m_TsmServerId = m_TsmServerId;
    this.m_AvailSpaceMb = m_AvailSpaceMb;
    this.m_CapacityMb = m_CapacityMb;
    this.m_MaxReductionMb = m_MaxReductionMb;
    this.m_PctUtilized = m_PctUtilized;
    this.m_MaxPctUtilized = m_MaxPctUtilized;
    this.m_PhysicalVolumes = m_PhysicalVolumes;
    this.m_CacheHitPct = m_CacheHitPct;
    this.m_BackupChgPct = m_BackupChgPct;
    this.m_LastBackupDate = m_LastBackupDate;
    this.m_Detectable = m_Detectable;
    this.m_UpdateTimestamp = m_UpdateTimestamp;
  }
	
  
  /**
   * Adds each non-key column only when its field differs from its sentinel. For example, with
   * m_AvailSpaceMb 512 and m_PctUtilized equal to Double.MIN_VALUE, AVAIL_SPACE_MB is put as "512"
   * and PCT_UTILIZED is left out.
   */
  private void setNonKeyValues( Hashtable htColsAndValues )
  {
    if( this.m_AvailSpaceMb != Integer.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "AVAIL_SPACE_MB" ), String.valueOf( this.m_AvailSpaceMb )  );
    if( this.m_CapacityMb != Integer.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "CAPACITY_MB" ), String.valueOf( this.m_CapacityMb )  );
    if( this.m_MaxReductionMb != Integer.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "MAX_REDUCTION_MB" ), String.valueOf( this.m_MaxReductionMb )  );
    // Double.MIN_VALUE is the smallest positive double, not the most negative, so 0.0 and negative
    // percentages are written; only that exact value is skipped.
    if( this.m_PctUtilized != Double.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "PCT_UTILIZED" ), String.valueOf( this.m_PctUtilized )  );
    if( this.m_MaxPctUtilized != Double.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "MAX_PCT_UTILIZED" ), String.valueOf( this.m_MaxPctUtilized )  );
    if( this.m_PhysicalVolumes != Integer.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "PHYSICAL_VOLUMES" ), String.valueOf( this.m_PhysicalVolumes )  );
    if( this.m_CacheHitPct != Double.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "CACHE_HIT_PCT" ), String.valueOf( this.m_CacheHitPct )  );
    if( this.m_BackupChgPct != Double.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "BACKUP_CHG_PCT" ), String.valueOf( this.m_BackupChgPct )  );
    // Timestamps go in as Timestamp objects rather than strings, and the != test compares
    // references, so only the INVALID_TIMESTAMP_VALUE object itself is skipped.
    if(this.m_LastBackupDate != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put( getColumnInfo( "LAST_BACKUP_DATE" ), this.m_LastBackupDate  );
    if( this.m_Detectable != Short.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "DETECTABLE" ), String.valueOf( this.m_Detectable )  );
    if(this.m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put( getColumnInfo( "UPDATE_TIMESTAMP" ), this.m_UpdateTimestamp  );
  } // setNonKeyValues( htColsAndValues )


  /**
   * TSM_SERVER_ID is the only required column; the rest come from setNonKeyValues, so with every
   * other field at its sentinel the insert writes the key alone.
   */
  public boolean insert( DBConnection con ) throws SQLException
  {
    htColsAndValues.clear();

    if( this.m_TsmServerId != Integer.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "TSM_SERVER_ID" ), String.valueOf( this.m_TsmServerId )  );
    else
      throw new SQLException("ERROR: key TSM_SERVER_ID not found");

    setNonKeyValues( htColsAndValues );
    return DBQueryAssistant.performInsert( "T_RES_TSM_DB", con, htColsAndValues );
  } // boolean insert( DBConnection con )

  /**
   * Requires only a TSM_SERVER_ID entry; all other entries of htinput are inserted as given, with
   * no sentinel filtering.
   */
  public boolean insert( DBConnection con, Hashtable htinput ) throws SQLException
  {
    boolean result = false;
    if((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    if(htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
      throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
    result = DBQueryAssistant.performInsert("T_RES_TSM_DB", con, htinput);
    return result;
  } // boolean insert( con, htinput )

  
  /**
   * Matches on TSM_SERVER_ID and sets only the non-sentinel fields; the key never enters
   * htColsAndValues, so it is not rewritten.
   */
  public int update( DBConnection con ) throws SQLException
  {
    int rows = -1;
    htColsAndValues.clear();
    htWhereClause.clear();

    if( this.m_TsmServerId != Integer.MIN_VALUE )
      htWhereClause.put( getColumnInfo( "TSM_SERVER_ID" ), String.valueOf( this.m_TsmServerId ) );
    else
      throw new SQLException("ERROR: key TSM_SERVER_ID not found");

    setNonKeyValues( htColsAndValues );
    if( htWhereClause.size() == 0 ) // just to be sure
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
      rows = DBQueryAssistant.performUpdate( "T_RES_TSM_DB", con, htColsAndValues, htWhereClause );
    return rows;
  } // int update( DBConnection con )


  /**
   * Unlike the instance version, htinput is the whole set map, so its TSM_SERVER_ID entry is also
   * written back with the same value it is matched on.
   */
  public int update( DBConnection con, Hashtable htinput ) throws SQLException
  {
    int rows = -1;
    if((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    htWhereClause.clear();
    if(htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
      throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
    else
      htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), htinput.get(getColumnInfo("TSM_SERVER_ID")));
	
    if( htWhereClause.size() == 0 ) // just to be sure
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
      rows = DBQueryAssistant.performUpdate( "T_RES_TSM_DB", con, htinput, htWhereClause );
    return rows;
  } // int update( DBConnection con, Hashtable htinput )


  /**
   * Deletes by TSM_SERVER_ID only; the non-key fields play no part in the match.
   */
  public int delete( DBConnection con ) throws SQLException
  {
    int rows = -1;
    htWhereClause.clear();

    if( this.m_TsmServerId != Integer.MIN_VALUE )
      htWhereClause.put( getColumnInfo( "TSM_SERVER_ID" ), String.valueOf( this.m_TsmServerId ) );
    else
      throw new SQLException("ERROR: key TSM_SERVER_ID not found");

    if( htWhereClause.size() == 0 ) // just to be sure
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
      rows = DBQueryAssistant.performDelete( "T_RES_TSM_DB", con, htWhereClause );
    return rows;
  } // int delete( DBConnection con )


  /**
   * Reads only TSM_SERVER_ID from htinput for the where map; other entries are ignored.
   */
  public int delete( DBConnection con, Hashtable htinput ) throws SQLException
  {
    int rows = -1;
    if((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    htWhereClause.clear();
    if(htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
      throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
    else
      htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), htinput.get(getColumnInfo("TSM_SERVER_ID")));
	
    if( htWhereClause.size() == 0 ) // just to be sure
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
      rows = DBQueryAssistant.performDelete( "T_RES_TSM_DB", con, htWhereClause );
    return rows;
  } // int delete( DBConnection con, Hashtable htinput )


  /**
   * On a hit, setFields overwrites all twelve fields from the first row and the result is true; on
   * a miss the object keeps its values and the result is false.
   */
  public boolean retrieve( DBConnection con ) throws SQLException
  {
    htWhereClause.clear();
    if( this.m_TsmServerId != Integer.MIN_VALUE )
      htWhereClause.put( getColumnInfo( "TSM_SERVER_ID" ), String.valueOf( this.m_TsmServerId ) );
    else
      throw new SQLException("ERROR: key TSM_SERVER_ID not found");

    if( htWhereClause.size() == 0 ) // just to be sure
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
    {
      boolean res = false;
      DBResultSet DBrs = null;
      // The statement is closed in finally after a hit, after a miss, or after an exception from
      // next or setFields.
      try
      {
        DBrs = DBQueryAssistant.performRetrieve( "T_RES_TSM_DB", con, htWhereClause, null );
        if( DBrs.next() )
        {
          setFields(con, DBrs);
          res = true;
        }
      }
      finally
      {
        if (DBrs != null){
          DBrs.getStatement().close();
        	
        }
      } // finally
      return res;
   } // else retrieve...
  } // boolean retrieve( DBConnection con )


  /**
   * Works without an instance, so it builds a local where map instead of the inherited one;
   * returns null when TSM_SERVER_ID matches no row.
   */
  public static TsmDb retrieve( DBConnection con, Hashtable htinput ) throws SQLException
  {
    if((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    Hashtable htWhereClause = new Hashtable();
    TsmDb el = null;
    if(htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
      throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
    else
      htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), htinput.get(getColumnInfo("TSM_SERVER_ID")));
	
    if( htWhereClause.size() == 0 ) // just to be sure
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
    {
      DBResultSet DBrs = null;
      try
      {
        DBrs = DBQueryAssistant.performRetrieve( "T_RES_TSM_DB", con, htWhereClause, null );
        if(DBrs.next()){
          el = new TsmDb();
          el.setFields(con, DBrs);
        }
      }
      finally
      {
        if (DBrs != null){
        DBrs.getStatement().close();
        }
      } // finally
      return el;
    } // else retrieve...
  } // TsmDb retrieve( DBConnection con, Hashtable htinput )


  /**
   * Passes both caller maps straight through with no TSM_SERVER_ID check, so one call can update
   * many rows.
   */
  public static int update( DBConnection con, Hashtable htinput,  Hashtable htWhereClause ) throws SQLException
  {
    int rows = -1;
    if((con == null) || (htinput == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");

    rows = DBQueryAssistant.performUpdate( "T_RES_TSM_DB", con, htinput, htWhereClause );
    return rows;
  } // static int update( DBConnection con, Hashtable htinput,  Hashtable htWhereClause )


  /**
   * Deletes whatever the caller's where map matches, without requiring TSM_SERVER_ID.
   */
  public static int deletes( DBConnection con, Hashtable htWhereClause ) throws SQLException
  {
    int rows = -1;
    if((con == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");

    rows = DBQueryAssistant.performDelete( "T_RES_TSM_DB", con, htWhereClause );
    return rows;
  } // static int deletes( DBConnection con, Hashtable htWhereClause )

  /**
   * Reads columns by name: ints with getInt, percentages with getDouble, DETECTABLE with getShort
   * and the two dates with getTimestamp. All twelve setters run on each call.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
    this.setTsmServerId(DBrs.getInt("TSM_SERVER_ID"));
    this.setAvailSpaceMb(DBrs.getInt("AVAIL_SPACE_MB"));
    this.setCapacityMb(DBrs.getInt("CAPACITY_MB"));
    this.setMaxReductionMb(DBrs.getInt("MAX_REDUCTION_MB"));
    this.setPctUtilized(DBrs.getDouble("PCT_UTILIZED"));
    this.setMaxPctUtilized(DBrs.getDouble("MAX_PCT_UTILIZED"));
    this.setPhysicalVolumes(DBrs.getInt("PHYSICAL_VOLUMES"));
    this.setCacheHitPct(DBrs.getDouble("CACHE_HIT_PCT"));
    this.setBackupChgPct(DBrs.getDouble("BACKUP_CHG_PCT"));
    this.setLastBackupDate(DBrs.getTimestamp("LAST_BACKUP_DATE"));
    this.setDetectable(DBrs.getShort("DETECTABLE"));
    this.setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
  } // setFields(con, DBrs)

}

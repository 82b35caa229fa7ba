/*
 * Maps one row of the T_PRF_T_SVC_MDISK table to a Java object and reads and writes it through
 * DBQueryAssistant. A row is identified by the three key columns TIME_ID, ZONE and ELEMENT_ID. Any
 * field holding its type's MIN_VALUE counts as unset: the key checks reject it and the insert and
 * update paths leave it out of the statement. The instance methods build their column and where
 * maps in the inherited htColsAndValues and htWhereClause. The static methods take those maps from
 * the caller, and setFields copies a fetched row back into the fields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSvcMdiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Each instance holds the 21 column values of one row. The inherited column maps are reused across
 * calls on the same instance, so every write or lookup method clears them before filling them
 * again.
 */
public class TSvcMdisk extends TPrfTSvcMdiskTable {

   /* ----------------------------------------------------------------------
    * This class will represents the Database cursor.
    */
    public static class TSvcMdiskCursor extends DBCursor
    {
       /**
        * Shared target filled by getAttributes. Every call overwrites this same object, so a
        * caller that keeps the returned reference sees it change on the next call.
        */
       private TSvcMdisk     element = new TSvcMdisk();
       /**
        * Kept only so it can be handed to setFields when a row is copied into an object.
        */
       private DBConnection con;

       public TSvcMdiskCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
           throws SQLException
       {
           // The cursor always runs against T_PRF_T_SVC_MDISK, filtered by htWhereClause and
           // limited to the given columns. Those settings are passed straight to DBCursor.
           super("T_PRF_T_SVC_MDISK", con, htWhereClause, columns );
           this.con = con;
       }

       /**
        * Unlike getAttributes, this builds a new object on each call, so the objects it returns
        * stay independent of one another.
        */
       public TSvcMdisk getObject() throws SQLException
       {
           TSvcMdisk el = null;
           // DBrs is the result set held by DBCursor; while it is null there is no row to copy and
           // null is returned.
           if ( DBrs != null )
           {
               el = new TSvcMdisk();
               // setFields reads all 21 columns by name, so the cursor's column list must include
               // every one of them.
               el.setFields(con, DBrs);
           }
           return el;
       }

       /**
        * This method returns the internal data object, with all attributes
        * filled with the next row of data retrieved from the cursor.
        * The same object is reused on every call, so use this method only
        * if you know exactly the columns included in the cursor query.
        */
       public TSvcMdisk getAttributes() throws SQLException
       {
           if ( DBrs != null )
           {
               // The current row's values replace whatever the shared object held from the
               // previous row.
               element.setFields( con, DBrs );
               return element;
           }
           return null;
       }
   }

   /* ----------------------------------------------------------------------
    * This static method returns a cursor structure which can be used to
    * read data rows from the database table.
    */
   public static TSvcMdiskCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns )
       throws SQLException
   {
       // A thin factory: callers get a cursor already bound to this table without naming the table
       // themselves.
       return (new TSvcMdiskCursor( con, htWhereClause, columns ));
   }

   /* ----------------------------------------------------------------------
    * This constructor creates an empty data object where all attributes are
    * cleared.
    */
   public TSvcMdisk()
   {
       // Calls clear() so that a fresh object starts from the base class's cleared state and does
       // not hold leftover field values.
       this.clear();
   }

   /* ----------------------------------------------------------------------
    * This constructor creates a data object and sets all the attributes.
    */
   public TSvcMdisk(int TimeId
                 , int SnapshotId
                 , int     ElementId
                 , int   IntervalLen
                 , short      Zone
                 , short SampleTime
                 , short SampleNum
                 , int    RecId
                 , double   ReadIo
                 , double  WriteIo
                 , double   ReadKb
                 , double  WriteKb
                 , double ReadETime
                 , double WriteETime
                 , double ReadQTime
                 , double WriteQTime
                 , long   PeakReadETime
                 , long   PeakWriteETime
                 , long   PeakReadQTime
                 , long   PeakWriteQTime
                 , int    DevId
                  )
   {
       // clear() runs first, but every field is then assigned, so the result depends only on the
       // arguments. Passing a type's MIN_VALUE for a field still leaves that field unset for the
       // write methods.
       this.clear();
       this.m_TimeId           = TimeId          ;
       this.m_SnapshotId       = SnapshotId      ;
       this.m_ElementId        = ElementId       ;
       this.m_IntervalLen      = IntervalLen     ;
       this.m_Zone             = Zone            ;
       this.m_SampleTime       = SampleTime      ;
       this.m_SampleNum        = SampleNum       ;
       this.m_RecId            = RecId           ;
       this.m_ReadIo           = ReadIo          ;
       this.m_WriteIo          = WriteIo         ;
       this.m_ReadKb           = ReadKb          ;
       this.m_WriteKb          = WriteKb         ;
       this.m_ReadETime        = ReadETime       ;
       this.m_WriteETime       = WriteETime      ;
       this.m_ReadQTime        = ReadQTime       ;
       this.m_WriteQTime       = WriteQTime      ;
       this.m_PeakReadETime    = PeakReadETime   ;
       this.m_PeakWriteETime   = PeakWriteETime  ;
       this.m_PeakReadQTime    = PeakReadQTime   ;
       this.m_PeakWriteQTime   = PeakWriteQTime  ;
       this.m_DevId            = DevId           ;
   }

   /* ----------------------------------------------------------------------
    * This method copies all the set object attributes, except for the
    * primary key fields, into the Hashtable htColsAndValues. It is
    * used by insert and update methods.
    */
   private void setNonKeyValues( Hashtable htColsAndValues )
   {
       // Each non-key field is copied only when it differs from its type's MIN_VALUE, and it is
       // stored as the text from String.valueOf. For example, SnapshotId 7 becomes "7". If only
       // ReadIo = 3.5 is set, this method adds just READ_IO -> "3.5".
       if ( this.m_SnapshotId != Integer.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "SNAPSHOT_ID" ),
                                String.valueOf( this.m_SnapshotId ));
       }
       if ( this.m_IntervalLen != Integer.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "INTERVAL_LEN" ),
                                String.valueOf( this.m_IntervalLen ));
       }
       if ( this.m_SampleTime != Short.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "SAMPLE_TIME" ),
                                String.valueOf( this.m_SampleTime ));
       }
       if ( this.m_SampleNum != Short.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "SAMPLE_NUM" ),
                                String.valueOf( this.m_SampleNum ));
       }
       if ( this.m_RecId != Integer.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "REC_ID" ),
                                String.valueOf( this.m_RecId ));
       }
       // The double columns use Double.MIN_VALUE as their unset marker, so this check and the five
       // double checks after it compare against that constant.
       if ( this.m_ReadIo != Double.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "READ_IO" ),
                                String.valueOf( this.m_ReadIo ));
       }
       if ( this.m_WriteIo != Double.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "WRITE_IO" ),
                                String.valueOf( this.m_WriteIo ));
       }
       if ( this.m_ReadKb != Double.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "READ_KB" ),
                                String.valueOf( this.m_ReadKb ));
       }
       if ( this.m_WriteKb != Double.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "WRITE_KB" ),
                                String.valueOf( this.m_WriteKb ));
       }
       if ( this.m_ReadETime != Double.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "READ_E_TIME" ),
                                String.valueOf( this.m_ReadETime ));
       }
       if ( this.m_WriteETime != Double.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "WRITE_E_TIME" ),
                                String.valueOf( this.m_WriteETime ));
       }
       if ( this.m_ReadQTime != Double.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "READ_Q_TIME" ),
                                String.valueOf( this.m_ReadQTime ));
       }
       if ( this.m_WriteQTime != Double.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "WRITE_Q_TIME" ),
                                String.valueOf( this.m_WriteQTime ));
       }
       // The four peak columns are long values, so their unset marker is Long.MIN_VALUE.
       if ( this.m_PeakReadETime != Long.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "PEAK_READ_E_TIME" ),
                                String.valueOf( this.m_PeakReadETime ));
       }
       if ( this.m_PeakWriteETime != Long.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "PEAK_WRITE_E_TIME" ),
                                String.valueOf( this.m_PeakWriteETime ));
       }
       if ( this.m_PeakReadQTime != Long.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "PEAK_READ_Q_TIME" ),
                                String.valueOf( this.m_PeakReadQTime ));
       }
       if ( this.m_PeakWriteQTime != Long.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "PEAK_WRITE_Q_TIME" ),
                                String.valueOf( this.m_PeakWriteQTime ));
       }
       if ( this.m_DevId != Integer.MIN_VALUE )
       {
           htColsAndValues.put( getColumnInfo( "DEV_ID" ),
                                String.valueOf( this.m_DevId ));
       }
   }

   public boolean insert( DBConnection con ) throws SQLException
   {
       // Entries from an earlier call on this instance would otherwise end up in this insert.
       htColsAndValues.clear();

       // The keys are checked in the order TIME_ID, ZONE, ELEMENT_ID, and an SQLException is
       // thrown at the first unset one, before anything reaches the database. With TimeId 5, Zone
       // 1 and ElementId 42 the map gets "5", "1" and "42".
       if ( this.m_TimeId == Integer.MIN_VALUE )
       {
           throw ( new SQLException( "ERROR: key TIME_ID not found" ));
       }
       htColsAndValues.put( getColumnInfo( "TIME_ID" ),
                            String.valueOf( this.m_TimeId ));

       if ( this.m_Zone == Short.MIN_VALUE )
       {
           throw ( new SQLException( "ERROR: key ZONE not found" ));
       }
       htColsAndValues.put( getColumnInfo( "ZONE" ),
                            String.valueOf( this.m_Zone ));

       if ( this.m_ElementId == Integer.MIN_VALUE )
       {
           throw ( new SQLException( "ERROR: key ELEMENT_ID not found" ));
       }
       htColsAndValues.put( getColumnInfo( "ELEMENT_ID" ),
                            String.valueOf( this.m_ElementId ));

       // Non-key fields are added after the keys. Unset ones are left out, so this insert does not
       // supply a value for those columns.
       setNonKeyValues( htColsAndValues );

       return( DBQueryAssistant.performInsert( "T_PRF_T_SVC_MDISK", con, htColsAndValues ));
   }



   /**
    * This method inserts the contents of the Hashtable into this database table.
    */
   public boolean insert( DBConnection con, Hashtable htinput) throws SQLException
   {
       // Only the caller's map is used here; this object's own fields play no part in the insert.
       if (con==null || htinput==null ) throw (new SQLException("ERROR invalid input"));

       // The lookup uses the object returned by getColumnInfo as its key, so the caller's map must
       // be keyed the same way. A map keyed by plain column-name strings would fail these checks.
       if ( htinput.get(this.getColumnInfo("TIME_ID") )==null)
       {
         throw ( new SQLException( " ERROR: key TIME_ID not found" ));
       }
       if (htinput.get(this.getColumnInfo("ZONE") )==null)
       {
         throw ( new SQLException( " ERROR: key ZONE not found" ));
       }
       if (htinput.get(this.getColumnInfo("ELEMENT_ID") )==null)
       {
         throw ( new SQLException( " ERROR: key ELEMENT_ID not found" ));
       }

       // The caller's map is passed on unchanged, so its values go to performInsert exactly as
       // given, with no MIN_VALUE filtering.
       return( DBQueryAssistant.performInsert( "T_PRF_T_SVC_MDISK", con, htinput));
   }



   public int update(DBConnection con) throws SQLException
   {
       // Both shared maps are cleared: the keys go into the where clause and the set non-key
       // fields go into the column map.
       htColsAndValues.clear();
       htWhereClause.clear();

       // An unset key throws an SQLException here, before performUpdate is called.
       if ( this.m_TimeId == Integer.MIN_VALUE )
       {
           throw ( new SQLException( "ERROR: key TIME_ID not found" ));
       }
       htWhereClause.put( getColumnInfo( "TIME_ID" ),
                          String.valueOf( this.m_TimeId ));

       if ( this.m_Zone == Short.MIN_VALUE )
       {
           throw ( new SQLException( "ERROR: key ZONE not found" ));
       }
       htWhereClause.put( getColumnInfo( "ZONE" ),
                          String.valueOf( this.m_Zone ));

       if ( this.m_ElementId == Integer.MIN_VALUE )
       {
           throw ( new SQLException( "ERROR: key ELEMENT_ID not found" ));
       }
       htWhereClause.put( getColumnInfo( "ELEMENT_ID" ),
                          String.valueOf( this.m_ElementId ));

       // Key columns appear only in the where clause, never in the values being set. Non-key
       // fields left at MIN_VALUE are omitted, so the update does not receive them.
       setNonKeyValues( htColsAndValues );

       if (htWhereClause.size()==0)
        throw( new SQLException("Method does not work as no primary keys are " +
                                "specified for this table"));

       // Returns the count from performUpdate for the rows matched by the three key values.
       return (DBQueryAssistant.performUpdate("T_PRF_T_SVC_MDISK", con, htColsAndValues, htWhereClause));
   }


   /**
    * This method updates data into this database table.
    * The rows are identified by the key columns taken from the Hashtable.
    */
   public int update(DBConnection con, Hashtable htinput) throws SQLException
   {
       if (con==null || htinput==null ) throw (new SQLException("ERROR invalid input"));
      // Only htWhereClause is reset; htColsAndValues is left alone because the caller's map
      // supplies the values.
      htWhereClause.clear();

      // Each key value is copied unchanged from htinput into the where clause. The first missing
      // key throws before anything reaches the database.
      if ( htinput.get(this.getColumnInfo("TIME_ID")) ==null)
         throw ( new SQLException( " ERROR: key TIME_ID not found" ));
      else htWhereClause.put(this.getColumnInfo("TIME_ID"), htinput.get(this.getColumnInfo("TIME_ID")) );

      if ( htinput.get(this.getColumnInfo("ZONE")) ==null)
         throw ( new SQLException( " ERROR: key ZONE not found" ));
      else htWhereClause.put(this.getColumnInfo("ZONE"), htinput.get(this.getColumnInfo("ZONE")) );

      if ( htinput.get(this.getColumnInfo("ELEMENT_ID")) ==null)
         throw ( new SQLException( " ERROR: key ELEMENT_ID not found" ));
      else htWhereClause.put(this.getColumnInfo("ELEMENT_ID"), htinput.get(this.getColumnInfo("ELEMENT_ID")) );

      if (htWhereClause.size()==0)
        throw( new SQLException("Method does not work as no primary keys are " +
                                "specified for this table"));

      // htinput serves as the value map, so the key columns are also passed as values to set,
      // equal to the ones used to match the row.
      return ( DBQueryAssistant.performUpdate( "T_PRF_T_SVC_MDISK", con, htinput, htWhereClause));
   }




   public int delete( DBConnection con ) throws SQLException
   {
       // A delete needs only the where clause, so htColsAndValues is not touched.
       htWhereClause.clear();

       // The same three-key check as insert and update: an unset key throws here, before any
       // delete is attempted.
       if ( this.m_TimeId == Integer.MIN_VALUE )
       {
           throw ( new SQLException( "ERROR: key TIME_ID not found" ));
       }
       htWhereClause.put( getColumnInfo( "TIME_ID" ),
                          String.valueOf( this.m_TimeId ));

       if ( this.m_Zone == Short.MIN_VALUE )
       {
           throw ( new SQLException( "ERROR: key ZONE not found" ));
       }
       htWhereClause.put( getColumnInfo( "ZONE" ),
                          String.valueOf( this.m_Zone ));

       if ( this.m_ElementId == Integer.MIN_VALUE )
       {
           throw ( new SQLException( "ERROR: key ELEMENT_ID not found" ));
       }
       htWhereClause.put( getColumnInfo( "ELEMENT_ID" ),
                          String.valueOf( this.m_ElementId ));

       if (htWhereClause.size()==0)
        throw( new SQLException("Method does not work as no primary keys are " +
                                "specified for this table"));

       // Deletes the rows whose three key columns equal this object's key fields and returns the
       // count from performDelete.
       return ( DBQueryAssistant.performDelete( "T_PRF_T_SVC_MDISK", con, htWhereClause));
   }


   /**
    * This method deletes rows from this database table.
    * The rows are identified by the key columns taken from the Hashtable.
    */
   public int delete(DBConnection con, Hashtable htinput) throws SQLException
   {
       if (con==null || htinput==null ) throw (new SQLException("ERROR invalid input"));

       // Only the three key entries are copied into the where clause; any other entries in htinput
       // are ignored.
       htWhereClause.clear();
       if ( htinput.get(this.getColumnInfo("TIME_ID") )==null)
         throw ( new SQLException( " ERROR: key TIME_ID not found" ));
       else htWhereClause.put(this.getColumnInfo("TIME_ID"), htinput.get(this.getColumnInfo("TIME_ID")) );
       if (htinput.get(this.getColumnInfo("ZONE") )==null)
         throw ( new SQLException( " ERROR: key ZONE not found" ));
       else htWhereClause.put(this.getColumnInfo("ZONE"), htinput.get(this.getColumnInfo("ZONE")) );
       if (htinput.get(this.getColumnInfo("ELEMENT_ID") )==null)
         throw ( new SQLException( " ERROR: key ELEMENT_ID not found" ));
       else htWhereClause.put(this.getColumnInfo("ELEMENT_ID"), htinput.get(this.getColumnInfo("ELEMENT_ID")) );

       if (htWhereClause.size()==0)
        throw( new SQLException("Method does not work as no primary keys are " +
                                "specified for this table"));

       // The where clause holds only the three key values taken from htinput.
       return( DBQueryAssistant.performDelete( "T_PRF_T_SVC_MDISK", con, htWhereClause));
   }




   public boolean retrieve( DBConnection con ) throws SQLException
   {
       // Only the where clause is needed; fields are filled from the result, not sent.
       htWhereClause.clear();

       // The keys come from this object's own fields, so they must be set before retrieve is
       // called.
       if ( this.m_TimeId == Integer.MIN_VALUE )
       {
           throw ( new SQLException( "ERROR: key TIME_ID not found" ));
       }
       htWhereClause.put( getColumnInfo( "TIME_ID" ),
                          String.valueOf( this.m_TimeId ));

       if ( this.m_Zone == Short.MIN_VALUE )
       {
           throw ( new SQLException( "ERROR: key ZONE not found" ));
       }
       htWhereClause.put( getColumnInfo( "ZONE" ),
                          String.valueOf( this.m_Zone ));

       if ( this.m_ElementId == Integer.MIN_VALUE )
       {
           throw ( new SQLException( "ERROR: key ELEMENT_ID not found" ));
       }
       htWhereClause.put( getColumnInfo( "ELEMENT_ID" ),
                          String.valueOf( this.m_ElementId ));

       if (htWhereClause.size()==0)
        throw( new SQLException("Method does not work as no primary keys are " +
                                "specified for this table"));

       DBResultSet DBrs     = null;
       boolean        res   = false;

       try
       {
           // A null column list is passed to performRetrieve, so unlike the cursor no column
           // subset is requested. setFields below reads all 21 columns by name.
           DBrs = DBQueryAssistant.performRetrieve( "T_PRF_T_SVC_MDISK", con, htWhereClause, null);
           // Only the first returned row is copied. If no row matches, the method returns false
           // and this object keeps its current field values.
           if ( DBrs.next() )
           {
               this.setFields( con, DBrs );
               res = true;
           }
       }
       finally
       {
           // The statement behind the result set is closed whether or not a row was found or
           // setFields threw. If performRetrieve itself threw, DBrs is still null and there is
           // nothing to close.
           if ( DBrs != null )
           {
               DBrs.getStatement().close();
           }
       }
       return res;
   }


   /**
    * This static method returns one row from this database table
    */
   public static TSvcMdisk retrieve(DBConnection con, Hashtable htinput) throws SQLException
   {
       if (con==null || htinput==null ) throw (new SQLException("ERROR invalid input"));

       // A static method has no instance maps to reuse, so it builds a local where clause;
       // getColumnInfo is therefore called statically.
       Hashtable htWhereClause = new Hashtable();
       TSvcMdisk el  = null;

       // As in the instance variants, a missing key throws an SQLException before any query runs.
       if ( htinput.get(getColumnInfo("TIME_ID") )==null)
         throw ( new SQLException( " ERROR: key TIME_ID not found" ));
       else htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")) );

       if ( htinput.get(getColumnInfo("ZONE") )==null)
         throw ( new SQLException( " ERROR: key ZONE not found" ));
       else htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")) );

       if ( htinput.get(getColumnInfo("ELEMENT_ID") )==null)
         throw ( new SQLException( " ERROR: key ELEMENT_ID not found" ));
       else htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")) );

       if (htWhereClause.size()==0)
        throw( new SQLException("Method does not work as no primary keys are " +
                                "specified for this table"));

       DBResultSet DBrs     = null;

       try
       {
           DBrs = DBQueryAssistant.performRetrieve( "T_PRF_T_SVC_MDISK", con, htWhereClause, null);
           // A new object is made only when a row is found, so the caller gets null when no row
           // matches the keys.
           if ( DBrs.next() )
           {
               el = new TSvcMdisk();
               el.setFields( con, DBrs );
           }
       }
       finally
       {
           if ( DBrs != null )
           {
               // As in the instance retrieve, the statement is closed in finally whether or not a
               // row was found.
               DBrs.getStatement().close();
           }
       }
       return el;
   }



   /**
    * No key columns are required: the caller's where clause alone decides which rows get the
    * values in htinput. Only null arguments are rejected.
    */
   public static int update(DBConnection con, Hashtable htinput,Hashtable htWhereClause) throws SQLException
   {
       if (con==null || htinput==null || htWhereClause==null) throw (new SQLException("ERROR invalid input"));
       return (DBQueryAssistant.performUpdate("T_PRF_T_SVC_MDISK",con,htinput,htWhereClause));
   }


   /**
    * The caller's where clause is passed through unchecked, so it alone decides which rows are
    * deleted. Only null arguments are rejected.
    */
   public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
   {
       if (con==null || htWhereClause==null) throw (new SQLException("ERROR invalid input"));
       return (DBQueryAssistant.performDelete("T_PRF_T_SVC_MDISK",con,htWhereClause));
   }


   /**
    * This method fills the internal data fields with the results from the database
    * query performed by the calling method.
    */
   protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException
   {
       // Each column is read by name with the getter that matches its field type, and stored
       // through the inherited setter. Every column named here must be present in DBrs.
       setTimeId          (  DBrs.getInt(   "TIME_ID"        ));
       setSnapshotId      (  DBrs.getInt(   "SNAPSHOT_ID"    ));
       setElementId       (  DBrs.getInt(   "ELEMENT_ID"     ));
       setIntervalLen     (  DBrs.getInt(   "INTERVAL_LEN"   ));
       // ZONE, SAMPLE_TIME and SAMPLE_NUM are read as short because their fields are short.
       setZone            (  DBrs.getShort( "ZONE"           ));
       setSampleTime      (  DBrs.getShort( "SAMPLE_TIME"     ));
       setSampleNum       (  DBrs.getShort( "SAMPLE_NUM"     ));
       setRecId           (  DBrs.getInt(   "REC_ID"         ));
       setReadIo          (  DBrs.getDouble("READ_IO"        ));
       setWriteIo         (  DBrs.getDouble("WRITE_IO"       ));
       setReadKb          (  DBrs.getDouble("READ_KB"        ));
       setWriteKb         (  DBrs.getDouble("WRITE_KB"       ));
       setReadETime       (  DBrs.getDouble("READ_E_TIME"    ));
       setWriteETime      (  DBrs.getDouble("WRITE_E_TIME"   ));
       setReadQTime       (  DBrs.getDouble("READ_Q_TIME"    ));
       setWriteQTime      (  DBrs.getDouble("WRITE_Q_TIME"   ));
       // The four peak columns are read with getLong to match their long fields.
       setPeakReadETime   (  DBrs.getLong(  "PEAK_READ_E_TIME" ));
       setPeakWriteETime  (  DBrs.getLong( "PEAK_WRITE_E_TIME" ));
       setPeakReadQTime   (  DBrs.getLong( "PEAK_READ_Q_TIME" ));
       setPeakWriteQTime  (  DBrs.getLong( "PEAK_WRITE_Q_TIME" ));
       // DEV_ID is the last of the 21 columns, matching the last constructor argument.
       setDevId           (  DBrs.getInt(   "DEV_ID"      ));

   }
}

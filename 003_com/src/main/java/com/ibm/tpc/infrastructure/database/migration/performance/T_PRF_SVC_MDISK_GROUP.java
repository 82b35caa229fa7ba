/*
 * Migrates per-interval storage-pool (managed-disk group) performance samples from the source
 * schema's LPMDGRP data into T_PRF_SVC_MDISK_GROUP in the target schema. migrate reads every
 * source row, has the timestamp helper create a matching time entry, and then createMGroup builds
 * one target row, inserting it through a prepared statement whose column list depends on the
 * target version. createMGroup resolves the time id and pool element id through the helper tables,
 * and queries the source LPMDISK table for disk counts and summed response-time products. init
 * must run before migrate so the helper tables share this object's connections and schemas.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;

/**
 * Target-table migrator; the helper tables held below are used both for id lookups and for
 * creating timestamp rows.
 */
public class T_PRF_SVC_MDISK_GROUP extends ATable
{
   private final String COPYRIGHT =
      "\n\nLicensed Materials - Property of Example Corp\n(C)Copyright Example Corporation 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

   private final String targetTableName = "T_PRF_SVC_MDISK_GROUP";

   /**
    * Column order here must match the parameter order in Tuple.store's first branch, since
    * prepareInsertStatement binds by position.
    */
   private final String[] targetColNamesforTPC31 = { "TIME_ID", "ELEMENT_ID", "INTERVAL_LEN", "NUM_MDISKS", "NUM_VDISKS",
  	                                      "MDSK_READ_IO", "MDSK_WRITE_IO",
  	                                      "MDSK_READ_KB", "MDSK_WRITE_KB",
  	                                      "MDSK_READ_E_TIME", "MDSK_WRITE_E_TIME",
  	                                      "MDSK_READ_Q_TIME", "MDSK_WRITE_Q_TIME",
  	                                      "VDSK_READ_IO", "VDSK_WRITE_IO",
  	                                      "VDSK_READ_KB", "VDSK_WRITE_KB" };

   /**
    * Same as the shorter list plus two trailing columns, which Tuple.store's second branch binds
    * as parameters 18 and 19.
    */
   private final String[] targetColNamesforTPC33 = { "TIME_ID", "ELEMENT_ID", "INTERVAL_LEN", "NUM_MDISKS", "NUM_VDISKS",
											   "MDSK_READ_IO", "MDSK_WRITE_IO",
											   "MDSK_READ_KB", "MDSK_WRITE_KB",
											   "MDSK_READ_E_TIME", "MDSK_WRITE_E_TIME",
											   "MDSK_READ_Q_TIME", "MDSK_WRITE_Q_TIME",
											   "VDSK_READ_IO", "VDSK_WRITE_IO",
											   "VDSK_READ_KB", "VDSK_WRITE_KB",
											   "VDSK_READ_TIME", "VDSK_WRITE_TIME" };

   /**
    * Helper tables: tpt creates and looks up time ids, trss and trsp together resolve the pool's
    * element id.
    */
   protected T_PRF_TIMESTAMP      tpt       = new T_PRF_TIMESTAMP();
   protected T_RES_STORAGE_POOL   trsp      = new T_RES_STORAGE_POOL();
   protected T_RES_STORAGE_SUBSYSTEM trss   = new T_RES_STORAGE_SUBSYSTEM();

   /**
    * Initializes this table and then each helper with the same logger, tracer, connections and
    * schemas, so lookups made during migrate see the same databases as the insert.
    */
   public void init( Logger logger, Tracer tracer, Connection connT,
                     String targetSchema, Connection sourceConnection, String sourceSchema)
   {
      super.init(logger, tracer, connT, targetSchema, sourceConnection, sourceSchema);

      tpt.init(logger, tracer, connT, targetSchema, sourceConnection, sourceSchema);
      trsp.init(logger, tracer, connT, targetSchema, sourceConnection, sourceSchema);
      trss.init(logger, tracer, connT, targetSchema, sourceConnection, sourceSchema);
   }


   /**
    * Releases only the three helper tables.
    */
   public void destroy()
   {
      tpt.destroy();
      trsp.destroy();
      trss.destroy();
   }

   /**
    * Returns the number of rows created: the timestamp rows reported by tpt for each source row
    * plus one for each group row actually inserted. Any SQLException is traced, logged and
    * rethrown as a MigrationException, and both the result set with its statement and the insert
    * statement are closed in every case.
    */
   public int migrate() throws MigrationException
   {
      int num = 0;
      String methodName = "migrate";
      getTracer().traceEntry(this, methodName);
      ResultSet rs = null;
      PreparedStatement ps = null;

      try {
    	  
    	// The insert statement is chosen once per run, and Tuple.store branches on the same
    	// version value, so both agree on the parameter count.
    	if(PerformanceHandler.TARGET_TPC_VERSION.equals(TPC31))
    	{
    	    ps = prepareInsertStatement(getTargetTableName(),
    	            getTargetColumnNamesforTPC31());
    	}
    	else if(PerformanceHandler.TARGET_TPC_VERSION.equals(TPC33))
    	{
    		  ps = prepareInsertStatement(getTargetTableName(),
    		                getTargetColumnNamesforTPC33());
    	}

         // Reads every row of the source group data through an LPMDGRP descriptor.
         rs = getAll(getSourceConnection(), getSourceSchema(),
                     new LPMDGRP( getLogger(), getTracer()) );

         // One tuple object is reloaded for each row instead of being created per row.
         LPMDGRP.Tuple lp = new LPMDGRP.Tuple();
         while (rs.next()) {
            lp.load(rs);
            // The timestamp is created before the group row so that createMGroup's time-id lookup
            // can find it.
            num += tpt.createLPMDGRPTimestamp(lp);

            if (createMGroup(lp, ps))
               ++num;
         }
      } catch (SQLException e) {
         getTracer().traceException( this, methodName, e );
         getLogger().logException((short) 3, this, methodName, e);
         throw new MigrationException( e.getLocalizedMessage(), (short) 26 );
      } finally {
         if (rs != null) {
            try {
             // The statement is fetched before closing the result set, because JDBC methods on a
             // closed result set throw; it is then closed too so the statement behind getAll is
             // released.
             Statement stmt = rs.getStatement();
               rs.close();
               stmt.close();
            } catch (SQLException e) {
               getTracer().traceException(this, methodName, e);
            }
            rs = null;
         }
         if (ps != null) {
            try { ps.close(); } catch (SQLException e) {
               getTracer().traceException(this, methodName, e);
            }
            ps = null;
         }
      }
      getTracer().traceExit( this, methodName, "" + num );
      return num;
   }

   /**
    * Builds one target row from a source row and inserts it; returns true only when the insert
    * ran. A duplicate key (error -803) yields false so migrate does not count it, while any other
    * SQL error propagates to migrate.
    */
   private boolean createMGroup(LPMDGRP.Tuple lp, PreparedStatement ps )
   throws SQLException
   {
      boolean created = false;

      Tuple tuple = new Tuple();

      String sn = lp.getI_DEVICE_SN().trim();
      // The time id is looked up by the sample's date and time plus the subsystem id derived from
      // the trimmed device serial.
      int timeid = tpt.getTimeId(lp.getDATE(), lp.getTIME(),
                                 7,
                                 KeyMappings.getSubsystemIdFromMachSN(sn) );
      tuple.setTIME_ID( timeid );

      // The source interval is in minutes; for example 5 becomes 300.0 seconds, which is stored
      // truncated and also scales every per-second rate below.
      double interval = lp.getI_SAMP_INTERVAL()*60; // convert to seconds
      tuple.setINTERVAL_LEN( (int) interval );

      // Element id resolution: subsystem id from the serial, then the pool's instance id from that
      // subsystem and the group number, then the pool id for that subsystem, instance and pool
      // class.
      int subId = KeyMappings.getSubsystemIdFromMachSN(
                                          lp.getI_DEVICE_SN().trim() );
      String instanceId = T_RES_STORAGE_POOL.getSVCInstanceId( trss, subId, lp.getI_MDGRP_NO() );
      short classId = KeyMappings.getIdFromClassName("IBMTSSVC_StoragePool");
      int elementId = trsp.getPoolId( subId, instanceId, classId );
      tuple.setELEMENT_ID( elementId );

      // Both counts use the same date, time and group filter as the sample, so they describe the
      // disks reporting in that interval.
      short numMDisks = getDistinctNum( "I_MDISK_NO", "LPMDISK",
                             getSourceSchema(), getSourceConnection(),
                             lp.getDATE(), lp.getTIME(), lp.getI_MDGRP_NO() );
      short numVDisks = getDistinctNum( "I_VDISK_NO", "LPVDISK",
                             getSourceSchema(), getSourceConnection(),
                             lp.getDATE(), lp.getTIME(), lp.getI_MDGRP_NO() );
      tuple.setNUM_MDISKS( numMDisks );
      tuple.setNUM_VDISKS( numVDisks );

      // Each of the four sums multiplies a response-time column by its I/O column and by the
      // interval, over the managed disks of this group and interval.
      long readETime =
         getDistinctSumOfProducts( "Q_CMREAD_EXT_RSPTM, Q_READ_IO", "LPMDISK",
                             getSourceSchema(), getSourceConnection(),
                             lp.getDATE(), lp.getTIME(), lp.getI_MDGRP_NO(),
                             interval );
      long readQTime =
         getDistinctSumOfProducts( "Q_CMWRITE_EXT_RSPTM, Q_WRITE_IO", "LPMDISK",
                             getSourceSchema(), getSourceConnection(),
                             lp.getDATE(), lp.getTIME(), lp.getI_MDGRP_NO(),
                             interval );
      long writeETime =
         getDistinctSumOfProducts( "Q_CMREAD_QUD_RSPTM, Q_READ_IO", "LPMDISK",
                             getSourceSchema(), getSourceConnection(),
                             lp.getDATE(), lp.getTIME(), lp.getI_MDGRP_NO(),
                             interval );
      long writeQTime =
         getDistinctSumOfProducts( "Q_CMWRITE_QUD_RSPTM, Q_WRITE_IO", "LPMDISK",
                             getSourceSchema(), getSourceConnection(),
                             lp.getDATE(), lp.getTIME(), lp.getI_MDGRP_NO(),
                             interval );

      double megsToKilos = 976;

      // Rates are turned into counts for the interval and rounded half up; a read rate of 2.4 over
      // 300 seconds gives 720.4 + 0.5 = 720.9, stored as 720.
      tuple.setMDSK_READ_IO( (long) (lp.getQ_MD_READ_IO() *interval + 0.5 ) );
      tuple.setMDSK_WRITE_IO( (long) (lp.getQ_MD_WRITE_IO() *interval + 0.5 ) );
      // Block rates are also scaled by megsToKilos; a rate of 0.5 over 300 seconds gives 0.5 × 300
      // × 976 = 146400.
      tuple.setMDSK_READ_KB( (long) (lp.getQ_MD_READ_BLK() *interval
                                            *megsToKilos + 0.5 ) );
      tuple.setMDSK_WRITE_KB( (long) (lp.getQ_MD_WRITE_BLK() *interval
                                            *megsToKilos + 0.5 ) );
      tuple.setMDSK_READ_E_TIME( readETime );
      tuple.setMDSK_WRITE_E_TIME( readQTime );
      tuple.setMDSK_READ_Q_TIME( writeETime );
      tuple.setMDSK_WRITE_Q_TIME( writeQTime );

      tuple.setVDSK_READ_IO( (long) (lp.getQ_VD_READ_IO() *interval + 0.5 ) );
      tuple.setVDSK_WRITE_IO( (long) (lp.getQ_VD_WRITE_IO() *interval + 0.5 ) );
      tuple.setVDSK_READ_KB( (long) (lp.getQ_VD_READ_BLK() *interval
                                            *megsToKilos + 0.5 ) );
      tuple.setVDSK_WRITE_KB( (long) (lp.getQ_VD_WRITE_BLK() *interval
                                            *megsToKilos + 0.5 ) );

      try {
         // Parameters are bound first and then the insert runs; a failure in either leaves created
         // false.
         tuple.store(ps);
         ps.execute();
         created = true;
      } catch (SQLException e) {
         int code = e.getErrorCode();
         if (code != -803)  // entry already exists
            throw e;
      }
      return created;
   }

   /**
    * Counts the rows returned by a SELECT DISTINCT on one column for the given date, time and
    * group number; rows repeating a value count once, so disk numbers 1, 1, 2 give 2, and no
    * matching rows give 0. SQL errors are printed and rethrown, and both JDBC objects are closed
    * afterwards.
    */
   protected short getDistinctNum( String col, String table, String schema, 
      Connection con, Date date, Time time, int iMDGroupNum )
      throws SQLException
   {
      String method = "getDistinctNum";
      // col, table and schema are concatenated into the SQL text, while the date, time and group
      // number are bound as parameters.
      String sql = "SELECT DISTINCT " + col
                 + " FROM " + schema + "." + table + " AS V "
                 + "WHERE V.DATE = ? AND V.TIME = ? AND V.I_MDGRP_NO = ? ";
      short num = 0;
      PreparedStatement ps = null;
      ResultSet rs = null;
      try 
      {
         ps = con.prepareStatement( sql );
         ps.setDate(1, date);
         ps.setTime(2, time);
         ps.setInt(3, iMDGroupNum);
         ps.execute();
         rs = ps.getResultSet();
 
         // Each returned row is one distinct value, so the count is just the number of rows.
         while (rs.next()) 
         {
            ++num;
         }
      } 
      catch(SQLException e)
      {
         e.printStackTrace();
         throw e;
      }
      finally
      {
         if (ps != null) 
         {
            try {
               ps.close();
               } catch (SQLException e) {
               getTracer().traceException(this, method, e); //logging
            }
            ps = null;
         }
         if (rs != null) {
            try {
               rs.close();
               } catch (SQLException e) {
               getTracer().traceException(this, method, e); //logging
            }
            rs = null;
         }
      }
      return num;
   }

   /**
    * Sums col1 × col2 × interval over the distinct (col1, col2) pairs matching the date, time and
    * group, then rounds half up to a long. col must name exactly two columns, separated by a
    * comma, because both positions are read; no matching rows give 0.
    */
   protected long getDistinctSumOfProducts( String col, String table, String schema, 
      Connection con, Date date, Time time, int iMDGroupNum, double interval )
      throws SQLException
   {
      String method = "getDistinctSum";
      String sql = "SELECT DISTINCT " + col
                 + " FROM " + schema + "." + table + " AS V "
                 + "WHERE V.DATE = ? AND V.TIME = ? AND V.I_MDGRP_NO = ? ";
      double sum = 0;
      PreparedStatement ps = null;
      ResultSet rs = null;
      try 
      {
         ps = con.prepareStatement( sql );
         ps.setDate(1, date);
         ps.setTime(2, time);
         ps.setInt(3, iMDGroupNum);
         ps.execute();
         rs = ps.getResultSet();
 
         while (rs.next()) 
         {
            // With pairs (2.0, 10) and (3.0, 5) and an interval of 300, the sum is 6000 + 4500 =
            // 10500; a second identical (2.0, 10) row would not add again, because DISTINCT
            // removes it.
            sum += (double) rs.getFloat(1) * rs.getFloat(2)*interval;
         }
      } 
      catch(SQLException e)
      {
         e.printStackTrace();
         throw e;
      }
      finally
      {
         if (ps != null) 
         {
            try {
               ps.close();
               } catch (SQLException e) {
               getTracer().traceException(this, method, e); //logging
            }
            ps = null;
         }
         if (rs != null) {
            try {
               rs.close();
               } catch (SQLException e) {
               getTracer().traceException(this, method, e); //logging
            }
            rs = null;
         }
      }
      // Adding 0.5 before the cast rounds positive sums to the nearest whole number.
      return (long) (sum  + 0.5 );
   }


   public String getTargetTableName()
   {
      return targetTableName;
   }
   
   public String[] getTargetColumnNamesforTPC31()
   {
      return targetColNamesforTPC31;
   }
   
   public String[] getTargetColumnNamesforTPC33()
   {
      return targetColNamesforTPC33;
   }  


   /**
    * Names the tables this migration writes: the group table and the timestamp table that tpt
    * fills.
    */
   public String getMigrationGroupTableNames()
   {
      return getTargetTableName() + ", "
           + "T_PRF_TIMESTAMP";
   }

   public TupleBean createTupleBean()
   {
      return new Tuple();
   }

   /**
    * Holds one target row; it is filled only through its setters in createMGroup and written out
    * by store.
    */
   private class Tuple implements TupleBean
   {
      private final String COPYRIGHT =
         "\n\nLicensed Materials - Property of Example Corp\n(C)Copyright Example Corporation 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

      /**
       * Every field starts at -1, so a field that createMGroup does not set is written as -1.
       */
      private int   TIME_ID       = -1;
      private int   ELEMENT_ID    = -1;
      private int   INTERVAL_LEN  = -1;
      private short NUM_MDISKS    = -1;
      private short NUM_VDISKS    = -1;

      private long MDSK_READ_IO    = -1;
      private long MDSK_WRITE_IO   = -1;

      private long MDSK_READ_KB    = -1;
      private long MDSK_WRITE_KB   = -1;

      private long MDSK_READ_E_TIME = -1;
      private long MDSK_WRITE_E_TIME= -1;

      private long MDSK_READ_Q_TIME = -1;
      private long MDSK_WRITE_Q_TIME= -1;

      private long VDSK_READ_IO    = -1;
      private long VDSK_WRITE_IO   = -1;

      private long VDSK_READ_KB    = -1;
      private long VDSK_WRITE_KB   = -1;
      
      private long VDSK_READ_TIME    = -1;
      private long VDSK_WRITE_TIME   = -1;


      public void load(ResultSet rs) throws SQLException
      {
      }

      /**
       * Binds fields to insert parameters in the same order as the column array chosen in migrate;
       * the index i advances by one per column, reaching 17 for the shorter list and 19 for the
       * longer.
       */
      public void store(PreparedStatement ps) throws SQLException
      { 
    	 int i = 1;
    	 
    	 // This check must match the one in migrate, otherwise the bound parameter count would
    	 // differ from the prepared column count.
    	 if(PerformanceHandler.TARGET_TPC_VERSION.equals(TPC31))
    	 {
         ps.setInt( i++, getTIME_ID()           );
         ps.setInt( i++, getELEMENT_ID()        );
         ps.setInt( i++, getINTERVAL_LEN()      );
         ps.setShort( i++, getNUM_MDISKS()      );
         ps.setShort( i++, getNUM_VDISKS()      );
         ps.setLong( i++, getMDSK_READ_IO()     );
         ps.setLong( i++, getMDSK_WRITE_IO()    );
         ps.setLong( i++, getMDSK_READ_KB()     );
         ps.setLong( i++, getMDSK_WRITE_KB()    );
         ps.setLong( i++, getMDSK_READ_E_TIME() );
         ps.setLong( i++, getMDSK_WRITE_E_TIME());
         ps.setLong( i++, getMDSK_READ_Q_TIME() );
         ps.setLong( i++, getMDSK_WRITE_Q_TIME());
         ps.setLong( i++, getVDSK_READ_IO()     );
         ps.setLong( i++, getVDSK_WRITE_IO()    );
         ps.setLong( i++, getVDSK_READ_KB()     );
         ps.setLong( i++, getVDSK_WRITE_KB()    );
    	 }
    	 else if(PerformanceHandler.TARGET_TPC_VERSION.equals(TPC33))
    	 {
    		 ps.setInt( i++, getTIME_ID()           );
    	     ps.setInt( i++, getELEMENT_ID()        );
    	     ps.setInt( i++, getINTERVAL_LEN()      );
    	     ps.setShort( i++, getNUM_MDISKS()      );
    	     ps.setShort( i++, getNUM_VDISKS()      );
    	     ps.setLong( i++, getMDSK_READ_IO()     );
    	     ps.setLong( i++, getMDSK_WRITE_IO()    );
    	     ps.setLong( i++, getMDSK_READ_KB()     );
    	     ps.setLong( i++, getMDSK_WRITE_KB()    );
    	     ps.setLong( i++, getMDSK_READ_E_TIME() );
    	     ps.setLong( i++, getMDSK_WRITE_E_TIME());
    	     ps.setLong( i++, getMDSK_READ_Q_TIME() );
    	     ps.setLong( i++, getMDSK_WRITE_Q_TIME());
    	     ps.setLong( i++, getVDSK_READ_IO()     );
    	     ps.setLong( i++, getVDSK_WRITE_IO()    );
    	     ps.setLong( i++, getVDSK_READ_KB()     );
    	     ps.setLong( i++, getVDSK_WRITE_KB()    );
    	     ps.setLong( i++, getVDSK_READ_TIME()    );
    	     ps.setLong( i++, getVDSK_WRITE_TIME()    );
    	 }
      }


      public int getELEMENT_ID()
      {
         return ELEMENT_ID;
      }

      public void setELEMENT_ID(int element_id)
      {
         ELEMENT_ID = element_id;
      }

      public int getINTERVAL_LEN()
      {
         return INTERVAL_LEN;
      }

      public void setINTERVAL_LEN(int interval_len)
      {
         INTERVAL_LEN = interval_len;
      }

      public long getMDSK_READ_E_TIME()
      {
         return MDSK_READ_E_TIME;
      }

      public void setMDSK_READ_E_TIME(long mdsk_read_e_time)
      {
         MDSK_READ_E_TIME = mdsk_read_e_time;
      }

      public long getMDSK_READ_IO()
      {
         return MDSK_READ_IO;
      }

      public void setMDSK_READ_IO(long mdsk_read_io)
      {
         MDSK_READ_IO = mdsk_read_io;
      }

      public long getMDSK_READ_KB()
      {
         return MDSK_READ_KB;
      }

      public void setMDSK_READ_KB(long mdsk_read_kb)
      {
         MDSK_READ_KB = mdsk_read_kb;
      }

      public long getMDSK_READ_Q_TIME()
      {
         return MDSK_READ_Q_TIME;
      }

      public void setMDSK_READ_Q_TIME(long mdsk_read_q_time)
      {
         MDSK_READ_Q_TIME = mdsk_read_q_time;
      }
      public long getMDSK_WRITE_E_TIME()
      {
         return MDSK_WRITE_E_TIME;
      }

      public void setMDSK_WRITE_E_TIME(long mdsk_write_e_time)
      {
         MDSK_WRITE_E_TIME = mdsk_write_e_time;
      }

      public long getMDSK_WRITE_IO()
      {
         return MDSK_WRITE_IO;
      }

      public void setMDSK_WRITE_IO(long mdsk_write_io)
      {
         MDSK_WRITE_IO = mdsk_write_io;
      }

      public long getMDSK_WRITE_KB()
      {
         return MDSK_WRITE_KB;
      }

      public void setMDSK_WRITE_KB(long mdsk_write_kb)
      {
         MDSK_WRITE_KB = mdsk_write_kb;
      }

      public long getMDSK_WRITE_Q_TIME()
      {
         return MDSK_WRITE_Q_TIME;
      }

      public void setMDSK_WRITE_Q_TIME(long mdsk_write_q_time)
      {
         MDSK_WRITE_Q_TIME = mdsk_write_q_time;
      }

      public short getNUM_MDISKS()
      {
         return NUM_MDISKS;
      }

      public void setNUM_MDISKS(short num_mdisks)
      {
         NUM_MDISKS = num_mdisks;
      }

      public short getNUM_VDISKS()
      {
         return NUM_VDISKS;
      }

      public void setNUM_VDISKS(short num_vdisks)
      {
         NUM_VDISKS = num_vdisks;
      }          

      public int getTIME_ID()
      {
         return TIME_ID;
      }

      public void setTIME_ID(int time_id)
      {
         TIME_ID = time_id;
      }

      public long getVDSK_READ_IO()
      {
         return VDSK_READ_IO;
      }

      public void setVDSK_READ_IO(long vdsk_read_io)
      {
         VDSK_READ_IO = vdsk_read_io;
      }

      public long getVDSK_READ_KB()
      {
         return VDSK_READ_KB;
      }

      public void setVDSK_READ_KB(long vdsk_read_kb)
      {
         VDSK_READ_KB = vdsk_read_kb;
      }

      public long getVDSK_WRITE_IO()
      {
         return VDSK_WRITE_IO;
      }

      public void setVDSK_WRITE_IO(long vdsk_write_io)
      {
         VDSK_WRITE_IO = vdsk_write_io;
      }


      public long getVDSK_WRITE_KB()
      {
         return VDSK_WRITE_KB;
      }

      public void setVDSK_WRITE_KB(long vdsk_write_kb)
      {
         VDSK_WRITE_KB = vdsk_write_kb;
      }

	public long getVDSK_READ_TIME() 
	{
		return VDSK_READ_TIME;
	}

	public void setVDSK_READ_TIME(long vdsk_read_time) 
	{
		VDSK_READ_TIME = vdsk_read_time;
	}

	public long getVDSK_WRITE_TIME() 
	{
		return VDSK_WRITE_TIME;
	}

	public void setVDSK_WRITE_TIME(long vdsk_write_time) 
	{
		VDSK_WRITE_TIME = vdsk_write_time;
	}

   }
}

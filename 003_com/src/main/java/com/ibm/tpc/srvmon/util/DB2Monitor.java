/*
 * Reads DB2 health and snapshot data by running SQL over DB2 table functions, using a connection
 * from ServiceUtils. Most SQL templates carry a {0} placeholder, which generateSQL fills with the
 * database name taken from the connection's URL and then caches. getStatus returns the two
 * rolled-up alert states. getHealthInfo runs ten templates in a fixed order and writes each result
 * set as a comma-delimited section into a timestamped file. getDBSummary writes only the
 * application and lock-wait sections, into a string. Each query's statement and result set are
 * closed in a finally block after a commit.
 */
package com.ibm.tpc.srvmon.util;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Some functionality to access DB2 statistics via SQL.
 * Statistics are requested via DB2 table functions.
 *
 */

public final class DB2Monitor
   {
   //
   // Data
   //
   // health
   private static final String SQL_DB_STATUS = 
      "select dbminfo.ROLLED_UP_ALERT_STATE, dbinfo.ROLLED_UP_ALERT_STATE from " +
      "table (HEALTH_DBM_INFO(-1)) as dbminfo, table (HEALTH_DB_INFO(''{0}'',-1)) as dbinfo";
   /**
    * Templates without a {0} placeholder or quotes pass through generateSQL unchanged.
    */
   private static final String SQL_DBM_INFO = 
      "select ROLLED_UP_ALERT_STATE,ROLLED_UP_ALERT_STATE_DETAIL from table (HEALTH_DBM_INFO(-1)) as dbminfo";
   private static final String SQL_DBM_HI =
      "select *  from table (HEALTH_DBM_HI(-1)) as dbmhi";
   /**
    * In MessageFormat patterns, two single quotes stand for one literal quote, so {0} ends up
    * inside a quoted SQL string, e.g. HEALTH_DB_INFO('MYDB',-1).
    */
   private static final String SQL_DB_INFO = 
      "select ROLLED_UP_ALERT_STATE,ROLLED_UP_ALERT_STATE_DETAIL from table (HEALTH_DB_INFO(''{0}'',-1)) as dbinfo";
   private static final String SQL_DB_HI = 
      "select *  from table (HEALTH_DB_HI(''{0}'',-1)) as dbhi";
   private static final String SQL_DB_HIC = 
      "select *  from table (HEALTH_DB_HIC(''{0}'',-1)) as dbhic";
   private static final String SQL_TBS_HI = 
      "select *  from table (HEALTH_TBS_HI(''{0}'',-1)) as tbshi";
   private static final String SQL_CONT_HI = 
      "select *  from table (HEALTH_CONT_HI(''{0}'',-1)) as conthi";
   // snapshots
   private static final String SQL_APP_SS = 
      "select *  from table (SNAPSHOT_APPL_INFO(''{0}'',-1)) as appinfo";
   /**
    * Snapshot templates take the same database-name argument as the health ones. getDBSummary uses
    * only the application and lock-wait snapshots.
    */
   private static final String SQL_LCK_SS = 
       "select *  from table (SNAPSHOT_LOCK(''{0}'',-1)) as lock";
   private static final String SQL_LCKWT_SS = 
       "select *  from table (SNAPSHOT_LOCKWAIT(''{0}'',-1)) as lockwait";

   /** Cache of SQL templates resolved for the current database */
   private static Map stStatementCache = new HashMap();
   
   
   
   //
   // Constructor
   //
   private DB2Monitor()
      {
      }

   /**
    * Each public method gets its own connection here and closes it itself.
    */
   private static DBConnection getConnection()
      {
      return ServiceUtils.getConnection();
      }
   
   //
   // Public methods
   //
   /**
    * This method returns the TPC database status.
    * @return Status array, index 0 is db manager status, index 1 is database status
    */
   public static long[] getStatus()
      {
      DBConnection mConn = getConnection();
      // Without a connection, getStatus returns null rather than an array, so callers must check
      // for null before indexing.
      if (mConn == null)
         {
         DevSrvMonitorConfig.writeMsg("ERROR - could not retrieve database connection (DB2Monitor.getStatus)");
         return null;
         }
      DBPreparedStatement mStmt = null;
      DBResultSet mRS = null;
      // The array starts as zeros and keeps them if the query yields no row or throws, since the
      // exception is only logged.
      long[] mReturn = new long[2];
      
      try
         {
         // Column 1 is the rolled-up alert state of the instance and column 2 that of the
         // database, matching indexes 0 and 1.
         mStmt = mConn.prepareStatement(generateSQL(SQL_DB_STATUS, mConn));
         mRS = mStmt.executeQuery();
         if (mRS.next())
            {
            mReturn[0] = mRS.getLong(1); //dbm status
            mReturn[1] = mRS.getLong(2); //db status
            }
         }
      catch (SQLException pEx)
         {
         DevSrvMonitorConfig.writeMsg("ERROR - Exception in DB2Monitor.getStatus: " + pEx);
         DevSrvMonitorConfig.writeError (pEx);
         }
      finally
         {
         try
            {
            // The commit runs even after a failed query, ending the read transaction before the
            // result set, statement and connection are closed.
            mConn.commit();
            if (mRS != null)
               {
               mRS.close();
               }
            if (mStmt != null)
               {
               mStmt.close();
               }
            if (mConn != null)
               {
               mConn.close();
               }
            }
         catch (SQLException pIEx) {}
         }
      
      return mReturn;
      }
   
   /**
    * This method will dump the result of several table functions into a file.
    */
   public static String getHealthInfo()
      {
      File mDumpFile = null;
      try
         {
         SimpleDateFormat mSDF = new SimpleDateFormat("yyyyMMdd-HHmmss");
         // The file name is the current local time as year, month, day, a dash, then hours,
         // minutes, seconds, plus a fixed suffix. A relative File resolves against the process's
         // working directory.
         String mName = mSDF.format(new Date()) + ".db_health.tpcdump";
         
         mDumpFile = new File(mName);
         DBConnection mConn = getConnection();
         if (mConn == null)
            {
            DevSrvMonitorConfig.writeMsg("ERROR - could not retrieve database connection (DB2Monitor.getHealthInfo)");
            return "Could not retrieve database connection";
            }
         
         FileWriter mFW = new FileWriter(mDumpFile);
         BufferedWriter mReturn = new BufferedWriter(mFW);
         mReturn.write("IBM TPC DB Health Dump" + "\r\n");
         mReturn.write("\r\n");
         
         try
            {
            // Sections are written in this order, each as the resolved query, its column headings
            // and its rows. A failing query is logged inside the helper, and the remaining queries
            // still run.
            getHealthInfo(mConn, SQL_DBM_INFO,  mReturn);
            getHealthInfo(mConn, SQL_DBM_HI,    mReturn);
            getHealthInfo(mConn, SQL_DB_INFO,   mReturn);
            getHealthInfo(mConn, SQL_DB_HI,     mReturn);
            getHealthInfo(mConn, SQL_DB_HIC,    mReturn);
            getHealthInfo(mConn, SQL_TBS_HI,    mReturn);
            getHealthInfo(mConn, SQL_CONT_HI,   mReturn);
            getHealthInfo(mConn, SQL_APP_SS,    mReturn);
            getHealthInfo(mConn, SQL_LCK_SS,    mReturn);
            getHealthInfo(mConn, SQL_LCKWT_SS,  mReturn);
            }
         finally
            {
            //cleanup
            try
               {
               // Connection cleanup comes before closing the writer, and SQL errors during it are
               // swallowed so the file still gets closed.
               if (mConn != null)
                  {
                  mConn.commit();
                  mConn.close();
                  }
               }
            catch (SQLException pIEx) {}
            if (mReturn != null)
               {
               // Closing the BufferedWriter flushes its buffered text into the FileWriter, which
               // writes it to the file.
               mReturn.close();
               }
            if (mFW != null)
               {
               mFW.close();
               }
            }//end of finally
         }//end of try
      catch (IOException pEx)
         {
         DevSrvMonitorConfig.writeMsg("ERROR - Error writing DB2 health information: " + 
                                      pEx.getMessage());
         DevSrvMonitorConfig.writeError(pEx);
         return "Error writing DB2 health information: " + pEx.getMessage();
         }
      
      // On success only the file name is returned, not the file's contents.
      return mDumpFile != null ? "Information written as " + mDumpFile.getName() : "Dump failed";
      }
      
   
   /** A dump of the DB2 monitoring data (health and snapshots), written to a file as by getHealthInfo. */
   public static String getDBDump()
      {
      return getHealthInfo();
      }

   /** A summary of the database's activity: its applications and lock waits, comma delimited. */
   public static String getDBSummary()
      {
      DBConnection mConn = getConnection();
      if (mConn == null)
         {
         DevSrvMonitorConfig.writeMsg("ERROR - could not retrieve database connection (DB2Monitor.getDBSummary)");
         return "Could not retrieve database connection";
         }
      java.io.StringWriter mText = new java.io.StringWriter();
      // try-with-resources closes the BufferedWriter before mText is read below, which flushes
      // everything written into the StringWriter.
      try (BufferedWriter mBuffer = new BufferedWriter(mText))
         {
         getHealthInfo(mConn, SQL_APP_SS, mBuffer);
         getHealthInfo(mConn, SQL_LCKWT_SS, mBuffer);
         }
      catch (IOException pEx)
         {
         DevSrvMonitorConfig.writeError(pEx);
         }
      finally
         {
         try
            {
            // The helper has already committed after each query, so only closing is left here.
            mConn.close();
            }
         catch (SQLException pIEx) {}
         }
      return mText.toString();
      }

   /**
    * Executes statement, transforms result set and writes it to pBuffer.
    * @param pConn
    * @param pQuery
    * @param pBuffer
    * @throws IOException
    */
   private static void getHealthInfo(DBConnection pConn, String pQuery, BufferedWriter pBuffer) throws IOException
      {
      DBPreparedStatement mStmt = null;
      DBResultSet mRS = null;
      
      try
         {
         // The template is resolved twice, once to prepare the statement and once for the section
         // header. The second call is served from stStatementCache.
         mStmt = pConn.prepareStatement(generateSQL(pQuery, pConn));
         mRS = mStmt.executeQuery();
      
         transformResultSet(generateSQL(pQuery, pConn), mRS, pBuffer);
         }
      catch (SQLException pEx)
         {
         DevSrvMonitorConfig.writeMsg("ERROR - Exception in DB2Monitor.getHealthInfo: " + pEx);
         DevSrvMonitorConfig.writeError(pEx);
         }
      finally
         {
         try
            {
            pConn.commit();
            if (mRS != null)
               {
               mRS.close();
               }
            if (mStmt != null)
               {
               mStmt.close();
               }
            }
         catch (SQLException pIEx) {}
         }
      }//end of method
   
   /**
    * Transforms result sets into a comma delimited format. Writes to buffer.
    * @param pQuery
    * @param pRS
    * @param pBuffer
    */
   private static void transformResultSet(String pQuery, DBResultSet pRS, BufferedWriter pBuffer) 
                          throws SQLException, IOException
      {
      //headings
      pBuffer.write(pQuery);
      // Each section begins with the executed SQL text and a blank line, then one comma-joined
      // line of column labels.
      pBuffer.write("\r\n");
      pBuffer.write("\r\n");
      pBuffer.write(createHeadings(pRS));
      pBuffer.write("\r\n");
      
      // The column count is read once from the metadata and reused for every row.
      int mColCount = pRS.getMetaData().getColumnCount();
      while (pRS.next())
         {
         createDataLine(pRS, mColCount, pBuffer);
         }
      pBuffer.write("\r\n");
      pBuffer.write("\r\n");
      }//end of method
   
   private static String createHeadings(DBResultSet pResult) throws SQLException
      {
      StringBuffer mReturn = new StringBuffer();
      
      //loop through all colunm headers
      ResultSetMetaData mMD = pResult.getMetaData();
      int mColCount = mMD.getColumnCount();
      // JDBC columns are numbered from 1, so the loop runs from 1 to the count and puts a comma
      // only between labels. For example, three columns give "A,B,C" with no trailing comma.
      for (int bIndex = 1; bIndex <= mColCount; bIndex++)
         {
         mReturn.append(mMD.getColumnLabel(bIndex));
         if (bIndex < mColCount)
            mReturn.append(",");
         }
      return mReturn.toString();
      }//end of method
   
   private static void createDataLine(DBResultSet pRS, int pColumnCount, BufferedWriter pBuffer) 
                          throws SQLException, IOException
      {
      for (int bIndex = 1; bIndex <= pColumnCount; bIndex++)
         {
         // Row values go through DSMMessageHelper.toMsgString and are joined the same way as the
         // headings, ending with CRLF.
         pBuffer.write(DSMMessageHelper.toMsgString(pRS.getObject(bIndex)));
         
         if (bIndex < pColumnCount)
            {
            pBuffer.write(",");
            }
         }
      pBuffer.write("\r\n");
      }
   
   /**
    * Fills the database name taken from the connection URL into the SQL template.
    * Results are cached per template.
    * @param originalSql
    * @param conn
    * @return the resolved SQL statement
    * @throws SQLException
    */
   private static final String generateSQL(String originalSql, DBConnection conn) throws SQLException
   {
      String sql = null;
      // The cache is keyed by template text only, so the database name read on the first call for
      // a template is reused for all later calls.
      if ((sql = (String) stStatementCache.get(originalSql)) != null)
         return sql;
      String url = conn.getConnection().getMetaData().getURL();
      // The database name is everything after the last slash of the URL, e.g. a URL ending in
      // /MYDB gives MYDB. With no slash, lastIndexOf returns -1 and the whole URL is used.
      String db = url.substring(url.lastIndexOf("/") + 1);
      // The name is the single argument that replaces {0}.
      sql = MessageFormat.format(originalSql, new Object[] {db});
      stStatementCache.put(originalSql, sql);
      return sql;
   }
   
   
   
   }

/*
 * Holds one SQL statement that fetches the collector marked primary for a given device id, and
 * passes it, chosen by array index, to ComplexQuery with parameters keyed by column info. The
 * suffix overloads add extra SQL text before running it.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Map;

public class SqlCollector2device {

   /**
    * Index of the primary-collector lookup in sqlArray; 0 is the only valid index, and any other
    * value throws ArrayIndexOutOfBoundsException before the database is reached.
    */
   public static int primaryCollectorIdBasedOnDeviceIdQuery = 0;  
              
   //GET PRIMARY COLLECTOR ID BASD ON DEVICE ID
   private static String [] sqlArray = {
            "SELECT COLLECTOR_ID FROM T_RES_COLLECTOR2DEVICE WHERE DEVICE_ID = ? AND COLLECTOR_IS_PRIMARY=1",            
        };
   
   public static int sqlUpdate(DBConnection con, int sqlIndex,
            Map<ColumnInfo, ? extends Object> params)
            throws SQLException
   {
      return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
   }
   
   public static DBResultSet sqlQuery(DBConnection con, int sqlIndex,
            Map<ColumnInfo, ? extends Object> params)
            throws SQLException
   {
      return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
   }
   
   public static int sqlUpdate(DBConnection con, int sqlIndex, String concat,
            Map<ColumnInfo, ? extends Object> params)
            throws SQLException
   {
      // The suffix is appended verbatim with no separating space, so " ORDER BY X" needs its own
      // leading blank.
      return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
   }
   
   public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat,
            Map<ColumnInfo, ? extends Object> params)
            throws SQLException
   {
      return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
   }
}

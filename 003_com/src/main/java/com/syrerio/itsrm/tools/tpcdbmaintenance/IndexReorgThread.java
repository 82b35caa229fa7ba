/*
 * Runs on its own thread, reorganizing all indexes of each table in a map from table name to
 * IndexStats, with one ADMIN_CMD call per table committed before the next. After each table it
 * writes a CSV row to the stats logger, holding the table's statistics plus reorg type, elapsed
 * time and the run's GUID, with a header before the first row. The shared abort flag is checked
 * before each table, and any SQL error ends the whole run.
 */
package com.syrerio.itsrm.tools.tpcdbmaintenance;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;

public class IndexReorgThread extends Thread {
  
  String CLASSNAME = IndexReorgThread.class.getName();
  Connection connection = null;
  PDLogger logger = null;
  PDLogger traceLogger = null;
  PDLogger statLogger = null;
  String schema = null;
  HashMap reorgIndexes = null;
  MutableBoolean abort = null;

  public IndexReorgThread(Connection conection, String schema, HashMap reorgIndexes, PDLogger logger, PDLogger traceLogger, PDLogger statLogger, MutableBoolean abort) {
    this.connection       = conection;
    this.logger           = logger;
    this.traceLogger      = traceLogger;
    this.statLogger      = statLogger;
    this.schema           = schema;
    this.reorgIndexes     = reorgIndexes;
    this.abort            = abort;
  }
  
  public void run() {
    String method = "run";
    traceLogger.entry(Level.DEBUG_MAX, CLASSNAME, method);
    Iterator tableItr = reorgIndexes.keySet().iterator();
    int count = 0;
    // A stop request only takes effect here, so a reorg already under way always runs to
    // completion.
    while (!abort.value && tableItr.hasNext()){
      String tableName = (String) tableItr.next();
      IndexStats indexStats = (IndexStats)reorgIndexes.get(tableName);
      Statement statement   = null;
      count++;
      try {
        statement = connection.createStatement();
        // ALLOW NO ACCESS keeps other sessions off the table while its indexes are rebuilt.
        String sql = "CALL ADMIN_CMD ('Reorg indexes all for table " + schema + "." + tableName + " ALLOW NO ACCESS')";
        logger.text(Level.INFO, CLASSNAME, method, "   Processing indexes for table " + tableName + " (" + count + "/" + reorgIndexes.size() + ") ..." );
        traceLogger.text(Level.DEBUG_MAX, CLASSNAME, method, "Executing SQL: " + sql);
        long start = System.currentTimeMillis();
        statement.execute(sql);
        connection.commit();
        long end = System.currentTimeMillis();
        // Elapsed time covers the call and its commit; a start of 1000 and an end of 4500 gives
        // 3500 ms.
        long elapsed = end - start;
        if ( count == 1){
          // The header comes from the first entry, so its column set, base or v9, must match the
          // later rows.
          StringBuffer sb = indexStats.header(",");
          sb.append(",");
          sb.append("Reorg Type");
          sb.append(",");
          sb.append("Elapsed Time (milliseconds)");
          sb.append(",");
          sb.append("GUID");
          statLogger.text(Level.INFO, CLASSNAME, method, sb.toString());
        }
        StringBuffer sb = indexStats.toStringBuffer(",");
        sb.append(",");
        sb.append("Index");
        sb.append(",");
        sb.append(elapsed);
        sb.append(",");
        sb.append(TPCDBMaintenance.guid);
        statLogger.text(Level.INFO, CLASSNAME, method, sb.toString());
      }catch(SQLException e){
        logger.text(Level.ERROR, CLASSNAME, method, "Reorg indexes failed on table " + tableName);
        traceLogger.exception(Level.ERROR, CLASSNAME, method, e);
        return; // stop processing the remaining tables
      }finally{
        if (statement != null){
          try{statement.close();}catch(Exception ignore){}
        }
      }
    }
    traceLogger.exit(Level.DEBUG_MAX, CLASSNAME, method);
  }
}

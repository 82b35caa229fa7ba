/*
 * Asks the connected Sybase server for its @@version text and stores the release in an Rdbms
 * record. For rdbType 2, the text between the first two slashes becomes rdbVersion and is parsed
 * into rdbVersionNbr. Failures are logged and mark rdbLastStartTime with -1.
 */
package com.syrerio.itsrm.Db.agent.sybase;

import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;

/**
This class is used to obtain the version of Sybase.

@see RepositoryAccessor

*/

public class SybaseVersion extends RepositoryAccessor {
   /**
    * SybaseVersion constructor
    * @param dbc
    *
    */
   public SybaseVersion(Connection dbc) {
      super(dbc);
   }

   /**
    * Get the database version
    *
    * @param rdbms - the database 
    * @throws GeneralException
    *
    */
   
   
   public void GetVersion(Rdbms rdbms) throws GeneralException {
      String version = "null";  
      // Both fields are cleared first, so any path that fails to parse leaves null and 0 behind.
      rdbms.rdbVersion = null;
      rdbms.rdbVersionNbr = 0;
      tableName = "@@version";
      try {
         String sqlText = "select @@version";
         selectStmt = prepareStmt(sqlText);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         if (nextResult()) {
            stmtPhase = 1;
            colIndex = 1;
            version = getString(resultSet);
            int ver = 0, rel = 0;
            if (rdbms.rdbType == 2) {
               // Only the text between the first two '/' characters is kept. With fewer than two
               // slashes, or a slash at index 0, nothing is stored or logged.
               int i = version.indexOf('/');
               int j = version.indexOf('/', i+1);
               if (i > 0 && j > 0) {
                  version = version.substring(i+1, j);
                  rdbms.rdbVersion = version;
                  MessageLog.logMessage("DBA0115I", version);
                  try {
                     i = version.indexOf('.');
                     if (i <= 0)
                        ver = Integer.parseInt(version);
                     else {
                        // The major number is the digits before the first dot, and the release is
                        // the digits up to the second dot or to the end.
                        ver = Integer.parseInt(version.substring(0, i));
                        j = version.indexOf('.', i+1);
                        if (j > 0)
                           rel = Integer.parseInt(version.substring(i+1, j));
                        else
                           rel = Integer.parseInt(version.substring(i+1));
                     }
                     // For example, "15.7.0" gives 15 * 1000 + 7 = 15007, and "12" with no dot
                     // gives 12000.
                     rdbms.rdbVersionNbr = ver * 1000 + rel;
                  } catch (Exception e) {
                     MessageLog.logMessage("DBA0116E", version);
                     // rdbVersion stays set here, while rdbVersionNbr stays 0.
                     rdbms.rdbLastStartTime = -1L;
                  }
               }
            }
         } else {
            MessageLog.logMessage("DBA0116E", version);
            rdbms.rdbLastStartTime = -1L;
         }
         selectStmt.close();
      } catch (SQLException e) {
         MessageLog.logMessage("DBA0116E", version);
         stmtType = 0;
         sqlError(e);
      }
   }
}

package com.syrerio.itsrm.Db.agent.oracle;

import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Class to get Oracle database version information for the server to
 * which a connection is open.
 */
public class OracleVersion extends RepositoryAccessor
 {
   /**
    * Construct Oracle version object
    * @param dbc  database connection object
    */
   public OracleVersion(final Connection dbc)

    {
      super(dbc);
    }

   /**
    * Retrieve the version data from the data server.
    * @param rdbms  representation of the database being monitored
    * @throws GeneralException  if the version query fails
    */
   public void GetVersion(Rdbms rdbms) throws GeneralException

    {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(OracleVersion.class.getName(),"GetVersion","rdbms");

      // Get version

      tableName = "V$INSTANCE";
      // Held outside the try so the failing statement text can be logged in the catch.
      String sqlText = null;

      try
       {
         //  select current version from the V$INSTANCE dictionary

         sqlText = "select version from v$instance";
         selectStmt = prepareStmt(sqlText);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();

         // With no row the version string is left as it was, but it is still converted and checked
         // below.
         if (nextResult())
          {
            stmtPhase = 1;
            colIndex = 1;
            rdbms.rdbVersion = getString(resultSet);
          }
         else
            MessageLog.logMessage("DBA0025W");

         int ver = rdbms.GetVersion();

         // Check version

         if (ver < 9000)
            rdbms.rdbDBA = true;

         rdbms.rdbVersionNbr = ver;

         selectStmt.close();
       }
      catch (SQLException e)
       {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(OracleVersion.class.getName(),"GetVersion",e);

         String[] sublogs = new String[] {sqlText,""};
         MessageLog.logMessage("DBA0140I",sublogs);

         int ec = e.getErrorCode();

         // Oracle error 942 means the view is missing or not visible to the login, so it is
         // reported against the login ID as DBA0048E.
         if (ec == 942) /* 942 Table/view doesn't exist */
          {
            String errorMsg = MessageLog.getMessage("DBA0048E",rdbms.rdbLoginID);

            if (TraceLogger.enableTrace)
               TraceLogger.exit(OracleVersion.class.getName(),"GetVersion");

            throw new GeneralException(errorMsg);
          }

         // Statement type 0 is set before sqlError, which reports the failure.
         stmtType = 0;
         sqlError(e);
       }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(OracleVersion.class.getName(),"GetVersion");

      return;
    }
 }

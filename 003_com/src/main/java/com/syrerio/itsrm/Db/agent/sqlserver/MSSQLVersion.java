/*
 * Reads the server version through the sp_server_info procedure and stores it on an Rdbms both as
 * display text and as the number ver*1000+rel. GetVersion clears both fields first, so they stay
 * null and 0 when no row comes back or its text cannot be parsed.
 */
package com.syrerio.itsrm.Db.agent.sqlserver;

import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class provides support for retreiving version info.
 *
 */
public class MSSQLVersion extends RepositoryAccessor 
{
  public MSSQLVersion(Connection dbc)
  { 
    super(dbc);
  }

  public void GetVersion(Rdbms rdbms) throws GeneralException 
  {
    rdbms.rdbVersion   = null;
    rdbms.rdbVersionNbr = 0;
    // tableName and the stmtPhase values are base-class state set around the query and the column
    // reads; an SQLException is handed to sqlError.
    tableName = "sp_server_info";

    try
    {
      int ver = 0;
      int rel = 0;
      // Attribute 2 is requested. The first two reads below skip the attribute id and name, so the
      // third yields the version text.
      String sqlText = "sp_server_info 2";
      selectStmt = prepareStmt(sqlText);
      stmtPhase  = 3;
      resultSet = selectStmt.executeQuery();

      if(nextResult())
      {
        stmtPhase = 1;
        colIndex = 1;
        getInt(resultSet); // attribute id
        getString(resultSet); // attribute name
        String version = getString(resultSet); 

        int dashIndex, dotIndex, secondDotIndex, parenIndex;
        // Parsing is only done for rdbType 1; for any other type both fields stay cleared.
        if(rdbms.rdbType == 1)
        { // Microsoft Sql Server                  
          // For "Microsoft SQL Server - 8.00.194 (Intel X86)", the text after "- " up to just
          // before " (" gives rdbVersion 8.00.194, ver 8 and rel 0, so rdbVersionNbr is 8000.
          dashIndex = version.indexOf('-');
          dotIndex = version.indexOf('.', dashIndex+1);
          secondDotIndex = version.indexOf('.', dotIndex+1);
          parenIndex = version.indexOf('(', secondDotIndex + 1);
          if(dashIndex > 0 && dotIndex > 0 && secondDotIndex > 0 && parenIndex > 0) 
          {          
            try 
            {        
              rdbms.rdbVersion = version.substring(dashIndex+2, parenIndex-1);
              ver = Integer.parseInt(version.substring(dashIndex+2, dotIndex));
              rel = Integer.parseInt(version.substring(dotIndex+1, secondDotIndex));         
              rdbms.rdbVersionNbr = ver*1000 + rel;                  
          }
            catch (Exception ignore) { }
          }
          else if (dashIndex > 0 && dotIndex > 0 && secondDotIndex > 0 && parenIndex < 0) 
          { // version string without a parenthesis
            try 
            {        
              // Without a parenthesis, everything after "- " becomes rdbVersion. The number is
              // derived the same way, and a non-numeric part leaves rdbVersionNbr at 0.
              rdbms.rdbVersion = version.substring(dashIndex+2);
              ver = Integer.parseInt(version.substring(dashIndex+2, dotIndex));
              rel = Integer.parseInt(version.substring(dotIndex+1, secondDotIndex));         
              rdbms.rdbVersionNbr = ver*1000 + rel;
                          
          }
            catch (Exception ignore) { }
          }
        }  
      }
      else
      {
        // With no row, a warning is logged and rdbLastStartTime is set to -1.
        MessageLog.logMessage("DBA0100W");
        rdbms.rdbLastStartTime = -1;
      }
      selectStmt.close();
    }
    catch (SQLException ex)
    {
      stmtType = 0;
      sqlError(ex);
    }
  }
}

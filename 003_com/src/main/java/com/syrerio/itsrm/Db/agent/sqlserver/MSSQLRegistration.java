package com.syrerio.itsrm.Db.agent.sqlserver;

import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;

import java.sql.Connection;

public class MSSQLRegistration
{
  /**
   * Verify the eRM Database rdbms parameters.
   *
   * @param rdbms contains the eRM Database parameters
   * @throws GeneralException message to be displayed
   */
  public static void RegisterIt(Rdbms rdbms) throws GeneralException
  {
    // A JDBC connection is opened and closed first to check the settings, so driver and login
    // errors surface before the native probe runs.
    MSSQLConnection cm = new MSSQLConnection(null, rdbms);  
    Connection dbc = cm.getConnection();
    cm.closeConnection(dbc);

    String pwd;
    // A null or empty stored password is passed to the native library as "".
    if (Util.isEmpty(rdbms.rdbPassword))
    {
      pwd = "";
    }
    else
    {
      pwd = Encrypt.decrypt(rdbms.rdbPassword);
    }

    int result = Probe.Connect(rdbms.rdbName,rdbms.rdbLoginID, pwd);
    // Any nonzero return from the native Connect call is reported as a registration failure for
    // this server name.
    if (result != 0)
    {
      throw new GeneralException("DBA0134E",new Object[]{ rdbms.rdbName });
    }
  }
}

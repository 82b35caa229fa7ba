package com.syrerio.itsrm.Db.agent.sybase;

import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;

/**
This class executes the Sybase registration logic. 

*/

public class SybaseRegistration {
  /**
    * The RegisterIt method identifies the sybase installation that hosts the database and 
    * locates the jConnect driver in it.  It also tests  
    * to see if the driver can establish a connection. 
    * @param  rdbms
    * @throws GeneralException
    *
    */	
   public static void RegisterIt(Rdbms rdbms)
         throws GeneralException {
      // A connection is attempted even when only the Rdbms already has a driver, so jdbcDriver may
      // be null.
      String[] jdbcDriver = null;
      SybaseDiscovery sd = new SybaseDiscovery(Agent.isWindows, false);
      // The server name is lowercased for matching against ps command lines on Unix. On Windows it
      // is ignored.
      String[] sybHomes = sd.getSybaseHome(rdbms.rdbName.toLowerCase());
      if (sybHomes != null)
         rdbms.rdbHome = sybHomes[0];
      jdbcDriver = sd.getJdbcDriver(sybHomes);
      if (jdbcDriver == null && rdbms.rdbJdbcDriver == null) {
         // A version number of -1 marks a registration that failed.
         rdbms.rdbVersionNbr = -1;
         throw new GeneralException(MessageLog.getMessage("DBA0014E"));
      }
      SybaseConnection cm = new SybaseConnection(jdbcDriver, rdbms);
      Connection dbc = cm.getConnection();
      // The connection is opened only to prove it works, then closed straight away. Failures
      // surface as GeneralException.
      cm.closeConnection(dbc);
   }
}

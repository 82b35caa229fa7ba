/*
 * Quiesces or resumes a UDB database described in a request table by calling UdbExecCmd and
 * translating its return code. Both public methods read the same six keys into instance fields and
 * pass the password through Encrypt.decrypt. They then either throw an exception for return codes
 * 7, 8 and 9, or store the code in the Response.
 */
package com.syrerio.itsrm.agent.svp;

import com.ibm.totalstorage.storageclient.data.api.exception.DataException;
import com.ibm.totalstorage.storageclient.data.api.exception.ExecutionException;
import com.syrerio.itsrm.Db.agent.udb.UdbExecCmd;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Hashtable;

/**
 * Quiesces and resumes UDB databases.
 */

public class DBCmdHandler
{

    static
    {
        try
        {
            // Runs once when the class is initialized; a load failure is only logged, so the class
            // still loads.
            Agent.agentEnvironment.loadLibrary("TSRMudba");
        }
        catch (Exception e)
        {

            MessageLog.getThreadLog().println(e.getMessage());
            MessageLog.logMessage("DBA0128E");
        }
    }

    /**
     * Overwritten by every quiesceDB or resumeDB call, so they hold the values of the most recent
     * request.
     */
    String dbName, dbType, dbInst, dbUser, dbPassword, dbVersion;


    public DBCmdHandler()
    {
    }

    public void quiesceDB(Hashtable ht, Response response) throws DataException, ExecutionException
    {
        if (TraceLogger.enableTrace) {
                    TraceLogger.entry(DBCmdHandler.class.getName(), "quiesceDB",
                         "ht, response");
                    }
        int rc=0;
        // A null or empty table skips the work and falls through to DataException 33. Keys missing
        // from a non-empty table reach UdbExecCmd as null.
        if (ht!= null && !ht.isEmpty())
        {
            dbName = (String) ht.get("DB_NAME");
            dbType = (String) ht.get("DB_TYPE");
            dbInst = (String) ht.get("DB_INST");
            dbUser = (String) ht.get("DB_USER");
            dbPassword = (String)ht.get("DB_PASSWORD");
            dbVersion = (String)ht.get("DB_VERSION");
            rc = UdbExecCmd.quiesceDatabase(dbInst, dbName,dbVersion,dbUser, Encrypt.decrypt(dbPassword));
            // Only return codes 7, 8 and 9 become exceptions.
            if (rc==7)
                throw new ExecutionException((short) 55);
            if (rc==8)
                throw new ExecutionException((short) 54);
            if (rc==9)
                throw new ExecutionException((short) 57);
            // Any other code counts as success; e.g. rc 3 gives status 0 with responseData 3.
            response.status = 0;
            response.responseData = new Integer(rc);
            if (TraceLogger.enableTrace) {
                   TraceLogger.exit(DBCmdHandler.class.getName(), "quiesceDB");
            }

            return;
        }

       throw new DataException((short) 33);


    }

    public void resumeDB(Hashtable ht, Response response) throws DataException, ExecutionException {
        if (TraceLogger.enableTrace) {
                    TraceLogger.entry(DBCmdHandler.class.getName(), "resumeDB",
                         "ht, response");
                    }
        if (ht!= null && !ht.isEmpty())
        {
            dbName = (String) ht.get("DB_NAME");
            dbType = (String) ht.get("DB_TYPE");
            dbInst = (String) ht.get("DB_INST");
            dbUser = (String) ht.get("DB_USER");
            dbPassword = (String)ht.get("DB_PASSWORD");
            dbVersion = (String)ht.get("DB_VERSION");
            int rc=0;
            rc = UdbExecCmd.resumeDatabase(dbInst, dbName,dbVersion,dbUser, Encrypt.decrypt(dbPassword));
            // Resume maps codes 7 and 9 to 56 and 58, where quiesce uses 55 and 57, while code 8
            // gives 54 in both methods.
            if (rc==7)
                throw new ExecutionException((short) 56);
            if (rc==8)
                throw new ExecutionException((short) 54);
            if (rc==9)
                throw new ExecutionException((short) 58);
            response.status = 0;
            response.responseData = new Integer(rc);
            if (TraceLogger.enableTrace) {
                   TraceLogger.exit(DBCmdHandler.class.getName(), "resumeDB");
            }

            return;
        }

       throw new DataException((short) 33);


     }

}

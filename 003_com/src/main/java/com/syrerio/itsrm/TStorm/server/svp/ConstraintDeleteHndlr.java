package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TStatDef;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.sql.Connection;

/**
 * This class handles requests from GUI to delete a constraint.
 **/

public class ConstraintDeleteHndlr implements RequestHandler, ThrowAway
{

    /**
     * Constructor.
     */
	public ConstraintDeleteHndlr()
	{
	}
	
    /**
     * A constraint is deleted from the database.
     *
     * @param request NameList in which the nlID field identifies the
     *   constraint to be deleted.
     * @param transceiver (ignored)
     */
	public Response handle(Request request, Transceiver transceiver)
    {
    	final String methodName = "handle";
    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(ConstraintDeleteHndlr.class.getName(), methodName,
    				new String[] {"request", "transceiver"},
    				new Object[] {request, transceiver});
    	
    	// Starts with status 0 and is returned as is unless the type check or a GeneralException
    	// marks it as an error.
    	Response response = Response.getResponse((short) 0, null);
    				
        if (!RequestChecker.isDesiredType(NameList.class, request, response))
        {
        	if (TraceLogger.enableTrace)
        		TraceLogger.exit(ConstraintDeleteHndlr.class.getName(), methodName, response);           
        	return response;
        }

    				
    	NameList nl = (NameList) request.requestData;
    	int constraintID = nl.nlID;
    				
    	//temporary stat definition holding the constraint ID
    	CuStatDef cu = new CuStatDef ();
    	cu.sdID = constraintID;
    	cu.sdAlertID = -1;
    	 
    	Connection conn = Server.getConnection();
    	TStatDef sd = new TStatDef(conn);
    	String resourceName = Integer.toString(constraintID);
    	
        try
        {			
        	//lock the constraint while it is being deleted
        	LockManager.lock
        	 ((short) 0, "PROFILE", resourceName, (byte) 1, true);							      
         
        	// Loads the stat definition whose ID was set above before its alert and attribute rows
        	// are removed.
        	sd.getStatDefs (cu);
			
        	//delete alert related to a constraint
        	Alerter.deleteAlert(conn,constraintID,false);

            cu = null;
            
            //Get rid of t_res_attribute rows for the constraint
        	RepositoryAccess ra = new RepositoryAccess(conn);
        	String s = " WHERE " +   
             "attribute_id" + 
			 " = " + Integer.toString(constraintID);
	    	// The third argument is false here, while deleteByID below passes true and only that
	    	// path is followed by an explicit commit.
	    	ra.delete("t_res_attribute",
	    			    		 s, false);
    		ra = null;
    		
    		//delete the row from t_stat_def
	        sd.deleteByID(constraintID, true);
    		// Commits the deletes made through this connection before the finally block hands the
    		// connection back.
    		sd.commit();
     }
     catch (GeneralException g)
     {
    	 if (TraceLogger.enableTrace)
 			 TraceLogger.exception(ConstraintDeleteHndlr.class.getName(), methodName, g);
    	 Server.setResponseError(response, g);
     }
     finally
     {
    	 //Release the constraint lock
    	 LockManager.unLock
    	 ((short) 0, "PROFILE", resourceName);
    	 // Runs after the unlock, so the connection is returned on success and on a
    	 // GeneralException alike.
    	 Server.returnConnection(conn);
     }
     
		//Clean up the profile in background.
     ProfileDeleteHndlr pdh = new ProfileDeleteHndlr();
     // The constraint ID is reused as the profile ID for the background cleanup.
     pdh.profileID = constraintID;
	   // The cleanup thread starts only when the delete above succeeded, and the response does not
	   // wait for it.
	   if (response.status <= 4) {
	   Thread thread = new TSThread(Thread.currentThread().getThreadGroup(), pdh);
	   thread.start();
	   }

	   if (TraceLogger.enableTrace) {
       TraceLogger.exit(ConstraintDeleteHndlr.class.getName(), methodName, response);
	   }
	    return response;
    }
}

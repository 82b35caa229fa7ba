/*
 * Deletes one deployment schedule, named by the nlID of the head entry of the received NameList.
 * Under a lock on resource "UPGRADE" named by that ID, it reads the schedule row to find its
 * alert. It deletes the alert, then the t_res_attribute rows, then the deployment-schedule rows,
 * then the schedule row, and commits. Errors are copied into the response. The lock and connection
 * are released in finally, and ScheduleQueue is then told about the deletion.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TNativeAgentDeploySchedule;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;

/**
 * Deletes native agent deployment schedules
 *
 * <p>
 * @see Server
 * @see Transceiver
 */
public class NativeAgentDeployDelHndlr implements RequestHandler, ThrowAway 
{
	/**
	 * @see com.syrerio.itsrm.server.RequestHandler#handle(Request, Transceiver)
	 */
    public Response handle(Request request, Transceiver transceiver)
    {
        NameList requestData;
        
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(NativeAgentDeployDelHndlr.class.getName(), 
				"handle", "request, transceiver");
		}
		 
		Response response = Response.getResponse((short) 0, null);
		        
		if (RequestChecker.isDesiredType(NameList.class, request, response))
        {
			Connection dbc = Server.getConnection();
				
			// With no connection, nothing is locked or deleted, and the scheduler is not notified.
			if (dbc == null)
			{
				response.errorMessage = MessageLog.getMessageNoID("GEN0050E");
				response.status = 12;
			}
			else
			{
				requestData = (NameList) request.requestData;
				// The schedule type label comes from GuiUpgradeHndlr and is used for both retrieve
				// and deleteByID below.
				String type = GuiUpgradeHndlr.JOB_TYPE_LABEL;
				String resourceType = "UPGRADE";
				// The name is built before the try, so the finally block can unlock with the same
				// value.
				String resourceName = Integer.toString(requestData.nlID);
            
            	try
            	{
	            	LockManager.lock((short) 0, resourceType, resourceName, (byte) 1, true);

                    TSchedule scheduleAccessor = new TSchedule(dbc);
					TNativeAgentDeploySchedule depScheduleAccessor = new TNativeAgentDeploySchedule(dbc);
					ScheduleHeader row = new ScheduleHeader();
                    
					row.ID = requestData.nlID;
					
					// Loads the header only to learn its alertID. An ID of zero or less means
					// there is no alert to delete.
					scheduleAccessor.retrieve(row, type);
					
					if (row.alertID > 0)
					{	
						Alerter.deleteAlert(dbc, row.alertID, false);
					}
					
					row = null;
					
					RepositoryAccess accessor = new RepositoryAccess(dbc);
		            // For nlID 42, this builds " WHERE attribute_id = 42", which removes every
		            // attribute row of the definition.
		            String whereClause = " WHERE attribute_id = " +
			            Integer.toString(requestData.nlID);
		            accessor.delete("t_res_attribute", whereClause, false);
					
					// The child rows are removed before the parent schedule row.
					depScheduleAccessor.deleteBySchID(requestData.nlID);

					scheduleAccessor.deleteByID(requestData.nlID, type, true);
					
					// The commit runs only after every delete above has completed without
					// throwing.
					scheduleAccessor.commit();

            	}
            	catch (GeneralException e)
            	{
				    if (TraceLogger.enableTrace)
				    {
					    TraceLogger.exception(NativeAgentDeployDelHndlr.class.getName(), 
						    "handle", e);
				    }
		
					Server.setResponseError(response, e);
    	        }
				finally
				{
					LockManager.unLock((short) 0, resourceType, resourceName);
		        	Server.returnConnection(dbc);
        		}				

        		// This runs after the finally block, whether or not the deletes threw.
        		ScheduleQueue.routine.addDelete(requestData.nlID);
			}
		}

		if (TraceLogger.enableTrace)
		{
			Response traceResult = response;
			TraceLogger.exit(NativeAgentDeployDelHndlr.class.getName(), 
				"handle", traceResult);
			return traceResult;
		} 
		else 
		{
	        return response;
	    }
    }
    
}

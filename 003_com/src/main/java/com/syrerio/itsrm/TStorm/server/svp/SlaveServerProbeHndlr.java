package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.RUEntityList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*******************************************************************************
 * Class: SlaveServerProbeHndlr 
 * Description:  Class that saves or retrieves a Server Probe. To save a
 * Server Probe the request contains the entire request data and the database is
 * updated. To retrieve data, the request only contains the key and the rest of
 * the definition is retrieved from the database. The Server probe object holds
 * 1.Schedule definition, 2.Alert definition, and 3.the list of TPC servers
 * and their resource types.
 *  
 ******************************************************************************/

public class SlaveServerProbeHndlr implements RequestHandler , ThrowAway{
	private static final String 	className         = SlaveServerProbeHndlr.class.getName();
	
	public static final String PROBE_JOB_TYPE = "PROBE";
	private static final short ALL_TPC_SERVERS = (short)-1;
	private static final short ALL_ENTITIES = (short)-1;
	private String jobTypeLabel = MessageLog.getMessageNoID("STS1027L");
	private ProbePing requestData;
	private Response  response;
	private Connection dbc;

/*******************************************************************************
* Method: handle
* Description: saves or retrieves a data set in the repository
* Parameters: request:  data set to be processed
*             transceiver:  server transceiver
*
* @param request, transceiver  
* @return Response
*
******************************************************************************/
	public Response handle (Request request, Transceiver transceiver)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(className, "handle", "request, transceiver");
		
		
		// A fresh status-0 response is created per call; handlers that fail later raise its status
		// and fill errorMessage rather than throwing.
		response = Response.getResponse((short) 0, null);
				
		// When the payload is not a ProbePing the checker has already filled the response, so it
		// is returned as is and no connection or lock is taken.
		if (!RequestChecker.isDesiredType(ProbePing.class, request, response))
		{
			if (TraceLogger.enableTrace) TraceLogger.exit(className, "handle", response);
			return response;
		}
		
		requestData = (ProbePing) request.requestData; 
		// An empty ProbePing carries only the key and means "retrieve"; anything else is a full
		// definition to save.
		boolean forRetrieve = requestData.isEmpty();

		
		// get the worker's connection since we work directly with the database
		dbc = Server.getConnection();
		String resourceName = null;
	
		// lock the data set from any other updates or retrieves
		if (requestData.ID <= 0)
		{
			resourceName = null;
		}
		else
		{
			resourceName = Integer.toString(requestData.ID);
			byte lockType;
			// Retrieves take lock type 2 and saves take type 1; the lock is keyed by job type plus
			// the decimal ID, e.g. "PROBE" and "42".
			if (forRetrieve)
			{
				lockType = 2;
			}
			else
			{
				lockType = 1;
			}
			
			LockManager.lock((short) 0, PROBE_JOB_TYPE, resourceName, lockType, true);
		}
		
		try
		{
			if (forRetrieve)
			{
				retrieve();
			}
			else
			{
				save();
			}
			response.responseData = requestData;
		}
		catch (GeneralException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(className, "handle", e);
			// A status already above 4 is kept, so an error set earlier (such as 12 from save) is
			// never lowered.
			if (response.status <= 4)
			{
				response.status = 12;
			}
			response.errorMessage = e.getMessage();
		}
		finally
		{
			// release the repository lock
			if (resourceName != null)
			{
				// Unlock only what was locked above; the connection is returned whether or not the
				// work succeeded.
				LockManager.unLock((short) 0, PROBE_JOB_TYPE, resourceName);
			}
			
			// return the connection to the server
			Server.returnConnection(dbc);
		}
		
		if (TraceLogger.enableTrace) TraceLogger.exit(className, "handle", response);
		return response;
	}
	

	/**
	 * Fills requestData from three sources in turn: schedule, alert definition keyed by the probe
	 * ID, then the TPC server resource list.
	 */
	private void retrieve ()
		throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(className, "retrieve", "");
		
		TSchedule parentAccessor = new TSchedule(dbc);
		parentAccessor.retrieve(requestData, jobTypeLabel);
		parentAccessor = null;   // clean up
				
		// retrieve the alert definition
		int ID = requestData.ID;
		
		TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
		alertAccessor.prepSelectByID(false, false);
		requestData.pbAlert = alertAccessor.getByID(requestData.ID);
		alertAccessor.closeSelect();
		
		//	retrieve the list of resources for the probe ping job.
		try
		{
			// Rethrown unchanged so handle() turns it into a status 12 response.
			retrieveRUArrayList(dbc, requestData);
		}
		catch (GeneralException ge)
		{
			throw ge;
		}
		
		if (TraceLogger.enableTrace) TraceLogger.exit(className, "retrieve", "");
	}
	
	/**
	 * Replaces the stored definition by delete-then-insert for alert, schedule and resource rows,
	 * commits once, then notifies the schedule queue.
	 */
	private void save ()
		throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(className, "save", "");
		
		boolean rowExists = true;
		// A non-positive ID means a new definition; a fresh identifier is drawn and no old rows
		// are deleted.
		if (requestData.ID <= 0)
		{
			requestData.ID = RepositoryAccess.getIdentifier(1, 1, dbc);		 
			rowExists = false;
		}
		
		if (TraceLogger.enableAudit)
		{
			String action;
			if (rowExists) action = "Modify"; else action = "Create";
			TraceLogger.auditMessage(GuiProbeHndlr.class.getName(), "save()",
			"\n "+ "Username=" + requestData.creator + " " + action + ". Definition type= " + PROBE_JOB_TYPE + ".  Name='" + requestData.getName() + "'");
		}
				
		// assign the alertID to the one generated for the ProbePing
		requestData.alertID = requestData.ID;
		
		TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
		if (rowExists) alertAccessor.deleteByID(requestData.ID);
		alertAccessor.insert(requestData, requestData.pbAlert);
		alertAccessor = null;
		
		TSchedule parentAccessor = new TSchedule(dbc);
		if (rowExists) parentAccessor.deleteByID(requestData.ID, jobTypeLabel);
		
		// get the max run number if any exists
		ScheduleQueue.routine.getHighRunNumber(requestData);
		
		// insert/update the schedule parent
		parentAccessor.insert(requestData, jobTypeLabel);
		parentAccessor = null;
		
		TResAttr accessor = new TResAttr(dbc);
		// Attribute 144 holds this probe's TPC server and resource type rows; the same value is
		// read back in retrieveRUArrayList.
		if (rowExists) accessor.deleteByAttribute(requestData.ID, (short) 144);
		
		try
		{
			// Insert data into the T_RES_ATTR table.
			insertRUArrayList(accessor);
			// One commit covers the alert, schedule and attribute changes made on this connection.
			dbc.commit();
			accessor = null;
		}
		catch(SQLException e)
		{
			if(TraceLogger.enableTrace) TraceLogger.traceMessage(1,
				className, "save",
				"Error while committing txn for TResAttribute table.");
			
			if(TraceLogger.enableTrace) TraceLogger.exception(className, "save", e);
			// Failures here are not rethrown; they are recorded in the response and the
			// transaction is rolled back, and the schedule queue is then not notified below.
			response.status = 12;
			response.errorMessage = e.getMessage();
			
			// Print the stack trace.
			e.printStackTrace();
			
			try
			{
				// Roll the transaction back.
				dbc.rollback();
			}
			catch(SQLException e1)
			{
				// Print the stack trace.
				e1.printStackTrace();
			} // End catch...
		}
		catch(GeneralException ge)
		{
			if(TraceLogger.enableTrace) TraceLogger.traceMessage(1,
				className, "save",
				"Error while persisting data into TResAttribute table.");
			
			if(TraceLogger.enableTrace) TraceLogger.exception(className, "save", ge);
			response.status = 12;
			response.errorMessage = ge.getMessage();
			
			// Print the stack trace.
			ge.printStackTrace();
			
			try
			{
				// Roll the transaction back.
				dbc.rollback();
			}
			catch(SQLException e)
			{
				// Print the stack trace.
				e.printStackTrace();
			} // End catch...
		} // End catch...
		
		
		// An existing row is queued as an edit, a new one as a create.
		if (response.status <= 4)
		{
			if (rowExists)
			{
				ScheduleQueue.routine.addEdit(requestData);
			} else
			{
				ScheduleQueue.routine.addCreate(requestData);
			}
		}
		
		if (TraceLogger.enableAudit)
		{
			String action;
			if (rowExists) action = "Modify"; else action = "Create";
			TraceLogger.auditMessage(GuiProbeHndlr.class.getName(), "save()",
			"\n "+ "Username=" + requestData.creator + " " + action + ". Definition type= " + "TPC Server Probe" + ".  Name='" + requestData.getName() + "'");
		}
		
		if (TraceLogger.enableTrace) TraceLogger.exit(className, "save");
	}
	
	/**
	 * Rebuilds pbTPCServerEntityList from attribute 144 rows sorted by TPC server ID, grouping
	 * consecutive rows of one server into one RUEntityList.
	 */
	public void retrieveRUArrayList(Connection dbConnection, ProbePing probePing)
		throws GeneralException
	{
		if(TraceLogger.enableTrace) TraceLogger.entry(className, "retrieveRUArrayList", "attr");
		
		TResAttr attrAccessor = new TResAttr(dbConnection);
		
		// Get all rows from T_Resource_Attributes table for given schedule
		attrAccessor.prepQueryByAttrs(1, "order by tpc_server_id");
		ResultSet rs = attrAccessor.setQueryByAttrs(new LinkedInteger(probePing.ID), (short) 144);
		
		// create a Vector of RUEntityList objects
		Vector ruentityVect = new Vector(10, 5);
		try
		{
			
			int colIndex = 1; // column index for resultset.getXXX methods
			int resourceType = -1; // variable used to extract a row from result set
			
			int i = 0;
			
			int lastServerID = -1;
			RUEntityList ruEntity = null;
			
			Vector resourceListVect = new Vector(10,1);
			
			int resType = 0;
			// Column 6 is the TPC server ID and column 2 the resource type.
			while(rs.next())
			{
				int tpc_server_id = rs.getInt(6);
				
				// A server ID of -1 stands for all TPC servers; reading stops and any groups
				// already built are still stored below.
				if(tpc_server_id == ALL_TPC_SERVERS)
				{
					// Check if All tpc servers resource was selected.
					// If so, set AllTPCServers to true and exit.
					probePing.pbAllTPCServers = true;
					break;
				}
				else
				{
					// Check if a different tpc server id started
					if(lastServerID != tpc_server_id)
					{
						// Set lastserverid
						lastServerID = tpc_server_id;
						
						if(ruEntity == null)
						{
							// If this the first one, create one RUEntityList object and
							// set values for tpc server id and set allEntities to false (always)
							ruEntity = new RUEntityList();
							ruEntity.setAllEntities(false);
							ruEntity.setTpcServerID(lastServerID);
							
							resourceListVect = new Vector(10,1);
						}
						else
						{
							// Copy the data from the Vector of integers into int array.
							int size = resourceListVect.size();
							int[] resourceList = new int[size];
							
							for(int k = 0; k < size; k++)
								resourceList[k] = ((Integer)resourceListVect.elementAt(k)).intValue();
							
							// Set the resource list with the array of the integers.
							ruEntity.setEntityList(resourceList);
							
							ruentityVect.add(ruEntity);
							
							resourceList = null;
							resourceListVect = null;
							resourceListVect = new Vector(10,1);
							
							ruEntity = new RUEntityList();
							ruEntity.setAllEntities(false);
							ruEntity.setTpcServerID(lastServerID);
							
						}
						
					}
					
					// Get the resource type now
					resType = rs.getShort(2);
					
					// A resource type of -1 marks all entities for that server instead of a listed
					// type.
					if(resType == ALL_ENTITIES)
					{
						// If all valid resources option was selected, set all entities to true.
						ruEntity.setAllEntities(true);
					}
					else
					{
						// add resource to the vector
						resourceListVect.add(new Integer(resType));
					}
				}// end of else ( tpc server id = -1 )
				
			} // End while...
			
			// The last group has no following server change to close it, so it is finished here.
			if(ruEntity != null)
			{
				// Copy the data from the Vector of integers into int array.
				int size = resourceListVect.size();
				int[] resourceList = new int[size];
				
				for(int k = 0; k < size; k++)
					resourceList[k] = ((Integer)resourceListVect.elementAt(k)).intValue();
				
				// Set the resource list with the array of the integers.
				ruEntity.setEntityList(resourceList);
				
				ruentityVect.add(ruEntity);
			}
			
			
			int size = ruentityVect.size();
			probePing.pbTPCServerEntityList = new RUEntityList[size];
			
			// Convert the Vector into an array of RUEntityList objects.
			for(i = 0; i < size; i++)
			{
				// Get the element at the i-th index
				probePing.pbTPCServerEntityList[i] = (RUEntityList)ruentityVect.elementAt(i);
			}
		} // End try...
		catch(SQLException e)
		{
			// A SQL error is logged and recorded in the response; the method returns normally and
			// the entity list may remain unset.
			MessageLog.logMessage("GEN0403E");
			if (response != null)
			{
				response.status = 12;
				response.errorMessage = e.getMessage();
			}
		}
		finally
		{
			// Close the select
			attrAccessor.closeSelect();
			ruentityVect = null;
		}
		
		if(TraceLogger.enableTrace) TraceLogger.exit(className, "retrieveRUArrayList", "attr");
	}
	
	/**
	 * Writes the rows that retrieveRUArrayList reads: one row with server -1 for all servers, one
	 * row with type -1 for a server's all entities, or one row per listed type.
	 */
	private void insertRUArrayList(TResAttr attr)
	throws GeneralException
	{
		if(TraceLogger.enableTrace) TraceLogger.entry(className, "insertRUArrayList", "attr");
		
		try
		{
			// Prepare the accessor for insert
			attr.prepInsert(requestData.ID, (short) 144);
			
			short resourceType = (short)-1;
			
			if(requestData.pbAllTPCServers == true)
			{
				// Insert a single row that stands for all TPC servers
				
				if(TraceLogger.enableTrace)
					TraceLogger.traceMessage(3,
					className, "insertRUArrayList", "PingProbe.pbAllTPCServers is set to true.");
				
				attr.insert(-1, resourceType, false, -1);
			}
			else
			{
				
				RUEntityList ruEntity = null;
				// Throws NullPointerException when pbAllTPCServers is false and the list is null.
				for(int i = 0; i < requestData.pbTPCServerEntityList.length ; i++)
				{
					ruEntity = requestData.pbTPCServerEntityList[i];
					
					int tpcServerID = ruEntity.getTpcServerID();
					
					if(ruEntity.isAllEntities() == true)
					{
						if(TraceLogger.enableTrace)
							TraceLogger.traceMessage(3,
							className, "insertRUArrayList",
							"TPC Server ID = "+ tpcServerID + ".  isAllentities is set to true.");
						
						resourceType = (short)-1;
						attr.insert(-1, resourceType, true, tpcServerID);
					}
					else
					{
						int[] entityList = ruEntity.getEntityList();
						for(int j = 0; j < entityList.length; j++)
						{
							if(TraceLogger.enableTrace)
								TraceLogger.traceMessage(3,
								className, "insertRUArrayList",
								"TPC Server ID = " + tpcServerID + ".  resourceType = " +
								resourceType);
							attr.insert(-1, (short) entityList[j], true, tpcServerID);
						}
					} // end of else
					
				} // End for...
				
			} // end of else
		}
		finally
		{
			// The insert statement is closed even when an insert fails.
			attr.closeInsert();
		}
		
		if(TraceLogger.enableTrace) TraceLogger.exit(className, "insertRUArrayList", "attr");
	}
	
	
}

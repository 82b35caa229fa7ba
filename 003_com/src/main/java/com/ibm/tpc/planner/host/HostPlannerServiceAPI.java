package com.ibm.tpc.planner.host;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerConstants;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_AdviseZoningArgs;
import com.ibm.tpc.planner.data.spec.Planner_DataPath;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Host2WedgeDriver;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_Policy;
import com.ibm.tpc.planner.data.spec.Planner_Port;
import com.ibm.tpc.planner.data.spec.Planner_Port2Host;
import com.ibm.tpc.planner.data.spec.Planner_Port2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_WedgeDriver;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.ibm.tpc.util.PortUtils;
import com.ibm.tpc.util.Strings;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class HostPlannerServiceAPI implements IHostPlannerServiceAPI, AutoCloseable
{


    private static final short ERROR_DATABASE = 5;

	public static final byte BASE_VERSION = 3;
	public static final byte BASE_RELEASE = 3;
	public static final byte BASE_MODIFICATION = 0;

	public static final byte VERSION_4 = 4;
	public static final byte RELEASE_1 = 1;
	public static final byte MODIFICATION_0 = 0;

	public static final String DM_MULTIPATH_DRIVER = "multipath";

	public static final String UNSUPPORTED_SDD_HP_VERSION = "1.6.2.3";

	private static final short ERROR_POLICY = 4;

	private static final int ISCSI_PORT_NAME_FORMAT = 2;

	private static final List<StorageSubsystemType> SUBSYSTEMS_WITH_ISCSI = Arrays.asList(new StorageSubsystemType[]{StorageSubsystemType.IFS,
            StorageSubsystemType.STORWIZE, StorageSubsystemType.SVC6_SVC7_1, StorageSubsystemType.XIV});

    static final String className = HostPlannerServiceAPI.class.getName();
    private static ILogger traceLogger = null;
    private static ILogger messageLogger = null;

    static {
            traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
            messageLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
    	if (messageLogger != null){
            messageLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
        }
    }

    DBConnection  dbCon=null;
    // constructor
    public HostPlannerServiceAPI()
    {

        dbCon = ServiceUtils.getConnection();
    }


    @Override
    protected void finalize() throws  SQLException, DeviceCfgDataException
    {
		 final String methodName = "finalize"; //$NON-NLS-1$

		 if (traceLogger != null && traceLogger.isLogging()){
			 traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					 methodName, null);
		 }
		 close();
		 if (traceLogger != null && traceLogger.isLogging()){
   		  traceLogger.exit(IRecordType.TYPE_EXIT, className,
   				  methodName, null);
		 }
    }

    /** Returns the planner's database connection (once). */
    @Override
    public void close() throws DeviceCfgDataException
    {
        if (dbCon != null) {
            closeDBConnection();
            dbCon = null;
        }
    }

    /*
     * Take input set of paths and add a planner data path for each path and volume
     */

    private void CreateSubsystemDatapaths(Set hostStorPaths, HashMap WWPN2pPort, Planner_StorageVolume[] Volumes, PlannerData thePlan)
    {
 		 final String methodName = "CreateSubsystemDatapaths"; //$NON-NLS-1$

		 if (traceLogger != null && traceLogger.isLogging()){
			 traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					 methodName, "hostStorPaths set WWPN2pPort " + WWPN2pPort.toString() + " Planner_StoargeVolume array "
             + "PlannerData obj");
		 }

         Iterator hsPath = hostStorPaths.iterator();
         Data_Path thisPath   = new Data_Path();
         // process each path
         while(hsPath.hasNext())
         {
         thisPath  = (Data_Path)hsPath.next();
         Planner_Port hostPort = (Planner_Port) WWPN2pPort.get(thisPath.getHostPort());
         Planner_Port subsysPort = (Planner_Port)WWPN2pPort.get(thisPath.getSubsystemPort());
         // The data path id is a numeric string; a non-numeric id throws NumberFormatException.
         int dataPathId = Integer.parseInt(thisPath.getDataPathID());

         Vector fabricWWN =  thisPath.getFabric();

            for(int vi=0; vi<Volumes.length; vi++)
            {
                // check for null not required since array always initialized
                // associate each volume with the data path.
                Planner_DataPath pDataPath = new Planner_DataPath(hostPort, subsysPort, Volumes[vi], dataPathId, fabricWWN);
            // add the data path to the plan
            thePlan.add(pDataPath);
            }
         }
		 if (traceLogger != null && traceLogger.isLogging()){
   		  traceLogger.exit(IRecordType.TYPE_EXIT, className,
   				  methodName, null);
		 }

    }

    /*
     * Take input set of paths and add a planner data path for each path and vdisk of the path's node
     */

    private void CreateSVCDatapaths(Set hostStorPaths, HashMap WWPN2pPort, Map node2vdisks, SubsystemPort svcObj, PlannerData thePlan)
    {
		 final String methodName = "CreateSVCDatapaths"; //$NON-NLS-1$

		 if (traceLogger != null && traceLogger.isLogging()){
			 traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					 methodName, "Parameters: hostStorPaths set WWPN2pPort " + WWPN2pPort.toString() + " Map node2vdisks and "
					 + "PlannerData obj");
		 }

        Iterator hsPath = hostStorPaths.iterator();
        Data_Path thisPath   = new Data_Path();
        // process each path
        while(hsPath.hasNext())
        {
            thisPath  = (Data_Path)hsPath.next();
            Planner_Port hostPort = (Planner_Port) WWPN2pPort.get(thisPath.getHostPort());
            Planner_Port subsysPort = (Planner_Port)WWPN2pPort.get(thisPath.getSubsystemPort());
            int dataPathId = Integer.parseInt(thisPath.getDataPathID());

            Vector fabricWWN =  thisPath.getFabric();

            // The vdisks are found through the node of the path's subsystem port, which relies on
            // node2vdisks keys built from the same node ids.
            Integer nodeId = Integer.valueOf(svcObj.getNode(thisPath.getSubsystemPort()));
            Planner_SVCVdisk[] vdisks = (Planner_SVCVdisk[])node2vdisks.get(nodeId);
            // Do this only if SVC node has vdisks
            if (vdisks != null){
                for(int vi=0; vi<vdisks.length; vi++)
                {
	                // check for null not required since array always initialized
	                // associate each volume with the data path.
	                Planner_DataPath pDataPath = new Planner_DataPath(hostPort, subsysPort, vdisks[vi], dataPathId, fabricWWN);
	 		            // add the data path to the plan
	                thePlan.add(pDataPath);
                }
            }
        }
		 if (traceLogger != null && traceLogger.isLogging()){
   		  traceLogger.exit(IRecordType.TYPE_EXIT, className,
   				  methodName, null);
		 }

    }



    /* *************************************************************************************
     * FUNCTION LookupDSports
     * This function looks up the ports of a subsystem
     * and returns a HashMap from port ID to WWPN
     *
     *         Parameters: con - database connection
     *                     subsystemId - ID of the subsystem
     * *************************************************************************************
     */

    private HashMap LookupDSports(DBConnection con, int  subsystemId ) throws DeviceCfgDataException
    {
 		 final String methodName = "LookupDSports"; //$NON-NLS-1$

		 if (traceLogger != null && traceLogger.isLogging()){
			 traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					 methodName, "Parameters: DBConnection  name " + subsystemId);
		 }

         String dbpsPortSQL = "SELECT T_RES_PORT.NAME, T_RES_PORT.PORT_ID FROM T_RES_PORT WHERE T_RES_PORT.SUBSYSTEM_ID =?" ;
         DBPreparedStatement dbpsPort = null;
         DBResultSet dbrs = null;
         HashMap DSports = null;

        try  {
            dbpsPort = con.prepareStatement(dbpsPortSQL);
            dbpsPort.setInt(1, subsystemId);
            dbrs = dbpsPort.executeQuery();
            // The fetch size is only used as an initial capacity hint.
            int total = dbrs.getFetchSize();

            DSports = new HashMap(total);

            while (dbrs.next()) {
                /*
                 * It appears that we might be starting at cursor position 0
                 */
                if (dbrs.current() == 0)
                {
                    dbrs.next();
                }
                // Unlike the other lookups, this query selects NAME first, so column 2 is the id
                // and column 1 the WWPN.
                String key = dbrs.getString(2);
                String value = dbrs.getString(1);
               	DSports.put(key, value);
            }
        } catch (SQLException dbe) {
			 if (traceLogger != null && traceLogger.isLogging()){
				 traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						 methodName, dbe);
			 }

            throw new DeviceCfgDataException (ERROR_DATABASE, null, null, dbe);
        }  finally {
            // Close failures are ignored. A null result set from a failed prepare also lands in
            // these catch blocks.
            try {dbrs.close();} catch (Exception dbe) {}
            try {dbpsPort.close();} catch (Exception dbe) {}
        }
		 if (traceLogger != null && traceLogger.isLogging()){
			 traceLogger.exit(IRecordType.TYPE_EXIT, className,
					 methodName, "Returning " + DSports.toString());
		 }

       return DSports;
    }

   // This function retrieves host port information
    private HashMap LookupHostPorts(DBConnection con, int id) throws DeviceCfgDataException
    {
 		 final String methodName = "LookupHostPorts"; //$NON-NLS-1$

		 if (traceLogger != null && traceLogger.isLogging()){
			 traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					 methodName, "Parameters: DBConnection  ID " + id);
		 }

         // Only rows with the 'server:' prefix in the host-to-port view count as host ports.
         String dbpsPortSQL = "SELECT PORT.PORT_ID, PORT.NAME FROM T_RES_PORT AS PORT, T_VIEW_VHOST2PORT AS HOST2PORT "
        				+ "WHERE HOST2PORT.PREFIX_ID = 'server:' and HOST2PORT.HOST_ID = ? and HOST2PORT.PORT_ID = PORT.PORT_ID" ;

         DBPreparedStatement dbpsPort = null;
         DBResultSet dbrs2 = null;
         HashMap hostPorts = null;

        try  {
            dbpsPort = con.prepareStatement(dbpsPortSQL);
            dbpsPort.setInt(1, id);
            dbrs2 = dbpsPort.executeQuery();

           // Having no rows is judged from getFetchSize, which is assumed to reflect the row
           // count. Zero means the host has no HBA ports and the plan fails with a policy error.
           if (dbrs2.getFetchSize() ==0)
           {
				 if (traceLogger != null && traceLogger.isLogging()){
					 traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Host " + String.valueOf(id) + "does not have any HBA ports. Throwing exception.");
				 }

	          // The message format is key, ";" and inserts, ended by "#", which is the same
	          // convention as the other plan failure messages.
	          String em = "PLNMSG_PlanFailNoHBA" + ";" + String.valueOf(id) + "#" ;
	          Exception ex = new Exception(em);
	          throw new DeviceCfgDataException(ERROR_POLICY, null, null, ex);
           }
           hostPorts = new HashMap(dbrs2.getFetchSize());


             while (dbrs2.next()) {

                /*
                 * It appears that we might be starting at cursor position 0
                 */
                if (dbrs2.current() == 0)
                {
                    dbrs2.next();
                }
                hostPorts.put(dbrs2.getString(1), dbrs2.getString(2));
            }
        } catch (SQLException dbe) {
			 if (traceLogger != null && traceLogger.isLogging()){
				 traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						 methodName, dbe);
			 }

            throw new DeviceCfgDataException (ERROR_DATABASE, null, null, dbe);
        }  finally {
            try {dbrs2.close();} catch (Exception dbe) {}
            try {dbpsPort.close();} catch (Exception dbe) {}

        }
		 if (traceLogger != null && traceLogger.isLogging()){
			 traceLogger.exit(IRecordType.TYPE_EXIT, className,
					 methodName, "Returning " + hostPorts.toString());
		 }

        return hostPorts;
    }


    private void SetMultiPathMode(int mode, PlannerData thePlan)
    {
 		 final String methodName = "SetMultiPathMode"; //$NON-NLS-1$

		 if (traceLogger != null && traceLogger.isLogging()){
			 traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					 methodName, "Parameters: mode " + mode + " PlannerData obj");
		 }

    	// A single driver with id 1 is created only if the plan has none. Otherwise every existing
    	// driver just gets the new mode.
    	String SDD = "Subsystem Device Driver";
    	Planner_WedgeDriver[] pWD = thePlan.getAllWedgeDrivers();

        if (pWD.length == 0)
        {
        	/*
        	 * Add a new wedge driver and associate it with the managed hosts
        	 */
        	Planner_WedgeDriver wDriver = new Planner_WedgeDriver(1);
        	wDriver.setName(SDD);
        	wDriver.setMultipathMode(mode);
            wDriver.setVersion("1");
					      	
        	thePlan.add(wDriver);
        	
        	Planner_Host[] pHosts = thePlan.getAllHosts();
			for (int hI = 0; hI < pHosts.length; hI++) {
				// Unmanaged hosts get a warning instead of a link to the driver.
				if (!pHosts[hI].isManaged()) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
								methodName, "Host " + pHosts[hI].getName()
										+ "(" + pHosts[hI].getHostID()
										+ ") is not a managed host, skipping multipath mode setting");
					}
					PlannerDataUtil.addMessage(thePlan, "WARNING",
							"PLNMSG_MultipathOptionForUnmanagedServer",
							new String[] { pHosts[hI].getName() });
				} else {
					Planner_Host2WedgeDriver h2w = new Planner_Host2WedgeDriver(pHosts[hI], wDriver);
					thePlan.add(h2w);
				}
			}
        } else
        {
        	for (int wI=0; wI < pWD.length; wI++){
        		pWD[wI].setMultipathMode(mode);
        	}
        }
		 if (traceLogger != null && traceLogger.isLogging()){
   		  traceLogger.exit(IRecordType.TYPE_EXIT, className,
   				  methodName, null);
		 }

    }

	private void closeDBConnection() throws  DeviceCfgDataException
	{
		 final String methodName = "closeDBConection"; //$NON-NLS-1$

		 if (traceLogger != null && traceLogger.isLogging()){
			 traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					 methodName, "Parameters: DBConnection ");
		 }
		 	try {
	    // Throws if dbCon is null; it is only called from finalize.
	    dbCon.close();
		} catch ( SQLException e) {
			if (traceLogger != null && traceLogger.isLogging()){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
				throw new DeviceCfgDataException (ERROR_DATABASE, null, null, e);
		}
		if (traceLogger != null && traceLogger.isLogging()){
		   traceLogger.exit(IRecordType.TYPE_EXIT, className,
					 methodName, null);
		}
    }


    /* StartHostPlan() -- Logs start of host planning session.
	 */
	 public void StartHostPlan() {

		 final String methodName = "StartHostPlan"; //$NON-NLS-1$

	     if (traceLogger != null && traceLogger.isLogging()){
	    	 traceLogger.entry(IRecordType.TYPE_ENTRY, className,
	    			 methodName, "Start of host planning");
	     }

	 }
	 	/* StopHostPlan() -- Logs stop of host planning session.
		 */
	 public void StopHostPlan() {

		 final String methodName = "StopHostPlan"; //$NON-NLS-1$
		 // Get a new instance of the trace logger
		 traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");

	     if (traceLogger != null && traceLogger.isLogging()){
	    	 traceLogger.exit(IRecordType.TYPE_EXIT, className,
	    			methodName, "Stop of host planning");
	     }

	 }

	    /**
	     * adviseHostPlan
	     * <p>
	     * This method generates data paths between the hosts and the storage subsystems of the plan.
	     *
		 * @param com.ibm.tpc.planner.data.PlannerData plan
		 * @return com.ibm.tpc.planner.data.PlannerData
		 *
		 * @throws TPCServerException in the case of an error on the TPC Server, not client request.  Show server failure
		 *          message to customer.
		 * @throws DeviceCfgDataException
		 * @throws InvalidParameterException
	     */
	@Override
	public PlannerData adviseHostPlan(com.ibm.tpc.planner.data.PlannerData plan,
									  StoragePlannerInputs spinputs)
			throws TPCRemoteException, TPCServerException, DeviceCfgDataException,
			InvalidParameterException, PlannerException {
		 // initialize the logging
		boolean traceLoggerFunctional = false;
		final String methodName = "adviseHostPlan";
		if(traceLogger != null && traceLogger.isLogging()){
			traceLoggerFunctional = true;
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, "Parameters: PlannerData obj");
		}
		// local data area
		double dataRate = 0.0;
		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		String startDateString = "";
		String endDateString = "";
		int paths = -1;
		boolean mPaths = false;
		String mpaths = "false";			// String, boolean
		boolean rFabrics = false;
		String rfabrics = "false";
		int mMode = -1;
		String message = null; //$NON-NLS-1$

		Planner_AdviseZoningArgs zoningAdviseArgs = plan.getAdviseZoningArgs();
		boolean zoneControl = (zoningAdviseArgs != null);
		
		// 1 for virtualized storage, 0 for plain subsystems
		int subsystemType;
		// A null flag counts as plain subsystems (type 0).
		if(spinputs.virtualizedStorage != null && spinputs.virtualizedStorage){
			subsystemType = 1;
		} else{
			subsystemType = 0;
		}

			try {
				//policy must exist
				Planner_Policy[] thisPolicy = plan.getAllPolicies();
				// Only the last policy is used. An empty array throws here; that is caught by the
				// generic handler below, and planning then continues with the defaults (paths -1,
				// no multipath).
				int pi = thisPolicy.length-1; // use most recent policy
				if (traceLoggerFunctional){
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Getting host planning settings from policy " + thisPolicy[pi].getName());
				}
				paths = thisPolicy[pi].getPrefPaths();
				mPaths = thisPolicy[pi].isMultiPath();
				rFabrics = thisPolicy[pi].isRedPath();
				mMode = thisPolicy[pi].getMultiPathMode();
				

				dataRate = thisPolicy[pi].getDataRate();
				startDate = thisPolicy[pi].getStartDate();
				endDate = thisPolicy[pi].getEndDate();
				if ((startDate!=null) && (endDate!=null)){
					// Calendar.MONTH is zero based and is padded to two digits without adding one.
					// For example, 5 March 2024 becomes "20240205". The same format is used for
					// the end date and is passed on to the port objects.
					startDateString += startDate.get(Calendar.YEAR);
					if(String.valueOf(startDate.get(Calendar.MONTH)).length() == 1){
						startDateString += "0" + startDate.get(Calendar.MONTH);
					}
					else {
						startDateString += startDate.get(Calendar.MONTH); 
					}
					if(String.valueOf(startDate.get(Calendar.DATE)).length() == 1){
						startDateString += "0" + startDate.get(Calendar.DATE); 
					}
					else {
						startDateString += startDate.get(Calendar.DATE); 
					}
					endDateString += endDate.get(Calendar.YEAR);
					if(String.valueOf(endDate.get(Calendar.MONTH)).length() == 1){
						endDateString += "0" + endDate.get(Calendar.MONTH); 
					}
					else {
						endDateString += endDate.get(Calendar.MONTH); 
					}
					if(String.valueOf(endDate.get(Calendar.DATE)).length() == 1){
						endDateString += "0" + endDate.get(Calendar.DATE); 
					}
					else {
						endDateString += endDate.get(Calendar.DATE);
					}

				}
				if (mPaths)
                {
					message = "Multipath: true ";
                    mpaths = "true";
                    // A preferred-path count of 0 under multipath means "default": 4 for
                    // virtualized storage with redundant fabrics, otherwise 2.
                    if (paths == 0) {
                    	if(rFabrics && subsystemType == 1){
                    		paths = 4;
                    	} else{
                    		paths = 2;
                    	}                        
                    }
                }
                else
                {
                	message = "Multipath: false ";
                    mpaths = "false";
                    // Without multipath, plain subsystems need at least 1 path and virtualized
                    // storage at least 2. Larger values are kept.
                    if(subsystemType == 0 && paths < 1){
                        paths = 1;
                        
                    } else if(subsystemType == 1 && paths < 2){
                    	paths = 2;                        
                    }
                }

				if (rFabrics){
				    message += "	Redundant Fabrics: true \r";
                    rfabrics = "true";
                }
				else{
					message += "	Redundant Fabrics: false \r";
                    rfabrics = "false";
                }
				if (traceLoggerFunctional){
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Policy Settings - \r" 
							+ message 
							+ "	Number of Paths: " + paths);
				}
				// a little check for max prefpath value
				if (paths > 8) {
					if(traceLoggerFunctional){
			    		traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Error: Too many preferred paths specified (max 8): " + paths); 
			    	}
					String em = "PlanFailExceedMaxPaths; " + paths + " paths";
					throw new InvalidParameterException(1, em);
				}
				// The range is only checked when both dates were present, because the strings stay
				// empty otherwise.
				if(startDateString != null && startDateString.length() > 0 && endDateString != null && endDateString.length() > 0 && (startDate.after(endDate))){
					if(traceLoggerFunctional){
			    		traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Error: Invalid date range. Start:" + startDate + ", End:" + endDate); 
			    	}
					String em = "InvalidDateRange; " + "Invalid date range. Start:" + startDate + ", End:" + endDate;
					throw new InvalidParameterException(1, em);
				}
			} catch ( InvalidParameterException e ) {
				if(traceLoggerFunctional){
		    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
		    				methodName, e);
		    	}
				throw e;
			} catch ( Exception e ) {
				if(traceLoggerFunctional){
		    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
		    				methodName, e);
		    	}
			}



		if (messageLogger != null && messageLogger.isLogging()){
			messageLogger.message(IRecordType.TYPE_INFO, className,
					methodName, PlannerConstants.HOST_PLANNER_STARTED,
					new String[]{mpaths , rfabrics, Integer.toString(mMode), String.valueOf(paths)});
		}

		ArrayList<SubsystemPort> subSystems = new ArrayList<SubsystemPort>();	// subsystem array
		// hashmap from DS to an array of volumes
		HashMap<Integer, Planner_StorageVolume[]> subsystem2pVolumes = new HashMap<Integer, Planner_StorageVolume[]>();

        // hashmap from node to an array of vdisks
        HashMap<Integer, Planner_SVCVdisk[]> node2pVDisks = new HashMap<Integer, Planner_SVCVdisk[]>();

		// hashmap connection WWPN to a planner port object 
		HashMap<String, Planner_Port> WWPN2pPort = new HashMap<String, Planner_Port>();

		int maxCons = 0;

		if (subsystemType == 0){
			Planner_Subsystem[] pSubsys = plan.getAllSubsystems();
			if (traceLoggerFunctional){
				traceLogger.text(IRecordType.TYPE_INFO, className,
						methodName, "NUM SS: " + pSubsys.length);
			}
			// create subsystem array
			subSystems = new ArrayList<SubsystemPort>(pSubsys.length);
			String debugPrint = "Subsystem Component Information:\n";
			
			// iterate through array of subsystems, initializing them and adding the ports to the subsystem objects
			for(int si = 0; si < pSubsys.length; si++ ){
				// One planning object per subsystem. Its port WWPNs are gathered into ports before
				// initialize and AddPorts are called.
				SubsystemPort DSport = new SubsystemPort(pSubsys[si].getId(),pSubsys[si].getDisplayName(),subsystemType,startDateString,endDateString);
				// get associated ports for this subsystem
				HashMap IdPort = LookupDSports(dbCon, pSubsys[si].getId());
				// use these if populating a subsystem
				String[] ports = new String[IdPort.size()];
				Set portIDs = IdPort.keySet();
				int portIndex = 0;
				// Use this iterator to cycle through the lookup hash map table and add String id and wwpn to HashMap
				Iterator psi = portIDs.iterator();
				// go through all the ports
				while (psi.hasNext())
				{
					// LookupDSports keys by port id and maps to the port name used as WWPN.
					String id = psi.next().toString();
					String WWPN = IdPort.get(id).toString(); 
					// get the port for this id
					ports[portIndex] = WWPN;
					
					// setup planner objects here, but planner port objects need to be associated/mapped to the
					// subsystem or host.  Planner port objects can be part of multiple data paths, but should
					// only exist once in the planner data object.
					Planner_Port dsPort = new Planner_Port(Integer.parseInt(id));
	    		    dsPort.setWWN(WWPN);
	    		    
					// associate with the subsystem
	    		    Planner_Port2Subsystem port2DS = new Planner_Port2Subsystem(dsPort, pSubsys[si]);
	    		    // add planner ports to plan
	    		    plan.add(dsPort);
	    		    plan.add(port2DS);
	    		    
	    		    // need this later during host datapath creation
	    		    WWPN2pPort.put(WWPN,dsPort);
		    		debugPrint += "WWPN:" + WWPN + " SS:" + pSubsys[si].getId()+ "\n";
	    		    portIndex++;
				}
				
				// initialize the subsystem planning object using the database connection
				if (DSport.initialize(dbCon)){
					if (traceLoggerFunctional){
						traceLogger.text(IRecordType.TYPE_INFO, className,
								methodName, "Initialized Sysbsystem Planning object " + DSport.getSubsystemId());
					}
					// add ports to array and initialize performance file and metrics
					if(DSport.AddPorts(ports)){
						if (traceLoggerFunctional){
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, "Adding ports to object");
						}
						
						// The subsystem is only planned if both initialize and AddPorts succeed.
						// Otherwise it is skipped silently apart from tracing.
						subSystems.add(DSport);
						
						// every subsystem must have volumes selected
						Planner_StorageVolume[] thisSubsysVol = plan.getAssociatedVolumes(pSubsys[si]);
						// A subsystem with no selected volumes aborts the whole plan. The message
						// key and the name are separated by ";" and end with "#".
						if (thisSubsysVol.length < 1){
							if (traceLoggerFunctional){
								traceLogger.text(IRecordType.TYPE_INFO, className,
										methodName, "Error: No volumes for subsystem " + String.valueOf(pSubsys[si]));
							}
							String em = "PLNMSG_PlanFailVolumeSelected" + ";" + pSubsys[si].getName()+"#";
							throw new InvalidParameterException(4, em);
						}
						else 
						subsystem2pVolumes.put(new Integer(DSport.getSubsystemId()), thisSubsysVol);
					}
					else
						if (traceLoggerFunctional){
						traceLogger.text(IRecordType.TYPE_ERROR, className,methodName,"Error: Problem adding ports ....");
						}	
				}
				else
				{
					if (traceLoggerFunctional){
					traceLogger.text(IRecordType.TYPE_ERROR, className,methodName,"Error: Problem initializing Subsystem Planning object " + DSport.getSubsystemId());
					}
				}

				// fixed maximum number of connections per subsystem
				maxCons = 128;
				if (maxCons > 0)
				{
					DSport.SetMaxConnections(maxCons);
				}

			}
			if (traceLoggerFunctional){
				traceLogger.text(IRecordType.TYPE_INFO, className,methodName, debugPrint);
			}						
		}
		// Get all the SVCs objects, and setup new subsystem objects to use in the array: subSystems 
		else if (subsystemType == 1) {

			Planner_SVC[] pSVCs = plan.getAllSVCs();
			if (traceLoggerFunctional){
				traceLogger.text(IRecordType.TYPE_INFO, className,
						methodName, "NUM SVC: " + pSVCs.length);
			}
			// create subsystem array
			subSystems = new ArrayList<SubsystemPort>(pSVCs.length);
			String debugPrint = "SVC Component Information:\n";

				// iterate through array of subsystems, initializing them and adding the ports to the subsystem objects
				for (int si = 0; si < pSVCs.length; si++) {
					SubsystemPort svcPort = new SubsystemPort(pSVCs[si].getId(),pSVCs[si].getDisplayName(), 
                                                              subsystemType,startDateString,endDateString);
					// maps from port WWPN to node ID and to IO group ID
					HashMap<String, String> portNodeMap = new HashMap<String, String>();
					HashMap<String, String> portIOMap = new HashMap<String, String>();

					// setup planner objects here, but planner port objects need to be associated/mapped to the
					// subsystem or host.  Planner port objects can be part of multiple data paths, but should
					// only exist once in the planner data object.
					Planner_Subsystem pSubsystem = new Planner_Subsystem(pSVCs[si].getId());
                    pSubsystem.setName(pSVCs[si].getName());
                    pSubsystem.setDisplayName(pSVCs[si].getDisplayName());
                    pSubsystem.setType(pSVCs[si].getType());
					plan.add(pSubsystem);
							
					// get all io groups for this subsystem
					Planner_Iogroup[] pIogroups = plan.getAssociatedIogroups(pSVCs[si]);
					// iterate through io groups for this svc
					for(int ioi=0; ioi < pIogroups.length; ioi++){
						// get nodes for each IO group
						Planner_SVCNode[] pSVCNodes = plan.getAssociatedSVCNodes(pIogroups[ioi]);
                        // SVC storage volumes
                        Planner_SVCVdisk[] vdisks = null;
                        Vector<Planner_SVCVdisk> IOvdisks = new Vector<Planner_SVCVdisk>();
						// add wwpns for each node - part of the io group
						for(int ni = 0; ni < pSVCNodes.length; ni++){
                            // get node vdisks according to node id
                            vdisks = plan.getAssociatedVDisks(pSVCNodes[ni]);
                            // get all vdisks for this io group
                            for(int v = 0; v < vdisks.length; v++){
                                // Collects each vdisk of the IO group once, even if several nodes
                                // of the group report it. contains uses equals, so the whole scan
                                // is quadratic.
                                if(IOvdisks.size() == 0 || !(IOvdisks.contains(vdisks[v]))){
                                    IOvdisks.add(vdisks[v]);
                                }
                            }

							HashMap IdPort = LookupSVCports(dbCon, pSVCNodes[ni].getId() );
							Set portIDs = IdPort.keySet();
							
							// Use this iterator to cycle through the lookup hash map table and add String id and wwpn to HashMap
							Iterator psi = portIDs.iterator();
							// go through all the ports
							while (psi.hasNext()) {
								String id = psi.next().toString();
								String WWPN = IdPort.get(id).toString();
								// add this node to map
								portNodeMap.put(WWPN,Integer.toString(pSVCNodes[ni].getId()));
								portIOMap.put(WWPN, Integer.toString(pIogroups[ioi].getId()));
									
									Planner_Port pPort = new Planner_Port(Integer
											.parseInt(id));
									pPort.setWWN(WWPN);

									// add planner ports to plan
									plan.add(pPort);

									// associate each port with the subsystem
									Planner_Port2Subsystem port2Subsystem = new Planner_Port2Subsystem(
											pPort, pSubsystem);
									plan.add(port2Subsystem);

									// need this later during host datapath
									// creation
									WWPN2pPort.put(WWPN, pPort);

									debugPrint += "WWPN:" + WWPN + " SVC:"
								    	+ pSVCs[si].getId() + " IO:" + pIogroups[ioi].getId()
										+ " NODE:" + pSVCNodes[ni].getId() + "\n";
								
							}
						}
		                // Do this only if SVC node has vdisks
		                if (IOvdisks.size() > 0){
                            vdisks = new Planner_SVCVdisk[IOvdisks.size()];
                            for(int v = 0; v < IOvdisks.size(); v++){
                                vdisks[v] = (IOvdisks.get(v));
                            }
		                    // need this later during host datapath creation
		                    // stored at the node level, because SVC datapaths are created per node
                            for(int ni = 0; ni < pSVCNodes.length; ni++) {
                            node2pVDisks.put(new Integer(pSVCNodes[ni]
							            		.getId()), vdisks);
                            }
		                }
		                else {
	                        // An IO group without any vdisk aborts the whole plan with this
	                        // message.
	                        String em = "PLNMSG_PlanFailVDiskSelected" + ";" + pSVCs[si].getName() +"#";
	                        throw new InvalidParameterException(1, em);
		                }

					}
					// initialize the subsystem planning object using
					// the database connection
					if (svcPort.initialize(dbCon)) {
						if (traceLoggerFunctional){
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, "Initialized SVC Planning object " + svcPort.getSubsystemId());
						}
						// add ports to array and initialize performance file and
						// metrics
						if (svcPort.AddPorts(portNodeMap, portIOMap)) {
							if (traceLoggerFunctional){
								traceLogger.text(IRecordType.TYPE_INFO, className,
										methodName, "Adding ports to object");
							}

							subSystems.add(svcPort);
						} else {
							if (traceLoggerFunctional)
								traceLogger.text(IRecordType.TYPE_ERROR, className,
										methodName, "Error: Problem adding ports ....");
						}
					} else {
						if (traceLoggerFunctional) {
							traceLogger.text(IRecordType.TYPE_ERROR, className,
									methodName,
									"Error: Problem initializing SVC Node Planning object "
											+ svcPort.getSubsystemId());
						}
					}

                    // fixed maximum number of connections per subsystem
                    maxCons = 128;
					if (maxCons > 0) {
						svcPort.SetMaxConnections(maxCons);
					}

				}
				if (traceLoggerFunctional){
					traceLogger.text(IRecordType.TYPE_INFO, className,
							methodName, debugPrint);
				}
				
			}
		Planner_Host[] pHosts = plan.getAllHosts();
		HostPort hPorts = new HostPort(dbCon, startDateString, endDateString);


		String thisPort = null;
		
		for(int hi = 0; hi < pHosts.length; hi++ ){
			// first check if ports have already been setup in the plan
			Planner_Port[] pHostPort = plan.getAssociatedPorts(pHosts[hi]);
			
		    Set<String> ports = new HashSet<String>();			
			// Ports already in the plan are reused. Only hosts without any ports are filled from
			// the database, and LookupHostPorts throws if none exist there either.
			if(pHostPort.length == 0){
				// no port array was initialized
			// get host ports
				
				if(traceLoggerFunctional){
                    traceLogger.text(IRecordType.TYPE_INFO, className,
                            methodName, "Adding ports to host " + pHosts[hi].getName());
                }
				HashMap hostPorts = LookupHostPorts(dbCon, pHosts[hi].getHostID());
	        	Iterator pI = hostPorts.keySet().iterator(); 
				while (pI.hasNext()) {
					String thisPortID = pI.next().toString();
					String thisWWPN = hostPorts.get(thisPortID).toString();
					Planner_Port hPort = new Planner_Port (Integer.parseInt(thisPortID));
					hPort.setWWN(thisWWPN);
					Planner_Port2Host port2Host = new Planner_Port2Host(hPort, pHosts[hi]);
					
					// add ports and port2host association to plan
					plan.add(hPort);
					plan.add(port2Host);
				}
				// reset pHostPort if new ones were added.
				pHostPort = plan.getAssociatedPorts(pHosts[hi]);
			}	

			// May throw for unknown hosts or VMs without ports, which aborts planning.
			verifyHostType(dbCon, plan, pHosts[hi].getHostID(),
					pHosts[hi].getName(), mPaths);

			for (int hpi = 0; hpi < pHostPort.length; hpi++) {
				thisPort = pHostPort[hpi].getWWN();
				ports.add(thisPort);
				// Host ports are added to the same WWPN map as the subsystem ports. A host port
				// with the same WWPN as a subsystem port would overwrite it.
				WWPN2pPort.put(thisPort,pHostPort[hpi]);
				if (traceLoggerFunctional) {
					traceLogger
					.text(IRecordType.TYPE_INFO, className,methodName,"Skipping HBA Storage Subsystem compatiblilty check for port "
							+ thisPort);
				}
			}
			
			if(hPorts.addHostPorts(pHosts[hi].getHostID(),ports,pHosts[hi].getName(), zoneControl)){  
				if (traceLoggerFunctional){
					traceLogger.text(IRecordType.TYPE_INFO, className,
							methodName, " Added ports for host " + pHosts[hi].getName());
				}
			}	
		else {
	    	if (traceLoggerFunctional){
	    		traceLogger.text(IRecordType.TYPE_INFO, className,
	    				methodName, "Problem adding host " + pHosts[hi].getName());
			}
		}
	 }
		
			// compute the average performance per data path of the host ports
			double prfSum = 0.0;
			double dpSum = 0.0;
			
			Iterator hpIt = hPorts.getPrfPorts().iterator(); 
			
			String debugPrint = "Host Port Performance:\n";
			while (hpIt.hasNext()){
				String hp = hpIt.next().toString();
				debugPrint += "hp:" + hp + " prf:" + hPorts.getInitialPrf(hp) + " dp:" + hPorts.getInitialDPCount(hp) + "\n";
				// skip ports that have performance data but no data paths
				if (hPorts.getInitialDPCount(hp) < 1.0 && hPorts.getInitialPrf(hp) > 0.0) continue;
				prfSum += hPorts.getInitialPrf(hp);
			    dpSum += hPorts.getInitialDPCount(hp);
			}
			if (traceLoggerFunctional){
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, debugPrint);
			}

			// avoid division by zero
			double ratio = -1.0;
			// -1 is kept as a "no data" marker when either sum is zero. For example, prf 300 over
			// dp 6 gives 50.
			if (dpSum > 0.0 && prfSum > 0.0) // as perfomance per data was initialized to -1
				ratio = prfSum/dpSum; 
			hPorts.setPrfPerDataPath(ratio);

			prfSum = 0.0;
			dpSum = 0.0;
			
			Iterator subSysIt = subSystems.iterator();
			debugPrint = "System Port Performance:\n";
			while (subSysIt.hasNext()){
				// get each subsystem from the array
					SubsystemPort subSystem = (SubsystemPort) subSysIt.next();
					Iterator spIt = subSystem.getPrfPorts().iterator();
					while (spIt.hasNext()){
					String sPort = spIt.next().toString();
					// This trace divides by the path count unguarded. With double arithmetic a
					// zero count yields Infinity or NaN in the text, never an exception.
					debugPrint += "sp:" + sPort + " prf:" + subSystem.getInitialPrf(sPort) + " dp:" + subSystem.getInitialDPCount(sPort) + " ratio:" + (subSystem.getInitialPrf(sPort)/subSystem.getInitialDPCount(sPort)) + "\n";
					// skip ports that have performance data but no data paths
					if (subSystem.getInitialDPCount(sPort) < 1.0  && subSystem.getInitialPrf(sPort) > 0.0) continue;
					prfSum += subSystem.getInitialPrf(sPort);
					dpSum += subSystem.getInitialDPCount(sPort);
				}
			}
			if (traceLoggerFunctional){
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, debugPrint);
			}
			
			// avoid division by zero
			ratio = -1.0;
			if (dpSum > 0.0 && prfSum > 0.0) // as perfomance per data was initialized to -1
				ratio = prfSum/dpSum; 
			subSysIt = subSystems.iterator();
			while (subSysIt.hasNext()){
					SubsystemPort subSystem = (SubsystemPort) subSysIt.next();
					subSystem.setPrfPerDataPath(ratio);
					
			}
				
		// Now run MatchPort function on the host and subsystem info
		// Create dataPaths object
		if (traceLoggerFunctional){
		traceLogger.text(IRecordType.TYPE_INFO, className,
				methodName, "Constructing data paths");
		}
		MkDataPath dataPaths = new MkDataPath();

		// Step through each subsystem

		subSysIt = subSystems.iterator();

		// Holds the current path set per subsystem. It is replaced piecewise by the improvement
		// search.
		Map<SubsystemPort, Set> subsystem2Paths = new HashMap();
		
		// If the rFabrics flag is set run the initial config gen using FabricMatchPorts
		
		if (rFabrics) {
			while (subSysIt.hasNext()) {
				// get each subsystem from the array
				SubsystemPort subSystem = (SubsystemPort) subSysIt.next();
	
				// generate the initial data paths
				Set hostSubsysPaths = dataPaths.FabricMatchPorts(hPorts, subSystem,
					paths,dataRate,0, null, null);
		
				if(traceLoggerFunctional){
					traceLogger.text(IRecordType.TYPE_INFO, className,
							methodName, "Created paths between hosts and subsystem " + subSystem.getSubsystemId());
				}
		
				subsystem2Paths.put(subSystem, hostSubsysPaths);

			}
		} else {
			// Else just run MatchPorts
			 
			 while(subSysIt.hasNext()){
			// get each subsystem from the array
				SubsystemPort subSystem = (SubsystemPort) subSysIt.next();
		
				if (traceLoggerFunctional){
					traceLogger.text(IRecordType.TYPE_INFO, className,
							methodName, "Running matchport for: " + subSystem.getSubsystemName());
				}
		
		// generate the initial data paths
				Set hostSubsysPaths = dataPaths.MatchPorts(hPorts, subSystem,mPaths,
						paths, dataRate, 0, null,null);
		
				if(traceLoggerFunctional){
					traceLogger.text(IRecordType.TYPE_INFO, className,
						methodName, "Created paths between hosts and subsystem " + subSystem.getSubsystemId());
				}
		
				subsystem2Paths.put(subSystem, hostSubsysPaths);
				
		 	} 
		 }
		
	    if (traceLoggerFunctional){
	    	traceLogger.text(IRecordType.TYPE_INFO, className,
					methodName, "Initial configuration generated...");
		}

		// Keys are "S:"+subsystem id for plain subsystems, "I:"+IO group for virtualized ones and
		// "H:"+host id for hosts. The search below reads these prefixes.
		Map<String, Double> scoreMap = configurationScores(hPorts,
				subSystems);

		if (traceLoggerFunctional) {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"SCOREMAP:" + scoreMap);
		}

		//  After generating score map save the metrics.
		hPorts.saveMetrics();
		subSysIt = subSystems.iterator();
	    while (subSysIt.hasNext()) {
	    	// get each subsystem from the array
	    	SubsystemPort subSystem = (SubsystemPort) subSysIt.next();
	        subSystem.saveMetrics();
	    }

		boolean betterConfigFound = true;
		// Each existing path is un-charged by this amount before a host is re-planned, so a
		// candidate is scored as if that host's old paths were gone. The divisor comes from the
		// policy step and is at least 1 when the policy is read without error; for example,
		// dataRate 200 and paths 4 give -50 per path. If the policy read failed, paths stays -1
		// and the sign of the adjustment flips.
		double pathWorkload = -dataRate / paths;
		
		// This is never reset between rounds, so each accepted change must beat the best diff seen
		// in any earlier round, not just zero. In practice the search stops once one round fails
		// to beat the previous record.
		double bestScoreDiff = 0.0;

		// repeatedly regenerate the paths of one host and subsystem (or IO group) while that improves the score
		while (betterConfigFound) {
			betterConfigFound = false;
			
			// bestDataPaths will contain whatever paths were found to be better in the best case
			// scenario.
			Set<Data_Path> bestDataPaths = new HashSet<Data_Path>();

			String selHost = null;
			String selIogroup = null;
			SubsystemPort selSubsystem = null;

			for (int i=0; i < pHosts.length; i++) {
				String host = String.valueOf(pHosts[i].getHostID());

				subSysIt = subSystems.iterator();
				if (traceLoggerFunctional) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "host," + host + ":" + scoreMap.get("H:" + host).toString());
				}
			    while (subSysIt.hasNext()) {
			    	// get each subsystem from the array
			    	SubsystemPort subSystem = (SubsystemPort) subSysIt.next();
			    	
			    	// Determine if SVC and get iogroups
			    	if(subsystemType == 1){
			    		Iterator iogroupIt = subSystem.ListIOGroups().iterator();
                        
			    		while (iogroupIt.hasNext()) {
			                String iogroup = iogroupIt.next().toString();
			                
			                // The baseline is the cached score of this host plus this IO group. It
			                // is taken from scoreMap, which is only refreshed for the winning host
			                // and group at the end of a round.
			                double originalScore = Double.parseDouble(scoreMap.get("H:" + host).toString()) + 
			                	 				   Double.parseDouble(scoreMap.get("I:" + iogroup).toString());

			                if (traceLoggerFunctional) {
			    				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "I," + iogroup + ":" + scoreMap.get("I:" + iogroup).toString());
			    			 }
			                
			                java.util.Iterator dpIt = subsystem2Paths.get(subSystem).iterator();
			                
			                while (dpIt.hasNext()) {
			                    Data_Path dp = (Data_Path) dpIt.next();
			                
			                    // Only paths that land on this IO group and start at this host's
			                    // ports are released. Paths of other hosts keep their load while
			                    // the candidate is generated.
			                    if (iogroup.equals(subSystem.getIogroup(dp.getSubsystemPort()))){
			                    	if (hPorts.isConnected(host, dp.getHostPort())){
			                    		hPorts.adjustMetric(host, dp.getHostPort(), pathWorkload, 1);
			                    		subSystem.adjustMetric(dp.getSubsystemPort(), pathWorkload, 1);
			                    	}
			                	}
				    		}

			                // Mode 1 with a host and an IO group restricts generation to that
			                // pair. It works against the metrics just reduced by the released
			                // paths.
			                Set<Data_Path> newPaths;
			                
			                if (rFabrics) {
			                    newPaths = dataPaths.FabricMatchPorts(hPorts, subSystem,
			                        paths, dataRate, 1, host, iogroup);
			                } else {
			                    newPaths = dataPaths.MatchPorts(hPorts, subSystem, mPaths,
			                        paths, dataRate, 1, host,
			                        iogroup);
			                }

			                double newScore = subSystem.score(iogroup) +
			                				  hPorts.score(host);
			                
			                double scoreDiff = newScore - originalScore;
			                
			                if (traceLoggerFunctional) {
			    				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "host:" + host + ", I:" + iogroup + ", diff:" + scoreDiff);
			    			}

			                // If we find a better score, save data paths and set variables
			                // pointing to the current host and iogroup.

			                if (scoreDiff < bestScoreDiff) {             
			                	betterConfigFound = true;
			                    bestScoreDiff = scoreDiff;
			                    bestDataPaths = newPaths;
			                    selHost = host;
			                    selSubsystem = subSystem;
			                    selIogroup = iogroup;
			                }
			
			                // Metrics are rolled back to the snapshot taken by saveMetrics so the
			                // next candidate starts from the same state. Without this, trial loads
			                // would pile up across candidates.
			                subSystem.restoreSavedMetrics();
			                hPorts.restoreSavedMetrics();
			    		}
			    		
                        // Virtualized systems are fully handled per IO group above, so the
                        // whole-subsystem evaluation below must be skipped for them.
                        continue;
                    }



                    // Run matchport on host and subsystem combination
                    double originalScore = Double.parseDouble(scoreMap.get("H:" + host).toString()) +
                    					   Double.parseDouble(scoreMap.get("S:" + subSystem.getSubsystemId()).toString());
                    
                    if (traceLoggerFunctional) {
	    				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "SS," + subSystem.getSubsystemId() + ":" + scoreMap.get("S:" + subSystem.getSubsystemId()).toString());
	    			 }
                             
                    java.util.Iterator dpIt = subsystem2Paths.get(subSystem).iterator();
                    
                    while (dpIt.hasNext()) {
                            Data_Path dp = (Data_Path) dpIt.next();
                        
                            if (hPorts.isConnected(host, dp.getHostPort())){

                            	hPorts.adjustMetric(host, dp.getHostPort(), pathWorkload, 1);
                            	subSystem.adjustMetric(dp.getSubsystemPort(), pathWorkload, 1);
                            }

    			    }

                    Set<Data_Path>newPaths;
                    
                    if (rFabrics) {
                        newPaths = dataPaths.FabricMatchPorts(hPorts, subSystem,
                            paths, dataRate, 1, host, null);
                    } else {
                        newPaths = dataPaths.MatchPorts(hPorts, subSystem, mPaths,
                            paths, dataRate, 1, host, null);
                    }

                    double newScore = subSystem.score(null) +
                    				  hPorts.score(host);

                    double scoreDiff = newScore - originalScore;

                    // If we find a better score, save data paths and set variables
                    // pointing to the current host and subsystem.
                    
                    if (scoreDiff < bestScoreDiff) {
                    	betterConfigFound = true;
                    	bestScoreDiff = scoreDiff;
                        bestDataPaths = newPaths;
                        selHost = host;
                        selSubsystem = subSystem;
                    }
    
                    subSystem.restoreSavedMetrics();
                    hPorts.restoreSavedMetrics();

				}
			}

			// Merges the winner's new paths with every old path of the chosen subsystem that the
			// re-planned host and IO group did not own. Then only the touched score entries are
			// refreshed.
			if (betterConfigFound){

				// Keep the data paths of the selected subsystem that do not belong to the
				// selected host (and IO group) and update the scores.
				
			    java.util.Iterator dpIt = subsystem2Paths.get(selSubsystem).iterator();
                
			    while (dpIt.hasNext()) {
			        Data_Path dp = (Data_Path) dpIt.next();
			        
			        if (selSubsystem.getSubsystemType() == 1) {
			        	// For a virtualized system a path is kept if it belongs to another IO
			        	// group or to another host. Only paths matching both the chosen host and
			        	// the chosen group are replaced.
			        	if (!selIogroup.equals(selSubsystem.getIogroup(dp.getSubsystemPort())) || !hPorts.isConnected(selHost, dp.getHostPort())) {
			        		bestDataPaths.add(dp);
			        	}
			        } else {
			        	if (!hPorts.isConnected(selHost, dp.getHostPort())){
			        		bestDataPaths.add(dp);
			        	}
			        }
			    }

				// bestDataPaths is the set returned by the generator and is modified in place. It
				// becomes the subsystem's current path set for the next round.
				subsystem2Paths.put(selSubsystem, bestDataPaths);
				scoreMap.put("H:" + selHost, new Double(hPorts.score(selHost)));

				if (selSubsystem.getSubsystemType() == 1) {
					scoreMap.put("I:" + selIogroup, new Double(selSubsystem.score(selIogroup)));
				} else {
					scoreMap.put("S:" + selSubsystem.getSubsystemId(), new Double(selSubsystem.score(null)));
				}
			}
		}

		// The result is discarded, so this call only recomputes scores, presumably for any state
		// the score methods update.
		configurationScores(hPorts, subSystems);

		subSysIt = subSystems.iterator();
			
		while(subSysIt.hasNext()){
			SubsystemPort subSystem = (SubsystemPort) subSysIt.next();

			Set hostSubsysPaths = subsystem2Paths.get(subSystem);

			if (subSystem.getSubsystemType() == 0){
				CreateSubsystemDatapaths(hostSubsysPaths, WWPN2pPort, subsystem2pVolumes.get(new Integer(subSystem.getSubsystemId())),plan);
			} else if (subSystem.getSubsystemType() == 1){
				CreateSVCDatapaths(hostSubsysPaths, WWPN2pPort, node2pVDisks, subSystem, plan);
			}
		}

		subSysIt = subSystems.iterator();
		while (subSysIt.hasNext()) {
			// get each subsystem from the array
			SubsystemPort subSystem = (SubsystemPort) subSysIt.next();
			Iterator dpIt = subsystem2Paths.get(subSystem).iterator();
			
			while (dpIt.hasNext()) {
				Data_Path dp = (Data_Path) dpIt.next();
				
				String selHost = null;
				for (int i=0; i < pHosts.length; i++) {
					String host = String.valueOf(pHosts[i].getHostID());
				
					if (hPorts.isConnected(host, dp.getHostPort())){
						selHost = host;
						break;
					}
				}
			
				if (traceLoggerFunctional){
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "DPID:" + dp.getDataPathID() + 
							", H:" + selHost + ", HP:" + dp.getHostPort() + ", Metric:" + hPorts.getMetric(dp.getHostPort()));
				}
				
				if (subSystem.getSubsystemType() == 1) {
					if (traceLoggerFunctional){
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "S:" + subSystem.getSubsystemId() + ", IO:" + subSystem.getIogroup(dp.getSubsystemPort()) + 
								", N:" + subSystem.getNode(dp.getSubsystemPort()) + ", SP:" + dp.getSubsystemPort() + ", Metric:" + subSystem.getMetric(dp.getSubsystemPort()));
					}
				} else if (traceLoggerFunctional) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "S:" + subSystem.getSubsystemId() + ", SP:" + dp.getSubsystemPort() + ", Metric:" + subSystem.getMetric(dp.getSubsystemPort()));
				}
			
				if (traceLoggerFunctional){
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "F:" + dp.getFabric());
				}
			}
		}

		PrunePorts(plan);
		PlannerDataUtil.addMessage(plan, "INFO", "PLNMSG_InputFabricsIgnored", null);
			
		if (mPaths){
			// Set default Multipath mode based on user input
			SetMultiPathMode(mMode, plan);
		}

		if (traceLoggerFunctional){
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName, null);
			}
		if (messageLogger != null && messageLogger.isLogging()){
					messageLogger.text(IRecordType.TYPE_INFO, className,
							methodName, PlannerConstants.HOST_PLANNER_STOPPED);
		} 

            // return the data object
		return plan;
	}
	
	private Map<String, Double> configurationScores(HostPort hPorts, ArrayList subSystems) {
		Iterator subSysIt = subSystems.iterator();
		Map<String, Double> scores = new HashMap<String, Double>();
		
		while(subSysIt.hasNext()) {
			SubsystemPort subSystem = (SubsystemPort) subSysIt.next();
			
			if (subSystem.getSubsystemType() == 1) {
			Iterator iogroupIt = subSystem.ListIOGroups().iterator();
			
				while (iogroupIt.hasNext()) {
					String iogroup = iogroupIt.next().toString();
			
					scores.put("I:" + iogroup,
						new Double(subSystem.score(iogroup)));
				}
			} else {
				scores.put("S:" + subSystem.getSubsystemId(),
                    new Double(subSystem.score(null)));
			}
		}
		
		Iterator hIt = hPorts.listHosts().iterator();
		
		while (hIt.hasNext()) {
			String host = hIt.next().toString();
			
			scores.put("H:" + host, new Double(hPorts.score(host)));
		}
		
		return scores;
	}

	private HashMap LookupSVCports(DBConnection con, int nodeId)
			throws DeviceCfgDataException {
		final String methodName = "LookupSVCports"; //$NON-NLS-1$

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, "Parameters: DBConnection  name " + nodeId);
		}

		// selects the wwpns of an SVC node
        String dbpsPortSQL = "SELECT P.PORT_ID, P.NAME FROM T_RES_PORT2REDUNDANCY P2R, T_RES_PORT P "
                                + "WHERE P.PORT_ID = P2R.PORT_ID AND REDUNDANCY_ID = ?";
		DBPreparedStatement dbpsPort = null;
		DBResultSet dbrs = null;
		HashMap IdPort = new HashMap();

		try {
			dbpsPort = con.prepareStatement(dbpsPortSQL);
			dbpsPort.setInt(1, nodeId);
			dbrs = dbpsPort.executeQuery();
			int total = dbrs.getFetchSize();

			IdPort = new HashMap(total);

			while (dbrs.next()) {
				/*
				 * It appears that we might be starting at cursor position 0
				 */
				if (dbrs.current() == 0) {
					dbrs.next();
				}
				String key = dbrs.getString(1);
				String value = dbrs.getString(2);
				IdPort.put(key, value);
			}
		} catch (SQLException dbe) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, dbe);
			}

			throw new DeviceCfgDataException(ERROR_DATABASE, null, null, dbe);
		} finally {
			try {
				dbrs.close();
			} catch (Exception dbe) {
			}
			try {
				dbpsPort.close();
			} catch (Exception dbe) {
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Returning "
					+ IdPort.toString());
		}

		return IdPort;
	}

	/* PrunePorts(PlannerData data)
	 * PrunePorts removes all ports from the plan not used in the data paths.
	 */
	private void PrunePorts(PlannerData plan)
	{
		final String methodName = "PrunePorts";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, null);
    	}
		HashMap<String, String> chosenPorts = new HashMap<String, String>();

		// If no data paths exist, nothing is pruned, so a plan with no paths keeps all its ports.
		Planner_DataPath[] dataPaths = plan.getAllDataPaths();
		if(dataPaths == null || dataPaths.length == 0)
		{
			return;
		}

		for(int i = 0; i < dataPaths.length; i++)
		{
			Planner_DataPath dp = dataPaths[i];
			// WWPNs are compared in upper case, so case differences between host and subsystem
			// records still match.
			String hostPort = dp.getHostPort().getWWN().toUpperCase();
			String ssPort = dataPaths[i].getSsPort().getWWN().toUpperCase();
			chosenPorts.put(hostPort, hostPort);
			chosenPorts.put(ssPort, ssPort);
		}

		Planner_Port ports[] = plan.getAllPorts();
		if(ports != null && ports.length != 0)
		{
			for(int i = 0; i < ports.length; i++)
			{
				Planner_Port port = ports[i];
				String portName = port.getWWN().toUpperCase();
				String chosenPort = chosenPorts.get(portName);
				// An unused port is removed together with every subsystem and host link that names
				// the same WWPN.
				if(chosenPort == null)
				{
					Planner_Port2Subsystem[] port2subsystems = plan.getAllPort2Subsystems();
					if(port2subsystems != null && port2subsystems.length != 0)
					{
						for(int k = 0; k < port2subsystems.length; k++)
						{
							String ssPortName = port2subsystems[k].getPort().getWWN().toUpperCase();
							if(ssPortName.equals(portName))
							{
								plan.getData().remove(port2subsystems[k]);
							}
						}
					}

					Planner_Port2Host[] port2hosts = plan.getAllHostPorts();
					if(port2hosts != null && port2hosts.length != 0)
					{
						for(int k = 0; k < port2hosts.length; k++)
						{
							String hostPortName = port2hosts[k].getPort().getWWN().toUpperCase();
							if(hostPortName.equals(portName))
							{
								plan.getData().remove(port2hosts[k]);
							}
						}
					}
					plan.getData().remove(port);
				}
	    	}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
    	}
	}

	/**
	 * adviseHostPlanBypassChecks This method verifies the hosts and sets the multipath mode
	 * without generating data paths.
	 * 
	 * @param com.ibm.tpc.planner.data.PlannerData plan
	 * @return com.ibm.tpc.planner.data.PlannerData
	 *
	 * @throws TPCServerException in the case of an error on the TPC Server, not client request. Show server
	 *       failure message to customer.
	 * @throws DeviceCfgDataException
	 * @throws InvalidParameterException
	 */
	@Override
	public PlannerData adviseHostPlanBypassChecks(PlannerData plan)
			throws TPCRemoteException, TPCServerException,
			DeviceCfgDataException, InvalidParameterException, PlannerException {
		
        // initialize the logging
		  boolean traceLoggerFunctional = false;
		  final String methodName = "adviseHostPlanBypassChecks";
		  if (traceLogger != null && traceLogger.isLogging()){
			  traceLoggerFunctional = true;
			  traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					  methodName, "Parameters: PlannerData obj");
		  }

		  try {
			  boolean mPaths = false;
			  int mMode = -1;

			  // get user defined settings from the last policy
			  Planner_Policy[] thisPolicy = plan.getAllPolicies();
			  // Missing policies leave multipath off here instead of failing.
			  if(thisPolicy != null && thisPolicy.length > 0){

				  int pi = thisPolicy.length - 1; // use most recent policy
				  
				  mPaths = thisPolicy[pi].isMultiPath();
				  mMode = thisPolicy[pi].getMultiPathMode();
			  }

			// Check the servers of the plan
			Planner_Host[] hosts = plan.getAllHosts();

			for (Planner_Host host : hosts) {
			   verifyHostType(dbCon, plan,
	                                           host.getHostID(), host.getName(), mPaths);
			}
			
			// Set default Multipath mode based on user input
			if (mPaths)
				SetMultiPathMode(mMode, plan);
			
			// iSCSI filtering only runs when the feature toggle is on.
			if (Toggles.ISCSI_SUPPORT.isToggleOn()) {
				checkAndFilterISCSIPorts(plan);
			}

		    return plan;
		  } finally {
			  if (traceLoggerFunctional){
				  traceLogger.exit(IRecordType.TYPE_EXIT, className,
						  methodName, null);
			  }
		  }
		}

	/**
	 * This method will check if there are any iSCSI host ports in the plan. If there are none, the plan is
	 * returned unchanged. If there are, it will check which subsystems have iSCSI ports. Unless all of them do,
	 * the iSCSI host ports are removed and a warning is added for each subsystem without iSCSI ports.
	 * In the case where no host ports are left, an exception will be thrown so the plan can error.
	 * 
	 * @param plan
	 * @return
	 * @throws DeviceCfgDataException 
	 * @throws PlannerException 
	 */
	protected PlannerData checkAndFilterISCSIPorts(PlannerData plan) throws DeviceCfgDataException, PlannerException {
		boolean trace = traceLogger != null && traceLogger.isLogging();
		String methodName = "checkAndFilterISCSIPorts";
		if (trace)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
				  "checkAndFilterISCSIPorts", "Parameters: PlannerData obj");
		
		// Find and filter out any ports that are iSCSI
		Planner_Port2Host[] hostPorts = plan.getAllHostPorts();
		if (hostPorts == null || hostPorts.length == 0) {
			if (trace)
				traceLogger.exit(IRecordType.TYPE_EXIT, className, "checkAndFilterISCSIPorts", "No host ports");
			return plan;
		}
		
		// ISCSI ports will be tracked in a list.
		List<Planner_Port2Host> iscsiHostPorts = new ArrayList<Planner_Port2Host>(hostPorts.length);
		List<Planner_Port> iscsiPorts = new ArrayList<Planner_Port>(hostPorts.length);
		
		for (Planner_Port2Host hp : hostPorts) {
			if (PortUtils.isISCSIPort(hp.getPort().getWWN())) {
				iscsiHostPorts.add(hp);
				iscsiPorts.add(hp.getPort());
			}
		}
		
		if (iscsiHostPorts.isEmpty()) {
			if (trace)
				traceLogger.exit(IRecordType.TYPE_EXIT, className, "checkAndFilterISCSIPorts", "No iSCSI ports");
			return plan;
		} 

		Planner_Subsystem[] subsystems = plan.getAllSubsystems();
		if (subsystems.length == 0) {
			if (trace)
				traceLogger.exit(IRecordType.TYPE_EXIT, className, "checkAndFilterISCSIPorts", "No subsystems to check");
			return plan;
		}
		
		// iSCSI ports found. Now see if the storage system supports iSCSI
		Set<Planner_Subsystem> subsystemsWithISCSIPorts = getSubsystemsWithISCSIPorts(subsystems);
		// If every subsystem has iSCSI ports, nothing is filtered. Otherwise all iSCSI host ports
		// are removed, even though some subsystems could use them.
		if (subsystemsWithISCSIPorts.size() == subsystems.length) {
			// All subsystems have iSCSI ports; do NOT filter the plan
			if (trace)
				traceLogger.exit(IRecordType.TYPE_EXIT, className, "checkAndFilterISCSIPorts", "All subsystems have iSCSI ports");
			return plan;
		}

		// We now have a list of iSCSI ports that we need to strip out. 
		Vector<?> data = plan.getData();
		
		Set<Planner_Subsystem> subsystemsWithoutISCSIPorts = new HashSet<Planner_Subsystem>();
		Collections.addAll(subsystemsWithoutISCSIPorts, subsystems);
		subsystemsWithoutISCSIPorts.removeAll(subsystemsWithISCSIPorts);
		
		// Remove all iSCSI host ports and ports from the data
		data.removeAll(iscsiHostPorts);
		data.removeAll(iscsiPorts);
		
		// Add a message for each subsystem without iSCSI ports
		for (Planner_Subsystem subsystem : subsystemsWithoutISCSIPorts) {
			StorageSubsystemType type = StorageSubsystemType.getType(subsystem.getType());
			String[] inserts = new String[]{subsystem.getDisplayName()};
			final String msgKey;
			// Warns that this subsystem type does not support iSCSI at all, as opposed to
			// supporting it without configured ports.
			if (!SUBSYSTEMS_WITH_ISCSI.contains(type)) {
				msgKey = "HWNLM0313W"; //subsystem does not support iSCSI
			} else {
				msgKey = "HWNLM0314W"; //subsystem does support iSCSI, but it is not configured for iSCSI
			}
			
			PlannerDataUtil.addMessage(plan, "WARNING", msgKey, inserts);
			if (messageLogger != null)
				messageLogger.message(IRecordType.TYPE_WARNING, className,
					"checkAndFilterISCSIPorts", msgKey, inserts);
		}
		
		hostPorts = plan.getAllHostPorts();
		// If only iSCSI ports existed, the plan fails and the error names the affected hosts and
		// subsystems.
		if (hostPorts.length == 0) {
			// We have filtered all iSCSI ports out of the plan, but are left with no ports to work with. Fail
			Set<String> hostNames = new HashSet<String>();
			for (Planner_Port2Host port2host : iscsiHostPorts) {
				hostNames.add(port2host.getHost().getName());
			}
			Set<String> subsystemNames = new HashSet<String>();
			for (Planner_Subsystem subsystem : plan.getAllSubsystems()) {
				subsystemNames.add(subsystem.getDisplayName());
			}
			
			String[] inserts = new String[]{Strings.join(hostNames), Strings.join(subsystemNames)};
			if (trace)
				traceLogger.message(IRecordType.TYPE_INFO, className,
					"checkAndFilterISCSIPorts", "HWNLM0315E", inserts);
			
			throw new PlannerException("HWNLM0315E", inserts, null);
		}
		if (trace)
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
				  "checkAndFilterISCSIPorts", "Some ports filtered.");
		return plan;
	}

	/**
	 * For the set of subsystems provided, return only those with name format = iSCSI
	 * @param subsystems
	 * @return set of systems with iSCSI ports
	 * @throws DeviceCfgDataException 
	 */
	protected Set<Planner_Subsystem> getSubsystemsWithISCSIPorts(Planner_Subsystem[] subsystems) throws DeviceCfgDataException {
		final String methodName = "getSubsystemsWithISCSIPorts"; //$NON-NLS-1$
		boolean trace = traceLogger != null && traceLogger.isLogging();
		if (trace)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
				  "getSubsystemsWithISCSIPorts", Arrays.toString(subsystems));
		
		Set<Planner_Subsystem> subsystemsWithISCSIPorts = new HashSet<Planner_Subsystem>();
		Map<Integer, Planner_Subsystem> idToSubsystemMap = new HashMap<Integer, Planner_Subsystem>();
		int[] ssIds = new int[subsystems.length];
		for (int i = 0; i < subsystems.length; i++) {
			ssIds[i] = subsystems[i].getId();
			idToSubsystemMap.put(subsystems[i].getId(), subsystems[i]);
		}
		
		String baseQuery = "select distinct subsystem_id from t_res_port where name_format = %d and subsystem_id in (%s)";
		// The ids are joined into the SQL text instead of being bound; they come from int fields.
		// An empty array would produce "in ()", but the caller returns early when there are no
		// subsystems.
		String query = String.format(baseQuery, ISCSI_PORT_NAME_FORMAT, Strings.join(ssIds));
		
		DBPreparedStatement stmt = null;
		DBResultSet results = null;
		try {
			stmt = dbCon.prepareStatement(query);
			results = stmt.executeQuery();
			while (results.next()) {
				int subsystemId = results.getInt(1);
				// Ids returned by the query but not in the input are ignored.
				Planner_Subsystem subsystem = idToSubsystemMap.get(subsystemId);
				if (subsystem != null) {
					subsystemsWithISCSIPorts.add(subsystem);
				}
			}
		} catch (SQLException dbe) {
			if (trace) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, dbe);
			}

			throw new DeviceCfgDataException(ERROR_DATABASE, null, null, dbe);
		} finally {
			try {
				results.close();
			} catch (Exception dbe) {
			}
			try {
				stmt.close();
			} catch (Exception dbe) {
			}
		}
		
		if (trace)
			traceLogger.exit(IRecordType.TYPE_EXIT, className, "getSubsystemsWithISCSIPorts",
				subsystemsWithISCSIPorts);
		return subsystemsWithISCSIPorts;
		
	}

    private void verifyHostType(com.ibm.tpc.infrastructure.database.DBConnection con, PlannerData plan,
	    int hostId, String hostName, boolean multipath) throws DeviceCfgDataException, InvalidParameterException
    {
	    final String methodName = "verifyHostType"; //$NON-NLS-1$

	    if (traceLogger != null && traceLogger.isLogging()){
		    traceLogger.entry(IRecordType.TYPE_ENTRY, className,
				    methodName, "Parameters: DBConnection  hostId " + hostId + " hostName " + hostName);
	    }

	    String dbpsHostSQL = "SELECT COMP.IS_VM, HYP.HYPERVISOR_ID, SRA.COMPUTER_ID, MAX(COMP2PORT.PORT_ID), HOST.OS_TYPE "
		+ "FROM T_RES_HOST HOST JOIN T_STAT_COMPUTER COMP ON HOST.COMPUTER_ID = COMP.COMPUTER_ID "
		+ "LEFT OUTER JOIN T_RES_HYPERVISOR HYP ON HOST.COMPUTER_ID = HYP.HYPERVISOR_ID "
		+ "LEFT OUTER JOIN T_RES_SRA_CONFIG_DATA SRA ON HOST.COMPUTER_ID = SRA.COMPUTER_ID "
		+ "LEFT OUTER JOIN T_VIEW_COMP2PORT COMP2PORT ON COMP2PORT.HOST_ID = HOST.COMPUTER_ID "
		+ "WHERE HOST.COMPUTER_ID = ? "
		+ "GROUP BY COMP.IS_VM, HYP.HYPERVISOR_ID, SRA.COMPUTER_ID, HOST.OS_TYPE";
	    DBPreparedStatement dbpsHost = null;
	    DBResultSet dbrs = null;

	    try {
		    dbpsHost = con.prepareStatement(dbpsHostSQL);
		    dbpsHost.setInt(1, hostId);
		    dbrs = dbpsHost.executeQuery();

		    if (!dbrs.next()) {
			    throw new InvalidParameterException(
					    1,
					    "Host with hostId " + hostId
							    + " and hostName " + hostName
							    + "is not known by TPC.");
		    }

	            // OS type 2 is not treated as a virtual machine
	            boolean isVm = dbrs.getShort(1) == 1 &&
    		            dbrs.getShort(5) != 2;
	            // A non-null hypervisor join means a hypervisor. A missing configuration row reads
	            // as 0 and marks the host unmanaged.
	            boolean isHypervisor = dbrs.getInt(2) != 0;
	            boolean isUnmanaged = dbrs.getInt(3) == 0;
	            boolean hasPorts = dbrs.getInt(4) > 0;

	            if (isVm && !hasPorts) {
		            String em = "PLNMSG_HostIsVirtualMachine" + ";" + hostName
			            + "#";
		            throw new InvalidParameterException(
				            1,
				            em);

		    }

		    // Multipath warnings only; a hypervisor takes precedence over an unmanaged host.
		    if ( multipath ) {
			    String msgId = null;
			    if (isHypervisor)
				    msgId = "PLNMSG_MultipathOptionForHypervisor";
			    else if (isUnmanaged)
				    msgId = "PLNMSG_MultipathOptionForUnmanagedServer";
			    if (msgId != null)
				    PlannerDataUtil.addMessage(plan, "WARNING", msgId,
						    new String[] { hostName });
		    }

	    } catch (SQLException dbe) {
		    if (traceLogger != null && traceLogger.isLogging()) {
			    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
					    className, methodName, dbe);
		    }

		    throw new DeviceCfgDataException(ERROR_DATABASE,
				    null, null, dbe);
	    } finally {
		    try {
			    if (dbrs != null)
				    dbrs.close();
		    } catch (Exception dbe) {
		    }
		    try {
			    if (dbpsHost != null)
				    dbpsHost.close();
		    } catch (Exception dbe) {
		    }
	    }

	    if (traceLogger != null && traceLogger.isLogging()) {
		    traceLogger.exit(IRecordType.TYPE_EXIT, className,
				    methodName);
	    }
    }
}

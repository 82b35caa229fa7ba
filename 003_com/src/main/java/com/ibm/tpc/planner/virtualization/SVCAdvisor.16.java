package com.ibm.tpc.planner.virtualization;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SVCAdvisor
{
	public StoragePlannerInputs inputs;
	//Boolean false: Do NOT use user specified names for new volumes to be planned.
	protected boolean useSpecifiedVolumeNames = false;
	protected  PlannerData planIn = null;
	protected int[] svcSubsystemIDs;
	protected double size;
	protected int number;
    private ThinProvisioningProfile tpProfile = null;
    protected OptimizerEntityMap iDb;
    private static final String className = SVCAdvisor.class.getName();

    /**
     * Returns a map from port NAME to FABRIC_WWN for the host's detectable ports on non-physical
     * fabrics. Ports with the same name keep the last fabric read. A host with no rows is rejected
     * with PLNMSG_PlanFailNoHBA and code 4. SQL errors and close errors are raised with code 5.
     */
    private HashMap<String, String> lookupHostPorts(int id)
            throws DeviceCfgDataException
    {
        final String methodName = "lookupHostPorts";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(
                    IRecordType.TYPE_ENTRY,
                    className,
                    methodName,
                    "Entry: "
                            + methodName
                            + " method. Parameters: "
                            + "DBConnection "
                            + " ID "
                            + id);
        }

        HashMap<String, String> hostPorts = null;
        String dbpsPortSQL =
				"SELECT P.PORT_ID, P.NAME, P2P2F.FABRIC_WWN" +
				" FROM T_RES_PORT P, T_VIEW_VHOST2PORT H2P, T_RES_PORT2PORT P2P, T_VIEW_PORT2PORT2FABRIC P2P2F, T_RES_FABRIC FABRIC" +
				" WHERE P.DETECTABLE = 1 AND P2P.DETECTABLE = 1 AND P2P2F.DETECTABLE = 1" +
				" AND H2P.PREFIX_ID = 'server:' and H2P.HOST_ID = ? and H2P.PORT_ID = P.PORT_ID" +
				" and (P2P.PORT_ID1 = P.PORT_ID OR P2P.PORT_ID2 = P.PORT_ID) and P2P.PORT2PORT_ID = P2P2F.PORT2PORT_ID" +
				" and P2P2F.FABRIC_WWN = FABRIC.FABRIC_WWN and (FABRIC.IS_PHYSICAL is null or FABRIC.IS_PHYSICAL = 0)";
        DBConnection dbCon = ServiceUtils.getConnection();
        DBPreparedStatement dbpsPort = null;
        DBResultSet dbrs = null;

        try
        {
            dbpsPort = dbCon.prepareStatement(dbpsPortSQL);
            dbpsPort.setInt(1, id);
            dbrs = dbpsPort.executeQuery();
            if(dbrs.getFetchSize() == 0){ // host with no HBA port -> throw exception
                if (traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.text(
                            IRecordType.TYPE_INFO,
                            className,
                            methodName,
                            "Info: "
                                    + methodName
                                    + " method "
                                    + "Host "
                                    + String.valueOf(id)
                                    + "does not have any HBA ports. Throwing exception.");
                }
                String em = "PLNMSG_PlanFailNoHBA;" + String.valueOf(id) + "#";
                Exception ex = new Exception(em);
                throw new DeviceCfgDataException((short) 4, null, null, ex);
            }
                 
            hostPorts = new HashMap<String, String>(dbrs.getFetchSize());
            while (dbrs.next())
            {        	
        		if(dbrs.current()==0) {
        			dbrs.next();        			
        		}

                hostPorts.put(dbrs.getString("NAME"),
                        dbrs.getString("FABRIC_WWN"));        
                
            }
        }
        catch (SQLException dbe)
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exception(
                        IRecordType.TYPE_ERROR_EXC,
                        className,
                        methodName,
                        dbe);
            }
            throw new DeviceCfgDataException((short) 5, null, null, dbe);
        }
        finally
        {
            try
            {
                dbrs.close();
            }
            catch (Exception dbe)
            {
            }
            try
            {
                dbpsPort.close();
            }
            catch (Exception dbe)
            {
            }
        }
        // The connection is closed after the finally block, so it stays open when the query
        // throws.
        try
        {
            dbCon.close();
        }
        catch (SQLException e)
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exception(
                        IRecordType.TYPE_ERROR_EXC,
                        className,
                        methodName,
                        e);
            }
            throw new DeviceCfgDataException((short) 5, null, null, e);
        }
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(
                    IRecordType.TYPE_EXIT,
                    className,
                    methodName,
                    "Exit: "
                            + methodName
                            + " method returning "
                            + hostPorts.toString());
        }
        return hostPorts;
    }

    /**
     * Retrieves the supported volume size range of the pool and provides a trace failure in case error is encountered while
     * retrieving the range.
     * @param poolID - Dm ID of the pool.
     * @return long[3] where long[0] - Minimum Supported Volume Size, long[1] - Maximum Supported Volume Size and  long[2] - A number to
     * 		   which the volume size should be a multiple of.
     * 		   An invalid range is returned as -1 for long[0], long[1] and long[2].
     */
    public static long[] getDefaultSupportedVolumeSizeRange(String poolID)
    {
    	long[] bSizesSupported = null;
    	try{
    		bSizesSupported = DiskManager.get().getDefaultSupportedVolumeSizeRange(poolID);
    		//Validate the returned supported volume size range
    		if(bSizesSupported == null || bSizesSupported.length != 3 || bSizesSupported[0] == -1 || bSizesSupported[1] == -1 || bSizesSupported[2] == -1)
    		{
    			if(traceLogger != null && traceLogger.isLogging())
		            traceLogger.text(IRecordType.TYPE_INFO, className, "getDefaultSupportedVolumeSizeRange", "getSupportedSizeRage returned an invalid value for poolID: " + poolID);
    			//Define the error bSizeSupported array
    			bSizesSupported = new long[3];
    			bSizesSupported[2] = -1;
    			bSizesSupported[1] = -1;
    			bSizesSupported[0] = -1;
    		}
    		// This step runs after validation, so an invalid range keeps -1 here and only a real 0
    		// is changed.
    		if(bSizesSupported[2] == 0) {
    			bSizesSupported[2] = 1;
    		}
    	}
    	catch(Exception e)
    	{
    		if(traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, className, "getDefaultSupportedVolumeSizeRange", "Error in retrieving supported volume size range of poolID: " + poolID);
    	}
    	return bSizesSupported;
    }

    private void sizeFilter() throws PlannerException
    {
        final String methodName = "sizeFilter";
        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        int unAcceptableSubsystems = 0;
        
        // Starts at 10^12 MB so that the first positive pool minimum always replaces it; it only
        // feeds the error message thrown at the end.
        double absoluteMin = 1000L * 1000L * 1000L * 1000L; //Initial value above any real pool minimum (MB)
        double absoluteMax = 0.0;

        // With generated names every volume has the same size, so the one requested size is the
        // only one to check.
        double[] distinctVolSizes = {size};
        if (useSpecifiedVolumeNames) {
        	final HashSet<Double> volCapacities = new HashSet<Double>(PlannerDataUtil.getVolCapacityList(inputs.userDefinedVolumesAttrs));
        	distinctVolSizes = new double[volCapacities.size()];
        	int i=0;
        	for (Double d: volCapacities)
        		distinctVolSizes[i++] = d;
        	// Sorted ascending, so distinctVolSizes[0] is the smallest requested size, which the
        	// max-size check below relies on.
        	Arrays.sort(distinctVolSizes);
        }

        for (int i = 0; i < svcSubsystemIDs.length; i++)
        {
            SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
            //Skip the SVC if it is already marked unusable.
            if (!isUnacceptable(svc))
            {	
	            	List<StoragePool> pools = svc.getStoragePools();
	            	int unAcceptablePools = 0;
	            	
	            	for (int j = 0; j < pools.size(); j++)
	            	{
	            		StoragePool sp = pools.get(j);
	            		
	            		if (sp != null && !isUnacceptable(sp)){
	            			
		    	            /* The returned range is an array of 3 longs:
		    	            long[0] -> minSizeInBytes
		    	            long[1] -> maxSizeInBytes
		    	            long[2] -> number to which the size is a multiple of.
		    	            */
		            		String poolDMID = ExternalKeyConverter.frameKeyStoragePool(sp.getTpcInstanceId(), sp.getStorageController().getName(), 
		                                                                           sp.getStorageController().getNameFormat());
		    	            long[] byteRange = getDefaultSupportedVolumeSizeRange(poolDMID);
		    	            long minSize = byteRange[0];
		    	            long maxSize = byteRange[1];
		    	            long divisor = byteRange[2];
		    	              
		    	            if (traceLogger != null && traceLogger.isLogging()) {
		                        String info = "Allowed Min size = " + minSize + " (bytes). Max size = " + maxSize +
		                                      "(bytes). Divisor = " + divisor + "(bytes) for pool " + poolDMID + ".";
		                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, info);
		                    }
		    	            
		                    // A negative bound means the range lookup failed, since
		                    // getDefaultSupportedVolumeSizeRange reports that as -1 in all three
		                    // slots.
		                    if(minSize >= 0 && maxSize >= 0) // if size range could be retrieved from getSupportedVolumeSizeRange.
		                    {
		                        // Bytes are converted to MB with binary units, e.g. 1073741824
		                        // bytes gives 1024.0 MB, matching the MB units of the requested
		                        // sizes.
		                        double minSizeMB = (double) minSize / (1024L * 1024L);
		                        double maxSizeMB = (double) maxSize / (1024L * 1024L);
	
		                        //Declare flag denoting whether pool is unacceptable due to size or not
		                        boolean unacceptablePoolDueToSize = false;
			                	/* Check each requested volume size against the pool's range */
			                    for (double volSize : distinctVolSizes) {
				                	double adjSize = volSize;
				                    double requestedSizeInBytes = (double) (volSize * 1024 * 1024);
				                    double sizeInBytes = (double) (adjSize * 1024 * 1024);           
		
									//Get the absolute min and max values (for error messages)
									absoluteMin = ((absoluteMin > minSizeMB) && (minSizeMB > 0)) ? minSizeMB : absoluteMin;
									absoluteMax = (absoluteMax < maxSizeMB) ? maxSizeMB : absoluteMax;
				                	
				                	
					                // A size below the pool minimum is raised to exactly the
					                // minimum, and the multiple-of check is not applied to it.
					                if (sizeInBytes < minSize)
					                {
					                    sizeInBytes = minSize;
					                    adjSize = sizeInBytes / (1024 * 1024);
					                    if (traceLogger != null && traceLogger.isLogging() && !unacceptablePoolDueToSize)
					                    {
					                        traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
					                                         "Volume Planner has adjusted the requested volume size " + requestedSizeInBytes + " bytes for pool "
					                                                                                        + poolDMID
					                                                                                        + " to be "
					                                                                                        + sizeInBytes
					                                                                                        + " bytes. New size (MB): "
					                                                                                        + adjSize);
					                    }
					                } else if( sizeInBytes % divisor != 0) {
					                	
					                	// Rounds up to the next multiple of the divisor. For
					                	// example, 100 MB (104857600 bytes) with a 16 MB divisor
					                	// (16777216 bytes) gives floor(6.25) = 6, so the size
					                	// becomes 7 * 16 MB = 112 MB.
					                	long multipleOfBytes = (long) Math.floor((adjSize * 1024 * 1024)/divisor);
		
						                if (1.0 * multipleOfBytes * divisor < (adjSize * 1024 * 1024))
						                {
						                    adjSize = (1.0 * (multipleOfBytes + 1) * divisor) / (1024 * 1024);
						                    if (traceLogger != null && traceLogger.isLogging()
						                         && !unacceptablePoolDueToSize)
						                    {
						                        traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
									                        "Volume Planner has adjusted the requested volume size " +
									                        requestedSizeInBytes + " bytes for pool " + poolDMID +
									                        " to be a multiple of " + divisor + " bytes. New size (MB): " + adjSize);
						                    }
						                    sizeInBytes = (double) (adjSize * 1024 * 1024); 
						                }				                	
				                	}
					                // The adjusted size is recorded per requested size and pool,
					                // even when the check that follows marks the pool
					                // unacceptable.
					                putAdjustedSize(volSize, sp, adjSize);

				                    // The maximum is checked after rounding, so rounding up can
				                    // push a size over the limit. With a thin provisioning profile
				                    // the maximum is not enforced.
				                    if (sizeInBytes > maxSize && tpProfile == null)
				                    {
				                        String reason = "Size too big " + adjSize + " MB. Max should be "
				                                        + maxSizeMB
				                                        + " MB for pool " + poolDMID + ".";
		
				                        if (traceLogger != null && traceLogger.isLogging() && !unacceptablePoolDueToSize)
				                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
		
				                        /*** Only the smallest requested size logs the message and marks the pool unacceptable. ***/
				                        if (volSize == distinctVolSizes[0])
				                        {
				                            if (msgLogging)
				                            {
				                                msgLogger.message(IRecordType.TYPE_INFO,
				                                                  className,
				                                                  methodName,
				                                                  "HWNLM0554I",
				                                                  new Object[] {new Double(adjSize), new Double(minSizeMB), poolDMID});
				                            }

				                            unacceptablePoolDueToSize = true;
				                            markUnacceptable(sp, reason);
				                            unAcceptablePools++;
				                        }
				                    }
			                    }
		
			                    if (!unacceptablePoolDueToSize)
			                    {
			                        if (traceLogger != null && traceLogger.isLogging())
			                        {
			                            String info = "Allowed Min size = " + minSizeMB
			                                          + " (MBs) Max size = " + maxSizeMB
			                                          + " (MBs) for pool " + poolDMID + ".";
			                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, info);
			                        }
			                    }
		                }
		                else
	                    {
	                    	//Could not get size range for this pool
	                    	String reason = "Unable to get size range for pool " + poolDMID + ".";
	                    	// A pool whose range cannot be retrieved is excluded instead of being
	                    	// planned with unknown limits.
	                    	markUnacceptable(sp, reason);
	                    	
                            if(traceLogger!=null&&traceLogger.isLogging())
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
                            
                            unAcceptablePools++;
	                    }
		                                    
	            		} else {
		            		//Pool already unacceptable
		            		unAcceptablePools++;
		            	}
	            	}
	            	
		            //Count the SVC as unacceptable when none of its pools is acceptable.
		            if (unAcceptablePools == pools.size())
		            {
		            	unAcceptableSubsystems++;
		            }
            	}
        }
       
        // The failure is raised only when every SVC was rejected in this pass and at least one
        // pool range was actually retrieved (absoluteMax > 0). If no range could be read, no size
        // error is thrown.
        if (unAcceptableSubsystems == svcSubsystemIDs.length && absoluteMax > 0) {
        	
            NumberFormat numFormat = NumberFormat.getNumberInstance();
            numFormat.setMaximumFractionDigits(1);
            numFormat.setMinimumIntegerDigits(1);
            // size is in MB, so dividing by 1024 gives GB. For example, 10 volumes of 2048 MB
            // format as "20".
            String totalCapacityRequested = numFormat.format(size*number/(1024.0)); // size is in MB
            String noOfVolumes = (new Integer(number)).toString();
            String individualVolSize = numFormat.format(size/(1024.0));
            String minimumSize = numFormat.format(absoluteMin/(1024.0));
            String maximumSize = numFormat.format(absoluteMax/(1024.0));
            
            // With user-named volumes the sizes differ, so the total is summed from the supplied
            // capacities and the per-volume figure is their average.
            if (useSpecifiedVolumeNames) {
            	double totalRequested = 0.0;
            	for (Double requestedVolCap : PlannerDataUtil.getVolCapacityList(inputs.userDefinedVolumesAttrs))
            		totalRequested += requestedVolCap;
            	totalCapacityRequested = numFormat.format(totalRequested/(1024.0)); // totalRequested is in MB
            	individualVolSize = numFormat.format(totalRequested/number/(1024.0));
            }
            throw new PlannerException("PLNMSG_PlanFailEnhancedInvalidSize",
                                         new String[]{totalCapacityRequested, noOfVolumes, individualVolSize, minimumSize, maximumSize},
                                         null);
        }
        
       if(traceLogger != null && traceLogger.isLogging())
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    

    private void subsystemFilter(boolean useCapacityPlanner) throws PlannerException
    {
        final String methodName = "subsystemFilter";

        if(traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        for (int i = 0; i < svcSubsystemIDs.length; i++)
        {
        	SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
        
        	if(!isUsableSVC(svc))
        	{
            	String reason = "User specified that the svc be ignored.";
            	markUnacceptable(svc, reason);
            	
                if(traceLogger != null && traceLogger.isLogging())
                     traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
            }
        }

        //The exit is traced only for the capacity planner with a profile other than "PERF_PROF6_NAME".
        if(inputs.perfProfileName.equals("PERF_PROF6_NAME") || !useCapacityPlanner)
        {
        }
        else
        {
            if(traceLogger!=null&&traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            return;
        }
        
    }

    /**
     * Runs only when user-specified names are used. It rejects SVCs whose allowed volume name
     * length is shorter than the longest supplied name. SVCs with no matching Planner_SVC in
     * planIn are left as they are.
     */
    private void maxVolNameLengthFilter() throws PlannerException {
        final String methodName="maxVolNameLengthFilter";

        if (traceLogger!=null&&traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        if(useSpecifiedVolumeNames){
        	int maxNameLengthSuppliedVolumes = PlannerDataUtil.maxNameLengthSuppliedVolumes(PlannerDataUtil.getVolNameList(inputs.userDefinedVolumesAttrs));

        	/** Define SVC_ID to Planner_SVC HashMap **/
    	    Planner_SVC[] plannerSVCs = planIn.getAllSVCs();
    
    	    //Create the hashmap of subsystem IDs to subsystems Planner_SVC object
    	    HashMap<Integer, Planner_SVC> plannerSVCHashMap = new HashMap<Integer, Planner_SVC>(plannerSVCs.length);
    	    for(Planner_SVC ss:plannerSVCs){
    		plannerSVCHashMap.put(ss.getId(), ss);
    	    }
    	    
        	for (int i = 0; i < svcSubsystemIDs.length; i++)
        	{
        		SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
        		if(svc!=null&&!isUnacceptable(svc)){
				    Planner_SVC ss = plannerSVCHashMap.get(svcSubsystemIDs[i]);
				    if(ss!=null){
				    	//If user supplied volume names, check whether maxNameLength(maxNameLengthSuppliedVolumes)<=max volume length for this SVC.
		    	    	//If not, mark the svc unacceptable.
		    			if(maxNameLengthSuppliedVolumes>PlannerDataUtil.maxVolLengthAllowedForSS(ss)){
		    				String reason = "Not considering SVC:" + svc.getName() + " since it does not allow volume names of "+maxNameLengthSuppliedVolumes+" characters length.";
		                	markUnacceptable(svc, reason);
		                	
		                    if(traceLogger != null && traceLogger.isLogging())
		                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
		    			}
				    }        			
                }
        	}
        }
        
        if (traceLogger!=null&&traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);    	
    }
    
    protected static ILogger traceLogger;
    protected static ILogger msgLogger;
    protected static boolean msgLogging;
    protected HashMap<Long, Boolean> unacceptableSVCs=null;

      
    /**
     * Returns a two-element list of [stat type, value]. It defaults to ["", 0.0] when no stats
     * exist or none are above 0. Only the first map in results is read.
     */
    @Deprecated
    public ArrayList<Object> getMaxUtilization(EntityStats aggrStatsDB, double time)
    {
        ArrayList<Object> ret = new ArrayList<Object>();
        ret.add("");
        ret.add(new Double(0));
        //
        // find the maximum utilization.
        //
        double maxUtil = 0;
        Object[] results = aggrStatsDB.getStats(time, time);
        if(results == null)
            return ret;
        HashMap statsMap = (HashMap) results[0];

        if(statsMap == null)
            return ret;
        String statsType;
        Double statUtil;

        Iterator iter = statsMap.keySet().iterator();
        while(iter.hasNext())
        {
            statsType = (String) iter.next();
            // IOrate and SERVICE_TIME are not utilization percentages, so they are left out of the
            // maximum.
            if(statsType.equals("IOrate") || statsType.equals("SERVICE_TIME"))
                continue;

            statUtil = (Double)statsMap.get(statsType);

            if(statUtil > maxUtil)
            {
                maxUtil = statUtil;
                ret.set(0, statsType);
                ret.set(1, maxUtil);
            }
        }
        return ret;
    }
    
    private void subsystemTPCRFilter() throws PlannerException {
    	
    	final String methodName = "subsystemTPCRFilter";

        if(traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        // This filter applies only when planningTaskType is 2 and the resiliency session type is
        // set and is not 2. Otherwise nothing is filtered.
        if(!((inputs.planningTaskType.equals(2))
        		&& (inputs.resiliencyPlannerInput.getSessionType() != null)
        		&&(!inputs.resiliencyPlannerInput.getSessionType().equals(2)))){
        	return;
        }
        
        if(!ReplicationManager.isReplicationManagerInstalled()) {
        	throw new PlannerException("PLNMSG_ReplicationManagerNotInstalled", null, null);
        }
    	
    	// This count is taken before the loop so the final check can tell whether this filter
    	// alone removed every subsystem.
    	int unacceptableBefore = unacceptableSVCs.size();
    	
    	String name = "";
    	
    	try {
    		for (int i = 0; i < svcSubsystemIDs.length; i++)
    		{
    			SVCCluster subsys = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
    			if(!isUnacceptable(subsys))
    			{
    				// Replication Manager subsystems are looked up by trimmed name plus "+" plus
    				// the name format.
    				String ssKey = subsys.getName().trim() + "+" + subsys.getNameFormat();
    				RMSubSystemBean rmss = ReplicationManager.getRMEnabledSubSystemInfo(ssKey);
    				if(rmss == null)
    				{
    					String reason = "Subsystem "+ subsys.getDisplayName() + " not registerred into TPC-R, skipping it.";
    					name = name + " " + subsys.getDisplayName();
    					markUnacceptable(subsys, reason);

    					if(traceLogger != null && traceLogger.isLogging())
    						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);

    					if (msgLogging) {
    						msgLogger.message(IRecordType.TYPE_INFO,
    								className,
    								methodName, 
    								"HWNLM815W",
    								subsys.getDisplayName());
    					}
    				}
    			}
    		}

    		int unacceptableAfter = unacceptableSVCs.size();
    		// If all Subsystems are removed from the list of acceptable Subsystems
    		if((unacceptableBefore == 0) && (unacceptableAfter == svcSubsystemIDs.length))
    		{
    			throw new PlannerException("PLNMSG_SubsystemNotRegisteredToTPCR", new String[]{name}, null);
    		}
    	}
    	catch (RMException e) {
    		if (traceLogger != null && traceLogger.isLogging()) {
    			traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
    		}
    	}    	    	
    	
        if(traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
}

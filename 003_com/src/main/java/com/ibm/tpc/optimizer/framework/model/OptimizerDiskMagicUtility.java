/*
 * Builds DiskMagic model inputs for a storage pool and its volumes, runs the DMU model for each
 * workload profile, and folds the per-workload results into one pool-level SystemStats.
 * getDiskMagicSystemStatsForStoragePool drives the flow. For each workload profile with a positive
 * IO rate it first looks for a per-pool result cached on the matching StorageVolume. Only on a
 * miss does it fill a DMUInput, through setConfigInputConfiguration for the controller, disk,
 * RAID, channel and volume layout and setWPDInputConfiguration for the workload figures, and then
 * call DMU.Model. New results are stored back on the volume, so repeated calls for the same volume
 * and pool skip the model, and getSubSystemType translates the controller device type both when
 * building input and when aggregating.
 */
package com.ibm.tpc.optimizer.framework.model;

import com.ibm.tpc.diskMagicUtility.DMU;
import com.ibm.tpc.diskMagicUtility.DMUInput;
import com.ibm.tpc.diskMagicUtility.DMUOutput;
import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.entity.ChannelType;
import com.ibm.tpc.optimizer.framework.entity.ControllerType;
import com.ibm.tpc.optimizer.framework.entity.HardDiskType;
import com.ibm.tpc.optimizer.framework.entity.Port;
import com.ibm.tpc.optimizer.framework.entity.RaidType;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.model.diskmagictemplate.CommandModel;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * DiskMagicUtility class is used for launching DiskMagic calculations.
 * This class uses cached calculation results, initialises
 * DiskMagic parameters and launches DiskMagic calculations.
 *
 */
public class OptimizerDiskMagicUtility {

	/** Class name for trace logging */
	protected String className = OptimizerDiskMagicUtility.class.getName();
	
	/** Message loggers */
	protected static ILogger msgLogger = OptimizerConstants.msgLogger;
	protected static ILogger traceLogger = OptimizerConstants.traceLogger;

	
	/* It tailors the load of diskmagic table based on given list of WPDs
	   for a given device under a pool for a given resource context.
	*/
	public synchronized SystemStats getDiskMagicSystemStatsForStoragePool(
			Collection wpds, StoragePool pool, double start, double end, OptimizerJob nJob) throws Exception {
		
		// Returns one SystemStats holding a single tuple for the pool over start..end; if no
		// profile has a positive IO rate, every slot of that tuple is 0. The method is
		// synchronized on this instance, so one caller's cache lookup, model call and cache store
		// finish before another caller on the same utility starts.
		String methodName = "getDiskMagicSystemStatsForStoragePool";
		
		// Loop over all wpds; only those with a positive IO rate are modelled.
		Vector wpdUtilVec = new Vector();
		
		Iterator iter = wpds.iterator();
		while (iter.hasNext()) {
			WorkloadProfileData wpd = (WorkloadProfileData) iter.next();
			// Profiles with an IO rate of zero or below are skipped entirely and add nothing to
			// the aggregate.
			if (wpd.getIoRate() > 0) {
				//call diskMagic
				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFORMATION, className, methodName, 
							new String( "Wpd:" + wpd.toString() + "IORATE" + wpd.getIoRate() ));
				}
				// First check if this has already been done for this 
				// volume, and reuse the cached result.
				
				StorageVolume sv = null;
				SystemStatsTuple sysStats = null;
				// wpd.getId() must be a numeric string, since it becomes a Long here and is parsed
				// again in setWPDInputConfiguration. When the entity is not a StorageVolume, sv
				// stays null, the cache is neither read nor written, and the model runs on every
				// call.
				Object entityObj = pool.getDb().getEntityObject(new Long(wpd.getId()));
				if(entityObj != null && entityObj instanceof StorageVolume){
					sv = (StorageVolume) entityObj;
					sysStats = sv.getCachedSystemStatsForPool(pool.getEntityId());
					
				} 
				if (sysStats==null) {
					//Populate dmuInput for calling diskMagic
					DMUInput dmuInput = new DMUInput();
					// Config fields are set before workload fields; if the pool has no controller
					// or controller type, setConfigInputConfiguration returns early and the model
					// runs with only the workload fields set.
					setConfigInputConfiguration(pool,sv,dmuInput);
					setWPDInputConfiguration(wpd, dmuInput);			
					dmuInput.setStrLibraryDir(DMU.libDir);
					
					
					ILogger jobLogger = null;
					if(nJob != null){
						jobLogger =  nJob.getJobLogger();
					}
					
					// When the job asks for templates, the same fully populated input goes to
					// CommandModel first; this does not replace the model call below.
					if (nJob != null && nJob.isCreateDiskMagicTemplates()){
						CommandModel.run(dmuInput);
					}
					
					DMUOutput dmuOutput = null;
					// Any Throwable from the model is printed and swallowed, leaving dmuOutput
					// null so the check below treats the run as failed.
					try{
						dmuOutput = DMU.Model(dmuInput);
					}catch(Throwable t){					
						String msg = t.getMessage();
						System.err.println(msg);
						t.printStackTrace();
					}
					
					// The output of the model can be errors as
					// well as success result. Report these to
					// the client.
					
					if (dmuOutput==null  ||
					    dmuOutput.getLReturnCode()>1 ||
					    dmuOutput.getLReturnCode()<0) {
						
						// Return codes 0 and 1 are accepted; anything else, or no output at all,
						// ends the whole method here. The exception is raised only when trace
						// logging is active and a message logger exists; otherwise the shared
						// default SystemStats is returned and profiles not yet processed are not
						// modelled.
						if (traceLogger!=null && traceLogger.isLogging()) {
							String errString = new String( "Disk Magic error:" +
									(dmuOutput!=null ? dmuOutput.getStrErrorMessage() : "") );
							traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
								new String("SC:" + pool.getStorageController().getEntityId() +
								" Pool:" + pool.getEntityId() + " volume:" + (sv != null ? String.valueOf(sv.getEntityId()) : "") +
								errString
							));

							if (msgLogger!=null) {
								msgLogger.message(IRecordType.TYPE_ERROR, className, methodName, "HWNOP0036E", errString);
								Exception e = new Exception(errString);
								throw e;
							}
						}
						return SystemStats.getDefSystemStats();
					}
					// traceLogger is guarded here like the calls above.
					if (traceLogger!=null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, dmuOutput.toString());
					}
					sysStats = new TableBasedStatsTuple(dmuOutput, dmuInput);
					// The cache is keyed by pool id on the volume, so the same volume modelled
					// under another pool gets its own entry.
					if(sv != null) sv.setCachedSystemStatsForPool(pool.getEntityId(), sysStats);
				}
				// Cached and freshly computed tuples are collected alike, and the cached object
				// itself is added.
				wpdUtilVec.add(sysStats);
			}
		} // end while
		
		//Now aggregate the wpdUtilVec for this specific pool.
		double[] poolUtil = new double[8];
		
		Iterator it = wpdUtilVec.iterator();
		
		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className, "getDiskMagicSystemStatsForStoragePool", 
			new String( "Storage Pool: " + pool.getName() + 
			" has wpdUtilVector " + wpdUtilVec
			));
		}
		
		while (it.hasNext()) {
			SystemStatsTuple sst = (SystemStatsTuple) it.next();
			// Slots 1 and 2 (request size and response time in TableBasedStatsTuple) take the
			// maximum over profiles, while all other slots are summed. Example: response times
			// 0.004 and 0.006 give 0.006, while HDD utilisations 0.2 and 0.3 give 0.5.
			for (int i=0; i<8; i++) {
				if (i==2 || i==1) {
			        if ( poolUtil[i] < sst.value[i] ) {
			        	poolUtil[i] = sst.value[i];
			        }
				} else {
					poolUtil[i] += sst.value[i];
					// A model value of -1 drives the running sum negative, e.g. 0.3 + -1.0 = -0.7,
					// which is then clamped to exactly -1.0.
					if (poolUtil[i]<0) {
						poolUtil[i] = -1.0; // a negative sum marks the aggregate as model failed
					}
				}
			}
		}
		StorageController sc= pool.getStorageController();
		ControllerType contType = sc.getStorageControllerType();
		short dt = contType.getDevType();

		// Subsystem type 2 comes only from device type 4, so this applies to that device type with
		// control unit types below 10.
		short dmSubSystemType=getSubSystemType(dt);
		if( dmSubSystemType==2 
				&& contType.getContCUType() < 10 )
		{
			//mark DA utilization as unavailable for these control unit types
			poolUtil[3]=-1;			
		}
		Vector poolSSTVec = new Vector();
		// The stored tuple holds a copy of poolUtil, because the double[] constructor clones an
		// array of the expected length 8.
		poolSSTVec.add( new TableBasedStatsTuple(poolUtil));
		
		SystemStats ss = new SystemStats(poolSSTVec, start, end);
		return ss;
	}

	/*
	 * Set WPD input data for diskMagic call.
	 */
	public void setWPDInputConfiguration(WorkloadProfileData wpd, DMUInput dmuInput) {
		// Long.parseLong throws NumberFormatException for a non-numeric id.
		dmuInput.setLWorkloadId(Long.parseLong(wpd.getId()));
		dmuInput.setRIoRate(wpd.getIoRate());
		//Convert the transfer sizes from KB to bytes
		dmuInput.setRReadBytesPerXfer(wpd.getReadXferSize() * 1024);
		// Transfer sizes are multiplied by 1024, so a 4 KB read size becomes 4096 bytes.
		dmuInput.setRWriteBytesPerXfer(wpd.getWriteXferSize() * 1024);
		dmuInput.setRReadWriteRatio(wpd.getDiskMagicRWRatio());
		dmuInput.setRReadHitRatio(wpd.getRch());
		dmuInput.setRFractionSequentialStage(wpd.getSeqPreStage());
		dmuInput.setRRandomDestageFraction(wpd.getRandomDestage());
		dmuInput.setRSequentialDestageFraction(wpd.getSeqDestage());
		dmuInput.setRSeekFraction(wpd.getSeekFraction());
	}

	/*
	 * Map the device type to the DiskMagic subsystem type.
	 */
	private short getSubSystemType(short dt) {
		// Device type 3 and any unlisted value, such as 6, both map to 0, so the model cannot tell
		// them apart.
		switch(dt){
			case 1:
				return 4;
			case 2:
				return 1;
			case 3:
				return 0;
			case 4:
				return 2;
			case 5:
				return 3;
			case 7:
				return 5;
			default:
				return 0;
		}
	}

	/*
	 * Set diskMagic config data for given pool/SC.
	 */
	public void setConfigInputConfiguration(
		StoragePool pool,
		StorageVolume storageVolume,
		DMUInput dmuInput) {		
		StorageController sc  = pool.getStorageController();
		if (sc == null) {
			return;
		}
		ControllerType contType = sc.getStorageControllerType();
		if (contType == null) {
			return;
		}			
		// The job id is fixed at 0 whatever job is running.
		dmuInput.setLJobId(new Long(0));
		/* Set configuration for DMU.dll library */
		short dt = contType.getDevType();
		dmuInput.setLSubsystemId(sc.getEntityId());
		//Convert DevType to DMSrcType 
		
		short dmSubSystemType=getSubSystemType(dt);			
		dmuInput.setSSubSystemType(dmSubSystemType);
		
		//Convert NVS size to GB
		dmuInput.setNvsSize(sc.getNvsSize()/1024);
		//Convert CacheSize size to GB
		dmuInput.setCacheSizeGB(sc.getCacheSize()/1024);
		dmuInput.setMwWayness(contType.getWayNess());
		dmuInput.setCutConrtolUnitType(contType.getContCUType());
		HardDiskType hdt = new HardDiskType();
		int hddType = pool.getHddType();
		
		dmuInput.setHddType(hdt.getHddCfg(hddType));
		
        //Convert Capacity to GB
		dmuInput.setCapacity(pool.getTotalSpace()/1024);
		
		short rt = RaidType.getDiskMagicRaidType(pool.getRaidType()); 
		dmuInput.setRaidType(rt);
		// Backend bus type depends on the device and control unit type
		if ( dt ==5 )
		{	
			// For device type 5, the back-end bus here and the channel type and fibre counts below
			// all switch on control unit type below 7 versus 7 and above.
			if(contType.getContCUType()<7)
			{
				dmuInput.setBackBusType((short) 2);
			}
			else
			{
				dmuInput.setBackBusType((short) 3);
			}
		}
		else
		{
			dmuInput.setBackBusType((short) 0);
		}
		
		short sPortSpeed=0; 
		
		if ( dt ==5 )
		{	 
			if(contType.getContCUType()<7)
			{
				dmuInput.setChannelType((short) 2);			
			}
			else
			{
				dmuInput.setChannelType((short) 3);
			}
		}
		else if ( dt == 4 )
		{		 
			// For device type 4, the channel type derived from the control unit type is set first
			// and then replaced by the one derived from the fastest port in the pool.
			dmuInput.setChannelType(ChannelType.getSVCChannelType(contType.getContCUType()));		 
			//use the fastest port of the pool for the channel type
			if(pool!=null)
			{
				Iterator iterator=pool.getPortList().iterator();
				while(iterator.hasNext())
				{
					Port port=(Port)iterator.next();
					short sTemp=port.getCapacityGbps();
					if(sTemp > sPortSpeed)
					{
						sPortSpeed=sTemp;
					}
				}   
				dmuInput.setChannelType(ChannelType.getChannelType(sPortSpeed));
			}
		}
		else
		{
			// For other device types the fastest controller port decides; with no ports,
			// sPortSpeed stays 0.
			Iterator iterator=sc.getPortList().iterator();
			while(iterator.hasNext())
			{
				Port port=(Port)iterator.next();
				short sTemp=port.getCapacityGbps();
				if(sTemp > sPortSpeed)
				{
					sPortSpeed=sTemp;
				}
			}            
		    if(dt ==3 || dt ==2)
		    {
		    	dmuInput.setChannelType(ChannelType.getDS8KChannelType(sPortSpeed));		 
		    }
		    else if(dt==7)
			{
		    	dmuInput.setChannelType(ChannelType.getXIVChannelType(sPortSpeed));
			}
		    else
		    {
		    	dmuInput.setChannelType(ChannelType.getChannelType(sPortSpeed));
		    }	
		} 
		
		if ( dt == 7 )
		{
			// For type 7 the interface module count is derived from the data module count.
			dmuInput.setNumDataModules(pool.getNumOfDataModules());
			dmuInput.setNumInterfaceModules(pool.getNumOfInterfaceModules( pool.getNumOfDataModules()));
		}
		
		if ( dt == 5 )
		{
			// Devices per rank comes from disk arrays for type 5, from physical disks per array
			// for type 4, and from RAID ranks otherwise.
			dmuInput.setDevicesPerRank((short)(int)pool.getNumDiskArrays());
		}
		else if ( dt == 4 )
		{
			dmuInput.setDevicesPerRank((short)pool.getNumOfPhyDisksInArray());
		}
		else
		{ 
			dmuInput.setDevicesPerRank((short)(int)pool.getNumRaidRanks());
		}

		// These fibre channel counts are zeroed first so that only the bucket chosen below is
		// non-zero.
		dmuInput.setIFibre1GbChannels(0);
		dmuInput.setIFibre2GbChannels(0);
		dmuInput.setIFibre4GbChannels(0);
		dmuInput.setIFibre8GbChannels(0);
		dmuInput.setIFibre10GbChannels(0);
		if ( dt == 4 )
		{
			// The SVC channel type code picks which speed bucket receives the SVC channel count;
			// codes other than 10, 9, 8, 7 and 5 leave every bucket at 0.
			if(ChannelType.getSVCChannelType(contType.getContCUType())==10)
			{
				dmuInput.setIFibre10GbChannels(ChannelType.getSVCChannelCount(contType.getContCUType()));
			}
			if(ChannelType.getSVCChannelType(contType.getContCUType())==9)
			{
				dmuInput.setIFibre8GbChannels(ChannelType.getSVCChannelCount(contType.getContCUType()));
			}
			if(ChannelType.getSVCChannelType(contType.getContCUType())==8)
			{
				dmuInput.setIFibre6GbChannels(ChannelType.getSVCChannelCount(contType.getContCUType()));
			}
			if(ChannelType.getSVCChannelType(contType.getContCUType())==7)
			{
				dmuInput.setIFibre4GbChannels(ChannelType.getSVCChannelCount(contType.getContCUType()));
			}
			if(ChannelType.getSVCChannelType(contType.getContCUType())==5)
			{
				dmuInput.setIFibre2GbChannels(ChannelType.getSVCChannelCount(contType.getContCUType()));
			}
		}
		else if ( dt == 5 )
		{
			if(contType.getContCUType()<7)
			{
				dmuInput.setIFibre2GbChannels(4); 
				dmuInput.setIFibre4GbChannels(0);
			}
			else
			{
				dmuInput.setIFibre2GbChannels(0);
				dmuInput.setIFibre4GbChannels(8);
			}
		}	
		else	
		{
			// sPortSpeed here is the fastest controller port. A speed outside 1, 2, 4, 8 and 10
			// Gbps, including 0 when there are no ports, falls back to four 4 Gb channels.
			if(sPortSpeed==1) 
			{
				dmuInput.setIFibre1GbChannels(ChannelType.getChannelCount());
			}
			else if(sPortSpeed==2) 
			{
				dmuInput.setIFibre2GbChannels(ChannelType.getChannelCount());
			}
			else if(sPortSpeed==4) 
			{
				dmuInput.setIFibre4GbChannels(ChannelType.getChannelCount());
			}
			else if(sPortSpeed==8) 
			{
				dmuInput.setIFibre8GbChannels(ChannelType.getChannelCount());
			}
			else if(sPortSpeed==10) 
			{
				dmuInput.setIFibre10GbChannels(ChannelType.getChannelCount());
			}
			else
			{
				dmuInput.setIFibre4GbChannels(4);
			}
		}
		// Two fibre host adapters are configured for every device type.
		dmuInput.setIFibreHostAdapters(2);
		if ( dt == 4 )
		{
			dmuInput.setINumberChannels(ChannelType.getSVCChannelCount(contType.getContCUType()));
		}
		else if ( dt == 5 )
		{			 
			if(contType.getContCUType()<7)
			{
				dmuInput.setINumberChannels(4);
			}
			else
			{
				dmuInput.setINumberChannels(8);
			}
		}
		else
		{
			dmuInput.setINumberChannels(ChannelType.getChannelCount());
		}
		// The volume count is raised to at least 1, so 0 becomes 1; for device type 4 it is
		// instead the number of physical disks in the pool, without that floor.
		int iNumVolumes = pool.getNumVolumes(7);
		if (iNumVolumes <= 0) iNumVolumes=1;
		
		if ( dt == 4 )
		{
			iNumVolumes = pool.getNumOfPhyDisksInPool();
		}
		
		dmuInput.setLogicalDevices(iNumVolumes);
		dmuInput.setLPoolId(pool.getEntityId());
		
		// Device type 4 is modelled with one node pair, every other type with two.
		if ( dt == 4 )
		{
				dmuInput.setNodePairCount(1);
		}
		else
		{
				dmuInput.setNodePairCount(2);
		}
	}
	
}

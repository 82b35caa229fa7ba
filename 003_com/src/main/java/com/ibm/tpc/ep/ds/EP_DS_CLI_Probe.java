/*
 * Collects the configuration of a storage system through the NI service classes and writes it as
 * text sections to the job's output stream. run connects, writes metadata, then dispatches on the
 * DEVICE_TASK property. A discovery writes the image and storage server sections for every image
 * the domain service reports. A probe writes the full set of sections for the one image named by
 * DEVICE_IMAGE_NAME. Each section is either a ShowProperties block of label and value lines, or a
 * PropertyList table whose header and rows join fields with '%'. Probe steps share cacheHash and
 * microCodeLevel, so their order matters.
 */
package com.ibm.tpc.ep.ds;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIArraySiteConfiguration;
import com.ibm.storage.ess.ni.application.resource.NIDeviceAdapterFRU;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRackEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupLunIdAndVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSI;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.resource.hardware.NIRack;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIPortProfilesResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIExtentPoolClientData;
import com.ibm.storage.ess.ni.ca.NIVolumeClientData;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIRackID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataType3390Extended;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520ProtectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520UnprotectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIESSState;
import com.ibm.storage.ess.ni.option.config.NIESSStateFenced;
import com.ibm.storage.ess.ni.option.config.NIESSStateForcedQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescingException;
import com.ibm.storage.ess.ni.option.config.NIESSStateResuming;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType6;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.tpc.ep.base.EPHdlrInitException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.IExternalProcessCommon;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * CLI port of the ESSNI based EP.
 *
 * A discovery job is run to create the devices in the device
 * data source. A probe job is run to discover properties of
 * one device.
 *
 */
public class EP_DS_CLI_Probe extends EP_DS_CLI {


    /**
     * Caches the user name and the RAID levels of an extent pool.
     */
    class CachedExtentPool {
        /**
         * Value of maxRAID until a rank adds a RAID level; volumes in a pool that no rank was seen
         * for get -1 as their RAID value.
         */
        public static final int NORAIDINFORMATIONAVAILABLE  = -1;
        private  String poolUserName = null;
        private  NIExtentPoolID extentPoolID = null;
        /**
         * Distinct RAID levels of the pool's ranks, in the order they were first added;
         * addRAIDLevel keeps duplicates out.
         */
        private ArrayList<Integer> raidLevels = null;
        /**
         * Largest level added so far. Levels are the plain numbers 5, 6 or 10 from getRaidType, so
         * a pool holding RAID 5 and RAID 10 ranks reports 10.
         */
        private int maxRAID = NORAIDINFORMATIONAVAILABLE;

        /**
         * Starts with no RAID levels; getExtentPool creates one per pool and stores it in
         * cacheHash under the text form of the pool ID.
         */
        CachedExtentPool( String      userName
                        , NIExtentPoolID epID ) {
            poolUserName  = userName;
            extentPoolID  = epID;
            raidLevels    = new ArrayList<Integer>();
        }

        public String getPoolUserName(){
            return poolUserName;
        }

        public NIExtentPoolID getExtentPoolID(){
            return extentPoolID;
        }

        /**
         * Returns a new array, so callers that change it leave the cached list untouched.
         */
        public Integer[] getRAIDLevels(){
            return raidLevels.toArray(new Integer[raidLevels.size()]);
        }

        public int getMaxRAIDLevel(){
            return maxRAID;
        }

        /**
         * Called by getRank once per rank of the pool. A level already present is ignored, so the
         * maximum changes only on a new level; adding 5, 5, 10 leaves levels [5, 10] and maximum
         * 10.
         */
        public void addRAIDLevel( int raidLevel ){
            Integer RAID = new Integer(raidLevel);
            if( !raidLevels.contains(RAID) ){
                raidLevels.add(RAID);
                if( raidLevel > maxRAID ){
                    maxRAID = raidLevel;
                }
            }
        }

        /**
         * This object is uniquely identified by its extent pool id.
         * That is what is compared here.
         * @see java.lang.Object#equals(java.lang.Object)
         */
        @Override
        public boolean equals(Object obj) {
            boolean isEqual = false;
            if( obj instanceof CachedExtentPool ){
                CachedExtentPool cep = (CachedExtentPool)obj;
                if(cep.getExtentPoolID().equals(getExtentPoolID())){
                    isEqual=true;
                }
            }
            return isEqual;
        }

        /**
         * We need to override hashCode since we override equals.
         * @see java.lang.Object#hashCode()
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Only the pool ID is hashed, matching what equals compares, so equal objects hash
            // alike.
            result = prime * result + getExtentPoolID().hashCode();
            return result;
        }
    }
    // end of CachedExtentPool

    private static final String CLASS_NAME = EP_DS_CLI_Probe.class.getName();
    /**
     * Accepted values of the DEVICE_TASK property, compared ignoring case in getDSData.
     */
    private static final String TYPE_PROBE = "probe";
    private static final String TYPE_DISCOVERY = "discovery";

    /**
     * Printed by printHeader before each section header, so sections are separated by blank lines.
     */
    private static final String sectionSeparatorString = "\n\n";
    
    /** key of the total volume count in cacheHash */
    private static final String VOLUME_COUNT_KEY = "VOLUME_COUNT_KEY";
    
	/** LIC version of the storage server, set by getStorageServers */
    private int[] microCodeLevel = null;
	
    /**
     * Field separator of every PropertyList table, and of the hand-built rows in the server,
     * device adapter and copy relationship sections.
     */
    private static final String DEFAULT_DELIMITER = "%";
    
    /**
     * Per-job cache holding three kinds of key. Extent pool ID strings map to CachedExtentPool,
     * NIArraySiteID objects map to NIArraySiteConfiguration, and VOLUME_COUNT_KEY maps to the
     * running volume total. Lookups rely on the keys' equals and hashCode.
     */
    protected Hashtable<Object, Object> cacheHash = null;
    /**
     * There are several parameters that will need to be set up
     * in the Ancestor class.
     *
     */
    @Override
    public void init(IExternalProcessCommon pEPC,
                     PDLogger pTraceLogger,
                     Properties pProps)
            throws EPHdlrInitException {
        String mMethodName="init";
        pTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,"init");
        try{
            super.init(pEPC,pTraceLogger,pProps);
            // A fresh cache for each init, so nothing cached in an earlier job on this object is
            // seen by the next.
            cacheHash = new Hashtable<Object, Object>();
        }finally{
            pTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,"init");
        }
    }


    /**
     * The main method of this EP. This method is called
     * by the TPC runtime to run this EP.<p>
     *
     * It drives the work of this EP.
     */
    @Override
    public void run() throws EPHdlrRunException {
        String mMethodName = "run";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,"run");
        PrintWriter printWriter = null;
        try {
            // connect to ds8k, if not connected, then we cannot gather
            // data and just return
            if (connectToDS8k(cProperties)) {
                // Created only after a successful connection; every section of the job is written
                // through this writer.
                printWriter = new PrintWriter(cOutputStream);
                writeMetaData(printWriter,cProperties);

                // determine type of job requested
                getDSData(printWriter,cProperties);
            } else {
                // A failed connection ends the run without an exception, leaving only error status
                // -100.
                setErrorStatus(-100);
            }
        } catch (ESSNIRunException runExc) {
            // An ESSNIRunException, such as the one thrown when a space efficient volume query
            // fails, is logged with its message ID and the NI error code. The job status file is
            // then updated and the run returns normally without rethrowing.
            if(runExc.getJobMsgId()!= null) {
                // not null means we got a control code
                cMsgLogger.message(Level.ERROR,CLASS_NAME,
                                 runExc.getFunctionName(),
                                 runExc.getJobMsgId(),
                                 new String[]{Integer.toString(runExc.getESSNIErrorCode())});
                try {
                    // The status is updated with -1 for both values; a failure writing it is
                    // ignored.
                    cBaseLayer.updateJobStatus(cStatusFilename, -1, -1);
                } catch(Exception ioExc) {
                    //ignore this exception
                }
            }
        } catch(EPHdlrRunException eprunExc) {
            // See if status has been set, if not, set
            // a generic probe failure status now.
            if(getErrorStatus() == -1) {
                // The generic status replaces only the value -1, so a more specific status set
                // earlier is kept.
                setErrorStatus(-101);
            }
    
            // check for very specific accidents.
            NIUnavailableServerException nixcptn = null;
            // An unavailable-server cause with reason code 5, -1 or 4 turns the status into -100,
            // the same code a failed connection gets.
            if(eprunExc.getCause() instanceof NIUnavailableServerException){
            	nixcptn =(NIUnavailableServerException)eprunExc.getCause();
            	if(nixcptn.getReasonCode() == 5
            			|| nixcptn.getReasonCode() == -1
            			|| nixcptn.getReasonCode() == 4){
                    // Set bad credentials code
                    setErrorStatus(-100);
            	}
            }

            // cause exception to be thrown.
            throw eprunExc;
        } finally {
        	// Flushes and closes the writer and ends the session on every exit path. A failure
        	// here is ignored, including when no writer was ever created, so it cannot replace the
        	// original outcome.
        	try {
        		printWriter.flush();
        		printWriter.close();
        	} catch(Exception ex) {
        		// ignore exception, we are exiting anyway
        	}
        	// services is the inherited session handle; disconnect is skipped when it was never
        	// set.
        	if(services != null) {
        		services.disconnect();
        	}
        }
        // Reached only when run completes normally, since the EPHdlrRunException branch rethrows.
        cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,"run");
    }

    /**
     * Schedule the correct type of work based upon the task
     * to be executed (discovery or probe).<p>
     *
     * @param pw - PrintWriter to collect data for DS EP
     * @param dsProps - DS specific properties for this job
     * @throws EPHdlrRunException
     */
    private void getDSData(PrintWriter pw, Properties dsProps) throws EPHdlrRunException {
        String methodName = "getDSData";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,"getDSData",new Object[]{dsProps});
        // A missing DEVICE_TASK throws. A value matching neither task writes no data, but still
        // reaches the job status update below.
        String jobType = (String)dsProps.get("DEVICE_TASK");
        if (jobType != null) {
            if(jobType.equalsIgnoreCase(TYPE_DISCOVERY)) {
                cTraceLogger.text(Level.INFO,CLASS_NAME,"getDSData","Discovery job requested.");
                doDiscovery(pw,dsProps);
            } else if (jobType.equalsIgnoreCase(TYPE_PROBE)) {
                cTraceLogger.text(Level.INFO,CLASS_NAME,"getDSData","Probe job requested.");
                doProbe(pw,dsProps);
                cTraceLogger.exit(Level.INFO,CLASS_NAME,"getDSData",TYPE_PROBE);
            }
            // Update status for data gathering
            try {
                // Reports Integer.MAX_VALUE as the current step, with -1 as the maximum, once the
                // chosen task has returned; a failed status write stops the job.
                cBaseLayer.updateJobStatus(cStatusFilename, Integer.MAX_VALUE, -1);
            } catch (IOException e) {
            	throw new EPHdlrRunException("could not update job status",e);
            }
        } else {
            throw new EPHdlrRunException("In EP_DS_CLI_Probe"
                                       + ", required input parameter"
                                       + ", DEVICE_TASK not specified."
                                       + " Expected either: " 
                                       + TYPE_PROBE
                                       + " or "
                                       + TYPE_DISCOVERY);
        }
        cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,"getDSData");
    }

    /**
     * Performs the work of a discovery job: writes the storage image
     * and its storage servers for every device.
     *
     * @param out
     * @param dsProperties
     * @throws EPHdlrRunException
     */
    private void doDiscovery(PrintWriter out, Properties dsProperties) throws EPHdlrRunException {
        try {
            // get all device
            NIESSID[] essIDs = getStorageImageList();

            // update job status.
            maxStep = maxStep + (essIDs.length * 2);

            NIESSID essID = null;
            for (int i = 0 ; i < essIDs.length ; i++) {
                essID= essIDs[i];
                cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
                // Discovery writes only the image properties and the storage server table of each
                // image; pools, ranks and volumes are left to the probe.
                outputStorageImage(out, essID);
                // Flushing after each section hands the text written so far to the stream before
                // the next query starts.
                out.flush();
                cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
                // now write down the storage servers
                getStorageServers(out, essID);
                out.flush();
                cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
            }
        } catch(IOException ioExc) {
        	throw new EPHdlrRunException("could not update job status",ioExc);
        }
    }

    /**
     * Retrieves all data for one device.
     *
     * @param os
     * @param dsProperties
     * @throws EPHdlrRunException
     */
    private void doProbe(PrintWriter os, Properties dsProperties) throws EPHdlrRunException {
        try {
        	// go through all devices and find the one with this name.
        	String imageName = (String)dsProperties.get("DEVICE_IMAGE_NAME");
        	if(imageName == null) {
        		throw new EPHdlrRunException("In EP_DS_CLI_Probe"
	                    + ", required input parameter for probes"
	                    + ", DEVICE_IMAGE_NAME not specified.");
        	}

        	// Raises the progress maximum by 13 for this device's sections.
        	maxStep = maxStep + 13;
        	// With a name, the returned array has a single slot that stays null when no image
        	// matched; the check below turns that case into an exception.
        	NIESSID[] essIDs = getStorageImageList(imageName);
        	
        	// check that we got the id
        	if(essIDs == null
        	||essIDs.length == 0
        	||essIDs[0]==null){
        		throw new EPHdlrRunException("In EP_DS_CLI_Probe, unable to find"
        				+ " a storage image on DEVICE_HMC matching name "
        				+imageName);
        	} 

            // if we got the id, then only a single device will match.
        	NIESSID essID = essIDs[0];
        	
            // The order of the following calls matters. getStorageServers sets microCodeLevel
            // before getLSSandStorageVolumes reads it. getExtentPools caches pools before getRanks
            // reads them, getRanks adds RAID levels before volumes read their maximum, and
            // getArrays caches array site configurations before getArraysites looks them up.
            cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
            outputStorageImage(os, essID);
            os.flush();
            cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
            // now write down the storage servers
            getStorageServers(os, essID);
            os.flush();
            cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
            // get extent pool information
            getExtentPools(os, essID);
            os.flush();
            cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
            // get rank level information
            getRanks(os, essID);
            os.flush();
            cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
            // get device adapter information
            getDeviceAdaptors(os, essID);
            os.flush();
            cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
            // get Array level information
            getArrays(os, essID);
            os.flush();
            cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
            // get Array site level information
            getArraysites(os, essID);
            os.flush();
            cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
            // get disk level information
            getDDMs(os, essID);
            os.flush();
            cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
            // get LSS and Volume level information
            getLSSandStorageVolumes(os, essID);
            os.flush();
            cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
            // get IO port level information
            getIOPorts(os, essID);
            os.flush();
            cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
            // get host type information
            getHostTypes(os, essID);
            os.flush();
            cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
            // get volume groups level information
            getVolGroups(os, essID);
            os.flush();
            cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
            // get connected host information
            getConnectedHosts(os, essID);
            os.flush();
            cBaseLayer.updateJobStatus(cStatusFilename,currentStep++,maxStep);
        } catch (IOException ioExc) {
        	throw new EPHdlrRunException("could not update job status",ioExc);
        }
    }
    
    
    /**
     * Drives through the SCSI host ports and creates properties specific to attached hosts
     *
     * @param out (PrintWriter)
     * @param essID (NIESSID)
     */
    private void getConnectedHosts(PrintWriter out, NIESSID essID) throws EPHdlrRunException {
        String methodName ="getConnectedHosts";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName,new Object[]{out});
        int count = 0;
        NIHostConfigurationService hostConfigService = services.getHostConfigurationService();
        // Logs the image as type-plant+sequence, the same form used for name matching in
        // getStorageImageList.
        cMsgLogger.message(Level.INFO,CLASS_NAME,methodName,"HWNEP0016I",
				new Object[]{essID.getType()+"-"+essID.getManufacturePlant()+essID.getSequence()});
        try {
            // The header is written before the query, so the lshostconnect table appears even when
            // no host port is returned.
            printPropertyListHeader(out, "PropertyList % lshostconnect", TPCESSNIConstants.hostLables);
            
            NIConfigQueryResult hostResult = hostConfigService.getSCSIHostPorts(essID);
            if(hostResult!=null){
				List list = hostResult.getResourceList();
				if(list!=null){
					// Null entries are skipped and not counted, so count is the number of rows
					// written, reported in the closing message.
					for(int pos=0;pos<list.size();pos++){
						NISCSIHostPort hostPort = (NISCSIHostPort)list.get(pos);
						if(hostPort!=null){
							printPropertyListData(out, getFCAttachedHosts(hostPort), TPCESSNIConstants.hostLables);
							count++;
						}
					} 
				}
            }
	 	    cMsgLogger.message(Level.INFO,CLASS_NAME,methodName,"HWNEP0017I",
			   				new Object[]{Integer.valueOf(count)});
             
        } catch(Exception ex){
        	throw new EPHdlrRunException(ex);
        } finally {
            cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
        }
    }
    

    /**
     * The same properties of a host port given as text (as a data collector's event carries
     * them): WWPN, user host name, port ID and volume group after their "/", profile.
     */
    public static Hashtable<String, String> getSCSIHostPortHashtable(String wwpn, String userHostName,
            String hostPortID, String portProfile, String volGroup, int volGroupNum) {
        // Builds the lshostconnect row from plain strings, with the same five fields in the same
        // label positions as the NISCSIHostPort overload, so both produce identical rows.
        Hashtable<String,String> ht = new Hashtable<String,String>();
        ht.put(TPCESSNIConstants.hostLables[0], wwpn);
        ht.put(TPCESSNIConstants.hostLables[1], userHostName);
        // Keeps the text after the first '/'. With no '/', indexOf returns -1 and the whole string
        // is kept, so 'X/12' gives '12' and '12' stays '12'.
        ht.put(TPCESSNIConstants.hostLables[2], hostPortID.substring(hostPortID.indexOf('/') + 1));
        ht.put(TPCESSNIConstants.hostLables[3], portProfile);
        // A missing volume group, or group number -1, is written as '-', the same rule the other
        // overload applies.
        ht.put(TPCESSNIConstants.hostLables[4], volGroup == null || volGroupNum == -1
                ? "-" : volGroup.substring(volGroup.indexOf('/') + 1));
        return ht;
    }

    /**
     * Builds the five lshostconnect fields from a host port object: WWPN as hex, user host name,
     * port ID after its '/', port profile and volume group after its '/'.
     */
    public static Hashtable<String, String> getSCSIHostPortHashtable(NISCSIHostPort fcHost) {
        Hashtable<String,String> ht = new Hashtable<String,String>();

        // Long.toHexString prints the 64-bit WWPN as unsigned lowercase hex without leading zeros,
        // so a value with the top bit set still prints without a sign.
        ht.put(TPCESSNIConstants.hostLables[0],
               Long.toHexString(fcHost.getWWPN()));
        ht.put(TPCESSNIConstants.hostLables[1],
               fcHost.getUserHostName());
        String ID = fcHost.getID().toString();
        ht.put(TPCESSNIConstants.hostLables[2],
               ID.substring(ID.indexOf('/') +1));
        ht.put(TPCESSNIConstants.hostLables[3],
               fcHost.getPortProfile());

        NIVolumeGroupID vgID = fcHost.getVolumeGroup();
        // A port with no volume group, or group number -1, gets '-' so the column is never empty.
        if (vgID == null || vgID.getVolumeGroupNumber() == -1) { 
            ht.put(TPCESSNIConstants.hostLables[4],
                   "-");              	
        } else {
            ID = fcHost.getVolumeGroup().toString();
            ht.put(TPCESSNIConstants.hostLables[4],
                   ID.substring(ID.indexOf("/") + 1));            	
        }

        return ht;
    }

    /**
     * 
     * Creates properties of an FC attached host
     *
     * @param fcHost (NISCSIHostPort)
     * @return Hashtable<String,String> ht 
     */
    protected Hashtable <String,String> getFCAttachedHosts(NISCSIHostPort fcHost) {
        String methodName = "getFCAttachedHosts";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName,new Object[]{fcHost});
        // Only adds trace entry and exit; the row content is exactly what the static builder
        // returns for this port.
        Hashtable<String,String> ht = getSCSIHostPortHashtable(fcHost);
        cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
        
        return ht;
    }

    /**
     * Drives through the NIVolGroups and creates property Strings for each property label
     *
     * @param out (PrintWriter)
     * @param essID (NIESSID)
     */
    private void getVolGroups(PrintWriter out, NIESSID essID) throws EPHdlrRunException {
        String methodName ="getVolGroups";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName,new Object[]{out});
        cMsgLogger.message(Level.INFO,CLASS_NAME,methodName,"HWNEP0015I",
                new Object[]{essID.getType()+"-"+essID.getManufacturePlant()+essID.getSequence()});
        try {
            NILogicalConfigurationService logConfigService = services.getLogicalConfigurationService();
            // Each non-null volume group gets its own ShowProperties block; a null result or list
            // writes nothing, not even a header.
            NIConfigQueryResult result = logConfigService.getVolumeGroups(essID);
            if(result!=null){
                List list = result.getResourceList();
                if(list!=null){
                    NIVolumeGroup volGroup = null;
                    for(int j=0;j<list.size();j++){
                        volGroup = (NIVolumeGroup)list.get(j);
                        if(volGroup!=null){
                            printHeader(out, "ShowProperties % showvolumegroup");
                            printPropertiesData(out, getVolGroupData(volGroup), TPCESSNIConstants.volGroupLables, "");
                        }
                    }
                }
            }
        } catch(Exception ex){
        	throw new EPHdlrRunException(ex);
        } finally {
            cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
        }
    }
    
    
    /**
     * 
     * Creates properties of a VolumeGroup
     *
     * @param volGroup (NIVolumeGroup)
     * @return Hashtable<String,String> ht 
     */
    protected Hashtable<String,String> getVolGroupData(NIVolumeGroup volGroup) {
        String methodName = "getVolGroupData()";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName);
        Hashtable<String,String> ht = new Hashtable<String,String>();
        ht.put(TPCESSNIConstants.volGroupLables[0],
               volGroup.getUserName());
        // The ID column keeps only the text after the first '/'; the other branch writes '-'.
        String ID = volGroup.getID().toString();
        if (ID == null) {
            ht.put(TPCESSNIConstants.volGroupLables[1],"-");
        } else {
            ht.put(TPCESSNIConstants.volGroupLables[1], 
                   ID.substring(ID.indexOf("/")+1));
        }

        NIVolumeGroupVolumeList volGroupList = volGroup.getVolumeGroupList();
        // check to see if the volume group is a SCSI one.  Use appropriate call
        // to retrieve LUNID AND VOLUME LIST, as appropriate.
        Vector volVect = null;
        // SCSI groups return entries pairing a LUN ID with a volume ID, while other groups return
        // bare volume IDs; the instanceof test in the loop handles both.
        if (volGroupList instanceof NIVolumeGroupSCSI) {
            volVect =  ((NIVolumeGroupSCSI)volGroupList).getVolsAndLunIDsInGroup();
        } else { 
            volVect = volGroupList.getVolumesInVolumeGroup();
        }
        Object volObj;
        NIVolumeID volID;
        String str = null;
        String volIDs = null; 
        String volLunIds = null;
        for (int i = 0; i < volVect.size(); i++) {
            volObj = volVect.elementAt(i);
            str = null;
            // -1 marks an entry with no known LUN ID, written as '-'.
            int volLunId = -1;

            if (volObj instanceof NIVolumeGroupLunIdAndVolume) {
                volID = ((NIVolumeGroupLunIdAndVolume) volObj).getVolumeID();
                volLunId = ((NIVolumeGroupLunIdAndVolume) volObj).getLunID();
            } else {
                volID = (NIVolumeID)volObj;
            }
            
            str=volID.toString();
            // produce Volume names comma separated.
            if (str != null) {
                // Builds two parallel comma lists, so the nth LUN ID belongs to the nth volume.
                // Volumes 'x/0100' with LUN 0 and 'x/0101' without one give '0100,0101' and '0,-'.
                if (volIDs == null) {
                    volIDs = str.substring(str.indexOf("/") + 1);
                    volLunIds = (volLunId==-1)? "-":Integer.toString(volLunId);
                } else {
                    volIDs = volIDs + "," + str.substring(str.indexOf("/") + 1);
                    volLunIds = volLunIds + "," + ((volLunId==-1)? "-":Integer.toString(volLunId));
                }
            }
        }
        
        // An empty group writes '-' in both columns rather than an empty field.
        if (volIDs == null) {
            ht.put(TPCESSNIConstants.volGroupLables[2], "-");
        } else { 	
            ht.put(TPCESSNIConstants.volGroupLables[2], volIDs);
        }
        
        if (volLunIds == null) {
            ht.put(TPCESSNIConstants.volGroupLables[3], "-");
        } else { 	
            ht.put(TPCESSNIConstants.volGroupLables[3], volLunIds);
        }

        cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);

        return ht;
    }

    /**
     * 
     * Creates properties of All Host Types.
     *
     * @param out (PrintWriter)
     * @param essID (NIESSID)
     */
    protected void getHostTypes(PrintWriter out, NIESSID essID) throws EPHdlrRunException {
    	 String methodName ="getHostTypes";
         cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName);
        try {
            NIHostConfigurationService hostConfigService = services.getHostConfigurationService();
            // Unlike the other tables, the rows are the profile strings printed as returned, not
            // '%'-joined fields built from a table.
            printPropertyListHeader(out, "PropertyList % lshosttype", TPCESSNIConstants.hostTypeLables);

            NIPortProfilesResult result = hostConfigService.queryPortProfiles(essID);

            if (result != null) {
                String[] profiles = result.portProfiles();
                if (profiles != null) { 
                     for (int j = 0; j < profiles.length; j++) {                
                         out.println(profiles[j]);
                     }
                }
            }
        } catch (Exception e) {
        	throw new EPHdlrRunException(e);
        } finally {
            cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
        }
    }
    
    /**
     * 
     * Drives through the NIFibreChannelPorts and creates property String
     *
     * @param out (PrintWriter)
     * @param essID (NIESSID)
     */
    private void getIOPorts(PrintWriter out, NIESSID essID) throws EPHdlrRunException {
        String methodName ="getIOPorts";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName);
        cMsgLogger.message(Level.INFO,CLASS_NAME,methodName,"HWN021713I",
                new Object[]{essID.getType()+"-"+essID.getManufacturePlant()+essID.getSequence()});

        try {
            final NIPhysicalConfigurationService phyConfigService = services.getPhysicalConfigurationService();
            // Each port of the result gets its own ShowProperties block of ioPortLabels lines.
            final NIConfigQueryResult result = phyConfigService.getFibreChannelPorts(essID);
            if (result != null) {
                List list = result.getResourceList();
                for (int j = 0; j < list.size(); j++) {
                    printHeader(out, "ShowProperties % showioport");
                    NIFibreChannelPort fcPort = (NIFibreChannelPort)list.get(j);
                    if (fcPort != null) 
                        printPropertiesData(out, getFCPortData(fcPort), TPCESSNIConstants.ioPortLabels, "");
                }
            }
        } catch(Exception ex){
        	throw new EPHdlrRunException(ex);
        } finally {
            cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
        }
    }
    
    
    /**
     * 
     * Creates properties of an IOPort
     *
     * @param port (NIFibreChannelPort)
     * @return Hashtable<String,Object> ht 
     */
    private Hashtable<String,Object> getFCPortData(NIFibreChannelPort port) {
        final String method = "getFCPortData";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME, method);

        Hashtable<String, Object> ht = new Hashtable<String,Object>();
        // Values are stored as objects; printPropertiesData prints each with toString, so the
        // state and ID appear in their own text form.
        ht.put(TPCESSNIConstants.ioPortLabels[1], port.getLocation());
        ht.put(TPCESSNIConstants.ioPortLabels[2], port.getPortSpeedString());

        ht.put(TPCESSNIConstants.ioPortLabels[0], Long.toHexString(port.getWWPN()));
        // The type column is always the fixed text 'Fibre Channel-SW'; the port object is not
        // asked for it.
        ht.put(TPCESSNIConstants.ioPortLabels[3], "Fibre Channel-SW");
        ht.put(TPCESSNIConstants.ioPortLabels[4], port.getInterfaceId());
        ht.put(TPCESSNIConstants.ioPortLabels[5], port.getState());
        ht.put(TPCESSNIConstants.ioPortLabels[6], port.getID());
        
        cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME, method);
        return ht;
    }

    /**
     * Drives through the NILogicalSubsystems and creates property Strings of each LSS in a given Storage Image
     * Note: discovery of storage volumes is also handled here.
     *
     * @param out (PrintWriter)
     * @param essID (NIESSID)
     */
    private void getLSSandStorageVolumes(PrintWriter out, NIESSID essID) throws EPHdlrRunException {
        String methodName ="getLSSandStorageVolumes";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName,new Object[]{out});
        try {
        	String largestVolID = null;
            NILogicalConfigurationService logConfigService = services.getLogicalConfigurationService();
            NIConfigQueryResult result = logConfigService.getLogicalSubsystems(essID);

            if (result != null) {
                List lssList = result.getResourceList();
                for (int j = 0; j < lssList.size(); j++) {
                	// Reset for each LSS, so one LSS's largest volume never carries over to the
                	// next.
                	largestVolID = null;
                	
                    NILSS lss = (NILSS)lssList.get(j);
                    NILSSID lssID = (NILSSID)lss.getID();

                    cMsgLogger.message(Level.INFO,CLASS_NAME,methodName,"HWNEP0014I",
                    		new Object[]{Integer.toHexString(lssID.getLSSNumber()),
                    					 essID.getType()+"-"+essID.getManufacturePlant()+essID.getSequence()});
                    // The LSS row is built first but printed after its volume and copy tables,
                    // because the largest volume ID is known only once the volumes have been
                    // written.
                    Hashtable lssHT = getLSSData(lss);
                    
                    // The second element of the LIC version saved by getStorageServers selects the
                    // query style. A value of 2 picks the per-volume rank extent query; any other
                    // value picks the single batched query.
                    if(microCodeLevel[1] ==2){
                    	largestVolID = getStorageVolumes_v24( logConfigService
                    											      , out
                    											      , lss);
                    } else {
                    	largestVolID = getStorageVolumes( logConfigService
                    											      , out
                    											      , lss);
                    }
                    // With no volumes, the LSS ID text after '/' followed by '00' is used, so an
                    // LSS whose ID ends in '/1A' gets '1A00'.
                    if(largestVolID == null){
                    	// no volumes, derive it from the LSS id.
                    	largestVolID = lss.getID().toString();
                    	largestVolID = largestVolID.substring(largestVolID.indexOf('/') + 1)+"00";
                    }

                    // The copy relationship tables of this LSS are printed between its volume
                    // table and its LSS row.
                    getFlashCopyRelationshipList(out, lss);
                    getRemoteCopyRelationshipList(out, lss);

                    // print out LSS props.
                    printPropertyListHeader(out, "PropertyList % lslss", TPCESSNIConstants.lssLabels);
                    lssHT.put(TPCESSNIConstants.lssLabels[3], largestVolID);
                    printPropertyListData(out, lssHT, TPCESSNIConstants.lssLabels);
                    out.flush();
                }
                // The total accumulates across all LSSs in cacheHash. It stays null when no LSS
                // had volumes, and then no message is logged.
                Integer totalVolumeCount = (Integer)cacheHash.get(VOLUME_COUNT_KEY);
                if(totalVolumeCount !=null) {
                	cMsgLogger.message(Level.INFO,CLASS_NAME,methodName,"HWN021733I",new Object[]{totalVolumeCount});
                }
            }
        }catch(ESSNIRunException ex1){
        	// Rethrown unchanged so run can log its message ID and NI error code; the next catch
        	// would otherwise wrap it in a plain EPHdlrRunException.
        	throw ex1;
        } catch (Exception ex){
        	cTraceLogger.exception(Level.ERROR,this,CLASS_NAME,ex,"getStorageVolumes");
        	throw new EPHdlrRunException(ex);
        } finally {
            cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
        }
    }

    
    
    /**
     * Drives through the storageVolumes and creates property Strings of each storage volume in a given LSS,
     * querying the rank extents volume by volume.
     * @return largest volID
     *
     * @param logConfigService (NILogicalConfigurationService)
     * @param out (PrintWriter)
     * @param lss (NILSS)
     */
    protected String getStorageVolumes_v24(NILogicalConfigurationService logConfigService, PrintWriter out, NILSS lss) throws EPHdlrRunException {
        // Stays null when the LSS has no volumes; in that case nothing is printed, not even the
        // table header.
        String largestVolID = null;
        try {
            NIConfigQueryResult result = logConfigService.getVolumes((NILSSID)lss.getID());

            if (result != null) {
                if( result.getResourceList() != null && result.getResourceList().size() > 0 ) {
                    printPropertyListHeader(out, "PropertyList % lsfbvol", TPCESSNIConstants.volLabels);

                    // need to remove any aliases from this list
                    List<NIVolume> list = (List<NIVolume>)result.getResourceList();
                    // Alias volumes are removed from the returned list in place, so they are not
                    // counted, written or queried.
                    for(Iterator<NIVolume> it = list.iterator(); it.hasNext();) {
                        NIVolume vol = it.next();
                        if(vol.isAlias()) {
                            it.remove();
                            NIVolumeType volVT = vol.getVolumeType();
                            cTraceLogger.text(Level.INFO,this,CLASS_NAME,"getStorageVolumes",
                                    "Volme Alias detected. Skipping this one"+volVT.toString());
                        }
                    }
                    // lets retrieve or add to our volumecount in the hashmap
                    Integer volumeCount = (Integer)cacheHash.get(VOLUME_COUNT_KEY);
                    // Adds this LSS's non-alias volumes to the total kept under VOLUME_COUNT_KEY;
                    // 40 from earlier LSSs plus 12 here stores 52.
                    if(volumeCount == null) {
                        // still null, so add one with the current value
                        volumeCount = new Integer(list.size());
                    } else {
                        volumeCount = new Integer(volumeCount.intValue()+list.size());
                    }
                    cacheHash.put(VOLUME_COUNT_KEY, volumeCount);
                    
                    // Cache the lss specific volume information as property bags keyed by volume number
                    // before writing them out, so that the space efficient volume information can be
                    // added to them once it has been retrieved.
                    ArrayList<NIVolumeID> spaceEfficientVolumesInLSS = new ArrayList<NIVolumeID>();
                    Hashtable<Integer,Hashtable<String,Object>> lssVolInfoCache = new Hashtable<Integer,Hashtable<String,Object>>();
                    // for CKD get the CKD serial numbers
                    HashMap <NIVolumeID, String> nivolID2CKDmap = new HashMap<NIVolumeID, String>();
                    // Only CKD LSSs ask the configuration advisor for serial numbers. Any failure
                    // there is ignored, so volumes are still written, just without serials.
                    if((lss.getDeviceType() instanceof NIDeviceTypeCKD)) {
                        List<NIVolumeClientData>  vcdlist = null;
                        try {
                            NIConfigurationAdvisor ca = new NIConfigurationAdvisor(services);
                            vcdlist = ca.getVolumeClientData(lss.getID().getESS()
                                                                    ,(NIVolume[])list.toArray(new NIVolume[list.size()])
                                                                    ,true);
                        } catch (Exception ignore) {
                          //ignore
                        }
                        if(vcdlist != null && vcdlist.size()>0) {
                            for(NIVolumeClientData vcd:vcdlist) {
                                // Only non-empty serials are mapped, so the CKD serial column
                                // stays empty for every other volume.
                                if(vcd.getCkdSerialNumber() !=null && vcd.getCkdSerialNumber().length()>0) {
                                    nivolID2CKDmap.put(vcd.getVolumeID(), vcd.getCkdSerialNumber());
                                }
                            }
                        }
                    }

                    for (int k = 0; k < list.size(); k++) {
                        NIVolume volume = list.get(k);
                        NIVolumeID volID = (NIVolumeID)volume.getID();
                        Hashtable volHT = getVolumeData(volume);

                        // for CKD add the CKD serial number
                        if((lss.getDeviceType() instanceof NIDeviceTypeCKD)) {
                            if(nivolID2CKDmap.get(volID)!=null) {
                                volHT.put(TPCESSNIConstants.volLabels[13], nivolID2CKDmap.get(volID));
                            }
                        }
                        // get rank extents of this volume.
                        NIQueryRankExtentsResult rankExtentResult = logConfigService.queryRankExtents(volID);
                        if(rankExtentResult !=null ) {
                            NIVolumeID niVol = rankExtentResult.getVolume();
                            if(niVol!=null) {
                                StringBuilder rankInformation = new StringBuilder();
                                List<NIRankID> ranks = rankExtentResult.getRanks();
                                // Builds 'R<rank>,<extents>' pairs joined by commas; rank 1 with 5
                                // extents and rank 3 with 2 give 'R1,5,R3,2'.
                                for(NIRankID rank:ranks) {
                                    if(rankInformation.length()!=0) {
                                        rankInformation.append(",");
                                    }
                                    rankInformation.append("R");
                                    rankInformation.append(rank.getRankNumber());
                                    rankInformation.append(",");
                                    rankInformation.append(rankExtentResult.getExtentsByRank(rank));
                                }
                                volHT.put(TPCESSNIConstants.volLabels[12], rankInformation.toString());
                            } else {
                                cTraceLogger.text(Level.INFO,this,CLASS_NAME,"getStorageVolumes_v24","Query for volume to to extent information for volume "+volID+" returned an incomplete object.");
                            }
                        } else {
                            cTraceLogger.text(Level.INFO,this,CLASS_NAME,"getStorageVolumes_v24","Query for volume to to extent information for volume "+volID+" returned null.");
                        }
                        // Rows are keyed by volume number (volLabels[9]) so the space efficient
                        // results, which carry volume IDs, can be placed in the right row.
                        lssVolInfoCache.put((Integer)volHT.get(TPCESSNIConstants.volLabels[9]),volHT);

                        //only space efficient volumes, need to call querySpaceEfficientVolume
                        if( !((String)volHT.get(TPCESSNIConstants.volLabels[8])).equalsIgnoreCase("Standard")) {
                            spaceEfficientVolumesInLSS.add(volID);
                        }

                        String ID = (String)volHT.get(TPCESSNIConstants.volLabels[1]);
                        // Keeps the greatest volume ID text, compared ignoring case; '1A03'
                        // followed by '1A05' keeps '1A05'.
                        if( largestVolID == null ) {
                            largestVolID = ID;
                        } else {
                            if( ID.compareToIgnoreCase(largestVolID) > 0 ) {
                                largestVolID = ID;
                            }
                        }
                    }
                    // All space efficient volumes of the LSS are sent in a single query.
                    if(spaceEfficientVolumesInLSS.size()>0) {
                        NIQuerySpaceEfficientVolumeResult[] spaceEfficientInfoResults = logConfigService
                                .querySpaceEfficientVolume(spaceEfficientVolumesInLSS
                                .toArray(new NIVolumeID[spaceEfficientVolumesInLSS.size()]));
                        for(NIQuerySpaceEfficientVolumeResult spaceEfficientInfoResult:spaceEfficientInfoResults) {
                            // One unsuccessful result aborts the whole probe with an
                            // ESSNIRunException carrying the NI code and message ID HWNEP0021E,
                            // which run logs.
                            if( !spaceEfficientInfoResult.isSuccessful() ) {
                                ESSNIRunException e = new ESSNIRunException(
                                        "Unable to retrieve Space Efficient Volume information via call 'querySpaceEfficientVolume'."+
                                        "  ESSNI reports error code: "+spaceEfficientInfoResult.getCode());
                                e.setESSNIErrorCode(spaceEfficientInfoResult.getCode());
                                e.setFunctionName("getStorageVolumes");
                                e.setJobMsgId("HWNEP0021E");
                                throw e;
                            } else {
                                NIVolumeID seVolID = spaceEfficientInfoResult.getVolume();
                                if(seVolID == null){
                                    cTraceLogger.text(Level.ERROR,this,CLASS_NAME,"getStorageVolumes","NIVolumeID is null. Not good.");
                                } else {
                                    // The volume number finds the cached row, and the space
                                    // allocated from the pool repository fills volLabels[10].
                                    int volNumber =  seVolID.getVolNumber();
                                    int physicallyAllocatedSpace = 
                                            spaceEfficientInfoResult.getSpaceAllocatedFromExtentPoolRepository();
                                    // put this back into the big hashtable.
                                    lssVolInfoCache.get(volNumber).put(
                                            TPCESSNIConstants.volLabels[10],
                                                                       new Integer(physicallyAllocatedSpace));
                                }
                            }
                        }
                    }
                    // have all values, print them out now to clear memory.
                    for(Hashtable<String,Object> volHT:lssVolInfoCache.values()) {
                        // Rows are printed from the Hashtable's values, whose order need not
                        // follow the volume list.
                        printPropertyListData(out,volHT, TPCESSNIConstants.volLabels);	
                    }
                }
            }
            return largestVolID;
        } catch(ESSNIRunException ex3){
        	cTraceLogger.exception(Level.ERROR,this,CLASS_NAME,ex3,"getStorageVolumes");
        	throw ex3;
        } catch(Exception ex2){
        	cTraceLogger.exception(Level.ERROR,this,CLASS_NAME,ex2,"getStorageVolumes");

        	throw new EPHdlrRunException(ex2);
        }
    }
    
    
    
    /**
     * Drives through the storageVolumes and creates property Strings of each storage volume in a given LSS,
     * querying the rank extents of all volumes at once.
     * @return largest volID
     *
     * @param logConfigService (NILogicalConfigurationService)
     * @param out (PrintWriter)
     * @param lss (NILSS)
     */
    protected String getStorageVolumes(NILogicalConfigurationService logConfigService, PrintWriter out, NILSS lss) throws EPHdlrRunException {
        String largestVolID = null;
        try {
            // Same row layout as getStorageVolumes_v24. Here the rank extents are fetched in one
            // call after all rows are cached, instead of once per volume.
            NIConfigQueryResult result = logConfigService.getVolumes((NILSSID)lss.getID());

            if (result != null) {
                if( result.getResourceList() != null && result.getResourceList().size() > 0 ) {
                    printPropertyListHeader(out, "PropertyList % lsfbvol", TPCESSNIConstants.volLabels);

                    // need to remove any aliases from this list
                    List<NIVolume> list = (List<NIVolume>)result.getResourceList();
                    for(Iterator<NIVolume> it = list.iterator(); it.hasNext();) {
                        NIVolume vol = it.next();
                        if(vol.isAlias()) {
                            it.remove();
                            NIVolumeType volVT = vol.getVolumeType();
                            cTraceLogger.text(Level.INFO,this,CLASS_NAME,"getStorageVolumes",
                                    "Volme Alias detected. Skipping this one"+volVT.toString());
                        }
                    }
                    // lets retrieve or add to our volumecount in the hashmap
                    Integer volumeCount = (Integer)cacheHash.get(VOLUME_COUNT_KEY);
                    if(volumeCount == null) {
                        // still null, so add one with the current value
                        volumeCount = new Integer(list.size());
                    } else {
                        volumeCount = new Integer(volumeCount.intValue()+list.size());
                    }
                    cacheHash.put(VOLUME_COUNT_KEY, volumeCount);

                    // Cache the lss specific volume information as property bags keyed by volume number
                    // before writing them out, so that the space efficient volume information and the
                    // rank extents can be added to them once they have been retrieved.
                    ArrayList<NIVolumeID> spaceEfficientVolumesInLSS = new ArrayList<NIVolumeID>();
                    Hashtable<Integer,Hashtable<String,Object>> lssVolInfoCache = new Hashtable<Integer,Hashtable<String,Object>>();
                    // for CKD get the CKD serial numbers
                    HashMap <NIVolumeID, String> nivolID2CKDmap = new HashMap<NIVolumeID, String>();
                    if((lss.getDeviceType() instanceof NIDeviceTypeCKD)) {
                        List<NIVolumeClientData>  vcdlist = null;
                        try {
                            NIConfigurationAdvisor ca = new NIConfigurationAdvisor(services);
                            vcdlist = ca.getVolumeClientData(lss.getID().getESS()
                                                                    ,(NIVolume[])list.toArray(new NIVolume[list.size()])
                                                                    ,true);
                        } catch (Exception ignore) {
                          //ignore
                        }
                        if(vcdlist != null && vcdlist.size()>0) {
                            for(NIVolumeClientData vcd:vcdlist) {
                                if(vcd.getCkdSerialNumber() !=null && vcd.getCkdSerialNumber().length()>0) {
                                    nivolID2CKDmap.put(vcd.getVolumeID(), vcd.getCkdSerialNumber());
                                }
                            }
                        }
                    }

                    // get all volume ids in a single collection for passing to the ESSNI queryRankExtents call
                    NIVolumeID[] volIDArray = new NIVolumeID[list.size()];

                    // Fills volIDArray in list order alongside the row data, so all volumes of the
                    // LSS can go into one rank extent query.
                    for (int k = 0; k < list.size(); k++) {
                        NIVolume volume = list.get(k);
                        NIVolumeID volID = (NIVolumeID)volume.getID();
                        Hashtable volHT = getVolumeData(volume);

                        // for CKD add the CKD serial number
                        if((lss.getDeviceType() instanceof NIDeviceTypeCKD)) {
                            if(nivolID2CKDmap.get(volID)!=null) {
                                volHT.put(TPCESSNIConstants.volLabels[13], nivolID2CKDmap.get(volID));
                            }
                        }
                        lssVolInfoCache.put((Integer)volHT.get(TPCESSNIConstants.volLabels[9]),volHT);

                        //only space efficient volumes, need to call querySpaceEfficientVolume
                        if( !((String)volHT.get(TPCESSNIConstants.volLabels[8])).equalsIgnoreCase("Standard")) {
                            spaceEfficientVolumesInLSS.add(volID);
                        }

                        String ID = (String)volHT.get(TPCESSNIConstants.volLabels[1]);
                        if( largestVolID == null ) {
                            largestVolID = ID;
                        } else {
                            if( ID.compareToIgnoreCase(largestVolID) > 0 ) {
                                largestVolID = ID;
                            }
                        }

                        // save this ID for further processing
                        volIDArray[k] = volID;
                    }
                    if(spaceEfficientVolumesInLSS.size()>0) {
                        NIQuerySpaceEfficientVolumeResult[] spaceEfficientInfoResults = logConfigService
                                .querySpaceEfficientVolume(spaceEfficientVolumesInLSS
                                .toArray(new NIVolumeID[spaceEfficientVolumesInLSS.size()]));
                        for(NIQuerySpaceEfficientVolumeResult spaceEfficientInfoResult:spaceEfficientInfoResults) {
                            if( !spaceEfficientInfoResult.isSuccessful() ) {
                                ESSNIRunException e = new ESSNIRunException(
                                        "Unable to retrieve Space Efficient Volume information via call 'querySpaceEfficientVolume'."+
                                        "  ESSNI reports error code: "+spaceEfficientInfoResult.getCode());
                                e.setESSNIErrorCode(spaceEfficientInfoResult.getCode());
                                e.setFunctionName("getStorageVolumes");
                                e.setJobMsgId("HWNEP0021E");
                                throw e;
                            } else {
                                NIVolumeID seVolID = spaceEfficientInfoResult.getVolume();
                                if(seVolID == null){
                                    cTraceLogger.text(Level.ERROR,this,CLASS_NAME,"getStorageVolumes","NIVolumeID is null. Not good.");
                                } else {
                                    int volNumber =  seVolID.getVolNumber();
                                    int physicallyAllocatedSpace = 
                                            spaceEfficientInfoResult.getSpaceAllocatedFromExtentPoolRepository();
                                    // put this back into the big hashtable.
                                    lssVolInfoCache.get(volNumber).put(
                                            TPCESSNIConstants.volLabels[10],
                                                                       new Integer(physicallyAllocatedSpace));
                                }
                            }
                        }
                    }

                    // One call returns rank extents for every volume; unlike the per-volume
                    // variant, it runs after the space efficient query.
                    NIQueryRankExtentsResult[] rankExtentResults = logConfigService.queryRankExtents(volIDArray);

                    // Results are matched to rows by volume number. A null result, or one without
                    // a volume, is traced and skipped, leaving that row's rank column empty.
                    for(NIQueryRankExtentsResult rankExtentResult:rankExtentResults) {
                        if(rankExtentResult != null) {
                            NIVolumeID niVol = rankExtentResult.getVolume();
                            if(niVol!=null) {

                                int volumeNumber =  niVol.getVolNumber();

                                StringBuilder rankInformation = new StringBuilder();
                                List<NIRankID> ranks = rankExtentResult.getRanks();
                                for(NIRankID rank:ranks) {
                                    if(rankInformation.length()!=0) {
                                        rankInformation.append(",");
                                    }
                                    rankInformation.append("R");
                                    rankInformation.append(rank.getRankNumber());
                                    rankInformation.append(",");
                                    rankInformation.append(rankExtentResult.getExtentsByRank(rank));
                                }

                                // Uses the lookup result directly, so the returned volume must be
                                // one cached above.
                                lssVolInfoCache.get(volumeNumber).put(TPCESSNIConstants.volLabels[12],
                                                                           rankInformation.toString());
                            } else {
                                cTraceLogger.text(Level.INFO,this,CLASS_NAME,"getStorageVolumes",
                                        "niVol is null.  skipping this one");
                            }
                        }  else {
                            cTraceLogger.text(Level.INFO,this,CLASS_NAME,"getStorageVolumes",
                                    "rankExtentResult is null.  skipping this one");
                        }
                    }
                    // have all values, print them out now to clear memory.
                    for(Hashtable<String,Object> volHT:lssVolInfoCache.values()) {
                        printPropertyListData(out, volHT, TPCESSNIConstants.volLabels);	
                    }
                }
            }
            return largestVolID;
        } catch(ESSNIRunException ex3){
            cTraceLogger.exception(Level.ERROR,this,CLASS_NAME,ex3,"getStorageVolumes");
            throw ex3;
        } catch(Exception ex2){
            cTraceLogger.exception(Level.ERROR,this,CLASS_NAME,ex2,"getStorageVolumes");

            throw new EPHdlrRunException(ex2);
        }
    }

    /**
     * 
     * Creates properties of an LSS
     *
     * @param lss (NILSS)
     * @return Hashtable lssHT
     */
    protected Hashtable getLSSData(NILSS lss) {
        // Raw Hashtable holding a String ID, a type of 'ckd' or 'FB' and an Integer device count;
        // the caller fills lssLabels[3] later with the largest volume ID.
        Hashtable lssHT = new Hashtable();
        String ID = lss.getID().toString();
        lssHT.put(TPCESSNIConstants.lssLabels[0],
                  ID.substring(ID.indexOf('/') +1));

        NIDeviceType lssType = lss.getDeviceType();
        if (lssType instanceof NIDeviceTypeCKD) {
            lssHT.put(TPCESSNIConstants.lssLabels[1],
                      "ckd");
        } else {
            lssHT.put(TPCESSNIConstants.lssLabels[1],
                      "FB");
        }
        lssHT.put(TPCESSNIConstants.lssLabels[2],
                  (new Integer(lss.getConfiguredDevices())));

        return lssHT;
    }

    /**
     * 
     * Creates properties of a Volume
     *
     * @param vol (NIVolume)
     * @return Hashtable volHT
     */
    protected Hashtable<String,Object> getVolumeData(NIVolume vol) throws EPHdlrRunException {
        final String method = "getVolumeData()";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME, method);

        Hashtable<String, Object> volHT = new Hashtable<String,Object>();
        // user Name
        volHT.put(TPCESSNIConstants.volLabels[0],
                  vol.getUserName());

        // Volume Number to be used as key for sorting.
        NIVolumeID volID = (NIVolumeID)vol.getID();
        // The numeric volume number is the key of the per-LSS row cache in both volume methods.
        int volNum =  volID.getVolNumber();
        volHT.put(TPCESSNIConstants.volLabels[9],
                  new Integer(volNum));

        // Volume name
        String ID = vol.getID().toString();
        volHT.put(TPCESSNIConstants.volLabels[1],
                  ID.substring(ID.indexOf('/') +1));

        // data type attribute
        // assume it to be 512 below
        String sectorSize = "512";
        // Any data type not matched below, or none at all, keeps 512. The four 520 variants give
        // 520, 3380 gives 3380, and both 3390 forms give 3390.
        NIDataType dataType = vol.getDataType();
        if(dataType != null) {
            if (dataType instanceof NIDataTypeBlock520Protected       ||
                dataType instanceof NIDataTypeBlock520ProtectedVarSize   ||
                dataType instanceof NIDataTypeBlock520Unprotected        ||
                dataType instanceof NIDataTypeBlock520UnprotectedVarSize) {
                sectorSize = "520";
            } else if(dataType instanceof NIDataType3380 ) {
                sectorSize = "3380";
            } else if(dataType instanceof NIDataType3390 || dataType instanceof NIDataType3390Extended) {
                sectorSize = "3390";
            }
        }

        // Output to DS CLI means type is fb or ckd, sector size is an attribute of the dataType.
        NIVolumeType volType = vol.getVolumeType();
        // The type column joins 'ckd' or 'FB' with the sector size, as in 'FB 520'; any other
        // volume type prints its own text without a size.
        if (volType instanceof NIVolumeTypeCKDBase){
            volHT.put(TPCESSNIConstants.volLabels[7],
                      "ckd " +sectorSize);
        } else if(volType instanceof NIVolumeTypeFixedBlockBase){
            volHT.put(TPCESSNIConstants.volLabels[7],
                      "FB " + sectorSize);
        } else{
            volHT.put(TPCESSNIConstants.volLabels[7], volType.toString());
        }

        // Both capacities are stored as Long and printed as plain numbers.
        volHT.put(TPCESSNIConstants.volLabels[3],
                  new Long(vol.getCapacity()));
        volHT.put(TPCESSNIConstants.volLabels[4],	
                  new Long(vol.getRequestedCapacity()));

        // Set Volume RAID for Volume, it will be set from the RAID ranks used
        // to create this volume if we can get info from extent pool.
        try{
            // extent pool name
            ID = vol.getExtentPool().toString();
            // The pool column keeps the text after '/', while the cache lookup uses the full ID
            // text, the same key getExtentPool stored. Any failure in this block replaces the pool
            // column with an empty string and writes no RAID value.
            volHT.put(TPCESSNIConstants.volLabels[5],
                      ID.substring(ID.indexOf('/') +1));
            // get cached extent pool.
            CachedExtentPool cep = (CachedExtentPool)cacheHash.get(ID);
            // print it to the output collection
            int volRAID = cep.getMaxRAIDLevel();
            // The highest RAID level among the pool's ranks, or -1 when getRank saw no rank of
            // that pool.
            volHT.put(TPCESSNIConstants.volLabels[11],volRAID);
        } catch ( Exception ex){
            // extent pool information not available.
            volHT.put(TPCESSNIConstants.volLabels[5], "");
        }
        // configuration state of the volume
        volHT.put(TPCESSNIConstants.volLabels[6], getVolConfigState(vol.getConfigState()));
        // Every volume gets 'DS' in this column.
        volHT.put(TPCESSNIConstants.volLabels[2], "DS");
        // space efficient volume concepts, using attribute StorageAllocationMethod of NIVolume.
        volHT.put(TPCESSNIConstants.volLabels[8],getStorageAllocationMethod(vol.getStorageAllocationMethod()));

        cTraceLogger.text(Level.INFO,CLASS_NAME,method,"Retrieved volume details for volume "+vol.getUserName());

        cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME, method);

        return volHT;
    }

    /**
     * 
     * @param allocType
     * get the String representation of the storage allocation method.
     * @return String allocation method
     */
    private String getStorageAllocationMethod(int allocType) {
        String methodName = "getStorageAllocationMethod()";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME, methodName);
        String str = null;
         // 1 maps to 'tse', 2 to 'ese', and every other value to 'Standard'; the volume methods
         // treat anything but 'Standard' as space efficient.
         switch (allocType) {
         case 1:
             str = "tse";
             break;
         case 2:
             str = "ese";
             break;             
         default:
             str = "Standard";
             break;
         }
         cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME, methodName);
        return str;
    }



    /**
     * 
     * @param configState
     * get the String representation of the volume configuration state.
     * @return String state
     */
    private String getVolConfigState(int configState) {
        final String method = "getVolConfigState()";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME, method);
        String str = null;
         // 1 and 3 both map to 'Pending'; 6, 7, 8, 16 and 56 map to 'Error'; 12 maps to
         // 'OutOfSync'. Every value not listed, including 0, maps to 'Normal'.
         switch (configState) {
         case 1:
             str = "Pending";
             break;
         case 2:
             str = "Configurings";
             break;
         case 3:
             str = "Pending";
             break;
         case 4:
             str = "Migrating";
             break;
         case 5:
             str = "Deconfiguring";
             break;
         case 6:
         case 7:
         case 8:
         case 16:
         case 56:
            str = "Error";
            break;
         case 12: 
            str = "OutOfSync";
            break;
         default:
             str = "Normal";
             break;
         }
         cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME, method);
        return str;
    }

    /**
     * Drives through the storage device FRUs and creates property Strings of each DDM in a given Storage Image
     *
     * @param essID (NIESSID)
     * @param out (PrintWriter)
     */
    private void getDDMs(PrintWriter out, NIESSID essID) throws EPHdlrRunException {
        String methodName ="getDDMs()";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName);
        cMsgLogger.message(Level.INFO,CLASS_NAME,methodName,"HWN021734I",
                    new Object[]{essID.getType()+"-"+essID.getManufacturePlant()+essID.getSequence()});
        try {
            NIPhysicalConfigurationService phyConfigService = services.getPhysicalConfigurationService();
            // The header is written before the query, so the lsddm section appears even when no
            // DDM is returned.
            printPropertyListHeader(out, "PropertyList % lsddm", TPCESSNIConstants.ddmLabels);
            NIConfigQueryResult result = phyConfigService.getStorageDeviceFRUs(essID);
            if(result!=null){
                List list = result.getResourceList();
                // Counts rows written; null entries are skipped and not counted.
                int acceptedCount=0;
                for(int j=0; j< list.size();j++){
                    NIStorageDeviceFRU ddm = (NIStorageDeviceFRU)list.get(j);
                    if(ddm!=null){
                        printPropertyListData(out, getDDMData(ddm), TPCESSNIConstants.ddmLabels);
                        acceptedCount++;
                    }
                }
                cMsgLogger.message(Level.INFO,CLASS_NAME,methodName,"HWN021736I",
                        new Object[]{Integer.valueOf(acceptedCount)});
            } 
        } catch (Exception ex){
        	throw new EPHdlrRunException(ex);
        } finally {
            cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
        }
    }
    
    /**
     * 
     * Creates properties of a DDM
     *
     * @param ddm (NIStorageDeviceFRU)
     * @return Hashtable ht 
     */
    private Hashtable getDDMData(NIStorageDeviceFRU ddm) {
        String methodName = "getDDMData()";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName);
        Hashtable<String,Object> ddmHT = new Hashtable<String,Object>();
        ddmHT.put(TPCESSNIConstants.ddmLabels[0],ddm.getDiskSerialNumber());
        ddmHT.put(TPCESSNIConstants.ddmLabels[1],ddm.getLocation());

        String firmware = ddm.getFirmwareLevel();
        // An absent or empty firmware level falls back to the EC level.
        if (firmware == null || firmware.isEmpty()) {
        	// no firmware level reported, use the EC level instead
        	firmware = ddm.getECLevel();
        }
        ddmHT.put(TPCESSNIConstants.ddmLabels[2],firmware);

        // disk capacity divided by 1000
        ddmHT.put(TPCESSNIConstants.ddmLabels[3],
                  (new Long(ddm.getDiskCapacity()/1000)));

        ddmHT.put(TPCESSNIConstants.ddmLabels[5],
                  new Integer(ddm.getArraySitePosition()));
        ddmHT.put(TPCESSNIConstants.ddmLabels[6],ddm.getFRUState());
        String ID = ddm.getArraySite().toString();
        // The array site column keeps the site ID text after '/'.
        ddmHT.put(TPCESSNIConstants.ddmLabels[4],ID.substring(ID.indexOf('/') +1));

        // manufacturer is derived from the DDM type
        ID = ddm.getDDMType();
        // The manufacturer column is chosen from the first letter of the DDM type. 'S' and 'H'
        // each map to a fixed name and anything else gives 'Unknown'; the full type goes into its
        // own column.
        if(ID.startsWith("S")) {
            ddmHT.put(TPCESSNIConstants.ddmLabels[9],"Seagate");
        } else if (ID.startsWith("H")){
            ddmHT.put(TPCESSNIConstants.ddmLabels[9],"Hitachi");
        } else {
            ddmHT.put(TPCESSNIConstants.ddmLabels[9],"Unknown");
        }
        ddmHT.put(TPCESSNIConstants.ddmLabels[10],ID);
        
        ddmHT.put(TPCESSNIConstants.ddmLabels[7],ddm.getDiskClass());
        // Non-string values are printed with toString in printPropertyListData, so this flag
        // appears as true or false.
        ddmHT.put(TPCESSNIConstants.ddmLabels[11],ddm.isDiskEncryptionSupported());
        ddmHT.put(TPCESSNIConstants.ddmLabels[12],ddm.getDiskUsage());
        ddmHT.put(TPCESSNIConstants.ddmLabels[13],ddm.getDiskRPM());
        ddmHT.put(TPCESSNIConstants.ddmLabels[14],ddm.getDiskInterfaceType());
                  
        cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
        return ddmHT;
    }

    
    /**
     * Drives through the NIArraySites and creates property Strings of each Array Site in a given Storage Image
     *
     * @param essID (NIESSID)
     * @param out (PrintWriter)
     */
    private void getArraysites(PrintWriter out, NIESSID essID) throws EPHdlrRunException {
        String methodName ="getArraysites()";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName);
        try {
            NILogicalConfigurationService logConfigService = services.getLogicalConfigurationService();
            NIConfigQueryResult result = logConfigService.getArraySites(essID);
            if(result!=null){
                List list = result.getResourceList();
                for(int j=0; j< list.size();j++){
                    // The header text is the same constant for every site; only the property lines
                    // below differ.
                    printHeader(out,"ShowProperties % showarraysite\n"+
                                    "## showarraysite -dev IBM.2107-1300271 S1");
                    NIArraySite arraySite = (NIArraySite)list.get(j);
                    // getArraySiteData reads the configuration that getArrays cached for this
                    // site, and falls back to the site's own counts when there is none.
                    printPropertiesData(out, getArraySiteData(arraySite), TPCESSNIConstants.arraySiteLables, "");
                }
            }
        } catch (Exception ex){
        	throw new EPHdlrRunException(ex);
        } finally {
            cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
        }
    }
    
    
    /**
     * 
     * Creates properties of an ArraySite
     *
     * @param arraySite (NIArraySite)
     * @return Hashtable<String, String> arraySiteData
     */
    private Hashtable<String,String> getArraySiteData(NIArraySite arraySite) {
        Hashtable<String,String> arraySiteData = new Hashtable<String,String>();
        NIArraySiteID arraySiteID = (NIArraySiteID)arraySite.getID();
        // array site name
        arraySiteData.put(TPCESSNIConstants.arraySiteLables[0], 
        		new String("S"+arraySiteID.getArraySiteNumber()));
        arraySiteData.put(TPCESSNIConstants.arraySiteLables[1], 
        		Integer.toString(arraySite.getDeviceAdapterPair()));

        // Integer division by 1000 drops the remainder, so a disk capacity of 146815 becomes 146.
        arraySiteData.put(TPCESSNIConstants.arraySiteLables[2],
                Integer.toString((arraySite.getDiskCapacity()/1000)));
        arraySiteData.put(TPCESSNIConstants.arraySiteLables[3], 
        		Integer.toString(arraySite.getDiskRPM()));
      
        NIArrayID arrayID = arraySite.getArrayID();

        // Present only if getArrays has already run and this site belongs to an array. The key is
        // the site ID object, so the lookup relies on its equals and hashCode.
        NIArraySiteConfiguration arraySiteConfig = (NIArraySiteConfiguration)cacheHash.get(arraySiteID);

        String[] ddmIDs = arraySite.getDiskSerialNumbers();

        // Sites that are not in any array leave the array column empty.
        if (arrayID != null) {
        	arraySiteData.put(TPCESSNIConstants.arraySiteLables[4],
        			new String("A"+arraySite.getArrayID().getArrayNumber()));
        }
  
        if (arraySiteConfig != null) {
            // numbers of DDMs, parity DDMs, spare DDMs and Qs of this array site configuration.
            arraySiteData.put(TPCESSNIConstants.arraySiteLables[6], 
            		Integer.toString(arraySiteConfig.getNumDDMs()));
            arraySiteData.put(TPCESSNIConstants.arraySiteLables[7], 
            		Integer.toString(arraySiteConfig.getNumParity()));
            arraySiteData.put(TPCESSNIConstants.arraySiteLables[8], 
            		Integer.toString(arraySiteConfig.getNumSpares()));
            arraySiteData.put(TPCESSNIConstants.arraySiteLables[9], 
            		Integer.toString(arraySiteConfig.getNumQs()));
        } else { // else array site was not part of a  configuration.
        	// Without a configuration, the DDM count is the number of disk serials and the spare
        	// count is the site's required spares; the parity and Q columns stay empty.
        	arraySiteData.put(TPCESSNIConstants.arraySiteLables[6], 
        			Integer.toString(ddmIDs.length));
        	arraySiteData.put(TPCESSNIConstants.arraySiteLables[8], 
        			Integer.toString(arraySite.getRequiredSpares()));
        }
        // Serials are joined with commas. An empty array gives null, and the column then stays
        // empty.
        String ddmList = strArrayToString(ddmIDs, ",");
        if (ddmList != null) {
        	arraySiteData.put(TPCESSNIConstants.arraySiteLables[5], ddmList);
        }
        return arraySiteData;
    }

    
    
    
    
  
    /**
     * Drives through the NIArrays and creates property Strings of each Array in a given Storage Image
     *
     * @param essID (NIESSID)
     * @param out (PrintWriter)
     */
    private void getArrays(PrintWriter out, NIESSID essID) throws EPHdlrRunException {
        String methodName ="getArrays";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName,new Object[]{out});
        try {
            NILogicalConfigurationService logConfigService = services.getLogicalConfigurationService();
            NIConfigQueryResult result = logConfigService.getArrays(essID);
            // The header is written before the result check, so the lsarray table appears even
            // when no array is returned.
            printPropertyListHeader(out, "PropertyList % lsarray", TPCESSNIConstants.arrayLables);
            if(result!=null){
                List list = result.getResourceList();
                for(int j=0; j< list.size();j++){
                    NIArray array = (NIArray)list.get(j);
                    if(array!=null)
                        printPropertyListData(out, getArrayData(array), TPCESSNIConstants.arrayLables);
                }
            }
        } catch (Exception ex){
        	throw new EPHdlrRunException(ex);
        } finally {
            cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
        }
    }
    /**
     * 
     * Creates properties of an ARRAY
     *
     * @param array (NIArray)
     * @return Hashtable<String,String> ht
     */
    private Hashtable<String,String> getArrayData(NIArray array) {
        final String method = "getArrayData()";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME, method);
        Hashtable<String,String> ht = new Hashtable<String,String>();
        // 'A' followed by the array number, so array 2 gives 'A2'.
        ht.put(TPCESSNIConstants.arrayLables[0],
        		new String("A"+((NIArrayID)array.getID()).getArrayNumber()));

        // Cache an ArraySite to ArraySiteConfig Map to get DDM Site information
        NIArraySiteID[] arrSites = array.getArraySites();
        // Only the first of the array's sites is written, as 'S' plus its number.
        ht.put(TPCESSNIConstants.arrayLables[1],
        		new String("S"+arrSites[0].getArraySiteNumber()));
        
       
        NIArraySiteConfiguration[] arraySiteConfigs = array.getArraySiteConfiguration();
        // Caches each site's configuration by position, so the configuration array must run
        // parallel to the site array; getArraySiteData reads these entries later.
        for(int pos=0;pos<arrSites.length;pos++) {
            cacheHash.put(arrSites[pos], arraySiteConfigs[pos]);
        }
        
        NIRankID rankID = array.getRankID();
        if (rankID != null){
        	ht.put(TPCESSNIConstants.arrayLables[2],
        			new String("R"+array.getRankID().getRankNumber()));
        }
        
        cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME, method);
        return ht;
    }

    
    
    
  
    /**
     * Drives through the NIDeviceAdapterFRUs and creates property Strings of each device adapter in a given Storage Image
     *
     * @param essID (NIESSID)
     * @param out (PrintWriter)
     */
    private void getDeviceAdaptors(PrintWriter out, NIESSID essID) throws EPHdlrRunException {
        String methodName ="getDeviceAdaptors";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName,new Object[]{out});
        try {
            NIPhysicalConfigurationService phyConfigService = services.getPhysicalConfigurationService();
            NIConfigQueryResult result = phyConfigService.getDeviceAdapterFRUs(essID);
            if(result!=null){
            	// The header and column line are written only when a result comes back. Each row
            	// is the enclosure ID and location code of one adapter FRU, joined by '%'.
            	printHeader(out,"PropertyList % lsda\n"+
            			"##lsda -l");
            	
            	out.println("ID" + DEFAULT_DELIMITER + "loc");
            	
                List list = result.getResourceList();
                for(int j=0; j< list.size();j++){
                    NIDeviceAdapterFRU daFRU = (NIDeviceAdapterFRU)list.get(j);
                    NIFRUID  niFRU = (NIFRUID)daFRU.getID();
                    out.println(niFRU.getEnclosureID() + DEFAULT_DELIMITER + niFRU.getLocationCode());
                }
            }
        } catch (Exception ex){
        	throw new EPHdlrRunException(ex);
        } finally {
            cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
        }
    }

    
    

    /**
     * Drives through the NIRanks and creates property Strings of each Rank in a given Storage Image
     *
     * @param essID (NIESSID)
     * @param out (PrintWriter)
     */
    private void getRanks(PrintWriter out, NIESSID essID) throws EPHdlrRunException {
        String methodName ="getRanks()";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName,new Object[]{out});
        try {
            NILogicalConfigurationService logConfigService = services.getLogicalConfigurationService();
            NIConfigQueryResult result = logConfigService.getRanks(essID);
            if(result!=null){
                List list = result.getResourceList();
                for(int j=0; j< list.size();j++){
                    NIRank rank = (NIRank)list.get(j);
                    
                    // Each rank gets its own ShowProperties block under the same constant header
                    // text.
                    printHeader(out,"ShowProperties % showrank\n"+
                    "## showrank -dev IBM.2107-1300271 r0");                    
                    printPropertiesData(out, getRank(rank), TPCESSNIConstants.rankLabelArray, "");
                }
            }
        } catch (Exception ex){
        	throw new EPHdlrRunException(ex);
        } finally {
            cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
        }
    }

    
    /**
     * 
     * Creates properties of a Rank
     *
     * @param rank (NIRank)
     * @return Hashtable<String,String> ht 
     */
    protected Hashtable<String,String> getRank(NIRank rank) throws EPHdlrRunException {
        Hashtable<String,String> ht = new Hashtable<String,String>();

        try {
            // Label positions come from the rankLabels enum ordinals, so rankLabelArray must list
            // its labels in the enum's order.
            ht.put(TPCESSNIConstants.rankLabelArray[TPCESSNIConstants.rankLabels.id.ordinal()],
                   "R" + ((NIRankID)rank.getID()).getRankNumber());

            ht.put(TPCESSNIConstants.rankLabelArray[TPCESSNIConstants.rankLabels.state.ordinal()],
                   getStateString(rank.getConfigurationState()));

            NIArrayID[] arrayIDs = rank.getArrayIDs();
            String tempStr = null;
            String arrayID = null;
            // comma separated ids of the arrays of this rank.
            for (int k = 0; k < arrayIDs.length; k++) {
                tempStr = null;
                // Joins the text after '/' of each array ID with commas; a rank with no arrays
                // leaves null and an empty column.
                if (arrayID == null) {
                    tempStr = arrayIDs[k].toString();
                    arrayID = tempStr.substring(tempStr.indexOf('/')+1);
                } else {
                    tempStr = arrayIDs[k].toString();
                    arrayID = arrayID + ","
                                      + tempStr.substring(tempStr.indexOf('/')+1);
                }
            }
            ht.put(TPCESSNIConstants.rankLabelArray[TPCESSNIConstants.rankLabels.array.ordinal()],
                   arrayID);

            // Kept as an int because the same level is also added to the pool's cache below.
            int raidLevel = getRaidType(rank.getRAIDType());
            ht.put(TPCESSNIConstants.rankLabelArray[TPCESSNIConstants.rankLabels.raidtype.ordinal()],
                   Integer.toString(raidLevel));

            // encryption group of the rank; empty if the group id is 0.
            NIEncryptionGroupID encryptionGroup = rank.getEncryptionGroupID();
            // A null group leaves the column absent, while group 0 writes an empty value.
            if (encryptionGroup != null) {
                if ((encryptionGroup.getID()) != 0) {
                    ht.put(TPCESSNIConstants.rankLabelArray[TPCESSNIConstants.rankLabels.encryption.ordinal()],
                    encryptionGroup.toString());
                } else {// encryptionGroup == 0
                    ht.put(TPCESSNIConstants.rankLabelArray[TPCESSNIConstants.rankLabels.encryption.ordinal()], 
                           "");	
                }
            }
            NIExtentPoolID poolID = rank.getExtentPoolID();
            if (poolID != null) {
                // 'P' plus the pool number, so pool 3 gives 'P3'. The pool name and the RAID
                // bookkeeping below need the CachedExtentPool that getExtentPools stored under
                // this ID's text.
                ht.put(TPCESSNIConstants.rankLabelArray[TPCESSNIConstants.rankLabels.extpoolid.ordinal()], 
                "P" + poolID.getExtentPoolNumber());

                // get cached extent pool
                CachedExtentPool cep = (CachedExtentPool)cacheHash.get(poolID.toString());
                // print name
                ht.put(TPCESSNIConstants.rankLabelArray[TPCESSNIConstants.rankLabels.extpoolname.ordinal()], cep.getPoolUserName());
                // add RAID information
                cep.addRAIDLevel( raidLevel );
            }
            NIExtentType extentType = rank.getExtentType();
            if (extentType instanceof NIExtentTypeFB) {
                ht.put(TPCESSNIConstants.rankLabelArray[TPCESSNIConstants.rankLabels.stgtype.ordinal()],
                       "fb");
            } else if (extentType instanceof NIExtentTypeCKD) {
                ht.put(TPCESSNIConstants.rankLabelArray[TPCESSNIConstants.rankLabels.stgtype.ordinal()],
                "ckd");
            }

            // Total extents of the rank, written as decimal text.
            ht.put(TPCESSNIConstants.rankLabelArray[TPCESSNIConstants.rankLabels.exts.ordinal()],
                  Long.toString(rank.getNumExtents()));

            //Used extents
            NILogicalConfigurationService logConfigService = services.getLogicalConfigurationService();
            // One extra service call per rank for the used extent count; a null result leaves that
            // column empty.
            NIExtentUsageResult result = logConfigService.queryExtentUsage((NIRankID)rank.getID());
            if (result != null) { 
                // we do get a result object
                ht.put(TPCESSNIConstants.rankLabelArray[TPCESSNIConstants.rankLabels.usedexts.ordinal()],
                       Integer.toString(result.getNumExtentsUsed()));
            }
            return ht;
        } catch(Exception ex){
        	// Any failure while building the rank row becomes an EPHdlrRunException, which stops
        	// the rank section.
        	throw new EPHdlrRunException(ex);
        }
    }

    /**
     * @param state
     * @return
     * get the String representation of the rank configuration state.
     */
    private String getStateString(int state) {
        // Every state value not listed below, including 0, reads as 'normal'.
        String stateStr = "normal";
        
        if (state == 6) {
             stateStr = "errors";
        } else if (state == 12) {
            stateStr = "out_of_sync";
        } else if (state == 9) {
            stateStr = "pending";
        } else if (state == 16) {
             stateStr = "pending_error";
        } else if (state == 1) {
            stateStr = "configuring";
         } else if (state == 56) {
             stateStr = "deconfiguration_error";
         } else if (state == 5) {
            stateStr = "deconfiguring";         
         } else if (state == 4) {
             stateStr = "depopulating";
         }  else if (state == 3) {
             stateStr = "reserved";
         }  else if (state == 2) {
             stateStr = "unassigned";
         }
        return stateStr;
    }

 	/**
     * 
     * @param raidType
     * @return RAID level (5, 6 or 10)
     */
    private int getRaidType(NIRaidType raidType) {
        String methodName = "getRaidType";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName);
        // Anything that is neither RAID 10 nor RAID 6, including null, counts as 5.
        int type = 5;
        if( raidType instanceof NIRaidType10){
            type = 10;
        } 
        if( raidType instanceof NIRaidType6){
            type = 6;
        }
        cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);	
        return type;
    }

    /**
     * Drives through the NIExtentPools and creates property Strings for each Extent Pool.
     *
     * @param essID (NIESSID)
     * @param out (PrintWriter)
     */
    private void getExtentPools(PrintWriter out, NIESSID essID) throws EPHdlrRunException {
        String methodName ="getExtentPools()";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName,new Object[]{out});
        cMsgLogger.message(Level.INFO,CLASS_NAME,methodName,"HWNEP0013I",
                new Object[]{essID.getType()+"-"+essID.getManufacturePlant()+essID.getSequence()});
        try {
            NILogicalConfigurationService logConfigService = services.getLogicalConfigurationService();
            // Asked once per image; the answer decides, for every pool, whether its encryption
            // group is read.
            boolean getEncryptionGroup = isEncryptionSupported(essID);
            NIConfigQueryResult result = logConfigService.getExtentPools(essID);
            // Maps pool IDs to repository data, so each pool's lookup is a table read rather than
            // a service call; pools without an entry get null.
            Hashtable<NIExtentPoolID, NISefcStorage> poolID2SefcHT = new Hashtable<NIExtentPoolID, NISefcStorage>();
            try{
                // An NIUnsupportedException here is only traced, leaving the map empty so every
                // pool reports virtual capacity 0. Other failures reach the outer catch and stop
                // the section.
                NIConfigQueryResult sefcResults = logConfigService.getSefcStorage(essID, true);
                if(sefcResults!=null){
                    List<NISefcStorage> SEFCs = (List<NISefcStorage>)sefcResults.getResourceList();
                    if(sefcResults!=null){
                        for(NISefcStorage sefc:SEFCs){
                            poolID2SefcHT.put(sefc.getExtentPoolId(), sefc);
                        }
                    }
                }
            }catch(NIUnsupportedException ue){
                // repository information is not supported, only trace it.
                cTraceLogger.text(Level.INFO, CLASS_NAME, methodName,  "Unable to retrieve repository information: "
                                + "getSefcStorage() function call threw an NIUnsupportedException." );
            }
            if (result != null) { 
                List list = result.getResourceList();
                for (int j = 0; j < list.size(); j++) {
                    NIExtentPool extPool = (NIExtentPool)list.get(j);
                    printHeader(out,"ShowProperties % showextpool\n"+
                            "## showextpool -dev IBM.2107-1300271 p3");
                    printPropertiesData(out, 
                                        getExtentPool(extPool, 
                                                      getEncryptionGroup, 
                                                      poolID2SefcHT.get((NIExtentPoolID)extPool.getID())), 
                                        TPCESSNIConstants.epLabelArray, 
                                        "");
                }
            }
        } catch(Exception ex) {
        	throw new EPHdlrRunException(ex);
        } finally {
            cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
        }
    }
    /**
     * 
     * Decide if the API supports encryption or not.  If encryption
     * is supported, then the caller will be able to make getEncryptionGroup call
     * to get different information from getEncryptionGroups. 
     *
     * @return true if encryption is supported
     */
    protected boolean isEncryptionSupported( NIESSID essID ) {
    	boolean encryptionIsSupported = false;
    	try {
            // Any failure of the query, including a null result, leaves the answer false.
            NIQueryEncryptionGroupsResult egr = services.getLogicalConfigurationService().getEncryptionGroups(essID);
    		encryptionIsSupported = egr.isEncryptionSupported();
    	} catch (Exception ex) {
    		// ignore this exception, the only return for this function is a bool
    		// never return true from the exception
    	}
		return encryptionIsSupported;
	}

	/**
     * 
     * Creates properties of an Extent Pool
     *
     * @param extPool (NIExtentPool)
     * @return Hashtable ht 
     */
    protected Hashtable<String,String> getExtentPool(NIExtentPool extPool
    		                                                   , boolean getEncryptionGroup
    		                                                   , NISefcStorage sefc) throws EPHdlrRunException {

    	Hashtable<String,String> ht = new Hashtable<String,String>();

    	try {
    		NIExtentAvailabilityResult extAvail;
    		NILogicalConfigurationService logConfigService = services.getLogicalConfigurationService();
    		ht.put(TPCESSNIConstants.epLabelArray[
    				TPCESSNIConstants.epLabels.name.ordinal()], extPool.getUserName());

    		NIExtentPoolID poolID = (NIExtentPoolID)extPool.getID();
    		String ID = poolID.toString();
    		// The displayed ID replaces every '/' with '-', so 'X/P3' becomes 'X-P3'; the cache
    		// key below keeps the original text.
    		ht.put(TPCESSNIConstants.epLabelArray[
    				TPCESSNIConstants.epLabels.id.ordinal()], ID.replace('/', '-'));

    		// save this information to the cache
    		CachedExtentPool cep = new CachedExtentPool(extPool.getUserName(),poolID);
    		// Replaces any earlier entry for the same pool; getRank and getVolumeData look it up
    		// by this exact text.
    		cacheHash.put(ID,cep);

    		NIExtentType extentType = extPool.getExtentType();
    		if (extentType instanceof NIExtentTypeFB) {
    			ht.put(TPCESSNIConstants.epLabelArray[
    					TPCESSNIConstants.epLabels.stgtype.ordinal()], "fb");
    		} else if (extentType instanceof NIExtentTypeCKD) {
    			ht.put(TPCESSNIConstants.epLabelArray[
    					TPCESSNIConstants.epLabels.stgtype.ordinal()], "ckd");
    		}

    		// Get extent pool limiting values
    		float extentLimit = 0.0f;
    		// The enabled flag is written as the text 'true' or 'false'.
    		if ( extPool.isExtentLimitEnabled() ) {
    			extentLimit = extPool.getExtentLimit();
    			ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.is_extent_limit_enabled.ordinal()],
    					"true");
    		} else {
    			ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.is_extent_limit_enabled.ordinal()],
    					"false");
    		}

    		String totalStorage = null;
    		String availableStorage = null;
    		
    		// Queried for every pool, because the allocated virtual extents, the tier count and
    		// the fallback availability all come from it.
    		extAvail = logConfigService.queryExtentAvailability((NIExtentPoolID)extPool.getID());

    		// use the configuration advisor data if available, the extent counts otherwise.
			NIConfigurationAdvisor ca = new NIConfigurationAdvisor(services);
			NIExtentPoolClientData epcd = null;
			List results = ca.getExtentPoolClientData(
					 extPool.getID().getESS(),
					 new NIExtentPool[]{extPool});
            // With advisor data, total and available are GB values in decimal text; otherwise they
            // are extent counts. The unit of these two columns therefore depends on which branch
            // ran.
            if(results != null && results.size()>0){
				epcd = (NIExtentPoolClientData)results.get(0);
				totalStorage= Double.toString(epcd.getTotalStorageGB());
				availableStorage = Double.toString(epcd.getAvailableStorageGB());
            } else {
				totalStorage= Long.toString(extPool.getNumExtents());
				availableStorage = Long.toString(extAvail.getNumAvailableExtents());
            }

    		ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.totlstor.ordinal()],
    				totalStorage);
    		ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.availstor.ordinal()],
    				availableStorage);
    		
    		// Virtual extents over total storage, times 100, computed as a float; 150 virtual
    		// extents over a total of '100' gives 150.0. Because the division is in float, a total
    		// of 0 gives Infinity or NaN rather than an exception.
    		float overAllocation = ((extPool.getNumVirtualExtents() / (Float.parseFloat(totalStorage)))*100);
    		ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.physical_overallocation_percentage.ordinal()],
    				Float.toString(overAllocation));

    		ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.used_virtual_cap.ordinal()],
    				Long.toString(extAvail.getNumAllocatedVirtualExtents()));



    		ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.rankgrp.ordinal()],
    				Integer.toString(extPool.getRankGroup()));
    		ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.numvols.ordinal()],
    				Integer.toString(extPool.getNumVolumes()));
    		if (getEncryptionGroup) {
    			try {
    				// only entered depending on the return value from isEncryptionSupported().
    				NIEncryptionGroupID encryptionGroup = extPool.getEncryptionGroupID();
    				if (encryptionGroup != null) {
    					ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.encryption.ordinal()],
    							encryptionGroup.toString());
    				}
    			} catch(Exception ex){
    				// a failure here should not stop execution
    			}
    		}

    		// 0 writes 'below', 10 writes 'full', and every other value writes 'exceeded'.
    		int status = extPool.getExtentStatus();
    		if (status == 0) {
    			ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.status.ordinal()], "below");
    		} else if (status == 10) {
    			ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.status.ordinal()], "full");
    		} else {
    			ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.status.ordinal()], "exceeded");
    		}
    		
    		// Without repository data only the virtual capacity is written, as '0'; the repository
    		// columns stay empty.
    		if(sefc!=null) {
    			ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.virtual_cap.ordinal()],
    					Long.toString(sefc.getVirtualCapacityRequested()));
    			
    			
    			ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.repository_capacity.ordinal()],
    					Long.toString(sefc.getRepositoryCapacity()));
    			
    			ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.used_repository_cap.ordinal()],
    					Long.toString(sefc.getRepositoryCapacityUsed()));
    			
    		} else {
    			ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.virtual_cap.ordinal()],
    					"0");
    		}
    		
    		ht.put(TPCESSNIConstants.epLabelArray[TPCESSNIConstants.epLabels.numtiers.ordinal()],
    				Integer.toString(extAvail.getNumTiers()));


    		return ht;
    	}catch(Exception ex){
    		throw new EPHdlrRunException(ex);
    	}
    }

    
    /**
     * Get the ids of all Storage Images.
     *
     * @return NIESSID[]
     */
    private NIESSID[] getStorageImageList() throws EPHdlrRunException {
    	return getStorageImageList(null);
    }

    /**
     * Get the ids of the Storage Images.
     *
     * @param imageName - string for name of device to gather.
     * If not null, then this image only is returned.
     * @return NIESSID[]
     */
    protected NIESSID[] getStorageImageList(String imageName) throws EPHdlrRunException {
    	final String methodName = "getStorageImage";
        cTraceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, "getStorageImage",new Object[]{imageName});
        NIESSID[] essIDs = null;

        String hmcIP = cProperties.getProperty("DEVICE_HMC");
        // The log names the requested image, or the DEVICE_HMC value when no image name was given.
        cMsgLogger.message(Level.INFO, CLASS_NAME,"getStorageImage","HWN021708I",
        		new Object[]{imageName!=null?imageName:hmcIP});
        try{
            NIDomainService domainService = services.getDomainService();
            NIConfigQueryResult result = domainService.getESSs();
            // An unsuccessful domain query logs HWNEP0003E with the error code and throws; the
            // catch below wraps that exception once more.
            if(!result.isSuccessful()){
        	    cMsgLogger.message(Level.ERROR, CLASS_NAME, methodName,
                                   "HWNEP0003E",new Object[]{Integer.valueOf(result.getCode())});
	            throw new EPHdlrRunException("Retrieval of storage image list failed with error code: "+ result.getCode());
            }
            List list = result.getResourceList();
            if(list!=null){
            	// if name is specified, then only one will be found, make array one element.
            	if(imageName == null) {
            		essIDs = new NIESSID[list.size()];
            	} else {
            		essIDs = new NIESSID[1];
            	}
            	int essCount = 0;
                for(int i=0; i< list.size(); i++){
                	NIESS ess = (NIESS)list.get(i);
                	NIESSID essID = (NIESSID)ess.getID();
                	// The comparable name is type, '-', plant and sequence, so type 'T', plant 'P'
                	// and sequence '7' give 'T-P7'; matching ignores case.
                	String essImageName = essID.getType()+"-"+
                					  essID.getManufacturePlant()+
                					  essID.getSequence();
                	if(imageName == null) {
                		 essIDs[essCount++] = (NIESSID)ess.getID();
                	} else if(essImageName.equalsIgnoreCase(imageName)) {
                		essIDs[essCount++] = (NIESSID)ess.getID();
                	}

                }
            } else {
            	// A null list gives an empty array, so doDiscovery writes nothing and doProbe
            	// reports that no image matched.
            	essIDs = new NIESSID[0];
            }
        } catch (Exception e) {
        	throw new EPHdlrRunException(e);
        } finally {
        	cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,"getStorageImage");
        }
        return essIDs;
    }

    
    /**
     * 
     * Writes the properties of a Storage Image
     *
     * @param out (PrintWriter)
     * @param essID (NIESSID)
     */
    private void outputStorageImage(PrintWriter out, NIESSID essID) throws EPHdlrRunException {
        final String methodName = "outputStorageImage";
        cTraceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, "outputStorageImage",new Object[]{out});
        try{
            NIDomainService domainService = services.getDomainService();
            NIConfigQueryResult result = domainService.getESSs(new NIESSID[]{essID});
            if(result != null){
                List list = result.getResourceList();
                // The section is written only when exactly one image comes back for the ID;
                // otherwise nothing is written and no error is raised.
                if(list!=null && list.size()==1){
                	NIESS ess = (NIESS)list.get(0);
                	printHeader(out,"ShowProperties % storageimage");  
                    printPropertiesData(out, getStorageImage(ess), TPCESSNIConstants.siLables, "");
                }
            } 
        } catch (Exception e) {
        	throw new EPHdlrRunException(e);
        } finally {
        	cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,"outputStorageImage");
        }
    }

       
    
    /**
     * Drives through the NIStorageServers and creates property Strings of each CEC in a given Storage Image
     *
     * @param essID (NIESSID)
     * @param out (PrintWriter)
     */
    private void getStorageServers(PrintWriter out, NIESSID essID) throws EPHdlrRunException {
        NIStorageServerID lparID;
        String methodName = "getStorageServers";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME, "getStorageServers"); 
        try {
            NIPhysicalConfigurationService physicalConfigService = services.getPhysicalConfigurationService();
			// Returns the servers of every image; the ESS ID comparison below keeps those of the
			// requested one.
			NIConfigQueryResult configResult = physicalConfigService.getStorageServers();
            List list = configResult.getResourceList();
            if(list!=null){  
                // The header and column line are written whenever a list comes back, even if no
                // server belongs to this image.
                printHeader(out,"PropertyList % lsserver\n"+
                		"## lsserver ");                
                out.println("ID" + DEFAULT_DELIMITER + "LIC Version" + DEFAULT_DELIMITER + "Status");
                for (int i = 0; i < list.size(); i++) {
                    NIStorageServer lpar = (NIStorageServer)list.get(i);
                    lparID = (NIStorageServerID)lpar.getID();
                    if (lparID.getESSID().equals(essID)) {
                        String id = lpar.getID().toString();
                        NIVersion mcLevel = lpar.getLICVersion();
                        // the MicroCode level determines special behavior later on.
                        if(mcLevel == null) {
							// A server without a LIC version stops the job with HWNEP0129E, since
							// the volume section later depends on the version.
							cMsgLogger.message(Level.ERROR, CLASS_NAME, methodName, "HWNEP0129E");
							throw new EPHdlrRunException("Retrieved empty MicrocodeLevel for lpar: "+lpar.getLparName());
                        }
                        // Each row holds the server ID after '/', the LIC version joined with dots
                        // and the server state, separated by '%'.
                        out.println( id.substring(id.indexOf('/')+1) 
                        		     + DEFAULT_DELIMITER 
                        		     + convertIntArrayToString(mcLevel.getVersion(), '.') 
                        		     + DEFAULT_DELIMITER 
                        		     + lpar.getServerState());
                        // When several servers match, the version of the last one is kept for
                        // getLSSandStorageVolumes.
                        microCodeLevel =  mcLevel.getVersion();
                    }
                }
            }
        } catch (Exception e) {
        	throw new EPHdlrRunException(e);
        } finally {
        	cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME, "getStorageServers");
        }
    }

	/**
	 * Converts an array of int values to a string.
	 */
	public static String convertIntArrayToString(int[] intArray, char separator) {
		// Joins the numbers with the separator, so {7, 5, 2} with '.' gives '7.5.2'; an empty
		// array returns null.
		String str = null;
		for (int i = 0; i < intArray.length; i++) {
			if (str == null) {
				str = new String(new Integer(intArray[i]).toString());
			} else {
				str = str + separator + new Integer(intArray[i]).toString();
			}
		}
		return str;
	}

    /**
     * 
     * Creates properties of a Storage Image
     *
     * @param ess (NIESS)
     * @return Hashtable ht
     */
    protected Hashtable<String,String> getStorageImage(NIESS ess) throws EPHdlrRunException {
        Hashtable<String,String> ht = new Hashtable<String,String>();
        String ID = ess.getID().toString();

        // The image ID column keeps the text after '/'.
        ht.put(TPCESSNIConstants.siLables[0],
               ID.substring(ID.indexOf('/') +1));
        ht.put(TPCESSNIConstants.siLables[1],
               ess.getModel());	

		ht.put(TPCESSNIConstants.siLables[2],
                getESSState(ess.getState()));

        // Cache and NVS sizes are written with a ' MB' suffix.
        ht.put(TPCESSNIConstants.siLables[3],
               Integer.toString(ess.getCacheMemory())+" MB");
	
        ht.put(TPCESSNIConstants.siLables[4],
               Integer.toString(ess.getNVSMemory())+" MB");

        // The WWNN comes from the ESS part of the image ID and prints as unsigned lowercase hex.
        ht.put(TPCESSNIConstants.siLables[6],
               Long.toHexString(
                   ess.getID().getESS().getWWNN()));

        // EasyTier automatic mode
        ht.put(TPCESSNIConstants.siLables[8],
               Integer.toString(ess.getSmartTierMode()));

        // EasyTier monitoring mode
        ht.put(TPCESSNIConstants.siLables[9],
               Integer.toString(ess.getSmartTierMonitoringMode()));
      
        try {
        	   // Total capacity comes from the configuration advisor, written as decimal text with
        	   // ' GB'; a failure here stops the whole image section.
        	   NIConfigurationAdvisor ca = new NIConfigurationAdvisor(services);
	       ht.put(TPCESSNIConstants.siLables[5],
	              Double.toString(ca.getTotalStorageGB((NIESSID)ess.getID())) + " GB");
        } catch(Exception ex) {
            throw new EPHdlrRunException(ex);
        }

        // The CPU column is filled only for a count above 0, and the cable type column only for a
        // non-null value; otherwise both stay empty.
        int numCPUs = getNumCPUs((NIESSID)ess.getID());
        if (numCPUs > 0) {
            ht.put(TPCESSNIConstants.siLables[7],
                   Integer.toString(numCPUs));
        }

        String cableType = getCableType((NIESSID)ess.getID());
        if (cableType != null) {
            ht.put(TPCESSNIConstants.siLables[10],
                   cableType);
        }

       return ht;

    }
    
	   
    private String getESSState(NIESSState state){
        String methodName = "getESSState()";
	cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName);
        // Any state not matched below, including null, reads as 'Offline'.
        String str = "Offline";
        if (state instanceof NIESSStateOnline){
            str = "Online";
        } else if (state instanceof NIESSStateFenced){
            str = "Fenced";
        } else if (state instanceof NIESSStateForcedQuiescing){
            str = "ForcedQuiescing";
        } else if (state instanceof NIESSStateQuiescing) {
            str = "Quiescing";	
        } else if (state instanceof NIESSStateQuiescingException) {
            str = "QuiescingException";
        } else if (state instanceof NIESSStateResuming){
            str = "Resuming";
        }
	cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
        return str;
    }
    
    
    protected void printHeader(PrintWriter out, String header){
        // The separator holds two line breaks and println adds a third, so blank lines precede
        // each header.
        out.println(sectionSeparatorString);
        out.println(header);
    }
    
    protected void printPropertiesData(PrintWriter out, Hashtable dataHT, String[] labels, String separator) {
        String methodName = "printPropertiesData()";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName,new Object[]{out, dataHT, labels, separator});
        if(out != null) {
            // A null table writes nothing for this call.
            if(dataHT == null) return;
            
            // Writes one line per label in the labels' order: the label, two tabs, the separator,
            // a space and the value. A missing value ends the line after the separator; with
            // separator '', label 'name' and value 'p1' give 'name', two tabs, ' p1'.
            for (int i = 0; i < labels.length; i++) {
                Object value = dataHT.get(labels[i]);
                if(value == null) {
                    out.println(labels[i] + "\t\t" + separator  + "");
                } else {
                    out.println(labels[i] + "\t\t" + separator + " " + value.toString());
                }
            }
        }
        cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
    }
    
    /**
     * Joins the strings with the separator, but returns null rather than an empty string for an
     * empty array; getArraySiteData tests that null to leave the column empty.
     */
    private String strArrayToString(String[] strArray, String separator) {
        StringBuffer str = null;
        for (int i = 0; i < strArray.length; i++) {
            if (str == null) {
                str = new StringBuffer();
                str.append(strArray[i]);
            } else {
                str.append(separator+strArray[i]);
            }
        }
        return str == null ? null : str.toString();
    }

    
    protected void printPropertyListHeader(PrintWriter out, String header, String[] labels){
    	 String methodName = "printPropertyListHeader";
         cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName);
         if(out != null) {
             printHeader(out, header);
             StringBuffer sb = null;
             // Joins the labels with '%' into the column line, so the data rows of
             // printPropertyListData line up with it by position.
             for (int i = 0; i < labels.length; i++) {
            	 if(sb == null) {
            		 sb = new StringBuffer();
            		 sb.append(labels[i]);
            	 } else {
            		 sb.append(DEFAULT_DELIMITER);
            		 sb.append(labels[i]);
            	 }
            }
            out.println(sb.toString());	
         }
        cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
    }
    
    protected void printPropertyListData(PrintWriter out, Hashtable dataHT, String[] labels) {
        String methodName = "printPropertyListData";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName,new Object[]{out, dataHT, labels});
        if(out != null) {
            if(dataHT == null) return;
            
            StringBuffer sb = null;
            // Missing values become empty fields, so positions stay aligned with the header;
            // labels a, b, c with only a=1 and c=3 give '1%%3'.
            for (int i = 0; i < labels.length; i++) {
            	String strValue = "";
                Object value = dataHT.get(labels[i]);
                if(value != null) {
                	strValue = value.toString();
                }
                if(sb == null) {
            		 sb = new StringBuffer();
            		 sb.append(strValue);
            	 } else {
            		 sb.append(DEFAULT_DELIMITER);
            		 sb.append(strValue);
            	 }
            }
            out.println(sb.toString());	
        }
        cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
    }


    /**
     * Drives through the FlashCopy relationships of a given LSS and writes source and target of each
     *
     * @param out (PrintWriter)
     * @param lss (NILSS)
     */
    protected void getFlashCopyRelationshipList(PrintWriter out, NILSS lss) throws EPHdlrRunException {
    	try {
            NIFlashCopyService 	 flashCopyService    = services.getFlashCopyService();

            // Asks for every relationship whose volumes lie between numbers 0 and 0xff of this
            // LSS.
            NICopyServicesQueryResult copyServicesResults = flashCopyService.queryRelationship(new NIVolumeID((NILSSID)lss.getID(),0)
                                                                                                           ,new NIVolumeID((NILSSID)lss.getID(),0xff));
            Vector<NIRelationship> relationships = copyServicesResults.getRelationshipList();

            // The fcmap table, header included, is written only when the LSS has relationships.
            if(!relationships.isEmpty()) {
                printPropertyListHeader(out, "PropertyList % fcmap", TPCESSNIConstants.fcmapLabels);
                for(NIRelationship arel:relationships) {
                    NIResourceIDPair rp = arel.getResourcePair();
                    NIResourceID source = rp.getSource();
                    NIResourceID target = rp.getTarget();
                    // Source and target print in their full toString form, not reduced to the text
                    // after '/'.
                    out.println(source+DEFAULT_DELIMITER+target);                    		
                }
            }
    	} catch(Exception ex){
    		throw new EPHdlrRunException(ex);
    	}
    }


    /**
     * Drives through the remote copy relationships of a given LSS and writes source, target and
     * whether the copy is synchronous for each
     *
     * @param out (PrintWriter)
     * @param lss (NILSS)
     */
    protected void getRemoteCopyRelationshipList(PrintWriter out, NILSS lss) throws EPHdlrRunException {
        String methodName = "getRemoteCopyRelationshipList";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName);
        try{
            NIPPRCService remoteCopyService = services.getPPRCService();

            NICopyServicesQueryResult copyServicesResults = remoteCopyService.queryRelationship(new NIVolumeID((NILSSID)lss.getID(),0)
                                                                                                            ,new NIVolumeID((NILSSID)lss.getID(),0xff));


            Vector<NIRelationship> relationships = copyServicesResults.getRelationshipList();


            if(!relationships.isEmpty()) {
                // As with FlashCopy, the rcmap table and its header appear only when relationships
                // exist.
                printPropertyListHeader(out, "PropertyList % rcmap", TPCESSNIConstants.rcmapLabels);

                for(NIRelationship rel:relationships) {
                    NIResourceIDPair rp = rel.getResourcePair();
                    NIResourceID source = rp.getSource();
                    NIResourceID target = rp.getTarget();
                    // The attributes are cast to the remote copy attribute type to read whether
                    // the copy is synchronous; the result is written as true or false in the third
                    // column.
                    NIPPRCAttribute attr = (NIPPRCAttribute)rel.getAttributes();
                    boolean isMetroMirror = attr.isSynchronous();
                    out.println(source+DEFAULT_DELIMITER+target+DEFAULT_DELIMITER+isMetroMirror);
                }
            }
        } catch(Exception ex){
            throw new EPHdlrRunException(ex);
        } finally {
            cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
        }
    }
    
    private int getNumCPUs(NIESSID essID) throws EPHdlrRunException{
        String methodName = "getNumCPUs";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName);
        // -1 means no count was found; getStorageImage then leaves the CPU column empty.
        int cpus = -1;

        try {
            NIDomainService dms = services.getDomainService();
            NIConfigQueryResult result = dms.getStorageFacilities();
            if(result !=null){
                List list = result.getResourceList();
                if(list!=null){
                    for(int j=0; j< list.size();j++){
                        NIStorageFacility sf = (NIStorageFacility)list.get(j);
                        NIStorageFacilityID sfID = (NIStorageFacilityID)sf.getID();
                        // Every facility belonging to the image is checked, and the last match
                        // sets the value.
                        if(sfID.getESS().equals(essID)){
                            String model = sf.getModel();
                            String config = Integer.toString(sf.getConfiguration());
                            if(model.equals("961")){
                                // first digit is the number of nodes, the last two the cpus per node.
                                if(config.length() == 4){
                                    // Only a four-digit configuration is used, and its second
                                    // digit is skipped; 2016 gives 2 nodes times 16, which is 32.
                                    int nodes = Integer.parseInt(config.substring(0,1));
                                    int cpusPerNode = Integer.parseInt(config.substring(2));
                                    cpus = nodes * cpusPerNode;
                                } 
                            } else if(model.equals("941") || model.equals("951")) {
                                // For these models the configuration number selects a fixed count;
                                // a number not listed leaves -1.
                                if( config.equals("1")) {
                                    cpus = 4;
                                } else if(config.equals("2")) {
                                    cpus = 8;
                                } else if(config.equals("3")) {
                                    cpus = 4;
                                } else if(config.equals("4")) {
                                    cpus = 16;
                                } else if(config.equals("5")) {
                                    cpus = 8;
                                }
                            } else if(model.equals("922") || model.equals("932")) {
                                // These models give a fixed count whatever their configuration.
                                cpus = 8;
                            } else if(model.equals("921") || model.equals("931")) {
                                cpus = 4; 
                            }   
                        }	
                    }
                }
            }
        }catch(NIUnsupportedException unsupported){
            // An unsupported query is only traced and the count stays -1; any other failure stops
            // the image section.
            cTraceLogger.exception(Level.DEBUG_MAX,CLASS_NAME,"getProcessorComplexEnclosures is not supported for this device", unsupported);
        }catch(Exception e) {
            throw new EPHdlrRunException(e);
        }
        return cpus;
    }
    
    /**
     * Gets the cable type of the storage system from its location code:
     * business for AB1 or AB2, enterprise otherwise.
     * @param essID
     * @return cable type, or null if it cannot be determined
     * @throws EPHdlrRunException
     */
    private String getCableType(NIESSID essID) throws EPHdlrRunException {
        String methodName = "getCableType";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName);
        String cableType = null;
        String location = null;
        try {
		    // 1. get location, rack id and rack number from the rack enclosures of the device.
			// 2. if no location was found, find the storage facility of the device and
			//    get the location code of the rack with that id.
			// 3. determine the type from the location.
            int rackID = -1;
            int rackNumber = -1;
            NIPhysicalConfigurationService pcs = services.getPhysicalConfigurationService();
            NIConfigQueryResult reResult = pcs.getRackEnclosures(essID);
            if(reResult!=null){
                List reList = reResult.getResourceList();
                if(reList!=null){
                    // When several rack enclosures exist, the location, rack ID and rack number of
                    // the last one are kept.
                    for(int j=0; j< reList.size();j++){
                        NIRackEnclosure re = (NIRackEnclosure)reList.get(j);
                        location = re.getLocation();
                        rackID = re.getRackID();
                        rackNumber = re.getRackNumber();
                    }
                }
            }
            if(location == null) {
                // step 2. find the storage facility of the device.
                NIStorageFacilityID sfID = null;
                NIDomainService ds = services.getDomainService();
                NIConfigQueryResult sfResult = ds.getStorageFacilities();
                if(sfResult!=null){
                    List sfList = sfResult.getResourceList();
                    if(sfList!=null){
                        for(int j=0; j< sfList.size();j++){
                            NIStorageFacility sf = (NIStorageFacility)sfList.get(j);
                            NIStorageFacilityID checkID = (NIStorageFacilityID)sf.getID();
                            if(checkID.getESS().equals(essID)){
                                sfID = checkID;
                                break;
                            }
                        }
                    }
                }
                // Step 2 runs only with a facility and both rack values from step 1; a rack
                // enclosure that reported a null location still supplies those values.
                if(sfID!=null && rackID!=-1 && rackNumber!=-1) {
                    NIRack rack = null;
                    // The rack ID object is built from the facility ID and the rack number as
                    // text.
                    NIRackID rID =   (rackNumber != -1)?
                    			new NIRackID(sfID,Integer.toString(rackNumber)):
                    			new NIRackID(sfID,Integer.toString(rackID));
                    
                    // get the rack by its id and take its location code.
                    NIConfigQueryResult rResult = pcs.getHardwareResourceByID(rID);
                    if(rResult != null) {
                        List rList = rResult.getResourceList();
                        if(rList!=null){
                            // When several racks come back, the last one is used.
                            for(int j=0; j< rList.size();j++){
                                rack = (NIRack)rList.get(j);
                            }
                        }
                    }
                    if(rack !=null) {
                        location = rack.getLocationCode();
                    }
                }
            }

            // step 3. split the location at the dots and determine the type from the second token.
            if( location != null) {
                String[] locInfo = null;
                if(location.indexOf(".")!=-1) {
                    // Splits at literal dots, so 'U1.AB2.X' gives tokens 'U1', 'AB2' and 'X' and
                    // the type 'business', while 'U1.C3' gives 'enterprise'. A location without a
                    // dot, or ending at its only dot, leaves the type null.
                    locInfo = location.split("\\.");

                    // if there is a dot at the end, then this will only be one element.
                    if(locInfo.length > 1 && locInfo[1] !=null) {
                        cableType = (locInfo[1].equalsIgnoreCase("AB1")||locInfo[1].equalsIgnoreCase("AB2"))?
                                                "business":
                                                "enterprise";
                    }
                }
            }
        } catch(Exception e) {
            // Any failure, including in the rack lookups, is wrapped and stops the image section;
            // it does not just leave the type null.
            throw new EPHdlrRunException(e);
        }
        return cableType;
    }
    
}

/*
 * Gathers a chosen set of storage resources on one storage image and writes their properties to
 * the output stream as text sections. Callers add resources through the build methods: extent
 * pools (each also pulls in every rank assigned to it), LSSs, volume group IDs and SCSI host port
 * IDs. Each kind is kept in its own set, so a resource added twice is written once. run() fills
 * these sets from comma-separated properties, while the provisioning driver fills them through
 * shared task calls instead. runMiniProbe reads the sets afterwards, so cESS and services must be
 * set and all build calls made before it runs.
 */
package com.ibm.tpc.ep.ds;

import com.ibm.log.Level;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.ds.task.EP_DS_Task_Helper;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class EP_DS_CLI_MiniProbe extends EP_DS_CLI_Probe
{
   
    /**
     * Properties supported by this mini probe
     */
    public static final String LSS_LIST              = "lss_list";
    public static final String POOL_LIST             = "pool_list";
    public static final String VG_LIST               = "vg_list";
    public static final String HOST_LIST             = "host_list";
   
    /**
     * Storage image that every ID built here belongs to; it stays null until a constructor or
     * setESS sets it, and the string build methods and runMiniProbe need it set.
     */
    private NIESS   cESS = null;
    
    /**
     * Resources to report, filled by the build methods and read only by runMiniProbe; duplicates
     * collapse according to each type's equals.
     */
    private HashSet<NIExtentPool>    cImpactedExtentPools    = new HashSet<NIExtentPool>();
    private HashSet<NIRank>          cImpactedRanks          = new HashSet<NIRank>();
    private HashSet<NILSS>           cImpactedLSSs           = new HashSet<NILSS>();
    private HashSet<NIVolumeGroupID> cImpactedVolumeGroupIDs = new HashSet<NIVolumeGroupID>();
    private HashSet<NISCSIHostPortID>    cImpactedSCSIHostPortIDs = new HashSet<NISCSIHostPortID>();
    
    /**
     * Set by the build methods, even when buildExtentPoolMiniProbe added nothing; runMiniProbe
     * writes nothing while it is false.
     */
    private boolean miniProbeBuilt = false;
    
    private static final String CLASS_NAME = EP_DS_CLI_MiniProbe.class.getName();
    
    /**
     * Leaves cESS null and does not create cacheHash, so an image must be set through setESS
     * before building.
     */
    public EP_DS_CLI_MiniProbe() {
       
    }
    
    /**
     * Used when the caller already holds the image; gives this probe its own empty cacheHash.
     */
    public EP_DS_CLI_MiniProbe(NIESS ess)
    {
        super();
        cESS = ess;
        cacheHash = new Hashtable<>();
    }
    
    public void setESS(NIESS ess)
    {
    	cESS = ess;
    }
    
    /**
     * Resolves cESS from DEVICE_IMAGE_NAME: the name is matched to storage image IDs, the first ID
     * is taken and the full image is queried through the domain service. cESS is replaced only
     * when the query returns exactly one resource; otherwise it keeps its earlier value and no
     * error is raised. Any query failure is wrapped in EPHdlrRunException.
     */
    protected void setESS() throws EPHdlrRunException
    {
        String imageName = (String)cProperties.get("DEVICE_IMAGE_NAME");
        if ( imageName == null ) {
            throw new EPHdlrRunException("In EP_DS_CLI_MiniProbe, required input parameter for probes, DEVICE_IMAGE_NAME not specified.");
        }
        
        NIESSID[] essIDs = getStorageImageList( imageName );
        // A null array, an empty array and a null first entry all count as no match.
        if (essIDs == null || essIDs.length == 0 || essIDs[0] == null) {
            throw new EPHdlrRunException("In EP_DS_CLI_MiniProbe, unable to find a storage image on DEVICE_HMC matching name " + imageName );
        }
        NIESSID essID = essIDs[0];
        
        try {
            // Progress advances before the query, so the step is counted even if the query then
            // fails.
            cBaseLayer.updateJobStatus( cStatusFilename, currentStep++, maxStep );
            NIDomainService domainService = services.getDomainService();
            NIConfigQueryResult result = domainService.getESSs( new NIESSID[]{essID} );
            if ( result != null ) {
                List list = result.getResourceList();
                if ( list != null && list.size() == 1 ) {
                    cESS = (NIESS)list.get(0);
                }
            }
        } catch ( Exception e ) {
            throw new EPHdlrRunException(e);
        }
    }
    
    /**
     * Connects, resolves the image, fills the sets from the properties, writes metadata and then
     * the probe output, advancing job progress between stages. When connectToDS8k returns false,
     * all probe work is skipped but the final job status and a sub-result of two "0" values are
     * still written. An exception from the probe work propagates after the finally block, so
     * neither final status write happens in that case.
     */
    @Override
    public void run() throws EPHdlrRunException
    {
        String mMethodName = "run";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,"run");
        
        PrintWriter printWriter = null;
        // Denominator passed with currentStep in each progress update of this run.
        maxStep = 4;
        
        if ( connectToDS8k(cProperties) ) {
        	 
            try {
                                  
                setESS();
                updateStep();
            	
                // Build the mini probe
                
                buildEPMiniProbe();
                // Created only after building succeeds, so a build failure leaves it null and the
                // finally block has nothing to close.
                printWriter = new PrintWriter(cOutputStream);
                writeMetaData( printWriter, cProperties );
                
                updateStep();
                
                runMiniProbe(printWriter);
                
            
            } finally {
                
            	// Runs on success and failure alike; closing the writer also closes cOutputStream,
            	// and the connection is dropped once probe output is done.
            	try {
                    // Let's always flush and close the stream
                    if(printWriter!=null) {
                    	printWriter.flush();
                    	printWriter.close();
                    }
                } catch (Exception ignore) {                }
                
                if(services!=null) {
                	services.disconnect();
            	}
            	
            }
        } 
                
        try {
            cBaseLayer.updateJobStatus( cStatusFilename, Integer.MAX_VALUE, -1 );
        } catch (IOException e) {
            throw new EPHdlrRunException("Could not update job status", e);
        }
            
        try {
            // Failures writing the sub-result file are ignored, unlike a failed job status update
            // above.
            cBaseLayer.updateSubJobResultStatus( cSubResultsFilename, new String[]{"0","0"} );
        } catch (Exception ignore) {        }
      
        cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,"run");
    }
    
    /**
     * Posts the current step and then advances it; a failed status write is ignored so progress
     * reporting never stops the probe.
     */
    private void updateStep() 
    {
        try { cBaseLayer.updateJobStatus( cStatusFilename, currentStep++, maxStep ); } catch (Exception ignore) {        }
    }
    
         
    // Determine whether an extent pool/LSS miniprobe or a volume group miniprobe needs to be created.
    protected boolean buildEPMiniProbe() throws EPHdlrRunException
    {

        // The mode depends only on whether pool_list is present: a present but empty pool_list
        // still takes the LSS path, where the empty list adds no pools. Without it, vg_list and
        // host_list both become required.
        boolean succeeded = false;

        // The assumption is that we'll always have either a pool list or VG. If no pool list is given,
        // we build a VG miniProbe.
        if (retrieveOptionalProperty(POOL_LIST,      cProperties, -1) != null) {

            succeeded = buildEPLSSMiniProbe();
        } else {

            succeeded = buildEPVGMiniProbe();
        }

        return succeeded;
    }

   
    /**
     * Every volume group entry is recorded before any host entry, and the first entry that fails
     * to parse throws and stops the rest. For example vg_list "3,7" with host_list "12" records
     * volume groups 3 and 7 and host port 12, while "3, 7" records 3 and then fails on " 7".
     */
    protected boolean buildEPVGMiniProbe() throws EPHdlrRunException
    {
        boolean succeeded = false;
        
        String vgList   = retrieveRequiredProperty(VG_LIST,       cProperties, -1);
        String hostList = retrieveRequiredProperty(HOST_LIST, cProperties, -1);

        String[] vgIDs  = vgList.split(",");
        String[] hostIDs = hostList.split(",");

        for (String vgID : vgIDs)
        {
           
            buildVolumeGroupMiniProbe(vgID);
        }

        for (String hostID : hostIDs)
        {
            
            buildHostMiniProbe(hostID);
        }
        
        return succeeded;
    }

    /**
     * Each pool ID is resolved through the helper and added with its ranks, then each optional LSS
     * number is resolved the same way and recorded.
     */
    protected boolean buildEPLSSMiniProbe() throws EPHdlrRunException
    {
        boolean succeeded = false;

        String poolList = retrieveRequiredProperty(POOL_LIST,      cProperties, -1);
     
        // Guards against splitting an empty string, which would yield one empty ID.
        if (poolList != null && poolList.length() > 0)
        {
            
            String[] poolIDs = poolList.split(",");
            
            for (String poolID : poolIDs)
            {
                NIExtentPool ePool = EP_DS_Task_Helper.retrieveRequestedExtentPool(cESS, poolID, services);

                buildExtentPoolMiniProbe(ePool);
            }
        }

        String lssList = retrieveOptionalProperty(LSS_LIST, cProperties, -1);
        
        if (lssList != null && lssList.length() > 0)
        {
            // The user can specify lss_list to regenerate data for any LSS.
            String[] lssIDs = lssList.split(",");

            for (String lssID : lssIDs)
            {
                // Integer.valueOf reads the entry as decimal, so "0,17" gives LSS 0 and LSS 17; a
                // non-numeric entry throws NumberFormatException unwrapped.
                int lssNum = Integer.valueOf(lssID);
                NILSS lss = EP_DS_Task_Helper.retrieveRequestedLSS(cESS, lssNum, services);

                buildLSSMiniProbe(lss);
            }
        }

        return succeeded;
    }

    /**
     * Adds the pool and every rank of the image whose extent pool ID equals the pool's ID,
     * filtering the image's full rank list rather than querying per pool. Ranks with no pool ID
     * are skipped. Returns true once the rank query finishes, even if it returned no result; when
     * cESS or services is null nothing is added and false is returned.
     */
    public boolean buildExtentPoolMiniProbe(NIExtentPool pool) throws EPHdlrRunException
    {
        boolean succeeded = false;
        
        if ( cESS != null && services != null ) {
            NILogicalConfigurationService logConfigService = services.getLogicalConfigurationService();
            // The pool is recorded before the rank query, so it stays in the set even when that
            // query throws.
            cImpactedExtentPools.add(pool);
            try {    
                NIConfigQueryResult result = logConfigService.getRanks( (NIESSID)cESS.getID() );
                if ( result != null ) {
                    List list = result.getResourceList();
                    NIRank rank = null;
                    NIExtentPoolID poolID = (NIExtentPoolID)pool.getID();
                    NIExtentPoolID epID   = null;
                    Iterator itr = list.iterator();
                    while ( itr.hasNext() ) {
                        rank  = (NIRank)itr.next();
                        epID = rank.getExtentPoolID();
                        if ( epID != null && epID.equals(poolID) ) {
                            cImpactedRanks.add(rank);
                        }
                    
                    }
                }
                succeeded = true;
            } catch ( Exception e ) {
                cTraceLogger.exception(Level.ERROR,CLASS_NAME,"buildExtentPoolMiniProbe",e);
                throw new EPHdlrRunException(e);  
            }
        }
        
        miniProbeBuilt = true;
        
        return succeeded;
    }

    
    /**
     * Only records the LSS; its volumes and copy relationships are queried later in runMiniProbe.
     */
    public void buildLSSMiniProbe(NILSS lss)
    {
        cImpactedLSSs.add(lss);

        miniProbeBuilt = true;
        
    }
      
    /**
     * The LSS is recorded only when the pool build returned true, meaning cESS and services were
     * set.
     */
    public boolean buildLSSMiniProbe(NIExtentPool pool, NILSS lss) throws EPHdlrRunException
    {
        boolean succeeded = false;

        if (buildExtentPoolMiniProbe(pool))
        {
            buildLSSMiniProbe(lss);
            succeeded = true;
        }

        return succeeded;
    }

    
    /**
     * Parses the entry as a decimal volume group number on cESS; a non-numeric entry or a null
     * cESS both end in EPHdlrRunException carrying the entry text.
     */
    public boolean buildVolumeGroupMiniProbe(String vgID) throws EPHdlrRunException
    {
       try {
    	   
        int vgNum = Integer.parseInt(vgID);
        NIVolumeGroupID volgrp = new NIVolumeGroupID( (NIESSID)cESS.getID(), vgNum );
        return buildVolumeGroupMiniProbe(volgrp);  
        
        } catch (Exception e)
        {
        	throw new EPHdlrRunException("Encountered an error building a volume group miniprobe from the string " + vgID );
        }
   
    }

    /**
     * Reduces the group to its ID so all three overloads fill the same set.
     */
    public boolean buildVolumeGroupMiniProbe(NIVolumeGroup vg) throws EPHdlrRunException   
    {
       return buildVolumeGroupMiniProbe((NIVolumeGroupID)vg.getID());
    }

    /**
     * Only the ID is kept; the group's properties are fetched in one batched query in
     * runMiniProbe.
     */
    public boolean buildVolumeGroupMiniProbe(NIVolumeGroupID vgID) throws EPHdlrRunException   
    {    
        cImpactedVolumeGroupIDs.add(vgID);
        miniProbeBuilt = true;
        
        return true;
    }
    
 
    
    /**
     * Same parsing and error handling as the volume group string form, applied to a decimal SCSI
     * host port number.
     */
    public boolean buildHostMiniProbe(String scsiHostPortID) throws EPHdlrRunException
    {
    	try {
    	  
          int portID = Integer.parseInt(scsiHostPortID);
          NISCSIHostPortID hpID = new NISCSIHostPortID( (NIESSID)cESS.getID(), portID );
          return buildHostPortMiniProbe(hpID);  
          
          } catch (Exception e)
          {
          	throw new EPHdlrRunException("Encountered an error building a host mini probe from string " + scsiHostPortID  );
          }
    }
    
    public boolean buildHostPortMiniProbe(NISCSIHostPortID scsiHostPortID) throws EPHdlrRunException
    {
        cImpactedSCSIHostPortIDs.add(scsiHostPortID);
        miniProbeBuilt = true;
        
        return true; 
    }


	/**
	 * Records the port and then the group; the group call is what sets miniProbeBuilt.
	 */
	public boolean buildHostPortMiniProbe(NISCSIHostPortID scsiHostPortID, NIVolumeGroup vg) throws EPHdlrRunException {
		
	       cImpactedSCSIHostPortIDs.add(scsiHostPortID);
	       
	       return buildVolumeGroupMiniProbe(vg);
	       
	    }   
	    
	    
	    
	/**
	 * Writes sections in a fixed order of kinds: storage image, extent pools, ranks, LSSs with
	 * their volumes and copy relationships, volume groups, then host types and host connections.
	 * Within one kind the order follows HashSet iteration and is not fixed. Output is flushed
	 * after each section, so text written before a thrown EPHdlrRunException stays in the stream.
	 */
	public boolean runMiniProbe(PrintWriter out) throws EPHdlrRunException
    {
        boolean succeeded = false;
        
        if(miniProbeBuilt) {
            if ( cESS != null && services != null ) {
                NILogicalConfigurationService logConfigService = services.getLogicalConfigurationService();          
                // Each section opens with a marker line naming its kind, followed by the property
                // data in the label order from TPCESSNIConstants.
                out.println( "\n\nShowProperties % storageimage" );
                printPropertiesData( out, getStorageImage(cESS), TPCESSNIConstants.siLables, "" );
                out.flush();
                NIExtentPool extPool   = null;
                Iterator     eitr      = cImpactedExtentPools.iterator();
                NISefcStorage sefc  = null;
                NIExtentPoolID[]  epIDs = null;
                NIExtentPool updatedExtPool = null;
                NIConfigQueryResult result = null;
      
                while ( eitr.hasNext() ) {
                    extPool = (NIExtentPool)eitr.next();

                    out.println( "\n\nShowProperties % showextpool\n## showextpool -dev IBM.2107-1300271 p3" );

                    // Get the security related properties possibly.                    
                    sefc  = null;
                    updatedExtPool = null;
                    // Re-reads the pool and its encryption-related data; any failure here is
                    // ignored and the pool stored at build time is printed without that data.
                    try {
                        epIDs = new NIExtentPoolID[]{ (NIExtentPoolID)extPool.getID() };
                        result = services.getLogicalConfigurationService().getSefcStorage( epIDs, true );
                        if ( result != null && result.getResourceList() != null && result.getResourceList().size() > 0 ) {
                            sefc = (NISefcStorage)result.getResourceList().get(0);
                        }   
                        result = logConfigService.getExtentPools( epIDs );
                        if ( result != null && result.getResourceList() != null && result.getResourceList().size() > 0 ) {
                            updatedExtPool = (NIExtentPool)result.getResourceList().get(0);
                        }
                    } catch ( Exception ignore ) {                                   
                        sefc = null;
                        updatedExtPool = null;
                    }
                    if ( updatedExtPool == null ) {
                        updatedExtPool = extPool;
                    }
                    
                    printPropertiesData( out, getExtentPool(updatedExtPool,isEncryptionSupported( (NIESSID)cESS.getID() ),sefc), TPCESSNIConstants.epLabelArray, "" );
                    out.flush();
                }
                
                NIRank rank  = null;
                Iterator ritr = cImpactedRanks.iterator();
                while ( ritr.hasNext() ) {
                    rank = (NIRank)ritr.next();
                    out.println( "\n\nShowProperties % showrank\n## showrank -dev IBM.2107-1300271 r0" );
                    printPropertiesData( out, getRank(rank), TPCESSNIConstants.rankLabelArray, "" );
                    out.flush();
                }
                
                NILSS lss = null;
                Iterator litr = cImpactedLSSs.iterator();
                String largestVolID = null;
                Hashtable lssHT = null;
                // Each LSS gets its own lslss header and a single row.
                while ( litr.hasNext() ) {
                    lss = (NILSS)litr.next();
                    lssHT = getLSSData(lss);
                    largestVolID = getStorageVolumes( logConfigService, out, lss );
                    // When getStorageVolumes yields no largest volume ID, one is formed from the
                    // LSS ID string: the text from its first '/' on plus "00", so an ID string
                    // "A/1F" gives "/1F00". An ID string without '/' makes substring throw.
                    if ( largestVolID == null ) {
                        largestVolID = lss.getID().toString();
                        largestVolID = largestVolID.substring(largestVolID.indexOf('/'))+ "00";
                    }
                    getFlashCopyRelationshipList(out,lss); 
                    getRemoteCopyRelationshipList( out, lss );
                    printPropertyListHeader( out, "PropertyList % lslss", TPCESSNIConstants.lssLabels );
                    // Column three of the row is overwritten with the largest volume ID, after
                    // getLSSData filled the rest.
                    lssHT.put(TPCESSNIConstants.lssLabels[3],largestVolID);
                    printPropertyListData( out, lssHT, TPCESSNIConstants.lssLabels );
                    out.flush();
                }
                
                if ( !cImpactedVolumeGroupIDs.isEmpty() ) {
                    
                    
                    // All recorded groups are queried in one call; a failure aborts the rest of
                    // the output with EPHdlrRunException.
                    NIVolumeGroupID[] vgIDs = (NIVolumeGroupID[])cImpactedVolumeGroupIDs.toArray(new NIVolumeGroupID[cImpactedVolumeGroupIDs.size()]);
                                                
                    try {
                        result = logConfigService.getVolumeGroups( vgIDs );
                        List<NIVolumeGroup> list = null;
                        if ( result != null ) {
                            list =  result.getResourceList();
                            Iterator<NIVolumeGroup> itr = list.iterator();
                            while ( itr.hasNext() ) {

                                out.println( "\n\nShowProperties % showvolumegroup" );    
                                printPropertiesData( out, getVolGroupData(itr.next()), TPCESSNIConstants.volGroupLables, "" ); 
                                
                            }
                        }
                    } catch ( Exception e ) { 
                        throw new EPHdlrRunException(e);              
                    }
                    out.flush();
                }
                
                if (!cImpactedSCSIHostPortIDs.isEmpty())
                {
                                        
                    // Host types are written before the host connection list.
                    getHostTypes(out, (NIESSID)cESS.getID());
                   
                    NISCSIHostPortID[] scsiHostPorts = (NISCSIHostPortID[])cImpactedSCSIHostPortIDs.toArray(new NISCSIHostPortID[cImpactedSCSIHostPortIDs.size()]);

                    // Now print information about the host itself.
                                       
                    try {
                        
                        // One header for all ports, then one row per port returned by a single
                        // batched query.
                        printPropertyListHeader( out, "PropertyList % lshostconnect", TPCESSNIConstants.hostLables );                       
                        result = services.getHostConfigurationService().getSCSIHostPorts( scsiHostPorts );
                        List<NISCSIHostPort> list = null;
                        if ( result != null ) {
                            list =  result.getResourceList();
                            Iterator<NISCSIHostPort> itr = list.iterator();
                            while ( itr.hasNext() ) {
                                printPropertyListData( out, getFCAttachedHosts(itr.next()), TPCESSNIConstants.hostLables  );                               
                            }
                        }    
                    } catch ( Exception e ) { 
                        throw new EPHdlrRunException(e);              
                    }
                    out.flush();
                
                }
                
            }
        }
        
        return succeeded;
    }

}

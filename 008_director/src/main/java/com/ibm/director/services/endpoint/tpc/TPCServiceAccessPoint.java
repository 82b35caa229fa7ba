package com.ibm.director.services.endpoint.tpc;

import com.ibm.director.events.tpc.TPCEventGenerator;
import com.ibm.director.services.storage.common.devices.DeviceMappingService;
import com.ibm.director.tpc.common.TpcInit;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.PropertyHintList;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Retrieve the Service data for this SAP.
 */
@com.ibm.sysmgmt.utils.Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class TPCServiceAccessPoint implements com.ibm.usmi.services.accesspoint.IServiceAccessPoint {
	public static final Logger logger = Logger.getLogger("com.ibm.director.services.endpoint.tpc");
	private static final String CLASSNAME = TPCServiceAccessPoint.class.getName();

	/**
	 * The default port at which the TPC server is listening.
	 */
	private final static int TPC_PORT = 9550;
	
	// caching of weighting attributes	
	private static int protocolAccessWeight = -1;	
	/**
	 * Both weights stay -1 until setInitializationData runs, so getWeighting(int) returns -1 for
	 * either type before that.
	 */
	private static int protocolQueryWeight = -1;
	
	// weight type definitions
    public static final int WEIGHT_TYPE_ACCESS = 10;
    public static final int WEIGHT_TYPE_QUERY = 20;	
	
	/**
	 * Weighting Extension Identifiers
	 */
	public static final String EXTID_ACCESS_WEIGHT = "accessweight";
    public static final String EXTID_QUERY_WEIGHT = "queryweight";
	/**
	 * Default weighting extension identifier
	 */
	public static final String EXTID_WEIGHT = "weighting";
	/**
	 * The name of the protocol, as registered in plugin.xml
	 */
	private static String protocolName = "com.ibm.director.services.endpoint.tpc.tpcsap";

	/**
	 * The weight of the current protocol, as registered in plugin.xml.
	 */
	private static int protocolWeight;

	/** Service Access Point ResourceInstance */
	private static ResourceInstance sapInstance = null;
	
	// The Registry password
	public static final char[] REGISTRY_PW = { 'c', 'h', 'a', 'n', 'g', 'e', 'm', 'e' };

	// The operation context
	public static final String OPERATION_CONTEXT = "TPC";
	
	public static final String PROP_PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public static final String PROP_CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

	// public properties of the Service Access Point
	public static final String PROP_OPERATING_STATE = "OperatingState";
	public static final String PROP_NAME = "Name";

	// public references/relationships of the Service Access Point
	public static final String STORAGE_SUBSYSTEM = "StorageSubsystem";
	public static final String STORAGE_VOLUME = "StorageVolume";
	public static final String STORAGE_POOL = "StoragePool";
	public static final String STORAGE_SWITCH = "Switch";	

	public static final String REL_FEDERATES = "federates";
	public static final String REL_CONTAINS = "contains";
	public static final String REL_HOSTS = "hosts";

	public TPCServiceAccessPoint() {

	}

	/**
	 * Returns the default port number of Service Access Point instance.
	 * 
	 * @return the default port number of Service Access Point instance.
	 */
	public int getDefaultPort() {		
	    return TPC_PORT;
	}

    /**
     * This method will return a list of the Property objects specified by
     * 'list', if those properties are available. If none are, an empty
     * List<Property> will be returned.
     * 
     * @param list
     *            The list of Properties to return.
     * @param locale
     *            The Locale to adjust the returned properties to.
     * 
     * @return A List of the properties that are available.
     */
    public java.util.List<Property> getProperties(List<String> list,  Locale locale) {
    	// Create a new list object to hold the properties we return
        List<Property> props = new ArrayList<Property>();

        for (String key : list) {
            Property p = getProperty(key, locale );
            if (p != null) {
                props.add(p);
            }
        }
        return props;
    }

    /**
     * Returns the property the the specified property name. If property is
     * unknown, then a null is returned.
     * 
     * @param propName
     *            The property to return.
     * @param locale
     *            The locale to set for the property.
     * @return The property of the property specified.
     */
    public Property getProperty(String propName, Locale locale) {
    	if(sapInstance==null)
    		return null;
        return sapInstance.getProperty( propName );
    }

	/**
	 * Returns the list of IDs for the properties supported by this
	 * Service Access Point instance.
	 * 
	 * @return the list of IDs of properties supported by this
	 *         Service Access Point instance.
	 */
	public java.util.List<String> getPropertyIDList() {
		// Access our local instance and ask it for the property names
		if(sapInstance==null)
			return null;
		String[] propNameArray = sapInstance.getPropertyNames();
		List<String> propList = new ArrayList<String>();
		for(String s:propNameArray){
			propList.add(s);
		}		
		return propList;
	}

	/**
	 * Returns the protocol supported by this Service Access Point.
	 * 
	 * @return the protocol supported by this Service Access Point.
	 */
	public String getProtocol() {
		return TPCServiceAccessPoint.protocolName;
	}

	/**
	 * Returns the weight of this Service Access Point instance for queries.
	 * 
	 * @return the weight of this Service Access Point instance for queries.
	 */
	public int getWeighting() {
		return TPCServiceAccessPoint.protocolWeight;
	}

    /**
     * Returns the cached weight for WEIGHT_TYPE_ACCESS (10) or WEIGHT_TYPE_QUERY (20); any other
     * type gives -1.
     */
    public int getWeighting(int weightType) {
        int weight = -1;
        switch (weightType) {
            case WEIGHT_TYPE_ACCESS: {
            	weight = protocolAccessWeight;
                break;
            }
            case WEIGHT_TYPE_QUERY: {
            	weight = protocolQueryWeight;
                break;
            }
        }
        return weight;

    }
	
	/**
	 * Query(Collection). This method is responsible for getting the necessary
	 * information to update the instance data for one SAP.
	 * 
	 * @param accessPointInfo
	 *            The address of the TPC server to query.
	 * @param poll
	 *            The query level.
	 * @param propertyHints
	 *            Hints for the query; the "Guid" attribute identifies the
	 *            managed element of the TPC server.
	 * 
	 * @return ResourceCollectionStatus The overall polling status for the SAP
	 *         being polled. If an exception is encountered, an overall status
	 *         of failed is returned.
	 */
	public ResourceCollectionStatus query(final String accessPointInfo, final int poll,
			final PropertyHintList propertyHints)
	{
		// Status 5 is the success value and 3 the failure value throughout this method;
		// requestAccess relies on 5 meaning success.
		ResourceCollectionStatus status = new ResourceCollectionStatus();
		try {
			logger.entering(CLASSNAME,"query");
			if(logger.isLoggable(Level.FINEST)){
				logger.log(Level.FINEST, "TPC query started with level:"+ poll);
				logger.log(Level.FINEST, "accessInfo is:"+ accessPointInfo);
			}

		// level 1: nothing to collect, report success right away
		if (poll == 1) {
			// Level 1 makes no remote call, which is why requestAccess can use it only to check
			// that the query path returns 5.
			status.setOverallStatus(5);
			return status;
		}

		if (poll == 2) {
			if(logger.isLoggable(Level.FINEST))
				logger.log(Level.FINEST, "Lite Query started");
			String guid = null;
	        // Without a "Guid" hint the lookup runs with a null GUID, and an empty or null result
	        // makes the query fail with status 3.
	        if (propertyHints.contains( "Guid")) {
	            guid = (String) propertyHints.getAttributeValue( "Guid");
	        }
	        List<IManageableElement> me=Activator.getElementService().getByGUID(guid);
			IManageableElement mElement;
			if (me == null || me.size() == 0) {
				status.setOverallStatus(3);
				logger.log(Level.SEVERE, "No IManageableElement found. Returning as failed.");
				return status;
			}
			// Only the first element returned for the GUID is used as the TPC server reference.
			mElement = me.get(0);
			ResourceReference tpcRef = new ResourceReference(null,mElement.getGUID() , mElement.getResourceType());
			String[] subsystemNames = null;
			HashMap whyExclude = null;
			IDiskManagerService iDiskManagerService = null;

			// lookup the userid and password
			DeviceMappingService dms = DeviceMappingService.getInstance();
			final String userid = dms.getUsername(accessPointInfo);
			// The stored password char array is turned into a String here because the TPC proxy
			// takes String credentials.
			final String pw = new String(dms.getPassword(accessPointInfo));
			iDiskManagerService = TpcInit.getDiskProxy(userid, pw,accessPointInfo);

			if(logger.isLoggable(Level.FINEST))
				logger.log(Level.FINEST, "Got the tpcDiskProxyService. Proceeding...");
			
			ResourceCachingService rcs = Activator.getResourceCachingService();
			
			ResourceCollection subsystemCollection = null;
			ResourceInstance[] subsystemRIs = rcs.getRelatedResources(tpcRef,REL_FEDERATES,STORAGE_SUBSYSTEM);
			
			if(subsystemRIs !=null && subsystemRIs.length != 0) {
				if(logger.isLoggable(Level.FINEST))
					logger.log(Level.FINEST, "Size of subsystemRIs:"+subsystemRIs.length);
				TPCSubsystemStatusLoader subsystemStatusLoader = null;
				// whyExclude is always null at this call.
				subsystemNames = iDiskManagerService.getStorageSubsystems(whyExclude);
				List<String> subsystemNameList = new ArrayList<String>();
				List<ResourceInstance> subsystemRIList = new ArrayList<ResourceInstance>();
				// Keeps only cached subsystems whose Name matches, ignoring case, a name TPC
				// reports, so the loader is asked only for subsystems TPC knows. For example,
				// cached "DS8K-1" and "ds8k-2" against TPC ["DS8K-1"] leaves just "DS8K-1".
				for(int i = 0; i < subsystemRIs.length; i++) {	        		
					String name = subsystemRIs[i].getProperty(PROP_NAME).getValue();
					boolean isExisting = false;
		        	for(int j=0; j < subsystemNames.length; j++){
		        		if(name != null && name.equalsIgnoreCase(subsystemNames[j])){
		        			isExisting = true;
		        			break;
		        		}
		        	}
		        	if( name != null && isExisting){
					subsystemNameList.add(name);
					subsystemRIList.add(subsystemRIs[i]);
		        	}
				}        	
				// After filtering, subsystemNames[i] and subsystemRIs[i] describe the same
				// subsystem; the status loop below depends on this pairing.
				subsystemNames = subsystemNameList.toArray(new String[0]); 
				subsystemRIs = (ResourceInstance[]) subsystemRIList.toArray(new ResourceInstance[0]);	        	 
				// get info for the subsystems
				subsystemStatusLoader = new TPCSubsystemStatusLoader( iDiskManagerService,
						subsystemNames);                		
				subsystemCollection = new ResourceCollection();	        		
	        	
				for (int i = 0; i < subsystemNames.length; i++) {        		
					ResourceInstance ri = subsystemRIs[i];
					
					Integer opStatus = subsystemStatusLoader
							.getOperationalStatus(subsystemNames[i]);
					Short cStatus = subsystemStatusLoader
							.getConsolidatedStatus(subsystemNames[i]);
					Short pStatus = subsystemStatusLoader
							.getPropogatedStatus(subsystemNames[i]);
					
					//generate events
					TPCEventGenerator.generateEvent(ri, pStatus);
					
					// Operating state is stored in the translated form, not the raw TPC value.
					Property prop = new Property(PROP_OPERATING_STATE, translateOperationalStatus(opStatus).intValue(), 7);
					ri.setProperty(prop);
					prop = new Property(PROP_CONSOLIDATED_STATUS, cStatus.shortValue(), 6);
					ri.setProperty(prop);
					prop = new Property(PROP_PROPAGATED_STATUS, pStatus.shortValue(), 6);
					ri.setProperty(prop);
				
					subsystemCollection.addResourceInstance(
							STORAGE_SUBSYSTEM, ri);			
				}
				rcs.updateResourceCollection(subsystemCollection);
				if(logger.isLoggable(Level.FINEST))
					logger.log(Level.FINEST, "Updated RCS with subsystemCollection.");
				// Pools and volumes are read from the cache only after the subsystem collection
				// has been written back.
				for (int i = 0; i < subsystemRIs.length; i++) {
					String relatedResourceType = STORAGE_POOL;
					List<String> poolNameList = new ArrayList<String>();
					List<ResourceInstance> poolRIList = new ArrayList<ResourceInstance>();
					ResourceInstance[] relatedRIs = rcs.getRelatedResources(subsystemRIs[i].getResourceReference(),REL_HOSTS,relatedResourceType);
					if (relatedRIs != null) {
						// Pool names skip entries with a null Name, and the matching pools are kept
						// alongside them so poolNames[j] lines up with relatedRIs[j].
						for(int j = 0; j < relatedRIs.length; j++) {
							String name = relatedRIs[j].getProperty(PROP_NAME).getValue();
							if( name != null) {
							        poolNameList.add(name);
							        poolRIList.add(relatedRIs[j]);
							}
						}	
				     
						String[] poolNames = poolNameList.toArray(new String[0]); 
						relatedRIs = poolRIList.toArray(new ResourceInstance[0]);
						// get info for all the pools
						TPCPoolStatusLoader poolStatusLoader = new TPCPoolStatusLoader(
								iDiskManagerService,
								poolNames);	        		
						ResourceCollection poolCollection = new ResourceCollection();	        		
						for (int j = 0; j < poolNames.length; j++) {		        		
							// relatedRIs is indexed with the same j as poolNames, so this relies
							// on the alignment described above.
							ResourceInstance ri = relatedRIs[j];
							
							Integer opStatus = poolStatusLoader
									.getOperationalStatus(poolNames[j]);
							Short cStatus = poolStatusLoader
									.getConsolidatedStatus(poolNames[j]);
							Short pStatus = poolStatusLoader
									.getPropogatedStatus(poolNames[j]);
							
							//generate events
							TPCEventGenerator.generateEvent(ri, pStatus);
							
						    Property prop = new Property(PROP_OPERATING_STATE, translateOperationalStatus(opStatus).intValue(), 7);
							ri.setProperty(prop);
							prop = new Property(PROP_CONSOLIDATED_STATUS, cStatus.shortValue(), 6);
							ri.setProperty(prop);
							prop = new Property(PROP_PROPAGATED_STATUS, pStatus.shortValue(), 6);
							ri.setProperty(prop);							
							poolCollection.addResourceInstance(
									relatedResourceType, ri);
						}
						rcs.updateResourceCollection(poolCollection);
						if(logger.isLoggable(Level.FINEST))
							logger.log(Level.FINEST, "Updated RCS with poolCollection.");
					}
					
				}
				for (int i = 0; i < subsystemRIs.length; i++) {
					String relatedResourceType = STORAGE_VOLUME;
					List<String> volumeNameList = new ArrayList<String>();
					List<ResourceInstance> volumeRIList = new ArrayList<ResourceInstance>();
					ResourceInstance[] relatedRIs = rcs.getRelatedResources(subsystemRIs[i].getResourceReference(),REL_CONTAINS,relatedResourceType);
					if (relatedRIs != null) {
						for(int j = 0; j < relatedRIs.length; j++) {
							String name = relatedRIs[j].getProperty(PROP_NAME).getValue();
							if( name != null) {
							        volumeNameList.add(name);
							        volumeRIList.add(relatedRIs[j]);
							}
						}	
				     
						String[] volumeNames = volumeNameList.toArray(new String[0]); 
						relatedRIs = volumeRIList.toArray(new ResourceInstance[0]);
						// get info for all the volumes
						TPCVolumeStatusLoader volumeStatusLoader = new TPCVolumeStatusLoader(
								iDiskManagerService,
								volumeNames);	        		
						ResourceCollection volumeCollection = new ResourceCollection();	        		
						// Volumes have no propagated status; the event is raised from the
						// consolidated status instead.
						for (int j = 0; j < volumeNames.length; j++) {		        		
							ResourceInstance ri = relatedRIs[j];
							
							Integer opStatus = volumeStatusLoader
									.getOperationalStatus(volumeNames[j]);
							Short cStatus = volumeStatusLoader
									.getConsolidatedStatus(volumeNames[j]);
														
							TPCEventGenerator.generateEvent(ri, cStatus);
							
							Property prop = new Property(PROP_OPERATING_STATE, translateOperationalStatus(opStatus).intValue(), 7);
							ri.setProperty(prop);
							prop = new Property(PROP_CONSOLIDATED_STATUS, cStatus.shortValue(), 6);
							ri.setProperty(prop);
							volumeCollection.addResourceInstance(
									relatedResourceType, ri);
						}
						rcs.updateResourceCollection(volumeCollection);
						if(logger.isLoggable(Level.FINEST))
							logger.log(Level.FINEST, "Updated RCS with volumeCollection");
					}
					
				}
			}
			//Update the switches
			updateStatusForSwithces(rcs, tpcRef,userid, pw, accessPointInfo);
        } else if (poll == 3) {
        		if(logger.isLoggable(Level.FINE))
        			logger.log(Level.FINE, "Query deep not supported.");
        	
		} else {  		
			if(logger.isLoggable(Level.FINE))
				logger.log(Level.FINE, "Query level is not valid");
        }
		// Levels 3 and unknown levels only log, then still report success.
		status.setOverallStatus(5);
		logger.exiting(CLASSNAME,"query");
		return status;
		}catch (Exception e) {
			logger.log(Level.SEVERE,"MKS:Received Exception in query method. Message:"+ e.getMessage() + "MKS-"+status);
			e.printStackTrace();
			status.setOverallStatus(3);
		return status;
		}
	}

	/**
	 * Refreshes the propagated status of cached switches that TPC also manages. Errors are logged
	 * and swallowed, so a switch failure never fails the caller's query.
	 */
	private void updateStatusForSwithces(ResourceCachingService rcs, ResourceReference tpcRef, String userid, String pw, String accessPointInfo) {
		logger.entering(CLASSNAME,"updateStatusForSwithces");
		try {
			IFabricManagerService iFabricManagerService = null;
			// Create the Proxy to interact with the TPC server
			final String host = accessPointInfo;
			iFabricManagerService = TpcInit.getFabricProxy(userid, pw, host);        	
			
			if(logger.isLoggable(Level.FINEST))
				logger.log(Level.FINEST, "Got iFabricManagerService. Proceeding...");
			ResourceCollection switchCollection;
			ResourceInstance[] switchRIs;
			String relatedResourceType=STORAGE_SWITCH;
			switchRIs = rcs.getRelatedResources(tpcRef,REL_FEDERATES,relatedResourceType);
			if( switchRIs != null && switchRIs.length != 0) {
				if(logger.isLoggable(Level.FINEST))
					logger.log(Level.FINEST, "Size of switchRIs:"+switchRIs.length);
				TPCSwitchStatusLoader switchStatusLoader;
				String[] fabricNames = null;
				fabricNames = iFabricManagerService.getFabrics(null);
				
				// A TreeSet merges switch IDs that appear in several fabrics, so each one is
				// requested only once.
				Set<String> mergSwNameSet = new TreeSet<String>();

				for (String fabricId : fabricNames) {
					for (String switchId : iFabricManagerService.getSwitches(fabricId, null)) {
						mergSwNameSet.add(switchId);
					}
				}				
				
				String[] tpcManagedSwNameArray = mergSwNameSet.toArray(new String[mergSwNameSet.size()]);
				
				ResourceInstance[] managedSwitchRIs = getCommonMangedSwitchRIs(switchRIs, tpcManagedSwNameArray);	        		
				
				switchStatusLoader = new TPCSwitchStatusLoader( iFabricManagerService, tpcManagedSwNameArray);                		
				switchCollection = new ResourceCollection();	        		
			
				for (ResourceInstance ri : managedSwitchRIs){        		
					Short pStatus = switchStatusLoader
							.getPropogatedStatus(ri.getProperty("WWN").getValue()).shortValue();
					
					//generate events
					TPCEventGenerator.generateEvent(ri, pStatus);
					Property prop = new Property(PROP_PROPAGATED_STATUS, pStatus.shortValue(), 6);
					ri.setProperty(prop);							
					switchCollection.addResourceInstance(
							relatedResourceType, ri);
				}
				rcs.updateResourceCollection(switchCollection);
				if(logger.isLoggable(Level.FINEST))
					logger.log(Level.FINEST, "Updated RCS with switchCollection.");
			} else {
				if(logger.isLoggable(Level.FINEST))
					logger.log(Level.FINEST, "There were no Swtches to check/update status.");				
			}
		} catch (Exception e) { 
			logger.log(Level.SEVERE, "Recieved Exception in updateStatusForSwithces. Message:"+ e.getMessage());
		}		
		logger.exiting(CLASSNAME,"updateStatusForSwithces");		
	}

	
	/*
	 * Returns the switches known to both the Director and TPC, matched by WWN.
	 */
	private ResourceInstance[] getCommonMangedSwitchRIs(ResourceInstance[] tpcDiscoveredRIs, String[] tpcMangedArray){    	
    	if(logger.isLoggable(Level.FINEST))
    		logger.log(Level.FINEST, "Finding the common set of SwitchRIs, managed by both the Director and TPC...");
    	
    	ArrayList<ResourceInstance> commonSet  = new ArrayList<ResourceInstance>();
    	// Keeps the cached switches whose WWN appears among the TPC-managed IDs, in cached order
    	// and without duplicates. A null WWN throws a NullPointerException here.
    	for(ResourceInstance tpcRI : tpcDiscoveredRIs){
    		String dwwn = tpcRI.getProperty("WWN").getValue();
    		for(String twwn : tpcMangedArray){
    			if(dwwn.equals(twwn)){
    				if( !commonSet.contains(tpcRI))
    					commonSet.add(tpcRI);
    				break;
    			}
    		}
    	}
    	
    	ResourceInstance[] riArray = commonSet.toArray(new ResourceInstance[commonSet.size()]);    	
    	if(logger.isLoggable(Level.FINEST))
    		logger.log(Level.FINEST, "Returning the common set with size:"+riArray.length);    	
    	return riArray;    	
	}
	
	public void query(ResourceCollectionCriteria collectionCriteria, String accessInfo, IExtendedDiscoveryStatusListener asynchProxy) {
		
	}

	/**
	 * Initial entry point to establish a connection to the TPC API Service. It is 
	 * more or less intended to verify the connectivity and accuracy of the 
	 * supplied credential.
	 * 
	 * @param accessPointInfo
	 *            String that contains the IP Address of the Service
	 * @param userid
	 *            userid for the Service
	 * @param password
	 *            password to use to log onto this SAP
	 * @param propertyHints
	 *            PropertyHintList containing attribute, value pairs to match against
	 *            
	 * @return int An integer representing the status of the service access operation.
	 */
    public int requestAccess(final String accessPointInfo, final String userID,
            final String password, PropertyHintList propertyHints)
	{
       

		// persist the credentials for the service access point
		setCredentials(accessPointInfo, userID, password);
		
        // Level 1 always reports success, so access is decided by whether a disk proxy can be
        // built with these credentials.
        ResourceCollectionStatus status = query(accessPointInfo, 1, propertyHints);        
        if(status.getOverallStatus() == 5) {
    	 	try {
				@SuppressWarnings("unused")
				IDiskManagerService iDiskManagerService = TpcInit.getDiskProxy(
					userID,	password, accessPointInfo);
			} 
    	 	catch (TPCRemoteException e) {
				logger.log(Level.SEVERE, "Recieved TPCRemoteException. Message:"+ e.getMessage());
				// 0 means access was granted and 2 means it was refused.
				return 2;
			} 
    	 	catch (RuntimeException e) {
				logger.log(Level.SEVERE, "Recieved RuntimeException. Message:"+ e.getMessage());
				return 2;
			}      	 	   
    	 	return 0;
        } else {
        	return 2;            		    	
        }
	}

	/**
	 * Set the credentials with the <DeviceMappingService> used by Standard
	 * Services
	 * 
	 * @param host
	 *            address of the TPC server
	 * @param userid
	 *            Userid to use to log onto this SAP
	 * @param password
	 *            Password to use to log onto this SAP
	 */
	private void setCredentials(final String host, final String userid,
			final String password)
	{
		DeviceMappingService dms =
		    DeviceMappingService.getInstance();
		// Credentials are stored before the connection test, so they stay stored even when access
		// is refused.
		dms.setCredential(host, userid, password);
	}

	/**
	 * Invalidate cached data for service access point.
	 * 
	 * @param accessPointInfo
	 *            Access information of server such as IP address or hostname
	 * 
	 * @return int Return code
	 */
    public int revokeAccess(final String accessPointInfo) {
		// Ignores accessPointInfo and clears data cached for every TPC server.
		TpcInit.clearCachedData();
		
		return 0;
	}

    public void setInitializationData(final IConfigurationElement configElement, final String propertyName,
            final Object data) throws CoreException {

       String protocol = null;
       String access = null;
       String query = null;
       String cachedWeightingStr = null;
       String accessWeightingStr = null;
       String queryWeightingStr = null;
       
       // "weighting" feeds getWeighting(), while "accessweight" and "queryweight" feed
       // getWeighting(int).
       cachedWeightingStr = configElement.getAttribute(EXTID_WEIGHT);
       accessWeightingStr = configElement.getAttribute(EXTID_ACCESS_WEIGHT);
       queryWeightingStr = configElement.getAttribute(EXTID_QUERY_WEIGHT);
       
      
       protocol = configElement
                .getAttribute("protocol");
       
       // Missing attributes are only logged. A null weight string then makes parseInt throw a
       // NumberFormatException below.
       if (protocol == null ||accessWeightingStr == null || queryWeightingStr == null) {
            logger.log(Level.SEVERE, "Invalid plugin.xml: No protocol name or weight specified");
        }
       
       if(logger.isLoggable(Level.FINE))
    	   logger.log(Level.FINE, "Extension Protocol: " + protocol
                + ", AccessWeight: " + accessWeightingStr);

        int cachedProtocolWeighting = 0;
        int accessProtocolWeighting = 0;
        int queryProtocolWeighting = 0;
        try {
            cachedProtocolWeighting = Integer.parseInt(cachedWeightingStr);
            accessProtocolWeighting = Integer.parseInt(accessWeightingStr);
            queryProtocolWeighting = Integer.parseInt(queryWeightingStr);
        } catch (NumberFormatException nfe) {
        	logger.log(Level.SEVERE, "Invalid plugin.xml: weight is not an integer");
            // The exception is rethrown, so none of the static fields change unless all three
            // weights parse.
            throw nfe;
        }

        // now set the values in the static fields of this class
        TPCServiceAccessPoint.protocolName = protocol;
        TPCServiceAccessPoint.protocolWeight = cachedProtocolWeighting;
        TPCServiceAccessPoint.protocolAccessWeight = accessProtocolWeighting;
        TPCServiceAccessPoint.protocolQueryWeight = queryProtocolWeighting;
    }

	/**
	 * Translate the Disk Standard disk operating status into its equivalent SNIA value.
	 *  
	 * @param opStatus The value to be translated [
						0 = Unknown
						1 = OK
						2 = Degraded
						3 = Stressed
						4 = Predictive Failure
						5 = Error
						6 = NonRecoverable Error
						7 = Starting
						8 = Stopping
						9 = Stopped
						10 = In Service
						11 = No Contact
						12 = Lost Communication
						13 = Aborted
						14 = Dormant
						15 = Supporting Entity in Error
						16 = Completed
						17 = Power Mode
						18 = DMTF Reserved
						19..0x7FFF = Vendor Reserved]

	 *@return Converted integer
	 */
		public Integer translateOperationalStatus(Integer opStatus) {
		  // Unboxing throws a NullPointerException when opStatus is null. Unknown and OK both map
		  // to 0, and any value above 18 falls to 0; for example 8 (Stopping) becomes 3 and 14
		  // (Dormant) becomes 6.
		  switch (opStatus) {
			  case 0:
			  case 1:
				return 0;
			  case 2:
			  case 3:
			  case 4:
			  case 11:
			  case 17:
				return 2;
			  case 5:
			  case 6:
			  case 7:
			  case 12:
			  case 13:
			  case 16:
				return 1;
			  case 8:
				return 3;
		      case 9:
				return 4;
			  case 10:
				return 5;
			  case 14:
				return 6;
			  case 15:
			  case 18:
				return 7;
			  default:
				return 0;
	   }			
	}
	
   static String copyright() { return "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2000, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n"; }
   
}

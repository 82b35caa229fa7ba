/*
 * Turns a stream of CIM association results into MaskingInfo and DataPath entities, which are
 * handed to handleEntity for persisting. handleAssociation dispatches on the association name to
 * two inner helpers that keep state between calls. PersistMaskingInfoHelper gathers host initiator
 * ports (SHWIDHelper) for the current protocol controller and its authorized privileges, and
 * writes one MaskingInfo per WWPN not yet written. PersistDataPathHelper gathers target port IDs,
 * a volume and a LUN, and writes one DataPath per initiator and target port pair. Results must
 * arrive in order: SystemDevice starts a controller and flushes the previous one, subjects add
 * ports, ProtocolControllerForPort flushes masking info, and ProtocolControllerForUnit writes the
 * paths.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.discovery.ProbePerfTracker;
import com.ibm.tpc.discovery.TrackProbePerformance;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.cim.CIMDataType;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class MappingMaskingProcessor extends DiskCIMProcessor 
		implements CIMNames, DiscoveryConstants {
	
	/**
	 * Built in the constructor over cSHWIDList and cAuthPrivileges, so what it records there stays
	 * visible after each controller is cleared.
	 */
	PersistMaskingInfoHelper cMaskingInfoToPersist;

	PersistDataPathHelper cDataPathToPersist;
	
	/**
	 * Maps a StorageHardwareID instance id to its SHWIDHelper for the life of this processor, so a
	 * port seen under several controllers is persisted only once and then reused.
	 */
	Map cSHWIDList = new HashMap();
	
	/**
	 * Maps an AuthorizedPrivilege instance id to the set of SHWIDHelpers linked to it; when the
	 * privilege appears again, those ports join the current controller's set.
	 */
	protected Map cAuthPrivileges = new HashMap();
	
	/**
	 * Keyed by getKeyforSCSIProtocolEndpoint; values are DeviceSAPImplementation property tables,
	 * stored in that branch and replayed when SAPAvailableForElement sees the same key again.
	 */
	protected Map cFCPMap = new HashMap();
	
	/**
	 * Key of the most recent SAPAvailableForElement endpoint; the next DeviceSAPImplementation is
	 * stored in cFCPMap under it.
	 */
	private String cSCSIProtocolEndpoint = "";
	
	public MappingMaskingProcessor(String pScannerId) {
		super(pScannerId);
		
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, 
				"MappingMaskingProcessor", null);
		
		// Passes the same map objects, not copies, so entries the helper adds show up in this
		// class's fields.
		this.cMaskingInfoToPersist = new PersistMaskingInfoHelper(cSHWIDList, cAuthPrivileges);
	
		this.cDataPathToPersist = new PersistDataPathHelper();
		
		mLTH.exit(null);
	}

	/**
	 * Holds the data of one CIM_StorageHardwareID (host initiator port).
	 */
	private class SHWIDHelper {
		
		private final static short FCPORT_NAMEFORMAT = (short) 1;
		
		/**
		 * Stays empty until the MaskingInfo for this port is written; DataPath persist treats
		 * empty as having no masking reference.
		 */
		private String cMaskingInfoID = "";
		// CIM properties
		private String  cHostID  = ""; 
		
		private String  cHostCaption  = ""; 
		
		private String  cHostElementName = ""; 
		
		private String  cHostPortWWPN  = "";
		
		// not CIM
		private String  cHostPortID  = ""; //referencing table PORT
		
		/**
		 * Remains null unless addClientSettingData finds DB references for the setting data class.
		 */
		private String	cClientSettingDataID = null;

		/**
		 * Instance id to element name of the collections this port belongs to; a repeated id
		 * overwrites the earlier name.
		 */
		private Map<String, String> cCollectionList;
		
		/**
		 * Reads the CIM values from lowercase keys, persists the port through handleEntity, and
		 * then takes its port ID from the DB references. A DiscoveryException from handleEntity
		 * propagates and no helper is created.
		 */
		public SHWIDHelper(
				final Hashtable pSHWIDProperties, 
				final String pClassNameToPersist,
				final JobInfo pJobInfo, 
				final DiskCIMProcessor pProcessor,
				final LogTraceHelper pLTH) throws DiscoveryException {
			
			super();
			
			this.cCollectionList = new HashMap<String, String>();
			
			this.cHostID = (String) pSHWIDProperties.get("InstanceID".toLowerCase());
			if(this.cHostID == null) {
				this.cHostID = "";
			}
			
			this.cHostCaption = (String) pSHWIDProperties.get("Caption".toLowerCase());
			if(this.cHostCaption == null) {
				this.cHostCaption = "";
			}
			
			// Falls back to the storage id, which addSHWID has already uppercased, when the
			// element name is missing or empty.
			this.cHostElementName = (String) pSHWIDProperties.get("ElementName".toLowerCase());
			if(this.cHostElementName == null || this.cHostElementName.length() == 0) {
				// some systems provide no element name,
				// so the storage id is used instead
				this.cHostElementName = (String) pSHWIDProperties.get("storageid");
			}
			
			this.cHostPortWWPN = (String) pSHWIDProperties.get("storageid");
			
			// now persist
			pSHWIDProperties.put("nomaskinginfo","true");
			pProcessor.handleEntity(pJobInfo, pClassNameToPersist, pSHWIDProperties);
		
			// Read right after handleEntity so it holds this port's reference; ref_port_id later
			// becomes INITIATOR_PORT_ID in DataPath rows.
			final Map mPortDBRefs = (Map) pProcessor.getDBReferences().get("CIM_StorageHardwareID");
			
			this.cHostPortID = (String) mPortDBRefs.get("ref_port_id");
		}
		
		public void addClientSettingData(
				final JobInfo pJob,
				final DiskCIMProcessor pProcessor,
				final String pCIMClassNameToPersist,
				final Hashtable pClientSettingDataProperties,
				final LogTraceHelper pLTH) throws DiscoveryException {
			
			// Read before persisting because it is the key under which the setting data's DB
			// references are looked up afterwards.
			final String mOrigCIMClassname = (String) pClientSettingDataProperties.get("originalcimclassname");
			
			try {
				pProcessor.handleEntity(pJob, pCIMClassNameToPersist, pClientSettingDataProperties);
			} catch (Exception bEx) {
				//If an exception occurs, don't stop the whole persisting of the mapping maskings!
				//It's OK to return for this special use case
				pLTH.traceError(bEx.getMessage(), bEx);
			}
			
			// This lookup also runs when handleEntity failed; if no references exist for the
			// class, the id stays as it was.
			final Map bClientSettingDBRefs = (Map) pProcessor.getDBReferences().get(mOrigCIMClassname);
			if(bClientSettingDBRefs != null) {
				cClientSettingDataID = (String) bClientSettingDBRefs.get("ref_setting_data_id");
			} 
			//If cClientSettingDataID is null, no setting data id is persisted with the masking info
		}
		
		public void addSystemSpecificCollection(final Map pSystemSpecificCollectionProperties) {
			// A null map is ignored; otherwise the collection is recorded under its instance id.
			if(pSystemSpecificCollectionProperties != null) {
				cCollectionList.put((String) pSystemSpecificCollectionProperties.get("instanceid"), 
						(String) pSystemSpecificCollectionProperties.get("elementname"));
			}
		}
		
		public Map<String, String> getCollectionList() {
			return this.cCollectionList;
		}
		
		public String getHostCaption() {
			return this.cHostCaption;
		}
		
		public String getHostElementName() {
			return this.cHostElementName;
		}
		
		public String getHostPortWWPN() {
			return cHostPortWWPN;
		}
		
		public String getHostID() {
			return cHostID;
		}
		
		public String getHostPortID() {
			return cHostPortID;
		}

		public String getMaskingInfoID() {
			return this.cMaskingInfoID;
		}
		
		public void setMaskingInfoID(final String pString) {
			this.cMaskingInfoID = pString;
		}
		
		public void setHostElementName(final String pString) {
			this.cHostElementName = pString;
		}
		
		public String getClientSettingDataID() {
			return this.cClientSettingDataID;
		}
	}
	
	
	/**
	 * Collects and persists the masking info of a protocol controller.
	 */
	private class PersistMaskingInfoHelper {
		
		private static final String MASKING_INFO_DBMAPPER = "MaskingInfo";
		
		/**
		 * Starts true, so the persist triggered by the first SystemDevice writes nothing; only
		 * clear() arms the next write.
		 */
		private boolean cPeristed = true;
		
		/**
		 * Set from the merged DB references in setDBReferences; an empty value makes persist skip
		 * the TPC_CREATED lookup.
		 */
		private String cSubsystemID = "";
		
		/**
		 * Port that later setting data and collections attach to; reset at AuthorizedTarget and at
		 * subjects that are not StorageHardwareIDs.
		 */
		private SHWIDHelper cCurrentSHWID;
	
		/**
		 * Collection seen while no port is current; it is attached to the next port that addSHWID
		 * adds.
		 */
		private Map cSystemSpecifcCollection = null;
		
		private Map<String, SHWIDHelper> cAllSHWIDs;
		
		private Map<String, Set> cAllAuthPrivileges;
		
		/**
		 * Last privilege from addAuthorizedPrivilege, and null after clear(); while it is null,
		 * addSHWID records ports but never puts them in cSHWIDSet.
		 */
		String cCurrentAuthPrivilegeID;
		
		/**
		 * Ports of the current controller. getSHWIDSet hands out this same object and clear()
		 * empties it in place, so the data path helper sees every change to it.
		 */
		private Set cSHWIDSet = new HashSet();
		
		/**
		 * WWPNs already written during this processor's life. It is never cleared, so each WWPN
		 * yields at most one MaskingInfo even when several controllers list it.
		 */
		private Set<String> persistedWwpnSet = new HashSet<String>();
		
		public Set<String> getPersistedWwpnSet() {
			return persistedWwpnSet;
		}
		
		
		/**
		 * Object path of the current controller, written under the key contoller_cop.
		 */
		private String cControllerCOP = "";
		
		/**
		 * Constructor
		 * @param pAllSHWIDs
		 * @param pAllAuthPrivileges
		 */
		public PersistMaskingInfoHelper(
				final Map<String, SHWIDHelper> pAllSHWIDs, 
				final Map<String, Set> pAllAuthPrivileges) {
			super();
			this.cAllSHWIDs = pAllSHWIDs;
			this.cAllAuthPrivileges = pAllAuthPrivileges;
		}
		
		public void clear() {
			//mark as not yet persisted, so the next persist call writes the collected data
			cPeristed = false;

			cControllerCOP = "";
			cCurrentAuthPrivilegeID = null;
			
			cSHWIDSet.clear();
		}

		/**
		 * Clear the current SHWID
		 */
		public void clearCurrentSHWID() {
			cCurrentSHWID = null;
		}

		/**
		 * Clear the current SystemSpecificCollection
		 */
		public void clearCurrentSHWIDCollection() {
			cSystemSpecifcCollection = null;
		}
		
		/**
		 * Adds or reuses a given AuthorizedPrivilege
		 * @param pAuthorizedPrivilegeProperties
		 */
		public void addAuthorizedPrivilege(final Map pAuthorizedPrivilegeProperties) {
			
			// A known privilege brings in every port already linked to it; a new one is registered
			// with an empty set. In both cases it becomes current, so the ports added next are
			// linked to it.
			final String mAuthPrivID = (String) pAuthorizedPrivilegeProperties.get("instanceid");

			if(cAllAuthPrivileges.containsKey(mAuthPrivID)) {
				final Set bSHWIDsOfAuthPrivilege = cAllAuthPrivileges.get(mAuthPrivID);
				this.cSHWIDSet.addAll(bSHWIDsOfAuthPrivilege);
			} else {
				//This is the first occurrence of this privilege
				cAllAuthPrivileges.put(mAuthPrivID, new HashSet());
			}
			
			this.cCurrentAuthPrivilegeID = mAuthPrivID;
		}
		
		/**
		 * Adds a StorageSubsystem 
		 * Called from setDBReferences
		 * @param pStorageSubsystemProperties
		 */
		public void addStorageSubsystem(final Map pStorageSubsystemProperties) {
			// The map is the merge of all DB reference tables; a missing id is stored as empty
			// rather than null.
			this.cSubsystemID = (String) pStorageSubsystemProperties.get("ref_toplevelsystem_id");
			if(this.cSubsystemID == null) {
				this.cSubsystemID = "";
			}
		}
		
		public void addSHWID(
				final Hashtable pSHWIDProperties, 
				final String pClassNameToPersist,
				final JobInfo pJobInfo, 
				final DiskCIMProcessor pProcessor, 
				final LogTraceHelper pLTH) throws DiscoveryException {
			// An entry without storageid is only traced; the current port and the sets stay as
			// they were.
			if(pSHWIDProperties.get("storageid") != null) {
				// Uppercased and written back before the helper is built, so the stored WWPN, the
				// element name fallback and persistedWwpnSet all compare in one case, e.g.
				// 10000000c9a1b2c3 becomes 10000000C9A1B2C3.
				final String wwpn = ((String) pSHWIDProperties.get("storageid")).toUpperCase();
				pSHWIDProperties.put("storageid", wwpn);
				final String mHostID = (String) pSHWIDProperties.get("InstanceID".toLowerCase());
				
				SHWIDHelper bNewSHWID;		
				// Only the first occurrence constructs SHWIDHelper, which persists the port; a
				// later occurrence reuses the stored helper without another handleEntity call.
				if(!cAllSHWIDs.containsKey(mHostID)) {
					//This is the first occurrence of that SHWID => just add the SHWID to the SHWID list
					bNewSHWID = new SHWIDHelper(pSHWIDProperties, pClassNameToPersist, pJobInfo, pProcessor, pLTH);
					cAllSHWIDs.put(mHostID, bNewSHWID);
					cCurrentSHWID = bNewSHWID;
				} else {
					cCurrentSHWID = cAllSHWIDs.get(mHostID);
				}
				
				// Attaches a collection that arrived before this port.
				if(cSystemSpecifcCollection != null) {
					cCurrentSHWID.addSystemSpecificCollection(cSystemSpecifcCollection);
				}

				if(cCurrentAuthPrivilegeID != null) {
					// Never null here, because addAuthorizedPrivilege registers a set before it
					// sets the current id.
					final Set bAuthPrivSHWIDSet = cAllAuthPrivileges.get(cCurrentAuthPrivilegeID);
					bAuthPrivSHWIDSet.add(cCurrentSHWID);
					cSHWIDSet.add(cCurrentSHWID);
				}
				
			} else {
				pLTH.traceWarning("CIM_StorageHardwareID Instance not persisted due missing storageid: "
																		+ DiskMessageHelper.toMsgString(pSHWIDProperties));
			}
		}
		
		public void addClientSettingData(
				final JobInfo pJob,
				final DiskCIMProcessor pProcessor,
				final String pCIMClassNameToPersist,
				final Hashtable pClientSettingDataProperties,
				final LogTraceHelper pLTH) throws DiscoveryException {
			
			// Setting data that arrives with no current port is dropped.
			if(cCurrentSHWID != null) {			
				cCurrentSHWID.addClientSettingData(pJob, pProcessor, pCIMClassNameToPersist, pClientSettingDataProperties, pLTH);
			}
		}
		
		public void addSystemSpecificCollection(final Map pSystemSpecificCollectionProperties) {
			if(cCurrentSHWID == null) {
				this.cSystemSpecifcCollection = pSystemSpecificCollectionProperties;
			} else {
				cCurrentSHWID.addSystemSpecificCollection(pSystemSpecificCollectionProperties);
			}
		}
		
		public void addProtocolController(
				final Map pProtocolControllerProperties,
				final JobInfo pJob, 
				final DiskCIMProcessor pProcessor,
				final LogTraceHelper pLTH) throws DiscoveryException {
			
			// Must run before clear(), which resets the controller path and the port set that the
			// previous controller's rows are built from.
			persist(pJob, pProcessor, pLTH);
			
			clear();
			
			// Uses the outer processor's namespace; a null path is stored as empty.
			cControllerCOP = getCOPforController(pProtocolControllerProperties, cCIMNamespace);
			if(cControllerCOP == null) {
				cControllerCOP = "";
			}
			
		}
			
		/**
		 * Persists the current data if not already done 
		 */
		public void persist(
				final JobInfo pJob, 
				final Processor pProcessor, 
				final LogTraceHelper pLTH) throws DiscoveryException {
			
			if(!cPeristed) {
				
				// One table is reused for every port, so optional keys are removed when a port
				// lacks them; otherwise the previous port's value would be written again.
				final Hashtable mPropertiesToPersist = new Hashtable();
				
				
				//Add subsystem ID
				mPropertiesToPersist.put("ref_toplevelsystem_id", cSubsystemID);
				mPropertiesToPersist.put("CONTOLLER_COP".toLowerCase(), cControllerCOP);
				
				final Iterator mSHWIDIter = cSHWIDSet.iterator();
				while(mSHWIDIter.hasNext()) {
					final SHWIDHelper bSHWID = (SHWIDHelper) mSHWIDIter.next();

					final String wwpn = bSHWID.getHostPortWWPN();
					// Skipped ports keep whatever masking info id they already have, possibly from
					// an earlier controller.
					if(this.persistedWwpnSet.contains(wwpn)) {
						// this pair had been persisted before
						continue;
					}
					
					this.persistedWwpnSet.add(wwpn);
					mPropertiesToPersist.put("HOST_ID".toLowerCase(), bSHWID.getHostID());
					mPropertiesToPersist.put("HOST_ELEMENT_NAME".toLowerCase(), bSHWID.getHostElementName());
					
					mPropertiesToPersist.put("HOST_CAPTION".toLowerCase(), bSHWID.getHostCaption());

					Short tpcCreated = null;
					// Looked up only with a non-empty subsystem id, which new Integer parses and
					// which must therefore be numeric; a null or non-positive result removes the
					// key.
					if (this.cSubsystemID != null && this.cSubsystemID.length() > 0) {
						tpcCreated = getMaskingInfoTPCCreatedNoControllerCop(
							bSHWID.getHostID(), new Integer(this.cSubsystemID)
						);
					}
					if (tpcCreated != null && tpcCreated.intValue() > 0) {
						mPropertiesToPersist.put("TPC_CREATED", tpcCreated);
					} else {
						mPropertiesToPersist.remove("TPC_CREATED");
					}
					
					mPropertiesToPersist.put("WWPN".toLowerCase(), wwpn);
					
					final String mClientSettingDataID = bSHWID.getClientSettingDataID();
					if(mClientSettingDataID != null) {
						mPropertiesToPersist.put("SETTING_DATA_ID".toLowerCase(), mClientSettingDataID);
					} else {
						mPropertiesToPersist.remove("SETTING_DATA_ID".toLowerCase());
					}
					
					// Picks the first collection whose name is non-empty and does not start with
					// ONTAP_PATH_. When none qualifies, the loop ends on the last entry visited
					// and that entry is still used, e.g. a single ONTAP_PATH_1 collection is
					// written with that name. HashMap order decides which entry comes first.
					final Map<String, String> bSHWIDCollections = bSHWID.getCollectionList();
					if(!bSHWIDCollections.isEmpty()) {
						final Iterator<String> bCollKeyIterator = bSHWIDCollections.keySet().iterator();
						String usedCollectionId = null;
						String usedCollectionName = null;
						while (bCollKeyIterator.hasNext()) {
							usedCollectionId = bCollKeyIterator.next();
							usedCollectionName = bSHWIDCollections.get(usedCollectionId);
							
							if(usedCollectionName != null 
									 && usedCollectionName.length() > 0
									 && !usedCollectionName.startsWith("ONTAP_PATH_")) {
								break;
							} else {
								mPropertiesToPersist.remove("COLLECTION_NAME".toLowerCase());
							}
							
						}
						if(usedCollectionId != null) {
							mPropertiesToPersist.put("COLLECTION_ID".toLowerCase(), usedCollectionId);
							
							if(usedCollectionName != null) {
								mPropertiesToPersist.put("COLLECTION_NAME".toLowerCase(), usedCollectionName);
								// A port without an element name gets the chosen collection name
								// as its host element name in this row.
								if(bSHWID.getHostElementName().equalsIgnoreCase(""))
									mPropertiesToPersist.put("HOST_ELEMENT_NAME".toLowerCase(), usedCollectionName);
							} else {
								mPropertiesToPersist.remove("COLLECTION_NAME".toLowerCase());
							}
						} else {
							//recognize that there is no collection any more!
							mPropertiesToPersist.remove("COLLECTION_ID".toLowerCase());
							mPropertiesToPersist.remove("COLLECTION_NAME".toLowerCase());
						}
					} else {
						//recognize that there is no collection any more!
						mPropertiesToPersist.remove("COLLECTION_ID".toLowerCase());
						mPropertiesToPersist.remove("COLLECTION_NAME".toLowerCase());
					}

					//Add simple attributes to processor for later persisting
					pProcessor.handleEntity(pJob, MASKING_INFO_DBMAPPER, mPropertiesToPersist);
					
					// The outer class's DB references are read right after handleEntity to get the
					// id of the MaskingInfo just handed over.
					final Map bMaskingInfoDBRefs = (Map)cDBReferences.get(MASKING_INFO_DBMAPPER);
					if(bMaskingInfoDBRefs != null) {
						final String bMaskInfoID = (String) bMaskingInfoDBRefs.get("ref_masking_info_id");
						if(bMaskInfoID != null) {
							bSHWID.setMaskingInfoID(bMaskInfoID);
							
							//Without an element name, take over the collection name
							if(bSHWID.getHostElementName().equalsIgnoreCase("")) {
								final String mCollectionName = 
										(String) mPropertiesToPersist.get("COLLECTION_NAME".toLowerCase());
								if(mCollectionName != null && mCollectionName.length() > 0) {
									bSHWID.setHostElementName(mCollectionName);
								}
							}
						} else {
							pLTH.traceWarning("No ref_masking_info_id set for MaskingInfo!");
						}
					} else {
						pLTH.traceWarning("No DBRef Info found for " + MASKING_INFO_DBMAPPER + "!");
					}
				}	
				// Set even when the port set was empty, so persist writes nothing more until the
				// next clear().
				this.cPeristed = true;
			}
		}
	
		/**
		 * Builds the CIM object path of a protocol controller.
		 * @param pController
		 * @param pNamespace
		 * @return the object path as string
		 */
		private String getCOPforController(final Map pController, final String pNamespace) {	
			// Builds an object path keyed by DeviceID, CreationClassName, SystemCreationClassName
			// and SystemName; the creation class name also serves as the path's class name.
			final CIMProperty<String> bDeviceID = new CIMProperty<String>(
					"DeviceID", CIMDataType.STRING_T, (String) pController.get("deviceid"));
		    final CIMProperty<String> cCreationClassName = new CIMProperty<String>(														 
					 "CreationClassName", CIMDataType.STRING_T, (String) pController.get("creationclassname"));
		    final CIMProperty<String> cSystemCreationClassName = new CIMProperty<String>(														 
					 "SystemCreationClassName", CIMDataType.STRING_T, (String) pController.get("systemcreationclassname"));
		    final CIMProperty<String> bSystemName = new CIMProperty<String>(														 
					 "SystemName", CIMDataType.STRING_T, (String) pController.get("systemname"));
            
			final CIMObjectPath mCIMCOP = new CIMObjectPath((String) pController.get("creationclassname"), 
															pNamespace, 
															new CIMProperty[]{bDeviceID,cCreationClassName, cSystemCreationClassName, bSystemName});
			return mCIMCOP.toString();
		}

		public Set getSHWIDSet() {
			return this.cSHWIDSet;
		}
	}

	private class PersistDataPathHelper {
		
		private static final String DATA_PATH_DBMAPPER = "DataPath";
		
		// to persist always multiple SHWIDs
		private Set cInitiatorPorts = null;
		/**
		 * Empty or null means there is no volume, and persist then writes nothing.
		 */
		private String cVolumeID = "";
		private String cDeviceLUN = "";
		/**
		 * Looked up once on first use, then reused and parsed as an int for each port or volume
		 * lookup.
		 */
		private String cNamespaceID = null;
		/**
		 * Target port IDs as strings; emptied at each new controller.
		 */
		private Set cTargetPortIDs; 
		
		
		public PersistDataPathHelper() {
			super();
			this.cTargetPortIDs = new HashSet();
		}
		
		public void addMaskingInfo(final Set pInitiatorPorts) {
			this.cInitiatorPorts = pInitiatorPorts;
		}

		public void addProtocolController(final Map pProtocolControllerProperties) {
			// The properties are not read; a new controller only resets the target ports.
			this.cTargetPortIDs.clear();
		}
		
		public void addTargetFCPort(
				final Map pFCPortProperties, 
				final LogTraceHelper pLTH) throws DiscoveryException {
			
			// Integer.MIN_VALUE means the port was not found, and such a port is not added.
			int mTargetPortID = Integer.MIN_VALUE;
			try {
				// For ProtocolControllerForPort, the port's object path is in the dependent
				// reference.
				final Hashtable mFCPortCOP = (Hashtable) pFCPortProperties.get("Dependent".toLowerCase()); 
				if(this.cNamespaceID == null) {
					this.cNamespaceID = getNamespaceID(MappingMaskingProcessor.this.cCIMServiceURL, 
															MappingMaskingProcessor.this.cCIMNamespace, pLTH);
				}
				mTargetPortID = getPortID(mFCPortCOP, Integer.parseInt(this.cNamespaceID));
				if(mTargetPortID != Integer.MIN_VALUE) {
					pLTH.traceInfo("TargetPort " + mTargetPortID + " found in DB for CIM Device ID " +
							mFCPortCOP.get("DeviceID".toLowerCase()));
					this.cTargetPortIDs.add("" + mTargetPortID);
				}
			} catch (SQLException bEx) {
				// If handleSQLException returns normally, the port is skipped; if it rethrows, the
				// error is traced and wrapped in a DiscoveryException.
				try {
					handleSQLException(pLTH, bEx, "MappingMaskingProcessor.addFCPort");
				} catch (SQLException bInnerEx) {
					pLTH.traceError(bEx.getMessage(), bInnerEx);
					throw new DiscoveryException(bInnerEx);
				}
			}			
		}
		
		public void addTargetFCPortFromDeviceSAPImplementation(
				final Map pFCPortProperties, 
				final LogTraceHelper pLTH) throws DiscoveryException {
			
			int mTargetPortID = Integer.MIN_VALUE;
			try {
				// For DeviceSAPImplementation, the port's object path is in the antecedent
				// reference.
				final Hashtable mFCPortCOP = (Hashtable) pFCPortProperties.get("Antecedent".toLowerCase()); 
				if(this.cNamespaceID == null) {
					this.cNamespaceID = getNamespaceID(MappingMaskingProcessor.this.cCIMServiceURL, 
															MappingMaskingProcessor.this.cCIMNamespace, pLTH);
				}
				mTargetPortID = getPortID(mFCPortCOP, Integer.parseInt(this.cNamespaceID));
				if(mTargetPortID != Integer.MIN_VALUE) {
					pLTH.traceInfo("TargetPort " + mTargetPortID + " found in DB for CIM Device ID " +
							mFCPortCOP.get("DeviceID".toLowerCase()));
					this.cTargetPortIDs.add("" + mTargetPortID);
				}
			} catch (SQLException bEx) {
				try {
					handleSQLException(pLTH, bEx, "MappingMaskingProcessor.addFCPortFromSAPImplementation");
				} catch (SQLException bInnerEx) {
					pLTH.traceError(bEx.getMessage(), bInnerEx);
					throw new DiscoveryException(bInnerEx);
				}
			}			
		}

		/**
		 * Adds a StorageVolume to PersistDataPath
		 * @param pStorageVolumeProperties
		 * @param pLTH
		 */
		public void addStorageVolume(
				final Map pStorageVolumeProperties, 
				final LogTraceHelper pLTH) throws DiscoveryException {
			
			// Reset first, so a missing or unparseable DeviceNumber leaves no LUN from the
			// previous volume; the value is hexadecimal, so 1A is stored as 26.
			this.cDeviceLUN = null;
			final String mDeviceLUNString = 
										(String) pStorageVolumeProperties.get("DeviceNumber".toLowerCase());
			try {
				if(mDeviceLUNString != null) {
					int mDeviceLUNNumber = Integer.parseInt(mDeviceLUNString, 16); //DeviceNumber is hexadecimal
					this.cDeviceLUN = String.valueOf(mDeviceLUNNumber);
				}
			} catch (Exception pEx) {
				pLTH.traceWarning("Volume LUN_ID " + mDeviceLUNString + 
						" couldn't be parsed and " +
						"couldn't be stored in the data base. Reason: " + pEx.getMessage());
			}
			
			int mVolumeID = Integer.MIN_VALUE;
			try {
				final Hashtable mVolumeCOP = (Hashtable) pStorageVolumeProperties.get("Dependent".toLowerCase()); 
				if(this.cNamespaceID == null) {
					this.cNamespaceID = getNamespaceID(MappingMaskingProcessor.this.cCIMServiceURL, 
						MappingMaskingProcessor.this.cCIMNamespace, pLTH);
				}
				// A volume missing from the DB sets cVolumeID to null, which makes the next
				// persist write nothing.
				mVolumeID = getVolumeID(mVolumeCOP, Integer.parseInt(this.cNamespaceID));
				if(mVolumeID != Integer.MIN_VALUE) {
					pLTH.traceInfo("Volume " + mVolumeID + " found in DB for CIM Device ID " +
							mVolumeCOP.get("DeviceID".toLowerCase()));
					this.cVolumeID = "" + mVolumeID;
				} else {
					// Do not stop if the volume ID is not found in the DB!
					pLTH.traceWarning("Volume for CIM Device ID " +
										mVolumeCOP.get("DeviceID".toLowerCase()) + 
										" NOT found in DB!");
					this.cVolumeID = null;
				}
			} catch (SQLException bEx) {
				try {
					handleSQLException(pLTH, bEx, "MappingMaskingProcessor.addStorageVolume");
				} catch (SQLException pInnerEx) {
					pLTH.traceError(bEx.getMessage(), pInnerEx);
					throw new DiscoveryException(pInnerEx);
				}
			}
		}
		
		public void persist(final JobInfo pJob, final Processor pProcessor) 
															throws DiscoveryException {
			// A fresh table per call, reused for all rows of this call with its keys overwritten
			// each time.
			final Hashtable bPropertiesToPersist = new Hashtable();
			
			// The LUN is added before the volume check, but it matters only when a volume id is
			// present.
			if(this.cDeviceLUN != null) {
				bPropertiesToPersist.put("DEVICE_LUN_ID".toLowerCase(), this.cDeviceLUN);
			}
			
			//Only persist, if there is a valid volumeID
			if(this.cVolumeID == null ||  this.cVolumeID.length() == 0) {
				return;
			}
			bPropertiesToPersist.put("VOLUME_ID".toLowerCase(), this.cVolumeID);
			
			if(cInitiatorPorts != null) {
				final Iterator bInitPortIter = cInitiatorPorts.iterator();
				// Writes one row per initiator port and target port, e.g. 2 initiators and 3
				// target ports give 6 handleEntity calls; with no target ports, nothing is
				// written.
				while(bInitPortIter.hasNext()) {
					final SHWIDHelper bInitiatorPort = (SHWIDHelper) bInitPortIter.next();
					
					final String mInitPort = bInitiatorPort.getHostPortID();
					// An empty id means this port's MaskingInfo has not been written, so the
					// previous row's reference is removed.
					if(bInitiatorPort.getMaskingInfoID() != null && 
							!bInitiatorPort.getMaskingInfoID().isEmpty()) {
						bPropertiesToPersist.put("ref_masking_info_id".toLowerCase(), 
												bInitiatorPort.getMaskingInfoID());
					} else {
						bPropertiesToPersist.remove("ref_masking_info_id".toLowerCase());
					}
					bPropertiesToPersist.put("INITIATOR_PORT_ID".toLowerCase(), mInitPort);
					bPropertiesToPersist.put("UNKNOWN_HOST_NAME".toLowerCase(), 
							bInitiatorPort.getHostElementName());
					
					final Iterator bPortIter = this.cTargetPortIDs.iterator();
					while(bPortIter.hasNext()) {
						bPropertiesToPersist.put("TARGET_PORT_ID".toLowerCase(), (String) bPortIter.next());
						pProcessor.handleEntity(pJob, DATA_PATH_DBMAPPER, bPropertiesToPersist);
					}
				}
			}
		
		}

		/**
		 * SVC variant: takes the volume id and LUN as given, without hex parsing or a DB lookup.
		 */
		public void addStorageVolume(
				final String pSVID, 
				final String pCollectionScsiId, 
				final LogTraceHelper pLTH) throws DiscoveryException {
			
			this.cVolumeID = pSVID;
			this.cDeviceLUN = pCollectionScsiId; 
			return;
		}
	}
	
	/**
	 * Merges the values of every nested reference table into one map, with later tables
	 * overwriting equal keys in Hashtable enumeration order, then passes it on for the subsystem
	 * id.
	 */
	@Override
	public void setDBReferences(final Hashtable pHashtable) {
		super.setDBReferences(pHashtable);
		
		final Enumeration mDBRefEnum = pHashtable.elements();
		
		final Map mDBREF = new Hashtable();
		while(mDBRefEnum.hasMoreElements()) {
			final Hashtable bCIMDBReferences = (Hashtable) mDBRefEnum.nextElement() ;
			mDBREF.putAll(bCIMDBReferences);
		}
		
		// take over the subsystem ID for the masking info
		this.cMaskingInfoToPersist.addStorageSubsystem(mDBREF);
	}
	
	/**
	 * Each association moves the helpers' state forward, so results must come in the order the
	 * comments below rely on; an unknown association is only traced. Every path ends the
	 * performance action and the trace in finally.
	 */
	@Override
	public void handleAssociation(final JobInfo job, 
			String pAssociation,
			String pContextCIMClassName,
			Hashtable entity1_properties,
			String pCIMClassNameToPersist,
			Hashtable pCIMPropertiesToPersist,
			Hashtable properties)
			throws DiscoveryException {
		
		final LogTraceHelper mLTH = 
			LogTraceHelper.entry(this, 
					"handleAssociation",
					new Object[] {job.getResourceId(), pAssociation, pCIMClassNameToPersist});
		
		final ProbePerfTracker.ProbeAction mProbeActionHandleAssociation = 
			TrackProbePerformance.startProbeAction(getScanID(job), 
					ProbePerfTracker.DISKCIMPROCESSOR_HANDLE_ASSOCIATION);
			
		if(mLTH.isTraceHighEnabled()) {
			mLTH.traceHigh("Properties to persist: " + 
					DiskMessageHelper.toMsgString(pCIMPropertiesToPersist));
		}
		
		try {
			
			if(pAssociation.equals("CIM_ComponentCS")) {
				return; //achtung: ComponentCS first or AuthTargetCS => clear() must be not in persist!!!!

			} else if (pAssociation.equals("CIM_SystemDevice")) {
				// A new controller first persists and clears the previous masking data, then drops
				// the target ports.
				cMaskingInfoToPersist.addProtocolController(pCIMPropertiesToPersist, job, this, mLTH);
				cDataPathToPersist.addProtocolController(pCIMPropertiesToPersist);			
			} else if (pAssociation.equals("CIM_AuthorizedTarget")) {
				
				// Multiple AP are contained in DB model, but in CIM
				// AP mapping to  SHWID is done within CIM_AP with AS
				// AP must be persisted after each CIM_AP with MOC.
				// => collecting all AP to all SWHID	
				this.cMaskingInfoToPersist.addAuthorizedPrivilege(pCIMPropertiesToPersist);
				
				//This is a SystemSpecificCollection used for Device Hiding, clear it!
				this.cMaskingInfoToPersist.clearCurrentSHWIDCollection();
				
				//that's really needed, cause the following ConcreteDependency hasn't !
				this.cMaskingInfoToPersist.clearCurrentSHWID();
				
			} else if (pAssociation.equals("CIM_AuthorizedSubject")) {
				// Only StorageHardwareID subjects become ports; any other subject is kept as a
				// collection for the ports that follow.
				if(pCIMPropertiesToPersist.get("originalcimclassname").equals("CIM_StorageHardwareID")) {
			
					this.cMaskingInfoToPersist.clearCurrentSHWIDCollection();
					
					this.cMaskingInfoToPersist.addSHWID(pCIMPropertiesToPersist, pCIMClassNameToPersist, job, this, mLTH);
					
				} else { //any other subject is handled as a collection
					
					this.cMaskingInfoToPersist.clearCurrentSHWID();
					
					this.cMaskingInfoToPersist.addSystemSpecificCollection(pCIMPropertiesToPersist);
				}
			} else if (pAssociation.equals("CIM_ElementSettingData")) {
				
				this.cMaskingInfoToPersist.addClientSettingData(job, this, 
						pCIMClassNameToPersist, pCIMPropertiesToPersist, mLTH);
			
			} else if (pAssociation.equals("CIM_MemberOfCollection")) {
				
				if(pCIMPropertiesToPersist.get("originalcimclassname").equals("CIM_SystemSpecificCollection")) {
					
					this.cMaskingInfoToPersist.addSystemSpecificCollection(pCIMPropertiesToPersist);
					
				} else {
				
					this.cMaskingInfoToPersist.addSHWID(pCIMPropertiesToPersist, pCIMClassNameToPersist, job, this, mLTH);
					
				}

			} else if (pAssociation.equals("CIM_ProtocolControllerForPort")) {
				
				// The target port is added, masking info is flushed if it is still unwritten, and
				// the port set is handed to the data path helper.
				this.cDataPathToPersist.addTargetFCPort(pCIMPropertiesToPersist, mLTH);
				
				this.cMaskingInfoToPersist.persist(job, this, mLTH);
				this.cDataPathToPersist.addMaskingInfo(this.cMaskingInfoToPersist.getSHWIDSet());	
				
			} else if (pAssociation.equals("CIM_SAPAvailableForElement")) {
				// Remembers the endpoint key and replays a DeviceSAPImplementation stored earlier
				// under it, so its target port is added again for this controller.
				cSCSIProtocolEndpoint = getKeyforSCSIProtocolEndpoint(pCIMPropertiesToPersist);
				
				if(cFCPMap.containsKey(cSCSIProtocolEndpoint)) {
					Hashtable pCIMPropertiesToPersistSave = (Hashtable) cFCPMap.get(cSCSIProtocolEndpoint);
					saveInformations(mLTH, pCIMPropertiesToPersistSave, job);
				}
				
			} else if (pAssociation.equals("CIM_DeviceSAPImplementation")) {
				cDataPathToPersist.addTargetFCPortFromDeviceSAPImplementation(pCIMPropertiesToPersist, mLTH);
				
				this.cMaskingInfoToPersist.persist(job, this, mLTH);
				this.cDataPathToPersist.addMaskingInfo(this.cMaskingInfoToPersist.getSHWIDSet());
				
				// Stored under the key of the last SAPAvailableForElement, so a later result with
				// that key can replay it.
				this.cFCPMap.put(cSCSIProtocolEndpoint, pCIMPropertiesToPersist);
			} else if (pAssociation.equals("CIM_ProtocolControllerForUnit")) {
				// The volume is set first so the rows written next carry its id and LUN along with
				// the current ports.
				this.cDataPathToPersist.addStorageVolume(pCIMPropertiesToPersist, mLTH);
				this.cDataPathToPersist.persist(job, this);				
				
			} else if (pAssociation.equals("CIM_HostedService")) {
				//Persist all data on ComputerSystem object!
				//This persist should come before the protocolcontroller persist,
				//cause a protocolcontroller can exist only if a StorageSubsystem is available!
				this.cMaskingInfoToPersist.persist(job, this, mLTH);
				this.cMaskingInfoToPersist.clear();
				this.cMaskingInfoToPersist.clearCurrentSHWIDCollection();
			} else if (pAssociation.equals("CIM_ConcreteDependency")) {
				this.cMaskingInfoToPersist.addSHWID(pCIMPropertiesToPersist, pCIMClassNameToPersist, job, this, mLTH);

			} else {
				mLTH.traceWarning("Can not handle result of association " + 
												pAssociation);
			}
			
			return;
		} finally {
			
			TrackProbePerformance.finishedProbeAction(mProbeActionHandleAssociation);
			
            mLTH.exit(null);
        }
	}

	/** As below, for the steps that have no job. */
	public void addVolumeToDataPathForSVC(final String pSVID, final String pLUNID) throws DiscoveryException {
		// Passes a null job on to the three-argument version, which hands it to handleEntity.
		addVolumeToDataPathForSVC(null, pSVID, pLUNID);
	}

	public void addVolumeToDataPathForSVC(
			final JobInfo pJob, 
			final String pSVID, 
			final String pLUNID) throws DiscoveryException {
		
		final LogTraceHelper mLTH = 
			LogTraceHelper.entry(this, 
					"addVolumeToDataPathForSVC",
					new Object[] {pSVID, pLUNID});
		
		// Writes DataPath rows at once with the current target ports and initiators, so the
		// controller must be set up before this call.
		this.cDataPathToPersist.addStorageVolume(pSVID, pLUNID, mLTH);
		this.cDataPathToPersist.persist(pJob, this);
		
		mLTH.exit(null);
	}
	
	public void addProtocolControllerToDatapathAndMaskingInfoForSVC(
			final JobInfo pJob, 
			final Hashtable pCIMPropertiesToPersist) throws DiscoveryException {
		
		final LogTraceHelper mLTH = 
			LogTraceHelper.entry(this, 
					"addProtocolControllerToDatapathAndMaskingInfoForSVC",
					new Object[] {pJob, pCIMPropertiesToPersist});
		
		// NOTE: Usage only for svc
		this.cMaskingInfoToPersist.addProtocolController(pCIMPropertiesToPersist, pJob, this, mLTH);
		this.cDataPathToPersist.addProtocolController(pCIMPropertiesToPersist);
	
		mLTH.exit(null);
	}

	private void saveInformations(LogTraceHelper pLTH,
			Hashtable pCIMPropertiesToPersist, JobInfo pJob) throws DiscoveryException {
		
		// Repeats the DeviceSAPImplementation steps for a replayed entry but does not store it in
		// cFCPMap again.
		cDataPathToPersist.addTargetFCPortFromDeviceSAPImplementation(pCIMPropertiesToPersist, pLTH);
		this.cMaskingInfoToPersist.persist(pJob, this, pLTH);
		cDataPathToPersist.addMaskingInfo(cMaskingInfoToPersist.getSHWIDSet());
	}

	private String getKeyforSCSIProtocolEndpoint(Map pEndpoint) {
		// Joins the four key values without separators, and a missing value is appended as null,
		// e.g. A, B, C, D give ABCD.
		StringBuffer mKeyArray = new StringBuffer();
		
		mKeyArray.append(pEndpoint.get("CreationClassName".toLowerCase()));
		mKeyArray.append(pEndpoint.get("Name".toLowerCase()));
		mKeyArray.append(pEndpoint.get("SystemCreationClassName".toLowerCase()));
		mKeyArray.append(pEndpoint.get("SystemName".toLowerCase()));
		
		return mKeyArray.toString();
	}

}

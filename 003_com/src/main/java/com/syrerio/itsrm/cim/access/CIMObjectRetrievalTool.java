package com.syrerio.itsrm.cim.access;

import com.syrerio.itsrm.cim.objects.Disk;
import com.syrerio.itsrm.cim.objects.DiskGroup;
import com.syrerio.itsrm.cim.objects.ObjectPathFactory;
import com.syrerio.itsrm.cim.objects.StorageExtent;
import com.syrerio.itsrm.cim.objects.StoragePool;
import com.syrerio.itsrm.cim.objects.StorageSystem;
import com.syrerio.itsrm.cim.objects.StorageSystemDetail;
import com.syrerio.itsrm.cim.objects.Volume;
import com.syrerio.itsrm.cim.util.CIMCommonTool;
import com.syrerio.itsrm.cim.util.StorageObjectCreationTool;
import com.syrerio.itsrm.cim.util.TivCIMClient;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.sblim.wbem.cim.CIMClass;
import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

/** A class that contains static methods and properties that are used for retrieving CIM objects based upon the type of CIMOM to which you are connecting.
 */
public class CIMObjectRetrievalTool
{
	
	// Program constants
    /** Marker in the object name of pools that are skipped for some CIMOM vendors */
    public final static String PARTITION = "Partition";
	// End of program constants

    /** Method capable of retrieving all storage systems visible from a particular CIMOM
	 * @param cimom  - a CIMService object that represents the CIMOM connected to in order to retrieve the storage systems
	 * @param accessparams  - a CIMAccessParameterSet object that contains a username and password used to login to the CIMOM
     * @return a vector of StorageSystem objects belonging to the CIMOM
     * @exception StorageException
     */
    public static Vector getStorageSystemsGivenCIMOM(CIMService cimom, CIMAccessParameterSet accessparams)
        throws StorageException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), "getStorageSystemsGivenCIMOM", "cimom, accessparams");
        }//end if tracing enabled

        boolean gotConnected = false;
        StorageException se = null;
        Vector vec_ss = new Vector();
        Vector result;
        Vector vec_namespaces = null;

        // Set up the interop namespace if we were not given one.
        if (cimom.getInteropNamespace() == null) {
            try {
                // Connect without a namespace directly.
                TivCIMClient client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, null);
                cimom.setInteropNamespace(client.getNameSpace().getNameSpace());
                CIMOMAccessTool.disconnectFromCIMOM(client);
            } catch (Exception ignorable) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), "getStorageSystemsGivenCIMOM", ignorable);
                }//end if tracing enabled
            }//end exception handling block
        }

        // Load all of the namespaces that may possibly contain disks.
        try {
		    vec_namespaces = getNameSpaces(cimom, accessparams);
		} catch (Exception ignored) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), "getStorageSystemsGivenCIMOM", ignored);
            }//end if tracing enabled
		}//end exception handling block
        
		// The interop namespace has to be in the list of namespaces fetched by getNameSpaces.
		// If it is not, put it as the first entry of the vector.
		if (vec_namespaces != null && !vec_namespaces.isEmpty()) {
			boolean interop_found = false;
			String inamespace = cimom.getInteropNamespace();
			int index = 0;
			//eliminate all characters that are not either letters or digits, by replacing them with slashes
			char[] tempchars = inamespace.toCharArray();
			while (index < tempchars.length) {
				if (!Character.isLetterOrDigit(tempchars[index])) {
					tempchars[index] = '/';
				}//end if
				index++;
			}//end while
				
			inamespace = String.copyValueOf(tempchars);
			
			for (int i = 0; i < vec_namespaces.size(); i++) {
				String namespace = (String)vec_namespaces.get(i);
				index = 0;
				//eliminate all characters that are not either letters or digits, by replacing them with slashes
				tempchars = namespace.toCharArray();
				while (index < tempchars.length) {
					if (!Character.isLetterOrDigit(tempchars[index])) {
						tempchars[index] = '/';
					}//end if
					index++;
				}//end while
					
				namespace = String.copyValueOf(tempchars);
				//If Interop is in the list of namespaces fetched, we don't need to search further
				if (namespace != null && (namespace.equalsIgnoreCase(inamespace) ||
				                               namespace.equalsIgnoreCase(inamespace.substring(1)) ||
				                               namespace.substring(1).equalsIgnoreCase(inamespace))) {
					interop_found = true;
					break;
				}//end if
			}//end for i
			
			//check to see if Interop is in the list...if it's not then add it
			if (!interop_found) {
				// The interop namespace is inserted first so it is searched before every other
				// namespace. It is added in its original, unnormalised form.
				vec_namespaces.add(0, cimom.getInteropNamespace());
			}//end if
		}//end if vec_namespaces not empty

        if (vec_namespaces != null && !vec_namespaces.isEmpty())
        {
            Iterator it = vec_namespaces.iterator();
            // walk through each namespace looking for storage systems
            while (it.hasNext()) {
                String namespace = (String)it.next();
                // Credentials are tested again before every namespace, and gotConnected is set
                // only once a test succeeds. A failure in one namespace is chained into se, and
                // the loop carries on with the next namespace.
                try {
					CIMOMDiscoverTool.testCIMAccessParameters(cimom, accessparams);
                    gotConnected = true;
                    vec_ss.addAll(getStorageSystemsInNameSpace(cimom, accessparams, namespace));
                } catch (StorageException newse) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
						    "getStorageSystemsGivenCIMOM", newse);
					}//end if tracing enabled
					if (se == null) {
                        se = newse;
                    }//end if
					else {
						se.addException(newse);
					}//end else
                }//end exception handling block
            }//end while

            // Eliminate storage systems found with the same CIM id in more than one namespace
            eliminateDuplicateSubsystemsSameCIMOM(vec_ss);
        }//end if
		else {
			try {
				CIMOMDiscoverTool.testCIMAccessParameters(cimom, accessparams);
				gotConnected = true;
				vec_ss.addAll(getStorageSystemsInNameSpace(cimom, accessparams, null));
			} catch (StorageException se1) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
						"getStorageSystemsInNameSpace", se1);
				}//end if tracing enabled
				if (se == null) {
					se = se1;
				}//end if
				else {
					se.addException(se1);
				}//end else
			}//end exception handling block
		}//end else

        // Because && binds tighter than ||, this reads as (connected and found something) or (no
        // error at all). So a partial list is returned whenever at least one namespace produced
        // systems, even though others failed. An empty list is returned only when no error was
        // recorded. Every other case throws the first error, with later ones chained onto it.
        if (gotConnected && !vec_ss.isEmpty() || se == null) {
            result = vec_ss;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), "getStorageSystemsGivenCIMOM", result);
            }//end if tracing enabled

            return result;
        }//end if

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), "getStorageSystemsGivenCIMOM");
        }//end if tracing enabled

        // The only way to reach this line is with se non-null, because a null se returns above.
        throw se;
    }//end getStorageSystemsGivenCIMOM


   

	/** Method that given a storage system will return all disks within that subsystem
	 * @param sscimObjStr  - a String that represents the CIM object Ref of the storage system whose disks are to be retrieved
	 * @param cimom  - a CIMService object that represents the CIMOM
	 * @param accessparams  - a CIMAccessParameterSet object that contains a username and password used to login to the CIMOM
	 * @param namespace the root namespace to search for devices within
	 * @return a vector of Disk objects belonging to the storage system
	 */
	public static Vector getDisksGivenStorageSystem(String sscimObjStr, CIMService cimom, CIMAccessParameterSet accessparams, String namespace) throws StorageException {
		if (TraceLogger.enableTrace) {
				TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
					"getDisksGivenStorageSystem", "sscimObjStr, cimom, accessparams, namespace");
		}//end if tracing enabled
			
		// The connection opened here is closed after retrieval. The overload that takes a client
		// neither opens nor closes one.
		TivCIMClient client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);
		Vector vecDisks = getDisksGivenStorageSystem(sscimObjStr, client);
			
		//cleanup open resources
		CIMOMAccessTool.disconnectFromCIMOM(client);
		client = null;
			
		Vector result = vecDisks;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
				"getDisksGivenStorageSystem", result);
		}//end if tracing enabled
			
		return result;
	}//end getDisksGivenStorageSystem

	/** Method that given a storage system will return all disks within that subsystem
	 * @param sscimObjStr  - a String that represents the CIM object Ref of the storage system whose disks are to be retrieved
	 * @param client the TivCIMClient that has opened connection with CIM Server
	 * @return a vector of Disk objects belonging to the storage system
	 */
	public static Vector getDisksGivenStorageSystem(String sscimObjStr, TivCIMClient client) throws StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
				"getDisksGivenStorageSystem", "sscimObjStr, client");
		}//end if tracing enabled
			
		Vector vecDisks = new Vector();
		MessageLog.logMessage("BTM0561I", sscimObjStr);	
		try {
			//build CIM object path to storage system
			CIMObjectPath sscop = ObjectPathFactory.buildCIMObjectPath(sscimObjStr, "CIM_ComputerSystem", "CIM_DiskDrive", client);
			String vendor = CIMCommonTool.getVendorName(sscop, client);
			//Diskdrives associated to the top storage system is obtained
			getDisksFromStorageSystem(sscop, vecDisks, vendor, client);
			Enumeration enum_children = CIMCommonTool.getChildSystems(sscop, client);
			//Disk drives associated to all of the member systems are obtained.
			while (enum_children.hasMoreElements()) {
				CIMObjectPath childCOP = (CIMObjectPath)enum_children.nextElement();
				getDisksFromStorageSystem(childCOP, vecDisks, vendor, client);
			}//end while

			if (vecDisks.isEmpty()) {
				MessageLog.logMessage("BTM0556W", sscop.toString());
			}//end if
			else {
				MessageLog.logMessage("BTM0569I", new Integer(vecDisks.size()));
			}//end else
			
			Vector result = vecDisks;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getDisksGivenStorageSystem", result);
			}//end if tracing enabled
			
				return result;
			} catch (StorageException se) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
						"getDisksGivenStorageSystem", se);
				}//end if tracing enabled
					
				//write details of the first exception and the nested exceptions to the log
				MessageLog.logMessage("BTM0557W", se.toString());
				// Walks the chain of nested exceptions so that each one is logged separately under
				// the same message id.
				while (se.nextException != null) {
					se = se.nextException;
					MessageLog.logMessage("BTM0557W", se.toString());
				}//end while
			} catch (Exception e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
						"getDisksGivenStorageSystem", e);
				}//end if tracing enabled
				
				MessageLog.logMessage("BTM0557W", e.toString());
			} finally {
				// always hand back whatever disks were collected
				Vector result = vecDisks;
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
						"getDisksGivenStorageSystem", result);
				}//end if tracing enabled
				return result;
			}//end finally
	}//end getDisksGivenStorageSystem

	/** Method that given a storage pool will return all volumes allocated from that pool
	 * @param spoolCimObjStr  - a String that represents the CIM object Ref of the storage pool whose volumes are to be retrieved
	 * @param cimom  - a CIMService object that represents the CIMOM
	 * @param accessparams  - a CIMAccessParameterSet object that contains a username and password used to login to the CIMOM
	 * @param namespace the root namespace to search for devices within
	 * @param ssvendor  - a String containing the manufacturer of the storage system
	 * @return a vector of Volume objects belonging to the storage system's storage pool object
	 */
	public static Vector getVolumesGivenStoragePool(String spoolCimObjStr, CIMService cimom, CIMAccessParameterSet accessparams, String namespace, String ssvendor) throws StorageException {
		if (TraceLogger.enableTrace) {
				TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
					"getVolumesGivenStoragePool", "spoolCimObjStr, cimom, accessparams, namespace, ssvendor");
		}//end if tracing enabled
			
		TivCIMClient client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);
		Vector vecVolumes = getVolumesGivenStoragePool(spoolCimObjStr, client, ssvendor);
			
		//cleanup open resources
		CIMOMAccessTool.disconnectFromCIMOM(client);
		client = null;
			
		Vector result = vecVolumes;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
				"getVolumesGivenStoragePool", result);
		}//end if tracing enabled
			
		return result;
	}//end getVolumesGivenStoragePool

	/** Method that given a storage pool will return all volumes allocated from that pool
	 * @param spoolCimObjStr  - a String that represents the CIM object Ref of the storage pool whose volumes are to be retrieved
	 * @param client the TivCIMClient that has opened connection with CIM Server
	 * @param ssvendor  - a String containing the manufacturer of the storage system
	 * @return a vector of Volume objects belonging to the storage pool
	 */
	public static Vector getVolumesGivenStoragePool(String spoolCimObjStr, TivCIMClient client, String ssvendor) throws StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
				"getVolumesGivenStoragePool", "spoolCimObjStr, client, ssvendor");
		}//end if tracing enabled
			
		CIMInstance volInst = null;
		String[] props = getVolPropList(client);
		CIMClass volCls = null;

		Vector vecVolumes = new Vector();
		CIMObjectPath poolcop = ObjectPathFactory.buildCIMObjectPath(spoolCimObjStr);

		// look up the masking capabilities of the hosting system; failures are ignored
		CIMInstance mmCapInst = null;
		try {
			Enumeration enum_ss = client.associatorNames(poolcop, "CIM_HostedStoragePool", "CIM_ComputerSystem");
			Enumeration enum_mmcap = client.associators((CIMObjectPath)enum_ss.nextElement(), "CIM_ElementCapabilities", "CIM_ProtocolControllerMaskingCapabilities");
			mmCapInst = (CIMInstance)enum_mmcap.nextElement();
		}
		catch(Exception e) {
		}//exception handle block
		
		try {
			MessageLog.logMessage("BTM0559I", spoolCimObjStr);
			Enumeration enum_vols = client.associators(poolcop, "CIM_AllocatedFromStoragePool", "CIM_StorageVolume", props);
			
			Volume a_vol = null;
			CIMClass volClass = null;
			int count = 0;
			while (enum_vols.hasMoreElements()) {
				count++;
				// A progress message is logged every 25 volumes, for example at 25, 50 and 75. A
				// closing message reports the total.
				if(count%25 == 0) {
					MessageLog.logMessage("BTM0558I", new Integer(count));
				}//end if
					
				volInst = (CIMInstance)enum_vols.nextElement();
				// The class definition is fetched once, from the first volume, and reused for all
				// later ones. This assumes every volume in the result shares that
				// CreationClassName.
				if (volCls == null) {
					volCls = client.getClass((String)volInst.getProperty("CreationClassName").getValue().getValue());
				}//end if
				
				volInst = client.addQualifiers(volInst, volCls);
				a_vol = StorageObjectCreationTool.createVolume(client, ssvendor, volInst, false);
				
				// For CIMOM vendor 4 the pool id is the pool's Name up to its first '.'. For
				// example, "P7.a" becomes "P7". A name with no dot, or with a dot at index 0, is
				// kept whole. The pool instance is fetched again for every volume.
				if(client.getCimomVendor()==4) {
					CIMInstance poolInst = client.getInstance(poolcop, false);
					String poolid = (String)client.getValue(poolInst, "Name");
					int i = poolid.indexOf(".");
					if(i > 0) {
						poolid = poolid.substring(0, i);
					}//end if
					a_vol.setStoragePoolID(poolid);
				}//end if
				else if(client.getCimomVendor()==3) {
					String poolid = (String)client.getValue(poolcop, "InstanceID");
					a_vol.setStoragePoolID(poolid);
				}//end if
				
				vecVolumes.add(a_vol);
			}//end while
			MessageLog.logMessage("BTM0568I", new Integer(count));
		}//end try
		catch (StorageException se) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
					"getVolumesGivenStoragePool", se);
			}//end if tracing enabled
				
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getVolumesGivenStoragePool");
			}//end if tracing enabled
			throw se;
		}
		catch (CIMException ce) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
					"getVolumesGivenStoragePool", ce);
			}//end if tracing enabled
				
			StorageException se = new StorageException("BTM0022E", new Object[]{spoolCimObjStr});
			se.addException(new StorageException("BTM0002E", new Object[]{ce.toString()}, null, ce));
				
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getVolumesGivenStoragePool");
			}//end if tracing enabled
			throw se;
		}//end catch
		catch (Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
					"getVolumesGivenStoragePool", e);
			}//end if tracing enabled
				
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getVolumesGivenStoragePool");
			}//end if tracing enabled
			throw new StorageException("BTM0022E", new Object[]{spoolCimObjStr}, null, e);
		}//end catch
		
		Vector result = vecVolumes;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
				"getVolumesGivenStoragePool", result);
		}//end if tracing enabled
			
		return result;
	}//end getVolumesGivenStoragePool

	/** This Method retrieves the StoragePool given the cim object path for StoragePool.
	 * @param spoolcimObjStr cimObjPath of the storage pool to be retrieved
	 * @param cimom the CIMService representing the CIMOM to connect to
	 * @param accessparams  - a CIMAccessParameterSet object that contains a username and password used to login to the CIMOM
	 * @param namespace the root namespace to search for storage pools within
	 * @param getComponents boolean indicating whether or not the components are to be loaded
	 * @return StoragePool objects
	 * @throws StorageException if unable to retrieve the StoragePool
	 */
	public static StoragePool getStoragePool(String spoolcimObjStr, CIMService cimom, CIMAccessParameterSet accessparams, String namespace, boolean getComponents) throws StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
				"getStoragePool", "spoolcimObjStr, cimom, accessparams, namespace, getComponents");
		}//end if tracing enabled
		
		TivCIMClient client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);
		StoragePool pool = getStoragePool(spoolcimObjStr, client, getComponents);
		//cleanup/close connections to CIM Server
		CIMOMAccessTool.disconnectFromCIMOM(client);
		client = null;
		
		StoragePool result = pool;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), "getStoragePool", result);
		}//end if tracing enabled
		return result;
	}//end getStoragePool
	
	/** This Method retrieves the StoragePool given the cim object path for StoragePool.
	 * @param spoolcimObjStr cimObjPath of the storage pool to be retrieved
	 * @param client the TivCIMClient that has opened connection with CIM Server
	 * @param getComponents boolean indicating whether or not the components are to be loaded
	 * @return StoragePool objects
	 * @throws StorageException if unable to retrieve the StoragePool
	 */
	public static StoragePool getStoragePool(String spoolcimObjStr, TivCIMClient client, boolean getComponents) throws StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
				"getStoragePool", "spoolcimObjStr, client, getComponents");
		}//end if tracing enabled
			
		try {
			CIMObjectPath poolcop = ObjectPathFactory.buildCIMObjectPath(spoolcimObjStr, "CIM_StoragePool", null, client);
			CIMClass poolClass = client.getClassWithQualifiers(poolcop);
			CIMInstance poolinst = client.getInstance(poolcop, poolClass);
				
			// get the vendor
			String vendor = null;	
			// The vendor stays null when the pool has no hosting computer system.
			// createStoragePool is called either way.
			Enumeration enum_storsys = client.associatorNames(poolcop, "CIM_HostedStoragePool","CIM_ComputerSystem");
			if (enum_storsys.hasMoreElements()) {
				CIMObjectPath sscop = (CIMObjectPath)enum_storsys.nextElement();
				vendor = CIMCommonTool.getVendorName(sscop, client);
			}//end if
			
			StoragePool a_pool = StorageObjectCreationTool.createStoragePool(client, vendor, poolinst, getComponents);
			
			StoragePool result = a_pool;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getStoragePool", result);
			}//end if tracing enabled
			return result;
		}//end try
		catch (StorageException se) {
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
					 "getStoragePool", se);
			 }//end if tracing enabled
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), "getStoragePool");
			 }//end if tracing enabled
			 throw se;
		}//end catch
		catch (CIMException ce) {
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
					 "getStoragePool", ce);
			 }//end if tracing enabled
			
			 StorageException se = new StorageException("BTM0024E", new Object[]{ spoolcimObjStr});
			 se.addException(new StorageException( "BTM0002E", new Object[]{ ce.toString() }, null, ce));
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), "getStoragePool");
			 }//end if tracing enabled
			 throw se;
		}//end if
		catch (Exception e) {
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), "getStoragePool", e);
			 }//end if tracing enabled
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), "getStoragePool");
			 }//end if tracing enabled
			 throw new StorageException("BTM0024E", new Object[]{ spoolcimObjStr }, null, e);
		}//end catch
	}//end getStoragePool
	
	

	/** This Method retrieves the storage extents belonging to a DiskGroup given the cim object path for the DiskGroup.
	 * @param dgroupObjStr cimObjPath of the DiskGroup whose extents are to be retrieved
	 * @param cimom from which to get the list of instances
	 * @param accessparams the access parameters for connecting to the CIMOM
	 * @param namespace the namespace to operate within
	 * @return vector of StorageExtent objects
	 * @throws StorageException if unable to retrieve the extent
	 */
	public static Vector getStorageExtentsGivenDiskGroup(String dgroupObjStr, CIMService cimom, CIMAccessParameterSet accessparams, String namespace) throws StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
				"getStorageExtentsGivenDiskGroup", "dgroupObjStr, cimom, accessparams, namespace");
		}//end if tracing enabled
		
		TivCIMClient client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);
		Vector storageExtentsVec = getStorageExtentsGivenDiskGroup(dgroupObjStr, client);
		//cleanup/close connections to CIM Server
		CIMOMAccessTool.disconnectFromCIMOM(client);
		client = null;
		
		Vector result = storageExtentsVec;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
				"getStorageExtentsGivenDiskGroup", result);
		}//end if tracing enabled
		return result;
	}//end getStorageExtentsGivenDiskGroup
	
	/** This Method retrieves the storage extents belonging to a DiskGroup given the cim object path for the DiskGroup.
	 * @param dgroupObjStr cimObjPath of the DiskGroup whose extents are to be retrieved
	 * @param client the CIMClient which is already connected to the CIM Server
	 * @return vector of StorageExtent objects
	 * @throws StorageException if unable to retrieve the extent
	 */
	public static Vector getStorageExtentsGivenDiskGroup(String dgroupObjStr, TivCIMClient client) throws StorageException {
		Vector vec = new Vector();
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
				"getStorageExtentsGivenDiskGroup", "dgroupObjStr, client");
		}//end if tracing enabled
		
		try {
			CIMObjectPath dgroupCOP = ObjectPathFactory.buildCIMObjectPath(dgroupObjStr);
			
			Vector vecStExtInsts = new Vector();
			// Extents are reached in two hops, from the disk group to its physical media and from
			// each medium to the extents it realizes. All the extents are gathered before any
			// object is built.
			Enumeration enumPhysMedias = client.associatorNames(dgroupCOP, "CIM_PackagedComponent", "CIM_PhysicalMedia");
			while (enumPhysMedias.hasMoreElements()) {
				CIMObjectPath physMediaCOP = (CIMObjectPath)enumPhysMedias.nextElement();
				Enumeration enumExtents = client.associators(physMediaCOP, "CIM_RealizesExtent", "CIM_StorageExtent");
				while (enumExtents.hasMoreElements()) vecStExtInsts.add(enumExtents.nextElement());
			} //end while
		
			CIMClass extentClass = null;
			for (int ext_idx = 0; ext_idx < vecStExtInsts.size(); ext_idx++) {
				CIMInstance extentInst = (CIMInstance)vecStExtInsts.get(ext_idx);
				
				//retrieve the class definition and add the qualifiers
				if (extentClass == null) {
					// The extent class is resolved from the first extent's CreationClassName and
					// reused for every later extent.
					extentClass = client.getClassWithQualifiers(new CIMObjectPath((String)client.getValue(extentInst, "CreationClassName")));
				}//end if
				extentInst = client.addQualifiers(extentInst, extentClass);
				StorageExtent extent = StorageObjectCreationTool.createStorageExtent(client, extentInst);
				vec.add(extent);		
			}//end for ext_idx
			
			Vector result = vec;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getStorageExtentsGivenDiskGroup", result);
			}//end if tracing enabled
			return result;
		} catch (StorageException se) {
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
					 "getStorageExtentsGivenDiskGroup", se);
			 }//end if tracing enabled
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					 "getStorageExtentsGivenDiskGroup");
			 }//end if tracing enabled
			 throw se;
		} catch (CIMException ce) {
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
					 "getStorageExtentsGivenDiskGroup", ce);
			 }//end if tracing enabled
			
			 StorageException se = new StorageException("BTM0459E", new Object[]{ dgroupObjStr });
			 se.addException(new StorageException( "BTM0002E", new Object[]{ ce.toString() }, null, ce));
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					 "getStorageExtentsGivenDiskGroup");
			 }//end if tracing enabled
			 throw se;
		} catch (Exception e) {
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), "getStorageExtentsGivenDiskGroup", e);
			 }//end if tracing enabled
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), "getStorageExtentsGivenDiskGroup");
			 }//end if tracing enabled
			 throw new StorageException("BTM0459E", new Object[]{ dgroupObjStr }, null, e);
		}//end catch
	}//end getStorageExtentsGivenDiskGroup
	
	/**
	 * Returns the volume properties to request, or null to request all of them. Packages 1, 8 and
	 * 9 always get null. Packages 15, 13, 10, 7 and 2 additionally request Controlled, vs and cap.
	 */
	private static String[] getVolPropList(TivCIMClient client) {
		int pkg = client.getCimPackage();
		String[] props;
		if (!(pkg == 1 ||
			pkg == 8 ||
			pkg == 9)) {    // build property list to optimize retrieval
			Vector propsvec = new Vector();
			propsvec.add("DeviceID");
			propsvec.add("ElementName");
			propsvec.add("NumberOfBlocks");
			propsvec.add("BlockSize");
			propsvec.add("NumberOfBlocks");
			propsvec.add("BlockSize");
			propsvec.add("SystemCreationClassName");
			propsvec.add("SystemName");
			propsvec.add("CreationClassName");
			propsvec.add("NoSinglePointOfFailure");
			propsvec.add("DataRedundancy");
			propsvec.add("PackageRedundancy");
			if (pkg == 15 ||
			    pkg == 13 ||
			    pkg == 10 ||
			    pkg == 7 ||
			    pkg == 2) {
				propsvec.add("Controlled");
				propsvec.add("vs");
				propsvec.add("cap");
			}//end if
			props = new String[propsvec.size()];
			for (int pi = 0; pi < propsvec.size(); pi++) {
				props[pi] = (String)propsvec.get(pi);
			}//end for pi
			propsvec = null;
		}//end if
		else {
			props = null;
		}//end else
		return props;
	}//end getVolPropList
	
	/**
	 * Returns the disk properties to request, or null to request all of them. Packages 1, 8 and 9
	 * always get null. Every other package gets the same fixed list.
	 */
	private static String[] getDiskPropList(TivCIMClient client) {
		int pkg = client.getCimPackage();
		String[] props;
		
		if(!(pkg == 1 ||
		     pkg == 8 ||
		     pkg == 9)) {
			Vector propsVec = new Vector();
			propsVec.add("CreationClassName");
			propsVec.add("Name");
			propsVec.add("SystemCreationClassName");
			propsVec.add("SystemName");
			propsVec.add("DeviceID");
			propsVec.add("DefaultBlockSize");
			propsVec.add("ElementName");
			propsVec.add("MediaIsLocked");
			propsVec.add("MaxBlockSize");
			propsVec.add("MinBlockSize");
			propsVec.add("NeedsCleaning");
			propsVec.add("Security");
			propsVec.add("MaxMediaSize");
			propsVec.add("OperationalStatus");
			propsVec.add("Manufacturer");
			propsVec.add("FirmwareLevel");
			propsVec.add("Model");
			props = new String[propsVec.size()];
			for(int pi = 0; pi < propsVec.size(); pi++) {
				props[pi] = (String)propsVec.get(pi);
			}//end for
			propsVec = null;
		}//end if
		else {
			props = null;
		}//end else
		return props;
	}//end getDiskPropList

	
	public static DiskGroup getDiskGroupGivenDisk(String diskcimObjStr, CIMService cimom, CIMAccessParameterSet accessparams, String namespace, boolean getcomponents) throws StorageException {
		if (TraceLogger.enableTrace) {
				TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
					"getDiskGroupGivenDisk", "diskcimObjStr, cimom, accessparams, namespace, getcomponents");
		}//end if tracing enabled
			
		TivCIMClient client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);
		DiskGroup dg = getDiskGroupGivenDisk(diskcimObjStr, client, getcomponents);
			
		//cleanup open resources
		CIMOMAccessTool.disconnectFromCIMOM(client);
		client = null;
			
		DiskGroup result = dg;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
				"getDiskGroupGivenDisk", result);
		}//end if tracing enabled
			
		return result;
	}//end getDiskGroupGivenDisk

	public static DiskGroup getDiskGroupGivenDisk(String diskcimObjStr, TivCIMClient client, boolean getcomponents) throws StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
				"getDiskGroupGivenDisk", "diskcimObjStr, client, getcomponents");
		}//end if tracing enabled
		
		try {
			CIMObjectPath diskcop = ObjectPathFactory.buildCIMObjectPath(diskcimObjStr);

			int cimomVendor = client.getCimomVendor(); 
			// CIMOM vendors 2 and 3 return null rather than throwing, meaning no disk group for
			// the disk.
			if(cimomVendor == 2 || cimomVendor == 3) {
				// these CIMOM vendors report no disk groups
				DiskGroup result = null;
				
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
						"getDiskGroupGivenDisk", result);
				}//end if tracing enabled
				return result;
			}//end if
			else {
				Enumeration enumDiskGroups;
				
				int pkg = client.getCimPackage();
				
				// For packages 15, 13, 10, 7 and 2 the disk group is reached through
				// CIM_MediaPresent. Here an empty result throws BTM0093E. Package 1 uses
				// CIM_Realizes instead. Every other package returns null.
				if(pkg == 15 ||
					pkg == 13 ||
					pkg == 10 ||
					pkg == 7 ||
					pkg == 2) {
				
					enumDiskGroups = client.associatorsWQualifiers(diskcop, "CIM_MediaPresent", "IBMTSESS_StorageExtent");
					if (!enumDiskGroups.hasMoreElements()) {
						StorageException se = new StorageException("BTM0093E", new Object[]{ diskcop.toString()});
						if (TraceLogger.enableTrace) {
							TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
								"getDiskGroupGivenDisk");
						}//end if tracing enabled
						throw se;
					}//end if	
				}//end if
				else if(pkg == 1) {
					enumDiskGroups = client.associatorsWQualifiers(diskcop, "CIM_Realizes", "CIM_PhysicalPackage");
				}//end else if
				else {
					DiskGroup result = null;
					
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
							"getDiskGroupGivenDisk", result);
					}//end if tracing enabled
					return result;
				}//end else
				
				// Only the first associated instance is used. For package 1, an empty association
				// falls through to BTM0049E.
				if (enumDiskGroups.hasMoreElements()) {
					CIMInstance dgInst = (CIMInstance)enumDiskGroups.nextElement();
					String crxnClassName = (String)client.getValue(dgInst, "CreationClassName");
					DiskGroup dg = StorageObjectCreationTool.createDiskGroup(client, dgInst, getcomponents);
					DiskGroup result = dg;
					
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
							"getDiskGroupGivenDisk", result);
					}//end if tracing enabled
					
					return result;
				}//end if	
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
						"getDiskGroupGivenDisk");
				}//end if tracing enabled
				
				throw new StorageException("BTM0049E", new Object[]{diskcimObjStr});
			} //end else
		} catch (StorageException se) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), "getDiskGroupGivenDisk", se);
			}//end if tracing enabled
				
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), "getDiskGroupGivenDisk");
			}//end if tracing enabled
			throw se;
		} catch (CIMException ce) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), "getDiskGroupGivenDisk", ce);
			}//end if tracing enabled
				
			StorageException se = new StorageException("BTM0050E", new Object[]{ diskcimObjStr });
			se.addException(new StorageException("BTM0002E", new Object[]{ ce.toString() }, null, ce));
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), "getDiskGroupGivenDisk");
			}//end if tracing enabled
			throw se;
		} catch (Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), "getDiskGroupGivenDisk", e);
			}//end if tracing enabled
				
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), "getDiskGroupGivenDisk");
			}//end if tracing enabled
			throw new StorageException("BTM0050E", new Object[]{ diskcimObjStr}, null,e);
		}//end catch
	}//end getDiskGroupGivenDisk

	public static DiskGroup getArraySiteGivenDisk(String diskcimObjStr, CIMService cimom, CIMAccessParameterSet accessparams, String namespace) throws StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
				"getArraySiteGivenDisk", "diskcimObjStr, cimom, accessparams, namespace, getcomponents");
		}//end if tracing enabled
			
		TivCIMClient client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);
		DiskGroup as = getArraySiteGivenDisk(diskcimObjStr, client);
			
		//cleanup open resources
		CIMOMAccessTool.disconnectFromCIMOM(client);
		client = null;
			
		DiskGroup result = as;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
				"getArraySiteGivenDisk", result);
		}//end if tracing enabled
			
		return result;
	}//end getArraySiteGivenDisk

	public static DiskGroup getArraySiteGivenDisk(String diskcimObjStr, TivCIMClient client) throws StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
				"getArraySiteGivenDisk", "diskcimObjStr, client, getcomponents");
		}//end if tracing enabled
		
		try {
			DiskGroup as;
			CIMObjectPath sscop = ObjectPathFactory.buildCIMObjectPath(diskcimObjStr);
			Enumeration enumArraySite = client.associatorsWQualifiers(sscop, "CIM_Realizes", "CIM_PhysicalPackage");
			// With no associated physical package the method returns null instead of throwing.
			if (enumArraySite.hasMoreElements()) {
				CIMInstance asInst = (CIMInstance)enumArraySite.nextElement();
				as = StorageObjectCreationTool.createArraySite(client, asInst);
			}//end if
			else
			{
				as = null;				
			}
			
			DiskGroup result = as;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getArraySiteGivenDisk", result);
			}//end if tracing enabled
			
			return result;
		} catch (StorageException se) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), "getArraySiteGivenDisk", se);
			}//end if tracing enabled
				
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), "getArraySiteGivenDisk");
			}//end if tracing enabled
			throw se;
		} catch (CIMException ce) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), "getArraySiteGivenDisk", ce);
			}//end if tracing enabled
				
			StorageException se = new StorageException("BTM0600E", new Object[]{ diskcimObjStr });
			se.addException(new StorageException("BTM0002E", new Object[]{ ce.toString() }, null, ce));
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), "getArraySiteGivenDisk");
			}//end if tracing enabled
			throw se;
		} catch (Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), "getArraySiteGivenDisk", e);
			}//end if tracing enabled
				
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), "getArraySiteGivenDisk");
			}//end if tracing enabled
			throw new StorageException("BTM0600E", new Object[]{ diskcimObjStr }, null,e);
		}//end catch
	}//end getArraySiteGivenDisk


	public static Vector getStoragePoolsGivenStorSys(String sscimObjStr, CIMService cimom, CIMAccessParameterSet accessparams, String namespace, boolean getcomponents) throws StorageException {
		if (TraceLogger.enableTrace) {
				TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
					"getStoragePoolsGivenStorSys", "sscimObjStr, cimom, accessparams, namespace, getcomponents");
		}//end if tracing enabled
			
		TivCIMClient client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);
		Vector storagePoolsVec = getStoragePoolsGivenStorSys(sscimObjStr, client, getcomponents);
			
		//cleanup open resources
		CIMOMAccessTool.disconnectFromCIMOM(client);
		client = null;
			
		Vector result = storagePoolsVec;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
				"getStoragePoolsGivenStorSys", result);
		}//end if tracing enabled
			
		return result;
	}//end getStoragePoolsGivenStorSys

	public static Vector getStoragePoolsGivenStorSys(String sscimObjStr, TivCIMClient client, boolean getcomponents) throws StorageException {
		if (TraceLogger.enableTrace) {
				TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
					"getStoragePoolsGivenStorSys", "sscimObjStr, client, getcomponents");
		}//end if tracing enabled
			
		Vector vecStoragePools = new Vector();
		MessageLog.logMessage("BTM0562I", sscimObjStr);
		
		try {
			CIMObjectPath sscop = ObjectPathFactory.buildCIMObjectPath(sscimObjStr, "CIM_ComputerSystem", "CIM_StoragePool", client);
			String vendor = CIMCommonTool.getVendorName(sscop, client);
			// Pools of the top system are gathered first, then those of each child system, using
			// the vendor name read from the top system.
			getStoragePoolsFromStorSys(sscop, vecStoragePools, client, getcomponents, vendor);
			
			Enumeration enum_children = CIMCommonTool.getChildSystems(sscop, client);

			while (enum_children.hasMoreElements()) {
				CIMObjectPath childCOP = (CIMObjectPath)enum_children.nextElement();
				getStoragePoolsFromStorSys(childCOP, vecStoragePools, client, getcomponents, vendor);
			}
		
			Vector result = vecStoragePools;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getStoragePoolsGivenStorSys", result);
			}//end if tracing enabled
			
			return result;
		}//end try
		catch (StorageException se) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
					"getStoragePoolsGivenStorSys", se);
			}//end if tracing enabled
				
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getStoragePoolsGivenStorSys");
			}//end if tracing enabled
			throw se;
		}//end catch
		catch (CIMException ce) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
					"getStoragePoolsGivenStorSys", ce);
			}//end if tracing enabled
				
			StorageException se = new StorageException("BTM0015E", new Object[]{ sscimObjStr });
			se.addException(new StorageException( "BTM0002E", new Object[]{ ce.toString() }, null, ce));
				
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getStoragePoolsGivenStorSys");
			}//end if tracing enabled
			throw se;
		}//end catch
		catch (Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
					"getStoragePoolsGivenStorSys", e);
			}//end if tracing enabled
				
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getStoragePoolsGivenStorSys");
			}//end if tracing enabled
			throw new StorageException("BTM0015E", new Object[]{ sscimObjStr }, null, e);
		}//end catch
	}//end getStoragePoolsGivenStorSys

    public static StorageSystemDetail getStorageSystemDetail(String sscimObjStr, CIMService cimom, CIMAccessParameterSet accessparams, String namespace, boolean getVolumes, boolean getFCPorts) throws StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
				"getStorageSystemDetail", "sscimObjStr, cimom, accessparams, namespace, getVolumes, getFCPorts");
		}//end if tracing enabled
			
		TivCIMClient client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);
		StorageSystemDetail ssd = getStorageSystemDetail(sscimObjStr, client, getVolumes, getFCPorts);
				
		//cleanup open resources
		CIMOMAccessTool.disconnectFromCIMOM(client);
		client = null;
			
		StorageSystemDetail result = ssd;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
				"getStorageSystemDetail", result);
		}//end if tracing enabled
			
		return result;
	}//end getStorageSystemDetail

	public static StorageSystemDetail getStorageSystemDetail(String sscimObjStr, TivCIMClient client, 
            boolean getVolumes, boolean getFCPorts) throws StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
				"getStorageSystemDetail", "sscimObjStr, client, getVolumes, getFCPorts");
		}//end if tracing enabled
        
        MessageLog.logMessage("BTM0563I", sscimObjStr);
        
		try {
			StorageSystemDetail ssd = null;

			CIMObjectPath sscop = ObjectPathFactory.buildCIMObjectPath(sscimObjStr);
			CIMInstance ssInst = client.getInstance(sscop);
			
			//retrieve the class definition and add the qualifiers
			String crxnClassName = (String)client.getValue(ssInst, "CreationClassName");
			CIMClass ssclass = client.getClass(crxnClassName);
			ssInst = client.addQualifiers(ssInst, ssclass);
			
			ssd = StorageObjectCreationTool.createStorageSystemDetail(client, ssInst, getVolumes, getFCPorts);
				
			StorageSystemDetail result = ssd;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getStorageSystemDetail", result);
			}//end if tracing enabled
			
			return result;
		}//end try
		catch (StorageException se) {
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), "getStorageSystemDetail", se );
			 }// end if tracing enabled
			 if(TraceLogger.enableTrace) {
				 TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), "getStorageSystemDetail");
			 }// end if tracing enabled
			 throw se;
		}//end catch
		catch (Exception e) {
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), "getStorageSystemDetail", e);
			 }//end if tracing enabled
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), "getStorageSystemDetail");
			 }//end if tracing enabled
			 // The cause of a non-storage failure is not attached here. Only BTM0098E with the
			 // object string is thrown.
			 throw new StorageException("BTM0098E", new Object[]{ sscimObjStr });
		}//end catch
	}//end getStorageSystemDetail
	
	/** Method that given a storage system will return all volumes within that subsystem
	 * @param sscimObjStr  - a String that represents the CIM object Ref of the storage system whose volumes are to be retrieved
	 * @param cimom  - a CIMService object that represents the CIMOM
	 * @param accessparams  - a CIMAccessParameterSet object that contains a username and password used to login to the CIMOM
	 * @param namespace the root namespace to search for devices within
	 * @param ssvendor  - a String containing the manufacturer of the storage system
	 * @return a vector of Volume objects belonging to the storage system
	 */
	public static Vector getVolumesGivenStorageSystem(String sscimObjStr, CIMService cimom, CIMAccessParameterSet accessparams, String namespace, String ssvendor) throws StorageException {
		if (TraceLogger.enableTrace) {
				TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
					"getVolumesGivenStorageSystem", "sscimObjStr, cimom, accessparams, namespace, ssvendor");
		}//end if tracing enabled
			
		TivCIMClient client = CIMOMAccessTool.connectToCIMOM(cimom, accessparams, namespace);
		Vector vecVolumes = getVolumesGivenStorageSystem(sscimObjStr, client, ssvendor);
			
		//cleanup open resources
		CIMOMAccessTool.disconnectFromCIMOM(client);
		client = null;
			
		Vector result = vecVolumes;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
				"getVolumesGivenStorageSystem", result);
		}//end if tracing enabled
			
		return result;
	}//end getVolumesGivenStorageSystem

	/** Method that given a storage system will return all volumes within that subsystem
	 * @param sscimObjStr  - a String that represents the CIM object Ref of the storage system whose volumes are to be retrieved
	 * @param client the TivCIMClient that has opened connection with CIM Server
	 * @param ssvendor  - a String containing the manufacturer of the storage system
	 * @return a vector of Volume objects belonging to the storage system
	 */
	public static Vector getVolumesGivenStorageSystem(String sscimObjStr, TivCIMClient client, String ssvendor) throws StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
				"getVolumesGivenStorageSystem", "sscimObjStr, client, ssvendor");
		}//end if tracing enabled
			
		HashMap volMap = new HashMap();
		
		try {
			Vector vecVolumes = new Vector();
			CIMObjectPath sscop = ObjectPathFactory.buildCIMObjectPath(sscimObjStr);
	
			getVolumesFromStorageSystem(sscop, volMap, client, ssvendor, "CIM_StorageVolume");
			Enumeration enum_children = CIMCommonTool.getChildSystems(sscop, client);
			
			while (enum_children.hasMoreElements()) {
				CIMObjectPath childCOP = (CIMObjectPath)enum_children.nextElement();
				getVolumesFromStorageSystem(childCOP, volMap, client, ssvendor, "CIM_StorageVolume");
			}
			
			// For CIMOM vendor 2 with package 9, volumes of class HITACHI_OpenLDEV are collected
			// as well, from the top system and from every child system. The shared map keeps them
			// from duplicating volumes already found.
			if (client.getCimomVendor() == 2 && client.getCimPackage() == 9) {
				getVolumesFromStorageSystem(sscop, volMap, client, ssvendor, "HITACHI_OpenLDEV");
				enum_children = CIMCommonTool.getChildSystems(sscop, client);
				
				while (enum_children.hasMoreElements()) {
					CIMObjectPath childCOP = (CIMObjectPath)enum_children.nextElement();
					getVolumesFromStorageSystem(childCOP, volMap, client, ssvendor, "HITACHI_OpenLDEV");
				}
			}
			
			// The order of the returned volumes follows HashMap iteration order, not the order in
			// which they were discovered.
			Collection colVolumes = volMap.values();
			Iterator iter = colVolumes.iterator();
			
			while (iter.hasNext()) {
				vecVolumes.add((Volume)iter.next());
			}
			
			
			Vector result = vecVolumes;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getVolumesGivenStorageSystem", result);
			}//end if tracing enabled
			
			return result;
		}//end try
		catch (StorageException se) {
				 if (TraceLogger.enableTrace) {
					 TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
						 "getVolumesGivenStorageSystem", se);
				 }//end if tracing enabled
				
				 if (TraceLogger.enableTrace) {
					 TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
						 "getVolumesGivenStorageSystem");
				 }//end if tracing enabled
				 throw se;
		}//end catch
		catch (CIMException ce) {
				 if (TraceLogger.enableTrace) {
					 TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
						 "getVolumesGivenStorageSystem", ce);
				 }//end if tracing enabled
					
				 StorageException se = new StorageException("BTM0011E", new Object[]{ sscimObjStr });
				 se.addException(new StorageException( "BTM0002E", new Object[]{ ce.toString() }, null, ce));
					
				 if (TraceLogger.enableTrace) {
					 TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
						 "getVolumesGivenStorageSystem");
				 }//end if tracing enabled
				 throw se;
		}//end if
		catch (Exception e) {
				 if (TraceLogger.enableTrace) {
					 TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
						 "getVolumesGivenStorageSystem", e);
				 }//end if tracing enabled
					
				 if (TraceLogger.enableTrace) {
					 TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
						 "getVolumesGivenStorageSystem");
				 }//end if tracing enabled
				 throw new StorageException("BTM0022E", new Object[]{ sscimObjStr }, null, e);
		}//end catch
	}//end getVolumesGivenStorageSystem
	
	/**
	 * Appends the disks of one system to vecDisks, which the caller owns. It does not clear or
	 * deduplicate the vector.
	 */
	private static void getDisksFromStorageSystem(CIMObjectPath sscop, Vector vecDisks, String vendor, TivCIMClient client)
		throws CIMException, StorageException
	{	if (TraceLogger.enableTrace) {
				TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
					"getDisksFromStorageSystem", "sscop, vecDisks, vendor, client");
		}//end if tracing enabled
			
		CIMInstance diskinst = null;
		Disk a_disk = null;
		CIMClass diskClass = null;
		
		//build property list to optimize retrieval
		String[] props = getDiskPropList(client);
		
		Enumeration enum_disks = client.associators(sscop, "CIM_SystemDevice", "CIM_DiskDrive", props);
		
		int count = 0;
		
		while(enum_disks.hasMoreElements()) {
			count++;
			// A progress message is logged every 50 disks.
			if(count%50 == 0) {
				MessageLog.logMessage("BTM0555I", new Integer(count));
			}//end if

			diskinst = (CIMInstance )enum_disks.nextElement();
			
			// The disk class is fetched once and reused, so all disks are given the qualifiers of
			// the first disk's CreationClassName.
			if (diskClass == null) {
				diskClass = client.getClass((String)diskinst.getProperty("CreationClassName").getValue().getValue());
			}//end if
			
			diskinst = client.addQualifiers(diskinst, diskClass);
			a_disk = StorageObjectCreationTool.createDisk(client, diskinst, vendor);
			
			vecDisks.add(a_disk);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
				"getDisksFromStorageSystem");
		}//end if tracing enabled
	}//end getDisksFromStorageSystem

	/**
	 * Appends the non-primordial pools of one system to pools, which the caller owns. It does not
	 * clear or deduplicate the vector.
	 */
	private static void getStoragePoolsFromStorSys(CIMObjectPath sscop, Vector pools, TivCIMClient client, boolean getcomponents, String vendor) throws CIMException, StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
				"getStoragePoolsFromStorSys", "sscop, pools, client, getcomponents, vendor");
		}//end if tracing enabled
			
		Enumeration enum_pools = client.associatorNames(sscop, "CIM_HostedStoragePool", "CIM_StoragePool");
		
		CIMInstance poolinst = null;
		StoragePool a_pool = null;
		CIMClass poolClass = null;
		
		while(enum_pools.hasMoreElements()) {
			
			CIMObjectPath poolCOP = (CIMObjectPath)enum_pools.nextElement();
			
			// The qualified class is fetched from the first pool and reused for every later pool.
			if (poolClass == null) {
				poolClass = client.getClassWithQualifiers(poolCOP);
			}//end if
			
			poolinst = client.getInstance(poolCOP, poolClass);
			// For CIMOM vendor 4, pools whose object name contains "Partition" after its first
			// character are skipped. The instance has already been fetched by this point.
			if(client.getCimomVendor() == 4 && poolCOP.getObjectName().indexOf(PARTITION) > 0) {
				continue;
			}//end if
			
			
			boolean isPrimordial = false;;
			// Primordial pools are excluded only when the specification is 2. CIMOM vendor 2 is
			// judged by "Primordial" appearing in the instance name. All other vendors use the
			// Primordial property, which must be present or the unboxing fails.
			if (client.getSpecification() == 2) {
				if(client.getCimomVendor() != 2) {
					Boolean isPrim = (Boolean)client.getValue(poolinst, "Primordial");
					isPrimordial = isPrim.booleanValue();
				}//end if
				else {
					String poolname = poolinst.getName();
					if(poolname.indexOf("Primordial") > -1) {
						isPrimordial = true;
					}//end if
				}//end else
			}//end if
			if(!isPrimordial) {
				a_pool = StorageObjectCreationTool.createStoragePool(client, vendor, poolinst, getcomponents);
				pools.add(a_pool); 
			}//end if
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
				"getStoragePoolsFromStorSys");
		}//end if tracing enabled
	}//end getStoragePoolsFromStorSys
	
	/**
	 * Adds the volumes of class volClass for one system into map, which the caller owns and which
	 * may already hold entries from earlier calls.
	 */
	private static void getVolumesFromStorageSystem(CIMObjectPath sscop, HashMap map, TivCIMClient client, String ssvendor, String volClass)
		throws CIMException, StorageException
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
				"getVolumesFromStorageSystem", "sscop, map, client, ssvendor, volClass");
		}//end if tracing enabled
			
		CIMInstance volInst = null;
		CIMObjectPath volcop = null;
		Volume a_vol = null;
		
		String[] props = getVolPropList(client);
		
		Enumeration enum_vols = client.associators(sscop, "CIM_SystemDevice", volClass, props);
		CIMClass volCls = null;
		int count = 0;
		
		MessageLog.logMessage("BTM0560I", sscop.toString());
		
		while(enum_vols.hasMoreElements()) {
			count++;
			// Progress is logged every 100 volumes below 1000, then every 500. For example,
			// messages appear at 100, 200 and so on up to 900, then at 1000, 1500 and 2000.
			if((count < 1000 && (count%100 == 0)) || (count%500 == 0)) {
				MessageLog.logMessage("BTM0558I", new Integer(count));
			}//end if
		
			volInst = (CIMInstance )enum_vols.nextElement();
			if (volCls == null) {
				volCls = client.getClass((String)volInst.getProperty("CreationClassName").getValue().getValue());
			}//end if
			
			volInst = client.addQualifiers(volInst, volCls);
			
			volcop = client.getObjectPath(volInst);
			// Volumes already in the map are skipped, so a volume reported by both the top system
			// and a child system, or by both volume classes, is built only once. The map key is
			// the object path in string form.
			if (map.get(volcop.toString()) == null) {
				// Only CIMOM vendors 3 and 4 pass true as the last argument to createVolume.
				if (client.getCimomVendor() == 3 || client.getCimomVendor() == 4) {
					a_vol = StorageObjectCreationTool.createVolume(client, ssvendor, volInst, true);
				}
				else {
					a_vol = StorageObjectCreationTool.createVolume(client, ssvendor, volInst, false);
				}//end else
				
				// For CIMOM vendor 2 the entry is keyed by volume name instead of object path. The
				// first volume seen with a given name wins, and later ones with that name are
				// dropped.
				if (client.getCimomVendor() != 2) {
					map.put(volcop.toString(), a_vol);
				}//end if
				else {
					// this vendor reports the same volume under several paths; key it by name
					String map_key = a_vol.getName();
					if (map.get(map_key) == null) {
						map.put(map_key, a_vol);
					}//end if
				}//end else
			}//end if
		}//end while enum_vols.hasMoreElements()
		
		MessageLog.logMessage("BTM0568I", new Integer(count));
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
				"getVolumesFromStorageSystem");
		}//end if tracing enabled
	}//end getVolumesFromStorageSystem
	
	/**
	 * Builds the storage systems found in one namespace. Only computer systems of system type 1
	 * that are also top-level systems are included. A system that fails to build is skipped and
	 * its error is chained. The method throws only when nothing was built and at least one build
	 * failed.
	 */
	private static Vector getStorageSystemsInNameSpace(CIMService cimom, CIMAccessParameterSet accessparams, String namespace) throws StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
				"getStorageSystemsInNameSpace", "cimom, accessparams, namespace");
		}//end if tracing enabled
		
		TivCIMClient client = null;
		Vector vec_ss = new Vector();
		StorageException createException = null;

		try {
			String protocol = cimom.getProtocol();
			String host = cimom.getHost();
			int port = cimom.getPort();

			String username = accessparams.getUsername();
			String pword = accessparams.getPassword();
			String certfname = accessparams.getCertfname();

			// A fresh parameter set is built from the caller's username, password and certificate
			// file name for this connection.
			CIMAccessParameterSet params = new CIMAccessParameterSet(username, pword, certfname);
			client = CIMOMAccessTool.connectToCIMOM(cimom, params, namespace);
			
			//loop through all systems in the namespace looking for top-level systems only
			Enumeration enum_candidates = null;
			try {
				enum_candidates = client.enumInstPaths("CIM_ComputerSystem");
			}
			catch (CIMException ce){
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
						"getStorageSystemsInNameSpace", ce);
				}//end if tracing enabled
					
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
						"getStorageSystemsInNameSpace");
				}//end if tracing enabled
				
				// A failure to enumerate computer systems is wrapped as BTM0002E. The outer catch
				// then wraps it again under BTM0008E, which names the host and port.
				throw new StorageException("BTM0002E", new Object[]{ce.toString()}, null, ce);
			}//end catch

			CIMInstance csinst = null;
			CIMObjectPath cspath = null;
			//retrieve class definition to add qualifiers to each instance
			CIMClass csClass = client.getClassWithQualifiers(new CIMObjectPath("CIM_ComputerSystem"));
			while (enum_candidates.hasMoreElements()) {
				cspath = (CIMObjectPath)enum_candidates.nextElement();
				csinst = client.getInstance(cspath, csClass);
				// system type 1 marks a storage system
				if (CIMCommonTool.getSystemType(csinst, client) == 1) {
					if(CIMCommonTool.isTopLevelSystem(cspath, client)) {
						StorageSystem ss = null;
						try {
							ss = StorageObjectCreationTool.createStorageSystem(client, csinst, client.getNameSpace().getNameSpace()); 
						} catch (StorageException se) {
							if (TraceLogger.enableTrace) {
								TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
									"getStorageSystemsInNameSpace", se);
							}
							
							if (createException == null) {
								createException = se;
							} else {
								createException.addException(se);
							}//end if
							continue;
						}//end exception handling block
						
						vec_ss.add(ss);
					}//end if
				}
			}
			
			// Partial success wins. If any system was built, earlier build failures are dropped
			// and the list is returned.
			if (vec_ss.isEmpty() && createException != null) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), "getStorageSystemsInNameSpace", createException);
				}//end if tracing enabled
				
				throw createException;
			}//end if
				
			Vector result = vec_ss;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getStorageSystemsInNameSpace", result);
			}//end if tracing enabled
			return result;
		}//end try
		catch (StorageException se) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
					"getStorageSystemsInNameSpace", se);
			}//end if tracing enabled
					
			// Every StorageException, including the chained build failures, is wrapped under
			// BTM0008E, which names the host and port.
			StorageException se2 = new StorageException("BTM0008E", new Object[]{cimom.getHost(), Integer.toString(cimom.getPort())});
			se2.addException(se);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getStorageSystemsInNameSpace");
			}//end if tracing enabled
				
			throw se2;
		}
		catch (Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
					"getStorageSystemsInNameSpace", e);
			}//end if tracing enabled
					
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getStorageSystemsInNameSpace");
			}//end if tracing enabled
			throw new StorageException("BTM0008E", new Object[]{cimom.getHost(), Integer.toString(cimom.getPort())}, null, e);
		}//end catch
		finally {
			// The client is disconnected on every exit path, including when the connection attempt
			// failed and client is still null.
			CIMOMAccessTool.disconnectFromCIMOM(client);
			client = null;
		}//end finally
	}//end getStorageSystemsInNameSpace
	
	/**
	 * Lists namespace names from the interop namespace, but only when the CIM version is 2 or 3.
	 * For any other version the result is an empty vector.
	 */
	private static Vector getNameSpaces(CIMService cimom, CIMAccessParameterSet accessparams) throws StorageException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CIMObjectRetrievalTool.class.getName(), 
				"getNameSpaces", "cimom, accessparams");
		}//end if tracing enabled
		
		StorageException createException = null;

		Vector vec_namespaces = new Vector();
		
		TivCIMClient client = null;
		try {
			String protocol = cimom.getProtocol();
			String host = cimom.getHost();
			int port = cimom.getPort();

			String username = accessparams.getUsername();
			String pword = accessparams.getPassword();
			String certfname = accessparams.getCertfname();

			CIMAccessParameterSet params = new CIMAccessParameterSet(username, pword, certfname);
			client = CIMOMAccessTool.connectToCIMOM(cimom, params, cimom.getInteropNamespace());
			boolean is_cimv28 = (client.getCimVersion() == 2 || client.getCimVersion() == 3);
			if (is_cimv28) {
				//ignore any exceptions thrown when retrieving namespaces
				try {
					Enumeration enum_namespaces = null;
						enum_namespaces = client.enumInstPaths("CIM_Namespace");				

					CIMInstance nsinst = null;
					CIMObjectPath nspath = null;
					
					//retrieve class definition to add qualifiers to each instance
					CIMClass nsClass = client.getClassWithQualifiers(new CIMObjectPath("CIM_Namespace"));
					while (enum_namespaces.hasMoreElements()) {
						nspath = (CIMObjectPath)enum_namespaces.nextElement();
						nsinst = client.getInstance(nspath, nsClass);
						vec_namespaces.add(client.getValue(nsinst, "Name", "String"));
					}//end while
				} catch (CIMException ignore) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
							"getNameSpaces", ignore);
					}//end if tracing enabled
				}//end exception handling block
			}//end if
				
			Vector result = vec_namespaces;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getNameSpaces", result);
			}//end if tracing enabled
			return result;
		}//end try
		catch (StorageException se) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
					"getNameSpaces", se);
			}//end if tracing enabled
					
			// A connection failure or other error is rethrown as BTM0023E with the host and port,
			// with the cause chained or attached.
			StorageException se2 = new StorageException("BTM0023E", new Object[]{cimom.getHost(), Integer.toString(cimom.getPort())});
			se2.addException(se);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getNameSpaces");
			}//end if tracing enabled
				
			throw se2;
		}
		catch (Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CIMObjectRetrievalTool.class.getName(), 
					"getNameSpaces", e);
			}//end if tracing enabled
					
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CIMObjectRetrievalTool.class.getName(), 
					"getNameSpaces");
			}//end if tracing enabled
			throw new StorageException("BTM0023E", new Object[]{cimom.getHost(), Integer.toString(cimom.getPort())}, null, e);
		}//end catch
		finally {
			CIMOMAccessTool.disconnectFromCIMOM(client);
			client = null;
		}//end finally
	}//end getNameSpaces

	
	//This method will remove duplicates with the same CIM id but different namespace values for the same CIMOM
	private static void eliminateDuplicateSubsystemsSameCIMOM(Vector vec_ss) {
			
		for (int i = 0; i < vec_ss.size(); i++) {
			StorageSystem ss1 = (StorageSystem)vec_ss.get(i);
			for (int k = 0; k < vec_ss.size(); k++) {
				StorageSystem  ss2 = (StorageSystem)vec_ss.get(k);
	   			
				//CIM id comparison
				boolean equal=  false;
				if( ss1.getCimId().equalsIgnoreCase(ss2.getCimId())) {
					equal = true;
				}//equals ends here 
		   		
		   		//If the CIM Id is the same, compare the namespaces
			   	if(equal) {
			   		String nspace1 = ss1.getNamespace();
			   		String nspace2 = ss2.getNamespace();
			   		if(!nspace1.equalsIgnoreCase(nspace2)) {
				   		// The entry with the longer namespace stays, so its shorter-named twin at
				   		// k is removed and k is stepped back.
				   		if(nspace1.length() > ss2.getNamespace().length()) {
				   			vec_ss.remove(k);
				   			k = k-1;
				   		}//end if
				   		else {
				   			// This branch runs when ss1's namespace is shorter or the same length.
				   			// The outer entry is dropped and i is stepped back so that the next
				   			// element is not skipped.
				   			vec_ss.remove(i);
				   			i =  i- 1;
				   			break;
				   		}//end else
				   	}//end if
				   	
			   	}//end if equals
		  	}//end for
		}//end for 
	}//end eliminateDuplicateSubsystemsSameCIMOM
}//end CIMObjectRetrievalTool

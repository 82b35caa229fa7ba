package com.ibm.tpc.planner.data;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.perf.vpa.config.EssHostConn;
import com.ibm.tpc.perf.vpa.servimpl.WorkloadProfileTpc;
import com.ibm.tpc.planner.data.spec.Planner_AdviseArgs;
import com.ibm.tpc.planner.data.spec.Planner_AdviseZoningArgs;
import com.ibm.tpc.planner.data.spec.Planner_Cluster2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Component;
import com.ibm.tpc.planner.data.spec.Planner_DAPair;
import com.ibm.tpc.planner.data.spec.Planner_DAPair2Cluster;
import com.ibm.tpc.planner.data.spec.Planner_DAPair2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_DataPath;
import com.ibm.tpc.planner.data.spec.Planner_Extent2Cluster;
import com.ibm.tpc.planner.data.spec.Planner_Extent2DAPair;
import com.ibm.tpc.planner.data.spec.Planner_Extent2Pool;
import com.ibm.tpc.planner.data.spec.Planner_Extent2Rank;
import com.ibm.tpc.planner.data.spec.Planner_Extent2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Extent2Volume;
import com.ibm.tpc.planner.data.spec.Planner_HBA;
import com.ibm.tpc.planner.data.spec.Planner_HBA2Host;
import com.ibm.tpc.planner.data.spec.Planner_HBA2MPDriver;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Host2WedgeDriver;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_MapConfigArgs;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Message;
import com.ibm.tpc.planner.data.spec.Planner_MultipathDriver;
import com.ibm.tpc.planner.data.spec.Planner_Policy;
import com.ibm.tpc.planner.data.spec.Planner_Policy2Profile;
import com.ibm.tpc.planner.data.spec.Planner_Policy2WkldProfile;
import com.ibm.tpc.planner.data.spec.Planner_PolicyProfile;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Cluster;
import com.ibm.tpc.planner.data.spec.Planner_Pool2DAPair;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Port;
import com.ibm.tpc.planner.data.spec.Planner_Port2HBA;
import com.ibm.tpc.planner.data.spec.Planner_Port2Host;
import com.ibm.tpc.planner.data.spec.Planner_Port2Port;
import com.ibm.tpc.planner.data.spec.Planner_Port2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_ProcessCluster;
import com.ibm.tpc.planner.data.spec.Planner_Rank2Cluster;
import com.ibm.tpc.planner.data.spec.Planner_Rank2DAPair;
import com.ibm.tpc.planner.data.spec.Planner_Rank2Pool;
import com.ibm.tpc.planner.data.spec.Planner_Rank2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_ReplicationSession;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode2Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdiskSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_StorageExtent;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageRank;
import com.ibm.tpc.planner.data.spec.Planner_StorageResourceGroup;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolumeSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Cluster;
import com.ibm.tpc.planner.data.spec.Planner_Volume2DAPair;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_WedgeDriver;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.data.spec.Planner_Zone;
import com.ibm.tpc.planner.data.spec.Planner_Zone2Port;
import com.ibm.tpc.planner.data.spec.Planner_ZoneSet;
import com.ibm.tpc.planner.data.spec.Planner_ZoneSet2Zone;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeDS8000;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;
import com.ibm.tpc.planner.storage.AdvisorNodeGeneric;
import com.ibm.tpc.planner.storage.EssConfigMapper;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.storage.SpaceOnlyPlannerUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Holds the planner elements, and the transition elements linking them, in a single vector.
 * The addAdvisorNodes method adds objects such as Planner_StoragePool, Planner_StorageVolume
 * and Planner_Subsystem built from AdvisorNodes.
 */
public class PlannerData implements Serializable 
{
    /**
     * Fixes the serialization stream version, so changing it stops previously serialized
     * PlannerData objects from being read back.
     */
    static final long            serialVersionUID                       = 7616024547233281687L;

    /**
     * Holds the AdvisorNode collection from map-config; initAdviseArgs(long, profile) passes it
     * unchanged into Planner_AdviseArgs. Because the field is public, outside code can assign it
     * without the nodes being added to data, which is the same effect as initMapConfigResults.
     */
    public Collection            mapConfigResults;
    /**
     * Set only through setAdviseResults, which also adds each of its nodes to data;
     * getAdviseResults hands back the same collection reference.
     */
    private Collection           adviseResults;
    /**
     * Null until one of the initAdviseArgs overloads runs; the profile-based overloads replace any
     * earlier value.
     */
    private Planner_AdviseArgs        adviseArgs;
    /**
     * Stored and returned only through the zoning getter and setter; nothing else in this class
     * reads it.
     */
    private Planner_AdviseZoningArgs  adviseZoneAttribute = null;                          
    /**
     * Must be non-null before initAdviseArgs(long, profile) is called, or that method throws;
     * either initMapConfigArgs overload sets it.
     */
    private Planner_MapConfigArgs     mapConfigArgs;
    /**
     * The single store for every element and link, in insertion order, and the source every query
     * below scans. It is public and can be swapped through setData. For a PlannerData to
     * serialize, every entry must be Serializable, because the Vector writes out its contents.
     */
    public Vector data;
    public String description;
    /**
     * This flag only changes through its setter; no method here sets it from its own checks.
     */
    private boolean isVolumeNameLengthExceeded = false;
    
    /**
     * Both length limits start at -1 and change only through their setters; no other method in
     * this class reads them.
     */
    private int maxPrefixLengthAllowed = -1;
    private int maxVolumeLengthAllowed = -1;
    
    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through getUnassignPorts.
     */
    private List<VolumeAssignmentData.InitiatorPort> unassignPorts;
    

    /**
	 * @param unassignPorts the unassignPorts to set
	 */
	public void setUnassignPorts(List<VolumeAssignmentData.InitiatorPort> unassignPorts) {
		this.unassignPorts = unassignPorts;
	}

	/**
	 * @return the unassignPorts
	 */
	public List<VolumeAssignmentData.InitiatorPort> getUnassignPorts() {
		return unassignPorts;
	}

	public int getMaxVolumeLengthAllowed() {
		return maxVolumeLengthAllowed;
	}

	public void setMaxVolumeLengthAllowed(int maxVolumeLengthAllowed) {
		this.maxVolumeLengthAllowed = maxVolumeLengthAllowed;
	}

	public boolean isVolumeNameLengthExceeded() {
		return isVolumeNameLengthExceeded;
	}

	public void setVolumeNameLengthExceeded(boolean isVolumeNameLengthExceeded) {
		this.isVolumeNameLengthExceeded = isVolumeNameLengthExceeded;
	}
	
	public int getMaxPrefixLengthAllowed() {
		return maxPrefixLengthAllowed;
	}

	public void setMaxPrefixLengthAllowed(int maxPrefixLengthAllowed) {
		this.maxPrefixLengthAllowed = maxPrefixLengthAllowed;
	}

	/**
	 * Starts with an empty store, so every getAll and getAssociated method returns an empty array
	 * until elements are added.
	 */
	public PlannerData()
    {
        data = new Vector();
    }
    
    /**
     * @return Returns the data.
     */
    public Vector getData()
    {
        // Returns the live Vector rather than a copy, so any change a caller makes to it alters
        // this planner's contents.
        return data;
    }
    
    /**
     * @param v The data to set.
     */
    public void setData(Vector v)
    {
        // Replaces the whole store with the caller's Vector reference. v must be non-null and hold
        // no null entries, because getElements calls getClass on every entry.
        data = v;
    }
    
    /**
     * Appends with no duplicate check, so the same object added twice is returned twice by the
     * getAll and getAssociated methods. The element must not be null, since getElements calls
     * getClass on each entry.
     */
    public void add(Object element)
    {
        data.add(element);
    }
    
    /**
     * Vector.remove drops only the first entry equal to obj by equals() and silently does nothing
     * when none matches. A call whose argument is statically typed AdvisorNode binds to the
     * remove(AdvisorNode) overload instead, which leaves data untouched.
     */
    public void remove(Object obj)
    {
        data.remove(obj);
    }
    
    /**
     * Removes, then appends, so the new object moves to the end of the insertion order instead of
     * taking the old one's place. If oldObj is not present, newObj is still appended.
     */
    public void update(Object oldObj, Object newObj)
    {
        data.remove(oldObj);
        data.add(newObj);
    }
    
    /**
     * Keeps entries whose runtime class is exactly type, so instances of a subclass of type are
     * not returned. Example: data [Subsystem A, Pool P, Subsystem B] with Planner_Subsystem.class
     * gives [A, B]. The result is a fresh Vector in insertion order, so changing it leaves data
     * intact. Each call scans the whole store, so every lookup built on it costs time linear in
     * the store's size.
     */
    public Vector getElements(Class type)
    {
        int numElems = data.size();
        Vector result = new Vector();
        
        for(int i=0; i<numElems; i++)
        {
            Object o = data.elementAt(i);
            
            if( o.getClass().equals(type) )
            {
                result.add(o);
            }
        }
        
        return result;
    }
    
    /**
     * Useful for quick processing.
     * This method returns all Planner_Cluster2Subsystem(s), transition elements...
     * 
     * @return an array of Planner_Cluster2Subsystem objects
     * @throws TPCServerException
     */
    public Planner_Cluster2Subsystem[] getAllCluster2Subsystems() throws TPCServerException {
        // Copies the matches into an array sized exactly to them; removeClustNode searches this
        // array for the link that holds the same cluster instance.
        Vector v = getElements(Planner_Cluster2Subsystem.class);
        Planner_Cluster2Subsystem[] result = new Planner_Cluster2Subsystem[v.size()];
        for (int i = 0; i < v.size(); i++) 
        {
            result[i] = (Planner_Cluster2Subsystem) v.elementAt(i);
        }
        // Empties only the temporary Vector from getElements; data and the returned array keep
        // their entries.
        v.clear();      //cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_DAPair objects.
     * 
     * @return an array of Planner_DAPair objects
     * @throws TPCServerException
     */
    public Planner_DAPair[] getAllDAPairs() throws TPCServerException {
    	    // The returned array is a snapshot: later adds or removes in data do not change an
    	    // array already returned.
    	    Vector v = this.getElements( Planner_DAPair.class );
        Planner_DAPair[] result = new Planner_DAPair[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_DAPair) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_DAPair2Cluster(s), transition elements...
     * 
     * @return an array of Planner_DAPair2Cluster objects
     * @throws TPCServerException
     */
    public Planner_DAPair2Cluster[] getAllDAPair2Clusters() throws TPCServerException {
        // removeDANode scans this snapshot for the link holding the exact DA pair instance and
        // removes the first one found.
        Vector v = this.getElements( Planner_DAPair2Cluster.class );
        Planner_DAPair2Cluster[] result = new Planner_DAPair2Cluster[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_DAPair2Cluster) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_DAPair2Subsystem(s), transition elements...
     * 
     * @return an array of Planner_DAPair2Subsystem objects
     * @throws TPCServerException
     */
    public Planner_DAPair2Subsystem[] getAllDAPair2Subsystems() throws TPCServerException {
        // removeDANode uses this snapshot after the DA pair's cluster link is gone, with the same
        // first-match-by-identity rule.
        Vector v = this.getElements( Planner_DAPair2Subsystem.class );
        Planner_DAPair2Subsystem[] result = new Planner_DAPair2Subsystem[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_DAPair2Subsystem) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_DataPath(s), transition elements...
     * 
     * @return an array of Planner_DataPath objects
     * @throws TPCServerException
     */
    public Planner_DataPath[] getAllDataPaths() throws TPCServerException {
        // addAdvisorNode never builds Planner_DataPath entries, so they exist only when a caller
        // puts them in through add, update, setData or the public data field.
        Vector v = this.getElements( Planner_DataPath.class );
        Planner_DataPath[] result = new Planner_DataPath[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_DataPath) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Extent2Cluster(s), transition elements...
     * 
     * @return an array of Planner_Extent2Cluster objects
     * @throws TPCServerException
     */
    public Planner_Extent2Cluster[] getAllExtent2Clusters() throws TPCServerException {
        // Extent links are never built by addAdvisorNode either; they come only from callers
        // writing to data.
        Vector v = this.getElements( Planner_Extent2Cluster.class );
        Planner_Extent2Cluster[] result = new Planner_Extent2Cluster[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Extent2Cluster) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Extent2DAPair(s), transition elements...
     * 
     * @return an array of Planner_Extent2DAPair objects
     * @throws TPCServerException
     */
    public Planner_Extent2DAPair[] getAllExtent2DAPairs() throws TPCServerException {
        // Matching is on exact class, so any subclass of Planner_Extent2DAPair stored in data is
        // left out.
        Vector v = this.getElements( Planner_Extent2DAPair.class );
        Planner_Extent2DAPair[] result = new Planner_Extent2DAPair[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Extent2DAPair) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Extent2Pool(s), transition elements...
     * 
     * @return an array of Planner_Extent2Pool objects
     * @throws TPCServerException
     */
    public Planner_Extent2Pool[] getAllExtent2Pools() throws TPCServerException {
        // The array order follows insertion order in data, which the extent-to-pool lookups below
        // also preserve.
        Vector v = this.getElements( Planner_Extent2Pool.class );
        Planner_Extent2Pool[] result = new Planner_Extent2Pool[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Extent2Pool) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Extent2Rank(s), transition elements...
     * 
     * @return an array of Planner_Extent2Rank objects
     * @throws TPCServerException
     */
    public Planner_Extent2Rank[] getAllExtent2Ranks() throws TPCServerException {
        // Like the other extent links, these are only present when a caller adds them.
        Vector v = this.getElements( Planner_Extent2Rank.class );
        Planner_Extent2Rank[] result = new Planner_Extent2Rank[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Extent2Rank) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Extent2Subsystem(s), transition elements...
     * 
     * @return an array of Planner_Extent2Subsystem objects
     * @throws TPCServerException
     */
    public Planner_Extent2Subsystem[] getAllExtent2Subsystems() throws TPCServerException {
        // Returns an empty array, not null, when data holds no such link.
        Vector v = this.getElements( Planner_Extent2Subsystem.class );
        Planner_Extent2Subsystem[] result = new Planner_Extent2Subsystem[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Extent2Subsystem) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Extent2Volume(s), transition elements...
     * 
     * @return an array of Planner_Extent2Volume objects
     * @throws TPCServerException
     */
    public Planner_Extent2Volume[] getAllExtent2Volumes() throws TPCServerException {
        // Each call rebuilds the array from a full scan, so results should be reused rather than
        // fetched inside loops over data.
        Vector v = this.getElements( Planner_Extent2Volume.class );
        Planner_Extent2Volume[] result = new Planner_Extent2Volume[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Extent2Volume) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Port(s).
     * 
     * @return an array of Planner_Port objects
     * @throws TPCServerException
     */
    public Planner_Port[] getAllPorts() throws TPCServerException {
        // Ports, HBAs, hosts, drivers, policies, zones and SVC entries are never built by
        // addAdvisorNode; they come only from callers writing to data.
        Vector v = this.getElements( Planner_Port.class );
        Planner_Port[] result = new Planner_Port[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Port) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }


    /**
     * Useful for quick processing.
     * This method returns all Planner_HBA(s).
     * 
     * @return an array of Planner_HBA objects
     * @throws TPCServerException
     */
    public Planner_HBA[] getAllHBAs() throws TPCServerException {
        // Snapshot of every Planner_HBA in insertion order; an empty array when none are stored.
        Vector v = this.getElements( Planner_HBA.class );
        Planner_HBA[] result = new Planner_HBA[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_HBA) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
        
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_HBA2Host(s).
     * 
     * @return an array of Planner_HBA2Host objects
     * @throws TPCServerException
     */
    public Planner_HBA2Host[] getAllHBA2Hosts() throws TPCServerException {
        // Each Planner_HBA2Host pairs one HBA with one host; getAssociatedHBAs(Planner_Host) and
        // getAssociatedHosts(Planner_HBA) walk the same links.
        Vector v = this.getElements( Planner_HBA2Host.class );
        Planner_HBA2Host[] result = new Planner_HBA2Host[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_HBA2Host) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
        
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_HBA2MPDriver(s).
     * 
     * @return an array of Planner_HBA2MPDriver objects
     * @throws TPCServerException
     */
    public Planner_HBA2MPDriver[] getAllHBA2MPDrivers() throws TPCServerException 
    {
        // Each link pairs an HBA with a multipath driver and is read in both directions by
        // getAssociatedMPDrivers and getAssociatedHBAs(Planner_MultipathDriver).
        Vector v = this.getElements( Planner_HBA2MPDriver.class );
        Planner_HBA2MPDriver[] result = new Planner_HBA2MPDriver[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_HBA2MPDriver) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
        
    }

    
    /**
     * Useful for quick processing.
     * This method returns all Planner_Host(s).
     * 
     * @return an array of Planner_Host objects
     * @throws TPCServerException
     */
    public Planner_Host[] getAllHosts() throws TPCServerException {
        // getHost and getColHosts both start from this snapshot.
        Vector v = this.getElements( Planner_Host.class );
        Planner_Host[] result = new Planner_Host[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Host) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Host2WedgeDriver(s).
     * 
     * @return an array of Planner_Host2WedgeDriver objects
     * @throws TPCServerException
     */
    public Planner_Host2WedgeDriver[] getAllHost2WedgeDriver() throws TPCServerException {
        // Each link pairs a host with a wedge driver; getAssociatedHosts(Planner_WedgeDriver) and
        // getAssociatedWedgeDriver walk the same links.
        Vector v = this.getElements( Planner_Host2WedgeDriver.class );
        Planner_Host2WedgeDriver[] result = new Planner_Host2WedgeDriver[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Host2WedgeDriver) v.elementAt( i );
        }
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Port2Host(s).
     * 
     * @return an array of Planner_Port2Host objects
     * @throws TPCServerException
     */
    public Planner_Port2Host[] getAllHostPorts() throws TPCServerException {
        // Returns the Planner_Port2Host link objects, each pairing a port with a host, rather than
        // the ports themselves.
        Vector v = this.getElements( Planner_Port2Host.class );
        Planner_Port2Host[] result = new Planner_Port2Host[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Port2Host) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }


    /**
     * Useful for quick processing.
     * This method returns all Planner_Port2HBA(s).
     * 
     * @return an array of Planner_Port2HBA objects
     * @throws TPCServerException
     */
    public Planner_Port2HBA[] getAllHostPort2HBAs() throws TPCServerException {
        // Returns Planner_Port2HBA link objects, each joining one port to one HBA.
        Vector v = this.getElements( Planner_Port2HBA.class );
        Planner_Port2HBA[] result = new Planner_Port2HBA[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Port2HBA) v.elementAt( i );
        }
        v.clear(); // cleaning up...        
        return result;
    }

    
    /**
     * Snapshot of every stored Planner_MultipathDriver, built by the same exact-class scan.
     */
    public Planner_MultipathDriver[] getAllMultipathDrivers() throws TPCServerException {
        Vector v = this.getElements( Planner_MultipathDriver.class );
        Planner_MultipathDriver[] result = new Planner_MultipathDriver[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_MultipathDriver) v.elementAt( i );
        }
        v.clear(); // cleaning up...        
        return result;
    }
    
    
    /**
     * Useful for quick processing.
     * This method returns all Planner_Policy(s). 
     * 
     * @return an array of Planner_Policy objects 
     * @throws TPCServerException
     */
    public Planner_Policy[] getAllPolicies() throws TPCServerException {
        // Policies are linked to policy profiles and to workload profiles through the two link
        // kinds returned below.
        Vector v = this.getElements( Planner_Policy.class );
        Planner_Policy[] result = new Planner_Policy[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Policy) v.elementAt( i );
        }
        v.clear(); // cleaning up...        
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Policy2Profile(s), transition elements...
     * 
     * @return an array of Planner_Policy2Profile objects 
     * @throws TPCServerException
     */
    public Planner_Policy2Profile[] getAllPolicy2Profiles() throws TPCServerException {
        // Links read in both directions by getAssociatedPolicies(Planner_PolicyProfile) and
        // getAssociatedProfiles.
        Vector v = this.getElements( Planner_Policy2Profile.class );
        Planner_Policy2Profile[] result = new Planner_Policy2Profile[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Policy2Profile) v.elementAt( i );
        }
        v.clear(); // cleaning up...        
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Policy2WkldProfile(s), transition elements...
     * 
     * @return an array of Planner_Policy2WkldProfile objects 
     * @throws TPCServerException
     */
    public Planner_Policy2WkldProfile[] getAllPolicy2WkldProfiles() throws TPCServerException {
        // Links read in both directions by getAssociatedPolicies(Planner_WorkloadProfile) and
        // getAssociatedWkldProfiles.
        Vector v = this.getElements( Planner_Policy2WkldProfile.class );
        Planner_Policy2WkldProfile[] result = new Planner_Policy2WkldProfile[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Policy2WkldProfile) v.elementAt( i );
        }
        v.clear(); // cleaning up...        
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_PolicyProfile(s). 
     * 
     * @return an array of Planner_PolicyProfile objects 
     * @throws TPCServerException
     */
    public Planner_PolicyProfile[] getAllPolicyProfiles() throws TPCServerException {
        // Exact-class match, so a subclass of Planner_PolicyProfile is not included.
        Vector v = this.getElements( Planner_PolicyProfile.class );
        Planner_PolicyProfile[] result = new Planner_PolicyProfile[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_PolicyProfile) v.elementAt( i );
        }
        v.clear(); // cleaning up...        
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Pool2Cluster(s), transition elements... 
     * 
     * @return an array of Planner_Pool2Cluster objects 
     * @throws TPCServerException
     */
    public Planner_Pool2Cluster[] getAllPool2Clusters() throws TPCServerException {
        // removePool searches this snapshot for the first link holding the found pool instance;
        // addAdvisorNode builds these links for pools from non-generic nodes.
        Vector v = this.getElements( Planner_Pool2Cluster.class );
        Planner_Pool2Cluster[] result = new Planner_Pool2Cluster[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Pool2Cluster) v.elementAt( i );
        }
        v.clear(); // cleaning up...        
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Pool2DAPair(s), transition elements... 
     * 
     * @return an array of Planner_Pool2DAPair objects 
     * @throws TPCServerException
     */
    public Planner_Pool2DAPair[] getAllPool2DAPairs() throws TPCServerException {
        // addAdvisorNode builds these links only for pools from AdvisorNodeEss nodes; removePool
        // likewise searches them only for such nodes.
        Vector v = this.getElements( Planner_Pool2DAPair.class );
        Planner_Pool2DAPair[] result = new Planner_Pool2DAPair[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Pool2DAPair) v.elementAt( i );
        }
        v.clear(); // cleaning up...        
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Pool2Subsystem(s), transition elements... 
     * 
     * @return an array of Planner_Pool2Subsystem objects 
     * @throws TPCServerException
     */
    public Planner_Pool2Subsystem[] getAllPool2Subsystems() throws TPCServerException {
        // getPool2Subsystem, removePool and cleanVolumePlannerData all start from this snapshot.
        Vector v = this.getElements( Planner_Pool2Subsystem.class );
        Planner_Pool2Subsystem[] result = new Planner_Pool2Subsystem[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Pool2Subsystem) v.elementAt( i );
        }
        v.clear(); // cleaning up...        
        return result;
    }

    
    /**
     * Useful for quick processing.
     * This method returns all Planner_Port2Subsystem(s), transition elements... 
     * 
     * @return an array of Planner_Port2Subsystem objects 
     * @throws TPCServerException
     */
    public Planner_Port2Subsystem[] getAllPort2Subsystems() throws TPCServerException {
        // Each link ties a port to a subsystem; getAssociatedSubsystems(Planner_Port) reads them.
        Vector v = this.getElements( Planner_Port2Subsystem.class );
        Planner_Port2Subsystem[] result = new Planner_Port2Subsystem[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Port2Subsystem) v.elementAt( i );
        }
        v.clear(); // cleaning up...        
        return result;
    }

    
    /**
     * Useful for quick processing.
     * This method returns all Planner_Port2Port(s), transition elements... 
     * 
     * @return an array of Planner_Port2Port objects 
     * @throws TPCServerException
     */
    public Planner_Port2Port[] getAllPort2Port() throws TPCServerException {
        // Port-to-port links are only returned here; no association lookup in this class reads
        // them.
        Vector v = this.getElements( Planner_Port2Port.class );
        Planner_Port2Port[] result = new Planner_Port2Port[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Port2Port) v.elementAt( i );
        }
        v.clear(); // cleaning up...        
        return result;
    }

    
    /**
     * Useful for quick processing.
     * This method returns all Planner_ProcessCluster(s). 
     * 
     * @return an array of Planner_ProcessCluster objects
     * @throws TPCServerException
     */
    public Planner_ProcessCluster[] getAllProcessClusters() throws TPCServerException {
        // getCluster searches this snapshot; addAdvisorNode stores a cluster for every type-5
        // node.
        Vector v = this.getElements( Planner_ProcessCluster.class );
        Planner_ProcessCluster[] result = new Planner_ProcessCluster[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_ProcessCluster) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Rank2Cluster(s), transition elements... 
     * 
     * @return an array of Planner_Rank2Cluster objects
     * @throws TPCServerException
     */
    public Planner_Rank2Cluster[] getAllRank2Clusters() throws TPCServerException {
        // removeRank searches this snapshot for the first link holding the found rank instance.
        Vector v = this.getElements( Planner_Rank2Cluster.class );
        Planner_Rank2Cluster[] result = new Planner_Rank2Cluster[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Rank2Cluster) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Rank2DAPair(s), transition elements... 
     * 
     * @return an array of Planner_Rank2DAPair objects
     * @throws TPCServerException
     */
    public Planner_Rank2DAPair[] getAllRank2DAPairs() throws TPCServerException {
        // addAdvisorNode builds these only for ranks from AdvisorNodeEss nodes.
        Vector v = this.getElements( Planner_Rank2DAPair.class );
        Planner_Rank2DAPair[] result = new Planner_Rank2DAPair[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Rank2DAPair) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Rank2Pool(s), transition elements... 
     * 
     * @return an array of Planner_Rank2Pool objects
     * @throws TPCServerException
     */
    public Planner_Rank2Pool[] getAllRank2Pools() throws TPCServerException {
        // addAdvisorNode never builds rank-to-pool links, so the rank and pool lookups over them
        // only see caller-added entries.
        Vector v = this.getElements( Planner_Rank2Pool.class );
        Planner_Rank2Pool[] result = new Planner_Rank2Pool[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Rank2Pool) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_Rank2Subsystem(s), transition elements... 
     * 
     * @return an array of Planner_Rank2Subsystem objects
     * @throws TPCServerException
     */
    public Planner_Rank2Subsystem[] getAllRank2Subsystems() throws TPCServerException {
        // removeRank requires one of these links for the rank it removes and throws when none is
        // found.
        Vector v = this.getElements( Planner_Rank2Subsystem.class );
        Planner_Rank2Subsystem[] result = new Planner_Rank2Subsystem[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Rank2Subsystem) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_StorageExtent(s). 
     * 
     * @return an array of Planner_StorageExtent objects
     * @throws TPCServerException
     */
    public Planner_StorageExtent[] getAllStorageExtents() throws TPCServerException {
        // Snapshot of stored extents; extents are matched elsewhere by getExtentID rather than
        // getId.
        Vector v = this.getElements( Planner_StorageExtent.class );
        Planner_StorageExtent[] result = new Planner_StorageExtent[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_StorageExtent) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_StoragePool(s). 
     * 
     * @return an array of Planner_StoragePool objects
     * @throws TPCServerException
     */
    public Planner_StoragePool[] getAllStoragePools() throws TPCServerException {
        // getPool and cleanVolumePlannerData start from this snapshot; exact-class matching leaves
        // out Planner_Mdiskgroup entries, which getBothStoragepoolsAndMdiskgroups includes.
        Vector v = this.getElements( Planner_StoragePool.class );
        Planner_StoragePool[] result = new Planner_StoragePool[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_StoragePool) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_StorageRank(s). 
     * 
     * @return an array of Planner_StorageRank objects
     * @throws TPCServerException
     */
    public Planner_StorageRank[] getAllStorageRanks() throws TPCServerException {
        // getRank searches this snapshot using each rank's isEqual test against a node.
        Vector v = this.getElements( Planner_StorageRank.class );
        Planner_StorageRank[] result = new Planner_StorageRank[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_StorageRank) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }
    
    /**
     * Useful for quick processing.
     * This method returns all Planner_StorageVolume(s). 
     * 
     * @return an array of Planner_StorageVolume objects
     * @throws TPCServerException
     */
    public Planner_StorageVolume[] getAllStorageVolumes() throws TPCServerException {
        // getVolume, getStorageVolume and cleanVolumePlannerData all start from this snapshot.
        Vector v = this.getElements( Planner_StorageVolume.class );
        Planner_StorageVolume[] result = new Planner_StorageVolume[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_StorageVolume) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }
    
    /**
     * Useful for quick processing.
     * This method returns all Planner_Subsystem(s). 
     * 
     * @return an array of Planner_Subsystem objects
     * @throws TPCServerException
     */
    public Planner_Subsystem[] getAllSubsystems() throws TPCServerException {
        // getSubsystem, getEssPoolList and cleanVolumePlannerData all start from this snapshot.
        Vector v = this.getElements( Planner_Subsystem.class );
        Planner_Subsystem[] result = new Planner_Subsystem[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Subsystem) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }
    
    /**
     * Useful for quick processing.
     * This method returns all Planner_Volume2Cluster(s), transition elements... 
     * 
     * @return an array of Planner_Volume2Cluster objects
     * @throws TPCServerException
     */
    public Planner_Volume2Cluster[] getAllVolume2Clusters() throws TPCServerException {
        // removeLunNode searches this snapshot; addAdvisorNode builds these links for volumes from
        // every node kind except AdvisorNodeGeneric.
        Vector v = this.getElements( Planner_Volume2Cluster.class );
        Planner_Volume2Cluster[] result = new Planner_Volume2Cluster[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Volume2Cluster) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }
    
    /**
     * Useful for quick processing.
     * This method returns all Planner_Volume2DAPair(s), transition elements... 
     * 
     * @return an array of Planner_Volume2DAPair objects
     * @throws TPCServerException
     */
    public Planner_Volume2DAPair[] getAllVolume2DAPairs() throws TPCServerException {
        // addAdvisorNode builds these only for volumes from AdvisorNodeEss nodes.
        Vector v = this.getElements( Planner_Volume2DAPair.class );
        Planner_Volume2DAPair[] result = new Planner_Volume2DAPair[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Volume2DAPair) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }
    
    /**
     * Useful for quick processing.
     * This method returns all Planner_Volume2Pool(s), transition elements... 
     * 
     * @return an array of Planner_Volume2Pool objects
     * @throws TPCServerException
     */
    public Planner_Volume2Pool[] getAllVolume2Pools() throws TPCServerException {
        // Read by getVolume2Pool, removeLunNode and cleanVolumePlannerData.
        Vector v = this.getElements( Planner_Volume2Pool.class );
        Planner_Volume2Pool[] result = new Planner_Volume2Pool[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Volume2Pool) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }
    
    /**
     * Useful for quick processing.
     * This method returns all Planner_Volume2Subsystem(s), transition elements... 
     * 
     * @return an array of Planner_Volume2Subsystem objects
     * @throws TPCServerException
     */
    public Planner_Volume2Subsystem[] getAllVolume2Subsystems() throws TPCServerException {
        // Read by getVolume2Subsystem and removeLunNode.
        Vector v = this.getElements( Planner_Volume2Subsystem.class );
        Planner_Volume2Subsystem[] result = new Planner_Volume2Subsystem[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Volume2Subsystem) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }
    
    /**
     * Snapshot of every stored Planner_WedgeDriver, built by the same exact-class scan.
     */
    public Planner_WedgeDriver[] getAllWedgeDrivers() throws TPCServerException {
        Vector v = this.getElements( Planner_WedgeDriver.class );
        Planner_WedgeDriver[] result = new Planner_WedgeDriver[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_WedgeDriver) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    /**
     * Useful for quick processing.
     * This method returns all Planner_WorkloadProfile(s). 
     * 
     * @return an array of Planner_WorkloadProfile objects
     * @throws TPCServerException
     */
    public Planner_WorkloadProfile[] getAllWorkloadProfiles() throws TPCServerException {
        // Workload profiles stored in data; getWpd loads profiles by name from elsewhere and does
        // not consult this list.
        Vector v = this.getElements( Planner_WorkloadProfile.class );
        Planner_WorkloadProfile[] result = new Planner_WorkloadProfile[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_WorkloadProfile) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }
    
    /**
     * Zones stored in data; zone links are read by the zone lookups further down.
     */
    public Planner_Zone[] getAllZones() throws TPCServerException {
        Vector v = this.getElements( Planner_Zone.class );
        Planner_Zone[] result = new Planner_Zone[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Zone) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    
    /**
     * Links read in both directions by getAssociatedZones(Planner_Port) and
     * getAssociatedPorts(Planner_Zone).
     */
    public Planner_Zone2Port[] getAllZone2Ports() throws TPCServerException {
        Vector v = this.getElements( Planner_Zone2Port.class );
        Planner_Zone2Port[] result = new Planner_Zone2Port[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_Zone2Port) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    
    
    /**
     * Snapshot of stored zone sets in insertion order.
     */
    public Planner_ZoneSet[] getAllZoneSets() throws TPCServerException {
        Vector v = this.getElements( Planner_ZoneSet.class );
        Planner_ZoneSet[] result = new Planner_ZoneSet[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_ZoneSet) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    
    /**
     * Links read by getAssociatedZoneSets and getAssociatedZones(Planner_ZoneSet).
     */
    public Planner_ZoneSet2Zone[] getAllZoneSet2Zones() throws TPCServerException {
        Vector v = this.getElements( Planner_ZoneSet2Zone.class );
        Planner_ZoneSet2Zone[] result = new Planner_ZoneSet2Zone[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_ZoneSet2Zone) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    
    /**
     * getStorageResourceGroup searches this snapshot by group id.
     */
    public Planner_StorageResourceGroup[] getAllStorageResourceGroups() throws TPCServerException {
        Vector v = this.getElements( Planner_StorageResourceGroup.class );
        Planner_StorageResourceGroup[] result = new Planner_StorageResourceGroup[ v.size() ];
        for ( int i = 0; i < v.size(); i++ ) {
            result[ i ] = (Planner_StorageResourceGroup) v.elementAt( i );
        }
        v.clear(); // cleaning up...
        return result;
    }

    
    /**
     * Filters on isCore into a temporary list, then copies into an exact-size array; together with
     * getAllCandidateStorageResourceGroups, which keeps the groups for which isCore is false, each
     * group lands in one of the two results.
     */
    public Planner_StorageResourceGroup[] getAllCoreStorageResourceGroups() throws TPCServerException {
        Vector v = this.getElements( Planner_StorageResourceGroup.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_StorageResourceGroup g = (Planner_StorageResourceGroup) v.elementAt( i );
            if ( g.isCore() )
                temp.add(g);
        }
        Planner_StorageResourceGroup[] result = new Planner_StorageResourceGroup[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageResourceGroup) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    
    /**
     * The complement of the core filter above; insertion order is kept.
     */
    public Planner_StorageResourceGroup[] getAllCandidateStorageResourceGroups() throws TPCServerException {
        Vector v = this.getElements( Planner_StorageResourceGroup.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_StorageResourceGroup g = (Planner_StorageResourceGroup) v.elementAt( i );
            if ( !g.isCore() )
                temp.add(g);
        }
        Planner_StorageResourceGroup[] result = new Planner_StorageResourceGroup[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageResourceGroup) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    
    //----------------------------------------------------------------------------------
    // Transition Hierarchy related methods. 
    //----------------------------------------------------------------------------------
    
    //-------------------------------  CLUSTER  ----------------------------------------
    
    /**
     * Returns the Subsystem(s) associated with the ProcessCluster passed in.
     * 
     * @param iCluster
     * @return an array of Planner_Subsystem objects
     * @throws TPCServerException
     */
    public Planner_Subsystem[] getAssociatedSubsystems(Planner_ProcessCluster iCluster) throws TPCServerException {
        // Collects the subsystem end of every Planner_Cluster2Subsystem link whose cluster id
        // equals iCluster's; a subsystem linked twice appears twice, and no match gives an empty
        // array. addAdvisorNode creates these links for each type-5 node.
        Vector v = this.getElements( Planner_Cluster2Subsystem.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Cluster2Subsystem m = (Planner_Cluster2Subsystem) v.elementAt( i );
            Planner_ProcessCluster c = m.getCluster();
            if ( c.getId() == iCluster.getId() ) {
                temp.add( m.getSubsystem() );
            }
        }
        Planner_Subsystem[] result = new Planner_Subsystem[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_Subsystem) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the ProcessCluster(s) associated with the Subsystem passed in.
     * 
     * @param iSubsystem
     * @return an array of Planner_ProcessCluster objects
     * @throws TPCServerException
     */
    public Planner_ProcessCluster[] getAssociatedClusters(Planner_Subsystem iSubsystem) throws TPCServerException {
        // Reverse of the lookup above over the same links, matching by subsystem id; iSubsystem
        // must not be null.
        Vector v = this.getElements( Planner_Cluster2Subsystem.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Cluster2Subsystem m = (Planner_Cluster2Subsystem) v.elementAt( i );
            Planner_Subsystem s = m.getSubsystem();
            if ( s.getId() == iSubsystem.getId() ) {
                temp.add( m.getCluster() );
            }
        }
        Planner_ProcessCluster[] result = new Planner_ProcessCluster[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_ProcessCluster) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    //----------------------------------   DAPAIR   -------------------------------------
    
    /**
     * Returns the DAPair(s) associated with the ProcessCluster passed in.
     * 
     * @param iCluster
     * @return an array of Planner_DAPair objects
     * @throws TPCServerException
     */
    public Planner_DAPair[] getAssociatedDAPairs(Planner_ProcessCluster iCluster) throws TPCServerException {
        // addAdvisorNode builds DAPair2Cluster links in its type-3 case, which returns early for
        // AdvisorNodeDS8000 nodes, so their clusters yield an empty array unless callers add
        // links.
        Vector v = this.getElements( Planner_DAPair2Cluster.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_DAPair2Cluster m = (Planner_DAPair2Cluster) v.elementAt( i );
            Planner_ProcessCluster c = m.getCluster();
            if ( c.getId() == iCluster.getId() ) {
                temp.add( m.getDaPair() );
            }
        }
        Planner_DAPair[] result = new Planner_DAPair[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_DAPair) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the ProcessCluster(s) associated with the DAPair passed in.
     * 
     * @param iDaPair
     * @return an array of Planner_ProcessCluster objects
     * @throws TPCServerException
     */
    public Planner_ProcessCluster[] getAssociatedClusters(Planner_DAPair iDaPair) throws TPCServerException {
        // Matches links by DA pair id, so a different DA pair object with the same id finds the
        // same clusters.
        Vector v = this.getElements( Planner_DAPair2Cluster.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_DAPair2Cluster m = (Planner_DAPair2Cluster) v.elementAt( i );
            Planner_DAPair dp = m.getDaPair();
            if ( dp.getId() == iDaPair.getId() ) {
                temp.add( m.getCluster() );
            }
        }
        Planner_ProcessCluster[] result = new Planner_ProcessCluster[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_ProcessCluster) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }
    
    /**
     * Returns the DAPair(s) associated with the Subsystem passed in.
     * 
     * @param iSubsystem
     * @return an array of Planner_DAPair objects
     * @throws TPCServerException
     */
    public Planner_DAPair[] getAssociatedDAPairs(Planner_Subsystem iSubsystem) throws TPCServerException {
        // DAPair2Subsystem links are added in the type-3 case only after the cluster link
        // succeeds, so a DA pair whose cluster was missing has no subsystem link either.
        Vector v = this.getElements( Planner_DAPair2Subsystem.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_DAPair2Subsystem m = (Planner_DAPair2Subsystem) v.elementAt( i );
            Planner_Subsystem s = m.getSubsystem();
            if ( s.getId() == iSubsystem.getId() ) {
                temp.add( m.getDaPair() );
            }
        }
        Planner_DAPair[] result = new Planner_DAPair[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_DAPair) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the Subsystem(s) associated with the DAPair passed in.
     * 
     * @param iDaPair
     * @return an array of Planner_Subsystem objects
     * @throws TPCServerException
     */
    public Planner_Subsystem[] getAssociatedSubsystems(Planner_DAPair iDaPair) throws TPCServerException {
        // Reverse direction over DAPair2Subsystem links; one subsystem per matching link,
        // duplicates kept.
        Vector v = this.getElements( Planner_DAPair2Subsystem.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_DAPair2Subsystem m = (Planner_DAPair2Subsystem) v.elementAt( i );
            Planner_DAPair dp = m.getDaPair();
            if ( dp.getId() == iDaPair.getId() ) {
                temp.add( m.getSubsystem() );
            }
        }
        Planner_Subsystem[] result = new Planner_Subsystem[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_Subsystem) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }
    
    //----------------------------------   EXTENT   -------------------------------------
    
    /**
     * Returns StorageExtent(s) associated with the ProcessCluster passed in.
     * 
     * @param iCluster
     * @return an array of Planner_StorageExtent objects
     * @throws TPCServerException
     */
    public Planner_StorageExtent[] getAssociatedExtents(Planner_ProcessCluster iCluster) throws TPCServerException {
        // Extent links are never built by addAdvisorNode, so this returns only what callers
        // stored.
        Vector v = this.getElements( Planner_Extent2Cluster.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Extent2Cluster m = (Planner_Extent2Cluster) v.elementAt( i );
            Planner_ProcessCluster c = m.getCluster();
            if ( c.getId() == iCluster.getId() ) {
                temp.add( m.getExtent() );
            }
        }
        Planner_StorageExtent[] result = new Planner_StorageExtent[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageExtent) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns ProcessCluster(s) associated with the StorageExtent passed in.
     * Returns an array of ProcessCluster objects.
     * 
     * @param iExtent
     * @return an array of Planner_ProcessCluster objects
     * @throws TPCServerException
     */
    public Planner_ProcessCluster[] getAssociatedClusters(Planner_StorageExtent iExtent) throws TPCServerException {
        // Matches the extent end by getExtentID, not getId, unlike the other extent-to-X lookups
        // that match the far side by getId.
        Vector v = this.getElements( Planner_Extent2Cluster.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Extent2Cluster m = (Planner_Extent2Cluster) v.elementAt( i );
            Planner_StorageExtent e = m.getExtent();
            if ( e.getExtentID() == iExtent.getExtentID() ) {
                temp.add( m.getCluster() );
            }
        }
        Planner_ProcessCluster[] result = new Planner_ProcessCluster[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_ProcessCluster) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }
    
    /**
     * Returns StorageExtent(s) associated with the Subsystem passed in.
     * 
     * @param iSubsystem
     * @return an array of Planner_StorageExtent objects
     * @throws TPCServerException
     */
    public Planner_StorageExtent[] getAssociatedExtents(Planner_Subsystem iSubsystem) throws TPCServerException {
        // Collects extents from Extent2Subsystem links whose subsystem id equals iSubsystem's.
        Vector v = this.getElements( Planner_Extent2Subsystem.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Extent2Subsystem m = (Planner_Extent2Subsystem) v.elementAt( i );
            Planner_Subsystem s = m.getSubsystem();
            if ( s.getId() == iSubsystem.getId() ) {
                temp.add( m.getExtent() );
            }
        }
        Planner_StorageExtent[] result = new Planner_StorageExtent[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageExtent) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns Subsystem(s) associated with the StorageExtent passed in.
     * 
     * @param iExtent
     * @return an array of Planner_Subsystem objects
     * @throws TPCServerException
     */
    public Planner_Subsystem[] getAssociatedSubsystems(Planner_StorageExtent iExtent) throws TPCServerException {
        // Keyed on getExtentID; iExtent must not be null.
        Vector v = this.getElements( Planner_Extent2Subsystem.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Extent2Subsystem m = (Planner_Extent2Subsystem) v.elementAt( i );
            Planner_StorageExtent e = m.getExtent();
            if ( e.getExtentID() == iExtent.getExtentID() ) {
                temp.add( m.getSubsystem() );
            }
        }
        Planner_Subsystem[] result = new Planner_Subsystem[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_Subsystem) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns StorageExtent(s) associated with the StoragePool passed in.
     * 
     * @param iPool
     * @return an array of Planner_StorageExtent objects
     * @throws TPCServerException
     */
    public Planner_StorageExtent[] getAssociatedExtents(Planner_StoragePool iPool) throws TPCServerException {
        // Collects extents from Extent2Pool links whose pool id equals iPool's.
        Vector v = this.getElements( Planner_Extent2Pool.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Extent2Pool m = (Planner_Extent2Pool) v.elementAt( i );
            Planner_StoragePool p = m.getPool();
            if ( p.getId() == iPool.getId() ) {
                temp.add( m.getExtent() );
            }
        }
        Planner_StorageExtent[] result = new Planner_StorageExtent[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageExtent) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns StoragePool(s) associated with the StorageExtent passed in.
     * 
     * @param iExtent
     * @return an array of Planner_StoragePool objects
     * @throws TPCServerException
     */
    public Planner_StoragePool[] getAssociatedPools(Planner_StorageExtent iExtent) throws TPCServerException {
        // Keyed on getExtentID; a pool linked twice to the extent appears twice.
        Vector v = this.getElements( Planner_Extent2Pool.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Extent2Pool m = (Planner_Extent2Pool) v.elementAt( i );
            Planner_StorageExtent e = m.getExtent();
            if ( e.getExtentID() == iExtent.getExtentID() ) {
                temp.add( m.getPool() );
            }
        }
        Planner_StoragePool[] result = new Planner_StoragePool[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StoragePool) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns StorageExtent(s) associated with the DAPair passed in.
     * 
     * @param iDaPair
     * @return an array of Planner_StorageExtent objects
     * @throws TPCServerException
     */
    public Planner_StorageExtent[] getAssociatedExtents(Planner_DAPair iDaPair) throws TPCServerException {
        // Collects extents from Extent2DAPair links whose DA pair id equals iDaPair's.
        Vector v = this.getElements( Planner_Extent2DAPair.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Extent2DAPair m = (Planner_Extent2DAPair) v.elementAt( i );
            Planner_DAPair dp = m.getDaPair();
            if ( dp.getId() == iDaPair.getId() ) {
                temp.add( m.getExtent() );
            }
        }
        Planner_StorageExtent[] result = new Planner_StorageExtent[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageExtent) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns DAPair(s) associated with the StorageExtent passed in.
     * 
     * @param iExtent
     * @return an array of Planner_DAPair objects
     * @throws TPCServerException
     */
    public Planner_DAPair[] getAssociatedDAPairs(Planner_StorageExtent iExtent) throws TPCServerException {
        // Keyed on getExtentID over the same Extent2DAPair links.
        Vector v = this.getElements( Planner_Extent2DAPair.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Extent2DAPair m = (Planner_Extent2DAPair) v.elementAt( i );
            Planner_StorageExtent e = m.getExtent();
            if ( e.getExtentID() == iExtent.getExtentID() ) {
                temp.add( m.getDaPair() );
            }
        }
        Planner_DAPair[] result = new Planner_DAPair[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_DAPair) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the StorageExtent(s) associated with the Rank passed in.
     * 
     * @param iRank
     * @return an array of Planner_StorageExtent objects
     * @throws TPCServerException
     */
    public Planner_StorageExtent[] getAssociatedExtents(Planner_StorageRank iRank) throws TPCServerException {
        // Collects extents from Extent2Rank links whose rank id equals iRank's.
        Vector v = this.getElements( Planner_Extent2Rank.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Extent2Rank m = (Planner_Extent2Rank) v.elementAt( i );
            Planner_StorageRank r = m.getRank();
            if ( r.getId() == iRank.getId() ) {
                temp.add( m.getExtent() );
            }
        }
        Planner_StorageExtent[] result = new Planner_StorageExtent[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageExtent) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the Rank(s) associated with the StorageExtent passed in.
     * 
     * @param iExtent
     * @return an array of Planner_StorageRank objects
     * @throws TPCServerException
     */
    public Planner_StorageRank[] getAssociatedRanks(Planner_StorageExtent iExtent) throws TPCServerException {
        // Keyed on getExtentID over the same Extent2Rank links.
        Vector v = this.getElements( Planner_Extent2Rank.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Extent2Rank m = (Planner_Extent2Rank) v.elementAt( i );
            Planner_StorageExtent e = m.getExtent();
            if ( e.getExtentID() == iExtent.getExtentID() ) {
                temp.add( m.getRank() );
            }
        }
        Planner_StorageRank[] result = new Planner_StorageRank[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageRank) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }
    
    /**
     * Returns the StorageExtent(s) associated with the StorageVolume passed in.
     * 
     * @param iVolume
     * @return an array of Planner_StorageExtent objects
     * @throws TPCServerException
     */
    public Planner_StorageExtent[] getAssociatedExtents(Planner_StorageVolume iVolume) throws TPCServerException {
        // Chooses the volume matching rule before scanning the Extent2Volume links.
        Vector v = this.getElements( Planner_Extent2Volume.class );
        Vector temp = new Vector();
        // When iVolume is the very object stored in data, links are matched by reference, so two
        // distinct stored volumes that share an id stay apart; a volume object not in data falls
        // back to id equality. The check is one extra full scan of data.
        boolean checkForObject = elementExistsInPlannerData(iVolume);
        for ( int i = 0; i < v.size(); i++ ) {    	
            Planner_Extent2Volume m = (Planner_Extent2Volume) v.elementAt( i );
            Planner_StorageVolume vol = m.getVolume();
            if ( checkForObject ? ( vol == iVolume ) : ( vol.getId() == iVolume.getId() ) ) {
                temp.add( m.getExtent() );
            }
        }
        Planner_StorageExtent[] result = new Planner_StorageExtent[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageExtent) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the StorageVolume(s) associated with the StorageExtent passed in.
     * 
     * @param iExtent
     * @return an array of Planner_StorageVolume objects
     * @throws TPCServerException
     */
    public Planner_StorageVolume[] getAssociatedVolumes(Planner_StorageExtent iExtent) throws TPCServerException {
        // Keyed on getExtentID; returns the volume objects held by the links, which may differ
        // from the instances in data.
        Vector v = this.getElements( Planner_Extent2Volume.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Extent2Volume m = (Planner_Extent2Volume) v.elementAt( i );
            Planner_StorageExtent e = m.getExtent();
            if ( e.getExtentID() == iExtent.getExtentID() ) {
                temp.add( m.getVolume() );
            }
        }
        Planner_StorageVolume[] result = new Planner_StorageVolume[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageVolume) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }
    
    //----------------------------------   HOST   ---------------------------------------
    
    
    public Planner_HBA[] getAssociatedHBAs(Planner_Host iHost) throws TPCServerException
    {
        // Matches hosts by getHostID and collects each matching link's HBA.
        Vector v = getElements(Planner_HBA2Host.class);
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_HBA2Host m = (Planner_HBA2Host) v.elementAt( i );
            Planner_Host h = m.getHost();
            if ( h.getHostID() == iHost.getHostID() ) {
                temp.add( m.getHba());
            }
        }
        Planner_HBA[] result = new Planner_HBA[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_HBA) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    
    /**
     * Matches by getHBA_ID; a host linked through several links appears once per link.
     */
    public Planner_Host[] getAssociatedHosts(Planner_HBA iHba) throws TPCServerException
    {
        Vector v = getElements(Planner_HBA2Host.class);
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_HBA2Host m = (Planner_HBA2Host) v.elementAt( i );
            Planner_HBA hba = m.getHba();
            if ( hba.getHBA_ID() == iHba.getHBA_ID() ) {
                temp.add(m.getHost());
            }
        }
        Planner_Host[] result = new Planner_Host[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_Host) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;        
    }
        
    /**
     * Walks Planner_HBA2MPDriver links, matching the HBA end by getHBA_ID.
     */
    public Planner_MultipathDriver[] getAssociatedMPDrivers(Planner_HBA iHba) throws TPCServerException
    {
        Vector v = getElements(Planner_HBA2MPDriver.class);
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_HBA2MPDriver m = (Planner_HBA2MPDriver) v.elementAt( i );
            Planner_HBA hba = m.getHBA();
            if ( hba.getHBA_ID()== iHba.getHBA_ID() ) {
                temp.add(m.getDriver());
            }
        }
        Planner_MultipathDriver[] result = new Planner_MultipathDriver[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_MultipathDriver) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
        
    }

    
    /**
     * Reverse of the driver lookup, matching drivers by getDriverID.
     */
    public Planner_HBA[] getAssociatedHBAs(Planner_MultipathDriver  iDriver) throws TPCServerException
    {
        Vector v = getElements(Planner_HBA2MPDriver.class);
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_HBA2MPDriver m = (Planner_HBA2MPDriver) v.elementAt( i );
            Planner_MultipathDriver h = m.getDriver();
            if ( h.getDriverID() == iDriver.getDriverID() ) {
                temp.add( m.getHBA() );
            }
        }
        Planner_HBA[] result = new Planner_HBA[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_HBA) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
        
    }

    
    /**
     * Walks Planner_Port2Host links, matching hosts by getHostID and collecting ports.
     */
    public Planner_Port[] getAssociatedPorts(Planner_Host iHost) throws TPCServerException
    {
        Vector v = getElements(Planner_Port2Host.class);
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Port2Host m = (Planner_Port2Host) v.elementAt( i );
            Planner_Host h = m.getHost();
            if ( h.getHostID() == iHost.getHostID() ) {
                temp.add( m.getPort() );
            }
        }
        Planner_Port[] result = new Planner_Port[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_Port) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }
    
    
    
    /**
     * Returns the Host(s) associated with the Port passed in.
     * 
     * @param iPort
     * @return an array of Planner_Host objects
     * @throws TPCServerException
     */
    public Planner_Host[] getAssociatedHosts(Planner_Port iPort) throws TPCServerException {
        // Reverse of the lookup above, matching ports by getPortID.
        Vector v = getElements(Planner_Port2Host.class);
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Port2Host m = (Planner_Port2Host) v.elementAt( i );
            Planner_Port p = m.getPort();
            if ( p.getPortID() == iPort.getPortID() ) {
                temp.add( m.getHost() );
            }
        }
        Planner_Host[] result = new Planner_Host[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_Host) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }


    
    
    
    
    
    

    /**
     * Walks Planner_Host2WedgeDriver links, matching wedge drivers by getDriverID.
     */
    public Planner_Host[] getAssociatedHosts(Planner_WedgeDriver  iDriver) throws TPCServerException
    {
        Vector v = getElements(Planner_Host2WedgeDriver.class);
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) 
        {
            Planner_Host2WedgeDriver m = (Planner_Host2WedgeDriver) v.elementAt( i );
            Planner_WedgeDriver h = m.getWedgeDriver();
            if ( h.getDriverID() == iDriver.getDriverID() ) 
            {
                temp.add( m.getHost() );
            }
        }
        Planner_Host[] result = new Planner_Host[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_Host) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
        
    }

    
    /**
     * Walks Planner_Port2HBA links, matching HBAs by getHBA_ID and collecting ports.
     */
    public Planner_Port[] getAssociatedPorts(Planner_HBA iHba) throws TPCServerException
    {
        Vector v = getElements(Planner_Port2HBA.class);
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Port2HBA m = (Planner_Port2HBA) v.elementAt( i );
            Planner_HBA hba = m.getHba();
            if ( hba.getHBA_ID() == iHba.getHBA_ID() ) {
                temp.add( m.getPort());
            }
        }
        Planner_Port[] result = new Planner_Port[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_Port) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
        
    }

    
    /**
     * Returns the Subsystem(s) associated with the Port passed in.
     * 
     * @param iPort
     * @return an array of Planner_Subsystem objects
     * @throws TPCServerException
     */
    public Planner_Subsystem[] getAssociatedSubsystems(Planner_Port iPort) throws TPCServerException {
        // Walks Planner_Port2Subsystem links, matching ports by getPortID.
        Vector v = getElements(Planner_Port2Subsystem.class);
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Port2Subsystem m = (Planner_Port2Subsystem) v.elementAt( i );
            Planner_Port p = m.getPort();
            if ( p.getPortID() == iPort.getPortID() ) {
                temp.add( m.getSubsystem() );
            }
        }
        Planner_Subsystem[] result = new Planner_Subsystem[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_Subsystem) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Reverse of getAssociatedPorts(Planner_HBA) over the same Port2HBA links, matching ports by
     * getPortID.
     */
    public Planner_HBA[] getAssociatedHBAs(Planner_Port iPort) throws TPCServerException
    {
        Vector v = getElements(Planner_Port2HBA.class);
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) 
        {
            Planner_Port2HBA m = (Planner_Port2HBA) v.elementAt( i );
            Planner_Port h = m.getPort();
            if ( h.getPortID() == iPort.getPortID() ) 
            {
                temp.add( m.getHba());
            }
        }
        Planner_HBA[] result = new Planner_HBA[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_HBA) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
        
    }
    
    
    
    
    
    //----------------------------------   POLICY / PROFILE   ---------------------------
    
    /**
     * Returns the Policys(s) associated with the PolicyProfile passed in.
     * 
     * @param iProfile
     * @return an array of Planner_Policy objects
     * @throws TPCServerException
     */
    public Planner_Policy[] getAssociatedPolicies(Planner_PolicyProfile iProfile) throws TPCServerException {
        // Walks Planner_Policy2Profile links, matching profiles by getProfileID.
        Vector v = this.getElements( Planner_Policy2Profile.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Policy2Profile m = (Planner_Policy2Profile) v.elementAt( i );
            Planner_PolicyProfile p = m.getProfile();
            if ( p.getProfileID() == iProfile.getProfileID() ) {
                temp.add( m.getPolicy() );
            }
        }
        Planner_Policy[] result = new Planner_Policy[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_Policy) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the PolicyProfile(s) associated with the Policy passed in.
     * 
     * @param iPolicy
     * @return an array of Planner_PolicyProfile objects
     * @throws TPCServerException
     */
    public Planner_PolicyProfile[] getAssociatedProfiles(Planner_Policy iPolicy) throws TPCServerException {
        // Reverse over the same links, matching policies by getPolicyID.
        Vector v = this.getElements( Planner_Policy2Profile.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Policy2Profile m = (Planner_Policy2Profile) v.elementAt( i );
            Planner_Policy p = m.getPolicy();
            if ( p.getPolicyID() == iPolicy.getPolicyID() ) {
                temp.add( m.getProfile() );
            }
        }
        Planner_PolicyProfile[] result = new Planner_PolicyProfile[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_PolicyProfile) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    
    // ------------------------ POLICY / WORKLOAD PROFILE -------------------------------
    /**
     * Returns the Policy(s) associated with the WorkloadProfile passed in.
     * 
     * @param iWkldProfile
     * @return an array of Planner_Policy objects
     * @throws TPCServerException
     */
    public Planner_Policy[] getAssociatedPolicies(Planner_WorkloadProfile iWkldProfile) throws TPCServerException {
        // Walks Planner_Policy2WkldProfile links, matching workload profiles by getWProfileID.
        Vector v = this.getElements( Planner_Policy2WkldProfile.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Policy2WkldProfile m = (Planner_Policy2WkldProfile) v.elementAt( i );
            Planner_WorkloadProfile p = m.getWkldProfile();
            if ( p.getWProfileID()== iWkldProfile.getWProfileID() ) {
                temp.add( m.getPolicy() );
            }
        }
        Planner_Policy[] result = new Planner_Policy[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_Policy) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    
    /**
     * Returns the WorkloadProfile(s) associated with the Policy passed in.
     * 
     * @param iPolicy
     * @return an array of Planner_WorkloadProfile objects
     * @throws TPCServerException
     */
    public Planner_WorkloadProfile[] getAssociatedWkldProfiles(Planner_Policy iPolicy) throws TPCServerException {
        // Reverse over the same links, matching policies by getPolicyID.
        Vector v = this.getElements( Planner_Policy2WkldProfile.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Policy2WkldProfile m = (Planner_Policy2WkldProfile) v.elementAt( i );
            Planner_Policy p = m.getPolicy();
            if ( p.getPolicyID() == iPolicy.getPolicyID() ) {
                temp.add( m.getWkldProfile() );
            }
        }
        Planner_WorkloadProfile[] result = new Planner_WorkloadProfile[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_WorkloadProfile) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }
    
    
    //----------------------------------  POOL  -----------------------------------------

    
    /**
     * Returns the StoragePool(s) associated with the ProcessCluster passed in.
     * 
     * @param iCluster
     * @return an array of Planner_StoragePool objects
     * @throws TPCServerException
     */
    public Planner_StoragePool[] getAssociatedPools(Planner_ProcessCluster iCluster) throws TPCServerException {
        // Pool2Cluster links come from addAdvisorNode's type-7 case for non-generic nodes; matches
        // clusters by getId.
        Vector v = this.getElements( Planner_Pool2Cluster.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Pool2Cluster m = (Planner_Pool2Cluster) v.elementAt( i );
            Planner_ProcessCluster c = m.getCluster();
            if ( c.getId() == iCluster.getId() ) {
                temp.add( m.getPool() );
            }
        }
        Planner_StoragePool[] result = new Planner_StoragePool[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StoragePool) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the ProcessCluster(s) associated with the StoragePool passed in.
     * 
     * @param iPool
     * @return an array of Planner_ProcessCluster objects
     * @throws TPCServerException
     */
    public Planner_ProcessCluster[] getAssociatedClusters(Planner_StoragePool iPool) throws TPCServerException {
        // Matches pools by getId; a pool object not in data still finds its clusters when the ids
        // agree.
        Vector v = this.getElements( Planner_Pool2Cluster.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Pool2Cluster m = (Planner_Pool2Cluster) v.elementAt( i );
            Planner_StoragePool p = m.getPool();
            if ( p.getId() == iPool.getId() ) {
                temp.add( m.getCluster() );
            }
        }
        Planner_ProcessCluster[] result = new Planner_ProcessCluster[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_ProcessCluster) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }
    

    /**
     * Returns the StoragePool(s) associated with the DAPair passed in.
     * 
     * @param iDaPair
     * @return an array of Planner_StoragePool objects
     * @throws TPCServerException
     */
    public Planner_StoragePool[] getAssociatedPools(Planner_DAPair iDaPair) throws TPCServerException {
        // Pool2DAPair links exist for pools from AdvisorNodeEss nodes only, unless callers add
        // more.
        Vector v = this.getElements( Planner_Pool2DAPair.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Pool2DAPair m = (Planner_Pool2DAPair) v.elementAt( i );
            Planner_DAPair dp = m.getDaPair();
            if ( dp.getId() == iDaPair.getId() ) {
                temp.add( m.getPool() );
            }
        }
        Planner_StoragePool[] result = new Planner_StoragePool[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StoragePool) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the DAPair(s) associated with the StoragePool passed in.
     * 
     * @param iPool
     * @return an array of Planner_DAPair objects
     * @throws TPCServerException
     */
    public Planner_DAPair[] getAssociatedDAPairs(Planner_StoragePool iPool) throws TPCServerException {
        // Reverse over Pool2DAPair links, matching pools by getId.
        Vector v = this.getElements( Planner_Pool2DAPair.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Pool2DAPair m = (Planner_Pool2DAPair) v.elementAt( i );
            Planner_StoragePool p = m.getPool();
            if ( p.getId() == iPool.getId() ) {
                temp.add( m.getDaPair() );
            }
        }
        Planner_DAPair[] result = new Planner_DAPair[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_DAPair) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the StoragePool(s) associated with the Subsystem passed in.
     * 
     * @param iSubsystem
     * @return an array of Planner_StoragePool objects
     * @throws TPCServerException
     */
    public Planner_StoragePool[] getAssociatedPools(Planner_Subsystem iSubsystem) throws TPCServerException {
        // getEssPoolList uses this to list each subsystem's pools; every pool created by
        // addAdvisorNode gets one of these links when its subsystem is found.
        Vector v = this.getElements( Planner_Pool2Subsystem.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Pool2Subsystem m = (Planner_Pool2Subsystem) v.elementAt( i );
            Planner_Subsystem s = m.getSubsystem();
            if ( s.getId() == iSubsystem.getId() ) {
                temp.add( m.getPool() );
            }
        }
        Planner_StoragePool[] result = new Planner_StoragePool[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StoragePool) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the Subsystem(s) associated with the StoragePool passed in.
     * 
     * @param iPool
     * @return an array of Planner_Subsystem objects
     * @throws TPCServerException
     */
    public Planner_Subsystem[] getAssociatedSubsystems(Planner_StoragePool iPool) throws TPCServerException {
        // Reverse over Pool2Subsystem links, matching pools by getId.
        Vector v = this.getElements( Planner_Pool2Subsystem.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Pool2Subsystem m = (Planner_Pool2Subsystem) v.elementAt( i );
            Planner_StoragePool p = m.getPool();
            if ( p.getId() == iPool.getId() ) {
                temp.add( m.getSubsystem() );
            }
        }
        Planner_Subsystem[] result = new Planner_Subsystem[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_Subsystem) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }
    
    //----------------------------------   RANK   ---------------------------------------
    
    /**
     * Returns the StorageRank(s) associated with the ProcessCluster passed in.
     * 
     * @param iCluster
     * @return an array of Planner_StorageRank objects
     * @throws TPCServerException
     */
    public Planner_StorageRank[] getAssociatedRanks(Planner_ProcessCluster iCluster) throws TPCServerException {
        // Rank2Cluster links exist for ranks from non-generic nodes; matches clusters by getId.
        Vector v = this.getElements( Planner_Rank2Cluster.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Rank2Cluster m = (Planner_Rank2Cluster) v.elementAt( i );
            Planner_ProcessCluster c = m.getCluster();
            if ( c.getId() == iCluster.getId() ) {
                temp.add( m.getRank() );
            }
        }
        Planner_StorageRank[] result = new Planner_StorageRank[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageRank) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the ProcessCluster(s) associated with the StorageRank passed in.
     * 
     * @param iRank
     * @return an array of Planner_ProcessCluster objects
     * @throws TPCServerException
     */
    public Planner_ProcessCluster[] getAssociatedClusters(Planner_StorageRank iRank) throws TPCServerException {
        // Matches ranks by getId over the same Rank2Cluster links.
        Vector v = this.getElements( Planner_Rank2Cluster.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Rank2Cluster m = (Planner_Rank2Cluster) v.elementAt( i );
            Planner_StorageRank r = m.getRank();
            if ( r.getId() == iRank.getId() ) {
                temp.add( m.getCluster() );
            }
        }
        Planner_ProcessCluster[] result = new Planner_ProcessCluster[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_ProcessCluster) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }
    

    /**
     * Returns the StorageRank(s) associated with the DAPair passed in.
     * 
     * @param iDaPair
     * @return an array of Planner_StorageRank objects
     * @throws TPCServerException
     */
    public Planner_StorageRank[] getAssociatedRanks(Planner_DAPair iDaPair) throws TPCServerException {
        // Rank2DAPair links exist only for ranks from AdvisorNodeEss nodes, unless callers add
        // more.
        Vector v = this.getElements( Planner_Rank2DAPair.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Rank2DAPair m = (Planner_Rank2DAPair) v.elementAt( i );
            Planner_DAPair dp = m.getDaPair();
            if ( dp.getId() == iDaPair.getId() ) {
                temp.add( m.getRank() );
            }
        }
        Planner_StorageRank[] result = new Planner_StorageRank[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageRank) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the DAPair(s) associated with the StorageRank passed in.
     * 
     * @param iRank
     * @return an array of Planner_DAPair objects
     * @throws TPCServerException
     */
    public Planner_DAPair[] getAssociatedDAPairs(Planner_StorageRank iRank) throws TPCServerException {
        // Reverse over Rank2DAPair links, matching ranks by getId.
        Vector v = this.getElements( Planner_Rank2DAPair.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Rank2DAPair m = (Planner_Rank2DAPair) v.elementAt( i );
            Planner_StorageRank r = m.getRank();
            if ( r.getId() == iRank.getId() ) {
                temp.add( m.getDaPair() );
            }
        }
        Planner_DAPair[] result = new Planner_DAPair[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_DAPair) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }
    

    /**
     * Returns the StorageRank(s) associated with the StoragePool passed in.
     * 
     * @param iPool
     * @return an array of Planner_StorageRank objects
     * @throws TPCServerException
     */
    public Planner_StorageRank[] getAssociatedRanks(Planner_StoragePool iPool) throws TPCServerException {
        // Rank2Pool links are never built by addAdvisorNode, so results come only from
        // caller-added links.
        Vector v = this.getElements( Planner_Rank2Pool.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Rank2Pool m = (Planner_Rank2Pool) v.elementAt( i );
            Planner_StoragePool p = m.getPool();
            if ( p.getId() == iPool.getId() ) {
                temp.add( m.getRank() );
            }
        }
        Planner_StorageRank[] result = new Planner_StorageRank[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageRank) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }
    

    /**
     * Returns the StoragePool(s) associated with the StorageRank passed in.
     * 
     * @param iRank
     * @return an array of Planner_StoragePool objects
     * @throws TPCServerException
     */
    public Planner_StoragePool[] getAssociatedPools(Planner_StorageRank iRank) throws TPCServerException {
        // Reverse over Rank2Pool links, matching ranks by getId.
        Vector v = this.getElements( Planner_Rank2Pool.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Rank2Pool m = (Planner_Rank2Pool) v.elementAt( i );
            Planner_StorageRank r = m.getRank();
            if ( r.getId() == iRank.getId() ) {
                temp.add( m.getPool() );
            }
        }
        Planner_StoragePool[] result = new Planner_StoragePool[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StoragePool) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    
    /**
     * Returns the StorageRank(s) associated with the Subsystem passed in.
     * 
     * @param iSubsystem
     * @return an array of Planner_StorageRank objects
     * @throws TPCServerException
     */
    public Planner_StorageRank[] getAssociatedRanks(Planner_Subsystem iSubsystem) throws TPCServerException {
        // Every rank created by addAdvisorNode gets a Rank2Subsystem link when its earlier lookups
        // succeed; matches subsystems by getId.
        Vector v = this.getElements( Planner_Rank2Subsystem.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Rank2Subsystem m = (Planner_Rank2Subsystem) v.elementAt( i );
            Planner_Subsystem s = m.getSubsystem();
            if ( s.getId() == iSubsystem.getId() ) {
                temp.add( m.getRank() );
            }
        }
        Planner_StorageRank[] result = new Planner_StorageRank[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageRank) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the Subsystem(s) associated with the StorageRank passed in.
     * 
     * @param iRank
     * @return an array of Planner_Subsystem objects
     * @throws TPCServerException
     */
    public Planner_Subsystem[] getAssociatedSubsystems(Planner_StorageRank iRank) throws TPCServerException {
        // Reverse over Rank2Subsystem links, matching ranks by getId.
        Vector v = this.getElements( Planner_Rank2Subsystem.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Rank2Subsystem m = (Planner_Rank2Subsystem) v.elementAt( i );
            Planner_StorageRank r = m.getRank();
            if ( r.getId() == iRank.getId() ) {
                temp.add( m.getSubsystem() );
            }
        }
        Planner_Subsystem[] result = new Planner_Subsystem[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_Subsystem) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }
    
    //----------------------------------   VOLUME   -------------------------------------
    /**
     * Returns the StorageVolume(s) associated with the ProcessCluster passed in.
     * 
     * @param iCluster
     * @return an array of Planner_StorageVolume objects
     * @throws TPCServerException
     */
    public Planner_StorageVolume[] getAssociatedVolumes(Planner_ProcessCluster iCluster) throws TPCServerException 
    {
        // Volume2Cluster links are added for volumes from Ess and DS8000 nodes but not from
        // generic ones, so a cluster finds no generic volumes here.
        Vector v = this.getElements(Planner_Volume2Cluster.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Volume2Cluster m = (Planner_Volume2Cluster) v.elementAt( i );
            Planner_ProcessCluster c = m.getCluster();
            if ( c.getId() == iCluster.getId() ) {
                temp.add( m.getVolume() );
            }
        }
        Planner_StorageVolume[] result = new Planner_StorageVolume[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageVolume) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the ProcessCluster(s) associated with the StorageVolume passed in.
     * 
     * @param iVolume
     * @return an array of Planner_ProcessCluster objects
     * @throws TPCServerException
     */
    public Planner_ProcessCluster[] getAssociatedClusters(Planner_StorageVolume iVolume) throws TPCServerException {
        // Uses the same identity-or-id rule as getAssociatedExtents(Planner_StorageVolume), so a
        // stored volume only matches links that hold that exact object.
        Vector v = this.getElements( Planner_Volume2Cluster.class );
        Vector temp = new Vector();
        boolean checkForObject = elementExistsInPlannerData(iVolume);
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Volume2Cluster m = (Planner_Volume2Cluster) v.elementAt( i );
            Planner_StorageVolume v1 = m.getVolume();
            if ( checkForObject ? ( v1 == iVolume ) : ( v1.getId() == iVolume.getId() ) ) {
                temp.add( m.getCluster() );
            }
        }
        Planner_ProcessCluster[] result = new Planner_ProcessCluster[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_ProcessCluster) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }
    

    /**
     * Returns the StorageVolume(s) associated with the DAPair passed in.
     * 
     * @param iDaPair
     * @return an array of Planner_StorageVolume objects
     * @throws TPCServerException
     */
    public Planner_StorageVolume[] getAssociatedVolumes(Planner_DAPair iDaPair) throws TPCServerException {
        // Matches DA pairs by getId over Volume2DAPair links, which exist for Ess volumes only
        // unless callers add more.
        Vector v = this.getElements( Planner_Volume2DAPair.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Volume2DAPair m = (Planner_Volume2DAPair) v.elementAt( i );
            Planner_DAPair dp = m.getDaPair();
            if ( dp.getId() == iDaPair.getId() ) {
                temp.add( m.getVolume() );
            }
        }
        Planner_StorageVolume[] result = new Planner_StorageVolume[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageVolume) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the DAPair(s) associated with the StorageVolume passed in.
     * 
     * @param iVolume
     * @return an array of Planner_DAPair objects
     * @throws TPCServerException
     */
    public Planner_DAPair[] getAssociatedDAPairs(Planner_StorageVolume iVolume) throws TPCServerException {
        // Identity match when iVolume is stored in data, otherwise id match, over Volume2DAPair
        // links.
        Vector v = this.getElements( Planner_Volume2DAPair.class );
        Vector temp = new Vector();
        boolean checkForObject = elementExistsInPlannerData(iVolume);
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Volume2DAPair m = (Planner_Volume2DAPair) v.elementAt( i );
            Planner_StorageVolume v1 = m.getVolume();
            if ( checkForObject ? ( v1 == iVolume ) : ( v1.getId() == iVolume.getId() ) ) {
                temp.add( m.getDaPair() );
            }
        }
        Planner_DAPair[] result = new Planner_DAPair[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_DAPair) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the StorageVolume(s) associated with the StoragePool passed in.
     * 
     * @param iPool
     * @return an array of Planner_StorageVolume objects
     * @throws TPCServerException
     */
    public Planner_StorageVolume[] getAssociatedVolumes(Planner_StoragePool iPool) throws TPCServerException {
        // Matches pools by getId over Volume2Pool links, which addAdvisorNode adds last for each
        // volume.
        Vector v = this.getElements( Planner_Volume2Pool.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Volume2Pool m = (Planner_Volume2Pool) v.elementAt( i );
            Planner_StoragePool p = m.getPool();
            if ( p.getId() == iPool.getId() ) {
                temp.add( m.getVolume() );
            }
        }
        Planner_StorageVolume[] result = new Planner_StorageVolume[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageVolume) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the StoragePool(s) associated with the StorageVolume passed in.
     * 
     * @param iVolume
     * @return an array of Planner_StoragePool objects
     * @throws TPCServerException
     */
    public Planner_StoragePool[] getAssociatedPools(Planner_StorageVolume iVolume) throws TPCServerException {
        // Identity match when iVolume is stored in data, otherwise id match, over Volume2Pool
        // links.
        Vector v = this.getElements( Planner_Volume2Pool.class );
        Vector temp = new Vector();
        boolean checkForObject = elementExistsInPlannerData(iVolume);
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Volume2Pool m = (Planner_Volume2Pool) v.elementAt( i );
            Planner_StorageVolume v1 = m.getVolume();
            if ( checkForObject ? ( v1 == iVolume ) : ( v1.getId() == iVolume.getId() ) ) {
                temp.add( m.getPool() );
            }
        }
        Planner_StoragePool[] result = new Planner_StoragePool[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StoragePool) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }

    /**
     * Returns the StorageVolume(s) associated with the Subsystem passed in.
     * 
     * @param iSubsystem
     * @return an array of Planner_StorageVolume objects
     * @throws TPCServerException
     */
    public Planner_StorageVolume[] getAssociatedVolumes(Planner_Subsystem iSubsystem) throws TPCServerException {
        // Matches subsystems by getId over Volume2Subsystem links.
        Vector v = this.getElements( Planner_Volume2Subsystem.class );
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Volume2Subsystem m = (Planner_Volume2Subsystem) v.elementAt( i );
            Planner_Subsystem s = m.getSubsystem();
            if ( s.getId() == iSubsystem.getId() ) {
                temp.add( m.getVolume() );
            }
        }
        Planner_StorageVolume[] result = new Planner_StorageVolume[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_StorageVolume) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }


    /**
     * Matches hosts by getHostID over Host2WedgeDriver links and collects the drivers.
     */
    public Planner_WedgeDriver[] getAssociatedWedgeDriver(Planner_Host iHost) throws TPCServerException
    {
        Vector v = getElements(Planner_Host2WedgeDriver.class);
        Vector temp = new Vector();
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Host2WedgeDriver m = (Planner_Host2WedgeDriver) v.elementAt( i );
            Planner_Host h = m.getHost();
            if ( h.getHostID() == iHost.getHostID() ) {
                temp.add(m.getWedgeDriver());
            }
        }
        Planner_WedgeDriver[] result = new Planner_WedgeDriver[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_WedgeDriver) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
        
    }
    
    
    
    /**
     * Returns the Subsystem(s) associated with the StorageVolume passed in.
     * 
     * @param iVolume
     * @return an array of Planner_Subsystem objects
     * @throws TPCServerException
     */
    public Planner_Subsystem[] getAssociatedSubsystems(Planner_StorageVolume iVolume) throws TPCServerException {
        // Identity match when iVolume is stored in data, otherwise id match, over Volume2Subsystem
        // links.
        Vector v = this.getElements( Planner_Volume2Subsystem.class );
        Vector temp = new Vector();
        boolean checkForObject = elementExistsInPlannerData(iVolume);
        for ( int i = 0; i < v.size(); i++ ) {
            Planner_Volume2Subsystem m = (Planner_Volume2Subsystem) v.elementAt( i );
            Planner_StorageVolume v1 = m.getVolume();
            if ( checkForObject ? ( v1 == iVolume ) : ( v1.getId() == iVolume.getId() ) ) {
                temp.add( m.getSubsystem() );
            }
        }
        Planner_Subsystem[] result = new Planner_Subsystem[ temp.size() ];
        for ( int i = 0; i < temp.size(); i++ ) {
            result[ i ] = (Planner_Subsystem) temp.elementAt( i );
        }
        v.clear(); // cleaning up...
        temp.clear();
        return result;
    }
    
    
    
    
    
    
    /**
     * Returns the Zone(s) associated with the specified port
     * @param iPort Planner_Port
     * @return an array of Planner_Zone objects
     * @throws TPCServerException
     */
    public Planner_Zone[] getAssociatedZones(Planner_Port iPort) throws TPCServerException
    {
    	    // Matches ports by getPortID alone over Zone2Port links.
    	    Vector v = this.getElements(Planner_Zone2Port.class);
        Vector temp = new Vector();
        for(int i = 0; i < v.size(); i++)
        {
            Planner_Zone2Port m = (Planner_Zone2Port)v.elementAt(i);
            Planner_Port p = m.getPort();
            if(p.getPortID() == iPort.getPortID())
                temp.add(m.getZone());
        }
        Planner_Zone[] result = new Planner_Zone[temp.size()];
        for(int i = 0; i < temp.size(); i++)
            result[i] = (Planner_Zone)temp.elementAt(i);
        v.clear();
        temp.clear();
        return result;
    }



    /**
     * Returns the Port(s) associated with the zone passed in
     * @param iZone Planner_Zone
     * @return an array of Planner_Port objects
     * @throws TPCServerException
     */
    public Planner_Port[] getAssociatedPorts(Planner_Zone iZone) throws TPCServerException
    {
    	    // Scans Zone2Port links and returns the ports of zones matching iZone.
    	    Vector v = this.getElements(Planner_Zone2Port.class);
        Vector temp = new Vector();
        // A zone stored in data is matched by reference, so an identically named zone in another
        // zone set is not mixed in; a zone object not in data uses the name and WWN test below.
        boolean checkForObject = elementExistsInPlannerData(iZone);
        for(int i = 0; i < v.size(); i++)
        {
            Planner_Zone2Port m = (Planner_Zone2Port)v.elementAt(i);
            Planner_Zone z = m.getZone();
            //must check the name and WWN because the zones could be
            //coming from different zone sets
            if(checkForObject ? (z == iZone) :
               ((z.getName().equals(iZone.getName())) && (z.getZoneWWN().equals(iZone.getZoneWWN()))))
            {
                temp.add(m.getPort());
            }
        }
        Planner_Port[] result = new Planner_Port[temp.size()];
        for(int i = 0; i < temp.size(); i++)
            result[i] = (Planner_Port)temp.elementAt(i);
        v.clear();
        temp.clear();
        return result;
    }
    
    
    
    /**
     * Returns the Zone set(s) associated with the zone passed in
     * @param iZone Planner_Zone
     * @return an array of Planner_ZoneSet objects
     * @throws TPCServerException
     */
    public Planner_ZoneSet[] getAssociatedZoneSets(Planner_Zone iZone) throws TPCServerException
    {
    	    // Reference match when iZone is stored in data; otherwise zone id and WWN must both
    	    // agree, so a zone with the same id in another fabric is not picked up.
    	    Vector v = this.getElements(Planner_ZoneSet2Zone.class);
        Vector temp = new Vector();
        boolean checkForObject = elementExistsInPlannerData(iZone);
        for(int i = 0; i < v.size(); i++)
        {
            Planner_ZoneSet2Zone m = (Planner_ZoneSet2Zone)v.elementAt(i);
            Planner_Zone z = m.getZone();
            //must check the ID because the zones could be
            //coming from different zone sets
            if(checkForObject ? (z == iZone) :
               ((z.getZoneID() == iZone.getZoneID()) && (z.getZoneWWN().equals(iZone.getZoneWWN()))))
            {
                temp.add(m.getZoneSet());
            }
        }
        Planner_ZoneSet[] result = new Planner_ZoneSet[temp.size()];
        for(int i = 0; i < temp.size(); i++)
            result[i] = (Planner_ZoneSet)temp.elementAt(i);
        v.clear();
        temp.clear();
        return result;
    }    



    /**
     * Returns the Zone(s) contained in this zone set
     * @param iZoneSet Planner_ZoneSet
     * @return an array of Planner_Zone objects
     * @throws TPCServerException
     */
    public Planner_Zone[] getAssociatedZones(Planner_ZoneSet iZoneSet) throws TPCServerException
    {
    	    // A stored zone set is matched by reference; otherwise name and fabric WWN must both
    	    // agree.
    	    Vector v = this.getElements(Planner_ZoneSet2Zone.class);
        Vector temp = new Vector();
        boolean checkForObject = elementExistsInPlannerData(iZoneSet);
        for(int i = 0; i < v.size(); i++)
        {
            Planner_ZoneSet2Zone m = (Planner_ZoneSet2Zone)v.elementAt(i);
            Planner_ZoneSet zs = m.getZoneSet();
            //must check the name and the fabric WWN because the zone sets could be
            //be coming from different fabrics.
            if(checkForObject ? (zs == iZoneSet) :
               ((zs.getName().equals(iZoneSet.getName())) && (zs.getFabricWWN().equals(iZoneSet.getFabricWWN()))))
            {
                temp.add(m.getZone());
            }
        }
        Planner_Zone[] result = new Planner_Zone[temp.size()];
        for(int i = 0; i < temp.size(); i++)
            result[i] = (Planner_Zone)temp.elementAt(i);
        v.clear();
        temp.clear();
        return result;
    }    
    
    
    
    
    
    //----------------------------------------------------------------------------------
    // Searching Mechanism...
    //----------------------------------------------------------------------------------
    public Planner_Host getHost(int iHostID)
    {
        // Returns the first host whose getHostID equals iHostID, or null. getAllHosts declares
        // TPCServerException while this method has no throws clause, so that exception type must
        // be unchecked for the class to compile.
        Planner_Host[] hosts = getAllHosts();
        for(int i=0; i<hosts.length; i++)
        {
            if(hosts[i].getHostID() == iHostID)
                return(hosts[i]);
        }
        return(null);
    }
    
    /**
     * First stored group whose getGroupID equals iSrgID, or null when none does.
     */
    public Planner_StorageResourceGroup getStorageResourceGroup(int iSrgID)
    {
        Planner_StorageResourceGroup[] srgs = getAllStorageResourceGroups();
        for(int i=0; i<srgs.length; i++)
        {
            if(srgs[i].getGroupID() == iSrgID)
                return( srgs[i] );
        }
        return(null);
    }
    
    /**
     * Looks up by numeric getId and returns null on a miss, unlike findSubsystem, which matches
     * the name and throws.
     */
    public Planner_Subsystem getSubsystem(int id) 
    {
        Planner_Subsystem[] systems = getAllSubsystems();
        for (int i = 0; i < systems.length; i++) 
        {
            if ( systems[i].getId() == id ) 
            {
                return systems[i];
            }
        }
        return null;
    }
    
    /**
     * Matches pools by getId; findStoragePool compares the id as a string and throws, and
     * findStoragePool1 matches the DMID instead.
     */
    public Planner_StoragePool getPool(int iPoolID) 
    {
        Planner_StoragePool[] pools = getAllStoragePools();
        for (int i = 0; i < pools.length; i++)
        {
            if ( pools[i].getId() == iPoolID ) {
                return pools[i];
            }
            
        }
        return null;
    }

    /**
     * First stored volume whose getId equals id, or null.
     */
    public Planner_StorageVolume getVolume(int id) {
        Planner_StorageVolume[] volumes = getAllStorageVolumes();
        for (int i = 0; i < volumes.length; i++) 
        {
            if ( volumes[i].getId() == id ) {
                return volumes[i];
            }
        }
        return null;
    }
    
    /**
     * Finds the stored link joining the same pool id and subsystem id as the probe, which need not
     * itself be in data; returns that stored link or null. Both ends of the probe and of every
     * stored link must be non-null.
     */
    public Planner_Pool2Subsystem getPool2Subsystem(Planner_Pool2Subsystem pool2system )
	{
		Planner_Pool2Subsystem[] p2s = getAllPool2Subsystems();
		Planner_Pool2Subsystem temp = null;
		int tempId1 = -1, tempId2 = -1;
		
		for ( int i = 0; i < p2s.length; i++) 
		{
			temp = p2s[i];
			tempId1 = temp.getPool().getId();
			tempId2 = temp.getSubsystem().getId();
			
			if ( ( pool2system.getPool().getId() == tempId1 ) && ( pool2system.getSubsystem().getId() == tempId2 ) ) 
				return temp;

		}
		return null;
	}
    
    /**
     * Same pair-of-ids search as getPool2Subsystem, over Volume2Subsystem links; the stored link
     * is returned, not the probe.
     */
    public Planner_Volume2Subsystem getVolume2Subsystem(Planner_Volume2Subsystem volume2system )
	{
		Planner_Volume2Subsystem[] v2s = getAllVolume2Subsystems();
		Planner_Volume2Subsystem temp = null;
		int tempId1 = -1, tempId2 = -1;
		
		for ( int i = 0; i < v2s.length; i++) 
		{
			temp = v2s[i];
			tempId1 = temp.getVolume().getId();
			tempId2 = temp.getSubsystem().getId();
			
			if ( ( volume2system.getVolume().getId() == tempId1 ) && ( volume2system.getSubsystem().getId() == tempId2 ) ) 
				return temp;

		}
		return null;
	}

	/**
	 * Same pair-of-ids search over Volume2Pool links, returning the first stored link whose volume
	 * and pool ids both match.
	 */
	public Planner_Volume2Pool getVolume2Pool(Planner_Volume2Pool volume2pool)
	{
		Planner_Volume2Pool[] v2p = getAllVolume2Pools();
		Planner_Volume2Pool temp = null;
		
		int tempId1 = -1, tempId2 = -1;
		
		for ( int i = 0; i < v2p.length; i++) 
		{
			temp = v2p[i];
			tempId1 = temp.getVolume().getId();
			tempId2 = temp.getPool().getId();
			
			if ( ( volume2pool.getVolume().getId() == tempId1 ) && ( volume2pool.getPool().getId() == tempId2 ) ) 
				return temp;

		}
		return null;
	}
    
    
    /**
     * Stores prebuilt arguments directly, skipping the size conversions of the
     * StoragePlannerInputs overload; initAdviseArgs(long, profile) reads from them.
     */
    public void initMapConfigArgs(Planner_MapConfigArgs mapConfigArgs)
    {
        this.mapConfigArgs = mapConfigArgs;
    }
    
    /**
     * Injects prebuilt advise arguments, so the mapConfigArgs check of the two overloads below
     * does not apply.
     */
    public void initAdviseArgs(Planner_AdviseArgs adviseArgs)
    {
        this.adviseArgs = adviseArgs;
    }
    
    /**
     * Uses seed 0, so two calls with the same profile and map-config state pass the same seed.
     */
    public void initAdviseArgs(Planner_WorkloadProfile wpdProfile) throws InvalidParameterException
    {
        initAdviseArgs(0L, wpdProfile);
    }
    
    /**
     * Copies total, minimum and maximum sizes from mapConfigArgs and passes mapConfigResults by
     * reference, which is null if neither setMapConfigResults nor initMapConfigResults ran. Any
     * earlier adviseArgs is replaced.
     */
    public void initAdviseArgs(long lRandomSeed, Planner_WorkloadProfile wpdProfile) throws InvalidParameterException
    {
        if (mapConfigArgs == null)
        {
            throw new InvalidParameterException(1, "mapConfigArgs is null");
        }
        adviseArgs = new Planner_AdviseArgs(mapConfigArgs.getLTotalSize(),
                                      mapConfigArgs.getLMinSize(),
                                      mapConfigArgs.getLMaxSize(),
                                      wpdProfile,
                                      mapConfigResults,
                                      lRandomSeed);
    }

    public Planner_AdviseArgs getAdviseArgs()
    {
        return this.adviseArgs;
    }
    
    public Planner_MapConfigArgs getMapConfigArgs()
    {
        return this.mapConfigArgs;
    }
    
    public Collection getMapConfigResults()
    {
        return mapConfigResults;
    }
    
    public Collection getAdviseResults()
    {
        return this.adviseResults;
    }
    
    
    
    /**
     * This method adds all the AdvisorNodes in the passed in collection to PlannerData.
     * 
     * @param c Collection  the collection of AdvisorNodes
     * @throws InvalidParameterException
     */
    private void addAdvisorNodes(Collection c) throws InvalidParameterException
    {
        // Adds nodes one at a time in iteration order, and each node's links resolve only against
        // what is already in data, so a parent listed after its child leaves that child without
        // the link. A null collection throws NullPointerException, an entry that is not an
        // AdvisorNode throws ClassCastException, and an InvalidParameterException from a null node
        // or unknown type stops the loop with earlier nodes already added.
        Iterator i = c.iterator();
        while (i.hasNext() )
        {
            AdvisorNode node = (AdvisorNode) i.next(); 
            addAdvisorNode(node);
        }
    }
    
    
    //Node types: 0 root, 1 system, 2 HA, 3 DA pair, 4 LUN, 5 cluster, 6 rank, 7 pool
    private void addAdvisorNode(AdvisorNode node) throws InvalidParameterException
    {
        // Each case below builds the element for the node's type and links it to parents already
        // stored. A failed parent lookup throws InvalidParameterException, which the case catches,
        // so the element is still added at the end but without that link or any link after it in
        // the same case.
        if (node == null)
        {
            throw new InvalidParameterException(1, "node cannot be null");
        }
        
        // Stays null in cases that return early; any case that breaks reaches add(component) at
        // the end.
        Planner_Component component = null;
        
        switch (node.getType())
        {
           // A type-0 node contributes nothing to data.
           case 0:
               return;
               
           case 1:
               
               //check to see if a Planner_Subsystem with this ID already 
               //exists in the PlannerData
               try
               {
            	   // Each branch returns when findSubsystem finds a subsystem named by the node's
            	   // type-1 id, so adding the same system node twice prints a message and keeps
            	   // one subsystem. Only a failed lookup reaches creation below. Any node that is
            	   // neither Ess nor Generic is cast to AdvisorNodeDS8000.
            	   if (node instanceof AdvisorNodeEss) {
            		   Planner_Subsystem ss = 
            			   findSubsystem(((AdvisorNodeEss)node).getId((short) 1));
            		   System.out.println("Planner_Subsystem " + ss + " already exists. Ignoring this AdvisorNode.");
            		   return;
            	   }
            	   else if (node instanceof AdvisorNodeGeneric) {
            		   Planner_Subsystem ss = 
            			   findSubsystem(((AdvisorNodeGeneric)node).getId((short) 1));
            		   System.out.println("Planner_Subsystem " + ss + " already exists. Ignoring this AdvisorNode.");
            		   return;
            	   }
            	   else {
            		   Planner_Subsystem ss = 
            			   findSubsystem(((AdvisorNodeDS8000)node).getId((short) 1));
            		   System.out.println("Planner_Subsystem " + ss + " already exists. Ignoring this AdvisorNode.");
            		   return;
            	   }
               }
               catch (InvalidParameterException ipe)
               {
                  //not found, create it below
               }
               
               // Reached only after the lookup above threw, meaning no subsystem with this name is
               // stored yet.
               component = new Planner_Subsystem(node);               
               break;
               
           case 2:
               // Type-2 nodes add nothing, unlike removeAdvisorNode, which throws for them.
               System.out.println("AdvisorNode of type 2 has not been implemented.");
               return;
               
           case 3:
        	   try {
        		   // DS8000 nodes add no DA pair, and removeDANode throws for them.
        		   if (node instanceof AdvisorNodeDS8000) {
            		   System.out.println("AdvisorNode of type 3 is not used in DS8000.");
        		       return;
        	   	   }
        	   
        		   // The DA pair is built before its parents are looked up, so it is stored even
        		   // if findCluster or findSubsystem fails. Every node reaching this point is read
        		   // through AdvisorNodeEss.
        		   component = new Planner_DAPair(node);
        	   
        		   //add a transition element
        		   Planner_ProcessCluster c = findCluster(((AdvisorNodeEss)node).getId((short) 5));
        		   add(new Planner_DAPair2Cluster((Planner_DAPair)component, c));
        		   Planner_Subsystem ss = findSubsystem(((AdvisorNodeEss)node).getId((short) 1));
        		   add(new Planner_DAPair2Subsystem((Planner_DAPair)component, ss));
        	   }
               catch (InvalidParameterException ipe) {
            	   // do nothing
               }
               // Falls through to add(component) whether or not both links were added.
               break;
               
           case 4:
              
               try {
            	   // Links are added in the order cluster, DA pair, subsystem, pool, and the first
            	   // failed lookup skips the rest. Example: an Ess volume whose DA pair is missing
            	   // keeps its cluster link but gets no subsystem or pool link, while the volume
            	   // itself is still stored.
            	   component = new Planner_StorageVolume(node);
            	   
            	   // Generic nodes carry no cluster id, so they get no Volume2Cluster link, and
            	   // removeLunNode accordingly does not require one for them.
            	   if (node instanceof AdvisorNodeEss) {
            		   //add a transition element
            		   Planner_ProcessCluster vc = findCluster(((AdvisorNodeEss)node).getId((short) 5));
            		   add(new Planner_Volume2Cluster((Planner_StorageVolume)component, vc));
            	   }
            	   else if (node instanceof AdvisorNodeGeneric) {
            		   // do nothing for generic node, no cluster information is included
            	   }
            	   else {
            		   //add a transition element
            		   Planner_ProcessCluster vc = findCluster(((AdvisorNodeDS8000)node).getId((short) 5));
            		   add(new Planner_Volume2Cluster((Planner_StorageVolume)component, vc));
            	   }
            	   
            	   
            	   if (node instanceof AdvisorNodeEss) {
            		   //add a transition element
            		   Planner_DAPair vdp = findDAPair(((AdvisorNodeEss)node).getId((short) 3));
            		   add(new Planner_Volume2DAPair((Planner_StorageVolume)component, vdp));
            	   }
            	   else {
            		   // no DA information included in DS8000
            		   // no DA information included in generic node, not applicable
            	   }
            	   
            	   
            	   if (node instanceof AdvisorNodeEss) {
            		   //add a transition element
            		   Planner_Subsystem vss = findSubsystem(((AdvisorNodeEss)node).getId((short) 1));
            		   add(new Planner_Volume2Subsystem((Planner_StorageVolume)component, vss));
            	   }
            	   else if (node instanceof AdvisorNodeGeneric) {
            		   Planner_Subsystem vss = findSubsystem(((AdvisorNodeGeneric)node).getId((short) 1));
            		   add(new Planner_Volume2Subsystem((Planner_StorageVolume)component, vss));
            	   }
            	   else {
            		   Planner_Subsystem vss = findSubsystem(((AdvisorNodeDS8000)node).getId((short) 1));
            		   add(new Planner_Volume2Subsystem((Planner_StorageVolume)component, vss));
            	   }
            	   
            	   //add a transition element
            	   Planner_StoragePool pool = findStoragePool1(node.getId((short) 7));
            	   add(new Planner_Volume2Pool((Planner_StorageVolume)component, pool));
            	   
               } catch (InvalidParameterException ipe) {
            	   // do nothing
               }
               
               
               break;

           case 5:
        	   try {
                   // Clusters link only to their subsystem, which must already be stored under the
                   // node's type-1 id as its name.
                   component = new Planner_ProcessCluster(node);
        	   
            	   //add a transition element
                   Planner_Subsystem css = findSubsystem(node.getId((short) 1));
                   add(new Planner_Cluster2Subsystem((Planner_ProcessCluster)component, css));
                   
        	   }
               catch (InvalidParameterException ipe)
               {
                   // do nothing
               }
               
               break;

           case 6:
        	   try {
               		// Ranks get a cluster link unless the node is generic, a DA pair link only for
               		// Ess nodes, and a subsystem link in every case; a failed lookup skips the
               		// links that follow it.
               		component = new Planner_StorageRank(node);
               
    			   if (node instanceof AdvisorNodeGeneric) {
            		   //no cluster ID information included, nothing
    			   }
    			   else {
    				   //add a transition element
        			   Planner_ProcessCluster rc = findCluster(node.getId((short) 5));
        			   add(new Planner_Rank2Cluster((Planner_StorageRank)component, rc));
        		  
        			   //add a transition element
        			   if (node instanceof AdvisorNodeEss) {
        				   Planner_DAPair dp = findDAPair(node.getId((short) 3));
        				   add(new Planner_Rank2DAPair((Planner_StorageRank)component, dp));
        			   }
        			   else {
        				   // no DA information included in DS8000
        			   }
        		   }
        		   //add a transition element
    			   Planner_Subsystem rss = findSubsystem(node.getId((short) 1));
    			   add(new Planner_Rank2Subsystem((Planner_StorageRank)component, rss));
               
        	   }
               catch (InvalidParameterException ipe)
               {
                   // do nothing
               }
               
               break;

           case 7:
        	   
        	   try {
        		   // All three branches do the same thing: if a pool whose id string equals the
        		   // node's sysGenId is already stored, only its poolDMID is set from the type-7
        		   // id and nothing new is added. Example: a stored pool with id 42 and a node
        		   // with sysGenId 42 just gains the DMID.
        		   if (node instanceof AdvisorNodeDS8000) {
                       //update the DMID
                       Planner_StoragePool psp = findStoragePool(node.getSysGenId() + "");
                       psp.poolDMID = node.getId((short) 7);
                       return;
            	   }
            	   else if (node instanceof AdvisorNodeGeneric) {
                       //update the DMID only
                       Planner_StoragePool psp = findStoragePool(node.getSysGenId() + "");
                       psp.poolDMID = node.getId((short) 7);
                       return;
            	   }
            	   else {
                       Planner_StoragePool psp = findStoragePool(node.getSysGenId() + "");
                       psp.poolDMID = node.getId((short) 7);
                       return;
            	   }
               }
               catch (InvalidParameterException ipe)
               {
                  //the pool does not exist yet, create it
            	   try {
                       // Reached when no stored pool matched; the new pool links to its subsystem
                       // for every node kind, to its cluster unless generic, and to its DA pair
                       // only for Ess nodes.
                       component = new Planner_StoragePool(node);
            	   
            		   //add a transition element
            		   if (node instanceof AdvisorNodeDS8000) {
                           Planner_Subsystem pss = findSubsystem(node.getId((short) 1));
                           add(new Planner_Pool2Subsystem((Planner_StoragePool)component, pss));
            		   }
            		   else if (node instanceof AdvisorNodeGeneric) {
            			   Planner_Subsystem pss = findSubsystem(node.getId((short) 1));
                           add(new Planner_Pool2Subsystem((Planner_StoragePool)component, pss));
            		   }
            		   else {
                           Planner_Subsystem pss = findSubsystem(node.getId((short) 1));
                           add(new Planner_Pool2Subsystem((Planner_StoragePool)component, pss));
            		   }
            		   
            		   if (node instanceof AdvisorNodeGeneric) {
            			   //no cluster information included
            		   }
            		   else {
                           //add a transition element
                           Planner_ProcessCluster pc = findCluster(node.getId((short) 5));
                           add(new Planner_Pool2Cluster((Planner_StoragePool)component, pc));
                           
                           if (node instanceof AdvisorNodeEss) {
                               //add a transition element
                               Planner_DAPair pp = findDAPair(node.getId((short) 3));
                               add(new Planner_Pool2DAPair((Planner_StoragePool)component, pp));
                           }
                           else {
                        	   // no DA information included in DS8000
                           }

            		   }

            	   } catch (InvalidParameterException ipe1) {
            		  // do nothing
            	   }
               }
               
               break;
               
           // Unknown types throw before anything for this node is added.
           default:
               throw new InvalidParameterException(1, 
                       "Unknown node type " + node.getType());
        }

        // Reached by every case that breaks, including after a caught lookup failure, so the
        // element is stored even when some of its links are not.
        add(component);
    }
    

    
    
    
    
    
    
    /**
     * This method deletes the Advisor storage nodes.
     * 
     * @param l List
     * @throws Exception
     */
    public void removeAdvisorNodes( List l ) throws Exception
    {
        // A null or empty list throws a bare Exception before anything is removed.
        if( l == null || l.size() <= 0 )
        {
            throw new Exception();
        }
        
        //remove from the end of the list; the LUNs are expected
        //at the end and the Subsystems at the beginning
        for( int i = l.size() - 1; i >= 0; i-- )
        {
            // The first failing removal throws out of the loop; nodes later in the list, which
            // were handled first, stay removed.
            AdvisorNode node = (AdvisorNode)l.get(i);
            removeAdvisorNode( node );
        }
    }
    
    
    
    
    
    /**
     * Removes a single node
     * 
     * @param node
     * @throws Exception
     */
    private void removeAdvisorNode(AdvisorNode node) throws Exception
    {
        // Type 0 is ignored, type 2 always throws, and the other types go to their removal helper.
        if (node == null)
            throw new Exception();
        
        switch (node.getType())
        {
           case 0:
               return;
               
              
           case 1:
               removeSysNode( node );             
               break;
               
           case 2:
               throw new Exception("Planner does not have support for HA");
               
           case 3:
               removeDANode( node );
               break;
               
           case 4:
               removeLunNode( node );
               break;

           case 5:
               removeClustNode( node );
               break;
 
          case 6:
              removeRank( node );
               break;
               
           case 7:
               removePool( node );
               break;
               
           default:
               throw new InvalidParameterException(1, 
                       "Unknown node type " + node.getType());
        }
    }
    
    
    
    /**
     * This method attempts to find the StorageVolume associated with the specified node.
     * 
     * @param node
     * @return Planner_StorageVolume  The storage volume or <b>null</b> if not found.
     */
    private Planner_StorageVolume getStorageVolume( AdvisorNode node )
    {
        // Linear search with each volume's isEqual test against the node; index is only read when
        // found is true, because after a full miss it equals arr.length.
        boolean found = false;
        int index = 0;
        Planner_StorageVolume[] arr = getAllStorageVolumes();
        
        for( index = 0; index < arr.length; index++ )
        {
            if( arr[ index ].isEqual( node ) )
            {
                found = true;
                break;
            }
        }
        
        return found ? arr[ index ] : null;
    }
    
    
    
    /**
     * This method attempts to find the cluster associated with the specified node.
     * 
     * @param node
     * @return Planner_ProcessCluster  the cluster or <b>null</b> if not found.
     */
    private Planner_ProcessCluster getCluster( AdvisorNode node )
    {
        // Matches a cluster when both its getEssID and getClusterID equal the node's type-1 and
        // type-5 ids by equals; every stored cluster must return non-null for getEssID, or the
        // comparison throws NullPointerException.
        boolean found = false;
        int index = 0;
        Planner_ProcessCluster[] arr = getAllProcessClusters();
        
        for( index = 0; index < arr.length; index++ )
        {
            if( arr[ index ].getEssID().equals( node.getId( (short) 1 ) ) 
                && arr[ index ].getClusterID().equals( node.getId( (short) 5 ) ) )
            {
                found = true;
                break;
            }
        }
        
        return found ? arr[ index ] : null;
    }
    
    
    
    /**
     * This method attempts to find the rank associated with the specified node.
     * 
     * @param node
     * @return Planner_StorageRank  the rank or <b>null</b> if not found.
     */
    private Planner_StorageRank getRank( AdvisorNode node )
    {
        // Linear search with each rank's isEqual test against the node; null when no rank matches.
        boolean found = false;
        int index = 0;
        Planner_StorageRank[] arr = getAllStorageRanks();
        
        for( index = 0; index < arr.length; index++ )
        {
            if( arr[ index ].isEqual( node ) )
            {
                found = true;
                break;
            }
        }
        
        return found ? arr[ index ] : null;
    }
    
    
    
    
    
 
    
    
    /**
     * Finds the pool by the node's sysGenId, the same key addAdvisorNode's type-7 case uses, then
     * removes its cluster link if present, its DA pair link for Ess nodes if present, its required
     * subsystem link, and finally the pool. When no pool matches, findStoragePool throws
     * InvalidParameterException out of this method. Each search removes only the first link
     * holding the pool instance.
     */
    private void removePool( AdvisorNode node ) throws Exception
    {
       Planner_StoragePool pool = findStoragePool( node.getSysGenId() + "" );
       
       if( pool == null )
       {
           throw new Exception( "storage pool not found" );
       }
       
       //remove pool 2 cluster
       boolean found = false;
       int index = 0;
       Planner_Pool2Cluster[] arr = getAllPool2Clusters();
       
       for( index = 0; index < arr.length; index++ )
       {
           if( arr[ index ].getPool() == pool )
           {
               found = true;
               break;
           }
       }
       
       // A missing cluster link is tolerated here, which covers pools from generic nodes.
       if( found )
       {
           data.remove( arr[ index ] );
       }
       
       //remove pool to da pair
       if( node instanceof AdvisorNodeEss ) { 
    	   //only call this for ESS advisor nodes
	       found = false;
	       Planner_Pool2DAPair[] arrd= getAllPool2DAPairs();
	       
	       for( index = 0; index < arrd.length; index++ )
	       {
	           if( arrd[ index ].getPool() == pool )
	           {
	               found = true;
	               break;
	           }
	       }
	       
	       if( found )
	       {
	           data.remove( arrd[ index ] );
	       }
       }
       
       
       //remove pool to sub system...
       found = false;
       Planner_Pool2Subsystem[] arrs= getAllPool2Subsystems();
       
       for( index = 0; index < arrs.length; index++ )
       {
           if( arrs[ index ].getPool() == pool )
           {
               found = true;
               break;
           }
       }
       
       // A missing subsystem link throws with the cluster and DA pair links already removed and
       // the pool still in data.
       if( found )
       {
           data.remove( arrs[ index ] );
       }
       else
       {
           throw new Exception( "pool to sub system could not be found" );
       }
       
       //remove pool
       data.remove( pool );       
       
    }
    
    
    
    /**
     * Each rank link is required, the cluster link only for non-generic nodes and the DA pair link only for Ess nodes. A missing link throws
     * before the rank is removed, so earlier links may already be gone.
     */
    private void removeRank( AdvisorNode node ) throws Exception
    {
       // getRank matches with the rank's isEqual test against the node, not by an id lookup.
       Planner_StorageRank rank = getRank( node );
       
       if( rank == null )
       {
           throw new Exception( "rank could not be found" );
       }
       
       //remove rank to cluster
       boolean found = false;
       int index = 0;
       Planner_Rank2Cluster[] arr = getAllRank2Clusters();
       
       for( index = 0; index < arr.length; index++ )
       {
           // Compares by reference to the found rank, so a link holding an equal but distinct rank
           // object is not removed.
           if( arr[ index ].getRank() == rank )
           {
               found = true;
               break;
           }
       }
       
       if( found )
       {
           data.remove( arr[ index ] );
       }
       else if( !( node instanceof AdvisorNodeGeneric ) )
       {
           throw new Exception( "rank to cluster could not be found" );
       }
       
       
       if( node instanceof AdvisorNodeEss ) {
           //remove rank to da pair
           //this step is not necessary for DS8000 advisor nodes
           found = false;
           Planner_Rank2DAPair[] arrd= getAllRank2DAPairs();
           
           for( index = 0; index < arrd.length; index++ )
           {
               if( arrd[ index ].getRank() == rank )
               {
                   found = true;
                   break;
               }
           }
           
           if( found )
           {
               data.remove( arrd[ index ] );
           }
           else
           {
               throw new Exception( "vol to da pair could not be found" );
           }
       }
       
       
       //remove rank to sub system...
       found = false;
       Planner_Rank2Subsystem[] arrs= getAllRank2Subsystems();
       
       for( index = 0; index < arrs.length; index++ )
       {
           if( arrs[ index ].getRank() == rank )
           {
               found = true;
               break;
           }
       }
       
       if( found )
       {
           data.remove( arrs[ index ] );
       }
       else
       {
           throw new Exception( "rank to sub system could not be found" );
       }
       
       
       //remove rank
       data.remove( rank );       
    }

    
    /**
     * Finds the cluster by the node's subsystem and cluster ids, removes the first
     * Cluster2Subsystem link holding it, then the cluster itself. Links to this cluster from DA
     * pairs, ranks, volumes or pools are removed by their own nodes, which the backward walk in
     * removeAdvisorNodes handles first when children follow parents in the list.
     */
    private void removeClustNode( AdvisorNode node ) throws Exception
    {
       Planner_ProcessCluster pc = getCluster( node );
       
       if( pc == null )
       {
           throw new Exception( "cluster could not be found" );
       }
       
       //remove cluster to sub system
       boolean found = false;
       int index = 0;
       Planner_Cluster2Subsystem[] arr = getAllCluster2Subsystems();
       
       for( index = 0; index < arr.length; index++ )
       {
           if( arr[ index ].getCluster() == pc )
           {
               found = true;
               break;
           }
       }
       
       if( found )
       {
           data.remove( arr[ index ] );
       }
       else
       {
           throw new Exception( "cluster 2 subsystem could not be found" );
       }

       //remove cluster
       data.remove(pc);     
    }

    
    /**
     * Links to cluster (not for generic nodes), DA pair (Ess only), subsystem and pool are all required. Removal stops
     * with an exception at the first missing one, and links removed before it stay removed.
     */
    private void removeLunNode( AdvisorNode node ) throws Exception
    {
       // getStorageVolume matches with each volume's isEqual test against the node.
       Planner_StorageVolume vol = getStorageVolume( node );
       
       if( vol == null )
       {
           throw new Exception( "vol could not be found" );
       }
       
       //remove volume to cluster
       boolean found = false;
       int index = 0;
       Planner_Volume2Cluster[] arr = getAllVolume2Clusters();
       
       for( index = 0; index < arr.length; index++ )
       {
           // Matching by reference to the found volume, so only links built for that same object
           // are removed.
           if( arr[ index ].getVolume() == vol )
           {
               found = true;
               break;
           }
       }
       
       if( found )
       {
           data.remove( arr[ index ] );
       }
       else if( !( node instanceof AdvisorNodeGeneric ) )
       {
           throw new Exception( "vol to cluster could not be found" );
       }

       // Only Ess volumes got a DA pair link from addAdvisorNode, so only they are required to
       // have one here.
       if( node instanceof AdvisorNodeEss ) {
	       //remove volume to da pair
	       //this step is not necessary for DS8000 advisor nodes
	       found = false;
	       Planner_Volume2DAPair[] arrd= getAllVolume2DAPairs();
	       
	       for( index = 0; index < arrd.length; index++ )
	       {
	           if( arrd[ index ].getVolume() == vol )
	           {
	               found = true;
	               break;
	           }
	       }
	       
	       if( found )
	       {
	           data.remove( arrd[ index ] );
	       }
	       else
	       {
	           throw new Exception( "vol to da pair could not be found" );
	       }
       }
       
       
       //remove volume to sub system...
       found = false;
       Planner_Volume2Subsystem[] arrs= getAllVolume2Subsystems();
       
       for( index = 0; index < arrs.length; index++ )
       {
           if( arrs[ index ].getVolume() == vol )
           {
               found = true;
               break;
           }
       }
       
       if( found )
       {
           data.remove( arrs[ index ] );
       }
       else
       {
           throw new Exception( "vol to sub system could not be found" );
       }

       //remove volume to pool...
       found = false;
       Planner_Volume2Pool[] arrp = getAllVolume2Pools();
       
       for( index = 0; index < arrp.length; index++ )
       {
           if( arrp[ index ].getVolume() == vol )
           {
               found = true;
               break;
           }
       }
       
       if( found )
       {
           data.remove( arrp[ index ] );
       }
       else
       {
           throw new Exception( "vol to pool could not be found" );
       }
       
       //remove volume
       data.remove(vol);  
    }

    
    /**
     * Only the subsystem element itself is removed; links pointing to it are left in place. Any
     * node that is neither Ess nor Generic is cast to AdvisorNodeDS8000.
     */
    private void removeSysNode( AdvisorNode node ) throws Exception
    {
       //get subsystem
       Planner_Subsystem ss = null;
       
       // An unknown subsystem name surfaces as the InvalidParameterException thrown by
       // findSubsystem.
       if (node instanceof AdvisorNodeEss) {
    	   ss = findSubsystem(((AdvisorNodeEss)node).getId((short) 1));
       } else if (node instanceof AdvisorNodeGeneric) {
    	   ss = findSubsystem(((AdvisorNodeGeneric)node).getId((short) 1));
       } else {
    	   ss = findSubsystem(((AdvisorNodeDS8000)node).getId((short) 1));
       }
       
       if (ss == null)
       {
           throw new Exception( "subsystem could not be found" );
       }

       // Vector.remove uses equals, so the first entry equal to ss is the one removed.
       data.remove( ss );
    }
    
    
    
    /**
     * DS8000 nodes throw at once; every other node, including AdvisorNodeGeneric, is then cast to
     * AdvisorNodeEss to read its DA pair id.
     */
    private void removeDANode(AdvisorNode node) throws Exception
    {
	    if (node instanceof AdvisorNodeDS8000) {
			throw new Exception("AdvisorNode of type 3 is not used in DS8000.");
		}
    	
       //get da pair
       Planner_DAPair dap = findDAPair( ((AdvisorNodeEss)node).getId( (short) 3 ) );
       
       if( dap == null )
       {
           throw new Exception( "da pair could not be found" );
       }
       
       //remove using the da pair to cluster objects
       boolean found = false;
       int index = 0;
       Planner_DAPair2Cluster[] arr = getAllDAPair2Clusters();
       
       for( index = 0; index < arr.length; index++ )
       {
           if( arr[ index ].getDaPair() == dap )
           {
               found = true;
               break;
           }
       }
       
       // Missing cluster link throws before anything is removed for this DA pair.
       if( found )
       {
           data.remove( arr[ index ] );
       }
       else
       {
           throw new Exception( "da pair to cluster could not be found" );
       }
       
       //remove using the da pair to sub system objects
       found = false;
       Planner_DAPair2Subsystem[] arrs = getAllDAPair2Subsystems();
       
       for( index = 0; index < arrs.length; index++ )
       {
           if( arrs[ index ].getDaPair() == dap )
           {
               found = true;
               break;
           }
       }
       
       // Missing subsystem link throws after the cluster link is already gone, leaving the DA pair
       // in data.
       if( found )
       {
           data.remove( arrs[ index ] );
       }
       else
       {
           throw new Exception( "da pair to subsystem could not be found" );
       }
       
       //remove the da pair...
       data.remove( dap );
    }
    

    
    
    
    /**
     * Finds the Planner_Subsystem whose name equals the specified name.
     * @param name
     * @return The Planner_Subsystem with the same name.
     * @throws InvalidParameterException if no such element exists.
     */
    public Planner_Subsystem findSubsystem(String name) throws InvalidParameterException
    {
        // Matches name against getName with name.equals, so name must not be null and the first
        // stored match wins. addAdvisorNode passes the node's type-1 id here, so a subsystem is
        // only found if its name equals that id.
        Vector v = getElements(Planner_Subsystem.class);
        for(int i=0; i<v.size(); i++)
        {
            Planner_Subsystem s = (Planner_Subsystem)v.elementAt(i);
            if(name.equals(s.getName()))
            {
                return s;
            }
        }
        throw new InvalidParameterException(1, 
                                            "Planner_Subsystem could not be found");        
    }

    
    /**
     * Compares name with the pool's id as text; for example "42" matches a pool whose getId()
     * gives 42. removePool and addAdvisorNode's type-7 case pass node.getSysGenId() + "" here.
     */
    public Planner_StoragePool findStoragePool(String name) throws InvalidParameterException
    {
        Vector v = getElements(Planner_StoragePool.class);
        for(int i=0; i<v.size(); i++)
        {
            Planner_StoragePool s = (Planner_StoragePool)v.elementAt(i);
            if(name.equals(s.getId() + ""))
            {
                return s;
            }
        }
        throw new InvalidParameterException(1, 
                                            "Planner_StoragePool could not be found");                
    }

    
    /**
     * Matches against getPoolDMID, which addAdvisorNode's type-7 case sets from the type-7 id;
     * volumes are attached to pools through this lookup.
     */
    public Planner_StoragePool findStoragePool1(String name) throws InvalidParameterException
    {
        Vector v = getElements(Planner_StoragePool.class);
        for(int i=0; i<v.size(); i++)
        {
            Planner_StoragePool s = (Planner_StoragePool)v.elementAt(i);
            if(name.equals(s.getPoolDMID()))
            {
                return s;
            }
        }
        throw new InvalidParameterException(1, 
                                            "Planner_StoragePool could not be found");                
    }

    
    public Planner_DAPair findDAPair(String name) throws InvalidParameterException
    {
        Vector v = getElements(Planner_DAPair.class);
        // Parses before searching, so a non-numeric name throws NumberFormatException, which is
        // not an InvalidParameterException and is not caught by addAdvisorNode's catches.
        int id = Integer.parseInt(name);
        for(int i=0; i<v.size(); i++)
        {
            Planner_DAPair s = (Planner_DAPair)v.elementAt(i);
            if(id == s.getId())
            {
                return s;
            }
        }
        throw new InvalidParameterException(1, 
                                            "Planner_Subsystem could not be found");
    }
    
    
    public Planner_ProcessCluster findCluster(String name) throws InvalidParameterException
    {
        // Same parse-then-match rule as findDAPair: a non-numeric name throws
        // NumberFormatException, and otherwise the first cluster whose getId equals the number
        // wins.
        int target = Integer.parseInt(name);
        Vector v = getElements(Planner_ProcessCluster.class);
        for (int i = 0; i < v.size(); i++) 
        {
            Planner_ProcessCluster c = (Planner_ProcessCluster)v.elementAt(i);
            if(target == c.getId())
            {
                return c;
            }
        }
        throw new InvalidParameterException(1, 
                                            "Planner_ProcessCluster could not be found");  
    }
    
    
    
    
    
    
    /**
     * Stores the collection and then adds every node. Calling it twice adds cluster, DA pair, rank
     * and volume elements again, because only subsystem and pool nodes are checked against what is
     * already stored. A null collection is stored and then throws NullPointerException in
     * addAdvisorNodes.
     */
    public void setMapConfigResults(Collection mapConfigResults) throws InvalidParameterException
    {
        this.mapConfigResults = mapConfigResults;
        addAdvisorNodes(mapConfigResults);
    }


    /**
	 * This method only initializes mapConfigResults.
	 * Use setMapConfigResults() to both initialize mapConfigResults and to add the nodes.
	 * 
	 * @param mapConfigResults Collection
	 * @throws InvalidParameterException
	 */
    public void initMapConfigResults(Collection mapConfigResults) throws InvalidParameterException
    {
        this.mapConfigResults = mapConfigResults;
    }

    
    
	public void setAdviseResults(Collection adviseResults) throws InvalidParameterException 
	{
		// Goes through the same add path as setMapConfigResults, so advise results are merged into
		// data alongside map-config nodes.
		this.adviseResults = adviseResults;
		
		addAdvisorNodes(adviseResults);
	}
	

	/**
	 * Returns an adviseZoneAttributes object 
	 * @return Planner_AdviseZoningArgs
	 */
	public Planner_AdviseZoningArgs getAdviseZoningArgs()
	{
		return adviseZoneAttribute;
	}
	
	
	/**
	 * Pass in an advisezonningArgs object
	 * @param attributes Planner_AdviseZoningArgs
	 */
	public void setAdviseZoningArgs(Planner_AdviseZoningArgs attributes)
	{
		adviseZoneAttribute = attributes;
	}
	
	
	/**
	 * This method looks up the Planner_WorkloadProfile with the given name.
	 * Returns null if the profile cannot be obtained.
	 * 
     * @param profName
     * @return Planner_WorkloadProfile
     */
    public static Planner_WorkloadProfile getWpd(String profName)
    {
    	// Static and independent of data: builds a fresh WorkloadProfileTpc per call and returns
    	// null on any Throwable, so callers see null and never the cause.
    	Planner_WorkloadProfile rwp = null;
    	try
		{
    		WorkloadProfileTpc wp = new WorkloadProfileTpc();
			rwp = wp.getProfile(profName);
			return rwp;
		}
    	catch(Exception exc)
    	{
    		return rwp;
    	}
    	catch(Throwable e)
		{
    		return rwp;
		}
    }
    
    
    
    /**
     * Fills essPoolIDMap with each subsystem name mapped to its pool ids as strings, and returns
     * every subsystem name in getAllSubsystems order. A name already in the map is reported on
     * standard output and keeps its earlier entry; a subsystem without pools gets no map entry but
     * is still listed. Example: subsystem A with pools 3 and 5 and subsystem B with none give the
     * map {A=[3, 5]} and the list [A, B].
     */
    public Collection getEssPoolList(HashMap essPoolIDMap)
    {
	   	String[] essIdList;
	   	
	   	Planner_Subsystem[] ss = getAllSubsystems();
		essIdList = new String[ss.length];
		for(int i = 0; i< ss.length; i++)
		{
			essIdList[i] = ss[i].getName();
			if(essPoolIDMap.containsKey(essIdList[i]))
				System.out.println("Error: Duplicate essId");
			else
			{		
				Planner_StoragePool[] pools = this.getAssociatedPools(ss[i]);
				if(pools.length == 0)
					continue;
				String[] poolIDList = new String[pools.length];
				for(int j = 0; j < pools.length; j++)
					poolIDList[j] = pools[j].getId()+"";
				essPoolIDMap.put(essIdList[i], Arrays.asList(poolIDList));
			}
		}
		// Arrays.asList returns a fixed-size list backed by essIdList, so callers cannot add to it
		// or remove from it.
		Collection essCol = Arrays.asList(essIdList);
		
	   	return essCol;
    }

    /**
     * This method returns the collection of Hosts
     * that is needed in the Planner_MapConfigArgs object.
     * @return Collection
     */
    public Collection getColHosts()
    {
    	// getPorts returns null for every host, so this loop adds nothing and the returned
    	// collection is always empty.
    	Planner_Host[] hosts = getAllHosts();
    	Collection rc = new ArrayList();
    	for(int i = 0; i < hosts.length; i++)
    	{
    		Planner_Host currHost = hosts[i];
    		EssHostConn[] ports = getPorts(currHost);
    		if(ports != null)
    		    for(int j = 0; j < ports.length; j++)
    		        rc.add(EssConfigMapper.convertToAdvisorNode(ports[j]));
    	}
    	return rc;
    }
    
    
    //host ports are not converted; always returns null
    private EssHostConn[] getPorts(Planner_Host host)
    {
    	return null;
    }    
    
    

    /**
     * Currently does nothing.
     * 
     * @param node AdvisorNode
     */
    public void remove(AdvisorNode node) throws Exception
    {

    }
    
    
    
    /**
     * This method takes the adviseVolumePlacement inputs entered by the user within the UI.
     * Sizes are converted from GB to MB and rounded up to a multiple of 100.
     * 
     * @param spinputs StoragePlannerInputs
     * @throws InvalidParameterException
     * @throws ParseException
     */
    public void initMapConfigArgs( StoragePlannerInputs spinputs ) throws InvalidParameterException, ParseException {
        // A null spinputs leaves mapConfigArgs unchanged and raises no error.
        if ( spinputs != null ) {
            // The profile is loaded first, and a null result throws InvalidParameterException
            // before any size is computed.
            Planner_WorkloadProfile wp = getWpd( spinputs.perfProfileName );
            if ( wp == null )
            {
                throw new InvalidParameterException( 1, "workload profile could not be loaded" );
            }
            long lowSize = 0;
            long hiSize = 0;
            // With divideCapacity 0 the size range comes from splitting capacity over the
            // volume-count range, so fewer volumes give the upper size. Each value is multiplied
            // by 1.073741824E09, divided by 1E06, and rounded up to a multiple of 100 by taking
            // ceil of the value over 100. Example: capacity 10 with lowEndNumVol 4 gives 2.5, then
            // 2684.35, then ceil(26.84) = 27, so hiSize = 2700.
            if ( spinputs.divideCapacity.intValue() == 0 )
            {
                hiSize = (long) ( Math.ceil( ( spinputs.capacity.doubleValue() / spinputs.lowEndNumVol.doubleValue() )
                                             * 1.073741824E09
                                             / 1E06
                                             / 100.0 ) )
                        * 100L; // round to nearest
                // The larger volume count gives the smaller size; for example, capacity 10 with
                // hiEndNumVol 8 gives 1.25, then 1342.18, then ceil(13.42) = 14, so lowSize =
                // 1400.
                lowSize = (long) ( Math.ceil( ( spinputs.capacity.doubleValue() / spinputs.hiEndNumVol.doubleValue() )
                                              * 1.073741824E09
                                              / 1E06
                                              / 100.0 ) )
                         * 100L; // round to nearest
            }
            else
            {
                //convert to MB
                lowSize = (long) ( Math.ceil( ( spinputs.lowEndVolSize
                                                * 1.073741824E09 / 1E06 / 100.0 ) ) )
                        * 100L; // round to nearest
                // Otherwise the explicit size bounds are converted the same way; for example,
                // hiEndVolSize 2.0 gives 2147.48, then ceil(21.47) = 22, so hiSize = 2200, and
                // lowSize is derived from lowEndVolSize alike.
                hiSize = (long) ( Math.ceil( ( spinputs.hiEndVolSize
                                               * 1.073741824E09 / 1E06 / 100.0 ) ) )
                        * 100L; // round to nearest
            }

            // getEssPoolList fills this map as a side effect while building the list of subsystem
            // names.
            HashMap essPoolIDMap = new HashMap();
            Collection essList = getEssPoolList( essPoolIDMap );
            
            // Total capacity goes through the same scale and round-up, so capacity 10 gives
            // ceil(107.37) = 108, which is 10800. The host collection from getColHosts is empty,
            // and the fourth argument is always false.
            mapConfigArgs = new Planner_MapConfigArgs( essList, 
                                                       essPoolIDMap, 
                                                       getColHosts(), 
                                                       false, 
                                                       ( (long) ( Math.ceil( spinputs.capacity.doubleValue() * 1.073741824E09 / 1E06
                                                                             / 100.0 ) ) )
                                                               * 100L, 
                                                       lowSize, 
                                                       hiSize, 
                                                       spinputs.useUnassignedVol, 
                                                       wp.getPeakActivity(), 
                                                       SpaceOnlyPlannerUtil.isSpaceOnlyMode(spinputs), 
                                                       SpaceOnlyPlannerUtil.getOverAllocationBound(spinputs),
                                                       SpaceOnlyPlannerUtil.getLockingMode(spinputs) );
        }
    }
    

    
    
    
    
    //--------------- SVC / VDisk Placement --------------
    
    /**
     * Returns all SVCs in Planner data
     * @return an array of Planner_SVC objects
     * @throws TPCServerException
     */
    public Planner_SVC[] getAllSVCs() throws TPCServerException
    {
    	// getSVC searches this array, and cleanSVCPlannerData removes these entries last and
    	// stores them in slot 0 of its result.
    	Vector v = getElements(Planner_SVC.class);
        Planner_SVC[] result = new Planner_SVC[v.size()];  
        for(int i=0; i<v.size(); i++)
        {
            result[i] = (Planner_SVC)v.elementAt(i);
        }
        return result;
    }


    
    /**
     * Gets a managed storage resource by Id. Returns a managed storage resource
     * object identified by the specific request.
     *
     * @param subsystemId The system reference id.
     * @return Returns a Planner_SVC.
     * @exception TPCServerException is thrown.
     */
    public Planner_SVC getSVC(int subsystemId) throws TPCServerException 
    {
        // Linear search by getId that returns null rather than throwing on a miss;
        // getAssociatedSVC(Planner_Mdiskgroup) falls back to the link's own SVC object when this
        // returns null.
        Planner_SVC[] result=getAllSVCs();
        for (int i=0;i< result.length;i++)
        {
        	Planner_SVC temp =result[i];
            if (temp.getId() == subsystemId )
            {
                return temp;
            }
                
        }
        return null;
    }
    
    
    /**
     * getMdiskgroup searches this array, and cleanSVCPlannerData saves these entries in slot 1.
     */
    public Planner_Mdiskgroup[] getAllMdiskgroups() throws TPCServerException
    {
        Vector v = getElements(Planner_Mdiskgroup.class);
        Planner_Mdiskgroup[] result = new Planner_Mdiskgroup[v.size()];  
        for(int i=0; i<v.size(); i++)
        {
            result[i] = (Planner_Mdiskgroup)v.elementAt(i);
        }
        return result;
    }
    
    
    /**
     * First stored mdisk group whose getId equals groupId, or null.
     */
    public Planner_Mdiskgroup getMdiskgroup(int groupId) throws 
    TPCServerException
    {
        Planner_Mdiskgroup[] result=getAllMdiskgroups();
        for (int i=0;i< result.length;i++)
        {
            Planner_Mdiskgroup temp =result[i];
            if (temp.getId() == groupId )
            {
                return temp;
            }
                
        }
        return null;
    }
    
    /**
     * getIogroup searches this array, and cleanSVCPlannerData saves these entries in slot 3.
     */
    public Planner_Iogroup[] getAllIogroups() throws TPCServerException
    {
        Vector v = getElements(Planner_Iogroup.class);
        Planner_Iogroup[] result = new Planner_Iogroup[v.size()];  
        for(int i=0; i<v.size(); i++)
        {
            result[i] = (Planner_Iogroup)v.elementAt(i);
        }
        return result;
    }
    
    /**
     * Matches links by their preferred node's getTpcId, not getId, and collects each link's vdisk;
     * a node with no such links gives an empty array.
     */
    public Planner_SVCVdisk[] getAssociatedVDisks(Planner_SVCNode node)
    {
        Vector temp = new Vector();
        Vector v = this.getElements(Planner_SVCVdisk2SVCNode.class);
        for(int i = 0; i < v.size(); i++)
        {
            Planner_SVCVdisk2SVCNode vdisk2node =
            	(Planner_SVCVdisk2SVCNode)v.elementAt(i);
            if(vdisk2node.getPreferredNode().getTpcId() == node.getTpcId())
                temp.add(vdisk2node.getVdisk());
        }
        
        Planner_SVCVdisk[] ret = new Planner_SVCVdisk[temp.size()];
		// toArray fills the exact-size array it is given, so the first allocation above is
		// replaced by one of the same length.
		ret = (Planner_SVCVdisk[])temp.toArray(
				new Planner_SVCVdisk[temp.size()]);
        
        return ret;
    }
    
    /**
     * getSVCNode searches this array, and cleanSVCPlannerData saves these entries in slot 4.
     */
    public Planner_SVCNode[] getAllSVCNodes() throws TPCServerException
    {
        Vector v = getElements(Planner_SVCNode.class);
        Planner_SVCNode[] result = new Planner_SVCNode[v.size()];  
        for(int i=0; i<v.size(); i++)
        {
            result[i] = (Planner_SVCNode)v.elementAt(i);
        }
        return result;
    }

    
    /**
     * getSVCVdisk searches this array, and cleanSVCPlannerData saves these entries in slot 2.
     */
    public Planner_SVCVdisk[] getAllSVCVdisks() throws TPCServerException
    {
        Vector v = getElements(Planner_SVCVdisk.class);
        Planner_SVCVdisk[] result = new Planner_SVCVdisk[v.size()];  
        for(int i=0; i<v.size(); i++)
        {
            result[i] = (Planner_SVCVdisk)v.elementAt(i);
        }
        return result;
    }
    
    /**
     * First stored vdisk whose getId equals vdiskId, or null.
     */
    public Planner_SVCVdisk getSVCVdisk(int vdiskId) throws TPCServerException
    {
        Planner_SVCVdisk[] result=getAllSVCVdisks();
        for (int i=0;i< result.length;i++)
        {
            Planner_SVCVdisk temp =result[i];
            if (temp.getId() == vdiskId )
            {
                return temp;
            }
                
        }
        return null;
    }

    
    /**
     * cleanSVCPlannerData removes these node-to-I/O-group links before the nodes and I/O groups
     * they join.
     */
    public Planner_SVCNode2Iogroup[] getAllSVCNodes2Iogroups() throws TPCServerException
    {
        Vector v = getElements(Planner_SVCNode2Iogroup.class);
        Planner_SVCNode2Iogroup[] result = new Planner_SVCNode2Iogroup[v.size()];  
        for(int i=0; i<v.size(); i++)
        {
            result[i] = (Planner_SVCNode2Iogroup)v.elementAt(i);
        }
        return result;
    }

    
    /**
     * getSVCVdisk2Mdiskgroup searches these links, and cleanSVCPlannerData removes them first of
     * all.
     */
    public Planner_SVCVdisk2Mdiskgroup[] getAllSVCVdisk2Mdiskgroups() throws TPCServerException
    {
        Vector v = getElements(Planner_SVCVdisk2Mdiskgroup.class);
        Planner_SVCVdisk2Mdiskgroup[] result = new Planner_SVCVdisk2Mdiskgroup[v.size()];  
        for(int i=0; i<v.size(); i++)
        {
            result[i] = (Planner_SVCVdisk2Mdiskgroup)v.elementAt(i);
        }
        return result;
    }

    
    /**
     * Finds the stored link whose mdisk group id and vdisk id both equal the probe's, returning
     * the stored link or null; the probe need not be in data.
     */
    public Planner_SVCVdisk2Mdiskgroup getSVCVdisk2Mdiskgroup(
    		Planner_SVCVdisk2Mdiskgroup v2m) throws TPCServerException
    {
        Planner_SVCVdisk2Mdiskgroup[] result=getAllSVCVdisk2Mdiskgroups();
        for (int i=0;i< result.length;i++)
        {
            Planner_SVCVdisk2Mdiskgroup temp =result[i];
            int mdgId = temp.getMdiskgroup().getId();
            int vdiskId = temp.getVdisk().getId();
            if (v2m.getMdiskgroup().getId() == mdgId && v2m.getVdisk().getId() == vdiskId)
            {
                return temp;
            }
                
        }
        return null;
    }
    
    /**
     * Each link records a vdisk's preferred node; cleanSVCPlannerData removes these right after
     * the vdisk-to-group links.
     */
    public Planner_SVCVdisk2SVCNode[] getAllSVCVdisk2SVCNodes() throws TPCServerException
    {
        Vector v = getElements(Planner_SVCVdisk2SVCNode.class);
        Planner_SVCVdisk2SVCNode[] result = new Planner_SVCVdisk2SVCNode[v.size()];  
        for(int i=0; i<v.size(); i++)
        {
            result[i] = (Planner_SVCVdisk2SVCNode)v.elementAt(i);
        }
        return result;
    }

    
    /**
     * Links from I/O groups to SVCs; getAssociatedIogroups and getAssociatedSVC(Planner_Iogroup)
     * scan them by their own getElements calls.
     */
    public Planner_Iogroup2SVC[] getAllIogroup2SVCs() throws TPCServerException
    {
        Vector v = getElements(Planner_Iogroup2SVC.class);
        Planner_Iogroup2SVC[] result = new Planner_Iogroup2SVC[v.size()];  
        for(int i=0; i<v.size(); i++)
        {
            result[i] = (Planner_Iogroup2SVC)v.elementAt(i);
        }
        return result;
    }
    
    /**
     * getMdiskgroup2SVC searches this array; cleanSVCPlannerData removes these links before the
     * mdisk groups.
     */
    public Planner_Mdiskgroup2SVC[] getAllMdiskgroup2SVCs() throws TPCServerException
    {
        Vector v = getElements(Planner_Mdiskgroup2SVC.class);
        Planner_Mdiskgroup2SVC[] result = new Planner_Mdiskgroup2SVC[v.size()];  
        for(int i=0; i<v.size(); i++)
        {
            result[i] = (Planner_Mdiskgroup2SVC)v.elementAt(i);
        }
        return result;
    }

    
    /**
     * Finds the stored link whose mdisk group id and SVC id both equal the probe's, or null.
     */
    public Planner_Mdiskgroup2SVC getMdiskgroup2SVC( Planner_Mdiskgroup2SVC p2s ) throws TPCServerException
    {
        Planner_Mdiskgroup2SVC[] result=getAllMdiskgroup2SVCs();
        for (int i=0;i< result.length;i++)
        {
        	Planner_Mdiskgroup2SVC temp =result[i];
            int mdgId = temp.getMdg().getId();
            int svcId = temp.getSvc().getId();
            if (p2s.getMdg().getId() == mdgId && p2s.getSvc().getId() == svcId)
            {
                return temp;
            }
                
        }
        return null;
    }

    
    /**
     * Matches links whose SVC getId equals svc's and collects their mdisk groups; an SVC with no
     * links gives an empty array.
     */
    public Planner_Mdiskgroup[] getAssociatedMdiskgroups(Planner_SVC svc)
    {
    	Planner_Mdiskgroup[] ret = null;
    	Vector v = getElements(Planner_Mdiskgroup2SVC.class);
    	ArrayList<Planner_Mdiskgroup> mdgs4svc =
    		new ArrayList<Planner_Mdiskgroup>();
    	for(int i = 0; i < v.size(); i++)
    	{
    		Planner_Mdiskgroup2SVC mdg2svc =
    			(Planner_Mdiskgroup2SVC)v.elementAt(i);
    		if(mdg2svc.getSvc().getId() == svc.getId())
    			mdgs4svc.add(mdg2svc.getMdg());
    	}
		ret = new Planner_Mdiskgroup[mdgs4svc.size()];
		ret = mdgs4svc.toArray(ret);
		
    	return ret;
    }

    
    /**
     * Matches links by vdisk getId; getAssociatedSVC(Planner_SVCVdisk) uses only the first group
     * returned.
     */
    public Planner_Mdiskgroup[] getAssociatedMdiskgroups(Planner_SVCVdisk vdisk)
    {
    	Planner_Mdiskgroup[] ret = null;
    	Vector v = getElements(Planner_SVCVdisk2Mdiskgroup.class);
    	ArrayList<Planner_Mdiskgroup> mdg4vdisk = 
    		new ArrayList<Planner_Mdiskgroup>();
    	for(int i = 0; i < v.size(); i++)
    	{
    		Planner_SVCVdisk2Mdiskgroup vdisk2mdg =
    			(Planner_SVCVdisk2Mdiskgroup)v.elementAt(i);
    		if(vdisk2mdg.getVdisk().getId() == vdisk.getId())
    			mdg4vdisk.add(vdisk2mdg.getMdiskgroup());
    	}
		ret = new Planner_Mdiskgroup[mdg4vdisk.size()];
		ret = mdg4vdisk.toArray(ret);
		
    	return ret;
    }
    
    /**
     * Collects the preferred node of every link whose vdisk getId matches, so a vdisk with several
     * links yields several nodes.
     */
    public Planner_SVCNode[] getAssociatedSVCNodes(Planner_SVCVdisk vdisk)
    {
    	Planner_SVCNode[] ret = null;
    	Vector v = getElements(Planner_SVCVdisk2SVCNode.class);
    	ArrayList<Planner_SVCNode> node4vdisk = 
    		new ArrayList<Planner_SVCNode>();
    	for(int i = 0; i < v.size(); i++)
    	{
    		Planner_SVCVdisk2SVCNode vdisk2node =
    			(Planner_SVCVdisk2SVCNode)v.elementAt(i);
    		if(vdisk2node.getVdisk().getId() == vdisk.getId())
    			node4vdisk.add(vdisk2node.getPreferredNode());
    	}
		ret = new Planner_SVCNode[node4vdisk.size()];
		ret = node4vdisk.toArray(ret);
		
    	return ret;
    }


    /**
     * For the first link whose mdisk group id matches, returns the SVC instance stored in data
     * with the same id, or the link's own SVC object when none is stored; null when no link
     * matches.
     */
    public Planner_SVC getAssociatedSVC(Planner_Mdiskgroup mdiskgroup)
    {
    	Planner_SVC associatedSVC = null;
    	Vector v = getElements(Planner_Mdiskgroup2SVC.class);
    	
    	for(int i = 0; i < v.size(); i++)
    	{
    		Planner_Mdiskgroup2SVC mdg2svc =
    			(Planner_Mdiskgroup2SVC)v.elementAt(i);
    		if(mdg2svc.getMdg().getId() == mdiskgroup.getId())
    		{
    			associatedSVC = this.getSVC(mdg2svc.getSvc().getId());
    			if(associatedSVC == null)
    				associatedSVC = mdg2svc.getSvc();
    			if(associatedSVC != null)
    				return associatedSVC;
    		}
    	}
    	
    	return associatedSVC;
    }
    
    
    /**
     * Matches links by SVC getId and collects their I/O groups in link order.
     */
    public Planner_Iogroup[] getAssociatedIogroups(Planner_SVC svc)
    {
    	Planner_Iogroup[] ret = null;
    	Vector v = getElements(Planner_Iogroup2SVC.class);
    	ArrayList<Planner_Iogroup> iogs4svc = 
    		new ArrayList<Planner_Iogroup>();
    	for(int i = 0; i < v.size(); i++)
    	{
    		Planner_Iogroup2SVC iog2svc =
    			(Planner_Iogroup2SVC)v.elementAt(i);
    		if(iog2svc.getSvc().getId() == svc.getId())
    			iogs4svc.add(iog2svc.getIogrp());
    	}
		ret = new Planner_Iogroup[iogs4svc.size()];
		ret = iogs4svc.toArray(ret);
		
    	return ret;
    }

    public Planner_SVC getAssociatedSVC(Planner_Iogroup iogroup)
    {
    	Vector v = getElements(Planner_Iogroup2SVC.class);
    	
    	// A null iogroup returns null before any link is read; otherwise the first link whose I/O
    	// group getTpcId matches supplies the SVC.
    	if(iogroup == null) return null;
    	for(int i = 0; i < v.size(); i++)
    	{
    		Planner_Iogroup2SVC iogrp2svc =
    			(Planner_Iogroup2SVC)v.elementAt(i);
    		if(iogrp2svc.getIogrp().getTpcId() == iogroup.getTpcId())
    		{
    			return iogrp2svc.getSvc();
    		}
    	}
    	
    	return null;
    }
    
    
    public Planner_SVCNode[] getAssociatedSVCNodes(Planner_Iogroup iogrp)
    {
    	Planner_SVCNode[] ret = null;
    	Vector v = getElements(Planner_SVCNode2Iogroup.class);
    	ArrayList<Planner_SVCNode> nodes4iogrp = 
    		new ArrayList<Planner_SVCNode>();
    	for(int i = 0; i < v.size(); i++)
    	{
    		Planner_SVCNode2Iogroup node4iogrp =
    			(Planner_SVCNode2Iogroup)v.elementAt(i);
    		if(node4iogrp.getIogrp().getTpcId() == iogrp.getTpcId())
    			nodes4iogrp.add(node4iogrp.getNode());
    	}
    	// Any count other than two is reported on standard error, but the nodes found are still
    	// returned.
    	if(nodes4iogrp.size() != 2)
    		System.err.println("Did not get two nodes for iogroup" 
    				+  iogrp.getName() +" in plannerdata");
		ret = new Planner_SVCNode[nodes4iogrp.size()];
		ret = nodes4iogrp.toArray(ret);
		
    	return ret;
    }
    
    /**
     * Returns the I/O group of the first link whose node getTpcId matches, or null.
     */
    public Planner_Iogroup getAssociatedIogroup(Planner_SVCNode node)
    {
    	Vector v = getElements(Planner_SVCNode2Iogroup.class);
    	
    	for(int i = 0; i < v.size(); i++)
    	{
    		Planner_SVCNode2Iogroup node2iogrp =
    			(Planner_SVCNode2Iogroup)v.elementAt(i);
    		if(node2iogrp.getNode().getTpcId() == node.getTpcId())
    		{
    			return node2iogrp.getIogrp();
    		}
    	}
    	
    	return null;
    }
    
    
    public Planner_Component[][] cleanSVCPlannerData()
    {
    	// Removes every SVC-side link before the elements they join and returns the removed
    	// elements by kind: slot 0 SVCs, 1 mdisk groups, 2 vdisks, 3 I/O groups, 4 nodes. Links
    	// are not saved. Each getAll call returns an array, so every slot ends up holding an
    	// array, empty when that kind was absent.
    	Planner_Component[][] savedPlannerComponents = 
    		new Planner_Component[5][];
    	
    	Planner_SVCVdisk2Mdiskgroup[] vdisk2mdg = 
    		getAllSVCVdisk2Mdiskgroups();
    	if(vdisk2mdg != null)
	    	for(int i = 0; i < vdisk2mdg.length; i++)
	    		this.data.remove(vdisk2mdg[i]);
    	Planner_SVCVdisk2SVCNode[] vdisk2node = 
    		getAllSVCVdisk2SVCNodes();
    	if(vdisk2node != null)
	    	for(int i = 0; i < vdisk2node.length; i++)
	    		this.data.remove(vdisk2node[i]);    	
    	Planner_SVCVdisk[] vdisks = getAllSVCVdisks();
    	if(vdisks != null)
    	{
	    	for(int i = 0; i < vdisks.length; i++)
	    		this.data.remove(vdisks[i]);    	
	    	savedPlannerComponents[2] = vdisks;
    	}
    	Planner_Mdiskgroup2SVC[] mdg2svc = 
    		getAllMdiskgroup2SVCs();
    	if(mdg2svc != null)
	    	for(int i = 0; i < mdg2svc.length; i++)
	    		this.data.remove(mdg2svc[i]);    	
    	Planner_Mdiskgroup[] mdgs = getAllMdiskgroups();
    	if(mdgs != null)
    	{
	    	for(int i = 0; i < mdgs.length; i++)
	    		this.data.remove(mdgs[i]);    	
	    	savedPlannerComponents[1] = mdgs;
    	}
    	Planner_SVCNode2Iogroup[] node2iogrp = 
    		getAllSVCNodes2Iogroups();
    	if(node2iogrp != null)
	    	for(int i = 0; i < node2iogrp.length; i++)
	    		this.data.remove(node2iogrp[i]);    	
    	Planner_SVCNode[] nodes = getAllSVCNodes();
    	if(nodes != null)
    	{
	    	for(int i = 0; i < nodes.length; i++)
	    		this.data.remove(nodes[i]);    	
	    	savedPlannerComponents[4] = nodes;
    	}
    	Planner_Iogroup[] iogrps = getAllIogroups();
    	if(iogrps != null)
    	{
	    	for(int i = 0; i < iogrps.length; i++)
	    		this.data.remove(iogrps[i]);    	
	    	savedPlannerComponents[3] = iogrps;
    	}
    	Planner_SVC[] svcs = getAllSVCs();
    	if(svcs != null)
    	{
	    	for(int i = 0; i < svcs.length; i++)
	    		this.data.remove(svcs[i]);
	    	savedPlannerComponents[0] = svcs;
    	}

    	return savedPlannerComponents;
    }
    
    
    public Planner_SVC getAssociatedSVC(Planner_SVCVdisk vDisk)
    {
    	Planner_SVC svc = null;
    	
    	// Only the first mdisk group linked to the vdisk is used, so a vdisk linked to groups on
    	// two SVCs yields the SVC of whichever link was stored first; no group link gives null.
    	Planner_Mdiskgroup[] mDiskGroups = this.getAssociatedMdiskgroups(vDisk);
    	if (mDiskGroups.length > 0) {
    		svc = this.getAssociatedSVC(mDiskGroups[0]);
    	}
    	
    	return svc;
    }

    
    public Planner_StorageVolumeSynchronized[] getAllStorageVolumeSynchronized() throws TPCServerException
    {
        // Exact-class snapshot of stored volume synchronization entries; nothing else in this
        // class reads them.
        Vector v = getElements(Planner_StorageVolumeSynchronized.class);
        Planner_StorageVolumeSynchronized[] result = new 
        Planner_StorageVolumeSynchronized[v.size()];  
        for(int i=0; i<v.size(); i++)
        {
            result[i] = (Planner_StorageVolumeSynchronized)v.elementAt(i);
        }
        return result;
    }

    
    public Planner_SVCVdiskSynchronized[] getAllSVCVdiskSynchronized() throws TPCServerException
    {
        // Exact-class snapshot of stored vdisk synchronization entries; nothing else in this class
        // reads them.
        Vector v = getElements(Planner_SVCVdiskSynchronized.class);
        Planner_SVCVdiskSynchronized[] result = new Planner_SVCVdiskSynchronized[v.size()];  
        for(int i=0; i<v.size(); i++)
        {
            result[i] = (Planner_SVCVdiskSynchronized)v.elementAt(i);
        }
        return result;
    }

    
    public Planner_ReplicationSession[] getAllReplicationSessions() throws TPCServerException
    {
        // Exact-class snapshot of stored replication sessions in insertion order.
        Vector v = getElements(Planner_ReplicationSession.class);
        Planner_ReplicationSession[] result = new Planner_ReplicationSession[v.size()];  
        for(int i=0; i<v.size(); i++)
        {
            result[i] = (Planner_ReplicationSession)v.elementAt(i);
        }
        return result;
    }

    
    public Planner_Message[] getAllMessages() throws TPCServerException
    {
        // Exact-class snapshot of stored planner messages in insertion order.
        Vector v = getElements(Planner_Message.class);
        Planner_Message[] result = new Planner_Message[v.size()];  
        for(int i=0; i<v.size(); i++)
        {
            result[i] = (Planner_Message)v.elementAt(i);
        }
        return result;
    }
    
    /**
     * This method obtains an SVC node based on the SVC node ID.
     * 
     * @param SVCNodeID int
     * @return Planner_SVCNode The SVC node or null if not found.
     */
    public Planner_SVCNode getSVCNode(int SVCNodeID) throws 
	TPCServerException 
	{
		// First stored node whose getId equals SVCNodeID; the association lookups above match
		// nodes by getTpcId instead.
		Planner_SVCNode[] result=getAllSVCNodes();
		for (int i=0;i< result.length;i++)
		{
			Planner_SVCNode temp =result[i];
			if (temp.getId() == SVCNodeID)    
			{
			  return temp;
			}
		}
		return null;
	}


    /**
     * This method obtains an I/O group based on the I/O group ID.
     * 
     * @param ioGroupID int
     * @return Planner_Iogroup The I/O Group or null if not found.
     */
    public Planner_Iogroup getIogroup(int ioGroupID) throws 
	TPCServerException 
	{
		// First stored I/O group whose getId equals ioGroupID; getAssociatedSVC(Planner_Iogroup)
		// matches by getTpcId instead.
		Planner_Iogroup[] result=getAllIogroups();
		for (int i=0;i< result.length;i++)
		{
			Planner_Iogroup temp =result[i];
			if (temp.getId() == ioGroupID)    
			{
			  return temp;
			}
		}
		return null;
	}


    
    public Planner_Component[][] cleanVolumePlannerData()
    {
    	// Removes volume-to-pool links, volumes, pool-to-subsystem links, pools and subsystems in
    	// that order, and returns the removed elements in slot 0 subsystems, 1 pools, 2 volumes.
    	// Exact-class matching leaves Planner_Mdiskgroup entries in place, and other link kinds
    	// such as Volume2Subsystem or Rank2Subsystem are not removed here.
    	Planner_Component[][] savedPlannerComponents = 
    		new Planner_Component[3][];

    	Planner_Volume2Pool[] vol2pool = getAllVolume2Pools();
    	if(vol2pool != null)
	    	for(int i = 0; i < vol2pool.length; i++)
	    		this.data.remove(vol2pool[i]);    	
    	Planner_StorageVolume[] vols = getAllStorageVolumes();
    	if(vols != null)
    	{
	    	for(int i = 0; i < vols.length; i++)
	    		this.data.remove(vols[i]);
	    	savedPlannerComponents[2] = vols;
    	}

    	Planner_Pool2Subsystem[] pool2ss = 
    		getAllPool2Subsystems();
    	if(pool2ss != null)
	    	for(int i = 0; i < pool2ss.length; i++)
	    		this.data.remove(pool2ss[i]);    	
    	Planner_StoragePool[] pools = getAllStoragePools();
    	if(pools != null)
    	{
	    	for(int i = 0; i < pools.length; i++)
	    		this.data.remove(pools[i]);
	    	savedPlannerComponents[1] = pools;
    	}

    	Planner_Subsystem[] subsys = getAllSubsystems();
    	if(subsys != null)
    	{
	    	for(int i = 0; i < subsys.length; i++)
	    		this.data.remove(subsys[i]);    	
	    	savedPlannerComponents[0] = subsys;
    	}

    	return savedPlannerComponents;
    }
    
    
	/* Returns the vdisks associated with the specified mdisk group.
     */
	public Planner_SVCVdisk[] getAssociatedVdisks(Planner_Mdiskgroup iMdg)
		throws TPCServerException 
	{
    	// Matches links by mdisk group getId and collects their vdisks; an SVC-side counterpart of
    	// getAssociatedVolumes(Planner_StoragePool).
    	Vector v = getElements(Planner_SVCVdisk2Mdiskgroup.class);
		Vector temp = new Vector();
		
		for (int i = 0; i < v.size(); i++) 
		{
			Planner_SVCVdisk2Mdiskgroup
				vdisk2mdg = (Planner_SVCVdisk2Mdiskgroup)v.elementAt(i);
			Planner_Mdiskgroup mdg = vdisk2mdg.getMdiskgroup();
			if (mdg.getId() == iMdg.getId()) 
				temp.add(vdisk2mdg.getVdisk());
		}
		Planner_SVCVdisk[] result = new Planner_SVCVdisk[temp.size()];
		for (int i = 0; i < temp.size(); i++) 
			result[i] = (Planner_SVCVdisk)temp.elementAt(i);
			
		return result;
	}

	/**
	 * This method attempts to find the Planner element within this vector.
	 * If it is not found, false is returned.
	 * 
	 * @param element Object  -Planner element that should already be built.
	 * @return boolean
	 */
    private boolean elementExistsInPlannerData(Object element)
   {
       // Identity scan rather than equals, so a copy equal to a stored element still gives false;
       // null gives false without scanning.
       if (element != null) {
	       for(Object obj:data)
	       {
	           if(obj == element)
	           {
	               return true;
	           }
	       }
       }
       return false;
   }


    /**
     * One pass keeping entries whose exact class is either argument, in insertion order with both
     * kinds interleaved; passing the same class twice behaves like the one-argument form.
     */
    public Vector getElements(Class first, Class second)
   {
       Vector result = new Vector();

       for (int i = 0; i < data.size(); i++) {
           if (data.elementAt(i).getClass().equals(first) || data.elementAt(i).getClass().equals(second)) {
               result.add(data.elementAt(i));
           }
       }

       return result;
   }

    public Planner_StoragePool[] getBothStoragepoolsAndMdiskgroups() throws 
	TPCServerException 
    {
        // The cast requires every Planner_Mdiskgroup to be assignable to Planner_StoragePool, or
        // it throws ClassCastException; pools and mdisk groups come back in their insertion order.
        Vector v = getElements(Planner_StoragePool.class, Planner_Mdiskgroup.class);
        Planner_StoragePool[] result = new Planner_StoragePool[v.size()];  
        for(int i=0; i<v.size(); i++)
        {
            result[i] = (Planner_StoragePool)v.elementAt(i);
        }
        return result;
    }

}

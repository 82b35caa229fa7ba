/*
 * Builds lists of storage pools related to model volumes by querying a CIM server, and offers
 * helpers to merge pool lists and to count volumes. Each querying public method opens a connection
 * into the client field, runs private helpers that depend on that open connection, and disconnects
 * in a finally block, so the helpers work only between those steps. Pools found are kept in a map
 * used to skip pools already seen and in a vector that is returned. Both live as long as the
 * instance, so repeated calls keep adding to the same returned vector. Failures are rethrown as
 * StorageException with message codes naming the volume being processed.
 */
package com.syrerio.itsrm.cim.storagepool;

import com.syrerio.itsrm.cim.access.CIMAccessParameterSet;
import com.syrerio.itsrm.cim.access.CIMOMAccessTool;
import com.syrerio.itsrm.cim.access.CIMObjectRetrievalTool;
import com.syrerio.itsrm.cim.access.CIMService;
import com.syrerio.itsrm.cim.objects.LogicalSubSystem;
import com.syrerio.itsrm.cim.objects.ObjectPathFactory;
import com.syrerio.itsrm.cim.objects.StoragePool;
import com.syrerio.itsrm.cim.objects.Volume;
import com.syrerio.itsrm.cim.util.CIMCommonTool;
import com.syrerio.itsrm.cim.util.Constants;
import com.syrerio.itsrm.cim.util.StorageObjectCreationTool;
import com.syrerio.itsrm.cim.util.TivCIMClient;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import org.sblim.wbem.cim.CIMClass;
import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

public class PoolList {
	/**
	 * Set by each querying public method and reset to null in its finally block;
	 * generatePoolsForLun and getStorageSystem read it, so they work only while it is set.
	 */
	private TivCIMClient client = null;
	private CIMService cimservice;
	private CIMAccessParameterSet cimaccessparam;
	private String namespace = null;
	/**
	 * Ordered result shared by both generate methods; it is created once and never cleared, so the
	 * same vector is returned and grows across calls.
	 */
	private Vector poolList = null;
	/**
	 * Pools already collected, looked up by a pool path's InstanceID value and filled under each
	 * pool's CIM id, so a pool reached again through another volume is not fetched or listed
	 * twice.
	 */
	private HashMap storagePools = null;
	/**
	 * Only stores the connection settings; no CIM call is made until a generate method or
	 * totalVolumes runs.
	 */
	public PoolList(CIMService cimservice, CIMAccessParameterSet cimaccessparams, String namespace)
	{
		this.cimservice = cimservice;
		this.cimaccessparam = cimaccessparams;
		this.namespace = namespace;
		this.storagePools = new HashMap();
		this.poolList = new Vector();
	}
	/**
	 * Collects the pools each model volume is allocated from, with one generatePoolsForLun call
	 * per volume over a single connection, and returns the shared pool vector. A null or empty
	 * input fails with BTM0224E before any connection is made.
	 */
	public Vector generateWithinStoragePool(Vector modelLuns, boolean getVolumes) throws StorageException
	{
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry(PoolList.class.getName(), "generateWithinStoragePool", "modelLuns, getVolumes");

	    Volume modelLun = null;
		HashMap storagePools = new HashMap();

		if (modelLuns == null || modelLuns.size() < 1)
		{
	        StorageException se = new StorageException("BTM0224E", null);

	        if (TraceLogger.enableTrace)
	            TraceLogger.exit(PoolList.class.getName(), "generateWithinStoragePool");

	        throw se;
		}

		try
		{
			this.client = CIMOMAccessTool.connectToCIMOM(cimservice, cimaccessparam, namespace);
			int numberLuns = modelLuns.size();
			for (int i = 0; i < numberLuns; i++)
			{
			    modelLun = (Volume)modelLuns.get(i);
			    this.generatePoolsForLun(modelLun, getVolumes);
			}
		}
		catch(StorageException se)
		{
	        if (TraceLogger.enableTrace)
	            TraceLogger.exception(PoolList.class.getName(), "generateWithinStoragePool", se);

			// modelLun is still null only when the failure came before the first volume was taken,
			// such as while connecting, so the message then carries no volume path; otherwise it
			// names the volume being processed when the failure occurred.
			StorageException se2 = null;
			if(modelLun != null)
				se2 = new StorageException("BTM0225E", new Object[]{modelLun.getObjPathString()});
			else
				se2 = new StorageException("BTM0226E", null);
			se2.addException(se);

	        if (TraceLogger.enableTrace)
	            TraceLogger.exit(PoolList.class.getName(), "generateWithinStoragePool");

			throw se2;
		}
        catch(Exception e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(PoolList.class.getName(), "generateWithinStoragePool", e);

            // Failures that are not StorageException get the same codes but keep the original
            // exception as the cause instead of an added exception.
            StorageException se = null;
            if(modelLun != null)
                se = new StorageException("BTM0225E", new Object[]{modelLun.getObjPathString()}, null, e);
            else
                se = new StorageException("BTM0226E", null, null, e);

            if (TraceLogger.enableTrace)
                TraceLogger.exit(PoolList.class.getName(), "generateWithinStoragePool");

            throw se;
        }
		finally
		{
		    // Runs on success and on every rethrow, so the connection is released and the client
		    // field cleared before the method leaves.
		    CIMOMAccessTool.disconnectFromCIMOM(this.client);
		    this.client = null;
		}

		if(storagePools == null)
		{
			StorageException se = new StorageException("BTM0227E", new Object[]{modelLun.getObjPathString()});

	        if (TraceLogger.enableTrace)
	            TraceLogger.exit(PoolList.class.getName(), "generateWithinStoragePool");

	        throw se;
		}

        if (TraceLogger.enableTrace)
            TraceLogger.exit(PoolList.class.getName(), "generateWithinStoragePool", poolList);

        return this.poolList;
	}
	/**
	 * Gathers pools for the model volumes in two ways: the pools each volume is allocated from,
	 * and the pools hosted by the volume's storage system that fit the volume's RAID level. A null
	 * or empty input fails with BTM0224E.
	 */
	public Vector generateWithinStorageSubSystem(Vector modelLuns, boolean getVolumes) throws StorageException
	{
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry(PoolList.class.getName(), "generateWithinStorageSubSystem", "modelLuns, getVolumes");

	    Volume modelLun = null;
		// The class name and class definition are fetched once, from the first new pool met, and
		// reused for every later pool in this call.
		String spClassName = null;
		CIMClass spClass = null;

		Enumeration compSystemAssociators = null;
		Enumeration hostedStoragePools = null;
		if(modelLuns == null || modelLuns.size() < 1)
		{
	        StorageException se = new StorageException("BTM0224E", null);

	        if (TraceLogger.enableTrace)
	            TraceLogger.exit(PoolList.class.getName(), "generateWithinStorageSubSystem");

	        throw se;
		}
		try
		{
			this.client = CIMOMAccessTool.connectToCIMOM(cimservice, cimaccessparam, namespace);
			int numberLuns = modelLuns.size();
			for (int i = 0; i < numberLuns; i++)
			{
			    modelLun = (Volume)modelLuns.get(i);
			    // Runs first, so pools the volume is allocated from are already in the map and are
			    // skipped by the hosted-pool search below.
			    this.generatePoolsForLun(modelLun, getVolumes);
				CIMObjectPath volumeObjectPath = ObjectPathFactory.buildCIMObjectPath(modelLun.getObjPathString());
				compSystemAssociators = this.client.associatorNames(volumeObjectPath, "CIM_SystemDevice", "CIM_ComputerSystem");
				while(compSystemAssociators.hasMoreElements())
				{
					CIMObjectPath compSystemObjectPath = (CIMObjectPath)compSystemAssociators.nextElement();
					String vendorName = CIMCommonTool.getVendorName(compSystemObjectPath, this.client);
					String productID = CIMCommonTool.getProductID(compSystemObjectPath, this.client);
					// Only systems for which getSystemType returns 1 are searched for hosted
					// pools; the others are skipped.
					if (CIMCommonTool.getSystemType(compSystemObjectPath, client) == 1)
					{
						// Asks only for the properties getStoragePoolProps picks for this client's
						// package and this product, or for all of them when it returns null.
						String[] props = getStoragePoolProps(client,productID);
						hostedStoragePools = client.associators(compSystemObjectPath, "CIM_HostedStoragePool", "CIM_StoragePool", props);
						while(hostedStoragePools.hasMoreElements())
						{
						    CIMInstance spInstance = (CIMInstance)hostedStoragePools.nextElement();
							CIMObjectPath storagePoolObjectPath = client.getObjectPath(spInstance);

							String poolName = (String)client.getValue(storagePoolObjectPath, "InstanceID");
							StoragePool storagePool = (StoragePool) storagePools.get(poolName);
							if(storagePool == null)
							{
							    if(spClassName == null)
							    {
							        spClassName = storagePoolObjectPath.getObjectName();
							    }
							    if(spClass == null)
							    {
							        spClass = client.getClass(spClassName);
							    }

								// Qualifiers from the class definition are added to the instance
								// before its RAID levels are read from it.
								spInstance = client.addQualifiers(spInstance, spClass);
	                            boolean foundPool = false;
	                            Vector poolRaidLevels = new Vector();
	                            poolRaidLevels = CIMCommonTool.poolRaidLevel(spInstance, client);
	                            // For products 25 and 27 a pool matches when any of its RAID
	                            // levels equals the volume's; for example, levels "5" and "10"
	                            // match a volume of level 10. A matching pool is then dropped if
	                            // its StorageType maps to 0 or 3.
	                            if (com.syrerio.itsrm.cim.util.Constants.getProductID(productID) == 25
	                            		|| com.syrerio.itsrm.cim.util.Constants.getProductID(productID) == 27)
	                            {
	                                for (int p=0; p<poolRaidLevels.size() && !foundPool; p++)
	                                {
	                                	if(modelLun.getRaidLevel() == Short.parseShort((String)poolRaidLevels.get(p)))
	                                	{
	                                		foundPool = true;
	                                	}
	                                }
	                                if (foundPool)
	                                {
	                                	short poolType = Constants.getRankStorageType((String)client.getValue(spInstance, "StorageType", "String"));
	                                	if(poolType == 3 || poolType == 0) {
	                        				foundPool = false;
	                        			}
	                                }
	                            }
	                            else
	                            {
                                	// For other products only the first RAID level is compared,
                                	// and the pool must also have an lss value starting with "1".
                                	if(modelLun.getRaidLevel() == Short.parseShort((String)poolRaidLevels.get(0)))
                                	{
		                                String lssName = (String)client.getValue(spInstance, "lss", "String");
		                                if(lssName.startsWith("1"))
		                                {
		                                    foundPool = true;
		                                }
                                    }
	                            }
								if(foundPool)
								{
									// Only matching pools are built, recorded in the shared map so
									// later volumes skip them, and appended to the result.
									storagePool = StorageObjectCreationTool.createStoragePool(client, vendorName, spInstance, getVolumes);
									storagePools.put(storagePool.getCimId(), storagePool);
									this.poolList.add(storagePool);
								}
							}
						}
					}
				}
			}
		}
		catch(StorageException se)
		{
	        if (TraceLogger.enableTrace)
	            TraceLogger.exception(PoolList.class.getName(), "generateWithinStorageSubSystem", se);

		    StorageException se2 = null;
		    if(modelLun != null)
		        se2 = new StorageException("BTM0230E", new Object[]{modelLun.getObjPathString()});
		    else
		        se2 = new StorageException("BTM0231E", null);
		    se2.addException(se);

	        if (TraceLogger.enableTrace)
	            TraceLogger.exit(PoolList.class.getName(), "generateWithinStorageSubSystem");

		    throw se2;
		}
		catch (CIMException ce)
		{
		    if (TraceLogger.enableTrace)
		        TraceLogger.exception(PoolList.class.getName(), "generateWithinStorageSubSystem", ce);

		    StorageException se = null;
		    if(modelLun != null)
		        se = new StorageException("BTM0230E", new Object[]{modelLun.getObjPathString()});
		    else
		        se = new StorageException("BTM0231E", null);

		    // For CIM errors the outer exception is BTM0002E with the CIM text, and the
		    // volume-level BTM0230E or BTM0231E is attached to it.
		    StorageException se2 = new StorageException("BTM0002E", new Object[]{ce.toString()}, null, ce);
		    se2.addException(se);

		    if (TraceLogger.enableTrace)
		        TraceLogger.exit(PoolList.class.getName(), "generateWithinStorageSubSystem");

		    throw se2;
		}
        catch(Exception e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(PoolList.class.getName(), "generateWithinStorageSubSystem", e);

            StorageException se = null;
            if(modelLun != null)
                se = new StorageException("BTM0230E", new Object[]{modelLun.getObjPathString()}, null, e);
            else
                se = new StorageException("BTM0231E", null, null, e);

            if (TraceLogger.enableTrace)
                TraceLogger.exit(PoolList.class.getName(), "generateWithinStorageSubSystem");

            throw se;
        }
		finally
		{
			CIMOMAccessTool.disconnectFromCIMOM(this.client);
			this.client = null;
		}

		// Checks the shared map, which also holds pools from generatePoolsForLun and from earlier
		// calls, so the call fails only when no pool has been collected at all.
		if(storagePools == null || storagePools.size() < 1)
		{
			StorageException se = null;
			if(modelLun != null)
				se = new StorageException("BTM0230E", new Object[]{modelLun.getObjPathString()});
			else
				se = new StorageException("BTM0231E", null);

			if (TraceLogger.enableTrace)
			    TraceLogger.exit(PoolList.class.getName(), "generateWithinStorageSubSystem");

			throw se;
		}

		if (TraceLogger.enableTrace)
		    TraceLogger.exit(PoolList.class.getName(), "generateWithinStorageSubSystem", poolList);

		return this.poolList;
	}
	/**
	 * Returns a new vector holding every old pool followed by each new pool not equal to any old
	 * one, as judged by StoragePool.equals; for example, old [A, B] and new [B, C] give [A, B, C].
	 * Neither input vector is changed, and a pool repeated within the new vector is added each
	 * time.
	 */
	public static Vector combinePoolList(Vector newStoragePools, Vector oldStoragePools)
	{
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry(PoolList.class.getName(), "combinePoolList", "newStoragePools, oldStoragePools");

		Vector storagePools = new Vector(oldStoragePools);
		for(int i = 0; i < newStoragePools.size(); i++)
		{
			boolean found = false;
			StoragePool newStoragePool = null;

			newStoragePool = (StoragePool)newStoragePools.get(i);
			for(int j = 0; j < oldStoragePools.size(); j++)
			{
				StoragePool oldStoragePool = (StoragePool)oldStoragePools.get(j);
				if(newStoragePool.equals(oldStoragePool))
				{
					found = true;
				}
			}
			if(!found)
			{
				storagePools.add(newStoragePool);
			}
		}

		if (TraceLogger.enableTrace)
		    TraceLogger.exit(PoolList.class.getName(), "combinePoolList", storagePools);

		return storagePools;
	}
	/**
	 * Counts the volumes of all pools in the same logical subsystem as the given pool, but only
	 * when its storage system type is 12; any other type returns 0 without connecting. For
	 * example, subsystem pools holding 3 and 5 volumes give 8.
	 */
	public int totalVolumes(StoragePool storagePool) throws StorageException {
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry(PoolList.class.getName(), "totalVolumes", "storagePool");

		int volumeNumber = 0;
		if(storagePool.getStorageSystemType() == 12) {
			try
			{
				this.client = CIMOMAccessTool.connectToCIMOM(cimservice, cimaccessparam, namespace);
				CIMObjectPath storagePoolPath = ObjectPathFactory.buildCIMObjectPath(storagePool.getObjPathString());
				// The hosting storage system is needed to build the logical subsystem object that
				// lists its pools.
				CIMObjectPath storageSystemPath = this.getStorageSystem(storagePoolPath);
				LogicalSubSystem lss = StorageObjectCreationTool.createLogicalSubsystem(client, storagePool.getLSS(), storageSystemPath);
				Vector storagePools = lss.getStoragePools();
				for (int i = 0; i < storagePools.size(); i++) {
					StoragePool lssPool = (StoragePool)storagePools.get(i);
					volumeNumber = volumeNumber + lssPool.getNVolumes();
				}
			}
			catch(StorageException se)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exception(PoolList.class.getName(), "totalVolumes", se);

				StorageException se2 = null;
				// The inner storage error is replaced by BTM0233E, not attached to it.
				se2 = new StorageException("BTM0233E", null);

				if (TraceLogger.enableTrace)
					TraceLogger.exit(PoolList.class.getName(), "totalVolumes");

				throw se2;
			}
			catch (CIMException ce)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exception(PoolList.class.getName(), "totalVolumes", ce);

				StorageException se = new StorageException("BTM0002E", new Object[]{ce.toString()}, null, ce);

				if (TraceLogger.enableTrace)
					TraceLogger.exit(PoolList.class.getName(), "totalVolumes");

				throw se;
			}
			catch(Exception e)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exception(PoolList.class.getName(), "totalVolumes", e);

				StorageException se = new StorageException("BTM0233E", null, null, e);

				if (TraceLogger.enableTrace)
					TraceLogger.exit(PoolList.class.getName(), "totalVolumes");

				throw se;
			}
			finally
			{
				CIMOMAccessTool.disconnectFromCIMOM(this.client);
				this.client = null;
			}
		}

        if (TraceLogger.enableTrace)
            TraceLogger.exit(PoolList.class.getName(), "totalVolumes", volumeNumber);

		return volumeNumber;
	}
	/**
	 * Looks up the pools the volume is allocated from and adds each one not yet in the map,
	 * fetching its full object by path. The caller must have connected the client field.
	 */
	private void generatePoolsForLun(Volume modelLun, boolean getVolumes) throws StorageException {
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry(PoolList.class.getName(), "generatePoolsForLun", "modelLun, getVolumes");

		Enumeration volumeAssociators = null;

		CIMObjectPath volumeObjectPath = ObjectPathFactory.buildCIMObjectPath(modelLun.getObjPathString());
		try {
			volumeAssociators = this.client.associatorNames(volumeObjectPath, "CIM_AllocatedFromStoragePool", "CIM_StoragePool");
		} catch (CIMException ce) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(PoolList.class.getName(), "generatePoolsForLun", ce);

			// A failed association query is reported as BTM0228E for the volume, with the CIM
			// error attached as BTM0002E.
			StorageException se = new StorageException("BTM0228E", new Object[]{modelLun.getObjPathString()});
			se.addException(new StorageException("BTM0002E", new Object[]{ce.toString()}, null, ce));

			if (TraceLogger.enableTrace)
				TraceLogger.exit(PoolList.class.getName(), "generatePoolsForLun");

			throw se;
		}

		try {
			while(volumeAssociators.hasMoreElements())
			{
			    CIMObjectPath storagePoolObjectPath = (CIMObjectPath)volumeAssociators.nextElement();
			    String poolName = (String)this.client.getValue(storagePoolObjectPath, "InstanceID");
			    StoragePool storagePool = (StoragePool) this.storagePools.get(poolName);
			    if(storagePool == null)
			    {
			        // The pool is fetched using the service settings rather than the open client,
			        // with its volumes included when getVolumes is set.
			        storagePool = CIMObjectRetrievalTool.getStoragePool(storagePoolObjectPath.toString(), this.cimservice, this.cimaccessparam, this.namespace, getVolumes);
			        this.storagePools.put(storagePool.getCimId(), storagePool);
			        this.poolList.add(storagePool);
			    }
			}
		}
		catch(StorageException se)
		{
	        if (TraceLogger.enableTrace)
	            TraceLogger.exception(PoolList.class.getName(), "generatePoolsForLun", se);

		    // Storage errors while walking the pools are wrapped in BTM0229E naming the volume.
		    StorageException se2 = new StorageException("BTM0229E", new Object[]{modelLun.getObjPathString()});
		    se2.addException(se);

	        if (TraceLogger.enableTrace)
	            TraceLogger.exit(PoolList.class.getName(), "generatePoolsForLun");

		    throw se2;
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(PoolList.class.getName(), "generatePoolsForLun");
	}
	/**
	 * Returns the first system hosting the given pool, found through CIM_HostedStoragePool, whose
	 * system type is 1; CIM errors pass straight to the caller.
	 */
	private CIMObjectPath getStorageSystem(CIMObjectPath vsCIMObjPath) throws StorageException, CIMException{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(PoolList.class.getName(), "getStorageSystem", "vsCIMObjPath");
		}
		Enumeration ssEnum = this.client.associatorNames(vsCIMObjPath, "CIM_HostedStoragePool", "CIM_ComputerSystem");
		while (ssEnum.hasMoreElements())
		{
			CIMObjectPath computerSystemOpPath = (CIMObjectPath) ssEnum.nextElement();
			
			if (CIMCommonTool.getSystemType(computerSystemOpPath, client) == 1) {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(PoolList.class.getName(), "getStorageSystem", computerSystemOpPath);

				return computerSystemOpPath;
			}
		}
		// When the association between storage system and storage pool is not found
		StorageException se = new StorageException("BTM0203E", new Object[]{vsCIMObjPath.toString()});
		if (TraceLogger.enableTrace)
			TraceLogger.exit(PoolList.class.getName(), "getStorageSystem");
		throw se;
	}
	
	// Property list to request for storage pools; null requests all properties
	private static String[] getStoragePoolProps(TivCIMClient client, String prodID)
	{
		// Package 1 gets null; any other package gets a fixed base of seven properties plus extras
		// chosen by package and product.
		int pkg =client.getCimPackage();
		int pi;
		short productID =com.syrerio.itsrm.cim.util.Constants.getProductID(prodID);
		String[] props;
		if(pkg !=1)
		{
			Vector propsvec = new Vector();
		  	propsvec.add("InstanceID");
		  	propsvec.add("ElementName");
		 	propsvec.add("Name");
		 	propsvec.add("OperationalStatus");
		    propsvec.add("TotalManagedSpace");
		    propsvec.add("RemainingManagedSpace");
		    propsvec.add("SystemName");
		    if (pkg == 15 || pkg == 13 ||
		    	pkg == 10 || pkg == 7 ||
		    	pkg == 2 ) {
		  	   propsvec.add("Primordial");
		  	}
		    // Extra properties are added per product; for example, package 15 with product 12
		    // gives the 7 base properties, Primordial, 3 product properties and the 3 logical
		    // ones, 14 in all.
		    if(productID ==25||
		    		productID ==27) {
		  	   propsvec.add("StorageType");
		  	   propsvec.add("redundancy");
		  	   propsvec.add("logicalCap");
		  	   propsvec.add("logicalFree");
		  	   propsvec.add("basedon");
		  	   propsvec.add("RankID");
		  	   propsvec.add("NumOfvols");
		    }
		    if(productID ==12) {
		  	   propsvec.add("lss");
		  	   propsvec.add("redundancy");
		  	   propsvec.add("basedon");
		       // Package 15 asks for logicalCap, logicalFree and NumOfvols; other packages ask for
		       // cap, free and volumes instead.
		       if (pkg == 15 ) {
		           propsvec.add("logicalCap");
			       propsvec.add("logicalFree");
			       propsvec.add("NumOfvols");
		       } else {
		  	   propsvec.add("cap");
		  	   propsvec.add("free");
		  	   propsvec.add("volumes");
		       }
		    }
		    // The vector is copied into an array in insertion order, the form the associators call
		    // takes.
		    props =new String[propsvec.size()];
		    for(pi=0;pi<propsvec.size(); pi++)
		    	props[pi] =(String)propsvec.get(pi);
		    propsvec =null;
		}
		else
			props =null;
		return props;
	}
}

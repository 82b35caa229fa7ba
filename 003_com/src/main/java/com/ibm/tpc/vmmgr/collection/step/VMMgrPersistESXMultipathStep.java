/*
 * Builds one multipath path record for each path of each logical unit an ESX hypervisor reports,
 * joining it with the disk and host bus adapter containers and database references that earlier
 * steps stored in the parameter map. process walks every logical unit and its paths. For each path
 * it copies the disk and adapter references into a new container. It takes target and LUN numbers
 * from the disk's canonical name, or falls back to a search of the hypervisor's SCSI topology. It
 * then adds path name, state, working flag, preferred flag and Fibre Channel target WWN. The
 * finished list is persisted and then handed to the following steps, and equal supports the
 * topology search by comparing port WWNs.
 */
package com.ibm.tpc.vmmgr.collection.step;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.IProgressLogger;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.GenericProcessor;
import com.ibm.tpc.vmmgr.collection.VMMgrProcessor;
import com.ibm.tpc.vmmgr.collection.object.HostScsiDisk;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.ibm.tpc.vmmgr.util.VersionHelper;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ArrayOfHostMultipathInfoLogicalUnit;
import com.vmware.vim25.ArrayOfHostScsiTopologyInterface;
import com.vmware.vim25.HostFibreChannelTargetTransport;
import com.vmware.vim25.HostMultipathInfoFixedLogicalUnitPolicy;
import com.vmware.vim25.HostMultipathInfoLogicalUnit;
import com.vmware.vim25.HostMultipathInfoLogicalUnitPolicy;
import com.vmware.vim25.HostMultipathInfoPath;
import com.vmware.vim25.HostScsiTopologyInterface;
import com.vmware.vim25.HostScsiTopologyLun;
import com.vmware.vim25.HostScsiTopologyTarget;
import com.vmware.vim25.HostTargetTransport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class VMMgrPersistESXMultipathStep extends VMMgrDiscoverStep 
{
	/**
	 * Class name written into the text trace records; entry and exit records use
	 * getClass().getName() instead.
	 */
	protected String className = VMMgrPersistESXMultipathStep.class.getName();

	/**
	 * Passes null for the first two superclass arguments and keeps only the processor.
	 */
	public VMMgrPersistESXMultipathStep(GenericProcessor pProcessor) 
	{
		super(null, null, pProcessor);
	}
	
	/**
	 * Same as the one-argument constructor, but also supplies the progress logger that process
	 * enters and leaves.
	 */
	public VMMgrPersistESXMultipathStep(GenericProcessor pProcessor, IProgressLogger pProgressLogger) 
	{
		super(null, null, pProcessor, pProgressLogger);
	}
	
	/**
	 * Returns true or throws: any failure is traced and rethrown, so the false initial result only
	 * reaches the exit trace. The parameter map must hold the hypervisor container, the database
	 * reference map and the disk and adapter container maps, because these are used later without
	 * null checks.
	 */
	@Override
	public boolean process(String discoverRequest, Map pParameters) throws Exception 
	{
		String methodName = "process";
		boolean mResult = false;

		if (traceLogger.isLogging()) 
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, new Object[] { discoverRequest, pParameters });
		}
		progressLogger.entry();

		try {

			// get params of the method
			Router.getRouter().getRequest(discoverRequest).getScannerId();
			
			HypervisorContainer mHypervisor = (HypervisorContainer) pParameters.get("PARAM_HYPERVISOR_CONTAINER");		

			// The version flag picks the canonical-name layout (four tokens with prefixed values,
			// or three plain ones) and whether path state comes from getState or getPathState.
			boolean is4Version = false;
			if ( VersionHelper.is4HypervisorVersion(mHypervisor) )
				is4Version = true;
			
			// from previous steps, get table reference data.
			Map mKeyReferences = (Map) pParameters.get("PARAM_DBREFERENCES");
			// The disk map is keyed by the logical unit's getLun value, and the adapter map by the
			// path's getAdapter key.
			Map mDiskMap = (Map) pParameters.get("PARAM_HOSTSCSIDISK_CONTAINER_MAP");
			Map mAdapterMap = (Map) pParameters.get("PARAM_HOSTHOSTBUSADAPTER_CONTAINER_MAP");
			// Gathers every path container built below; it is persisted and passed on as one list
			// even when it stays empty.
			List mHostMultiPathInfoPath = new ArrayList();

			/*
			 * Read the multiPathInfoLun - List of MultiPathInfoPaths for each lun
			 * and prepare MultipathInfoPath table for disk adapters to persist to the DB.
			 */
			
			// get ArrayOfHostMultipathInfoLogicalUnit from the container
			ArrayOfHostMultipathInfoLogicalUnit arrayUnitMultiPath = (ArrayOfHostMultipathInfoLogicalUnit) mHypervisor.getAllProperties().get(HostSystem.CONFIG_STORAGEDEVICE_MULTIPATHINFO_LUN.name());			
			List<HostMultipathInfoLogicalUnit> listUnitMultiPath = arrayUnitMultiPath.getHostMultipathInfoLogicalUnit();
			
			// get the HostMultipathInfoLogicalUnit from the ArrayOfHostMultipathInfoLogicalUnit
			HostMultipathInfoLogicalUnit[] mUnitMultiPath = listUnitMultiPath.toArray(new HostMultipathInfoLogicalUnit[0]);


			if (traceLogger.isLogging()) 
			{
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Preparing HostMultiPathInfoPaths from LogicalUnits for hypervisor {0}", new Object[]{ mHypervisor });
			}
			
			
			
			// Get the list of MultipPathInfoPaths for each device LUN.
			if (mUnitMultiPath!=null)
			{
				for (int bUnitPathCtr=0; bUnitPathCtr<mUnitMultiPath.length; bUnitPathCtr++)
				{

					String bDiskKey = mUnitMultiPath[bUnitPathCtr].getLun();
					// A logical unit whose key has no disk in the map is skipped without a trace,
					// so none of its paths are recorded.
					ObjectPropertyContainer mDisk = (ObjectPropertyContainer) mDiskMap.get(bDiskKey);			

					if (mDisk != null)
					{
						if (traceLogger.isLogging()) 
						{
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found HostScsiDisk with lun {0} for hypervisor {1}: {2}", new Object[]{ bDiskKey, mHypervisor.getName(), mDisk });
						}
						
						// references to the corresponding host and DS
						Map mDiskReferences = (Map) mKeyReferences.get(VMMgrProcessor.getDBReferenceKey(mDisk));

						// If the disk has no database references, every path of this unit is
						// skipped by the check further down.
						List<HostMultipathInfoPath> mVIMultipaths = mUnitMultiPath[bUnitPathCtr].getPath();

						// The policy is read once per logical unit and shared by all its paths
						// when the preferred flag is set.
						HostMultipathInfoLogicalUnitPolicy bUnitPolicy = mUnitMultiPath[bUnitPathCtr].getPolicy();
						
						if (mVIMultipaths!=null)
						{
							for (int bPathCtr=0; bPathCtr<mVIMultipaths.size(); bPathCtr++)
							{

								ObjectPropertyContainer mPath = new ObjectPropertyContainer("HostMultipathInfoPath");
								
								// key to hba to fetch data corresponding to the hba
								String bHostBusAdapterKey = mVIMultipaths.get(bPathCtr).getAdapter();
								ObjectPropertyContainer mAdapter = (ObjectPropertyContainer) mAdapterMap.get(bHostBusAdapterKey);
								// Adapter references are optional: a path whose adapter has none
								// still produces a record carrying only disk references.
								Map mAdapterReferences = (Map) mKeyReferences.get(VMMgrProcessor.getDBReferenceKey(mAdapter));
								
								if (mDiskReferences!=null)
								{
										// Disk references go in first, so putAll with the adapter
										// references overwrites any key the two maps share.
										mPath.getAllProperties().putAll(mDiskReferences);
										if (mAdapterReferences!=null) // optional
										{
											mPath.getAllProperties().putAll(mAdapterReferences);
										}
										String bCanonicalName = (String) mDisk.getAllProperties().get(HostScsiDisk.CANONICALNAME.name());
										
										String mTarget = null;
										String mLun = null;										
										StringTokenizer bTokenizer = new StringTokenizer(bCanonicalName, ":");										
										// Names with too few tokens leave target and LUN null,
										// which forces the topology lookup below. For example,
										// three tokens "a:3:7" give target "3" and LUN "7" when
										// the flag is false. When it is true, four tokens
										// "a:b:T3:L7" give "3" and "7". Extra tokens are ignored.
										if (bTokenizer.countTokens() >= ( ( is4Version==true) ? 4 : 3 ))
										{
											if ( is4Version == true )
											{
												bTokenizer.nextToken();
												bTokenizer.nextToken();
												// substring(1) drops the leading character of each
												// token. A one-character token yields an empty
												// string rather than null, so it does not trigger
												// the fallback.
												mTarget = bTokenizer.nextToken().substring(1);
												mLun = bTokenizer.nextToken().substring(1);											
											}
											else
											{
												bTokenizer.nextToken();
												mTarget = bTokenizer.nextToken();
												mLun = bTokenizer.nextToken();
											}
										}
										
										if ( mTarget !=null )
											mPath.addProperty(com.ibm.tpc.vmmgr.collection.object.HostMultipathInfoPath.TARGET.name(), mTarget );
										
										if ( mLun !=null )
											mPath.addProperty(com.ibm.tpc.vmmgr.collection.object.HostMultipathInfoPath.LUN.name(), mLun );
										
										// The fallback runs when either value is still null. A
										// value found by parsing stays unless the search sets that
										// property again.
										if ( (mTarget==null || mLun==null) || bTokenizer==null )
										{
											int aTarget = 0;
											int aLun = 0;
											// get ArrayOfHostScsiTopologyInterface from the container
											ArrayOfHostScsiTopologyInterface arrayHostTopologyTargetIf = (ArrayOfHostScsiTopologyInterface) mHypervisor.getAllProperties().get(HostSystem.CONFIG_STORAGEDEVICE_HOSTSCSITOPOLOGYINTERFACE.name());			
											
											// get the list of HostScsiTopologyInterface from the ArrayOfHostScsiTopologyInterface
											List<HostScsiTopologyInterface> listHostTopologyTargetIf = arrayHostTopologyTargetIf.getHostScsiTopologyInterface();
											
											// get the HostScsiTopologyInterface from the ArrayOfHostScsiTopologyInterface
											HostScsiTopologyInterface[] hostTopologyTargetIF = listHostTopologyTargetIf.toArray(new HostScsiTopologyInterface[0]);

											// The objects to be obtained from the HostScsiTopologyInterface and ArrayList
											HostTargetTransport target = null;
											List<HostScsiTopologyLun> hostTopologyLuns = null;
											List<HostScsiTopologyTarget> hostTopologyTargets = null;
											
	    									// The current path's transport, matched against each
	    									// topology target's transport for Fibre Channel paths.
	    									HostTargetTransport mHosTargetTransport = (HostTargetTransport) mVIMultipaths.get(bPathCtr).getTransport();

											// stop searching all interfaces once the disk's lun has been found
											interfaceLoop:
											for (int i = 0 ; i<hostTopologyTargetIF.length; i++)
											{
												// Only interfaces on the same adapter as the current
												// path are searched.
												if (hostTopologyTargetIF[i].getAdapter().equals(bHostBusAdapterKey))
												{	
													hostTopologyTargets = hostTopologyTargetIF[i].getTarget();
													for ( int j = 0; j<hostTopologyTargets.size(); j++ )
													{	
														target = (HostTargetTransport) hostTopologyTargets.get(j).getTransport();
														// get the LUN and the Target and assign to VIMPL
														if ( mHosTargetTransport instanceof HostFibreChannelTargetTransport)
														{												
                    										if ( equal (target, mHosTargetTransport ))
                    										{
																// The topology target and LUN numbers are narrowed
																// to int before being stored as decimal strings.
																aTarget = (int) hostTopologyTargets.get(j).getTarget();
																mTarget = Integer.toString(aTarget);
																mPath.addProperty(com.ibm.tpc.vmmgr.collection.object.HostMultipathInfoPath.TARGET.name(), mTarget );
																hostTopologyLuns = hostTopologyTargets.get(j).getLun();
																													
																for (int k = 0; k<hostTopologyLuns.size(); k++)
																{
																	// The disk container's object value is compared with
																	// the topology LUN's SCSI LUN key to find this disk.
																	if ( hostTopologyLuns.get(k).getScsiLun().equals(mDisk.getObjValue()))
																	{
																		aLun = (int) hostTopologyLuns.get(k).getLun();
																		mLun = Integer.toString(aLun);
																		mPath.addProperty(com.ibm.tpc.vmmgr.collection.object.HostMultipathInfoPath.LUN.name(), mLun );
																		break interfaceLoop;													
																	}
																}												
    										                }   
    									                }
    									                else												
    									                {
															hostTopologyLuns = hostTopologyTargets.get(j).getLun();
															
															for (int k = 0; k<hostTopologyLuns.size(); k++)
															{
																if ( hostTopologyLuns.get(k).getScsiLun().equals(mDisk.getObjValue()))
																{
																	aLun = (int) hostTopologyLuns.get(k).getLun();
																	aTarget = (int) hostTopologyTargets.get(j).getTarget();
																	mLun = Integer.toString(aLun);
																	mPath.addProperty(com.ibm.tpc.vmmgr.collection.object.HostMultipathInfoPath.LUN.name(), mLun );
																	mTarget = Integer.toString(aTarget);
																	mPath.addProperty(com.ibm.tpc.vmmgr.collection.object.HostMultipathInfoPath.TARGET.name(), mTarget );
																	break interfaceLoop;													
																}
															}												
    	        									    }
													}												
												}									
											}
										}
										
										// PATH holds the disk's canonical name, while PATH_NAME
										// below holds the path's own name from the hypervisor.
										mPath.addProperty(com.ibm.tpc.vmmgr.collection.object.HostMultipathInfoPath.PATH.name(),
												mDisk.getAllProperties().get(HostScsiDisk.CANONICALNAME.name()));
										
										mPath.addProperty(com.ibm.tpc.vmmgr.collection.object.HostMultipathInfoPath.PATH_NAME.name(),
												mVIMultipaths.get(bPathCtr).getName());

										String pathState;
										if ( is4Version==true )
											pathState = mVIMultipaths.get(bPathCtr).getState();
										else
											pathState = mVIMultipaths.get(bPathCtr).getPathState();
										mPath.addProperty(com.ibm.tpc.vmmgr.collection.object.HostMultipathInfoPath.PATH_STATE.name(), pathState );
										
										// Only the exact, case-sensitive state "active" gives 1;
										// "standby" or any other state gives 0.
										short isWorkingPath = (short) ( pathState.equals("active") ? 1 : 0 );
										mPath.addProperty(com.ibm.tpc.vmmgr.collection.object.HostMultipathInfoPath.IS_WORKING.name(), Short.toString(isWorkingPath));
										
										// set policy - only set it - do not leave it unset.
										if ( bUnitPolicy instanceof HostMultipathInfoFixedLogicalUnitPolicy )
										{
											String preferredPath = ((HostMultipathInfoFixedLogicalUnitPolicy) bUnitPolicy).getPrefer();
											short isPreferredPath = (short) ( preferredPath.equals(mVIMultipaths.get(bPathCtr).getName()) ? 1 : 0 );
											mPath.addProperty(com.ibm.tpc.vmmgr.collection.object.HostMultipathInfoPath.IS_PREFERRED_PATH.name(), Short.toString(isPreferredPath));
										}
										else
											mPath.addProperty(com.ibm.tpc.vmmgr.collection.object.HostMultipathInfoPath.IS_PREFERRED_PATH.name(), "-1");
										
										// FC specific data
	        							HostTargetTransport mHosTargetTransport = (HostTargetTransport) mVIMultipaths.get(bPathCtr).getTransport();
	    								// Only Fibre Channel transports get WWN properties. A WWN
	    								// of 0x10 is stored as "16" and "10". A negative long is
	    								// stored as a signed decimal and as a 16-digit
	    								// two's-complement hex string.
	    								if ( mHosTargetTransport instanceof HostFibreChannelTargetTransport)
	    								{
	    				                    ((HostFibreChannelTargetTransport)mHosTargetTransport).getPortWorldWideName();
	    				                    long wwn_target = ((HostFibreChannelTargetTransport)mHosTargetTransport).getPortWorldWideName();
											mPath.addProperty(com.ibm.tpc.vmmgr.collection.object.HostMultipathInfoPath.WWN_TARGET.name(), Long.toString(wwn_target) );
											mPath.addProperty(com.ibm.tpc.vmmgr.collection.object.HostMultipathInfoPath.WWN_TARGET_STR.name(), Long.toHexString(wwn_target));
	    								}
										
										
										if (traceLogger.isLogging()) 
										{
											traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Adding HostMultipathInfoPath for hypervisor {0}: {1} ", new Object[]{ mHypervisor.getName(), mPath });
										}

										// add to the scan container.
										mHostMultiPathInfoPath.add(mPath);					
																															
								}							
							}
						}
						else
							if (traceLogger.isLogging()) 
							{
								traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "No HostMultipathInfoPath for hypervisor {0}. ", new Object[]{ mHypervisor.getName() });
							}
					}
				}
			}
			else
				if (traceLogger.isLogging()) 
				{
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "No HostMultipathInfoLogicalUnit for hypervisor {0}. ", new Object[]{ mHypervisor.getName() });
				}				
			
			
			if (traceLogger.isLogging()) 
			{
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Persisting HostMultiPathInfoPaths for hypervisor {0}: {1}. ", new Object[]{ mHypervisor.getName(), mHostMultiPathInfoPath });
			}
			
			// Records are persisted before the following steps run, and both receive the same
			// list.
			persistDataWithProcessor(mHostMultiPathInfoPath, discoverRequest, pParameters);
			processSteps(discoverRequest, pParameters, mHostMultiPathInfoPath);			
			
			mResult = true;
}catch (DiscoveryException bEx) {
    if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
    }
    throw bEx;
}catch (ClassCastException bEx) {
    if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
    }
    throw bEx;
}catch (Exception bEx) {
    if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
    }
    throw bEx;
}finally{
    // Runs on success and failure alike, keeping progress entry and exit paired. The exit trace
    // shows false whenever an exception escaped.
    progressLogger.exit();
    if (traceLogger.isLogging()) 
    {
        traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, mResult);
    }
}		
		return mResult;
	}

	// function to compare wwn in context of a hba returned from the hypervisor.
	private boolean equal ( HostTargetTransport x, HostTargetTransport y )
	{
		// Returns true only when both transports are Fibre Channel with the same port WWN. A null
		// or non-Fibre-Channel argument fails instanceof and gives false.
		boolean equal = false;
		if ( x instanceof HostFibreChannelTargetTransport && y instanceof HostFibreChannelTargetTransport )
	    {
		    long wwn_target_x = ((HostFibreChannelTargetTransport)x).getPortWorldWideName();
		    long wwn_target_y = ((HostFibreChannelTargetTransport)y).getPortWorldWideName();
		    
	    	if (wwn_target_x==wwn_target_y)
			{
				equal = true;
			}
		}
		return equal;
	}
	
}

/*
 * Abstract factory that hands out indication objects for seven kinds of managed element, with one
 * concrete factory per indication kind. getFactory picks the concrete factory from a CIM
 * indication class name. Callers then use either the no-argument methods, which rely on each
 * indication's default constructor (FCPortInstanceDeletion's, for example, uses a fixed FC port
 * object path), or the two-argument methods. Those take the source object path and the correlated
 * indications string.
 */
package com.ibm.tpc.disk.monitor.test;

public abstract class IndicationFactory 
{
    
	
	public abstract StoragePoolIndication createStoragePoolIndication();
	
	public abstract StorageVolumeIndication createStorageVolumeIndication();
	
	public abstract ProtocolControllerForUnitIndication createProtocolControllerForUnitIndication();
	
	public abstract ComputerSystemIndication createComputerSystemIndication();
	
	public abstract DiskDriveIndication createDiskDriveIndication();
	
	public abstract FCPortIndication createFCPortIndication();
	
	public abstract PhysicalPackageForESSIndication createPhysicalPackageForESSIndication();
	
	public abstract StoragePoolIndication createStoragePoolIndication(String pSourceCOP, String pCorrelatedCOP);
	
	public abstract StorageVolumeIndication createStorageVolumeIndication(String pSourceCOP, String pCorrelatedCOP);
	
	public abstract ProtocolControllerForUnitIndication createProtocolControllerForUnitIndication(String pSourceCOP, String pCorrelatedCOP);
	
	public abstract ComputerSystemIndication createComputerSystemIndication(String pSourceCOP, String pCorrelatedCOP);
	
	public abstract DiskDriveIndication createDiskDriveIndication(String pSourceCOP, String pCorrelatedCOP);
	
	public abstract FCPortIndication createFCPortIndication(String pSourceCOP, String pCorrelatedCOP);
	
	public abstract PhysicalPackageForESSIndication createPhysicalPackageForESSIndication(String pSourceCOP, String pCorrelatedCOP);
	
	
	
	
	/**
	 * Returns the factory for the given indication class name
	 * (CIM_InstCreation, CIM_InstDeletion or CIM_InstModification).
	 * @return the matching factory, or null if the type is unknown
	 */
	public static IndicationFactory getFactory(String pIndicationType)
    {
        // Stays null when the name matches none of the three branches, CIM_ProcessIndication
        // included, so callers must check the result before using it.
        IndicationFactory mResult = null;
	
        // The comparison ignores case, so cim_instcreation also selects the creation factory; a
        // null argument throws NullPointerException here.
        if(pIndicationType.equalsIgnoreCase(IInstanceCreation.INDICATION_CLASSNAME))
        {
        	mResult = new InstanceCreationFactory();
        }
        else if(pIndicationType.equalsIgnoreCase(IInstanceDeletion.INDICATION_CLASSNAME))
        {
        	mResult = new InstanceDeletionFactory();
        }
        else if(pIndicationType.equalsIgnoreCase(IInstanceModification.INDICATION_CLASSNAME))
        {
        	mResult = new InstanceModificationFactory();
        }
        
        return mResult;
    }
	
	
	
	
}

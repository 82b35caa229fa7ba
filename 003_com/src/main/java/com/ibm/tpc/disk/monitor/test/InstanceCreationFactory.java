/*
 * Concrete factory returned by IndicationFactory.getFactory for CIM_InstCreation. Every method
 * returns the InstanceCreation subclass for its element type, typed as that element's indication
 * base class. The no-argument methods call each subclass's default constructor. The two-argument
 * methods pass the source object path and the correlated indications string straight through
 * without checking them.
 */
package com.ibm.tpc.disk.monitor.test;

public class InstanceCreationFactory extends IndicationFactory 
{
	 /**
	  * The result depends only on the subclass's default constructor; this factory holds no state,
	  * so each call returns a new object.
	  */
	 public StoragePoolIndication createStoragePoolIndication()
	 {
		 return new StoragePoolInstanceCreation();
	 }
	 public StorageVolumeIndication createStorageVolumeIndication()
	 {
		 return new StorageVolumeInstanceCreation();
	 }
	 public ProtocolControllerForUnitIndication createProtocolControllerForUnitIndication()
	 {
		 return new ProtocolControllerForUnitInstanceCreation();
	 }
	 public ComputerSystemIndication createComputerSystemIndication()
	 {
		 return new ComputerSystemInstanceCreation();
	 }
	 public DiskDriveIndication createDiskDriveIndication()
	 {
		 return new DiskDriveInstanceCreation();
	 }
	 public FCPortIndication createFCPortIndication()
	 {
		 return new FCPortInstanceCreation();
	 }
	 public PhysicalPackageForESSIndication createPhysicalPackageForESSIndication()
	 {
		 return new PhysicalPackageForESSInstanceCreation();
	 }
	 /**
	  * A null pCorrelatedCOP is passed on unchanged. In FCPortInstanceDeletion and
	  * FCPortInstanceModification, a null value produces a CorrelatedIndications property with no
	  * value.
	  */
	 public StoragePoolIndication createStoragePoolIndication(String pSourceCOP, String pCorrelatedCOP)
	 {
		 return new StoragePoolInstanceCreation(pSourceCOP, pCorrelatedCOP);
	 }
	 public StorageVolumeIndication createStorageVolumeIndication(String pSourceCOP, String pCorrelatedCOP)
	 {
		 return new StorageVolumeInstanceCreation(pSourceCOP, pCorrelatedCOP);
	 }
	 public ProtocolControllerForUnitIndication createProtocolControllerForUnitIndication(String pSourceCOP, String pCorrelatedCOP)
	 {
		 return new ProtocolControllerForUnitInstanceCreation(pSourceCOP, pCorrelatedCOP);
	 }
	 public ComputerSystemIndication createComputerSystemIndication(String pSourceCOP, String pCorrelatedCOP)
	 {
		 return new ComputerSystemInstanceCreation(pSourceCOP, pCorrelatedCOP);
	 }
	 public DiskDriveIndication createDiskDriveIndication(String pSourceCOP, String pCorrelatedCOP)
	 {
		 return new DiskDriveInstanceCreation(pSourceCOP, pCorrelatedCOP);
	 }
	 public FCPortIndication createFCPortIndication(String pSourceCOP, String pCorrelatedCOP)
	 {
		 return new FCPortInstanceCreation(pSourceCOP, pCorrelatedCOP);
	 }
	 public PhysicalPackageForESSIndication createPhysicalPackageForESSIndication(String pSourceCOP, String pCorrelatedCOP)
	 {
		 return new PhysicalPackageForESSInstanceCreation(pSourceCOP, pCorrelatedCOP);
	 }
}

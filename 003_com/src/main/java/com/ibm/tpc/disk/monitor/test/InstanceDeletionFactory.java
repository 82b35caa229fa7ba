/*
 * Concrete factory returned by IndicationFactory.getFactory for CIM_InstDeletion; it builds the
 * InstanceDeletion subclass for each of the seven element indications. The no-argument methods use
 * each subclass's default constructor. The two-argument methods forward the source path and the
 * correlated string unchanged; this class checks neither argument.
 */
package com.ibm.tpc.disk.monitor.test;

public class InstanceDeletionFactory extends IndicationFactory 
{
	 public StoragePoolIndication createStoragePoolIndication()
	 {
		 return new StoragePoolInstanceDeletion();
	 }
	 public StorageVolumeIndication createStorageVolumeIndication()
	 {
		 return new StorageVolumeInstanceDeletion();
	 }
	 public ProtocolControllerForUnitIndication createProtocolControllerForUnitIndication()
	 {
		 return new ProtocolControllerForUnitInstanceDeletion();
	 }
	 public ComputerSystemIndication createComputerSystemIndication()
	 {
		 return new ComputerSystemInstanceDeletion();
	 }
	 public DiskDriveIndication createDiskDriveIndication()
	 {
		 return new DiskDriveInstanceDeletion();
	 }
	 /**
	  * FCPortInstanceDeletion's default constructor supplies a fixed IBMTSESS_FCPort object path
	  * and CORRELATED_COP_SAMPLE. It then builds a CIM_InstDeletion instance with SourceInstance,
	  * IndicationIdentifier, CorrelatedIndications and IndicationTime properties.
	  */
	 public FCPortIndication createFCPortIndication()
	 {
		 return new FCPortInstanceDeletion();
	 }
	 public PhysicalPackageForESSIndication createPhysicalPackageForESSIndication()
	 {
		 return new PhysicalPackageForESSInstanceDeletion();
	 }
	 public StoragePoolIndication createStoragePoolIndication(String pSourceCOP, String pCorrelatedCOP)
	 {
		 return new StoragePoolInstanceDeletion(pSourceCOP, pCorrelatedCOP);
	 }
	 public StorageVolumeIndication createStorageVolumeIndication(String pSourceCOP, String pCorrelatedCOP)
	 {
		 return new StorageVolumeInstanceDeletion(pSourceCOP, pCorrelatedCOP);
	 }
	 public ProtocolControllerForUnitIndication createProtocolControllerForUnitIndication(String pSourceCOP, String pCorrelatedCOP)
	 {
		 return new ProtocolControllerForUnitInstanceDeletion(pSourceCOP, pCorrelatedCOP);
	 }
	 public ComputerSystemIndication createComputerSystemIndication(String pSourceCOP, String pCorrelatedCOP)
	 {
		 return new ComputerSystemInstanceDeletion(pSourceCOP, pCorrelatedCOP);
	 }
	 public DiskDriveIndication createDiskDriveIndication(String pSourceCOP, String pCorrelatedCOP)
	 {
		 return new DiskDriveInstanceDeletion(pSourceCOP, pCorrelatedCOP);
	 }
	 /**
	  * The caller's pSourceCOP becomes both the SourceInstance value and its EmbeddedObject
	  * qualifier; no PreviousInstance property is added for deletions.
	  */
	 public FCPortIndication createFCPortIndication(String pSourceCOP, String pCorrelatedCOP)
	 {
		 return new FCPortInstanceDeletion(pSourceCOP, pCorrelatedCOP);
	 }
	 public PhysicalPackageForESSIndication createPhysicalPackageForESSIndication(String pSourceCOP, String pCorrelatedCOP)
	 {
		 return new PhysicalPackageForESSInstanceDeletion(pSourceCOP, pCorrelatedCOP);
	 }
}

/*
 * Builds modification indications for each kind of element and returns each one typed as that
 * kind's abstract indication class. Every call creates a new object with new, so calls share no
 * state. The no-argument methods rely on each class's default constructor. For the physical
 * package and protocol controller kinds, that constructor fills in the class's sample object path
 * and a null correlated path. Each two-argument method passes its source and correlated paths
 * unchanged to the matching two-argument constructor.
 */
package com.ibm.tpc.disk.monitor.test;

/**
 * Factory used to produce InstanceModification for he values specified.
 * 
 */
public class InstanceModificationFactory extends IndicationFactory {

    /**
     * The no-argument variants choose no paths themselves and leave the defaults to each class's
     * own constructor.
     */
    public StoragePoolIndication createStoragePoolIndication() {
        return new StoragePoolInstanceModification();
    }

    public StorageVolumeIndication createStorageVolumeIndication() {
        return new StorageVolumeInstanceModification();
    }

    public ProtocolControllerForUnitIndication createProtocolControllerForUnitIndication() {
        return new ProtocolControllerForUnitInstanceModification();
    }
    
    public ComputerSystemIndication createComputerSystemIndication() {
        return new ComputerSystemInstanceModification();
    }

    public DiskDriveIndication createDiskDriveIndication() {
        return new DiskDriveInstanceModification();
    }

    public FCPortIndication createFCPortIndication() {
        return new FCPortInstanceModification();
    }

    /**
     * For this kind, the default constructor supplies the sample physical package path and a null
     * correlated path.
     */
    public PhysicalPackageForESSIndication createPhysicalPackageForESSIndication() {
        return new PhysicalPackageForESSInstanceModification();
   }    


    /**
     * The two-argument variants do not check their arguments, so a null or malformed path reaches
     * the constructor exactly as given.
     */
    public StoragePoolIndication createStoragePoolIndication(final String pSourceCOP, final String pCorrelatedCOP) {
        return new StoragePoolInstanceModification(pSourceCOP, pCorrelatedCOP);
    }

    public StorageVolumeIndication createStorageVolumeIndication(final String pSourceCOP, final String pCorrelatedCOP) {
        return new StorageVolumeInstanceModification(pSourceCOP, pCorrelatedCOP);
    }

    public ProtocolControllerForUnitIndication createProtocolControllerForUnitIndication(final String pSourceCOP, final String pCorrelatedCOP) {
        return new ProtocolControllerForUnitInstanceModification(pSourceCOP, pCorrelatedCOP);
    }
    
    public ComputerSystemIndication createComputerSystemIndication(final String pSourceCOP, final String pCorrelatedCOP) {
        return new ComputerSystemInstanceModification(pSourceCOP, pCorrelatedCOP);
    }

    public DiskDriveIndication createDiskDriveIndication(final String pSourceCOP, final String pCorrelatedCOP) {
        return new DiskDriveInstanceModification(pSourceCOP, pCorrelatedCOP);
    }

    public FCPortIndication createFCPortIndication(final String pSourceCOP, final String pCorrelatedCOP) {
        return new FCPortInstanceModification(pSourceCOP, pCorrelatedCOP);
    }

    /**
     * The constructor called here uses pSourceCOP for both the source instance and the previous
     * instance properties.
     */
    public PhysicalPackageForESSIndication createPhysicalPackageForESSIndication(final String pSourceCOP, final String pCorrelatedCOP) {
        return new PhysicalPackageForESSInstanceModification(pSourceCOP, pCorrelatedCOP);
   }
}

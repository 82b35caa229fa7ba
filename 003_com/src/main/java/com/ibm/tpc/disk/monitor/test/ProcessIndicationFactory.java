/*
 * Fills the process-indication branch of the factory family, but each of its fourteen methods
 * returns null and builds nothing, whatever paths are passed. A caller that uses a result from
 * this factory, such as calling getIndicationInstance on it, gets a NullPointerException unless it
 * checks for null first.
 */
package com.ibm.tpc.disk.monitor.test;

/**
 * Factory used to produce ProcessIndication for he values specified.
 * 
 */
public class ProcessIndicationFactory extends IndicationFactory {

    /**
     * No object is created, and null is the only possible result.
     */
    public StoragePoolIndication createStoragePoolIndication() {
        return null;
    }
    
    public StorageVolumeIndication createStorageVolumeIndication() {
        return null;
    }

    public ProtocolControllerForUnitIndication createProtocolControllerForUnitIndication() {
        return null;
    }
    
    public ComputerSystemIndication createComputerSystemIndication() {
        return null;
    }
    
    public DiskDriveIndication createDiskDriveIndication() {
        return null;
    }

    public FCPortIndication createFCPortIndication() {
        return null;
    }
    
    /**
     * Like every other method here, this one gives null even for the physical package kind.
     */
    public PhysicalPackageForESSIndication createPhysicalPackageForESSIndication() {
        return null;
   }
    
    /**
     * The two-argument methods never read pSourceCOP or pCorrelatedCOP, so any value, null
     * included, gives the same null result.
     */
    public StoragePoolIndication createStoragePoolIndication(final String pSourceCOP, final String pCorrelatedCOP) {
        return null;
    }
    
    public StorageVolumeIndication createStorageVolumeIndication(final String pSourceCOP, final String pCorrelatedCOP) {
        return null;
    }

    public ProtocolControllerForUnitIndication createProtocolControllerForUnitIndication(final String pSourceCOP, final String pCorrelatedCOP) {
        return null;
    }
    
    public ComputerSystemIndication createComputerSystemIndication(final String pSourceCOP, final String pCorrelatedCOP) {
        return null;
    }

    public DiskDriveIndication createDiskDriveIndication(final String pSourceCOP, final String pCorrelatedCOP) {
        return null;
    }

    public FCPortIndication createFCPortIndication(final String pSourceCOP, final String pCorrelatedCOP) {
        return null;
    }

    /**
     * Returns null without reading either path.
     */
    public PhysicalPackageForESSIndication createPhysicalPackageForESSIndication(final String pSourceCOP, final String pCorrelatedCOP) {
        return null;
   }
}

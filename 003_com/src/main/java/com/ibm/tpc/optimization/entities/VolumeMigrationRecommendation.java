/*
 * Records one proposed move of a volume from its current pool to a destination pool, keeping both
 * the model objects and their IDs. The constructor copies the IDs out of the models. After that,
 * IDs and models change independently through the setters. toString prints names when the models
 * are present and IDs otherwise.
 */
package com.ibm.tpc.optimization.entities;

import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;

/**
 * Class for storing volume migration recommendations
 */
public class VolumeMigrationRecommendation {
    /**
     * Static but not final. It only seeds the ID fields, which the constructor then overwrites.
     */
    private static int INVALID_ID = -1;
    private int storageVolumeID = INVALID_ID;
    private int originalPoolID = INVALID_ID;
    private int destinationPoolID = INVALID_ID;
    private StorageVolumeModel storageVolume = null;
    private StoragePoolModel originalPool = null;
    private StoragePoolModel destinationPool = null;

    public VolumeMigrationRecommendation(StorageVolumeModel svm, StoragePoolModel originalPool, StoragePoolModel destinationPool) {
        this.storageVolume = svm;
        this.originalPool = originalPool;
        this.destinationPool = destinationPool;
        
        // The IDs are read once here, and a null argument throws NullPointerException. The model
        // setters later do not update these IDs, so the two can drift apart.
        storageVolumeID = storageVolume.getID();
        originalPoolID = originalPool.getID();
        destinationPoolID = destinationPool.getID();
    }

    public int getStorageVolumeID() {
        return storageVolumeID;
    }

    public void setStorageVolumeID(int storageVolumeID) {
        this.storageVolumeID = storageVolumeID;
    }

    public int getOriginalPoolID() {
        return originalPoolID;
    }

    public void setOriginalPoolID(int currentPoolID) {
        this.originalPoolID = currentPoolID;
    }

    public int getDestinationPoolID() {
        return destinationPoolID;
    }

    public void setDestinationPoolID(int destinationPoolID) {
        this.destinationPoolID = destinationPoolID;
    }

    public StorageVolumeModel getStorageVolume() {
        return storageVolume;
    }

    public void setStorageVolume(StorageVolumeModel storageVolume) {
        this.storageVolume = storageVolume;
    }

    public StoragePoolModel getOriginalPool() {
        return originalPool;
    }

    public void setOriginalPool(StoragePoolModel currentPool) {
        this.originalPool = currentPool;
    }

    public StoragePoolModel getDestinationPool() {
        return destinationPool;
    }

    public void setDestinationPool(StoragePoolModel destinationPool) {
        this.destinationPool = destinationPool;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("VolumeMigrationRecommendation: ");
        // Falls back to the stored ID when a model has been set to null. For example, it prints
        // "volume: 17" instead of a name.
        sb.append("\n\tvolume: ").append(storageVolume != null ? storageVolume.getName() : storageVolumeID);
        sb.append("\n\tcurrent Pool: ").append(originalPool != null ? originalPool.getName() : originalPoolID);
        sb.append("\n\tdestination Pool: ").append(destinationPool != null ? destinationPool.getName() : destinationPoolID);
        return sb.toString();
    }
}

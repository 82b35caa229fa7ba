/*
 * Declares cluster-level queries: whether a host is clustered, whether the level is valid, cluster
 * name, UID and type, and a readiness code.
 */
package com.syrerio.itsrm.TStorm.cluster.interfaces;

import com.syrerio.itsrm.storage.StorageException;

public interface ICluster {
    boolean isClustered(String hostname) throws StorageException;
    boolean isValidLevel() throws StorageException;
    String getClusterName() throws StorageException;
    String getClusterUID() throws StorageException;
    short getClusterType();
    int isClusterReady() throws StorageException;
}

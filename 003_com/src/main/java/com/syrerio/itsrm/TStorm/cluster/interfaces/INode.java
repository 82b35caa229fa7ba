/*
 * Declares a single lookup of a cluster node's name.
 */
package com.syrerio.itsrm.TStorm.cluster.interfaces;

import com.syrerio.itsrm.storage.StorageException;

public interface INode {
    String getNodeName() throws StorageException;
}

/*
 * Fixed string keys for a host filesystem volume: properties of the volume itself, remote host and
 * path keys, a datastoreCluster key, a free space key and two filesystem type values. Every entry
 * is an instance of this class read through name(), including the type values, so callers read a
 * type value the same way as a key.
 */
package com.ibm.tpc.vmmgr.collection.object;

public class HostFilesystemVolume {
    // MOB property names for VmfsVolume
    public final static HostFilesystemVolume NAME             = new HostFilesystemVolume("name");
    public final static HostFilesystemVolume TYPE             = new HostFilesystemVolume("type");
    public final static HostFilesystemVolume CAPACITY         = new HostFilesystemVolume("capacity");
    public final static HostFilesystemVolume BLOCKSIZEMB      = new HostFilesystemVolume("blockSizeMb");
    public final static HostFilesystemVolume UUID             = new HostFilesystemVolume("uuid");
    public final static HostFilesystemVolume VERSION          = new HostFilesystemVolume("version");
    public final static HostFilesystemVolume EXTENT           = new HostFilesystemVolume("extent");

    // MOB property names for NasDatastoreInfo  and VmfsDatastoreInfo
    public final static HostFilesystemVolume REMOTEHOST       = new HostFilesystemVolume("remoteHost");
    public final static HostFilesystemVolume REMOTEPATH       = new HostFilesystemVolume("remotePath");

    // MOB property that exists on both VmfsDatastoreInfo and NasDatastoreInfo
    public final static HostFilesystemVolume DATASTORECLUSTER  = new HostFilesystemVolume("datastoreCluster");

    // Filesystem usage
    public final static HostFilesystemVolume FREESPACE = new HostFilesystemVolume("freeSpace");

    //Filesystem types
    public static final HostFilesystemVolume VMFS = new HostFilesystemVolume("VMFS");
    /**
     * These type values differ from Datastore's FILESYSTEM_TYPE_VMFS and FILESYSTEM_TYPE_NAS
     * strings: here name() gives "VMFS" and "NetworkFileSystem".
     */
    public static final HostFilesystemVolume NETWORKFILESYSTEMVOLUME = new HostFilesystemVolume("NetworkFileSystem");

    protected String cPropName = null;

    private HostFilesystemVolume(String pPropName) {
        cPropName = pPropName;
    }

    public String name() {
        return cPropName;
    }
}

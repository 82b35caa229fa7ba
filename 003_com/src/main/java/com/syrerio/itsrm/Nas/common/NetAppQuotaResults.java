package com.syrerio.itsrm.Nas.common;

import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;

/**
 * Results of importing quota definitions from a NetApp box.
 *
 */
public class NetAppQuotaResults implements Serializable, NativeAgentPrintableObject {

    static final long serialVersionUID = 5315674959111920233L;
    
    /**
     * Info needed in the server side...
     */
    public int nqrScheduleID;
    public int nqrRunNumber;
    public int nqrComputerID;
    public int nqrPeerComputerID;
    
    public String nqrFilerName;             // Name of the filer (for logging purpose).
    
    /**
     * Quota definitions (each linked list belongs to a certain Filesystem; the Filesystem
     * that is describes the NetApp volume on which the quota is defined.
     */
    public transient NetAppQuota nqrUserQsByVolume;
    public transient NetAppQuota nqrGroupQsByVolume;
    public transient NetAppQuota nqrDfltUserQsByVolume;
    public transient NetAppQuota nqrDfltGroupQsByVolume;
    public transient NetAppQuota nqrDirectoryQuotas;
    
    public NetAppQuota[] nqrPackedUserQsByVolume;
    public NetAppQuota[] nqrPackedGroupQsByVolume;
    public NetAppQuota[] nqrPackedDfltUserQsByVolume;
    public NetAppQuota[] nqrPackedDfltGroupQsByVolume;
    public NetAppQuota[] nqrPackedDirectoryQuotas;
    
    /**
     * List of <B>all</B> username or group name mentioned by any definition.
     * Some of them were requested by the user, while some of them were not, but must
     * be used to get usage info.
     */
    public transient UserOrGroup nqrUsers;              // List of username to check.
    public transient UserOrGroup nqrGroups;             // List of Group to check.
    public transient NameList nqrVolumes;               // List of Volumes.
    public transient NameList nqrDirectories;           // List of Directories.
    public transient Filesystem[]nqrFilesystems;        // List of the filesystems that are the discovered operands.
    
    // Packed values.
    public UserOrGroup[] nqrPackedUsers;
    public UserOrGroup[] nqrPackedGroups;
    public NameList[] nqrPackedVolumes;
    public NameList[] nqrPackedDirectories;
    
    
    /**
     * Pack for the wire.
     */
    public void pack() {

        // The quota lists are packed on every call; the user, group, volume and directory arrays
        // are packed only while still null, so an array already present is kept.
        nqrPackedUserQsByVolume = (NetAppQuota[])Packer.pack(nqrUserQsByVolume);
        nqrPackedGroupQsByVolume = (NetAppQuota[])Packer.pack(nqrGroupQsByVolume);
        nqrPackedDfltUserQsByVolume = (NetAppQuota[])Packer.pack(nqrDfltUserQsByVolume);
        nqrPackedDfltGroupQsByVolume = (NetAppQuota[])Packer.pack(nqrDfltGroupQsByVolume);
        nqrPackedDirectoryQuotas = (NetAppQuota[])Packer.pack(nqrDirectoryQuotas);
        
        if (nqrPackedUsers == null) {
            nqrPackedUsers = (UserOrGroup[])Packer.pack(nqrUsers);
        }
        if (nqrPackedGroups == null) {
            nqrPackedGroups = (UserOrGroup[])Packer.pack(nqrGroups);
        }
        if (nqrPackedVolumes == null) {
            nqrPackedVolumes = NameList.packList(nqrVolumes);
        }
        if (nqrPackedDirectories == null) {
            nqrPackedDirectories = NameList.packList(nqrDirectories);
        }
    }
    
    /**
     * Unpack for the wire.
     */
    public void unpack() {
        // Each packed array is cleared after unpacking so a later pack() rebuilds it.
        // nqrPackedVolumes is cleared too, so the next pack() repacks nqrVolumes.
        nqrDirectories = NameList.unpackList(nqrPackedDirectories); nqrPackedDirectories = null;
        nqrVolumes = NameList.unpackList(nqrPackedVolumes); nqrPackedVolumes = null;
        nqrGroups = (UserOrGroup)Packer.unpack(nqrPackedGroups); nqrPackedGroups = null;
        nqrUsers = (UserOrGroup)Packer.unpack(nqrPackedUsers); nqrPackedUsers = null;
        nqrDirectoryQuotas = (NetAppQuota)Packer.unpack(nqrPackedDirectoryQuotas); nqrPackedDirectoryQuotas = null;

        nqrDfltGroupQsByVolume = (NetAppQuota)Packer.unpack(nqrPackedDfltGroupQsByVolume); nqrPackedDfltGroupQsByVolume = null;
        nqrDfltUserQsByVolume = (NetAppQuota)Packer.unpack(nqrPackedDfltUserQsByVolume); nqrPackedDfltUserQsByVolume = null;
        nqrGroupQsByVolume = (NetAppQuota)Packer.unpack(nqrPackedGroupQsByVolume); nqrPackedGroupQsByVolume = null;
        nqrUserQsByVolume = (NetAppQuota)Packer.unpack(nqrPackedUserQsByVolume); nqrPackedUserQsByVolume = null;
    }
    
    /**
     * This method gets the header string for the object.
     */
    public String getHeaderString() {
        return "NetAppQuotaResults";
    }

    /**
     * This method returns a String array that represents the Non Primitive Field Names in the object.
     */
    public String[] getNonPrimitiveFields() {
        String[] fields = {
                "nqrPackedUserQsByVolume",
                "nqrPackedGroupQsByVolume",
                "nqrPackedDfltUserQsByVolume",
                "nqrPackedDfltGroupQsByVolume",
                "nqrPackedDirectoryQuotas",
                "nqrPackedUsers",
                "nqrPackedGroups",
                "nqrPackedVolumes",
                "nqrPackedDirectories"
                };
        return fields;
    }

    /**
     * This method returns a String Array that represents the primitive Field Names in the object.
     */
    public String[] getPrimitiveFields() {
        // Only these values and the packed arrays are printed; the transient lists reach the agent
        // only after pack().
        String[] fields = {
                "nqrScheduleID",
                "nqrRunNumber",
                "nqrComputerID",
                "nqrPeerComputerID",
                "nqrFilerName"
                };
        return fields;
    }
}

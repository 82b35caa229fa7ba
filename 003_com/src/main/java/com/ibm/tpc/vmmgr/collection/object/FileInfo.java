/*
 * Fixed property-name keys for a datastore file entry, plus the type codes stored under the TYPE
 * key. Each key is an instance whose name() returns its string; the codes are plain numeric
 * strings from "0" to "8".
 */
package com.ibm.tpc.vmmgr.collection.object;

public class FileInfo {
    // MOB (dataobject VmDatastoreFileInfo)
    public final static FileInfo PATH                   = new FileInfo("path");
    public final static FileInfo FILESIZE               = new FileInfo("fileSize");
    public final static FileInfo MODIFICATION           = new FileInfo("modification");
    public final static FileInfo FOLDER_PATH            = new FileInfo("FOLDERPATH");
    public final static FileInfo TYPE                   = new FileInfo("TYPE");//pseudo property, indicating the DB Type
    public final static FileInfo FOLDERPATH_DELIM_PATH  = new FileInfo("FOLDERPATH_DELIM_PATH");

    // DB2 fileinfo type
    public final static String TYPE_UNKNOWN = "0";
    /**
     * The codes are strings, so comparisons must use equals with the string, e.g. "5" for a disk
     * file entry, not the number 5.
     */
    public final static String TYPE_FLOPPYIMAGEFILEINFO = "1";
    public final static String TYPE_FOLDERFILEINFO = "2";
    public final static String TYPE_ISOIMAGEFILEINFO = "3";
    public final static String TYPE_VMCONFIGFILEINFO = "4";
    public final static String TYPE_VMDISKFILEINFO = "5";
    public final static String TYPE_VMLOGFILEFILEINFO = "6";
    public final static String TYPE_VMNVRAMFILEINFO = "7";
    public final static String TYPE_VMSNAPSHOTFILEINFO = "8";



    protected String cPropName = null;

    private FileInfo(String pPropName) {
        cPropName = pPropName;
    }

    public String name() {
        return cPropName;
    }
}

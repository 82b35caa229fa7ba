/*
 * Holds the parameters of a fileset operation (create, remove, modify, link or unlink): cluster
 * and file system ids, names and keys set through setters, plus the FilesetData given at
 * construction, whose fields the typed getters read back. validate requires a non-empty file
 * system name for a create and a non-empty fileset key for the other four operations. When a value
 * is missing, it raises a TPCServerException with message HWN021503E. Callers must therefore set
 * the name or key before calling validate. The pre-execution and policy data steps do nothing for
 * filesets.
 */
package com.ibm.tpc.disk.api.impl.param;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.FilesetData;
import com.ibm.tpc.disk.api.InvalidDataException;

import java.util.Properties;

public class FilesetOperationOD extends DiskManagerOperation {

    /**
     * Both ids default to -1 until their setters are called. In this class they appear only in
     * validation error messages.
     */
    private int pClusterId = -1;
    private int pFilesystemId = -1;
    private String pClusterName = null;
    private String pClusterKey = null;
    private String pFilesystemName = null;
    private String pFilesystemKey = null;
    private String pFilesetKey = null;
    private String pFilesetName = null;
    private DiskManagerConstants.ControlOperation pOperation = null;

    /**
     * Constructor for subclass clones
     * 
     * @param pCloneData the operation to copy
     */
    protected FilesetOperationOD(FilesetOperationOD pCloneData) {
        // The clone copies the ids, names, keys and operation from this class.
        super(pCloneData);
        pClusterId = pCloneData.pClusterId;
        pFilesystemId = pCloneData.pFilesystemId;
        pClusterName = pCloneData.pClusterName;
        pClusterKey = pCloneData.pClusterKey;
        pFilesystemName = pCloneData.pFilesystemName;
        pFilesystemKey = pCloneData.pFilesystemKey;
        pFilesetKey = pCloneData.pFilesetKey;
        pFilesetName = pCloneData.pFilesetName;
        pOperation = pCloneData.pOperation;
    }

    /**
     * The given FilesetData becomes cDataObj, which the typed getters below cast back to
     * FilesetData.
     */
    public FilesetOperationOD(FilesetData pData) {
        super(pData);
    }

    @Override
    public void validate(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException,
            MissingParameterException {

        // A create needs a target file system, while the other four operations act on an existing
        // fileset and so need its key. Any other operation is refused with an
        // UnsupportedOperationException.
        switch (pOp) {
            case FILESET_CREATE:
                checkFileSystem();
                break;
            case FILESET_REMOVE:
                checkFilesetId();
                break;
            case FILESET_MODIFY:
                checkFilesetId();
                break;
            case FILESET_LINK:
                checkFilesetId();
                break;
            case FILESET_UNLINK:
                checkFilesetId();
                break;
            default:
                throw new UnsupportedOperationException("Operation not supported: " + pOp);
        }

    }

    @Override
    public void validatePreExecution(DiskManagerConstants.ControlOperation pOp) throws TPCServerException,
            InvalidParameterException, MissingParameterException {
        // No native pre-execution checks required

    }

    /**
     * Adds nothing to pPolicyData for any operation.
     */
    @Override
    public void fillInPolicyData(DiskManagerConstants.ControlOperation pOp, Properties pPolicyData) {

    }

    /**
     * @return the pClusterId
     */
    public int getClusterId() {
        return pClusterId;
    }

    /**
     * @param clusterId the pClusterId to set
     */
    public void setClusterId(int clusterId) {
        this.pClusterId = clusterId;
    }

    /**
     * @return the pClusterKey
     */
    public String getClusterKey() {
        return pClusterKey;
    }

    /**
     * @param clusterKey the pClusterKey to set
     */
    public void setClusterKey(String clusterKey) {
        this.pClusterKey = clusterKey;
    }

    /**
     * @return the pClusterName
     */
    public String getClusterName() {
        return pClusterName;
    }

    /**
     * @param clusterName the pClusterName to set
     */
    public void setClusterName(String clusterName) {
        this.pClusterName = clusterName;
    }

    /**
     * @return the pFilesystemName
     */
    public String getFilesystemName() {
        return pFilesystemName;
    }

    /**
     * @param filesystemName the pFilesystemName to set
     */
    public void setFilesystemName(String filesystemName) {
        this.pFilesystemName = filesystemName;
    }

    /**
     * @return the pOperation
     */
    public DiskManagerConstants.ControlOperation getOperation() {
        return pOperation;
    }

    /**
     * @param operation the pOperation to set
     */
    public void setOperation(DiskManagerConstants.ControlOperation operation) {
        this.pOperation = operation;
    }

    /**
     * @return the pFilesystemId
     */
    public int getFilesystemId() {
        return pFilesystemId;
    }

    /**
     * @param filesystemId the pFilesystemId to set
     */
    public void setFilesystemId(int filesystemId) {
        this.pFilesystemId = filesystemId;
    }

    /**
     * @return the pFilesystemKey
     */
    public String getFilesystemKey() {
        return pFilesystemKey;
    }

    /**
     * @param filesystemKey the pFilesystemKey to set
     */
    public void setFilesystemKey(String filesystemKey) {
        this.pFilesystemKey = filesystemKey;
    }

    public String getFilesetKey() {
        return pFilesetKey;
    }

    public void setFilesetKey(String filesetKey) {
        this.pFilesetKey = filesetKey;
    }

    /**
     * This name is held in this object. getName reads a separate name from FilesetData.
     */
    public String getFilesetName() throws InvalidDataException {
        return pFilesetName;
    }

    public void setFilesetName(String filesetName) throws InvalidDataException {
        pFilesetName = filesetName;
    }

    /**
     * The cast assumes cDataObj is a FilesetData, as the public constructor sets it. After
     * setDataObj with another type, these getters fail with a ClassCastException.
     */
    public String getName() throws InvalidDataException {
        return ((FilesetData) cDataObj).getName();
    }

    public String getComment() throws InvalidDataException {
        return ((FilesetData) cDataObj).getComment();
    }

    public String getPath() throws InvalidDataException {
        // The path comes from the junction path of FilesetData.
        return ((FilesetData) cDataObj).getJunctionPath();
    }

    public boolean getForce() throws InvalidDataException {
        return ((FilesetData) cDataObj).getForce();
    }

    /**
     * Returns the inode count, followed by ":" and the number of inodes to preallocate if that is set.
     */
    public String getNumInodes() throws InvalidDataException {
        String numInodes = ((FilesetData) cDataObj).getNumInodes();
        String numInodesToPreallocate = ((FilesetData) cDataObj).getNumInodesToPreallocate();
        // A count of "1000" with a preallocation of "500" gives "1000:500". Without a
        // preallocation value, only "1000" is returned.
        if (numInodesToPreallocate != null) {
            return numInodes + ":" + numInodesToPreallocate;
        }
        return numInodes;
    }

    public String getOwner() throws InvalidDataException {
        return ((FilesetData) cDataObj).getOwner();
    }

    public boolean getIndependent() throws InvalidDataException {
        return ((FilesetData) cDataObj).getIndependent();
    }


    private void checkFileSystem() throws InvalidParameterException {
        String pFileSystemName = getFilesystemName();
        // A null name and an empty name both count as missing, and the message reports the cluster
        // id.
        if (pFileSystemName == null || pFileSystemName.equals("")) {
            throw new TPCServerException(new TPCMessage("HWN021503E",
                    new String[] {"No file systems are found for cluster id = " + getClusterId()}));
        }
    }

    private void checkFilesetId() throws InvalidParameterException {
        String pFilesetKey = getFilesetKey();
        // The check tests the key, not the fileset name. The message reports the file system id,
        // which is still -1 if setFilesystemId was never called.
        if (pFilesetKey == null || pFilesetKey.equals("")) {
            throw new TPCServerException(new TPCMessage("HWN021503E",
                    new String[] {"No filesets are found for filesystem id = " + getFilesystemId()}));
        }
    }
}

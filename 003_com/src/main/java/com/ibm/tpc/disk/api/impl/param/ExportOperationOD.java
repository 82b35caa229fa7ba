/*
 * Holds the parameters of an export operation (create, remove or change): the cluster identity, a
 * list of file system mount points and the ExportData given at construction, whose fields the
 * typed getters read back. validate checks only EXPORT_CREATE, by requiring that the export path,
 * once normalized, equals or lies below one of the mount points. The mount point list must
 * therefore be set through setFilesystemList before validate is called for a create. The
 * pre-execution and policy data steps do nothing for exports.
 */
package com.ibm.tpc.disk.api.impl.param;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.ExportData;
import com.ibm.tpc.disk.api.InvalidDataException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

public class ExportOperationOD extends DiskManagerOperation {

  /**
   * Defaults to -1 until setClusterId is called. In this class it appears only in the error
   * message that checkPath raises for an empty mount point list.
   */
  private int pClusterId = -1;
  /**
   * Each entry is a Hashtable that is read with the lowercase key "mount_point". The list stays
   * null until setFilesystemList is called, and checkPath rejects a null or empty list.
   */
  ArrayList<Hashtable<String, String>> pFSList = null;
  private String pClusterName = null;
  private String pClusterKey = null;
  private DiskManagerConstants.ControlOperation pOperation = null;

  /**
   * Constructor for subclass clones
   * 
   * @param pCloneData the operation to copy
   */
  protected ExportOperationOD(ExportOperationOD pCloneData) {
    // The superclass copies the data object, subsystem, pool, connection and supplemental data.
    // Here only the cluster id and the operation are carried over, so the copy's file system list,
    // cluster name and cluster key start as null.
    super(pCloneData);
    pClusterId = pCloneData.pClusterId;
    pOperation = pCloneData.pOperation;
  }

  /**
   * The given ExportData becomes cDataObj, which every typed getter below casts back to
   * ExportData.
   */
  public ExportOperationOD(ExportData pData) {
    super(pData);
  }

  @Override
  public void validate(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException,
      MissingParameterException {

    // Only a create needs its path compared with the mount points. Remove and change pass with no
    // checks, and any other operation is refused with an UnsupportedOperationException.
    switch (pOp) {
      case EXPORT_CREATE:
        checkPath();
        break;
      case EXPORT_REMOVE:
        break;
      case EXPORT_CHANGE:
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

  public ArrayList<Hashtable<String, String>> getFilesystemList() {
    return pFSList;
  }

  /**
   * @return the pClusterName
   */
  public String getClusterName() {
    return pClusterName;
  }

  /**
   * @return the pClusterKey
   */
  public String getClusterKey() {
    return pClusterKey;
  }


  /**
   * @param clusterId the pClusterId to set
   */
  public void setClusterId(int clusterId) {
    this.pClusterId = clusterId;
  }

  public void setFilesystemList(ArrayList<Hashtable<String, String>> fsList) {
    // The entries are copied into a new ArrayList, so later changes to the caller's list do not
    // change the mount points that checkPath sees. The Hashtable entries themselves are shared.
    pFSList = new ArrayList<Hashtable<String, String>>();
    pFSList.addAll(fsList);
  }

  /**
   * @param clusterName the pClusterName to set
   */
  public void setClusterName(String clusterName) {
    this.pClusterName = clusterName;
  }

  /**
   * @param clusterKey the pClusterKey to set
   */
  public void setClusterKey(String clusterKey) {
    this.pClusterKey = clusterKey;
  }

  /**
   * @param operation the pOperation to set
   */
  public void setOperation(DiskManagerConstants.ControlOperation operation) {
    this.pOperation = operation;
  }

  /**
   * @return the pOperation
   */
  public DiskManagerConstants.ControlOperation getOperation() {
    return pOperation;
  }

  public String getName() throws InvalidDataException {
    // The cast assumes cDataObj is an ExportData, as the public constructor sets it. After
    // setDataObj with another type, these getters fail with a ClassCastException.
    return ((ExportData) cDataObj).getName();
  }

  public String getPath() throws InvalidDataException {
    return ((ExportData) cDataObj).getPath();
  }

  public ExportData.ProtocolState getHTTP() throws InvalidDataException {
    return ((ExportData) cDataObj).getHTTP();
  }

  public ExportData.ProtocolState getSCP() throws InvalidDataException {
    return ((ExportData) cDataObj).getSCP();
  }

  public ExportData.ProtocolState getWSS() throws InvalidDataException {
    return ((ExportData) cDataObj).getWSS();
  }

  public String getWSSOptions() throws InvalidDataException {
    return ((ExportData) cDataObj).getWSSOption();
  }

  public ExportData.ProtocolState getFTP() throws InvalidDataException {
    return ((ExportData) cDataObj).getFTP();
  }

  public ExportData.ProtocolState getCIFS() throws InvalidDataException {
    return ((ExportData) cDataObj).getCIFS();
  }

  public String getCIFSOptions() throws InvalidDataException {
    return ((ExportData) cDataObj).getCIFSOption();
  }

  public ExportData.ProtocolState getNFS() throws InvalidDataException {
    return ((ExportData) cDataObj).getNFS();
  }

  public String getNFSOptions() throws InvalidDataException {
    // The NFS options come from the client option field of ExportData.
    return ((ExportData) cDataObj).getNFSClientOption();
  }

  public ExportData.ActiveState getActive() throws InvalidDataException {
    return ((ExportData) cDataObj).getActive();
  }

  public String getOwner() throws InvalidDataException {
    return ((ExportData) cDataObj).getOwner();
  }

  public String getReference() throws InvalidDataException {
    return ((ExportData) cDataObj).getReference();
  }

  public String getNFSClientAdd() throws InvalidDataException {
    return ((ExportData) cDataObj).getNFSAdd();
  }

  public String getNFSClientRemove() throws InvalidDataException {
    return ((ExportData) cDataObj).getNFSRemove();
  }

  public String getNFSClientChange() throws InvalidDataException {
    return ((ExportData) cDataObj).getNFSChange();
  }

  public String getNFSAddPosition() throws InvalidDataException {
    return ((ExportData) cDataObj).getNFSAddPosition();
  }

  public String getNFSChangePosition() throws InvalidDataException {
    return ((ExportData) cDataObj).getNFSChangePosition();
  }


  /**
   * Checks that the export path lies below one of the known file system mount points.
   */
  private void checkPath() throws InvalidParameterException {
    // An unset or empty list cannot contain a mount point, so the check fails early. It raises a
    // server error that names the cluster id instead of the path error.
    if (pFSList == null || pFSList.isEmpty()) {
      throw new TPCServerException(new TPCMessage("HWN021503E",
          new String[]{"Not file system mount points are founded for cluster id = " + getClusterId()}));
    }
    String path = null;
    try {
      path = ((ExportData) getDataObj()).getPath();
    } catch (InvalidDataException e) {
      throw new TPCServerException(new TPCMessage("HWN021503E",
          new String[]{"unable to retrieve export path"}));
    }
    boolean found = false;
    String mount_point = null;
    // Both sides are normalized before comparing. For example, "/gpfs/fs1/../fs2/x" is compared as
    // "/gpfs/fs2/x", so it cannot pass under the mount point "/gpfs/fs1" on its raw prefix.
    String normalizedPath = normalizePath(path);
    for (Hashtable<String, String> fs : pFSList) {
      // An entry without a mount point value is skipped rather than failing the whole check.
      mount_point = fs.get("MOUNT_POINT".toLowerCase());
      if (mount_point == null) {
        continue;
      }
      String normalizedMountPoint = normalizePath(mount_point);
      // The trailing slash keeps sibling names apart. The mount point "/gpfs/fs1" gives the prefix
      // "/gpfs/fs1/", so "/gpfs/fs1/data" matches but "/gpfs/fs10/data" does not. A mount point of
      // "/" keeps "/" as its prefix and so matches any absolute path.
      String prefix = normalizedMountPoint.endsWith("/") ? normalizedMountPoint : normalizedMountPoint + "/";
      if (normalizedPath.equals(normalizedMountPoint) || normalizedPath.startsWith(prefix)) {
        found = true;
        break;
      }
    }
    
    if(!found){
      // The error reports the path as the caller gave it, not its normalized form.
      throw new InvalidParameterException(1, new TPCMessage(
          "HWN021917E", new String[]{path}));
    }

  }

  /**
   * Resolves "." and ".." segments and redundant separators of a slash separated path.
   */
  private static String normalizePath(String path) {
    // Empty and "." segments are dropped. A ".." removes the segment before it; if nothing can be
    // removed, it is kept for a relative path and dropped at an absolute root. For example,
    // "/a/./b/../c//" gives "/a/c", "a/../../b" gives "../b", and "/.." gives "/".
    boolean absolute = path.startsWith("/");
    ArrayList<String> segments = new ArrayList<String>();
    for (String part : path.split("/")) {
      if (part.isEmpty() || part.equals(".")) {
        continue;
      }
      if (part.equals("..")) {
        if (!segments.isEmpty() && !segments.get(segments.size() - 1).equals("..")) {
          segments.remove(segments.size() - 1);
        } else if (!absolute) {
          segments.add(part);
        }
        continue;
      }
      segments.add(part);
    }
    StringBuilder sb = new StringBuilder();
    for (String segment : segments) {
      if (sb.length() > 0 || absolute) {
        sb.append('/');
      }
      sb.append(segment);
    }
    if (sb.length() == 0 && absolute) {
      return "/";
    }
    return sb.toString();
  }

}

/*
 * Declares the operations for managing NAPI entries: listing them and their IDs, adding, modifying
 * and deleting them, testing connections, starting device discovery, and uploading or removing SSH
 * keys. Every method declares TPCServerException. Only the first eight methods, up to
 * getNAPItoDevices, also declare TPCRemoteException.
 */
package com.ibm.tpc.common.api;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.common.api.napi.SSHKey;

import java.util.ArrayList;
import java.util.List;

public interface INAPIMgmtService
{
  public NAPI[] getNAPIs()
    throws TPCRemoteException, TPCServerException;
  
  public String[] getNAPIIDs()
    throws TPCRemoteException, TPCServerException;
  
  public void modifyNAPIs(NAPI[] idata)
    throws TPCRemoteException, TPCServerException;
  
  /**
   * Returns a String array, the same element type that deleteNAPIs and the String-array discovery
   * overload accept.
   */
  public String[] addNAPIs(NAPI[] idata)
    throws TPCRemoteException, TPCServerException;
  
  public void deleteNAPIs(String[] idata)
    throws TPCRemoteException, TPCServerException;
  
  public SSConnectionInfoStatus[] testSSConnection(NAPI[] idata)
    throws TPCRemoteException, TPCServerException;
  
  public SSConnectionInfoStatus[] testNAPIConnection(NAPI[] idata)
    throws TPCRemoteException, TPCServerException;
  
  public ArrayList<String[]> getNAPItoDevices(String idata)
    throws TPCRemoteException, TPCServerException;
  
  /**
   * Each of the four discovery overloads returns a TPCAsyncResult instead of device data. Only the
   * String and String-array forms also declare MissingParameterException and
   * InvalidParameterException.
   */
  public TPCAsyncResult discoverDevicesFromNAPI()
    throws TPCServerException;
  
  public TPCAsyncResult discoverDevicesFromNAPI(NAPI[] idata)
    throws TPCServerException;
  
  public TPCAsyncResult discoverDevicesFromNAPI(String[] idata)
    throws MissingParameterException, InvalidParameterException, TPCServerException;
  
  public TPCAsyncResult discoverDevicesFromNAPI(String idata)
    throws MissingParameterException, InvalidParameterException, TPCServerException;
  
  /**
   * Returns an int ID, whereas getNAPIIDs and findNAPI use String IDs.
   */
  public int getNAPIIDforURL(String url)
    throws TPCServerException;
  
  public NAPI findNAPI(String id)
    throws TPCServerException;
  
  public String uploadSSHKey(SSHKey sshKey)
    throws MissingParameterException, InvalidParameterException, TPCServerException;
  
  public String removeSSHKey(String ikey)
    throws MissingParameterException, InvalidParameterException, TPCServerException;
  
  public String[] getSVC5CIMUsers(NAPI napi)
    throws TPCServerException;
  
  public List<NAPI> populateNAPIIDs(NAPI[] napi)
    throws TPCServerException;
  
  public String[] getNASUsers(NAPI napi)
    throws TPCServerException;
  
  public String getIFSConsoleIP(NAPI napi)
    throws TPCServerException;
}

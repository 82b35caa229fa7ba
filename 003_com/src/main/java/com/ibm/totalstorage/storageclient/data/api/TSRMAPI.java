package com.ibm.totalstorage.storageclient.data.api;

import com.ibm.totalstorage.storageclient.data.api.exception.APIException;
import com.ibm.totalstorage.storageclient.data.api.exception.ConnectionException;
import com.ibm.totalstorage.storageclient.data.api.exception.DataException;
import com.ibm.totalstorage.storageclient.data.api.exception.ExecutionException;
import com.ibm.totalstorage.storageclient.data.api.util.CommUtil;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;

import java.util.Hashtable;

/**
 *
 * TSRMAPI class represents a single instance of a signed on API.  it maintains
 * the infomatino for a signed on user.
 */
public class TSRMAPI
{
  /**
   * Shared by every instance. It holds one entry per signed-on instance, keyed by that instance's
   * ID, plus the "SERVER_NAME" and "SERVER_PORT" entries written by the first sign on. signOff
   * relies on this layout when it counts the entries.
   */
  private static Hashtable instanceTable = new Hashtable();
  /**
   * Only ever incremented, so IDs are handed out as "1", "2", "3" and so on and are never reused
   * within one class loader.
   */
  private static int numInstances = 0;
  /**
   * Guards the shared sign on state: the counter, the table and signedOn. Request methods read
   * that state without taking this lock.
   */
  private static Object mutex = new Object();
  /**
   * True from the first successful sign on until the last signed-on instance signs off. It applies
   * to the whole class, not to one instance.
   */
  private static boolean signedOn = false;

  private String userName;
  private String serverName;
  private int serverPort;
  private String sessionID;

  /*
   * Key of this instance in the shared instance table.
   */
  private String myID = new String();

  /**
   * Constructor
   */
  public TSRMAPI()
  {
    // The increment and the read of the counter must stay under one lock, so that two instances
    // built at once never get the same key.
    synchronized(mutex)
    {
      ++numInstances;
      myID = String.valueOf(numInstances);
    }
  }

  /**
   * This routine does the actual communicating with the server.
   * @param request Request to send to the server
   * @exception com.ibm.totalstorage.storageclient.data.api.exception.ConnectionException Connection problem thrown if
   *     nobody is signed on or this instance has not signed on
   * @return Response from the server
   */
  private Response doRequest(Request request) throws ConnectionException
  {
    Response response = null;
    // Both checks are needed. signedOn alone would let an instance that never signed on, or that
    // already signed off, use another instance's connection.
    if (signedOn && instanceTable.containsKey(myID))
    {
      // Every request goes out with the name and port held by this instance and the user from its
      // first sign on.
      response = CommUtil.doRequest(serverName, serverPort, userName, request);
    }
    else
    {
      // Error 6 means nobody is signed on, or this instance is not in the table.
      throw new ConnectionException((short) 6);
    }
    return response;
  }

  /**
   * Signs on to the server using the input parameters of server name, user, and password.
   * @param server specifies host name of GUI Servlet, (or) server
   * @param port specifies port number for the server
   * @param user specifies identifier for user on the server
   * @param pswd passwd for user on the server
   * @param sessionID session ID which uniquely identifies the session, may be null
   */
  public final void signOn(String server, int port, String user, String pswd, String sessionID) throws ConnectionException
  {
    synchronized (mutex)
    {
      // A null or empty server name falls back to localhost. Only the stored name and the
      // comparison below use this default; the raw argument goes to CommUtil.
      if (Util.isEmpty(server))
      {
        serverName = "localhost";
      }
      else
      {
        serverName = server;
      }
      // Zero or a negative port falls back to 9550. As with the name, only the stored value and
      // the comparison use the default.
      if (port <= 0)
      {
        serverPort = 9550;
      }
      else
      {
        serverPort = port;
      }
      // First sign on for the whole class. It sets the socket credentials and records the server
      // that every later instance must match.
      if (!signedOn)
      {
        //** Put user information in SocketTransceiver
        SocketTransceiver.setUserInformation(user, pswd);
        //** Then sign on through CommUtil
        CommUtil.UserData userData = CommUtil.signOn(server, port, user, pswd, sessionID);
        // The state is updated only after CommUtil.signOn returns. If that call throws, signedOn
        // stays false and nothing is put in the table.
        signedOn = true;
        userName = user;
        this.sessionID = sessionID;
        //Information registered in instnace table
        instanceTable.put(myID, userData);
        // Later sign ons compare against these two entries. They stay in the table until the last
        // instance signs off.
        instanceTable.put("SERVER_NAME", serverName);
        instanceTable.put("SERVER_PORT", new Integer(serverPort));
      }
      else
      {
        // Once another instance has signed on, these entries are present, so the lookups below
        // find a value.
        String myServer = (String) instanceTable.get("SERVER_NAME");
        Integer myPort = (Integer) instanceTable.get("SERVER_PORT");

        // The comparison uses the defaulted values, so a null server and "localhost" count as the
        // same server. A different server or port gives error 11, and this instance is not added
        // to the table.
        if ((serverName.compareTo(myServer) != 0) || (serverPort != myPort.intValue()))
          throw new ConnectionException((short) 11);
        //** Already signed on: sign on this instance with its own credentials
        CommUtil.UserData userData = CommUtil.signOn(server, port, user, pswd, sessionID);
        // A second sign on by the same instance replaces its entry, so its user data reflects the
        // latest credentials. userName is not changed on this path.
        instanceTable.put(myID, userData);

        this.sessionID = sessionID;
      }
    }
  }

  /**
   * Signs off from the server
   */
  public final void signOff()
  {
    // This runs under the same lock as signOn, so the entry count cannot change while the check
    // below is made.
    synchronized (mutex)
    {
      /*
       * If this is the only signed on instance (the table then also holds
       * the server name and port entries), clear the shared sign on state.
       */
      if (instanceTable.size() == 3 && instanceTable.containsKey(myID))
      {
        // Clearing the socket credentials ends the shared session. It must happen only when no
        // other signed-on instance remains.
        SocketTransceiver.setUserInformation("", "");
        signedOn = false;
        serverName = null;
        serverPort = 0;
        userName = null;
        sessionID = null;
        instanceTable.remove(myID);
        instanceTable.remove("SERVER_NAME");
        instanceTable.remove("SERVER_PORT");
      }
      // Removing the key again is harmless when the block above has already removed it. When other
      // instances remain, only this instance's entry goes; the server entries and signedOn stay.
      instanceTable.remove(myID);
    }
  }

  /**
   * Requests the server version. This checks that the communication link is established
   * and signs off if it is not.
   */
  private void getServerVersion() throws ConnectionException
  {
    Request request = new Request();
    // Like every request, this uses the sessionID kept by this instance; it may be null when the
    // caller passed null.
    CommUtil.buildRequest(request, "getServerVersion", sessionID);
    Response response = doRequest(request);
    if (response != null)
    {
      // A non-zero status ends this instance's sign on before error 4 is reported, so later calls
      // fail with error 6.
      if (response.status != 0)
      {
        signOff();
        throw new ConnectionException((short) 4);
      }
    }
    else
    {
      // With no response at all, this instance is also signed off; the error is 8 instead of 4.
      signOff();
      throw new ConnectionException((short) 8);
    }
  }

  /**
   * getHosts. Interface method to get list of hosts managed by Server
   * @return String[] returns array of Hosts
   */
  public final String[] getHosts() throws DataException
  {
    Request request = new Request();
    // The request is built before the input checks. An early null return therefore sends nothing.
    CommUtil.buildRequest(request,"getHosts", sessionID);
    try
    {
      Response response = doRequest(request);
      // Errors reported by processResponse keep their number when they are rethrown as
      // DataException.
      Object rtnData = CommUtil.processResponse(response);
      // A reply of any other type gives null rather than a ClassCastException. Callers must handle
      // null as well as an exception.
      if (!(rtnData instanceof String[]))
        return null;
      String [] hostList = (String[])rtnData;
      return hostList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getHostAttributes. Returns a hashtable that provides various attributes of
   * the Host.  The information returned will take the following form.
   *
   * @return Hashtable
   * KEY = "TYPE"            VALUE = String
   * KEY = "STORAGE"         VALUE = String
   * KEY = "SERVER_VERSION"  VALUE = String
   * KEY = "CLIENT_VERSION"  VALUE = String
   * KEY = "STATUS"          VALUE = String
   * KEY = "MEMORY"          VALUE = Long
   * KEY = "NUR_CPUs"        VALUE = Integer
   *
   * Possible values for "STATUS" are
   * APIConstants.HOST_STATUS_UP,
   * APIConstants.HOST_STATUS_DOWN,
   * APIConstants.HOST_STATUS_UNKNOWN
   */
  public final Hashtable getHostAttributes(String hostName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request, "getHostAttributes", sessionID);
    try
    {
      // An empty or null host name returns null without contacting the server. It is not reported
      // as an error.
      if (Util.isEmpty(hostName))
        return null;
      // Request parameters go into the Hashtable that buildRequest placed in requestData. The cast
      // assumes buildRequest always puts one there.
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable))
        return null;
      Hashtable hostAttributesList = (Hashtable) rtnData;
      return hostAttributesList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getHostFileSystems. Returns list of file systems on Host
   * @param hostName
   * @return String[]
   */
  public final String[] getHostFileSystems(String hostName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getHostFileSystems", sessionID);
    try
    {
      // Empty input gives null here as well, with no request sent.
      if(Util.isEmpty(hostName))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof String[]))
        return null;
      String [] hostFileSystemList = (String[])rtnData;
      return hostFileSystemList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getHostLogicalVolumes. Returns hashtable array of logical volumes on Host
   * @param hostName
   * @return Hashtable[]
   */
  public final Hashtable[] getHostLogicalVolumes(String hostName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getHostLogicalVolumes", sessionID);
    try
    {
      // Empty input gives null here as well, with no request sent.
      if (Util.isEmpty(hostName))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable[]))
        return null;
      Hashtable [] hostLVList = (Hashtable[])rtnData;
      return hostLVList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getFileSystemAttributes
   * The Hashtable returned looks like this
   * KEY = "NAME"             VALUE = String
   * KEY = "MOUNT_POINT"      VALUE = String
   * KEY = "TOTAL_SIZE"       VALUE = Long [byte]
   * KEY = "FREE_SIZE"        VALUE = Long [byte]
   * KEY = "IS_EXTENSIBLE"    VALUE = new Boolean( true | false )
   * KEY = "LOCATION"         VALUE = String[ HOST | STORAGE | NETWORK | UNKNOWN ]
   *
   * @return Hashtable attributes of the FileSystem
   * @param hostName
   * @param fsName
   */
  public final Hashtable getFileSystemAttributes(String hostName, String fsName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getFileSystemAttributes", sessionID);
    try
    {
      // Both names are required. If either one is empty, the method returns null.
      if(Util.isEmpty(hostName) ||  Util.isEmpty(fsName))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("FS_NAME", fsName);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      // The extend and query methods treat a null result here as unknown and go on without the
      // extensibility check.
      if (!(rtnData instanceof Hashtable))
        return null;
      Hashtable fileSystemAttributesList = (Hashtable)rtnData;
      return fileSystemAttributesList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getFileSystemLogicalVolume. Returns Logical volume name on which file system resides
   * @param hostName
   * @param fsName
   * @return Hashtable with volume group and logical volume name
   */
  public final Hashtable getFileSystemLogicalVolume(String hostName, String fsName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getFileSystemLogicalVolume", sessionID);
    try
    {
      // Both names are required. If either one is empty, the method returns null.
      if(Util.isEmpty(hostName) ||  Util.isEmpty(fsName))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("FS_NAME", fsName);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable))
        return null;
      Hashtable fileSystemAttributesList = (Hashtable)rtnData;
      return fileSystemAttributesList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getLogicalVolumeAttributes
   * The Hashtable returned looks like this
   * KEY = "NAME"      VALUE = String
   * KEY = "VG"        VALUE = String
   * KEY = "TOTAL_SZ"  VALUE = Long
   * KEY = "AVAIL_SZ"  VALUE = Long
   * KEY = "NUM_DISKS" VALUE = Integer
   *
   * @return Hashtable attributes of the Logical Volume
   * @param hostName
   * @param lvName
   */
  public final Hashtable getLogicalVolumeAttributes(String hostName, String lvName, String vgName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getLogicalVolumeAttributes", sessionID);
    try
    {
      // Only the host and logical volume are required. The volume group is optional.
      if(Util.isEmpty(hostName) ||  Util.isEmpty(lvName))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("LV_NAME", lvName);
      // "LV_VG" is sent only when a volume group is given. When it is left out, the server sees no
      // key at all, not an empty value.
      if (!Util.isEmpty(vgName))
	reqData.put("LV_VG", vgName);
	
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable))
        return null;
      Hashtable logicalVolumeAttributesList = (Hashtable)rtnData;
      return logicalVolumeAttributesList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getVolumeGroupAttributes
   * The Hashtable returned looks like this
   * KEY = "NAME"      VALUE = String
   * KEY = "TOTAL_SZ"  VALUE = Long
   * KEY = "AVAIL_SZ"  VALUE = Long
   * KEY = "NUM_DISKS" VALUE = Integer
   * KEY = "NUM_LVS"   VALUE = Integer
   *
   * @return Hashtable attributes of the Volume Group
   * @param hostName
   * @param vgName
   */
  public final Hashtable getVolumeGroupAttributes(String hostName, String vgName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getVolumeGroupAttributes", sessionID);
    try
    {
      // Both names are required. If either one is empty, the method returns null.
      if(Util.isEmpty(hostName) ||  Util.isEmpty(vgName))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("VG_NAME", vgName);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable))
        return null;
      Hashtable volumeGroupAttributesList = (Hashtable)rtnData;
      return volumeGroupAttributesList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getVolumeGroupDisks. Returns an array containing disk names for specified Volume Group
   * @param hostName
   * @param vgName
   * @return String[]
   */
  public final String[] getVolumeGroupDisks(String hostName, String vgName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getVolumeGroupDisks", sessionID);
    try
    {
      // Both names are required. If either one is empty, the method returns null.
      if(Util.isEmpty(hostName) || Util.isEmpty(vgName) )
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("VG_NAME", vgName);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof String[]))
        return null;
      String [] disksList = (String[])rtnData;
      return disksList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getDiskAttributes. Returns a hashtable that provides vrious attributes of the specified disk.
   * The Hashtable returned looks like this
   * KEY = "NAME"      VALUE = String
   * KEY = "VG"        VALUE = String
   * KEY = "SIZE"      VALUE = Long
   * KEY = "STATE"     VALUE = String
   * KEY = "INTERFACE" VALUE = String
   *
   * @return Hashtable attributes of the disk
   * @param hostName
   * @param disk
   */
  public final Hashtable getDiskAttributes(String hostName, String disk) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getDiskAttributes", sessionID);
    try
    {
      // Both names are required. If either one is empty, the method returns null.
      if(Util.isEmpty(hostName) ||  Util.isEmpty(disk))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("DISK", disk);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable))
        return null;
      Hashtable diskAttributesList = (Hashtable)rtnData;
      return diskAttributesList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getDiskLUN.
   *  The Hashtable returned looks like this
   * KEY = "LUN"           VALUE = String
   * KEY = "LUN_SN"        VALUE = String
   * KEY = "ACTIVE_LUN_ID" VALUE = String
   * KEY = "HOST_NAME"     VALUE = String
   * KEY = "STATUS"        VALUE = String
   *
   * @return Hashtable attributes of the LUN bound to the disk
   * @param hostName
   * @param disk
   */
  public final Hashtable getDiskLUN(String hostName, String disk) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getDiskLUN", sessionID);
    try
    {
      // Both names are required. If either one is empty, the method returns null.
      if(Util.isEmpty(hostName) ||  Util.isEmpty(disk))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("DISK", disk);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable))
        return null;
      Hashtable diskLUNList = (Hashtable)rtnData;
      return diskLUNList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getFileSystemLUNs
   * The Hashtable returned looks like this
   * KEY = "LUN"           VALUE = String
   * KEY = "LUN_SN"        VALUE = String
   * KEY = "ACTIVE_LUN_ID" VALUE = String
   * KEY = "HOST_NAME"     VALUE = String
   * KEY = "STATUS"        VALUE = String
   *
   * @return Hashtable[] attributes of the LUN bound to a file system
   * @param hostName
   * @param fsName
   */
  public final Hashtable[] getFileSystemLUNs(String hostName, String fsName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getFileSystemLUNs", sessionID);
    try
    {
      // Both names are required. If either one is empty, the method returns null.
      if (Util.isEmpty(hostName) || Util.isEmpty(fsName))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("FS_NAME", fsName);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable[]))
        return null;
      Hashtable [] fileSystemLUNList = (Hashtable[])rtnData;
      return fileSystemLUNList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getLogicalVolumeLUNs. Returns list of LUNs associated with logical volume
   * The Hashtable returned looks like this
   * KEY = "LUN"           VALUE = String
   * KEY = "LUN_SN"        VALUE = String
   * KEY = "ACTIVE_LUN_ID" VALUE = String
   * KEY = "HOST_NAME"     VALUE = String
   * KEY = "STATUS"        VALUE = String
   *
   * @return Hashtable[] of LUNS attached to the Logical Volume
   * @param hostName
   * @param lvName
   * @param vgName
   */
  public final Hashtable[] getLogicalVolumeLUNs(String hostName, String lvName, String vgName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getLogicalVolumeLUNs", sessionID);
    try
    {
      // Only the host and logical volume are required. The volume group is optional.
      if (Util.isEmpty(hostName) || Util.isEmpty(lvName))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("LV_NAME", lvName);
      // "LV_VG" is sent only when a volume group is given.
      if (!Util.isEmpty(vgName))
	reqData.put("LV_VG", vgName);
	
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable[]))
        return null;
      Hashtable [] logicalVolumeLUNList = (Hashtable[])rtnData;
      return logicalVolumeLUNList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getFileSystemDisks. Returns an array containing the disk names that are associated with file system
   * @param hostName
   * @param fsName
   * @return String[]
   */
  public final String[] getFileSystemDisks(String hostName, String fsName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getFileSystemDisks", sessionID);
    try
    {
      // Both names are required. If either one is empty, the method returns null.
      if(Util.isEmpty(hostName) || Util.isEmpty(fsName))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("FS_NAME", fsName);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof String[]))
        return null;
      String [] fileSystemDisksList = (String[])rtnData;
      return fileSystemDisksList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getLogicalVolumeDisks. Returns list of the disks that are associated with Logical Volume
   * @param hostName
   * @param lvName
   * @param vgName
   * @return String[]
   */
  public final String[] getLogicalVolumeDisks(String hostName, String lvName, String vgName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getLogicalVolumeDisks", sessionID);
    try
    {
      // Only the host and logical volume are required. The volume group is optional.
      if(Util.isEmpty(hostName) || Util.isEmpty(lvName))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("LV_NAME", lvName);
      if (!Util.isEmpty(vgName))
	reqData.put("LV_VG", vgName);
	
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof String[]))
        return null;
      String [] LVDiskList = (String[])rtnData;
      return LVDiskList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getLUNAttributes. Gets the list of attributes associated with specified LUN.
   *  The Hashtable returned looks like this
   * KEY = "LUN"          VALUE = String
   * KEY = "HOST_NAME"    VALUE = String
   * KEY = "VG"           VALUE = String
   * KEY = "DISK"         VALUE = String
   * KEY = "SIZE"         VALUE = Long
   * KEY = "DISK_SN"      VALUE = String
   * KEY = "FREE_SIZE"    VALUE = Long
   *
   * @return Hashtable attributes of the LUN bound
   * @param hostName
   * @param LUN
   *
   */
  public final Hashtable getLUNAttributes(String hostName, String LUN, String lunSn) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getLUNAttributes", sessionID);
    try
    {
      // All three values are required. The serial number is checked as well as the LUN name.
      if(Util.isEmpty(hostName) || Util.isEmpty(LUN) || Util.isEmpty(lunSn))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("LUN", LUN);
      reqData.put("LUN_SN", lunSn);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable))
        return null;
      Hashtable LUNAttribueList = (Hashtable)rtnData;
      return LUNAttribueList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getDBInstances. Gets the list of instances associated with specified DB in Hashtable array form.
   *  The Hashtable returned looks like this
   * KEY = "INST_NAME"   VALUE = String
   * KEY = "DBA_USER"   VALUE = String
   * KEY = "DB_TYPE"      VALUE = String
   * KEY = "DB_VERSION"   VALUE = String
   * KEY = "DB_IS_ICMLOCAL"  VALUE = boolean
   * KEY = "NUM_DBs"   VALUE = Short
   * KEY = "DBA_PASSWORD"   VALUE = String
   *
   * @return Hashtable array attributes of the instances associated with specified DB
   * @param hostName
   *
   */
  public final Hashtable[] getDBInstances(String hostName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getDBInstances", sessionID);
    try
    {
      // An empty host name returns null without a request.
      if(Util.isEmpty(hostName))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable[]))
        return null;
      Hashtable [] dbInstanceList = (Hashtable[])rtnData;
      return dbInstanceList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getDBInstanceAttributes. Gets the attributes associated with specified DB Instance.
   *  The Hashtable returned looks like this
   * KEY = "INST_NAME"   VALUE = String
   * KEY = "DBA_USER"   VALUE = String
   * KEY = "DB_TYPE"      VALUE = String
   * KEY = "DB_VERSION"   VALUE = String
   * KEY = "DB_IS_ICMLOCAL"  VALUE = boolean
   * KEY = "NUM_DBs"   VALUE = Short
   * KEY = "DBA_PASSWORD"   VALUE = String
   *
   * @return Hashtable attributes associated with specified DB Instance
   * @param hostName
   * @param dbInst
   *
   */
  public final Hashtable getDBInstanceAttributes(String hostName, String dbInst, String dbType) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getDBInstanceAttributes", sessionID);
    try
    {
      // The type is required here even though the request key list starts with the host and
      // instance.
      if(Util.isEmpty(hostName) ||  Util.isEmpty(dbInst) || Util.isEmpty(dbType))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("DB_INST", dbInst);
      reqData.put("DB_TYPE", dbType);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable))
        return null;
      Hashtable DBInstanceAttributeList = (Hashtable)rtnData;
      return DBInstanceAttributeList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getDBNames. Gets the list of databases associated with specified DB Instance in String array form.
   * @return String[] names of the databases associated with specified DB Instance
   * @param hostName
   * @param dbInst
   *
   */
  public final String[] getDBNames(String hostName, String dbInst, String dbType) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getDBNames", sessionID);
    try
    {
      // The host, instance and type are all required.
      if(Util.isEmpty(hostName) ||  Util.isEmpty(dbInst) || Util.isEmpty(dbType))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("DB_INST", dbInst);
      reqData.put("DB_TYPE", dbType);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof String[]))
        return null;
      String [] DBNames = (String[])rtnData;
      return DBNames;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getDBAttributes. Gets the attributes associated with specified Database.
   *  The Hashtable returned looks like this
   * KEY = "DB_NAME"   VALUE = String
   * KEY = "DB_INST"   VALUE = String
   * KEY = "DB_VERSION"      VALUE = String
   * KEY = "OS_GID"   VALUE = String
   * KEY = "DB_IS_ICM"        VALUE = String
   * KEY = "NUM_LOGS"  VALUE = Short
   * KEY = "IS_FULL"  VALUE = boolean
   * KEY = "NUM_TBLSPCS"         VALUE = Short
   * KEY = "NUM_DATA_FILES"         VALUE = Short
   * KEY = "NUM_ABR_FILES"         VALUE = Short
   * KEY = "DB_DIR"         VALUE = String
   * KEY = "SOFT_LIMIT"         VALUE = String
   * KEY = "HARD_LIMIT"         VALUE = String
   * KEY = "DB_SIZE"     VALUE = Long
   * KEY = "FREE_SIZE"           VALUE = Long
   *
   * @return Hashtable attributes of the specified Database
   * @param hostName
   * @param dbType
   * @param dbName
   *
   */
  public final Hashtable getDBAttributes(String hostName, String dbInst, String dbType, String dbName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getDBAttributes", sessionID);
    try
    {
      // All four names are required. If any one is empty, the method returns null.
      if(Util.isEmpty(hostName) ||  Util.isEmpty(dbInst) || Util.isEmpty(dbType) || Util.isEmpty(dbName))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("DB_INST", dbInst);
      reqData.put("DB_TYPE", dbType);
      reqData.put("DB_NAME", dbName);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable))
        return null;
      Hashtable DBAttributeList = (Hashtable)rtnData;
      return DBAttributeList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getDBLogFiles. Gets the list of log files associated with specified Database in String array form.
   *
   * @return String[] names of the log files associated with specified Database
   * @param hostName
   * @param dbType
   * @param dbName
   *
   */
  public final String[] getDBLogFiles(String hostName, String dbInst, String dbType, String dbName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getDBLogFiles", sessionID);
    try
    {
      // All four names are required. If any one is empty, the method returns null.
      if(Util.isEmpty(hostName) ||  Util.isEmpty(dbInst) || Util.isEmpty(dbType) || Util.isEmpty(dbName))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("DB_INST", dbInst);
      reqData.put("DB_TYPE", dbType);
      reqData.put("DB_NAME", dbName);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof String[]))
        return null;
      String[] DBLogFileList = (String[])rtnData;
      return DBLogFileList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getDBLogFileAttributes. Gets the attributes associated with specified log file.
   *  The Hashtable returned looks like this
   * KEY = "NAME"   VALUE = String
   * KEY = "TOTAL_SIZE"   VALUE = Long
   * KEY = "FREE_SIZE"      VALUE = long
   * KEY = "DIRECTORY"   VALUE = String
   *
   * @return Hashtable containing the attributes of the specified log file.
   * @param hostName
   * @param dbType
   * @param dbName
   * @param logFileName
   *
   */
  public final Hashtable getDBLogFileAttributes(String hostName, String dbInst, String dbType, String dbName, String logFileName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getDBLogFileAttributes", sessionID);
    try
    {
      // All five values, including the log file name, must be present.
      if(Util.isEmpty(hostName) ||  Util.isEmpty(dbInst) || Util.isEmpty(dbType) || Util.isEmpty(dbName) || Util.isEmpty(logFileName))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("DB_INST", dbInst);
      reqData.put("DB_TYPE", dbType);
      reqData.put("DB_NAME", dbName);
      reqData.put("LOG_NAME", logFileName);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable))
        return null;
      Hashtable DBLogFileAttributeList = (Hashtable)rtnData;
      return DBLogFileAttributeList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getDBTablespaces. Gets the list of tablespaces associated with specified Database.
   * @return String[] names of the tablespaces associated with specified Database
   * @param hostName
   * @param dbType
   * @param dbName
   *
   */
  public final String[] getDBTablespaces(String hostName, String dbInst, String dbType, String dbName) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getDBTablespaces", sessionID);
    try
    {
      // All four names are required. If any one is empty, the method returns null.
      if(Util.isEmpty(hostName) ||  Util.isEmpty(dbInst) || Util.isEmpty(dbType) || Util.isEmpty(dbName))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("DB_INST", dbInst);
      reqData.put("DB_TYPE", dbType);
      reqData.put("DB_NAME", dbName);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof String[]))
        return null;
      String[] DBTblSpcList = (String[])rtnData;
      return DBTblSpcList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getDBTablespaceAttributes. Gets information associated with specified Database Tablespace.
   *  The Hashtable returned looks like this
   * KEY = "DB_TBLSPC"   VALUE = String
   * KEY = "DB_NAME"   VALUE = String
   * KEY = "DB_INST"      VALUE = String
   * KEY = "DB_VERSION"   VALUE = String
   * KEY = "DB_TYPE"  VALUE = String
   * KEY = "DB_TBLSPC_TYPE"  VALUE = String
   * KEY = "DB_VOL_TYPE"   VALUE = String
   * KEY = "DB_MIN_DATA_FILES"      VALUE = Short
   * KEY = "DB_MAX_DATA_FILES"      VALUE = Short
   * KEY = "DB_DATA_FILE_SIZE"  VALUE = String
   * KEY = "DB_SIZE"  VALUE = Long
   * KEY = "FREE_SIZE"   VALUE = Long
   *
   * @return Hashtable attributes of the specified Database Tablespace
   * @param hostName
   * @param dbType
   * @param dbName
   * @param dbTblSpc
   *
   */
  public final Hashtable getDBTablespaceAttributes(String hostName, String dbInst, String dbType, String dbName, String dbTblSpc) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getDBTablespaceAttributes", sessionID);
    try
    {
      // All five values, including the tablespace, must be present.
      if(Util.isEmpty(hostName) ||  Util.isEmpty(dbInst) ||  Util.isEmpty(dbType) || Util.isEmpty(dbName) || Util.isEmpty(dbTblSpc))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("DB_INST", dbInst);
      reqData.put("DB_TYPE", dbType);
      reqData.put("DB_NAME", dbName);
      reqData.put("DB_TBLSPC", dbTblSpc);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable))
        return null;
      Hashtable DBTablespaceAttributeList = (Hashtable)rtnData;
      return DBTablespaceAttributeList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getDataFiles. Gets the list of files associated with specified Database Tablespace in String array form.
   * @return String[] containing the names of the files associated with specified Database Tablespace
   * @param hostName
   * @param dbType
   * @param dbName
   * @param dbTblSpc
   *
   */
  public final String[] getDataFiles(String hostName, String dbInst, String dbType, String dbName, String dbTblSpc) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getDataFiles", sessionID);
    try
    {
      // All five values, including the tablespace, must be present.
      if(Util.isEmpty(hostName) ||  Util.isEmpty(dbInst) ||  Util.isEmpty(dbType) || Util.isEmpty(dbName) || Util.isEmpty(dbTblSpc))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("DB_INST", dbInst);
      reqData.put("DB_TYPE", dbType);
      reqData.put("DB_NAME", dbName);
      reqData.put("DB_TBLSPC", dbTblSpc);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof String[]))
        return null;
      String[] DataFileList = (String[])rtnData;
      return DataFileList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * getDataFileAttributes. Gets information associated with specified Data File.
   *  The Hashtable returned looks like this
   * KEY = "DB_DATA_FILE"   VALUE = String
   * KEY = "DB_TBLSPC"   VALUE = String
   * KEY = "DATA_FILE_DIR"      VALUE = String
   * KEY = "DB_NAME"   VALUE = String
   * KEY = "DB_INST"  VALUE = String
   * KEY = "DB_TYPE"  VALUE = String
   * KEY = "DB_VOL_TYPE"   VALUE = String
   * KEY = "DB_DATA_FILE_SIZE"      VALUE = String
   * KEY = "DB_SIZE"      VALUE = Long
   * KEY = "FREE_SIZE"      VALUE = Long
   *
   * @return Hashtable attributes of the specified Data File
   * @param hostName
   * @param dbType
   * @param dbName
   * @param dbTblSpc
   * @param dbDataFile
   *
   */
  public final Hashtable getDataFileAttributes(String hostName, String dbInst, String dbType, String dbName, String dbTblSpc, String dbDataFile) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getDataFileAttributes", sessionID);
    try
    {
      // The tablespace is not among the values that must be present. It is still put into the
      // request below when it is empty, but left out when it is null.
      if(Util.isEmpty(hostName) ||  Util.isEmpty(dbInst) ||  Util.isEmpty(dbType) || Util.isEmpty(dbName) || Util.isEmpty(dbDataFile))
        return null;
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", hostName);
      reqData.put("DB_INST", dbInst);
      reqData.put("DB_TYPE", dbType);
      reqData.put("DB_NAME", dbName);
      if (dbTblSpc != null)
        reqData.put("DB_TBLSPC", dbTblSpc);
      reqData.put("DB_DATA_FILE", dbDataFile);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable))
        return null;
      Hashtable DataFileAttributeList = (Hashtable)rtnData;
      return DataFileAttributeList;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * extendFileSystem.
   * @param host host on which file system to be extended exists
   * @param fileSystem name of file system to be extended
   * @param amt amount to be extended in bytes
   */
  public final void extendFileSystem(String host, String fileSystem, long amt) throws ExecutionException
  {
    // Check privilege
    CommUtil.UserData userData = (CommUtil.UserData) instanceTable.get(myID);
    if (userData == null)
      throw new ExecutionException((short) 6);
    // The privilege check comes before any input check, so a non-admin gets error 22 even when the
    // arguments are invalid.
    boolean isAdmin = false;
    isAdmin = userData.getIsAdmin();
    if (!isAdmin)
    {
      // Error 22 is raised outside the try block, so it reaches the caller directly.
      throw new ExecutionException((short) 22);
    }
    Request request = new Request();
    CommUtil.buildRequest(request,"extendFS", sessionID);
    short retCode = 0;
    try
    {
      // Input errors use fixed codes: 39 for the host, 34 for the file system and 35 for the
      // amount. They are rethrown as ExecutionException with the same number.
      if(Util.isEmpty(host))
        throw new DataException((short) 39);
      if(Util.isEmpty(fileSystem))
        throw new DataException((short) 34);
      // Zero is rejected along with negative amounts; only a positive byte count is sent.
      if(amt <= 0)
        throw new DataException((short) 35);

      // determine whether file system is extensible
      Hashtable ht = getFileSystemAttributes(host, fileSystem);
      // When no attributes come back, the extend request is still sent. Only an explicit false
      // blocks it, with error 10.
      if (ht != null)
      {
        Boolean isExtensible = (Boolean)ht.get("IS_EXTENSIBLE");
        if (!isExtensible.booleanValue())
          throw new DataException((short) 10);
      }
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", host);
      reqData.put("FS_NAME", fileSystem);
      // The amount goes to the server as a Long in bytes. For example, 1073741824 asks for 1 GiB.
      reqData.put("FS_AMT_TO_EXTEND", new Long(amt));
      Response response = doRequest(request);
      // The reply carries no data. Only the error check in processResponse matters here.
      CommUtil.processResponse(response);
    }
    catch(APIException ex)
    {
      throw new ExecutionException(ex.getErrorNumber());
    }
  }

  /**
   * extendFileSystemOntoLUNs. Extend the specified file system on specified LUNS with an additional amount of
   * space equal to 'amt'.  This may result in the creation of additional managed volumes.
   * @param host
   * @param fileSystem
   * @param amt amount to be extended in bytes
   * @param luns
   */
  public final void extendFileSystemOntoLUNs(String host, String fileSystem, long amt, String[] luns) throws
      ExecutionException
  {
    // Check privilege
    CommUtil.UserData userData = (CommUtil.UserData) instanceTable.get(myID);
    if (userData == null)
      throw new ExecutionException((short) 6);
    // The caller must be an admin, checked on the user data stored for this instance at sign on.
    boolean isAdmin = false;
    isAdmin = userData.getIsAdmin();
    if (!isAdmin)
    {
      throw new ExecutionException((short) 22);
    }
    Request request = new Request();
    CommUtil.buildRequest(request,"extendFSOntoLUNs", sessionID);
    short retCode = 0;
    try
    {
      if(Util.isEmpty(host))
        throw new DataException((short) 39);
      if(Util.isEmpty(fileSystem))
        throw new DataException((short) 34);
      // Code 37 is raised both for a null LUN list and for an empty one.
      if(luns == null || luns.length == 0)
        throw new DataException((short) 37);
      // The LUN list is checked before the amount, so when both are bad the error is 37.
      if(amt <= 0)
        throw new DataException((short) 35);
      // determine whether file system is extensible
      Hashtable ht = getFileSystemAttributes(host, fileSystem);
      // When no attributes come back, the extend request is still sent. Only an explicit false
      // blocks it, with error 10.
      if (ht != null)
      {
        Boolean isExtensible = (Boolean)ht.get("IS_EXTENSIBLE");
        if(!isExtensible.booleanValue())
        {
          throw new DataException((short) 10);
        }
      }
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", host);
      reqData.put("FS_NAME", fileSystem);
      // The array is put into the request as it is; the caller should not change it until the call
      // returns.
      reqData.put("LUNS_TO_ADD", luns);
      reqData.put("FS_AMT_TO_EXTEND", new Long(amt));
      Response response = doRequest(request);
      CommUtil.processResponse(response);
    }
    catch(APIException ex)
    {
      throw new ExecutionException(ex.getErrorNumber());
    }
  }

  /**
   * extendVolumeGroup. Extends the volume group of the specified file system onto the specified
   * LUNs.
   * @param host
   * @param fileSystem
   * @param luns
   */
  public final void extendVolumeGroup(String host, String fileSystem, String[] luns) throws ExecutionException
  {
    // Check privilege
    CommUtil.UserData userData = (CommUtil.UserData) instanceTable.get(myID);
    if (userData == null)
      throw new ExecutionException((short) 6);
    // The caller must be an admin, checked on the user data stored for this instance at sign on.
    boolean isAdmin = false;
    isAdmin = userData.getIsAdmin();
    if (!isAdmin)
    {
      throw new ExecutionException((short) 22);
    }
    Request request = new Request();
    CommUtil.buildRequest(request,"extendVG", sessionID);
    short retCode = 0;
    try
    {
      if(Util.isEmpty(host))
        throw new DataException((short) 39);
      if(Util.isEmpty(fileSystem))
        throw new DataException((short) 34);
      // No amount is sent here. Extending the volume group only adds LUNs.
      if(luns == null || luns.length == 0)
        throw new DataException((short) 37);
      // determine whether file system is extensible
      Hashtable ht = getFileSystemAttributes(host, fileSystem);
      // When no attributes come back, the request is still sent.
      if (ht != null)
      {
        Boolean isExtensible = (Boolean)ht.get("IS_EXTENSIBLE");
        if(!isExtensible.booleanValue())
        {
          throw new DataException((short) 10);
        }
      }
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", host);
      reqData.put("FS_NAME", fileSystem);
      reqData.put("LUNS_TO_ADD", luns);
      Response response = doRequest(request);
      CommUtil.processResponse(response);
    }
    catch(APIException ex)
    {
      throw new ExecutionException(ex.getErrorNumber());
    }
  }

  /**
   * queryLUNRequirements. Determines the number of LUNs required and their characteristics if a
   * file system on the specified host is extended by a quantity of 'amt' bytes.
   * The Hashtable Structure looks like this:
   * KEY = "NUM_LUNS_REQ"	VALUE= Integer
   * KEY = "LUN_SZ_REQ"	VALUE= Long
   *
   * @param host host on which file system exists
   * @param fileSystem file system which to extend
   * @param amt quantity by which file system is to be extended in bytes
   * @return Hashtable containing above key-value pairs
   */
  public final Hashtable queryLUNRequirements(String host, String fileSystem, long amt) throws DataException
  {
    // This is read-only, so there is no admin check. The same input codes as the extend methods
    // apply and are rethrown as DataException.
    Request request = new Request();
    CommUtil.buildRequest(request,"queryLUNReqs", sessionID);
    Hashtable ht = null;
    try
    {
      if(Util.isEmpty(host))
        throw new DataException((short) 39);
      if(Util.isEmpty(fileSystem))
        throw new DataException((short) 34);
      if(amt <= 0)
        throw new DataException((short) 35);
      // determine whether file system is extensible
      Hashtable fs = getFileSystemAttributes(host, fileSystem);
      // A file system that is not extensible gives error 10 before the server is asked.
      if (fs != null)
      {
        Boolean isExtensible = (Boolean)fs.get("IS_EXTENSIBLE");
        if(!isExtensible.booleanValue())
        {
          throw new DataException((short) 10);
        }
      }
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", host);
      reqData.put("FS_NAME", fileSystem);
      reqData.put("FS_AMT_TO_EXTEND", new Long(amt));
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      // A reply of another type gives null.
      if (!(rtnData instanceof Hashtable))
        return ht;
      ht = (Hashtable)rtnData;
      return ht;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   *  getMaxLogicalVolumeSize. Returns the maximum size in bytes of a logical volume that would be created
   * to extend this file system. Throws a DataException if this file system is not extensible.
   * @param host host on which file system exists
   * @param fileSystem name of file system to extend
   * @return long max size of logical volume that would be created to extend fs, 0 if the server returns no size.
   */
  public final long getMaxLogicalVolumeSize(String host, String fileSystem) throws DataException
  {
    // This is read-only, so there is no admin check, and no amount is needed.
    Request request = new Request();
    CommUtil.buildRequest(request,"getMaxLVSize", sessionID);
    long maxLVSize = 0;
    try
    {
      if(Util.isEmpty(host))
        throw new DataException((short) 39);
      if(Util.isEmpty(fileSystem))
        throw new DataException((short) 34);
      // determine whether file system is extensible
      Hashtable fs = getFileSystemAttributes(host, fileSystem);
      if (fs != null)
      {
        Boolean isExtensible = (Boolean)fs.get("IS_EXTENSIBLE");
        if(!isExtensible.booleanValue())
          throw new DataException((short) 10);
      }
      Hashtable reqData = (Hashtable) request.requestData;
      reqData.put("HOST_NAME", host);
      reqData.put("FS_NAME", fileSystem);
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      // Any reply that is not a Long leaves the result at 0, so 0 also means that no size was
      // returned.
      if (rtnData instanceof Long)
      {
        Long lng = (Long)rtnData;
        maxLVSize = lng.longValue();
      }
      return maxLVSize;
    }
    catch(APIException ex)
    {
      throw new DataException(ex.getErrorNumber());
    }
  }

  /**
   * quiesceDB
   * @param hostName
   * @param dbType
   * @param dbInst
   *
   */
  public final void quiesceDB(String hostName, String dbType, String dbInst, String dbName) throws DataException, ExecutionException
  {
    Request request = new Request();
    short retCode = 0;
    int rc = 0;
    CommUtil.buildRequest(request,"quiesceDB", sessionID);
    // The type is checked against the one supported entry before the emptiness checks. A wrong
    // type therefore gives error 12 even when the host is empty; an empty type also ends in 12
    // below.
    if (!Util.isEmpty(dbType) && !dbType.equals(APIConstants.DB_TYPES[3]))
      throw new DataException((short) 12);
    if(Util.isEmpty(hostName))
      throw new DataException((short) 39);
    if(Util.isEmpty(dbName))
      throw new DataException((short) 50);
    if(Util.isEmpty(dbType))
      throw new DataException((short) 12);
    if(Util.isEmpty(dbInst))
      throw new DataException((short) 51);

    // The parameters are filled in before the instance lookup. The lookup uses its own request, so
    // this one is sent only after the version check passes.
    Hashtable reqData = (Hashtable) request.requestData;
    reqData.put("HOST_NAME", hostName);
    reqData.put("DB_INST", dbInst);
    reqData.put("DB_TYPE", dbType);
    reqData.put("DB_NAME", dbName);
    try
    {
      // Any failure of this lookup arrives as DataException 59 and is rethrown as
      // ExecutionException 59.
      Hashtable dbInfo = getAllDBInstanceAttributes(hostName, dbInst, dbType);
      String dbVersion = null;
      if (dbInfo == null)
      {
        // No attributes for the instance gives error 53.
        throw new ExecutionException((short) 53);
      }
      else
      {
        dbVersion = (String)dbInfo.get("DB_VERSION");
        // Only these two exact version strings are accepted; any other value gives error 52.
        if(!dbVersion.equals("08.01.0000") &&  !dbVersion.equals("07.01.0000"))
        {
          throw new ExecutionException((short) 52);
        }
      }
      // The user and password come from the server's own instance attributes, not from the caller.
      // They are passed on as received.
      String dbUser = (String)dbInfo.get("DB_USER");
      String dbPassword = (String)dbInfo.get("DB_PASSWORD");
      reqData.put("DB_VERSION", dbVersion);
      reqData.put("DB_USER", dbUser);
      reqData.put("DB_PASSWORD", dbPassword);
      Response response = doRequest(request);
      CommUtil.processResponse(response);
    }
    catch(APIException ex)
    {
      throw new ExecutionException(ex.getErrorNumber());
    }
  }

  /**
   * resumeDB
   * @param hostName
   * @param dbType
   * @param dbInst
   *
   */
  public final void resumeDB(String hostName, String dbType, String dbInst, String dbName) throws DataException, ExecutionException
  {
    Request request = new Request();
    short retCode = 0;
    int rc = 0;
    CommUtil.buildRequest(request,"resumeDB", sessionID);
    // Unlike quiesceDB, a wrong type here throws ExecutionException 12, while an empty type below
    // throws DataException 12.
    if (!Util.isEmpty(dbType) && !dbType.equals(APIConstants.DB_TYPES[3]))
      throw new ExecutionException((short) 12);
    if(Util.isEmpty(hostName))
      throw new DataException((short) 39);
    if(Util.isEmpty(dbName))
      throw new DataException((short) 50);
    if(Util.isEmpty(dbType))
      throw new DataException((short) 12);
    if(Util.isEmpty(dbInst))
      throw new DataException((short) 51);

    // The parameters are filled in before the lookup; the request is sent only after the version
    // check passes.
    Hashtable reqData = (Hashtable) request.requestData;
    reqData.put("HOST_NAME", hostName);
    reqData.put("DB_INST", dbInst);
    reqData.put("DB_TYPE", dbType);
    reqData.put("DB_NAME", dbName);
    try
    {
      // Any failure of this lookup arrives as DataException 59 and is rethrown as
      // ExecutionException 59.
      Hashtable dbInfo = getAllDBInstanceAttributes(hostName, dbInst, dbType);
      String dbVersion = null;
      if (dbInfo == null)
      {
	throw new ExecutionException((short) 53);
      }
      else
      {
	dbVersion = (String)dbInfo.get("DB_VERSION");
	// The same two version strings as in quiesceDB are accepted; any other value gives error 52.
	if(!dbVersion.equals("08.01.0000") &&  !dbVersion.equals("07.01.0000"))
	{
          throw new ExecutionException((short) 52);
	}
      }
      // The credentials come from the instance attributes returned by the server.
      String dbUser = (String)dbInfo.get("DB_USER");
      String dbPassword = (String)dbInfo.get("DB_PASSWORD");
      reqData.put("DB_VERSION", dbVersion);
      reqData.put("DB_USER", dbUser);
      reqData.put("DB_PASSWORD", dbPassword);
      Response response = doRequest(request);
      CommUtil.processResponse(response);
    }
    catch(APIException ex)
    {
      throw new ExecutionException(ex.getErrorNumber());
    }
  }

  /**
   * This fetches the full instance attributes, including the user and password used by quiesceDB
   * and resumeDB. Unlike the public getters it does no input checks, because its callers have
   * already made them.
   */
  private final Hashtable getAllDBInstanceAttributes(String hostName, String dbInst, String dbType) throws DataException
  {
    Request request = new Request();
    CommUtil.buildRequest(request,"getAllDBInstanceAttributes", sessionID);
    Hashtable reqData = (Hashtable) request.requestData;
    reqData.put("HOST_NAME", hostName);
    reqData.put("DB_INST", dbInst);
    reqData.put("DB_TYPE", dbType);
    try
    {
      Response response = doRequest(request);
      Object rtnData = CommUtil.processResponse(response);
      if (!(rtnData instanceof Hashtable))
        return null;
      Hashtable DBInstanceAttributeList = (Hashtable)rtnData;
      return DBInstanceAttributeList;
    }
    catch(APIException ex)
    {
      // The server's error number is replaced by 59, so callers cannot tell the underlying causes
      // apart.
      throw new DataException((short) 59);
    }
  }
}

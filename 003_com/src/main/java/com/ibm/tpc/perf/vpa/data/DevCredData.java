package com.ibm.tpc.perf.vpa.data;

import java.io.Serializable;

/**
 * Represents a set of device credentials and status.
 * A credential object contains the information required to gain
 * access to the device and status information about the communication
 * status between the system and the device.
**/
public class DevCredData implements Cloneable, Comparable, Serializable
{
   /** This device is an ESS.
       Rather than a hex code, this is essentially an enumeration from 0 to n. **/
   public static final short DEVTYPE_ESS = 0;

   /** This device is an SVC.
       Rather than a hex code, this is essentially an enumeration from 0 to n. **/
   public static final short DEVTYPE_SVC = 1;

   /** This device is a SAN File System.
       Rather than a hex code, this is essentially an enumeration from 0 to n. **/
   public static final short DEVTYPE_SFS = 2;


   /** The credentials for this device have not been validated.
       Rather than a hex code, this is essentially an enumeration from 0 to n. **/
   public static final short STATUS_UNVALIDATED     = 0;

   /** The server address and login username and password for this device were validated. **/
   public static final short STATUS_VALIDATED       = 1;

   /** The server address specified for this device was malformed. **/
   public static final short STATUS_BAD_ADDR_OR_PORT = 2;

   /** The specified IP address / host name for this device is unknown. **/
   public static final short STATUS_HOST_UNKNOWN    = 3;

   /** A network error occurred trying to communicate with this device. **/
   public static final short STATUS_NETWORK_ERR     = 4;

   /** A connect failure occurred when trying to communicate with this device. **/
   public static final short STATUS_CONNECT_ERR     = 5;

   /** The device returned a bad HTTP status code. **/
   public static final short STATUS_HTTP_ERR        = 6;

   /** The server returned an invalid response. **/
   public static final short STATUS_BAD_RESPONSE    = 7;

   /** The device is in a bad error state. **/
   public static final short STATUS_BAD_DEV_STATE    = 8;

   /** User authentication failed on the corresponding device. **/
   public static final short STATUS_AUTH_FAILED      = 9;

   /** The status for this device is unknown. **/
   public static final short STATUS_UNKNOWN          = 10;



   /** This array contains the human-readable text corresponding
       to each of the device type constants.
       The constants may be used as the index into this array to retrieve the corresponding text. **/
   private static final String[] DEVTYPE_TXT = new String[] {"ESS", "SVC", "SFS"};


   /** Identifies the device represented by this data. **/
   private String strDeviceId;

   /** Identifies the type of device represented by this credential object. **/
   private short sDeviceType;

   /** This is the set of credentials for the device. **/
   private String strPrimaryAddr;
   /**
    * The secondary address and port are optional: a null address or a port of 0 means there is no
    * secondary connection.
    */
   private String strSecondaryAddr;
   private int iPrimaryPort;
   private int iSecondaryPort;
   private String strUsername;
   private String strPassword;

   /** This is the validity status of the current credentials. **/
   private short sPrimaryStatus;
   private short sSecondaryStatus;
   
   /** Represents a short description of the validity status of the primary and secondary connections. **/
   private String strStatus1, strStatus2;

   /** Indicates whether or not the password is obscured. **/
   private boolean bObscured;

   /** The serial version UID for the class. **/
   static final long serialVersionUID = 1378292010353127364L;
   
   
   
   /**
    * Create the credentials and status for the specified device.
    *
    * @param strDevId      An identifier for the device.
    * @param sDevType      Identifies the type of device represented by this credential object.
    * @param strPrimAddr   A connection address represented in an ESS service-dependent string (as required by the ESS service).
    * @param strSecAddr    A secondary connection address represented in an ESS service-dependent string (as required by the ESS service).
    * @param iPrimPort     The primary port number of the server.
    * @param iSecPort      The secondary port number of the server.
    * @param strUser       The username for connecting to this device.
    * @param strPwd        The password for connecting to this device.
    * @see #setDeviceId(java.lang.String)
    * @see #setDeviceType(short)
    * @see #setPrimaryAddr(java.lang.String)
    * @see #setSecondaryAddr(java.lang.String)
    * @see #setPrimaryPort(int)
    * @see #setSecondaryPort(int)
    * @see #setUsername(java.lang.String)
    * @see #setPassword(java.lang.String)
   **/
   public DevCredData(String strDevId, short sDevType, String strPrimAddr, String strSecAddr, int iPrimPort, int iSecPort, String strUser, String strPwd)
   {
      // Each setter checks its own argument, so a bad value throws IllegalArgumentException from
      // the constructor. A null device ID or primary address throws NullPointerException on its
      // length check.
      setDeviceId(strDevId);
      setDeviceType(sDevType);
      setPrimaryAddr(strPrimAddr);
      setSecondaryAddr(strSecAddr);
      setPrimaryPort(iPrimPort);
      setSecondaryPort(iSecPort);
      setUsername(strUser);
      setPassword(strPwd);

      // A new credential always starts unvalidated with no status text on both connections, and
      // with the password in plain text.
      setPrimaryStatus(STATUS_UNVALIDATED);
      setSecondaryStatus(STATUS_UNVALIDATED);
      setPrimaryStatusMsg(null);
      setSecondaryStatusMsg(null);
      bObscured = false;
   }
   
   
   
   /**
    * The copy constructor that creates an exact copy
    * of an existing device credential object.
    *
    * @param dcdObj     The credential object to copy.
   **/
   public DevCredData(DevCredData dcdObj)
   {
      this.strDeviceId = dcdObj.strDeviceId;
      this.sDeviceType = dcdObj.sDeviceType;
      this.strPrimaryAddr = dcdObj.strPrimaryAddr;
      this.strSecondaryAddr = dcdObj.strSecondaryAddr;
      this.iPrimaryPort = dcdObj.iPrimaryPort;
      this.iSecondaryPort = dcdObj.iSecondaryPort;
      this.strUsername = dcdObj.strUsername;
      this.strPassword = dcdObj.strPassword;
      this.sPrimaryStatus = dcdObj.sPrimaryStatus;
      this.sSecondaryStatus = dcdObj.sSecondaryStatus;
      this.strStatus1 = dcdObj.strStatus1;
      this.strStatus2 = dcdObj.strStatus2;
      this.bObscured = dcdObj.bObscured;
   }

   
   
   /**
    * Gets the device ID for this credential.
    *
    * @return The device ID.
   **/
   public final String getDeviceId()
   {
      return strDeviceId;
   }

   
   
   /**
    * Gets the device type for this credential object.
    *
    * @return The device type value.
   **/
   public final short getDeviceType()
   {
      return sDeviceType;
   }

   
   
   /**
    * Gets the human-readable text corresponding to this credentials
    * device type code.
    *
    * @return The device type text string.
   **/
   public final String getDeviceTypeString()
   {
      // The device type indexes DEVTYPE_TXT directly; setDeviceType allows only 0 to 2, which
      // keeps the index in range.
      return DEVTYPE_TXT[sDeviceType];
   }

   
   
   /**
    * Gets the connection address for this credential, represented in an ESS
    * service-dependent string as required by the respective ESS service.
    *
    * @return The connection address.
   **/
   public final String getPrimaryAddr()
   {
      return strPrimaryAddr;
   }
   
   
   
   /**
    * Gets the secondary connection address for this credential, represented in an ESS
    * service-dependent string as required by the respective ESS service.
    *
    * @return The secondary connection address.
   **/
   public final String getSecondaryAddr()
   {
      return strSecondaryAddr;
   }
   
   
   
   /**
    * Gets the primary port number of the server to which this credential record connects.
    *
    * @return The port number.
   **/
   public final int getPrimaryPort()
   {
      return iPrimaryPort;
   }

   
   
   /**
    * Gets the secondary port number of the server to which this credential record connects.
    *
    * @return The port number.
   **/
   public final int getSecondaryPort()
   {
      return iSecondaryPort;
   }

   
   
   /**
    * Gets the username for this credential for connecting to the respective device.
    *
    * @return The username.
   **/
   public final String getUsername()
   {
      return strUsername;
   }

   
   
   /**
    * Gets the password for this credential for connecting to the respective device.
    *
    * @return The password.
   **/
   public final String getPassword()
   {
      return strPassword;
   }

   
   
   /**
    * Indicates whether or not the password is in an obscured state.
    *
    * @return <code>true</code> if the password is in an obscured state,
    * <code>false</code> if the password is in the plain-text state.
    * @see #obscurePassword()
   **/
   public final boolean isPasswordObscured()
   {
      return bObscured;
   }

   
   
   /**
    * Gets the validity status of the current credentials for the respective primary connector.
    *
    * @return The current credential status code.
   **/
   public final short getPrimaryStatus()
   {
      return sPrimaryStatus;
   }


   
   /**
    * Gets the validity status of the current credentials for the respective secondary connector.
    *
    * @return The current credential status code.
   **/
   public final short getSecondaryStatus()
   {
      return sSecondaryStatus;
   }


   
   /**
    * Gets the status message text for the primary connector.
    *
    * @return The current credential status message text.
   **/
   public final String getPrimaryStatusMsg()
   {
      return strStatus1;
   }


   
   /**
    * Gets the status message text for the secondary connector.
    *
    * @return The current credential status message text.
   **/
   public final String getSecondaryStatusMsg()
   {
      return strStatus2;
   }


   
   /**
    * Sets the device ID for this credential.
    *
    * @param strNewId   The new device ID.
    *
    * @exception IllegalArgumentException If the device ID exceeds the defined maximum string length (64 characters).
    * @exception IllegalArgumentException If the given ID contains invalid characters.
    * @see ConfigHelper#validateEssId(java.lang.String)
   **/
   public synchronized void setDeviceId(String strNewId)
   {
      // The length check runs before ConfigHelper.validateEssId, so IDs longer than 64 characters
      // are rejected before any format check.
      if(strNewId.length() > 64)
         throw new IllegalArgumentException("The specified device ID(" + strNewId + ") exceeds the maximum allowed string length (64).");

      ConfigHelper.validateEssId(strNewId);
      strDeviceId = strNewId;
   }


   
   /**
    * Sets the device type for this credential object.
    *
    * @param sNewType   The new device type value.
    *
    * @exception IllegalArgumentException If the new type does not match one of the defined device type constants.
   **/
   public synchronized void setDeviceType(short sNewType)
   {
      // Only the three DEVTYPE_ constants are accepted, which matches the length of DEVTYPE_TXT.
      if((sNewType != DEVTYPE_ESS) && (sNewType != DEVTYPE_SVC) && (sNewType != DEVTYPE_SFS))
         throw new IllegalArgumentException("The specified device type(" + sNewType + ") is invalid.");
      
      sDeviceType = sNewType;
   }


   
   /**
    * Sets the primary connection address for this credential.
    *
    * @param strNewAddr  The new connection address represented in an ESS service-dependent string (as required by the ESS service).
    *
    * @exception IllegalArgumentException If the address string exceeds the defined maximum string length (256 characters).
   **/
   public synchronized void setPrimaryAddr(String strNewAddr)
   {
      // Unlike the secondary address, the primary address may not be null; a null value throws
      // NullPointerException here.
      if(strNewAddr.length() > 256)
         throw new IllegalArgumentException("The specified address (" + strNewAddr + ") exceeds the maximum allowed string length (256).");

      strPrimaryAddr = strNewAddr;
   }
   
   
   
   /**
    * Sets the secondary connection address for this credential.
    *
    * @param strNewAddr  The new secondary connection address represented in an ESS service-dependent string (as required by the ESS service),
    * or <code>null</code> to clear the secondary address.
    *
    * @exception IllegalArgumentException If the address string exceeds the defined maximum string length (256 characters).
   **/
   public synchronized void setSecondaryAddr(String strNewAddr)
   {
      if(strNewAddr != null && strNewAddr.length() > 256)
         throw new IllegalArgumentException("The specified address (" + strNewAddr + ") exceeds the maximum allowed string length (256).");

      strSecondaryAddr = strNewAddr;
   }
   
   
   
   /**
    * Sets the primary TCP port number at which the server can be reached.
    *
    * @param iNewPort   The new TCP port number.
    *
    * @exception IllegalArgumentException If the given port is invalid.
   **/
   public synchronized void setPrimaryPort(int iNewPort)
   {
      // The primary port must be between 1 and 65535; 0 is rejected here, though the secondary
      // port allows it.
      if((iNewPort <= 0) || (iNewPort >= 65536))
         throw new IllegalArgumentException("The specified port number (" + iNewPort + ") is invalid.");
      
      iPrimaryPort = iNewPort;
   }

   
   
   /**
    * Sets the secondary TCP port number at which the server can be reached.
    *
    * @param iNewPort   The new TCP port number, or zero to clear the secondary port.
    *
    * @exception IllegalArgumentException If the given port is invalid.
   **/
   public synchronized void setSecondaryPort(int iNewPort)
   {
      // Zero is allowed here and means there is no secondary port; the upper limit is 65535, as
      // for the primary port.
      if((iNewPort < 0) || (iNewPort >= 65536))
         throw new IllegalArgumentException("The specified port number (" + iNewPort + ") is invalid.");
      
      iSecondaryPort = iNewPort;
   }

   
   
   /**
    * Sets the username for this credential for connecting to the respective device.
    *
    * @param strNewUser  The new username, or <code>null</code> to clear the credentials.
    *
    * @exception IllegalArgumentException If the username exceeds the defined maximum string length (64 characters).
   **/
   public synchronized void setUsername(String strNewUser)
   {
      if((strNewUser != null) && (strNewUser.length() > 64))
         throw new IllegalArgumentException("The specified username (" + strNewUser + ") exceeds the maximum allowed string length (64).");

      strUsername = strNewUser;
   }


   
   /**
    * Sets the password for this credential for connecting to the respective device.
    *
    * @param strNewPwd The new password, or <code>null</code> to clear the credentials.
    *
    * @exception IllegalArgumentException If the password exceeds the defined maximum string length (64 characters).
    *
    * @see #obscurePassword()
   **/
   public synchronized void setPassword(String strNewPwd)
   {
      // The password is not included in the exception message, unlike the username.
      if((strNewPwd != null) && (strNewPwd.length() > 64))
         throw new IllegalArgumentException("The specified password exceeds the maximum allowed string length (64).");

      strPassword = strNewPwd;
      // Setting any password, including null, clears the obscured flag, since the stored value is
      // now the real one.
      bObscured = false;
   }


   
   /**
    * Replaces the password with a placeholder and marks it as obscured.
   **/
   public synchronized void obscurePassword()
   {
      // The real password is overwritten and cannot be recovered from this object; a new one must
      // be set with setPassword.
      strPassword = "***";
      bObscured = true;
   }

   
   
   /**
    * Sets the primary status code for this device credential.
    *
    * @param sNewStatus   The new primary status code.
    * @exception IllegalArgumentException If the given status code is not valid.
   **/
   public synchronized void setPrimaryStatus(short sNewStatus)
   {
      // Status codes are consecutive from STATUS_UNVALIDATED (0) to STATUS_UNKNOWN (10), so a
      // range check covers every constant.
      if((sNewStatus < STATUS_UNVALIDATED) || (sNewStatus > STATUS_UNKNOWN))
         throw new IllegalArgumentException("The specified status code (" + sNewStatus + ") is invalid.");

      sPrimaryStatus = sNewStatus;
   }

   
   
   /**
    * Sets the secondary status code for this device credential.
    *
    * @param sNewStatus   The new secondary status code.
    * @exception IllegalArgumentException If the given status code is not valid.
   **/
   public synchronized void setSecondaryStatus(short sNewStatus)
   {
      if((sNewStatus < STATUS_UNVALIDATED) || (sNewStatus > STATUS_UNKNOWN))
         throw new IllegalArgumentException("The specified status code (" + sNewStatus + ") is invalid.");

      sSecondaryStatus = sNewStatus;
   }

   
   
   /**
    * Sets the primary status message text for this device credential.
    *
    * @param strNewMsg   The new primary status message text.
   **/
   public synchronized void setPrimaryStatusMsg(String strNewMsg)
   {
      strStatus1 = strNewMsg;
   }

   
   
   /**
    * Sets the secondary status message text for this device credential.
    *
    * @param strNewMsg   The new secondary status message text.
   **/
   public synchronized void setSecondaryStatusMsg(String strNewMsg)
   {
      strStatus2 = strNewMsg;
   }
   

   
   /**
    * Converts the given human-readable device type string to the corresponding
    * device type constant value.
    *
    * @param strType      The device type string.
    *
    * @return The corresponding device type value, as defined by the <code>DEVTYPE_</code> constants.
    * If the given string did not match a device type, then the value returned is -1.
   **/
   public static short mapDeviceType(String strType)
   {
      // -1 is returned for null or unmatched text. Matching is exact and case-sensitive against
      // "ESS", "SVC" and "SFS".
      short sRetVal = -1;
      
      if(strType != null)
      {
         for(int i = 0; i < DEVTYPE_TXT.length; i++)
         {
            if(strType.equals(DEVTYPE_TXT[i]))
            {
               // The array index is the device type constant, because DEVTYPE_TXT is ordered the
               // same way as the constants.
               sRetVal = (short)i;
               break;
            }
         }
      }
         
      return sRetVal;
   }


   
   /**
    * Checks to see if the specified credential object matches this credential object.
    * Two credential objects are considered to be equal if and only if their
    * device ID and device type identifiers are both equal.
    *
    * @param dcdObj       The other credential object to check.
    *
    * @return <code>true</code> if the two credential objects match, <code>false</code> otherwise.
   **/
   public boolean equals(Object dcdObj)
   {
      if(dcdObj instanceof DevCredData)
         return ((sDeviceType == ((DevCredData)dcdObj).sDeviceType) && strDeviceId.equals(((DevCredData)dcdObj).strDeviceId));
      else
         return false;
   }


   
   /**
    * Returns a hash code for this credential object, based on the same
    * device ID and device type identifiers that are used by <code>equals</code>.
    *
    * @return The hash code value.
   **/
   public int hashCode()
   {
      return (31 * sDeviceType) + strDeviceId.hashCode();
   }


   
   /**
    * Compares this credential with the specified device credential for order,
    * first by device type, then by device ID.
    *
    * @param dcdObj    The other credential to compare.
    *
    * @return A negative number, zero, or a positive number as this credential is
    * less than, equal to, or greater than the specified other credential.
   **/
   public int compareTo(Object dcdObj)
   {
      // Subtracting two shorts cannot overflow an int, so the sign of the difference gives the
      // order by device type.
      int iRet = sDeviceType - ((DevCredData)dcdObj).sDeviceType;
      if(iRet == 0)
         iRet = strDeviceId.compareTo(((DevCredData)dcdObj).strDeviceId);
      
      return iRet;
   }
   
   
   
   /**
    * Formats this credential device object as a human-readable string.
    *
    * @return The string representation.
   **/
   public String toString()
   {
      StringBuffer sb = new StringBuffer(256);
      
      sb.append(strDeviceId).append(',');
      if((sDeviceType < 0) || (sDeviceType >= DEVTYPE_TXT.length))
         sb.append("unknown,");
      else
         sb.append(getDeviceTypeString()).append(',');
      sb.append(strPrimaryAddr).append(':').append(iPrimaryPort).append(',');
      sb.append(strSecondaryAddr).append(':').append(iSecondaryPort).append(',');
      // The password is printed as stored: plain text unless obscurePassword was called first.
      sb.append(strUsername).append(',').append(strPassword).append(',');
      sb.append(bObscured ? "obscured" : "plaintext");

      for(int i = 1; i <= 2; i++)
      {
         short sTmp = (i == 1) ? sPrimaryStatus : sSecondaryStatus;

         sb.append(',');

         switch(sTmp)
         {
            // STATUS_UNKNOWN has no case of its own and prints "unknown" through the default
            // branch.
            case STATUS_BAD_ADDR_OR_PORT:    sb.append("malformedURL"); break;
            case STATUS_BAD_DEV_STATE:       sb.append("deviceErr"); break;
            case STATUS_BAD_RESPONSE:        sb.append("invalidResp"); break;
            case STATUS_AUTH_FAILED:         sb.append("authFailed"); break;
            case STATUS_CONNECT_ERR:         sb.append("connectErr"); break;
            case STATUS_HOST_UNKNOWN:        sb.append("unknownHost"); break;
            case STATUS_HTTP_ERR:            sb.append("badHTTPstatus"); break;
            case STATUS_NETWORK_ERR:         sb.append("unreachable"); break;
            case STATUS_UNVALIDATED:         sb.append("unvalidated"); break;
            case STATUS_VALIDATED:           sb.append("validated"); break;
            default:                         sb.append("unknown"); break;
         }
      }
      
      return sb.toString();
   }


   
   /**
    * Creates a duplicate copy of this credential object.
    * All of the fields in the returned object are precisely the same as the original.
    *
    * @return The copy of this credential object.
    *
    * @see java.lang.Object#clone()
   **/
   public Object clone()
   {
      DevCredData dcdNew = null;

      try
      {
         // All fields are Strings, primitives or a boolean, so the shallow copy from Object.clone
         // gives an independent credential.
         dcdNew = (DevCredData)super.clone();
      }
      catch(CloneNotSupportedException cnse)
      {
         // Should not ever happen
      }
      
      return dcdNew;
   }
   
}

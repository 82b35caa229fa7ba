package com.ibm.tpc.perf.vpa.data;

import java.io.IOException;

/**
 * This exception is encountered whenever an attempt to get or create a device data
 * object fails.
 * The error type, device ID and credential data report to the consumer
 * which device caused the error and why.
**/
public class DeviceCfgDataException extends IOException
{
   private short sErrorType;
   private String strDevId;
   private DevCredData dcdDevCred;
   private Exception excNested;
   
   /**
    * These codes choose the message that mapMsg builds; ERROR_DATABASE has no case there and gets
    * the generic "unknown error type" text.
    */
   public static final short ERROR_UNKNOWN    = 0;
   public static final short ERROR_NETWORK    = 1;
   public static final short ERROR_CONNECT    = 2;
   public static final short ERROR_COMMUNIC   = 3;
   public static final short ERROR_DEVICE     = 4;
   public static final short ERROR_DATABASE   = 5;
   
   static final long serialVersionUID = 4987331415020831892L;
   
   
   
   /**
    * The standard class constructor that creates the exception object.
    *
    * @param sType        The specific error code that specifies the exception type.
    * @param strId        The device ID for the device that causes the error.
    * @param dcdCredentials  The complete credential data for the device that caused the error.
    * @param excSource    The error cause.
    * @see #ERROR_UNKNOWN
    * @see #ERROR_NETWORK
    * @see #ERROR_CONNECT
    * @see #ERROR_COMMUNIC
    * @see #ERROR_DEVICE
    * @see #ERROR_DATABASE
   **/
   public DeviceCfgDataException(short sType, String strId, DevCredData dcdCredentials, Exception excSource)
   {
      // The message is built before the fields are set, so mapMsg is static and uses only its
      // arguments.
      super(mapMsg(sType, strId, dcdCredentials, excSource));
      sErrorType = sType;
      strDevId = strId;
      dcdDevCred = dcdCredentials;
      excNested = excSource;
   }
   
   
   
   /**
    * The standard class constructor that creates the exception object.
    * This constructor allows the message and error cause to be specified.
    *
    * @param sType        The specific error code that specifies the exception type.
    * @param strId        The device ID for the device that causes the error.
    * @param dcdCredentials  The complete credential data for the device that caused the error.
    * @param excSource    The error cause.
    * @param strMsg       The message describing the error.
    * @see #ERROR_UNKNOWN
    * @see #ERROR_NETWORK
    * @see #ERROR_CONNECT
    * @see #ERROR_COMMUNIC
    * @see #ERROR_DEVICE
    * @see #ERROR_DATABASE
   **/
   public DeviceCfgDataException(short sType, String strId, DevCredData dcdCredentials, Exception excSource, String strMsg)
   {
      super(strMsg);
      sErrorType = sType;
      strDevId = strId;
      dcdDevCred = dcdCredentials;
      excNested = excSource;
   }

   

   /**
    * Gets the specific error type code.
    * 
    * @return One of the {@link #ERROR_UNKNOWN}, {@link #ERROR_NETWORK},
    * {@link #ERROR_CONNECT}, {@link #ERROR_COMMUNIC}, {@link #ERROR_DEVICE}, or
    * {@link #ERROR_DATABASE} constants.
   **/
   public int getErrorType()
   {
      // The short code is widened to int here, even though the constants are declared as short.
      return sErrorType;
   }
   
   
   
   /**
    * Gets the device ID for the device that causes the error.
    *
    * @return The device ID.
   **/
   public String getDeviceId()
   {
      return strDevId;
   }


   
   /**
    * Gets the complete credential data for the device that caused the error.
    *
    * @return The credential and status data.
   **/
   public DevCredData getCredentials()
   {
      return dcdDevCred;
   }


   
   /**
    * Gets any nested exception for this exception.
    *
    * @return The wrapped exception, or <code>null</code> if there is none.
   **/
   public Exception getNestedException()
   {
      return excNested;
   }
   
   
   
   /**
    * Formats this exception object as a human-readable string.
    *
    * @return The string representation.
   **/
   public String toString()
   {
      String strRet = getClass().getName() + ": " + getMessage();
   
      // The cause is kept in its own field, not passed to the superclass, so it shows up only in
      // this toString and through getNestedException.
      if(excNested != null)
         strRet += "\n   Nested exception is: " + excNested.toString();
      
      return strRet;
   }
   
   
   
   /**
    * Maps a specific error type to a human-readable message string.
    * 
    * @param sType        The error type code.
    * @param strId        The device ID for the device that causes the error.
    * @param dcdCredentials  The complete credential data for the device that caused the error.
    * @param excSource    The error cause, whose message is appended if present.
    *
    * @return The message text; unmapped error types get a generic message naming the type.
   **/
   private static final String mapMsg(short sType, String strId, DevCredData dcdCredentials, Exception excSource)
   {
      String strRet = null;
      String strAddr = null;
      String strExc = "";

      // A null or empty device ID appears as "unknown" in the message; the field keeps the value
      // that was passed in.
      if((strId == null) || (strId.length() == 0))
         strId = "unknown";

      // The address is shown as "address:port", for example "host1:8080", or as "unknown" when
      // there are no credentials or no primary address.
      if((dcdCredentials == null) || (dcdCredentials.getPrimaryAddr() == null) || (dcdCredentials.getPrimaryAddr().length() == 0))
         strAddr = "unknown";
      else
         strAddr = dcdCredentials.getPrimaryAddr() + ":" + dcdCredentials.getPrimaryPort();
      
      // The cause's message is appended in parentheses only when it is non-empty, so a cause
      // without a message adds nothing.
      if((excSource != null) && (excSource.getMessage() != null) && (excSource.getMessage().length() > 0))
         strExc = " (" + excSource.getMessage() + ")";
      
      switch(sType)
      {
         // Device and communication errors leave the address out of the message; only connect and
         // network errors include it.
         case ERROR_DEVICE:    strRet = "The configuration data could not be retrieved for device \"" + strId + "\" due to a device error or " +
                                        " due to the device being offline." + strExc;
                               break;
         case ERROR_CONNECT:   strRet = "The configuration data could not be retrieved for device \"" + strId + "\" from address \"" + strAddr +
                                        "\" due to a connection failure." + strExc;
                               break;
         case ERROR_NETWORK:   strRet = "The configuration data could not be retrieved for device \"" + strId + "\" from address \"" + strAddr +
                                        "\" due to a network error." + strExc;
                               break;
         case ERROR_COMMUNIC:  strRet = "The configuration data could not be retrieved for device \"" + strId + "\" due to a communication " +
                                        "failure." + strExc;
                               break;
         case ERROR_UNKNOWN:   strRet = "The configuration data could not be retrieved for device \"" + strId + "\" due to an unknown error." + strExc;
                               break;
         default:              strRet = "An unknown error type was encountered: " + sType;
                               break;
      }
      
      return strRet;
   }

}

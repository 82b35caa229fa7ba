package com.ibm.tpc.perf.pdc;

/**
 * Container for performance data collection (PDC) result information.
 */
public class PdcResult
{
   /*
    *  Instance Variables
    */
   String strClientVer;
   String strServerVer;
   String strFirmwareVer;
   Object[] aobjData;

   /**
    * Constructor for collected and returnable data information.
    * 
    */
   public PdcResult() {}

   /**
    * Constructor for collected and returnable data information.
    * 
    *  @param clientVer
    *          The client's version information.
    *  @param serverVer
    *          The server's version information.
    *  @param firmwareVer
    *          The monitor's firmware version information.
    *  @param devName
    *          The device's name; not stored.
    *  @param data
    *          The collected data.
    */
   public PdcResult(String clientVer, String serverVer, String firmwareVer, String devName, Object[] data) 
   {
      strClientVer = clientVer;
      strServerVer = serverVer;
      strFirmwareVer = firmwareVer;
      // The array reference is kept as given, so later changes by the caller to its elements show
      // through getData().
      this.aobjData = data;
   }
   
   /**
    * Returns the client's version information.
    *                 
    *  @return A string containing the client's version information.
    */
   public String getClientVersion() 
   {
      return strClientVer;
   }

   /**
    * Returns the server's version information.
    *                 
    *  @return A string containing the server's version information.
    */
   public String getServerVersion() 
   {
      return strServerVer;
   }

   /**
    * Returns the firmware's version information.
    *                 
    *  @return A string containing the firmware's version information.
    */
   public String getFirmwareVersion() 
   {
      return strFirmwareVer;
   }

   /**
    * Returns the data array. 
    *                 
    *  @return The data array.
    */
   public Object[] getData() 
   {
      // Returns the stored array itself, so callers can modify its contents; null when no data was
      // set.
      return aobjData;
   }

   /**
    * Sets the client's version information.
    *  @param clientVer
    *          The client's version string.
    */
   public void setClientVersion(String clientVer) 
   {
      strClientVer = clientVer;
   }

   /**
    * Sets the server's version information.
    *  @param serverVer
    *          The server's version string.
    */
   public void setServerVersion(String serverVer) 
   {
      strServerVer = serverVer;
   }

   /**
    * Sets the firmware's version information.
    *  @param firmwareVer
    *          The firmware's version string.
    */
   public void setFirmwareVersion(String firmwareVer) 
   {
      strFirmwareVer = firmwareVer;
   }

   /**
    * Sets the data array.
    *  @param data
    *          The data array.
    */
   public void setData(Object[] data) 
   {
      aobjData = data;
   }
}

/*
 * Maps the text names that tasks pass in for data types, volume types, volume group types and
 * allocation methods to ESSNI option objects or integer codes, and computes byte sizes for a few
 * block and 3380 capacities. It also fetches an ESS, an extent pool or an LSS through the ESSNI
 * services, and finds an HMC number by IP address. Every mapper compares case-insensitively and
 * throws EPHdlrRunException for a name it does not know. The three LSS lookups chain from a hex
 * string, to an int, to an NILSSID, and only the last one queries the service. Each lookup
 * requires exactly one resource in the result list.
 */
package com.ibm.tpc.ep.ds.task;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataType3390Extended;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconMixedMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMixedMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDCrossCUAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDMap;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockMap;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.tpc.common.helper.IpAddressHelper;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.ds.EP_DS_CLI;

import java.net.InetAddress;
import java.util.List;
import java.util.Properties;

public class EP_DS_Task_Helper
{
  /**
   * Helper method that maps the ESS data (logical device) type string received to an NIDataType object
   * @param typeName
   * @return NIDataType obj
   */
  protected static NIDataType determineDataType(String typeName) throws EPHdlrRunException
  {
    // Stays null until a branch matches, so an unknown name reaches the throw below. A null
    // typeName throws NullPointerException on the first comparison.
    Object o = null;
    
    if (typeName.equalsIgnoreCase("NIDataTypeBlock512"))
    {
      o = NIDataTypeBlock512.Option;
    }
    else if (typeName.equalsIgnoreCase("NIDataType3380"))
    {
      o = NIDataType3380.Option;
    }
    else if (typeName.equalsIgnoreCase("NIDataType3390"))
    {
      o = NIDataType3390.Option;
    }
    else if (typeName.equalsIgnoreCase("NIDataType3390Extended"))
    {
      o = NIDataType3390Extended.Option;
    }
    else if (typeName.equalsIgnoreCase("NIDataTypeBlock520Protected"))
    {
      o = NIDataTypeBlock520Protected.Option;
    }
    else if (typeName.equalsIgnoreCase("NIDataTypeBlock520Unprotected"))
    {
      o = NIDataTypeBlock520Unprotected.Option;
    }
    // Any name outside the six listed, such as a misspelling, ends here rather than returning
    // null.
    if (o == null)
    {
      throw new EPHdlrRunException(
          "Data type specified, "
              + typeName
              + ", is not a supported data type for TPC volume creation on the DS8k.");
    }
    return (NIDataType) o;
  }

  /**
   * Helper method that maps the ESS volume type string received to an NIVolumeType object
   * @param typeName
   * @return NIVolumeType obj
   */
  protected static NIVolumeType determineVolumeType(String typeName) throws EPHdlrRunException
  {
    // Works like determineDataType: null until a branch matches, then one check for an unmatched
    // name.
    Object o = null;
    
    if (typeName.equalsIgnoreCase("NIVolumeTypeCKDBase"))
    {
      o = NIVolumeTypeCKDBase.Option;
    }
    else if (typeName.equalsIgnoreCase("NIVolumeTypeCKDCrossCUAlias"))
    {
      o = NIVolumeTypeCKDCrossCUAlias.Option;
    }
    else if (typeName.equalsIgnoreCase("NIVolumeTypeCKDMap"))
    {
      o = NIVolumeTypeCKDMap.Option;
    }
    else if (typeName.equalsIgnoreCase("NIVolumeTypeCKDSingleCuAlias"))
    {
      o = NIVolumeTypeCKDSingleCuAlias.Option;
    }
    else if (typeName.equalsIgnoreCase("NIVolumeTypeFixedBlockBase"))
    {
      o = NIVolumeTypeFixedBlockBase.Option;
    }
    else if (typeName.equalsIgnoreCase("NIVolumeTypeFixedBlockMap"))
    {
      o = NIVolumeTypeFixedBlockMap.Option;
    }
    if (o == null)
    {
      throw new EPHdlrRunException(
          "Volume type specified, "
              + typeName
              + ", is not a supported volume type for TPC volume creation on the DS8k.");
    }
    return (NIVolumeType) o;
  }
  
  /**
   * Helper method that maps the ESS volume group type string received to an NIVolumeGroupType object
   * @param typeName
   * @return NIVolumeGroupType obj
   */
  protected static NIVolumeGroupType determineVolumeGroupType(String typeName) throws EPHdlrRunException
  {
    // Same scheme as the two mappers above: the first case-insensitive match wins, and no match
    // leads to the throw.
    Object o = null;
    
    if (typeName.equalsIgnoreCase("NIVolumeGroupTypeSCSIMap256"))
    {
      o = NIVolumeGroupTypeSCSIMap256.Option;
    }
    else if (typeName.equalsIgnoreCase("NIVolumeGroupTypeSCSIMask"))
    {
      o = NIVolumeGroupTypeSCSIMask.Option;
    }
    else if (typeName.equalsIgnoreCase("NIVolumeGroupTypeSCSIMixedMask"))
    {
      o = NIVolumeGroupTypeSCSIMixedMask.Option;
    }
    else if (typeName.equalsIgnoreCase("NIVolumeGroupTypeSCSI520Mask"))
    {
      o = NIVolumeGroupTypeSCSI520Mask.Option;
    }
    else if (typeName.equalsIgnoreCase("NIVolumeGroupTypeFiconEsconMixedMask"))
    {
      o = NIVolumeGroupTypeFiconEsconMixedMask.Option;
    }
    else if (typeName.equalsIgnoreCase("NIVolumeGroupTypeFiconEsconMask"))
    {
      o = NIVolumeGroupTypeFiconEsconMask.Option;
    }
    if (o == null)
    {
      throw new EPHdlrRunException(
          "Volume Group type specified, "
              + typeName
              + ", is not a supported volume group type for TPC volume group creation on the DS8k.");
    }
    return (NIVolumeGroupType) o;
  }
  
  /**
   * Helper method that maps the storage allocation method to the ESS integer value
   * @param allocMethod
   * @return int
   */
  protected static int determineStorageAllocMethod(String allocMethod) throws EPHdlrRunException
  {
    // -1 marks "no match" here because the valid codes are only 0, 1 and 2.
    int value = -1;
    
    if (allocMethod.equalsIgnoreCase("STORAGE_ALLOC_METHOD_STANDARD"))
    {
      value = 0;
    }
    else if (allocMethod.equalsIgnoreCase("STORAGE_ALLOC_METHOD_TRACK_SE"))
    {
      value = 1;
    }
    else if (allocMethod.equalsIgnoreCase("STORAGE_ALLOC_METHOD_EXTENT_SE"))
    {
      value = 2;
    }
    if (value == -1)
    {
      throw new EPHdlrRunException(
          "Storage allocation method value specified, "
              + allocMethod
              + ", is not a supported allocation method for TPC volume creation on the DS8k.");
    }
    return value;
  }
  
  /**
   * Helper method that returns a long byte size based on the capacity and data type
   * @param pDataType
   * @param capacity
   * @return long
   */
  public static long determineByteSize(NIDataType pDataType, 
                                       long capacity)
    throws EPHdlrRunException
  {
    // Starts as the raw capacity. For 520-byte and 3380 types, any capacity not in their tables is
    // returned unchanged.
    long num_bytes = capacity;
    
    /*
     * translate 1 block = 512 bytes
     */
    if (pDataType instanceof NIDataTypeBlock512)
    {
      // Block count times 512, for example a capacity of 1000 gives 512000 bytes. No overflow
      // check is made for very large counts.
      num_bytes = capacity * 512;
    }

    /*
     * 520-byte block types: map known capacities to byte sizes
     */
    else if ((pDataType instanceof NIDataTypeBlock520Protected) || 
             (pDataType instanceof NIDataTypeBlock520Unprotected))
    {
      // Only these exact capacities are converted. Any other value falls through every test and is
      // returned as the input capacity.
      if (num_bytes == 16777216L)
        num_bytes = 8589934592L;
      else if (num_bytes == 34275328L)
        num_bytes = 18253611008L;
      else if (num_bytes == 68681728L)
        num_bytes = 37580963840L;
      else if (num_bytes == 70320128L)
        num_bytes = 38654705664L;
      else if (num_bytes == 137822208L)
        num_bytes = 75161927680L;
      else if (num_bytes == 275644416L)
        num_bytes = 151397597184L;
      else if (num_bytes == 551288832L)
        num_bytes = 302795194368L;
    }

    /*
     * Convert the known 3380 capacities to exact byte size
     */
    else if (pDataType instanceof NIDataType3380)
    {
      // Only capacities 2226 and 3339 are converted (to 1073741824 and 2147483648). Other 3380
      // values pass through unchanged.
      if (num_bytes == 2226)
      {
        num_bytes = 1073741824L;
      }
      else if (num_bytes == 3339)
      {
        num_bytes = 2147483648L;
      }
    }

    /*
     * None of the above is sufficient.
     * An unhandled and unsupported Data Type was passed in.
     */
    else
    {
      // 3390, 3390 Extended and any other data type land here, so callers get an exception rather
      // than a byte size for them.
      throw new EPHdlrRunException("Unhandled DataType: " + pDataType.toString());
    }

    return num_bytes;
  }

  /**
   * Helper method that determines and cleanses the NIExtentAllocationMethod string
   * @param allocMethod
   * @return int
   */
  protected static int determineExtentAllocMethod(String allocMethod) throws EPHdlrRunException
  {
    // -100 is the "no match" marker because -1 is itself a valid result (EAM_DEFAULT and
    // EAM_UNDEFINED both map to it), so a -1 sentinel could not tell a known name from an unknown
    // one.
    int value = -100;
    
    if (allocMethod.equalsIgnoreCase("EAM_DEFAULT"))
    {
      value = -1;
    }
    else if (allocMethod.equalsIgnoreCase("EAM_LEGACY_ROTATE_VOLS"))
    {
      value = 0;
    }
    else if (allocMethod.equalsIgnoreCase("EAM_NOT_APPLICABLE"))
    {
      value = 3;
    }
    else if (allocMethod.equalsIgnoreCase("EAM_ROTATE_EXTENTS"))
    {
      value = 2;
    }
    else if (allocMethod.equalsIgnoreCase("EAM_ROTATE_VOLS"))
    {
      value = 1;
    }
    else if (allocMethod.equalsIgnoreCase("EAM_UNDEFINED"))
    {
      value = -1;
    }
    
    // Only the -100 marker triggers this. Note that the message reuses the wording of the storage
    // allocation mapper.
    if (value == -100)
    {
      throw new EPHdlrRunException(
          "Storage allocation method value specified, "
              + allocMethod
              + ", is not a supported allocation method for TPC volume creation on the DS8k.");
    }
    return value;
  }

  /**
   * Helper method that determines and cleanses the volumeGroup hostPortAddress SCSIHostPortProfile property string
   * @param portProfile
   * @return String
   */
  protected static String determineSCSIHostPortProfile(String portProfile) throws EPHdlrRunException
  {
    // A case-insensitive match is rewritten to this exact spelling, so "ibm pseries - aix" becomes
    // "IBM pSeries - AIX". Any other profile string is returned as given.
    if (portProfile.equalsIgnoreCase("IBM pSeries - AIX"))
    {
      portProfile = "IBM pSeries - AIX";
    }

    return portProfile;
  }
  
  /**
   * Helper method that determines and retrieves the requested NIExtentPool if it exists
   * @param ess
   * @param extentPoolNumber
   * @param services
   * @return NIExtentPool
   */
  public static NIExtentPool retrieveRequestedExtentPool(
      NIESS ess,
      String extentPoolNumber,
      NIServices services) throws EPHdlrRunException
  {
    NIExtentPool ePool = null;
    
    try
    {
      // The extent pool number is parsed as decimal. A non-numeric string throws
      // NumberFormatException, and the catch below wraps it.
      NIExtentPoolID epID =
          new NIExtentPoolID((NIESSID) ess.getID(), Integer.valueOf(extentPoolNumber));
      NILogicalConfigurationService logConfigService =
          services.getLogicalConfigurationService();
      // Queries a single ID, so the result should hold at most one pool. The size checks below
      // enforce exactly one.
      NIConfigQueryResult result = logConfigService.getExtentPools(new NIExtentPoolID[] { epID });
      List list = result.getResourceList();
      if ((list == null) || (list.isEmpty()))
      {
        throw new EPHdlrRunException(
              "ESSNI API returned no NIExtentPool instances for ESS for extent pool number "
              + extentPoolNumber);
      }
      else if (list.size() > 1)
      {
        throw new EPHdlrRunException(
              "Unexpected error -- ESSNI API found multiple extent pool instances for extent pool number of "
              + extentPoolNumber);
      }
      ePool = (NIExtentPool) list.get(0);
    }
    catch (Exception e)
    {
      // This catch also receives the EPHdlrRunException thrown above for an empty or multiple
      // result, so callers see that one wrapped inside another EPHdlrRunException.
      throw new EPHdlrRunException(e);
    }
    return ePool;
  }
  
  /**
   * Helper method that retrieves the NIESS for a current lookup based on passed in values.
   * @param props
   * @param taskCount
   * @param services
   * @return NIESS
   */
  public static NIESS retrieveESS(
      Properties props,
      int taskCount,
      NIServices services) throws EPHdlrRunException
  {
    NIESS ess = null;
    try
    {
      // The subsystem ID comes from the task's properties for this taskCount and is used as-is to
      // build the ESS ID.
      String dsID =
          EP_DS_CLI.retrieveRequiredProperty(
              "task_subsystem_id",
              props,
              taskCount);

      NIESSID essID = new NIESSID(dsID);
      NIDomainService domainService = services.getDomainService();
      NIConfigQueryResult result =
          domainService.getESSs(new NIESSID[]{essID});
      
      List list = result.getResourceList();
      
      if ((list == null) || (list.isEmpty()))
      {
        throw new EPHdlrRunException(
              "ESSNI API returned no NIESS instances.");
      }
      else if (list.size() != 1)
      {
        throw new EPHdlrRunException(
              "Unexpected error -- ESSNI API found multiple ESS instances for subsystem ID of "
              + dsID);
      }
      ess = (NIESS) list.get(0);
    }
    catch (Exception e)
    {
      // Wraps everything, including the EPHdlrRunExceptions thrown just above.
      throw new EPHdlrRunException(e);
    }
    return ess;
  }
  
  /**
   * Helper method that determines and retrieves the requested NILSS if it exists
   * @param ess
   * @param lssNumber hexadecimal LSS number
   * @param services
   * @return LSS
   */
  public static NILSS retrieveRequestedLSS(
      NIESS ess,
      String lssNumber,
      NIServices services) throws EPHdlrRunException
  {
    // Parses the LSS number as hexadecimal, so "1A" becomes 26. Because this runs outside any try,
    // a bad hex string escapes as NumberFormatException rather than EPHdlrRunException.
    return retrieveRequestedLSS(ess,
                                (Integer.valueOf(lssNumber, 16)).intValue(),
                                services);
  }
 
  /**
   * Helper method that determines and retrieves the requested NILSS if it exists
   * @param ess
   * @param lssNumber
   * @param services
   * @return LSS
   */
  public static NILSS retrieveRequestedLSS(
      NIESS ess,
      int lssNumber,
      NIServices services) throws EPHdlrRunException
  {
    NILSS lss = null;
    try
    {
      // The LSS ID combines this ESS's ID with the decimal LSS number, then the NILSSID overload
      // performs the query.
      NILSSID lssID =
          new NILSSID((NIESSID) ess.getID(), lssNumber);
      lss = retrieveRequestedLSS(lssID, services);
    }
    catch (Exception e)
    {
      throw new EPHdlrRunException(e);
    }
    return lss;
  }

  /**
   * Helper method that determines and retrieves the requested NILSS if it exists
   * @param lssID
   * @param services
   * @return LSS
   */
  protected static NILSS retrieveRequestedLSS(
      NILSSID lssID,
      NIServices services) throws EPHdlrRunException
  {
    NILSS lss = null;
    
    try {
      NILogicalConfigurationService logConfigService =
          services.getLogicalConfigurationService();
      // One ID is queried, and the checks below require exactly one LSS back.
      NIConfigQueryResult lssResult = logConfigService.getLogicalSubsystems(new NILSSID[] { lssID });
      List list = lssResult.getResourceList();
      
      if ((list == null) || (list.isEmpty()))
      {
        // The message reports the LSS number from the ID as a decimal, even when the caller
        // started from a hex string.
        throw new EPHdlrRunException(
              "ESSNI API could not find an NILSS instances for ESS with lss decimal number of "
              + lssID.getLSSNumber());
      }
      else if (list.size() > 1)
      {
        throw new EPHdlrRunException(
              "Unexpected error -- ESSNI API found multiple LSS instances for lss decimal number of "
              + lssID.getLSSNumber());
      }
      lss = (NILSS) list.get(0);
    }
    catch (Exception e)
    {
      // Wraps the not-found and multiple-found exceptions above as well as service failures, so
      // the int overload may wrap them a second time.
      throw new EPHdlrRunException(e);
    }
    
    return lss;
  }

  /**
   * The number of the HMC (management console) that has the given address; 1 when no HMC of the
   * system reports it.
   */
  public static int getHMCNumberForIP(String ipAddress, NIServices services, ITracer tracer) throws Exception {
    // Both the wanted address and each reported address go through the same normalization before
    // the string comparison. This lets equal addresses written in different forms match.
    String wanted = IpAddressHelper.getBasicIPv6Address(ipAddress);
    for (NIHMCNetworkAddressResult hmc : services.getPhysicalConfigurationService().getHMCNetworkAddress()) {
      // The address list is untyped, so each entry is cast to InetAddress. An entry of another
      // type would throw ClassCastException.
      for (Object address : hmc.getIPAddresses()) {
        String ip = IpAddressHelper.getBasicIPv6Address(((InetAddress) address).getHostAddress());
        if (ip.equals(wanted)) {
          ITracer.info(tracer, EP_DS_Task_Helper.class.getName(), "getHMCNumberForIP",
              ipAddress + " is HMC " + hmc.getHMCNumber());
          // The first HMC in the service's order with a matching address wins. Later HMCs are not
          // checked.
          return hmc.getHMCNumber();
        }
      }
    }
    // Fallback when no HMC reports the address, including when the service returns no HMCs at all.
    return 1;
  }
}

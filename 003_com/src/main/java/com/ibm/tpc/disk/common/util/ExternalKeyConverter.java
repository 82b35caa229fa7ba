package com.ibm.tpc.disk.common.util;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.disk.control.util.OutputHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.objects.IoGroup;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.sql.SqlStorageSubsystem;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * A utility class for reconstructing or reporting the external keys for various entities
 * </p>
 * 
 */
public class ExternalKeyConverter {

  /**
   * delimiter in the external key
   * 
   */
  public static final String DELIMITER = "+";


  /**
   * key part length for storage subsystem.
   * 
   */
  public static final int STORAGE_SUBSYSTEM_KEY_PART_COUNT = 2;

  /**
   * name_format position in storage subsystem key.
   * 
   */
  public static final int STORAGE_SUBSYSTEM_KEY_NAME_FORMAT_POSISTION = 1;

  /**
   * key part length for storage extent key.
   * 
   */
  public static final int STORAGE_EXTEND_KEY_PART_COUNT = 3;

  /**
   * key part length for storage pool key.
   * 
   */
  public static final int STORAGE_POOL_KEY_PART_COUNT = 3;

  /**
   * subsystem name_format position in storage pool key.
   * 
   */
  public static final int STORAGE_POOL_KEY_SUBSYSTEM_NAME_FORMAT_POSISTION = 2;

  /**
   * key part length for io group key.
   * 
   */
  public static final int IO_GROUP_KEY_PART_COUNT = 3;

  /**
   * subsystem name_format position in io group key.
   * 
   */
  public static final int IO_GROUP_KEY_SUBSYSTEM_NAME_FORMAT_POSISTION = 2;

  /**
   * key part length for storage volume key.
   * 
   */
  public static final int STORAGE_VOLUME_KEY_PART_COUNT = 4;

  /**
   * volume name_format position in storage volume key.
   * 
   */
  public static final int STORAGE_VOLUME_KEY_VOL_NAME_FORMAT_POSISTION = 1;

  /**
   * subsystem name_format position in storage volume key.
   * 
   */
  public static final int STORAGE_VOLUME_KEY_SUBSYSTEM_NAME_FORMAT_POSISTION = 3;


  /**
   * key part length for port key.
   * 
   */
  public static final int PORT_KEY_PART_COUNT = 4;


  /**
   * key part length for physical volume key
   * 
   */
  public static final int PHYSICAL_VOLUME_KEY_PART_COUNT = 2;
  
  /**
   * key part length for Cluster key
   */
  
  public static final int CLUSTER_KEY_PART_COUNT = 3;
  
  /**
   * key part length for Filesystem key
   */
  
  public static final int FILESYSTEM_KEY_PART_COUNT = 4;
  
  /**
   * key part length for Exportkey key
   */
  
  public static final int EXPORT_KEY_PART_COUNT = 4;
  
  /**
   * key part length for Quota key
   */
  
  public static final int QUOTA_KEY_PART_COUNT = 3;
  
  /**
   * key part length for FilesetKey key
   */
  
  public static final int FILESET_KEY_PART_COUNT = 5;
  
  /**
   * key part length for Cachesource key
   */
  
  public static final int CACHESOURCE_KEY_PART_COUNT = 4;
  
  /**
   * key part length for Cache key
   */
  
  public static final int CACHE_KEY_PART_COUNT = 5;
 
  /**
   * frame external key for storage subsystem
   * 
   * @param pName
   *          String
   * @param pNameFormat
   *          short
   * @return String
   */
  public static String frameKeyStorageSubsystem(String pName, short pNameFormat) {
    // The name is escaped but the name format is a number and needs no escaping. For example name
    // "A+B" with format 1 gives "A\+B+1".
    return new String(convertString(pName) + DELIMITER + pNameFormat);
  }

  
  /**
   * frame external key for storage pool
   * 
   * @param pDeviceID
   * @param pSystemName
   * @param pNameFormat
   * @return String
   */
  public static String frameKeyStoragePool(String pDeviceID, String pSystemName, short pNameFormat) {
    // Gives a three-part key: device ID, system name and name format, in that order, which
    // obtainStoragePoolKeyParts expects.
    return new String(convertString(pDeviceID) + DELIMITER + convertString(pSystemName) + DELIMITER + pNameFormat);
  }
  
  /**
   * frame external key for storage extent
   * 
   * @param pDeviceID
   * @param pSystemName
   * @param nameFormat
   * @return String
   */
  public static String frameKeyStorageExtent(String pDeviceID, String pSystemName, short nameFormat) {
    return new String(convertString(pDeviceID) + DELIMITER + convertString(pSystemName) + DELIMITER + nameFormat);
  }

  /**
   * frame external key for storage volume
   * 
   * @param pName
   * @param pNameFormat
   * @param pScpID
   * @param pStorageSybsystemNameFormat
   * @return String
   */
  public static String frameKeyStorageVolume(String pName, short pNameFormat, String pScpID, short pStorageSybsystemNameFormat) {
    // Gives a four-part key: volume name, volume name format, scp ID, subsystem name format.
    return new String(convertString(pName) + DELIMITER + pNameFormat + DELIMITER + convertString(pScpID) + DELIMITER + pStorageSybsystemNameFormat );
  }

  /**
   * frame external key for cimom
   * 
   * @param pName
   *          String
   * @param pPort
   *          int
   * @return String
   */
  public static String frameKeyCIMOM(String pName, int pPort) {
    // The name is not escaped here, so a '+' inside it will split into an extra part when the key
    // is parsed.
    return new String(pName + DELIMITER + pPort);
  }

  /**
   * frame external key for storage subsystem from storagePoolKey
   * 
   * @param pStoragePoolID
   *          String
   * @return String
   */
  public static String frameKeyStorageSubsystemFromPool(String pStoragePoolID, LogTraceHelper mLTH) throws IDParseException {
    // Throws IDParseException unless the key has three parts with a numeric name format at
    // position 2.
    String[] keys = ExternalKeyConverter.obtainStoragePoolKeyParts(pStoragePoolID, mLTH);
    String subsystemKey;

    // Parts 1 and 2 were unescaped by splitKey, so they are escaped again before joining them into
    // a subsystem key.
    subsystemKey = new String(convertString(keys[1]) + DELIMITER + convertString(keys[2]));

    return subsystemKey;
  }
 
  /**
   * Obtains the Storage subsystem external ID from an IOGroup external ID
   * 
   * @param pKey
   *          an IOGroup external ID
   * @return the storage subsystem external ID
   * @throws IDParseException
   * 
   */
  public  static String frameKeyStorageSubsystemFromIOGroup( String pKey, LogTraceHelper mLTH) throws IDParseException {
    String keys[] = ExternalKeyConverter.obtainIOGroupKeyParts(pKey, mLTH);
    String subsystemKey;
    // Parts 1 and 2 of an IO group key are the subsystem name and name format; they are escaped
    // again for the new key.
    subsystemKey = new String(convertString(keys[1]) + DELIMITER + convertString(keys[2]));
    
    return subsystemKey;
  }
  
  /**
   * Obtains the Storage subsystem external ID from an StorageExtent external ID
   * 
   * @param pKey
   *          a StorageExtent external ID
   * @return the storage subsystem external ID
   * @throws IDParseException
   * 
   */
  public  static String frameKeyStorageSubsystemFromExtent( String pKey, LogTraceHelper mLTH) throws IDParseException {
    String keys[] = ExternalKeyConverter.obtainStorageExtentKeyParts(pKey, mLTH);
    String subsystemKey = null;
    // The extent key has its subsystem name and name format at positions 1 and 2; only the part
    // count is checked here, not the format.
    subsystemKey = new String(convertString(keys[1]) + DELIMITER + convertString(keys[2]));
    return subsystemKey;
  }
  
  
  /**
   * Obtains the Storage subsystem external ID from an StorageVolume external ID
   * 
   * @param pKey
   *          a StorageVolume external ID
   * @return the storage subsystem external ID
   * @throws IDParseException
   * 
   */
  public  static String frameKeyStorageSubsystemFromVolume( String pKey, LogTraceHelper mLTH) throws IDParseException {
    String keys[] = ExternalKeyConverter.obtainStorageVolumeKeyParts(pKey, mLTH);
    String subsystemKey = null;
    // The volume key holds the subsystem parts at positions 2 and 3, after the volume name and its
    // name format.
    subsystemKey = new String(convertString(keys[2]) + DELIMITER + convertString(keys[3]));
    return subsystemKey;
  }
  
  
  /**
   * frame external key for Port
   * 
   * @param pPortInstance
   *          Port
   * @return String
   */
  public static String getPortKey(Port pPortInstance) {
	  // The port name alone is used as the key
	  return pPortInstance.getName();
	  }

  /**
   * frame external key for IoGroup
   * 
   * @param pIoGroupInstance
   *          IoGroup
   * @param pSubsystem
   *          the external key of the parent Storage subsystem db op name_format
   * @param pLTH
   *          LogTraceHelper
   * @return String
   * @throws IDParseException
   */
  public static String getIoGroupKey(IoGroup pIoGroupInstance, String pSubsystem, LogTraceHelper pLTH) throws IDParseException {
    // Splits the parent subsystem key so its parts can be escaped again after the escaped group
    // ID.
    String[] keys = obtainStorageSubsystemKeyParts(pSubsystem, pLTH);
    return escapeDelimiter(pIoGroupInstance.getGroupId()) + DELIMITER + convertString(keys[0]) + DELIMITER + convertString(keys[1]);
  }
  
  /**
   * frame external key for storageExtent
   * 
   * @param pInstance
   *          StorageExtent
   * @param pSubsystem
   *          the external key of the parent Storage subsystem db op name_format
   * @param pLTH
   *          LogTraceHelper
   * @return String
   * @throws IDParseException
   */
  public  static String getExtentKey(StorageExtent pInstance, String pSubsystem, LogTraceHelper pLTH) throws IDParseException {
    String[] keys = obtainStorageSubsystemKeyParts(pSubsystem, pLTH);
    // The device ID is not escaped here, while the subsystem parts are.
    return pInstance.getDeviceId() + DELIMITER + convertString(keys[0]) + DELIMITER + convertString(keys[1]);
  }
  
  public static Hashtable<ColumnInfo,String> getExtentWhereclause(LogTraceHelper pLTH, String extentKey, DBConnection pConn) {
    DBResultSet mResultSet = null;
    try {
      String[] keys = ExternalKeyConverter.obtainStorageExtentKeyParts(extentKey, pLTH);
      /* make a where clause to query storage extent sql */
      Hashtable<ColumnInfo,String> mWhereClause = new Hashtable<ColumnInfo,String>();
      // The where clause is keyed by column; a second put for the same column replaces the first
      // value.
      ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(StorageExtent.class, "DEVICE_ID", pLTH);
      mWhereClause.put(mInfo, keys[0]);

      Hashtable<ColumnInfo,String> mParams = new Hashtable<ColumnInfo,String>();
      mInfo = DiskReportingHelper.getColumnInfo(StorageSubsystem.class, "NAME", pLTH);
      mParams.put(mInfo, keys[1]);
      mInfo = DiskReportingHelper.getColumnInfo(StorageSubsystem.class, "NAME_FORMAT", pLTH);
      mParams.put(mInfo, keys[2]);
      // Looks up the subsystem ID from name and name format, because the extent table refers to
      // its subsystem by ID.
      mResultSet = SqlStorageSubsystem.sqlQuery(pConn, SqlStorageSubsystem.querySubSystemID, mParams);
      // Each row overwrites the same SUBSYSTEM_ID entry, so with several matches only the last ID
      // is kept; with none, the clause has no subsystem filter.
      while (mResultSet.next()) {
        int mID = mResultSet.getInt("SUBSYSTEM_ID");
        mInfo = DiskReportingHelper.getColumnInfo(StorageExtent.class, "SUBSYSTEM_ID", pLTH);
        mWhereClause.put(mInfo, Integer.toString(mID));
      }
      return mWhereClause;
    } catch (SQLException pEx) {
      // SQL failures are reported as a server exception carrying the driver message.
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pLTH);
    } catch (IDParseException idEx) {
      // A badly formed extent key is reported as an invalid first parameter.
      throw DiskMessageHelper.getInvalidParameterException(1, "HWN021661E", extentKey, pLTH);
    } finally {
      if (mResultSet != null) {
        try {
          // Close failures are ignored so they do not hide the result or the first exception.
          mResultSet.closeAll();
        } catch (SQLException ignore) {
        }
      }
    }
  }
  
  public static String getPhysicalVolumeKey(DBConnection pConn, PhysicalVolume pInstance, LogTraceHelper pLTH)  throws IDParseException, SQLException {
    // The system name is read from the database by its ID and then escaped, so this can throw
    // SQLException.
    return escapeDelimiter(pInstance.getDeviceId()) + DELIMITER + escapeDelimiter(Normalizer.SystemNamesGetName(pConn,pInstance.getSystemNamesId()));
  }
  
  public static Hashtable<ColumnInfo,String> getPhysicalVolumeWhereclause(LogTraceHelper pLTH, String physicalVolumeKey, DBConnection pConn) {
    try {
      String[] keys = ExternalKeyConverter.obtainPhysicalVolumeKeyParts(physicalVolumeKey, pLTH);
      /* make a where clause to query physical volume sql */
      Hashtable<ColumnInfo,String> mWhereClause = new Hashtable<ColumnInfo,String>();
      ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(PhysicalVolume.class, "DEVICE_ID", pLTH);
      mWhereClause.put(mInfo, keys[0]);
      mInfo = DiskReportingHelper.getColumnInfo(PhysicalVolume.class, "SYSTEM_NAMES_ID", pLTH);
      // The second key part is put in as given for SYSTEM_NAMES_ID.
      mWhereClause.put(mInfo, keys[1]);
      return mWhereClause;
    } catch (IDParseException idEx) {
      throw DiskMessageHelper.getInvalidParameterException(1, "HWN021662E", physicalVolumeKey, pLTH);
    }
  }

  
  /**
   * Split key using "+" char as the delimiter, but handles escaping
   * '+' can be escaped by \+ and '\' can be escaped by '\\'
   * After the split out component is unescaped **/
  public static String[] splitKey(String ID)
  {
    
    // String.split drops trailing empty strings, so a key ending in an unescaped '+' loses its
    // last empty part here; an escaped '\+' splits too, and checkForSlash rejoins those pieces
    // before unescaping.
    String[] mReturn = ID.split("\\" + DELIMITER);         // Split on the un-escaped '+' version - will have '\\' \+ escapes
    mReturn = checkForSlash(mReturn);
    String mPart1 = null;
    String mPart2 = null;
    for (int mLoop=0; mLoop < mReturn.length; mLoop++) {
      // The unescape order follows the escape order in convertString: '\\' is collapsed first,
      // then '\+' becomes '+'. For example the stored part "a\\\+b" becomes "a\+b" and then "a+b".
      mPart1 = mReturn[mLoop].replaceAll("\\\\\\\\", "\\\\");  // Convert '\\' to '\'
      // Each part is unescaped after joining, so a literal '+' inside a part never starts a new
      // split.
      mPart2 = mPart1.replaceAll("\\\\\\" + DELIMITER, "\\" + DELIMITER);   // Now convert '\+' to '+'
      mReturn[mLoop] = mPart2;
    }
    return mReturn;
  }
  
  // This is called after the split on '+' and rejoins parts whose '+' was escaped
  private static String[] checkForSlash(String[] pKeys) {
    // Holds the rejoined parts in order; a part that ends in an odd number of backslashes had its
    // '+' escaped and is merged with the piece after it.
    List mReturn = new LinkedList();
    String mPart = null;
    if (pKeys.length > 0) {
      boolean mJoin = false;
      for (int mLoop=0; mLoop < pKeys.length; mLoop ++) {
        if (mJoin) {
          // Puts back the '+' that split consumed between two pieces of the same escaped part.
          mPart = mPart + DELIMITER + pKeys[mLoop];
        } else {
          mPart = pKeys[mLoop];
        }
        if (mPart.endsWith("\\")) {
          // get number of trailing slashes
          int mCount = countSlashFromEnd(mPart);
          // An even count of trailing backslashes means they are all escaped backslashes, so the
          // '+' after them was a real delimiter. For example "a\\" ends the part, while "a\" or
          // "a\\\" joins with the next piece.
          if ((mCount % 2) == 0) {
            mReturn.add(mPart);
            mJoin = false;
            mPart = null;
          } else {
            mJoin = true;
          }
        } else {
          mReturn.add(mPart);
          mJoin = false;
          mPart = null;
        }
      }
    }
    // A part still pending after the loop ended with an escaped '+' and had nothing after it, so
    // the '+' that split consumed is restored.
    if (mPart != null) {
      mReturn.add(mPart + DELIMITER);
    }
    // An empty or all-delimiter input gives an empty array here, which the length checks of the
    // obtain methods then reject.
    return (String[]) mReturn.toArray(new String[0]);
  }
    
    public static String escapeDelimiter(String pString) {
      // Escapes only '+' and leaves '\' as it is, unlike convertString; splitKey will still turn a
      // '\\' inside such a part into '\'.
      return pString.replaceAll("\\" + DELIMITER, "\\\\" + DELIMITER);
    }
    
    /**
     * Counts only the run of backslashes at the end; it stops at the first other character, and
     * gives the full length for a string of backslashes only.
     */
    private static int countSlashFromEnd(String pPart) {
      int mReturn = 0;
      for (int mLoop = pPart.length() - 1; mLoop >= 0; mLoop--) {
        if (pPart.charAt(mLoop) == '\\') {
          mReturn++;
        } else {
          return mReturn;
        }
      }
      return mReturn;
    }
  
  /**
   * frame external key for StoragePool
   * 
   * @param pCurrInst
   *          StoragePool
   * @param pSubsystem
   *          the external key of the parent Storage subsystem db op name_format
   * @param mLTH
   *          LogTraceHelper
   * @return String
   * @throws IDParseException
   */
  public static Object getStoragePoolKey(StoragePool pCurrInst, String pSubsystem, LogTraceHelper mLTH) throws IDParseException {
    // The subsystem key is split and its parts escaped again so that escaped names stay escaped in
    // the pool key.
    String[] keys = obtainStorageSubsystemKeyParts(pSubsystem, mLTH);
    return convertString(pCurrInst.getInstanceId()) + DELIMITER + convertString(keys[0]) + DELIMITER + convertString(keys[1]);
  }
  
  public static Object getStoragePoolKey(StoragePool pCurrInst, StorageSubsystem pSubsystem) {
    // getStorageSubsystemKey already escapes the name, so the subsystem part is not escaped a
    // second time here.
    return convertString(pCurrInst.getInstanceId()) + DELIMITER +getStorageSubsystemKey(pSubsystem) ;
  }
  
  /**
   * frame external key for StorageVolume
   * 
   * @param pCurrInst
   *          StorageVolume
   * @param pSubsystem
   *          the external key of the parent Storage subsystem db op name_format
   * @param mLTH
   *          LogTraceHelper
   * @return String
   * @throws IDParseException
   */
  public static Object getStorageVolumeKey(StorageVolume pCurrInst, String pSubsystem, LogTraceHelper mLTH) throws IDParseException {
    String[] keys = obtainStorageSubsystemKeyParts(pSubsystem, mLTH);
    // Four parts in the same order as obtainStorageVolumeKeyParts reads them.
    return convertString(pCurrInst.getName()) + DELIMITER
            + pCurrInst.getNameFormat() + DELIMITER
            + convertString(keys[0]) + DELIMITER + convertString(keys[1]);
  }
  
  /**
   * @return
   */
  public static Object getStorageSubsystemKey(StorageSubsystem pCurrInst) {
    // Gives the two-part subsystem key of name and name format, with the name escaped.
    return convertString(pCurrInst.getName()) + DELIMITER + pCurrInst.getNameFormat() ;
  }  

  /**
   * @param pSubsystemID
   * @param pLTH
   * @return
   */
  public static Hashtable getStorageSubsystemWhereClause(String pSubsystemID, LogTraceHelper pLTH) {

    // Note: only a single subsystem key is handled here
    Hashtable mReturn = new Hashtable();
    // No part count is checked, so a key with fewer than two parts throws
    // ArrayIndexOutOfBoundsException on keys[1].
    String[] keys = ExternalKeyConverter.splitKey(pSubsystemID);
    ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(StorageSubsystem.class, "NAME", pLTH);
    mReturn.put(mInfo, keys[0]);

    mInfo = DiskReportingHelper.getColumnInfo(StorageSubsystem.class, "NAME_FORMAT", pLTH);
    mReturn.put(mInfo, keys[1]);

    return mReturn;
  }

  /**
   * @param pLTH
   * @param pStorageVolumeIDs
   * @return
   * @throws TPCServerException
   */
  public static Hashtable getVolumeWhereclause(LogTraceHelper pLTH, String pStorageVolumeIDs, DBConnection pConn) throws TPCServerException {
    DBResultSet mResultSet = null;
    try {
      Hashtable mWhereClause = new Hashtable();
      ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(StorageVolume.class, "NAME", pLTH);
      //Volume name+NF,+storageSubysystemName+NF
      String[] keys = ExternalKeyConverter.splitKey(pStorageVolumeIDs);
      
      // Rejects any key that does not split into exactly volume name, volume name format,
      // subsystem name and subsystem name format.
      if (keys.length != 4) {
        throw new InvalidParameterException(1, new TPCMessage("HWN020003E", new String[] { pStorageVolumeIDs }));
      }
      
      mWhereClause.put(mInfo, keys[0]);
      mInfo = DiskReportingHelper.getColumnInfo(StorageVolume.class, "NAME_FORMAT", pLTH);
      mWhereClause.put(mInfo, keys[1]);

      Hashtable mParams = new Hashtable();
      mInfo = DiskReportingHelper.getColumnInfo(StorageSubsystem.class, "NAME", pLTH);
      mParams.put(mInfo, keys[2]);
      mInfo = DiskReportingHelper.getColumnInfo(StorageSubsystem.class, "NAME_FORMAT", pLTH);
      mParams.put(mInfo, keys[3]);
      mResultSet = SqlStorageSubsystem.sqlQuery(pConn, SqlStorageSubsystem.querySubSystemID, mParams);
      while (mResultSet.next()) {
        int mID = mResultSet.getInt("SUBSYSTEM_ID");
        mInfo = DiskReportingHelper.getColumnInfo(StorageVolume.class, "SUBSYSTEM_ID", pLTH);
        // The same SUBSYSTEM_ID entry is overwritten on each row; no row leaves the volume query
        // without a subsystem filter.
        mWhereClause.put(mInfo, Integer.toString(mID));
      }
      return mWhereClause;

    } catch (SQLException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pLTH);
    } finally {
      if (mResultSet != null) {
        try {
          // Only the statement is closed here, not the full result set as closeAll does.
          mResultSet.getStatement().close();
        } catch (SQLException ignore) {
        }
      }
    }
  }

  /**
   * @param pLTH
   * @param pPoolIDs
   * @return
   * @throws InvalidParameterException
   */
  public static Hashtable getPoolWhereclause(LogTraceHelper pLTH, String pPoolIDs, DBConnection pConn) throws InvalidParameterException {
    DBResultSet mResultSet = null;
    try {
      Hashtable mWhereClause = new Hashtable();
      ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(StoragePool.class, "INSTANCE_ID", pLTH);
      String[] keys = ExternalKeyConverter.splitKey(pPoolIDs);
      // keys[0] is read before the length check, so an empty key fails with an array index
      // exception and not the parameter error.
      mWhereClause.put(mInfo, keys[0]);

      /* exclude primordial pools */
      mInfo = DiskReportingHelper.getColumnInfo(StoragePool.class,"PRIMORDIAL", pLTH);
      // "0" limits the pool query to non-primordial pools.
      mWhereClause.put(mInfo, "0");

      Hashtable mParams = new Hashtable();
      mInfo = DiskReportingHelper.getColumnInfo(StorageSubsystem.class, "NAME", pLTH);

      // Fewer than three parts cannot name both the subsystem and its name format; more than three
      // parts pass this check.
      if (keys.length < 3) { // Check if we have at least name, and name format (storagesubsystem)
        throw DiskMessageHelper.getInvalidParameterException(1, "HWN021654E", pPoolIDs, pLTH);
      }
      mParams.put(mInfo, keys[1]);
      mInfo = DiskReportingHelper.getColumnInfo(StorageSubsystem.class, "NAME_FORMAT", pLTH);
      mParams.put(mInfo, keys[2]);
      mResultSet = SqlStorageSubsystem.sqlQuery(pConn, SqlStorageSubsystem.querySubSystemID, mParams);
      while (mResultSet.next()) {
        int mID = mResultSet.getInt("SUBSYSTEM_ID");
        // The subsystem column info is taken from StorageVolume here, not from StoragePool.
        mInfo = DiskReportingHelper.getColumnInfo(StorageVolume.class, "SUBSYSTEM_ID", pLTH);
        mWhereClause.put(mInfo, Integer.toString(mID));
      }

      return mWhereClause;

    } catch (SQLException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pLTH);
    } finally {
      if (mResultSet != null) {
        try {
          mResultSet.getStatement().close();
        } catch (SQLException ignore) {
        }
      }
    }
  }

  /**
   * @param pLTH
   * @param pIOGroupID
   * @return
   */
  public static Hashtable getIOGroupWhereclause(LogTraceHelper pLTH, String pIOGroupID, DBConnection pConn) {
    DBResultSet mResultSet = null;
    try {
      Hashtable mWhereClause = new Hashtable();
      ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(IoGroup.class, "GROUP_ID", pLTH);
      // Requires three parts with a numeric subsystem name format at position 2.
      String[] keys = ExternalKeyConverter.obtainIOGroupKeyParts(pIOGroupID, pLTH);
      mWhereClause.put(mInfo, keys[0]);

      Hashtable mParams = new Hashtable();
      mInfo = DiskReportingHelper.getColumnInfo(StorageSubsystem.class, "NAME", pLTH);
      mParams.put(mInfo, keys[1]);
      mInfo = DiskReportingHelper.getColumnInfo(StorageSubsystem.class, "NAME_FORMAT", pLTH);
      mParams.put(mInfo, keys[2]);
      mResultSet = SqlStorageSubsystem.sqlQuery(pConn, SqlStorageSubsystem.querySubSystemID, mParams);
      while (mResultSet.next()) {
        int mID = mResultSet.getInt("SUBSYSTEM_ID");
        mInfo = DiskReportingHelper.getColumnInfo(IoGroup.class, "SUBSYSTEM_ID", pLTH);
        mWhereClause.put(mInfo, Integer.toString(mID));
      }

      return mWhereClause;

    } catch (SQLException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pLTH);
    } catch (IDParseException idEx) {
      // A bad IO group key is reported as an invalid first parameter.
      throw DiskMessageHelper.getInvalidParameterException(1, "HWN021660E", pIOGroupID, pLTH);
    } finally {
      if (mResultSet != null) {
        try {
          mResultSet.closeAll();
        } catch (SQLException ignore) {
        }
      }
    }
  }
  ///////////////// OBTAIN KEY PARTS //////////////

  public static String[] obtainStorageSubsystemKeyParts(String storagesubsystemKey, LogTraceHelper mLTH) throws IDParseException {
    // Stays null only if a check returns false, but the checks throw on failure, so a returned
    // array always has two parts.
    String[] mStorageSubsystemKeyParts = null;

    String[] bKeyParts = ExternalKeyConverter.splitKey(storagesubsystemKey);

    // Check the length of the array
    if (checkValidFormatForLength(bKeyParts, STORAGE_SUBSYSTEM_KEY_PART_COUNT, mLTH) &&
        checkValidFormatForType(bKeyParts, STORAGE_SUBSYSTEM_KEY_NAME_FORMAT_POSISTION, mLTH))
      mStorageSubsystemKeyParts = bKeyParts;
    return mStorageSubsystemKeyParts;
  }

  /**
   * determine key parts for StoragePoolKey
   * 
   * @param storagePoolKey
   *          String
   * @param mLTH
   *          LogTraceHelper
   * @throws IDParseException
   * @return String[]
   */
  public static String[] obtainStoragePoolKeyParts(String storagePoolKey, LogTraceHelper mLTH) throws IDParseException {
    
    // 1 String storagePoolKey - (instanceID + storageSubsystemName + NF)
    String[] mStoragePoolKeyParts = null;

    // The subsystem name format at position 2 must parse as a short.
    String[] bKeyParts = splitKey(storagePoolKey);

    // Check the length of the array + the storage subsystem name format posistion
    if (checkValidFormatForLength(bKeyParts, STORAGE_POOL_KEY_PART_COUNT, mLTH) &&
        checkValidFormatForType(bKeyParts, STORAGE_POOL_KEY_SUBSYSTEM_NAME_FORMAT_POSISTION, mLTH))
      mStoragePoolKeyParts = bKeyParts;
    return mStoragePoolKeyParts;
  }

  /**
   * determine key parts for IOGroupKey
   * 
   * @param ioGroupKey
   *          String
   * @param mLTH
   *          LogTraceHelper
   * @throws IDParseException
   * @return String[]
   */
  public static String[] obtainIOGroupKeyParts(String ioGroupKey, LogTraceHelper mLTH) throws IDParseException {
    // 1 - String objectID - (escaped ioGroupID + escaped System Names + nameFormat)
    String[] mIOGroupKeyParts = null;

    String[] bKeyParts = splitKey(ioGroupKey);

    // Check the length of the array + the storage subsystem name format posistion
    if (checkValidFormatForLength(bKeyParts, IO_GROUP_KEY_PART_COUNT, mLTH) &&
        checkValidFormatForType(bKeyParts, IO_GROUP_KEY_SUBSYSTEM_NAME_FORMAT_POSISTION, mLTH))
      mIOGroupKeyParts = bKeyParts;

    return mIOGroupKeyParts;
  }

  /**
   * Splits the Storage extent external ID into parts
   * 
   * @param storageExtentKey
   *          the storage extent external ID
   * @param mLTH
   *          LogTraceHelper
   * @return array of parts
   * @throws IDParseException
   * 
   */
  public static String[] obtainStorageExtentKeyParts(String storageExtentKey, LogTraceHelper mLTH) throws IDParseException {
    // 1 - String objectID - (deviceID + subsystem name + nameFormat)
    String[] mStorageExtentKeyParts = null;

    // Only the count of three parts is checked; the name format is not checked as a number.
    String[] bKeyParts = ExternalKeyConverter.splitKey(storageExtentKey);

    // Check the length of the array
    if (checkValidFormatForLength(bKeyParts, STORAGE_EXTEND_KEY_PART_COUNT, mLTH))
      mStorageExtentKeyParts = bKeyParts;
    return mStorageExtentKeyParts;
  }
  
  public static String[] obtainPhysicalVolumeKeyParts(String physVolKey, LogTraceHelper mLTH) throws IDParseException {
    // 1 - String objectID - (deviceID + system name)
    String[] physVolKeyParts = null;

    // Two parts: device ID and system name.
    String[] bKeyParts = ExternalKeyConverter.splitKey(physVolKey);

    // Check the length of the array
    if (checkValidFormatForLength(bKeyParts, PHYSICAL_VOLUME_KEY_PART_COUNT, mLTH))
      physVolKeyParts = bKeyParts;
    return physVolKeyParts;
  }

  /**
   * keyParts[0] = volume name
   * keyParts[1] = volume nameFormat
   * keyParts[2] = subsystem name
   * keyParts[3] = subsystem nameFormat
   * 
   * @param storageVolumeKey
   *          String
   * @param mLTH
   *          LogTraceHelper
   * @throws IDParseException
   * @return String[]
   */
  public static String[] obtainStorageVolumeKeyParts(String storageVolumeKey, LogTraceHelper mLTH) throws IDParseException {
    String[] mStorageVolumeKeyParts = null;

    // Both name formats, at positions 1 and 3, must parse as a short.
    String[] bKeyParts = splitKey(storageVolumeKey);

    // Check the length of the array + the volume name format posistion + the subsystem name format posistion
    if (checkValidFormatForLength(bKeyParts, STORAGE_VOLUME_KEY_PART_COUNT, mLTH) &&
        checkValidFormatForType(bKeyParts, STORAGE_VOLUME_KEY_VOL_NAME_FORMAT_POSISTION, mLTH) &&
        checkValidFormatForType(bKeyParts, STORAGE_VOLUME_KEY_SUBSYSTEM_NAME_FORMAT_POSISTION, mLTH))
      mStorageVolumeKeyParts = bKeyParts;
    return mStorageVolumeKeyParts;
  }
    
    public static String[] obtainPortKeyParts(String portKey, LogTraceHelper mLTH) throws IDParseException {
      // - 1 - String portKey - this just the name of the port
      String[] portKeyParts = new String[1];
      // The key is taken whole with no splitting or unescaping, matching getPortKey.
      portKeyParts[0] = portKey;
      return portKeyParts;
    }

  /**
   * Checks if the length of the array is as expected
   * 
   * @param keyParts
   *          String[]
   * @param length
   * @return true if the length is as expected
   * @throws IDParseException
   */
  private static boolean checkValidFormatForLength(String[] keyParts, int length, LogTraceHelper mLTH) throws IDParseException {
    // Only an exact part count passes; a wrong count with a non-null array throws with the parts
    // listed, and a null array throws without detail.
    if (keyParts != null && keyParts.length == length)
      return true;
    if (keyParts != null)
      throw new IDParseException(OutputHelper.arrayToCS(keyParts));
    throw new IDParseException();
  }

  /**
   * Checks if the string to be converted to short from the splitted key is in proper format or not
   * 
   * @param keyParts
   *          String[]
   * @param position
   * @param mLTH
   * @return true if it is converted to the required format
   * @throws IDParseException
   */
  private static boolean checkValidFormatForType(String[] keyParts, int position, LogTraceHelper mLTH) throws IDParseException {
    boolean mResult = false;
    try {
      // The value is parsed only to check that it fits a short, from -32768 to 32767; the parsed
      // number is dropped and the part stays a string.
      Short.parseShort(keyParts[position]);
      mResult = true;
    } catch (Exception ex) {
      if (mLTH != null)
        mLTH.traceError(ex.getMessage(), ex);
      // Any parse failure, including a missing position, is turned into an IDParseException after
      // tracing when a LogTraceHelper is given.
      throw new IDParseException(ex);
    }
    return mResult;
  }

  /**
   * Escapes '\' and the delimiter in a key part
   * 
   * @param mParam
   * @return
   */
  private static String convertString(String mParam) {
    // Backslashes must be doubled before '+' is escaped; otherwise the backslash added for '+'
    // would be doubled too. For example "a\b+c" becomes "a\\b\+c".
    mParam = mParam.replaceAll("\\\\", "\\\\\\\\");
    mParam = mParam.replaceAll("\\" + DELIMITER, "\\\\" + DELIMITER);
    return mParam;
  }

/** This is the special getOriginalKeys()
 * that takes in the array of strings and returns back the split
 * out and escape corrected arrays 
 * @param IDs
 * @return
 */
public static String[][] getOriginalKeys(String[] IDs)
  {
    String[] keyParts = null; 
    // One row per input ID; each row may have a different length, and a null ID throws
    // NullPointerException in splitKey.
    String[][] retKeyPairs = new String[IDs.length][];
  
    for (int i = 0; i < IDs.length; i++) 
  {
      keyParts = splitKey(IDs[i]);
      retKeyPairs[i] = keyParts;
  }
  return retKeyPairs;

}

  /**
   * frame external key for storage subsystem from Cluster
   * 
   * @return String
   */
  public static String frameKeyStorageSubsystemFromCluster(String pClusterID, LogTraceHelper mLTH) throws IDParseException {
    // Cluster keys are cluster name, system name and name format; only the part count is checked.
    String[] keys = ExternalKeyConverter.obtainClusterKeyParts(pClusterID, mLTH);
    String subsystemKey = null;

    subsystemKey = new String(convertString(keys[1]) + DELIMITER + convertString(keys[2]));

    return subsystemKey;
  }

  
  /**
   * determine key parts for Cluster 
   * clustername,systemname,nameformat
   * @param clusterKey
   *          String
   * @param mLTH
   *          LogTraceHelper
   * @throws IDParseException
   * @return String[]
   */
  public static String[] obtainClusterKeyParts(String clusterKey, LogTraceHelper mLTH) throws IDParseException {
    String[] mClusterKeyParts = null;

    String[] bKeyParts = splitKey(clusterKey);

    // Check the length of the array
    if (checkValidFormatForLength(bKeyParts, CLUSTER_KEY_PART_COUNT, mLTH))
      mClusterKeyParts = bKeyParts;
    return mClusterKeyParts;
  }
  
  
  /**
   * frame external key for storage subsystem from Export
   * 
   * @return String
   */
  public static String frameKeyStorageSubsystemFromExport(String pExportID, LogTraceHelper mLTH) throws IDParseException {
    String[] keys = ExternalKeyConverter.obtainExportKeyParts(pExportID, mLTH);
    String subsystemKey = null;

    // Export keys carry the subsystem name and its name format at positions 2 and 3.
    subsystemKey = new String(convertString(keys[2]) + DELIMITER + convertString(keys[3]));

    return subsystemKey;
  }

  
  /**
   * determine key parts for Export
   * exportplace,nameformat,systemname,nameformat
   * @param exportKey
   *          String
   * @param mLTH
   *          LogTraceHelper
   * @throws IDParseException
   * @return String[]
   */
  public static String[] obtainExportKeyParts(String exportKey, LogTraceHelper mLTH) throws IDParseException {
    String[] mExportKeyParts = null;

    String[] bKeyParts = splitKey(exportKey);

    // Check the length of the array
    if (checkValidFormatForLength(bKeyParts, EXPORT_KEY_PART_COUNT, mLTH))
      mExportKeyParts = bKeyParts;
    return mExportKeyParts;
  }

  
  

  /**
   * frame external key for storage subsystem from Fileset
   * 
   */
  public static String frameKeyStorageSubsystemFromFileset(String pFilesetID, LogTraceHelper mLTH) throws IDParseException {
    String[] keys = ExternalKeyConverter.obtainFilesetKeyParts(pFilesetID, mLTH);
    String subsystemKey = null;

    // Fileset keys have five parts, with the subsystem parts last at positions 3 and 4.
    subsystemKey = new String(convertString(keys[3]) + DELIMITER + convertString(keys[4]));

    return subsystemKey;
  }

  
  /**
   * determine key parts for Fileset
   * @param filesetKey
   *          String
   * @param mLTH
   *          LogTraceHelper
   * @throws IDParseException
   * @return String[]
   */
  public static String[] obtainFilesetKeyParts(String filesetKey, LogTraceHelper mLTH) throws IDParseException {
    String[] mFilesetKeyParts = null;

    String[] bKeyParts = splitKey(filesetKey);

    // Check the length of the array
    if (checkValidFormatForLength(bKeyParts, FILESET_KEY_PART_COUNT, mLTH))
      mFilesetKeyParts = bKeyParts;
    return mFilesetKeyParts;
  }
  
  
  /**
   * frame external key for storage subsystem from filesystem
   * 
   * @return String
   */
  public static String frameKeyStorageSubsystemFromFilesystem(String pClusterID, LogTraceHelper mLTH) throws IDParseException {
    String[] keys = ExternalKeyConverter.obtainFilesystemKeyParts(pClusterID, mLTH);
    String subsystemKey = null;

    // Filesystem keys carry the subsystem name and its name format at positions 2 and 3.
    subsystemKey = new String(convertString(keys[2]) + DELIMITER + convertString(keys[3]));

    return subsystemKey;
  }

  
  /**
   * determine key parts for filesystem
   * filesystem,nameformat,systemname,nameformat
   * @param filesystemKey
   *          String
   * @param mLTH
   *          LogTraceHelper
   * @throws IDParseException
   * @return String[]
   */
  
public static String[] obtainFilesystemKeyParts(String filesystemKey, LogTraceHelper mLTH) throws IDParseException {
    String[] mClusterKeyParts = null;

    String[] bKeyParts = splitKey(filesystemKey);

    // Check the length of the array
    if (checkValidFormatForLength(bKeyParts, FILESYSTEM_KEY_PART_COUNT, mLTH))
      mClusterKeyParts = bKeyParts;
    return mClusterKeyParts;
  }
  
  /**
   * frame external key for storage subsystem from quota
   * 
   * @return String
   */
  public static String frameKeyStorageSubsystemFromQuota(String pQuotaID, LogTraceHelper mLTH) throws IDParseException {
    String[] keys = ExternalKeyConverter.obtainQuotaKeyParts(pQuotaID, mLTH);
    String subsystemKey = null;

    // Quota keys have three parts, with the subsystem parts at positions 1 and 2.
    subsystemKey = new String(convertString(keys[1]) + DELIMITER + convertString(keys[2]));

    return subsystemKey;
  }
  /**
   * determine the key parts for Quotakey
   * @param exportKey
   * @param mLTH
   * @return String[]
   * @throws IDParseException
   */
  public static String[] obtainQuotaKeyParts(String exportKey, LogTraceHelper mLTH) throws IDParseException {
    String[] mExportKeyParts = null;

    String[] bKeyParts = splitKey(exportKey);

    // Check the length of the array
    if (checkValidFormatForLength(bKeyParts, QUOTA_KEY_PART_COUNT, mLTH))
      mExportKeyParts = bKeyParts;
    return mExportKeyParts;
  }
  
  
  /**
   * frame external key for storage subsystem from Cachesource
   * 
   * @return String
   */
  public static String frameKeyStorageSubsystemFromCachesource(String pCachesourceID, LogTraceHelper mLTH) throws IDParseException {
    String[] keys = ExternalKeyConverter.obtainCachesourceKeyParts(pCachesourceID, mLTH);
    String subsystemKey = null;

    // Cachesource keys carry the subsystem name and its name format at positions 2 and 3.
    subsystemKey = new String(convertString(keys[2]) + DELIMITER + convertString(keys[3]));

    return subsystemKey;
  }

  /**
   * determine the key parts for Cachesource
   * placepath , nameformat , systemname , nameformat
   * @param cachesourceKey
   * @param mLTH
   * @return String[]
   * @throws IDParseException
   */
  public static String[] obtainCachesourceKeyParts(String cachesourceKey, LogTraceHelper mLTH) throws IDParseException {
    String[] bKeyParts = splitKey(cachesourceKey);

    // Check the length of the array
    if (checkValidFormatForLength(bKeyParts, CACHESOURCE_KEY_PART_COUNT, mLTH))
      return  bKeyParts;
    // The length check throws on failure, so this null is never returned.
    return null;
  }
  
  
  
  /***
   * frame external key for storage subsystem from Cache
   */
  public static String frameKeyStorageSubsystemFromCache(String cacheKey, LogTraceHelper mLTH) throws IDParseException {
    String[] keys = ExternalKeyConverter.obtainCacheKeyParts(cacheKey, mLTH);
    String subsystemKey = null;

    // Cache keys have five parts, with the subsystem parts at positions 3 and 4.
    subsystemKey = new String(convertString(keys[3]) + DELIMITER + convertString(keys[4]));

    return subsystemKey;
  }
  /**
   * determine key parts for cache
   * @param cachesourceKey
   * @param mLTH
   * @return String[]
   * @throws IDParseException
   */
  public static String[] obtainCacheKeyParts(String cachesourceKey, LogTraceHelper mLTH) throws IDParseException {
    String[] bKeyParts = splitKey(cachesourceKey);

    // Check the length of the array
    if (checkValidFormatForLength(bKeyParts, CACHE_KEY_PART_COUNT, mLTH))
      return bKeyParts ;
    // The length check throws on failure, so this null is never returned.
    return null;
  }
  

  
}

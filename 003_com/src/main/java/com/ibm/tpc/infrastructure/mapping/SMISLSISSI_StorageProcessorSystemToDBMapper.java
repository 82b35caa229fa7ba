package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**                SMISLSISSI_StorageProcessorSystem to DB Mapper
 * 
 * Realizes the StorageProcessorSystem CIM class.
 * <BR>
 * 
 * Not dedicated to a specific device type.
 * 
 */
public class SMISLSISSI_StorageProcessorSystemToDBMapper extends SMISCIM_ComputerSystem_NodeToDBMapper
{
   public static final String CR = "(C) Copyright IBM Corp. 2005.";

   public static DBAttributeMapper.RegistrationData[] getRegistrationData()
   {
      String mCIMClass = "LSISSI_StorageProcessorSystem";
      String mSMIS = null;
      String mDeviceType = null;   
      String mAgentVersion = null;
      // Uses the five-argument registration form; the null mDedicated value means the mapper is
      // not dedicated to one device type.
      String mDedicated = null;

      // Mapper is responsible for the LSISSI_StorageProcessorSystem records.
      DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS,
            mDeviceType, mAgentVersion, mDedicated);

      // this is not dedicated to one device type
      return new DBAttributeMapper.RegistrationData[] { mR1 };
   }
   /**
    * Records the first other identifying info entry as IP address of the
    * processor and adds it to the IP addresses of the owning storage subsystem,
    * then persists through the base class.
    * 
    * @param conn
    *        DBConnection to be used to issue JDBC DB request(s) against the data
    *        base
    * @param pParams
    *        Hashtable of attribute keys and their values
    * @param scanID
    *        scan identifier
    * 
    * @return MapperResult containing information about persisted record.
    * 
    * @throws SQLException in case of a generic SQLException error condition
    */
   public MapperResult persist(DBConnection conn, Hashtable pParams, String scanID)
         throws SQLException
   {
      // Only the first entry of "otheridentifyinginfo" is used, as the processor's IP address.
      String otherIdentInfo = (String) pParams.get("otheridentifyinginfo");
      if (otherIdentInfo != null) {
         Vector oInfoArray = processArrayvalues(otherIdentInfo);
         if (oInfoArray != null && oInfoArray.size() > 0) {
            String oIpAddress = (((String) oInfoArray.firstElement()).trim());
            String oName = (String) pParams.get("name");
            if (oName != null) {
               // The part of the name after the first '_' is compared with the address; with no
               // '_', indexOf gives -1 and the whole name is used.
               oName = oName.substring(oName.indexOf('_') + 1).trim();
               // If the name already equals the address, it is not recorded again and the
               // subsystem is left unchanged.
               if (oName.equalsIgnoreCase(oIpAddress))
                  oIpAddress = null;
               else
                  pParams.put("IP_ADDRESS".toLowerCase(), oIpAddress);
            }
            // update the storage subsystem with the extra IP address
            String mName = (String) pParams.get("ref_toplevelsystem_name");
            String mNameFormat = (String) pParams.get("ref_toplevelsystem_nameformat");
            // A missing "name" leaves oIpAddress set, so the subsystem can still be updated even
            // though no IP_ADDRESS is put into pParams.
            if (mName != null && mNameFormat != null && oIpAddress != null) {
               StorageSubsystem mFast = new StorageSubsystem();
               mFast.setName(mName);
               // A non-numeric name format throws NumberFormatException here, outside the try, and
               // aborts persist.
               mFast.setNameFormat(Short.parseShort(mNameFormat));
               try {
                  boolean found = mFast.retrieve(conn);
                  if (found) {
                     String mIpAddress = mFast.getIpAddress();
                     if (mIpAddress == null)
                        mIpAddress = oIpAddress;
                     else if (mIpAddress.contains(",") && !mIpAddress.contains(", ")) {
                        mIpAddress = mIpAddress.replace(", ", ","); // fix entries that
                                                                    // don't have the
                                                                    // extra space
                        mIpAddress = mIpAddress.replace(",", ", "); // add the extra
                                                                    // space
                     }
                     if (mIpAddress.indexOf(oIpAddress) == -1)
                        mIpAddress += ", " + oIpAddress;
                     // A fresh object holding only the key and the IP address is used so the
                     // update touches no other column of the retrieved row.
                     StorageSubsystem mOnlyUpdatedColumns = new StorageSubsystem();
                     mOnlyUpdatedColumns.setName(mName);
                     mOnlyUpdatedColumns.setNameFormat(Short.parseShort(mNameFormat));
                     mOnlyUpdatedColumns.setIpAddress(mIpAddress);
                     mOnlyUpdatedColumns.update(conn);
                  }
               }
               catch (Exception e) {
               }
            }
         } else {
            // An empty array value is removed so the base class does not persist an empty
            // identifying info.
            pParams.remove("otheridentifyinginfo");
         }
      }

      // pass up the base class methods and return
      return super.persist(conn, pParams, scanID);
   }
}

/*
 * Each of the four delete methods ignores its ID array and connection and returns true at once, so
 * callers always see success for any input, including null.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.infrastructure.database.DBConnection;

public class SubsystemDBHelper {

  public static boolean deleteStorageVolumes(int[] pVolumeAutoIDs, DBConnection pConnection) {
    return true;
  }

  public static boolean deleteStoragePools(int[] pPoolAutoIDs, DBConnection pConnection) {
    return true;
  }

  public static boolean deletePorts(int[] pPortAutoIDs, DBConnection pConnection) {
    return true;
  }

  public static boolean deletePhysicalVolumes(int[] pPhyVolumeAutoIDs, DBConnection pConnection) {
    return true;
  }
}

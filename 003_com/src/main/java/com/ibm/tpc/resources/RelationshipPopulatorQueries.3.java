package com.ibm.tpc.resources;

/**
 * Builds SQL insert and delete statements for relationship tables, one method per relationship pair.
 */
public class RelationshipPopulatorQueries
{

  /*
   * MDISK to ...
   */

  public static String getMDiskToSubsystemDiskInsert(int subsystemId, int mdiskId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_MDISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    SE.STORAGE_EXTENT_ID, SE.SUBSYSTEM_ID, ");
    q.append(211).append(", PV.PHYSICAL_VOLUME_ID");

    q.append("  FROM");
    q.append("    T_RES_STORAGE_EXTENT SE");
    q.append("    JOIN T_RES_PHYSICALVOLUME2EXTENT P2E");
    q.append("      ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
    q.append("    JOIN T_RES_PHYSICAL_VOLUME PV");
    q.append("      ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID");

    if (mdiskId != -1)
      q.append("  WHERE SE.STORAGE_EXTENT_ID = ").append(mdiskId);
    else if (subsystemId != -1)
      q.append("  WHERE SE.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getMDiskToArrayInsert(int subsystemId, int mdiskId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_MDISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    SE.STORAGE_EXTENT_ID, SE.SUBSYSTEM_ID, ");
    q.append(230).append(", DG.DISK_GROUP_ID");

    q.append("  FROM");
    q.append("    T_RES_STORAGE_EXTENT SE");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");

    if (mdiskId != -1)
      q.append("  WHERE SE.STORAGE_EXTENT_ID = ").append(mdiskId);
    else if (subsystemId != -1)
      q.append("  WHERE SE.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getMDiskToDsNodeInsert(int subsystemId, int mdiskId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_MDISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    SE.STORAGE_EXTENT_ID, SE.SUBSYSTEM_ID, ");
    q.append(219).append(", R.REDUNDANCY_ID");

    q.append("  FROM");
    q.append("    T_RES_REDUNDANCY R");
    q.append("    JOIN T_RES_STORAGE_VOLUME SV");
    q.append("      ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID");
    q.append("    JOIN T_RES_STORAGE_EXTENT SE");
    q.append("      ON SE.POOL_ID = SV.POOL_ID");
    q.append("    JOIN T_RES_STORAGE_SUBSYSTEM SS");
    q.append("      ON (SS.SUBSYSTEM_ID = R.SUBSYSTEM_ID AND SS.OS_TYPE IN (");
    q.append(12).append(",").append(27).append(",");
    q.append(25).append("))");

    q.append("  WHERE");
    q.append("    R.REDUNDANCY_ID = (SELECT");
    q.append("                         CASE MOD(SV.LSS, 2)");
    q.append("                           WHEN 0 THEN MIN(REDUNDANCY_ID)");
    q.append("                           WHEN 1 THEN MAX(REDUNDANCY_ID)");
    q.append("                         END");
    q.append("                       FROM T_RES_REDUNDANCY R1");
    q.append("                       WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID)");

    if (mdiskId != -1)
      q.append("    AND SE.STORAGE_EXTENT_ID = ").append(mdiskId);
    else if (subsystemId != -1)
      q.append("    AND SE.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getMDiskToHostConnectionInsert(int subsystemId, int mdiskId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_MDISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    SE.STORAGE_EXTENT_ID, SE.SUBSYSTEM_ID, ");
    q.append(302).append(", VM.MASKING_INFO_ID");

    q.append("  FROM");
    q.append("    T_RES_STORAGE_EXTENT SE");
    q.append("    JOIN T_RES_VOLUME2EXTENT V2E");
    q.append("      ON V2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
    q.append("    JOIN T_RES_STORAGE_VOLMAP VM");
    q.append("      ON VM.SVID = V2E.VOLUME_ID");

    if (mdiskId != -1)
      q.append("  WHERE SE.STORAGE_EXTENT_ID = ").append(mdiskId);
    else if (subsystemId != -1)
      q.append("  WHERE SE.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  /*
   * Array to ...
   */

  public static String getArrayToSubsystemInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(117).append(", DG.SUBSYSTEM_ID");

    q.append("  FROM");
    q.append("    T_RES_DISK_GROUP DG");

    if (arrayId != -1)
      q.append("  WHERE DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayToIoGroupInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(221).append(", IOG.IO_GROUP_ID");

    q.append("  FROM");
    q.append("    T_RES_IO_GROUP IOG");
    q.append("    JOIN T_RES_STORAGE_VOLUME SV");
    q.append("      ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID");
    q.append("    JOIN T_RES_STORAGE_EXTENT SE");
    q.append("      ON SE.POOL_ID = SV.POOL_ID");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");

    if (arrayId != -1)
      q.append("  WHERE DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayToDsNodeInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(219).append(", R.REDUNDANCY_ID");

    q.append("  FROM");
    q.append("    T_RES_REDUNDANCY R");
    q.append("    JOIN T_RES_STORAGE_VOLUME SV");
    q.append("      ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID");
    q.append("    JOIN T_RES_STORAGE_EXTENT SE");
    q.append("      ON SE.POOL_ID = SV.POOL_ID");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
    q.append("    JOIN T_RES_STORAGE_SUBSYSTEM SS");
    q.append("      ON (SS.SUBSYSTEM_ID = R.SUBSYSTEM_ID AND SS.OS_TYPE IN (");
    q.append(12).append(",").append(27).append(",");
    q.append(25).append("))");

    q.append("  WHERE");
    q.append("    R.REDUNDANCY_ID = (SELECT");
    q.append("                         CASE MOD(SV.LSS, 2)");
    q.append("                           WHEN 0 THEN MIN(REDUNDANCY_ID)");
    q.append("                           WHEN 1 THEN MAX(REDUNDANCY_ID)");
    q.append("                         END");
    q.append("                       FROM T_RES_REDUNDANCY R1");
    q.append("                       WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID)");

    if (arrayId != -1)
      q.append("    AND DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("    AND DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayToNodeInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(219).append(", R.REDUNDANCY_ID");

    q.append("  FROM");
    q.append("    T_RES_REDUNDANCY R");
    q.append("    JOIN T_RES_STORAGE_VOLUME SV");
    q.append("      ON SV.IO_GROUP_ID = R.IO_GROUP_ID");
    q.append("    JOIN T_RES_STORAGE_EXTENT SE");
    q.append("      ON SE.POOL_ID = SV.POOL_ID");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");

    if (arrayId != -1)
      q.append("  WHERE DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayToPoolInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(209).append(", P.POOL_ID");

    q.append("  FROM");
    q.append("    T_RES_STORAGE_POOL P");
    q.append("    JOIN T_RES_STORAGE_EXTENT SE");
    q.append("      ON SE.POOL_ID = P.POOL_ID");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");

    if (arrayId != -1)
      q.append("  WHERE DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayToVolumeInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(210).append(", SV.SVID");

    q.append("  FROM");
    q.append("    T_RES_STORAGE_VOLUME SV");
    q.append("    JOIN T_RES_VOLUME2EXTENT V2E");
    q.append("      ON V2E.VOLUME_ID = SV.SVID");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID");

    if (arrayId != -1)
      q.append("  WHERE DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayToSubsystemDiskInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(211).append(", PV.PHYSICAL_VOLUME_ID");

    q.append("  FROM");
    q.append("    T_RES_PHYSICAL_VOLUME PV");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.DISK_GROUP_ID = PV.DISK_GROUP_ID");

    if (arrayId != -1)
      q.append("  WHERE DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayToHostConnectionInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(302).append(", MI.MASKING_INFO_ID");

    q.append("  FROM");
    q.append("    T_RES_MASKING_INFO MI");
    q.append("    JOIN T_RES_STORAGE_VOLMAP VM");
    q.append("      ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID");
    q.append("    JOIN T_RES_VOLUME2EXTENT V2E");
    q.append("      ON V2E.VOLUME_ID = VM.SVID");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID");

    if (arrayId != -1)
      q.append("  WHERE DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayToMDiskInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(215).append(", SE.STORAGE_EXTENT_ID");

    q.append("  FROM");
    q.append("    T_RES_STORAGE_EXTENT SE");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");

    if (arrayId != -1)
      q.append("  WHERE DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayRelationshipDelete(int subsystemId, int arrayId, int applicationId)
  {
    StringBuilder q = new StringBuilder();

    /*
     * Construct a quick general-purpose query.
     */
    q.append("DELETE FROM T_RELATIONSHIP_ARRAY");

    if (arrayId != -1)
      q.append(" WHERE ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append(" WHERE DEVICE_ID = ").append(subsystemId);
    else if (applicationId != -1)
      q.append(" WHERE REL_ID = ").append(applicationId);

    /*
     * Unless deleting for an application, relationship types 303 and 305 are kept.
     */
    if ((applicationId == -1) && (q.indexOf("WHERE") != -1))
      q.append(" AND REL_TYPE not in ( 303, 305)");

    return q.toString();
  }


  /*
   * Volume to ...
   */

  public static String getVolumeToSubsystemInsert(int subsystemId, int volumeId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    SV.SVID, SV.SUBSYSTEM_ID, ");
    q.append(117).append(", SV.SUBSYSTEM_ID");

    q.append("  FROM");
    q.append("    T_RES_STORAGE_VOLUME SV");

    if (volumeId != -1)
      q.append("  WHERE SV.SVID = ").append(volumeId);
    else if (subsystemId != -1)
      q.append("  WHERE SV.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getVolumeToDsNodeInsert(int subsystemId, int volumeId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    SV.SVID, SV.SUBSYSTEM_ID, ");
    q.append(219).append(", R.REDUNDANCY_ID");

    q.append("  FROM");
    q.append("    T_RES_REDUNDANCY R");
    q.append("    JOIN T_RES_STORAGE_VOLUME SV");
    q.append("      ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID");

    q.append("    WHERE");
    q.append("      R.REDUNDANCY_ID = (SELECT");
    q.append("                           CASE MOD(SV.LSS, 2)");
    q.append("                             WHEN 0 THEN MIN(REDUNDANCY_ID)");
    q.append("                             WHEN 1 THEN MAX(REDUNDANCY_ID)");
    q.append("                           END");
    q.append("                         FROM T_RES_REDUNDANCY R1");
    q.append("                         WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID)");

    if (volumeId != -1)
      q.append("    AND SV.SVID = ").append(volumeId);
    else if (subsystemId != -1)
      q.append("    AND SV.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getVolumeToNodeInsert(int subsystemId, int volumeId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    SV.SVID, SV.SUBSYSTEM_ID, ");
    q.append(219).append(", R.REDUNDANCY_ID");

    q.append("  FROM");
    q.append("    T_RES_REDUNDANCY R");
    q.append("    JOIN T_RES_STORAGE_VOLUME SV");
    q.append("      ON SV.IO_GROUP_ID = R.IO_GROUP_ID");

    if (volumeId != -1)
      q.append("  WHERE SV.SVID = ").append(volumeId);
    else if (subsystemId != -1)
      q.append("  WHERE SV.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getVolumeToModuleInsert(int subsystemId, int volumeId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    SV.SVID, SV.SUBSYSTEM_ID, ");
    q.append(233).append(", R.REDUNDANCY_ID");

    q.append("  FROM");
    q.append("    T_RES_REDUNDANCY R");
    q.append("    JOIN T_RES_STORAGE_VOLUME SV");
    q.append("      ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID");
    q.append("    JOIN T_RES_STORAGE_SUBSYSTEM SS");
    q.append("      ON (SS.SUBSYSTEM_ID = R.SUBSYSTEM_ID AND SS.OS_TYPE in (");
    q.append(36).append(',').append(55).append(',');
    q.append(58).append("))");

    if (volumeId != -1)
      q.append("  WHERE SV.SVID = ").append(volumeId);
    else if (subsystemId != -1)
      q.append("  WHERE SV.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


}

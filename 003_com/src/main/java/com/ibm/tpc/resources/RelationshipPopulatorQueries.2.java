package com.ibm.tpc.resources;

/**
 * Builds SQL insert and delete statements for node, module and I/O group
 * relationships.
 */
public class RelationshipPopulatorQueries {

  public static String getNodeToFileSystemInsert(int subsystemId,
      int fileNodeId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    RD.REDUNDANCY_ID, NSD.SUBSYSTEM_ID,  ").append(68).append(",  FSYS.FILESYSTEM_ID");
    sb.append("  FROM")
      .append(" T_RES_FILESYSTEM FSYS ")
      .append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
      .append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID ")
      .append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID ")
      .append(" JOIN T_RES_REDUNDANCY RD ON NSD.SUBSYSTEM_ID = RD.SUBSYSTEM_ID ");
    if (fileNodeId != -1) {
      sb.append("  WHERE RD.REDUNDANCY_ID = ").append(fileNodeId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE RD.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getNodeToSnapShotInsert(int subsystemId, int fileNodeId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    RD.REDUNDANCY_ID, NSD.SUBSYSTEM_ID,  ").append(308).append(", SNAP.NASFS_SNAPSHOTS_ID");
		sb.append("  FROM")
		  .append(" T_RES_NASFS_SNAPSHOTS SNAP ")
          .append(" JOIN T_RES_FILESYSTEM FSYS ON FSYS.FILESYSTEM_ID = SNAP.FILESYSTEM_ID")
		  .append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
		  .append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID")
		  .append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID")
		  .append(" JOIN T_RES_REDUNDANCY RD ON NSD.SUBSYSTEM_ID = RD.SUBSYSTEM_ID ");
		if (fileNodeId != -1) {
			sb.append("  WHERE RD.REDUNDANCY_ID = ").append(fileNodeId);
		} else if (subsystemId != -1) {
			sb.append("  WHERE RD.SUBSYSTEM_ID = ").append(subsystemId);
		}
		return sb.toString();
	}

  public static String getNodeToShareInsert(int subsystemId, int nodeId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    RD.REDUNDANCY_ID, RD.SUBSYSTEM_ID, ").append(231).append(", EX.EXPORT_ID");
    sb.append("  FROM")
      .append(" T_RES_FILESYSTEM FSYS  ")
      .append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
      .append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID")
      .append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID")
      .append(" JOIN T_RES_REDUNDANCY RD ON NSD.SUBSYSTEM_ID = RD.SUBSYSTEM_ID")
      .append(" JOIN T_RES_VOLGROUP VG ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID")
      .append(" JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID"); 
    if (nodeId != -1) {
      sb.append("  WHERE RD.REDUNDANCY_ID = ").append(nodeId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE RD.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getNodeToNSDInsert(int subsystemId, int nodeId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    RD.REDUNDANCY_ID, NSD.SUBSYSTEM_ID, ").append(252).append(", NSD.LOGICAL_DISK_ID");
    sb.append("  FROM")
      .append(" T_RES_SONAS_NSD NSD   ")
      .append(" JOIN T_RES_REDUNDANCY RD ON NSD.SUBSYSTEM_ID = RD.SUBSYSTEM_ID");
    if (nodeId != -1) {
      sb.append("  WHERE RD.REDUNDANCY_ID = ").append(nodeId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getNodeRelationshipDelete(int subsystemId, int nodeId, int applicationId) {
    StringBuilder sb = new StringBuilder();
    sb.append("DELETE FROM T_RELATIONSHIP_NODE");
    if (nodeId != -1) {
      sb.append(" WHERE ID = ").append(nodeId);
    } else if (subsystemId !=-1) {
      sb.append(" WHERE DEVICE_ID = ").append(subsystemId);
    } else if (applicationId !=-1) {
      sb.append(" WHERE REL_ID = ").append(applicationId);
    }
    if((applicationId ==-1) && (sb.indexOf("WHERE") != -1)) {
      sb.append(" AND REL_TYPE not in ( 303, 305, 336)");
    }
    return sb.toString();
  }

  public static String getModuleToSubsystemInsert(int subsystemId, int moduleId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_MODULE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(117).append(", R.SUBSYSTEM_ID");
    sb.append("  FROM");
    sb.append("    T_RES_REDUNDANCY R");
    if (moduleId != -1) {
      sb.append("  WHERE R.REDUNDANCY_ID = ").append(moduleId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getModuleToPoolInsert(int subsystemId, int moduleId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_MODULE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(209).append(", P.POOL_ID");
    sb.append("  FROM");
    sb.append("    T_RES_STORAGE_POOL P");
    sb.append("    JOIN T_RES_REDUNDANCY R");
    sb.append("      ON R.SUBSYSTEM_ID = P.SUBSYSTEM_ID");
    if (moduleId != -1) {
      sb.append("  WHERE R.REDUNDANCY_ID = ").append(moduleId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getModuleToVolumeInsert(int subsystemId, int moduleId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_MODULE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(210).append(", SV.SVID");
    sb.append("  FROM");
    sb.append("    T_RES_STORAGE_VOLUME SV");
    sb.append("    JOIN T_RES_REDUNDANCY R");
    sb.append("      ON R.SUBSYSTEM_ID = SV.SUBSYSTEM_ID");
    if (moduleId != -1) {
      sb.append("  WHERE R.REDUNDANCY_ID = ").append(moduleId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getModuleToHostConnectionInsert(int subsystemId, int moduleId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_MODULE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(302).append(", MI.MASKING_INFO_ID");
    sb.append("  FROM");
    sb.append("    T_RES_MASKING_INFO MI");
    sb.append("    JOIN T_RES_REDUNDANCY R");
    sb.append("      ON R.SUBSYSTEM_ID = MI.SUBSYSTEM_ID");
    if (moduleId != -1) {
      sb.append("  WHERE R.REDUNDANCY_ID = ").append(moduleId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }


  public static String getModuleToXivPortInsert(int subsystemId, int moduleId) {
	  StringBuilder sb = new StringBuilder();
	  sb.append("INSERT INTO T_RELATIONSHIP_MODULE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
	  sb.append("  SELECT DISTINCT");
	  sb.append("    P2R.REDUNDANCY_ID, P.SUBSYSTEM_ID, ").append(309).append(", P.PORT_ID");
	  sb.append("  FROM");
	  sb.append("    T_RES_PORT P");
	  sb.append("    JOIN T_RES_PORT2REDUNDANCY P2R");
	  sb.append("      ON P2R.PORT_ID = P.PORT_ID");
	  if (moduleId != -1) {
		  sb.append("  WHERE P2R.REDUNDANCY_ID = ").append(moduleId);
	  } else if (subsystemId != -1) {
		  sb.append("  WHERE P.SUBSYSTEM_ID = ").append(subsystemId);
	  }
	  return sb.toString();
  }
  
  public static String getModuleRelationshipDelete(int subsystemId, int moduleId, int applicationId) {
    StringBuilder sb = new StringBuilder();
    sb.append("DELETE FROM T_RELATIONSHIP_MODULE");
    if (moduleId != -1) {
      sb.append(" WHERE ID = ").append(moduleId);
    } else if (subsystemId !=-1) {
      sb.append(" WHERE DEVICE_ID = ").append(subsystemId);
    } else if (applicationId !=-1) {
      sb.append(" WHERE REL_ID = ").append(applicationId);
    }
    if((applicationId ==-1) && (sb.indexOf("WHERE") != -1)) {
      sb.append(" AND REL_TYPE not in ( 303, 305)");
    }
    return sb.toString();
  }

  public static String getIoGroupToSubsystemInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    IOG.IO_GROUP_ID, IOG.SUBSYSTEM_ID, ").append(117).append(", IOG.SUBSYSTEM_ID");
    sb.append("  FROM");
    sb.append("    T_RES_IO_GROUP IOG");
    if (ioGroupId != -1) {
      sb.append("  WHERE IOG.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE IOG.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getIoGroupToNodeInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    R.IO_GROUP_ID, R.SUBSYSTEM_ID, ").append(219).append(", R.REDUNDANCY_ID");
    sb.append("  FROM");
    sb.append("    T_RES_REDUNDANCY R");
    sb.append("  WHERE");
    sb.append("    R.IO_GROUP_ID IS NOT NULL AND R.IO_GROUP_ID > 0");
    if (ioGroupId != -1) {
      sb.append("  AND R.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("  AND R.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getIoGroupToPoolInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    SV.IO_GROUP_ID, P.SUBSYSTEM_ID, ").append(209).append(", P.POOL_ID");
    sb.append("  FROM");
    sb.append("    T_RES_STORAGE_POOL P");
    sb.append("    JOIN T_RES_STORAGE_VOLUME SV");
    sb.append("      ON SV.POOL_ID = P.POOL_ID AND SV.IO_GROUP_ID IS NOT NULL");
    if (ioGroupId != -1) {
      sb.append("  WHERE SV.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE P.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getIoGroupToMDiskInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    SV.IO_GROUP_ID, SE.SUBSYSTEM_ID, ").append(215).append(", SE.STORAGE_EXTENT_ID");
    sb.append("  FROM");
    sb.append("    T_RES_STORAGE_EXTENT SE");
    sb.append("    JOIN T_RES_STORAGE_VOLUME SV");
    sb.append("      ON SV.POOL_ID = SE.POOL_ID AND SV.IO_GROUP_ID IS NOT NULL");
    if (ioGroupId != -1) {
      sb.append("  WHERE SV.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE SE.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getIoGroupToArrayInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    SV.IO_GROUP_ID, DG.SUBSYSTEM_ID, ").append(230).append(", DG.DISK_GROUP_ID");
    sb.append("  FROM");
    sb.append("    T_RES_REDUNDANCY R");
    sb.append("    JOIN T_RES_STORAGE_VOLUME SV");
    sb.append("      ON SV.IO_GROUP_ID = R.IO_GROUP_ID");
    sb.append("    JOIN T_RES_STORAGE_EXTENT SE");
    sb.append("      ON SE.POOL_ID = SV.POOL_ID");
    sb.append("    JOIN T_RES_DISK_GROUP DG");
    sb.append("      ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
    if (ioGroupId != -1) {
      sb.append("  WHERE SV.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getIoGroupToVolumeInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    SV.IO_GROUP_ID, SV.SUBSYSTEM_ID, ").append(210).append(", SV.SVID");
    sb.append("  FROM");
    sb.append("    T_RES_STORAGE_VOLUME SV");
    sb.append("  WHERE");
    sb.append("    SV.IO_GROUP_ID IS NOT NULL");
    if (ioGroupId != -1) {
      sb.append("    AND SV.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("    AND SV.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getIoGroupToSubsystemDiskInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    SV.IO_GROUP_ID, PV.SUBSYSTEM_ID, ").append(211).append(", PV.PHYSICAL_VOLUME_ID");
    sb.append("  FROM");
    sb.append("    T_RES_PHYSICAL_VOLUME PV");
    sb.append("    JOIN T_RES_PHYSICALVOLUME2EXTENT P2E");
    sb.append("      ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID");
    sb.append("    JOIN T_RES_STORAGE_EXTENT SE");
    sb.append("      ON SE.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID");
    sb.append("    JOIN T_RES_STORAGE_VOLUME SV");
    sb.append("      ON SV.POOL_ID = SE.POOL_ID AND SV.IO_GROUP_ID IS NOT NULL");
    if (ioGroupId != -1) {
      sb.append("  WHERE SV.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE PV.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getIoGroupToHostConnectionInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    SV.IO_GROUP_ID, MI.SUBSYSTEM_ID, ").append(302).append(", MI.MASKING_INFO_ID");
    sb.append("  FROM");
    sb.append("    T_RES_MASKING_INFO MI");
    sb.append("    JOIN T_RES_STORAGE_VOLMAP VM");
    sb.append("      ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID");
    sb.append("    JOIN T_RES_STORAGE_VOLUME SV");
    sb.append("      ON SV.SVID = VM.SVID AND SV.IO_GROUP_ID IS NOT NULL");
    if (ioGroupId != -1) {
      sb.append("  WHERE SV.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE MI.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getIoGroupToSvcPortInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    R.IO_GROUP_ID, R.SUBSYSTEM_ID, ").append(208).append(", P.PORT_ID");
    sb.append("  FROM");
    sb.append("    T_RES_PORT P");
    sb.append("    JOIN T_RES_PORT2REDUNDANCY P2R");
    sb.append("      ON P2R.PORT_ID = P.PORT_ID");
    sb.append("    JOIN T_RES_REDUNDANCY R");
    sb.append("      ON R.REDUNDANCY_ID = P2R.REDUNDANCY_ID AND R.IO_GROUP_ID IS NOT NULL");
    if (ioGroupId != -1) {
      sb.append("  WHERE R.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }
}

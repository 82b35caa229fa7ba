package com.syrerio.itsrm.logging;

import com.syrerio.itsrm.Db.common.Table;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.Db.server.guireq.DatabaseSize;
import com.syrerio.itsrm.Db.server.guireq.RespDbCapacity;
import com.syrerio.itsrm.Db.server.guireq.RespDbDevice;
import com.syrerio.itsrm.Db.server.guireq.RespDbFile;
import com.syrerio.itsrm.Db.server.guireq.RespDbQuotaViolation;

import java.util.List;

/**
 * Converters for data server objects, each turning its object into a string representation.
 */
public class CnvtsConvertersForDataServer {

  /**
   * Converter for Table. Unlike the other converters here, it declares no associated object types
   * and no chaining overrides, so tbNext appears only through the member call below.
   */
  static public class CnvtsComTivoliItsrmDbCommonTable extends Cnvts.CnvtsBase {
    /**
     * The same guard and field sequence apply to every toStr in this file. The order of the
     * memberToStr calls is the order the fields appear in the output, so reordering them changes
     * the text.
     */
    public StringBuffer toStr (List travers, Object obj,
			       int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null argument or an object of another type gets only the class-name form from
      // tsOnlyClassName, and no member is read. The instanceof test also makes the cast below
      // safe.
      if (obj==null || !(obj instanceof Table))
        return tsOnlyClassName(obj);
      // The state must exist before any member is written. Every memberToStr call adds to it, and
      // finalizeObjectProcessing consumes it.
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      Table castObj = (Table)obj;
      // The first argument is the level passed with each member. Here it is 2 for the object id, 4
      // for ids and names, and 8 for the remaining scalar values. Keep this grouping when adding
      // fields so that like members stay at like levels.
      memberToStr(2, stat, "tbOID", castObj.tbOID);
      memberToStr(4, stat, "tbTablespaceID", castObj.tbTablespaceID);
      memberToStr(4, stat, "tbStatisticID", castObj.tbStatisticID);
      memberToStr(8, stat, "tbStatisticType", castObj.tbStatisticType);
      memberToStr(4, stat, "tbName", castObj.tbName);
      memberToStr(8, stat, "tbType", castObj.tbType);
      memberToStr(8, stat, "tbSegments", castObj.tbSegments);
      memberToStr(8, stat, "tbPartitions", castObj.tbPartitions);
      memberToStr(8, stat, "tbIndexes", castObj.tbIndexes);
      memberToStr(8, stat, "tbPctFree", castObj.tbPctFree);
      memberToStr(8, stat, "tbPctUsed", castObj.tbPctUsed);
      memberToStr(8, stat, "tbIniTrans", castObj.tbIniTrans);
      memberToStr(8, stat, "tbMaxTrans", castObj.tbMaxTrans);
      memberToStr(8, stat, "tbInitialExtent", castObj.tbInitialExtent);
      memberToStr(8, stat, "tbNextExtent", castObj.tbNextExtent);
      memberToStr(8, stat, "tbMinExtents", castObj.tbMinExtents);
      memberToStr(8, stat, "tbMaxExtents", castObj.tbMaxExtents);
      memberToStr(8, stat, "tbPctIncrease", castObj.tbPctIncrease);
      memberToStr(8, stat, "tbTotalSize", castObj.tbTotalSize);
      memberToStr(8, stat, "tbIndexSize", castObj.tbIndexSize);
      memberToStr(8, stat, "tbUnusedSpace", castObj.tbUnusedSpace);
      memberToStr(8, stat, "tbFreelistBlks", castObj.tbFreelistBlks);
      memberToStr(8, stat, "tbExtents", castObj.tbExtents);
      memberToStr(8, stat, "tbNumAnalyzed", castObj.tbNumAnalyzed);
      memberToStr(8, stat, "tbAnalyzeTime", castObj.tbAnalyzeTime);
      memberToStr(8, stat, "tbUserStats", castObj.tbUserStats);
      memberToStr(8, stat, "tbRowCount", castObj.tbRowCount);
      memberToStr(8, stat, "tbChainedRows", castObj.tbChainedRows);
      memberToStr(8, stat, "tbAvgRowLength", castObj.tbAvgRowLength);
      memberToStr(8, stat, "tbAvgFreeSpace", castObj.tbAvgFreeSpace);
      memberToStr(8, stat, "tbAvgFreelistSpace", castObj.tbAvgFreelistSpace);
      memberToStr(8, stat, "tbDiscoveredTime", castObj.tbDiscoveredTime);
      memberToStr(8, stat, "tbRemovedTime", castObj.tbRemovedTime);
      memberToStr(8, stat, "tbDbmsType", castObj.tbDbmsType);
      memberToStr(8, stat, "tbDB", castObj.tbDB);
      memberToStr(8, stat, "tbMonitored", castObj.tbMonitored);
      // The next link is written only when present, and with the extra 0 and 1 arguments, unlike
      // the plain members. A null link adds nothing to the output, rather than an empty entry.
      if (castObj.tbNext!=null)
        memberToStr(12, stat, "tbNext", castObj.tbNext, 0, 1);
      // Related objects are written at level 12. tbParent goes through memberToStrChain rather
      // than memberToStr, so it is handled as a chain.
      memberToStrChain(12, stat, "tbParent", castObj.tbParent);
      memberToStr(12, stat, "tbCreator", castObj.tbCreator);
      memberToStr(12, stat, "tbSegmentList", castObj.tbSegmentList);
      // The "[]", 1 and false arguments are the same in every converter in this file. Keep them
      // matching when adding a converter.
      return finalizeObjectProcessing (stat, obj, "[]", 1, false);
    }
  }

  /**
   * Converter for Tablespace. It reports chaining for every object and follows the next field to
   * reach the following tablespace.
   */
  static public class CnvtsComTivoliItsrmDbCommonTablespace extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.Db.common.Tablespace"};
    }
    /**
     * This returns true regardless of the object, so any Tablespace is treated as the head of a
     * possible chain.
     */
    public boolean allowsChaining(Object currentObj) {
      return true;
    }
    /**
     * The cast assumes the caller passes only objects of the associated type. Any other object
     * throws ClassCastException here.
     */
    public Object nextObjectInChain (Object currentObj) {
      return ((Tablespace)currentObj).next;
    }
    public StringBuffer toStr (List travers, Object obj,
			       int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj==null || !(obj instanceof Tablespace))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      Tablespace castObj = (Tablespace)obj;
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(4, stat, "tsDatabaseID", castObj.tsDatabaseID);
      memberToStr(4, stat, "tsOwnerID", castObj.tsOwnerID);
      memberToStr(4, stat, "tsGroupID", castObj.tsGroupID);
      memberToStr(4, stat, "tsOID", castObj.tsOID);
      memberToStr(8, stat, "tsDataFiles", castObj.tsDataFiles);
      memberToStr(4, stat, "tsName", castObj.tsName);
      memberToStr(8, stat, "tsOwner", castObj.tsOwner);
      memberToStr(8, stat, "tsStatus", castObj.tsStatus);
      memberToStr(8, stat, "tsTemporary", castObj.tsTemporary);
      memberToStr(8, stat, "tsTableCount", castObj.tsTableCount);
      memberToStr(8, stat, "tsIndexCount", castObj.tsIndexCount);
      memberToStr(8, stat, "tsOtherCount", castObj.tsOtherCount);
      memberToStr(8, stat, "tsUnusedSpace", castObj.tsUnusedSpace);
      memberToStr(8, stat, "tsMinExtentSize", castObj.tsMinExtentSize);
      memberToStr(8, stat, "tsInitialExtent", castObj.tsInitialExtent);
      memberToStr(8, stat, "tsNextExtent", castObj.tsNextExtent);
      memberToStr(8, stat, "tsMinExtents", castObj.tsMinExtents);
      memberToStr(8, stat, "tsMaxExtents", castObj.tsMaxExtents);
      memberToStr(8, stat, "tsPctIncrease", castObj.tsPctIncrease);
      memberToStr(8, stat, "tsLogging", castObj.tsLogging);
      memberToStr(8, stat, "tsTotalSize", castObj.tsTotalSize);
      memberToStr(8, stat, "tsFreespace", castObj.tsFreespace);
      memberToStr(8, stat, "tsFreeExtents", castObj.tsFreeExtents);
      memberToStr(8, stat, "tsCoalescedExt", castObj.tsCoalescedExt);
      memberToStr(8, stat, "tsMinFreeExtent", castObj.tsMinFreeExtent);
      memberToStr(8, stat, "tsMaxFreeExtent", castObj.tsMaxFreeExtent);
      memberToStr(8, stat, "tsScanTime", castObj.tsScanTime);
      memberToStr(8, stat, "tsDiscoveredTime", castObj.tsDiscoveredTime);
      memberToStr(8, stat, "tsRemovedTime", castObj.tsRemovedTime);
      memberToStr(8, stat, "tsDumpTime", castObj.tsDumpTime);
      memberToStr(8, stat, "tsBlockSize", castObj.tsBlockSize);
      memberToStr(8, stat, "tsLogFreespace", castObj.tsLogFreespace);
      memberToStr(8, stat, "tsLogSize", castObj.tsLogSize);
      memberToStr(8, stat, "tsLogOnlySize", castObj.tsLogOnlySize);
      memberToStr(8, stat, "tsDbmsType", castObj.tsDbmsType);
      memberToStr(8, stat, "tsMirrorSize", castObj.tsMirrorSize);
      memberToStr(8, stat, "tsNodeGroup", castObj.tsNodeGroup);
      memberToStr(8, stat, "tsNoSpaceUsage", castObj.tsNoSpaceUsage);
      // Skipping a null next keeps the end of the chain out of the output.
      if (castObj.next!=null)
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      // tsDatabase, tsTable and tsDataFile are written as chains, while tsPackedDf is written as a
      // single member at the same level.
      memberToStrChain(12, stat, "tsDatabase", castObj.tsDatabase);
      memberToStrChain(12, stat, "tsTable", castObj.tsTable);
      memberToStrChain(12, stat, "tsDataFile", castObj.tsDataFile);
      memberToStr(12, stat, "tsPackedDf", castObj.tsPackedDf);
      return finalizeObjectProcessing (stat, obj, "[]", 1, false);
    }
  }

  /**
   * Converter for DatabaseSize. Its chain runs through dbsNext.
   */
  static public class CnvtsComTivoliItsrmDbServerGuireqDatabaseSize extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.Db.server.guireq.DatabaseSize"};
    }
    public boolean allowsChaining(Object currentObj) {
      return true;
    }
    /**
     * The cast assumes a DatabaseSize is passed. Any other type throws ClassCastException.
     */
    public Object nextObjectInChain (Object currentObj) {
      return ((DatabaseSize)currentObj).dbsNext;
    }
    public StringBuffer toStr (List travers, Object obj,
			       int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj==null || !(obj instanceof DatabaseSize))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      DatabaseSize castObj = (DatabaseSize)obj;
      memberToStr(2, stat, "dbsDatabaseID", castObj.dbsDatabaseID);
      memberToStr(4, stat, "dbsDatabaseName", castObj.dbsDatabaseName);
      memberToStr(8, stat, "dbsBlockSize", castObj.dbsBlockSize);
      memberToStr(8, stat, "dbsLogMode", castObj.dbsLogMode);
      memberToStr(8, stat, "dbsDatabases", castObj.dbsDatabases);
      memberToStr(8, stat, "dbsTablespaces", castObj.dbsTablespaces);
      memberToStr(8, stat, "dbsDataFiles", castObj.dbsDataFiles);
      memberToStr(8, stat, "dbsLogFiles", castObj.dbsLogFiles);
      memberToStr(8, stat, "dbsDevices", castObj.dbsDevices);
      memberToStr(8, stat, "dbsTotalSize", castObj.dbsTotalSize);
      memberToStr(8, stat, "dbsDeviceFreespace", castObj.dbsDeviceFreespace);
      memberToStr(8, stat, "dbsDataCapacity", castObj.dbsDataCapacity);
      memberToStr(8, stat, "dbsFreespace", castObj.dbsFreespace);
      memberToStr(8, stat, "dbsLogSize", castObj.dbsLogSize);
      memberToStr(8, stat, "dbsLogFreespace", castObj.dbsLogFreespace);
      memberToStr(8, stat, "dbsMirrorSize", castObj.dbsMirrorSize);
      // dbsID is written after the size fields but at level 4, the level used for ids. It is not
      // placed next to dbsDatabaseID, so its output position follows this line.
      memberToStr(4, stat, "dbsID", castObj.dbsID);
      memberToStr(8, stat, "dbsType", castObj.dbsType);
      // dbsNext is written only when set, with the same 0 and 1 arguments as the other next links.
      if (castObj.dbsNext!=null)
        memberToStr(12, stat, "dbsNext", castObj.dbsNext, 0, 1);
      return finalizeObjectProcessing (stat, obj, "[]", 1, false);
    }
  }

  /**
   * Converter for RespDbCapacity. Its chain runs through next.
   */
  static public class CnvtsComTivoliItsrmDbServerGuireqRespDbCapacity extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.Db.server.guireq.RespDbCapacity"};
    }
    public boolean allowsChaining(Object currentObj) {
      return true;
    }
    /**
     * The cast assumes a RespDbCapacity is passed. Any other type throws ClassCastException.
     */
    public Object nextObjectInChain (Object currentObj) {
      return ((RespDbCapacity)currentObj).next;
    }
    public StringBuffer toStr (List travers, Object obj,
			       int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj==null || !(obj instanceof RespDbCapacity))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespDbCapacity castObj = (RespDbCapacity)obj;
      memberToStr(2, stat, "ID", castObj.ID);
      // groupCreator is written at level 8 even though it sits among the level 4 id and name
      // fields.
      memberToStr(8, stat, "groupCreator", castObj.groupCreator);
      memberToStr(4, stat, "computerID", castObj.computerID);
      memberToStr(4, stat, "filesystemID", castObj.filesystemID);
      memberToStr(4, stat, "computerName", castObj.computerName);
      memberToStr(4, stat, "instanceName", castObj.instanceName);
      memberToStr(4, stat, "databaseName", castObj.databaseName);
      memberToStr(4, stat, "tablespaceName", castObj.tablespaceName);
      memberToStr(4, stat, "pathName", castObj.pathName);
      memberToStr(8, stat, "freeSpace", castObj.freeSpace);
      memberToStr(8, stat, "logFreeSpace", castObj.logFreeSpace);
      memberToStr(8, stat, "usedSpace", castObj.usedSpace);
      memberToStr(8, stat, "totalSize", castObj.totalSize);
      memberToStr(8, stat, "logSize", castObj.logSize);
      memberToStr(8, stat, "logOnlySize", castObj.logOnlySize);
      memberToStr(8, stat, "freeExtents", castObj.freeExtents);
      memberToStr(8, stat, "coalescedExtents", castObj.coalescedExtents);
      memberToStr(8, stat, "minFreeExtent", castObj.minFreeExtent);
      memberToStr(8, stat, "maxFreeExtent", castObj.maxFreeExtent);
      memberToStr(8, stat, "dataFiles", castObj.dataFiles);
      memberToStr(8, stat, "status", castObj.status);
      memberToStr(8, stat, "autoExtend", castObj.autoExtend);
      memberToStr(8, stat, "maxSize", castObj.maxSize);
      memberToStr(8, stat, "fileType", castObj.fileType);
      memberToStr(8, stat, "createTime", castObj.createTime);
      memberToStr(8, stat, "discoveredTime", castObj.discoveredTime);
      // databaseID comes late in the order but keeps level 4, like the other ids.
      memberToStr(4, stat, "databaseID", castObj.databaseID);
      memberToStr(8, stat, "rdbmsType", castObj.rdbmsType);
      memberToStr(8, stat, "percentage", castObj.percentage);
      memberToStr(8, stat, "logPercentage", castObj.logPercentage);
      memberToStr(8, stat, "displayStatus", castObj.displayStatus);
      memberToStr(8, stat, "displayAutoExtend", castObj.displayAutoExtend);
      memberToStr(8, stat, "isUsedSpaceReport", castObj.isUsedSpaceReport);
      memberToStr(8, stat, "pGrowth", castObj.pGrowth);
      memberToStr(8, stat, "logUsedSpace", castObj.logUsedSpace);
      // The next entry is omitted when null, so the last element of a chain prints no link.
      if (castObj.next!=null)
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      return finalizeObjectProcessing (stat, obj, "[]", 1, false);
    }
  }

  /**
   * Converter for RespDbDevice. Its chain runs through rdvNext.
   */
  static public class CnvtsComTivoliItsrmDbServerGuireqRespDbDevice extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.Db.server.guireq.RespDbDevice"};
    }
    public boolean allowsChaining(Object currentObj) {
      return true;
    }
    /**
     * The cast assumes a RespDbDevice is passed. Any other type throws ClassCastException.
     */
    public Object nextObjectInChain (Object currentObj) {
      return ((RespDbDevice)currentObj).rdvNext;
    }
    public StringBuffer toStr (List travers, Object obj,
			       int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj==null || !(obj instanceof RespDbDevice))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespDbDevice castObj = (RespDbDevice)obj;
      memberToStr(2, stat, "ID", castObj.ID);
      // rdvGroupCreator is written at level 8, while the computer, instance, name, path and
      // filesystem fields around it use level 4.
      memberToStr(8, stat, "rdvGroupCreator", castObj.rdvGroupCreator);
      memberToStr(4, stat, "rdvComputerID", castObj.rdvComputerID);
      memberToStr(4, stat, "rdvComputerName", castObj.rdvComputerName);
      memberToStr(4, stat, "rdvInstanceName", castObj.rdvInstanceName);
      memberToStr(8, stat, "rdvType", castObj.rdvType);
      memberToStr(4, stat, "rdvName", castObj.rdvName);
      memberToStr(4, stat, "rdvPathName", castObj.rdvPathName);
      memberToStr(4, stat, "rdvFsID", castObj.rdvFsID);
      memberToStr(4, stat, "rdvMirrorPathName", castObj.rdvMirrorPathName);
      memberToStr(4, stat, "rdvMirrorFsID", castObj.rdvMirrorFsID);
      memberToStr(4, stat, "rdvRdbmsID", castObj.rdvRdbmsID);
      memberToStr(8, stat, "rdvLow", castObj.rdvLow);
      memberToStr(8, stat, "rdvHigh", castObj.rdvHigh);
      memberToStr(8, stat, "rdvStatus", castObj.rdvStatus);
      memberToStr(8, stat, "rdvFragments", castObj.rdvFragments);
      memberToStr(8, stat, "rdvTotalSize", castObj.rdvTotalSize);
      memberToStr(8, stat, "rdvFreeSpace", castObj.rdvFreeSpace);
      memberToStr(8, stat, "rdvUsedSpace", castObj.rdvUsedSpace);
      memberToStr(8, stat, "rdvDiscoveredTime", castObj.rdvDiscoveredTime);
      memberToStr(8, stat, "rdvRemovedTime", castObj.rdvRemovedTime);
      // percentage keeps its unprefixed name in the output, unlike the rdv-prefixed fields.
      memberToStr(8, stat, "percentage", castObj.percentage);
      // rdvNext is written only when non-null.
      if (castObj.rdvNext!=null)
        memberToStr(12, stat, "rdvNext", castObj.rdvNext, 0, 1);
      return finalizeObjectProcessing (stat, obj, "[]", 1, false);
    }
  }

  /**
   * Converter for RespDbFile. Its chain runs through next.
   */
  static public class CnvtsComTivoliItsrmDbServerGuireqRespDbFile extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.Db.server.guireq.RespDbFile"};
    }
    public boolean allowsChaining(Object currentObj) {
      return true;
    }
    /**
     * The cast assumes a RespDbFile is passed. Any other type throws ClassCastException.
     */
    public Object nextObjectInChain (Object currentObj) {
      return ((RespDbFile)currentObj).next;
    }
    public StringBuffer toStr (List travers, Object obj,
			       int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj==null || !(obj instanceof RespDbFile))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespDbFile castObj = (RespDbFile)obj;
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(4, stat, "filesystemID", castObj.filesystemID);
      // tablespace is written at level 8, while filesystemID and name use level 4.
      memberToStr(8, stat, "tablespace", castObj.tablespace);
      memberToStr(4, stat, "name", castObj.name);
      memberToStr(8, stat, "fileType", castObj.fileType);
      memberToStr(8, stat, "fileSize", castObj.fileSize);
      memberToStr(8, stat, "freeSpace", castObj.freeSpace);
      memberToStr(8, stat, "autoExtend", castObj.autoExtend);
      // A null next adds no entry to the output.
      if (castObj.next!=null)
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      return finalizeObjectProcessing (stat, obj, "[]", 1, false);
    }
  }

  /**
   * Converter for RespDbQuotaViolation. It supplies only the type and chaining hooks and does not
   * override toStr, so the toStr inherited from Cnvts.CnvtsBase produces its text.
   */
  static public class CnvtsComTivoliItsrmDbServerGuireqRespDbQuotaViolation extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.Db.server.guireq.RespDbQuotaViolation"};
    }
    public boolean allowsChaining(Object currentObj) {
      return true;
    }
    /**
     * The cast assumes a RespDbQuotaViolation is passed. Any other type throws ClassCastException.
     */
    public Object nextObjectInChain (Object currentObj) {
      return ((RespDbQuotaViolation)currentObj).next;
    }
  }
}
// end of file CnvtsConvertersForDataServer.java.

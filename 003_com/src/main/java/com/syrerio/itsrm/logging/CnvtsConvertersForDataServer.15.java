package com.syrerio.itsrm.logging;
import com.syrerio.itsrm.ChargeBack.common.CBConfig;
import com.syrerio.itsrm.ChargeBack.common.CBData;
import com.syrerio.itsrm.ChargeBack.server.guireq.CBDataReq;
import com.syrerio.itsrm.ChargeBack.server.guireq.CBDataResp;
import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.ArchLogDir;
import com.syrerio.itsrm.Db.common.ControlFile;
import com.syrerio.itsrm.Db.common.DataFile;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.DepTable;

import java.util.List;

// Converter classes, one per data type, that write the fields of charge-back and database
// objects into log text.
public class CnvtsConvertersForDataServer {

  /************************************************************************************************
   * CBDataResp
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmChargeBackServerGuireqCBDataResp extends Cnvts.CnvtsBase {

    /**
     * The fully qualified class name links this converter to CBDataResp. It must be changed along
     * with the class if that class is renamed or moved.
     */
    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.ChargeBack.server.guireq.CBDataResp"};
    }

    /**
     * Returning false means CBDataResp objects are never walked as a list, so nextObjectInChain
     * always gives null.
     */
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null object or one of another type is written as its class name only, and no fields are
      // read. This also keeps the cast on line 41 from throwing.
      if (obj == null || !(obj instanceof CBDataResp))
        return tsOnlyClassName(obj);
      // The travers list goes into the partial state along with the detail and trunc settings, so
      // the nested members written below share them.
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      CBDataResp castObj = (CBDataResp) obj;
      // The first argument of memberToStr is the same for a group of related fields: 2 for ID
      // fields, 4 for names and keys, 8 for plain values and 12 for nested objects. Keep a new
      // field in step with the fields of its kind.
      memberToStr(12, stat, "config", castObj.config);
      memberToStr(12, stat, "osUserData", castObj.osUserData);
      memberToStr(12, stat, "osCompData", castObj.osCompData);
      memberToStr(12, stat, "dbUserData", castObj.dbUserData);
      memberToStr(12, stat, "dbTbspData", castObj.dbTbspData);
      // This closes the text opened by instantiatePartialState. Every converter here ends with the
      // same call and the same arguments, "[]", 1 and false.
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   * CBDataReq
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmChargeBackServerGuireqCBDataReq extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.ChargeBack.server.guireq.CBDataReq"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof CBDataReq))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      CBDataReq castObj = (CBDataReq) obj;
      // reqType uses the plain-value argument 8. The nested config uses 12, the same value
      // CBDataResp uses for its own config.
      memberToStr(8, stat, "reqType", castObj.reqType);
      memberToStr(12, stat, "config", castObj.config);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   * CBData
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmChargeBackCommonCBData extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.ChargeBack.common.CBData"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof CBData))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      CBData castObj = (CBData) obj;
      // name uses 4 like the name fields in the Db converters, while groupCreator and size use 8.
      memberToStr(8, stat, "groupCreator", castObj.groupCreator);
      memberToStr(4, stat, "name", castObj.name);
      memberToStr(8, stat, "size", castObj.size);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   * CBConfig
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmChargeBackCommonCBConfig extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.ChargeBack.common.CBConfig"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof CBConfig))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      CBConfig castObj = (CBConfig) obj;
      // Every CBConfig field is written with the same argument, 8, so they all behave alike in the
      // log.
      memberToStr(8, stat, "reportType", castObj.reportType);
      memberToStr(8, stat, "osUser", castObj.osUser);
      memberToStr(8, stat, "osUserProfile", castObj.osUserProfile);
      memberToStr(8, stat, "osUserCost", castObj.osUserCost);
      memberToStr(8, stat, "osUserUnit", castObj.osUserUnit);
      memberToStr(8, stat, "osComp", castObj.osComp);
      memberToStr(8, stat, "osCompCost", castObj.osCompCost);
      memberToStr(8, stat, "osCompUnit", castObj.osCompUnit);
      memberToStr(8, stat, "dbUser", castObj.dbUser);
      memberToStr(8, stat, "dbUserProfile", castObj.dbUserProfile);
      memberToStr(8, stat, "dbUserCost", castObj.dbUserCost);
      memberToStr(8, stat, "dbUserUnit", castObj.dbUserUnit);
      memberToStr(8, stat, "dbTbsp", castObj.dbTbsp);
      memberToStr(8, stat, "dbTbspCost", castObj.dbTbspCost);
      memberToStr(8, stat, "dbTbspUnit", castObj.dbTbspUnit);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   * DataFile
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmDbCommonDataFile extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.Db.common.DataFile"};
    }

    /**
     * Returning true lets the framework walk a list of DataFile objects through the next field
     * that nextObjectInChain returns.
     */
    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    /**
     * The cast assumes currentObj is a DataFile. A null currentObj throws a NullPointerException
     * when the field is read, and an object of another type throws a ClassCastException. The
     * method returns null at the end of a list.
     */
    public Object nextObjectInChain(Object currentObj) {
      return ((DataFile)currentObj).next;
    }

    /**
     * The mapKeys, exclMapKeys and wholeChain arguments are not used here. Whether the next link
     * is followed depends only on the code at the end of this method.
     */
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof DataFile))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      DataFile castObj = (DataFile) obj;
      // The ID comes first and uses the argument 2, the same value the other Db converters use for
      // their ID fields.
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(4, stat, "dfTablespaceID", castObj.dfTablespaceID);
      memberToStr(4, stat, "dfOID", castObj.dfOID);
      memberToStr(4, stat, "dfName", castObj.dfName);
      memberToStr(4, stat, "dfFsID", castObj.dfFsID);
      memberToStr(4, stat, "dfFsName", castObj.dfFsName);
      memberToStr(8, stat, "dfStatus", castObj.dfStatus);
      memberToStr(8, stat, "dfEnabled", castObj.dfEnabled);
      memberToStr(8, stat, "dfAutoextend", castObj.dfAutoextend);
      memberToStr(8, stat, "dfMaxSize", castObj.dfMaxSize);
      memberToStr(8, stat, "dfIncrementBy", castObj.dfIncrementBy);
      memberToStr(8, stat, "dfFileType", castObj.dfFileType);
      memberToStr(8, stat, "dfTotalSize", castObj.dfTotalSize);
      memberToStr(8, stat, "dfFreespace", castObj.dfFreespace);
      memberToStr(8, stat, "dfFreeExtents", castObj.dfFreeExtents);
      memberToStr(8, stat, "dfCoalescedExt", castObj.dfCoalescedExt);
      memberToStr(8, stat, "dfMinFreeExtent", castObj.dfMinFreeExtent);
      memberToStr(8, stat, "dfMaxFreeExtent", castObj.dfMaxFreeExtent);
      memberToStr(8, stat, "dfCreateTime", castObj.dfCreateTime);
      memberToStr(8, stat, "dfDiscoveredTime", castObj.dfDiscoveredTime);
      memberToStr(8, stat, "dfDbmsType", castObj.dfDbmsType);
      memberToStr(4, stat, "dfGroupID", castObj.dfGroupID);
      memberToStr(8, stat, "dfCount", castObj.dfCount);
      memberToStr(8, stat, "dfNoSpaceUsage", castObj.dfNoSpaceUsage);
      // The next link is written only when it is non-null, so the last file in a list shows no
      // "next" entry. It is passed with the extra arguments 0 and 1, as in the other chained
      // converters.
      if (castObj.next != null) {
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   * ControlFile
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmDbCommonControlFile extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.Db.common.ControlFile"};
    }

    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    /**
     * As with DataFile, the cast assumes currentObj is a ControlFile. The method returns null at
     * the end of the list.
     */
    public Object nextObjectInChain(Object currentObj) {
      return ((ControlFile)currentObj).next;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof ControlFile))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      ControlFile castObj = (ControlFile) obj;
      // ControlFile follows the DataFile layout: first the ID with 2, then keys and names with 4,
      // then cfSize with 8.
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(4, stat, "cfDatabaseID", castObj.cfDatabaseID);
      memberToStr(4, stat, "cfName", castObj.cfName);
      memberToStr(4, stat, "cfFsID", castObj.cfFsID);
      memberToStr(4, stat, "cfFsName", castObj.cfFsName);
      memberToStr(8, stat, "cfSize", castObj.cfSize);
      if (castObj.next != null) {
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   * ArchLogDir
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmDbCommonArchLogDir extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.Db.common.ArchLogDir"};
    }

    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    /**
     * The cast assumes currentObj is an ArchLogDir. The method returns null at the end of the
     * list.
     */
    public Object nextObjectInChain(Object currentObj) {
      return ((ArchLogDir)currentObj).next;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof ArchLogDir))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      ArchLogDir castObj = (ArchLogDir) obj;
      // aldDestID uses 4 alongside the other ID and name fields, and the counters and times use 8.
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(4, stat, "aldDatabaseID", castObj.aldDatabaseID);
      memberToStr(4, stat, "aldDestID", castObj.aldDestID);
      memberToStr(4, stat, "aldName", castObj.aldName);
      memberToStr(4, stat, "aldFsID", castObj.aldFsID);
      memberToStr(4, stat, "aldFsName", castObj.aldFsName);
      memberToStr(8, stat, "aldSize", castObj.aldSize);
      memberToStr(8, stat, "aldCount", castObj.aldCount);
      memberToStr(8, stat, "aldStatus", castObj.aldStatus);
      memberToStr(8, stat, "aldFailureTime", castObj.aldFailureTime);
      if (castObj.next != null) {
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   * Database
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmDbCommonDatabase extends Cnvts.CnvtsBase {

    /**
     * The name must match the package and class of Database exactly, or this converter is never
     * chosen.
     */
    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.Db.common.Database"};
    }

    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    /**
     * The cast assumes currentObj is a Database. The method returns null at the end of the list.
     */
    public Object nextObjectInChain(Object currentObj) {
      return ((Database)currentObj).next;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof Database))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      Database castObj = (Database) obj;
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(4, stat, "dbRdbmsID", castObj.dbRdbmsID);
      memberToStr(4, stat, "dbOwnerID", castObj.dbOwnerID);
      memberToStr(4, stat, "dbGroupID", castObj.dbGroupID);
      memberToStr(4, stat, "dbDBID", castObj.dbDBID);
      memberToStr(4, stat, "dbName", castObj.dbName);
      memberToStr(8, stat, "dbOwner", castObj.dbOwner);
      memberToStr(8, stat, "dbBlockSize", castObj.dbBlockSize);
      memberToStr(8, stat, "dbLogMode", castObj.dbLogMode);
      memberToStr(8, stat, "dbStatus", castObj.dbStatus);
      memberToStr(8, stat, "dbMaxInstances", castObj.dbMaxInstances);
      memberToStr(8, stat, "dbTablespaces", castObj.dbTablespaces);
      memberToStr(8, stat, "dbMaxDataFiles", castObj.dbMaxDataFiles);
      memberToStr(8, stat, "dbDataFiles", castObj.dbDataFiles);
      memberToStr(8, stat, "dbMaxLogFiles", castObj.dbMaxLogFiles);
      memberToStr(8, stat, "dbLogFiles", castObj.dbLogFiles);
      memberToStr(8, stat, "dbTotalSize", castObj.dbTotalSize);
      memberToStr(8, stat, "dbCapacity", castObj.dbCapacity);
      memberToStr(8, stat, "dbFreespace", castObj.dbFreespace);
      memberToStr(8, stat, "dbCreateTime", castObj.dbCreateTime);
      memberToStr(8, stat, "dbDiscoveredTime", castObj.dbDiscoveredTime);
      memberToStr(8, stat, "dbRemovedTime", castObj.dbRemovedTime);
      memberToStr(8, stat, "dbDumpTime", castObj.dbDumpTime);
      memberToStr(8, stat, "dbLogSize", castObj.dbLogSize);
      memberToStr(8, stat, "dbLogOnlySize", castObj.dbLogOnlySize);
      memberToStr(8, stat, "dbLogFreespace", castObj.dbLogFreespace);
      memberToStr(8, stat, "dbDbmsType", castObj.dbDbmsType);
      memberToStr(8, stat, "dbMirrorSize", castObj.dbMirrorSize);
      if (castObj.next != null) {
        // The next Database is passed with the two extra arguments 0 and 1, unlike the plain
        // fields. The null check keeps a "next" entry out of the log at the end of the list.
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      // Sub-object lists are written with memberToStrChain, which walks each list through its own
      // converter's nextObjectInChain, so a whole list shows under one member name. Writing one of
      // them with memberToStr would show only the head of that list.
      memberToStrChain(12, stat, "dbTablespace", castObj.dbTablespace);
      // dbPackedTs and dbPackedLG are written as single members, not as chains, unlike
      // dbTablespace and dbLogGroup next to them.
      memberToStr(12, stat, "dbPackedTs", castObj.dbPackedTs);
      memberToStrChain(12, stat, "dbLogGroup", castObj.dbLogGroup);
      memberToStr(12, stat, "dbPackedLG", castObj.dbPackedLG);
      memberToStrChain(12, stat, "dbArchLogDir", castObj.dbArchLogDir);
      memberToStrChain(12, stat, "dbCntlFile", castObj.dbCntlFile);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   *                                 AgentDbScan
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmDbCommonAgentDbScan extends Cnvts.CnvtsBase {

    /**
     * The name must match the package and class of AgentDbScan exactly, or this converter is never
     * chosen.
     */
    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.Db.common.AgentDbScan"};
    }

    /**
     * AgentDbScan is not chained itself, but the three lists it holds are each written as a chain.
     */
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof AgentDbScan))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      AgentDbScan castObj = (AgentDbScan) obj;
      // Each list is written through memberToStrChain, so the converters for the list element
      // types decide how each list is walked.
      memberToStrChain(12, stat, "adRdbmsList", castObj.adRdbmsList);
      memberToStrChain(12, stat, "adTableSpecs", castObj.adTableSpecs);
      memberToStrChain(12, stat, "adStats", castObj.adStats);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   * DepTable
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmDbCommonDepTable extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.Db.common.DepTable"};
    }

    /**
     * DepTable is not chained, so nextObjectInChain always returns null.
     */
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof DepTable))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      DepTable castObj = (DepTable) obj;
      // dtTableID is the only field with the argument 2. It is the key field of this type, as ID
      // is for the other types.
      memberToStr(2, stat, "dtTableID", castObj.dtTableID);
      memberToStr(4, stat, "dtSegmentOID", castObj.dtSegmentOID);
      memberToStr(4, stat, "dtPartitionName", castObj.dtPartitionName);
      memberToStr(8, stat, "dtPctFree", castObj.dtPctFree);
      memberToStr(8, stat, "dtPctUsed", castObj.dtPctUsed);
      memberToStr(8, stat, "dtIniTrans", castObj.dtIniTrans);
      memberToStr(8, stat, "dtMaxTrans", castObj.dtMaxTrans);
      memberToStr(8, stat, "dtAnalyzeTime", castObj.dtAnalyzeTime);
      memberToStr(8, stat, "dtUserStats", castObj.dtUserStats);
      memberToStr(8, stat, "dtRowCount", castObj.dtRowCount);
      memberToStr(8, stat, "dtChainedRows", castObj.dtChainedRows);
      memberToStr(8, stat, "dtAvgRowLength", castObj.dtAvgRowLength);
      memberToStr(8, stat, "dtAvgFreeSpace", castObj.dtAvgFreeSpace);
      memberToStr(8, stat, "dtAvgFreelistSpace", castObj.dtAvgFreelistSpace);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

}

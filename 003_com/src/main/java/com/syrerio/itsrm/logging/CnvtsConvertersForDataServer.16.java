package com.syrerio.itsrm.logging;

import com.syrerio.itsrm.Db.common.Device;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.LogFile;
import com.syrerio.itsrm.Db.common.LogGroup;
import com.syrerio.itsrm.Db.common.MonTableSpec;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.ResultsByTs;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Table;

import java.util.List;

/**
 * Nested converter classes for data-server database object types. Each one
 * reports the chaining behaviour of its type, and most of them render it to a string.
 */
public class CnvtsConvertersForDataServer  {

  /**
   * Converter for Device. Devices form a singly linked list through next, which nextObjectInChain
   * follows. The chain ends where next is null.
   */
  static public class CnvtsComTivoliItsrmDbCommonDevice  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.Device"}; };
    /**
     * Chaining is allowed for every instance, whatever its state. Where the list ends is decided
     * only by nextObjectInChain returning null.
     */
    public boolean allowsChaining(Object currentObj) { return true; };
    /**
     * The cast is unchecked; a caller must only pass Device instances, or this throws
     * ClassCastException.
     */
    public Object nextObjectInChain(Object currentObj) { return ((Device) currentObj).next; }
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain) {
      // A null object and an object of the wrong type both end up in tsOnlyClassName, so a
      // mismatched registration yields a short name-only result instead of a ClassCastException.
      if (obj == null) return tsOnlyClassName(obj); else
      if (obj instanceof Device) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        Device castObj = (Device) obj;
        // The first argument of memberToStr differs by field: 2 for the identifier, 4 for names
        // and foreign IDs, 8 for plain attributes and 12 for linked objects. The same grouping
        // holds in every converter in this file, so a new field should follow it.
        memberToStr(2, stat, "ID", castObj.ID);
        memberToStr(4, stat, "dvRdbmsID", castObj.dvRdbmsID);
        memberToStr(8, stat, "dvLow", castObj.dvLow);
        memberToStr(8, stat, "dvHigh", castObj.dvHigh);
        memberToStr(8, stat, "dvFragments", castObj.dvFragments);
        memberToStr(8, stat, "dvStatus", castObj.dvStatus);
        memberToStr(4, stat, "dvName", castObj.dvName);
        memberToStr(4, stat, "dvPathName", castObj.dvPathName);
        memberToStr(4, stat, "dvFsName", castObj.dvFsName);
        memberToStr(8, stat, "dvFsType", castObj.dvFsType);
        memberToStr(4, stat, "dvFsID", castObj.dvFsID);
        memberToStr(4, stat, "dvMirrorPathName", castObj.dvMirrorPathName);
        memberToStr(4, stat, "dvMirrorFsName", castObj.dvMirrorFsName);
        memberToStr(8, stat, "dvMirrorFsType", castObj.dvMirrorFsType);
        memberToStr(4, stat, "dvMirrorFsID", castObj.dvMirrorFsID);
        memberToStr(8, stat, "dvMirrorCapacity", castObj.dvMirrorCapacity);
        memberToStr(8, stat, "dvCapacity", castObj.dvCapacity);
        memberToStr(8, stat, "dvFreespace", castObj.dvFreespace);
        memberToStr(8, stat, "dvDiscoveredTime", castObj.dvDiscoveredTime);
        memberToStr(8, stat, "dvRemovedTime", castObj.dvRemovedTime);
        if (castObj.next != null) {
          // The chained successor is passed on only when it is non-null, so a null link never
          // appears as a member in the output; the chain itself is still reachable through
          // nextObjectInChain.
          memberToStr(12, stat, "next", castObj.next, 0, 1);
        }
        // Every converter here finishes with the same bracket pair and arguments, so all
        // data-server types render with one shared enclosing format.
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      } else return tsOnlyClassName(obj);
    } // toStr
  }

  /**
   * Converter for LinkedResource. Only the ID and the link to the next element are rendered.
   */
  static public class CnvtsComTivoliItsrmDbCommonLinkedResource  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.LinkedResource"}; };
    public boolean allowsChaining(Object currentObj) { return true; };
    public Object nextObjectInChain(Object currentObj) { return ((LinkedResource) currentObj).next; }
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain) {
      if (obj == null) return tsOnlyClassName(obj); else
      if (obj instanceof LinkedResource) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        LinkedResource castObj = (LinkedResource) obj;
        memberToStr(2, stat, "ID", castObj.ID);
        if (castObj.next != null) {
          memberToStr(12, stat, "next", castObj.next, 0, 1);
        }
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      } else return tsOnlyClassName(obj);
    } // toStr
  }

  /**
   * Converter for LogFile, chained through next like Device.
   */
  static public class CnvtsComTivoliItsrmDbCommonLogFile  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.LogFile"}; };
    public boolean allowsChaining(Object currentObj) { return true; };
    public Object nextObjectInChain(Object currentObj) { return ((LogFile) currentObj).next; }
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain) {
      if (obj == null) return tsOnlyClassName(obj); else
      if (obj instanceof LogFile) {
        // Fields are rendered in this fixed order; moving a call changes the order they appear in
        // the output.
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        LogFile castObj = (LogFile) obj;
        memberToStr(2, stat, "ID", castObj.ID);
        memberToStr(4, stat, "lfDatabaseID", castObj.lfDatabaseID);
        memberToStr(4, stat, "lfGroupID", castObj.lfGroupID);
        memberToStr(4, stat, "lfName", castObj.lfName);
        memberToStr(4, stat, "lfFsID", castObj.lfFsID);
        memberToStr(4, stat, "lfFsName", castObj.lfFsName);
        memberToStr(8, stat, "lfFileType", castObj.lfFileType);
        memberToStr(8, stat, "lfDbmsType", castObj.lfDbmsType);
        memberToStr(8, stat, "lfAutoextend", castObj.lfAutoextend);
        memberToStr(8, stat, "lfMaxSize", castObj.lfMaxSize);
        memberToStr(8, stat, "lfTotalSize", castObj.lfTotalSize);
        memberToStr(8, stat, "lfGrowth", castObj.lfGrowth);
        memberToStr(8, stat, "lfPercentGrowth", castObj.lfPercentGrowth);
        if (castObj.next != null) {
          memberToStr(12, stat, "next", castObj.next, 0, 1);
        }
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      } else return tsOnlyClassName(obj);
    } // toStr
  }

  /**
   * Converter for LogGroup. Besides its own next link it holds a separate chain of log files.
   */
  static public class CnvtsComTivoliItsrmDbCommonLogGroup  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.LogGroup"}; };
    public boolean allowsChaining(Object currentObj) { return true; };
    public Object nextObjectInChain(Object currentObj) { return ((LogGroup) currentObj).next; }
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain) {
      if (obj == null) return tsOnlyClassName(obj); else
      if (obj instanceof LogGroup) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        LogGroup castObj = (LogGroup) obj;
        memberToStr(2, stat, "ID", castObj.ID);
        memberToStr(4, stat, "lgDatabaseID", castObj.lgDatabaseID);
        memberToStr(4, stat, "lgGroupID", castObj.lgGroupID);
        memberToStr(8, stat, "lgSequence", castObj.lgSequence);
        memberToStr(8, stat, "lgStatus", castObj.lgStatus);
        memberToStr(8, stat, "lgArchived", castObj.lgArchived);
        memberToStr(8, stat, "lgSize", castObj.lgSize);
        memberToStr(8, stat, "lgDbmsType", castObj.lgDbmsType);
        if (castObj.next != null) {
          memberToStr(12, stat, "next", castObj.next, 0, 1);
        }
        // lgLogFile is the head of its own linked list, so it goes through memberToStrChain to
        // render every element, while the packed form below is a single member.
        memberToStrChain(12, stat, "lgLogFile", castObj.lgLogFile);
        memberToStr(12, stat, "lgPackedLF", castObj.lgPackedLF);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      } else return tsOnlyClassName(obj);
    } // toStr
  }

  /**
   * Converter for MonTableSpec. The successor field is mtsNext, not next, so nextObjectInChain and
   * the null check below must both name it.
   */
  static public class CnvtsComTivoliItsrmDbCommonMonTableSpec  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.MonTableSpec"}; };
    public boolean allowsChaining(Object currentObj) { return true; };
    public Object nextObjectInChain(Object currentObj) { return ((MonTableSpec) currentObj).mtsNext; }
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain) {
      if (obj == null) return tsOnlyClassName(obj); else
      if (obj instanceof MonTableSpec) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        MonTableSpec castObj = (MonTableSpec) obj;
        // This type's identifier is mtsID rather than ID, but it keeps the identifier weight of 2.
        memberToStr(2, stat, "mtsID", castObj.mtsID);
        memberToStr(4, stat, "mtsGroupID", castObj.mtsGroupID);
        memberToStr(4, stat, "mtsComputerID", castObj.mtsComputerID);
        memberToStr(4, stat, "mtsDatabaseID", castObj.mtsDatabaseID);
        memberToStr(8, stat, "mtsDbmsType", castObj.mtsDbmsType);
        memberToStr(8, stat, "mtsTableDB", castObj.mtsTableDB);
        memberToStr(8, stat, "mtsTableCreator", castObj.mtsTableCreator);
        memberToStr(4, stat, "mtsTableName", castObj.mtsTableName);
        memberToStr(4, stat, "mtsInstanceName", castObj.mtsInstanceName);
        memberToStr(8, stat, "mtsDBMask", castObj.mtsDBMask);
        memberToStr(8, stat, "mtsCreatorMask", castObj.mtsCreatorMask);
        memberToStr(8, stat, "mtsNameMask", castObj.mtsNameMask);
        memberToStr(4, stat, "mtsComputerName", castObj.mtsComputerName);
        if (castObj.mtsNext != null) {
          memberToStr(12, stat, "mtsNext", castObj.mtsNext, 0, 1);
        }
        memberToStr(12, stat, "mtsTableList", castObj.mtsTableList);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      } else return tsOnlyClassName(obj);
    } // toStr
  }

  /**
   * Converter for Rdbms, chained through rdbNext. It owns two nested chains, databases and
   * devices, each followed by its packed counterpart.
   */
  static public class CnvtsComTivoliItsrmDbCommonRdbms  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.Rdbms"}; };
    public boolean allowsChaining(Object currentObj) { return true; };
    public Object nextObjectInChain(Object currentObj) { return ((Rdbms) currentObj).rdbNext; }
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain) {
      if (obj == null) return tsOnlyClassName(obj); else
      if (obj instanceof Rdbms) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        Rdbms castObj = (Rdbms) obj;
        memberToStr(2, stat, "rdbID", castObj.rdbID);
        memberToStr(4, stat, "rdbComputerID", castObj.rdbComputerID);
        memberToStr(4, stat, "rdbScanningCompID", castObj.rdbScanningCompID);
        memberToStr(4, stat, "rdbComputerName", castObj.rdbComputerName);
        memberToStr(4, stat, "rdbScanningCompName", castObj.rdbScanningCompName);
        memberToStr(4, stat, "rdbThreadID", castObj.rdbThreadID);
        memberToStr(8, stat, "rdbType", castObj.rdbType);
        memberToStr(4, stat, "rdbName", castObj.rdbName);
        memberToStr(8, stat, "rdbHome", castObj.rdbHome);
        memberToStr(8, stat, "rdbVersion", castObj.rdbVersion);
        memberToStr(8, stat, "rdbVersionNbr", castObj.rdbVersionNbr);
        memberToStr(8, stat, "rdbPort", castObj.rdbPort);
        memberToStr(4, stat, "rdbLoginID", castObj.rdbLoginID);
        memberToStr(8, stat, "rdbProbeStatus", castObj.rdbProbeStatus);
        memberToStr(8, stat, "rdbLastStartTime", castObj.rdbLastStartTime);
        memberToStr(8, stat, "rdbLastProbeTime", castObj.rdbLastProbeTime);
        memberToStr(8, stat, "rdbDiscoveredTime", castObj.rdbDiscoveredTime);
        memberToStr(8, stat, "rdbFirstProbe", castObj.rdbFirstProbe);
        memberToStr(8, stat, "rdbDBA", castObj.rdbDBA);
        memberToStr(8, stat, "rdbJdbcDriver", castObj.rdbJdbcDriver);
        memberToStr(8, stat, "fetchComputerID", castObj.fetchComputerID);
        if (castObj.rdbNext != null) {
          memberToStr(12, stat, "rdbNext", castObj.rdbNext, 0, 1);
        }
        // The nested chain heads are rendered after the rdbNext link, so the output shows the
        // sibling first and then the children of this object.
        memberToStrChain(12, stat, "rdbDatabase", castObj.rdbDatabase);
        memberToStr(12, stat, "rdbPackedDb", castObj.rdbPackedDb);
        // rdbDevice is a chain of Device objects; it is rendered through the Device converter's
        // chaining, which follows next.
        memberToStrChain(12, stat, "rdbDevice", castObj.rdbDevice);
        memberToStr(12, stat, "rdbPackedDv", castObj.rdbPackedDv);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      } else return tsOnlyClassName(obj);
    } // toStr
  }

  /**
   * Converter for ResultsByTs, chained through rtNext. The tablespace and user fields are chain
   * heads; the other result fields are rendered as single members.
   */
  static public class CnvtsComTivoliItsrmDbCommonResultsByTs  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.ResultsByTs"}; };
    public boolean allowsChaining(Object currentObj) { return true; };
    public Object nextObjectInChain(Object currentObj) { return ((ResultsByTs) currentObj).rtNext; }
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain) {
      if (obj == null) return tsOnlyClassName(obj); else
      if (obj instanceof ResultsByTs) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        ResultsByTs castObj = (ResultsByTs) obj;
        memberToStr(2, stat, "rtID", castObj.rtID);
        if (castObj.rtNext != null) {
          memberToStr(12, stat, "rtNext", castObj.rtNext, 0, 1);
        }
        // memberToStrChain is used only for fields that are heads of linked lists, and memberToStr
        // for single objects. Swapping them would show just the first element of a chain or walk a
        // field that is not a list.
        memberToStrChain(12, stat, "rtTablespace", castObj.rtTablespace);
        memberToStr(12, stat, "rtLargestTables", castObj.rtLargestTables);
        memberToStr(12, stat, "rtMostEmpty", castObj.rtMostEmpty);
        memberToStr(12, stat, "rtMostExtents", castObj.rtMostExtents);
        memberToStr(12, stat, "rtSummary", castObj.rtSummary);
        memberToStr(12, stat, "rtSizeDist", castObj.rtSizeDist);
        memberToStrChain(12, stat, "rtUser", castObj.rtUser);
        memberToStr(12, stat, "rtPackedUsers", castObj.rtPackedUsers);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      } else return tsOnlyClassName(obj);
    } // toStr
  }

  /**
   * Converter for Segment, chained through sgNext. Its identifier is sgStatisticID, which gets the
   * identifier weight.
   */
  static public class CnvtsComTivoliItsrmDbCommonSegment  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.Segment"}; };
    public boolean allowsChaining(Object currentObj) { return true; };
    public Object nextObjectInChain(Object currentObj) { return ((Segment) currentObj).sgNext; }
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain) {
      if (obj == null) return tsOnlyClassName(obj); else
      if (obj instanceof Segment) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        Segment castObj = (Segment) obj;
        memberToStr(2, stat, "sgStatisticID", castObj.sgStatisticID);
        memberToStr(8, stat, "sgStatisticType", castObj.sgStatisticType);
        memberToStr(4, stat, "sgName", castObj.sgName);
        memberToStr(8, stat, "sgPartition", castObj.sgPartition);
        memberToStr(4, stat, "sgTypeName", castObj.sgTypeName);
        memberToStr(4, stat, "sgTypeID", castObj.sgTypeID);
        memberToStr(4, stat, "sgTablespaceName", castObj.sgTablespaceName);
        memberToStr(4, stat, "sgTablespaceID", castObj.sgTablespaceID);
        memberToStr(8, stat, "sgSize", castObj.sgSize);
        memberToStr(8, stat, "sgUnusedSpace", castObj.sgUnusedSpace);
        memberToStr(8, stat, "sgExtents", castObj.sgExtents);
        memberToStr(8, stat, "sgInitialExtent", castObj.sgInitialExtent);
        memberToStr(8, stat, "sgNextExtent", castObj.sgNextExtent);
        memberToStr(8, stat, "sgMinExtents", castObj.sgMinExtents);
        memberToStr(8, stat, "sgMaxExtents", castObj.sgMaxExtents);
        memberToStr(8, stat, "sgPctIncrease", castObj.sgPctIncrease);
        memberToStr(8, stat, "sgFreelistBlocks", castObj.sgFreelistBlocks);
        memberToStr(8, stat, "sgFreelistGroups", castObj.sgFreelistGroups);
        memberToStr(4, stat, "sgParentName", castObj.sgParentName);
        memberToStr(8, stat, "sgParentTypeID", castObj.sgParentTypeID);
        memberToStr(4, stat, "sgOID", castObj.sgOID);
        memberToStr(8, stat, "sgRowCount", castObj.sgRowCount);
        memberToStr(4, stat, "sgRdbmsTsID", castObj.sgRdbmsTsID);
        memberToStr(4, stat, "sgRdbmsFileID", castObj.sgRdbmsFileID);
        memberToStr(4, stat, "sgBlockID", castObj.sgBlockID);
        memberToStr(8, stat, "sgStatsTime", castObj.sgStatsTime);
        memberToStr(8, stat, "sgFPages", castObj.sgFPages);
        memberToStr(8, stat, "sgNPages", castObj.sgNPages);
        if (castObj.sgNext != null) {
          memberToStr(12, stat, "sgNext", castObj.sgNext, 0, 1);
        }
        // Owner, parent owner and dependent table are linked objects and share weight 12, but they
        // are not chains and go through memberToStr.
        memberToStr(12, stat, "sgOwner", castObj.sgOwner);
        memberToStr(12, stat, "sgParentOwner", castObj.sgParentOwner);
        memberToStr(12, stat, "sgDepTable", castObj.sgDepTable);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      } else return tsOnlyClassName(obj);
    } // toStr
  }

  /**
   * Converter for Table, chained through tbNext. It declares only its type and chaining and has no
   * toStr of its own, so it renders through whatever Cnvts.CnvtsBase supplies.
   */
  static public class CnvtsComTivoliItsrmDbCommonTable  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.Table"}; };
    public boolean allowsChaining(Object currentObj) { return true; };
    public Object nextObjectInChain(Object currentObj) { return ((Table) currentObj).tbNext; }
  }

}

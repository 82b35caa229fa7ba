package com.syrerio.itsrm.logging;
import com.syrerio.itsrm.TStorm.common.Profile;
import com.syrerio.itsrm.TStorm.common.Quota;
import com.syrerio.itsrm.TStorm.common.QuotaDefinition;
import com.syrerio.itsrm.TStorm.common.RUCapacityBean;
import com.syrerio.itsrm.TStorm.common.RUHypervisorBean;
import com.syrerio.itsrm.TStorm.common.Rank;
import com.syrerio.itsrm.TStorm.common.Report;
import com.syrerio.itsrm.TStorm.common.RespFileTypes;
import com.syrerio.itsrm.TStorm.common.ResultsByFS;

import java.util.List;

public class CnvtsConvertersForDataServer {

  // CnvtsBase sub-class for Profile
  public static class CnvtsComTivoliItsrmTStormCommonProfile extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      // This string must equal the fully qualified name of the imported Profile class. A mismatch
      // would leave Profile objects unmatched to this converter.
      String[] types = {"com.syrerio.itsrm.TStorm.common.Profile"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      // Profile objects never form a chain here, so nextObjectInChain always returns null.
      return(false);
    }

    public Object nextObjectInChain(Object currentObj) {
      return(null);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      // A null, or an object of another class, yields only the class-name form, so the casts below
      // never see a foreign type. The same guard opens every converter in this file.
      if ((obj == null) || !(obj instanceof Profile)) {
        return(tsOnlyClassName(obj));
      }

      // The partial state is created before any member is written, because each memberToStr call
      // below appends to it. finalizeObjectProcessing then produces the returned buffer from it.
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      Profile castObj = (Profile) obj;

      memberToStr(8, stat, "creator", castObj.creator);
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(8, stat, "enabled", castObj.enabled);
      memberToStr(8, stat, "lastModified", castObj.lastModified);
      memberToStr(8, stat, "lastModUser", castObj.lastModUser);
      memberToStr(8, stat, "productCode", castObj.productCode);
      // definition is the only member of Profile printed through the chain-aware variant.
      memberToStrChain(12, stat, "definition", castObj.definition);

      // Every converter here finishes with the same arguments, "[]", 1 and false, so all these
      // types share one closing format.
      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


  // CnvtsBase sub-class for Quota
  public static class CnvtsComTivoliItsrmTStormCommonQuota extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      String[] types = {"com.syrerio.itsrm.TStorm.common.Quota"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      return(false);
    }

    public Object nextObjectInChain(Object currentObj) {
      return(null);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      if ((obj == null) || !(obj instanceof Quota)) {
        return(tsOnlyClassName(obj));
      }

      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      Quota castObj = (Quota) obj;

      // The Quota members follow the same leading sequence as Report, from creator through
      // computerID. Keeping the two in step keeps their log output aligned.
      memberToStr(8, stat, "creator", castObj.creator);
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(8, stat, "enabled", castObj.enabled);
      memberToStr(8, stat, "lastModified", castObj.lastModified);
      memberToStr(8, stat, "lastModUser", castObj.lastModUser);
      memberToStr(8, stat, "productCode", castObj.productCode);
      memberToStr(8, stat, "scheduleType", castObj.scheduleType);
      memberToStr(8, stat, "startYear", castObj.startYear);
      memberToStr(8, stat, "startMonth", castObj.startMonth);
      memberToStr(8, stat, "startDay", castObj.startDay);
      memberToStr(8, stat, "startHour", castObj.startHour);
      memberToStr(8, stat, "startMinute", castObj.startMinute);
      memberToStr(8, stat, "repeatType", castObj.repeatType);
      memberToStr(8, stat, "intervalType", castObj.intervalType);
      memberToStr(8, stat, "intervalNumber", castObj.intervalNumber);
      memberToStr(8, stat, "runSunday", castObj.runSunday);
      memberToStr(8, stat, "runMonday", castObj.runMonday);
      memberToStr(8, stat, "runTuesday", castObj.runTuesday);
      memberToStr(8, stat, "runWednesday", castObj.runWednesday);
      memberToStr(8, stat, "runThursday", castObj.runThursday);
      memberToStr(8, stat, "runFriday", castObj.runFriday);
      memberToStr(8, stat, "runSaturday", castObj.runSaturday);
      memberToStr(8, stat, "timezoneType", castObj.timezoneType);
      memberToStr(8, stat, "globalType", castObj.globalType);
      memberToStr(8, stat, "timezone", castObj.timezone);
      memberToStr(8, stat, "arguments", castObj.arguments);
      memberToStr(4, stat, "alertID", castObj.alertID);
      memberToStr(8, stat, "jobType", castObj.jobType);
      memberToStr(8, stat, "highRunNumber", castObj.highRunNumber);
      memberToStr(4, stat, "computerID", castObj.computerID);
      memberToStr(8, stat, "qType", castObj.qType);
      memberToStr(8, stat, "qUserQuota", castObj.qUserQuota);
      memberToStr(8, stat, "qAllResources", castObj.qAllResources);
      memberToStr(8, stat, "qAllUsers", castObj.qAllUsers);
      memberToStr(4, stat, "qFilerID", castObj.qFilerID);
      memberToStr(8, stat, "qSpaceLimit", castObj.qSpaceLimit);
      // The collection-like q* members use the chain-aware variant, while qAlert below uses plain
      // memberToStr even though it shares the same first argument of 12.
      memberToStrChain(12, stat, "qFilesystems", castObj.qFilesystems);
      memberToStrChain(12, stat, "qFSGroups", castObj.qFSGroups);
      memberToStrChain(12, stat, "qComputers", castObj.qComputers);
      memberToStrChain(12, stat, "qComputerGroups", castObj.qComputerGroups);
      memberToStrChain(12, stat, "qUsers", castObj.qUsers);
      memberToStrChain(12, stat, "qUserGroups", castObj.qUserGroups);
      memberToStrChain(12, stat, "qProfile", castObj.qProfile);
      memberToStr(12, stat, "qAlert", castObj.qAlert);

      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


  // CnvtsBase sub-class for QuotaDefinition
  public static class CnvtsComTivoliItsrmTStormCommonQuotaDefinition extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      String[] types = {"com.syrerio.itsrm.TStorm.common.QuotaDefinition"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      // This returns true whatever object is passed, so every QuotaDefinition is treated as a
      // possible chain head, including one whose qdNext is null.
      return(true);
    }

    public Object nextObjectInChain(Object currentObj) {
      // The cast assumes the caller passes only QuotaDefinition objects. Any other type throws
      // ClassCastException, and a null argument throws NullPointerException on the field read. The
      // result is null at the end of the list.
      return(((QuotaDefinition) currentObj).qdNext);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      if ((obj == null) || !(obj instanceof QuotaDefinition)) {
        return(tsOnlyClassName(obj));
      }

      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      QuotaDefinition castObj = (QuotaDefinition) obj;

      // qdQuotaID is the only member passed with the first argument 2 here, matching how each
      // other converter gives 2 to exactly one identifier field.
      memberToStr(2, stat, "qdQuotaID", castObj.qdQuotaID);
      memberToStr(8, stat, "qdCreator", castObj.qdCreator);
      memberToStr(4, stat, "qdName", castObj.qdName);
      memberToStr(8, stat, "qdDescription", castObj.qdDescription);
      memberToStr(4, stat, "qdAlertID", castObj.qdAlertID);
      memberToStr(4, stat, "qdStatisticID", castObj.qdStatisticID);
      memberToStr(8, stat, "qdUserQuota", castObj.qdUserQuota);
      memberToStr(8, stat, "qdType", castObj.qdType);
      memberToStr(8, stat, "qdSpaceLimit", castObj.qdSpaceLimit);
      memberToStr(12, stat, "qdAlert", castObj.qdAlert);
      // The next link is written only when it is set, and with the two extra arguments 0 and 1,
      // unlike the other members; the rest of the chain is reached through nextObjectInChain, so
      // changing these arguments changes how much of the list appears under this one entry.
      if (castObj.qdNext != null) memberToStr(12, stat, "qdNext", castObj.qdNext, 0, 1);

      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


  // CnvtsBase sub-class for Rank
  public static class CnvtsComTivoliItsrmTStormCommonRank extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      String[] types = {"com.syrerio.itsrm.TStorm.common.Rank"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      // Chaining is allowed unconditionally; the end of a chain is signalled only by
      // nextObjectInChain returning null.
      return(true);
    }

    public Object nextObjectInChain(Object currentObj) {
      // This walks the Rank list through rankNext. It needs a Rank argument, because any other
      // type fails the cast. A null return ends the walk.
      return(((Rank) currentObj).rankNext);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      if ((obj == null) || !(obj instanceof Rank)) {
        return(tsOnlyClassName(obj));
      }

      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      Rank castObj = (Rank) obj;

      memberToStr(8, stat, "rankOffset", castObj.rankOffset);
      memberToStr(2, stat, "rankID", castObj.rankID);
      memberToStr(4, stat, "rankVolGroupID", castObj.rankVolGroupID);
      memberToStr(4, stat, "rankComputerID", castObj.rankComputerID);
      memberToStr(4, stat, "rankName", castObj.rankName);
      memberToStr(4, stat, "rankOtherName", castObj.rankOtherName);
      memberToStr(8, stat, "rankSize", castObj.rankSize);
      memberToStr(8, stat, "rankType", castObj.rankType);
      memberToStr(8, stat, "rankGroup", castObj.rankGroup);
      memberToStr(8, stat, "rankFlag", castObj.rankFlag);
      memberToStr(8, stat, "rankDiskCount", castObj.rankDiskCount);
      memberToStr(8, stat, "rankDiskIndex", castObj.rankDiskIndex);
      memberToStr(8, stat, "rankWidth", castObj.rankWidth);
      memberToStr(8, stat, "rankArrayNumber", castObj.rankArrayNumber);
      memberToStr(8, stat, "rankConfig", castObj.rankConfig);
      memberToStr(8, stat, "rankArrays", castObj.rankArrays);
      memberToStr(8, stat, "rankStatus", castObj.rankStatus);
      memberToStr(8, stat, "rankArraySiteNames", castObj.rankArraySiteNames);
      memberToStr(8, stat, "rankDiscoveredTime", castObj.rankDiscoveredTime);
      memberToStr(8, stat, "rankProbeTime", castObj.rankProbeTime);
      // As with the other linked types, rankNext is emitted only when non-null and with the extra
      // 0 and 1 arguments. It comes before rankArraySites, so the output keeps this member order.
      if (castObj.rankNext != null) memberToStr(12, stat, "rankNext", castObj.rankNext, 0, 1);
      memberToStr(12, stat, "rankArraySites", castObj.rankArraySites);

      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


  // CnvtsBase sub-class for Report
  public static class CnvtsComTivoliItsrmTStormCommonReport extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      String[] types = {"com.syrerio.itsrm.TStorm.common.Report"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      return(false);
    }

    public Object nextObjectInChain(Object currentObj) {
      return(null);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      if ((obj == null) || !(obj instanceof Report)) {
        return(tsOnlyClassName(obj));
      }

      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      Report castObj = (Report) obj;

      // These scheduling members repeat the Quota layout up to computerID. The Report-specific
      // members, batchReport and alert, are then printed with the first argument 12.
      memberToStr(8, stat, "creator", castObj.creator);
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(8, stat, "enabled", castObj.enabled);
      memberToStr(8, stat, "lastModified", castObj.lastModified);
      memberToStr(8, stat, "lastModUser", castObj.lastModUser);
      memberToStr(8, stat, "productCode", castObj.productCode);
      memberToStr(8, stat, "scheduleType", castObj.scheduleType);
      memberToStr(8, stat, "startYear", castObj.startYear);
      memberToStr(8, stat, "startMonth", castObj.startMonth);
      memberToStr(8, stat, "startDay", castObj.startDay);
      memberToStr(8, stat, "startHour", castObj.startHour);
      memberToStr(8, stat, "startMinute", castObj.startMinute);
      memberToStr(8, stat, "repeatType", castObj.repeatType);
      memberToStr(8, stat, "intervalType", castObj.intervalType);
      memberToStr(8, stat, "intervalNumber", castObj.intervalNumber);
      memberToStr(8, stat, "runSunday", castObj.runSunday);
      memberToStr(8, stat, "runMonday", castObj.runMonday);
      memberToStr(8, stat, "runTuesday", castObj.runTuesday);
      memberToStr(8, stat, "runWednesday", castObj.runWednesday);
      memberToStr(8, stat, "runThursday", castObj.runThursday);
      memberToStr(8, stat, "runFriday", castObj.runFriday);
      memberToStr(8, stat, "runSaturday", castObj.runSaturday);
      memberToStr(8, stat, "timezoneType", castObj.timezoneType);
      memberToStr(8, stat, "globalType", castObj.globalType);
      memberToStr(8, stat, "timezone", castObj.timezone);
      memberToStr(8, stat, "arguments", castObj.arguments);
      memberToStr(4, stat, "alertID", castObj.alertID);
      memberToStr(8, stat, "jobType", castObj.jobType);
      memberToStr(8, stat, "highRunNumber", castObj.highRunNumber);
      memberToStr(4, stat, "computerID", castObj.computerID);
      memberToStr(12, stat, "batchReport", castObj.batchReport);
      memberToStr(12, stat, "alert", castObj.alert);

      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


  // CnvtsBase sub-class for RespFileTypes
  public static class CnvtsComTivoliItsrmTStormCommonRespFileTypes extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      String[] types = {"com.syrerio.itsrm.TStorm.common.RespFileTypes"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      return(true);
    }

    public Object nextObjectInChain(Object currentObj) {
      // This follows ftNext. A non-RespFileTypes argument fails the cast, and null means the last
      // entry.
      return(((RespFileTypes) currentObj).ftNext);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      if ((obj == null) || !(obj instanceof RespFileTypes)) {
        return(tsOnlyClassName(obj));
      }

      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespFileTypes castObj = (RespFileTypes) obj;

      memberToStr(2, stat, "ftFileTypeID", castObj.ftFileTypeID);
      memberToStr(4, stat, "ftResourceID", castObj.ftResourceID);
      memberToStr(8, stat, "ftFileType", castObj.ftFileType);
      memberToStr(8, stat, "ftTypeDescription", castObj.ftTypeDescription);
      memberToStr(8, stat, "ftTotalSize", castObj.ftTotalSize);
      memberToStr(8, stat, "ftFileCount", castObj.ftFileCount);
      memberToStr(8, stat, "ftFSUsedSpace", castObj.ftFSUsedSpace);
      memberToStr(8, stat, "ftCapacity", castObj.ftCapacity);
      memberToStr(8, stat, "ftNameQualifier", castObj.ftNameQualifier);
      memberToStr(4, stat, "ftName", castObj.ftName);
      memberToStr(8, stat, "ftAvgFileSize", castObj.ftAvgFileSize);
      memberToStr(8, stat, "ftPctOfCapacity", castObj.ftPctOfCapacity);
      memberToStr(8, stat, "ftPctOfFSUsedSpace", castObj.ftPctOfFSUsedSpace);
      // ftNext is written only when present, using the same 0 and 1 extra arguments as the other
      // next links in this file.
      if (castObj.ftNext != null) memberToStr(12, stat, "ftNext", castObj.ftNext, 0, 1);

      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


  // CnvtsBase sub-class for ResultsByFS
  public static class CnvtsComTivoliItsrmTStormCommonResultsByFS extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      String[] types = {"com.syrerio.itsrm.TStorm.common.ResultsByFS"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      // Chaining is always permitted for this type; termination depends on rfNext being null.
      return(true);
    }

    public Object nextObjectInChain(Object currentObj) {
      // This follows rfNext and requires a ResultsByFS argument; null ends the chain.
      return(((ResultsByFS) currentObj).rfNext);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      if ((obj == null) || !(obj instanceof ResultsByFS)) {
        return(tsOnlyClassName(obj));
      }

      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      ResultsByFS castObj = (ResultsByFS) obj;

      // Here the next link is emitted first, before rfResults and rfDirOrFS, unlike the other
      // chained types where it comes last or near last. Reordering these calls reorders the
      // printed members.
      if (castObj.rfNext != null) memberToStr(12, stat, "rfNext", castObj.rfNext, 0, 1);
      // rfResults goes through the chain-aware variant rather than plain memberToStr, so a linked
      // value here is printed as a chain rather than as a single member.
      memberToStrChain(12, stat, "rfResults", castObj.rfResults);
      memberToStr(12, stat, "rfDirOrFS", castObj.rfDirOrFS);

      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


  // CnvtsBase sub-class for RUCapacityBean
  public static class CnvtsComTivoliItsrmTStormCommonRUCapacityBean extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      String[] types = {"com.syrerio.itsrm.TStorm.common.RUCapacityBean"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      return(false);
    }

    public Object nextObjectInChain(Object currentObj) {
      return(null);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      if ((obj == null) || !(obj instanceof RUCapacityBean)) {
        return(tsOnlyClassName(obj));
      }

      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RUCapacityBean castObj = (RUCapacityBean) obj;

      // As in RUHypervisorBean, tpcServerId gets 2 and the server and model names get 4, so the
      // two beans format their shared fields the same way.
      memberToStr(2, stat, "tpcServerId", castObj.tpcServerId);
      memberToStr(4, stat, "tpcServerName", castObj.tpcServerName);
      memberToStr(4, stat, "manufacturerName", castObj.manufacturerName);
      memberToStr(4, stat, "modelName", castObj.modelName);
      memberToStr(8, stat, "serialNumber", castObj.serialNumber);
      memberToStr(8, stat, "diskCapacity", castObj.diskCapacity);
      memberToStr(8, stat, "diskFreeSpace", castObj.diskFreeSpace);
      memberToStr(8, stat, "fsCapacity", castObj.fsCapacity);
      memberToStr(8, stat, "fsFreeSpace", castObj.fsFreeSpace);
      memberToStr(8, stat, "fsUsedSpace", castObj.fsUsedSpace);
      memberToStr(8, stat, "numFSLVs", castObj.numFSLVs);
      memberToStr(8, stat, "is_vm", castObj.is_vm);

      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


  // CnvtsBase sub-class for RUHypervisorBean
  public static class CnvtsComTivoliItsrmTStormCommonRUHypervisorBean extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      String[] types = {"com.syrerio.itsrm.TStorm.common.RUHypervisorBean"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      return(false);
    }

    public Object nextObjectInChain(Object currentObj) {
      return(null);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      if ((obj == null) || !(obj instanceof RUHypervisorBean)) {
        return(tsOnlyClassName(obj));
      }

      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RUHypervisorBean castObj = (RUHypervisorBean) obj;

      memberToStr(2, stat, "tpcServerId", castObj.tpcServerId);
      memberToStr(4, stat, "tpcServerName", castObj.tpcServerName);
      memberToStr(4, stat, "hypervisorName", castObj.hypervisorName);
      memberToStr(8, stat, "osVersion", castObj.osVersion);
      memberToStr(8, stat, "ram", castObj.ram);
      memberToStr(8, stat, "diskSpace", castObj.diskSpace);
      memberToStr(8, stat, "numDisks", castObj.numDisks);
      memberToStr(8, stat, "numCPUs", castObj.numCPUs);
      memberToStr(8, stat, "ipAddress", castObj.ipAddress);
      memberToStr(8, stat, "serialNumber", castObj.serialNumber);
      memberToStr(4, stat, "modelName", castObj.modelName);
      memberToStr(4, stat, "manufacturerName", castObj.manufacturerName);
      memberToStr(8, stat, "timeZone", castObj.timeZone);
      memberToStr(8, stat, "fsFreeSpace", castObj.fsFreeSpace);
      memberToStr(8, stat, "osType", castObj.osType);
      memberToStr(4, stat, "networkName", castObj.networkName);
      memberToStr(8, stat, "processorType", castObj.processorType);
      memberToStr(8, stat, "processorSpeed", castObj.processorSpeed);
      memberToStr(8, stat, "cpuArchitecture", castObj.cpuArchitecture);
      memberToStr(8, stat, "swapSpace", castObj.swapSpace);

      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


}

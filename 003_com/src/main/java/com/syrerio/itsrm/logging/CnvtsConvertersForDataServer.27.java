package com.syrerio.itsrm.logging;
import com.syrerio.itsrm.TStorm.server.guireq.RespAgent;
import com.syrerio.itsrm.TStorm.server.guireq.RespCIMOM;
import com.syrerio.itsrm.TStorm.server.guireq.RespConstraintViolation;
import com.syrerio.itsrm.TStorm.server.guireq.RespDirectory;
import com.syrerio.itsrm.TStorm.server.guireq.RespFSspace;
import com.syrerio.itsrm.TStorm.server.guireq.RespFile;
import com.syrerio.itsrm.TStorm.server.guireq.RespFileSize;

import java.util.List;

/**
 * Converters that render the data server's GUI response objects as strings
 * for logging.
 */

public class CnvtsConvertersForDataServer {

  /**
   * Renders a RespAgent for logging. Agents link through raNext, so the whole list can be walked
   * as a chain.
   */
  public static class CnvtsComTivoliItsrmTStormServerGuireqRespAgent extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() {
      // The type is named by a string literal, so a rename or move of RespAgent is not caught at
      // compile time. This string must stay equal to the fully qualified class name.
      return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.RespAgent"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast has no type check, so anything other than a RespAgent throws ClassCastException.
      // A null raNext is returned as is.
      return ((RespAgent) currentObj).raNext;
    }

    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                              Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null argument or one of another type yields only the class name, never an exception, so
      // a bad argument to logging cannot break the caller.
      if ((obj == null) || !(obj instanceof RespAgent)) {
        return tsOnlyClassName(obj);
      }
      // Every field below is added to this one state object in call order, so reordering the calls
      // changes the order of the logged fields.
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespAgent castObj = (RespAgent) obj;
      // The first argument differs by field (2, 4, 8 or 12 are used here), so keep each field's
      // value when adding or moving a field.
      memberToStr(2, stat, "raComputerID",
                  castObj.raComputerID);
      memberToStr(8, stat, "raState",
                  castObj.raState);
      memberToStr(8, stat, "raOsType",
                  castObj.raOsType);
      memberToStr(8, stat, "raCpuArchitecture",
                  castObj.raCpuArchitecture);
      memberToStr(4, stat, "raTsName",
                  castObj.raTsName);
      memberToStr(8, stat, "raDisplayState",
                  castObj.raDisplayState);
      memberToStr(8, stat, "raDisplayOsType",
                  castObj.raDisplayOsType);
      memberToStr(8, stat, "raProductVersions",
                  castObj.raProductVersions);
      memberToStr(8, stat, "raPortNumber",
                  castObj.raPortNumber);
      memberToStr(8, stat, "raHostAddress",
                  castObj.raHostAddress);
      memberToStr(8, stat, "raTimestamp",
                  castObj.raTimestamp);
      memberToStr(8, stat, "raTimezone",
                  castObj.raTimezone);
      memberToStr(8, stat, "raConnectionErrors",
                  castObj.raConnectionErrors);
      memberToStr(8, stat, "raConsecutiveErrors",
                  castObj.raConsecutiveErrors);
      memberToStr(8, stat, "raDisplayCpuArchitecture",
                  castObj.raDisplayCpuArchitecture);
      memberToStr(4, stat, "raHostID",
                  castObj.raHostID);
      // The link is only emitted when present, and it takes the extra arguments 0 and 1 that no
      // plain field takes. This keeps a chain tail out of the output.
      if (castObj.raNext != null) {
        memberToStr(12, stat, "raNext", castObj.raNext, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /**
   * Renders a RespCIMOM for logging. Unlike the other converters here, it has no link to follow.
   */
  public static class CnvtsComTivoliItsrmTStormServerGuireqRespCIMOM extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.RespCIMOM"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      // This must stay false to match nextObjectInChain, which always returns null.
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // There is no next member, so there is never a successor.
      return null;
    }

    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                              Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null argument or one of another type yields only the class name.
      if ((obj == null) || !(obj instanceof RespCIMOM)) {
        return tsOnlyClassName(obj);
      }
      // Each field below is added to this one state object, so the order of the calls sets the
      // order of the output.
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespCIMOM castObj = (RespCIMOM) obj;
      memberToStr(2, stat, "cimomID",
                  castObj.cimomID);
      memberToStr(8, stat, "serviceUrl",
                  castObj.serviceUrl);
      memberToStr(4, stat, "hiName",
                  castObj.hiName);
      memberToStr(8, stat, "description",
                  castObj.description);
      memberToStr(8, stat, "softwareLevel",
                  castObj.softwareLevel);
      memberToStr(8, stat, "cimomCategory",
                  castObj.cimomCategory);
      memberToStr(8, stat, "protocolVersion",
                  castObj.protocolVersion);
      memberToStr(8, stat, "authenticationMechanism",
                  castObj.authenticationMechanism);
      memberToStr(4, stat, "userId",
                  castObj.userId);
      memberToStr(8, stat, "trustStoreLocation",
                  castObj.trustStoreLocation);
      memberToStr(8, stat, "alias",
                  castObj.alias);
      memberToStr(8, stat, "interopSchemaNamespace",
                  castObj.interopSchemaNamespace);
      memberToStr(8, stat, "protocol",
                  castObj.protocol);
      memberToStr(4, stat, "displayName",
                  castObj.displayName);
      memberToStr(8, stat, "slpAttributes",
                  castObj.slpAttributes);
      memberToStr(8, stat, "status",
                  castObj.status);
      memberToStr(8, stat, "statusTimestamp",
                  castObj.statusTimestamp);
      memberToStr(8, stat, "managedDevicesNumber",
                  castObj.managedDevicesNumber);
      memberToStr(4, stat, "devDisplayName",
                  castObj.devDisplayName);
      memberToStr(4, stat, "devID",
                  castObj.devID);
      memberToStr(8, stat, "devCategory",
                  castObj.devCategory);
      memberToStr(8, stat, "devType",
                  castObj.devType);
      memberToStr(8, stat, "devConsolidatedStatus",
                  castObj.devConsolidatedStatus);
      memberToStr(8, stat, "devOpStatus",
                  castObj.devOpStatus);
      memberToStr(8, stat, "devVendor",
                  castObj.devVendor);
      memberToStr(8, stat, "devModel",
                  castObj.devModel);
      memberToStr(8, stat, "devSerialNumber",
                  castObj.devSerialNumber);
      memberToStr(8, stat, "devIPAddress",
                  castObj.devIPAddress);
      memberToStr(8, stat, "devCodeLevel",
                  castObj.devCodeLevel);
      memberToStr(8, stat, "devElementMgr",
                  castObj.devElementMgr);
      memberToStr(8, stat, "devLastProbeTime",
                  castObj.devLastProbeTime);
      // There is no chain member, so every field passes through the same plain call.
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /**
   * Renders a RespConstraintViolation for logging. Violations link through next.
   */
  public static class CnvtsComTivoliItsrmTStormServerGuireqRespConstraintViolation
      extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.RespConstraintViolation"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast has no type check, so any other type throws ClassCastException.
      return ((RespConstraintViolation) currentObj).next;
    }

    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                              Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null argument or one of another type yields only the class name.
      if ((obj == null) || !(obj instanceof RespConstraintViolation)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespConstraintViolation castObj = (RespConstraintViolation) obj;
      // cvString1 comes before cvResourceID, the field passed with 2, so the output order is not
      // grouped by that first argument.
      memberToStr(8, stat, "cvString1",
                  castObj.cvString1);
      memberToStr(2, stat, "cvResourceID",
                  castObj.cvResourceID);
      memberToStr(8, stat, "cvConstraintCreator",
                  castObj.cvConstraintCreator);
      memberToStr(4, stat, "cvConstraintID",
                  castObj.cvConstraintID);
      memberToStr(8, stat, "cvSpaceUsed",
                  castObj.cvSpaceUsed);
      memberToStr(8, stat, "cvFSUsedSpace",
                  castObj.cvFSUsedSpace);
      memberToStr(8, stat, "cvCapacity",
                  castObj.cvCapacity);
      memberToStr(8, stat, "cvThreshold",
                  castObj.cvThreshold);
      memberToStr(8, stat, "cvTotalFiles",
                  castObj.cvTotalFiles);
      memberToStr(8, stat, "cvFirstViolated",
                  castObj.cvFirstViolated);
      memberToStr(8, stat, "cvLastViolated",
                  castObj.cvLastViolated);
      memberToStr(8, stat, "cvTimesViolated",
                  castObj.cvTimesViolated);
      memberToStr(8, stat, "cvPctOfCapacity",
                  castObj.cvPctOfCapacity);
      memberToStr(8, stat, "cvPctOfFSUsedSpace",
                  castObj.cvPctOfFSUsedSpace);
      memberToStr(8, stat, "cvPctOverQuota",
                  castObj.cvPctOverQuota);
      // The link is only emitted when non-null, with the extra arguments 0 and 1.
      if (castObj.next != null) {
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /**
   * Renders a RespDirectory for logging. Directories link through next.
   */
  public static class CnvtsComTivoliItsrmTStormServerGuireqRespDirectory extends
      Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.RespDirectory"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast has no type check, so any other type throws ClassCastException.
      return ((RespDirectory) currentObj).next;
    }

    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                              Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null argument or one of another type yields only the class name.
      if ((obj == null) || !(obj instanceof RespDirectory)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespDirectory castObj = (RespDirectory) obj;
      // The size field comes before the field passed with 2. Keep this order if the output is
      // compared with older logs.
      memberToStr(8, stat, "size",
                  castObj.size);
      memberToStr(8, stat, "groupCreator",
                  castObj.groupCreator);
      memberToStr(2, stat, "computerID",
                  castObj.computerID);
      memberToStr(8, stat, "computer",
                  castObj.computer);
      memberToStr(8, stat, "filesystem",
                  castObj.filesystem);
      memberToStr(4, stat, "name",
                  castObj.name);
      memberToStr(8, stat, "owner",
                  castObj.owner);
      memberToStr(4, stat, "ownerCID",
                  castObj.ownerCID);
      memberToStr(8, stat, "OSgroup",
                  castObj.OSgroup);
      memberToStr(4, stat, "OSgroupCID",
                  castObj.OSgroupCID);
      memberToStr(8, stat, "fileCount",
                  castObj.fileCount);
      memberToStr(8, stat, "directoryCount",
                  castObj.directoryCount);
      memberToStr(8, stat, "largest",
                  castObj.largest);
      memberToStr(8, stat, "secondLargest",
                  castObj.secondLargest);
      // The range1 to range8 count and size pairs go out as separate flat fields, one call per
      // value. Adding a range means adding both calls.
      memberToStr(8, stat, "range1Count",
                  castObj.range1Count);
      memberToStr(8, stat, "range1Size",
                  castObj.range1Size);
      memberToStr(8, stat, "range2Count",
                  castObj.range2Count);
      memberToStr(8, stat, "range2Size",
                  castObj.range2Size);
      memberToStr(8, stat, "range3Count",
                  castObj.range3Count);
      memberToStr(8, stat, "range3Size",
                  castObj.range3Size);
      memberToStr(8, stat, "range4Count",
                  castObj.range4Count);
      memberToStr(8, stat, "range4Size",
                  castObj.range4Size);
      memberToStr(8, stat, "range5Count",
                  castObj.range5Count);
      memberToStr(8, stat, "range5Size",
                  castObj.range5Size);
      memberToStr(8, stat, "range6Count",
                  castObj.range6Count);
      memberToStr(8, stat, "range6Size",
                  castObj.range6Size);
      memberToStr(8, stat, "range7Count",
                  castObj.range7Count);
      memberToStr(8, stat, "range7Size",
                  castObj.range7Size);
      memberToStr(8, stat, "range8Count",
                  castObj.range8Count);
      memberToStr(8, stat, "range8Size",
                  castObj.range8Size);
      memberToStr(8, stat, "accessTime",
                  castObj.accessTime);
      memberToStr(8, stat, "modifyTime",
                  castObj.modifyTime);
      memberToStr(8, stat, "createTime",
                  castObj.createTime);
      memberToStr(8, stat, "attributes",
                  castObj.attributes);
      // The link is only emitted when non-null, with the extra arguments 0 and 1.
      if (castObj.next != null) {
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /**
   * Renders a RespFile for logging. Files link through next.
   */
  public static class CnvtsComTivoliItsrmTStormServerGuireqRespFile extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.RespFile"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast has no type check, so any other type throws ClassCastException.
      return ((RespFile) currentObj).next;
    }

    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                              Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null argument or one of another type yields only the class name.
      if ((obj == null) || !(obj instanceof RespFile)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespFile castObj = (RespFile) obj;
      // RespDirectory has the same leading fields, but here a computerName is passed with 4 in
      // place of a computer passed with 8.
      memberToStr(8, stat, "size",
                  castObj.size);
      memberToStr(8, stat, "groupCreator",
                  castObj.groupCreator);
      memberToStr(2, stat, "computerID",
                  castObj.computerID);
      memberToStr(4, stat, "computerName",
                  castObj.computerName);
      memberToStr(8, stat, "filesystem",
                  castObj.filesystem);
      memberToStr(8, stat, "path",
                  castObj.path);
      memberToStr(4, stat, "name",
                  castObj.name);
      memberToStr(8, stat, "owner",
                  castObj.owner);
      memberToStr(4, stat, "ownerCID",
                  castObj.ownerCID);
      memberToStr(4, stat, "OSgroupCID",
                  castObj.OSgroupCID);
      memberToStr(8, stat, "accessTime",
                  castObj.accessTime);
      memberToStr(8, stat, "modifyTime",
                  castObj.modifyTime);
      memberToStr(8, stat, "createTime",
                  castObj.createTime);
      memberToStr(8, stat, "logicalSize",
                  castObj.logicalSize);
      memberToStr(8, stat, "attributes",
                  castObj.attributes);
      memberToStr(8, stat, "bSupportsAB",
                  castObj.bSupportsAB);
      memberToStr(4, stat, "filesystemID",
                  castObj.filesystemID);
      memberToStr(4, stat, "ownerID",
                  castObj.ownerID);
      memberToStr(4, stat, "groupID",
                  castObj.groupID);
      memberToStr(8, stat, "scan_comp_id",
                  castObj.scan_comp_id);
      memberToStr(8, stat, "fsNameLength",
                  castObj.fsNameLength);
      // The link is only emitted when non-null, with the extra arguments 0 and 1.
      if (castObj.next != null) {
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /**
   * Renders a RespFileSize for logging. Entries link through next.
   */
  public static class CnvtsComTivoliItsrmTStormServerGuireqRespFileSize extends
      Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.RespFileSize"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast has no type check, so any other type throws ClassCastException.
      return ((RespFileSize) currentObj).next;
    }

    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                              Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null argument or one of another type yields only the class name.
      if ((obj == null) || !(obj instanceof RespFileSize)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespFileSize castObj = (RespFileSize) obj;
      memberToStr(2, stat, "ID",
                  castObj.ID);
      memberToStr(4, stat, "name1",
                  castObj.name1);
      memberToStr(8, stat, "fileCount",
                  castObj.fileCount);
      memberToStr(8, stat, "totalSize",
                  castObj.totalSize);
      // There are eight count and size pairs, the same layout as in RespDirectory. Keep the pairs
      // adjacent so each count sits beside its size.
      memberToStr(8, stat, "range1Count",
                  castObj.range1Count);
      memberToStr(8, stat, "range1Size",
                  castObj.range1Size);
      memberToStr(8, stat, "range2Count",
                  castObj.range2Count);
      memberToStr(8, stat, "range2Size",
                  castObj.range2Size);
      memberToStr(8, stat, "range3Count",
                  castObj.range3Count);
      memberToStr(8, stat, "range3Size",
                  castObj.range3Size);
      memberToStr(8, stat, "range4Count",
                  castObj.range4Count);
      memberToStr(8, stat, "range4Size",
                  castObj.range4Size);
      memberToStr(8, stat, "range5Count",
                  castObj.range5Count);
      memberToStr(8, stat, "range5Size",
                  castObj.range5Size);
      memberToStr(8, stat, "range6Count",
                  castObj.range6Count);
      memberToStr(8, stat, "range6Size",
                  castObj.range6Size);
      memberToStr(8, stat, "range7Count",
                  castObj.range7Count);
      memberToStr(8, stat, "range7Size",
                  castObj.range7Size);
      memberToStr(8, stat, "range8Count",
                  castObj.range8Count);
      memberToStr(8, stat, "range8Size",
                  castObj.range8Size);
      // The link is only emitted when non-null, with the extra arguments 0 and 1.
      if (castObj.next != null) {
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /**
   * Renders a RespFSspace for logging. Entries link through next.
   */
  public static class CnvtsComTivoliItsrmTStormServerGuireqRespFSspace extends
      Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.RespFSspace"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast has no type check, so any other type throws ClassCastException.
      return ((RespFSspace) currentObj).next;
    }

    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                              Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null argument or one of another type yields only the class name.
      if ((obj == null) || !(obj instanceof RespFSspace)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespFSspace castObj = (RespFSspace) obj;
      // Only id is passed with 2. Every other field of this type is passed with 8.
      memberToStr(2, stat, "id",
                  castObj.id);
      memberToStr(8, stat, "fs_id",
                  castObj.fs_id);
      memberToStr(8, stat, "osType",
                  castObj.osType);
      memberToStr(8, stat, "creator",
                  castObj.creator);
      memberToStr(8, stat, "capacity",
                  castObj.capacity);
      memberToStr(8, stat, "freeSpace",
                  castObj.freeSpace);
      memberToStr(8, stat, "owned_capacity",
                  castObj.owned_capacity);
      memberToStr(8, stat, "owned_freeSp",
                  castObj.owned_freeSp);
      memberToStr(8, stat, "usedSpace",
                  castObj.usedSpace);
      memberToStr(8, stat, "SCSI_capacity",
                  castObj.SCSI_capacity);
      memberToStr(8, stat, "SCSI_freespace",
                  castObj.SCSI_freespace);
      memberToStr(8, stat, "FC_capacity",
                  castObj.FC_capacity);
      memberToStr(8, stat, "FC_freespace",
                  castObj.FC_freespace);
      memberToStr(8, stat, "usedInodes",
                  castObj.usedInodes);
      memberToStr(8, stat, "freeInodes",
                  castObj.freeInodes);
      memberToStr(8, stat, "fileCount",
                  castObj.fileCount);
      memberToStr(8, stat, "directoryCount",
                  castObj.directoryCount);
      memberToStr(8, stat, "primaryDefects",
                  castObj.primaryDefects);
      memberToStr(8, stat, "grownDefects",
                  castObj.grownDefects);
      memberToStr(8, stat, "manufacturer",
                  castObj.manufacturer);
      memberToStr(8, stat, "model",
                  castObj.model);
      memberToStr(8, stat, "serialNumber",
                  castObj.serialNumber);
      memberToStr(8, stat, "flags",
                  castObj.flags);
      memberToStr(8, stat, "FC_Connected",
                  castObj.FC_Connected);
      memberToStr(8, stat, "isMapped",
                  castObj.isMapped);
      memberToStr(8, stat, "isDetectable",
                  castObj.isDetectable);
      memberToStr(8, stat, "disk_detected",
                  castObj.disk_detected);
      memberToStr(8, stat, "fsFreeSpace",
                  castObj.fsFreeSpace);
      memberToStr(8, stat, "fs_capacity",
                  castObj.fs_capacity);
      memberToStr(8, stat, "fs_FCTargetCapacity",
                  castObj.fs_FCTargetCapacity);
      memberToStr(8, stat, "overhead",
                  castObj.overhead);
      memberToStr(8, stat, "total_overhead",
                  castObj.total_overhead);
      memberToStr(8, stat, "unallocated",
                  castObj.unallocated);
      memberToStr(8, stat, "unknown",
                  castObj.unknown);
      memberToStr(8, stat, "disks",
                  castObj.disks);
      memberToStr(8, stat, "luns",
                  castObj.luns);
      memberToStr(8, stat, "lun_capacity",
                  castObj.lun_capacity);
      memberToStr(8, stat, "backend_capacity",
                  castObj.backend_capacity);
      memberToStr(8, stat, "physical_disk_capacity",
                  castObj.physical_disk_capacity);
      memberToStr(8, stat, "cache",
                  castObj.cache);
      memberToStr(8, stat, "firmware",
                  castObj.firmware);
      memberToStr(8, stat, "vs_capacity",
                  castObj.vs_capacity);
      memberToStr(8, stat, "vs_freespace",
                  castObj.vs_freespace);
      memberToStr(8, stat, "dg_freecap",
                  castObj.dg_freecap);
      memberToStr(8, stat, "disk_assigned_capacity",
                  castObj.disk_assigned_capacity);
      memberToStr(8, stat, "disk_unassigned_capacity",
                  castObj.disk_unassigned_capacity);
      memberToStr(8, stat, "disk_total_formatted_free_space",
                  castObj.disk_total_formatted_free_space);
      memberToStr(8, stat, "zos_lun_capacity",
                  castObj.zos_lun_capacity);
      memberToStr(8, stat, "open_sys_lun_capacity",
                  castObj.open_sys_lun_capacity);
      memberToStr(8, stat, "FSDetectable",
                  castObj.FSDetectable);
      memberToStr(8, stat, "isVirtualized",
                  castObj.isVirtualized);
      memberToStr(8, stat, "inodePercent",
                  castObj.inodePercent);
      memberToStr(8, stat, "spacePercent",
                  castObj.spacePercent);
      // The link is only emitted when non-null, with the extra arguments 0 and 1.
      if (castObj.next != null) {
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      // Every converter finishes with the same arguments, "[]", 1 and false, so the output stays
      // uniform across these types.
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

}

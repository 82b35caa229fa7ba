package com.syrerio.itsrm.logging;
import com.syrerio.itsrm.TStorm.common.SUserOrGroup;
import com.syrerio.itsrm.TStorm.common.UpTimeReport;
import com.syrerio.itsrm.TStorm.common.Upgrade;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.common.VMWareMappingToHypervisorStorage;
import com.syrerio.itsrm.TStorm.common.VMWareUnusedVMDiskFile;
import com.syrerio.itsrm.TStorm.common.VMWareVM;
import com.syrerio.itsrm.TStorm.common.VMwareDiskMappingToHypervisor;
import com.syrerio.itsrm.TStorm.common.VMwareVirtualMachine;

/**
 * This class converts TStorm common data objects to Strings.
 **/
public class CnvtsConvertersForDataServer {
	// each converter is responsible for a single type of object

    /** Generic converter for all varieties of SUserOrGroup objects **/
    public static class CnvtsComTivoliItsrmTStormCommonSUserOrGroup extends Cnvts.CnvtsBase
     {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.SUserOrGroup"};}
          /**
           * The chain is followed through sugNext, so this must stay true while nextObjectInChain
           * returns that link.
           */
          public boolean allowsChaining(Object currentObj) {return true;}
          /**
           * The cast assumes the caller passes only an SUserOrGroup. Any other type throws
           * ClassCastException rather than ending the chain. A null sugNext ends the chain.
           */
          public Object nextObjectInChain(Object currentObj) {return ((SUserOrGroup)currentObj).sugNext;}
          /**
           * The wholeChain, mapKeys and exclMapKeys arguments are accepted but not read here.
           * Chained rendering of sugNext is left to the memberToStr call made for that link.
           */
          public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            // Anything that is not an SUserOrGroup, null included, skips member output and falls
            // through to tsOnlyClassName.
            if (obj != null && obj instanceof SUserOrGroup) {
              //initialize
              Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
              // The cast is safe here only because the instanceof test above has already passed.
              SUserOrGroup castObj = (SUserOrGroup)obj;
              //persistent members
              memberToStr(2, stat, "sugFilesystemID", castObj.sugFilesystemID);
              memberToStr(4, stat, "sugStatisticID", castObj.sugStatisticID);
              memberToStr(8, stat, "sugFileCount", castObj.sugFileCount);
              memberToStr(8, stat, "sugTotalSize", castObj.sugTotalSize);
              memberToStr(8, stat, "sugTimestamp", castObj.sugTimestamp);
              memberToStr(8, stat, "sugAccumCount", castObj.sugAccumCount);
              memberToStr(8, stat, "sugType", castObj.sugType);
              memberToStr(8, stat, "sugDirectoryCount", castObj.sugDirectoryCount);
              memberToStr(8, stat, "sugOtherCount", castObj.sugOtherCount);
              memberToStr(8, stat, "sugUnusedSpace", castObj.sugUnusedSpace);
              memberToStr(8, stat, "sugLargestSize", castObj.sugLargestSize);
              memberToStr(8, stat, "sug2ndLargestSize", castObj.sug2ndLargestSize);
              //object links
              if (castObj.sugNext != null)
                memberToStr(12, stat, "sugNext", castObj.sugNext, 0, 1);
              //associated objects
              memberToStrChain(12, stat, "sugIdentity", castObj.sugIdentity);
              // sugSizes and sugCounts are emitted with memberToStr, not memberToStrChain. Only
              // sugIdentity is walked as a chain.
              memberToStr(12, stat, "sugSizes", castObj.sugSizes);
              memberToStr(12, stat, "sugCounts", castObj.sugCounts);
              // Every member must be written to stat before this call, because a member added
              // after it would be missing from the returned buffer.
              return finalizeObjectProcessing(stat, obj, "[]", 1, false);
            }
            // This is the fallback for null or a foreign type, so one converter never renders
            // another type's fields.
            return tsOnlyClassName(obj);
          }
        }
    /** Generic converter for all varieties of Upgrade objects **/
    public static class CnvtsComTivoliItsrmTStormCommonUpgrade extends Cnvts.CnvtsBase
         {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.Upgrade"};}
              /**
               * Upgrade has no next link, so chaining is refused. This must agree with
               * nextObjectInChain returning null.
               */
              public boolean allowsChaining(Object currentObj) {return false;}
              public Object nextObjectInChain(Object currentObj) {return null;}
              /**
               * The mapKeys, exclMapKeys and wholeChain arguments are not used by this converter.
               */
              public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
                // A null or non-Upgrade argument skips member output and goes to tsOnlyClassName.
                if (obj != null && obj instanceof Upgrade) {
                  //initialize
                  Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                  Upgrade castObj = (Upgrade)obj;
                  //persistent members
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
                  memberToStr(8, stat, "uAllComputers", castObj.uAllComputers);
                  //associated objects
                  memberToStrChain(12, stat, "uComputers", castObj.uComputers);
                  memberToStrChain(12, stat, "uComputerGroups", castObj.uComputerGroups);
                  memberToStr(12, stat, "uAlert", castObj.uAlert);
                  // All members, including the associated objects, must be added before the object
                  // is finalized.
                  return finalizeObjectProcessing(stat, obj, "[]", 1, false);
                }
                // This is the fallback for null or an object that is not an Upgrade.
                return tsOnlyClassName(obj);
              }
            }
    /** Generic converter for all varieties of UpTimeReport objects **/
    public static class CnvtsComTivoliItsrmTStormCommonUpTimeReport extends Cnvts.CnvtsBase
     {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.UpTimeReport"};}
          /**
           * Chaining for UpTimeReport follows chNext. Keep this in step with nextObjectInChain.
           */
          public boolean allowsChaining(Object currentObj) {return true;}
          /**
           * The cast throws ClassCastException for any object that is not an UpTimeReport. A null
           * chNext ends the chain.
           */
          public Object nextObjectInChain(Object currentObj) {return ((UpTimeReport)currentObj).chNext;}
          public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            // The null or wrong-type case goes to tsOnlyClassName below.
            if (obj != null && obj instanceof UpTimeReport) {
              //initialize
              Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
              UpTimeReport castObj = (UpTimeReport)obj;
              //persistent members
              memberToStr(2, stat, "chComputerID", castObj.chComputerID);
              memberToStr(8, stat, "chDownTime", castObj.chDownTime);
              memberToStr(8, stat, "chPowerCycles", castObj.chPowerCycles);
              memberToStr(8, stat, "chMonitorStart", castObj.chMonitorStart);
              memberToStr(8, stat, "chMonitorEnd", castObj.chMonitorEnd);
              memberToStr(8, stat, "chStatisticType", castObj.chStatisticType);
              memberToStr(4, stat, "crID", castObj.crID);
              memberToStr(8, stat, "crName1", castObj.crName1);
              memberToStr(8, stat, "crUpTime", castObj.crUpTime);
              memberToStr(8, stat, "crUpTimePercent", castObj.crUpTimePercent);
              memberToStr(8, stat, "crAvgDownTime", castObj.crAvgDownTime);
              //object links
              if (castObj.chNext != null)
                memberToStr(12, stat, "chNext", castObj.chNext, 0, 1);
              // chNext is written only when it is non-null, so the last element of a chain shows
              // no link entry.
              return finalizeObjectProcessing(stat, obj, "[]", 1, false);
            }
            // This is the fallback for null or an object that is not an UpTimeReport.
            return tsOnlyClassName(obj);
          }
        }
    /** Generic converter for all varieties of UserOrGroup objects **/
    public static class CnvtsComTivoliItsrmTStormCommonUserOrGroup extends Cnvts.CnvtsBase
     {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.UserOrGroup"};}
          /**
           * UserOrGroup chains through ugNext. This must match nextObjectInChain.
           */
          public boolean allowsChaining(Object currentObj) {return true;}
          /**
           * The cast assumes the caller passes a UserOrGroup. A null ugNext ends the chain.
           */
          public Object nextObjectInChain(Object currentObj) {return ((UserOrGroup)currentObj).ugNext;}
          public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            // A null or foreign-type argument is not inspected and goes to tsOnlyClassName.
            if (obj != null && obj instanceof UserOrGroup) {
              //initialize
              Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
              UserOrGroup castObj = (UserOrGroup)obj;
              //persistent members
              memberToStr(2, stat, "ugID", castObj.ugID);
              memberToStr(4, stat, "ugGroupID", castObj.ugGroupID);
              memberToStr(4, stat, "ugName", castObj.ugName);
              memberToStr(8, stat, "ugDescription", castObj.ugDescription);
              memberToStr(4, stat, "ugDomainID", castObj.ugDomainID);
              memberToStr(8, stat, "ugRemoved", castObj.ugRemoved);
              memberToStr(4, stat, "ugComputerID", castObj.ugComputerID);
              memberToStr(8, stat, "ugType", castObj.ugType);
              //object links
              if (castObj.ugNext != null)
                memberToStr(12, stat, "ugNext", castObj.ugNext, 0, 1);
              //associated objects
              memberToStrChain(12, stat, "ugDomain", castObj.ugDomain);
              // ugNameBytes is written as a plain member after the ugDomain chain.
              memberToStr(12, stat, "ugNameBytes", castObj.ugNameBytes);
              // Finalizing closes the object, so any new member has to be added above this line.
              return finalizeObjectProcessing(stat, obj, "[]", 1, false);
            }
            // This is the fallback for null or an object that is not a UserOrGroup.
            return tsOnlyClassName(obj);
          }
        }
    /** Generic converter for all varieties of VMwareDiskMappingToHypervisor objects **/
    public static class CnvtsComTivoliItsrmTStormCommonVMwareDiskMappingToHypervisor extends Cnvts.CnvtsBase
         {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.VMwareDiskMappingToHypervisor"};}
              /**
               * This type has no chain link. allowsChaining and nextObjectInChain both report
               * that.
               */
              public boolean allowsChaining(Object currentObj) {return false;}
              public Object nextObjectInChain(Object currentObj) {return null;}
              /**
               * This converter does not use the mapKeys, exclMapKeys or wholeChain arguments.
               */
              public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
                // Null or any other type falls through to tsOnlyClassName.
                if (obj != null && obj instanceof VMwareDiskMappingToHypervisor) {
                  //initialize
                  Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                  VMwareDiskMappingToHypervisor castObj = (VMwareDiskMappingToHypervisor)obj;
                  //persistent members
                  memberToStr(8, stat, "diskIdOnVm", castObj.diskIdOnVm);
                  memberToStr(8, stat, "diskPathOnVm", castObj.diskPathOnVm);
                  memberToStr(2, stat, "vmGuestComputerID", castObj.vmGuestComputerID);
                  memberToStr(4, stat, "vmGuestComputerName", castObj.vmGuestComputerName);
                  memberToStr(4, stat, "vmID", castObj.vmID);
                  memberToStr(4, stat, "vmName", castObj.vmName);
                  memberToStr(4, stat, "hypervisorID", castObj.hypervisorID);
                  memberToStr(4, stat, "hypervisorName", castObj.hypervisorName);
                  memberToStr(8, stat, "mappingType", castObj.mappingType);
                  memberToStr(8, stat, "fileOnHypervisor", castObj.fileOnHypervisor);
                  memberToStr(8, stat, "filesystemOnHypervisor", castObj.filesystemOnHypervisor);
                  // The hypervisor-side disk fields are emitted with the same first argument as
                  // the associated objects in the chained converters.
                  memberToStr(12, stat, "diskIdOnHypervisor", castObj.diskIdOnHypervisor);
                  memberToStr(12, stat, "diskPathOnHypervisor", castObj.diskPathOnHypervisor);
                  // All fields are written before finalizing.
                  return finalizeObjectProcessing(stat, obj, "[]", 1, false);
                }
                // This is the fallback for null or an object that is not a
                // VMwareDiskMappingToHypervisor.
                return tsOnlyClassName(obj);
              }
            }
    /** Generic converter for all varieties of VMWareMappingToHypervisorStorage objects **/
    public static class CnvtsComTivoliItsrmTStormCommonVMWareMappingToHypervisorStorage extends Cnvts.CnvtsBase
         {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.VMWareMappingToHypervisorStorage"};}
              /**
               * There is no chain link, so chaining is refused and nextObjectInChain returns null.
               */
              public boolean allowsChaining(Object currentObj) {return false;}
              public Object nextObjectInChain(Object currentObj) {return null;}
              /**
               * This converter does not use the mapKeys, exclMapKeys or wholeChain arguments.
               */
              public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
                // Null or any other type goes to tsOnlyClassName.
                if (obj != null && obj instanceof VMWareMappingToHypervisorStorage) {
                  //initialize
                  Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                  VMWareMappingToHypervisorStorage castObj = (VMWareMappingToHypervisorStorage)obj;
                  //persistent members
                  memberToStr(8, stat, "vm_name", castObj.vm_name);
                  memberToStr(8, stat, "vm_mountPoint", castObj.vm_mountPoint);
                  memberToStr(8, stat, "vm_disk", castObj.vm_disk);
                  memberToStr(8, stat, "vm_diskFile", castObj.vm_diskFile);
                  memberToStr(8, stat, "vmfs_name", castObj.vmfs_name);
                  memberToStr(8, stat, "vmfs_mountPoint", castObj.vmfs_mountPoint);
                  // vmfs_disks and storageVolumes are written with the same memberToStr call as
                  // the scalar fields.
                  memberToStr(8, stat, "vmfs_disks", castObj.vmfs_disks);
                  memberToStr(8, stat, "storageVolumes", castObj.storageVolumes);
                  memberToStr(8, stat, "vm_fs_id", castObj.vm_fs_id);
                  memberToStr(8, stat, "vm_pvol_id", castObj.vm_pvol_id);
                  memberToStr(8, stat, "hyp_ldisk_id", castObj.hyp_ldisk_id);
                  memberToStr(8, stat, "hyp_pvol_id", castObj.hyp_pvol_id);
                  memberToStr(8, stat, "vm_name_vmware", castObj.vm_name_vmware);
                  memberToStr(8, stat, "hypervisor_name", castObj.hypervisor_name);
                  // All fields are written before finalizing.
                  return finalizeObjectProcessing(stat, obj, "[]", 1, false);
                }
                // This is the fallback for null or an object that is not a
                // VMWareMappingToHypervisorStorage.
                return tsOnlyClassName(obj);
              }
            }
    /** Generic converter for all varieties of VMWareUnusedVMDiskFile objects **/
    public static class CnvtsComTivoliItsrmTStormCommonVMWareUnusedVMDiskFile extends Cnvts.CnvtsBase
         {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.VMWareUnusedVMDiskFile"};}
              /**
               * There is no chain link for this type. Both chain methods agree on that.
               */
              public boolean allowsChaining(Object currentObj) {return false;}
              public Object nextObjectInChain(Object currentObj) {return null;}
              /**
               * This converter does not use the mapKeys, exclMapKeys or wholeChain arguments.
               */
              public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
                // Null or any other type goes to tsOnlyClassName.
                if (obj != null && obj instanceof VMWareUnusedVMDiskFile) {
                  //initialize
                  Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                  VMWareUnusedVMDiskFile castObj = (VMWareUnusedVMDiskFile)obj;
                  //persistent members
                  memberToStr(4, stat, "hypervisorName", castObj.hypervisorName);
                  memberToStr(8, stat, "filePath", castObj.filePath);
                  memberToStr(8, stat, "size", castObj.size);
                  memberToStr(8, stat, "hypervisorDisk", castObj.hypervisorDisk);
                  memberToStr(8, stat, "storageLun", castObj.storageLun);
                  // All five fields must be written before finalizing.
                  return finalizeObjectProcessing(stat, obj, "[]", 1, false);
                }
                // This is the fallback for null or an object that is not a VMWareUnusedVMDiskFile.
                return tsOnlyClassName(obj);
              }
            }
    /** Generic converter for all varieties of VMwareVirtualMachine objects **/
    public static class CnvtsComTivoliItsrmTStormCommonVMwareVirtualMachine extends Cnvts.CnvtsBase
         {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.VMwareVirtualMachine"};}
              /**
               * There is no chain link for this type. Both chain methods agree on that.
               */
              public boolean allowsChaining(Object currentObj) {return false;}
              public Object nextObjectInChain(Object currentObj) {return null;}
              /**
               * This converter does not use the mapKeys, exclMapKeys or wholeChain arguments.
               */
              public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
                // Null or any other type goes to tsOnlyClassName.
                if (obj != null && obj instanceof VMwareVirtualMachine) {
                  //initialize
                  Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                  VMwareVirtualMachine castObj = (VMwareVirtualMachine)obj;
                  //persistent members
                  memberToStr(2, stat, "vmID", castObj.vmID);
                  memberToStr(4, stat, "vmName", castObj.vmName);
                  memberToStr(8, stat, "vmConfig", castObj.vmConfig);
                  memberToStr(4, stat, "vmUUID", castObj.vmUUID);
                  memberToStr(8, stat, "vmTargetedOS", castObj.vmTargetedOS);
                  memberToStr(8, stat, "vmNoOfCPUs", castObj.vmNoOfCPUs);
                  memberToStr(8, stat, "vmTotalMemory", castObj.vmTotalMemory);
                  memberToStr(4, stat, "vmHypervisorID", castObj.vmHypervisorID);
                  memberToStr(4, stat, "vmHypervisorName", castObj.vmHypervisorName);
                  memberToStr(4, stat, "vmHostID", castObj.vmHostID);
                  memberToStr(8, stat, "vmOperationalStatus", castObj.vmOperationalStatus);
                  memberToStr(8, stat, "vmDetectable", castObj.vmDetectable);
                  memberToStr(8, stat, "vmUpdateTimestamp", castObj.vmUpdateTimestamp);
                  // All fields must be written before finalizing.
                  return finalizeObjectProcessing(stat, obj, "[]", 1, false);
                }
                // This is the fallback for null or an object that is not a VMwareVirtualMachine.
                return tsOnlyClassName(obj);
              }
            }
    /** Generic converter for all varieties of VMWareVM objects **/
    public static class CnvtsComTivoliItsrmTStormCommonVMWareVM extends Cnvts.CnvtsBase
     {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.VMWareVM"};}
          /**
           * VMWareVM is a separate class from VMwareVirtualMachine, which differs only in letter
           * case, and it has no chain link.
           */
          public boolean allowsChaining(Object currentObj) {return false;}
          public Object nextObjectInChain(Object currentObj) {return null;}
          /**
           * This converter does not use the mapKeys, exclMapKeys or wholeChain arguments.
           */
          public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            // Null or any other type goes to tsOnlyClassName.
            if (obj != null && obj instanceof VMWareVM) {
              //initialize
              Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
              VMWareVM castObj = (VMWareVM)obj;
              //persistent members
              memberToStr(8, stat, "vm_name", castObj.vm_name);
              memberToStr(8, stat, "vm_domain", castObj.vm_domain);
              memberToStr(8, stat, "vm_ip", castObj.vm_ip);
              memberToStr(8, stat, "vm_osType", castObj.vm_osType);
              memberToStr(8, stat, "vm_targetedOSType", castObj.vm_targetedOSType);
              memberToStr(4, stat, "vm_hypervisorName", castObj.vm_hypervisorName);
              memberToStr(8, stat, "vm_configurationFile", castObj.vm_configurationFile);
              memberToStr(8, stat, "vm_uuid", castObj.vm_uuid);
              memberToStr(8, stat, "vm_lastDiscovered", castObj.vm_lastDiscovered);
              // All fields must be written before finalizing.
              return finalizeObjectProcessing(stat, obj, "[]", 1, false);
            }
            // This is the fallback for null or an object that is not a VMWareVM.
            return tsOnlyClassName(obj);
          }
        }
}

package com.syrerio.itsrm.logging;
import com.syrerio.itsrm.server.guireq.AlertLogReq;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.server.guireq.DashTotalsRow;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.server.guireq.InbandFabricAgentHBAInfo;
import com.syrerio.itsrm.server.guireq.InbandFabricAgentInfo;
import com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.server.guireq.RUDashTotalsRow;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;

import java.util.List;

// Nested converters that render server GUI request objects to text, one converter per object type.
public class CnvtsConvertersForDataServer extends Object {

   // NESTED CLASSES
   public static class CnvtsComTivoliItsrmServerGuireqAlertLogReq extends Cnvts.CnvtsBase {
      /**
       * A new array is returned on each call, so a caller that changes it does not affect later
       * calls. The string must match the fully qualified class name exactly.
       */
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.AlertLogReq"};
      }
      /**
       * AlertLogReq has no link member, so it is never treated as a chain. nextObjectInChain
       * returns null to match.
       */
      public boolean allowsChaining(Object currentObj) { return false; }
      public Object nextObjectInChain(Object currentObj) { return null; }
      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // instanceof is false for null, so a null obj takes the else branch along with any object
         // of another class. mapKeys, exclMapKeys and wholeChain are accepted to match the shared
         // signature but are not read in this body.
         if (obj instanceof com.syrerio.itsrm.server.guireq.AlertLogReq) { // normal handling

            // The partial state is built from the caller's detail, trunc and travers values. The
            // same values drive every memberToStr call below.
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            AlertLogReq castObj = (AlertLogReq)obj;
            memberToStr( 8, stat, "displayActive", castObj.displayActive);
            memberToStr( 8, stat, "productCode", castObj.productCode);
            memberToStr( 8, stat, "objectType", castObj.objectType);
            memberToStr( 2, stat, "objectID", castObj.objectID);
            memberToStr( 4, stat, "alertID", castObj.alertID);
            memberToStr( 8, stat, "subProductCode", castObj.subProductCode);
            // Every converter here ends with the same finalize call and arguments. Keep them
            // matching if the output format is meant to stay uniform across types.
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

    public static class CnvtsComTivoliItsrmServerGuireqConfigSettings extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.ConfigSettings"};
      }
      /**
       * ConfigSettings is a single object with no successor, so chaining is off.
       */
      public boolean allowsChaining(Object currentObj) { return false; }
      public Object nextObjectInChain(Object currentObj) { return null; }
      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // A null obj or an object of another type falls through to tsOnlyClassName. No member is
         // read in that case, so the cast below cannot fail.
         if (obj instanceof com.syrerio.itsrm.server.guireq.ConfigSettings) { // normal handling

            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            ConfigSettings castObj = (ConfigSettings)obj;
            memberToStr( 8, stat, "csTecServer", castObj.csTecServer);
            memberToStr( 8, stat, "csTecPort", castObj.csTecPort);
            memberToStr( 8, stat, "csRetainCopies", castObj.csRetainCopies);
            memberToStr( 8, stat, "csRetainDays", castObj.csRetainDays);
            memberToStr( 8, stat, "csDellogDays", castObj.csDellogDays);
            memberToStr(12, stat, "csSnmp", castObj.csSnmp);
            memberToStr(12, stat, "csSmtp", castObj.csSmtp);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

    /**
    * CnvtsComTivoliItsrmServerGuireqDashTotalsRow. This class converts an DashTotalsRow object
    * to a StringBuffer.
    */
    public static class CnvtsComTivoliItsrmServerGuireqDashTotalsRow extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.DashTotalsRow"};
      }
      /**
       * Chaining is reported for every call, whatever the argument. Whether a successor exists is
       * known only by reading dtrNext.
       */
      public boolean allowsChaining(Object currentObj) { return true; }
      public Object nextObjectInChain(Object currentObj) {
         // The cast is unchecked. Any object that is not a DashTotalsRow throws
         // ClassCastException, and a null currentObj throws NullPointerException on the field
         // read.
         return ((DashTotalsRow)currentObj).dtrNext; }
      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // The type test guards the cast below, and a null obj is rendered by tsOnlyClassName. The
         // chain is not walked from this method; at most the direct successor is passed to
         // memberToStr.
         if (obj instanceof com.syrerio.itsrm.server.guireq.DashTotalsRow) { // normal handling

            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            DashTotalsRow castObj = (DashTotalsRow)obj;
            // Members are written in the order listed, so reordering these calls changes the
            // output. The numeric first argument is passed unchanged and is kept per member as
            // given.
            memberToStr( 8, stat, "dtrStatisticType", castObj.dtrStatisticType);
            memberToStr( 8, stat, "dtrUpdateTime", castObj.dtrUpdateTime);
            memberToStr( 8, stat, "dtrFilesystemCapacity", castObj.dtrFilesystemCapacity);
            memberToStr( 8, stat, "dtrUsedSpace", castObj.dtrUsedSpace);
            memberToStr( 8, stat, "dtrFreeSpace", castObj.dtrFreeSpace);
            memberToStr( 8, stat, "dtrOverhead", castObj.dtrOverhead);
            memberToStr( 8, stat, "dtrDiskCapacity", castObj.dtrDiskCapacity);
            memberToStr( 8, stat, "dtrDiskUnallocated", castObj.dtrDiskUnallocated);
            memberToStr( 8, stat, "dtrLunCapacity", castObj.dtrLunCapacity);
            memberToStr( 8, stat, "dtrUsableLunCap", castObj.dtrUsableLunCap);
            memberToStr( 8, stat, "dtrFCCap", castObj.dtrFCCap);
            memberToStr( 8, stat, "dtrRawDiskCapacity", castObj.dtrRawDiskCapacity);
            memberToStr( 8, stat, "dtrUnavDiskCapacity", castObj.dtrUnavDiskCapacity);
            memberToStr( 8, stat, "dtrFibreDiskCapacity", castObj.dtrFibreDiskCapacity);
            memberToStr( 8, stat, "dtrOtherDiskCapacity", castObj.dtrOtherDiskCapacity);
            memberToStr( 8, stat, "dtrTotalAgents", castObj.dtrTotalAgents);
            memberToStr( 8, stat, "dtrTotalComputers", castObj.dtrTotalComputers);
            memberToStr( 8, stat, "dtrTotalUsers", castObj.dtrTotalUsers);
            memberToStr( 8, stat, "dtrTotalDisks", castObj.dtrTotalDisks);
            memberToStr( 8, stat, "dtrTotalFilesystems", castObj.dtrTotalFilesystems);
            memberToStr( 8, stat, "dtrTotalDirectories", castObj.dtrTotalDirectories);
            memberToStr( 8, stat, "dtrTotalFiles", castObj.dtrTotalFiles);
            memberToStr( 8, stat, "dtrTotalAgentsDown", castObj.dtrTotalAgentsDown);
            memberToStr( 8, stat, "dtrTotalStorageSubsystems", castObj.dtrTotalStorageSubsystems);
            memberToStr( 8, stat, "dtrTotalLUNs", castObj.dtrTotalLUNs);
            memberToStr( 8, stat, "dtrAllAlerts", castObj.dtrAllAlerts);
            memberToStr( 8, stat, "dtrComputerAlerts", castObj.dtrComputerAlerts);
            memberToStr( 8, stat, "dtrHardDiskAlerts", castObj.dtrHardDiskAlerts);
            memberToStr( 8, stat, "dtrFilesystemAlerts", castObj.dtrFilesystemAlerts);
            memberToStr( 8, stat, "dtrDirectoryAlerts", castObj.dtrDirectoryAlerts);
            memberToStr( 8, stat, "dtrUserQuotaAlerts", castObj.dtrUserQuotaAlerts);
            memberToStr( 8, stat, "dtrGroupQuotaAlerts", castObj.dtrGroupQuotaAlerts);
            memberToStr( 8, stat, "dtrUserAlerts", castObj.dtrUserAlerts);
            memberToStr( 8, stat, "dtrStorageSubsystemAlerts", castObj.dtrStorageSubsystemAlerts);
            memberToStr( 8, stat, "dtrSwitchAlerts", castObj.dtrSwitchAlerts);
            memberToStr( 8, stat, "dtrFabricAlerts", castObj.dtrFabricAlerts);
            memberToStr( 8, stat, "dtrEndpointDeviceAlerts", castObj.dtrEndpointDeviceAlerts);
            memberToStr( 8, stat, "dtrExternalAlerts", castObj.dtrExternalAlerts);
            memberToStr( 8, stat, "dtrTapeLibraryAlerts", castObj.dtrTapeLibraryAlerts);
            memberToStr( 8, stat, "dtrHypervisorAlerts", castObj.dtrHypervisorAlerts);
            memberToStr( 8, stat, "dtrComputerType", castObj.dtrComputerType);
            memberToStr( 4, stat, "dtrUserName", castObj.dtrUserName);
            memberToStr( 4, stat, "dtrFilesystemName", castObj.dtrFilesystemName);
            memberToStr( 2, stat, "dtrDomainID", castObj.dtrDomainID);
            // The ru members belong to DashTotalsRow itself and are printed as part of the same
            // object, after the dtr members.
            memberToStr( 8, stat, "ruFSCapacity", castObj.ruFSCapacity);
            memberToStr( 8, stat, "ruFSFreeSpace", castObj.ruFSFreeSpace);
            memberToStr( 8, stat, "ruFSUsedSpace", castObj.ruFSUsedSpace);
            memberToStr( 8, stat, "ruCompFibreAttachedDiskSpace", castObj.ruCompFibreAttachedDiskSpace);
            memberToStr( 8, stat, "ruCompNonFibreAttachedDiskSpace", castObj.ruCompNonFibreAttachedDiskSpace);
            memberToStr( 8, stat, "ruCompDiskCapacity", castObj.ruCompDiskCapacity);
            memberToStr( 8, stat, "ruCompDiskUnallocated", castObj.ruCompDiskUnallocated);
            memberToStr( 8, stat, "ruSSDiskCapacity", castObj.ruSSDiskCapacity);
            memberToStr( 8, stat, "ruSSDiskUnallocated", castObj.ruSSDiskUnallocated);
            memberToStr( 8, stat, "ruLunCapacity", castObj.ruLunCapacity);
            memberToStr( 8, stat, "ruUsableLunCapacity", castObj.ruUsableLunCapacity);
            memberToStr( 8, stat, "ruMonitoredTPCServers", castObj.ruMonitoredTPCServers);
            memberToStr( 8, stat, "ruMonitoredServers", castObj.ruMonitoredServers);
            memberToStr( 8, stat, "ruStorageSubsystems", castObj.ruStorageSubsystems);
            // dtrNext is passed only when it is non-null, so the last row of a chain adds no
            // dtrNext entry at all. The two extra arguments are passed only on the chain-link
            // members, in every converter here.
            if (castObj.dtrNext != null)
               memberToStr(12, stat, "dtrNext", castObj.dtrNext, 0, 1);
            // dtrSpaceHistory is written after the chain link, so when dtrNext is present, its
            // entry comes before this one in the output.
            memberToStr(12, stat, "dtrSpaceHistory", castObj.dtrSpaceHistory);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

    public static class CnvtsComTivoliItsrmServerGuireqGComputer extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.GComputer"};
      }
      public boolean allowsChaining(Object currentObj) { return true; }
      public Object nextObjectInChain(Object currentObj) {
         // This has the same cast and null behavior as the other chain readers. Callers must pass
         // a GComputer.
         return ((GComputer)currentObj).gcNext; }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // Null and foreign objects skip member output entirely.
         if (obj instanceof com.syrerio.itsrm.server.guireq.GComputer) { // normal handling

            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            GComputer castObj = (GComputer)obj;
            // The listed order sets the output order. gcHardwareID and the chain link go last.
            memberToStr( 2, stat, "gcComputerID", castObj.gcComputerID);
            memberToStr( 4, stat, "gcClusterID", castObj.gcClusterID);
            memberToStr( 4, stat, "gcClusterName", castObj.gcClusterName);
            memberToStr( 4, stat, "gcTSName", castObj.gcTSName);
            memberToStr( 8, stat, "gcIpAddress", castObj.gcIpAddress);
            memberToStr( 4, stat, "gcNetworkName", castObj.gcNetworkName);
            memberToStr( 4, stat, "gcDomainName", castObj.gcDomainName);
            memberToStr( 4, stat, "gcTimezoneID", castObj.gcTimezoneID);
            memberToStr( 4, stat, "gcHostedNodeName", castObj.gcHostedNodeName);
            memberToStr( 8, stat, "gcManufacturer", castObj.gcManufacturer);
            memberToStr( 4, stat, "gcHostName", castObj.gcHostName);
            memberToStr( 8, stat, "gcOsType", castObj.gcOsType);
            memberToStr( 8, stat, "gcCPUArchitecture", castObj.gcCPUArchitecture);
            memberToStr( 8, stat, "gcIsVMWareVirtualMachine", castObj.gcIsVMWareVirtualMachine);
            memberToStr(12, stat, "gcHardwareID", castObj.gcHardwareID);
            // gcNext is emitted only when present, so the last computer in a chain shows no gcNext
            // entry.
            if (castObj.gcNext != null)
               memberToStr(12, stat, "gcNext", castObj.gcNext, 0, 1);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

    public static class CnvtsComTivoliItsrmServerGuireqInbandFabricAgentHBAInfo extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.InbandFabricAgentHBAInfo"};
      }
      /**
       * HBA info objects are not linked, so there is never a next object.
       */
      public boolean allowsChaining(Object currentObj) { return false; }
      public Object nextObjectInChain(Object currentObj) { return null; }
      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // The instanceof test is false for null, so the cast below only ever sees a real
         // InbandFabricAgentHBAInfo.
         if (obj instanceof com.syrerio.itsrm.server.guireq.InbandFabricAgentHBAInfo) { // normal handling

            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            InbandFabricAgentHBAInfo castObj = (InbandFabricAgentHBAInfo)obj;
            memberToStr( 8, stat, "identifier", castObj.identifier);
            memberToStr( 8, stat, "status", castObj.status);
            memberToStr( 8, stat, "version", castObj.version);
            memberToStr( 8, stat, "firm_version", castObj.firm_version);
            memberToStr( 8, stat, "rom_version", castObj.rom_version);
            memberToStr( 8, stat, "hardware_version", castObj.hardware_version);
            memberToStr( 8, stat, "model_description", castObj.model_description);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

    public static class CnvtsComTivoliItsrmServerGuireqInbandFabricAgentInfo extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.InbandFabricAgentInfo"};
      }
      /**
       * This type has no chain link. hbaInfo is printed as an ordinary member, not followed as a
       * chain.
       */
      public boolean allowsChaining(Object currentObj) { return false; }
      public Object nextObjectInChain(Object currentObj) { return null; }
      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // Null and other types go to tsOnlyClassName instead of being cast.
         if (obj instanceof com.syrerio.itsrm.server.guireq.InbandFabricAgentInfo) { // normal handling

            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            InbandFabricAgentInfo castObj = (InbandFabricAgentInfo)obj;
            memberToStr( 8, stat, "request_type", castObj.request_type);
            memberToStr( 8, stat, "message_status", castObj.message_status);
            memberToStr( 2, stat, "hostId", castObj.hostId);
            memberToStr( 8, stat, "status", castObj.status);
            memberToStr( 8, stat, "ipaddress", castObj.ipaddress);
            memberToStr( 8, stat, "hostname", castObj.hostname);
            memberToStr( 8, stat, "OperatingSystemAndVersion", castObj.OperatingSystemAndVersion);
            // agentData and hbaInfo are printed through memberToStr like any other member. How
            // nested objects such as hbaInfo render is decided there, not by the converter above.
            memberToStr(12, stat, "agentData", castObj.agentData);
            memberToStr(12, stat, "hbaInfo", castObj.hbaInfo);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

    public static class CnvtsComTivoliItsrmServerGuireqOutOfBandFabricAgentInfo extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo"};
      }
      /**
       * This type is not linked, so chaining is off and there is no successor.
       */
      public boolean allowsChaining(Object currentObj) { return false; }
      public Object nextObjectInChain(Object currentObj) { return null; }
      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // The else branch covers both a null obj and an object of another type.
         if (obj instanceof com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo) { // normal handling

            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            OutOfBandFabricAgentInfo castObj = (OutOfBandFabricAgentInfo)obj;
            memberToStr( 8, stat, "request_type", castObj.request_type);
            memberToStr( 8, stat, "message_status", castObj.message_status);
            memberToStr( 8, stat, "ipaddress", castObj.ipaddress);
            memberToStr( 8, stat, "hostname", castObj.hostname);
            memberToStr( 8, stat, "status", castObj.status);
            memberToStr( 8, stat, "communityname_ro", castObj.communityname_ro);
            memberToStr( 8, stat, "communityname_rw", castObj.communityname_rw);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

    /**
    * CnvtsComTivoliItsrmServerGuireqPartitionedReport. This class converts a PartitionedReport object
    * to a StringBuffer.
    */
    public static class CnvtsComTivoliItsrmServerGuireqPartitionedReport extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.PartitionedReport"};
      }
      public boolean allowsChaining(Object currentObj) { return true; }
      public Object nextObjectInChain(Object currentObj) {
         // Only a PartitionedReport may be passed in. The cast fails on any other type, and
         // reading the field fails on null.
         return ((PartitionedReport)currentObj).next; }
      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // The test guards the cast below, and null is handled by the else branch.
         if (obj instanceof com.syrerio.itsrm.server.guireq.PartitionedReport) { // normal handling

            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            PartitionedReport castObj = (PartitionedReport)obj;
            memberToStr( 2, stat, "prID", castObj.prID);
            memberToStr( 8, stat, "prPartition", castObj.prPartition);
            memberToStr( 8, stat, "prLastPart", castObj.prLastPart);
            // prData is written before next, so a partition's payload appears ahead of the link to
            // the following partition.
            memberToStr(12, stat, "prData", castObj.prData);
            // A report with no following partition gets no next entry, rather than an entry for a
            // null value.
            if (castObj.next != null)
               memberToStr(12, stat, "next", castObj.next, 0, 1);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

    /**
    * CnvtsComTivoliItsrmServerGuireqResourceAttribute. This class converts a ResourceAttribute object
    * to a StringBuffer.
    */
    public static class CnvtsComTivoliItsrmServerGuireqResourceAttribute extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.ResourceAttribute"};
      }
      /**
      * allowsChaining. Indicates that ResourceAttribute objects are traversed through raNext.
      */
      public boolean allowsChaining(Object currentObj) { return true; }
      /**
      * nextObjectInChain. Returns the next link in a chain of ResourceAttribute objects.
      */
      public Object nextObjectInChain(Object currentObj) {
         // Only a ResourceAttribute may be passed in. A wrong type throws ClassCastException, and
         // a null throws NullPointerException.
         return ((ResourceAttribute)currentObj).raNext; }
      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // A null obj or another type is rendered by class name only.
         if (obj instanceof com.syrerio.itsrm.server.guireq.ResourceAttribute) { // normal handling

            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            ResourceAttribute castObj = (ResourceAttribute)obj;
            memberToStr( 2, stat, "raResourceID", castObj.raResourceID);
            memberToStr( 4, stat, "raAttributeID", castObj.raAttributeID);
            memberToStr( 8, stat, "raResourceType", castObj.raResourceType);
            memberToStr( 8, stat, "raAttributeType", castObj.raAttributeType);
            memberToStr( 8, stat, "raExclude", castObj.raExclude);
            // raNext is skipped when null, so the end of a chain is marked by the missing entry.
            if (castObj.raNext != null)
               memberToStr(12, stat, "raNext", castObj.raNext, 0, 1);
            // objectTypeProducts is read through the class rather than castObj, so it is a static
            // member and every ResourceAttribute in a chain prints the same value.
            memberToStr(12, stat, "objectTypeProducts", ResourceAttribute.objectTypeProducts);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

   public static class CnvtsComTivoliItsrmServerGuireqRUDashTotalsRow extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.RUDashTotalsRow"};
      }
      /**
      * allowsChaining. Indicates that RUDashTotalsRow objects are traversed through dtrNext.
      */
      public boolean allowsChaining(Object currentObj) { return true; }
      /**
      * nextObjectInChain. Returns the next link in a chain of RUDashTotalsRow objects.
      */
      public Object nextObjectInChain(Object currentObj) {
         // This class defines no toStr of its own, so RUDashTotalsRow objects get the CnvtsBase
         // rendering; only the chaining methods differ here.
         return ((RUDashTotalsRow)currentObj).dtrNext; }
   }
}

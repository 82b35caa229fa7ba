package com.syrerio.itsrm.logging;

import com.syrerio.itsrm.TStorm.server.agentreq.LunProvReq;
import com.syrerio.itsrm.TStorm.server.agentreq.ManNasReq;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceJobStatusRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiInfoReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiMetricsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSavedReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSelectionReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiUpdateReq;
import com.syrerio.itsrm.TStorm.server.guireq.ListComponentReq;
import com.syrerio.itsrm.TStorm.server.guireq.ReportPrefs;

import java.util.List;

/**
 * Converters that turn agent request and GUI request objects into their
 * string forms, one converter nested class per type.
 */
public class CnvtsConvertersForDataServer {

   /**
    * Each nested converter handles exactly one request type, named by the string in
    * getAssociatedObjectTypes; that string must match the fully qualified class name exactly,
    * since a renamed or moved class would no longer be matched by it.
    */
   public static class CnvtsComTivoliItsrmTStormServerAgentreqLunProvReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         // The returned name has to stay in step with the instanceof test in toStr, or objects
         // would be matched by name but printed only as a class name.
         return new String[] {"com.syrerio.itsrm.TStorm.server.agentreq.LunProvReq"};
      }

      /**
       * LunProvReq has no next link, so chaining is refused and nextObjectInChain always returns
       * null.
       */
      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         // A null object, or one of the wrong type, never reaches the member listing; both get
         // only the class-name form, so toStr does not throw on such input.
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof LunProvReq) {
            // The partial state carries the detail level, the truncation limit and the traversal
            // list for the whole member listing; it must be built before any memberToStr call and
            // handed to finalizeObjectProcessing at the end.
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            LunProvReq castObj = (LunProvReq) obj;
            // The first argument to each memberToStr call is a per-member level, in this file
            // always 2, 4, 8 or 12; the same numbers recur across every converter, so keep new
            // members on one of these values to match the others.
            memberToStr(8, stat, "numberOfLuns", castObj.numberOfLuns);
            memberToStr(8, stat, "desiredSizeMb", castObj.desiredSizeMb);
            memberToStr(12, stat, "policy", castObj.policy);
            memberToStr(12, stat, "lunsWithinVolGroup", castObj.lunsWithinVolGroup);
            memberToStr(12, stat, "otherLunsOnHost", castObj.otherLunsOnHost);
            // Every converter closes with the same "[]", 1, false arguments; members are written
            // in the order of the calls above, so reordering them reorders the output.
            return finalizeObjectProcessing(stat, obj, "[]", 1, false); 
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for ManNasReq; a mix of plain members and three linked members printed as chains.
    */
   public static class CnvtsComTivoliItsrmTStormServerAgentreqManNasReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.agentreq.ManNasReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                 boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof ManNasReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            ManNasReq castObj = (ManNasReq) obj;
            memberToStr(4, stat, "mnNetworkName", castObj.mnNetworkName);
            memberToStr(4, stat, "mnCommunityName", castObj.mnCommunityName);
            memberToStr(8, stat, "mnUserid", castObj.mnUserid);
            memberToStr(4, stat, "mnTreeName", castObj.mnTreeName);
            memberToStr(2, stat, "mnAgentID", castObj.mnAgentID);
            memberToStr(8, stat, "mnAddNas", castObj.mnAddNas);
            memberToStr(8, stat, "mnIsWindows", castObj.mnIsWindows);
            memberToStr(8, stat, "mnRejectNonRoot", castObj.mnRejectNonRoot);
            memberToStr(8, stat, "mnSkipAutoFS", castObj.mnSkipAutoFS);
            memberToStr(12, stat, "mnNasVendors", castObj.mnNasVendors);
            memberToStr(12, stat, "mnPackedCommunities", castObj.mnPackedCommunities);
            // These three linked members go through memberToStrChain rather than memberToStr,
            // which marks them as chains to be walked, not single values; swapping the call
            // changes how much of each linked structure is printed.
            memberToStrChain(12, stat, "mnLdapTree", castObj.mnLdapTree);
            memberToStrChain(12, stat, "mnFiler", castObj.mnFiler);
            memberToStrChain(12, stat, "mnCommunities", castObj.mnCommunities);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for ScanDefReq, listing only its schedule and computer ids.
    */
   public static class CnvtsComTivoliItsrmTStormServerAgentreqScanDefReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof ScanDefReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            ScanDefReq castObj = (ScanDefReq) obj;
            memberToStr(2, stat, "scheduleID", castObj.scheduleID);
            // computerID is given level 12 here, though other converters give their computerID
            // members level 2 or 4.
            memberToStr(12, stat, "computerID", castObj.computerID);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for DeviceJobStatusRequest; no chaining.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqDeviceJobStatusRequest extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.DeviceJobStatusRequest"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof DeviceJobStatusRequest) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            DeviceJobStatusRequest castObj = (DeviceJobStatusRequest) obj;
            memberToStr(8, stat, "waitForComplete", castObj.waitForComplete);
            memberToStr(2, stat, "deviceRunID", castObj.deviceRunID);
            memberToStr(4, stat, "scheduleID", castObj.scheduleID);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for GuiChartSettingsReq; options is the only member at level 12.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqGuiChartSettingsReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof GuiChartSettingsReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            GuiChartSettingsReq castObj = (GuiChartSettingsReq) obj;
            memberToStr(2, stat, "reportId", castObj.reportId);
            memberToStr(8, stat, "reportSubtype", castObj.reportSubtype);
            memberToStr(4, stat, "chartId", castObj.chartId);
            memberToStr(8, stat, "chartSubtype", castObj.chartSubtype);
            memberToStr(8, stat, "creator", castObj.creator);
            memberToStr(4, stat, "batchId", castObj.batchId);
            memberToStr(8, stat, "reqType", castObj.reqType);
            memberToStr(12, stat, "options", castObj.options);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for GuiInfoReq, listing the object type and its three ids.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqGuiInfoReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.GuiInfoReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof GuiInfoReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            GuiInfoReq castObj = (GuiInfoReq) obj;
            memberToStr(8, stat, "objectType", castObj.objectType);
            memberToStr(2, stat, "objectID", castObj.objectID);
            memberToStr(4, stat, "computerID", castObj.computerID);
            memberToStr(4, stat, "ctlrID", castObj.ctlrID);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for GuiListReq; the id members share level 4 except computerID at 2, and the flag
    * members share level 8.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqGuiListReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.GuiListReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                 boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof GuiListReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            GuiListReq castObj = (GuiListReq) obj;
            memberToStr(8, stat, "listRequested", castObj.listRequested);
            memberToStr(2, stat, "computerID", castObj.computerID);
            memberToStr(4, stat, "controllerID", castObj.controllerID);
            memberToStr(4, stat, "diskID", castObj.diskID);
            memberToStr(4, stat, "groupID", castObj.groupID);
            memberToStr(4, stat, "rankID", castObj.rankID);
            memberToStr(4, stat, "vgID", castObj.vgID);
            memberToStr(4, stat, "qualifierID", castObj.qualifierID);
            memberToStr(8, stat, "resourceType", castObj.resourceType);
            memberToStr(8, stat, "qualifier", castObj.qualifier);
            memberToStr(8, stat, "excludeNAS", castObj.excludeNAS);
            memberToStr(8, stat, "excludeDetector", castObj.excludeDetector);
            memberToStr(8, stat, "excludeVS", castObj.excludeVS);
            memberToStr(8, stat, "getVersions", castObj.getVersions);
            memberToStr(8, stat, "excludeUnder21", castObj.excludeUnder21);
            memberToStr(8, stat, "includeUnmanaged", castObj.includeUnmanaged);
            memberToStr(8, stat, "excludeHypervisors", castObj.excludeHypervisors);
            memberToStr(4, stat, "vdiskID", castObj.vdiskID);
            memberToStr(12, stat, "qualifierObject", castObj.qualifierObject);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for GuiMetricsReq with two members, both at level 8.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqGuiMetricsReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.GuiMetricsReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof GuiMetricsReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            GuiMetricsReq castObj = (GuiMetricsReq) obj;
            memberToStr(8, stat, "comptype", castObj.comptype);
            memberToStr(8, stat, "summ", castObj.summ);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for GuiSavedReportReq; grr is listed last at level 12.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqGuiSavedReportReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.GuiSavedReportReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof GuiSavedReportReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            GuiSavedReportReq castObj = (GuiSavedReportReq) obj;
            memberToStr(8, stat, "creator", castObj.creator);
            memberToStr(2, stat, "ID", castObj.ID);
            memberToStr(8, stat, "enabled", castObj.enabled);
            memberToStr(8, stat, "lastModified", castObj.lastModified);
            memberToStr(8, stat, "lastModUser", castObj.lastModUser);
            memberToStr(8, stat, "productCode", castObj.productCode);
            memberToStr(12, stat, "grr", castObj.grr);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for GuiSelectionReq; the three array and header members are at level 12, the rest
    * at 8.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqGuiSelectionReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.GuiSelectionReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof GuiSelectionReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            GuiSelectionReq castObj = (GuiSelectionReq) obj;
            memberToStr(8, stat, "objectType", castObj.objectType);
            memberToStr(8, stat, "reportType", castObj.reportType);
            memberToStr(8, stat, "quotaType", castObj.quotaType);
            memberToStr(8, stat, "excludeDetector", castObj.excludeDetector);
            memberToStr(8, stat, "productCode", castObj.productCode);
            memberToStr(8, stat, "dbmsType", castObj.dbmsType);
            memberToStr(8, stat, "quotaMembers", castObj.quotaMembers);
            memberToStr(8, stat, "numberColumns", castObj.numberColumns);
            memberToStr(8, stat, "computerColumn", castObj.computerColumn);
            memberToStr(8, stat, "appendUserComputerColumn", castObj.appendUserComputerColumn);
            memberToStr(8, stat, "sortColumns", castObj.sortColumns);
            memberToStr(12, stat, "nameArray", castObj.nameArray);
            memberToStr(12, stat, "typeArray", castObj.typeArray);
            memberToStr(12, stat, "objectHdr", castObj.objectHdr);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for GuiUpdateReq.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqGuiUpdateReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.GuiUpdateReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof GuiUpdateReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            GuiUpdateReq castObj = (GuiUpdateReq) obj;
            memberToStr(8, stat, "gurType", castObj.gurType);
            // gurDisk is printed as a chain, like the linked members of ManNasReq, while gurType
            // stays a plain member.
            memberToStrChain(12, stat, "gurDisk", castObj.gurDisk);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for ListComponentReq with its report type and subtype.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqListComponentReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.ListComponentReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof ListComponentReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            ListComponentReq castObj = (ListComponentReq) obj;
            memberToStr(8, stat, "reportType", castObj.reportType);
            memberToStr(8, stat, "reportSubtype", castObj.reportSubtype);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for ReportPrefs, the one type here whose objects link to a next object through
    * rpNext.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqReportPrefs extends Cnvts.CnvtsBase {

      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.ReportPrefs"};
      }

      public boolean allowsChaining(Object currentObj) {
         // Returning true here pairs with nextObjectInChain below; both must change together, or
         // the chain walk would follow a link this converter says it does not have.
         return true;
      }

      public Object nextObjectInChain(Object currentObj) {
         // The cast has no instanceof guard, so this must only be handed ReportPrefs objects; any
         // other type throws ClassCastException, and a null currentObj throws NullPointerException
         // when rpNext is read.
         return ((ReportPrefs) currentObj).rpNext;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof ReportPrefs) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            ReportPrefs castObj = (ReportPrefs) obj;
            memberToStr(8, stat, "rpType", castObj.rpType);
            // rpProfileID is the only member at level 2; the row-limit members that follow all
            // share level 8.
            memberToStr(2, stat, "rpProfileID", castObj.rpProfileID);
            memberToStr(8, stat, "rpFSMaxRows", castObj.rpFSMaxRows);
            memberToStr(8, stat, "rpFSGrpMaxRows", castObj.rpFSGrpMaxRows);
            memberToStr(8, stat, "rpDirMaxRows", castObj.rpDirMaxRows);
            memberToStr(8, stat, "rpDirGrpMaxRows", castObj.rpDirGrpMaxRows);
            memberToStr(8, stat, "rpComputerMaxRows", castObj.rpComputerMaxRows);
            memberToStr(8, stat, "rpCompGrpMaxRows", castObj.rpCompGrpMaxRows);
            memberToStr(8, stat, "rpUserMaxRows", castObj.rpUserMaxRows);
            memberToStr(8, stat, "rpGroupMaxRows", castObj.rpGroupMaxRows);
            memberToStr(8, stat, "rpDomMaxRows", castObj.rpDomMaxRows);
            memberToStr(8, stat, "rpNetMaxRows", castObj.rpNetMaxRows);
            memberToStr(8, stat, "rpQuotaMaxRows", castObj.rpQuotaMaxRows);
            memberToStr(8, stat, "rpDFMaxRows", castObj.rpDFMaxRows);
            memberToStr(8, stat, "rpTSMaxRows", castObj.rpTSMaxRows);
            memberToStr(8, stat, "rpTSGrpMaxRows", castObj.rpTSGrpMaxRows);
            memberToStr(8, stat, "rpDBMaxRows", castObj.rpDBMaxRows);
            memberToStr(8, stat, "rpINMaxRows", castObj.rpINMaxRows);
            memberToStr(8, stat, "rpTBMaxRows", castObj.rpTBMaxRows);
            memberToStr(8, stat, "rpTBGrpMaxRows", castObj.rpTBGrpMaxRows);
            // Only ReportPrefs allows chaining, so its rpNext link is emitted as a member only
            // when present, with the extra 0, 1 arguments that the other member calls never pass;
            // a null rpNext therefore adds no "rpNext" entry to the output.
            if (castObj.rpNext != null) { memberToStr(12, stat, "rpNext", castObj.rpNext, 0, 1); }
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }
}

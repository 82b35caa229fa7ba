package com.syrerio.itsrm.logging;
import com.syrerio.itsrm.server.guireq.RUDashTotalsRow;
import com.syrerio.itsrm.server.guireq.SignonResp;
import com.syrerio.itsrm.server.guireq.SmtpSettings;
import com.syrerio.itsrm.server.guireq.SnmpDestination;
import com.syrerio.itsrm.server.guireq.UserPreferences;
import com.syrerio.itsrm.server.guireq.UserPreferencesSM;
import com.syrerio.itsrm.server.req.AMRegistrationReq;
import com.syrerio.itsrm.server.req.AgentCommandReq;
import com.syrerio.itsrm.server.req.AgentRegReq;
import com.syrerio.itsrm.server.req.AgentStateReq;
import com.syrerio.itsrm.server.req.AgentToAgentReq;

import java.util.List;

/**
 * Nested converters that turn data server request and response objects into
 * string form, one converter per type.
 */
public class CnvtsConvertersForDataServer {

  /**
   * Converter for RUDashTotalsRow. Members are written in the order of the calls below, so
   * reordering the calls reorders the output.
   */
  public static class CnvtsComTivoliItsrmServerGuireqRUDashTotalsRow extends Cnvts.CnvtsBase {
    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      // instanceof is already false for null, so a null or any other type skips member output and
      // gets only the class-name form.
      if (obj != null && obj instanceof RUDashTotalsRow) {
        // All member calls below add to this one partial state, so it must exist before the first
        // member is written and is closed only by finalizeObjectProcessing.
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        RUDashTotalsRow castObj = (RUDashTotalsRow)obj;
        // Every member is passed as a name string plus its value. The string is what appears in
        // the output, so renaming a field does not change the label unless this literal is changed
        // too.
        memberToStr(8, stat, "dtrStatisticType", castObj.dtrStatisticType);
        memberToStr(8, stat, "dtrUpdateTime", castObj.dtrUpdateTime);
        memberToStr(8, stat, "dtrFilesystemCapacity", castObj.dtrFilesystemCapacity);
        memberToStr(8, stat, "dtrUsedSpace", castObj.dtrUsedSpace);
        memberToStr(8, stat, "dtrFreeSpace", castObj.dtrFreeSpace);
        memberToStr(8, stat, "dtrOverhead", castObj.dtrOverhead);
        memberToStr(8, stat, "dtrDiskCapacity", castObj.dtrDiskCapacity);
        memberToStr(8, stat, "dtrDiskUnallocated", castObj.dtrDiskUnallocated);
        memberToStr(8, stat, "dtrLunCapacity", castObj.dtrLunCapacity);
        memberToStr(8, stat, "dtrUsableLunCap", castObj.dtrUsableLunCap);
        memberToStr(8, stat, "dtrFCCap", castObj.dtrFCCap);
        memberToStr(8, stat, "dtrRawDiskCapacity", castObj.dtrRawDiskCapacity);
        memberToStr(8, stat, "dtrUnavDiskCapacity", castObj.dtrUnavDiskCapacity);
        memberToStr(8, stat, "dtrFibreDiskCapacity", castObj.dtrFibreDiskCapacity);
        memberToStr(8, stat, "dtrOtherDiskCapacity", castObj.dtrOtherDiskCapacity);
        memberToStr(8, stat, "dtrTotalAgents", castObj.dtrTotalAgents);
        memberToStr(8, stat, "dtrTotalComputers", castObj.dtrTotalComputers);
        memberToStr(8, stat, "dtrTotalUsers", castObj.dtrTotalUsers);
        memberToStr(8, stat, "dtrTotalDisks", castObj.dtrTotalDisks);
        memberToStr(8, stat, "dtrTotalFilesystems", castObj.dtrTotalFilesystems);
        memberToStr(8, stat, "dtrTotalDirectories", castObj.dtrTotalDirectories);
        memberToStr(8, stat, "dtrTotalFiles", castObj.dtrTotalFiles);
        memberToStr(8, stat, "dtrTotalAgentsDown", castObj.dtrTotalAgentsDown);
        memberToStr(8, stat, "dtrTotalStorageSubsystems", castObj.dtrTotalStorageSubsystems);
        memberToStr(8, stat, "dtrTotalLUNs", castObj.dtrTotalLUNs);
        memberToStr(8, stat, "dtrAllAlerts", castObj.dtrAllAlerts);
        memberToStr(8, stat, "dtrComputerAlerts", castObj.dtrComputerAlerts);
        memberToStr(8, stat, "dtrHardDiskAlerts", castObj.dtrHardDiskAlerts);
        memberToStr(8, stat, "dtrFilesystemAlerts", castObj.dtrFilesystemAlerts);
        memberToStr(8, stat, "dtrDirectoryAlerts", castObj.dtrDirectoryAlerts);
        memberToStr(8, stat, "dtrUserQuotaAlerts", castObj.dtrUserQuotaAlerts);
        memberToStr(8, stat, "dtrGroupQuotaAlerts", castObj.dtrGroupQuotaAlerts);
        memberToStr(8, stat, "dtrUserAlerts", castObj.dtrUserAlerts);
        memberToStr(8, stat, "dtrStorageSubsystemAlerts", castObj.dtrStorageSubsystemAlerts);
        memberToStr(8, stat, "dtrSwitchAlerts", castObj.dtrSwitchAlerts);
        memberToStr(8, stat, "dtrFabricAlerts", castObj.dtrFabricAlerts);
        memberToStr(8, stat, "dtrEndpointDeviceAlerts", castObj.dtrEndpointDeviceAlerts);
        memberToStr(8, stat, "dtrExternalAlerts", castObj.dtrExternalAlerts);
        memberToStr(8, stat, "dtrTapeLibraryAlerts", castObj.dtrTapeLibraryAlerts);
        memberToStr(8, stat, "dtrHypervisorAlerts", castObj.dtrHypervisorAlerts);
        memberToStr(8, stat, "dtrComputerType", castObj.dtrComputerType);
        memberToStr(4, stat, "dtrUserName", castObj.dtrUserName);
        memberToStr(4, stat, "dtrFilesystemName", castObj.dtrFilesystemName);
        memberToStr(2, stat, "dtrDomainID", castObj.dtrDomainID);
        // The ru members are written after all dtr members, so in the output they always follow
        // the dtr block.
        memberToStr(8, stat, "ruFSCapacity", castObj.ruFSCapacity);
        memberToStr(8, stat, "ruFSFreeSpace", castObj.ruFSFreeSpace);
        memberToStr(8, stat, "ruFSUsedSpace", castObj.ruFSUsedSpace);
        memberToStr(8, stat, "ruCompFibreAttachedDiskSpace", castObj.ruCompFibreAttachedDiskSpace);
        memberToStr(8, stat, "ruCompNonFibreAttachedDiskSpace", castObj.ruCompNonFibreAttachedDiskSpace);
        memberToStr(8, stat, "ruCompDiskCapacity", castObj.ruCompDiskCapacity);
        memberToStr(8, stat, "ruCompDiskUnallocated", castObj.ruCompDiskUnallocated);
        memberToStr(8, stat, "ruSSDiskCapacity", castObj.ruSSDiskCapacity);
        memberToStr(8, stat, "ruSSDiskUnallocated", castObj.ruSSDiskUnallocated);
        memberToStr(8, stat, "ruLunCapacity", castObj.ruLunCapacity);
        memberToStr(8, stat, "ruUsableLunCapacity", castObj.ruUsableLunCapacity);
        memberToStr(8, stat, "ruMonitoredTPCServers", castObj.ruMonitoredTPCServers);
        memberToStr(8, stat, "ruMonitoredServers", castObj.ruMonitoredServers);
        memberToStr(8, stat, "ruStorageSubsystems", castObj.ruStorageSubsystems);
        memberToStr(8, stat, "ruFSCapacity", castObj.ruFSCapacity);
        memberToStr(8, stat, "ruFSUsedSpace", castObj.ruFSUsedSpace);
        memberToStr(8, stat, "ruFSFreeSpace", castObj.ruFSFreeSpace);
        memberToStr(8, stat, "ruCompDiskCapacity", castObj.ruCompDiskCapacity);
        memberToStr(8, stat, "ruSSDiskCapacity", castObj.ruSSDiskCapacity);
        memberToStr(8, stat, "ruCompDiskUnallocated", castObj.ruCompDiskUnallocated);
        memberToStr(8, stat, "ruSSDiskUnallocated", castObj.ruSSDiskUnallocated);
        memberToStr(8, stat, "ruLunCapacity", castObj.ruLunCapacity);
        memberToStr(8, stat, "ruUsableLunCapacity", castObj.ruUsableLunCapacity);
        memberToStr(8, stat, "ruMonitoredTPCServers", castObj.ruMonitoredTPCServers);
        memberToStr(8, stat, "ruMonitoredServers", castObj.ruMonitoredServers);
        memberToStr(8, stat, "ruStorageSubsystems", castObj.ruStorageSubsystems);
        // A null dtrNext is left out entirely instead of being printed. This is the only member
        // here with the two extra trailing arguments, which apply just to this linked row.
        if (castObj.dtrNext != null) { memberToStr(12, stat, "dtrNext", castObj.dtrNext, 0, 1); } 
        // dtrSpaceHistory is written even when null, unlike dtrNext above, so its label always
        // appears.
        memberToStr(12, stat, "dtrSpaceHistory", castObj.dtrSpaceHistory);
        // Every converter in this class ends with the same call and arguments, which keeps the
        // output shape the same across these types.
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      // This is reached for null and for objects of the wrong type, so a converter registered for
      // the wrong type still returns a string instead of throwing.
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for SignonResp. It is tied to its type by the fully qualified name string below, so
   * moving or renaming SignonResp requires updating that string.
   */
  public static class CnvtsComTivoliItsrmServerGuireqSignonResp extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.guireq.SignonResp"}; }

    /**
     * The converter does not chain, so one SignonResp is always converted on its own.
     */
    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    /**
     * This returns null to match allowsChaining returning false. Change the two together, or a
     * caller could be told chaining is off yet still get a next object.
     */
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      // A null or foreign object falls through to the class-name-only form below.
      if (obj != null && obj instanceof SignonResp) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SignonResp castObj = (SignonResp)obj;
        memberToStr(8, stat, "adminGroup", castObj.adminGroup);
        memberToStr(8, stat, "sortOrderNotASCII", castObj.sortOrderNotASCII);
        memberToStr(8, stat, "userRoles", castObj.userRoles);
        memberToStr(8, stat, "productAvailabilities", castObj.productAvailabilities);
        memberToStr(8, stat, "deviceServerInstalled", castObj.deviceServerInstalled);
        memberToStr(8, stat, "ltpaToken", castObj.ltpaToken);
        memberToStr(4, stat, "userId", castObj.userId);
        // prefs is written with memberToStr, so the UserPreferences object is converted as a
        // single value, not as a chain.
        memberToStr(12, stat, "prefs", castObj.prefs);
        // dashTotalsRow uses the chain variant, because RUDashTotalsRow values link to further
        // rows through dtrNext.
        memberToStrChain(12, stat, "dashTotalsRow", castObj.dashTotalsRow);
        memberToStr(12, stat, "tokenExpiration", castObj.tokenExpiration);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for SmtpSettings. It is bound to that type by the name string, and it never chains.
   */
  public static class CnvtsComTivoliItsrmServerGuireqSmtpSettings extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.guireq.SmtpSettings"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof SmtpSettings) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SmtpSettings castObj = (SmtpSettings)obj;
        // The ss members are written in declaration order here, and ssSrmAdmin comes last.
        memberToStr(8, stat, "ssServer", castObj.ssServer);
        memberToStr(8, stat, "ssPort", castObj.ssPort);
        memberToStr(8, stat, "ssReplyTo", castObj.ssReplyTo);
        memberToStr(8, stat, "ssReturn", castObj.ssReturn);
        memberToStr(8, stat, "ssDfltDomain", castObj.ssDfltDomain);
        memberToStr(12, stat, "ssSrmAdmin", castObj.ssSrmAdmin);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for SnmpDestination. It writes only server, port and community, in that order.
   */
  public static class CnvtsComTivoliItsrmServerGuireqSnmpDestination extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.guireq.SnmpDestination"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof SnmpDestination) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SnmpDestination castObj = (SnmpDestination)obj;
        memberToStr(8, stat, "csSnmpServer", castObj.csSnmpServer);
        memberToStr(8, stat, "csSnmpPort", castObj.csSnmpPort);
        memberToStr(8, stat, "csSnmpCommunity", castObj.csSnmpCommunity);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for UserPreferences. Its nested sm member is handled by the UserPreferencesSM
   * converter below, if that converter is registered for the value's type.
   */
  public static class CnvtsComTivoliItsrmServerGuireqUserPreferences extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.guireq.UserPreferences"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof UserPreferences) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        UserPreferences castObj = (UserPreferences)obj;
        memberToStr(8, stat, "lookAndFeel", castObj.lookAndFeel);
        memberToStr(8, stat, "maxDDIs", castObj.maxDDIs);
        memberToStr(8, stat, "maxPanels", castObj.maxPanels);
        memberToStr(8, stat, "showLoginAlerts", castObj.showLoginAlerts);
        memberToStr(8, stat, "tabToDisplay", castObj.tabToDisplay);
        memberToStr(8, stat, "spaceUnits", castObj.spaceUnits);
        memberToStr(8, stat, "administrator", castObj.administrator);
        memberToStr(8, stat, "exportPath", castObj.exportPath);
        // sm is written last, after all the scalar preferences.
        memberToStr(12, stat, "sm", castObj.sm);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for UserPreferencesSM. It has a single member, written as a chain.
   */
  public static class CnvtsComTivoliItsrmServerGuireqUserPreferencesSM extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.guireq.UserPreferencesSM"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof UserPreferencesSM) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        UserPreferencesSM castObj = (UserPreferencesSM)obj;
        // reportPrefs goes through memberToStrChain, so linked entries are emitted in sequence
        // rather than as one value.
        memberToStrChain(12, stat, "reportPrefs", castObj.reportPrefs);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for AgentCommandReq. The request body and the agent ID list follow the type.
   */
  public static class CnvtsComTivoliItsrmServerReqAgentCommandReq extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.req.AgentCommandReq"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof AgentCommandReq) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        AgentCommandReq castObj = (AgentCommandReq)obj;
        memberToStr(8, stat, "acrType", castObj.acrType);
        memberToStr(12, stat, "acrRequest", castObj.acrRequest);
        memberToStr(12, stat, "acrAgentIDs", castObj.acrAgentIDs);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for AgentRegReq. It is bound by name string and does not chain.
   */
  public static class CnvtsComTivoliItsrmServerReqAgentRegReq extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.req.AgentRegReq"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof AgentRegReq) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        AgentRegReq castObj = (AgentRegReq)obj;
        memberToStr(8, stat, "timezone", castObj.timezone);
        memberToStr(8, stat, "port", castObj.port);
        memberToStr(8, stat, "featureSet", castObj.featureSet);
        // networkName is the one member here passed with a different first argument from its
        // neighbours. Keep that argument if the line is moved.
        memberToStr(4, stat, "networkName", castObj.networkName);
        memberToStr(8, stat, "newLogDir", castObj.newLogDir);
        memberToStr(12, stat, "hwID", castObj.hwID);
        memberToStr(12, stat, "installedProducts", castObj.installedProducts);
        memberToStr(12, stat, "guidO", castObj.guidO);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for AgentStateReq. It writes the state, then the computer ID.
   */
  public static class CnvtsComTivoliItsrmServerReqAgentStateReq extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.req.AgentStateReq"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof AgentStateReq) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        AgentStateReq castObj = (AgentStateReq)obj;
        memberToStr(8, stat, "state", castObj.state);
        memberToStr(12, stat, "computerID", castObj.computerID);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for AgentToAgentReq. It writes the computer ID before the agent data.
   */
  public static class CnvtsComTivoliItsrmServerReqAgentToAgentReq extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.req.AgentToAgentReq"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof AgentToAgentReq) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        AgentToAgentReq castObj = (AgentToAgentReq)obj;
        memberToStr(2, stat, "computerID", castObj.computerID);
        memberToStr(12, stat, "agentData", castObj.agentData);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for AMRegistrationReq. The host name, both ports and the user ID are written in that
   * order.
   */
  public static class CnvtsComTivoliItsrmServerReqAMRegistrationReq extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.req.AMRegistrationReq"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof AMRegistrationReq) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        AMRegistrationReq castObj = (AMRegistrationReq)obj;
        memberToStr(4, stat, "amHostName", castObj.amHostName);
        memberToStr(8, stat, "pubPort", castObj.pubPort);
        memberToStr(8, stat, "secPort", castObj.secPort);
        // The label is written exactly as the field is named, with a capital U.
        memberToStr(8, stat, "Userid", castObj.Userid);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

}

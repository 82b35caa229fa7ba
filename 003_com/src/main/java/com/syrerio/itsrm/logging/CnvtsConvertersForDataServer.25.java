package com.syrerio.itsrm.logging;
import com.syrerio.itsrm.TStorm.agent.probe.ClusterResource;
import com.syrerio.itsrm.TStorm.agent.probe.LinuxDevice;
import com.syrerio.itsrm.TStorm.agent.probe.NetworkName;
import com.syrerio.itsrm.TStorm.server.agentreq.DiscoveryData;
import com.syrerio.itsrm.server.req.CimomManagedDeviceReq;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.server.req.EndpointManagerDataResp;
import com.syrerio.itsrm.server.req.ExtendedAgentDataReq;
import com.syrerio.itsrm.server.req.GuiToAgentReq;
import com.syrerio.itsrm.server.req.ServerStatusResp;
import com.syrerio.itsrm.server.req.UninstallAgentReq;
import com.syrerio.itsrm.server.req.UserPrefUpdReq;
import com.syrerio.itsrm.server.req.VMWareManagedDeviceReq;

import java.util.List;

// Each nested converter turns one data-server type into its string form.
public class CnvtsConvertersForDataServer {
    
    /**
     * Converter for CimomManagedDeviceReq. It never chains, so nextObjectInChain always returns
     * null and allowsChaining always returns false, whatever object is passed in.
     */
    public static class CnvtsComTivoliItsrmServerReqCimomManagedDeviceReq extends Cnvts.CnvtsBase {
        /**
         * The type is named by a string literal, so a misspelled or renamed class is not caught at
         * compile time. This string must match the fully qualified class name exactly.
         */
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.CimomManagedDeviceReq"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            // A null or an object of any other type falls through to tsOnlyClassName instead of
            // having its members listed.
            if (obj != null && obj instanceof CimomManagedDeviceReq) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                CimomManagedDeviceReq castObj = (CimomManagedDeviceReq)obj;
                memberToStr(4, stat, "cimomID", castObj.cimomID);
                memberToStr(12, stat, "list", castObj.list);
                // Every converter in this file ends the same way, passing "[]", 1 and false, so
                // one object's output is finished just like its siblings'.
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for ComputerID. It lists the per-instance id and also one static value.
     */
    public static class CnvtsComTivoliItsrmServerReqComputerID extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.ComputerID"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof ComputerID) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                ComputerID castObj = (ComputerID)obj;
                memberToStr(2, stat, "computerID", castObj.computerID);
                // cachedCID is static and is read through the class, not castObj. Every ComputerID
                // therefore shows the same cachedCID value at the moment of conversion.
                memberToStr(12, stat, "cachedCID", ComputerID.cachedCID);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for EndpointManagerDataResp. It lists the host, both ports, the user name and the
     * unique id.
     */
    public static class CnvtsComTivoliItsrmServerReqEndpointManagerDataResp extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.EndpointManagerDataResp"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof EndpointManagerDataResp) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                EndpointManagerDataResp castObj = (EndpointManagerDataResp)obj;
                memberToStr(4, stat, "hostName", castObj.hostName);
                memberToStr(8, stat, "port", castObj.port);
                memberToStr(8, stat, "publicPort", castObj.publicPort);
                memberToStr(4, stat, "userName", castObj.userName);
                memberToStr(4, stat, "agtMgrUniqueID", castObj.agtMgrUniqueID);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for ExtendedAgentDataReq. It lists the computer id and the hardware id.
     */
    public static class CnvtsComTivoliItsrmServerReqExtendedAgentDataReq extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.ExtendedAgentDataReq"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof ExtendedAgentDataReq) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                ExtendedAgentDataReq castObj = (ExtendedAgentDataReq)obj;
                memberToStr(2, stat, "computerID", castObj.computerID);
                memberToStr(4, stat, "hwID", castObj.hwID);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for GuiInfoReq. The class is written fully qualified in every place because it is
     * not among the imports at the top of the file.
     */
    public static class CnvtsComTivoliItsrmServerReqGuiInfoReq extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.GuiInfoReq"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys,
                                  Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof com.syrerio.itsrm.server.req.GuiInfoReq) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                com.syrerio.itsrm.server.req.GuiInfoReq castObj = (com.syrerio.itsrm.server.req.GuiInfoReq)obj;
                memberToStr(8, stat, "dataRequested", castObj.dataRequested);
                // COMPUTER, AGENT_DETAIL, READ_LOG and SERVER_PRODUCT_VERSION are static fields
                // read through the class. They print identically for every instance, next to the
                // instance's own dataRequested.
                memberToStr(8, stat, "COMPUTER", com.syrerio.itsrm.server.req.GuiInfoReq.COMPUTER);
                memberToStr(8, stat, "AGENT_DETAIL", com.syrerio.itsrm.server.req.GuiInfoReq.AGENT_DETAIL);
                memberToStr(8, stat, "READ_LOG", com.syrerio.itsrm.server.req.GuiInfoReq.READ_LOG);
                memberToStr(8, stat, "SERVER_PRODUCT_VERSION", com.syrerio.itsrm.server.req.GuiInfoReq.SERVER_PRODUCT_VERSION);
                memberToStr(8, stat, "productVersion", castObj.productVersion);
                memberToStr(8, stat, "dataFor", castObj.dataFor);
                memberToStr(12, stat, "rlRequest", castObj.rlRequest);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for GuiToAgentReq. It lists the computer id, the sub type and the agent data.
     */
    public static class CnvtsComTivoliItsrmServerReqGuiToAgentReq extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.GuiToAgentReq"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof GuiToAgentReq) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                GuiToAgentReq castObj = (GuiToAgentReq)obj;
                memberToStr(2, stat, "computerID", castObj.computerID);
                memberToStr(8, stat, "subType", castObj.subType);
                memberToStr(12, stat, "agentData", castObj.agentData);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for ServerStatusResp. This is the widest flat converter here, and each field is
     * listed once.
     */
    public static class CnvtsComTivoliItsrmServerReqServerStatusResp extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.ServerStatusResp"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof ServerStatusResp) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                ServerStatusResp castObj = (ServerStatusResp)obj;
                memberToStr(4, stat, "serverName", castObj.serverName);
                memberToStr(8, stat, "jdbcURL", castObj.jdbcURL);
                memberToStr(8, stat, "jdbcDriver", castObj.jdbcDriver);
                memberToStr(8, stat, "dbConnections", castObj.dbConnections);
                memberToStr(8, stat, "dbPoolCount", castObj.dbPoolCount);
                memberToStr(8, stat, "upTime", castObj.upTime);
                memberToStr(8, stat, "totalMemory", castObj.totalMemory);
                memberToStr(8, stat, "maxConnections", castObj.maxConnections);
                memberToStr(8, stat, "connectionCount", castObj.connectionCount);
                memberToStr(8, stat, "listenerPort", castObj.listenerPort);
                // computerID is handed over with the same leading number, 2, that the other
                // converters use for their computerID members.
                memberToStr(2, stat, "computerID", castObj.computerID);
                memberToStr(8, stat, "osType", castObj.osType);
                memberToStr(8, stat, "totalAgents", castObj.totalAgents);
                memberToStr(8, stat, "onlineAgents", castObj.onlineAgents);
                memberToStr(8, stat, "offlineAgents", castObj.offlineAgents);
                memberToStr(8, stat, "upgradingAgents", castObj.upgradingAgents);
                memberToStr(8, stat, "upgradeNeededAgents", castObj.upgradeNeededAgents);
                memberToStr(8, stat, "unreachableAgents", castObj.unreachableAgents);
                memberToStr(8, stat, "ipv6Only", castObj.ipv6Only);
                memberToStr(12, stat, "services", castObj.services);
                memberToStr(12, stat, "startTime", castObj.startTime);
                memberToStr(12, stat, "licenseKeys", castObj.licenseKeys);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for UninstallAgentReq. It lists the computer id and name and the product code.
     */
    public static class CnvtsComTivoliItsrmServerReqUninstallAgentReq extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.UninstallAgentReq"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof UninstallAgentReq) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                UninstallAgentReq castObj = (UninstallAgentReq)obj;
                memberToStr(2, stat, "computerID", castObj.computerID);
                memberToStr(4, stat, "computerName", castObj.computerName);
                memberToStr(8, stat, "productCode", castObj.productCode);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }

    /**
     * Converter for UserPrefUpdReq. It lists the id and the preference data.
     */
    public static class CnvtsComTivoliItsrmServerReqUserPrefUpdReq extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.UserPrefUpdReq"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof UserPrefUpdReq) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                UserPrefUpdReq castObj = (UserPrefUpdReq)obj;
                memberToStr(4, stat, "id", castObj.id);
                memberToStr(12, stat, "prefs", castObj.prefs);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }

    /**
     * Converter for VMWareManagedDeviceReq. It mirrors the Cimom converter, with vmwareID in place
     * of cimomID.
     */
    public static class CnvtsComTivoliItsrmServerReqVMWareManagedDeviceReq extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.VMWareManagedDeviceReq"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof VMWareManagedDeviceReq) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                VMWareManagedDeviceReq castObj = (VMWareManagedDeviceReq)obj;
                memberToStr(4, stat, "vmwareID", castObj.vmwareID);
                memberToStr(12, stat, "list", castObj.list);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for ClusterResource, whose objects form a singly linked list through crNext.
     * Chaining is enabled so the caller can walk the list one link at a time.
     */
    public static class CnvtsComTivoliItsrmTStormAgentProbeClusterResource extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.agent.probe.ClusterResource"};}
        @Override public boolean allowsChaining(Object currentObj) {return true;}
        /**
         * The cast is unchecked, so currentObj must be a ClusterResource. Any other type throws
         * ClassCastException. A null return marks the end of the chain.
         */
        @Override public Object nextObjectInChain(Object currentObj) {return ((ClusterResource)currentObj).crNext;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof ClusterResource) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                ClusterResource castObj = (ClusterResource)obj;
                memberToStr(4, stat, "crName", castObj.crName);
                memberToStr(8, stat, "crVirtualServer", castObj.crVirtualServer);
                memberToStr(8, stat, "crType", castObj.crType);
                // The next link is only listed when it exists, so the last resource in a chain
                // prints no crNext member at all.
                if (castObj.crNext != null) {
                    // The next link is passed with the extra arguments 0 and 1, unlike the plain
                    // members. Keep these two arguments together with the null guard above.
                    memberToStr(12, stat, "crNext", castObj.crNext, 0, 1);
                }
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
             } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for LinuxDevice. It lists the type and three name fields and does not chain.
     */
    public static class CnvtsComTivoliItsrmTStormAgentProbeLinuxDevice extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.agent.probe.LinuxDevice"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof LinuxDevice) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                LinuxDevice castObj = (LinuxDevice)obj;
                memberToStr(8, stat, "lxdType", castObj.lxdType);
                memberToStr(4, stat, "lxdDriverName", castObj.lxdDriverName);
                memberToStr(4, stat, "lxdName", castObj.lxdName);
                memberToStr(4, stat, "lxdSGName", castObj.lxdSGName);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
             } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for NetworkName, whose objects are linked through nwNameNext in the same way as
     * ClusterResource.
     */
    public static class CnvtsComTivoliItsrmTStormAgentProbeNetworkName extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.agent.probe.NetworkName"};}
        @Override public boolean allowsChaining(Object currentObj) {return true;}
        /**
         * The cast is unchecked, so callers must only pass a NetworkName here. A null next link
         * ends the chain.
         */
        @Override public Object nextObjectInChain(Object currentObj) {return ((NetworkName)currentObj).nwNameNext;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof NetworkName) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                NetworkName castObj = (NetworkName)obj;
                memberToStr(4, stat, "nwName", castObj.nwName);
                memberToStr(8, stat, "depIP", castObj.depIP);
                memberToStr(8, stat, "depIPMask", castObj.depIPMask);
                memberToStr(8, stat, "nwVS", castObj.nwVS);
                memberToStr(8, stat, "primary", castObj.primary);
                // The last name in the chain prints no nwNameNext member.
                if (castObj.nwNameNext != null) {
                    // These are the same extra arguments, 0 and 1, that the ClusterResource
                    // converter uses for its crNext link.
                    memberToStr(12, stat, "nwNameNext", castObj.nwNameNext, 0, 1);
                }
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
             } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for DiscoveryData. The packed forms are listed with memberToStr, and the matching
     * linked forms with memberToStrChain.
     */
    public static class CnvtsComTivoliItsrmTStormServerAgentreqDiscoveryData extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.server.agentreq.DiscoveryData"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof DiscoveryData) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                DiscoveryData castObj = (DiscoveryData)obj;
                memberToStr(8, stat, "dfDomain", castObj.dfDomain);
                memberToStr(8, stat, "dfRunNumber", castObj.dfRunNumber);
                memberToStr(8, stat, "dfDefaultNasLogin", castObj.dfDefaultNasLogin);
                memberToStr(8, stat, "dfFirstDiscovery", castObj.dfFirstDiscovery);
                memberToStr(8, stat, "dfIncludeNonRoot", castObj.dfIncludeNonRoot);
                memberToStr(8, stat, "dfExcludeWorkstations", castObj.dfExcludeWorkstations);
                memberToStr(8, stat, "dfNoNetworkDiscovery", castObj.dfNoNetworkDiscovery);
                memberToStr(8, stat, "dfNetwareOnlyDiscovery", castObj.dfNetwareOnlyDiscovery);
                memberToStr(8, stat, "dfSkipAutoFS", castObj.dfSkipAutoFS);
                // These members are listed one value each, while the four members after the packed
                // block go through memberToStrChain instead.
                memberToStr(12, stat, "dfComputerID", castObj.dfComputerID);
                memberToStr(12, stat, "dfNasVendor", castObj.dfNasVendor);
                memberToStr(12, stat, "dfPackedLdapTree", castObj.dfPackedLdapTree);
                memberToStr(12, stat, "dfPackedNasFiler", castObj.dfPackedNasFiler);
                memberToStr(12, stat, "dfPackedManageable", castObj.dfPackedManageable);
                memberToStr(12, stat, "dfPackedCommunity", castObj.dfPackedCommunity);
                // memberToStrChain is used for dfLdapTree, dfNasFiler, dfManageable and
                // dfCommunity. Switching any of them to memberToStr changes how its value is
                // handed over.
                memberToStrChain(12, stat, "dfLdapTree", castObj.dfLdapTree);
                memberToStrChain(12, stat, "dfNasFiler", castObj.dfNasFiler);
                memberToStrChain(12, stat, "dfManageable", castObj.dfManageable);
                memberToStrChain(12, stat, "dfCommunity", castObj.dfCommunity);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
}

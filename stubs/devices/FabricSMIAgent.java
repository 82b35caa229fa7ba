/*
 * Stand-in for the SMI-S agent of a SAN fabric (a switch vendor's CIM agent): loads a stand-in
 * CIMOM (org.sblim.cimclient.StandInCIMOM) with the profiles (Server, Fabric, Switch, Zone
 * Control, Access Points) and the elements of one fabric: its switches with their chassis,
 * product (vendor, model), FC ports and management addresses (remote access points), a zone set
 * with zones of port members, and the fabric's zone service, whose methods change the zoning
 * held in the store within a session (SessionControl), as the switch's zoning database does.
 */
package devices;

import java.util.ArrayList;
import java.util.List;

import javax.cim.CIMArgument;
import javax.cim.CIMClass;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

import org.sblim.cimclient.StandInCIMOM;

/**
 * The fabric of WWN fabric (its principal switch's WWN) with the switches named, each with the
 * ports given (port WWNs), in the namespace root/brocade1; the profiles in /root/interop.
 */
public class FabricSMIAgent {

    public static final String INTEROP = "/root/interop";
    public static final String NAMESPACE = "root/brocade1";
    /** The product of the switches. */
    public static final String VENDOR = "Brocade";
    public static final String MODEL = "SW300";

    private final StandInCIMOM cimom;
    private final String fabric;
    private final CIMObjectPath fabricPath;
    private final CIMObjectPath service;
    private int sessionState = 3;
    /** The changes of the session, made when it ends. */
    private final List<Runnable> pending = new ArrayList<>();

    /**
     * @param switches switch WWN to its label
     * @param ports switch WWN to its port WWNs
     */
    public FabricSMIAgent(StandInCIMOM cimom, String fabric, java.util.Map<String, String> switches,
            java.util.Map<String, List<String>> ports) {
        this.cimom = cimom;
        this.fabric = fabric;
        String[][] classes = {
            { "CIM_ManagedElement", null }, { "CIM_ManagedSystemElement", "CIM_ManagedElement" },
            { "CIM_LogicalElement", "CIM_ManagedSystemElement" }, { "CIM_System", "CIM_LogicalElement" },
            { "CIM_AdminDomain", "CIM_System" }, { "Brocade_Fabric", "CIM_AdminDomain" },
            { "CIM_ComputerSystem", "CIM_System" }, { "Brocade_Switch", "CIM_ComputerSystem" },
            { "CIM_LogicalDevice", "CIM_LogicalElement" }, { "CIM_LogicalPort", "CIM_LogicalDevice" },
            { "CIM_NetworkPort", "CIM_LogicalPort" }, { "CIM_FCPort", "CIM_NetworkPort" },
            { "Brocade_SwitchFCPort", "CIM_FCPort" },
            { "CIM_Service", "CIM_LogicalElement" }, { "CIM_ZoneService", "CIM_Service" },
            { "Brocade_ZoneService", "CIM_ZoneService" },
            { "CIM_Collection", "CIM_ManagedElement" }, { "CIM_SystemSpecificCollection", "CIM_Collection" },
            { "CIM_ConnectivityCollection", "CIM_SystemSpecificCollection" }, { "CIM_ZoneSet", "CIM_SystemSpecificCollection" },
            { "Brocade_ZoneSet", "CIM_ZoneSet" }, { "CIM_Zone", "CIM_ConnectivityCollection" }, { "Brocade_Zone", "CIM_Zone" },
            { "CIM_SettingData", "CIM_ManagedElement" }, { "CIM_ZoneMembershipSettingData", "CIM_SettingData" },
            { "Brocade_ZoneMembershipSettingData", "CIM_ZoneMembershipSettingData" },
            { "CIM_RegisteredProfile", "CIM_ManagedElement" }, { "CIM_RegisteredSubProfile", "CIM_RegisteredProfile" },
            { "CIM_ObjectManager", "CIM_Service" }, { "CIM_SubProfileRequiresProfile", null },
            { "CIM_Component", null }, { "Brocade_SwitchInFabric", "CIM_Component" },
            { "CIM_SystemComponent", "CIM_Component" }, { "CIM_SystemDevice", "CIM_SystemComponent" },
            { "CIM_ElementConformsToProfile", null }, { "CIM_HostedCollection", null }, { "CIM_HostedService", null },
            { "CIM_MemberOfCollection", null }, { "CIM_ElementSettingData", null },
            { "Brocade_ZoneSetInFabric", "CIM_HostedCollection" }, { "Brocade_ZoneInFabric", "CIM_HostedCollection" },
            { "Brocade_ZoneInZoneSet", "CIM_MemberOfCollection" },
            { "Brocade_ZoneMembershipSettingDataInZone", "CIM_ElementSettingData" },
            { "CIM_PhysicalElement", "CIM_ManagedSystemElement" }, { "CIM_PhysicalPackage", "CIM_PhysicalElement" },
            { "CIM_Product", "CIM_ManagedElement" }, { "CIM_SystemPackaging", null },
            { "CIM_ComputerSystemPackage", "CIM_SystemPackaging" }, { "CIM_ProductPhysicalComponent", "CIM_Component" },
            { "CIM_ServiceAccessPoint", "CIM_LogicalElement" }, { "CIM_RemoteServiceAccessPoint", "CIM_ServiceAccessPoint" },
            { "CIM_SAPAvailableForElement", null } };
        for (String[] c : classes) {
            cimom.addClass(new CIMClass(new CIMObjectPath(c[0], NAMESPACE), c[1], null, null, null, false, false));
        }

        CIMObjectPath manager = add("CIM_ObjectManager", INTEROP, keys("SystemCreationClassName", "CIM_ComputerSystem",
            "SystemName", "127.0.0.1", "CreationClassName", "CIM_ObjectManager", "Name", "Stand-in fabric agent"),
            props("ElementName", "Stand-in fabric agent", "Description", "Stand-in SMI-S agent of a fabric", "Version", "1.0"));
        CIMObjectPath server = profile("Server", "1.1.0");
        conforms(server, manager);
        CIMObjectPath fabricProfile = profile("Fabric", "1.1.0");
        CIMObjectPath switchProfile = profile("Switch", "1.1.0");
        associate("CIM_SubProfileRequiresProfile", "Antecedent", switchProfile, "Dependent", add("CIM_RegisteredSubProfile", INTEROP,
            keys("InstanceID", "SNIA:Access Points"), props("RegisteredName", "Access Points", "RegisteredVersion", "1.1.0",
                "RegisteredOrganization", new UnsignedInteger16(11))));
        for (String sub : new String[] { "Zone Control", "Enhanced Zoning and Enhanced Zoning Control" }) {
            CIMObjectPath subProfile = add("CIM_RegisteredSubProfile", INTEROP, keys("InstanceID", "SNIA:" + sub),
                props("RegisteredName", sub, "RegisteredVersion", "1.1.0", "RegisteredOrganization", new UnsignedInteger16(11)));
            associate("CIM_SubProfileRequiresProfile", "Antecedent", fabricProfile, "Dependent", subProfile);
        }

        fabricPath = add("Brocade_Fabric", NAMESPACE, keys("Name", fabric, "CreationClassName", "Brocade_Fabric"),
            props("ElementName", "Fabric " + fabric, "NameFormat", "WWN", "OperationalStatus", status(2)));
        conforms(fabricProfile, fabricPath);
        for (java.util.Map.Entry<String, String> s : switches.entrySet()) {
            CIMObjectPath sw = add("Brocade_Switch", NAMESPACE, keys("Name", s.getKey(), "CreationClassName", "Brocade_Switch"),
                props("ElementName", s.getValue(), "NameFormat", "WWN", "OperationalStatus", status(2), "Dedicated", status(5),
                    "Description", "Stand-in switch"));
            conforms(switchProfile, sw);
            associate("Brocade_SwitchInFabric", "GroupComponent", fabricPath, "PartComponent", sw);
            // the switch's chassis and its product (vendor, model)
            CIMObjectPath chassis = add("CIM_PhysicalPackage", NAMESPACE, keys("CreationClassName", "CIM_PhysicalPackage",
                "Tag", s.getKey()), props("SerialNumber", s.getKey().substring(8), "Manufacturer", VENDOR, "Model", MODEL));
            // The chassis serial and the product's identifying number here are the switch WWN from
            // its ninth character on, not a real switch's own serial. A 16-character WWN gives its
            // last 8. A switch WWN shorter than 8 characters throws.
            CIMObjectPath product = add("CIM_Product", NAMESPACE, keys("Name", MODEL, "IdentifyingNumber", s.getKey().substring(8),
                "Vendor", VENDOR, "Version", "1.0"), props("ElementName", MODEL));
            associate("CIM_ComputerSystemPackage", "Antecedent", chassis, "Dependent", sw);
            associate("CIM_ProductPhysicalComponent", "GroupComponent", product, "PartComponent", chassis);
            int i = 0;
            // G_Ports: switch ports that no node is attached to
            for (String wwpn : ports.getOrDefault(s.getKey(), List.of())) {
                CIMObjectPath port = add("Brocade_SwitchFCPort", NAMESPACE, keys("SystemCreationClassName", "Brocade_Switch",
                    "SystemName", s.getKey(), "CreationClassName", "Brocade_SwitchFCPort", "DeviceID", wwpn),
                    props("ElementName", "port" + i, "PermanentAddress", wwpn, "PortNumber", new UnsignedInteger16(i),
                        "OperationalStatus", status(2), "PortType", new UnsignedInteger16(18)));
                // the port as the CIMOM answers its path, at its host
                associate("CIM_SystemDevice", "GroupComponent", sw, "PartComponent", full(port));
                i++;
            }
        }
        service = add("Brocade_ZoneService", NAMESPACE, keys("SystemCreationClassName", "Brocade_Fabric", "SystemName", fabric,
            "CreationClassName", "Brocade_ZoneService", "Name", "ZoneService " + fabric),
            props("SessionState", new UnsignedInteger16(sessionState), "RequestedSessionState", new UnsignedInteger16(5)));
        associate("CIM_HostedService", "Antecedent", fabricPath, "Dependent", service);
        methods();
    }

    /** A zone set of the fabric, active or not, holding zones (name to member WWPNs). */
    public FabricSMIAgent zoneSet(String name, boolean active, java.util.Map<String, List<String>> zones) {
        CIMObjectPath set = createZoneSet(name, active);
        for (java.util.Map.Entry<String, List<String>> z : zones.entrySet()) {
            CIMObjectPath zone = createZone(z.getKey(), active);
            associate("Brocade_ZoneInZoneSet", "Collection", full(set), "Member", full(zone));
            for (String wwpn : z.getValue()) {
                associate("Brocade_ZoneMembershipSettingDataInZone", "ManagedElement", full(zone), "SettingData", full(member(wwpn)));
            }
        }
        return this;
    }

    /** A switch's management address (IPv4), its remote access point (Access Points subprofile of the Switch profile). */
    public FabricSMIAgent managementAddress(String switchWwn, String address) {
        CIMObjectPath sap = add("CIM_RemoteServiceAccessPoint", NAMESPACE, keys("SystemCreationClassName", "Brocade_Switch",
            "SystemName", switchWwn, "CreationClassName", "CIM_RemoteServiceAccessPoint", "Name", address),
            props("AccessInfo", address, "InfoFormat", new UnsignedInteger16(3)));
        associate("CIM_SAPAvailableForElement", "AvailableSAP", full(sap), "ManagedElement",
            new CIMObjectPath("Brocade_Switch", NAMESPACE, keys("Name", switchWwn, "CreationClassName", "Brocade_Switch")));
        return this;
    }

    /** The names of the zones that the fabric's (inactive) zone set holds. */
    public List<String> zones(String zoneSet) {
        List<String> names = new ArrayList<>();
        for (CIMInstance zone : cimom.associators(find("CIM_ZoneSet", zoneSet), "CIM_MemberOfCollection", "CIM_Zone", "Collection",
                "Member")) {
            names.add(String.valueOf(zone.getPropertyValue("ElementName")));
        }
        return names;
    }

    private CIMObjectPath zoneSetPath(String name, boolean active) {
        return new CIMObjectPath("Brocade_ZoneSet", NAMESPACE, keys("InstanceID", fabric + ":zoneset:" + name + (active ? ":active" : "")));
    }

    private CIMObjectPath zonePath(String name, boolean active) {
        return new CIMObjectPath("Brocade_Zone", NAMESPACE, keys("InstanceID", fabric + ":zone:" + name + (active ? ":active" : "")));
    }

    private CIMObjectPath memberPath(String wwpn) {
        return new CIMObjectPath("Brocade_ZoneMembershipSettingData", NAMESPACE, keys("InstanceID", fabric + ":member:" + wwpn));
    }

    private CIMObjectPath createZoneSet(String name, boolean active) {
        CIMObjectPath set = add("Brocade_ZoneSet", NAMESPACE, zoneSetPath(name, active).getKeys(),
            props("ElementName", name, "Active", active, "ConnectivityStatus", new UnsignedInteger16(2)));
        associate("Brocade_ZoneSetInFabric", "Antecedent", fabricPath, "Dependent", full(set));
        return set;
    }

    private CIMObjectPath createZone(String name, boolean active) {
        CIMObjectPath zone = add("Brocade_Zone", NAMESPACE, zonePath(name, active).getKeys(),
            props("ElementName", name, "Active", active, "ZoneType", new UnsignedInteger16(2), "ZoneSubType", new UnsignedInteger16(1)));
        associate("Brocade_ZoneInFabric", "Antecedent", fabricPath, "Dependent", full(zone));
        return zone;
    }

    private CIMObjectPath member(String wwpn) {
        return add("Brocade_ZoneMembershipSettingData", NAMESPACE, memberPath(wwpn).getKeys(),
            props("ElementName", wwpn, "ConnectivityMemberID", wwpn, "ConnectivityMemberType", new UnsignedInteger16(2)));
    }

    private CIMObjectPath find(String className, String name) {
        for (CIMInstance i : cimom.enumerate(new CIMObjectPath(className, NAMESPACE))) {
            if (name.equals(i.getPropertyValue("ElementName")) && !Boolean.TRUE.equals(i.getPropertyValue("Active"))) {
                return i.getObjectPath();
            }
        }
        return null;
    }

    /**
     * The zone service's methods. SessionControl starts a session (2), ends it (3), applying the
     * changes made in it to the zoning in the order they were made, or terminates it (4),
     * dropping them; the other methods change the zoning only within a session.
     */
    private void methods() {
        cimom.setMethod("CIM_ZoneService", "SessionControl", (path, in, out) -> {
            int requested = Integer.parseInt(String.valueOf(arg(in, "RequestedSessionState")));
            if (requested == 2 && sessionState == 2 || requested != 2 && sessionState != 2) {
                return new UnsignedInteger32(32772);
            }
            if (requested == 3) {
                pending.forEach(Runnable::run);
            }
            pending.clear();
            sessionState = requested == 2 ? 2 : 3;
            setServiceState();
            return new UnsignedInteger32(0);
        });
        cimom.setMethod("CIM_ZoneService", "CreateZoneSet", (path, in, out) -> {
            String name = (String) arg(in, "ZoneSetName");
            if (sessionState != 2) {
                return new UnsignedInteger32(32770);
            }
            pending.add(() -> createZoneSet(name, false));
            out.add(new CIMArgument<>("ZoneSet", new CIMDataType("CIM_ZoneSet"), full(zoneSetPath(name, false))));
            return new UnsignedInteger32(0);
        });
        cimom.setMethod("CIM_ZoneService", "CreateZone", (path, in, out) -> {
            String name = (String) arg(in, "ZoneName");
            if (sessionState != 2) {
                return new UnsignedInteger32(32770);
            }
            pending.add(() -> createZone(name, false));
            out.add(new CIMArgument<>("Zone", new CIMDataType("CIM_Zone"), full(zonePath(name, false))));
            return new UnsignedInteger32(0);
        });
        cimom.setMethod("CIM_ZoneService", "AddZone", (path, in, out) -> {
            if (sessionState != 2) {
                return new UnsignedInteger32(32770);
            }
            CIMObjectPath set = full(ref(arg(in, "ZoneSet")));
            CIMObjectPath zone = full(ref(arg(in, "Zone")));
            pending.add(() -> associate("Brocade_ZoneInZoneSet", "Collection", set, "Member", zone));
            return new UnsignedInteger32(0);
        });
        cimom.setMethod("CIM_ZoneService", "CreateZoneMembershipSettingData", (path, in, out) -> {
            if (sessionState != 2) {
                return new UnsignedInteger32(32770);
            }
            String wwpn = (String) arg(in, "ConnectivityMemberID");
            CIMObjectPath zone = full(ref(arg(in, "SystemSpecificCollection")));
            pending.add(() -> associate("Brocade_ZoneMembershipSettingDataInZone", "ManagedElement", zone, "SettingData",
                full(member(wwpn))));
            out.add(new CIMArgument<>("ZoneMembershipSettingData", new CIMDataType("CIM_ZoneMembershipSettingData"),
                full(memberPath(wwpn))));
            return new UnsignedInteger32(0);
        });
    }

    private void setServiceState() {
        try {
            cimom.modify(new CIMInstance(service, new CIMProperty<?>[] {
                new CIMProperty<>("SessionState", CIMDataType.UINT16_T, new UnsignedInteger16(sessionState)) }),
                new String[] { "SessionState" });
        } catch (WBEMException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object arg(CIMArgument<?>[] in, String name) {
        for (CIMArgument<?> a : in) {
            if (a.getName().equalsIgnoreCase(name)) {
                return a.getValue();
            }
        }
        return null;
    }

    private static CIMObjectPath ref(Object value) {
        return value instanceof CIMInstance ? ((CIMInstance) value).getObjectPath() : (CIMObjectPath) value;
    }

    private CIMObjectPath profile(String name, String version) {
        return add("CIM_RegisteredProfile", INTEROP, keys("InstanceID", "SNIA:" + name),
            props("RegisteredName", name, "RegisteredVersion", version, "RegisteredOrganization", new UnsignedInteger16(11)));
    }

    /**
     * The path as the CIMOM answers it, at its host. The fabric and its switches are referred to
     * by their local paths, the elements in them (ports, zoning) by these.
     */
    private CIMObjectPath full(CIMObjectPath path) {
        return new CIMObjectPath(cimom.getScheme(), cimom.getHost(), String.valueOf(cimom.getPort()), NAMESPACE,
            path.getObjectName(), path.getKeys());
    }

    private void conforms(CIMObjectPath profile, CIMObjectPath element) {
        associate("CIM_ElementConformsToProfile", "ConformantStandard", profile, "ManagedElement", element);
    }

    private void associate(String className, String role1, CIMObjectPath ref1, String role2, CIMObjectPath ref2) {
        CIMProperty<?>[] refs = {
            new CIMProperty<>(role1, new CIMDataType(ref1.getObjectName()), ref1, true, false, null),
            new CIMProperty<>(role2, new CIMDataType(ref2.getObjectName()), ref2, true, false, null) };
        cimom.addInstance(new CIMInstance(new CIMObjectPath(className, NAMESPACE), refs));
    }

    private CIMObjectPath add(String className, String namespace, CIMProperty<?>[] keys, CIMProperty<?>[] props) {
        CIMProperty<?>[] all = new CIMProperty<?>[keys.length + props.length];
        System.arraycopy(keys, 0, all, 0, keys.length);
        System.arraycopy(props, 0, all, keys.length, props.length);
        CIMObjectPath path = new CIMObjectPath(className, namespace, keys);
        cimom.addInstance(new CIMInstance(path, all));
        return path;
    }

    private static UnsignedInteger16[] status(int value) {
        return new UnsignedInteger16[] { new UnsignedInteger16(value) };
    }

    private static CIMProperty<?>[] keys(Object... nameValues) {
        CIMProperty<?>[] result = new CIMProperty<?>[nameValues.length / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = new CIMProperty<>((String) nameValues[2 * i], CIMDataType.STRING_T, (String) nameValues[2 * i + 1], true, false, null);
        }
        return result;
    }

    private static CIMProperty<?>[] props(Object... nameValues) {
        CIMProperty<?>[] result = new CIMProperty<?>[nameValues.length / 2];
        for (int i = 0; i < result.length; i++) {
            Object value = nameValues[2 * i + 1];
            CIMDataType type = value instanceof String ? CIMDataType.STRING_T : value instanceof Boolean ? CIMDataType.BOOLEAN_T
                : value instanceof UnsignedInteger16[] ? CIMDataType.UINT16_ARRAY_T : CIMDataType.UINT16_T;
            result[i] = new CIMProperty<>((String) nameValues[2 * i], type, value);
        }
        return result;
    }
}

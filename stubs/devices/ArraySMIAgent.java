/*
 * Stand-in for the SMI-S agent of a disk array (an LSI-style array provider): loads a stand-in
 * CIMOM (org.sblim.cimclient.StandInCIMOM) with the Server profile and its object manager, the
 * Array profile and the elements of one array that the Device server's discovery and array probe
 * read: the array system, its package, product and firmware, its FC ports with their SCSI target
 * endpoints, storage pools made of disk drives (their extents in the primordial pool), the volumes
 * allocated from the pools, and masking views that give a host's initiator access to volumes.
 * The pools' and volumes' sizes, and the views, are computed from what the caller gives.
 */
package devices;

import java.util.List;
import java.util.Map;

import javax.cim.CIMClass;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

import org.sblim.cimclient.StandInCIMOM;

/**
 * The array of name (its WWN) with the FC ports given (port WWNs), in the namespace
 * root/lsiarray13; the profiles in /interop.
 */
public class ArraySMIAgent {

    public static final String INTEROP = "/interop";
    public static final String NAMESPACE = "root/lsiarray13";

    private final StandInCIMOM cimom;
    private final String array;
    private final CIMObjectPath system;
    private final CIMObjectPath primordial;
    private int volumeCount;
    private final List<CIMObjectPath> endpoints = new java.util.ArrayList<>();
    private final Map<String, CIMObjectPath> volumePaths = new java.util.HashMap<>();
    private static final long BLOCK = 512;

    /** @param model the array's model (machine type), as its package and product name it */
    public ArraySMIAgent(StandInCIMOM cimom, String array, String model, List<String> ports) {
        this.cimom = cimom;
        this.array = array;
        String[][] classes = {
            { "CIM_ManagedElement", null }, { "CIM_ManagedSystemElement", "CIM_ManagedElement" },
            { "CIM_LogicalElement", "CIM_ManagedSystemElement" }, { "CIM_System", "CIM_LogicalElement" },
            { "CIM_ComputerSystem", "CIM_System" }, { "LSISSI_StorageSystem", "CIM_ComputerSystem" },
            { "CIM_Service", "CIM_LogicalElement" }, { "CIM_ObjectManager", "CIM_Service" },
            { "CIM_RegisteredProfile", "CIM_ManagedElement" }, { "CIM_RegisteredSubProfile", "CIM_RegisteredProfile" },
            { "CIM_SoftwareIdentity", "CIM_LogicalElement" },
            { "LSISSI_ServerProviderSoftwareIdentity", "CIM_SoftwareIdentity" },
            { "CIM_PhysicalElement", "CIM_ManagedSystemElement" },
            { "CIM_PhysicalPackage", "CIM_PhysicalElement" }, { "CIM_Product", "CIM_ManagedElement" },
            { "CIM_ElementConformsToProfile", null }, { "CIM_SubProfileRequiresProfile", null }, { "CIM_SystemPackaging", null },
            { "CIM_ProductPhysicalComponent", null }, { "CIM_InstalledSoftwareIdentity", null },
            { "CIM_LogicalDevice", "CIM_LogicalElement" }, { "CIM_LogicalPort", "CIM_LogicalDevice" },
            { "CIM_NetworkPort", "CIM_LogicalPort" }, { "CIM_FCPort", "CIM_NetworkPort" }, { "LSISSI_FCPort", "CIM_FCPort" },
            { "CIM_StorageExtent", "CIM_LogicalDevice" }, { "CIM_StorageVolume", "CIM_StorageExtent" },
            { "LSISSI_StorageVolume", "CIM_StorageVolume" }, { "CIM_MediaAccessDevice", "CIM_LogicalDevice" },
            { "CIM_DiskDrive", "CIM_MediaAccessDevice" }, { "LSISSI_DiskDrive", "CIM_DiskDrive" },
            { "CIM_StoragePool", "CIM_LogicalElement" }, { "LSISSI_StoragePool", "CIM_StoragePool" },
            { "CIM_Component", null }, { "CIM_SystemComponent", "CIM_Component" }, { "CIM_SystemDevice", "CIM_SystemComponent" },
            { "CIM_HostedStoragePool", "CIM_SystemComponent" }, { "CIM_ConcreteComponent", "CIM_Component" },
            { "CIM_Dependency", null }, { "CIM_AllocatedFromStoragePool", "CIM_Dependency" },
            { "CIM_MediaPresent", "CIM_Dependency" }, { "CIM_ProtocolController", "CIM_LogicalDevice" },
            { "CIM_SCSIProtocolController", "CIM_ProtocolController" }, { "LSISSI_SCSIProtocolController", "CIM_SCSIProtocolController" },
            { "CIM_Privilege", "CIM_ManagedElement" }, { "CIM_AuthorizedPrivilege", "CIM_Privilege" },
            { "CIM_Identity", "CIM_ManagedElement" }, { "CIM_StorageHardwareID", "CIM_Identity" },
            { "CIM_AuthorizedTarget", null }, { "CIM_AuthorizedSubject", null },
            { "CIM_ProtocolControllerForDevice", "CIM_Dependency" }, { "CIM_ProtocolControllerForUnit", "CIM_ProtocolControllerForDevice" },
            { "CIM_ServiceAccessPoint", "CIM_LogicalElement" }, { "CIM_ProtocolEndpoint", "CIM_ServiceAccessPoint" },
            { "CIM_SCSIProtocolEndpoint", "CIM_ProtocolEndpoint" }, { "CIM_SAPAvailableForElement", null },
            { "CIM_DeviceSAPImplementation", "CIM_Dependency" } };
        for (String[] c : classes) {
            cimom.addClass(new CIMClass(new CIMObjectPath(c[0], NAMESPACE), c[1], null, null, null, false, false));
        }

        CIMObjectPath manager = add("CIM_ObjectManager", INTEROP, keys("SystemCreationClassName", "CIM_ComputerSystem",
            "SystemName", "127.0.0.1", "CreationClassName", "CIM_ObjectManager", "Name", "Stand-in array agent"),
            props("ElementName", "Stand-in array agent", "Description", "Stand-in SMI-S agent of an array", "Version", "1.0"));
        conforms(profile("Server", "1.3.0"), manager);
        add("LSISSI_ServerProviderSoftwareIdentity", INTEROP, keys("InstanceID", "LSI:provider"),
            props("ElementName", "Stand-in array provider", "VersionString", "10.10.0.0", "Manufacturer", "Stand-in"));
        CIMObjectPath arrayProfile = profile("Array", "1.3.0");
        for (String sub : new String[] { "Disk Drive", "FC Target Ports", "Masking and Mapping" }) {
            CIMObjectPath subProfile = add("CIM_RegisteredSubProfile", INTEROP, keys("InstanceID", "SNIA:Array:" + sub),
                props("RegisteredName", sub, "RegisteredVersion", "1.3.0", "RegisteredOrganization", new UnsignedInteger16(11)));
            associate("CIM_SubProfileRequiresProfile", "Antecedent", arrayProfile, "Dependent", subProfile);
        }

        // Every array gets the label array1 here, whatever its name; a real agent reports each
        // array's own label.
        system = add("LSISSI_StorageSystem", NAMESPACE, keys("Name", array, "CreationClassName", "LSISSI_StorageSystem"),
            props("ElementName", "array1", "NameFormat", "NAA", "OperationalStatus", status(2), "Dedicated", status(3),
                "Description", "Stand-in array", "MaxStorageVolumes", 256));
        conforms(arrayProfile, system);
        CIMObjectPath chassis = add("CIM_PhysicalPackage", NAMESPACE, keys("CreationClassName", "CIM_PhysicalPackage", "Tag", array),
            props("ElementName", "array1 enclosure", "Manufacturer", "Stand-in", "Model", model, "SerialNumber", serial()));
        associate("CIM_SystemPackaging", "Antecedent", chassis, "Dependent", system);
        CIMObjectPath product = add("CIM_Product", NAMESPACE, keys("Name", model, "IdentifyingNumber", serial(), "Vendor", "Stand-in",
            "Version", "1.0"), props("ElementName", "Stand-in array " + model));
        associate("CIM_ProductPhysicalComponent", "GroupComponent", product, "PartComponent", chassis);
        // Every array reports the same firmware version here; a real controller reports the
        // firmware it runs.
        CIMObjectPath firmware = add("CIM_SoftwareIdentity", NAMESPACE, keys("InstanceID", array + ":firmware"),
            props("ElementName", "Controller firmware", "VersionString", "10.10.0.0", "Manufacturer", "Stand-in"));
        associate("CIM_InstalledSoftwareIdentity", "System", system, "InstalledSoftware", firmware);
        int i = 0;
        for (String wwpn : ports) {
            // Every port gets the same speed and port type here; a real array reports each port's
            // own.
            CIMObjectPath port = add("LSISSI_FCPort", NAMESPACE, keys("SystemCreationClassName", "LSISSI_StorageSystem",
                "SystemName", array, "CreationClassName", "LSISSI_FCPort", "DeviceID", wwpn),
                props("ElementName", "port" + i, "PermanentAddress", wwpn, "PortNumber", new UnsignedInteger16(i),
                    "OperationalStatus", status(2), "PortType", new UnsignedInteger16(10), "Speed", new UnsignedInteger64("4000000000")));
            associate("CIM_SystemDevice", "GroupComponent", system, "PartComponent", port);
            // the port's SCSI target endpoint, through which the views reach the volumes
            CIMObjectPath endpoint = add("CIM_SCSIProtocolEndpoint", NAMESPACE, keys("SystemCreationClassName", "LSISSI_StorageSystem",
                "SystemName", array, "CreationClassName", "CIM_SCSIProtocolEndpoint", "Name", wwpn),
                props("ProtocolIFType", new UnsignedInteger16(56), "Role", new UnsignedInteger16(3)));
            associate("CIM_DeviceSAPImplementation", "Antecedent", port, "Dependent", endpoint);
            endpoints.add(endpoint);
            i++;
        }
        primordial = add("LSISSI_StoragePool", NAMESPACE, keys("InstanceID", array + ":pool:primordial"),
            props("ElementName", "Unconfigured capacity", "PoolID", "primordial", "Primordial", true,
                "TotalManagedSpace", new UnsignedInteger64("0"), "RemainingManagedSpace", new UnsignedInteger64("0"),
                "OperationalStatus", status(2)));
        associate("CIM_HostedStoragePool", "GroupComponent", system, "PartComponent", primordial);
    }

    /**
     * A pool of the array made of disks (each of the bytes given, their whole space in the
     * primordial pool), holding the volumes given (name to bytes), allocated from its space.
     */
    public ArraySMIAgent pool(String name, int disks, long diskBytes, Map<String, Long> volumes) {
        long total = disks * diskBytes;
        long used = volumes.values().stream().mapToLong(Long::longValue).sum();
        if (used > total) {
            throw new IllegalArgumentException("the volumes of " + name + " exceed its " + total + " bytes");
        }
        CIMObjectPath pool = add("LSISSI_StoragePool", NAMESPACE, keys("InstanceID", array + ":pool:" + name),
            props("ElementName", name, "PoolID", name, "Primordial", false, "TotalManagedSpace", u64(total),
                "RemainingManagedSpace", u64(total - used), "OperationalStatus", status(2)));
        associate("CIM_HostedStoragePool", "GroupComponent", system, "PartComponent", pool);
        associate("CIM_AllocatedFromStoragePool", "Antecedent", primordial, "Dependent", pool, "SpaceConsumed", u64(total));
        for (int d = 0; d < disks; d++) {
            String id = name + "-disk" + d;
            CIMObjectPath drive = add("LSISSI_DiskDrive", NAMESPACE, keys("SystemCreationClassName", "LSISSI_StorageSystem",
                "SystemName", array, "CreationClassName", "LSISSI_DiskDrive", "DeviceID", id),
                props("ElementName", id, "Name", id, "OperationalStatus", status(2)));
            associate("CIM_SystemDevice", "GroupComponent", system, "PartComponent", drive);
            CIMObjectPath extent = add("CIM_StorageExtent", NAMESPACE, keys("SystemCreationClassName", "LSISSI_StorageSystem",
                "SystemName", array, "CreationClassName", "CIM_StorageExtent", "DeviceID", id + "-extent"),
                props("ElementName", id, "BlockSize", u64(BLOCK), "NumberOfBlocks", u64(diskBytes / BLOCK),
                    "ConsumableBlocks", u64(diskBytes / BLOCK), "Primordial", true, "OperationalStatus", status(2)));
            associate("CIM_MediaPresent", "Antecedent", drive, "Dependent", extent);
            associate("CIM_ConcreteComponent", "GroupComponent", primordial, "PartComponent", extent);
        }
        for (Map.Entry<String, Long> v : new java.util.TreeMap<>(volumes).entrySet()) {
            // Volume WWNs here are the array's name with its last characters replaced by the
            // volume's number in hex. A real array assigns its own WWNs. The numbers run across
            // all pools, and within one call in volume-name order: if a 24-character name is
            // followed by volume 26, its last two characters become "1A". An array name shorter
            // than the hex number throws.
            String wwn = volumeName(++volumeCount);
            CIMObjectPath volume = add("LSISSI_StorageVolume", NAMESPACE, keys("SystemCreationClassName", "LSISSI_StorageSystem",
                "SystemName", array, "CreationClassName", "LSISSI_StorageVolume", "DeviceID", wwn),
                props("ElementName", v.getKey(), "Name", wwn, "NameFormat", new UnsignedInteger16(2), "BlockSize", u64(BLOCK),
                    "NumberOfBlocks", u64(v.getValue() / BLOCK), "ConsumableBlocks", u64(v.getValue() / BLOCK),
                    "OperationalStatus", status(2)));
            associate("CIM_SystemDevice", "GroupComponent", system, "PartComponent", volume);
            volumePaths.put(v.getKey(), volume);
            associate("CIM_AllocatedFromStoragePool", "Antecedent", pool, "Dependent", volume, "SpaceConsumed", u64(v.getValue()));
        }
        addSpace(primordial, total, 0);
        return this;
    }

    /**
     * A masking view: the host's initiator port (its WWPN) given access, through the array's
     * ports, to the volumes named, as LUNs 0, 1, ... in their order.
     */
    public ArraySMIAgent view(String host, String initiator, List<String> volumes) {
        CIMObjectPath controller = add("LSISSI_SCSIProtocolController", NAMESPACE, keys("SystemCreationClassName",
            "LSISSI_StorageSystem", "SystemName", array, "CreationClassName", "LSISSI_SCSIProtocolController", "DeviceID",
            array + ":view:" + host), props("ElementName", host, "OperationalStatus", status(2)));
        associate("CIM_SystemDevice", "GroupComponent", system, "PartComponent", controller);
        CIMObjectPath hardwareId = add("CIM_StorageHardwareID", NAMESPACE, keys("InstanceID", array + ":hwid:" + initiator),
            props("StorageID", initiator, "IDType", new UnsignedInteger16(2), "ElementName", host));
        CIMObjectPath privilege = add("CIM_AuthorizedPrivilege", NAMESPACE, keys("InstanceID", array + ":privilege:" + host),
            props("PrivilegeGranted", true, "Activities", new UnsignedInteger16[] { new UnsignedInteger16(5), new UnsignedInteger16(6) }));
        associate("CIM_AuthorizedTarget", "Privilege", privilege, "TargetElement", controller);
        associate("CIM_AuthorizedSubject", "Privilege", privilege, "PrivilegedElement", hardwareId);
        for (CIMObjectPath endpoint : endpoints) {
            associate("CIM_SAPAvailableForElement", "AvailableSAP", endpoint, "ManagedElement", controller);
        }
        for (int lun = 0; lun < volumes.size(); lun++) {
            CIMObjectPath volume = volumePaths.get(volumes.get(lun));
            if (volume == null) {
                throw new IllegalArgumentException("no volume " + volumes.get(lun));
            }
            associate("CIM_ProtocolControllerForUnit", "Antecedent", controller, "Dependent", volume, "DeviceNumber",
                String.format("%04X", lun));
        }
        return this;
    }

    /** The volume's WWN (NAA 6): the array's name with the volume's number in its last digits. */
    private String volumeName(int n) {
        String number = Integer.toHexString(n).toUpperCase();
        return array.substring(0, array.length() - number.length()) + number;
    }

    /** Adds to the total and the remaining space of a pool. */
    private void addSpace(CIMObjectPath pool, long total, long remaining) {
        try {
            CIMInstance p = cimom.get(pool);
            long t = ((UnsignedInteger64) p.getPropertyValue("TotalManagedSpace")).longValue() + total;
            long r = ((UnsignedInteger64) p.getPropertyValue("RemainingManagedSpace")).longValue() + remaining;
            cimom.modify(new CIMInstance(pool, props("TotalManagedSpace", u64(t), "RemainingManagedSpace", u64(r))), null);
        } catch (javax.wbem.WBEMException e) {
            throw new IllegalStateException(e);
        }
    }

    private static UnsignedInteger64 u64(long value) {
        return new UnsignedInteger64(String.valueOf(value));
    }

    /** The serial number of the array: the last digits of its name. */
    private String serial() {
        // A real array reports its own serial number. Here it is the last 10 characters of the
        // name, or the whole name if it is shorter.
        return array.substring(Math.max(0, array.length() - 10));
    }

    private CIMObjectPath profile(String name, String version) {
        return add("CIM_RegisteredProfile", INTEROP, keys("InstanceID", "SNIA:" + name),
            props("RegisteredName", name, "RegisteredVersion", version, "RegisteredOrganization", new UnsignedInteger16(11)));
    }

    private void conforms(CIMObjectPath profile, CIMObjectPath element) {
        associate("CIM_ElementConformsToProfile", "ConformantStandard", profile, "ManagedElement", element);
    }

    /** An association of the two references, with the properties given. */
    private void associate(String className, String role1, CIMObjectPath ref1, String role2, CIMObjectPath ref2, Object... more) {
        CIMProperty<?>[] values = props(more);
        CIMProperty<?>[] all = new CIMProperty<?>[2 + values.length];
        all[0] = new CIMProperty<>(role1, new CIMDataType(ref1.getObjectName()), ref1, true, false, null);
        all[1] = new CIMProperty<>(role2, new CIMDataType(ref2.getObjectName()), ref2, true, false, null);
        System.arraycopy(values, 0, all, 2, values.length);
        cimom.addInstance(new CIMInstance(new CIMObjectPath(className, NAMESPACE), all));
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
                : value instanceof UnsignedInteger16[] ? CIMDataType.UINT16_ARRAY_T : value instanceof UnsignedInteger64
                ? CIMDataType.UINT64_T : value instanceof Integer ? CIMDataType.SINT32_T : CIMDataType.UINT16_T;
            result[i] = new CIMProperty<>((String) nameValues[2 * i], type, value);
        }
        return result;
    }
}

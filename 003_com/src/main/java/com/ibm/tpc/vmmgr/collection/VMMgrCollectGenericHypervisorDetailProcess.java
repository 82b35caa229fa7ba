/*
 * Abstract base for the hypervisor detail process, with static helpers that turn raw HostSystem
 * properties into derived values. convertHostSystemParameters first maps the overall status to a
 * consolidated state and an operational state. It then derives one IP address and converts
 * selected numeric properties to strings. All results are written back into the same container's
 * property map, so the order of calls matters: the state helpers must run while OVERALLSTATUS
 * still holds a ManagedEntityStatus.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.vmware.vim25.ArrayOfHostVirtualNic;
import com.vmware.vim25.HostVirtualNic;
import com.vmware.vim25.ManagedEntityStatus;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class is creating an operation for a property collector to retrieve the
 * attributes of a hypervisor (HostSystem)
 */
public abstract class VMMgrCollectGenericHypervisorDetailProcess extends VMMgrAbstractScannerProcess {

    public static final String PROCESS_COLLECT_HYPERVISOR_DETAIL =
            "PROCESS_COLLECT_HYPERVISOR_DETAIL"; //$NON-NLS-1$

    /**
     * Registers only the process id and the vendor string.
     */
    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
        return new VMMgrDiscoverProcess.RegistrationData[]{ new VMMgrDiscoverProcess.RegistrationData(PROCESS_COLLECT_HYPERVISOR_DETAIL,
                "VMware, Inc.") }; //$NON-NLS-1$
    }

    /**
     * Constructor
     */
    public VMMgrCollectGenericHypervisorDetailProcess() {
        this(PROCESS_COLLECT_HYPERVISOR_DETAIL, false);
    }

    /**
     * Constructor
     */
    public VMMgrCollectGenericHypervisorDetailProcess(
            String pDescription, boolean pIsMainProcess) {
        super(pDescription, pIsMainProcess);
    }

    /**
     * Mutates the given container in place. A null container is skipped by each state and IP
     * helper, but not by the conversion calls below.
     */
    public static void convertHostSystemParameters(HypervisorContainer pHypervisor) {
        calculateConsolidatedState(pHypervisor);
        calculateOperationalState(pHypervisor);
        calculateHypervisorIPAddress(pHypervisor);

        // convert property values to strings
        convertMapValueToString(pHypervisor.getAllProperties(),
                HostSystem.HARDWARE_CPUINFO_HZ.name());
        convertMapValueToString(pHypervisor.getAllProperties(),
                HostSystem.HARDWARE_MEMORYSIZE.name());
        convertMapValueToString(pHypervisor.getAllProperties(),
                HostSystem.CONFIG_CONSOLERESERVATION_SERVICECONSOLERESERVED.name());
        convertMapValueToString(pHypervisor.getAllProperties(),
                HostSystem.RUNTIME_BOOTTIME.name());
        convertMapValueToString(pHypervisor.getAllProperties(),
                HostSystem.HARDWARE_CPUINFO_NUMCPUCORES.name());
        convertMapValueToString(pHypervisor.getAllProperties(),
                HostSystem.CONFIG_CONSOLERESERVATION_UNRESERVED.name());
        convertMapValueToString(pHypervisor.getAllProperties(),
                HostSystem.HARDWARE_CPUINFO_NUMCPUPACKAGES.name());
    }

    // maps the overall status to an operational state code
    protected static void calculateOperationalState(HypervisorContainer pHyperCont) {
        if (pHyperCont != null) {
            ManagedEntityStatus mManagedEntityStatus = (ManagedEntityStatus) pHyperCont
                    .getAllProperties().get(HostSystem.OVERALLSTATUS.name());
            if (mManagedEntityStatus != null) {
                String mState = null;
                if (mManagedEntityStatus.value().equals(ManagedEntityStatus.GREEN.value())) {
                    mState = "4"; //$NON-NLS-1$
                }
                else if (mManagedEntityStatus.value().equals(ManagedEntityStatus.YELLOW.value())) {
                    mState = "8"; //$NON-NLS-1$
                }
                else if (mManagedEntityStatus.value().equals(ManagedEntityStatus.RED.value())) {
                    mState = "64"; //$NON-NLS-1$
                }
                else if (mManagedEntityStatus.value().equals(ManagedEntityStatus.GRAY.value())) {
                    mState = "0"; //$NON-NLS-1$
                }
                if (mState != null) {
                    pHyperCont.getAllProperties().put(HostSystem.OPERATIONAL_STATE.name(), mState);
                }
            }
        }
    }

    // maps the overall status to a consolidated state code
    protected static void calculateConsolidatedState(HypervisorContainer pHyperCont) {
        if (pHyperCont != null) {
            ManagedEntityStatus mManagedEntityStatus = (ManagedEntityStatus) pHyperCont
                    .getAllProperties().get(HostSystem.OVERALLSTATUS.name());
            if (mManagedEntityStatus != null) {
                String mState = null;
                if (mManagedEntityStatus.value().equals(ManagedEntityStatus.GREEN.value())) {
                    mState = "0"; //$NON-NLS-1$
                }
                else if (mManagedEntityStatus.value().equals(ManagedEntityStatus.YELLOW.value())) {
                    mState = "1"; //$NON-NLS-1$
                }
                else if (mManagedEntityStatus.value().equals(ManagedEntityStatus.RED.value())) {
                    mState = "2"; //$NON-NLS-1$
                }
                else if (mManagedEntityStatus.value().equals(ManagedEntityStatus.GRAY.value())) {
                    mState = "-1"; //$NON-NLS-1$
                }
                if (mState != null) {
                    pHyperCont.getAllProperties().put(HostSystem.CONSOLIDATED_STATE.name(), mState);
                }
            }
        }
    }

    /**
     * Prefers a unique console virtual NIC address and falls back to resolving the host name. If
     * neither gives an address, no IP property is added.
     */
    protected static void calculateHypervisorIPAddress(HypervisorContainer pHyperCont) {
        if (pHyperCont != null) {
            String mIP = null;
            // A set is used so that two NICs reporting the same address count as one, which still
            // allows the unique-address case.
            Set mKnownIPAddresses = new HashSet();
            // The console NIC property, when present, holds the vSphere ArrayOfHostVirtualNic
            // type; a missing property leads to an empty address set.
            ArrayOfHostVirtualNic arrayHvNic = (ArrayOfHostVirtualNic) pHyperCont.getAllProperties().get(HostSystem.CONFIG_NETWORK_CONSOLEVNIC.name());
            List listHvNic = arrayHvNic != null ? arrayHvNic.getHostVirtualNic() : null;
            HostVirtualNic[] mHvNic = listHvNic != null
                    ? (HostVirtualNic[]) listHvNic.toArray(new HostVirtualNic[0]) : null;
            if (mHvNic != null && mHvNic.length > 0) {
                for (int i = 0; i < mHvNic.length; i++) {
                    String ip = null;
                    try {
                        // A NIC without a spec or IP entry throws NullPointerException here and is
                        // skipped without affecting the others.
                        ip = mHvNic[i].getSpec().getIp().getIpAddress();
                        mKnownIPAddresses.add(ip);
                    } catch (NullPointerException ex) {
                        // ignore
                    }
                }
            }
            // Exactly one distinct address is used directly. Zero or several addresses fall
            // through to the name lookup.
            if (mKnownIPAddresses.size() == 1) {
                mIP = (String) mKnownIPAddresses.iterator().next();
            }
            else {
                // no unique console address, resolve the host name instead
                String mHostName = (String) pHyperCont.getAllProperties().get(HostSystem.NAME.name());
                try {
                    // Resolves the NAME property through DNS or the hosts file. An unknown host
                    // leaves mIP null, so no property is written.
                    mIP = InetAddress.getByName(mHostName).getHostAddress();
                } catch (UnknownHostException uhe) {
                    // ignore
                }
            }
            if (mIP != null) {
                pHyperCont.addProperty(HostSystem.IP_ADDRESS.name(), mIP);
            }
        }
    }
}

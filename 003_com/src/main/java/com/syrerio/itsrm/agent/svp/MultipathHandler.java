package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.TStorm.agent.multipath.MultipathDMLinux;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathDriver;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDD;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDDAIX;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDDHPUX;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDDLinux;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDDSolaris;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDDWin32;
import com.syrerio.itsrm.TStorm.agent.multipath.WalkTheBus;
import com.syrerio.itsrm.TStorm.agent.multipath.WalkTheBusAIX;
import com.syrerio.itsrm.TStorm.agent.multipath.WalkTheBusHPUX;
import com.syrerio.itsrm.TStorm.agent.multipath.WalkTheBusLinux;
import com.syrerio.itsrm.TStorm.agent.multipath.WalkTheBusSolaris;
import com.syrerio.itsrm.TStorm.agent.multipath.WalkTheBusWin32;
import com.syrerio.itsrm.TStorm.common.Multipath;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.net.Socket;
import java.util.ArrayList;

/**
 * Services IncomingRequests for:
 * <ul>
 * <li>Walk-The-Bus from the TPC Server
 * <li>Policy changes from the TPC Server
 * <li>Multipath state changes from the TPC Server
 * </ul>
 * Following a Walk-The-Bus action this handler will issue a Probe for
 * Collection/Monitoring updates.
 */
public class MultipathHandler implements AgentRequestHandler {

    /**
     * Array containing arguments passed in for all valid Multipath service requests.
     */
    private String[] arguments;
    /**
     * Integer containing the current schedule ID for Walk-The-Bus.
     */
    private int scheduleId;
    /**
     * Integer containing the current multipathSetting value provided by TPC.
     */
    private int multipathSetting;
    /**
     * Multipath object used to store multipath data from Walk-The-Bus and driver
     * policy/state changes.
     */
    private Multipath multipathData;
    /**
     * String array containing devices on which multipath data will be set.
     */
    private String[] devices;
    /**
     * String array containing the current principal WWPNs for a target device used
     * during state changes
     */
    private String[] wwpns;

    /**
     * Handle incoming SVP Multipath related requests.
     *
     * @param request The Request to handle
     * @param response The Response build by the method containing the
     *                 appropriate return code
     * @param connection The Socket connection associated with the incoming request
     */
    public void handle(Request request, Response response, Socket connection) {
        final String methodName="handle()";
        int rc=0;

        // Ensure that our initial response status is good.
        response.status = 0;

        // Trace
        if (TraceLogger.enableTrace)
            TraceLogger.entry(MultipathHandler.class.getName(), methodName, "request, response, connection");

        // Pickup the incoming request data.
        arguments = (String[])request.requestData;

        // Validate all provided arguments.
        rc = validateArgs();

        // Set the response status to indicate the error.
        if (rc != 0) {
            // Return code 8 from validation is reported as status 12; any other non-zero code is
            // reported as status 4.
            if (rc == 8)
                response.status = 12;
            else
                response.status = 4;

            // Nothing to act on when the arguments are not valid.
            if (TraceLogger.enableTrace)
                TraceLogger.exit(getClass().getName(), methodName, rc);
            // The request is abandoned before any driver is created, so none of the fields from an
            // earlier request are acted on.
            return;
        }

        // Drive the multipath action appropriate to the argument.
        if (multipathSetting == 5) {
            // Walk The Bus on this Agent.
            rc = walkTheBus();
        } else if ((multipathSetting == 0) || (multipathSetting == 1)) {
            // LUN Path enable/disable request.
            rc = setMultipathState();
        } else if ((multipathSetting == 2) || (multipathSetting == 3) || (multipathSetting == 4)) {
            // Change multipath policy request.
            rc = setMultipathPolicy();
        }

        // Set the response status to indicate the error.
        if (rc != 0) {
            // The same mapping as for validation applies here: 8 becomes status 12, while a
            // partial failure (4) becomes status 4.
            if (rc == 8)
                response.status = 12;
            else
                response.status = 4;
        }

        // Trace
        if (TraceLogger.enableTrace)
            TraceLogger.exit(getClass().getName(), methodName, rc);
    } // handle()

    /**
     * Method validates that the provided data is legitimate for each type of
     * multipath service request.
     *
     * @return int value representing return code.  0 for success, 8 for Multipath
     * specific failures.
     */
    private int validateArgs() {
        final String methodName="validateArgs()";
        int rc=0;

        // Trace
        if (TraceLogger.enableTrace)
            TraceLogger.entry(getClass().getName(), methodName, "");

        // Empty arguments is always bad.
        if ((arguments == null) || (arguments.length == 0)) {
            rc = 8;

            // Trace
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(1, getClass().getName(), methodName,
                        "No arguments to work with");
                TraceLogger.exit(getClass().getName(), methodName, rc);
            }
            return rc;
        }

        // Setup the multipathSetting value from the arguments.
        multipathSetting = Integer.parseInt(arguments[0]);
        // The setting value picks the action: 5 walks the bus, 0 or 1 change path state, and 2 to
        // 4 change policy. Any other value fails with 8. A non-numeric first argument throws
        // NumberFormatException out of handle().
        if (multipathSetting == 5) {
            // Validation trace.
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, getClass().getName(), methodName,
                        "Walk-The-Bus Action");
        }
        else if ((multipathSetting == 0) || (multipathSetting == 1)) {
            // Setup the devices array and wwpns arrays from the arguments.
            devices = new String[1];
            // A state change needs at least the device argument. With only the setting present,
            // arguments[1] throws ArrayIndexOutOfBoundsException.
            devices[0] = arguments[1];
            // Every argument after the device is a WWPN. Example: arguments {"1","dev","a","b"}
            // gives wwpns of length 2, and only the device gives an empty array.
            wwpns = new String[arguments.length - 2];
            for (int i=2; i<arguments.length; i++)
                wwpns[i-2] = arguments[i];

            // Validation trace.
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, getClass().getName(), methodName,
                        "State Change Action");
        }
        else if ((multipathSetting == 2) || (multipathSetting == 3) || (multipathSetting == 4)) {
            // Setup the devices array from the arguments.
            devices = new String[arguments.length - 1];
            // Every argument after the setting is a device. Example: {"3","d1","d2"} gives devices
            // {"d1","d2"}, and a lone setting gives an empty array.
            for (int i=1; i<arguments.length; i++)
                devices[i-1] = arguments[i];

            // Validation trace.
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, getClass().getName(), methodName,
                        "Policy Change Action");
        }
        else {
            // The multipathSetting argument is unknown.
            rc = 8;

            // Trace
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(1, getClass().getName(), methodName,
                    "Unknown multipathSetting: " + multipathSetting);
        }

        // Trace and return
        if (TraceLogger.enableTrace)
            TraceLogger.exit(getClass().getName(), methodName, rc);
        return rc;
    } // validateArgs()

    /**
     * Method activates the Multipath Driver API that sets a new multipath policy
     * on the provided devices.
     *
     * @return int value representing return code.  0 for success, 8 for Multipath
     * specific failures.
     */
    private int setMultipathPolicy() {
        final String methodName="setMultipathPolicy";
        // The code starts at failure so that a missing driver reports 8 without ever calling
        // setPolicy.
        int rc = 8;
        MultipathDriver multipathDriver;
        ArrayList errorDevices;

        // Trace
        if (TraceLogger.enableTrace)
            TraceLogger.entry(getClass().getName(), methodName, "Policy: " + multipathSetting);

        // Get the driver needed to change the multipath polic devices given.
        multipathDriver = getMultipathDriver();

        // Invoke the Multipath policy change.
        if (multipathDriver != null) {
            rc = multipathDriver.setPolicy(multipathSetting, devices);
        }

        // Save the multipath data.  On failures affecting one or more, but not all
        // paths, a partial Multipath state is returned.
        if (rc == 4) {
            // Return code 4 only comes from a non-null driver, because rc stays 8 when no driver
            // was found. The array size assumes every error device is one of the requested
            // devices. Example: 5 devices with 2 errors gives 3 entries.
            errorDevices = multipathDriver.getErrorDevices();
            String[] returnDevices = new String[devices.length - errorDevices.size()];
            int index = 0;
            for (int i=0; i<devices.length; i++) {
                if (!errorDevices.contains(devices[i])) {
                    returnDevices[index] = devices[i];
                    index++;
                }
            }
            // Only the devices that succeeded are recorded. When rc is 8, multipathData keeps its
            // previous value.
            multipathData = new Multipath(multipathSetting, returnDevices);
        } else if (rc == 0) {
            multipathData = new Multipath(multipathSetting, devices);
        }

        // Trace and return
        if (TraceLogger.enableTrace)
            TraceLogger.exit(getClass().getName(), methodName, rc);
        return rc;
    } // setMultipathPolicy()

    /**
     * Method activates the Multipath Driver API that changes the partner state
     * for the provided LUN Path on a single device.
     *
     * @return int value representing return code.  0 for success, 8 for Multipath
     * specific failures.
     */
    private int setMultipathState() {
        final String methodName="setMultipathState()";
        // The code starts at failure so that a missing driver, which is possible on Linux with no
        // SDD or DM driver, reports 8.
        int rc = 8;
        MultipathDriver multipathDriver;
        ArrayList errorWWPNs;

        // Trace
        if (TraceLogger.enableTrace)
            TraceLogger.entry(getClass().getName(), methodName, "State: " + multipathSetting);

        // Get the driver needed to change the multipath state for the device given.
        multipathDriver = getMultipathDriver();

        // Invoke the Multipath state change.
        if (multipathDriver != null) {
            rc = multipathDriver.setState(multipathSetting, devices[0], wwpns);
        }

        // Save the multipath data.  On failures affecting one or more, but not all
        // paths, a partial Multipath state is returned.
        if (rc == 4) {
            // The array is sized on the assumption that each error WWPN appears in wwpns. Example:
            // 4 WWPNs with 1 error gives 3 retained entries.
            errorWWPNs = multipathDriver.getErrorWWPNs();
            String[] returnWWPNs = new String[wwpns.length - errorWWPNs.size()];
            int index = 0;
            for (int i=0; i<wwpns.length; i++) {
                if (!errorWWPNs.contains(wwpns[i])) {
                    returnWWPNs[index] = wwpns[i];
                    index++;
                }
            }
            // Only the WWPNs whose state change succeeded are recorded for the single device.
            multipathData = new Multipath(multipathSetting, devices[0], returnWWPNs);
        } else if (rc == 0) {
            multipathData = new Multipath(multipathSetting, devices[0], wwpns);
        }

        // Trace and return
        if (TraceLogger.enableTrace)
            TraceLogger.exit(getClass().getName(), methodName, rc);
        return rc;
    } // setMultipathState()

    /**
     * Method activates the a platform specific Walk-The-Bus class that obtains
     * connectivity information for all storage connected to this server.
     *
     * @return int value representing return code.  0 for success, 8 for Multipath
     * specific failures.
     */
    private int walkTheBus() {
        final String methodName="walkTheBus()";
        int rc = 8;
        WalkTheBus walkTheBusClass;
        MultipathDriver multipathDriver;
        String sddVersion;

        // Trace
        if (TraceLogger.enableTrace)
            TraceLogger.entry(getClass().getName(), methodName, "");

        // Select the platform specific walketTheBus class.
        switch (Agent.hardwareID.osType) {

            // Platform is Solaris.
            case 6:
                walkTheBusClass = new WalkTheBusSolaris();
                // Trace
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(3, getClass().getName(), methodName,
                    "WalkTheBusSolaris");
                break;

            // Platform is Windows.
            case 4:
            case 5:
                walkTheBusClass = new WalkTheBusWin32();
                // Trace
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(3, getClass().getName(), methodName,
                    "WalkTheBusWin32");
                break;

            // Platform is Linux.
            case 1:
                walkTheBusClass = new WalkTheBusLinux();
                // Trace
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(3, getClass().getName(), methodName,
                    "WalkTheBusLinux");
                break;

            // Platform is HP-UX
            case 3:
            case 7:
                walkTheBusClass = new WalkTheBusHPUX();
                // Trace
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(3, getClass().getName(), methodName,
                    "WalkTheBusHPUX");
                break;

            // Platform is AIX
            case 2:
                walkTheBusClass = new WalkTheBusAIX();
                // Trace
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(3, getClass().getName(), methodName,
                    "WalkTheBusAIX");
                break;

            // Unknown Platform.
            default:
                // Trace:
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(1, getClass().getName(), methodName,
                        "Unsupported osType: " + Agent.hardwareID.osType);
                    TraceLogger.exit(getClass().getName(), methodName);
                }
                return rc;
        }

        // Get driver data which includes the version info.
        multipathDriver = getMultipathDriver();
        // getMultipathDriver() returns null on Linux when neither SDD nor DM reports a version, so
        // no version is passed in that case.
        sddVersion = (multipathDriver != null) ? multipathDriver.getVersion() : null;

        // Invoke platform specific Walk-The-Bus.
        rc = walkTheBusClass.walkTheBus(scheduleId, sddVersion);

        // Start probe, but only for successful walk-the-bus operations.
        if (rc != 8) {
            issueProbe();

            // Trace
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, getClass().getName(), methodName,
                    "Walk-The-Bus Probe Issued");
            // Set new multipathData.
            multipathData = new Multipath();
        }

        // Trace and return
        if (TraceLogger.enableTrace)
            TraceLogger.exit(getClass().getName(), methodName, rc);
        return rc;
    } // walkTheBus()

    /**
     * Method returns an instance of the appropriate Multipath driver.
     *
     * @return a MultipathDriver instance
     */
    private MultipathDriver getMultipathDriver() {
        final String methodName="getMultipathDriver()";
        MultipathDriver multipathDriver = null;

        // Trace
        if (TraceLogger.enableTrace)
            TraceLogger.entry(getClass().getName(), methodName, "");

        // Select the platform specific Multipath class.
        switch (Agent.hardwareID.osType) {

            // Platform is Solaris.
            case 6:
                multipathDriver = new MultipathSDDSolaris();
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(3, getClass().getName(), methodName,
                    "MultipathSDDSolaris");
                break;

            // Platform is Windows.
            case 4:
            case 5:
                multipathDriver = new MultipathSDDWin32();
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(3, getClass().getName(), methodName,
                    "MultipathSDDWin32");
                break;

            // Platform is Linux.
            case 1:
                // Try first for IBM SDD.
                multipathDriver = new MultipathSDDLinux();
                // A null version means this driver is unavailable, and the code falls back to
                // device mapper.
                String sddVersion = multipathDriver.getVersion();
                // Second, try device mapper if no IBM SDD is available.
                if (sddVersion == null) {
                    multipathDriver = new MultipathDMLinux();
                    sddVersion = multipathDriver.getVersion();
                } else if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, getClass().getName(), methodName,
                    "Found IBM SDD driver " + sddVersion + ", using " + multipathDriver.getClass().getName());
                // No valid multipath driver is found.
                if (sddVersion == null) {
                    // Callers must handle null here; this is the only branch that returns no
                    // driver.
                    multipathDriver = null;
                    // Trace
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, getClass().getName(), methodName,
                        "No usable Multipath driver available.");
                    break;
                } else if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, getClass().getName(), methodName,
                "Found DM Multipath driver " + sddVersion + ", using " + multipathDriver.getClass().getName());
                break;

            // Platform is HP-UX
            case 3:
            case 7:
                multipathDriver = new MultipathSDDHPUX();
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(3, getClass().getName(), methodName,
                    "MultipathSDDHPUX");
                break;

            case 2:
                multipathDriver = new MultipathSDDAIX();
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(3, getClass().getName(), methodName,
                    "MultipathSDDAIX");
                break;

            // Unlike walkTheBus(), an unknown osType still yields a generic driver rather than
            // null.
            default:
                multipathDriver = new MultipathSDD();
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(3, getClass().getName(), methodName,
                        "Unsupported osType: " + Agent.hardwareID.osType);
                break;
        }

        // Trace
        if (TraceLogger.enableTrace)
            TraceLogger.exit(getClass().getName(), methodName);
        return multipathDriver;
    } // getMultipathDriver()

    /**
     * Method builds an InitialProbe Assignable object and then deposits it into
     * the Bread Line for immediate execution.
     *
     */
    private void issueProbe() {
        final String methodName="issueProbe()";
        Assignable task;

        // Trace
        if (TraceLogger.enableTrace)
            TraceLogger.entry(getClass().getName(), methodName, "");

        // Build the Assignable object.
        task = new InitialProbe();
        // Drop it in the Bread Line.
        Agent.breadLine.assign(task);

        // Trace
        if (TraceLogger.enableTrace)
            TraceLogger.exit(getClass().getName(), methodName);
    } // issueProbe()

} // MultipathHandler

/*
 * Builds fixed simulated monitoring data for the performance GUI: hard-coded subsystem and switch
 * id lists, metric threshold tables, alert headers and monitor settings, plus a lookup of
 * collection rules by device type. The list methods create a new array on every call, and the
 * alert-header and monitor methods reuse those lists, so the monitored and alert-definition
 * devices are always subsets of the available lists. The class keeps no state, and all its public
 * methods are static, so they can be called in any order.
 */
package com.ibm.tpc.gui.perf.common.model;

import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.perf.api.collector.IPerfCollectionRules;
import com.ibm.tpc.perf.api.collector.PerfCollRulesBsp;
import com.ibm.tpc.perf.api.collector.PerfCollRulesDs6k;
import com.ibm.tpc.perf.api.collector.PerfCollRulesDs8k;
import com.ibm.tpc.perf.api.collector.PerfCollRulesEss;
import com.ibm.tpc.perf.api.collector.PerfCollRulesFc;
import com.ibm.tpc.perf.api.collector.PerfCollRulesSvc;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.meta.MdThreshold;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.common.PerfMonitor;
import com.syrerio.itsrm.pm.utils.DataUtils;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * This provides functions to simulate test data.
 */
public class MonitorAlertSimulator
{
    /**
     * Private, so the class is used only through its static methods and cannot be instantiated
     * from outside.
     */
    private MonitorAlertSimulator()
    {
    }

    /**
     * Returns a new seven-entry array on each call, so a caller may change it without affecting
     * later calls; each id is built from a fixed string by ConversionUtil.createSubsystemId.
     */
    public static DeviceId[] getSubsystemList()
    {
        DeviceId[] deviceList = new DeviceId[7];

        deviceList[0] = ConversionUtil.createSubsystemId("ESS-2105-22234-IBM");
        deviceList[1] = ConversionUtil.createSubsystemId("ESS-2105-2CA31-IBM");
        deviceList[2] = ConversionUtil.createSubsystemId("ESS-2105-1E450-IBM");
        deviceList[3] = ConversionUtil.createSubsystemId("ESS-2105-78D34-IBM");
        deviceList[4] = ConversionUtil.createSubsystemId("SVC-2145-red7-IBM");
        deviceList[5] = ConversionUtil.createSubsystemId("SVC-2145-blue14-IBM");
        deviceList[6] = ConversionUtil.createSubsystemId("DS8000-2107-FCA2553-IBM");

        return deviceList;
    }

    /**
     * Same pattern as getSubsystemList but for switches: seven switch ids built from fixed hex
     * strings, in a new array on each call.
     */
    public static DeviceId[] getFabricList()
    {
        DeviceId[] deviceList = new DeviceId[7];

        deviceList[0] = ConversionUtil.createSwitchId("50020f2300006070");
        deviceList[1] = ConversionUtil.createSwitchId("50020f2300006071");
        deviceList[2] = ConversionUtil.createSwitchId("50020f2300006072");
        deviceList[3] = ConversionUtil.createSwitchId("50020f2300006073");
        deviceList[4] = ConversionUtil.createSwitchId("50020f2300006074");
        deviceList[5] = ConversionUtil.createSwitchId("50020f2300006075");
        deviceList[6] = ConversionUtil.createSwitchId("50020f2300006076");

        return deviceList;
    }

    /**
     * The two monitored subsystems are entries 0 and 2 of getSubsystemList, so getDiskMonitor's
     * monitored set always lies inside its available set.
     */
    public static DeviceId[] getMonitoredSubsystemList()
    {
        DeviceId[] deviceList = new DeviceId[2];

        deviceList[0] = ConversionUtil.createSubsystemId("ESS-2105-22234-IBM");
        deviceList[1] = ConversionUtil.createSubsystemId("ESS-2105-1E450-IBM");

        return deviceList;
    }

    /**
     * Entries 0 and 2 of getFabricList; getSwitchMonitor uses them as the monitored switches and
     * getSwitchAlertHeader as the alert's device list.
     */
    public static DeviceId[] getMonitoredFabricList()
    {
        DeviceId[] deviceList = new DeviceId[2];

        deviceList[0] = ConversionUtil.createSwitchId("50020f2300006070");
        deviceList[1] = ConversionUtil.createSwitchId("50020f2300006072");

        return deviceList;
    }

    /**
     * Three subsystems, entries 0, 2 and 3 of getSubsystemList, which getDiskAlertHeader turns
     * into the alert's device name list.
     */
    public static DeviceId[] getDevicesInAlertDef()
    {
        DeviceId[] deviceList = new DeviceId[3];

        deviceList[0] = ConversionUtil.createSubsystemId("ESS-2105-22234-IBM");
        deviceList[1] = ConversionUtil.createSubsystemId("ESS-2105-1E450-IBM");
        deviceList[2] = ConversionUtil.createSubsystemId("ESS-2105-78D34-IBM");

        return deviceList;
    }

    public static MdThreshold[] getDiskMdThresholds()
    {
        // Each entry passes its metric name string in both string positions, with fixed numeric
        // fields handed straight to the MdThreshold constructor, so any edit must follow that
        // constructor's parameter order.
        MdThreshold[] thresholds = new MdThreshold[7];

        thresholds[0] = new MdThreshold(1, (short)1, (short)1, 809,
            "PERF_DISK_UTILIZATION_PERCENTAGE", "PERF_DISK_UTILIZATION_PERCENTAGE", (short)0,
            78, (short)1, (short)1, 80, 50, -1, -1, (short)0, (short)80);

        thresholds[1] = new MdThreshold(1, (short)1, (short)2, 809, "PERF_TOTAL_BACKEND_IO_RATE",
            "PERF_TOTAL_BACKEND_IO_RATE", (short)0, 79, (short)1, (short)0, -1, -1, -1, -1, (short)0, (short)80);

        thresholds[2] = new MdThreshold(1, (short)1, (short)3, 840, "PERF_TOTAL_BACKEND_DATA_RATE",
            "PERF_TOTAL_BACKEND_DATA_RATE", (short)0, 80, (short)1, (short)0, -1, -1, -1, -1, (short)0, (short)80);

        thresholds[3] = new MdThreshold(1, (short)1, (short)4, 4, "PERF_OVERALL_BACKEND_RESPONSE_TIME",
            "PERF_OVERALL_BACKEND_RESPONSE_TIME", (short)0, 81, (short)1, (short)0, -1, -1, -1, -1, (short)0, (short)80);

        thresholds[4] = new MdThreshold(1, (short)1, (short)5, 5, "PERF_TOTAL_IO_RATE",
            "PERF_TOTAL_IO_RATE", (short)0, 82, (short)1, (short)0, -1, -1, -1, -1, (short)0, (short)80);

        thresholds[5] = new MdThreshold(1, (short)1, (short)6, 6, "PERF_TOTAL_DATA_RATE",
            "PERF_TOTAL_DATA_RATE", (short)0, 83, (short)1, (short)0, -1, -1, -1, -1, (short)0, (short)80);

        thresholds[6] = new MdThreshold(1, (short)1, (short)4, 4, "PERF_NON_VOLATILE_STORAGE_FULL",
            "PERF_NON_VOLATILE_STORAGE_FULL", (short)0, 84, (short)1, (short)1, 3, 10, -1, -1, (short)0, (short)80);

        return thresholds;
    }

    public static MdThreshold[] getSwitchMdThresholds()
    {
        // Four switch thresholds, built the same way as getDiskMdThresholds.
        MdThreshold[] thresholds = new MdThreshold[4];

        thresholds[0] = new MdThreshold(1, (short)1, (short)1, 857, "PERF_TOTAL_PACKET_RATE",
            "PERF_TOTAL_PACKET_RATE", (short)0, 110, (short)1, (short)1, 80, 50, -1, -1, (short)0, (short)80);

        thresholds[1] = new MdThreshold(1, (short)1, (short)2, 860, "PERF_TOTAL_FRONTEND_DATA_RATE",
            "PERF_TOTAL_FRONTEND_DATA_RATE", (short)0, 87, (short)1, (short)0, -1, -1, -1, -1, (short)0, (short)80);

        thresholds[2] = new MdThreshold(1, (short)1, (short)4, 872, "PERF_ERROR_FRAME_RATE",
            "PERF_ERROR_FRAME_RATE", (short)0, 89, (short)1, (short)0, -1, -1, -1, -1, (short)0, (short)80);

        thresholds[3] = new MdThreshold(1, (short)1, (short)5, 874, "PERF_LINK_FAILURE_RATE",
            "PERF_LINK_FAILURE_RATE", (short)0, 90, (short)1, (short)0, -1, -1, -1, -1, (short)0, (short)80);

        return thresholds;
    }

    /**
     * Fills the caller's AlertHeader in place instead of returning one, and replaces any alert
     * already set with a new AlertDefinition. The device list is made from the three
     * getDevicesInAlertDef ids through DataUtils.constructNameList, and the declared
     * GeneralException reaches the caller.
     */
    public static void getDiskAlertHeader(AlertHeader alertHeader) throws GeneralException
    {
        alertHeader.paDevicesInAlertDef = DataUtils.constructNameList(getDevicesInAlertDef(), (short)-1);

        alertHeader.perfDevType = 1;
        alertHeader.alert = new AlertDefinition();
        alertHeader.alert.aldCondition = 78;
        alertHeader.alert.aldDescription = "This is Fake Data";
        alertHeader.alert.aldEnabled = false;
        alertHeader.alert.aldCreator = "Dana";
        alertHeader.alert.aldThresholdValue = 60;
        alertHeader.alert.aldThresholdValue2 = 20;
        alertHeader.alert.aldThresholdValue3 = 10;
        alertHeader.alert.aldThresholdValue4 = 5;
        alertHeader.alert.aldThresholdType = 2;
        alertHeader.alert.aldType = 20;
    }

    /**
     * Same steps as getDiskAlertHeader but for switches: perfDevType 2, and the two ids from
     * getMonitoredFabricList as the device list.
     */
    public static void getSwitchAlertHeader(AlertHeader alertHeader) throws GeneralException
    {
        alertHeader.paDevicesInAlertDef = DataUtils.constructNameList(getMonitoredFabricList(), (short)-1);

        alertHeader.perfDevType = 2;
        alertHeader.alert = new AlertDefinition();
        alertHeader.alert.aldCondition = 87;
        alertHeader.alert.aldDescription = "This is Fake Data";
        alertHeader.alert.aldEnabled = false;
        alertHeader.alert.aldCreator = "Robin";
        alertHeader.alert.aldThresholdValue = 60;
        alertHeader.alert.aldThresholdValue2 = 20;
        alertHeader.alert.aldThresholdValue3 = 10;
        alertHeader.alert.aldThresholdValue4 = 5;
        alertHeader.alert.aldThresholdType = 2;
        alertHeader.alert.aldType = 25;
    }

    public static PerfMonitor getDiskMonitor(PerfMonitor paMonitor)
    {
    	
    	// Mode 2 returns the caller's own object unchanged, so no simulated devices are added and
    	// later changes to the result also change the argument.
    	if (paMonitor.executionMode== 2)
    	{
    		return paMonitor;
    	}
    	    		
        PerfMonitor monitor = null;
        try {
            // The new monitor takes only executionMode and perfDevType from the input; its other
            // fields come from the simulated lists and fixed values below.
            monitor = new PerfMonitor((short)1);
            monitor.pmAlert = new AlertDefinition();
            monitor.executionMode = paMonitor.executionMode;
            monitor.perfDevType = paMonitor.perfDevType;
            monitor.pmDevicesAvailable = getSubsystemList();
          
            // Mode 1 gets the two monitored subsystems, interval 60, frequency 10, duration 24 and
            // a fresh enabled alert credited to the current GUI user, which replaces the alert
            // created above. Any other mode except 2 gets an empty monitored list, so all seven
            // subsystems remain only available.
            if (monitor.executionMode == 1) {
                monitor.pmMonitoredDevices = getMonitoredSubsystemList();
                monitor.iIntervalLen = 60;
                monitor.iFrequency = 10;
                monitor.iDuration = 24;
                monitor.pmAlert = new AlertDefinition();
                monitor.pmAlert.aldCreator = GuiMain.getUserName();
                monitor.pmAlert.aldEnabled = true;
                monitor.pmAlert.aldThresholdType = 0;
                monitor.pmAlert.aldThresholdValue = 0;
                // -1 is the default script computer
                monitor.pmAlert.aldScriptComputerID = -1;
            } else {
                monitor.pmMonitoredDevices = new DeviceId[0];
            }
            
  
            
        } catch (InvalidParameterException ex) {
            // Only a console message is printed, and the method returns whatever monitor holds,
            // which is null when the PerfMonitor constructor itself threw.
            System.out.println(".......exception!!!......");
        }

        return monitor;
    }

    /**
     * Switch version of getDiskMonitor, using type 2 and the fabric lists. Unlike getDiskMonitor
     * it has no early return for mode 2, so a mode-2 input also gets a new monitor with an empty
     * monitored list.
     */
    public static PerfMonitor getSwitchMonitor(PerfMonitor paMonitor)
    {
        PerfMonitor monitor = null;
        try {
            monitor = new PerfMonitor((short)2);
            monitor.pmAlert = new AlertDefinition();
            monitor.executionMode = paMonitor.executionMode;
            monitor.perfDevType = paMonitor.perfDevType;
            monitor.pmDevicesAvailable = getFabricList();

            // Mode 1 uses the same interval, frequency, duration and alert settings as the disk
            // monitor, with the two monitored switches from getMonitoredFabricList.
            if (monitor.executionMode == 1) {
                monitor.pmMonitoredDevices = getMonitoredFabricList();
                monitor.iIntervalLen = 60;
                monitor.iFrequency = 10;
                monitor.iDuration = 24;
                monitor.pmAlert = new AlertDefinition();
                monitor.pmAlert.aldCreator = GuiMain.getUserName();
                monitor.pmAlert.aldEnabled = true;
                monitor.pmAlert.aldThresholdType = 0;
                monitor.pmAlert.aldThresholdValue = 0;
                // -1 is the default script computer
                monitor.pmAlert.aldScriptComputerID = -1;

            } else {
                monitor.pmMonitoredDevices = new DeviceId[0];
            }
        } catch (InvalidParameterException ex) {
            System.out.println(".......exception!!!......");
        }

        return monitor;
    }
    
    
    // Picks the collection rules matching the device type
    public static  IPerfCollectionRules getPerfCollectionRules( DeviceId did )
    {
    	// Device types 1 to 6 each map to one rules class built from the same DeviceId; for
    	// example, a getDeviceType() of 4 yields PerfCollRulesSvc. Any other type leaves rules
    	// null, so callers must handle a null result, and a null did throws NullPointerException
    	// at the switch.
    	IPerfCollectionRules rules=null;
    	switch (did.getDeviceType() )
    	{   		
    		case 1:
    				rules = new PerfCollRulesEss(did);
    				break;
    		case 2:
    				rules = new PerfCollRulesDs6k(did);
 		            break; 		
    		case 3:
      				rules = new PerfCollRulesDs8k(did);
      				break;
    		case 4:
      				rules = new PerfCollRulesSvc(did);
			        break; 		 			
    		case 5:
      				rules = new PerfCollRulesBsp(did);
    				break; 			        
    		case 6:
      				rules = new PerfCollRulesFc(did);
			        break;
    	}
        return rules; 
    }
    
}

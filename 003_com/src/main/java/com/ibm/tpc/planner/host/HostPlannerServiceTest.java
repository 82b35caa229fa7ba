/*
 * Builds one in-memory PlannerData by hand and runs a single host planning pass over it. The data
 * holds two policies, one subsystem with two volumes, and three hosts with two HBAs each and one
 * port per HBA. Two multipath drivers are each linked to all six HBAs. Every relationship is its
 * own object that points at two entities and is added to the plan next to them. The service is
 * then started, asked for advice with checks bypassed, and stopped, and any exception prints a
 * stack trace and ends the process.
 */
package com.ibm.tpc.planner.host;

import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_HBA;
import com.ibm.tpc.planner.data.spec.Planner_HBA2Host;
import com.ibm.tpc.planner.data.spec.Planner_HBA2MPDriver;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_MultipathDriver;
import com.ibm.tpc.planner.data.spec.Planner_Policy;
import com.ibm.tpc.planner.data.spec.Planner_Port;
import com.ibm.tpc.planner.data.spec.Planner_Port2HBA;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem;

/**
 * This is a test class that gives a simple example of Host Planner Service.
 * The top level object should be PlannerData initialized with hosts, HBAs,
 * ports, multipath drivers and policies. Calling adviseHostPlan after that
 * will generate the driver suggestion for host.
 * (PlannerData has all information about host including multipath driver information.)
 */

public class HostPlannerServiceTest {

	public static void main(String[] args) {
		
		// The property is set before either service object is built, so any lookup of it during
		// construction already sees this base directory.
		System.setProperty("tsnm.baseDir", "c:\\tpcBaseDir");
	    PlannerData plan = new PlannerData();
	    HostPlannerServiceAPI hs=null;
	    // The service is built once before any data is prepared, so a failing constructor ends the
	    // run early; it exits with status 0 even on failure, so the exit code does not signal the
	    // error.
	    try {
   	            hs = new HostPlannerServiceAPI();
	    } catch (Exception e) {
		     e.printStackTrace();
		     System.exit(0);
	    }
	    
	    /**
	     * The policy object for the storage volume
	     */
	    Planner_Policy PlanPolicy = new Planner_Policy(1);
	    // Multipath is enabled with three preferred paths and the redundancy flag is off.
	    PlanPolicy.setDescription("test policy for host planning");
	    PlanPolicy.setMultiPath(true);
	    PlanPolicy.setName("Host Planning policy");
	    PlanPolicy.setPrefPaths(3);
	    PlanPolicy.setRedPath(false);
	    
	    // The second policy sets only a name, a description and RAID level 5, and leaves every
	    // multipath setting at its default.
	    Planner_Policy PlanPolicy1 = new Planner_Policy(2);
	    PlanPolicy1.setDescription("Another policy");
	    PlanPolicy1.setName("Policy1");
	    PlanPolicy1.setRaidLevel(5);
	    
	    // Nothing below links either policy to a volume, subsystem or host, so both are only added
	    // to the plan.
	    plan.add(PlanPolicy);
	    plan.add(PlanPolicy1);
	    
	    /* define the subsystem and its storage volumes */
	    Planner_Subsystem subSys1 = new Planner_Subsystem(1);
	    subSys1.setName("2107.7542431");
	    plan.add(subSys1);
	    
	    // The volume ids 100 and 200 keep these objects apart from the small ids used for the
	    // subsystem, hosts and HBAs.
	    Planner_StorageVolume vol1 = new Planner_StorageVolume(100); // id is 100
	    Planner_StorageVolume vol2 = new Planner_StorageVolume(200); // id is 200
	    
	    /* relationship between Subsystem and StorageVolume shoud be defined */
	    Planner_Volume2Subsystem vol1Sub = new Planner_Volume2Subsystem(vol1,subSys1);
	    Planner_Volume2Subsystem vol2Sub = new Planner_Volume2Subsystem(vol2,subSys1);
	    
	    // Each volume and each link object is added to the plan separately; a link only references
	    // the volumes and subsystem it joins.
	    plan.add(vol1);
	    plan.add(vol2);
	    plan.add(vol1Sub);
	    plan.add(vol2Sub);
	    
	    Planner_Host host1 = new Planner_Host(1);
	    host1.setName("Host1");
	    
	    Planner_Host host2 = new Planner_Host(2);
	    host2.setName("Host2");
	    
	    Planner_Host host3 = new Planner_Host(3);
	    host3.setName("Host3");
	    
	    // All six HBAs share the same type and vendor values, so they differ only by id and by the
	    // WWN of their port.
	    Planner_HBA hba1 = new Planner_HBA(1);
	    hba1.setType((short)1012);
	    hba1.setVendorID((short)5102);
	    // Each HBA gets exactly one port, and every port has a distinct 16-hex-digit WWN.
	    Planner_Port port1 = new Planner_Port(1);
	    port1.setWWN("10000000c92901a4");
	    
	    Planner_HBA hba2 = new Planner_HBA(2);
	    hba2.setType((short)1012);
	    hba2.setVendorID((short)5102);
	    Planner_Port port2 = new Planner_Port(2);
	    port2.setWWN("10000000c93593e3");
	    
	    Planner_HBA hba3 = new Planner_HBA(3);
	    hba3.setType((short)1012);
	    hba3.setVendorID((short)5102);
	    Planner_Port port3 = new Planner_Port(3);
	    port3.setWWN("210000e08B14221b");
	    
	    Planner_HBA hba4 = new Planner_HBA(4);
	    hba4.setType((short)1012);
	    hba4.setVendorID((short)5102);
	    Planner_Port port4 = new Planner_Port(4);
	    port4.setWWN("210000e08b1b36eb");
	    
	    Planner_HBA hba5 = new Planner_HBA(5);
	    hba5.setType((short)1012);
	    hba5.setVendorID((short)5102);
	    Planner_Port port5 = new Planner_Port(5);
	    port5.setWWN("10000000c93ec375");
	    
	    Planner_HBA hba6 = new Planner_HBA(6);
	    hba6.setType((short)1012);
	    hba6.setVendorID((short)5102);
	    Planner_Port port6 = new Planner_Port(6);
	    port6.setWWN("10000000c920db9d");
	    
	    // HBAs are paired per host: host1 has hba1 and hba2, host2 has hba3 and hba4, and host3
	    // has hba5 and hba6.
	    Planner_HBA2Host host1Hba1 = new Planner_HBA2Host(hba1,host1);
	    Planner_Port2HBA port1Hba1 = new Planner_Port2HBA(port1,hba1);
	    
	    Planner_HBA2Host host1Hba2 = new Planner_HBA2Host(hba2,host1);
	    Planner_Port2HBA port2Hba2 = new Planner_Port2HBA(port2,hba2);
	    
	    Planner_HBA2Host host2Hba3 = new Planner_HBA2Host(hba3,host2);
	    Planner_Port2HBA port3Hba3 = new Planner_Port2HBA(port3,hba3);
	    
	    Planner_HBA2Host host2Hba4 = new Planner_HBA2Host(hba4,host2);
	    Planner_Port2HBA port4Hba4 = new Planner_Port2HBA(port4,hba4);
	    
	    Planner_HBA2Host host3Hba5 = new Planner_HBA2Host(hba5,host3);
	    Planner_Port2HBA port5Hba5 = new Planner_Port2HBA(port5,hba5);
	    
	    Planner_HBA2Host host3Hba6 = new Planner_HBA2Host(hba6,host3);
	    Planner_Port2HBA port6Hba6 = new Planner_Port2HBA(port6,hba6);
	    
	    // Driver id 2 reports no multipath support, while driver id 10 reports multipath support
	    // with mode 2.
	    Planner_MultipathDriver mpDriver = new Planner_MultipathDriver(2);
	    mpDriver.setMultipathSupport(false);
	    mpDriver.setName("qla2300");
	    mpDriver.setVersion("1.2.3");
	    Planner_MultipathDriver sdDriver = new Planner_MultipathDriver(10);
	    sdDriver.setMultiPathMode(2);
	    sdDriver.setMultipathSupport(true);
	    sdDriver.setName("Subsystem Device Driver");
	    sdDriver.setVersion("5.2.0");
	    
	    // Every HBA is linked to the driver without multipath support.
	    Planner_HBA2MPDriver hba1Driver = new Planner_HBA2MPDriver(hba1,mpDriver);
	    Planner_HBA2MPDriver hba2Driver = new Planner_HBA2MPDriver(hba2,mpDriver);
	    Planner_HBA2MPDriver hba3Driver = new Planner_HBA2MPDriver(hba3,mpDriver);
	    Planner_HBA2MPDriver hba4Driver = new Planner_HBA2MPDriver(hba4,mpDriver);
	    Planner_HBA2MPDriver hba5Driver = new Planner_HBA2MPDriver(hba5,mpDriver);
	    Planner_HBA2MPDriver hba6Driver = new Planner_HBA2MPDriver(hba6,mpDriver);
	    
	    // Every HBA is also linked to the multipath-capable driver, so each HBA carries two driver
	    // links, one of each kind.
	    Planner_HBA2MPDriver hba1Sd = new Planner_HBA2MPDriver(hba1,sdDriver);
	    Planner_HBA2MPDriver hba2Sd = new Planner_HBA2MPDriver(hba2,sdDriver);
	    Planner_HBA2MPDriver hba3Sd = new Planner_HBA2MPDriver(hba3,sdDriver);
	    Planner_HBA2MPDriver hba4Sd = new Planner_HBA2MPDriver(hba4,sdDriver);
	    Planner_HBA2MPDriver hba5Sd = new Planner_HBA2MPDriver(hba5,sdDriver);
	    Planner_HBA2MPDriver hba6Sd = new Planner_HBA2MPDriver(hba6,sdDriver);
	    
	    
	    // Entities are added before the link objects that refer to them: hosts, HBAs and ports
	    // first, then host and port links, then drivers and driver links.
	    plan.add(host1);
	    plan.add(host2);
	    plan.add(host3);
	    
	    plan.add(hba1);
	    plan.add(hba2);
	    plan.add(hba3);
	    plan.add(hba4);
	    plan.add(hba5);
	    plan.add(hba6);
	    
	    plan.add(port1);
	    plan.add(port2);
	    plan.add(port3);
	    plan.add(port4);
	    plan.add(port5);
	    plan.add(port6);
	    
	    plan.add(host1Hba1);
	    plan.add(host1Hba2);
	    plan.add(host2Hba3);
	    plan.add(host2Hba4);
	    plan.add(host3Hba5);
	    plan.add(host3Hba6);
	    
	    plan.add(port1Hba1);
	    plan.add(port2Hba2);
	    plan.add(port3Hba3);
	    plan.add(port4Hba4);
	    plan.add(port5Hba5);
	    plan.add(port6Hba6);

	    plan.add(mpDriver);
	    plan.add(sdDriver);
	    
	    plan.add(hba1Driver);
	    plan.add(hba2Driver);
	    plan.add(hba3Driver);
	    plan.add(hba4Driver);
	    plan.add(hba5Driver);
	    plan.add(hba6Driver);
	    
	    plan.add(hba1Sd);
	    plan.add(hba2Sd);
	    plan.add(hba3Sd);
	    plan.add(hba4Sd);
	    plan.add(hba5Sd);
	    plan.add(hba6Sd);
	    	    
	    try {
            // A fresh service instance replaces the one built above, which was used only to
            // confirm that construction succeeds.
            hs = new HostPlannerServiceAPI();
	    	// Start, advise and stop run in that order; if advising throws, the catch exits at
	    	// once and StopHostPlan is never reached.
	    	hs.StartHostPlan();
		    // Any return value of the advice call is discarded here, so main does not print or
		    // inspect the plan it produces.
		    hs.adviseHostPlanBypassChecks(plan);
		    hs.StopHostPlan();
	    } catch (Exception e) {
	        // An error during planning also ends the process with status 0.
	        e.printStackTrace();
	        System.exit(0);
        }
	}

}

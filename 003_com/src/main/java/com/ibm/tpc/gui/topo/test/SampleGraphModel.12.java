package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Controller;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphController2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class generates a sample graph model.
 */
public class SampleGraphModel extends GraphModel implements Serializable{
	private GraphFabric.ID fabric0ID = null;
	
	private GraphFabric fabric1 = null;
	private GraphFabric.ID fabric1ID = null;
	
	// for computer group 3
	private GraphSwitch.ID sw1ID = null;
	private Vector sw1FCPortV = new Vector();
	private int sw1FCPortCount = 0;

	private GraphSwitch.ID sw2ID = null;
	private Vector sw2FCPortV = new Vector();
	/**
	 * sw2FCPortCount: like sw1FCPortCount, one port of sw2FCPortV is consumed per computer, so 7
	 * calls need 7 ports.
	 */
	private int sw2FCPortCount = 0;

	private Vector subsystem1Volume0V = new Vector();
	/**
	 * subsystem1Volume0Count: advanced once per computer, on the j == 0 disk, so
	 * subsystem1Volume0V needs at least 7 volumes for group 3.
	 */
	private int subsystem1Volume0Count = 0;
	
	private Vector subsystem2Volume0V = new Vector();
	/**
	 * subsystem2Volume0Count: advanced once per computer, on the j == 1 disk, so
	 * subsystem2Volume0V needs at least 7 volumes for group 3.
	 */
	private int subsystem2Volume0Count = 0;
	
	private Vector computerGroup3V = new Vector();

	/**
	 * Keyed by the computer-side FCPort ID; each value is the hop from that port to its switch
	 * port. Group 3 adds two entries per computer, 14 in all.
	 */
	private Hashtable initiatorHopH = new Hashtable();
	
	/**
	 * generate the computer group 3. 7 computers.
	 */
	private void generateComputerGroup3() {
		for(int i = 0; i < 7; i++) {
			String computerIDStr = "computer" + generateComputerID();
			GraphComputer computer = new GraphComputer(computerIDStr);

			GraphComputer.ID computerID = (GraphComputer.ID)(computer.getEntityID());
			
			computer.setDisplayName("blade" + i + ".lab.example");
			computer.setOperationalStatus(new Integer(0));
			computer.setOSType("Windows2000");
			computer.setOSVersion("Adv4");
			
			// Indices 2 and 5 are critical and 4 is warning. The sw1 link and the first switch
			// fabric link use the same pattern, so the computer status matches its sw1 path.
			if(i == 2 || i == 5) {
				computer.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);

			} else if(i == 4) {
				computer.setHealthStatus(GraphModelConstant.STATUS_WARNING);

			} else {
				computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				
			}
			
			computer.setHostname("blade" + i + ".lab.example");
			computer.setIPAddress("203.0.113." + i);
			computer.setGUID("tivoli-blade-" + i);
			computer.setAgentsInstalled("{data}");
			computer.setUDP1("B3-251");
			computer.setUDP2("Dana");
			// UDP3 labels the scenario each blade shows: 0 two fabrics, 2 a broken switch port, 4
			// a slow switch port, 5 a bad HBA. The status settings below follow the same indices.
			if(i == 0) {
				computer.setUDP3("Two Fabrics");

			} else if(i == 2) {
				computer.setUDP3("Broken Switch FCPort");

			} else if(i == 4) {
				computer.setUDP3("Slow Switch FCPort");

			} else if(i == 5) {
				computer.setUDP3("Bad HBA");

			}
			
			computer.setIsHypervisor(Boolean.FALSE);
			computer.setIsVirtual(Boolean.FALSE);

			// For selective connectivity, find the resources that will link to computers.
			Vector fabricIDV = new Vector();
			
			// put computer into model
			put(computer);
			computerGroup3V.add(computer);
			
			// GraphFabric2Computer
			GraphFabric2Computer fabric_computer = new GraphFabric2Computer(fabric0ID.getID() + "+" +
						computerID.getID());
			fabric_computer.setFabricID(fabric0ID);
			fabric_computer.setComputerID(computerID);
			fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			// put GraphFabric2Computer into model
			put(fabric_computer);
			// fabricIDV is filled here but not read later in this method.
			fabricIDV.add(fabric0ID);
			
			// GraphFabric2Computer
			fabric_computer = new GraphFabric2Computer(fabric1.getEntityID().getID() + "+" +
						computerID.getID());
			fabric_computer.setFabricID(fabric1ID);
			fabric_computer.setComputerID(computerID);
			fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			// put GraphFabric2Computer into model
			put(fabric_computer);
			fabricIDV.add(fabric1ID);

			// GraphSwitch2Computer
			GraphSwitch2Computer sw_computer = new GraphSwitch2Computer(sw1ID.getID() + "+" +
						computerID.getID());
			sw_computer.setSwitchID(sw1ID);
			sw_computer.setComputerID(computerID);

			if(i == 2 || i == 5) {
				sw_computer.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);

			} else if(i == 4) {
				sw_computer.setHealthStatus(GraphModelConstant.STATUS_WARNING);

			} else {
				sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				
			}
			
			// put GraphSwitch2Computer into model
			put(sw_computer);
			
			// GraphSwitch2Computer
			sw_computer = new GraphSwitch2Computer(sw2ID.getID() + "+" +
						computerID.getID());
			sw_computer.setSwitchID(sw2ID);
			sw_computer.setComputerID(computerID);
			sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

			// put GraphSwitch2Computer into model
			put(sw_computer);

			Hashtable fcportIDVH = new Hashtable();
			// These record the two controllers built below. Disks later attach only to
			// controllerID1.
			GraphController.ID controllerID1 = null;
			GraphController.ID controllerID2 = null;

			// then, let's generate the hba, controller attached to each computer
			// first, let's generate a hba
			String hbawwn = generateWWN();
			GraphHBA hba = new GraphHBA(hbawwn);
			GraphHBA.ID hbaID = (GraphHBA.ID)(hba.getEntityID());
			hba.setDisplayName(hbawwn); 
			hba.setWWN(hbawwn);
			hba.setSerialNumber("HBA" + i);
			hba.setModel("QLA2302");
			// Index 5 is the bad-HBA case, so its HBA, both FCPorts, both switch links, disks and
			// volume links are marked critical.
			if(i == 5) {
				hba.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
				
			} else {
				hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

			}
			
			// put hba into model
			put(hba);

			GraphComputer2HBA computer_hba = new GraphComputer2HBA(computerID.getID() + "+" +
						hbaID.getID());
			computer_hba.setComputerID(computerID);
			computer_hba.setHBAID(hbaID);
			computer_hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

			// let's put computer_hba into model
			put(computer_hba);
		
			// ok, let's generate a controller now
			for(int j = 0; j < 1; j++) {
				String controllerWWN = generateWWN(); 
				GraphController controller = new GraphController(controllerWWN);
				GraphController.ID controllerID = (GraphController.ID)(controller.getEntityID());
				controller.setDisplayName(controllerWWN);
				controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				// let's put controller into model
				put(controller);

				controllerID1 = controllerID;
				
				GraphComputer2Controller computer_controller = new GraphComputer2Controller(
							computerID.getID() + "+" + controllerID.getID());
				computer_controller.setComputerID(computerID);
				computer_controller.setControllerID(controllerID);
				
				// let's put computer_controller into model
				put(computer_controller);

				Vector fcportIDV = new Vector();
				// Maps the controller to its FCPort IDs so the disk loop below can find the ports
				// through controllerID1.
				fcportIDVH.put(controllerID, fcportIDV);

				// ok, let's generate a fcport now
				String wwn = generateWWN();
				GraphFCPort fcport = new GraphFCPort(wwn);
				GraphFCPort.ID fcportID = (GraphFCPort.ID)(fcport.getEntityID());
				fcport.setDisplayName(wwn);
				fcport.setName(wwn);
				
				if(i == 5) { 
					fcport.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
					
				} else {
					fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

				}
				
				// let's put fcport into model
				put(fcport);
				
				fcportIDV.add(fcportID);

				GraphSwitch.ID swID = null;
				GraphFCPort.ID swPortID = null;
				swID = sw1ID;
				// Takes the next unused sw1 port. The cursor is never reset, so each computer gets
				// its own switch port.
				swPortID = (GraphFCPort.ID)((GraphFCPort)sw1FCPortV.get(sw1FCPortCount)).getEntityID();
				
				sw1FCPortCount++;
				
				// The link ID is the switch port ID, then "+", then the computer port ID, so each
				// link is unique per port pair.
				GraphFCPort2FCPort fcport2fcport = new
							GraphFCPort2FCPort(swPortID.getID() + "+" + fcportID.getID());
				GraphFCPort2FCPort.ID fcport2fcportID = 
							(GraphFCPort2FCPort.ID)(fcport2fcport.getEntityID());
				fcport2fcport.setFCPort1ID(swPortID);
				fcport2fcport.setFCPort2ID(fcportID);

				// The sw1 side link repeats the computer status: critical for 2 and 5, warning for
				// 4.
				if(i == 2 || i == 5) {
					fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
					
				} else if(i == 4) {
					fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_WARNING);

				} else {
					fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

				}
			
				// put fcport2fcport into model
				put(fcport2fcport);

				// The hop uses the FCPort2FCPort ID as its own ID and copies that link's health,
				// so it must be built after the status is set.
				GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
				
				// The display name reads from the computer port to the switch port, matching the
				// from and to fields below.
				hop.setDisplayName("hop(" + fcportID.getID() + "->" + swPortID.getID() + ")");
				hop.setHealthStatus(fcport2fcport.getHealthStatus());
				hop.setFromParentID(computerID);
				hop.setFromEntityID(fcportID);
				hop.setLinkID(fcport2fcportID);
				hop.setToParentID(swID);
				hop.setToEntityID(swPortID);
				
				// With one port per controller, this adds one hop per controller: two per
				// computer, 14 for the group.
				initiatorHopH.put(fcportID, hop);
				
				// then, let's link controller to fcport
				for(int k = 0; k < fcportIDV.size(); k++) {
					GraphFCPort.ID fcportID1 = (GraphFCPort.ID)fcportIDV.elementAt(k);
					GraphController2FCPort controller2fcport = new GraphController2FCPort(
							controllerID.getID() + "+" + fcportID1.getID());
					controller2fcport.setControllerID(controllerID);
					controller2fcport.setFCPortID(fcportID1);
					
					// put GraphController2FCPort into model
					put(controller2fcport);
					
					// GraphComputer2FCPort
					GraphComputer2FCPort computer_fcport = new GraphComputer2FCPort(
								computerID.getID() + "+" + fcportID1.getID());
					computer_fcport.setComputerID(computerID);
					computer_fcport.setFCPortID(fcportID1);
					
					computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					
					// put GraphComputer2FCPort into model
					put(computer_fcport);

					// GraphHBA2FCPort
					GraphHBA2FCPort hba_fcport = new GraphHBA2FCPort(
								hbaID.getID() + "+" + fcportID1.getID());
					hba_fcport.setHBAID(hbaID);
					hba_fcport.setFCPortID(fcportID1);
					hba_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

					// put GraphHBA2FCPort into model
					put(hba_fcport);
				}
			}
				
		
			// This is the second controller, linked through sw2. Its switch link is critical only
			// for index 5, so indices 2 and 4 keep a normal second path.
			for(int j = 0; j < 1; j++) {
				String controllerWWN = generateWWN(); 
				GraphController controller = new GraphController(controllerWWN);
				GraphController.ID controllerID = (GraphController.ID)(controller.getEntityID());
				controller.setDisplayName(controllerWWN);
				controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				// let's put controller into model
				put(controller);

				controllerID2 = controllerID;
				
				GraphComputer2Controller computer_controller = new GraphComputer2Controller(
							computerID.getID() + "+" + controllerID.getID());
				computer_controller.setComputerID(computerID);
				computer_controller.setControllerID(controllerID);
				
				// let's put computer_controller into model
				put(computer_controller);

				Vector fcportIDV = new Vector();
				fcportIDVH.put(controllerID, fcportIDV);

				// ok, let's generate a fcport now
				String wwn = generateWWN();
				GraphFCPort fcport = new GraphFCPort(wwn);
				GraphFCPort.ID fcportID = (GraphFCPort.ID)(fcport.getEntityID());
				fcport.setDisplayName(wwn);
				fcport.setName(wwn);
				
				if(i == 5) { 
					fcport.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
					
				} else {
					fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

				}
				
				// let's put fcport into model
				put(fcport);
				
				fcportIDV.add(fcportID);

				GraphSwitch.ID swID = null;
				GraphFCPort.ID swPortID = null;

				swID = sw2ID;
				// Takes the next unused sw2 port; it runs once per computer, like the sw1 cursor.
				swPortID = (GraphFCPort.ID)((GraphFCPort)sw2FCPortV.get(sw2FCPortCount)).getEntityID();

				sw2FCPortCount++;
				
				GraphFCPort2FCPort fcport2fcport = new
							GraphFCPort2FCPort(swPortID.getID() + "+" + fcportID.getID());
				GraphFCPort2FCPort.ID fcport2fcportID = 
							(GraphFCPort2FCPort.ID)(fcport2fcport.getEntityID());
				fcport2fcport.setFCPort1ID(swPortID);
				fcport2fcport.setFCPort2ID(fcportID);

				if(i == 5) { 
					fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
					
				} else {
					fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

				}
				
				// put fcport2fcport into model
				put(fcport2fcport);

				GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
				
				hop.setDisplayName("hop(" + fcportID.getID() + "->" + swPortID.getID() + ")");
				hop.setHealthStatus(fcport2fcport.getHealthStatus());
				hop.setFromParentID(computerID);
				hop.setFromEntityID(fcportID);
				hop.setLinkID(fcport2fcportID);
				hop.setToParentID(swID);
				hop.setToEntityID(swPortID);
				
				initiatorHopH.put(fcportID, hop);

				// then, let's link controller to fcport
				for(int k = 0; k < fcportIDV.size(); k++) {
					GraphFCPort.ID fcportID1 = (GraphFCPort.ID)fcportIDV.elementAt(k);
					GraphController2FCPort controller2fcport = new GraphController2FCPort(
							controllerID.getID() + "+" + fcportID1.getID());
					controller2fcport.setControllerID(controllerID);
					controller2fcport.setFCPortID(fcportID1);
					
					// put GraphController2FCPort into model
					put(controller2fcport);
					
					// GraphComputer2FCPort
					GraphComputer2FCPort computer_fcport = new GraphComputer2FCPort(
								computerID.getID() + "+" + fcportID1.getID());
					computer_fcport.setComputerID(computerID);
					computer_fcport.setFCPortID(fcportID1);
					
					computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					
					// put GraphComputer2FCPort into model
					put(computer_fcport);

					// GraphHBA2FCPort
					GraphHBA2FCPort hba_fcport = new GraphHBA2FCPort(
								hbaID.getID() + "+" + fcportID1.getID());
					hba_fcport.setHBAID(hbaID);
					hba_fcport.setFCPortID(fcportID1);
					hba_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

					// put GraphHBA2FCPort into model
					put(hba_fcport);
				}
			}
				
			// Generate disks and volumes for this computer
			for(int j = 0; j < 2; j++) {
				GraphVolume.ID volumeID = null;

				// find a volume 
				if(j == 0) {
					volumeID = (GraphVolume.ID)(
								(GraphVolume)subsystem1Volume0V.get(subsystem1Volume0Count)
								).getEntityID();
				
					subsystem1Volume0Count++;
				} else {
					volumeID = (GraphVolume.ID)(
								(GraphVolume)subsystem2Volume0V.get(subsystem2Volume0Count)
								).getEntityID();

					subsystem2Volume0Count++;
				}
				
				// let's generate a disk first.
				String diskIDStr = "disk" + generateDiskID();
				GraphDisk disk = new GraphDisk(diskIDStr);
				GraphDisk.ID diskID = (GraphDisk.ID)(
							disk.getEntityID());

				// The display name repeats per computer ("disk0", "disk1"); the unique ID comes
				// from generateDiskID.
				disk.setDisplayName("disk" + String.valueOf(j));
				disk.setAdapterID(new Integer(4));
				disk.setBusID(new Integer(2));
				disk.setTargetID(new Integer(0));
				// The LUN equals j, so the two disks sit at LUN 0 and 1 on the same adapter 4, bus
				// 2, target 0.
				disk.setLunID(new Integer(j));
			
				if(i == 5) { 
					disk.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
					
				} else {
					disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

				}
				
				// let's put disk into model
				put(disk);
				
				// then, let's link disk to the first controller
				GraphController.ID controllerID = controllerID1;

				GraphController2Disk controller2disk = new GraphController2Disk(
							controllerID.getID() + "+" + diskID.getID());
				controller2disk.setControllerID(controllerID);
				controller2disk.setDiskID(diskID);

				// let's put controller2disk into model
				put(controller2disk);

				// The controller was registered in fcportIDVH above; if disks used a controller
				// without an entry, get() would return null and size() would throw.
				Vector fcportIDV = (Vector)fcportIDVH.get(controllerID);
				
				// then, let's link disk to fcport. 
				for(int k = 0; k < fcportIDV.size(); k++) {
					GraphFCPort.ID fcportID1 = (GraphFCPort.ID)fcportIDV.elementAt(k);
					GraphDisk2FCPort disk2fcport = new GraphDisk2FCPort(
								diskID.getID() + "+" + fcportID1.getID());
					disk2fcport.setDiskID(diskID);
					disk2fcport.setFCPortID(fcportID1);
					disk2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					
					// let's put disk2fcport into model
					put(disk2fcport);
				}

				// let's link disk to volume
				GraphVolume2Disk volume2disk = new GraphVolume2Disk(
							volumeID.getID() + "+" + diskID.getID());
				
				volume2disk.setVolumeID(volumeID);
				volume2disk.setDiskID(diskID);
				if(i == 5) {
					volume2disk.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
					
				} else {
					volume2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

				}
			
				// let's put volume2disk into model
				put(volume2disk);
				
				// let's link computer to disk
				GraphComputer2Disk computer2disk = new GraphComputer2Disk(
							computerID.getID() + "+" + diskID.getID());
				computer2disk.setComputerID(computerID);
				computer2disk.setDiskID(diskID);

				computer2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

				// let's put computer2disk into model
				put(computer2disk);

				// let's link computer to volume
				GraphComputer2Volume computer2volume = new GraphComputer2Volume(
							computerID.getID() + "+" + volumeID.getID());
				computer2volume.setComputerID(computerID);
				computer2volume.setVolumeID(volumeID);
				if(i == 5) {
					computer2volume.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
					
				} else {
					computer2volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

				}
			
				// let's put computer2volume into model
				put(computer2volume);

				// let's generate datapath topology 
				generateDataPath(diskID, volumeID);
			}
			
		}
	}
}

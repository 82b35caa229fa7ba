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
 * Test graph model that fills the base model with a sample topology of computers, HBAs,
 * controllers, FC ports, disks and volumes, plus the links between them, each given a fixed health
 * status.
 */
public class SampleGraphModel
    extends GraphModel
    implements Serializable
{


	private GraphFabric.ID fabric0ID;

	private GraphSwitch.ID sw0ID;
	private Vector         sw0FCPortV       = new Vector();
	private int            sw0FCPortCount   = 0;

	private GraphSwitch.ID sw1ID;
	private Vector         sw1FCPortV       = new Vector();
	private int            sw1FCPortCount   = 0;

	private Vector subsystem0Volume1V    = new Vector();
	private int    subsystem0Volume1Count = 0;

	private Vector computerGroup1V = new Vector();

	private Hashtable     initiatorHopH = new Hashtable();

	private int diskCount = 0;

	/**
	 * Builds six computers. fabric0ID, sw0ID and sw1ID must be set first, because every computer
	 * is linked to them. sw0FCPortV and sw1FCPortV must each hold at least six switch ports, and
	 * subsystem0Volume1V at least twelve volumes. These are consumed in order through the shared
	 * counters, so calling this twice keeps advancing the same counters.
	 */
	private void generateComputerGroup1()
	{
		// The index i sets every health status below. 0 is warning (with a warning fabric, sw0 and
		// sw0 port link), 1 is critical, 2 and 3 are missing (propagated to their links), 4 is
		// unknown and 5 is normal.
		for(int i=0 ; i<6 ; i++){
			// computer
			String computerIDStr = "computer" + generateComputerID();
			GraphComputer computer = new GraphComputer(computerIDStr);
			GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
			computer.setDisplayName("host"+i+".example");
			computer.setOperationalStatus(new Integer(0));
			computer.setOSType("Windows2000");
			computer.setOSVersion("Adv4");
			computer.setHostname("host"+i+".example");
			computer.setIPAddress("203.0.113."+i);
			computer.setGUID("tivoli-score-"+i);
			computer.setAgentsInstalled("{data}");
			computer.setUDP1("B2-225");
			computer.setUDP2("Jordan");
			if(i==0)computer.setUDP3("Slow Switch FCPort");
			else if(i==1)computer.setUDP3("Faulty Memory");
			else if(i==2 || i==3)computer.setUDP3("Offline Computer");
			computer.setIsHypervisor(Boolean.FALSE);
			computer.setIsVirtual(Boolean.FALSE);
			if(i==0)computer.setHealthStatus(GraphModelConstant.STATUS_WARNING);
			else if(i==1)computer.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
			else if(i==2 || i==3)computer.setHealthStatus(GraphModelConstant.STATUS_MISSING);
			else if(i==4)computer.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
			else computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			Vector fabricIDV = new Vector();
			put(computer);
			computerGroup1V.add(computer);

			// link fabric->computer
			GraphFabric2Computer fabric_computer = new GraphFabric2Computer(fabric0ID.getID()+"+"+computerID.getID());
			fabric_computer.setFabricID(fabric0ID);
			fabric_computer.setComputerID(computerID);
			if(i==0)fabric_computer.setHealthStatus(GraphModelConstant.STATUS_WARNING);
			else if(i==2 || i==3)fabric_computer.setHealthStatus(GraphModelConstant.STATUS_MISSING);
			else fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(fabric_computer);
			fabricIDV.add(fabric0ID);

			// link switch0->computer
			GraphSwitch2Computer sw_computer = new GraphSwitch2Computer(sw0ID.getID()+"+"+computerID.getID());
			sw_computer.setSwitchID(sw0ID);
			sw_computer.setComputerID(computerID);
			if(i==0)sw_computer.setHealthStatus(GraphModelConstant.STATUS_WARNING);
			else if(i==2 || i==3)sw_computer.setHealthStatus(GraphModelConstant.STATUS_MISSING);
			else sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(sw_computer);

			// link switch1->computer
			sw_computer = new GraphSwitch2Computer(sw1ID.getID()+"+"+computerID.getID());
			sw_computer.setSwitchID(sw1ID);
			sw_computer.setComputerID(computerID);
			// Unlike the sw0 link, the sw1 link stays normal for computer 0.
			if(i==0)sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			else if(i==2 || i==3)sw_computer.setHealthStatus(GraphModelConstant.STATUS_MISSING);
			else sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(sw_computer);

			// Maps each controller ID to its FC port ID list, so the disk loops can find the ports
			// behind the controller they attach to.
			Hashtable fcportIDVH = new Hashtable();
			GraphController.ID controllerID1 = null;
			{
				// hba
				String hbawwn = generateWWN();
				GraphHBA hba = new GraphHBA(hbawwn);
				GraphHBA.ID hbaID = (GraphHBA.ID)hba.getEntityID();
				hba.setDisplayName(hbawwn);
				hba.setWWN(hbawwn);
				if(i==2 || i==3)hba.setHealthStatus(GraphModelConstant.STATUS_MISSING);
				else hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				hba.setVendor("qlogic");
				hba.setModel("qla2300");
				hba.setSerialNumber("serial# 12345");
				hba.setFirmwareVersion("firmware 123");
				hba.setDriverName("driver name abc");
				hba.setDriverVersion("driver 1.3");
				hba.setAPIVersion("api 1.2");
				put(hba);

				// link computer->hba
				GraphComputer2HBA computer_hba = new GraphComputer2HBA(computerID.getID()+"+"+hbaID.getID());
				computer_hba.setComputerID(computerID);
				computer_hba.setHBAID(hbaID);
				if(i==2 || i==3)computer_hba.setHealthStatus(GraphModelConstant.STATUS_MISSING);
				else computer_hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(computer_hba);

				// controller
				String controllerWWN = generateWWN();
				GraphController controller = new GraphController(controllerWWN);
				GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
				controller.setDisplayName(controllerWWN);
				controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(controller);
				controllerID1 = controllerID;

				// link controller->computer
				GraphComputer2Controller computer_controller = new GraphComputer2Controller(computerID.getID()+"+"+controllerID.getID());
				computer_controller.setComputerID(computerID);
				computer_controller.setControllerID(controllerID);
				put(computer_controller);

				// fcport
				Vector fcportIDV = new Vector();
				// The list is registered before it is filled. The two port blocks below add to the
				// same Vector instance that the map holds.
				fcportIDVH.put(controllerID,fcportIDV);

				{
					String wwn = generateWWN();
					GraphFCPort fcport = new GraphFCPort(wwn);
					GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
					fcport.setDisplayName(wwn);
					fcport.setName(wwn);
					if(i==2 || i==3)fcport.setHealthStatus(GraphModelConstant.STATUS_MISSING);
					else fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(fcport);
					fcportIDV.add(fcportID);

					// link switch0->fcport
					GraphSwitch.ID swID = sw0ID;
					// Takes the next unused sw0 port. Each computer uses exactly one, so six
					// computers need ports 0 to 5, and a shorter vector makes get throw.
					GraphFCPort.ID swPortID = (GraphFCPort.ID)((GraphFCPort)sw0FCPortV.get(sw0FCPortCount)).getEntityID();
					sw0FCPortCount++;

					GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(swPortID.getID()+"+"+fcportID.getID());
					GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)fcport2fcport.getEntityID();
					fcport2fcport.setFCPort1ID(swPortID);
					fcport2fcport.setFCPort2ID(fcportID);
					if(i==0)fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_WARNING);
					else if(i==2 || i==3)fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_MISSING);
					else fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(fcport2fcport);

					// dp hop
					GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
					hop.setDisplayName("hop("+fcportID.getID()+"->"+swPortID.getID()+")");
					hop.setHealthStatus(fcport2fcport.getHealthStatus());
					hop.setFromParentID(computerID);
					hop.setFromEntityID(fcportID);
					hop.setLinkID(fcport2fcportID);
					hop.setToParentID(swID);
					hop.setToEntityID(swPortID);
					// Keyed by the computer-side port, so each initiator port maps to exactly one
					// hop.
					initiatorHopH.put(fcportID,hop);
				}

				{
					String wwn = generateWWN();
					GraphFCPort fcport = new GraphFCPort(wwn);
					GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
					fcport.setDisplayName(wwn);
					fcport.setName(wwn);
					if(i==2 || i==3)fcport.setHealthStatus(GraphModelConstant.STATUS_MISSING);
					else fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(fcport);
					fcportIDV.add(fcportID);

					// link switch1->fcport
					GraphSwitch.ID swID = sw1ID;
					// Same rule as sw0: one sw1 port per computer, taken in order.
					GraphFCPort.ID swPortID = (GraphFCPort.ID)((GraphFCPort)sw1FCPortV.get(sw1FCPortCount)).getEntityID();
					sw1FCPortCount++;

					GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(swPortID.getID()+"+"+fcportID.getID());
					GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)fcport2fcport.getEntityID();
					fcport2fcport.setFCPort1ID(swPortID);
					fcport2fcport.setFCPort2ID(fcportID);
					// This link has no warning case; only computers 2 and 3 differ from normal.
					if(i==2 || i==3)fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_MISSING);
					else fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(fcport2fcport);

					// dp hop
					GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
					hop.setDisplayName("hop("+fcportID.getID()+"->"+swPortID.getID()+")");
					hop.setHealthStatus(fcport2fcport.getHealthStatus());
					hop.setFromParentID(computerID);
					hop.setFromEntityID(fcportID);
					hop.setLinkID(fcport2fcportID);
					hop.setToParentID(swID);
					hop.setToEntityID(swPortID);
					initiatorHopH.put(fcportID,hop);
				}

				// link controller->fcport, computer->fcport, hba->fcport
				for(int k=0; k<fcportIDV.size() ; k++){
					GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);

					GraphController2FCPort controller2fcport = new GraphController2FCPort(controllerID.getID()+"+"+fcportID.getID());
					controller2fcport.setControllerID(controllerID);
					controller2fcport.setFCPortID(fcportID);
					put(controller2fcport);

					GraphComputer2FCPort computer_fcport = new GraphComputer2FCPort(computerID.getID()+"+"+fcportID.getID());
					computer_fcport.setComputerID(computerID);
					computer_fcport.setFCPortID(fcportID);
					computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(computer_fcport);

					GraphHBA2FCPort hba_fcport = new GraphHBA2FCPort(hbaID.getID()+"+"+fcportID.getID());
					hba_fcport.setHBAID(hbaID);
					hba_fcport.setFCPortID(fcportID);
					hba_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(hba_fcport);
				}

			}

			GraphController.ID controllerID2 = null;
			{
				// controller
				{
					// Every computer builds this second controller from the same fixed string
					// "SCSI" rather than a generated WWN.
					String controllerWWN = "SCSI";
					GraphController controller = new GraphController(controllerWWN);
					GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
					controller.setDisplayName(controllerWWN);
					controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(controller);
					controllerID2 = controllerID;
				}

				// link controller->computer
				GraphComputer2Controller computer_controller = new GraphComputer2Controller(computerID.getID()+"+"+controllerID2.getID());
				computer_controller.setComputerID(computerID);
				computer_controller.setControllerID(controllerID2);
				put(computer_controller);

				// fcport
				Vector fcportIDV = new Vector();
				// This controller gets an empty port list, so its disks get no disk-to-port links.
				fcportIDVH.put(controllerID2,fcportIDV);
			}

			// disk numbering restarts for each computer
			int diskCount = 0;

			// disks backed by subsystem volumes; even computers stop after the first disk
			for(int j=0 ; j<3 && (i%2!=0 || j!=1) ; j++){
				// Each volume disk takes the next volume in order. More computers or disks than
				// volumes makes get throw.
				GraphVolume.ID volumeID = (GraphVolume.ID)((GraphVolume)subsystem0Volume1V.get(subsystem0Volume1Count)).getEntityID();
				subsystem0Volume1Count++;

				{
					String diskIDStr = "disk"+generateDiskID();
					GraphDisk disk = new GraphDisk(diskIDStr);
					GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
					disk.setDisplayName("disk"+diskCount);
					// Adapter 3 marks volume-backed disks and adapter 4 marks local disks. The
					// target ID is the loop index j within each group.
					disk.setAdapterID(new Integer(3));
					disk.setBusID(new Integer(0));
					disk.setTargetID(new Integer(j));
					disk.setLunID(new Integer(0));
					if(i==2||i==3) disk.setHealthStatus(GraphModelConstant.STATUS_MISSING);
					else disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(disk);
					// Incremented per disk so the local disks below continue the numbering. For
					// odd i, for example, they become disk3 and disk4.
					diskCount++;

					// link controller->disk
					GraphController.ID controllerID = controllerID1;
					GraphController2Disk controller2disk = new GraphController2Disk(controllerID.getID()+"+"+diskID.getID());
					controller2disk.setControllerID(controllerID);
					controller2disk.setDiskID(diskID);
					put(controller2disk);

					// This lookup cannot return null here, because controllerID1 was registered in
					// fcportIDVH above.
					Vector fcportIDV = (Vector)fcportIDVH.get(controllerID);
					for(int k=0; k<fcportIDV.size() ; k++){
						GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);
						GraphDisk2FCPort disk2fcport = new GraphDisk2FCPort(diskID.getID()+"+"+fcportID.getID());
						disk2fcport.setDiskID(diskID);
						disk2fcport.setFCPortID(fcportID);
						disk2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
						put(disk2fcport);
					}

					// link volume->disk
					GraphVolume2Disk volume2disk = new GraphVolume2Disk(volumeID.getID()+"+"+diskID.getID());
					volume2disk.setVolumeID(volumeID);
					volume2disk.setDiskID(diskID);
					if(i==2||i==3) volume2disk.setHealthStatus(GraphModelConstant.STATUS_MISSING);
					else volume2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(volume2disk);

					// link computer disk
					GraphComputer2Disk computer2disk = new GraphComputer2Disk(computerID.getID()+"+"+diskID.getID());
					computer2disk.setComputerID(computerID);
					computer2disk.setDiskID(diskID);
					computer2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(computer2disk);

					// link computer volume
					GraphComputer2Volume computer2volume = new GraphComputer2Volume(computerID.getID()+"+"+volumeID.getID());
					computer2volume.setComputerID(computerID);
					computer2volume.setVolumeID(volumeID);
					if(i==2||i==3) computer2volume.setHealthStatus(GraphModelConstant.STATUS_MISSING);
					else computer2volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(computer2volume);

					// dp
					generateDataPath(diskID,volumeID);
				}
			}

			// disk
			for(int j=0 ; j<2 ; j++){
				String diskIDStr = "disk"+generateDiskID();
				GraphDisk disk = new GraphDisk(diskIDStr);
				GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
				disk.setDisplayName("disk"+diskCount);
				disk.setAdapterID(new Integer(4));
				disk.setBusID(new Integer(0));
				disk.setTargetID(new Integer(j));
				disk.setLunID(new Integer(0));
				disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				disk.setVendor("Hitachi");
				disk.setModel("Ultra320");
				// 603979776 bytes is 576 * 1048576, or 576 MiB.
				disk.setCapacity(new Long(603979776L));

				put(disk);
				diskCount++;

				// link controller->disk
				GraphController.ID controllerID = controllerID2;
				GraphController2Disk controller2disk = new GraphController2Disk(controllerID.getID()+"+"+diskID.getID());
				controller2disk.setControllerID(controllerID);
				controller2disk.setDiskID(diskID);
				put(controller2disk);

				// link computer disk
				GraphComputer2Disk computer2disk = new GraphComputer2Disk(computerID.getID()+"+"+diskID.getID());
				computer2disk.setComputerID(computerID);
				computer2disk.setDiskID(diskID);
				computer2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(computer2disk);
			}
		}
	}

}

package com.ibm.tpc.gui.topo.test;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VirtualComputer;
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
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class SampleGraphModel extends GraphModel
     implements Serializable
{
    private GraphFabric fabric0;

    private GraphFabric.ID fabric0ID;

    private GraphFabric.ID fabric1ID;

    private GraphSwitch.ID sw0ID;

    /**
     * Ports of switch 0, handed out in order; sw0FCPortCount is the index of the next free one.
     */
    private Vector sw0FCPortV = new Vector();

    private int sw0FCPortCount = 0;

    private GraphSwitch.ID sw1ID;

    private Vector sw1FCPortV = new Vector();

    private int sw1FCPortCount = 0;

    /**
     * Volumes handed out in order to physical disks; subsystem0Volume1Count is the index of the
     * next free one.
     */
    private Vector subsystem0Volume1V = new Vector();

    private int subsystem0Volume1Count = 0;

    // (fcport->hop) hash of the hops between initiator and fabric switch.
    private Hashtable initiatorHopH = new Hashtable();

    /**
     * Running count of physical disks created across calls.
     */
    private int diskCount = 0;

    /**
     * Builds one hypervisor with one HBA and two ports, each cabled to a different switch. It also
     * builds two local SCSI controllers and five virtual servers with their disks. It relies on
     * fabric0, the switch port vectors and the volume vector being filled beforehand.
     */
    private void generateComputerGroup7()
    {
        String computerIDStr = "computer"+generateComputerID();
        GraphComputer computer = new GraphComputer(computerIDStr);
        GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
        computer.setDisplayName("h2");
        computer.setOperationalStatus(new Integer(0));
        computer.setOSType("VMware ESX");
        computer.setOSVersion("2.5");
        computer.setHostname(computer.getDisplayName());
        computer.setIPAddress("203.0.113.1");
        computer.setGUID("tivoli-isolated-3");
        computer.setAgentsInstalled("{data}");
        computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        computer.setUDP2("Some error condition?");
        computer.setIsHypervisor(Boolean.TRUE);
        computer.setIsVirtual(Boolean.FALSE);
        Vector fabricIDV = new Vector();
        put(computer);
        // computer and computerID are reassigned for every virtual server below. hyper and hyperID
        // keep the hypervisor so later links still point to it.
        GraphComputer hyper = computer;
        GraphComputer.ID hyperID = computerID;

        // Hyper-computer to fabric
        GraphFabric2Computer fabric_computer = new GraphFabric2Computer(fabric0.getEntityID().getID()+"+"+hyperID.getID());
        fabric_computer.setFabricID(fabric0ID);
        fabric_computer.setComputerID(hyperID);
        fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fabric_computer);
        fabricIDV.add(fabric1ID);

        // Hyper-computer to switch
        GraphSwitch2Computer sw_computer = new GraphSwitch2Computer(sw0ID.getID()+"+"+hyperID.getID());
        sw_computer.setSwitchID(sw0ID);
        sw_computer.setComputerID(hyperID);
        sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(sw_computer);
        sw_computer = new GraphSwitch2Computer(sw1ID.getID()+"+"+hyperID.getID());
        sw_computer.setSwitchID(sw1ID);
        sw_computer.setComputerID(hyperID);
        sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(sw_computer);

        Hashtable fcportIDVH = new Hashtable();

        // HBA1
        GraphController.ID controllerID1 = null;
        {
            String hbawwn = generateWWN();
            GraphHBA hba = new GraphHBA(hbawwn);
            GraphHBA.ID hbaID = (GraphHBA.ID)hba.getEntityID();
            hba.setDisplayName(hbawwn);
            hba.setWWN(hbawwn);
            hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            hba.setVendor("qlogic");
            hba.setModel("qla2300");
            hba.setSerialNumber("serial# 12345");
            hba.setFirmwareVersion("firmware 123");
            hba.setDriverName("driver name abc");
            hba.setDriverVersion("driver 1.3");
            hba.setAPIVersion("api 1.2");
            put(hba);
            GraphComputer2HBA computer_hba = new GraphComputer2HBA(hyperID.getID()+"+"+hbaID.getID());
            computer_hba.setComputerID(hyperID);
            computer_hba.setHBAID(hbaID);
            computer_hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(computer_hba);

            // controller 0
            {
                String controllerWWN = generateWWN();
                GraphController controller = new GraphController(controllerWWN);
                GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
                controller.setDisplayName(controllerWWN);
                controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(controller);
                controllerID1 = controllerID;

                Vector fcportIDV = new Vector();
                // Each controller maps to its own port list. Later code reads the list back by
                // controller ID, so the entry must be added before any disk lookup.
                fcportIDVH.put(controllerID,fcportIDV);

                // controller port 0
                {
                    String wwn = generateWWN();
                    GraphFCPort fcport = new GraphFCPort(wwn);
                    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
                    fcport.setDisplayName(wwn);
                    fcport.setName(wwn);
                    fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(fcport);
                    fcportIDV.add(fcportID);

                    // next free switch0 port->controller.0.port0
                    GraphSwitch.ID swID = sw0ID;
                    // Takes the next unused port of switch 0 and advances the cursor, so each call
                    // of this method uses one more switch 0 port. sw0FCPortV must already hold at
                    // least sw0FCPortCount+1 ports, or get throws ArrayIndexOutOfBoundsException.
                    GraphFCPort.ID swPortID = (GraphFCPort.ID) ((GraphFCPort)sw0FCPortV.get(sw0FCPortCount)).getEntityID();
                    sw0FCPortCount++;
                    GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(swPortID.getID()+"+"+fcportID.getID());
                    GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)fcport2fcport.getEntityID();
                    fcport2fcport.setFCPort1ID(swPortID);
                    fcport2fcport.setFCPort2ID(fcportID);
                    fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(fcport2fcport);

                    // create hop between initiator to fabric switch
                    GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
                    hop.setDisplayName("hop("+fcportID.getID()+"->"+swPortID.getID()+")");
                    hop.setHealthStatus(fcport2fcport.getHealthStatus());
                    // At this point computerID still refers to the hypervisor, because the
                    // virtual-server loop has not reassigned it yet. Moving this block after that
                    // loop would make a VM the hop's parent.
                    hop.setFromParentID(computerID);
                    hop.setFromEntityID(fcportID);
                    hop.setLinkID(fcport2fcportID);
                    hop.setToParentID(swPortID);
                    hop.setToEntityID(swID);
                    // The hop is keyed by the initiator port ID. A second hop stored for the same
                    // port would replace the first.
                    initiatorHopH.put(fcportID,hop);
                }

                // controller port 1
                {
                    String wwn = generateWWN();
                    GraphFCPort fcport = new GraphFCPort(wwn);
                    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
                    fcport.setDisplayName(wwn);
                    fcport.setName(wwn);
                    fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(fcport);
                    fcportIDV.add(fcportID);

                    // next free switch1 port->controller.0.port1
                    GraphSwitch.ID swID = sw1ID;
                    // Same cursor rule for switch 1: sw1FCPortV must hold more entries than
                    // sw1FCPortCount, and each call of this method uses one port from it.
                    GraphFCPort.ID swPortID = (GraphFCPort.ID) ((GraphFCPort)sw1FCPortV.get(sw1FCPortCount)).getEntityID();
                    sw1FCPortCount++;
                    GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(swPortID.getID()+"+"+fcportID.getID());
                    GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)fcport2fcport.getEntityID();
                    fcport2fcport.setFCPort1ID(swPortID);
                    fcport2fcport.setFCPort2ID(fcportID);
                    fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(fcport2fcport);

                    // create hop between initiator to fabric switch
                    GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
                    hop.setDisplayName("hop("+fcportID.getID()+"->"+swPortID.getID()+")");
                    hop.setHealthStatus(fcport2fcport.getHealthStatus());
                    hop.setFromParentID(computerID);
                    hop.setFromEntityID(fcportID);
                    hop.setLinkID(fcport2fcportID);
                    hop.setToParentID(swPortID);
                    hop.setToEntityID(swID);
                    initiatorHopH.put(fcportID,hop);
                }

                // controller port->controller, computer and hba
                for (int k = 0; k < fcportIDV.size(); k++)
                {
                    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);

                    // controller->controller.port
                    GraphController2FCPort controller2fcport = new GraphController2FCPort(controllerID.getID()+"+"+fcportID.getID());
                    controller2fcport.setControllerID(controllerID);
                    controller2fcport.setFCPortID(fcportID);
                    put(controller2fcport);

                    // computer->controller.port
                    GraphComputer2FCPort computer_fcport = new GraphComputer2FCPort(computerID.getID()+"+"+fcportID.getID());
                    computer_fcport.setComputerID(computerID);
                    computer_fcport.setFCPortID(fcportID);
                    computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(computer_fcport);

                    // hba->hba.port
                    GraphHBA2FCPort hba_fcport = new GraphHBA2FCPort(hbaID.getID()+"+"+fcportID.getID());
                    hba_fcport.setHBAID(hbaID);
                    hba_fcport.setFCPortID(fcportID);
                    hba_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(hba_fcport);
                }
            }
        }
        // END HBA1

        // SCSI controller 2
        GraphController.ID controllerID2 = null;
        {
            String controllerIDStr0 = "SCSI";
            GraphController controller = new GraphController(controllerIDStr0);
            GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
            controller.setDisplayName(controllerIDStr0);
            controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(controller);
            controllerID2 = controllerID;

            Vector fcportIDV0 = new Vector();
            // This controller gets an empty port list. A lookup by its ID then returns an empty
            // Vector, not null, and loops over it do nothing.
            fcportIDVH.put(controllerID,fcportIDV0);
        }

        // Virtual SCSI controller
        GraphController.ID virtualControllerID = null;
        {
            String controllerIDStr0 = "Virtual-SCSI";
            GraphController controller = new GraphController(controllerIDStr0);
            GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
            controller.setDisplayName(controllerIDStr0);
            controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(controller);
            virtualControllerID = controllerID;

            Vector fcportIDV0 = new Vector();
            // Same as above: an empty list, so a port lookup for the virtual controller never
            // returns null.
            fcportIDVH.put(controllerID,fcportIDV0);
        }

        // virtual servers
        for (int i = 0; i < 5; i++)
        {
            computerIDStr = "computer"+generateComputerID();
            computer = new GraphComputer(computerIDStr);
            computerID = (GraphComputer.ID)computer.getEntityID();
            computer.setDisplayName("h2-vm"+i);
            // The parent label ties each VM to the hypervisor by display name, not by ID.
            computer.setParentLabel(hyper.getDisplayName());
            computer.setOperationalStatus(new Integer(0));
            computer.setOSType("WinXP");
            computer.setOSVersion("SP2");
            computer.setHostname(computer.getDisplayName());
            computer.setIPAddress("203.0.113.2"+i);
            computer.setGUID("tivoli-isolated-"+i);
            computer.setAgentsInstalled("{data}");
            computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            computer.setUDP2("WSPO");
            computer.setIsHypervisor(Boolean.FALSE);
            computer.setIsVirtual(Boolean.TRUE);
            put(computer);
            GraphComputer2VirtualComputer computer2vcomputer = new GraphComputer2VirtualComputer(hyperID.getID()+"+"+computerID.getID());
            computer2vcomputer.setComputerID(hyperID);
            computer2vcomputer.setVirtualComputerID(computerID);
            computer2vcomputer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(computer2vcomputer);
        
            for (int j = 0; j < 3; j++)
            {
                String phyDiskName = "vm"+i+"-disk";
                // Each physical disk takes the next unused volume, so one call uses 5 VMs x 3
                // disks = 15 volumes. subsystem0Volume1V needs at least subsystem0Volume1Count+15
                // entries, or get throws.
                GraphVolume.ID volumeID = (GraphVolume.ID) ((GraphVolume)subsystem0Volume1V.get(subsystem0Volume1Count)).getEntityID();
                subsystem0Volume1Count++;
                String diskIDStr = "disk"+generateDiskID();
                GraphDisk phyDisk = new GraphDisk(diskIDStr);
                GraphDisk.ID phyDiskID = (GraphDisk.ID)phyDisk.getEntityID();
                // Display names repeat across calls, for example "vm0-disk0". Entity IDs come from
                // generateDiskID, so they stay unique.
                phyDisk.setDisplayName(phyDiskName+j);
                phyDisk.setAdapterID(new Integer(3));
                phyDisk.setBusID(new Integer(0));
                // The target ID follows j while adapter, bus and LUN stay fixed. This keeps the
                // three disks of one VM at distinct addresses on adapter 3.
                phyDisk.setTargetID(new Integer(j));
                phyDisk.setLunID(new Integer(0));
                phyDisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(phyDisk);
                // diskCount counts only the 15 physical disks made in this loop. Virtual disks and
                // the local disks below are not counted.
                diskCount++;

                GraphController.ID controllerID = controllerID1;

                GraphController2Disk controller2disk = new GraphController2Disk(controllerID.getID()+"+"+phyDiskID.getID());
                controller2disk.setControllerID(controllerID);
                controller2disk.setDiskID(phyDiskID);
                put(controller2disk);

                // Physical VM disks always attach to controllerID1. That is the HBA-backed
                // controller whose list was filled with the two switch-facing ports, so every disk
                // gets one link to each port.
                Vector fcportIDV = (Vector)fcportIDVH.get(controllerID);

                for (int k = 0; k < fcportIDV.size(); k++)
                {
                    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);
                    GraphDisk2FCPort disk2fcport = new GraphDisk2FCPort(phyDiskID.getID()+"+"+fcportID.getID());
                    disk2fcport.setDiskID(phyDiskID);
                    disk2fcport.setFCPortID(fcportID);
                    disk2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(disk2fcport);
                }

                GraphVolume2Disk volume2disk = new GraphVolume2Disk(volumeID.getID()+"+"+phyDiskID.getID());
                volume2disk.setVolumeID(volumeID);
                volume2disk.setDiskID(phyDiskID);
                volume2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(volume2disk);
                GraphComputer2Disk computer2disk = new GraphComputer2Disk(hyperID.getID()+"+"+phyDiskID.getID());
                computer2disk.setComputerID(hyperID);
                computer2disk.setDiskID(phyDiskID);
                computer2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(computer2disk);
                GraphComputer2Volume computer2volume = new GraphComputer2Volume(hyperID.getID()+"+"+volumeID.getID());
                computer2volume.setComputerID(hyperID);
                computer2volume.setVolumeID(volumeID);
                computer2volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(computer2volume);
                // Called once per physical disk, after the disk, its volume and their links have
                // been put into the model.
                generateDataPath(phyDiskID,volumeID);

                String diskName = "vm"+i+"-vmdisk";
                String vmDiskIDStr = "disk"+generateDiskID();
                GraphVMDisk vmDisk = new GraphVMDisk(vmDiskIDStr);
                GraphVMDisk.ID vmDiskID = (GraphVMDisk.ID)vmDisk.getEntityID();
                vmDisk.setDisplayName(diskName+j);
                // 32212254720 bytes = 30 x 1073741824, i.e. 30 GiB per VM disk.
                vmDisk.setCapacity(new Long(32212254720L));
                vmDisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                vmDisk.setHypervisor(hyper.getDisplayName());
                vmDisk.setFileName(diskName);
                put(vmDisk);
                GraphVMDisk2Disk vmDisk2disk = new GraphVMDisk2Disk(vmDiskID.getID()+"+"+phyDiskID.getID());
                vmDisk2disk.setVMDiskID(vmDiskID);
                vmDisk2disk.setDiskID(phyDiskID);
                vmDisk2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(vmDisk2disk);
                GraphComputer2VMDisk computer2vmdisk = new GraphComputer2VMDisk(computerID.getID()+"+"+phyDiskID.getID());
                computer2vmdisk.setComputerID(computerID);
                computer2vmdisk.setVMDiskID(vmDiskID);
                computer2vmdisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(computer2vmdisk);

                // Each VM disk is split into 2 virtual disks on adapter 4. Target IDs 0 and 1 come
                // from k.
                for (int k = 0; k < 2; k++)
                {
                    String vDiskName = "vm"+i+"-vdisk";
                    String vdiskIDStr = "disk"+generateDiskID();
                    GraphDisk vDisk = new GraphDisk(vdiskIDStr);
                    GraphDisk.ID vDiskID = (GraphDisk.ID) vDisk.getEntityID();
                    vDisk.setDisplayName(vDiskName+k);
                    vDisk.setAdapterID(new Integer(4));
                    vDisk.setBusID(new Integer(0));
                    vDisk.setTargetID(new Integer(k));
                    vDisk.setLunID(new Integer(0));
                    vDisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(vDisk);

                    // Virtual disks attach to the virtual SCSI controller, whose port list is
                    // empty, so no disk-to-port links are made for them.
                    GraphController.ID vcontrollerID = virtualControllerID;

                    GraphController2Disk vcontroller2vdisk = new GraphController2Disk(vcontrollerID.getID()+"+"+vDiskID.getID());
                    vcontroller2vdisk.setControllerID(vcontrollerID);
                    vcontroller2vdisk.setDiskID(vDiskID);
                    put(vcontroller2vdisk);

                    // Virtual disks belong to the VM (computerID), while physical disks above
                    // belong to the hypervisor (hyperID).
                    GraphComputer2Disk vcomputer2vdisk = new GraphComputer2Disk(computerID.getID()+"+"+vDiskID.getID());
                    vcomputer2vdisk.setComputerID(computerID);
                    vcomputer2vdisk.setDiskID(vDiskID);
                    vcomputer2vdisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(vcomputer2vdisk);

                    GraphVMDisk2Disk vmdisk2vdisk = new GraphVMDisk2Disk(vmDiskID.getID()+"+"+vDiskID.getID());
                    vmdisk2vdisk.setVMDiskID(vmDiskID);
                    vmdisk2vdisk.setDiskID(vDiskID);
                    put(vmdisk2vdisk);
                }
            }
        }

        // disks
        for (int j = 0; j < 2; j++)
        {
            String diskIDStr = "h3-disk"+generateDiskID();
            GraphDisk disk = new GraphDisk(diskIDStr);
            GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
            disk.setDisplayName("h3-disk"+j);
            disk.setAdapterID(new Integer(4));
            disk.setBusID(new Integer(0));
            disk.setTargetID(new Integer(j));
            disk.setLunID(new Integer(0));
            disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            disk.setVendor("Hitachi");
            disk.setModel("Ultra320");
            // 603979776 bytes = 576 x 1048576, i.e. 576 MiB.
            disk.setCapacity(new Long(603979776L));
            put(disk);

            // These disks go to controllerID2, which has no ports, so no disk-to-port links are
            // needed.
            GraphController.ID controllerID = controllerID2;

            GraphController2Disk controller2disk = new GraphController2Disk(controllerID.getID()+"+"+diskID.getID());
            controller2disk.setControllerID(controllerID);
            controller2disk.setDiskID(diskID);
            put(controller2disk);
            GraphComputer2Disk computer2disk = new GraphComputer2Disk(hyperID.getID()+"+"+diskID.getID());
            computer2disk.setComputerID(hyperID);
            computer2disk.setDiskID(diskID);
            computer2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(computer2disk);
        }
    }
}

package com.ibm.tpc.gui.topo.test;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Controller;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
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
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class SampleGraphModel extends GraphModel implements Serializable{

    private GraphFabric fabric0;
    private GraphFabric.ID fabric0ID;

    private GraphSwitch.ID sw0ID;

    private Vector sw0FCPortV = new Vector();
    private int sw0FCPortCount = 0;

    private Vector subsystem0Volume0V = new Vector();
    private int subsystem0Volume0Count = 0;

     private Vector computerGroup0V = new Vector();

     private Hashtable initiatorHopH = new Hashtable();

	
	/**
	 * Builds three computers, each with one controller, one FC port cabled to switch 0, and two
	 * disks backed by volumes. The method relies on fabric0, fabric0ID, sw0ID, sw0FCPortV and
	 * subsystem0Volume0V being filled first, and it is not idempotent because it advances both
	 * shared counters.
	 */
	private void generateComputerGroup0()
	{
	    
		GraphComputer computer = null;
		GraphComputer.ID computerID = null;
		Vector fabricIDV = null;
		
		for(int i=0; i < 3; i++){

           // The display name and host name use the loop index, but the entity ID comes from
           // generateComputerID(). Repeating the call therefore does not clash on IDs, even though
           // it does repeat display names.
           String computerIDStr = new StringBuffer().append("computer").append(generateComputerID()).toString();
           computer = new GraphComputer(computerIDStr);
           computerID = (GraphComputer.ID)computer.getEntityID();

           computer.setDisplayName(new StringBuffer().append("node").append(i).toString());
           computer.setOperationalStatus(new Integer(0));
           computer.setOSType("MacOS");
           computer.setOSVersion("10");
           computer.setHostname(new StringBuffer().append("node").append(i).append(".lab.example").toString());
           computer.setIPAddress(new StringBuffer().append("203.0.113.").append(i).toString());
           computer.setGUID(new StringBuffer().append("tivoli-node-").append(i).toString());

           // Computer 0 is the degraded example. It is the only one with both agents, a warning
           // status and the "Bad Volume" tag, and its disks and disk or volume links are marked
           // critical below.
           if(i==0)
               computer.setAgentsInstalled("{data,device}");
           else
               computer.setAgentsInstalled("{data}");

           if(i==0)
               computer.setHealthStatus(GraphModelConstant.STATUS_WARNING);
           else
               computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

           computer.setUDP1("B3-255");
           computer.setUDP2("Fabricdeep");

           if(i==0)
               computer.setUDP3("Bad Volume");

           computer.setIsHypervisor(Boolean.FALSE);
           computer.setIsVirtual(Boolean.FALSE);

           // This is filled with the fabric link but never read here.
           fabricIDV = new Vector();
           put(computer);

           computerGroup0V.add(computer);

           GraphFabric2Computer fabric_computer = new GraphFabric2Computer(new StringBuffer().append(fabric0.getEntityID().getID()).append("+").append(computerID.getID()).toString());
           fabric_computer.setFabricID(fabric0ID);
           fabric_computer.setComputerID(computerID);
           fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           put(fabric_computer);
           fabricIDV.add(fabric0ID);

           // connect computer to switch 0
           GraphSwitch2Computer sw_computer = new GraphSwitch2Computer(new StringBuffer().append(sw0ID.getID()).append("+").append(computerID.getID()).toString());
           sw_computer.setSwitchID(sw0ID);
           sw_computer.setComputerID(computerID);
           sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           put(sw_computer);

           // fcport IDs per controller
           Hashtable fcportIDVH = new Hashtable();
           GraphController.ID controllerID1 = null;

           String controllerWWN = generateWWN();
           GraphController controller = new GraphController(controllerWWN);
           GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();

           controller.setDisplayName(controllerWWN);
           controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           put(controller);
           // Kept so the disk loop links disks to this iteration's controller. The value is the
           // same as controllerID, because only one controller is made per computer.
           controllerID1 = controllerID;

           GraphComputer2Controller computer_controller = new GraphComputer2Controller(new StringBuffer().append(computerID.getID()).append("+").append(controllerID.getID()).toString());
           computer_controller.setComputerID(computerID);
           computer_controller.setControllerID(controllerID);
           put(computer_controller);

           // the controller is connected to one fcport
           Vector fcportIDV = new Vector();
           // The map is rebuilt for every computer, so it only ever holds this computer's single
           // controller. The disk loop below reads the port list back through controllerID1.
           fcportIDVH.put(controllerID, fcportIDV);

           String wwn = generateWWN();
           GraphFCPort fcport = new GraphFCPort(wwn);
           GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();

           fcport.setDisplayName(wwn);
           fcport.setName(wwn);
           fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           put(fcport);
           fcportIDV.add(fcportID);

           GraphSwitch.ID swID; swID = sw0ID;
           GraphFCPort.ID swPortID;

           // take the next free port of switch 0
           swPortID = (GraphFCPort.ID)((GraphFCPort)sw0FCPortV.get(sw0FCPortCount)).getEntityID();
           sw0FCPortCount++;

           // connect a fcport to a port of a switch
           GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(new StringBuffer().append(swPortID.getID()).append("+").append(fcportID.getID()).toString());
           GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID) fcport2fcport.getEntityID();
           fcport2fcport.setFCPort1ID(swPortID);
           fcport2fcport.setFCPort2ID(fcportID);
           fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           put(fcport2fcport);

           // initiator to port hops
           GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
           hop.setDisplayName(new StringBuffer().append("hop(").append(fcportID.getID()).append("->").append(swPortID.getID()).append(")").toString());
           hop.setHealthStatus(fcport2fcport.getHealthStatus());
           hop.setFromParentID(computerID);
           hop.setFromEntityID(fcportID);
           hop.setLinkID(fcport2fcportID);
           hop.setToParentID(swID);
           hop.setToEntityID(swPortID);
           initiatorHopH.put(fcportID, hop);

           // connect the controller to the fcports directly
           for(int j=0; j < fcportIDV.size(); j++){
               GraphFCPort.ID fcportID2 = (GraphFCPort.ID)fcportIDV.elementAt(j);

               GraphController2FCPort controller2fcport = new GraphController2FCPort(new StringBuffer().append(controllerID.getID()).append("+").append(fcportID2.getID()).toString());
               controller2fcport.setControllerID(controllerID);
               controller2fcport.setFCPortID(fcportID2);
               put(controller2fcport);

               // connect the computer to the fcport directly
               GraphComputer2FCPort computer_fcport = new GraphComputer2FCPort(new StringBuffer().append(computerID.getID()).append("+").append(fcportID2.getID()).toString());
               computer_fcport.setComputerID(computerID);
               computer_fcport.setFCPortID(fcportID2);
               computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
               put(computer_fcport);
           }

           // generate two disks connected to the controller, each backing the next volume
           for(int j=0; j < 2; j++){
        	   
               // Each disk takes the next unused volume from subsystem0Volume0V and advances the
               // shared counter. Three computers times two disks consume six volumes, so the
               // vector must hold at least six entries before this runs, or get() throws
               // ArrayIndexOutOfBoundsException.
               GraphVolume.ID volumeID = (GraphVolume.ID)((GraphVolume)subsystem0Volume0V.get(subsystem0Volume0Count)).getEntityID();
               subsystem0Volume0Count++;

               String diskIDStr = new StringBuffer().append("disk").append(generateDiskID()).toString();
               GraphDisk disk = new GraphDisk(diskIDStr);
               GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();

               disk.setDisplayName(new StringBuffer().append("disk").append(String.valueOf(j)).toString());
               disk.setAdapterID(new Integer(2));
               disk.setBusID(new Integer(0));
               // The target ID follows the disk index, so a computer's two disks differ only in
               // target 0 and target 1 at adapter 2, bus 0, LUN 0.
               disk.setTargetID(new Integer(j));
               disk.setLunID(new Integer(0));
               // Health follows the computer index, not the disk index, so both disks of computer
               // 0 are critical.
               if(i==0)
                   disk.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
               else
                   disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
               put(disk);

               // Connect controller to disk
               GraphController.ID controllerID2 = controllerID1;
               
               GraphController2Disk controller2disk = new GraphController2Disk(new StringBuffer().append(controllerID2.getID()).append("+").append(diskID.getID()).toString());
               controller2disk.setControllerID(controllerID2);
               controller2disk.setDiskID(diskID);
               put(controller2disk);

               // connect disk to fcports managed by the controller
               Vector fcportIDV2 = (Vector)fcportIDVH.get(controllerID2);
               // With one port per controller this loop makes exactly one disk-to-port link per
               // disk.
               for(int k=0; k < fcportIDV2.size(); k++){

                   GraphFCPort.ID fcportID2 = (GraphFCPort.ID)fcportIDV2.elementAt(k);

                   GraphDisk2FCPort disk2fcport = new GraphDisk2FCPort(new StringBuffer().append(diskID.getID()).append("+").append(fcportID2.getID()).toString());
                   disk2fcport.setDiskID(diskID);
                   disk2fcport.setFCPortID(fcportID2);
                   disk2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                   put(disk2fcport);
               }

               // connect the volume to the disk
               GraphVolume2Disk volume2disk = new GraphVolume2Disk(new StringBuffer().append(volumeID.getID()).append("+").append(diskID.getID()).toString());
               volume2disk.setVolumeID(volumeID);
               volume2disk.setDiskID(diskID);
               if(i==0)
                  volume2disk.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
               else
                  volume2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
               put(volume2disk);

               // connect the computer to the disk
               GraphComputer2Disk computer2disk = new GraphComputer2Disk(new StringBuffer().append(computerID.getID()).append("+").append(diskID.getID()).toString());
               computer2disk.setComputerID(computerID);
               computer2disk.setDiskID(diskID);
               if(i==0)
                   computer2disk.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
               else
                   computer2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
               put(computer2disk);

               // connect the computer to the volume
               GraphComputer2Volume computer2volume = new GraphComputer2Volume(new StringBuffer().append(computerID.getID()).append("+").append(volumeID.getID()).toString());
               computer2volume.setComputerID(computerID);
               computer2volume.setVolumeID(volumeID);
               if(i==0)
                  computer2volume.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
               else
                  computer2volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
               put(computer2volume);

               // Called after the disk, its links and its volume links are stored, and it receives
               // the IDs just used. Moving it earlier could run it on a disk that has no
               // connections yet.
               generateDataPath(diskID, volumeID);
           }
		}
	}
}

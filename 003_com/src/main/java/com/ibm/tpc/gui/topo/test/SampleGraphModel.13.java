package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Controller;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Database;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2DatabaseGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2LogicalVolumeManager;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2TableSpace;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphController2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabase;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabase2TableSpace;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabaseGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabaseGroup2Database;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolume2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;

import java.io.Serializable;

/**
 * Sample topology model used for GUI testing. It extends GraphModel and fills itself through
 * put(). Switch ports and storage volumes are taken in order from the vectors below. Each *Count
 * field is the index of the next unused element. The counters are never reset, so every call to
 * generateComputerGroup4 continues where the last call stopped.
 */
public class SampleGraphModel extends GraphModel implements Serializable
{
    /**
     * The fabric and switch IDs, fabric1, and the port and volume vectors must all be set before
     * generateComputerGroup4 runs. Otherwise the first put of a fabric, switch or port link fails
     * with a NullPointerException or an index error.
     */
    private GraphFabric.ID fabric0ID;
    private GraphFabric fabric1;
    private GraphFabric.ID fabric1ID;

    private GraphSwitch.ID sw1ID;
    /**
     * Switch ports for sw1 are handed out in vector order. Each computer takes two of them, so the
     * vector needs at least two entries per generated computer.
     */
    private java.util.Vector sw1FCPortV   =  new java.util.Vector();
    /**
     * Index of the next free port in sw1FCPortV. It only ever increases.
     */
    private int sw1FCPortCount = 0;

    private GraphSwitch.ID sw2ID;
    /**
     * Switch ports for sw2 are handed out the same way as sw1. Only the second controller of each
     * computer uses them.
     */
    private java.util.Vector sw2FCPortV   =  new java.util.Vector();
    private int sw2FCPortCount = 0;
    
    /**
     * Volumes assigned to disks 0 and 1 of every computer. Two are consumed per computer.
     */
    private java.util.Vector subsystem0Volume1V   =  new java.util.Vector();
    private int subsystem0Volume1Count = 0;

    /**
     * Volumes assigned to disks 4 through 13 of every computer. Ten are consumed per computer, so
     * one call needs twenty.
     */
    private java.util.Vector subsystem2Volume0V   =  new java.util.Vector();
    private int subsystem2Volume0Count = 0;

    /**
     * Volumes assigned to disks 2 and 3 of every computer. Two are consumed per computer.
     */
    private java.util.Vector svc0Volume0V   =  new java.util.Vector();
    private int svc0Volume0Count = 0;

    /**
     * Keeps every GraphComputer built by generateComputerGroup4, in creation order, across calls.
     */
    private java.util.Vector computerGroup4V   =  new java.util.Vector();
    /**
     * Maps each host-side GraphFCPort.ID to the GraphDataPathHop that runs from that port to its
     * switch port. A later put for the same port ID would replace the earlier hop.
     */
    private java.util.Hashtable initiatorHopH =  new java.util.Hashtable();    
    
    /**
     * Adds two computers, sugar0 and sugar1, with their full stack to the model. For each computer
     * that means two fabric links, two switch links, two HBA/controller pairs with two FC ports
     * each, 14 disks, 12 logical volumes, one LVM, 4 filesystems, 2 database groups, 4 databases
     * and 8 table spaces. Each call takes 2 ports from each switch vector and 2, 2 and 10 volumes
     * from the three volume vectors for each computer. With two computers that is 4, 4, 4 and 20
     * in total.
     */
    private void generateComputerGroup4()
    {
        // Display names, host names, IP addresses and GUIDs come only from i, so they repeat on
        // every call. Only the entity ID from generateComputerID differs.
        for (int i = 0; i < 2; i++) {
    		String computerIDStr = new StringBuffer().append("computer").append(generateComputerID()).toString();
    	    GraphComputer computer = new GraphComputer(computerIDStr);
    	    GraphComputer.ID computerID =  (GraphComputer.ID)computer.getEntityID();
    	    computer.setDisplayName(new StringBuffer().append("sugar").append(i).toString());
    	    computer.setOperationalStatus(new Integer(0));
    	    computer.setOSType("Windows2000");
    	    computer.setOSVersion("Adv4");
    	    computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	    computer.setHostname(new StringBuffer().append("sugar").append(i).toString());
    	    computer.setIPAddress(new StringBuffer().append("203.0.113.").append(i).toString());
    	    computer.setGUID(new StringBuffer().append("tivoli-superman-").append(i).toString());
    	    computer.setAgentsInstalled("{data,fabric}");
    	    computer.setUDP1("B3-251");
    	    computer.setUDP2("Tamsin");
    	    computer.setIsHypervisor(java.lang.Boolean.FALSE);
    	    computer.setIsVirtual(java.lang.Boolean.FALSE);
    	    
    	    // Collects the fabric IDs of this computer. The vector is filled but not read again in
    	    // this method.
    	    java.util.Vector fabricIDV = new java.util.Vector();
    	    
    	    // main
    	    this.put(computer);
    	    this.computerGroup4V.add(computer);
    
    	    // fabric
    	    GraphFabric2Computer fabric_computer = null;
    	    // Every link entity is keyed as "<first ID>+<second ID>". The same pair always yields
    	    // the same key.
    	    fabric_computer = new GraphFabric2Computer(new StringBuffer().append(this.fabric0ID.getID()).append("+").append(computerID.getID()).toString());
    	    fabric_computer.setFabricID(this.fabric0ID);
    	    fabric_computer.setComputerID(computerID);
    	    fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	    this.put(fabric_computer);
    	    fabricIDV.add(this.fabric0ID);
    	    
    	    // The key text comes from fabric1's entity ID, while the link itself stores fabric1ID.
    	    fabric_computer = new GraphFabric2Computer(new StringBuffer().append(this.fabric1.getEntityID().getID()).append("+").append(computerID.getID()).toString());
    	    fabric_computer.setFabricID(this.fabric1ID);
    	    fabric_computer.setComputerID(computerID);
    	    fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	    this.put(fabric_computer);
    	    fabricIDV.add(this.fabric1ID);

    	    // switch
    	    GraphSwitch2Computer sw_computer = null;
    	    sw_computer = new GraphSwitch2Computer(new StringBuffer().append(this.sw1ID.getID()).append("+").append(computerID.getID()).toString());
    	    sw_computer.setSwitchID(this.sw1ID);
    	    sw_computer.setComputerID(computerID);
    	    sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	    this.put(sw_computer);
    	    
    	    sw_computer = new GraphSwitch2Computer(new StringBuffer().append(this.sw2ID.getID()).append("+").append(computerID.getID()).toString());
    	    sw_computer.setSwitchID(this.sw2ID);
    	    sw_computer.setComputerID(computerID);
    	    sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	    this.put(sw_computer);
    	    
    	    // Maps each controller ID to the vector of its FC port IDs. The disk loop uses it
    	    // later to connect each disk to the ports of its controller.
    	    java.util.Hashtable fcportIDVH = new java.util.Hashtable();
    	    // These hold the controller IDs outside the two blocks below, so the disk loop can
    	    // choose a controller by disk index. Both must be set before that loop runs.
    	    GraphController.ID firstControllerID = null;
    	    GraphController.ID secondControllerID = null;
    	    {
    		    // hba and controller
    		    String hbawwn = generateWWN();
    		    GraphHBA hba = new GraphHBA(hbawwn);
    		    GraphHBA.ID hbaID =  (GraphHBA.ID)hba.getEntityID();
    		    hba.setDisplayName(hbawwn);
    		    hba.setWWN(hbawwn);
    		    hba.setSerialNumber("HBA0");
    		    hba.setModel("QLA2302");
    		    hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    		    put(hba);
    		    
    			// hba
    		    GraphComputer2HBA computer_hba = null;
    		    
    		    computer_hba = new GraphComputer2HBA(new StringBuffer().append(computerID.getID()).append("+").append(hbaID.getID()).toString());
    		    computer_hba.setComputerID(computerID);
    		    computer_hba.setHBAID(hbaID);
    		    computer_hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    		    put(computer_hba);
    
    		    String controllerWWN = generateWWN();
    		    GraphController controller = new GraphController(controllerWWN);
    		    GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
    		    controller.setDisplayName(controllerWWN);
    		    controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    		    put(controller);
    		    
    		    firstControllerID = controllerID;
    		    
    		    GraphComputer2Controller computer_controller = null;
    		    computer_controller = new GraphComputer2Controller(new StringBuffer().append(computerID.getID()).append("+").append(controllerID.getID()).toString());
    		    computer_controller.setComputerID(computerID);
    		    computer_controller.setControllerID(controllerID);
    		    put(computer_controller);    	
    		    
    		    java.util.Vector fcportIDV = new java.util.Vector();
    		    fcportIDVH.put(controllerID, fcportIDV);
    		    
    		    // Each controller gets exactly two ports. Every port uses up one sw1 port, so this
    		    // loop consumes sw1FCPortV[sw1FCPortCount] and the next one.
    		    for (int j = 0; j < 2; j++) {
    		    	
        		    String wwn = generateWWN();
        		    GraphFCPort fcport = new GraphFCPort(wwn);
        		    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
        		    fcport.setDisplayName(wwn);
        		    fcport.setName(wwn);
        		    fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        		    put(fcport);
        		    fcportIDV.add(fcportID);
               
        		    GraphSwitch.ID swID = this.sw1ID;
        		    // Throws an index error once sw1FCPortV runs out of free ports.
        		    GraphFCPort.ID swPortID = (GraphFCPort.ID)((GraphFCPort)this.sw1FCPortV.get(this.sw1FCPortCount)).getEntityID();
        		    this.sw1FCPortCount++;
                
        		    // The switch port comes first in both the key and FCPort1ID, and the host port
        		    // second.
        		    GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(new StringBuffer().append(swPortID.getID()).append("+").append(fcportID.getID()).toString());
        		    GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID) fcport2fcport.getEntityID();
        		    fcport2fcport.setFCPort1ID(swPortID);
        		    fcport2fcport.setFCPort2ID(fcportID);
        		    fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        		    put(fcport2fcport);
               
        		    // The hop uses the link's ID as its own ID, so each hop matches its
        		    // GraphFCPort2FCPort one to one. It points from the computer's port to the
        		    // switch's port.
        		    GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
        		    hop.setDisplayName(new StringBuffer().append("hop(").append(fcportID.getID()).append("->").append(swPortID.getID()).append(")").toString());
        		    // The hop copies the link's health, which is STATUS_NORMAL here.
        		    hop.setHealthStatus(fcport2fcport.getHealthStatus());
        		    hop.setFromParentID(computerID);
        		    hop.setFromEntityID(fcportID);
        		    hop.setLinkID(fcport2fcportID);
        		    hop.setToParentID(swID);
        		    hop.setToEntityID(swPortID);
        		
        		    initiatorHopH.put(fcportID, hop);
    		    }    
    		    
    		    // The ports are linked to the controller, the computer and the HBA only after all
    		    // of them exist. Each port gets exactly these three links.
    		    for (int j = 0; j < fcportIDV.size(); j++) {
    			    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(j);
    			    
    				GraphController2FCPort controller2fcport = new GraphController2FCPort(new StringBuffer().append(controllerID.getID()).append("+").append(fcportID.getID()).toString());
                    controller2fcport.setControllerID(controllerID);
                    controller2fcport.setFCPortID(fcportID);
                    put(controller2fcport);
    
    	            // computer
    	            GraphComputer2FCPort computer_fcport = null;
    	            
    	            computer_fcport = new GraphComputer2FCPort(new StringBuffer().append(computerID.getID()).append("+").append(fcportID.getID()).toString());
    	            computer_fcport.setComputerID(computerID);
    	            computer_fcport.setFCPortID(fcportID);
    	            computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	            put(computer_fcport);
    
    	            // hba
    	            GraphHBA2FCPort hba_fcport = null;
    	            
    	            hba_fcport = new GraphHBA2FCPort(new StringBuffer().append(hbaID.getID()).append("+").append(fcportID.getID()).toString());
    	            hba_fcport.setHBAID(hbaID);
    	            hba_fcport.setFCPortID(fcportID);
    	            hba_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	            put(hba_fcport);
    		    }
    	    }
    	    {
    		    // hba and controller
    		    String hbawwn1 = generateWWN();
    		    GraphHBA hba1 = new GraphHBA(hbawwn1);
    		    GraphHBA.ID hbaID1 =  (GraphHBA.ID)hba1.getEntityID();
    		    hba1.setDisplayName(hbawwn1);
    		    hba1.setWWN(hbawwn1);
    		    hba1.setSerialNumber("HBA1");
    		    hba1.setModel("QLA2302");
    		    hba1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    		    put(hba1);
    		    
    			// hba
    		    GraphComputer2HBA computer_hba1 = null;
    		    
    		    computer_hba1 = new GraphComputer2HBA(new StringBuffer().append(computerID.getID()).append("+").append(hbaID1.getID()).toString());
    		    computer_hba1.setComputerID(computerID);
    		    computer_hba1.setHBAID(hbaID1);
    		    computer_hba1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    		    put(computer_hba1);
    
    		    String controllerWWN1 = generateWWN();
    		    GraphController controller1 = new GraphController(controllerWWN1);
    		    GraphController.ID controllerID1 = (GraphController.ID)controller1.getEntityID();
    		    controller1.setDisplayName(controllerWWN1);
    		    controller1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    		    put(controller1);
    		    
    		    secondControllerID = controllerID1;
    
    		    GraphComputer2Controller computer_controller1 = null;
    		    
    		    computer_controller1 = new GraphComputer2Controller(new StringBuffer().append(computerID.getID()).append("+").append(controllerID1.getID()).toString());
    		    computer_controller1.setComputerID(computerID);
    		    computer_controller1.setControllerID(controllerID1);
    		    put(computer_controller1);    
    		    
    		    java.util.Vector fcportIDV1 = new java.util.Vector();
    		    fcportIDVH.put(controllerID1, fcportIDV1);
    		    
    		    for (int j = 0; j < 2; j++) {
    		    	
        		    String wwn = generateWWN();
        		    GraphFCPort fcport = new GraphFCPort(wwn);
        		    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
        		    fcport.setDisplayName(wwn);
        		    fcport.setName(wwn);
        		    fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        		    put(fcport);
        		    fcportIDV1.add(fcportID);
               
        		    GraphSwitch.ID swID = this.sw2ID;
        		    // Throws an index error once sw2FCPortV runs out of free ports.
        		    GraphFCPort.ID swPortID = (GraphFCPort.ID)((GraphFCPort)this.sw2FCPortV.get(this.sw2FCPortCount)).getEntityID();
        		    this.sw2FCPortCount++;
                
        		    GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(new StringBuffer().append(swPortID.getID()).append("+").append(fcportID.getID()).toString());
        		    GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID) fcport2fcport.getEntityID();
        		    fcport2fcport.setFCPort1ID(swPortID);
        		    fcport2fcport.setFCPort2ID(fcportID);
        		    fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        		    put(fcport2fcport);
               
        		    GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
        		    hop.setDisplayName(new StringBuffer().append("hop(").append(fcportID.getID()).append("->").append(swPortID.getID()).append(")").toString());
        		    hop.setHealthStatus(fcport2fcport.getHealthStatus());
        		    hop.setFromParentID(computerID);
        		    hop.setFromEntityID(fcportID);
        		    hop.setLinkID(fcport2fcportID);
        		    hop.setToParentID(swID);
        		    hop.setToEntityID(swPortID);
        		
        		    initiatorHopH.put(fcportID, hop);
    		    }    
    		    
    		    for (int j = 0; j < fcportIDV1.size(); j++) {
    			    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV1.elementAt(j);
    			    
    				GraphController2FCPort controller2fcport = new GraphController2FCPort(new StringBuffer().append(controllerID1.getID()).append("+").append(fcportID.getID()).toString());
                    controller2fcport.setControllerID(controllerID1);
                    controller2fcport.setFCPortID(fcportID);
                    put(controller2fcport);
    
    	            // computer
    	            GraphComputer2FCPort computer_fcport = null;
    	            
    	            computer_fcport = new GraphComputer2FCPort(new StringBuffer().append(computerID.getID()).append("+").append(fcportID.getID()).toString());
    	            computer_fcport.setComputerID(computerID);
    	            computer_fcport.setFCPortID(fcportID);
    	            computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	            put(computer_fcport);
    
    	            // hba
    	            GraphHBA2FCPort hba_fcport = null;
    	            
    	            hba_fcport = new GraphHBA2FCPort(new StringBuffer().append(hbaID1.getID()).append("+").append(fcportID.getID()).toString());
    	            hba_fcport.setHBAID(hbaID1);
    	            hba_fcport.setFCPortID(fcportID);
    	            hba_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	            put(hba_fcport);
    		    }
    	    }
    	    {
    		    // Holds the 14 disks in creation order. The LV and LVM steps below find disks by
    		    // this index.
    		    java.util.Vector diskV = new java.util.Vector();
    		    // Volume sources by disk index: disks 0 and 1 take from subsystem0Volume1V, disks
    		    // 2 and 3 from svc0Volume0V, and disks 4 to 13 from subsystem2Volume0V.
    		    for (int j = 0; j < 14; j++) {
    
    		    	GraphVolume.ID volumeID = null;
    		    	if (j < 2) {
    		    		volumeID = (GraphVolume.ID)((GraphVolume)this.subsystem0Volume1V.get(this.subsystem0Volume1Count)).getEntityID();
    		    		this.subsystem0Volume1Count++;
    		    	} else if (j < 4) {
    		    		volumeID = (GraphVolume.ID)((GraphVolume)this.svc0Volume0V.get(this.svc0Volume0Count)).getEntityID();
    		    		this.svc0Volume0Count++;
    		    	} else {
    		    		volumeID = (GraphVolume.ID)((GraphVolume)this.subsystem2Volume0V.get(this.subsystem2Volume0Count)).getEntityID();
    		    		this.subsystem2Volume0Count++;
    		    	}
    		    	
    			    // disk
    			    String diskIDStr = new StringBuffer().append("disk").append(generateDiskID()).toString();
    			    GraphDisk disk = new GraphDisk(diskIDStr);
    			    GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
    			    disk.setDisplayName(new StringBuffer().append("disk-").append(j).toString());
    			    disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    			    put(disk);
    			    diskV.add(disk);
    			
    			    // disk
    			    if (j < 4) {
    				    disk.setAdapterID(new java.lang.Integer(0));
    				    disk.setBusID(new java.lang.Integer(0));
    				    disk.setTargetID(new java.lang.Integer(j));
    				    disk.setLunID(new java.lang.Integer(0));

    					GraphController.ID controllerID = firstControllerID;
    					
    				    GraphController2Disk controller2disk = new GraphController2Disk(new StringBuffer().append(controllerID.getID()).append("+").append(diskID.getID()).toString());
    				    controller2disk.setControllerID(controllerID);
    				    controller2disk.setDiskID(diskID);
    				    put(controller2disk);
    				
    				    // Each disk is linked to both FC ports of its controller. That is two
    				    // Disk2FCPort links per disk.
    				    java.util.Vector fcportIDV = (java.util.Vector)fcportIDVH.get(controllerID);
    				    for (int k= 0; k < fcportIDV.size(); k++) {
    					    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);
    					    
    					    GraphDisk2FCPort disk2fcport = new GraphDisk2FCPort(new StringBuffer().append(diskID.getID()).append("+").append(fcportID.getID()).toString());
    					    disk2fcport.setDiskID(diskID);
    					    disk2fcport.setFCPortID(fcportID);
    					    disk2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    					    put(disk2fcport);        			
    				    }
    			    } else {
    				    disk.setAdapterID(new java.lang.Integer(1));
    				    disk.setBusID(new java.lang.Integer(0));
    				    disk.setTargetID(new java.lang.Integer(j));
    				    disk.setLunID(new java.lang.Integer(0));
    				
    					GraphController.ID controllerID = secondControllerID;
    					
    				    GraphController2Disk controller2disk = new GraphController2Disk(new StringBuffer().append(controllerID.getID()).append("+").append(diskID.getID()).toString());
    				    controller2disk.setControllerID(controllerID);
    				    controller2disk.setDiskID(diskID);
    				    put(controller2disk);
    				
    				    java.util.Vector fcportIDV = (java.util.Vector)fcportIDVH.get(controllerID);
    				    for (int k = 0; k < fcportIDV.size(); k++) {
    					    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);
    					    
    					    GraphDisk2FCPort disk2fcport = new GraphDisk2FCPort(new StringBuffer().append(diskID.getID()).append("+").append(fcportID.getID()).toString());
    					    disk2fcport.setDiskID(diskID);
    					    disk2fcport.setFCPortID(fcportID);
    					    disk2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    					    put(disk2fcport);        				
    				    }	    		
    			    }	    			    
                    
        			// volume
        			GraphVolume2Disk volume2disk = new GraphVolume2Disk(new StringBuffer().append(volumeID.getID()).append("+").append(diskID.getID()).toString());
        			volume2disk.setVolumeID(volumeID);
        			volume2disk.setDiskID(diskID);
        			volume2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        			put(volume2disk);
        			
                    // computer
        			GraphComputer2Disk computer2disk = new GraphComputer2Disk(new StringBuffer().append(computerID.getID()).append("+").append(diskID.getID()).toString());
                    computer2disk.setComputerID(computerID);
                    computer2disk.setDiskID(diskID);
                    computer2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(computer2disk);
    
        			// volume
        			GraphComputer2Volume computer2volume = new GraphComputer2Volume(new StringBuffer().append(computerID.getID()).append("+").append(volumeID.getID()).toString());
        			computer2volume.setComputerID(computerID);
        			computer2volume.setVolumeID(volumeID);
        			computer2volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        			put(computer2volume);
        			
        			// This runs last for each disk, after the volume, computer and controller
        			// links for that disk are already in the model.
        			generateDataPath(diskID, volumeID);
    		    }
    
    		    // Holds every logical volume of this computer in creation order, lv-0 to lv-11. LV
    		    // IDs begin with the computer ID, so they do not clash between computers.
    		    java.util.Vector logicalVolumeV = new java.util.Vector();
    		    // Index of the next LV not yet used by a filesystem or table space. It stays 0
    		    // while LVs are being created. Filesystems then take lv-0 to lv-3 and table spaces
    		    // take lv-4 to lv-7.
    		    int nextAvailableLV = 0;
    		    // logical volumes and lvm
    		    for (int j = 0; j < 4; j++) {
    			    // lv
    			    // disk
    			    GraphDisk disk = (GraphDisk)diskV.get(j);
    			    GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
    			    
    			    // logical volume
    			    int lvCount = logicalVolumeV.size();
    			    GraphLogicalVolume logicalVolume = new GraphLogicalVolume(new StringBuffer().append(computerID.getID()).append("-lv-").append(lvCount).toString());
    			    GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)logicalVolume.getEntityID();
    			    logicalVolume.setDisplayName(new StringBuffer().append("lv-").append(lvCount).toString());
    			    logicalVolume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    			    put(logicalVolume);
    			    logicalVolumeV.add(logicalVolume);
    			    
                    // computer
                    GraphComputer2LogicalVolume computer_logicalVolume = null;
                    
                    computer_logicalVolume = new GraphComputer2LogicalVolume(new StringBuffer().append(computerID.getID()).append("+").append(logicalVolumeID.getID()).toString());
                    computer_logicalVolume.setComputerID(computerID);
                    computer_logicalVolume.setLogicalVolumeID(logicalVolumeID);
                    put(computer_logicalVolume);
    
    			    // link
    			    GraphLogicalVolume2Disk logicalVolume2disk = new GraphLogicalVolume2Disk(new StringBuffer().append(logicalVolumeID.getID()).append("+").append(diskID.getID()).toString());
    			    logicalVolume2disk.setLogicalVolumeID(logicalVolumeID);
    			    logicalVolume2disk.setDiskID(diskID);
    			    put(logicalVolume2disk);
    	    	}
    		    
       	    	// lvm
			    GraphLogicalVolumeManager lvm = new GraphLogicalVolumeManager(new StringBuffer().append(computerID.getID()).append("lvm0").toString());
			    GraphLogicalVolumeManager.ID lvmID = (GraphLogicalVolumeManager.ID)lvm.getEntityID();
			    lvm.setDisplayName("lvm0");
			    lvm.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			    put(lvm);
    
                // computer
                GraphComputer2LogicalVolumeManager computer_lvm = null;
                
                computer_lvm = new GraphComputer2LogicalVolumeManager(new StringBuffer().append(computerID.getID()).append("+").append(lvmID.getID()).toString());
                computer_lvm.setComputerID(computerID);
                computer_lvm.setLogicalVolumeManagerID(lvmID);
                put(computer_lvm);
			    
    		    // Disks 4 to 13 all belong to the LVM. Disks 4 and 5 get two LVs each (lv-4 to
    		    // lv-7). Disks 6 to 9 get one each (lv-8 to lv-11). Disks 10 to 13 get none.
    		    for (int j = 4; j < 14; j++) {
    			    // disk
    			    GraphDisk disk = (GraphDisk)diskV.get(j);
    			    GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
    			    
    	    	    // use disk
    	    	    GraphLogicalVolumeManager2Disk lvm2disk = new GraphLogicalVolumeManager2Disk(new StringBuffer().append(lvmID.getID()).append("+").append(diskID.getID()).toString());
    	    	    lvm2disk.setLogicalVolumeManagerID(lvmID);
    	    	    lvm2disk.setDiskID(diskID);
    	    	    put(lvm2disk);
    	    	    
    	    	    // create lvs, first 2 disks with 2 lvs, next 4 disks with 1 lv and the remaining 4 disks idle
    	    	    if (j < 10) {
    	    	    	// z is the number of LVs to create on this disk: 2 for j of 4 or 5, and 1
    	    	    	// for j from 6 to 9.
    	    	    	int z = 1;
    	    	    	if (j < 6) {
    	    	    		z = 2;
    	    	    	}
    	    	    	
    	    	    	for (int k = 0; k < z; k++) {
    	    	    		// lv
    	    			    // logical volume
    	    			    int lvCount = logicalVolumeV.size();
    	    			    GraphLogicalVolume logicalVolume = new GraphLogicalVolume(new StringBuffer().append(computerID.getID()).append("-lv-").append(lvCount).toString());
    	    			    GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)logicalVolume.getEntityID();
    	    			    logicalVolume.setDisplayName(new StringBuffer().append("lv-").append(lvCount).toString());
    	    			    logicalVolume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	    			    put(logicalVolume);
    	    			    logicalVolumeV.add(logicalVolume);
    	    			    
    	                    // computer
    	                    GraphComputer2LogicalVolume computer_logicalVolume = null;
    	                    
    	                    computer_logicalVolume = new GraphComputer2LogicalVolume(new StringBuffer().append(computerID.getID()).append("+").append(logicalVolumeID.getID()).toString());
    	                    computer_logicalVolume.setComputerID(computerID);
    	                    computer_logicalVolume.setLogicalVolumeID(logicalVolumeID);
    	                    put(computer_logicalVolume);

    	        		    // link
    	        		    GraphLogicalVolume2Disk logicalVolume2disk = new GraphLogicalVolume2Disk(new StringBuffer().append(logicalVolumeID.getID()).append("+").append(diskID.getID()).toString());
    	        		    logicalVolume2disk.setLogicalVolumeID(logicalVolumeID);
    	        		    logicalVolume2disk.setDiskID(diskID);
    	        		    put(logicalVolume2disk);
    	        		  
    	        		    // lvm
    	        		    GraphLogicalVolumeManager2LogicalVolume lvm2logicalVolume = null;
    	        		    
    	        		    // Only LVs built on LVM disks get an LVM-to-LV link. lv-0 to lv-3 have
    	        		    // none.
    	        		    lvm2logicalVolume = new GraphLogicalVolumeManager2LogicalVolume(new StringBuffer().append(lvmID.getID()).append("+").append(logicalVolumeID.getID()).toString());
    	        		    lvm2logicalVolume.setLogicalVolumeManagerID(lvmID);
    	        		    lvm2logicalVolume.setLogicalVolumeID(logicalVolumeID);
    	        		    put(lvm2logicalVolume);
    	    	    	}
    	    	    }
    		    }
    		    
    		    // filesystems
    		    int filesystemCount = 0;
    		    java.util.Vector filesystemV = new java.util.Vector();
        		// Each of the four filesystems takes the next free LV, which here is lv-0 to lv-3.
        		// After this loop nextAvailableLV is 4.
        		for (int j = 0; j < 4; j++) {
        			// lv
        			GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)((GraphLogicalVolume)logicalVolumeV.get(nextAvailableLV)).getEntityID();
        			nextAvailableLV++;
        			
        			// filesystem
        			GraphFilesystem filesystem = new GraphFilesystem(new StringBuffer().append(computerID.getID()).append("fs").append(filesystemCount).toString());
        			GraphFilesystem.ID filesystemID = (GraphFilesystem.ID)filesystem.getEntityID();
        			filesystem.setDisplayName(new StringBuffer().append("fs").append(filesystemCount).toString());
        			filesystem.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        			put(filesystem);
        			filesystemCount++;
        			
        			filesystemV.add(filesystem);
        			
                    // computer
                    GraphComputer2Filesystem computer_filesystem = null;
                    
                    computer_filesystem = new GraphComputer2Filesystem(new StringBuffer().append(computerID.getID()).append("+").append(filesystemID.getID()).toString());
                    computer_filesystem.setComputerID(computerID);
                    computer_filesystem.setFilesystemID(filesystemID);
                    put(computer_filesystem);
        			
        			// link
        			GraphFilesystem2LogicalVolume filesystem2logicalVolume = new GraphFilesystem2LogicalVolume(new StringBuffer().append(filesystemID.getID()).append("+").append(logicalVolumeID.getID()).toString());
        			filesystem2logicalVolume.setFilesystemID(filesystemID);
        			filesystem2logicalVolume.setLogicalVolumeID(logicalVolumeID);
        			put(filesystem2logicalVolume);
    		    }
    		    
    		    // database and table spaces
    		    int databaseCount = 0;
    		    int tableSpaceCount = 0;
        		// Two database groups, each with two databases, each with two table spaces.
        		// databaseCount and tableSpaceCount run across all groups, so there are database0
        		// to database3 and tableSpace0 to tableSpace7.
        		for (int j = 0; j < 2; j++) {
        			// database group
        			GraphDatabaseGroup databaseGroup = new GraphDatabaseGroup(new StringBuffer().append(computerID.getID()).append("+databaseGroup").append(j).toString());
        			GraphDatabaseGroup.ID databaseGroupID = (GraphDatabaseGroup.ID)databaseGroup.getEntityID();
        			databaseGroup.setDisplayName(new StringBuffer().append("databaseGroup").append(j).toString());
        			databaseGroup.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        			put(databaseGroup);
        			
                    // computer
                    GraphComputer2DatabaseGroup computer_databaseGroup = null;
                    
                    computer_databaseGroup = new GraphComputer2DatabaseGroup(new StringBuffer().append(computerID.getID()).append("+").append(databaseGroupID.getID()).toString());
                    computer_databaseGroup.setComputerID(computerID);
                    computer_databaseGroup.setDatabaseGroupID(databaseGroupID);
                    put(computer_databaseGroup);
        			
        			for (int k = 0; k < 2; k++) {
        				// database
        				GraphDatabase database = new GraphDatabase(new StringBuffer().append(computerID.getID()).append("+database").append(databaseCount).toString());
        				GraphDatabase.ID databaseID = (GraphDatabase.ID)database.getEntityID();
        				database.setDisplayName(new StringBuffer().append("database").append(databaseCount).toString());
        				database.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        				put(database);
        				databaseCount++;
        				
        				// link
                        GraphComputer2Database computer_database = null;
                        
                        computer_database = new GraphComputer2Database(new StringBuffer().append(computerID.getID()).append("+").append(databaseID.getID()).toString());
                        computer_database.setComputerID(computerID);
                        computer_database.setDatabaseID(databaseID);
                        put(computer_database);
        				
                        GraphDatabaseGroup2Database databaseGroup2database = new GraphDatabaseGroup2Database(new StringBuffer().append(databaseGroupID.getID()).append("+").append(databaseID.getID()).toString());
                        databaseGroup2database.setDatabaseGroupID(databaseGroupID);
                        databaseGroup2database.setDatabaseID(databaseID);
                        put(databaseGroup2database);
                        
		        		// The table space key has no separator between the computer ID and
		        		// "tableSpace".
		        		for (int m = 0; m < 2; m++) {
		        			// tablespace
		        			GraphTableSpace tableSpace = new GraphTableSpace(new StringBuffer().append(computerID.getID()).append("tableSpace").append(tableSpaceCount).toString());
		        			GraphTableSpace.ID tableSpaceID = (GraphTableSpace.ID)tableSpace.getEntityID();
		        			tableSpace.setDisplayName(new StringBuffer().append("tableSpace").append(tableSpaceCount).toString());
		        			tableSpace.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		        			put(tableSpace);
		        			tableSpaceCount++;
		        			
		                    // computer
		                    GraphComputer2TableSpace computer_tableSpace = null;
		                    
		                    computer_tableSpace = new GraphComputer2TableSpace(new StringBuffer().append(computerID.getID()).append("+").append(tableSpaceID.getID()).toString());
		                    computer_tableSpace.setComputerID(computerID);
		                    computer_tableSpace.setTableSpaceID(tableSpaceID);
		                    put(computer_tableSpace);
		        			
		        			// link
		        			GraphDatabase2TableSpace database2tableSpace = new GraphDatabase2TableSpace(new StringBuffer().append(databaseID.getID()).append("+").append(tableSpaceID.getID()).toString());
		        			database2tableSpace.setDatabaseID(databaseID);
		        			database2tableSpace.setTableSpaceID(tableSpaceID);
		        			put(database2tableSpace);
		        			
		        			// table spaces of the first database group are allocated from filesystems, those of the second from lvs
		        			if (j == 0) {
		        				// Here j is 0, so the index j * 2 + k is just k. Both table spaces
		        				// of database0 go on fs0 and both of database1 go on fs1. fs2 and
		        				// fs3 get no table space.
		        				GraphFilesystem.ID filesystemID = (GraphFilesystem.ID)((GraphFilesystem)filesystemV.elementAt(j * 2 + k)).getEntityID();
		        				
		        				GraphTableSpace2Filesystem tableSpace2filesystem = new GraphTableSpace2Filesystem(new StringBuffer().append(tableSpaceID.getID()).append("+").append(filesystemID.getID()).toString());
		        				tableSpace2filesystem.setTableSpaceID(tableSpaceID);
		        				tableSpace2filesystem.setFilesystemID(filesystemID);
		        				put(tableSpace2filesystem);
		        			} else {
		        				// Each of the four table spaces of group 1 takes the next free LV,
		        				// lv-4 to lv-7, leaving nextAvailableLV at 8. This index must stay
		        				// below the 12 LVs built above, or get() throws.
		        				GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)((GraphLogicalVolume)logicalVolumeV.get(nextAvailableLV)).getEntityID();
		        				nextAvailableLV++;
		        				
		        				GraphTableSpace2LogicalVolume tableSpace2logicalVolume = new GraphTableSpace2LogicalVolume(new StringBuffer().append(tableSpaceID.getID()).append("+").append(logicalVolumeID.getID()).toString());
		        				tableSpace2logicalVolume.setTableSpaceID(tableSpaceID);
		        				tableSpace2logicalVolume.setLogicalVolumeID(logicalVolumeID);
		        				put(tableSpace2logicalVolume);
		        			}
		        		}
        			}
        		}
    		}
        }
    }
}

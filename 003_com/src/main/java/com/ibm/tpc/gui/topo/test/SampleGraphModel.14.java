package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VirtualComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk2Disk;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Test fixture that builds a sample topology graph. fabric1, fabric1ID and sw2ID must be set
 * before generateComputerGroup6 runs, because it links the hypervisor to them.
 */
public class SampleGraphModel extends GraphModel implements Serializable
{
	private GraphFabric fabric1;
	private GraphFabric.ID fabric1ID;
	private GraphSwitch.ID sw2ID;

	/**
	 * Adds four standalone physical computers with no fabric, switch or disk links. Display names
	 * come from the loop index, so the loop bound must stay at 4 to match the switch cases.
	 */
	private void generateComputerGroup5()
	{ 
 		for(int i=0;i<4;i++)
		{
			String computerIDStr = "computer"+generateComputerID();
	        GraphComputer computer = new GraphComputer(computerIDStr);
	        GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
	        
	        switch (i)
			{
			 case 0:
			 computer.setDisplayName("monkey");
			 break;
			 case 1:
			 computer.setDisplayName("rabbit");
			 break;
			 case 2:
			 computer.setDisplayName("elepant");
			 break;
			 case 3:
			 computer.setDisplayName("snake");
			 break;
			}
	  
	        computer.setOperationalStatus(new Integer(0));    
	        computer.setOSType("WinXP");  
			computer.setOSVersion("SP2");
			computer.setHostname(computer.getDisplayName());
			// The last octet is the loop index, giving .0 to .3 for the four computers.
			computer.setIPAddress("203.0.113."+i);
			// GUIDs repeat the pattern used for the VMs in generateComputerGroup6, so the same
			// GUID string can appear on more than one computer in the model.
			computer.setGUID("tivoli-isolated-"+i);
			computer.setAgentsInstalled("{data}");
			computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			computer.setUDP2("WSPO");
			computer.setIsHypervisor(Boolean.FALSE);
			computer.setIsVirtual(Boolean.FALSE);
	 	        
	        Vector fabricIDV = new Vector();          
	        this.put(computer);     
		 
		}      
	}	
	
	/**
	 * Builds one hypervisor with noOfVMs virtual machines. For VM i it adds i+1 physical disks,
	 * and each physical disk gets one VM disk and numOfVdisks virtual disks. With 3 VMs and 2
	 * vdisks that gives 1+2+3 = 6 physical disks, 6 VM disks and 12 virtual disks.
	 */
	private void generateComputerGroup6()
	{
		String hypervisorNum = "1";
		String hypervisorName = "h"+hypervisorNum;
		int noOfVMs = 3;
		int numOfVdisks = 2;
		
		String computerIDStr = "computer"+generateComputerID();
        GraphComputer computer = new GraphComputer(computerIDStr);
        GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
        computer.setDisplayName(hypervisorName);
        computer.setOperationalStatus(new Integer(0));    
        computer.setOSType("VMware ESX");  
		computer.setOSVersion("2.5");
		computer.setHostname(computer.getDisplayName());
		computer.setIPAddress("203.0.113.1");
		computer.setGUID("tivoli-isolated-1");
		computer.setAgentsInstalled("{data}");
		computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		computer.setUDP2(hypervisorName);
		computer.setIsHypervisor(Boolean.TRUE);
		computer.setIsVirtual(Boolean.FALSE);
	 	        
        Vector fabricIDV = new Vector();          
        // The hypervisor is put into the model before any edge that refers to its ID is created.
        this.put(computer); 
        // The loop below reuses computer and computerID for each VM, so the hypervisor is kept in
        // separate variables for the edges that point back to it.
        GraphComputer hypervisor = computer;
        GraphComputer.ID hypervisorID = computerID;
        
        // Edge IDs are the two endpoint IDs joined with "+". This is unique as long as each pair
        // of endpoints gets only one edge of a type.
        GraphFabric2Computer fabric_computer = new GraphFabric2Computer(fabric1.getEntityID().getID() + "+"+ computerID.getID() );
		fabric_computer.setFabricID(fabric1ID);
		fabric_computer.setComputerID(computerID);
		fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        this.put(fabric_computer);

        fabricIDV.add(fabric1ID);
        
        GraphSwitch2Computer sw_computer = new GraphSwitch2Computer(sw2ID.getID() + "+"+ computerID.getID() );
		sw_computer.setSwitchID( sw2ID );
		sw_computer.setComputerID(computerID);
		sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		this.put(sw_computer); 
		
        GraphController.ID physicalControllerID = null;          
        Hashtable fcportIDVH = new Hashtable();
       
		// The controller ID is a fixed string, not a generated one. Calling this method twice
		// would create a second controller with the same ID.
		String controllerIDStr = "SCSI";
		GraphController controller = new GraphController(controllerIDStr);
		GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();        
				controller.setDisplayName(controllerIDStr);
		controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                
		this.put(controller);
		physicalControllerID = controllerID;
	
		Vector fcportIDV = new Vector();
	
		// The port lists are registered per controller but stay empty, since no ports are added
		// here.
		fcportIDVH.put(controllerID, fcportIDV);
		
		GraphController.ID virtualControllerID = null;          

		String controllerIDStr1 = "Virtual-SCSI";
		GraphController virtualController = new GraphController(controllerIDStr1);
		GraphController.ID controllerID1 = (GraphController.ID)virtualController.getEntityID();        
		virtualController.setDisplayName(controllerIDStr1);
		virtualController.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                
		this.put(virtualController);
		virtualControllerID = controllerID1;
	
		Vector fcportIDV1 = new Vector();
	
		fcportIDVH.put(controllerID1, fcportIDV1);
		

		for (int i=0;i<noOfVMs; i++)
		{
		    String vmName = hypervisorName+"-vm"+i;
			computerIDStr = "computer"+generateComputerID();
	        computer = new GraphComputer(computerIDStr);
	        computerID = (GraphComputer.ID)computer.getEntityID();
	        computer.setDisplayName(vmName);
	        // The parent label ties the VM to its hypervisor by display name, not by ID.
	        computer.setParentLabel(hypervisor.getDisplayName());
	        computer.setOperationalStatus(new Integer(0));    
	        computer.setOSType("WinXP");  
			computer.setOSVersion("SP2");
			computer.setHostname(computer.getDisplayName());
			computer.setIPAddress("203.0.113.10"+i);
			computer.setGUID("tivoli-isolated-"+i);
			computer.setAgentsInstalled("{data}");
			computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			computer.setUDP2("WSPO");
			computer.setIsHypervisor(Boolean.FALSE);
			computer.setIsVirtual(Boolean.TRUE);
			        
	        this.put(computer); 
	        
	        GraphComputer2VirtualComputer computer2vcomputer = new GraphComputer2VirtualComputer(hypervisorID.getID()+ "+"+ computerID.getID());
			computer2vcomputer.setComputerID(hypervisorID);
			computer2vcomputer.setVirtualComputerID(computerID);
			computer2vcomputer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
	        this.put(computer2vcomputer);
	        
	        // The number of disks grows with the VM index, so VM 0 gets one disk and VM 2 gets
	        // three.
	        int maxDiskCount = i+1;	        
	        for (int j=0; j<maxDiskCount; j++)
			{    
				String diskName = "disk";				
				// Display names include the VM index and the disk index, for example "vm1-disk0".
				// Names can repeat across models, but the entity IDs come from generateDiskID.
				String phyDiskName = "vm"+i+"-disk"; 
				String diskIDStr = diskName+generateDiskID();
	            GraphDisk phyDisk = new GraphDisk(diskIDStr);
	            GraphDisk.ID phyDiskID = (GraphDisk.ID)phyDisk.getEntityID();
	            phyDisk.setDisplayName(phyDiskName+j);
	            phyDisk.setAdapterID(new Integer(3));
	            phyDisk.setBusID(new Integer(0));
	            // The target ID is the disk index, so each disk under adapter 3 has a different
	            // target within one VM. Disks of different VMs reuse the same target numbers.
	            phyDisk.setTargetID(new Integer(j));
	            phyDisk.setLunID(new Integer(0));
	            phyDisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
	            
	            this.put(phyDisk);
	            	                    
	            GraphController2Disk controller2disk = new GraphController2Disk(physicalControllerID.getID()+ "+"+ phyDiskID.getID());
				controller2disk.setControllerID(physicalControllerID);
				controller2disk.setDiskID(phyDiskID);
	            this.put(controller2disk);   
	            
	            // Physical disks are attached to the hypervisor, not to the VM.
	            GraphComputer2Disk computer2disk = 
					new GraphComputer2Disk(hypervisorID.getID()+ "+"+ phyDiskID.getID());
				computer2disk.setComputerID(hypervisorID);
				computer2disk.setDiskID(phyDiskID);
				computer2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				this.put(computer2disk);
				
				String vmDiskName = "vm"+i+"-vmdisk"; 
	            String vmDiskIDStr = "disk"+generateDiskID();
	            GraphVMDisk vmDisk = new GraphVMDisk(vmDiskIDStr);
	            GraphVMDisk.ID vmDiskID = (GraphVMDisk.ID)vmDisk.getEntityID();
	            vmDisk.setDisplayName(vmDiskName+j);
	            // The capacity is 30 GiB, because 30 × 1024³ = 32212254720 bytes.
	            vmDisk.setCapacity(new Long(32212254720L));
	            vmDisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
	            vmDisk.setHypervisor(hypervisorName);
	            // The file name omits the index j, so every VM disk of one VM shares the same file
	            // name.
	            vmDisk.setFileName(vmDiskName);
	            this.put(vmDisk);
	            
	            GraphVMDisk2Disk vmDisk2disk = new GraphVMDisk2Disk(vmDiskID.getID() + "+" + phyDiskID.getID());
				vmDisk2disk.setVMDiskID(vmDiskID);
				vmDisk2disk.setDiskID(phyDiskID);
				vmDisk2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				this.put(vmDisk2disk);      
				
				GraphComputer2VMDisk computer2vmdisk = 
					new GraphComputer2VMDisk(computerID.getID()+ "+"+ phyDiskID.getID());
				computer2vmdisk.setComputerID(computerID);
				computer2vmdisk.setVMDiskID(vmDiskID);
				computer2vmdisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				this.put(computer2vmdisk);				
				
				// virtual disks on the virtual controller, mapped to the VM and to the VM disk
				for (int k=0; k<numOfVdisks; k++)
				{
					String vdiskName = "vm"+i+"-vdisk"; 
		            String vdiskIDStr = "vdisk"+generateDiskID();
		            GraphDisk vDisk = new GraphDisk(vdiskIDStr);
		            GraphDisk.ID vDiskID = (GraphDisk.ID)vDisk.getEntityID();
		            vDisk.setDisplayName(vdiskName+k);
		            // Virtual disks use adapter 4, which keeps them apart from the physical disks
		            // on adapter 3. The target IDs restart at 0 for every VM disk.
		            vDisk.setAdapterID(new Integer(4));
		            vDisk.setBusID(new Integer(0));
		            vDisk.setTargetID(new Integer(k));
		            vDisk.setLunID(new Integer(0));
		            vDisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		            
		            this.put(vDisk);
		            	                    
		            GraphController2Disk vcontroller2vdisk = new GraphController2Disk(virtualControllerID.getID()+ "+"+ vDiskID.getID());
					vcontroller2vdisk.setControllerID(virtualControllerID);
					vcontroller2vdisk.setDiskID(vDiskID);
		            this.put(vcontroller2vdisk);   
		            
		            GraphComputer2Disk vcomputer2vdisk = 
						new GraphComputer2Disk(computerID.getID()+ "+"+ vDiskID.getID());
					vcomputer2vdisk.setComputerID(computerID);
					vcomputer2vdisk.setDiskID(vDiskID);
					vcomputer2vdisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					this.put(vcomputer2vdisk);         
					
					// This edge sets no health status, unlike the other VM disk to disk edge
					// above.
					GraphVMDisk2Disk vmdisk2vdisk = new GraphVMDisk2Disk(vmDiskID.getID() + "+" + vDiskID.getID());
					vmdisk2vdisk.setVMDiskID(vmDiskID);
					vmdisk2vdisk.setDiskID(vDiskID);
					this.put(vmdisk2vdisk);   					          
				}
			}
		}	
	}
}

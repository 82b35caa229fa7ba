package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation2PolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert2PolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphZone;
import com.ibm.tpc.gui.topo.model.bean.GraphZone2ZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2Zone;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2ZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet2Zone;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Sample topology model filled with test data, such as fabrics, zones,
 * alerts and policy violations.
 */
public class SampleGraphModel extends GraphModel implements Serializable {
	private GraphFabric fabric0, fabric1;
	private GraphFabric.ID fabric0ID, fabric1ID;
	private GraphSwitch sw0;
	private GraphSwitch.ID sw0ID;
	private GraphSubsystem subsystem0;
	private GraphSubsystem.ID subsystem0ID;
	private Vector computerGroup0V = new Vector();
	private Vector computerGroup1V = new Vector();
	private Vector computerGroup3V = new Vector();
	private GraphTapeLibrary tapeLibrary0;
	private GraphTapeLibrary.ID tapeLibrary0ID;
	private Vector otherGroup0V = new Vector();

	/**
	 * Builds one inactive zone set and one inactive zone on fabric1 and links both to the fabric
	 * and to each other. Zone members are made only for fibre channel ports of the first three
	 * computers in computerGroup3V that connect through a switch in fabric1, so the group must
	 * hold at least three computers or elementAt throws.
	 */
	private void generateZoneForFabric1(){
		  // generate zoneFabric
	      GraphZoneFabric zfabric = new GraphZoneFabric(fabric1ID.getID().toString());
	      GraphZoneFabric.ID zfabricID = (GraphZoneFabric.ID)zfabric.getEntityID();
	      zfabric.setFabricID(fabric1ID);
	      zfabric.setDisplayName(fabric1.getDisplayName());
	      put(zfabric);

		  // generate zoneSet
		  String zsetIDStr = "zset"+generateZsetID();
		  String zsetName = "Silver";
		  GraphZoneSet zset = new GraphZoneSet(zsetIDStr);
		  GraphZoneSet.ID zsetID = (GraphZoneSet.ID)zset.getEntityID();
		  zset.setDisplayName(zsetName);
		  zset.setActive(Boolean.FALSE);
		  put(zset);
		  
		  // generate zoneFabric2ZoneSet
	      GraphZoneFabric2ZoneSet zfabric2zset = new GraphZoneFabric2ZoneSet(zfabricID.getID() + "+" + zsetID.getID());
	      zfabric2zset.setZoneFabricID(zfabricID);
	      zfabric2zset.setZoneSetID(zsetID);
	      put(zfabric2zset);
	      
	      // generate zone
		  String zoneIDStr = "zone"+generateZoneID();
		  String zoneName = "Area20a";
		  GraphZone zone = new GraphZone(zoneIDStr);
		  GraphZone.ID zoneID = (GraphZone.ID)zone.getEntityID();
		  zone.setDisplayName(zoneName);
		  zone.setActive(Boolean.FALSE);
		  put(zone);
		  
	      // generate zoneFabric2Zone
	      GraphZoneFabric2Zone zfabric2zone = new GraphZoneFabric2Zone(zfabricID.getID() + "+" + zoneID.getID());
	      zfabric2zone.setZoneFabricID(zfabricID);
	      zfabric2zone.setZoneID(zoneID);
	      put(zfabric2zone);
	      
	      // generate zoneSet2Zone
	      GraphZoneSet2Zone zset2zone = new GraphZoneSet2Zone(zsetID.getID() + "+" + zoneID.getID());
	      zset2zone.setZoneSetID(zsetID);
	      zset2zone.setZoneID(zoneID);
	      put(zset2zone);
			      
	      // add zoneMembers to zone
	      for(int i=0; i<3; i++){
	    	  GraphComputer computer = (GraphComputer)computerGroup3V.elementAt(i);
			  GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
    		  Enumeration enu = associator(GraphComputer2FCPort.TYPE, computerID);
    		  while (enu.hasMoreElements()){
    			  GraphFCPort fcp = (GraphFCPort)enu.nextElement();
    			  GraphFCPort.ID fcpID = (GraphFCPort.ID)fcp.getEntityID();
    			  Enumeration enu2 = associatorID(GraphFCPort2FCPort.TYPE, fcpID);
    			  while(enu2.hasMoreElements()){
    				  GraphFCPort.ID fcp2ID = (GraphFCPort.ID)enu2.nextElement();
    				  Enumeration enu3 = associatorID(GraphSwitch2FCPort.TYPE, fcp2ID);
    				  while (enu3.hasMoreElements()){
        			      GraphSwitch.ID swID = (GraphSwitch.ID)enu3.nextElement();
        			      Enumeration enu4 = associatorID(GraphFabric2Switch.TYPE, swID);
    					  while (enu4.hasMoreElements()){
    						  GraphFabric.ID xxID = (GraphFabric.ID)enu4.nextElement();
        					  // The walk goes computer port, linked port, switch, fabric; only a
        					  // path ending at fabric1 yields a member. A port that reaches
        					  // fabric1 by several switches or linked ports makes the same member
        					  // key more than once, and put receives a duplicate each time.
        					  if (xxID.equals(fabric1ID)){
		        		    	  // add zoneMember
						          GraphZoneMember zmem = new GraphZoneMember(computerID.getID()+"+"+fcpID.getID());
					              GraphZoneMember.ID zmemID = (GraphZoneMember.ID)zmem.getEntityID();
					              zmem.setDisplayName(zmemID.getID().toString());
					              zmem.setFCPortID(fcpID);
					              zmem.setFCPortLabel(fcp.getDisplayName());
					              zmem.setFCPortPortNumber(fcp.getPortNumber());
					              zmem.setParentID(computerID);
					              zmem.setParentLabel(computer.getDisplayName());
					              put(zmem);
					              // generate zone2zoneMember
					              GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember(zoneID.getID()+"+"+zmemID.getID());
					              zone2zmem.setZoneID(zoneID);
					              zone2zmem.setZoneMemberID(zmemID);
					              put(zone2zmem);
		        		      }
					      }
				      }
			      }
			  }
	      }
	}
	
	/**
	 * Fills the model with alerts; it reads sw0, subsystem0, tapeLibrary0, fabric0 and the
	 * computer and other groups, so those must be set before it runs. It also reads associations
	 * such as computer to disk, computer to HBA and zone fabric to zone set, which are found only
	 * if they were put first.
	 */
	private void generateAlert(){
		int id;
		String displayName;
		long callbackTime = 1147989112797L;

		// Three policy violation alerts, each holding violation A (switch and subsystem) and
		// violation B (tape library and every missing computer of group 1).
		for (int i=0; i<3; i++){
			  id = generateAlertID();
			  GraphAlert alert = new GraphAlert(String.valueOf(id));
			  displayName = "Policy Violation schedule=13122, run=1";
			  alert.setDisplayName(displayName);
			  alert.setCondition(new Integer(180));
			  // Each alert starts 100000000 ms after the one before and lasts 4000000 ms times its
			  // index; for i = 2 that is first = base + 200000000 and last = first + 8000000, so
			  // alert 0 has equal first and last times.
			  alert.setFirstTriggered(new Long(callbackTime+100000000L*i));
			  alert.setLastTriggered(new Long(callbackTime+100000000L*i+4000000L*i));
		  	  alert.setCount(new Integer(1));
			  put(alert);
			  
			  GraphPolicyViolationAlert pvAlert;
			  // The policy violation alert uses the same ID string as the plain alert and is set
			  // as its resource, tying the two together.
			  pvAlert = new GraphPolicyViolationAlert(String.valueOf(id));
			  GraphPolicyViolationAlert.ID pvAlertID = (GraphPolicyViolationAlert.ID)pvAlert.getEntityID();
			  alert.setResourceID(pvAlert);
			  pvAlert.setScheduleName("swarm-bs5");
			  pvAlert.setRun(new Integer(i));
			  put(pvAlert);

			  GraphPolicyViolation pv;
			  // Violation keys are the alert ID plus "-1" or "-2", so they stay unique across the
			  // three alerts.
			  pv = new GraphPolicyViolation(pvAlertID.getID() + "-" + 1);
			  GraphPolicyViolation.ID pvID = (GraphPolicyViolation.ID)pv.getEntityID();
			  pv.setDisplayName("Violation A");
			  pv.setType(new Integer(1));
			  put(pv);
			  
			  GraphPolicyViolationAlert2PolicyViolation pvAlert2pv;
			  pvAlert2pv = new GraphPolicyViolationAlert2PolicyViolation(pvAlertID.getID()+"+"+pvID.getID());
			  pvAlert2pv.setPolicyViolationAlertID(pvAlertID);
			  pvAlert2pv.setPolicyViolationID(pvID);
			  put(pvAlert2pv);
			  
			  GraphPolicyViolatedEntity pvEntity;
			  // Violated entity keys join violation ID and resource ID, so the same switch gets a
			  // separate entity under each violation.
			  pvEntity = new GraphPolicyViolatedEntity(pvID.getID()+"+"+sw0ID.getID());
			  GraphPolicyViolatedEntity.ID pvEntityID = (GraphPolicyViolatedEntity.ID)pvEntity.getEntityID();
			  pvEntity.setDisplayName(sw0.getDisplayName());
			  pvEntity.setResourceID(sw0ID);
			  pvEntity.setResourceLabel(sw0.getDisplayName());
			  pvEntity.setParentID(sw0ID);
			  pvEntity.setParentLabel(sw0.getDisplayName());
			  put(pvEntity);
			  
			  GraphPolicyViolation2PolicyViolatedEntity pv2pvEntity;
			  pv2pvEntity = new GraphPolicyViolation2PolicyViolatedEntity(pvID.getID()+"+"+pvEntityID.getID());
			  pv2pvEntity.setPolicyViolationID(pvID);
			  pv2pvEntity.setPolicyViolatedEntityID(pvEntityID);
			  put(pv2pvEntity);
					  
			  GraphPolicyViolatedEntity pvEntity1;
			  pvEntity1 = new GraphPolicyViolatedEntity(pvID.getID()+"+"+subsystem0ID.getID());
			  GraphPolicyViolatedEntity.ID pvEntityID1 = (GraphPolicyViolatedEntity.ID)pvEntity1.getEntityID();
			  pvEntity1.setDisplayName(subsystem0.getDisplayName());
			  pvEntity1.setResourceID(subsystem0ID);
			  pvEntity1.setResourceLabel(subsystem0.getDisplayName());
			  pvEntity1.setParentID(subsystem0ID);
			  pvEntity1.setParentLabel(subsystem0.getDisplayName());
			  put(pvEntity1);
			  
			  GraphPolicyViolation2PolicyViolatedEntity pv2pvEntity1;
			  pv2pvEntity1 = new GraphPolicyViolation2PolicyViolatedEntity(pvID.getID()+"+"+pvEntityID1.getID());
			  pv2pvEntity1.setPolicyViolationID(pvID);
			  pv2pvEntity1.setPolicyViolatedEntityID(pvEntityID1);
			  put(pv2pvEntity1);
			  
			  GraphPolicyViolation pv1;
			  pv1 = new GraphPolicyViolation(pvAlertID.getID() + "-" + 2);
			  GraphPolicyViolation.ID pvID1 = (GraphPolicyViolation.ID)pv1.getEntityID();
			  pv1.setDisplayName("Violation B");
			  pv1.setType(new Integer(2));
			  put(pv1);
			  
			  GraphPolicyViolationAlert2PolicyViolation pvAlert2pv1;
			  pvAlert2pv1 = new GraphPolicyViolationAlert2PolicyViolation(pvAlertID.getID()+"+"+pvID1.getID());
			  pvAlert2pv1.setPolicyViolationAlertID(pvAlertID);
			  pvAlert2pv1.setPolicyViolationID(pvID1);
			  put(pvAlert2pv1);
			  
			  for(int j=0; j<computerGroup1V.size(); j++){
				  GraphComputer computer = (GraphComputer)computerGroup1V.elementAt(j);
				  GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
				  // Only computers whose health status is missing are taken as violators; any
				  // other status is skipped.
				  if(! GraphModelConstant.STATUS_MISSING.equals(computer.getHealthStatus())) continue;
				  
				  GraphPolicyViolatedEntity pvEntity2;
				  pvEntity2 = new GraphPolicyViolatedEntity(pvID1.getID()+"+"+computerID.getID());
				  GraphPolicyViolatedEntity.ID pvEntityID2 = (GraphPolicyViolatedEntity.ID)pvEntity2.getEntityID();
				  pvEntity2.setDisplayName(computer.getDisplayName());
				  pvEntity2.setResourceID(computerID);
				  pvEntity2.setResourceLabel(computer.getDisplayName());
				  pvEntity2.setParentID(computerID);
				  pvEntity2.setParentLabel(computer.getDisplayName());
				  put(pvEntity2);
				  
				  GraphPolicyViolation2PolicyViolatedEntity pv2pvEntity2;
				  pv2pvEntity2 = new GraphPolicyViolation2PolicyViolatedEntity(pvID1.getID()+"+"+pvEntityID2.getID());
				  pv2pvEntity2.setPolicyViolationID(pvID1);
				  pv2pvEntity2.setPolicyViolatedEntityID(pvEntityID2);
				  put(pv2pvEntity2);
				  
			  }	
			  
			  GraphPolicyViolatedEntity pvEntity2;
			  pvEntity2 = new GraphPolicyViolatedEntity(pvID1.getID()+"+"+tapeLibrary0ID.getID());
			  GraphPolicyViolatedEntity.ID pvEntityID2 = (GraphPolicyViolatedEntity.ID)pvEntity2.getEntityID();
			  pvEntity2.setDisplayName(tapeLibrary0.getDisplayName());
			  pvEntity2.setResourceID(tapeLibrary0ID);
			  pvEntity2.setResourceLabel(tapeLibrary0.getDisplayName());
			  pvEntity2.setParentID(tapeLibrary0ID);
			  pvEntity2.setParentLabel(tapeLibrary0.getDisplayName());
			  put(pvEntity2);
			  
			  GraphPolicyViolation2PolicyViolatedEntity pv2pvEntity2;
			  pv2pvEntity2 = new GraphPolicyViolation2PolicyViolatedEntity(pvID1.getID()+"+"+pvEntityID2.getID());
			  pv2pvEntity2.setPolicyViolationID(pvID1);
			  pv2pvEntity2.setPolicyViolatedEntityID(pvEntityID2);
			  put(pv2pvEntity2);
		}
				
		// Alert for disk addition
		for(int i=0; i<computerGroup0V.size(); i++){
			GraphComputer computer = (GraphComputer)computerGroup0V.elementAt(i);
			GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
			Enumeration enu = associator(GraphComputer2Disk.TYPE, computerID);
			while (enu.hasMoreElements()){
				GraphDisk disk = (GraphDisk)enu.nextElement();
				id = generateAlertID();
				GraphAlert alert = new GraphAlert(String.valueOf(id));
				displayName = "Disk Added";
				alert.setDisplayName(displayName);
				alert.setCondition(new Integer(5));
				alert.setResourceID(disk);
				alert.setResourceLabel(disk.getDisplayName());
				alert.setParentID(computerID);
				alert.setParentLabel(computer.getDisplayName());
				alert.setFirstTriggered(new Long(1120000000000L+100000000L*i));
				alert.setLastTriggered(new Long(1120000000000L+100000000L*i+4000000L*i));
			    alert.setCount(new Integer(i));
				put(alert);
			}
		}
		
		// Alerts for computer
		for(int i=0; i<computerGroup1V.size(); i++){
			GraphComputer computer = (GraphComputer)computerGroup1V.elementAt(i);
			GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
			if(! GraphModelConstant.STATUS_MISSING.equals(computer.getHealthStatus())) continue;
			id = generateAlertID();
			GraphAlert alert = new GraphAlert(String.valueOf(id));
			GraphAlert.ID alertID = (GraphAlert.ID)alert.getEntityID();
			displayName = "Computer unreachable";
			alert.setDisplayName(displayName);
			alert.setCondition(new Integer(15));
			alert.setResourceID(computer);
			alert.setResourceLabel(computer.getDisplayName());
			// The parent is given here as the computer entity, while the HBA alert below gives the
			// computer ID.
			alert.setParentID(computer);
			alert.setParentLabel(computer.getDisplayName());
			alert.setFirstTriggered(new Long(1130555000000L+100000000L*i));
			alert.setLastTriggered(new Long(1130555000000L+100000000L*i+4000000L*i));
		    alert.setCount(new Integer(i));
			put(alert);
					
			id = generateAlertID();
			GraphAlert alert1 = new GraphAlert(String.valueOf(id));
			GraphAlert.ID alertID1 = (GraphAlert.ID)alert1.getEntityID();
			displayName = "Node discovered";
			alert1.setDisplayName(displayName);
			alert1.setCondition(new Integer(106));
			// The node alert names a resource type and label but no resource entity.
			alert1.setResourceType("node");
			alert1.setResourceLabel("123456");
			alert1.setParentID(computer);
			alert1.setParentLabel(computer.getDisplayName());
			alert1.setFirstTriggered(new Long(1130555000000L+100000000L*i));
			alert1.setLastTriggered(new Long(1130555000000L+100000000L*i+4000000L*i));
		    alert1.setCount(new Integer(i));
			put(alert1);
			
			// Alert for HBA
			Enumeration hbaEnu = associator(GraphComputer2HBA.TYPE, computerID);
			while (hbaEnu.hasMoreElements()){
				GraphHBA hba = (GraphHBA)hbaEnu.nextElement();
				id = generateAlertID();
				GraphAlert alert2 = new GraphAlert(String.valueOf(id));
				displayName = "HBA firmware Upgrade";
				alert2.setDisplayName(displayName);
				alert2.setCondition(new Integer(100));
				alert2.setResourceID(hba);
				alert2.setResourceLabel(hba.getDisplayName());
				alert2.setParentID(computerID);
				alert2.setParentLabel(computer.getDisplayName());
				alert2.setFirstTriggered(new Long(1120000000000L+100000000L*i));
				alert2.setLastTriggered(new Long(1120000000000L+100000000L*i+4000000L*i));
			    alert2.setCount(new Integer(i));
				put(alert2);
			}
		}

		// One port discovered alert for each entry of otherGroup0V, timed by its index like the
		// alerts above.
		for(int i=0; i<otherGroup0V.size(); i++){
			GraphOther other = (GraphOther)otherGroup0V.elementAt(i);
			GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();
			id = generateAlertID();
			GraphAlert alert = new GraphAlert(String.valueOf(id));
			GraphAlert.ID alertID = (GraphAlert.ID)alert.getEntityID();
			displayName = "Port Discovered";
			alert.setDisplayName(displayName);
			alert.setResourceType("port");
			alert.setResourceLabel("2345657568");
			alert.setParentID(other);
			alert.setParentLabel(other.getDisplayName());
			alert.setCondition(new Integer(106));
			alert.setFirstTriggered(new Long(1130555000000L+100000000L*i));
			alert.setLastTriggered(new Long(1130555000000L+100000000L*i+4000000L*i));
		    alert.setCount(new Integer(i));
			put(alert);
		}

		// Alerts for new fabric
		id = generateAlertID();
		GraphAlert alert = new GraphAlert(String.valueOf(id));
		GraphAlert.ID alertID = (GraphAlert.ID)alert.getEntityID();
		displayName = "Fabric Discovered";
		alert.setDisplayName(displayName);
		alert.setResourceID(fabric0);
		alert.setResourceLabel(fabric0.getDisplayName());
		alert.setParentID(fabric0);
		alert.setParentLabel(fabric0.getDisplayName());
		alert.setCondition(new Integer(103));
		alert.setFirstTriggered(new Long(1130655000000L));
		alert.setLastTriggered(new Long(1130655020000L));
		alert.setCount(new Integer(1));
		put(alert);
		
		// Alerts for new zoneSet
		GraphZoneFabric.ID zoneFabricID = new GraphZoneFabric.ID(fabric0ID.getID().toString());
		Enumeration zsetEnu = associator(GraphZoneFabric2ZoneSet.TYPE, zoneFabricID);
		while(zsetEnu.hasMoreElements()){
		    GraphZoneSet zset = (GraphZoneSet)zsetEnu.nextElement();
			id = generateAlertID();
			GraphAlert alert1 = new GraphAlert(String.valueOf(id));
			GraphAlert.ID alertID1 = (GraphAlert.ID)alert1.getEntityID();
			displayName = "ZoneSet created";
			alert1.setDisplayName(displayName);
			alert1.setCondition(new Integer(105));
			alert1.setResourceID(zset);
			alert1.setResourceLabel(zset.getDisplayName());
			alert1.setParentID(fabric0ID);
			alert1.setParentLabel(fabric0.getDisplayName());
			alert1.setFirstTriggered(new Long(1141000000000L));
			alert1.setLastTriggered(new Long(1141000100000L));
		    alert1.setCount(new Integer(1));
			put(alert1);
		}

		// Two alerts with no resource or parent. For i = 1 the last time is 100000000000 ms after
		// the base, while the first time moves only 1000000 ms.
		for(int i=0; i<2; i++){
			id = generateAlertID();
			GraphAlert alert1 = new GraphAlert(String.valueOf(id));
			displayName = "External notification";
			alert1.setDisplayName(displayName);
			alert1.setCondition(new Integer(0));
			alert1.setFirstTriggered(new Long(1141000000000L+1000000L*i));
			alert1.setLastTriggered(new Long(1141000000000L+100000000000L*i));
		    alert1.setCount(new Integer(1));
			put(alert1);
		}
	}

}

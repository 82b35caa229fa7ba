package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2FCPort;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Test graph model that builds a fixed sample topology. The switch IDs and inter-switch hops below
 * are the only switch-to-switch routes that generateDataPath knows about.
 */
public class SampleGraphModel extends GraphModel implements Serializable
{
  private GraphSwitch.ID        sw0ID;
  private GraphSwitch.ID        sw1ID;
  private GraphSwitch.ID        sw2ID;
  private GraphSwitch.ID        sw4ID;
  private GraphSwitch.ID        sw10ID;
  private GraphDataPathHop sw0sw1Hop;
  private GraphDataPathHop sw1sw0Hop;
  private GraphDataPathHop sw4sw10Hop;
  private GraphDataPathHop sw10sw4Hop;
  
  protected void calculateFabricMeta()
  {
    // For each fabric, every associated entity kind is counted, along with how many of them are
    // abnormal. A fabric with no associations gets zeros.
    Enumeration fabricEnu = enumerate(GraphFabric.TYPE);
    
    while(fabricEnu.hasMoreElements())
    {
      GraphFabric fabric = (GraphFabric) fabricEnu.nextElement();
      GraphFabric.ID fabricID = (GraphFabric.ID) fabric.getEntityID();
      int numOfComputers         = 0;
      int numOfAbnormalComputers = 0;
      Enumeration computerEnu = associator(GraphFabric2Computer.TYPE,fabricID);
      while(computerEnu.hasMoreElements())
      { 
        GraphComputer computer = (GraphComputer) computerEnu.nextElement();
        numOfComputers++;
        if (GraphModelUtilities.isAbnormal(computer))
        {
          numOfAbnormalComputers++;
        }
      }
      // The counts are stored as Integer objects, so every fabric always gets a non-null value for
      // each total, even when the count is 0.
      fabric.setNumOfComputers(new Integer(numOfComputers));
      fabric.setNumOfAbnormalComputers(new Integer(numOfAbnormalComputers));
      
      int numOfSwitches         = 0;
      int numOfAbnormalSwitches = 0;
      Enumeration swEnu = associator(GraphFabric2Switch.TYPE,fabricID);
      while(swEnu.hasMoreElements())
      { 
        GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
        numOfSwitches++;
        if (GraphModelUtilities.isAbnormal(sw))
        {
          numOfAbnormalSwitches++;
        }
      }
      fabric.setNumOfSwitches(new Integer(numOfSwitches));
      fabric.setNumOfAbnormalSwitches(new Integer(numOfAbnormalSwitches));
      
      int numOfSubsystems         = 0;
      int numOfAbnormalSubsystems = 0;
      Enumeration subsystemEnu = associator(GraphFabric2Subsystem.TYPE,fabricID);
      while(subsystemEnu.hasMoreElements())
      { 
        GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
        numOfSubsystems++;
        if (GraphModelUtilities.isAbnormal(subsystem))
        {
          numOfAbnormalSubsystems++;
        }
      }
      fabric.setNumOfSubsystems(new Integer(numOfSubsystems));
      fabric.setNumOfAbnormalSubsystems(new Integer(numOfAbnormalSubsystems));
      
      int numOfTapeLibraries         = 0;
      int numOfAbnormalTapeLibraries = 0;
      Enumeration tapeLibraryEnu = associator(GraphFabric2TapeLibrary.TYPE,fabricID);
      while(tapeLibraryEnu.hasMoreElements())
      { 
        GraphTapeLibrary tape = (GraphTapeLibrary) tapeLibraryEnu.nextElement();
        numOfTapeLibraries++;
        if (GraphModelUtilities.isAbnormal(tape))
        {
          numOfAbnormalTapeLibraries++;
        }
      }
      fabric.setNumOfTapeLibraries(new Integer(numOfTapeLibraries));
      fabric.setNumOfAbnormalTapeLibraries(new Integer(numOfAbnormalTapeLibraries));
      
      int numOfOthers         = 0;
      int numOfAbnormalOthers = 0;
      Enumeration otherEnu = associator(GraphFabric2Other.TYPE,fabricID);
      while(otherEnu.hasMoreElements())
      { 
        GraphOther other = (GraphOther) otherEnu.nextElement();
        numOfOthers++;
        if (GraphModelUtilities.isAbnormal(other))
        {
          numOfAbnormalOthers++;
        }
      }
      fabric.setNumOfOthers(new Integer(numOfOthers));
      fabric.setNumOfAbnormalOthers(new Integer(numOfAbnormalOthers));
    }
  }
  
  // Each datapath starts with an initiator and ends with a target
  private void generateDataPath(GraphDisk.ID diskID, GraphVolume.ID volumeID){
    // These null checks always pass on entry. If several associated IDs exist, the last one
    // enumerated wins. The computer is tried first, and the subsystem is used only when no
    // computer owns the disk.
    GraphEntity.ID initiatorParentID = null;
    if(initiatorParentID == null){
      Enumeration computerIDEnu = associatorID(GraphComputer2Disk.TYPE,diskID);
      while(computerIDEnu.hasMoreElements()) {
        initiatorParentID = (GraphComputer.ID)computerIDEnu.nextElement();
      }
    }
    
    // If neither a computer nor a subsystem is associated with the disk, initiatorParentID stays
    // null and is stored that way in the hops and the path.
    if(initiatorParentID == null){
      Enumeration svcIDEnu = associatorID(GraphSubsystem2Disk.TYPE,diskID);
      while(svcIDEnu.hasMoreElements()) {
        initiatorParentID = (GraphSubsystem.ID)svcIDEnu.nextElement();
      }
    }
    
    GraphEntity.ID targetParentID = null;
    
    if(targetParentID == null){
      // If several subsystems own the volume, the last one enumerated becomes the target parent.
      // With no owner, the target parent is null.
      Enumeration subsystemIDEnu = associatorID(GraphSubsystem2Volume.TYPE,volumeID);
      while(subsystemIDEnu.hasMoreElements()) { 
        targetParentID = (GraphSubsystem.ID)subsystemIDEnu.nextElement();
      }
    }
    
    Enumeration disk2fcportEnu = reference(GraphDisk2FCPort.TYPE, diskID);
    while(disk2fcportEnu.hasMoreElements()) {
      GraphDisk2FCPort disk2fcport = (GraphDisk2FCPort)disk2fcportEnu.nextElement();
      GraphDisk2FCPort.ID disk2fcportID = (GraphDisk2FCPort.ID) disk2fcport.getEntityID();
      GraphFCPort.ID        initiatorID = disk2fcport.getFCPortID();
      // Only FC ports with an entry in initiatorHopH can start a path. A disk port without a first
      // hop yields no data path and is skipped.
      GraphDataPathHop   firstHop = (GraphDataPathHop) initiatorHopH.get(initiatorID);
      if(firstHop==null) continue;
      
      Enumeration volume2fcportEnu = reference(GraphVolume2FCPort.TYPE, volumeID);
      while(volume2fcportEnu.hasMoreElements()){
        GraphVolume2FCPort volume2fcport = (GraphVolume2FCPort)volume2fcportEnu.nextElement();
        GraphVolume2FCPort.ID volume2fcportID = (GraphVolume2FCPort.ID) volume2fcport.getEntityID();
        GraphFCPort.ID        targetID          = volume2fcport.getFCPortID();
        
        // The target port must have an entry in targetHopH, which supplies the hop from its switch
        // into the target port. Otherwise this port pair yields no path.
        GraphDataPathHop   lastHop = (GraphDataPathHop) targetHopH.get(targetID);
        if(lastHop==null) continue;
        
        Vector    hopV = new Vector();
        // Routing is hard-coded. sw0 and sw1 are joined in both directions, sw4 and sw10 are
        // joined in both directions, and sw2 reaches only itself. Any other pairing is treated as
        // disconnected and produces no path.
        if(firstHop.getToEntityID().equals(sw0ID)){
          if(lastHop.getFromEntityID().equals(sw0ID)){
            // same switch: first hop + last hop
          }
          else if(lastHop.getFromEntityID().equals(sw1ID)){
            hopV.add(sw0sw1Hop);
          }
          else continue; // disconnected
        }
        else if(firstHop.getToEntityID().equals(sw1ID)){
          if(lastHop.getFromEntityID().equals(sw0ID)){
            hopV.add(sw1sw0Hop);
          }
          else if(lastHop.getFromEntityID().equals(sw1ID)){
            // same switch: first hop + last hop
          }
          else continue; // disconnected
        }
        else if(firstHop.getToEntityID().equals(sw2ID)){
          if(lastHop.getFromEntityID().equals(sw2ID)){
            // same switch: first hop + last hop
          }
          else continue;
        }
        else if(firstHop.getToEntityID().equals(sw4ID))
        {
          if(lastHop.getFromEntityID().equals(sw4ID)){
            // same switch: first hop + last hop
          }
          else if(lastHop.getFromEntityID().equals(sw10ID)){
            hopV.add(sw4sw10Hop);
          }
          else continue; // disconnected
        }
        else if(firstHop.getToEntityID().equals(sw10ID)){
          if(lastHop.getFromEntityID().equals(sw4ID)){
            hopV.add(sw10sw4Hop);
          }
          else if(lastHop.getFromEntityID().equals(sw10ID)){
            // same switch: first hop + last hop
          }
          else continue; // disconnected
        }
        
        // The order is fixed: first hop at index 0, any inter-switch hops, then the last hop.
        // Index 0 is inserted after the middle hops have already been added.
        hopV.add(0, firstHop);
        hopV.add(lastHop);
        
        GraphDataPathHop disk2fcportHop = new GraphDataPathHop(disk2fcportID.getID().toString());
        disk2fcportHop.setDisplayName("hop("+diskID.getID()+"->"+initiatorID.getID());
        disk2fcportHop.setHealthStatus(disk2fcport.getHealthStatus());
        disk2fcportHop.setFromParentID(initiatorParentID);
        disk2fcportHop.setFromEntityID(diskID);
        disk2fcportHop.setLinkID(disk2fcportID);
        // The from and to parents are both the initiator parent, because the disk and its FC port
        // belong to the same host.
        disk2fcportHop.setToParentID(initiatorParentID);
        disk2fcportHop.setToEntityID(initiatorID);
        // Inserting at index 0 again puts the disk-to-port hop before the first switch hop. The
        // final order is disk, port, switches, port, volume.
        hopV.add(0, disk2fcportHop);
        
        GraphDataPathHop volume2fcportHop = new GraphDataPathHop(volume2fcportID.getID().toString());
        volume2fcportHop.setDisplayName("hop("+targetID.getID()+"->"+volumeID.getID());
        volume2fcportHop.setHealthStatus(volume2fcport.getHealthStatus());
        volume2fcportHop.setFromParentID(targetParentID); // simplify to connect targetParent with targetEntity
        volume2fcportHop.setFromEntityID(targetID);
        volume2fcportHop.setLinkID(volume2fcportID);
        volume2fcportHop.setToParentID(targetParentID);
        volume2fcportHop.setToEntityID(volumeID);
        hopV.add(volume2fcportHop);
        
        // create datapathHops
        Vector hopIDV = new Vector();
        // Each hop is stored in the model before its ID is collected, so the data path refers only
        // to hops that exist in the model.
        for(int i=0; i<hopV.size(); i++){
          GraphDataPathHop hop = (GraphDataPathHop) hopV.elementAt(i);
          put(hop);
          hopIDV.add(hop.getEntityID());
        }
        
        // create datapath from datapathHop
        String dpIDStr = (diskID.getID()+"+"+initiatorID.getID()+"+"+targetID.getID()+"+"+volumeID.getID());
        GraphDataPath dp = new GraphDataPath(dpIDStr);
        dp.setDataPathHopIDs(hopIDV);
        dp.setInitiatorParentID(initiatorParentID);
        dp.setInitiatorDiskID(diskID);
        dp.setInitiatorFCPortID(initiatorID);
        dp.setTargetParentID(targetParentID);
        dp.setTargetVolumeID(volumeID);
        dp.setTargetFCPortID(targetID);
        put(dp);
      }
    }
  }
  
  private int    wwnCount = 0;
  /**
   * Returns the counter in lowercase hex, left-padded with zeros to 16 characters. For example,
   * the 26th call gives "000000000000001a". The first value is 1, because the counter is
   * incremented before it is formatted.
   */
  private String generateWWN()
  {
    wwnCount++;
    String s = Integer.toHexString(wwnCount);
    StringBuffer prefix = new StringBuffer();
    // The loop bound is recomputed from s.length() on every pass, and s never changes inside the
    // loop, so exactly 16 - length zeros are added.
    for(int i=0; i<16-s.length(); i++){
      prefix.append("0");
    }
    return prefix.toString()+s;
  }
  
  private int    fabricCount = 0;
  /**
   * Each generate*ID method returns its counter and then increments it. IDs therefore start at 0
   * and are unique only within this instance and within that one entity kind.
   */
  private int    generateFabricID()
  {
    return fabricCount++;
  }
  private int    swCount = 0;
  private int    generateSwitchID()
  {
    return swCount++;
  }
  private int    subsystemCount = 0;
  private int    generateSubsystemID()
  {
    return subsystemCount++;
  }
  private int    diskCount = 0;
  private int    generateDiskID()
  {
    return diskCount++;
  }
  private int    poolCount = 0;
  private int    generatePoolID()
  {
    return poolCount++;
  }
  private int    volumeCount = 0;
  private int    generateVolumeID()
  {
    return volumeCount++;
  }
  private int    computerCount = 0;
  private int    generateComputerID()
  {
    return computerCount++;
  }
  private int    lunCount = 0;
  private int    generateLunID()
  {
    return lunCount++;
  }
  private int    tapeLibraryCount = 0;
  private int    generateTapeLibraryID()
  {
    return tapeLibraryCount++;
  }
  private int    tapeDriveCount = 0;
  private int    generateTapeDriveID()
  {
    return tapeDriveCount++;
  }
  private int    mediaChangerCount = 0;
  private int    generateMediaChangerID()
  {
    return mediaChangerCount++;
  }
  private int    otherCount = 0;
  private int    generateOtherID()
  {
    return otherCount++;
  }
  private int    zsetCount = 0;
  private int    generateZsetID()
  {
    return zsetCount++;
  }
  private int    zoneCount = 0;
  private int    generateZoneID()
  {
    return zoneCount++;
  }
  private int    alertCount = 0;
  private int    generateAlertID()
  {
    return alertCount++;
  }
  
  /**
   * These tables are keyed by FC port ID and hold the port's edge hop. Entries must be in place
   * before generateDataPath runs, or that method creates no paths.
   */
  private Hashtable initiatorHopH = new Hashtable();
  private Hashtable targetHopH    = new Hashtable();
}

package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelAlertList;
import com.ibm.tpc.gui.topo.model.GraphModelPinList;
import com.ibm.tpc.gui.topo.model.bean.GraphAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation2PolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert2PolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2SwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphZone;
import com.ibm.tpc.gui.topo.model.bean.GraphZone2ZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2Zone;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2ZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet2Zone;
import com.ibm.tpc.gui.topo.widget.ITopoBackend;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * Sample backend for the topology widget: builds per-view graph models out of one in-memory
 * SampleGraphModel held by BackendData.
 */
public class SampleTopoDataManager implements ITopoBackend
{



  /**
   * Holds the source model and the pin list that persists across generatePinList calls.
   */
  static class BackendData
  {
    private SampleGraphModel model = new SampleGraphModel();
    /**
     * Entity IDs currently pinned, in the order they were first added; never holds duplicates
     * because adds are checked with contains.
     */
    private Vector pinListV = new Vector();
      
    /**
     * Copies into m the zone fabrics of one fabric, their zones, zone sets and zone-set links,
     * then builds one zone member per distinct parent of each zone's members. Entities are cloned,
     * so the caller's m never shares objects with model.
     */
    private void addZones_L1Fabric(GraphModel model, GraphModel m, GraphFabric.ID fabricID)
    {

      // handle zones
      Enumeration zfabricEnu = model.enumerate(GraphZoneFabric.TYPE);
      while(zfabricEnu.hasMoreElements())
      {
        GraphZoneFabric zfabric = (GraphZoneFabric)zfabricEnu.nextElement();
        // Only zone fabrics that belong to the requested fabric are copied; all others are
        // skipped.
        if(!zfabric.getFabricID().equals(fabricID)) continue;       
        
        GraphZoneFabric.ID zfabricID = (GraphZoneFabric.ID)zfabric.getEntityID();
        zfabric = (GraphZoneFabric)zfabric.clone();
        m.put(zfabric);  
        
        Enumeration zfabric2zoneEnu = model.reference(GraphZoneFabric2Zone.TYPE, zfabricID); //handle zone
        while(zfabric2zoneEnu.hasMoreElements())
        {
          GraphZoneFabric2Zone zfabric2zone = (GraphZoneFabric2Zone)zfabric2zoneEnu.nextElement();
          zfabric2zone = (GraphZoneFabric2Zone)zfabric2zone.clone();
          m.put(zfabric2zone);  
          
          GraphZone.ID zoneID = zfabric2zone.getZoneID();
          // Assumes every zone a link names exists in model; a missing zone throws
          // NullPointerException on clone.
          GraphZone zone = (GraphZone)model.get(zoneID);
          zone = (GraphZone)zone.clone();
          m.put(zone);
        }
        Enumeration zfabric2zsetEnu = model.reference(GraphZoneFabric2ZoneSet.TYPE, zfabricID); //handle zoneset
        while(zfabric2zsetEnu.hasMoreElements())
        {
          GraphZoneFabric2ZoneSet zfabric2zset = (GraphZoneFabric2ZoneSet)zfabric2zsetEnu.nextElement();
          zfabric2zset = (GraphZoneFabric2ZoneSet)zfabric2zset.clone();
          m.put(zfabric2zset);  
        
          GraphZoneSet.ID zsetID = zfabric2zset.getZoneSetID();
          GraphZoneSet zset = (GraphZoneSet)model.get(zsetID);
          zset = (GraphZoneSet)zset.clone();
          m.put(zset);  

          Enumeration zset2zoneEnu = model.reference(GraphZoneSet2Zone.TYPE, zsetID);
          while(zset2zoneEnu.hasMoreElements())
          {
            GraphZoneSet2Zone zset2zone = (GraphZoneSet2Zone)zset2zoneEnu.nextElement();
            zset2zone = (GraphZoneSet2Zone)zset2zone.clone();
            m.put(zset2zone);  
          }
        }

      }
    
      //handle zonemember - generate zonemember
      Enumeration zoneIDEnu = m.enumerateID(GraphZone.TYPE);
      while(zoneIDEnu.hasMoreElements())
      {
        GraphZone.ID zoneID = (GraphZone.ID)zoneIDEnu.nextElement();
        
        // Collapses members that share a parent, so a zone with three ports of one computer gets
        // one generated member for that computer.
        HashSet hs = new HashSet();
        
        Enumeration zmemEnu = model.associator(GraphZone2ZoneMember.TYPE, zoneID);
        while(zmemEnu.hasMoreElements())
        {
          GraphZoneMember zmem = (GraphZoneMember)zmemEnu.nextElement();
          GraphEntity.ID parentID = zmem.getParentID();
          hs.add(parentID);          
        }

        Iterator it = hs.iterator();
        while(it.hasNext())
        {
          GraphEntity.ID parentID = (GraphEntity.ID)it.next();
          // The parent must exist in model, otherwise getDisplayName throws.
          GraphEntity parent = model.get(parentID);
          String parentLabel = parent.getDisplayName();  
          
          // The generated member is keyed by its parent's ID, so two zones sharing a parent reuse
          // one member ID and m.put keeps a single entity.
          GraphZoneMember zmem = new GraphZoneMember(parentID.getID().toString());
          GraphZoneMember.ID zmemID = (GraphZoneMember.ID)zmem.getEntityID();
          zmem.setParentID(parentID);
          zmem.setParentLabel(parentLabel);
          m.put(zmem);
          
          // Link ID joins zone and member IDs with "+", e.g. zone "Z1" and member "H7" give
          // "Z1+H7", unique per zone and member pair.
          GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember(zoneID.getID()+"+"+zmemID.getID());
          zone2zmem.setZoneID(zoneID);
          zone2zmem.setZoneMemberID(zmemID);
          m.put(zone2zmem);
        }
      }
    }

    /**
     * Like addZones_L1Fabric, but takes zone fabrics of every fabric already in m, and copies the
     * real zone members and their links instead of generating members per parent.
     */
    private void addZones_DataPath(GraphModel model, GraphModel m)
    {
      // handle zones
      Enumeration zfabricEnu = model.enumerate(GraphZoneFabric.TYPE);
      while(zfabricEnu.hasMoreElements())
      {
        GraphZoneFabric zfabric = (GraphZoneFabric)zfabricEnu.nextElement();
        GraphFabric.ID fabricID = zfabric.getFabricID();
        // Zone fabrics are kept only when their fabric is already in m, so m must be filled with
        // fabrics before this call.
        if(m.get(fabricID) == null) continue; 
        
        GraphZoneFabric.ID zfabricID = (GraphZoneFabric.ID)zfabric.getEntityID();
        zfabric = (GraphZoneFabric)zfabric.clone();
        m.put(zfabric);  
        
        Enumeration zfabric2zoneEnu = model.reference(GraphZoneFabric2Zone.TYPE, zfabricID);
        while(zfabric2zoneEnu.hasMoreElements())
        {
          GraphZoneFabric2Zone zfabric2zone = (GraphZoneFabric2Zone)zfabric2zoneEnu.nextElement();
          zfabric2zone = (GraphZoneFabric2Zone)zfabric2zone.clone();
          m.put(zfabric2zone);  
          
          GraphZone.ID zoneID = zfabric2zone.getZoneID();
          GraphZone zone = (GraphZone)model.get(zoneID);
          zone = (GraphZone)zone.clone();
          m.put(zone);
        }
        
        Enumeration zfabric2zsetEnu = model.reference(GraphZoneFabric2ZoneSet.TYPE, zfabricID);
        while(zfabric2zsetEnu.hasMoreElements())
        {
          GraphZoneFabric2ZoneSet zfabric2zset = (GraphZoneFabric2ZoneSet)zfabric2zsetEnu.nextElement();
          zfabric2zset = (GraphZoneFabric2ZoneSet)zfabric2zset.clone();
          m.put(zfabric2zset);  
        
          GraphZoneSet.ID zsetID = zfabric2zset.getZoneSetID();
          GraphZoneSet zset = (GraphZoneSet)model.get(zsetID);
          zset = (GraphZoneSet)zset.clone();
          m.put(zset);  
          
          Enumeration zset2zoneEnu = model.reference(GraphZoneSet2Zone.TYPE, zsetID);
          while(zset2zoneEnu.hasMoreElements())
          {
            GraphZoneSet2Zone zset2zone = (GraphZoneSet2Zone)zset2zoneEnu.nextElement();
            zset2zone = (GraphZoneSet2Zone)zset2zone.clone();
            m.put(zset2zone);  
          }
        }

      }
    
      //handle zonemember - get zonemember and relation
      Enumeration zoneIDEnu = m.enumerateID(GraphZone.TYPE);
      while(zoneIDEnu.hasMoreElements())
      {
        GraphZone.ID zoneID = (GraphZone.ID)zoneIDEnu.nextElement();
        
        Enumeration zone2zmemEnu = model.reference(GraphZone2ZoneMember.TYPE, zoneID);
        while(zone2zmemEnu.hasMoreElements())
        {
          GraphZone2ZoneMember zone2zmem = (GraphZone2ZoneMember)zone2zmemEnu.nextElement();
          zone2zmem = (GraphZone2ZoneMember)zone2zmem.clone();
          m.put(zone2zmem);
          
          GraphZoneMember.ID zmemID = zone2zmem.getZoneMemberID();
          // Assumes each linked member exists in model; a missing one throws on clone.
          GraphZoneMember zmem = (GraphZoneMember)model.get(zmemID);
          zmem = (GraphZoneMember)zmem.clone();
          m.put(zmem);
        }        
      }

    }    
    
    /**
     * Applies pending pin adds and removes to pinListV, then builds a model holding each pinned
     * entity and its fabrics. The pending vectors are cleared so the same request is not applied
     * twice.
     */
    private GraphModelPinList generatePinList(GraphModelPinList.ID pinListModelID)
    {
      Vector pinToBeAddedV = pinListModelID.getPinsToBeAdded();
      if(pinToBeAddedV != null)
        for(int i = 0; i < pinToBeAddedV.size(); ++i)
        { 
          GraphEntity.ID entityID = (GraphEntity.ID)pinToBeAddedV.elementAt(i);

          // Skips IDs already pinned, keeping the list free of duplicates.
          if(!pinListV.contains(entityID))
          { 
            pinListV.add(entityID);
          }
        }
      if(pinToBeAddedV != null)
        pinToBeAddedV.clear();

      Vector pinToBeRemovedV = pinListModelID.getPinsToBeRemoved();
      if(pinToBeRemovedV != null)
        for(int i = 0; i < pinToBeRemovedV.size(); ++i)
        { 
          GraphEntity.ID entityID = (GraphEntity.ID)pinToBeRemovedV.elementAt(i);
          // Removing an ID that is not pinned is ignored.
          if(pinListV.contains(entityID))
          { 
            pinListV.remove(entityID);
          }
        }
      if(pinToBeRemovedV != null)
        pinToBeRemovedV.clear();


      // Snapshot of the pin list handed to the request ID, so later edits to pinListV do not
      // change what the request reports.
      Vector childFocusEntityIDV = new Vector();
      for(int i = 0; i < pinListV.size(); ++i)
      { 
        GraphEntity.ID entityID = (GraphEntity.ID)pinListV.elementAt(i);

        
        childFocusEntityIDV.add(entityID);
      }
      pinListModelID.setChildFocusEntityIDs(childFocusEntityIDV);

      
      
      GraphModelPinList m = new GraphModelPinList(pinListModelID);
      for(int i = 0; i < childFocusEntityIDV.size(); ++i)
      { 
        GraphEntity.ID entityID = (GraphEntity.ID)childFocusEntityIDV.elementAt(i);
        
        // Only computers, switches, subsystems, tape libraries and others are expanded; IDs of any
        // other type stay in the focus list but add nothing to the model.
        if(entityID instanceof GraphComputer.ID)
        {
          GraphComputer computer = (GraphComputer)model.get(entityID);
          // A pinned entity no longer in model is skipped rather than failing.
          if(computer != null)
          {
            computer = (GraphComputer)computer.clone();
            m.put(computer);
        
            Enumeration enu = model.reference(GraphFabric2Computer.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric2Computer fabric2computer = (GraphFabric2Computer) enu.nextElement();
              // Unlike the entity itself, relations and fabrics are put without cloning, so m
              // shares those objects with model.
              m.put(fabric2computer);        
            }
        
            enu = model.associator(GraphFabric2Computer.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric fabric = (GraphFabric) enu.nextElement();
              m.put(fabric);        
            }        
          }
        }
        else if(entityID instanceof GraphSwitch.ID)
        {
          GraphSwitch sw = (GraphSwitch)model.get(entityID);
          if(sw != null)
          {
            sw = (GraphSwitch)sw.clone();
            m.put(sw);
        
            Enumeration enu = model.reference(GraphFabric2Switch.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric2Switch fabric2sw = (GraphFabric2Switch) enu.nextElement();
              m.put(fabric2sw);        
            }
        
            enu = model.associator(GraphFabric2Switch.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric fabric = (GraphFabric) enu.nextElement();
              m.put(fabric);        
            }        

            // Switches also bring their performance links and performance entities.
            enu = model.reference(GraphSwitch2SwitchPerf.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphSwitch2SwitchPerf sw2swperf = (GraphSwitch2SwitchPerf) enu.nextElement();
              m.put(sw2swperf);        
            }                    
            
            enu = model.associator(GraphSwitch2SwitchPerf.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphSwitchPerf swperf = (GraphSwitchPerf) enu.nextElement();
              m.put(swperf);        
            }

          }        
        }
        else if(entityID instanceof GraphSubsystem.ID)
        {
          GraphSubsystem subsystem = (GraphSubsystem)model.get(entityID);
          if(subsystem != null)
          {
            subsystem = (GraphSubsystem)subsystem.clone();
            m.put(subsystem);
         
            Enumeration enu = model.reference(GraphFabric2Subsystem.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric2Subsystem fabric2subsystem = (GraphFabric2Subsystem) enu.nextElement();
              m.put(fabric2subsystem);        
            }
        
            enu = model.associator(GraphFabric2Subsystem.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric fabric = (GraphFabric) enu.nextElement();
              m.put(fabric);        
            }        
          }
        }
        else if(entityID instanceof GraphTapeLibrary.ID)
        {
          GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)model.get(entityID);
          if(tapeLibrary != null)
          {
            tapeLibrary = (GraphTapeLibrary)tapeLibrary.clone();
            m.put(tapeLibrary);
         
            Enumeration enu = model.reference(GraphFabric2TapeLibrary.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric2TapeLibrary fabric2tapeLibrary = (GraphFabric2TapeLibrary) enu.nextElement();
              m.put(fabric2tapeLibrary);        
            }
        
            enu = model.associator(GraphFabric2TapeLibrary.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric fabric = (GraphFabric) enu.nextElement();
              m.put(fabric);        
            }        
          }
        }
        else if(entityID instanceof GraphOther.ID)
        {
          GraphOther other = (GraphOther)model.get(entityID);
          if(other!= null)
          {
            other = (GraphOther)other.clone();
            m.put(other);
         
            Enumeration enu = model.reference(GraphFabric2Other.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric2Other fabric2other = (GraphFabric2Other) enu.nextElement();
              m.put(fabric2other);        
            }
        
            enu = model.associator(GraphFabric2Other.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric fabric = (GraphFabric) enu.nextElement();
              m.put(fabric);        
            }        
          }        
        }
      }

      return m;
    }
    
    /**
     * Builds an alert model holding every alert, policy violation alert, violation, violated
     * entity and the links between them from model, with no filtering and no cloning.
     */
    private GraphModelAlertList generateAlert(GraphModelAlertList.ID alertModelID)
    {
      GraphModelAlertList m = new GraphModelAlertList(alertModelID);
      
      Enumeration enu = model.enumerate(GraphAlert.TYPE);
      while(enu.hasMoreElements())
      {
        GraphAlert alert = (GraphAlert)enu.nextElement();
        m.put(alert);
      }

      enu = model.enumerate(GraphPolicyViolationAlert.TYPE);
      while(enu.hasMoreElements())
      {
        GraphPolicyViolationAlert pvAlert = (GraphPolicyViolationAlert)enu.nextElement();
        m.put(pvAlert);
      }
      
      enu = model.enumerate(GraphPolicyViolationAlert2PolicyViolation.TYPE);
      while(enu.hasMoreElements())
      {
        GraphPolicyViolationAlert2PolicyViolation pvAlert2pv = (GraphPolicyViolationAlert2PolicyViolation)enu.nextElement();
        m.put(pvAlert2pv);
      }

      enu = model.enumerate(GraphPolicyViolation.TYPE);
      while(enu.hasMoreElements())
      {
        GraphPolicyViolation pv = (GraphPolicyViolation)enu.nextElement();
        m.put(pv);
      }
      
      enu = model.enumerate(GraphPolicyViolation2PolicyViolatedEntity.TYPE);
      while(enu.hasMoreElements())
      {
        GraphPolicyViolation2PolicyViolatedEntity pv2pvEntity = (GraphPolicyViolation2PolicyViolatedEntity)enu.nextElement();
        m.put(pv2pvEntity);
      }      

      enu = model.enumerate(GraphPolicyViolatedEntity.TYPE);
      while(enu.hasMoreElements())
      {
        GraphPolicyViolatedEntity pvEntity = (GraphPolicyViolatedEntity)enu.nextElement();
        m.put(pvEntity);
      }      

      return m;
    }
}
}

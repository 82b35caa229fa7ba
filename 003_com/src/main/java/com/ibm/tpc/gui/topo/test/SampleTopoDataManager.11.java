package com.ibm.tpc.gui.topo.test;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.ibm.tpc.gui.topo.widget.ITopoBackend;

import java.util.Enumeration;
import java.util.HashSet;

// The nested helper simulates status changes and invalid entities in the sample
// topology model, removing the related graph entries for each invalid one.
public class SampleTopoDataManager implements ITopoBackend
{
	/**
	 * Test-side holder of a SampleGraphModel that mutates it in place to mimic backend changes:
	 * status flips and removal of whole entities with the link entries that point at them.
	 */
	static class BackendData
	{
		private SampleGraphModel model = new SampleGraphModel();

        /**
         * Marks each given subsystem as critical. An id that is not in the model makes get return
         * something the cast and the call cannot handle, so every id has to exist. The same holds
         * for computers below.
         */
        public void simulateDataChange_SubsystemStatus(String[] ids)
        {
            for (int i=0; i<ids.length; i++)
            {
                String id = ids[i];
                GraphSubsystem.ID subsystemID = new GraphSubsystem.ID(id);
                GraphSubsystem subsystem = (GraphSubsystem) model.get(subsystemID);
                subsystem.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
            }
        }

        /**
         * Marks each given computer as critical. Every id must already be in the model.
         */
        public void simulateDataChange_ComputerStatus(String[] ids)
        {
            for (int i=0; i<ids.length; i++)
            {
                String id = ids[i];
                GraphComputer.ID computerID = new GraphComputer.ID(id);
                GraphComputer computer = (GraphComputer) model.get(computerID);
                computer.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
            }
        }

        /**
         * For each id, the fabric and its links are removed. Each switch in the fabric loses all
         * of its switch, device and port links, and its FC ports are removed as well. The switch
         * entities themselves are not removed, and neither are computers, subsystems, tape
         * libraries or others.
         */
        public void simulateDataChange_InvalidFabric(String[] ids)
        {
            for (int i=0; i<ids.length; i++)
            {
                String id = ids[i];
                GraphFabric.ID fabricID = new GraphFabric.ID(id);
                model.remove(fabricID);

                // Links are looked up by the fabric id after the fabric itself has been removed.
                // Link lookups therefore have to work on ids, not on the presence of the fabric
                // entity.
                Enumeration enu = model.reference(GraphFabric2Switch.TYPE, fabricID);
                while (enu.hasMoreElements())
                {
                    GraphFabric2Switch fabric2sw = (GraphFabric2Switch)enu.nextElement();
                    GraphFabric2Switch.ID fabric2swID = (GraphFabric2Switch.ID)fabric2sw.getEntityID();
                    model.remove(fabric2swID);

                    GraphSwitch.ID swID = fabric2sw.getSwitchID();
                    Enumeration enu2 = model.referenceID(GraphSwitch2Switch.TYPE, swID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch2Switch.ID sw2swID = (GraphSwitch2Switch.ID)enu2.nextElement();
                        model.remove(sw2swID);
                    }

                    enu2 = model.referenceID(GraphSwitch2Computer.TYPE, swID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch2Computer.ID sw2computerID = (GraphSwitch2Computer.ID)enu2.nextElement();
                        model.remove(sw2computerID);
                    }
                    
                    enu2 = model.referenceID(GraphSwitch2Subsystem.TYPE, swID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch2Subsystem.ID sw2subsystemID = (GraphSwitch2Subsystem.ID)enu2.nextElement();
                        model.remove(sw2subsystemID);
                    }
                    
                    enu2 = model.referenceID(GraphSwitch2TapeLibrary.TYPE, swID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch2TapeLibrary.ID sw2tapeLibraryID = (GraphSwitch2TapeLibrary.ID)enu2.nextElement();
                        model.remove(sw2tapeLibraryID);
                    }
                    
                    enu2 = model.referenceID(GraphSwitch2Other.TYPE, swID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch2Other.ID sw2otherID = (GraphSwitch2Other.ID)enu2.nextElement();
                        model.remove(sw2otherID);
                    }

                    // Here the full link object is fetched, not only its id, because the FC port
                    // id has to be read from it. The port is removed together with its
                    // port-to-port links.
                    enu2 = model.reference(GraphSwitch2FCPort.TYPE, swID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort)enu2.nextElement();
                        GraphSwitch2FCPort.ID sw2fcportID = (GraphSwitch2FCPort.ID)sw2fcport.getEntityID();
                        model.remove(sw2fcportID);

                        GraphFCPort.ID fcportID = sw2fcport.getFCPortID();
                        model.remove(fcportID);

                        Enumeration enu3 = model.referenceID(GraphFCPort2FCPort.TYPE, fcportID);
                        while (enu3.hasMoreElements())
                        {
                            GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)enu3.nextElement();
                            model.remove(fcport2fcportID);
                        }
                    }
                }

                enu = model.referenceID(GraphFabric2Computer.TYPE, fabricID);
                while (enu.hasMoreElements())
                {
                    GraphFabric2Computer.ID fabric2computerID = (GraphFabric2Computer.ID)enu.nextElement();
                    model.remove(fabric2computerID);
                }
                
                enu = model.referenceID(GraphFabric2Subsystem.TYPE, fabricID);
                while (enu.hasMoreElements())
                {
                    GraphFabric2Subsystem.ID fabric2subsystemID = (GraphFabric2Subsystem.ID)enu.nextElement();
                    model.remove(fabric2subsystemID);
                }

                enu = model.referenceID(GraphFabric2TapeLibrary.TYPE, fabricID);
                while (enu.hasMoreElements())
                {
                    GraphFabric2TapeLibrary.ID fabric2tapeLibraryID = (GraphFabric2TapeLibrary.ID)enu.nextElement();
                    model.remove(fabric2tapeLibraryID);
                }

                enu = model.referenceID(GraphFabric2Other.TYPE, fabricID);
                while (enu.hasMoreElements())
                {
                    GraphFabric2Other.ID fabric2otherID = (GraphFabric2Other.ID)enu.nextElement();
                    model.remove(fabric2otherID);
                }
            }
            // Fabric metadata is recalculated once, after all ids are processed, not once per id.
            // An empty array still triggers the recalculation.
            model.calculateFabricMeta();
        }
        
        /**
         * For each id, the switch is removed along with its fabric, switch, device and port links.
         * A device loses its fabric link only when none of its remaining switches shares a fabric
         * with the removed switch. Example: if switch A is removed and computer C is also linked
         * to switch B, and B sits in a fabric that A belonged to, then C keeps its fabric link.
         */
        public void simulateDataChange_InvalidSwitch(String[] ids)
        {
            for (int i=0; i<ids.length; i++)
            {
                String id = ids[i];
                GraphSwitch.ID swID = new GraphSwitch.ID(id);
                model.remove(swID);

                // Collects every switch in the fabrics the removed switch belonged to. The device
                // checks below look up their switches in this set. It must be filled before those
                // checks run, so this loop has to stay first.
                HashSet hs = new HashSet();
                Enumeration enu = model.reference(GraphFabric2Switch.TYPE, swID);
                while (enu.hasMoreElements())
                {
                    GraphFabric2Switch fabric2sw = (GraphFabric2Switch)enu.nextElement();
                    GraphFabric2Switch.ID fabric2swID = (GraphFabric2Switch.ID)fabric2sw.getEntityID();
                    model.remove(fabric2swID);

                    GraphFabric.ID fabricID = fabric2sw.getFabricID();
                    // The fabric-to-switch links are read again after the removed switch's own
                    // link is deleted. Whether that switch still shows up here depends on how the
                    // model indexes removed entries.
                    Enumeration enu2 = model.associatorID(GraphFabric2Switch.TYPE, fabricID);
                    while (enu2.hasMoreElements())
                    {
                        hs.add(enu2.nextElement());
                    }
                }

                enu = model.referenceID(GraphSwitch2Switch.TYPE, swID);
                while (enu.hasMoreElements())
                {
                    GraphSwitch2Switch.ID sw2swID = (GraphSwitch2Switch.ID)enu.nextElement();
                    model.remove(sw2swID);
                }

                enu = model.reference(GraphSwitch2Computer.TYPE, swID);
                while (enu.hasMoreElements())
                {
                    GraphSwitch2Computer sw2computer = (GraphSwitch2Computer)enu.nextElement();
                    GraphSwitch2Computer.ID sw2computerID = (GraphSwitch2Computer.ID)sw2computer.getEntityID();
                    model.remove(sw2computerID);

                    GraphComputer.ID computerID = sw2computer.getComputerID();
                    // Set to true as soon as one switch still linked to the computer is in the
                    // collected fabric set. In that case the computer is still reachable inside
                    // those fabrics, so its fabric links are kept.
                    boolean found = false;
                    Enumeration enu2 = model.associatorID(GraphSwitch2Computer.TYPE, computerID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch.ID sID = (GraphSwitch.ID)enu2.nextElement();
                        if (hs.contains(sID))
                        {
                            found = true;
                            break;
                        }
                    }
                    // With no switch left in a shared fabric, every fabric link of the computer is
                    // dropped. That includes links to fabrics the removed switch never belonged
                    // to.
                    if (!found)
                    {
                        enu2 = model.referenceID(GraphFabric2Computer.TYPE, computerID);
                        while (enu2.hasMoreElements())
                        {
                            GraphFabric2Computer.ID fabric2computerID = (GraphFabric2Computer.ID)enu2.nextElement();
                            model.remove(fabric2computerID);
                        }
                    }
                }
                
                enu = model.reference(GraphSwitch2Subsystem.TYPE, swID);
                while (enu.hasMoreElements())
                {
                    GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem)enu.nextElement();
                    GraphSwitch2Subsystem.ID sw2subsystemID = (GraphSwitch2Subsystem.ID)sw2subsystem.getEntityID();
                    model.remove(sw2subsystemID);

                    GraphSubsystem.ID subsystemID = sw2subsystem.getSubsystemID();
                    boolean found = false;
                    Enumeration enu2 = model.associatorID(GraphSwitch2Subsystem.TYPE, subsystemID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch.ID sID = (GraphSwitch.ID)enu2.nextElement();
                        if (hs.contains(sID))
                        {
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                    {
                        enu2 = model.referenceID(GraphFabric2Subsystem.TYPE, subsystemID);
                        while (enu2.hasMoreElements())
                        {
                            GraphFabric2Subsystem.ID fabric2subsystemID = (GraphFabric2Subsystem.ID)enu2.nextElement();
                            model.remove(fabric2subsystemID);
                        }
                    }
                }
                
                enu = model.reference(GraphSwitch2TapeLibrary.TYPE, swID);
                while (enu.hasMoreElements())
                {
                    GraphSwitch2TapeLibrary sw2tapeLibrary = (GraphSwitch2TapeLibrary)enu.nextElement();
                    GraphSwitch2TapeLibrary.ID sw2tapeLibraryID = (GraphSwitch2TapeLibrary.ID)sw2tapeLibrary.getEntityID();
                    model.remove(sw2tapeLibraryID);

                    GraphTapeLibrary.ID tapeLibraryID = sw2tapeLibrary.getTapeLibraryID();
                    boolean found = false;
                    Enumeration enu2 = model.associatorID(GraphSwitch2TapeLibrary.TYPE, tapeLibraryID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch.ID sID = (GraphSwitch.ID)enu2.nextElement();
                        if (hs.contains(sID))
                        {
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                    {
                        enu2 = model.referenceID(GraphFabric2TapeLibrary.TYPE, tapeLibraryID);
                        while (enu2.hasMoreElements())
                        {
                            GraphFabric2TapeLibrary.ID fabric2tapeLibraryID = (GraphFabric2TapeLibrary.ID)enu2.nextElement();
                            model.remove(fabric2tapeLibraryID);
                        }
                    }
                }
                
                enu = model.reference(GraphSwitch2Other.TYPE, swID);
                while (enu.hasMoreElements())
                {
                    GraphSwitch2Other sw2other = (GraphSwitch2Other)enu.nextElement();
                    GraphSwitch2Other.ID sw2otherID = (GraphSwitch2Other.ID)sw2other.getEntityID();
                    model.remove(sw2otherID);

                    GraphOther.ID otherID = sw2other.getOtherID();
                    boolean found = false;
                    Enumeration enu2 = model.associatorID(GraphSwitch2Other.TYPE, otherID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch.ID sID = (GraphSwitch.ID)enu2.nextElement();
                        if (hs.contains(sID))
                        {
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                    {
                        enu2 = model.referenceID(GraphFabric2Other.TYPE, otherID);
                        while (enu2.hasMoreElements())
                        {
                            GraphFabric2Other.ID fabric2otherID = (GraphFabric2Other.ID)enu2.nextElement();
                            model.remove(fabric2otherID);
                        }
                    }
                }
                
                enu = model.reference(GraphSwitch2FCPort.TYPE, swID);
                while (enu.hasMoreElements())
                {
                    GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort)enu.nextElement();
                    GraphSwitch2FCPort.ID sw2fcportID = (GraphSwitch2FCPort.ID)sw2fcport.getEntityID();
                    model.remove(sw2fcportID);

                    GraphFCPort.ID fcportID = sw2fcport.getFCPortID();
                    model.remove(fcportID);

                    Enumeration enu2 = model.referenceID(GraphFCPort2FCPort.TYPE, fcportID);
                    while (enu2.hasMoreElements())
                    {
                        GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)enu2.nextElement();
                        model.remove(fcport2fcportID);
                    }
                }
            }
            // Recalculated once after every switch has been removed, so the metadata reflects the
            // final set of links.
            model.calculateFabricMeta();
        }
        
        /**
         * For each id, the computer is removed with its fabric and switch links. Its FC ports,
         * HBAs and disks are removed too, along with their port-to-port, HBA-to-port and
         * volume-to-disk links.
         */
        public void simulateDataChange_InvalidComputer(String[] ids)
        {
            for (int i=0; i<ids.length; i++)
            {
                String id = ids[i];
                GraphComputer.ID computerID = new GraphComputer.ID(id);
                model.remove(computerID);

                Enumeration enu = model.referenceID(GraphFabric2Computer.TYPE, computerID);
                while (enu.hasMoreElements())
                {
                    GraphFabric2Computer.ID fabric2computerID = (GraphFabric2Computer.ID)enu.nextElement();
                    model.remove(fabric2computerID);
                }

                enu = model.referenceID(GraphSwitch2Computer.TYPE, computerID);
                while (enu.hasMoreElements())
                {
                    GraphSwitch2Computer.ID sw2computerID = (GraphSwitch2Computer.ID)enu.nextElement();
                    model.remove(sw2computerID);
                }

                enu = model.reference(GraphComputer2FCPort.TYPE, computerID);
                while (enu.hasMoreElements())
                {
                    GraphComputer2FCPort computer2fcport = (GraphComputer2FCPort)enu.nextElement();
                    GraphComputer2FCPort.ID computer2fcportID = (GraphComputer2FCPort.ID)computer2fcport.getEntityID();
                    model.remove(computer2fcportID);

                    GraphFCPort.ID fcportID = computer2fcport.getFCPortID();
                    model.remove(fcportID);

                    Enumeration enu2 = model.referenceID(GraphFCPort2FCPort.TYPE, fcportID);
                    while (enu2.hasMoreElements())
                    {
                        GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)enu2.nextElement();
                        model.remove(fcport2fcportID);
                    }
                }

                enu = model.reference(GraphComputer2HBA.TYPE, computerID);
                while (enu.hasMoreElements())
                {
                    GraphComputer2HBA computer2hba = (GraphComputer2HBA)enu.nextElement();
                    GraphComputer2HBA.ID computer2hbaID = (GraphComputer2HBA.ID)computer2hba.getEntityID();
                    model.remove(computer2hbaID);

                    GraphHBA.ID hbaID = computer2hba.getHBAID();
                    model.remove(hbaID);

                    Enumeration enu2 = model.referenceID(GraphHBA2FCPort.TYPE, hbaID);
                    while (enu2.hasMoreElements())
                    {
                        GraphHBA2FCPort.ID hba2fcportID = (GraphHBA2FCPort.ID)enu2.nextElement();
                        model.remove(hba2fcportID);
                    }
                }

                enu = model.reference(GraphComputer2Disk.TYPE, computerID);
                while (enu.hasMoreElements())
                {
                    GraphComputer2Disk computer2disk = (GraphComputer2Disk)enu.nextElement();
                    GraphComputer2Disk.ID computer2diskID = (GraphComputer2Disk.ID)computer2disk.getEntityID();
                    model.remove(computer2diskID);
                    
                    GraphDisk.ID diskID = computer2disk.getDiskID();
                    model.remove(diskID);

                    Enumeration enu2 = model.referenceID(GraphVolume2Disk.TYPE, diskID);
                    while (enu2.hasMoreElements())
                    {
                        GraphVolume2Disk.ID volume2diskID = (GraphVolume2Disk.ID)enu2.nextElement();
                        model.remove(volume2diskID);
                    }
                }
            }
            // Recalculated after all computers have been removed. Removing a computer takes away
            // fabric links, which can change the fabric metadata.
            model.calculateFabricMeta();
        }
	}
}

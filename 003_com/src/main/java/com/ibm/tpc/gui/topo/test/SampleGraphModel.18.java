package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOther2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2FCPort;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * Sample topology model built from GraphModel; zones are generated only for fabric0 and read the
 * fields below, so those must be filled before generateZoneForFabric0 runs.
 */
public class SampleGraphModel extends GraphModel implements Serializable
{   
    private GraphFabric fabric0;
    private GraphFabric.ID fabric0ID;
    private GraphSubsystem subsystem0;
    private GraphSubsystem.ID subsystem0ID;
    private Vector computerGroup3V = new Vector();
    private GraphTapeLibrary tapeLibrary0;
    private Vector otherGroup0V = new Vector();

    /**
     * Builds one zone fabric, one active zone set "Gold" and four zones for fabric0. Precondition:
     * fabric0, fabric0ID, subsystem0, subsystem0ID and tapeLibrary0 are set, computerGroup3V holds
     * at least 3 computers and otherGroup0V at least 1 other device, or elementAt throws
     * ArrayIndexOutOfBoundsException.
     */
    private void generateZoneForFabric0() 
    {
        // create graph zone fabric
        GraphZoneFabric zfabric = new GraphZoneFabric( fabric0ID.getID().toString() );
        // The zone fabric ID is taken from the entity itself, so it always matches the string
        // passed to the constructor, which is the fabric0 ID text.
        GraphZoneFabric.ID zfabricID = (GraphZoneFabric.ID) zfabric.getEntityID();
        // Links the zone fabric back to its fabric; the zone tree stays separate from the physical
        // fabric node.
        zfabric.setFabricID( fabric0ID );
        zfabric.setDisplayName( fabric0.getDisplayName() );  // ZONE FABRIC DISPLAY NAME IS THE SAME AS THE CORRESPONDING
                                                             // FABRIC DISPLAY NAME  
        put( zfabric );

        // create graph zone set
        String zsetIDStr = "zset" + generateZsetID();
        // Zone set IDs come from generateZsetID, so only the display name is fixed; calling this
        // method twice gives two sets both named "Gold".
        String zsetName = "Gold";
        GraphZoneSet zset = new GraphZoneSet( zsetIDStr );
        GraphZoneSet.ID zsetID = (GraphZoneSet.ID) zset.getEntityID();
        zset.setDisplayName( zsetName );
        // Only zones reached through an active zone set are meant to be active here; the
        // StandAloneZone below is the one inactive case.
        zset.setActive( Boolean.TRUE );
        put( zset );

        // create graph zone fabric to zone set relationship
        GraphZoneFabric2ZoneSet zfabric2zset = new GraphZoneFabric2ZoneSet( zfabricID.getID() + "+" + zsetID.getID() );
        // Relationship IDs are "<from>+<to>", for example zone fabric "F1" and zone set "zset3"
        // give "F1+zset3"; duplicates of the same pair yield the same ID.
        zfabric2zset.setZoneFabricID( zfabricID );
        zfabric2zset.setZoneSetID( zsetID );
        put( zfabric2zset );

        // collect the switch fc ports zoned in the computer and subsystem zones, to be used in switch zone creation
        HashSet swFCPortHS = new HashSet();

        // create 1st graph zone "ComputerZone": it holds the fc ports of the first 3 computers
        // and the switch fc ports they connect to within fabric 0
        String zoneIDStr = "zone" + generateZoneID();
        // The ID is generated, the name is fixed, so repeated runs create zones with equal names
        // but distinct IDs.
        String zoneName = "ComputerZone";
        GraphZone zone = new GraphZone( zoneIDStr );
        GraphZone.ID zoneID = (GraphZone.ID) zone.getEntityID();
        zone.setDisplayName( zoneName );
        zone.setActive( Boolean.TRUE );
        put( zone );

        // create graph zone fabric to zone relationship
        GraphZoneFabric2Zone zfabric2zone = new GraphZoneFabric2Zone( zfabricID.getID() + "+" + zoneID.getID() );
        zfabric2zone.setZoneFabricID( zfabricID );
        zfabric2zone.setZoneID( zoneID );
        put( zfabric2zone );

        // create graph zone set to zone relationship
        GraphZoneSet2Zone zset2zone = new GraphZoneSet2Zone( zsetID.getID() + "+" + zoneID.getID() );
        zset2zone.setZoneSetID( zsetID );
        zset2zone.setZoneID( zoneID );
        put( zset2zone );

        // create graph zone members and zone member to zone relationships:
        // for each computer fc port connected to a switch of fabric 0, attach that fc port and
        // the connected switch fc port to this 1st graph zone
        for( int i = 0; i < 3; i++ ) {
            // Casts each entry to GraphComputer; any other type in computerGroup3V fails with
            // ClassCastException.
            GraphComputer computer = (GraphComputer) computerGroup3V.elementAt( i );
            GraphComputer.ID computerID = (GraphComputer.ID) computer.getEntityID();

            // Walks computer -> its fc ports -> linked fc ports -> owning switch -> that switch's
            // fabrics, keeping only paths whose switch is in fabric0.
            for( Enumeration enu = associator( GraphComputer2FCPort.TYPE, computerID ); enu.hasMoreElements(); ) {
                GraphFCPort fcp = (GraphFCPort) enu.nextElement();
                GraphFCPort.ID fcpID = (GraphFCPort.ID) fcp.getEntityID();

                for( Enumeration enu2 = associator( GraphFCPort2FCPort.TYPE, fcpID ); enu2.hasMoreElements(); ) {
                    GraphFCPort swfcp = (GraphFCPort) enu2.nextElement();
                    GraphFCPort.ID swfcpID = (GraphFCPort.ID) swfcp.getEntityID();

                    for( Enumeration enu3 = associator( GraphSwitch2FCPort.TYPE, swfcpID ); enu3.hasMoreElements(); ) {
                        GraphSwitch sw = (GraphSwitch) enu3.nextElement();
                        GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();

                        // associatorID yields IDs rather than beans, which is enough here because
                        // only equality with fabric0ID is tested.
                        for( Enumeration enu4 = associatorID( GraphFabric2Switch.TYPE, swID ); enu4.hasMoreElements(); ) {
                            GraphFabric.ID xxID = (GraphFabric.ID) enu4.nextElement();

                            // A switch in several fabrics is visited once per fabric, but members
                            // are only added on the fabric0 match, so one entry per switch at
                            // most.
                            if( xxID.equals( fabric0ID ) ) {
                                // Member IDs are "<parent>+<fcport>", so the same port always maps
                                // to the same member ID, whichever zone includes it.
                                GraphZoneMember zmem = new GraphZoneMember( computerID.getID() + "+" + fcpID.getID() );
                                GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
                                // The display name is just the member ID string, e.g. "C1+P7".
                                zmem.setDisplayName( zmemID.getID().toString() );
                                zmem.setFCPortID( fcpID );
                                zmem.setFCPortLabel( fcp.getDisplayName() );
                                zmem.setFCPortPortNumber( fcp.getPortNumber() );
                                zmem.setParentID( computerID );
                                zmem.setParentLabel( computer.getDisplayName() );
                                put( zmem );

                                GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember( zoneID.getID() + "+" + zmemID.getID() );
                                zone2zmem.setZoneID( zoneID );
                                zone2zmem.setZoneMemberID( zmemID );
                                put( zone2zmem );

                                // Collected for the SwitchZone; the set drops a switch port
                                // reached twice, but only if GraphFCPort equality treats the two
                                // references as equal.
                                swFCPortHS.add( swfcp );
                                // The switch-side member reuses the "<switch>+<port>" ID form, so
                                // this entity is shared with the SwitchZone member created later
                                // for the same port.
                                GraphZoneMember zmem1 = new GraphZoneMember( swID.getID() + "+" + swfcpID.getID() );
                                GraphZoneMember.ID zmemID1 = (GraphZoneMember.ID) zmem1.getEntityID();
                                zmem1.setDisplayName( zmemID1.getID().toString() );
                                zmem1.setFCPortID( swfcpID );
                                zmem1.setFCPortLabel( swfcp.getDisplayName() );
                                zmem1.setFCPortPortNumber( swfcp.getPortNumber() );
                                zmem1.setParentID( swID );
                                zmem1.setParentLabel( sw.getDisplayName() );
                                put( zmem1 );

                                // The zone part of the relationship ID keeps the same member
                                // distinct across zones, e.g. "zone1+S1+P3" versus "zone3+S1+P3".
                                GraphZone2ZoneMember zone2zmem1 = new GraphZone2ZoneMember( zoneID.getID() + "+" + zmemID1.getID() );
                                zone2zmem1.setZoneID( zoneID );
                                zone2zmem1.setZoneMemberID( zmemID1 );
                                put( zone2zmem1 );
                            }
                        }
                    }
                }
            }
        }

        // create 2nd graph zone "SubsystemZone": it holds the fc ports of subsystem 0
        // and the switch fc ports they connect to within fabric 0
        String zoneIDStr1 = "zone" + generateZoneID();
        // Same fixed-name, generated-ID pattern as ComputerZone.
        String zoneName1 = "SubsystemZone";
        GraphZone zone1 = new GraphZone( zoneIDStr1 );
        GraphZone.ID zoneID1 = (GraphZone.ID) zone1.getEntityID();
        zone1.setDisplayName( zoneName1 );
        zone1.setActive( Boolean.TRUE );
        put( zone1 );

        // create graph zone fabric to zone relationship
        GraphZoneFabric2Zone zfabric2zone1 = new GraphZoneFabric2Zone( zfabricID.getID() + "+" + zoneID1.getID() );
        zfabric2zone1.setZoneFabricID( zfabricID ); 
        zfabric2zone1.setZoneID( zoneID1 );
        put( zfabric2zone1 );

        // create graph zone set to zone relationship
        GraphZoneSet2Zone zset2zone1 = new GraphZoneSet2Zone( zsetID.getID() + "+" + zoneID1.getID() );
        zset2zone1.setZoneSetID( zsetID );
        zset2zone1.setZoneID( zoneID1 );
        put( zset2zone1 );

        // create graph zone members and zone member to zone relationships:
        // for each subsystem fc port connected to a switch of fabric 0, attach that fc port and
        // the connected switch fc port to this 2nd graph zone
        GraphSubsystem subsystem = subsystem0;
        // Uses the cached subsystem0ID rather than reading it from the bean, so the field must
        // stay in step with subsystem0.
        GraphSubsystem.ID subsystemID = subsystem0ID;
        // Same traversal as for the computers, starting from subsystem0's fc ports.
        for( Enumeration enu = associator( GraphSubsystem2FCPort.TYPE, subsystemID ); enu.hasMoreElements(); ) {
            GraphFCPort fcp = (GraphFCPort) enu.nextElement();
            GraphFCPort.ID fcpID = (GraphFCPort.ID) fcp.getEntityID();

            for( Enumeration enu2 = associator( GraphFCPort2FCPort.TYPE, fcpID ); enu2.hasMoreElements(); ) {
                GraphFCPort swfcp = (GraphFCPort) enu2.nextElement();
                GraphFCPort.ID swfcpID = (GraphFCPort.ID) swfcp.getEntityID();

                for( Enumeration enu3 = associator( GraphSwitch2FCPort.TYPE, swfcpID ); enu3.hasMoreElements(); ) {
                    GraphSwitch sw = (GraphSwitch) enu3.nextElement();
                    GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();

                    for( Enumeration enu4 = associatorID( GraphFabric2Switch.TYPE, swID ); enu4.hasMoreElements(); ) {
                        GraphFabric.ID xxID = (GraphFabric.ID) enu4.nextElement();

                        if( xxID.equals( fabric0ID ) ) {
                            // Added before the members are built, unlike the computer loop; order
                            // does not matter because the set is only read after both loops
                            // finish.
                            swFCPortHS.add( swfcp );
                            GraphZoneMember zmem = new GraphZoneMember( subsystemID.getID() + "+" + fcpID.getID() );
                            GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
                            zmem.setDisplayName( zmemID.getID().toString() );
                            zmem.setFCPortID( fcpID );
                            zmem.setFCPortLabel( fcp.getDisplayName() );
                            zmem.setFCPortPortNumber( fcp.getPortNumber() );
                            zmem.setParentID( subsystemID );
                            zmem.setParentLabel( subsystem.getDisplayName() );
                            put( zmem );

                            GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember( zoneID1.getID() + "+" + zmemID.getID() );
                            zone2zmem.setZoneID( zoneID1 );
                            zone2zmem.setZoneMemberID( zmemID );
                            put( zone2zmem );

                            GraphZoneMember zmem1 = new GraphZoneMember( swID.getID() + "+" + swfcpID.getID() );
                            GraphZoneMember.ID zmemID1 = (GraphZoneMember.ID) zmem1.getEntityID();
                            zmem1.setDisplayName( zmemID1.getID().toString() );
                            zmem1.setFCPortID( swfcpID );
                            zmem1.setFCPortLabel( swfcp.getDisplayName() );
                            zmem1.setFCPortPortNumber( swfcp.getPortNumber() );
                            zmem1.setParentID( swID );
                            zmem1.setParentLabel( sw.getDisplayName() );
                            put( zmem1 );

                            GraphZone2ZoneMember zone2zmem1 = new GraphZone2ZoneMember( zoneID1.getID() + "+" + zmemID1.getID() );
                            zone2zmem1.setZoneID( zoneID1 );
                            zone2zmem1.setZoneMemberID( zmemID1 );
                            put( zone2zmem1 );
                        }
                    }
                }
            }
        }

        // create 3rd graph zone "SwitchZone": it holds all the switch fc ports collected above,
        // whether or not they are zoned by other zones in the same fabric
        String zoneIDStr2 = "zone" + generateZoneID();
        // Must be created after the first two zones, because its members come from swFCPortHS,
        // which is complete only once both loops have run.
        String zoneName2 = "SwitchZone";
        GraphZone zone2 = new GraphZone( zoneIDStr2 );
        GraphZone.ID zoneID2 = (GraphZone.ID) zone2.getEntityID();
        zone2.setDisplayName( zoneName2 );
        zone2.setActive( Boolean.TRUE );
        put( zone2 );

        // create graph zone fabric to zone relationship
        GraphZoneFabric2Zone zfabric2zone2 = new GraphZoneFabric2Zone( zfabricID.getID() + "+" + zoneID2.getID() );
        zfabric2zone2.setZoneFabricID( zfabricID ); 
        zfabric2zone2.setZoneID( zoneID2 );
        put( zfabric2zone2 );

        // create graph zone set to zone relationship
        GraphZoneSet2Zone zset2zone2 = new GraphZoneSet2Zone( zsetID.getID() + "+" + zoneID2.getID() );
        zset2zone2.setZoneSetID( zsetID );
        zset2zone2.setZoneID( zoneID2 );
        put( zset2zone2 );

        // create graph zone members and zone member to zone relationships:
        // attach to this 3rd graph zone each collected switch fc port, with its switch as parent
        for( Iterator it = swFCPortHS.iterator(); it.hasNext(); ) {
            GraphFCPort swfcp = (GraphFCPort) it.next();
            GraphFCPort.ID swfcpID = (GraphFCPort.ID) swfcp.getEntityID();

            // Each switch owning the port gets its own member; no fabric check is made here, since
            // every port in the set already passed the fabric0 test.
            for( Enumeration swEnu = associator( GraphSwitch2FCPort.TYPE, swfcpID );  swEnu.hasMoreElements(); ) {
                GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
                GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();

                // Builds the same "<switch>+<port>" member ID used in the first two zones, so put
                // receives the same member again and only the zone link is new.
                GraphZoneMember zmem = new GraphZoneMember( swID.getID() + "+" + swfcpID.getID() );
                GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
                zmem.setDisplayName( zmemID.getID().toString() );
                zmem.setFCPortID( swfcpID );
                zmem.setFCPortLabel( swfcp.getDisplayName() );
                zmem.setFCPortPortNumber( swfcp.getPortNumber() );
                zmem.setParentID( swID );
                zmem.setParentLabel( sw.getDisplayName() );
                put( zmem );

                GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember( zoneID2.getID() + "+" + zmemID.getID() );
                zone2zmem.setZoneID( zoneID2 );
                zone2zmem.setZoneMemberID( zmemID );
                put( zone2zmem );
            }
        }

        // create 4th graph zone "StandAloneZone": it is inactive and not part of the zone set
        String zoneIDStr3 = "zone" + generateZoneID();
        // This zone is inactive and is never attached to the zone set; it is linked only to the
        // zone fabric.
        String zoneName3 = "StandAloneZone";
        GraphZone zone3 = new GraphZone( zoneIDStr3 );
        GraphZone.ID zoneID3 = (GraphZone.ID) zone3.getEntityID();
        zone3.setDisplayName( zoneName3 );
        zone3.setActive( Boolean.FALSE );
        put( zone3 );

        // create graph zone fabric to zone relationship
        GraphZoneFabric2Zone zfabric2zone3 = new GraphZoneFabric2Zone( zfabricID.getID() + "+" + zoneID3.getID() );
        zfabric2zone3.setZoneFabricID( zfabricID );
        zfabric2zone3.setZoneID( zoneID3 );
        put( zfabric2zone3 );

        // create graph zone members and zone member to zone relationships:
        // attach to this 4th stand alone graph zone the fc ports connected to a switch of fabric 0
        // of the first computer, subsystem 0, tape library 0 and the first other device
        GraphComputer computer = (GraphComputer) computerGroup3V.elementAt( 0 );
        GraphComputer.ID computerID = (GraphComputer.ID) computer.getEntityID();
        for( Enumeration enu1 = associator( GraphComputer2FCPort.TYPE, computerID ); enu1.hasMoreElements(); ) {
            GraphFCPort fcp = (GraphFCPort) enu1.nextElement();
            GraphFCPort.ID fcpID = (GraphFCPort.ID) fcp.getEntityID();

            // These loops use associatorID from the port on, since only IDs are needed; no
            // switch-side members are added to this zone.
            for( Enumeration enu2 = associatorID( GraphFCPort2FCPort.TYPE, fcpID ); enu2.hasMoreElements(); ) {
                GraphFCPort.ID fcp2ID = (GraphFCPort.ID) enu2.nextElement();

                for( Enumeration enu3 = associatorID( GraphSwitch2FCPort.TYPE, fcp2ID ); enu3.hasMoreElements(); ) {
                    GraphSwitch.ID swID = (GraphSwitch.ID) enu3.nextElement();

                    for( Enumeration enu4 = associatorID( GraphFabric2Switch.TYPE, swID ); enu4.hasMoreElements(); ) {
                        GraphFabric.ID xxID = (GraphFabric.ID) enu4.nextElement();

                        // Only device ports wired to a switch in fabric0 join the stand-alone
                        // zone; ports on other fabrics are skipped silently.
                        if( xxID.equals( fabric0ID ) ) {
                            // Same ID as the ComputerZone member for this port, so the two zones
                            // share one member entity.
                            GraphZoneMember zmem = new GraphZoneMember( computerID.getID() + "+" + fcpID.getID() );
                            GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
                            zmem.setDisplayName( zmemID.getID().toString() );
                            zmem.setFCPortID( fcpID );
                            zmem.setFCPortLabel( fcp.getDisplayName() );
                            zmem.setFCPortPortNumber( fcp.getPortNumber() );
                            zmem.setParentID( computerID );
                            zmem.setParentLabel( computer.getDisplayName() );
                            put( zmem );

                            GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember( zoneID3.getID() + "+" + zmemID.getID() );
                            zone2zmem.setZoneID( zoneID3 );
                            zone2zmem.setZoneMemberID( zmemID);
                            put( zone2zmem );
                        }
                    }
                }
            }
        }

        // Same subsystem as the SubsystemZone; its fabric0 ports are shared members of both zones.
        GraphSubsystem subsystem1 = subsystem0;
        GraphSubsystem.ID subsystemID1 = subsystem0ID;

        for( Enumeration enu2 = associator( GraphSubsystem2FCPort.TYPE, subsystemID1 ); enu2.hasMoreElements(); ) {
            GraphFCPort fcp = (GraphFCPort) enu2.nextElement();
            GraphFCPort.ID fcpID = (GraphFCPort.ID) fcp.getEntityID();

            for( Enumeration enu21 = associatorID( GraphFCPort2FCPort.TYPE, fcpID ); enu21.hasMoreElements(); ) {
                GraphFCPort.ID fcp2ID = (GraphFCPort.ID) enu21.nextElement();

                for( Enumeration enu3 = associatorID( GraphSwitch2FCPort.TYPE, fcp2ID ); enu3.hasMoreElements(); ) {
                    GraphSwitch.ID swID = (GraphSwitch.ID) enu3.nextElement();

                    for( Enumeration enu4 = associatorID( GraphFabric2Switch.TYPE, swID ); enu4.hasMoreElements(); ) {
                        GraphFabric.ID xxID = (GraphFabric.ID) enu4.nextElement();

                        if( xxID.equals( fabric0ID ) ) {
                            GraphZoneMember zmem = new GraphZoneMember( subsystemID1.getID() + "+" + fcpID.getID() );
                            GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
                            zmem.setDisplayName( zmemID.getID().toString() );
                            zmem.setFCPortID( fcpID );
                            zmem.setFCPortLabel( fcp.getDisplayName() );
                            zmem.setFCPortPortNumber( fcp.getPortNumber() );
                            zmem.setParentID( subsystemID1 );
                            zmem.setParentLabel( subsystem1.getDisplayName() );
                            put( zmem );

                            GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember( zoneID3.getID() + "+" + zmemID.getID() );
                            zone2zmem.setZoneID( zoneID3 );
                            zone2zmem.setZoneMemberID( zmemID);
                            put( zone2zmem );
                        }
                    }
                }
            }
        }

        GraphTapeLibrary tape = tapeLibrary0;
        // Unlike subsystem0, the tape library ID is read from the bean, since no cached ID field
        // exists for it.
        GraphTapeLibrary.ID tapeID = (GraphTapeLibrary.ID) tape.getEntityID();

        // Tape library ports are zoned only here; no other zone includes them.
        for( Enumeration enu3 = associator( GraphTapeLibrary2FCPort.TYPE, tapeID ); enu3.hasMoreElements(); ) {
            GraphFCPort fcp = (GraphFCPort) enu3.nextElement();
            GraphFCPort.ID fcpID = (GraphFCPort.ID) fcp.getEntityID();

            for( Enumeration enu21 = associatorID( GraphFCPort2FCPort.TYPE, fcpID ); enu21.hasMoreElements(); ) {
                GraphFCPort.ID fcp2ID = (GraphFCPort.ID) enu21.nextElement();

                for( Enumeration enu31 = associatorID( GraphSwitch2FCPort.TYPE, fcp2ID ); enu31.hasMoreElements(); ) {
                    GraphSwitch.ID swID = (GraphSwitch.ID) enu31.nextElement();

                    for( Enumeration enu4 = associatorID( GraphFabric2Switch.TYPE, swID ); enu4.hasMoreElements(); ) {
                        GraphFabric.ID xxID = (GraphFabric.ID) enu4.nextElement();

                        if( xxID.equals( fabric0ID ) ) {
                            GraphZoneMember zmem = new GraphZoneMember( tapeID.getID() + "+" + fcpID.getID() );
                            GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
                            zmem.setDisplayName( zmemID.getID().toString() );
                            zmem.setFCPortID( fcpID );
                            zmem.setFCPortLabel( fcp.getDisplayName() );
                            zmem.setFCPortPortNumber( fcp.getPortNumber() );
                            zmem.setParentID( tapeID );
                            zmem.setParentLabel( tape.getDisplayName() );
                            put( zmem );

                            GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember( zoneID3.getID() + "+" + zmemID.getID() );
                            zone2zmem.setZoneID( zoneID3 );
                            zone2zmem.setZoneMemberID( zmemID);
                            put( zone2zmem );
                        }
                    }
                }
            }
        }

        // Only the first entry of otherGroup0V is used; an empty vector throws before any of its
        // ports are looked at.
        GraphOther other = (GraphOther) otherGroup0V.elementAt( 0 );
        GraphOther.ID otherID = (GraphOther.ID) other.getEntityID();

        for( Enumeration enu4 = associator( GraphOther2FCPort.TYPE, otherID ); enu4.hasMoreElements(); ) {
            GraphFCPort fcp = (GraphFCPort) enu4.nextElement();
            GraphFCPort.ID fcpID = (GraphFCPort.ID) fcp.getEntityID();

            for( Enumeration enu21 = associatorID( GraphFCPort2FCPort.TYPE, fcpID ); enu21.hasMoreElements(); ) {
                GraphFCPort.ID fcp2ID = (GraphFCPort.ID) enu21.nextElement();

                for( Enumeration enu31 = associatorID( GraphSwitch2FCPort.TYPE, fcp2ID ); enu31.hasMoreElements(); ) {
                    GraphSwitch.ID swID = (GraphSwitch.ID) enu31.nextElement();

                    for( Enumeration enu41 = associatorID( GraphFabric2Switch.TYPE, swID ); enu41.hasMoreElements(); ) {
                        GraphFabric.ID xxID = (GraphFabric.ID) enu41.nextElement();

                        if( xxID.equals( fabric0ID ) ) {
                            // The parent part of the ID is the other device's ID, keeping members
                            // from different device types distinct even when they share a port ID.
                            GraphZoneMember zmem = new GraphZoneMember( otherID.getID() + "+" + fcpID.getID() );
                            GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
                            zmem.setDisplayName( zmemID.getID().toString() );
                            zmem.setFCPortID( fcpID );
                            zmem.setFCPortLabel( fcp.getDisplayName() );
                            zmem.setFCPortPortNumber( fcp.getPortNumber() );
                            zmem.setParentID( otherID );
                            zmem.setParentLabel( other.getDisplayName() );
                            put( zmem );

                            GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember( zoneID3.getID() + "+" + zmemID.getID() );
                            zone2zmem.setZoneID( zoneID3 );
                            zone2zmem.setZoneMemberID( zmemID);
                            put( zone2zmem );
                        }
                    }
                }
            }
        }
    }
}

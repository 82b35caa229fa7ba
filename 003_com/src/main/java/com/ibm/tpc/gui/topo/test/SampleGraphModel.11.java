package com.ibm.tpc.gui.topo.test;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Controller;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Sample graph model populated with test entities.
 */
public class SampleGraphModel extends GraphModel implements Serializable
{
    private GraphFabric fabric1;
    private GraphFabric.ID fabric1ID;
    private GraphSwitch.ID sw2ID;
    private Vector sw2FCPortV = new Vector();
    private int sw2FCPortCount = 0;
    private Vector computerGroup2V = new Vector();
    private Hashtable initiatorHopH = new Hashtable();

    /**
     * Builds the second computer group. Each computer gets two HBAs, each with one controller
     * and one FC port; only the first FC port is linked to a port of switch 2.
     */
    private void generateComputerGroup2() {
        // Builds 40 computers. fabric1, fabric1ID, sw2ID and sw2FCPortV must be set before this
        // runs, because every computer is linked to them.
        for (int i = 0; i < 40; ++i) {
            String computerIDStr = "computer" + generateComputerID();
            GraphComputer computer = new GraphComputer(computerIDStr);
            GraphComputer.ID computerID = (GraphComputer.ID) computer.getEntityID();
            computer.setDisplayName("ace" + i);
            computer.setOperationalStatus(new Integer(0));
            // Computers 0 to 29 are RedHat with normal health; computers 30 to 39 are WinXP with
            // warning health.
            if (i < 30) {
                computer.setOSType("RedHat");
                computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            } else {
                computer.setOSType("WinXP");
                computer.setHealthStatus(GraphModelConstant.STATUS_WARNING);
            }
            computer.setOSVersion("sp2");
            computer.setHostname("ace" + i + ".lab.example");
            computer.setIPAddress("203.0.113." + i);
            computer.setGUID("tivoli-ace-" + i);
            computer.setAgentsInstalled("{data}");
            computer.setUDP1("G1-123");
            computer.setUDP2("Jordan");
            computer.setIsHypervisor(Boolean.FALSE);
            computer.setIsVirtual(Boolean.FALSE);
                
            // Gathers the fabrics this computer is attached to; only fabric1 is ever added.
            Vector fabricIDV = new Vector();
            
            this.put(computer);
            this.computerGroup2V.add(computer);
            {
                // Link IDs are built by joining the two endpoint IDs with "+", so each pair of
                // entities gets its own link ID.
                GraphFabric2Computer fabric_computer = new GraphFabric2Computer(this.fabric1.getEntityID().getID()
                        + "+" + computerID.getID());
                fabric_computer.setFabricID(this.fabric1ID);
                fabric_computer.setComputerID(computerID);
                fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                this.put(fabric_computer);
                fabricIDV.add(this.fabric1ID);
            }

            {
                GraphSwitch2Computer sw_computer = new GraphSwitch2Computer(this.sw2ID.getID()
                        + "+" + computerID.getID());
                sw_computer.setSwitchID(this.sw2ID);
                sw_computer.setComputerID(computerID);
                sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                this.put(sw_computer);
            }

            // Maps each controller ID to the FC port IDs behind it. Each controller here gets
            // exactly one port.
            Hashtable fcportIDVH = new Hashtable();
            // just single hba, single contrller, and single fcport
            GraphController.ID controllerID1 = null;
            {
                String hbawwn = this.generateWWN();
                GraphHBA hba = new GraphHBA(hbawwn);
                GraphHBA.ID hbaID = (GraphHBA.ID) hba.getEntityID();
                hba.setDisplayName(hbawwn);
                hba.setWWN(hbawwn);
                hba.setVendor("QLogic");
                hba.setSerialNumber("HBA" + i);
                hba.setModel("QLA2300");
                hba.setFirmwareVersion("firmware 123");
                hba.setDriverName("driver name abc");
                hba.setDriverVersion("driver 1.3");
                hba.setAPIVersion("api 1.2");
                hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                this.put(hba);

                {
                    GraphComputer2HBA computer_hba = new GraphComputer2HBA(computerID.getID()
                            + "+" + hbaID.getID());
                    computer_hba.setComputerID(computerID);
                    computer_hba.setHBAID(hbaID);
                    computer_hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    this.put(computer_hba);
                }

                String controllerWWN = this.generateWWN();
                
                GraphController controller = new GraphController(controllerWWN);
                GraphController.ID controllerID = (GraphController.ID) controller.getEntityID();
                controller.setDisplayName(controllerWWN);
                controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                this.put(controller);
                controllerID1 = controllerID;
                {
                    GraphComputer2Controller computer_controller = new GraphComputer2Controller(computerID.getID()
                            + "+" + controllerID.getID());
                    computer_controller.setComputerID(computerID);
                    computer_controller.setControllerID(controllerID);
                    this.put(computer_controller);
                }

                Vector fcportIDV = new Vector();
                // The vector is stored before it is filled, so the port added below is visible
                // through fcportIDVH.
                fcportIDVH.put(controllerID, fcportIDV);

                String wwn = this.generateWWN();
                GraphFCPort fcport = new GraphFCPort(wwn);
                GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
                fcport.setDisplayName(wwn);
                fcport.setName(wwn);
                fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                this.put(fcport);
                fcportIDV.add(fcportID);

                {
                    // Only this first HBA's port is cabled to switch 2 and gets an initiator hop.
                    // The second HBA built below has no switch link and no hop.
                    GraphSwitch.ID swID = this.sw2ID;
                    // Each call takes the next unused switch 2 port, so the 40 computers use ports
                    // 0 to 39. sw2FCPortV must already hold at least that many ports, or get()
                    // throws ArrayIndexOutOfBoundsException. The counter is a field, so calling
                    // this method again continues from where the last call stopped.
                    GraphFCPort.ID swPortID = (GraphFCPort.ID) ((GraphFCPort) this.sw2FCPortV.get(this.sw2FCPortCount))
                            .getEntityID();
                    ++this.sw2FCPortCount;

                    {
                        // The switch port is placed first in both the link ID and FCPort1ID, and
                        // the computer port second.
                        GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(swPortID.getID()
                                + "+" + fcportID.getID());
                        GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID) fcport2fcport.getEntityID();
                        fcport2fcport.setFCPort1ID(swPortID);
                        fcport2fcport.setFCPort2ID(fcportID);
                        fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                        this.put(fcport2fcport);

                        {
                            // The hop takes its ID from the link's ID string and copies the link's
                            // health, so a hop and its link match one to one.
                            GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
                            // The display name runs from the computer port to the switch port, the
                            // reverse of the order in the link ID.
                            hop.setDisplayName("hop(" + fcportID.getID() + "->" + swPortID.getID() + ")");
                            hop.setHealthStatus(fcport2fcport.getHealthStatus());
                            hop.setFromParentID(computerID);
                            hop.setFromEntityID(fcportID);
                            hop.setLinkID(fcport2fcportID);
                            hop.setToParentID(swID);
                            hop.setToEntityID(swPortID);
                            // Keyed by the computer-side FC port ID. A second put with the same
                            // port ID would replace the earlier hop.
                            this.initiatorHopH.put(fcportID, hop);
                        }
                    }
                }
            
            // Runs once here, since fcportIDV holds a single port. Each port gets controller,
            // computer and HBA links.
            for (int k = 0; k < fcportIDV.size(); ++k) {
                GraphFCPort.ID fcportID1 = (GraphFCPort.ID) fcportIDV.elementAt(k);
                {
                    // This controller link is stored without a health status, unlike the computer
                    // and HBA links below.
                    GraphController2FCPort controller2fcport = new GraphController2FCPort(controllerID.getID()
                            + "+" + fcportID1.getID());
                    controller2fcport.setControllerID(controllerID);
                    controller2fcport.setFCPortID(fcportID1);
                    this.put(controller2fcport);
                }
                {
                    GraphComputer2FCPort computer_fcport = new GraphComputer2FCPort(computerID.getID()
                            + "+" + fcportID1.getID());
                    computer_fcport.setComputerID(computerID);
                    computer_fcport.setFCPortID(fcportID1);
                    computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    this.put(computer_fcport);
                }
                {
                    GraphHBA2FCPort hba_fcport = new GraphHBA2FCPort(hbaID.getID()
                            + "+" + fcportID1.getID());
                    hba_fcport.setHBAID(hbaID);
                    hba_fcport.setFCPortID(fcportID1);
                    hba_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    this.put(hba_fcport);
                }
            }
        }
            
        {
            // just single hba, single contrller, and single fcport
            GraphController.ID controllerID2 = null;
            {
                // Builds a second HBA in the same way as the first, with its own controller and
                // one FC port.
                String hbawwn = this.generateWWN();
                GraphHBA hba = new GraphHBA(hbawwn);
                GraphHBA.ID hbaID = (GraphHBA.ID) hba.getEntityID();
                hba.setDisplayName(hbawwn);
                hba.setWWN(hbawwn);
                hba.setVendor("QLogic");
                // Uses the same serial number as the first HBA of this computer.
                hba.setSerialNumber("HBA" + i);
                hba.setModel("QLA2300");
                hba.setFirmwareVersion("firmware 123");
                hba.setDriverName("driver name abc");
                hba.setDriverVersion("driver 1.3");
                hba.setAPIVersion("api 1.2");
                hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                this.put(hba);

                {
                    GraphComputer2HBA computer_hba = new GraphComputer2HBA(computerID.getID()
                            + "+" + hbaID.getID());
                    computer_hba.setComputerID(computerID);
                    computer_hba.setHBAID(hbaID);
                    computer_hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    this.put(computer_hba);
                }

                String controllerWWN = this.generateWWN();
                
                GraphController controller = new GraphController(controllerWWN);
                GraphController.ID controllerID = (GraphController.ID) controller.getEntityID();
                controller.setDisplayName(controllerWWN);
                controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                this.put(controller);
                controllerID2 = controllerID;
                {
                    GraphComputer2Controller computer_controller = new GraphComputer2Controller(computerID.getID()
                            + "+" + controllerID.getID());
                    computer_controller.setComputerID(computerID);
                    computer_controller.setControllerID(controllerID);
                    this.put(computer_controller);
                }

                Vector fcportIDV = new Vector();
                // Added to the same fcportIDVH map under the second controller's ID.
                fcportIDVH.put(controllerID, fcportIDV);

                String wwn = this.generateWWN();
                GraphFCPort fcport = new GraphFCPort(wwn);
                GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
                fcport.setDisplayName(wwn);
                fcport.setName(wwn);
                fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                this.put(fcport);
                fcportIDV.add(fcportID);

                // This loop creates the same three links as the first HBA's loop, but with no
                // switch link and no hop.
                for (int k = 0; k < fcportIDV.size(); ++k) {
                    GraphFCPort.ID fcportID2 = (GraphFCPort.ID) fcportIDV.elementAt(k);
                    {
                        GraphController2FCPort controller2fcport = new GraphController2FCPort(controllerID.getID()
                                + "+" + fcportID2.getID());
                        controller2fcport.setControllerID(controllerID);
                        controller2fcport.setFCPortID(fcportID2);
                        this.put(controller2fcport);
                    }
                    {
                        GraphComputer2FCPort computer_fcport = new GraphComputer2FCPort(computerID.getID()
                                + "+" + fcportID2.getID());
                        computer_fcport.setComputerID(computerID);
                        computer_fcport.setFCPortID(fcportID2);
                        computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                        this.put(computer_fcport);
                    }
                    {
                        GraphHBA2FCPort hba_fcport = new GraphHBA2FCPort(hbaID.getID()
                                + "+" + fcportID2.getID());
                        hba_fcport.setHBAID(hbaID);
                        hba_fcport.setFCPortID(fcportID2);
                        hba_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                        this.put(hba_fcport);
                    }
                }
            }
        }
    }
    }
}

package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOther2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2FCPort;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Test topology built on GraphModel, with two fabrics, switch ports, one tape library and two
 * groups of hosts whose links all report normal health.
 */
public class SampleGraphModel extends GraphModel implements Serializable {
	//fabric0
	private GraphFabric		fabric0;
	private GraphFabric.ID	fabric0ID;

	//fabric1
	private GraphFabric		fabric1;
	private GraphFabric.ID	fabric1ID;

	//fabric0 ports in sw0
	private GraphSwitch.ID		sw0ID;
	private Vector				sw0FCPortV	=
			new Vector<GraphFCPort>();
	/**
	 * Index of the next unused port in sw0FCPortV. Each host in group 0 takes one port and moves
	 * it forward, so the vector must hold at least two ports before generateOtherGroup0 runs.
	 */
	private int					sw0FCPortCount	= 0;

	//fabric1 ports in sw2
	private GraphSwitch.ID		sw2ID;
	private Vector				sw2FCPortV	=
			new Vector<GraphFCPort>();
	/**
	 * Index of the next unused port in sw2FCPortV, shared by the tape library (two ports) and
	 * group 1 (twenty ports). Running both needs at least 22 ports. The call order decides which
	 * host gets which port, and running out throws ArrayIndexOutOfBoundsException from Vector.get.
	 */
	private int					sw2FCPortCount	= 0;

	//mount TapeLibraries
	private GraphTapeLibrary	tapeLibrary2;
	private GraphTapeLibrary.ID	tapeLibrary2ID;
	
	//2 servers(others) use fabric0. 
	private Vector		otherGroup0V	= new Vector<GraphOther>();

	//20 servers(others) use fabric1.
	private Vector		other1V			= new Vector<GraphOther>();

	/**
	 * Maps a group-0 host FC port ID to the hop from that port to its sw0 port. A second put with
	 * the same port ID replaces the earlier hop.
	 */
	private Hashtable initiatorHopH =
		new Hashtable<GraphFCPort.ID, GraphDataPathHop>();

	/**
	 * Adds a tape library and links it to fabric1 and to sw2 through two of its own FC ports.
	 * fabric1, fabric1ID, sw2ID and the sw2 port list must already be set.
	 */
	private void generateTapeLibrary2() {
		//create tapelibraries
		String tapeIDStr = "tapeLibrary" + generateTapeLibraryID();
		tapeLibrary2 = new GraphTapeLibrary(tapeIDStr);
		tapeLibrary2ID = (GraphTapeLibrary.ID) tapeLibrary2.getEntityID();
		tapeLibrary2.setDisplayName("WhiteSox");
		tapeLibrary2.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		put(tapeLibrary2);

		//Fabric to TapeLibrary
		{
			Vector fabricIDV = new Vector();
			GraphFabric2TapeLibrary fabric1_tapeLibrary =
					new GraphFabric2TapeLibrary(fabric1.getEntityID().getID()
							+ "+" + tapeLibrary2ID.getID());
			fabric1_tapeLibrary.setFabricID(fabric1ID);
			fabric1_tapeLibrary.setTapeLibraryID(tapeLibrary2ID);
			fabric1_tapeLibrary.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(fabric1_tapeLibrary);
			fabricIDV.add(fabric1ID);
		}

		//Switch to TapeLibrary
		{
			// The loop index is appended so the two switch links get distinct IDs; without it both
			// would share sw2ID+tapeLibraryID.
			for (int j = 0; j < 2; j++) {
				GraphSwitch2TapeLibrary sw2_tapeLibrary =
					new GraphSwitch2TapeLibrary(sw2ID.getID() + "+"
							+ tapeLibrary2ID.getID() + "+" + j);
				sw2_tapeLibrary.setSwitchID(sw2ID);
				sw2_tapeLibrary.setTapeLibraryID(tapeLibrary2ID);
				sw2_tapeLibrary.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(sw2_tapeLibrary);
			}
		}

		//generate WWN and bind it to tapelibraries
		{
			GraphFCPort.ID fcportID;
			// Each tape library port is paired with the next free sw2 port, using up two entries
			// of sw2FCPortV.
			for (int j = 0; j < 2; j++) {
				String wwn = generateWWN();
				GraphFCPort fcport = new GraphFCPort(wwn);
				fcportID = (GraphFCPort.ID) fcport.getEntityID();
				fcport.setDisplayName(wwn);
				fcport.setName(wwn);
				fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(fcport);

				GraphTapeLibrary2FCPort tapeLibrary_fcport =
						new GraphTapeLibrary2FCPort(tapeLibrary2ID.getID()
								+ "+" + fcportID.getID());
				tapeLibrary_fcport.setTapeLibraryID(tapeLibrary2ID);
				tapeLibrary_fcport.setFCPortID(fcportID);
				tapeLibrary_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(tapeLibrary_fcport);

				//Link to sw2
				GraphFCPort.ID swPortID =
						(GraphFCPort.ID) ((GraphFCPort) sw2FCPortV
								.get(sw2FCPortCount))
								.getEntityID();
				// Advance only after the port is read, so the next caller gets the following port.
				sw2FCPortCount++;

				GraphFCPort2FCPort fcport_fcport =
						new GraphFCPort2FCPort(swPortID.getID() + "+"
								+ fcportID.getID());
				fcport_fcport.setFCPort1ID(swPortID);
				fcport_fcport.setFCPort2ID(fcportID);
				fcport_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(fcport_fcport);
			}
		}
	}

	/**
	 * Adds two hosts on fabric0 and sw0, each with one FC port cabled to the next free sw0 port.
	 * It also records a data path hop per host port in initiatorHopH.
	 */
	private void generateOtherGroup0() {
		//creat mount host
		for (int i = 0; i < 2; i++) {
			// One generated WWN serves as the host display name and as the ID, name and display
			// name of its FC port.
			String wwn = generateWWN();
			String otherIDStr = "other" + generateOtherID();
			GraphOther other = new GraphOther(otherIDStr);
			GraphOther.ID otherID = (GraphOther.ID) other.getEntityID();
			other.setDisplayName(wwn);
			other.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
			other.setUDP1("B3-251");
			other.setUDP2("Jordan");
			put(other);

			//attach server to fabric
			{
				Vector fabricIDV = new Vector();
				otherGroup0V.add(other);
				//Attach server to fabirc
				{
					GraphFabric2Other fabric_other =
							new GraphFabric2Other(fabric0.getEntityID()
									.getID()
									+ "+" + otherID.getID());
					fabric_other.setFabricID(fabric0ID);
					fabric_other.setOtherID(otherID);
					fabric_other.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(fabric_other);
					fabricIDV.add(fabric0ID);
				}
				//Attach server to sw0
				{
					GraphSwitch.ID swID = sw0ID;
					GraphSwitch2Other sw_other =
							new GraphSwitch2Other(swID.getID() + "+"
									+ otherID.getID());
					sw_other.setSwitchID(swID);
					sw_other.setOtherID(otherID);
					sw_other.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(sw_other);
				}
			}

			//generate WWN and bind it to server
			{
				Vector fcportIDV = new Vector();
				GraphFCPort fcport = new GraphFCPort(wwn);
				GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
				fcport.setDisplayName(wwn);
				fcport.setName(wwn);
				fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(fcport);
				fcportIDV.add(fcportID);

				{
					//Server to fc port
					GraphOther2FCPort other_fcport =
							new GraphOther2FCPort(otherID.getID() + "+"
									+ fcportID.getID());
					other_fcport.setOtherID(otherID);
					other_fcport.setFCPortID(fcportID);
					other_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(other_fcport);

					//Link to sw0
					GraphFCPort.ID swPortID =
							(GraphFCPort.ID) ((GraphFCPort) sw0FCPortV
									.get(sw0FCPortCount))
									.getEntityID();
					// Each host uses exactly one sw0 port, so the counter ends two higher than it
					// started.
					sw0FCPortCount++;

	//new model for link	
					GraphFCPort2FCPort fcport2fcport =
							new GraphFCPort2FCPort(swPortID.getID()
									+ "+" + fcportID.getID());
					GraphFCPort2FCPort.ID fcport2fcportID =
							(GraphFCPort2FCPort.ID) fcport2fcport.getEntityID();
					fcport2fcport.setFCPort1ID(swPortID);
					fcport2fcport.setFCPort2ID(fcportID);
					fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(fcport2fcport);
					
					//hop
					GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
					// The label runs from the host port to the switch port, for example a host
					// port ID A and switch port ID B give "hop(A->B)". This is the reverse of the
					// link's FCPort1/FCPort2 order.
					hop.setDisplayName(new StringBuffer()
						.append("hop(")
						.append(fcportID.getID())
						.append("->")
						.append(swPortID.getID())
						.append(")")
						.toString());
					// Copied from the link after its status is set, so the hop shows the link's
					// health.
					hop.setHealthStatus(fcport2fcport.getHealthStatus());
					hop.setFromParentID(otherID);
					hop.setFromEntityID(fcportID);
					hop.setLinkID(fcport2fcportID);
					hop.setToParentID(swID);
					hop.setToEntityID(swPortID);
					initiatorHopH.put(fcportID, hop);
				}
			}
		}
	}
	/**
	 * Adds twenty hosts on fabric1 and sw2, each with one FC port linked to the next free sw2
	 * port. No hops are recorded for this group.
	 */
	private void generateOtherGroup1() {
		//creat other
		for (int i = 0; i < 20; i++) {
			// As in group 0, the WWN is both the host display name and its FC port ID.
			String wwn = generateWWN();
			String otherIDStr = "other" + generateOtherID();
			GraphOther other = new GraphOther(otherIDStr);
			GraphOther.ID otherID = (GraphOther.ID) other.getEntityID();
			other.setDisplayName(wwn);
			other.setUDP2("Morgan");
			other.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
			put(other);

			//attach other to fabric
			{
				Vector fabricIDV = new Vector();
				other1V.add(other);
				//Attach server to fabirc
				{
					GraphFabric2Other fabric_other =
							new GraphFabric2Other(fabric1.getEntityID()
									.getID()
									+ "+" + otherID.getID());
					fabric_other.setFabricID(fabric1ID);
					fabric_other.setOtherID(otherID);
					fabric_other.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(fabric_other);
					fabricIDV.add(fabric0ID);
				}

				//Other to sw2
				{
					GraphSwitch2Other sw_other =
							new GraphSwitch2Other(sw2ID.getID() + "+"
									+ otherID.getID());
					sw_other.setSwitchID(sw2ID);
					sw_other.setOtherID(otherID);
					sw_other.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(sw_other);
				}
			}

			//generate WWN and bind it to server
			{
				Vector fcportIDV = new Vector();
				GraphFCPort fcport = new GraphFCPort(wwn);
				GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
				fcport.setDisplayName(wwn);
				fcport.setName(wwn);
				fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(fcport);
				fcportIDV.add(fcportID);

				{
					//Server to fc port
					GraphOther2FCPort other_fcport =
							new GraphOther2FCPort(otherID.getID() + "+"
									+ fcportID.getID());
					other_fcport.setOtherID(otherID);
					other_fcport.setFCPortID(fcportID);
					other_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(other_fcport);

					//Link to sw2
					GraphFCPort.ID swPortID =
							(GraphFCPort.ID) ((GraphFCPort) sw2FCPortV
									.get(sw2FCPortCount))
									.getEntityID();
					// Twenty hosts take twenty consecutive sw2 ports, starting from wherever the
					// tape library left the counter.
					sw2FCPortCount++;

					GraphFCPort2FCPort fcport_fcport =
							new GraphFCPort2FCPort(swPortID.getID() + "+"
									+ fcportID.getID());
					fcport_fcport.setFCPort1ID(swPortID);
					fcport_fcport.setFCPort2ID(fcportID);
					fcport_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(fcport_fcport);
				}
			}
		}
	}

}

/*
 * Opens the planner from a launch request, in one of three ways: a saved planner node, a blank
 * planner, or a planner seeded with the matching subsystems and computers. The ids come from the
 * function parameters. The subsystem lookup runs in a server-response callback that shares
 * basemodel, comperror and the found flags with findComputer and the launch helpers. nodePath must
 * hold the two tree label classes before launchNewPlanner or selectNode runs. Ids that match
 * nothing are reported in error dialogs.
 */
package com.syrerio.itsrm.gui.lic;

import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.planner.IntegratedPlannerInvoker;
import com.ibm.tpc.gui.planner.PlannerCreateOrEdit;
import com.ibm.tpc.gui.planner.PlannerEOLabel;
import com.ibm.tpc.gui.planner.SelectionGraphModel;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.usmi.console.lic.framework.ExternalTaskException;
import com.syrerio.itsrm.TStorm.gui.DiskMgrTreeLabel;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

public class LICSANPlannerFactory extends LICFunctionFactory
{
	// navigation variables.
	private ArrayList nodePath = new ArrayList();
	private Vector subsystems = new Vector();
	private GUIStorageSubsystem subsystem = null;
	private String ssid = null;
	private String computer_id = null;
	private String planner_id = null;

    /**
     * Message id of the object type label, and the job type given to both the DDI and the planner
     * invoker.
     */
    private String ObjectLabel = "STG8780L";
    private short  ObjectType = 165;
	private String comperror = new String();

	/**
	 * Collects the GraphSubsystem and GraphComputer entries that launchPlannerWithComponents hands
	 * to the planner as input.
	 */
	private GraphModel basemodel = null;
	
	// flags to indicate if computer and subsystem are found.
	private boolean bfoundSS = false;
	private boolean bfoundComp = false;
	
	protected void launch(LICArguments command) throws ExternalTaskException
	{
		String fparams = command.getFunctionParams(command.getFunction());
		// no parameter from LIC, nothing to do
		if (fparams == null) return;
		
		// Subsystem, computer and planner ids from LIC
		ssid = getParamValue(fparams, LICConstants.ACTIONS[1][1]);
		// getParamValue returns an empty string, never null, so the length checks below need no
		// null test.
		computer_id = getParamValue(fparams, LICConstants.ACTIONS[1][2]);
		planner_id = getParamValue(fparams, LICConstants.ACTIONS[1][3]);
		
		// Path to the preliminary planner panel.
		nodePath.add(DiskMgrTreeLabel.class);
		nodePath.add(PlannerEOLabel.class);
		
		basemodel = new GraphModel(new GraphModel.ID(
					"LIC_Planner", "LIC_Planner", null));
	    
	    // Just launch new preliminary planner panel.	
		if (planner_id.length() <= 0 && ssid.length() <= 0 && computer_id.length() <= 0)
			launchNewPlanner();
			
		
		// A saved planner id wins over subsystem and computer ids; its node is named
		// userid.planner_id, and failing to select it throws "3".
		if (planner_id.length() > 0)
		{
			// Open the existing preliminary planner page.
			String savedNode = command.getUserid() + "." + planner_id;
			nodePath.add(savedNode);
			if (!new LICContextLaunch().selectNode(nodePath))
		       throw new ExternalTaskException("3");
			return;
		}

		if (ssid != null && ssid.length() > 0)
		{			
			// Search for the storage subsystem given by LIC.
			bfoundSS = false;
			bfoundComp = false;
			DiskDataAccessor.getInstance().getAllStorageSubsystems(
				new GuiRequestor()
			{
				public void handleResponse(short status, Response response)
				{
					// With a status above 4 nothing is opened.
					if (status <= 4)
					{
						HashMap hmapAllss = (HashMap)response.responseData;
						subsystems = new Vector(hmapAllss.values());
						
						for(Iterator iter = subsystems.iterator();iter.hasNext();) {
							subsystem = (GUIStorageSubsystem)iter.next();
							// Either id matches, ignoring case, and the scan goes on, so every
							// matching subsystem is added.
							if (subsystem.getId().toLowerCase().equals(ssid.toLowerCase()) ||
								subsystem.getDeviceId().toLowerCase().equals(ssid.toLowerCase())) {
								
								bfoundSS = true;
				
								GraphSubsystem gs = new GraphSubsystem(
									"subsystem" + ":"
									+ subsystem.getInternalId());
			
								gs.setDisplayName(ssid);

								// Add subsys Planner input
								basemodel.put(gs);
							}
						}
						if (bfoundSS == false)
							comperror = ssid;
						
						if (computer_id.length() > 0)
						{				
							GraphComputer gcomp = findComputer(computer_id);
							if (gcomp != null)
							{								
								// Add computer Planner input
								basemodel.put(gcomp);
								bfoundComp = true;
							}
							else
							{
								// A missing computer is appended only when the subsystem also went
								// unmatched, e.g. "A" and "h" give "A, h"; an ambiguous match has
								// already set the GUI8255E marker.
								if (comperror.length() > 0 && !comperror.equals("GUI8255E"))
								{
									comperror += ", ";
									comperror += computer_id;
								}
							}
						}
						// One match of either kind seeds the planner; with none a blank planner
						// opens.
						if (!bfoundSS && !bfoundComp)
							launchNewPlanner();
						else
							launchPlannerWithComponents();
						
						if (comperror.length() > 0)
						{
							if (comperror.equals("GUI8255E"))
							{
								JOptionPane.showMessageDialog(GuiMain.pGuiMain,
									MessageLog.getMessageNoID("GUI8255E", computer_id), 
									MessageLog.getMessageNoID("GUI0000T"), JOptionPane.ERROR_MESSAGE);
							
							}
							else
							{
								JOptionPane.showMessageDialog(GuiMain.pGuiMain,
									MessageLog.getMessageNoID("GUI8252E", comperror), 
									MessageLog.getMessageNoID("GUI0000T"), JOptionPane.ERROR_MESSAGE);
							}
						}
					}
				}
			});
		}
		else if (computer_id.length() > 0)
		{
			// Without a subsystem id the lookup runs at once; a miss opens a blank planner, with a
			// dialog only if comperror is set, as findComputer does for an ambiguous name.
			GraphComputer gcomp = findComputer(computer_id);
			if (gcomp != null) 
			{
				// Add computer Planner input
				basemodel.put(gcomp);
				launchPlannerWithComponents();
			}
			else 
			{
				launchNewPlanner();
				if (comperror.length() > 0)
				{
					if (comperror.equals("GUI8255E"))
					{
						JOptionPane.showMessageDialog(GuiMain.pGuiMain,
							MessageLog.getMessageNoID("GUI8255E", computer_id), 
							MessageLog.getMessageNoID("GUI0000T"), JOptionPane.ERROR_MESSAGE);
					}
					else
					{
						JOptionPane.showMessageDialog(GuiMain.pGuiMain,
							MessageLog.getMessageNoID("GUI8252E", comperror), 
							MessageLog.getMessageNoID("GUI0000T"), JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		}
	}
	
	/**
	 * Walks the computer list through gcNext, matching host names that start with the given text,
	 * ignoring case. A second match sets the GUI8255E marker and returns null, so "srv" against
	 * srv01 and srv02 gives null. A single match gives a GraphComputer keyed by its computer id.
	 */
	private GraphComputer findComputer(String computer)
	{
		boolean bfound = false;
		GraphComputer cs = null;
		GComputer computers = GuiMain.getComputer(-2, true);
		
		for(GComputer comp = computers; comp != null; comp=comp.gcNext)
		{
			if (comp.gcHostName.toLowerCase().startsWith(computer.toLowerCase()))
			{
				if (bfound)
				{
				    comperror = "GUI8255E";
				    cs = null;
				    return cs;
				}
				
				cs = new GraphComputer("server" + ":"
					+ comp.gcComputerID);
			
				cs.setDisplayName(computer_id);
				bfound = true;
			}
		}
		return cs;
	}
	
	private void launchPlannerWithComponents()
	{	
		// the input for planner.
		SelectionGraphModel sgm = new SelectionGraphModel();
		sgm.plannerInputModel = basemodel;
		
    	// The DDI and planner refer to each other; after create the DDI keeps a clone of the
    	// invoker as its old header.
    	CreateOrEditDDI ddi = new CreateOrEditDDI();
		ddi.objectType = MessageLog.getMessageNoID(ObjectLabel);
		ddi.nlInfo = ObjectType;
	    ddi.msgParm[0] = ddi.objectType;
	    PlannerCreateOrEdit planner = new PlannerCreateOrEdit(ddi);
		ddi.createOrEdit = planner;
	    IntegratedPlannerInvoker invoker = new IntegratedPlannerInvoker(
	        (short)0);
	    invoker.jobType = ObjectType;
	    invoker.plannerInputs = sgm;
	    planner.create(invoker);
	    ddi.oldCreateHeader = (CreateHeader)invoker.clone();
	}
	
	private void launchNewPlanner()
	{
		// Resolves the planner label node from nodePath, which holds only the two label classes
		// here, and fires its "N" action.
		PlannerEOLabel node = (PlannerEOLabel)new LICContextLaunch().
			getNode(nodePath);
 		node.actionPerformed(new ActionEvent(this, 
 			ActionEvent.ACTION_PERFORMED, "N"));
	}
}

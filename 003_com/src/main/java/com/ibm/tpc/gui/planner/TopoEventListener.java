/*
 * Validates the entities selected in the focused topology view before they can be added to a plan.
 * It prunes unsupported ones from the view's selection and enables the add button only if nothing
 * was rejected. Selection changes and tab switches both lead to setEnableButton, which re-reads
 * the focused view instead of using the event's arguments. It walks a copy of the selection,
 * checks each entity by kind, shows an error or confirmation dialog where needed, and removes
 * rejects by pushing an updated SelectionDelta back to the view. getCurrentSelection exposes the
 * last copy taken.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.widget.ControllerApp;
import com.ibm.tpc.gui.topo.widget.ControllerView;
import com.ibm.tpc.gui.topo.widget.SelectionListener;
import com.ibm.tpc.gui.topo.widget.TabChangeListener;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JOptionPane;

class TopoEventListener implements SelectionListener, TabChangeListener
{	
	JButton addButton;
	/**
	 * Snapshot taken before any rejects are removed, so it can still hold entities dropped from
	 * the view; it is null until the first event.
	 */
	HashSet currentSelection;
	ControllerApp controllerApp;
	public TopoEventListener( JButton button, ControllerApp controllerApp )
	{
		this.addButton = button;
		this.controllerApp = controllerApp;
	}
	
	public HashSet getCurrentSelection()
	{
		return ( currentSelection );
	}
	
	public void selectionChanged( HashSet currentSelection, ControllerView.SelectionDelta delta )
	{
		setEnableButton( addButton, controllerApp );
	}
	
	public void tabChanged()
	{
		setEnableButton( addButton, controllerApp );
	}
	
	public void setEnableButton( JButton button, ControllerApp controllerApp )
	{
		int		invalidObjectSelected = 0;
		int		confirmOption		 = 0;
		String  agents = null;

		ControllerView controllerView = controllerApp.getFocusedControllerView();
		
		// Starts as the view's full selection; each reject is removed from it and the whole delta
		// is applied again, so the view's selection shrinks step by step.
		ControllerView.SelectionDelta delta = new ControllerView.SelectionDelta( 
			controllerView.getSelection() );
		
		
		GraphModel iModel = controllerView.getDataModel();

		// Iterating a copy keeps the updateSelection calls below from changing the set being
		// walked.
		currentSelection = (HashSet) controllerApp.getControllerView( controllerApp.getFocusedControllerView().getModelID() ).getSelection().clone();
		
		// Check the common problem
		currentSelection = (HashSet) currentSelection.clone();
		Iterator iter = currentSelection.iterator();
		
		while( iter.hasNext() )
		{
			GraphEntity.ID entityID = (GraphEntity.ID) iter.next();

			// Only computers, subsystems, fabrics, pools and volumes are kept; any other kind is
			// dropped from the selection.
			if( ! ( entityID instanceof GraphComputer.ID ||
				entityID instanceof GraphSubsystem.ID ||
				entityID instanceof GraphFabric.ID || 
				entityID instanceof GraphPool.ID ||
				entityID instanceof GraphVolume.ID 
				) )
			{
				// Tape drives and libraries get a dialog and count as invalid; other unsupported
				// kinds are removed silently and do not disable the button.
				if ( ( entityID instanceof GraphTapeDrive.ID ) || ( entityID instanceof GraphTapeLibrary.ID ) )
				{
					GraphEntity entity = iModel.get(entityID);
					String name = entity.getDisplayName();
					JOptionPane.showMessageDialog( button, GuiUtil.getString( "PLAN_MSG_UNSUPPORT_INPUT", name ), GuiUtil.getString( "PLAN_TITLE_INPUT_SELECT_ERROR" ), JOptionPane.ERROR_MESSAGE );
					invalidObjectSelected++;	
				}
				delta.remove( entityID );
				controllerView.updateSelection( delta );
				continue;
			}
			
			// When the view's focus entity is a computer, a volume counts as invalid. Unlike the
			// other rejects, it stays selected and gets no dialog.
			GraphModel.ID modelID = iModel.getModelID();
			GraphEntity.ID focusEntityID = modelID.getFocusEntityID(); 

			if ( ( focusEntityID != null ) &&  
					( GraphComputer.TYPE.equals(focusEntityID.getType()) && ( entityID instanceof GraphVolume.ID ) ) )
			{
				invalidObjectSelected++;
				continue;
			}

			// Fabrics match none of the branches below, so any fabric that gets this far is valid.
			if( entityID instanceof GraphSubsystem.ID )
			{
				GraphSubsystem entity = (GraphSubsystem) iModel.get(entityID);
				String name = entity.getDisplayName();
				// The type string is compared with the three model constants below, and any other
				// subsystem model is rejected.
				String type = entity.getType();
				
				// Check for ESS type.
				if ( ! ( type.equals( GraphSubsystem.MODEL_1705 ) ||
					( type.equals( GraphSubsystem.MODEL_2105 ) ||
					( type.equals( GraphSubsystem.MODEL_2107 ) ) ) ) )
				{
					JOptionPane.showMessageDialog( button, GuiUtil.getString( "PLAN_MSG_UNSUPPORT_SUBSYSTEM", name ), GuiUtil.getString( "PLAN_TITLE_INPUT_SELECT_ERROR" ), JOptionPane.ERROR_MESSAGE );
					
					invalidObjectSelected++;
					delta.remove( entityID );
					controllerView.updateSelection( delta );
				}
			}
			else if( entityID instanceof GraphPool.ID )
			{
				// Primordial pools are rejected; other pools pass with no further check.
				GraphPool entity = (GraphPool) iModel.get(entityID);
				String name = entity.getDisplayName();

				// Ensure it is not the primordial pool.
				if( entity.getPrimodial() )
				{
					JOptionPane.showMessageDialog( button, GuiUtil.getString( "PLAN_MSG_SELECTED_PRIMORDIAL_POOL", name ), GuiUtil.getString( "PLAN_TITLE_INPUT_SELECT_ERROR" ), JOptionPane.ERROR_MESSAGE );
					invalidObjectSelected++;
					delta.remove( entityID );
					controllerView.updateSelection( delta );
				}
			}
			else if( entityID instanceof GraphVolume.ID )
			{
				// Only volumes whose format equals FORMAT_FB pass, and an assigned FB volume then
				// needs the user's consent.
				GraphVolume entity = (GraphVolume) iModel.get(entityID);
				String name = entity.getDisplayName();

				// Ensure that it is formatted FB.
				if( entity.getFormat().intValue() != GraphVolume.FORMAT_FB.intValue() )
				{
					JOptionPane.showMessageDialog( button, GuiUtil.getString( "PLAN_MSG_SELECTED_CKD_VOLUME", name ), GuiUtil.getString( "PLAN_TITLE_INPUT_SELECT_ERROR" ), JOptionPane.ERROR_MESSAGE );
					invalidObjectSelected++;
					delta.remove( entityID );
					controllerView.updateSelection( delta );
				}
				else
				{
					// Ask before using an assigned volume.
					if( entity.getIsAssigned() )
					{
						confirmOption = JOptionPane.showConfirmDialog( button, GuiUtil.getString( "PLAN_MSG_SELECTED_ASSIGNED_VOLUME", name ), GuiUtil.getString( "PLAN_TITLE_WARNING" ), JOptionPane.YES_NO_OPTION );
						
						// Only an explicit No rejects the volume; Yes, or closing the dialog
						// (CLOSED_OPTION), keeps it selected and valid.
						if( confirmOption == JOptionPane.NO_OPTION )
						{
							invalidObjectSelected++;
							delta.remove( entityID );
							controllerView.updateSelection( delta );
						}
					}
				}
			}
			else if( entityID instanceof GraphComputer.ID )
			{
				GraphComputer entity = (GraphComputer) iModel.get(entityID);
				String name = entity.getDisplayName();

				agents = entity.getAgentsInstalled();
				// These are substring tests on the agents text: "data" anywhere marks the agent as
				// installed, and "data(AC)" marks it as active; a null string fails both. For
				// example, "data" alone passes the first test and fails the second.
				boolean bDataAgent =  ( agents == null ? false : ( ( agents.indexOf( "data" ) > -1 ) ? true : false ) );
				boolean bDataAgentActive =  ( agents == null ? false : ( ( agents.indexOf( "data(AC)" ) > -1 ) ? true : false ) );
				
				if ( ! bDataAgent ) {
					JOptionPane.showMessageDialog( button, GuiUtil.getString( "PLAN_MSG_DATA_AGENT_INSTALLED", name ), GuiUtil.getString( "PLAN_TITLE_INPUT_SELECT_ERROR" ), JOptionPane.ERROR_MESSAGE );
					invalidObjectSelected++;
					delta.remove( entityID );
					controllerView.updateSelection( delta );
					// Skipping the active check keeps a computer with no data agent from getting a
					// second dialog.
					continue;
				}

				if ( ! bDataAgentActive ) {
					JOptionPane.showMessageDialog( button, GuiUtil.getString( "PLAN_MSG_DATA_AGENT_ACTIVE", name ), GuiUtil.getString( "PLAN_TITLE_INPUT_SELECT_ERROR" ), JOptionPane.ERROR_MESSAGE );
					invalidObjectSelected++;
					delta.remove( entityID );
					controllerView.updateSelection( delta );
				}
			}
		}

		// The button is enabled only when no invalid entity was found, and disabled otherwise.
		if ( invalidObjectSelected == 0 )
		{
			button.setEnabled( true );
		}
		else
		{
			button.setEnabled( false );
		}

	}
	
}

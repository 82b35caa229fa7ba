/*
 * A panel that shows a topology view taken from the planner's topology tunneling. The constructor
 * obtains the controller for the given resource type and registers one TopoEventListener for both
 * selection and tab changes. It then opens the view for GraphModelSRGL0 and after it the one for
 * entityID, and embeds the tunneling component. The action flag is held for callers through its
 * setter and getter.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.PlannerTopologyTunneling;
import com.ibm.tpc.gui.planner.treetable.PlannerInputData;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL0;
import com.ibm.tpc.gui.topo.widget.ControllerApp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

public class SRGTopoViewer extends JPanel{

	SRGTopoViewer selectionDialog;
	ModelInputDataIF inputPanel;
	Boolean action=null;
	JTree treeTable;
	PlannerInputData inputData;
	short resourceType= -1;
	TopoEventListener topoEventListener;
	ControllerApp controller;

	public SRGTopoViewer(ModelProviderIF fabric2entityMap, PlannerTopologyTunneling tunneling, short resourceType, GraphModel.ID entityID){
		this.resourceType=resourceType;

		JPanel mainContainer = new JPanel();


		String greaterThanLabel = ">>";
		JButton addButton=new JButton(greaterThanLabel);
		addButton.setEnabled(false);
		//create the srg topo viewer

		controller = tunneling.getController(resourceType);
		// The listener receives the add button, created disabled, together with the controller.
		topoEventListener = new TopoEventListener(addButton,controller);
		controller.addSelectionListener(topoEventListener);
		controller.addTabChangeListener(topoEventListener);

		controller.openView(new GraphModelSRGL0.ID());
		controller.openView(entityID);

		mainContainer.setLayout(new BorderLayout());
		mainContainer.add(tunneling.getComponent(),BorderLayout.CENTER);


		setLayout(new BorderLayout());
		add(mainContainer,BorderLayout.CENTER);

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		
		// The preferred size is half the screen in each direction, computed in integer arithmetic
		// with the multiplication first: a 1366-pixel width gives 6830 / 10 = 683.
		setPreferredSize(new Dimension(dim.width * 5/ 10, dim.height * 5 / 10));
		SwingUtilities.updateComponentTreeUI(this);
	}


	public void setAction(Boolean bool){
		this.action = bool;
	}

	public Boolean getAction(){
		return action;
	}

	public JTree getTreeTable(){
		return treeTable;
	}

	public PlannerInputData getInputData(){
		return inputData;
	}
}

package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.optimizer.treetable.JSelectionTree;
import com.ibm.tpc.gui.optimizer.treetable.OptimizerInputData;
import com.ibm.tpc.gui.optimizer.treetable.OptimizerInputModel;
import com.ibm.tpc.gui.topo.widget.ControllerApp;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * <code>SelectionDialog</code> is a panel used to select elements from the topology: the available elements are shown
 * on one side and can be added to or removed from the tree of selected elements with the Add and Remove buttons.
 *
 */
class SelectionDialog extends JPanel {

	/**
	 * Panel for choosing elements from the topology: the left side holds the topology view, the
	 * right side the selected elements tree, and OK and Cancel record the choice in action.
	 */
	public static final long serialVersionUID = 200L;

	SelectionDialog selectionDialog;
	ModelInputDataIF inputPanel;

	/**
	 * Null until OK or Cancel is pressed, then TRUE or FALSE; callers poll it through getAction.
	 */
	Boolean action = null;

	JButton okButton;
	JButton cancelButton;
	JTree treeTable;

	JSplitPane splitPane;

	OptimizerInputData inputData;

	public SelectionDialog(Frame owner, ModelInputDataIF inputPanel, OptimizerTopologyTunneling tunneling) {

		/*
		 * Button labels
		 */
		String lessThanLabel = "<<";
		String greaterThanLabel = ">>";

		/*
		 * Localized labels
		 */
		String selectElementsFromTopologyLabel = GuiUtil.getString("PLAN_LABEL_SELECT_FROM_TOPOLOGY");
		String availableElementsLabel = GuiUtil.getString("PLAN_LABEL_AVAILABLE_ELEMENTS");
		String selectedElementsLabel = GuiUtil.getString("PLAN_LABEL_SELECT_ELEMENTS");
		String cancelLabel = GuiUtil.getString("PLAN_LABEL_CANCEL");
		String okLabel = GuiUtil.getString("PLAN_LABEL_OK");

		selectionDialog = this;
		this.inputPanel = inputPanel;
																	
		// Works on a clone, so changes made here don't reach the caller's input data unless it
		// reads getInputData back after OK.
		inputData = (OptimizerInputData) inputPanel.getInputData().clone();			//working copy of the input data

		//defining graphical user interface panels
		JPanel mainContainer = new JPanel();
		JPanel selectorComponent = new JPanel();
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);	//available elements on the left, selected elements on the right

		/*
		 * Tree of the selected elements, built on the copied input model
		 */
		OptimizerInputModel inputModel = inputData.getInputModel();
		// The tree shows the model of the cloned data, not the original one.
		treeTable = new JSelectionTree(inputModel);					//treeTable associated with inputModel tree data model
		JScrollPane scrollpane = new JScrollPane(treeTable);

		/*
		 * Buttons moving elements between the topology and the selected elements tree
		 */
		JButton removeButton = new JButton(lessThanLabel);						//removes elements from the selected elements tree

		//listens to selection changes in the selected elements tree
		TSelectionListener treeTableSelectionListener =
				new TSelectionListener(treeTable, removeButton, inputData.getModel());
		// The listener enables the remove button only while the selection allows a removal, so the
		// button starts disabled.
		treeTable.getSelectionModel().addTreeSelectionListener(treeTableSelectionListener);

		removeButton.addActionListener(							//remove selected elements from list
				new RemoveSelectionListener(inputData, inputModel, treeTableSelectionListener));
		removeButton.setEnabled(false);

		JButton addButton = new JButton(greaterThanLabel);						//add selected entities to be optimized into list
		// Starts disabled; TopoEventListener enables it once the topology has a selection.
		addButton.setEnabled(false);

		JPanel buttonPanel = new JPanel();
		// The size is fixed at 60 by 100 through all four size hints so the layout cannot stretch
		// the button column.
		buttonPanel.setSize(new Dimension( 60, 100 ) );
		buttonPanel.setPreferredSize(new Dimension( 60, 100 ) );
		buttonPanel.setMaximumSize(new Dimension( 60, 100 ) );
		buttonPanel.setMinimumSize(new Dimension( 60, 100 ) );
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.PAGE_AXIS));
		buttonPanel.add(addButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 10)));
		buttonPanel.add(removeButton);

		ControllerApp myController = tunneling.getController();

		TopoEventListener topoEventListener = new TopoEventListener(addButton, myController);

		// The same listener follows both selection and tab changes, so the add button state
		// follows the visible topology tab.
		myController.addSelectionListener(topoEventListener);
		myController.addTabChangeListener(topoEventListener);

		addButton.addActionListener(
				new AddSelectionListener(treeTable, myController, inputData, topoEventListener));

		//setting components layout and previously defined components
		mainContainer.setLayout(new BorderLayout());

		JPanel titlePanel1 = new JPanel();
		titlePanel1.add(new JLabel(selectElementsFromTopologyLabel));
		mainContainer.add(titlePanel1, BorderLayout.NORTH);

		JPanel availablePanel = new JPanel();
		availablePanel.setLayout(new BorderLayout());

		JLabel availableElements = new JLabel(availableElementsLabel);
		availableElements.setFont(availableElements.getFont().deriveFont(Font.BOLD));
		availablePanel.add(availableElements, BorderLayout.NORTH);
		availablePanel.add(tunneling.getComponent(), BorderLayout.CENTER);
		// In a horizontal split the top component is the left one.
		splitPane.setTopComponent(availablePanel);						//left component of the split pane

		selectorComponent.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		// The button column gets no weight, so all extra space goes to the selected elements pane
		// added next.
		selectorComponent.add(buttonPanel, gbc);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridx = 1;
		gbc.gridy = 0;

		JPanel selectedElementsPane = new JPanel();
		selectedElementsPane.setLayout(new BorderLayout());
		JLabel selectedElements = new JLabel(selectedElementsLabel);
		selectedElements.setFont(selectedElements.getFont().deriveFont(Font.BOLD));
		selectedElementsPane.add(selectedElements, BorderLayout.NORTH);
		selectedElementsPane.add(scrollpane, BorderLayout.CENTER);
		selectorComponent.add(selectedElementsPane, gbc);
		// In a horizontal split the bottom component is the right one.
		splitPane.setBottomComponent(selectorComponent);				//right component of the split pane
		mainContainer.add(splitPane, BorderLayout.CENTER);

		setLayout(new BorderLayout());
		add(mainContainer, BorderLayout.CENTER);

		JPanel control = new JPanel();
		control.setLayout(new FlowLayout(FlowLayout.RIGHT));
		cancelButton = new JButton(cancelLabel);
		cancelButton
				.addActionListener(new ActionListener() {
										public void actionPerformed(ActionEvent e) {
											selectionDialog.setAction(Boolean.FALSE);
								 		}});
		okButton = new JButton(okLabel);
		okButton
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						selectionDialog.setAction(Boolean.TRUE);
					}});
		control.add(okButton);
		control.add(cancelButton);							//adding ok and cancel buttons to bottom JPanel
		add(control, BorderLayout.SOUTH);					//adding the control panel at the bottom

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Sizes scale with the screen: on 1920 by 1080 the left side is 1024 by 864, the right 512
		// by 864, and the whole panel 1536 by 864.
		availablePanel.setPreferredSize(new Dimension((dim.width*8)/15, (dim.height*8)/10));
		selectorComponent.setPreferredSize(new Dimension((dim.width*8)/30, (dim.height*8)/10));

		setPreferredSize(new Dimension((dim.width*8)/10, (dim.height*8)/10));

		// Refreshes the UI delegates of every child so the look and feel in use applies to all of
		// them.
		SwingUtilities.updateComponentTreeUI(this);
	}

	/**
	 * Stores the user's choice (OK or Cancel)
	 * @param bool
	 */
	public void setAction(Boolean bool){
		action = bool;
	}

	public JSplitPane getSplitPane() {
		return splitPane;
	}

	/**
	 * @return okButton
	 */
	public JButton getOKButton() {
		return okButton;
	}

	/**
	 * @return cancelButton
	 */
	public JButton getCancelButton() {
		return cancelButton;
	}

	/**
	 * @return action value (boolean)
	 */
	public Boolean getAction() {
		return action;
	}

	/**
	 * @return treetable
	 */
	public JTree getTreeTable() {
		return treeTable;
	}

	/**
	 * @return inputData used to set initial tree model
	 */
	public OptimizerInputData getInputData() {
		return inputData;
	}

}

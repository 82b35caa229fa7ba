/*
 * Builds the planner's element-selection panel. The left side of a split pane shows the topology
 * component from PlannerTopologyTunneling, and the right side holds the >> and << buttons beside a
 * JSelectionTree of the elements chosen so far. The constructor clones the input panel's
 * PlannerInputData and hands that one clone to the tree, the add listener and the remove listener;
 * getInputData returns the same clone. OK and Cancel only record TRUE or FALSE in action, so
 * showing and closing the panel and reading the result are left to whoever holds it.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.planner.treetable.JSelectionTree;
import com.ibm.tpc.gui.planner.treetable.PlannerInputData;
import com.ibm.tpc.gui.planner.treetable.PlannerInputModel;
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
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;

class SelectionDialog extends JPanel
{
    /**
     * Points to this panel so that the anonymous OK and Cancel listeners can call setAction on it.
     */
    SelectionDialog selectionDialog;
    ModelInputDataIF inputPanel;
    Boolean action = null; // true for ok, false for cancel, and null initially
    JButton okButton, cancelButton;
    JTree treeTable;
    JSplitPane splitPane;
    
    PlannerInputData inputData;

    public SelectionDialog(Frame owner, ModelInputDataIF inputPanel, ModelProviderIF fabric2entityMap, PlannerTopologyTunneling tunneling)
    {
        String lessThanLabel;
        String greaterThanLabel;
        String selectElementsFromTopologyLabel;
        String availableElementsLabel;
        String selectedElementsLabel;
        String cancelLabel;
        String okLabel;

        // The arrow labels are literal text; the remaining labels are looked up by key through
        // GuiUtil.getString.
        lessThanLabel			=	"<<";
        greaterThanLabel	=	">>";
        selectElementsFromTopologyLabel = GuiUtil.getString("PLAN_LABEL_SELECT_FROM_TOPOLOGY");
        availableElementsLabel	=	GuiUtil.getString("PLAN_LABEL_AVAILABLE_ELEMENTS");
        selectedElementsLabel		=	GuiUtil.getString("PLAN_LABEL_SELECT_ELEMENTS");
        cancelLabel	=	GuiUtil.getString("PLAN_LABEL_CANCEL");
        okLabel	=	GuiUtil.getString("PLAN_LABEL_OK");

    	this.selectionDialog = this;
    	this.inputPanel = inputPanel;
        // From here on the clone, not the input panel's own data, is what the tree, both selection
        // listeners and getInputData use.
        this.inputData = (PlannerInputData) inputPanel.getInputData().clone();
    	JPanel mainContainer = new JPanel();
    	JPanel selectorComponent = new JPanel();
    	splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

    	PlannerInputModel inputModel = inputData.getInputModel();
		treeTable = new JSelectionTree(inputModel);
    	JScrollPane scrollpane = new JScrollPane(treeTable);

    	JButton removeButton = new JButton(lessThanLabel);
    	// TSelectionListener watches the tree's selection and is given the remove button and the
    	// graph model. RemoveSelectionListener reads the selection back from this same listener
    	// when the button is pressed.
    	TSelectionListener treeTableSelectionListener = new TSelectionListener(treeTable, removeButton, inputData.getModel());
    	treeTable.getSelectionModel().addTreeSelectionListener(treeTableSelectionListener);
    	removeButton.addActionListener(new RemoveSelectionListener(inputData, inputModel, treeTableSelectionListener));
    	removeButton.setEnabled(false);
    	
    	// The add button also starts disabled. It is handed to TopoEventListener, which is
    	// registered with the topology controller for both selection and tab-change events.
    	JButton addButton = new JButton(greaterThanLabel);
    	
    	addButton.setEnabled(false);
    	JPanel buttonPanel = new JPanel();
    	// All four size settings are the same 60 by 75, so a layout that honours any one of them
    	// keeps the button column at that size.
    	buttonPanel.setSize(new Dimension(60,75));
    	buttonPanel.setPreferredSize(new Dimension(60,75));
        buttonPanel.setMaximumSize(new Dimension(60,75));
        buttonPanel.setMinimumSize(new Dimension(60,75));
        buttonPanel.setLayout(new FlowLayout());
        buttonPanel.add(addButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10,10)));
        buttonPanel.add(removeButton);
        
        TopoEventListener topoEventListener = new TopoEventListener(addButton, tunneling.getController());
        tunneling.getController().addSelectionListener(topoEventListener);
        tunneling.getController().addTabChangeListener(topoEventListener);
        addButton.addActionListener(new AddSelectionListener(treeTable, tunneling.getController(), inputData, topoEventListener, fabric2entityMap));
        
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
        // In a horizontal split the top component is placed on the left, so the available elements
        // appear to the left of the selector.
        splitPane.setTopComponent(availablePanel);

        selectorComponent.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        // Column 0 holds the button panel at its own size with zero weight, so all extra space
        // goes to column 1.
        gbc.fill = GridBagConstraints.NONE; 
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        selectorComponent.add(buttonPanel, gbc);

        // Column 1, the selected-elements tree, fills its cell and takes all extra width and
        // height through the 1.0 weights.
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

    	splitPane.setBottomComponent(selectorComponent);
    	
    	mainContainer.add(splitPane, BorderLayout.CENTER);

    	setLayout(new BorderLayout());

    	add(mainContainer, BorderLayout.CENTER);

        // Create a control panel to hold the OK and Cancel control buttons
        JPanel control = new JPanel();
        control.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        // Create OK and Cancel buttons, with listeners.
        cancelButton = new JButton(cancelLabel);
        // Cancel records FALSE and OK records TRUE. Neither button hides or closes anything, so
        // the holder of the panel must act on the action value.
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                selectionDialog.setAction(Boolean.FALSE);
            }
        });

        okButton = new JButton(okLabel);
        okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                selectionDialog.setAction(Boolean.TRUE);
            }
        });

        control.add(okButton);
        control.add(cancelButton);
        add(control, BorderLayout.SOUTH);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize(); 
        // Each dimension is multiplied before it is divided, so integer division does not turn
        // 8/15 into zero. On a 1920 by 1080 screen, the available panel asks for 1024 by 864, the
        // selector for 512 by 864 and the whole panel for 1536 by 864. 8/15 plus 8/30 equals the
        // 8/10 given to the whole panel.
        availablePanel.setPreferredSize(new Dimension(dim.width * 8/15, dim.height * 8/10));
        selectorComponent.setPreferredSize(new Dimension(dim.width * 8/30, dim.height * 8/10));
        setPreferredSize(new Dimension(dim.width * 8/10, dim.height * 8/10));

    }
            
    /**
     * action is null until OK or Cancel is pressed and then holds TRUE or FALSE; a later press
     * overwrites it.
     */
    public void setAction(Boolean bool) {action = bool;}
    public JSplitPane getSplitPane() {return splitPane;}
    public JButton getOKButton() {return okButton;}
    public JButton getCancelButton() {return cancelButton;}
    public Boolean getAction() {return action;}
    public JTree getTreeTable() {return treeTable;}
    /**
     * Returns the clone made in the constructor, the same object the add and remove listeners were
     * given.
     */
    public PlannerInputData getInputData() {return inputData;}
}

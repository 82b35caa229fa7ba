/*
 * Shows a modal dialog where the user picks a storage subsystem type, fills in that type's
 * connection panel and saves it as a server request. The type combo box drives a CardLayout of
 * connection panels built by ConnectionInfoPanelFactory, and it enables Save only for types that
 * have a card. Save reads the visible card, converts its connection info to a NAPI update request
 * and sends it through GuiClient with this dialog as requestor. On a non-error response the dialog
 * refreshes the tree node or table panel it came from, then disposes itself.
 */
package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.IConnectionInfo;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.gui.agent.AgentListDDI;
import com.ibm.tpc.gui.agent.StorageSubsystemListPanel;
import com.ibm.tpc.server.guireq.common.NAPIMgmtUpdateNAPIReq;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AddStorageSubsystemDialog extends JDialog implements ActionListener, DocumentListener, GuiRequestor
{
	private static final long serialVersionUID = 2392369146405761528L;
	protected static final String CANCEL_ACTION = GuiUtil.getString("LABEL_CANCEL");
	protected static final String SAVE_ACTION = GuiUtil.getString("LABEL_SAVE");
	
	JButton saveButton;
	JButton cancelButton;
	AgentListDDI ddi; // could be null, if launched from tree
	/**
	 * Selects the help ID; it starts true, so getHelpID returns the modify ID unless something
	 * sets it to false.
	 */
	boolean bEdit = true;      
	NAPITreeLabel treeNode;              // could also be null, if launched from wintel table
	
	JComboBox cbTypes;
	
	public AddStorageSubsystemDialog(Frame owner, String title, AgentListDDI ddi) throws HeadlessException
	{
		super(owner, title);
		this.ddi = ddi;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setModal(true);
		buildPanel(getContentPane());
		pack();
		GuiUtil.centerDialog(this);
		GuiMain.setHelp(getRootPane(), getHelpID());
		// Because the dialog is modal, setVisible(true) blocks here until the dialog is hidden, so
		// the constructor returns only after Save succeeds or Cancel closes it.
		setVisible(true);

	}
	
	public AddStorageSubsystemDialog(GuiMain owner, String title, NAPITreeLabel treeNode)
	{
		super(owner, title);
		// Same build sequence as the Frame constructor, but only treeNode is set, so
		// handleResponse updates the tree node rather than a table panel.
		this.treeNode = treeNode;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setModal(true);
		buildPanel(getContentPane());
		pack();
		GuiUtil.centerDialog(this);
		GuiMain.setHelp(getRootPane(), getHelpID());
		setVisible(true);
	}

	/**
	 * The type panel comes first, but its listener only fires on later user selections, by which
	 * time the card container and saveButton it uses have been created by the next two builders.
	 */
	private void buildPanel(Container contentPane) {
		GridBagPanel gbp = new GridBagPanel();
		
		// TODO Need to determine if this is an Add/Update flow..
		// Ie.. if this is add, add the type panel... If this is
		// an update skip this
		gbp.add(buildTypePanel());
		gbp.newRow();
		
		gbp.add(buildConnectionInfoPanel());
		gbp.newRow();
		gbp.add(buildButtonPanel());
		gbp.newRow();

		gbp.createStretchBox();
		
		contentPane.add(gbp, BorderLayout.NORTH);
	}
	
	private JPanel buildTypePanel() {
		GridBagPanel panel = new GridBagPanel();
		
		JLabel lType = new JLabel("Type:");
		panel.add(lType);
		
		cbTypes = new JComboBox();
		
		Dimension dim = new Dimension(100, 20);
		cbTypes.setPreferredSize(dim);
		cbTypes.setMaximumSize(dim);
		cbTypes.setMinimumSize(dim);
		
		cbTypes.addItem(StorageSubsystemType.DS8K);
		cbTypes.addItem(StorageSubsystemType.XIV);
		cbTypes.addItem(StorageSubsystemType.SVC);
		cbTypes.addItem(StorageSubsystemType.IFS);
		cbTypes.addItem(StorageSubsystemType.DS6K);
		cbTypes.addItem(StorageSubsystemType.DS5K);
		cbTypes.addItem(StorageSubsystemType.DS4K);
		cbTypes.addItem(StorageSubsystemType.ESS);
		cbTypes.addItem(StorageSubsystemType.HITACHI);
		cbTypes.addItem(StorageSubsystemType.OTHER);
		cbTypes.setSelectedIndex(0);
		lType.setLabelFor(cbTypes);
		
		// The selection is set before the listener is registered, so no change event runs while
		// saveButton and the card container are still null.
		cbTypes.addActionListener(new StorageSubsystemTypeChangeListener());
		
		panel.add(cbTypes);
		
		panel.newRow();
		panel.createStretchBox();
		
		return panel;
	}
	
	private CardLayout connectionPanelCards = new CardLayout();
	private ConnectionInfoPanelContainer connectionInfoPanelContainer;
	
	private final static class ConnectionInfoPanelContainer extends JPanel {
		static final long serialVersionUID = -3216022876654174232L;
		
		public ConnectionInfoPanelContainer( LayoutManager layout ) {
			super( layout );
		}
		
		/**
		 * CardLayout keeps one child visible at a time, so the loop returns that card; it returns
		 * null if no child is visible, and any visible child that is not a ConnectionInfoPanel
		 * would fail the cast.
		 */
		ConnectionInfoPanel currentPanel() {
			ConnectionInfoPanel panel = null;
			Component[] children = super.getComponents();
			for ( Component c : children ) {
				if ( c.isVisible() ) {
					panel = (ConnectionInfoPanel) c;
				}
			}
			return panel;
		}
	}
	
	private JPanel buildConnectionInfoPanel() {
		connectionPanelCards = new CardLayout();
		connectionInfoPanelContainer = new ConnectionInfoPanelContainer(connectionPanelCards);
		
		// CardLayout shows the first card added, DS8K, which matches the combo box's initial index
		// 0 and the Save button that starts enabled.
		JPanel connectionInfoPanel = ConnectionInfoPanelFactory.create(StorageSubsystemType.DS8K);
		connectionInfoPanelContainer.add(connectionInfoPanel, StorageSubsystemType.DS8K.toString());
		
		connectionInfoPanel = ConnectionInfoPanelFactory.create(StorageSubsystemType.XIV);
		connectionInfoPanelContainer.add(connectionInfoPanel, StorageSubsystemType.XIV.toString());
		
		connectionInfoPanel = ConnectionInfoPanelFactory.create(StorageSubsystemType.SVC);
		connectionInfoPanelContainer.add(connectionInfoPanel, StorageSubsystemType.SVC.toString());

		// IFS uses its own instance of the SVC panel, so both names stay registered.
		connectionInfoPanel = ConnectionInfoPanelFactory.create(StorageSubsystemType.SVC);
		connectionInfoPanelContainer.add(connectionInfoPanel, StorageSubsystemType.IFS.toString());
		
		return connectionInfoPanelContainer;
	}
	
	private static final String ADD_SUBSYSTEM_HELP_ID = "fqz0_r_add_cimom";
    private static final String MODIFY_SUBSYSTEM_HELP_ID = "fqz0_r_mod_cimom";
	
	private final class StorageSubsystemTypeChangeListener implements ActionListener {
		public void actionPerformed( ActionEvent e ) {
			Component source = (Component) e.getSource();
			
			if ( source == cbTypes ) {
				StorageSubsystemType selectedType = (StorageSubsystemType) cbTypes.getSelectedItem();
				// A type with no matching card name makes show() do nothing, so the previous panel
				// stays visible; saving is disabled for such a type.
				connectionPanelCards.show( connectionInfoPanelContainer, selectedType.toString() );
				saveButton.setEnabled( selectedType == StorageSubsystemType.DS8K
						|| selectedType == StorageSubsystemType.XIV
						|| selectedType == StorageSubsystemType.SVC
						|| selectedType == StorageSubsystemType.IFS );
			}
		}
	}
	

	
	/**
	 * (non-Javadoc)
	 * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse(short, com.syrerio.itsrm.request.Response)
	 */
	public void handleResponse(short status, Response response)
    {
        if(status > 4) // statuses above 4 are errors
        {
        	// errors are not handled here; just return
        	return;
        }
        
        // Hiding the dialog ends its modal wait before the source view is refreshed and the dialog
        // is disposed.
        setVisible(false);
        
        // treeNode takes precedence over ddi; when both are null, as in main, nothing is refreshed
        // and the dialog just closes.
        if ( treeNode != null )
        {
        	// update the data on the node so that the tree node label gets refreshed.  We may have
            // added more or less subsystems of a given type, and we need the most current set of subsystems
        	NAPI[] subsystems = (NAPI[])response.responseData;
        	treeNode.buildStorageSubsystemList(subsystems);
        }
        else if(ddi != null && ddi.panel != null)
        {
            // Requires ddi.panel to be a StorageSubsystemListPanel; its table model reloads from
            // the same status and response.
            StorageSubsystemListPanel panel = (StorageSubsystemListPanel)ddi.panel;
            panel.getTableModel().refreshSubsystems(status, response, true);
        }

        dispose();	
    }
    
    /**
     *   (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent )
     */
    public void actionPerformed(ActionEvent e)
    {
        // The action commands are the button labels (see buildButton), so these checks match the
        // localized CANCEL_ACTION and SAVE_ACTION strings.
        if (e.getActionCommand().equals(CANCEL_ACTION))
        {
            // do the cancel thing here
        	setVisible(false);
        	dispose();
        }
        else if (e.getActionCommand().equals(SAVE_ACTION))
        {
        	// The visible card follows the combo box selection, and Save is enabled only for
        	// selections that have a card.
        	ConnectionInfoPanel connectionInfoPanel = 
        		connectionInfoPanelContainer.currentPanel();
        	
        	IConnectionInfo connInfo = connectionInfoPanel.getConnectionInfo();
        	
        	// The dialog passes itself as GuiRequestor and stays open until handleResponse
        	// receives a status of 4 or less.
        	Request request = GuiUtil.newGUIDeviceRequest((short) 197);
        	request.requestData = getNAPIUpdateReq( connInfo );
        	
        	GuiClient.doRequest(this, request);	
        }
    }

	private NAPIMgmtUpdateNAPIReq getNAPIUpdateReq( IConnectionInfo connInfo ) {
		NAPI napi = connInfo.converToNAPI();
		return new NAPIMgmtUpdateNAPIReq( napi, true );
	}

	private JPanel buildButtonPanel() {
		GridBagPanel buttonPanel = new GridBagPanel();
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

		saveButton = new JButton(SAVE_ACTION);
		saveButton.setEnabled(true);
		saveButton.setMnemonic(GuiUtil.getMnemonic( "MNEMONIC_SAVE" ));
		buttonPanel.add(buildButton(saveButton));

		cancelButton = new JButton(CANCEL_ACTION);
		cancelButton.setMnemonic(GuiUtil.getMnemonic( "MNEMONIC_CANCEL" ));
		buttonPanel.add(buildButton(cancelButton));

		buttonPanel.newRow();

		buttonPanel.createStretchBox();

		return buttonPanel;
	}

	private JButton buildButton(JButton button)
	{
		// When the button has no name set, the command is null and AbstractButton falls back to
		// the button text, which is the SAVE_ACTION or CANCEL_ACTION label.
		button.setActionCommand(button.getName());
		button.addActionListener(this);
		button.setEnabled(true);

		return button;
	}
	
    public String getHelpID()
    {
    	// For example, with bEdit at its initial true this returns MODIFY_SUBSYSTEM_HELP_ID, and
    	// the constructors register that ID on the root pane.
    	return bEdit ? MODIFY_SUBSYSTEM_HELP_ID : ADD_SUBSYSTEM_HELP_ID;
    }
    

	/**
	 * The DocumentListener methods are empty, so the dialog does not react to text edits.
	 */
	public void changedUpdate(DocumentEvent arg0) {
	}

	public void insertUpdate(DocumentEvent arg0) {
	}

	public void removeUpdate(DocumentEvent arg0) {
	}
	
	/**
	 * Opens the dialog from a test frame. The cast on null selects the Frame constructor over the
	 * GuiMain one, and with no ddi or treeNode a successful save only closes the dialog.
	 */
	public static void main(String[] args) {
		final JFrame frame = new JFrame("Launcher");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		JPanel panel = new JPanel();
		
		JButton bLauncher = new JButton("Add Subsystem");
		bLauncher.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new AddStorageSubsystemDialog(frame, "Add Subsystem", (AgentListDDI) null);
			}
		});
		
		panel.add(bLauncher);
		
		frame.setContentPane(panel);
		frame.setMinimumSize(new Dimension(100, 100));
		frame.pack();
		frame.setVisible(true);
	}

}

/*
 * Shows the agent manager registration state: a register button above either a message panel, when
 * no manager data exists, or a one-row table describing the registered manager. Pressing register
 * builds a modal dialog that collects the host name, two ports, a user id and two passwords. Save
 * checks the fields, encrypts the passwords and sends the request through GuiClient. The response
 * delivered to handleResponse either replaces the table and closes the dialog, or re-enables the
 * controls for a retry. The requestSubmitted flag and the dialog reference are shared between the
 * save, close and response paths.
 */
package com.syrerio.itsrm.gui.admin;

import com.ibm.ps.uil.util.UilButtonPanelBean;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.AMRegistrationReq;
import com.syrerio.itsrm.server.req.EndpointManagerDataResp;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * The panel for Agent Manager Registration.
 */
public class AMRegistrationPanel extends JPanel implements ActionListener, GuiRequestor {

    /**
     * Used both as the register button's label and as the dialog title; actionPerformed tells
     * buttons apart by source object, not by this action command.
     */
    static final String AMREGISTER = MessageLog.getMessageNoID("GUI8234L");
    
    static final String SAVE = MessageLog.getMessageNoID("GUI0113L");
    static final String CANCEL = MessageLog.getMessageNoID("GUI0114L");
    
    /**
     * PORT_PUB and PORT_SEC also serve as column headers in AgentManagerTableModel, so the dialog
     * captions and the table headers stay identical.
     */
    static final String HOST_NAME = MessageLog.getMessageNoID("GUI8235L");
    static final String PORT_PUB = MessageLog.getMessageNoID("GUI8236L");
    static final String PORT_SEC = MessageLog.getMessageNoID("GUI8237L");
    
    /**
     * Only registerButton exists from construction; saveButton and cancelButton stay null until
     * the first call to initComponents, and enableControls relies on that.
     */
    private JButton registerButton;
    private JButton saveButton;
    private JButton cancelButton;
    
    /**
     * Each bean pairs a caption with its input field; register() places these beans in the grid,
     * not the raw fields.
     */
    private UilLabelledComponentBean nameLabel;
    private UilLabelledComponentBean useridLabel;
    private UilLabelledComponentBean rmpasswdLabel;
    private UilLabelledComponentBean capasswdLabel;
    private UilLabelledComponentBean pubportLabel;
    private UilLabelledComponentBean secportLabel;
    
    /**
     * Created once and reused each time the dialog opens, so text typed in an earlier, cancelled
     * dialog is still there when it reopens.
     */
    private com.syrerio.itsrm.gui.TTextField nameField;
    private com.syrerio.itsrm.gui.TTextField pubportField;
    private com.syrerio.itsrm.gui.TTextField secportField;
    private com.syrerio.itsrm.gui.TTextField useridField;
    private JPasswordField rmpasswdField;
    private JPasswordField capasswdField;
    
    // Panels for instructions/TJCTable
    private JPanel nonePanel;
    /**
     * Replaced with a fresh GridBagPanel for every dialog, so register() always starts adding rows
     * to an empty grid.
     */
    private GridBagPanel registerPanel;
    
    // The AddRegistration dialog
    private JDialog amRegistrationDialog;
    
    /**
     * True from sendRequest until handleResponse or a dialog close; while set, closing the dialog
     * ends the wait state in GuiMain.
     */
    private boolean requestSubmitted;
    private boolean bAMRegister;
    
    private DataDisplayInfo ddi;
    
    /** Creates a new instance of AMRegistrationPanel */
    public AMRegistrationPanel(DataDisplayInfo ddi, EndpointManagerDataResp status, int amStatus) {
        this.ddi = ddi;
        
        setLayout( new BorderLayout() );
        
        registerButton = new JButton( AMREGISTER );
        // Stays disabled when manager data exists, because enableControls(true) is reached only
        // from the dialog, which only this button opens; a registered manager therefore cannot be
        // registered again from here.
        registerButton.setEnabled( false );
        registerButton.setActionCommand( AMREGISTER );
        registerButton.addActionListener( this );
        
        GuiUtil.setAccessible(registerButton, registerButton.getText(), registerButton.getText() );
        
        // Create a new panel just to get the spacing and centering
        JPanel buttonPanel = new JPanel();
        buttonPanel.add( registerButton );
        add( buttonPanel, BorderLayout.NORTH );
        
        // A null status means there is no manager data; the message panel fills the center and
        // registration is allowed.
        if ( status == null )
        {
            nonePanel = new JPanel();
            add( nonePanel, BorderLayout.CENTER );
            registerButton.setEnabled( true );
            
            // An amStatus of -4, which is also the initial value held by AMRegistrationDDI, adds
            // one extra message above the common one; any other value shows only the second
            // message.
            if(amStatus == -4) {
                nonePanel.add( new JLabel( MessageLog.getMessageNoID("SRV0864I") ) );
            }
            
            nonePanel.add( new JLabel( MessageLog.getMessageNoID("SRV0865I") ) );
        }
        else
        {
            refreshTable( status ); 
        } 
    } 

    /**
     * Listen for actions on the components.
     * @param e The event that has taken place.
     */
    public void actionPerformed( ActionEvent e ) {
        // Dispatches on object identity, so the save and cancel buttons are recognised only after
        // initComponents has created them.
        Object source = e.getSource();
        
        if(source == registerButton)
            register();
        else if(source == saveButton)
            saveRegister();
        else if(source == cancelButton)
            amRegistrationDialogClosed();
    }
    
    private void setUserPasswordEnabled(boolean flag) {
        useridLabel.setEnabled(flag);
        rmpasswdLabel.setEnabled(flag);
        capasswdLabel.setEnabled(flag);
        useridField.setEnabled(flag);
        rmpasswdField.setEnabled(flag);
        capasswdField.setEnabled(flag);
    }
    
    /**
     * initComponents must run first because it creates the dialog, the fields and the grid that
     * the following lines fill.
     */
    private void register() {   
        bAMRegister = true;
        
        initComponents();
        
        amRegistrationDialog.setTitle(AMREGISTER);
        
        // The grid holds, from the top, a heading, host name, public port and secure port, a
        // second heading, user id and password, then a third heading and the second password.
        registerPanel.add(new JLabel(MessageLog.getMessageNoID("GUI8240L")));
        
        // Add labels and components
        registerPanel.newRow();
        registerPanel.add(nameLabel, 2);
        
        registerPanel.newRow();
        registerPanel.add(pubportLabel, 2);
        
        registerPanel.newRow();
        registerPanel.add(secportLabel, 2);
        
        registerPanel.newRow();
        registerPanel.add(new JLabel(MessageLog.getMessageNoID("GUI8241L")));
        
        registerPanel.newRow();
        registerPanel.add(useridLabel, 2);
        
        registerPanel.newRow();
        registerPanel.add(rmpasswdLabel, 2);
        
        registerPanel.newRow();
        registerPanel.add(new JLabel(MessageLog.getMessageNoID("GUI8242L")));
        
        registerPanel.newRow();
        registerPanel.add(capasswdLabel, 2);
        
        registerPanel.newRow();
        
        // Add standard button panel
        UilButtonPanelBean buttonPanel = new UilButtonPanelBean();
        buttonPanel.add( saveButton );
        buttonPanel.add( cancelButton );
        buttonPanel.setEnabled(true); 
        // Add registerPanel and buttonPanel to dialog
        Container pane = amRegistrationDialog.getContentPane();
        pane.add(registerPanel, BorderLayout.CENTER);
        
        pane.add(buttonPanel, BorderLayout.SOUTH);
        
        Help.setHelpID(amRegistrationDialog.getRootPane(), "fqz0_r_sspc_register_am");
        
        // Returns only after the modal dialog has been closed, whether by save success, cancel or
        // the window close box.
        completeAMRegistrationDialog();
    }
    
    private void completeAMRegistrationDialog() {
        // Both the Help key and F1 open help for the dialog, using the help id set in register().
        amRegistrationDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW );
        
        amRegistrationDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
            KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW );
        // Pressing Enter anywhere in the dialog triggers save.
        amRegistrationDialog.getRootPane().setDefaultButton( saveButton );
        
        // Packing before centering gives the dialog its final size, which centerDialog needs to
        // compute the position.
        amRegistrationDialog.pack();
        
        GuiUtil.centerDialog(amRegistrationDialog);
        
        // Also re-enables registerButton, since enableControls sets all three buttons together.
        enableControls( true );
        // Modal show: this call blocks until the dialog is disposed.
        amRegistrationDialog.show(); // Modal: blocks until the dialog is closed
    }
    
    private void initComponents() {
        // A new modal dialog is built each time; the previous one was disposed and nulled by the
        // close or success path.
        amRegistrationDialog = null;
        amRegistrationDialog = new JDialog(GuiMain.pGuiMain, true);
        amRegistrationDialog.setTitle(AMREGISTER);
        
        amRegistrationDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                amRegistrationDialogClosed();
            }
            
            @Override
            public void windowOpened(WindowEvent e) {
                // Places the cursor in the host name field when the dialog appears.
                amRegistrationDialog.requestFocus();
                nameField.requestFocus();
            }
        });
        
        // Guarding on saveButton means the buttons and fields are built once and their listeners
        // are attached once, so one click never fires actionPerformed twice.
        if (saveButton == null) {
            
            // Create the buttons
            saveButton = new JButton(SAVE);
            saveButton.setActionCommand(SAVE);
            cancelButton = new JButton(CANCEL);
            cancelButton.setActionCommand(CANCEL);
            
            // Create the text fields
            nameField = TTextField.newTTextField("", 25, 64, false);
            // The two port fields and the user id field start with prefilled values, while the
            // host name and both passwords start empty.
            pubportField = TTextField.newTTextField("9513", 25, 64, false);
            secportField = TTextField.newTTextField("9511", 25, 64, false);
            useridField = TTextField.newTTextField("manager", 10, 64, false, false, true);
            rmpasswdField = new JPasswordField("", 10);
            capasswdField = new JPasswordField("", 10);
            
            // Create the labels, their associated fields, and their label components
            
            nameLabel = new UilLabelledComponentBean(HOST_NAME, nameField);
            secportLabel = new UilLabelledComponentBean(PORT_SEC, secportField);
            pubportLabel = new UilLabelledComponentBean(PORT_PUB, pubportField);
            useridLabel = new UilLabelledComponentBean(MessageLog.getMessageNoID("GUI8243L"), useridField);
            rmpasswdLabel = new UilLabelledComponentBean(MessageLog.getMessageNoID("GUI8244L"), rmpasswdField);
            // Both password fields share the same caption; the heading rows placed above them in
            // register() tell them apart.
            capasswdLabel = new UilLabelledComponentBean(MessageLog.getMessageNoID("GUI8244L"), capasswdField);
            
            saveButton.addActionListener( this );
            cancelButton.addActionListener( this );
        }
        
        registerPanel = new GridBagPanel();
    }
    
    /**
     * Runs for both the cancel button and the window close box; an outstanding request is not
     * withdrawn, only the wait state and the controls are reset.
     */
    private void amRegistrationDialogClosed() {
        // If a request is being processed, cancel the request.
        if(requestSubmitted) {
            GuiMain.endRequestWait();
            enableControls( true );
            requestSubmitted = false;
        }
        
        if(amRegistrationDialog != null) {
            amRegistrationDialog.dispose();
            amRegistrationDialog = null;
        }
    }
    
    /**
     * Fields are checked in dialog order: host name, user id, public port, secure port, then the
     * two passwords; the first empty one gets focus and its message is shown, and nothing is sent.
     */
    private void saveRegister() {
        String userid = null;
        String pubport = null;
        String secport = null;
        String rmpassword=null;
        String capassword=null;
        
        String name;
        
        try {
            
            name = getRequiredField(nameField, "SAG3000E");
            userid = getRequiredField(useridField, "SAG3002E");
            
            pubport = getRequiredField(pubportField, "SAG3001E");
            
            // Both ports share one message id, so the focused field shows the user which port is
            // empty.
            secport = getRequiredField(secportField, "SAG3001E");
            
            // getPassword returns a char array; an empty array counts as a missing password.
            char[] pArray = rmpasswdField.getPassword();
            if(pArray == null || pArray.length == 0) {
                rmpasswdField.requestFocus();
                throw( new GeneralException("SAG3003E"));
            }
            rmpassword = String.valueOf(pArray);
            
            pArray = capasswdField.getPassword();
            if(pArray == null || pArray.length == 0) {
                capasswdField.requestFocus();
                throw( new GeneralException("SAG3003E"));
            }
            capassword = String.valueOf(pArray);
        }
        catch (GeneralException e) {
            String errorMsg = MessageLog.getMessageNoTS(e.getMessage());
            GuiMain.displayErrorMessage(errorMsg);
            return;
        }
        
        AMRegistrationReq request = new AMRegistrationReq();
        
        if (rmpassword != null && capassword != null) {
                
                request.amHostName = name;
                request.Userid = userid;
                // Only the passwords pass through Encrypt.encrypt; host name, user id and ports go
                // into the request as entered.
                request.rmPassword = Encrypt.encrypt(rmpassword);
                request.caPassword = Encrypt.encrypt(capassword);
                try {
                    // Non-numeric text makes parseInt throw, and zero or a negative number throws
                    // explicitly; both land in the catch below. For example "abc" and "0" are
                    // rejected, while "9513" is accepted and stored as the string, not the number.
                    if (Integer.parseInt(pubport) <= 0 || Integer.parseInt(secport) <= 0)
                        throw new Exception();
                    request.pubPort = pubport;
                    request.secPort = secport;
                }  catch(Exception e) {
                            // Prompt user to reenter port number field.
                            String errorMsg = MessageLog.getMessageNoTS("STG3284L");
                            GuiMain.displayErrorMessage(errorMsg);
                            return;
                }
                sendRequest(request);
        }
        else {
                String errorMsg = MessageLog.getMessageNoTS("SAG3003E");
                GuiMain.displayErrorMessage(errorMsg);
                return;
        }
        
        return;
    }
    
    /**
     * Trims the field text and treats a value TextUtil.isNull reports as missing; the caller turns
     * the exception message into display text with getMessageNoTS.
     */
    private String getRequiredField(JTextField field, String msgID )
    throws GeneralException {
        String value = TextUtil.getTrimmedText(field);
        if(TextUtil.isNull(value)) {
            field.requestFocus();
            throw( new GeneralException(msgID));
        }
        return value;
    }
    
   /**
    * Wraps the registration data in a GUI request with sub type 147 and the MUST_COMPLETE flag;
    * the service name is looked up by using the type code as an index.
    */
   private void sendRequest(Serializable reqData) {
        
        Request request = new Request();
        
        request.typeCode    = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType     = 147;
        request.requestData = reqData;
        
        request.flags = Request.MUST_COMPLETE;
        
        GuiClient.doRequest(this, request);
        requestSubmitted = true;
        // Disabling the buttons while waiting prevents a second save until handleResponse or a
        // close re-enables them.
        enableControls( false );
    }
    
    /**
     *  Handles the agent manager registration response.
     */
    public void handleResponse(short status, Response response) {
        // Cleared first so a later dialog close does not end a wait state that is already over.
        requestSubmitted = false;
        
        // A status of 4 or less counts as success, the same limit AMRegistrationDDI uses.
        if (status <= 4) {
            
            EndpointManagerDataResp rData = (EndpointManagerDataResp) response.responseData;
            refreshTable(rData);
            
            // After a successful registration all buttons stay disabled, including register.
            enableControls( false );
            // The null check covers a dialog already closed by the user before the response
            // arrived.
            if(amRegistrationDialog != null) {
                amRegistrationDialog.dispose();
                amRegistrationDialog = null;
            }
        }
        else {
            // Re-enable the controls so the user can retry.
            enableControls( true );
        }
    }
    
    /**
     * Before the first dialog, saveButton is null, and then registerButton is left untouched as
     * well.
     */
    private void enableControls( boolean state ) {
        if( saveButton != null) {
            saveButton.setEnabled( state );
            cancelButton.setEnabled( state );
            registerButton.setEnabled( state );
        }
    }

    /**
     * Removes any message panel, then shows either a table built from the response or, when the
     * response is null, a panel with a no-data message.
     */
    private void refreshTable(EndpointManagerDataResp ep) {
        AgentManagerTableModel tableModel = null;
        TJCTable table = null;
        
        if(nonePanel != null) {
            remove( nonePanel );
            nonePanel = null;
        }
        
        if(ep != null) {
            tableModel = new AgentManagerTableModel(ep);
            table = new TJCTable();
        }
        
        if(tableModel != null) {
            table.setDataSource( tableModel );
            table.setCellRenderer( Number.class, new NumberRenderer() );
            table.setCellRenderer( JLabel.class, new LabelRenderer() );
            table.setSelectionPolicy( 0 );
            table.setAllowCellResize( 2 );
            table.updateUI();
            table.setFrozenColumns(1);
            
            table.setVertSBDisplay( 0 );
            table.setHorizSBDisplay( 0 );
            table.setVisibleColumns(3);
            
            add( table, BorderLayout.CENTER );
        }
        else {
            nonePanel = new JPanel();
            nonePanel.add( new JLabel(MessageLog.getMessageNoID("STG0020M")) );
            add( nonePanel, BorderLayout.CENTER );
        }
    }
    
    /**
     * Provides the data for the table.
     */
    public class AgentManagerTableModel extends TJCTableData  {
        
        // Column names
        public final String[] COL_NAMES = {  
            MessageLog.getMessageNoID("GUI8238L"),    
                    PORT_PUB,
                    PORT_SEC,
                    MessageLog.getMessageNoID("GUI8243L"),
                    MessageLog.getMessageNoID("GUI8239L")
        };
        
        // Column indexes
        private static final int AM_NAME = 0;
        /**
         * Indexes follow the order of COL_NAMES, so the two must be changed together.
         */
        private static final int AM_PUB_PORT = 1;
        private static final int AM_SEC_PORT = 2;
        private static final int AM_USR_ID = 3;
        private static final int AM_UNIQUE_ID = 4;
        
        /**
         * The model shows this single record, so rowCount is fixed at 1 and the row argument is
         * ignored.
         */
        private EndpointManagerDataResp status;
        
        public AgentManagerTableModel( EndpointManagerDataResp status ) {
            this.status = status;
            columnNames = COL_NAMES;
            rowCount = 1;
        }
        
        /**
         * Ports are converted to strings, with the secure port column reading port and the public
         * column reading publicPort; any other column index, or an array index failure, yields an
         * empty string.
         */
        public Object getTableDataItem( int row, int col) {
            try {
                
                switch( col ) {
                    case AM_NAME:
                        return GUIEntityUtil.getDisplayText( status.hostName );
                        
                    case AM_PUB_PORT:
                        return Integer.toString( status.publicPort );
                        
                    case AM_SEC_PORT:
                        return Integer.toString( status.port );
                        
                    case AM_USR_ID:
                        return GUIEntityUtil.getDisplayText( status.userName );
                        
                    case AM_UNIQUE_ID:
                        return  GUIEntityUtil.getDisplayText( status.agtMgrUniqueID );
                        
                    default:
                        return "";
                }
            }
            catch( ArrayIndexOutOfBoundsException arrayex ) {
                return "";
            }
        }
    } 
}

/*
 * Builds a Swing options editor that stacks three titled sections top to bottom: daemon runtime
 * choices with optional Windows credentials, the agent deployment type (a two-button radio group
 * plus a verify checkbox), and agent access credentials. getComponent creates every input field
 * and caches the finished panel, so it must run before getData, init or actionPerformed, which all
 * dereference those fields. getData copies the widget state into a caller-supplied data object,
 * and init does the reverse. actionPerformed keeps the credential fields enabled or disabled to
 * match the checkboxes and radio buttons. init ends by calling actionPerformed(null) so the
 * enabled states match the loaded values.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * A class to handle the input options for the SRA Migration/Deployment.
 *
 */
public class SraMigrationOptionsEditor extends JPanel implements ActionListener {
    private static final long serialVersionUID = -1416315872181954912L;
    /**
     * Holds the finished panel once getComponent has built it; while null, the UI has not been
     * created yet.
     */
    private JPanel optionsPanel;
    /**
     * actionPerformed dispatches on these command strings; both radio buttons share
     * ACTION_MIGRATION_DEPLOYMENT, so switching either one re-evaluates the access credential
     * fields.
     */
    public static final String ACTION_RUNTIME_DAEMON = "DaemonRuntime";
    public static final String ACTION_WINDOWS_DAEMON = "WindowsDaemon";
    public static final String ACTION_MIGRATION_DEPLOYMENT = "MigrationDeployment";
    
    // AGENT DEPLOYMENT OPTIONS
    JRadioButton deployRXA; 
    // SRA RUNTIME OPERATIONS
    JCheckBox sraDaemonRuntimeOperation;
    /**
     * When checked, enables windowsUserField and windowsPassField; otherwise actionPerformed
     * disables them.
     */
    JCheckBox sraDaemonWindowsUserPass;
    // SRA RXA CREDENTIALS
    private JTextField userField;
    JPasswordField passwordField;
    /**
     * Its text is passed to setCertificate in getData and loaded from getCertificate in init.
     */
    JTextField nonCertifcateField;
    JPasswordField passphraseField;
    // WINDOWS CREDENTIALS FOR AGENT
    JTextField windowsUserField;
    JPasswordField windowsPassField;
    // VERIFY MONITORED DATABASES
    JCheckBox verifyMonitoredDBs;
    
    /**
     * Returns the Component to display as the editor.
     * @return Component The editor component for the options.
     */
    public Component getComponent() {
        // If the component has already been created...
        if (optionsPanel != null) return optionsPanel;
        
        // Create the base SRA Daemon Runtime panel
        JPanel sraRuntimePanel = GuiMain.getTitledBorderedPanel(MessageLog.getMessageNoID("GUI8374L"));
        
            // One column of rows: the runtime checkbox in row 0, the Windows-credentials checkbox
            // in row 1 and the credentials sub-panel in row 2.
            JPanel sraRuntimeContainerPanel = new JPanel(new GridBagLayout());
            
            GridBagConstraints runtimeOperationConstraints = new GridBagConstraints();
            runtimeOperationConstraints.fill = GridBagConstraints.HORIZONTAL;
            runtimeOperationConstraints.gridx = 0;
            runtimeOperationConstraints.gridy = 0;
            // A bottom inset of 10 separates each row from the next.
            runtimeOperationConstraints.insets = new Insets(0, 0, 10, 0);
            
            sraRuntimePanel.add(sraRuntimeContainerPanel);
            
            // Add the component for allowing for runtime to be handled by the SRA Daemon
            sraDaemonRuntimeOperation = new JCheckBox(MessageLog.getMessageNoID("GUI8375L"));
            sraDaemonRuntimeOperation.addActionListener(this);
            sraDaemonRuntimeOperation.setActionCommand(ACTION_RUNTIME_DAEMON);
            sraRuntimeContainerPanel.add(sraDaemonRuntimeOperation, runtimeOperationConstraints);
            // The same constraints object is reused for every row; GridBagLayout keeps its own
            // copy on each add, so bumping gridy only affects components added later.
            runtimeOperationConstraints.gridy++;
            sraDaemonWindowsUserPass = new JCheckBox(MessageLog.getMessageNoID("GUI8376L"));
            sraDaemonWindowsUserPass.addActionListener(this);
            sraDaemonWindowsUserPass.setActionCommand(ACTION_WINDOWS_DAEMON);
            sraRuntimeContainerPanel.add(sraDaemonWindowsUserPass, runtimeOperationConstraints);
            
            runtimeOperationConstraints.gridy++;
            
            // Sub-panel for input of the Windows user credentials for the Agent
            JPanel windowsUserInfoContainer = new JPanel(new GridBagLayout());
            sraRuntimeContainerPanel.add(windowsUserInfoContainer, runtimeOperationConstraints);
            
            GridBagConstraints windowsUserInfoConstraintsLeft = new GridBagConstraints();
            windowsUserInfoConstraintsLeft.fill = GridBagConstraints.HORIZONTAL;
            windowsUserInfoConstraintsLeft.gridx = 0;
            windowsUserInfoConstraintsLeft.gridy = 0;
            // A left inset of 20 indents the Windows labels beneath the checkboxes, while the
            // right column uses 10 to separate the field from its label.
            windowsUserInfoConstraintsLeft.insets = new Insets(0, 20, 5, 0); 
            
            GridBagConstraints windowsUserInfoConstraintsRight = new GridBagConstraints();
            windowsUserInfoConstraintsRight.fill = GridBagConstraints.HORIZONTAL;
            windowsUserInfoConstraintsRight.gridx = 1;
            windowsUserInfoConstraintsRight.gridy = 0;
            windowsUserInfoConstraintsRight.insets = new Insets(0, 10, 5, 0);
            
            // Add a Label and TextBox for the Windows User
            BlackLabel windowsUserLabel = new BlackLabel(MessageLog.getMessageNoID("GUI8377L")); // Windows user 
            // The 60-column size sets the field's preferred width, which widens the right-hand
            // column.
            windowsUserField = new JTextField(60);
            windowsUserLabel.setOpaque(false);
            windowsUserLabel.setLabelFor(windowsUserField);
            
            windowsUserInfoContainer.add(windowsUserLabel, windowsUserInfoConstraintsLeft);
            windowsUserInfoContainer.add(windowsUserField, windowsUserInfoConstraintsRight);
            
            // Both column constraints move to row 1, so the password pair sits directly below the
            // user pair.
            windowsUserInfoConstraintsLeft.gridy++;
            windowsUserInfoConstraintsRight.gridy++;
            
            // Add a Label and TextBox for the Windows Password
            BlackLabel windowsPassLabel = new BlackLabel(MessageLog.getMessageNoID("GUI8378L")); // Windows password
            windowsPassField = new JPasswordField(60);
            windowsPassLabel.setOpaque(false);
            windowsPassLabel.setLabelFor(windowsPassField);
            
            windowsUserInfoContainer.add(windowsPassLabel, windowsUserInfoConstraintsLeft);
            windowsUserInfoContainer.add(windowsPassField, windowsUserInfoConstraintsRight);
            
            GuiMain.completePanel(sraRuntimePanel);
            // Caps the section's height so the vertical BoxLayout does not stretch it when the
            // editor is taller than its contents.
            setPanelSize(sraRuntimePanel);
        
        // The Y_AXIS BoxLayout stacks the sections in the order they are added: runtime,
        // deployment type, then credentials.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        
        add(sraRuntimePanel);
        

        // SECTION 2 : AGENT MIGRATION DEPLOYMENT TYPE

        JPanel agentMigrationOptions = GuiMain.getTitledBorderedPanel(MessageLog.getMessageNoID("GUI8379L"));
        
            JPanel agentMigrationOptionsContainer = new JPanel(new GridBagLayout());
            agentMigrationOptions.add(agentMigrationOptionsContainer);
            
            GridBagConstraints agentMigrationOptionsConstraints = new GridBagConstraints();
            agentMigrationOptionsConstraints.fill = GridBagConstraints.HORIZONTAL;
            agentMigrationOptionsConstraints.gridx = 0;
            agentMigrationOptionsConstraints.gridy = 0;
            
            // Normal insets are for the description and the verify checkbox; the indented ones, 10
            // pixels further left-padded, are for the two radio buttons.
            Insets agentMigrationOptionsInsetsNormal = new Insets(0, 10, 5, 0);
            Insets agentMigrationOptionsInsetsIndent = new Insets(0, 20, 5, 0);
            
            agentMigrationOptionsConstraints.insets = agentMigrationOptionsInsetsNormal;
            
            BlackLabel migrationDeploymentDescription = new BlackLabel(
                    MessageLog.getMessageNoID("GUI8380L"), BlackLabel.LEFT);
            
            agentMigrationOptionsContainer.add(migrationDeploymentDescription, agentMigrationOptionsConstraints);
            
            agentMigrationOptionsConstraints.gridx = 0;
            agentMigrationOptionsConstraints.gridy = 1;
            
            // Common Agent Services (CAS) Option
            JRadioButton deployCAS = new JRadioButton(MessageLog.getMessageNoID("GUI8381L"));
            // The command set here is overwritten by the setActionCommand call below, so events
            // from this button carry ACTION_MIGRATION_DEPLOYMENT.
            deployCAS.setActionCommand("Common Agent Services");
            // CAS starts selected, so until init runs, whether the access credentials are enabled
            // depends only on the runtime daemon checkbox.
            deployCAS.setSelected(true);
            deployCAS.addActionListener(this);
            deployCAS.setActionCommand(ACTION_MIGRATION_DEPLOYMENT);
            
            // RXA/REXEC Agent Option
            deployRXA = new JRadioButton(MessageLog.getMessageNoID("GUI8382L"));
            deployRXA.setSelected(false);
            deployRXA.addActionListener(this);
            deployRXA.setActionCommand(ACTION_MIGRATION_DEPLOYMENT);
            
            // The group makes CAS and RXA mutually exclusive; getData stores CAS as the inverse of
            // deployRXA.
            ButtonGroup deployGroup = new ButtonGroup();
            deployGroup.add(deployCAS);
            deployGroup.add(deployRXA);
            
            agentMigrationOptionsConstraints.insets = agentMigrationOptionsInsetsIndent;
            
            agentMigrationOptionsContainer.add(deployCAS, agentMigrationOptionsConstraints);
            
            agentMigrationOptionsConstraints.gridy++;
            
            agentMigrationOptionsContainer.add(deployRXA, agentMigrationOptionsConstraints);
            
            agentMigrationOptionsConstraints.gridy++;
            // These are the same values as the normal insets, so the verify checkbox lines up with
            // the description rather than the indented radio buttons.
            agentMigrationOptionsConstraints.insets = new Insets(0, 10, 5, 0);
            
            verifyMonitoredDBs = new JCheckBox(MessageLog.getMessageNoID("GUI8383L"));
            agentMigrationOptionsContainer.add(verifyMonitoredDBs, agentMigrationOptionsConstraints);

            GuiMain.completePanel(agentMigrationOptions);
            setPanelSize(agentMigrationOptions);
        
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));        
        add(agentMigrationOptions);

        // SECTION 3 : AGENT ACCESS CREDENTIALS
        
        JPanel rxaCredentialsPanelContainer = GuiMain.getTitledBorderedPanel(MessageLog.getMessageNoID("GUI8384L"));
            // This first call measures the still-empty container; the call after the rows are
            // added recomputes the cap from the finished contents.
            setPanelSize(rxaCredentialsPanelContainer);
            
            JPanel rxaCredentialsPanel = new JPanel(new GridBagLayout());
            rxaCredentialsPanelContainer.add(rxaCredentialsPanel);
            
            // leftConst is used for defining cell placement within the GridBagLayout
            // rightConst is essentially the same, but used for the 2nd column
            GridBagConstraints leftConst = new GridBagConstraints();
            leftConst.fill = GridBagConstraints.HORIZONTAL;
            leftConst.gridx = 0;
            // gridy is left unset here; each row below assigns gridy on both constraint objects
            // before adding its pair.
            leftConst.insets = new Insets(0, 0, 5, 0);
            GridBagConstraints rightConst = new GridBagConstraints();
            rightConst.fill = GridBagConstraints.HORIZONTAL;
            rightConst.gridx = 1;
            rightConst.insets = new Insets(0, 10, 5, 0);
            
            // MAKE THE PRIMARY ELEMENTS COMPONENTS
            // INFO MESSAGE
            leftConst.gridy = 0;
            rightConst.gridy = 0;
            // A gridwidth of 2 lets the description span both columns; it is reset to 1 right
            // after, so each later label takes only the left cell.
            leftConst.gridwidth = 2;
            BlackLabel credentialDescription = new BlackLabel(MessageLog.getMessageNoID("GUI8385L"));
            rxaCredentialsPanel.add(credentialDescription, leftConst);
            leftConst.gridwidth = 1;
            
            // USER NAME/ID
            leftConst.gridy = 1;
            rightConst.gridy = 1;
            BlackLabel userLabel = new BlackLabel(MessageLog.getMessageNoID("INS3045L"), BlackLabel.LEFT);
            userField = new JTextField(60);
            userLabel.setOpaque(false);
            userLabel.setLabelFor(userField);
            rxaCredentialsPanel.add(userLabel, leftConst);
            rxaCredentialsPanel.add(userField, rightConst);
             
            // PASSWORD 
            leftConst.gridy = 2;
            rightConst.gridy = 2;
            BlackLabel passwordLabel = new BlackLabel(MessageLog.getMessageNoID("INS3038L"), BlackLabel.LEFT);
            passwordLabel.setOpaque(false);
            passwordField = new JPasswordField(60);
            passwordLabel.setLabelFor(passwordField);
            rxaCredentialsPanel.add(passwordLabel, leftConst);
            rxaCredentialsPanel.add(passwordField, rightConst);
            
            // NON-CERTIFICATE 
            leftConst.gridy = 3;
            rightConst.gridy = 3;
            BlackLabel loginCertLocLabel = new BlackLabel(
                    MessageLog.getMessageNoID("GUI8354E", Integer.valueOf(2)));
            loginCertLocLabel.setOpaque(false);
            nonCertifcateField = new JTextField(60);
            loginCertLocLabel.setOpaque(false);
            loginCertLocLabel.setLabelFor(nonCertifcateField);
            rxaCredentialsPanel.add(loginCertLocLabel, leftConst);
            rxaCredentialsPanel.add(nonCertifcateField, rightConst);
            
            // PASSPHRASE 
            leftConst.gridy = 4;
            rightConst.gridy = 4;
            BlackLabel passphraseLabel = new BlackLabel(MessageLog.getMessageNoID("ADG0628L"), BlackLabel.LEFT);
            passphraseField = new JPasswordField(60);
            passphraseLabel.setOpaque(false);
            passphraseLabel.setLabelFor(passphraseField);
            rxaCredentialsPanel.add(passphraseLabel, leftConst);
            rxaCredentialsPanel.add(passphraseField, rightConst);
            
            GuiMain.completePanel(rxaCredentialsPanelContainer);
            setPanelSize(rxaCredentialsPanelContainer);
        
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(rxaCredentialsPanelContainer);
        
        // Caching this makes repeated getComponent calls return the same panel; without it, every
        // call would add another set of sections to it.
        optionsPanel = this;
        
        return this; // The entire panel for display
    }
    
    /**
     * Lock the panel's max height to its minimum height, keeping its max width.
     * @param panel
     */
    private void setPanelSize(JPanel panel) {
        // Keeps the panel's maximum width but lowers its maximum height to its minimum height. For
        // example, a maximum of 800×500 with a minimum height of 120 becomes 800×120, so BoxLayout
        // gives the section no extra vertical space.
        int maxWidth = (int) panel.getMaximumSize().getWidth();
        int minHeight = (int) panel.getMinimumSize().getHeight();
        panel.setMaximumSize(new Dimension(maxWidth, minHeight));
    }
    
    /**
     * Returns the SraMigrationOptionsData instance from the input data.
     * @param dataObject A SraMigrationOptionsData object to receive the input data.
     * @return SraMigrationOptionsData
     */
    public SraMigrationOptionsData getData(SraMigrationOptionsData dataObject) {
        // Fills and returns the same object passed in. getComponent must have run first, otherwise
        // the fields are null.
        dataObject.setUser(userField.getText());
        dataObject.setPassword(passwordField.getPassword());
        dataObject.setCertificate(nonCertifcateField.getText());
        dataObject.setPassphrase(passphraseField.getPassword());
        dataObject.setRuntimeDaemon(sraDaemonRuntimeOperation.isSelected());
        // The verify-monitored-databases checkbox is stored as the force flag.
        dataObject.setForce(verifyMonitoredDBs.isSelected());
        // With only two buttons in the group, "not RXA" means CAS is selected.
        dataObject.setDeploymentUsingCas(!deployRXA.isSelected());
        dataObject.setDaemonWindowsUserEnabled(sraDaemonWindowsUserPass.isSelected());
        dataObject.setDaemonWindowsUser(windowsUserField.getText());
        dataObject.setDaemonWindowsPassword(windowsPassField.getPassword());
        
        return dataObject;
    }
    
    /**
     * Validation not handled here for this panel.
     * @param argument
     * @throws GeneralException
     */
    public void validate(String argument) throws GeneralException {
    }
    
    /**
     * ActionListener override.
     */
    public void actionPerformed(ActionEvent e) {
       
        // Enable/disable input boxes for the REXEC one-off operation type
        if (e == null || e.getActionCommand().equals(ACTION_RUNTIME_DAEMON) || e.getActionCommand().equals(ACTION_MIGRATION_DEPLOYMENT)) {
            
            // The access credentials are enabled when RXA is chosen, or when CAS is chosen and the
            // runtime daemon is unchecked. They are disabled only for CAS with the daemon checked.
            // A null event, as sent by init, runs both this branch and the Windows branch.
            boolean enableRXAInput = deployRXA.isSelected() || !sraDaemonRuntimeOperation.isSelected();
            
            userField.setEnabled(enableRXAInput);
            passwordField.setEnabled(enableRXAInput);
            nonCertifcateField.setEnabled(enableRXAInput);
            passphraseField.setEnabled(enableRXAInput);
        }
        
        // Enable/disable input boxes for the Windows user operation type
        if (e == null || e.getActionCommand().equals(ACTION_WINDOWS_DAEMON)) {
            // The Windows user and password fields follow the Windows-credentials checkbox
            // directly.
            boolean enableWindowsDaemonCredentials = sraDaemonWindowsUserPass.isSelected();
             windowsUserField.setEnabled(enableWindowsDaemonCredentials);
             windowsPassField.setEnabled(enableWindowsDaemonCredentials);
        }
    }
    
    
    /**
    * Initialize this editor with a SraMigrationOptionsData object.
    * @param options A SraMigrationOptionsData instance containing the data to init with.
    */
   public void init(SraMigrationOptionsData options) {
       // Reverses getData, loading each widget from the options object. getComponent must have
       // built the fields first.
       userField.setText(options.getUser());
       // getString turns a null or empty array into null, and setText(null) on a Swing text field
       // leaves it empty.
       passwordField.setText(getString(options.getPassword()));
       nonCertifcateField.setText(options.getCertificate());
       passphraseField.setText(getString(options.getPassphrase()));
       sraDaemonRuntimeOperation.setSelected(options.isRuntimeDaemon());
       verifyMonitoredDBs.setSelected(options.isForce());
       // The stored CAS flag is inverted to drive the RXA button, mirroring getData.
       deployRXA.setSelected(!options.isDeploymentUsingCas());
       sraDaemonWindowsUserPass.setSelected(options.isDaemonWindowsUserEnabled());
       windowsUserField.setText(options.getDaemonWindowsUser());
       windowsPassField.setText(getString(options.getDaemonWindowsPassword()));
       
       // setSelected does not fire ActionEvents, so the null call is needed to refresh which
       // fields are enabled for the loaded selections.
       actionPerformed(null);
   }
   
   /**
    * Converts a char array to a String, returning null for a null or zero-length array. For
    * example, {'a','b'} gives "ab" and {} gives null.
    */
   private String getString(char[] charArray) {
       String result = null;
       
       if (charArray != null && charArray.length != 0) {
           result = String.valueOf(charArray);
       }
       
       return result;
   }
   
}

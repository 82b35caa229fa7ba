/*
 * Builds the first page of the wizard that creates a provisioning profile: welcome text, name and
 * description fields, and a choice between a new profile and one based on an existing profile. The
 * constructor lays out three sections in one GridBagLayout panel, and all three share one
 * constraints object. It then disables the wizard buttons, and typing a non-empty name enables
 * Next. Choosing the existing-profile option enables the combo box and, until a non-empty list has
 * loaded, sends a request whose reply fills the combo and responseData. Callers read the results
 * through getData, isCreateFromExisting and getProfileFromCombo.
 */
package com.ibm.tpc.gui.provisioning;

import com.ibm.tpc.gui.planner.common.Item;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.Timestamp;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * wizard page for wizard Create Provisioning Profile.
 */
public class ProfileCreationMethodPage extends TJCWizardPage implements ActionListener, GuiRequestor, KeyListener {
	private static final long serialVersionUID = 1L;
	
    // welcome panel stuff //
    private JLabel titleLabel;
    private JLabel subtitleLabel;
    private JLabel welcomeTextLabel;
    private JTextArea welcomeInfoLabel;

    // name panel stuff //
    private JLabel nameTitleLabel;
    private JLabel nameSubtitleLabel;
    private JLabel nameLabel;
    private JTextField nameText;
    private JLabel descLabel;
    private JTextField descText;
    
    // create method panel stuff /
    private ButtonGroup createButtonGroup;
    private JRadioButton createNewRadioButton;
    private JTextArea askInfoText;
    private JRadioButton createFromExistingRadioButton;
    private JPanel profilePanel;
    private JLabel profileNameLabel;
    /**
     * Holds Item entries whose key is the raw profile name. It starts with one blank placeholder,
     * which handleResponse removes when a successful reply arrives.
     */
    public JComboBox profileNamesComboBox;
    /**
     * Set only when a reply contains at least one profile. An empty or null reply leaves it false,
     * so the next click on the existing-profile option sends the request again.
     */
    private boolean initialized = false;
    public static final int REQ_LIST = 0;
    /**
     * A run of spaces used as both key and label of the placeholder entry, so the combo has some
     * width before any profiles load.
     */
    public static final String EMPTY_TEXT = "                             ";
    /**
     * Raw array from the last successful reply, with each element cast to ProvisioningProfileData.
     * getProfileFromCombo searches it by name.
     */
    Object[] responseData;
    /**
     * First page of the provisioning profile wizard: name, description and creation method.
     */
    public ProfileCreationMethodPage(Object parent) {

        setName("CreationMethod");

        getContentPane().add(getComponent());
        
        initButtons();        
        
        setUpHelp("fqz0_r_create_provision_profile_wizard1");

    }

    /**
     * Initialize the main panel.
     * 
     * @return a JComponent which is the main panel
     */
    public JComponent getComponent() {
        JPanel result = new JPanel();
        result.setLayout(new GridBagLayout());
        // One constraints object is passed through all three sections, so any setting a section
        // leaves behind carries into the next section.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        
        // The call order matters: welcomeSection sets gridwidth to REMAINDER, which nameSection
        // relies on to put each component on its own row. nameSection also runs before
        // createMethodSection sets fill to HORIZONTAL, so the name components keep the default
        // fill.
        welcomeSection(result, gbc);
        nameSection(result, gbc);
        createMethodSection(result, gbc);
        
        return result;
    }

    private void createMethodSection(JPanel result, GridBagConstraints gbc) {
        // title (section header)
    	titleLabel = new JLabel(GuiUtil.getString("PERF_TITLE_CREATE_METHOD_STEP"), JLabel.LEFT);
        Font font = titleLabel.getFont();
        GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());
        titleLabel.setFont(font.deriveFont(Font.BOLD));
        // subtitle (section help)
        subtitleLabel = new JLabel(GuiUtil.getString("PERF_TEXT_CREATE_METHOD"), JLabel.LEFT);
        GuiUtil.setAccessible(subtitleLabel, subtitleLabel.getText(), subtitleLabel.getText());
    	
        createButtonGroup = new ButtonGroup();
        createNewRadioButton = new JRadioButton(GuiUtil.getString("PERF_PROVISIONING_PROFILE_CREATE_NEW_LABEL"));
        // New-profile is the default choice, which matches the combo box being created disabled
        // below.
        createNewRadioButton.setSelected(true);
        createNewRadioButton.addActionListener(this);
        GuiUtil.setAccessible(createNewRadioButton, createNewRadioButton.getText(), createNewRadioButton.getText());

        createFromExistingRadioButton = new JRadioButton(GuiUtil.getString("PERF_TEXT_CREATE_EXIST_PROFILE"));
        createFromExistingRadioButton.setSelected(false);
        createFromExistingRadioButton.addActionListener(this);
        GuiUtil.setAccessible(createFromExistingRadioButton, createFromExistingRadioButton.getText(), createFromExistingRadioButton.getText());

        // The group makes the two options exclusive, and actionPerformed reacts to clicks on
        // either one.
        createButtonGroup.add(createNewRadioButton);
        createButtonGroup.add(createFromExistingRadioButton);
        
        // Label describing Create New Profile button
        askInfoText = new JTextArea(GuiUtil.getString("PERF_PROVISIONING_PROFILE_CREATE_NEW_TEXT"));
        askInfoText.setBorder(null);
        askInfoText.setEditable(false);
        askInfoText.setLineWrap(true);
        askInfoText.setWrapStyleWord(GuiUtil.wrapAtWords());
        askInfoText.setFont(font.deriveFont(Font.PLAIN));
        askInfoText.setBackground(result.getBackground());  // same background as the wizard pane
        GuiUtil.setAccessible(askInfoText, askInfoText.getText(), askInfoText.getText());
        
        profilePanel = new JPanel(new GridBagLayout());
        profileNameLabel = new JLabel(GuiUtil.getString("PERF_LABEL_NAME"));
        profileNameLabel.setFont(profileNameLabel.getFont().deriveFont(Font.PLAIN));
        
        profileNamesComboBox = new JComboBox();
        profileNamesComboBox.setEnabled(false);
        // Placeholder entry shown until handleResponse replaces the contents.
        profileNamesComboBox.addItem(new Item(EMPTY_TEXT, EMPTY_TEXT));
        profileNamesComboBox.setMaximumRowCount(5);
        GuiUtil.setAccessibleLabel(profileNameLabel, profileNamesComboBox, null, profileNameLabel.getText(), profileNameLabel.getText());
        
        // layout
        gbc.insets = new Insets(20, 20, 0, 0);  //top padding
        // REMAINDER is already set by welcomeSection and is set again here, so each component
        // below takes a full row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        result.add(titleLabel, gbc);
        gbc.insets = new Insets(5, 30, 5, 30);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        result.add(subtitleLabel,gbc);
        gbc.insets = new Insets(0, 40, 0, 30);
        result.add(createNewRadioButton, gbc);
        gbc.insets = new Insets(0, 60, 0, 30);
        result.add(askInfoText, gbc);
        gbc.insets = new Insets(0, 40, 0, 30);
        result.add(createFromExistingRadioButton,gbc);
        // The same constraints, with gridwidth still REMAINDER, are reused inside profilePanel, so
        // the label and combo sit on separate rows there.
        gbc.insets = new Insets(0, 0, 0, 30);
        profilePanel.add(profileNameLabel, gbc);
        gbc.insets = new Insets(0, 0, 0, 30);
        // NONE keeps the combo at its preferred width, and it stays in effect when profilePanel
        // itself is added below.
        gbc.fill = GridBagConstraints.NONE;
        profilePanel.add(profileNamesComboBox, gbc);
        
        gbc.insets = new Insets(0, 70,40, 0);
        result.add(profilePanel,gbc);
        

    }
    private void nameSection(JPanel result, GridBagConstraints c) {

        // title (section header)
    	nameTitleLabel = new JLabel(Util.getString("PERF_TITLE_NAME_STEP"), JLabel.LEFT);
        Font font = nameTitleLabel.getFont();
        GuiUtil.setAccessible(nameTitleLabel, nameTitleLabel.getText(), nameTitleLabel.getText());
        nameTitleLabel.setFont(font.deriveFont(Font.BOLD));
        
        
        // subtitle (section help)
        nameSubtitleLabel = new JLabel(Util.getString("PERF_TEXT_NAME_DESCRIPTION"), JLabel.LEFT);
        GuiUtil.setAccessible(nameSubtitleLabel, nameSubtitleLabel.getText(), nameSubtitleLabel.getText());
        
        nameLabel = new JLabel(Util.getString("PERF_LABEL_NAME"));
        nameText = new JTextField(12);
        SizeLimitedDocument doc1 = new SizeLimitedDocument(65, false);
        nameText.setDocument(doc1);
        // keyReleased watches this field to enable or disable Next.
        nameText.addKeyListener(this);
        GuiUtil.setAccessibleLabel(nameLabel, nameText, null, nameLabel.getText(), nameLabel.getText());

        descLabel = new JLabel(Util.getString("PERF_LABEL_DESCRIPTION"));
        descText = new JTextField(30);
        SizeLimitedDocument doc2 = new SizeLimitedDocument(256, false);
        descText.setDocument(doc2);
        // Setting the minimum size to the preferred size stops GridBagLayout from shrinking the
        // 30-column field to its minimum when space is tight.
        descText.setMinimumSize(descText.getPreferredSize());
        descText.setFont(font.deriveFont(Font.PLAIN));
        GuiUtil.setAccessibleLabel(descLabel, descText, null, descLabel.getText(), descLabel.getText());

        // layout
        c.insets = new Insets(20, 20, 0, 0);  //top padding
        result.add(nameTitleLabel, c);
        c.insets = new Insets(5, 30, 5, 30);
        result.add(nameSubtitleLabel,c);
        c.insets = new Insets(0, 30, 0, 30);
        result.add(nameLabel, c);
        c.insets = new Insets(0, 30, 0, 30);
        result.add(nameText, c);
        c.insets = new Insets(0, 30, 0, 30);
        result.add(descLabel,c);
        c.insets = new Insets(0, 30, 0, 30);
        result.add(descText, c);
    }
    
    private void welcomeSection(JPanel result, GridBagConstraints gbc) {
        // create and set up components in welcome panel
         welcomeTextLabel = new JLabel(GuiUtil.getString("PERF_LABEL_TITLE_INSTRUCTION_STEP"), JLabel.LEFT);
        Font font = welcomeTextLabel.getFont();
        GuiUtil.setAccessible(welcomeTextLabel,  welcomeTextLabel.getText(), welcomeTextLabel.getText());
        welcomeTextLabel.setFont(font.deriveFont(Font.BOLD));
        welcomeInfoLabel = new JTextArea();
        // Page background and font, with editing off, make the text area read like a label.
        welcomeInfoLabel.setBackground(getBackground());
        welcomeInfoLabel.setFont(getFont());
        welcomeInfoLabel.setEditable(false);
        welcomeInfoLabel.setText(GuiUtil.getString("PERF_LABEL_INSTRUCTION_STEP"));
        font =  welcomeInfoLabel.getFont();
        GuiUtil.setAccessible(welcomeInfoLabel,  welcomeInfoLabel.getText(), welcomeInfoLabel.getText());
        welcomeInfoLabel.setFont(font.deriveFont(Font.PLAIN));
        welcomeInfoLabel.setLineWrap(true);
        welcomeInfoLabel.setWrapStyleWord(true);
        // The fixed 500 by 80 preferred size bounds the width at which the wrapped lines break.
        welcomeInfoLabel.setPreferredSize(new Dimension(500, 80));
        gbc.insets = new Insets(20, 20, 0, 0);  //top padding
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        result.add(welcomeTextLabel, gbc);
        gbc.insets = new Insets(5, 30, 5, 0);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        result.add(welcomeInfoLabel, gbc);
    }

    /**
     * Requests the list of existing provisioning profiles.
     */
    private void sendRequest() {  
        
        // Allocate a DeviceRequest.
        DeviceRequest request = new DeviceRequest();
        // Routing fields: the service name is looked up by the type code, and the request goes to
        // the DR_PM device manager with the given subtype and the MUST_COMPLETE flag.
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.deviceManager = DeviceRequest.DR_PM;
        request.subType = 158;
        request.flags = Request.MUST_COMPLETE;
      
        // info for provisioning profile
        ProvisioningProfileService req  =  new ProvisioningProfileService();
        request.requestData = req;
        // Execute the request through the GUI Agent.
        GuiClient.doRequest(this, request);
        // A wait cursor is set on the main window and on the page. handleResponse resets both,
        // whatever the status.
        GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
       
    }
    
    /**
     * Handle the response from a Guiclient.doRequest().
     *
     * @param status the status code of the response
     * @param response the response holding the existing profiles
     */
    public void handleResponse(short status, Response response) {
        // Only a status below 4 changes the list. Otherwise the combo keeps its old contents, but
        // the cursors are still reset below.
        if (status < 4) {
            // Removes the placeholder or an earlier list. If the reply data is null, the combo
            // stays empty and initialized stays false.
            profileNamesComboBox.removeAllItems();  
            responseData = (Object[]) response.responseData;
            if (responseData != null) {
                for (int i=0; i <responseData.length; i++ ) {
                    ProvisioningProfileData profil  = (ProvisioningProfileData)responseData[i];
                    String profileName = profil.getName();
                    // The key is the raw name and the label is its translation when one exists.
                    // For example, a name with no resource string is shown unchanged.
                    profileNamesComboBox.addItem(new Item(profileName, getTranslationIfAvailable(profileName)));
                    initialized = true;  //use in actionPerformed
                }
            }
            // show the profile name selection
            profileNameLabel.setVisible(true);
            profileNamesComboBox.setVisible(true);

        }
        GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * Get specific translated string for key. If not defined, key is returned
     */
    public static String getTranslationIfAvailable(String key) {
        String label = null;
        // Any exception from the lookup makes the key itself the label.
        try {
            label = GuiUtil.getString(key);
        } catch (Exception e) {
            label = key;
        }
        return label;
    }    
    
    public Planner_WorkloadProfile getSelectedWorkloadData(String caller) {
        // Returns the selected entry only if it is a Planner_WorkloadProfile, otherwise null. The
        // caller argument is not read.
        Object selected = profileNamesComboBox.getSelectedItem();
        Planner_WorkloadProfile prof = (selected instanceof Planner_WorkloadProfile) ? (Planner_WorkloadProfile)selected : null;
        return prof;
    }
    
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // Enables the selector, and requests the list only while initialized is false, so repeated
        // clicks after a successful load do not re-query.
        if (source == createFromExistingRadioButton) {
            profileNameLabel.setEnabled(true);
            profileNamesComboBox.setEnabled(true);
            // request the profile list only if no profiles were loaded yet
            if(!initialized) {
                sendRequest();
            }
        }
        // Disables the selector but keeps its contents and selection for a later switch back.
        if (source == createNewRadioButton) {
            profileNameLabel.setEnabled(false);
            profileNamesComboBox.setEnabled(false);
        }
    }

    public ProvisioningProfileData getProfileFromCombo() {
        // Expects responseData to hold at least one profile, since element 0 is read before the
        // search.
        ProvisioningProfileData searchProfile = (ProvisioningProfileData)responseData[0];
        String profileSearchName = searchProfile.getName(); 
        ProvisioningProfileData profile = null;
        // The selected entry is cast to Item. Its key is the raw profile name stored by
        // handleResponse.
        Item selectedItem = (Item)profileNamesComboBox.getSelectedItem();
        String profileName = (String)selectedItem.getKey();
        
        for(int i=0; i<responseData.length; i++) {
            searchProfile = (ProvisioningProfileData)responseData[i];
            profileSearchName = searchProfile.getName();
            // The first exact, case-sensitive name match wins. If nothing matches, null is
            // returned.
            if (profileName.equals(profileSearchName)) {
                profile = searchProfile;
                break;
            }
        }
        
        return profile;
    }
  
    public boolean isCreateFromExisting() {
        // Reads the radio state directly. Because the two buttons are grouped, false means
        // new-profile is selected.
        return createFromExistingRadioButton.isSelected();
    }
    /**
     * Called during construction to adjust the wizard buttons.
     */
    private void initButtons() {
        // Disable the previous, next and finish buttons; next is enabled
        // once a profile name has been entered.
        getPreviousButton().setEnabled(false);
        // keyReleased later enables Next. The previous and finish buttons are never re-enabled in
        // this class.
        getNextButton().setEnabled(false);
        getFinishButton().setEnabled(false);
    }
    
    /**
     * Invoked when a key has been released.
     */
    public void keyReleased(KeyEvent e) {
        Object source = e.getSource();
        if (source == nameText) {
            // Checks the length after every key release, so spaces count: a name of a single space
            // enables Next, and deleting the last character disables it.
            if (nameText.getText().length()!= 0) {
                getNextButton().setEnabled(true);
            } else {
                getNextButton().setEnabled(false);
            }
        }
    }

    /**
     * Invoked when a key has been typed.
     */
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Invoked when a key has been pressed.
     */
    public void keyPressed(KeyEvent e) {
    }
    
    public String getProfileName() {
        // Returns the text as typed, without trimming.
        return nameText.getText();
    }
    public ProvisioningProfileData getData(ProvisioningProfileData data) {
        // Fills the passed-in object in place and returns that same instance, so data must be
        // non-null.
        data.setName(nameText.getText());
        data.setDescription(descText.getText());
        // The update timestamp is the current time at the moment of the call, not when the name
        // was typed.
        data.setUpdateTimestamp(new Timestamp(System.currentTimeMillis()));
        return data;
    }
}

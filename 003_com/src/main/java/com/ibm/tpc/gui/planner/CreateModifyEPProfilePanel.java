/*
 * Lets the user name and describe a provisioning profile from inside the wizard's save dialog,
 * then creates or updates it on the server. The constructor lays out a wrapped message, the name
 * and description fields and two buttons. For a system default profile it blanks both fields and
 * disables the Create/Update button until a name is typed, because keyReleased on the name field
 * turns the button on and off. Otherwise it prefills the fields from the profile data.
 * actionPerformed either clears the wizard's effective profile name on cancel, or sends a
 * synchronous request whose subtype depends on whether the name changed; on success it stores the
 * new name in the wizard. The dialog is disposed on both paths.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CreateModifyEPProfilePanel
    extends JPanel
    implements ActionListener, KeyListener {

    /**
     * This object is changed in place by actionPerformed, which writes the typed name and
     * description into it before sending it.
     */
    ProvisioningProfileData ppData;
    //Name
    private JLabel nameTitleLabel;
    private JLabel nameSubtitleLabel;
    private JLabel nameLabel;
    private JTextField nameText;
    private JLabel descLabel;
    private JTextField descText;
    JButton addButton;
    JButton cancelButton;
    String addAction = GuiUtil.getString("PLAN_LABEL_CREATE_UPDATE_BUTTON");
    String cancelAction = GuiUtil.getString("PLAN_LABEL_CANCEL");
    String valuesChangedLabelStr =
        GuiUtil.getString("PLAN_LABEL_PROVISION_PROFILE_VALUES_CHANGED");

    PlannerWizard wizard = null;

    public CreateModifyEPProfilePanel(PlannerWizard wizard,
                                      ProvisioningProfileData ppData) {
        this.wizard = wizard;
        this.ppData = ppData;

        // A non-editable, borderless, transparent text area in the plain label font reads like a
        // label but wraps long text.
        JTextArea valuesChangedArea = new JTextArea(valuesChangedLabelStr);
        valuesChangedArea.setBorder(null);
        valuesChangedArea.
            setFont(new JLabel().getFont().deriveFont(Font.PLAIN));
        valuesChangedArea.setEditable(false);
        valuesChangedArea.setLineWrap(true);
        valuesChangedArea.setWrapStyleWord(GuiUtil.wrapAtWords());
        valuesChangedArea.setBackground(getBackground());
        valuesChangedArea.setOpaque(false);

        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(PerfConstants.CREATE_MODIFY_EPP_WIDTH,
                                       PerfConstants.CREATE_MODIFY_EPP_HEIGHT));

        // Add components: description text, name section, buttons
        add(valuesChangedArea, BorderLayout.NORTH);
        add(nameSection(), BorderLayout.CENTER);
        add(buildButtonPanel(), BorderLayout.SOUTH);

        // Runs after buildButtonPanel, whose buildButton enables both buttons; disabling here is
        // what keeps Add off for a system default until a name is typed.
        if (ppData.getIsSystemDefault()) {
            nameText.setText(null);
            descText.setText(null);
            addButton.setEnabled(false);
        } else
            populateNamePage(ppData);
    }

    private JPanel nameSection() {
        GridBagPanel result = new GridBagPanel();

        // title
        nameTitleLabel = new JLabel(Util.getString("PERF_TITLE_NAME_STEP"), JLabel.LEFT);
        Font font = nameTitleLabel.getFont();
        GuiUtil.setAccessible(nameTitleLabel, nameTitleLabel.getText(), nameTitleLabel.getText());
        nameTitleLabel.setFont(font.deriveFont(Font.BOLD));

        // sub-title
        nameSubtitleLabel = new JLabel(Util.getString("PERF_TEXT_NAME_DESCRIPTION"), JLabel.LEFT);
        GuiUtil.setAccessible(nameSubtitleLabel, nameSubtitleLabel.getText(), nameSubtitleLabel.getText());
        // name
        nameLabel = new JLabel(Util.getString("PERF_LABEL_NAME"));
        // The key listener is added only to the name field, so the Add button's state follows the
        // name alone and an empty description is allowed.
        nameText = new JTextField(12);
        // SizeLimitedDocument replaces the field's default document, with 65 as the size argument
        // for the name and 256 for the description below.
        SizeLimitedDocument nameDocument =
            new SizeLimitedDocument(65, false);
        nameText.setDocument(nameDocument);
        nameText.addKeyListener(this);
        GuiUtil.setAccessibleLabel(nameLabel, nameText, null, nameLabel.getText(), nameLabel.getText());
        // description
        descLabel = new JLabel(Util.getString("PERF_LABEL_DESCRIPTION"));
        descText = new JTextField(30);
        SizeLimitedDocument descDocument =
            new SizeLimitedDocument(256, false);
        descText.setDocument(descDocument);
        // GridBagLayout falls back to minimum size when space is short, so pinning it to the
        // preferred size keeps the 30-column field from collapsing.
        descText.setMinimumSize(descText.getPreferredSize());

        descText.setFont(font.deriveFont(Font.PLAIN));
        GuiUtil.setAccessibleLabel(descLabel, descText, null, descLabel.getText(), descLabel.getText());
        // Every row uses a 20-pixel left inset so labels and fields line up in one column.
        result.add(nameTitleLabel, 0, 1, 2, new Insets(0, 20, 0, 0));
        result.newRow();
        result.add(nameSubtitleLabel, 0, 1, 2, new Insets(0, 20, 0, 0));
        result.newRow();
        result.add(nameLabel, 0, 1, 2, new Insets(0, 20, 0, 0));
        result.newRow();
        result.add(nameText, 0, new Insets(0, 20, 0, 0));
        result.newRow();
        result.add(descLabel, 0, 1, 2, new Insets(0, 20, 0, 0));
        result.newRow();
        result.add(descText, 0, new Insets(0, 20, 0, 0));
        result.newRow();
        return result;
    }

    /**
     * create the JPanel to hold buttons
     * 
     * @return buttonPanel
     */
    private JPanel buildButtonPanel() {
        // FlowLayout to ensure constant button spacing
        JPanel buttonPanel = new JPanel(new FlowLayout());

        // The assignment inside the call sets the field before buildButton runs, so getAddButton
        // and the source checks in actionPerformed see the same instance.
        buttonPanel.add(buildButton(addButton = new JButton(addAction)));
        buttonPanel.add(buildButton(cancelButton =
                                    new JButton(cancelAction)));
        return buttonPanel;
    }

    /**
     * Configure the Button passed as parameter
     *
     * @param button The button to be customized.
     */
    private JButton buildButton(JButton button) {
        // getName is not set on these buttons; the handlers compare event sources instead of
        // action commands.
        button.setActionCommand(button.getName());
        button.addActionListener(this);
        button.setEnabled(true);
        return button;
    }

    public JButton getAddButton() {

        return addButton;
    }

    public JButton getCancelButton() {

        return cancelButton;
    }

    /**
     * Fill the name and description fields from the given profile data
     */
    public void populateNamePage(ProvisioningProfileData data) {
        nameText.setText(data.getName());
        descText.setText(data.getDescription());
    }

    /**
     * Handler for button pressed event
     * 
     */
    public void actionPerformed(ActionEvent e) {

        IntegratedPlannerInvoker localInvoker = wizard.getInvoker();
        // Cancel button pressed
        if (e.getSource() == cancelButton) {
            // Cancel leaves the wizard with no effective profile name.
            wizard.setEffectiveProvisioningProfileName(null);
            wizard.saveDialog.dispose();
        }
        // Add button pressed
        else if (e.getSource() == addButton) {
            // equals is called on this value below, so the invoker must already hold a non-null
            // name.
            String oldEPPName = localInvoker.effectiveProvisioningProfile;
            String newEPPName = nameText.getText();

            // Pack the request to be send to GUI server 
            DeviceRequest request = new DeviceRequest();
            request.typeCode = RequestCode.STORM_GUI;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            // Set the Device Manager
            request.deviceManager = DeviceRequest.DR_PM;
            // if EPP name is not changed, then EPP name and Desc will be updated,
            // else we will create new EPP with new name 
            if (oldEPPName.equals(newEPPName)) {
                // Example: old name "Gold" and typed "Gold" gives 159; typed "Gold2" gives 157.
                request.subType = 159;
            } else {
                request.subType = 157;
            }

            request.flags = Request.MUST_COMPLETE;
            ProvisioningProfileService req = new ProvisioningProfileService();

            // The name and description are written into ppData before the call, so they stay
            // changed even if the server reports an error.
            ppData.setName(newEPPName);
            ppData.setDescription(descText.getText());

            req.provisioningProfileData = ppData;
            // Add data to request
            request.requestData = req;
            // Blocks until the server replies; a null response updates nothing and shows no
            // message, but the dialog is still disposed.
            Response response =
                GuiClient.doSynchronousRequest(request);
            if (response != null) {
                if (response.getErrorMessage() == null) {
                    wizard.setEffectiveProvisioningProfileName(newEPPName);
                } else {
                    // An error trying to execute request, show the error
                    GuiMain.displayMessage(response.getErrorMessage(), 0);
                }
            }
            // Disposed whether the request succeeded, failed or returned null.
            wizard.saveDialog.dispose();
        }
    }

    /**
     * Will be invoke whenever a key has been pressed
     */
    public void keyPressed(KeyEvent e) {

    }

    /**
    * Will be invoke whenever a key has been released
    */
    public void keyReleased(KeyEvent e) {
        // Only the name field drives the button: deleting the last character disables it, and a
        // single space counts as a name and enables it.
        Object source = e.getSource();

        // nameText has a key released
        if (source == nameText) {
            // no text, no go
            if (nameText.getText().length() != 0) {
                getAddButton().setEnabled(true);
            } else {
                getAddButton().setEnabled(false);
            }
        }
    }

    /**
     * Will be invoke whenever a key has been typed
     */
    public void keyTyped(KeyEvent e) {
    }
}

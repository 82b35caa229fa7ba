package com.ibm.tpc.gui.config.rm;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.lic.LICGUIHelper;
import com.ibm.tpc.gui.rm.lic.RMLICLauncher;
import com.ibm.tpc.lic.launcher.LICMissingUserNameInTokenException;
import com.ibm.tpc.lic.launcher.LICNullTokenException;
import com.ibm.tpc.lic.launcher.LICTokenExpiredException;
import com.ibm.tpc.lic.launcher.LICUnableToValidateTokenException;
import com.ibm.tpc.lic.model.LICMenuData;
import com.ibm.tpc.lic.model.LICMenuDataNode;
import com.syrerio.itsrm.gui.CMSTokenVault;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Config section that asks RM for launch targets and shows one button per target, each tagged with
 * its target id. Buttons are built once; later refreshes do nothing.
 */
public class LaunchSection extends ConfigSection implements GuiRequestor, ActionListener{

	private static final long serialVersionUID = -1745108087644155794L;

	 private JPanel btnpane1 = null;

	 private Collection <JButton> buttons = new ArrayList<JButton>();
	 private RMLICLauncher launcher = RMLICLauncher.getInstance();

	/**
	 * UID is used to track buttons to appropriate targets
	 */
	private static final String UID = "lic.uniqueId";

	/**
	 * Use this to hold the buttons definitions
	 */
	private ArrayList<LICMenuData> licButtonData = new ArrayList<LICMenuData>();

	/**
	 * Use to determine if the current token is valid.
	 */
	private boolean isValidToken = false;

	/**
	 * Defined Lables and Buttons
	 */
	private static final String btnLabelUndefined = " ";
	private static final String btnDescrUndefined = "undefined";

    /**
     * constructor
     * @param isExpanded
     */
    public LaunchSection(boolean isExpanded) {
        super(isExpanded);
    }

    @Override
    public String getSectionTitle() {
        return GuiUtil.getString("CONFIG_RM_SECTION_TITLE");
    }

    @Override
    public boolean isSingleSection() {
        return true;
    }


    @Override
    /**
    *
    * This is called once the section is expanded.
    *
    */
    public void refresh(boolean preference) {
    	//already initialized
        if (btnpane1 != null) {
             return;
        }

        //send a request to RM for a list of targets
        sendRequestForButtonData();
    }

    public void sendRequestForButtonData()
    {
    	String deviceId;
        String deviceType;

        deviceId = "TPCR";
        deviceType = "TPCR";

        // Validate the LTPA token before gathering the info from RM and populating UI.
        isValidToken = validateLTPAtoken(MessageLog.getMessageNoTS("GUI8330E", null));

        // Request payload order is device id, device type, token, language code.
        String[] reqDataArr = { deviceId, deviceType, CMSTokenVault.getInstance().getToken(), java.util.Locale.getDefault().getLanguage()};

        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 169;
        request.requestData = reqDataArr;
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, request);
    }

    /**
     * Builds the button panel from the fetched button data.
     */

    private void refreshIt()
    {
    	// UI already exists or invalid token condition.
    	// just return.
        if (btnpane1 != null || !isValidToken)
        {
            return;
        }

        setLayout(new BorderLayout());

        // use the data from RM for determining the appropriate labels and description
        // If the labels are not provided they will default to dummy values.

        Collection<LICMenuData> buttonData = licButtonData;
        // Populate display fields with fetched values.
        btnpane1 = new JPanel();
        BoxLayout layout= new BoxLayout(btnpane1,BoxLayout.Y_AXIS);
        btnpane1.setLayout(layout);
        add(btnpane1, BorderLayout.CENTER);
        JButton btn;
        Iterator<LICMenuData> i2 = buttonData.iterator();
        while (i2.hasNext()) {
            LICMenuData data = i2.next();
            // Get the UID for the button, if the UID is null
            // then don't display the button, as it won't work correctly.
            String uniqueID = data.getUniqueID();

            // Entries with a null or empty id are skipped, because the click handler could not
            // tell which target to launch.
            if (uniqueID != null && uniqueID.length() > 0) {
                // Get the button label, if no label is available then default to something
                String btnLabel = data.getLabel();
                if (btnLabel == null || btnLabel.length() == 0) {
                    // A blank label keeps the button visible and clickable even when RM sends no
                    // text.
                    btnLabel = LaunchSection.btnLabelUndefined;
                }

                // Get the button description, if not available then default to something
                String btnDesription = data.getDescription();
                if (btnDesription == null || btnDesription.length() == 0) {
                    btnDesription = LaunchSection.btnDescrUndefined;
                }

                // Create the button and add it to the panel
                btn = new JButton(btnLabel);
                // The button is also kept in this list so actionPerformed can match the event
                // source against it.
                buttons.add(btn);

                // Add Listener
                btn.addActionListener(this);

                // Set the Client Property to be the UID of the button
                btn.putClientProperty(UID, uniqueID);
                btnpane1.add(createButtonPanel(btn, btnDesription));
                // Leaves a 15 pixel vertical gap after each button block.
                btnpane1.add(Box.createRigidArea(new Dimension(0,15)));
            }
        }
    }

    public void handleResponse(short status, Response response) {
        // Save the response data
        LICMenuDataNode returnedServerNode =  (LICMenuDataNode) response.responseData;
        // Data is kept only for a valid token and a node that has children. A null node or an
        // empty reply adds nothing, and no buttons are built.
        if (returnedServerNode != null && returnedServerNode.getChildCount() > 0 && this.isValidToken) {
           Enumeration childNodes =  returnedServerNode.children();
           while(childNodes.hasMoreElements())
           {
               LICMenuDataNode node = (LICMenuDataNode) childNodes.nextElement();
               // Child nodes with no user object are ignored.
               LICMenuData mData = (LICMenuData)node.getUserObject();
               if(mData != null)
               {
                   this.licButtonData.add(mData);
               }
           }
       }

       // Called even when nothing was added, so the panel appears once the token is valid, though
       // possibly empty.
       refreshIt();
    }

    /**
     * Listen for button events
     * Use the data as the UID and pass this to the RM module to handle.
     */
    public void actionPerformed(ActionEvent e) {

        // The token is checked again on every click, since it may have expired after the panel was
        // built. A local result is used, and the stored field is left unchanged.
        boolean isValidToken = validateLTPAtoken(MessageLog.getMessageNoTS("GUI8329E", null));

    	if(!isValidToken)
    		return;

        for (Iterator<JButton> i = buttons.iterator(); i.hasNext(); ) {
            JButton btn = i.next();
            // Find the correct button that was pressed and the UID associated with it.
            // if found launch the appropriate targets.
            if (e.getSource() == btn) {
                if (btn != null && btn.getClientProperty(LaunchSection.UID) != null) {
                    // The id stored on the button when it was created picks which target to
                    // launch.
                    launcher.launchTarget((String)btn.getClientProperty(LaunchSection.UID));
                }
            }
        }
    }

    /**
     * Returns true only when doesValidTokenExist returns without throwing. Each of the four token
     * failures shows the given message as an error dialog and returns false.
     */
    private boolean validateLTPAtoken(String message)
    {
       boolean isValidToken = false;

       try {

    	LICGUIHelper.getInstance().doesValidTokenExist(Calendar.getInstance());
        isValidToken = true;

       } catch (LICUnableToValidateTokenException ex) {
           ex.printStackTrace();
           GuiMain.displayMessage(message, JOptionPane.ERROR_MESSAGE);
       }
       catch (LICTokenExpiredException ex) {
           ex.printStackTrace();
           GuiMain.displayMessage(message, JOptionPane.ERROR_MESSAGE);
       } catch (LICNullTokenException ex) {
           ex.printStackTrace();
           GuiMain.displayMessage(message, JOptionPane.ERROR_MESSAGE);
       } catch (LICMissingUserNameInTokenException ex) {
            ex.printStackTrace();
            GuiMain.displayMessage(message, JOptionPane.ERROR_MESSAGE);
       }
       return isValidToken;
    }

    private JPanel createButtonPanel(JButton button, String description)
    {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

        // The description is shown above its button, with a width of 600.
        ConfigNote desc = new ConfigNote(description, panel, 600);
        desc.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        panel.add(desc);

        // Leading alignment with zero gaps lines the button up with the left edge of the
        // description.
        JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        btnpane.setAlignmentX(JPanel.LEFT_ALIGNMENT);

        btnpane.add(button);
        panel.add(btnpane);

        return panel;
    }
}

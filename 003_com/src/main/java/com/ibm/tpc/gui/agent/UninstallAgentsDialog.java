/*
 * Shows a dialog listing the computer names of the selected agents and then, on confirmation,
 * either sends an uninstall request or shows an error. verifyAgentUninstall builds and shows the
 * dialog. It also sets the abortUninstall flag, which actionPerformed reads later. The flag
 * depends on whether a server computer ID is known and whether any selected agent is on that
 * computer. The frame, agents, requestor and hostname are shared instance state, so
 * verifyAgentUninstall must run before the buttons can reach actionPerformed.
 */
package com.ibm.tpc.gui.agent;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiConnect;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.server.req.UninstallAgentReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TreeSet;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * The same instance acts as the dialog builder and as the listener for both of its buttons.
 */
public class UninstallAgentsDialog implements ActionListener {

    public enum Result {
        YES, NO, BLOCKED
    };

    private static String ACTION_YES = "YES_CLICKED";

    private static String ACTION_NO = "NO_CLICKED";

    /**
     * Starts as true, so uninstall stays blocked until verifyAgentUninstall clears it;
     * CheckServerForAgentISMPInfo responses also overwrite it.
     */
    private boolean abortUninstall = true;

    private JDialog frame = null;

    /**
     * Only the nlID of each entry is read, both to look up computers and to build the uninstall
     * requests.
     */
    private NameList [] agents = null;

    /**
     * Receives the response to the uninstall request sent from actionPerformed.
     */
    private GuiRequestor guiRequestor = null;

    /**
     * Set to true when the computer ID of any listed agent equals GuiMain.serverComputerID.
     */
    boolean agentOnServerMachine = false;

    /**
     * Holds the host name of the last agent found on the server computer, or a bracketed
     * placeholder message when no server ID is known; the error message shows it.
     */
    String agentHostname = null;

    public static final String UNINSTALL_TITLE = MessageLog
            .getMessageNoID("ADG0601T");

    public static final String UNINSTALL_WARNING = MessageLog
            .getMessageNoID("ADG0602T");

    public static final String UNINSTALL_WARNING_sec = MessageLog
            .getMessageNoID("ADG0603T");

    public static final String UNINSTALL_NO = MessageLog
            .getMessageNoID("ADG0604L");

    public static final String UNINSTALL_YES = MessageLog
            .getMessageNoID("ADG0605L");

    public void verifyAgentUninstall(GuiMain parent, NameList [] agents,
            GuiRequestor guiRequestor) {

        frame = new JDialog(parent, UNINSTALL_TITLE);
        this.agents = agents;
        this.guiRequestor = guiRequestor;

        // Asks for the server computer ID only when none is cached yet; later checks read
        // GuiMain.serverComputerID again.
        if (GuiMain.serverComputerID == 0)
            GuiConnect.getServerComputerID();

        // The TreeSet sorts the names and drops duplicates, so two agents with the same gcTSName
        // appear only once.
        TreeSet<String> agentsNames = new TreeSet<String>();

        GComputer agentComputer;
        for (int i = 0; i < agents.length; i++) {
            // Agents whose computer lookup returns null are skipped and are never listed.
            agentComputer = GuiMain.getComputer(agents[i].nlID);

            if (agentComputer != null) {
                agentsNames.add(agentComputer.gcTSName);

                // If tpcgui is run locally on the server machine, check if
                // the agent is trained with the local server
                if (agentComputer.gcComputerID == GuiMain.serverComputerID) {
                    agentOnServerMachine = true;
                    agentHostname = agentComputer.gcHostName;
                }
            }
        }

        // Control lists size
        JList agentList = new JList(agentsNames.toArray(new String [agentsNames
                .size()]));
        // Shows at most six rows: for example, 3 agents give 3 visible rows, while 10 agents give
        // 6 rows and a scroll bar.
        int size = 6;
        if (agentsNames.size() < size) {
            size = agentsNames.size();
        }

        agentList.setVisibleRowCount(size);
        JScrollPane scrollableAgentList = new JScrollPane(agentList);

        JPanel areYouSureDialog = new JPanel(new BorderLayout());

        JPanel centerContainer = new JPanel(new GridBagLayout());

        GridBagConstraints contentConstraints = new GridBagConstraints();
        contentConstraints.fill = GridBagConstraints.HORIZONTAL;
        contentConstraints.gridx = 0;
        contentConstraints.gridy = 0;
        contentConstraints.insets = new Insets(10, 10, 10, 10);

        // Wrapping the text in an HTML table of width 500 makes long warning text wrap instead of
        // widening the dialog.
        centerContainer.add(new JLabel("<html><table width=500>"
                + UNINSTALL_WARNING + "<br></table></html>"), contentConstraints);

        // A zero top inset keeps the list directly under the first label.
        contentConstraints.insets = new Insets(0, 10, 10, 10);
        contentConstraints.gridy++;
        centerContainer.add(scrollableAgentList, contentConstraints);

        contentConstraints.gridy++;
        centerContainer.add(new JLabel("<html><table width=500>"
                + UNINSTALL_WARNING_sec + "<br></table></html>"),
                contentConstraints);

        areYouSureDialog.add(centerContainer);

        JPanel buttonPanel = new JPanel(new GridBagLayout());

        GridBagConstraints buttonConstraints = new GridBagConstraints();
        buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
        buttonConstraints.insets = new Insets(5, 10, 10, 0);

        JButton noButton = new JButton(UNINSTALL_NO);
        noButton.setActionCommand(ACTION_NO);
        noButton.addActionListener(this);
        // No is the default button, so pressing Enter cancels instead of uninstalling.
        frame.getRootPane().setDefaultButton(noButton);

        JButton yesButton = new JButton(UNINSTALL_YES);
        yesButton.setActionCommand(ACTION_YES);
        yesButton.addActionListener(this);

        buttonPanel.add(noButton, buttonConstraints);

        // Column 1 places Yes to the right of No.
        buttonConstraints.gridx = 1;

        buttonPanel.add(yesButton, buttonConstraints);

        areYouSureDialog.add(buttonPanel, BorderLayout.SOUTH);

        // Try to get Icon from L&F, if it doesn't throws an Exception have a
        // null one
        Icon warningIcon = null;
        // Any Throwable from the look-and-feel lookup leaves the icon null, and the west icon
        // panel is then left out.
        try {
            warningIcon = UIManager.getIcon("OptionPane.warningIcon");
        } catch (Throwable t) {
        }

        // if we have an Icon add it to the UI
        if (warningIcon != null) {
            JPanel warningIconPanel = new JPanel(new GridBagLayout());

            GridBagConstraints warningIconConstraints = new GridBagConstraints();
            warningIconConstraints.insets = new Insets(5, 10, 5, 0);

            JLabel warningIconLabel = new JLabel(warningIcon);

            warningIconPanel.add(warningIconLabel, warningIconConstraints);

            areYouSureDialog.add(warningIconPanel, BorderLayout.WEST);
        }

        // Abort parameter
        if (GuiMain.serverComputerID == 0) { // Running remotely
            // Fetch the message from messagelog...
            abortUninstall = true;
            // The escaped angle brackets show up literally, because this text is later embedded in
            // an HTML error label.
            agentHostname = "&lt;" + MessageLog.getMessageNoID("GUI0129T")
                    + "&gt;";
        } else {
            // When the server is known, uninstall is allowed only if no selected agent is on the
            // server computer.
            if (agentOnServerMachine) {
                abortUninstall = true;
            } else {
                abortUninstall = false;
            }
        }

        // Closing the window disposes it without firing any action command, so nothing is sent.
        frame.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(areYouSureDialog);
        frame.pack();
        frame.setLocationRelativeTo(parent);
        frame.setVisible(true);

    }

    /**
     * Requestor that copies a Boolean from the server into abortUninstall, forces the flag to true
     * on any failure, and then re-enables the given buttons.
     */
    private class CheckServerForAgentISMPInfo implements GuiRequestor {
        JButton [] buttons = null;

        public CheckServerForAgentISMPInfo(JButton [] buttonsToEnable) {
            buttons = buttonsToEnable;
        }

        public void handleResponse(short status, Response response) {
            try {
                // A status of 4 or less counts as success; any higher status blocks the uninstall.
                if (status <= 4) {
                    if (response != null && response.responseData != null
                            && response.responseData instanceof Boolean) {
                        // Retrieve the boolean value with the information if
                        // ISMP information has entries
                        abortUninstall = ((Boolean) response.responseData)
                                .booleanValue();
                    } else {
                        System.out.println(getClass().getName()
                                + ": Failed to get value from server. \n"
                                + " Response status: " + status);

                        abortUninstall = true;
                    }
                } else {
                    System.out.println(getClass().getName()
                            + ": Request failed. \n" + " Response status: "
                            + status);

                    abortUninstall = true;
                }
            } catch (Throwable t) {
                // quietly ignore any failure; the buttons are re-enabled below
            } finally {
                // The finally block runs even after a thrown error, so the buttons are re-enabled
                // in every case; repaint needs the frame that verifyAgentUninstall created.
                if (buttons != null) {
                    for (int i = 0; i < buttons.length; i++) {
                        buttons[i].setEnabled(true);
                    }

                    frame.repaint();
                }
            }
        }
    }

    public void actionPerformed(ActionEvent event) {
        String actionCommand = event.getActionCommand();
        // Only the YES and NO commands are handled; any other command does nothing.
        if (actionCommand.equals(ACTION_NO) || actionCommand.equals(ACTION_YES)) {
            if (actionCommand.equals(ACTION_YES)) {
                frame.dispose();

                if (abortUninstall) {
                    frame.dispose();

                    String errorMsg = "";
                    // GUI8423E is used when no server ID is known and GUI8428E when an agent is on
                    // the server computer; both messages get the host name.
                    if (GuiMain.serverComputerID == 0) {
                        errorMsg = MessageLog.getMessageNoID("GUI8423E",
                                agentHostname);
                    } else {
                        errorMsg = MessageLog.getMessageNoID("GUI8428E",
                                agentHostname);
                    }
                    // Newlines become <br> because the text is shown in an HTML label, where plain
                    // newlines would collapse.
                    errorMsg = errorMsg.replace("\n", "<br>");
                    JLabel errorMsgLabel = new JLabel("<html><table width=500>"
                            + errorMsg + "<br></table></html>");

                    String title = MessageLog.getMessageNoID("GUI0168T");

                    JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                            errorMsgLabel, title, JOptionPane.ERROR_MESSAGE);
                } else {
                    Request request = new Request();

                    // Product code 0 is used in both the single-agent and the multi-agent form of
                    // the request.
                    byte productCode = 0;

                    // The request is first set up with the first agent; when there are more
                    // agents, requestData is replaced with one UninstallAgentReq per agent, so
                    // three agents give a three-element array.
                    ServerRequest.uninstallAgent(request, agents[0].nlID,
                            productCode);

                    if (agents.length > 1) {
                        UninstallAgentReq [] uaReq = new UninstallAgentReq [agents.length];

                        for (int i = 0; i < agents.length; i++) {
                            uaReq[i] = new UninstallAgentReq();
                            uaReq[i].computerID = agents[i].nlID;
                            uaReq[i].productCode = productCode;
                        }

                        request.requestData = uaReq;
                    }

                    // The response is delivered to the requestor that was passed to
                    // verifyAgentUninstall.
                    GuiClient.doRequest(guiRequestor, request);
                }

            } else if (actionCommand.equals(ACTION_NO)) {
                frame.dispose();
            }
        }
    }
}

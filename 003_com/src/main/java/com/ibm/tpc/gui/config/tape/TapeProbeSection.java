/*
 * Builds the tape library probe section: one button names and submits a new probe job, the other
 * opens the probe node in the navigation tree. The constructor calls prepareTreeNodes first
 * because both click paths copy its lists. On submit, the user is prompted for a name, and the
 * request carries a ProbePing with the creator, job name, library list codes and alert data.
 * jobName and jobFullName are kept in fields because the reply callback reads them later. A reply
 * code of 4 or lower refreshes the probe node and selects the new job under its full name. Users
 * without any admin capability get both buttons disabled.
 */
package com.ibm.tpc.gui.config.tape;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.TStorm.gui.ProbeAlertEditor;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.tree.TreePath;

/**
 * The ConfigSection subclass to display the contents of the Probe section
 *
 */
public class TapeProbeSection extends ConfigSection implements ActionListener
{
    private JButton probeBtn = null;
    /**
     * Base path for the probe jobs. After a successful submit, the callback copies it and appends
     * the job's full name and -1.
     */
    private ArrayList tlProbeJobPath = null;
    /**
     * Path to the probe node itself, used to look the node up through ConfigUtil.getNode.
     */
    private ArrayList probeNodePath = null;
    private JButton link2probe = null;
    /**
     * Both names are written on each submit and read by the reply callback from the field at reply
     * time, so they hold the most recent submit's names.
     */
    String jobName = null;
    String jobFullName = null;

    public TapeProbeSection(boolean expanded)
    {
        super(expanded);

        prepareTreeNodes();
        setLayout(new BorderLayout());

        JPanel optpane = new JPanel();
        optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
        add(optpane, BorderLayout.PAGE_END);

        JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));

        probeBtn = new JButton(GuiUtil.getString("CONFIG_TL_PROBE_NOW"));
        probeBtn.addActionListener(this);
        GuiUtil.setAccessible(probeBtn, probeBtn.getText(), probeBtn.getText());
        if (!GuiMain.capabilities.isAnyAdmin())
        {
            probeBtn.setEnabled(false);
        }
        btnpane.add(probeBtn);

        String objectLabel = MessageLog.getMessageNoID("STG3152L");
        Object[] args = { objectLabel };
        // The button label is a message formatted with the probe object label as its single
        // argument.
        String label1 = MessageLog.getMessageNoID("GUI2013L", args);
        link2probe = new JButton(label1);
        link2probe.addActionListener(this);
        GuiUtil.setAccessible(link2probe, link2probe.getText(), link2probe.getText());
        if (!GuiMain.capabilities.isAnyAdmin())
        {
            link2probe.setEnabled(false);
        }
        btnpane.add(link2probe);
        btnpane.setAlignmentX(LEFT_ALIGNMENT);
        optpane.add(btnpane);


        // create message
        ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_TL_PROBE_NOTE1"), optpane);
        desc.setAlignmentX(LEFT_ALIGNMENT);
        optpane.add(desc);

        ConfigNote desc2 = new ConfigNote(GuiUtil.getString("CONFIG_TL_PROBE_NOTE2"), optpane);
        desc2.setAlignmentX(LEFT_ALIGNMENT);
        optpane.add(desc2);
    }

    /**
     * Nothing to refresh in this section.
     */
    @Override
    public void refresh(boolean force)
    {
    }

    /**
     * Builds the tree paths used to navigate from the config manager.
     */
    private void prepareTreeNodes()
    {
        // Path to the probe jobs
        tlProbeJobPath = new ArrayList();
        tlProbeJobPath.add(TPCTreeLabel.class);
        tlProbeJobPath.add(MessageLog.getMessageNoID("STG3140L"));
        tlProbeJobPath.add(MessageLog.getMessageNoID("STG3151L"));

        // Path to the probe node
        probeNodePath = new ArrayList();
        probeNodePath.add(TPCTreeLabel.class);
        probeNodePath.add(MessageLog.getMessageNoID("STG3140L"));
        probeNodePath.add(MessageLog.getMessageNoID("STG3151L"));
    }

    /**
     * Return the section title
     */
    @Override
    public String getSectionTitle()
    {
        String devtitle = GuiUtil.getString("CONFIG_TAPE_LIBRARY");
        // The generic probes-section text, formatted with the tape library device title.
        String title = GuiUtil.getString("CONFIG_COMMON_PROBES_SECTION", devtitle);

        return title;
    }

    /**
     * Action performed for buttons
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == probeBtn)
        {
            Request request = new Request();
            request.typeCode = RequestCode.STORM_GUI;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            // Sub type 16 matches the code passed to ProbePing below.
            request.subType = 16;
            request.flags = Request.MUST_COMPLETE;
            ProbePing element = new ProbePing((short) 16);
            element.creator = GuiMain.getUserName();
            
            String title = MessageLog.getMessageNoID("GUI5007L");
            String str = MessageLog.getMessageNoID("STG3152L");
            String prompt = MessageLog.getMessageNoID("GUI5011L", new Object[]{str});
            String warning = GuiUtil.getString("CONFIG_TL_PROBE_WARNING");
            // A null result means the user cancelled the prompt.
            jobName = CreateOrEditDDI.promptForName(title, prompt, warning);

            if (jobName == null)
            {
                // user hit cancel, don't submit the request
                return;
            }
            element.setName(jobName);
            StringBuffer sb = new StringBuffer();
            sb.append(element.creator);
            sb.append(".");
            sb.append(jobName);
            // For example, creator "admin" and name "weekly" give "admin.weekly", the label
            // appended to the job path after success.
            jobFullName = sb.toString();
            
            element.pbLibraries = new NameList();
            // The library list carries fixed info and id codes passed through unchanged.
            element.pbLibraries.nlInfo = 133;
            element.pbLibraries.nlID = 241;

            ProbeAlertEditor alertEditor = new ProbeAlertEditor();
            // The alert settings come from the data of a new ProbeAlertEditor.
            element.pbAlert = alertEditor.getData();
            
            request.requestData = element;
            GuiRequestor gr = new GuiRequestor()
            {
                public void handleResponse(short responseCode, Response theResponse)
                {
                    // Only launch job dialog and set nodePath if the server
                    // request was successful!
                    if (responseCode <= 4)
                    {
                        // jobName is read through the outer instance when the reply arrives.
                        Object[] args = {TapeProbeSection.this.jobName, null};
                        JSgcScheduleCreateWhenData.displayJobSubmittedMessage(args, -1);
                        ArrayList nodepath = new ArrayList(tlProbeJobPath);
                        EditableObjectLabel node = (EditableObjectLabel) new ConfigUtil().getNode(probeNodePath);
                        // Sends command "R" with id 1001, ActionEvent.ACTION_PERFORMED, to the
                        // probe node before the job path is selected.
                        node.actionPerformed(new ActionEvent(this, 1001, "R")); // refresh the probe node
                        // The job path becomes the two probe labels, then jobFullName, then the
                        // Integer -1.
                        nodepath.add(jobFullName);
                        nodepath.add(new Integer(-1));
                        new ConfigUtil().selectNode(nodepath);

                    }
                }
            };
            // Hands the request and its callback to GuiClient.
            GuiClient.doRequest(gr, request);
        }
        else if (e.getSource() == link2probe)
        {
            ArrayList nodepath = null;
            EditableObjectLabel node = null;
            if (e.getSource() == link2probe)
            {
                nodepath = new ArrayList(probeNodePath);
            	node = (EditableObjectLabel) new ConfigUtil().getNode(nodepath);
            	// Sends command "N" to the probe node. The node is then made visible and selected
            	// directly in the main tree, not through selectNode.
            	node.actionPerformed(new ActionEvent(this, 1001, "N"));
                GuiMain.pBaseTree.makeVisible(new TreePath(node.getPath()));
                GuiMain.pBaseTree.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));
            }
        }
    }
}

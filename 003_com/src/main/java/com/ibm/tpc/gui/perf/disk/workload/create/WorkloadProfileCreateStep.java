package com.ibm.tpc.gui.perf.disk.workload.create;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.pm.common.WorkloadProfileServiceReq;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Create step of the workload profile create wizard.
 */
public class WorkloadProfileCreateStep extends TJCWizardPage implements GuiRequestor {


	/**
	 * Components that appear on this page
	 */
	private JLabel titleLabel;
	/**
	 * Read only; the text is set once in getComponent.
	 */
	private JTextArea subTitleText;

	// The new data to create.
	private Planner_WorkloadProfile newData;


	public WorkloadProfileCreateStep () {

		setName("Create");

        // getComponent creates new labels each time, so it must be called only once.
        getContentPane().add (getComponent());

        initButtons();

        // HELP: register help ID
		setUpHelp(PerfConstants.PERF_WORKLOAD_CREATE_CREATE);
	}

	/**
	 * Create the AWT component to appear on the TJWizardPage.
	 */
    public JComponent getComponent() {

    	 // The wizard page is a JPanel
		JComponent result = new JPanel();
		result.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.FIRST_LINE_START;

        result.setPreferredSize(new Dimension ( PerfConstants.WORKLOAD_WIZARD_WIDTH, PerfConstants.WORKLOAD_WIZARD_HEIGHT ));


		titleLabel = new JLabel(Util.getString("PERF_TITLE_CREATE_PROFILE_STEP"), SwingConstants.LEFT);
		Font font = titleLabel.getFont ();

		// accessibility
        GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());

		titleLabel.setFont(font.deriveFont (Font.BOLD));

    	subTitleText = new JTextArea(Util.getString("PERF_TEXT_CREATE_PROFILE"));
		subTitleText.setBorder(null);
		subTitleText.setEditable(false);
		subTitleText.setLineWrap(true);
		subTitleText.setWrapStyleWord(GuiUtil.wrapAtWords());
		subTitleText.setFont(font.deriveFont(Font.PLAIN));
		subTitleText.setBackground(result.getBackground());

		 // accessibility
        GuiUtil.setAccessible(subTitleText, subTitleText.getText(), subTitleText.getText());

        // lay out the title
		c.insets = new Insets(20,20,0,0);
		c.gridwidth = GridBagConstraints.REMAINDER; //end row
		result.add(titleLabel,c);
		c.insets = new Insets(10,30,0,30);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.weighty = 1.0;
		result.add(subTitleText,c);

		return result;
    }


    /**
     * Sends the request to create the given workload profile.
	 */
	public void sendCreateRequest(Planner_WorkloadProfile newData) {

		// Kept so handleResponse can pass the same object to the list panel.
		this.newData = newData;

        // Create and execute the request.
		DeviceRequest request = new DeviceRequest();

        // These numbers and flags pick the server-side workload profile create service. The
        // service name is taken from the same typeCode, so the two must stay in step.
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName =RequestCode.serviceNames[request.typeCode];
        request.deviceManager = DeviceRequest.DR_PM;
        request.subType      = 88;
        request.flags =  Request.MUST_COMPLETE;

		WorkloadProfileServiceReq req = new WorkloadProfileServiceReq();

        req.workloadProfileData = newData;


        request.requestData = req;

		GuiClient.doRequest (this, request);
	}

	/**
	 * The workload profile service has responded to our request
	 * to create the profile.
	 */
	public void handleResponse(short status, Response response) {

		// Status values below 4 count as success. On any other status nothing happens here and the
		// dialog stays open.
		if ( status < 4 ) {

			// The cast through Object is needed because getParent's declared type is not related
			// to WorkloadProfileWizard. It throws if this page is placed anywhere else.
			WorkloadProfileWizard parent = (WorkloadProfileWizard) (Object) getParent();

			parent.getListPanel ().WorkloadProfileCreated (newData);

			// clear the selection in the list table
			parent.getListPanel().getListTable().clearSelection ();

			// close the create profile wizard
			parent.getListPanel().getCreateDialog().dispose();
		}
	}

	/**
	 * Initialize the wizard enabled/disable state:
	 * the "next" button is disabled.
	 */
	private void initButtons() {

		getNextButton().setEnabled(false);
	}
}

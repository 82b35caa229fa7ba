package com.ibm.tpc.gui.perf.disk.workload.create;

import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.common.model.GUIVolume;
import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.gui.perf.disk.workload.WorkloadProfilePerformancePanel;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.vpa.data.WorkloadAnalysis;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.pm.common.WorkloadProfileServiceReq;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Review step of the Workload Profile Creation wizard. The data populated into the panel
 * comes either from the repository analysis or from an existing workload profile.
 * 
 */
public class WorkloadProfileReviewStep extends TJCWizardPage
{
	
	private JLabel titleLabel;

	private JTextArea subTitleText;

	private JLabel ratingSubTitleLabel;

	private JLabel qualityLabel;

	private JLabel qualityResultLabel;
	
	// Information to user
    private static ImageIcon infoNewIcon = GuiUtil.createImageIcon("Information_24.gif"); // new wizard     
	private JLabel infoIconLabel;
    private JTextArea qualityInfoText;

    private WorkloadProfilePerformancePanel perfPanel;

    private JTextArea footNoteText;
	
	private boolean isCreateFromExisting = false;
	private JDialog proDialog;
	
	// request status, defaulted to success
	private short reqStatus = 0;
	
	public WorkloadProfileReviewStep()
	{
		super();
		setName("Review");
		initButtons();
		setUpHelp(PerfConstants.PERF_WORKLOAD_CREATE_REVIEW);
	}
	
	/**
	 * Returns the main component which will be uses as the content of this
	 * wizard page.
	 */
	public JComponent getComponent()
	{
		// Unlike the peak step, the constructor does not build the page; any caller of populate
		// must first call getComponent, or the labels and panel are still null.
		this.buildControls();
		JComponent result = new JPanel();
		result.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		result.setPreferredSize(new Dimension(PerfConstants.WORKLOAD_WIZARD_WIDTH, PerfConstants.WORKLOAD_WIZARD_HEIGHT));

		//Title
		c.weightx = 1.0;
		c.insets = new Insets(15, 10, 0, 0);
		c.gridwidth = GridBagConstraints.REMAINDER;
		result.add(titleLabel, c);

		//Wizard main text
		c.insets = new Insets(5, 15, 5, 10);
		subTitleText.setBackground(result.getBackground());
		c.fill = GridBagConstraints.HORIZONTAL;
		result.add(subTitleText, c);

		//Data Quality title and subTitle
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(5, 20, 2, 0);
		c.gridwidth = GridBagConstraints.REMAINDER;
		result.add(ratingSubTitleLabel, c);

		//Data Quality Label and Value
		c.gridwidth = 1;
		
		c.insets = new Insets(5, 50, 2, 0);
		result.add(qualityLabel, c);
		
		// When the profile is copied from an existing one, no info icon or quality text is added,
		// and an empty label closes the row in their place.
		if (isCreateFromExisting)
		{
			c.insets = new Insets(5, 0, 0, 5);
			result.add(qualityResultLabel, c);
			c.gridwidth = GridBagConstraints.REMAINDER;
			result.add(new JLabel(), c);
		}
		else
		{
			c.insets = new Insets(5, 80, 0, 5);
			result.add(qualityResultLabel, c);
			
			c.insets = new Insets(0, 0, 0, 0);
			result.add(infoIconLabel, c);
			
			qualityInfoText.setBackground(result.getBackground());
			c.fill = GridBagConstraints.HORIZONTAL;
			c.gridwidth = GridBagConstraints.REMAINDER;
			c.insets = new Insets(0, 0, 0, 5);
			result.add(qualityInfoText, c);
		}

		//Performance summary
		c.weighty = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(0, 20, 5, 5);
		result.add(perfPanel.getComponent(), c);
		
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(0, 20, 5, 5);
        footNoteText.setBackground(result.getBackground());
        result.add(footNoteText, c);

		return result;
	}

	/**
	 * Creates and initializes the controls for this wizard page.
	 */
    private void buildControls()
    {
        titleLabel = new JLabel(Util.getString("PERF_TITLE_REVIEW_STEP"));
        Font font = titleLabel.getFont();
        titleLabel.setFont(font.deriveFont(Font.BOLD));
        GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());

        // Information to user
        String subTitleStr = null;
        if (isCreateFromExisting)
        {
            subTitleStr = Util.getString("PERF_TEXT_RESULT_REVIEW_EXISTING");
        }
        else
        {
            subTitleStr = Util.getString("PERF_TEXT_RESULT_REVIEW_NEW");
        }
    
        subTitleText = new JTextArea(subTitleStr);
        subTitleText.setBorder(null);
        subTitleText.setEditable(false);
        subTitleText.setLineWrap(true);
        subTitleText.setWrapStyleWord(GuiUtil.wrapAtWords());
        subTitleText.setFont(font.deriveFont(Font.PLAIN));
        GuiUtil.setAccessible(subTitleText, subTitleText.getText(), subTitleText.getText());

        ratingSubTitleLabel = new JLabel(Util.getString("PERF_LABEL_QUALITY_SUBTITLE"));
        GuiUtil.setAccessible(ratingSubTitleLabel, ratingSubTitleLabel.getText(), ratingSubTitleLabel.getText());

        qualityLabel = new JLabel(Util.getString("PERF_LABEL_DATA_QUALITY"));
        qualityResultLabel = new JLabel();
        GuiUtil.setAccessibleLabel(qualityLabel, qualityResultLabel, null, qualityLabel.getText(),
                qualityLabel.getText());
        
        // These controls exist only for a new profile; setQualityRating writes to qualityInfoText,
        // so it is safe to call only when isCreateFromExisting is false.
        if (! isCreateFromExisting)
        {
            infoIconLabel = new JLabel(infoNewIcon);
            qualityInfoText = new JTextArea();
            qualityInfoText.setBorder(null);
            qualityInfoText.setEditable(false);
            qualityInfoText.setLineWrap(true);
            qualityInfoText.setWrapStyleWord(GuiUtil.wrapAtWords());
            qualityInfoText.setFont(font.deriveFont(Font.PLAIN));
            GuiUtil.setAccessible(qualityInfoText, qualityInfoText.getText(), qualityInfoText.getText());
        }
        
        perfPanel = new WorkloadProfilePerformancePanel();
        perfPanel.addFootNote();
        
        footNoteText = new JTextArea(Util.getString("PERF_TEXT_AVG_XFER_SIZE_FOOTNOTE"));
        footNoteText.setBorder(null);
        footNoteText.setEditable(false);
        footNoteText.setLineWrap(true);
        footNoteText.setWrapStyleWord(GuiUtil.wrapAtWords());
        footNoteText.setFont(font.deriveFont(Font.PLAIN));
        GuiUtil.setAccessible(footNoteText, footNoteText.getText(), footNoteText.getText());
        
    }
    
    public void showProgressPanel(GUIStorageSubsystem subsystem, GUIVolume[] volData, PerfActivityTime pactTime)
    {
        // The dialog is modal, so show() blocks the caller until handleResponse disposes of it;
        // the window close button is ignored so that the user cannot dismiss it early.
        proDialog = new JDialog(GuiMain.pGuiMain);
        proDialog.setModal(true);
        proDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        proDialog.setSize(new Dimension(PerfConstants.PROGRESS_PANEL_WIDTH, PerfConstants.PROGRESS_PANEL_HEIGHT));
        proDialog.setTitle(Util.getString("PERF_TITLE_IN_PROGRESS"));
        
        String subTitle = Util.getString("PERF_TEXT_ANALYZE_IN_PROGRESS");
        AnalyzeProgressPanel proPanel = new AnalyzeProgressPanel(subTitle, subsystem, volData, pactTime);
       
        Container pane = proDialog.getContentPane();
        pane.add(proPanel, BorderLayout.CENTER);
        // The dialog is centred before pack() sets its final size, so the position is based on the
        // size given just above.
        GuiUtil.centerDialog(proDialog);
        
        proDialog.pack();
        proDialog.show();
    }
    
    private class AnalyzeProgressPanel extends ProgressPanel implements GuiRequestor
    {
        GUIStorageSubsystem subsystem;
        GUIVolume[] volData;
        PerfActivityTime pactTime;
        
        AnalyzeProgressPanel(String subTitle, GUIStorageSubsystem subsystem, GUIVolume[] volData, PerfActivityTime pactTime)
        {
            super(subTitle);
            
            this.subsystem = subsystem;
            this.volData = volData;
            this.pactTime = pactTime;
            
            // Constructing the ProgressProcess is what starts the work, and go() is expected to
            // run from it; this happens before the dialog is shown.
            new ProgressProcess(this);
        }
        
        @Override
        public void go()
        {
            sendAnalyzeProfileRequest(subsystem, volData, pactTime);
        }
        
        /*
         * Send analyze profile service request to server, should be called in separate thread.
         */
        public void sendAnalyzeProfileRequest(GUIStorageSubsystem subsystem, GUIVolume[] volData, PerfActivityTime pactTime)
        { 
            // EssID#SvID
            Collection colVolumeIds = new Vector();
            for (int i = 0; i < volData.length; i++)
            {
                String EssId = getEssId(subsystem);
                String VolumeId = volData[i].getSVID();
                colVolumeIds.add(EssId + "#" + VolumeId);
            }
            
            //create device request, set fields and call request
            DeviceRequest request      = new DeviceRequest();
            // These codes select the workload-profile analyze service on the server; the service
            // name is looked up from the same type code, so the two always stay in step.
            request.typeCode           = RequestCode.STORM_GUI;
            request.serviceName        = RequestCode.serviceNames[request.typeCode];
            request.deviceManager      = DeviceRequest.DR_PM;
            request.subType            = 92;
            request.flags              = Request.MUST_COMPLETE;
            
            WorkloadProfileServiceReq req = new WorkloadProfileServiceReq();
        	req.volumeIDs = colVolumeIds;
        	req.peakTime = pactTime;
            request.requestData = req; 

               
            GuiClient.doRequest(this, request);     
        }
        
        /**
         * Get the identifier of an ESS-like device, in the form type-model-serial number.
         * 
         * @param sys The storage subsystem.
         * @return The identifier as string.
         */
        private String getEssId(GUIStorageSubsystem sys)
        {
            StringBuffer EssIdBuf = new StringBuffer();
            
            int type = sys.getType();
            String typeStr = null;
            
            switch (type)
            {
            case 0:
                typeStr = "ESS";
                break;
            case 2:
            	typeStr = "DS6000";
            	break;
            case 3:
            	typeStr = "DS8000";
            	break;
            case 4:
            	typeStr = "SVC";
            	break;
            case 12:
            	typeStr = "XIV";
            	break;
            case 14:
            	typeStr = "Storwize V7000";
            	break;
            case 15:
            	typeStr = "Storwize V7000U";
            	break;
            default:
            	break;   
            }
            
            String model = sys.getModel();
            String serialNum = sys.getSerialNumber();
            
            EssIdBuf.append(typeStr).append("-").append(model).append("-").append(serialNum);
            
            return EssIdBuf.toString();
        }
        
        // From GuiRequestor interface
        public void handleResponse(short status, Response response)
        {
            // Only statuses below 4 that carry data populate the page, while the status itself is
            // recorded whatever it is; callers read it back through getRequestStatus.
            if (status < 4 && response != null )
            {
                WorkloadAnalysis data = (WorkloadAnalysis)response.responseData;
                if (data != null)
                {
                    WorkloadProfileReviewStep.this.populate(data);
                }
            }
            
            reqStatus = status;
            // Stopping the progress and disposing of the dialog releases the modal show() in
            // showProgressPanel.
            stop();
            proDialog.dispose();
        }
    
    }
	
	/**
	 * Get the request status of the analyze request sent to the server.
	 * 
	 * @return Status of the request.
	 */
	public short getRequestStatus()
	{
	    return reqStatus;
	}

	public void setCreateFromExisting(boolean isExist)
	{
		isCreateFromExisting = isExist;
	}

	/**
     * Fill this page's GUI components based on the supplied parameter, and calculate the data
     * quality percentage. Called when the performance in the repository is used.
     */
	public void populate(WorkloadAnalysis analysis)
	{
		// Set data quality
		setQualityRating(this.getSignificantLUNProportion(analysis));

		perfPanel.populate(analysis.getWorkloadData());
	}

    /**
     * Compute the proportion of the analysis results that have the "result is significant" data quality label.
     * 
     * @param analysis
     *            The workload analysis result retrieved from the Performance Manager.
     * @return The proportion of the LUN whose result has the "Significant" label to all LUNs in the analysis.
     */
    public final double getSignificantLUNProportion(WorkloadAnalysis analysis)
    {
        double proportion;
        int sigLUNCount = 0;
        boolean isSignificantForLun = true;
        // When there are no LUNs the division below is 0/0, which gives NaN; NaN fails every range
        // test in setQualityRating, so both labels keep their earlier text.
        for (int i = analysis.getNumberOfLuns() - 1; i >= 0; i--)
        {
            isSignificantForLun = analysis.isResultSignificantForLun(i);
            if (isSignificantForLun)
            {
                sigLUNCount++;
            }
        }

        // For example, 3 significant LUNs out of 4 gives 0.75.
        proportion = (double) sigLUNCount / analysis.getNumberOfLuns();

        return proportion;
    }
    
    /**
     * Copy the performance summary from the existing workload profile into the new one.
     * @param wpData The new workload profile object.
     * @param existingData The existing workload profile object.
     * 
     * @return The new workload profile after copying.
     */
    public Planner_WorkloadProfile copyPerfFromExisting(Planner_WorkloadProfile wpData, Planner_WorkloadProfile existingData)
    {
        wpData.setIoDemand(existingData.getIoDemand());
        wpData.setAverageTransferSize(existingData.getAverageTransferSize());
        // The four I/O percentages are passed in the order random read, random write, sequential
        // read, sequential write.
        wpData.setIoAttributes(existingData.getRandomReadPerc(), existingData.getRandomWritePerc(), 
                existingData.getSequentialReadPerc(), existingData.getSequentialWritePerc());
        wpData.setReadCacheHitPerc(existingData.getReadCacheHitPerc());
        wpData.setWriteDestagePerc(existingData.getWriteDestagePerc());
        
        return wpData;
    }
    
    /**
     * Fill this page's GUI components from the supplied workload profile. The data quality
     * rating does not apply in this case.
     */
	public void populate(Planner_WorkloadProfile wpData)
	{
		// NA for data quality
		qualityResultLabel.setText(Util.getString("PERF_TEXT_QUALITY_NOT_APPLY"));
		
		perfPanel.populate(wpData);
	}
	
	/**
     * Retrieve the I/O demand in the Performance Summary table.
     * 
     * @return The I/O demand
     */
    public double getIoDemand()
    {
        return perfPanel.getIoDemand();
    }

    /**
     * Retrieve the average transfer size.
     */
    public int getAverageTransferSize()
    {
        return perfPanel.getAverageTransferSize();
    }

    public short getSequentialReadPerc()
    {
        return perfPanel.getSequentialReadPerc();
    }

    public short getSequentialWritePerc()
    {
        return perfPanel.getSequentialWritePerc();
    }

    public short getRandomReadPerc()
    {
        return perfPanel.getRandomReadPerc();
    }

    public short getRandomWritePerc()
    {
        return perfPanel.getRandomWritePerc();
    }

    /**
     * To verify whether the total percentage of the read/write percentage is 100. If not, an exception is thrown.
     * 
     */
    public void checkTotalPerc() throws Exception
    {
        short rrPerc = this.getRandomReadPerc();
        short rwPerc = this.getRandomWritePerc();
        short srPerc = this.getSequentialReadPerc();
        short swPerc = this.getSequentialWritePerc();

        // The sum is taken as an int, so four short values cannot overflow; for example,
        // 30+20+40+10 = 100 passes, while 99 or 101 throws.
        int totalPerc = rrPerc + rwPerc + srPerc + swPerc;
        if (totalPerc != 100)
        {
            throw new Exception(Util.getString("PERF_INVALID_READ_WRITE_TOTAL"));
        }
    }

    public short getReadCacheHitPerc()
    {
        return perfPanel.getReadCacheHitPerc();
    }

    public short getWriteDestagePerc()
    {
        return perfPanel.getWriteDestagePerc();
    }
	
    /*
	 * Create and initialize the data quality label according to the 
	 * performance data quality rating
	 * 
	 */
	private void setQualityRating(double rating)
	{
		// The ranges are left-closed: a value equal to UTILIZED_HIGH counts as Poor, and one equal
		// to UTILIZED_MODERATE counts as Fair. Negative values match no branch and leave both
		// labels unchanged.
		if( rating >=0 && rating <= PerfConstants.UTILIZED_HIGH )
		{
			//Poor
			qualityResultLabel.setText(Util.getString("PERF_LABEL_QUALITY_POOR"));
			qualityInfoText.setText(Util.getString("PERF_TEXT_QUALITY_INFO_POOR"));
		}
		else if ( rating > PerfConstants.UTILIZED_HIGH && rating <= PerfConstants.UTILIZED_MODERATE)
		{
			//Fair
			qualityResultLabel.setText(Util.getString("PERF_LABEL_QUALITY_FAIR"));
			qualityInfoText.setText(Util.getString("PERF_TEXT_QUALITY_INFO_FAIR"));
		}
		else if ( rating > PerfConstants.UTILIZED_MODERATE )
		{
			//Good
			qualityResultLabel.setText(Util.getString("PERF_LABEL_QUALITY_GOOD"));
			qualityInfoText.setText(Util.getString("PERF_TEXT_QUALITY_INFO_GOOD"));
		}
		
	}
	
	private void initButtons()
	{
		this.getFinishButton().setEnabled(false);
	}
}

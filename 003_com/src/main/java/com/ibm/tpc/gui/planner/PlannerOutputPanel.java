/*
 * Builds the Planner Wizard page that shows proposed changes and lets the user choose when they
 * run. create lays out rows in order: an optional wrapped description, a change-log tree built
 * from the invoker's advice, a button that opens a topology preview of that log's graph model, and
 * a scrollable schedule panel. The schedule definer built here is kept in a field, so later calls
 * such as getScheduleData read whatever the user set in that panel.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Build the panel for viewing proposed changes (for Planner Wizard)
 */
public class PlannerOutputPanel extends GridBagPanel
{
	/**
	 * Constructor
	 * 
	 * @param txt
	 */
	public PlannerOutputPanel(IntegratedPlannerInvoker invoker,
			                  PlannerWizCreateOrEdit workspace,
			                  String txt)
	{
		create(invoker, workspace, txt);
	}

	/**
	 * Build the panel
	 * 
	 * @param txt
	 */
	public void create(IntegratedPlannerInvoker invoker,
			           PlannerWizCreateOrEdit workspace,
			           String txt)
	{
		// create a dummy JLabel so some constants can be taken from it
		JLabel fakeLabel = new JLabel("Junk");

		// With a null txt no description row is added, and the change log becomes the first row.
		if (txt != null)
		{
			JTextArea descLabel = new JTextArea(txt);
			descLabel.setOpaque(false);
			descLabel.setBorder(null);
			// Borrows a plain JLabel's font so the read-only text area looks like label text
			// instead of editor text.
			descLabel.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
			descLabel.setEditable(false);
			descLabel.setLineWrap(true);
			descLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
			descLabel.setBackground(this.getBackground());
			descLabel.setColumns(65);

			// GridBagPanel.add with newRow gives each component its own row, so the call order
			// here sets the top-to-bottom order on the page.
			this.add(descLabel, 0, 1, 2, new Insets(5, 10, 0, 5));
			this.newRow();
		}

		/*
		 * Change log and Scheduling
		 */
        plannerChangeLog = new PlannerOutputLog();
		plannerChangeLog.model.setRoot(plannerChangeLog.buildTree(invoker.advise));
		plannerChangeLog.tree.setModel(plannerChangeLog.model);
		// Expands the root branch so the proposed changes are visible without the user opening
		// nodes.
		plannerChangeLog.tree.expandBranch(plannerChangeLog.root);

		JButton previewBtn = new JButton(GuiUtil.getString("PLAN_LABEL_TOPOLOGICAL_VIEW"));
		previewBtn.setEnabled(true);
		// The listener keeps the graph model taken from the change log now, so each click previews
		// that same model.
		previewBtn.addActionListener(new TopoViewActionListener(plannerChangeLog.getGraphModel()));

		// The arguments are no repeat-on-days-only, no repeats, no application-defined radio
		// button, and planner mode on.
		scheduleDefiner =
			new PlannerScheduleCreateWhenData(workspace.DDI.nlInfo,
					                          workspace.DDI,
					                          false,
					                          true,
											  null,
											  true);

		whenPanel = scheduleDefiner.build(invoker);

		this.add(plannerChangeLog, 0, 1, 2, new Insets(5, 5, 5, 5));
		this.newRow();

		this.add(previewBtn, new Insets(0, 10, 0, 5));
		this.newRow();

		JScrollPane scrollPanel = new JScrollPane(whenPanel);

		int btnHeight = previewBtn.getHeight();
		// Gives the scroll pane what remains of the wizard height after fixed reserves and the
		// button; for example a wizard height of 700 and a 25-pixel button leave 700-100-180-35-25
		// = 360.
		int schedHeight = PlannerWizard.PLANNER_WIZ_HEIGHT - 100 - 180 - 35 - btnHeight;
		scrollPanel.setPreferredSize(new Dimension(
				 460, schedHeight));
		
/* For double-byte locales on AIX the scroll pane was getting shrunk too small,
   so a fixed minimum height is used there.
 */
		Locale locale = Locale.getDefault() ;
        // Only AIX with a Chinese, Korean or Japanese default language gets the fixed 180 minimum;
        // every other case uses the computed height as the minimum too.
        if (System.getProperty("os.name").toUpperCase().startsWith("AIX") &&   
		    (locale.getLanguage().equalsIgnoreCase("zh") ||
			 locale.getLanguage().equalsIgnoreCase("ko") ||
			 locale.getLanguage().equalsIgnoreCase("ja"))) 
			 
        {	 
		scrollPanel.setMinimumSize(new Dimension(
				 460, 180));
		}
		else
		{
		
		scrollPanel.setMinimumSize(new Dimension(
				 460, schedHeight));
        }
		this.add(scrollPanel, 0, 1, 2, new Insets(5, 10, 0, 0));
		this.newRow();
	}

	/**
	 * Get the specified scheduling data for build
	 */
	public ScheduleHeader getScheduleData()
	{
		return scheduleDefiner.getData();
	}

	/**
	 * Get the specified log data
	 */
	public PlannerOutputLog getPlannerOutputLog()
	{
		return plannerChangeLog;
	}

	/**
	 * Get the schedule definer
	 */
	public PlannerScheduleCreateWhenData getScheduleDefiner()
	{
		return scheduleDefiner;
	}

	/**
	 * Opens a modal topology preview of one graph model each time the button is pressed.
	 */
	class TopoViewActionListener implements ActionListener
	{
		GraphModel graphModel;

		public TopoViewActionListener(GraphModel graphModel)
		{
			this.graphModel = graphModel;
		}

		/*
		 * Show the topology preview of the planned changes in a modal dialog
		 */
		public void actionPerformed(ActionEvent e)
		{
			final JDialog topoPreviewDialog = new JDialog(GuiMain.pGuiMain,
					GuiUtil.getString("PLAN_LABEL_TOPOLOGICAL_VIEW"), false);

			// The dialog is made modal after construction, so show() below blocks until the user
			// closes the preview.
			topoPreviewDialog.setModal(true);

			topoPreviewDialog.setSize(1016, PlannerWizard.PLANNER_WIZ_HEIGHT);
			topoPreviewDialog.setResizable(false);

			// Wraps the graph model in a preview definition that the preview component then draws.
			PlanTopologyPreviewDefinition tunneling = new PlanTopologyPreviewDefinition(graphModel);
			PlanTopologyPreviewDialog topoPreview = new PlanTopologyPreviewDialog(GuiMain.pGuiMain, tunneling);

			JPanel viewerPanel = new JPanel();
			viewerPanel.setLayout(new BorderLayout());
			viewerPanel.add(topoPreview, "Center");

			topoPreviewDialog.getContentPane().add(viewerPanel);
			topoPreviewDialog.setResizable(true);
			GuiUtil.centerDialog(topoPreviewDialog);
			SwingUtilities.updateComponentTreeUI(topoPreviewDialog);
			topoPreviewDialog.pack();
			topoPreviewDialog.show();
		}
	}

    /**
     * Schedule panel used by the planner wizard to choose when the
     * planned changes are run
     */
    class PlannerScheduleCreateWhenData extends JSgcScheduleCreateWhenData {

    	/**
    	 * construct JSgcScheduleCreateWhenData object
    	 */ 
    	public PlannerScheduleCreateWhenData(short jobType,
    			CreateOrEditDDI pDDI,
    			boolean repeatOnDaysOnly, boolean noRepeats,
    			JRadioButton runApplicationDefined, boolean plannerMode)
    	{
    		// Forwards every argument unchanged; this subclass only adds enabling, header and time
    		// helpers.
    		super(jobType, pDDI, repeatOnDaysOnly, noRepeats, runApplicationDefined, plannerMode);
    	}

    	/**
    	 * Toggles only the run-now and run-once choices, the date and time field, and the time
    	 * zone controls, not the whole panel.
    	 */
    	public void setEnabled(boolean enabled)
    	{
    		runNow.setEnabled(enabled);
    		runOnce.setEnabled(enabled);

    		onceDateTime.setEnabled(enabled);
    		tzServer.setEnabled(enabled);
    		tzZone.setEnabled(enabled);
    		zoneName.setEnabled(enabled);
    	}

    	/**
    	 * Set the schedule header without building the schedule panel
    	 * @param header
    	 */
    	@Override
    	public void setHeader(ScheduleHeader header)
    	{
    		// Stores the header without rebuilding the panel, so the controls show no change until
    		// something reads the header.
    		this.header = header;
    	}

    	/**
    	 * Set the "Run now" as selected
    	 */ 
    	public void setRunNowSelected(boolean bSelected) {
    		
    		runNow.setSelected(bSelected);
    		
    	}
    	
      /**
       * Indicate whether the scheduled time is in the future 
       */    			
		public boolean isFutureTime()
		{
			// Run now never counts as a future time, whatever the date field holds.
			if ( runNow.isSelected() )
			  {
				return false;	
			  }
			
			// Compares the date field with the current clock in milliseconds; an equal time
			// returns false.
			long runTime = onceDateTime.getMilliseconds();
	        long nowTime = java.util.Calendar.getInstance().getTimeInMillis();
	        if ( runTime > nowTime )
	          {
	            return true;
	          }
	        
	        return false;
		}    	
			
    }
    
	private PlannerOutputLog plannerChangeLog = null;
	/**
	 * Set only in create, so getScheduleData and getScheduleDefiner need create to have run first.
	 */
	protected PlannerScheduleCreateWhenData scheduleDefiner;
	private JPanel whenPanel = null;
}

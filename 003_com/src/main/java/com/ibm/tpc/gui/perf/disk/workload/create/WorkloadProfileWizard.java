/*
 * Seven-page wizard that builds a Planner_WorkloadProfile step by step. The work happens in
 * nextBegin, which reads the page being left: the name page creates wpData and, when copying an
 * existing profile, copies its data and jumps to the page named Peak; the volume page copies the
 * selected volumes and subsystem; the peak page sets the peak activity and asks the review page to
 * show progress; the review page validates and stores its fields. A failure keeps the user on the
 * same page through setNewPage. finished sends wpData to the create page, and canceled asks for
 * confirmation before closing the parent panel's dialog.
 */
package com.ibm.tpc.gui.perf.disk.workload.create;

import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.common.model.GUIVolume;
import com.ibm.tpc.gui.perf.disk.workload.WorkloadProfileTablePanel;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.klg.jclass.swing.JCWizard;
import com.klg.jclass.swing.JCWizardEvent;
import com.klg.jclass.swing.JCWizardListener;
import com.klg.jclass.swing.JCWizardPage;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.JOptionPane;

/**
 * Wizard for creating a workload profile.
 */
public class WorkloadProfileWizard extends JCWizard implements JCWizardListener
{
	private WorkloadProfileInstructionStep instructionStep;
	private WorkloadProfileCreationMethodStep createMethodStep;
	private WorkloadProfileNameStep nameStep;
	private WorkloadProfileSelectVolStep selectVolStep;
	private WorkloadProfilePeakStep peakStep;
	private WorkloadProfileReviewStep reviewStep;
	private WorkloadProfileCreateStep createStep;

	private Planner_WorkloadProfile wpData;
	private GUIVolume[] volData;
	private PerfActivityTime pactTime;
	private GUIStorageSubsystem subsystem;
	private WorkloadProfileTablePanel tablePanel;

	public WorkloadProfileWizard(WorkloadProfileTablePanel parent)
	{
		instructionStep = new WorkloadProfileInstructionStep();
		createMethodStep = new WorkloadProfileCreationMethodStep();
		nameStep = new WorkloadProfileNameStep();
		selectVolStep = new WorkloadProfileSelectVolStep();
		peakStep = new WorkloadProfilePeakStep();
		reviewStep = new WorkloadProfileReviewStep();
		createStep = new WorkloadProfileCreateStep();


		// Pages are added in navigation order; show calls below address pages by name, such as
		// SelectVol, which WorkloadProfileSelectVolStep sets as its own name.
		addWizardListener(this);

		add(instructionStep);
		add(createMethodStep);
		add(nameStep);
		add(selectVolStep);
		add(peakStep);
		add(reviewStep);
		add(createStep);
		

		tablePanel = parent;
	}

	public GUIVolume[] getVolumes()
	{
		return volData;
	}

	public PerfActivityTime getPerfActivityTime()
	{
		return pactTime;
	}

	public Planner_WorkloadProfile getWorkloadData()
	{
		return wpData;
	}

	public WorkloadProfileTablePanel getListPanel()
	{
		return tablePanel;
	}

	public void nextBegin(JCWizardEvent e)
	{
		Object source = e.getCurrentPage();
		if (source == nameStep)
		{
			// A new profile is made each time Next leaves the name page, so going back there and
			// forward again drops values stored earlier.
			wpData = new Planner_WorkloadProfile(nameStep.getName());
			wpData.setDescription(nameStep.getDesc());
			
			if (createMethodStep.isCreateFromExisting())
			{
				reviewStep.setCreateFromExisting(true);
				// The review page's content is rebuilt after its mode is set so its layout matches
				// copying or new creation.
				reviewStep.getContentPane().removeAll();
				reviewStep.getContentPane().add(reviewStep.getComponent());
				
				Planner_WorkloadProfile wpProfile = createMethodStep.getSelectedWorkloadData();
				wpData = reviewStep.copyPerfFromExisting(wpData, wpProfile);
				reviewStep.populate(wpData);
				// Peak activity comes from the source profile; leaving the peak page later
				// replaces it.
				wpData.setPeakActivity(wpProfile.getPeakActivity());
				
				// Skip the volume selection step
				show("Peak");
			}
			else
			{
				reviewStep.setCreateFromExisting(false);
				reviewStep.getContentPane().removeAll();
				reviewStep.getContentPane().add(reviewStep.getComponent());				
			}
		}

		if (source == selectVolStep)
		{
			GUIVolume[] data = selectVolStep.getSelectedVolumes();
			// Shallow copy: a new array holding the same GUIVolume objects.
			volData = new GUIVolume[data.length];

			for (int i = 0; i < data.length; i++)
			{
				volData[i] = data[i];
			}
	
			subsystem = selectVolStep.getCurrentSubsystem();
		}

		if (source == peakStep)
		{
			try 
			{
				// An exception from building the time or from the review progress request is shown
				// and keeps the user on the peak page.
				pactTime = new PerfActivityTime(peakStep.getPerfActivityTime());
				
				wpData.setPeakActivity(pactTime);
				reviewStep.showProgressPanel(subsystem, volData, pactTime);
				
				// if sent cmd request return error, staying on peak step 
				if(reviewStep.getRequestStatus() > 4)
				{
					e.setNewPage(peakStep);
				}
			}
			catch(Exception peakExp)
			{
				JOptionPane.showMessageDialog(GuiMain.pGuiMain, peakExp.getMessage(), Util.getString("PERF_TITLE_ERROR"), JOptionPane.ERROR_MESSAGE);
				e.setNewPage(peakStep);
			}		
		}

		if (source == reviewStep)
		{
			try
			{
				// checkTotalPerc runs before any setter, so if it fails none of the review fields
				// are stored in wpData.
				reviewStep.checkTotalPerc();
				
				wpData.setIoDemand(reviewStep.getIoDemand());
				wpData.setAverageTransferSize(reviewStep.getAverageTransferSize());
				wpData.setIoAttributes(reviewStep.getRandomReadPerc(), reviewStep.getRandomWritePerc(), 
									   reviewStep.getSequentialReadPerc(), reviewStep.getSequentialWritePerc());
				wpData.setReadCacheHitPerc(reviewStep.getReadCacheHitPerc());
				wpData.setWriteDestagePerc(reviewStep.getWriteDestagePerc());
			}
			catch(NumberFormatException reviewExp)
			{
				// This catch must come before the general Exception one; it shows a fixed
				// required-field message instead of the exception text.
				JOptionPane.showMessageDialog(GuiMain.pGuiMain, Util.getString("PERF_TEXT_REQUIRED_FIELD_MISSING"), Util.getString("PERF_TITLE_ERROR"), JOptionPane.ERROR_MESSAGE);
				e.setNewPage(reviewStep);
			}
			catch(Exception totalPercExp)
			{
				JOptionPane.showMessageDialog(GuiMain.pGuiMain, totalPercExp.getMessage(), Util.getString("PERF_TITLE_ERROR"), JOptionPane.ERROR_MESSAGE);
				e.setNewPage(reviewStep);
			}			
		}
	}

	public void nextComplete(JCWizardEvent e)
	{
		Object source = e.getNewPage();
		// Device loading starts each time the volume page is entered while creating a new profile,
		// after the page is shown.
		if(source == selectVolStep && !createMethodStep.isCreateFromExisting())
		{
			selectVolStep.sendGetDeviceIdsWithPerfDataRequest();
		}

		JCWizardPage page = (JCWizardPage) source;
		page.requestFocusInWindow();
	}

	public void previousBegin(JCWizardEvent e)
	{
		Object source = e.getCurrentPage();
		
		if (source == reviewStep)
		{
			// In copy mode, Back from the review page calls show for the page named SelectVol.
			if(createMethodStep.isCreateFromExisting())
			{
				show("SelectVol");
			}
		}		
	}

	public void previousComplete(JCWizardEvent e)
	{
		Object source = e.getNewPage();
		JCWizardPage page = (JCWizardPage) source;

		page.requestFocusInWindow();
	}

	public void finished(JCWizardEvent e)
	{
		// wpData holds everything collected by nextBegin across the earlier pages.
		createStep.sendCreateRequest(wpData);		
	}

	public void canceled(JCWizardEvent e)
	{
		// Yes disposes the parent panel's create dialog; No leaves the wizard open.
		int action = JOptionPane.showConfirmDialog(this, GuiUtil.getString("PERF_WIZARD_CANCELED_WARNING"),
				GuiUtil.getString("PERF_TITLE_CREATE_WORKLOAD"), JOptionPane.YES_NO_OPTION);
		switch (action)
		{
		case JOptionPane.YES_OPTION:
			tablePanel.getCreateDialog().dispose();
			break;
		case JOptionPane.NO_OPTION:
			break;
		}
	}

	public void help(JCWizardEvent e)
	{
	}
}

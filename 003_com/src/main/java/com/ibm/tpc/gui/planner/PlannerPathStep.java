package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.planner.common.PlannerWizInputPanel;
import com.ibm.tpc.gui.planner.common.PlannerWizPathPlannerPanel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizardPage;

import java.awt.Container;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 
 * Panel that gives the user the ability to set the constraints the path planner
 * should use.
 * 
 */
public class PlannerPathStep extends TUIWizardPage
{
	private static final long serialVersionUID = 1L;

	public boolean alreadyUpdatedPPData = false;

	public PlannerPathStep(int flags, SelectionGraphModel srcModel, MultipathPlannerInputs mpPlanRequest, PlannerWizard wiz)
	{
		super(flags);

		String tocLabelStr = GuiUtil.getString("PLAN_PATH_TOC_LABEL"); // $NON-NLS-1$
		String headerLabel = GuiUtil.getString("PLAN_PATH_HEADER_LABEL"); // $NON-NLS-1$
		String headerDesc = GuiUtil.getString("PLAN_PATH_STEP_DESC"); // $NON-NLS-1$
		setHeaderAndToc(headerLabel, headerDesc, tocLabelStr);

		this.setName(this.getClass().getName());
		setUpHelp("fqz0_r_create_san_plan_specify_path_plan");
		planWizard = wiz;
	}

	/**
	 * Paint the panel
	 * 
	 */
	public void create(SelectionGraphModel srcModel, MultipathPlannerInputs mpPlanRequest)
	{
		Container pane = getContentPane();
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

		mainPanel = new GridBagPanel();
		mainPanel.setDefaultInsets(new Insets(0, 0, 0, 0));

		// The input panel is passed true and shows the selected resources for review on this step.
		roPlannerInput = new PlannerWizInputPanel(srcModel, planWizard, true);
		roPlannerInput.expandTree();
		JPanel ipanel = roPlannerInput.getPanel();

		pathPlannerInputPanel =
		    new PlannerWizPathPlannerPanel(mpPlanRequest, null, null, PlannerPathStep.this, planWizard);
		JPanel ppanel = pathPlannerInputPanel.getPanel();

		// specify inputs
		mainPanel.add(ipanel, 0, 1, 2, new Insets(0, 0, 0, 0));
		mainPanel.newRow();

		// Path Planner options
		mainPanel.add(ppanel, 0, 1, 1, new Insets(15, 13, 0, 5));
		mainPanel.newRow();

		pane.add(mainPanel);

		// controls that appear on the bottom bar
		getFinishButton().setEnabled(false);

	}

	@Override
	public void invalidate()
	{
		super.invalidate();
	}

	/**
	 * Call this whenever the user makes a new selections of resources.
	 * 
	 */
	public void updateSelectionData(SelectionGraphModel selectedResources, MultipathPlannerInputs mpPlanRequest)
	{
		Container pane = getContentPane();
		// Everything is removed first because create() adds a new main panel each time; without it
		// the old panels would stack in the content pane.
		pane.removeAll();
		create(selectedResources, mpPlanRequest);
	}

	/**
	 * Copies the information the user just specified on the page to memory. If the page is not valid, a message is
	 * shown to the user.
	 * 
	 * @return true if internal data was successfully updated, false otherwise
	 */
	private boolean getData()
	{
		boolean goOn = true;

		try
		{
			// Any exception from reading the path planner inputs, including validation failures,
			// is shown to the user with its message and blocks leaving the page.
			MultipathPlannerInputs pthInputs = pathPlannerInputPanel.getData();
			planWizard.setPathInputs(pthInputs);
		}
		catch (Exception e)
		{
			System.out.println("Exception leaving Path Planner page");
			JOptionPane.showMessageDialog(GuiMain.pGuiMain, e.getMessage(),
			    GuiUtil.getString("PLAN_TITLE_ERROR"), JOptionPane.ERROR_MESSAGE); // $NON-NLS-1$
			// Returning false keeps the user on this page.
			goOn = false;
		}
		return goOn;
	}

	/**
	 * @see com.syrerio.itsrm.gui.TUIWizardPage#nextBegin()
	 */
	@Override
	public boolean nextBegin()
	{
		// Inputs are validated and stored before moving forward.
		return getData();
	}

	/**
	 * @see com.syrerio.itsrm.gui.TUIWizardPage#previousBegin()
	 */
	@Override
	public boolean previousBegin()
	{
		// Going back also validates, so invalid entries block leaving the page in either
		// direction.
		return getData();
	}

	GridBagPanel mainPanel = null;
	private PlannerWizard planWizard = null;
	private PlannerWizInputPanel roPlannerInput = null;
	private PlannerWizPathPlannerPanel pathPlannerInputPanel = null;

}

/*
 * Wizard dialog that hosts a ChoicePanel and, when the user goes forward, hides itself and reports
 * the selected choice as an Integer in a ChoiceDlg.choiceChanged property change. The old value is
 * null, so listeners get the event even if the choice is unchanged.
 */
package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Frame;

public class ChoiceDlg extends WizardDialog
{

	private ChoicePanel ChoicePane;

	public ChoiceDlg(Frame frame)
	{
		super(frame, GuiUtil.getString("LABEL_REPOCOPY_FRAMETITLE"));
	}

	public ChoiceDlg(Frame frame, int choice)
	{
		super(frame, GuiUtil.getString("LABEL_REPOCOPY_FRAMETITLE"));
		ChoicePane = null;
		// The no-choice constructor leaves ChoicePane null, and next() then does nothing.
		ChoicePane = new ChoicePanel(choice);
		topPane.add(ChoicePane);
		// Back is disabled because prev() does nothing here.
		setPrev(false);
		setSize(400, 300);
	}

	@Override
	protected void next()
	{
		if (ChoicePane == null)
		{
			return;
		}
		int choice = ChoicePane.getChoice();
		Object obj = new Integer(choice);
		setVisible(false);
		firePropertyChange("ChoiceDlg.choiceChanged", null, obj);
	}

	@Override
	protected void prev()
	{
	}

}

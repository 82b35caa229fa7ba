/*
 * Panel with two grouped radio buttons that records an import-or-export choice as an int: 1 when
 * the import button is clicked, 2 when the export button is clicked. The owning dialog reads the
 * result through getChoice.
 */
package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ChoicePanel extends JPanel
{

	private String imp = "Import";
	private String exp = "Export";
	private JRadioButton impButton;
	private JRadioButton expButton;
	private ButtonGroup group;
	private int choice;

	public ChoicePanel(int choice)
	{
		this.choice = choice;
		impButton = new JRadioButton(imp);
		impButton.setText(GuiUtil.getString("BUTTON_REPOCOPY_IMPORT"));
		impButton.setMnemonic(KeyEvent.VK_I);
		impButton.setActionCommand(imp);
		expButton = new JRadioButton(exp);
		expButton.setText(GuiUtil.getString("BUTTON_REPOCOPY_EXPORT"));
		expButton.setMnemonic(KeyEvent.VK_E);
		expButton.setActionCommand(exp);
		group = new ButtonGroup();
		group.add(impButton);
		group.add(expButton);
		// Any value other than 1 preselects export. The field keeps the constructor value until a
		// button is clicked, so passing 0 and never clicking makes getChoice return 0, not 2.
		if (this.choice == 1)
		{
			impButton.setSelected(true);
		} else
		{
			expButton.setSelected(true);
		}
		impButton.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent actionevent)
			{
				ChoicePanel.this.choice = 1;
			}
		});
		expButton.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent actionevent)
			{
				ChoicePanel.this.choice = 2;
			}
		});
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new GridLayout(0, 1));
		jpanel.add(impButton);
		jpanel.add(expButton);
		setLayout(new BorderLayout());
		// This BoxLayout replaces the BorderLayout set on the line before and stacks children
		// vertically, since axis 1 is BoxLayout.Y_AXIS.
		setLayout(new BoxLayout(this, 1));
		add(jpanel, "West");
		setMaximumSize(new Dimension(1000, 150));
	}

	public int getChoice()
	{
		return choice;
	}
	
}

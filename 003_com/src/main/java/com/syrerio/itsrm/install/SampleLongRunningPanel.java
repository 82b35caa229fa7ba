/*
 * Simulates a long task behind one radio button. validateEntries starts a LongRunningProcess with
 * this panel as both arguments and returns false; go advances a random counter and status judges
 * it. A true status clears validateRequired so the next validateEntries passes, and clicking the
 * button sets it again.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SampleLongRunningPanel extends InstallPanel  implements LongRunner, ActionListener
{
	private int max;
	private int value;
    private JPanel panel;
	private JRadioButton sBox = new JRadioButton("SUCESS", true);
	private boolean validateRequired = true;

	JComponent getDisplay()
	{
		if (panel == null)
		{
		    panel = new BackGroundPanel(true);
	        panel.add(sBox, InstallFrame.gbcWEST);
	        sBox.addActionListener(this);
	        sBox.setFocusPainted(false);
	        sBox.setOpaque(false);
		}
		return panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		validateRequired = true;
	}

	boolean validateEntries()
	{
		if (validateRequired)
		{
			new LongRunningProcess(this, this);
			return false;
		}
		return true;
	}

    public void go()
    {
        // Target falls in 200..499, and each one-second pass adds 30..59.
        max = ((int)(Math.random() * 300)) + 200;
	    value = 0;
		while(value < max)
		{
		  try{
            MessageLog.logMessage("INS9901A", new Integer(value), new Integer(max));
			// With the button deselected the loop quits past half of max, leaving value below max
			// so status fails.
			if (!sBox.isSelected() && value > max/2)
				return;
			value += ((int)(Math.random() * 30)) + 30;
			Thread.sleep(1000);
		  } catch(InterruptedException e) {}
		}
		// Clamped so status sees equality: max 250 overshot to 270 becomes 250.
		if (value > max)
			value = max;
        MessageLog.logMessage("INS9901A", new Integer(value), new Integer(max));
     }

     public boolean status()
     {
        if (value == max)
        {
        	validateRequired = false;
        	return true;
        }
		JOptionPane.showMessageDialog(Install.frame, "not successful");
        return false;
   }
}

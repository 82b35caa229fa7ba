package com.syrerio.itsrm.gui;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * This panel will appear to assist the manager user that something is happening
 * within the GUI. Will keep moving on under the Stop button till the progress
 * boolean is set to false.
 */
public class ProgressBarPanel extends JPanel {

	private static final long serialVersionUID = -6215408388546056659L;
	private JLabel progressLabel = new JLabel();
	private Box.Filler BoxFiller;
	private JPanel toolbarStopPane = new JPanel();
	private JToolBar toolBarStop = new JToolBar();
	private int wait;
	private boolean wantToTurnOn = false;

	public ProgressBarPanel(JButton stopButton, String msg, int time) {
		super();
		wait = time;
		setLayout(new BorderLayout());
		add(buildPanel(stopButton, msg), BorderLayout.EAST);
	}

	/**
	 * The filler is the same size as the label, so the stop button does not move when one is
	 * swapped for the other.
	 */
	private JPanel buildPanel(JButton stopButton, String msg) {
		toolbarStopPane.add(toolBarStop);
		progressLabel = new JLabel("   " + msg + "   ");
		// The label starts hidden; it is shown only by ProgressBarWait after the delay.
		ImageIcon ii = new ImageIcon(GuiMain.class.getResource("images/progress22.gif"));
		progressLabel.setIcon(ii);
		progressLabel.setVisible(false);
		toolBarStop.add(progressLabel, BorderLayout.WEST);
		BoxFiller = new Box.Filler(progressLabel.getPreferredSize(), progressLabel.getPreferredSize(),
				progressLabel.getPreferredSize());
		toolBarStop.add(BoxFiller);
		toolBarStop.add(stopButton);
		return toolbarStopPane;
	}

	/**
	 * This method is called to either turn the progress meter on or off. Notice
	 * that the work is done elsewhere.
	 */
	public void setProgress(boolean prog) {
		if (prog) {
			setProgressOn();
		} else {
			setProgressOff();
		}
	}

	/**
	 * The delay runs on a separate thread so the caller is not blocked; the label appears only if
	 * the progress is still wanted when the wait ends.
	 */
	private void setProgressOn() {
		ProgressBarWait pbw = new ProgressBarWait();
		Thread t = new Thread(pbw);
		pbw.setPanel(this);
		t.start();
	}

	/**
	 * Clearing the flag first stops a pending ProgressBarWait from showing the label once its
	 * sleep ends.
	 */
	private void setProgressOff() {
		setDisplay(false);
		progressLabel.setVisible(false);
		BoxFiller.setVisible(true);
	}

	/**
	 * Synchronized because the flag is set from the caller and read from the waiting thread.
	 */
	public synchronized void setDisplay(boolean set) {
		wantToTurnOn = set;
	}

	public synchronized boolean testWanted() {
		return wantToTurnOn;
	}

	public int getWait() {
		return wait;
	}

	public JLabel getProgressLabel() {
		return progressLabel;
	}

	public Box.Filler getBoxFiller() {
		return BoxFiller;
	}

}

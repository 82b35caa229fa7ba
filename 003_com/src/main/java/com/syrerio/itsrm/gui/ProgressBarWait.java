/*
 * Marks its panel as wanting the progress display, sleeps the panel's wait, then shows the label
 * only if still wanted.
 */
package com.syrerio.itsrm.gui;

public class ProgressBarWait implements Runnable {
	
	ProgressBarPanel panel;

	public void run() {
		panel.setDisplay(true);
		try{
			int w = panel.getWait();
			Thread.sleep(w);
		}catch(InterruptedException ie){
			// do nothing	
		}
		if(panel.testWanted()){
			panel.getProgressLabel().setVisible(true);
			panel.getBoxFiller().setVisible(false);
		}
	}
	
	public void setPanel(ProgressBarPanel panel){
		this.panel = panel;
	}

}

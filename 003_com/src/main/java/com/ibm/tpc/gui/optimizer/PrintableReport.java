package com.ibm.tpc.gui.optimizer;

import com.syrerio.itsrm.gui.GuiMain;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.MessageFormat;

import javax.swing.JEditorPane;

/**
 * Prints an optimizer report, laid out as HTML in an editor pane, after the
 * user chose the printer; the pages are numbered.
 */
public class PrintableReport {

	private String jobName;

	public PrintableReport(String jobName) {
		this.jobName = jobName;
	}

	public void print(JEditorPane pane) {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setJobName(jobName);
		// There is no header, and the footer "{0}" is filled with the number of each page.
		job.setPrintable(pane.getPrintable(null, new MessageFormat("{0}")));
		// Cancelling the dialog prints nothing.
		if (!job.printDialog())
			return;
		try {
			job.print();
		} catch (PrinterException e) {
			GuiMain.displayErrorMessage(e.getMessage());
		}
	}
}

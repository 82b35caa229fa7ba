/*
 * Stand-in for the JClass page layout library (com.klg.jclass.page), which no public registry serves.
 */
package com.klg.jclass.page.awt;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPrinter;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.List;
import java.util.function.Consumer;

/** Prints a document on a printer through java.awt.print; the print dialog is shown when it is made. */
public class JCAWTPrinter extends JCPrinter {

	/** The user cancelled the print dialog. */
	public static class PrinterJobCancelledException extends PrinterException {
		public PrinterJobCancelledException() {
			super("print job cancelled");
		}
	}

	private final PrinterJob job = PrinterJob.getPrinterJob();
	private final PageFormat format;

	public JCAWTPrinter(PageFormat format) throws PrinterException {
		this.format = format;
		if (!job.printDialog()) {
			throw new PrinterJobCancelledException();
		}
	}

	protected void printDocument(JCDocument document) throws PrinterException {
		List<List<Consumer<Graphics2D>>> pages = pages(document);
		job.setPrintable((g, pageFormat, index) -> {
			if (index >= pages.size()) {
				return Printable.NO_SUCH_PAGE;
			}
			Graphics2D g2 = (Graphics2D) g;
			g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
			double scale = Math.min(pageFormat.getImageableWidth() / pageWidth(document),
					pageFormat.getImageableHeight() / pageHeight(document));
			g2.scale(scale, scale);
			for (Consumer<Graphics2D> step : pages.get(index)) {
				step.accept(g2);
			}
			return Printable.PAGE_EXISTS;
		}, format);
		job.print();
	}
}

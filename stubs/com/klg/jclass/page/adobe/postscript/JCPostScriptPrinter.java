/*
 * Stand-in for the JClass page layout library (com.klg.jclass.page), which no public registry serves.
 */
package com.klg.jclass.page.adobe.postscript;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPrinter;

import java.awt.Graphics2D;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.OutputStream;
import java.util.List;
import java.util.function.Consumer;

import javax.print.DocFlavor;
import javax.print.PrintException;
import javax.print.SimpleDoc;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;

/** Writes a document as PostScript, through Java's PostScript stream print service. */
public class JCPostScriptPrinter extends JCPrinter {

	private final OutputStream out;

	public JCPostScriptPrinter(OutputStream out) {
		this.out = out;
	}

	protected void printDocument(JCDocument document) throws PrinterException {
		List<List<Consumer<Graphics2D>>> pages = pages(document);
		DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
		StreamPrintServiceFactory[] factories = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(flavor,
				DocFlavor.BYTE_ARRAY.POSTSCRIPT.getMimeType());
		if (factories.length == 0) {
			throw new PrinterException("no PostScript stream print service");
		}
		StreamPrintService service = factories[0].getPrintService(out);
		Printable printable = (g, format, index) -> {
			if (index >= pages.size()) {
				return Printable.NO_SUCH_PAGE;
			}
			Graphics2D g2 = (Graphics2D) g;
			g2.translate(format.getImageableX(), format.getImageableY());
			double scale = Math.min(format.getImageableWidth() / pageWidth(document),
					format.getImageableHeight() / pageHeight(document));
			g2.scale(scale, scale);
			for (Consumer<Graphics2D> step : pages.get(index)) {
				step.accept(g2);
			}
			return Printable.PAGE_EXISTS;
		};
		try {
			service.createPrintJob().print(new SimpleDoc(printable, flavor, null), null);
		} catch (PrintException e) {
			throw new PrinterException(e.getMessage());
		}
	}
}

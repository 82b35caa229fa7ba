/*
 * Stand-in for the JClass page layout library (com.klg.jclass.page), which no public registry serves.
 */
package com.klg.jclass.page.adobe.pdf;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPrinter;

import java.awt.Graphics2D;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/** Writes a document as PDF: each page a picture (JPEG, 150 dots per inch) of the page's size. */
public class JCPDFPrinter extends JCPrinter {

	private final OutputStream out;

	public JCPDFPrinter(OutputStream out) {
		this.out = out;
	}

	protected void printDocument(JCDocument document) throws IOException {
		List<List<Consumer<Graphics2D>>> pages = pages(document);
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		List<Integer> offsets = new ArrayList<>();
		write(pdf, "%PDF-1.4\n");
		int n = pages.size();
		StringBuilder kids = new StringBuilder();
		for (int i = 0; i < n; i++) {
			kids.append(3 + 3 * i).append(" 0 R ");
		}
		object(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
		object(pdf, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>");
		double w = pageWidth(document);
		double h = pageHeight(document);
		for (int i = 0; i < n; i++) {
			java.awt.image.BufferedImage image = render(document, pages.get(i), 150);
			ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
			ImageIO.write(image, "jpg", jpeg);
			int page = 3 + 3 * i;
			object(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im0 "
					+ (page + 2) + " 0 R >> >> /Contents " + (page + 1) + " 0 R >>");
			String draw = "q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q";
			object(pdf, offsets, "<< /Length " + draw.length() + " >>\nstream\n" + draw + "\nendstream");
			offsets.add(pdf.size());
			write(pdf, (page + 2) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + image.getWidth() + " /Height "
					+ image.getHeight() + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length "
					+ jpeg.size() + " >>\nstream\n");
			jpeg.writeTo(pdf);
			write(pdf, "\nendstream\nendobj\n");
		}
		int xref = pdf.size();
		StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
		for (int offset : offsets) {
			table.append(String.format("%010d 00000 n \n", offset));
		}
		table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref)
				.append("\n%%EOF\n");
		write(pdf, table.toString());
		pdf.writeTo(out);
		out.flush();
	}

	private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String body) throws IOException {
		offsets.add(pdf.size());
		write(pdf, offsets.size() + " 0 obj\n" + body + "\nendobj\n");
	}

	private static void write(ByteArrayOutputStream pdf, String text) throws IOException {
		pdf.write(text.getBytes(StandardCharsets.ISO_8859_1));
	}
}

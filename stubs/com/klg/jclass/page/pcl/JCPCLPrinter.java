/*
 * Stand-in for the JClass page layout library (com.klg.jclass.page), which no public registry serves.
 */
package com.klg.jclass.page.pcl;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPrinter;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

/** Writes a document as PCL: each page a black and white raster picture at 150 dots per inch. */
public class JCPCLPrinter extends JCPrinter {

	private static final int DPI = 150;
	private final OutputStream out;

	public JCPCLPrinter(OutputStream out) {
		this.out = out;
	}

	protected void printDocument(JCDocument document) throws IOException {
		List<List<Consumer<Graphics2D>>> pages = pages(document);
		write("\u001bE");
		for (List<Consumer<Graphics2D>> page : pages) {
			BufferedImage image = render(document, page, DPI);
			write("\u001b*t" + DPI + "R\u001b*p0x0Y\u001b*r1A");
			int bytes = (image.getWidth() + 7) / 8;
			for (int y = 0; y < image.getHeight(); y++) {
				byte[] row = new byte[bytes];
				for (int x = 0; x < image.getWidth(); x++) {
					int rgb = image.getRGB(x, y);
					int grey = ((rgb >> 16 & 0xff) + (rgb >> 8 & 0xff) + (rgb & 0xff)) / 3;
					if (grey < 128) {
						row[x / 8] |= 0x80 >> (x % 8);
					}
				}
				write("\u001b*b" + bytes + "W");
				out.write(row);
			}
			write("\u001b*rB\f");
		}
		write("\u001bE");
		out.flush();
	}

	private void write(String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.ISO_8859_1));
	}
}

/*
 * Stand-in for the JClass page layout library (com.klg.jclass.page), which no public registry serves.
 */
package com.klg.jclass.page.html;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPrinter;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Writes a document as an HTML page: text, line breaks and tables as HTML; pictures as JPEG files in
 * the image folder, shown by img elements that name them by path (without a folder, pictures are
 * left out).
 */
public class JCHTMLPrinter extends JCPrinter {

	private final OutputStream out;
	private final String imageDir;
	private int images;

	public JCHTMLPrinter(OutputStream out) {
		this(out, null);
	}

	public JCHTMLPrinter(OutputStream out, String imageDir) {
		this.out = out;
		this.imageDir = imageDir;
	}

	protected void printDocument(JCDocument document) throws IOException {
		try {
			String body = html(document, this::image);
			out.write(("<html>\n<body>\n" + body + "</body>\n</html>\n").getBytes(StandardCharsets.UTF_8));
			out.flush();
		} catch (UncheckedIOException e) {
			throw e.getCause();
		}
	}

	private String image(Image image) {
		if (imageDir == null) {
			return null;
		}
		File file = new File(imageDir, "image" + System.identityHashCode(this) + "_" + images++ + ".jpg");
		BufferedImage rgb = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = rgb.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		try {
			ImageIO.write(rgb, "jpg", file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return "<img src=\"" + file.getPath() + "\" width=\"" + rgb.getWidth() + "\" height=\"" + rgb.getHeight() + "\">\n";
	}
}

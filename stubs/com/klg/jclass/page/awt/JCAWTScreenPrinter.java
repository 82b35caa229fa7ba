/*
 * Stand-in for the JClass page layout library (com.klg.jclass.page), which no public registry serves.
 */
package com.klg.jclass.page.awt;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPrinter;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Shows a document's pages on the screen, in a previewer. */
public class JCAWTScreenPrinter extends JCPrinter {

	public JCAWTScreenPrinter() {
	}

	protected void printDocument(JCDocument document) {
		new JCAWTPreviewer("", null, document, this).setVisible(true);
	}

	/** The pages drawn at the screen's 72 dots per inch. */
	List<BufferedImage> pageImages(JCDocument document) {
		List<BufferedImage> images = new ArrayList<>();
		for (List<Consumer<Graphics2D>> page : pages(document)) {
			images.add(render(document, page, 72));
		}
		return images;
	}
}

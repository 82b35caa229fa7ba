/*
 * Stand-in for the JClass page layout library (com.klg.jclass.page), which no public registry serves.
 */
package com.klg.jclass.page.awt;

import com.klg.jclass.page.JCDocument;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** A window that shows a document's pages one under another, with a Close button. */
public class JCAWTPreviewer extends JDialog {

	public JCAWTPreviewer(String title, JFrame owner, JCDocument document, JCAWTScreenPrinter printer) {
		super(owner, title);
		JPanel pages = new JPanel();
		pages.setLayout(new BoxLayout(pages, BoxLayout.Y_AXIS));
		for (BufferedImage page : printer.pageImages(document)) {
			JLabel label = new JLabel(new ImageIcon(page));
			label.setBorder(BorderFactory.createLineBorder(java.awt.Color.gray));
			pages.add(label);
			pages.add(Box.createVerticalStrut(10));
		}
		JButton close = new JButton("Close");
		close.addActionListener(event -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(close);
		getContentPane().add(new JScrollPane(pages), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(new Dimension(700, 800));
	}
}

package com.ibm.tpc.ats;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for the PDF report: folders and files ending in ".pdf".
 */
public class ATSPDFFilter extends FileFilter
{
	public boolean accept(File f)
	{
		// Folders stay visible so the user can navigate; the extension test ignores case, so
		// "REPORT.PDF" matches.
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".pdf");
	}

	public String getDescription()
	{
		return "PDF files (*.pdf)";
	}
}

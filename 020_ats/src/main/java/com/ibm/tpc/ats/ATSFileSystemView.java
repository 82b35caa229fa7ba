/*
 * Provides a file-system view whose createNewFolder creates nothing and returns null.
 */
package com.ibm.tpc.ats;

import java.io.File;
import java.io.IOException;

import javax.swing.filechooser.FileSystemView;

public class ATSFileSystemView extends FileSystemView
{
	public File createNewFolder(File containingDir) throws IOException
	{
		return null;
	}

}

package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.LocalizableException;

import java.io.File;

/**
This class is used to scan a directory, Traversing the entire tree.
The scanner will open each subdirectory only as it processes the
directory. No directory will be held open for any length of time.<p>

To use this class, pass the directory to be scanned to the scan
routine. A DirectoryReader object will be passed to the FileHandler
interface for each entry.
 */

public class Scanner
{
  /**
  This method does the actual scanning.
  @param directory The directory to scan.
  @param handler The file handler.
  @exception LocalizableException May be thrown by the file handler.
   */
  public static void scan(String directory, FileHandler handler) throws LocalizableException
  {
	// Holds the path of the reader on top of the stack; pos marks where its entry names start.
	StringBuffer buf = new StringBuffer(directory);
	buf.append(File.separatorChar);
	int initialPos = buf.length(), pos = initialPos;
	DirectoryReader head = new DirectoryReader(directory, pos);
	DirectoryReader temp;

	while (head != null)
	{
	  while (head.next())
	  {
		buf.setLength(pos);
		buf.append(head.name);
		// Replaces the bare entry name with the path relative to the scanned root, e.g.
		// "sub/file.txt".
		head.name = buf.substring(initialPos);
		handler.handle(head);
		//
		// Descend into subdirectories by pushing a new reader.
		//
		if (head.isDirectory)
		{
		  buf.append(File.separatorChar);
		  pos = buf.length();
		  // The child reader is pushed onto a linked stack so only the current directory is being
		  // read at any time.
		  temp = new DirectoryReader(buf.toString(), pos);
		  temp.nextReader = head;
		  head = temp;
		}
	  }
	  //
	  // Pop the stack.
	  //
	  head = head.nextReader;
	  // Restores the parent's name position so the buffer is truncated back to the parent's path.
	  if (head != null)
		pos = head.position;
	}
  }
}

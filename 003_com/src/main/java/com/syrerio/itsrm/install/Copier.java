package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class implements a file handler that is used to copy files from one
 * directory to another. The class saves a list of successfully copied files so
 * the copying operation can be undone by deleting the files on its own list.
 */
public class Copier implements FileHandler {
	// enumeration of OVERWRITE_OPTIONS
	private static byte FIRST_DELETE = 1;
	private static byte FIRST_RENAME = 2;
   private String sourceDir;
   protected String destDir;
   private int lastMilestone;
   private long milestoneIncrement;
   private long bytesCopied;
   private FileRef undoHead;
   private int initialProgress;
	private byte options;
	private Date currentTime;
	private DateFormat dateFormat;
	// Divisor used when no phase progress is given.
	private final static int defaultPhaseProgress = 151821462;

	/**
	 * Accumulator is a utility class that acts as a file handler. It accumulates
    * the "physical size" the disk space used by each file as well as the
    * "logical size," the size of the data in the file.
	 */
	private static class Accumulator implements FileHandler {
		public long physicalSize;
		public long logicalSize;

		public void handle(DirectoryReader file) {
			physicalSize += file.physicalSize;
			logicalSize += file.length;
		}

	}

	// Compute the total disk space and content size of a directory

	public static long totalSpace(String directory, MutableLong logicalSize) throws GeneralException {
		Accumulator accumulator = new Accumulator();

		try {
			Scanner.scan(directory, accumulator);
		} catch (LocalizableException ex) {
			ex.print();
			throw new GeneralException();
		}

		logicalSize.value = accumulator.logicalSize;
		return accumulator.physicalSize;
	}

	// Concatenate a directory path and a file path

	private static String concat(String dir, String file) {
		return dir + File.separatorChar + file;
	}

	// Copy a directory to a new location.

	public static void copy(String sourceDir, String destDir, long logicalSize, int initialProgress, int phaseProgress, String description) throws GeneralException {
		copy(sourceDir, destDir, logicalSize, initialProgress, phaseProgress, description, false);
   }

   public static void copy(String sourceDir, String destDir, long logicalSize, int initialProgress, int phaseProgress, String description, boolean copyFirst) throws GeneralException {
		// Options apply only during maintenance: copyFirst keeps an existing file by giving the
		// new copy a time stamp, and on osType 2 existing files are deleted before the copy;
		// otherwise files are overwritten.
		byte options = 0;
		if (InstallData.maint) {
			if (copyFirst)
				options = FIRST_RENAME; // append time stamp
			else
				if (Install.osType == 2)
					options = FIRST_DELETE; // delete on Win. Overwrite on unix
		}

		Copier self = new Copier(sourceDir, destDir, logicalSize, initialProgress, phaseProgress, options);
		Object[] args = {description};
		String s = MessageLog.getMessageNoID("INS1017I", args);
		ProgressPanel.setLabel(s);

		try {
			Util.ensureDirectoryExists(destDir);
			Scanner.scan(sourceDir, self);
      }
      catch (LocalizableException e) {
			e.print();
			// A failed copy removes every file and directory copied so far, then reports through
			// GeneralException.
			self.undo();
			throw new GeneralException();
		}
   }

   // Delete a directory

   public static void delete(String destDir) {
      Copier self = new Deleter(destDir);

      try {
         Scanner.scan(destDir, self);
      }
      catch (LocalizableException e) {
			e.print();
      }
      finally {
         // undo deletes the directories this Deleter recorded, newest first, so inner directories
         // go before their parents; destDir itself is not on the list and is removed next.
         self.undo();		  //destDir is not deleted
			// remove the directory itself
			File file = new File(destDir);
			file.delete();
      }
   }

   /**
	 * FileRef is used to keep track of the files created, so if the copy
	 * operation has to be undone, FileRef can be used to delete all of the files
	 * that have already been copied.
	 */
	private static class FileRef {
      public FileRef next;
      public String path;
	}

	protected Copier(String pSourceDir, String pDestDir, long logicalSize, int pInitialProgress, int phaseProgress, byte pOptions) {
      sourceDir = pSourceDir;
		destDir = pDestDir;

		// Progress advances one step per milestoneIncrement bytes. For example, 10,000,000 bytes
		// over a phase of 100 gives one step per 100,000 bytes.
		if (phaseProgress > 0)
			milestoneIncrement = logicalSize / phaseProgress;
		else
			milestoneIncrement = logicalSize / defaultPhaseProgress;

      lastMilestone = 0;
      initialProgress = pInitialProgress;
		options = pOptions;
      undoHead = null;
		// One time stamp is taken for the whole copy, so every renamed file in a run gets the same
		// suffix, for example "_20240101_120000".
		if (options == FIRST_RENAME) {
			currentTime = new Date();
			dateFormat = new SimpleDateFormat("_yyyyMMdd_HHmmss");
		}
	}

	protected void addToUndoList(DirectoryReader file) {
		FileRef element = new FileRef();
		element.path = file.name;
		element.next = undoHead;
		undoHead = element;
	}

	private void addToUndoList(String path) {
		FileRef element = new FileRef();
		element.path = path;
		element.next = undoHead;
		undoHead = element;
	}

   // This method is called by Scanner for each file.

	public void handle(DirectoryReader file) throws LocalizableException {
		// dest = destination path/filename
		String dest = concat(destDir, file.name);
		String undoName = file.name;
      if (file.isDirectory) {
			Util.ensureDirectoryExists(dest);
			addToUndoList(file);
         return;
      }

		// delete the file on the destination directory (i.e. maint option)
		// if Windows
		if (options == FIRST_DELETE) {
			File f = new File(dest);
			f.delete();
		}
		else if (options == FIRST_RENAME) {
			// rename the file (i.e. add time stamp) if it to be copied already
			// exist
			File f = new File(dest);
			// When the target exists, the new copy gets a time-stamped name and the existing file
			// stays untouched.
			if (f.exists()) {
				dest += dateFormat.format(currentTime);
				undoName += dateFormat.format(currentTime);
			}
	}

		String source = concat(sourceDir, file.name);

		Object[] someArgs = {file.name, new Long(file.length)};
		MessageLog.logMessage("INS1018I", someArgs);
      
      InputStream in = null;
      OutputStream out = null;
		boolean isAsymLink = false;
		boolean throwException = false;

		// open the input and output files
		try {
			in = new FileInputStream(source);
			out = new FileOutputStream(dest);
		}

		// handles the symbolic links and input file failure
		catch (IOException e) {
			String msgID = null;
			// If the source cannot be opened on osType 3 it is treated as a symbolic link and
			// skipped, with no error raised.
			if (in == null) {
				if (Install.osType == 3)
					isAsymLink = handleSymLinks(dest);
					else {
					msgID = "INS1021E";
					throwException = true;
					}
			}
			else {
				msgID = "INS1016E";
				throwException = true;
				try {
					in.close();
				}
				catch(IOException ex) {}
			}

         if (throwException) {
            Object[] args = {e.getMessage()};
            throw new LocalizableException(msgID, args);
         }
      }

      // The file goes on the undo list before any bytes are written, so a copy that fails halfway
      // is still deleted by undo.
      addToUndoList(undoName);

		// copy the file from source to dest.

		// Allocate a 4K buffer to store file content
		boolean reading = true;
		boolean triedClose = false;
      byte[] buf = new byte[4096];

		try {
			int bytesRead;

			// if it's a symbolic link, don't do anything
			while (!isAsymLink) {

				// Read 4K from input file
				if ((bytesRead = in.read(buf)) <= 0)
					break;
				// The reading flag tells the error handler whether the failure came from the
				// source (INS1023E) or the destination (INS1022E).
				reading = false;

				// Write the 4K to output file
				out.write(buf, 0, bytesRead);
				reading = true;

				bytesCopied += bytesRead;
				// a zero increment means the total size is smaller than the phase
				int newMilestone = milestoneIncrement > 0 ? (int) (bytesCopied / milestoneIncrement) : lastMilestone;
				if (newMilestone > lastMilestone) {
					lastMilestone = newMilestone;
					ProgressPanel.setValue(initialProgress + lastMilestone);
				}
         }

         // change the permission file after it's copied
         // skip this step for non-UNIX system and symbolic links
			// flush the buffers
			reading = false;
			triedClose = true;
			if (out != null)
				out.close();
			// Copied files are given mode 0755 on non-Windows systems, but symbolic links are left
			// alone.
			if (!isAsymLink && !Install.isWindows)
				Util.setFilePermissions(dest, 0755);
		}
		catch (IOException e) {
			if (!triedClose)
				try {
					out.close();
				}
				catch (IOException ex) {}

			String msgID;
			String whichFile;

			if (reading) {
				msgID = "INS1023E";
				whichFile = source;
			}
			else {
				msgID = "INS1022E";
				whichFile = dest;
			}
			Object[] args = {whichFile, e.getMessage()};
			throw new LocalizableException(msgID, args);
		}
      finally {
         try {
            if (in != null) {
					in.close();
            }
         }
         catch (IOException e) {
         }
      }

	}

	// Undo the copy operation by deleting the files that were copied
	// sequentially.

	protected void undo() {
		while (undoHead != null) {
			String name = concat(destDir, undoHead.path);
			MessageLog.logMessage("INS1019I", name);
			File file = new File(name);
			file.delete();
			undoHead = undoHead.next;
		}
	}

	private static class Deleter extends Copier {
		public Deleter(String pDestDir) {
			// A phase of 1 and a size of 0 give a zero milestone increment, so deleting never
			// moves the progress bar.
			super(null, pDestDir, 0, 0, 1, (byte) 0);
		}

		public void handle(DirectoryReader file) {
			// Only directories go on the undo list, because they can be removed only after the
			// files inside them are deleted.
			if (file.isDirectory) {
				addToUndoList(file);
         }
         else {
				String name = concat(destDir, file.name);
				MessageLog.logMessage("INS1019I", name);
				File target = new File(name);
            target.delete();
         }
		}

	}

	private static boolean handleSymLinks(String link) {
		// do nothing
		return true;
	}

}

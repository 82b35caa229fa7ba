package com.ibm.tpc.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class PropertyFileUpdateTool
{
	private static final String lineSeparator =
		System.getProperty("line.separator");

	/**
	 * default constructor
	 */
	public PropertyFileUpdateTool()
	{
		super();
	}

	/**
	 * Sets the property with the key replaceKey to replaceValue in the property file propertyFile.
	 * 
	 * @param propertyFile
	 * @param replaceKey
	 * @param replaceValue
	 * @throws IOException
	 * @throws MissingRequiredFileException
	 */
	public void updateProperty(File propertyFile, String replaceKey,
			String replaceValue) throws IOException,
			MissingRequiredFileException {
		File tempFile = null;
		FileWriter tempFileWriter = null;
		BufferedReader origFileReader = null;
		//get a temporary file and writer
		tempFile = File.createTempFile(propertyFile.getName(), "tmp",
				propertyFile.getParentFile());
		tempFileWriter = new FileWriter(tempFile);
		origFileReader = new BufferedReader(new FileReader(propertyFile));
		try {
			//read in the original file
			String origLine = origFileReader.readLine();
			while (origLine != null) {
				// Every line whose key matches is replaced, so duplicates all get the new value; a
				// key that is absent is not added.
				if (keyMatch(origLine, replaceKey)) {
					StringBuffer sb = new StringBuffer();
					sb.append(replaceKey);
					// The rewritten line uses " = " and the given key's case, not the original
					// spacing or case.
					sb.append(" = ");
					sb.append(replaceValue);
					sb.append(lineSeparator);
					tempFileWriter.write(sb.toString());
				} else {
					StringBuffer sb = new StringBuffer();
					sb.append(origLine);
					sb.append(lineSeparator);
					tempFileWriter.write(sb.toString());
				}
				origLine = origFileReader.readLine();
			}
		} finally {
			//unreferenced streams will be garbage collected, but just
			//to make sure the resources are cleaned up so that they can
			//be reloaded we will explicitly close them.
			if (origFileReader != null) {
				try {
					origFileReader.close();
				} catch (Exception e) {
				}
			}
			if (tempFileWriter != null) {
				try {
					tempFileWriter.flush();
					tempFileWriter.close();
				} catch (IOException e) {
					throw e;
				}
			}
		}
		
		File origParent = propertyFile.getParentFile();
		String origName = propertyFile.getName();
		String backupFileName = origName + ".bak";
		File backupFile = new File(origParent, backupFileName);
		
		//delete the backup file if it already exists
		if (backupFile.exists()) {
			if (!backupFile.delete()) {
				throw new IOException(
						"Backup file already exists and couldn't be deleted.");
			}
		}

		// Order matters: the original is moved to .bak before the temp file takes its name, so one
		// copy always exists.
		if (propertyFile.renameTo(backupFile)) {
			//rename the temp file
			if (!tempFile.renameTo(new File(origParent, origName))){
				//if we can't rename the temp file to the original file name
				//rename the backup back to the original file name and throw an exception.
				File backupFile2restore = new File(origParent, backupFileName);
				// If both renames fail, neither the original name nor the temp file is restored;
				// the exception reports both paths.
				if (!backupFile2restore.renameTo(new File(origParent, origName))){
					String[] argsTmp = {propertyFile.getAbsolutePath(), backupFile.getAbsolutePath()};
					throw new MissingRequiredFileException("BPCUI0404E", argsTmp);
				}
				tempFile.delete();
				throw new IOException("Failed to replace the file "
						+ propertyFile.getAbsolutePath() + ".");
			}
		} else {
			throw new IOException("Failed to make a backup of the file "
					+ propertyFile.getAbsolutePath() + ".");
		}
	}

	/**
	 * Determine if the key on the passed in line matches the key passed in.
	 * 
	 * @param line
	 *            the line which can be simplified as "key = value"
	 * @param key
	 *            the key to match again
	 * @return true if the key's match, false otherwise.
	 */
	private boolean keyMatch(String line, String key) {
		boolean keyMatchResult = false;
		//trim leading and trailing whitespaces.
		line = line.trim();

		int equalsPosition = line.indexOf('=');
		// A line starting with '=' or without one never matches, so comments and blank lines are
		// copied unchanged.
		if (equalsPosition > 0) {
			String currKey = line.substring(0, equalsPosition).trim();
			// Key comparison ignores case.
			if (currKey.equalsIgnoreCase(key)) {
				keyMatchResult = true;
			}
		}
		return keyMatchResult;
	}

}

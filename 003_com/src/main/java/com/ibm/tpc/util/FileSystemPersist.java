package com.ibm.tpc.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable objects in files, one file per identifier in a folder, so that a process can
 * take them up again at its next start.
 */
public class FileSystemPersist {

	/**
	 * Writes the object to the file of the identifier in the folder, replacing an older one.
	 *
	 * @param createDirectory whether a missing folder is made
	 * @return whether the object was written
	 */
	public static boolean saveObject(String directory, String identifier, Object object, boolean createDirectory) {
		File dir = new File(directory);
		if (createDirectory) {
			// The result of mkdirs is not checked; a folder that could not be made shows up as a
			// failed write.
			dir.mkdirs();
		}
		// Opening the stream truncates an older file at once, so a failed write can leave it empty
		// or partial.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, identifier)))) {
			out.writeObject(object);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Reads the object of the identifier and removes its file, so that it is taken up once.
	 *
	 * @return the object, or null when none was kept
	 */
	public static Object loadObject(String directory, String identifier) throws IOException, ClassNotFoundException {
		File file = new File(directory, identifier);
		// A missing file, or a folder of that name, gives null and throws nothing.
		if (!file.isFile()) {
			return null;
		}
		Object object;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			object = in.readObject();
		}
		// The file is deleted only after a successful read; a failed read throws and leaves the
		// file for the next try.
		file.delete();
		return object;
	}
}

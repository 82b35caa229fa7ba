/*
 * Reads the binary log file named by the first argument, loading records one after another until
 * the stream ends. It then prints them as readable text, using the header records to look up class
 * names.
 */
package com.ibm.storage.ess.logging;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

public class BinaryFileLogReader {
  public static void main(String [] args) {
    
    // Read in the file
    DataInputStream streamToRead = null;
    Vector vectorOfEntries = new Vector();
    try {
      // A missing argument or a file that cannot be opened is caught here, and the program exits
      // with status 1.
      streamToRead = new DataInputStream(new FileInputStream(args[0]));
    } catch (Exception e) {
      e.printStackTrace();
      System.out.println("Could not read file");
      System.exit(1);
    }
    
    // Load the entries
    try {
      // The loop ends only through an exception: EOFException means a normal end of file, and any
      // other IOException exits with status 1.
      while (true) {
        BinaryFormattedLogEntry entry = new BinaryFormattedLogEntry();
        entry.readEntry(streamToRead);
        vectorOfEntries.add(entry);
      }
    } catch (EOFException e) {
      // Do nothing, just stop looping, we reached the end
    } catch (IOException f) {
      System.out.println("Failure reading file");
      System.exit(1);
    }
    // Output the file 
    if (vectorOfEntries.size() > 0) {
      System.out.print(BinaryFormattedLogEntry.translate(
        (BinaryFormattedLogEntry [])vectorOfEntries.toArray(new BinaryFormattedLogEntry[vectorOfEntries.size()])));  
    } else {
      System.out.println("No log entries");
    }
  }
}

package com.ibm.storage.ess.logging;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* Different version of format, tells you what classes are used in the logging
* at the head and then indexes each line, instead of being formatted for human
* reading.
*/
public class BinaryFormattedLogEntry extends FormattedLogEntry {

  // Used internally
  private boolean headerEntry = false;
  
  // Used for every entry, the message may be null
  private int level;
  private long timestamp;
  private String message;
    
  // Used for normal type entries
  private int classType;
  
  // Used for header
  private static final Vector classes = new Vector();

  /**
   * Empty entry whose fields are filled in by readEntry.
   */
  BinaryFormattedLogEntry() {
    
  }
  
  /**
   * Any level sharing the DUMP bit makes a header entry listing every class recorded so far. Any
   * other level makes a normal entry.
   */
  BinaryFormattedLogEntry(LogEntry entry) {
    if (entry.getLevel().contains(Level.LEVEL_DUMP)) {
      setHeader();
    } else {
      this.level = entry.getLevel().intValue();
      this.timestamp = entry.getTimeStamp();
      // create the message
      StringBuffer buffer = new StringBuffer();
      buffer.append(entry.getMethodName());
      buffer.append(": \"");
      buffer.append(entry.getMessage());
      buffer.append("\" ");
  
      Object [] data = entry.getData();
      if (data != null) {
        buffer.append("\n");
        for (int i = 0; i < data.length; i++) {
          buffer.append(data[i]);
          buffer.append(" ");
        }
      }
      
      message = buffer.toString();
      try {  // Try to get the class, will be useful in mapping names for readable output
        // classType holds the Class hash code, which the header maps back to a name. A class that
        // cannot be loaded gets 0.
        Class c = Class.forName(entry.getClassName());
        classType = c.hashCode();
        // The shared list gets one element per distinct class, so each class appears once in the
        // header.
        synchronized (classes) {
          if (!classes.contains(c)) {
            classes.add(c);
          }
        }
      } catch (Exception e) {
        classType = 0;
      }
    }
  }
  
  BinaryFormattedLogEntry(ThrowableLogEntry entry) {
    this.level = entry.getLevel().intValue();
    this.timestamp = entry.getTimeStamp();
    classType = 0;
    message = getStackTrace(entry.getThrowable());
  }
  
  /**
   * Record layout: boolean header flag, int level, long timestamp, int classType, int char count,
   * then that many two-byte chars. That is 21 + 2n bytes, so "ab" takes 25. A null message is
   * written as count 0 and reads back as "".
   */
  public void writeEntry(OutputStream streamToWriteTo) throws IOException {
    DataOutputStream dataOut = new DataOutputStream(streamToWriteTo);
    dataOut.writeBoolean(headerEntry);
    dataOut.writeInt(level);
    dataOut.writeLong(timestamp);
    dataOut.writeInt(classType);
    if (message != null) {
      dataOut.writeInt(message.length());
      dataOut.writeChars(message);
    } else {
      dataOut.writeInt(0);
    }
  }

  /**
   * The stream must be a DataInputStream, or the cast throws ClassCastException. Fields are read
   * in exactly the order writeEntry writes them.
   */
  public void readEntry(InputStream streamToReadFrom) throws IOException {
    // initialize and fill in the data
    DataInputStream dataIn = (DataInputStream)streamToReadFrom;
    this.headerEntry = dataIn.readBoolean();
    this.level = dataIn.readInt();
    this.timestamp = dataIn.readLong();
    this.classType = dataIn.readInt();
    // A negative count throws NegativeArraySizeException. A record cut short throws EOFException
    // partway through.
    int size = dataIn.readInt();
    char [] holder = new char[size];
    for (int i = 0; i < size; i++) {
      holder[i] = dataIn.readChar();
    }
    message = new String(holder);
  }
  
  /**
   * The header message is space-separated "hash name" pairs, e.g. "12345 a.B 678 c.D ", which
   * translate splits back into a map.
   */
  private void setHeader() {
    StringBuffer buffer = new StringBuffer();
    Enumeration enumeration = classes.elements();
    Class c = null;
    while (enumeration.hasMoreElements()) {
      c = (Class)enumeration.nextElement();
      buffer.append(c.hashCode());
      buffer.append(" ");
      buffer.append(c.getName());
      buffer.append(" ");
    }
    this.level = Level.DUMP;
    this.headerEntry = true;
    this.classType = 0;
    this.message = buffer.toString();
    this.timestamp = System.currentTimeMillis();
  }
  
  public static StringBuffer translate(BinaryFormattedLogEntry [] entries) {
    // Extract the classes, make a mapping
    Hashtable classes = new Hashtable();
    // All headers are read before any entry is printed, so a header anywhere in the array names
    // classes for every entry. A later header overwrites an earlier mapping for the same hash.
    for (int i = 0; i < entries.length; i++) {
      if (entries[i].headerEntry) {
        StringTokenizer tokenizer = new StringTokenizer(entries[i].message);
        try {
          while (tokenizer.hasMoreTokens()) {
            // Tokens are taken in pairs. An odd count throws NoSuchElementException, which is
            // caught below, and the pairs already read are kept.
            classes.put(tokenizer.nextToken(), tokenizer.nextToken());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    
    // Print the entries
    StringBuffer holder = new StringBuffer();
    for (int i = 0; i < entries.length; i++) {
      if (!entries[i].headerEntry) {
        holder.append(new Level(entries[i].level));
        holder.append(" ");
        holder.append(new Date(entries[i].timestamp));
        holder.append(" ");
        // Map keys are strings, so classType is turned into its decimal text to match the header
        // tokens.
        holder.append(classes.get(Integer.toString(entries[i].classType)));
        holder.append("\n");
        holder.append(entries[i].message);
        holder.append("\n");
      }
    }
    return holder;
  }
  
}

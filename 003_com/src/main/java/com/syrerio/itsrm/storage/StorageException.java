package com.syrerio.itsrm.storage;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Iterator;

/**
 * Class for exceptions that occur during storage-related activity.
 * The methods in the package generally throw <code>StorageException</code>
 * when they encounter an error. The <code>StorageException</code> contains
 * the following information: the message identifier and insert values
 * for a message describing the problem, an operating system error message,
 * and a nested exception. Any of these fields may be <code>null</code>
 * when the <code>StorageException</code> is created.
 * <p>
 * This class assumes that identical messages exist in all of the locales
 * that will be supported through the use of message identifiers.
 * <p>
 * A static variable defines a default message formatter to be used by the
 * <code>getMessage</code> methods. This formatter must be set before
 * <code>getMessage</code> is called.
 * <p>
 * <code>StorageException</code> instances may be chained like SQL exceptions.
 * Use the <code>addException</code> method to add a nested exception
 * to an existing exception. There are two methods
 * for iterating over the nested exceptions. The first is implemented by an
 * inner class. Use the <code>getIterator</code> method to retrieve an
 * instance of this iterator. The second uses local fields. Use
 * the public <code>nextException</code>
 * field to access the next exception
 * in the chain.
 *
 */
public class StorageException extends Exception implements Serializable {

   /**
    * Default serial version ID.
    */
    static final long serialVersionUID = 1090083897006496166L;

   /**
    * Message identifier.
    */
   public String messageID;

   /**
    * Insert values for the message, may be <code>null</code>.
    */
   public Object[] args;

   /**
    * Operating system error message, may be <code>null</code>.
    */
   public String systemError;

   /**
    * Nested exception, may be <code>null</code>.
    */
   public Exception exception;

   /**
    * Nested storage exception, may be <code>null</code>.
    */
   public StorageException nextException;

   /**
    * Message formatter for getMessage.
    */
   private static MessageFormatter defaultFormatter;

   /**
    * Constructs a <code>StorageException</code> with the <code>messageID</code>
    * and <code>args</code> fields set.
    *
    * @param messageID  the message identifier
    * @param args       the message inserts
    */
   public StorageException(String messageID, Object[] args) {
      // Delegates with a null system error and nested exception, so only the message identifier
      // and inserts are set.
      this(messageID, args, null, null);
   }

   /**
    * Constructs a <code>StorageException</code> with the
    * {@code messageID}, {@code args},
    * and {@code systemError} fields set.
    *
    * @param messageID       the message identifier
    * @param args            the message inserts
    * @param systemError     the operating system error
    */
   public StorageException(String messageID, Object[] args, String systemError) {
      this(messageID, args, systemError, null);
   }

   /**
    * Constructs a <code>StorageException</code> with all fields set.
    *
    * @param messageID       the message identifier
    * @param args            the message inserts
    * @param systemError     the operating system error
    * @param exception       the nested exception
    */
   public StorageException(
         String messageID,
         Object[] args,
         String systemError,
         Exception exception) {

      // The fields are stored as given, without copying or checking; any of them may be null, and
      // the args array is shared with the caller.
      this.messageID = messageID;
      this.args = args;
      this.systemError = systemError;
      this.exception = exception;
   }

   /**
    * Returns the message identifier.
    *
    * @return the identifier for the message associated with the exception,
    * or <code>null</code> (if there is none)
    */
   public String getMessageID() {
      return messageID;
   }

   /**
    * Returns the argument array for the message.
    *
    * @return the array of inserts for the storage exception message;
    * may be <code>null</code>
    */
   public Object[] getArgs() {
      return args;
   }

   /**
    * Returns a system error message.
    *
    * @return the system error message, or <code>null</code>
    */
   public String getSystemError() {
      return systemError;
   }

   /**
    * Adds a <code>StorageException</code> object
    * to the end of the chain exceptions.
    *
    * @param exception  the new exception that will be added to the end
    * of the <code>StorageException</code> chain
    */
   public void addException(StorageException exception) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(StorageException.class.getName(),
            "addException", "exception");
      }

      // Walks from this exception to the last one in the chain. The cost grows with the chain
      // length, and a chain that loops back on itself would never end here.
      StorageException tail = this;

      while (tail.nextException != null) {
         tail = tail.nextException;
      }

      // Appending a chain links all of its members at once. Passing null leaves the chain
      // unchanged.
      tail.nextException = exception;

      if (TraceLogger.enableTrace) {
         TraceLogger.exit(StorageException.class.getName(), "addException");
      }
   }

   /**
    * Sets the default message formatter.
    *
    * @param  formatter the message formatter
    */
   public static void setDefaultFormatter(MessageFormatter formatter) {
      // This is static, so it affects every StorageException in the process. Until it is set, the
      // no-argument getMessage throws.
      defaultFormatter = formatter;
   }

   /**
    * Transforms this exception chain into a single string, using
    * the specified <code>MessageFormatter</code> to format the
    * errors.
    */
   public String getMessage(MessageFormatter formatter) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(StorageException.class.getName(),
            "getMessage", "formatter");
      }

      // The writer pair is created lazily on the first nested exception and then reused, so a
      // chain with no nested exceptions allocates none.
      PrintWriter exceptionWriter = null;
      CharArrayWriter arrayWriter = null;   // the first time
      StringBuffer buffer = new StringBuffer();

      // Each link contributes its formatted message plus a newline, then an optional system error
      // line, then an optional stack trace. The formatter is called even when messageID is null.
      for (StorageException e = this; e != null; e = e.nextException) {
         buffer.append(formatter.format(e.messageID, e.args));
         buffer.append('\n');

         if (e.systemError != null) {
            buffer.append(formatter.formatSystemError(e.systemError));
            buffer.append('\n');
         }

         if (e.exception != null) {
            if (exceptionWriter != null) {
                                               // use again
               arrayWriter.reset();
            } else {                           // the first time
               arrayWriter = new CharArrayWriter();
               exceptionWriter = new PrintWriter(arrayWriter, true);
            }

            // The PrintWriter is created with autoflush on, and printStackTrace prints through
            // println, so the trace is already in arrayWriter when it is copied.
            e.exception.printStackTrace(exceptionWriter);
            buffer.append(arrayWriter.toCharArray());
         }
      }

                                               // remove last \n
      buffer.setLength(buffer.length() - 1);

      // This removes one trailing character: the final newline when the last link has no nested
      // exception, otherwise the last character of that stack trace. The buffer is never empty at
      // this point, because every link appends at least a newline.
      String traceResult = buffer.toString();

      if (TraceLogger.enableTrace) {
         TraceLogger.exit(StorageException.class.getName(),
            "getMessage", traceResult);
      }

      return traceResult;
   }

   /**
    * Returns an {@link java.util.Iterator} object for this
    * <code>StorageException</code> chain.
    *
    * @return a <code>java.util.Iterator</code> object to facilitate
    *    the iteration over all the <code>StorageException</code> objects
    *    in the chain
    */
   public Iterator getIterator() {
      return new ExceptionIterator(this);
   }

   /**
    * Transforms the exception chain into a single string (using
    * the default message formatter set with the {@link
    * #setDefaultFormatter setDefaultFormatter} method).
    *
    * @return the error messages associated with this exception chain
    */
   public String getMessage() {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(StorageException.class.getName(),
            "getMessage", "");
      }

      String traceResult;

      // Without a default formatter this throws a RuntimeException instead of returning null. Code
      // such as Throwable.toString callers that expect getMessage to succeed will fail until
      // setDefaultFormatter has been called.
      if (defaultFormatter != null) {
         traceResult = getMessage(defaultFormatter);

         if (TraceLogger.enableTrace) {
            TraceLogger.exit(StorageException.class.getName(),
               "getMessage", traceResult);
         }
         return traceResult;
      } else {
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(StorageException.class.getName(),
               "getMessage");
         }

         throw new RuntimeException(
            "Illegal call to StorageException.getMessage()");
      }
   }

   /**
    * Used for the iterator over StorageExceptions.
    */
   private class ExceptionIterator implements Iterator {
      /**
       * Holds the exception that the next call to next() will return; null means the iteration is
       * finished.
       */
      private StorageException next;

      ExceptionIterator(StorageException head) {
         next = head;
      }

      public boolean hasNext() {
         return (next != null);
      }

      public Object next() {
         if (TraceLogger.enableTrace) {
            TraceLogger.entry(ExceptionIterator.class.getName(),
               "next", "");
         }

         // Unlike the Iterator contract, calling this after hasNext() returns false gives a
         // NullPointerException rather than NoSuchElementException.
         StorageException result = next;
         next = next.nextException;

         if (TraceLogger.enableTrace) {
            TraceLogger.exit(ExceptionIterator.class.getName(),
               "next", result);
         }
         return result;
      }

      public void remove() {
         throw new UnsupportedOperationException();
      }
   }

   /**
    * This method returns a string representation of this exception.
    * The method returns the exception message identifier,
    * preceded by the exception classname (and a colon), if the
    * exception message identifier isn't null.
    * For example:
    * <p><code>
    * com.syrerio.itsrm.storage.StorageException: CTGTRA345I
    * </code><p>
    * If the message identifier is null, the message identifier is omitted.
    *
    * @return           the class name followed by the message identifier,
    * or only the class name if <code>messageID</code> is null */
   public String toString() {

      if (TraceLogger.enableTrace) TraceLogger.entry(StorageException.class.getName(), "toString", "");

      String traceResult;

      // Uses the runtime class, so subclasses report their own name. Example: a messageID of
      // CTGTRA345I gives "com.syrerio.itsrm.storage.StorageException: CTGTRA345I".
      String s = getClass().getName();
      if (messageID != null) {
         traceResult = (s+": "+messageID);
      } else {
         traceResult = s;
      }

      if (TraceLogger.enableTrace) TraceLogger.exit(StorageException.class.getName(), "toString", traceResult);
      return traceResult;
   }
}

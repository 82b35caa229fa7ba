package com.ibm.srm.dc.common.exception;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * Base class for PDC exceptions, with support for serializing an exception
 * to text and populating an exception from that text.
 */
public class PdcException extends Exception {
    /**
     * The serialized text written by transformInstance carries no field values of this class, so
     * errorCode is never restored by populateInstance.
     */
    static final long serialVersionUID = 7498923658429801257L;
    
    static final String TSPC = " - TSPC ";
    static final String PDCEXCEPTION_MESSAGE = "Message";
    static final String PDCEXCEPTION_STACKTRACE = "StackTrace";
    static final String PDCEXCEPTION_CAUSE = "Cause";

    private int errorCode;

    /**
     * Constructs a new exception.
     */
    public PdcException() {
    }

    /**
     * Constructs a new exception with the specified errorcode
     * @param errorCode
     */
    public PdcException(int errorCode) {
        setErrorCode(errorCode);
    }

    /**
     * Constructs a new exception with the specified detail message
     * 
     * @param message Exception message
     */
    public PdcException(String message) {
        super(message);
    }

    /**
     * Constructs a new exception with the specified detail message and errorcode
     * 
     * @param message Exception message
     * @param errorCode error code
     */
    public PdcException(String message, int errorCode) {
        super(message);
        setErrorCode(errorCode);
    }

    /**
     * Constructs a new exception with the specified detail message and 
     * parent throwable.
     * 
     * @param message Detail message
     * @param parent Parent throwable
     */
    public PdcException(String message, Throwable parent) {
        super(message, parent);
    }

    /**
     * Populates this exception based on information parsed from the input string.
     * 
     * @param text Serialized exception information, as would be produced from
     *      transformInstance.
     * @throws IllegalArgumentException if a parsing problem occurs.
     * @return This object.
     */
    public PdcException populateInstance (String text)
            throws IllegalArgumentException
    {
        // Lines are split on '\n' only. A '\r' left over from a "\r\n" separator is removed later
        // by the trim() applied to each line.
        String[] lines = text.split("\\n");
        // One-element array used as an out parameter, so that parseHeader can return both the
        // header index and the version string.
        String[] tmp = new String[1];
        int currLine = parseHeader(lines, tmp);
        String version = tmp[0];
        populateInstance(this, lines, currLine, version);
        return this;
    }
    
    /**
     * Populates the specified Throwable instance with information parsed from
     * the given input strings.
     * 
     * @param th Throwable to be populated.
     * @param lines Input strings to be parsed.
     * @param currLine Line index preceding the first line to be processed.
     * @param version PDC version string found in the header.
     * @throws IllegalArgumentException if an error occurs during parsing.
     * @return The line number (index) this method stopped processing at.
     */
    protected int populateInstance (Throwable th, String[] lines, int currLine, String version)
            throws IllegalArgumentException
    {
        Throwable cause = null;
        ArrayList stackTrace = null;
        String tokens[] = null;
        int j, k;
        
        // currLine arrives pointing at the last line already consumed (the header or a "Cause=...
        // (" line), so parsing starts one past it.
        currLine++; //point to the next string to process

        for ( ; currLine < lines.length; currLine++)
        {
            // Lines are trimmed in place, so the tab indentation of nested causes does not matter.
            // Later passes over the same array also see trimmed text.
            lines[currLine] = lines[currLine].trim();
            if (lines[currLine].length() == 0) continue;

            // Splitting on whitespace and '=' turns "StackTrace=java.lang.StackTraceElement ["
            // into the tokens StackTrace, java.lang.StackTraceElement and "[". The loop below
            // moves the non-empty tokens to the front.
            tokens = lines[currLine].split("[\\s=]");
            
            for (j = 0, k = 0; j < tokens.length; j++)
            {
                if (tokens[j].length() > 0)
                    tokens[k++] = tokens[j].trim();
            }

                // reached the end of this throwable - return
            if (tokens[0].equals(")"))
                break;
            
            // Message lines are skipped here. The top-level message is handled by the caller, and
            // a cause's message is read before the cause object is created.
            if (tokens[0].equals(PDCEXCEPTION_MESSAGE))
            {
                    //message is read by the caller or by the cause handling below
            }
            else if (tokens[0].equals(PDCEXCEPTION_STACKTRACE))
            {
                // A later StackTrace line replaces the elements collected so far rather than
                // adding to them.
                stackTrace = new ArrayList();

                if (tokens.length < 3 || !tokens[1].equals(StackTraceElement.class.getName()) || !tokens[2].equals("["))
                {
                    throw new IllegalArgumentException("Unrecognized input "
                            + "string format.  Expected \""+PDCEXCEPTION_STACKTRACE+"=" + StackTraceElement.class.getName()
                            + " [\", received \"" + lines[currLine] + "\"");
                }

                    //loop through all StackTraceElement strings
                for (currLine++; currLine < lines.length; currLine++)
                {
                    lines[currLine] = lines[currLine].trim();
                    if (lines[currLine].length() == 0) continue;
                    
                    // Each element line is "class,method,file,line", for example
                    // "com.x.Foo,run,Foo.java,42". An unknown file is written as the text "null",
                    // and that text is kept as the file name.
                    tokens = lines[currLine].split(",");

                    for (j = 0, k = 0; j < tokens.length; j++)
                    {
                        if (tokens[j].length() > 0)
                            tokens[k++] = tokens[j].trim();
                    }

                        // reached the end of the stack trace - break out
                    if (tokens[0].equals("]"))
                    {
                        break;
                    }

                    int traceline;
                    try
                    {
                        // A line with fewer than four fields, or with a non-numeric fourth field,
                        // is reported as IllegalArgumentException with the array index of the
                        // line.
                        traceline = Integer.parseInt(tokens[3]);
                    }
                    catch (Exception exc)
                    {
                        throw new IllegalArgumentException(
                                "Invalid StackTraceElement format: " + currLine);
                    }

                    stackTrace.add(new StackTraceElement(tokens[0], tokens[1], tokens[2], traceline));
                }
            }
            else if (tokens[0].equals(PDCEXCEPTION_CAUSE))
            {
                String clsname = null;
                Class cls = null;
                Constructor con = null;
                String msg = null;
                
                // The class name is taken only when the line ends in "(". Otherwise clsname stays
                // null, the lookup below fails, and the cause becomes the replacement Exception.
                if (tokens.length >= 3 && tokens[2].equals("("))
                {
                    clsname = tokens[1];
                }
                
                    //exception message from next line, if present
                for (currLine++; currLine < lines.length; currLine++)
                {
                    lines[currLine] = lines[currLine].trim();
                    if (lines[currLine].length() > 0)
                        break;
                }
                
                // The message is everything after the first '=', so it may itself contain spaces
                // and '='. If there is no Message line, stepping back one line lets the recursive
                // call, which increments first, see this line again.
                tokens = lines[currLine].split("[\\s=]");                
                if (tokens[0].equals(PDCEXCEPTION_MESSAGE))
                    msg = lines[currLine].substring(lines[currLine].indexOf('=')+1);
                else
                    currLine--; //reparse if didn't find the standard message format
                
                // An absent message becomes empty, which is the only case where the no-arg
                // constructor fallback below is allowed.
                if (msg == null) msg = "";

                try
                {
                    // The cause keeps its original type only if that class can be loaded here and
                    // has a public (String) or no-arg constructor.
                    cls = Class.forName(clsname);

                    try //try to create an instance using the string constructor
                    {
                        con = cls.getConstructor(new Class[]{String.class});
                        cause = (Throwable)con.newInstance(new Object[]{msg});
                        // The recursive call consumes lines up to the matching ")" and returns its
                        // index, so this loop resumes after the cause block.
                        currLine = populateInstance(cause, lines, currLine, version);
                    }
                    catch (Exception exc) //if no string constructor, try default
                    {
                        if (msg.length() > 0) throw exc;  //the message would be lost with the default constructor

                        con = cls.getConstructor();
                        cause = (Throwable)con.newInstance();
                        currLine = populateInstance(cause, lines, currLine, version);
                    }
                }
                catch (Exception exc)
                {
                    // The fallback keeps the class name and message in the text of a plain
                    // Exception. The rest of the block is still parsed into it.
                    cause = new Exception("Replacement for " + clsname + ": " + msg);
                    currLine = populateInstance(cause, lines, currLine, version);
                }
            }
        }

            //if found cause or stack trace, update the target Throwable
        if (cause != null) th.initCause(cause);
        if (stackTrace != null)
            th.setStackTrace((StackTraceElement[])stackTrace.
                    toArray(new StackTraceElement[stackTrace.size()]));
        
        // This is the index of the closing ")" line, or lines.length if the input ran out first.
        return currLine;
    }
    
    /**
     * Parses and checks the header in the given list of strings.  If the
     * header is recognized, it discovers the PDC version that was used
     * to serialize the exception.
     * 
     * @param lines Input strings to be parsed.
     * @param verRet If provided, will be set with the version string found
     *      in the header.
     * @throws IllegalArgumentException if a parsing problem occurs.
     * @return Index of the header line
     */
    protected int parseHeader (String[] lines, String[] verRet)
            throws IllegalArgumentException
    {
        // The header must be the first non-empty line and must start with the runtime class name
        // of this object. Text can therefore only be parsed by an instance of the class that wrote
        // it.
        int currLine;

            // find the first non-empty line -- should be header
        for (currLine = 0; currLine < lines.length; currLine++)
        {
            if (lines[currLine] != null && lines[currLine].trim().length() > 0)
                break;
        }
        
        String delim = this.getClass().getName() + TSPC;
        
        if (!lines[currLine].startsWith(delim))
        {
            throw new IllegalArgumentException("Unrecognized input "
                    + "string format.  Expected \""+this.getClass().getName()+TSPC
                    + "\", received \"" + lines[currLine].substring(0, Math.min(lines[currLine].length(),delim.length()))
                    + "\"");
        }
        
        String version = lines[currLine].substring(delim.length()).trim();
        if (version == null || version.length() == 0)
            throw new IllegalArgumentException("Version string not found.");
            
        // verRet may be null or empty; in that case the version is only checked, not returned.
        if (verRet != null && verRet.length > 0)
            verRet[0] = version;
        
        return currLine;
    }

    /**
     * Creates a string representing this exception and any nested
     * stack trace and cause information, in the format read by
     * the populateInstance(String) method.
     * 
     * @return A serializable string.
     */
    public String transformInstance ()
    {
        StringBuffer sb = new StringBuffer(512);
        // Output uses the platform separator. The reader splits on '\n' and trims, so "\r\n"
        // output still parses.
        String nl = System.getProperty("line.separator");
        
        writeHeader(sb);

        // The top-level message has its line breaks removed because the reader takes the message
        // from a single line.
        if (this.getMessage() != null)
            sb.append(PDCEXCEPTION_MESSAGE+"=").append(formatMessage(this.getMessage())).append(nl);
        
        transformInstance(this, sb, "");
        
        return sb.toString();
    }

    /**
     * Recursively processes the given Throwable and any nested cause,
     * appending string representations of both to the specified StringBuffer.
     * 
     * @param th Throwable to be processed.
     * @param sb StringBuffer to append to.
     * @param prfx Line prefix, via which the appropriate indentation level
     *      can be represented.
     */
    protected void transformInstance (Throwable th, StringBuffer sb, String prfx)
    {
        String nl = System.getProperty("line.separator");
        String tb = "\t";
        
        // PdcException messages are not written here. The top-level one is already written by
        // transformInstance(), and a nested PdcException cause is written without its message.
        if (th.getMessage() != null && !(th instanceof PdcException))
            sb.append(prfx).append(PDCEXCEPTION_MESSAGE+"=").append(th.getMessage()).append(nl);
        
        // The stack trace block is always written, even when it is empty, as an opening "[" line
        // followed by a "]" line.
        sb.append(prfx).append(PDCEXCEPTION_STACKTRACE+"=").append(StackTraceElement.class.getName()).append(" [").append(nl);
        
        StackTraceElement ste;
        for (int i = 0; i < th.getStackTrace().length; i++)
        {
            ste = th.getStackTrace()[i];
            sb.append(prfx).append(tb)
                .append(ste.getClassName()).append(',')
                .append(ste.getMethodName()).append(',')
                .append(ste.getFileName()).append(',')
                .append(ste.getLineNumber()).append(nl);
        }
        
        sb.append(prfx).append(']').append(nl);

        if (th.getCause() != null)
        {
            // A cause block opens with its class name and "(" and closes with ")". Each nesting
            // level is indented by one more tab.
            sb.append(prfx).append(PDCEXCEPTION_CAUSE+"=").append(th.getCause().getClass().getName()).append(" (").append(nl);
            transformInstance(th.getCause(), sb, prfx+tb);
            sb.append(prfx).append(')').append(nl);
        }
    }

    /**
     * Writes the header required for serialized exceptions.  Adds the PDC
     * version being used to create the exception.
     * 
     * @param sb StringBuffer to which the header should be written.
     */
    protected void writeHeader (StringBuffer sb)
    {
        String nl = System.getProperty("line.separator");
        
        // The header is followed by an empty line, which the reader skips.
        sb.append(this.getClass().getName())
            .append(TSPC).append("5.3.0.0").append(nl).append(nl);
    }

    /**
     * Formats the given message to ensure it doesn't contain critical characters
     * that could confuse the deserializer methods.
     * 
     * @param msg Message string to be processed.
     * @return Updated message ready for serialization.
     */
    protected String formatMessage (String msg)
    {
        // Carriage returns and line feeds are dropped, so "a\r\nb" becomes "ab".
        StringBuffer sb = new StringBuffer(msg.length());
        char c;
        
        for (int i = 0; i < msg.length(); i++)
        {
            c = msg.charAt(i);
            
            if (c != '\r' && c != '\n')
                sb.append(c);
        }
        
        return sb.toString();
    }

    /**
     * @return the errorCode
     */
    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * @param errorCode the errorCode to set
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

}

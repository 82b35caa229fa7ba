package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcException;

/**
 * The <code>PdcTimeoutException</code> indicates that a given PDC operation
 * timed out before it could complete.  Implementers of {@link PerformanceDataCollector}
 * should throw this exception type when their API commands such as connect()
 * or logon() fail to execute within the timeout specified.
 */
public class PdcTimeoutException extends PdcException
{
   /* @see java.io.Serializable */
   static final long serialVersionUID = -9020937707494258661L;

   /**
    * Key used for the timeout line in both transformInstance and populateInstance; changing it
    * breaks reading of previously encoded text.
    */
   static final String PDCEXCEPTION_TIMEOUT = "Timeout";
   
   private int iTimeoutMillis;

   /**
    * Standard constructor.
    * 
    * @param timeout the timeout value used at the point when the timeout occurred.
    */
   public PdcTimeoutException(int timeout)
   {
      super();
      iTimeoutMillis = timeout;
   }
   
   /**
    * Constructor with message.
    * 
    * @param sMessage the message.
    */
   public PdcTimeoutException(String sMessage)
   {
      super(sMessage);
      // -1 means the timeout is unknown; transformInstance omits it and populateInstance treats it
      // as unset.
      iTimeoutMillis = -1;
   }
   
   /**
    * Constructor with timeout value and message.
    * 
    * @param timeout the timeout value used at the point when the timeout occurred.
    * @param sMessage the message.
    */
   public PdcTimeoutException(int timeout, String sMessage)
   {
      super(sMessage);
      iTimeoutMillis=timeout;
   }

   /**
    * Constructor with parent exception.
    * 
    * @param timeout the timeout value used at the point when the timeout occurred.
    * @param sMessage the message.
    * @param parent the parent exception.
    */
   public PdcTimeoutException(int timeout, String sMessage, Throwable parent)
   {
      super(sMessage, parent);
      iTimeoutMillis=timeout;
   }

   /**
    * Get the timeout value used at the point when the timeout occurred.
    * 
    * @return the timeout value used at the point when the timeout occurred.
    */
   public int getTimeout()
   {
      return iTimeoutMillis;
   }
   
   /**
    * Set the timeout value used at the point when the timeout occurred.
    * 
    * @param timeout the timeout value used at the point when the timeout occurred.
    */
   public void setTimeout(int timeout)
   {
      iTimeoutMillis = timeout;
   }
   
    /**
     * Populate the state of this PdcTimeoutException instance
     * based on a String that was generated with the transformInstance()
     * API.
     *
     * @param text the String text containing the state of the
     *        PdcTimeoutException object.
     * 
	 * @return the newly populated (same) instance.
	 * 
     * @throws IllegalArgumentException if an error occurred decoding
     *         the text value.
     */
	@Override
	public PdcException populateInstance(String text) 
		throws IllegalArgumentException
	{
		// -1 marks "no timeout read", so a stored timeout of -1 can never be restored through this
		// method.
		int timeout = -1;
		String lines[] = text.split("\\n");
		String tokens[] = null;
		String sVersion[] = new String[1];
		
		// parseHeader returns the index of the last header line, so the body starts at the next
		// line.
		int currLine = parseHeader(lines,sVersion);
		String version = sVersion[0];
		
		currLine++;
		while(currLine < lines.length)
		{
			lines[currLine] = lines[currLine].trim();
			if(lines[currLine].length() == 0)
			{
				currLine++;
				continue;
			}
			
			// Splitting on whitespace or '=' leaves empty tokens between adjacent separators; the
			// loop below packs the real ones to the front.
			tokens = lines[currLine].split("[\\s=]");
			
			// Skim empty strings from the array.
			int k = 0;
			// Only the first k entries are compacted; the tail keeps stale values, so
			// tokens.length still counts the empty ones and can exceed the real token count.
			for(int j=0;j<tokens.length;j++)
			{
				if(tokens[j].length() > 0)
					tokens[k++] = tokens[j].trim();
			}
			
			// Handle base PdcException properties.
			if(tokens[0].equals("Message"))
			{}
			else if(tokens[0].equals(PDCEXCEPTION_TIMEOUT))
			{
				// A line holding only "Timeout" fails here; "Timeout=" yields a second token only
				// if something follows the separator.
				if(tokens.length < 2)
					throw new IllegalArgumentException("Missing " 
												   + tokens[0] 
												   + " value.");
				try
				{
					timeout = Integer.parseInt(tokens[1]);
				}
				catch(NumberFormatException nfe)
				{
					throw new IllegalArgumentException("Invalid timeout value: " + tokens[1]);
				}
			}
			else
			{
				// Not a base property, break back so subclass can process it.
				currLine--;
				// currLine is stepped back one line so the parent's populateInstance, which is
				// expected to advance first, resumes at this unrecognised line.
				break;
			}
			
			currLine++;
		}
		
		// Allow our parent class to finish up.
		populateInstance(this,lines,currLine,version);
		
		// Update the timeout value if one was read.
		if(timeout != -1)
			setTimeout(timeout);
		
		return this;
	}

	/**
	 * Convert the state of this PdcTimeoutException object into
	 * an encoded string format suitable for transmission over a network
	 * or file byte stream.
	 * 
	 * @return the String encoding of this PdcTimeoutException object.
	 */
	@Override
	public String transformInstance() 
	{
		StringBuffer sb = new StringBuffer(512);
		String nl = System.getProperty("line.separator");
		
		writeHeader(sb);
		
		// Write our PdcException fields.
		if(getMessage() != null)
			sb.append("Message").append('=').append(formatMessage(getMessage())).append(nl);
		// Only positive timeouts are written, so a zero or -1 value is dropped and reads back as
		// the default -1.
		if(getTimeout() > 0)
			sb.append(PDCEXCEPTION_TIMEOUT).append('=').append(getTimeout()).append(nl);
		
		// Allow possible subclass fields to be written.
		transformInstance(this,sb,"");
		return sb.toString();
	}

    @Override
    public String toString()
    {
        return getClass().getName() + ": " + getMessage() +
               " (timeout: " + getTimeout() + ")";
    }
    
}

/*
 * Serializable reply the command receiver writes back after each command, built empty on success
 * or around an ExternalTaskException on failure, which isError, getError and getMessage then
 * expose.
 */
package com.ibm.usmi.console.lic.framework;

import java.io.Serializable;

public class ExternalTaskResponse implements Serializable
{

	/** The Constant PROTECTED_BY_COPYRIGHT. */
	private static final String PROTECTED_BY_COPYRIGHT = "(C) Copyright Example Corp. 2007";

    private static final long serialVersionUID = -88386424633409762L;
    private ExternalTaskException      m_ete = null;


    public ExternalTaskResponse(ExternalTaskException ete)
    {
        m_ete = ete;
    }

    public ExternalTaskResponse()
    {}

    public boolean isError()
    {
        return (m_ete!=null);
    }
    
    public ExternalTaskException getError()
    {
        return m_ete;
    }

    public String getMessage()
    {
        // On success this yields an empty string rather than null.
        return (isError())?m_ete.getMessage():"";
    }

    public String toString()
    {
        return getMessage();
    }
}

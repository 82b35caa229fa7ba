/*
 * Wraps a Status so that every getter and toString pass through to it, while the three setters
 * throw UnsupportedOperationException. Package code builds instances with the one-argument
 * constructor, which rejects null. The protected no-argument constructor leaves the delegate unset
 * until readObject fills it. Serialization writes only the wrapped Status and reads it back into
 * the delegate.
 */
package com.ibm.tpc.sso.service;

import com.syrerio.sanmgmt.middleware.data.Status;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Locale;

/**
 * This class prevents modification of {@link Status} subclass instances.
 * 
 */
public final class ImmutableStatus extends Status implements Serializable
{
    private static final long serialVersionUID = -2516241707667682380L;

    static final String IMMUTABLE = "Object is immutable.";

    /**
     * This is not final because readObject assigns it after construction.
     */
    private Status delegate;

    ImmutableStatus(final Status status)
    {
        super();

        // Rejecting null here means the getters need no null check on the delegate.
        if (status == null)
        {
            throw new IllegalArgumentException("null status");
        }
        
        this.delegate = status;
    }

    protected ImmutableStatus()
    {
        super();
    }

    @Override
    public Throwable getError()
    {
        return delegate.getError();
    }

    @Override
    public int getInstallStatus()
    {
        return delegate.getInstallStatus();
    }

    @Override
    public String getInstallStatusAsText()
    {
        return delegate.getInstallStatusAsText();
    }

    @Override
    public String getLocalizedStatusAsText(final Locale locale)
    {
        return delegate.getLocalizedStatusAsText(locale);
    }

    @Override
    public int getRunStatus()
    {
        return delegate.getRunStatus();
    }

    @Override
    public String getRunStatusAsText()
    {
        return delegate.getRunStatusAsText();
    }

    @Override
    public String toDisplayString()
    {
        return delegate.toDisplayString();
    }

    @Override
    public String toString()
    {
        return delegate.toString();
    }

    @Override
    public void setRunStatus(int state)
    {
        // The wrapper blocks writes only through itself: the getters read the delegate live, so
        // changes made on the original Status object still show through.
        throw new UnsupportedOperationException(IMMUTABLE);
    }

    @Override
    public void setError(Throwable e)
    {
        throw new UnsupportedOperationException(IMMUTABLE);
    }

    @Override
    public void setInstallStatus(int status)
    {
        throw new UnsupportedOperationException(IMMUTABLE);
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // The wrapped Status is written as an object, so it must itself be serializable or
        // writeObject throws NotSerializableException.
        out.writeObject(delegate);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // A stream holding something other than a Status fails here with ClassCastException.
        delegate = (Status) in.readObject();
    }
}

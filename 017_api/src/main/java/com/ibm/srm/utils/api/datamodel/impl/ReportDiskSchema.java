/*
 * Maps a ReportDisk to and from a protostuff stream as one string field, path, numbered 1. One
 * shared instance handles all calls. mergeFrom reads field numbers until it meets 0, and writeTo
 * writes path only when it is set.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ReportDisk;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ReportDiskSchema implements Schema<ReportDisk>
{
    /**
     * Created once at class load; the private constructor prevents other instances.
     */
    private static ReportDiskSchema instance = new ReportDiskSchema();

    private ReportDiskSchema()
    {

    }

    public static ReportDiskSchema getInstance()
    {
        return instance;
    }

    public String getFieldName(int number)
    {
        switch (number) {
            case 1: return "path";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        switch (name) {
            case "path": return 1;
            default: return 0;
        }
    }

    public boolean isInitialized(ReportDisk message)
    {
        // The path field is optional, so every message is reported as initialized.
        return true;
    }

    public ReportDisk newMessage()
    {
        return ReportDisk.newBuilder().build();
    }

    public String messageName()
    {
        return ReportDisk.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ReportDisk.class.getName();
    }

    public Class<? super ReportDisk> typeClass()
    {
        return ReportDisk.class;
    }

    public void mergeFrom(Input input, ReportDisk message) throws IOException
    {
        ReportDisk.Builder builder = message.toBuilder();
        // Reading stops at field number 0; if path appears more than once, the last one read is
        // kept.
        loop: for ( int number = input.readFieldNumber( this ) ; ; number = input.readFieldNumber( this ) )
        {
            switch ( number )
            {
                case 0:
                    break loop;
                case 1:
                    String path = input.readString();
                    builder.setPath(path);
                    break;
                default:
                    // Any number other than 1 goes to the input's unknown-field handling.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, ReportDisk message) throws IOException
    {
        // Only null is skipped, so an empty path is still written.
        if ( message.getPath() != null)
        {
            output.writeString(1, message.getPath(), false);
        }
    }
}

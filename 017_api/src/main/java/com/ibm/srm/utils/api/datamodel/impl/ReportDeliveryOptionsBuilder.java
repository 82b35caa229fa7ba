/*
 * Holds and edits the fields of a report delivery options message: a delivery type number, a list
 * of format codes, and one recipient slot that carries either an email or a disk target, tagged by
 * recipientCase. The builder extends the message type itself, so build() hands back this same
 * object, and any later setter call changes the returned message too. Setters store what they are
 * given. List adders create the list on first use. mergeJsonObject feeds parsed JSON through the
 * same setters, so the JSON path and the direct path keep the same tag rules.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions;
import com.ibm.srm.utils.api.datamodel.ReportDisk;
import com.ibm.srm.utils.api.datamodel.ReportEmail;

import java.io.IOException;

/**
 * Builder class for ReportDeliveryOptions.
 */
public final class ReportDeliveryOptionsBuilder extends ReportDeliveryOptions implements ReportDeliveryOptions.Builder
{
    public Builder setDeliveryType( int deliveryType)
    {
        this.deliveryType = deliveryType;
        return this;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later addFormats or removeFormats
     * calls change that list; passing null resets formats, and the next add then creates a fresh
     * ArrayList.
     */
    public Builder setFormats( java.util.List<Short> formats)
    {
        this.formats = formats;
        return this;
    }

    /**
     * Null values are ignored rather than stored, while duplicates are kept, e.g. adding 2 twice
     * gives [2, 2].
     */
    public Builder addFormats(Short value)
    {
        if ( value == null)
        {
            return this;
        }
        else
        {
            if ( formats == null)
            {
                this.formats = new java.util.ArrayList<>();
            }
            formats.add(value);
        }
        return this;
    }

    public Builder addAllFormats(java.util.Collection<Short> formats)
    {
        if ( formats == null)
        {
            return this;
        }
        else
        {
            if ( this.formats == null)
            {
                this.formats = new java.util.ArrayList<>();
            }
            this.formats.addAll(formats);
        }
        return this;
    }

    /**
     * List.remove(Object) drops only the first equal element, so [2, 2] becomes [2]; a null value
     * or a null or empty list makes this a no-op.
     */
    public Builder removeFormats(Short value)
    {
        if ( (value == null) || ( formats == null) || ( formats.size() == 0) )
        {
            return this;
        }
        else
        {
            formats.remove(value);
        }
        return this;
    }
    /**
     * Clear the recipient (email, disk,...)
     */
    public Builder clearRecipient()
    {
        // The value and the tag must change together, because the schema decides what to write
        // from the tag alone.
        this.recipient = null;
        this.recipientCase = 0;
        return this;
    }

    /** Get the Email builder.
     *
     * If email is not set then this method sets an empty ReportEmail.  It always returns a new
     * builder, i.e. toBuilder is called on the ReportEmail.
     *
     * @return a builder containing the current email.
     */
    public ReportEmail.Builder getEmailBuilder()
    {
        // When getEmail() returns null, this stores an empty ReportEmail through setEmail, which
        // takes over the single recipient slot.
        if ( getEmail() == null) {
            setEmail(ReportEmail.newBuilder().build());
        }
        return getEmail().toBuilder();
    }

    public Builder setEmail(ReportEmail email)
    {
        this.recipient = email;
        // Tag 3 matches the email field number in ReportDeliveryOptionsSchema.
        this.recipientCase = 3;
        return this;
    }

    /**
     * A null builder still tags the recipient as email but leaves the stored value null.
     */
    public Builder setEmail(ReportEmail.Builder email)
    {
        if ( email != null) {
            this.recipient = email.build();
        }
        else {
            this.recipient = null;
        }
        this.recipientCase = 3;
        return this;
    }

    /** Get the Disk builder.
     *
     * If disk is not set then this method sets an empty ReportDisk.  It always returns a new
     * builder, i.e. toBuilder is called on the ReportDisk.
     *
     * @return a builder containing the current disk.
     */
    public ReportDisk.Builder getDiskBuilder()
    {
        // When getDisk() returns null, an empty ReportDisk is stored first, taking over the
        // recipient slot as setDisk does.
        if ( getDisk() == null) {
            setDisk(ReportDisk.newBuilder().build());
        }
        return getDisk().toBuilder();
    }

    public Builder setDisk(ReportDisk disk)
    {
        this.recipient = disk;
        // Tag 4 matches the disk field number in ReportDeliveryOptionsSchema.
        this.recipientCase = 4;
        return this;
    }

    public Builder setDisk(ReportDisk.Builder disk)
    {
        if ( disk != null) {
            this.recipient = disk.build();
        }
        else {
            this.recipient = null;
        }
        this.recipientCase = 4;
        return this;
    }

    public ReportDeliveryOptions build()
    {
        return this;
    }

    public Builder clear()
    {
        // Delivery type 0 is also the value the schema leaves out when writing.
        this.deliveryType = 0;
        this.formats = null;
        this.recipient = null;
        this.recipientCase = 0;

        return this;
    }

    public Builder mergeJsonObject( JsonObject obj) throws IOException
    {
        if ( obj == null)
        {
            return this;
        }

        try
        {
            com.google.gson.JsonElement element = null;

            element = obj.get("deliveryType");

            // Absent keys and JSON nulls leave the current value untouched, so a merge only
            // overwrites fields present in obj.
            if ( element != null && !element.isJsonNull() )
            {
                this.setDeliveryType(element.getAsInt());

            }

            element = obj.get("formats");

            if ( element != null && !element.isJsonNull() )
            {
                JsonArray array = element.getAsJsonArray();
                // Formats from JSON are appended, not replaced: merging {"formats":[1]} into [3]
                // gives [3, 1], and an empty array changes nothing.
                if ( array.size() > 0)
                {
                    if ( this.formats == null) {   this.formats = new java.util.ArrayList<>();  }
                    for ( com.google.gson.JsonElement elem : array) {
                        this.formats.add(elem.getAsShort());
                    }
                }

            }

            element = obj.get("email");

            // Email and disk share one slot; when both keys are present, disk is applied last and
            // wins.
            if ( element != null && !element.isJsonNull() )
            {
                this.setEmail(ReportEmail.fromJsonObject((obj.get("email").getAsJsonObject())));

            }

            element = obj.get("disk");

            if ( element != null && !element.isJsonNull() )
            {
                this.setDisk(ReportDisk.fromJsonObject((obj.get("disk").getAsJsonObject())));

            }

                   }
        catch ( Throwable t)
        {
            // Any failure, such as a non-number deliveryType, is wrapped in IOException; fields
            // applied before the failure stay set.
            throw new IOException(t);
        }

        return this;
    }
}

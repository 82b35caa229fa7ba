/*
 * Fills an EventAction in place. The class is itself an EventAction, each setter writes the
 * inherited field and returns this for chaining, and build hands back the same object, so setter
 * calls made after build still change what build returned. mergeJsonObject feeds JSON values
 * through these same setters.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.EventAction;
import com.ibm.srm.utils.api.datamodel.EventFilter;

import java.io.IOException;

/**
 * Mutable implementation of {@link EventAction}
 */
public final class EventActionBuilder extends EventAction
implements EventAction.Builder
{
    @Override
    public Builder setAction(UpdateAction action)
    {
      // A null action is replaced by the enum's number-0 value, so this setter never stores null,
      // whereas clear leaves the field null.
      if (action == null)
        this.action = UpdateAction.forNumber(0);
      else
        this.action = action;
      return this;
    }

    @Override
    public EventAction.Builder setFilter(EventFilter filter)
    {
        this.filter = filter;
        return this;
    }

    @Override
    public EventAction.Builder setFilter(EventFilter.Builder filter)
    {
        // A null builder clears the filter; otherwise the object built from it is stored.
        this.filter = filter == null ? null : filter.build();
        return this;
    }

    @Override
    public EventAction.Builder setUserName(String userName)
    {
        this.userName = userName;
        return this;
    }

    @Override
    public EventAction build()
    {
        return this;
    }

    @Override
    public Builder clear()
    {
        action = null;
        filter = null;
        userName = null;
        return this;
    }

    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException
    {
        // A null object changes nothing.
        if (obj == null)
        {
            return this;
        }

        // Only keys that are present and not JSON null are applied, and absent keys keep their
        // current values. Any failure, such as a filter that is not a JSON object, is rethrown as
        // IOException, and fields set before it stay set.
        try
        {
            JsonElement elem;

            elem = obj.get("action");
            if (elem != null && !elem.isJsonNull())
            {
                setAction(UpdateAction.forName(elem.getAsString()));
            }

            elem = obj.get("filter");
            if (elem != null && !elem.isJsonNull())
            {
                setFilter(EventFilter.fromJsonObject(elem.getAsJsonObject()));
            }

            elem = obj.get("userName");
            if (elem != null && !elem.isJsonNull())
            {
                setUserName(elem.getAsString());
            }

            return this;
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    @Override
    public EventFilter.Builder getFilterBuilder()
    {
        // With no filter set, an empty one is created and kept in this object before its builder
        // is returned.
        if (filter == null)
        {
            filter = EventFilter.newBuilder().build();
        }
        return filter.toBuilder();
    }

}

/*
 * Builder for SortingCondition that is itself the condition. The two setters write the inherited
 * column and sort-order fields, build returns this, and clear resets them to null and false.
 * mergeJsonObject fills the same fields from a Gson object.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.SortingCondition;

import java.io.IOException;

public final class SortingConditionBuilder extends SortingCondition implements SortingCondition.Builder
{

    @Override
    public Builder setColumn(String column)
    {
        this.column = column;
        return this;
    }

    @Override
    public Builder setDescendingSortOrder(boolean descendingSortOrder)
    {
        this.descendingSortOrder = descendingSortOrder;
        return this;
    }

    /**
     * No copy is made, so changes after build affect the returned condition.
     */
    @Override
    public SortingCondition build()
    {
        return this;
    }

    @Override
    public Builder clear()
    {

        this.column = null;

        this.descendingSortOrder = false;

        return this;
    }

    /**
     * Members that are missing or set to JSON null keep their current values. Any conversion
     * failure becomes an IOException, and column stays set if only the order member failed.
     */
    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException
    {
        if (obj == null)
        {
            return this;
        }
        try
        {
            JsonElement element = null;

            element = obj.get("column");
            if (element != null && !element.isJsonNull())
            {
                this.setColumn(element.getAsString());
            }

            element = obj.get("descendingSortOrder");
            if (element != null && !element.isJsonNull())
            {
                this.setDescendingSortOrder(element.getAsBoolean());
            }

        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
        return this;
    }

}

/*
 * Wraps one list of CallHomeSystem messages behind the same readers, builder and JSON and protobuf
 * conversions as CallHomeSystem. JSON input goes through Gson and Builder.mergeJsonObject, and
 * protobuf input is merged into an empty built instance through SCHEMA. getJsonObject writes the
 * list as an array by calling each element's own getJsonObject. A null list and an empty list are
 * kept apart: the count is 0 for both, but the JSON output, equals and hashCode differ.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.CallHomeSystemListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.CallHomeSystemListSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class CallHomeSystemList extends Message
{
    /**
     * Registers the hand-written schema with protostuff's RuntimeSchema before SCHEMA is
     * initialised, so runtime lookups for this class use it.
     */
    static
    {
        RuntimeSchema.register(CallHomeSystemList.class, CallHomeSystemListSchema.getInstance());
    }

    private static final Schema<CallHomeSystemList> SCHEMA = CallHomeSystemListSchema.getInstance();

    /**
     * Null means no list at all, and getJsonObject then omits the key, whereas an empty list is
     * written as [].
     */
    protected List<CallHomeSystem> callHomeSystems = null;

    protected CallHomeSystemList() {}

    public List<CallHomeSystem> getCallHomeSystems()
    {
        return callHomeSystems;
    }

    /**
     * Returns the same list reference as getCallHomeSystems, not a copy, so changes made through
     * it reach this instance.
     */
    public List<CallHomeSystem> getCallHomeSystemsList()
    {
        return getCallHomeSystems();
    }

    /**
     * Returns 0 for a null list as well as an empty one, so the count alone cannot tell them
     * apart.
     */
    public int getCallHomeSystemsCount()
    {
        if (getCallHomeSystems() != null)
        {
            return getCallHomeSystems().size();
        }

        return 0;
    }

    /**
     * Returns this object cast to Builder, with no copy taken. It throws ClassCastException unless
     * the runtime class implements Builder.
     */
    public Builder toBuilder()
    {
        return (Builder) this;
    }

    public static Builder newBuilder()
    {
        return new CallHomeSystemListBuilder();
    }

    public static CallHomeSystemList fromJsonObject(JsonObject obj) throws IOException
    {
        if (obj == null)
        {
            return null;
        }

        try
        {
            return CallHomeSystemList.newBuilder().mergeJsonObject(obj).build();
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * A null stream throws, while a null string in the other overload returns null. Non-object
     * JSON fails in getAsJsonObject and comes back wrapped in IOException.
     */
    public static CallHomeSystemList fromJSON(InputStream in) throws IOException
    {
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        try
        {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
            {
                return null;
            }

            return CallHomeSystemList.fromJsonObject(elem.getAsJsonObject());
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    public static CallHomeSystemList fromJSON(String json) throws IOException
    {
        if (json == null)
        {
            return null;
        }

        try
        {
            JsonElement elem = new JsonParser().parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
            {
                return null;
            }

            return CallHomeSystemList.fromJsonObject(elem.getAsJsonObject());
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * No try/catch here, so protostuff and stream IOExceptions pass through unwrapped, and the
     * stream is left open.
     */
    public static CallHomeSystemList fromProtobuf(InputStream in) throws IOException
    {
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        CallHomeSystemList instance = CallHomeSystemList.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static CallHomeSystemList fromProtobuf(byte protobuf[]) throws IOException
    {
        if (protobuf == null)
        {
            throw new IOException("Protobuf array is null");
        }

        CallHomeSystemList instance = CallHomeSystemList.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    protected Schema<CallHomeSystemList> getSchema()
    {
        return SCHEMA;
    }

    /**
     * Each element is converted by CallHomeSystem.getJsonObject, reachable because both classes
     * share a package, and a null element would throw NullPointerException. List order is kept.
     * Two elements, the second all-default, give {"callHomeSystems":[{...},{}]}.
     */
    protected JsonObject getJsonObject()
    {
        JsonObject json = new JsonObject();
        if (this.callHomeSystems != null)
        {
            JsonArray jsonArray = new JsonArray();
            for (CallHomeSystem obj : this.callHomeSystems)
            {
                jsonArray.add(obj.getJsonObject());
            }
            json.add("callHomeSystems", jsonArray);
        }

        return json;
    }

    /**
     * List equality is order-sensitive and uses CallHomeSystem.equals on each element.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof CallHomeSystemList))
        {
            return false;
        }
        if (obj == this)
        {
            return true;
        }

        boolean equal = true;
        // A null list equals only another null list, and null against an empty list is unequal.
        equal = equal ? Objects.equals(this.callHomeSystems, ((CallHomeSystemList) obj).getCallHomeSystems()) : false;
        return equal;
    }

    /**
     * A null list gives 31 * 7 + 0 = 217, and an empty list gives 31 * 7 + 1 = 218, since an empty
     * List hashes to 1.
     */
    public int hashCode()
    {
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.callHomeSystems);
        return hash;
    }

    /**
     * The add and remove overloads accept either a built message or its Builder.
     */
    public interface Builder
    {
        public List<CallHomeSystem> getCallHomeSystems();
        public List<CallHomeSystem> getCallHomeSystemsList();
        public int getCallHomeSystemsCount();

        public Builder setCallHomeSystems(List<CallHomeSystem> callHomeSystems);
        public Builder addCallHomeSystems(CallHomeSystem callHomeSystems);
        public Builder addCallHomeSystems(CallHomeSystem.Builder callHomeSystems);
        public Builder addAllCallHomeSystems(Collection<CallHomeSystem> callHomeSystems);
        public Builder removeCallHomeSystems(CallHomeSystem callHomeSystems);
        public Builder removeCallHomeSystems(CallHomeSystem.Builder callHomeSystems);

        public CallHomeSystemList build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject json) throws IOException;
    }
}

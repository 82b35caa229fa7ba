/*
 * Holds one sort instruction, a column name and a descending flag, and converts it from JSON or
 * protobuf and back to JSON. JSON input is parsed with Gson, checked for a null document, and
 * handed to a fresh builder's mergeJsonObject before build. Protobuf input is merged by protostuff
 * into an empty built instance using the shared schema. That schema is registered with
 * RuntimeSchema when the class loads. Output JSON leaves out any field still at its default.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.SortingConditionBuilder;
import com.ibm.srm.utils.api.datamodel.impl.SortingConditionSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * A value object class. Java bean pattern. Objects can be instantiated by the outer class
 * {@link com.ibm.srm.utils.api.datamodel.SortingCondition} or the internal {@link com.ibm.srm.utils.api.datamodel.SortingCondition.Builder} class.
 */
public class SortingCondition extends Message {

	/**
	 * Register Schema immediately.
	 */
	static {
		// Runs before SCHEMA is initialized, since static initializers execute in textual order.
		RuntimeSchema.register(SortingCondition.class, SortingConditionSchema.getInstance());
	}
	private static final Schema<SortingCondition> SCHEMA = SortingConditionSchema.getInstance();

    /**
     * Null means no column was set; getJsonObject then omits the key.
     */
    protected String column = null;
    /**
     * Defaults to ascending; only true is written to JSON.
     */
    protected boolean descendingSortOrder = false;


    /**
     * Protected, so code outside the package obtains instances through newBuilder.
     */
    protected SortingCondition() {
        // Nothing here
    }


    /**
     * {@link SortingCondition#column}<br/>
     * Possible values: N/A
     */
    public String getColumn() {
        return column;
    }


    /**
     * {@link SortingCondition#descendingSortOrder}<br/>
     * Possible values: N/A
     */
    public boolean isDescendingSortOrder() {
        return descendingSortOrder;
    }

    /**
     * Returns this object, not a copy; the cast succeeds only when the runtime class also
     * implements Builder, otherwise it throws ClassCastException.
     */
    public Builder toBuilder() { return (Builder)this; }
    public static Builder newBuilder() { return new SortingConditionBuilder(); }
    public static SortingCondition fromJsonObject(JsonObject obj) throws IOException{
    	if (obj != null) {
			try {
				// Any failure while merging or building, including unchecked errors, is rethrown
				// wrapped in an IOException.
				return newBuilder().mergeJsonObject(obj).build();
			} catch (Throwable t) {
				throw new IOException(t);
			}
		} else {
			return null;
		}
    }
    public static SortingCondition fromJSON(InputStream in) throws IOException {
    	if (in != null) {
			try {
				JsonParser parser = new JsonParser();
				JsonElement elem = parser.parse(new InputStreamReader(in));

				// A JSON null literal yields null; an array or primitive makes getAsJsonObject
				// throw, which the catch turns into an IOException.
				if (elem != null && !(JsonNull.class.isAssignableFrom(elem.getClass()))) {
					SortingCondition instance = fromJsonObject(elem.getAsJsonObject());
					return instance;
				} else {
					return null;
				}
			} catch (Throwable t) {
				throw new IOException(t);
			}
		} else {
			// Unlike fromJSON(String), a null stream is an error rather than a null result.
			throw new IOException("InputStream is null");
		}
    }
	public static SortingCondition fromJSON(String json) throws IOException {
		if (json != null) {
			try {
				JsonParser parser = new JsonParser();
				JsonElement elem = parser.parse(json);

				if (elem != null && !(JsonNull.class.isAssignableFrom(elem.getClass()))) {
					SortingCondition instance = fromJsonObject(elem.getAsJsonObject());
					return instance;
				} else {
					return null;
				}
			} catch (Throwable t) {
				throw new IOException(t);
			}
		} else {
			return null;
		}
	}
	public static SortingCondition fromProtobuf(InputStream in) throws IOException {
		if (in != null) {
			// build() supplies an empty instance that protostuff then fills in place; fields
			// absent from the input keep their defaults.
			SortingCondition instance = SortingCondition.newBuilder().build();
			ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
			return instance;
		} else {
			throw new IOException("InputStream is null");
		}
	}
	public static SortingCondition fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf != null) {
			SortingCondition instance = SortingCondition.newBuilder().build();
			ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
			return instance;
		} else {
			throw new IOException("Protobuf array is null");
		}
	}

	@Override
	protected Schema<SortingCondition> getSchema() {
		return SCHEMA;
	}
	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();

        if (column != null) {
            json.addProperty("column", column);
        }
        // Example: column "name", ascending, serializes as {"column":"name"}.
        if (descendingSortOrder) {
            json.addProperty("descendingSortOrder", descendingSortOrder);
        }

		return json;
	}

	@Override
	public boolean equals(Object obj) {
		// The instanceof test also returns false for null.
		if (!(obj instanceof SortingCondition)) {
			return false;
		} else if (obj == this) {
			return true;
		} else {
			boolean equal = true;
			equal = equal ? Objects.equals(column, ((SortingCondition) obj).getColumn()) : false;
			equal = equal ? Objects.equals(descendingSortOrder, ((SortingCondition) obj).isDescendingSortOrder()) : false;
			return equal;
		}
	}
	@Override
	public int hashCode() {
		// Example: null column and false flag give 31*7+0 = 217, then 31*217 + 1237 (the hash of
		// Boolean false) = 7964.
		int hash = 7;
		hash = (31 * hash) + (null == column? 0: Objects.hashCode(column));
		hash = (31 * hash) + (Objects.hashCode(descendingSortOrder));
		return hash;
	}


    /**
     * An axis for fluency. Java bean pattern. Objects can be instantiated by the outer class
     * {@link com.ibm.srm.utils.api.datamodel.SortingCondition} or the internal {@link com.ibm.srm.utils.api.datamodel.SortingCondition.Builder} class.
     */
    public interface Builder {


        /**
         * {@link SortingCondition#column}<br/>
         * Possible values: N/A
         */
        String getColumn();

        /**
         * {@link SortingCondition#column}<br/>
         * Possible values: N/A
         */
        Builder setColumn(String column);


        /**
         * {@link SortingCondition#descendingSortOrder}<br/>
         * Possible values: N/A
         */
        boolean isDescendingSortOrder();

        /**
         * {@link SortingCondition#descendingSortOrder}<br/>
         * Possible values: N/A
         */
        Builder setDescendingSortOrder(boolean descendingSortOrder);


        SortingCondition build();
        Builder clear();
		/**
		 * Called by fromJsonObject on a fresh builder, followed by build.
		 */
		Builder mergeJsonObject(JsonObject obj) throws IOException;
    }

}

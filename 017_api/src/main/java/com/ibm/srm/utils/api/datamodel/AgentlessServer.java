package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.AgentlessServerBuilder;
import com.ibm.srm.utils.api.datamodel.impl.AgentlessServerSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * Message with a server name and host connections. Instances are also their own builders, so
 * toBuilder hands back this same object, not a copy.
 */
public class AgentlessServer extends Message {

	public interface Builder {
		String getName();
		Builder setName(String string);
		
		Components getHostConnections();
		Components.Builder getHostConnectionsBuilder();
		Builder setHostConnections(Components components);
		Builder setHostConnections(Components.Builder componentBuilder);

		// Builds an AgentlessServer from this Builder's state.
		AgentlessServer build();
		
		// Resets Builder to its default state.
		Builder clear();

		// Merge JSON content into this Builder.
		Builder mergeJsonObject(JsonObject json) throws IOException;
	}

	/**
	 * Instantiates a new AgentlessServer 
	 */
	protected AgentlessServer() {}
	/**
	 * Gets the name of this server.
	 * @return this server's name
	 */
	public String getName() {
		return name;
	}
	/**
	 * Gets the components representing this agentless server's host connections.
	 * @return this AgentlessServer's host Connections
	 */
	public Components getHostConnections() {
		return hostConnections;
	}
	/**
	 * Returns this instance as a modifiable Builder. The
	 * state of thie Builder is not required to produce a legal Message or any definition like.
	 * setting all required fields is optional until the build method is called.
	 * 
	 * <p>
	 * example:
	 * <pre>
	 * {@code
	 * AgentlessServer.Builder builder = message.toBuilder();
	 * AgentlessServer message2 = builder.setSomeField("this is a new value").build(); 
	 * }
	 * </pre>
	 * 
	 */
	public Builder toBuilder() {
		// The cast works only when the runtime object implements Builder, which is true for
		// objects made through newBuilder; otherwise it throws ClassCastException.
		return (Builder) this; // only implemented objects are allowed.
	}

	/**
	 * Returns a new modifiable Builder instance.
	 * 
	 * <p>
	 * example:
	 * <pre>
	 * {@code
	 * AgentlessServer.Builder builder = AgentlessServer.newBuilder();
	 * AgentlessServer message = builder.set....build();
	 * }
	 * </pre>
	 * 
	 * @return a new AgentlessServer.Builder instance
	 */
	public static Builder newBuilder() { return new AgentlessServerBuilder(); }

	/**
	 * Initialized and returns instance of this message with fields initialized from a Gson JsonObject.
	 * <p>
	 * example:
	 * <pre>
	 * {@code
	 * JsonElement elem = new JsonParser().parse(new InputStreamReader(inputStream));
	 * AgentlessServer message = AgentlessServer.fromJsonObject(elem.getAsJsonObject());
	 * }
	 * </pre>
	 * 
	 * @return an initialized message instance, or null if json is null
	 */
	public static AgentlessServer fromJsonObject(JsonObject json) throws IOException {
		if (json == null) {
			return null;
		}
		try {
			// Any failure during merge or build, unchecked ones included, is wrapped in an
			// IOException.
			return newBuilder().mergeJsonObject(json).build();
		} catch (Throwable e) {
			throw new IOException(e);
		}
	}
	
	/**
	 * Initialized and returns instance of this message with fields initialized from a JSON encoded InputStream.
	 * <p>
	 * example:
	 * <pre>
	 * {@code
	 * AgentlessServer message = AgentlessServer.fromJSON(inputStream);
	 * }
	 * </pre>
	 * 
	 * @return	an initialized message instance
	 * @throws 	IOException	if there was an error obtaining data from input stream, or if inputStream is null
	 */
	public static AgentlessServer fromJSON(InputStream is) throws IOException {
		if (is == null) {
			throw new IOException("InputStream is null");
		}
		try {
			JsonElement elem = new JsonParser().parse(new InputStreamReader(is));
			// A JSON null literal gives a null result instead of an exception. A top-level value
			// that is not an object fails in getAsJsonObject and is rethrown as IOException.
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable e) {
			throw new IOException(e);
		}
	}

	/**
	 * Initialized and returns instance of this message with fields initialized from a JSON encoded string.
	 * <p>
	 * example:
	 * <pre>
	 * {@code
	 * AgentlessServer message = AgentlessServer.fromJSON(jsonString);
	 * }
	 * </pre>
	 * 
	 * @return	an initialized message instance, or null if jsonString is null
	 * @throws 	IOException	if jsonString cannot be parsed into JsonElement
	 */
	public static AgentlessServer fromJSON(String jsonString) throws IOException {
		if (jsonString == null) {
			return null;
		}
		try {
			JsonElement elem = new JsonParser().parse(jsonString);
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable e) {
			throw new IOException(e);
		}
	}

	public static AgentlessServer fromProtobuf(InputStream is) throws IOException {
		if (is == null) {
			throw new IOException("InputStream is null");
		}
		// Protobuf data is merged into an empty built instance through SCHEMA, so fields that are
		// missing in the data stay null.
		AgentlessServer instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(is, instance, SCHEMA);
		return instance;
	}

	public static AgentlessServer fromProtobuf(byte[] data) throws IOException {
		if (data == null) {
			throw new IOException("Protobuf array is null");
		}
		AgentlessServer instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(data, instance, SCHEMA);
		return instance;
	}

	protected Schema<AgentlessServer> getSchema() { return SCHEMA; }

	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		// Null fields are left out of the JSON entirely instead of being written as JSON null.
		if (name != null) {
			json.addProperty("name", name);
		}
		if (hostConnections != null) {
			json.add("hostConnections", hostConnections.getJsonObject());
		}
		return json;
	}

	/**
	 * Equality compares only name and hostConnections.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof AgentlessServer)) return false;
		if (o == this) return true;

		boolean result = true;
		result = result && Objects.equals(name, ((AgentlessServer)o).getName());
		result = result && Objects.equals(hostConnections, ((AgentlessServer)o).getHostConnections());
		return result;
	}

	public int hashCode() {
		// Example with both fields null: 31 * (31 * 7 + 0) + 0 = 6727.
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(name);
		hash = 31 * hash + Objects.hashCode(hostConnections);
		return hash;
	}

	protected String name = null;
	protected Components hostConnections = null;
	private static final Schema<AgentlessServer> SCHEMA;

	static {
		RuntimeSchema.register(AgentlessServer.class, AgentlessServerSchema.getInstance());
		SCHEMA = AgentlessServerSchema.getInstance();
	}
}

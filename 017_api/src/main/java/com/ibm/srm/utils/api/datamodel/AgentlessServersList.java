package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.AgentlessServersListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.AgentlessServersListSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Message that wraps a list of AgentlessServer. Like the other messages, an instance doubles as
 * its own Builder.
 */
public class AgentlessServersList extends Message {

	public interface Builder {
		List<AgentlessServer> getServers();
		List<AgentlessServer> getServersList();
		int getServersCount();
		Builder setServers(List<AgentlessServer> agentlessServers);
		Builder addServers(AgentlessServer agentlessServer);
		Builder addServers(AgentlessServer.Builder agentlessServerBuilder);
		Builder addAllServers(Collection<AgentlessServer> agentlessServer);
		Builder removeServers(AgentlessServer element);
		Builder removeServers(AgentlessServer.Builder element);

		// Builds an AgentlessServersList from this Builder's state.
		AgentlessServersList build();
		
		// Resets Builder to its default state.
		Builder clear();
		
		// Merge JSON content into this Builder.
		Builder mergeJsonObject(JsonObject json) throws IOException;
	}

	/**
	 * Instantiates a new AgentlessServersList 
	 */
	protected AgentlessServersList() {}
	/**
	 * Gets the list of agentless servers.
	 * @return a list of AgentlessServers
	 */
	public List<AgentlessServer> getServers() {
		return servers;
	}
	public List<AgentlessServer> getServersList() { return getServers(); }
	/**
	 * A null list counts as 0, the same as an empty list.
	 */
	public int getServersCount() {
		if (getServers() != null) {
			return getServers().size();
		}
		return 0;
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
	 * AgentlessServersList.Builder builder = message.toBuilder();
	 * AgentlessServersList message2 = builder.setSomeField("this is a new value").build(); 
	 * }
	 * </pre>
	 * 
	 */
	public Builder toBuilder() {
		// The cast works only for instances from newBuilder or a builder implementation; a plain
		// subclass would throw ClassCastException.
		return (Builder) this; // only implemented objects are allowed.
	}

	/**
	 * Returns a new modifiable Builder instance.
	 * 
	 * <p>
	 * example:
	 * <pre>
	 * {@code
	 * AgentlessServersList.Builder builder = AgentlessServersList.newBuilder();
	 * AgentlessServersList message = builder.set....build();
	 * }
	 * </pre>
	 * 
	 * @return a new AgentlessServersList.Builder instance
	 */
	public static Builder newBuilder() { return new AgentlessServersListBuilder(); }

	/**
	 * Initialized and returns instance of this message with fields initialized from a Gson JsonObject.
	 * <p>
	 * example:
	 * <pre>
	 * {@code
	 * JsonElement elem = new JsonParser().parse(new InputStreamReader(inputStream));
	 * AgentlessServersList message = AgentlessServersList.fromJsonObject(elem.getAsJsonObject());
	 * }
	 * </pre>
	 * 
	 * @return an initialized message instance, or null if json is null
	 */
	public static AgentlessServersList fromJsonObject(JsonObject json) throws IOException {
		if (json == null) {
			return null;
		}
		try {
			// Builder failures of every kind, runtime errors included, come back to the caller as
			// IOException.
			return newBuilder().mergeJsonObject(json).build();
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Initialized and returns instance of this message with fields initialized from a JSON encoded InputStream.
	 * <p>
	 * example:
	 * <pre>
	 * {@code
	 * AgentlessServersList message = AgentlessServersList.fromJSON(inputStream);
	 * }
	 * </pre>
	 * 
	 * @return	an initialized message instance
	 * @throws 	IOException	if there was an error obtaining data from input stream, or if inputStream is null
	 */
	public static AgentlessServersList fromJSON(InputStream is) throws IOException {
		if (is == null) {
			throw new IOException("InputStream is null");
		}
		try {
			JsonElement elem = new JsonParser().parse(new InputStreamReader(is));
			// Input that is only a JSON null returns null. A top-level array or primitive throws
			// inside getAsJsonObject, which is then wrapped in IOException.
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Initialized and returns instance of this message with fields initialized from a JSON encoded string.
	 * <p>
	 * example:
	 * <pre>
	 * {@code
	 * AgentlessServersList message = AgentlessServersList.fromJSON(jsonString);
	 * }
	 * </pre>
	 * 
	 * @return	an initialized message instance, or null if jsonString is null
	 * @throws 	IOException	if jsonString cannot be parsed into JsonElement
	 */
	public static AgentlessServersList fromJSON(String str) throws IOException {
		if (str == null) {
			return null;
		}
		try {
			JsonElement elem = new JsonParser().parse(str);
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	public static AgentlessServersList fromProtobuf(InputStream is) throws IOException {
		if (is == null) {
			throw new IOException("InputStream is null");
		}
		// Starts from an empty built message, so a server list absent from the protobuf data stays
		// null and is not an empty list.
		AgentlessServersList instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(is, instance, SCHEMA);
		return instance;
	}

	public static AgentlessServersList fromProtobuf(byte[] data) throws IOException {
		if (data == null) {
			throw new IOException("Protobuf array is null");
		}
		AgentlessServersList instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(data, instance, SCHEMA);
		return instance;
	}

	protected Schema<AgentlessServersList> getSchema() { return SCHEMA; }

	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		// A null list is left out of the JSON, while an empty list is written as "servers": [].
		// The two states stay distinct after a round trip.
		if (servers != null) {
			JsonArray jsonArray = new JsonArray();
			for (AgentlessServer obj : servers) {
				// A null element in the list would throw a NullPointerException here.
				jsonArray.add(obj.getJsonObject());
			}
			json.add("servers", jsonArray);
		}
		return json;
	}

	/**
	 * Equality depends on the order of the list, because it uses List.equals.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof AgentlessServersList)) return false;
		if (o == this) return true;

		boolean result = true;
		result = result && Objects.equals(servers, ((AgentlessServersList)o).getServers());
		return result;
	}

	public int hashCode() {
		// Example with a null list: 31 * 7 + 0 = 217.
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(servers);
		return hash;
	}

	protected List<AgentlessServer> servers = null;
	private static final Schema<AgentlessServersList> SCHEMA;

	static {
		RuntimeSchema.register(AgentlessServersList.class, AgentlessServersListSchema.getInstance());
		SCHEMA = AgentlessServersListSchema.getInstance();
	}
}

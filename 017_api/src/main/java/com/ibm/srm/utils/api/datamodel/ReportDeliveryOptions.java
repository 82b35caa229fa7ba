package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.ReportDeliveryOptionsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ReportDeliveryOptionsSchema;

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
 * Report delivery options
 *
 */
public class ReportDeliveryOptions extends Message {

	/**
	 * Numbers match the recipient field numbers, 3 for email and 4 for disk. UNRECOGNIZED carries
	 * -1 but neither lookup below ever returns it.
	 */
	public enum RecipientCase {
		RECIPIENT_NOT_SET(0), EMAIL(3), DISK(4), UNRECOGNIZED(-1);
		private int value;

		private RecipientCase(int value) {
			this.value = value;
		}

		public int getNumber() {
			return value;
		}

		/**
		 * Returns null for any number other than 0, 3 or 4, including -1, so callers must not
		 * assume a non-null result.
		 */
		public static RecipientCase forNumber(int value) {
			switch (value) {
			case 0:
				return RECIPIENT_NOT_SET;
			case 3:
				return EMAIL;
			case 4:
				return DISK;
			default:
				return null;
			}
		}

		/**
		 * Matching is exact and case-sensitive. "UNRECOGNIZED" and any other name give null, and a
		 * null name throws NullPointerException from the string switch.
		 */
		public static RecipientCase forName(String name) {
			switch (name) {
			case "RECIPIENT_NOT_SET":
				return RECIPIENT_NOT_SET;
			case "EMAIL":
				return EMAIL;
			case "DISK":
				return DISK;
			default:
				return null;
			}
		}
	}

	/**
	 * Builder of ReportDeliveryOptions
	 *
	 */
	public interface Builder {
		public int getDeliveryType();

		public Builder setDeliveryType(int deliveryType);

		public List<Short> getFormats();

		public List<Short> getFormatsList();

		public int getFormatsCount();

		public Builder setFormats(List<Short> formats);

		public Builder addFormats(Short formats);

		public Builder addAllFormats(Collection<Short> formats);

		public Builder removeFormats(Short formats);

		public Builder clearRecipient();

		public ReportEmail getEmail();

		public ReportEmail.Builder getEmailBuilder();

		public Builder setEmail(ReportEmail email);

		public Builder setEmail(ReportEmail.Builder emailBuilder);

		public ReportDisk getDisk();

		public ReportDisk.Builder getDiskBuilder();

		public Builder setDisk(ReportDisk disk);

		public Builder setDisk(ReportDisk.Builder diskBuilder);

		public ReportDeliveryOptions build();

		public Builder clear();

		public Builder mergeJsonObject(JsonObject jsonObj) throws IOException;
	}

	static {
		// Registers the hand-written schema so protostuff runtime lookups of this class, including
		// nested use, go through it rather than a reflective one.
		RuntimeSchema.register(ReportDeliveryOptions.class, ReportDeliveryOptionsSchema.getInstance());
	}

	private static final Schema<ReportDeliveryOptions> SCHEMA = ReportDeliveryOptionsSchema.getInstance();

	protected int deliveryType = 0;

	protected List<Short> formats = null;

	/**
	 * Holds either a ReportEmail or a ReportDisk. recipientCase records which one, so the two
	 * fields must be set together.
	 */
	protected Object recipient = null;

	/**
	 * Transient, so it is left out of Java serialization. Its value 3 or 4 selects the cast used
	 * by getEmail, getDisk and getJsonObject.
	 */
	protected transient byte recipientCase = 0;

	/**
	 * Protected so that instances come from newBuilder or the from* factories.
	 */
	protected ReportDeliveryOptions() {
	}

	/**
	 * Gets type of delivery mechanism
	 * 
	 * @return Type of delivery mechanism
	 */
	public int getDeliveryType() {
		return deliveryType;
	}

	/**
	 * Gets format(s) caller desires
	 * 
	 * @return Format(s) caller desires
	 */
	public List<Short> getFormats() {
		// Returns the live list, or null when no formats were set, rather than an empty list.
		return formats;
	}

	/**
	 * Gets format(s) caller desires
	 * 
	 * @return Format(s) caller desires
	 */
	public List<Short> getFormatsList() {
		return getFormats();
	}

	/**
	 * Gets number of formats caller desires
	 * 
	 * @return Number of formats, 0 if none are set
	 */
	public int getFormatsCount() {
		if (getFormats() != null) {
			return getFormats().size();
		}
		return 0;
	}

	protected Object getRecipient() {
		return recipient;
	}

	/**
	 * A null recipient always reports RECIPIENT_NOT_SET, whatever recipientCase holds. An unknown
	 * case byte gives null from forNumber.
	 */
	public RecipientCase getRecipientCase() {
		if (recipient == null) {
			return RecipientCase.RECIPIENT_NOT_SET;
		}
		return RecipientCase.forNumber(recipientCase);
	}

	/**
	 * Gets caller naming Email details
	 * 
	 * @return Caller naming Email details
	 */
	public ReportEmail getEmail() {
		// Both checks are needed: the case byte alone could be stale after the recipient is
		// cleared.
		if (recipient != null && recipientCase == 3) {
			return (ReportEmail) recipient;
		}
		return null;
	}

	/**
	 * Gets caller naming disk details
	 * 
	 * @return Caller naming disk details
	 */
	public ReportDisk getDisk() {
		if (recipient != null && recipientCase == 4) {
			return (ReportDisk) recipient;
		}
		return null;
	}

	/**
	 * Returns this instance as a report delivery options builder.
	 *
	 * @return Report delivery options builder
	 */
	public Builder toBuilder() {
		// Works only when this instance also implements Builder, as the object from
		// newBuilder().build() does; otherwise it throws ClassCastException. Changes made through
		// the result change this instance.
		return (Builder) this;
	}

	/**
	 * Creates mutable report delivery options builder.
	 *
	 * @return Mutable report delivery options builder
	 */
	public static Builder newBuilder() {
		return new ReportDeliveryOptionsBuilder();
	}

	/**
	 * Creates ReportDeliveryOptions from ReportDeliveryOptions json
	 * representation.<br>
	 *
	 * @param jsonObj
	 *            ReportDeliveryOptions JSON representation
	 * @return Created ReportDeliveryOptions
	 * @throws IOException
	 */
	public static ReportDeliveryOptions fromJsonObject(JsonObject jsonObj) throws IOException {
		// A null object maps to a null result. Any failure during merge or build is wrapped in an
		// IOException.
		if (jsonObj == null) {
			return null;
		}

		try {
			return newBuilder().mergeJsonObject(jsonObj).build();
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Creates ReportDeliveryOptions from json file representation.<br>
	 *
	 * @param in
	 *            InputStream of json file representing ReportDeliveryOptions. The
	 *            InputStream is not closed by this method.
	 * @return Created ReportDeliveryOptions
	 * @throws IOException
	 */
	public static ReportDeliveryOptions fromJSON(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}

		try {
			// The reader uses the platform default charset, so non-ASCII JSON depends on the JVM
			// settings.
			JsonElement json = new JsonParser().parse(new InputStreamReader(in));

			// A JSON null literal or empty input yields null rather than an exception. A
			// non-object value such as an array makes getAsJsonObject throw, which is rethrown as
			// an IOException.
			if (json == null || JsonNull.class.isAssignableFrom(json.getClass())) {
				return null;
			}

			return fromJsonObject(json.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Creates ReportDeliveryOptions from json text representation.<br>
	 *
	 * @param json
	 *            Json text representing ReportDeliveryOptions.
	 * @return Created ReportDeliveryOptions
	 * @throws IOException
	 */
	public static ReportDeliveryOptions fromJSON(String json) throws IOException {
		// A null string returns null, unlike the stream variant, which throws on null.
		if (json == null) {
			return null;
		}

		try {
			JsonElement jsonElement = new JsonParser().parse(json);

			if (jsonElement == null || JsonNull.class.isAssignableFrom(jsonElement.getClass())) {
				return null;
			}

			return fromJsonObject(jsonElement.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Creates ReportDeliveryOptions from InputStream containing protobuf
	 * representation.<br>
	 *
	 * @param in
	 *            InputStream of protobuf representing ReportDeliveryOptions. The
	 *            InputStream is not closed by this method.
	 * @return Created ReportDeliveryOptions
	 * @throws IOException
	 */
	public static ReportDeliveryOptions fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}

		// Starts from an empty instance, then merges the protobuf fields into it. An empty stream
		// therefore yields an object with every field at its default.
		ReportDeliveryOptions msg = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, msg, SCHEMA);
		return msg;
	}

	/**
	 * Creates ReportDeliveryOptions from array of bytes containing protobuf
	 * that represents ReportDeliveryOptions.<br>
	 *
	 * @param protobuf
	 *            array of bytes of protobuf representing ReportDeliveryOptions
	 * @return Created ReportDeliveryOptions
	 * @throws IOException
	 */
	public static ReportDeliveryOptions fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}

		ReportDeliveryOptions msg = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, msg, SCHEMA);
		return msg;
	}

	@Override
	protected Schema<ReportDeliveryOptions> getSchema() {
		return SCHEMA;
	}

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();

		// Zero is the default and is left out, so a deliveryType of 0 does not survive a JSON
		// round trip as an explicit value.
		if (deliveryType != 0) {
			json.addProperty("deliveryType", deliveryType);
		}

		if (formats != null) {
			JsonArray jsonArray = new JsonArray();
			for (Short obj : formats) {
				// A null element in formats would fail here because the primitive constructor
				// needs a value.
				jsonArray.add(new JsonPrimitive(obj));
			}
			json.add("formats", jsonArray);
		}

		// Any other case, including 0, writes no recipient. The cast relies on recipientCase
		// matching the recipient's actual type.
		switch (recipientCase) {
		case 3:
			json.add("email", ((ReportEmail) recipient).getJsonObject());
			break;
		case 4:
			json.add("disk", ((ReportDisk) recipient).getJsonObject());
			break;
		}

		return json;
	}

	/**
	 * Checks ReportDeliveryOptions for equality.<br>
	 * For parameters of type Message implementation uses equal method of
	 * corresponding message instead of straight reference comparison.
	 *
	 * @return ReportDeliveryOptions is equal to obj
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ReportDeliveryOptions)) {
			return false;
		}
		if (obj == this) {
			return true;
		}

		boolean eq = true;
		// recipientCase is not compared, only the recipient object itself.
		eq = eq && Objects.equals(deliveryType, ((ReportDeliveryOptions) obj).getDeliveryType());

		eq = eq && Objects.equals(formats, ((ReportDeliveryOptions) obj).getFormats());

		eq = eq && Objects.equals(recipient, ((ReportDeliveryOptions) obj).getRecipient());

		return eq;
	}

	/**
	 * Retrieves hash value of ReportDeliveryOptions. The hash value is based on
	 * all fields of ReportDeliveryOptions.
	 * 
	 * @return hash value
	 */
	@Override
	public int hashCode() {
		// Built from the same three fields that equals compares, so equal objects hash alike.
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(deliveryType);
		hash = 31 * hash + Objects.hashCode(formats);
		hash = 31 * hash + Objects.hashCode(recipient);
		return hash;
	}
}

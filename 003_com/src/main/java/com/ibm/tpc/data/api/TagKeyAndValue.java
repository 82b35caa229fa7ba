package com.ibm.tpc.data.api;

import java.io.Serializable;

/**
 * A tag of a group operation: the key and the value a resource's tag must have.
 */
public class TagKeyAndValue implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String tagKey;
	private final String tagValue;

	public TagKeyAndValue(String tagKey, String tagValue) {
		this.tagKey = tagKey;
		this.tagValue = tagValue;
	}

	public String getTagKey() {
		return tagKey;
	}

	public String getTagValue() {
		return tagValue;
	}

	public String toString() {
		// A null key or value prints as "null". A key that itself holds "=" cannot be split back
		// from this string.
		return tagKey + "=" + tagValue;
	}
}

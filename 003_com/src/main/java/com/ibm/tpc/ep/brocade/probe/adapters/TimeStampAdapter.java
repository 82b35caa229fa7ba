package com.ibm.tpc.ep.brocade.probe.adapters;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Converts the time stamps of a switch's REST responses (ISO 8601 with offset, such as
 * 2017-09-28T15:38:10-07:00) to dates and back.
 */
public class TimeStampAdapter extends XmlAdapter<String, Date> {

	/**
	 * The optional sections accept milliseconds and an offset written with or without a colon
	 * (-07:00 or -0700). OffsetDateTime.parse still fails when no offset is present.
	 */
	private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX][XX]");

	@Override
	public Date unmarshal(String value) {
		return value == null || value.trim().isEmpty() ? null : Date.from(OffsetDateTime.parse(value.trim(), FORMAT).toInstant());
	}

	@Override
	public String marshal(Date value) {
		// Dates are always written in UTC, so 2017-09-28T15:38:10-07:00 comes back as
		// 2017-09-28T22:38:10Z.
		return value == null ? null : DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value.toInstant().atOffset(java.time.ZoneOffset.UTC));
	}
}

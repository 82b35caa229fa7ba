package com.ibm.tpc.discovery.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.DiscoveryException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Parses the JSON files of a third-party storage system's probe (storage_system.json,
 * pools.json, volumes.json, ...) and persists each section through the given handler: the
 * section's entities as a list of maps under the section's name, which is also the mapper's
 * class name. A file holds an object of sections, or the list of the section its file is named
 * after. The storage system section carries the NAPI's id, as the SVC parser's cluster does.
 */
public class NAPI_THIRD_PARTY_Parser {

	private static final String className = NAPI_THIRD_PARTY_Parser.class.getName();

	private final PersistHandler persistHandler;
	private LogTraceHelper jobLogger = null;
	private ILoggerAndITracer loggerAndTracer = null;

	public NAPI_THIRD_PARTY_Parser(PersistHandler pH) {
		this.persistHandler = pH;
	}

	public void setJobLogger(LogTraceHelper lth) {
		jobLogger = lth;
	}

	public void setJobLoggerAndTracer(ILoggerAndITracer pLoggerAndTracer) {
		loggerAndTracer = pLoggerAndTracer;
	}

	/** Parses one output file and persists its sections. */
	public void processOutputFile(String pFilename) throws IOException, DiscoveryException {
		File mFile = new File(pFilename);
		// The section is the file name without ".json": "pools.json" gives "pools". A name without
		// that suffix is used whole.
		String mSection = mFile.getName().endsWith(".json")
				? mFile.getName().substring(0, mFile.getName().length() - ".json".length())
				: mFile.getName();
		try (Reader mReader = new FileReader(mFile)) {
			JsonElement mContent = JsonParser.parseReader(mReader);
			// A top-level array becomes the section named after the file. In a top-level object,
			// only members whose values are arrays become sections, and the others are ignored. A
			// primitive or null at the top level persists nothing.
			if (mContent.isJsonArray()) {
				persistSection(mSection, mContent.getAsJsonArray());
			} else if (mContent.isJsonObject()) {
				for (Map.Entry<String, JsonElement> bEntry : mContent.getAsJsonObject().entrySet()) {
					if (bEntry.getValue().isJsonArray())
						persistSection(bEntry.getKey(), bEntry.getValue().getAsJsonArray());
				}
			}
		}
	}

	private void persistSection(String pSection, JsonArray pEntities) throws DiscoveryException {
		ArrayList<Object> mEntities = toJava(pEntities);
		ITracer.info(loggerAndTracer, className, "persistSection", "Persisting " + mEntities.size() + " " + pSection);
		Hashtable<Object, Object> mProps = new Hashtable<Object, Object>();
		mProps.put(pSection, mEntities);
		mProps.put("ref_classname", pSection);
		// The NAPI id goes only on the storage system section, and only when getMCLIID() is not 0.
		if ("storage_system".equals(pSection) && persistHandler.getMCLIID() != 0) {
			mProps.put("ref_napi_id", String.valueOf(persistHandler.getMCLIID()));
		}
		persistHandler.persist(mProps);
		if (jobLogger != null) {
			// The job log gets the count and the section name, for example "12 pools". It is
			// skipped when no job logger is set.
			jobLogger.logMsg("HWNEP0001I", new Object[] { mEntities.size() + " " + pSection });
		}
	}

	/** Objects become HashMaps, arrays ArrayLists, whole numbers Longs, other numbers Doubles; nulls are left out. */
	private static ArrayList<Object> toJava(JsonArray pArray) {
		ArrayList<Object> mList = new ArrayList<Object>();
		for (JsonElement bElement : pArray) {
			Object bValue = toJava(bElement);
			// Dropping nulls shifts the positions of the later elements, so a list can be shorter
			// than its JSON array.
			if (bValue != null)
				mList.add(bValue);
		}
		return mList;
	}

	private static Object toJava(JsonElement pElement) {
		if (pElement.isJsonArray())
			return toJava(pElement.getAsJsonArray());
		if (pElement.isJsonObject()) {
			HashMap<String, Object> mMap = new HashMap<String, Object>();
			for (Map.Entry<String, JsonElement> bEntry : ((JsonObject) pElement).entrySet()) {
				Object bValue = toJava(bEntry.getValue());
				// A JSON null leaves the key absent from the map rather than mapped to null.
				if (bValue != null)
					mMap.put(bEntry.getKey(), bValue);
			}
			return mMap;
		}
		if (pElement.isJsonPrimitive()) {
			JsonPrimitive mPrimitive = pElement.getAsJsonPrimitive();
			if (mPrimitive.isBoolean())
				return mPrimitive.getAsBoolean();
			if (mPrimitive.isNumber()) {
				BigDecimal mNumber = mPrimitive.getAsBigDecimal();
				// A value with no fraction once trailing zeros are stripped becomes a Long: 5.00
				// gives 5, and 1E+3 gives 1000. A value like 2.5 becomes a Double. An integer
				// outside the long range keeps only its low 64 bits.
				return mNumber.stripTrailingZeros().scale() <= 0 ? (Object) mNumber.longValue() : (Object) mNumber.doubleValue();
			}
			return mPrimitive.getAsString();
		}
		// Only JsonNull is left at this point. Returning null lets both callers drop it.
		return null;
	}
}

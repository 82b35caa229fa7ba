/*
 * Protostuff schema that maps DefaultCost onto wire fields 1 to 15. Fields 1 and 2 carry the two
 * flags as uint32, fields 3 to 5 the storage-type costs, and fields 6 to 15 cost tiers 0 through 9
 * as floats. getFieldName and getFieldNumber are inverse tables over those numbers. mergeFrom
 * decodes into the builder from message.toBuilder() using the matching setters, and writeTo
 * encodes only values that differ from their defaults.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DefaultCost;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

@SuppressWarnings("all")
public class DefaultCostSchema implements Schema<DefaultCost> {
	
	/**
	 * One shared instance serves every caller, since the schema keeps no state.
	 */
	private static DefaultCostSchema instance = new DefaultCostSchema();
	
	private DefaultCostSchema() {
		
	}
	
	public static DefaultCostSchema getInstance() {
		return instance;
	}
	
	@Override
	public String getFieldName(int number) {
		// Tier fields are offset by 6, so costTier3 is field 9. This table, getFieldNumber,
		// mergeFrom and writeTo must all use the same numbers when a field is added.
		switch(number) {
			case 1:
				return "includeCosts";
			case 2:
				return "chargeCopyData";
			case 3:
				return "costBlockStorage";
			case 4:
				return "costObjectStorage";
			case 5:
				return "costFileStorage";
			case 6:
				return "costTier0";
			case 7:
				return "costTier1";
			case 8:
				return "costTier2";
			case 9:
				return "costTier3";
			case 10:
				return "costTier4";
			case 11:
				return "costTier5";
			case 12:
				return "costTier6";
			case 13:
				return "costTier7";
			case 14:
				return "costTier8";
			case 15:
				return "costTier9";
			default:
				return null;
		}
	}
	
	@Override
	public int getFieldNumber(String name) {
		// Returns 0 for unknown names; a null name throws NullPointerException from the string
		// switch.
		switch(name) {
			case "includeCosts":
				return 1;
			case "chargeCopyData":
				return 2;
			case "costBlockStorage":
				return 3;
			case "costObjectStorage":
				return 4;
			case "costFileStorage":
				return 5;
			case "costTier0":
				return 6;
			case "costTier1":
				return 7;
			case "costTier2":
				return 8;
			case "costTier3":
				return 9;
			case "costTier4":
				return 10;
			case "costTier5":
				return 11;
			case "costTier6":
				return 12;
			case "costTier7":
				return 13;
			case "costTier8":
				return 14;
			case "costTier9":
				return 15;
			default:
				return 0;
		}
	}
	
	@Override
	public boolean isInitialized(DefaultCost message) {
		return true;
	}
	
	@Override
	public DefaultCost newMessage() {
		return DefaultCost.newBuilder().build();
	}
	
	@Override
	public String messageName() {
		return DefaultCost.class.getSimpleName();
	}
	
	@Override
	public String messageFullName() {
		return DefaultCost.class.getName();
	}
	
	@Override
	public Class<? super DefaultCost> typeClass() {
		return DefaultCost.class;
	}
	
	@Override
	public void mergeFrom(Input input, DefaultCost message) throws IOException {
		final DefaultCost.Builder builder = message.toBuilder();
		// readFieldNumber yields 0 once the message is exhausted, ending the labelled loop. A
		// field number seen twice simply overwrites, so the last value read wins.
		fields: for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
				case 0:
					break fields;
				case 1:
					// Booleans travel as uint32 and any non-zero value reads as true, so 1 and 7
					// both give true.
					builder.setIncludeCosts(input.readUInt32() != 0);
					break;
				case 2:
					builder.setChargeCopyData(input.readUInt32() != 0);
					break;
				case 3:
					// Floats are read as 32-bit values, matching the writeFloat calls in writeTo.
					builder.setCostBlockStorage(input.readFloat());
					break;
				case 4:
					builder.setCostObjectStorage(input.readFloat());
					break;
				case 5:
					builder.setCostFileStorage(input.readFloat());
					break;
				case 6:
					builder.setCostTier0(input.readFloat());
					break;
				case 7:
					builder.setCostTier1(input.readFloat());
					break;
				case 8:
					builder.setCostTier2(input.readFloat());
					break;
				case 9:
					builder.setCostTier3(input.readFloat());
					break;
				case 10:
					builder.setCostTier4(input.readFloat());
					break;
				case 11:
					builder.setCostTier5(input.readFloat());
					break;
				case 12:
					builder.setCostTier6(input.readFloat());
					break;
				case 13:
					builder.setCostTier7(input.readFloat());
					break;
				case 14:
					builder.setCostTier8(input.readFloat());
					break;
				case 15:
					builder.setCostTier9(input.readFloat());
					break;
				default:
					// Unknown numbers such as 16 are skipped, so the rest of the message still
					// decodes.
					input.handleUnknownField(number, this);
					break;
			}
		}
	}
	
	@Override
	public void writeTo(Output output, DefaultCost message) throws IOException {
		// false is never written; the reader's default supplies it, so only a true flag costs
		// bytes on the wire.
		if(message.isIncludeCosts()) {
			// Writes the constant 1 for true, which mergeFrom reads back through its != 0 test.
			output.writeUInt32(1, 1, false);
		}
		if(message.isChargeCopyData()) {
			output.writeUInt32(2, 1, false);
		}
		// 0f and -0f compare equal here, so both are omitted and decode as 0f; NaN is not equal to
		// 0f and is written.
		if(message.getCostBlockStorage() != 0f) {
			// The trailing false marks each field as non-repeated.
			output.writeFloat(3, message.getCostBlockStorage(), false);
		}
		if(message.getCostObjectStorage() != 0f) {
			output.writeFloat(4, message.getCostObjectStorage(), false);
		}
		if(message.getCostFileStorage() != 0f) {
			output.writeFloat(5, message.getCostFileStorage(), false);
		}
		if(message.getCostTier0() != 0f) {
			output.writeFloat(6, message.getCostTier0(), false);
		}
		if(message.getCostTier1() != 0f) {
			output.writeFloat(7, message.getCostTier1(), false);
		}
		if(message.getCostTier2() != 0f) {
			output.writeFloat(8, message.getCostTier2(), false);
		}
		if(message.getCostTier3() != 0f) {
			output.writeFloat(9, message.getCostTier3(), false);
		}
		if(message.getCostTier4() != 0f) {
			output.writeFloat(10, message.getCostTier4(), false);
		}
		if(message.getCostTier5() != 0f) {
			output.writeFloat(11, message.getCostTier5(), false);
		}
		if(message.getCostTier6() != 0f) {
			output.writeFloat(12, message.getCostTier6(), false);
		}
		if(message.getCostTier7() != 0f) {
			output.writeFloat(13, message.getCostTier7(), false);
		}
		if(message.getCostTier8() != 0f) {
			output.writeFloat(14, message.getCostTier8(), false);
		}
		if(message.getCostTier9() != 0f) {
			output.writeFloat(15, message.getCostTier9(), false);
		}
	}
}

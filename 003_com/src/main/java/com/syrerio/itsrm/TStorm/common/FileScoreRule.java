/*
 * Holds one file-scoring rule made of a type, an operator, a rule string and a score. It can be
 * serialized and printed through GenericPrint. equals compares all four fields. printHeader and
 * printData emit the four names and values in the same order, with the values wrapped in the tag
 * "FileScoreRule".
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;

public class FileScoreRule implements Serializable, Cloneable, NativeAgentPrintableObject {

	static final long serialVersionUID = -5216357506534070897L;

	private short cType;
	private short cOperator;
	private String cRule;
	private short cScore;

	/**
	 * These names follow the declaration order of the four fields and the order that printHeader
	 * uses.
	 */
	private static final String[] primitiveFields = { "cType", "cOperator", "cRule", "cScore"

	};

	private static final String[] nonPrimitiveFields = null;

	private static final String tagName = "FileScoreRule";

	public FileScoreRule(short pType, short pOperator, String pRule, short pScore) {
		cType = pType;
		cOperator = pOperator;
		cRule = pRule;
		cScore = pScore;
	} // constructor

	public FileScoreRule() {
		// An empty rule has -1 for each number and a null rule string.
		this((short)-1, (short)-1, null, (short)-1);
	} // constructor

	public String getRule() {
		return cRule;
	} // getRule

	public short getOperator() {
		return cOperator;
	} // getOperator

	public short getScore() {
		return cScore;
	}

	public short getType() {
		return cType;
	}

	/**
	 * Requires a non-null rule, so calling this on a rule built with the default constructor
	 * throws NullPointerException.
	 */
	public int getRuleLength() {
		return cRule.length();
	} // getRuleLength

	public void setRule(String pRule) {
		cRule = pRule;
	}

	public void setOperator(short pOperator) {
		cOperator = pOperator;
	}

	public void setScore(short pScore) {
		cScore = pScore;
	}

	public void setType(short pType) {
		cType = pType;
	}

	/**
	 * The copy shares the same immutable rule string.
	 */
	public Object clone() {
		return new FileScoreRule(cType, cOperator, cRule, cScore);
	} // clone

	/**
	 * Casts without a type check, so the argument must be a FileScoreRule, and this rule's cRule
	 * must not be null.
	 */
	public boolean equals(Object pFileScoreRule) {
		FileScoreRule mFileScoreRule = (FileScoreRule)pFileScoreRule;
		boolean mEqual = false;
		if ((cType == mFileScoreRule.getType()) && (cOperator == mFileScoreRule.getOperator()) && (cRule.equals(mFileScoreRule.getRule())) && (cScore == mFileScoreRule.getScore())) mEqual = true;
		return mEqual;
	} // equals

	public static void printHeader(GenericPrint gp) {
		String[] nameArray = { "cType", "cOperator", "cRule", "cScore" };

		gp.printHeaderNames(nameArray);

	} // printHeader

	public void printData(GenericPrint gp) {
		String[] dataArray = { String.valueOf(cType), String.valueOf(cOperator), cRule, String.valueOf(cScore)

		};
		gp.printOpenTag(tagName);
		gp.printDataValues(dataArray);
		gp.printCloseTag(tagName);
	} // printData

	public String getHeaderString() {
		return tagName;
	} // getHeaderString

	public String[] getNonPrimitiveFields() {
		return nonPrimitiveFields;
	} // getNonPrimitiveFields

	public String[] getPrimitiveFields() {
		return primitiveFields;
	} // getPrimitiveFields

} // FileScoreRule

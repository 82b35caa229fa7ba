/*
 * Edits the file score rules of a CuStatDef in a modal dialog with one table row per rule, and
 * writes them back as FileScoreRule objects only when OK succeeds. The constructor turns each
 * stored rule into a TableRow whose ColumnFilter holds the rule text, builds that row's combos,
 * value editors and buttons, and lays out the dialog; show then sizes and opens it. The dialog is
 * the TableDataSource of a SimpleMindedTable, which pulls each cell's component through
 * getRowCount and getComponentAt. Row events come back through TableRow to operatorChanged,
 * columnChanged, editButtonPressed and deleteButtonPressed. okPressed reads every editor, turns
 * the wildcard text into an anchored regular expression and stores type, operator, rule and score.
 * The getXComboItems methods pass the entry to preselect through the shared cSelectedIndex field,
 * so each must run right before its makeXComboFromItems call.
 */
package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.FileScoreRule;
import com.syrerio.itsrm.TStorm.gui.ReportingSelectionDriver;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FileScoreRuleDialog implements TableDataSource, ActionListener
{
	private static final short ENUMERATED = 0;
	/**
	 * Indexed by data type; bit n set means operator n+1 is offered for that type, as read by
	 * getOperatorComboItems. Every rule descriptor has type 1, whose mask 257 sets bits 0 and 8,
	 * so rules offer only '=' and 'LIKE'.
	 */
	private static final int[] VALID_OPERATORS;
	/**
	 * Indexed by data type with the same bit layout; a set bit means that operator gets an Edit
	 * button. For type 1, 960 sets bits 6 to 9, so of the two offered operators only LIKE shows
	 * one.
	 */
	private static final int[] HAS_EDITOR;
	/**
	 * Display text of operator codes 1 to 14, at index code minus 1; codes 11 and 12 are the
	 * two-bound forms that get an upper-limit editor, and 13 and 14 take no value.
	 */
	private static final String[] OPERATOR_NAMES = new String[]{"=", "<>", "<=", "<", ">=", ">", "IN", "NOT IN", "LIKE", "NOT LIKE", "BETWEEN", "NOT BETWEEN", "IS NULL", "NOT NULL"};
	/**
	 * Header message IDs in table column order; the delete column has no header and gets an empty
	 * string.
	 */
	private static final String[] COLUMN_NAMES = new String[]{null, "STG3274L", "STG3275L", "STG3280L", "STG3281L", "STG7830L", "GUI0046L"};
	/**
	 * One entry per rule kind; the index serves as the descriptor ID, the column combo ID and the
	 * FileScoreRule type.
	 */
	private static final String[] RULES = new String[]{"STG7831L", "STG7832L", "STG7833L", "STG7834L"};
	/**
	 * Table column indices, in the same order as the cases of getComponentAt and the slots of the
	 * template row.
	 */
	private static final int DELETE_COLUMN = 0;
	private static final int COLUMN_COLUMN = 1;
	private static final int OPERATOR_COLUMN = 2;
	private static final int VALUE1_COLUMN = 3;
	private static final int VALUE2_COLUMN = 4;
	private static final int SCORE_COLUMN = 5;
	private static final int EDIT_COLUMN = 6;
	/**
	 * Action command characters; actionPerformed dispatches on the first character of the command.
	 */
	private static final char ADD = 'A';
	private static final char DELETE_ALL = 'D';
	private static final char OK = 'O';
	private static final char CANCEL = 'C';
	private ColumnDescriptor[] cRuleDescriptorArray;
	private NameList[] cColumnComboElements;
	private NameList[] cOperatorComboElements;
	/**
	 * Rows shown in the table, packed at the front; only the first cNumberRules entries are live,
	 * and later slots may keep old rows.
	 */
	private TableRow[] filterSpecs;
	private int cNumberRules;
	private final int cNumberRulesMax;
	private JCheckBox cCaseSensitive;
	private JButton cAddButton;
	private JButton cOkButton;
	private SimpleMindedTable cTable;
	private JDialog cDialog;
	private String cEditButtonText;
	private String[] cColumnNames;
	/**
	 * Output of getOperatorComboItems and getColumnComboItems: the position of the entry to
	 * preselect, or -1 when none matches.
	 */
	private int cSelectedIndex;
	/**
	 * Editor being read while a GeneralException can escape, so okPressed can focus the field that
	 * failed; reset to null after a clean read.
	 */
	private FreeForm cInvalidField;
	private CuStatDef cCuStatDef;
	/**
	 * The checkbox starts from this value and is disabled, so validateBetween compares type 1
	 * strings case-sensitively.
	 */
	private boolean cCaseSensitiveValue;
	/**
	 * Lower-bound adjustment chosen by getAdjustedData; being a field, it keeps its last value for
	 * conditions that set none.
	 */
	private double adjAmtLow;

	/**
	 * Returns 0 (ENUMERATED) when the column has a valid-value list, whatever the filter's own
	 * type, else the filter's data type; this index picks the entries of VALID_OPERATORS and
	 * HAS_EDITOR and the editor class in constructFreeForm.
	 */
	private static short getDataType(ColumnFilter pFileRule) {
		short mDataType;
		if (pFileRule.clfColumn.cdValidValue != null) {
			mDataType = 0;
		} else {
			mDataType = pFileRule.clfDataType;
		}

		return mDataType;
	}

	/**
	 * Builds a fresh filter for a column with a default operator: 7 (IN) for enumerated, 1 (=) for
	 * type 1, else 5 (>=). Rule descriptors have type 1, so a new or re-typed rule starts as '='.
	 */
	private static ColumnFilter newFilter(ColumnDescriptor pColumnDescriptor) {
		ColumnFilter mFileRule = new ColumnFilter(pColumnDescriptor);
		switch(getDataType(mFileRule)) {
		case 0:
			mFileRule.clfCondition = 7;
			break;
		case 1:
			mFileRule.clfCondition = 1;
			break;
		default:
			mFileRule.clfCondition = 5;
		}

		return mFileRule;
	}

	/**
	 * Tests bit condition-1 of the type's HAS_EDITOR mask; e.g. LIKE (9) on type 1 checks 960 &
	 * 256, which is set.
	 */
	private static boolean hasEditButton(ColumnFilter pColumnFilter) {
		int mDataType = getDataType(pColumnFilter);
		int mNShift = pColumnFilter.clfCondition - 1;
		int mMask = 1 << mNShift;
		return ((HAS_EDITOR[mDataType] & mMask) != 0);
	}

	/**
	 * Operators 7 to 10 (IN, NOT IN, LIKE, NOT LIKE) take a list of values and so get the Multiple
	 * editor variants.
	 */
	private static boolean isMultiple(int pOperator) {
		boolean mResult;
		switch(pOperator) {
		case 7:
		case 8:
		case 9:
		case 10:
			mResult = true;
			break;
		default:
			mResult = false;
		}

		return mResult;
	}

	/**
	 * Builds the icon-only delete button; the constructor also builds one unattached just to
	 * measure the delete column width.
	 */
	private static JButton makeDelIconButton() {
		JButton mButton = new JButton(IconFactory.getRaggedBlackXIcon());
		mButton.setMargin(new Insets(1, 0, 0, 0));
		mButton.setVerticalTextPosition(3);
		mButton.setHorizontalTextPosition(0);
		mButton.setToolTipText(MessageLog.getMessageNoID("GUI0106L"));
		return mButton;
	}

	/**
	 * Loads the rules of pCuStatDef into table rows and builds the whole dialog. A row whose
	 * column ID is negative or whose operator does not fit its column type is reported in an error
	 * message and left out, and the rows after it move up to fill the gap.
	 */
	public FileScoreRuleDialog(CuStatDef pCuStatDef) {
		this.cNumberRules = 0;
		this.cNumberRulesMax = 16;
		this.cCaseSensitiveValue = true;
		this.cCuStatDef = pCuStatDef;
		ColumnFilter[] columnFilters = null;
		ColumnDescriptor mCurrentDesc = null;
		// One type-1 descriptor per rule kind, chained through cdNext and also kept in
		// cRuleDescriptorArray by ID.
		this.cRuleDescriptorArray = new ColumnDescriptor[RULES.length];
		this.cColumnComboElements = new NameList[RULES.length];
		this.filterSpecs = new TableRow[this.cNumberRulesMax];
		// These static IntegerFreeForm switches stay on while the dialog is open. They are turned
		// back off in okPressed and when the modal dialog returns from show.
		IntegerFreeForm.negativeAllowed = true;
		IntegerFreeForm.maxShort = true;
		short i;
		for(i = 0; i < RULES.length; ++i) {
			NameList bElement = new NameList();
			bElement.nlName = MessageLog.getMessageNoID(RULES[i]);
			bElement.nlID = i;
			this.cColumnComboElements[i] = bElement;
			if(mCurrentDesc == null) {
				mCurrentDesc = new ColumnDescriptor();
			} else {
				mCurrentDesc.cdNext = new ColumnDescriptor();
				mCurrentDesc = mCurrentDesc.cdNext;
			}

			mCurrentDesc.cdDataType = 1;
			mCurrentDesc.cdID = i;
			mCurrentDesc.cdIsFrozen = true;
			mCurrentDesc.cdReportName = MessageLog.getMessageNoID(RULES[i]);
			mCurrentDesc.cdScale = 0;
			mCurrentDesc.cdShortName = MessageLog.getMessageNoID(RULES[i]);
			this.cRuleDescriptorArray[i] = mCurrentDesc;
		}

		int mCurrentRules;
		// Each stored rule becomes a filter whose clfValue[0] holds the rule text and whose
		// clfValueList holds the score as a MutableLong for now; the second loop separates the
		// two.
		if(this.cCuStatDef.sdFileScoreRules != null) {
			columnFilters = new ColumnFilter[this.cCuStatDef.sdFileScoreRules.length];
			mCurrentRules = this.cCuStatDef.sdFileScoreRules.length;

			for(i = 0; i < this.cCuStatDef.sdFileScoreRules.length; ++i) {
				columnFilters[i] = new ColumnFilter(this.cRuleDescriptorArray[this.cCuStatDef.sdFileScoreRules[i].getType()]);
				columnFilters[i].clfCondition = this.cCuStatDef.sdFileScoreRules[i].getOperator();
				columnFilters[i].clfValue = new ColumnFilterValue[1];
				columnFilters[i].clfValue[0] = new ColumnFilterValue();
				String bStringRule = this.cCuStatDef.sdFileScoreRules[i].getRule();
				// strip the anchors added when the rule was saved
				if(this.cCuStatDef.sdFileScoreRules[i].getOperator() == 1) {
					// Operator 1 was saved wrapped in ^ and $, so one character goes from each
					// end; LIKE (9) was wrapped in .* so two go from each end.
					bStringRule = bStringRule.subSequence(1, this.cCuStatDef.sdFileScoreRules[i].getRuleLength() - 1).toString();
				} else if(this.cCuStatDef.sdFileScoreRules[i].getOperator() == 9) {
					bStringRule = bStringRule.subSequence(2, this.cCuStatDef.sdFileScoreRules[i].getRuleLength() - 2).toString();
				}

				// turn the stored regular expression back into wildcard form
				bStringRule = bStringRule.replaceAll("\\.\\?", "?");
				bStringRule = bStringRule.replaceAll("\\.\\+", "+");
				bStringRule = bStringRule.replaceAll("\\.\\*", "*");
				// Dots are unescaped after the wildcard patterns are restored. Example: a stored
				// '=' rule '^a.*\.log$' becomes 'a.*\.log', then 'a*\.log', then 'a*.log', the
				// text that was typed.
				bStringRule = bStringRule.replaceAll("\\\\\\.", "\\.");
				columnFilters[i].clfValue[0].fvValue = bStringRule;
				columnFilters[i].clfValueList = new ColumnFilterValue();
				columnFilters[i].clfValueList.fvValue = new MutableLong(this.cCuStatDef.sdFileScoreRules[i].getScore());
			}
		} else {
			// With no stored rules the table starts with one default '=' row for the first rule
			// kind.
			columnFilters = new ColumnFilter[1];
			columnFilters[0] = newFilter(this.cRuleDescriptorArray[0]);
			mCurrentRules = 1;
		}

		this.cEditButtonText = MessageLog.getMessageNoID("GUI0105L");
		// Operator combo entries carry their code 1 to 14 as nlID, which operatorChanged copies
		// into clfCondition.
		this.cOperatorComboElements = new NameList[14];

		for(int bOperator = 1; bOperator <= 14; ++bOperator) {
			NameList element = new NameList();
			element.nlName = OPERATOR_NAMES[bOperator - 1];
			element.nlID = (short)bOperator;
			this.cOperatorComboElements[bOperator - 1] = element;
		}

		this.cNumberRules = 0;

		for(i = 0; i < mCurrentRules; ++i) {
			ColumnFilter bColumnFilter = columnFilters[i];
			ColumnFilterValue bScoreValue = null;
			int bColumnID = bColumnFilter.clfColumnID;
			// A negative ID cannot index the descriptor array, so the rule is reported with
			// STG3276E and skipped.
			if(bColumnID < 0) {
				Object[] bParameters = new Object[]{new Integer(i), new Integer(bColumnID)};
				String s = MessageLog.getMessageNoTS("STG3276E", bParameters);
				GuiMain.displayErrorMessage(s);
			} else {
				FileScoreRuleDialog.TableRow bTableRow = new FileScoreRuleDialog.TableRow();
				bTableRow.cColumnFilter = (ColumnFilter)bColumnFilter.clone();
				bScoreValue = bTableRow.cColumnFilter.clfValueList;
				// The score is set aside and the packed value array is unpacked into the linked
				// clfValueList that the editors read; clfValue stays null until okPressed packs it
				// again.
				bTableRow.cColumnFilter.clfValueList = (ColumnFilterValue)Packer.unpack(bTableRow.cColumnFilter.clfValue);
				bTableRow.cColumnFilter.clfValue = null;
				bTableRow.cColumnFilter.clfColumn = this.cRuleDescriptorArray[bColumnID];
				// Null comes back when the stored operator is not allowed for the type; an
				// operator outside 1 to 14 leaves cSelectedIndex at -1 instead.
				Vector bOperators = this.getOperatorComboItems(bTableRow.cColumnFilter);
				String bMsgID = null;
				if(bOperators == null) {
					bMsgID = "STG3278E";
				} else if(this.cSelectedIndex < 0) {
					bMsgID = "STG3279E";
				}

				if(bMsgID != null) {
					short dataType = getDataType(bTableRow.cColumnFilter);
					Object[] parms = new Object[]{new Integer(i), new Integer(bColumnFilter.clfCondition), new Integer(dataType)};
					String s = MessageLog.getMessageNoTS(bMsgID, parms);
					GuiMain.displayErrorMessage(s);
				} else {
					this.makeOperatorComboFromItems(bTableRow, bOperators);
					// The score editor is built and refreshed while the filter's value list holds
					// the score, then the rule values are put back for the lower-limit editor.
					ColumnFilterValue bValueList = bTableRow.cColumnFilter.clfValueList;
					bTableRow.cColumnFilter.clfValueList = bScoreValue;
					bTableRow.cScore = new IntegerFreeForm(bTableRow.cColumnFilter);
					bTableRow.cScore.refresh();
					bTableRow.cColumnFilter.clfValueList = bValueList;
					bTableRow.cLowerLimit = this.constructFreeForm(bTableRow.cColumnFilter, false);
					// For operators 11 and 12 the second value moves to a cloned filter behind an
					// upper-limit editor and is cut from the row's own list, so each editor holds
					// one bound.
					if(bColumnFilter.clfCondition == 11 || bColumnFilter.clfCondition == 12) {
						ColumnFilter bCopyFileRule = (ColumnFilter)bTableRow.cColumnFilter.clone();
						ColumnFilterValue secondValue;
						if(bCopyFileRule.clfValueList == null) {
							secondValue = null;
						} else {
							secondValue = bCopyFileRule.clfValueList.fvNext;
							bTableRow.cColumnFilter.clfValueList.fvNext = null;
						}

						bCopyFileRule.clfValueList = secondValue;
						bTableRow.cUpperLimit = this.constructFreeForm(bCopyFileRule, false);
					}

					this.makeFileRuleDelButton(bTableRow);
					// An Edit button is created only when HAS_EDITOR allows one for this type and
					// operator.
					this.handleEditButton(bTableRow);
					// This indexes by cNumberRules and not by i, so skipped rows leave no gap in
					// filterSpecs.
					this.filterSpecs[this.cNumberRules] = bTableRow;
					this.makeColumnComboFromItems(this.filterSpecs[this.cNumberRules], this.getColumnComboItems(bColumnID));
					++this.cNumberRules;
				}
			}
		}

		Container mSubPanel = new JPanel(new GridBagLayout());
		Container panel = new JPanel(new BorderLayout());
		panel.add(mSubPanel, "Center");
		String mTemp = MessageLog.getMessageNoID("GUI0043L");
		this.cAddButton = new JButton(mTemp);
		// Adding is disabled from the start when the stored rules already fill all 16 slots.
		if(this.cCuStatDef.sdFileScoreRules != null && this.cCuStatDef.sdFileScoreRules.length >= this.cNumberRulesMax) {
			this.cAddButton.setEnabled(false);
		}

		mTemp = ReportingSelectionDriver.charToString('A');
		this.cAddButton.setActionCommand(mTemp);
		Container buttonPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c1 = new GridBagConstraints();
		c1 = new GridBagConstraints();
		c1.insets.left = 4;
		c1.insets.bottom = 5;
		c1.anchor = 17;
		// c1 is reused and changed for every add that follows, so each add depends on the values
		// left by earlier ones; anchor 17 is WEST, and a gridwidth or gridheight of 0 is
		// REMAINDER.
		c1.gridheight = 0;
		buttonPanel.add(this.cAddButton, c1);
		this.cAddButton.addActionListener(this);
		mTemp = MessageLog.getMessageNoID("GUI0062L");
		AbstractButton mButton = new JButton(mTemp);
		mTemp = ReportingSelectionDriver.charToString('D');
		mButton.setActionCommand(mTemp);
		c1.weightx = 1.0D;
		c1.insets.left = 5;
		c1.gridwidth = 0;
		buttonPanel.add(mButton, c1);
		mButton.addActionListener(this);
		mSubPanel = new JPanel(new GridBagLayout());
		c1.insets.bottom = 0;
		c1.insets.right = 0;
		c1.gridheight = 1;
		mSubPanel.add(buttonPanel, c1);
		mTemp = MessageLog.getMessageNoID("STG3282L");
		this.cCaseSensitive = new JCheckBox(mTemp);
		this.cCaseSensitive.setSelected(this.cCaseSensitiveValue);
		this.cCaseSensitive.setEnabled(false);
		c1.weightx = 0.0D;
		c1.gridheight = 0;
		mSubPanel.add(this.cCaseSensitive, c1);
		panel.add(mSubPanel, "West");
		this.cColumnNames = new String[COLUMN_NAMES.length];

		for(i = 0; i < COLUMN_NAMES.length; ++i) {
			if(COLUMN_NAMES[i] != null) {
				this.cColumnNames[i] = MessageLog.getMessageNoID(COLUMN_NAMES[i]);
			} else {
				this.cColumnNames[i] = "";
			}
		}

		// Template sizes per table column, measured from throwaway components: the delete icon,
		// the combos filled with every entry, a storage editor for the first value, fixed
		// 100-pixel widths for the second value and the score, and the Edit button.
		Dimension[] templateRow = new Dimension[this.cColumnNames.length];
		Component component = makeDelIconButton();
		templateRow[0] = component.getPreferredSize();
		Vector vector = new Vector(50);

		for(i = 0; i < this.cColumnComboElements.length; ++i) {
			vector.add(this.cColumnComboElements[i]);
		}

		component = new TComboBox(vector);
		templateRow[1] = component.getPreferredSize();
		vector.clear();

		for(i = 0; i < this.cOperatorComboElements.length; ++i) {
			vector.add(this.cOperatorComboElements[i]);
		}

		component = new TComboBox(vector);
		templateRow[2] = component.getPreferredSize();
		vector = null;
		ColumnFilter tempFilter = new ColumnFilter();
		FreeForm temp = new StorageFreeForm(tempFilter);
		component = temp.getComponent();
		templateRow[3] = component.getPreferredSize();
		templateRow[4] = new Dimension(100, templateRow[3].height);
		templateRow[5] = new Dimension(100, templateRow[3].height);
		temp = null;
		tempFilter = null;
		component = new JButton(this.cEditButtonText);
		templateRow[6] = component.getPreferredSize();
		component = null;
		// The table gets this object as its data source and room for cNumberRulesMax rows.
		this.cTable = new SimpleMindedTable(this, this.cColumnNames, this.cNumberRulesMax, templateRow, 3);
		JScrollPane scrollPane = new JScrollPane(this.cTable);
		mTemp = MessageLog.getMessageNoID("STG3169L");
		this.cDialog = new JDialog(GuiMain.pGuiMain, mTemp, true);
		Container pane = this.cDialog.getContentPane();
		pane.setLayout(new GridBagLayout());
		// fill 1 is BOTH and anchor 10 is CENTER, so the header panel and the scroll pane stretch
		// with the dialog.
		c1.fill = 1;
		c1.anchor = 10;
		c1.gridheight = 1;
		c1.insets.top = 6;
		c1.insets.left = 6;
		c1.insets.right = 6;
		pane.add(panel, c1);
		c1.weightx = 1.0D;
		c1.weighty = 1.0D;
		pane.add(scrollPane, c1);
		buttonPanel = new JPanel(new GridBagLayout());
		mTemp = MessageLog.getMessageNoID("GUI0113L");
		this.cOkButton = new JButton(mTemp);
		mTemp = ReportingSelectionDriver.charToString('O');
		this.cOkButton.setActionCommand(mTemp);
		c1.gridheight = 0;
		c1.gridwidth = 1;
		c1.weighty = 0.0D;
		c1.weightx = 0.0D;
		c1.insets.top = 20;
		c1.insets.bottom = 20;
		buttonPanel.add(this.cOkButton, c1);
		this.cOkButton.addActionListener(this);
		mTemp = MessageLog.getMessageNoID("GUI0114L");
		mButton = new JButton(mTemp);
		mTemp = ReportingSelectionDriver.charToString('C');
		mButton.setActionCommand(mTemp);
		c1.gridwidth = 0;
		buttonPanel.add(mButton, c1);
		mButton.addActionListener(this);
		c1.insets.top = 0;
		c1.insets.bottom = 0;
		c1.gridwidth = 0;
		pane.add(buttonPanel, c1);
	}

	/**
	 * Picks the value editor from the data type and from whether the operator takes a list, then
	 * refreshes it from the filter's values. It returns null for operators 13 and 14 and for types
	 * outside 0 to 6, and getComponentAt then leaves the value cell empty. Types 3, 4 and 6 share
	 * one date editor for single and list operators. pAdjustForRounding reaches only
	 * StorageFreeForm.
	 */
	private FreeForm constructFreeForm(ColumnFilter pFileRule, boolean pAdjustForRounding) {
		FreeForm mFreeForm = null;
		int mOperator = pFileRule.clfCondition;
		if(mOperator != 13 && mOperator != 14) {
			switch(getDataType(pFileRule)) {
			case 0:
				if(isMultiple(mOperator)) {
					mFreeForm = new EnumeratedMultipleFreeForm(pFileRule);
				} else {
					mFreeForm = new EnumeratedFreeForm(pFileRule);
				}
				break;
			case 1:
				if(isMultiple(mOperator)) {
					mFreeForm = new StringMultipleFreeForm(pFileRule);
				} else {
					mFreeForm = new StringFreeForm(pFileRule);
				}
				break;
			case 2:
				if(isMultiple(mOperator)) {
					mFreeForm = new IntegerMultipleFreeForm(pFileRule);
				} else {
					mFreeForm = new IntegerFreeForm(pFileRule);
				}
				break;
			case 3:
			case 4:
			case 6:
				mFreeForm = new DateFreeForm(pFileRule);
				break;
			case 5:
				if(isMultiple(mOperator)) {
					mFreeForm = new StorageMultipleFreeForm(pFileRule);
				} else {
					mFreeForm = new StorageFreeForm(pFileRule);
				}
				break;
			default:
				mFreeForm = null;
			}

			if(mFreeForm != null) {
				if(mFreeForm instanceof StorageFreeForm) {
					((StorageFreeForm)mFreeForm).refresh(pAdjustForRounding);
				} else {
					mFreeForm.refresh();
				}
			}

			return mFreeForm;
		} else {
			return mFreeForm;
		}
	}

	/**
	 * Walks operators 1 to 14 against the type's mask, shifting it right one bit per step, and
	 * collects the allowed entries, setting cSelectedIndex to the condition's position in the
	 * list. Example for type 1 and condition 9: mask 257 admits 1 and then 9, so the list is '=',
	 * 'LIKE' and the index is 1.
	 */
	private Vector getOperatorComboItems(ColumnFilter pRule) {
		this.cSelectedIndex = -1;
		Vector mOperators = new Vector(14);
		short mDataType = getDataType(pRule);
		int mMask = VALID_OPERATORS[mDataType];

		// the current condition is not valid for this data type: no operator list
		for(short mOperator = 1; mOperator <= 14 && mOperators != null; ++mOperator) {
			if((mMask & 1) != 0) {
				if(mOperator == pRule.clfCondition) {
					this.cSelectedIndex = mOperators.size();
				}

				mOperators.add(this.cOperatorComboElements[mOperator - 1]);
			} else if(mOperator == pRule.clfCondition) {
				mOperators = null;
			}

			mMask >>= 1;
		}

		return mOperators;
	}

	/**
	 * Lists every rule kind and sets cSelectedIndex to the position of selectedColumn, which
	 * equals its ID because nothing is filtered out; an ID out of range leaves it at -1.
	 */
	private Vector getColumnComboItems(int selectedColumn) {
		this.cSelectedIndex = -1;
		Vector mVector = new Vector(RULES.length);

		for(int i = 0; i < RULES.length; ++i) {
			if(i == selectedColumn) {
				this.cSelectedIndex = mVector.size();
			}

			mVector.add(this.cColumnComboElements[i]);
		}

		return mVector;
	}

	private void makeFileRuleDelButton(FileScoreRuleDialog.TableRow pTableRow) {
		pTableRow.cDeleteButton = makeDelIconButton();
		// The row itself listens, and its actionPerformed sends any source other than the Edit
		// button to deleteButtonPressed.
		pTableRow.cDeleteButton.addActionListener(pTableRow);
	}

	private void handleEditButton(FileScoreRuleDialog.TableRow pTableRow) {
		if(!hasEditButton(pTableRow.cColumnFilter)) {
			pTableRow.cEditButton = null;
		} else {
			pTableRow.cEditButton = new JButton(this.cEditButtonText);
			pTableRow.cEditButton.addActionListener(pTableRow);
		}

	}

	/**
	 * Applies the operator just chosen in the row's combo: it keeps the values typed so far where
	 * the new operator can use them, rebuilds the value editors for it and updates the Edit
	 * button.
	 */
	private void operatorChanged(FileScoreRuleDialog.TableRow pTableRow) {
		ColumnFilter mColumnFilter = pTableRow.cColumnFilter;
		NameList mNewOperator = (NameList)pTableRow.cOperatorCombo.getSelectedItem();
		mColumnFilter.clfCondition = (short)mNewOperator.nlID;
		if(mColumnFilter.clfCondition != 13 && mColumnFilter.clfCondition != 14) {
			try {
				// Reads the current editors into the filter; if any of them holds invalid input,
				// all values are dropped instead.
				this.getData(pTableRow);
				// Conditions 1 to 6 take a single value, so anything after the first is cut off.
				if(mColumnFilter.clfValueList != null && this.isSingleValueCondition(mColumnFilter.clfCondition)) {
					mColumnFilter.clfValueList.fvNext = null;
				}
			} catch (GeneralException e) {
				mColumnFilter.clfValueList = null;
			}
		} else {
			mColumnFilter.clfValueList = null;
		}

		pTableRow.cLowerLimit = this.constructFreeForm(pTableRow.cColumnFilter, false);
		if(mColumnFilter.clfCondition == 11 || mColumnFilter.clfCondition == 12) {
			ColumnFilterValue bUpperValue = null;
			if(mColumnFilter.clfValueList != null) {
				// The lower editor holds only the first value; the upper bound comes from the old
				// upper editor's values, if any, so switching between operators 11 and 12 keeps
				// both bounds.
				mColumnFilter.clfValueList.fvNext = null;
			}

			if(pTableRow.cUpperLimit != null) {
				bUpperValue = pTableRow.cUpperLimit.getFilter().clfValueList;
			}

			ColumnFilter bCopyColumnFilter = (ColumnFilter)mColumnFilter.clone();
			bCopyColumnFilter.clfValueList = bUpperValue;
			pTableRow.cUpperLimit = this.constructFreeForm(bCopyColumnFilter, false);
		} else {
			pTableRow.cUpperLimit = null;
		}

		this.handleEditButton(pTableRow);
		this.cTable.refresh();
	}

	/**
	 * Switching the rule kind discards the row's filter and values and starts again with the new
	 * kind's default operator, a fresh lower editor, no upper editor and an empty score editor.
	 */
	private void columnChanged(FileScoreRuleDialog.TableRow pTableRow) {
		NameList mNameList = (NameList)pTableRow.cColumnCombo.getSelectedItem();
		int mNewID = mNameList.nlID;
		ColumnFilter mColumnFilter = newFilter(this.cRuleDescriptorArray[mNewID]);
		pTableRow.cColumnFilter = mColumnFilter;
		this.makeOperatorComboFromItems(pTableRow, this.getOperatorComboItems(mColumnFilter));
		pTableRow.cLowerLimit = this.constructFreeForm(pTableRow.cColumnFilter, false);
		pTableRow.cUpperLimit = null;
		pTableRow.cScore = new IntegerFreeForm(pTableRow.cColumnFilter);
		this.handleEditButton(pTableRow);
		this.cTable.refresh();
	}

	private boolean isSingleValueCondition(short condition) {
		return condition <= 6;
	}

	/**
	 * Opens the value editor dialog on the row's filter and hands its result back to the inline
	 * editors. For two-bound rows the values are joined into one list for the dialog and split
	 * again afterwards.
	 */
	private void editButtonPressed(FileScoreRuleDialog.TableRow pTableRow) {
		ColumnFilter mColumnFilter = pTableRow.cColumnFilter;

		try {
			pTableRow.cLowerLimit.getData();
		} catch (GeneralException ex) {
			mColumnFilter.clfValueList = null;
		}

		if(pTableRow.cUpperLimit != null) {
			try {
				pTableRow.cUpperLimit.getData();
				// Links the upper value after the lower one so the dialog sees both bounds; if the
				// upper editor fails, only the lower value is kept.
				this.undeceive(pTableRow);
			} catch (GeneralException e) {
				ColumnFilterValue bFirstValue = mColumnFilter.clfValueList;
				if(bFirstValue != null) {
					bFirstValue.fvNext = null;
				}
			}
		}

		// show returns true only when values changed, and the inline editors are refreshed only
		// then.
		ValueEditorDialog bEditor = new ValueEditorDialog(this.cDialog, mColumnFilter);
		boolean bChanged = bEditor.show();

		ColumnFilter bSecond;
		ColumnFilterValue bValue;
		if(pTableRow.cUpperLimit != null) {
			if(mColumnFilter.clfValueList == null) {
				bValue = null;
			} else {
				bValue = mColumnFilter.clfValueList.fvNext;
				// Splits the edited list again: the second value goes to the upper editor's
				// filter, which also takes over the data type.
				mColumnFilter.clfValueList.fvNext = null;
			}

			bSecond = pTableRow.cUpperLimit.getFilter();
			bSecond.clfDataType = mColumnFilter.clfDataType;
			bSecond.clfValueList = bValue;
			if(bChanged) {
				pTableRow.cUpperLimit.refresh();
			}
		}

		if(bChanged) {
			pTableRow.cLowerLimit.refresh();
		}

		this.cTable.refresh();
	}

	/**
	 * Compacts filterSpecs by copying every other row down over the deleted one, keeping their
	 * order. Focus then goes to the row that slid into the deleted place, or to the new last row.
	 * Example: deleting row 1 of 3 leaves 2 rows and focuses the former row 2, now at index 1;
	 * with one row or none left, focus goes to the Add button.
	 */
	private void deleteButtonPressed(FileScoreRuleDialog.TableRow pTableRow) {
		short mSource = 0;
		short mDeleted = 0;
		short mDestination = 0;

		while(mSource < this.cNumberRules) {
			FileScoreRuleDialog.TableRow bCurrent = this.filterSpecs[mSource];
			NameList bNameList = (NameList)bCurrent.cColumnCombo.getSelectedItem();
			if(bCurrent == pTableRow) {
				mDeleted = mSource;
			} else {
				this.filterSpecs[mDestination] = bCurrent;
				++mDestination;
			}

			++mSource;
		}

		// Nothing was removed, so the row was not among the live rows and an unchecked exception
		// is thrown.
		if(mDestination == mSource) {
			throw new RuntimeException();
		} else {
			this.cAddButton.setEnabled(true);
			this.cNumberRules = mDestination;
			this.cTable.refresh();
			if(this.cNumberRules > 1) {
				if(mDeleted >= this.cNumberRules) {
					mDeleted = (short)(this.cNumberRules - 1);
				}

				this.filterSpecs[mDeleted].cDeleteButton.requestFocus();
			} else {
				this.cAddButton.requestFocus();
			}

		}
	}

	/**
	 * Only resets the row count; the rows stay in filterSpecs but are no longer shown or saved,
	 * and addPressed overwrites those slots.
	 */
	private void deleteAllPressed() {
		if(this.cNumberRules > 0) {
			this.cNumberRules = 0;
			this.cAddButton.setEnabled(true);
			this.cTable.refresh();
		}

	}

	/**
	 * Appends a default '=' row for the first rule kind. Add is disabled once the count reaches
	 * cNumberRulesMax, which keeps the write into filterSpecs in range.
	 */
	private void addPressed() {
		FileScoreRuleDialog.TableRow mTableRow = new FileScoreRuleDialog.TableRow();
		this.makeColumnComboFromItems(mTableRow, this.getColumnComboItems(0));
		mTableRow.cColumnFilter = newFilter(this.cRuleDescriptorArray[0]);
		this.makeOperatorComboFromItems(mTableRow, this.getOperatorComboItems(mTableRow.cColumnFilter));
		mTableRow.cLowerLimit = this.constructFreeForm(mTableRow.cColumnFilter, false);
		mTableRow.cUpperLimit = null;
		// The score editor starts on the row's new filter, which has no values yet.
		mTableRow.cScore = new IntegerFreeForm(mTableRow.cColumnFilter);
		this.handleEditButton(mTableRow);
		this.makeFileRuleDelButton(mTableRow);
		this.filterSpecs[this.cNumberRules] = mTableRow;
		if(++this.cNumberRules >= this.cNumberRulesMax) {
			this.cAddButton.setEnabled(false);
		}

		this.cTable.refresh();
	}

	/**
	 * Preselects with the cSelectedIndex left by the matching getXComboItems call, so that call
	 * must come right before this one; the row listens to its own combo.
	 */
	private void makeColumnComboFromItems(FileScoreRuleDialog.TableRow pTableRow, Vector pRules) {
		pTableRow.cColumnCombo = new TComboBox(pRules);
		pTableRow.cColumnCombo.setSelectedIndex(this.cSelectedIndex);
		pTableRow.cColumnCombo.addItemListener(pTableRow);
	}

	private void makeOperatorComboFromItems(FileScoreRuleDialog.TableRow pTableRow, Vector pOperators) {
		pTableRow.cOperatorCombo = new TComboBox(pOperators);
		pTableRow.cOperatorCombo.setSelectedIndex(this.cSelectedIndex);
		pTableRow.cOperatorCombo.addItemListener(pTableRow);
	}

	/**
	 * Reads and checks every row, and only if all editors parse does it replace sdFileScoreRules
	 * and close the dialog. Rows whose two bounds are in reverse order can be swapped after a
	 * confirmation, or the user is sent back to fix them.
	 */
	private void okPressed() {
		GeneralException exception = null;
		FileScoreRuleDialog.TableRow mTableRow = null;
		List badBetweens = null;

		try {
			int bIndex = 0;

			while(true) {
				if(bIndex >= this.cNumberRules) {
					break;
				}

				mTableRow = this.filterSpecs[bIndex];
				// StorageFreeForm editors are read with the adjustment for this operator; other
				// editors are read as typed.
				this.getAdjustedData(mTableRow);
				if(mTableRow.cUpperLimit != null) {
					// A two-bound row is joined into one list before its bounds are compared.
					this.undeceive(mTableRow);
					badBetweens = this.validateBetween(this.filterSpecs[bIndex], badBetweens);
				}

				// the score is appended as the last value of the rule's value list
				this.cInvalidField = mTableRow.cScore;
				// cInvalidField points at the score editor while it is read, so a bad score is the
				// field that gets focus.
				if(this.cInvalidField != null) {
					ColumnFilterValue bValue1 = mTableRow.cColumnFilter.clfValueList;
					ColumnFilterValue bCurrent = mTableRow.cColumnFilter.clfValueList;
					this.cInvalidField.getData();

					// The score list goes at the tail, after every rule value, so it always ends
					// up as the last packed value.
					while(bCurrent.fvNext != null) {
						bCurrent = bCurrent.fvNext;
					}

					bCurrent.fvNext = this.cInvalidField.filter.clfValueList;
					mTableRow.cColumnFilter.clfValueList = bValue1;
					this.cInvalidField = null;
				}

				++bIndex;
			}
		} catch (GeneralException e) {
			exception = e;
		}

		if(exception != null) {
			GuiMain.displayException(exception);
			if(this.cInvalidField != null) {
				JComponent component;
				// List and date editors are changed through the Edit button, so focus goes to that
				// button instead of the editor.
				if(!(this.cInvalidField instanceof EnumeratedMultipleFreeForm) && !(this.cInvalidField instanceof DateFreeForm)) {
					component = (JComponent)this.cInvalidField.getComponent();
				} else {
					component = mTableRow.cEditButton;
				}

				component.requestFocus();
			}

		} else {
			if(badBetweens != null) {
				// Declining keeps the dialog open with focus on the lower bound of the first
				// reversed row.
				if(!GuiUtil.getConfirmation(this.cDialog, "STG3284L", "STG3285T", true)) {
					mTableRow = (FileScoreRuleDialog.TableRow)badBetweens.get(0);
					mTableRow.cLowerLimit.getComponent().requestFocus();
					return;
				}

				// swap the reversed BETWEEN bounds
				for(int bFilter = badBetweens.size() - 1; bFilter >= 0; --bFilter) {
					mTableRow = (FileScoreRuleDialog.TableRow)badBetweens.get(bFilter);
					ColumnFilter filter = mTableRow.cColumnFilter;
					ColumnFilterValue value1 = filter.clfValueList;
					ColumnFilterValue value2 = value1.fvNext;
					filter.clfValueList = value2;
					value2.fvNext = value1;
					value1.fvNext = null;
				}
			}

			int bValueIndex;
			if(this.cNumberRules > 0) {
				this.cCuStatDef.sdFileScoreRules = new FileScoreRule[this.cNumberRules];

				for(short bIndex = 0; bIndex < this.cNumberRules; ++bIndex) {
					StringBuffer bRule = new StringBuffer();
					ColumnFilter bColumnFilter = this.filterSpecs[bIndex].cColumnFilter;
					// The value list is packed back into clfValue; its last element is the score
					// appended above.
					bColumnFilter.clfValue = (ColumnFilterValue[])Packer.pack(bColumnFilter.clfValueList);
					bColumnFilter.clfValueList = null;
					this.cCuStatDef.sdFileScoreRules[bIndex] = new FileScoreRule();
					this.cCuStatDef.sdFileScoreRules[bIndex].setType(bColumnFilter.clfColumnID);
					this.cCuStatDef.sdFileScoreRules[bIndex].setOperator(bColumnFilter.clfCondition);

					// Joins every value but the last with single spaces; e.g. values 'a', 'b' and
					// score 5 give the rule 'a b', and bValueIndex stops at 2, the index of the
					// score.
					for(bValueIndex = 0; bValueIndex < bColumnFilter.clfValue.length - 1; ++bValueIndex) {
						bRule.append((String)bColumnFilter.clfValue[bValueIndex].fvValue);
						if(bValueIndex < bColumnFilter.clfValue.length - 2) {
							bRule.append(' ');
						}
					}

					String bStringRule = bRule.toString();
					if(bColumnFilter.clfColumnID == 1) {
						// normalize Windows drive paths and drop trailing slashes
						if(Pattern.compile("^\\w:.*$").matcher(bStringRule).matches()) {
							bStringRule = bStringRule.replaceAll("\\\\", "/");
							bStringRule = bStringRule.replaceFirst("^\\w", bStringRule.substring(0, 1).toUpperCase());
						}

						// Trailing slashes are removed one at a time for every rule of this kind,
						// drive path or not; e.g. 'c:\logs\' becomes 'C:/logs/' and then
						// 'C:/logs'.
						do {
							if(!bStringRule.endsWith("/")) {
								break;
							}

							bStringRule = bStringRule.substring(0, bStringRule.length() - 1);
						} while(true);
					}

					// turn the wildcard form into a regular expression
					bStringRule = bStringRule.replaceAll("\\.", "\\\\.");
					// Dots are escaped first so the dots that the wildcard replacements insert
					// stay unescaped; e.g. 'a*.log' becomes 'a*\.log' and then 'a.*\.log'.
					bStringRule = bStringRule.replaceAll("\\*", ".*");
					bStringRule = bStringRule.replaceAll("\\+", ".+");
					bStringRule = bStringRule.replaceAll("\\?", ".?");
					// '=' rules are anchored with ^ and $ and LIKE rules are wrapped in .*, the
					// forms the constructor strips on load; e.g. 'a.*\.log' under '=' is saved as
					// '^a.*\.log$'.
					if(bColumnFilter.clfCondition == 1) {
						if(!bStringRule.startsWith("^")) {
							bStringRule = '^' + bStringRule;
						}

						if(!bStringRule.endsWith("$")) {
							bStringRule = bStringRule + '$';
						}
					} else if(bColumnFilter.clfCondition == 9) {
						if(!bStringRule.startsWith(".*")) {
							bStringRule = ".*" + bStringRule;
						}

						if(!bStringRule.endsWith(".*")) {
							bStringRule = bStringRule + ".*";
						}
					}

					this.cCuStatDef.sdFileScoreRules[bIndex].setRule(bStringRule);
					// After the join loop bValueIndex is the last index, the score, which is
					// stored as a short.
					MutableLong bScore = (MutableLong)bColumnFilter.clfValue[bValueIndex].fvValue;
					this.cCuStatDef.sdFileScoreRules[bIndex].setScore(bScore.shortValue());
				}
			} else {
				// With no rows left the CuStatDef ends up with no rule array at all.
				this.cCuStatDef.sdFileScoreRules = null;
			}

			// The static integer editor switches set in the constructor are turned off before the
			// dialog closes.
			IntegerFreeForm.negativeAllowed = false;
			IntegerFreeForm.maxShort = false;
			this.cDialog.dispose();

		}
	}

	/**
	 * Joins a two-bound row by linking the upper editor's value list after the lower value, so the
	 * row's filter holds both bounds. It replaces whatever followed the lower value and does
	 * nothing when the lower list is empty.
	 */
	private void undeceive(FileScoreRuleDialog.TableRow pTableRow) {
		ColumnFilterValue mValueList = pTableRow.cUpperLimit.getFilter().clfValueList;
		if(pTableRow.cColumnFilter.clfValueList != null) {
			pTableRow.cColumnFilter.clfValueList.fvNext = mValueList;
		}

	}

	/**
	 * Compares the first two values of a joined two-bound filter and adds the row to the list,
	 * created on first need, when the lower value is greater than the upper; equal bounds pass.
	 * Type 1 strings are compared ignoring case only when the case-sensitive box is cleared.
	 */
	private List validateBetween(FileScoreRuleDialog.TableRow pTableRow, List pBadBetweens) {
		ColumnFilter mColumnFilter = pTableRow.cColumnFilter;
		ColumnFilterValue mValueList = mColumnFilter.clfValueList;
		Comparable mValue1 = (Comparable)mValueList.fvValue;
		Comparable mValue2 = (Comparable)mValueList.fvNext.fvValue;
		boolean mDataIsValid;
		if(mColumnFilter.clfDataType == 1 && !this.cCaseSensitive.isSelected()) {
			String b1 = (String)mValue1;
			String b2 = (String)mValue2;
			mDataIsValid = b1.compareToIgnoreCase(b2) <= 0;
		} else {
			mDataIsValid = mValue1.compareTo(mValue2) <= 0;
		}

		if(!mDataIsValid) {
			if(pBadBetweens == null) {
				pBadBetweens = new ArrayList();
			}

			pBadBetweens.add(pTableRow);
		}

		return pBadBetweens;
	}

	/**
	 * Packs the dialog, widens it by a twentieth and caps it at the screen width and nine tenths
	 * of the screen height, then centers and shows it. Example: a packed 800x1200 dialog on a
	 * 1920x1080 screen becomes 840x972.
	 */
	public void show() {
		this.cDialog.pack();
		this.cTable.fixNonWeighted();
		Dimension mSize = this.cDialog.getSize();
		mSize.width = mSize.width * 21 / 20;
		Dimension mScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int mTargetHeight = mScreenSize.height * 9 / 10;
		if(mSize.height > mTargetHeight) {
			mSize.height = mTargetHeight;
		}

		if(mSize.width > mScreenSize.width) {
			mSize.width = mScreenSize.width;
		}

		this.cDialog.setSize(mSize);
		GuiUtil.centerDialog(this.cDialog);
		// The modal show blocks until OK or Cancel disposes the dialog, so the switches below are
		// reset on both paths.
		this.cDialog.show();
		IntegerFreeForm.negativeAllowed = false;
		IntegerFreeForm.maxShort = false;
	}

	public int getRowCount() {
		return this.cNumberRules;
	}

	/**
	 * Returns null for an empty slot, for a missing value or score editor, for a row without an
	 * Edit button and for an unknown column, which leaves that cell blank.
	 */
	public Component getComponentAt(int pRow, int pColumn) {
		Component mComponent = null;
		FileScoreRuleDialog.TableRow mTableRow = this.filterSpecs[pRow];
		if(mTableRow == null) {
			return mComponent;
		} else {
			switch(pColumn) {
			case 0:
				mComponent = mTableRow.cDeleteButton;
				break;
			case 1:
				mComponent = mTableRow.cColumnCombo;
				break;
			case 2:
				mComponent = mTableRow.cOperatorCombo;
				break;
			case 3:
				if(mTableRow.cLowerLimit != null) {
					mComponent = mTableRow.cLowerLimit.getComponent();
				}
				break;
			case 4:
				if(mTableRow.cUpperLimit != null) {
					mComponent = mTableRow.cUpperLimit.getComponent();
				}
				break;
			case 5:
				if(mTableRow.cScore != null) {
					mComponent = mTableRow.cScore.getComponent();
				}
				break;
			case 6:
				mComponent = mTableRow.cEditButton;
			}

			return mComponent;
		}
	}

	/**
	 * Reads the lower editor and then the upper one, keeping cInvalidField on whichever is being
	 * read; when there is no lower editor the upper one is not read.
	 */
	public void getData(FileScoreRuleDialog.TableRow pTableRow) throws GeneralException {
		this.cInvalidField = pTableRow.cLowerLimit;
		if(this.cInvalidField != null) {
			this.cInvalidField.getData();
			this.cInvalidField = pTableRow.cUpperLimit;
			if(this.cInvalidField != null) {
				this.cInvalidField.getData();
				this.cInvalidField = null;
			}

		}
	}

	/**
	 * Chooses the adjustment for each bound from the operator: conditions 3 and 6 add
	 * StorageFreeForm.addAmt, 4 and 5 use subAmt, and 11 and 12 use subAmt for the lower bound and
	 * addAmt for the upper. Only StorageFreeForm editors apply it; the rest are read as in
	 * getData.
	 */
	public void getAdjustedData(FileScoreRuleDialog.TableRow pTableRow) throws GeneralException {
		double mAdjAmtLow = 0.0;
		double mAdjAmtHigh = 0.0;
		switch(pTableRow.cColumnFilter.clfCondition) {
		case 3:
		case 6:
			this.adjAmtLow = StorageFreeForm.addAmt;
			break;
		case 4:
		case 5:
			this.adjAmtLow = StorageFreeForm.subAmt;
			break;
		case 11:
		case 12:
			this.adjAmtLow = StorageFreeForm.subAmt;
			mAdjAmtHigh = StorageFreeForm.addAmt;
		}

		this.cInvalidField = pTableRow.cLowerLimit;
		if(this.cInvalidField != null) {
			if(this.cInvalidField instanceof StorageFreeForm) {
				((StorageFreeForm)this.cInvalidField).getAdjustedData(this.adjAmtLow);
			} else {
				this.cInvalidField.getData();
			}

			this.cInvalidField = pTableRow.cUpperLimit;
			if(this.cInvalidField != null) {
				if(this.cInvalidField instanceof StorageFreeForm) {
					((StorageFreeForm)this.cInvalidField).getAdjustedData(mAdjAmtHigh);
				} else {
					this.cInvalidField.getData();
				}

				this.cInvalidField = null;
			}

		}
	}

	/**
	 * Cancel disposes the dialog without touching sdFileScoreRules.
	 */
	public void actionPerformed(ActionEvent pActionEvent) {
		char mCommand = pActionEvent.getActionCommand().charAt(0);
		switch(mCommand) {
		case 'A':
			this.addPressed();
			break;
		case 'C':
			this.cDialog.dispose();
			break;
		case 'D':
			this.deleteAllPressed();
			break;
		case 'O':
			this.okPressed();
		}

	}

	static {
		VALID_OPERATORS = new int[]{12483, 257, 15615, 15423, 15423, 15420, 15423, 3135};
		HAS_EDITOR = new int[]{192, 960, 192, 3135, 3135, 3135, 3135, 0};
	}

	/**
	 * Holds one rule's filter and the components of its table row, and routes that row's own combo
	 * and button events back to the enclosing dialog.
	 */
	private class TableRow implements ActionListener, ItemListener
	{
		/**
		 * The row's working filter; for a two-bound row it holds only the lower value while
		 * editing, and the upper value lives in cUpperLimit's filter.
		 */
		public ColumnFilter cColumnFilter;
		public JButton cDeleteButton;
		public JComboBox cColumnCombo;
		public JComboBox cOperatorCombo;
		public FreeForm cLowerLimit;
		public FreeForm cUpperLimit;
		public FreeForm cScore;
		public JButton cEditButton;

		public void itemStateChanged(ItemEvent pItemEvent) {
			// 1 is ItemEvent.SELECTED, so the deselect event that comes with every change is
			// ignored.
			if(pItemEvent.getStateChange() == 1) {
				if(pItemEvent.getSource() == this.cOperatorCombo) {
					FileScoreRuleDialog.this.operatorChanged(this);
				} else {
					FileScoreRuleDialog.this.columnChanged(this);
				}

				// Focus goes to the operator combo, whose instance was replaced when the column
				// changed.
				this.cOperatorCombo.requestFocus();
			}
		}

		public void actionPerformed(ActionEvent pActionEvent) {
			if(pActionEvent.getSource() == this.cEditButton) {
				FileScoreRuleDialog.this.editButtonPressed(this);
			} else {
				FileScoreRuleDialog.this.deleteButtonPressed(this);
			}

		}
	}
}

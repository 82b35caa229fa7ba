package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.common.SubsystemPerformanceAdjuster;
import com.syrerio.itsrm.TStorm.common.SubsystemPerformanceExceptionAdjuster;
import com.syrerio.itsrm.TStorm.common.ThresholdsManager;
import com.syrerio.itsrm.TStorm.gui.ReportingSelectionDriver;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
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
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.MutableComboBoxModel;

/**
 * The report column filter dialog implementation.
 */
public class ReportFilterDialog implements TableDataSource, ActionListener
{
  private CustomReportDataAdjuster adjuster;
  private static final short ENUMERATED = 0;
  /**
   * In the comments for VALID_OPERATORS and HAS_EDITOR, the comments modifying
   * the integers list the operators whose bits are set, for the indicated
   * type.
   */
  /**
   * A list of operators valid for the given types (subscripts correspond to
   * column data types).
   */
  private static final int VALID_OPERATORS[] = {
    0x30c3, /* =, <>, IN, NOT IN, IS NULL, NOT NULL.  Used for
               enumerations. */
    0x3fff, /* =, <>, <=, <, >=, >, IN, NOT IN, LIKE, NOT LIKE, BETWEEN,
               NOT BETWEEN, IS NULL, NOT NULL.  Used for strings. */
    0x3cff, /* =, <>, <=, <, >=, >, IN, NOT IN, BETWEEN, NOT BETWEEN,
               IS NULL, NOT NULL.  Used for integers. */
    0x3c3f, /* =, <>, <=, <, >=, >, BETWEEN, NOT BETWEEN, IS NULL, NOT NULL.
               Used for dates. */
    0x3c3f, /* =, <>, <=, <, >=, >, BETWEEN, NOT BETWEEN, IS NULL, NOT NULL.
               Used for times. */
    0x3c3c, /* <=, <, >=, >, BETWEEN, NOT BETWEEN, IS NULL, NOT NULL. Used for
               storage items. */
    0x3c3f, /* =, <>, <=, <, >=, >, BETWEEN, NOT BETWEEN, IS NULL, NOT NULL.
               Used for timestamps. */
    0xc3f   /* =, <>, <=, <, >=, >, BETWEEN, NOT BETWEEN.  Used for metrics. */
  };
  /**
   * Marks, for each data type, the operators which have an edit button,
   * corresponding to the VALID_OPERATORS array.
   */
  private static final int HAS_EDITOR[] = {
    0xc0,   /* IN, NOT IN. Used for enumerations. */
    0x3c0,  /* IN, NOT IN, LIKE, NOT LIKE. Used for strings. */
    0xc0,   /* IN, NOT IN. Used for integers. */
    0xc3f,  /* =, <>, <=, <, >=, >, BETWEEN, NOT BETWEEN. Used for dates. */
    0xc3f,  /* =, <>, <=, <, >=, >, BETWEEN, NOT BETWEEN. Used for times. */
    0xc3f,  /* =, <>, <=, <, >=, >, BETWEEN, NOT BETWEEN. Used for storage
               items. */
    0xc3f,  /* =, <>, <=, <, >=, >, BETWEEN, NOT BETWEEN. Used for
               timestamps. */
    0,  /* Metrics have no edit button. */
  };
  /** The names of each operator. */
  private static final String OPERATOR_NAMES[] = {
    "=", "<>", "<=", "<", ">=", ">", "IN", "NOT IN", "LIKE", "NOT LIKE",
    "BETWEEN", "NOT BETWEEN", "IS NULL", "NOT NULL"
  };
  /**
   * The names of the columns, as retrieved from the resource strings.  The
   * first column is left blank.
   */
  private static final String COLUMN_NAMES[] = {
    null, "STG3274L", "STG3275L", "STG3280L", "STG3281L", "GUI0046L"
  };
  /**
   * The subscript of the column into which the delete buttons will be put.
   */
  private static final int DELETE_COLUMN = 0;
  /**
   * The subscript of the column into which the list of columns combo box will
   * be put.
   */
  private static final int COLUMN_COLUMN = 1;
  /**
   * The subscript of the column into which the list of operators (=, <>, etc.)
   * combo box will be put.
   */
  private static final int OPERATOR_COLUMN = 2;
  /**
   * The subscript of the column into which the first or only value will be
   * put, using its freeform handler.
   */
  private static final int VALUE1_COLUMN = 3;
  /**
   * The subscript of the column into which the second upper limit value (for
   * operators which require more than one) will be put, using its freeform
   * handler.
   */
  private static final int VALUE2_COLUMN = 4;
  /** The subscript of the column into which the edit buttons will be put. */
  private static final int EDIT_COLUMN = 5;
  /** Identifies the Add button on the main dialog. */
  private static final char ADD = '+';
  /** Identifies the Delete ALL button on the main dialog. */
  private static final char DELETE_ALL = 'A';
  /** Identifies the OK button on the main dialog. */
  private static final char OK = 'K';
  /** Identifies the Cancel button on the main dialog. */
  private static final char CANCEL = 'X';
  /** a list of metrics for the current report type */
  IMetric metrics[] = null;
  /**
   * The report/server request passed in. The column filter information in
   * this request will be updated when the OK button is pressed.
   */
  private GuiReportReq grr;
  /** A mapping between column ID's and subscripts. */
  private int idMap[];
  /** The list of column descriptors supplied by the adjuster. */
  private ColumnDescriptor descriptorArray[];
  /**
    * A list indicating whether or not an entry in the column list is used
    * by one of the filters in the table.
    */
  private boolean columnUsed[];
  /** The elements of the column combo boxes. */
  private NameList columnComboElements[];
  /** The elements of the operator combo boxes. */
  private NameList operatorComboElements[];
  /** The table underlying the filter specification table. */
  private TableRow filterSpecs[];
  /** The number of filters in use. */
  private int nFilters;
  /**
   * A checkbox which indicates that string comparisons should respect
   * upper/lower case.
   */
  private JCheckBox caseSensitive;
  /**
   * A radio button which indicates that the filters should be OR'ed, as
   * opposed to AND'ed.
   */
  private JRadioButton orFilters;
  /** The Add button of the main dialog. */
  private JButton addButton;
  /** The O.K. button on the main dialog. */
  private JButton okButton;
  /**
   * The table used to display the filter specification table, including the
   * filters which are passed in.
   */
  private SimpleMindedTable table;
  /** The dialog to manage the filters. */
  private JDialog dialog;
  /** The text to be put on each edit button. */
  private String editButtonText;
  /** The names of the columns. */
  private String columnNames[];
  /** A convenience place to hold an operator. */
  private short operator;
  /**
    * Holds the selected index of a combo box, allowing it to be seen by the
    * different methods with a minimum of passing back and forth.
    */
  private int selectedIndex;
  /**
   * This is used as a front-end to the OK button.  The OK button validates
   * all the data (which must be in freeform widgets, as that is the only way
   * to do it). If an error occurs, the field which caused the error is stored
   * here.  The okPressed() method then brings up an error message, and gives
   * focus to the indicated field.
   */
  private FreeForm invalidField;

  /**
   * Retrieve the data type to be used by the filter.  This mostly just
   * extracts the data type from the passed column filter, but a column with
   * a list of valid values is treated as enumerated.
   * @return   The data type.
   * @param    filter the column filter to get the data type from
   */
  private static short getDataType(ColumnFilter filter)
  {
    // Enumerated columns use index 0 of the bit tables, whatever their stored type is.
    short result;

    if (filter.clfColumn.cdValidValue != null)
    {
      //
      /* The column is enumerated. */
      //
      result = ENUMERATED;
    }
    else
    {
      //
      /* The column is not enumerated, so just return the data type. */
      //
      result = filter.clfDataType;
    }

    return result;
  }

  /**
   * Whenever a new filter must be created, this function will construct it
   * using the default operator for the type of column to be operated on.
   * @param    descriptor the column descriptor to construct from
   * @return   The new column filter
   */
  private static ColumnFilter newFilter(ColumnDescriptor descriptor)
  {
    ColumnFilter result;
    int dataType;

    /* Construct the filter, and get its datatype, adjusted for enumerations. */
    result = new ColumnFilter(descriptor);
    dataType = getDataType(result);

    switch (dataType)
    {
      case ENUMERATED:
        // The defaults are IN for enumerations, LIKE for strings and >= for everything else. Each
        // is valid in VALID_OPERATORS for its type, except that metrics have no edit button.
        result.clfCondition = 7;  /* IN */
        break;

      case 1:                     /* strings */
        result.clfCondition = 9;  /* LIKE */
        break;

      default:
        result.clfCondition = 5;  /* >= */
        break;
    }

    return result;
  }

  /**
   * Some operators have an edit/selection button.  This determines if the
   * given column filter has such a button, so the caller can provide the
   * appropriate cell in the table.
   * @param    filter the filter to check
   * @return   True if the passed filter has an edit button
   */
  private static boolean hasEditButton(ColumnFilter filter)
  {
    boolean result;
    int dataType;
    int nShift;
    int mask;

    /* Get the datatype, given the enumeration flag. */
    dataType = getDataType(filter);

    /* Make a bit mask for this operator. */
    nShift = filter.clfCondition - 1;
    // Operator numbers start at 1 but the bit tables start at bit 0, so operator N tests bit N-1.
    // For example, IN (7) tests 0x40, and 0xc0 & 0x40 is non-zero, so enumerations get an edit
    // button for IN.
    mask = 1 << nShift;

    /* Return the bit from the table which corresponds to the data type. */
    result = ((HAS_EDITOR[dataType] & mask) != 0);

    return result;
  }

  /**
   * This determines if the given operator can have more than one value.
   * Those which can have a list are IN, NOT IN, LIKE and NOT LIKE.
   * @param    operator the operator to check
   * @return   true if the operator has multiple values
   */
  private static boolean isMultiple(int operator)
  {
    boolean result;

    /* Default to not found. */
    result = false;

    switch (operator)
    {
      case 7:   /* IN */
      case 8:   /* NOT IN */
      case 9:   /* LIKE */
      case 10:  /* NOT LIKE */
        /* Found a multiple-valued operator
           return true */
        result = true;
        break;

      default:
        /* Not found; break, returning false. */
        break;
    }

    return result;
  }

  /**
   * This creates a delete button decorated with a black X.  Note that
   * these buttons take a non-zero amount of time to create.
   * @return   The constructed button
   */
  private static JButton makeDelIconButton()
  {
    JButton result;
    String toolTipText;
    Insets margin;
    Icon icon;

    toolTipText = MessageLog.getMessageNoID("GUI0106L");

    /* Create the icon. */
    icon = IconFactory.getRaggedBlackXIcon();

    result = new JButton(icon);
    margin = new Insets(1, 0, 0, 0);
    result.setMargin(margin);
    result.setVerticalTextPosition(AbstractButton.BOTTOM);
    result.setHorizontalTextPosition(AbstractButton.CENTER);
    result.setToolTipText(toolTipText);

    return result;
  }

  /**
   * This returns a freeform handler, given a column filter.  All freeform
   * handlers need is a filter, so this should allow freeforms to be created
   * without regard to their table.
   * @return   The constructed freeform handler
   * @param    filter the column filter to construct a freeform around
   * @param    adjustForRounding whether or not to adjust the value for
   *          hundredths only rounding
   */
  private FreeForm constructFreeForm(ColumnFilter filter, boolean adjustForRounding)
  {
    FreeForm result;
    int op;
    int dataType;

    /* Default to nothing. */
    result = null;

    /* Get the operator which is in effect. */
    op = filter.clfCondition;

    // IS NULL and NOT NULL give a null form. getComponentAt and getData both treat a null form as
    // an empty cell with no value.
    switch (op)
    {
      case 13:  /* IS NULL */
      case 14:  /* NOT NULL */
        /* This operator has no value so just leave the result
           null. */
        break;

      default:
        /* This operator has a value, so set up a fill-in panel. */
        dataType = getDataType(filter);

        switch (dataType)
        {
          case ENUMERATED:
            if (isMultiple(op))
            {
              /* Keep the selected enumerations only in the list. */
              result =
                new EnumeratedMultipleFreeForm(filter);
            }
            else
            {
              /* Keep the selected enumeration only in the list. */
              result = new EnumeratedFreeForm(filter);
            }
            break;

          case 1:  /* strings */
            if (isMultiple(op))
            {
              /* Keep the selected string list. */
              result = new StringMultipleFreeForm(filter);
            }
            else
            {
              /* Keep the single string field. */
              result = new StringFreeForm(filter);
            }
            break;

          case 2:  /* integers */
            if (isMultiple(op))
            {
              /* Keep the selected integer list. */
              result = new IntegerMultipleFreeForm(filter);
            }
            else
            {
              /* Keep the single integer field. */
              result = new IntegerFreeForm(filter);
            }
            break;

          case 3:
          case 4:
          case 6:
            result = new DateFreeForm(filter);
            break;

          case 5:  /* storage */
            if (isMultiple(op))
            {
              /* Keep the selected storage list. */
              result =
                new StorageMultipleFreeForm(filter);
            }
            else
            {
              /* Keep the single storage field. */
              result = new StorageFreeForm(filter);
            }
            break;

          case 7:  /* metrics */
            /* Keep the single metric field. */
            IMetric m = getMetric(filter.clfColumn, metrics);
            result = new MetricFreeForm(filter, m);
            break;
        }
    }

    if (result != null)
    {
      /* done to pass along adjustRounding to KBytes */
      if (result instanceof StorageFreeForm)
      {
        ((StorageFreeForm)result).refresh(adjustForRounding);
      }
      else
      {
        result.refresh();
      }
    }

    return result;
  }

  /**
   * This class defines the data I carry around with each row of the table
   * to make life easier. There is a separate instance of this structure for
   * each row in the table.
   */
  private class TableRow implements ActionListener, ItemListener
  {
    /**
     * The column filter which corresponds to the row represented by this
     * table row.
     */
    public ColumnFilter filter;
    /** The button used to delete this filter. */
    public JButton deleteButton;
    /** The combo box which lists the columns available for filtering. */
    public JComboBox columnCombo;
    /** The combo box which lists the operators available for the column. */
    public JComboBox operatorCombo;
    /** The lower limit freeform handler for the row. */
    public FreeForm lowerLimit;
    /** The upper limit freeform handler for the row. */
    public FreeForm upperLimit;
    /** The edit button used by some operators. */
    public JButton editButton;

    /**
     * This method gets called whenever an option on one of the combo boxes is
     * changed.  It determines which one of those combo boxes was changed, and
     * then calls the appropriate method to handle that change.
     * @param event the item event from the source
     */
    public void itemStateChanged(ItemEvent event)
    {
      /* Ignore everything except items being selected (which is what
         happens when a different item from the drop-down list is
         selected). */
      if (event.getStateChange() != ItemEvent.SELECTED)
      {
        return;
      }

      /* Was the operator or the column changed? */
      if (event.getSource() == operatorCombo)
      {
        /* The operator was changed.  Get ready to handle this event. */
        operatorChanged(this);
        operatorCombo.requestFocus();
      }
      else
      {
        /* The column was changed. Get ready to handle that event. */
        columnChanged(this);
        columnCombo.requestFocus();
      }
    }

    /**
     * This hands off the corresponding delete or edit button press event to
     * the appropriate method.
     * @param event an ActionEvent naming the delete or edit button that was
     *          pressed
     */
    public void actionPerformed(ActionEvent event)
    {
      /* This is a little tricky.  Since this is the action listener for both
         the edit button and the delete button, we can handle either.  If it's
         the edit button, deal with it.  If it's not, we can safely assume it
         is the delete button, and handle it. */
      if (event.getSource() == editButton)
      {
        editButtonPressed(this);
      }
      else
      {
        deleteButtonPressed(this);
      }
    }  // end of actionPerformed()
  } // end of TableRow class

  /**
   * Constructs the dialog handler.  The class has an instance of this dialog
   * to handle the setting up.
   *
   * @param  guiReportReq the report information structure
   * @param  adjuster the report adjuster
   */
  public ReportFilterDialog(GuiReportReq guiReportReq, CustomReportDataAdjuster adjuster)
  {
    ColumnDescriptor cd;
    /** The number of columns fetched from the adjuster. */
    int nColumns;
    /** The highest column id in the fetched list. */
    int highestColumnID;
    TableRow spec;
    String s;
    /** The filters passed in to be edited. */
    ColumnFilter[] columnFilters;
    /** The number of filters passed in. */
    int max;
    ColumnFilter filter;
    int i, column, dataType;
    int columnID;
    NameList element;
    Object parms[];
    JRadioButton b1;
    JPanel subPanel;
    JPanel buttonPanel;
    AbstractButton button;
    JScrollPane scrollPane;
    String msgID;
    Vector items;
    boolean adjustForRounding = false;
    ButtonGroup buttonGroup;
    GridBagConstraints c;
    Container pane;
    Container panel;
    /* These are for determining panel sizes. */
    Dimension templateRow[];
    Component component;
    Vector vector;
    ColumnFilter tempFilter;
    FreeForm temp;
    /** The list of column descriptors before each is assigned an index. */
    ColumnDescriptor descriptors;
    Container buttonXPanel;

    /* Get the maximum number of columns. */
    grr = guiReportReq;
    this.adjuster = adjuster; // save adjuster
    descriptors = adjuster.getColumnDescriptors();

    /* Performance reports: get the metrics and drop the columns of data
       types 3 and 8 from the descriptor list. */
    if (grr.reportType == 77 ||
        grr.reportType == 79)
    {
      metrics = MetricsManager.getMetrics(grr.reportSubtype);

      ColumnDescriptor tail = null;
      ArrayList cols = new ArrayList();

      /* Collect the column descriptors to keep. */
      for (cd = descriptors; cd != null; cd = cd.cdNext)
      {
        if (cd.cdDataType != 3 &&
            cd.cdDataType != 8)
        {
          cols.add(cd);
        }
      }

      /* Relink the kept descriptors, from the last one back to the first. */
      tail = (ColumnDescriptor) cols.get(cols.size() - 1);
      tail.cdNext = null;
      // The list is rebuilt backwards so each kept descriptor points to the next kept one. The
      // last kept descriptor ends the chain.
      for (int idx = cols.size() - 2; idx > -1; idx--)
      {
        ColumnDescriptor col = (ColumnDescriptor) cols.get(idx);
        col.cdNext = tail;
        tail = col;
      }

      descriptors = tail;
    }

    /* Get the list of column descriptors from the adjuster. */
    nColumns = 0;
    highestColumnID = -1;
    for (cd = descriptors; cd != null; cd = cd.cdNext)
    {
      nColumns++;
      if (cd.cdID > highestColumnID)
      {
        highestColumnID = cd.cdID;
      }
    }

    /* Set up to convert from column ID's to subscripts in the filter spec. */
    descriptorArray = new ColumnDescriptor[nColumns];
    columnComboElements = new NameList[nColumns];
    // idMap is sized by the highest ID, not the column count, so IDs may be sparse. Slots with no
    // column keep -1, and an ID past the end is turned into -1 by idToSorted.
    idMap = new int[highestColumnID + 1];
    Arrays.fill(idMap, -1);

    nColumns = 0;
    for (cd = descriptors; cd != null; cd = cd.cdNext)
    {
      //
      /* Initialize the column maps. */
      //
      descriptorArray[nColumns] = cd;
      idMap[cd.cdID] = nColumns;
      element = new NameList();
      element.nlName = cd.cdReportName;

      if (metrics != null)       // append the metric unit if possible...
      {
        String unit = "";
        IMetric m = getMetric(cd, metrics);
        if (m != null)
        {
          unit = " (" + MetricsManager.getUnitTypeAsString(m) + ")";

        }
        element.nlName += unit;
      }

      element.nlID = nColumns;
      columnComboElements[nColumns] = element;
      nColumns++;
    }

    /* Get the edit button text. */
    s = "GUI0105L";
    editButtonText = MessageLog.getMessageNoID(s);

    /* Build the list of operators. */
    operatorComboElements =
      new NameList[14];
    for (i = 1;
           i <= 14;
           i++)
    {
      //
      /* Store the names of the operators. */
      //
      element = new NameList();
      element.nlName = OPERATOR_NAMES[i - 1];
      element.nlID = i;
      operatorComboElements[i - 1] = element;
    }

    /* Set up the column used flags to all not used. */
    columnUsed = new boolean[nColumns];

    /* Set up the filter specification table. */
    filterSpecs = new TableRow[nColumns];
    nFilters = 0;

    columnFilters = grr.columnFilters;
    if (columnFilters == null)
    {
      max = 0;
    }
    else
    {
      max = columnFilters.length;
    }

    if (max == 0)
    {
      /* Since there are no filters passed in, create a default filter for the
         first column. */
      columnFilters = new ColumnFilter[1];
      // With no filters passed in, this assumes the adjuster supplied at least one column. If
      // descriptorArray were empty, this line would throw.
      columnFilters[0] = newFilter(descriptorArray[0]);
      max = 1;
    }

    // Indexed by nFilters, not i. Filters rejected with continue leave no gap, so entry k matches
    // filterSpecs[k].
    int[] columnNumberArray = new int[max];

    for (i = 0;
         i < max;
         i++)
    {
      /* Process each filter as it was passed. */
      filter = columnFilters[i];
      msgID = null;

      /* Get the column ID and translate it to an array subscript. */
      columnID = filter.clfColumnID;
      column = idToSorted(columnID);
      //
      /* Verify that it has a valid column ID, and that it is not used. */
      //
      if (column < 0)
      {
        //
        /* The column doesn't exist. */
        //
        msgID = "STG3276E";
      }
      else if (columnUsed[column])
      {
        //
        /* The column is already used in a filter.
           Duplicate column filters are not supported. */
        //
        msgID = "STG3277E";
      }
      if (msgID != null)
      {
        //
        /* An error was detected (msgID is non-null).
           Bring it to the user's attention. */
        //
        parms = new Object[2];
        parms[0] = (Object)(new Integer(i));
        parms[1] = (Object)(new Integer(columnID));
        s = MessageLog.getMessageNoTS(msgID, parms);
        GuiMain.displayErrorMessage(s);
        //
        /* Continue with the next filter. */
        //
        continue;
      }
      //
      /* Construct a table row for the current
         filter. */
      //
      spec = new TableRow();
      //
      /* Copy the filter to the local spot where I can shuffle it
         around freely and safely.  Then turn it into a list if
         necessary. */
      //
      spec.filter = (ColumnFilter)filter.clone();
      spec.filter.clfValueList = (ColumnFilterValue)Packer
        .unpack(spec.filter.clfValue);
      spec.filter.clfValue = null;
      //
      /* Get the new column in place and mark it as used. */
      //
      spec.filter.clfColumn = descriptorArray[column];
      columnUsed[column] = true;
      //
      /* Used as storage on the next pass through this loop. */
      //
      columnNumberArray[nFilters] = column;
      //
      /* Build a suitable list of operators
         for the current filter. */
      //
      items = getOperatorComboItems(spec.filter);
      if (items == null)
      {
        //
        /* Couldn't find the current operator. */
        //
        msgID = "STG3278E";
      }
      else if (selectedIndex < 0)
      {
        //
        /* Couldn't find the original operator. */
        //
        msgID = "STG3279E";
        // getOperatorComboItems leaves operator past the last valid one, so the original condition
        // is restored here for the message text.
        operator = filter.clfCondition;
      }
      if (msgID != null)
      {
        //
        /* An error was detected.  Bring it to the user's attention. */
        //
        dataType = getDataType(spec.filter);
        parms = new Object[3];
        parms[0] = (Object)(new Integer(i));
        parms[1] = (Object)(new Integer(operator));
        parms[2] = (Object)(new Integer(dataType));
        s = MessageLog.getMessageNoTS(msgID, parms);
        GuiMain.displayErrorMessage(s);
        columnUsed[column] = false;
        //
        /* Continue with the next filter. */
        continue;
      }
      //
      /* Construct an operator combo box
         and install it in the current table row. */
      //
      makeOperatorComboFromItems(spec, items);
      //
      /* Construct the template filter for the first freeform handler. */
      //

      /* We'll try to adjust the values stored in request block -
         line them up with what is shown on screen, since
         constructFreeForm does it that way. */
      adjustForRounding = false;
      if (filter.clfCondition == 4 ||     /* < */
          filter.clfCondition == 5 ||     /* >= */
          filter.clfCondition == 11)      /* BETWEEN */
      {
        adjustForRounding = true;
      }

      spec.lowerLimit = constructFreeForm(spec.filter, adjustForRounding);
      //
      /* For operators like BETWEEN or NOT BETWEEN,
         we need two values. */
      //
      if (filter.clfCondition == 11
        || filter.clfCondition == 12)
      {
        //
        /* This is a range-of-values filter.
           Create a second filter for the second freeform handler. */
        //
        ColumnFilter copy =
          (ColumnFilter)spec.filter.clone();
        //
        /* Copy the second value to the second filter. */
        //
        ColumnFilterValue second;
        if (copy.clfValueList == null)
        {
          second = null;
        }
        else
        {
          second = copy.clfValueList.fvNext;
          //
          /* Tear the second value off the first filter. */
          //
          spec.filter.clfValueList.fvNext = null;
        }
        //
        /* Construct the second freeform handler. */
        //
        copy.clfValueList = second;
        spec.upperLimit = constructFreeForm(copy, false);
      }
      //
      /* Create the table cells for the delete and optional edit buttons. */
      //
      makeFilterSpecDelButton(spec);
      handleEditButton(spec);
      //
      /* Install the current table row. */
      //
      filterSpecs[nFilters] = spec;
      //
      /* Go get the next filter. */
      //
      nFilters++;
    }
    //
    /* Update all the column combo boxes. */
    //

    createColumnCombos(columnNumberArray);

    //
    /* Construct the AND/OR selection panel for the dialog. */
    //
    s = MessageLog.getMessageNoID("STG3287L");
    b1 = new JRadioButton(s);
    b1.setSelected(!grr.orFilters);
    s = MessageLog.getMessageNoID("STG3273L");
    orFilters = new JRadioButton(s);
    orFilters.setSelected(grr.orFilters);
    buttonGroup = new ButtonGroup();
    buttonGroup.add(b1);
    buttonGroup.add(orFilters);
    subPanel = new JPanel(new GridBagLayout());
    s = MessageLog.getMessageNoID("STG3286L");
    subPanel.setBorder(GuiUtil.getBorder(s));
    c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor = GridBagConstraints.WEST;
    c.insets.left = 4;
    subPanel.add(b1, c);
    c.insets.bottom = 4;
    c.weightx = 1.0;
    c.gridheight = GridBagConstraints.REMAINDER;
    subPanel.add(orFilters, c);
    /* Create the button panel. */
    panel = new JPanel(new BorderLayout());
    panel.add(subPanel, BorderLayout.CENTER);
    s = MessageLog.getMessageNoID("GUI0043L");
    addButton = new JButton(s);
    // nColumns here is the count of descriptors, so one filter per column is the limit. Duplicate
    // columns are rejected above.
    if (nFilters >= nColumns)
    {
      //
      /* There aren't any more columns available for filters,
         so disable the Add button. */
      //
      addButton.setEnabled(false);
    }

    s = ReportingSelectionDriver.charToString(ADD);
    addButton.setActionCommand(s);
    buttonPanel = new JPanel(new GridBagLayout());
    c = new GridBagConstraints();
    c.insets.bottom = 5;
    c.anchor = GridBagConstraints.WEST;
    c.gridheight = GridBagConstraints.REMAINDER;
    buttonPanel.add(addButton, c);
    addButton.addActionListener(this);

    s = MessageLog.getMessageNoID("GUI0062L");
    button = new JButton(s);
    s = ReportingSelectionDriver.charToString(DELETE_ALL);
    button.setActionCommand(s);
    c.weightx = 1.0;
    c.insets.left = 5;
    c.gridwidth = GridBagConstraints.REMAINDER;
    buttonPanel.add(button, c);
    button.addActionListener(this);
    buttonXPanel = buttonPanel;

    subPanel = new JPanel(new GridBagLayout());
    c.insets.bottom = 0;
    c.insets.right = 0;
    c.gridheight = 1;
    subPanel.add(buttonXPanel, c);
    s = MessageLog.getMessageNoID("STG3282L");
    caseSensitive = new JCheckBox(s);
    caseSensitive.setSelected(!grr.filtersIgnoreCase);
    c.weightx = 0.0;
    c.gridheight = GridBagConstraints.REMAINDER;
    subPanel.add(caseSensitive, c);
    panel.add(subPanel, BorderLayout.WEST);
    /* Create the table panel object. */
    columnNames = new String[COLUMN_NAMES.length];
    for (i = 0; i < COLUMN_NAMES.length; i++)
    {
      if (COLUMN_NAMES[i] != null)
      {
        columnNames[i] = MessageLog.getMessageNoID(COLUMN_NAMES[i]);
      }
      else
      {
        columnNames[i] = "";
      }
    }
    templateRow = new Dimension[columnNames.length];
    component = makeDelIconButton();
    templateRow[DELETE_COLUMN] = component.getPreferredSize();
    vector = new Vector(50);
    for (i = 0; i < columnComboElements.length; i++)
    {
      vector.add(columnComboElements[i]);
    }

    component = new TComboBox(vector);
    templateRow[COLUMN_COLUMN] = component.getPreferredSize();
    vector.clear();
    for (i = 0; i < operatorComboElements.length; i++)
    {
      vector.add(operatorComboElements[i]);
    }

    component = new TComboBox(vector);
    templateRow[OPERATOR_COLUMN] = component.getPreferredSize();
    vector = null;
    tempFilter = new ColumnFilter();
    // This storage form is built only to measure the preferred size of the value cell, then
    // dropped.
    temp = new StorageFreeForm(tempFilter);
    component = temp.getComponent();
    templateRow[VALUE1_COLUMN] = component.getPreferredSize();
    /* Give the upper limit column a fixed width. */
    Dimension min = templateRow[VALUE1_COLUMN];
    templateRow[VALUE2_COLUMN] = new Dimension(100, min.height);
    temp = null;
    tempFilter = null;
    component = new JButton(editButtonText);
    templateRow[EDIT_COLUMN] = component.getPreferredSize();
    component = null;
    // nColumns rows are allowed because each column can appear in at most one filter.
    table =
      new SimpleMindedTable(this, columnNames, nColumns, templateRow, 3);
    scrollPane = new JScrollPane(table);
    //
    /* Construct the dialog.  This is really easy, after all the work that
       had to be done above. */
    //
    s = MessageLog.getMessageNoID("STG3169L");
    dialog = new JDialog(GuiMain.pGuiMain, s, true);
    Help.setHelpID(dialog.getRootPane(), "reover15");
    dialog.getRootPane().registerKeyboardAction(Help
      .getDisplayHelpFromSource(), KeyStroke.getKeyStroke(
      KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    dialog.getRootPane().registerKeyboardAction(Help
      .getDisplayHelpFromSource(), KeyStroke.getKeyStroke(
      KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    pane = dialog.getContentPane();
    pane.setLayout(new GridBagLayout());
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.gridheight = 1;
    c.insets.top = 6;
    c.insets.left = 6;
    c.insets.right = 6;
    pane.add(panel, c);
    c.weightx = c.weighty = 1.0;
    pane.add(scrollPane, c);
    buttonPanel = new JPanel(new GridBagLayout());
    s = MessageLog.getMessageNoID("GUI0113L");
    okButton = new JButton(s);
    s = ReportingSelectionDriver.charToString(OK);
    okButton.setActionCommand(s);
    c.gridheight = GridBagConstraints.REMAINDER;
    c.gridwidth = 1;
    c.weighty = 0.0;
    c.weightx = 0.0;
    c.insets.top = 20;
    c.insets.bottom = 20;
    buttonPanel.add(okButton, c);
    okButton.addActionListener(this);
    s = MessageLog.getMessageNoID("GUI0114L");
    button = new JButton(s);
    s = ReportingSelectionDriver.charToString(CANCEL);
    button.setActionCommand(s);
    c.gridwidth = GridBagConstraints.REMAINDER;
    buttonPanel.add(button, c);
    button.addActionListener(this);
    c.insets.top = 0;
    c.insets.bottom = 0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    pane.add(buttonPanel, c);
  } // end of constructor

  /**
   * This displays this dialog.
   */
  public void show()
  {
    Dimension size;
    Dimension d;
    int targetHeight;

    dialog.pack();
    /* Make the table as big as it wants to be, and then enlarge the dialog
       a bit more to account for the lack of separators between rows and
       columns.
     */
    table.fixNonWeighted();
    size = dialog.getSize();
    // The packed size leaves no room for the missing separators between rows and columns, so the
    // width is stretched by 5%: a 600-pixel dialog becomes 630.
    size.width = size.width * 21 / 20;
    /* Keep the dialog within the screen. */
    d = Toolkit.getDefaultToolkit().getScreenSize();
    // The height is capped at 90% of the screen: on a 1024-pixel-high screen the dialog is at most
    // 921 pixels high. The table scrolls inside its scroll pane when this cuts it short.
    targetHeight = d.height * 9 / 10;
    if (size.height > targetHeight)
    {
      size.height = targetHeight;
    }
    if (size.width > d.width)
    {
      size.width = d.width;
    }
    dialog.setSize(size);
    GuiUtil.centerDialog(dialog);
    dialog.show();
  }

  /**
   * Clean up the upper and lower values for a BETWEEN or NOT BETWEEN filter.
   * @param    spec the filter to undeceive
   */
  private void undeceive(TableRow spec)
  {
    ColumnFilter filter;
    ColumnFilterValue list1;

    /* Get the upper values as a list. */
    filter = spec.upperLimit.getFilter();
    list1 = filter.clfValueList;
    /* Replace the lower list's terminator with those upper values. */
    if (spec.filter.clfValueList != null)
    {
      spec.filter.clfValueList.fvNext = list1;
    }
  } // end of undeceive()

  /**
   * This returns the number of rows, required by the TableDataSource
   * interface.
   * @return   The number of rows
   */
  public int getRowCount()
  {
    return nFilters;
  } // end of getRowCount()

  /**
   * This returns the element in the given cell, required by the
   * TableDataSource interface.
   * @return   The Component to be placed in its cell
   * @param    row the row in which to show the component
   * @param    column the column in which to show the component
   */
  public Component getComponentAt(int row, int column)
  {
    Component result;
    TableRow spec;

    /*
     * Return the appropriate handler.
     */
    result = null;
    spec = filterSpecs[row];
    if (spec == null)
    {
      return result;
    }
    switch (column)
    {
      case DELETE_COLUMN:
        result = spec.deleteButton;
        break;

      case COLUMN_COLUMN:
        result = spec.columnCombo;
        break;

      case OPERATOR_COLUMN:
        result = spec.operatorCombo;
        break;

      case VALUE1_COLUMN:
        if (spec.lowerLimit != null)
        {
          result = spec.lowerLimit.getComponent();
        }
        break;

      case VALUE2_COLUMN:
        if (spec.upperLimit != null)
        {
          result = spec.upperLimit.getComponent();
        }
        break;

      case EDIT_COLUMN:
        result = spec.editButton;
        break;
    }

    return result;
  } // end of getComponentAt()

  /**
   * Whenever the adjuster is called to find out what subscript a column has,
   * all the adjuster can give me is the column ID.  Use this to convert the
   * column ID into a subscript.
   * @return   The converted column ID (subscript)
   * @param    columnID the column ID to convert back to a subscript
   */
  private int idToSorted(int columnID)
  {
    int result;

    result = -1;
    // An ID at or above idMap.length is caught as an array bounds exception and becomes -1. A
    // negative ID is caught the same way. An ID in range with no column is already -1.
    try
    {
      result = idMap[columnID];
    }
    catch (ArrayIndexOutOfBoundsException ex)
    {
      /* Unknown column ID; leave the result at -1. */
    }

    return result;
  }

  /**
   * The operator combo box for a particular filter has to contain the
   * operator currently in use.  For the operator to be retrieved, the original
   * column and its related data type must be present on the filter passed in.
   * @return   The vector of operator combo box items, or null if the data
   *          type/original column is bogus
   * @param    filter the filter to get the operators for
   */
  private Vector getOperatorComboItems(ColumnFilter filter)
  {
    Vector result;
    int dataType;
    int mask;
    int lastOperator;

    /* Initially, nothing is found (this is a return result). */
    selectedIndex = -1;

    result = new Vector(14);

    /* Get the data type, adjusted for enumeration. */
    dataType = getDataType(filter);

    /* Construct the list of valid operators for each data type in their
       order of their appearance (the mask gets one bit for each operator,
       starting at the low-order bit of VALID_OPERATORS). */
    mask = VALID_OPERATORS[dataType];

    // operator is a field, not a local. On an error the constructor reads it for the message
    // parameters, and at that point it holds the last operator tested.
    operator = 1;
    lastOperator = 14;
    // Only this report kind with data type 3 stops before IS NULL and NOT NULL. A filter already
    // using one of them leaves selectedIndex at -1, which the constructor reports as STG3279E.
    if (grr.isSubsystemFabricPerformanceReport()
     && dataType == 3)
    {
      /*
       * For subsystem fabric performance reports, this data type
       * leaves out the last two operators, IS NULL and NOT NULL.
       */
      lastOperator = 12;
    }
    // Setting result to null ends the loop, and the continue then skips the shift. The original
    // operator is known to be invalid for the type, so the caller reports STG3278E.
    while (operator <= lastOperator && result != null)
    {
      if ((mask & 1) != 0)
      {                          /* It's there. */
        if (operator == filter.clfCondition)
        {                        /* This is the original operator. */
          // This is the index within the filtered list, not the operator number. It is what
          // makeOperatorComboFromItems selects, so it must be read before the next call that
          // resets selectedIndex.
          selectedIndex = result.size();
        }
        result.add(operatorComboElements[operator - 1]);
      }
      else
      {                          /* The operator is not valid. */
        if (operator == filter.clfCondition)
        {
          /* The original operator is not valid for this type; give up. */
          result = null;
          continue;
        }
      }
      //
      /* Go to the next operator. */
      //
      mask >>= 1;
      operator++;
    }

    return result;
  } // end of getOperatorComboItems()

  /**
   * Given a vector of operators, this will construct an operator combo box
   * from them and put it into the passed table row.
   * @param    spec the table row to put the combo box into
   * @param    items the items (type NameList) to put into the combo box
   */
  private void makeOperatorComboFromItems(TableRow spec, Vector items)
  {
    JComboBox combo;

    combo = new TComboBox(items);

    /* Set the corresponding item to be selected. */
    combo.setSelectedIndex(selectedIndex);

    /* Listen to when the combo box changes. */
    combo.addItemListener(spec);

    spec.operatorCombo = combo;
  } // end of makeOperatorComboFromItems()

  /**
   * This reconstructs a vector of items to go into a column combo box.  The
   * combo box may contain all the unused columns, plus the column passed in.
   * @return   The vector of column items
   * @param    selectedColumn the column that is currently selected in the
   *          combo box
   */
  private Vector getColumnComboItems(int selectedColumn)
  {
    Vector result;
    int nColumns;
    int j;
    boolean include;

    /* Initially, nothing is found (this is a return result). */
    selectedIndex = -1;
    // columnComboElements and columnUsed are both indexed by sorted column number. The returned
    // list keeps ascending order and always includes the row's own column.
    nColumns = columnUsed.length;
    result = new Vector(nColumns);
    /* Accumulate all the column elements that we are allowed to access. */
    for (j = 0; j < nColumns; j++)
    {
      if (j != selectedColumn)
      {
        include = !columnUsed[j];
      }
      else
      {
        include = true;
        selectedIndex = result.size();
      }
      if (include)
      {
        result.add(columnComboElements[j]);
      }
    }

    return result;
  } // end of getColumnComboItems()

  /**
   * Given a vector of elements for a column combo box, this constructs the
   * combo box for that vector, and puts it into the passed table row.
   * @param    spec the table row to put the combo box into
   * @param    items the vector of items to put into the combo box.  The items
   *          are of type NameList.
   */
  private void makeColumnComboFromItems(TableRow spec, Vector items)
  {
    spec.columnCombo = new TComboBox(items);
    spec.columnCombo.setSelectedIndex(selectedIndex);
    spec.columnCombo.addItemListener(spec);

  } // end of makeColumnComboFromItems()

  /**
   * This constructs the column filter lists for all the current filters, and
   * puts the new lists into their corresponding combo boxes.  This method can
   * only be called after all the filters in the table are set up.
   * @param    columnNumberArray the table of column numbers, one per filter
   */
  private void createColumnCombos(int[] columnNumberArray)
  {
    int i;
    Vector items;

    for (i = 0; i < nFilters; i++)
    {
      items = getColumnComboItems(columnNumberArray[i]);
      if (selectedIndex < 0)
      {
        // Every filter's column comes from columnUsed bookkeeping, so its own column must appear
        // in its list. A miss means the bookkeeping is out of step.
        throw new RuntimeException();
      }
      makeColumnComboFromItems(filterSpecs[i], items);
    }
  } // end of createColumnCombos()

  /**
   * Some operator/column combinations have a separate value entry screen.
   * These have a button which can be used to invoke the entry screen.  This
   * determines which column filters have such an entry button and creates
   * the button, if necessary.
   * @param    spec the table row for which the edit button is needed
   */
  private void handleEditButton(TableRow spec)
  {
    if (! hasEditButton(spec.filter))
    {
      spec.editButton = null;
    }
    else
    {
      spec.editButton = new JButton(editButtonText);
      spec.editButton.addActionListener(spec);
    }
  } // end of handleEditButton()

  /**
   * Creates the delete button for the given table row and listens to it.
   * @param    spec the table row for which to create the button
   */
  private void makeFilterSpecDelButton(TableRow spec)
  {
    JButton delButton;

    delButton = makeDelIconButton();

    spec.deleteButton = delButton;

    delButton.addActionListener(spec);
  } // end of makeFilterSpecDelButton()

  /**
   * Fills in a table row with a new default filter for the given column,
   * along with its operator combo box, freeform handler and edit button.
   * @param    descriptor the column to construct the filter for
   * @param    spec the table row to fill in
   */
  private void newTableRow(ColumnDescriptor descriptor, TableRow spec)
  {
    ColumnFilter filter;
    Vector items;

    filter = newFilter(descriptor);
    spec.filter = filter;
    items = getOperatorComboItems(filter);
    makeOperatorComboFromItems(spec, items);
    spec.lowerLimit = constructFreeForm(spec.filter, false);
    spec.upperLimit = null;
    handleEditButton(spec);
  } // end of newTableRow()

  /**
   * This gets called when the column of a given filter is changed.  The old
   * column is returned to the column lists of the other rows, the new one is
   * taken out of them, and the row gets a new default filter for the new
   * column.
   * @param    spec the table row containing the combo box
   */
  private void columnChanged(TableRow spec)
  {
    int oldColumn, newColumn;
    int i, j, length;
    NameList element;
    TableRow other;
    JComboBox combo;
    MutableComboBoxModel model;
    boolean go;
    ColumnDescriptor descriptor;

    oldColumn = idToSorted(spec.filter.clfColumnID);
    element = (NameList)spec.columnCombo.getSelectedItem();
    newColumn = element.nlID;
    if (newColumn == oldColumn)
    {
      /* Nothing changed. */
      return;
    }

    // oldColumn comes from clfColumnID. For a new row made by newFilter, this relies on the
    // ColumnFilter constructor having set that ID from the descriptor.
    columnUsed[oldColumn] = false;
    columnUsed[newColumn] = true;

    /* Update the column lists of the other rows. */
    for (i = 0; i < nFilters; i++)
    {
      other = filterSpecs[i];
      if (other != spec)
      {
        combo = other.columnCombo;
        model = (MutableComboBoxModel)combo.getModel();
        model.removeElement(columnComboElements[newColumn]);
        length = model.getSize();
        /* Find where the old column goes, keeping the list in order. */
        j = 0;
        go = true;
        // The other lists are kept sorted by nlID, so the freed column is inserted before the
        // first larger entry. If none is larger, j equals length and it goes at the end.
        while (go && j < length)
        {
          element = (NameList)model.getElementAt(j);
          if (element.nlID < oldColumn)
          {
            j++;
          }
          else
          {
            go = false;
          }
        }
        model.insertElementAt(columnComboElements[oldColumn], j);
      }
    }

    /* Start a new filter for the new column. */
    descriptor = descriptorArray[newColumn];
    newTableRow(descriptor, spec);
    table.refresh();
  } // end of columnChanged()

  /**
   * Invoke this method to retrieve the required data from a table row,
   * performing any required translations along the way.  In the event of an
   * error, the action which stops the process will remember the freeform which
   * caused the problem.
   * @exception GeneralException the Java way of reporting an action that will
   *              not continue until the problem which caused it is fixed.
   * @param    spec the table row to retrieve data for
   */
  public void getData(TableRow spec)
    throws GeneralException
  {
    // invalidField is left pointing at whichever form threw, so okPressed can move the focus
    // there. It is set to null only when both forms succeed.
    invalidField = spec.lowerLimit;
    if (invalidField == null)
    {
      /* No data to retrieve. */
      return;
    }

    invalidField.getData();

    invalidField = spec.upperLimit;
    if (invalidField != null)
    {
      invalidField.getData();
      invalidField = null;
    }
  } // end of getData()


  /**
   * Same as above, except handles storage adjustments for report column
   * filters. Each operator type will have differents one,
   * final amounts can be zero.
   * In the event of an
   * error, the action which stops the process will remember the freeform which
   * caused the problem.
   * @exception GeneralException the Java way of reporting an action that will
   *              not continue until the problem which caused it is fixed.
   * @param    spec the table row to retrieve data for
   */
  public void getAdjustedData(TableRow spec)
    throws GeneralException
  {
    double adjAmtLow = 0;
    double adjAmtHigh = 0;

    // Storage values are widened or narrowed so the compare matches the rounded figure shown on
    // screen. Upper-bound compares (<=, >) add addAmt; lower-bound compares (<, >=) subtract
    // subAmt. BETWEEN does both, one for each end.
    switch (spec.filter.clfCondition)
    {
      case 3:  /* <= */
      case 6:  /* > */
        adjAmtLow = StorageFreeForm.addAmt;
        break;

      case 4:  /* < */
      case 5:  /* >= */
        adjAmtLow = StorageFreeForm.subAmt;
        break;

      case 11: /* BETWEEN */
      case 12: /* NOT BETWEEN */
        adjAmtLow = StorageFreeForm.subAmt;
        adjAmtHigh = StorageFreeForm.addAmt;
        break;

      default:
        break;
    }

    invalidField = spec.lowerLimit;
    if (invalidField == null)
    {
      /* No data to retrieve. */
      return;
    }

    if (invalidField instanceof StorageFreeForm)
    {
      ((StorageFreeForm)invalidField).getAdjustedData(adjAmtLow);
    }
    else
    {
      invalidField.getData();
    }

    invalidField = spec.upperLimit;
    if (invalidField != null)
    {
      if (invalidField instanceof StorageFreeForm)
      {
        ((StorageFreeForm)invalidField).getAdjustedData(adjAmtHigh);
      }
      else
      {
        invalidField.getData();
      }

      invalidField = null;
    }
  } // end of getAdjustedData()

  /**
   * This gets called when an operator is changed within a given filter.  The
   * old value has to be translated to, and validated as, something valid for
   * the new operator.  If nothing valid can be found, the value is dropped.
   * @param    spec the table row containing the combo box
   */
  private void operatorChanged(TableRow spec)
  {
    ColumnFilter filter;
    NameList element;

    filter = spec.filter;

    /* Get the newly selected operator. */
    element = (NameList)spec.operatorCombo.getSelectedItem();
    filter.clfCondition = (short)element.nlID;

    /* If the operator is IS NULL or NOT NULL, there is no value to deal with.
       If not, try to translate the old value to one that will work with the
       new operator. */
    if (filter.clfCondition == 13
      || filter.clfCondition == 14)
    {
      filter.clfValueList = null;
    }
    else
    {
      try
      {
        /* Before we get going, make sure that the filter's value list gets
           updated.  getData() should do just that.  */
        getData(spec);
        /* For single-valued operators, drop any further values. */
        if (filter.clfValueList != null
          && isSingleValueCondition(filter.clfCondition))
        {
          filter.clfValueList.fvNext = null;
        }
      } // end of try
      catch (GeneralException ex)
      {
        /* No value (or error); mark as such. */
        filter.clfValueList = null;
      }
    }
    /* Now update the lower and upper freeforms. */
    spec.lowerLimit = constructFreeForm(spec.filter, false);
    if (filter.clfCondition == 11
      || filter.clfCondition == 12)
    {
      /* Now that the condition is BETWEEN or NOT BETWEEN, break the value
         list into two parts to correspond to the two freeform values:
         first get rid of the pointer to a potentially existing next value,
         then keep the upper limit and re-assign it to a newly created
         structure. */
      if (filter.clfValueList != null)
      {
        filter.clfValueList.fvNext = null;
      }

      ColumnFilterValue valueUpper = null;

      if (spec.upperLimit != null)
      {
        valueUpper = spec.upperLimit.getFilter().clfValueList;
      }

      ColumnFilter temp =
        (ColumnFilter)filter.clone();
      /* assign previously saved valueUpper to second freeform */
      temp.clfValueList = valueUpper;
      spec.upperLimit = constructFreeForm(temp, false);
    }
    else
    {
      /* The BETWEEN operator or NOT BETWEEN operator is no longer present, so
         quiet it. */
      spec.upperLimit = null;
    }
    /* The edit button may be gone too. */
    handleEditButton(spec);

    table.refresh();
  } // end of operatorChanged()

  /**
   * This determines whether or not an operator has a single value.  This is
   * true for =, <>, <=, <, >= and >.
   * @return   true if the condition has a single value
   * @param    condition the condition to check
   */
  private boolean isSingleValueCondition(short condition)
  {
    boolean result;

    if (condition <= 6)
    {
      result = true;
    }
    else
    {
      result = false;
    }

    return result;
  } // end of isSingleValueCondition()

  /**
   * Handles the event when the user presses one of the Edit buttons for
   * operators with more than one value associated with them.  The editor is
   * invoked.
   * @param    spec the table row causing this event
   */
  private void editButtonPressed(TableRow spec)
  {
    ColumnFilter filter;
    ColumnFilter temp;
    ValueEditorDialog editor;
    ColumnFilterValue second, first;
    boolean changed;

    filter = spec.filter;

    /* Get the current value.  This will catch any corrections the user made to
       the current filter.  BUT, if the value didn't pass some validity check,
       trash it. */
    try
    {
      spec.lowerLimit.getData();
    }
    catch (GeneralException ex)
    {
      filter.clfValueList = null;
    }

    if (spec.upperLimit != null)
    {
      try
      {
        spec.upperLimit.getData();
        undeceive(spec);
      }
      catch (GeneralException ex)
      {
        /* The second value field is not usable; keep only the first
           value. */
        first = filter.clfValueList;
        if (first != null)
        {                        /* There was a value. */
          first.fvNext = null;   /* Trash anything that may be left over. */
        }
      }

    }

    /* Run the editor. */
    editor = new ValueEditorDialog(dialog, filter);
    changed = editor.show();

    if (spec.upperLimit != null)
    {
      /* We processed an operator with a second value. Re-balance the
         values. */
      if (filter.clfValueList == null)
      {
        /* The editor canceled out, or something else happened. */
        second = null;
      }
      else
      {
        /* Everything looks ok.  Separate the list into two. */
        second = filter.clfValueList.fvNext;
        filter.clfValueList.fvNext = null;
      }
      /* Give the second value to the second freeform handler. */
      temp = spec.upperLimit.getFilter();
      temp.clfDataType = filter.clfDataType;
      temp.clfValueList = second;
      if (changed)
      {
        spec.upperLimit.refresh();
      }
    }
    /* Yes, including possible errors from the above logic. */
    if (changed)
    {
      spec.lowerLimit.refresh();
    }
    table.refresh();
  } // end of editButtonPressed()

  /**
   * Handles the event when the user presses one of the delete buttons.  The
   * given row is to be removed from the table, and the column represented also
   * has to be returned to the list of unused columns.
   * @param    spec the table row causing this event
   */
  private void deleteButtonPressed(TableRow spec)
  {
    TableRow mySpec;
    NameList element;
    int nLeft, oldSub, i, column;
    List leftovers;

    /*
     * Rebuild the filter specification array, without the deleted row.  For
     * each table row left over, also accumulate its selected column.
     * Perform all the set up for the new Table.
     */
    nLeft = 0;
    oldSub = 0;
    i = 0;
    leftovers = new LinkedList();
    for (; oldSub < nFilters; oldSub++)
    {
      mySpec = filterSpecs[oldSub];
      element =
        (NameList)mySpec.columnCombo.getSelectedItem();
      // The delete is found by identity. The freed column comes from the combo's selected item,
      // which is its sorted index.
      if (mySpec == spec)
      {
        /*
         * It's the one to be deleted.  Mark its corresponding column
         * as not used.
         */
        columnUsed[element.nlID] = false;
        i = oldSub;
      }
      else
      {
        filterSpecs[nLeft] = mySpec;
        nLeft++;
        column = element.nlID;
        leftovers.add(new MutableInteger(column));
      }
    }

    // If nothing was skipped, spec was not in the table, so the counts no longer agree.
    if (nLeft == oldSub)
    {
      throw new RuntimeException();
    }

    addButton.setEnabled(true);
    /*
     * Construct the new list of columns that can go into the combo boxes. Also
     * update each combo box to contain the current column.
     */
    nFilters = nLeft;
    int[] columnNumberArray = new int[nFilters];

    int count = 0;
    for (Iterator iterator = leftovers.iterator(); iterator.hasNext(); )
    {
      MutableInteger myColumn = (MutableInteger)iterator.next();
      columnNumberArray[count] = myColumn.value;
      count++;
    }

    createColumnCombos(columnNumberArray);
    table.refresh();
    /* Move the tab focus to the next delete button. */
    if (nFilters > 1)
    {
      if (i >= nFilters)
      {
        i = nFilters - 1;
      }
      filterSpecs[i].deleteButton.requestFocus();
    }
    else
    {
      addButton.requestFocus();
    }
    return;
  } // end of deleteButtonPressed()

  private void deleteAllPressed()
  {
    if (nFilters == 0)
    {
      return;
    }
    // The rows are not cleared; only the count drops. The combos of later rows are rebuilt when
    // they are added again.
    nFilters = 0;
    addButton.setEnabled(true);
    Arrays.fill(columnUsed, false);
    table.refresh();
    return;
  }

  /**
   * Handles the case when the Add button is pressed.  A new filter is added
   * to the end of the table.  If all the columns are now used, the Add button
   * is disabled.
   */
  private void addPressed()
  {
    /* These are for constructing and inserting a new row. */
    TableRow spec;
    ColumnDescriptor descriptor;
    ComboBoxModel model;
    int n;
    int i, nAvailable, columnNumber;
    Vector items;
    boolean go;
    NameList element;

    /* Find the next column which is not used. */
    nAvailable = 0;
    columnNumber = -1;
    // The scan stops after two free columns. It only needs to know whether this is the last free
    // one, which decides whether Add is disabled.
    for (i = 0;
           nAvailable < 2
             && i < columnUsed.length;
           i++)
    {
      if (!columnUsed[i])
      {
        nAvailable++;
        if (columnNumber < 0)
        {
          columnNumber = i;
        }
      }
    }

    if (columnNumber < 0)
    {
      throw new RuntimeException();
    }
    columnUsed[columnNumber] = true;
    if (nAvailable <= 1)
    {
      addButton.setEnabled(false);
    }
    /*
     * For each existing column in the table, remove this column from the
     * list.
     */
    for (i = 0;
         i < nFilters;
         i++)
    {
      model = filterSpecs[i].columnCombo.getModel();
      n = model.getSize();
      go = true;
      // The model is searched from the end for the claimed column. If it is not found, n reaches 0
      // and the first element is removed.
      while (go && n > 0)
      {
        n--;
        element = (NameList)model.getElementAt(n);
        if (element.nlID == columnNumber)
        {
          go = false;
        }
      }
      ((MutableComboBoxModel)model).removeElementAt(n);
    }
    /*
     * Add a new filter to the end of the table for this column.
     */
    spec = new TableRow();
    items = getColumnComboItems(columnNumber);
    makeColumnComboFromItems(spec, items);
    descriptor = descriptorArray[columnNumber];
    newTableRow(descriptor, spec);

    makeFilterSpecDelButton(spec);

    // The table was sized with one row per column and Add is disabled once all are used, so
    // nFilters stays in bounds.
    filterSpecs[nFilters] = spec;
    nFilters++;
    table.refresh();
  } // end of addPressed()

  /**
   * This handles the case when the OK button is pressed.  This is allowed to
   * go on only if no errors are detected.  If an error is detected, one or
   * more error messages are presented, and processing ceases until the user
   * gets things right.
   */
  private void okPressed()
  {
    GeneralException e;
    TableRow spec;
    int i, n;
    ColumnFilter filter;
    ColumnFilterValue list1, list2;
    List badBetweens;

    e = null;
    spec = null;
    badBetweens = null;

    /* Retrieve all the data from the table. */
    try
    {
      for (i = 0; i < nFilters; i++)
      {
        spec = filterSpecs[i];
        /* Use the new getAdjustedData to get the 'plus ones' */
        getAdjustedData(spec);
        /* Un-fudge the 'and' from 'between' */
        if (spec.upperLimit != null)
        {
          undeceive(spec);
          /* Remember any filters with the bad BETWEEN
             values. */
          badBetweens = validateBetween(filterSpecs[i], badBetweens);
        }
      }
    }
    catch (GeneralException ex)
    {
      e = ex;
    }

    if (e != null)
    {
      GuiMain.displayException(e);
      if (invalidField != null)
      {
        // reroute focus to the field itself, or to the edit button when a value list is used
        JComponent newSetting;
        // These forms report errors through the edit button, so the focus goes there instead of to
        // the form's own component.
        if ((invalidField instanceof EnumeratedMultipleFreeForm)
              || (invalidField instanceof DateFreeForm))
        {
          newSetting = spec.editButton;
        }
        else
        {
           newSetting = (JComponent)invalidField.getComponent();
        }
        // Focus is returned to the field that failed, so the user lands on the value to correct.
        newSetting.requestFocus();
      }
      return;
    }

    /* Make sure that the bad BETWEEN filters should exist. */
    if (badBetweens != null)
    {
      i = 0;
      if (!GuiUtil.getConfirmation(dialog, "STG3284L", "STG3285T",
          true))
      {
        /* No; get out now. */
        spec = (TableRow)badBetweens.get(i);
        spec.lowerLimit.getComponent().requestFocus();
        return;
      }
      /* Swap the lower and upper values of the bad filters. */
      for (n = badBetweens.size() - 1; n >= 0; n--)
      {
        spec = (TableRow)badBetweens.get(n);
        filter = spec.filter;
        list1 = filter.clfValueList;
        list2 = list1.fvNext;
        filter.clfValueList = list2;
        list2.fvNext = list1;
        list1.fvNext = null;
      }
    }

    /* Set up to retrieve the data. */
    if (nFilters == 0)
    {
      grr.columnFilters = null;
    }
    else
    {
      grr.columnFilters = new ColumnFilter[nFilters];
    }
    for (i = 0; i < nFilters; i++)
    {
      filter = filterSpecs[i].filter;
      // The linked list is packed back into the array form carried by the request. The list is
      // then cleared, the reverse of the unpack done in the constructor.
      filter.clfValue = (ColumnFilterValue[])Packer
        .pack(filter.clfValueList);
      filter.clfValueList = null;
      grr.columnFilters[i] = filter;
    }
    grr.filtersIgnoreCase = ! caseSensitive.isSelected();
    grr.orFilters = orFilters.isSelected();

    if (grr.reportType == 77 ||
        grr.reportType == 79 ||
       (grr.reportType == 78 && grr.reportSubtype == 98) ||
       (grr.reportType == 80 && grr.reportSubtype == 107))
    {
      customizeFilters();        // set the filtered column types
    }

    /* Finish up. */
    dialog.dispose();
  }

  /**
   * This is used by the dialog to validate that "Between" filters have the
   * correct order since some types it is lexical order vs numeric order (
   * the number 12 between "5" and "100" is bogus if a string).
   * @param    filterSpec the filter to check
   * @param    badBetweens the list of filters already rejected (or null if
   *          none)
   * @return   The possibly new list of rejected filters
   */
  private List validateBetween(TableRow filterSpec, List badBetweens)
  {
    ColumnFilter filter;
    ColumnFilterValue valueList;
    Comparable lower, upper;
    boolean dataIsValid;

    filter = filterSpec.filter;
    valueList = filter.clfValueList;
    // This assumes both limits were entered. A null or missing second value would fail here.
    lower = (Comparable)valueList.fvValue;
    upper = (Comparable)valueList.fvNext.fvValue;
    if (filter.clfDataType == 1
      && ! caseSensitive.isSelected())
    {
      /* There are string upper and lower limits to check, and they are to be
         checked without regard to case. */
      String s1 = (String)lower;
      String s2 = (String)upper;
      // With case sensitivity off, "abc" and "ABD" compare as ordered. A plain compareTo would
      // compare the raw characters, case included.
      dataIsValid = (s1.compareToIgnoreCase(s2) <= 0);
    }
    else
    {
      /* Numeric limits, or case-sensitive ones. */
      dataIsValid = (lower.compareTo(upper) <= 0);
    }

    /* If the bad limits were bad, remember it. */

    if (!dataIsValid)
    {
      if (badBetweens == null)
      {
        badBetweens = new ArrayList();
      }
      badBetweens.add(filterSpec);
    }

    return badBetweens;
  } // end of validateBetween()

  /**
   * This action gets called for any button pressed within the dialog, except
   * when the D (delete) button in the table is pressed (that one causes the
   * row in the table to be deleted).
   * @param    event the ActionEvent causing this call.  The action command is
   *          used to determine the button which was pressed.
   */
  public void actionPerformed(ActionEvent event)
  {
    char cmd;

    // The command is the single character set from ADD, DELETE_ALL, OK or CANCEL. Any other
    // character is ignored.
    cmd = event.getActionCommand().charAt(0);

    switch (cmd)
    {
      case ADD:
        addPressed();
        break;

      case DELETE_ALL:
        deleteAllPressed();
        break;

      case OK:
        okPressed();
        break;

      case CANCEL:
        dialog.dispose();
        break;
    }

  } // end of actionPerformed()

   /**
    * Take the user selections which are saved in the ColumnFilters list
    * and set the filtered column type (and, for metric and threshold
    * columns, the filtered performance object) of each from the column IDs.
    *
    * This method modifies the ColumnFilters table directly.
    */
   private void customizeFilters()
   {
      ColumnFilter[] columnFilters = grr.columnFilters;
      if (columnFilters != null && columnFilters.length != 0)
      {
         if (grr.reportType == 78
       && grr.reportSubtype == 98
      || grr.reportType == 80
      && grr.reportSubtype == 107)
        {
           short devType = ThresholdsManager.getDeviceType(grr.reportType);
           IThreshold[] thresholds = ThresholdsManager.getThresholds(devType);
           for (int i = 0; i < columnFilters.length; i++)
           {
              /*
               * Column 0 is a plain column; the others are thresholds,
               * after the frozen columns.
               */
              int colId = columnFilters[i].clfColumnID;
              // Column 0 is a plain column. Any other ID is offset by the frozen column count to
              // index the thresholds: with 1 frozen column, ID 3 uses thresholds[2].
              if (colId == 0)
              {
                 columnFilters[i].filteredColumnType = 0;
              }
              else
              {
                 columnFilters[i].filteredColumnType = 4;
                 columnFilters[i].filteredPMObject =
                    thresholds[colId - ((SubsystemPerformanceExceptionAdjuster)adjuster)
                       .frozenColumns].getThreshType();
              }
           }
        }
        else
        if ((grr.reportSubtype != 77)
         && (grr.reportSubtype != 146)
         && (grr.reportSubtype != 105))
        {
           if ((grr.reportSubtype != 93)
            && (grr.reportSubtype != 106))
           {
              /*
               * The first four columns are plain columns; the rest are
               * metrics, after the non-metric columns.
               */
              IMetric[] metrics = MetricsManager.getMetrics(grr.reportSubtype);
              for (int i = 0; i < columnFilters.length; i++)
              {
                 int colId = columnFilters[i].clfColumnID;
                 switch (colId)
                 {
                    case 0:
                       columnFilters[i].filteredColumnType = 0;
                       break;
                    case 1:
                       columnFilters[i].filteredColumnType = 1;
                       break;
                    case 2:
                       columnFilters[i].filteredColumnType = 2;
                       break;
                    case 3:
                       columnFilters[i].filteredColumnType = 3;
                       break;
                    // IDs past the plain columns index metrics after subtracting nonMetricColumns.
                    // For example, ID 6 with 4 non-metric columns uses metrics[2].
                    default:
                       columnFilters[i].filteredColumnType = 4;
                       columnFilters[i].filteredPMObject = metrics[colId - ((SubsystemPerformanceAdjuster)
                          adjuster).nonMetricColumns].getCounterType();
                       break;
                 }
              }
           }
           else
           {
              /*
               * These reports have five plain columns before the metrics.
               */
              IMetric[] metrics = MetricsManager.getMetrics(grr.reportSubtype);
              for (int i = 0; i < columnFilters.length; i++)
              {
                 int colId = columnFilters[i].clfColumnID;
                 switch (colId)
                 {
                    case 0:
                       columnFilters[i].filteredColumnType = 0;
                       break;
                    case 1:
                       columnFilters[i].filteredColumnType = 1;
                       break;
                    case 2:
                       columnFilters[i].filteredColumnType = 1;
                       break;
                    case 3:
                       columnFilters[i].filteredColumnType = 2;
                       break;
                    case 4:
                       columnFilters[i].filteredColumnType = 3;
                       break;
                    default:
                       columnFilters[i].filteredColumnType = 4;
                       columnFilters[i].filteredPMObject = metrics[colId - ((SubsystemPerformanceAdjuster)
                          adjuster).nonMetricColumns].getCounterType();
                       break;
                 }
              }
           }
        }
        else
        {
           /*
            * These reports have three plain columns before the metrics.
            */
           IMetric[] metrics = MetricsManager.getMetrics(grr.reportSubtype);
           for (int i = 0; i < columnFilters.length; i++)
           {
              int colId = columnFilters[i].clfColumnID;
              switch (colId)
              {
                 case 0:
                    columnFilters[i].filteredColumnType = 0;
                    break;
                 case 1:
                    columnFilters[i].filteredColumnType = 2;
                    break;
                 case 2:
                    columnFilters[i].filteredColumnType = 3;
                    break;
                 default:
                    columnFilters[i].filteredColumnType = 4;
                    columnFilters[i].filteredPMObject = metrics[colId - ((SubsystemPerformanceAdjuster)
                       adjuster).nonMetricColumns].getCounterType();
                    break;
              }
           }
        }
     }
   }


   private IMetric getMetric(ColumnDescriptor desc, IMetric[] metrics)
   {
      IMetric m = null;
      SubsystemPerformanceAdjuster adjuster =
         (SubsystemPerformanceAdjuster)this.adjuster;
      // Columns below nonMetricColumns have no metric and give null. Calling this assumes the
      // adjuster is a SubsystemPerformanceAdjuster.
      if (desc.cdID >= adjuster.nonMetricColumns)
      {
         m = metrics[desc.cdID - adjuster.nonMetricColumns];
      }

      return m;
   }

}

// Stand-in for the UI library's time field bean: a Swing spinner that edits a time of day.
package com.ibm.ps.uil.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

public class UilTimeFieldBean extends JSpinner {

    public UilTimeFieldBean() {
        super(new SpinnerDateModel(new Date(), null, null, Calendar.MINUTE));
        setEditor(new JSpinner.DateEditor(this, "HH:mm"));
    }

    public void setTime(Date time) {
        setValue(time);
    }

    public Date getTime() {
        return (Date) getValue();
    }

    public void setDateFormat(DateFormat format) {
        if (format instanceof SimpleDateFormat) {
            setEditor(new JSpinner.DateEditor(this, ((SimpleDateFormat) format).toPattern()));
        }
    }
}

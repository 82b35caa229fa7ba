/*
 * Shows the panel that TableDetailData builds for the given object, filling the centre.
 */
package com.syrerio.itsrm.Db.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class MonTableDetailData extends JPanel {

	public MonTableDetailData(Object object) {

		super();

		setLayout(new BorderLayout());

		add(new TableDetailData().build(object), BorderLayout.CENTER);
	}
}

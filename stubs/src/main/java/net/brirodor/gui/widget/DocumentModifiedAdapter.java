package net.brirodor.gui.widget;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Stand-in for the framework's document listener that reports every change to one method.
 */
public abstract class DocumentModifiedAdapter implements DocumentListener {
	public abstract void modifiedUpdate(DocumentEvent e);

	public void insertUpdate(DocumentEvent e) {
		modifiedUpdate(e);
	}

	public void removeUpdate(DocumentEvent e) {
		modifiedUpdate(e);
	}

	public void changedUpdate(DocumentEvent e) {
		modifiedUpdate(e);
	}
}

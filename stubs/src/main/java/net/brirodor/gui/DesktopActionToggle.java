package net.brirodor.gui;

import java.awt.event.ActionEvent;

import javax.swing.ButtonModel;

import net.brirodor.util.lang.Message;

/**
 * Stand-in for the framework's toggle action: text and help text from the bundle named like the class; its selected
 * state is always the model's, so a toggle button made from it shows that.
 */
public abstract class DesktopActionToggle extends DesktopAction {
	protected DesktopActionToggle() {
		super(null, null, null);
		putValue(NAME, new Message(getClass(), "text").format());
		putValue(SHORT_DESCRIPTION, new Message(getClass(), "help").format());
	}

	protected abstract ButtonModel getModel();

	@Override
	public Object getValue(String key) {
		return SELECTED_KEY.equals(key) ? getModel().isSelected() : super.getValue(key);
	}

	// A selected state set from outside is not kept: buttons are told the model's state again.
	@Override
	public void putValue(String key, Object value) {
		if (SELECTED_KEY.equals(key))
			firePropertyChange(key, null, getValue(key));
		else
			super.putValue(key, value);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		super.actionPerformed(event);
		firePropertyChange(SELECTED_KEY, null, getValue(SELECTED_KEY));
	}
}

package net.brirodor.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Stand-in for the framework's action base: text, key stroke and help text; the command name is the class name.
 */
public abstract class DesktopAction extends AbstractAction {
	protected DesktopAction(String text, String keyStroke, String helpText) {
		super(text);
		putValue(ACCELERATOR_KEY, keyStroke == null ? null : KeyStroke.getKeyStroke(keyStroke));
		putValue(SHORT_DESCRIPTION, helpText);
	}

	public String getCommandName() {
		return getClass().getSimpleName();
	}

	public void attachToInputMapOf(JComponent component, String name) {
		component.getInputMap().put((KeyStroke) getValue(ACCELERATOR_KEY), name);
		component.getActionMap().put(name, this);
	}

	public void actionPerformed(ActionEvent event) {
		performAction(event);
	}

	protected abstract void performAction(ActionEvent event);
}

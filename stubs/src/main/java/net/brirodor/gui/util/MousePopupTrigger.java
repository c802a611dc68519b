package net.brirodor.gui.util;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Stand-in for the framework's popup trigger: shows the popup menu that a subclass builds for a popup mouse event.
 */
public abstract class MousePopupTrigger extends MouseAdapter {
	private final Component mComponent;

	protected MousePopupTrigger(Component component) {
		mComponent = component;
	}

	protected abstract JPopupMenu handlePopup(MouseEvent e);

	@Override
	public void mousePressed(MouseEvent e) {
		mouseReleased(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger())
			handlePopup(e).show(mComponent, e.getX(), e.getY());
	}
}

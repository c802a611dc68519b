package net.brirodor.gui;

import javax.xml.validation.Schema;

import net.brirodor.util.xml.XmlSchemaTool;

/**
 * Stand-in for the host's desktop:frames format: its schema declares the root element only.
 */
public final class DesktopFrame {
	public static Schema getSchema() {
		return XmlSchemaTool.getResourceSchema(DesktopFrame.class, "DesktopFrame.xsd");
	}
}

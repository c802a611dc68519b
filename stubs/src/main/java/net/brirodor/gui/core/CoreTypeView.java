package net.brirodor.gui.core;

import javax.xml.validation.Schema;

import net.brirodor.util.xml.XmlSchemaTool;

/**
 * Stand-in for the host's view:frames format: its schema declares the root element only.
 */
public final class CoreTypeView {
	public static Schema getSchema() {
		return XmlSchemaTool.getResourceSchema(CoreTypeView.class, "CoreTypeView.xsd");
	}
}

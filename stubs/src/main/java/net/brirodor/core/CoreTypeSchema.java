package net.brirodor.core;

import javax.xml.validation.Schema;

import net.brirodor.util.xml.XmlSchemaTool;

/**
 * Stand-in for the host's core:types format: its schema declares the root element only.
 */
public final class CoreTypeSchema {
	public static Schema getSchema() {
		return XmlSchemaTool.getResourceSchema(CoreTypeSchema.class, "CoreTypeSchema.xsd");
	}
}

package net.brirodor.core;

import javax.xml.validation.Schema;

import net.brirodor.util.xml.XmlSchemaTool;

/**
 * Stand-in for the host's XML mapping of core types (mapping:types): its schema declares the root element only.
 */
public final class CoreTypeSchemaXmlMapping {
	public static Schema getSchema() {
		return XmlSchemaTool.getResourceSchema(CoreTypeSchemaXmlMapping.class, "CoreTypeSchemaXmlMapping.xsd");
	}
}

/*
 * Sets the XML editor handler to validate against the XML mapping schema of core types and show
 * its localized "query" text.
 */
package net.brirodor.plugins.filehandler.xmltools;

import javax.xml.validation.Schema;

import net.brirodor.core.CoreTypeSchemaXmlMapping;

/**
 * XML Editor for XML mapping of core:types.
 */
public final class CoreTypeSchemaXmlMappingEditorHandler extends XmlEditorHandler {
	@Override
	protected Schema getSchema() {
		return CoreTypeSchemaXmlMapping.getSchema();
	}

	@Override
	protected String getQueryResId() {
		return "query";
	}
}

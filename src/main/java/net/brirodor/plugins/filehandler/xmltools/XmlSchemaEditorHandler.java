/*
 * Sets the XML editor handler to validate XSD files against the schema for schemas and show its
 * localized "query" text.
 */
package net.brirodor.plugins.filehandler.xmltools;

import javax.xml.validation.Schema;

import net.brirodor.util.xml.XmlSchemaTool;

/**
 * XML Editor for XSD schemas.
 */
public final class XmlSchemaEditorHandler extends XmlEditorHandler {
	@Override
	protected Schema getSchema() {
		return XmlSchemaTool.getSchemaForSchemas();
	}

	@Override
	protected String getQueryResId() {
		return "query";
	}
}

/*
 * Sets the XML editor handler to validate against the core type schema and show its localized
 * "query" text.
 */
package net.brirodor.plugins.filehandler.xmltools;

import javax.xml.validation.Schema;

import net.brirodor.core.CoreTypeSchema;

/**
 * XML Editor for core:types.
 */
public final class CoreTypeSchemaEditorHandler extends XmlEditorHandler {
	@Override
	protected Schema getSchema() {
		return CoreTypeSchema.getSchema();
	}

	@Override
	protected String getQueryResId() {
		return "query";
	}
}

/*
 * Sets the XML editor handler to validate against the DocBook schema instance and show its
 * localized "query" text.
 */
package net.brirodor.plugins.filehandler.xmltools;

import javax.xml.validation.Schema;

import net.brirodor.text.docbook.DocBookSchema;

/**
 * XML Editor for DocBook.
 */
public final class DocBookEditorHandler extends XmlEditorHandler {
	@Override
	protected Schema getSchema() {
		return DocBookSchema.getInstance();
	}

	@Override
	protected String getQueryResId() {
		return "query";
	}
}

/*
 * Sets the XML editor handler to validate against the CoreTypeView schema and show its localized
 * "query" text.
 */
package net.brirodor.plugins.filehandler.xmltools;

import javax.xml.validation.Schema;

import net.brirodor.gui.core.CoreTypeView;

/**
 * XML Editor for view:frames.
 */
public final class CoreTypeViewEditorHandler extends XmlEditorHandler {
	@Override
	protected Schema getSchema() {
		return CoreTypeView.getSchema();
	}

	@Override
	protected String getQueryResId() {
		return "query";
	}
}

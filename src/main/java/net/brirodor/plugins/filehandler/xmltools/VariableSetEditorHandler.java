/*
 * Sets the XML editor handler to validate against the replacement mapper configuration schema and
 * show its localized "query" text.
 */
package net.brirodor.plugins.filehandler.xmltools;

import javax.xml.validation.Schema;

import net.brirodor.util.ReplacementMapperConfigXmlHelper;

/**
 * XML Editor for VariableSet.
 */
public final class VariableSetEditorHandler extends XmlEditorHandler {
	@Override
	protected Schema getSchema() {
		return ReplacementMapperConfigXmlHelper.getSchema();
	}

	@Override
	protected String getQueryResId() {
		return "query";
	}
}

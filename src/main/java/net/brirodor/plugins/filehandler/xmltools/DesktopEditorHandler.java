/*
 * Sets the XML editor handler to validate against the DesktopFrame schema and show its localized
 * "query" text.
 */
package net.brirodor.plugins.filehandler.xmltools;

import javax.xml.validation.Schema;

import net.brirodor.gui.DesktopFrame;

/**
 * XML Editor for desktop:frames.
 */
public final class DesktopEditorHandler extends XmlEditorHandler {
	@Override
	protected Schema getSchema() {
		return DesktopFrame.getSchema();
	}

	@Override
	protected String getQueryResId() {
		return "query";
	}
}

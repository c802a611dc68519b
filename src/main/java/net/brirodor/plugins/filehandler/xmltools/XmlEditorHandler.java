package net.brirodor.plugins.filehandler.xmltools;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.xml.validation.Schema;

import net.brirodor.gui.GuiTextStyles;
import net.brirodor.gui.widget.FileHandlerBase;
import net.brirodor.gui.widget.FileHandlerNotSupportedException;
import net.brirodor.gui.widget.FileType;
import net.brirodor.util.FileTool;
import net.brirodor.util.Logger;
import net.brirodor.util.lang.Message;
import net.brirodor.util.xml.XmlSchemaTool;

/**
 * XML schema-validating editor (XML/XSL, medium-size).
 */
public class XmlEditorHandler extends FileHandlerBase {
	private static final Logger LOG = Logger.getLogger(XmlEditorHandler.class);

	private XmlEditor editor;

	/**
	 * Default constructor.
	 */
	public XmlEditorHandler() {
		super(false);
	}

	public boolean needsScrollPane() {
		return false;
	}

	@Override
	public void saveSettings() {
		super.saveSettings();
		if (editor != null) {
			editor.saveSettings(getDialogSettings());
		}
	}

	public final boolean isModified() {
		// This is false before the user interface has been built.
		return editor != null && editor.isModified();
	}

	protected final void notifyReadOnlyChanged() {
		// This is a no-op until buildUserInterface has created the editor.
		if (editor != null) {
			editor.setEditable(!isReadOnly());
		}
	}

	protected final Component buildUserInterface() {
		// The editability set here takes effect before any file is loaded.
		editor = new XmlEditor(getDialogSettings(), getSchema(), getQuery());
		editor.getTextArea().setStyles(GuiTextStyles.getApplicationTextStyles());
		editor.setEditable(!isReadOnly());
		return editor;
	}

	public Component getInitialFocusComponent() {
		return editor == null ? null : editor.getTextArea();
	}

	/**
	 * Get XSD schema which the opened XML must pass successfully,
	 *
	 * @return XSD schema to use
	 */
	protected Schema getSchema() {
		return null;
	}

	/**
	 * Get localized query text displayed on top of the editor.
	 *
	 * @return localized query text displayed on top of the editor
	 */
	protected final String getQuery() {
		final String id = getQueryResId();
		// A null id gives no query text. The key is resolved against the concrete subclass, not
		// this class.
		return id == null ? null : new Message(getClass(), id).format();
	}

	/**
	 * Get resource id with localized query text.
	 *
	 * @return resource id
	 */
	protected String getQueryResId() {
		return null;
	}

	@SuppressWarnings("checkstyle:EmptyBlock")
	protected final void setFileIntoControls(final File file, final FileType fileType) throws FileHandlerNotSupportedException {
		// check if schema is explicitly defined: if not, we search in application
		// settings if a schema has been defined for the specified file or file type:
		// if so, we set it (may also include query resource id & query text, if
		// defined)
		final Schema schemaOverride = getSchema();
		final String queryResIdOverride = getQueryResId();
		// The base class returns null for both values, so the generic handler always consults the
		// settings. Subclasses that override both never do.
		if (schemaOverride == null || queryResIdOverride == null) {
			final String fileExt = FileTool.getExtension(file);
			final String fileTypeStr = fileType.getName();

			boolean setSchema = false;
			String schemaPath = getSettingVariable("-Schema", fileExt, fileTypeStr);
			if (schemaPath.length() > 0) {
				final File schemaFile = new File(schemaPath);
				// A missing or invalid schema file is only logged, and the file still loads
				// without a schema.
				if (schemaFile.isFile()) {
					try {
						final Schema schema = XmlSchemaTool.loadCombinedSchema(new URL[]{schemaFile.toURI().toURL()});
						// This requires buildUserInterface to have run first, because it uses the
						// editor.
						editor.getEditorPanel().setSchema(schema);
						setSchema = true;
					} catch (Exception e) {
						LOG.warn("ignoring invalid XML schema: " + schemaPath, e);
					}
				} else {
					LOG.warn("could not find XML schema: " + schemaPath);
				}
			}
			// A query from the settings is applied only together with a schema loaded from the
			// settings.
			if (setSchema) {
				String queryText = getSettingVariable("-Query", fileExt, fileTypeStr);
				if (queryText.length() > 0) {
					editor.getEditorPanel().setQueryText(queryText);
				}
			}
		}

		try {
			editor.setFile(file);
		} catch (IOException e) {
			LOG.warn("error loading file into controls: " + e, e);
			// Load failures are reported as FileHandlerNotSupportedException.
			throw new FileHandlerNotSupportedException(e);
		}
	}

	/**
	 * Get setting variable (XML File Handler XSD and query):
	 * <ul>
	 * <li>file extension + postfix, otherwise file type + postfix (with slashes and plus signs in file type replaced with underscore)
	 * </ul>
	 *
	 * @param postfix  variable name suffix to determine variable
	 * @param fileExt  - file extension, like 'xml'
	 * @param fileType - file type, like 'text/xml'
	 * @return value found or empty string ("")
	 * @throws FileHandlerNotSupportedException propagated from the variable lookup
	 */
	private String getSettingVariable(String postfix, String fileExt, String fileType) throws FileHandlerNotSupportedException {
		// The extension key wins. For example, "a.xml" with type "application/xslt+xml" tries
		// "xml-Schema", then "application_xslt_xml-Schema".
		String res = getVariable(fileExt + postfix, "");
		if (res.length() == 0) {
			fileType = fileType.replace('/', '_').replace('+', '_');
			res = getVariable(fileType + postfix, "");
		}
		return res;
	}
}

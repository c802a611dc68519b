package net.brirodor.plugins.filehandler.xmltools;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.xml.validation.Schema;

import net.brirodor.gui.DesktopApplication;
import net.brirodor.gui.action.text.EditFormatXmlAction;
import net.brirodor.gui.action.text.EditReplaceAction;
import net.brirodor.gui.action.text.FindAction;
import net.brirodor.gui.action.text.FindNextAction;
import net.brirodor.gui.action.text.FindPrevAction;
import net.brirodor.gui.action.text.SelectAllAction;
import net.brirodor.gui.action.text.SelectNoneAction;
import net.brirodor.gui.action.text.SelectionCopyAction;
import net.brirodor.gui.action.text.SelectionCutAction;
import net.brirodor.gui.action.text.SelectionPasteAction;
import net.brirodor.gui.util.MousePopupTrigger;
import net.brirodor.gui.widget.DialogPropertyRegistry;
import net.brirodor.gui.widget.DocumentModifiedAdapter;
import net.brirodor.gui.widget.FileEditorActionReload;
import net.brirodor.gui.widget.FileEditorActionSave;
import net.brirodor.gui.widget.XmlEditorPanel;
import net.brirodor.gui.widget.XmlTextArea;
import net.brirodor.util.EOL;
import net.brirodor.util.Logger;
import net.brirodor.util.StreamTool;
import net.brirodor.util.TextFileData;
import net.brirodor.util.TextSearchParameterImpl;
import net.brirodor.util.xml.XmlEntityResolverFile;

/**
 * Panel for XML editor which can be plugged into a JFrame as container and which handles loading from files and saving to streams.
 */
@SuppressWarnings("checkstyle:MagicNumber")
public class XmlEditor extends JPanel {
	private static final Logger LOG = Logger.getLogger(XmlEditor.class);

	private static final long serialVersionUID = -9095951857391737970L;

	@SuppressWarnings("FieldCanBeLocal")
	private final XmlEditorHelper mHelper;
	private final TextSearchParameterImpl mSearchParams;
	private final XmlEditorPanel mEditPanel;
	private final XmlTextArea mEdit;
	private DocumentListener mCurrentDocListener;
	private final JButton mSaveBtn;
	private final JButton mReloadBtn;
	private final String mReloadBtnText;
	private final JToggleButton mXmlSyntaxBtn;

	private String mEncoding;

	private EOL mDetectedEOL = EOL.UNKNOWN;
	private EOL mEOLToUseForSave = EOL.getSystemEOL();

	/**
	 * Constructor. Initializes the panel.
	 *
	 * @param registry application setting registry
	 * @param schema   XSD schema
	 * @param query    localized query text
	 */
	public XmlEditor(DialogPropertyRegistry registry, Schema schema, String query) {
		// Helper state starts editable and unmodified until a file is loaded.
		super();
		setLayout(new BorderLayout());
		mHelper = new XmlEditorHelper(this);
		mHelper.getWriteableState().setEditable(true);
		mHelper.getWriteableState().setModified(false);

		mEditPanel = new XmlEditorPanel(query, true, false);

		mEditPanel.setSchema(schema);
		mEdit = mEditPanel.getEditor();
		// This must run once the editor exists, so that edits from now on mark the content
		// modified.
		refreshDocumentListener();
		add(mEditPanel, BorderLayout.CENTER);

		final JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.setRollover(true);

		// text search controls
		mSearchParams = registry.getTextSearchParameter();

		final FileEditorActionSave saveToFileAction = new FileEditorActionSave(mHelper);
		final FileEditorActionReload reloadFromFileAction = new FileEditorActionReload(mHelper);
		final FindAction findAction = new FindAction(mEdit, mSearchParams);
		final FindNextAction findNextAction = new FindNextAction(mEdit, mSearchParams);
		final FindPrevAction findPrevAction = new FindPrevAction(mEdit, mSearchParams);
		final EditReplaceAction replaceAction = new EditReplaceAction(mEdit, mSearchParams);
		final EditFormatXmlAction formatXmlAction = new EditFormatXmlAction(mEdit);
		final ToggleSyntaxHighlightAction xmlSyntaxAction = new ToggleSyntaxHighlightAction(mEdit);

		// actions for text selection (popup menu)
		final SelectionCopyAction selectionCopyAction = new SelectionCopyAction(mEdit);
		final SelectionCutAction selectionCutAction = new SelectionCutAction(mEdit);
		final SelectionPasteAction selectionPasteAction = new SelectionPasteAction(mEdit);
		final SelectAllAction selectAllAction = new SelectAllAction(mEdit);
		final SelectNoneAction selectNoneAction = new SelectNoneAction(mEdit);

		// bind keyboard actions to edit fields
		saveToFileAction.attachToInputMapOf(mEdit, "SaveToFile");
		reloadFromFileAction.attachToInputMapOf(mEdit, "Reload");
		findAction.attachToInputMapOf(mEdit, "Find");
		findNextAction.attachToInputMapOf(mEdit, "FindNext");
		findPrevAction.attachToInputMapOf(mEdit, "FindPrev");
		replaceAction.attachToInputMapOf(mEdit, "Replace");
		selectAllAction.attachToInputMapOf(mEdit, "SelectAll");

		mEdit.addMouseListener(new MousePopupTrigger(mEdit) {
			protected JPopupMenu handlePopup(MouseEvent e) {
				final JPopupMenu popup = new JPopupMenu();
				popup.add(selectionCopyAction);
				popup.add(selectionCutAction);
				popup.add(selectionPasteAction);
				popup.addSeparator();
				popup.add(selectAllAction);
				popup.add(selectNoneAction);
				return popup;
			}
		});

		// create toolbar
		mSaveBtn = new JButton(saveToFileAction);
		mReloadBtn = new JButton(reloadFromFileAction);
		mReloadBtnText = mReloadBtn.getText();
		mXmlSyntaxBtn = new JToggleButton(xmlSyntaxAction);

		// build toolbar
		toolBar.add(mSaveBtn);
		toolBar.add(mReloadBtn);
		toolBar.addSeparator();
		toolBar.add(new JButton(findAction));
		toolBar.add(new JButton(findNextAction));
		toolBar.add(new JButton(findPrevAction));
		toolBar.add(new JButton(replaceAction));
		toolBar.addSeparator();
		toolBar.add(formatXmlAction);
		toolBar.addSeparator();
		toolBar.add(mXmlSyntaxBtn);

		DesktopApplication.getDesktopInstance().displayHelpTextInStatusbarForActionItemsOf(toolBar);

		// This needs mSaveBtn and mReloadBtn, so it must stay after they are created.
		updateButtonState();

		add(toolBar, BorderLayout.NORTH);
	}

	/**
	 * Save settings.
	 *
	 * @param registry application setting registry
	 */
	public void saveSettings(DialogPropertyRegistry registry) {
		registry.setTextSearchParameter(mSearchParams);
	}

	/**
	 * Determine if text is editable.
	 *
	 * @return true if editable
	 */
	public final boolean isEditable() {
		// The state is held by the helper, not by this panel.
		return mHelper.getState().isEditable();
	}

	/**
	 * Set if text is editable.
	 *
	 * @param editable true if editable
	 */
	public final void setEditable(boolean editable) {
		// The buttons are refreshed only on an actual change.
		if (isEditable() != editable) {
			mHelper.getWriteableState().setEditable(editable);
			mEdit.setEditable(editable);
			updateButtonState();
		}
	}

	/**
	 * Determine if content has been modified.
	 *
	 * @return true if modified
	 */
	public final boolean isModified() {
		return mHelper.getState().isModified();
	}

	/**
	 * Set content modification state.
	 *
	 * @param modified new modification state
	 */
	void setModified(boolean modified) {
		// The buttons are refreshed only when the state actually changes.
		if (isModified() != modified) {
			mHelper.getWriteableState().setModified(modified);
			updateButtonState();
		}
	}

	/**
	 * Update button state.
	 */
	@SuppressWarnings("checkstyle:MagicNumber")
	void updateButtonState() {
		// Save is possible only when content is both editable and modified.
		mSaveBtn.getAction().setEnabled(isEditable() && isModified());
		// The suffix is built from the text captured at construction, so repeated updates never
		// stack asterisks.
		mReloadBtn.setText(mReloadBtnText + (isModified() ? " *" : ""));
	}

	/**
	 * Get content editor component.
	 *
	 * @return XML editor component
	 */
	public final XmlEditorPanel getEditorPanel() {
		return mEditPanel;
	}

	/**
	 * Get text area component.
	 *
	 * @return text area component
	 */
	public final XmlTextArea getTextArea() {
		return mEdit;
	}

	/**
	 * Get file which can be saved/loaded.
	 *
	 * @return file
	 */
	public final File getSourceFile() {
		return mHelper.getState().getFile();
	}

	/**
	 * Set file to take over into the editor.
	 *
	 * @param file file to set
	 * @throws IOException on I/O problem
	 */
	@SuppressWarnings("checkstyle:MagicNumber")
	public void setFile(final File file) throws IOException {
		// The stream is closed in the finally block even when decoding or loading fails.
		final InputStream in = new BufferedInputStream(new FileInputStream(file));
		try {
			final InputStreamReader reader = StreamTool.autoDetectEncodingFromUnicodeByteOrderMark(in, null, true);
			// This is the encoding used for saving unless the XML declaration names a valid one.
			mEncoding = reader.getEncoding();
			final String text = StreamTool.readIntoString(reader);

			// detect eol - we always work with EOL.LF, but we re-use the file specific
			// end of line delimiter when saving the file later
			mDetectedEOL = TextFileData.detectLineEnding(new StringReader(text));
			// Text is held internally with LF only. For example, a CRLF file "a\r\nb" is edited as
			// "a\nb" and saved back with CRLF.
			final String textToUse = mDetectedEOL == EOL.LF || mDetectedEOL == EOL.UNKNOWN ? text : normalizeToLf(text);
			// When no line ending was detected, saving falls back to the system delimiter.
			mEOLToUseForSave = mDetectedEOL == EOL.UNKNOWN ? EOL.getSystemEOL() : mDetectedEOL;

			// check file size and disable syntax highlighting for files larger than 1M char
			final boolean enableHighlight = text.length() < 1048576;
			mEdit.setEnableSyntaxHighlight(enableHighlight);
			mXmlSyntaxBtn.setSelected(enableHighlight);

			// Entities and relative references resolve against the file's own directory and URL.
			mEditPanel.setEntityResolver(new XmlEntityResolverFile(file.getParentFile(), false));
			mEditPanel.setValidationSystemId(file.toURI().toURL().toString());
			mEditPanel.setXmlContent(textToUse);
			// The listener is re-attached to whatever document the text area holds after the
			// content was set.
			refreshDocumentListener();
			mHelper.getWriteableState().setFile(file);
			mHelper.getWriteableState().setTimeOfLoadedVersion(file.lastModified());
			// Modified is cleared after loading, since setting the content may have fired edit
			// events.
			mHelper.getWriteableState().setModified(false);
			updateButtonState();
		} finally {
			in.close();
		}
	}

	/**
	 * Normalize string value to {@link EOL#LF} end of line.
	 *
	 * @param text text to normalize
	 * @return normalized text
	 * @throws IOException on I/O error during normalization
	 */
	private String normalizeToLf(String text) throws IOException {
		// readLine accepts \n, \r and \r\n, so mixed endings all become LF. Every line, the last
		// included, gets a trailing LF.
		final StringWriter out = new StringWriter(text.length());
		try (final BufferedReader reader = new BufferedReader(new StringReader(text))) {
			final String eol = EOL.LF.getDelimiter();
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				out.write(line);
				out.write(eol);
			}
		}
		return out.toString();
	}

	/**
	 * Save XML to stream.
	 *
	 * @param out stream to which to save
	 * @throws IOException on I/O problem
	 */
	public void saveTo(final OutputStream out) throws IOException {
		// get encoding from XML declaration to save it back with the file (if encoding
		// declaration is present in file)
		String enc = mEncoding;
		// Only a declaration at index 0, ending at the first "?>", is considered.
		final String text = mEdit.getText();
		final int endIdxXmlDeclaration = text == null ? -1 : text.indexOf("?>");
		if (endIdxXmlDeclaration > 0) {
			final String xmlDecl = text.substring(0, endIdxXmlDeclaration + 2);
			if (xmlDecl.startsWith("<?xml ") && xmlDecl.endsWith("?>")) {
				final int encIdx = xmlDecl.indexOf("encoding");
				if (encIdx > 0) {
					final int idxEqualSign = xmlDecl.indexOf("=", encIdx + "encoding".length());
					if (idxEqualSign > 0) {
						int idxEncStart = -1;
						int idxEncEnd = -1;
						// Double quotes are tried first. Apostrophes are searched only when no
						// double quote follows the '='.
						final int idxEncQuoteStart = xmlDecl.indexOf("\"", idxEqualSign + 1);
						if (idxEncQuoteStart > 0) {
							final int idxEncQuoteEnd = xmlDecl.indexOf("\"", idxEncQuoteStart + 1);
							if (idxEncQuoteEnd > 0) {
								idxEncStart = idxEncQuoteStart + 1;
								idxEncEnd = idxEncQuoteEnd;
							}
						} else {
							final int idxEncApoStart = xmlDecl.indexOf("'", idxEqualSign + 1);
							if (idxEncApoStart > 0) {
								final int idxEncApoEnd = xmlDecl.indexOf("'", idxEncApoStart + 1);
								if (idxEncApoEnd > 0) {
									idxEncStart = idxEncApoStart + 1;
									idxEncEnd = idxEncApoEnd;
								}
							}
						}
						if (idxEncStart > 0 && idxEncEnd > 0) {
							// For example, encoding="utf-8" yields "utf-8", which Charset
							// canonicalizes to "UTF-8".
							final String charset = xmlDecl.substring(idxEncStart, idxEncEnd);
							try {
								enc = Charset.forName(charset).name();
							} catch (IllegalCharsetNameException e) {
								LOG.warn("ignoring illegal charset declaration '" + charset + "', using '" + enc + "' instead");
							} catch (UnsupportedCharsetException e) {
								LOG.warn("ignoring unsupported charset declaration '" + charset + "', using '" + enc + "' instead");
							}
						}
					}
				}
			}
		}

		// determine end of line and convert from LF (internal representation) to
		// original (or new system default) eol delimiter
		final String useText = text == null ? "" : mEOLToUseForSave == EOL.LF ? text : text.replaceAll(EOL.LF.getDelimiter(), mEOLToUseForSave.getDelimiter());
		final OutputStreamWriter writer = StreamTool.writeUnicodeByteOrderMark(out, enc);
		writer.write(useText);
		// The writer is flushed but not closed, so the caller keeps ownership of out and must
		// close it.
		writer.flush();
		out.flush();
	}

	/**
	 * Re-register document listener in editor.
	 */
	private void refreshDocumentListener() {
		// The one listener instance is removed before being re-added, so it is never registered
		// twice on the same document.
		if (mCurrentDocListener != null) {
			mEdit.getDocument().removeDocumentListener(mCurrentDocListener);
		}
		if (mCurrentDocListener == null) {
			mCurrentDocListener = new DocumentModifiedAdapter() {
				public void modifiedUpdate(DocumentEvent e) {
					// Style-only events from highlighting do not count as modifications.
					final boolean styleOnly = e instanceof XmlTextArea.XmlDocumentEvent && ((XmlTextArea.XmlDocumentEvent) e).isStyleOnly();
					if (!styleOnly)
						setModified(true);
				}
			};
		}
		mEdit.getDocument().addDocumentListener(mCurrentDocListener);
	}
}

package net.brirodor.gui.widget;

import java.awt.BorderLayout;
import java.io.StringReader;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.validation.Schema;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stand-in for the framework's XML editor panel: the query text on top, the text area, and below it "valid" or each
 * error of the text (well-formedness, and the schema when one is set) with line and column, checked after the content
 * is set and shortly after each edit.
 */
public class XmlEditorPanel extends JPanel {
	private final JLabel mQuery;
	private final XmlTextArea mEditor = new XmlTextArea();
	private final JTextArea mResult = new JTextArea(5, 40);
	private final Timer mTimer = new Timer(500, e -> validateXml());
	private Schema mSchema;
	private EntityResolver mEntityResolver;
	private String mValidationSystemId;

	public XmlEditorPanel(String query, boolean option1, boolean option2) {
		super(new BorderLayout());
		mQuery = new JLabel(query);
		mResult.setEditable(false);
		mTimer.setRepeats(false);
		mEditor.getDocument().addDocumentListener(new DocumentModifiedAdapter() {
			public void modifiedUpdate(DocumentEvent e) {
				if (e.getType() != DocumentEvent.EventType.CHANGE)
					mTimer.restart();
			}
		});
		add(mQuery, BorderLayout.NORTH);
		add(new JScrollPane(mEditor), BorderLayout.CENTER);
		add(new JScrollPane(mResult), BorderLayout.SOUTH);
	}

	public void setQueryText(String query) {
		mQuery.setText(query);
	}

	public XmlTextArea getEditor() {
		return mEditor;
	}

	public void setSchema(Schema schema) {
		mSchema = schema;
	}

	public void setEntityResolver(EntityResolver entityResolver) {
		mEntityResolver = entityResolver;
	}

	public void setValidationSystemId(String systemId) {
		mValidationSystemId = systemId;
	}

	public void setXmlContent(String text) {
		mEditor.setText(text);
		mEditor.setCaretPosition(0);
		validateXml();
	}

	private void validateXml() {
		mTimer.stop();
		final StringBuilder errors = new StringBuilder();
		try {
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setSchema(mSchema);
			final XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setEntityResolver(mEntityResolver);
			reader.setErrorHandler(new DefaultHandler() {
				@Override
				public void error(SAXParseException e) {
					errors.append("line ").append(e.getLineNumber()).append(", column ").append(e.getColumnNumber()).append(": ").append(e.getMessage()).append('\n');
				}

				@Override
				public void fatalError(SAXParseException e) throws SAXException {
					error(e);
					throw e;
				}
			});
			final InputSource in = new InputSource(new StringReader(mEditor.getText()));
			in.setSystemId(mValidationSystemId);
			reader.parse(in);
		} catch (SAXParseException e) {
			// already listed
		} catch (Exception e) {
			errors.append(e).append('\n');
		}
		mResult.setText(errors.length() == 0 ? "valid" : errors.toString());
	}
}

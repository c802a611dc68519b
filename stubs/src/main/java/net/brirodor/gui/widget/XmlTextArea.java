package net.brirodor.gui.widget;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import net.brirodor.gui.GuiTextStyles;

/**
 * Stand-in for the framework's XML text area: colours tags, attributes, values and comments, again after each edit.
 * Its own style changes reach document listeners as style-only {@link XmlDocumentEvent}s.
 */
public class XmlTextArea extends JTextPane {
	private static final Pattern MARKUP = Pattern.compile("<!--.*?-->|<[^>]*>", Pattern.DOTALL);
	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:.-]+)\\s*=\\s*(\"[^\"]*\"|'[^']*')");

	private GuiTextStyles mStyles = GuiTextStyles.getApplicationTextStyles();
	private boolean mEnableSyntaxHighlight = true;
	private boolean mStyleOnly;
	private boolean mHighlightQueued;

	public XmlTextArea() {
		setStyledDocument(new DefaultStyledDocument() {
			@Override
			protected void fireChangedUpdate(DocumentEvent e) {
				super.fireChangedUpdate(new XmlDocumentEvent(e, mStyleOnly));
			}
		});
		getDocument().addDocumentListener(new DocumentModifiedAdapter() {
			public void modifiedUpdate(DocumentEvent e) {
				// One queued pass serves all edits before it, such as the chunks that setText inserts.
				if (mEnableSyntaxHighlight && !mStyleOnly && !mHighlightQueued) {
					mHighlightQueued = true;
					SwingUtilities.invokeLater(XmlTextArea.this::highlight);
				}
			}
		});
	}

	public boolean isEnableSyntaxHighlight() {
		return mEnableSyntaxHighlight;
	}

	// Unchanged, the text is already styled for it: loading a file sets the flag before its text.
	public void setEnableSyntaxHighlight(boolean enable) {
		if (mEnableSyntaxHighlight != enable) {
			mEnableSyntaxHighlight = enable;
			highlight();
		}
	}

	public void setStyles(GuiTextStyles styles) {
		mStyles = styles;
		setFont(styles.getFont(styles.getStyle(StyleContext.DEFAULT_STYLE)));
		highlight();
	}

	private void highlight() {
		final StyledDocument doc = getStyledDocument();
		mHighlightQueued = false;
		mStyleOnly = true;
		try {
			doc.setCharacterAttributes(0, doc.getLength(), SimpleAttributeSet.EMPTY, true);
			final String text = mEnableSyntaxHighlight ? doc.getText(0, doc.getLength()) : "";
			for (Matcher markup = MARKUP.matcher(text); markup.find();) {
				final boolean comment = markup.group().startsWith("<!--");
				doc.setCharacterAttributes(markup.start(), markup.end() - markup.start(), mStyles.getStyle(comment ? "comment" : "tag"), true);
				for (Matcher attribute = ATTRIBUTE.matcher(markup.group()); !comment && attribute.find();) {
					doc.setCharacterAttributes(markup.start() + attribute.start(1), attribute.group(1).length(), mStyles.getStyle("attribute"), true);
					doc.setCharacterAttributes(markup.start() + attribute.start(2), attribute.group(2).length(), mStyles.getStyle("value"), true);
				}
			}
			getInputAttributes().removeAttributes(getInputAttributes());
		} catch (BadLocationException e) {
			throw new IllegalStateException(e);
		} finally {
			mStyleOnly = false;
		}
	}

	/**
	 * Document change event that tells whether only styles were changed.
	 */
	public static final class XmlDocumentEvent implements DocumentEvent {
		private final DocumentEvent mEvent;
		private final boolean mStyleOnly;

		XmlDocumentEvent(DocumentEvent event, boolean styleOnly) {
			mEvent = event;
			mStyleOnly = styleOnly;
		}

		public boolean isStyleOnly() {
			return mStyleOnly;
		}

		public int getOffset() {
			return mEvent.getOffset();
		}

		public int getLength() {
			return mEvent.getLength();
		}

		public Document getDocument() {
			return mEvent.getDocument();
		}

		public EventType getType() {
			return mEvent.getType();
		}

		public ElementChange getChange(Element elem) {
			return mEvent.getChange(elem);
		}
	}
}

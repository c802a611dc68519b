package net.brirodor.gui.action.text;

import java.awt.event.ActionEvent;
import java.io.StringReader;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Stand-in for the framework's format action: re-indents the XML, keeping its XML declaration; on malformed XML it
 * shows the parse error and leaves the text as it is.
 */
public class EditFormatXmlAction extends TextComponentAction {
	private static final String INDENT = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
		+ "<xsl:output indent='yes' omit-xml-declaration='yes'/><xsl:strip-space elements='*'/>"
		+ "<xsl:template match='/'><xsl:copy-of select='.'/></xsl:template></xsl:stylesheet>";

	public EditFormatXmlAction(JTextComponent text) {
		super(text, "Format XML", null, "Indent the XML");
	}

	protected void performAction(ActionEvent event) {
		final String text = mText.getText();
		final int declarationEnd = text.startsWith("<?xml") ? text.indexOf("?>") + 2 : 0;
		final StringWriter out = new StringWriter();
		out.write(declarationEnd > 0 ? text.substring(0, declarationEnd) + "\n" : "");
		try {
			final Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(new StringReader(INDENT)));
			transformer.transform(new StreamSource(new StringReader(text)), new StreamResult(out));
			if (mText.isEditable())
				mText.setText(out.toString());
		} catch (TransformerException e) {
			JOptionPane.showMessageDialog(mText, e.getMessageAndLocation(), "Format XML", JOptionPane.ERROR_MESSAGE);
		}
	}
}

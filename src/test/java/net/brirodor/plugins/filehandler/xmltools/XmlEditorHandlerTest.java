/*
 * Tests the XML editor handler and the fixed-schema handlers by opening temporary files and
 * checking the Swing component each handler returns. Each test writes a file, opens it through a
 * handler, then finds widgets in the returned tree by type. Toolbar buttons are found by their
 * action's class, and key presses are sent through the text area's input and action maps instead
 * of real events. Dialogs cannot appear in headless mode, so a test that expects a dialog catches
 * the HeadlessException instead.
 */
package net.brirodor.plugins.filehandler.xmltools;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.HeadlessException;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.brirodor.gui.DesktopApplication;
import net.brirodor.gui.GuiTextStyles;
import net.brirodor.gui.action.text.EditFormatXmlAction;
import net.brirodor.gui.action.text.FindAction;
import net.brirodor.gui.util.MousePopupTrigger;
import net.brirodor.gui.widget.DialogPropertyRegistry;
import net.brirodor.gui.widget.FileEditorActionReload;
import net.brirodor.gui.widget.FileEditorActionSave;
import net.brirodor.gui.widget.FileHandlerBase;
import net.brirodor.gui.widget.FileType;
import net.brirodor.gui.widget.XmlTextArea;
import net.brirodor.util.TextSearchParameterImpl;

public class XmlEditorHandlerTest {
	static {
		// This must run before any AWT class starts the toolkit, so that JOptionPane calls throw
		// HeadlessException instead of waiting for a user.
		System.setProperty("java.awt.headless", "true");
	}

	/**
	 * Each test gets a fresh folder, so file names can repeat across tests without clashing.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * JUnit 4 makes a new test instance for each test method, so each test starts with a new
	 * handler. Within one test the same handler is opened again, and its toolbar and text area are
	 * expected to be reused.
	 */
	private final XmlEditorHandler handler = new XmlEditorHandler();
	/**
	 * Holds the component returned by the latest open call; every widget lookup searches from
	 * here.
	 */
	private Component editor;

	@Test
	public void malformedFileListsErrorWithLine() throws Exception {
		open(handler, "a.xml", "<a>\n<b>\n</a>");
		assertTrue(result().startsWith("line 3, column"));
	}

	@Test
	public void schemaAndQueryFromVariables_missingOrBrokenSchemaStillOpens() throws Exception {
		// The handler is expected to read variables named after the file extension plus "-Schema"
		// and "-Query"; here they are system properties. The schema types n as xs:int, so the
		// content "x" fails and the message quotes it.
		System.setProperty("num-Schema", file("n.xsd", "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:element name='n' type='xs:int'/></xs:schema>").getPath());
		System.setProperty("num-Query", "Numbers only");
		open(handler, "a.num", "<n>x</n>");
		assertTrue(result().contains("'x'") && find(JLabel.class).getText().equals("Numbers only"));
		// These properties stay set for the rest of the JVM run, and no other test opens files
		// with these extensions. A schema path that does not exist, or a schema file that does not
		// parse, is expected to leave the file open and merely checked as well-formed XML.
		System.setProperty("application_octet-stream-Schema", "missing.xsd");
		System.setProperty("brk-Schema", file("b.xsd", "<nope").getPath());
		open(new XmlEditorHandler(), "a.unknown", "<a/>");
		assertEquals("valid", result());
		open(new XmlEditorHandler(), "a.brk", "<a/>");
		assertEquals("valid", result());
	}

	@Test
	public void savedInDeclaredOrLoadedEncodingWithOwnLineEndingsAndBom() throws Exception {
		// The first case declares ISO-8859-1 and uses CRLF line endings. The second has no
		// declaration, only a byte order mark in UTF-16LE. The saved bytes must keep the encoding,
		// the line endings and the mark.
		assertEditSaved("", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\r\n<a>x</a>\r\n", StandardCharsets.ISO_8859_1);
		assertEditSaved("\uFEFF", "<a>x</a>\n", StandardCharsets.UTF_16LE);
	}

	private void assertEditSaved(String bom, String text, Charset charset) throws Exception {
		// The file is named after the charset, for example "ISO-8859-1.xml", so the two calls
		// write different files.
		final File file = file(charset + ".xml", bom + text, charset);
		editor = new XmlEditorHandler().open(file, new FileType(file));
		// The offset of the match plus one is where x starts. For "<a>x</a>" the match is at 2, so
		// é is inserted at 3, just before x, giving "<a>éx</a>".
		area().getDocument().insertString(area().getText().indexOf(">x<") + 1, "\u00e9", null);
		// A modified document is expected to show as a star after the reload button's text.
		assertEquals("Reload *", button(FileEditorActionReload.class).getText());
		press("ctrl S");
		assertArrayEquals((bom + text.replace(">x<", ">\u00e9x<")).getBytes(charset), Files.readAllBytes(file.toPath()));
		// After a save the document is no longer modified, so there is nothing left to save.
		assertFalse(button(FileEditorActionSave.class).isEnabled());
	}

	@Test
	public void reloadShowsDiskTextUnmodified() throws Exception {
		open(handler, "r.xml", "<a/>");
		// This writes over the opened file, because file() reuses the name. F5 then reloads
		// without asking, since nothing was edited; a question dialog would throw in headless
		// mode.
		file("r.xml", "<b/>");
		press("F5");
		assertEquals("<b/>", area().getText());
		assertEquals("Reload", button(FileEditorActionReload.class).getText());
	}

	@Test
	public void readOnlyStopsEditingAndDisablesSave() throws Exception {
		open(handler, "ro.xml", "<a/>");
		// The edit makes the document modified, so save is enabled before the read-only switch.
		// Turning read-only off must enable it again.
		area().getDocument().insertString(0, " ", null);
		handler.setReadOnly(true);
		assertFalse(area().isEditable() || button(FileEditorActionSave.class).isEnabled());
		handler.setReadOnly(false);
		assertTrue(area().isEditable() && button(FileEditorActionSave.class).isEnabled());
	}

	@Test
	public void findNextAndPreviousUseRegistryParameters_saveSettingsHandsThemBack() throws Exception {
		// The registry belongs to the application-wide instance, so this test replaces its search
		// parameters before opening.
		final DialogPropertyRegistry registry = DesktopApplication.getDesktopInstance().getDialogSettings();
		final TextSearchParameterImpl params = new TextSearchParameterImpl();
		params.setSearchText("b");
		registry.setTextSearchParameter(params);
		open(handler, "f.xml", "<a><b/><b/></a>");
		// In "<a><b/><b/></a>" the letter b is at 4 and 8. The first F3 searches from selection
		// end 0 and finds 4. The second searches from end 5 and finds 8. Shift F3 then searches
		// backward from 7 and finds 4.
		press("F3");
		press("F3");
		assertEquals(8, area().getSelectionStart());
		press("shift F3");
		assertEquals(4, area().getSelectionStart());
		// The registry now holds empty parameters, so finding "b" again shows that saveSettings
		// wrote back the handler's own parameters.
		registry.setTextSearchParameter(new TextSearchParameterImpl());
		handler.saveSettings();
		assertEquals("b", registry.getTextSearchParameter().getSearchText());
	}

	@Test
	public void formatIndentsXml_malformedTextStays() throws Exception {
		open(handler, "fmt.xml", "<a><b/></a>");
		button(EditFormatXmlAction.class).doClick();
		// A single-line document must come back re-indented, with the child on its own indented
		// line.
		assertTrue(area().getText().matches("<a>\n +<b/>\n</a>\\s*"));
		area().setText("<a>");
		try {
			// "<a>" has no end tag, so formatting fails and an error dialog is requested. In
			// headless mode that throws, and the text must be unchanged.
			button(EditFormatXmlAction.class).doClick();
			fail("error dialog expected");
		} catch (HeadlessException e) {
			assertEquals("<a>", area().getText());
		}
	}

	@Test
	public void toggleFlipsHighlightingWithoutModifying_largeFileOpensPlain() throws Exception {
		open(handler, "h.xml", "<a x='1'/>");
		// An empty task run and waited for on the event thread lets tasks already queued there
		// finish first, such as highlighting.
		SwingUtilities.invokeAndWait(() -> { });
		final Color tag = StyleConstants.getForeground(GuiTextStyles.getApplicationTextStyles().getStyle("tag"));
		final AbstractButton toggle = button(ToggleSyntaxHighlightAction.class);
		// Offset 1 is the tag name a, which must carry the tag style's colour while highlighting
		// is on.
		assertTrue(toggle.isSelected() && tag.equals(foreground()));
		toggle.doClick();
		assertFalse(toggle.isSelected() || tag.equals(foreground()) || handler.isModified());
		toggle.doClick();
		// One shifted left by 20 gives 1,048,576 spaces. A file this large is expected to open
		// with highlighting switched off and the toggle shown as not selected.
		open(handler, "big.xml", "<a>" + new String(new char[1 << 20]).replace('\0', ' ') + "</a>");
		assertFalse(toggle.isSelected() || area().isEnableSyntaxHighlight());
	}

	@Test
	public void popupSelectAllCutPaste() throws Exception {
		open(handler, "p.xml", "<a/>");
		// The popup builder is called directly with a null event, so the menu is built but never
		// shown. The last mouse listener on the area is taken to be the popup trigger.
		final Method handlePopup = MousePopupTrigger.class.getDeclaredMethod("handlePopup", MouseEvent.class);
		handlePopup.setAccessible(true);
		final MouseListener[] listeners = area().getMouseListeners();
		final JPopupMenu popup = (JPopupMenu) handlePopup.invoke(listeners[listeners.length - 1], (Object) null);
		((JMenuItem) popup.getComponent(4)).doClick();
		((JMenuItem) popup.getComponent(1)).doClick();
		assertEquals("", area().getText());
		((JMenuItem) popup.getComponent(2)).doClick();
		assertEquals("<a/>", area().getText());
	}

	@Test
	public void toolbarHelpTextInStatusBar() throws Exception {
		open(handler, "s.xml", "<a/>");
		// A synthetic mouse-enter event on the Find button should put its help text in the status
		// bar. The bar is a private field, read here by reflection.
		button(FindAction.class).dispatchEvent(new MouseEvent(button(FindAction.class), MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
		final Field statusBar = DesktopApplication.class.getDeclaredField("mStatusBar");
		statusBar.setAccessible(true);
		assertEquals("Find text (Ctrl+F)", ((JLabel) statusBar.get(DesktopApplication.getDesktopInstance())).getText());
	}

	@Test
	public void fixedSchemaHandlersCheckTheirFormatAndShowQuery() throws Exception {
		assertFixedSchema(new CoreTypeSchemaEditorHandler(), "<types xmlns='urn:brirodor:stand-in:core'/>");
		assertFixedSchema(new CoreTypeSchemaXmlMappingEditorHandler(), "<types xmlns='urn:brirodor:stand-in:core-xml-mapping'/>");
		assertFixedSchema(new CoreTypeViewEditorHandler(), "<frames xmlns='urn:brirodor:stand-in:view'/>");
		assertFixedSchema(new DesktopEditorHandler(), "<frames xmlns='urn:brirodor:stand-in:desktop'/>");
		assertFixedSchema(new VariableSetEditorHandler(), "<set xmlns='urn:brirodor:stand-in:variables'/>");
		assertFixedSchema(new DocBookEditorHandler(), "<article xmlns='http://docbook.org/ns/docbook' version='5.0'><title>T</title><para/></article>");
		assertFixedSchema(new XmlSchemaEditorHandler(), "<schema xmlns='http://www.w3.org/2001/XMLSchema'/>");
	}

	private void assertFixedSchema(FileHandlerBase fixed, String valid) throws Exception {
		open(fixed, "v.xml", valid);
		assertEquals("valid", result());
		open(fixed, "i.xml", "<types/>");
		assertTrue(result().startsWith("line 1"));
		assertTrue(find(JLabel.class).getText().startsWith("Edit the"));
	}

	@Test
	public void versionInfoPrintsVersionStatusAndVendor() {
		final PrintStream out = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured and restored before the assertion, so a failing assertion
		// still prints normally. The (?s) flag lets the dots match across lines.
		System.setOut(new PrintStream(printed));
		VersionInfo.main(new String[0]);
		System.setOut(out);
		assertTrue(printed.toString().matches("(?s).*0\\.19\\.784.*alpha.*Alex Sample \\(private\\), Exampleland.*"));
	}

	/**
	 * The charset is optional and defaults to UTF-8. An existing file with the same name is
	 * overwritten.
	 */
	private File file(String name, String text, Charset... charset) throws Exception {
		final File file = new File(tmp.getRoot(), name);
		Files.write(file.toPath(), text.getBytes(charset.length > 0 ? charset[0] : StandardCharsets.UTF_8));
		return file;
	}

	private void open(FileHandlerBase fileHandler, String name, String text) throws Exception {
		final File file = file(name, text);
		editor = fileHandler.open(file, new FileType(file));
	}

	private XmlTextArea area() {
		return find(XmlTextArea.class);
	}

	private String result() {
		return find(JTextArea.class).getText();
	}

	private <T> T find(Class<T> type) {
		return find(editor, type);
	}

	/**
	 * This is a depth-first search that checks the component itself before its children. It
	 * returns the first match in child order, or null when nothing in the tree has the type.
	 */
	private static <T> T find(Component component, Class<T> type) {
		if (type.isInstance(component))
			return type.cast(component);
		for (Component child : component instanceof Container ? ((Container) component).getComponents() : new Component[0]) {
			final T found = find(child, type);
			if (found != null)
				return found;
		}
		return null;
	}

	private AbstractButton button(Class<?> actionType) {
		// Only the first tool bar found is searched. The AssertionError names the action class
		// that has no button.
		for (Component button : find(JToolBar.class).getComponents()) {
			if (button instanceof AbstractButton && actionType.isInstance(((AbstractButton) button).getAction()))
				return (AbstractButton) button;
		}
		throw new AssertionError(actionType);
	}

	private void press(String key) {
		final XmlTextArea area = area();
		// The key's binding is looked up in the area's default input map, and its action runs with
		// a null event. A key with no binding ends in a NullPointerException.
		area.getActionMap().get(area.getInputMap().get(KeyStroke.getKeyStroke(key))).actionPerformed(null);
	}

	private Color foreground() {
		// Offset 1 is the first character after the opening angle bracket, which is the tag name
		// in the texts these tests use.
		return StyleConstants.getForeground(area().getStyledDocument().getCharacterElement(1).getAttributes());
	}
}

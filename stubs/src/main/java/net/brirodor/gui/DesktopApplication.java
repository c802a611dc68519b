package net.brirodor.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import net.brirodor.gui.widget.DialogPropertyRegistry;
import net.brirodor.gui.widget.FileHandlerBase;
import net.brirodor.gui.widget.FileType;

/**
 * Stand-in for the host application: opens one file with the file handler named on the command line in a window with
 * a status bar and a "Read only" check box.
 */
public final class DesktopApplication {
	private static DesktopApplication sInstance;

	private final DialogPropertyRegistry mDialogSettings = new DialogPropertyRegistry();
	private final JLabel mStatusBar = new JLabel(" ");

	public static void main(String[] args) throws Exception {
		final FileHandlerBase handler = (FileHandlerBase) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		final File file = new File(args[1]);
		SwingUtilities.invokeAndWait(() -> getDesktopInstance().show(handler, file));
	}

	public static synchronized DesktopApplication getDesktopInstance() {
		if (sInstance == null)
			sInstance = new DesktopApplication();
		return sInstance;
	}

	public DialogPropertyRegistry getDialogSettings() {
		return mDialogSettings;
	}

	public void displayHelpTextInStatusbarForActionItemsOf(Container container) {
		for (Component item : container.getComponents()) {
			item.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent e) {
					mStatusBar.setText(((JComponent) item).getToolTipText());
				}

				@Override
				public void mouseExited(MouseEvent e) {
					mStatusBar.setText(" ");
				}
			});
		}
	}

	private void show(FileHandlerBase handler, File file) {
		final JFrame frame = new JFrame(file.getName());
		try {
			final Component component = handler.open(file, new FileType(file));
			frame.add(handler.needsScrollPane() ? new JScrollPane(component) : component);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
		final JCheckBox readOnly = new JCheckBox("Read only", handler.isReadOnly());
		readOnly.addActionListener(e -> handler.setReadOnly(readOnly.isSelected()));
		final JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(mStatusBar, BorderLayout.CENTER);
		bottom.add(readOnly, BorderLayout.EAST);
		frame.add(bottom, BorderLayout.SOUTH);
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (!handler.isModified() || JOptionPane.showConfirmDialog(frame, "Discard your changes?", frame.getTitle(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
					handler.saveSettings();
					frame.dispose();
				}
			}
		});
		frame.setSize(900, 700);
		frame.setVisible(true);
		final Component focus = handler.getInitialFocusComponent();
		if (focus != null)
			focus.requestFocusInWindow();
	}
}

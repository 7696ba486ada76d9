/*
 * Tests the program end to end through its Swing dialogs: a security manager turns non-zero exits
 * into Errors and records their status, answer() finds the showing option pane, fills and confirms
 * it on the event thread, and refusedFrame() combines both to get a main frame from a refused
 * start. Each test starts with an empty "ep16" preferences node and no recorded exit, because
 * launches count their uses there. Pane contents are polled with shows(), since a page may arrive
 * after the call that chose it.
 */
package kz.talveno.eps2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The jobs of the program, run behind its access check: no valid code is made, so every start is
 * refused, and the tabs are tested on the frame that was built before the refusal.
 */
public class JFrameMainTest {

    /**
     * Written by whichever thread calls the exit (the event thread or the timer thread) and read
     * by the test thread, hence volatile; null means no non-zero exit was seen.
     */
    private static volatile Integer exitStatus;

    /**
     * Title of the last dialog answer() confirmed, set and read on the test thread.
     */
    private static String lastTitle;

    /** A dialog that no test answers blocks the event thread: the test fails instead of hanging. */
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    @BeforeClass
    public static void stopExits() {
        // Installed once for the class and never removed, so it holds for every test in this JVM.
        System.setSecurityManager(new SecurityManager() {
            // The empty body throws nothing, so preferences, the clipboard and all other
            // permissions keep working and only exits are affected.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Status 0 is not stopped and would end the JVM; the program's refusals exit with
                // -1, as the tests assert.
                if (status != 0) {
                    exitStatus = status;
                    // An Error, so that the program's catch of Exception goes no further than a real exit.
                    throw new Error("exit " + status);
                }
            }
        });
    }

    @Before
    public void clearUseCounters() throws Exception {
        // Clearing the node removes its keys, so the use count behind the fifth-use refusal starts
        // again at zero in every test, whatever earlier tests launched.
        Preferences.userRoot().node("ep16").clear();
        exitStatus = null;
    }

    /** Waits for the showing dialog, enters the input if any, presses OK, lets the program go on, and gives the message. */
    private static Object answer(final String input) throws Exception {
        // Up to 100 polls 100 ms apart, so a dialog that never appears fails after about 10
        // seconds rather than at the 60-second timeout.
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    // Relies on the dialog's first content component being the JOptionPane that
                    // built it; any other dialog throws ClassCastException here.
                    final JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                    lastTitle = ((JDialog) window).getTitle();
                    SwingUtilities.invokeAndWait(() -> {
                        if (input != null) {
                            // Only input dialogs take a value; a null input leaves message dialogs
                            // as they are.
                            pane.setInputValue(input);
                        }
                        // Setting the value closes the pane's dialog, so the program's blocking
                        // show call returns on the event thread.
                        pane.setValue(JOptionPane.OK_OPTION);
                    });
                    // An empty task queued after the confirmation returns only once the event
                    // thread has run the events before it, so the program has acted on the answer
                    // before the test goes on.
                    SwingUtilities.invokeAndWait(() -> { });
                    return pane.getMessage();
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog is shown");
    }

    /** Starts the program, is refused, and opens the frame built before the refusal as showing it would. */
    private static JFrame_Main refusedFrame() throws Exception {
        // Frames from earlier tests stay in Frame.getFrames(), so only a JFrame_Main absent from
        // this snapshot counts as built by this start.
        final List<Frame> before = Arrays.asList(Frame.getFrames());
        Launcher.main(new String[0]);
        // An empty code is refused; the second call dismisses the refusal message.
        answer("");
        answer(null);
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof JFrame_Main && !before.contains(frame)) {
                // The frame is never shown, so the opening event is sent by hand to run whatever
                // the frame does when its window opens.
                SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_OPENED)));
                return (JFrame_Main) frame;
            }
        }
        throw new AssertionError("no frame was built");
    }

    /** Whether the pane shows the expected text, waiting a bounded time for its page to load. */
    private static boolean shows(JTextPane pane, String expected) throws Exception {
        // Up to 50 checks 100 ms apart, about 5 seconds, before reporting false.
        for (int i = 0; i < 50; i++) {
            if (pane.getDocument().getText(0, pane.getDocument().getLength()).contains(expected)) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void startAsksForTheCodeAndRefusesAWrongOne() throws Exception {
        Launcher.main(new String[0]);
        assertEquals("Введите код доступа к занятию: ", answer(""));
        assertEquals("Проверка доступа", lastTitle);
        assertEquals("ДОСТУП ЗАПРЕЩЕН", answer(null));
        // -1 is the status the security manager's checkExit recorded before throwing.
        assertEquals(Integer.valueOf(-1), exitStatus);
        for (Frame frame : Frame.getFrames()) {
            assertFalse(frame instanceof JFrame_Main && frame.isShowing());
        }
    }

    @Test
    public void theFifthUseOfACodeIsRefusedAsAnInvalidKey() throws Exception {
        // Uses 1 to 4 get the ordinary refusal; on the fifth, with the count kept in preferences,
        // the message changes.
        for (int use = 1; use <= 5; use++) {
            Launcher.main(new String[0]);
            answer("неверный код");
            assertEquals(use < 5 ? "ДОСТУП ЗАПРЕЩЕН" : "КЛЮЧ НЕДЕЙСТВИТЕЛЬНЫЙ", answer(null));
        }
    }

    @Test
    public void aTimedSessionEndsTheProgram() throws Exception {
        final Thread timer = new Thread(() -> {
            try {
                // The Error thrown by the stopped exit ends this thread quietly instead of the
                // JVM.
                new SessionTimeoutTask(null).run();
            } catch (Error e) {
                // the exit, stopped by the test
            }
        });
        timer.start();
        assertEquals("ВРЕМЯ ЗАНЯТИЯ ОКОНЧЕНО", answer(null));
        // Waits for the exit to be recorded before reading exitStatus; 5 seconds bounds a thread
        // that never exits.
        timer.join(5000);
        assertEquals(Integer.valueOf(-1), exitStatus);
    }

    @Test
    public void lecturesShowTheChosenLectureAndFollowLinks() throws Exception {
        final JFrame_Main frame = refusedFrame();
        final JTextPane pane = frame.lecturePane;
        assertEquals(2, frame.lectureCombo.getItemCount());
        assertEquals("Лекция 2", frame.lectureCombo.getItemAt(1));
        assertTrue(shows(pane, "Лекция 1"));

        SwingUtilities.invokeAndWait(() -> frame.lectureCombo.setSelectedIndex(1));
        assertTrue(shows(pane, "Классы"));
        SwingUtilities.invokeAndWait(() -> frame.lectureCombo.setSelectedIndex(0));
        assertTrue(shows(pane, "Введение"));

        final HTMLDocument document = (HTMLDocument) pane.getDocument();
        // The first anchor's href is resolved against the document base, as the pane itself would
        // resolve it.
        final String href = (String) document.getIterator(HTML.Tag.A).getAttributes().getAttribute(HTML.Attribute.HREF);
        final URL link = new URL(document.getBase(), href);
        SwingUtilities.invokeAndWait(() -> pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, link)));
        assertTrue(shows(pane, "Классы"));

        // A sibling page that does not exist must leave the current page in place.
        final URL missing = new URL(link, "missing.htm");
        SwingUtilities.invokeAndWait(() -> pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, missing)));
        assertTrue(shows(pane, "Классы"));

        final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Seeding the clipboard with "-" keeps an earlier copy of the same text from passing the
        // final check.
        clipboard.setContents(new StringSelection("-"), null);
        SwingUtilities.invokeAndWait(() -> {
            // The popup's first item is expected to copy the selection.
            pane.selectAll();
            ((JMenuItem) pane.getComponentPopupMenu().getComponent(0)).doClick();
        });
        assertEquals(pane.getSelectedText(), clipboard.getData(DataFlavor.stringFlavor));
    }

    /** Item 0 disables the run button, item 1 enables it and shows its page, a missing jar is reported. */
    private static void checkRunTab(JComboBox<?> combo, JButton run, JTextPane pane, String page) throws Exception {
        // Before any selection the combo sits on item 0, where the run button is disabled.
        assertFalse(run.isEnabled());
        SwingUtilities.invokeAndWait(() -> combo.setSelectedIndex(1));
        assertTrue(run.isEnabled());
        assertTrue(shows(pane, page));
        // invokeLater rather than invokeAndWait: the click opens a modal error dialog that blocks
        // the event thread until answer() confirms it from this thread, so waiting here would
        // deadlock.
        SwingUtilities.invokeLater(run::doClick);
        assertEquals("Ошибка запуска примера проверьте наличие примера в каталоге examples.", answer(null));
    }

    @Test
    public void labExamplesRunOnlyFromItemOne() throws Exception {
        final JFrame_Main frame = refusedFrame();
        checkRunTab(frame.labCombo, frame.labRunButton, frame.labPane, "Лабораторная работа 1");
    }

    @Test
    public void courseExamplesRunOnlyFromItemOne() throws Exception {
        final JFrame_Main frame = refusedFrame();
        checkRunTab(frame.exampleCombo, frame.exampleRunButton, frame.examplesPane, "Пример 1");
    }

    @Test
    public void labTasksShowTheirPageAndReportMissingHelp() throws Exception {
        final JFrame_Main frame = refusedFrame();
        assertEquals("Задание 2", frame.taskCombo.getItemAt(1));
        assertTrue(shows(frame.tasksPane, "Привет"));
        // Every button beside the task combo is clicked; the only expected result is one
        // missing-help dialog.
        for (Component help : frame.taskCombo.getParent().getComponents()) {
            if (help instanceof JButton) {
                // Queued for the same reason as the run click: the modal dialog must be answered
                // from the test thread.
                SwingUtilities.invokeLater(((JButton) help)::doClick);
            }
        }
        assertEquals("Ошибка запуска справки, проверьте ее наличие в каталоге examples.", answer(null));
    }

    @Test
    public void questionsAreReadFromTheirPluralKeys() throws Exception {
        final JFrame_Main frame = refusedFrame();
        assertEquals("Вопросы к лекции 1", frame.questionCombo.getItemAt(0));
        // Two items, with the first showing its page on the questions pane without any selection
        // being made.
        assertEquals(2, frame.questionCombo.getItemCount());
        assertTrue(shows(frame.questionsPane, "JDK"));
    }
}

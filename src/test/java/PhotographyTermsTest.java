/*
 * Drives one MP3Player MIDlet under headless MicroEmulator through eight jobs run in name order,
 * so job1 must start it and job8 must end it. The static midlet field carries it from test to
 * test. Tests move between screens by pressing commands or the select key. The MIDlet switches
 * screens on its own threads, so each step polls with waitUntil until a new displayable with the
 * expected title is current.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * The jobs of ../shared/JOBS.md, run in order on one MIDlet that MicroEmulator starts without a window.
 * Each job after the first begins and ends on the term list; Exit comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PhotographyTermsTest
{
    /**
     * The key code that open sends to the display to fire the term list's select action.
     */
    private static final int SELECT_KEY = -5;
    /**
     * Expected terms in list order; entry i must read as its number i+1, then ") ", then the term,
     * e.g. index 1 gives "2) Shutter Speed".
     */
    private static final String[] TERMS = {"Aperture", "Shutter Speed", "ISO", "Exposure", "Depth of Field",
            "Focal Length", "White Balance", "Bokeh", "Exposure Compensation", "Histogram", "Rule of Thirds", "RAW"};

    private static MIDletAccess midlet;

    @Before
    public void startOnceThenBeginFromTheList()
    {
        // Only the first run starts the MIDlet. After that, only a Form is sent back to the list;
        // any other screen is left as it is.
        if (midlet == null) {
            Headless.main(new String[] {"MP3Player"});
            midlet = MIDletBridge.getMIDletAccess();
        } else if (current() instanceof Form) {
            command("List", " Select Term");
        }
    }

    @Test
    public void job1StartShowsStartScreenThenTermList()
    {
        assertEquals("MP3Player", midlet.midlet.getClass().getName());
        // Checks for the start screen by class name, then termList waits for the list that
        // replaces it.
        waitUntil("the start screen", () -> current() != null && current().getClass().getName().equals("StartScreen"));
        termList();
    }

    @Test
    public void job2TermListNumbersEveryTermInFileOrder()
    {
        javax.microedition.lcdui.List list = termList();
        assertEquals(TERMS.length, list.size());
        for (int i = 0; i < TERMS.length; i++) {
            assertEquals((i + 1) + ") " + TERMS[i], list.getString(i));
        }
        // Labels are compared in the order the display UI holds the commands.
        assertEquals(Arrays.asList("Exit", "About Us"), commandLabels());
    }

    @Test
    public void job3SelectKeyOpensTheTerm()
    {
        Form form = open(1);
        StringItem term = (StringItem) form.get(0);
        assertEquals("2) Shutter Speed\n", term.getText());
        assertTrue(((StringItem) form.get(1)).getText().startsWith("\n\nHow long the shutter stays open"));
        assertEquals(Arrays.asList("Next", "Previous", "List"), commandLabels());
    }

    @Test
    public void job4NextAndPreviousStepAndWrapAtBothEnds()
    {
        // Index 11 is the last of twelve, so Next wraps to the first term and Previous from there
        // wraps back to the last.
        open(TERMS.length - 1);
        assertEquals("1) Aperture\n", termShown(command("Next", "Art Terms")));
        assertEquals("12) RAW\n", termShown(command("Previous", "Art Terms")));
        assertEquals("11) Rule of Thirds\n", termShown(command("Previous", "Art Terms")));
        assertEquals("12) RAW\n", termShown(command("Next", "Art Terms")));
    }

    @Test
    public void job5ListReturnsWithTheTermLastShownSelected()
    {
        open(3);
        command("Next", "Art Terms");
        // Next moved from index 3 to 4, so the list must come back with index 4 selected. It is
        // polled because the selection may be set after the list is shown.
        javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) command("List", " Select Term");
        waitUntil("the fifth term selected", () -> list.getSelectedIndex() == 4);
    }

    @Test
    public void job6AboutUsShowsTextsAndScaledLogoStrip()
    {
        termList();
        Form about = (Form) command("About Us", "About us");
        assertEquals(5, about.size());
        assertTrue(((StringItem) about.get(0)).getText().startsWith("About Brightleaf"));
        assertTrue(((StringItem) about.get(1)).getText().contains("Brightleaf Labs"));
        assertTrue(((StringItem) about.get(2)).getText().contains("Photography Terms"));
        assertTrue(((StringItem) about.get(3)).getText().startsWith("Photography is"));
        ImageItem strip = (ImageItem) about.get(4);
        // The strip must be the form width less 5, and its height must keep a 208:40 ratio. For
        // example, a 240-pixel form gives 240*40/208 = 46 with integer division.
        assertEquals(about.getWidth() - 5, strip.getImage().getWidth());
        assertEquals(about.getWidth() * 40 / 208, strip.getImage().getHeight());
        // Goes back to the list so the next job begins there.
        command("List", " Select Term");
    }

    @Test
    public void job7PauseAndResumeKeepTheScreen() throws Exception
    {
        Form form = open(2);
        // Pausing and restarting must leave the same Form current, not bring back the start
        // screen; the half-second sleep gives those threads time to act.
        midlet.pauseApp();
        midlet.startApp();
        Thread.sleep(500);
        assertSame(form, current());
    }

    @Test
    public void job8ExitEndsTheMIDlet()
    {
        termList();
        MIDlet app = midlet.midlet;
        press("Exit");
        // The MIDlet counts as ended once the bridge's current MIDlet is no longer the one
        // captured before Exit.
        waitUntil("the MIDlet ended", () -> MIDletBridge.getCurrentMIDlet() != app);
    }

    private static DisplayAccess display()
    {
        return midlet.getDisplayAccess();
    }

    private static Displayable current()
    {
        return display().getCurrent();
    }

    private static void waitUntil(String what, BooleanSupplier condition)
    {
        // Ten-second deadline; when it passes, fail throws and ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static Displayable waitForScreen(Displayable before, String title)
    {
        // The screen must be a different object from before, so a command that reopens a screen
        // with the same title still waits for the new one.
        waitUntil("the screen \"" + title + "\"", () -> current() != null && current() != before && title.equals(current().getTitle()));
        return current();
    }

    private static javax.microedition.lcdui.List termList()
    {
        // The list title begins with a space. A null before lets any list with that title match,
        // including one already showing.
        return (javax.microedition.lcdui.List) waitForScreen(null, " Select Term");
    }

    private static List<String> commandLabels()
    {
        List<String> labels = new ArrayList<>();
        for (Object ui : display().getCurrentUI().getCommandsUI()) {
            // Labels are trimmed so that padding in them does not affect comparisons.
            labels.add(((CommandUI) ui).getCommand().getLabel().trim());
        }
        return labels;
    }

    /** Runs the command labelled so on the screen shown, as its soft key does. */
    private static void press(String label)
    {
        Displayable shown = current();
        for (Object ui : display().getCurrentUI().getCommandsUI()) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().trim().equals(label)) {
                // Calls the display's commandAction directly with the screen shown, instead of
                // going through a key event.
                display().commandAction(command, shown);
                return;
            }
        }
        fail("no command " + label + " on " + shown.getTitle());
    }

    /** Presses the command and returns the screen it leads to. */
    private static Displayable command(String label, String nextTitle)
    {
        // Captured before the press so waitForScreen can tell the new screen from this one.
        Displayable shown = current();
        press(label);
        return waitForScreen(shown, nextTitle);
    }

    /** Selects entry i of the term list and presses the phone's select key. */
    private static Form open(int i)
    {
        javax.microedition.lcdui.List list = termList();
        // The selection is set first, so that the select key opens entry i.
        list.setSelectedIndex(i, true);
        display().keyPressed(SELECT_KEY);
        display().keyReleased(SELECT_KEY);
        return (Form) waitForScreen(list, "Art Terms");
    }

    private static String termShown(Displayable form)
    {
        // Item 0 of a term form holds the numbered heading, e.g. "2) Shutter Speed\n".
        return ((StringItem) ((Form) form).get(0)).getText();
    }
}

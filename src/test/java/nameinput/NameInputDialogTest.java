/*
 * Drives NameInputDialog through queued item actions. Standard output is captured so the messages
 * printed by MessageDialog can be read. The default locale is set to US so the width shown does
 * not depend on the machine. enter sets the text field when given text, queues a press on each
 * listed item, and returns what waitForResult gives.
 */
package nameinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import kairo.android.form.TextField;
import kairo.android.ui.BaseScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NameInputDialogTest
{
    /**
     * Item 2 is pressed to confirm, item 3 to cancel, and item 1 is the text field.
     */
    private static final int CONFIRM = 2;
    private static final int CANCEL = 3;

    private final ByteArrayOutputStream shown = new ByteArrayOutputStream();
    private final PrintStream out = System.out;
    private final Locale locale = Locale.getDefault();

    @Before
    public void captureMessages()
    {
        System.setOut(new PrintStream(shown, true, StandardCharsets.UTF_8));
        Locale.setDefault(Locale.US);
    }

    @After
    public void restore()
    {
        System.setOut(out);
        Locale.setDefault(locale);
    }

    private String enter(int maxWidth, String typed, int... items)
    {
        NameInputDialog dialog = new NameInputDialog("image", "Hero", maxWidth);
        if (typed != null)
        {
            ((TextField) dialog.getItem(1)).text = typed;
        }
        for (int item : items)
        {
            dialog.queueAction(dialog.getItem(item), 1);
        }
        return dialog.waitForResult(new BaseScreen());
    }

    @Test
    public void confirmReturnsTheTitleOrTheEditedName()
    {
        assertEquals("Hero", enter(8, null, CONFIRM));
        // An edited name is expected back with a trailing backspace character, while an untouched
        // field gives the title unchanged.
        assertEquals("Anna\b", enter(8, "Anna", CONFIRM));
    }

    @Test
    public void badNamesShowTheirMessageUntilCancelled()
    {
        // Each bad name is followed by a cancel, because confirming it only shows a message and
        // cancelling then returns null.
        assertNull(enter(4, "ab漢漢", CONFIRM, CANCEL));
        assertNull(enter(4, "a/b", CONFIRM, CANCEL));
        assertNull(enter(4, "", CONFIRM, CANCEL));
        String text = shown.toString(StandardCharsets.UTF_8);
        assertTrue(text, text.contains("请使用全角4文字"));
        assertTrue(text, text.contains("不使用"));
        assertTrue(text, text.contains("请输入名字"));
    }

    @Test
    public void fullWidthModeHalvesTheWidthShown()
    {
        Locale.setDefault(Locale.JAPANESE);
        // The Japanese language makes Localizer.isFullWidthMode true, so with a maxWidth of 4 the
        // message is expected to show 2.
        assertNull(enter(4, "abcde", CONFIRM, CANCEL));
        assertTrue(shown.toString(StandardCharsets.UTF_8).contains("请使用全角2文字"));
    }
}

/*
 * Tests the feedback screen under Robolectric. Each test first logs a worker in. send then builds
 * the screen, fills in the text and clicks the title's right-hand view. The toast, and whether the
 * screen is finishing, show how the submission ended.
 */
package com.veltavan.ddkxmaster.activity.person;

import static com.veltavan.ddkxmaster.activity.person.PersonActivityTest.login;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdviceActivityTest extends StandInTest {

    @Before
    public void loggedIn() throws Exception {
        login();
    }

    /**
     * Builds a new activity on each call, so a second send in one test works on a fresh screen
     * while preferences written earlier stay. The click must be handled, or the assertion fails.
     */
    static AdviceActivity_ send(String text) {
        AdviceActivity_ a = Robolectric.buildActivity(AdviceActivity_.class).setup().get();
        a.adviceContent.setText(text);
        assertTrue(a.findViewById(R.id.tx_title_right).performClick());
        return a;
    }

    @Test
    public void feedbackIsSentWithTheWorkersIdAndTheScreenCloses() throws Exception {
        AdviceActivity_ a = send("派单范围能再大一点吗");
        awaitToast("反馈成功，谢谢您的反馈");
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyTextIsRefusedAndAServerRefusalShowsItsMessage() throws Exception {
        AdviceActivity_ a = send("");
        awaitToast("内容不能为空");
        assertFalse(a.isFinishing());

        // Overwriting the stored id with one the server knows no worker for makes the next
        // submission come back refused, and that screen stays open.
        a.prefs.edit().putString("id", "999").commit();
        a = send("建议");
        awaitToast("用户不存在");
        assertFalse(a.isFinishing());
    }
}

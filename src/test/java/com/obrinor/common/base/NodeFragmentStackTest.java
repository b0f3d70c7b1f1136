/*
 * Runs a page stack on a minimal BaseActivity. It opens pages plainly and for a result, then
 * presses back to check which page the stack pops, whether the opener gets onFragmentResult, and
 * when the activity finishes. Page stores the last result it receives so the assertions can read
 * it. The activity's fragment list is compared directly, so it must hold exactly the pages still
 * open.
 */
package com.obrinor.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.obrinor.renrevan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The page stack: open for a result, the result back to the opener on back, back on the root leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NodeFragmentStackTest {

    public static class StackActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place when the base activity
            // builds its views.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int fragmentLayoutId() {
            // Pages are placed into the window's content frame, so no layout of the test's own is
            // needed.
            return android.R.id.content;
        }
    }

    public static class Page extends NodeFragment {
        /**
         * -1 marks that no result has been delivered. The plain-start case resets it to this value
         * to check that nothing arrives.
         */
        int requestCode = -1;
        int resultCode;
        Bundle data;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout contains tv_progress_msg, which the test looks up to prove the page's
            // view was created.
            setContentView(R.layout.widget_dialog_progress);
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /** Finishes itself with a result on back and leaves the rest to the activity, as TruckInfoFragment does. */
    public static class SelfClosingPage extends Page {
        @Override
        public boolean onBackPressed() {
            setResult(Activity.RESULT_OK);
            finish();
            // Returning false leaves the back press to the activity after the page has already
            // finished with its result.
            return false;
        }
    }

    @Test
    public void resultGoesBackToTheOpenerAndBackPops() {
        StackActivity activity = Robolectric.buildActivity(StackActivity.class).setup().get();
        Page root = new Page();
        // The transaction runs only when the main looper is idled, so idle() follows each start
        // that needs checking.
        activity.startFragment(root);
        idle();
        TextView message = root.findViewById(R.id.tv_progress_msg);
        assertNotNull(message);

        Page picker = new Page();
        // The opener is hidden while the picker is on top, and the picker reports itself as the
        // last fragment.
        root.startFragmentForResult(picker, 7);
        idle();
        assertSame(picker, activity.getLastFragment());
        assertTrue(root.isHidden());
        assertTrue(picker.isLastFragment());

        Bundle chosen = new Bundle();
        chosen.putString("name", "A");
        // The result is set before back, so popping the picker delivers request code 7, RESULT_OK
        // and the bundle to root.
        picker.setResult(Activity.RESULT_OK, chosen);
        activity.onBackPressed();
        idle();
        assertEquals(Arrays.asList(root), activity.getFragments());
        assertFalse(root.isHidden());
        assertEquals(7, root.requestCode);
        assertEquals(Activity.RESULT_OK, root.resultCode);
        assertEquals("A", root.data.getString("name"));

        Page plain = new Page();
        root.startFragment(plain);
        // Root is reset after the plain start, so any result delivered by the next back press
        // would show up as a changed request code.
        root.requestCode = -1;
        activity.onBackPressed();
        // A page opened without a request code delivers no result when popped.
        assertEquals(-1, root.requestCode);

        // The self-closing page finishes itself in onBackPressed. Root still gets code 9 with
        // RESULT_OK, and the stack is back to root alone.
        root.startFragmentForResult(new SelfClosingPage(), 9);
        activity.onBackPressed();
        assertEquals(Arrays.asList(root), activity.getFragments());
        assertEquals(9, root.requestCode);
        assertEquals(Activity.RESULT_OK, root.resultCode);

        assertFalse(activity.isFinishing());
        // With only the root page left, back finishes the activity instead of popping.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static void idle() {
        // Runs pending main-looper tasks, including queued fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

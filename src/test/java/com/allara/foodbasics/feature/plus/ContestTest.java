package com.allara.foodbasics.feature.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.allara.foodbasics.feature.home.HomeFragment;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The contest, opened from its banner on Home: it asks for sign-in once (backing out closes it),
 * then posts the entry code and e-mail; a good code shows the success toast, a bad one code_invalid.
 */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /** The contest's banner, the third one. */
    private static View banner(HomeFragment home) {
        // The banner is the page view stored as the second element of the adapter's third pair.
        // Index 2 matches the page selected before the first click.
        return (View) ((Pair<?, ?>) home.flyerPagerAdapter.positionViews.get(2)).second;
    }

    @Test
    public void contestEntry() throws Exception {
        FragmentActivity nav = (FragmentActivity) AppRunner.launch();
        HomeFragment home = (HomeFragment) nav.getSupportFragmentManager().findFragmentById(R.id.root);
        // The test waits for all four banner pages, since index 2 does not exist until then.
        PlusTabTest.await(() -> home.flyerPagerAdapter.getCount() == 4);
        ((ViewPager) home.requireView().findViewById(R.id.view_pager)).setCurrentItem(2, false);
        // Idling lets the non-animated page change settle before the banner is clicked.
        ShadowLooper.idleMainLooper();

        // Signed out: the contest opens sign-in; backing out of it closes the contest.
        banner(home).performClick();
        // The contest must be the next started activity. Sign-in, which it starts itself, comes
        // right after.
        ActivityController<ContestActivity> opened = PlusTabTest.open(ContestActivity.class);
        // Finishing sign-in without filling it in is the back-out.
        PlusTabTest.open(SignInActivity.class).get().finish();
        // Coming back to the contest is where it checks sign-in. Without pause and resume it would
        // never see the result.
        opened.pause().resume();
        assertTrue(opened.get().isFinishing());

        // Again, signing in this time: the contest stays, with the user's e-mail filled in.
        banner(home).performClick();
        opened = PlusTabTest.open(ContestActivity.class);
        PlusTabTest.signIn(PlusTabTest.open(SignInActivity.class).get());
        opened.pause().resume();
        ContestActivity contest = opened.get();
        assertFalse(contest.isFinishing());
        EditText email = contest.findViewById(R.id.email);
        assertEquals("test@example.com", email.getText().toString());

        // A malformed e-mail: nothing is sent (two contest requests in all, below).
        email.setText("test@example");
        // This send must not reach the server. The count of two contest requests at the end
        // depends on it.
        contest.findViewById(R.id.send).performClick();
        ShadowLooper.idleMainLooper();
        // The valid address is restored, so the next sends only vary the code.
        email.setText("test@example.com");

        // A bad code: the server refuses it and code_invalid shows.
        TextView codeInvalid = contest.findViewById(R.id.code_invalid);
        ((EditText) contest.findViewById(R.id.code)).setText("WINTER99");
        contest.findViewById(R.id.send).performClick();
        // This is the first contest request. It is refused, which shows code_invalid.
        PlusTabTest.await(() -> codeInvalid.getVisibility() == View.VISIBLE);

        // The good code: POST contest with code and e-mail, the success toast, fields cleared.
        ((EditText) contest.findViewById(R.id.code)).setText("SUMMER24");
        contest.findViewById(R.id.send).performClick();
        // The e-mail field empties only after a successful send, so this marks the answer as
        // handled.
        PlusTabTest.await(() -> email.length() == 0);
        assertEquals(2, AppRunner.server.received("/api/v2/contest").size());
        // Index 1 is the second request, the one after the refused WINTER99 send.
        StubServer.Recorded post = AppRunner.server.received("/api/v2/contest").get(1);
        assertTrue(post.body(), post.body().contains("\"contestEntryCode\":\"SUMMER24\"") && post.body().contains("\"email\":\"test@example.com\""));
        TextView title = ShadowToast.getLatestToast().getView().findViewById(R.id.title);
        assertEquals(contest.getString(R.string.contest_success_title), title.getText().toString());
        // A success hides code_invalid again, as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, codeInvalid.getVisibility());
        assertEquals("", ((EditText) contest.findViewById(R.id.code)).getText().toString());
    }
}

/*
 * Robolectric tests that drive MainActivity and its GameFragment through the views the fragment
 * exposes: the game and count spinners, the play and help buttons, the game image and 21 number
 * balls. Each test calls start() to build the activity and idle the main looper before anything is
 * read. Helpers choose a game by its index in gameNames, click play, and check which balls are
 * visible, which hold text, and whether drawn numbers are in range. Saved state is checked through
 * db.mdlt in the app's files directory, which holds the chosen game's index as text.
 */
package app.lottery.picks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import xmaxsoft.marylandlottery.R;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {

    /**
     * Set by start(). A second start() in the same test replaces both fields, so later helpers act
     * on the new activity and fragment.
     */
    private ActivityController<MainActivity> controller;
    private GameFragment fragment;

    @Test
    public void startOpensOnMegaMillions() {
        start();

        assertTrue(controller.get().findViewById(R.id.adView) instanceof AdView);
        assertEquals("Mega Millions", fragment.gameSpinner.getSelectedItem());
        // Mega Millions shows balls 1 to 6. Ball 6 is its extra ball, orange with white text, and
        // the count spinner stays hidden.
        assertShown(1, 2, 3, 4, 5, 6);
        assertEquals(R.drawable.ball_orange_192_opt, shadowOf(ball(6).getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, ball(6).getCurrentTextColor());
        assertEquals(View.INVISIBLE, fragment.countSpinner.getVisibility());
        assertEquals(R.drawable.game_megamillions, gameImageRes());
        assertSame(fragment.spinAnimation, fragment.playButton.getAnimation());
    }

    @Test
    public void choosingAGameSavesItAndLaysOutItsBalls() throws IOException {
        start();

        // A ball6 of 0 marks a game whose ball 6 stays gray with black text.
        assertLayout("Bonus Match 5", R.drawable.game_bonusmatch5, 0, 1, 2, 3, 4, 5);
        assertLayout("Cash4Life", R.drawable.game_cash4life, R.drawable.ball_green_192_opt, 1, 2, 3, 4, 5, 6);
        assertLayout("Keno", R.drawable.game_keno, 0, 1);
        // Keno is the one game whose count spinner shows. assertLayout checks that it is hidden
        // for every other game.
        assertEquals(View.VISIBLE, fragment.countSpinner.getVisibility());
        assertLayout("Mega Millions", R.drawable.game_megamillions, R.drawable.ball_orange_192_opt, 1, 2, 3, 4, 5, 6);
        // Multi-Match fills three rows of six and skips balls 7 and 14, the last balls of the
        // first two rows of seven.
        assertLayout("Multi-Match", R.drawable.game_multimatch, 0,
                1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 12, 13, 15, 16, 17, 18, 19, 20);
        assertLayout("Pick 3 Midday", R.drawable.game_pick3_midday, 0, 1, 2, 3);
        assertLayout("Pick 3 Evening", R.drawable.game_pick3_evening, 0, 1, 2, 3);
        assertLayout("Pick 4 Midday", R.drawable.game_pick4_midday, 0, 1, 2, 3, 4);
        assertLayout("Pick 4 Evening", R.drawable.game_pick4_evening, 0, 1, 2, 3, 4);
        assertLayout("Powerball", R.drawable.game_powerball, R.drawable.ball_red_192_opt, 1, 2, 3, 4, 5, 6);
        assertLayout("Racetrax", R.drawable.game_racetrax, 0, 1, 2, 3, 4);
    }

    @Test
    public void playDrawsEachGamesNumbersIntoItsBalls() {
        start();

        play("Bonus Match 5", 1, 2, 3, 4, 5);
        // Main numbers must be distinct and sorted. Extra balls, such as Cash4Life's ball 6, are
        // checked only for range.
        assertDraw(1, 39, true, 1, 2, 3, 4, 5);
        play("Cash4Life", 1, 2, 3, 4, 5, 6);
        assertDraw(1, 60, true, 1, 2, 3, 4, 5);
        assertDraw(1, 4, false, 6);
        play("Keno", 1);
        assertDraw(1, 80, true, 1);
        play("Mega Millions", 1, 2, 3, 4, 5, 6);
        assertDraw(1, 70, true, 1, 2, 3, 4, 5);
        assertDraw(1, 25, false, 6);
        play("Multi-Match", 1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 12, 13, 15, 16, 17, 18, 19, 20);
        assertDraw(1, 43, true, 1, 2, 3, 4, 5, 6);
        assertDraw(1, 43, true, 8, 9, 10, 11, 12, 13);
        assertDraw(1, 43, true, 15, 16, 17, 18, 19, 20);
        play("Pick 3 Midday", 1, 2, 3);
        // Pick games draw digits 0 to 9 that may repeat, so only their range is checked.
        assertDraw(0, 9, false, 1, 2, 3);
        play("Pick 3 Evening", 1, 2, 3);
        assertDraw(0, 9, false, 1, 2, 3);
        play("Pick 4 Midday", 1, 2, 3, 4);
        assertDraw(0, 9, false, 1, 2, 3, 4);
        play("Pick 4 Evening", 1, 2, 3, 4);
        assertDraw(0, 9, false, 1, 2, 3, 4);
        play("Powerball", 1, 2, 3, 4, 5, 6);
        assertDraw(1, 69, true, 1, 2, 3, 4, 5);
        assertDraw(1, 26, false, 6);
        play("Racetrax", 1, 2, 3, 4);
        assertDraw(1, 12, true, 1, 2, 3, 4);
    }

    @Test
    public void pickDigitsMayRepeatAndKeepTheirDrawnOrder() {
        start();
        choose("Pick 4 Evening");

        boolean repeated = false;
        boolean unsorted = false;
        // If digits are drawn independently, four digits are all distinct with chance 10·9·8·7/10⁴
        // = 0.504, and non-decreasing with chance 715/10⁴. Over 200 draws, missing either a repeat
        // or an unsorted draw is all but impossible.
        for (int i = 0; i < 200; i++) {
            fragment.playButton.performClick();
            List<Integer> digits = values(1, 2, 3, 4);
            List<Integer> sorted = new ArrayList<>(digits);
            Collections.sort(sorted);
            repeated |= new TreeSet<>(digits).size() < digits.size();
            unsorted |= !sorted.equals(digits);
        }
        assertTrue("no draw repeated a digit", repeated);
        assertTrue("every draw came out sorted", unsorted);
    }

    @Test
    public void kenoCountLaysOutAndFillsThatManyBalls() {
        start();
        choose("Keno");

        // Counts 1 to 5 fill row 1. From 6 on, the balls split between row 1 and row 2, which
        // starts at ball 8. For example, count 7 shows balls 1–4 and 8–10.
        int[][] balls = {
            {1}, {1, 2}, {1, 2, 3}, {1, 2, 3, 4}, {1, 2, 3, 4, 5},
            {1, 2, 3, 8, 9, 10}, {1, 2, 3, 4, 8, 9, 10}, {1, 2, 3, 4, 8, 9, 10, 11},
            {1, 2, 3, 4, 5, 8, 9, 10, 11}, {1, 2, 3, 4, 5, 8, 9, 10, 11, 12},
        };
        for (int count = 1; count <= 10; count++) {
            fragment.countSpinner.setSelection(count - 1);
            // Lets the count spinner's selection callback relayout the balls before they are
            // checked.
            idle();
            assertShown(balls[count - 1]);
            fragment.playButton.performClick();
            assertFilled(balls[count - 1]);
            assertDraw(1, 80, true, balls[count - 1]);
        }

        // Only Keno follows the count spinner.
        choose("Mega Millions");
        // Position 2 would be a Keno count of 3, but Mega Millions keeps its six balls.
        fragment.countSpinner.setSelection(2);
        idle();
        assertShown(1, 2, 3, 4, 5, 6);
    }

    @Test
    public void nextStartRestoresTheSavedGame() throws IOException {
        start();
        choose("Powerball");
        // Ends the first run. The second start() must read the saved index back from db.mdlt.
        controller.pause().stop().destroy();

        start();
        assertEquals("Powerball", fragment.gameSpinner.getSelectedItem());
        assertEquals(R.drawable.ball_red_192_opt, shadowOf(ball(6).getBackground()).getCreatedFromResId());
        assertClosed();
    }

    @Test
    public void anEmptySavedFileShowsAReadingError() throws IOException {
        File dbFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "db.mdlt");
        // A zero-length db.mdlt makes the fragment's startup read find no saved index.
        new FileWriter(dbFile).close();

        start();
        assertEquals("File Reading Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertClosed();
    }

    @Test
    public void helpBouncesAndShowsTheTwoSteps() {
        start();
        fragment.helpButton.performClick();

        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The help text must begin with step 1 and hold step 2 after a blank line.
        assertTrue(message, message.startsWith("1. ") && message.contains("\n\n2. "));
        assertTrue(fragment.helpButton.getAnimation().getInterpolator() instanceof BounceInterpolator);
    }

    @Test
    public void bothGameButtonsAndTheGameImageOpenTheGameList() {
        start();
        // Each of the three views opens the game list and starts a bounce animation of its own.
        for (View view : new View[] {fragment.gameSpinnerButton1, fragment.gameSpinnerButton2, fragment.gameImage}) {
            view.performClick();
            ListPopupWindow list = ShadowListPopupWindow.getLatestListPopupWindow();
            assertTrue(list.isShowing());
            assertTrue(view.getAnimation().getInterpolator() instanceof BounceInterpolator);
            // Dismissing makes the next click's popup the latest one the shadow reports.
            list.dismiss();
        }

        fragment.gameImage.performClick();
        // Picking a list item by its gameNames index must change the game just as the spinner
        // does.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(fragment.gameNames.indexOf("Racetrax"));
        idle();
        assertEquals(R.drawable.game_racetrax, gameImageRes());
    }

    @Test
    public void tappingABallBouncesIt() {
        start();
        ball(3).performClick();

        BounceInterpolator bounce = (BounceInterpolator) ball(3).getAnimation().getInterpolator();
        // The curve must start at 0, still be away from 1 early on, and be within 0.001 of 1 at
        // time 1, for whatever amplitude and frequency the fragment passes.
        assertEquals(0f, bounce.getInterpolation(0f), 1e-6);
        assertNotEquals(1f, bounce.getInterpolation(0.05f), 0.01);
        assertEquals(1f, bounce.getInterpolation(1f), 1e-3);
    }

    private void start() {
        // setup() runs the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // MainActivity adds the fragment into android.R.id.content, so it is found by that id.
        fragment = (GameFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private void assertClosed() throws IOException {
        // Canonical form matters because the descriptor links resolve to real paths.
        String dbPath = new File(fragment.requireContext().getFilesDir(), "db.mdlt").getCanonicalPath();
        // On Linux, /proc/self/fd lists this process's open descriptors as links to their files. A
        // link equal to db.mdlt's path means the fragment left the file open.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                assertNotEquals(dbPath, Files.readSymbolicLink(fd.toPath()).toString());
            } catch (IOException closedMeanwhile) {
                // The descriptor closed while the list was read.
            }
        }
    }

    private static void idle() {
        // Runs every task posted to the main looper, such as spinner selection callbacks, so the
        // state can be read afterward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void choose(String game) {
        // Selects by position, so gameNames must list the spinner's items in the same order.
        fragment.gameSpinner.setSelection(fragment.gameNames.indexOf(game));
        idle();
    }

    private void play(String game, int... filled) {
        choose(game);
        fragment.playButton.performClick();
        assertFilled(filled);
    }

    private TextView ball(int number) {
        // Balls are numbered 1 to 21 here, while the array is 0-based.
        return fragment.numberBalls[number - 1];
    }

    private int gameImageRes() {
        // The Robolectric shadow records which resource the image's bitmap was decoded from.
        return shadowOf(((BitmapDrawable) fragment.gameImage.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    /** The chosen game shows exactly these balls, each row as wide as its shown balls, and is saved. */
    private void assertLayout(String game, int image, int ball6, int... shown) throws IOException {
        choose(game);
        assertShown(shown);
        assertEquals(game, image, gameImageRes());
        // A ball6 of 0 means gray with black text; any other value is the expected background,
        // with white text.
        assertEquals(game, ball6 == 0 ? R.drawable.ball_gray_192_opt : ball6,
                shadowOf(ball(6).getBackground()).getCreatedFromResId());
        assertEquals(game, ball6 == 0 ? Color.BLACK : Color.WHITE, ball(6).getCurrentTextColor());
        String saved = new String(Files.readAllBytes(new File(fragment.requireContext().getFilesDir(), "db.mdlt").toPath()));
        // The file holds only the index as decimal text, for example "3" for the fourth game.
        assertEquals(Integer.toString(fragment.gameNames.indexOf(game)), saved);
        if (!game.equals("Keno")) {
            assertEquals(game, View.INVISIBLE, fragment.countSpinner.getVisibility());
        }
    }

    private void assertShown(int... shown) {
        List<Integer> visible = new ArrayList<>();
        // The 21 balls sit in three rows of seven.
        for (int n = 1; n <= 21; n++) {
            if (ball(n).getVisibility() == View.VISIBLE) {
                visible.add(n);
            }
        }
        assertEquals(toList(shown), visible);
        float density = fragment.getResources().getDisplayMetrics().density;
        View[] rows = {fragment.rowLayout1, fragment.rowLayout2, fragment.rowLayout3};
        for (int row = 0; row < 3; row++) {
            int inRow = 0;
            for (int n : shown) {
                // Ball n belongs to row (n-1)/7, so ball 8 is in row 1 and ball 15 in row 2.
                inRow += (n - 1) / 7 == row ? 1 : 0;
            }
            if (inRow > 0) {
                // Each shown ball adds 50dp to its row's width. For example, six balls at density
                // 1.5 give round(450) = 450 px. Rows with no shown balls are not checked.
                assertEquals(Math.round(50 * inRow * density), rows[row].getLayoutParams().width);
            }
        }
    }

    private void assertFilled(int... filled) {
        List<Integer> withText = new ArrayList<>();
        for (int n = 1; n <= 21; n++) {
            // A ball counts as filled when it holds any text, since empty balls have zero-length
            // text.
            if (ball(n).getText().length() > 0) {
                withText.add(n);
            }
        }
        assertEquals(toList(filled), withText);
    }

    /** The balls hold numbers from min to max; where the game draws distinct numbers, they are distinct and sorted. */
    private void assertDraw(int min, int max, boolean distinctSorted, int... balls) {
        List<Integer> values = values(balls);
        for (int value : values) {
            assertTrue(values + " outside " + min + "-" + max, value >= min && value <= max);
        }
        if (distinctSorted) {
            // The TreeSet sorts the values and drops duplicates, so equality means they were
            // strictly ascending.
            assertEquals(new ArrayList<>(new TreeSet<>(values)), values);
        }
    }

    private List<Integer> values(int... balls) {
        List<Integer> values = new ArrayList<>();
        for (int n : balls) {
            // An empty or non-numeric ball makes parseInt throw, which fails the test.
            values.add(Integer.parseInt(ball(n).getText().toString()));
        }
        return values;
    }

    private static List<Integer> toList(int... numbers) {
        List<Integer> list = new ArrayList<>();
        for (int n : numbers) {
            list.add(n);
        }
        return list;
    }
}

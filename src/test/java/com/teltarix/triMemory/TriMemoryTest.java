/*
 * Drives the level board and the game activity end to end under Robolectric, with a fresh
 * StatsServer for each test. Helpers seed or read the progress string in shared preferences, tap
 * board tiles, open the game from the started intent, play a perfect game, leave it and wait for
 * the nth stats report. Tests cover reading stars and daily averages, tile colours, starting only
 * open levels, the Task surviving a parcel, the card rules, restart, a finished game being
 * reported, stored and shown, level eight, and playing with the server down.
 */
package com.teltarix.triMemory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.teltarix.triMemory.database.DatabaseHelper;
import com.teltarix.triMemory.database.GameRecordStore;
import com.teltarix.triMemory.game.Board;
import com.teltarix.triMemory.game.GameSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.GregorianCalendar;

import stubs.StatsServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TriMemoryTest {
    StatsServer server;

    @Before
    public void setUp() throws Exception {
        // startServer points the API base at this new server, so the reports list holds only this
        // test's posts.
        server = StartApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static Main_Memory launch() {
        // setup runs create, start and resume; idling the main looper runs what they posted before
        // the test looks.
        Main_Memory main = Robolectric.buildActivity(Main_Memory.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void saveProgress(String strstat) {
        // The progress string holds one character per level: a space for locked, else a digit of
        // stars, so "320     " reads as {3, 2, 0, -1, -1, -1, -1, -1}. commit writes at once, so
        // the next GameState sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("statLevels", Context.MODE_PRIVATE)
                .edit().putString("strstat", strstat).commit();
    }

    // A tap on the board at x, y; returns the intent of the activity it started, or null
    static Intent tap(Main_Memory main, float x, float y) {
        // A down and an up at the same point, 10 ms apart, count as a tap for the board.
        main.board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        main.board.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Null when the tap started nothing; otherwise the request code must be 1, the one
        // Main_Memory.onActivityResult reloads on.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        if (started == null) return null;
        assertEquals(1, started.requestCode);
        return started.intent;
    }

    // A tap on the middle of the tile of a level (0-based)
    static Intent tapLevel(Main_Memory main, int level) {
        BoardLayout l = main.board.layout;
        // Searches the tiles through tileIndex rather than assuming which tile holds which level;
        // null if no tile does.
        for (int y = 0; y < 4; y++)
            for (int x = 0; x < 2; x++)
                if (main.board.tileIndex(x, y) == level)
                    return tap(main, (l.tileLeft[x] + l.tileRight[x]) / 2f, (l.tileTop[y] + l.tileBottom[y]) / 2f);
        return null;
    }

    static Task_Memory open(Intent intent) {
        return Robolectric.buildActivity(Task_Memory.class, intent).setup().get();
    }

    // Turns up each triple in turn, as a player who knows where every card lies
    static void win(Task_Memory activity) {
        Board game = activity.game;
        // Cards of one triple are the same object, so i's face-down partners turn up right after
        // it and never mismatch. Later indexes of a finished triple are already matched and
        // skipped, so each card is clicked once: nine moves for nine cards.
        for (int i = 0; i < game.cardCount; i++)
            for (int j = i; j < game.cardCount; j++)
                if (game.cards[j] == game.cards[i] && game.states[j] == 1) game.views[j].performClick();
    }

    static Intent leave(Task_Memory activity) {
        // The leave button must end the activity with RESULT_OK; the returned intent can then be
        // handed back to the board.
        activity.findViewById(R.id.bt_leave).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    JSONObject report(int n) throws Exception {
        // Reports arrive on the server's thread, so this polls up to 100 times, 100 ms apart,
        // about 10 s, for the nth report (1-based); if it never came, get throws.
        for (int t = 0; t < 100 && server.reports.size() < n; t++) Thread.sleep(100);
        return new JSONObject(server.reports.get(n - 1));
    }

    static String progress() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("statLevels", Context.MODE_PRIVATE)
                .getString("strstat", null);
    }

    static Bitmap face(View v) {
        // Tests compare this bitmap by identity with the back bitmap or a card's bitmap to tell
        // which side shows.
        return ((BitmapDrawable) v.getBackground()).getBitmap();
    }

    @Test
    public void firstStartShowsLevelOneOpenAndReportsInstallOnce() throws Exception {
        Main_Memory main = launch();
        // With no saved progress the default string opens level 1 with no stars and locks the
        // rest.
        assertArrayEquals(new int[]{0, -1, -1, -1, -1, -1, -1, -1}, main.board.gameState.levelStars);
        assertTrue(main.board.gameState.scoreHistory.isEmpty());
        assertEquals("Install", report(1).getString("oper"));
        assertEquals("1.0", report(1).getString("appvers"));

        // A second start with the same preferences; the second's wait leaves room for a stray
        // report, yet the count stays at one.
        launch();
        Thread.sleep(1000);
        assertEquals(1, server.reports.size());
    }

    @Test
    public void boardShowsSavedStarsAndDailyAverages() {
        saveProgress("320     ");
        GameRecordStore grs = new GameRecordStore(RuntimeEnvironment.getApplication());
        // Level 1 averages 18 moves, one step 3 moves; level 2 averages 24, one step 4
        int[][] games = {{5, 12, 1, 12}, {5, 13, 1, 24}, {6, 12, 2, 32}};
        for (int[] g : games) {
            // Worked through, day 5 has 12 moves at level 1, (12 - 18) / 3 = -2, and 24 moves, (24
            // - 18) / 3 = 2, averaging 0; day 6 has 32 moves at level 2, (32 - 24) / 4 = 2: hence
            // [0, 2].
            grs.setRecord(g[2], g[3], 30, g[3]);
            grs.date = new GregorianCalendar(2026, 0, g[0], g[1], 0).getTimeInMillis();
            grs.save();
        }
        grs.close();

        Main_Memory main = launch();
        assertArrayEquals(new int[]{3, 2, 0, -1, -1, -1, -1, -1}, main.board.gameState.levelStars);
        assertEquals(Arrays.asList(0f, 2f), main.board.gameState.scoreHistory);
        // Three stars, open and locked tiles in their three colours (levels 1, 2 and 4)
        BoardLayout l = main.board.layout;
        int x0 = l.tileLeft[0] + 2, x1 = l.tileRight[1] - 3, y = l.tileBottom[3] - 3;
        assertEquals(Color.parseColor("#43A047"), main.board.boardBitmap.getPixel(x0, y));
        assertEquals(Color.parseColor("#1E88E5"), main.board.boardBitmap.getPixel(x1, y));
        assertEquals(Color.parseColor("#9E9E9E"), main.board.boardBitmap.getPixel(x0, l.tileBottom[2] - 3));

        // A schema upgrade rebuilds the table of games, empty
        DatabaseHelper helper = new DatabaseHelper(main);
        // onUpgrade is called straight from version 1 to 2, and the games saved above must be
        // gone.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        helper.close();
        grs = new GameRecordStore(main);
        assertTrue(grs.getAverageByDay().isEmpty());
        grs.close();
    }

    @Test
    public void tapOnOpenTileStartsItsLevelAndOnLockedTileNothing() {
        Main_Memory main = launch();
        // Point 5, 5 lies in the header, outside every tile; level 2 is locked at first start.
        assertNull(tap(main, 5, 5));
        assertNull(tapLevel(main, 1));
        Intent intent = tapLevel(main, 0);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(main.board.clickSound).getState());
        assertEquals(Task_Memory.class.getName(), intent.getComponent().getClassName());

        // The task crosses to the game as a parcel, as it does on a device
        Parcel p = Parcel.obtain();
        // Writing and reading the intent runs Task through writeToParcel and Task(Parcel); the
        // class loader lets the extra find Task.CREATOR.
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(p);
        sent.setExtrasClassLoader(Task.class.getClassLoader());
        Board game = open(sent).game;
        assertEquals(3, game.gameType);
        assertEquals(1, game.level);
        // Level 1 deals 9 cards, three triples.
        assertEquals(9, game.cardCount);

        // "30      " gives level 1 three stars and opens level 2, which deals a 3 x 4 grid.
        saveProgress("30      ");
        Board second = open(tapLevel(launch(), 1)).game;
        assertEquals(2, second.level);
        assertEquals(3, second.rows);
        assertEquals(4, second.cols);
    }

    @Test
    public void cardsTurnUpTriplesStayAndMismatchTurnsBack() {
        Task_Memory activity = open(tapLevel(launch(), 0));
        Board game = activity.game;
        int[] a = new int[3], b = new int[3];
        int na = 0, nb = 0;
        // a gets card 0 and its two partners; b gets the first other card and its partners; other
        // then finds a card of a third triple.
        for (int i = 0; i < 9; i++) {
            if (game.cards[i] == game.cards[0]) a[na++] = i;
            else if (nb == 0 || game.cards[i] == game.cards[b[0]]) b[nb++] = i;
        }
        int other = 0;
        while (game.cards[other] == game.cards[a[0]] || game.cards[other] == game.cards[b[0]]) other++;

        game.views[a[0]].performClick();
        // Pulling startTime back 3000 ms makes the time shown later read three seconds.
        game.tracker.startTime -= 3000;
        assertEquals(2, game.states[a[0]]);
        assertSame(game.cards[a[0]].bitmap, face(game.views[a[0]]));
        // A second click on a face-up card is ignored, so the move count stays at 1.
        game.views[a[0]].performClick();
        assertEquals(1, game.tracker.moves);
        game.views[a[1]].performClick();
        game.views[a[2]].performClick();
        for (int i : a) assertEquals(3, game.states[i]);

        game.views[b[0]].performClick();
        game.views[b[1]].performClick();
        // Three cards of two triples mismatch, putting the game in state 3, during which b[2]
        // stays face-down and uncounted: 3 + 3 = 6 moves.
        game.views[other].performClick();
        assertEquals(3, game.gameState);
        game.views[b[2]].performClick();
        assertEquals(1, game.states[b[2]]);
        assertEquals(6, game.tracker.moves);

        // Three seconds of looper time run the delayed steps, turning the mismatch face-down while
        // triple a stays matched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int i : new int[]{b[0], b[1], other}) {
            assertEquals(1, game.states[i]);
            assertSame(game.backBitmap, face(game.views[i]));
        }
        for (int i : a) assertEquals(3, game.states[i]);
        assertEquals("06", ((TextView) activity.findViewById(R.id.tv_cscore)).getText().toString());
        assertEquals("00'03\"", ((TextView) activity.findViewById(R.id.tv_ctime)).getText().toString());
    }

    @Test
    public void restartDealsTheLevelAnewFaceDown() {
        Task_Memory activity = open(tapLevel(launch(), 0));
        Board game = activity.game;
        // The array clone keeps the old card objects, so each position must hold a new object
        // after restart.
        Object[] before = game.cards.clone();
        game.views[0].performClick();
        game.views[1].performClick();

        activity.findViewById(R.id.bt_restart).performClick();
        assertEquals(0, game.tracker.moves);
        assertEquals(0, game.tracker.startTime);
        for (int i = 0; i < 9; i++) {
            assertEquals(1, game.states[i]);
            assertNotSame(before[i], game.cards[i]);
            assertSame(game.backBitmap, face(game.views[i]));
        }
    }

    @Test
    public void finishedGameIsReportedStoredAndShowsOnTheBoard() throws Exception {
        Main_Memory main = launch();
        // Waiting for the install report first makes round r's game report number r + 1.
        report(1);
        for (int round = 1; round <= 3; round++) {
            Intent intent = tapLevel(main, 0);
            ActivityController<Task_Memory> controller = Robolectric.buildActivity(Task_Memory.class, intent).setup();
            Task_Memory activity = controller.get();
            activity.game.views[0].performClick();
            // 5000 ms back makes the reported time 5 seconds.
            activity.game.tracker.startTime -= 5000;
            win(activity);
            assertEquals(4, activity.game.gameState);
            // The clap player is a field of Board, read by reflection.
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) ReflectionHelpers.getField(activity.game, "clapSound")).getState());
            JSONObject report = report(round + 1);
            assertEquals("1", report.getString("level"));
            assertEquals(9, report.getInt("movs"));
            assertEquals(5, report.getInt("time"));
            // Handing leave's result back runs onActivityResult, which rebuilds the board's
            // GameState.
            shadowOf(main).receiveResult(intent, Activity.RESULT_OK, leave(activity));
            // The finished screen gives back its sounds
            controller.pause().stop().destroy();
            for (String sound : new String[]{"clickSound", "clapSound"})
                assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) ReflectionHelpers.getField(activity.game, sound)).getState());
            // Each win at level 1 adds a star, 1, 2, 3, while all games fall on one day, so one
            // daily average.
            assertEquals(round, main.board.gameState.levelStars[0]);
            assertEquals(1, main.board.gameState.scoreHistory.size());
        }
        // Nine moves in a game of nine cards: three steps better than the average game
        assertEquals(Arrays.asList(-3f), main.board.gameState.scoreHistory);
        assertEquals(0, main.board.gameState.levelStars[1]);
        assertEquals("30      ", progress());
        // The "scores" preferences keep 9, the moves of these games, under this key.
        assertEquals(9, RuntimeEnvironment.getApplication().getSharedPreferences("scores", 0).getInt("L3_P1bm", 0));
    }

    @Test
    public void levelEightKeepsThreeStarsOnEveryWin() {
        saveProgress("33333330");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Four finished games at level 8 leave its stars at 3 with no later level to open, turning
        // "33333330" into "33333333".
        for (int i = 0; i < 4; i++) new GameSession(activity, 3, 8).finishGame();
        assertEquals("33333333", progress());
    }

    @Test
    public void gameFinishesWhenTheStatsServerIsDown() {
        // With the server stopped before the game, posting the report fails, yet the stars are
        // saved and the game is stored for the daily average.
        server.stop();
        Task_Memory activity = open(tapLevel(launch(), 0));
        win(activity);
        assertEquals(4, activity.game.gameState);
        assertEquals("1       ", progress());
        GameRecordStore grs = new GameRecordStore(activity);
        assertEquals(1, grs.getAverageByDay().size());
        grs.close();
    }
}

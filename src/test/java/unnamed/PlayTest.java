/*
 * Drives whole games through the shared game and screen fixtures inherited from GameCase, pressing
 * keys and waiting on ticks, then checks the screen's public fields. Each test leaves state on
 * that one screen, so the @Before method resets the unlock count and the name letters, and tests
 * that raise blinkTick set it back to 0 at the end. Most tests start with newGame or startStage
 * and then prune or plant enemies. Screen state 8 is play and 5 the menu; panel 8 is game over, 10
 * name entry and 3 the records.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Before;
import org.junit.Test;

// Playing: stages, the player's moves, shots, enemies, items, death, records and arcade.
public class PlayTest extends GameCase {

    @Before
    public void startAfresh() {
        // Resets the name entry to six zero letters, so that the key presses in the record test
        // give a known name.
        screen.normalUnlocked = 1;
        screen.currentWord = new int[6];
    }

    // Leaves only the given enemy on the stage.
    static void only(AIEvent enemy) {
        // Appends the enemy, then drops entries from the front until it comes first; the loop
        // stops at its first occurrence, so if it was already listed earlier, the entries from
        // that point on stay.
        screen.enemies.addElement(enemy);
        while (screen.enemies.elementAt(0) != enemy) {
            screen.enemies.removeElementAt(0);
        }
    }

    @Test
    public void newGameStartsStageOneWithItsTitleAndTheTimerCountsDown() throws Exception {
        game.newGame(false);
        assertFalse(screen.arcadeMode);
        assertEquals(0, screen.levelIndex);
        assertEquals(10, screen.enemies.size());
        assertEquals("Старое кладбище", GameScreen.levelNames[screen.levelIndex]);
        int time = screen.levelTime;
        // Five ticks of play must lower the countdown.
        Game.ticks(5);
        assertTrue(screen.levelTime < time);
    }

    @Test
    public void levelSelectStartsTheChosenStageWhereThePlayerWalksClimbsAndFires() throws Exception {
        game.startStage(11);
        assertEquals(11, screen.levelIndex);
        // A huge blink count keeps the player blinking for the whole test, and a blinking player
        // ignores touches, so no enemy can end the run.
        screen.blinkTick = 100000;
        // The stage starts on the platform in row 8, over a ladder.
        assertEquals(360, screen.p_y);
        // Holding down over the ladder climbs down, and pose 4 is the climbing pose; another 40
        // ticks reach the floor at 945.
        game.hold(Canvas.DOWN, 10);
        assertTrue(screen.p_y > 360);
        assertEquals(4, screen.playerPose);
        game.hold(Canvas.DOWN, 40);
        assertEquals(945, screen.p_y);
        game.hold(Canvas.UP, 5);
        assertTrue(screen.p_y < 945);
        // Steps back down to the floor before walking left.
        game.hold(Canvas.DOWN, 10);
        int x = screen.p_x;
        game.hold(Canvas.LEFT, 5);
        assertTrue(screen.p_x < x);
        game.press(Game.FIVE);
        // Either of the two bullet slots may carry the shot.
        assertTrue(screen.bulletActive[0] || screen.bulletActive[1]);
    }

    @Test
    public void aShotPopsAnEnemyWhichSplitsAndDropsAnItemThatChangesTheWeapon() throws Exception {
        game.newGame(false);
        screen.blinkTick = 100000;
        // The player faces left, and shoots 44 units to that side.
        AIEvent enemy = object(0, 1, screen.p_x - 44, 600);
        enemy.data[3] = 4;
        only(enemy);
        int score = screen.currentScore;
        game.press(Game.FIVE);
        Game.waitUntil(() -> screen.enemies.size() == 2, 5);
        AIEvent part = (AIEvent) screen.enemies.elementAt(0);
        // The enemy had size 1, and its parts come out one size down, at 0.
        assertEquals(0, part.data[2]);
        assertTrue(screen.currentScore > score);
        assertEquals(4, ((AIEvent) screen.items.elementAt(0)).column);
        // The item falls to the player's feet and is picked up.
        Game.waitUntil(() -> screen.attackMode == 4, 5);
        assertTrue(screen.items.isEmpty());
        screen.blinkTick = 0;
    }

    @Test
    public void aSpreadShotHitsAnEnemyAnywhereInItsBox() throws Exception {
        game.newGame(false);
        // A flying enemy that stands still, and a shot going straight up through its lower right
        AIEvent enemy = object(1, 2, 500, 300);
        only(enemy);
        screen.spreadX[0] = 560;
        screen.spreadY[0] = 400;
        screen.spreadSpeedX[0] = 0;
        screen.spreadHit[0] = false;
        screen.spreadActive[0] = true;
        // Passes once the enemy's data[8] turns to 1.
        Game.waitUntil(() -> enemy.data[8] == 1, 5);
    }

    @Test
    public void clearingAStageAddsTheTimeBonusAndGoesOnToTheNext() throws Exception {
        game.newGame(false);
        screen.enemies.removeAllElements();
        Game.waitUntil(() -> screen.winPause > 0, 5);
        // The score starts at 0, so after the win it holds only the time bonus; for example, 1200
        // time units left give 120.
        assertEquals(screen.levelTime / 10, screen.currentScore);
        // Waits for the next stage to be in play and only just started, so the enemy count below
        // is its opening count.
        Game.waitUntil(() -> screen.levelIndex == 1 && screen.screenState == 8 && screen.idleTicks < 20, 10);
        assertEquals(1, screen.enemies.size());
    }

    @Test
    public void afterTheLastStageTheEndTextShowsAndHardModeIsUnlocked() throws Exception {
        // Stage 17 is the last one here.
        game.startStage(17);
        screen.enemies.removeAllElements();
        // The time bonus enters the records: the name entry comes first, and an empty name
        // enters nothing.
        Game.waitUntil(() -> screen.panelState == 10, 10);
        assertEquals(1, screen.hardUnlocked);
        // FIRE with the name still empty skips the entry and moves on to the end text panel 9.
        game.press(Canvas.FIRE, 1);
        assertEquals(9, screen.panelState);
        assertTrue(GameScreen.currentText.length() > 0);
        game.press(Game.BACK);
        assertEquals(-1, screen.panelState);
    }

    @Test
    public void beingTouchedOrRunningOutOfTimeEndsInTheGameOverPanel() throws Exception {
        game.newGame(false);
        // An enemy 50 units above the player touches the player, so the dying sequence starts.
        only(object(0, 0, screen.p_x, screen.p_y - 50));
        Game.waitUntil(() -> screen.dyingPhase == 2, 5);
        Game.waitUntil(() -> screen.screenState == 5 && screen.panelState == 8, 10);
        // Retry the same stage
        game.press(Canvas.FIRE, 1);
        assertEquals(8, screen.screenState);
        assertEquals(0, screen.levelIndex);
        // Lets the retried stage run for a while before its timer is cut to 3, so that the
        // timeout, not the restart, leads to the panel.
        Game.waitUntil(() -> screen.idleTicks > 25, 5);
        screen.levelTime = 3;
        Game.waitUntil(() -> screen.screenState == 5 && screen.panelState == 8, 10);
        // or back to the menu
        game.press(Canvas.DOWN, 1);
        game.press(Canvas.FIRE, 1);
        assertEquals(5, screen.screenState);
        assertEquals(-1, screen.panelState);
    }

    @Test
    public void aRecordScoreIsNamedAndStillInTheTablesAfterARestart() throws Exception {
        game.newGame(false);
        screen.currentScore = 700;
        screen.levelTime = 3;
        Game.waitUntil(() -> screen.panelState == 10, 10);
        // Sets the first letter to index 2, moves to the second slot and sets it to 1; the third
        // stays 0, as asserted below.
        game.press(Canvas.DOWN, 2);
        game.press(Canvas.RIGHT, 1);
        game.press(Canvas.DOWN, 1);
        game.press(Game.SELECT);
        // The game offers to send the record; back goes to the records.
        assertEquals(11, screen.panelState);
        game.press(Game.BACK);
        assertEquals(3, screen.panelState);
        // A fresh screen reads the tables back from storage, which shows that the record was
        // saved.
        GameScreen restarted = new GameScreen((Container.GameMIDlet) game.midlet);
        int slot = 0;
        // Searches until it finds the score 700, which must be among the five table slots.
        while (restarted.recordScores[slot] != 700) {
            slot++;
        }
        assertTrue(slot < 5);
        assertEquals(2, restarted.recordNames[slot][0]);
        assertEquals(1, restarted.recordNames[slot][1]);
        assertEquals(0, restarted.recordNames[slot][2]);
    }

    @Test
    public void arcadeSpawnsEnemiesWithoutEndAndCountsTheTimeUp() throws Exception {
        game.newGame(true);
        assertTrue(screen.arcadeMode);
        int time = screen.levelTime;
        screen.blinkTick = 100000;
        Game.waitUntil(() -> screen.enemies.size() >= 2, 20);
        assertTrue(screen.levelTime > time);
        // New enemies start off to either side.
        boolean left = false;
        boolean right = false;
        for (int i = 0; i < 20 && !(left && right); i++) {
            int count = screen.enemies.size();
            Game.waitUntil(() -> {
                // Each poll caps the spawn wait at 1, so the next enemy comes at once instead of
                // after the normal delay.
                screen.spawnWaitTimer = Math.min(screen.spawnWaitTimer, 1);
                return screen.enemies.size() > count;
            }, 5);
            // The sign of the new enemy's data[0], its horizontal speed, tells which side it
            // entered from; up to 20 spawns are tried until both sides have been seen.
            int speed = ((AIEvent) screen.enemies.lastElement()).data[0];
            left |= speed < 0;
            right |= speed > 0;
        }
        assertTrue(left && right);
        screen.blinkTick = 0;
    }

    @Test
    public void backDuringPlayReturnsToTheMenuWhoseExtraEntryResumes() throws Exception {
        game.newGame(false);
        game.press(Game.BACK);
        assertEquals(5, screen.screenState);
        // Cursor 7 is the extra resume entry, which the menu offers only while a game is paused.
        assertEquals(7, screen.menuCursor);
        int time = screen.levelTime;
        Game.ticks(5);
        assertEquals(time, screen.levelTime);
        game.press(Canvas.FIRE, 1);
        assertEquals(8, screen.screenState);
        Game.ticks(5);
        assertTrue(screen.levelTime < time);
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

// The main menu and the screens it opens, each closed again with the back key.
public class MenuTest extends GameCase {

    @Test
    public void startsAtTheMenuWithItsEntriesAndCyclesThem() throws Exception {
        assertEquals(5, screen.screenState);
        assertEquals(-1, screen.nextState);
        assertEquals("Новая игра", GameScreen.menuStrings[screen.comboCount]);
        game.press(Canvas.LEFT, 1);
        assertEquals(6, screen.comboCount);
        game.press(Canvas.RIGHT, 2);
        assertEquals(1, screen.comboCount);
    }

    @Test
    public void eachEntryOpensItsScreenAndBackReturns() throws Exception {
        int[] backKeys = {Game.BACK, 35};
        for (int entry = 0; entry < 6; entry++) {
            game.open(entry);
            assertEquals(entry, screen.nextState);
            game.press(backKeys[entry % 2]);
            assertEquals(-1, screen.nextState);
            assertEquals(entry, screen.comboCount);
        }
    }

    @Test
    public void levelSelectOffersTheLevelsUnlockedSoFar() throws Exception {
        screen.difficulty = 3;
        game.open(1);
        assertEquals(2, screen.comboCount);
        game.press(Canvas.DOWN, 1);
        assertEquals(0, screen.comboCount);
        game.press(Canvas.UP, 1);
        assertEquals(2, screen.comboCount);
        screen.difficulty = 1;
    }

    @Test
    public void theSeventhPressOfTheBombKeyUnlocksHardModeAndAllStages() throws Exception {
        int difficulty = screen.difficulty;
        int extendedMenuSize = screen.extendedMenuSize;
        for (int i = 0; i < 6; i++) {
            game.press(Game.ZERO);
        }
        assertFalse(screen.hardMode);
        assertEquals(difficulty, screen.difficulty);
        game.press(Game.ZERO);
        assertTrue(screen.hardMode);
        assertEquals(18, screen.difficulty);
        game.open(1);
        assertEquals(22, screen.comboCount);
        screen.hardMode = false;
        screen.difficulty = difficulty;
        screen.extendedMenuSize = extendedMenuSize;
    }

    @Test
    public void optionsAreSavedAndStillSetAfterARestart() throws Exception {
        game.open(2);
        game.press(Canvas.FIRE, 1);
        assertFalse(screen.active);
        // Hard mode is offered only once the game has been finished.
        game.press(Canvas.DOWN, 1);
        assertEquals(0, screen.comboCount);
        screen.extendedMenuSize = 1;
        game.press(Canvas.DOWN, 1);
        game.press(Canvas.FIRE, 1);
        assertTrue(screen.hardMode);
        GameScreen restarted = new GameScreen((Container.GameMIDlet) game.midlet);
        assertFalse(restarted.active);
        assertTrue(restarted.hardMode);
        assertEquals(1, restarted.extendedMenuSize);
        game.press(Canvas.FIRE, 1);
        game.press(Canvas.UP, 1);
        game.press(Canvas.FIRE, 1);
        restarted = new GameScreen((Container.GameMIDlet) game.midlet);
        assertTrue(restarted.active);
        assertFalse(restarted.hardMode);
    }

    @Test
    public void recordsMoveBetweenTheThreeLocalTables() throws Exception {
        game.open(3);
        assertEquals(0, screen.comboCount);
        game.press(Canvas.RIGHT, 2);
        assertEquals(2, screen.comboCount);
        game.press(Canvas.LEFT, 3);
        // Left of the first local table are the world tables.
        assertEquals(5, screen.comboCount);
    }

    @Test
    public void textScreensScrollWhenTheTextIsLongerThanTheBox() throws Exception {
        game.open(4);
        assertTrue(screen.scrollPos > screen.scrollLimit);
        assertEquals(0, screen.hitCount);
        game.press(Canvas.DOWN, 1);
        assertTrue(screen.hitCount < 0);
        assertEquals(4, screen.drawFlags & 4);
        game.press(Canvas.DOWN, 20);
        assertEquals(screen.scrollLimit - screen.scrollPos, screen.hitCount);
        assertEquals(0, screen.drawFlags & 8);
        game.press(Canvas.UP, 20);
        assertEquals(0, screen.hitCount);
    }
}

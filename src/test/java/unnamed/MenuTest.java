/*
 * Tests the main menu and the screens it opens by pressing keys on the shared running game and
 * then reading the screen's fields. GameCase returns to the main menu, first entry selected,
 * before each test. Several tests set unlock and mode fields directly to reach a case, and put
 * them back before they end, because the whole class shares one game.
 */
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
        assertEquals(-1, screen.panelState);
        assertEquals("Новая игра", GameScreen.menuStrings[screen.menuCursor]);
        // One press left from entry 0 wraps to 6, so the menu has seven entries; two presses right
        // then go from 6 to 0 to 1.
        game.press(Canvas.LEFT, 1);
        assertEquals(6, screen.menuCursor);
        game.press(Canvas.RIGHT, 2);
        assertEquals(1, screen.menuCursor);
    }

    @Test
    public void eachEntryOpensItsScreenAndBackReturns() throws Exception {
        // Entries alternate between the back soft key and key code 35 (Canvas.KEY_POUND) to close
        // their screen.
        int[] backKeys = {Game.BACK, 35};
        for (int entry = 0; entry < 6; entry++) {
            game.open(entry);
            assertEquals(entry, screen.panelState);
            game.press(backKeys[entry % 2]);
            assertEquals(-1, screen.panelState);
            assertEquals(entry, screen.menuCursor);
        }
    }

    @Test
    public void levelSelectOffersTheLevelsUnlockedSoFar() throws Exception {
        screen.normalUnlocked = 3;
        game.open(1);
        // With three stages unlocked, the level select opens on the last one, index 2; down wraps
        // from 2 to 0 and up wraps back to 2.
        assertEquals(2, screen.menuCursor);
        game.press(Canvas.DOWN, 1);
        assertEquals(0, screen.menuCursor);
        game.press(Canvas.UP, 1);
        assertEquals(2, screen.menuCursor);
        screen.normalUnlocked = 1;
    }

    @Test
    public void theSeventhPressOfTheZeroKeyUnlocksHardModeAndAllStages() throws Exception {
        int normalUnlocked = screen.normalUnlocked;
        int hardUnlocked = screen.hardUnlocked;
        // Six presses change neither hard mode nor the unlocks; the seventh sets hard mode and 18
        // unlocked stages, and the level select then opens on index 22.
        for (int i = 0; i < 6; i++) {
            game.press(Game.ZERO);
        }
        assertFalse(screen.hardMode);
        assertEquals(normalUnlocked, screen.normalUnlocked);
        game.press(Game.ZERO);
        assertTrue(screen.hardMode);
        assertEquals(18, screen.normalUnlocked);
        game.open(1);
        assertEquals(22, screen.menuCursor);
        screen.hardMode = false;
        screen.normalUnlocked = normalUnlocked;
        screen.hardUnlocked = hardUnlocked;
    }

    @Test
    public void optionsAreSavedAndStillSetAfterARestart() throws Exception {
        game.open(2);
        // FIRE on the first option turns sound off.
        game.press(Canvas.FIRE, 1);
        assertFalse(screen.soundOn);
        // Hard mode is offered only once the game has been finished.
        game.press(Canvas.DOWN, 1);
        assertEquals(0, screen.menuCursor);
        screen.hardUnlocked = 1;
        game.press(Canvas.DOWN, 1);
        game.press(Canvas.FIRE, 1);
        assertTrue(screen.hardMode);
        // A new GameScreen on the same MIDlet reads the options back from the record store, which
        // Game keeps in memory for this JVM only.
        GameScreen restarted = new GameScreen((Container.GameMIDlet) game.midlet);
        assertFalse(restarted.soundOn);
        assertTrue(restarted.hardMode);
        assertEquals(1, restarted.hardUnlocked);
        // Turns hard mode off, moves up to sound and turns it on again, so the second restart sees
        // both restored.
        game.press(Canvas.FIRE, 1);
        game.press(Canvas.UP, 1);
        game.press(Canvas.FIRE, 1);
        restarted = new GameScreen((Container.GameMIDlet) game.midlet);
        assertTrue(restarted.soundOn);
        assertFalse(restarted.hardMode);
    }

    @Test
    public void recordsMoveBetweenTheThreeLocalTables() throws Exception {
        game.open(3);
        assertEquals(0, screen.menuCursor);
        // Three presses left from 2 pass 1 and 0 and wrap to 5.
        game.press(Canvas.RIGHT, 2);
        assertEquals(2, screen.menuCursor);
        game.press(Canvas.LEFT, 3);
        // Left of the first local table are the world tables.
        assertEquals(5, screen.menuCursor);
    }

    @Test
    public void textScreensScrollWhenTheTextIsLongerThanTheBox() throws Exception {
        game.open(4);
        assertTrue(screen.textHeight > screen.pageHeight);
        assertEquals(0, screen.textOffset);
        game.press(Canvas.DOWN, 1);
        assertTrue(screen.textOffset < 0);
        // Bit 4 is set after the first scroll; bit 8 is clear once the offset reaches its lowest
        // value, pageHeight minus textHeight.
        assertEquals(4, screen.drawFlags & 4);
        game.press(Canvas.DOWN, 20);
        assertEquals(screen.pageHeight - screen.textHeight, screen.textOffset);
        assertEquals(0, screen.drawFlags & 8);
        game.press(Canvas.UP, 20);
        assertEquals(0, screen.textOffset);
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import org.junit.BeforeClass;
import org.junit.Test;

// The rules under the jobs: the text box, the enemies and items, and the packs.
public class RulesTest extends GameCase {

    // Stage 1's layout stays loaded once play is left again.
    @BeforeClass
    public static void loadALayout() throws Exception {
        // Play is left again, so the tests below drive update() directly with nothing else moving.
        game.newGame(false);
        game.toMenu();
    }

    @Test
    public void theTextBoxSplitsAtNewlinesAndWrapsAtItsWidth() {
        GameStats.setFont(0);
        String line = "Влево, вправо - идти.";
        // The area is exactly one line wide: that line fits, and one unit less makes it wrap.
        GameStats.setTextArea(0, 0, GameStats.stringWidth(line), 100);
        assertEquals(1, GameStats.countLines(line));
        assertEquals(2, GameStats.countLines(line + "\n" + line));
        assertEquals(3, GameStats.countLines(line + " " + line + " " + line));
        GameStats.setTextArea(0, 0, GameStats.stringWidth(line) - 1, 100);
        assertEquals(2, GameStats.countLines(line));
    }

    @Test
    public void enemiesBounceFlyAndWait() {
        // A bouncing enemy that reaches the floor (row 21, from 945) leaves it at its bounce speed.
        AIEvent bouncer = object(0, 2, 500, 945 - 68 - 5);
        bouncer.data[1] = 10;
        bouncer.update();
        assertEquals(-screen.jumpSpeeds[2], bouncer.data[1]);
        assertEquals(945 - 68, bouncer.y);
        // A flying enemy rebounds off the right wall (column 21, from 945) and the ceiling.
        AIEvent flyer = object(1, 1, 945 - 39 - 5, 45 + 39 + 5);
        flyer.data[0] = 12;
        flyer.data[1] = -12;
        flyer.update();
        assertEquals(-12, flyer.data[0]);
        assertEquals(12, flyer.data[1]);
        // One that has not started yet, or while enemies are stopped, stands still.
        AIEvent waiting = object(0, 0, 300, 300);
        // Each update while it waits lowers the count by one.
        waiting.data[6] = 2;
        waiting.update();
        assertEquals(300, waiting.y);
        assertEquals(1, waiting.data[6]);
        waiting.data[6] = 0;
        screen.freezeTimer = 5;
        waiting.update();
        assertEquals(300, waiting.y);
        screen.freezeTimer = 0;
    }

    @Test
    public void aShieldTakesATouchAndThePlayerBlinks() {
        // One shield absorbs one touch in place of a death.
        screen.shield = 1;
        object(0, 0, screen.p_x, screen.p_y - 50).update();
        assertEquals(0, screen.shield);
        assertEquals(0, screen.dyingPhase);
        assertTrue(screen.blinkTick > 0);
        // While the player blinks, a touch does nothing.
        object(0, 0, screen.p_x, screen.p_y - 50).update();
        assertEquals(0, screen.dyingPhase);
        screen.blinkTick = 0;
    }

    @Test
    public void enemiesPopIntoTwoOfTheNextSizeDownAndDropTheItemForTheirSize() {
        screen.enemies.removeAllElements();
        screen.items.removeAllElements();
        // The smallest size pops into nothing.
        object(0, 0, 300, 300).setActive(false);
        assertEquals(0, screen.enemies.size());
        AIEvent big = object(1, 3, 300, 300);
        // data[5] is copied to both parts, and here the item dropped gets column 7.
        big.data[5] = 7;
        big.setActive(false);
        assertEquals(2, screen.enemies.size());
        AIEvent part = (AIEvent) screen.enemies.elementAt(0);
        assertEquals(2, part.data[2]);
        assertEquals(7, part.data[5]);
        // The two parts move apart at equal speeds.
        assertEquals(-((AIEvent) screen.enemies.elementAt(1)).data[0], part.data[0]);
        assertEquals(7, ((AIEvent) screen.items.elementAt(0)).column);
        // The item waits on the floor, away from the player, and then goes.
        AIEvent item = object(2, 0, 100, 300);
        int ticks = 1;
        // update() gives 0 once the item goes; counting from 1, it lasts 151 updates.
        while (item.update() != 0) {
            ticks++;
        }
        assertTrue(item.y > 850);
        assertEquals(151, ticks);
    }

    @Test
    public void packEntriesAreReadInTheOrderTheGameReadsThem() throws Exception {
        // Entry 66 of the interface pack starts with the first menu entry as a writeUTF string.
        byte[] menu = ResourceLoader.loadEntry(66, "/interface.pak", (byte) 83, getClass());
        assertEquals("Новая игра", new DataInputStream(new ByteArrayInputStream(menu)).readUTF());
        ResourceLoader.open("/level.pak", (byte) 83, getClass());
        ResourceLoader.skip(3);
        // A layout: 484 map bytes, then its table's count
        assertEquals(485, ResourceLoader.readNext().length);
        ResourceLoader.close();
        // A missing pack gives an empty array rather than an exception.
        assertEquals(0, ResourceLoader.loadEntry(0, "/missing.pak", (byte) 83, getClass()).length);
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitEndsTheGame() throws Exception {
        Game game = new Game();
        // From the first entry, left wraps around to 6, the last of the seven.
        game.press(Canvas.LEFT, 1);
        assertEquals(6, game.screen.menuCursor);
        // Exit ends the game's loop, so the press is not released on a later tick.
        game.screen.keyPressed(Game.FIVE);
        Game.waitUntil(() -> game.screen.screenState == 100, 5);
        // notifyDestroyed hands the emulator back to its launcher.
        Game.waitUntil(() -> MIDletBridge.getCurrentMIDlet() != game.midlet, 5);
        assertNotSame(game.midlet, MIDletBridge.getCurrentMIDlet());
    }
}

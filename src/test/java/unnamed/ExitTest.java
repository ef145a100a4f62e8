package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitEndsTheGame() throws Exception {
        Game game = new Game();
        game.open(6);
        assertEquals(100, game.screen.screenState);
        // notifyDestroyed hands the emulator back to its launcher.
        Game.waitUntil(() -> MIDletBridge.getCurrentMIDlet() != game.midlet, 5);
        assertNotSame(game.midlet, MIDletBridge.getCurrentMIDlet());
    }
}

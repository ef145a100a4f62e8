package Container;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import unnamed.GameScreen;

/*
 * The start: creates the game screen, shows it and runs its loop on a thread of its own
 */
public final class GameMIDlet extends MIDlet {

    private GameScreen screen = null;

    protected void startApp() {
        // startApp runs again after a pause, and the screen and its thread are made only once
        if (screen == null) {
            screen = new GameScreen(this);
            Display.getDisplay(this).setCurrent(screen);
            // The screen is the Runnable that holds the game loop; startApp returns at once.
            new Thread(screen).start();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}

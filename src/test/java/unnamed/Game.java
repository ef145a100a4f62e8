package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/*
 * Starts the real MIDlet in MicroEmulator, headless, and plays it by keys; the game's own thread
 * runs it at 62 ms a tick. Each test class runs in a JVM of its own, so each gets a fresh game.
 */
final class Game {

    static final int BACK = -7;
    static final int SELECT = -6;
    static final int FIVE = 53;
    static final int ZERO = 48;

    final MIDlet midlet;
    final GameScreen screen;

    interface Condition {
        boolean holds() throws Exception;
    }

    Game() throws Exception {
        // With records in memory, saved options last only for this JVM. The system class loader
        // makes the MIDlet's GameScreen the same class the cast below names.
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "--logCallLocation", "false", "Container.GameMIDlet"});
        MIDlet started = MIDletBridge.getCurrentMIDlet();
        waitUntil(() -> Display.getDisplay(started).getCurrent() instanceof GameScreen, 20);
        midlet = started;
        screen = (GameScreen) Display.getDisplay(started).getCurrent();
        // firstRun clears once the game has loaded; the key press then leads on to the main menu,
        // state 5.
        waitUntil(() -> !screen.firstRun, 20);
        screen.keyPressed(FIVE);
        screen.keyReleased(FIVE);
        waitUntil(() -> screen.screenState == 5, 20);
    }

    static void waitUntil(Condition condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    static void ticks(int n) throws InterruptedException {
        // Wall time only, not tied to the game's ticks, so the count is approximate.
        Thread.sleep(62L * n);
    }

    int code(int gameAction) {
        return screen.getKeyCode(gameAction);
    }

    // Waits for the game's next tick to start.
    void nextTick() throws Exception {
        long step = screen.frameStep;
        waitUntil(() -> screen.frameStep != step, 20);
    }

    // A press comes mid-tick, away from the update that reads and then clears the tick's presses,
    // and is released once the tick that read it has ended.
    void press(int key) throws Exception {
        nextTick();
        Thread.sleep(30);
        screen.keyPressed(key);
        // The first wait marks the start of the tick that reads the press, the second its end.
        nextTick();
        nextTick();
        screen.keyReleased(key);
    }

    void press(int gameAction, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            press(code(gameAction));
        }
    }

    /**
     * The press is not aligned to ticks, so the count held is approximate.
     */
    void hold(int gameAction, int ticks) throws InterruptedException {
        screen.keyPressed(code(gameAction));
        ticks(ticks);
        screen.keyReleased(code(gameAction));
    }

    // Back to the main menu, its first entry selected: by the back key where it returns there, else
    // as the game-over panel's menu choice would.
    void toMenu() throws Exception {
        // At most three back presses. Setting the state afterwards covers the screens that back
        // does not leave.
        for (int i = 0; i < 3 && (screen.panelState != -1 || screen.screenState != 5); i++) {
            press(BACK);
        }
        screen.screenState = 5;
        screen.panelState = -1;
        screen.menuCursor = 0;
    }

    // From the main menu: moves right to the entry and selects it.
    void open(int entry) throws Exception {
        // Seven entries that wrap around: cursor 5 to entry 1 takes (1 - 5 + 7) % 7 = 3 presses.
        press(Canvas.RIGHT, (entry - screen.menuCursor + 7) % 7);
        press(Canvas.FIRE, 1);
    }

    // New game, normal or arcade, and waits for play to start.
    void newGame(boolean arcade) throws Exception {
        open(0);
        // One press down picks arcade, the second choice.
        press(Canvas.DOWN, arcade ? 1 : 0);
        press(Canvas.FIRE, 1);
        waitUntil(() -> screen.screenState == 8 && screen.idleTicks > 25, 10);
    }

    // Unlocks the stages up to this one, starts it from the level select, and waits for play.
    void startStage(int index) throws Exception {
        // The level select opens on the last unlocked stage, so this one is already selected.
        screen.normalUnlocked = index + 1;
        open(1);
        press(Canvas.FIRE, 1);
        waitUntil(() -> screen.screenState == 8 && screen.idleTicks > 25, 10);
    }
}

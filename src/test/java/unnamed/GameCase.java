package unnamed;

import org.junit.Before;
import org.junit.BeforeClass;

// One game for a whole test class, back at the main menu before each test.
public abstract class GameCase {

    /**
     * MicroEmulator is started once per JVM, so a test class shares one game.
     */
    static Game game;
    static GameScreen screen;

    @BeforeClass
    public static void startGame() throws Exception {
        game = new Game();
        screen = game.screen;
    }

    @Before
    public void backToTheMenu() throws Exception {
        game.toMenu();
    }

    // An enemy (table 0 or 1) or an item (table 2) at (x, y) that starts at once and drops nothing
    static AIEvent object(int table, int size, int x, int y) {
        AIEvent object = new AIEvent(screen);
        object.table = table;
        object.x = x;
        object.y = y;
        object.data[2] = size;
        // 1000 means no drop at sizes 1 to 3. data[6] stays 0, so the object starts at once.
        for (int i = 3; i < 6; i++) {
            object.data[i] = 1000;
        }
        return object;
    }
}

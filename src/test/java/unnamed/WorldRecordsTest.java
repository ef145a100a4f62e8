/*
 * Tests the world record tables against a local HTTP score server, started as a separate JVM
 * process from stubs/ScoreServer.java and reached through the http proxy properties. Records sent
 * by one test stay in the server's memory and show up in later downloads within that process. The
 * failure test kills that process and puts a 503-only server on the same port. In its finally
 * block it starts a new process, whose tables hold only the initial names again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import javax.microedition.lcdui.Canvas;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// The world tables, through the score server's stand-in in stubs/, which the JVM's proxy setting
// puts behind the game's own addresses.
public class WorldRecordsTest extends GameCase {

    /**
     * The one port used by the server, the proxy setting and the failing server.
     */
    static final int PORT = 18099;
    /**
     * Replaced by each call to startServer, and destroyed once after the class.
     */
    static Process server;

    static void startServer() throws Exception {
        // Uses the launcher of the running JVM, so the single-file source launch runs on the same
        // runtime.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/ScoreServer.java", String.valueOf(PORT)).inheritIO().start();
        // Polls until a TCP connect to the port succeeds, meaning the server is listening.
        Game.waitUntil(() -> {
            try (Socket socket = new Socket("127.0.0.1", PORT)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        }, 30);
    }

    @BeforeClass
    public static void start() throws Exception {
        startServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(PORT));
    }

    @AfterClass
    public static void stop() {
        server.destroy();
    }

    // Records, left past the first local table to the world tables, and select.
    static void downloadWorldTables() throws Exception {
        game.open(3);
        // Three presses left move the cursor to 3; FIRE starts the download.
        game.press(Canvas.LEFT, 3);
        assertEquals(3, screen.menuCursor);
        game.press(Canvas.FIRE, 1);
    }

    // A game ended with a record score, named "В"; the game then offers to send it.
    static void nameARecord() throws Exception {
        game.newGame(false);
        // 999000 beats every initial entry (the highest is 7 × 300 = 2100), so the record ranks
        // first.
        screen.currentScore = 999000;
        screen.levelTime = 3;
        Game.waitUntil(() -> screen.panelState == 10, 10);
        // Clears the letters, so that three presses of down give the first letter index 3.
        screen.currentWord = new int[6];
        game.press(Canvas.DOWN, 3);
        game.press(Game.SELECT);
        assertEquals(11, screen.panelState);
    }

    @Test
    public void theWorldTablesDownloadAndScroll() throws Exception {
        downloadWorldTables();
        assertEquals(3, screen.panelState);
        // The server's tables contain no "ААА", and they are sent highest first.
        assertFalse("ААА".equals(screen.worldNames[0]));
        assertTrue(screen.worldScores[0] >= screen.worldScores[1]);
        game.press(Canvas.DOWN, 1);
        // Up twice from row 1 wraps past 0 to row 3.
        assertEquals(1, screen.rowOffset);
        game.press(Canvas.UP, 2);
        assertEquals(3, screen.rowOffset);
    }

    @Test
    public void aSentRecordComesBackWithItsRankAndStaysInTheWorldTable() throws Exception {
        nameARecord();
        game.press(Canvas.FIRE, 1);
        assertEquals(12, screen.panelState);
        // At place 0 the server answers rank 1 and sends entries from max(0, min(-2, size - 5)) =
        // 0, so the new record heads the list.
        assertEquals(1, screen.groupRanks[0]);
        assertEquals("В", screen.names[0]);
        assertEquals(999000, screen.playerScores[0]);
        game.toMenu();
        downloadWorldTables();
        assertEquals("В", screen.worldNames[0]);
        assertEquals(999000, screen.worldScores[0]);
    }

    @Test
    public void withTheServerGoneTheConnectionFailureShowsAndBackReturnsToTheRecords() throws Exception {
        server.destroy();
        // Waits for the process to exit, so that the port is closed before the game tries to
        // connect.
        server.waitFor();
        try {
            downloadWorldTables();
            assertEquals(14, screen.panelState);
            game.press(Game.BACK);
            assertEquals(3, screen.panelState);
            // Sending a record fails the same way, and back goes on to the records after the game.
            game.toMenu();
            nameARecord();
            game.press(Canvas.FIRE, 1);
            assertEquals(14, screen.panelState);
            game.press(Game.BACK);
            assertEquals(3, screen.panelState);
            assertEquals(8, screen.menuState);
            // A server that answers with an error takes no record either.
            HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            failing.createContext("/", exchange -> {
                // A length of -1 sends the 503 status with no body.
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
            });
            failing.start();
            try {
                game.toMenu();
                nameARecord();
                game.press(Canvas.FIRE, 1);
                assertEquals(14, screen.panelState);
            } finally {
                // Frees the port for the restart below.
                failing.stop(0);
            }
        } finally {
            // Later tests in this class need a live server on the port.
            startServer();
        }
    }
}

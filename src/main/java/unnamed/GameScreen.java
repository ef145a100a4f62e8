/*
 * Runs the whole game on one canvas. run() loops, ticking roughly every 62 ms: it updates whatever
 * screenState selects (start-up loading, the menu and its panels, or play), clears the one-tick
 * key flags, and repaints through flushScreen and paintState into the GameCanvas buffer.
 * keyPressed and keyReleased only set flags that the next tick consumes. Resources are read
 * strictly in sequence from ResourceLoader packs: the constructor opens the interface pack, the
 * loading state drains it step by step, and loadLevel walks the level pack while composing a
 * static backdrop in backBuffer. Game objects use world units from 0 to 1000, scaled to 128 pixels
 * when drawn, while settings and local tables live in one RMS record and online tables travel over
 * HTTP.
 */
package unnamed;

import Container.GameMIDlet;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.microedition.lcdui.Canvas;
import java.util.Enumeration;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import javax.microedition.media.Manager;

/*
 * Class that contains the main loop, drawing and input detection
 */
// Class to create game screen
public final class GameScreen extends GameCanvas implements Runnable {
    /**
     * Held so that the exit entry of the main menu can call notifyDestroyed; nothing else here
     * uses it.
     */
    private GameMIDlet midlet = null;
    /**
     * Store holding one record with the settings and the local tables. The constructor creates
     * that record if the store is empty, loadRecords reads the first record, and saveRecords
     * overwrites that same record.
     */
    public RecordStore recordStore = null;
    // Stops the main loop once set
    private boolean input = false;
    /**
     * Shared by every random draw in the class through randomInt, including enemy spawns, particle
     * bursts, the lightning zigzag and the masking bytes in compileMessage. The constructor seeds
     * it again with the current time.
     */
    public static Random random = new Random(System.currentTimeMillis());
    public GameStats loader = new GameStats();
    public Graphics graphics;
    /**
     * Selects both the tick logic in run and the drawing in paintState: 4 is start-up loading, 5
     * the menu and its panels, 7 the level-pack loading screen set by loadLevel, and 8 play. The
     * exit entry sets 100, which neither switch handles, so nothing more is updated or drawn.
     */
    public int screenState = 4;
    /**
     * Tells the records and error panels where the back key leads. It is 8 when the records panel
     * was entered after a finished game (back then returns to panel 8), 5 after a failed download,
     * and 0 once the records have been left for the main menu.
     */
    public int menuState = 5;
    /**
     * Two blocks of five online rows, 0..4 and 5..9, filled by sendScores, with firstRow picking
     * the block. playerScores runs parallel to it, and groupRanks holds the rank printed for the
     * first row of each block.
     */
    public String[] names = new String[10];
    public int[] playerScores = new int[10];
    public int[] groupRanks = {1, 1};
    /**
     * currentTime and lastTime pace the loop in run: lastTime is the moment the next tick is due,
     * and elapsedTime is how long the thread then sleeps, never less than 1 ms.
     */
    public long currentTime = 0;
    public long lastTime = 0;
    public long elapsedTime = 0;
    /**
     * frameStep counts ticks 1..9 and back to 0. On every tenth tick, when it is 0, lastTick takes
     * the current time.
     */
    public long frameStep = 0;
    public long lastTick = 0;
    /**
     * Ticks since the last reset. startLevel, the end of loading and the death transition zero it.
     * drawFadeIn, the title blink, the 25-tick hold at the start of a level and the loading skip
     * all read it.
     */
    public long idleTicks = 0;
    // Keys held down
    public boolean keyLeft = false;
    /**
     * The held flags follow the physical keys: keyPressed sets them and keyReleased clears them.
     * Walking reads them together with the one-tick flags below, so a tap shorter than a tick
     * still moves the player once.
     */
    public boolean keyUp = false;
    public boolean keyDown = false;
    public boolean keyRight = false;
    public boolean keyFire = false;
    // Keys pressed during the current frame
    public boolean leftPressed = false;
    /**
     * The one-tick flags are set by keyPressed and cleared by clearFrameKeys at the end of every
     * tick, so a press is acted on by at most one tick. Menus read only these flags, which keeps a
     * held key from repeating through a list.
     */
    public boolean upPressed = false;
    public boolean downPressed = false;
    public boolean rightPressed = false;
    public boolean firePressed = false;
    /**
     * Soft keys, star and pound have no game action. Across handleInput, fire, the left soft key
     * and star confirm, while the right soft key and pound go back.
     */
    public boolean leftSoftPressed = false;
    public boolean rightSoftPressed = false;
    public boolean zeroPressed = false;
    public boolean starPressed = false;
    public boolean poundPressed = false;
    /**
     * textHeight is the pixel height of currentText and pageHeight the visible height of the text
     * box; updateScroll only scrolls when the first is larger.
     */
    public int pageHeight, textHeight;
    /* Fade transition */
    public boolean fadingOut = false;
    /**
     * A fade lasts fadeFrames ticks. Whoever starts it copies fadeFrames into fadeOutDelay,
     * drawGame paints growing stripes as fadeOutDelay falls, and updateTransition acts on the tick
     * it reaches 0.
     */
    public int fadeFrames = 16;
    public int fadeOutDelay = 0;
    /**
     * Why the last fade started: 0 after death, 1 after a cleared story level. The name-entry,
     * send and results panels read it later to choose between the retry panel (0) and the ending
     * text (1).
     */
    public int fadeMode = 0;
    /* Particle pool */
    public int[] particleX = new int[100];
    public int[] particleY = new int[100];
    public int[] particleSpeedX = new int[100];
    public int[] particleSpeedY = new int[100];
    public boolean[] particleActive = new boolean[100];
    public boolean[] particleCyan = new boolean[100];
    /**
     * Remaining life of each particle in ticks. updateParticles counts it down, and drawParticles
     * also uses it to shade the colour.
     */
    public int[] particleTimer = new int[100];
    public int[] particleSize = new int[100];
    /**
     * Next pool slot to write. Each burst writes consecutive slots, wrapping from 99 to 0, whether
     * or not the old particle there is still alive.
     */
    public int particleIndex = 0;
    /**
     * Flash effects in 20 slots. While a flash is active, flashTimer rises by one per tick and
     * picks its frame, and the flash ends once the timer passes 8.
     */
    public int[] flashX = new int[20];
    public int[] flashY = new int[20];
    public boolean[] flashActive = new boolean[20];
    public int[] flashTimer = new int[20];
    public int itemCount = 0;
    /**
     * The name being entered, as six codes into the alphabet string that drawPanel and sendScores
     * use; code 0 prints as the first character of gameStrings[9]. Name entry edits it in place,
     * and insertScore copies it into a table row.
     */
    public int[] currentWord = {0, 0, 0, 0, 0, 0};
    /**
     * Local table names as letter codes. Rows 0..4 are the normal score table, 5..9 the arcade
     * time table and 10..14 the arcade score table; a row counts as empty when all six codes are
     * 0. Only rows 0..14 are saved and loaded, and the default rows hold non-zero codes, so no row
     * starts out empty.
     */
    public int[][] recordNames = {
        {5, 5, 5, 0, 0, 0},
        {4, 4, 4, 0, 0, 0},
        {3, 3, 3, 0, 0, 0},
        {2, 2, 2, 0, 0, 0},
        {1, 1, 1, 0, 0, 0},
        {5, 5, 5, 0, 0, 0},
        {4, 4, 4, 0, 0, 0},
        {3, 3, 3, 0, 0, 0},
        {2, 2, 2, 0, 0, 0},
        {1, 1, 1, 0, 0, 0},
        {5, 5, 5, 0, 0, 0},
        {4, 4, 4, 0, 0, 0},
        {3, 3, 3, 0, 0, 0},
        {2, 2, 2, 0, 0, 0},
        {1, 1, 1, 0, 0, 0},
        {5, 5, 5, 0, 0, 0},
        {4, 4, 4, 0, 0, 0},
        {3, 3, 3, 0, 0, 0},
        {2, 2, 2, 0, 0, 0},
        {1, 1, 1, 0, 0, 0}
    };
    /**
     * Online table names, three blocks of five that match the three online views of the records
     * panel. The download in handleInput overwrites them, and they are saved together with the
     * local tables.
     */
    public String[] worldNames = {
        "ААА", "БББ", "ВВВ", "ГГГ", "ДДД",
        "ААА", "БББ", "ВВВ", "ГГГ", "ДДД",
        "ААА", "БББ", "ВВВ", "ГГГ", "ДДД"
    };
    /**
     * recordScores, recordTimes and recordNames are parallel by row, and swapEntries moves all
     * three together. recordTimes holds levelTime values, which the panels show divided by 10.
     */
    public int[] recordScores = {10, 20, 30, 40, 50, 10, 20, 30, 40, 50, 10, 20, 30, 40, 50};
    public int[] worldScores = {50, 40, 30, 20, 10, 50, 40, 30, 20, 10, 50, 40, 30, 20, 10};
    public int[] recordTimes = {50, 100, 150, 200, 250, 50, 100, 150, 200, 250, 50, 100, 150, 200, 250};
    /**
     * Ticks since the name-entry cursor last moved. The cursor box shows while blinkCounter / 4 is
     * even, so it is on for 4 ticks and off for 4.
     */
    public int blinkCounter = 0;
    /* Size of the arena (tiles) */
    public int[][] levelMap = new int[22][22];
    /**
     * Filled by loadLevel from the map entry: a count byte, then four shorts per record for x, y,
     * dx and dy. Every loadLevel call clears them before reading.
     */
    public int enemyCount = 0;
    public int[] enemyX, enemyY, enemyDX, enemyDY;
    /**
     * Number of stages in a run. A normal run ends after index 17 and a hard run after index 22,
     * and both fit inside the cases of loadStage.
     */
    public int normalLength = 18;
    public int hardLength = 23;
    /**
     * How many levels the level-select panel offers in each mode; that panel wraps its cursor
     * modulo this count. startLevel raises it when a new level is reached, the 0-key code sets 18
     * and 23, and both are saved.
     */
    public int normalUnlocked = 1;
    public int hardUnlocked = 0;
    /**
     * Index of the stage being played, 0-based. It is passed to loadStage and shown plus one in
     * the title.
     */
    public int levelIndex = 0;
    /**
     * In story mode a countdown that loadStage sets and updateCountdown lowers; in arcade mode
     * spawnEnemy raises it from 0. Displays divide it by 10, and it is the value insertScore
     * stores in recordTimes.
     */
    public int levelTime = 0;
    /**
     * Player start for the next resetCounters, set by loadStage or by the arcade branch of
     * startLevel. 945 is 21 * 45, the top of the bottom tile row, so most stages start on the
     * floor.
     */
    public int startX = 0;
    public int startY = 0;
    /**
     * Arcade spawn base delay in ticks. spawnEnemy recomputes it from levelTime, and startPlay
     * resets it to 256.
     */
    public int enemyDelay = 256;
    /**
     * Ticks until the next arcade spawn. prepareNewGame resets it to 48, and spawnEnemy refills it
     * after each spawn.
     */
    public int spawnWaitTimer = 48;
    /**
     * What the player did this tick: 0 nothing, 1 walked left, 2 walked right, 3 climbed up, 4
     * climbed down. Only the value 0 is tested, to reset the walk animation.
     */
    public int actionCode = 0;
    /* Tiles around the player */
    public int playerLeftTile = 0;
    public int playerRightTile = 0;
    public int playerTopTile = 0;
    public int playerBottomTile = 0;
    /**
     * midX is the tile column under p_x and midY the tile row at mid-body. Together with the four
     * edge tiles above, they are recomputed inside updatePlayerState before each collision test.
     */
    public int midX = 0;
    public int midY = 0;
    /**
     * Player position in world units: p_x is the horizontal centre and p_y the feet. resetCounters
     * replaces these initial values with startX and startY.
     */
    public int p_x = 500;
    public int p_y = 400;
    /**
     * playerPose picks a row of animationGroups and animFrame a position in that row, so the
     * sprite drawn is playerImages[animationGroups[playerPose][animFrame]].
     */
    public int animFrame = 0;
    public int playerPose = 0;
    /**
     * Ticks left before animFrame advances. Set to 2, it lets a frame advance every third tick.
     */
    public int animDelay = 2;
    /**
     * World units moved per walking or climbing step: 20, or 35 while speedTimer runs.
     */
    public int stepSize = 20;
    /**
     * speedY is added to p_y every tick while falling or dying and grows by 2 each time. fallState
     * is 1 while the player falls and 0 when standing or climbing.
     */
    public int speedY = 0;
    public int fallState = 0;
    /**
     * 0 while alive. updateCountdown sets 2 when time runs out; any other value stops the world
     * updates in run and makes updatePlayerState drop the player off the screen.
     */
    public int dyingPhase = 0;
    /**
     * speedTimer, blinkTick, shield and wideShot change how the player walks, blinks, is drawn
     * with a ring and hits with bullets. resetCounters zeroes them all at each level start.
     */
    public int speedTimer = 0;
    public int blinkTick = 0;
    public int shield = 0;
    public int wideShot = 0;
    /**
     * shotCooldown blocks firing until it is back at 0; the firing branches set it to 6.
     * actionLock blocks walking for 6 ticks after a shot and holds the walk animation still
     * meanwhile.
     */
    public int shotCooldown = 0;
    /**
     * 0 and 1 fire straight bullets (one or two at a time), 2 fires a bullet that sticks to the
     * ceiling, 3 fires the column blast and 4 the five-way spread, which weaponTimer ends.
     */
    public int attackMode = 0;
    public int weaponTimer = 0;
    public int actionLock = 0;
    /**
     * blastFired is 1 only on the tick the column blast fires, and blastY is then the world y of
     * the top of that column; drawPlayer draws the lightning from blastY down to the feet.
     */
    public int blastFired = 0;
    public int blastY = 0;
    /**
     * updateObjects counts it down to 0 on each world tick, and resetCounters zeroes it.
     */
    public int freezeTimer = 0;
    /**
     * Score of the current run; addScore caps it at 999999 so it fits six digits.
     */
    public int currentScore = 0;
    /**
     * Player sprite indexes for each pose. Left movement selects row 2 and right movement row 1,
     * down selects row 3 and up row 4, and rows 5 and 6 are the shooting poses that fall back to 2
     * and 1 after one cycle. Row 0 is used while dead.
     */
    public final int[][] animationGroups = {
        {0},
        {4, 5, 6, 7},
        {0, 1, 2, 3},
        {8},
        {9, 10, 11, 10},
        {12, 13, 14},
        {15, 16, 17}
    };
    /**
     * Length of each animationGroups row. updatePlayerState wraps animFrame by it, so each value
     * must equal the length of its row.
     */
    public final int[] animLengths = {1, 4, 4, 1, 4, 3, 3};
    /* Player bullets (2 slots) */
    public boolean[] bulletActive = new boolean[2];
    public int[] bulletX = new int[2];
    public int[] bulletBottom = new int[2];
    public int[] bulletTop = new int[2];
    /**
     * 0 while a bullet rises, 2 once it sticks under a ceiling, 3 once it has hit an enemy. Only
     * states below 2 keep rising and test for walls.
     */
    public int[] bulletState = new int[2];
    /**
     * Set when a bullet should disappear; removeDeadObjects then clears bulletActive during the
     * next drawing.
     */
    public boolean[] bulletHit = new boolean[2];
    /* Spread shots (30 slots) */
    public boolean[] spreadActive = new boolean[30];
    public int[] spreadX = new int[30];
    public int[] spreadY = new int[30];
    /**
     * Horizontal step per tick of each spread shot, one of 20, 10, 0, -10 and -20; every shot also
     * climbs 40 units per tick.
     */
    public int[] spreadSpeedX = new int[30];
    public boolean[] spreadHit = new boolean[30];
    /**
     * Next spread slot to fill. It wraps at 30, so with five shots per burst a seventh burst
     * overwrites the slots of the first.
     */
    public int spreadIndex = 0;
    /**
     * AIEvent objects. enemies are the targets every weapon tests, and a story level is cleared
     * once that list is empty; items are updated and drawn the same way but never hit-tested here.
     * resetGame empties both.
     */
    public Vector enemies = new Vector();
    public Vector items = new Vector();
    /**
     * Hit-box width in world units for each value of an enemy's data[2]. The hit tests use half of
     * it on each side of the centre, so data[2] must be 0..3.
     */
    public final int[] spriteWidths = {45, 79, 136, 227};
    /**
     * Only jumpSpeeds[0] is read here, as the upward speed of the time-up death.
     */
    public final int[] jumpSpeeds = {30, 38, 44, 50};
    /**
     * Per-table, per-column speeds: enemySpeedX[table][column] gives the horizontal step and
     * enemySpeedY the vertical one, applied with a sign for the direction. Both tables have three
     * columns.
     */
    public final int[][] enemySpeedX = {
        {6, 14, 6},
        {12, 20, 12}
    };
    public final int[][] enemySpeedY = {
        {6, 14, 6},
        {12, 12, 12}
    };
    public int[] popScores = {5, 10, 15, 20};
    /**
     * Counts 0-key presses on the main menu; the seventh press unlocks every level and turns on
     * hard mode. Nothing resets the count between menu visits.
     */
    public int zeroPressCount = 0;
    /**
     * Alpha applied to frameBuffer during the start-up fade-in; drawFadeIn raises it by 16 per
     * tick.
     */
    public int fadeAlpha = 0;
    /**
     * introDrawn makes drawLoading paint the banner and background only once. introStart is the
     * loadStep at that moment, so the progress row counts from there to step 73.
     */
    public boolean introDrawn = false;
    public int introStart = 0;
    /**
     * Lets drawIntro paint the level title only on its first frame. paintState sets it again on
     * every play frame, so the next level load repaints the title.
     */
    public boolean titlePending = true;
    /**
     * Which bouncer and flyer image groups loadLevel decodes; the others are skipped. clearCaches
     * resets the flags, and loadLevel sets them from the enemies' table and column, or sets all of
     * them in arcade mode.
     */
    public boolean[] bouncerGroupUsed = new boolean[3];
    public boolean[] flyerGroupUsed = new boolean[3];
    /**
     * Ten player slots, of which loading fills 0..5 from consecutive pack entries; startPlayer
     * plays a slot by index. volume 50 is applied to each slot's VolumeControl, whose scale runs
     * from 0 to 100.
     */
    public VolumeControl[] volumeControls = new VolumeControl[10];
    public int volume = 50;
    public Player[] audioPlayers = new Player[10];

    // Strings and tables for UI and gameplay
    public static String[] menuStrings = new String[8];
    public static String[] windowTitles = new String[11];
    public static String[] submenuStrings = new String[4];
    public static String[] recordStrings = new String[4];
    public static final String[] loadStrings = new String[4];
    public static final String[] optionStrings = new String[6];
    public static final String[] levelNames = new String[23];
    /**
     * Text shown by the text panels, one line per UTF string of its entry with a newline after
     * each. handleInput drops it when such a panel closes.
     */
    public static String currentText;
    public static final String[] gameStrings = new String[13];
    /**
     * Per table, frame sequences for four animations. frameCounts repeats the length of each row,
     * {1, 4, 6, 6} and {1, 6, 7, 7}, so both must change together.
     */
    public final int[][][] animationSequences = {
        {{0}, {1, 2, 3, 2}, {4, 5, 6, 7, 6, 5}, {8, 9, 10, 11, 10, 9}},
        {{0}, {1, 2, 3, 4, 1, 5}, {6, 7, 6, 8, 9, 10, 6}, {11, 12, 13, 14, 15, 16, 17}}
    };
    public final int[][] frameCounts = new int[][]{
        new int[]{1, 4, 6, 6},
        new int[]{1, 6, 7, 7}
    };
    /**
     * Cells per image group for the two enemy tables. loadLevel reads three groups per table from
     * the level pack, so the image arrays and the entry bounds below are sized 3 * cellCounts.
     */
    public final int[] cellCounts = {12, 18};
    // boundaries of the resource groups inside /level.pak
    /**
     * bouncerEntriesEnd is 21 + 3 * 12 = 57, and flyerEntriesEnd is 57 + 3 * 18 = 111.
     * flyerEntriesStart and levelPackEntries repeat these.
     */
    public final int bouncerEntriesEnd = 21 + 3 * cellCounts[0];
    public final int flyerEntriesStart = bouncerEntriesEnd;
    public final int flyerEntriesEnd = flyerEntriesStart + 3 * cellCounts[1];
    public final int levelPackEntries = flyerEntriesEnd;
    
    /**
     * sendImage and updateImage come from standalone resources at loading step 12 and mark the
     * send and download actions at the left of the bottom bar; bannerImage is the banner at the
     * top.
     */
    public Image sendImage, updateImage, bannerImage;
    /**
     * backgroundImages[0] is drawn along the bottom edge and also fixes bannerY, while [1] is
     * drawn at the origin on top of it.
     */
    public Image[] backgroundImages = new Image[2];
    public Image backgroundImage;
    /**
     * scoreBoxImage, cursorImage, markerImage, progressIcon and arrowImage are loaded at steps 7
     * to 11. All but the markers are drawn centred on the bottom bar; drawEdgeMarkers places the
     * markers around chosen items.
     */
    public Image scoreBoxImage;
    public Image cursorImage;
    public Image markerImage;
    public Image progressIcon;
    public Image arrowImage;
    // Collected sprites used by the renderer.
    public Image[] tileImages = new Image[5];
    public Image[] itemImages = new Image[12];
    public Image[] shotImages = new Image[6];
    public Image[] playerImages = new Image[18];
    public Image[] flashImages = new Image[1];
    /**
     * There are three image slots per cell count, which gives 36 bouncer images and 54 flyer
     * images.
     */
    public Image[] bouncerImages = new Image[3 * cellCounts[0]];
    public Image[] flyerImages = new Image[3 * cellCounts[1]];
    public Image interfaceImage;
    /**
     * Holds the static part of a level: the background, the tiles, the frame images and the score
     * box. loadLevel draws it once, and drawGame copies it to the screen every frame before the
     * moving objects.
     */
    public Image backBuffer = Image.createImage(128, 160);
    public Graphics bufferGraphics = backBuffer.getGraphics();
    
    /**
     * True while a run can be resumed; it adds menu entry 7, which returns to play.
     */
    public boolean gameInProgress = false;
    /**
     * soundOn and hardMode are saved with the records; arcadeMode picks the endless spawning mode
     * and the two arcade tables.
     */
    public boolean soundOn = true;
    public boolean hardMode = false;
    public boolean arcadeMode = false;
    /**
     * Ticks left between clearing a story level and starting its fade. While it runs, drawGame
     * shows the clear message and the player cannot fire.
     */
    public int winPause = 0;
    /**
     * ARGB copy of the first interface image, used by the fade-in. While it is non-null
     * drawLoading shows the fade; the loading state drops it after 80 ticks once the font steps
     * are done, and loading can only finish after that.
     */
    public int[] frameBuffer;
    /**
     * frameWidth and frameHeight are the size of that image. bannerX and bannerY are the centre of
     * the bottom bar, where the cursor box, score box and menu labels are drawn.
     */
    public int frameWidth, frameHeight, bannerY, bannerX;
    /**
     * Set by drawMenu on every menu frame. run reads menu keys only once it is true, that is after
     * the menu has been drawn at least once.
     */
    public boolean menuOpen = false;
    /**
     * True until loadStep reaches 12. While true, each loading tick calls loadNextResource;
     * afterwards the loading state reads the rest of the pack itself, and key presses start to
     * shorten the fade.
     */
    public boolean firstRun = true;
    /**
     * Current step of start-up loading: steps up to 72 read pack entries in order, and any step
     * from 73 on ends loading once the fade is gone.
     */
    public int loadStep = 0;
    /**
     * Entries of the level pack handled so far, 0..levelPackEntries; drawIntro turns it into 0..10
     * progress icons.
     */
    public int loadProgress = 0;
    /**
     * Window open over the main menu: -1 none, 0 mode choice, 1 level choice, 2 options, 3
     * records, 4 and 5 text pages, 8 retry menu, 9 ending text, 10 name entry, 11 send prompt, 12
     * and 13 online results, 14 connection error.
     */
    public int panelState = -1;
    /**
     * Selection inside whichever menu or panel is open; each handler wraps it into its own range.
     * Leaving a panel mostly stores the panel number here, so the main menu comes back with that
     * entry shown.
     */
    public int menuCursor = 0;
    /**
     * First visible row of the two-row online views, 0..3, so all five rows can be reached.
     */
    public int rowOffset = 0;
    /**
     * One row of 108 ARGB pixels that drawPanel repeats on every line of the panel box.
     */
    public int[] panelShade = new int[108];
    /**
     * Text box used by the panels, set in loadNextResource once the fonts exist. baseScroll is
     * boxHeight cut down to a whole number of font-0 lines.
     */
    public int boxX, boxY;
    public int panelWidth;
    public int boxHeight, baseScroll;
    public int scrollX = 0;
    public int scrollY = 0;
    public int listOffset = 0;
    public int listIndex = 0;
    /**
     * Row of the normal or arcade time table that insertScore last wrote, or -1. sortScores keeps
     * it on the same entry, and handleInput uses it to pick the value to send.
     */
    public int currentSlot;
    /**
     * textOffset is the vertical offset of the scrolled text, 0 or negative; drawFlags holds the
     * up (4) and down (8) marker bits passed to drawEdgeMarkers.
     */
    public int textOffset = 0;
    public int drawFlags = 0;
  
  /**
   * Row of the arcade score table that insertScore last wrote, or -1, kept on its entry by
   * sortScores.
   */
  public int currentScoreSlot;
    public int gameState;

    /**
     * Builds the canvas, loads or creates the saved record, and reads the first two interface pack
     * entries, leaving that pack open; the loading state in run reads the remaining entries from
     * it in order.
     */
    public GameScreen(GameMIDlet midlet) {
        // Passing false keeps key events flowing to keyPressed and keyReleased.
        super(false);
        this.setFullScreenMode(true);
        // GameCanvas returns its off-screen buffer here; all drawing goes through it, and
        // flushGraphics shows it.
        this.graphics = this.getGraphics();
        this.midlet = midlet;
        random.setSeed(System.currentTimeMillis());
        
        try {
            this.recordStore = RecordStore.openRecordStore("UndeadHunter_rus", true);
            RecordEnumeration enumeration;
            // A new store is empty, so the values from the field initializers, which have already
            // run, are written as its first record and then read back by loadRecords below.
            if ((enumeration = this.recordStore.enumerateRecords(null, null, false)).numRecords() == 0) {
                byte[] recordBytes = this.serializeRecords();
                this.recordStore.addRecord(recordBytes, 0, recordBytes.length);
            }
            enumeration.destroy();
            this.loadRecords();
        } catch (Exception e) {
            // Any store failure is only logged, and the game keeps the defaults from the field
            // initializers.
            System.out.println("Game_Records: " + e);
        }
        
        // The interface pack must be opened before readNext is called. The constructor reads
        // exactly two entries here, and later loading steps keep reading from whatever pack is
        // open at that time.
        ResourceLoader.open("/interface.pak", (byte)83, this.getClass());
        // The first entry is decoded only to copy its pixels; drawFadeIn later rewrites their
        // alpha.
        byte[] interfaceBytes = ResourceLoader.readNext();
        this.interfaceImage = Image.createImage(interfaceBytes, 0, interfaceBytes.length);
        
        this.frameWidth = this.interfaceImage.getWidth();
        this.frameHeight = this.interfaceImage.getHeight();
        this.frameBuffer = new int[this.frameWidth * this.frameHeight];
        // Copies every pixel into frameBuffer, row by row with a scan length equal to the width.
        this.interfaceImage.getRGB(this.frameBuffer, 0, this.frameWidth, 0, 0, this.frameWidth, this.frameHeight);
        
        byte[] hudBytes = ResourceLoader.readNext();
        this.interfaceImage = Image.createImage(hudBytes, 0, hudBytes.length);
        // The first decoded image is no longer referenced once interfaceImage has been replaced,
        // so a collection is requested now.
        System.gc();
        
        // Every shade pixel starts at Integer.MIN_VALUE, half-transparent black. This loop bound
        // must match the 108-element panelShade array.
        for (int i = 0; i < 108; i++) {
            this.panelShade[i] = Integer.MIN_VALUE;
        }
        
        this.clearCaches();
    }

    /**
     * Resets the three bouncer and three flyer group flags, and drops every bouncer and flyer image
     * reference so those slots can be reloaded later.
     */
    private void clearCaches() {
        for (int i = 0; i < 3; i++) {
            this.bouncerGroupUsed[i] = false;
        }
        for (int i = 0; i < 3; i++) {
            this.flyerGroupUsed[i] = false;
        }
        for (int i = 0; i < this.bouncerImages.length; i++) {
            this.bouncerImages[i] = null;
        }
        for (int i = 0; i < this.flyerImages.length; i++) {
            this.flyerImages[i] = null;
        }
    }

    /**
     * Runs one start-up loading step while firstRun holds, reading from the interface pack that
     * the constructor left open. Steps 0 and 2 each read an image and a glyph table for a font and
     * increase loadStep themselves, and run increases it again, so steps 1 and 3 never arrive
     * here: the first tick goes from 0 to 2, the second from 2 to 4. Steps 4 to 11 each read one
     * image.
     */
    private void loadNextResource() {
        if (this.loadStep == 0) {
            byte[] imageBytes;
            Image image = Image.createImage(imageBytes = ResourceLoader.readNext(), 0, imageBytes.length);
            byte[] tableBytes = ResourceLoader.readNext();
            // Registers the image and its table as font slot 0 in GameStats.
            GameStats.loadFont(tableBytes, image, 0);
            this.loadStep++;
        } else if (this.loadStep == 2) {
            byte[] imageBytes;
            Image image = Image.createImage(imageBytes = ResourceLoader.readNext(), 0, imageBytes.length);
            byte[] tableBytes = ResourceLoader.readNext();
            GameStats.loadFont(tableBytes, image, 1);
            this.loadStep++;
            // text box layout depends on the line height of the selected font
            GameStats.setColor(-1);
            GameStats.setFont(1);
            this.boxX = 12;
            // boxY sits one font-1 line below y=24, and the box reaches down to y=113. For
            // example, with a font-1 height of 10, boxY is 34 and boxHeight 79.
            this.boxY = 24 + GameStats.getFontHeight();
            this.panelWidth = 104;
            this.boxHeight = 99 - this.boxY + 14;
            GameStats.setFont(0);
            // Rounds the height down to whole font-0 lines: with boxHeight 79 and a font-0 height
            // of 8, baseScroll is 9 * 8 = 72.
            this.baseScroll = this.boxHeight / GameStats.getFontHeight() * GameStats.getFontHeight();
        } else if (this.loadStep == 4) {
            byte[] imageBytes = ResourceLoader.readNext();
            this.bannerImage = Image.createImage(imageBytes, 0, imageBytes.length);
        } else if (this.loadStep >= 5 && this.loadStep <= 6) {
            byte[] imageBytes = ResourceLoader.readNext();
            // Steps 5 and 6 fill slots 0 and 1.
            this.backgroundImages[this.loadStep - 5] = Image.createImage(imageBytes, 0, imageBytes.length);
        } else if (this.loadStep == 7) {
            byte[] imageBytes = ResourceLoader.readNext();
            this.scoreBoxImage = Image.createImage(imageBytes, 0, imageBytes.length);
        } else if (this.loadStep == 8) {
            byte[] imageBytes = ResourceLoader.readNext();
            this.cursorImage = Image.createImage(imageBytes, 0, imageBytes.length);
            // Vertical centre of the bottom bar, which is drawn with its bottom edge on y=160; a
            // bar 24 pixels high gives 149. This needs backgroundImages[0], which step 5 loaded.
            this.bannerY = 160 - this.backgroundImages[0].getHeight() / 2 + 1;
            this.bannerX = 64;
        } else if (this.loadStep == 9) {
            byte[] imageBytes = ResourceLoader.readNext();
            this.markerImage = Image.createImage(imageBytes, 0, imageBytes.length);
        } else if (this.loadStep == 10) {
            byte[] imageBytes = ResourceLoader.readNext();
            this.progressIcon = Image.createImage(imageBytes, 0, imageBytes.length);
        } else if (this.loadStep == 11) {
            byte[] imageBytes = ResourceLoader.readNext();
            this.arrowImage = Image.createImage(imageBytes, 0, imageBytes.length);
        }
    }
	
	/**
	 * Main loop. Each pass checks the clock; when a tick is due it updates the state screenState
	 * selects, clears the one-tick keys, repaints, counts idleTicks, and then sleeps until the
	 * next tick. An exception in a pass is printed, and the loop carries on with the next pass.
	 */
	public final void run() {
		// input is set only by the menu's exit entry, and the loop then ends after its current
		// pass.
		while(!this.input) {
            try {
                this.currentTime = System.currentTimeMillis();
                // A tick runs only once its due time has passed; otherwise the pass just sleeps
                // again.
                if(this.currentTime >= this.lastTime) {
                    if(this.frameStep == 0L) {
                        this.lastTick = this.currentTime;
                    }
                    else
                    if(this.frameStep == 9L) {
                        this.frameStep = -1L;
                    }
                    this.frameStep++;
                    // The next tick is due 62 ms after this one started, about 16 ticks per
                    // second; a tick that takes longer is followed at once by the next.
                    this.lastTime = this.currentTime + 62L; // ~16 Fps
                    
                    switch(screenState) {
                    	// Used when loading
                    	case 4:
                    		// Once the font steps are done, the fade-in is dropped after 80 ticks,
                    		// or sooner because each key press adds 80 to idleTicks. Dropping
                    		// frameBuffer lets drawLoading move on and lets loading finish.
                    		if(idleTicks >= 80L && !(firstRun)) {
                    			idleTicks = 0L;
                                frameBuffer = null;
                                System.gc();
                    		}
                    		
                            // Step 12 is the first step handled here rather than in
                            // loadNextResource.
                            if(loadStep == 12)
                                firstRun = false;
                            if(firstRun) {
                            	loadNextResource();
                            } else
                            if(loadStep == 12) {
                            	try {
                                    // These two images are separate resources, so this step reads
                                    // nothing from the pack.
                                    sendImage = Image.createImage("/send.png");
                                    updateImage = Image.createImage("/update.png");
                            	}
                            	catch(Exception exception) {
                            		System.out.println(exception);
                            	}
                            } else
                            if(loadStep >= 13 && loadStep < 18) {
                            	// Each step from 13 on reads exactly one entry from
                            	// ResourceLoader, in order. The ranges below must match the entry
                            	// order and the array sizes, for example steps 18 to 29 fill
                            	// itemImages[0] to itemImages[11].
                            	byte bytes[] = ResourceLoader.readNext();
                            	tileImages[loadStep - 13] = Image.createImage(bytes, 0, bytes.length);
                            } else
                            if(loadStep >= 18 && loadStep < 30) {
                            	byte bytes[] = ResourceLoader.readNext();
                            	itemImages[loadStep - 18] = Image.createImage(bytes, 0, bytes.length);
                            } else
                            if(loadStep >= 30 && loadStep < 36) {
                            	byte bytes[] = ResourceLoader.readNext();
                            	shotImages[loadStep - 30] = Image.createImage(bytes, 0, bytes.length);
                            } else
                            if(loadStep >= 36 && loadStep < 54) {
                            	byte bytes[] = ResourceLoader.readNext();
                            	playerImages[loadStep - 36] = Image.createImage(bytes, 0, bytes.length);
                            } else
                            if(loadStep >= 54 && loadStep < 55) {
                            	byte bytes[] = ResourceLoader.readNext();
                            	flashImages[loadStep - 54] = Image.createImage(bytes, 0, bytes.length);
                            } else
                            if(loadStep >= 55 && loadStep < 61) {
                            	byte[] data = ResourceLoader.readNext();
                            	// Steps 55..60 create players 0..5.
                            	loadMidi(data, loadStep - 55);
                            } else
                            if(loadStep >= 61 && loadStep < 73) {
                            	// Of steps 61..72, 61..64 are read and discarded, and 65..72 are
                            	// string tables in a fixed order: menu, window titles, submenu,
                            	// records, load screen, options, level names and game texts.
                            	if(loadStep == 65) {
                            		ByteArrayInputStream byteStream = new ByteArrayInputStream(ResourceLoader.readNext());
                            		DataInputStream dataStream = new DataInputStream(byteStream);
                            		try {
                            			// An entry shorter than the table throws, which is only
                            			// logged and leaves the later strings of that table null.
                            			for(int i = 0; i < menuStrings.length; i++)
                            				menuStrings[i] = dataStream.readUTF();

                            		} catch(Exception exception) {
                            			System.out.println("loading menuStr: " + exception);
                            		}
                            	} else
                            	if(loadStep == 66) {
                            		ByteArrayInputStream byteStream = new ByteArrayInputStream(ResourceLoader.readNext());
                            		DataInputStream dataStream = new DataInputStream(byteStream);
                            		try {
                            			for(int i = 0; i < windowTitles.length; i++)
                            				windowTitles[i] = dataStream.readUTF();

                            		} catch(Exception exception) {
                            			System.out.println("loading windowTitleStr: " + exception);
                            		}
                            	} else
                            	if(loadStep == 67) {
                            		ByteArrayInputStream byteStream = new ByteArrayInputStream(ResourceLoader.readNext());
                            		DataInputStream dataStream = new DataInputStream(byteStream);
                            		try {
                            			for(int i = 0; i < submenuStrings.length; i++)
                            				submenuStrings[i] = dataStream.readUTF();

                            		} catch(Exception exception) {
                            			System.out.println("loading submenuStr: " + exception);
                            		}
                            	} else
                            	if(loadStep == 68) {
                            		ByteArrayInputStream byteStream = new ByteArrayInputStream(ResourceLoader.readNext());
                            		DataInputStream dataStream = new DataInputStream(byteStream);
                            		try {
                            			for(int i = 0; i < recordStrings.length; i++)
                            				recordStrings[i] = dataStream.readUTF();

                            		} catch(Exception exception) {
                            			System.out.println("loading recordStr: " + exception);
                            		}
                            	} else
                            	if(loadStep == 69) {
                            		ByteArrayInputStream byteStream = new ByteArrayInputStream(ResourceLoader.readNext());
                            		DataInputStream dataStream = new DataInputStream(byteStream);
                            		try {
                            			for(int i = 0; i < loadStrings.length; i++)
                            				loadStrings[i] = dataStream.readUTF();

                            		} catch(Exception exception) {
                            			System.out.println("loading loadStr: " + exception);
                            		}
                            	} else
                            	if(loadStep == 70) {
                            		ByteArrayInputStream byteStream = new ByteArrayInputStream(ResourceLoader.readNext());
                            		DataInputStream dataStream = new DataInputStream(byteStream);
                            		try {
                            			for(int i = 0; i < optionStrings.length; i++) {
                            				optionStrings[i] = dataStream.readUTF();
                            			}

                            		} catch(Exception exception) {
                            			System.out.println("loading optionsStr: " + exception);
                            		}
                            	} else
                            	if(loadStep == 71) {
                            		ByteArrayInputStream byteStream = new ByteArrayInputStream(ResourceLoader.readNext());
                            		DataInputStream dataStream = new DataInputStream(byteStream);
                            		try {
                            			for(int i = 0; i < levelNames.length; i++) {
                                            levelNames[i] = dataStream.readUTF();
                                        }

                            		} catch(Exception exception) {
                            			System.out.println("loading levelStr: " + exception);
                            		}
                            	} else
                            	if(loadStep == 72) {
                            		ByteArrayInputStream byteStream = new ByteArrayInputStream(ResourceLoader.readNext());
                            		DataInputStream dataStream = new DataInputStream(byteStream);
                            		try {
                            			for(int i = 0; i < gameStrings.length; i++) {
                                            gameStrings[i] = dataStream.readUTF();
                                        }
                            		} catch(Exception exception) {
                            			System.out.println("loading strings: " + exception);
                            		}
                            	} else {
                            		// Resource not used here; skip it
                                    ResourceLoader.readNext();
                            	}
                            }
                            // Loading ends only when every step has run and the fade-in has been
                            // dropped; until then loadStep keeps rising past 73 without reading
                            // anything.
                            if(loadStep >= 73 && frameBuffer == null) {
                            	idleTicks = 0L;
                            	screenState = 5;
                            	// Starts player slot 0 and closes the interface pack; later text
                            	// reads through loadInterfaceText reopen it by path with
                            	// loadEntry.
                            	startPlayer(0);
                            	ResourceLoader.close();
                            	System.gc();
                            	// Breaking here skips the loadStep increment below.
                            	break;
                            }
                            loadStep++;
                    		break;
                    		
                    	// Main menu
                    	case 5:
                    		// With no panel open the main menu takes the keys; otherwise
                    		// handleInput serves the open panel.
                    		if(panelState == -1) {
                                if(menuOpen) {
                                	// Counts presses of the 0 key. The seventh press turns on
                                	// hardMode and raises both level limits.
                                	if(zeroPressed) {
                                		zeroPressCount++;
                                		zeroPressed = false;
                                	}
                                	if(zeroPressCount == 7) {
                                		zeroPressCount = 0;
                                		normalUnlocked = 18;
                                        hardUnlocked = 23;
                                        hardMode = true;
                                    }
                                    if(leftPressed)
                                        menuCursor--;
                                    if(rightPressed)
                                        menuCursor++;
                                    // Without gameInProgress the last menu string is left out of
                                    // the cycle, so entry 7 can only be reached some other way.
                                    int menuSize = gameInProgress ? menuStrings.length : menuStrings.length - 1;
                                    // Adding menuSize before the modulo lets -1 wrap to the last
                                    // entry. With menuSize 7, -1 becomes 6 and 7 becomes 0. This
                                    // only holds while menuCursor moves by one step per frame.
                                    menuCursor = (menuCursor + menuSize) % menuSize;
                                    // Confirm opens the chosen entry. Entry 1 puts the cursor on
                                    // the highest unlocked level of the current mode, 4 and 5 load
                                    // a text page, 6 quits, 7 resumes play, and 0, 2 and 3 open
                                    // their panel with the cursor at 0.
                                    if(firePressed || leftSoftPressed || starPressed)
                                        switch(menuCursor) {
                                        case 1:
                                            GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
                                            panelState = menuCursor;
                                            menuCursor = (hardMode ? hardUnlocked : normalUnlocked) - 1;
                                            break;
                                            
                                        case 4:
                                            GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
                                            loadInterfaceText(64);
                                            panelState = menuCursor;
                                            break;

                                        case 5:
                                            GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
                                            loadInterfaceText(63);
                                            panelState = menuCursor;
                                            break;
                                        case 6: //Exit
                                            // 100 matches no case in run or paintState, and input
                                            // ends the loop after this pass; the players are
                                            // stopped before the MIDlet is told it has been
                                            // destroyed.
                                            screenState = 100;
                                            input = true;
                                            stopAllPlayers();
                                            midlet.notifyDestroyed();
                                            break;

                                        case 7:
                                            // Back to play without reloading; the level is exactly
                                            // as it was when the menu opened.
                                            screenState = 8;
                                            break;

                                        default:
                                            GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
                                            panelState = menuCursor;
                                            menuCursor = 0;
                                            break;
                                        }
                                }
                    		} else
                    			handleInput();
                		break;
                		
                	// Play. The back keys open the main menu with the cursor on entry 7, the entry
                	// that resumes.
                	case 8:
                		if(rightSoftPressed || poundPressed) {
                			screenState = 5;
                            menuCursor = 7;
                            panelState = -1;
                		}
                		
                		// The world holds still for the first 25 ticks of a level, while drawGame
                		// blinks the title.
                		if(idleTicks > 24L) {
                            // Enemies, timers and shots move only while the player is alive; the
                            // player update and the fade transition also run during death.
                            switch(dyingPhase) {
                            case 0:
                                if(arcadeMode) {
                                    // Arcade mode spawns endlessly and never runs the countdown,
                                    // so it has neither a time limit nor a clear condition.
                                    spawnEnemy();
                                } else {
                                    updateCountdown();
                                } 
                                updateObjects();
                                break;
                            }
                            updatePlayerState();
                        }
                		updateTransition();
                		break;
                    }
                    // Presses that arrive while this tick runs can be cleared here before any
                    // state code reads them.
                    clearFrameKeys();
                    // After exit the canvas is left as it is.
                    if(!(input))
                        flushScreen();
                    
                    // Counted on every tick, whatever the state.
                    idleTicks++;
                }
                currentTime = System.currentTimeMillis();
                // Sleeps until the due time; if the tick overran, the sleep is 1 ms so the thread
                // still yields.
                elapsedTime = lastTime - currentTime;
                if(elapsedTime < 1L)
                    elapsedTime = 1L;
                try {
                    Thread.sleep(elapsedTime);
                }
                catch(Exception exception) {
                    System.out.println("Run timing" + exception);
                }
            }
            catch(Exception exception){
    			System.out.println(exception.toString() + " at ");
                exception.printStackTrace();
            }
		}
	}
	
	/**
	 * Draws the frame for screenState; states without a case, such as 100, draw nothing. Play
	 * frames set titlePending so the next level-pack screen paints its title again.
	 */
	private void paintState(Graphics g){
		switch(screenState){
			case 7:
				drawIntro(g);
				break;	
			case 5: // Main menu
				drawMenu(g);
				break;
			case 4: //Loading
				drawLoading(g);
				break;	
			case 8:
				titlePending = true;
				drawGame(g);
				break;
		}
	}
		
	/**
	 * Records key flags and, during loading, shortens the fade. 53 is Canvas.KEY_NUM5 and acts as
	 * fire; 48, 42 and 35 are the 0, star and pound keys. Every code except the two soft keys is
	 * also passed through getGameAction.
	 */
	public final void keyPressed(int i) {
		if(i == 53){
			keyFire = true;
			firePressed = true;
		}
		if(i == -6)
            this.leftSoftPressed = true;
        if(i == -7)
            this.rightSoftPressed = true;
        if(i == 48)
            this.zeroPressed = true;
		
		if(i == 42)
            starPressed = true;
        if(i == 35)
            poundPressed = true;
		
		// Soft keys skip the game action mapping
		if(i != -6 && i != -7){
			int keyAction = getGameAction(i);
			switch (keyAction) {
				case Canvas.UP:		keyUp = true;	upPressed = true;
					break;
				case Canvas.LEFT:	keyLeft = true;	leftPressed = true;
					break;
				case Canvas.RIGHT:	keyRight = true; rightPressed = true;
					break;	
				case Canvas.DOWN:	keyDown = true; downPressed = true;
					break;
				case Canvas.FIRE:	
					keyFire = true;
					firePressed = true;
				break;
			}
		}
		
		// During loading after the font steps, any key adds 80 to idleTicks, which makes the
		// loading state drop the fade-in on its next tick.
		switch(screenState) {
        case 4:
            if(!(firstRun))
                idleTicks += 80L;
            break;
        }
	}

	/**
	 * Clears held flags only. Code 53 clears fire before getGameAction runs, and the soft keys
	 * return early because they have no held flag.
	 */
	public final void keyReleased(int i) {
        if(i == 53) {
            keyFire = false;
        }
        if(i == -6)
            return;
        if(i == -7)
            return;
        // Only the held flags are cleared here, because the per-frame flags are reset by
        // clearFrameKeys.
        switch(getGameAction(i)) {
        case Canvas.LEFT:
            keyLeft = false;
            return;

        case Canvas.UP:
            keyUp = false;
            return;

        case Canvas.DOWN:
            keyDown = false;
            return;

        case Canvas.RIGHT:
            keyRight = false;
            return;

        case Canvas.FIRE:
            keyFire = false;
            break;

        default:
            break;
		}
		
	}
	
	// Used to get a random number between 0 and x - 1
	public static final int randomInt(int x) {
		// The remainder of nextInt lies strictly between -x and x, so its absolute value is
		// 0..x-1; for example -17 % 5 is -2, giving 2. x must be positive, since 0 divides by
		// zero.
		return Math.abs(random.nextInt() % x);
	}
	
	/**
	 * Treats the sizes as half-widths and half-heights around the two centres and reports overlap
	 * when the centre distance on each axis is at most their sum, so touching boxes count. For
	 * example centres 100 and 120 with half-widths 14 and 22 give 20 <= 36, an overlap on x.
	 */
	public static boolean boxesOverlap(int x1, int y1, int size1w, int size1h, int x2, int y2, int size2w, int size2h){
		int absX = Math.abs(x1 - x2);
		int absY = Math.abs(y1 - y2);
		if(absX <= size1w + size2w && absY <= size1h + size2h){
			return true;
		} else {
			return false;
		}
		
		
	}
	
	/**
	 * Ends the life of the one-tick flags; the held flags stay until keyReleased.
	 */
	private void clearFrameKeys() {
		this.leftPressed = false;
        this.upPressed = false;
        this.downPressed = false;
        this.rightPressed = false;
        this.firePressed = false;
        this.leftSoftPressed = false;
        this.rightSoftPressed = false;
        this.zeroPressed = false;
        this.starPressed = false;
        this.poundPressed = false;
	}

	/**
	 * Clears all five held flags at once, which keyReleased otherwise clears one by one.
	 */
	private void clearActionKeys() {
		this.keyLeft = this.keyUp = this.keyDown = this.keyRight = this.keyFire = false;
	}
	
	/**
	 * Start-up splash drawn while frameBuffer exists, over a black screen, chosen by idleTicks:
	 * 0..15 draw frameBuffer with rising alpha, 16..19 and 26..29 the second interface image,
	 * 20..24 frameBuffer at full alpha, 25 and 30..46 one of the two at random (the image one time
	 * in four), 47 nothing, and 48 onwards the image. Both are centred, one pixel lower than
	 * exact.
	 */
	private void drawFadeIn(Graphics g) {
		g.setClip(0, 0, 128, 160);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 128, 160);
        // At 16 the alpha is forced to 255 once, so later frames drawn from frameBuffer are
        // opaque.
        if(this.idleTicks == 16L)
        {
            this.fadeAlpha = 255;
            for(int i = 0; i < this.frameWidth * this.frameHeight; i++)
                this.frameBuffer[i] = this.fadeAlpha << 24 | this.frameBuffer[i] & 0xffffff;

        }
        if(this.idleTicks < 16L)
        {
            // Each frame rewrites the top byte of every pixel and keeps its colour. fadeAlpha is
            // updated after drawing, so tick n shows the alpha set on tick n-1: tick 5 draws with
            // 64 and then sets 80.
            for(int i = 0; i < this.frameWidth * this.frameHeight; i++)
                this.frameBuffer[i] = this.fadeAlpha << 24 | this.frameBuffer[i] & 0xffffff;

            g.drawRGB(this.frameBuffer, 0, this.frameWidth, (128 - this.frameWidth) / 2, (160 - this.frameHeight) / 2 + 1, this.frameWidth, this.frameHeight, true);
            this.fadeAlpha = (int)this.idleTicks << 4;
            return;
        }
        // Flicker between the pixel buffer and the full image
        if(this.idleTicks >= 20L && (this.idleTicks <= 25L || this.idleTicks >= 30L) && this.idleTicks <= 47L)
        {
            if(this.idleTicks >= 25L)
            {
                if(this.idleTicks >= 47L)
                    return;
                if(randomInt(4) == 1)
                {
                    g.drawImage(this.interfaceImage, (128 - this.frameWidth) / 2, (160 - this.frameHeight) / 2 + 1, Graphics.TOP | Graphics.LEFT);
                    return;
                }
            }
            g.drawRGB(this.frameBuffer, 0, this.frameWidth, (128 - this.frameWidth) / 2, (160 - this.frameHeight) / 2 + 1, this.frameWidth, this.frameHeight, true);
            return;
        }
        g.drawImage(this.interfaceImage, (128 - this.frameWidth) / 2, (160 - this.frameHeight) / 2 + 1, Graphics.TOP | Graphics.LEFT);
	}
	
	
	/**
	 * Draws the cursor box on the bottom bar and iconCount progress icons starting 4 pixels inside
	 * the box's left edge. Each icon starts one pixel less than its width after the previous one,
	 * so neighbours overlap by one pixel.
	 */
	private void drawProgressRow(Graphics g, int iconCount, boolean drawBar) {
		if(drawBar) {
			// The bar sits along the bottom edge of the 160-pixel screen.
			g.drawImage(backgroundImages[0], 0, 160, Graphics.BOTTOM | Graphics.LEFT);
		}
		
		g.drawImage(cursorImage, bannerX, bannerY, Graphics.HCENTER | Graphics.VCENTER);
		int halfWidth = cursorImage.getWidth() / 2;
		int iconX = 4;
		
		for(int i = 0; i < iconCount; i++){
			g.drawImage(progressIcon, bannerX - halfWidth + iconX, bannerY, Graphics.VCENTER | Graphics.LEFT);
			iconX += progressIcon.getWidth() - 1;
		}
		
	}

    
    /**
     * Loading screen: the fade-in while frameBuffer exists, then the banner and background once,
     * then the progress row on every frame on top of what the canvas buffer still holds from
     * before.
     */
    private void drawLoading(Graphics g) {
		try
        {
            if(this.frameBuffer != null)
            {
                drawFadeIn(g);
                return;
            }
            if(!(this.introDrawn))
            {
            	//Inicial Logo
                g.drawImage(bannerImage, 0, 4, Graphics.TOP | Graphics.LEFT);
                drawBackground(g);
                this.introDrawn = true;
                this.introStart = this.loadStep;
            }
            // Icons grow from 0 to 10 over the steps left after the intro was drawn: with
            // introStart 13 and loadStep 43, 10 * 30 / 60 gives 5.
            drawProgressRow(g, (10 * (this.loadStep - this.introStart)) / (73 - this.introStart), false); //73 is the last loading step
            return;
        }
        catch(Exception exception)
        {
        	System.out.println("Excep: -> + " + this.loadStep);
        }

	}
    
    /**
     * Draws pulsing half-markers beside the point px, py at distance gap, picked by the type bits.
     * pulse alternates 0 and 1 every 6 ticks, nudging the markers one pixel outward and back. In
     * practice type 13 (1|4|8) gives both horizontal sides, 9 (1|8) only the right side, and 14
     * (2|4|8) above and below.
     */
    private void drawEdgeMarkers(Graphics g, int px, int py, int gap, int type) {
        int pulse = ((int)this.idleTicks / 6) % 2;
        // Bit 1 places the markers horizontally and bit 2 vertically. Bit 8 draws the marker on
        // the positive side and bit 4 on the negative side. Each clip shows only half of
        // markerImage.
        if((type & 1) > 0)
        {
            if((type & 8) > 0)
            {
                g.setClip(px + pulse + gap, py - markerImage.getHeight() / 2, markerImage.getWidth() / 2, markerImage.getHeight());
                g.drawImage(markerImage, px + pulse + gap, py, Graphics.HCENTER | Graphics.VCENTER);
            }
            if((type & 4) > 0)
            {
                g.setClip(px - pulse - gap - markerImage.getWidth() / 2, py - markerImage.getHeight() / 2, markerImage.getWidth() / 2, markerImage.getHeight());
                g.drawImage(markerImage, px - pulse - gap, py, Graphics.HCENTER | Graphics.VCENTER);
            }
        } else
        if((type & 2) > 0)
        {
            if((type & 8) > 0)
            {
                g.setClip(px - markerImage.getWidth() / 2, py + pulse + gap, markerImage.getWidth(), markerImage.getHeight() / 2);
                g.drawImage(markerImage, px, py + pulse + gap, Graphics.HCENTER | Graphics.VCENTER);
            }
            if((type & 4) > 0)
            {
                g.setClip(px - markerImage.getWidth() / 2, py - pulse - gap - markerImage.getHeight() / 2, markerImage.getWidth(), markerImage.getHeight() / 2);
                g.drawImage(markerImage, px, py - pulse - gap, Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }

    /**
     * Screen for state 7 while loadLevel reads the level pack. It paints the mode or level title
     * once per level, then on every call the progress row with its bar; loadLevel calls it through
     * paintState after every pack entry.
     */
    private void drawIntro(Graphics g){
       

        g.setClip(0, 4, 128, 131);
        if(this.titlePending)
        {
            g.setColor(0, 0, 0);
            g.fillRect(0, 4, 128, 131);
            GameStats.setGraphics(g);
            GameStats.setFont(1);
            // The first line's top sits 1.5 lines above y=68, so the title and the level name
            // below it are centred on y=68 minus half a line.
            int textY = 68 - (GameStats.getFontHeight() * 3) / 2;
            g.setClip(0, 0, 128, 160);

            if(this.arcadeMode) {
                GameStats.drawString(gameStrings[4], 64, textY, Graphics.TOP | Graphics.HCENTER);
            } else {
                GameStats.drawString(gameStrings[5] + (this.levelIndex + 1), 64, textY, Graphics.TOP | Graphics.HCENTER);
            }
            if(!(this.arcadeMode)) {
                GameStats.drawString(levelNames[this.levelIndex], 64, textY + GameStats.getFontHeight(), Graphics.TOP | Graphics.HCENTER);
            }
            this.titlePending = false;
        }
        g.setClip(0, 0, 128, 160);
        // levelPackEntries must not be zero here, because it is the divisor for the 0 to 10
        // progress icons.
        drawProgressRow(g, (10 * this.loadProgress) / this.levelPackEntries, true); 
    }
    
    /**
     * Main menu frame: banner, background, then either the selected entry's name between pulsing
     * markers on the bottom bar or the open panel. It sets menuOpen, which run waits for before
     * reading menu keys.
     */
    private void drawMenu(Graphics g){
    	
        g.setClip(0, 0, 128, 160);
       
        g.drawImage(bannerImage, 0, 4, Graphics.TOP | Graphics.LEFT);
        drawBackground(g);
        menuOpen = true;
        if(panelState == -1)
        {
            if(menuOpen)
            {
                g.drawImage(cursorImage, bannerX, bannerY, Graphics.HCENTER | Graphics.VCENTER);
                int width = cursorImage.getWidth();
                // The gap puts the markers 12 pixels inside each edge of the cursor box, on both
                // sides.
                drawEdgeMarkers(g, bannerX, bannerY, cursorImage.getWidth() / 2 - 12, 13);
                g.setClip(0, 0, 128, 160);
                GameStats.setGraphics(g);
                GameStats.setFont(1);
                // Only the selected entry is shown; left and right step through the others.
                GameStats.drawString(menuStrings[menuCursor], bannerX, (bannerY - GameStats.getFontHeight() / 2) - 2, Graphics.TOP | Graphics.HCENTER);
            } else
            {
                for(int i = 0; i < 8; i++)
                {
                    g.setClip(0, 4 + 8 * i, 128, (int)idleTicks / 2);
                    g.drawImage(backgroundImage, 11, 10, Graphics.TOP | Graphics.LEFT);
                    g.setClip(0, 0, 128, 160);
                    g.drawImage(cursorImage, bannerX, bannerY, Graphics.HCENTER | Graphics.VCENTER);
                }

                if((int)idleTicks > 16)
                    menuOpen = true;
            }
        } else
            drawPanel(g);
    }

    /**
     * Play frame: the static backBuffer, the moving objects shifted by (1, 4), then texts and the
     * score bar. removeDeadObjects runs here, after drawing, so objects hit during a tick are
     * drawn once more and are gone before the next tick's updates.
     */
    private void drawGame(Graphics g){
        g.setClip(0, 0, 128, 160);
        g.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        // The same 1, 4 offset that loadLevel used for the tiles, so object positions line up with
        // the map.
        g.translate(1, 4);
        drawScene(g);
        drawPlayer(g);
        removeDeadObjects();
        g.translate(-1, -4);
        GameStats.setGraphics(g);
        GameStats.setFont(1);
        // For the first 48 ticks the title blinks, 9 ticks on and 9 off: it shows at 0..8, 18..26
        // and 36..44.
        if(idleTicks < 48L && (int)idleTicks / 9 % 2 == 0)
        {
            int i = 68 - (GameStats.getFontHeight() * 3) / 2;
            g.setClip(0, 0, 128, 160);

            if(this.arcadeMode) {
                GameStats.drawString(gameStrings[4], 64, i, Graphics.TOP | Graphics.HCENTER);
            } else {
                GameStats.drawString(gameStrings[5] + (this.levelIndex + 1), 64, i, Graphics.TOP | Graphics.HCENTER);
            }
            if(!(this.arcadeMode)) {
                GameStats.drawString(levelNames[this.levelIndex], 64, i + GameStats.getFontHeight(), Graphics.TOP | Graphics.HCENTER);
            }

        }
        // Message while dyingPhase is 2, the time-up death; the message below shows during
        // winPause.
        if(this.dyingPhase == 2) {
            int i = 68 - (GameStats.getFontHeight() * 3) / 2;
            g.setClip(0, 0, 128, 160);
            GameStats.drawString(gameStrings[6], 64, i, Graphics.TOP | Graphics.HCENTER);
        }
        if(this.winPause > 0) {
            int i = 68 - (GameStats.getFontHeight() * 3) / 2;
            g.setClip(0, 0, 128, 160);
            GameStats.drawString(gameStrings[7], 64, i, Graphics.TOP | Graphics.HCENTER);
        }
        if(this.fadingOut)
        {
            // As fadeOutDelay falls from 15 to 1 the stripes grow from 1 to 15 pixels tall, and
            // with a period of 15 they cover the arena completely on the last fade tick.
            g.setClip(0, 4, 128, 128);
            g.setColor(0, 0, 0);
            // Stripes start every 15 pixels, and each is fadeFrames - fadeOutDelay pixels tall.
            for(int i = 0; i < 128; i += 15)
                g.fillRect(0, i, 128, this.fadeFrames - this.fadeOutDelay);

        }
        g.setClip(0, 0, 128, 160);
        // Score is centred at x=76 and time at x=49 on the bar, the same places drawScoreBox uses.
        GameStats.drawString("" + this.currentScore, 76, bannerY - GameStats.getFontHeight() / 2 - 1, Graphics.TOP | Graphics.HCENTER);
        // levelTime is kept in tenths, so only whole units are shown.
        GameStats.drawString("" + this.levelTime / 10, 49, bannerY - GameStats.getFontHeight() / 2 - 1, Graphics.TOP | Graphics.HCENTER);        
    }

    /**
     * Shared by the loading screen, the menu and the backdrop loadLevel composes.
     */
    private void drawBackground(Graphics graphics) {
        // The first background sits with its bottom edge on y=160 at x=0, and the second is
        // pinned by its top-left corner at the origin. This second image is drawn after the first
        // and covers it wherever they overlap.
        graphics.drawImage(backgroundImages[0], 0, 160, Graphics.BOTTOM | Graphics.LEFT);
        graphics.drawImage(backgroundImages[1], 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Score box for panels 8 and 10, showing the run's score and time on the bar as during play.
     */
    private void drawScoreBox(Graphics graphics) {
        GameStats.setGraphics(graphics);
        GameStats.setFont(1);
        graphics.setClip(0, 0, 128, 160);
        graphics.drawImage(scoreBoxImage, bannerX, bannerY, Graphics.HCENTER | Graphics.VCENTER);
        GameStats.drawString("" + currentScore, 76, bannerY - GameStats.getFontHeight() / 2 - 1, Graphics.TOP | Graphics.HCENTER);
        // levelTime is stored in tenths and shown as whole units, so 57 displays as 5 and 9
        // displays as 0.
        GameStats.drawString("" + levelTime / 10, 49, bannerY - GameStats.getFontHeight() / 2 - 1, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Draws the open panel: a half-shaded box with an outline, the title, then the panel's own
     * content. Panels 0 and 1 draw both arrows, panels 8, 9 and 10 draw none, and the others end
     * with the right arrow after the switch.
     */
    private void drawPanel(Graphics graphics) {
        String label;
        graphics.setClip(10, 14, 108, 108);
        // panelShade holds one row of 108 ARGB pixels, and the scan length of 0 draws that row on
        // each of the 108 lines of the box. The alpha flag lets the pixel array blend over whatever
        // is already drawn underneath.
        graphics.drawRGB(panelShade, 0, 0, 10, 14, 108, 108, true);
        graphics.setClip(0, 0, 128, 160);
        graphics.setColor(196, 255, 128);
        graphics.drawRect(10, 14, 108, 108);
        GameStats.setGraphics(graphics);
        GameStats.setFont(1);
        // States 11 to 14 take fixed or shared titles, and every other state indexes windowTitles
        // directly. That lookup only holds while panelState stays within 0..10, the length of
        // windowTitles, so -1 or any unlisted value above 14 throws here.
        if (panelState == 11) {
            label = "Отослать рекорд";
        } else if (panelState == 12 || panelState == 13) {
            label = windowTitles[3];
        } else if (panelState == 14) {
            label = "Ошибка связи";
        } else {
            label = windowTitles[panelState];
        }
        GameStats.drawString(label, 64, 16, Graphics.TOP | Graphics.HCENTER);
        switch (panelState) {
            case 0: {
                GameStats.setFont(0);
                // Two entries two lines apart, the pair centred in the box; i is the first entry's
                // top.
                int i = boxY + (boxHeight / 2) - GameStats.getFontHeight() * 2;
                // The marker sits 8 pixels left of the selected entry's text, showing only its
                // right half (type 9).
                drawEdgeMarkers(
                        graphics,
                        (64 - GameStats.stringWidth(submenuStrings[menuCursor]) / 2) - 8,
                        i + menuCursor * 2 * GameStats.getFontHeight() + GameStats.getFontHeight() / 2,
                        0,
                        9
                );
                for (int j = 0; j < 2; j++) {
                    GameStats.drawString(submenuStrings[j], 64, i + j * 2 * GameStats.getFontHeight(), Graphics.TOP | Graphics.HCENTER);
                }
                drawArrowRight(graphics);
                drawArrowLeft(graphics);
                return;
            }
            case 1: {
                GameStats.setFont(0);
                int i = boxY + (boxHeight / 2) - GameStats.getFontHeight() * 2;
                // The width of loadStrings[0] sets the column edges, while loadStrings[2] is the
                // text drawn at the left. The 1-based level number is right-aligned just inside
                // the right edge, set in from it by the width of loadStrings[1].
                int j = GameStats.stringWidth(loadStrings[0]) / 2;
                int k = GameStats.stringWidth(loadStrings[1]);
                GameStats.drawString(loadStrings[2], 64 - j, i, Graphics.TOP | Graphics.LEFT);
                GameStats.drawString(
                        "" + (menuCursor + 1),
                        (64 + j) - k - 1,
                        i,
                        Graphics.TOP | Graphics.HCENTER
                );
                // Up and down markers around the number, three quarters of a line from its centre.
                drawEdgeMarkers(graphics, (64 + j) - k, i + GameStats.getFontHeight() / 2, (GameStats.getFontHeight() * 3) / 4, 14);
                GameStats.drawString(levelNames[menuCursor], 64, i + GameStats.getFontHeight() * 2, Graphics.TOP | Graphics.HCENTER);
                if (hardMode) {
                    GameStats.drawString(
                            loadStrings[3],
                            64,
                            i + GameStats.getFontHeight() * 3,
                            Graphics.TOP | Graphics.HCENTER
                    );
                }
                drawArrowRight(graphics);
                drawArrowLeft(graphics);
                return;
            }
            case 2: {
                GameStats.setFont(0);
                int i = GameStats.stringWidth(optionStrings[0]) / 2;
                // Marker on the selected option row, 8 pixels left of the label column.
                drawEdgeMarkers(
                        graphics,
                        (64 - i) - 8,
                        boxY + menuCursor * GameStats.getFontHeight() + GameStats.getFontHeight() / 2,
                        0,
                        9
                );
                GameStats.drawString(optionStrings[1], 64 - i, boxY, Graphics.TOP | Graphics.LEFT);
                // Options are drawn in two columns: labels start at 64-i and on/off values end at
                // 64+i, where i is half the width of optionStrings[0].
                GameStats.drawString(soundOn ? optionStrings[3] : optionStrings[4], 64 + i, boxY, Graphics.TOP | Graphics.RIGHT);
                // With hardUnlocked at 0 the second option row is not shown, and the
                // optionStrings[5] text block appears in its place.
                if (hardUnlocked > 0) {
                    GameStats.drawString(
                            optionStrings[2],
                            64 - i,
                            boxY + GameStats.getFontHeight(),
                            Graphics.TOP | Graphics.LEFT
                    );
                    if (hardMode) {
                        GameStats.drawString(
                                optionStrings[3],
                                64 + i,
                                boxY + GameStats.getFontHeight(),
                                Graphics.TOP | Graphics.RIGHT
                        );
                    } else {
                        GameStats.drawString(
                                optionStrings[4],
                                64 + i,
                                boxY + GameStats.getFontHeight(),
                                Graphics.TOP | Graphics.RIGHT
                        );
                    }
                } else {
                    GameStats.drawTextBlock(optionStrings[5], GameStats.getFontHeight() * 2, Graphics.HCENTER, true);
                }
                break;
            }
            case 3: {
                GameStats.setFont(0);
                // menuCursor 0..2 selects one of three local tables of five rows each; values of 3
                // and up switch to the scrolling two-row view of the world tables, where
                // menuCursor % 3 picks the table.
                if (menuCursor < 3) {
                    for (int j = 0; j < 5; j++) {
                        String s = "";
                        for (int k = 0; k < currentWord.length; k++) {
                            // A code of 0 is rendered with gameStrings[9], which is taken as a
                            // string and must be non-empty because charAt(0) is then read from it.
                            // Every other code indexes the alphabet string below.
                            int i1 = recordNames[j + 5 * menuCursor][k];
                            s += (
                                    i1 == 0
                                            ? gameStrings[9]
                                            : "-АБВГДЕЖЗИКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ1234567890"
                            ).charAt(i1);
                        }
                        GameStats.setFont(0);
                        // Rows are drawn upward: row 0 of a table goes on the fourth line and row
                        // 4 one line above boxY plus 10, so after sortScores' ascending order the
                        // best entry is at the top.
                        GameStats.drawString(s, 13, boxY + (3 - j) * GameStats.getFontHeight() + 10, Graphics.TOP | Graphics.LEFT);
                        // The time table (cursor 1) shows recordTimes divided by 10; the other two
                        // show recordScores.
                        GameStats.drawString("" + (
                                menuCursor == 1
                                        ? recordTimes[j + 5 * menuCursor] / 10
                                        : recordScores[j + 5 * menuCursor]
                        ), 116, boxY + 10 + (3 - j) * GameStats.getFontHeight(), Graphics.TOP | Graphics.RIGHT);
                    }
                } else {
                    for (int j = 0; j < 2; j++) {
                        // Each online row uses two lines: its rank one line above, then the name,
                        // cut to five characters, and the score on the line below.
                        GameStats.drawString(
                                "" + (1 + j + rowOffset) + ".",
                                13,
                                boxY + (j * 2 - 1) * GameStats.getFontHeight(),
                                Graphics.TOP | Graphics.LEFT
                        );
                        GameStats.drawString(
                                worldNames[j + rowOffset + 5 * (menuCursor % 3)].length() > 5
                                        ? worldNames[j + rowOffset + 5 * (menuCursor % 3)].substring(0, 5)
                                        : worldNames[j + rowOffset + 5 * (menuCursor % 3)],
                                14,
                                boxY + j * 2 * GameStats.getFontHeight(),
                                Graphics.TOP | Graphics.LEFT
                        );
                        GameStats.drawString(
                                "" + worldScores[j + rowOffset + 5 * (menuCursor % 3)],
                                116,
                                boxY + j * 2 * GameStats.getFontHeight(),
                                Graphics.TOP | Graphics.RIGHT
                        );
                    }
                    // Up marker only when rows lie above (rowOffset > 0), down marker only while
                    // rowOffset < 3.
                    drawEdgeMarkers(
                            graphics,
                            64,
                            (68 - GameStats.getFontHeight() / 2) + 5,
                            (GameStats.getFontHeight() * 5) / 2 - 10,
                            2 | (rowOffset > 0 ? 4 : 0) | (rowOffset < 3 ? 8 : 0)
                    );
                }
                // Left and right markers at the box bottom show that the six table views can be
                // cycled.
                drawEdgeMarkers(graphics, 64, boxY + boxHeight, panelWidth / 2, 13);
                if (menuCursor > 2) {
                    GameStats.drawString(
                            "Мировая таблица",
                            64,
                            boxY + boxHeight - (GameStats.getFontHeight() * 3) / 2,
                            Graphics.TOP | Graphics.HCENTER
                    );
                }
                GameStats.drawString(recordStrings[menuCursor % 3], 64, boxY + boxHeight - GameStats.getFontHeight() / 2, Graphics.TOP | Graphics.HCENTER);
                if (menuCursor > 2) {
                    // The download icon shows only on the online views, where confirm fetches the
                    // tables.
                    graphics.setClip(
                            10,
                            bannerY - updateImage.getHeight() / 2,
                            updateImage.getWidth(),
                            updateImage.getHeight()
                    );
                    graphics.drawImage(updateImage, 10, bannerY, Graphics.VCENTER | Graphics.LEFT);
                }
                break;
            }
            case 14: {
                GameStats.setFont(0);
                GameStats.drawString("Проверьте свое", 64, boxY + GameStats.getFontHeight(), Graphics.TOP | Graphics.HCENTER);
                GameStats.drawString("подключение к", 64, boxY + GameStats.getFontHeight() * 2, Graphics.TOP | Graphics.HCENTER);
                GameStats.drawString("интернет.", 64, boxY + GameStats.getFontHeight() * 3, Graphics.TOP | Graphics.HCENTER);
                break;
            }
            case 11: {
                GameStats.setFont(0);
                GameStats.drawString("Отослать рекорд", 64, boxY + GameStats.getFontHeight(), Graphics.TOP | Graphics.HCENTER);
                GameStats.drawString("в глобальную", 64, boxY + GameStats.getFontHeight() * 2, Graphics.TOP | Graphics.HCENTER);
                GameStats.drawString("таблицу", 64, boxY + GameStats.getFontHeight() * 3, Graphics.TOP | Graphics.HCENTER);
                graphics.setClip(
                        10,
                        bannerY - sendImage.getHeight() / 2,
                        sendImage.getWidth(),
                        sendImage.getHeight()
                );
                graphics.drawImage(sendImage, 10, bannerY, Graphics.VCENTER | Graphics.LEFT);
                break;
            }
            case 12: {
                GameStats.setFont(0);
                int i = 0;
                for (int j = 0; j < 2; j++) {
                    // Ranks count on from groupRanks[0], which sendScores set to the rank of the
                    // first returned row.
                    GameStats.drawString(
                            "" + (groupRanks[0] + j + rowOffset) + ".",
                            13,
                            boxY + (j * 2 - 1) * GameStats.getFontHeight(),
                            Graphics.TOP | Graphics.LEFT
                    );
                    GameStats.drawString(
                            names[j + rowOffset].length() > 5
                                    ? names[j + rowOffset].substring(0, 5)
                                    : names[j + rowOffset],
                            14,
                            boxY + j * 2 * GameStats.getFontHeight(),
                            Graphics.TOP | Graphics.LEFT
                    );
                    GameStats.drawString(
                            "" + playerScores[j + rowOffset],
                            116,
                            boxY + j * 2 * GameStats.getFontHeight(),
                            Graphics.TOP | Graphics.RIGHT
                    );
                }
                drawEdgeMarkers(
                        graphics,
                        64,
                        (68 - GameStats.getFontHeight() / 2) + 5,
                        (GameStats.getFontHeight() * 5) / 2 - 10,
                        2 | (rowOffset > 0 ? 4 : 0) | (rowOffset < 3 ? 8 : 0)
                );
                // With arcadeMode off, recordStrings[0] is shown. With it on, the label is
                // recordStrings[1] (the time table) when a slot is selected and recordStrings[2]
                // when currentSlot is -1.
                i = arcadeMode ? currentSlot != -1 ? 1 : 2 : 0;
                GameStats.drawString(recordStrings[i], 64, boxY + boxHeight - GameStats.getFontHeight() / 2, Graphics.TOP | Graphics.HCENTER);
                break;
            }
            case 13: {
                GameStats.setFont(0);
                for (int j = 0; j < 2; j++) {
                    // Rank numbering starts from groupRanks[menuCursor], so menuCursor may only be
                    // 0 or 1 here. names and playerScores hold two blocks of five entries, and
                    // menuCursor*5 selects the block.
                    GameStats.drawString(
                            "" + (groupRanks[menuCursor] + j + rowOffset) + ".",
                            13,
                            boxY + (j * 2 - 1) * GameStats.getFontHeight(),
                            Graphics.TOP | Graphics.LEFT
                    );
                    GameStats.drawString(
                            names[j + rowOffset + menuCursor * 5].length() > 5
                                    ? names[j + rowOffset + menuCursor * 5].substring(0, 5)
                                    : names[j + rowOffset + menuCursor * 5],
                            14,
                            boxY + j * 2 * GameStats.getFontHeight(),
                            Graphics.TOP | Graphics.LEFT
                    );
                    GameStats.drawString(
                            "" + playerScores[j + rowOffset + menuCursor * 5],
                            116,
                            boxY + j * 2 * GameStats.getFontHeight(),
                            Graphics.TOP | Graphics.RIGHT
                    );
                }
                drawEdgeMarkers(
                        graphics,
                        64,
                        (68 - GameStats.getFontHeight() / 2) + 5,
                        (GameStats.getFontHeight() * 5) / 2 - 10,
                        2 | (rowOffset > 0 ? 4 : 0) | (rowOffset < 3 ? 8 : 0)
                );
                drawEdgeMarkers(graphics, 64, boxY + boxHeight, panelWidth / 2, 13);
                // recordStrings[menuCursor + 1] relies on menuCursor being 0..2, because
                // recordStrings has four entries.
                GameStats.drawString(recordStrings[menuCursor + 1], 64, boxY + boxHeight - GameStats.getFontHeight() / 2, Graphics.TOP | Graphics.HCENTER);
                break;
            }
            case 4:
            case 5:
            case 9: {
                GameStats.setFont(0);
                // Draws currentText at textOffset; the markers use drawFlags from updateScroll to
                // point up or down where more text lies.
                GameStats.drawTextBlock(currentText, textOffset, Graphics.HCENTER, true);
                drawEdgeMarkers(
                        graphics,
                        64,
                        68 + GameStats.getFontHeight() / 2,
                        boxHeight / 2,
                        2 | drawFlags
                );
                // Text pages 4 and 5 go on to the right arrow after the switch; the ending text,
                // 9, returns without one.
                if (panelState != 9) {
                    break;
                }
                return;
            }
            case 8: {
                GameStats.setFont(0);
                int i = boxY + (boxHeight / 2) - GameStats.getFontHeight() * 2;
                // Same layout as panel 0 with submenuStrings[2] and [3]: retry the level or leave
                // for the menu.
                drawEdgeMarkers(
                        graphics,
                        (64 - GameStats.stringWidth(submenuStrings[menuCursor + 2]) / 2) - 8,
                        i + menuCursor * 2 * GameStats.getFontHeight() + GameStats.getFontHeight() / 2,
                        0,
                        9
                );
                for (int j = 0; j < 2; j++) {
                    GameStats.drawString(submenuStrings[j + 2], 64, i + j * 2 * GameStats.getFontHeight(), Graphics.TOP | Graphics.HCENTER);
                }
                drawScoreBox(graphics);
                return;
            }
            case 10: {
                GameStats.setFont(0);
                int i = boxY + (boxHeight / 2) - GameStats.getFontHeight() * 2;
                // blinking cursor under the selected letter
                if (blinkCounter / 4 % 2 == 0) {
                    graphics.setColor(132, 122, 82);
                    // Letter cells are 10 px apart starting at x=39, with text centred on that x.
                    // The 9 px box starts 4 px left of the centre, so for menuCursor 2 it spans
                    // x=55..63.
                    graphics.fillRect(39 + 10 * menuCursor - 4, i, 9, 13);
                }
                // Six letters centred at x = 39, 49, ..., 89.
                for (int j = 0; j < currentWord.length; j++) {
                    GameStats.drawString(
                            "" + "-АБВГДЕЖЗИКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ1234567890".charAt(currentWord[j]),
                            39 + 10 * j,
                            i,
                            Graphics.TOP | Graphics.HCENTER
                    );
                }
                // Two fixed help lines for the keys.
                GameStats.drawTextBlock("Влево,вправо - курсор", boxHeight / 2, Graphics.HCENTER, true);
                GameStats.drawTextBlock("Вверх,вниз - буквы", boxHeight / 2 + GameStats.getFontHeight(), Graphics.HCENTER, true);
                drawScoreBox(graphics);
                return;
            }
            default:
                return;
        }
        drawArrowRight(graphics);
    }

    /**
     * Draws arrowImage right-aligned at x=118 on the bar through a clip that shows only its right
     * half, so one image serves as both arrows.
     */
    private void drawArrowRight(Graphics graphics) {
        graphics.setClip(
                118 - arrowImage.getWidth() / 2,
                bannerY - arrowImage.getHeight() / 2,
                arrowImage.getWidth() / 2,
                arrowImage.getHeight()
        );
        graphics.drawImage(arrowImage, 118, bannerY, Graphics.VCENTER | Graphics.RIGHT);
    }

    /**
     * Draws arrowImage with its left edge at x=10 on the bar, through a clip half the image's
     * width that starts at 23 minus half that width.
     */
    private void drawArrowLeft(Graphics graphics) {
        graphics.setClip(
                23 - arrowImage.getWidth() / 2,
                bannerY - arrowImage.getHeight() / 2,
                arrowImage.getWidth() / 2,
                arrowImage.getHeight()
        );
        graphics.drawImage(arrowImage, 10, bannerY, Graphics.VCENTER | Graphics.LEFT);
    }

    /**
     * Draws, in the translated play coordinates, the column-blast lightning on its firing tick,
     * the shield ring and the player sprite. While alive the sprite is skipped on odd blinkTick
     * values, which makes the player flicker.
     */
    private void drawPlayer(Graphics graphics) {
        // world coordinates run from 0 to 1000 across the 128-pixel screen
        int i = p_x * 128 / 1000;
        // For example p_x 500 and p_y 945 give pixel 64, 120.
        int j = p_y * 128 / 1000;
        if (blastFired == 1) {
            int k = blastY * 128 / 1000;
            int l = j;
            int i1 = p_x * 128 / 1000;
            // The lightning is clipped to the band between blastY and p_y. If p_y
            // is not below blastY, the height is zero or negative and nothing shows.
            graphics.setClip(0, k, 128, l - k);
            graphics.setColor(128, 255, 255);
            int l1 = 1;
            // two random zigzag lines from height k down to height l
            for (int i2 = 0; i2 < 2; i2++) {
                // Each line starts 2 to 4 pixels right of the player; each segment then ends 0 to
                // 2 pixels left of p_x, shifted 2 either way with the sign flipping every segment,
                // and 5 to 9 pixels lower.
                int j1 = i1 + randomInt(3) + 2;
                int k1 = k;
                for (int j2 = k; j2 <= l; j2 += randomInt(5) + 5) {
                    int k2 = i1 - randomInt(3) + l1 * 2;
                    graphics.drawLine(j1, k1, k2, j2);
                    l1 *= -1;
                    j1 = k2;
                    k1 = j2;
                }

            }

        }
        if (shield > 0 && dyingPhase == 0) {
            graphics.setClip(0, 0, 128, 128);
            graphics.setColor(128, 255, 255);
            // An ellipse 20 wide and 28 tall whose box starts 10 pixels left of and 28 above the
            // feet, so its centre is 14 pixels above them.
            graphics.drawArc(i - 5 - 5, j - 18 - 10, 20, 28, 0, 360);
        }
        if (blinkTick % 2 == 0 || dyingPhase != 0) {
            graphics.setClip(0, 0, 128, 128);
            // Bottom-centred: the sprite's lower edge rests on the feet.
            graphics.drawImage(
                    playerImages[animationGroups[playerPose][animFrame]],
                    i - playerImages[animationGroups[playerPose][animFrame]].getWidth() / 2,
                    j - playerImages[animationGroups[playerPose][animFrame]].getHeight(),
                    Graphics.TOP | Graphics.LEFT
            );
        }
    }

    /**
     * Draws everything that moves apart from the player, in translated play coordinates; each
     * object turns its world position into pixels with value * 128 / 1000.
     */
    private void drawScene(Graphics graphics) {
        int i;
        int j;
        int k;
        // Draw order sets layering: enemies first, then beams, items, particles, flashes, and
        // finally spread shots on top.
        for (int l = 0; l < enemies.size(); l++) {
            ((AIEvent) enemies.elementAt(l)).draw(graphics);
        }
        for (i = 0; i < 2; i++) {
            if (bulletActive[i]) {
                k = bulletX[i] * 128 / 1000;
                j = bulletBottom[i] * 128 / 1000;
                int l = bulletTop[i] * 128 / 1000;
                // head image at the top, then body pieces stacked down to the bottom
                if (wideShot > 0) {
                    graphics.setClip(0, 0, 128, 128);
                    graphics.drawImage(shotImages[3], k, l, Graphics.TOP | Graphics.HCENTER);
                    graphics.setClip(0, l, 128, j - l);
                    int y = l;
                    Image piece = shotImages[3];
                    int next;
                    while ((next = y + piece.getHeight()) < j) {
                        graphics.drawImage(shotImages[1], k, next, Graphics.TOP | Graphics.HCENTER);
                        y = next;
                        piece = shotImages[1];
                    }

                } else {
                    graphics.setClip(0, 0, 128, 128);
                    graphics.drawImage(shotImages[2], k, l, Graphics.TOP | Graphics.HCENTER);
                    graphics.setClip(0, l, 128, j - l);
                    int y = l;
                    Image piece = shotImages[2];
                    int next;
                    while ((next = y + piece.getHeight()) < j) {
                        graphics.drawImage(shotImages[1], k, next, Graphics.TOP | Graphics.HCENTER);
                        y = next;
                        piece = shotImages[1];
                    }

                }
            }
        }

        for (i = 0; i < items.size(); i++) {
            ((AIEvent) items.elementAt(i)).draw(graphics);
        }

        drawParticles(graphics);
        drawFlashes(graphics);
        for (i = 0; i < 30; i++) {
            if (spreadActive[i]) {
                // Spread shots are drawn centred on their position.
                int k1 = spreadX[i] * 128 / 1000;
                int l1 = spreadY[i] * 128 / 1000;
                graphics.setClip(0, 0, 128, 128);
                graphics.drawImage(shotImages[0], k1, l1, Graphics.HCENTER | Graphics.VCENTER);
            }
        }

    }

    /**
     * Draws each active particle as a filled square with its top-left corner at its pixel. A cyan
     * particle with timer 10 uses red 128 and with timer 5 red 64; the others use green 255 at
     * timer 15 and green 85 at timer 5.
     */
    private void drawParticles(Graphics graphics) {
        for (int i = 0; i < 100; i++) {
            if (particleActive[i]) {
                int j = particleX[i] * 128 / 1000;
                int k = particleY[i] * 128 / 1000;
                graphics.setClip(0, 0, 128, 128);
                if (particleCyan[i]) {
                    // Flipped particles fade from cyan-white as particleTimer rises to 10; the
                    // others go from red toward yellow over 15 frames. Frames beyond those ranges
                    // push a channel above 255.
                    graphics.setColor(128 * particleTimer[i] / 10, 255, 255);
                } else {
                    graphics.setColor(255, 255 * particleTimer[i] / 15, 0);
                }
                // particleSize serves as the square's side length in pixels, so a value of 0 or
                // less draws nothing.
                graphics.fillRect(j, k, particleSize[i], particleSize[i]);
            }
        }

    }

  /**
   * Draws each active flash as one 32-pixel frame of the flash strip, vertically centred on its
   * position: timer 5 picks frame 2 and shifts the strip 64 pixels left.
   */
  private void drawFlashes( Graphics g )
  {
    for( int i = 0; i < 20; i++ ) {
      if( flashActive[i] ) {
        int x = flashX[i] * 128 / 1000;
        int y = flashY[i] * 128 / 1000;
        g.setClip( x - 16, 0, 32, 160 );
        if( flashTimer[i] >= 0 ) {
          // The flash strip holds 32-pixel frames. The clip shows one frame, chosen by shifting the
          // strip left by (flashTimer/2)*32.
          g.drawImage( flashImages[0], x - 16 - ( flashTimer[i] / 2 ) * 32, y, Graphics.VCENTER | Graphics.LEFT );
        }
      }
    }
  }

  /**
   * Serves the open panel with this tick's presses. Each case wraps menuCursor into its range,
   * acts on confirm (fire, left soft, star) and back (right soft, pound), and returns, except the
   * text pages 4, 5 and 9, which on closing break out so the text is dropped after the switch.
   */
  private void handleInput()
  {
    int j = 0;

    switch(panelState)
    {
      case 0:
        if(upPressed)
          menuCursor--;
        if(downPressed)
          menuCursor++;
        j = 2;
        // Adding j before taking the remainder wraps the selection. With j = 2, -1 becomes 1 and 2
        // becomes 0. It depends on menuCursor staying within one step of the range.
        menuCursor = ( menuCursor + j ) % j;
        // Cursor 0 starts story mode at level 0 and cursor 1 arcade mode; prepareNewGame first
        // resets the spawn timer and the spread shots.
        if(firePressed || leftSoftPressed || starPressed)
        {
          arcadeMode = menuCursor != 0;
          prepareNewGame();
          startPlay(0, false);
        }
        if(rightSoftPressed || poundPressed)
        {
          // The current state is copied into menuCursor before clearing it, so the main menu
          // reopens with the same item highlighted.
          menuCursor = panelState;
          panelState = -1;
        }
      return;

      case 1:
        if(upPressed)
          menuCursor--;
        if(downPressed)
          menuCursor++;
        // If the chosen count is 0 the modulo divides by zero. normalUnlocked starts at 1, and
        // startLevel only ever raises both counts.
        j = hardMode ? hardUnlocked : normalUnlocked;
        menuCursor = ( menuCursor + j ) % j;
        if(firePressed || leftSoftPressed || starPressed)
        {
          arcadeMode = false;
          // Starts the chosen level with a score of 0.
          startPlay(menuCursor, false);
        }
        if(rightSoftPressed || poundPressed)
        {
          menuCursor = panelState;
          panelState = -1;
        }
      return;

      case 2:
        if(upPressed)
          menuCursor--;
        if(downPressed)
          menuCursor++;
        // The second option, hard mode, appears only once hardUnlocked shows a hard level has
        // been reached.
        j = hardUnlocked <= 0 ? 1 : 2;
        menuCursor = ( menuCursor + j ) % j;
        // Sound off also stops every player at once; both toggles are saved right away.
        if(firePressed || leftSoftPressed || starPressed)
          if(menuCursor == 0)
          {
            soundOn = !soundOn;
            stopAllPlayers();
            saveRecords();
          } 
          else if(menuCursor == 1)
          {
            hardMode = !hardMode;
            saveRecords();
          }
        if(rightSoftPressed || poundPressed)
        {
          menuCursor = panelState;
          panelState = -1;
        }
      return;

      //Рекорды
      case 3:
        if(leftPressed)
        {
          // Switching tables resets the scroll to the top rows.
          rowOffset = 0;
          menuCursor--;
        }
        if(rightPressed)
        {
          rowOffset = 0;
          menuCursor++;
        }
        j = 6;
        menuCursor = ( menuCursor + j ) % j;
        // Items 3 to 5 of this six-item list are the online tables. Only on those do the up and
        // down keys cycle rowOffset through 0 to 3.
        if(menuCursor > 2)
        {
          if(downPressed)
            rowOffset = ++rowOffset % 4;
          else
          if(upPressed)
            rowOffset = (rowOffset + 3) % 4;
        }
        if(menuCursor > 2 && ( firePressed || leftSoftPressed || starPressed))
        {
          // download the record tables
          try
          {
            // Three tables, with codes 4, 5 and 6, each give five name/score pairs, which fill
            // worldNames and worldScores from slot i*5. Any failure switches to state 14 with
            // menuState 5.
            for(int i = 0; i < 3; i++)
            {
              // The requests and their replies are read on the game thread, so ticks and repaints
              // wait until all three tables are in or one fails.
              HttpConnection httpconnection = (HttpConnection)Connector.open("http://www.scores.example/parser.php?MODE=1&CODE=" + (i + 4));
              int k;
              try
              {
                if((k = httpconnection.getResponseCode()) == HttpConnection.HTTP_OK)
                {
                  DataInputStream datainputstream = httpconnection.openDataInputStream();
                  try
                  {
                    for(int l = 0; l < 5; l++)
                    {
                      worldNames[l + i * 5] = datainputstream.readUTF();
                      worldScores[l + i * 5] = datainputstream.readInt();
                    }
                  } finally
                  {
                    datainputstream.close();
                  }
                } else
                {
                  System.out.println("Bad response code: " + k);
                  panelState = 14;
                  menuState = 5;
                }
              } finally
              {
                httpconnection.close();
              }
            }

          } catch(Exception exception)
          {
            System.out.println("SendRecs+: " + exception);
            panelState = 14;
            menuState = 5;
          }
          return;
        }
        if(rightSoftPressed || poundPressed)
        {
          menuCursor = panelState;
          // After a finished game, back returns to panel 8 and resets menuState to 5; otherwise it
          // returns to the main menu on entry 3, since menuCursor took the panel number above.
          if(menuState == 8)
          {
            menuCursor = 0;
            menuState = 5;
            panelState = 8;
          } else
          {
            menuState = 0;
            panelState = -1;
          }
        }
      return;

      case 4:
      case 5:
        // Keys scroll the page; only back closes it and reaches the cleanup after the switch.
        updateScroll();
        if(!rightSoftPressed && !poundPressed)
          return;
        menuCursor = panelState;
        panelState = -1;
      break;

      //В игре
      case 8:
        if(upPressed)
          menuCursor--;
        if(downPressed)
          menuCursor++;
        j = 2;
        menuCursor = ( menuCursor + j ) % j;
        // Retry restarts the same level with restart set, which keeps the loaded map and backdrop
        // but resets the score; quit ends the run.
        if(firePressed || leftSoftPressed || starPressed)
          if(menuCursor == 0)
            startPlay(levelIndex, true);
          else
          if(menuCursor == 1)
          {
            GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
            menuCursor = 0;
            panelState = -1;
            screenState = 5;
            gameInProgress = false;
          }
      return;

      case 9:
        updateScroll();
        // Fire or back closes the ending text and ends the run.
        if(!firePressed && !rightSoftPressed && !poundPressed)
          return;
        GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
        menuCursor = 0;
        panelState = -1;
        screenState = 5;
        gameInProgress = false;
      break;

      //Запись
      case 10:
        {
          // Counting from 0 again after each move keeps the cursor visible right after it moves.
          blinkCounter++;
          if(leftPressed)
          {
            menuCursor--;
            blinkCounter = 0;
          }
          if(rightPressed)
          {
            menuCursor++;
            blinkCounter = 0;
          }
          j = 6;
          menuCursor = ( menuCursor + j ) % j;
          if(downPressed)
          {
            currentWord[menuCursor]++;
            // Down moves to the next code and up to the previous one, wrapping at both ends of the
            // alphabet string.
            if(currentWord[menuCursor] >= "-АБВГДЕЖЗИКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ1234567890".length())
                    currentWord[menuCursor] = 0;
          }
          if(upPressed)
          {
            currentWord[menuCursor]--;
            if(currentWord[menuCursor] < 0)
                    currentWord[menuCursor] = "-АБВГДЕЖЗИКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ1234567890".length() - 1;
          }
          if(firePressed || leftSoftPressed || starPressed)
          {
            // A name that entered a table goes on to the send prompt, panel 11.
            if(insertScore())
            {
              GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
              menuCursor = 0;
              screenState = 5;
              panelState = 11;
              return;
            }
            // Otherwise a death (fadeMode 0) leads to the retry panel, and a finished run to the
            // ending text for its mode.
            if(fadeMode == 0)
            {
              GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
              menuCursor = 0;
              panelState = 8;
              screenState = 5;
              if(insertScore())
              {
                panelState = 3;
                menuState = 8;
              }
            } else
            {
              loadInterfaceText(61 + (hardMode ? 5 : 4));
              menuCursor = 0;
              panelState = 9;
              screenState = 5;
              gameInProgress = false;
              insertScore();
            }
          }

        }
      return;

      //Отправка рекорда
      case 11:
      {
        System.out.println("send record");
        if(firePressed || leftSoftPressed || starPressed)
        {
          int scoreSlot = -1;
          int slot = -1;
          int value = 0;
          int scoreValue = 0;
          // tableCode is sent with the score. Arcade mode uses 5 for the first table and 6
          // for the second; otherwise it is 4.
          int tableCode = 4;
          if(arcadeMode)
          {
            tableCode = 5;
            if(currentScoreSlot != -1)
            {
              scoreSlot = currentScoreSlot;
              scoreValue = recordScores[scoreSlot];
            }
            if(currentSlot != -1)
            {
              slot = currentSlot;
              value = recordTimes[slot] / 10;
            }
          } else
          {
            // Outside arcade mode, currentSlot is used directly as an index. It must not be -1
            // here, unlike in the arcade branch.
            slot = currentSlot;
            value = recordScores[slot];
          }
          // The first send fills result block 0 and the second block 5, so when both go out panel
          // 13 can show them as two groups.
          byte firstRow = 0;
          boolean sent = false;
          if(slot != -1)
          {
            sent = sendScores(slot, value, firstRow, tableCode);
            firstRow += 5;
          }
          // sent ends true only if every send that was attempted succeeded.
          if(scoreSlot != -1)
            sent = sendScores(scoreSlot, scoreValue, firstRow, tableCode + 1) && (slot == -1 || sent);
          menuCursor = 0;
          screenState = 5;
          // If both scores were sent the screen goes to state 13; if only one was sent it goes to
          // state 12. A failed send goes to state 14.
          if(sent)
          {
            if(slot != -1 && scoreSlot != -1)
              panelState = 13;
            else
              panelState = 12;
          } else
          {
            menuCursor = 0;
            screenState = 5;
            panelState = 14;
          }
          return;
        }
        // Back skips sending and continues as it would after the results.
        if(rightSoftPressed || poundPressed)
        {
          menuCursor = 0;
          screenState = 5;
          if(fadeMode == 0)
          {
            panelState = 3;
            menuState = 8;
          } else
          {
            loadInterfaceText(61 + (hardMode ? 5 : 4));
            panelState = 9;
            screenState = 5;
            gameInProgress = false;
          }
        }
      }
      return;

      //рейтинг запрошен
      case 12:
      {
        // rowOffset cycles 0..3: down from 3 goes to 0, up from 0 goes to 3.
        if(downPressed)
          rowOffset = ++rowOffset % 4;
        else
        if(upPressed)
          rowOffset = (rowOffset + 3) % 4;
        if(rightSoftPressed || poundPressed)
        {
          menuCursor = 0;
          screenState = 5;
          if(fadeMode == 0)
          {
            panelState = 3;
            menuState = 8;
          } else
          {
            loadInterfaceText(61 + (hardMode ? 5 : 4));
            panelState = 9;
            screenState = 5;
            gameInProgress = false;
          }
        }
      }
      return;

      //рекорд засчитан
      case 13:
      {
        if(downPressed)
          rowOffset = ++rowOffset % 4;
        else
        if(upPressed)
          rowOffset = (rowOffset + 3) % 4;
        if(leftPressed)
          menuCursor--;
        if(rightPressed == true)
          menuCursor++;
        // Left and right switch between the two result groups.
        j = 2;
        menuCursor = ( menuCursor + j ) % j;
        if(rightSoftPressed || poundPressed)
        {
          menuCursor = 0;
          screenState = 5;
          if(fadeMode == 0)
          {
            panelState = 3;
            menuState = 8;
          } else
          {
            loadInterfaceText(61 + (hardMode ? 5 : 4));
            panelState = 9;
            screenState = 5;
            gameInProgress = false;
          }
        }
      }
      return;

      //чтото пошло не так
      case 14:
      {
        if(rightSoftPressed || poundPressed)
        {
          // menuState 5 marks a failed download, which returns to the records panel; any other
          // value marks a failed send, which continues as after the results.
          if(menuState != 5)
          {
            menuCursor = 0;
            screenState = 5;
            if(fadeMode == 0)
            {
              panelState = 3;
              menuState = 8;
            } else
            {
              loadInterfaceText(61 + (hardMode ? 5 : 4));
              panelState = 9;
              screenState = 5;
              gameInProgress = false;
            }
          } else
          {
            panelState = 3;
            menuState = 5;
          }
        }
      }
      return;

      default:
      return;
    }
    // Reached only when a text page closes: the page text is dropped so its memory can be
    // reclaimed.
    currentText = null;
    System.gc();
  }

  private void updateScroll()
  {
    drawFlags = 0;
    // Scrolling happens only when the text is taller than the box. textOffset is a non-positive
    // offset, and each key press moves it by one page less one line.
    if(textHeight > pageHeight)
    {
      if(upPressed)
      {
        textOffset += pageHeight - GameStats.getFontHeight();
      }
      if(textOffset >= 0)
      {
        textOffset = 0;
      } else
      {
        // Bit 4 marks that more text lies above and bit 8 that more lies below. Past the bottom,
        // the offset is clamped to pageHeight - textHeight.
        drawFlags |= 4;
      }
      // For example with pageHeight 72, a font height of 8 and textHeight 200, one down press
      // gives -64 with 136 still to show; a second gives -128, where 72 is no longer more than 72,
      // so the offset is clamped to 72 - 200 = -128 and only the up bit stays set.
      if(downPressed)
        textOffset -= pageHeight - GameStats.getFontHeight();
      if(textHeight + textOffset > pageHeight)
      {
        drawFlags |= 8;
      } else
      {
        textOffset = pageHeight - textHeight;
      }
    }
  }

  /**
   * Prepares scrolling for newly loaded text: GameStats' offset and textOffset go back to the top,
   * the visible height comes from baseScroll, and height is the text height in pixels.
   */
  private void resetScroll(int height)
  {
    GameStats.setOffset(0);
    pageHeight = baseScroll;
    textHeight = height;
    textOffset = 0;
    drawFlags = 0;
  }

  /**
   * Starts a run at a level: startLevel builds the level, then the score, win pause and fade are
   * cleared and play begins. Retrying from panel 8 also comes through here, so it resets the score
   * as well.
   */
  private void startPlay(int index, boolean restart)
  {
    startLevel(index, restart);
    currentScore = 0;
    winPause = 0;
    fadingOut = false;
    gameInProgress = true;
    screenState = 8;
    enemyDelay = 256;
  }

  /**
   * Sets up one level, both for new runs and for the next story level, where the score carries
   * over. It raises the unlocked count of the current mode when a new level is reached, clears all
   * objects, builds the level for the mode and puts the player at the start. resetGame must run
   * before loadStage because stages only append to the lists.
   */
  private void startLevel(int index, boolean restart)
  {
    levelIndex = index;
    if(hardMode)
    {
      if(levelIndex >= hardUnlocked)
      {
        hardUnlocked = levelIndex + 1;
        saveRecords();
      }
    } else
    if(levelIndex >= normalUnlocked)
    {
      normalUnlocked = levelIndex + 1;
      saveRecords();
    }
    resetGame();
    if(arcadeMode)
    {
      // Arcade mode loads a random background with the first map. The 500 values become the
      // starting p_x and p_y through resetCounters.
      loadLevel(randomInt(3), -1);
      startX = 500;
      startY = 500;
      levelTime = 0;
    } else
    {
      // loadStage adds the enemies first and only then, unless restart is set, calls loadLevel,
      // which decodes just the image groups those enemies use.
      loadStage(index, restart);
    }
    resetCounters();
    // Restarts the title blink and the 25-tick hold.
    idleTicks = 0;
  }

  /**
   * Puts the player on startX, startY in pose 2 with every weapon, power and timer at its base:
   * 20-unit steps, no fall, no shield and attack mode 0.
   */
  private void resetCounters()
  {
    p_x = startX;
    p_y = startY;
    animFrame = 0;
    playerPose = 2;
    animDelay = 2;
    stepSize = 20;
    speedY = 0;
    fallState = 0;
    dyingPhase = 0;
    speedTimer = 0;
    blinkTick = 0;
    shield = 0;
    wideShot = 0;
    shotCooldown = 0;
    attackMode = 0;
    weaponTimer = 0;
    actionLock = 0;
    blastFired = 0;
    blastY = 0;
    freezeTimer = 0;
  }

  /**
   * Loads a text page from the interface pack by random access, with index 1-based: 64 reads entry
   * 63. Each UTF string of the entry becomes one line. The loop ends only through the exception at
   * the end of the entry, so the catch block is where scrolling is set up for the text read.
   */
  private void loadInterfaceText(int index)
  {
    GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
    GameStats.setOffset(0);
    index--;
    ByteArrayInputStream bytearrayinputstream
      = new ByteArrayInputStream(ResourceLoader.loadEntry(index, "/interface.pak", (byte) 83, getClass()));
    DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
    currentText = "";
    try
    {
      // read lines until the end of the entry
      do
      {
        currentText = currentText + datainputstream.readUTF();
        currentText = currentText + "\n";
      } while(true);
    }
    catch(Exception exception)
    {
      resetScroll(GameStats.countLines(currentText) * GameStats.getFontHeight());
    }
  }

  /**
   * Loads one level: it reads the level pack entry by entry while showing progress, decoding the
   * background backgroundIndex, the map mapIndex and only the enemy image groups in use, then
   * composes the static picture in backBuffer and switches to play. mapIndex -1 means arcade: all
   * six groups are decoded and map 0 is used.
   */
  private void loadLevel(int backgroundIndex, int mapIndex)
  {
    try
    {
      clearCaches();
      enemyCount = 0;
      enemyX = null;
      enemyY = null;
      enemyDX = null;
      enemyDY = null;
      if(mapIndex == -1)
      {
        for(int i = 0; i < 3; i++)
        {
          bouncerGroupUsed[i] = true;
        }

        for(int i = 0; i < 3; i++)
        {
          flyerGroupUsed[i] = true;
        }

        mapIndex = 0;
      } else
      {
        AIEvent levelevent;
        // Group flags come from the enemies loadStage has already added: table 0 marks a bouncer
        // group and table 1 a flyer group by column, so each column must be 0..2.
        for(Enumeration enumeration = enemies.elements(); enumeration.hasMoreElements();)
        {
          if((levelevent = (AIEvent)enumeration.nextElement()).table == 0)
            bouncerGroupUsed[levelevent.column] = true;
          if(levelevent.table == 1)
            flyerGroupUsed[levelevent.column] = true;
        }
      }
      ResourceLoader.open("/level.pak", (byte) 83, getClass());
      loadProgress = 0;
      Image image = null;
      // State 7 makes the paintState calls below draw the level loading screen.
      screenState = 7;
      // Entries in /level.pak are read strictly in sequence. Each index from 0 to
      // levelPackEntries-1 must be either read or skipped once, or every later entry would be taken
      // from the wrong position.
      while(loadProgress < levelPackEntries)
      {
        // Entries 0 to 2 are background images. Only the one equal to backgroundIndex is decoded,
        // so backgroundIndex must be 0, 1 or 2, or image stays null.
        if(loadProgress < 3)
        {
          if(loadProgress == backgroundIndex)
          {
            byte[] bs = ResourceLoader.readNext();
            image = Image.createImage(bs, 0, bs.length);
          }
           else
            ResourceLoader.skip(1);
        } else
        if(loadProgress >= 3 && loadProgress < 21)
        {
          // Map entries 3..20 hold maps 0..17. The chosen one is 484 tile bytes, 22 columns of 22
          // rows, followed by the enemy records.
          if(loadProgress - 3 == mapIndex)
          {
            byte[] bs = ResourceLoader.readNext();
            DataInputStream datainputstream = new DataInputStream(new ByteArrayInputStream(bs, 0, bs.length));
            for(int i1 = 0; i1 < 22; i1++)
            {
              for(int k1 = 0; k1 < 22; k1++)
              {
                levelMap[i1][k1] = datainputstream.readByte();
              }

            }

            enemyCount = datainputstream.readByte();
            enemyX = new int[enemyCount];
            enemyY = new int[enemyCount];
            enemyDX = new int[enemyCount];
            enemyDY = new int[enemyCount];
            for(int j1 = 0; j1 < enemyCount; j1++)
            {
              enemyX[j1] = datainputstream.readShort();
              enemyY[j1] = datainputstream.readShort();
              enemyDX[j1] = datainputstream.readShort();
              enemyDY[j1] = datainputstream.readShort();
            }

            datainputstream.close();
          } else
          {
            ResourceLoader.skip(1);
          }
        } else
        if(loadProgress >= 21 && loadProgress < bouncerEntriesEnd)
        {
          // Bouncer images come in groups of cellCounts[0] = 12. For example, entry 33 gives
          // (33-21)/12 = 1, the second group, and fills bouncerImages[12].
          int bouncerGroup = (loadProgress - 21) / cellCounts[0];
          if(bouncerGroupUsed[bouncerGroup])
          {
            byte[] bs = ResourceLoader.readNext();
            bouncerImages[loadProgress - 21] = Image.createImage(bs, 0, bs.length);
          }
          else
            ResourceLoader.skip(1);
        } else
        if(loadProgress >= flyerEntriesStart && loadProgress < flyerEntriesEnd)
        {
          // Because flyerEntriesStart equals bouncerEntriesEnd (57), flyer entries run from 57 to
          // 110 in groups of 18. For example, entry 75 is group 1 and fills flyerImages[18].
          int flyerGroup = (loadProgress - flyerEntriesStart) / cellCounts[1];
          if(flyerGroupUsed[flyerGroup])
          {
            byte[] bs = ResourceLoader.readNext();
            flyerImages[loadProgress - flyerEntriesStart] = Image.createImage(bs, 0, bs.length);
          }
           else
            ResourceLoader.skip(1);
        }
        loadProgress++;
        // This blocks the game thread until loading ends, so these calls are the only repaints
        // meanwhile; drawing after each entry keeps the progress row moving.
        paintState(graphics);
        flushGraphics();
      }

      ResourceLoader.close();
      // The clip is reset to the full 128x160 screen because drawFlashes narrows the clip on
      // the shared graphics.
      bufferGraphics.setClip(0, 0, 128, 160);
      // The background goes 4 pixels down, matching the vertical part of the offset used during
      // play.
      bufferGraphics.drawImage(image, 0, 4, Graphics.TOP | Graphics.LEFT);
      int x = 0, y = 0;
      // j is the column and k the row: x grows by 45 with j and y with k, and each becomes a pixel
      // as value * 128 / 1000 plus the 1, 4 offset. For example column 10 is x 450, pixel 1 + 57 =
      // 58. A plain tile is skipped in the top row, and in columns 0 and 21 it is drawn only when
      // the neighbouring column is filled in that row.
      for(int j = 0; j < 22; j++)
      {
        for(int k = 0; k < 22; k++)
        {
          if(levelMap[j][k] != 0)
          {
            int index;
            index = 0;

            // Values 4 and 6 use tile image 3, values 5 and 7 tile image 4, and every other
            // non-zero value tile image 0.
            if(levelMap[j][k] == 4 || levelMap[j][k] == 6)
              index = 3;
            if(levelMap[j][k] == 5 || levelMap[j][k] == 7)
              index = 4;
            // plain cells in the first column are skipped, and in the outer rows only drawn next to a filled row
            if(index != 0 || k != 0 && (j != 0 || levelMap[j + 1][k] != 0) && (j != 21 ||
                    levelMap[j - 1][k] != 0))
              bufferGraphics.drawImage(tileImages[index], 1 + x * 128 / 1000 , 4 + y * 128 / 1000, Graphics.TOP | Graphics.LEFT);
          }
          y += 45;
        }

        y = 0;
        x += 45;
      }

      // The frame images go on top last, hiding any tile beneath them.
      drawBackground(bufferGraphics);
      bufferGraphics.drawImage(scoreBoxImage, bannerX, bannerY, Graphics.HCENTER | Graphics.VCENTER);
      // Play continues on the next tick with the new level.
      screenState = 8;
    }
    catch(Exception exception)
    {
      System.out.println("Load_level: " + exception + "/" + loadProgress + "/" + 3);
      exception.printStackTrace();
    }
    System.gc();
  }

    /**
     * Advances the player by one tick. All positions are in pixels, with tiles 45 pixels wide, so
     * a tile index is a coordinate divided by 45. p_x is the x centre and p_y is the
     * bottom of a body 56 pixels wide (±28) and 102 pixels tall.
     */
    private void updatePlayerState() {
        // blastFired is set only by the column blast below, so it stays 1 for only the tick that
        // fired it.
        blastFired = 0;
        // Alive branch: animation, timers, firing, walking, falling and ladders, in that order,
        // each step seeing the position the earlier ones left.
        if (dyingPhase == 0) {

            /* Check the animation timer to see if we need to choose a new frame */
            animDelay--;
            // With animDelay reset to 2 a frame lasts three ticks, so the three-frame shooting
            // poses 5 and 6 run nine ticks before returning to walking.
            if (animDelay < 0) {
                animFrame++;
                // The modulo keeps animFrame inside the current pose's animation. The pose
                // must index animLengths, so values 0 to 6 are expected.
                animFrame %= animLengths[playerPose];

                /* Shooting animations return to walking once they have finished */
                if ((playerPose != 5) && (playerPose != 6)) {
                    animDelay = 2;
                } else if (animFrame == 0) {
                    if (playerPose == 5) {
                        playerPose = 2;
                    } else if (playerPose == 6) {
                        playerPose = 1;
                    }
                } else {
                    animDelay = 2;
                }
            }

            // While speedTimer counts down, each step moves 35 pixels instead of 20. The same
            // stepSize is used for ladder steps.
            if (speedTimer > 0) {
                speedTimer--;
                stepSize = 35;
            } else {
                stepSize = 20;
            }

            blinkTick--;
            if (blinkTick <= 0) {
                blinkTick = 0;
            }

            shotCooldown--;
            if (shotCooldown < 0) {
                shotCooldown = 0;
            }

            /* The spread weapon only lasts for a while */
            if (attackMode == 4) {
                weaponTimer--;
                if (weaponTimer < 0) {
                    weaponTimer = 0;
                    attackMode = 0;
                }
            }

            actionCode = 0;

            // Holding fire retries every tick, so a held key fires again as soon as the cooldown
            // and the weapon allow; firing is blocked during the win pause and fades.
            if ((firePressed || keyFire) && shotCooldown == 0 && winPause == 0 && !fadingOut) {

                switch (attackMode) {

                    case 0:
                    case 1: {
                        /* Pick a free bullet slot, -1 if none */
                        int activeBullet;
                        if (attackMode == 0) {
                            // Mode 0 fires only when both slots are free, always into slot 0; mode
                            // 1 takes the first free slot, so two bullets can fly at once.
                            activeBullet = !bulletActive[0] && !bulletActive[1] ? 0 : -1;
                        } else {
                            activeBullet = bulletActive[0] ? bulletActive[1] ? -1 : 1 : 0;
                        }

                        if (activeBullet != -1) {

                            /* Launch from the correct position and the specified direction */
                            bulletState[activeBullet] = 0;
                            // Poses 2 and 5 fire from 44 units left of the player and switch to
                            // shooting pose 5; poses 1 and 6 fire from 44 units right into pose 6;
                            // any other pose fires from the centre without changing pose.
                            if ((playerPose == 2) || (playerPose == 5)) {
                                bulletX[activeBullet] = p_x - 44;
                                animFrame = 0;
                                animDelay = 2;
                                playerPose = 5;
                            } else if ((playerPose == 1) || (playerPose == 6)) {
                                bulletX[activeBullet] = p_x + 44;
                                animFrame = 0;
                                animDelay = 2;
                                playerPose = 6;
                            } else {
                                bulletX[activeBullet] = p_x;
                            }

                            bulletBottom[activeBullet] = p_y;
                            // A bullet spans from bulletBottom (the player's feet) up to bulletTop,
                            // which starts at head height (p_y - 102) and rises from there.
                            bulletTop[activeBullet] = p_y - 102;

                            bulletActive[activeBullet] = true;
                            bulletHit[activeBullet] = false;

                            shotCooldown = 6;
                            actionLock = 6;

                            startPlayer(4);
                        }
                        break;
                    }

                    case 2:
                        /* Only one bullet at a time */
                        if (bulletActive[0] || bulletActive[1]) {

                            // Another press while the sticky bullet hangs under a ceiling
                            // detonates it; removeDeadObjects then ends it.
                            if (bulletState[0] == 2) {
                                /* Explode a bullet that is stuck to the ceiling */
                                bulletHit[0] = true;

                                shotCooldown = 6;
                                actionLock = 6;
                            }
                            break;
                        }

                        /* Launch from the correct position and the specified direction */
                        bulletState[0] = 0;
                        if ((playerPose == 2) || (playerPose == 5)) {
                            bulletX[0] = p_x - 44;
                            animFrame = 0;
                            animDelay = 2;
                            playerPose = 5;
                        } else if ((playerPose == 1) || (playerPose == 6)) {
                            bulletX[0] = p_x + 44;
                            animFrame = 0;
                            animDelay = 2;
                            playerPose = 6;
                        } else {
                            bulletX[0] = p_x;
                        }

                        bulletBottom[0] = p_y;
                        bulletTop[0] = p_y - 102;

                        bulletActive[0] = true;
                        bulletHit[0] = false;

                        shotCooldown = 6;
                        actionLock = 6;

                        startPlayer(4);
                        break;

                    case 3: {
                        blastFired = 1;

                        /* Search upwards for the first solid tile above the player */
                        blastY = (p_y - 51) / 45;
                        int blastBottom = p_y - 51;
                        int compX = p_x / 45;
                        // Scans upward from the mid-body row in the player's column until a tile
                        // 1..3 or the top of the map. For example from p_y 945 the scan starts at
                        // row 19; if row 15 is solid, blastY becomes 16 * 45 = 720, the top of the
                        // free column.
                        while (blastY >= 0 && levelMap[compX][blastY] != 1 && levelMap[compX][blastY] != 2 && levelMap[compX][blastY] != 3) {
                            blastY--;
                        }
                        blastY++;
                        blastY *= 45;

                        final int blastX = p_x;

                        /* Kill all enemies in the column above the player */
                        for (int i2 = enemies.size() - 1; i2 >= 0; i2--) {
                            AIEvent le = (AIEvent) enemies.elementAt(i2);

                            // Only sprite types 0 and 1 can be hit. Their hit box is a square with
                            // half size spriteWidths[data[2]] / 2 around (x, y).
                            if (((le.table == 0) || (le.table == 1))
                                    && le.x - spriteWidths[le.data[2]] / 2 < blastX
                                    && le.x + spriteWidths[le.data[2]] / 2 > blastX
                                    && le.y - spriteWidths[le.data[2]] / 2 < blastBottom
                                    && le.y + spriteWidths[le.data[2]] / 2 > blastY) {

                                le.setActive(false);
                                // data[8] marks the enemy as dead, and removeDeadObjects takes it
                                // out of the list later. Other hit tests skip any enemy with this
                                // mark.
                                le.data[8] = 1;
                            }
                        }

                        for (int j = 0; j < 10; j++) {
                            // The particle pool is a ring of 100. New particles overwrite the
                            // oldest slots without checking particleActive.
                            particleX[particleIndex] = blastX + randomInt(40) - 20;
                            particleY[particleIndex] = blastY + randomInt(40) - 20;
                            particleSize[particleIndex] = randomInt(2);
                            particleSpeedX[particleIndex] = randomInt(40) - 20;
                            particleSpeedY[particleIndex] = randomInt(40) - 20;
                            particleTimer[particleIndex] = randomInt(5) + 5;
                            particleActive[particleIndex] = true;
                            particleCyan[particleIndex] = true;

                            particleIndex++;
                            if (particleIndex >= 100) {
                                particleIndex = 0;
                            }
                        }

                        // The blast sets no shotCooldown, only the six-tick actionLock.
                        playerPose = 3;
                        animFrame = 1;
                        actionLock = 6;
                        break;
                    }

                    case 4:
                        /* Five shots spread sideways */
                        for (int shot = 0; shot < 5; shot++) {
                            spreadX[spreadIndex] = p_x;
                            spreadY[spreadIndex] = p_y - 51;
                            // Shots 0..4 get horizontal steps 20, 10, 0, -10 and -20 and start at
                            // mid-body height.
                            spreadSpeedX[spreadIndex] = 20 - shot * 10;
                            spreadHit[spreadIndex] = false;
                            spreadActive[spreadIndex] = true;
                            spreadIndex++;
                            spreadIndex %= 30;
                        }

                        shotCooldown = 6;
                        actionLock = 6;

                        startPlayer(4);
                        break;

                    default:
                        break;
                }
            }

            // Walking and pose keys work only outside the action lock; left wins over right, then
            // up, then down.
            if (actionLock == 0) {
                if (keyLeft || leftPressed) {
                    if (playerPose != 2) {
                        animFrame = 0;
                        animDelay = 2;
                    }
                    playerPose = 2;
                    p_x -= stepSize;
                    actionCode = 1;
                } else if (keyRight || rightPressed) {
                    if (playerPose != 1) {
                        animFrame = 0;
                        animDelay = 2;
                    }
                    playerPose = 1;
                    p_x += stepSize;
                    actionCode = 2;
                } else if (keyUp || upPressed) {
                    if (playerPose != 4) {
                        playerPose = 4;
                    }
                } else if ((keyDown || downPressed) && playerPose != 3) {
                    playerPose = 3;
                }

                /* Keep the player out of walls */
                playerLeftTile = (p_x - 28) / 45;
                playerRightTile = (p_x + 28 - 1) / 45;
                midY = (p_y - 51) / 45;
                playerTopTile = (p_y - 102) / 45;
                playerBottomTile = (p_y - 1) / 45;

                // The body spans p_x - 28 to p_x + 27 and p_y - 102 to p_y - 1. For example p_x
                // 470 covers columns 9..11; a wall in column 9 at the head, middle or feet row
                // sets p_x to 10 * 45 + 28 = 478, and one in column 11 sets 11 * 45 - 28 = 467.
                if (levelMap[playerLeftTile][playerTopTile] == 1 || levelMap[playerLeftTile][playerBottomTile] == 1
                        || levelMap[playerLeftTile][midY] == 1) {
                    p_x = (playerLeftTile + 1) * 45 + 28;
                }
                if (levelMap[playerRightTile][playerTopTile] == 1 || levelMap[playerRightTile][playerBottomTile] == 1
                        || levelMap[playerRightTile][midY] == 1) {
                    p_x = playerRightTile * 45 - 28;
                }
            } else {
                actionLock--;

                /* Cancel player's animation while shooting */
                if ((playerPose != 3) && (playerPose != 5) && (playerPose != 6)) {
                    animFrame = 0;
                }
            }

            /* Falling */
            if (fallState == 1) {
                // Gravity adds 2 per tick before moving. Falling from p_y 940 with speedY 8 gives
                // speed 10 and p_y 950, row 21; if that row is solid under the left edge, the
                // middle or the right edge, p_y snaps to 21 * 45 = 945.
                speedY += 2;
                p_y += speedY;
                playerLeftTile = (p_x - 28) / 45;
                playerRightTile = (p_x + 28 - 1) / 45;
                playerTopTile = (p_y - 102) / 45;
                midX = p_x / 45;
                playerBottomTile = p_y / 45;

                if (levelMap[playerLeftTile][playerBottomTile] >= 1 && levelMap[playerLeftTile][playerBottomTile] <= 3
                        || levelMap[midX][playerBottomTile] >= 1 && levelMap[midX][playerBottomTile] <= 3
                        || levelMap[playerRightTile][playerBottomTile] >= 1 && levelMap[playerRightTile][playerBottomTile] <= 3) {
                    fallState = 0;
                    speedY = 0;
                    p_y = playerBottomTile * 45;
                }
            }

            // The feet row is p_y / 45, so standing at 945 tests row 21; a fall begins only when
            // all three tiles there are empty.
            playerLeftTile = (p_x - 28) / 45;
            playerRightTile = (p_x + 28 - 1) / 45;
            playerTopTile = (p_y - 102) / 45;
            midX = p_x / 45;
            playerBottomTile = p_y / 45;

            /* Nothing below - start falling */
            if (levelMap[playerLeftTile][playerBottomTile] == 0 && levelMap[midX][playerBottomTile] == 0
                    && levelMap[playerRightTile][playerBottomTile] == 0) {
                fallState = 1;
            }

            midX = p_x / 45;
            playerBottomTile = p_y / 45;

            /* Climb up a ladder */
            if ((levelMap[midX][playerBottomTile - 1] > 1 || levelMap[midX][playerBottomTile] > 1)
                    && (keyUp || upPressed)) {
                if (playerPose != 4) {
                    animFrame = 0;
                    animDelay = 2;
                }
                playerPose = 4;
                p_y -= stepSize;
                playerBottomTile = p_y / 45;

                // If the step leaves the feet in an empty tile, p_y goes back to the bottom of
                // that tile, so the player stays on top of the ladder: from 900 a step of 20 gives
                // 880 in row 19, and if row 19 is empty p_y returns to 20 * 45 = 900.
                if (levelMap[midX][playerBottomTile] == 0) {
                    p_y = (playerBottomTile + 1) * 45;
                }
                actionCode = 3;
                fallState = 0;
            }

            /* Climb down a ladder */
            if (levelMap[midX][playerBottomTile] > 1 && (keyDown || downPressed)) {
                if (playerPose != 4) {
                    animFrame = 0;
                    animDelay = 2;
                }
                playerPose = 4;
                p_y += stepSize;
                playerBottomTile = p_y / 45;

                // Climbing down stops on a tile 1, with the feet snapped to its top.
                if (levelMap[midX][playerBottomTile] == 1) {
                    p_y = playerBottomTile * 45;
                }
                actionCode = 4;
                fallState = 0;
            }

            /* Standing still - reset the animation */
            if ((actionCode == 0) && (playerPose != 0) && (playerPose != 5) && (playerPose != 6)) {
                animFrame = 0;
                animDelay = 2;
            }
        } else {
            /* Dead: fall off the screen, then fade out */
            playerPose = 0;
            animFrame = 0;
            // 1408 world units is 180 pixels, below the 160-pixel screen; only then does the death
            // fade start, once.
            if (p_y > 1408) {
                if (!fadingOut) {
                    fadingOut = true;
                    fadeOutDelay = fadeFrames;
                    fadeMode = 0;
                }
            } else {
                speedY += 2;
                p_y += speedY;
            }
        }
    }

    /**
     * One world tick for everything except the player: enemies update first and drop out when
     * update returns 0, then bullets move and hit, then items, particles, flashes and spread shots
     * follow. Hit objects are only marked here; removeDeadObjects removes them during drawing.
     */
    private void updateObjects() {

        freezeTimer--;
        if (freezeTimer < 0) {
            freezeTimer = 0;
        }

        AIEvent le;
        /* Remove finished enemies */
        for (int i2 = enemies.size() - 1; i2 >= 0; i2--) {
            if (((AIEvent) enemies.elementAt(i2)).update() == 0) {
                enemies.removeElementAt(i2);
            }
        }

        /* Update all player bullets */
        for (int i = 0; i < 2; i++) {

            if (bulletActive[i]) {

                if (bulletState[i] < 2) {
                    // A bullet grows upward by 30 units per tick from its fixed bottom until it
                    // sticks or hits.
                    bulletTop[i] -= 30;
                }

                /* Check for enemies */
                for (int j = enemies.size() - 1; j >= 0; j--) {
                    // With wideShot an enemy only has to overlap the band bulletX ± 64 at the
                    // single height bulletTop + 10. Without it the enemy box must reach at least 6
                    // units past the bullet line on both sides and overlap the bullet between
                    // bulletTop + 10 and bulletBottom.
                    le = (AIEvent) enemies.elementAt(j);

                    // data[6] must be 0, and data[6] starts at 48 when an enemy spawns, so new
                    // enemies cannot be hit until it runs out.
                    if (((le.table == 0) || (le.table == 1)) && (le.data[6] == 0) && (le.data[8] == 0)) {

                        /* Wider hit area */
                        if (wideShot > 0
                                && le.x - spriteWidths[le.data[2]] / 2 < bulletX[i] + 4 + 60
                                && le.x + spriteWidths[le.data[2]] / 2 > bulletX[i] - 4 - 60
                                && le.y - spriteWidths[le.data[2]] / 2 < bulletTop[i] + 10
                                && le.y + spriteWidths[le.data[2]] / 2 > bulletTop[i] + 10) {

                            le.setActive(false);
                            le.data[8] = 1;

                            bulletHit[i] = true;
                            bulletState[i] = 3;
                            break;
                        }

                        // With data[2] 0, a half-width of 22, the plain test means le.x within
                        // bulletX ± 16.
                        if (le.x - spriteWidths[le.data[2]] / 2 < bulletX[i] + 4 - 10
                                && le.x + spriteWidths[le.data[2]] / 2 > bulletX[i] - 4 + 10
                                && le.y - spriteWidths[le.data[2]] / 2 < bulletBottom[i]
                                && le.y + spriteWidths[le.data[2]] / 2 > bulletTop[i] + 10) {

                            le.setActive(false);
                            le.data[8] = 1;

                            bulletHit[i] = true;
                            bulletState[i] = 3;
                            break;
                        }
                    }
                }

                /* Check for walls */
                if (bulletState[i] < 2) {
                    // The wall test uses the tile under the bullet's top.
                    int bx = bulletX[i] / 45;
                    int by = bulletTop[i] / 45;

                    if ((levelMap[bx][by] >= 1) && (levelMap[bx][by] <= 3)) {

                        /* This weapon sticks to the ceiling */
                        if (attackMode == 2) {
                            // Sticks with its top at the underside of the ceiling tile: by 5 gives
                            // 270.
                            bulletTop[i] = (by + 1) * 45;
                            bulletState[i] = 2;
                        } else {
                            bulletHit[i] = true;
                        }

                        // Twenty red-to-yellow particles burst at the impact point.
                        for (int j = 0; j < 20; j++) {
                            particleX[particleIndex] = bulletX[i] + randomInt(40) - 20;
                            particleY[particleIndex] = bulletTop[i] + randomInt(40) - 20;
                            particleSize[particleIndex] = randomInt(2) + 1;
                            particleSpeedX[particleIndex] = randomInt(40) - 20;
                            particleSpeedY[particleIndex] = randomInt(40) - 20;
                            particleTimer[particleIndex] = randomInt(10) + 5;
                            particleActive[particleIndex] = true;
                            particleCyan[particleIndex] = false;

                            particleIndex++;
                            if (particleIndex >= 100) {
                                particleIndex = 0;
                            }
                        }
                    }
                }
            }
        }

        for (int i2 = items.size() - 1; i2 >= 0; i2--) {
            if (((AIEvent) items.elementAt(i2)).update() == 0) {
                items.removeElementAt(i2);
            }
        }

        updateParticles();
        updateFlashes();

        /* Update spread shots */
        for (int i = 0; i < 30; i++) {

            if (spreadActive[i]) {

                spreadX[i] += spreadSpeedX[i];
                spreadY[i] -= 40;

                // A spread shot lives while its tile is not 1..3; meanwhile it tests enemies with
                // a 14-unit half box.
                int cx = spreadX[i] / 45;
                int cy = spreadY[i] / 45;
                if ((levelMap[cx][cy] < 1) || (levelMap[cx][cy] > 3)) {

                    for (int j = enemies.size() - 1; j >= 0; j--) {
                        le = (AIEvent) enemies.elementAt(j);

                        if (((le.table == 0) || (le.table == 1)) && (le.data[6] == 0) && (le.data[8] == 0)
                                && boxesOverlap(spreadX[i], spreadY[i], 14, 14,
                                le.x, le.y,
                                spriteWidths[le.data[2]] / 2, spriteWidths[le.data[2]] / 2)) {
                            le.setActive(false);
                            le.data[8] = 1;

                            spreadHit[i] = true;
                            break;
                        }
                    }
                } else {
                    /* Hit a wall */
                    spreadActive[i] = false;
                }
            }
        }
    }

    /**
     * Updates pre-initialized particles
     */
    private void updateParticles() {

        // Moves each particle, then, if it is still inside 45..955 on both axes, adds 2 of
        // downward speed and counts down its life; leaving that range ends it at once.
        for (int i = 0; i < 100; i++) {

            if (particleActive[i]) {

                particleX[i] += particleSpeedX[i];
                particleY[i] += particleSpeedY[i];

                if (particleY[i] <= 955 && particleX[i] <= 955 && particleX[i] >= 45 && particleY[i] >= 45) {
                    /* Move particles down */
                    particleSpeedY[i] += 2;

                    particleTimer[i]--;
                    if (particleTimer[i] <= 0) {
                        particleActive[i] = false;
                    }
                } else {
                    /* Left the arena */
                    particleActive[i] = false;
                }
            }
        }
    }

    /**
     * Advances each flash one frame per tick; a flash starting at 0 lasts nine ticks, 0..8, before
     * it ends.
     */
    private void updateFlashes() {

        for (int i = 0; i < 20; i++) {

            if (flashActive[i]) {

                flashTimer[i]++;
                if (flashTimer[i] > 8) {
                    flashActive[i] = false;
                }
            }
        }
    }

    /**
     * Update the level countdown to the level's end
     */
    private void updateCountdown() {

        // Time stands still during the win pause and the fade.
        if ((winPause == 0) && !fadingOut) {
            levelTime--;
        }

        /* Time is up - the player dies */
        if (levelTime == 0) {
            // This runs only while dyingPhase is 0, so it fires once: the player is thrown up at
            // 30 units per tick and then drops off the screen through the dead branch of
            // updatePlayerState.
            speedY = -jumpSpeeds[0];
            dyingPhase = 2;
            animFrame = 0;
            playerPose = 2;

            startPlayer(3);
        }

        /* All enemies cleared - the level is won */
        if ((enemies.size() == 0)
                && (winPause == 0)
                && !fadingOut) {

            // Remaining time is paid as points: levelTime 437 gives 43. Only enemies count toward
            // the clear; items left in the level do not.
            addScore(levelTime / 10);
            winPause = 48;
            startPlayer(5);
        }

        /* Pause between level success and fade-out */
        if (winPause > 0) {
            winPause--;

            if (winPause == 0) {
                fadingOut = true;
                fadeOutDelay = fadeFrames;
                fadeMode = 1;
            }
        }
    }

    /**
     * Runs the spawn timer. levelTime is increased here as well, so the net change per
     * tick depends on both calls.
     */
    private void spawnEnemy() {

        levelTime++;

        // The base delay shrinks by one per 100 ticks survived: levelTime 5000 gives 206, and from
        // 25600 on it stays at 0.
        enemyDelay = 256 - levelTime / 100;
        if (enemyDelay < 0) {
            enemyDelay = 0;
        }

        /* Countdown to enemy spawn */
        spawnWaitTimer--;

        /* No enemies left - shorten the wait */
        if (enemies.size() == 0 && spawnWaitTimer > 16) {
            spawnWaitTimer = 16;
        }

        if (spawnWaitTimer <= 0) {

            // The next wait is the base delay plus 0..47 ticks.
            spawnWaitTimer = enemyDelay + randomInt(48);

            AIEvent le = new AIEvent(this);

            // New enemies appear at y 200 and x 200..799.
            le.x = 200 + randomInt(600);
            le.y = 200;

            // Two spawns in three use table 0. Column 0 comes with probability 10/16, column 1
            // with 4/16 and column 2 with 2/16.
            le.table = randomInt(3) > 0 ? 0 : 1;

            final int t = randomInt(16);
            le.column = ((t < 10) ? 0 : (t < 14) ? 1 : 2);

            // data[2] is 2 or 3. It selects the hit-box width and also the data slot (4 or 5)
            // that is overwritten below.
            le.data[2] = randomInt(2) + 2;

            // -s plus either 0 or 2s gives -s or +s, a random direction at the column's speed;
            // table 0 gets no vertical speed.
            le.data[0] = -enemySpeedX[le.table][le.column] + randomInt(2) * 2 * enemySpeedX[le.table][le.column];
            le.data[1] = (le.table == 0) ? 0 : -enemySpeedY[1][le.column] + randomInt(2) * 2 * enemySpeedY[1][le.column];

            le.data[3] = 1000;
            le.data[4] = 1000;
            le.data[5] = 1000;

            if (attackMode == 3) {
                // Slot data[2]+2 gets either a small value or 1000. It is more often small while
                // the blast weapon (mode 3) is held.
                le.data[le.data[2] + 2] = randomInt(10) < 3 ? randomInt(3) : randomInt(10) == 0 ? randomInt(11) : 1000;
            } else {
                // Outside mode 3 the slot gets 0..10 one time in ten and 1000 otherwise.
                le.data[le.data[2] + 2] = randomInt(10) == 0 ? randomInt(11) : 1000;
            }

            // 48 ticks before bullets and spread shots may hit it.
            le.data[6] = 48;
            le.data[7] = 0;
            le.data[8] = 0;

            enemies.addElement(le);
        }
    }

    /**
     * Update the current fade transition, if needed
     */
    private void updateTransition() {

        // Runs once, on the tick the fade counter reaches 0. fadeMode 0 means death and 1 means
        // the level is done.
        if (fadingOut && --fadeOutDelay == 0) {
            fadingOut = false;

            switch (fadeMode) {

                /* The player has died */
                case 0:
                    // Either way the run ends on the menu; only a score that can enter a table
                    // goes through name entry first.
                    if (hasQualifyingScore()) {
                        GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
                        menuCursor = 0;
                        panelState = 10;
                        blinkCounter = 0;
                    } else {
                        GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
                        menuCursor = 0;
                        panelState = 8;
                    }

                    screenState = 5;
                    gameInProgress = false;
                    idleTicks = 0L;
                    return;

                /* The level is finished: go on to the next one or end the game */
                case 1: {
                    // Hard-mode runs have 23 levels and normal runs have 18. After the last index
                    // (size - 1), the run is over.
                    int size = (hardMode ? hardLength : normalLength);

                    // For example a normal run at index 16 moves on to 17, and at 17 the run is
                    // over.
                    if (levelIndex < (size - 1)) {
                        startLevel(levelIndex + 1, false);
                        return;
                    }

                    // hardUnlocked goes from 0 to 1 only once and is saved right away.
                    if (hardUnlocked == 0) {
                        hardUnlocked = 1;
                        saveRecords();
                    }

                    if (hasQualifyingScore()) {
                        GameStats.setTextArea(boxX, boxY, panelWidth, boxHeight);
                        menuCursor = 0;
                        panelState = 10;
                        blinkCounter = 0;
                        screenState = 5;
                        return;
                    }

                    // The text index is 66 for a hard-mode run and 65 otherwise.
                    loadInterfaceText(61 + (hardMode ? 5 : 4));
                    menuCursor = 0;
                    panelState = 9;
                    screenState = 5;
                    gameInProgress = false;
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * This function clears the game heap
     */
    private void resetGame() {
        enemies.removeAllElements();
        items.removeAllElements();

        int i2;

        for (i2 = 0; i2 < 100; i2++) {
            particleActive[i2] = false;
        }
        for (i2 = 0; i2 < 20; i2++) {
            flashActive[i2] = false;
        }
        for (i2 = 0; i2 < 2; i2++) {
            bulletActive[i2] = false;
        }

        System.gc();
        // The stage builder sets the real value afterwards.
        levelTime = 0;
    }

    /**
     * Resets what a new game from the main menu needs and the other resets leave as the last game
     * left it: the spawn timer and the spread shots.
     */
    private void prepareNewGame() {
        spawnWaitTimer = 48;
        for (int i = 0; i < 30; i++) {
            spreadActive[i] = false;
        }
    }

    /**
     * Removes all dead objects from the lists (based on a pre-set flag)
     */
    private void removeDeadObjects() {

        int i2;
        // Walks backwards so removing an element does not skip the next one.
        for (i2 = enemies.size() - 1; i2 >= 0; i2--) {
            if (((AIEvent) enemies.elementAt(i2)).data[8] != 0) {
                enemies.removeElementAt(i2);
            }
        }

        for (i2 = 0; i2 < 2; i2++) {
            if (bulletHit[i2]) {
                bulletActive[i2] = false;
            }
        }

        for (i2 = items.size() - 1; i2 >= 0; i2--) {
            if (((AIEvent) items.elementAt(i2)).data[8] != 0) {
                items.removeElementAt(i2);
            }
        }

        for (i2 = 0; i2 < 30; i2++) {
            if (spreadHit[i2]) {
                spreadActive[i2] = false;
            }
        }
    }

    /**
     * Adds points and caps the total at 999999 so it stays six digits on the bar.
     */
    public final void addScore(int ptsToAdd) {

        currentScore += ptsToAdd;
        if (currentScore > 999999) {
            currentScore = 999999;
        }
    }
	
	// Method to load stage
	private void loadStage(int level, boolean restart)
	{
		// Levels 0..5 use background 0, 6..11 background 1, and 12 onwards background 2; level 20,
		// for example, gives 3, capped to 2.
		int world = level / 6;
		
		if(world >= 3)
		{
			world = 2;
		}
		
		// Most stages also replace level with the index handed on to loadLevel
		switch (level)
		{
			// Every case only appends to enemies (and in case 12, to items). Anything already in
			// those vectors stays there, so the caller must empty them first if a clean stage is
			// wanted.
			case 0:
				// Ten grunts in two groups 100 units apart, the left five heading left and the
				// right five heading right. data[6], the counter the hit tests require to be 0,
				// comes out 16, 12, 8, 4, 0 and 0, 4, 8, 12, 16, so the two middle grunts can be
				// hit at once.
				for(int i = 0; i < 10; i++)
				{
					AIEvent enemyGrunt1 = new AIEvent(this);
					
					enemyGrunt1.x = 500 + (i < 5 ? -50 : 50);
					enemyGrunt1.y = 200;
					enemyGrunt1.table = 0;
					enemyGrunt1.column = 0;
					// data[0] always comes from enemySpeedX[table][column]. Its sign is
					// flipped by which side of the stage the enemy starts on.
					enemyGrunt1.data[0] = i < 5 ? -enemySpeedX[enemyGrunt1.table][enemyGrunt1.column] : enemySpeedX[enemyGrunt1.table][enemyGrunt1.column];
					enemyGrunt1.data[1] = 0;
					enemyGrunt1.data[2] = 0;
					enemyGrunt1.data[3] = 1000;
					
					enemyGrunt1.data[4] = 1000;
					enemyGrunt1.data[5] = 1000;
					enemyGrunt1.data[6] = i < 5 ? 4 - i : i - 5;
					enemyGrunt1.data[6] *= 4;
					
					enemyGrunt1.data[7] = 0;
					enemyGrunt1.data[8] = 0;
					
					enemies.addElement(enemyGrunt1);
				}
				
				// startX, startY and levelTime are set after the base wave, so a hard-mode block
				// that follows can override levelTime.
				levelTime = 800;
				startX = 500;
				startY = 945;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 10; i++)
					{
						AIEvent enemyGrunt1 = new AIEvent(this);
						
						enemyGrunt1.x = 500 + (i < 5 ? -50 : 50);
						enemyGrunt1.y = 200;
						enemyGrunt1.table = 0;
						enemyGrunt1.column = 0;
						enemyGrunt1.data[0] = i < 5 ? -enemySpeedX[enemyGrunt1.table][enemyGrunt1.column] : enemySpeedX[enemyGrunt1.table][enemyGrunt1.column];
						enemyGrunt1.data[1] = 0;
						enemyGrunt1.data[2] = 0;
						enemyGrunt1.data[3] = 1000;
						
						enemyGrunt1.data[4] = 1000;
						enemyGrunt1.data[5] = 1000;
						enemyGrunt1.data[6] = i < 5 ? 4 - i : i - 5;
						enemyGrunt1.data[6] *= 4;
						// The hard-mode copy adds 20, giving 20..36.
						enemyGrunt1.data[6] += 20;
						
						enemyGrunt1.data[7] = 0;
						enemyGrunt1.data[8] = 0;
						
						enemies.addElement(enemyGrunt1);
					}
					
					// Hard mode also cuts the time from 800 to 400.
					levelTime = 400;
				}
				break;
			case 1:
				// One table-0 enemy of column 1 with the 227-unit box; hard mode moves it 300 left
				// and adds a second one at x 800 heading the other way, with 700 time.
				AIEvent endFlyer1 = new AIEvent(this);
				
				endFlyer1.x = 500 + (hardMode ? -300 : 0);
				endFlyer1.y = 200;
				endFlyer1.table = 0;
				endFlyer1.column = 1;
				endFlyer1.data[0] = enemySpeedX[endFlyer1.table][endFlyer1.column];
				endFlyer1.data[1] = 0;
				endFlyer1.data[2] = 3;
				endFlyer1.data[3] = 1000;
				
				endFlyer1.data[4] = 1000;
				endFlyer1.data[5] = 1;
				endFlyer1.data[6] = 0;
				endFlyer1.data[7] = 0;
				endFlyer1.data[8] = 0;
				
				enemies.addElement(endFlyer1);
				
				startX = 500;
				startY = 945;
				levelTime = 800;
				
				if(hardMode == true)
				{
					AIEvent endFlyer2 = new AIEvent(this);
					
					endFlyer2.x = 800;
					endFlyer2.y = 200;
					endFlyer2.table = 0;
					endFlyer2.column = 1;
					endFlyer2.data[0] = -enemySpeedX[endFlyer2.table][endFlyer2.column];
					endFlyer2.data[1] = 0;
					endFlyer2.data[2] = 3;
					endFlyer2.data[3] = 1000;
					
					endFlyer2.data[4] = 1000;
					endFlyer2.data[5] = 1000;
					endFlyer2.data[6] = 0;
					endFlyer2.data[7] = 0;
					endFlyer2.data[8] = 0;
					
					enemies.addElement(endFlyer2);
					
					levelTime = 700;
				}
				// Stages 0, 1 and 2 all use map 0; stage 0 passes level 0 through unchanged.
				level = 0;
				break;
			case 2:
				// Ten grunts in a row from x 250 to 700, 50 apart, the first five heading left.
				for(int i = 0; i < 10; i++)
				{
					AIEvent enemyGrunt1 = new AIEvent(this);
					
					enemyGrunt1.x = 250 + (i * 50);
					enemyGrunt1.y = 200;
					enemyGrunt1.table = 0;
					enemyGrunt1.column = 0;
					
					enemyGrunt1.data[0] = i < 5 ? -enemySpeedX[enemyGrunt1.table][enemyGrunt1.column] : enemySpeedX[enemyGrunt1.table][enemyGrunt1.column];
					enemyGrunt1.data[1] = 0;
					enemyGrunt1.data[2] = 0;
					enemyGrunt1.data[3] = 1000;
					
					enemyGrunt1.data[4] = 1000;
					enemyGrunt1.data[5] = 1000;
					enemyGrunt1.data[6] = 0;
					enemyGrunt1.data[7] = 0;
					enemyGrunt1.data[8] = 0;
					
					enemies.addElement(enemyGrunt1);
				}
				startX = 500;
				startY = 945;
				levelTime = 800;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 2; i++)
					{
						AIEvent enemyArmor1 = new AIEvent(this);
						
						enemyArmor1.x = 500 + (i == 0 ? -300 : 300);
						enemyArmor1.y = 200;
						enemyArmor1.table = 1;
						enemyArmor1.column = 0;
						enemyArmor1.data[0] = i == 0 ? enemySpeedX[enemyArmor1.table][enemyArmor1.column] : -enemySpeedX[enemyArmor1.table][enemyArmor1.column];
						// Only table-1 enemies in this method read enemySpeedY for data[1].
						// Table-0 enemies leave it at 0.
						enemyArmor1.data[1] = enemySpeedY[enemyArmor1.table][enemyArmor1.column];
						enemyArmor1.data[2] = 2;
						enemyArmor1.data[3] = 1000;
						
						enemyArmor1.data[4] = 1000;
						enemyArmor1.data[5] = 1000;
						enemyArmor1.data[6] = 0;
						enemyArmor1.data[7] = 0;
						enemyArmor1.data[8] = 0;
						
						enemies.addElement(enemyArmor1);
					}
				}
				level = 0;
				break;
			case 3:
				// One enemy with the 227-unit box at the centre; hard mode adds two table-1
				// enemies at y 500 that head inward from x 200 and 800.
				AIEvent midBossFlyer1 = new AIEvent(this);
				
				midBossFlyer1.x = 500;
				midBossFlyer1.y = 200;
				midBossFlyer1.table = 0;
				midBossFlyer1.column = 0;
				midBossFlyer1.data[0] = enemySpeedX[midBossFlyer1.table][midBossFlyer1.column];
				midBossFlyer1.data[1] = 0;
				midBossFlyer1.data[2] = 3;
				midBossFlyer1.data[3] = 1000;
				
				midBossFlyer1.data[4] = 1000;
				midBossFlyer1.data[5] = 1;
				midBossFlyer1.data[6] = 0;
				midBossFlyer1.data[7] = 0;
				midBossFlyer1.data[8] = 0;
				
				enemies.addElement(midBossFlyer1);
				
				startX = 500;
				startY = 945;
				levelTime = 800;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 2; i++)
					{
						AIEvent enemyDrone1 = new AIEvent(this);
						
						enemyDrone1.x = 500 + (i == 0 ? -300 : 300);
						enemyDrone1.y = 500;
						enemyDrone1.table = 1;
						enemyDrone1.column = 1;
						enemyDrone1.data[0] = i == 0 ? enemySpeedX[enemyDrone1.table][enemyDrone1.column] : -enemySpeedX[enemyDrone1.table][enemyDrone1.column];
						enemyDrone1.data[1] = enemySpeedY[enemyDrone1.table][enemyDrone1.column];
						enemyDrone1.data[2] = 2;
						enemyDrone1.data[3] = 1000;
						
						enemyDrone1.data[4] = 1000;
						enemyDrone1.data[5] = 1000;
						enemyDrone1.data[6] = 0;
						enemyDrone1.data[7] = 0;
						enemyDrone1.data[8] = 0;
						
						enemies.addElement(enemyDrone1);
					}
				}
				level = 1;
				break;
			case 4:
				// Two column-1 enemies at the top, five table-1 drones and five grunts released
				// from x 800, and in hard mode five more grunts from x 200 with 1000 time.
				AIEvent midBossFlyer2 = new AIEvent(this);
				
				midBossFlyer2.x = 800;
				midBossFlyer2.y = 200;
				midBossFlyer2.table = 0;
				midBossFlyer2.column = 1;
				midBossFlyer2.data[0] = enemySpeedX[midBossFlyer2.table][midBossFlyer2.column];
				midBossFlyer2.data[1] = 0;
				midBossFlyer2.data[2] = 2;
				midBossFlyer2.data[3] = 2;
				
				midBossFlyer2.data[4] = 3;
				midBossFlyer2.data[5] = 1000;
				midBossFlyer2.data[6] = 0;
				midBossFlyer2.data[7] = 0;
				midBossFlyer2.data[8] = 0;
				
				enemies.addElement(midBossFlyer2);
				
				midBossFlyer2 = new AIEvent(this);
				
				midBossFlyer2.x = 200;
				midBossFlyer2.y = 200;
				midBossFlyer2.table = 0;
				midBossFlyer2.column = 1;
				midBossFlyer2.data[0] = -enemySpeedX[midBossFlyer2.table][midBossFlyer2.column];
				midBossFlyer2.data[1] = 0;
				midBossFlyer2.data[2] = 2;
				midBossFlyer2.data[3] = 1000;
				
				midBossFlyer2.data[4] = 1000;
				midBossFlyer2.data[5] = 1000;
				midBossFlyer2.data[6] = 0;
				midBossFlyer2.data[7] = 0;
				midBossFlyer2.data[8] = 0;
				
				enemies.addElement(midBossFlyer2);
				
				for(int i = 0; i < 5; i++)
				{
					AIEvent enemyDrone2 = new AIEvent(this);
					
					enemyDrone2.x = 800;
					enemyDrone2.y = 500;
					enemyDrone2.table = 1;
					enemyDrone2.column = 0;
					enemyDrone2.data[0] = -enemySpeedX[enemyDrone2.table][enemyDrone2.column];
					enemyDrone2.data[1] = -enemySpeedY[enemyDrone2.table][enemyDrone2.column];
					// Hard mode only widens their box, from 45 to 79.
					enemyDrone2.data[2] = hardMode ? 1 : 0;
					enemyDrone2.data[3] = 1000;
					
					enemyDrone2.data[4] = 1000;
					enemyDrone2.data[5] = 1000;
					enemyDrone2.data[6] = 4 - i; enemyDrone2.data[6] *= 4;
					enemyDrone2.data[7] = 0;
					enemyDrone2.data[8] = 0;
					
					enemies.addElement(enemyDrone2);
				}
				
				for(int i = 0; i < 5; i++)
				{
					AIEvent enemyGrunt1 = new AIEvent(this);
					
					enemyGrunt1.x = 800;
					enemyGrunt1.y = 800;
					
					enemyGrunt1.table = 0;
					enemyGrunt1.column = 0;
					
					enemyGrunt1.data[0] = -enemySpeedX[enemyGrunt1.table][enemyGrunt1.column];
					enemyGrunt1.data[1] = 0;
					enemyGrunt1.data[2] = 0;
					enemyGrunt1.data[3] = 1000;
					
					enemyGrunt1.data[4] = 1000;
					enemyGrunt1.data[5] = 1000;
					
					enemyGrunt1.data[6] = 4 - i; enemyGrunt1.data[6] *= 4;
					enemyGrunt1.data[7] = 0;
					enemyGrunt1.data[8] = 0;
					
					enemies.addElement(enemyGrunt1);
				}
				
				startX = 500;
				startY = 945;
				levelTime = 900;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 5; i++)
					{
						AIEvent enemyGrunt1 = new AIEvent(this);
						
						enemyGrunt1.x = 200;
						enemyGrunt1.y = 800;
						
						enemyGrunt1.table = 0;
						enemyGrunt1.column = 0;
						
						enemyGrunt1.data[0] = enemySpeedX[enemyGrunt1.table][enemyGrunt1.column];
						enemyGrunt1.data[1] = 0;
						enemyGrunt1.data[2] = 0;
						enemyGrunt1.data[3] = 1000;
						
						enemyGrunt1.data[4] = 1000;
						enemyGrunt1.data[5] = 1000;
						
						enemyGrunt1.data[6] = 4 - i; enemyGrunt1.data[6] *= 4;
						enemyGrunt1.data[7] = 0;
						enemyGrunt1.data[8] = 0;
						
						enemies.addElement(enemyGrunt1);
					}
					
					levelTime = 1000;
				}
				level = 7;
				break;
			case 5:
				// Two column-2 enemies with the 227-unit box, heading apart from x 600 and 400.
				AIEvent bossFlyer1 = new AIEvent(this);
				
				bossFlyer1.x = 600;
				bossFlyer1.y = 200;
				bossFlyer1.table = 0;
				bossFlyer1.column = 2;
				
				bossFlyer1.data[0] = enemySpeedX[bossFlyer1.table][bossFlyer1.column];
				bossFlyer1.data[1] = 0;
				bossFlyer1.data[2] = 3;
				bossFlyer1.data[3] = 1000;
				
				bossFlyer1.data[4] = 1000;
				bossFlyer1.data[5] = 3;
				bossFlyer1.data[6] = 0;
				bossFlyer1.data[7] = 0;
				bossFlyer1.data[8] = 0;
				
				enemies.addElement(bossFlyer1);
				
				bossFlyer1 = new AIEvent(this);
				bossFlyer1.x = 400;
				bossFlyer1.y = 200;
				bossFlyer1.table = 0;
				bossFlyer1.column = 2;
				bossFlyer1.data[0] = -enemySpeedX[bossFlyer1.table][bossFlyer1.column];
				bossFlyer1.data[1] = 0;
				bossFlyer1.data[2] = 3;
				bossFlyer1.data[3] = 1000;
				
				bossFlyer1.data[4] = 1000;
				bossFlyer1.data[5] = 2;
				bossFlyer1.data[6] = 0;
				bossFlyer1.data[7] = 0;
				bossFlyer1.data[8] = 0;
				
				enemies.addElement(bossFlyer1);
				
				// Boss stages use startX = 440 instead of the usual 500.
				startX = 440;
				startY = 945;
				levelTime = 900;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 2; i++)
					{
						AIEvent enemyDrone3 = new AIEvent(this);
						
						enemyDrone3.x = 500 + (i == 0 ? -300 : 300);
						enemyDrone3.y = 600;
						enemyDrone3.table = 1;
						enemyDrone3.column = 0;
						enemyDrone3.data[0] = i == 0 ? enemySpeedX[enemyDrone3.table][enemyDrone3.column] : -enemySpeedX[enemyDrone3.table][enemyDrone3.column];
						enemyDrone3.data[1] = enemySpeedY[enemyDrone3.table][enemyDrone3.column];
						enemyDrone3.data[2] = 1;
						enemyDrone3.data[3] = 1000;
						
						enemyDrone3.data[4] = 1000;
						enemyDrone3.data[5] = 1000;
						enemyDrone3.data[6] = 0;
						enemyDrone3.data[7] = 0;
						enemyDrone3.data[8] = 0;
						
						enemies.addElement(enemyDrone3);
					}
				}
				level = 2;
				break;
			case 6:
				// Ten table-1 drones splitting from the centre with a vertical step of -12; hard
				// mode adds ten grunts at y 800 heading inward from x 200 and 800.
				for(int i = 0; i < 10; i++)
				{
					AIEvent enemyDrone1 = new AIEvent(this);
					
					enemyDrone1.x = 500 + (i < 5 ? -50 : 50);
					enemyDrone1.y = 200;
					
					enemyDrone1.table = 1;
					enemyDrone1.column = 0;
					
					enemyDrone1.data[0] = i < 5 ? -enemySpeedX[enemyDrone1.table][enemyDrone1.column] : enemySpeedX[enemyDrone1.table][enemyDrone1.column];
					enemyDrone1.data[1] = -enemySpeedY[enemyDrone1.table][enemyDrone1.column];
					enemyDrone1.data[2] = hardMode ? 1 : 0;
					enemyDrone1.data[3] = 1000;
					
					enemyDrone1.data[4] = 1000;
					enemyDrone1.data[5] = 1000;
					enemyDrone1.data[6] = i < 5 ? 4 - i : i - 5;
					enemyDrone1.data[6] *= 4;
					
					enemyDrone1.data[7] = 0;
					enemyDrone1.data[8] = 0;
					
					enemies.addElement(enemyDrone1);
				}
				
				startX = 500;
				startY = 945;
				levelTime = 600;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 10; i++)
					{
						AIEvent enemyGrunt1 = new AIEvent(this);
						
						enemyGrunt1.x = 500 + (i < 5 ? -300 : 300);
						enemyGrunt1.y = 800;
						
						enemyGrunt1.table = 0;
						enemyGrunt1.column = 0;
						
						enemyGrunt1.data[0] = i < 5 ? enemySpeedX[enemyGrunt1.table][enemyGrunt1.column] : -enemySpeedX[enemyGrunt1.table][enemyGrunt1.column];
						enemyGrunt1.data[1] = 0;
						enemyGrunt1.data[2] = 0;
						enemyGrunt1.data[3] = 1000;
						
						enemyGrunt1.data[4] = 1000;
						enemyGrunt1.data[5] = 1000;
						enemyGrunt1.data[6] = i < 5 ? 4 - i : i - 5;
						enemyGrunt1.data[6] *= 4;
						
						enemyGrunt1.data[7] = 0;
						enemyGrunt1.data[8] = 0;
						
						enemies.addElement(enemyGrunt1);
					}
				}
				level = 6;
				break;
			case 7:
				// Two table-1 enemies at y 300; hard mode enlarges both boxes to 227 and gives the
				// second one column 2.
				AIEvent bossFlyer2 = new AIEvent(this);
				
				bossFlyer2.x = 800;
				bossFlyer2.y = 300;
				bossFlyer2.table = 1;
				bossFlyer2.column = 0;
				
				bossFlyer2.data[0] = enemySpeedX[bossFlyer2.table][bossFlyer2.column];
				bossFlyer2.data[1] = -enemySpeedY[bossFlyer2.table][bossFlyer2.column];
				bossFlyer2.data[2] = hardMode ? 3 : 2;
				bossFlyer2.data[3] = 1000;
				
				bossFlyer2.data[4] = 4;
				bossFlyer2.data[5] = 4;
				bossFlyer2.data[6] = 0;
				bossFlyer2.data[7] = 0;
				bossFlyer2.data[8] = 0;
				
				enemies.addElement(bossFlyer2);
				
				bossFlyer2 = new AIEvent(this);
				
				bossFlyer2.x = 200;
				bossFlyer2.y = 300;
				bossFlyer2.table = 1;
				// In hard mode the second boss reads column 2 of table 1 instead of column 0.
				// enemySpeedX[1] and enemySpeedY[1] must therefore have at least three
				// columns.
				bossFlyer2.column = hardMode ? 2 : 0;
				
				bossFlyer2.data[0] = -enemySpeedX[bossFlyer2.table][bossFlyer2.column];
				bossFlyer2.data[1] = -enemySpeedY[bossFlyer2.table][bossFlyer2.column];
				bossFlyer2.data[2] = hardMode ? 3 : 2;
				bossFlyer2.data[3] = 1000;
				
				bossFlyer2.data[4] = 1;
				bossFlyer2.data[5] = 1;
				bossFlyer2.data[6] = 0;
				bossFlyer2.data[7] = 0;
				bossFlyer2.data[8] = 0;
				
				enemies.addElement(bossFlyer2);
				
				startX = 440;
				startY = 945;
				levelTime = 600;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 2; i++)
					{
						AIEvent enemyGrunt2 = new AIEvent(this);
						
						enemyGrunt2.x = 500 + (i == 0 ? -300 : 300);
						enemyGrunt2.y = 800;
						
						enemyGrunt2.table = 0;
						enemyGrunt2.column = 0;
						
						enemyGrunt2.data[0] = i == 0 ? enemySpeedX[enemyGrunt2.table][enemyGrunt2.column] : -enemySpeedX[enemyGrunt2.table][enemyGrunt2.column];
						enemyGrunt2.data[1] = 0;
						enemyGrunt2.data[2] = 1;
						enemyGrunt2.data[3] = 1000;
						enemyGrunt2.data[4] = 1000;
						
						enemyGrunt2.data[5] = 1000;
						enemyGrunt2.data[6] = 0;
						enemyGrunt2.data[7] = 0;
						enemyGrunt2.data[8] = 0;
						
						enemies.addElement(enemyGrunt2);
					}
					
					levelTime = 800;
				}
				level = 3;
				break;
			case 8:
				// Five grunts from the centre with staggered data[6], plus one enemy at y 300
				// whose column and box grow in hard mode.
				for(int i = 0; i < 5; i++)
				{
					AIEvent bossDrone1 = new AIEvent(this);
					
					bossDrone1.x = 500;
					bossDrone1.y = 500;
					bossDrone1.table = 0;
					bossDrone1.column = 0;
					
					bossDrone1.data[0] = -enemySpeedX[bossDrone1.table][bossDrone1.column];
					bossDrone1.data[1] = 0;
					bossDrone1.data[2] = 0;
					bossDrone1.data[3] = 1000;
					
					bossDrone1.data[4] = 1000;
					bossDrone1.data[5] = 1000;
					
					bossDrone1.data[6] = 4 - i;
					bossDrone1.data[6] *= 4;
					
					bossDrone1.data[7] = 0;
					bossDrone1.data[8] = 0;
					
					enemies.addElement(bossDrone1);
				}
				
				AIEvent bossFlyer3 = new AIEvent(this);
				
				bossFlyer3.x = 500;
				bossFlyer3.y = 300;
				bossFlyer3.table = 0;
				bossFlyer3.column = hardMode ? 2 : 0;
				
				bossFlyer3.data[0] = -enemySpeedX[bossFlyer3.table][bossFlyer3.column];
				bossFlyer3.data[1] = 0;
				bossFlyer3.data[2] = hardMode ? 2 : 1;
				bossFlyer3.data[3] = 1000;
				
				bossFlyer3.data[4] = 1000;
				bossFlyer3.data[5] = 1000;
				bossFlyer3.data[6] = 0;
				bossFlyer3.data[7] = 0;
				bossFlyer3.data[8] = 0;
				
				enemies.addElement(bossFlyer3);
				
				startX = 500;
				startY = 945;
				levelTime = 800;
				level = 12;
				break;
			case 9:
				// One enemy with the 227-unit box at the top left and one table-1 enemy at the top
				// right; hard mode adds two more table-1 enemies and raises the time from 1200 to
				// 1400.
				bossFlyer3 = new AIEvent(this);
				
				bossFlyer3.x = 200;
				bossFlyer3.y = 200;
				bossFlyer3.table = 0;
				bossFlyer3.column = hardMode ? 2 : 1;
				
				bossFlyer3.data[0] = enemySpeedX[bossFlyer3.table][bossFlyer3.column];
				bossFlyer3.data[1] = 0;
				bossFlyer3.data[2] = 3;
				bossFlyer3.data[3] = 1000;
				
				bossFlyer3.data[4] = 1000;
				bossFlyer3.data[5] = 11;
				bossFlyer3.data[6] = 0;
				bossFlyer3.data[7] = 0;
				bossFlyer3.data[8] = 0;
				
				enemies.addElement(bossFlyer3);
				
				AIEvent enemyArmor3 = new AIEvent(this);
				
				enemyArmor3.x = 800;
				enemyArmor3.y = 200;
				enemyArmor3.table = 1;
				enemyArmor3.column = 0;
				
				enemyArmor3.data[0] = -enemySpeedX[enemyArmor3.table][enemyArmor3.column];
				enemyArmor3.data[1] = enemySpeedY[enemyArmor3.table][enemyArmor3.column];
				enemyArmor3.data[2] = 3;
				enemyArmor3.data[3] = 1000;
				
				enemyArmor3.data[4] = 1000;
				enemyArmor3.data[5] = 1000;
				enemyArmor3.data[6] = 0;
				enemyArmor3.data[7] = 0;
				enemyArmor3.data[8] = 0;
				
				enemies.addElement(enemyArmor3);
				
				startX = 500;
				startY = 945;
				levelTime = 1200;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 2; i++)
					{
						AIEvent enemyArmor2 = new AIEvent(this);
						
						enemyArmor2.x = 500 + (i == 0 ? -300 : 300);
						enemyArmor2.y = 600;
						enemyArmor2.table = 1;
						enemyArmor2.column = 0;
						enemyArmor2.data[0] = i == 0 ? enemySpeedX[enemyArmor2.table][enemyArmor2.column] : -enemySpeedX[enemyArmor2.table][enemyArmor2.column];
						enemyArmor2.data[1] = enemySpeedY[enemyArmor2.table][enemyArmor2.column];
						enemyArmor2.data[2] = 1;
						enemyArmor2.data[3] = 1000;
						
						enemyArmor2.data[4] = 1000;
						enemyArmor2.data[5] = 1000;
						enemyArmor2.data[6] = 0;
						enemyArmor2.data[7] = 0;
						enemyArmor2.data[8] = 0;
						
						enemies.addElement(enemyArmor2);
					}
					
					levelTime = 1400;
				}
				level = 11;
				break;
			case 10:
				// One column-2 enemy with the 227-unit box and two table-1 column-1 enemies with
				// 136-unit boxes; hard mode adds ten grunts at y 800.
				AIEvent bossArmor3 = new AIEvent(this);
				
				bossArmor3.x = 500;
				bossArmor3.y = 200;
				bossArmor3.table = 0;
				bossArmor3.column = 2;
				
				bossArmor3.data[0] = -enemySpeedX[bossArmor3.table][bossArmor3.column];
				bossArmor3.data[1] = 0;
				bossArmor3.data[2] = 3;
				bossArmor3.data[3] = 1000;
				
				bossArmor3.data[4] = 1000;
				bossArmor3.data[5] = 5;
				bossArmor3.data[6] = 0;
				bossArmor3.data[7] = 0;
				bossArmor3.data[8] = 0;
				
				enemies.addElement(bossArmor3);
				
				AIEvent bossArmor4 = new AIEvent(this);
				
				bossArmor4.x = 800;
				bossArmor4.y = 300;
				bossArmor4.table = 1;
				bossArmor4.column = 1;
				
				bossArmor4.data[0] = enemySpeedX[bossArmor4.table][bossArmor4.column];
				bossArmor4.data[1] = -enemySpeedY[bossArmor4.table][bossArmor4.column];
				bossArmor4.data[2] = 2;
				bossArmor4.data[3] = 1000;
				
				bossArmor4.data[4] = 7;
				bossArmor4.data[5] = 1000;
				bossArmor4.data[6] = 0;
				bossArmor4.data[7] = 0;
				bossArmor4.data[8] = 0;
				
				enemies.addElement(bossArmor4);
				
				bossArmor4 = new AIEvent(this);
				
				bossArmor4.x = 200;
				bossArmor4.y = 300;
				bossArmor4.table = 1;
				bossArmor4.column = 1;
				
				bossArmor4.data[0] = -enemySpeedX[bossArmor4.table][bossArmor4.column];
				bossArmor4.data[1] = -enemySpeedY[bossArmor4.table][bossArmor4.column];
				bossArmor4.data[2] = 2;
				bossArmor4.data[3] = 1000;
				
				bossArmor4.data[4] = 1;
				bossArmor4.data[5] = 1000;
				bossArmor4.data[6] = 0;
				bossArmor4.data[7] = 0;
				bossArmor4.data[8] = 0;
				
				enemies.addElement(bossArmor4);
				
				startX = 440;
				startY = 945;
				levelTime = 1100;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 10; i++)
					{
						AIEvent enemyGrunt1 = new AIEvent(this);
						
						enemyGrunt1.x = 500 + (i < 5 ? -300 : 300);
						enemyGrunt1.y = 800;
						enemyGrunt1.table = 0;
						enemyGrunt1.column = 0;
						enemyGrunt1.data[0] = i < 5 ? -enemySpeedX[enemyGrunt1.table][enemyGrunt1.column] : enemySpeedX[enemyGrunt1.table][enemyGrunt1.column];
						enemyGrunt1.data[1] = 0;
						enemyGrunt1.data[2] = 0;
						enemyGrunt1.data[3] = 1000;
						
						enemyGrunt1.data[4] = 1000;
						enemyGrunt1.data[5] = 1000;
						enemyGrunt1.data[6] = i < 5 ? 4 - i : i - 5;
						enemyGrunt1.data[6] *= 4;
						
						enemyGrunt1.data[7] = 0;
						enemyGrunt1.data[8] = 0;
						
						enemies.addElement(enemyGrunt1);
					}
				}
				level = 4;
				break;
			case 11:
				// Two table-1 enemies at y 500 heading inward from x 300 and 700; hard mode
				// doubles them, with data[6] 8 on the copies.
				AIEvent bossDrone2 = new AIEvent(this);
				
				bossDrone2.x = 300;
				
				bossDrone2.y = 500;
				
				bossDrone2.table = 1;
				bossDrone2.column = 0;
				
				bossDrone2.data[0] = enemySpeedX[bossDrone2.table][bossDrone2.column];
				bossDrone2.data[1] = enemySpeedY[bossDrone2.table][bossDrone2.column];
				bossDrone2.data[2] = 1;
				bossDrone2.data[3] = 7;
				
				bossDrone2.data[4] = 1000;
				bossDrone2.data[5] = 1000;
				bossDrone2.data[6] = 0;
				bossDrone2.data[7] = 0;
				bossDrone2.data[8] = 0;
				
				enemies.addElement(bossDrone2);
				
				bossDrone2 = new AIEvent(this);
				
				bossDrone2.x = 700;
				bossDrone2.y = 500;
				bossDrone2.table = 1;
				bossDrone2.column = 0;
				
				bossDrone2.data[0] = -enemySpeedX[bossDrone2.table][bossDrone2.column];
				bossDrone2.data[1] = enemySpeedY[bossDrone2.table][bossDrone2.column];
				bossDrone2.data[2] = 1;
				bossDrone2.data[3] = 1000;
				
				bossDrone2.data[4] = 11;
				bossDrone2.data[5] = 1000;
				bossDrone2.data[6] = 0;
				bossDrone2.data[7] = 0;
				bossDrone2.data[8] = 0;
				
				enemies.addElement(bossDrone2);
			
				startX = 500;
				// startY is 360 here instead of 945. Stage 16 is the only other stage that uses
				// 360.
				startY = 360;
				levelTime = 800;
				
				if(hardMode == true)
				{
					AIEvent bossDrone3 = new AIEvent(this);
					
					bossDrone3.x = 300;
					bossDrone3.y = 500;
					bossDrone3.table = 1;
					bossDrone3.column = 0;
					
					bossDrone3.data[0] = enemySpeedX[bossDrone3.table][bossDrone3.column];
					bossDrone3.data[1] = enemySpeedY[bossDrone3.table][bossDrone3.column];
					bossDrone3.data[2] = 1;
					bossDrone3.data[3] = 7;
					
					bossDrone3.data[4] = 1000;
					bossDrone3.data[5] = 1000;
					bossDrone3.data[6] = 8;
					bossDrone3.data[7] = 0;
					bossDrone3.data[8] = 0;
					
					enemies.addElement(bossDrone3);
					
					bossDrone3 = new AIEvent(this);
					
					bossDrone3.x = 700;
					bossDrone3.y = 500;
					bossDrone3.table = 1;
					bossDrone3.column = 0;
					
					bossDrone3.data[0] = -enemySpeedX[bossDrone3.table][bossDrone3.column];
					bossDrone3.data[1] = enemySpeedY[bossDrone3.table][bossDrone3.column];
					bossDrone3.data[2] = 1;
					bossDrone3.data[3] = 1000;
					
					bossDrone3.data[4] = 11;
					bossDrone3.data[5] = 1000;
					bossDrone3.data[6] = 8;
					bossDrone3.data[7] = 0;
					bossDrone3.data[8] = 0;
					
					enemies.addElement(bossDrone3);
				}
				
				level = 10;
				break;
			case 12:
				// Two table-1 enemies at x 200 and 800, at y 175, or 500 in hard mode, where their
				// boxes also grow to 227.
				bossDrone2 = new AIEvent(this);
				
				bossDrone2.x = 200;
				bossDrone2.y = hardMode ? 500 : 175;
				bossDrone2.table = 1;
				bossDrone2.column = 2;
				
				bossDrone2.data[0] = enemySpeedX[bossDrone2.table][bossDrone2.column];
				bossDrone2.data[1] = enemySpeedY[bossDrone2.table][bossDrone2.column];
				bossDrone2.data[2] = hardMode ? 3 : 2;
				bossDrone2.data[3] = 1000;
				
				bossDrone2.data[4] = 1;
				bossDrone2.data[5] = 11;
				bossDrone2.data[6] = 0;
				bossDrone2.data[7] = 0;
				bossDrone2.data[8] = 0;
				
				enemies.addElement(bossDrone2);
				
				bossDrone2 = new AIEvent(this);
				
				bossDrone2.x = 800;
				bossDrone2.y = hardMode ? 500 : 175;
				bossDrone2.table = 1;
				bossDrone2.column = 1;
				
				bossDrone2.data[0] = -enemySpeedX[bossDrone2.table][bossDrone2.column];
				bossDrone2.data[1] = enemySpeedY[bossDrone2.table][bossDrone2.column];
				bossDrone2.data[2] = hardMode ? 3 : 2;
				bossDrone2.data[3] = 1000;
				
				bossDrone2.data[4] = 1000;
				bossDrone2.data[5] = 1000;
				bossDrone2.data[6] = 0;
				bossDrone2.data[7] = 0;
				bossDrone2.data[8] = 0;
				
				enemies.addElement(bossDrone2);
				
				startX = 500;
				startY = 945;
				levelTime = 800;
				
				if(hardMode == true)
				{
					// These objects go into items, not enemies. Only x, y, table and column are
					// set, and table 2 is used, so enemySpeedX and enemySpeedY are never
					// indexed with it.
					AIEvent bossArmor1 = new AIEvent(this);
					
					bossArmor1.x = 255;
					bossArmor1.y = 130;
					bossArmor1.table = 2;
					bossArmor1.column = 3;
					items.addElement(bossArmor1);
					
					bossArmor1 = new AIEvent(this);
					
					bossArmor1.x = 655;
					bossArmor1.y = 130;
					bossArmor1.table = 2;
					bossArmor1.column = 3;
					items.addElement(bossArmor1);
				}
				level = 14;
				break;
			case 13:
				// Two column-2 enemies at the top and two at y 500, each pair heading in opposite
				// directions; hard mode adds ten grunts at y 800.
				AIEvent forestFlyer1 = new AIEvent(this);
				forestFlyer1.x = 800;
				forestFlyer1.y = 200;
				forestFlyer1.table = 0;
				forestFlyer1.column = 2;
				forestFlyer1.data[0] = enemySpeedX[forestFlyer1.table][forestFlyer1.column];
				forestFlyer1.data[1] = 0;
				forestFlyer1.data[2] = 2;
				forestFlyer1.data[3] = 1000;
				
				forestFlyer1.data[4] = 1000;
				forestFlyer1.data[5] = 1000;
				forestFlyer1.data[6] = 0;
				forestFlyer1.data[7] = 0;
				forestFlyer1.data[8] = 0;
				
				enemies.addElement(forestFlyer1);
				
				forestFlyer1 = new AIEvent(this);
				forestFlyer1.x = 200;
				forestFlyer1.y = 200;
				forestFlyer1.table = 0;
				forestFlyer1.column = 2;
				forestFlyer1.data[0] = -enemySpeedX[forestFlyer1.table][forestFlyer1.column];
				forestFlyer1.data[1] = 0;
				forestFlyer1.data[2] = 2;
				forestFlyer1.data[3] = 1000;
				
				forestFlyer1.data[4] = 1000;
				forestFlyer1.data[5] = 1000;
				forestFlyer1.data[6] = 0;
				forestFlyer1.data[7] = 0;
				forestFlyer1.data[8] = 0;
				
				enemies.addElement(forestFlyer1);
				
				AIEvent forestDrone1 = new AIEvent(this);
				forestDrone1.x = 800;
				forestDrone1.y = 500;
				forestDrone1.table = 0;
				forestDrone1.column = 2;
				forestDrone1.data[0] = -enemySpeedX[forestDrone1.table][forestDrone1.column];
				forestDrone1.data[1] = 0;
				forestDrone1.data[2] = 1;
				forestDrone1.data[3] = 1000;
				
				forestDrone1.data[4] = 1000;
				forestDrone1.data[5] = 1000;
				forestDrone1.data[6] = 0;
				forestDrone1.data[7] = 0;
				forestDrone1.data[8] = 0;
				
				enemies.addElement(forestDrone1);
				
				forestDrone1 = new AIEvent(this);
				forestDrone1.x = 200;
				forestDrone1.y = 500;
				forestDrone1.table = 0;
				forestDrone1.column = 2;
				forestDrone1.data[0] = enemySpeedX[forestDrone1.table][forestDrone1.column];
				forestDrone1.data[1] = 0;
				forestDrone1.data[2] = 1;
				forestDrone1.data[3] = 1000;
				
				forestDrone1.data[4] = 1000;
				forestDrone1.data[5] = 1000;
				forestDrone1.data[6] = 0;
				forestDrone1.data[7] = 0;
				forestDrone1.data[8] = 0;
				
				enemies.addElement(forestDrone1);
				
				startX = 500;
				startY = 945;
				levelTime = 1200;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 10; i++)
					{
						AIEvent enemyGrunt2 = new AIEvent(this);
						
						enemyGrunt2.x = 500 + (i < 5 ? -50 : 50);
						enemyGrunt2.y = 800;
						
						enemyGrunt2.table = 0;
						enemyGrunt2.column = 0;
						
						enemyGrunt2.data[0] = i < 5 ? -enemySpeedX[enemyGrunt2.table][enemyGrunt2.column] : enemySpeedX[enemyGrunt2.table][enemyGrunt2.column];
						enemyGrunt2.data[1] = 0;
						enemyGrunt2.data[2] = 0;
						enemyGrunt2.data[3] = 1000;
						
						enemyGrunt2.data[4] = 1000;
						enemyGrunt2.data[5] = 1000;
						enemyGrunt2.data[6] = i < 5 ? 4 - i : i - 5;
						enemyGrunt2.data[6] *= 4;
						
						enemyGrunt2.data[7] = 0;
						enemyGrunt2.data[8] = 0;
						
						enemies.addElement(enemyGrunt2);
					}
				}
				level = 9;
				break;
			case 14:
				// One table-1 enemy at the top centre and two column-2 table-0 enemies at y 500;
				// hard mode changes columns and boxes and raises the time to 1000.
				AIEvent forestDrone2 = new AIEvent(this);
				
				forestDrone2.x = 500;
				forestDrone2.y = 200;
				
				forestDrone2.table = 1;
				forestDrone2.column = hardMode ? 1 : 0;
				
				forestDrone2.data[0] = -enemySpeedX[forestDrone2.table][forestDrone2.column];
				forestDrone2.data[1] = -enemySpeedY[forestDrone2.table][forestDrone2.column];
				forestDrone2.data[2] = 3;
				forestDrone2.data[3] = 1000;
				
				forestDrone2.data[4] = 1000;
				forestDrone2.data[5] = 5;
				forestDrone2.data[6] = 0;
				forestDrone2.data[7] = 0;
				forestDrone2.data[8] = 0;
				
				enemies.addElement(forestDrone2);
				
				AIEvent bossDrone3 = new AIEvent(this);
				
				bossDrone3.x = 300;
				bossDrone3.y = 500;
				bossDrone3.table = 0;
				bossDrone3.column = 2;
				
				bossDrone3.data[0] = -enemySpeedX[bossDrone3.table][bossDrone3.column];
				bossDrone3.data[1] = 0;
				bossDrone3.data[2] = hardMode ? 3 : 2;
				bossDrone3.data[3] = 1000;
				
				bossDrone3.data[4] = 1;
				bossDrone3.data[5] = 11;
				bossDrone3.data[6] = 0;
				bossDrone3.data[7] = 0;
				bossDrone3.data[8] = 0;
				
				enemies.addElement(bossDrone3);
				
				bossDrone3 = new AIEvent(this);
				
				bossDrone3.x = 700;
				bossDrone3.y = 500;
				bossDrone3.table = 0;
				bossDrone3.column = 2;
				bossDrone3.data[0] = enemySpeedX[bossDrone3.table][bossDrone3.column];
				bossDrone3.data[1] = 0;
				bossDrone3.data[2] = hardMode ? 3 : 2;
				bossDrone3.data[3] = 1000;
				
				bossDrone3.data[4] = 2;
				bossDrone3.data[5] = 2;
				bossDrone3.data[6] = 0;
				bossDrone3.data[7] = 0;
				bossDrone3.data[8] = 0;
				
				enemies.addElement(bossDrone3);
				
				startX = 440;
				startY = 945;
				levelTime = hardMode ? 1000 : 800;
				level = 5;
				break;
			case 15:
				// Five column-1 enemies from one point with staggered data[6]; only the last gets
				// data[3] 1 instead of 1000.
				for(int i = 0; i < 5; i++)
				{
					AIEvent mobFlyer1 = new AIEvent(this);
					mobFlyer1.x = 500;
					mobFlyer1.y = 200;
					mobFlyer1.table = 0;
					mobFlyer1.column = 1;
					mobFlyer1.data[0] = -enemySpeedX[mobFlyer1.table][mobFlyer1.column];
					mobFlyer1.data[1] = 0;
					mobFlyer1.data[2] = 1;
					// i == 4 is the enemy whose data[6] is 0.
					mobFlyer1.data[3] = i == 4 ? 1 : 1000;
					
					mobFlyer1.data[4] = 1000;
					mobFlyer1.data[5] = 1000;
					mobFlyer1.data[6] = 4 - i;
					mobFlyer1.data[6] *= 4;
					
					mobFlyer1.data[7] = 0;
					mobFlyer1.data[8] = 0;
					
					enemies.addElement(mobFlyer1);
				}
				startX = 500;
				startY = 945;
				levelTime = 800;
				
				if(hardMode == true)
				{
					for(int i = 0; i < 5; i++)
					{
						AIEvent mobFlyer1 = new AIEvent(this);
						mobFlyer1.x = 500;
						mobFlyer1.y = 200;
						mobFlyer1.table = 0;
						mobFlyer1.column = 1;
						mobFlyer1.data[0] = -enemySpeedX[mobFlyer1.table][mobFlyer1.column];
						mobFlyer1.data[1] = 0;
						mobFlyer1.data[2] = 1;
						mobFlyer1.data[3] = 1000;
						
						mobFlyer1.data[4] = 1000;
						mobFlyer1.data[5] = 1000;
						mobFlyer1.data[6] = 4 - i;
						mobFlyer1.data[6] *= 4;
						mobFlyer1.data[6] += 20;
						
						mobFlyer1.data[7] = 0;
						mobFlyer1.data[8] = 0;
						
						enemies.addElement(mobFlyer1);
					}
				}
				level = 13;
				break;
			case 16:
				// Two table-0 enemies at the top, whose column becomes 2 in hard mode, and two
				// table-1 enemies at y 800; the player starts at y 360 with 1700 time.
				AIEvent bossDrone1 = new AIEvent(this);
				
				bossDrone1.x = 800;
				bossDrone1.y = 200;
				bossDrone1.table = 0;
				bossDrone1.column = hardMode ? 2 : 0;
				
				bossDrone1.data[0] = -enemySpeedX[bossDrone1.table][bossDrone1.column];
				bossDrone1.data[1] = 0;
				bossDrone1.data[2] = 2;
				bossDrone1.data[3] = 1000;
				
				bossDrone1.data[4] = 1000;
				bossDrone1.data[5] = 1000;
				bossDrone1.data[6] = 0;
				bossDrone1.data[7] = 0;
				bossDrone1.data[8] = 0;
				
				enemies.addElement(bossDrone1);
							
				bossDrone1 = new AIEvent(this);
				
				bossDrone1.x = 200;
				bossDrone1.y = 200;
				bossDrone1.table = 0;
				bossDrone1.column = hardMode ? 2 : 0;
				
				bossDrone1.data[0] = enemySpeedX[bossDrone1.table][bossDrone1.column];
				bossDrone1.data[1] = 0;
				bossDrone1.data[2] = 2;
				bossDrone1.data[3] = 1000;
				
				bossDrone1.data[4] = 1000;
				bossDrone1.data[5] = 11;
				bossDrone1.data[6] = 0;
				bossDrone1.data[7] = 0;
				bossDrone1.data[8] = 0;
				
				enemies.addElement(bossDrone1);
				
				AIEvent bossFlyer4 = new AIEvent(this);
				
				bossFlyer4.x = 300;
				bossFlyer4.y = 800;
				bossFlyer4.table = 1;
				bossFlyer4.column = 0;
				
				bossFlyer4.data[0] = enemySpeedX[bossFlyer4.table][bossFlyer4.column];
				bossFlyer4.data[1] = enemySpeedY[bossFlyer4.table][bossFlyer4.column];
				
				bossFlyer4.data[2] = 1;
				bossFlyer4.data[3] = 1000;
				
				bossFlyer4.data[4] = 1000;
				bossFlyer4.data[5] = 1000;
				bossFlyer4.data[6] = 0;
				bossFlyer4.data[7] = 0;
				bossFlyer4.data[8] = 0;
				
				enemies.addElement(bossFlyer4);
				
				bossFlyer4 = new AIEvent(this);
				
				bossFlyer4.x = 700;
				bossFlyer4.y = 800;
				bossFlyer4.table = 1;
				bossFlyer4.column = 0;
				
				bossFlyer4.data[0] = -enemySpeedX[bossFlyer4.table][bossFlyer4.column];
				bossFlyer4.data[1] = enemySpeedY[bossFlyer4.table][bossFlyer4.column];
				
				bossFlyer4.data[2] = 1;
				bossFlyer4.data[3] = 1000;
				
				bossFlyer4.data[4] = 1000;
				bossFlyer4.data[5] = 1000;
				bossFlyer4.data[6] = 0;
				bossFlyer4.data[7] = 0;
				bossFlyer4.data[8] = 0;
				
				enemies.addElement(bossFlyer4);
				
				startX = 500;
				startY = 360;
				levelTime = 1700;
				level = 8;
				break;
			case 17:
				for(int i = 0; i < 5; i++)
				{
					AIEvent enemyArmor2 = new AIEvent(this);
					
					enemyArmor2.x = 800;
					enemyArmor2.y = 300;
					enemyArmor2.table = 1;
					enemyArmor2.column = hardMode ? 1 : 0;
					enemyArmor2.data[0] = -enemySpeedX[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[1] = -enemySpeedY[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[2] = 2;
					enemyArmor2.data[3] = 1000;
					
					enemyArmor2.data[4] = i == 0 ? 9 : 1000;
					enemyArmor2.data[5] = 1000;
					enemyArmor2.data[6] = 4 - i;
					// data[6] steps by 8 here: 32, 24, 16, 8, 0.
					enemyArmor2.data[6] *= 8;
					
					enemyArmor2.data[7] = 0;
					enemyArmor2.data[8] = 0;
					
					enemies.addElement(enemyArmor2);
				}
				startX = 500;
				startY = 945;
				levelTime = 800;
				level = 0;
				break;
			case 18:
				// Three column-2 enemies with 227-unit boxes at the top, plus ten table-1 drones
				// at y 800 splitting from x 250 and 750.
				AIEvent bossFlyer5 = new AIEvent(this);
				
				bossFlyer5.x = 800;
				bossFlyer5.y = 200;
				bossFlyer5.table = 0;
				bossFlyer5.column = 2;
				
				bossFlyer5.data[0] = -enemySpeedX[bossFlyer5.table][bossFlyer5.column];
				bossFlyer5.data[1] = 0;
				bossFlyer5.data[2] = 3;
				bossFlyer5.data[3] = 1000;
				
				bossFlyer5.data[4] = 1000;
				bossFlyer5.data[5] = 4;
				bossFlyer5.data[6] = 0;
				bossFlyer5.data[7] = 0;
				bossFlyer5.data[8] = 0;
				
				enemies.addElement(bossFlyer5);
				
				bossFlyer5 = new AIEvent(this);
				
				bossFlyer5.x = 200;
				bossFlyer5.y = 200;
				bossFlyer5.table = 0;
				bossFlyer5.column = 2;
				
				bossFlyer5.data[0] = enemySpeedX[bossFlyer5.table][bossFlyer5.column];
				bossFlyer5.data[1] = 0;
				bossFlyer5.data[2] = 3;
				bossFlyer5.data[3] = 1000;
				
				bossFlyer5.data[4] = 1000;
				bossFlyer5.data[5] = 4;
				bossFlyer5.data[6] = 0;
				bossFlyer5.data[7] = 0;
				bossFlyer5.data[8] = 0;
				
				enemies.addElement(bossFlyer5);
				
				bossFlyer5 = new AIEvent(this);
				
				bossFlyer5.x = 500;
				bossFlyer5.y = 200;
				bossFlyer5.table = 0;
				bossFlyer5.column = 2;
				
				bossFlyer5.data[0] = enemySpeedX[bossFlyer5.table][bossFlyer5.column];
				bossFlyer5.data[1] = 0;
				bossFlyer5.data[2] = 3;
				bossFlyer5.data[3] = 1000;
				
				bossFlyer5.data[4] = 1000;
				bossFlyer5.data[5] = 4;
				bossFlyer5.data[6] = 0;
				bossFlyer5.data[7] = 0;
				bossFlyer5.data[8] = 0;
				
				enemies.addElement(bossFlyer5);
				
				for(int i = 0; i < 10; i++)
				{
					AIEvent enemyArmor2 = new AIEvent(this);
					
					enemyArmor2.x = 500 + (i < 5 ? -250 : 250);
					enemyArmor2.y = 800;
					enemyArmor2.table = 1;
					enemyArmor2.column = 0;
					enemyArmor2.data[0] = i < 5 ? -enemySpeedX[enemyArmor2.table][enemyArmor2.column] : enemySpeedX[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[1] = -enemySpeedY[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[2] = 0;
					enemyArmor2.data[3] = 1000;
					
					enemyArmor2.data[4] = 1000;
					enemyArmor2.data[5] = 1000;
					enemyArmor2.data[6] = i < 5 ? 4 - i : i - 5;
					enemyArmor2.data[6] *= 4;
					
					enemyArmor2.data[7] = 0;
					enemyArmor2.data[8] = 0;
					
					enemies.addElement(enemyArmor2);
				}
				
				startX = 500;
				startY = 945;
				levelTime = 800;
				level = 15;
				break;
			case 19:
				// One column-2 enemy at the centre and twenty table-1 drones in two rows at y 200
				// and 800, splitting from x 250 and 750.
				AIEvent bossFlyer6 = new AIEvent(this);
				
				bossFlyer6.x = 500;
				bossFlyer6.y = 500;
				bossFlyer6.table = 0;
				bossFlyer6.column = 2;
				
				bossFlyer6.data[0] = -enemySpeedX[bossFlyer6.table][bossFlyer6.column];
				bossFlyer6.data[1] = 0;
				bossFlyer6.data[2] = 3;
				bossFlyer6.data[3] = 1000;
				
				bossFlyer6.data[4] = 1000;
				bossFlyer6.data[5] = 1000;
				bossFlyer6.data[6] = 0;
				bossFlyer6.data[7] = 0;
				bossFlyer6.data[8] = 0;
				
				enemies.addElement(bossFlyer6);
				
				for(int i = 0; i < 10; i++)
				{
					AIEvent enemyArmor2 = new AIEvent(this);
					
					enemyArmor2.x = 500 + (i < 5 ? -250 : 250);
					enemyArmor2.y = 200;
					enemyArmor2.table = 1;
					enemyArmor2.column = 0;
					enemyArmor2.data[0] = i < 5 ? -enemySpeedX[enemyArmor2.table][enemyArmor2.column] : enemySpeedX[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[1] = -enemySpeedY[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[2] = 0;
					enemyArmor2.data[3] = 1000;
					
					enemyArmor2.data[4] = 1000;
					enemyArmor2.data[5] = 1000;
					enemyArmor2.data[6] = i < 5 ? 4 - i : i - 5;
					enemyArmor2.data[6] *= 4;
					
					enemyArmor2.data[7] = 0;
					enemyArmor2.data[8] = 0;
					
					enemies.addElement(enemyArmor2);
				}
				
				for(int i = 0; i < 10; i++)
				{
					AIEvent enemyArmor2 = new AIEvent(this);
					
					enemyArmor2.x = 500 + (i < 5 ? -250 : 250);
					enemyArmor2.y = 800;
					enemyArmor2.table = 1;
					enemyArmor2.column = 0;
					enemyArmor2.data[0] = i < 5 ? -enemySpeedX[enemyArmor2.table][enemyArmor2.column] : enemySpeedX[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[1] = enemySpeedY[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[2] = 0;
					enemyArmor2.data[3] = 1000;
					
					enemyArmor2.data[4] = 1000;
					enemyArmor2.data[5] = 1000;
					enemyArmor2.data[6] = i < 5 ? 4 - i : i - 5;
					enemyArmor2.data[6] *= 4;
					
					enemyArmor2.data[7] = 0;
					enemyArmor2.data[8] = 0;
					
					enemies.addElement(enemyArmor2);
				}
				
				startX = 500;
				startY = 945;
				levelTime = 800;
				level = 0;
				break;
			case 20:
				// One enemy of each column 0..2, 300 apart from x 200; the first two head left and
				// the third right.
				for(int i = 0; i < 3; i++)
				{
					AIEvent enemyGrunt1 = new AIEvent(this);
					
					enemyGrunt1.x = 200 + 300 * i;
					enemyGrunt1.y = 200;
					enemyGrunt1.table = 0;
					enemyGrunt1.column = i;
					enemyGrunt1.data[0] = i < 2 ? -enemySpeedX[enemyGrunt1.table][enemyGrunt1.column] : enemySpeedX[enemyGrunt1.table][enemyGrunt1.column];
					enemyGrunt1.data[1] = 0;
					enemyGrunt1.data[2] = 3;
					enemyGrunt1.data[3] = 1000;
					
					enemyGrunt1.data[4] = 1000;
					enemyGrunt1.data[5] = 1000;
					enemyGrunt1.data[6] = 0;
					enemyGrunt1.data[7] = 0;
					enemyGrunt1.data[8] = 0;
					
					enemies.addElement(enemyGrunt1);
				}
				
				startX = 500;
				startY = 945;
				levelTime = 800;
				level = 16;
				break;
			case 21:
				// The same layout as stage 20 with table-1 enemies.
				for(int i = 0; i < 3; i++)
				{
					AIEvent enemyArmor2 = new AIEvent(this);
					
					enemyArmor2.x = 200 + 300 * i;
					enemyArmor2.y = 200;
					enemyArmor2.table = 1;
					enemyArmor2.column = i;
					enemyArmor2.data[0] = i < 2 ? -enemySpeedX[enemyArmor2.table][enemyArmor2.column] : enemySpeedX[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[1] = enemySpeedY[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[2] = 3;
					enemyArmor2.data[3] = 1000;
					
					enemyArmor2.data[4] = 1000;
					enemyArmor2.data[5] = 1000;
					enemyArmor2.data[6] = 0;
					enemyArmor2.data[7] = 0;
					enemyArmor2.data[8] = 0;
					
					enemies.addElement(enemyArmor2);
				}
				
				startX = 500;
				startY = 945;
				levelTime = 800;
				level = 17;
				break;
			case 22:
				// The largest stage: both three-column rows, then twenty staggered enemies at y
				// 300 and 800, with 1600 time.
				for(int i = 0; i < 3; i++)
				{
					AIEvent enemyArmor2 = new AIEvent(this);
					
					enemyArmor2.x = 200 + 300 * i;
					enemyArmor2.y = 500;
					enemyArmor2.table = 1;
					enemyArmor2.column = i;
					enemyArmor2.data[0] = i < 2 ? -enemySpeedX[enemyArmor2.table][enemyArmor2.column] : enemySpeedX[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[1] = enemySpeedY[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[2] = 3;
					enemyArmor2.data[3] = 1000;
					
					enemyArmor2.data[4] = 1000;
					enemyArmor2.data[5] = 1000;
					enemyArmor2.data[6] = 0;
					enemyArmor2.data[7] = 0;
					enemyArmor2.data[8] = 0;
					
					enemies.addElement(enemyArmor2);
				}
				
				for(int i = 0; i < 3; i++)
				{
					AIEvent enemyGrunt1 = new AIEvent(this);
					
					enemyGrunt1.x = 200 + 300 * i;
					enemyGrunt1.y = 200;
					enemyGrunt1.table = 0;
					enemyGrunt1.column = i;
					enemyGrunt1.data[0] = i < 2 ? -enemySpeedX[enemyGrunt1.table][enemyGrunt1.column] : enemySpeedX[enemyGrunt1.table][enemyGrunt1.column];
					enemyGrunt1.data[1] = 0;
					enemyGrunt1.data[2] = 3;
					enemyGrunt1.data[3] = 1000;
					
					enemyGrunt1.data[4] = 1000;
					enemyGrunt1.data[5] = 1000;
					enemyGrunt1.data[6] = 0;
					enemyGrunt1.data[7] = 0;
					enemyGrunt1.data[8] = 0;
					
					enemies.addElement(enemyGrunt1);
				}
				
				for(int i = 0; i < 10; i++)
				{
					AIEvent enemyArmor2 = new AIEvent(this);
					
					enemyArmor2.x = 500 + (i < 5 ? -300 : 300);
					enemyArmor2.y = 300;
					enemyArmor2.table = 1;
					enemyArmor2.column = 0;
					enemyArmor2.data[0] = i < 5 ? -enemySpeedX[enemyArmor2.table][enemyArmor2.column] : enemySpeedX[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[1] = -enemySpeedY[enemyArmor2.table][enemyArmor2.column];
					enemyArmor2.data[2] = 0;
					enemyArmor2.data[3] = 1000;
					
					enemyArmor2.data[4] = 1000;
					enemyArmor2.data[5] = 1000;
					enemyArmor2.data[6] = i < 5 ? 4 - i : i - 5;
					enemyArmor2.data[6] *= 4;
					
					enemyArmor2.data[7] = 0;
					enemyArmor2.data[8] = 0;
					
					enemies.addElement(enemyArmor2);
				}
				
				for(int i = 0; i < 10; i++)
				{
					AIEvent enemyGrunt1 = new AIEvent(this);
					
					enemyGrunt1.x = 500 + (i < 5 ? -300 : 300);
					enemyGrunt1.y = 800;
					enemyGrunt1.table = 0;
					enemyGrunt1.column = 0;
					enemyGrunt1.data[0] = i < 5 ? -enemySpeedX[enemyGrunt1.table][enemyGrunt1.column] : enemySpeedX[enemyGrunt1.table][enemyGrunt1.column];
					enemyGrunt1.data[1] = 0;
					enemyGrunt1.data[2] = 0;
					enemyGrunt1.data[3] = 1000;
					
					enemyGrunt1.data[4] = 1000;
					enemyGrunt1.data[5] = 1000;
					enemyGrunt1.data[6] = i < 5 ? 4 - i : i - 5;
					enemyGrunt1.data[6] *= 4;
					
					enemyGrunt1.data[7] = 0;
					enemyGrunt1.data[8] = 0;
					
					enemies.addElement(enemyGrunt1);
				}
				
				startX = 500;
				startY = 945;
				levelTime = 1600;
				level = 0;
				break;
			// For any level with no case (negative or above 22), no enemies are added. startX,
			// startY and levelTime keep their previous values, and level passes through
			// unchanged.
			default:
				break;
		}
		
		// With restart set to true, only the enemies and stage values are set up, and loadLevel
		// is not called. The level passed on is the remapped one, while world still comes from the
		// original level.
		if(restart == false)
		{
			loadLevel(world, level);
		}
	}

    /**
     * True when the first six codes of word are 0; the loop runs to currentWord's length, so word
     * must hold at least six codes.
     */
    private boolean isAllZero(int[] word) {
        for (int i = 0; i < currentWord.length; i++) {
            if (word[i] != 0) {
                return false;
            }
        }
        return true;
    }

    private boolean insertScore() //Places the current word and scores into the high-score tables
    {
        // Returns whether any table took the name. A name of all zeros after trimming is refused
        // outright; any insertion is followed by sortScores and saveRecords.
        boolean inserted = false;
        boolean foundEmptyTime = false;
        boolean foundEmptyScore = false;
        // Trimming first means codes {0, 0, 3, 4, 0, 0} are stored as {3, 4, 0, 0, 0, 0}.
        trimLeadingZeros();
        if (isAllZero(currentWord)) {
            return false;
        }

        // In normal mode only entries 0..4 are used, ranked by recordScores.
        if (!arcadeMode) {

            for (int i = 0; i < 5; i++) {//Check if a zero entry is available
                if (isAllZero(recordNames[i])) {
                    for (int j = 0; j < currentWord.length; j++) {
                        recordNames[i][j] = currentWord[j];
                    }
                    recordScores[i] = currentScore;
                    recordTimes[i] = levelTime;
                    inserted = true;
                    currentSlot = i;
                    break;
                }
            }
            if (!inserted) //No?
            {
                int tempMin = recordScores[0];
                int index = 0;
                for (int i = 0; i < 5; i++) {
                    if (recordScores[i] < tempMin) {
                        tempMin = recordScores[i];
                        index = i;
                    }
                }
                if (currentScore > tempMin) {
                    for (int i = 0; i < currentWord.length; i++) {
                        recordNames[index][i] = currentWord[i];
                    }
                    recordScores[index] = currentScore;
                    recordTimes[index] = levelTime;
                    currentSlot = index;
                    inserted = true;
                } else {
                    currentSlot = -1;
                }
            }
        } else {
            for (int i = 0; i < 5; i++) {//Check if a zero entry is available
                if (isAllZero(recordNames[i + 5]) && foundEmptyTime == false) {
                    for (int j = 0; j < currentWord.length; j++) {
                        recordNames[i + 5][j] = currentWord[j];
                    }
                    recordScores[i + 5] = currentScore;
                    recordTimes[i + 5] = levelTime;
                    foundEmptyTime = true;
                    currentSlot = i + 5;
                }
                if (isAllZero(recordNames[i + 10]) && foundEmptyScore == false) {
                    for (int j = 0; j < currentWord.length; j++) {
                        recordNames[i + 10][j] = currentWord[j];
                    }
                    recordScores[i + 10] = currentScore;
                    recordTimes[i + 10] = levelTime;
                    foundEmptyScore = true;
                    currentScoreSlot = i + 10;
                }
            }

            int minScore = recordScores[10];
            int minTime = recordTimes[5];
            int minScoreIndex = 10;
            int minTimeIndex = 5;
            for (int i = 0; i < 5; i++) {//Otherwise replace the lowest entry of each arcade table
                if (recordScores[i + 10] < minScore) {
                    minScore = recordScores[i + 10];
                    minScoreIndex = i + 10;
                }
                if (recordTimes[i + 5] < minTime) {
                    minTime = recordTimes[i + 5];
                    minTimeIndex = i + 5;
                }
                if (foundEmptyScore == false) {
                    if (currentScore > minScore) {
                        for (int j = 0; j < currentWord.length; j++) {
                            recordNames[minScoreIndex][j] = currentWord[j];
                        }

                        recordScores[minScoreIndex] = currentScore;
                        recordTimes[minScoreIndex] = levelTime;

                        inserted = true;
                        currentScoreSlot = minScoreIndex;
                    } else {
                        currentScoreSlot = -1;
                    }
                } else {
                    inserted = true;
                }

                if (foundEmptyTime == false) {
                    if (levelTime > minTime) {
                        for (int j = 0; j < currentWord.length; j++) {
                            recordNames[minTimeIndex][j] = currentWord[j];
                        }
                        recordScores[minTimeIndex] = currentScore;
                        recordTimes[minTimeIndex] = levelTime;
                        inserted = true;
                        currentSlot = minTimeIndex;
                    } else {
                        currentSlot = -1;
                    }
                } else {
                    inserted = true;
                }
            }
        }
        if (inserted) {
            sortScores();
            saveRecords();
        }
        return inserted;
    }

    private void sortScores() //sorts the high-score tables, keeping the current slots on their entries
    {
        // An exchange sort that leaves each five-entry table in ascending order by index: 0..4 and
        // 10..14 by recordScores, and 5..9 by recordTimes.
        for (int i = 4; i > 0; i--) {
            for (int j = 0; j < i; j++) {
                if (recordScores[j] > recordScores[i]) {
                    if (!arcadeMode) {
                        if (i == currentSlot) {
                            currentSlot = j;
                        } else if (j == currentSlot) {
                            currentSlot = i;
                        }
                    }
                    swapEntries(j, i);
                }

                if (recordScores[10 + j] > recordScores[10 + i]) {
                    if (arcadeMode) {
                        if (10 + i == currentScoreSlot) {
                            currentScoreSlot = 10 + j;
                        } else if (10 + j == currentScoreSlot) {
                            currentScoreSlot = 10 + i;
                        }
                    }
                    swapEntries(10 + j, 10 + i);
                }
                if (recordTimes[5 + j] > recordTimes[5 + i]) {
                    if (arcadeMode) {
                        if (5 + i == currentSlot) {
                            currentSlot = 5 + j;
                        } else if (5 + j == currentSlot) {
                            currentSlot = 5 + i;
                        }
                    }
                    swapEntries(5 + j, 5 + i);
                }
            }
        }
    }

    //<editor-fold defaultstate="collapsed" desc=" Checks if the current score would enter the records ">

    private boolean hasQualifyingScore() {
        if (!arcadeMode) {
            for (int i = 0; i < 5; i++) {
                if (isAllZero(recordNames[i])) {
                    return true;
                }
            }
            for (int i = 0; i < 5; i++) {
                if (recordScores[i] < currentScore) {
                    return true;
                }
            }

        } else {
            for (int i = 5; i < 15; i++) {
                if (isAllZero(recordNames[i])) {
                    return true;
                }
            }
            for (int i = 0; i < 5; i++) {
                if (recordTimes[i + 5] < levelTime) {
                    return true;
                }
                if (recordScores[i + 10] < currentScore) {
                    return true;
                }
            }
        }
        return false;
    }
    //</editor-fold>

    private void swapEntries(int i, int j) //Swaps two high-score entries across the tables
    {
        int[] tempAr = recordNames[j];
        recordNames[j] = recordNames[i];
        recordNames[i] = tempAr;

        int tempInt = recordScores[j];
        recordScores[j] = recordScores[i];
        recordScores[i] = tempInt;

        tempInt = recordTimes[j];
        recordTimes[j] = recordTimes[i];
        recordTimes[i] = tempInt;
    }

    //<editor-fold defaultstate="collapsed" desc=" [Option] Sound&Music">

    public final void startPlayer(int code) {
        // Playback is skipped when soundOn is off; soundOn is also saved with the records.
        if (soundOn) {
            try {
                audioPlayers[code].start();
            } catch (Exception e) {
                System.out.println("MIDI: " + e);
            }
        }
    }

    private void stopAllPlayers() {
        for (int i = 0; i < audioPlayers.length; i++) {
            if (audioPlayers[i] != null) {
                try {
                    audioPlayers[i].stop();
                } catch (Exception e) {
                }
            }
        }
    }

    private void loadMidi(byte[] buf, int id) {
        try {
            audioPlayers[id] = Manager.createPlayer(new ByteArrayInputStream(buf, 0, buf.length), "audio/midi");
            audioPlayers[id].realize();
            audioPlayers[id].prefetch();
            audioPlayers[id].setLoopCount(1);

            volumeControls[id] = (VolumeControl) audioPlayers[id].getControl("javax.microedition.media.control.VolumeControl");
            volumeControls[id].setLevel(volume);
        } catch (Exception e) {
            System.out.println("Load MIDI: " + e);
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" Records Converters ">

    private byte[] serializeRecords() {
        byte[] ret = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream dout = new DataOutputStream(out);
            dout.writeInt(normalUnlocked);
            dout.writeInt(hardUnlocked);
            dout.writeBoolean(soundOn);
            dout.writeBoolean(hardMode);
            for (int i = 0; i < 15; i++) {
                for (int j = 0; j < currentWord.length; j++) {
                    dout.writeInt(recordNames[i][j]);
                }
                for (int j = 0; j < currentWord.length; j++) {
                    dout.writeUTF(worldNames[i]);
                }
                dout.writeInt(recordScores[i]);
                dout.writeInt(recordTimes[i]);
                dout.writeInt(worldScores[i]);
            }
            ret = out.toByteArray();
        } catch (Exception e) {
            System.out.println("recordsAll2Bytes: " + e);
        }
        return ret;
    }

    private void deserializeRecords(byte[] buf) {
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(buf);
            DataInputStream din = new DataInputStream(in);
            normalUnlocked = din.readInt();
            hardUnlocked = din.readInt();
            soundOn = din.readBoolean();
            hardMode = din.readBoolean();

            for (int i = 0; i < 15; i++) {
                for (int j = 0; j < currentWord.length; j++) {
                    recordNames[i][j] = din.readInt();
                }
                for (int j = 0; j < currentWord.length; j++) {
                    worldNames[i] = din.readUTF();
                }
                recordScores[i] = din.readInt();
                recordTimes[i] = din.readInt();
                worldScores[i] = din.readInt();
            }
        } catch (Exception e) {
            System.out.println("recordsBytes2All: " + e);
        }
    }

    private void loadRecords() {
        byte[] buf = null;
        try {
            int id;
            RecordEnumeration en = recordStore.enumerateRecords(null, null, false);
            id = en.nextRecordId();
            buf = recordStore.getRecord(id);
            en.destroy();
        } catch (Exception e) {
            System.out.println("recordsGetAll: " + e);
        }
        deserializeRecords(buf);
    }

    private void saveRecords() {
        byte[] ret = serializeRecords();
        try {
            int id;
            RecordEnumeration en = recordStore.enumerateRecords(null, null, false);
            id = en.nextRecordId();
            en.destroy();
            recordStore.setRecord(id, ret, 0, ret.length);
        } catch (Exception e) {
            System.out.println("recordsSetAll: " + e);
        }
    }
    //</editor-fold>

    public final void flushScreen() {
        paintState(graphics);
        flushGraphics();
    }

    //<editor-fold defaultstate="collapsed" desc=" [Online] ">

    private static void appendHexByte(byte v, StringBuffer sb) {
        int _v = (0x000000FF & v);
        if (_v < 0x10) {
            sb.append('0');
        }
        sb.append(Integer.toHexString(_v));
    }

    // CRC-16 (reflected polynomial 0xA001) over b[start] up to, not including, b[end]
    private static int crc16(byte b[], int start, int end) {
        int crc = 0xFFFF, i, carry;
        for (int offs = start; offs < end; offs++) {
            crc ^= b[offs] & 0xFF;
            for (i = 1; i <= 8; i++) {
                carry = crc & 1;
                crc >>= 1;
                if (carry != 0) {
                    crc ^= 0xA001;
                }
            }
        }
        return crc;
    }

    // Appends the hex-encoded word, then a scrambled 20-byte block carrying both values and a checksum
    private void compileMessage(StringBuffer sb, String cmd, int tableCode, int score) {
        byte[] cmdbuf;
        try {
            cmdbuf = cmd.getBytes("UTF-8");
            int cmdlen = cmdbuf.length;
            byte b1 = (byte) (cmdlen + 20 + 8);
            byte b2 = (byte) (cmdlen);
            appendHexByte(b1, sb);
            appendHexByte(b2, sb);
            for (int i = 0; i < cmdlen; i++) {
                appendHexByte(cmdbuf[i], sb);
            }
        } catch (Exception e) {
            System.out.println("Exception in compileMessage" + e);
        }

        byte[] message = new byte[20];
        for (int i = 0; i < 20; i++) {
            message[i] = (byte) randomInt(256);
        }
        final byte seed = (byte) randomInt(256);
        final byte shift_s = (byte) randomInt(256);
        final byte shift_p2 = (byte) randomInt(256);
        final byte shift_p1 = (byte) randomInt(256);
        final byte pos_s = (byte) randomInt(13);
        byte pos_p;
        pos_p = (byte) randomInt(10);
        if (pos_p >= pos_s - 1) {
            pos_p += 9;
        }
        byte pos_s_enc = (byte) (pos_s & 0xFF);
        byte pos_p_enc = (byte) (pos_p & 0xFF);

        pos_s_enc ^= shift_s;
        pos_p_enc ^= shift_p1;

        appendHexByte(pos_s_enc, sb);
        appendHexByte(shift_s, sb);
        appendHexByte(pos_p_enc, sb);
        appendHexByte(shift_p1, sb);
        appendHexByte(shift_p2, sb);
        appendHexByte((byte) (seed - shift_p2), sb);

        // The four bytes of tableCode go to the offsets 0, 7, 3 and 2, low byte first, each XORed
        // with the seed. The offsets must stay distinct from those used for score.
        message[pos_s + 0] = (byte) ((tableCode & 0xFF) ^ (seed & 0xFF));
        message[pos_s + 7] = (byte) (((tableCode & 0xFF00) >> 8) ^ (seed & 0xFF));
        message[pos_s + 3] = (byte) (((tableCode & 0xFF0000) >> 16) ^ (seed & 0xFF));
        message[pos_s + 2] = (byte) (((tableCode & 0xFF000000) >> 24) ^ (seed & 0xFF));

        message[pos_s + 1] = (byte) ((score & 0xFF) ^ (seed & 0xFF));
        message[pos_s + 6] = (byte) (((score & 0xFF00) >> 8) ^ (seed & 0xFF));
        message[pos_s + 4] = (byte) (((score & 0xFF0000) >> 16) ^ (seed & 0xFF));
        message[pos_s + 5] = (byte) (((score & 0xFF000000) >> 24) ^ (seed & 0xFF));

        message[pos_p + 0] = 0;
        message[pos_p + 1] = 0;
        final int crc = crc16(message, 0, message.length);

        message[pos_p + 0] = (byte) ((crc & 0xFF) ^ (seed & 0xFF));
        message[pos_p + 1] = (byte) (((crc & 0xFF00) >> 8) ^ (seed & 0xFF));
        for (int i = 0; i < 20; i++) {
            appendHexByte(message[i], sb);
        }
    }

    private boolean sendScores(int slot, int score, int firstRow, int tableCode) {

        final String alphabet = "-АБВГДЕЖЗИКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ1234567890";
        String name = "";
        for (int i = 0; i < currentWord.length; i++) {
            int letter = recordNames[slot][i];
            // A zero letter maps to the first character of gameStrings[9]. Any other value indexes
            // alphabet, so it must be below that string's length.
            name += (letter == 0) ? gameStrings[9].charAt(0) : alphabet.charAt(letter);
        }
        final StringBuffer sb = new StringBuffer();
        sb.append("http://www.highscores.example/parser.php?MODE=");
        int mode = 0;
        sb.append(mode);
        sb.append("&CODE=");
        compileMessage(sb, name, tableCode, score);

        HttpConnection hpc;
        try {
            String trimmedName = name.trim();
            hpc = (HttpConnection) Connector.open(sb.toString());
            try {
                int responseCode = hpc.getResponseCode();
                if (responseCode == HttpConnection.HTTP_OK) {
                    //Create a DataInputStream for reading the contents of the server response data
                    DataInputStream str = hpc.openDataInputStream();
                    try {
                        // firstRow picks a group of five: 0 fills groupRanks[0] and names 0..4, and
                        // 5 fills groupRanks[1] and names 5..9.
                        groupRanks[firstRow / 5] = str.readInt();

                        if (groupRanks[firstRow / 5] <= 0) {
                            System.out.println("Bad response: " + responseCode);
                            return false;
                        }
                        for (int i = 0; i < 5; i++) {
                            names[i + firstRow] = str.readUTF();

                            playerScores[i + firstRow] = str.readInt();
                            if (trimmedName.equals(names[i + firstRow]) && playerScores[i + firstRow] == score) {
                                groupRanks[firstRow / 5] -= i;
                            }
                        }
                    } finally {
                        str.close();
                    }
                } else {
                    System.out.println("Bad response code: " + responseCode);
                    return false;
                }
            } finally {
                //Close the incoming connection
                hpc.close();
            }
        } catch (Exception c) {
            System.out.println("SendRecs: " + c);
            return false;
        }

        // A non-OK response code, an exception or a non-positive rank gives false.
        return true;
    }

    private void trimLeadingZeros() {
        int shift = 0;
        // Finds the first non-zero letter. If the word is all zero, or already starts with a
        // non-zero letter, shift stays 0 and the word is left as it is.
        for (int i = 0; i < currentWord.length; i++) {
            if (currentWord[i] != 0) {
                shift = i;
                break;
            }
        }
        if (shift <= 0) {
            return;
        } else {
            for (int i = 0; i < currentWord.length; i++) {
                try {
                    currentWord[i] = currentWord[i + shift];
                } catch (Exception e) {
                    currentWord[i] = 0;
                }
            }
        }
    }
    //</editor-fold>
}

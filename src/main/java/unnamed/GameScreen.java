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

public final class GameScreen extends GameCanvas implements Runnable {
    private GameMIDlet midlet = null;
    public RecordStore recordStore = null;
    private boolean running = false;
    public static Random random = new Random(System.currentTimeMillis());
    public GameStats loader = new GameStats();
    public Graphics graphics;
    public int screenState = 4;
    public int menuState = 5;
    public String[] names = new String[10];
    public int[] playerScores = new int[10];
    public int[] groupRanks = {1, 1};
    public long currentTime = 0;
    public long lastTime = 0;
    public long elapsedTime = 0;
    public long frameStep = 0;
    public long lastTick = 0;
    public long idleTicks = 0;
    public boolean keyLeft = false;
    public boolean keyDown = false;
    public boolean downHeld = false;
    public boolean keyRight = false;
    public boolean fireHeld = false;
    public boolean keyLeftAlt = false;
    public boolean dirty = false;
    public boolean downPressed = false;
    public boolean dirty2 = false;
    public boolean downHeld2 = false;
    public boolean isLoading = false;
    public boolean backKey = false;
    public boolean bombKey = false;
    public boolean isRankingLoaded = false;
    public boolean backKey2 = false;
    public int scrollLimit, scrollPos;
    public boolean fadingOut = false;
    public int fadeFrames = 16;
    public int fadeTimer = 0;
    public int fadeMode = 0;
    public int[] particleX = new int[100];
    public int[] particleY = new int[100];
    public int[] entityType = new int[100];
    public int[] entityState = new int[100];
    public boolean[] entityActive = new boolean[100];
    public boolean[] entityFlipped = new boolean[100];
    public int[] entityFrame = new int[100];
    public int[] entityHealth = new int[100];
    public int bulletCount = 0;
    public int[] bulletX = new int[20];
    public int[] bulletY = new int[20];
    public boolean[] bulletActive = new boolean[20];
    public int[] bulletDirection = new int[20];
    public int itemCount = 0;
    public int[] currentWord = {0, 0, 0, 0, 0, 0};
    public int[][] waveTable = {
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
    public String[] labels = {
        "ААА", "БББ", "ВВВ", "ГГГ", "ДДД",
        "ААА", "БББ", "ВВВ", "ГГГ", "ДДД",
        "ААА", "БББ", "ВВВ", "ГГГ", "ДДД"
    };
    public int[] damageValues = {10, 20, 30, 40, 50, 10, 20, 30, 40, 50, 10, 20, 30, 40, 50};
    public int[] bonus = {50, 40, 30, 20, 10, 50, 40, 30, 20, 10, 50, 40, 30, 20, 10};
    public int[] costValues = {50, 100, 150, 200, 250, 50, 100, 150, 200, 250, 50, 100, 150, 200, 250};
    public int blinkCounter = 0;
    public int[][] collisionMap = new int[22][22];
    public int enemyCount = 0;
    public int[] enemyX, enemyY, enemyDX, enemyDY;
    public int normalLength = 18;
    public int hardLength = 23;
    public int difficulty = 1;
    public int extendedMenuSize = 0;
    public int levelIndex = 0;
    public int bonusA = 0;
    public int playerFrame = 0;
    public int floorY = 0;
    public int difficulty2 = 256;
    public int hudHeight = 48;
    public int cameraX = 0;
    public int cameraY = 0;
    public int rightTile = 0;
    public int targetY = 0;
    public int lowerTile = 0;
    public int centerTile = 0;
    public int midTile = 0;
    public int celestialX = 500;
    public int bonusTime = 400;
    public int animFrame = 0;
    public int frameY = 0;
    public int animDelay = 2;
    public int jumpPower = 20;
    public int ballCount = 0;
    public int ballsFired = 0;
    public int dyingPhase = 0;
    public int hitsTaken = 0;
    public int blinkTick = 0;
    public int lastKey = 0;
    public int boostTimer = 0;
    public int actionDelay = 0;
    public int actionMode = 0;
    public int actionTimer = 0;
    public int doorCount = 0;
    public int ammoCount = 0;
    public int bombCount = 0;
    public int armorLevel = 0;
    public int currentScore = 0;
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
     * Each entry equals the length of the matching row in animationGroups. For example, row 4 is
     * {9, 10, 11, 10}, which has 4 frames. Update both together.
     */
    public final int[] animLengths = {1, 4, 4, 1, 4, 3, 3};
    public boolean[] channelBusy = new boolean[2];
    public int[] channelVolumes = new int[2];
    public int[] channelPriorities = new int[2];
    public int[] channelIds = new int[2];
    public int[] channelStart = new int[2];
    public boolean[] channelLoop = new boolean[2];
    public boolean[] bombActive = new boolean[30];
    public int[] bombX = new int[30];
    public int[] bombY = new int[30];
    public int[] bulletVY = new int[30];
    public boolean[] bulletHit = new boolean[30];
    public int bulletIndex = 0;
    public Vector sprites = new Vector();
    public Vector bullets = new Vector();
    public final int[] spriteWidths = {45, 79, 136, 227};
    public final int[] jumpSpeeds = {30, 38, 44, 50};
    public final int[][] enemySpawnTable = {
        {6, 14, 6},
        {12, 20, 12}
    };
    public final int[][] enemyHitTable = {
        {6, 14, 6},
        {12, 12, 12}
    };
    public int[] weaponDamage = {5, 10, 15, 20};
    public int musicFadeStep = 0;
    public int fadeAlpha = 0;
    public boolean introDrawn = false;
    public int introStart = 0;
    public boolean effectsEnabled = true;
    public boolean[] menuButtonPressed = new boolean[3];
    public boolean[] menuButtonReleased = new boolean[3];
    public VolumeControl[] volumeControls = new VolumeControl[10];
    public int volume = 50;
    public Player[] audioPlayers = new Player[10];

    // Strings and tables for UI and gameplay
    public static String[] menuStrings = new String[8];
    public static String[] dialogTexts = new String[11];
    public static String[] optionLabels = new String[4];
    public static String[] itemNames = new String[4];
    public static final String[] enemyNames = new String[4];
    public static final String[] optionStrings = new String[6];
    public static final String[] cardNames = new String[23];
    public static String currentText;
    public static final String[] labels2 = new String[13];
    public final int[][][] animationSequences = {
        {{0}, {1, 2, 3, 2}, {4, 5, 6, 7, 6, 5}, {8, 9, 10, 11, 10, 9}},
        {{0}, {1, 2, 3, 4, 1, 5}, {6, 7, 6, 8, 9, 10, 6}, {11, 12, 13, 14, 15, 16, 17}}
    };
    public final int[][] frameTable = new int[][]{
        new int[]{1, 4, 6, 6},
        new int[]{1, 6, 7, 7}
    };
    public final int[] cellCounts = {12, 18};
    /**
     * hudTop is 21 + 3 * 12 = 57, and panelTop is 57 + 3 * 18 = 111. The middle and bottom values
     * repeat these.
     */
    public final int hudTop = 21 + 3 * cellCounts[0];
    public final int hudMiddle = hudTop;
    public final int panelTop = hudMiddle + 3 * cellCounts[1];
    public final int panelBottom = panelTop;
    
    public Image logoImage, titleImage, bannerImage;
    public Image[] backgroundImages = new Image[2];
    public Image backgroundImage;
    public Image backgroundImage2;
    public Image cursorImage;
    public Image cursorImage2;
    public Image overlayImage;
    public Image arrowImage;
    public Image[] effectImages = new Image[5];
    public Image[] levelImages = new Image[12];
    public Image[] digitImages = new Image[6];
    public Image[] tileImages = new Image[18];
    public Image[] bossImages = new Image[1];
    /**
     * There are three image slots per cell count, which gives 36 hero images and 54 monster
     * images.
     */
    public Image[] heroImages = new Image[3 * cellCounts[0]];
    public Image[] monsterImages = new Image[3 * cellCounts[1]];
    public Image interfaceImage;
    /**
     * The back buffer has a fixed size of 128 by 160, and the layout numbers in the loading code
     * (160, 64, 104) assume that size.
     */
    public Image backBuffer = Image.createImage(128, 160);
    public Graphics bufferGraphics = backBuffer.getGraphics();
    
    public boolean paused = false;
    public boolean soundEnabled = true;
    public boolean confirmExit = false;
    public boolean gameOver = false;
    public int alertCount = 0;
    public int[] frameBuffer;
    public int frameWidth, frameHeight, bannerY, bannerX;
    public boolean resourcesLoaded = false;
    public boolean repaintNeeded = true;
    public int loadStep = 0;
    public int loadProgress = 0;
    public int nextState = -1;
    public int comboCount = 0;
    public int kills = 0;
    public int[] cooldowns = new int[108];
    public int boxX, boxY;
    public int panelWidth;
    public int boxHeight, baseScroll;
    public int scrollX = 0;
    public int scrollY = 0;
    public int listOffset = 0;
    public int listIndex = 0;

    public GameScreen(GameMIDlet midlet) {
        // Passing false keeps normal key events delivered instead of suppressing them.
        super(false);
        int[] frameOrder = {1, 0, 1, 2};
        this.setFullScreenMode(true);
        this.graphics = this.getGraphics();
        this.midlet = midlet;
        // The shared Random was already seeded from the clock, and it is reseeded here whenever a
        // screen is created.
        random.setSeed(System.currentTimeMillis());
        
        try {
            this.recordStore = RecordStore.openRecordStore("UndeadHunter_rus", true);
            RecordEnumeration enumeration;
            // On first run the store is empty, so one record built from the current names and
            // scores is added before loadRecords reads it back. The enumeration is created
            // unfiltered and unsorted, and is destroyed right after the check.
            if ((enumeration = this.recordStore.enumerateRecords(null, null, false)).numRecords() == 0) {
                byte[] recordBytes = this.serializeRecords();
                this.recordStore.addRecord(recordBytes, 0, recordBytes.length);
            }
            enumeration.destroy();
            this.loadRecords();
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("Game_Records: ").append(e).toString());
        }
        
        // The interface pack must be opened before nextEntry is called. The constructor reads
        // exactly two entries here, and later loading steps keep reading from whatever pack is
        // open at that time.
        ResourceLoader.openPack("/interface.pak", (byte)83, this.getClass());
        byte[] interfaceBytes = ResourceLoader.nextEntry();
        this.interfaceImage = Image.createImage(interfaceBytes, 0, interfaceBytes.length);
        
        this.frameWidth = this.interfaceImage.getWidth();
        this.frameHeight = this.interfaceImage.getHeight();
        // The first pack entry is kept only as an ARGB pixel array of its full width and height.
        // The Image object is then replaced by the second entry, so only frameBuffer keeps the
        // first image's contents.
        this.frameBuffer = new int[this.frameWidth * this.frameHeight];
        this.interfaceImage.getRGB(this.frameBuffer, 0, this.frameWidth, 0, 0, this.frameWidth, this.frameHeight);
        
        byte[] hudBytes = ResourceLoader.nextEntry();
        this.interfaceImage = Image.createImage(hudBytes, 0, hudBytes.length);
        System.gc();
        
        // Every cooldown slot starts at Integer.MIN_VALUE. This loop bound must match the
        // 108-element cooldowns array.
        for (int i = 0; i < 108; i++) {
            this.cooldowns[i] = Integer.MIN_VALUE;
        }
        
        this.clearCaches();
    }

    /**
     * Resets the three menu button press and release flags, and drops every hero and monster image
     * reference so those slots can be reloaded later.
     */
    private void clearCaches() {
        for (int i = 0; i < 3; i++) {
            this.menuButtonPressed[i] = false;
        }
        for (int i = 0; i < 3; i++) {
            this.menuButtonReleased[i] = false;
        }
        for (int i = 0; i < this.heroImages.length; i++) {
            this.heroImages[i] = null;
        }
        for (int i = 0; i < this.monsterImages.length; i++) {
            this.monsterImages[i] = null;
        }
    }

    /**
     * Performs one loading step per call, chosen by loadStep, reading entries from the open
     * resource pack in order. Only steps 0 and 2 advance loadStep here, so the caller must advance
     * it for the other steps. Steps 1 and 3 read nothing, and any step above 11 does nothing. The
     * pack is read strictly in sequence, so reordering these branches would hand images and tables
     * to the wrong consumers.
     */
    private void loadNextResource() {
        if (this.loadStep == 0) {
            byte[] imageBytes;
            Image image = Image.createImage(imageBytes = ResourceLoader.nextEntry(), 0, imageBytes.length);
            byte[] tableBytes = ResourceLoader.nextEntry();
            GameStats.loadFont(tableBytes, image, 0);
            this.loadStep++;
        } else if (this.loadStep == 2) {
            byte[] imageBytes;
            Image image = Image.createImage(imageBytes = ResourceLoader.nextEntry(), 0, imageBytes.length);
            byte[] tableBytes = ResourceLoader.nextEntry();
            GameStats.loadFont(tableBytes, image, 1);
            this.loadStep++;
            // text box layout depends on the line height of the selected font
            GameStats.setColor(-1);
            GameStats.setFont(1);
            this.boxX = 12;
            this.boxY = 24 + GameStats.getFontHeight();
            this.panelWidth = 104;
            // The box runs from boxY to 113 (99 + 14). With a 10-pixel font, boxY is 34 and the
            // height is 79.
            this.boxHeight = 99 - this.boxY + 14;
            GameStats.setFont(0);
            // Rounds the box height down to a whole number of font-0 lines. For example, a height
            // of 80 with a 12-pixel font gives 80 / 12 * 12 = 72.
            this.baseScroll = this.boxHeight / GameStats.getFontHeight() * GameStats.getFontHeight();
        } else if (this.loadStep == 4) {
            byte[] imageBytes = ResourceLoader.nextEntry();
            this.bannerImage = Image.createImage(imageBytes, 0, imageBytes.length);
        } else if (this.loadStep >= 5 && this.loadStep <= 6) {
            byte[] imageBytes = ResourceLoader.nextEntry();
            // Steps 5 and 6 fill slots 0 and 1 of the two-element background array.
            this.backgroundImages[this.loadStep - 5] = Image.createImage(imageBytes, 0, imageBytes.length);
        } else if (this.loadStep == 7) {
            byte[] imageBytes = ResourceLoader.nextEntry();
            this.backgroundImage2 = Image.createImage(imageBytes, 0, imageBytes.length);
        } else if (this.loadStep == 8) {
            byte[] imageBytes = ResourceLoader.nextEntry();
            this.cursorImage = Image.createImage(imageBytes, 0, imageBytes.length);
            // This needs backgroundImages[0], which steps 5 and 6 load, so step 8 must come after
            // them.
            this.bannerY = 160 - this.backgroundImages[0].getHeight() / 2 + 1;
            this.bannerX = 64;
        } else if (this.loadStep == 9) {
            byte[] imageBytes = ResourceLoader.nextEntry();
            this.cursorImage2 = Image.createImage(imageBytes, 0, imageBytes.length);
        } else if (this.loadStep == 10) {
            byte[] imageBytes = ResourceLoader.nextEntry();
            this.overlayImage = Image.createImage(imageBytes, 0, imageBytes.length);
        } else if (this.loadStep == 11) {
            byte[] imageBytes = ResourceLoader.nextEntry();
            this.arrowImage = Image.createImage(imageBytes, 0, imageBytes.length);
        }
    }
}

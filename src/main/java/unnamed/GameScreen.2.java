package unnamed;

import Container.GameMIDlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

/*
 * Class that contains the main loop, drawing and input detection
 */
public final class GameScreen extends GameCanvas implements Runnable {
	
	private GameMIDlet midlet = null;
	public RecordStore recordStore = null;
		
	// Stops the main loop once set
	private boolean input = false;
	
	
	
	/* ----------------------Inputs-------------------- */
	// Keys held down
	public boolean keyLeft = false;
	public boolean keyDown = false;
	public boolean downHeld = false;
	public boolean keyRight = false;
	public boolean fireHeld = false;
	
	// Keys pressed during the current frame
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
	/* ----------------------/Inputs------------------- */
	
	
	
	/* ----------------------Flags-------------------- */
		public boolean soundOn = true;
		public boolean hardMode = false;
		public boolean arcade = false;

	/* ----------------------/Flags------------------- */
	
	
	
	/* ----------------------Screen states-------------------- */
	public int screenState = 4;
	/* ----------------------/Screen states----------------- */
	
	
	
	/* ----------------------Loop handling-------------------- */

	public long currentTime = 0;
	public long lastTime = 0;
	public long elapsedTime = 0;
	
	public long frameStep = 0;
	public long lastTick = 0;
	public long idleTicks = 0;
	/* ----------------------/Loop handling-------------------- */
	
	
	
	public final int panelBottom = panelTop;
	
	
	
	/* ----------------------Images-------------------- */
	public Image logoImage;
	public Image titleImage;
	public Image bannerImage;
	
	public Image[] bottomBarImages = new Image[2];
	public Image backgroundImage;
	public Image cursorImage;
	public Image cursorImage2;
	public Image overlayImage;
	// Collected sprites used by the renderer.
	public Image[] uiSprites = new Image[5];
	public Image[] bossArt = new Image[12];
	public Image[] digitSprites = new Image[6];
	public Image[] coinSprites = new Image[18];
	public Image[] iconSprites = new Image[1];
	public Image interfaceImage;
	/* ----------------------/Images-------------------- */
	
	
	
	public static Random random = new Random(System.currentTimeMillis());
	
	public FontWriter fontWriter = new FontWriter();
	
	public Image backBuffer = Image.createImage(128, 160);
	
	
	
	
	public boolean wrapMenu = false;
		
	
	public int alertCount = 0;
	public int[] frameBuffer;
	public int frameWidth;
	public int frameHeight;
	public int bannerY;
	public int bannerX;
	
	public boolean menuOpen = false;
	
	public boolean firstRun = true;
	
	public int loadStep = 0;
	public int loadProgress = 0;
		
	public int nextState = -1;
	
	public int comboCount = 0;
	
	
	public int boxX;
	public int boxY;
	
	public int panelWidth, boxHeight;
	
	
	public boolean fadingOut = false;
	public int fadeFrames = 0x10;
	public int fadeTimer = 0;
	public int difficulty = 1;
	public int extendedMenuSize = 0;
	public int levelIndex = 0;
	public int bonusA = 0;
	public int dyingPhase = 0;
	public int currentScore = 0;
	
	public int musicFadeStep;
	public int fadeAlpha;
	public boolean introDrawn;
	public int introStart;
	public boolean effectsEnabled;
	
	public static String[] menuStrings 		= new String[8];
	public static String[] dialogTexts		= new String[11];
	public static String[] optionLabels		= new String[4];
	public static String[] itemNames		= new String[4];
	public static final String[] enemyNames = new String[4];
	public static final String[] optionStrings = new String[6];
	public static final String[] cardNames		= new String[23];
	public static final String[] labels2  	= new String[13];
	
	/**
	 * Main loop: each pass that reaches the deadline in lastTime runs one update and one repaint,
	 * then sleeps until the next deadline 62 ms later.
	 */
	public final void run() {
		while(!this.input) {
            try {
                this.currentTime = System.currentTimeMillis();
                // Until the deadline passes, the pass does no update or drawing and only sleeps
                // again, so slow frames stretch the timing instead of being made up.
                if(this.currentTime >= this.lastTime) {
                    // frameStep counts 0 to 9 and wraps, and lastTick records the start time of
                    // each block of ten frames.
                    if(this.frameStep == 0L) {
                        this.lastTick = this.currentTime;
                    }
                    else
                    if(this.frameStep == 9L) {
                        // Set to -1 so the increment below brings it back to 0, giving a cycle of
                        // ten frames.
                        this.frameStep = -1L;
                    }
                    this.frameStep++;
                    this.lastTime = this.currentTime + 62L; // ~16 Fps
                    
                    switch(screenState) {
                    	// Used when loading
                    	case 4:
                    		// Once the startup steps are done, the fade-in ends after 80 idle
                    		// ticks. A key press during loading adds 80 to idleTicks to skip the
                    		// rest. Dropping frameBuffer here is what lets the loading state
                    		// finish at step 73.
                    		if(idleTicks >= 80L && !(firstRun)) {
                    			idleTicks = 0L;
                                frameBuffer = null;
                                System.gc();
                    		}
                    		
                            // Step 12 is the switch from the startup steps to the packed
                            // resources, so firstRun has to be cleared before the branch below
                            // runs.
                            if(loadStep == 12)
                                firstRun = false;
                            if(firstRun) {
                            	loadStartupStep();
                            } else
                            if(loadStep == 12) {
                            	try {
                                    logoImage = Image.createImage("/send.png");
                                    titleImage = Image.createImage("/update.png");
                            	}
                            	catch(Exception exception) {
                            		System.out.println((new StringBuffer()).append("").append(exception).toString());
                            	}
                            } else
                            if(loadStep >= 13 && loadStep < 18) {
                            	// Each step from 13 on reads exactly one entry from
                            	// ResourceLoader, in order. The ranges below must match the entry
                            	// order and the array sizes, for example steps 18 to 29 fill
                            	// bossArt[0] to bossArt[11].
                            	byte bytes[] = ResourceLoader.readNext();
                            	uiSprites[loadStep - 13] = Image.createImage(bytes, 0, bytes.length);
                            } else
                            if(loadStep >= 18 && loadStep < 30) {
                            	byte bytes[] = ResourceLoader.readNext();
                            	bossArt[loadStep - 18] = Image.createImage(bytes, 0, bytes.length);
                            } else
                            if(loadStep >= 30 && loadStep < 36) {
                            	byte bytes[] = ResourceLoader.readNext();
                            	digitSprites[loadStep - 30] = Image.createImage(bytes, 0, bytes.length);
                            } else
                            if(loadStep >= 36 && loadStep < 54) {
                            	byte bytes[] = ResourceLoader.readNext();
                            	coinSprites[loadStep - 36] = Image.createImage(bytes, 0, bytes.length);
                            } else
                            if(loadStep >= 54 && loadStep < 55) {
                            	byte bytes[] = ResourceLoader.readNext();
                            	iconSprites[loadStep - 54] = Image.createImage(bytes, 0, bytes.length);
                            } else
                            if(loadStep >= 55 && loadStep < 61) {
                            	byte[] data = ResourceLoader.readNext();
                            	loadMidi(data, loadStep - 55);
                            } else
                            if(loadStep >= 61 && loadStep < 73) {
                            	// Steps 61 to 72 each still use up one entry. Only steps 65 to 72
                            	// hold string tables, and each is read as exactly as many readUTF
                            	// values as its array has.
                            	if(loadStep == 65) {
                            		ByteArrayInputStream byteStream = new ByteArrayInputStream(ResourceLoader.readNext());
                            		DataInputStream dataStream = new DataInputStream(byteStream);
                            		try {
                            			// If the data runs short, the exception is logged and the
                            			// later slots keep their previous values, which may be
                            			// null.
                            			for(int i = 0; i < menuStrings.length; i++)
                            				menuStrings[i] = dataStream.readUTF();

                            		} catch(Exception exception) {
                            			System.out.println((new StringBuffer()).append("loading menuStr: ").append(exception).toString());
                            		}
                            	} else
                            	if(loadStep == 66) {
                            		ByteArrayInputStream byteStream = new ByteArrayInputStream(ResourceLoader.readNext());
                            		DataInputStream dataStream = new DataInputStream(byteStream);
                            		try {
                            			for(int i = 0; i < dialogTexts.length; i++)
                            				dialogTexts[i] = dataStream.readUTF();

                            		} catch(Exception exception) {
                            			System.out.println((new StringBuffer()).append("loading windowTitleStr: ").append(exception).toString());
                            		}
                            	} else
                            	if(loadStep == 67) {
                            		ByteArrayInputStream byteStream = new ByteArrayInputStream(ResourceLoader.readNext());
                            		DataInputStream dataStream = new DataInputStream(byteStream);
                            		try {
                            			for(int i = 0; i < optionLabels.length; i++)
                            				optionLabels[i] = dataStream.readUTF();

                            		} catch(Exception exception) {
                            			System.out.println((new StringBuffer()).append("loading submenuStr: ").append(exception).toString());
                            		}
                            	} else
                            	if(loadStep == 68) {
                            		ByteArrayInputStream byteStream = new ByteArrayInputStream(ResourceLoader.readNext());
                            		DataInputStream dataStream = new DataInputStream(byteStream);
                            		try {
                            			for(int i = 0; i < itemNames.length; i++)
                            				itemNames[i] = dataStream.readUTF();

                            		} catch(Exception exception) {
                            			System.out.println((new StringBuffer()).append("loading recordStr: ").append(exception).toString());
                            		}
                            	} else
                            	if(loadStep == 69) {
                            		ByteArrayInputStream byteStream = new ByteArrayInputStream(ResourceLoader.readNext());
                            		DataInputStream dataStream = new DataInputStream(byteStream);
                            		try {
                            			for(int i = 0; i < enemyNames.length; i++)
                            				enemyNames[i] = dataStream.readUTF();

                            		} catch(Exception exception) {
                            			System.out.println((new StringBuffer()).append("loading loadStr: ").append(exception).toString());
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
                            			System.out.println((new StringBuffer()).append("loading optionsStr: ").append(exception).toString());
                            		}
                            	} else
                            	if(loadStep == 71) {
                            		ByteArrayInputStream byteStream = new ByteArrayInputStream(ResourceLoader.readNext());
                            		DataInputStream dataStream = new DataInputStream(byteStream);
                            		try {
                            			for(int i = 0; i < cardNames.length; i++) {
                                            cardNames[i] = dataStream.readUTF();
                                        }

                            		} catch(Exception exception) {
                            			System.out.println((new StringBuffer()).append("loading levelStr: ").append(exception).toString());
                            		}
                            	} else
                            	if(loadStep == 72) {
                            		ByteArrayInputStream byteStream = new ByteArrayInputStream(ResourceLoader.readNext());
                            		DataInputStream dataStream = new DataInputStream(byteStream);
                            		try {
                            			for(int i = 0; i < labels2.length; i++) {
                                            labels2[i] = dataStream.readUTF();
                                        }
                            		} catch(Exception exception) {
                            			System.out.println((new StringBuffer()).append("loading strings: ").append(exception).toString());
                            		}
                            	} else {
                            		// Resource not used here; skip it
                                    ResourceLoader.readNext();
                            	}
                            }
                            // The menu starts only when every step has run and the fade-in has
                            // released frameBuffer. The loader is closed only after all 73 steps,
                            // so no readNext call may come later.
                            if(loadStep >= 73 && frameBuffer == null) {
                            	idleTicks = 0L;
                            	screenState = 5;
                            	startPlayer(0);
                            	ResourceLoader.close();
                            	System.gc();
                            	break;
                            }
                            // Not reached on the step that changes to the menu, so loadStep stays
                            // at 73 after that.
                            loadStep++;
                    		break;
                    		
                    	// Main menu
                    	case 5:
                    		if(nextState == -1) {
                                if(menuOpen) {
                                	// Counts bombKey presses. The seventh press turns on hardMode
                                	// and raises both level limits.
                                	if(bombKey) {
                                		musicFadeStep++;
                                		bombKey = false;
                                	}
                                	if(musicFadeStep == 7) {
                                		musicFadeStep = 0;
                                		difficulty = 18;
                                        extendedMenuSize = 23;
                                        hardMode = true;
                                    }
                                    if(keyLeftAlt)
                                        comboCount--;
                                    if(dirty2)
                                        comboCount++;
                                    // Without wrapMenu the last menu string is left out of the
                                    // cycle, so entry 7 can only be reached some other way.
                                    int menuSize = wrapMenu ? menuStrings.length : menuStrings.length - 1;
                                    // Adding menuSize before the modulo lets -1 wrap to the last
                                    // entry. With menuSize 7, -1 becomes 6 and 7 becomes 0. This
                                    // only holds while comboCount moves by one step per frame.
                                    comboCount = (comboCount + menuSize) % menuSize;
                                    if(downHeld2 || isLoading || isRankingLoaded)
                                        switch(comboCount) {
                                        case 1:
                                            FontWriter.setPanelBounds(boxX, boxY, panelWidth, boxHeight);
                                            nextState = comboCount;
                                            // Places the cursor on the highest level that is
                                            // unlocked in the current mode, counting from zero.
                                            comboCount = (hardMode ? extendedMenuSize : difficulty) - 1;
                                            break;
                                            
                                        case 4:
                                            FontWriter.setPanelBounds(boxX, boxY, panelWidth, boxHeight);
                                            loadInterfaceText(64);
                                            nextState = comboCount;
                                            break;

                                        case 5:
                                            FontWriter.setPanelBounds(boxX, boxY, panelWidth, boxHeight);
                                            loadInterfaceText(63);
                                            nextState = comboCount;
                                            break;
                                        // Setting input ends the run loop and skips the final
                                        // flushScreen before the MIDlet is destroyed.
                                        case 6: //Exit
                                            screenState = 100;
                                            input = true;
                                            stopAllPlayers();
                                            midlet.notifyDestroyed();
                                            break;

                                        case 7:
                                            screenState = 8;
                                            break;

                                        default:
                                            FontWriter.setPanelBounds(boxX, boxY, panelWidth, boxHeight);
                                            nextState = comboCount;
                                            comboCount = 0;
                                            break;
                                        }
                                }
                    		} else
                    			handleInput();
                		break;
                		
                	case 8:
                		if(backKey || backKey2) {
                			screenState = 5;
                            // Returning from the game puts the menu cursor back on entry 7.
                            comboCount = 7;
                            nextState = -1;
                		}
                		
                		// Game logic is held for the first 25 ticks of the state, so the level
                		// title can show before play starts.
                		if(idleTicks > 24L) {
                            switch(dyingPhase) {
                            case 0:
                                if(arcade) {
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
                    // The one-frame flags are cleared only after the update has read them. Presses
                    // that arrive between frames last for exactly one update.
                    clearFrameKeys();
                    if(!(input))
                        flushScreen();
                    
                    idleTicks++;
                }
                currentTime = System.currentTimeMillis();
                // The sleep lasts until the next deadline and is never less than 1 ms, so the
                // thread always yields.
                elapsedTime = lastTime - currentTime;
                if(elapsedTime < 1L)
                    elapsedTime = 1L;
                try {
                    Thread.sleep(elapsedTime);
                }
                catch(Exception exception) {
                    System.out.println((new StringBuffer()).append("Run timing").append(exception).toString());
                }
            }
            catch(Exception exception){
    			System.out.println((new StringBuffer().append(exception.toString()).append(" at ")).toString());
                exception.printStackTrace();
            }
		}
	}
	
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
				effectsEnabled = true;
				drawGame(g);
				break;
		}
	}
		
	public final void keyPressed(int i) {
		// Key code 53 is the '5' key (KEY_NUM5), which works the same as FIRE. 42 and 35 are '*'
		// and '#'.
		if(i == 53){
			fireHeld = true;
			downHeld2 = true;
		}
		if(i == -6)
            this.isLoading = true;
        if(i == -7)
            this.backKey = true;
		
		if(i == 42)
            isRankingLoaded = true;
        if(i == 35)
            backKey2 = true;
		
		// Soft keys skip the game action mapping
		if(i != -6 && i != -7){
			int keyAction = getGameAction(i);
			switch (keyAction) {
				case Canvas.UP:		keyDown = true;	dirty = true;
					break;
				case Canvas.LEFT:	keyLeft = true;	keyLeftAlt = true;
					break;
				case Canvas.RIGHT:	keyRight = true; dirty2 = true;
					break;	
				case Canvas.DOWN:	downHeld = true; downPressed = true;
					break;
				case Canvas.FIRE:	
					fireHeld = true;
					downHeld2 = true;
				break;
			}
		}
		
		// Any key press during loading, after the startup steps, speeds up the fade-in.
		switch(screenState) {
        case 4:
            if(!(firstRun))
                idleTicks += 80L;
            break;
        }
	}

	public final void keyReleased(int i) {
        if(i == 53) {
            fireHeld = false;
        }
        if(i == -6)
            return;
        if(i == -7)
            return;
        // The numbers are the MIDP game actions: 1 UP, 2 LEFT, 5 RIGHT, 6 DOWN, 8 FIRE. Only the
        // held flags are cleared here, because the per-frame flags are reset by clearFrameKeys.
        switch(getGameAction(i)) {
        case 2:
            keyLeft = false;
            return;

        case 1:
            keyDown = false;
            return;

        case 6:
            downHeld = false;
            return;

        case 5:
            keyRight = false;
            return;

        case 8:
            fireHeld = false;
            break;

        default:
            break;
		}
		
	}
	
	// Used to get a random number between 0 and x - 1
	public static final int randomInt(int x) {
		// Gives a value from 0 to x - 1 for positive x. An x of zero throws ArithmeticException.
		return Math.abs(random.nextInt() % x);
	}
	
	/**
	 * Takes the two positions as centres and the sizes as half extents. Touching boxes count as
	 * overlapping, because the test uses <=.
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
	
	private void clearFrameKeys() {
		this.keyLeftAlt = false;
        this.dirty = false;
        this.downPressed = false;
        this.dirty2 = false;
        this.downHeld2 = false;
        this.isLoading = false;
        this.backKey = false;
        this.bombKey = false;
        this.isRankingLoaded = false;
        this.backKey2 = false;
	}

	private void clearActionKeys() {
		this.keyLeft = this.keyDown = this.downHeld = this.keyRight = this.fireHeld = false;
	}
	
	private void drawFadeIn(Graphics g) {
		g.setClip(0, 0, 128, 160);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 128, 160);
        if(this.idleTicks == 16L)
        {
            this.fadeAlpha = 255;
            // On tick 16 the buffer becomes fully opaque once, before the flicker phase draws it.
            for(int i = 0; i < this.frameWidth * this.frameHeight; i++)
                this.frameBuffer[i] = this.fadeAlpha << 24 | this.frameBuffer[i] & 0xffffff;

        }
        if(this.idleTicks < 16L)
        {
            for(int i = 0; i < this.frameWidth * this.frameHeight; i++)
                this.frameBuffer[i] = this.fadeAlpha << 24 | this.frameBuffer[i] & 0xffffff;

            g.drawRGB(this.frameBuffer, 0, this.frameWidth, (128 - this.frameWidth) / 2, (160 - this.frameHeight) / 2 + 1, this.frameWidth, this.frameHeight, true);
            // The alpha is set after drawing, so each frame uses the previous tick's value. At
            // tick 15 the next alpha is 15 << 4 = 240.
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
                    g.drawImage(this.interfaceImage, (128 - this.frameWidth) / 2, (160 - this.frameHeight) / 2 + 1, 20);
                    return;
                }
            }
            g.drawRGB(this.frameBuffer, 0, this.frameWidth, (128 - this.frameWidth) / 2, (160 - this.frameHeight) / 2 + 1, this.frameWidth, this.frameHeight, true);
            return;
        }
        g.drawImage(this.interfaceImage, (128 - this.frameWidth) / 2, (160 - this.frameHeight) / 2 + 1, 20);
	}
	
	
	private void drawLifeRow(Graphics g, int lifeCount, boolean drawStatus) {
		if(drawStatus) {
			// Anchor 36 is BOTTOM|LEFT, so the bar sits along the bottom edge of the 160-pixel
			// screen.
			g.drawImage(bottomBarImages[0], 0, 160, 36);
		}
		
		g.drawImage(cursorImage, bannerX, bannerY, 3);
		int fs1 = cursorImage.getWidth() / 2;
		int globex = 4;
		
		for(int i = 0; i < lifeCount; i++){
			// The icons overlap by one pixel and start 4 pixels in from the left edge of the
			// centred cursor image.
			g.drawImage(overlayImage, bannerX - fs1 + globex, bannerY, 6);
			globex += overlayImage.getWidth() - 1;
		}
		
	}

    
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
                g.drawImage(bannerImage, 0, 4, 20);
                drawBackground(g);
                this.introDrawn = true;
                this.introStart = this.loadStep;
            }
            // Maps the remaining loading steps onto 0 to 10 icons. If introStart is 13 and
            // loadStep is 43, this gives 10 * 30 / 60 = 5.
            drawLifeRow(g, (10 * (this.loadStep - this.introStart)) / (73 - this.introStart), false); //73 is the last loading step
            return;
        }
        catch(Exception exception)
        {
        	System.out.println((new StringBuffer()).append("Excep: -> + ").append(this.loadStep).toString());
        }

	}
    
    private void drawEdgeMarkers(Graphics g, int px, int py, int drawY, int type) {
        // Alternates between 0 and 1 every 6 ticks, moving the markers by one pixel.
        int pulse = ((int)this.idleTicks / 6) % 2;
        // Bit 1 places the markers horizontally and bit 2 vertically. Bit 8 draws the marker on
        // the positive side and bit 4 on the negative side. Each clip shows only half of
        // cursorImage2.
        if((type & 1) > 0)
        {
            if((type & 8) > 0)
            {
                g.setClip(px + pulse + drawY, py - cursorImage2.getHeight() / 2, cursorImage2.getWidth() / 2, cursorImage2.getHeight());
                g.drawImage(cursorImage2, px + pulse + drawY, py, 3);
            }
            if((type & 4) > 0)
            {
                g.setClip(px - pulse - drawY - cursorImage2.getWidth() / 2, py - cursorImage2.getHeight() / 2, cursorImage2.getWidth() / 2, cursorImage2.getHeight());
                g.drawImage(cursorImage2, px - pulse - drawY, py, 3);
            }
        } else
        if((type & 2) > 0)
        {
            if((type & 8) > 0)
            {
                g.setClip(px - cursorImage2.getWidth() / 2, py + pulse + drawY, cursorImage2.getWidth(), cursorImage2.getHeight() / 2);
                g.drawImage(cursorImage2, px, py + pulse + drawY, 3);
            }
            if((type & 4) > 0)
            {
                g.setClip(px - cursorImage2.getWidth() / 2, py - pulse - drawY - cursorImage2.getHeight() / 2, cursorImage2.getWidth(), cursorImage2.getHeight() / 2);
                g.drawImage(cursorImage2, px, py - pulse - drawY, 3);
            }
        }
    }

    private void drawIntro(Graphics g){
       

        g.setClip(0, 4, 128, 131);
        if(this.effectsEnabled)
        {
            g.setColor(0, 0, 0);
            g.fillRect(0, 4, 128, 131);
            FontWriter.setGraphics(g);
            FontWriter.setStyle(1);
            // Starts the text one and a half lines above y 68, so the two title lines sit around
            // the middle of the play area.
            int textY = 68 - (FontWriter.getLineHeight() * 3) / 2;
            g.setClip(0, 0, 128, 160);

            if(this.arcade) {
                FontWriter.drawString(labels2[4], 64, textY, 17);
            } else {
                FontWriter.drawString((new StringBuffer()).append(labels2[5]).append(this.levelIndex + 1).toString(), 64, textY, 17);
            }
            if(!(this.arcade)) {
                FontWriter.drawString(cardNames[this.levelIndex], 64, textY + FontWriter.getLineHeight(), 17);
            }
            // The title text is drawn once per activation. After that only the life row is
            // redrawn.
            this.effectsEnabled = false;
        }
        g.setClip(0, 0, 128, 160);
        // panelBottom must not be zero here, because it is the divisor for the 0 to 10 progress
        // icons.
        drawLifeRow(g, (10 * this.loadProgress) / this.panelBottom, true); 
    }
    
    private void drawMenu(Graphics g){
    	
        g.setClip(0, 0, 128, 160);
       
        g.drawImage(bannerImage, 0, 4, 20);
        drawBackground(g);
        // Set on every repaint, so the branch that reveals the menu strip by strip below is never
        // reached while this line is in place.
        menuOpen = true;
        if(nextState == -1)
        {
            if(menuOpen)
            {
                g.drawImage(cursorImage, bannerX, bannerY, 3);
                int width = cursorImage.getWidth();
                // Type 13 is 1|4|8, so the pulsing markers appear on both the left and right sides
                // of the cursor.
                drawEdgeMarkers(g, bannerX, bannerY, cursorImage.getWidth() / 2 - 12, 13);
                g.setClip(0, 0, 128, 160);
                FontWriter.setGraphics(g);
                FontWriter.setStyle(1);
                FontWriter.drawString(menuStrings[comboCount], bannerX, (bannerY - FontWriter.getLineHeight() / 2) - 2, 17);
            } else
            {
                for(int i = 0; i < 8; i++)
                {
                    g.setClip(0, 4 + 8 * i, 128, (int)idleTicks / 2);
                    g.drawImage(backgroundImage, 11, 10, 20);
                    g.setClip(0, 0, 128, 160);
                    g.drawImage(cursorImage, bannerX, bannerY, 3);
                }

                if((int)idleTicks > 16)
                    menuOpen = true;
            }
        } else
            drawPanel(g);
    }

    private void drawGame(Graphics g){
        g.setClip(0, 0, 128, 160);
        g.drawImage(backBuffer, 0, 0, 20);
        // The scene is drawn with a (1, 4) offset, and the translation has to be undone before the
        // overlay text and HUD are drawn in screen coordinates.
        g.translate(1, 4);
        drawScene(g);
        drawSky(g);
        removeDeadObjects();
        g.translate(-1, -4);
        FontWriter.setGraphics(g);
        FontWriter.setStyle(1);
        // The level title blinks, shown for 9 ticks and hidden for 9, during the first 48 ticks of
        // play.
        if(idleTicks < 48L && (int)idleTicks / 9 % 2 == 0)
        {
            int i = 68 - (FontWriter.getLineHeight() * 3) / 2;
            g.setClip(0, 0, 128, 160);

            if(this.arcade) {
                FontWriter.drawString(labels2[4], 64, i, 17);
            } else {
                FontWriter.drawString((new StringBuffer()).append(labels2[5]).append(this.levelIndex + 1).toString(), 64, i, 17);
            }
            if(!(this.arcade)) {
                FontWriter.drawString(cardNames[this.levelIndex], 64, i + FontWriter.getLineHeight(), 17);
            }

        }
        if(this.dyingPhase == 2) {
            int i = 68 - (FontWriter.getLineHeight() * 3) / 2;
            g.setClip(0, 0, 128, 160);
            FontWriter.drawString(labels2[6], 64, i, 17);
        }
        if(this.alertCount > 0) {
            int i = 68 - (FontWriter.getLineHeight() * 3) / 2;
            g.setClip(0, 0, 128, 160);
            FontWriter.drawString(labels2[7], 64, i, 17);
        }
        if(this.fadingOut)
        {
            g.setClip(0, 4, 128, 128);
            g.setColor(0, 0, 0);
            // Stripes start every 15 pixels, and each is fadeFrames - fadeTimer pixels tall.
            for(int i = 0; i < 128; i += 15)
                g.fillRect(0, i, 128, this.fadeFrames - this.fadeTimer);

        }
        g.setClip(0, 0, 128, 160);
        FontWriter.drawString((new StringBuffer()).append("").append(this.currentScore).toString(), 76, bannerY - FontWriter.getLineHeight() / 2 - 1, 17);
        // bonusA is kept in tenths, so only whole units are shown.
        FontWriter.drawString((new StringBuffer()).append("").append(this.bonusA / 10).toString(), 49, bannerY - FontWriter.getLineHeight() / 2 - 1, 17);        
    }

}

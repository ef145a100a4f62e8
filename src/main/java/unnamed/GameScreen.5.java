package unnamed;

import Container.GameMIDlet;
import java.util.Vector;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

public final class GameScreen extends GameCanvas implements Runnable
{

    private GameMIDlet midlet = null;
    public RecordStore recordStore = null;

    public int screenState = 4;
    public int[] achievements = new int[]{1, 1};
    public long playTimeMs = 0L;
    public long lastInputTime = 0L;

    public boolean leftKeyPressed = false;
    public boolean upKeyPressed = false;
    public boolean downKeyPressed = false;
    public boolean rightKeyPressed = false;
    public boolean fireKeyPressed = false;
    public boolean leftKeyPressed2 = false;
    public boolean upKeyPressed2 = false;
    public boolean downKeyPressed2 = false;
    public boolean rightKeyPressed2 = false;
    public boolean fireKeyPressed2 = false;
    public boolean menuKeyPressed = false;
    public boolean backKeyPressed = false;
    public boolean selectKeyPressed = false;
    public boolean starKeyPressed = false;
    public boolean poundKeyPressed = false;
    public boolean bossDefeated = false;
    public boolean firstRun = true;
    public boolean bossBattle = false;

    public int alertCount = 0;
    public boolean gameActive = true;
    public int nextState = -1;
    public int comboCount = 0;

    public int boxX;
    public int boxY;
    public int boxWidth;
    public int boxHeight;

    /* Fade transition */
    public boolean fadingOut = false;
    public int fadeFrames = 16;
    public int fadeOutDelay = 0;
    public int fadeEffect = 0;

    /* Particle pool */
    public int[] cloudX = new int[100];
    public int[] cloudY = new int[100];
    public int[] cloudSpeedX = new int[100];
    public int[] cloudSpeedY = new int[100];
    public boolean[] cloudActive = new boolean[100];
    public boolean[] cloudBlackout = new boolean[100];
    public int[] cloudTimer = new int[100];
    public int[] cloudFrame = new int[100];
    public int cloudIndex = 0;

    public boolean[] flashActive = new boolean[20];
    public int[] flashTimer = new int[20];
    public int blinkCounter = 0;

    /* Size of the arena (tiles) */
    public int[][] levelMap = new int[22][22];

    public int normalLength = 18;
    public int hardLength = 23;
    public int extendedMenuSize = 0;
    public int levelIndex = 0;
    public int levelTimeRemaining = 0;
    public int enemyDelay = 256;
    public int spawnWaitTimer = 48;
    public int actionCode = 0;

    /* Tiles around the player */
    public int playerLeftTile = 0;
    public int playerRightTile = 0;
    public int playerTopTile = 0;
    public int playerBottomTile = 0;
    public int midX = 0;
    public int midY = 0;

    public int p_x = 500;
    public int p_y = 400;
    public int animFrame = 0;
    public int playerDirection = 0;
    public int animDelay = 2;
    public int p_jump = 20;
    public int speedY = 0;
    public int fallState = 0;
    public int deathCooldown = 0;
    public int hitsTaken = 0;
    public int blinkTick = 0;
    public int wideShot = 0;
    public int delay = 0;
    public int attackMode = 0;
    public int weaponTimer = 0;
    public int actionTimer = 0;
    public int bombDown = 0;
    public int blastY = 0;
    public int overallDelay = 0;
    public int currentScore = 0;

    public final int[] animLengths;

    /* Player bullets (2 slots) */
    public boolean[] bulletActive;
    public int[] bulletRight;
    public int[] bulletBase;
    public int[] bulletUp;
    public int[] bulletStart;
    public boolean[] bulletHit;

    /* Spread shots (30 slots) */
    public boolean[] bombActive;
    public int[] bombX;
    public int[] bombY;
    public int[] bombSpeedX;
    public boolean[] bombHit;
    public int bombIndex;

    public Vector sprites;
    public Vector bullets;

    public final int[] spriteWidths;
    public final int[] jumpSpeeds;
    public final int[][] enemySpawnTable;
    public final int[][] enemyHitTable;

    /**
     * Advances the player by one tick. All positions are in pixels, with tiles 45 pixels wide, so
     * a tile index is a coordinate divided by 45. p_x is the horizontal centre and p_y is the
     * bottom of a body 56 pixels wide (±28) and 102 pixels tall.
     */
    private void updatePlayerState() {
        // bombDown is set only by the column blast below, so it stays 1 for only the tick that
        // fired it.
        bombDown = 0;
        if (deathCooldown == 0) {

            /* Check the animation timer to see if we need to choose a new frame */
            animDelay--;
            if (animDelay < 0) {
                animFrame++;
                // The modulo keeps animFrame inside the current direction's animation. Direction
                // must index animLengths, so values 0 to 6 are expected.
                animFrame %= animLengths[playerDirection];

                /* Shooting animations return to walking once they have finished */
                if ((playerDirection != 5) && (playerDirection != 6)) {
                    animDelay = 2;
                } else if (animFrame == 0) {
                    if (playerDirection == 5) {
                        playerDirection = 2;
                    } else if (playerDirection == 6) {
                        playerDirection = 1;
                    }
                } else {
                    animDelay = 2;
                }
            }

            // While hitsTaken counts down, each step moves 35 pixels instead of 20. The same
            // p_jump is used for ladder steps.
            if (hitsTaken > 0) {
                hitsTaken--;
                p_jump = 35;
            } else {
                p_jump = 20;
            }

            // Both timers are clamped at 0, so a timer that reads 0 means it has run out, never
            // that it is negative.
            blinkTick--;
            if (blinkTick <= 0) {
                blinkTick = 0;
            }

            delay--;
            if (delay < 0) {
                delay = 0;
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

            // Firing needs the cooldown to be over, and is blocked during the level-won pause and
            // during any fade.
            if ((fireKeyPressed2 || fireKeyPressed) && delay == 0 && alertCount == 0 && !fadingOut) {

                switch (attackMode) {

                    case 0:
                    case 1: {
                        /* Pick a free bullet slot, -1 if none */
                        int activeBullet;
                        if (attackMode == 0) {
                            activeBullet = !bulletActive[0] && !bulletActive[1] ? 0 : -1;
                        } else {
                            // Reads as: slot 0 busy → (slot 1 busy → none, otherwise 1), otherwise
                            // 0.
                            activeBullet = bulletActive[0] ? bulletActive[1] ? -1 : 1 : 0;
                        }

                        if (activeBullet != -1) {

                            /* Launch from the correct position and the specified direction */
                            bulletStart[activeBullet] = 0;
                            if ((playerDirection == 2) || (playerDirection == 5)) {
                                // The bullet starts 44 pixels to the side the player faces, and
                                // the walk direction becomes the matching shooting pose.
                                bulletRight[activeBullet] = p_x - 44;
                                animFrame = 0;
                                animDelay = 2;
                                playerDirection = 5;
                            } else if ((playerDirection == 1) || (playerDirection == 6)) {
                                bulletRight[activeBullet] = p_x + 44;
                                animFrame = 0;
                                animDelay = 2;
                                playerDirection = 6;
                            } else {
                                bulletRight[activeBullet] = p_x;
                            }

                            bulletBase[activeBullet] = p_y;
                            // A bullet spans from bulletBase (the player's feet) up to bulletUp,
                            // which starts at head height (p_y - 102) and rises from there.
                            bulletUp[activeBullet] = p_y - 102;

                            bulletActive[activeBullet] = true;
                            bulletHit[activeBullet] = false;

                            // The six-tick cooldown and action lock together stop firing and
                            // walking for six ticks.
                            delay = 6;
                            actionTimer = 6;

                            startPlayer(4);
                        }
                        break;
                    }

                    case 2:
                        /* Only one bullet at a time */
                        if (bulletActive[0] || bulletActive[1]) {

                            // In mode 2, pressing fire again while a bullet is out only detonates
                            // it, and only once it is stuck (state 2) in slot 0. Otherwise the
                            // press does nothing.
                            if (bulletStart[0] == 2) {
                                /* Explode a bullet that is stuck to the ceiling */
                                bulletHit[0] = true;

                                delay = 6;
                                actionTimer = 6;
                            }
                            break;
                        }

                        /* Launch from the correct position and the specified direction */
                        bulletStart[0] = 0;
                        if ((playerDirection == 2) || (playerDirection == 5)) {
                            bulletRight[0] = p_x - 44;
                            animFrame = 0;
                            animDelay = 2;
                            playerDirection = 5;
                        } else if ((playerDirection == 1) || (playerDirection == 6)) {
                            bulletRight[0] = p_x + 44;
                            animFrame = 0;
                            animDelay = 2;
                            playerDirection = 6;
                        } else {
                            bulletRight[0] = p_x;
                        }

                        bulletBase[0] = p_y;
                        bulletUp[0] = p_y - 102;

                        bulletActive[0] = true;
                        bulletHit[0] = false;

                        delay = 6;
                        actionTimer = 6;

                        startPlayer(4);
                        break;

                    case 3: {
                        bombDown = 1;

                        /* Search upwards for the first solid tile above the player */
                        blastY = (p_y - 51) / 45;
                        int blastBottom = p_y - 51;
                        // compX is the player's centre column, so only that one column is scanned.
                        int compX = p_x / 45;
                        while (blastY >= 0 && levelMap[compX][blastY] != 1 && levelMap[compX][blastY] != 2 && levelMap[compX][blastY] != 3) {
                            blastY--;
                        }
                        blastY++;
                        blastY *= 45;

                        final int blastX = p_x;

                        /* Kill all enemies in the column above the player */
                        for (int i2 = sprites.size() - 1; i2 >= 0; i2--) {
                            LevelEvent le = (LevelEvent) sprites.elementAt(i2);

                            // Only sprite types 0 and 1 can be hit. Their hit box is a square with
                            // half size spriteWidths[stats[2]] / 2 around (horizontal, vertical).
                            if (((le.spriteType == 0) || (le.spriteType == 1))
                                    && le.horizontal - spriteWidths[le.stats[2]] / 2 < blastX
                                    && le.horizontal + spriteWidths[le.stats[2]] / 2 > blastX
                                    && le.vertical - spriteWidths[le.stats[2]] / 2 < blastBottom
                                    && le.vertical + spriteWidths[le.stats[2]] / 2 > blastY) {

                                le.setActive(false);
                                // stats[8] marks the enemy as dead, and removeDeadObjects takes it
                                // out of the list later. Other hit tests skip any enemy with this
                                // mark.
                                le.stats[8] = 1;
                            }
                        }

                        for (int j = 0; j < 10; j++) {
                            // The particle pool is a ring of 100. New clouds overwrite the oldest
                            // slots without checking cloudActive.
                            cloudX[cloudIndex] = blastX + randomInt(40) - 20;
                            cloudY[cloudIndex] = blastY + randomInt(40) - 20;
                            cloudFrame[cloudIndex] = randomInt(2);
                            cloudSpeedX[cloudIndex] = randomInt(40) - 20;
                            cloudSpeedY[cloudIndex] = randomInt(40) - 20;
                            cloudTimer[cloudIndex] = randomInt(5) + 5;
                            cloudActive[cloudIndex] = true;
                            cloudBlackout[cloudIndex] = true;

                            cloudIndex++;
                            if (cloudIndex >= 100) {
                                cloudIndex = 0;
                            }
                        }

                        // The blast uses no shot cooldown (delay), only the six-tick action lock.
                        playerDirection = 3;
                        animFrame = 1;
                        actionTimer = 6;
                        break;
                    }

                    case 4:
                        /* Five shots spread sideways */
                        for (int shot = 0; shot < 5; shot++) {
                            bombX[bombIndex] = p_x;
                            bombY[bombIndex] = p_y - 51;
                            // The five shots get horizontal speeds of 20, 10, 0, -10 and -20
                            // pixels per tick.
                            bombSpeedX[bombIndex] = 20 - shot * 10;
                            bombHit[bombIndex] = false;
                            bombActive[bombIndex] = true;
                            bombIndex++;
                            // The spread pool is a ring of 30. Six volleys of five fill it, and
                            // the seventh reuses slot 0 even if that shot is still in flight.
                            bombIndex %= 30;
                        }

                        delay = 6;
                        actionTimer = 6;

                        startPlayer(4);
                        break;

                    default:
                        break;
                }
            }

            // Walking and the wall check happen only when no action lock is running. Left takes
            // priority over right, then up, then down.
            if (actionTimer == 0) {
                if (leftKeyPressed || leftKeyPressed2) {
                    if (playerDirection != 2) {
                        animFrame = 0;
                        animDelay = 2;
                    }
                    playerDirection = 2;
                    p_x -= p_jump;
                    actionCode = 1;
                } else if (rightKeyPressed || rightKeyPressed2) {
                    if (playerDirection != 1) {
                        animFrame = 0;
                        animDelay = 2;
                    }
                    playerDirection = 1;
                    p_x += p_jump;
                    actionCode = 2;
                } else if (upKeyPressed || upKeyPressed2) {
                    if (playerDirection != 4) {
                        playerDirection = 4;
                    }
                } else if ((downKeyPressed || downKeyPressed2) && playerDirection != 3) {
                    playerDirection = 3;
                }

                /* Keep the player out of walls */
                playerLeftTile = (p_x - 28) / 45;
                playerRightTile = (p_x + 28 - 1) / 45;
                midY = (p_y - 51) / 45;
                playerTopTile = (p_y - 102) / 45;
                playerBottomTile = (p_y - 1) / 45;

                if (levelMap[playerLeftTile][playerTopTile] == 1 || levelMap[playerLeftTile][playerBottomTile] == 1
                        || levelMap[playerLeftTile][midY] == 1) {
                    // Only tile type 1 blocks sideways movement. The player is pushed so its edge
                    // sits against the wall tile. Example: a wall at left tile 2 moves p_x to
                    // 3*45+28 = 163.
                    p_x = (playerLeftTile + 1) * 45 + 28;
                }
                if (levelMap[playerRightTile][playerTopTile] == 1 || levelMap[playerRightTile][playerBottomTile] == 1
                        || levelMap[playerRightTile][midY] == 1) {
                    p_x = playerRightTile * 45 - 28;
                }
            } else {
                actionTimer--;

                /* Cancel player's animation while shooting */
                if ((playerDirection != 3) && (playerDirection != 5) && (playerDirection != 6)) {
                    animFrame = 0;
                }
            }

            /* Falling */
            if (fallState == 1) {
                // Gravity adds 2 per tick to the fall speed, with no upper limit on speed.
                speedY += 2;
                p_y += speedY;
                playerLeftTile = (p_x - 28) / 45;
                playerRightTile = (p_x + 28 - 1) / 45;
                playerTopTile = (p_y - 102) / 45;
                midX = p_x / 45;
                playerBottomTile = p_y / 45;

                // Landing happens on any of tile types 1 to 3 under the left, middle or right
                // point, and the feet snap to the top of that tile row.
                if (levelMap[playerLeftTile][playerBottomTile] >= 1 && levelMap[playerLeftTile][playerBottomTile] <= 3
                        || levelMap[midX][playerBottomTile] >= 1 && levelMap[midX][playerBottomTile] <= 3
                        || levelMap[playerRightTile][playerBottomTile] >= 1 && levelMap[playerRightTile][playerBottomTile] <= 3) {
                    fallState = 0;
                    speedY = 0;
                    p_y = playerBottomTile * 45;
                }
            }

            // Recompute the tiles after the fall, because the support test below must use the
            // final position.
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
                    && (upKeyPressed || upKeyPressed2)) {
                if (playerDirection != 4) {
                    animFrame = 0;
                    animDelay = 2;
                }
                playerDirection = 4;
                p_y -= p_jump;
                playerBottomTile = p_y / 45;

                // Climbing into an empty tile snaps the feet back to the bottom of that tile, so
                // the player stops at the top of the ladder.
                if (levelMap[midX][playerBottomTile] == 0) {
                    p_y = (playerBottomTile + 1) * 45;
                }
                actionCode = 3;
                fallState = 0;
            }

            /* Climb down a ladder */
            if (levelMap[midX][playerBottomTile] > 1 && (downKeyPressed || downKeyPressed2)) {
                if (playerDirection != 4) {
                    animFrame = 0;
                    animDelay = 2;
                }
                playerDirection = 4;
                p_y += p_jump;
                playerBottomTile = p_y / 45;

                // Climbing down into a type 1 tile snaps the feet to the top of that tile.
                if (levelMap[midX][playerBottomTile] == 1) {
                    p_y = playerBottomTile * 45;
                }
                actionCode = 4;
                fallState = 0;
            }

            /* Standing still - reset the animation */
            if ((actionCode == 0) && (playerDirection != 0) && (playerDirection != 5) && (playerDirection != 6)) {
                animFrame = 0;
                animDelay = 2;
            }
        } else {
            /* Dead: fall off the screen, then fade out */
            playerDirection = 0;
            animFrame = 0;
            // A dead player falls with gravity until p_y passes 1408. That is below the 22-tile
            // arena (990 pixels). The fade with effect 0 then starts only once.
            if (p_y > 1408) {
                if (!fadingOut) {
                    fadingOut = true;
                    fadeOutDelay = fadeFrames;
                    fadeEffect = 0;
                }
            } else {
                speedY += 2;
                p_y += speedY;
            }
        }
    }

    /**
     * Advances enemies, bullets, particles, flashes and spread shots by one tick. Lists are walked
     * from the back so that removing an element does not skip the next one.
     */
    private void updateObjects() {

        overallDelay--;
        if (overallDelay < 0) {
            overallDelay = 0;
        }

        LevelEvent le;
        /* Remove finished enemies */
        for (int i2 = sprites.size() - 1; i2 >= 0; i2--) {
            // An update() result of 0 means the object is finished and is removed at once.
            if (((LevelEvent) sprites.elementAt(i2)).update() == 0) {
                sprites.removeElementAt(i2);
            }
        }

        /* Update all player bullets */
        for (int i = 0; i < 2; i++) {

            if (bulletActive[i]) {

                // States 0 and 1 rise 30 pixels per tick. State 2 is stuck to the ceiling and
                // state 3 has hit something. Neither of those moves.
                if (bulletStart[i] < 2) {
                    bulletUp[i] -= 30;
                }

                /* Check for enemies */
                for (int j = sprites.size() - 1; j >= 0; j--) {
                    le = (LevelEvent) sprites.elementAt(j);

                    // stats[6] must be 0, and stats[6] starts at 48 when an enemy spawns, so new
                    // enemies cannot be hit until it runs out.
                    if (((le.spriteType == 0) || (le.spriteType == 1)) && (le.stats[6] == 0) && (le.stats[8] == 0)) {

                        /* Wider hit area */
                        if (wideShot > 0
                                && le.horizontal - spriteWidths[le.stats[2]] / 2 < bulletRight[i] + 4 + 60
                                && le.horizontal + spriteWidths[le.stats[2]] / 2 > bulletRight[i] - 4 - 60
                                && le.vertical - spriteWidths[le.stats[2]] / 2 < bulletUp[i] + 10
                                && le.vertical + spriteWidths[le.stats[2]] / 2 > bulletUp[i] + 10) {

                            le.setActive(false);
                            le.stats[8] = 1;

                            bulletHit[i] = true;
                            bulletStart[i] = 3;
                            break;
                        }

                        // The normal test uses the bullet's whole height, from base to tip plus
                        // 10.
                        if (le.horizontal - spriteWidths[le.stats[2]] / 2 < bulletRight[i] + 4 - 10
                                && le.horizontal + spriteWidths[le.stats[2]] / 2 > bulletRight[i] - 4 + 10
                                && le.vertical - spriteWidths[le.stats[2]] / 2 < bulletBase[i]
                                && le.vertical + spriteWidths[le.stats[2]] / 2 > bulletUp[i] + 10) {

                            le.setActive(false);
                            le.stats[8] = 1;

                            bulletHit[i] = true;
                            bulletStart[i] = 3;
                            break;
                        }
                    }
                }

                /* Check for walls */
                if (bulletStart[i] < 2) {
                    int bx = bulletRight[i] / 45;
                    int by = bulletUp[i] / 45;

                    // Tile types 1 to 3 stop a bullet. In mode 2 the bullet sticks just under the
                    // tile instead of being flagged as hit.
                    if ((levelMap[bx][by] >= 1) && (levelMap[bx][by] <= 3)) {

                        /* This weapon sticks to the ceiling */
                        if (attackMode == 2) {
                            bulletUp[i] = (by + 1) * 45;
                            bulletStart[i] = 2;
                        } else {
                            bulletHit[i] = true;
                        }

                        for (int j = 0; j < 20; j++) {
                            cloudX[cloudIndex] = bulletRight[i] + randomInt(40) - 20;
                            cloudY[cloudIndex] = bulletUp[i] + randomInt(40) - 20;
                            cloudFrame[cloudIndex] = randomInt(2) + 1;
                            cloudSpeedX[cloudIndex] = randomInt(40) - 20;
                            cloudSpeedY[cloudIndex] = randomInt(40) - 20;
                            cloudTimer[cloudIndex] = randomInt(10) + 5;
                            cloudActive[cloudIndex] = true;
                            cloudBlackout[cloudIndex] = false;

                            cloudIndex++;
                            if (cloudIndex >= 100) {
                                cloudIndex = 0;
                            }
                        }
                    }
                }
            }
        }

        for (int i2 = bullets.size() - 1; i2 >= 0; i2--) {
            if (((LevelEvent) bullets.elementAt(i2)).update() == 0) {
                bullets.removeElementAt(i2);
            }
        }

        updateParticles();
        updateFlashes();

        /* Update spread shots */
        for (int i = 0; i < 30; i++) {

            if (bombActive[i]) {

                bombX[i] += bombSpeedX[i];
                bombY[i] -= 40;

                // A spread shot moves 40 pixels up each tick. It hits enemies only while it is
                // inside an empty or non-solid tile.
                int cx = bombX[i] / 45;
                int cy = bombY[i] / 45;
                if ((levelMap[cx][cy] < 1) || (levelMap[cx][cy] > 3)) {

                    for (int j = sprites.size() - 1; j >= 0; j--) {
                        le = (LevelEvent) sprites.elementAt(j);

                        if (((le.spriteType == 0) || (le.spriteType == 1)) && (le.stats[6] == 0) && (le.stats[8] == 0)
                                && boxesOverlap(bombX[i], bombY[i], 14, 14,
                                le.horizontal - spriteWidths[le.stats[2]] / 2, le.vertical - spriteWidths[le.stats[2]] / 2,
                                spriteWidths[le.stats[2]] / 2, spriteWidths[le.stats[2]] / 2)) {
                            le.setActive(false);
                            le.stats[8] = 1;

                            // A shot that hits stays active until removeDeadObjects clears it, so
                            // one shot can kill only one enemy per tick.
                            bombHit[i] = true;
                            break;
                        }
                    }
                } else {
                    /* Hit a wall */
                    bombActive[i] = false;
                }
            }
        }
    }

    /**
     * Updates pre-initialized particles
     */
    private void updateParticles() {

        for (int i = 0; i < 100; i++) {

            if (cloudActive[i]) {

                cloudX[i] += cloudSpeedX[i];
                cloudY[i] += cloudSpeedY[i];

                // Particles outside the area from 45 to 955 are dropped. That is the arena without
                // its one-tile border.
                if (cloudY[i] <= 955 && cloudX[i] <= 955 && cloudX[i] >= 45 && cloudY[i] >= 45) {
                    /* Move particles down */
                    cloudSpeedY[i] += 2;

                    cloudTimer[i]--;
                    if (cloudTimer[i] <= 0) {
                        cloudActive[i] = false;
                    }
                } else {
                    /* Left the arena */
                    cloudActive[i] = false;
                }
            }
        }
    }

    private void updateFlashes() {

        for (int i = 0; i < 20; i++) {

            if (flashActive[i]) {

                flashTimer[i]++;
                // A flash stays active for 9 ticks.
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

        // The clock is frozen during the win pause and during fades.
        if ((alertCount == 0) && !fadingOut) {
            levelTimeRemaining--;
        }

        /* Time is up - the player dies */
        if (levelTimeRemaining == 0) {
            speedY = -jumpSpeeds[0];
            deathCooldown = 2;
            animFrame = 0;
            playerDirection = 2;

            startPlayer(3);
        }

        /* All enemies cleared - the level is won */
        if ((sprites.size() == 0)
                && (alertCount == 0)
                && !fadingOut) {

            addScore(levelTimeRemaining / 10);
            alertCount = 48;
            startPlayer(5);
        }

        /* Pause between level success and fade-out */
        if (alertCount > 0) {
            alertCount--;

            // The pause ends in fade effect 1, which advances the level.
            if (alertCount == 0) {
                fadingOut = true;
                fadeOutDelay = fadeFrames;
                fadeEffect = 1;
            }
        }
    }

    /**
     * Runs the spawn timer. levelTimeRemaining is increased here as well, so the net change per
     * tick depends on both calls.
     */
    private void spawnEnemy() {

        levelTimeRemaining++;

        // The spawn gap shrinks by one tick for every 100 counted. Example: 5000 gives 256 - 50 =
        // 206. It stays at 0 from 25600 on.
        enemyDelay = 256 - levelTimeRemaining / 100;
        if (enemyDelay < 0) {
            enemyDelay = 0;
        }

        /* Countdown to enemy spawn */
        spawnWaitTimer--;

        /* No enemies left - shorten the wait */
        if (sprites.size() == 0 && spawnWaitTimer > 16) {
            spawnWaitTimer = 16;
        }

        if (spawnWaitTimer <= 0) {

            spawnWaitTimer = enemyDelay + randomInt(48);

            LevelEvent le = new LevelEvent(this);

            le.horizontal = 200 + randomInt(600);
            le.vertical = 200;

            le.spriteType = randomInt(3) > 0 ? 0 : 1;

            final int t = randomInt(16);
            // Class 0 has a chance of 10 in 16, class 1 has 4 in 16 and class 2 has 2 in 16.
            le.spriteClass = ((t < 10) ? 0 : (t < 14) ? 1 : 2);

            // stats[2] is 2 or 3. It selects the hit-box width and also the stats slot (4 or 5)
            // that is overwritten below.
            le.stats[2] = randomInt(2) + 2;

            le.stats[0] = -enemySpawnTable[le.spriteType][le.spriteClass] + randomInt(1) * 2 * enemySpawnTable[le.spriteType][le.spriteClass];
            le.stats[1] = (le.spriteType == 0) ? 0 : -enemyHitTable[1][le.spriteClass] + randomInt(1) * 2 * enemyHitTable[1][le.spriteClass];

            le.stats[3] = 1000;
            le.stats[4] = 1000;
            le.stats[5] = 1000;

            if (attackMode == 3) {
                // Slot stats[2]+2 gets either a small value or 1000. It is more often small while
                // the blast weapon (mode 3) is held.
                le.stats[le.stats[2] + 2] = randomInt(10) < 3 ? randomInt(3) : randomInt(10) == 0 ? randomInt(11) : 1000;
            } else {
                le.stats[le.stats[2] + 2] = randomInt(10) == 0 ? randomInt(11) : 1000;
            }

            // 48 ticks during which the new enemy cannot be hit by bullets or spread shots.
            le.stats[6] = 48;
            le.stats[7] = 0;
            le.stats[8] = 0;

            sprites.addElement(le);
        }
    }

    /**
     * Update the current fade transition, if needed
     */
    private void updateTransition() {

        // Runs once, on the tick the fade counter reaches 0. fadeEffect 0 means death and 1 means
        // the level is done.
        if (fadingOut && --fadeOutDelay == 0) {
            fadingOut = false;

            switch (fadeEffect) {

                /* The player has died */
                case 0:
                    if (hasBetterScore()) {
                        GameStats.setBox(boxX, boxY, boxWidth, boxHeight);
                        comboCount = 0;
                        nextState = 10;
                        blinkCounter = 0;
                    } else {
                        GameStats.setBox(boxX, boxY, boxWidth, boxHeight);
                        comboCount = 0;
                        nextState = 8;
                    }

                    screenState = 5;
                    bossDefeated = false;
                    lastInputTime = 0L;
                    return;

                /* The level is finished: go on to the next one or end the game */
                case 1: {
                    // Boss runs have 23 levels and normal runs have 18. After the last index (size
                    // - 1), the run is over.
                    int size = (bossBattle ? hardLength : normalLength);

                    if (levelIndex < (size - 1)) {
                        selectItem(levelIndex + 1, false);
                        return;
                    }

                    // extendedMenuSize goes from 0 to 1 only once and is saved right away.
                    if (extendedMenuSize == 0) {
                        extendedMenuSize = 1;
                        saveRecords();
                    }

                    if (hasBetterScore()) {
                        GameStats.setBox(boxX, boxY, boxWidth, boxHeight);
                        comboCount = 0;
                        nextState = 10;
                        blinkCounter = 0;
                        screenState = 5;
                        return;
                    }

                    // The text index is 66 for a boss run and 65 otherwise.
                    loadInterfaceText(61 + (bossBattle ? 5 : 4));
                    comboCount = 0;
                    nextState = 9;
                    screenState = 5;
                    bossDefeated = false;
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
        sprites.removeAllElements();
        bullets.removeAllElements();

        int i2;

        for (i2 = 0; i2 < 100; i2++) {
            cloudActive[i2] = false;
        }
        for (i2 = 0; i2 < 20; i2++) {
            flashActive[i2] = false;
        }
        for (i2 = 0; i2 < 2; i2++) {
            bulletActive[i2] = false;
        }

        System.gc();
        levelTimeRemaining = 0;
    }

    /**
     * Removes all dead objects from the lists (based on a pre-set flag)
     */
    private void removeDeadObjects() {

        int i2;
        for (i2 = sprites.size() - 1; i2 >= 0; i2--) {
            if (((LevelEvent) sprites.elementAt(i2)).stats[8] != 0) {
                sprites.removeElementAt(i2);
            }
        }

        for (i2 = 0; i2 < 2; i2++) {
            if (bulletHit[i2]) {
                bulletActive[i2] = false;
            }
        }

        for (i2 = bullets.size() - 1; i2 >= 0; i2--) {
            if (((LevelEvent) bullets.elementAt(i2)).stats[8] != 0) {
                bullets.removeElementAt(i2);
            }
        }

        for (i2 = 0; i2 < 30; i2++) {
            if (bombHit[i2]) {
                bombActive[i2] = false;
            }
        }
    }

    /**
     * The score is capped at 999999, so it fits in six digits.
     */
    public final void addScore(int ptsToAdd) {

        currentScore += ptsToAdd;
        if (currentScore > 999999) {
            currentScore = 999999;
        }
    }
}

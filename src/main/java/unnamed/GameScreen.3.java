package unnamed;

import Container.GameMIDlet;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class GameScreen extends GameCanvas implements Runnable {

    private GameMIDlet midlet = null;
    public String[] names = new String[10];
    public int[] playerScores = new int[10];
    public int[] groupRanks = {1, 1};
    public boolean dirty = false;
    public boolean downPressed = false;
    public boolean dirty2 = false;
    public boolean downHeld2 = false;
    public boolean isLoading = false;
    public boolean backKey = false;
    public boolean bombKey = false;
    public boolean isRankingLoaded = false;
    public boolean backKey2 = false;
    public int currentSlot;
    public Image logoImage;
    public Image titleImage;
    public Image[] backgroundImages = new Image[2];
    public Image backgroundImage2;
    public Image arrowImage;
    public Image digitImages[] = new Image[6];
    public Image tileImages[] = new Image[18];
    public boolean active = true;
    public boolean hardMode = false;
    public boolean altMode = false;
    public int bannerY;
    public int bannerX;
    public int nextState = -1;
    public int comboCount = 0;
    public int kills = 0;
    public int[] cooldowns = new int[108];
    public int boxY;
    public int panelWidth;
    public int boxHeight;
    public int hitCount = 0;
    public int drawFlags = 0;
    public int[] particleX = new int[100];
    public int[] particleY = new int[100];
    public boolean[] entityActive = new boolean[100];
    public boolean[] entityFlipped = new boolean[100];
    public int[] entityFrame = new int[100];
    public int[] entityHealth = new int[100];
    public int[] currentWord = {0, 0, 0, 0, 0, 0};
    public int[] damageValues = {10, 20, 30, 40, 50, 10, 20, 30, 40, 50, 10, 20, 30, 40, 50};
    public int[] bonus = {50, 40, 30, 20, 10, 50, 40, 30, 20, 10, 50, 40, 30, 20, 10};
    public int[] costValues = {50, 100, 150, 200, 250, 50, 100, 150, 200, 250, 50, 100, 150, 200, 250};
    public int blinkCounter = 0;
    public int extendedMenuSize = 0;
    public int bonusA = 0;
    public int celestialX = 500;
    public int bonusTime = 400;
    public int animFrame = 0;
    public int frameY = 0;
    public int dyingPhase = 0;
    public int blinkTick = 0;
    public int lastKey = 0;
    public int boostTimer = 0;
    public int ammoCount = 0;
    public int bombCount = 0;
    public int currentScore = 0;
    public final int[][] animationGroups;
    public boolean[] channelBusy;
    public int[] channelVolumes;
    public int[] channelPriorities;
    public int[] channelIds;
    public boolean[] bombActive;
    public int[] bombX;
    public int[] bombY;
    public Vector sprites;
    public Vector bullets;
    public static String[] dialogTexts = new String[11];
    public static String[] optionLabels = new String[4];
    public static String[] itemNames = new String[4];
    public static final String[] enemyNames = new String[4];
    public static final String[] optionStrings = new String[6];
    public static final String[] cardNames = new String[23];
    public static String currentText;
    public static final String[] labels2 = new String[13];

    private void drawBackground(Graphics graphics) {
        // Anchor 36 is BOTTOM|HCENTER, so the first background sits with its bottom edge on y=160
        // at x=0; anchor 20 pins the second by its top-left corner at the origin. This second
        // image is drawn after the first and covers it wherever they overlap.
        graphics.drawImage(backgroundImages[0], 0, 160, 36);
        graphics.drawImage(backgroundImages[1], 0, 0, 20);
    }

    private void drawScoreBox(Graphics graphics) {
        GameStats.setGraphics(graphics);
        GameStats.setFont(1);
        // The clip is reset to the full 128x160 screen because earlier drawing may leave a
        // narrower clip on the Graphics object, and the banner and its numbers would be cut off
        // otherwise.
        graphics.setClip(0, 0, 128, 160);
        graphics.drawImage(backgroundImage2, bannerX, bannerY, 3);
        GameStats.drawString("" + currentScore, 76, bannerY - GameStats.getFontHeight() / 2 - 1, 0x11);
        // bonusA is stored in tenths and shown as whole units, so 57 displays as 5 and 9 displays
        // as 0.
        GameStats.drawString("" + bonusA / 10, 49, bannerY - GameStats.getFontHeight() / 2 - 1, 0x11);
    }

    private void drawPanel(Graphics graphics) {
        String label;
        graphics.setClip(10, 14, 108, 108);
        // cooldowns holds exactly 108*108 = 11664 ARGB pixels with a scan length of 108, so the
        // array size must stay tied to the box size. The alpha flag lets the pixel array blend
        // over whatever is already drawn underneath.
        graphics.drawRGB(cooldowns, 0, 0, 10, 14, 108, 108, true);
        graphics.setClip(0, 0, 128, 160);
        graphics.setColor(196, 255, 128);
        graphics.drawRect(10, 14, 108, 108);
        GameStats.setGraphics(graphics);
        GameStats.setFont(1);
        // States 11 to 14 take fixed or shared titles, and every other state indexes dialogTexts
        // directly. That lookup only holds while nextState stays within 0..10, the length of
        // dialogTexts, so -1 or any unlisted value above 14 throws here.
        if (nextState == 11) {
            label = "Отослать рекорд";
        } else if (nextState == 12 || nextState == 13) {
            label = dialogTexts[3];
        } else if (nextState == 14) {
            label = "Ошибка связи";
        } else {
            label = dialogTexts[nextState];
        }
        GameStats.drawString(label, 64, 16, 0x11);
        switch (nextState) {
            case 0: {
                GameStats.setFont(0);
                // This centres a two-line menu, with each option two font heights apart, around
                // the middle of the box. The marker is then placed half a line below the selected
                // entry's top edge.
                int i = boxY + (boxHeight / 2) - GameStats.getFontHeight() * 2;
                drawEdgeMarkers(
                        graphics,
                        (64 - GameStats.stringWidth(optionLabels[comboCount]) / 2) - 8,
                        i + comboCount * 2 * GameStats.getFontHeight() + GameStats.getFontHeight() / 2,
                        0,
                        9
                );
                for (int j = 0; j < 2; j++) {
                    GameStats.drawString(optionLabels[j], 64, i + j * 2 * GameStats.getFontHeight(), 0x11);
                }
                drawArrowRight(graphics);
                drawArrowLeft(graphics);
                return;
            }
            case 1: {
                GameStats.setFont(0);
                int i = boxY + (boxHeight / 2) - GameStats.getFontHeight() * 2;
                // The width of enemyNames[0] sets the column edges, while enemyNames[2] is the
                // text drawn at the left. The 1-based level number is right-aligned just inside
                // the right edge, set in from it by the width of enemyNames[1].
                int j = GameStats.stringWidth(enemyNames[0]) / 2;
                int k = GameStats.stringWidth(enemyNames[1]);
                GameStats.drawString(enemyNames[2], 64 - j, i, 0x14);
                GameStats.drawString(
                        "" + (comboCount + 1),
                        (64 + j) - k - 1,
                        i,
                        0x11
                );
                drawEdgeMarkers(graphics, (64 + j) - k, i + GameStats.getFontHeight() / 2, (GameStats.getFontHeight() * 3) / 4, 14);
                GameStats.drawString(cardNames[comboCount], 64, i + GameStats.getFontHeight() * 2, 0x11);
                if (hardMode) {
                    GameStats.drawString(
                            enemyNames[3],
                            64,
                            i + GameStats.getFontHeight() * 3,
                            0x11
                    );
                }
                drawArrowRight(graphics);
                drawArrowLeft(graphics);
                return;
            }
            case 2: {
                GameStats.setFont(0);
                int i = GameStats.stringWidth(optionStrings[0]) / 2;
                drawEdgeMarkers(
                        graphics,
                        (64 - i) - 8,
                        boxY + comboCount * GameStats.getFontHeight() + GameStats.getFontHeight() / 2,
                        0,
                        9
                );
                GameStats.drawString(optionStrings[1], 64 - i, boxY, 0x14);
                // Options are drawn in two columns that meet at the centre: labels end at 64-i
                // with anchor 0x14, and on/off values start at 64+i with anchor 24, where i is
                // half the width of optionStrings[0].
                GameStats.drawString(active ? optionStrings[3] : optionStrings[4], 64 + i, boxY, 24);
                // With extendedMenuSize at 0 the second option row is not shown, and the
                // optionStrings[5] text block appears in its place.
                if (extendedMenuSize > 0) {
                    GameStats.drawString(
                            optionStrings[2],
                            64 - i,
                            boxY + GameStats.getFontHeight(),
                            0x14
                    );
                    if (hardMode) {
                        GameStats.drawString(
                                optionStrings[3],
                                64 + i,
                                boxY + GameStats.getFontHeight(),
                                24
                        );
                    } else {
                        GameStats.drawString(
                                optionStrings[4],
                                64 + i,
                                boxY + GameStats.getFontHeight(),
                                24
                        );
                    }
                } else {
                    GameStats.drawTextBlock(optionStrings[5], GameStats.getFontHeight() * 2, 1, true);
                }
                break;
            }
            case 3: {
                GameStats.setFont(0);
                GameStats.stringWidth(itemNames[3]);
                int i = 0;
                GameStats.stringWidth("999.");
                // comboCount 0..2 selects one of three local tables of five rows each; values of 3
                // and up switch to the scrolling two-row view of the world tables, where
                // comboCount % 3 picks the table.
                if (comboCount < 3) {
                    for (int j = 0; j < 5; j++) {
                        String s = "";
                        for (int k = 0; k < currentWord.length; k++) {
                            // A code of 0 is rendered with labels2[9], which is taken as a string
                            // and must be non-empty because charAt(0) is then read from it. Every
                            // other code indexes the alphabet string below.
                            int i1 = waveTable[j + 5 * comboCount][k];
                            s += (
                                    i1 == 0
                                            ? labels2[9]
                                            : "-АБВГДЕЖЗИКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ1234567890"
                            ).charAt(i1);
                        }
                        GameStats.setFont(0);
                        // Rows are drawn bottom-up: row j=0 lands at line 3 and row 4 at line -1
                        // relative to boxY. This keeps the five entries inside the box while the
                        // first entry sits lowest.
                        GameStats.drawString(s, 13, boxY + (3 - j) * GameStats.getFontHeight() + 10, 0x14);
                        // For table 1 the cost is stored ten times larger and shown divided by 10,
                        // so 150 appears as 15. The other tables show their damage values
                        // unchanged.
                        GameStats.drawString("" + (
                                comboCount == 1
                                        ? costValues[j + 5 * comboCount] / 10
                                        : damageValues[j + 5 * comboCount]
                        ), 116, boxY + 10 + (3 - j) * GameStats.getFontHeight(), 24);
                    }
                } else {
                    for (int j = 0; j < 2; j++) {
                        GameStats.drawString(
                                "" + (1 + j + kills) + ".",
                                13,
                                boxY + (j * 2 - 1) * GameStats.getFontHeight(),
                                0x14
                        );
                        GameStats.drawString(
                                labels[j + kills + 5 * (comboCount % 3)].length() > 5
                                        ? labels[j + kills + 5 * (comboCount % 3)].substring(0, 5)
                                        : labels[j + kills + 5 * (comboCount % 3)],
                                14,
                                boxY + j * 2 * GameStats.getFontHeight(),
                                0x14
                        );
                        GameStats.drawString(
                                "" + bonus[j + kills + 5 * (comboCount % 3)],
                                116,
                                boxY + j * 2 * GameStats.getFontHeight(),
                                24
                        );
                    }
                    drawEdgeMarkers(
                            graphics,
                            64,
                            (68 - GameStats.getFontHeight() / 2) + 5,
                            (GameStats.getFontHeight() * 5) / 2 - 10,
                            2 | (kills > 0 ? 4 : 0) | (kills < 3 ? 8 : 0)
                    );
                }
                drawEdgeMarkers(graphics, 64, boxY + boxHeight, panelWidth / 2, 13);
                if (comboCount > 2) {
                    GameStats.drawString(
                            "Мировая таблица",
                            64,
                            boxY + boxHeight - (GameStats.getFontHeight() * 3) / 2,
                            0x11
                    );
                }
                GameStats.drawString(itemNames[comboCount % 3], 64, boxY + boxHeight - GameStats.getFontHeight() / 2, 0x11);
                if (comboCount > 2) {
                    graphics.setClip(
                            10,
                            bannerY - titleImage.getHeight() / 2,
                            titleImage.getWidth(),
                            titleImage.getHeight()
                    );
                    graphics.drawImage(titleImage, 10, bannerY, 6);
                }
                break;
            }
            case 14: {
                GameStats.setFont(0);
                GameStats.drawString("Проверьте свое", 64, boxY + GameStats.getFontHeight(), 0x11);
                GameStats.drawString("подключение к", 64, boxY + GameStats.getFontHeight() * 2, 0x11);
                GameStats.drawString("интернет.", 64, boxY + GameStats.getFontHeight() * 3, 0x11);
                break;
            }
            case 11: {
                GameStats.setFont(0);
                GameStats.drawString("Отослать рекорд", 64, boxY + GameStats.getFontHeight(), 0x11);
                GameStats.drawString("в глобальную", 64, boxY + GameStats.getFontHeight() * 2, 0x11);
                GameStats.drawString("таблицу", 64, boxY + GameStats.getFontHeight() * 3, 0x11);
                graphics.setClip(
                        10,
                        bannerY - logoImage.getHeight() / 2,
                        logoImage.getWidth(),
                        logoImage.getHeight()
                );
                graphics.drawImage(logoImage, 10, bannerY, 6);
                break;
            }
            case 12: {
                GameStats.setFont(0);
                GameStats.stringWidth(itemNames[3]);
                int i = 0;
                GameStats.stringWidth("999.");
                for (int j = 0; j < 2; j++) {
                    GameStats.drawString(
                            "" + (groupRanks[0] + j + kills) + ".",
                            13,
                            boxY + (j * 2 - 1) * GameStats.getFontHeight(),
                            0x14
                    );
                    GameStats.drawString(
                            names[j + kills].length() > 5
                                    ? names[j + kills].substring(0, 5)
                                    : names[j + kills],
                            14,
                            boxY + j * 2 * GameStats.getFontHeight(),
                            0x14
                    );
                    GameStats.drawString(
                            "" + playerScores[j + kills],
                            116,
                            boxY + j * 2 * GameStats.getFontHeight(),
                            24
                    );
                }
                drawEdgeMarkers(
                        graphics,
                        64,
                        (68 - GameStats.getFontHeight() / 2) + 5,
                        (GameStats.getFontHeight() * 5) / 2 - 10,
                        2 | (kills > 0 ? 4 : 0) | (kills < 3 ? 8 : 0)
                );
                // With altMode off, itemNames[0] is shown. With it on, the label is itemNames[2]
                // when a slot is selected and itemNames[1] when currentSlot is -1.
                i = altMode ? currentSlot != -1 ? 2 : 1 : 0;
                GameStats.drawString(itemNames[i], 64, boxY + boxHeight - GameStats.getFontHeight() / 2, 0x11);
                break;
            }
            case 13: {
                GameStats.setFont(0);
                GameStats.stringWidth(itemNames[3]);
                int i = 0;
                GameStats.stringWidth("999.");
                for (int j = 0; j < 2; j++) {
                    // Rank numbering starts from groupRanks[comboCount], so comboCount may only be
                    // 0 or 1 here. names and playerScores hold two blocks of five entries, and
                    // comboCount*5 selects the block.
                    GameStats.drawString(
                            "" + (groupRanks[comboCount] + j + kills) + ".",
                            13,
                            boxY + (j * 2 - 1) * GameStats.getFontHeight(),
                            0x14
                    );
                    GameStats.drawString(
                            names[j + kills + comboCount * 5].length() > 5
                                    ? names[j + kills + comboCount * 5].substring(0, 5)
                                    : names[j + kills + comboCount * 5],
                            14,
                            boxY + j * 2 * GameStats.getFontHeight(),
                            0x14
                    );
                    GameStats.drawString(
                            "" + playerScores[j + kills + comboCount * 5],
                            116,
                            boxY + j * 2 * GameStats.getFontHeight(),
                            24
                    );
                }
                drawEdgeMarkers(
                        graphics,
                        64,
                        (68 - GameStats.getFontHeight() / 2) + 5,
                        (GameStats.getFontHeight() * 5) / 2 - 10,
                        2 | (kills > 0 ? 4 : 0) | (kills < 3 ? 8 : 0)
                );
                drawEdgeMarkers(graphics, 64, boxY + boxHeight, panelWidth / 2, 13);
                // itemNames[comboCount + 1] relies on comboCount being 0..2, because itemNames has
                // four entries.
                GameStats.drawString(itemNames[comboCount + 1], 64, boxY + boxHeight - GameStats.getFontHeight() / 2, 0x11);
                break;
            }
            case 4:
            case 5:
            case 9: {
                GameStats.setFont(0);
                GameStats.drawTextBlock(currentText, hitCount, 1, true);
                drawEdgeMarkers(
                        graphics,
                        64,
                        68 + GameStats.getFontHeight() / 2,
                        boxHeight / 2,
                        2 | drawFlags
                );
                // Only state 9 skips the right arrow. States 4 and 5 fall through to
                // drawArrowRight after the switch.
                if (nextState != 9) {
                    break;
                }
                return;
            }
            case 8: {
                GameStats.setFont(0);
                int i = boxY + (boxHeight / 2) - GameStats.getFontHeight() * 2;
                drawEdgeMarkers(
                        graphics,
                        (64 - GameStats.stringWidth(optionLabels[comboCount + 2]) / 2) - 8,
                        i + comboCount * 2 * GameStats.getFontHeight() + GameStats.getFontHeight() / 2,
                        0,
                        9
                );
                for (int j = 0; j < 2; j++) {
                    GameStats.drawString(optionLabels[j + 2], 64, i + j * 2 * GameStats.getFontHeight(), 0x11);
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
                    // The 9 px box starts 4 px left of the centre, so for comboCount 2 it spans
                    // x=55..63.
                    graphics.fillRect(39 + 10 * comboCount - 4, i, 9, 13);
                }
                for (int j = 0; j < currentWord.length; j++) {
                    GameStats.drawString(
                            "" + "-АБВГДЕЖЗИКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ1234567890".charAt(currentWord[j]),
                            39 + 10 * j,
                            i,
                            0x11
                    );
                }
                GameStats.drawTextBlock("Влево,вправо - курсор", boxHeight / 2, 1, true);
                GameStats.drawTextBlock("Вверх,вниз - буквы", boxHeight / 2 + GameStats.getFontHeight(), 1, true);
                drawScoreBox(graphics);
                return;
            }
            default:
                return;
        }
        drawArrowRight(graphics);
    }

    private void drawArrowRight(Graphics graphics) {
        graphics.setClip(
                118 - arrowImage.getWidth() / 2,
                bannerY - arrowImage.getHeight() / 2,
                arrowImage.getWidth() / 2,
                arrowImage.getHeight()
        );
        graphics.drawImage(arrowImage, 118, bannerY, 10);
    }

    private void drawArrowLeft(Graphics graphics) {
        graphics.setClip(
                23 - arrowImage.getWidth() / 2,
                bannerY - arrowImage.getHeight() / 2,
                arrowImage.getWidth() / 2,
                arrowImage.getHeight()
        );
        graphics.drawImage(arrowImage, 10, bannerY, 6);
    }

    private void drawSky(Graphics graphics) {
        // world coordinates run from 0 to 1000 across the 128-pixel screen
        int i = celestialX * 128 / 1000;
        // For example, a world value of 500 maps to 500*128/1000 = 64, the screen middle. Integer
        // division rounds toward zero.
        int j = bonusTime * 128 / 1000;
        if (ammoCount == 1) {
            int k = bombCount * 128 / 1000;
            int l = j;
            int i1 = celestialX * 128 / 1000;
            // The lightning is clipped to the band between bombCount and bonusTime. If bonusTime
            // is not below bombCount, the height is zero or negative and nothing shows.
            graphics.setClip(0, k, 128, l - k);
            graphics.setColor(128, 255, 255);
            int l1 = 1;
            // two random zigzag lines from height k down to height l
            for (int i2 = 0; i2 < 2; i2++) {
                int j1 = i1 + randomInt(3) + 2;
                int k1 = k;
                // Each segment steps down 5..9 px. The loop ends once the step passes l, so the
                // last point can fall short of l.
                for (int j2 = k; j2 <= l; j2 += randomInt(5) + 5) {
                    int k2 = i1 - randomInt(3) + l1 * 2;
                    graphics.drawLine(j1, k1, k2, j2);
                    // l1 flips sign each segment, pushing the x end alternately right and left by
                    // 2 to form the zigzag.
                    l1 *= -1;
                    j1 = k2;
                    k1 = j2;
                }

            }

        }
        if (lastKey > 0 && dyingPhase == 0) {
            graphics.setClip(0, 0, 128, 128);
            graphics.setColor(128, 255, 255);
            // The 20x28 ellipse is offset so it surrounds a figure standing with its feet at (i,
            // j).
            graphics.drawArc(i - 5 - 5, j - 18 - 10, 20, 28, 0, 360);
        }
        // While blinkTick runs, the figure is drawn only on even ticks, so it flickers. While
        // dying, it is always drawn.
        if (blinkTick % 2 == 0 || dyingPhase != 0) {
            graphics.setClip(0, 0, 128, 128);
            graphics.drawImage(
                    tileImages[animationGroups[frameY][animFrame]],
                    i - tileImages[animationGroups[frameY][animFrame]].getWidth() / 2,
                    j - tileImages[animationGroups[frameY][animFrame]].getHeight(),
                    20
            );
        }
    }

    private void drawScene(Graphics graphics) {
        int i;
        int j;
        int k;
        // Draw order sets layering: sprites first, then beams, bullets, particles, the sprite
        // layer, and finally bombs on top.
        for (int l = 0; l < sprites.size(); l++) {
            ((LevelEvent) sprites.elementAt(l)).draw(graphics);
        }
        for (i = 0; i < 2; i++) {
            if (channelBusy[i]) {
                k = channelVolumes[i] * 128 / 1000;
                j = channelPriorities[i] * 128 / 1000;
                int l = channelIds[i] * 128 / 1000;
                // head image at the top, then body pieces stacked down to the bottom
                if (boostTimer > 0) {
                    graphics.setClip(0, 0, 128, 128);
                    graphics.drawImage(digitImages[3], k, l, 17);
                    // Body pieces are clipped to the span from the head's top at l down to j, so
                    // the last piece is cut off at j instead of running past it. The loop stops
                    // before placing a piece whose top would reach j.
                    graphics.setClip(0, l, 128, j - l);
                    int y = l;
                    Image piece = digitImages[3];
                    int next;
                    // The first step down uses the head image's height and every later step uses
                    // the body piece's height, so heads of a different size still join up.
                    while ((next = y + piece.getHeight()) < j) {
                        graphics.drawImage(digitImages[1], k, next, 17);
                        y = next;
                        piece = digitImages[1];
                    }

                } else {
                    graphics.setClip(0, 0, 128, 128);
                    graphics.drawImage(digitImages[2], k, l, 17);
                    graphics.setClip(0, l, 128, j - l);
                    int y = l;
                    Image piece = digitImages[2];
                    int next;
                    while ((next = y + piece.getHeight()) < j) {
                        graphics.drawImage(digitImages[1], k, next, 17);
                        y = next;
                        piece = digitImages[1];
                    }

                }
            }
        }

        for (i = 0; i < bullets.size(); i++) {
            ((LevelEvent) bullets.elementAt(i)).draw(graphics);
        }

        drawParticles(graphics);
        drawSpriteLayer(graphics);
        for (i = 0; i < 30; i++) {
            if (bombActive[i]) {
                int k1 = bombX[i] * 128 / 1000;
                int l1 = bombY[i] * 128 / 1000;
                graphics.setClip(0, 0, 128, 128);
                graphics.drawImage(digitImages[0], k1, l1, 3);
            }
        }

    }

    private void drawParticles(Graphics graphics) {
        for (int i = 0; i < 100; i++) {
            if (entityActive[i]) {
                int j = particleX[i] * 128 / 1000;
                int k = particleY[i] * 128 / 1000;
                graphics.setClip(0, 0, 128, 128);
                if (entityFlipped[i]) {
                    // Flipped particles fade from cyan-white as entityFrame rises to 10; the
                    // others go from red toward yellow over 15 frames. Frames beyond those ranges
                    // push a channel above 255.
                    graphics.setColor(128 * entityFrame[i] / 10, 255, 255);
                } else {
                    graphics.setColor(255, 255 * entityFrame[i] / 15, 0);
                }
                // entityHealth serves as the square's side length in pixels, so a value of 0 or
                // less draws nothing.
                graphics.fillRect(j, k, entityHealth[i], entityHealth[i]);
            }
        }

    }
}

package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * One object of a stage: an enemy that bounces under gravity (table 0), an enemy that flies
 * (table 1) or a bonus item (table 2). x and y are its centre, in world units.
 * data: 0 and 1 the speeds, 2 the size (0 to 3), 3 to 5 the item kind that drops when it pops at
 * size 1, 2 or 3 (1000 for none), 6 the ticks before it starts, 7 an item's age, 8 the dead mark.
 */
public final class AIEvent {

    public int x;
    public int y;
    public int table;
    public int column;
    public int[] data = new int[9];

    private final GameScreen screen;
    private int ticks = 0;

    public AIEvent(GameScreen screen) {
        this.screen = screen;
    }

    // Cells 1 to 3 are solid, and so is everything outside the 22x22 map.
    private boolean solid(int wx, int wy) {
        // The map is 22 cells of 45 units a side, so 990 units across.
        if (wx < 0 || wy < 0 || wx >= 22 * 45 || wy >= 22 * 45) {
            return true;
        }
        // levelMap is indexed [x][y], matching the column-by-column order of the layout entry.
        int cell = screen.levelMap[wx / 45][wy / 45];
        return cell >= 1 && cell <= 3;
    }

    private int radius() {
        return table == 2 ? 40 : screen.spriteWidths[data[2]] / 2;
    }

    private boolean touchesPlayer() {
        int r = radius();
        // The player's box is 56 units wide around p_x and reaches 102 units up from p_y.
        return x + r > screen.p_x - 28 && x - r < screen.p_x + 28 && y + r > screen.p_y - 102 && y - r < screen.p_y;
    }

    // Advances one tick; 0 means the object is to be dropped now.
    public int update() {
        ticks++;
        if (table == 2) {
            return updateItem();
        }
        // While it waits, it neither moves nor hurts.
        if (data[6] > 0) {
            data[6]--;
            return 1;
        }
        if (screen.freezeTimer == 0) {
            move();
        }
        // Only a live enemy hurts, and only while the player is neither dying nor blinking. The
        // blink gives a grace time after the shield is lost.
        if (data[8] == 0 && screen.dyingPhase == 0 && screen.blinkTick == 0 && touchesPlayer()) {
            if (screen.shield > 0) {
                // The shield takes the touch, and the player blinks for a while.
                screen.shield = 0;
                screen.blinkTick = 32;
            } else {
                screen.speedY = -screen.jumpSpeeds[0];
                screen.dyingPhase = 2;
                screen.animFrame = 0;
                screen.playerPose = 2;
                screen.startPlayer(3);
            }
        }
        return 1;
    }

    // Table 0 falls with gravity and bounces off the floor by jumpSpeeds[size]; table 1 flies
    // and rebounds. Both turn at walls.
    private void move() {
        int r = radius();
        if (table == 0) {
            // Gravity adds 2 to the fall speed every tick.
            data[1] += 2;
        }
        // The wall test looks at the leading edge in the direction of travel.
        int side = data[0] > 0 ? r : -r;
        if (solid(x + data[0] + side, y)) {
            data[0] = -data[0];
        } else {
            x += data[0];
        }
        if (data[1] > 0 && solid(x, y + data[1] + r)) {
            // Sets the bottom onto the top of the solid cell. For example, y 400, speed 10 and r
            // 20 give 430 / 45 * 45 - 20 = 385. A bouncer's rebound depends only on its size,
            // never on how far it fell.
            y = (y + data[1] + r) / 45 * 45 - r;
            data[1] = table == 0 ? -screen.jumpSpeeds[data[2]] : -data[1];
        } else if (data[1] < 0 && solid(x, y + data[1] - r)) {
            // Against a ceiling the speed turns, but y stays put for this tick.
            data[1] = -data[1];
        } else {
            y += data[1];
        }
    }

    // An item falls to the floor, waits there, and goes when it is picked up or its time is up.
    private int updateItem() {
        if (!solid(x, y + radius() + 8)) {
            y += 8;
        }
        data[7]++;
        if (screen.dyingPhase == 0 && touchesPlayer()) {
            pickUp();
            return 0;
        }
        // data[7] counts from the drop and includes the fall, so an item lasts 151 ticks in all.
        return data[7] > 150 ? 0 : 1;
    }

    private void pickUp() {
        switch (column) {
            case 0:
            case 1:
            case 2:
                // Columns 0 to 2 give attack modes 1 to 3.
                screen.attackMode = column + 1;
                break;
            case 3:
                screen.shield = 1;
                break;
            case 4:
                screen.attackMode = 4;
                screen.weaponTimer = 160;
                break;
            case 5:
                screen.wideShot = 1;
                break;
            case 6:
                screen.speedTimer = 160;
                break;
            case 7:
                screen.freezeTimer = 100;
                break;
            case 8:
                screen.levelTime += 100;
                break;
            default:
                // Column 9 gives 100, column 10 gives 500, and any higher column gives 1000.
                screen.addScore(column == 9 ? 100 : column == 10 ? 500 : 1000);
                break;
        }
        screen.startPlayer(1);
    }

    // A hit: the enemy pops into two of the next size down that move apart (size 0 just goes),
    // drops the item for its size, flashes and scores.
    public void setActive(boolean active) {
        if (active) {
            return;
        }
        int size = data[2];
        if (size > 0) {
            for (int i = 0; i < 2; i++) {
                AIEvent part = new AIEvent(screen);
                part.x = x;
                part.y = y;
                part.table = table;
                part.column = column;
                int speed = screen.enemySpeedX[table][column];
                part.data[0] = i == 0 ? -speed : speed;
                // A bouncer's halves jump up at half the smaller size's bounce speed; a flyer's
                // halves keep its vertical speed.
                part.data[1] = table == 0 ? -screen.jumpSpeeds[size - 1] / 2 : data[1];
                part.data[2] = size - 1;
                part.data[3] = data[3];
                part.data[4] = data[4];
                part.data[5] = data[5];
                screen.enemies.addElement(part);
            }
            // Size 1 reads data[3], size 2 data[4] and size 3 data[5].
            if (data[size + 2] != 1000) {
                AIEvent item = new AIEvent(screen);
                item.x = x;
                item.y = y;
                item.table = 2;
                item.column = data[size + 2];
                screen.items.addElement(item);
            }
        }
        // At most 20 flashes show at once. When all are busy, no flash appears, but the score
        // still counts.
        for (int i = 0; i < 20; i++) {
            if (!screen.flashActive[i]) {
                screen.flashActive[i] = true;
                screen.flashTimer[i] = 0;
                screen.flashX[i] = x;
                screen.flashY[i] = y;
                break;
            }
        }
        screen.addScore(screen.popScores[size]);
        screen.startPlayer(size > 0 ? 2 : 1);
    }

    public void draw(Graphics g) {
        Image image;
        if (table == 2) {
            // An item blinks in its last 40 ticks.
            if (data[7] > 110 && ticks % 2 == 0) {
                return;
            }
            image = screen.itemImages[column];
        } else {
            // An enemy blinks until it starts.
            if (data[6] > 0 && ticks % 2 == 0) {
                return;
            }
            int[] sequence = screen.animationSequences[table][data[2]];
            // Each frame shows for two ticks.
            int frame = sequence[ticks / 2 % screen.frameCounts[table][data[2]]];
            Image[] images = table == 0 ? screen.bouncerImages : screen.flyerImages;
            // Each column's frames lie side by side, cellCounts[table] of them.
            image = images[column * screen.cellCounts[table] + frame];
        }
        g.setClip(0, 0, 128, 128);
        // 1000 world units map to 128 pixels, e.g. x 500 is pixel 64.
        g.drawImage(image, x * 128 / 1000, y * 128 / 1000, Graphics.HCENTER | Graphics.VCENTER);
    }
}

package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AIEvent {
    public int x, y, table, column;
    public int[] data = new int[9];
    public AIEvent(GameScreen screen) {}
    public int update() { return 1; }
    public void draw(Graphics g) {}
    public void setActive(boolean b) {}
}

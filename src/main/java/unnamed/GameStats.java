package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * The bitmap text writer that every screen draws with. Each of the two fonts is a sheet image
 * holding its glyphs in one row, and a table: the glyph height (a byte), then for each glyph its
 * character (a char), its x in the sheet (a short) and its width (a byte).
 */
public final class GameStats {

    private static final int FONTS = 2;
    private static Image[] sheets = new Image[FONTS];
    private static int[] heights = new int[FONTS];
    private static char[][] glyphChars = new char[FONTS][];
    private static int[][] glyphX = new int[FONTS][];
    private static int[][] glyphWidths = new int[FONTS][];

    private static int font = 0;
    private static Graphics graphics;
    private static int areaX, areaY, areaWidth, areaHeight;
    private static int offset = 0;
    private static boolean inArea = false;

    public static void loadFont(byte[] table, Image sheet, int n) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(table));
            heights[n] = in.readUnsignedByte();
            // One height byte, then 5 bytes per glyph: 2 for the char, 2 for x, 1 for the width.
            // For example, 831 bytes give 166 glyphs.
            int count = (table.length - 1) / 5;
            glyphChars[n] = new char[count];
            glyphX[n] = new int[count];
            glyphWidths[n] = new int[count];
            for (int i = 0; i < count; i++) {
                glyphChars[n][i] = in.readChar();
                glyphX[n][i] = in.readShort();
                glyphWidths[n][i] = in.readUnsignedByte();
            }
        } catch (Exception e) {
            System.out.println("loadFont: " + e);
        }
        sheets[n] = sheet;
    }

    public static void setFont(int n) {
        font = n;
    }

    // The sheets are drawn in their own colour, the only one (-1) that the game asks for.
    public static void setColor(int c) {
    }

    public static int getFontHeight() {
        return heights[font];
    }

    public static void setGraphics(Graphics g) {
        graphics = g;
    }

    private static int glyph(char c) {
        char[] chars = glyphChars[font];
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == c) {
                return i;
            }
        }
        return -1;
    }

    // Characters that the font lacks are drawn as a space of a third of the height.
    private static int charWidth(char c) {
        int i = glyph(c);
        return i < 0 ? heights[font] / 3 : glyphWidths[font][i];
    }

    public static int stringWidth(String s) {
        int width = 0;
        for (int i = 0; i < s.length(); i++) {
            width += charWidth(s.charAt(i));
        }
        return width;
    }

    public static void drawString(String s, int x, int y, int anchor) {
        if ((anchor & Graphics.HCENTER) != 0) {
            // Integer halving can put a centred string half a pixel left of true centre.
            x -= stringWidth(s) / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= stringWidth(s);
        }
        Image sheet = sheets[font];
        for (int i = 0; i < s.length(); i++) {
            int g = glyph(s.charAt(i));
            if (g >= 0) {
                // Each glyph sets the clip to its own cell, cut to the box inside a text block.
                int left = x, top = y, right = x + glyphWidths[font][g], bottom = y + heights[font];
                if (inArea) {
                    left = Math.max(left, areaX);
                    top = Math.max(top, areaY);
                    right = Math.min(right, areaX + areaWidth);
                    bottom = Math.min(bottom, areaY + areaHeight);
                }
                // Max(0, ...) gives a glyph lying wholly outside the box an empty clip instead of
                // a negative size.
                graphics.setClip(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
                // The sheet is shifted left by the glyph's x, so that glyph's cell lands at x.
                graphics.drawImage(sheet, x - glyphX[font][g], y, Graphics.TOP | Graphics.LEFT);
            }
            // Missing characters still advance the pen.
            x += charWidth(s.charAt(i));
        }
    }

    public static void setTextArea(int x, int y, int w, int h) {
        areaX = x;
        areaY = y;
        areaWidth = w;
        areaHeight = h;
    }

    public static void setOffset(int n) {
        offset = n;
    }

    // Splits the text at '\n' and, when wrap is set, at the last space that keeps a line inside
    // the box; a word wider than the box is cut where it reaches the edge.
    private static int lines(String text, boolean wrap, String[] out) {
        int count = 0;
        int start = 0;
        // Using <= gives an empty text one empty line, and a text ending in '\n' a last empty
        // line: "a\n" makes 2.
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end);
            // A single character wider than the box stays whole; cutting it could never shorten
            // the line.
            while (wrap && line.length() > 1 && stringWidth(line) > areaWidth) {
                int cut = line.length() - 1;
                while (cut > 1 && stringWidth(line.substring(0, cut)) > areaWidth) {
                    cut--;
                }
                int space = line.lastIndexOf(' ', cut);
                // A space at index 0 is not used as a break. When a space is used, it is dropped
                // from the start of the next line.
                if (space > 0) {
                    cut = space;
                }
                // With out null this only counts. Both passes in drawTextBlock must see the same
                // font and box width, or the array size will not match.
                if (out != null) {
                    out[count] = line.substring(0, cut);
                }
                count++;
                line = line.substring(space > 0 ? cut + 1 : cut);
            }
            if (out != null) {
                out[count] = line;
            }
            count++;
            if (end == text.length()) {
                break;
            }
            start = end + 1;
        }
        return count;
    }

    public static int countLines(String text) {
        return lines(text, true, null);
    }

    // Draws the text from y inside the box, clipped to the box. The anchor places each line at the
    // box's left, centre or right.
    public static void drawTextBlock(String text, int y, int anchor, boolean wrap) {
        String[] all = new String[lines(text, wrap, null)];
        lines(text, wrap, all);
        int x = areaX;
        if ((anchor & Graphics.HCENTER) != 0) {
            x += areaWidth / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x += areaWidth;
        }
        // The offset moves every line; a negative offset scrolls the text up.
        int lineY = areaY + y + offset;
        // The box clip applies only inside a block, so other drawString calls draw unclipped.
        inArea = true;
        for (int i = 0; i < all.length; i++) {
            drawString(all[i], x, lineY, Graphics.TOP | (anchor & (Graphics.HCENTER | Graphics.RIGHT | Graphics.LEFT)));
            lineY += heights[font];
        }
        inArea = false;
    }
}

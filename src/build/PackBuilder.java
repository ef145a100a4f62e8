import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

/*
 * Build step: makes /interface.pak, /level.pak, /send.png and /update.png from the plain sources
 * in src/main/packs. packs.txt lists every entry in the order the game reads it; strings.txt holds
 * the texts and string tables, layouts.txt the stage maps as text grids.
 * Run as: java PackBuilder.java <sources folder> <output folder>
 */
public class PackBuilder {

    // The characters that the two font sheets hold
    static final String CHARS;
    static {
        StringBuilder sb = new StringBuilder();
        // The printable ASCII characters, 32 to 126: 95 glyphs.
        for (char c = 32; c < 127; c++) {
            sb.append(c);
        }
        // Cyrillic 'А' to 'я' is one unbroken Unicode run of 64 letters. Ё and ё lie outside it,
        // so they are appended below with the other extra marks.
        for (char c = 'А'; c <= 'я'; c++) {
            sb.append(c);
        }
        CHARS = sb.append("Ёё«»—…№").toString();
    }

    static File source;
    static Map<String, List<String>> strings;
    static Map<String, List<String>> layouts;

    public static void main(String[] args) throws Exception {
        source = new File(args[0]);
        File out = new File(args[1]);
        // Output names from "pack" and "file" lines are taken relative to this folder.
        out.mkdirs();
        strings = sections("strings.txt");
        layouts = sections("layouts.txt");
        OutputStream pack = null;
        String file = null;
        for (String line : read("packs.txt")) {
            // Everything after a '#' is dropped, so no manifest value can hold a '#'.
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) {
                continue;
            }
            String[] w = line.split("\\s+");
            // "pack NAME" closes the pack being written and starts the next one. Any entry line
            // needs an open pack, or a "file" line before it.
            if (w[0].equals("pack")) {
                if (pack != null) {
                    pack.close();
                }
                pack = new FileOutputStream(new File(out, w[1]));
                continue;
            }
            // "file NAME" sends only the next single entry to a file of its own. On a font line,
            // that is just the sheet, and the table still goes into the pack.
            if (w[0].equals("file")) {
                file = w[1];
                continue;
            }
            for (byte[] entry : entries(w)) {
                if (file != null) {
                    Files.write(new File(out, file).toPath(), entry);
                    file = null;
                } else {
                    // Each entry is an int length, big-endian, then its bytes, which is what
                    // ResourceLoader.readNext reads. DataOutputStream holds no buffer, so wrapping
                    // the stream anew for each entry loses nothing.
                    DataOutputStream d = new DataOutputStream(pack);
                    d.writeInt(entry.length);
                    d.write(entry);
                }
            }
        }
        if (pack != null) {
            pack.close();
        }
    }

    static List<String> read(String name) throws IOException {
        return Files.readAllLines(new File(source, name).toPath(), StandardCharsets.UTF_8);
    }

    // A file of sections: a line "[name]" starts one, and the lines up to the next belong to it.
    // Blank lines and lines starting with '#' are left out; "\s" stands for a space.
    static Map<String, List<String>> sections(String name) throws IOException {
        // LinkedHashMap keeps the sections in file order. A second section with the same name
        // replaces the first.
        Map<String, List<String>> map = new LinkedHashMap<>();
        List<String> current = null;
        for (String line : read(name)) {
            // The header must be exactly "[name]"; a trailing space makes it an ordinary line.
            if (line.startsWith("[") && line.endsWith("]")) {
                current = new ArrayList<>();
                map.put(line.substring(1, line.length() - 1), current);
            } else if (current != null && !line.trim().isEmpty() && !line.startsWith("#")) {
                // A line holding only "\s" is not blank here, so it survives as a single space.
                current.add(line.replace("\\s", " "));
            }
        }
        return map;
    }

    static List<String> section(Map<String, List<String>> map, String name) {
        List<String> lines = map.get(name);
        if (lines == null) {
            throw new IllegalArgumentException("no section [" + name + "]");
        }
        return lines;
    }

    // One manifest line gives one entry, or several: "image W H RRGGBB [xN]", "font NAME STYLE SIZE"
    // (sheet and table), "midi NOTE...", "strings SECTION", "layout SECTION".
    static List<byte[]> entries(String[] w) throws Exception {
        List<byte[]> list = new ArrayList<>();
        switch (w[0]) {
            case "image": {
                // "xN" repeats the same PNG as N entries, e.g. "x3" gives three. substring(1)
                // drops the 'x'.
                int count = w.length > 4 ? Integer.parseInt(w[4].substring(1)) : 1;
                byte[] png = image(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3], 16));
                for (int i = 0; i < count; i++) {
                    list.add(png);
                }
                break;
            }
            case "font":
                // Underscores stand for spaces, because the manifest line is split at whitespace.
                // Any style word but "bold" gives plain.
                font(w[1].replace('_', ' '), w[2].equals("bold") ? Font.BOLD : Font.PLAIN, Integer.parseInt(w[3]), list);
                break;
            case "midi":
                list.add(midi(w));
                break;
            case "strings": {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream d = new DataOutputStream(bytes);
                for (String s : section(strings, w[1])) {
                    // "\e" stands for an empty string, since sections() drops blank lines.
                    // writeUTF fails on a string over 65535 encoded bytes.
                    d.writeUTF(s.equals("\\e") ? "" : s);
                }
                list.add(bytes.toByteArray());
                break;
            }
            case "layout":
                list.add(layout(section(layouts, w[1])));
                break;
            default:
                throw new IllegalArgumentException("unknown entry " + w[0]);
        }
        return list;
    }

    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    // A blank placeholder: a plain rectangle of one colour
    static byte[] image(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        return png(image);
    }

    // The glyphs in one row, white on transparent, and the table GameStats reads: the height,
    // then each glyph's character, x and width.
    static void font(String name, int style, int size, List<byte[]> list) throws IOException {
        Font font = new Font(name, style, size);
        // A 1x1 image, used only to get FontMetrics before the sheet's size is known.
        BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        FontMetrics metrics = probe.createGraphics().getFontMetrics(font);
        // The height is written as one byte and each width as one byte, so both must stay under
        // 256. Each x is a short that GameStats reads signed, so the sheet must stay under 32768
        // wide.
        int height = metrics.getAscent() + metrics.getDescent();
        int width = 0;
        for (char c : CHARS.toCharArray()) {
            width += metrics.charWidth(c);
        }
        BufferedImage sheet = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = sheet.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(font);
        g.setColor(Color.WHITE);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream table = new DataOutputStream(bytes);
        table.writeByte(height);
        int x = 0;
        for (char c : CHARS.toCharArray()) {
            // Drawing at the ascent puts each glyph's top at row 0 of the sheet.
            g.drawString(String.valueOf(c), x, metrics.getAscent());
            table.writeChar(c);
            table.writeShort(x);
            table.writeByte(metrics.charWidth(c));
            x += metrics.charWidth(c);
        }
        g.dispose();
        list.add(png(sheet));
        list.add(bytes.toByteArray());
    }

    // A short tune: the notes given, one after another, on a piano
    static byte[] midi(String[] w) throws Exception {
        // 24 ticks per quarter note, so each note of 12 ticks lasts an eighth.
        Sequence sequence = new Sequence(Sequence.PPQ, 24);
        Track track = sequence.createTrack();
        // Program 0 on channel 0 is the General MIDI acoustic piano.
        track.add(new MidiEvent(new ShortMessage(ShortMessage.PROGRAM_CHANGE, 0, 0, 0), 0));
        long tick = 0;
        for (int i = 1; i < w.length; i++) {
            int note = Integer.parseInt(w[i]);
            track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, note, 90), tick));
            tick += 12;
            track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, note, 0), tick));
        }
        // The end-of-track meta event (0x2F) closes the track at the last note-off.
        track.add(new MidiEvent(new MetaMessage(0x2F, new byte[0], 0), tick));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // File type 0: a single track.
        MidiSystem.write(sequence, 0, bytes);
        return bytes.toByteArray();
    }

    // 22 rows of 22 cells ('.' is 0, a digit is that cell), written column by column as the game
    // reads them; then a count byte and four shorts for each further line "x y dx dy".
    static byte[] layout(List<String> lines) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(bytes);
        // Column by column, so the byte for cell (x, y) sits at x * 22 + y. For example, (1, 0) is
        // byte 22.
        for (int x = 0; x < 22; x++) {
            for (int y = 0; y < 22; y++) {
                // Each of the first 22 lines needs at least 22 characters. Any character but '.'
                // is stored as c - '0'.
                char c = lines.get(y).charAt(x);
                d.writeByte(c == '.' ? 0 : c - '0');
            }
        }
        // The count of lines after the grid goes in one byte, so more than 255 such lines would
        // wrap around.
        d.writeByte(lines.size() - 22);
        for (String entry : lines.subList(22, lines.size())) {
            for (String value : entry.trim().split("\\s+")) {
                d.writeShort(Integer.parseInt(value));
            }
        }
        return bytes.toByteArray();
    }
}

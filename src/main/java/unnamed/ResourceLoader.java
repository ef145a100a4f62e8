package unnamed;

import java.io.DataInputStream;

/*
 * Reads the resource packs, one pack open at a time. A pack is a run of entries, each stored as
 * its length (an int) followed by its bytes as they are.
 */
public final class ResourceLoader {

    private static DataInputStream pack = null;

    // The key byte is part of how the callers name a pack; it changes no bytes.
    public static void open(String name, byte key, Class cls) {
        // There is only one open stream, so opening a pack ends any read in progress.
        close();
        pack = new DataInputStream(cls.getResourceAsStream(name));
    }

    public static byte[] readNext() {
        try {
            // A failed read, whether a missing pack or the end of one, prints and gives an empty
            // array instead of throwing.
            byte[] entry = new byte[pack.readInt()];
            pack.readFully(entry);
            return entry;
        } catch (Exception e) {
            System.out.println("ResourceLoader: " + e);
            return new byte[0];
        }
    }

    public static void skip(int count) {
        try {
            for (int i = 0; i < count; i++) {
                // A failure stops the skip where it is.
                pack.readFully(new byte[pack.readInt()]);
            }
        } catch (Exception e) {
            System.out.println("ResourceLoader: " + e);
        }
    }

    public static void close() {
        try {
            if (pack != null) {
                pack.close();
            }
        } catch (Exception e) {
        }
        pack = null;
    }

    /**
     * The index counts from 0. Every call reopens the pack and skips from its start.
     */
    public static byte[] loadEntry(int index, String name, byte key, Class cls) {
        open(name, key, cls);
        skip(index);
        byte[] entry = readNext();
        close();
        return entry;
    }
}

package unnamed;

import Container.GameMIDlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class GameScreen extends GameCanvas implements Runnable {

    private GameMIDlet midlet = null;
    public int[] playerScores = new int[10];
    public RecordStore recordStore = null;
    public Graphics graphics;
    public String[] names = new String[10];
    public static Random random = new Random(System.currentTimeMillis());
    public GameStats loader = new GameStats();
    public int[] groupRanks = {1, 1};
    public long lastTime = 0L;
    public int currentSlot;
    public int currentSlotAlt;
    public boolean dirty2 = false;
    public int difficulty = 1;
    public boolean active = true;
    public boolean altMode = false;
    public boolean menuOpen = false;
    public boolean firstRun = true;
    public boolean hardMode = false;
    public int gameState;
    public int[] currentWord = {0, 0, 0, 0, 0, 0};
    public int[] damageValues = {10, 20, 30, 40, 50, 10, 20, 30, 40, 50, 10, 20, 30, 40, 50};
    public int[] bonus = {50, 40, 30, 20, 10, 50, 40, 30, 20, 10, 50, 40, 30, 20, 10};
    public int[] costValues = {50, 100, 150, 200, 250, 50, 100, 150, 200, 250, 50, 100, 150, 200, 250};
    public int extendedMenuSize = 0;
    public int bonusA = 0;
    public int currentScore = 0;
    public VolumeControl[] volumeControls;
    public int volume;
    public Player[] audioPlayers;

    /**
     * Compares only the first currentWord.length entries, so each row passed in must be at least
     * that long.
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
        boolean inserted = false;
        boolean foundZeroLeader = false;
        boolean foundZeroSlave = false;
        // The word is normalised before the empty check and before it is copied into a table.
        trimLeadingZeros();
        if (isAllZero(currentWord)) {
            return false;
        }

        // In normal mode only entries 0..4 are used, ranked by damageValues.
        if (!altMode) {

            for (int i = 0; i < 5; i++) {//Check if a zero entry is available
                if (isAllZero(waveTable[i])) {
                    for (int j = 0; j < currentWord.length; j++) {
                        waveTable[i][j] = currentWord[j];
                    }
                    damageValues[i] = currentScore;
                    costValues[i] = bonusA;
                    inserted = true;
                    currentSlot = i;
                    break;
                }
            }
            // With no empty slot, the lowest score is replaced only if the new score is strictly
            // higher, so a tie does not enter and currentSlot becomes -1.
            if (!inserted) //No?
            {
                int tempMin = damageValues[0];
                int index = 0;
                for (int i = 0; i < 5; i++) {
                    if (damageValues[i] < tempMin) {
                        tempMin = damageValues[i];
                        index = i;
                    }
                }
                if (currentScore > tempMin) {
                    for (int i = 0; i < currentWord.length; i++) {
                        waveTable[index][i] = currentWord[i];
                    }
                    damageValues[index] = currentScore;
                    costValues[index] = bonusA;
                    currentSlot = index;
                    inserted = true;
                } else {
                    currentSlot = -1;
                }
            }
        } else {
            for (int i = 0; i < 5; i++) {//Check if a zero entry is available
                if (isAllZero(waveTable[i + 5]) && foundZeroLeader == false) {
                    for (int j = 0; j < currentWord.length; j++) {
                        waveTable[i + 5][j] = currentWord[j];
                    }
                    damageValues[i + 5] = currentScore;
                    costValues[i + 5] = bonusA;
                    foundZeroLeader = true;
                    currentSlot = i + 5;
                }
                if (isAllZero(waveTable[i + 10]) && foundZeroSlave == false) {
                    for (int j = 0; j < currentWord.length; j++) {
                        waveTable[i + 10][j] = currentWord[j];
                    }
                    damageValues[i + 10] = currentScore;
                    costValues[i + 10] = bonusA;
                    foundZeroSlave = true;
                    currentSlotAlt = i + 10;
                }
            }

            int tempMinLeader = damageValues[10];
            int tempMinSlave = costValues[5];
            int indexLeader = 10;
            int indexSlave = 5;
            for (int i = 0; i < 5; i++) {//Otherwise replace the lowest entry of each alternate table
                if (damageValues[i + 10] < tempMinLeader) {
                    tempMinLeader = damageValues[i + 10];
                    indexLeader = i + 10;
                }
                if (costValues[i + 5] < tempMinSlave) {
                    tempMinSlave = costValues[i + 5];
                    indexSlave = i + 5;
                }
                // This check runs on every pass against the minimum found so far, and it applies
                // only when no empty slot was filled in 10..14.
                if (foundZeroSlave == false) {
                    if (currentScore > tempMinLeader) {
                        for (int j = 0; j < currentWord.length; j++) {
                            waveTable[indexLeader][j] = currentWord[j];
                        }

                        damageValues[indexLeader] = currentScore;
                        costValues[indexLeader] = bonusA;

                        inserted = true;
                        currentSlotAlt = indexLeader;
                    } else {
                        currentSlotAlt = -1;
                    }
                } else {
                    inserted = true;
                }

                // This check likewise applies only when no empty slot was filled in 5..9.
                if (foundZeroLeader == false) {
                    if (bonusA > tempMinSlave) {
                        for (int j = 0; j < currentWord.length; j++) {
                            waveTable[indexSlave][j] = currentWord[j];
                        }
                        damageValues[indexSlave] = currentScore;
                        costValues[indexSlave] = bonusA;
                        inserted = true;
                        currentSlot = indexSlave;
                    } else {
                        currentSlot = -1;
                    }
                } else {
                    inserted = true;
                }
            }
        }
        // The tables are sorted and persisted only when something was placed.
        if (inserted) {
            sortScores();
            saveRecords();
        }
        return inserted;
    }

    private void sortScores() //sorts the high-score tables, keeping the current slots on their entries
    {
        // An exchange sort that leaves each five-entry table in ascending order by index: 0..4 and
        // 10..14 by damageValues, and 5..9 by costValues.
        for (int i = 4; i > 0; i--) {
            for (int j = 0; j < i; j++) {
                if (damageValues[j] > damageValues[i]) {
                    if (!altMode) {
                        // When an entry moves, the matching slot index follows it so that the
                        // current entry can still be found after sorting.
                        if (i == currentSlot) {
                            currentSlot = j;
                        } else if (j == currentSlot) {
                            currentSlot = i;
                        }
                    }
                    swapEntries(j, i);
                }

                if (damageValues[10 + j] > damageValues[10 + i]) {
                    if (altMode) {
                        if (10 + i == currentSlotAlt) {
                            currentSlotAlt = 10 + j;
                        } else if (10 + j == currentSlotAlt) {
                            currentSlotAlt = 10 + i;
                        }
                    }
                    swapEntries(10 + j, 10 + i);
                }
                if (costValues[5 + j] > costValues[5 + i]) {
                    if (altMode) {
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
        if (!altMode) {
            for (int i = 0; i < 5; i++) {
                if (isAllZero(waveTable[i])) {
                    return true;
                }
            }
            for (int i = 0; i < 5; i++) {
                if (damageValues[i] < currentScore) {
                    return true;
                }
            }

        } else {
            for (int i = 5; i < 15; i++) {
                if (isAllZero(waveTable[i])) {
                    return true;
                }
            }
            for (int i = 0; i < 5; i++) {
                if (costValues[i + 5] < bonusA) {
                    return true;
                }
                if (damageValues[i + 10] < currentScore) {
                    return true;
                }
            }
        }
        return false;
    }
    //</editor-fold>

    private void swapEntries(int i, int j) //Swaps two high-score entries across the tables
    {
        // Swaps the row references, not their contents, so any outside reference to a row stays
        // attached to its entry.
        int[] tempAr = waveTable[j];
        waveTable[j] = waveTable[i];
        waveTable[i] = tempAr;

        int tempInt = damageValues[j];
        damageValues[j] = damageValues[i];
        damageValues[i] = tempInt;

        tempInt = costValues[j];
        costValues[j] = costValues[i];
        costValues[i] = tempInt;
    }

    //<editor-fold defaultstate="collapsed" desc=" [Option] Sound&Music">

    public final void startPlayer(int code) {
        // Playback is skipped when active is off; active is also saved with the records.
        if (active) {
            try {
                audioPlayers[code].start();
            } catch (Exception e) {
                System.out.println("MIDI: " + e);
            }
        }
    }

    /**
     * Players that were never loaded are skipped, and a failure to stop one player does not stop
     * the others.
     */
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
            // Each player is realized and prefetched at load time so that a later start() has less
            // to do.
            audioPlayers[id] = Manager.createPlayer(new ByteArrayInputStream(buf, 0, buf.length), "audio/midi");
            audioPlayers[id].realize();
            audioPlayers[id].prefetch();
            // A loop count of 1 plays each tune once.
            audioPlayers[id].setLoopCount(1);

            volumeControls[id] = (VolumeControl) ((Controllable) audioPlayers[id]).getControl("javax.microedition.media.control.VolumeControl");
            // The current volume is applied at load time; if the player has no volume control, the
            // resulting exception is caught and logged.
            volumeControls[id].setLevel(volume);
        } catch (Exception e) {
            System.out.println("Load MIDI: " + e);
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" Records Converters ">

    private byte[] serializeRecords() {
        // The layout below must stay in step with deserializeRecords field by field, since the
        // stream carries no tags or version.
        byte[] ret = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream dout = new DataOutputStream(out);
            dout.writeInt(difficulty);
            dout.writeInt(extendedMenuSize);
            dout.writeBoolean(active);
            dout.writeBoolean(hardMode);
            for (int i = 0; i < 15; i++) {
                for (int j = 0; j < currentWord.length; j++) {
                    dout.writeInt(waveTable[i][j]);
                }
                // The label is written currentWord.length times for each entry, and the reader
                // reads it back the same number of times, keeping the last copy.
                for (int j = 0; j < currentWord.length; j++) {
                    dout.writeUTF(labels[i]);
                }
                dout.writeInt(damageValues[i]);
                dout.writeInt(costValues[i]);
                dout.writeInt(bonus[i]);
            }
            ret = out.toByteArray();
        } catch (Exception e) {
            System.out.println("recordsAll2Bytes: " + e);
        }
        return ret;
    }

    /**
     * A short or missing buffer stops reading at the failure point. Fields read before that point
     * keep their new values, and the rest keep their old ones.
     */
    private void deserializeRecords(byte[] buf) {
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(buf);
            DataInputStream din = new DataInputStream(in);
            difficulty = din.readInt();
            extendedMenuSize = din.readInt();
            active = din.readBoolean();
            hardMode = din.readBoolean();

            for (int i = 0; i < 15; i++) {
                for (int j = 0; j < currentWord.length; j++) {
                    waveTable[i][j] = din.readInt();
                }
                for (int j = 0; j < currentWord.length; j++) {
                    labels[i] = din.readUTF();
                }
                damageValues[i] = din.readInt();
                costValues[i] = din.readInt();
                bonus[i] = din.readInt();
            }
        } catch (Exception e) {
            System.out.println("recordsBytes2All: " + e);
        }
    }

    private void loadRecords() {
        byte[] buf = null;
        try {
            int id;
            // Only the first record in the enumeration is used; the whole table set lives in that
            // single record.
            RecordEnumeration en = recordStore.enumerateRecords(null, null, false);
            id = en.nextRecordId();
            buf = recordStore.getRecord(id);
            en.destroy();
        } catch (Exception e) {
            System.out.println("recordsGetAll: " + e);
        }
        // If no record could be read, buf is null and the read below fails and is logged.
        deserializeRecords(buf);
    }

    /**
     * This overwrites the first existing record and never adds one, so a record must already exist
     * for the save to take effect.
     */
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
        // Draws the current state into the off-screen buffer, then shows it.
        paintState(graphics);
        flushGraphics();
    }

    //<editor-fold defaultstate="collapsed" desc=" [Online] ">

    private static void appendHexByte(byte v, StringBuffer sb) {
        // Masks the byte to 0..255 so that negative bytes print as two hex digits and not as a
        // sign-extended int.
        int _v = (0x000000FF & (int) v);
        // Pads to a fixed two digits, so 0x0A becomes "0a".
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
    private void compileMessage(StringBuffer sb, String cmd, int cramb, int freud) {
        // Appends the word as hex, then a 6-byte header and a 20-byte scrambled block, all
        // hex-encoded, so every byte adds two characters.
        byte[] cmdbuf;
        try {
            cmdbuf = cmd.getBytes("UTF-8");
            int cmdlen = cmdbuf.length;
            // The length byte counts b1, b2, the word bytes, the 6 header bytes and the 20-byte
            // block, so a 3-byte word gives 3 + 28 = 31. It is cast to a byte, so a word longer
            // than 227 bytes wraps.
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

        // Every byte not overwritten below keeps its random filler value.
        byte[] message = new byte[20];
        for (int i = 0; i < 20; i++) {
            message[i] = (byte) randomInt(256);
        }
        final byte seed = (byte) randomInt(256);
        final byte shift_s = (byte) randomInt(256);
        final byte shift_p2 = (byte) randomInt(256);
        final byte shift_p1 = (byte) randomInt(256);
        // The value block takes pos_s through pos_s + 7, so pos_s in 0..12 keeps it inside the 20
        // bytes.
        final byte pos_s = (byte) randomInt(13);
        byte pos_p;
        pos_p = (byte) randomInt(10);
        // This shift keeps the two checksum bytes apart from the value block. If pos_p is at most
        // pos_s - 2, both bytes sit before the block. Otherwise pos_p moves to pos_s + 8 or
        // beyond, at most 18, so pos_p + 1 is still at most 19. For example, pos_s = 5 and pos_p =
        // 4 become pos_p = 13, with the values in 5..12 and the checksum in 13..14.
        if (pos_p >= pos_s - 1) {
            pos_p += 9;
        }
        byte pos_s_enc = (byte) (pos_s & 0xFF);
        byte pos_p_enc = (byte) (pos_p & 0xFF);

        // Positions are sent XORed with their own random shift bytes, so the receiver XORs them
        // again to recover them.
        pos_s_enc ^= shift_s;
        pos_p_enc ^= shift_p1;

        appendHexByte((byte) pos_s_enc, sb);
        appendHexByte(shift_s, sb);
        appendHexByte((byte) pos_p_enc, sb);
        appendHexByte(shift_p1, sb);
        appendHexByte(shift_p2, sb);
        // The seed is sent minus shift_p2, so the receiver adds the preceding byte back, modulo
        // 256.
        appendHexByte((byte) (seed - shift_p2), sb);

        // The four bytes of cramb go to the offsets 0, 7, 3 and 2, low byte first, each XORed with
        // the seed. The offsets must stay distinct from those used for freud.
        message[pos_s + 0] = (byte) (((int) cramb & 0xFF) ^ (int) (seed & 0xFF));
        message[pos_s + 7] = (byte) ((((int) cramb & 0xFF00) >> 8) ^ (int) (seed & 0xFF));
        message[pos_s + 3] = (byte) ((((int) cramb & 0xFF0000) >> 16) ^ (int) (seed & 0xFF));
        message[pos_s + 2] = (byte) ((((int) cramb & 0xFF000000) >> 24) ^ (int) (seed & 0xFF));

        message[pos_s + 1] = (byte) (((int) freud & 0xFF) ^ (int) (seed & 0xFF));
        message[pos_s + 6] = (byte) ((((int) freud & 0xFF00) >> 8) ^ (int) (seed & 0xFF));
        message[pos_s + 4] = (byte) ((((int) freud & 0xFF0000) >> 16) ^ (int) (seed & 0xFF));
        message[pos_s + 5] = (byte) ((((int) freud & 0xFF000000) >> 24) ^ (int) (seed & 0xFF));

        // The checksum bytes are zeroed before the CRC is taken, so the receiver must zero them in
        // the same way before checking.
        message[pos_p + 0] = 0;
        message[pos_p + 1] = 0;
        final int crc = crc16(message, 0, message.length);

        // The checksum is stored low byte first, each byte XORed with the same seed.
        message[pos_p + 0] = (byte) (((int) crc & 0xFF) ^ (int) (seed & 0xFF));
        message[pos_p + 1] = (byte) ((((int) crc & 0xFF00) >> 8) ^ (int) (seed & 0xFF));
        for (int i = 0; i < 20; i++) {
            appendHexByte(message[i], sb);
        }
    }

    private boolean sendScores(int level, int freud, int sliceRecord, int cramb) {

        final String salutem = "-АБВГДЕЖЗИКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ1234567890";
        String septima = "";
        for (int i = 0; i < currentWord.length; i++) {
            int octo = waveTable[level][i];
            // A zero letter maps to the first character of labels2[9]. Any other value indexes
            // salutem, so it must be below that string's length.
            septima += (octo == 0) ? labels2[9].charAt(0) : salutem.charAt(octo);
        }
        final StringBuffer sb = new StringBuffer();
        sb.append("http://www.highscores.example/parser.php?MODE=");
        int mode = 0;
        sb.append(mode);
        sb.append("&CODE=");
        compileMessage(sb, septima, cramb, freud);

        HttpConnection hpc;
        try {
            String seventh_l = septima.trim();
            hpc = (HttpConnection) Connector.open(sb.toString());
            int ResponseCode = hpc.getResponseCode();
            if (ResponseCode == HttpConnection.HTTP_OK) {
                InputConnection icn = hpc;
                //Create a DataInputStream for reading the contents of the server response data
                DataInputStream str = icn.openDataInputStream();

                // sliceRecord picks a group of five: 0 fills groupRanks[0] and names 0..4, and 5
                // fills groupRanks[1] and names 5..9.
                groupRanks[sliceRecord / 5] = str.readInt();

                // A rank of zero or less ends the read, leaving the earlier entries of this group
                // unchanged.
                if (groupRanks[sliceRecord / 5] <= 0) {
                    System.out.println("Bad response: " + ResponseCode);
                    return false;
                }
                for (int i = 0; i < 5; i++) {
                    names[i + sliceRecord] = str.readUTF();

                    playerScores[i + sliceRecord] = str.readInt();
                    // When the player's own name and score appear at place i in the returned list,
                    // the rank is lowered by i.
                    if (seventh_l.equals(names[i + sliceRecord]) && playerScores[i + sliceRecord] == freud) {
                        groupRanks[sliceRecord / 5] -= i;
                    }
                }
            } else {
                System.out.println("Bad response code: " + ResponseCode);
            }
            //Close the incoming connection
            hpc.close();
        } catch (Exception c) {
            System.out.println("SendRecs: " + c);
            return false;
        }

        // A non-OK response code still returns true; only exceptions and a non-positive rank give
        // false.
        return true;
    }

    private void trimLeadingZeros() {
        int iUnshift = 0;
        // Finds the first non-zero letter. If the word is all zero, or already starts with a
        // non-zero letter, iUnshift stays 0 and the word is left as it is.
        for (int i = 0; i < currentWord.length; i++) {
            if (currentWord[i] != 0) {
                iUnshift = i;
                break;
            }
        }
        if (iUnshift <= 0) {
            return;
        } else {
            for (int i = 0; i < currentWord.length; i++) {
                try {
                    // Shifts the word left; reads past the end are caught and fill with zero, so
                    // {0,0,3,4,0,0} becomes {3,4,0,0,0,0}.
                    currentWord[i] = currentWord[i + iUnshift];
                } catch (Exception e) {
                    currentWord[i] = 0;
                }
            }
        }
    }
    //</editor-fold>

    public static final String[] labels2 = new String[13];
}

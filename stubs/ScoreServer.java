import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * A stand-in for the game's score server, which can't be had here. It is not the real server: it
 * holds three world tables (codes 4, 5 and 6) in memory while it runs, starting with made-up
 * names, and answers the game's two requests, which reach it through the JVM's HTTP proxy setting:
 *   MODE=1&CODE=n       table n: five names (writeUTF) with their scores (writeInt)
 *   MODE=0&CODE=<hex>   a record as GameScreen.compileMessage builds it: the record goes into its
 *                       table, and the answer is its rank (writeInt), then the five consecutive
 *                       entries of that table that hold it
 * Run as: java stubs/ScoreServer.java <port>
 */
public class ScoreServer {

    static final Map<Integer, List<Object[]>> tables = new HashMap<>();

    public static void main(String[] args) throws Exception {
        String[] names = {"ВОЛК", "ТЕНЬ", "ИГОРЬ", "ОЛЯ", "МАКС", "ДЕД", "КОТ"};
        for (int code = 4; code <= 6; code++) {
            List<Object[]> table = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                table.add(new Object[]{names[(i + code) % names.length], (names.length - i) * (code == 5 ? 20 : 300)});
            }
            tables.put(code, table);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", ScoreServer::handle);
        server.start();
        System.out.println("Score server stand-in on port " + args[0]);
    }

    static synchronized void handle(HttpExchange exchange) {
        try {
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, String> params = new HashMap<>();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            int status = 200;
            if ("1".equals(params.get("MODE")) && tables.containsKey(Integer.valueOf(params.get("CODE")))) {
                writeEntries(out, tables.get(Integer.valueOf(params.get("CODE"))), 0);
            } else if ("0".equals(params.get("MODE"))) {
                record(out, hex(params.get("CODE")));
            } else {
                status = 400;
            }
            exchange.sendResponseHeaders(status, bytes.size());
            OutputStream body = exchange.getResponseBody();
            body.write(bytes.toByteArray());
            body.close();
        } catch (Exception e) {
            System.out.println("ScoreServer: " + e);
            exchange.close();
        }
    }

    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    static void writeEntries(DataOutputStream out, List<Object[]> table, int from) throws Exception {
        for (int i = from; i < from + 5; i++) {
            out.writeUTF(i < table.size() ? (String) table.get(i)[0] : "");
            out.writeInt(i < table.size() ? (Integer) table.get(i)[1] : 0);
        }
    }

    // The message: its length, the name's length, the name (UTF-8), then the value block's
    // position and the checksum's, each XOR-ed with the byte after it, the seed's shift and the
    // seed less that shift, and the 20-byte block. A record that does not check out gets rank 0.
    static void record(DataOutputStream out, byte[] m) throws Exception {
        int nameLength = m[1] & 0xFF;
        String name = new String(m, 2, nameLength, "UTF-8").trim();
        int h = 2 + nameLength;
        int posS = (m[h] ^ m[h + 1]) & 0xFF;
        int posP = (m[h + 2] ^ m[h + 3]) & 0xFF;
        int seed = (m[h + 5] + m[h + 4]) & 0xFF;
        byte[] block = new byte[20];
        System.arraycopy(m, h + 6, block, 0, 20);
        int crc = (block[posP] ^ seed) & 0xFF | ((block[posP + 1] ^ seed) & 0xFF) << 8;
        block[posP] = 0;
        block[posP + 1] = 0;
        int code = value(block, posS, seed, 0, 7, 3, 2);
        int score = value(block, posS, seed, 1, 6, 4, 5);
        List<Object[]> table = tables.get(code);
        if (crc != crc16(block) || table == null || m[0] != (byte) (nameLength + 28)) {
            out.writeInt(0);
            return;
        }
        // The record goes in after every entry with a score at least as high.
        int place = 0;
        while (place < table.size() && (Integer) table.get(place)[1] >= score) {
            place++;
        }
        table.add(place, new Object[]{name, score});
        int from = Math.max(0, Math.min(place - 2, table.size() - 5));
        out.writeInt(place + 1);
        writeEntries(out, table, from);
    }

    // Four bytes at the given offsets from the block's position, low byte first
    static int value(byte[] block, int pos, int seed, int... offsets) {
        int v = 0;
        for (int i = 3; i >= 0; i--) {
            v = v << 8 | (block[pos + offsets[i]] ^ seed) & 0xFF;
        }
        return v;
    }

    static int crc16(byte[] b) {
        int crc = 0xFFFF;
        for (byte x : b) {
            crc ^= x & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? crc >> 1 ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }
}

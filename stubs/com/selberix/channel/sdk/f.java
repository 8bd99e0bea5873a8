// Stand-in for the channel SDK's entry points (com.selberix.channel.sdk.f, obfuscated in the
// vendor's jar; the SDK cannot be had): c(file) tells how an APK is signed (APK Signing Block with a
// v2 or v3 entry), b(file, data, headers) writes the channel payload into the zip comment.
package com.selberix.channel.sdk;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class f {
    private static final int V2_ID = 0x7109871a;
    private static final int V3_ID = 0xf05368c0;

    private f() {
    }

    /** Reads the APK's signing block ids. */
    public static h c(String file) {
        try (RandomAccessFile apk = new RandomAccessFile(file, "r")) {
            long eocd = findEocd(apk);
            apk.seek(eocd + 16);
            long centralDir = Integer.toUnsignedLong(Integer.reverseBytes(apk.readInt()));
            boolean v2 = false;
            boolean v3 = false;
            if (centralDir >= 24) {
                apk.seek(centralDir - 16);
                byte[] magic = new byte[16];
                apk.readFully(magic);
                if ("APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))) {
                    apk.seek(centralDir - 24);
                    long size = Long.reverseBytes(apk.readLong());
                    long pos = centralDir - size - 8 + 8;
                    while (pos < centralDir - 24) {
                        apk.seek(pos);
                        long len = Long.reverseBytes(apk.readLong());
                        int id = Integer.reverseBytes(apk.readInt());
                        v2 |= id == V2_ID;
                        v3 |= id == V3_ID;
                        pos += 8 + len;
                    }
                }
            }
            return new h(true, null, null, false, new h(v2, null, null, v3, null));
        } catch (IOException e) {
            return new h(false, e.getMessage(), e, false, new h(false, null, null, false, null));
        }
    }

    /** Writes headers and data as the zip comment ("key=value;...;" then the data). */
    public static h b(String file, byte[] data, Map<String, String> headers) {
        StringBuilder head = new StringBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            head.append(header.getKey()).append('=').append(header.getValue()).append(';');
        }
        byte[] prefix = head.toString().getBytes(StandardCharsets.UTF_8);
        int length = prefix.length + data.length;
        if (length > 0xFFFF) {
            return new h(false, "channel data too long", null, false, null);
        }
        try (RandomAccessFile apk = new RandomAccessFile(new File(file), "rw")) {
            long eocd = findEocd(apk);
            apk.seek(eocd + 20);
            apk.writeShort(Short.reverseBytes((short) length));
            apk.write(prefix);
            apk.write(data);
            apk.setLength(apk.getFilePointer());
            return new h(true, null, null, false, null);
        } catch (IOException e) {
            return new h(false, e.getMessage(), e, false, new h(false, e.getMessage(), e, false, null));
        }
    }

    private static long findEocd(RandomAccessFile apk) throws IOException {
        for (long pos = apk.length() - 22; pos >= Math.max(0, apk.length() - 22 - 0xFFFF); pos--) {
            apk.seek(pos);
            if (Integer.reverseBytes(apk.readInt()) == 0x06054b50) {
                return pos;
            }
        }
        throw new IOException("not a zip file");
    }
}

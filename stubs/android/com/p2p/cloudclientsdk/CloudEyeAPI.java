// Stand-in for the camera device SDK (not served by any registry), with only its parameter-set
// parsers: each finds the first NAL unit of the wanted type in an Annex-B frame and copies it,
// with its 00 00 00 01 start code, into out; outLen[0] is its length, or 0 when there is none.
package com.p2p.cloudclientsdk;

public class CloudEyeAPI {
    public static int ParseSPS(byte[] data, int len, byte[] out, int[] outLen) {
        return find(data, len, out, outLen, 7, false);
    }

    public static int ParsePPS(byte[] data, int len, byte[] out, int[] outLen) {
        return find(data, len, out, outLen, 8, false);
    }

    public static int ParseSPS4HEVC(byte[] data, int len, byte[] out, int[] outLen) {
        return find(data, len, out, outLen, 33, true);
    }

    public static int ParsePPS4HEVC(byte[] data, int len, byte[] out, int[] outLen) {
        return find(data, len, out, outLen, 34, true);
    }

    private static boolean startCode(byte[] d, int i, int len) {
        return i + 3 < len && d[i] == 0 && d[i + 1] == 0 && d[i + 2] == 0 && d[i + 3] == 1;
    }

    private static int find(byte[] d, int len, byte[] out, int[] outLen, int type, boolean hevc) {
        for (int i = 0; i + 4 < len; i++) {
            if (startCode(d, i, len) && (hevc ? (d[i + 4] >> 1) & 0x3f : d[i + 4] & 0x1f) == type) {
                int end = i + 4;
                while (end < len && !startCode(d, end, len)) {
                    end++;
                }
                int n = Math.min(end - i, Math.min(out.length, outLen[0]));
                System.arraycopy(d, i, out, 0, n);
                outLen[0] = n;
                return 0;
            }
        }
        outLen[0] = 0;
        return -1;
    }
}

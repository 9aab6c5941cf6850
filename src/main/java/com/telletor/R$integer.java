/*
 * Declares nine identifiers for integer resources under type byte 0x0a, from 0x7f0a0000 to
 * 0x7f0a0008 with no gaps. Callers pass them to the platform's integer lookup, because the
 * identifiers themselves are not counts or lengths.
 */
package com.telletor;

public final class R$integer {
    public static final int max_video_recording_length = 0x7f0a0000;
    public static final int face_compare_result_length = 0x7f0a0001;
    public static final int setting_basic_recommand_line = 0x7f0a0002;
    public static final int albumset_rows_land = 0x7f0a0003;
    public static final int albumset_rows_port = 0x7f0a0004;
    public static final int albumset_family_rows_land = 0x7f0a0005;
    public static final int albumset_family_rows_port = 0x7f0a0006;
    public static final int album_rows_land = 0x7f0a0007;
    public static final int album_rows_port = 0x7f0a0008;
}

/*
 * Holds one int ID per named array resource as public static final compile-time constants, which
 * referencing classes copy into their own code. The 33 IDs cover 0x7f080000 to 0x7f080020, each
 * used once with no gap. The listing is alphabetical but the IDs are not, so position in this file
 * says nothing about a value.
 */
package com.telletor;

public final class R$array {
		/**
		 * Example of the order mismatch: camera_delay_take_picture comes first by name but holds
		 * 0x7f08001c, while camera_id_entries after it holds the lower 0x7f080012.
		 */
		public static final int camera_delay_take_picture=0x7f08001c;
		public static final int camera_id_entries=0x7f080012;
		public static final int camera_id_icons=0x7f080013;
		public static final int camera_id_largeicons=0x7f080014;
		public static final int camera_recordlocation_icons=0x7f08001a;
		public static final int camera_recordlocation_largeicons=0x7f08001b;
		public static final int camera_water_print_altitude=0x7f08001e;
		public static final int camera_water_print_pad=0x7f08001d;
		public static final int camera_water_print_time=0x7f08001f;
		public static final int folder_types=0x7f080020;
		public static final int pref_camera_exposure_icons=0x7f080002;
		public static final int pref_camera_focusmode_default_array=0x7f080001;
		public static final int pref_camera_picturesize_entryvalues=0x7f080000;
		/**
		 * Paired entries and entryvalues arrays are separate resources with neighbouring IDs in
		 * either order. Here entries is 0x7f080019 and entryvalues 0x7f080018. For video_quality
		 * the entries ID is the lower one. Callers must fetch each array by its own name and not
		 * derive one ID from the other.
		 */
		public static final int pref_camera_recordlocation_entries=0x7f080019;
		public static final int pref_camera_recordlocation_entryvalues=0x7f080018;
		public static final int pref_camera_video_flashmode_entries=0x7f08000a;
		public static final int pref_camera_video_flashmode_entryvalues=0x7f08000b;
		public static final int pref_camera_whitebalance_entries=0x7f08000e;
		public static final int pref_camera_whitebalance_entryvalues=0x7f08000f;
		public static final int pref_close_some_filter=0x7f080003;
		public static final int pref_filters=0x7f080004;
		public static final int pref_filters_high_gpu=0x7f080005;
		public static final int pref_video_effect_entries=0x7f080016;
		public static final int pref_video_effect_entryvalues=0x7f080017;
		public static final int pref_video_quality_entries=0x7f080006;
		public static final int pref_video_quality_entryvalues=0x7f080007;
		public static final int pref_video_time_lapse_frame_interval_entries=0x7f080009;
		public static final int pref_video_time_lapse_frame_interval_entryvalues=0x7f080008;
		public static final int video_effect_icons=0x7f080015;
		public static final int video_flashmode_icons=0x7f08000c;
		public static final int video_flashmode_largeicons=0x7f08000d;
		public static final int whitebalance_icons=0x7f080010;
		public static final int whitebalance_largeicons=0x7f080011;
	}

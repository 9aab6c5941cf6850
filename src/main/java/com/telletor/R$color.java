/*
 * Holds one int ID per named color resource as 111 public static final compile-time constants in a
 * final class with no methods. Referencing classes copy each value into their own code, so a
 * changed ID only reaches classes rebuilt against it. The names are sorted as strings, but the
 * values are assigned in a different order. Adjacent lines therefore often hold unrelated IDs, and
 * related colors can sit far apart in this list. Every lookup must use the field name, never a
 * position or an offset from another field.
 */
package com.telletor;

public final class R$color {
		/**
		 * String sorting puts end before start here. The IDs run the other way: start is
		 * 0x7f09005b and end is 0x7f09005c.
		 */
		public static final int actionbar_background_end=0x7f09005c;
		public static final int actionbar_background_start=0x7f09005b;
		public static final int actionbar_button_text_color=0x7f090064;
		public static final int actionbar_label_text_color_yellow=0x7f090065;
		public static final int actionbar_text_color=0x7f09005d;
		public static final int album_background=0x7f090026;
		public static final int album_placeholder=0x7f090027;
		public static final int albumset_background=0x7f090021;
		public static final int albumset_family_add_color=0x7f090033;
		public static final int albumset_family_album_location_color=0x7f090036;
		public static final int albumset_family_album_name_color=0x7f090035;
		public static final int albumset_family_background=0x7f09002e;
		public static final int albumset_family_comment_background=0x7f09003b;
		public static final int albumset_family_label_background=0x7f090030;
		public static final int albumset_family_label_count=0x7f090032;
		public static final int albumset_family_label_title=0x7f090031;
		public static final int albumset_family_login_text_middle_color=0x7f090039;
		public static final int albumset_family_login_text_top_color=0x7f090038;
		public static final int albumset_family_loginpopup_background=0x7f090037;
		public static final int albumset_family_pic_background=0x7f09003a;
		public static final int albumset_family_placeholder=0x7f09002f;
		public static final int albumset_family_type_color=0x7f090034;
		public static final int albumset_label_background=0x7f090023;
		public static final int albumset_label_count=0x7f090025;
		public static final int albumset_label_title=0x7f090024;
		public static final int albumset_placeholder=0x7f090022;
		/**
		 * blackColor, at 0x7f090061, and black_color, at 0x7f09000c, are distinct resources
		 * despite the near-identical names. Replacing one name with the other switches to a
		 * different color entry.
		 */
		public static final int blackColor=0x7f090061;
		public static final int black_color=0x7f09000c;
		public static final int border_color=0x7f090058;
		public static final int bright_foreground_disabled_holo_dark=0x7f090004;
		public static final int bright_foreground_holo_dark=0x7f090005;
		/**
		 * The 24 preset colors hold consecutive IDs: suffix n maps to 0x7f09003f plus n. For
		 * example, color10 is 0x7f09003f + 10 = 0x7f090049, and color24 is 0x7f09003f + 24 =
		 * 0x7f090057. The listing uses string order, so color10 through color19 appear before
		 * color2 even though their IDs are higher. The mapping holds only for the values shown
		 * here.
		 */
		public static final int color_picker_preset_color1=0x7f090040;
		public static final int color_picker_preset_color10=0x7f090049;
		public static final int color_picker_preset_color11=0x7f09004a;
		public static final int color_picker_preset_color12=0x7f09004b;
		public static final int color_picker_preset_color13=0x7f09004c;
		public static final int color_picker_preset_color14=0x7f09004d;
		public static final int color_picker_preset_color15=0x7f09004e;
		public static final int color_picker_preset_color16=0x7f09004f;
		public static final int color_picker_preset_color17=0x7f090050;
		public static final int color_picker_preset_color18=0x7f090051;
		public static final int color_picker_preset_color19=0x7f090052;
		public static final int color_picker_preset_color2=0x7f090041;
		public static final int color_picker_preset_color20=0x7f090053;
		public static final int color_picker_preset_color21=0x7f090054;
		public static final int color_picker_preset_color22=0x7f090055;
		public static final int color_picker_preset_color23=0x7f090056;
		public static final int color_picker_preset_color24=0x7f090057;
		public static final int color_picker_preset_color3=0x7f090042;
		public static final int color_picker_preset_color4=0x7f090043;
		public static final int color_picker_preset_color5=0x7f090044;
		public static final int color_picker_preset_color6=0x7f090045;
		public static final int color_picker_preset_color7=0x7f090046;
		public static final int color_picker_preset_color8=0x7f090047;
		public static final int color_picker_preset_color9=0x7f090048;
		public static final int darker_transparent=0x7f090009;
		public static final int dash_color=0x7f09005a;
		public static final int edit_name_text_color=0x7f090066;
		public static final int face_compare_space_color=0x7f09001f;
		public static final int face_compare_wong=0x7f090020;
		/**
		 * The three face_detect states hold consecutive IDs: start is 0x7f090006, success
		 * 0x7f090007 and fail 0x7f090008. Name sorting lists fail first.
		 */
		public static final int face_detect_fail=0x7f090008;
		public static final int face_detect_start=0x7f090006;
		public static final int face_detect_success=0x7f090007;
		/**
		 * The six face_score_result colors occupy 0x7f090019 to 0x7f09001e. Their listed order
		 * differs from their ID order: love at 0x7f09001b sits after handsome at 0x7f09001c.
		 */
		public static final int face_score_result_beautiful=0x7f090019;
		public static final int face_score_result_character=0x7f09001a;
		public static final int face_score_result_handsome=0x7f09001c;
		public static final int face_score_result_love=0x7f09001b;
		public static final int face_score_result_pink=0x7f09001d;
		public static final int face_score_result_wharf=0x7f09001e;
		public static final int family_edit_text_cursor_color=0x7f09003c;
		public static final int family_login_verify_hint=0x7f09003d;
		/**
		 * The six familyalbum_camera colors share the block 0x7f090013 to 0x7f090018. white is
		 * lowest and dark_lightGray is highest, whatever order they are listed in.
		 */
		public static final int familyalbum_camera_black=0x7f090014;
		public static final int familyalbum_camera_black_darkGray=0x7f090016;
		public static final int familyalbum_camera_blue=0x7f090015;
		public static final int familyalbum_camera_dark_lightGray=0x7f090018;
		public static final int familyalbum_camera_white=0x7f090013;
		public static final int familyalbum_camera_white_lightGray=0x7f090017;
		public static final int favorite_text_color=0x7f09002c;
		public static final int filter_item_bg_color=0x7f09000b;
		public static final int filter_list_text=0x7f090067;
		public static final int filter_manager_background=0x7f090012;
		public static final int gallery_darker_transparent=0x7f09000a;
		public static final int holo_blue_light=0x7f090003;
		public static final int icon_disabled_color=0x7f090001;
		public static final int image_text_color=0x7f090068;
		public static final int lineColor=0x7f09005f;
		public static final int login_switch_text_color=0x7f090069;
		public static final int new_user_bg_color=0x7f09000e;
		public static final int on_viewfinder_label_background_color=0x7f090000;
		public static final int pattern_text_color=0x7f09006a;
		public static final int photo_background=0x7f090028;
		public static final int photo_black_bg=0x7f09002a;
		public static final int photo_placeholder=0x7f090029;
		public static final int photoeditor_text=0x7f09006b;
		public static final int popup_title_color=0x7f090002;
		public static final int preview_bg_color=0x7f09000d;
		public static final int primary_text=0x7f09006c;
		public static final int puzzle_tab_color=0x7f09006d;
		public static final int recording_time_elapsed_text=0x7f09000f;
		public static final int recording_time_remaining_text=0x7f090010;
		public static final int setting_all_background=0x7f090011;
		public static final int share_text_color=0x7f09002d;
		public static final int tab_text_color=0x7f09006e;
		/**
		 * textColor at 0x7f09005e and text_color at 0x7f090059 are separate entries, as are
		 * lineColor and whiteColor beside their underscore-styled neighbours. Each name resolves
		 * only to its own ID.
		 */
		public static final int textColor=0x7f09005e;
		public static final int text_color=0x7f090059;
		public static final int translucent_cyan=0x7f09003f;
		/**
		 * translucent_white at 0x7f09003e and translucent_cyan at 0x7f09003f sit directly below
		 * the preset color block that starts at 0x7f090040.
		 */
		public static final int translucent_white=0x7f09003e;
		public static final int transplant=0x7f09002b;
		/**
		 * The pressed variant holds the lower ID, 0x7f090062, and normal holds 0x7f090063. Code
		 * choosing between the two states must pick by name, not by assuming normal comes first.
		 */
		public static final int umeng_fb_color_btn_normal=0x7f090063;
		public static final int umeng_fb_color_btn_pressed=0x7f090062;
		public static final int whiteColor=0x7f090060;
	}

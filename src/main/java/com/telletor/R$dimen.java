/*
 * Declares integer identifiers for dimension resources, one public static final int per named
 * size, margin, padding, offset or text size. Each value follows the Android resource identifier
 * layout: the high byte 0x7f marks the application package, the next byte 0x0b marks this resource
 * type, and the low 16 bits hold an entry index that rises by one per declaration. A caller passes
 * one of these ints to the platform's dimension lookup to get the actual measurement, because the
 * int itself has no unit and is not a size. The class keeps no state and needs no call order,
 * since it only declares constants.
 */
package com.telletor;

/**
 * The class is final and holds only static constants, so code reads it by qualified name, for
 * example R$dimen.switch_padding. Every initializer is a constant expression, so Java copies the
 * literal value into each class that reads it at compile time. Changing a number here therefore
 * does not reach callers that were already compiled until they are compiled again.
 */
public final class R$dimen {
    /**
     * This is entry index 0 of type 0x0b. Each later field adds one, so a field's index is its
     * value minus 0x7f0b0000; setting_row_height, for example, is 0x7f0b0003, which is index 3. In
     * decimal, 0x7f0b0000 is 127×16777216 + 11×65536 = 2131427328. That stays below
     * Integer.MAX_VALUE because the top byte 0x7f leaves the sign bit clear, so every value in the
     * class is positive.
     */
    public static final int hint_y_offset = 0x7f0b0000;
    public static final int pano_mosaic_surface_height = 0x7f0b0001;
    public static final int setting_popup_right_margin = 0x7f0b0002;
    public static final int setting_row_height = 0x7f0b0003;
    public static final int setting_item_text_size = 0x7f0b0004;
    public static final int setting_item_text_width = 0x7f0b0005;
    public static final int setting_item_list_margin = 0x7f0b0006;
    public static final int indicator_bar_width = 0x7f0b0007;
    public static final int popup_title_text_size = 0x7f0b0008;
    public static final int effect_setting_item_text_size = 0x7f0b0009;
    public static final int effect_setting_type_text_size = 0x7f0b000a;
    public static final int effect_setting_type_text_min_height = 0x7f0b000b;
    public static final int effect_setting_type_text_left_padding = 0x7f0b000c;
    /**
     * Values must stay distinct within the class, because two fields holding the same number would
     * name the same entry. Because these are compile-time constants, a switch that used two equal
     * fields as case labels would fail to compile on the duplicate label.
     */
    public static final int switch_padding = 0x7f0b000d;
    public static final int switch_min_width = 0x7f0b000e;
    public static final int switch_text_max_width = 0x7f0b000f;
    public static final int thumb_text_padding = 0x7f0b0010;
    public static final int thumb_text_size = 0x7f0b0011;
    public static final int pie_touch_slop = 0x7f0b0012;
    public static final int switcher_size = 0x7f0b0013;
    public static final int face_circle_stroke = 0x7f0b0014;
    public static final int shutter_offset = 0x7f0b0015;
    /**
     * Width and height have separate identifiers: focus_view_start_width is 0x7f0b0016 (index 22)
     * and focus_view_start_height is 0x7f0b0017 (index 23). A lookup with one of them returns only
     * that one axis, so both must be resolved to obtain both values.
     */
    public static final int focus_view_start_width = 0x7f0b0016;
    public static final int focus_view_start_height = 0x7f0b0017;
    public static final int focus_view_end_width = 0x7f0b0018;
    public static final int focus_view_end_height = 0x7f0b0019;
    public static final int focus_view_large_width = 0x7f0b001a;
    public static final int focus_view_large_height = 0x7f0b001b;
    public static final int focus_view_small_width = 0x7f0b001c;
    public static final int focus_view_small_height = 0x7f0b001d;
    public static final int filter_view_height = 0x7f0b001e;
    public static final int filter_view_margin = 0x7f0b001f;
    public static final int filter_view_margin_bottom = 0x7f0b0020;
    /**
     * actionbar_height (0x7f0b0021) and foot_actionbar_height (0x7f0b0022) are separate entries
     * from the action_bar_* fields that start at 0x7f0b010a. Similar spelling does not link them;
     * each name is its own identifier.
     */
    public static final int actionbar_height = 0x7f0b0021;
    public static final int foot_actionbar_height = 0x7f0b0022;
    public static final int bottom_bar_height = 0x7f0b0023;
    public static final int top_view_height = 0x7f0b0024;
    public static final int top_bar_marginTop = 0x7f0b0025;
    public static final int top_bar_marginLeft = 0x7f0b0026;
    public static final int top_bar_marginRight = 0x7f0b0027;
    public static final int camera_bottom_bar_height = 0x7f0b0028;
    public static final int camera_top_bar_min_height = 0x7f0b0029;
    /**
     * These names are used exactly as spelled here. A reference spelled any other way matches no
     * field in this class and does not compile.
     */
    public static final int cmaera_bar_min_full_height = 0x7f0b002a;
    public static final int cmaera_bar_max_full_height = 0x7f0b002b;
    public static final int bottom_bar_middle = 0x7f0b002c;
    public static final int progressbar_width = 0x7f0b002d;
    public static final int progressbar_height = 0x7f0b002e;
    /**
     * Like every field here, pie_radius_start is an identifier and not a radius. Adding
     * pie_radius_increment (0x7f0b0030) to it only sums two identifiers into an int that names
     * nothing, so arithmetic belongs on the sizes that the lookups return.
     */
    public static final int pie_radius_start = 0x7f0b002f;
    public static final int pie_radius_increment = 0x7f0b0030;
    public static final int pie_touch_offset = 0x7f0b0031;
    public static final int pie_view_size = 0x7f0b0032;
    public static final int focus_radius_offset = 0x7f0b0033;
    public static final int focus_inner_offset = 0x7f0b0034;
    public static final int focus_outer_stroke = 0x7f0b0035;
    public static final int focus_inner_stroke = 0x7f0b0036;
    /**
     * The setting_* fields are spread across the class rather than kept in one block:
     * setting_popup_right_margin is index 2, setting_bar_height is index 55, setting_top_bar is
     * index 59 and setting_basic_* covers indices 294 to 297. A numeric range check therefore
     * cannot select that prefix.
     */
    public static final int setting_bar_height = 0x7f0b0037;
    public static final int camera_video_switch_width = 0x7f0b0038;
    public static final int video_padding = 0x7f0b0039;
    public static final int progress_bar_paint_width = 0x7f0b003a;
    public static final int setting_top_bar = 0x7f0b003b;
    public static final int setting_item_height = 0x7f0b003c;
    public static final int setting_part_title = 0x7f0b003d;
    public static final int setting_part_margin_top = 0x7f0b003e;
    public static final int setting_part_margin_bottom = 0x7f0b003f;
    public static final int setting_detail_margintop = 0x7f0b0040;
    public static final int setting_slide_button_width = 0x7f0b0041;
    public static final int setting_share_icon_height = 0x7f0b0042;
    public static final int setting_share_icon_padding = 0x7f0b0043;
    public static final int setting_recommend_icon_margin_left = 0x7f0b0044;
    public static final int setting_recommend_icon_margin_right = 0x7f0b0045;
    public static final int setting_recommend_height = 0x7f0b0046;
    public static final int camera_item_padding = 0x7f0b0047;
    public static final int camera_left_right = 0x7f0b0048;
    public static final int camera_top_bottom = 0x7f0b0049;
    public static final int camera_select_item = 0x7f0b004a;
    public static final int familyalbum_camera_big = 0x7f0b004b;
    public static final int familyalbum_camera_middle = 0x7f0b004c;
    public static final int familyalbum_camera_small = 0x7f0b004d;
    public static final int family_camara_micro = 0x7f0b004e;
    public static final int familyalbum_camera_middle_special = 0x7f0b004f;
    public static final int camara_filter_txt = 0x7f0b0050;
    public static final int camara_filter_mamage_txt = 0x7f0b0051;
    public static final int camara_filter_mamage_margin = 0x7f0b0052;
    /**
     * The face_score and face_pk fields interleave. face_score_* starts at 0x7f0b0053 (index 83),
     * face_pk_* begins at 0x7f0b005d (index 93), and face_score_big_size at 0x7f0b0077 (index 119)
     * follows them. Neither prefix forms one contiguous range of numbers.
     */
    public static final int face_score_bottom_imageheight = 0x7f0b0053;
    public static final int face_score_size = 0x7f0b0054;
    public static final int face_score_size_three = 0x7f0b0055;
    public static final int face_score_imgeView_height = 0x7f0b0056;
    public static final int face_score_result_image = 0x7f0b0057;
    public static final int face_score_result_textLeftPadding = 0x7f0b0058;
    public static final int face_score_result_textHeight = 0x7f0b0059;
    public static final int face_score_result_texttextPadding = 0x7f0b005a;
    public static final int face_score_result_textThreePadding = 0x7f0b005b;
    public static final int face_score_china_padding = 0x7f0b005c;
    public static final int face_pk_top_padding = 0x7f0b005d;
    public static final int face_pk_top = 0x7f0b005e;
    public static final int face_pk_top_big = 0x7f0b005f;
    public static final int face_pk_top_left = 0x7f0b0060;
    public static final int face_pk_top_normal = 0x7f0b0061;
    public static final int face_pk_image_padding = 0x7f0b0062;
    public static final int face_pk_text_padding = 0x7f0b0063;
    public static final int face_pk_bottom_imagePadding = 0x7f0b0064;
    public static final int face_pk_bottom_textPadding = 0x7f0b0065;
    public static final int face_pk_bottom_width = 0x7f0b0066;
    public static final int face_pk_bottom_height = 0x7f0b0067;
    public static final int face_pk_first_iamgeWidth = 0x7f0b0068;
    public static final int face_pk_first_imagePadding = 0x7f0b0069;
    public static final int face_pk_first_imageHeight = 0x7f0b006a;
    public static final int face_pk_big_leftMargin = 0x7f0b006b;
    public static final int face_pk_big_topMargin = 0x7f0b006c;
    public static final int face_pk_bigimage_padding = 0x7f0b006d;
    public static final int face_pk_second_topPaddng = 0x7f0b006e;
    public static final int face_pk_second_imageWidth = 0x7f0b006f;
    public static final int face_pk_second_iamgeHeight = 0x7f0b0070;
    public static final int face_pk_bottom_translate = 0x7f0b0071;
    public static final int face_pk_topdata_left = 0x7f0b0072;
    public static final int face_pk_topdata_top = 0x7f0b0073;
    public static final int face_pk_bottomdata_right = 0x7f0b0074;
    public static final int face_pk_share = 0x7f0b0075;
    public static final int face_pk_result_texttextPadding = 0x7f0b0076;
    public static final int face_score_big_size = 0x7f0b0077;
    public static final int face_score_big_sizeHund = 0x7f0b0078;
    public static final int face_score_small_size = 0x7f0b0079;
    public static final int face_pk_vs_rightMargin = 0x7f0b007a;
    public static final int face_score_textImage_padding = 0x7f0b007b;
    public static final int face_score_textrightImage_padding = 0x7f0b007c;
    public static final int face_score_hund_left = 0x7f0b007d;
    public static final int face_score_one_two = 0x7f0b007e;
    public static final int face_score_one_one = 0x7f0b007f;
    /**
     * The face_compare_* fields start at 0x7f0b0080, which is index 128.
     * face_compre_general_sizeleft among them is spelled as it stands, and code must refer to it
     * with that exact spelling.
     */
    public static final int face_compare_beautiful_top = 0x7f0b0080;
    public static final int face_compare_beautiful_bigsizeleft = 0x7f0b0081;
    public static final int face_compare_beautiful_sizeleft = 0x7f0b0082;
    public static final int face_compare_beautiful_sizebottom = 0x7f0b0083;
    public static final int face_compare_general_top = 0x7f0b0084;
    public static final int face_compare_general_bigsizeleft = 0x7f0b0085;
    public static final int face_compre_general_sizeleft = 0x7f0b0086;
    public static final int face_compare_general_sizebottom = 0x7f0b0087;
    public static final int face_compare_handsome_bigsizeleft = 0x7f0b0088;
    public static final int face_compare_handsome_top = 0x7f0b0089;
    public static final int face_compare_handsome_sizebottom = 0x7f0b008a;
    public static final int face_compare_handsome_sizeleft = 0x7f0b008b;
    public static final int face_compare_wharf_sizeleft = 0x7f0b008c;
    public static final int face_pk_score_size = 0x7f0b008d;
    public static final int face_pk_score_smallsize = 0x7f0b008e;
    public static final int face_score_handsome_left = 0x7f0b008f;
    public static final int face_score_handsome_widthSpace = 0x7f0b0090;
    public static final int face_score_handsome_top = 0x7f0b0091;
    public static final int face_score_handsome_heightSpace = 0x7f0b0092;
    public static final int face_score_beautiful_left = 0x7f0b0093;
    public static final int face_score_beautiful_widthSpace = 0x7f0b0094;
    public static final int face_score_beautiful_top = 0x7f0b0095;
    public static final int face_score_beautiful_heightSpace = 0x7f0b0096;
    public static final int face_score_character_left = 0x7f0b0097;
    public static final int face_score_character_widthSpace = 0x7f0b0098;
    public static final int face_score_character_top = 0x7f0b0099;
    public static final int face_score_character_heightSpace = 0x7f0b009a;
    public static final int face_score_pink_left = 0x7f0b009b;
    public static final int face_score_pink_widthSpace = 0x7f0b009c;
    public static final int face_score_pink_top = 0x7f0b009d;
    public static final int face_score_pink_heightSpace = 0x7f0b009e;
    public static final int face_score_wharf_left = 0x7f0b009f;
    public static final int face_score_wharf_widthSpace = 0x7f0b00a0;
    public static final int face_score_whart_top = 0x7f0b00a1;
    public static final int face_score_whart_heightSpace = 0x7f0b00a2;
    /**
     * camera_face_button_width (0x7f0b00a3, index 163) and camera_face_button_height (index 164)
     * are again one identifier per axis. camera_face_button_leftMargint keeps its spelling as
     * given.
     */
    public static final int camera_face_button_width = 0x7f0b00a3;
    public static final int camera_face_button_height = 0x7f0b00a4;
    public static final int camera_face_button_bottomMargin = 0x7f0b00a5;
    public static final int camera_face_button_leftMargint = 0x7f0b00a6;
    public static final int face_no_button_margin = 0x7f0b00a7;
    public static final int face_pk_button_width = 0x7f0b00a8;
    public static final int face_score_dian_padding = 0x7f0b00a9;
    public static final int face_score_dian_bottomPadding = 0x7f0b00aa;
    public static final int face_score_dian_topPadding = 0x7f0b00ab;
    public static final int face_pk_dian_padding = 0x7f0b00ac;
    public static final int face_pk_dian_bottomPadding = 0x7f0b00ad;
    public static final int face_pk_dian_topPadding = 0x7f0b00ae;
    public static final int face_score_pop_marginBotttom = 0x7f0b00af;
    public static final int face_radio_leftPadding = 0x7f0b00b0;
    public static final int face_radioGroup_bottom_margint = 0x7f0b00b1;
    public static final int face_radioItem_bottom_margin = 0x7f0b00b2;
    public static final int face_pk_bottom_top = 0x7f0b00b3;
    public static final int face_compare_topMargint = 0x7f0b00b4;
    public static final int face_score_topMargint = 0x7f0b00b5;
    public static final int face_compare_score_bottom = 0x7f0b00b6;
    public static final int camera_shangping_padding = 0x7f0b00b7;
    public static final int shang_ping_second_top = 0x7f0b00b8;
    public static final int shang_ping_bottom_width = 0x7f0b00b9;
    public static final int shang_ping_bottom_height = 0x7f0b00ba;
    public static final int shang_ping_twopeo_height = 0x7f0b00bb;
    public static final int mark_width = 0x7f0b00bc;
    public static final int mark_height = 0x7f0b00bd;
    public static final int mark_leftpadding = 0x7f0b00be;
    public static final int mark_bottompadding = 0x7f0b00bf;
    public static final int face_result_share_bottom = 0x7f0b00c0;
    public static final int face_result_twodimen_code = 0x7f0b00c1;
    public static final int face_result_twodimen_paddtop = 0x7f0b00c2;
    public static final int face_result_twodimen_paddingleft = 0x7f0b00c3;
    public static final int face_result_twodimen_textpadding = 0x7f0b00c4;
    public static final int face_result_text_size = 0x7f0b00c5;
    public static final int face_result_textbottom_size = 0x7f0b00c6;
    public static final int camera_face_margin_right = 0x7f0b00c7;
    public static final int family_album_name = 0x7f0b00c8;
    public static final int family_album_name_big = 0x7f0b00c9;
    /**
     * The albumset_* and albumset_family_* fields form one run from 0x7f0b00ca (index 202) to
     * 0x7f0b00f8 (index 248). album_slot_gap and album_border_gap follow at indices 249 and 250
     * under a different prefix.
     */
    public static final int albumset_padding_top = 0x7f0b00ca;
    public static final int albumset_padding_bottom = 0x7f0b00cb;
    public static final int albumset_slot_gap = 0x7f0b00cc;
    public static final int albumset_myslot_gap = 0x7f0b00cd;
    public static final int albumset_label_background_height = 0x7f0b00ce;
    public static final int albumset_title_offset = 0x7f0b00cf;
    public static final int albumset_count_offset = 0x7f0b00d0;
    public static final int albumset_title_font_size = 0x7f0b00d1;
    public static final int albumset_count_font_size = 0x7f0b00d2;
    public static final int albumset_left_margin = 0x7f0b00d3;
    public static final int albumset_title_right_margin = 0x7f0b00d4;
    public static final int albumset_icon_size = 0x7f0b00d5;
    public static final int albumset_family_padding_top = 0x7f0b00d6;
    public static final int albumset_family_padding_bottom = 0x7f0b00d7;
    public static final int albumset_family_slot_gap = 0x7f0b00d8;
    public static final int albumset_family_slot_margin_top = 0x7f0b00d9;
    public static final int albumset_family_slot_margin_left = 0x7f0b00da;
    public static final int albumset_family_slot_margin_right = 0x7f0b00db;
    public static final int albumset_family_slot_height = 0x7f0b00dc;
    public static final int albumset_family_login_logo_top_margin = 0x7f0b00dd;
    public static final int albumset_family_login_text_margin = 0x7f0b00de;
    public static final int albumset_family_toText_top_margin = 0x7f0b00df;
    public static final int albumset_family_loginbtn_top_margin = 0x7f0b00e0;
    public static final int albumset_family_label_background_height = 0x7f0b00e1;
    public static final int albumset_family_title_offset = 0x7f0b00e2;
    public static final int albumset_family_count_offset = 0x7f0b00e3;
    public static final int albumset_family_title_font_size = 0x7f0b00e4;
    public static final int albumset_family_count_font_size = 0x7f0b00e5;
    public static final int albumset_family_type_font_size = 0x7f0b00e6;
    public static final int albumset_family_left_margin = 0x7f0b00e7;
    public static final int albumset_family_title_right_margin = 0x7f0b00e8;
    public static final int albumset_family_icon_size = 0x7f0b00e9;
    public static final int albumset_family_add_size = 0x7f0b00ea;
    public static final int albumset_family_login_text_top = 0x7f0b00eb;
    public static final int albumset_family_login_text_middle = 0x7f0b00ec;
    public static final int albumset_family_login_bg_margin_top = 0x7f0b00ed;
    public static final int albumset_family_add_text_margin_top = 0x7f0b00ee;
    public static final int albumset_family_album_bg_margin_left = 0x7f0b00ef;
    public static final int albumset_family_album_bg_margin_top = 0x7f0b00f0;
    public static final int albumset_family_login_exp_top = 0x7f0b00f1;
    public static final int albumset_family_album_cover_margin_left = 0x7f0b00f2;
    public static final int albumset_family_album_cover_margin_top = 0x7f0b00f3;
    public static final int albumset_family_album_name_margin_left = 0x7f0b00f4;
    public static final int albumset_family_album_name_margin_top = 0x7f0b00f5;
    public static final int albumset_family_album_name_size = 0x7f0b00f6;
    public static final int albumset_family_album_location_size = 0x7f0b00f7;
    public static final int albumset_family_album_mark_margin_top = 0x7f0b00f8;
    public static final int album_slot_gap = 0x7f0b00f9;
    public static final int album_border_gap = 0x7f0b00fa;
    public static final int cache_pin_size = 0x7f0b00fb;
    public static final int cache_pin_margin = 0x7f0b00fc;
    public static final int family_face_width = 0x7f0b00fd;
    public static final int family_face_height = 0x7f0b00fe;
    /**
     * family_face_marginRight is 0x7f0b00ff (index 255), and the next field is 0x7f0b0100 (index
     * 256). The carry moves only into the third hex digit from the right. The 16-bit index field
     * has room for 65536 entries, so the type byte 0x0b stays unchanged throughout the class.
     */
    public static final int family_face_marginRight = 0x7f0b00ff;
    public static final int family_message_height_new = 0x7f0b0100;
    public static final int family_gallery_width = 0x7f0b0101;
    public static final int family_gallery_height = 0x7f0b0102;
    public static final int family_gallery_angle = 0x7f0b0103;
    public static final int effect_label_text_size = 0x7f0b0104;
    public static final int effect_label_width = 0x7f0b0105;
    public static final int effect_label_margin_top = 0x7f0b0106;
    public static final int effect_icon_size = 0x7f0b0107;
    public static final int effect_padding_horizontal = 0x7f0b0108;
    public static final int effects_container_padding = 0x7f0b0109;
    public static final int action_bar_arrow_margin_left = 0x7f0b010a;
    public static final int action_bar_arrow_margin_right = 0x7f0b010b;
    public static final int action_bar_icon_padding_vertical = 0x7f0b010c;
    public static final int action_bar_icon_padding_left = 0x7f0b010d;
    public static final int action_bar_icon_padding_right = 0x7f0b010e;
    public static final int action_button_padding_vertical = 0x7f0b010f;
    public static final int action_button_padding_horizontal = 0x7f0b0110;
    public static final int effects_menu_container_width = 0x7f0b0111;
    /**
     * seekbar_width (index 274) and seekbar_height (index 275) are separate from fb_seekbar_height
     * (0x7f0b0117, index 279). Each identifier resolves independently of the others.
     */
    public static final int seekbar_width = 0x7f0b0112;
    public static final int seekbar_height = 0x7f0b0113;
    public static final int seekbar_padding_horizontal = 0x7f0b0114;
    public static final int seekbar_padding_vertical = 0x7f0b0115;
    public static final int undo_button_margin = 0x7f0b0116;
    public static final int fb_seekbar_height = 0x7f0b0117;
    public static final int tag_top_padding = 0x7f0b0118;
    public static final int setting_slider_text_size = 0x7f0b0119;
    public static final int crop_view_text_size = 0x7f0b011a;
    public static final int tag_right_padding = 0x7f0b011b;
    public static final int indicator_right_padding = 0x7f0b011c;
    public static final int indicator_corner_radius = 0x7f0b011d;
    public static final int indicator_internal_padding = 0x7f0b011e;
    public static final int header_footer_left_right_padding = 0x7f0b011f;
    public static final int header_footer_top_bottom_padding = 0x7f0b0120;
    /**
     * Four identifiers, 0x7f0b0121 to 0x7f0b0124, carry the density suffixes xxhdpi, xhdpi, hdpi
     * and mdpi in their names. Since each suffix has its own field, the caller must choose which
     * of the four to read; the class does not pick one.
     */
    public static final int puzzle_box_length_xxhdpi = 0x7f0b0121;
    public static final int puzzle_box_length_xhdpi = 0x7f0b0122;
    public static final int puzzle_box_length_hdpi = 0x7f0b0123;
    public static final int puzzle_box_length_mdpi = 0x7f0b0124;
    public static final int puzzle_pingjie_cell_gap = 0x7f0b0125;
    public static final int setting_basic_bigToPciture = 0x7f0b0126;
    public static final int setting_basic_smallToBig = 0x7f0b0127;
    public static final int setting_basic_smallToSmall = 0x7f0b0128;
    public static final int setting_basic_small_line = 0x7f0b0129;
    /**
     * open_pos, close_pos and correction lack a size word in their names but still sit under type
     * 0x0b. They therefore go through the dimension lookup and not the integer one, whose type
     * byte is 0x0a in R$integer.
     */
    public static final int open_pos = 0x7f0b012a;
    public static final int close_pos = 0x7f0b012b;
    public static final int correction = 0x7f0b012c;
    /**
     * These three fields mirror filter_view_height, filter_view_margin and
     * filter_view_margin_bottom (0x7f0b001e to 0x7f0b0020) with their own identifiers, 0x7f0b012d
     * to 0x7f0b012f. Code that uses one set or the other must name the identifier it wants.
     */
    public static final int filter_view_height_mx = 0x7f0b012d;
    public static final int filter_view_margin_mx = 0x7f0b012e;
    public static final int filter_view_margin_bottom_mx = 0x7f0b012f;
    /**
     * The user_guide_* fields run without gaps from 0x7f0b0130 (index 304) to 0x7f0b0138 (index
     * 312), nine fields in all.
     */
    public static final int user_guide_image_padding = 0x7f0b0130;
    public static final int user_guide_image_height = 0x7f0b0131;
    public static final int user_guide_image_width = 0x7f0b0132;
    public static final int user_guide_text_width = 0x7f0b0133;
    public static final int user_guide_text_height = 0x7f0b0134;
    public static final int user_guide_second_text_height = 0x7f0b0135;
    public static final int user_guide_text_margin_left = 0x7f0b0136;
    public static final int user_guide_text_margin_top = 0x7f0b0137;
    /**
     * 0x7f0b0138 is the highest value in the class, index 0x138 = 312. Indices 0 through 312 have
     * no gaps, which makes 313 constants.
     */
    public static final int user_guide_button_margin_bottom = 0x7f0b0138;
}

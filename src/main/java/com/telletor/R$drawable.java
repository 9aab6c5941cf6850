/*
 * Maps drawable names to fixed int identifiers that follow Android's resource ID layout, with
 * package and type in the upper sixteen bits and an entry index in the lower sixteen. Every value
 * here has the upper bits 0x7F02. Most fields form one main run whose values rise by one per name
 * in roughly alphabetical order. A trailing block of higher values is scattered among them in the
 * text. There are no methods, no mutable state and no call order: only the numbers and the names
 * that reach them.
 */
package com.telletor;

/**
 * Every member is a public static final int initialised from a literal, so each is a compile-time
 * constant that javac copies into any class that reads it. A value changed here only reaches such
 * a class once it is recompiled. Each number must also agree with the resource table loaded at
 * runtime, or a lookup returns a different drawable or fails with Resources.NotFoundException. No
 * constructor is declared, so Java supplies one, but an instance would hold nothing because every
 * member is static.
 */
public final class R$drawable {
  /**
   * First value of the main run. 2130837504 is 0x7F020000, so its entry index is 0. Subtracting
   * 2130837504 from any field gives its index: account_logout_pressed at 2130837506 has index 2
   * and action_popup_bg at 2130837507 has index 3. The largest value in the file, 2130838651, is
   * 0x7F02047B, index 1147, which still leaves the upper bits unchanged. Every value is positive
   * and well below the int maximum, so this arithmetic cannot overflow.
   */
  public static final int account_bg = 2130837504;
  
  /**
   * account_logout and account_logout_pressed take 2130837505 and 2130837506. They are adjacent
   * only because no other name in the run sorts between them. The distance of one is a result of
   * which names exist, not a rule that other state pairs can rely on.
   */
  public static final int account_logout = 2130837505;
  
  public static final int account_logout_pressed = 2130837506;
  
  /**
   * 2130838647 is index 1143, far above the account_ values around it. The next field,
   * action_bar_bottom_text_pressed, is 2130838648, yet action_bar_text_white just below is lower
   * at 2130838645. Text order and value order disagree here. Code must not derive one of these IDs
   * from another by adding an offset, or assume the fields are sorted by value.
   */
  public static final int action_bar_bottom_text_normal = 2130838647;
  
  public static final int action_bar_bottom_text_pressed = 2130838648;
  
  /**
   * action_bar_text_white and its pressed variant have indices 1141 and 1142, two below the
   * bottom-text pair at 1143 and 1144, even though they appear after it. All four belong to the
   * trailing block 2130838640 to 2130838651, not to the account_ and actionbar_ range they sit in.
   */
  public static final int action_bar_text_white = 2130838645;
  
  public static final int action_bar_text_white_pressed = 2130838646;
  
  /**
   * The main run resumes at 2130837507, one above account_logout_pressed. The four action_bar_
   * fields above take no place in it: skipping them, the run goes 2130837504, 505, 506, 507
   * without a hole.
   */
  public static final int action_popup_bg = 2130837507;
  
  public static final int actionbar_back = 2130837508;
  
  /**
   * actionbar_bottom_text_color (2130837509) and action_bar_bottom_text_normal (2130838647) differ
   * only by one underscore in the prefix, yet their values are more than a thousand apart. A
   * reference must use the exact field name, because Java resolves names and not their likeness.
   */
  public static final int actionbar_bottom_text_color = 2130837509;
  
  public static final int actionbar_btn_add_friend = 2130837510;
  
  public static final int actionbar_btn_add_photo = 2130837511;
  
  public static final int actionbar_btn_cancel = 2130837512;
  
  public static final int actionbar_btn_confirm = 2130837513;
  
  public static final int actionbar_btn_delete = 2130837514;
  
  public static final int actionbar_btn_delete_bg = 2130837515;
  
  public static final int actionbar_btn_edit = 2130837516;
  
  public static final int actionbar_btn_encrypt = 2130837517;
  
  public static final int actionbar_btn_fav = 2130837518;
  
  public static final int actionbar_btn_filter = 2130837519;
  
  public static final int actionbar_btn_gocamera = 2130837520;
  
  /**
   * Both the left and right button backgrounds have a plain and a _black variant with adjacent
   * values: 2130837521 and 2130837522 on the left, 2130837529 and 2130837530 on the right. The
   * eight-value gap between the pairs is filled by names that sort between left_bg and right_bg,
   * such as actionbar_btn_more_pinjie and actionbar_btn_normal. It is therefore not a fixed
   * stride.
   */
  public static final int actionbar_btn_left_bg = 2130837521;
  
  public static final int actionbar_btn_left_bg_black = 2130837522;
  
  public static final int actionbar_btn_more_pinjie = 2130837523;
  
  public static final int actionbar_btn_more_pintu = 2130837524;
  
  public static final int actionbar_btn_normal = 2130837525;
  
  public static final int actionbar_btn_play_photo = 2130837526;
  
  public static final int actionbar_btn_puzzle = 2130837527;
  
  public static final int actionbar_btn_red_bg = 2130837528;
  
  public static final int actionbar_btn_right_bg = 2130837529;
  
  public static final int actionbar_btn_right_bg_black = 2130837530;
  
  public static final int actionbar_btn_share = 2130837531;
  
  public static final int actionbar_btn_title_sort = 2130837532;
  
  public static final int actionbar_btn_unfav = 2130837533;
  
  public static final int actionbar_forward = 2130837534;
  
  public static final int actionbar_icon_camera = 2130837535;
  
  public static final int actionbar_icon_create_album = 2130837536;
  
  public static final int actionbar_icon_manage_album = 2130837537;
  
  public static final int actionbar_label_text_color = 2130837538;
  
  public static final int actionbar_more_arrow = 2130837539;
  
  public static final int actionbar_tab = 2130837540;
  
  public static final int actionbar_tab_bg_select = 2130837541;
  
  public static final int actionbar_translucent = 2130837542;
  
  public static final int after_view_normal = 2130837543;
  
  public static final int after_view_pressed = 2130837544;
  
  public static final int after_view_select = 2130837545;
  
  public static final int album_both = 2130837546;
  
  public static final int album_fav = 2130837547;
  
  public static final int album_filter_normal = 2130837548;
  
  public static final int album_filter_pressed = 2130837549;
  
  public static final int album_page_family_photo_error = 2130837550;
  
  public static final int album_page_family_progress_style = 2130837551;
  
  public static final int album_page_family_time_line = 2130837552;
  
  public static final int album_page_family_upload_bg = 2130837553;
  
  public static final int album_page_family_upload_error = 2130837554;
  
  public static final int album_page_family_upload_pause = 2130837555;
  
  public static final int album_page_family_upload_start = 2130837556;
  
  public static final int album_set_fav = 2130837557;
  
  public static final int album_set_sync = 2130837558;
  
  public static final int album_setting_normal = 2130837559;
  
  public static final int album_setting_pressed = 2130837560;
  
  public static final int album_sync = 2130837561;
  
  /**
   * audio_0 to audio_5 hold 2130837562 to 2130837567 in steps of one, so audio_0 plus n gives
   * audio_n for n from 0 to 5; for example 2130837562 + 3 = 2130837565 for audio_3. This works
   * only because single digits sort in numeric order; a name like audio_10 would sort between
   * audio_1 and audio_2. audio_bg takes the next value, 2130837568, so n = 6 lands on it rather
   * than on another frame.
   */
  public static final int audio_0 = 2130837562;
  
  public static final int audio_1 = 2130837563;
  
  public static final int audio_2 = 2130837564;
  
  public static final int audio_3 = 2130837565;
  
  public static final int audio_4 = 2130837566;
  
  public static final int audio_5 = 2130837567;
  
  public static final int audio_bg = 2130837568;
  
  /**
   * The auto_foucs_ names are used as spelled; any other spelling in a reference will not compile.
   * The three states take 2130837569 to 2130837571 in the order normal, pressed, select, which is
   * alphabetical order and says nothing about when each state applies.
   */
  public static final int auto_foucs_normal = 2130837569;
  
  public static final int auto_foucs_pressed = 2130837570;
  
  public static final int auto_foucs_select = 2130837571;
  
  public static final int back_button = 2130837572;
  
  public static final int back_button_black = 2130837573;
  
  public static final int back_button_pressed = 2130837574;
  
  public static final int back_button_white = 2130837575;
  
  public static final int back_button_white_normal = 2130837576;
  
  public static final int back_button_white_pressed = 2130837577;
  
  public static final int back_disable = 2130837578;
  
  /**
   * The five back_filter_group_ values, 2130837579 to 2130837583, are consecutive and follow the
   * alphabetical order of their suffixes. The same five suffixes recur under filter_manager_,
   * filtergroup_ and settingbar_ below, in the same relative order but with different strides. An
   * ID from one family cannot be turned into the matching ID of another by a fixed offset.
   */
  public static final int back_filter_group_fengjing = 2130837579;
  
  public static final int back_filter_group_huaijiu = 2130837580;
  
  public static final int back_filter_group_huihua = 2130837581;
  
  public static final int back_filter_group_jingwu = 2130837582;
  
  public static final int back_filter_group_renxiang = 2130837583;
  
  public static final int back_normal = 2130837584;
  
  public static final int back_pressed = 2130837585;
  
  public static final int backup_item_select_normal = 2130837586;
  
  public static final int backup_item_select_pressed = 2130837587;
  
  public static final int basic_recommend_icon = 2130837588;
  
  public static final int bg_confrimview = 2130837589;
  
  public static final int bg_idol_catalog = 2130837590;
  
  public static final int bg_idol_sosuo = 2130837591;
  
  public static final int bg_list_draging = 2130837592;
  
  public static final int bg_more_normal = 2130837593;
  
  public static final int bg_more_pressed = 2130837594;
  
  public static final int bg_no_favorite = 2130837595;
  
  public static final int bg_no_filter = 2130837596;
  
  /**
   * bg_pattern_ and bg_pattern_transplant_ each hold a normal, pressed, selected triplet, at
   * 2130837597 to 2130837599 and at 2130837600 to 2130837602. The plain triplet sorts first and
   * the transplant one directly after it. Each transplant state is exactly three above the plain
   * state of the same kind: 2130837597 + 3 = 2130837600 for normal.
   */
  public static final int bg_pattern_normal = 2130837597;
  
  public static final int bg_pattern_pressed = 2130837598;
  
  public static final int bg_pattern_selected = 2130837599;
  
  public static final int bg_pattern_transplant_normal = 2130837600;
  
  public static final int bg_pattern_transplant_pressed = 2130837601;
  
  public static final int bg_pattern_transplant_selected = 2130837602;
  
  public static final int bg_pressed = 2130837603;
  
  public static final int bg_pressed_exit_fading = 2130837604;
  
  public static final int bg_setting_bar = 2130837605;
  
  public static final int bg_share_letter = 2130837606;
  
  public static final int bg_share_main = 2130837607;
  
  public static final int bg_share_multi = 2130837608;
  
  public static final int bg_share_pic = 2130837609;
  
  public static final int bg_sosuo = 2130837610;
  
  public static final int bg_vidcontrol = 2130837611;
  
  /**
   * black_drawable is 2130838642, index 1138, in the trailing block. It appears between
   * bg_vidcontrol (2130837611) and bottom_bar_bg (2130837612), which are themselves consecutive,
   * so its place in the text says nothing about its value.
   */
  public static final int black_drawable = 2130838642;
  
  public static final int bottom_bar_bg = 2130837612;
  
  public static final int bottom_bar_bg2 = 2130837613;
  
  public static final int bottom_bar_bg_editor = 2130837614;
  
  public static final int bottom_bar_selcet_bg2 = 2130837615;
  
  public static final int browser_back = 2130837616;
  
  public static final int browser_back_disabled = 2130837617;
  
  public static final int browser_back_enabled = 2130837618;
  
  public static final int browser_back_pressed = 2130837619;
  
  public static final int browser_forward = 2130837620;
  
  public static final int browser_forward_disabled = 2130837621;
  
  public static final int browser_forward_enabled = 2130837622;
  
  public static final int browser_forward_pressed = 2130837623;
  
  public static final int browser_refresh = 2130837624;
  
  public static final int browser_refresh_enabled = 2130837625;
  
  public static final int browser_refresh_pressed = 2130837626;
  
  public static final int bt_send_disable = 2130837627;
  
  public static final int bt_send_normal = 2130837628;
  
  public static final int bt_send_pressed = 2130837629;
  
  public static final int bt_text_bg = 2130837630;
  
  /**
   * btn_shutter is the base name at 2130837631, the two plain states follow at 632 and 633, and
   * the four transplant states take 634 to 637. Within the transplant group the order is normal,
   * normal_video, pressed, pressed_video. A video variant is one above its state, while pressed is
   * two above normal rather than one.
   */
  public static final int btn_shutter = 2130837631;
  
  public static final int btn_shutter_normal = 2130837632;
  
  public static final int btn_shutter_pressed = 2130837633;
  
  public static final int btn_shutter_transplant_normal = 2130837634;
  
  public static final int btn_shutter_transplant_normal_video = 2130837635;
  
  public static final int btn_shutter_transplant_pressed = 2130837636;
  
  public static final int btn_shutter_transplant_pressed_video = 2130837637;
  
  public static final int camera_bottom_bar_bg = 2130837638;
  
  public static final int camera_bottom_bar_bg_normal = 2130837639;
  
  public static final int camera_bottom_bar_bg_transplant = 2130837640;
  
  public static final int camera_camera_select = 2130837641;
  
  public static final int camera_camera_unselect = 2130837642;
  
  public static final int camera_crop_holo = 2130837643;
  
  /**
   * The delay icons take 2130837644 to 2130837647 in the order five, ten, three, zero, which is
   * the alphabetical order of the words, not the numeric order of the delays. Choosing one from a
   * delay count needs an explicit mapping, such as 3 to camera_delay_three_normal at 2130837646.
   * Adding the count to a base value would land on the wrong icon.
   */
  public static final int camera_delay_five_normal = 2130837644;
  
  public static final int camera_delay_ten_normal = 2130837645;
  
  public static final int camera_delay_three_normal = 2130837646;
  
  public static final int camera_delay_zero_normal = 2130837647;
  
  public static final int camera_night_select = 2130837648;
  
  public static final int camera_night_unselect = 2130837649;
  
  public static final int camera_pattern = 2130837650;
  
  public static final int camera_selection_camera = 2130837651;
  
  public static final int camera_selection_macro = 2130837652;
  
  public static final int camera_selection_night = 2130837653;
  
  public static final int camera_selection_setting = 2130837654;
  
  public static final int camera_selection_water = 2130837655;
  
  public static final int camera_setting_select = 2130837656;
  
  public static final int camera_setting_unselect = 2130837657;
  
  /**
   * camera_to_gallery and camera_to_setting each take a base, a normal and a press value in that
   * order, at 2130837658 to 660 and 2130837661 to 663. Matching entries of the two are three
   * apart: 2130837659 + 3 = 2130837662 for the normal state.
   */
  public static final int camera_to_gallery = 2130837658;
  
  public static final int camera_to_gallery_normal = 2130837659;
  
  public static final int camera_to_gallery_press = 2130837660;
  
  public static final int camera_to_setting = 2130837661;
  
  public static final int camera_to_setting_normal = 2130837662;
  
  public static final int camera_to_setting_press = 2130837663;
  
  public static final int camera_video_disable = 2130837664;
  
  public static final int camera_video_unselect = 2130837665;
  
  public static final int camera_water_editer = 2130837666;
  
  public static final int camera_water_select = 2130837667;
  
  public static final int camera_water_unselect = 2130837668;
  
  public static final int cancel_change_normal = 2130837669;
  
  public static final int cancel_change_pressed = 2130837670;
  
  public static final int cancel_del = 2130837671;
  
  public static final int checkbox_normal = 2130837672;
  
  public static final int cloud_smile_anim = 2130837673;
  
  public static final int cluster_time = 2130837674;
  
  public static final int cluster_time_select = 2130837675;
  
  public static final int color_temperature_pg = 2130837676;
  
  public static final int color_temperature_yg = 2130837677;
  
  public static final int compare_normal = 2130837678;
  
  public static final int compare_pressed = 2130837679;
  
  public static final int confirm_change_disable = 2130837680;
  
  public static final int confirm_change_normal = 2130837681;
  
  public static final int confirm_change_pressed = 2130837682;
  
  public static final int confrim_del = 2130837683;
  
  public static final int confrimview_btn_bg = 2130837684;
  
  public static final int create_album_cancel_button_bg = 2130837685;
  
  public static final int create_album_cancel_button_normal = 2130837686;
  
  public static final int create_album_cancel_button_pressed = 2130837687;
  
  public static final int create_album_dialog_bg = 2130837688;
  
  public static final int create_album_dialog_input_bg = 2130837689;
  
  public static final int create_album_dialog_recommend_bg = 2130837690;
  
  public static final int create_album_dialog_recommend_bg_normal = 2130837691;
  
  public static final int create_album_dialog_recommend_bg_pressed = 2130837692;
  
  public static final int create_album_line = 2130837693;
  
  public static final int create_album_ok_button_bg = 2130837694;
  
  public static final int create_album_ok_button_normal = 2130837695;
  
  public static final int create_album_ok_button_pressed = 2130837696;
  
  /**
   * The crop_ ratios run from crop_16_9 at 2130837697 to crop_9_16 at 2130837704, then
   * crop_freeform, crop_none and crop_square at 705 to 707. Ratios sort as text, so 16_9 comes
   * before 2_3 because the character 1 precedes 2. Value order therefore does not follow ratio
   * size: 3_4 (2130837700) is just below 4_3 (2130837701), while 16_9 is the lowest of all.
   */
  public static final int crop_16_9 = 2130837697;
  
  public static final int crop_2_3 = 2130837698;
  
  public static final int crop_3_2 = 2130837699;
  
  public static final int crop_3_4 = 2130837700;
  
  public static final int crop_4_3 = 2130837701;
  
  public static final int crop_5_7 = 2130837702;
  
  public static final int crop_7_5 = 2130837703;
  
  public static final int crop_9_16 = 2130837704;
  
  public static final int crop_freeform = 2130837705;
  
  public static final int crop_none = 2130837706;
  
  public static final int crop_square = 2130837707;
  
  public static final int cut = 2130837708;
  
  public static final int cut_left_normal = 2130837709;
  
  public static final int cut_left_pressed = 2130837710;
  
  public static final int cut_right_disabled = 2130837711;
  
  public static final int cut_right_normal = 2130837712;
  
  public static final int cut_right_pressed = 2130837713;
  
  public static final int cycle_progress_bar_bg = 2130837714;
  
  public static final int default_avatar_bg = 2130837715;
  
  public static final int delete_disable = 2130837716;
  
  public static final int delete_item_disable = 2130837717;
  
  public static final int delete_item_normal = 2130837718;
  
  public static final int delete_item_normal2 = 2130837719;
  
  public static final int delete_item_pressed = 2130837720;
  
  public static final int delete_item_pressed2 = 2130837721;
  
  public static final int delete_normal = 2130837722;
  
  public static final int delete_pressed = 2130837723;
  
  public static final int dialog_full_holo_dark = 2130837724;
  
  /**
   * detail_list_bg carries 2130838644, index 1140, from the trailing block. It sits between
   * dialog_full_holo_dark (2130837724) and drag_border (2130837725), which are consecutive in the
   * run. It also breaks strict alphabetical order in the text, since detail sorts before dialog.
   * Neither text order nor value order here can be used to search for a field.
   */
  public static final int detail_list_bg = 2130838644;
  
  public static final int drag_border = 2130837725;
  
  public static final int drag_point = 2130837726;
  
  public static final int encrypt_image_close = 2130837727;
  
  public static final int encrypt_image_open = 2130837728;
  
  public static final int encrypt_setting_btn = 2130837729;
  
  public static final int encrypt_setting_disable = 2130837730;
  
  public static final int encrypt_setting_normal = 2130837731;
  
  public static final int encrypt_setting_pressed = 2130837732;
  
  public static final int face_bt_left_pressed = 2130837733;
  
  public static final int face_bt_middle_pressed = 2130837734;
  
  public static final int face_bt_right_normal = 2130837735;
  
  public static final int face_bt_right_pressed = 2130837736;
  
  public static final int face_compare_bottom_select = 2130837737;
  
  public static final int face_compare_bottom_unselect = 2130837738;
  
  public static final int face_compare_fork = 2130837739;
  
  public static final int face_compare_fork_title = 2130837740;
  
  public static final int face_compare_pk_background = 2130837741;
  
  public static final int face_compare_pk_button = 2130837742;
  
  public static final int face_compare_pk_button_sel = 2130837743;
  
  public static final int face_compare_pk_cancel = 2130837744;
  
  public static final int face_compare_pk_cancel_sel = 2130837745;
  
  /**
   * face_compare_pk_cancel (2130837744), face_compare_pk_cancel_sel (2130837745) and
   * face_compare_pk_cancell (2130837746) are three distinct IDs. The last sorts after cancel_sel
   * because the underscore precedes the letter l, and none of the three can stand in for another.
   */
  public static final int face_compare_pk_cancell = 2130837746;
  
  public static final int face_compare_pk_first = 2130837747;
  
  public static final int face_compare_pk_line = 2130837748;
  
  public static final int face_compare_rubblish = 2130837749;
  
  public static final int face_eye = 2130837750;
  
  public static final int face_magnifier = 2130837751;
  
  public static final int face_magnifier_mask = 2130837752;
  
  public static final int face_mouse = 2130837753;
  
  /**
   * Every face_result_ name except next and previous has a base value followed by _select and
   * _unselect: face_result_qqweibo is 2130837762, its _select 763 and its _unselect 764.
   * face_result_next and face_result_previous are single values at 760 and 761. The triplets from
   * face_result_friend at 754 onward therefore do not keep a uniform stride across the whole
   * group.
   */
  public static final int face_result_friend = 2130837754;
  
  public static final int face_result_friend_select = 2130837755;
  
  public static final int face_result_friend_unselect = 2130837756;
  
  public static final int face_result_more = 2130837757;
  
  public static final int face_result_more_select = 2130837758;
  
  public static final int face_result_more_unselect = 2130837759;
  
  public static final int face_result_next = 2130837760;
  
  public static final int face_result_previous = 2130837761;
  
  public static final int face_result_qqweibo = 2130837762;
  
  public static final int face_result_qqweibo_select = 2130837763;
  
  public static final int face_result_qqweibo_unselect = 2130837764;
  
  public static final int face_result_renren = 2130837765;
  
  public static final int face_result_renren_select = 2130837766;
  
  public static final int face_result_renren_unselect = 2130837767;
  
  public static final int face_result_sina = 2130837768;
  
  public static final int face_result_sina_select = 2130837769;
  
  public static final int face_result_sina_unselect = 2130837770;
  
  public static final int face_result_weixin = 2130837771;
  
  public static final int face_result_weixin_select = 2130837772;
  
  public static final int face_result_weixin_unselect = 2130837773;
  
  public static final int face_score_checked = 2130837774;
  
  public static final int face_score_image_background = 2130837775;
  
  /**
   * face_score_index_ (2130837776 to 780) and face_score_result_ (2130837784 to 788) share five
   * suffixes in the same order, so each result ID here is its index ID plus 8. For example,
   * face_score_index_pink 2130837779 + 8 = 2130837787 gives face_score_result_pink. The 8 comes
   * from the five-entry group plus the three face_score_left entries at 781 to 783, so any name
   * sorting between them would change it.
   */
  public static final int face_score_index_beautiful = 2130837776;
  
  public static final int face_score_index_character = 2130837777;
  
  public static final int face_score_index_handsome = 2130837778;
  
  public static final int face_score_index_pink = 2130837779;
  
  public static final int face_score_index_wharf = 2130837780;
  
  public static final int face_score_left = 2130837781;
  
  public static final int face_score_left_button = 2130837782;
  
  public static final int face_score_left_button_pressed = 2130837783;
  
  public static final int face_score_result_beautiful = 2130837784;
  
  public static final int face_score_result_character = 2130837785;
  
  public static final int face_score_result_handsome = 2130837786;
  
  public static final int face_score_result_pink = 2130837787;
  
  public static final int face_score_result_wharf = 2130837788;
  
  public static final int face_score_unchecked = 2130837789;
  
  public static final int face_tips = 2130837790;
  
  /**
   * The familiy_ names are used as spelled and form their own group at 2130837791 to 2130837796.
   * They sort before family_ because the letter i precedes y. The family_ range starts right after
   * them with family_album_add_friend_normal at 2130837797.
   */
  public static final int familiy_detail_bt_normal = 2130837791;
  
  public static final int familiy_detail_bt_press = 2130837792;
  
  public static final int familiy_detail_btn = 2130837793;
  
  public static final int familiy_detail_comment_bg = 2130837794;
  
  public static final int familiy_name_bg = 2130837795;
  
  public static final int familiy_photo_delete_bg = 2130837796;
  
  public static final int family_album_add_friend_normal = 2130837797;
  
  public static final int family_album_add_friend_pressed = 2130837798;
  
  public static final int family_album_add_photo = 2130837799;
  
  public static final int family_album_add_photo_normal = 2130837800;
  
  public static final int family_album_add_photo_pressed = 2130837801;
  
  public static final int family_album_bg = 2130837802;
  
  public static final int family_album_btn_add_friend = 2130837803;
  
  public static final int family_album_btn_bg = 2130837804;
  
  public static final int family_album_btn_del = 2130837805;
  
  public static final int family_album_btn_friend = 2130837806;
  
  public static final int family_album_btn_msg = 2130837807;
  
  public static final int family_album_btn_music = 2130837808;
  
  public static final int family_album_cover_text_bg = 2130837809;
  
  public static final int family_album_mask = 2130837810;
  
  public static final int family_album_page_comment_icon = 2130837811;
  
  public static final int family_album_page_message_tip = 2130837812;
  
  public static final int family_album_page_photo_text_bg = 2130837813;
  
  public static final int family_album_play_normal = 2130837814;
  
  public static final int family_album_play_photo = 2130837815;
  
  public static final int family_album_play_photo_disable = 2130837816;
  
  public static final int family_album_play_photo_normal = 2130837817;
  
  public static final int family_album_play_photo_pressed = 2130837818;
  
  public static final int family_album_setting_picture_mask = 2130837819;
  
  public static final int family_album_title_bg = 2130837820;
  
  public static final int family_album_title_del = 2130837821;
  
  /**
   * family_audio_1 to family_audio_4 hold 2130837822 to 2130837825, so family_audio_n is
   * 2130837822 + (n − 1) for n from 1 to 4. Unlike audio_0 above, this series starts at 1, so a
   * zero-based counter must add one first. Otherwise 0 maps to 2130837821, which is
   * family_album_title_del.
   */
  public static final int family_audio_1 = 2130837822;
  
  public static final int family_audio_2 = 2130837823;
  
  public static final int family_audio_3 = 2130837824;
  
  public static final int family_audio_4 = 2130837825;
  
  public static final int family_audio_bg = 2130837826;
  
  public static final int family_audio_bg_normal = 2130837827;
  
  public static final int family_audio_bg_pressed = 2130837828;
  
  public static final int family_audio_loading = 2130837829;
  
  public static final int family_audio_progress_wait = 2130837830;
  
  public static final int family_bum_setting_bg = 2130837831;
  
  public static final int family_chatting_bottom_inner_bg = 2130837832;
  
  public static final int family_chatting_bottom_out_bg = 2130837833;
  
  public static final int family_chatting_setmode_keyboard = 2130837834;
  
  public static final int family_chatting_setmode_keyboard_normal = 2130837835;
  
  public static final int family_chatting_setmode_keyboard_pressed = 2130837836;
  
  public static final int family_chatting_setmode_voice = 2130837837;
  
  public static final int family_chatting_setmode_voice_normal = 2130837838;
  
  public static final int family_chatting_setmode_voice_pressed = 2130837839;
  
  public static final int family_chatting_voice = 2130837840;
  
  public static final int family_comment_del = 2130837841;
  
  public static final int family_comment_del_normal = 2130837842;
  
  public static final int family_comment_del_pressed = 2130837843;
  
  public static final int family_comment_line = 2130837844;
  
  public static final int family_comment_none = 2130837845;
  
  public static final int family_create_album_zhanwei = 2130837846;
  
  public static final int family_download_progress = 2130837847;
  
  public static final int family_guide_btn = 2130837848;
  
  public static final int family_input_name_bg = 2130837849;
  
  public static final int family_input_name_delete = 2130837850;
  
  public static final int family_input_name_delete_normal = 2130837851;
  
  public static final int family_input_name_delete_pressed = 2130837852;
  
  public static final int family_loading_tip = 2130837853;
  
  public static final int family_photo_comment_bg = 2130837854;
  
  public static final int family_photo_delete_bg_normal = 2130837855;
  
  public static final int family_photo_delete_bg_press = 2130837856;
  
  public static final int family_send_btn_bg = 2130837857;
  
  public static final int family_send_btn_bg_normal = 2130837858;
  
  public static final int family_send_btn_bg_pressed = 2130837859;
  
  public static final int family_setting_add = 2130837860;
  
  public static final int family_setting_ch_delete = 2130837861;
  
  public static final int family_setting_ch_deletepress = 2130837862;
  
  public static final int family_setting_ch_drawable = 2130837863;
  
  public static final int family_setting_change_bg = 2130837864;
  
  public static final int family_setting_exit = 2130837865;
  
  public static final int family_setting_item_bg = 2130837866;
  
  public static final int family_skip_animation = 2130837867;
  
  public static final int fav_cancel = 2130837868;
  
  public static final int fav_save = 2130837869;
  
  /**
   * Most fb_ options have a base name plus _disable, _normal, _pressed and _selection in
   * consecutive values, such as fb_enlargeeye at 2130837875 with its states at 876 to 879. The
   * states named fb_anit_acne_ take 870 to 873, and the base fb_anti_acne sorts after them at 874.
   * fb_light has no _disable and takes 885 to 888. The offset from a base to a given state is
   * therefore not the same for every option.
   */
  public static final int fb_anit_acne_disable = 2130837870;
  
  public static final int fb_anit_acne_normal = 2130837871;
  
  public static final int fb_anit_acne_pressed = 2130837872;
  
  public static final int fb_anit_acne_selection = 2130837873;
  
  public static final int fb_anti_acne = 2130837874;
  
  public static final int fb_enlargeeye = 2130837875;
  
  public static final int fb_enlargeeye_disable = 2130837876;
  
  public static final int fb_enlargeeye_normal = 2130837877;
  
  public static final int fb_enlargeeye_pressed = 2130837878;
  
  public static final int fb_enlargeeye_selection = 2130837879;
  
  public static final int fb_face_color = 2130837880;
  
  public static final int fb_face_color_disable = 2130837881;
  
  public static final int fb_face_color_normal = 2130837882;
  
  public static final int fb_face_color_pressed = 2130837883;
  
  public static final int fb_face_color_selection = 2130837884;
  
  public static final int fb_light = 2130837885;
  
  public static final int fb_light_normal = 2130837886;
  
  public static final int fb_light_pressed = 2130837887;
  
  public static final int fb_light_selection = 2130837888;
  
  public static final int fb_meibai = 2130837889;
  
  public static final int fb_meibai_disable = 2130837890;
  
  public static final int fb_meibai_normal = 2130837891;
  
  public static final int fb_meibai_pressed = 2130837892;
  
  public static final int fb_meibai_selection = 2130837893;
  
  public static final int fb_nenfu = 2130837894;
  
  public static final int fb_nenfu_disable = 2130837895;
  
  public static final int fb_nenfu_normal = 2130837896;
  
  public static final int fb_nenfu_pressed = 2130837897;
  
  public static final int fb_nenfu_selection = 2130837898;
  
  public static final int fb_remove_eye_bag = 2130837899;
  
  public static final int fb_remove_eye_bag_disable = 2130837900;
  
  public static final int fb_remove_eye_bag_normal = 2130837901;
  
  public static final int fb_remove_eye_bag_pressed = 2130837902;
  
  public static final int fb_remove_eye_bag_selection = 2130837903;
  
  /**
   * fb_seek_bar_dot1 to dot3 (2130837904 to 906) come before fb_seekbar_style (907) because the
   * underscore after seek sorts before the letter b. The two prefixes are different names and
   * cannot be swapped in a reference.
   */
  public static final int fb_seek_bar_dot1 = 2130837904;
  
  public static final int fb_seek_bar_dot2 = 2130837905;
  
  public static final int fb_seek_bar_dot3 = 2130837906;
  
  public static final int fb_seekbar_style = 2130837907;
  
  public static final int fb_seekbar_thumb = 2130837908;
  
  public static final int fb_seekbar_thumb_bg = 2130837909;
  
  public static final int fb_seekbar_thumb_progress = 2130837910;
  
  public static final int fb_slimface = 2130837911;
  
  public static final int fb_slimface_disable = 2130837912;
  
  public static final int fb_slimface_normal = 2130837913;
  
  public static final int fb_slimface_pressed = 2130837914;
  
  public static final int fb_slimface_selection = 2130837915;
  
  public static final int feace_beauty_tips_icon = 2130837916;
  
  public static final int filter_add = 2130837917;
  
  public static final int filter_add_button_disable = 2130837918;
  
  public static final int filter_add_button_normal = 2130837919;
  
  public static final int filter_add_button_pressed = 2130837920;
  
  public static final int filter_add_icon = 2130837921;
  
  public static final int filter_add_normal = 2130837922;
  
  public static final int filter_add_pressed = 2130837923;
  
  public static final int filter_arrow_down = 2130837924;
  
  public static final int filter_bg = 2130837925;
  
  public static final int filter_bg_list_normal = 2130837926;
  
  public static final int filter_button1_normal = 2130837927;
  
  public static final int filter_button1_pressed = 2130837928;
  
  public static final int filter_delete_ic = 2130837929;
  
  public static final int filter_group_bar_icon_bg = 2130837930;
  
  public static final int filter_group_bar_icon_bg_selected = 2130837931;
  
  public static final int filter_item_selected = 2130837932;
  
  public static final int filter_line = 2130837933;
  
  /**
   * filter_list_selected is 2130838640, index 1136, the lowest value of the trailing block.
   * filter_list_selector just below is 2130837934 in the main run. The names differ by one letter,
   * yet the values are 2130838640 − 2130837934 = 706 apart.
   */
  public static final int filter_list_selected = 2130838640;
  
  public static final int filter_list_selector = 2130837934;
  
  public static final int filter_mamager_none = 2130837935;
  
  public static final int filter_manager_btn = 2130837936;
  
  public static final int filter_manager_btn1 = 2130837937;
  
  /**
   * Each filter_manager_ suffix takes three consecutive values in the order button, normal, sel,
   * starting with fengjing at 2130837938 to 940. The five suffixes step by three with nothing in
   * between, so renxiang_button is 2130837938 + 4 × 3 = 2130837950.
   */
  public static final int filter_manager_fengjing_button = 2130837938;
  
  public static final int filter_manager_fengjing_normal = 2130837939;
  
  public static final int filter_manager_fengjing_sel = 2130837940;
  
  public static final int filter_manager_huaijiu_button = 2130837941;
  
  public static final int filter_manager_huaijiu_normal = 2130837942;
  
  public static final int filter_manager_huaijiu_sel = 2130837943;
  
  public static final int filter_manager_huihua_button = 2130837944;
  
  public static final int filter_manager_huihua_normal = 2130837945;
  
  public static final int filter_manager_huihua_sel = 2130837946;
  
  public static final int filter_manager_jingwu_button = 2130837947;
  
  public static final int filter_manager_jingwu_normal = 2130837948;
  
  public static final int filter_manager_jingwu_sel = 2130837949;
  
  public static final int filter_manager_renxiang_button = 2130837950;
  
  public static final int filter_manager_renxiang_normal = 2130837951;
  
  public static final int filter_manager_renxiang_sel = 2130837952;
  
  public static final int filter_move_icon = 2130837953;
  
  public static final int filter_tip_bg = 2130837954;
  
  public static final int filter_tip_normal = 2130837955;
  
  public static final int filter_tip_pressed = 2130837956;
  
  public static final int filter_type_background = 2130837957;
  
  public static final int filtergroup_bg = 2130837958;
  
  /**
   * The filtergroup_ triplets are ordered base, normal, selected and run from 2130837959 to
   * 2130837976 in steps of three. Here nofilter sits between jingwu at 968 and renxiang at 974. A
   * walk over the five suffixes shared with filter_manager_ must skip nofilter: renxiang is
   * 2130837959 + 5 × 3, not + 4 × 3.
   */
  public static final int filtergroup_fengjing = 2130837959;
  
  public static final int filtergroup_fengjing_normal = 2130837960;
  
  public static final int filtergroup_fengjing_selected = 2130837961;
  
  public static final int filtergroup_huaijiu = 2130837962;
  
  public static final int filtergroup_huaijiu_normal = 2130837963;
  
  public static final int filtergroup_huaijiu_selected = 2130837964;
  
  public static final int filtergroup_huihua = 2130837965;
  
  public static final int filtergroup_huihua_normal = 2130837966;
  
  public static final int filtergroup_huihua_selected = 2130837967;
  
  public static final int filtergroup_jingwu = 2130837968;
  
  public static final int filtergroup_jingwu_normal = 2130837969;
  
  public static final int filtergroup_jingwu_selected = 2130837970;
  
  public static final int filtergroup_nofilter = 2130837971;
  
  public static final int filtergroup_nofilter_normal = 2130837972;
  
  public static final int filtergroup_nofilter_selected = 2130837973;
  
  public static final int filtergroup_renxiang = 2130837974;
  
  public static final int filtergroup_renxiang_normal = 2130837975;
  
  public static final int filtergroup_renxiang_selected = 2130837976;
  
  public static final int flash_cur_bg_normal = 2130837977;
  
  public static final int flash_cur_bg_normal_bar = 2130837978;
  
  public static final int flash_cur_bg_pressed = 2130837979;
  
  public static final int flash_cur_bg_pressed_bar = 2130837980;
  
  public static final int flash_mode_bg = 2130837981;
  
  public static final int forward_disable = 2130837982;
  
  public static final int forward_normal = 2130837983;
  
  public static final int forward_pressed = 2130837984;
  
  public static final int frame_baolilai = 2130837985;
  
  public static final int frame_baolilai_bg = 2130837986;
  
  /**
   * frame_ and ic_frame_ use the same style names but keep no fixed distance between matching
   * entries. frame_baolilai (2130837985) and ic_frame_baolilai_normal (2130838114) are 129 apart.
   * frame_classic (2130837987) and ic_frame_classic_normal (2130838115) are 128 apart. The
   * difference comes from frame_baolilai_bg, which takes a value here and has no counterpart among
   * the ic_frame_ names.
   */
  public static final int frame_classic = 2130837987;
  
  public static final int frame_flower = 2130837988;
  
  public static final int frame_flower2 = 2130837989;
  
  public static final int frame_huabian = 2130837990;
  
  public static final int frame_leather = 2130837991;
  
  public static final int frame_life = 2130837992;
  
  public static final int frame_mail = 2130837993;
  
  public static final int frame_movie = 2130837994;
  
  public static final int frame_other = 2130837995;
  
  public static final int frame_overlay_gallery_camera = 2130837996;
  
  public static final int frame_overlay_gallery_folder = 2130837997;
  
  public static final int frame_overlay_gallery_picasa = 2130837998;
  
  public static final int frame_overlay_gallery_ptp = 2130837999;
  
  public static final int frame_point = 2130838000;
  
  public static final int frame_poke = 2130838001;
  
  public static final int frame_qingxin = 2130838002;
  
  public static final int frame_roll = 2130838003;
  
  public static final int frame_wood = 2130838004;
  
  public static final int gallery_album_frame = 2130838005;
  
  public static final int gallery_icon = 2130838006;
  
  public static final int gallery_more_pinjie = 2130838007;
  
  public static final int gallery_more_pinjie_sel = 2130838008;
  
  public static final int gallery_more_pintu = 2130838009;
  
  public static final int gallery_more_pintu_pressed = 2130838010;
  
  public static final int gallery_multi_photopage_normal = 2130838011;
  
  public static final int gallery_multi_photopage_select = 2130838012;
  
  public static final int gallery_multi_photopage_selected = 2130838013;
  
  public static final int gallery_multiselect_photopage_normal = 2130838014;
  
  public static final int gallery_photo_beauty = 2130838015;
  
  public static final int gallery_select_bottom_zhanwei = 2130838016;
  
  public static final int gallery_sort_bg_selector = 2130838017;
  
  public static final int gallery_sort_button_bg_normal = 2130838018;
  
  public static final int gallery_sort_button_bg_pressed = 2130838019;
  
  public static final int gallery_sort_select = 2130838020;
  
  public static final int gallery_switch_sort_bg = 2130838021;
  
  public static final int gallery_switch_sort_bg_line = 2130838022;
  
  public static final int gallery_switch_sort_select_bg = 2130838023;
  
  public static final int gocamera_normal = 2130838024;
  
  public static final int gocamera_pressed = 2130838025;
  
  public static final int goutu_line_normal = 2130838026;
  
  public static final int goutu_line_pressed = 2130838027;
  
  public static final int goutu_line_select = 2130838028;
  
  public static final int grid_frame = 2130838029;
  
  public static final int grid_pressed = 2130838030;
  
  public static final int grid_selected = 2130838031;
  
  public static final int gridview_select_bg = 2130838032;
  
  public static final int guanjia_toast_icon = 2130838033;
  
  public static final int guide_tips1 = 2130838034;
  
  public static final int guide_tips2 = 2130838035;
  
  public static final int hiden_toolbar_bg = 2130838036;
  
  /**
   * Most ic_ ratio icons form normal, pressed, select triplets, like ic_16_9 at 2130838037 to 039.
   * ic_3_4 has only normal and selceted (047, 048), and ic_9_16 only normal and select (058, 059).
   * ic_360pano_holo_light at 2130838043 also falls inside the range, because the character 6 sorts
   * before the underscore of ic_3_2. No fixed stride from ic_16_9_normal reaches a given ratio.
   */
  public static final int ic_16_9_normal = 2130838037;
  
  public static final int ic_16_9_pressed = 2130838038;
  
  public static final int ic_16_9_select = 2130838039;
  
  public static final int ic_2_3_normal = 2130838040;
  
  public static final int ic_2_3_pressed = 2130838041;
  
  public static final int ic_2_3_select = 2130838042;
  
  public static final int ic_360pano_holo_light = 2130838043;
  
  public static final int ic_3_2_normal = 2130838044;
  
  public static final int ic_3_2_pressed = 2130838045;
  
  public static final int ic_3_2_select = 2130838046;
  
  public static final int ic_3_4_normal = 2130838047;
  
  public static final int ic_3_4_selceted = 2130838048;
  
  public static final int ic_4_3_normal = 2130838049;
  
  public static final int ic_4_3_pressed = 2130838050;
  
  public static final int ic_4_3_select = 2130838051;
  
  public static final int ic_5_7_normal = 2130838052;
  
  public static final int ic_5_7_pressed = 2130838053;
  
  public static final int ic_5_7_select = 2130838054;
  
  public static final int ic_7_5_normal = 2130838055;
  
  public static final int ic_7_5_pressed = 2130838056;
  
  public static final int ic_7_5_select = 2130838057;
  
  public static final int ic_9_16_normal = 2130838058;
  
  public static final int ic_9_16_select = 2130838059;
  
  public static final int ic_after_preview = 2130838060;
  
  public static final int ic_auto = 2130838061;
  
  public static final int ic_auto_focus = 2130838062;
  
  public static final int ic_auto_pressed = 2130838063;
  
  public static final int ic_bt_feacebeauty_normal = 2130838064;
  
  public static final int ic_bt_feacebeauty_pressed = 2130838065;
  
  public static final int ic_bt_normal = 2130838066;
  
  public static final int ic_btn_shutter_retake = 2130838067;
  
  public static final int ic_clipping = 2130838068;
  
  public static final int ic_clipping_pressed = 2130838069;
  
  public static final int ic_clockwise_normal = 2130838070;
  
  public static final int ic_clockwise_pressed = 2130838071;
  
  public static final int ic_clockwise_select = 2130838072;
  
  public static final int ic_color_adjust = 2130838073;
  
  public static final int ic_color_normal = 2130838074;
  
  public static final int ic_color_pressed = 2130838075;
  
  public static final int ic_control_play = 2130838076;
  
  public static final int ic_counterclockwise_normal = 2130838077;
  
  public static final int ic_counterclockwise_pressed = 2130838078;
  
  public static final int ic_counterclockwise_select = 2130838079;
  
  public static final int ic_depthfield = 2130838080;
  
  public static final int ic_depthfield_pressed = 2130838081;
  
  public static final int ic_detail_color_temp_normal = 2130838082;
  
  public static final int ic_detail_color_temp_pressed = 2130838083;
  
  public static final int ic_detail_color_temp_select = 2130838084;
  
  public static final int ic_detail_rotate_normal = 2130838085;
  
  public static final int ic_detail_rotate_pressed = 2130838086;
  
  public static final int ic_detail_rotate_select = 2130838087;
  
  public static final int ic_effects_holo_light = 2130838088;
  
  public static final int ic_enhance = 2130838089;
  
  public static final int ic_enhance_normal = 2130838090;
  
  public static final int ic_enhance_pressed = 2130838091;
  
  /**
   * The exposure icons take 2130838092 to 2130838098 in the order 0, n1, n2, n3, p1, p2, p3, so
   * value does not rise with exposure step. A signed step s maps to base + (−s) when negative and
   * base + 3 + s when positive, with 0 at the base itself. So +2 gives 2130838097 and −2 gives
   * 2130838094.
   */
  public static final int ic_exposure_0 = 2130838092;
  
  public static final int ic_exposure_n1 = 2130838093;
  
  public static final int ic_exposure_n2 = 2130838094;
  
  public static final int ic_exposure_n3 = 2130838095;
  
  public static final int ic_exposure_p1 = 2130838096;
  
  public static final int ic_exposure_p2 = 2130838097;
  
  public static final int ic_exposure_p3 = 2130838098;
  
  public static final int ic_family_album_page_empty = 2130838099;
  
  public static final int ic_family_albumset_page_empty = 2130838100;
  
  public static final int ic_filter = 2130838101;
  
  public static final int ic_filter_pressed = 2130838102;
  
  public static final int ic_flash_off_holo_light = 2130838103;
  
  public static final int ic_flash_on_holo_light = 2130838104;
  
  public static final int ic_flip_horizontal_normal = 2130838105;
  
  public static final int ic_flip_horizontal_pressed = 2130838106;
  
  public static final int ic_flip_horizontal_select = 2130838107;
  
  public static final int ic_flip_vertical_normal = 2130838108;
  
  public static final int ic_flip_vertical_pressed = 2130838109;
  
  public static final int ic_flip_vertical_select = 2130838110;
  
  public static final int ic_food = 2130838111;
  
  public static final int ic_food_normal = 2130838112;
  
  public static final int ic_food_pressed = 2130838113;
  
  public static final int ic_frame_baolilai_normal = 2130838114;
  
  public static final int ic_frame_classic_normal = 2130838115;
  
  public static final int ic_frame_flower = 2130838116;
  
  public static final int ic_frame_flower2 = 2130838117;
  
  public static final int ic_frame_huabian_normal = 2130838118;
  
  public static final int ic_frame_leather_normal = 2130838119;
  
  public static final int ic_frame_life_normal = 2130838120;
  
  public static final int ic_frame_mail_normal = 2130838121;
  
  public static final int ic_frame_movie_normal = 2130838122;
  
  public static final int ic_frame_poke_normal = 2130838123;
  
  public static final int ic_frame_qingxin_normal = 2130838124;
  
  public static final int ic_frame_roll_normal = 2130838125;
  
  public static final int ic_frame_wood_normal = 2130838126;
  
  public static final int ic_frame_yuandian_normal = 2130838127;
  
  public static final int ic_freeform_normal = 2130838128;
  
  public static final int ic_freeform_select = 2130838129;
  
  public static final int ic_fuzzy_oval_normal = 2130838130;
  
  public static final int ic_fuzzy_oval_pressed = 2130838131;
  
  public static final int ic_fuzzy_oval_select = 2130838132;
  
  public static final int ic_fuzzy_round_normal = 2130838133;
  
  public static final int ic_fuzzy_round_pressed = 2130838134;
  
  public static final int ic_fuzzy_round_select = 2130838135;
  
  public static final int ic_gallery_empty2 = 2130838136;
  
  public static final int ic_gallery_gif = 2130838137;
  
  public static final int ic_gallery_photo_delete = 2130838138;
  
  public static final int ic_gallery_photo_edit = 2130838139;
  
  public static final int ic_gallery_photo_fav = 2130838140;
  
  public static final int ic_gallery_photo_share = 2130838141;
  
  public static final int ic_gallery_play = 2130838142;
  
  public static final int ic_gallery_play_big = 2130838143;
  
  public static final int ic_goutu_line = 2130838144;
  
  public static final int ic_idol_notselect = 2130838145;
  
  public static final int ic_idol_select = 2130838146;
  
  public static final int ic_indicator_ev_0 = 2130838147;
  
  public static final int ic_indicator_flash_off = 2130838148;
  
  public static final int ic_indicator_hdr_off = 2130838149;
  
  public static final int ic_indicator_sce_off = 2130838150;
  
  public static final int ic_light_fill = 2130838151;
  
  public static final int ic_light_fill_normal = 2130838152;
  
  public static final int ic_light_fill_pressed = 2130838153;
  
  public static final int ic_menu_camera_holo_light = 2130838154;
  
  public static final int ic_menu_cancel_holo_light = 2130838155;
  
  public static final int ic_menu_done_holo_light = 2130838156;
  
  public static final int ic_menu_info_details = 2130838157;
  
  public static final int ic_menu_ptp_holo_light = 2130838158;
  
  public static final int ic_menu_revert_holo_dark = 2130838159;
  
  public static final int ic_menu_share_holo_light = 2130838160;
  
  public static final int ic_menu_slideshow_holo_light = 2130838161;
  
  public static final int ic_menu_tiny_planet = 2130838162;
  
  public static final int ic_menu_trash_holo_light = 2130838163;
  
  public static final int ic_menuselect_camera_facing_back = 2130838164;
  
  public static final int ic_menuselect_camera_facing_front = 2130838165;
  
  public static final int ic_menuselect_gps_off = 2130838166;
  
  public static final int ic_menuselect_gps_on = 2130838167;
  
  public static final int ic_more_bg = 2130838168;
  
  public static final int ic_new = 2130838169;
  
  public static final int ic_no_sound = 2130838170;
  
  public static final int ic_none_normal = 2130838171;
  
  public static final int ic_none_pressed = 2130838172;
  
  public static final int ic_none_select = 2130838173;
  
  public static final int ic_parallel_normal = 2130838174;
  
  public static final int ic_parallel_pressed = 2130838175;
  
  public static final int ic_parallel_select = 2130838176;
  
  public static final int ic_photo_more = 2130838177;
  
  public static final int ic_photoeditor_effects = 2130838178;
  
  public static final int ic_photoframe = 2130838179;
  
  public static final int ic_photoframe_pressed = 2130838180;
  
  public static final int ic_portrait = 2130838181;
  
  public static final int ic_portrait_normal = 2130838182;
  
  public static final int ic_portrait_pressed = 2130838183;
  
  public static final int ic_recording_indicator_normanl = 2130838184;
  
  public static final int ic_snapshot_border = 2130838185;
  
  public static final int ic_square_normal = 2130838186;
  
  public static final int ic_square_select = 2130838187;
  
  public static final int ic_switch_cam = 2130838188;
  
  public static final int ic_switch_camera = 2130838189;
  
  public static final int ic_switch_camera_press = 2130838190;
  
  /**
   * Two trios sit side by side: ic_tab_selected_ at 2130838193 to 195 and ic_tab_unselected_ at
   * 197 to 199, each ordered folders, overview, servers. Each unselected icon is four above its
   * selected one, since ic_tab_servers at 196 sorts between the trios ("sel" precedes "ser").
   * ic_tab_servers is thus not next to ic_tab_folders and ic_tab_overview at 191 and 192.
   */
  public static final int ic_tab_folders = 2130838191;
  
  public static final int ic_tab_overview = 2130838192;
  
  public static final int ic_tab_selected_folders = 2130838193;
  
  public static final int ic_tab_selected_overview = 2130838194;
  
  public static final int ic_tab_selected_servers = 2130838195;
  
  public static final int ic_tab_servers = 2130838196;
  
  public static final int ic_tab_unselected_folders = 2130838197;
  
  public static final int ic_tab_unselected_overview = 2130838198;
  
  public static final int ic_tab_unselected_servers = 2130838199;
  
  public static final int ic_timelapse_none = 2130838200;
  
  public static final int ic_vidcontrol_pause = 2130838201;
  
  public static final int ic_vidcontrol_play = 2130838202;
  
  public static final int ic_vidcontrol_reload = 2130838203;
  
  public static final int ic_video_effects_background_fields_of_wheat_holo = 2130838204;
  
  public static final int ic_video_effects_background_intergalactic_holo = 2130838205;
  
  public static final int ic_video_effects_background_normal_holo_dark = 2130838206;
  
  public static final int ic_video_effects_faces_big_eyes_holo_dark = 2130838207;
  
  public static final int ic_video_effects_faces_big_mouth_holo_dark = 2130838208;
  
  public static final int ic_video_effects_faces_big_nose_holo_dark = 2130838209;
  
  public static final int ic_video_effects_faces_small_eyes_holo_dark = 2130838210;
  
  public static final int ic_video_effects_faces_small_mouth_holo_dark = 2130838211;
  
  public static final int ic_video_effects_faces_squeeze_holo_dark = 2130838212;
  
  public static final int ic_video_thumb = 2130838213;
  
  public static final int ic_view_photosphere = 2130838214;
  
  public static final int ic_viewfinder_camera_facing_back = 2130838215;
  
  public static final int ic_viewfinder_camera_facing_front = 2130838216;
  
  public static final int ic_viewfinder_gps_off = 2130838217;
  
  public static final int ic_viewfinder_gps_on = 2130838218;
  
  public static final int ic_wb_auto = 2130838219;
  
  public static final int ic_wb_cloudy = 2130838220;
  
  public static final int ic_wb_fluorescent = 2130838221;
  
  public static final int ic_wb_incandescent = 2130838222;
  
  public static final int ic_wb_sunlight = 2130838223;
  
  public static final int icn_media_play = 2130838224;
  
  public static final int icn_media_play_focused_holo_dark = 2130838225;
  
  public static final int icn_media_play_normal_holo_dark = 2130838226;
  
  public static final int icn_media_play_pressed_holo_dark = 2130838227;
  
  public static final int icon_fav_normal = 2130838228;
  
  public static final int icon_fav_normal2 = 2130838229;
  
  public static final int icon_fav_pressed = 2130838230;
  
  public static final int icon_fav_select_press = 2130838231;
  
  public static final int icon_fav_selected = 2130838232;
  
  public static final int icon_fav_selected_pressed = 2130838233;
  
  public static final int icon_guanjia_album = 2130838234;
  
  public static final int icon_guanjia_disable = 2130838235;
  
  public static final int icon_guanjia_normal = 2130838236;
  
  public static final int icon_guanjia_pressed = 2130838237;
  
  public static final int icon_like = 2130838238;
  
  public static final int icon_ok = 2130838239;
  
  public static final int icon_puzzle_normal = 2130838240;
  
  public static final int icon_puzzle_pressed = 2130838241;
  
  public static final int icon_sh_baidu = 2130838242;
  
  public static final int icon_sh_bluetooth = 2130838243;
  
  public static final int icon_sh_email = 2130838244;
  
  public static final int icon_sh_message = 2130838245;
  
  public static final int icon_sh_qq = 2130838246;
  
  public static final int icon_sh_qq_weibo = 2130838247;
  
  public static final int icon_sh_qzone = 2130838248;
  
  public static final int icon_sh_sina = 2130838249;
  
  public static final int icon_sh_weiyun = 2130838250;
  
  public static final int icon_sh_wx = 2130838251;
  
  public static final int icon_sh_wx_friends = 2130838252;
  
  public static final int icon_sh_yinxiang = 2130838253;
  
  public static final int icon_tips_normal = 2130838254;
  
  public static final int icon_tips_pressed = 2130838255;
  
  public static final int icon_user_tips = 2130838256;
  
  public static final int idol_add = 2130838257;
  
  public static final int idol_add_normal = 2130838258;
  
  public static final int idol_add_pressed = 2130838259;
  
  public static final int idol_listitem_highlight = 2130838260;
  
  public static final int idol_listitem_selector = 2130838261;
  
  public static final int idollist_divider = 2130838262;
  
  public static final int image_edit_item_normal = 2130838263;
  
  public static final int image_edit_item_press = 2130838264;
  
  public static final int image_edit_item_pressed = 2130838265;
  
  public static final int indicator_bg_bottom = 2130838266;
  
  public static final int indicator_bg_top = 2130838267;
  
  public static final int invite_message_btn = 2130838268;
  
  public static final int invite_message_normal = 2130838269;
  
  public static final int invite_message_pressed = 2130838270;
  
  public static final int invite_qq_btn = 2130838271;
  
  public static final int invite_qq_normal = 2130838272;
  
  public static final int invite_qq_pressed = 2130838273;
  
  public static final int invite_wx_btn = 2130838274;
  
  public static final int invite_wx_normal = 2130838275;
  
  public static final int invite_wx_pressed = 2130838276;
  
  public static final int letter_bg = 2130838277;
  
  public static final int light = 2130838278;
  
  public static final int light_normal = 2130838279;
  
  public static final int light_pressed = 2130838280;
  
  public static final int list_divider_holo_dark = 2130838281;
  
  public static final int list_pressed_holo_light = 2130838282;
  
  /**
   * loading_000 to loading_014 hold 2130838283 to 2130838297, indices 779 (0x30B) to 793, in steps
   * of one. The three-digit zero padding keeps text order equal to numeric order, so loading_000 +
   * n gives frame n for n from 0 to 14; for example 2130838283 + 9 = 2130838292 for loading_009. n
   * = 15 lands on location_history_icon.
   */
  public static final int loading_000 = 2130838283;
  
  public static final int loading_001 = 2130838284;
  
  public static final int loading_002 = 2130838285;
  
  public static final int loading_003 = 2130838286;
  
  public static final int loading_004 = 2130838287;
  
  public static final int loading_005 = 2130838288;
  
  public static final int loading_006 = 2130838289;
  
  public static final int loading_007 = 2130838290;
  
  public static final int loading_008 = 2130838291;
  
  public static final int loading_009 = 2130838292;
  
  public static final int loading_010 = 2130838293;
  
  public static final int loading_011 = 2130838294;
  
  public static final int loading_012 = 2130838295;
  
  public static final int loading_013 = 2130838296;
  
  public static final int loading_014 = 2130838297;
  
  public static final int location_history_icon = 2130838298;
  
  public static final int location_refresh = 2130838299;
  
  public static final int location_search_bg = 2130838300;
  
  public static final int location_search_input_bg = 2130838301;
  
  public static final int login_button = 2130838302;
  
  public static final int login_button_disable = 2130838303;
  
  public static final int login_button_normal = 2130838304;
  
  public static final int login_button_pressed = 2130838305;
  
  public static final int login_confirm_bt = 2130838306;
  
  public static final int login_confirm_normal = 2130838307;
  
  public static final int login_confirm_pressed = 2130838308;
  
  public static final int login_divide = 2130838309;
  
  public static final int login_input_bg = 2130838310;
  
  public static final int login_input_float = 2130838311;
  
  public static final int login_input_panel = 2130838312;
  
  public static final int login_panel = 2130838313;
  
  public static final int login_password = 2130838314;
  
  public static final int login_password_focus = 2130838315;
  
  public static final int login_password_normal = 2130838316;
  
  public static final int login_pop_cut_line = 2130838317;
  
  public static final int login_setting_panel = 2130838318;
  
  public static final int login_top_bg = 2130838319;
  
  public static final int login_user = 2130838320;
  
  public static final int login_user_focus = 2130838321;
  
  public static final int login_user_normal = 2130838322;
  
  public static final int login_verification_panel = 2130838323;
  
  public static final int login_verify_btn = 2130838324;
  
  public static final int login_warning = 2130838325;
  
  public static final int login_wifi_close = 2130838326;
  
  public static final int login_wifi_open = 2130838327;
  
  public static final int loginpopup_confirm_normal = 2130838328;
  
  public static final int macro_mode_normal = 2130838329;
  
  public static final int macro_mode_pressed = 2130838330;
  
  public static final int mainicon_camera = 2130838331;
  
  public static final int mirroh = 2130838332;
  
  public static final int mscrollerbar = 2130838333;
  
  public static final int new_add = 2130838334;
  
  public static final int no_filter_effect_tip = 2130838335;
  
  public static final int no_guanjia = 2130838336;
  
  public static final int notify_icon = 2130838337;
  
  public static final int on_screen_hint_frame = 2130838338;
  
  public static final int operation_banner_close = 2130838339;
  
  public static final int overscroll_edge = 2130838340;
  
  public static final int overscroll_glow = 2130838341;
  
  public static final int p_altitude_bg = 2130838342;
  
  public static final int p_lunar_color_bg = 2130838343;
  
  public static final int p_lunar_color_bg_small = 2130838344;
  
  public static final int p_weather_line = 2130838345;
  
  public static final int p_weather_line_small = 2130838346;
  
  public static final int panel_undo_holo = 2130838347;
  
  public static final int photo_beauty_icon = 2130838348;
  
  public static final int photo_edit_bg = 2130838349;
  
  public static final int photo_pattern_button = 2130838350;
  
  public static final int photoedit_detail_color_temperataure = 2130838351;
  
  public static final int photoedit_detail_rotate = 2130838352;
  
  public static final int photoedit_type_auto = 2130838353;
  
  public static final int photoedit_type_bg = 2130838354;
  
  public static final int photoedit_type_clipping = 2130838355;
  
  public static final int photoedit_type_depthfield = 2130838356;
  
  public static final int photoedit_type_facebeauty = 2130838357;
  
  public static final int photoedit_type_filter = 2130838358;
  
  public static final int photoedit_type_photoframe = 2130838359;
  
  public static final int photoeditor_acitonbar_tab_right = 2130838360;
  
  public static final int photoeditor_actionbar_tab_left = 2130838361;
  
  public static final int photoeditor_actiontab_select_left = 2130838362;
  
  public static final int photoeditor_actiontab_select_right = 2130838363;
  
  public static final int photoeditor_bg_pressed = 2130838364;
  
  public static final int photoeditor_bt_disable = 2130838365;
  
  public static final int photoeditor_bt_normal = 2130838366;
  
  public static final int photoeditor_tab_bg = 2130838367;
  
  public static final int photoeditor_tab_cut = 2130838368;
  
  public static final int photoeditor_tab_selected_focused_holo = 2130838369;
  
  public static final int photoeditor_tab_selected_holo = 2130838370;
  
  public static final int photoeditor_tab_selected_pressed_holo = 2130838371;
  
  public static final int photoeditor_tab_unselected_focused_holo = 2130838372;
  
  public static final int photoeditor_tab_unselected_pressed_holo = 2130838373;
  
  public static final int photoeditor_toggle_button_background = 2130838374;
  
  public static final int photopage_bottom_button_background = 2130838375;
  
  public static final int photosaver_titlebarbg = 2130838376;
  
  public static final int pintu_tab_normal = 2130838377;
  
  public static final int pintu_tab_pressed = 2130838378;
  
  public static final int placeholder_camera = 2130838379;
  
  public static final int placeholder_empty = 2130838380;
  
  public static final int placeholder_locked = 2130838381;
  
  public static final int popup_line = 2130838382;
  
  public static final int preview_direction_adjust_button = 2130838383;
  
  public static final int preview_direction_correct_button = 2130838384;
  
  public static final int preview_direction_normal = 2130838385;
  
  public static final int preview_direction_pressed = 2130838386;
  
  public static final int progress_wait = 2130838387;
  
  /**
   * Each puzzle preview takes a normal, pressed, select triplet, and the previews follow one
   * another without gaps: puzzle2 at 2130838388 to 393, puzzle3 at 394 to 402, puzzle4 at 403 to
   * 420. For puzzle4, preview k in state s (0 normal, 1 pressed, 2 select) is 2130838403 + 3(k −
   * 1) + s. Preview 6 select gives 2130838403 + 15 + 2 = 2130838420.
   */
  public static final int puzzle2_frame_preview1_normal = 2130838388;
  
  public static final int puzzle2_frame_preview1_pressed = 2130838389;
  
  public static final int puzzle2_frame_preview1_select = 2130838390;
  
  public static final int puzzle2_frame_preview2_normal = 2130838391;
  
  public static final int puzzle2_frame_preview2_pressed = 2130838392;
  
  public static final int puzzle2_frame_preview2_select = 2130838393;
  
  public static final int puzzle3_frame_preview1_normal = 2130838394;
  
  public static final int puzzle3_frame_preview1_pressed = 2130838395;
  
  public static final int puzzle3_frame_preview1_select = 2130838396;
  
  public static final int puzzle3_frame_preview2_normal = 2130838397;
  
  public static final int puzzle3_frame_preview2_pressed = 2130838398;
  
  public static final int puzzle3_frame_preview2_select = 2130838399;
  
  public static final int puzzle3_frame_preview3_normal = 2130838400;
  
  public static final int puzzle3_frame_preview3_pressed = 2130838401;
  
  public static final int puzzle3_frame_preview3_select = 2130838402;
  
  public static final int puzzle4_frame_preview1_normal = 2130838403;
  
  public static final int puzzle4_frame_preview1_pressed = 2130838404;
  
  public static final int puzzle4_frame_preview1_select = 2130838405;
  
  public static final int puzzle4_frame_preview2_normal = 2130838406;
  
  public static final int puzzle4_frame_preview2_pressed = 2130838407;
  
  public static final int puzzle4_frame_preview2_select = 2130838408;
  
  public static final int puzzle4_frame_preview3_normal = 2130838409;
  
  public static final int puzzle4_frame_preview3_pressed = 2130838410;
  
  public static final int puzzle4_frame_preview3_select = 2130838411;
  
  public static final int puzzle4_frame_preview4_normal = 2130838412;
  
  public static final int puzzle4_frame_preview4_pressed = 2130838413;
  
  public static final int puzzle4_frame_preview4_select = 2130838414;
  
  public static final int puzzle4_frame_preview5_normal = 2130838415;
  
  public static final int puzzle4_frame_preview5_pressed = 2130838416;
  
  public static final int puzzle4_frame_preview5_select = 2130838417;
  
  public static final int puzzle4_frame_preview6_normal = 2130838418;
  
  public static final int puzzle4_frame_preview6_pressed = 2130838419;
  
  public static final int puzzle4_frame_preview6_select = 2130838420;
  
  /**
   * puzzle_del at 2130838421 follows the last puzzle4 entry directly. A preview number above 6 in
   * the puzzle4 formula therefore reaches puzzle_del and puzzle_select_bg instead of another
   * frame.
   */
  public static final int puzzle_del = 2130838421;
  
  public static final int puzzle_select_bg = 2130838422;
  
  public static final int puzzle_select_title = 2130838423;
  
  public static final int radiobox = 2130838424;
  
  public static final int radiobox_selected = 2130838425;
  
  public static final int red_normal = 2130838426;
  
  public static final int red_pressed = 2130838427;
  
  public static final int refresh_verification = 2130838428;
  
  public static final int refresh_verification_normal = 2130838429;
  
  public static final int refresh_verification_pressed = 2130838430;
  
  public static final int rotation_clockwise = 2130838431;
  
  public static final int rotation_counterclockwise = 2130838432;
  
  public static final int rotation_flip_horizontal = 2130838433;
  
  public static final int rotation_flip_vertical = 2130838434;
  
  public static final int scrubber_knob = 2130838435;
  
  public static final int search_bar_icon_normal = 2130838436;
  
  public static final int seekbar_thumb = 2130838437;
  
  public static final int selected_icon = 2130838438;
  
  public static final int selected_image_bg = 2130838439;
  
  public static final int selected_img_frame = 2130838440;
  
  public static final int selent_normal = 2130838441;
  
  public static final int selent_pressed = 2130838442;
  
  public static final int selent_select = 2130838443;

  /**
   * selent_select (2130838443) and setting_about_background (2130838444) are adjacent in the run,
   * yet trailing-block values sit between them in the text: sepatator_color at 2130838649, then
   * setting_bar_item_click and setting_bar_item_bg. The trailing block is not in name order
   * either, since setting_bar_item_bg (2130838651) is above setting_bar_item_click (2130838650)
   * although bg sorts first.
   */
  public static final int sepatator_color = 2130838649;
  
  public static final int setting_about_background = 2130838444;
  
  public static final int setting_bar_item_bg = 2130838651;
  
  public static final int setting_bar_item_click = 2130838650;
  
  public static final int setting_bt_normal = 2130838445;
  
  public static final int setting_bt_pressed = 2130838446;
  
  public static final int setting_bt_selected = 2130838447;
  
  public static final int setting_item = 2130838448;
  
  public static final int setting_item_arrow = 2130838449;
  
  public static final int setting_item_background = 2130838450;
  
  /**
   * setting_item_background_normal is 2130838643, index 1139, from the trailing block.
   * setting_item_background and setting_item_background_special on either side are consecutive run
   * values, 2130838450 and 451, so the normal variant is not reachable from them by offset.
   */
  public static final int setting_item_background_normal = 2130838643;
  
  public static final int setting_item_background_special = 2130838451;
  
  public static final int setting_item_bar = 2130838452;
  
  public static final int setting_item_bar_pressed = 2130838453;
  
  public static final int setting_item_normal = 2130838454;
  
  public static final int setting_item_pressed = 2130838455;
  
  public static final int setting_item_reset_bg = 2130838456;
  
  public static final int setting_item_separator = 2130838457;
  
  public static final int setting_location = 2130838458;
  
  public static final int setting_location_normal = 2130838459;
  
  public static final int setting_location_selected = 2130838460;
  
  public static final int setting_new_feature = 2130838461;
  
  public static final int setting_picker = 2130838462;
  
  public static final int setting_renren = 2130838463;
  
  public static final int setting_sina = 2130838464;
  
  public static final int setting_tencent = 2130838465;
  
  public static final int setting_top_bar = 2130838466;
  
  /**
   * The settingbar_ names hold normal, pressed pairs, but settingbar_filtergroup_line at
   * 2130838469 falls between fengjing and huaijiu. The nofilter trio at 476 to 478 falls before
   * renxiang. So huaijiu_normal is 2130838467 + 3, and renxiang_normal is 2130838479, not a stride
   * of two per suffix.
   */
  public static final int settingbar_fengjing_normal = 2130838467;
  
  public static final int settingbar_fengjing_pressed = 2130838468;
  
  public static final int settingbar_filtergroup_line = 2130838469;
  
  public static final int settingbar_huaijiu_normal = 2130838470;
  
  public static final int settingbar_huaijiu_pressed = 2130838471;
  
  public static final int settingbar_huihua_normal = 2130838472;
  
  public static final int settingbar_huihua_pressed = 2130838473;
  
  public static final int settingbar_jingwu_normal = 2130838474;
  
  public static final int settingbar_jingwu_pressed = 2130838475;
  
  public static final int settingbar_nofilter = 2130838476;
  
  public static final int settingbar_nofilter_normal = 2130838477;
  
  public static final int settingbar_nofilter_pressed = 2130838478;
  
  public static final int settingbar_renxiang_normal = 2130838479;
  
  public static final int settingbar_renxiang_pressed = 2130838480;
  
  public static final int share_accountlogin_btn = 2130838481;
  
  public static final int share_accountlogout_btn = 2130838482;
  
  public static final int share_add_normal = 2130838483;
  
  public static final int share_add_pressed = 2130838484;
  
  public static final int share_arrow = 2130838485;
  
  public static final int share_gengduo = 2130838486;
  
  public static final int share_gengduo_pressed = 2130838487;
  
  public static final int share_item_disable = 2130838488;
  
  public static final int share_item_normal = 2130838489;
  
  public static final int share_item_normal2 = 2130838490;
  
  public static final int share_item_pressed = 2130838491;
  
  public static final int share_item_pressed2 = 2130838492;
  
  public static final int share_login_normal = 2130838493;
  
  public static final int share_login_pressed = 2130838494;
  
  public static final int share_logout_pressed = 2130838495;
  
  public static final int share_more_btn = 2130838496;
  
  public static final int share_multi_more = 2130838497;
  
  public static final int share_qqweibo_btn = 2130838498;
  
  public static final int share_refresh_arrow = 2130838499;
  
  public static final int share_renren_btn = 2130838500;
  
  public static final int share_renren_normal = 2130838501;
  
  public static final int share_renren_pressed = 2130838502;
  
  public static final int share_send_btn = 2130838503;
  
  public static final int share_sina_btn = 2130838504;
  
  public static final int share_sina_normal = 2130838505;
  
  public static final int share_sina_pressed = 2130838506;
  
  public static final int share_succ_bg = 2130838507;
  
  public static final int share_succ_right = 2130838508;
  
  public static final int share_tencent_normal = 2130838509;
  
  public static final int share_tencent_pressed = 2130838510;
  
  public static final int share_weixin = 2130838511;
  
  public static final int share_weixin_pressed = 2130838512;
  
  public static final int share_wx_btn = 2130838513;
  
  public static final int share_wx_timeline = 2130838514;
  
  public static final int share_wx_timeline_btn = 2130838515;
  
  public static final int share_wx_timeline_pressed = 2130838516;
  
  /**
   * Each handle's right variant is two above its left one: 2130838517 + 2 = 2130838519 for the
   * normal state. The masks do not pair that way, since shear_control_mask and
   * shear_control_pointer lie between left_mask (2130838521) and right_mask (2130838524).
   */
  public static final int shear_control_handleleft_normal = 2130838517;
  
  public static final int shear_control_handleleft_press = 2130838518;
  
  public static final int shear_control_handleright_normal = 2130838519;
  
  public static final int shear_control_handleright_press = 2130838520;
  
  public static final int shear_control_left_mask = 2130838521;
  
  public static final int shear_control_mask = 2130838522;
  
  public static final int shear_control_pointer = 2130838523;
  
  public static final int shear_control_right_mask = 2130838524;
  
  public static final int slide_back_normal = 2130838525;
  
  public static final int slide_back_pressed = 2130838526;
  
  public static final int slide_btn_cancel = 2130838527;
  
  public static final int slide_btn_music_mute = 2130838528;
  
  public static final int slide_btn_music_on = 2130838529;
  
  public static final int slide_music_mute_normal = 2130838530;
  
  public static final int slide_music_mute_pressed = 2130838531;
  
  public static final int slide_music_on_normal = 2130838532;
  
  public static final int slide_music_on_pressed = 2130838533;
  
  public static final int slide_show_bottom_bar = 2130838534;
  
  public static final int slider_background = 2130838535;
  
  public static final int slider_bkg_word = 2130838536;
  
  public static final int slider_framework_fbkg = 2130838537;
  
  public static final int spinner_76_inner_holo = 2130838538;
  
  public static final int spinner_76_outer_holo = 2130838539;
  
  public static final int sync_icon = 2130838540;
  
  /**
   * tab_fav has an extra _disable entry, so its _icon and _sel are at base + 2 and base + 3.
   * tab_other_album and tab_pics have theirs at base + 1 and base + 2, for example 2130838546 + 1
   * = 2130838547 for tab_other_album_icon.
   */
  public static final int tab_backup_icon = 2130838541;
  
  public static final int tab_fav = 2130838542;
  
  public static final int tab_fav_disable = 2130838543;
  
  public static final int tab_fav_icon = 2130838544;
  
  public static final int tab_fav_sel = 2130838545;
  
  public static final int tab_other_album = 2130838546;
  
  public static final int tab_other_album_icon = 2130838547;
  
  public static final int tab_other_album_sel = 2130838548;
  
  public static final int tab_pics = 2130838549;
  
  public static final int tab_pics_icon = 2130838550;
  
  public static final int tab_pics_sel = 2130838551;
  
  public static final int tab_setting_icon = 2130838552;
  
  public static final int text_select_handle_left = 2130838553;
  
  public static final int text_select_handle_right = 2130838554;
  
  public static final int tilt_fuzzy_oval = 2130838555;
  
  public static final int tilt_fuzzy_round = 2130838556;
  
  public static final int tilt_parallel = 2130838557;
  
  public static final int time_selectall = 2130838558;
  
  public static final int time_selectall_normal = 2130838559;
  
  public static final int timeline = 2130838560;
  
  public static final int timeline_dot = 2130838561;
  
  public static final int tips_camera_preview = 2130838562;
  
  public static final int tips_close_normal = 2130838563;
  
  public static final int tips_close_pressed = 2130838564;
  
  public static final int tips_gallery_encrypt = 2130838565;
  
  public static final int tips_gallery_encrypt2 = 2130838566;
  
  public static final int tips_long_touch_snap = 2130838567;
  
  public static final int tips_long_touch_take_picture = 2130838568;
  
  public static final int tips_view_bg = 2130838569;
  
  public static final int tips_view_picture = 2130838570;
  
  public static final int toast_frame_holo = 2130838571;
  
  public static final int top_bar_bg = 2130838572;
  
  public static final int top_bar_bg2 = 2130838573;
  
  public static final int top_bar_bg_editor = 2130838574;
  
  public static final int top_bar_bg_select = 2130838575;
  
  public static final int transparent_button_background = 2130838576;
  
  /**
   * transparent_color is 2130838641, index 1137, one above filter_list_selected in the trailing
   * block. Its neighbours in the text, transparent_button_background (2130838576) and
   * type_bg_selected (2130838577), are consecutive in the run.
   */
  public static final int transparent_color = 2130838641;
  
  public static final int type_bg_selected = 2130838577;
  
  /**
   * The umeng_ names form one unbroken stretch of the run, from umeng_common_gradient_green at
   * 2130838578 to umeng_update_wifi_disable at 2130838632. They sort after type_ and before
   * user_tips_close, which takes the next value, 2130838633.
   */
  public static final int umeng_common_gradient_green = 2130838578;
  
  public static final int umeng_common_gradient_orange = 2130838579;
  
  public static final int umeng_common_gradient_red = 2130838580;
  
  public static final int umeng_fb_arrow_right = 2130838581;
  
  public static final int umeng_fb_back_normal = 2130838582;
  
  public static final int umeng_fb_back_selected = 2130838583;
  
  public static final int umeng_fb_back_selector = 2130838584;
  
  public static final int umeng_fb_bar_bg = 2130838585;
  
  public static final int umeng_fb_btn_bg_selector = 2130838586;
  
  public static final int umeng_fb_conversation_bg = 2130838587;
  
  public static final int umeng_fb_gradient_green = 2130838588;
  
  public static final int umeng_fb_gradient_orange = 2130838589;
  
  public static final int umeng_fb_gray_frame = 2130838590;
  
  public static final int umeng_fb_list_item = 2130838591;
  
  public static final int umeng_fb_list_item_pressed = 2130838592;
  
  public static final int umeng_fb_list_item_selector = 2130838593;
  
  public static final int umeng_fb_logo = 2130838594;
  
  public static final int umeng_fb_point_new = 2130838595;
  
  public static final int umeng_fb_point_normal = 2130838596;
  
  public static final int umeng_fb_reply_left_bg = 2130838597;
  
  public static final int umeng_fb_reply_right_bg = 2130838598;
  
  public static final int umeng_fb_see_list_normal = 2130838599;
  
  public static final int umeng_fb_see_list_pressed = 2130838600;
  
  public static final int umeng_fb_see_list_selector = 2130838601;
  
  public static final int umeng_fb_statusbar_icon = 2130838602;
  
  public static final int umeng_fb_submit_selector = 2130838603;
  
  public static final int umeng_fb_tick_normal = 2130838604;
  
  public static final int umeng_fb_tick_selected = 2130838605;
  
  public static final int umeng_fb_tick_selector = 2130838606;
  
  public static final int umeng_fb_top_banner = 2130838607;
  
  public static final int umeng_fb_user_bubble = 2130838608;
  
  public static final int umeng_fb_write_normal = 2130838609;
  
  public static final int umeng_fb_write_pressed = 2130838610;
  
  public static final int umeng_fb_write_selector = 2130838611;
  
  /**
   * The six check icons take 2130838612 to 617 in the order off_focused, off, off_pressed,
   * on_focused, on, on_pressed. The plain state sorts between the other two because "holo" falls
   * between "focused" and "pressed". Each on variant is three above its off variant: 2130838613 +
   * 3 = 2130838616.
   */
  public static final int umeng_update_btn_check_off_focused_holo_light = 2130838612;
  
  public static final int umeng_update_btn_check_off_holo_light = 2130838613;
  
  public static final int umeng_update_btn_check_off_pressed_holo_light = 2130838614;
  
  public static final int umeng_update_btn_check_on_focused_holo_light = 2130838615;
  
  public static final int umeng_update_btn_check_on_holo_light = 2130838616;
  
  public static final int umeng_update_btn_check_on_pressed_holo_light = 2130838617;
  
  /**
   * The cancel and ok backgrounds each take four values in the order focused, normal, selector,
   * tap. check_selector and close_bg_selector lie between the two sets, so each ok entry is six
   * above its cancel entry: 2130838619 + 6 = 2130838625 for normal.
   */
  public static final int umeng_update_button_cancel_bg_focused = 2130838618;
  
  public static final int umeng_update_button_cancel_bg_normal = 2130838619;
  
  public static final int umeng_update_button_cancel_bg_selector = 2130838620;
  
  public static final int umeng_update_button_cancel_bg_tap = 2130838621;
  
  public static final int umeng_update_button_check_selector = 2130838622;
  
  public static final int umeng_update_button_close_bg_selector = 2130838623;
  
  public static final int umeng_update_button_ok_bg_focused = 2130838624;
  
  public static final int umeng_update_button_ok_bg_normal = 2130838625;
  
  public static final int umeng_update_button_ok_bg_selector = 2130838626;
  
  public static final int umeng_update_button_ok_bg_tap = 2130838627;
  
  public static final int umeng_update_close_bg_normal = 2130838628;
  
  public static final int umeng_update_close_bg_tap = 2130838629;
  
  public static final int umeng_update_dialog_bg = 2130838630;
  
  public static final int umeng_update_title_bg = 2130838631;
  
  public static final int umeng_update_wifi_disable = 2130838632;
  
  public static final int user_tips_close = 2130838633;
  
  public static final int verification_input_panel = 2130838634;
  
  public static final int verify_btn_disable = 2130838635;
  
  public static final int verify_btn_normal = 2130838636;
  
  public static final int verify_btn_pressed = 2130838637;
  
  public static final int video_show_ui = 2130838638;
  
  /**
   * video_time_bg is the last main-run value, 2130838639, index 1135. The trailing-block values
   * 2130838640 to 2130838651 come right after it, each held by one of the twelve out-of-sequence
   * fields placed throughout the file. A new name added to the main run would need a value that
   * none of them already uses.
   */
  public static final int video_time_bg = 2130838639;
}

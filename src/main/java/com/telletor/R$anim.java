/*
 * Holds one int ID per named animation resource as public static final constants; the class has no
 * methods or state. Each field is a compile-time constant, so classes that reference one copy its
 * value into their own code, and a changed ID reaches only classes rebuilt against it. The 36 IDs
 * run from 0x7f040000 to 0x7f040023 with no gap, in the same alphabetical order as the names.
 */
package com.telletor;

public final class R$anim {
		public static final int actionbar_bottom_down=0x7f040000;
		public static final int actionbar_bottom_up=0x7f040001;
		public static final int actionbar_bottom_up_delay=0x7f040002;
		public static final int actionbar_top_down=0x7f040003;
		public static final int actionbar_top_down_delay=0x7f040004;
		public static final int actionbar_top_up=0x7f040005;
		public static final int delete_confrimview_in=0x7f040006;
		public static final int delete_confrimview_out=0x7f040007;
		public static final int family_audio_anim=0x7f040008;
		public static final int favorite_cancel=0x7f040009;
		public static final int favorite_save=0x7f04000a;
		public static final int guanjia_toast_enter=0x7f04000b;
		public static final int guanjia_toast_exit=0x7f04000c;
		public static final int on_screen_hint_enter=0x7f04000d;
		public static final int on_screen_hint_exit=0x7f04000e;
		public static final int player_out=0x7f04000f;
		public static final int popup_enter=0x7f040010;
		public static final int popup_exit=0x7f040011;
		/**
		 * The slide_ group holds the consecutive IDs 0x7f040012 to 0x7f04001e. Pairs such as
		 * slide_in_from_bottom and slide_in_up are separate resources with distinct IDs, so
		 * swapping one name for the other changes which animation is loaded.
		 */
		public static final int slide_in_down=0x7f040012;
		public static final int slide_in_from_bottom=0x7f040013;
		public static final int slide_in_from_top=0x7f040014;
		public static final int slide_in_left=0x7f040015;
		public static final int slide_in_right=0x7f040016;
		public static final int slide_in_up=0x7f040017;
		public static final int slide_out_down=0x7f040018;
		public static final int slide_out_left=0x7f040019;
		public static final int slide_out_right=0x7f04001a;
		public static final int slide_out_to_bottom=0x7f04001b;
		public static final int slide_out_to_top=0x7f04001c;
		public static final int slide_out_up=0x7f04001d;
		public static final int slide_stay=0x7f04001e;
		public static final int tips_enter=0x7f04001f;
		/**
		 * Names are used exactly as spelled, prefix included.
		 */
		public static final int umeng_fb_slide_in_from_left=0x7f040020;
		public static final int umeng_fb_slide_in_from_right=0x7f040021;
		public static final int umeng_fb_slide_out_from_left=0x7f040022;
		public static final int umeng_fb_slide_out_from_right=0x7f040023;
	}

/*
 * Holds one int ID per named attribute resource as public static final compile-time constants,
 * which referencing classes copy into their own code. The 52 IDs cover 0x7f010000 to 0x7f010033,
 * each used once with no gap. The names are listed in ASCII order and the values follow a
 * different order. Code that looks up an attribute must go by name, never by position in this list
 * or by arithmetic on neighbouring values.
 */
package com.telletor;

public final class R$attr {
		/**
		 * The four capitalised names come first only because uppercase letters sort before
		 * lowercase in ASCII. Their IDs are 0x7f01000c to 0x7f01000f in a different order:
		 * Paint_Width is lowest and Inside_Interval highest.
		 */
		public static final int Inside_Interval=0x7f01000f;
		public static final int Paint_Color=0x7f01000d;
		public static final int Paint_Width=0x7f01000c;
		public static final int Show_Bottom=0x7f01000e;
		public static final int backgroundColor=0x7f010033;
		public static final int borderColor=0x7f010032;
		public static final int defaultValue=0x7f010002;
		public static final int entries=0x7f010004;
		public static final int entryValues=0x7f010003;
		public static final int fill=0x7f01000b;
		public static final int gradientWidth=0x7f010013;
		public static final int icons=0x7f010005;
		public static final int images=0x7f010009;
		public static final int indicatorImage=0x7f01001e;
		public static final int indicatorWidth=0x7f010016;
		public static final int key=0x7f010001;
		public static final int largeIcons=0x7f010008;
		public static final int leftGradient=0x7f01001b;
		public static final int leftThumbNormal=0x7f010017;
		public static final int leftThumbPress=0x7f010018;
		public static final int listPreferredItemHeightSmall=0x7f010010;
		public static final int max=0x7f01000a;
		public static final int max_width=0x7f010012;
		public static final int modes=0x7f010006;
		/**
		 * The ptr-prefixed attributes hold IDs scattered across 0x7f01001f to 0x7f010031. For
		 * example, ptrRefreshableViewBackground is 0x7f01001f and ptrDrawableBottom is 0x7f010031,
		 * so the group is not a single ordered block.
		 */
		public static final int ptrAdapterViewBackground=0x7f01002f;
		public static final int ptrAnimationStyle=0x7f01002b;
		public static final int ptrDrawable=0x7f010025;
		public static final int ptrDrawableBottom=0x7f010031;
		public static final int ptrDrawableEnd=0x7f010027;
		public static final int ptrDrawableStart=0x7f010026;
		public static final int ptrDrawableTop=0x7f010030;
		public static final int ptrHeaderBackground=0x7f010020;
		public static final int ptrHeaderSubTextColor=0x7f010022;
		public static final int ptrHeaderTextAppearance=0x7f010029;
		public static final int ptrHeaderTextColor=0x7f010021;
		public static final int ptrListViewExtrasEnabled=0x7f01002d;
		public static final int ptrMode=0x7f010023;
		public static final int ptrOverScroll=0x7f010028;
		public static final int ptrRefreshableViewBackground=0x7f01001f;
		public static final int ptrRotateDrawableWhilePulling=0x7f01002e;
		public static final int ptrScrollingWhileRefreshingEnabled=0x7f01002c;
		public static final int ptrShowIndicator=0x7f010024;
		public static final int ptrSubHeaderTextAppearance=0x7f01002a;
		public static final int rightGradient=0x7f01001c;
		public static final int rightThumbNormal=0x7f010019;
		public static final int rightThumbPress=0x7f01001a;
		public static final int singleIcon=0x7f010007;
		public static final int switchStyle=0x7f010011;
		public static final int thumbBandHeight=0x7f010014;
		public static final int thumbWidth=0x7f010015;
		/**
		 * title holds the lowest attribute ID, 0x7f010000, even though it appears near the end of
		 * the alphabetical listing.
		 */
		public static final int title=0x7f010000;
		public static final int videoClipMask=0x7f01001d;
	}

/*
 * Holds a single boolean resource ID as a compile-time int constant.
 */
package com.telletor;

public final class R$bool {
		public static final int picker_is_dialog=0x7f070000;
	}

/*
 * Converts numeric type codes to list positions and back, using two hand-written lookup tables.
 * toIndex maps a code to a position and returns -1 for an unknown code. toCode maps a position
 * back to a code and falls back to 4. Each method stores its answer in a field before returning
 * it, so the field keeps the last result of that direction.
 */
package com.valleren.contact;

/**
 * 类型编码与列表下标之间的相互转换
 */
public class ContactCodeMapper {
	private int forwardCode;
	private int reverseCode;
	
	/**
	 * Codes 1 and 1003 both map to 126, and toCode(126) returns 1, so a round trip from 1003 comes
	 * back as 1. Most other codes round-trip: toIndex(1013) is 2 and toCode(2) is 1013.
	 */
	public int toIndex(int code){
		if (code == 1) {
			forwardCode = 126;
		} else if (code == 3) {
			forwardCode = 125;
		} else if (code == 2) {
			forwardCode = 16;
		} else if (code == 1002) {
			forwardCode = 10;
		} else if (code == 1005) {
			forwardCode = 21;
		} else if (code == 1001) {
			forwardCode = 0;
		} else if (code == 1007) {
			forwardCode = 1;
		} else if (code == 1008) {
			forwardCode = 4;
		} else if (code == 1009) {
			forwardCode = 7;
		} else if (code == 1010) {
			forwardCode = 20;
		} else if (code == 1011) {
			forwardCode = 13;
		} else if (code == 1012) {
			forwardCode = 12;
		} else if (code == 1013) {
			forwardCode = 2;
		} else if (code == 1014) {
			forwardCode = 9;
		} else if (code == 1015) {
			forwardCode = 17;
		} else if (code == 1016) {
			forwardCode = 14;
		} else if (code == 1017) {
			forwardCode = 11;
		} else if (code == 1018) {
			forwardCode = 5;
		} else if (code == 1019) {
			forwardCode = 8;
		} else if (code == 1020) {
			forwardCode = 3;
		} else if (code == 1021) {
			forwardCode = 23;
		} else if (code == 1004) {
			forwardCode = 22;
		} else if (code == 1022) {
			forwardCode = 18;
		} else if (code == 1023) {
			forwardCode = 15;
		} else if (code == 1003) {
			forwardCode = 126;
		} else if (code == 4) {
			// Code 4 gives -1, the same as any unknown code, and toCode(-1) then falls to the
			// default and returns 4.
			forwardCode = -1;
		} else if (code == 1024) {
			forwardCode = 19;
		} else if (code == 1025) {
			forwardCode = 6;
		} else {
			forwardCode = -1;
		}
		return forwardCode;
	}

	/**
	 * Positions 0 to 23 map to code 2 and to every code from 1001 to 1025 except 1003 and 1006.
	 * The special positions 125 and 126 map to 3 and 1.
	 */
	public int toCode(int index){
		switch(index){
		case 0:
			reverseCode = 1001;
			break;
		case 1:
			reverseCode = 1007;
			break;
		case 2:
			reverseCode = 1013;
			break;
		case 3:
			reverseCode = 1020;
			break;
		case 4:
			reverseCode = 1008;
			break;
		case 5:
			reverseCode = 1018;
			break;
		case 6:
			reverseCode = 1025;
			break;
		case 7:
			reverseCode = 1009;
			break;
		case 8:
			reverseCode = 1019;
			break;
		case 9:
			reverseCode = 1014;
			break;
		case 10:
			reverseCode = 1002;
			break;
		case 11:
			reverseCode = 1017;
			break;
		case 12:
			reverseCode = 1012;
			break;
		case 13:
			reverseCode = 1011;
			break;
		case 14:
			reverseCode = 1016;
			break;
		case 15:
			reverseCode = 1023;
			break;
		case 16:
			reverseCode = 2;
			break;
		case 17:
			reverseCode = 1015;
			break;
		case 18:
			reverseCode = 1022;
			break;
		case 19:
			reverseCode = 1024;
			break;
		case 20:
			reverseCode = 1010;
			break;
		case 21:
			reverseCode = 1005;
			break;
		case 22:
			reverseCode = 1004;
			break;
		case 23:
			reverseCode = 1021;
			break;
		case 125:
			reverseCode = 3;
			break;
		case 126:
			reverseCode = 1;
			break;
		// Any other position, including -1, gives 4.
		default:
			reverseCode = 4;
			break;
		}
		return reverseCode;
	}
	
}

/*
 * Decodes a string of 6-bit symbols into bytes, four symbols at a time, using a 128-entry lookup
 * table filled once in the static block. decode does the work, and getDecode wraps its result in a
 * String. Bytes whose table entry is -1 are skipped between symbols. An '=' in the third or fourth
 * slot of a group ends decoding at once and returns the bytes produced so far.
 */
package gdx.game;

import java.io.ByteArrayOutputStream;

public class Base64String {
	
	 /**
	  * Indexed by an input byte: -1 marks a byte the decoder skips, and any other value is that
	  * byte's 6-bit symbol value. Each input byte is used directly as an index, so input bytes
	  * must lie in 0..127.
	  */
	 private static byte[] base64DecodeChars = new byte[128];

	 static {
		  base64DecodeChars[0] = -1;
		  base64DecodeChars[1] = -1;
		  base64DecodeChars[2] = -1;
		  base64DecodeChars[3] = -1;
		  base64DecodeChars[4] = -1;
		  base64DecodeChars[5] = -1;
		  base64DecodeChars[6] = -1;
		  base64DecodeChars[7] = -1;
		  base64DecodeChars[8] = -1;
		  base64DecodeChars[9] = -1;
		  base64DecodeChars[10] = -1;
		  base64DecodeChars[11] = -1;
		  base64DecodeChars[12] = -1;
		  base64DecodeChars[13] = -1;
		  base64DecodeChars[14] = -1;
		  base64DecodeChars[15] = -1;
		  base64DecodeChars[16] = -1;
		  base64DecodeChars[17] = -1;
		  base64DecodeChars[18] = -1;
		  base64DecodeChars[19] = -1;
		  base64DecodeChars[20] = -1;
		  base64DecodeChars[21] = -1;
		  base64DecodeChars[22] = -1;
		  base64DecodeChars[23] = -1;
		  base64DecodeChars[24] = -1;
		  base64DecodeChars[25] = -1;
		  base64DecodeChars[26] = -1;
		  base64DecodeChars[27] = -1;
		  base64DecodeChars[28] = -1;
		  base64DecodeChars[29] = -1;
		  base64DecodeChars[30] = -1;
		  base64DecodeChars[31] = -1;
		  base64DecodeChars[32] = -1;
		  base64DecodeChars[33] = -1;
		  base64DecodeChars[34] = -1;
		  base64DecodeChars[35] = -1;
		  base64DecodeChars[36] = -1;
		  base64DecodeChars[37] = -1;
		  base64DecodeChars[38] = -1;
		  base64DecodeChars[39] = -1;
		  base64DecodeChars[40] = -1;
		  base64DecodeChars[41] = -1;
		  base64DecodeChars[42] = -1;
		  base64DecodeChars[43] = 62;
		  base64DecodeChars[44] = -1;
		  base64DecodeChars[45] = -1;
		  base64DecodeChars[46] = -1;
		  base64DecodeChars[47] = 63;
		  base64DecodeChars[48] = 52;
		  base64DecodeChars[49] = 53;
		  base64DecodeChars[50] = 54;
		  base64DecodeChars[51] = 55;
		  base64DecodeChars[52] = 56;
		  base64DecodeChars[53] = 57;
		  base64DecodeChars[54] = 58;
		  base64DecodeChars[55] = 59;
		  base64DecodeChars[56] = 60;
		  base64DecodeChars[57] = 61;
		  base64DecodeChars[58] = -1;
		  base64DecodeChars[59] = -1;
		  base64DecodeChars[60] = -1;
		  base64DecodeChars[61] = -1;
		  base64DecodeChars[62] = -1;
		  base64DecodeChars[63] = -1;
		  base64DecodeChars[64] = -1;
		  base64DecodeChars[66] = 1;
		  base64DecodeChars[67] = 2;
		  base64DecodeChars[68] = 3;
		  base64DecodeChars[69] = 4;
		  base64DecodeChars[70] = 5;
		  base64DecodeChars[71] = 6;
		  base64DecodeChars[72] = 7;
		  base64DecodeChars[73] = 8;
		  base64DecodeChars[74] = 9;
		  base64DecodeChars[75] = 10;
		  base64DecodeChars[76] = 11;
		  base64DecodeChars[77] = 12;
		  base64DecodeChars[78] = 13;
		  base64DecodeChars[79] = 14;
		  base64DecodeChars[80] = 15;
		  base64DecodeChars[81] = 16;
		  base64DecodeChars[82] = 17;
		  base64DecodeChars[83] = 18;
		  base64DecodeChars[84] = 19;
		  base64DecodeChars[85] = 20;
		  base64DecodeChars[86] = 21;
		  base64DecodeChars[87] = 22;
		  base64DecodeChars[88] = 23;
		  base64DecodeChars[89] = 24;
		  base64DecodeChars[90] = 25;
		  base64DecodeChars[91] = -1;
		  base64DecodeChars[92] = -1;
		  base64DecodeChars[93] = -1;
		  base64DecodeChars[94] = -1;
		  base64DecodeChars[95] = -1;
		  base64DecodeChars[96] = -1;
		  base64DecodeChars[97] = 26;
		  base64DecodeChars[98] = 27;
		  base64DecodeChars[99] = 28;
		  base64DecodeChars[100] = 29;
		  base64DecodeChars[101] = 30;
		  base64DecodeChars[102] = 31;
		  base64DecodeChars[103] = 32;
		  base64DecodeChars[104] = 33;
		  base64DecodeChars[105] = 34;
		  base64DecodeChars[106] = 35;
		  base64DecodeChars[107] = 36;
		  base64DecodeChars[108] = 37;
		  base64DecodeChars[109] = 38;
		  base64DecodeChars[110] = 39;
		  base64DecodeChars[111] = 40;
		  base64DecodeChars[112] = 41;
		  base64DecodeChars[113] = 42;
		  base64DecodeChars[114] = 43;
		  base64DecodeChars[115] = 44;
		  base64DecodeChars[116] = 45;
		  base64DecodeChars[117] = 46;
		  base64DecodeChars[118] = 47;
		  base64DecodeChars[119] = 48;
		  base64DecodeChars[120] = 49;
		  base64DecodeChars[121] = 50;
		  base64DecodeChars[122] = 51;
		  base64DecodeChars[123] = -1;
		  base64DecodeChars[124] = -1;
		  base64DecodeChars[125] = -1;
		  base64DecodeChars[126] = -1;
		  base64DecodeChars[127] = -1;
	 }

	 /**
	  * Uses the platform default charset, here and in decode's getBytes call.
	  */
	 public static String getDecode(String str) {
		  byte[] decode = decode(str);
		  return new String(decode);
	 }

	 public static byte[] decode(String str) {
		  byte[] data = str.getBytes();
		  int len = data.length;
		  // Output never exceeds the input length, so this initial capacity is enough.
		  ByteArrayOutputStream buf = new ByteArrayOutputStream(len);
		  int i = 0;
		  int b1, b2, b3, b4;
		  // Each pass decodes one group. The four symbols b1..b4 carry 24 bits that become up to
		  // three output bytes, and each byte is written as soon as its bits are known.
		  while (i < len) {
		   // Skips bytes with no symbol value. If the input ends while only such bytes remain, b1
		   // stays -1 and the break returns what has been decoded.
		   do {
		    b1 = base64DecodeChars[data[i++]];
		   } while (i < len && b1 == -1);
		   if (b1 == -1)
		    break;
		   do {
		    b2 = base64DecodeChars[data[i++]];
		   } while (i < len && b2 == -1);
		   if (b2 == -1)
		    break;
		   // Takes all 6 bits of b1 and the top 2 of b2's 6 bits. Example: b1=19 and b2=22 give
		   // (19<<2)|(16>>>4) = 76|1 = 77.
		   buf.write((int) ((b1 << 2) | ((b2 & 0x30) >>> 4)));
		   do {
		    // The raw byte is compared with '=' before the table lookup, so padding stops decoding
		    // instead of going through the skip test.
		    b3 = data[i++];
		    if (b3 == (int) '=')
		     return buf.toByteArray();
		    b3 = base64DecodeChars[b3];
		   } while (i < len && b3 == -1);
		   if (b3 == -1)
		    break;
		   // Takes the low 4 bits of b2 and the top 4 bits of b3. Example: b2=22 and b3=5 give
		   // (6<<4)|(4>>>2) = 96|1 = 97.
		   buf.write((int) (((b2 & 0xf) << 4) | ((b3 & 0x3c) >>> 2)));
		   do {
		    b4 = data[i++];
		    if (b4 == (int) '=')
		     return buf.toByteArray();
		    b4 = base64DecodeChars[b4];
		   } while (i < len && b4 == -1);
		   if (b4 == -1)
		    break;
		   // Takes the low 2 bits of b3 followed by all 6 bits of b4. With b3=5 and b4=40 this is
		   // (1<<6)|40 = 104.
		   buf.write((int) (((b3 & 0x03) << 6) | b4));
		  }
		  // Reached when the input is used up or a group ends on a -1 entry. A trailing partial
		  // group keeps only the bytes already written.
		  return buf.toByteArray();
	 }

}

/**
 * Maps Java chars to single Windows-1252 bytes. Chars 1 to 127 and 160 to 255 are cast straight to
 * a byte, 27 other chars are matched one by one in an if-else chain to bytes -128 to -97, and
 * every other char, the NUL char included, becomes 63, the '?' byte. encodeCp1252 returns a new
 * array, the three write methods fill part of a caller's array and return the count, and
 * toCp1252Byte converts one char. Each of these five repeats the same chain, so a change to the
 * mapping has to be made in all of them. isCp1252Char instead consults EXTRA_CHARS for chars
 * outside the two direct ranges.
 */
public class CodecCp1252 {
	// Additional characters accepted by isCp1252Char besides the Latin-1 ranges.
	static final char[] EXTRA_CHARS = Cp1252Codec.CP1252_EXTRA_CHARS;

	  /**
	   * Returns one byte per char, so the array length always equals string.length(). A surrogate
	   * pair becomes two 63 bytes, since neither half is in the ranges or the list.
	   */
	  public static byte[] encodeCp1252(CharSequence string)
	  {
	    int length = string.length();
	    byte[] bytes = new byte[length];

	    for (int index = 0; index < length; ++index)
	    {
	      char value = string.charAt(index);

	      // In these ranges the char value equals the byte value, so the cast gives 65 for 'A' and
	      // -23 for 233. Chars 128 to 159 fall through to the chain, and since none is listed they
	      // end as 63.
	      if (value > 0 && value < 128 || value >= 160 && value <= 255)
	      {
	        bytes[index] = (byte)value;
	      }
	      else if (value == 8364)
	      {
	        // Each listed char gets a byte from -128 to -97; the bytes -127, -115, -113, -112 and
	        // -99 are never produced.
	        bytes[index] = -128;
	      }
	      else if (value == 8218)
	      {
	        bytes[index] = -126;
	      }
	      else if (value == 402)
	      {
	        bytes[index] = -125;
	      }
	      else if (value == 8222)
	      {
	        bytes[index] = -124;
	      }
	      else if (value == 8230)
	      {
	        bytes[index] = -123;
	      }
	      else if (value == 8224)
	      {
	        bytes[index] = -122;
	      }
	      else if (value == 8225)
	      {
	        bytes[index] = -121;
	      }
	      else if (value == 710)
	      {
	        bytes[index] = -120;
	      }
	      else if (value == 8240)
	      {
	        bytes[index] = -119;
	      }
	      else if (value == 352)
	      {
	        bytes[index] = -118;
	      }
	      else if (value == 8249)
	      {
	        bytes[index] = -117;
	      }
	      else if (value == 338)
	      {
	        bytes[index] = -116;
	      }
	      else if (value == 381)
	      {
	        bytes[index] = -114;
	      }
	      else if (value == 8216)
	      {
	        bytes[index] = -111;
	      }
	      else if (value == 8217)
	      {
	        bytes[index] = -110;
	      }
	      else if (value == 8220)
	      {
	        bytes[index] = -109;
	      }
	      else if (value == 8221)
	      {
	        bytes[index] = -108;
	      }
	      else if (value == 8226)
	      {
	        bytes[index] = -107;
	      }
	      else if (value == 8211)
	      {
	        bytes[index] = -106;
	      }
	      else if (value == 8212)
	      {
	        bytes[index] = -105;
	      }
	      else if (value == 732)
	      {
	        bytes[index] = -104;
	      }
	      else if (value == 8482)
	      {
	        bytes[index] = -103;
	      }
	      else if (value == 353)
	      {
	        bytes[index] = -102;
	      }
	      else if (value == 8250)
	      {
	        bytes[index] = -101;
	      }
	      else if (value == 339)
	      {
	        bytes[index] = -100;
	      }
	      else if (value == 382)
	      {
	        bytes[index] = -98;
	      }
	      else if (value == 376)
	      {
	        bytes[index] = -97;
	      }
	      else
	      {
	        // The fallback also catches char 0, because the range test starts above zero.
	        bytes[index] = 63;
	      }
	    }

	    return bytes;
	  }

	  // Not meant to be instantiated.
	  CodecCp1252() throws Throwable
	  {
	    // As in Base37Codec, the thrown Error is not a RuntimeException, so it escapes the catch
	    // and construction always fails.
	    try
	    {
	      throw new Error();
	    }
	    catch (RuntimeException e)
	    {
	      throw ErrorWrapper.wrap(e, "ge.<init>(" + ')');
	    }
	  }

	  /**
	   * Treats length as an end index: chars from offset up to length minus one go to dest
	   * starting at destOffset, and the count is returned. With offset 2 and length 5,
	   * string[2..4] land in dest[destOffset..destOffset+2] and 3 is returned. If dest lacks room
	   * after destOffset, an ArrayIndexOutOfBoundsException is thrown partway through, and the
	   * bytes already written stay in place.
	   */
	  public static int writeCp1252Lenient(CharSequence string, int offset, int length, byte[] dest, int destOffset)
	  {
	    // From here length is the number of chars to copy. If the end is below offset the result
	    // is negative, nothing is written, and that negative value is returned.
	    length -= offset;

	    for (int index = 0; index < length; ++index)
	    {
	      // Source and destination indices advance together, each shifted by its own start.
	      char value = string.charAt(index + offset);

	      if (value > 0 && value < 128 || value >= 160 && value <= 255)
	      {
	        dest[index + destOffset] = (byte)value;
	      }
	      else if (value == 8364)
	      {
	        dest[index + destOffset] = -128;
	      }
	      else if (value == 8218)
	      {
	        dest[index + destOffset] = -126;
	      }
	      else if (value == 402)
	      {
	        dest[index + destOffset] = -125;
	      }
	      else if (value == 8222)
	      {
	        dest[index + destOffset] = -124;
	      }
	      else if (value == 8230)
	      {
	        dest[index + destOffset] = -123;
	      }
	      else if (value == 8224)
	      {
	        dest[index + destOffset] = -122;
	      }
	      else if (value == 8225)
	      {
	        dest[index + destOffset] = -121;
	      }
	      else if (value == 710)
	      {
	        dest[index + destOffset] = -120;
	      }
	      else if (value == 8240)
	      {
	        dest[index + destOffset] = -119;
	      }
	      else if (value == 352)
	      {
	        dest[index + destOffset] = -118;
	      }
	      else if (value == 8249)
	      {
	        dest[index + destOffset] = -117;
	      }
	      else if (value == 338)
	      {
	        dest[index + destOffset] = -116;
	      }
	      else if (value == 381)
	      {
	        dest[index + destOffset] = -114;
	      }
	      else if (value == 8216)
	      {
	        dest[index + destOffset] = -111;
	      }
	      else if (value == 8217)
	      {
	        dest[index + destOffset] = -110;
	      }
	      else if (value == 8220)
	      {
	        dest[index + destOffset] = -109;
	      }
	      else if (value == 8221)
	      {
	        dest[index + destOffset] = -108;
	      }
	      else if (value == 8226)
	      {
	        dest[index + destOffset] = -107;
	      }
	      else if (value == 8211)
	      {
	        dest[index + destOffset] = -106;
	      }
	      else if (value == 8212)
	      {
	        dest[index + destOffset] = -105;
	      }
	      else if (value == 732)
	      {
	        dest[index + destOffset] = -104;
	      }
	      else if (value == 8482)
	      {
	        dest[index + destOffset] = -103;
	      }
	      else if (value == 353)
	      {
	        dest[index + destOffset] = -102;
	      }
	      else if (value == 8250)
	      {
	        dest[index + destOffset] = -101;
	      }
	      else if (value == 339)
	      {
	        dest[index + destOffset] = -100;
	      }
	      else if (value == 382)
	      {
	        dest[index + destOffset] = -98;
	      }
	      else if (value == 376)
	      {
	        dest[index + destOffset] = -97;
	      }
	      else
	      {
	        dest[index + destOffset] = 63;
	      }
	    }

	    // This is the number of bytes written, not the next position in dest.
	    return length;
	  }
	  
	  

	  /**
	   * Same contract and mapping as writeCp1252Lenient; only the order of operands in each
	   * comparison differs.
	   */
	  public static int writeCp1252Range(CharSequence string, int offset, int length, byte[] dest, int destOffset)
	  {
	    length -= offset;

	    for (int index = 0; index < length; ++index)
	    {
	      char value = string.charAt(index + offset);

	      if (value > 0 && value < 128 || value >= 160 && value <= 255)
	      {
	        dest[index + destOffset] = (byte)value;
	      }
	      else if (8364 == value)
	      {
	        dest[index + destOffset] = -128;
	      }
	      else if (8218 == value)
	      {
	        dest[index + destOffset] = -126;
	      }
	      else if (402 == value)
	      {
	        dest[index + destOffset] = -125;
	      }
	      else if (8222 == value)
	      {
	        dest[index + destOffset] = -124;
	      }
	      else if (8230 == value)
	      {
	        dest[index + destOffset] = -123;
	      }
	      else if (8224 == value)
	      {
	        dest[index + destOffset] = -122;
	      }
	      else if (8225 == value)
	      {
	        dest[index + destOffset] = -121;
	      }
	      else if (710 == value)
	      {
	        dest[index + destOffset] = -120;
	      }
	      else if (8240 == value)
	      {
	        dest[index + destOffset] = -119;
	      }
	      else if (352 == value)
	      {
	        dest[index + destOffset] = -118;
	      }
	      else if (8249 == value)
	      {
	        dest[index + destOffset] = -117;
	      }
	      else if (338 == value)
	      {
	        dest[index + destOffset] = -116;
	      }
	      else if (381 == value)
	      {
	        dest[index + destOffset] = -114;
	      }
	      else if (8216 == value)
	      {
	        dest[index + destOffset] = -111;
	      }
	      else if (8217 == value)
	      {
	        dest[index + destOffset] = -110;
	      }
	      else if (8220 == value)
	      {
	        dest[index + destOffset] = -109;
	      }
	      else if (8221 == value)
	      {
	        dest[index + destOffset] = -108;
	      }
	      else if (8226 == value)
	      {
	        dest[index + destOffset] = -107;
	      }
	      else if (8211 == value)
	      {
	        dest[index + destOffset] = -106;
	      }
	      else if (8212 == value)
	      {
	        dest[index + destOffset] = -105;
	      }
	      else if (732 == value)
	      {
	        dest[index + destOffset] = -104;
	      }
	      else if (8482 == value)
	      {
	        dest[index + destOffset] = -103;
	      }
	      else if (353 == value)
	      {
	        dest[index + destOffset] = -102;
	      }
	      else if (8250 == value)
	      {
	        dest[index + destOffset] = -101;
	      }
	      else if (339 == value)
	      {
	        dest[index + destOffset] = -100;
	      }
	      else if (382 == value)
	      {
	        dest[index + destOffset] = -98;
	      }
	      else if (376 == value)
	      {
	        dest[index + destOffset] = -97;
	      }
	      else
	      {
	        // Unmapped chars become 63 and still count toward the returned length.
	        dest[index + destOffset] = 63;
	      }
	    }

	    return length;
	  }
	  

	  /**
	   * True for 1 to 127 and 160 to 255, false for 0, and otherwise true only when the char
	   * appears in EXTRA_CHARS; this is a separate check from the encoding chains.
	   */
	  public static boolean isCp1252Char(char c)
	  {
	    if (c > 0 && c < 128 || c >= 160 && c <= 255)
	    {
	      return true;
	    }
	    else if (c == 0)
	    {
	      // Zero is rejected before the search, so it stays false even if EXTRA_CHARS contains it.
	      return false;
	    }
	    else
	    {
	      boolean found = false;
	      char[] extra = EXTRA_CHARS;

	      // A linear scan that stops at the first match; an empty EXTRA_CHARS makes every char
	      // outside the two ranges return false.
	      for (int index = 0; index < extra.length; ++index)
	      {
	        char extraChar = extra[index];

	        if (extraChar == c)
	        {
	          found = true;
	          break;
	        }
	      }

	      return found;
	    }
	  }

/**
 * Same contract and mapping as writeCp1252Lenient, but each char is widened to an int before the
 * tests.
 */
public static int writeCp1252Chars(CharSequence string, int offset, int length, byte[] dest, int destOffset) {
   length -= offset;

   for(int index = 0; index < length; ++index) {
      // A char already lies in 0 to 65535, so the mask leaves the value unchanged and the
      // comparisons behave as in the char versions.
      int value = 65535 & string.charAt(index + offset);
       if (value > 0 && value < 128 || value >= 160 && value <= 255) {
         dest[index + destOffset] = (byte)value;
      } else if (value == 8364) {
         dest[index + destOffset] = -128;
      } else if (value == 8218) {
         dest[index + destOffset] = -126;
      } else if (value == 402) {
         dest[index + destOffset] = -125;
      } else if (value == 8222) {
         dest[index + destOffset] = -124;
      } else if (value == 8230) {
         dest[index + destOffset] = -123;
      } else if (value == 8224) {
         dest[index + destOffset] = -122;
      } else if (value == 8225) {
         dest[index + destOffset] = -121;
      } else if (value == 710) {
         dest[index + destOffset] = -120;
      } else if (value == 8240) {
         dest[index + destOffset] = -119;
      } else if (value == 352) {
         dest[index + destOffset] = -118;
      } else if (value == 8249) {
         dest[index + destOffset] = -117;
      } else if (value == 338) {
         dest[index + destOffset] = -116;
      } else if (value == 381) {
         dest[index + destOffset] = -114;
      } else if (value == 8216) {
         dest[index + destOffset] = -111;
      } else if (value == 8217) {
         dest[index + destOffset] = -110;
      } else if (value == 8220) {
         dest[index + destOffset] = -109;
      } else if (value == 8221) {
         dest[index + destOffset] = -108;
      } else if (value == 8226) {
         dest[index + destOffset] = -107;
      } else if (value == 8211) {
         dest[index + destOffset] = -106;
      } else if (value == 8212) {
         dest[index + destOffset] = -105;
      } else if (value == 732) {
         dest[index + destOffset] = -104;
      } else if (value == 8482) {
         dest[index + destOffset] = -103;
      } else if (value == 353) {
         dest[index + destOffset] = -102;
      } else if (value == 8250) {
         dest[index + destOffset] = -101;
      } else if (value == 339) {
         dest[index + destOffset] = -100;
      } else if (value == 382) {
         dest[index + destOffset] = -98;
      } else if (value == 376) {
         dest[index + destOffset] = -97;
      } else {
         dest[index + destOffset] = 63;
      }
   }

   return length;
}

	  /**
	   * Single-char form of the same mapping: for example 8364 returns -128, 233 returns -23 and 0
	   * returns 63.
	   */
	  public static byte toCp1252Byte(char character)
	  {
	    int code;

	    if (character > 0 && character < 128 || character >= 160 && character <= 255)
	    {
	      // The byte cast before storing in the int keeps the signed value, so 200 is held as -56
	      // and the final cast returns it unchanged.
	      code = (byte)character;
	    }
	    else if (character == 8364)
	    {
	      code = -128;
	    }
	    else if (character == 8218)
	    {
	      code = -126;
	    }
	    else if (character == 402)
	    {
	      code = -125;
	    }
	    else if (character == 8222)
	    {
	      code = -124;
	    }
	    else if (character == 8230)
	    {
	      code = -123;
	    }
	    else if (character == 8224)
	    {
	      code = -122;
	    }
	    else if (character == 8225)
	    {
	      code = -121;
	    }
	    else if (character == 710)
	    {
	      code = -120;
	    }
	    else if (character == 8240)
	    {
	      code = -119;
	    }
	    else if (character == 352)
	    {
	      code = -118;
	    }
	    else if (character == 8249)
	    {
	      code = -117;
	    }
	    else if (character == 338)
	    {
	      code = -116;
	    }
	    else if (character == 381)
	    {
	      code = -114;
	    }
	    else if (character == 8216)
	    {
	      code = -111;
	    }
	    else if (character == 8217)
	    {
	      code = -110;
	    }
	    else if (character == 8220)
	    {
	      code = -109;
	    }
	    else if (character == 8221)
	    {
	      code = -108;
	    }
	    else if (character == 8226)
	    {
	      code = -107;
	    }
	    else if (character == 8211)
	    {
	      code = -106;
	    }
	    else if (character == 8212)
	    {
	      code = -105;
	    }
	    else if (character == 732)
	    {
	      code = -104;
	    }
	    else if (character == 8482)
	    {
	      code = -103;
	    }
	    else if (character == 353)
	    {
	      code = -102;
	    }
	    else if (character == 8250)
	    {
	      code = -101;
	    }
	    else if (character == 339)
	    {
	      code = -100;
	    }
	    else if (character == 382)
	    {
	      code = -98;
	    }
	    else if (character == 376)
	    {
	      code = -97;
	    }
	    else
	    {
	      code = 63;
	    }

	    return (byte)code;
	  }

}

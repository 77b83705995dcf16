/*
 * Mints and checks hashcash stamps: text of seven colon-separated fields whose SHA1 hash must
 * start with a given number of zero bits. Minting fills the fields, then increments an
 * IntArrayCounter and rebuilds the stamp text until isValid accepts it. Parsing splits an existing
 * stamp back into its fields and keeps the original text. Both paths end in isValid, which hashes
 * the stamp text with a per-thread SHA1 digest and output buffer held in ThreadLocals, then tests
 * the leading whole bytes and the leftover bits.
 */
package com.dorterix.hashcash;

import com.dorterix.util.ByteEncoder;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p/>
 * This class is used to compute hashcash stamps. Each stamp is comprised of the following parts:
 * <ul>
 *    <li>Version (this library only supports version 1)</li>
 *    <li>Collision bits</li>
 *    <li>Date</li>
 *    <li>Resource</li>
 *    <li>Extension</li>
 *    <li>Random </li>
 *    <li>Counter (this value is incremented until the stamp value hashes to the required value)</li>
 * </ul>
 * For a hashcash stamp to be valid, the following must be true:
 * <ol>
 *    <li>The stamp is in the correct format.</li>
 *    <li>At least the number of leading bits specified in the <code>bits</code> field must be
 *    zero in the SHA1 hash of the stamp.</li>
 * </ol>
 */
public class Hashcash
{
   /**
    * The version of hashcash stamp supported by this library.
    */
   public static final int VERSION = 1;
   /**
    * Indexed by the number of leftover bits after the whole zero bytes, bits % 8. Entry 0 is zero,
    * so a bit count that is a multiple of eight checks no partial byte.
    */
   private static final int[] PREFIX_MASKS = new int[]{0, 0x80, 0xc0, 0xe0, 0xf0, 0xf8, 0xfc, 0xfe, 0xff};
   private static final int BITS_PER_BYTE = 8;
   private static final char SEPARATOR_CHAR = ':';
   private static final String SEPARATOR = ":";
   /**
    * isValid and hasLeadingZeroBits fill these lazily, giving each thread its own digest and
    * 20-byte output buffer, so the minting loop reuses them instead of allocating on every try.
    */
   private static ThreadLocal hashBuffer = new ThreadLocal();
   private static ThreadLocal sha1Digest = new ThreadLocal();
   private static final SimpleDateFormat dateFormatDay = new SimpleDateFormat("yyMMdd");
   private static final SimpleDateFormat dateFormatMinute = new SimpleDateFormat("yyMMddHHmm");
   private static final SimpleDateFormat dateFormatSecond = new SimpleDateFormat("yyMMddHHmmss");
   /**
    * parseDate tries these formats in this order and keeps the first that parses, longest first,
    * as a shorter format would take a longer date's digits into its last field; buildStamp only
    * ever writes the day format. The formats are shared, so each use locks the format.
    */
   private static final DateFormat[] dateFormats = new DateFormat[]{
      dateFormatSecond, dateFormatMinute, dateFormatDay
   };

   /**
    * Calculates a new hashcash calling {@link InetAddress#getLocalHost()} method of class <code>
    * InetAddress</code> to get the address this host.
    *
    * @param bits     The number of bits to match, also known as the hash collision criteria.
    * @param resource The resource this stamp is generated for.
    * @return A hashcash stamp that meets the criteria for the hash length.
    */
   public static Hashcash mint(int bits, String resource)
   {
      byte[] address;
      try
      {
         // The raw bytes of the local host address become the salt, so stamps minted on different
         // hosts get different rand fields.
         address = InetAddress.getLocalHost().getAddress();
      }
      catch(UnknownHostException e)
      {
         // UnknownHostException is checked, so it is wrapped to keep mint free of a throws clause.
         throw new RuntimeException(e);
      }
      return new Hashcash(bits, resource, "", address);
   }


   public static boolean verifyStamp(String stamp)
   {
      try
      {
         return new Hashcash(stamp).isValid();
      }
      catch(IllegalArgumentException e)
      {
         // A malformed or unsupported stamp is not valid.
         return false;
      }
   }

   /**
    * Created and calculates a hashcash.
    * <p/>
    * The format of the stamp is as follows:
    * <p/>
    * Ver : bits : date : resource : ext : rand : counter
    * <p/>
    * <b>ver</b><br/>
    * Version, the version of the hashcash specification implemented, currently version 1 is
    * supported by this library.<br/>
    * <p/>
    * <b>bits</b><br/>
    * Number of bits of collision i.e. the number of bits of the hash value of the stamp that must
    * be zero for the stamp to be considered valid.<br/>
    * <p/>
    * <b>date</b><br/>
    * The date the stamp is produced is encoded in this field as <code>yyMMdd</code>. When a stamp
    * is parsed the formats <code>yyMMddHHmm</code> and <code>yyMMddHHmmss</code> are tried as
    * well.<br/>
    * <p/>
    * <b>resource</b><br/>
    * The resource this stamp is generated for.<br/>
    * <p/>
    * <b>ext</b><br/>
    * The extension part; <code>null</code> is stored as an empty string, though the separator is
    * always present.<br/>
    * <p/>
    * <b>rand</b><br/>
    * The random value is generated from a time component derived from the date, concatenated
    * with the <code>salt</code> argument. The time component is encoded least significant byte
    * first.<br/>
    * <p/>
    * <b>counter</b><br/>
    * The counter is incremented until the stamp hashes to the required value.<br/>
    *
    * @param date     The date of the stamp.
    * @param salt     An array of bytes which is used to generate the random.
    * @param bits     The number of bits to match, also known as the hash collision criteria.
    * @param resource The resource this stamp is generated for.
    * @param ext      The extension part of the hash cash header.
    */
   public Hashcash(int bits, Date date, String resource, String ext, byte[] salt)
   {
      this.version = VERSION;
      this.date = date;
      this.bits = bits;
      this.resource = resource;
      // Storing null as empty keeps buildStamp from writing the text "null", and the ext field
      // still sits between its two separators.
      this.extension = ext != null ? ext : "";
      // This must run after date is assigned, because the rand field is derived from it.
      this.random = createRandom(this.date, salt);

      // Create the counter which required to create the stamp for the given hash collision length.
      // We start the counter at zero and increment once for every iteration.
      IntArrayCounter counter = new IntArrayCounter(0);
      byte[] hashBuffer = new byte[20];

      // The loop has no upper bound and ends only when a stamp hashes with enough zero bits, so
      // the expected number of tries roughly doubles with each extra bit. A bits value above 160
      // makes the first isValid call throw IllegalArgumentException out of the constructor.
      for(; ; counter.increment())
      {
         // Convert the current value of the counter to its string representation, which is
         // cached. The cached value is used to calculate the hash which is at the root of
         // the algorithm.
         this.counter = counter.toEncodedString();

         // Check if we calculated the stamp value and if it matches the requested collision
         // length we are done: the stamp is calculated.
         this.stamp = new String(buildStamp());
         // isValid reads the bits and stamp fields, so stamp must be rebuilt from the new counter
         // before each check.
         if(isValid())
         {
            break;
         }
      }
   }


   public Hashcash(int bits, String resource, String ext, byte[] salt)
   {
      // Uses the current time, of which buildStamp later writes only the day.
      this(bits, new Date(), resource, ext, salt);
   }


   public Hashcash(String stamp)
   {
      // String.split drops trailing empty strings and cuts at every colon. A stamp with an empty
      // counter, or a resource containing ':', therefore does not give seven parts and is
      // rejected.
      String[] split = stamp.split(SEPARATOR);

      if(split.length != 7)
      {
         throw new IllegalArgumentException("The hashcash is not in a correct format");
      }

      try
      {
         // Parse each part from the format and create the object.
         this.version = Integer.parseInt(split[0]);
         this.bits = Integer.parseInt(split[1]);
         this.date = parseDate(split[2]);

         // parseDate returns null when none of the three formats parses. This throw is not a
         // NumberFormatException, so it passes straight out of the try.
         if(this.date == null)
         {
            throw new IllegalArgumentException("The hashcash is not in a correct format");
         }
         this.resource = split[3];
         this.extension = split[4];
         this.random = split[5];
         this.counter = split[6];
         this.stamp = stamp;
      }
      catch(NumberFormatException e)
      {
         // A non-numeric version or bits field lands here.
         throw new IllegalArgumentException("The hashcash is not in a correct format");
      }

      // At this stage we check if we support the version of the stamp.
      if(this.version != VERSION)
      {
         // The version is checked only after all fields are parsed, so a bad bits value or date is
         // reported as a format error even when the version is also unsupported.
         throw new IllegalArgumentException(MessageFormat.format(
            "The hashcash version {0} is not supported", Integer.toString(this.version)));
      }
   }

   public String getExtension()
   {
      return extension;
   }

   public int getBits()
   {
      return bits;
   }

   public String getResource()
   {
      return resource;
   }

   public String getRandom()
   {
      return random;
   }

   public Date getDate()
   {
      return date;
   }

   public int getVersion()
   {
      return version;
   }

   public boolean isValid()
   {
      MessageDigest digest = (MessageDigest) sha1Digest.get();

      if(digest == null)
      {
         try
         {
            digest = MessageDigest.getInstance("SHA1");
            // Cached per thread, so each thread creates its SHA1 instance once and no digest
            // object is shared between threads.
            sha1Digest.set(digest);
         }
         catch(NoSuchAlgorithmException e)
         {
            throw new RuntimeException("The SHA1 digest can't be instantiated");
         }
      }

      // getBytes uses the platform default charset, so a stamp containing non-ASCII text can hash
      // differently on hosts with different defaults.
      return hasLeadingZeroBits(digest, bits, stamp.getBytes());
   }

   public String getStamp()
   {
      return stamp;
   }

   private StringBuffer buildStamp()
   {
      StringBuffer hashcashBuilder = new StringBuffer();

      // The field order and separators here must match the split indices in the parsing
      // constructor, or minted stamps would not parse back.
      hashcashBuilder.append(version);
      hashcashBuilder.append(SEPARATOR_CHAR);
      hashcashBuilder.append(bits);
      hashcashBuilder.append(SEPARATOR_CHAR);
      synchronized(dateFormatDay)
      {
         hashcashBuilder.append(dateFormatDay.format(date));        // Always do the date of the stamp without minutes and seconds.
      }
      hashcashBuilder.append(SEPARATOR_CHAR);
      hashcashBuilder.append(resource);
      hashcashBuilder.append(SEPARATOR_CHAR);
      hashcashBuilder.append(extension);
      hashcashBuilder.append(SEPARATOR_CHAR);
      hashcashBuilder.append(random);
      hashcashBuilder.append(SEPARATOR_CHAR);
      hashcashBuilder.append(counter);

      return hashcashBuilder;
   }


   private String createRandom(Date date, byte[] salt)
   {
      // Takes the date's milliseconds modulo 86400, which gives 0 to 86399 for dates after the
      // epoch and fits in the three bytes filled below, low byte first. Example: 1,000,000 ms
      // gives 49600, stored as the bytes C0 C1 00.
      long ourTime = date.getTime() % (60 * 60 * 24);
      byte[] randomBytes = new byte[salt.length + 3];
      randomBytes[0] = (byte) (ourTime & 0xff);
      randomBytes[1] = (byte) ((ourTime >> 8) & 0xff);
      randomBytes[2] = (byte) ((ourTime >> 16) & 0xff);

      System.arraycopy(salt, 0, randomBytes, 3, salt.length);

      // The three time bytes followed by the salt bytes are handed to ByteEncoder.encode with 8 to
      // form the rand text.
      return ByteEncoder.encode(randomBytes, BITS_PER_BYTE);
   }


   /**
    * Checks that the SHA1 hash of the input has at least the given number of leading zero bits.
    *
    * @param digest The digest used to hash the input.
    * @param bits   The number of leading bits that must be zero.
    * @param input  The bytes of the stamp.
    * @return <code>true</code> if the leading bits of the hash are zero, otherwise
    * <code>false</code>.
    */
   private boolean hasLeadingZeroBits(MessageDigest digest, int bits, byte[] input)
   {
      synchronized (digest)
      {

         // Clears any input left in the per-thread digest before this stamp is hashed.
         digest.reset();

         digest.update(input);

         // Then get a reference to the hash buffer and write the hash to it, then compare it
         // against the required number of null bits in the hash.
         byte[] hash = (byte[]) hashBuffer.get();
         if(hash == null)
         {
            hash = new byte[20];
            hashBuffer.set(hash);
         }

         try
         {
            // digest(buf, off, len) writes the 20-byte result into the reused buffer and resets
            // the digest for the next call.
            digest.digest(hash, 0, hash.length);
         }
         catch(DigestException e)
         {
            throw new RuntimeException(e);
         }
         // Holds the hash length in bytes (20), so the limit below is 160 bits.
         int hashBytes = hash.length;

         if(bits > hashBytes * BITS_PER_BYTE)
         {
            throw new IllegalArgumentException(
               MessageFormat.format("The specified collision length {0} exceeds has length {1}",
                  Integer.toString(bits), Integer.toString(hashBytes * BITS_PER_BYTE)));
         }

         // Verify that the full leading bytes and the remaining leading bits are zero.
         int fullbyte = bits / BITS_PER_BYTE;

         // Example: bits 20 gives fullbyte 2, so hash[0] and hash[1] must be zero and hash[2] &
         // PREFIX_MASKS[4] must be zero. The fullbyte == hash.length test covers bits 160, where
         // no partial byte remains and hash[20] would be out of range.
         return leadingBytesZero(fullbyte, hash)
            && (fullbyte == hash.length || leadingBitsClear(bits % BITS_PER_BYTE, hash[fullbyte]));
      }
   }


   private Date parseDate(String date)
   {
      for(int index = 0; index < dateFormats.length; index++)
      {
         DateFormat format = dateFormats[index];
         try
         {
            // The static formats have no zone set and use the default time zone, so the same stamp
            // date can map to different instants on hosts in different zones.
            synchronized(format)
            {
               return format.parse(date);
            }
         }
         catch(ParseException e)
         {
            // Try the next format.
         }
      }

      return null;
   }


   private boolean leadingBitsClear(int bits, byte b)
   {
      // Only the bits selected by the mask are tested; the rest of b may hold anything.
      if((b & PREFIX_MASKS[bits]) == 0)
      {
         return true;
      }
      else
      {
         return false;
      }
   }


   private boolean leadingBytesZero(int numBytesToCheck, byte[] hash)
   {
      // Returns true without reading anything when there are zero bytes to check.
      for(int index = 0; index < numBytesToCheck; index++)
      {
         if(hash[index] != 0)
         {
            return false;
         }
      }
      return true;
   }


   /**
    * Set by one of the constructors; only counter and stamp change afterwards, inside the minting
    * loop.
    */
   private String extension;
   private int bits;
   private String resource;
   private String random;
   private Date date;
   private int version;
   private String stamp;
   private String counter;
}

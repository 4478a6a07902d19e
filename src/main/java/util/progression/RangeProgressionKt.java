/*
 * Computes the last value that a stepped int or long range actually reaches, so a loop over
 * start..end by step stops on a value it hits exactly. positiveMod and positiveModDiff keep
 * remainders in 0..modulus-1, so negative inputs follow the same arithmetic.
 */
package util.progression;

public abstract class RangeProgressionKt {
   /**
    * Java's % keeps the sign of the dividend, so adding the modulus lifts a negative result into
    * range. For example, -7 % 3 = -1 becomes 2.
    */
   private static final int positiveMod(int value, int modulus) {
      int remainder = value % modulus;
      if (remainder >= 0) {
         return remainder;
      }

      return remainder + modulus;
   }

   private static final long positiveMod(long value, long modulus) {
      long remainder = value % modulus;
      if (remainder >= 0L) {
         return remainder;
      }

      return remainder + modulus;
   }

   /**
    * Both operands are reduced first, so their difference lies strictly between -modulus and
    * modulus, and a final reduction brings it into 0..modulus-1.
    */
   private static final int positiveModDiff(int first, int second, int modulus) {
      int difference = positiveMod(first, modulus) - positiveMod(second, modulus);
      return positiveMod(difference, modulus);
   }

   private static final long positiveModDiff(long first, long second, long modulus) {
      long difference = positiveMod(first, modulus) - positiveMod(second, modulus);
      return positiveMod(difference, modulus);
   }

   // Last value reached when stepping from start towards end by the given step.
   public static final int getProgressionLastElement(int start, int end, int step) {
      int lastElement;
      // With start 0, end 10 and step 3, positiveModDiff(10, 0, 3) = 1, so the last element is 9.
      // Going down with start 10, end 0 and step -3, the result is 0 + 1 = 1.
      if (step > 0) {
         if (start < end) {
            lastElement = end - positiveModDiff(end, start, step);
            return lastElement;
         }
      } else {
         // step is not positive here, so this test passes only for zero.
         if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
         }

         if (start > end) {
            lastElement = end + positiveModDiff(start, end, -step);
            return lastElement;
         }
      }

      // When start is at end or past it in the step's direction, the range holds one value or
      // none, and end is returned unchanged.
      lastElement = end;
      return lastElement;
   }

   /**
    * Same computation as the int version, for long ranges.
    */
   public static final long getProgressionLastElementLong(long start, long end, long step) {
      long lastElement;
      if (step > 0L) {
         if (start < end) {
            lastElement = end - positiveModDiff(end, start, step);
            return lastElement;
         }
      } else {
         if (step >= 0L) {
            throw new IllegalArgumentException("Step is zero.");
         }

         if (start > end) {
            lastElement = end + positiveModDiff(start, end, -step);
            return lastElement;
         }
      }

      lastElement = end;
      return lastElement;
   }
}

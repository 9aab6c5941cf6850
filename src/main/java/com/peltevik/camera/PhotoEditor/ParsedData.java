/*
 * Fixed-layout record read from a DataInput in big-endian order. It holds four single bytes, 8
 * skipped bytes, four ints and 4 more skipped bytes, a 32-byte block in all. Then come three int
 * tables whose lengths are the three count bytes. Read errors are rethrown unchecked.
 */
package com.peltevik.camera.PhotoEditor;

import java.io.DataInput;

public class ParsedData {
   public byte format;
   public byte firstCount;
   public byte secondCount;
   public byte thirdCount;
   public int sizeA;
   public int sizeB;
   public int sizeC;
   public int sizeD;
   public int[] firstTable;
   public int[] secondTable;
   public int[] thirdTable;

   public void read(DataInput command) {
      try {
         this.format = command.readByte();
         this.firstCount = command.readByte();
         this.secondCount = command.readByte();
         this.thirdCount = command.readByte();
         command.skipBytes(8);
         this.sizeA = command.readInt();
         this.sizeB = command.readInt();
         this.sizeC = command.readInt();
         this.sizeD = command.readInt();
         command.skipBytes(4);
         // Counts are signed bytes, so only 0 to 127 make sense; a count read as negative makes
         // the array allocation throw.
         this.firstTable = new int[this.firstCount];

         int i;
         // Each table follows the previous one directly. With counts 2, 1 and 0, three ints (12
         // bytes) are read after the 32-byte block.
         for(i = 0; i < this.firstCount; ++i) {
            this.firstTable[i] = command.readInt();
         }

         this.secondTable = new int[this.secondCount];

         for(i = 0; i < this.secondCount; ++i) {
            this.secondTable[i] = command.readInt();
         }

         this.thirdTable = new int[this.thirdCount];

         for(i = 0; i < this.thirdCount; ++i) {
            this.thirdTable[i] = command.readInt();
         }

      } catch(Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows checked I/O errors without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

/*
 * Reads a binary header from a stream. skipToChunk first skips an 8-byte lead-in, then walks
 * length-prefixed chunks until it meets the wanted chunk type. ParsedData.read then reads the
 * fields that follow that type word. Checked read errors reach the caller unchecked.
 */
package com.peltevik.camera.PhotoEditor;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BinaryHeaderParser {
   public static ParsedData parseFromStream(InputStream stream) throws java.io.IOException {
      return parseFromInput(new DataInputStream(stream));
   }

   public static ParsedData parseFromInput(DataInput input) {
      skipToChunk(input);
      ParsedData data = new ParsedData();
      data.read(input);
      return data;
   }

   public static void skipToChunk(DataInput command) {
      try {
         // The 8 bytes before the first chunk's length word are skipped once.
         command.skipBytes(8);

         while(true) {
            int length = 0;

            try {
               length = command.readInt();
            } catch(IOException exception) {
               ;
            }

            // chunk type 'npTc'
            if(command.readInt() == 0x6e705463) {
               return;
            }

            // Skips the chunk body plus 4 more bytes, so the next readInt lands on the next
            // chunk's length word; e.g. a length of 12 skips 16 bytes.
            command.skipBytes(length + 4);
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

/*
 * Identifies a tile by five normalized strings, but equality and hashing use only the primary and
 * secondary keys, so keys that differ only in source, scheme or variant are equal.
 */
package ltk.sdk;

class TileKey {
   public final String primaryKey;
   public final String source;
   public final String scheme;
   public final String variant;
   public final String secondaryKey;

   public TileKey(final String primaryKey, final String source, final String scheme,
                  final String variant, final String secondaryKey) {
      this.primaryKey = StringUtil2.normalize(primaryKey);
      this.source = StringUtil2.normalize(source);
      this.scheme = StringUtil2.normalize(scheme);
      this.variant = StringUtil2.normalize(variant);
      this.secondaryKey = StringUtil2.normalize(secondaryKey);
   }

   @Override
   public boolean equals(final Object obj) {
      boolean result = false;

      if (obj instanceof TileKey) {
         final TileKey key = (TileKey)obj;
         if (key.primaryKey.equals(primaryKey) && key.secondaryKey.equals(secondaryKey)) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Uses the same two fields as equals, so equal keys always hash alike.
      return 31 * primaryKey.hashCode() + secondaryKey.hashCode();
   }
}

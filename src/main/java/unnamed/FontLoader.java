package unnamed;

import android.graphics.Typeface;
import kotlin.ranges.RangesKt;

public final class FontLoader implements jj0 {
   public final x7 fontRequest;
   public final xa2 cache;
   public final zx1 typefaceHolder;

   public FontLoader(mn1 context, x7 fontRequest) {
      xa2 cache = lj0.a;
      DroppingExceptionHandler coroutineContext = FontContext.DropExceptionHandler;
      LazyDispatcher dispatcher = FontContext.FontCacheManagementDispatcher;
      LayoutsAndScopes.CoroutineScope(ContextChain.of(coroutineContext, dispatcher).plus(FontContext.injectedContext).plus(new SupervisorJobContext(null)));
      zx1 typefaceHolder = new zx1((byte) 0);
      this.fontRequest = fontRequest;
      this.cache = cache;
      this.typefaceHolder = typefaceHolder;
      new q(this, (byte) 20);
   }

   /**
    * Looks in cache first and removes entries whose g flag is false, then loads again. Loading
    * runs outside the lock, so two threads may load the same key.
    */
   public final m53 loadTypeface(l53 key) {
      xa2 cache = this.cache;
      synchronized ((xg2) cache.b) {
         m53 cached = (m53) ((de1) cache.c_2).a(key);
         if (cached != null) {
            if (cached.g) {
               return cached;
            }

            // Drop the stale entry before loading again.
            de1 entries = (de1) cache.c_2;
            synchronized (entries.c_2) {
               Object removed = entries.b.b.remove(key);
               if (removed != null) {
                  // d drops only when remove actually found the key.
                  entries.d--;
               }
            }
         }
      }

      m53 result;
      try {
         ju2 family = key.a;
         tk0 loader = (tk0) this.typefaceHolder.g;
         int style = key.c;
         ak0 weight = key.b;
         result = null;
         load: {
            Typeface typeface;
            // A null or l30 family takes the variant picked by loader.f; wm0 goes through
            // loader.p. Any other family type leaves result null and fails.
            if (family != null && !(family instanceof l30)) {
               if (!(family instanceof wm0)) {
                  break load;
               }

               typeface = loader.p((wm0) family, weight, style);
            } else {
               switch (loader.f) {
                  case 17:
                     typeface = tk0.n(null, weight, style);
                     break;
                  default:
                     typeface = tk0.o(null, weight, style);
                     break;
               }
            }

            result = new m53(typeface);
         }

         if (result == null) {
            // This is thrown inside the try, so the caller sees it wrapped in a second
            // IllegalStateException.
            throw new IllegalStateException("Could not load font");
         }
      } catch (Exception e) {
         throw new IllegalStateException("Could not load font", e);
      }

      synchronized ((xg2) cache.b) {
         // Stores only a result with g set, and only if no other thread stored one first. The
         // fresh result is returned either way.
         if (((de1) cache.c_2).a(key) == null && result.g) {
            ((de1) cache.c_2).b(key, result);
         }
      }

      return result;
   }

   public final m53 resolveTypeface(ju2 fontFamily, ak0 fontWeight, int fontStyle, int fontSynthesis) {
      int weightAdjustment = this.fontRequest.f;
      ak0 adjustedWeight;
      // An adjustment of 0 or Integer.MAX_VALUE leaves the weight as given; otherwise the sum goes
      // through RangesKt.coerceIn with bounds 1 and 1000.
      if (weightAdjustment != 0 && weightAdjustment != Integer.MAX_VALUE) {
         int weight = RangesKt.coerceIn(fontWeight.f + weightAdjustment, 1, 1000);
         adjustedWeight = new ak0(weight);
      } else {
         adjustedWeight = fontWeight;
      }

      return this.loadTypeface(new l53(fontFamily, adjustedWeight, fontStyle, fontSynthesis, null));
   }
}

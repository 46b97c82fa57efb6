package unnamed;

import android.graphics.Typeface;
import kotlin.ranges.RangesKt;

public final class FontLoader implements FontFamilyResolver {
   public final AndroidFontResolveInterceptor platformResolveInterceptor;
   public final TypefaceRequestCache cache;
   public final PlatformFontFamilyTypefaceAdapter platformFamilyTypefaceAdapter;

   public FontLoader(PlatformFontLoader platformFontLoader, AndroidFontResolveInterceptor platformResolveInterceptor) {
      TypefaceRequestCache cache = FontFamilyResolverKt.GlobalTypefaceRequestCache;
      DroppingExceptionHandler coroutineContext = FontContext.DropExceptionHandler;
      LazyDispatcher dispatcher = FontContext.FontCacheManagementDispatcher;
      LayoutsAndScopes.CoroutineScope(ContextChain.of(coroutineContext, dispatcher).plus(FontContext.injectedContext).plus(new SupervisorJobContext(null)));
      PlatformFontFamilyTypefaceAdapter platformFamilyTypefaceAdapter = new PlatformFontFamilyTypefaceAdapter((byte) 0);
      this.platformResolveInterceptor = platformResolveInterceptor;
      this.cache = cache;
      this.platformFamilyTypefaceAdapter = platformFamilyTypefaceAdapter;
      new CreateDefaultTypeface(this, (byte) 20);
   }

   /**
    * Looks in cache first and removes entries whose cacheable flag is false, then loads again. Loading
    * runs outside the lock, so two threads may load the same key.
    */
   public final TypefaceResult loadTypeface(TypefaceRequest key) {
      TypefaceRequestCache cache = this.cache;
      synchronized (cache.lock) {
         TypefaceResult cached = (TypefaceResult) cache.resultCache.get(key);
         if (cached != null) {
            if (cached.cacheable) {
               return cached;
            }

            // Drop the stale entry before loading again.
            LruCache entries = cache.resultCache;
            synchronized (entries.lock) {
               Object removed = entries.map.map.remove(key);
               if (removed != null) {
                  // size drops only when remove actually found the key.
                  entries.size--;
               }
            }
         }
      }

      TypefaceResult result;
      try {
         FontFamily family = key.fontFamily;
         PlatformTypefaces loader = this.platformFamilyTypefaceAdapter.platformTypefaceResolver;
         int style = key.fontStyle;
         FontWeight weight = key.fontWeight;
         result = null;
         load: {
            Typeface typeface;
            // A null or DefaultFontFamily family takes the variant picked by loader.kind;
            // GenericFontFamily goes through loader.createNamed. Any other family type leaves
            // result null and fails.
            if (family != null && !(family instanceof DefaultFontFamily)) {
               if (!(family instanceof GenericFontFamily)) {
                  break load;
               }

               typeface = loader.createNamed((GenericFontFamily) family, weight, style);
            } else {
               switch (loader.kind) {
                  case 17:
                     typeface = PlatformTypefaces.createAndroidTypefaceUsingTypefaceStyle(null, weight, style);
                     break;
                  default:
                     typeface = PlatformTypefaces.createAndroidTypefaceApi28(null, weight, style);
                     break;
               }
            }

            result = new TypefaceResult(typeface);
         }

         if (result == null) {
            // This is thrown inside the try, so the caller sees it wrapped in a second
            // IllegalStateException.
            throw new IllegalStateException("Could not load font");
         }
      } catch (Exception e) {
         throw new IllegalStateException("Could not load font", e);
      }

      synchronized (cache.lock) {
         // Stores only a result with cacheable set, and only if no other thread stored one first.
         // The fresh result is returned either way.
         if (cache.resultCache.get(key) == null && result.cacheable) {
            cache.resultCache.put(key, result);
         }
      }

      return result;
   }

   public final TypefaceResult resolveTypeface(FontFamily fontFamily, FontWeight fontWeight, int fontStyle, int fontSynthesis) {
      int weightAdjustment = this.platformResolveInterceptor.fontWeightAdjustment;
      FontWeight adjustedWeight;
      // An adjustment of 0 or Integer.MAX_VALUE leaves the weight as given; otherwise the sum goes
      // through RangesKt.coerceIn with bounds 1 and 1000.
      if (weightAdjustment != 0 && weightAdjustment != Integer.MAX_VALUE) {
         int weight = RangesKt.coerceIn(fontWeight.weight + weightAdjustment, 1, 1000);
         adjustedWeight = new FontWeight(weight);
      } else {
         adjustedWeight = fontWeight;
      }

      return this.loadTypeface(new TypefaceRequest(fontFamily, adjustedWeight, fontStyle, fontSynthesis, null));
   }
}

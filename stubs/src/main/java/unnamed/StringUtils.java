// kotlin string calls Kotlin callers make under outlined names: equals(ignoreCase), removeSurrounding, isBlank
package unnamed;

import kotlin.text.StringsKt;

final class StringUtils {
    static String removeSurrounding(String s, CharSequence prefix, CharSequence suffix) {
        return StringsKt.removeSurrounding(s, prefix, suffix);
    }

    static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    static boolean equalsIgnoreCase(String a, String b) {
        return StringsKt.equals(a, b, true);
    }
}

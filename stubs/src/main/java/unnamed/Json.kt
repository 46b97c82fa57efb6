// The JSON model SSAP frames use (kotlinx-json's shape): Value, Prim, JsonArray, ReadOnlyStringMap; parser, printer and JsonFields getters
package unnamed

abstract class Value

/** A string, number, boolean or null (content null). */
data class Prim(@JvmField val content: String?, @JvmField val isString: Boolean) : Value() {
    override fun toString() = if (isString) JsonText.quote(content!!) else content ?: "null"
}

class JsonArray(@JvmField val items: List<Value>) : Value(), List<Value> by items {
    override fun equals(other: Any?) = items == other
    override fun hashCode() = items.hashCode()
    override fun toString() = items.joinToString(",", "[", "]")
}

/** Turns Kotlin maps, lists, strings, numbers and booleans into a Value; toString() of the result is the JSON text. */
fun jsonOf(x: Any?): Value = when (x) {
    is Value -> x
    null -> Prim(null, false)
    is String -> Prim(x, true)
    is Number, is Boolean -> Prim(x.toString(), false)
    is Map<*, *> -> ReadOnlyStringMap(x.entries.associateTo(LinkedHashMap()) { it.key.toString() to jsonOf(it.value) })
    is Iterable<*> -> JsonArray(x.map(::jsonOf))
    else -> Prim(x.toString(), true)
}

object JsonText {
    @JvmStatic fun parse(text: String): Value = JsonReader(text).value()

    @JvmStatic fun quote(s: String): String = buildString {
        append('"')
        for (ch in s) when {
            ch == '"' || ch == '\\' -> append('\\').append(ch)
            ch == '\n' -> append("\\n")
            ch == '\r' -> append("\\r")
            ch == '\t' -> append("\\t")
            ch < ' ' -> append("\\u%04x".format(ch.code))
            else -> append(ch)
        }
        append('"')
    }
}

/** Lenient recursive-descent reader. */
class JsonReader(private val s: String) {
    private var i = 0

    fun value(): Value {
        skip()
        when (s[i]) {
            '{' -> {
                i++
                val map = LinkedHashMap<String, Value>()
                skip()
                if (s[i] == '}') i++ else do {
                    skip()
                    val key = string()
                    skip()
                    i++
                    map[key] = value()
                    skip()
                } while (s[i++] == ',')
                return ReadOnlyStringMap(map)
            }
            '[' -> {
                i++
                val list = ArrayList<Value>()
                skip()
                if (s[i] == ']') i++ else do {
                    list.add(value())
                    skip()
                } while (s[i++] == ',')
                return JsonArray(list)
            }
            '"' -> return Prim(string(), true)
            else -> {
                val start = i
                while (i < s.length && s[i] !in ",}] \t\r\n") i++
                val token = s.substring(start, i)
                return Prim(if (token == "null") null else token, false)
            }
        }
    }

    private fun skip() {
        while (i < s.length && s[i].isWhitespace()) i++
    }

    private fun string(): String {
        val b = StringBuilder()
        i++
        while (true) {
            val ch = s[i++]
            if (ch == '"') return b.toString()
            if (ch != '\\') {
                b.append(ch)
                continue
            }
            val e = s[i++]
            b.append(when (e) {
                'n' -> '\n'
                't' -> '\t'
                'r' -> '\r'
                'b' -> '\b'
                'f' -> '\u000c'
                'u' -> s.substring(i, i + 4).toInt(16).toChar().also { i += 4 }
                else -> e
            })
        }
    }
}

/** string: string content of a member (null if absent, null or not a primitive); jsonObject: nested object; jsonArray: the members of an array member (empty if absent or not an array). */
object JsonFields {
    @JvmStatic fun string(o: ReadOnlyStringMap, key: String): String? = (o[key] as? Prim)?.content
    @JvmStatic fun jsonObject(o: ReadOnlyStringMap, key: String): ReadOnlyStringMap? = o[key] as? ReadOnlyStringMap
    @JvmStatic fun jsonArray(o: ReadOnlyStringMap, key: String): Iterable<Any?> = o[key] as? JsonArray ?: emptyList<Any?>()
}

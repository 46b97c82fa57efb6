/*
 * Parses a sample TV response padded with extra whitespace and checks nested lookup, escaped
 * strings, JSON null, missing arrays, compact re-serialisation and that the parsed map refuses
 * writes; it also builds a request with jsonOf and checks its text.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ReadOnlyStringMapTest {
    @Test fun parsesReadsPrintsAndRefusesWrites() {
        val text = """{"type":"response","id":"1","payload":{"returnValue":true,"launchPoints":[{"id":"nf","title":"Net \"flix\"\n"},{"id":"yt","icon":null}],"wiredInfo":{"macAddress":"aa:bb"}}}"""
        // A leading space plus a space and newline around each comma test whitespace handling;
        // none of the strings contain a comma, so their contents stay unchanged.
        val reply = JsonText.parse(" " + text.replace(",", " ,\n")) as ReadOnlyStringMap
        val payload = JsonFields.jsonObject(reply, "payload")!!
        assertEquals("response", JsonFields.string(reply, "type"))
        assertEquals("aa:bb", JsonFields.string(JsonFields.jsonObject(payload, "wiredInfo")!!, "macAddress"))
        // The second launch point has no title, so it falls back to its id.
        assertEquals(listOf("Net \"flix\"\n", "yt"), JsonFields.jsonArray(payload, "launchPoints").map { JsonFields.string(it as ReadOnlyStringMap, "title") ?: JsonFields.string(it, "id") })
        assertEquals(null, JsonFields.string(JsonFields.jsonArray(payload, "launchPoints").last() as ReadOnlyStringMap, "icon"))
        assertTrue(JsonFields.jsonArray(payload, "missing").none())
        // Printing gives back the compact original, without the added whitespace.
        assertEquals(text, reply.toString())
        assertThrows(UnsupportedOperationException::class.java) { reply.put("x", Prim("1", false)) }
        val request = jsonOf(mapOf("type" to "request", "payload" to mapOf("n" to listOf(1, true, null))))
        assertEquals("""{"type":"request","payload":{"n":[1,true,null]}}""", request.toString())
    }
}

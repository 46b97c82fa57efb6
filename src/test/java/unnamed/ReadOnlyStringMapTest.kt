package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ReadOnlyStringMapTest {
    @Test fun parsesReadsPrintsAndRefusesWrites() {
        val text = """{"type":"response","id":"1","payload":{"returnValue":true,"launchPoints":[{"id":"nf","title":"Net \"flix\"\n"},{"id":"yt","icon":null}],"wiredInfo":{"macAddress":"aa:bb"}}}"""
        val reply = JsonText.parse(" " + text.replace(",", " ,\n")) as g01
        val payload = j00.K(reply, "payload")!!
        assertEquals("response", j00.S(reply, "type"))
        assertEquals("aa:bb", j00.S(j00.K(payload, "wiredInfo")!!, "macAddress"))
        assertEquals(listOf("Net \"flix\"\n", "yt"), re3.S(payload, "launchPoints").map { j00.S(it as g01, "title") ?: j00.S(it, "id") })
        assertEquals(null, j00.S(re3.S(payload, "launchPoints").last() as g01, "icon"))
        assertTrue(re3.S(payload, "missing").none())
        assertEquals(text, reply.toString())
        assertThrows(UnsupportedOperationException::class.java) { reply.put("x", Prim("1", false)) }
        val request = jsonOf(mapOf("type" to "request", "payload" to mapOf("n" to listOf(1, true, null))))
        assertEquals("""{"type":"request","payload":{"n":[1,true,null]}}""", request.toString())
    }
}

// Compose requireLayoutNode / requireOwner (DelegatableNodes) and the app's SSDP reply parser (SsdpReplies), R8-merged statics
package unnamed

import java.net.InetAddress
import java.net.URLDecoder

object DelegatableNodes {
    @JvmStatic fun requireLayoutNode(node: ModifierNode): LayoutNode = node.layoutNode ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")
    @JvmStatic fun requireOwner(node: ModifierNode): Owner = LayoutNodeUtils.requireOwner(requireLayoutNode(node))
}

object SsdpReplies {
    /** An `HTTP/1.1 200` reply with an ST header, keyed by the sender; the label is LG's device name, else the USN uuid. */
    @JvmStatic fun parse(text: String, sender: InetAddress): SsdpReply? {
        val lines = text.split("\r\n", "\n")
        if (!lines[0].startsWith("HTTP/1.1 200")) return null
        val headers = lines.drop(1).filter { ':' in it }.associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val st = headers["st"] ?: return null
        val label = headers["dlnadevicename.lge.com"]?.let { URLDecoder.decode(it, "UTF-8") } ?: headers["usn"]?.substringBefore("::")
        return SsdpReply(sender.hostAddress, st, label)
    }
}

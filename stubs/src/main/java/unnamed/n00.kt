// R8-merged statics: Compose requireLayoutNode (M), requireOwner (N) and the SSDP reply parser (C)
package unnamed

object n00 {
    @JvmStatic fun M(node: gi1): d31 = node.layoutNode ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")
    @JvmStatic fun N(node: gi1): Owner = LayoutNodeUtils.requireOwner(M(node))
}

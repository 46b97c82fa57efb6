// The companion of ReadOnlyStringMap
package unnamed;

final class ReadOnlyStringMapCompanion {
}

/*
 * Holds a three-part version number and compares, hashes and equates versions through one Int that
 * packs the parts into 8 bits each.
 */
package tortelin

class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
    private val packedCode: Int

    init {
        // Each part must fit in 8 bits, or the packed fields would overlap and ordering would
        // break.
        if (major !in 0..255 || minor !in 0..255 || patch !in 0..255)
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        // Example: 1.4.31 packs to 65536 + 1024 + 31 = 66591.
        packedCode = (major shl 16) + (minor shl 8) + patch
    }

    override fun compareTo(other: Version): Int {
        // Subtraction cannot overflow, since packed values stay within 0..16777215.
        return packedCode - other.packedCode
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is Version && packedCode == other.packedCode)
    }

    override fun hashCode(): Int {
        return packedCode
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        @JvmField
        val BASE_VERSION = Version(1, 4, 31)
    }
}

package tortelin

/**
 * Declares an open class with no members that others may extend.
 */
open class EmptyBase

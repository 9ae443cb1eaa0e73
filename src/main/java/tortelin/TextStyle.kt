/*
 * The formatting a text can carry, each one bit of TextDb.formatting: Bold 1, Italic 2,
 * Underline 4, Strikethrough 8. Parcelled by name (CurrentTextParams).
 */
package tortelin

enum class TextStyle { Bold, Italic, Underline, Strikethrough }

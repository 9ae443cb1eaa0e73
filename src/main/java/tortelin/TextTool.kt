/*
 * The text editor's sub-menus (the menu's text panels): edit the text, pick a font, the size and
 * spacing settings, the colour. Parcelled by name (PostEditorMenuState).
 */
package tortelin

enum class TextTool { EditText, Fonts, Settings, Color }

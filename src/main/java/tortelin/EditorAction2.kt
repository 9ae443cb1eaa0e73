/*
 * Defines a sealed pair of stateless singleton actions for exhaustive matching.
 */
package tortelin

sealed class EditorAction2 : Marker2
{
    object EditorActionLoaded : EditorAction2()
    object EditorActionIdle : EditorAction2()
}
